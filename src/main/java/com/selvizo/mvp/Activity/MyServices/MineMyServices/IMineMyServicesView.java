/*
 * View contract for the services list: setData replaces the rows shown for page one, and addData
 * appends later pages.
 */
package com.selvizo.mvp.Activity.MyServices.MineMyServices;

import com.nx.commonlibrary.BaseView.IBaseView;

import java.util.List;

public interface IMineMyServicesView extends IBaseView {
    void setData(List<MineMyServicesBean.DataBean.ListBean> mainHomeBeanList);
    void addData(List<MineMyServicesBean.DataBean.ListBean> mainHomeBeanList);
}
