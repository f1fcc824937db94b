/*
 * Tests the experience-centre booking screen, which lists days as header tabs and each day's
 * activities as rows from trade/subscribe. A booking needs a day, then an activity whose popup
 * offers a time grid and a category grid. Confirming the popup checks the row and enables tv_ok,
 * which starts PerfectSubscribeActivity with the chosen day, holding only the picked activity, as
 * the serializable "data" extra. A failed answer shows an empty-state text, and an answer with no
 * days leaves an empty list while the screen stays open.
 */
package com.selvizo.mvp.Activity.experience;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Home.HomeStandInTest;
import com.selvizo.mvp.Activity.experience.PerfectSubscribe.PerfectSubscribeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Booking at the experience centre, opened from the home shortcut (no extras). */
public class ExperienceCenterActivityTest extends HomeStandInTest {

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    @Test
    public void pickingADayAnActivityATimeAndACategoryLeadsToTheBookingForm() {
        ExperienceCenterActivity screen = Robolectric.buildActivity(ExperienceCenterActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.lv_experience);
        waitFor(() -> rows(list) == 2);
        // The day tabs live in the list's header views, so inHeaders looks them up there instead
        // of calling findViewById on the screen.
        assertEquals("今天", text(inHeaders(list, R.id.tv_weekname1)));
        assertEquals("增值税/个税", text(row(list, 1).findViewById(R.id.tv_activity_catogray)));
        // Confirm starts disabled and stays so until an activity is fully picked.
        assertFalse(screen.findViewById(R.id.tv_ok).isEnabled());

        // Selecting the second day turns its label black and swaps the rows for that day's
        // activities.
        inHeaders(list, R.id.layout_data2).performClick();
        assertEquals(Color.BLACK, ((TextView) inHeaders(list, R.id.tv_weekname2)).getCurrentTextColor());
        assertEquals("电子税务局演示", text(row(list, 1).findViewById(R.id.tv_activity_name)));

        row(list, 1).performClick();
        // The activity choices come up in a PopupWindow, found as the application's latest popup.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        GridView times = popup.findViewById(R.id.gridview_time);
        // Each grid cell is built by its adapter and clicked through its shared button; index 0 is
        // the first time slot and, below, the first category.
        times.getAdapter().getView(0, null, times).findViewById(R.id.bt_common_shape).performClick();
        GridView categories = popup.findViewById(R.id.gridview_catogray);
        categories.getAdapter().getView(0, null, categories).findViewById(R.id.bt_common_shape).performClick();
        popup.findViewById(R.id.tv_sure).performClick();
        assertTrue(((CheckBox) row(list, 1).findViewById(R.id.cb_select)).isChecked());
        assertTrue(screen.findViewById(R.id.tv_ok).isEnabled());

        screen.findViewById(R.id.tv_ok).performClick();
        Intent form = nextStarted(screen);
        assertEquals(PerfectSubscribeActivity.class.getName(), form.getComponent().getClassName());
        // The day that is sent holds just the one picked activity, with t5 and c4 as its first
        // time and category.
        ExperienceCenterBean.DataBean.ConsultBean day = (ExperienceCenterBean.DataBean.ConsultBean) form.getSerializableExtra("data");
        assertEquals("明天", day.getWeekName());
        assertEquals(1, day.getActivitys().size());
        assertEquals("t5", day.getActivitys().get(0).getTimes().get(0).getTimeId());
        assertEquals("c4", day.getActivitys().get(0).getCategory().get(0).getCategroyId());
    }

    @Test
    public void failedAnswerShowsTheEmptyState() throws Exception {
        // With resCode 1801 and null data, the wait is on tv_content, which exists only once the
        // empty state is shown; its text is the screen's own, not resMsg.
        answerWith("trade/subscribe", "{\"resCode\":\"1801\",\"resMsg\":\"暂无可预约活动\",\"data\":null}");
        ExperienceCenterActivity screen = Robolectric.buildActivity(ExperienceCenterActivity.class).setup().get();
        waitFor(() -> screen.findViewById(R.id.tv_content) != null);
        assertEquals("体验活动不存在", text(screen.findViewById(R.id.tv_content)));
    }

    @Test
    public void anAnswerWithoutDaysShowsAnEmptyList() throws Exception {
        answerWith("trade/subscribe", "{\"resCode\":\"0000\",\"resMsg\":\"\",\"data\":{\"explorationImgUrl\":\"\",\"consult\":[]}}");
        ExperienceCenterActivity screen = Robolectric.buildActivity(ExperienceCenterActivity.class).setup().get();
        // With no days, the loading dialog is expected to be shown and then dismissed, and waiting
        // for that makes the zero-row check run after the answer has been handled.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, rows(screen.findViewById(R.id.lv_experience)));
        assertFalse(screen.isFinishing());
    }
}
