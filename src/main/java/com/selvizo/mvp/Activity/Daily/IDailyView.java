/*
 * Callbacks from DailyPresenter: search results go to setData, the management-rights value to
 * setauth.
 */
package com.selvizo.mvp.Activity.Daily;

import com.nx.commonlibrary.BaseView.IBaseView;

import java.util.List;

public interface IDailyView extends IBaseView {

    void setData(List<DailyBean.DataBean.ListBean> bean);
    void  setauth(String auth);
}
