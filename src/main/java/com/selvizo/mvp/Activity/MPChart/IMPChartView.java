/*
 * Callback the presenter uses to deliver a parsed chart data block.
 */
package com.selvizo.mvp.Activity.MPChart;

import com.nx.commonlibrary.BaseView.IBaseView;

public interface IMPChartView extends IBaseView {
    void onMPChartDataSuccess(MPChartBean.DataBean data);
}
