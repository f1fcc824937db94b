/*
 * Shows a non-cancelable confirm/cancel dialog whose default confirm action opens the system
 * settings. The constructor inflates the layout and wires both buttons to onClick, and onCreate
 * installs it. Listeners passed to the setters replace each button's default action.
 */
package com.lcodecore.tkrefreshlayout.mywebview;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lcodecore.tkrefreshlayout.R;

public class CustomNoNetWorkDialog extends Dialog implements View.OnClickListener {

    private LinearLayout view;
    private Button mConfirm, mCancel;
    private View.OnClickListener confirmListener, CancelListener;

    public CustomNoNetWorkDialog(Context context) {
        super(context, R.style.custom_dialog);
        view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.custom_no_title_dialog, null);

        // Minimum width is 80% of the screen width, truncated to int, so a 1080-pixel-wide display
        // gives 864.
        view.setMinimumWidth((int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8));

        mConfirm = (Button) view.findViewById(R.id.custom_dialog_confirm);
        mCancel = (Button) view.findViewById(R.id.custom_dialog_cancel);

        mConfirm.setOnClickListener(this);
        mCancel.setOnClickListener(this);

    }

    /**
     * Null is ignored, so once a listener is set it cannot be cleared back to the default
     * behaviour.
     */
    public void setConfirmListener(View.OnClickListener listener) {
        if (listener != null) {
            confirmListener = listener;
        }
    }

    public void setCancelListener(View.OnClickListener listener) {
        if (listener != null) {
            CancelListener = listener;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
        // This blocks the dialog's own cancel paths, but onKeyDown below still dismisses on Back.
        setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.custom_dialog_confirm) {
            // A custom confirm listener replaces the whole default, including the dismiss, so it
            // must close the dialog itself if that is wanted.
            if (confirmListener != null) {
                confirmListener.onClick(v);
            } else {
                try {
                    // API levels above 10 open the main settings screen, and older ones open
                    // wireless settings.
                    if (android.os.Build.VERSION.SDK_INT > 10) {
                        getContext().startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
                    } else {
                        getContext().startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));
                    }
                } catch (Exception e) {
                    // A failure to launch settings is only logged, and the dialog is still
                    // dismissed below.
                    e.printStackTrace();
                }
                dismiss();
            }
        } else if (id == R.id.custom_dialog_cancel) {
            if (CancelListener != null) {
                CancelListener.onClick(v);
            } else {
                dismiss();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Dismisses before passing the event on, so Back closes the dialog despite
        // setCancelable(false).
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
        }
        return super.onKeyDown(keyCode, event);
    }
}
