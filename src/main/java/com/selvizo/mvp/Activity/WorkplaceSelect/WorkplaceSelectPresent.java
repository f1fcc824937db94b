/*
 * Fetches the company and workplace tree for the picker and hands the parsed WorkplaceSelectBean
 * to the view. getListData posts the token parameters plus a route value to the server URL, tagged
 * with this presenter so onActivityDestroy can cancel any request still running.
 */
package com.selvizo.mvp.Activity.WorkplaceSelect;

import android.content.Context;

import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.okhttp.model.HttpParams;
import com.nx.httplibrary.okhttp.model.Response;
import com.nx.httplibrary.okhttp.request.PostRequest;

public class WorkplaceSelectPresent extends BasePresenter<WorkplaceSelectView> {

    public WorkplaceSelectPresent(Context context, WorkplaceSelectView view) {
        super(context, view);
    }

    public void getListData() {
        HttpParams params = Token.createRequest();
        params.put("route", ConstantValue.GET_WORK_PLACE, new boolean[0]);

        // The tag is what cancelTag matches in onActivityDestroy, so a request still running when
        // the screen is destroyed can be cancelled.
        PostRequest<WorkplaceSelectBean> request = NXHttpManager.<WorkplaceSelectBean>post(ConstantValue.ServerURL)
                .tag(this)
                .params(params);

        request.execute(new NTCommonCallBack<WorkplaceSelectBean>(view) {
            @Override
            protected void onDHJinFuSuccess(Response<WorkplaceSelectBean> nxResponse) {

                WorkplaceSelectBean bean = nxResponse.body();
                ((WorkplaceSelectView) WorkplaceSelectPresent.this.view).setListData(bean);
            }

            @Override
            public void onError(Response<WorkplaceSelectBean> response) {
                super.onError(response);
            }
        });
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {
        NXHttpManager.getInstance().cancelTag(this);
    }

}
