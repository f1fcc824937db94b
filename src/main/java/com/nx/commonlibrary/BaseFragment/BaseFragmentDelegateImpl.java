/*
 * Abstract fragment delegate base that keeps the context and view given at construction for
 * subclasses.
 */
package com.nx.commonlibrary.BaseFragment;

import android.content.Context;

import com.nx.commonlibrary.BaseView.IBaseView;

abstract class BaseFragmentDelegateImpl extends BaseFragmentDelegate {
     public Context mcontext;
     public IBaseView view;

     BaseFragmentDelegateImpl(Context context, IBaseView view){
        this.mcontext=context;
        this.view=view;
    }
}
