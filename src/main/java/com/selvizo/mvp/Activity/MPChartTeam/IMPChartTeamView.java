/*
 * View contract through which the team chart presenter hands fetched chart data to the screen.
 */
package com.selvizo.mvp.Activity.MPChartTeam;

import com.selvizo.mvp.Activity.MPChart.ChartBean;
import com.nx.commonlibrary.BaseView.IBaseView;

public interface IMPChartTeamView extends IBaseView {
    void setDealSuccess(ChartBean.DataBean dataBean);
}
