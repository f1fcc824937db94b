/*
 * Loads data for the finish-test screen. getLoad posts the current token and the QrcodeUrl route
 * to ServerURL, tags the request with the context and passes the returned data to the view's
 * setData. onActivityDestroy cancels any request still pending under that same tag.
 */
package com.selvizo.mvp.Activity.ActivityTestSystem.ActivityFinishTest;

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

public class FinishTestPresent extends BasePresenter<FinishTestView> {

    public FinishTestPresent(Context context, FinishTestView mView) {
        super(context, mView);
    }
    @Override
    public void onActivityResume() {

    }
    @Override
    public void onActivityDestroy() {
        // requests are tagged with the context, so cancel by the same tag
        NXHttpManager.getInstance().cancelTag(context);
    }
    /**
     * The request uses REQUEST_FAILED_READ_CACHE, so a failed network call falls back to a cached
     * response for the same request.
     */
    public void getLoad() {
        Map<String, String> map = new HashMap<>();
        map.put("token", Token.getToken());
        map.put("route", ConstantValue.QrcodeUrl);
         NXHttpManager.post(ConstantValue.ServerURL)
                 .params(map)
                 .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                 .cacheTime(-1)
                 .tag(context)
                 .execute(new NTCommonCallBack<FinishTestBean>(view) {
                     @Override
                     protected void onDHJinFuSuccess(Response<FinishTestBean> response) {
                         // Only the data part of the parsed body reaches the view; the onFinish
                         // and onError overrides just defer to NTCommonCallBack.
                         FinishTestBean.DataBean listitem = response.body().getData();
                         view.setData(listitem);
                     }

                     @Override
                     public void onFinish() {
                         super.onFinish();
                     }

                     @Override
                     public void onError(Response<FinishTestBean> response) {
                         super.onError(response);
                     }
                 });
      }

}
