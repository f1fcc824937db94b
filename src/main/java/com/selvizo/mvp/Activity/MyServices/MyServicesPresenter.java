/*
 * Fetches one page of service entries with a POST to ConstantValue.ServerURL and hands the result
 * to MyServicesView. Each call builds a fresh callback, which turns the response's list maps into
 * MyServicesHotBean items. It marks hot items as type "0" and normal items as type "1", and puts
 * the hot items first. When the request finishes, page "1" results go to setData and later pages
 * go to addData. Every request is tagged with the context, so onActivityDestroy can cancel all of
 * them together.
 */
package com.selvizo.mvp.Activity.MyServices;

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

public class MyServicesPresenter extends BasePresenter {
    private Context context;
    private MyServicesView view;
    public MyServicesPresenter(Context basecontext, MyServicesView iBaseView) {
        super(iBaseView);
        context = basecontext;
        view = iBaseView;
    }

    @Override
    public void onActivityResume() {
    }

    @Override
    public void onActivityDestroy() {
        // Cancels every request sent with this context as its tag, so pending page requests stop
        // with the activity.
        NXHttpManager.getInstance().cancelTag(context);
    }

    /**
     * page is the page number as a string; only the value "1" includes the hot list and sends its
     * result to setData instead of addData.
     */
    public void getMyServicesData(final String page) {
        Map<String, String> params = new HashMap<>();
        params.put("token", Token.getToken());
        params.put("page", page);
        params.put("pagesize", "" + ConstantValue.pagesize);
        params.put("route", ConstantValue.commonProblemsClassify);
        PostRequest postRequest = NXHttpManager.post(ConstantValue.ServerURL);
        postRequest.params(params)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(-1)
                .tag(context)
                .execute(new NTCommonCallBack<NXResponse>(view) {
                    // These lists belong to this one callback, so results from different page
                    // requests never mix.
                    private List<Map<String, String>> hotmaps = new ArrayList<>();
                    private List<Map<String, String>> normalmaps = new ArrayList<>();
                    private ArrayList<MyServicesHotBean> myServicesHotBeen = new ArrayList<>();
                    private ArrayList<MyServicesHotBean> myServicesNormalBeen = new ArrayList<>();

                    @Override
                    protected void onDHJinFuSuccess(Response<NXResponse> response) {
                        if (response.isSuccessful()) {
                            // Only the first page carries hot items, so later pages contain only
                            // normal entries.
                            if ("1".equals(page)) {
                                hotmaps = response.body().getListData("hotList");
                                for (Map<String, String> map : hotmaps) {
                                    MyServicesHotBean hotbean = new MyServicesHotBean();
                                    hotbean.setTitle(StringUtil.toString(map.get("title")));
                                    hotbean.setItemId(StringUtil.toString(map.get("itemId")));
                                    hotbean.setType("0");
                                    myServicesHotBeen.add(hotbean);
                                }
                            }
                            normalmaps = response.body().getListData("normalList");
                            for (Map<String, String> map : normalmaps) {
                                MyServicesHotBean normalBean = new MyServicesHotBean();
                                normalBean.setTitle(StringUtil.toString(map.get("title")));
                                normalBean.setItemId(StringUtil.toString(map.get("itemId")));
                                normalBean.setType("1");
                                myServicesNormalBeen.add(normalBean);

                            }
                            // The hot items are followed by the normal items, and this combined
                            // list is what goes to the view.
                            myServicesHotBeen.addAll(myServicesNormalBeen);
                        }
                    }

                    @Override
                    public void onError(Response<NXResponse> response) {
                        super.onError(response);

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Results are reported here, not in the success callback. So whenever
                        // onFinish runs, the view gets a list, which may be empty, and can stop
                        // its refresh indicator.
                        if ("1".equals(page)) {
                            MyServicesPresenter.this.view.setData(myServicesHotBeen);
                        } else {
                            MyServicesPresenter.this.view.addData(myServicesHotBeen);
                        }
                    }
                });
    }
}
