/*
 * Opens 金融圈 with XTab 0 after saving one carousel slide to the local table, and reaches each tab's
 * list through the fragment manager. page(i) takes the i-th fragment, finds its list and waits for
 * at least four rows, so tests read rows only after they load. The tests check paging and the
 * article intent on the first page, and switching tabs and opening search. They also check the
 * carousel slide's page and that both checked pages load again after the activity is recreated.
 */
package com.selvizo.mvp.Activity.Industry;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Home.CarouselDetail.CarouseDetailActivity;
import com.selvizo.mvp.Activity.Home.HomeStandInTest;
import com.selvizo.mvp.Activity.Industry.IndustrySearch.IndustrySearchActivity;
import com.selvizo.mvp.Activity.IndustryInformationDetails.IndustryInformationDetailsActivity;
import com.selvizo.mvp.Bean.ConsultLitapal;
import com.nx.viewlibrary.customlistview.RefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** "金融圈", opened from the home shortcuts with XTab 0. */
public class IndustryTabFragActivityTest extends HomeStandInTest {

    /**
     * Kept so pagesRecreatedByTheSystemLoadAgain can recreate the activity; screen must be read
     * from it again afterwards.
     */
    private ActivityController<IndustryTabFragActivity> controller;
    private IndustryTabFragActivity screen;

    private void open() {
        ConsultLitapal slide = new ConsultLitapal();
        slide.setCarousel_id("501");
        slide.setCarousel_type("0");
        slide.setCarousel_url(server.url() + "files/banner9.png");
        slide.setCarouselJump(server.url() + "files/page1.html");
        // Saved before the activity is built, so the carousel on the first page has a slide to
        // show.
        slide.save();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), IndustryTabFragActivity.class).putExtra("XTab", 0);
        controller = Robolectric.buildActivity(IndustryTabFragActivity.class, start).setup();
        screen = controller.get();
    }

    private RefreshListView page(int i) {
        // Relies on the order of getFragments(): index 0 is the first page and 2 the one opened by
        // layoutchina.
        Fragment f = screen.getSupportFragmentManager().getFragments().get(i);
        RefreshListView list = f.getView().findViewById(R.id.list);
        // Uses >= rather than ==, because callers check the exact count themselves after loading
        // more.
        waitFor(() -> rows(list) >= 4);
        return list;
    }

    @Test
    public void newsPagesOnAndARowOpensTheArticle() {
        open();
        assertEquals("金融圈", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        RefreshListView list = page(0);
        assertEquals("增值税申报流程详解", ((TextView) row(list, list.getHeaderViewsCount()).findViewById(R.id.tv_industrycontent)).getText().toString());
        loadMore(list);
        waitFor(() -> rows(list) == 8);
        assertTrue(noMoreShown(list));
        // The second row opens article "1002" with contentType "2".
        row(list, list.getHeaderViewsCount() + 1).performClick();
        Intent detail = nextStarted(screen);
        assertEquals(IndustryInformationDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1002", detail.getStringExtra("id"));
        assertEquals("2", detail.getStringExtra("contentType"));
    }

    @Test
    public void tabsSwitchPagesAndSearchOpens() {
        open();
        // Tapping layoutchina turns its title red, shows its underline and hides the viewhottest
        // underline; page(2) then holds four rows.
        screen.findViewById(R.id.layoutchina).performClick();
        assertEquals(0xFFC20F22, ((TextView) screen.findViewById(R.id.tv_titlechina)).getCurrentTextColor());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.viewchina).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.viewhottest).getVisibility());
        assertEquals(4, rows(page(2)));
        screen.findViewById(R.id.img_title_search).performClick();
        assertEquals(IndustrySearchActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    }

    @Test
    public void carouselSlideOpensItsPage() {
        open();
        RefreshListView list = page(0);
        // Row 1 is the header holding the carousel, and clickable finds the slide view inside it.
        clickable(row(list, 1)).performClick();
        Intent page = nextStarted(screen);
        assertEquals(CarouseDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.url() + "files/page1.html", page.getStringExtra("webUrl"));
    }

    @Test
    public void pagesRecreatedByTheSystemLoadAgain() {
        open();
        // recreate() destroys and rebuilds the activity as after a configuration change. The
        // restored tab fragments must fetch their rows again.
        controller.recreate();
        // The old instance is gone, so screen must point at the new one before page() reads its
        // fragments.
        screen = controller.get();
        assertEquals(4, rows(page(0)));
        assertEquals(4, rows(page(2)));
    }
}
