/*
 * Checks the reservation-complete page under the plain Robolectric runner, with no extras and no
 * server: tapping the QR code opens the picture viewer with one image URL and status "1", and the
 * close control finishes the page.
 */
package com.selvizo.mvp.Activity.MakeAppointmentComplete;

import android.content.Intent;

import com.selvizo.R;
import com.selvizo.mvp.UI.PicScan.PicScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The reservation-complete page as ProductDetailsActivity opens it (no extras). */
@RunWith(RobolectricTestRunner.class)
public class MakeAppointmentCompleteActivityTest {

    @Test
    public void qrCodeOpensThePictureViewerAndCloseEndsThePage() {
        MakeAppointmentCompleteActivity page = Robolectric.buildActivity(MakeAppointmentCompleteActivity.class).setup().get();
        page.findViewById(R.id.img_qrcode).performClick();
        Intent scan = shadowOf(page).getNextStartedActivity();
        assertEquals(PicScanActivity.class.getName(), scan.getComponent().getClassName());
        // The viewer gets a list that holds exactly one image URL.
        assertEquals(1, scan.getStringArrayListExtra("img_urls").size());
        assertEquals("1", scan.getStringExtra("status"));
        page.findViewById(R.id.ll_window_close).performClick();
        // isFinishing is true right after the tap, so the close control calls finish directly.
        assertTrue(page.isFinishing());
    }
}
