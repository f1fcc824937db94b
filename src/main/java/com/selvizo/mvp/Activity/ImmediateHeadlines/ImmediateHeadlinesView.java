/*
 * Callbacks the presenter uses: setData replaces the list with the first page, and addData appends
 * each later page.
 */
package com.selvizo.mvp.Activity.ImmediateHeadlines;

import com.nx.commonlibrary.BaseView.IBaseView;

import java.util.List;

public interface ImmediateHeadlinesView extends IBaseView {

    void setData(List<ImmediateHeadlinesBean.DataBean.ConsultBean> messageListsBean);
    void addData(List<ImmediateHeadlinesBean.DataBean.ConsultBean> messageListsBean);
}
