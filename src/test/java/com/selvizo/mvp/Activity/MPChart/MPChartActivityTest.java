/*
 * Drives the person chart screen, which the person query and team result rows open. The first test
 * passes a work place, a date range and no rangePosition: the range reads month, the date reads
 * the current year, and the chart's second bar and line entries are 80 and 10. It then checks that
 * the detail intent carries the user id, dateType "2" and the year. The second test passes
 * rangePosition 3, which shows day, and checks that the date dialog writes the current year and
 * month.
 */
package com.selvizo.mvp.Activity.MPChart;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.selvizo.R;
import com.selvizo.mvp.Activity.MPChart.MPChartDetail.MPChartDetailActivity;
import com.selvizo.mvp.Web.ViewerStandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** A person's chart, opened by the person query and by a team result row. */
public class MPChartActivityTest extends ViewerStandInTest {

    /**
     * Same text reader as in the other screen tests; a non-TextView id fails the cast.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void personQueryChartShowsTotalsAndOpensTheDetail() {
        MPChartActivity screen = start(MPChartActivity.class, "userId", "u100", "workPlaceId", "w1",
                "workPlaceName", "北京国贸职场", "startDate", "2024-01-01", "endDate", "2024-03-31", "userIdName", "王晓明");
        // A total of 27 shows that the report has arrived before the other fields are compared.
        waitFor(() -> "27".equals(text(screen, R.id.tv_number)));
        // The year comes from the device clock, so the expected date follows the current year
        // rather than the 2024 dates in the extras.
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        assertEquals("北京国贸职场 王晓明", text(screen, R.id.tv_title));
        assertEquals("215.50", text(screen, R.id.tv_gmyj));
        assertEquals("月", text(screen, R.id.tv_range));
        assertEquals(year, text(screen, R.id.tv_date));
        CombinedChart chart = screen.findViewById(R.id.combineChart);
        // Entry index 1 is the second period: bar value 80 and line value 10, compared exactly
        // with a delta of 0.
        assertEquals(80f, chart.getData().getBarData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0f);
        assertEquals(10f, chart.getData().getLineData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0f);

        screen.findViewById(R.id.rl_detail).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(MPChartDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("u100", detail.getStringExtra("uId"));
        // The month range goes to the detail screen as dateType "2", with the current year as
        // dateStart.
        assertEquals("2", detail.getStringExtra("dateType"));
        assertEquals(year, detail.getStringExtra("dateStart"));
    }

    @Test
    public void dayRangeIsPickedAsYearAndMonth() {
        // rangePosition 3 selects the day range, and the work place extras are empty strings.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MPChartActivity.class)
                .putExtra("userId", "u100").putExtra("rangePosition", 3).putExtra("workPlaceId", "")
                .putExtra("workPlaceName", "").putExtra("userIdName", "王晓明");
        MPChartActivity screen = Robolectric.buildActivity(MPChartActivity.class, intent).setup().get();
        waitFor(() -> "27".equals(text(screen, R.id.tv_number)));
        assertEquals("日", text(screen, R.id.tv_range));

        screen.findViewById(R.id.ll_date).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Pressing select closes the dialog and writes today's year and month, such as yyyy-MM,
        // into the date field.
        picker.findViewById(R.id.tv_select).performClick();
        assertFalse(picker.isShowing());
        assertEquals(new SimpleDateFormat("yyyy-MM").format(new Date()), text(screen, R.id.tv_date));
    }
}
