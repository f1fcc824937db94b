/*
 * Presenter that posts a password reset to the server and reports the outcome to a RegisterView.
 * Requests go to ConstantValue.ServerURL with the endpoint named in a "route" parameter, and they
 * bypass the cache. Each request is tagged with the context so onActivityDestroy can cancel it.
 */
package com.selvizo.mvp.Activity.Login;

import android.content.Context;

import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.commonlibrary.Utils.StringUtil;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.deprecate.NXResponse;
import com.nx.httplibrary.okhttp.cache.CacheMode;
import com.nx.httplibrary.okhttp.model.Response;
import com.nx.httplibrary.okhttp.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

public class ResetPasswordPresent extends BasePresenter {
    private Context context;
    private RegisterView view;

    public ResetPasswordPresent(Context context, RegisterView view) {
        super(view);
        this.context = context;
        this.view = view;
    }

    /**
     * 重置密码的接口
     * token	string	-	有token就传入
     * password	string	-	新密码
     * repassword	string	-	新密码
     * confirm_code	string	-	验证码
     */
    public void getResetPasswordOk(String newPassword, String newPasswordTwo, String confirmcode) {
        // The token comes from Token.getToken, and both passwords are sent as the MD5 of their
        // MD5, so "abc123" goes out as MD5(MD5("abc123")).
        Map<String, String> params = new HashMap<>();
        params.put("token", Token.getToken());
        String firstnewPasswordMd5 = StringUtil.MD5(newPassword);
        String firstnewPasswordTwoMd5 = StringUtil.MD5(newPasswordTwo);
        params.put("password", StringUtil.MD5(firstnewPasswordMd5));
        params.put("repassword", StringUtil.MD5(firstnewPasswordTwoMd5));
        params.put("confirm_code", confirmcode);
        params.put("route", ConstantValue.ResetpasswordUrl);
        PostRequest<NXResponse> requestCall = NXHttpManager
                .post(ConstantValue.ServerURL)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)  //不读缓存
                .cacheTime(-1)   //缓存时间为任意
                .tag(context);
        requestCall
                .execute(new NTCommonCallBack<NXResponse>(view) {
                    @Override
                    public void onDHJinFuSuccess(Response<NXResponse> response) {
                        // On success the view is told first and then shown the server message; on
                        // failure only the message is shown.
                        if (response.body().isSucceed()) {
                            ResetPasswordPresent.this.view.ResetPassWordOk();
                            ResetPasswordPresent.this.view.showToastMessage(response.body().getResMsg());
                        } else {
                            ResetPasswordPresent.this.view.showToastMessage(response.body().getResMsg());
                        }
                    }
                });
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {
        // Cancels the requests that getResetPasswordOk tagged with this context.
        NXHttpManager.getInstance().cancelTag(context);
    }
}
