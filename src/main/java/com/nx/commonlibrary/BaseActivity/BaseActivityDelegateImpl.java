/*
 * Abstract activity delegate base that keeps the context and view given at construction for
 * subclasses.
 */
package com.nx.commonlibrary.BaseActivity;

import android.content.Context;

import com.nx.commonlibrary.BaseView.IBaseView;

abstract class BaseActivityDelegateImpl extends BaseActivityDelegate {
    public Context mcontext;
    public IBaseView view;

    BaseActivityDelegateImpl(Context context, IBaseView view) {
        this.mcontext = context;
        this.view = view;
    }
}
