/*
 * View callback the cancel presenter invokes after a successful cancellation.
 */
package com.selvizo.mvp.Activity.MyReservation;

import com.nx.commonlibrary.BaseView.IBaseView;

public interface CancelMyReservationView extends IBaseView{

  void cancelReservationSuccess();
}
