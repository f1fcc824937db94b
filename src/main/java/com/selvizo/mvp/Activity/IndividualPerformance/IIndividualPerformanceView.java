/*
 * Receives a whole performance response, from either the monthly or the season request.
 */
package com.selvizo.mvp.Activity.IndividualPerformance;

import com.nx.commonlibrary.BaseView.IBaseView;

public interface IIndividualPerformanceView extends IBaseView {
    void setDataList(IndividualPerformanceBean bean);
}
