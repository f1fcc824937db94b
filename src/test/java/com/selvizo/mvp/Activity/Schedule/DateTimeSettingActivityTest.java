/*
 * Registers the test on the default EventBus to catch the DateTimeEvent that the date and time
 * page posts when finished. It checks that the event carries back the from tag, the full date and
 * the time range given in the intent. A reversed range is refused with a toast and leaves the page
 * open.
 */
package com.selvizo.mvp.Activity.Schedule;

import android.content.Intent;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Home.HomeStandInTest;
import com.selvizo.mvp.Activity.Schedule.DateTimeSetting.DateTimeSettingActivity;
import com.selvizo.mvp.Event.DateTimeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The date and time page, opened from the schedule screen: finish hands the choice back by event. */
public class DateTimeSettingActivityTest extends HomeStandInTest {

    /**
     * Set by onEvent; it stays null if no event arrives.
     */
    private DateTimeEvent received;

    /**
     * EventBus delivers to this public subscriber method only while the test is registered.
     */
    @Subscribe
    public void onEvent(DateTimeEvent event) {
        received = event;
    }

    /**
     * Builds the page as the schedule editor would: a short date to show, the full date, a
     * start-end time string, type 1, and the from tag that comes back in the event.
     */
    private DateTimeSettingActivity open(String time) {
        Intent intent = new Intent().putExtra("date_show", "3月5日").putExtra("date", "2024年3月5日")
                .putExtra("time", time).putExtra("type", 1).putExtra("from", "MulitScheduCreateActivity");
        return Robolectric.buildActivity(DateTimeSettingActivity.class, intent).setup().get();
    }

    @Test
    public void finishHandsTheRangeBack() {
        EventBus.getDefault().register(this);
        DateTimeSettingActivity screen = open("09:00-10:00");
        // The start label shows the part of the time string before the dash.
        assertEquals("09:00", ((TextView) screen.findViewById(R.id.tv_start_time)).getText().toString());
        screen.findViewById(R.id.tv_schedule_finish).performClick();
        // Unregistering right after the click leaves the default bus with no reference to this
        // test; EventBus's default posting mode delivered the event during the click.
        EventBus.getDefault().unregister(this);
        assertTrue(screen.isFinishing());
        assertEquals("MulitScheduCreateActivity", received.getFrom());
        assertEquals("2024年3月5日", received.getDate());
        assertEquals("09:00-10:00", received.getTime());
    }

    @Test
    public void startAfterEndIsRefused() {
        // 11:00-10:00 starts after it ends, so finish shows the toast and keeps the page open.
        DateTimeSettingActivity screen = open("11:00-10:00");
        screen.findViewById(R.id.tv_schedule_finish).performClick();
        assertEquals("开始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
