/*
 * Opens the person result for one person, workplace and March range. It checks the title, the
 * first product row and the total, then follows the chart link, which must carry the same userId
 * into MPChartActivity.
 */
package com.selvizo.mvp.Activity.PerformanceQuery.PersonQueryResult;

import android.widget.ListView;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.MPChart.MPChartActivity;
import com.selvizo.mvp.Activity.PerformanceQuery.QueryStandInTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The person result as the host starts it (nothing in the app does). */
public class PersonQueryResultActivityTest extends QueryStandInTest {

    @Test
    public void productRowsAndTheWayToTheChart() {
        PersonQueryResultActivity screen = start(PersonQueryResultActivity.class, "workPlaceId", "wp11", "userId", "u1001",
                "workPlaceName", "上海浦东职场", "userIdName", "张伟", "startDate", "2024-03-01", "endDate", "2024-03-31");
        ListView list = screen.findViewById(R.id.lv_query_result);
        waitFor(() -> rows(list).getCount() == 2);
        // The title is the workplace name and the person's name joined by one space.
        assertEquals("上海浦东职场 张伟", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("稳盈一号", ((TextView) row(list, 0).findViewById(R.id.tv_result_name)).getText().toString());
        assertEquals("合计：150.00万", ((TextView) screen.findViewById(R.id.bt_total_job)).getText().toString());

        screen.findViewById(R.id.rl_goto_chart).performClick();
        assertEquals("u1001", next(screen, MPChartActivity.class).getStringExtra("userId"));
    }
}
