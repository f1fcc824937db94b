/*
 * Builds the result page for a graded paper from the same JSON the dh-exam/check-exam route
 * serves, passed with type 1 as the done list does. It checks the score and the ranking total. It
 * then checks that tapping a question cell starts TestSystemActivity at that question with the
 * paper id, and that the check button starts it at the first question.
 */
package com.selvizo.mvp.Activity.ActivityTestSystem;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.ActivityTestSystem.ActivityFinishTest.FinishTestActivity;
import com.selvizo.mvp.Activity.Home.HomeStandInTest;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A graded paper's result page (from the done list: type 1, item = the dh-exam/check-exam data). */
public class FinishTestActivityTest extends HomeStandInTest {

    @Test
    public void aGradedPaperShowsItsScoreAndOpensTheAnswers() throws Exception {
        // The path is relative to the working directory the test runs in. The page gets the same
        // data the server route would give.
        String json = new String(Files.readAllBytes(Paths.get("stubs/server/data/dh-exam_check-exam.json")), StandardCharsets.UTF_8);
        PapersBean.DataBean paper = new Gson().fromJson(json, PapersBean.class).getData();
        FinishTestActivity screen = Robolectric.buildActivity(FinishTestActivity.class,
                new Intent().putExtra("type", 1).putExtra("item", paper)).setup().get();
        // The expected 88 and 36 come from that data file, and the ranking label puts a slash
        // before the total.
        assertEquals("88", ((TextView) screen.findViewById(R.id.tv_number)).getText().toString());
        assertEquals("/36", ((TextView) screen.findViewById(R.id.tv_allranking)).getText().toString());

        GridView grid = screen.findViewById(R.id.gridview_list);
        // getView builds the cell for grid position 1 outside any layout. Clicking it must start
        // the answer page at index 1 for paper 502.
        grid.getAdapter().getView(1, null, grid).performClick();
        Intent review = shadowOf(screen).getNextStartedActivity();
        assertEquals(TestSystemActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(1, review.getIntExtra("position", -1));
        assertEquals("502", review.getStringExtra("PaperID"));
        // The check button starts at the first question, position 0.
        screen.findViewById(R.id.tv_check).performClick();
        assertEquals(0, shadowOf(screen).getNextStartedActivity().getIntExtra("position", -1));
    }
}
