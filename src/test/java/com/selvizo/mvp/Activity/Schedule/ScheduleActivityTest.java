/*
 * Opens the schedule screen and waits for the chosen day's undone list to hold two rows, with the
 * finished list beside it and the calendar marking days that have schedules. One test marks an
 * undone row done, which moves it to the finished list, then deletes a row by long press and
 * confirm. The other checks that tapping a row opens the editor with type 1 and the row's id, and
 * that the create button opens it with type 0.
 */
package com.selvizo.mvp.Activity.Schedule;

import android.content.Intent;
import android.widget.ListView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Home.HomeStandInTest;
import com.selvizo.mvp.Activity.Schedule.MulitScheduCreate.MulitScheduCreateActivity;
import com.haibin.calendarview.CalendarView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** The schedule (nothing in the app opens it): the chosen day's lists, mark done, delete, create. */
public class ScheduleActivityTest extends HomeStandInTest {

    private ScheduleActivity screen;
    private ListView undone, finished;

    private void open() {
        screen = Robolectric.buildActivity(ScheduleActivity.class).setup().get();
        undone = screen.findViewById(R.id.list_schedule);
        finished = screen.findViewById(R.id.list_unschedule);
        // The adapter is null until the day's data arrives, so it is checked before its count.
        waitFor(() -> undone.getAdapter() != null && undone.getAdapter().getCount() == 2);
    }

    @Test
    public void dayListsAndMarksThenMarkDoneAndDelete() {
        open();
        assertEquals(2, finished.getAdapter().getCount());
        // Two days carry scheme marks on the calendar.
        assertEquals(2, ((CalendarView) screen.findViewById(R.id.calendarView)).getSchemeDates().size());
        // The row's done icon moves it across: finished goes from 2 to 3 and undone from 2 to 1.
        row(undone, 0).findViewById(R.id.schedule_img_which).performClick();
        waitFor(() -> finished.getAdapter().getCount() == 3);
        assertEquals(1, undone.getAdapter().getCount());

        // The long-click listener is called directly for undone row 0; after the dialog is
        // confirmed, the test waits for the finished count to come back to 2.
        undone.getOnItemLongClickListener().onItemLongClick(undone, row(undone, 0), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> finished.getAdapter().getCount() == 2);
    }

    @Test
    public void rowsAndCreateOpenTheScheduleScreen() {
        open();
        undone.performItemClick(row(undone, 1), 1, 1);
        Intent edit = nextStarted(screen);
        assertEquals(MulitScheduCreateActivity.class.getName(), edit.getComponent().getClassName());
        // Type 1 opens an existing schedule; row 1 carries id 802.
        assertEquals(1, edit.getIntExtra("type", -1));
        assertEquals("802", edit.getStringExtra("scheduleId"));
        screen.findViewById(R.id.iv_tocreat).performClick();
        // The create button opens the same editor with type 0.
        assertEquals(0, nextStarted(screen).getIntExtra("type", -1));
    }
}
