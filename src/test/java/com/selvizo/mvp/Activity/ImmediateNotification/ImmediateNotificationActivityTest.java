/*
 * Checks the direct notifications list, opened with no extras. open waits for the first two rows,
 * and rowAt skips the header views. The tests cover paging to four rows with the no-more footer
 * and the detail intent for the first notification. They also cover the red dot cleared by an
 * UpUnreadCountEvent for that id, and the empty state when the notice/list answer carries no
 * messages.
 */
package com.selvizo.mvp.Activity.ImmediateNotification;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Home.HomeStandInTest;
import com.selvizo.mvp.Event.UpUnreadCountEvent;
import com.selvizo.mvp.Web.DetailsWebYeTuiActivity;
import com.nx.viewlibrary.customlistview.RefreshListView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The direct notifications list (declared; nothing opens it, no extras). */
public class ImmediateNotificationActivityTest extends HomeStandInTest {

    private ImmediateNotificationActivity screen;
    private RefreshListView list;

    private void open() {
        screen = Robolectric.buildActivity(ImmediateNotificationActivity.class).setup().get();
        list = screen.findViewById(R.id.list);
        // Two rows is the first page; tests read rows only after this wait.
        waitFor(() -> rows(list) == 2);
    }

    private View rowAt(int i) {
        return row(list, list.getHeaderViewsCount() + i);
    }

    @Test
    public void notificationsPageOnAndOpenTheirDetail() {
        open();
        assertEquals("直属业推", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        // tv_title is looked up inside the row, so it is not confused with the screen title of the
        // same id.
        assertEquals("新产品上线推介", ((TextView) rowAt(0).findViewById(R.id.tv_title)).getText().toString());
        loadMore(list);
        waitFor(() -> rows(list) == 4);
        assertTrue(noMoreShown(list));
        rowAt(0).performClick();
        Intent detail = nextStarted(screen);
        assertEquals(DetailsWebYeTuiActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("51", detail.getStringExtra("msgId"));
        // The detail receives msgId "51" and type "8" as Strings.
        assertEquals("8", detail.getStringExtra("type"));
    }

    @Test
    public void aReadNotificationLosesItsRedDot() {
        open();
        assertEquals(View.VISIBLE, rowAt(0).findViewById(R.id.tv_red).getVisibility());
        // The event names id "51", the first row. Row 0 is rebuilt afterwards, so the red dot
        // reflects the event.
        EventBus.getDefault().post(new UpUnreadCountEvent("51", true));
        assertEquals(View.INVISIBLE, rowAt(0).findViewById(R.id.tv_red).getVisibility());
    }

    @Test
    public void noNotificationsShowsTheEmptyState() throws Exception {
        // An empty msgList replaces the default answer before the screen asks for its first page.
        answerWith("notice/list", "{\"resCode\":\"0000\",\"resMsg\":\"\",\"data\":{\"msgList\":[]}}");
        // open() is not used because it would wait for two rows that never arrive.
        screen = Robolectric.buildActivity(ImmediateNotificationActivity.class).setup().get();
        RefreshListView empty = screen.findViewById(R.id.list);
        // The list's empty view turns visible once the empty answer has been applied.
        waitFor(() -> empty.getEmptyView().getVisibility() == View.VISIBLE);
        assertEquals("暂无通知", ((TextView) screen.findViewById(R.id.tv_empty)).getText().toString());
    }
}
