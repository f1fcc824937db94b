/*
 * Opens the year range dialog on a bare activity with years 2018 to 2020. It checks that
 * confirming with a start year after the end year is refused with a toast while the dialog stays
 * open, and that a valid choice reaches the listener and closes the dialog.
 */
package com.selvizo.mvp.UI.YearYearDialog;

import android.app.Activity;

import com.contrarywind.view.WheelView;
import com.selvizo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The year range dialog as MPChartActivity opens it (2018 to the current year). */
@RunWith(RobolectricTestRunner.class)
public class YearYearDialogTest {

    @Test
    public void aStartAfterTheEndIsRefused() {
        final String[] chosen = new String[2];
        YearYearDialog dialog = new YearYearDialog(Robolectric.buildActivity(Activity.class).setup().get());
        dialog.setDateRange("2018", "2020", "2020").setOnCompleteListener((start, end) -> {
            chosen[0] = start;
            chosen[1] = end;
        });
        dialog.show();
        WheelView start = dialog.findViewById(R.id.start_year);
        WheelView end = dialog.findViewById(R.id.end_year);
        // Of the items 2018, 2019 and 2020, index 2 is 2020. The expected refusal implies the end
        // wheel still sits on an earlier year.
        start.setCurrentItem(2);
        dialog.findViewById(R.id.tv_select).performClick();
        assertEquals("开始时间必须小于结束时间", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // Moving the end wheel to index 2 gives 2020 to 2020, which must be accepted, so equal
        // years count as a valid range.
        end.setCurrentItem(2);
        dialog.findViewById(R.id.tv_select).performClick();
        assertEquals("2020", chosen[0]);
        assertEquals("2020", chosen[1]);
        assertFalse(dialog.isShowing());
    }
}
