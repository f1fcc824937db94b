/*
 * Checks that a training item's screen, started with msgId "31" and type "2", posts an
 * unread-count event for that message. When the attachment answer lists a single document, it must
 * open PdfActivity directly on that document's address.
 */
package com.selvizo.mvp.Web;

import android.content.Intent;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Pdf.PdfActivity;
import com.selvizo.mvp.Event.UpUnreadCountEvent;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A training item's web details (from OnTheWayAdapter / TrainingMaterialsAdapter: msgId, type "2"). */
public class DetailsWebTrainActivityTest extends ViewerStandInTest {

    @Test
    public void aSingleAttachmentOpensTheDocument() throws Exception {
        // Replaces the message/attach answer with one consult entry. The expected docPath of
        // server.url() plus files/sample.pdf shows ${SERVER} being replaced by the test server's
        // address.
        answerWith("message/attach", "{\"resCode\":\"0000\",\"resMsg\":\"\",\"data\":{\"consult\":[{\"attachName\":\"a.pdf\",\"attachUrl\":\"${SERVER}files/sample.pdf\",\"isShare\":\"1\"}]}}");
        DetailsWebTrainActivity screen = start(DetailsWebTrainActivity.class, "msgId", "31", "type", "2");
        WebView web = screen.findViewById(R.id.webview_mineabout);
        waitFor(() -> page(web).getLastLoadedUrl() != null);
        assertEquals("31", ((UpUnreadCountEvent) events.get(0)).msgId);

        screen.setDataToAndroid("31", "2");
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent doc = shadowOf(screen).getNextStartedActivity();
        assertEquals(PdfActivity.class.getName(), doc.getComponent().getClassName());
        assertEquals(server.url() + "files/sample.pdf", doc.getStringExtra("docPath"));
    }
}
