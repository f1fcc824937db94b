/*
 * Checks the honour wall list. The personal ranking loads four rows by default. Choosing the
 * workplace ranking and then a criterion reloads it with three rows that show a different set of
 * fields.
 */
package com.selvizo.mvp.Activity.WallFame;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.StandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** The honour wall as ToolFragment opens it (no extras). */
public class WallFameActivityTest extends StandInTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Builds a fresh row view from the adapter at the header-adjusted index instead of reading an
     * attached child, so it also works for rows that are not on screen.
     */
    private static View row(ListView list, int i) {
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    @Test
    public void personalAndWorkplaceListsRankTheirRows() {
        WallFameActivity wall = Robolectric.buildActivity(WallFameActivity.class).setup().get();
        ListView list = wall.findViewById(R.id.lv_wallfame);
        // The data-row count leaves out headers and footers; 4 is the size of the stubbed personal
        // ranking.
        waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 4);
        assertEquals("王晓明", text(row(list, 0), R.id.tv_one_name));
        assertEquals("北京第一工作室", text(row(list, 0), R.id.tv_message));
        // The fourth row shows its rank as text and hides the second-place field.
        assertEquals("NO.4", text(row(list, 3), R.id.tv_level));
        assertEquals(View.GONE, row(list, 3).findViewById(R.id.tv_second_level).getVisibility());

        // The ranking type and then the criterion are both clicked, and only after both is the
        // three-row list expected.
        wall.findViewById(R.id.ll_workplace_ranking).performClick();
        wall.findViewById(R.id.standard_performance).performClick();
        waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 3);
        assertEquals("北京第一工作室", text(row(list, 0), R.id.tv_one_name));
        // Workplace rows hide the message line, and the second row hides its picture.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_message).getVisibility());
        assertEquals("上海浦东工作室", text(row(list, 1), R.id.tv_second_name));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.iv_second_picture).getVisibility());
    }
}
