/*
 * Checks the screen shown after a booking. It is started with a successUrl extra pointing at the
 * test server's page2.html, and the test confirms it shows the web container, loads exactly that
 * address into its WebView and finishes once the confirm button is tapped.
 */
package com.selvizo.mvp.Activity.experience.suscribeSuccess;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Home.HomeStandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The page shown after a booking, opened with the answer's successUrl. */
public class SubscribeSuccessActivityTest extends HomeStandInTest {

    @Test
    public void showsTheSuccessPageAndConfirmCloses() {
        String url = server.url() + "files/page2.html";
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SubscribeSuccessActivity.class).putExtra("successUrl", url);
        SubscribeSuccessActivity screen = Robolectric.buildActivity(SubscribeSuccessActivity.class, start).setup().get();
        // Advances the paused main looper by 300 ms so that work the screen posts or delays during
        // start runs before the visibility and URL checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_web).getVisibility());
        assertEquals(url, shadowOf((WebView) screen.findViewById(R.id.my_web)).getLastLoadedUrl());
        screen.findViewById(R.id.btn_comfirm).performClick();
        assertTrue(screen.isFinishing());
    }
}
