/*
 * Opens the business type picker with nothing chosen. It checks that tapping the million row ends
 * the picker with RESULT_OK and with the id and name of that choice. start() comes from
 * QueryStandInTest, and the hidden iv_right shows that no earlier choice is marked.
 */
package com.selvizo.mvp.Activity.MoneySelect;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selvizo.R;
import com.selvizo.mvp.Activity.PerformanceQuery.QueryStandInTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The business type picker as MillionQueryFragment opens it, before anything was chosen. */
public class MoneySelectActivityTest extends QueryStandInTest {

    @Test
    public void theMillionChoiceGoesBack() {
        MoneySelectActivity screen = start(MoneySelectActivity.class);
        assertEquals(View.GONE, screen.findViewById(R.id.iv_right).getVisibility());
        screen.findViewById(R.id.rl_money_select).performClick();
        // No wait precedes these checks: the result is set and the screen finished on the click
        // itself.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("1", result.getStringExtra("moneyId"));
        assertEquals("百万以上（包含百万）", result.getStringExtra("moneyName"));
    }
}
