/*
 * Opens the finance school list after saving one carousel slide locally, then waits for four rows.
 * It checks row texts, that an article row starts the article details while a video row starts the
 * player, and that switching to the second tab highlights it and reloads from page one. It also
 * checks that the carousel slide opens its page url.
 */
package com.selvizo.mvp.Activity.SchoolOfFinanceList;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Home.CarouselDetail.CarouseDetailActivity;
import com.selvizo.mvp.Activity.Home.HomeStandInTest;
import com.selvizo.mvp.Activity.IndustryInformationDetails.IndustryInformationDetailsActivity;
import com.selvizo.mvp.Activity.VitamioPlayer.IjkPlayerActivity;
import com.selvizo.mvp.Bean.CollegeLitapal;
import com.nx.viewlibrary.customlistview.RefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** The finance school list ("金研院"), opened from the home shortcut with no extras. */
public class SchoolOfFinanceListActivityTest extends HomeStandInTest {

    private SchoolOfFinanceListActivity screen;
    private RefreshListView list;

    /**
     * The slide is saved before the screen is built, so it already exists when the screen sets
     * itself up.
     */
    private void open() {
        CollegeLitapal slide = new CollegeLitapal();
        slide.setCarousel_id("601");
        slide.setCarousel_type("0");
        slide.setCarousel_url(server.url() + "files/banner11.png");
        slide.setCollegeJump(server.url() + "files/page1.html");
        slide.save();
        screen = Robolectric.buildActivity(SchoolOfFinanceListActivity.class).setup().get();
        list = screen.findViewById(R.id.list);
        waitFor(() -> rows(list) == 4);
    }

    /**
     * Positions past the headers address the rows, so i counts from 0 over the list rows only.
     */
    private Intent tap(int i) {
        row(list, list.getHeaderViewsCount() + i).performClick();
        return nextStarted(screen);
    }

    @Test
    public void rowsOpenTheArticleOrThePlayer() {
        open();
        assertEquals("金研院", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        // The first row's label joins a category prefix and the category name.
        assertEquals("类别: 申报实务", ((TextView) row(list, list.getHeaderViewsCount()).findViewById(R.id.tv_message)).getText().toString());
        Intent article = tap(0);
        assertEquals(IndustryInformationDetailsActivity.class.getName(), article.getComponent().getClassName());
        // Article rows pass their id as id, while video rows pass contentId.
        assertEquals("1001", article.getStringExtra("id"));
        Intent video = tap(1);
        assertEquals(IjkPlayerActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("1002", video.getStringExtra("contentId"));
    }

    @Test
    public void secondTabHighlightsItselfAndReloadsFromPageOne() {
        open();
        // Loading a second page first makes the reload visible: 8 rows drop back to 4 when the tab
        // restarts at page 1.
        loadMore(list);
        waitFor(() -> rows(list) == 8);
        inHeaders(list, R.id.rl_finance).performClick();
        // The colours are ARGB with full alpha; the chosen tab turns red and the other one grey.
        assertEquals(0xffc20f22, ((TextView) inHeaders(list, R.id.tv_finance)).getCurrentTextColor());
        assertEquals(0xff666666, ((TextView) inHeaders(list, R.id.tv_wealth)).getCurrentTextColor());
        assertEquals(View.VISIBLE, inHeaders(list, R.id.line_finance).getVisibility());
        waitFor(() -> rows(list) == 4);
    }

    @Test
    public void carouselSlideOpensItsPage() {
        open();
        // Row 1 holds the carousel, and its clickable view is the one tapped.
        clickable(row(list, 1)).performClick();
        Intent page = nextStarted(screen);
        assertEquals(CarouseDetailActivity.class.getName(), page.getComponent().getClassName());
        // The page extra is the collegeJump url saved in open().
        assertEquals(server.url() + "files/page1.html", page.getStringExtra("webUrl"));
    }
}
