/*
 * Checks that BrandIntroductionActivity loads the page URL from its answer into the WebView, with
 * JavaScript enabled.
 */
package com.selvizo.mvp.Activity.BrandIntroduction;

import android.webkit.WebView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Home.HomeStandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The brand page (nothing in the app opens it): the answer's URL in the WebView. */
public class BrandIntroductionActivityTest extends HomeStandInTest {

    @Test
    public void loadsTheBrandPage() {
        BrandIntroductionActivity screen = Robolectric.buildActivity(BrandIntroductionActivity.class).setup().get();
        WebView web = screen.findViewById(R.id.web_product_detial);
        // Loading waits for the answer, so the last loaded URL is polled until set. It must equal
        // the test server's base URL plus files/brand.html.
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(server.url() + "files/brand.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(true, web.getSettings().getJavaScriptEnabled());
    }
}
