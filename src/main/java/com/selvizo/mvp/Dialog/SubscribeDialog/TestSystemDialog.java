/*
 * Confirmation dialog for the test system using the dialog_testsystem layout: confirm runs the
 * caller's callback and then closes, while cancel only closes. It takes no message, so all of its
 * text comes from the layout.
 */
package com.selvizo.mvp.Dialog.SubscribeDialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selvizo.R;
import com.nx.viewlibrary.dialog.BaseDialog;

/**
 * 当前类注释: 测试系统弹窗
 */

public class TestSystemDialog extends BaseDialog {
  private final TextView mTvContent;
  private Context context;
  private final TextView mTvConfirm;
  private OnConfirmListener onConfirmListener;
  private TextView mTvCancel;

  public TestSystemDialog(Context context, OnConfirmListener onConfirmListener) {
    super(context);
    this.context=context;
    this.onConfirmListener = onConfirmListener;
    setContentView(R.layout.dialog_testsystem);
    mTvConfirm = (TextView) findViewById(R.id.tv_confirm);
     mTvContent = (TextView) findViewById(R.id.tv_updata_content);
    // Both text views send their clicks to this dialog's onClick, which tells them apart by view
    // id.
    mTvConfirm.setOnClickListener(this);
    mTvCancel = (TextView) findViewById(R.id.tv_cancel);
    mTvCancel.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_cancel:
          dismiss();
        break;
      case R.id.tv_confirm:
        // The callback fires before the dialog is dismissed.
        onConfirmListener.complete();
        dismiss();
        break;
      default:
        break;
    }
    super.onClick(v);
  }
    public interface OnConfirmListener {
        void complete();
    }
}
