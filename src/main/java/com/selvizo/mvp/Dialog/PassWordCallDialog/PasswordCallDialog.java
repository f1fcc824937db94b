/*
 * Shows a message dialog whose text and confirm label come from the constructor, with optional
 * cancel and confirm listeners set afterwards. Either button runs its listener if one is present
 * and then dismisses in every case. Because of this, listeners need not close the dialog
 * themselves.
 */
package com.selvizo.mvp.Dialog.PassWordCallDialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selvizo.R;
import com.nx.viewlibrary.dialog.BaseDialog;

public class PasswordCallDialog extends BaseDialog implements View.OnClickListener {

    private final TextView mTvConfirm;
    private final TextView mTvCancel;
    private final TextView tv_updata_content;
    private PasswordCallDialogView view;
    private final Context context;
    private View.OnClickListener cancelListener;
    private View.OnClickListener confirmListener;

    /**
     * content fills the message view and Confirmcontent relabels the confirm view; the cancel
     * label stays as the layout defines it.
     */
    public PasswordCallDialog(Context context, PasswordCallDialogView view, String content, String Confirmcontent) {
        super(context);
        this.context=context;
        this.view=view;
        setContentView(R.layout.dialog_password_call);
        tv_updata_content=(TextView)findViewById(R.id.tv_updata_content);
        tv_updata_content.setText(content);
        mTvConfirm = (TextView) findViewById(R.id.tv_confirm);
        mTvConfirm.setOnClickListener(this);
        mTvConfirm.setText(Confirmcontent);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        mTvCancel.setOnClickListener(this);
    }

    /**
     * A null argument is ignored and any earlier listener is kept, so a listener cannot be cleared
     * once set.
     */
    public void setCancelListener(View.OnClickListener listener) {
        if (listener != null) {
            cancelListener = listener;
        }

    }

    public void setConfirmListener(View.OnClickListener listener) {
        if (listener != null) {
            confirmListener = listener;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_cancel:
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
                dismiss();
                break;
            case R.id.tv_confirm:
                // The listener runs while the dialog is still showing; dismiss follows even when
                // no listener was set.
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
                dismiss();
            break;
        }
        super.onClick(v);
    }

}
