/*
 * Sends the ID number to the server as a POST, together with the stored token and the
 * SALARYVALIDATION route, and reports the result to SalaryValidationView. The request is tagged
 * with this presenter so onActivityDestroy can cancel it. A successful response with a non-empty
 * "code" field calls getInvitationCode. Any other response, or an error, calls
 * getInvitationCodeFail.
 */
package com.selvizo.mvp.Activity.Salary.validation;

import android.content.Context;
import android.text.TextUtils;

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

//薪酬查询-身份验证
public class SalaryValidationPresenter extends BasePresenter {

    private SalaryValidationView view;
    private Context mcontext;

    public SalaryValidationPresenter(Context context, SalaryValidationView view) {
        super(view);
        this.mcontext = context;
        this.view = view;
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {
        // Cancels every request tagged with this presenter, including the one started in
        // getInvitationCode, so no callback targets a destroyed view.
        NXHttpManager.getInstance().cancelTag(this);
    }

    //获取数据
    public void getInvitationCode(String Id){

        Map<String, String> params = new HashMap<>();
        params.put("token", Token.getToken());
        params.put("identityCard", Id);
        params.put("route", ConstantValue.SALARYVALIDATION);

        PostRequest<NXResponse> request = NXHttpManager.<NXResponse>post(ConstantValue.ServerURL)
                .params(params)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)     //设置失败的缓存模式为读取缓存
                .cacheTime(-1);    //设置 -1的话表示为 缓存策略key 的 默认有效期为永久有效

        // Without this tag, cancelTag in onActivityDestroy would not find the request.
        request.tag(this);
        request.execute(new NTCommonCallBack<NXResponse>(view) {
            @Override
            public void onDHJinFuSuccess(Response<NXResponse> response) {

                // Both conditions must hold. For example, an HTTP success whose body has an empty
                // or absent "code" still goes to the failure callback.
                if (response.isSuccessful() && !TextUtils.isEmpty(response.body().getString("code"))) {

                    SalaryValidationPresenter.this.view.getInvitationCode(response.body().getString("code"));
                } else {
                    SalaryValidationPresenter.this.view.getInvitationCodeFail();
                }
            }

            @Override
            public void onError(Response<NXResponse> response) {
                // The base callback's error handling runs first, then the view is told to show its
                // failure dialog.
                super.onError(response);
                SalaryValidationPresenter.this.view.getInvitationCodeFail();
            }
        });
    }

}
