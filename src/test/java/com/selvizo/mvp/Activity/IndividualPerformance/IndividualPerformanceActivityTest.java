/*
 * Checks the personal performance screen as started with no extras through ViewerStandInTest's
 * start. It waits for two rows, then checks the month header, the name, the task figures and the
 * first row's address. It then switches to the assessment period and checks the changed labels,
 * the period line and the hidden month picker. Finally it taps the chart and expects the chart
 * screen to start.
 */
package com.selvizo.mvp.Activity.IndividualPerformance;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.MPChart.MineMPChart.MineMPChartActivity;
import com.selvizo.mvp.Web.ViewerStandInTest;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Personal performance as MineFragment opens it (no extras). */
public class IndividualPerformanceActivityTest extends ViewerStandInTest {

    /**
     * Reads the text of a TextView on the given screen by id.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void monthThenAssessmentPeriodThenMyChart() {
        IndividualPerformanceActivity screen = start(IndividualPerformanceActivity.class);
        ListView rows = screen.findViewById(R.id.lv_individual_performance);
        // Two rows means the month's data has arrived.
        waitFor(() -> rows.getAdapter().getCount() == 2);
        // The header shows the current month in the yyyy年MM月 pattern, so the expected value is
        // computed from today rather than fixed.
        assertEquals(new SimpleDateFormat("yyyy年MM月").format(new Date()), text(screen, R.id.tv_chose_data));
        assertEquals("王晓明", text(screen, R.id.tv_name));
        assertEquals("本月任务", text(screen, R.id.tv_task_month));
        assertEquals("50.00万", text(screen, R.id.tv_task_results));
        assertEquals("未完成任务", text(screen, R.id.tv_task_unfinished));
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("北京国贸职场", ((TextView) row.findViewById(R.id.tv_address)).getText().toString());

        // Switching to the assessment period changes the figures; the wait ends when the period
        // line appears.
        screen.findViewById(R.id.ll_month_assessment).performClick();
        waitFor(() -> screen.findViewById(R.id.tv_jidu_time).getVisibility() == View.VISIBLE);
        assertEquals("本次考核期： 2024年01月-2024年06月", text(screen, R.id.tv_jidu_time));
        assertEquals("考核期任务", text(screen, R.id.tv_task_month));
        assertEquals("已超出任务", text(screen, R.id.tv_task_unfinished));
        // The month picker is hidden in period mode.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_chose_data).getVisibility());

        screen.findViewById(R.id.rel_chart).performClick();
        // There is no wait here, so the chart tap must start MineMPChartActivity at once, and the
        // next started intent is read directly.
        assertEquals(MineMPChartActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
