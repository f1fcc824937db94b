/*
 * Drives the home tab inside a bare support FragmentActivity under Robolectric and checks which
 * screen each tap starts and with which extras. openHome saves one carousel slide and one notice
 * to the local tables before adding the fragment. It then waits until the adapter holds more than
 * four positions, so each test that calls it starts from a loaded feed. The salary-search test
 * skips that seeding and instead replaces the recommend-consult answer before adding the fragment.
 * inHeaders searches only header and footer rows, and nextStarted waits for and consumes the next
 * started Intent, so taps must be checked in the order they are made.
 */
package com.selvizo.mvp.Activity.Home;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.GuanpeiClub.GuanpeiClubActivity;
import com.selvizo.mvp.Activity.Home.CarouselDetail.CarouseDetailActivity;
import com.selvizo.mvp.Activity.Home.VideoList.VideoListActivity;
import com.selvizo.mvp.Activity.Industry.IndustryTabFragActivity;
import com.selvizo.mvp.Activity.IndustryInformationDetails.IndustryInformationDetailsActivity;
import com.selvizo.mvp.Activity.IntelligentCustomerService.IntelligentCustomerServiceActivity;
import com.selvizo.mvp.Activity.NewMessage.NewMessageActivity;
import com.selvizo.mvp.Activity.NewMessage.NewMessageDetails.NewMessageDetailsActivity;
import com.selvizo.mvp.Activity.SchoolOfFinanceList.SchoolOfFinanceListActivity;
import com.selvizo.mvp.Activity.VitamioPlayer.IjkPlayerActivity;
import com.selvizo.mvp.Activity.experience.ExperienceCenterActivity;
import com.selvizo.mvp.Bean.IndexLitapal;
import com.selvizo.mvp.Bean.NoticeLitapal;
import com.selvizo.mvp.Dialog.HowToUseSalarySearchDialog.HowToUseSalarySearchDialog;
import com.nx.viewlibrary.TagsGridView.TagsGridView;
import com.nx.viewlibrary.customlistview.RefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home tab (HomeFragment, tab 0 of MainActivity), hosted in a plain support FragmentActivity. */
public class HomeFragmentTest extends HomeStandInTest {

    /**
     * Set again by openHome or by the salary test. nextStarted reads started intents from this
     * activity, so it must be the one the fragment is attached to.
     */
    private FragmentActivity host;
    /**
     * The feed list found by R.id.list after the commit. Tests look up the carousel, shortcut,
     * ticker and video views in its header and footer rows.
     */
    private RefreshListView list;

    /** Tables as Splash fills them, then the tab as MainActivity creates it. */
    private void openHome(boolean chatNotice) {
        // The slide and the notice are saved before the fragment is added, so they are already in
        // the tables when it first builds its carousel and ticker.
        IndexLitapal slide = new IndexLitapal();
        slide.setCarousel_id("401");
        slide.setCarousel_type("0");
        // Both URLs point at the test server. carouselSlideOpensItsPage expects this jump URL back
        // as the webUrl extra.
        slide.setCarousel_url(server.url() + "files/banner7.png");
        slide.setIndexJump(server.url() + "files/page1.html");
        slide.save();
        NoticeLitapal notice = new NoticeLitapal();
        notice.setNotice_id("701");
        notice.setNotice_title("关于系统升级的公告");
        // With chatNotice true, tapping this notice opens customer service instead of the notice
        // detail, as serviceReportNoticeChecksTheReportAndOpensCustomerService checks.
        notice.setChat(chatNotice);
        notice.save();
        // setup() takes the host through create, start and resume, so the fragment can be attached
        // and its view created at once.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow, not commit, makes the fragment's view exist before findViewById runs on the
        // next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment(0)).commitNow();
        list = host.findViewById(R.id.list);
        // More than four positions means the feed rows have arrived on top of the header and
        // footer views.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 4);
    }

    /**
     * Clicks a view found in a header or footer row and returns the class name of the activity it
     * started. nextStarted consumes that intent, so each call reads the screen started by its own
     * tap.
     */
    private String tap(int id) {
        inHeaders(list, id).performClick();
        return nextStarted(host).getComponent().getClassName();
    }

