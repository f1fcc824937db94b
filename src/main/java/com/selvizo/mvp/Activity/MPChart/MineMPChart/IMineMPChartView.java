/*
 * Contract for the personal performance chart screen to receive the chart data the presenter
 * fetches.
 */
package com.selvizo.mvp.Activity.MPChart.MineMPChart;

import com.selvizo.mvp.Activity.MPChart.ChartBean;
import com.nx.commonlibrary.BaseView.IBaseView;

public interface IMineMPChartView extends IBaseView {
    /**
     * 请求图表信息成功回调
     * @param data
     */
    void setDealSuccess(ChartBean.DataBean data);
}
