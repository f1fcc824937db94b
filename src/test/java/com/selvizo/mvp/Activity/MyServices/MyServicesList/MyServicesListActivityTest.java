/*
 * Pages through one category's questions and opens an answer. The screen is started with id and
 * keyword extras and shows a first page of two questions. After loadMore() it holds four, with its
 * no-more indicator showing, so two pages exhaust this category. Each question row starts the
 * answer page with its answer file on server.
 */
package com.selvizo.mvp.Activity.MyServices.MyServicesList;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Home.HomeStandInTest;
import com.selvizo.mvp.Activity.MyServices.MyServicesDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The questions of one category, opened with the extras id and keyword. */
public class MyServicesListActivityTest extends HomeStandInTest {

    @Test
    public void questionsPageOnAndOpenTheirAnswer() {
        Bundle extras = new Bundle();
        extras.putString("id", "11");
        extras.putString("keyword", "密码");
        MyServicesListActivity screen = Robolectric.buildActivity(MyServicesListActivity.class, new Intent().putExtras(extras)).setup().get();
        ListView list = screen.findViewById(R.id.lv_myservice_list);
        waitFor(() -> rows(list) == 2);
        // The second page is requested only after the first is in, so the counts 2 and then 4 tell
        // the pages apart.
        loadMore(list);
        waitFor(() -> rows(list) == 4);
        assertTrue(noMoreShown(list));
        // Header count + 1 is the second question, which belongs to the first page.
        android.view.View second = row(list, list.getHeaderViewsCount() + 1);
        assertEquals("如何预约产品？", ((TextView) second.findViewById(R.id.tv_myservices_title)).getText().toString());
        second.performClick();
        Intent answer = nextStarted(screen);
        assertEquals(MyServicesDetailsActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals(server.url() + "files/faq_answer2.html", answer.getStringExtra("url"));
    }
}
