/*
 * Walks the FAQ tabs. The hot tab lists questions whose rows open an answer page by URL. The type
 * tab, picked from a list header view, lists categories whose rows open a question list by id.
 * rows(), row(), inHeaders() and server come from HomeStandInTest, and each answer URL is built
 * from server's base URL.
 */
package com.selvizo.mvp.Activity.MyServices.MineMyServices;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Home.HomeStandInTest;
import com.selvizo.mvp.Activity.MyServices.MyServicesDetailsActivity;
import com.selvizo.mvp.Activity.MyServices.MyServicesList.MyServicesListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** The FAQ tabs, opened from the personal centre (no extras). */
public class MineMyServicesActivityTest extends HomeStandInTest {

    @Test
    public void hotTabOpensAnswersAndTypeTabOpensQuestionLists() {
        MineMyServicesActivity screen = Robolectric.buildActivity(MineMyServicesActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.list);
        waitFor(() -> rows(list) == 2);
        // The first data row sits right after the header views.
        android.view.View first = row(list, list.getHeaderViewsCount());
        assertEquals("如何修改登录密码？", ((TextView) first.findViewById(R.id.tv_myservices_title)).getText().toString());
        first.performClick();
        Intent answer = nextStarted(screen);
        assertEquals(MyServicesDetailsActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals(server.url() + "files/faq_answer1.html", answer.getStringExtra("url"));

        // The tab switch lives among the list's header views, hence inHeaders().
        inHeaders(list, R.id.rl_type).performClick();
        // Both tabs hold two rows, so the count alone cannot show the switch. The second row's
        // click below, which starts a question list with id 12, confirms it.
        waitFor(() -> rows(list) == 2 && !screen.isFinishing());
        row(list, list.getHeaderViewsCount() + 1).performClick();
        Intent questions = nextStarted(screen);
        assertEquals(MyServicesListActivity.class.getName(), questions.getComponent().getClassName());
        assertEquals("12", questions.getStringExtra("id"));
    }
}
