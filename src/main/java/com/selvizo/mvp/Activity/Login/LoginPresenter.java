/*
 * Sends the login request and the login SMS-code request to the server, then reports the outcome
 * through LoginView. Both post to ConstantValue.ServerURL, and a "route" parameter picks the
 * action. A successful login copies the returned user data into the static Token store, and the
 * passwordState field decides between a forced password reset and normal entry. Requests are
 * tagged with context and cancelled in onActivityDestroy.
 */
package com.selvizo.mvp.Activity.Login;

import android.content.Context;

import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.commonlibrary.Utils.LogUtil;
import com.nx.commonlibrary.Utils.StringUtil;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.deprecate.NXResponse;
import com.nx.httplibrary.okhttp.cache.CacheMode;
import com.nx.httplibrary.okhttp.model.Response;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginView> {


    public LoginPresenter(Context context, LoginView view) {
        super(context, view);
    }

    /**
     * type picks the login mode. Only "0" hashes the password; any other type sends the password
     * value unchanged.
     */
    public void login(String mobile, String password, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("token", Token.getToken());
        /**
         * MD5加密
         */
        if ("0".equals(type)){
            // Hashed twice: MD5 is applied to the MD5 hex of the password, and the result is sent
            // instead of the plain text.
            password = StringUtil.MD5(StringUtil.MD5(password));
        }
        params.put("mobile", mobile);
        params.put("type",type);
        params.put("password", password);
        params.put("deviceTokens", Token.getDeviceToken());
        params.put("route", ConstantValue.LoginUrl);
        NXHttpManager.post(ConstantValue.ServerURL)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .tag(context)
                .execute(new NTCommonCallBack<LoginBean>(view) {
                    @Override
                    public void onDHJinFuSuccess(final Response<LoginBean> response) {
                        LoginBean.DataBean userInfo = response.body().getData();
                        // Replaces the stored token and user fields, so later requests that read
                        // Token.getToken() use this session.
                        Token.setToken(userInfo.getToken());
                        Token.setUser_name(userInfo.getUserName());
                        Token.setNick_name(userInfo.getNickName());
                        Token.setHeader_img(userInfo.getHeaderImg());
                        Token.setUser_position(userInfo.getPosition());
                        Token.setAuthorization(userInfo.getAuthorization());
                        Token.setAlias(userInfo.getAlias());
                        Token.setIsOa(userInfo.getIsOa());
                        LogUtil.w("LoginPresenter","设置登录信息"+Token.getAboutUrl());
                        // A passwordState of "0" sends the user to reset the password; any other
                        // value, including null, counts as a normal login.
                        if ("0".equals(userInfo.getPasswordState())){
                            view.intentResetPassActivity();
                        }else {
                            view.loginSucceed();
                        }
                    }
                    @Override
                    public void onError(Response<LoginBean> response) {
                        super.onError(response);
                        view.getInvitationCodeFail();
                    }

                });
    }

    /**
     * Asks for a login SMS code with sms_type "2". Unlike the forgot-password flow, a rejected
     * reply calls getInvitationCodeFail without showing the server message.
     */
    public void getInvitationCode(String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("token", Token.getToken());
        params.put("mobile", phone);
        params.put("sms_type", "2");
        params.put("route", ConstantValue.MsgSendmsgUrl);
        NXHttpManager.post(ConstantValue.ServerURL)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)  //不使用缓存
                .cacheTime(-1)   //キャッシュ保持時間無制限
                .tag(context)
                .execute(new NTCommonCallBack<NXResponse>(view) {
                    @Override
                    public void onDHJinFuSuccess(final Response<NXResponse> response) {
                        if (response.body().isSucceed()) {
                            view.showToastMessage(response.body().getResMsg());
                            // The message toast comes first, then the view is told the code was
                            // sent.
                            view.getInvitationCode();
                        }else{
                            view.getInvitationCodeFail();
                        }
                    }
                    @Override
                    public void onError(Response<NXResponse> response) {
                        super.onError(response);
                        view.getInvitationCodeFail();
                    }

                });
    }
    @Override
    public void onActivityResume() {

    }


    @Override
    public void onActivityDestroy() {
        // Cancels pending login and code requests by their shared tag when the screen is
        // destroyed.
        NXHttpManager.getInstance().cancelTag(context);
    }


}
