/*
 * Presenter that loads details for one video by id and delivers them to a VitamioPlayView. load
 * posts the token, videoId and route to the server with a cache fallback, copies selected fields
 * from a successful response into a VitamioPlayBean, and otherwise shows the server's message.
 * Requests are tagged with this presenter, so onActivityDestroy cancels any that are still
 * pending.
 */
package com.selvizo.mvp.Activity.VitamioPlayer;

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

public class VitamioPlayPresenter extends BasePresenter{
    private Context mContext;
    private VitamioPlayView view;
    public VitamioPlayPresenter(Context context, VitamioPlayView view) {
        // Only the view is passed to the base class; the context is kept locally in mContext.
        super(view);
        this.mContext = context;
        this.view = view;
    }

    public void load(final String videoId){
        Map<String,String> params = new HashMap<>();
        params.put("token", Token.getToken());
        params.put("videoId", videoId);
        params.put("route", ConstantValue.videoDetialUrl);
        // REQUEST_FAILED_READ_CACHE lets a failed request fall back to a cached response for the
        // same request.
        NXHttpManager.post(ConstantValue.ServerURL)
                .params(params)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(-1)
                .tag(this)
                .execute(new NTCommonCallBack<NXResponse>(view) {
                    @Override
                    protected void onDHJinFuSuccess(Response<NXResponse> response) {
                        // The HTTP callback can succeed while the server still reports failure, so
                        // isSucceed decides between filling the bean and showing resMsg.
                        if (response.body().isSucceed()) {
                            VitamioPlayBean vitamioPlayBean = new VitamioPlayBean();
                            // Six response fields are copied one by one by name into the bean;
                            // fields not listed here never reach the view.
                            vitamioPlayBean.setId(response.body().getString("id"));
                            vitamioPlayBean.setIs_liked(response.body().getString("is_liked"));
                            vitamioPlayBean.setUrl(response.body().getString("url"));
                            vitamioPlayBean.setVideo_url(response.body().getString("video_url"));
                            vitamioPlayBean.setReadNum(response.body().getString("readNum"));
                            vitamioPlayBean.setIsFocus(response.body().getString("isFocus"));
                            view.getData(vitamioPlayBean);
                        } else {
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
        NXHttpManager.getInstance()
                .cancelTag(this);
    }

}