    @Test
    public void feedShowsArticlesAndVideosAndTheirTapsOpenTheViewers() {
        openHome(false);
        // Feed rows begin right after the header views, so the first article sits at position
        // headers.
        int headers = list.getHeaderViewsCount();
        View article = row(list, headers);
        assertEquals("一季度财税政策解读", ((TextView) article.findViewById(R.id.tv_industrycontent)).getText().toString());
        // Exactly two feed rows lie between the headers and the footers.
        assertEquals(headers + 2 + list.getFooterViewsCount(), list.getAdapter().getCount());
        article.performClick();
        Intent detail = nextStarted(host);
        assertEquals(IndustryInformationDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The article id travels as the String extra "id", here "801".
        assertEquals("801", detail.getStringExtra("id"));

        // The video grid lives in a header view, so it is reached through inHeaders rather than by
        // position.
        TagsGridView videos = (TagsGridView) inHeaders(list, R.id.gv_video);
        assertEquals(2, videos.getAdapter().getCount());
        // getView builds a fresh cell for position 1, the second video, and clicking it must start
        // the player with that video's id and name.
        videos.getAdapter().getView(1, null, videos).performClick();
        Intent play = nextStarted(host);
        assertEquals(IjkPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("812", play.getStringExtra("contentId"));
        assertEquals("个税汇算操作演示", play.getStringExtra("newsName"));
        // The suggested-videos link opens the full list that VideoListActivityTest covers.
        assertEquals(VideoListActivity.class.getName(), tap(R.id.ll_suggested_videos));
    }

    @Test
    public void shortcutsOpenTheirScreens() {
        openHome(false);
        // Visible with the default answer. The salary-search test expects it to be GONE once the
        // recommend-consult answer is replaced.
        assertEquals(View.VISIBLE, inHeaders(list, R.id.ll_home_subscribe).getVisibility());
        inHeaders(list, R.id.ll_home_brand).performClick();
        Intent industry = nextStarted(host);
        assertEquals(IndustryTabFragActivity.class.getName(), industry.getComponent().getClassName());
        // The brand shortcut opens 金融圈 on tab 0. The default of -1 makes a missing XTab extra fail
        // the check.
        assertEquals(0, industry.getIntExtra("XTab", -1));
        assertEquals(IndustryTabFragActivity.class.getName(), tap(R.id.ll_home_hot));
        assertEquals(GuanpeiClubActivity.class.getName(), tap(R.id.ll_home_information));
        assertEquals(SchoolOfFinanceListActivity.class.getName(), tap(R.id.ll_home_college));
        assertEquals(ExperienceCenterActivity.class.getName(), tap(R.id.ll_home_subscribe));
        // The arrow beside the ticker opens the whole message list, not a single notice.
        assertEquals(NewMessageActivity.class.getName(), tap(R.id.ll_home_newannouncement_right_back));
    }

    @Test
    public void tickerShowsTheNoticeAndOpensItsDetail() {
        openHome(false);
        View ticker = inHeaders(list, R.id.tv_home_newannouncement);
        // The ticker turns every 6 s of real time: the tap opens whichever notice it shows.
        String shown = ((TextView) ((android.widget.TextSwitcher) ticker).getCurrentView()).getText().toString();
        // The shown text serves as the assertion message, so a failure names what the ticker
        // displayed.
        assertTrue(shown, shown.equals("关于系统升级的公告") || shown.equals("春节放假安排通知"));
        ticker.performClick();
        Intent detail = nextStarted(host);
        assertEquals(NewMessageDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The expected msgId follows the text read before the tap: "701" for the seeded notice,
        // "702" for the other title.
        assertEquals(shown.equals("关于系统升级的公告") ? "701" : "702", detail.getStringExtra("msgId"));
    }

    @Test
    public void serviceReportNoticeChecksTheReportAndOpensCustomerService() {
        // The seeded notice is marked as chat, so tapping the ticker opens customer service
        // instead of NewMessageDetailsActivity.
        openHome(true);
        assertEquals(IntelligentCustomerServiceActivity.class.getName(), tap(R.id.tv_home_newannouncement));
    }

    @Test
    public void carouselSlideOpensItsPage() {
        openHome(false);
        // Position 1 is a header row holding the carousel. clickable descends to the first view
        // that has a click listener, which is the slide.
        View slide = clickable(row(list, 1));
        slide.performClick();
        Intent page = nextStarted(host);
        assertEquals(CarouseDetailActivity.class.getName(), page.getComponent().getClassName());
        // The slide's indexJump URL saved by openHome comes back as webUrl.
        assertEquals(server.url() + "files/page1.html", page.getStringExtra("webUrl"));
    }

    @Test
    public void salarySearchTipShowsWhenTheAnswerAsksForIt() throws Exception {
        // The answer is replaced before the fragment is added, so the first request already
        // receives isShowDialog "1".
        answerWith("dh-trade/recommend-consult", "{\"resCode\":\"0000\",\"resMsg\":\"\",\"data\":{\"subscribeQuery\":\"0\","
                + "\"isShowDialog\":\"1\",\"secrecyUrl\":\"http://127.0.0.1/files/page2.html\",\"recomendList\":[]}}");
        // openHome is not used here, so the tables stay unseeded and the test waits for the dialog
        // instead of for feed rows.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment(0)).commitNow();
        // ShadowDialog tracks the most recently created dialog. The wait ends once that dialog is
        // the salary-search tip.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof HowToUseSalarySearchDialog);
        list = host.findViewById(R.id.list);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // With this answer the subscribe shortcut is hidden, unlike in shortcutsOpenTheirScreens.
        assertEquals(View.GONE, inHeaders(list, R.id.ll_home_subscribe).getVisibility());
    }
}
