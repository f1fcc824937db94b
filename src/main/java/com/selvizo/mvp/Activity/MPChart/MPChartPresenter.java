/*
 * Builds and sends the performance query for the chart screen and hands the parsed result back to
 * its view. getPersonQueryResultData starts from Token.createRequest(), adds the route and six
 * query values, and posts them to ConstantValue.ServerURL tagged with this presenter.
 * onActivityDestroy cancels every request carrying that tag. On success the MPChartBean body is
 * unwrapped and its data block passed to onMPChartDataSuccess. Errors fall through to the shared
 * callback's own handling.
 */
package com.selvizo.mvp.Activity.MPChart;

import android.content.Context;

import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.okhttp.model.HttpParams;
import com.nx.httplibrary.okhttp.model.Response;

public class MPChartPresenter extends BasePresenter<IMPChartView> {

    public MPChartPresenter(Context context, IMPChartView view) {
        super(context, view);
    }

    @Override
    public void onActivityResume() {
    }

    @Override
    public void onActivityDestroy() {
        // Uses the same tag set on each request in getPersonQueryResultData, so all of this
        // presenter's requests are cancelled together.
        NXHttpManager.getInstance().cancelTag(this);
    }

    /**
     * All values are sent as strings. dateType is the range index 0 to 3, and dateStart and
     * dateEnd follow the shapes the activity builds for that range.
     */
    public void getPersonQueryResultData(String uId, String workPlaceId, String dateType, String performanceType, String dateStart, String dateEnd) {
        // Starts from the token request, so each query carries whatever createRequest puts in.
        HttpParams params = Token.createRequest();
        params.put("route", ConstantValue.YEJI_SELECT, new boolean[0]);
        params.put("uId", uId, new boolean[0]);
        params.put("workPlaceId", workPlaceId, new boolean[0]);
        params.put("performanceType", performanceType, new boolean[0]);//数据类型 0订单业绩；1：标准业绩；默认 0
        params.put("dateType", dateType, new boolean[0]);//查询周期 0：年；1：季度；2：月；3：日
        params.put("dateStart", dateStart, new boolean[0]);
        params.put("dateEnd", dateEnd, new boolean[0]);
        NXHttpManager.<MPChartBean>post(ConstantValue.ServerURL)
                .tag(this)
                .params(params)//接口上的参数
                .execute(new NTCommonCallBack<MPChartBean>(view){
                    @Override
                    protected void onDHJinFuSuccess(Response<MPChartBean> nxResponse) {
                        // Assumes a body is present; its data block goes to the view as is.
                        MPChartBean body = nxResponse.body();
                        ((IMPChartView) view).onMPChartDataSuccess(body.getData());
                    }

                    @Override
                    public void onError(Response<MPChartBean> response) {
                        super.onError(response);
                    }
                });
    }
}
