/*
 * Loads one page of service entries for an item id and an optional keyword, and passes it to
 * MyServicesListView. It posts the token, itemId, page, keyWord and a fixed page size of 20 with
 * the commonProblemsList route. From each map in the response's "list" it builds a
 * MyServicesListBean with a title and url. In onFinish it calls setData for page "1" or addData
 * for other pages. Requests are tagged with the context, which onActivityDestroy uses to cancel
 * them.
 */
package com.selvizo.mvp.Activity.MyServices.MyServicesList;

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

public class MyServicesListPresenter extends BasePresenter {
    /**
     * These are kept here as well as passed to the base class, because the callbacks, the request
     * tag and the cancellation read these fields.
     */
    private Context context;
    private MyServicesListView view;

    public MyServicesListPresenter(Context context, MyServicesListView view) {
        super(view);
        this.context = context;
        this.view = view;
    }

    /**
     * 获取我的服务
     */
    public void getMyServicesListData(String id, final String page, String keyword) {
        Map<String, String> params = new HashMap<>();
        params.put("token", Token.getToken());
        params.put("itemId", id);
        params.put("page", page);
        params.put("keyWord", keyword);
        params.put("pagesize", "20");
        params.put("route", ConstantValue.commonProblemsList);
        PostRequest<NXResponse> request = NXHttpManager.<NXResponse>post(ConstantValue.ServerURL)
                .params(params)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(-1)
                .tag(context);

            request.execute(new NTCommonCallBack<NXResponse>(view)
            {

                // Per-request accumulators, created fresh for each callback.
                private List<Map<String, String>> maps = new ArrayList<>();
                private ArrayList<MyServicesListBean> myServicesListBeen = new ArrayList<>();
                @Override
                protected void onDHJinFuSuccess(Response<NXResponse> response) {
                    if(response.isSuccessful())
                    {
                        maps = response.body().getListData("list");
                        for(Map<String,String> map:maps)
                        {
                            MyServicesListBean myServicesListBean = new MyServicesListBean();
                            myServicesListBean.setTitle(StringUtil.toString(map.get("title")));
                            myServicesListBean.setUrl(StringUtil.toString(map.get("url")));
                            myServicesListBeen.add(myServicesListBean);
                        }
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // The page argument is captured as a final string: "1" replaces the list, and
                    // any other value appends.
                    if("1".equals(page))
                        view.setData(myServicesListBeen);
                    else
                        view.addData(myServicesListBeen);
                }

                @Override
                public void onError(Response<NXResponse> response) {
                    // Only delegates to NTCommonCallBack's own error handling.
                    super.onError(response);
                }
            });


    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {
        // Cancels in-flight requests tagged with this context.
        NXHttpManager.getInstance().cancelTag(context);
    }

}
