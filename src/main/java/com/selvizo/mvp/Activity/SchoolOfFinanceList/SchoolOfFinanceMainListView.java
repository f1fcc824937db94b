/*
 * Callback contract for the video list: setData takes page-one results that replace the list, and
 * addData takes later pages that are appended.
 */
package com.selvizo.mvp.Activity.SchoolOfFinanceList;

import com.selvizo.mvp.Activity.SchoolOfFinance.SchoolOfFinanceMainBean;
import com.nx.commonlibrary.BaseView.IBaseView;

import java.util.List;

public interface SchoolOfFinanceMainListView extends IBaseView {
    /**
     * 首次加载请求的数据
     */
    public void setData(List<SchoolOfFinanceMainBean> morevideos);

    /**
     * 第二次加载以上,追加的数据
     */
    public void addData(List<SchoolOfFinanceMainBean> morevideos);
}
