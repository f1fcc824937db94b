/*
 * View contract for an item's services list: setData replaces the rows, and addData appends later
 * pages.
 */
package com.selvizo.mvp.Activity.MyServices.MyServicesList;

import com.nx.commonlibrary.BaseView.IBaseView;

import java.util.List;

public interface MyServicesListView extends IBaseView {
    void setData(List<MyServicesListBean> myServicesList);
    void addData(List<MyServicesListBean> myServicesList);
}
