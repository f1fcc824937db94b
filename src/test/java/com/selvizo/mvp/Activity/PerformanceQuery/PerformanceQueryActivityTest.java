/*
 * Tests the performance query host tab by tab. tab() grants the given permission codes, starts the
 * screen, drains the main looper and returns the view of the requested fragment. It sets the
 * screen field, so it must run first in every test. Each tab test fills in its fields with the
 * base class pickers: the workplace and money screens are answered with RESULT_OK, the date dialog
 * is confirmed and a person is picked from the popup. It then checks whether the query button is
 * clickable and reads the extras of the screen the query opens.
 */
package com.selvizo.mvp.Activity.PerformanceQuery;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.MPChart.MPChartActivity;
import com.selvizo.mvp.Activity.MoneySelect.MoneySelectActivity;
import com.selvizo.mvp.Activity.PerformanceQuery.BreedQuery.BreedQueryFragment;
import com.selvizo.mvp.Activity.PerformanceQuery.BreedQueryResult.BreedQueryResultActivity;
import com.selvizo.mvp.Activity.PerformanceQuery.JobQueryResult.JobQueryResultActivity;
import com.selvizo.mvp.Activity.PerformanceQuery.MillionQueryResult.MillionQueryResultActivity;
import com.selvizo.mvp.Activity.PerformanceQuery.TeamQuery.TeamQueryFragment;
import com.selvizo.mvp.Activity.PerformanceQuery.TeamQueryResult.TeamQueryResultActivity;
import com.selvizo.mvp.Activity.WorkplaceSelect.WorkplaceSelectActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** PerformanceQueryActivity as the host starts it (nothing in the app does), one test a tab. */
public class PerformanceQueryActivityTest extends QueryStandInTest {

    /**
     * Set by tab(); pickWorkplace and the assertions read it.
     */
    private PerformanceQueryActivity screen;

