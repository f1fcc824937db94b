/*
 * Drives the industry-article details screen with id 101 and nopdf 1 under two content types. Type
 * 1 loads an HTML page into the embedded web view, and its like and follow buttons change their
 * labels and raise toasts. Type 4 fills the PDF header fields instead, hides ll_all and leaves the
 * web view hidden with no URL loaded. Each test starts the screen with extras, waits for text that
 * comes from the server, then checks the views.
 */
package com.selvizo.mvp.Activity.IndustryInformationDetails;

import android.view.View;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.mywebview.MyWebviewFramlayout;
import com.selvizo.R;
import com.selvizo.mvp.Web.ViewerStandInTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** An article's details (from IndustryFragmentAdapter: id, nopdf, contentType). */
public class IndustryInformationDetailsActivityTest extends ViewerStandInTest {

    /**
     * Casts the view found by id to TextView and returns its current text as a String; an id that
     * names another kind of view throws ClassCastException.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheArticleAndLikesAndFollowsIt() {
        // Extras are passed to start as key/value pairs; contentType "1" picks the web-page layout
        // that the rest of this test checks.
        IndustryInformationDetailsActivity screen = start(IndustryInformationDetailsActivity.class, "id", "101", "nopdf", "1", "contentType", "1");
        // The like count arrives asynchronously, so the test waits for "5" before it reads any
        // other field.
        waitFor(() -> "5".equals(text(screen, R.id.tv_like)));
        assertEquals("文章", text(screen, R.id.tv_title));
        MyWebviewFramlayout web = screen.findViewById(R.id.web_brand_introduciton);
        // The expected URL is the server base followed by files/page1.html.
        assertEquals(server.url() + "files/page1.html", page(web.getmWebView()).getLastLoadedUrl());

        screen.findViewById(R.id.ll_industry_infotmation_details_like).performClick();
        // One accepted like raises the count from 5 to 6.
        waitFor(() -> "6".equals(text(screen, R.id.tv_like)));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        // A second click on the same article gets a different toast and does not like it a second
        // time.
        screen.findViewById(R.id.ll_industry_infotmation_details_like).performClick();
        assertEquals("您已点赞", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.ll_industry_infotmation_details_attention).performClick();
        waitFor(() -> "已关注".equals(text(screen, R.id.btn_attention)));
        assertEquals("您已关注。请前往我的，我的关注查看！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPdfItemShowsItsDocumentUnderTheHeader() {
        IndustryInformationDetailsActivity screen = start(IndustryInformationDetailsActivity.class, "id", "101", "nopdf", "1", "contentType", "4");
        // A read count of 128 shows that the PDF item's data has arrived before the header fields
        // are compared.
        waitFor(() -> "128".equals(text(screen, R.id.tv_pdf_readnum)));
        assertEquals("PDF", text(screen, R.id.tv_title));
        assertEquals("行业资讯示例", text(screen, R.id.tv_pdf_title));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_all).getVisibility());
        MyWebviewFramlayout web = screen.findViewById(R.id.web_brand_introduciton);
        waitFor(() -> web.getmWebView().getVisibility() == View.GONE);
        // In the PDF case the web view never receives a URL, so its last loaded URL stays null.
        assertEquals(null, page(web.getmWebView()).getLastLoadedUrl());
    }
}
