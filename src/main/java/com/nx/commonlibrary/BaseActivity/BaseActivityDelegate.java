/*
 * Abstract set of screen helpers used by BaseActivity: a loading dialog, text, visibility and
 * click setters looked up by view id, back, a visibility toggle, toasts and progress. Callers get
 * an instance only through create.
 */
package com.nx.commonlibrary.BaseActivity;

import android.content.Context;
import android.view.View;

import com.nx.commonlibrary.BaseView.IBaseView;

/**
 * 利用抽象类 模块化: the UI helpers of BaseActivity, built by create.
 */
public abstract class BaseActivityDelegate {

    /**
     * Always returns a BaseActivityDelegateImplV1 over the given activity.
     */
    public static BaseActivityDelegate create(Context context, IBaseView view) {
        return new BaseActivityDelegateImplV1(context, view);
    }

    public abstract void showLoadingDialog(String text);

    public abstract void cancelLoadingDialog();

    public abstract void setText(int id, String text);

    public abstract void setVisibility(int id, int visibility);

    public abstract void setOnClickListener(int id, View.OnClickListener listener);

    public abstract void back(View v);

    public abstract void toggleVisible(int where);

    public abstract void showToastMessage(String message);

    /**
     * progress is counted against max; the V1 implementation shows it as a percentage and ignores
     * a max of 0 or less.
     */
    public abstract void onProgress(int progress, int max);
}
