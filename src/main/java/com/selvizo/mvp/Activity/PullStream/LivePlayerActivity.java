package com.selvizo.mvp.Activity.PullStream;

import com.selvizo.mvp.Activity.PushStream.LiveStreamingActivity;

/**
 * The live player, opened with the extras videoName, livePullUrl and liveId. The stream server it
 * pulls from is not had here: the screen shows the live's name and pull address, and plays nothing.
 */
public class LivePlayerActivity extends LiveStreamingActivity {

    @Override
    protected void initData() {
        showLive("videoName", "livePullUrl");
    }
}
