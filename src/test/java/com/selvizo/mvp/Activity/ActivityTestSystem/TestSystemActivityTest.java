/*
 * Drives TestSystemActivity in its two modes. Type 0 takes test 301 with three questions and
 * submits the answers. Type 1 opens paper 502 and shows right and wrong marks. Helpers open the
 * activity and wait for the expected page count, find a page by its heading, pick an option row,
 * and capture the request lines printed to standard output while an action runs. Submits are
 * judged by the route and form values in that output, then by the FinishTestActivity intent, the
 * refresh events this instance receives through EventBus, and whether the screen finishes.
 */
package com.selvizo.mvp.Activity.ActivityTestSystem;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.ActivityTestSystem.ActivityFinishTest.FinishTestActivity;
import com.selvizo.mvp.Activity.Home.HomeStandInTest;
import com.selvizo.mvp.Event.TestListRefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The test screen: taking a test (from the undone list: type 0, TestID) and reviewing one (from the result page). */
public class TestSystemActivityTest extends HomeStandInTest {

    private TestSystemActivity screen;
    private ViewPager pager;
    /**
     * Collects each TestListRefreshEvent delivered while this instance is registered. Only the
     * first test registers.
     */
    private final List<Object> refreshes = new ArrayList<>();

    @Subscribe
    public void onEvent(TestListRefreshEvent event) {
        refreshes.add(event);
    }

    private void open(Intent intent, int pages) {
        screen = Robolectric.buildActivity(TestSystemActivity.class, intent).setup().get();
        pager = screen.findViewById(R.id.in_viewpager);
        // Questions come from the server, so the pager reaching the expected page count shows that
        // loading finished.
        waitFor(() -> pager.getAdapter().getCount() == pages);
    }

    private void take() {
        open(new Intent().putExtra("type", 0).putExtra("TestID", "301"), 3);
    }

