/*
 * Fetches performance detail rows for the chart detail screen with a single POST, and passes the
 * response's data object back to the view. Each request is tagged with this presenter, so
 * onActivityDestroy can cancel any request still in flight. Error handling is left to
 * NTCommonCallBack.
 */
package com.selvizo.mvp.Activity.MPChart.MPChartDetail;

import android.content.Context;

import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.okhttp.model.HttpParams;
import com.nx.httplibrary.okhttp.model.Response;
import com.nx.httplibrary.okhttp.request.PostRequest;

public class MPChartDetailPresenter extends BasePresenter<IMPChartDetailView> {

    public MPChartDetailPresenter(Context context, IMPChartDetailView view) {
        super(context, view);
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {
        // Cancels every request tagged with this presenter, so no callback reaches a screen that
        // has been destroyed.
        NXHttpManager.getInstance().cancelTag(this);
    }

    public void getChartDetailData(String uId, String workPlaceId, String dateType, String dateStart, String dateEnd) {
        // Token.createRequest supplies the base parameters; the route selects the person
        // performance list endpoint on the shared server URL.
        HttpParams params = Token.createRequest();
        params.put("route", ConstantValue.PERSON_YEJI_LIST);
        // The five filters are sent as received, including null values.
        params.put("uId",uId);
        params.put("workPlaceId",workPlaceId);
        params.put("dateType",dateType);
        params.put("dateStart",dateStart);
        params.put("dateEnd",dateEnd);

        PostRequest<MPChartDetailBean> postRequest = NXHttpManager.<MPChartDetailBean>post(ConstantValue.ServerURL).tag(this);
        postRequest.params(params).execute(new NTCommonCallBack<MPChartDetailBean>(view) {
            @Override
            protected void onDHJinFuSuccess(Response<MPChartDetailBean> response) {
                MPChartDetailBean body = response.body();
                // Hands over only the data part of the body; the activity handles a null data
                // object or a null list.
                view.onMPChartDetailDataSuccess(body.getData());
            }

            @Override
            public void onError(Response<MPChartDetailBean> response) {
                // Calls straight through to the base callback's error handling.
                super.onError(response);
            }
        });

    }
}
