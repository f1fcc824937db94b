/*
 * Callbacks SalaryQueryPresenter uses to hand the salary list, or an empty result, back to its
 * screen.
 */
package com.selvizo.mvp.Activity.Salary;

import com.nx.commonlibrary.BaseView.IBaseView;

import java.util.List;

public interface SalaryQueryView extends IBaseView {
    // 展示列表为空的view
    void showEmptyListData();
    // 设置列表数据
    void setListData(List<SalaryQueryBean.DataBean.ListBean> list);
}
