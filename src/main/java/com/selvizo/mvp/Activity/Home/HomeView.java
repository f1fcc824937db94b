/*
 * Callbacks through which HomePresenter delivers the home list and the report's expiry string.
 */
package com.selvizo.mvp.Activity.Home;

import com.nx.commonlibrary.BaseView.IBaseView;

public interface HomeView extends IBaseView {

    void setData(HomeListBean data);

    void setReport(String report);
}
