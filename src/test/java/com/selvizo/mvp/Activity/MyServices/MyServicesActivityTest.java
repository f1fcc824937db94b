/*
 * Covers the FAQ category screen and the answer page. The category screen groups its reply into
 * sticky sections, hot questions first and categories after. A reply with two of each gives four
 * items, with section headers at 0 and 2. With no hot questions, the categories alone fill the
 * list. The answer page is started with a url extra and is checked to load that URL into its
 * WebView.
 */
package com.selvizo.mvp.Activity.MyServices;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Home.HomeStandInTest;
import com.selvizo.mvp.Activity.MyServices.MyServicesList.MyServicesListActivity;
import com.nx.viewlibrary.StickyHeadersListView.MyStickyHeadersListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The FAQ categories in sticky sections (nothing opens it: started with no extras) and the answer page. */
public class MyServicesActivityTest extends HomeStandInTest {

    @Test
    public void sectionsShowHotThenTypesAndACategoryOpensItsQuestions() {
        MyServicesActivity screen = Robolectric.buildActivity(MyServicesActivity.class).setup().get();
        MyStickyHeadersListView list = screen.findViewById(R.id.list);
        // The adapter can still be null right after setup, so it is checked before its count is
        // read.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        StickyListHeadersAdapter adapter = list.getAdapter();
        assertEquals("热门问题", ((TextView) adapter.getHeaderView(0, null, list).findViewById(R.id.tv_my_services_type)).getText().toString());
        // Position 2 is the first category, after the two hot questions, so it carries the second
        // section's header.
        assertEquals("问题分类", ((TextView) adapter.getHeaderView(2, null, list).findViewById(R.id.tv_my_services_type)).getText().toString());
        android.view.View category = adapter.getView(2, null, list);
        assertEquals("工资查询", ((TextView) category.findViewById(R.id.tv_myservices_title)).getText().toString());
        // A category row opens its question list with the category's itemId, here 21.
        category.performClick();
        Intent questions = nextStarted(screen);
        assertEquals(MyServicesListActivity.class.getName(), questions.getComponent().getClassName());
        assertEquals("21", questions.getStringExtra("id"));
    }

    @Test
    public void categoriesWithoutHotQuestionsAreAllListed() throws Exception {
        // With an empty hotList the hot section drops out, and the two categories take positions 0
        // and 1.
        answerWith("dh-question/sort", "{\"resCode\":\"0000\",\"resMsg\":\"\",\"data\":{\"hotList\":[],"
                + "\"normalList\":[{\"itemId\":\"21\",\"title\":\"工资查询\"},{\"itemId\":\"22\",\"title\":\"培训与考试\"}]}}");
        MyServicesActivity screen = Robolectric.buildActivity(MyServicesActivity.class).setup().get();
        MyStickyHeadersListView list = screen.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("培训与考试", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_myservices_title)).getText().toString());
    }

    @Test
    public void answerPageLoadsItsUrl() {
        Bundle extras = new Bundle();
        // The url points at the same answer file that MineMyServicesActivityTest expects the first
        // hot row to pass.
        extras.putString("url", server.url() + "files/faq_answer1.html");
        MyServicesDetailsActivity screen = Robolectric.buildActivity(MyServicesDetailsActivity.class, new Intent().putExtras(extras)).setup().get();
        WebView page = screen.findViewById(R.id.wv_myservice_detail);
        // Robolectric's WebView shadow records the last URL given to loadUrl, so this confirms the
        // call without fetching the page.
        assertEquals(server.url() + "files/faq_answer1.html", shadowOf(page).getLastLoadedUrl());
    }
}
