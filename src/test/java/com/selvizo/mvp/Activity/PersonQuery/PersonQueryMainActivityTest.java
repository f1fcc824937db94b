/*
 * Drives the people query screen down its two paths. A type chosen from the dialog, a typed name
 * and a picked person open the person detail directly. A workplace chosen alone, through the
 * workplace picker, opens the people list instead. Each test fills the inputs, presses the query
 * button and reads the extras of the next started activity.
 */
package com.selvizo.mvp.Activity.PersonQuery;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.PerformanceQuery.QueryStandInTest;
import com.selvizo.mvp.Activity.PersonQuery.PersonInfo.PersonInfoActivity;
import com.selvizo.mvp.Activity.PersonQuery.PersonList.PersonListActivity;
import com.selvizo.mvp.Activity.WorkplaceSelect.WorkplaceSelectActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The people query as the host starts it (nothing in the app does). */
public class PersonQueryMainActivityTest extends QueryStandInTest {

    @Test
    public void aPersonOfTheChosenTypeOpensTheirDetail() {
        PersonQueryMainActivity screen = start(PersonQueryMainActivity.class);
        // Before any input is given, the query button is disabled.
        assertFalse(screen.findViewById(R.id.bt_query).isEnabled());
        screen.findViewById(R.id.query_type).performClick();
        ListView types = ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog_list);
        // Dialog position 1 shows the in-office label here and later travels as personType "1", so
        // the list position is the type value sent on.
        types.performItemClick(null, 1, 1);
        assertEquals("在职", ((TextView) screen.findViewById(R.id.query_type)).getText().toString());

        ((EditText) screen.findViewById(R.id.et_name)).setText("张");
        // The button is enabled only after a person is picked, so picking is what unlocks the
        // direct path to the detail screen.
        pickPerson(1);
        assertTrue(screen.findViewById(R.id.bt_query).isEnabled());
        screen.findViewById(R.id.bt_query).performClick();
        Intent detail = next(screen, PersonInfoActivity.class);
        assertEquals("u1002", detail.getStringExtra("personId"));
        assertEquals("1", detail.getStringExtra("personType"));
    }

    @Test
    public void aWorkplaceAloneOpensTheList() {
        PersonQueryMainActivity screen = start(PersonQueryMainActivity.class);
        screen.findViewById(R.id.tv_job).performClick();
        // The picker's result is fed back with the workplace id and name that the label and the
        // list intent then show.
        answer(screen, WorkplaceSelectActivity.class, "workPlaceId", "wp21", "workPlaceName", "北京朝阳职场");
        assertEquals("北京朝阳职场", ((TextView) screen.findViewById(R.id.tv_job)).getText().toString());

        screen.findViewById(R.id.bt_query).performClick();
        Intent list = next(screen, PersonListActivity.class);
        assertEquals("wp21", list.getStringExtra("workPlaceId"));
        // No type was chosen in this test, so the list receives personType "0".
        assertEquals("0", list.getStringExtra("personType"));
    }
}
