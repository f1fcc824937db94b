/*
 * Checks the pushed-notice screen with msgId "41" and type "8". It loads page2.html, and its
 * attachment call opens PdfListYeTuiActivity carrying the msgId. A download started by the page
 * opens DHPdfActivity, which the test runs until sample.pdf appears in the download folder of
 * external storage.
 */
package com.selvizo.mvp.Web;

import android.content.Intent;
import android.os.Environment;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Pdf.DHPdfActivity;
import com.selvizo.mvp.Activity.PdfList.PdfListYeTuiActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A pushed notice's web details (from ImmediateNotificationAdapter: msgId, type "8"). */
public class DetailsWebYeTuiActivityTest extends ViewerStandInTest {

    @Test
    public void attachmentsKeepTheMessageAndADownloadIsShown() {
        DetailsWebYeTuiActivity screen = start(DetailsWebYeTuiActivity.class, "msgId", "41", "type", "8");
        WebView web = screen.findViewById(R.id.webview_mineabout);
        waitFor(() -> page(web).getLastLoadedUrl() != null);
        assertEquals(server.url() + "files/page2.html", page(web).getLastLoadedUrl());
        page(web).getWebViewClient().onPageStarted((android.webkit.WebView) web.getView(), server.url() + "files/page2.html", null);

        screen.setDataToAndroid("41", "8");
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent list = shadowOf(screen).getNextStartedActivity();
        assertEquals(PdfListYeTuiActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("41", list.getStringExtra("msgId"));

        String file = server.url() + "files/sample.pdf";
        // Calls the download listener as the WebView would for a PDF: an empty user agent and
        // content disposition, the application/pdf type and a content length of 590.
        page(web).getDownloadListener().onDownloadStart(file, "", "", "application/pdf", 590);
        Intent download = shadowOf(screen).getNextStartedActivity();
        assertEquals(DHPdfActivity.class.getName(), download.getComponent().getClassName());
        // Robolectric only records started intents, so DHPdfActivity is built from that intent by
        // hand, and setup runs its lifecycle so that its download begins.
        Robolectric.buildActivity(DHPdfActivity.class, download).setup();
        // Polls for the file, which relies on listen() having marked external storage as mounted.
        waitFor(new File(Environment.getExternalStorageDirectory(), "download/sample.pdf")::exists);
    }
}
