package com.selvizo.mvp.UI;

import android.content.Context;
import android.view.View;

import com.selvizo.R;

/**
 * The share dialog with every channel: NtShareYeTuiDialog's rows, with the WeChat-circle and QQ entries shown
 * too. Its callers answer all four share channels.
 */
public class NtShareDialog extends NtShareYeTuiDialog {

    public NtShareDialog(Context context, OnShareCallBack onShareCallBack, boolean isShowShare, boolean isShowCollect, boolean isCollection) {
        super(context, onShareCallBack, isShowShare, isShowCollect, isCollection);
        findViewById(R.id.ll_wecharcircle).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_qq).setVisibility(View.VISIBLE);
    }
}
