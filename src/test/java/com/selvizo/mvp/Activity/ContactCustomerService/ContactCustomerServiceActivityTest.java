/*
 * Checks that ContactCustomerServiceActivity shows its title, and that tapping the QR code starts
 * PicScanActivity with one image URL and status "1".
 */
package com.selvizo.mvp.Activity.ContactCustomerService;

import android.content.Intent;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Home.HomeStandInTest;
import com.selvizo.mvp.UI.PicScan.PicScanActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** The contact page, opened from the personal centre (no extras). */
public class ContactCustomerServiceActivityTest extends HomeStandInTest {

    @Test
    public void qrCodeOpensThePictureViewer() {
        ContactCustomerServiceActivity screen = Robolectric.buildActivity(ContactCustomerServiceActivity.class).setup().get();
        assertEquals("联系客服", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        screen.findViewById(R.id.iv_qr_code).performClick();
        Intent viewer = nextStarted(screen);
        assertEquals(PicScanActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer receives a list even for a single image. status is a String extra, so
        // getStringExtra is the matching getter; getIntExtra would return its default.
        assertEquals(1, viewer.getStringArrayListExtra("img_urls").size());
        assertEquals("1", viewer.getStringExtra("status"));
    }
}
