/*
 * Builds the request for one page of news, posts it to the server and routes the parsed reply to
 * the view. Page "1" replaces the list and any other page is appended. Each request is tagged with
 * this presenter, so onActivityDestroy can cancel whatever is still in flight.
 */
package com.selvizo.mvp.Activity.ImmediateHeadlines;

import android.content.Context;

import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.okhttp.model.HttpParams;
import com.nx.httplibrary.okhttp.model.Response;

public class ImmediateHeadlinesPresent extends BasePresenter<ImmediateHeadlinesView> {


    public ImmediateHeadlinesPresent(Context contex, ImmediateHeadlinesView view) {
        super(contex, view);
    }

    /**
     * 获取资讯
     * page : 1
     * pageSize :
     * route :
     */
    public void getLoad(final String page) {
        // Starts from the parameters made by Token.createRequest, then adds paging and the route.
        HttpParams params = Token.createRequest();
        params.put("page", page);
        params.put("pageSize", ConstantValue.pagesize);
        // All calls go to the one ServerURL; the route value picks the news-list operation.
        params.put("route", ConstantValue.NewsList);
        NXHttpManager.post(ConstantValue.ServerURL)
                .params(params)
                .tag(this)
                .execute(new NTCommonCallBack<ImmediateHeadlinesBean>(view) {
                    @Override
                    protected void onDHJinFuSuccess(Response<ImmediateHeadlinesBean> response) {
                        ImmediateHeadlinesBean bean = response.body();
                        // Compares the page string. For example, "1" goes to setData, while "2" or
                        // later goes to addData.
                        if ("1".equals(page)) {
                            view.setData(bean.getData().getConsult());
                        } else {
                            view.addData(bean.getData().getConsult());
                        }
                    }
                });
    }


    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {
        // Cancels every request tagged with this presenter, so no callback reaches the view after
        // the screen is gone.
        NXHttpManager.getInstance().cancelTag(this);
    }


}
