/*
 * Sends the two network requests of the forgot-password flow and turns each reply into a
 * ForgotPasswordView callback. Both requests post to ConstantValue.ServerURL, and a "route"
 * parameter picks the server action, along with the current token from Token. Requests are tagged
 * with context so that onActivityDestroy can cancel any still pending. A successful code request
 * passes confirm_code to the view. A successful verification calls NextOK.
 */
package com.selvizo.mvp.Activity.Login;

import android.content.Context;

import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.deprecate.NXResponse;
import com.nx.httplibrary.okhttp.cache.CacheMode;
import com.nx.httplibrary.okhttp.model.Response;

import java.util.HashMap;
import java.util.Map;

public class ForgotPasswordPresenter extends BasePresenter {
    private ForgotPasswordView view;
    private Context mcontext;

    public ForgotPasswordPresenter(Context context, ForgotPasswordView view) {
        super(view);
        this.mcontext = context;
        this.view = view;
    }

    @Override
    public void onActivityResume() {

    }

    /**
     * Asks for an SMS code with sms_type "3". On success the view gets confirm_code and then the
     * server message; on a rejection it resets the button and shows the message.
     */
    public void getInvitationCode(String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("token", Token.getToken());
        params.put("mobile", phone);
        params.put("sms_type", "3");
        params.put("route", ConstantValue.SendmsgUrl);
        NXHttpManager.post(ConstantValue.ServerURL)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)  //不使用缓存
                .cacheTime(-1)             //キャッシュ保持時間無制限
                .tag(context)
                .execute(new NTCommonCallBack<NXResponse>(view) {
                    @Override
                    public void onDHJinFuSuccess(final Response<NXResponse> response) {
                        if (response.body().isSucceed()) {
                            view.getInvitationCode(response.body().getString("confirm_code"));
                            view.showToastMessage(response.body().getResMsg());
                        } else {
                            view.getInvitationCodeFail();
                            view.showToastMessage(response.body().getResMsg());
                        }
                    }

                    @Override
                    public void onError(Response<NXResponse> response) {
                        // The base callback handles the error first; then the code button is reset
                        // so the user can retry.
                        super.onError(response);
                        view.getInvitationCodeFail();
                    }

                });
    }

    /**
     * Posts the phone and the entered code to the verify route. Only a successful reply moves on
     * through NextOK; a rejection shows the server's message and leaves the user on the screen.
     */
    public void getNextPage(String phoneNum, String verificationCode) {
        Map<String, String> params = new HashMap<>();
        params.put("token", Token.getToken());
        params.put("mobile", phoneNum);
        params.put("code", verificationCode);
        params.put("route", ConstantValue.VerifymsgUrl);
        NXHttpManager.post(ConstantValue.ServerURL)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)  //不使用缓存
                .cacheTime(-1)             //キャッシュ保持時間無制限
                .tag(context)
                .execute(new NTCommonCallBack<NXResponse>(view) {
                    @Override
                    public void onDHJinFuSuccess(final Response<NXResponse> response) {
                        if (response.body().isSucceed()) {
                            view.NextOK();
                        } else {
                            view.showToastMessage(response.body().getResMsg());
                        }
                    }

                    @Override
                    public void onError(Response<NXResponse> response) {
                        super.onError(response);
                        // A transport error here also goes through getInvitationCodeFail, which
                        // makes the code button usable again.
                        view.getInvitationCodeFail();
                    }

                });
    }

    @Override
    public void onActivityDestroy() {
        // Cancels by the same tag the requests were given, so replies that arrive later do not
        // reach a destroyed view.
        NXHttpManager.getInstance().cancelTag(context);
    }
}
