/*
 * Callbacks from the presenter: setData replaces rows with page 1 and may pass a popup URL;
 * addData appends later pages.
 */
package com.selvizo.mvp.Activity.Product;

import com.nx.commonlibrary.BaseView.IBaseView;

import java.util.List;

public interface ProductView extends IBaseView {
    void setData(List<ProductBean> productBeanList, String  url);
    void addData(List<ProductBean> productBeanList);
}
