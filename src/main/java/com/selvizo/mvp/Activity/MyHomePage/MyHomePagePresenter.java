/*
 * Loads the personal-detail data for the profile page. getInfo builds a request from
 * Token.createRequest, adds a route entry of PERSONAL_DETAIL, posts it to ServerURL, and on
 * success passes only the response's data part to the view's getInfoSuccess. The activity
 * lifecycle hooks do nothing.
 */
package com.selvizo.mvp.Activity.MyHomePage;

import android.content.Context;

import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.okhttp.model.HttpParams;
import com.nx.httplibrary.okhttp.model.Response;

public class MyHomePagePresenter extends BasePresenter<IMyHomePageView> {

    public MyHomePagePresenter(Context context, IMyHomePageView view) {
        super(context, view);
    }


    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {

    }

    public void getInfo() {
        HttpParams params = Token.createRequest();
        // The route parameter names the operation, because every request goes to the same
        // ServerURL.
        params.put("route", ConstantValue.PERSONAL_DETAIL);
        NXHttpManager.post(ConstantValue.ServerURL)
                .params(params)
                .tag(this)
                .execute(new NTCommonCallBack<ImyHomePageBean>(view) {
                    @Override
                    protected void onDHJinFuSuccess(Response<ImyHomePageBean> nxResponseResponse) {
                        // Only the DataBean is passed on and the response wrapper is dropped, so
                        // getInfoSuccess must handle whatever getData returns.
                        ImyHomePageBean.DataBean bean = nxResponseResponse.body().getData();
                        view.getInfoSuccess(bean);

                    }

                    @Override
                    public void onError(Response<ImyHomePageBean> response) {
                        // Errors are left to NTCommonCallBack, which was given the view.
                        // getInfoSuccess is not called, so the page keeps its empty fields.
                        super.onError(response);
                    }
                });

    }


}
