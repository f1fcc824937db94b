/*
 * Callbacks through which the presenter delivers the first page and each later page.
 */
package com.selvizo.mvp.Activity.MyServices;

import com.nx.commonlibrary.BaseView.IBaseView;

import java.util.ArrayList;

public interface MyServicesView extends IBaseView {
    void setData(ArrayList<MyServicesHotBean> myServices);
    void addData(ArrayList<MyServicesHotBean> myServices);
}
