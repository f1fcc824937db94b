/*
 * Drives the detail list that the person chart opens, using dateType "2" for months of 2024, and
 * checks the title and the second period row.
 */
package com.selvizo.mvp.Activity.MPChart.MPChartDetail;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Web.ViewerStandInTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The detail rows as MPChartActivity opens them (uId, workPlaceId, dateType, dateStart, dateEnd). */
public class MPChartDetailActivityTest extends ViewerStandInTest {

    @Test
    public void monthDetailListsThePeriods() {
        MPChartDetailActivity screen = start(MPChartDetailActivity.class, "uId", "u100", "workPlaceId", "w1",
                "dateType", "2", "dateStart", "2024", "dateEnd", "2024");
        ListView list = screen.findViewById(R.id.lv_query_result);
        // The list has header views, so the row adapter is unwrapped from HeaderViewListAdapter
        // before it is counted.
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        waitFor(() -> rows.getCount() == 2);
        assertEquals("月明细", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        // Row index 1 is the second month, 2024-02, and its amount is shown with two decimals as
        // 80.00.
        View row = rows.getView(1, null, list);
        assertEquals("2024-02", ((TextView) row.findViewById(R.id.tv_result_name_team)).getText().toString());
        assertEquals("80.00", ((TextView) row.findViewById(R.id.tv_job_money_team)).getText().toString());
    }
}
