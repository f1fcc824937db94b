/*
 * Opens the direct headlines list with no extras and waits for its first two rows. The tests check
 * that the first page holds an article and then a video, and that a second page appends and ends
 * the list. They also check that each kind of row opens its own viewer and that an
 * UpUnreadCountEvent for a row's id hides its unread mark. rowAt and tap index rows past the
 * header views, so 0 is always the first data row.
 */
package com.selvizo.mvp.Activity.ImmediateHeadlines;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Home.HomeStandInTest;
import com.selvizo.mvp.Activity.VideoWebView.VideoWebViewActivity;
import com.selvizo.mvp.Event.UpUnreadCountEvent;
import com.selvizo.mvp.Web.DetailsWebHeadLinsActivity;
import com.nx.viewlibrary.customlistview.RefreshListView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The direct headlines list (declared; nothing opens it, no extras): articles and videos. */
public class ImmediateHeadlinesActivityTest extends HomeStandInTest {

    private ImmediateHeadlinesActivity screen;
    private RefreshListView list;

    private void open() {
        screen = Robolectric.buildActivity(ImmediateHeadlinesActivity.class).setup().get();
        list = screen.findViewById(R.id.list);
        // Every test relies on this wait for the first page before reading any row.
        waitFor(() -> rows(list) == 2);
    }

    /**
     * i counts from the first data row, so 0 is the article and 1 is the video.
     */
    private View rowAt(int i) {
        return row(list, list.getHeaderViewsCount() + i);
    }

    /**
     * nextStarted consumes the intent, so tap(0) and then tap(1) each read their own started
     * screen, in order.
     */
    private Intent tap(int i) {
        rowAt(i).performClick();
        return nextStarted(screen);
    }

    @Test
    public void headlinesPageOnAndOpenAnArticleOrAVideo() {
        open();
        assertEquals("直属头条", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("文章", ((TextView) rowAt(0).findViewById(R.id.tv_type)).getText().toString());
        assertEquals("视频", ((TextView) rowAt(1).findViewById(R.id.tv_type)).getText().toString());
        loadMore(list);
        waitFor(() -> rows(list) == 4);
        assertTrue(noMoreShown(list));
        Intent article = tap(0);
        assertEquals(DetailsWebHeadLinsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("61", article.getStringExtra("msgId"));
        Intent video = tap(1);
        // A video row goes to the web video viewer with type "0", while an article row goes to the
        // headlines detail.
        assertEquals(VideoWebViewActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("62", video.getStringExtra("msgId"));
        assertEquals("0", video.getStringExtra("type"));
    }

    @Test
    public void aReadHeadlineLosesItsUnreadMark() {
        open();
        assertEquals(View.VISIBLE, rowAt(0).findViewById(R.id.tv_newslist_image).getVisibility());
        // No wait follows the post, so the screen must apply the read flag before post returns.
        // row() rebuilds row 0 through getView, so the rebuilt row shows the new state.
        EventBus.getDefault().post(new UpUnreadCountEvent("61", true));
        // INVISIBLE rather than GONE, so the mark still takes up its space in the row.
        assertEquals(View.INVISIBLE, rowAt(0).findViewById(R.id.tv_newslist_image).getVisibility());
    }
}
