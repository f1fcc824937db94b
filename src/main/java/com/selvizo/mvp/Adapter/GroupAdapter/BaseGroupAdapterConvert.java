/*
 * Base for per-row-type binders: it keeps the constructor's context for subclasses, which supply
 * the layout id and binding.
 */
package com.selvizo.mvp.Adapter.GroupAdapter;

import android.content.Context;

import com.nx.commonlibrary.BaseView.IBaseView;

public abstract class BaseGroupAdapterConvert<T, V extends IBaseView> implements BaseGroupConvertView<T, V> {
    protected Context mcontext;
    public BaseGroupAdapterConvert(Context context){
        mcontext = context;
    };
    public void release() {
    }
}
