/*
 * Checks DailyDetailActivity with and without a workplaceId extra. With both extras it waits for
 * the title, finds the table's RecyclerView inside stv_tabview, and binds a row by hand to read
 * its cells. Without workplaceId it expects a toast and the empty view.
 */
package com.selvizo.mvp.Activity.DailyDetail;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Home.HomeStandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** One day's report table, opened by the daily query with day and workplaceId. */
public class DailyDetailActivityTest extends HomeStandInTest {

    @Test
    public void showsTheDaysTable() {
        Intent intent = new Intent().putExtra("day", "2024-03-05").putExtra("workplaceId", "52");
        DailyDetailActivity screen = Robolectric.buildActivity(DailyDetailActivity.class, intent).setup().get();
        waitFor(() -> "职场日报".equals(((TextView) screen.findViewById(R.id.tv_title)).getText().toString()));
        // The inner RecyclerView is not looked up by id here, so findTable walks the view tree to
        // reach it.
        RecyclerView table = findTable(screen.findViewById(R.id.stv_tabview));
        assertEquals(2, table.getAdapter().getItemCount());
        // The row is created and bound through the adapter directly, so its cells can be read
        // without a layout pass. Position 1 is the second of the two rows.
        RecyclerView.ViewHolder row = table.getAdapter().createViewHolder(table, 0);
        table.getAdapter().bindViewHolder(row, 1);
        assertEquals("二组", ((TextView) row.itemView.findViewById(R.id.id_name)).getText().toString());
        // Value cells are found by their innerView tag rather than by id.
        assertEquals("9", ((TextView) row.itemView.findViewWithTag("innerView1")).getText().toString());
        // This control finishes the screen.
        screen.findViewById(R.id.img_title_search).performClick();
        assertEquals(true, screen.isFinishing());
    }

    @Test
    public void withoutAPlaceNothingIsAsked() {
        Intent intent = new Intent().putExtra("day", "2024-03-05");
        DailyDetailActivity screen = Robolectric.buildActivity(DailyDetailActivity.class, intent).setup().get();
        // The toast is already the latest one when setup returns, and no table data replaces the
        // empty view.
        assertEquals("缺少必要参数", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_view).getVisibility());
    }

    /**
     * Depth-first search that returns the view itself if it is a RecyclerView, otherwise the first
     * one among its descendants, or null when the subtree holds none.
     */
    private static RecyclerView findTable(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = findTable(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
