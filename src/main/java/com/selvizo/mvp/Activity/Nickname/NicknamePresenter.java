/*
 * Sends a nickname change to the server as a POST of token, nick_name and route to the shared
 * server URL, and reports the outcome to a NicknameView. A successful response triggers
 * view.getData, and a failed one shows the server's message. Requests are tagged with the
 * presenter itself, so onActivityDestroy can cancel any that are still pending.
 */
package com.selvizo.mvp.Activity.Nickname;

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

public class NicknamePresenter extends BasePresenter {

    private Context context;
    private NicknameView view;

    public NicknamePresenter(Context context, NicknameView view) {
        super(view);
        this.context = context;
        this.view = view;
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {
        NXHttpManager.getInstance().cancelTag(this);
    }
    public void getLode(String name){
        Map<String,String> params = new HashMap<>();
        params.put("token", Token.getToken());
        params.put("nick_name",name);
        params.put("route",ConstantValue.ResetnicknameUrl);
        // No cache is used, so each tap reaches the server; the tag matches the cancelTag call in
        // onActivityDestroy.
        PostRequest<NXResponse> request = NXHttpManager.<NXResponse>post(ConstantValue.ServerURL).params(params).cacheMode(CacheMode.NO_CACHE)
                .cacheTime(-1).tag(this);
        request.execute(new NTCommonCallBack<NXResponse>(view) {

            @Override
            protected void onDHJinFuSuccess(Response<NXResponse> response) {
                // An unsuccessful response only shows the body's resMsg and leaves the stored
                // nickname and the screen as they are.
                if (response.isSuccessful()){
                    NicknamePresenter.this.view.getData();
                }else {
                    NicknamePresenter.this.view.showToastMessage(response.body().getResMsg());
                }

            }

            @Override
            public void onError(Response<NXResponse> response) {
                super.onError(response);
            }
        });
    }
}
