/*
 * Requests the address of one message's detail page and passes it to the detail screen. load posts
 * the token, the message id and the route; on success the response's msgdetail_url goes to getUrl,
 * and otherwise the server's message is shown as a toast. Requests are tagged so that
 * onActivityDestroy can cancel them.
 */
package com.selvizo.mvp.Activity.NewMessage.NewMessageDetails;

import android.content.Context;

import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.deprecate.NXResponse;
import com.nx.httplibrary.okhttp.cache.CacheMode;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息详情
 */

public class NewMessageDetailPresenter extends BasePresenter {

    private Context mContext;
    private NewMessageDetailsView view;

    public NewMessageDetailPresenter(Context context, NewMessageDetailsView view ) {
        super(view);
        this.mContext = context;
        this.view = view;
    }

    /**
     * msgId is the id the list screen put in the intent extras; it is sent as the "id" parameter.
     */
    public void load(String msgId) {
        Map<String, String> params = new HashMap<>();
        params.put("token", Token.getToken());
        params.put("id", msgId);
        params.put("route", ConstantValue.MsgdetailUrl);
        NXHttpManager.post(ConstantValue.ServerURL)
                .params(params)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(-1)
                .tag(context).execute(new NTCommonCallBack<NXResponse>(view) {

            @Override
            protected void onDHJinFuSuccess(com.nx.httplibrary.okhttp.model.Response<NXResponse> response) {
                if (response.isSuccessful()) {
                    // The page address is read from the msgdetail_url key of the response body.
                    NewMessageDetailPresenter.this.view.getUrl(response.body().getString("msgdetail_url"));
                } else {
                    NewMessageDetailPresenter.this.view.showToastMessage(response.body().getResMsg());
                }
            }

            @Override
            public void onError(com.nx.httplibrary.okhttp.model.Response<NXResponse> response) {
                super.onError(response);
            }
        });
    }


    /**
     * view 已显示/或者显示发生改变
     */
    @Override
    public void onActivityResume() {

    }

    /**
     * View 被销毁时取消请求
     */
    @Override
    public void onActivityDestroy() {
        // Cancels requests carrying the same tag that load attached.
        NXHttpManager.getInstance().cancelTag(context);
    }
}
