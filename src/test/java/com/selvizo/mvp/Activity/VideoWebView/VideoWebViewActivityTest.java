/*
 * Checks the video page opened with msgId and type "1": it loads the space detail's newsUrl into
 * the Tencent WebView and posts an unread-count event for that message. Sharing to WeChat first
 * asks space/share; an isShare of "0" shows the server's message, hides the share button row and
 * records no share.
 */
package com.selvizo.mvp.Activity.VideoWebView;

import android.view.View;

import com.selvizo.R;
import com.selvizo.mvp.Event.UpUnreadCountEvent;
import com.selvizo.mvp.Web.ViewerStandInTest;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A video item's page (from ImmediateHeadlinesAdapter: msgId, type "0"; the space lists: type "1"). */
public class VideoWebViewActivityTest extends ViewerStandInTest {

    @Test
    public void showsTheSpaceVideoAndARefusedShareHidesTheButton() throws Exception {
        // The ${SERVER} placeholder in the stubbed answer is expected to become the stub server's
        // base URL, since the check below compares the loaded page against server.url().
        answerWith("space/share", "{\"resCode\":\"0000\",\"resMsg\":\"\",\"data\":{\"isShare\":\"0\",\"message\":\"该内容不可分享\"}}",
                "space/detail", "{\"resCode\":\"0000\",\"resMsg\":\"\",\"data\":{\"isShare\":\"1\",\"newsUrl\":\"${SERVER}files/page2.html\"}}");
        VideoWebViewActivity screen = start(VideoWebViewActivity.class, "msgId", "51", "type", "1");
        WebView web = screen.findViewById(R.id.webview_mineabout);
        waitFor(() -> page(web).getLastLoadedUrl() != null);
        assertEquals(server.url() + "files/page2.html", page(web).getLastLoadedUrl());
        // Assumes the unread-count event is the first event recorded.
        assertEquals("51", ((UpUnreadCountEvent) events.get(0)).msgId);

        shareToWeChat(screen);
        waitFor(() -> "该内容不可分享".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_img_title).getVisibility());
        assertTrue(ShareAction.getShareLog().isEmpty());
    }
}
