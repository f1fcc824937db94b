/*
 * Screen callbacks used by the presenter and adapter: header data, the activity list, the empty
 * state, and enabling the confirm button.
 */
package com.selvizo.mvp.Activity.experience;

import com.nx.commonlibrary.BaseView.IBaseView;

import java.util.List;

public interface IExperienceCenterView extends IBaseView
{

    void setHeadData(ExperienceCenterBean.DataBean dataBean);

    void setListData(List<ExperienceCenterBean.DataBean.ConsultBean.ActivitysBean> activitys);

    void showEmptyData();

    void setSureEnable(boolean b);
}
