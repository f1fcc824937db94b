/*
 * Launches the system camera to save a photo to a fixed file in the app temp folder. The picture
 * comes back through the host activity's onActivityResult under request code 1001.
 */
package com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.AddMore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.GroupChatView;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.ReceiveChatProcess.ReceiveChatMessageProcess;
import com.selvizo.mvp.Utils.ABFileUtil;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

import java.io.File;

public class CameraConvert extends BaseAddMoreConvert {

    private Context mcontext;
    private Activity mActivity;
    //界面交互接口
    private GroupChatView view;

    /**
     * The host's onActivityResult must compare against this value; it differs from PicConvert's
     * 1002, so the two results can be told apart.
     */
    private static final  int TO_CAMEIA = 1001;

    public CameraConvert(Context context, GroupChatView view) {
        mcontext = context;
        // Throws ClassCastException here if the context is not an Activity.
        mActivity = (Activity)context;
        this.view = view;
    }

    @Override
    public void convert(final ViewHolder helper, final AddMoreBean item, String capturePath, ReceiveChatMessageProcess messageOut) {
        super.convert(helper, item, capturePath,messageOut);
        // The name is always TMP.jpg, so each capture overwrites the previous one.
        String filePath = ABFileUtil.getAppTmpPath() + "/TMP.jpg";
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(filePath)));
        mActivity.startActivityForResult(takePictureIntent, TO_CAMEIA);
    }

}
