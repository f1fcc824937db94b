/*
 * Tests the headline details screen started with msgId "11" and type "0". It covers the page
 * loaded from the test server, the UpUnreadCountEvent posted for the message, sharing to QQ, the
 * attachment list, off-site links and the back key. Each test starts the screen through
 * ViewerStandInTest.start and waits until the X5 WebView's underlying system WebView reports a
 * loaded URL, because that load is not yet done when setup returns.
 */
package com.selvizo.mvp.Web;

import android.content.Intent;
import android.view.KeyEvent;

import com.selvizo.R;
import com.selvizo.mvp.Activity.PdfList.PdfListActivity;
import com.selvizo.mvp.Event.UpUnreadCountEvent;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** A headline's web details (from ImmediateHeadlinesAdapter: msgId, type "0"). */
public class DetailsWebHeadLinsActivityTest extends ViewerStandInTest {

    @Test
    public void showsThePageMarksItReadAndSharesAfterTheCheck() throws Exception {
        DetailsWebHeadLinsActivity screen = start(DetailsWebHeadLinsActivity.class, "msgId", "11", "type", "0");
        WebView web = screen.findViewById(R.id.webview_mineabout);
        waitFor(() -> page(web).getLastLoadedUrl() != null);
        assertEquals(server.url() + "files/page1.html", page(web).getLastLoadedUrl());
        // events.get(0) is cast to UpUnreadCountEvent, so this event has to be the first one
        // posted on the default bus during the test.
        assertEquals("11", ((UpUnreadCountEvent) events.get(0)).msgId);

        // shareTo clears the share log and the tap guard, taps the title-bar share button and then
        // the QQ entry of the dialog it opens.
        assertEquals(android.view.View.VISIBLE, shareTo(screen, R.id.ll_qq).findViewById(R.id.ll_qq).getVisibility());
        // The share is recorded after the tap returns, so the test waits for the log to fill
        // before reading its first entry.
        waitFor(() -> !ShareAction.getShareLog().isEmpty());
        ShareAction share = ShareAction.getShareLog().get(0);
        assertEquals(SHARE_MEDIA.QQ, share.getPlatform());
        assertEquals(server.url() + "files/page1.html", share.getWeb().toUrl());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAttachmentsOfThePageOpenTheListAndLinksOpenTheWebScreen() {
        DetailsWebHeadLinsActivity screen = start(DetailsWebHeadLinsActivity.class, "msgId", "11", "type", "0");
        WebView web = screen.findViewById(R.id.webview_mineabout);
        waitFor(() -> page(web).getLastLoadedUrl() != null);
        android.webkit.WebView inner = (android.webkit.WebView) web.getView();
        // The client's onPageStarted is invoked by hand with page1's address, so the screen has
        // seen the page start before setDataToAndroid is called.
        page(web).getWebViewClient().onPageStarted(inner, server.url() + "files/page1.html", null);

        // With msgId 11 and type 0, the attachment answer is expected to yield two items, hence a
        // PdfListActivity whose datas list has size 2.
        screen.setDataToAndroid("11", "0");
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent list = shadowOf(screen).getNextStartedActivity();
        assertEquals(PdfListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(2, ((List<?>) list.getSerializableExtra("datas")).size());

        // An address on another host is handed to the client, and the screen is expected to open
        // WebActivity with it as the url extra rather than load it in place.
        page(web).getWebViewClient().shouldOverrideUrlLoading(inner, "https://other.example/a.html");
        Intent link = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("https://other.example/a.html", link.getStringExtra("url"));
    }

    @Test
    public void backWithPageHistoryGoesBackInThePageAndKeepsTheScreen() {
        DetailsWebHeadLinsActivity screen = start(DetailsWebHeadLinsActivity.class, "msgId", "11", "type", "0");
        WebView web = screen.findViewById(R.id.webview_mineabout);
        waitFor(() -> page(web).getLastLoadedUrl() != null);
        // Fakes page history so the back key should step back inside the page instead of closing
        // the screen.
        page(web).setCanGoBack(true);
        // Both the DOWN and UP events are dispatched, so the check holds whichever phase the
        // screen acts on, and exactly one goBack is expected.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, page(web).getGoBackInvocations());
        assertFalse(screen.isFinishing());
    }
}
