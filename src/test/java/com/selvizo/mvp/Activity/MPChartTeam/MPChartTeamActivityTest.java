/*
 * Drives the team chart with a user id, a day and tag "1": it waits for the chart data, checks the
 * title and that the second bar is 410.5, then checks that the people tab swaps the underline from
 * team to people.
 */
package com.selvizo.mvp.Activity.MPChartTeam;

import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.selvizo.R;
import com.selvizo.mvp.Web.ViewerStandInTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The team chart as TeamQueryResultActivity opens it (mUserId, day, tag). */
public class MPChartTeamActivityTest extends ViewerStandInTest {

    @Test
    public void teamChartThenThePersonTab() {
        MPChartTeamActivity screen = start(MPChartTeamActivity.class, "mUserId", "u100", "day", "2024-03-01", "tag", "1");
        CombinedChart chart = screen.findViewById(R.id.combineChart_team);
        waitFor(() -> chart.getData() != null);
        assertEquals("报表", ((TextView) screen.findViewById(R.id.tv_title_team)).getText().toString());
        assertEquals(410.5f, chart.getData().getBarData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0f);

        // The people tab shows its underline and hides the team underline.
        screen.findViewById(R.id.rl_people).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_people_gang).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_team_gang).getVisibility());
    }
}
