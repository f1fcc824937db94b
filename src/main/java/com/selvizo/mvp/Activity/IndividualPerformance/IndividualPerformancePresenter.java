/*
 * Fetches performance data for the assessment screen through two requests that differ only in
 * route and parameters, and passes each parsed response whole to setDataList. getData sends the
 * token, the monthly route, the month string built by the activity, page "1" and
 * ConstantValue.pagesize. getDataSeason sends only the token and the season route. Both requests
 * are tagged with this presenter, and neither success handler checks the body, so the view decides
 * how to treat missing data.
 */
package com.selvizo.mvp.Activity.IndividualPerformance;

import android.content.Context;

import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.okhttp.model.Response;

public class IndividualPerformancePresenter extends BasePresenter<IIndividualPerformanceView> {

    public IndividualPerformancePresenter(Context mContext, IIndividualPerformanceView view) {
        super(mContext, view);
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {

    }

    /**
     * 月考核
     */
    public void getData(String currentMonth) {
        // currentMonth is sent exactly as received, in the pattern the activity formats it with;
        // only the first page is requested.
        NXHttpManager.post(ConstantValue.ServerURL)
                .params("token", Token.getToken(), new boolean[0])
                .params("route", ConstantValue.PERSONALYejiMonth, new boolean[0])
                .params("currentMonth", currentMonth, new boolean[0])
                .params("page", "1", new boolean[0])
                .params("pageSize", ConstantValue.pagesize, new boolean[0])
                .tag(this)
                .execute(new NTCommonCallBack<IndividualPerformanceBean>(view) {
                    @Override
                    protected void onDHJinFuSuccess(Response<IndividualPerformanceBean> response) {
                        IndividualPerformanceBean body = response.body();
                        view.setDataList(body);
                    }

                    // Overrides the error callback without changing it, so failures get the base
                    // NTCommonCallBack handling.
                    @Override
                    public void onError(Response<IndividualPerformanceBean> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * 季度考核
     */
    public void getDataSeason() {
        // No month or paging values are sent; the season shown comes from getCurrentSeason in the
        // response.
        NXHttpManager.post(ConstantValue.ServerURL)
                .params("token", Token.getToken(), new boolean[0])
                .params("route", ConstantValue.SeasonAssess, new boolean[0])
                .tag(this)
                .execute(new NTCommonCallBack<IndividualPerformanceBean>(view) {
                    @Override
                    protected void onDHJinFuSuccess(Response<IndividualPerformanceBean> response) {
                        IndividualPerformanceBean body = response.body();
                        view.setDataList(body);
                    }

                    @Override
                    public void onError(Response<IndividualPerformanceBean> response) {
                        super.onError(response);
                    }
                });
    }


}
