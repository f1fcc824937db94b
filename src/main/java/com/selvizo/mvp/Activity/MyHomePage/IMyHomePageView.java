/*
 * Contract for a view that is handed one loaded DataBean through getInfoSuccess.
 */
package com.selvizo.mvp.Activity.MyHomePage;

import com.nx.commonlibrary.BaseView.IBaseView;

public interface IMyHomePageView extends IBaseView {
    void getInfoSuccess(ImyHomePageBean.DataBean dataBean);
}
