package com.selvizo.mvp.Activity.Pdf;

import android.view.View;

import com.selvizo.R;
import com.selvizo.mvp.Web.ViewerStandInTest;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A pushed notice's attachment (from PdfListYeTuiAdapter: docPath, isShare, img, name, msgId). */
public class PdfYeTuiActivityTest extends ViewerStandInTest {

    private PdfYeTuiActivity shareFromOpenedDocument() throws Exception {
        PdfYeTuiActivity screen = start(PdfYeTuiActivity.class, "docPath", server.url() + "files/sample.pdf",
                "isShare", "1", "img", "", "name", "附件一.pdf", "msgId", "41");
        shareToWeChat(screen);
        return screen;
    }

    @Test
    public void theShareCheckAllowsTheShare() throws Exception {
        shareFromOpenedDocument();
        waitFor(() -> !ShareAction.getShareLog().isEmpty());
        assertEquals(server.url() + "files/sample.pdf", ShareAction.getShareLog().get(0).getWeb().toUrl());
    }

    @Test
    public void theShareCheckRefusesTheShare() throws Exception {
        answerWith("space/share", "{\"resCode\":\"0000\",\"resMsg\":\"\",\"data\":{\"isShare\":\"0\",\"message\":\"该文件不可分享\"}}");
        PdfYeTuiActivity screen = shareFromOpenedDocument();
        waitFor(() -> "该文件不可分享".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_img_title).getVisibility());
        assertTrue(ShareAction.getShareLog().isEmpty());
    }
}
