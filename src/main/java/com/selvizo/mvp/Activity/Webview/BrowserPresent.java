/*
 * Sends assessment answers to the server and passes parsed results back to the view. Both requests
 * post the current token, the answers string and a route value to the same server address, with
 * caching off. They differ only in the route and in which BrowserView callback receives the
 * result. All requests are tagged with this presenter so onActivityDestroy can cancel them.
 */
package com.selvizo.mvp.Activity.Webview;

import android.content.Context;

import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.deprecate.NXResponse;
import com.nx.httplibrary.okhttp.cache.CacheMode;
import com.nx.httplibrary.okhttp.model.Response;
import com.nx.httplibrary.okhttp.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

public class BrowserPresent extends BasePresenter {
    private Context context;
    private BrowserView view;
    public BrowserPresent(Context context, BrowserView view) {
        super(view);
        this.context=context;
        this.view=view;
    }

    /**
     * First submission, using the SetscoreUrl route. The original answers string travels with the
     * result to view.getData so it can later be confirmed.
     */
    public void getLoad(final String PayAlipay){
        //获取信息
        Map<String, String> paramsmap = new HashMap<>();
        paramsmap.put("token", Token.getToken());
        paramsmap.put("answers", PayAlipay);
        paramsmap.put("route", ConstantValue.SetscoreUrl);
        NXHttpManager.post(ConstantValue.ServerURL)
                .params(paramsmap)
                .cacheMode(CacheMode.NO_CACHE)
                .cacheTime(-1)
                .tag(this)
                .execute(new NTCommonCallBack<NXResponse>(view) {
                    // Each request creates its own callback, so this field carries only this
                    // request's result from the success handler to onFinish.
                    private BrowserBase browserBase=null;
                    @Override
                    protected void onDHJinFuSuccess(Response<NXResponse> response) {

                        // A result is built only for a successful response. Content, img_url and
                        // type are read from the body as strings.
                        if(response.isSuccessful()){
                            browserBase=new BrowserBase();
                            browserBase.setContent(response.body().getString("content"));
                            browserBase.setImg_url(response.body().getString("img_url"));
                            browserBase.setType(response.body().getString("type"));
                        }
                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Null here means no successful result was parsed, so the view is not
                        // called at all.
                        if(browserBase !=null){
                            view.getData(browserBase,PayAlipay);
                        }
                    }

                    @Override
                    public void onError(Response<NXResponse> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Same request as getLoad under the SetscoreOkUrl route. BrowserActivity.getDataOk ignores the
     * parsed fields and just closes the popup and the screen.
     */
    public void getLoadOk(final String PayAlipay){
        //获取信息
        Map<String, String> paramsmap = new HashMap<>();
        paramsmap.put("token", Token.getToken());
        paramsmap.put("answers", PayAlipay);
        paramsmap.put("route", ConstantValue.SetscoreOkUrl);
        NXHttpManager.post(ConstantValue.ServerURL)
                .params(paramsmap)
                .cacheMode(CacheMode.NO_CACHE)
                .cacheTime(-1)
                .tag(this)
                .execute(new NTCommonCallBack<NXResponse>(view) {
                    BrowserBase browserBase=null;
                    @Override
                    protected void onDHJinFuSuccess(Response<NXResponse> response) {
                        if(response.isSuccessful()){
                            browserBase=new BrowserBase();
                            browserBase.setContent(response.body().getString("content"));
                            browserBase.setImg_url(response.body().getString("img_url"));
                            browserBase.setType(response.body().getString("type"));
                        }
                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Only a successful response reaches getDataOk, so when the request fails
                        // the popup stays open.
                        if(browserBase !=null){
                            view.getDataOk(browserBase);
                        }
                    }

                    @Override
                    public void onError(Response<NXResponse> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {
        // Cancels any pending getLoad or getLoadOk request tagged with this presenter.
        NXHttpManager.getInstance().cancelTag(this);
    }
}
