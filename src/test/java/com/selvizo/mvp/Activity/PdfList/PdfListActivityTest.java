/*
 * Checks both attachment lists. Each is fed the consult entries parsed from message_attach.json
 * plus msgId "41", then the second row is tapped and the Intent it starts is read. The plain list
 * opens PdfActivity with the row's docPath exactly as written in the JSON. The pushed list opens
 * PdfYeTuiActivity and also passes the row's share flag and the message id.
 */
package com.selvizo.mvp.Activity.PdfList;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.Gson;
import com.selvizo.R;
import com.selvizo.mvp.Activity.Pdf.PdfActivity;
import com.selvizo.mvp.Activity.Pdf.PdfYeTuiActivity;
import com.selvizo.mvp.Web.AttachBean;
import com.selvizo.mvp.Web.ViewerStandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The attachment lists (from the web details: datas, and msgId for the pushed ones). */
public class PdfListActivityTest extends ViewerStandInTest {

    private static Intent listOf(Class<?> screen) throws Exception {
        // The JSON is decoded as UTF-8, and only data.consult is passed on, as a Serializable
        // extra under "datas".
        AttachBean bean = new Gson().fromJson(new String(Files.readAllBytes(Paths.get("stubs/server/data/message_attach.json")), "UTF-8"), AttachBean.class);
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("datas", (Serializable) bean.getData().getConsult()).putExtra("msgId", "41");
    }

    private static Intent tapRow(android.app.Activity screen, int row) {
        ListView list = screen.findViewById(R.id.list);
        int header = list.getHeaderViewsCount();
        // getView is called on the full adapter, so the header count is added to the row index.
        // Clicking the row view itself is what must start the next screen.
        list.getAdapter().getView(header + row, null, list).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void aRowOpensItsDocument() throws Exception {
        PdfListActivity screen = Robolectric.buildActivity(PdfListActivity.class, listOf(PdfListActivity.class)).setup().get();
        Intent doc = tapRow(screen, 1);
        assertEquals(PdfActivity.class.getName(), doc.getComponent().getClassName());
        // The ${SERVER} placeholder from the JSON arrives unchanged, which shows the plain list
        // passes docPath through without rewriting it.
        assertEquals("${SERVER}files/sample.pdf", doc.getStringExtra("docPath"));
    }

    @Test
    public void aPushedRowCarriesTheShareFlagAndMessage() throws Exception {
        PdfListYeTuiActivity screen = Robolectric.buildActivity(PdfListYeTuiActivity.class, listOf(PdfListYeTuiActivity.class)).setup().get();
        Intent doc = tapRow(screen, 1);
        assertEquals(PdfYeTuiActivity.class.getName(), doc.getComponent().getClassName());
        // The row's share flag is forwarded as isShare, here "0", next to the msgId the list was
        // given.
        assertEquals("0", doc.getStringExtra("isShare"));
        assertEquals("41", doc.getStringExtra("msgId"));
    }
}
