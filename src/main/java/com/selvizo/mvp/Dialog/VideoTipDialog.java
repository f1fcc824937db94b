/*
 * Shows a tip dialog that cannot be closed by the back key or an outside touch, so only its two
 * buttons close it. Each button dismisses first and then calls one method of the ConfirmListener
 * passed to the constructor.
 */
package com.selvizo.mvp.Dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selvizo.R;
import com.nx.viewlibrary.dialog.BaseDialog;

public class VideoTipDialog extends BaseDialog {

    private final TextView mTvConfirm;
    private final TextView mTvCancel;
    private Context context;
    private ConfirmListener outlogin;


    /**
     * outlogin must be non-null, because both click branches call it without a check.
     */
    public VideoTipDialog(Context context, ConfirmListener outlogin) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.context = context;
        this.outlogin = outlogin;
        setContentView(R.layout.dialog_video_tip);

        mTvConfirm = (TextView) findViewById(R.id.tv_confirm);
        mTvConfirm.setOnClickListener(this);

        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        mTvCancel.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Dismiss comes before the callback, so the callback runs with this dialog already
            // dismissed.
            case R.id.tv_cancel:
                dismiss();
                outlogin.onConfirm();
                break;
            case R.id.tv_confirm:
                dismiss();
                outlogin.onCancel();
                break;
        }
        super.onClick(v);

    }

    public interface ConfirmListener {
        void onConfirm();
        void onCancel();
    }
}
