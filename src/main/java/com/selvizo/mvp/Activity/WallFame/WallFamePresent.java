/*
 * Loads the honor wall for the screen through two near-identical POST requests to the common
 * server address, told apart only by the route parameter. Each request carries the token and the
 * honorType it is given, so callers pass the already shifted value. On success the entry list goes
 * straight to the view's setData. Every request is tagged with the context so that
 * onActivityDestroy can cancel the ones still pending.
 */
package com.selvizo.mvp.Activity.WallFame;

import android.content.Context;

import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.okhttp.cache.CacheMode;
import com.nx.httplibrary.okhttp.model.Response;
import com.nx.httplibrary.okhttp.request.PostRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WallFamePresent extends BasePresenter<WallFameView> {
    public WallFamePresent(Context context, WallFameView view) {
        super(context, view);
    }

    @Override
    public void onActivityResume() {

    }

    /**
     * 加载荣誉墙个人数据
     * @param honorType
     */
    public void getLoadPeople(final int honorType) {

        // Params sent with the request: the token, the performance kind, and the route that
        // selects the personal ranking.
        Map<String, String> params = new HashMap<>();
        params.put("token", Token.getToken());
        params.put("honorType", "" + honorType);
        params.put("route", ConstantValue.HonorListPeopleUrl);
        // If the network request fails, the cache mode falls back to a cached response; the
        // context tag ties the request to this screen for cancellation.
        PostRequest postRequest = NXHttpManager.post(ConstantValue.ServerURL)
                .params(params).cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(-1)
                .tag(context);
        postRequest.execute(new NTCommonCallBack<WallFameBean>(view) {
            @Override
            protected void onDHJinFuSuccess(Response<WallFameBean> response) {

                // Reaches the list through body, data and recomendList and hands it unchanged to
                // the view.
                List<WallFameBean.DataBean.RecomendListBean> listitem = response.body().getData().getRecomendList();
                ((WallFameView) WallFamePresent.this.view).setData(listitem);
            }

            @Override
            public void onFinish() {
                // onFinish and onError add nothing to the base callback behaviour.
                super.onFinish();
            }

            @Override
            public void onError(Response<WallFameBean> response) {
                super.onError(response);
            }
        });
    }

    /**
     * 加载荣誉墙工作室数据
     * @param honorType
     */
    public void getLoadCompany(final int honorType) {
        Map<String, String> params = new HashMap<>();
        params.put("token", Token.getToken());
        params.put("honorType", "" + honorType);
        // Only this route differs from getLoadPeople; it selects the workplace ranking.
        params.put("route", ConstantValue.HonorListCompanyUrl);
        PostRequest postRequest = NXHttpManager.post(ConstantValue.ServerURL)
                .params(params).cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(-1)
                .tag(context);
        postRequest.execute(new NTCommonCallBack<WallFameBean>(view) {
            @Override
            protected void onDHJinFuSuccess(Response<WallFameBean> response) {

                List<WallFameBean.DataBean.RecomendListBean> listitem = response.body().getData().getRecomendList();
                ((WallFameView) WallFamePresent.this.view).setData(listitem);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(Response<WallFameBean> response) {
                super.onError(response);
            }
        });
    }


    @Override
    public void onActivityDestroy() {
        // Cancels the requests that the two load methods tagged with this context.
        NXHttpManager.getInstance().cancelTag(context);
    }
}
