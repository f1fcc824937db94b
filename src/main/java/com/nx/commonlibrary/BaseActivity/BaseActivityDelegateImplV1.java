package com.nx.commonlibrary.BaseActivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.nx.commonlibrary.BaseView.IBaseView;

/**
 * Works on the views of the activity given as context: texts, visibility and clicks by id, a
 * ProgressDialog as loading dialog, toasts, and back() finishing the activity.
 */
class BaseActivityDelegateImplV1 extends BaseActivityDelegateImpl {
    private ProgressDialog mLoadingDialog;

    BaseActivityDelegateImplV1(Context context, IBaseView view) {
        super(context, view);
    }

    private Activity activity() {
        return mcontext instanceof Activity ? (Activity) mcontext : null;
    }

    private View find(int id) {
        Activity activity = activity();
        return activity == null ? null : activity.findViewById(id);
    }

    @Override
    public void showLoadingDialog(String text) {
        Activity activity = activity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(activity);
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        mLoadingDialog.setMessage(text);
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
    public void setText(int id, String text) {
        View v = find(id);
        if (v instanceof TextView) {
            ((TextView) v).setText(text);
        }
    }

    @Override
    public void setVisibility(int id, int visibility) {
        View v = find(id);
        if (v != null) {
            v.setVisibility(visibility);
        }
    }

    @Override
    public void setOnClickListener(int id, View.OnClickListener listener) {
        View v = find(id);
        if (v != null) {
            v.setOnClickListener(listener);
        }
    }

    @Override
    public void back(View v) {
        Activity activity = activity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Shows the view with id where when it is hidden, hides it (GONE) when it is shown.
     */
    @Override
    public void toggleVisible(int where) {
        View v = find(where);
        if (v != null) {
            v.setVisibility(v.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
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
        if (mLoadingDialog != null && mLoadingDialog.isShowing() && max > 0) {
            mLoadingDialog.setMessage(progress * 100L / max + "%");
        }
    }
}
