/*
 * Drives the own-performance chart opened with a null identityCard: it checks the report title,
 * three bar entries with the second bar at 180 and the second line point at 18, and that the
 * quarter tab moves the underline from year to quarter.
 */
package com.selvizo.mvp.Activity.MPChart.MineMPChart;

import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.selvizo.R;
import com.selvizo.mvp.Web.ViewerStandInTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** My performance chart as IndividualPerformanceActivity opens it (identityCard, unset there). */
public class MineMPChartActivityTest extends ViewerStandInTest {

    @Test
    public void chartShowsTheReportAndTheTabsSwitchPeriod() {
        // The key is passed with a null value, matching the caller, which leaves the id unset.
        MineMPChartActivity screen = start(MineMPChartActivity.class, "identityCard", null);
        CombinedChart chart = screen.findViewById(R.id.combineChart);
        // The chart data arrives asynchronously, so the test waits until it is non-null before it
        // reads any entries.
        waitFor(() -> chart.getData() != null);
        assertEquals("2018业绩报表", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(3, chart.getData().getBarData().getDataSetByIndex(0).getEntryCount());
        assertEquals(180f, chart.getData().getBarData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0f);
        assertEquals(18f, chart.getData().getLineData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0f);

        // The quarter tab shows its own underline and hides the year underline.
        screen.findViewById(R.id.rl_quarter).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_quarter_gang).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_year_gang).getVisibility());
    }
}
