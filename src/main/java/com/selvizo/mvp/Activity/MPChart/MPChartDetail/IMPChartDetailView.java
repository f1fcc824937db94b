/*
 * Contract through which the chart detail presenter hands fetched detail data to its screen.
 */
package com.selvizo.mvp.Activity.MPChart.MPChartDetail;

import com.nx.commonlibrary.BaseView.IBaseView;

public interface IMPChartDetailView extends IBaseView {
    void onMPChartDetailDataSuccess(MPChartDetailBean.DataBean data);

}
