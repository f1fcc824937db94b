package com.selvizo.mvp.Activity.PushStream;

import android.os.Bundle;
import android.view.View;

import com.selvizo.R;
import com.selvizo.mvp.Common.EduActivity;

/**
 * The live push screen, opened with the extras liveName, livePushUrl and liveId. The camera and the
 * stream server it needs are not had here: the screen shows the live's name and push address, and
 * pushes nothing.
 */
public class LiveStreamingActivity extends EduActivity {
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
        showLive("liveName", "livePushUrl");
    }

    /** Shows the live's name and stream address, read from the extras under the given keys. */
    protected void showLive(String nameKey, String addressKey) {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            setText(R.id.tv_title, extras.getString(nameKey));
            setText(R.id.tv_live_address, extras.getString(addressKey));
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onClickEvent(View v) {
    }
}
