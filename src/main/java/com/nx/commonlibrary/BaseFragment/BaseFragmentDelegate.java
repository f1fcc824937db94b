package com.nx.commonlibrary.BaseFragment;

import android.content.Context;

import com.nx.commonlibrary.BaseView.IBaseView;

/**
 * 利用抽象类 模块化: the IBaseView work of BaseFragment, built by create.
 */
public abstract class BaseFragmentDelegate {

    /**
     * Always returns a BaseFragmentDelegateImplV1 over the fragment's activity.
     */
    public static BaseFragmentDelegate create(Context context, IBaseView view) {
        return new BaseFragmentDelegateImplV1(context, view);
    }

    public abstract void showLoadingDialog(String text);

    public abstract void cancelLoadingDialog();

    public abstract void showToastMessage(String message);

    public abstract void onProgress(int progress, int max);
}
