/*
 * Fetches the pass data for its screen. getLoad posts the user token and the QR route to the
 * shared server URL, then hands the data block of the response to the view through setData. The
 * request is tagged with the context, so onActivityDestroy can cancel it if it is still pending
 * when the screen goes away.
 */
package com.selvizo.mvp.Activity.AYardPass;

import android.content.Context;

import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.okhttp.cache.CacheMode;
import com.nx.httplibrary.okhttp.model.Response;

import java.util.HashMap;
import java.util.Map;

public class AYardPassPresent extends BasePresenter<AYardPassView> {
    public AYardPassPresent(Context context, AYardPassView view) {
        super(context, view);
    }

    @Override
    public void onActivityResume() {

    }
    public void getLoad() {
        Map<String, String> params = new HashMap<>();
        // The token identifies the user, and the route field tells the shared endpoint which
        // operation to run.
        params.put("token", Token.getToken());
        params.put("route", ConstantValue.QrcodeUrl);
        NXHttpManager.<AYardPassBean>post(ConstantValue.ServerURL)
                .params(params)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(-1)
                .tag(context)
                .execute(new NTCommonCallBack<AYardPassBean>(view) {
                    @Override
                    protected void onDHJinFuSuccess(Response<AYardPassBean> response) {
                        // Only the data part of the body is passed on to the view.
                        AYardPassBean.DataBean listitem = response.body().getData();//请求成功后的数据
                        view.setData(listitem);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onError(Response<AYardPassBean> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void onActivityDestroy() {
        // Drops every request tagged with this context, including the one started by getLoad.
        NXHttpManager.getInstance().cancelTag(context);
    }
}
