/*
 * Checks both modes of the notice list. With the int extra type 4 it shows the user's published
 * notices; with no extras it shows the direct notices. open starts the screen with the given
 * intent and waits for two rows, and rowAt skips the header views. The tests cover paging to four
 * rows with the no-more footer, the detail intent, the unread mark cleared by an
 * UpUnreadCountEvent, and a NoticeListRefreshEvent dropping back to the first page.
 */
package com.selvizo.mvp.Activity.ImmediateNotice;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Home.HomeStandInTest;
import com.selvizo.mvp.Event.NoticeListRefreshEvent;
import com.selvizo.mvp.Event.UpUnreadCountEvent;
import com.selvizo.mvp.Web.DetailsWebNoticeActivity;
import com.nx.viewlibrary.customlistview.RefreshListView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The notice lists: "my notices" from the Mine tab (type 4), the direct notices otherwise. */
public class ImmediateNoticeActivityTest extends HomeStandInTest {

    private ImmediateNoticeActivity screen;
    private RefreshListView list;

    /**
     * Waiting for two rows ensures the first page has loaded before any row is read.
     */
    private void open(Intent intent) {
        screen = Robolectric.buildActivity(ImmediateNoticeActivity.class, intent).setup().get();
        list = screen.findViewById(R.id.list);
        waitFor(() -> rows(list) == 2);
    }

    private View rowAt(int i) {
        return row(list, list.getHeaderViewsCount() + i);
    }

    @Test
    public void myNoticesPageOnAndOpenTheirDetail() {
        // type goes in as an int extra here, but the detail screen receives it as the String "4".
        open(new Intent().putExtra("type", 4));
        assertEquals("发布的公告", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("团队周会安排", ((TextView) rowAt(0).findViewById(R.id.tv_newslist_title)).getText().toString());
        // Published notices carry no unread mark at all (GONE).
        assertEquals(View.GONE, rowAt(0).findViewById(R.id.tv_newslist_image).getVisibility());
        loadMore(list);
        waitFor(() -> rows(list) == 4);
        assertTrue(noMoreShown(list));
        rowAt(0).performClick();
        Intent detail = nextStarted(screen);
        assertEquals(DetailsWebNoticeActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("41", detail.getStringExtra("msgId"));
        assertEquals("4", detail.getStringExtra("type"));
    }

    @Test
    public void directNoticesLoseTheirUnreadMarkOnceRead() {
        open(new Intent());
        assertEquals("直属公告", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, rowAt(0).findViewById(R.id.tv_newslist_image).getVisibility());
        // "31" is the id of the first direct notice. Row 0 is rebuilt after the post, so its mark
        // reflects the event.
        EventBus.getDefault().post(new UpUnreadCountEvent("31", true));
        // Here the mark becomes GONE, whereas the headlines list uses INVISIBLE.
        assertEquals(View.GONE, rowAt(0).findViewById(R.id.tv_newslist_image).getVisibility());
    }

    @Test
    public void aRefreshEventReloadsFromTheFirstPage() {
        open(new Intent());
        loadMore(list);
        waitFor(() -> rows(list) == 4);
        // After paging to four rows, the refresh event must reload page one alone. The count
        // therefore has to return to two, rather than stay at four or grow.
        EventBus.getDefault().post(new NoticeListRefreshEvent(true));
        waitFor(() -> rows(list) == 2);
    }
}
