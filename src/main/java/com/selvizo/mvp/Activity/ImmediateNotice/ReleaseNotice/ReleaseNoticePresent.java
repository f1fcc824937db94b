/*
 * Sends the publish request for a new notice and reports success to ReleaseNoticeView. Release
 * adds the title, department, content and route to Token.createRequest's parameters. It posts them
 * to ConstantValue.ServerURL, tagged with this presenter. On success it shows the server's message
 * and then calls ReleaseSuccesed. onActivityDestroy cancels any tagged request still pending.
 */
package com.selvizo.mvp.Activity.ImmediateNotice.ReleaseNotice;

import android.content.Context;

import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.deprecate.BaseBean;
import com.nx.httplibrary.okhttp.model.HttpParams;
import com.nx.httplibrary.okhttp.model.Response;

/**
 * Description:发布公告的P层
 */

public class ReleaseNoticePresent extends BasePresenter<ReleaseNoticeView> {
    private final Context context;
    /**
     * Kept with its concrete type so the callbacks can call ReleaseNoticeView methods without a
     * cast.
     */
    private final ReleaseNoticeView view;

    public ReleaseNoticePresent(Context context, ReleaseNoticeView view) {
        super(context, view);
        this.context = context;
        this.view = view;
    }


    public void Release(String title, String positionName, String content) {
        HttpParams params = Token.createRequest();
        params.put("title", title);
        params.put("positionName", positionName);
        params.put("content", content);
        params.put("route", ConstantValue.PersonDddMsg);
        NXHttpManager.post(ConstantValue.ServerURL).params(params).tag(this)
                .execute(new NTCommonCallBack<BaseBean>(view) {
                    @Override
                    public void onError(Response<BaseBean> response) {
                        super.onError(response);
                    }

                    @Override
                    protected void onDHJinFuSuccess(Response<BaseBean> response) {
                        // The message is shown before ReleaseSuccesed, which finishes the
                        // Activity.
                        ReleaseNoticePresent.this.view.showToastMessage(response.body().getResMsg());
                        ReleaseNoticePresent.this.view.ReleaseSuccesed();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }


                });
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {
        NXHttpManager.getInstance().cancelTag(this);
    }
}
