/*
 * Exercises the test list screen, whose ViewPager holds an undone fragment and a done fragment,
 * each with a RefreshListView filled from the stub server. open() builds the activity and blocks
 * until both fragments have views and two data rows each, so every test starts from that stubbed
 * state. A test that replaces a server answer with answerWith does so before open() when the
 * answer affects the first load or a dialog request, and after open() when only a reload should
 * see it. Undone rows open a TestSysStartDialog whose confirm button decides whether
 * TestSystemActivity starts, and done rows start FinishTestActivity with the paper as a
 * serializable extra.
 */
package com.selvizo.mvp.Activity.TestSystemList;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.ActivityTestSystem.ActivityFinishTest.FinishTestActivity;
import com.selvizo.mvp.Activity.ActivityTestSystem.PapersBean;
import com.selvizo.mvp.Activity.ActivityTestSystem.TestSystemActivity;
import com.selvizo.mvp.Activity.Home.HomeStandInTest;
import com.selvizo.mvp.Activity.TestSystemList.Done.DoneFragment;
import com.selvizo.mvp.Activity.TestSystemList.Undone.UndoneFragment;
import com.selvizo.mvp.Event.TestListRefreshEvent;
import com.selvizo.mvp.UI.TestSysStartDialog;
import com.nx.viewlibrary.customlistview.RefreshListView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The test list (from the Mine tab, no extras): undone and done tabs over dh-exam/list. */
public class TestSystemListActivityTest extends HomeStandInTest {

    /**
     * Kept so a test can drive lifecycle steps after setup, such as pause then resume.
     */
    private ActivityController<TestSystemListActivity> controller;
    private TestSystemListActivity screen;

    private void open() {
        controller = Robolectric.buildActivity(TestSystemListActivity.class).setup();
        screen = controller.get();
        // Each list is checked for null before rows() is called on it, because a fragment's list
        // is only found once its view exists.
        waitFor(() -> list(UndoneFragment.class) != null && rows(list(UndoneFragment.class)) == 2
                && list(DoneFragment.class) != null && rows(list(DoneFragment.class)) == 2);
    }

    private RefreshListView list(Class<? extends Fragment> tab) {
        // Scans every fragment the manager holds and returns the list from the first one of the
        // requested class that has a view, or null if none has one yet.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f) && f.getView() != null) return f.getView().findViewById(R.id.list);
        }
        return null;
    }

    /** Taps an undone row and returns the start dialog it opens. */
    private TestSysStartDialog startDialog(int i) {
        // Rows are addressed past the header views, so i = 0 means the first data row whatever
        // number of headers the RefreshListView added.
        RefreshListView undone = list(UndoneFragment.class);
        row(undone, undone.getHeaderViewsCount() + i).performClick();
        // The cast assumes the row click shows a TestSysStartDialog as the most recent dialog.
        return (TestSysStartDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void bothTabsListTheirTests() {
        open();
        RefreshListView undone = list(UndoneFragment.class), done = list(DoneFragment.class);
        assertEquals("合规知识测试", ((TextView) row(undone, undone.getHeaderViewsCount()).findViewById(R.id.tv_testna)).getText().toString());
        assertEquals("得分88分", ((TextView) row(done, done.getHeaderViewsCount()).findViewById(R.id.tv_mysource)).getText().toString());
        // With exactly two rows loaded, the undone list is expected to show its no-more state.
        assertTrue(noMoreShown(undone));
        CommonNavigator tabs = (CommonNavigator) ((MagicIndicator) screen.findViewById(R.id.magic_indicator)).getNavigator();
        TextView doneTab = (TextView) ((BadgePagerTitleView) tabs.getPagerTitleView(1)).getInnerPagerTitleView();
        assertEquals("已完成", doneTab.getText().toString());
        // Clicking the inner title of the second tab is expected to move the pager to index 1.
        doneTab.performClick();
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void anUndoneTestOpensAfterItsStartDialog() {
        open();
        startDialog(0).findViewById(R.id.bt_confirm).performClick();
        Intent test = nextStarted(screen);
        assertEquals(TestSystemActivity.class.getName(), test.getComponent().getClassName());
        // The run starts with type 0, while the done-list path below sends type 1.
        assertEquals(0, test.getIntExtra("type", -1));
        assertEquals("301", test.getStringExtra("TestID"));
    }

    @Test
    public void aTestNotYetBegunCannotBeConfirmed() {
        open();
        // The second undone row's test has not begun yet, so its dialog keeps confirm disabled and
        // shows a waiting label instead.
        Button confirm = startDialog(1).findViewById(R.id.bt_confirm);
        assertFalse(confirm.isEnabled());
        assertEquals("本场考试暂未开始", confirm.getText().toString());
    }

    @Test
    public void aClosedTestOnlySaysSo() throws Exception {
        // With an info-click answer of isTest "2", confirming only raises a toast; the null next
        // activity shows that no TestSystemActivity was launched.
        answerWith("dh-exam/info-click", "{\"resCode\":\"0000\",\"resMsg\":\"\",\"data\":{\"isTest\":\"2\"}}");
        open();
        startDialog(0).findViewById(R.id.bt_confirm).performClick();
        waitFor(() -> "考试时间已过不能参加考试!".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aSubmittedTestReloadsBothListsOnReturn() throws Exception {
        open();
        // This list answer, with a single consult entry, is installed after open(), so the lists
        // can only reach one row each by fetching again.
        answerWith("dh-exam/list", "{\"resCode\":\"0000\",\"resMsg\":\"\",\"data\":{\"consult\":[{\"testID\":\"303\",\"testName\":\"新测试\"}]}}");
        EventBus.getDefault().post(new TestListRefreshEvent(true));
        // The refresh event is posted first, and the pause then resume follows it; the wait
        // expects both tabs to drop from two rows to one.
        controller.pause().resume();
        waitFor(() -> rows(list(UndoneFragment.class)) == 1 && rows(list(DoneFragment.class)) == 1);
    }

    @Test
    public void aDoneTestOpensItsResult() {
        open();
        RefreshListView done = list(DoneFragment.class);
        int position = done.getHeaderViewsCount();
        // performItemClick goes through the list's item click listener with the header-adjusted
        // position, which a plain performClick on the row view would not.
        done.performItemClick(row(done, position), position, position);
        Intent result = nextStarted(screen);
        assertEquals(FinishTestActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(1, result.getIntExtra("type", -1));
        assertEquals(502, ((PapersBean.DataBean) result.getSerializableExtra("item")).getPaperID());
    }
}
