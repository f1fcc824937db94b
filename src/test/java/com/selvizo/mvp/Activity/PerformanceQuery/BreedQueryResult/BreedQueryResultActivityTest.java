/*
 * Opens the breed result with a person id, start date and name, then waits for two rows. It checks
 * the title, the order count summary and a row's name. Tapping the first row must open the team
 * result for that row's person with isTeam "1".
 */
package com.selvizo.mvp.Activity.PerformanceQuery.BreedQueryResult;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.PerformanceQuery.QueryStandInTest;
import com.selvizo.mvp.Activity.PerformanceQuery.TeamQueryResult.TeamQueryResultActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The breed result as BreedQueryFragment opens it. */
public class BreedQueryResultActivityTest extends QueryStandInTest {

    @Test
    public void summaryAndARowOpensThatPersonsTeam() {
        BreedQueryResultActivity screen = start(BreedQueryResultActivity.class, "userId", "u1001", "startDate", "2024-03-01",
                "userIdName", "张伟");
        ListView list = screen.findViewById(R.id.lv_query_result_team);
        // rows() unwraps the header-view adapter, so 2 counts data rows only, without the list's
        // header and footer.
        waitFor(() -> rows(list).getCount() == 2);
        assertEquals("育成业绩", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("9单", ((TextView) screen.findViewById(R.id.tv_num)).getText().toString());
        assertEquals("孙丽", ((TextView) row(list, 1).findViewById(R.id.tv_result_name_team)).getText().toString());

        // row() builds a fresh row view from the wrapped adapter, and clicking that view alone
        // must start the next screen.
        row(list, 0).performClick();
        Intent team = next(screen, TeamQueryResultActivity.class);
        assertEquals("u3001", team.getStringExtra("userId"));
        assertEquals("1", team.getStringExtra("isTeam"));
    }
}
