/*
 * Fetches one page of the user's reservations of a given type and passes the data to the view. The
 * request posts the stored token, page, pagesize, type and the reservation route. A result code of
 * "0000" sends the data to setData; any other code shows the server message as a toast. Requests
 * are tagged with this presenter so that onActivityDestroy can cancel them.
 */
package com.selvizo.mvp.Activity.MyReservation;

import android.content.Context;

import com.selvizo.mvp.Activity.experience.ExperienceCenterBean;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.okhttp.cache.CacheMode;
import com.nx.httplibrary.okhttp.model.Response;

import java.util.HashMap;
import java.util.Map;

public class MyReservationPresenter extends BasePresenter{

  private Context context;
  private MyReservationView view;

  public MyReservationPresenter(Context context, MyReservationView iBaseView) {
    super(context, iBaseView);
    this.context=context;
    this.view=iBaseView;
  }

  /**
   * Both values are sent as strings, e.g. page "2" with type "1".
   */
  public void getMyReservation(String page, String type) {
    Map<String, String> sFCashierDeskParam = new HashMap<>();
    sFCashierDeskParam.put("token", Token.getToken());
    sFCashierDeskParam.put("page", page);
    sFCashierDeskParam.put("pagesize", ConstantValue.pagesize+"");
    sFCashierDeskParam.put("type", type);
    sFCashierDeskParam.put("route", ConstantValue.mySubscribe);
    NXHttpManager.post(ConstantValue.ServerURL)
            .params(sFCashierDeskParam)
            .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
            .cacheTime(-1)
            .tag(this)
            .execute(new NTCommonCallBack<ExperienceCenterBean>(view) {
              @Override
              public void onDHJinFuSuccess(Response<ExperienceCenterBean> nxResponse) {
                ExperienceCenterBean myReservationFragmentBean = nxResponse.body();
                // Only "0000" counts as success; otherwise setData is not called, so the list
                // keeps what it showed before.
                if("0000".equals(nxResponse.body().getResCode())){
                  view.setData(myReservationFragmentBean.getData());
                }else {
                  view.showToastMessage(myReservationFragmentBean.getResMsg());
                }
              }

              @Override
              public void onError(Response<ExperienceCenterBean> response) {
                // Error handling is left to NTCommonCallBack, which was given the view.
                super.onError(response);
              }
            });
  }

  @Override
  public void onActivityResume() {

  }

  @Override
  public void onActivityDestroy() {
    // Cancels every request still pending under this presenter's tag.
    NXHttpManager.getInstance().cancelTag(this);
  }


}
