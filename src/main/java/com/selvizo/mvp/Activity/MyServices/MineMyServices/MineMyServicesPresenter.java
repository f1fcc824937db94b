/*
 * Fetches one page of the user's services for a given type and hands it to the view.
 * getMineServices posts the token, page, type and a fixed page size, then turns each map in the
 * response's "list" into a ListBean. In onFinish it sends the result to setData for page "1" or to
 * addData for any other page. Requests are tagged with the context, so onActivityDestroy can
 * cancel any that are still running.
 */
package com.selvizo.mvp.Activity.MyServices.MineMyServices;

import android.content.Context;

import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.commonlibrary.Utils.StringUtil;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.deprecate.NXResponse;
import com.nx.httplibrary.okhttp.cache.CacheMode;
import com.nx.httplibrary.okhttp.model.Response;
import com.nx.httplibrary.okhttp.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineMyServicesPresenter extends BasePresenter<IMineMyServicesView>{


    public MineMyServicesPresenter(Context context, IMineMyServicesView view) {
        super(context, view);
    }

    public void getMineServices(final String page, String type)
    {
        Map<String, String> params = new HashMap<>();
        params.put("token", Token.getToken());
        params.put("page", page);
        params.put("type", type);
        // The page size sent to the server is fixed at 15 here.
        params.put("pagesize", "15");
        params.put("route", ConstantValue.commonProblemsClassify);
        PostRequest<NXResponse> request = NXHttpManager.<NXResponse>post(ConstantValue.ServerURL)
                .params(params)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(-1)
                .tag(context);

        request.execute(new NTCommonCallBack<NXResponse>(view)
        {
            // Both lists belong to this callback instance, so each request collects its own page.
            private List<Map<String, String>> maps = new ArrayList<>();
            private List<MineMyServicesBean.DataBean.ListBean> mineMyServicesBeans = new ArrayList<>();
            @Override
            protected void onDHJinFuSuccess(Response<NXResponse> response) {
                if(response.isSuccessful())
                {
                    maps = response.body().getListData("list");
                    // One bean is built per map, in response order, and each field passes through
                    // StringUtil.toString.
                    for(Map<String,String> map:maps)
                    {
                        MineMyServicesBean.DataBean.ListBean mineMyServicesBean = new MineMyServicesBean.DataBean.ListBean();
                        mineMyServicesBean.setTitle(StringUtil.toString(map.get("title")));
                        mineMyServicesBean.setItemId(StringUtil.toString(map.get("itemId")));
                        mineMyServicesBean.setUrl(StringUtil.toString(map.get("url")));
                        mineMyServicesBeans.add(mineMyServicesBean);
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The page string decides the target: "1" replaces the list, while any other
                // value, such as "2", appends. The collected list is passed on even when it is
                // empty, so the view can still stop its refresh or show no more data.
                if("1".equals(page))
                    view.setData(mineMyServicesBeans);
                else
                    view.addData(mineMyServicesBeans);
            }
        });
    }
    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {
        // Cancels pending requests tagged with this context, so no reply is delivered to a
        // destroyed view.
        NXHttpManager.getInstance().cancelTag(context);
    }
}
