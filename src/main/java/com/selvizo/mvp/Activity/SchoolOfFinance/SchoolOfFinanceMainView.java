/*
 * Callback contract through which the finance presenter hands grouped video lists to its screen,
 * either replacing or appending them.
 */
package com.selvizo.mvp.Activity.SchoolOfFinance;

import com.nx.commonlibrary.BaseView.IBaseView;

import java.util.List;

public interface SchoolOfFinanceMainView extends IBaseView {
    /**
     * 首次进入数据或请求后需要覆盖的数据
     */
    void setData(List<MainSchoolOfFinanceMainBean> homeBean);

    /**
     * 加载更多时追加的数据
     */
    void addData(List<MainSchoolOfFinanceMainBean> homeBean);
}
