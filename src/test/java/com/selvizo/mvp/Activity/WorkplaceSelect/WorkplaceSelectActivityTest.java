/*
 * Walks the two-level workplace picker. The first screen lists companies, and tapping one passes
 * that company's workplaces to SecondSelectActivity as a serializable beanList. The pick made
 * there becomes the result intent. Feeding that result back into the first screen makes it finish
 * with the same workPlaceId, which is what a caller starting it for result receives.
 */
package com.selvizo.mvp.Activity.WorkplaceSelect;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.PerformanceQuery.QueryStandInTest;
import com.selvizo.mvp.Activity.WorkplaceSelect.SecondSelect.SecondSelectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The workplace pickers as the query screens open them (forResult, the current workPlaceId). */
public class WorkplaceSelectActivityTest extends QueryStandInTest {

    @Test
    public void companyThenWorkplaceGoesBackToTheCaller() {
        WorkplaceSelectActivity screen = start(WorkplaceSelectActivity.class, "workPlaceId", "wp12");
        ListView list = screen.findViewById(R.id.lv_work_place);
        waitFor(() -> rows(list).getCount() == 3);
        // The third company row hides its right arrow.
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.iv_right).getVisibility());

        row(list, 0).performClick();
        Intent request = next(screen, SecondSelectActivity.class);
        assertEquals(2, ((List<?>) request.getSerializableExtra("beanList")).size());
        // The second screen is built from the recorded request, so it sees exactly the extras the
        // first screen sent.
        SecondSelectActivity second = Robolectric.buildActivity(SecondSelectActivity.class, request).setup().get();
        ListView places = second.findViewById(R.id.lv_work_place);
        assertEquals(View.VISIBLE, row(places, 1).findViewById(R.id.iv_right).getVisibility());
        row(places, 0).performClick();
        Intent picked = shadowOf(second).getResultIntent();
        assertEquals("wp11", picked.getStringExtra("workPlaceId"));
        assertEquals("上海浦东职场", picked.getStringExtra("workPlaceName"));

        // receiveResult replays the picked intent as the activity result, as the system would on
        // return, and the first screen then finishes with it.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, picked);
        assertTrue(screen.isFinishing());
        assertEquals("wp11", shadowOf(screen).getResultIntent().getStringExtra("workPlaceId"));
    }
}
