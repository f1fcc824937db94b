/*
 * Sends the forced password reset to the server and reports success to the view. Both entries are
 * hashed with MD5 twice and added to the common token-bearing parameters along with the route
 * constant, then posted to the shared server URL. The request is tagged with the presenter so
 * onActivityDestroy can cancel it.
 */
package com.selvizo.mvp.Activity.ResetPass;

import android.content.Context;

import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.commonlibrary.Utils.StringUtil;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.deprecate.BaseBean;
import com.nx.httplibrary.okhttp.model.HttpParams;
import com.nx.httplibrary.okhttp.model.Response;

/**
 * Desc: 重置密码
 */
public class ResetPassPresenter extends BasePresenter<IResetPassView> {
    public ResetPassPresenter(Context context, IResetPassView view) {
        super(context, view);
    }

    public void getResetPass(String password,String newpassword) {
        // Starts from the common request parameters built by Token; the fields below are added to
        // them.
        HttpParams httpParams = Token.createRequest();
        httpParams.put("password", StringUtil.MD5(StringUtil.MD5(password)));
        httpParams.put("newpassword", StringUtil.MD5(StringUtil.MD5(newpassword)));
        httpParams.put("route", ConstantValue.MandatoryPass);
        NXHttpManager.post(ConstantValue.ServerURL)
                .params(httpParams)
                .tag(this).execute(new NTCommonCallBack<BaseBean>(view) {
            @Override
            protected void onDHJinFuSuccess(Response<BaseBean> response) {
                // Only the success path is handled here; other outcomes are left to
                // NTCommonCallBack.
                view.ResetPassSuccesed();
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
