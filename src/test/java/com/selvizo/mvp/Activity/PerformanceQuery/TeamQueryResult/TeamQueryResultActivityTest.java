/*
 * Checks the team result screen. With the default answer, the first row leads one team level down,
 * the second row leads to a person chart, and the chart link opens the team chart with tag "1". A
 * replaced answer whose row has no isTeam field must still show that row. Closing from a second
 * stacked result screen must finish the first one as well.
 */
package com.selvizo.mvp.Activity.PerformanceQuery.TeamQueryResult;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.MPChart.MPChartActivity;
import com.selvizo.mvp.Activity.MPChartTeam.MPChartTeamActivity;
import com.selvizo.mvp.Activity.PerformanceQuery.QueryStandInTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The team result as TeamQueryFragment opens it. */
public class TeamQueryResultActivityTest extends QueryStandInTest {

    @Test
    public void rowsOpenTheNextLevelOrAChart() {
        TeamQueryResultActivity screen = start(TeamQueryResultActivity.class, "userId", "u1001", "startDate", "2024-03-01",
                "userIdName", "张伟", "isTeam", "1");
        ListView list = screen.findViewById(R.id.lv_query_result_team);
        // Two rows from the default answer; rows() excludes the list's header and footer.
        waitFor(() -> rows(list).getCount() == 2);
        assertEquals("团队业绩", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        // The headcount line reads 开单人力：, a space, the number and 人.
        assertEquals("开单人力： 5人", ((TextView) screen.findViewById(R.id.tv_num_person_team)).getText().toString());

        // A team row opens another TeamQueryResultActivity for that member, with isTeam going from
        // "1" to "2".
        row(list, 0).performClick();
        Intent team = next(screen, TeamQueryResultActivity.class);
        assertEquals("u2001", team.getStringExtra("userId"));
        assertEquals("2", team.getStringExtra("isTeam"));
        // A non-team row opens the person chart. Its endDate equals the start date this screen was
        // given.
        row(list, 1).performClick();
        Intent chart = next(screen, MPChartActivity.class);
        assertEquals("u2002", chart.getStringExtra("userId"));
        assertEquals("2024-03-01", chart.getStringExtra("endDate"));
        screen.findViewById(R.id.team_checkchart).performClick();
        assertEquals("1", next(screen, MPChartTeamActivity.class).getStringExtra("tag"));
    }

    @Test
    public void aRowWithoutIsTeamIsShown() throws Exception {
        // The single list entry has no isTeam field, and the screen must still show the row with
        // its name.
        answerWith("yeji/team-yeji", "{\"resCode\":\"0000\",\"resMsg\":\"\",\"data\":{\"tag\":\"1\",\"username\":\"张伟\",\"list\":["
                + "{\"uId\":\"u2001\",\"username\":\"李娜\",\"level\":\"经理\",\"number\":\"7\",\"teamNum\":\"3\"}]}}");
        TeamQueryResultActivity screen = start(TeamQueryResultActivity.class, "userId", "u1001", "startDate", "2024-03-01", "isTeam", "1");
        ListView list = screen.findViewById(R.id.lv_query_result_team);
        waitFor(() -> rows(list).getCount() == 1);
        assertEquals("李娜", ((TextView) row(list, 0).findViewById(R.id.tv_result_name_team)).getText().toString());
    }

    @Test
    public void theCloseIconClosesEveryResultScreen() {
        // Two screens are stacked to show that the close reaches an earlier result screen, not
        // just the one tapped.
        TeamQueryResultActivity first = start(TeamQueryResultActivity.class, "userId", "u1001", "startDate", "2024-03-01", "isTeam", "1");
        TeamQueryResultActivity second = start(TeamQueryResultActivity.class, "userId", "u2001", "startDate", "2024-03-01", "isTeam", "2");
        second.findViewById(R.id.ll_img_title).performClick();
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
    }
}
