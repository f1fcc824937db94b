/*
 * Sends a password change to the server and reports success back to UpdateOldPassView. Both the
 * current and the new password are passed through StringUtil.MD5 twice before going into the POST
 * parameters with the token and the reset-password route. The request skips caching and is tagged
 * with this presenter so onActivityDestroy can cancel it.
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

public class UpdateOldPassPresent extends BasePresenter {
    private final Context context;
    private final UpdateOldPassView view;

    public UpdateOldPassPresent(Context context, UpdateOldPassView updateOldPassView) {
        super(updateOldPassView);
        this.context = context;
        this.view = updateOldPassView;
    }

    public void UpdatePassLoad(String password,String newpassword){

        Map<String, String> params = new HashMap<>();
        params.put("token", Token.getToken());
        // The current password here, and the new one below, get the same two StringUtil.MD5
        // passes.
        params.put("password", StringUtil.MD5(StringUtil.MD5(password)));

        String firstMd5 = StringUtil.MD5(newpassword);
        String resMD5 =StringUtil.MD5(firstMd5);
        params.put("newpassword",resMD5);

        params.put("route", ConstantValue.PersonalResetpwdUrl);

        PostRequest<NXResponse> request = NXHttpManager.<NXResponse>post(ConstantValue.ServerURL)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .cacheTime(-1)
                .tag(this);

        request.execute(new NTCommonCallBack<NXResponse>(view) {
            @Override
            protected void onDHJinFuSuccess(Response<NXResponse> response) {
                // The screen closes only when the HTTP call succeeded and the body's result code
                // equals "0000"; the server's message is shown as a toast in either case.
                if (response.isSuccessful()){
                    if (response.body().getResCode().equals("0000")){
                        view.UpdateoldPassSuccesed();
                    }
                }
                view.showToastMessage(response.body().getResMsg());
            }

            @Override
            public void onError(Response<NXResponse> response) {
                // Only the base error handling runs; the screen stays open.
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
