/*
 * Sends the two server requests behind the daily-report screen and hands their results to
 * IDailyView. getWorkplaceSearch posts the search type, keyword and selected id, then passes the
 * returned list to setData. getmanagerauth asks whether the user has management rights and passes
 * the haveManageAuth string to setauth. Both start from Token.createRequest parameters, post to
 * ConstantValue.ServerURL with a route parameter, and tag the request with this presenter.
 */
package com.selvizo.mvp.Activity.Daily;

import android.content.Context;

import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.deprecate.NXResponse;
import com.nx.httplibrary.okhttp.cache.CacheMode;
import com.nx.httplibrary.okhttp.model.HttpParams;
import com.nx.httplibrary.okhttp.model.Response;
import com.nx.httplibrary.okhttp.request.PostRequest;

import java.util.List;

public class DailyPresenter extends BasePresenter<IDailyView> {


    public DailyPresenter(Context context, IDailyView view) {
        super(context, view);
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {

    }

    /**
     * 输入关键字后模糊搜索
     *
     * @param type     搜索类型
     * @param edittext 搜索关键字
     * @param id       已选中的id
     */
    public void getWorkplaceSearch(String type, String edittext, String id) {

        // The route value picks the server operation. type is "0" or "1" as set by the activity,
        // and id is sent under workplaceId whichever type is searched.
        HttpParams params = Token.createRequest();
        params.put("route", ConstantValue.reportGetWorkplace);
        params.put("type", type);
        params.put("name", edittext);
        params.put("workplaceId", id);
        PostRequest<DailyBean> request = NXHttpManager.<DailyBean>post(ConstantValue.ServerURL)
                .params(params)
                .tag(this);
        request.execute(new NTCommonCallBack<DailyBean>(view, false) {
            @Override
            protected void onDHJinFuSuccess(Response<DailyBean> response) {
                // Only the inner list reaches the view; if it is empty, the activity shows a
                // not-found toast.
                List<DailyBean.DataBean.ListBean> list = response.body().getData().getList();
                view.setData(list);
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }

            @Override
            public void onError(Response<DailyBean> response) {
                super.onError(response);
            }
        });
    }


    public void getmanagerauth() {
        HttpParams params = Token.createRequest();
        params.put("route", ConstantValue.workplacemanagerauth);
        PostRequest<NXResponse> request = NXHttpManager.<NXResponse>post(ConstantValue.ServerURL)
                .params(params)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)//网络请求失败后读取缓存
                .cacheTime(-1)
                .tag(this);
        request.execute(new NTCommonCallBack<NXResponse>(view) {
            @Override
            protected void onDHJinFuSuccess(Response<NXResponse> response) {
                // The auth string is read only from a successful response; otherwise setauth is
                // not called and the scope field keeps its layout visibility.
                if (response.isSuccessful()) {
                    String haveManageAuth = response.body().getString("haveManageAuth");
                    view.setauth(haveManageAuth);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }

            @Override
            public void onError(Response<NXResponse> response) {
                super.onError(response);
            }
        });


    }

}
