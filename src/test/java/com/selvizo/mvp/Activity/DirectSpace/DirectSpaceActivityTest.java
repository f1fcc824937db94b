/*
 * Checks DirectSpaceActivity's two tab fragments and its slide. A slide record is saved before the
 * screen is built, and it later appears in the first tab. For each tab the test waits for two
 * rows, clicks a video row and an article row, and checks the started intents. Finally it taps
 * position 1 in the first tab and expects WebActivity titled with the slide's describe text.
 */
package com.selvizo.mvp.Activity.DirectSpace;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Home.HomeStandInTest;
import com.selvizo.mvp.Activity.VideoWebView.VideoWebViewActivity;
import com.selvizo.mvp.Web.DetailsWebTrainActivity;
import com.selvizo.mvp.Web.WebActivity;
import com.nx.viewlibrary.customlistview.RefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The direct space (nothing in the app opens it): training materials and on-the-way tabs. */
public class DirectSpaceActivityTest extends HomeStandInTest {

    @Test
    public void tabsListTheSpaceAndOpenVideoArticleAndSlide() {
        // The slide's fields decide the page it opens; its describe value becomes the title extra.
        TrainingIndexLitapal slide = new TrainingIndexLitapal();
        slide.setIndex_type("0");
        slide.setIndex_url(server.url() + "files/banner1.png");
        slide.setIndex_jump(server.url() + "files/page1.html");
        slide.setDescribe("培训周");
        slide.save();
        DirectSpaceActivity screen = Robolectric.buildActivity(DirectSpaceActivity.class).setup().get();
        // The pager adds its pages on its first layout pass (a frame later).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The two tabs come first (Glide adds its own fragment after them).
        for (Fragment tab : screen.getSupportFragmentManager().getFragments().subList(0, 2)) {
            // Both tabs are checked the same way: two rows, the first a video and the second an
            // article.
            RefreshListView list = tab.getView().findViewById(R.id.list);
            waitFor(() -> rows(list) == 2);
            View first = row(list, list.getHeaderViewsCount());
            assertEquals("新人入职培训视频", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
            first.performClick();
            Intent video = nextStarted(screen);
            assertEquals(VideoWebViewActivity.class.getName(), video.getComponent().getClassName());
            assertEquals("3101", video.getStringExtra("msgId"));
            // The second data row opens DetailsWebTrainActivity with type "2".
            row(list, list.getHeaderViewsCount() + 1).performClick();
            Intent article = nextStarted(screen);
            assertEquals(DetailsWebTrainActivity.class.getName(), article.getComponent().getClassName());
            assertEquals("2", article.getStringExtra("type"));
        }
        // Position 1 is counted including headers, so it lands on the slide rather than on a data
        // row.
        RefreshListView training = screen.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.list);
        clickable(row(training, 1)).performClick();
        Intent page = nextStarted(screen);
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("培训周", page.getStringExtra("title"));
    }
}
