/*
 * Drives the live and video list: it waits for two sticky groups, takes the first group's grid,
 * and checks that a live entry starts the live player with its pull URL while a video entry starts
 * the video player with its content id. It then builds the live player from the same intent and
 * checks that the title and address carry through.
 */
package com.selvizo.mvp.Activity.ManagementTraining;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Home.HomeStandInTest;
import com.selvizo.mvp.Activity.PullStream.LivePlayerActivity;
import com.selvizo.mvp.Activity.VitamioPlayer.IjkPlayerActivity;
import com.nx.viewlibrary.StickyHeadersListView.MyStickyHeadersListView;
import com.nx.viewlibrary.TagsGridView.TagsGridView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** The live and video list (nothing in the app opens it): a live opens the live player, a video the player. */
public class ManagementTrainingMainActivityTest extends HomeStandInTest {

    @Test
    public void liveOpensTheLivePlayerAndVideoThePlayer() {
        ManagementTrainingMainActivity screen = Robolectric.buildActivity(ManagementTrainingMainActivity.class).setup().get();
        MyStickyHeadersListView list = screen.findViewById(R.id.list);
        // Two groups: the two type "0" entries, then the type "1" one.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Each group row holds a TagsGridView of entries; the FrameLayout only serves as a parent
        // when the group view is inflated.
        TagsGridView grid = list.getAdapter().getView(0, null, new FrameLayout(screen)).findViewById(R.id.tgv_my_dynamic);
        View live = grid.getAdapter().getView(0, null, grid);
        assertEquals("管理者早会直播", ((TextView) live.findViewById(R.id.tv_title)).getText().toString());
        // A live entry starts LivePlayerActivity with its rtmp pull URL as livePullUrl.
        live.performClick();
        Intent player = nextStarted(screen);
        assertEquals(LivePlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("rtmp://live.example.com/app/71", player.getStringExtra("livePullUrl"));
        // The second entry in the same group is a video, and it starts IjkPlayerActivity with
        // contentId "702".
        grid.getAdapter().getView(1, null, grid).performClick();
        Intent video = nextStarted(screen);
        assertEquals(IjkPlayerActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("702", video.getStringExtra("contentId"));

        // The live player is built from the exact intent the list produced, so its title and
        // address come from those extras.
        LivePlayerActivity room = Robolectric.buildActivity(LivePlayerActivity.class, player).setup().get();
        assertEquals("管理者早会直播", ((TextView) room.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("rtmp://live.example.com/app/71", ((TextView) room.findViewById(R.id.tv_live_address)).getText().toString());
    }
}