    /** Page n (0-based) of the pager, found by its "n+1/count" heading. */
    private View page(int n) {
        // Without smooth scrolling the current item changes at once. The pager's children are not
        // in item order, so the page is found by its heading, for example page 1 of three starts
        // with "2/".
        pager.setCurrentItem(n, false);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View p = pager.getChildAt(i);
            if (((TextView) p.findViewById(R.id.tv_tittle)).getText().toString().startsWith((n + 1) + "/")) return p;
        }
        throw new AssertionError("no page " + n);
    }

    private static View option(View page, int i) {
        // Option rows are the children of options_ll in order, so index 0 is option A.
        return ((ViewGroup) page.findViewById(R.id.options_ll)).getChildAt(i);
    }

    /** Runs the action and returns what the backend stand-in printed meanwhile (its request lines). */
    private static String requests(Runnable action) {
        // System.out is swapped for an autoflushing buffer while the action runs. finally restores
        // it even when an assertion inside the action fails.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        return log.toString();
    }

    @Test
    public void answersAreSubmittedFromTheAnswerSheet() {
        EventBus.getDefault().register(this);
        take();
        assertEquals("合规知识测试", ((TextView) screen.findViewById(R.id.tv_tittle)).getText().toString());
        // Answering a single-choice question moves the pager on by itself, hence the check that
        // item 1 is now current.
        option(page(0), 1).findViewById(R.id.rl_a).performClick();
        assertEquals(1, pager.getCurrentItem());
        View multi = page(1);
        option(multi, 0).findViewById(R.id.rl_a).performClick();
        // On a multiple-choice page taps toggle options without moving on, and the pager stays on
        // item 1.
        option(multi, 2).findViewById(R.id.rl_a).performClick();
        assertTrue(((CheckBox) option(multi, 0).findViewById(R.id.iv_a)).isChecked());
        assertEquals(1, pager.getCurrentItem());

        screen.findViewById(R.id.tv_papers).performClick();
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        GridView grid = sheet.findViewById(R.id.gridview_time);
        // Tapping cell 2 of the answer sheet jumps the pager to the third question.
        grid.getAdapter().getView(2, null, grid).performClick();
        assertEquals(2, pager.getCurrentItem());
        screen.findViewById(R.id.tv_papers).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_sure).performClick();
        // the third question is unanswered: the submit is confirmed first
        String sent = requests(() -> {
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
            // The wait sits inside the capture, so the request printed while the submit runs lands
            // in the log.
            waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        });
        // Option indexes are sent 1-based with a trailing comma. The second option of q1 becomes
        // "2,", options 0 and 2 of q2 become "1,3,", and the unanswered q3 is sent as "-1".
        assertTrue(sent, sent.contains("route=dh-exam/do-add") && sent.contains("paperID=501")
                && sent.contains("answer={\"answer\":[{\"questionId\":\"q1\",\"optionIndex\":\"2,\"},"
                + "{\"questionId\":\"q2\",\"optionIndex\":\"1,3,\"},{\"questionId\":\"q3\",\"optionIndex\":\"-1\"}]}"));
        Intent finish = shadowOf(screen).getNextStartedActivity();
        // A successful submit finishes the screen and posts exactly one refresh event.
        assertTrue(screen.isFinishing());
        assertEquals(1, refreshes.size());
        // The started intent is used as-is, so its extras alone must let the result page show the
        // pending grade and the 25 minutes taken.
        FinishTestActivity result = Robolectric.buildActivity(FinishTestActivity.class, finish).setup().get();
        assertEquals("审核中", ((TextView) result.findViewById(R.id.tv_chengji)).getText().toString());
        assertEquals("25分钟", ((TextView) result.findViewById(R.id.tv_whentime)).getText().toString());
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void theCountDownSubmitsByItselfWhenTimeIsUp() {
        take();
        // One simulated second takes the countdown from the 30-minute limit to 0:29:59.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("考试倒计时：0:29:59", ((TextView) screen.findViewById(R.id.tv_countdown)).getText().toString());
        String sent = requests(() -> {
            // 1 + 1799 = 1800 seconds, the full 30 minutes, so the timer runs out and submits with
            // every question unanswered, the last one sent as "-1".
            ShadowLooper.idleMainLooper(1799, TimeUnit.SECONDS);
            waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        });
        assertEquals("考试时间已到，交卷中！！", ShadowToast.getTextOfLatestToast());
        assertTrue(sent, sent.contains("route=dh-exam/do-add") && sent.contains("\"optionIndex\":\"-1\"}]}"));
        assertEquals(FinishTestActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aReviewMarksRightAndWrongAnswers() {
        // Type 1 with position 1 opens on the second question. The answer-sheet button is hidden
        // in this mode and two questions load.
        open(new Intent().putExtra("type", 1).putExtra("position", 1).putExtra("TestID", "302").putExtra("PaperID", "502"), 2);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_papers).getVisibility());
        View multi = page(1);
        assertEquals("参考答案： A C", ((TextView) multi.findViewById(R.id.tv_reference)).getText().toString());
        assertEquals("我的答案： A B", ((TextView) multi.findViewById(R.id.tv_answer)).getText().toString());
        // Option B was chosen but is not in the reference A C, so it shows checked with the wrong
        // mark. C is in the reference and gets no wrong mark.
        assertTrue(((CheckBox) option(multi, 1).findViewById(R.id.iv_a)).isChecked());
        assertEquals(View.VISIBLE, option(multi, 1).findViewById(R.id.iv_a_wrong).getVisibility());
        assertEquals(View.GONE, option(multi, 2).findViewById(R.id.iv_a_wrong).getVisibility());
    }

    @Test
    public void aFailedSubmitIsNotReportedAsDoneAfterAnEarlierOneWentThrough() {
        take();
        screen.findViewById(R.id.tv_papers).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_sure).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // Taking the first run's started intent leaves nothing pending, so the later null check
        // concerns only the second run.
        shadowOf(screen).getNextStartedActivity();

        take();
        // The second activity submits with the server stopped, so its request fails and the
        // network error toast appears.
        server.stop();
        screen.findViewById(R.id.tv_papers).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_sure).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        // The failed submit must neither start the result page nor finish the screen, although the
        // earlier submit in this test went through.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }
}
