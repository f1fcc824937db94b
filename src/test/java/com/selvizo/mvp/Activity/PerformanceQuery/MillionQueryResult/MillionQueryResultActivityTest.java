/*
 * Opens the million result with only a workplace and a business type, and no person or dates. It
 * checks the title, a row's name, the workplace shown in that row, and the total line.
 */
package com.selvizo.mvp.Activity.PerformanceQuery.MillionQueryResult;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.PerformanceQuery.QueryStandInTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The million result as MillionQueryFragment opens it (no person chosen). */
public class MillionQueryResultActivityTest extends QueryStandInTest {

    @Test
    public void salesRowsWithTheirWorkplace() {
        // userId and both dates are passed empty; moneyId "1" is the chosen business type.
        MillionQueryResultActivity screen = start(MillionQueryResultActivity.class, "userId", "", "workPlaceId", "wp11",
                "workPlaceName", "上海浦东职场", "startDate", "", "endDate", "", "moneyId", "1");
        ListView list = screen.findViewById(R.id.lv_query_result);
        waitFor(() -> rows(list).getCount() == 2);
        assertEquals("上海浦东职场", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        View row = row(list, 1);
        assertEquals("王强", ((TextView) row.findViewById(R.id.tv_result_name)).getText().toString());
        // The tv_time_entry column holds each salesperson's own workplace, which can differ from
        // the queried one.
        assertEquals("杭州西湖职场", ((TextView) row.findViewById(R.id.tv_time_entry)).getText().toString());
        assertEquals("合计：380.00万", ((TextView) screen.findViewById(R.id.bt_total_job)).getText().toString());
    }
}
