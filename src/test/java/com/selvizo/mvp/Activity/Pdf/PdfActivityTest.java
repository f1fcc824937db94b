/*
 * Checks the attachment viewer. Given a docPath on the test server, it saves the file under
 * download/ in external storage, hides the progress bar, toasts success and shows the pages. A
 * file that cannot be fetched ends in the failure toast instead.
 */
package com.selvizo.mvp.Activity.Pdf;

import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Web.ViewerStandInTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** An attachment (from PdfListAdapter and the web details: docPath), downloaded and shown. */
public class PdfActivityTest extends ViewerStandInTest {

    @Test
    public void downloadsTheDocumentWithProgressForTheViewer() throws Exception {
        PdfActivity screen = start(PdfActivity.class, "docPath", server.url() + "files/sample.pdf");
        // The expected saved name is "total" put before the URL's file name, so sample.pdf is
        // saved as download/totalsample.pdf.
        File saved = new File(Environment.getExternalStorageDirectory(), "download/totalsample.pdf");
        waitFor(saved::exists);
        // Comparing every byte with the served file proves the whole download was written, not
        // just that a file appeared.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/sample.pdf")), Files.readAllBytes(saved.toPath()));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.numberProgressBar).getVisibility());
        waitFor(() -> "打开成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_splash_updateinfo).getVisibility());
        // The document view's first child is a list with one entry per page, and one entry is
        // expected for this sample.
        android.widget.ListView pages = (android.widget.ListView) ((android.view.ViewGroup) screen.findViewById(R.id.mSuperFileView)).getChildAt(0);
        assertEquals(1, pages.getAdapter().getCount());
    }

    @Test
    public void aFailedDownloadIsTold() {
        // none.pdf is a path the test server does not provide, so the download fails.
        start(PdfActivity.class, "docPath", server.url() + "files/none.pdf");
        waitFor(() -> "下载文件失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
