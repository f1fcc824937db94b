/*
 * Loads one page of notification messages from the server and hands it to the view. getLoad posts
 * a request built from Token.createRequest plus the page, the page size and the route. The request
 * is tagged with this presenter so onActivityDestroy can cancel whatever is still pending. On
 * success, page "1" goes to setData and any other page goes to addData.
 */
package com.selvizo.mvp.Activity.ImmediateNotification;

import android.content.Context;

import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.okhttp.model.HttpParams;
import com.nx.httplibrary.okhttp.model.Response;

import java.util.List;

/**
 * Describe：直属业推
 */
public class ImmediateNotificationPresent extends BasePresenter<ImmediateNotificationView> {
    public ImmediateNotificationPresent(Context mContext, ImmediateNotificationView view) {
        super(mContext, view);
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {
        NXHttpManager.getInstance().cancelTag(this);
    }

    /**
     * 消息列表
     */
    public void getLoad(final String page) {

        HttpParams params = Token.createRequest();
        params.put("page", page, new boolean[0]);
        params.put("pageSize", ConstantValue.pagesize, new boolean[0]);
        params.put("route", ConstantValue.NoticeList, new boolean[0]);
        NXHttpManager.post(ConstantValue.ServerURL).params(params).tag(this).execute(new NTCommonCallBack<ImmediateNotificationBean>(view) {
            @Override
            protected void onDHJinFuSuccess(Response<ImmediateNotificationBean> response) {
                ImmediateNotificationBean body = response.body();
                List<ImmediateNotificationBean.DataBean.MsgListBean> list = body.getData().getMsgList();
                // The page is compared as text: "1" replaces the list, while "2" or higher appends
                // to it.
                if ("1".equals(page)) {
                    view.setData(list);
                } else {
                    view.addData(list);
                }
            }

        });
    }

}
