/*
 * Fetches the brand page address for the brand introduction screen and passes it to the view. load
 * posts the token and a route value to the shared server address. The request is tagged with the
 * inherited context so that onActivityDestroy can cancel it by the same tag.
 */
package com.selvizo.mvp.Activity.BrandIntroduction;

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

public class BrandIntroductionPresenter extends BasePresenter {
    private Context mContext;
    private BrandIntroductionView view;

    public BrandIntroductionPresenter(Context mContext, BrandIntroductionView view) {
        super(view);
        this.mContext = mContext;
        this.view = view;
    }

    public void load() {
        Map<String, String> map = new HashMap<>();
        map.put("token", Token.getToken());
        map.put("route", ConstantValue.IntroduceUrl);
        // The cache mode is set so that a failed request reads a cached reply instead.
        PostRequest cookie = NXHttpManager.<NXResponse>post(ConstantValue.ServerURL)
                .params(map)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(-1)
                .tag(context);

        cookie.execute(new NTCommonCallBack<NXResponse>(view) {
            @Override
            protected void onDHJinFuSuccess(final Response<NXResponse> response) {
                // A successful reply hands its brand_url field to the view for the WebView; any
                // other reply shows the server message as a toast.
                if(response.isSuccessful()){
                    view.getUrl(response.body().getString("brand_url"));
                }else{
                    view.showToastMessage(response.body().getResMsg());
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
        // This uses the same tag as load, so a request still pending is dropped when the screen
        // goes away.
        NXHttpManager.getInstance().cancelTag(context);
    }
}
