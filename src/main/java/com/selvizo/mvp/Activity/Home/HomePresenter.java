/*
 * Loads the home page data and a report status from the server for a HomeView. Each request posts
 * the token and a route constant (plus tid for the report) to the single server URL. It is tagged
 * with this presenter so onActivityDestroy can cancel it. On result code "0000" the callback hands
 * the data to the view; otherwise it shows the server message. Both requests use the cache mode
 * that reads cached data when the request fails.
 */
package com.selvizo.mvp.Activity.Home;

import android.content.Context;
import android.text.TextUtils;

import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.okhttp.cache.CacheMode;
import com.nx.httplibrary.okhttp.model.Response;

import java.util.HashMap;
import java.util.Map;

public class HomePresenter extends BasePresenter {
    /**
     * Typed reference to the view, so the callbacks can call setData and setReport without a cast.
     */
    private HomeView view;



    public HomePresenter(Context context, HomeView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {
        // Both requests below carry this presenter as their tag, so this drops any still pending
        // when the screen is destroyed.
        NXHttpManager.getInstance().cancelTag(this);
    }

    public void getLoad() {
        Map<String, String> params = new HashMap<>();
        params.put("token", Token.getToken());
        params.put("route", ConstantValue.HomePage);
        NXHttpManager.post(ConstantValue.ServerURL)
                .params(params)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(-1L)
                .tag(this)
                .execute(new NTCommonCallBack<HomeListBean>(view) {
                    @Override
                    public void onDHJinFuSuccess(Response<HomeListBean> response) {
                        HomeListBean body = response.body();
                        // Only result code "0000" passes the bean to the view; any other code
                        // shows the server's message as a toast.
                        if (TextUtils.equals(body.getResCode(), "0000")) {
                            HomePresenter.this.view.setData(body);
                        } else {
                            HomePresenter.this.view.showToastMessage(body.getResMsg());
                        }
                    }

                    @Override
                    public void onError(Response<HomeListBean> response) {
                        // Defers to NTCommonCallBack's own error handling; nothing extra is done
                        // here.
                        super.onError(response);
                    }
                });
    }

    public void getReport(String tid) {
        Map<String, String> params = new HashMap<>();
        params.put("token", Token.getToken());
        params.put("tid", tid);
        params.put("route", ConstantValue.report);
        NXHttpManager.post(ConstantValue.ServerURL)
                .params(params)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(-1L)
                .tag(this)
                .execute(new NTCommonCallBack<ReportBean>(view) {
                    @Override
                    public void onDHJinFuSuccess(Response<ReportBean> response) {
                        // The is_expire field is read before the result code is checked, and only
                        // that string reaches the view through setReport.
                        String body = response.body().getData().getIs_expire();
                        if (TextUtils.equals(response.body().getResCode(), "0000")) {
                            HomePresenter.this.view.setReport(body);
                        } else {
                            HomePresenter.this.view.showToastMessage(response.body().getResMsg());
                        }
                    }

                    @Override
                    public void onError(Response<ReportBean> response) {
                        // Same as getLoad: error handling is left entirely to NTCommonCallBack.
                        super.onError(response);
                    }
                });
    }

}
