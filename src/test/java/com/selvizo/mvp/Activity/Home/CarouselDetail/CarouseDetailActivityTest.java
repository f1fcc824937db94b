/*
 * Checks that CarouseDetailActivity loads the webUrl extra into its WebView, and that its back
 * button finishes it.
 */
package com.selvizo.mvp.Activity.Home.CarouselDetail;

import android.content.Intent;
import android.webkit.WebView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Home.HomeStandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The in-app page of a carousel slide. */
public class CarouseDetailActivityTest extends HomeStandInTest {

    @Test
    public void showsTheSlidesPage() {
        String url = server.url() + "files/page1.html";
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CarouseDetailActivity.class).putExtra("webUrl", url);
        CarouseDetailActivity screen = Robolectric.buildActivity(CarouseDetailActivity.class, start).setup().get();
        WebView web = screen.findViewById(R.id.web_carouse_detial);
        // No wait is needed here: the URL comes straight from the extra, so it is already loaded
        // when setup returns.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        screen.findViewById(R.id.btn_back).performClick();
        assertEquals(true, screen.isFinishing());
    }
}
