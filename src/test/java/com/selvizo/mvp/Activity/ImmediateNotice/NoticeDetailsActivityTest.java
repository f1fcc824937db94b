/*
 * Opens a notice's detail screen with msgId "31" and a type extra. The test registers itself on
 * the default EventBus between @Before and @After and records every event the screen posts. The
 * tests check the page URL loaded into the web view, the read event, deletion for type "0", and
 * the hidden delete button for other types. They also cover setDataToAndroid, which opens a PDF
 * list or a single PDF depending on how many attachments the answer lists. It does nothing when
 * the page that started loading came from another host. open waits until the web view has a URL,
 * so pageStarts and setDataToAndroid always run after the first load starts.
 */
package com.selvizo.mvp.Activity.ImmediateNotice;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Home.HomeStandInTest;
import com.selvizo.mvp.Activity.ImmediateNotice.NoticeDetails.NoticeDetailsActivity;
import com.selvizo.mvp.Activity.Pdf.PdfActivity;
import com.selvizo.mvp.Activity.PdfList.PdfListActivity;
import com.selvizo.mvp.Event.NoticeListRefreshEvent;
import com.selvizo.mvp.Event.UpUnreadCountEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A notice's detail screen (declared; nothing opens it): extras msgId and type ("0" may delete). */
public class NoticeDetailsActivityTest extends HomeStandInTest {

    /**
     * Events are kept in posting order. Tests read the first as the read event and the last as the
     * list refresh.
     */
    private final List<Object> events = new ArrayList<>();
    private NoticeDetailsActivity screen;
    private WebView web;

    @Before
    public void listen() {
        // Registered before the screen is built, so the read event posted while the screen opens
        // is captured as events.get(0).
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        // Unregistering stops the default bus from keeping this test instance and feeding it
        // events from later tests.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Subscribing to Object catches every event type posted on the default bus.
     */
    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    private void open(String type) {
        screen = Robolectric.buildActivity(NoticeDetailsActivity.class,
                new Intent().putExtra("msgId", "31").putExtra("type", type)).setup().get();
        web = screen.findViewById(R.id.webview_mineabout);
        // A non-null last URL means the screen has started its page load; for msgId "31" that is
        // page2.html on the test server.
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
    }

    /** The page at url has started loading in the notice's web view. */
    private void pageStarts(String url) {
        ShadowWebView page = shadowOf(web);
        // Calls the screen's own WebViewClient as if the page at url had begun loading. The last
        // test shows that setDataToAndroid's host check goes by this URL.
        page.getWebViewClient().onPageStarted(web, url, null);
    }

    @Test
    public void aNoticeShowsItsPageCountsAsReadAndCanBeDeleted() {
        open("0");
        assertEquals(server.url() + "files/page2.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("31", ((UpUnreadCountEvent) events.get(0)).msgId);
        // ll_img_title acts as the delete button, and the screen finishes once the deletion
        // succeeds.
        screen.findViewById(R.id.ll_img_title).performClick();
        waitFor(screen::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The last event posted must be the refresh that makes the notice list reload.
        assertTrue(events.get(events.size() - 1) instanceof NoticeListRefreshEvent);
    }

    @Test
    public void anotherTypeCannotDelete() {
        open("3");
        assertEquals(View.GONE, screen.findViewById(R.id.ll_img_title).getVisibility());
    }

    @Test
    public void thePageOpensItsAttachments() throws Exception {
        open("0");
        pageStarts(server.url() + "files/page2.html");
        // This is the call the page makes. With the default attachment answer, two attachments
        // open PdfListActivity with the list as the datas extra.
        screen.setDataToAndroid("31", "1");
        Intent list = nextStarted(screen);
        assertEquals(PdfListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(2, ((List<?>) list.getSerializableExtra("datas")).size());

        // With one attachment in the answer, the same call opens PdfActivity directly on that
        // file's path.
        answerWith("message/attach", "{\"resCode\":\"0000\",\"resMsg\":\"\",\"data\":{\"consult\":[{\"attachName\":\"a.pdf\",\"attachUrl\":\"u/a.pdf\"}]}}");
        screen.setDataToAndroid("31", "1");
        Intent one = nextStarted(screen);
        assertEquals(PdfActivity.class.getName(), one.getComponent().getClassName());
        assertEquals("u/a.pdf", one.getStringExtra("docPath"));
    }

    @Test
    public void aPageFromAnotherHostCannotAskForAttachments() {
        open("0");
        // The page start from another host comes before the call, so the call must not send a
        // request.
        pageStarts("http://elsewhere.example/x.html");
        Dialog shown = ShadowDialog.getLatestDialog();
        screen.setDataToAndroid("31", "1");
        // a request would have opened a new loading dialog at once
        assertSame(shown, ShadowDialog.getLatestDialog());
    }
}
