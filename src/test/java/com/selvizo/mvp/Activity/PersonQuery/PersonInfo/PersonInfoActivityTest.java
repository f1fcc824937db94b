/*
 * Checks a person's detail list, which interleaves section titles with key/value rows in one
 * RecyclerView. The first test waits for eight items, lays the list out and reads titles and
 * values by position. The second gives empty sections and expects a single no-data item.
 */
package com.selvizo.mvp.Activity.PersonQuery.PersonInfo;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.PerformanceQuery.QueryStandInTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** A person's detail as PersonQueryMainActivity and PersonListActivity open it. */
public class PersonInfoActivityTest extends QueryStandInTest {

    /**
     * Children exist only after layout(), so callers must lay the list out first. The index counts
     * laid-out children, which match positions only while all items fit in the laid-out height.
     */
    private static String text(RecyclerView list, int i, int id) {
        return ((TextView) list.getChildAt(i).findViewById(id)).getText().toString();
    }

    @Test
    public void titledSectionsOfKeysAndValues() {
        PersonInfoActivity screen = start(PersonInfoActivity.class, "personType", "0", "workPlaceId", "", "personId", "u1001");
        RecyclerView list = screen.findViewById(R.id.rl_person_info);
        // Eight items are the title at 0, four personal rows at 1 to 4, the workplace title at 5,
        // and two workplace rows at 6 and 7.
        waitFor(() -> list.getAdapter().getItemCount() == 8);
        layout(list);
        assertEquals("个人信息", text(list, 0, R.id.tv_key));
        assertEquals("工号", text(list, 2, R.id.tv_key));
        assertEquals("A1001", text(list, 2, R.id.tv_value));
        assertEquals("职场信息", text(list, 5, R.id.tv_key));
        assertEquals("上海浦东职场", text(list, 6, R.id.tv_value));
    }

    @Test
    public void noRowsLeavesTheEmptyView() throws Exception {
        answerWith("performance/user-info", "{\"resCode\":\"0000\",\"resMsg\":\"\",\"data\":{\"personInfo\":[],\"personWork\":[]}}");
        // Started with only a personId, without personType or workPlaceId.
        PersonInfoActivity screen = start(PersonInfoActivity.class, "personId", "u9");
        RecyclerView list = screen.findViewById(R.id.rl_person_info);
        // Waits for the loading dialog to close, since an item count alone cannot tell a list
        // still loading from an empty one.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Two empty sections produce one item, the no-data row.
        assertEquals(1, list.getAdapter().getItemCount());
        layout(list);
        assertEquals("暂无查询结果", text(list, 0, R.id.tv_nodata));
    }
}
