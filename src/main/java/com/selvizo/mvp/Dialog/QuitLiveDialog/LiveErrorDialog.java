/*
 * Error dialog for the live room with one confirm button; pressing it first notifies the optional
 * listener and then closes the dialog.
 */
package com.selvizo.mvp.Dialog.QuitLiveDialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selvizo.R;
import com.nx.viewlibrary.dialog.BaseDialog;

/**
 * 当前类注释: 直播间错误弹窗
 */

public class LiveErrorDialog extends BaseDialog {
    private LiveErrorDialogListener listener;
    private TextView tvConfirm;

    public LiveErrorDialog(Context context, LiveErrorDialogListener listener) {
        super(context);
        setContentView(R.layout.dialog_live_error);
        tvConfirm = findViewById(R.id.tv_live_confirm);
        this.listener = listener;
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed; in that case the dialog just closes on confirm.
                if (listener != null)
                    listener.confirm();
                LiveErrorDialog.this.dismiss();
            }
        });
    }

    /**
     * The caller implements this to react when the user acknowledges the error.
     */
    public interface LiveErrorDialogListener {
        void confirm();
    }
}
