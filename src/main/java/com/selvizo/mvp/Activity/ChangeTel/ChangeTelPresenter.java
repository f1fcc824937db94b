/*
 * Saves a new phone number on the server for the change-phone screen. changeTel builds the request
 * from Token.createRequest, adds the number and the route, and posts it tagged with this
 * presenter. It calls changeSuccess on the view once the shared callback reports success.
 */
package com.selvizo.mvp.Activity.ChangeTel;

import android.content.Context;

import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.deprecate.BaseBean;
import com.nx.httplibrary.okhttp.model.HttpParams;
import com.nx.httplibrary.okhttp.model.Response;
import com.nx.httplibrary.okhttp.request.PostRequest;

public class ChangeTelPresenter extends BasePresenter<IChangeTelView> {

    public ChangeTelPresenter(Context context, IChangeTelView view) {
        super(context, view);
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {

    }

    public void changeTel(String tel) {
        HttpParams params = Token.createRequest();
        params.put("telPhone", tel);
        params.put("route", ConstantValue.TELPHONE);
        PostRequest cookie = NXHttpManager.<BaseBean>post(ConstantValue.ServerURL)
                .params(params)
                .tag(this);

        // Only the success path is overridden here, so failures go through NTCommonCallBack's
        // default handling; the reply body is not read.
        cookie.execute(new NTCommonCallBack<BaseBean>(view) {
            @Override
            protected void onDHJinFuSuccess(final Response<BaseBean> nxResponse) {
                view.changeSuccess();
            }

        });
    }
}
