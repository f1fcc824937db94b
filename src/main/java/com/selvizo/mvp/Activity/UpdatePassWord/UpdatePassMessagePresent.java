/*
 * Sends a password reset, made with a code, to the server and reports the outcome to the view.
 * UpdatePassLoad builds a form from the stored token, the code, the new password hashed twice with
 * MD5, and a route name. It posts that form to the single server address without caching. The
 * request is tagged with the presenter, so onActivityDestroy can cancel it when the screen goes
 * away.
 */
package com.selvizo.mvp.Activity.UpdatePassWord;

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

public class UpdatePassMessagePresent extends BasePresenter {

    private final Context context;
    private final UpdatePassMessageView view;

    public UpdatePassMessagePresent(Context context, UpdatePassMessageView view) {
        super(view);
        this.context=context;
        this.view=view;
    }

    @Override
    public void onActivityResume() {

    }
    public void UpdatePassLoad(String code,String newpassword){
        Map<String,String> params=new HashMap<>();
        params.put("token",Token.getToken());
        params.put("code",code);
        // The password is hashed as MD5 of its MD5 digest before it goes into the form, so only
        // the digest is sent.
        params.put("newpassword",StringUtil.MD5(StringUtil.MD5(newpassword)));
        params.put("route",ConstantValue.PersonalResetPwdByCodeUrl);
        NXHttpManager.post(ConstantValue.ServerURL)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .cacheTime(-1)
                .tag(this)
                .execute(new NTCommonCallBack<NXResponse>(view) {
                    @Override
                    protected void onDHJinFuSuccess(Response<NXResponse> response) {
                        if (response.body().isSucceed()){
                            view.UpdatePassMessageSuccesed();
                        }
                        // The server message is shown whether or not the reset succeeded, so a
                        // success triggers both the callback and this toast.
                        view.showToastMessage(response.body().getResMsg());
                    }

                    @Override
                    public void onError(Response<NXResponse> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void onActivityDestroy() {
        // Cancels only requests tagged with this presenter, which here means the reset request.
        NXHttpManager.getInstance().cancelTag(this);
    }
}
