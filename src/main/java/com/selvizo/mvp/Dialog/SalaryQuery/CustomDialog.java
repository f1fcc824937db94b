/*
 * Confirm dialog using the custom_dialog style. The constructor inflates the layout and hooks up
 * both buttons, and onCreate installs that view and stops taps outside from cancelling it. Callers
 * may supply click handlers that replace the default dismiss. The cancel button is hidden, so
 * confirm and the back key are the visible ways to close it.
 */
package com.selvizo.mvp.Dialog.SalaryQuery;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.selvizo.R;

public class CustomDialog extends Dialog implements View.OnClickListener{
    // 取消
    private Button mCancel;
    // 确定
    private Button mConfirm;

    // 取消按钮响应事件
    private View.OnClickListener CancelListener;

    // 确定按钮响应事件
    private View.OnClickListener confirmListener;

    // 布局
    private LinearLayout view;

    public CustomDialog(Context context) {
        // 引用样式
        super(context, R.style.custom_dialog);
        // 导入布局
        view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.custom_no_title_dialog, null);

        // The minimum width is 80% of the screen width; on a 1080-pixel-wide display that is 864
        // pixels.
        view.setMinimumWidth((int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8));

        mConfirm = (Button) view.findViewById(R.id.custom_dialog_confirm);
        mCancel = (Button) view.findViewById(R.id.custom_dialog_cancel);
        mCancel.setVisibility(View.GONE);

        // 为按钮设置监听事件
        mConfirm.setOnClickListener(this);
        // The listener stays attached even though cancel is hidden, so making the button visible
        // again makes it work without more wiring.
        mCancel.setOnClickListener(this);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置布局
        setContentView(view);

        setCancelable(false);// 点其他区域不取消dialog
    }

    // 确认按钮点击事件对应的方法
    public void setConfirmListener(android.view.View.OnClickListener listener) {
        // Null is ignored, so a handler that has been set cannot be cleared this way.
        if (listener != null) {
            confirmListener = listener;
        }
    }


    // 取消按钮点击事件对应的方法
    public void setCancelListener(android.view.View.OnClickListener listeners) {
        if (listeners != null) {
            CancelListener = listeners;
        }
    }


    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.custom_dialog_cancel:
                if (CancelListener != null) {
                    CancelListener.onClick(v);
                } else {
                    this.dismiss();
                }
                break;
            case R.id.custom_dialog_confirm:
                // A supplied handler replaces the default dismiss, so it must close the dialog
                // itself if that is wanted.
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                } else {
                    this.dismiss();
                }
                break;
            default:
                break;
        }
    }


    // 设置按返回键关闭dialog
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back calls dismiss directly, so it closes the dialog even though onCreate sets
        // setCancelable(false).
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CustomDialog.this.dismiss();
        }
        return super.onKeyDown(keyCode, event);
    }

}
