/*
 * Sends a gender change for the current user to the shared server endpoint and reports the outcome
 * to AccountDetailView. The request carries the token, a route naming the operation and the chosen
 * sex type. It is tagged with the activity context so that onActivityDestroy can cancel it while
 * it is still in flight.
 */
package com.selvizo.mvp.Activity.AccountDetail;

import android.content.Context;

import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.deprecate.NXResponse;
import com.nx.httplibrary.okhttp.model.Response;
import com.nx.httplibrary.okhttp.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

public class AccountDetailPresent extends BasePresenter {

    private AccountDetailView view;
    private Context context;
    public AccountDetailPresent(Context context,AccountDetailView view){
        super(view);
        this.context=context;
        this.view=view;
    }

    /**
     * type is sent unchanged as sexType. isSuccessful on the parsed reply chooses between
     * modifySuccess and modifyFail, and transport errors are left to the base callback.
     */
    public void modifyGender(String type){
        Map<String,String> params=new HashMap<>();
        params.put("token", Token.getToken());
        params.put("route",ConstantValue.ModifyGenderUrl);
        params.put("sexType",type);
        NXHttpManager.post(ConstantValue.ServerURL)
                .params(params)
                .cacheTime(-1)
                .tag(context)
                .execute(new NTCommonCallBack<NXResponse>(view) {
                    @Override
                    protected void onDHJinFuSuccess(Response<NXResponse> response) {
                        if(response.isSuccessful()){
                            view.modifySuccess();
                        }else{
                            view.modifyFail();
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
        // Cancels the requests tagged with this context, so their callbacks do not reach a
        // destroyed view.
        NXHttpManager.getInstance().cancelTag(context);
    }
}
