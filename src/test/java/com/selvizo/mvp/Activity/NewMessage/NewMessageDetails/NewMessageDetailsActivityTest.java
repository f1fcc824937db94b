/*
 * Starts the message detail screen with msgId "901" and checks that its web view loads the page
 * address from the server's answer, the test server's base URL followed by files/page1.html.
 */
package com.selvizo.mvp.Activity.NewMessage.NewMessageDetails;

import android.content.Intent;
import android.webkit.WebView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Home.HomeStandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A message's detail page, opened with its msgId. */
public class NewMessageDetailsActivityTest extends HomeStandInTest {

    @Test
    public void loadsTheMessagePageTheServerNames() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), NewMessageDetailsActivity.class).putExtra("msgId", "901");
        NewMessageDetailsActivity screen = Robolectric.buildActivity(NewMessageDetailsActivity.class, start).setup().get();
        WebView web = screen.findViewById(R.id.browser_web);
        // The URL is loaded only after the answer arrives, so the test waits for any loaded URL
        // before comparing.
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(server.url() + "files/page1.html", shadowOf(web).getLastLoadedUrl());
    }
}
