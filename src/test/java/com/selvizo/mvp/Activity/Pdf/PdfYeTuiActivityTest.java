/*
 * Covers sharing from a pushed notice's attachment. The shared helper opens the document with
 * isShare "1" and msgId "41", then shares to WeChat, and the server's share check decides whether
 * ShareAction records the share. A refused check toasts its message, hides the title icon and
 * records nothing. The last test builds the share dialog directly on a bare activity to check the
 * collect icon.
 */
package com.selvizo.mvp.Activity.Pdf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.selvizo.R;
import com.selvizo.mvp.UI.NtShareYeTuiDialog;
import com.selvizo.mvp.Web.ViewerStandInTest;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A pushed notice's attachment (from PdfListYeTuiAdapter: docPath, isShare, img, name, msgId). */
public class PdfYeTuiActivityTest extends ViewerStandInTest {

    /**
     * Returns the screen so a caller can inspect it after the share attempt.
     */
    private PdfYeTuiActivity shareFromOpenedDocument() throws Exception {
        PdfYeTuiActivity screen = start(PdfYeTuiActivity.class, "docPath", server.url() + "files/sample.pdf",
                "isShare", "1", "img", "", "name", "附件一.pdf", "msgId", "41");
        shareToWeChat(screen);
        return screen;
    }

    @Test
    public void theShareCheckAllowsTheShare() throws Exception {
        shareFromOpenedDocument();
        // The share is logged only after the check answers, so the test waits for a non-empty log.
        // The shared link is the document's own URL.
        waitFor(() -> !ShareAction.getShareLog().isEmpty());
        assertEquals(server.url() + "files/sample.pdf", ShareAction.getShareLog().get(0).getWeb().toUrl());
    }

    @Test
    public void theShareCheckRefusesTheShare() throws Exception {
        // The share check answers isShare "0" with a message, which must be shown as a toast and
        // must stop the share.
        answerWith("space/share", "{\"resCode\":\"0000\",\"resMsg\":\"\",\"data\":{\"isShare\":\"0\",\"message\":\"该文件不可分享\"}}");
        PdfYeTuiActivity screen = shareFromOpenedDocument();
        waitFor(() -> "该文件不可分享".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_img_title).getVisibility());
        assertTrue(ShareAction.getShareLog().isEmpty());
    }

    @Test
    public void collectIconTellsCollectedFromNot() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The last constructor argument is the starting collected state, and false gives the
        // not-collected drawable.
        ImageView icon = new NtShareYeTuiDialog(host, null, true, true, false).findViewById(R.id.iv_collection);
        assertEquals(R.drawable.btn_collect_n, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // Starting collected and then calling setCollectionStatus(false) must also end on the
        // not-collected drawable.
        NtShareYeTuiDialog collected = new NtShareYeTuiDialog(host, null, true, true, true);
        collected.setCollectionStatus(false);
        icon = collected.findViewById(R.id.iv_collection);
        assertEquals(R.drawable.btn_collect_n, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
