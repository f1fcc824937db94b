/*
 * Sends the two real-name requests for the activity as POSTs to ConstantValue.ServerURL, each
 * carrying the stored token and a route value that selects the operation. Every request is tagged
 * with the context passed to the constructor, and that tag is what lets onActivityDestroy cancel
 * any request still in flight. Results come back on NTCommonCallBack subclasses and reach
 * RealNameAuthenticationView either as a flag or as a bean.
 */
package com.selvizo.mvp.Activity.Mine.RealNameAuthentication;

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

public class RealNameAuthenticationPresenter extends BasePresenter {
    private final RealNameAuthenticationView view;
    private final Context context;

    public RealNameAuthenticationPresenter(Context context, RealNameAuthenticationView view) {
        super(view);
        // Used only as the request tag; it must be the same object for cancelTag to match.
        this.context=context;
        this.view = view;
    }

    @Override
    public void onActivityResume() {

    }


    @Override
    public void onActivityDestroy() {
        // Cancels by tag, so only the requests built here with .tag(context) are affected.
        NXHttpManager.getInstance().cancelTag(context);
    }

    /**
     * 修改实名认证信息
     * @param realname 真实姓名
     * @param idcard       身份证号
     */
    public void getLode(String realname, String idcard) {
        // Sends the name and ID number exactly as given; the activity has already trimmed them and
        // checked their length.
        Map<String, String> params = new HashMap<>();
        params.put("token", Token.getToken());
        params.put("userName", realname);
        params.put("idNumber", idcard);
        params.put("route", ConstantValue.MyRealNameAuthenticationUrl);
        PostRequest<NXResponse> commonCallback = NXHttpManager.<NXResponse>post(ConstantValue.ServerURL)
                .params(params)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(-1L)
                .tag(context);
        commonCallback.execute(
                new NTCommonCallBack<NXResponse>(view) {
                    @Override
                    protected void onDHJinFuSuccess(Response<NXResponse> response) {
                        // A response that reaches onDHJinFuSuccess is still checked with
                        // isSuccessful: true goes to getData(true), and anything else goes to
                        // getData(false).
                        if (response.isSuccessful()) {
                            view.getData(true);
                        } else {
                            view.getData(false);
                        }
                    }

                    @Override
                    public void onError(Response<NXResponse> response) {
                        // Errors are left to NTCommonCallBack, which was given the view; getData
                        // is not called on this path.
                        super.onError(response);
                    }
                });
    }

    /**
     * 实名认证获取信息
     */
    public void getRealNameInformation() {
        Map<String, String> params = new HashMap<>();
        params.put("token", Token.getToken());
        params.put("route", ConstantValue.GetRealNameAuthenticationUrl);
        PostRequest<NXResponse> commonCallback = NXHttpManager.<NXResponse>post(ConstantValue.ServerURL)
                .params(params)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(-1L)
                .tag(context);
        commonCallback.execute(
                new NTCommonCallBack<NXResponse>(view) {
                    @Override
                    protected void onDHJinFuSuccess(Response<NXResponse> response) {
                        if (response.isSuccessful()) {
                            // Copies userName, idNumber and status from the body into a fresh
                            // bean. The activity reads only the first two, and an empty value
                            // there leaves its field editable.
                            RealNameAuthenticationbean realNameAuthenticationbean=new RealNameAuthenticationbean();
                            realNameAuthenticationbean.setUserName(response.body().getString("userName"));
                            realNameAuthenticationbean.setIdNumber(response.body().getString("idNumber"));
                            realNameAuthenticationbean.setStatus(response.body().getString("status"));
                            view.getRealNameInformation(realNameAuthenticationbean);
                        } else {
                            // On an unsuccessful response the server's resMsg is shown as a toast
                            // and the fields are left untouched.
                            view.showToastMessage(response.body().getResMsg());
                        }
                    }

                    @Override
                    public void onError(Response<NXResponse> response) {
                        super.onError(response);
                    }
                });
    }
}
