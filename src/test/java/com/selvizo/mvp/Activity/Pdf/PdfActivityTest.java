package com.selvizo.mvp.Activity.Pdf;

import android.view.View;
import android.widget.ListView;

import com.lcodecore.tkrefreshlayout.mywebview.SuperFileView;
import com.selvizo.R;
import com.selvizo.mvp.Web.ViewerStandInTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** An attachment (from PdfListAdapter and the web details: docPath), downloaded and shown. */
public class PdfActivityTest extends ViewerStandInTest {

    @Test
    public void downloadsWithProgressAndShowsTheDocument() {
        PdfActivity screen = start(PdfActivity.class, "docPath", server.url() + "files/sample.pdf");
        waitFor(() -> "打开成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("正在下载:", ((android.widget.TextView) screen.findViewById(R.id.tv_splash_updateinfo)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_splash_updateinfo).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.numberProgressBar).getVisibility());
        SuperFileView file = screen.findViewById(R.id.mSuperFileView);
        assertEquals(1, ((ListView) file.getChildAt(0)).getAdapter().getCount());
    }

    @Test
    public void aFailedDownloadIsTold() {
        start(PdfActivity.class, "docPath", server.url() + "files/none.pdf");
        waitFor(() -> "下载文件失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
