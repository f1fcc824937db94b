/*
 * Checks that WebActivity, given url and title extras, has loaded page1.html into its X5 WebView
 * by the time setup returns, shows the title in the title bar and finishes when the back button is
 * tapped.
 */
package com.selvizo.mvp.Web;

import android.widget.TextView;

import com.selvizo.R;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A web page by its address (from the space banners: url, title; from page links: url). */
public class WebActivityTest extends ViewerStandInTest {

    @Test
    public void showsThePageUnderItsTitle() {
        WebActivity screen = start(WebActivity.class, "url", server.url() + "files/page1.html", "title", "培训通知");
        WebView web = screen.findViewById(R.id.webview_mineabout);
        // Unlike the details screens, there is no wait here, so the load must already have
        // happened during setup.
        assertEquals(server.url() + "files/page1.html", page(web).getLastLoadedUrl());
        assertEquals("培训通知", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        screen.findViewById(R.id.ll_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
