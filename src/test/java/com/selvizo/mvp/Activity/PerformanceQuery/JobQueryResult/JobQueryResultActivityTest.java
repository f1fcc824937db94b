/*
 * Checks the workplace result, opened with a workplace id and name and a March date range. The
 * first test reads the first page, the total and a row's name and status, then scrolls to the
 * bottom to append page 2 and show the no-more footer. The second replaces the list answer with a
 * failure code and expects its message as a toast and no rows.
 */
package com.selvizo.mvp.Activity.PerformanceQuery.JobQueryResult;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.PerformanceQuery.QueryStandInTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** The workplace result as JobQueryFragment opens it. */
public class JobQueryResultActivityTest extends QueryStandInTest {

    /**
     * Shared by both tests so they query the same workplace and range.
     */
    private JobQueryResultActivity open() {
        return start(JobQueryResultActivity.class, "workPlaceId", "wp11", "workPlaceName", "上海浦东职场",
                "startDate", "2024-03-01", "endDate", "2024-03-31");
    }

    @Test
    public void salespeopleRowsTotalAndTheNextPage() {
        JobQueryResultActivity screen = open();
        ListView list = screen.findViewById(R.id.lv_query_result);
        waitFor(() -> rows(list).getCount() == 2);
        assertEquals("上海浦东职场", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        // The total is shown with a 合计： prefix, a two-decimal amount and 万.
        assertEquals("合计：560.00万", ((TextView) screen.findViewById(R.id.bt_total_job)).getText().toString());
        View row = row(list, 1);
        assertEquals("李娜", ((TextView) row.findViewById(R.id.tv_result_name)).getText().toString());
        assertEquals("离职", ((TextView) row.findViewById(R.id.tv_status_post)).getText().toString());

        // Scrolled to the bottom: page 2 is appended, and being short it is the last one.
        ((AbsListView.OnScrollListener) list).onScroll(list, 1, 3, 4);
        ((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // onScroll with first 1, visible 3 and total 4 puts the end of the visible range at 1 + 3
        // = 4, the total, and the idle state then triggers the load. Four rows means page 2 added
        // two.
        waitFor(() -> rows(list).getCount() == 4);
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_nomore).getVisibility());
    }

    @Test
    public void aFailedAnswerShowsItsMessageAndNoRows() throws Exception {
        // A resCode other than "0000" with null data stands for a failed query.
        answerWith("performance/list", "{\"resCode\":\"3001\",\"resMsg\":\"查询失败\",\"data\":null}");
        JobQueryResultActivity screen = open();
        waitFor(() -> "查询失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed first page must leave the wrapped adapter empty.
        assertEquals(0, rows(screen.findViewById(R.id.lv_query_result)).getCount());
    }
}
