/*
 * Opens the people list with a person type and a workplace id, waits for its adapter, and lays the
 * RecyclerView out so that rows exist as children. It then checks the first name, the end-of-list
 * row, and that tapping the second row starts the person detail screen with that person's id.
 */
package com.selvizo.mvp.Activity.PersonQuery.PersonList;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.PerformanceQuery.QueryStandInTest;
import com.selvizo.mvp.Activity.PersonQuery.PersonInfo.PersonInfoActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The people list as PersonQueryMainActivity opens it. */
public class PersonListActivityTest extends QueryStandInTest {

    @Test
    public void aPersonOpensTheirDetailWithTheQuery() {
        PersonListActivity screen = start(PersonListActivity.class, "personType", "2", "workPlaceId", "wp11");
        RecyclerView list = screen.findViewById(R.id.rl_person_list);
        waitFor(() -> list.getAdapter() != null);
        // RecyclerView creates child views only during layout, so without this step getChildAt
        // would return null.
        layout(list);
        assertEquals("张伟", ((TextView) list.getChildAt(0).findViewById(R.id.tv_person)).getText().toString());
        // The third child is cast straight to a TextView instead of being searched for tv_person,
        // so it is the no-more row rather than a person row.
        assertEquals("没有更多了", ((TextView) list.getChildAt(2)).getText().toString());

        // The second row's person id, u1002, is the one expected in the detail intent.
        list.getChildAt(1).performClick();
        Intent detail = next(screen, PersonInfoActivity.class);
        assertEquals("u1002", detail.getStringExtra("personId"));
    }
}
