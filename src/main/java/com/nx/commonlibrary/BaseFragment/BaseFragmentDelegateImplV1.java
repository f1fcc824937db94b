/*
 * Provides the fragment helpers: one lazily created ProgressDialog on the activity passed as
 * context, and toasts.
 */
package com.nx.commonlibrary.BaseFragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.nx.commonlibrary.BaseView.IBaseView;

/**
 * A ProgressDialog as loading dialog over the fragment's activity, and toasts.
 */
class BaseFragmentDelegateImplV1 extends BaseFragmentDelegateImpl {
    /**
     * One dialog is reused for every show; its message is replaced each time.
     */
    private ProgressDialog mLoadingDialog;

    BaseFragmentDelegateImplV1(Context context, IBaseView view) {
        super(context, view);
    }

    @Override
    public void showLoadingDialog(String text) {
        // Only an activity can host the dialog, and nothing is shown once that activity is
        // finishing.
        if (!(mcontext instanceof Activity) || ((Activity) mcontext).isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(mcontext);
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        mLoadingDialog.setMessage(text);
        // The show is skipped when the dialog is already visible, so repeated calls only change
        // the message.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void cancelLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showToastMessage(String message) {
        if (mcontext != null) {
            Toast.makeText(mcontext, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the progress as a percentage in the loading dialog while it is open.
     */
    @Override
    public void onProgress(int progress, int max) {
        // Updates only a dialog that is already showing; max > 0 prevents a division by zero.
        if (mLoadingDialog != null && mLoadingDialog.isShowing() && max > 0) {
            // 100L makes the product a long, so large counts do not overflow int: progress 30 of
            // max 120 gives 3000/120 = "25%".
            mLoadingDialog.setMessage(progress * 100L / max + "%");
        }
    }
}
