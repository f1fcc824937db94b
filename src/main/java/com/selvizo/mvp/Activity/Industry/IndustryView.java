/*
 * Callback contract for IndustryPresenter: setData receives page "1" results and addData receives
 * later pages.
 */
package com.selvizo.mvp.Activity.Industry;

import com.nx.commonlibrary.BaseView.IBaseView;

import java.util.List;

/**
 * 资讯
 */

public interface IndustryView extends IBaseView {

    void setData(List<IndustryFramentBean> homeBeans);

    void addData(List<IndustryFramentBean> homeBeans);


}
