/*
 * Loads the detail of one news item for a screen and lets the user like it, passing the results to
 * IndustryInformationDetailsView. Both requests post to the single server URL with the user token,
 * the news id and a route that selects the operation. Both are tagged with the context, so
 * onActivityDestroy cancels them together. launch copies six string fields of the reply into a
 * bean for setViewData, and getLinkd reports a recorded like through setLinkOK. When a reply is
 * not successful, both methods show the server's message as a toast.
 */
package com.selvizo.mvp.Activity.IndustryInformationDetails;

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
import com.nx.httplibrary.okhttp.request.base.Request;

import java.util.HashMap;
import java.util.Map;

public class IndustryInformationDetailsPresenter extends BasePresenter {
    private IndustryInformationDetailsView view;
    private Context context;
    public IndustryInformationDetailsPresenter(Context context,IndustryInformationDetailsView view){
        super(view);
        this.view=view;
        this.context=context;
    }

    /**
     * Uses a cache mode that reads the stored copy of an earlier reply when the network request
     * fails, so an item already seen can still be shown.
     */
    public void launch(String id){
        Map<String,String> params=new HashMap<>();
        params.put("token", Token.getToken());
        params.put("newsId",id);
        params.put("route", ConstantValue.NewsUrl);
        NXHttpManager.post(ConstantValue.ServerURL)
                .params(params)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(-1)
                .tag(context)
                .execute(new NTCommonCallBack<NXResponse>(view) {
                    @Override
                    public void onStart(Request request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onDHJinFuSuccess(Response<NXResponse> response) {
                        response.isFromCache();
                        if(response.isSuccessful()){
                            // Each field is read by name from the reply body as a string, so the
                            // bean holds likes and is_liked as text rather than numbers or flags.
                            IndustryInformationDetailsBean bean=new IndustryInformationDetailsBean();
                            bean.setBrief(response.body().getString("brief"));
                            bean.setImg(response.body().getString("img"));
                            bean.setIs_liked(response.body().getString("is_liked"));
                            bean.setTitle(response.body().getString("title"));
                            bean.setUrl(response.body().getString("url"));
                            bean.setLikes(response.body().getString("likes"));
                            view.setViewData(bean);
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

    /**
     * Sends a like for newId with caching turned off, so every call reaches the server. On success
     * the view is told first and then the server message is shown; on failure only the message is
     * shown.
     */
    public void getLinkd(String newId){
        Map<String,String> params=new HashMap<>();
        params.put("token", Token.getToken());
        params.put("newsId",newId);
        params.put("route",ConstantValue.LikedUrl);
        NXHttpManager.post(ConstantValue.ServerURL)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .cacheTime(-1)
                .tag(context)
                .execute(new NTCommonCallBack<NXResponse>(view) {
                    @Override
                    public void onStart(Request request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onDHJinFuSuccess(Response<NXResponse> response) {
                        response.isFromCache();
                        if(response.isSuccessful()){
                            view.setLinkOK();
                            view.showToastMessage(response.body().getResMsg());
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
        // One cancel covers both launch and getLinkd, because they share the context tag.
        NXHttpManager.getInstance().cancelTag(context);
    }
}
