package com.nx.commonlibrary.BasePresenter;

import android.content.Context;

import com.nx.commonlibrary.BaseView.IBaseView;

/**
 * Base of every presenter. BaseActivity and BaseFragment build a subclass by reflection through
 * its public (Context, V) constructor, then call onActivityResume from onResume and
 * onActivityDestroy from onDestroy.
 */
public abstract class BasePresenter<V extends IBaseView> {
    protected Context context;
    protected V view;

    public BasePresenter(Context context, V view) {
        this.context = context;
        this.view = view;
    }

    /**
     * The view is taken as the context when it is one (an activity).
     */
    public BasePresenter(V view) {
        this.view = view;
        if (view instanceof Context) {
            this.context = (Context) view;
        }
    }

    public abstract void onActivityResume();

    public abstract void onActivityDestroy();
}
