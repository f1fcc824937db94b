/*
 * Checks the notice details screen by its type extra. With type "4" it loads page2.html, titles
 * itself 公告详情, and its title-bar button deletes the notice, toasts 删除成功, posts
 * NoticeListRefreshEvent and finishes. With type "3" that button is hidden.
 */
package com.selvizo.mvp.Web;

import android.view.View;

import com.selvizo.R;
import com.selvizo.mvp.Event.NoticeListRefreshEvent;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A notice's web details (from ImmediateNoticeAdapter: msgId, type "3" or "4"). */
public class DetailsWebNoticeActivityTest extends ViewerStandInTest {

    @Test
    public void aDeletableNoticeIsDeletedAndTheListRefreshed() {
        DetailsWebNoticeActivity screen = start(DetailsWebNoticeActivity.class, "msgId", "21", "type", "4");
        WebView web = screen.findViewById(R.id.webview_mineabout);
        waitFor(() -> page(web).getLastLoadedUrl() != null);
        assertEquals(server.url() + "files/page2.html", page(web).getLastLoadedUrl());
        assertEquals("公告详情", ((android.widget.TextView) screen.findViewById(R.id.tv_title)).getText().toString());

        screen.findViewById(R.id.ll_img_title).performClick();
        // The delete completes after the click returns, so the test waits for the screen to finish
        // before checking the toast and the last posted event.
        waitFor(screen::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(events.get(events.size() - 1) instanceof NoticeListRefreshEvent);
    }

    @Test
    public void aReadOnlyNoticeHasNoDelete() {
        DetailsWebNoticeActivity screen = start(DetailsWebNoticeActivity.class, "msgId", "21", "type", "3");
        assertEquals(View.GONE, screen.findViewById(R.id.ll_img_title).getVisibility());
    }
}
