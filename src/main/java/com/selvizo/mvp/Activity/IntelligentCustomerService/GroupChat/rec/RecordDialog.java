/*
 * Shows a themed dialog for voice recording and switches its icon, level image and message between
 * the recording, cancel and too-short states. showRecordDialog must run first, because it builds
 * the dialog and binds the three views. Every other method does nothing unless the dialog exists
 * and is showing. dismiss clears the reference, so later state calls are ignored until
 * showRecordDialog builds a new dialog.
 */
package com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.rec;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvizo.R;

public class RecordDialog {

    /**
     * Created anew by each showRecordDialog call and set to null by dismiss, so null means no
     * recording dialog is on screen.
     */
    private Dialog mDialog;
    private Context mContext;
    private ImageView img_voice, img_icon;
    private TextView tx_msg;

    public RecordDialog(Context context) {
        this.mContext = context;
    }

    /**
     * Inflates a fresh layout on every call, so the stored view references always belong to the
     * current dialog.
     */
    public void showRecordDialog() {
        mDialog = new Dialog(mContext, R.style.Theme_Recorder_dialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_recorder, null);
        tx_msg = view.findViewById(R.id.tx_msg);
        img_icon = view.findViewById(R.id.img_recorder_icon);
        img_voice = view.findViewById(R.id.img_voice);
        mDialog.setContentView(view);
        mDialog.show();
    }

    /**
     * Cancel state: shows the cancel icon and hides the level image until recording() makes it
     * visible again.
     */
    public void wantToCancle() {
        if (mDialog != null && mDialog.isShowing()) {
            img_icon.setImageResource(R.drawable.cancel);
            img_voice.setVisibility(View.GONE);
            tx_msg.setText("松开手指，取消发送");
        }
    }

    public void tooShort() {
        if (mDialog != null && mDialog.isShowing()) {
            img_icon.setImageResource(R.drawable.voice_to_short);
            img_voice.setVisibility(View.GONE);
            tx_msg.setText("录音时间过短");
        }
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * Finds the drawable named "v" plus the level at runtime, so level 3 selects "v3";
     * getIdentifier returns 0 when no drawable has that name.
     */
    public void updateVoiceLevel(int level) {
        if (mDialog != null && mDialog.isShowing()) {
            int resId = mContext.getResources().getIdentifier("v" + level, "drawable", mContext.getPackageName());
            img_voice.setImageResource(resId);
        }
    }

    /**
     * Restores the recording icon and makes the level image visible again after a cancel or
     * too-short state.
     */
    public void recording() {
        if (mDialog != null && mDialog.isShowing()) {
            img_icon.setImageResource(R.drawable.recorder);
            img_voice.setVisibility(View.VISIBLE);
            tx_msg.setText("手指上滑，取消发送");
        }
    }
}
