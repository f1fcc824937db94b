/*
 * Tests DailyActivity, where a day and a workplace are picked and a report is queried. Typing into
 * et_workplace fills dailyPopuWindow with suggestions. Picking one fills the field and makes the
 * query clickable, and the query starts DailyDetailActivity with the picked workplace id and the
 * shown day. A query with nothing picked is refused with a toast, and editing the text after a
 * pick makes the query unclickable again.
 */
package com.selvizo.mvp.Activity.Daily;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.support.v7.widget.RecyclerView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.DailyDetail.DailyDetailActivity;
import com.selvizo.mvp.Activity.Home.HomeStandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The daily report query (nothing in the app opens it): day, managed area or workplace, query. */
public class DailyActivityTest extends HomeStandInTest {

    @Test
    public void workplacePickedFromSuggestionsOpensTheDaysReport() {
        DailyActivity screen = Robolectric.buildActivity(DailyActivity.class).setup().get();
        // The stand-in's user has the manager right, so the managed-area field shows.
        waitFor(() -> screen.findViewById(R.id.et_administrative_scoping).getVisibility() == View.VISIBLE);
        ((EditText) screen.findViewById(R.id.et_workplace)).setText("北京");
        // The popup field is null until the first suggestions arrive, so the wait checks both null
        // and showing.
        waitFor(() -> screen.dailyPopuWindow != null && screen.dailyPopuWindow.isShowing());
        PopupWindow popup = screen.dailyPopuWindow;
        RecyclerView suggestions = popup.getContentView().findViewById(R.id.rl_person);
        assertEquals(2, suggestions.getAdapter().getItemCount());
        // The suggestion list is measured and laid out by hand so it creates its item views;
        // without this pass getChildAt would have no children to return.
        suggestions.measure(0, 0);
        suggestions.layout(0, 0, 1000, 1000);
        // The second suggestion is picked, and its full name replaces the typed text in the field.
        suggestions.getChildAt(1).performClick();
        assertEquals("北京海淀职场", ((EditText) screen.findViewById(R.id.et_workplace)).getText().toString());

        screen.findViewById(R.id.btn_query).performClick();
        Intent report = nextStarted(screen);
        assertEquals(DailyDetailActivity.class.getName(), report.getComponent().getClassName());
        // workplaceId 52 comes from the picked suggestion. day must match whatever tv_time shows,
        // so the test does not pin a date.
        assertEquals("52", report.getStringExtra("workplaceId"));
        assertEquals(((android.widget.TextView) screen.findViewById(R.id.tv_time)).getText().toString(), report.getStringExtra("day"));
    }

    @Test
    public void queryWithoutAPlaceIsRefused() {
        DailyActivity screen = Robolectric.buildActivity(DailyActivity.class).setup().get();
        // Nothing was picked, so the click only raises the toast.
        screen.findViewById(R.id.btn_query).performClick();
        assertEquals("请选择要查询的管理辖区或职场", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editingThePickedWorkplaceAsksForANewPick() {
        DailyActivity screen = Robolectric.buildActivity(DailyActivity.class).setup().get();
        waitFor(() -> screen.findViewById(R.id.et_administrative_scoping).getVisibility() == View.VISIBLE);
        EditText workplace = screen.findViewById(R.id.et_workplace);
        workplace.setText("北京");
        waitFor(() -> screen.dailyPopuWindow != null && screen.dailyPopuWindow.isShowing());
        RecyclerView suggestions = screen.dailyPopuWindow.getContentView().findViewById(R.id.rl_person);
        suggestions.measure(0, 0);
        suggestions.layout(0, 0, 1000, 1000);
        suggestions.getChildAt(1).performClick();
        assertTrue(screen.findViewById(R.id.btn_query).isClickable());

        // Changing the text after a pick drops the pick, so the query stays unclickable until a
        // new suggestion is chosen.
        workplace.setText("北京朝阳");
        assertFalse(screen.findViewById(R.id.btn_query).isClickable());
    }
}
