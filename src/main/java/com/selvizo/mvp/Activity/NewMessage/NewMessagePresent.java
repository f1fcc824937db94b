/*
 * Fetches the message list page by page, and the report for a pushed message, turning responses
 * into calls on NewMessageView. getLoad posts the token, page, page size and route, maps each
 * entry of the "msg" list into a NewMessageBean, and in onFinish hands the list to setData when
 * the page is "1" and to addData otherwise. getReport posts the tid and passes the report's
 * is_expire to setReport when the result code is 0000, and otherwise shows the server message.
 * List requests are tagged with the context and report requests with the presenter, so
 * onActivityDestroy cancels both tags.
 */
package com.selvizo.mvp.Activity.NewMessage;

import android.content.Context;
import android.text.TextUtils;

import com.selvizo.mvp.Activity.Home.ReportBean;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.commonlibrary.Utils.StringUtil;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.deprecate.NXResponse;
import com.nx.httplibrary.okhttp.cache.CacheMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新消息presenter
 */

public class NewMessagePresent extends BasePresenter {


    private Context context;
    private NewMessageView view;

    public NewMessagePresent(Context context, NewMessageView view) {
        super(view);
        this.context = context;
        this.view = view;
    }

    /**
     * page is final because the callback reads it later to decide between replacing and appending.
     */
    public void getLoad(final String page) {
        Map<String, String> params = new HashMap<>();
        params.put("token", Token.getToken());
        params.put("page", page);
        params.put("pagesize", ConstantValue.pagesize+"");
        params.put("route",ConstantValue.PersonalMsgListUrl);
        NXHttpManager.post(ConstantValue.ServerURL)
                .params(params)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(-1)
                .tag(context).execute(new NTCommonCallBack<NXResponse>(view) {

            // Each request gets its own callback, so these lists start empty for every page and
            // never mix rows from two requests.
            private List<Map<String, String>> maps = new ArrayList<>();
            private List<NewMessageBean> newMessageList = new ArrayList<>();

            @Override
            protected void onDHJinFuSuccess(com.nx.httplibrary.okhttp.model.Response<NXResponse> response) {
                if (response.isSuccessful()) {
                    // Every field goes through StringUtil.toString, so keys missing from an entry
                    // are not read straight into the bean.
                    maps = response.body().getListData("msg");
                    for (Map<String, String> map : maps) {
                        NewMessageBean newMessageBean = new NewMessageBean();
                        newMessageBean.setImg_url(StringUtil.toString(map.get("img_url")));
                        newMessageBean.setTime(StringUtil.toString(map.get("time")));
                        newMessageBean.setMsg_title(StringUtil.toString(map.get("msg_title")));
                        newMessageBean.setMsg_content(StringUtil.toString(map.get("msg_content")));
                        newMessageBean.setMsg_id(StringUtil.toString(map.get("msg_id")));
                        newMessageBean.setRead(StringUtil.toString(map.get("read")));
                        newMessageBean.setTid(StringUtil.toString(map.get("tid")));
                        newMessageBean.setType(StringUtil.toString(map.get("type")));
                        newMessageBean.setIs_expire(StringUtil.toString(map.get("is_expire")));
                        newMessageList.add(newMessageBean);
                    }
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The view receives the list that onDHJinFuSuccess filled; if the response was not
                // successful, that list is still empty, so page 1 clears the screen and a later
                // page shows "no more data".
                if ("1".equals(page)) {
                    NewMessagePresent.this.view.setData(newMessageList);
                } else {
                    NewMessagePresent.this.view.addData(newMessageList);
                }
            }

            @Override
            public void onError(com.nx.httplibrary.okhttp.model.Response<NXResponse> response) {
                super.onError(response);
            }
        });

    }

    /**
     * Tagged with the presenter rather than the context; onActivityDestroy cancels both tags.
     */
    public void getReport(final String tid) {
        Map<String, String> params = new HashMap<>();
        params.put("token", Token.getToken());
        params.put("tid", tid);
        params.put("route", ConstantValue.report);

        NXHttpManager.post(ConstantValue.ServerURL)
                .params(params)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(-1)
                .tag(this)
                .execute(new NTCommonCallBack<ReportBean>(view) {

                    @Override
                    public void onDHJinFuSuccess(com.nx.httplibrary.okhttp.model.Response<ReportBean> response) {

                        // is_expire is read before the result code is checked, but it reaches the
                        // view only for code 0000.
                        String is_expire= response.body().getData().getIs_expire();
                        if (TextUtils.equals(response.body().getResCode(), "0000")) {
                            NewMessagePresent.this.view.setReport(is_expire);
                        } else {
                            NewMessagePresent.this.view.showToastMessage(response.body().getResMsg());
                        }
                    }

                    @Override
                    public void onError(com.nx.httplibrary.okhttp.model.Response<ReportBean> response) {
                        super.onError(response);
                    }
                });
    }


    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {
        // Two cancels are needed because getReport tags with this and getLoad tags with the
        // context.
        NXHttpManager.getInstance().cancelTag(this);
        NXHttpManager.getInstance().cancelTag(context);
    }
}
