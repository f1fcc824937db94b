/*
 * Starts SelectImageActivity for a result. The selection returns through the host activity's
 * onActivityResult under request code 1002.
 */
package com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.AddMore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.GroupChatView;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.ReceiveChatProcess.ReceiveChatMessageProcess;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.SelectImage.SelectImageActivity;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

public class PicConvert extends BaseAddMoreConvert {

    private Context mcontext;
    private Activity mActivity;
    //界面交互接口
    private GroupChatView view;

    /**
     * Must differ from CameraConvert's 1001 so the host can route the two results;
     * onActivityResult has to compare against it.
     */
    private static final  int TO_PHOTO = 1002;

    public PicConvert(Context context, GroupChatView view) {
        mcontext = context;
        // Throws ClassCastException if the context is not an Activity, which
        // startActivityForResult requires.
        mActivity = (Activity)context;
        this.view = view;
    }

    @Override
    public void convert(final ViewHolder helper, final AddMoreBean item, String capturePath, ReceiveChatMessageProcess messageOut) {
        super.convert(helper, item, capturePath,messageOut);
        Intent intent = new Intent(mcontext, SelectImageActivity.class);
        mActivity.startActivityForResult(intent, TO_PHOTO);
    }

}
