/*
 * Loads the personal performance chart for a date type and a performance type, and passes the data
 * part of the response to the view. Every request is tagged with this presenter, so destroying the
 * activity cancels all pending calls. A sequence counter shared by all calls makes sure only the
 * most recently started request can update the chart. This matters because taps can start new
 * requests before older ones finish.
 */
package com.selvizo.mvp.Activity.MPChart.MineMPChart;

import android.content.Context;

import com.selvizo.mvp.Activity.MPChart.ChartBean;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.okhttp.model.Response;
import com.nx.httplibrary.okhttp.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

public class MineMPChartPresenter extends BasePresenter<IMineMPChartView> {
    /**
     * Number of requests started so far; it is only read and incremented from getChartInfo and its
     * callbacks.
     */
    private int requestSeq;


    public MineMPChartPresenter(Context context, IMineMPChartView view) {
        super(context, view);
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {
        NXHttpManager.getInstance().cancelTag(this);

    }
    /**
     *获取个人业绩报表信息
     * @param dateType
     * @param scalePerformance
     */
    public void getChartInfo(String dateType, final String scalePerformance) {
        Map<String, String> params = new HashMap<>();
        // Unlike the detail presenter, this one builds its map by hand and adds only the token.
        params.put("token", Token.getToken());
        //0   年  1季度 2月 3日 默认年
        params.put("dateType", dateType);
        //0 业绩统计 1标准业绩统计 默认业绩统计
        params.put("performanceType", scalePerformance);
        params.put("route", ConstantValue.PersonReport);

        PostRequest<ChartBean> request = NXHttpManager.<ChartBean>post(ConstantValue.ServerURL)
                .params(params)
                .tag(this);
        // Earlier requests are not cancelled when tabs change; only the latest request's
        // response sets the chart.
        final int seq = ++requestSeq;
        request.execute(new NTCommonCallBack<ChartBean>(view) {
            @Override
            protected void onDHJinFuSuccess(Response<ChartBean> nxResponse) {
                // A stale success returns before reading the body, so the view never sees it.
                if (seq != requestSeq) {
                    return;
                }
                ChartBean chartBean = nxResponse.body();
                ChartBean.DataBean bean = chartBean.getData();
                view.setDealSuccess(bean);
            }

            @Override
            public void onFinish() {
                // Calls straight through to the base callback.
                super.onFinish();
            }

            @Override
            public void onError(Response<ChartBean> response) {
                // Calls straight through to the base error handling; stale errors are not filtered
                // by the sequence check.
                super.onError(response);
            }
        });
    }

}
