/*
 * Sends a request to cancel one reservation by its id to the shared server endpoint and reports
 * the result to the view. The request carries the stored token, the id and the cancel route name.
 * On a successful response the view is told to reload. The server message is shown as a toast
 * whether or not the response was successful. Every request is tagged with this presenter, so
 * onActivityDestroy can cancel any that are still pending.
 */
package com.selvizo.mvp.Activity.MyReservation;

import android.content.Context;

import com.selvizo.mvp.Activity.experience.ExperienceCenterBean;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.deprecate.NXResponse;
import com.nx.httplibrary.okhttp.cache.CacheMode;
import com.nx.httplibrary.okhttp.model.Response;

import java.util.HashMap;
import java.util.Map;

public class CancelMyReservationPresenter extends BasePresenter{


  private CancelMyReservationView view;
  private Context context;

  public CancelMyReservationPresenter(Context context, CancelMyReservationView iBaseView) {
    super(context, iBaseView);
    this.context = context;
    this.view = iBaseView;
  }

  /**
   * Returns null at once; the outcome reaches the screen only through the view callbacks below.
   */
  public ExperienceCenterBean.DataBean.ConsultBean getCancelMyReservation(String subscribeId) {
    Map<String, String> sFCashierDeskParam = new HashMap<>();
    sFCashierDeskParam.put("token", Token.getToken());
    sFCashierDeskParam.put("subscribeId", subscribeId);
    sFCashierDeskParam.put("route", ConstantValue.cancelMySubscribe);
    NXHttpManager.post(ConstantValue.ServerURL)
        .params(sFCashierDeskParam)
        .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
        .cacheTime(-1)
        .tag(this)
        .execute(new NTCommonCallBack<NXResponse>(view) {
          @Override
          public void onDHJinFuSuccess(Response<NXResponse> response) {

            // Only a successful response triggers cancelReservationSuccess, which reloads the list
            // from page 1.
            if (response.isSuccessful()) {
              view.cancelReservationSuccess();
            }
            view.showToastMessage(response.body().getResMsg());

          }

          @Override
          public void onError(Response<NXResponse> response) {
            super.onError(response);

          }
        });
    return null;
  }

  @Override
  public void onActivityResume() {

  }

  @Override
  public void onActivityDestroy() {
    // Drops every request tagged with this presenter, so no callback reaches a destroyed view.
    NXHttpManager.getInstance().cancelTag(this);
  }


}
