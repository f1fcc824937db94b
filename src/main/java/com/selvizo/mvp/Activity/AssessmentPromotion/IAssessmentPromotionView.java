/*
 * View contract: receives one loaded assessment data object to display.
 */
package com.selvizo.mvp.Activity.AssessmentPromotion;

import com.nx.commonlibrary.BaseView.IBaseView;

public interface IAssessmentPromotionView  extends IBaseView{
    void setData(AssessmentPromotionBean.DataBean listBean);
}
