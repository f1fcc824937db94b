/*
 * Shows a centered exam-information dialog whose body is a web page loaded from the given url,
 * with a cancel area and a confirm button. One constructor disables the confirm button while the
 * current time is before the given start time; the other hides the button when type is 1. Links
 * tapped inside the page open in the same WebView. Confirm closes the dialog and then calls
 * OnConfirmListener.complete if one was set; cancel and the back key only close it.
 */
package com.selvizo.mvp.UI;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import com.selvizo.R;

/**
 * 考试说明弹窗，考试未开始时禁用确认按钮
 */
public class TestSysStartDialog extends Dialog implements View.OnClickListener{

    private LinearLayout mLlCancel;
    private WebView mWvAgreement;
    private Button mBtConfirm;
    private OnConfirmListener confirmListener;
    /**
     * Set only by the time-based constructor; stays null when the type-based one is used.
     */
    private String startTime;


    public TestSysStartDialog(Context context, String url, String startTime) {
        super(context, R.style.custom_dialog);
        this.startTime=startTime;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_test_sys_start);// 加载布局
        //获取窗口管理器
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.picker_view_scale_anim);

        mLlCancel = (LinearLayout) findViewById(R.id.ll_cancel);
        mWvAgreement = (WebView) findViewById(R.id.wv_agreement);
        mBtConfirm = (Button) findViewById(R.id.bt_confirm);

        mLlCancel.setOnClickListener(this);
        mBtConfirm.setOnClickListener(this);

        initWebViewOption(url);

        // Current time in whole seconds, so startTime must be a seconds-since-epoch number: with
        // now at 1000 and startTime "1500" the button is disabled and relabeled; at 1500 or later
        // it stays enabled.
        long times=System.currentTimeMillis()/1000;

        // A null or non-numeric startTime throws here and the exception is swallowed, leaving the
        // button enabled.
        try {
            long instarttime = Long.parseLong(startTime);
            if (times<instarttime){
                mBtConfirm.setEnabled(false);
                mBtConfirm.setText("本场考试暂未开始");
            }
        }catch (Exception e){
        }

    }

    public TestSysStartDialog(Context context, String url,int type) {
        super(context, R.style.custom_dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_test_sys_start);// 加载布局
        //获取窗口管理器
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.picker_view_scale_anim);

        mLlCancel = (LinearLayout) findViewById(R.id.ll_cancel);
        mWvAgreement = (WebView) findViewById(R.id.wv_agreement);
        mBtConfirm = (Button) findViewById(R.id.bt_confirm);

        mLlCancel.setOnClickListener(this);
        mBtConfirm.setOnClickListener(this);

        initWebViewOption(url);
        // INVISIBLE hides the button but keeps its space in the layout; any type other than 1
        // leaves it shown.
        if (type==1){
            mBtConfirm.setVisibility(View.INVISIBLE);
        }


    }

    /**
     * 对webView进行基本设置
     */
    private void initWebViewOption(String url) {
        mWvAgreement.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the url in this view and returning true keeps link navigation inside
                // this WebView.
                view.loadUrl(url);
                return true;
            }
        });
        mWvAgreement.loadUrl(url);
    }

    public void setConfirmListener(OnConfirmListener listener) {
        // A null listener is ignored, so an earlier listener stays in place.
        if (listener != null) {
            confirmListener = listener;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_cancel://取消
                dismiss();
                break;
            case R.id.bt_confirm://确认按钮
                if (confirmListener != null) {
                    // Both branches close the dialog; when a listener is present it runs after
                    // dismiss.
                    dismiss();
                    confirmListener.complete();
                } else {
                    dismiss();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key dismisses here and the event still goes on to the default handling.
            dismiss();
        }
        return super.onKeyDown(keyCode, event);
    }

    public interface OnConfirmListener {
        void complete();
    }
}
