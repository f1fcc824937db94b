/*
 * Starts the news search with no extras and pages from four to eight rows. It then types a query
 * containing a space and a plus sign, and checks that both are stripped and that the list restarts
 * at a single page of four rows. Tapping the cancel text closes the screen.
 */
package com.selvizo.mvp.Activity.Industry.IndustrySearch;

import android.widget.EditText;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Home.HomeStandInTest;
import com.nx.viewlibrary.customlistview.RefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Keyword search of the news, opened from the search icon of "金融圈" (no extras). */
public class IndustrySearchActivityTest extends HomeStandInTest {

    @Test
    public void typingSearchesFromPageOneAndCancelCloses() {
        IndustrySearchActivity screen = Robolectric.buildActivity(IndustrySearchActivity.class).setup().get();
        RefreshListView list = screen.findViewById(R.id.rlv_industry_search);
        waitFor(() -> rows(list) == 4);
        loadMore(list);
        waitFor(() -> rows(list) == 8);
        EditText box = screen.findViewById(R.id.et_search);
        box.setText("增值税 +");
        // The space and the plus sign are removed as the text is set.
        assertEquals("增值税", box.getText().toString());
        // A count back at four shows that the new query loaded page one instead of appending to
        // the eight rows.
        waitFor(() -> rows(list) == 4);
        screen.findViewById(R.id.ll_search_text).performClick();
        assertTrue(screen.isFinishing());
    }
}
