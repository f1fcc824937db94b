/*
 * Starts the finance school main screen with no extras and waits for its sticky-header list to
 * hold four entries. It checks the title, that a video cell inside the list's tag grid starts the
 * player with its content id, and that a category entry in the headers starts the school list with
 * its category id.
 */
package com.selvizo.mvp.Activity.SchoolOfFinance;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Home.HomeStandInTest;
import com.selvizo.mvp.Activity.SchoolOfFinanceList.SchoolOfFinanceListActivity;
import com.selvizo.mvp.Activity.VitamioPlayer.IjkPlayerActivity;
import com.nx.viewlibrary.StickyHeadersListView.MyStickyHeadersListView;
import com.nx.viewlibrary.TagsGridView.TagsGridView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** The finance school main screen: nothing in the app opens it, so it is started as the host would. */
public class SchoolOfFinanceMainActivityTest extends HomeStandInTest {

    @Test
    public void videosPlayAndCategoriesOpenTheList() {
        SchoolOfFinanceMainActivity screen = Robolectric.buildActivity(SchoolOfFinanceMainActivity.class).setup().get();
        MyStickyHeadersListView list = screen.findViewById(R.id.list);
        // The adapter is null until the load finishes, so it is tested before the count of 4.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        assertEquals("金研院", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        ListAdapter adapter = list.getAdapter();
        // Position 1 holds a tag grid; getView is given a throwaway FrameLayout as its parent.
        TagsGridView grid = adapter.getView(1, null, new FrameLayout(screen)).findViewById(R.id.tgv_my_dynamic);
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals("政策解读视频课", ((TextView) cell.findViewById(R.id.tv_title)).getText().toString());
        cell.performClick();
        Intent play = nextStarted(screen);
        assertEquals(IjkPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The video cell passes its content id, 1002, to the player.
        assertEquals("1002", play.getStringExtra("contentId"));

        // The category entries sit among the header views of the wrapped list rather than the
        // sticky adapter, so they are looked up there.
        inHeaders(list.getWrappedList(), R.id.ll_finance).performClick();
        Intent category = nextStarted(screen);
        assertEquals(SchoolOfFinanceListActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("2", category.getStringExtra("categoryId"));
    }
}
