/*
 * Asks the server to send a verification code and reports the outcome to UpdateMessageView. The
 * request is a POST to ConstantValue.ServerURL carrying the token, a phone value, sms_type "4" and
 * the send-message route, with no caching. It is tagged with this presenter so onActivityDestroy
 * can cancel it.
 */
package com.selvizo.mvp.Activity.UpdatePassWord;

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

public class UpdateMessagePresent extends BasePresenter {
    private final Context context;
    private final UpdateMessageView view;

    public UpdateMessagePresent(Context context, UpdateMessageView updateMessageView) {
        super(updateMessageView);
        this.context = context;
        this.view = updateMessageView;
    }

    public void UpdatePassLoad(String phone){

        Map<String, String> params = new HashMap<>();
        params.put("token", Token.getToken());
        params.put("phone", "");
        params.put("sms_type", "4");
        params.put("route", ConstantValue.SendmsgUrl);

        PostRequest<NXResponse> request = NXHttpManager.<NXResponse>post(ConstantValue.ServerURL)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .cacheTime(-1)
                .tag(this);

        // A reply whose body reports success calls getInvitationCode; any other reply calls
        // getInvitationCodeFail and shows the server's message as a toast.
        request.execute(new NTCommonCallBack<NXResponse>(view) {
            @Override
            protected void onDHJinFuSuccess(Response<NXResponse> response) {
                if (response.body().isSucceed()){
                    view.getInvitationCode();
                }else{
                    view.getInvitationCodeFail();
                    view.showToastMessage(response.body().getResMsg());
                }

            }

            @Override
            public void onError(Response<NXResponse> response) {
                // After the base handling, the failure callback lets the screen reset its request
                // button.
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
        // Cancels requests tagged with this presenter.
        NXHttpManager.getInstance().cancelTag(this);
    }
}