    /**
     * Codes are granted before the screen is created, because the grant decides which tabs exist.
     * Idling lets the fragment transactions run, so getFragments returns attached tabs with views.
     */
    private View tab(Class<? extends Fragment> type, String... codes) {
        grant(codes);
        screen = start(PerformanceQueryActivity.class);
        idle();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        // Reached when the granted codes did not produce a fragment of the wanted type.
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /**
     * Formats the day ago milliseconds before now as yyyy-MM-dd: day(0) is today and
     * day(24*60*60*1000) is yesterday.
     */
    private static String day(long ago) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() - ago));
    }

    /**
     * field must be a TextView, since its text is read back after the picker replies.
     */
    private void pickWorkplace(View field) {
        field.performClick();
        Intent request = answer(screen, WorkplaceSelectActivity.class, "workPlaceId", "wp11", "workPlaceName", "上海浦东职场");
        // The picker is started without a preselected workplaceId, and the reply sets the field's
        // text to the returned name.
        assertEquals(null, request.getStringExtra("workPlaceId"));
        assertEquals("上海浦东职场", ((TextView) field).getText().toString());
    }

    @Test
    public void onlyPermittedTabsWithTheirTitles() {
        tab(JobQueryFragment.class, "3", "5");
        TabLayout tabs = screen.findViewById(R.id.tl_switch);
        // Codes 3 and 5 yield exactly the workplace and million tabs, in that order.
        assertEquals(2, tabs.getTabCount());
        assertEquals("职场业绩", tabs.getTabAt(0).getText().toString());
        assertEquals("百万业绩", tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void personTabOpensTheChosenPersonsChart() {
        View tab = tab(PersonQueryFragment.class, "4");
        View query = tab.findViewById(R.id.person_query);
        pickWorkplace(tab.findViewById(R.id.et_person_select));
        tab.findViewById(R.id.et_date_start).performClick();
        confirmDate();
        ((EditText) tab.findViewById(R.id.et_person_name)).setText("张");
        // Workplace and date are set and a name has been typed, but no person has been picked yet,
        // so the query stays unclickable.
        assertFalse(query.isClickable());
        pickPerson(0);
        assertTrue(query.isClickable());

        query.performClick();
        Intent chart = next(screen, MPChartActivity.class);
        assertEquals("u1001", chart.getStringExtra("userId"));
        assertEquals("张伟", chart.getStringExtra("userIdName"));
        assertEquals("wp11", chart.getStringExtra("workPlaceId"));
        // The start date was confirmed without changes and equals today, so this field's picker
        // opens on the current day.
        assertEquals(day(0), chart.getStringExtra("startDate"));
    }

    @Test
    public void personTabDropsThePersonWhenTheNameIsEdited() {
        View tab = tab(PersonQueryFragment.class, "4");
        View query = tab.findViewById(R.id.person_query);
        EditText name = tab.findViewById(R.id.et_person_name);
        name.setText("张");
        pickPerson(0);
        assertTrue(query.isClickable());

        // Editing the name after picking drops the chosen person, so the tap below starts nothing.
        name.setText("李");
        query.performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void teamTabNeedsPersonAndDate() {
        View tab = tab(TeamQueryFragment.class, "8");
        View query = tab.findViewById(R.id.person_query);
        // The ll_yucheng section is hidden on the team tab.
        assertEquals(View.GONE, tab.findViewById(R.id.ll_yucheng).getVisibility());
        ((EditText) tab.findViewById(R.id.et_person_name)).setText("张");
        pickPerson(1);
        // A person is chosen but there is no date yet, so this tap must start nothing.
        query.performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        tab.findViewById(R.id.tv_date_start).performClick();
        confirmDate();
        assertTrue(query.isClickable());

        query.performClick();
        Intent result = next(screen, TeamQueryResultActivity.class);
        assertEquals("u1002", result.getStringExtra("userId"));
        assertEquals("张敏", result.getStringExtra("userIdName"));
        assertEquals("1", result.getStringExtra("isTeam"));
        // The team tab's start date picker opens on yesterday, so confirming it unchanged gives
        // day(one day).
        assertEquals(day(24 * 60 * 60 * 1000), result.getStringExtra("startDate"));
    }

    @Test
    public void breedTabOpensTheBreedResult() {
        View tab = tab(BreedQueryFragment.class, "9");
        ((EditText) tab.findViewById(R.id.et_person_name)).setText("张");
        pickPerson(0);
        tab.findViewById(R.id.tv_date_start).performClick();
        confirmDate();

        tab.findViewById(R.id.person_query).performClick();
        Intent result = next(screen, BreedQueryResultActivity.class);
        assertEquals("u1001", result.getStringExtra("userId"));
        // The breed tab's start date also defaults to yesterday.
        assertEquals(day(24 * 60 * 60 * 1000), result.getStringExtra("startDate"));
    }

    @Test
    public void jobTabNeedsAWorkplace() {
        View tab = tab(JobQueryFragment.class, "3");
        View query = tab.findViewById(R.id.job_query);
        // Unclickable until a workplace is picked, which the test name makes the requirement.
        assertFalse(query.isClickable());
        pickWorkplace(tab.findViewById(R.id.et_job_select));
        tab.findViewById(R.id.et_date_end).performClick();
        confirmDate();
        assertTrue(query.isClickable());

        query.performClick();
        Intent result = next(screen, JobQueryResultActivity.class);
        assertEquals("wp11", result.getStringExtra("workPlaceId"));
        assertEquals("上海浦东职场", result.getStringExtra("workPlaceName"));
        // The end date confirmed unchanged is today.
        assertEquals(day(0), result.getStringExtra("endDate"));
    }

    @Test
    public void millionTabNeedsTheBusinessType() {
        View tab = tab(MillionQueryFragment.class, "5");
        View query = tab.findViewById(R.id.million_query);
        pickWorkplace(tab.findViewById(R.id.et_million_select));
        // A workplace alone is not enough here; the query turns clickable only after
        // MoneySelectActivity returns a moneyId.
        assertFalse(query.isClickable());
        tab.findViewById(R.id.et_million_num).performClick();
        answer(screen, MoneySelectActivity.class, "moneyId", "1", "moneyName", "百万以上（包含百万）");
        assertTrue(query.isClickable());

        query.performClick();
        Intent result = next(screen, MillionQueryResultActivity.class);
        assertEquals("1", result.getStringExtra("moneyId"));
        assertEquals("wp11", result.getStringExtra("workPlaceId"));
    }
}
