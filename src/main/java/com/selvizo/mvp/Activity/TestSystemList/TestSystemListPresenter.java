/*
 * Presenter for the test list screen. It only hands the context and view to BasePresenter, and its
 * resume and destroy hooks do nothing.
 */
package com.selvizo.mvp.Activity.TestSystemList;

import android.content.Context;

import com.nx.commonlibrary.BasePresenter.BasePresenter;

public class TestSystemListPresenter extends BasePresenter<ITestSystemListView>{

    public TestSystemListPresenter(Context context, ITestSystemListView iBaseView) {
        super(context, iBaseView);
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {

    }
}
