/*
 * Callback through which the list presenter delivers a page: counts plus reservations.
 */
package com.selvizo.mvp.Activity.MyReservation;

import com.selvizo.mvp.Activity.experience.ExperienceCenterBean;
import com.nx.commonlibrary.BaseView.IBaseView;

public interface MyReservationView extends IBaseView{
  void setData(ExperienceCenterBean.DataBean data);

}
