package com.selvizo.mvp.Activity.PullStream;

import android.os.Bundle;
import android.view.View;

import com.selvizo.R;
import com.selvizo.mvp.Common.EduActivity;

/**
 * The live player, opened with the extras videoName, livePullUrl and liveId. The stream server it
 * pulls from is not had here: the screen shows the live's name and pull address, and plays nothing.
 */
public class LivePlayerActivity extends EduActivity {
    private String liveId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_stream;
    }

    @Override
    public void initView() {
    }

    @Override
    protected void initHeadData() {
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            liveId = extras.getString("liveId");
            setText(R.id.tv_title, extras.getString("videoName"));
            setText(R.id.tv_live_address, extras.getString("livePullUrl"));
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onClickEvent(View v) {
    }
}
