/*
 * Starts the more-videos list with an empty extras bundle, as the home footer does. It checks the
 * title and a first page of two rows, then a second page that appends two more and shows the
 * no-more footer. Finally it checks that a row starts the player with the video's id and name.
 */
package com.selvizo.mvp.Activity.Home.VideoList;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Home.HomeStandInTest;
import com.selvizo.mvp.Activity.VitamioPlayer.IjkPlayerActivity;
import com.nx.viewlibrary.customlistview.RefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** "More videos", opened from the home footer with an empty bundle. */
public class VideoListActivityTest extends HomeStandInTest {

    @Test
    public void pagesOfVideosAppendAndARowPlaysItsVideo() {
        // putExtras(new Bundle()) gives the activity a non-null but empty bundle.
        Intent start = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), VideoListActivity.class).putExtras(new Bundle());
        VideoListActivity screen = Robolectric.buildActivity(VideoListActivity.class, start).setup().get();
        RefreshListView list = screen.findViewById(R.id.lv_videolist);
        // Two rows is the first page; loadMore then asks for page two.
        waitFor(() -> rows(list) == 2);
        assertEquals("推荐视频", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        TextView type = row(list, list.getHeaderViewsCount()).findViewById(R.id.tv_type);
        assertEquals("视频", type.getText().toString());

        loadMore(list);
        waitFor(() -> rows(list) == 4);
        // Four rows with the no-more footer visible means the second page was the last one.
        assertTrue(noMoreShown(list));

        // Position headers + 1 is the second row, the video with id "812" and the same name as in
        // the home grid.
        row(list, list.getHeaderViewsCount() + 1).performClick();
        Intent play = nextStarted(screen);
        assertEquals(IjkPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("812", play.getStringExtra("contentId"));
        assertEquals("个税汇算操作演示", play.getStringExtra("newsName"));
    }
}
