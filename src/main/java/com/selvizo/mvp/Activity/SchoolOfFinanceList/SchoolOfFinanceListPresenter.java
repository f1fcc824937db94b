/*
 * Posts one paged video request to ConstantValue.ServerURL through NXHttpManager and turns each
 * record of the response's "video" list into a SchoolOfFinanceMainBean for
 * SchoolOfFinanceMainListView. The page string chooses delivery in onFinish: "1" goes to setData
 * and any other page goes to addData. Every request is tagged with this presenter, so
 * onActivityDestroy can cancel them all at once.
 */
package com.selvizo.mvp.Activity.SchoolOfFinanceList;

import android.content.Context;

import com.selvizo.mvp.Activity.SchoolOfFinance.SchoolOfFinanceMainBean;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.commonlibrary.Utils.StringUtil;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.deprecate.NXResponse;
import com.nx.httplibrary.okhttp.cache.CacheMode;
import com.nx.httplibrary.okhttp.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchoolOfFinanceListPresenter extends BasePresenter {
    private Context context;
    private SchoolOfFinanceMainListView view;
    private List<String> list;

    public SchoolOfFinanceListPresenter(Context context, SchoolOfFinanceMainListView view) {
        super(view);
        this.context = context;
        this.view = view;
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {
        // Cancels every request that getLoad tagged with this presenter.
        NXHttpManager.getInstance().cancelTag(this);
    }


    /**
     * page : 当前页码
     */
    public void getLoad(final String page, final String type) {
        // type is sent as videoType, and route ConstantValue.VideosUrl selects the endpoint on the
        // shared ServerURL.
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", Token.getToken());
        params.put("videoType", type);
        params.put("page", page);
        params.put("pagesize", ConstantValue.pagesize + "");
        params.put("route", ConstantValue.VideosUrl);
        NXHttpManager.post(ConstantValue.ServerURL)
                .params(params)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE) //先请求网络，如果请求网络失败，则读取缓存，如果读取缓存失败本次请求失败
                .cacheTime(-1L)            //缓存永不过期
                .tag(this).execute(new NTCommonCallBack<NXResponse>(view) {
            // These lists belong to the callback object, so each getLoad call collects its results
            // separately.
            private List<Map<String, String>> maps = new ArrayList<Map<String, String>>();
            private List<SchoolOfFinanceMainBean> homeBeanList = new ArrayList<>();

            @Override
            protected void onDHJinFuSuccess(Response<NXResponse> response) {
                // If the response is not successful, homeBeanList stays empty, and onFinish still
                // delivers that empty list.
                if (response.isSuccessful()) {
                    maps = response.body().getListData("video");
                    for (Map<String, String> map : maps) {
                        SchoolOfFinanceMainBean homeBean =
                                new SchoolOfFinanceMainBean();
                        // Each response key is mapped to its setter by hand, and some names
                        // differ, such as liveRight feeding setLiveRights and live_pullUrl feeding
                        // setLivePullUrl, so a renamed server key needs a change here.
                        homeBean.setVideo_type(StringUtil.toString(map.get("video_type")));
                        homeBean.setVideo_name(StringUtil.toString(map.get("video_name")));
                        homeBean.setVideo_img(StringUtil.toString(map.get("video_img")));
                        homeBean.setIntroduction(StringUtil.toString(map.get("introduction")));
                        homeBean.setVideo_id(StringUtil.toString(map.get("video_id")));
                        homeBean.setVideo_live(StringUtil.toString(map.get("video_live")));
                        homeBean.setLiveRights(StringUtil.toString(map.get("liveRight")));
                        homeBean.setLivePullUrl(StringUtil.toString(map.get("live_pullUrl")));
                        homeBean.setLiveId(StringUtil.toString(map.get("live_id")));
                        homeBean.setPublish_date(StringUtil.toString(map.get("publish_date")));
                        homeBean.setClicked(StringUtil.toString(map.get("clicked")));
                        homeBeanList.add(homeBean);
                    }

                }
            }

            // Delivers the collected list after the request completes; the page is compared as a
            // string, so "1" replaces the list and, for example, "2" appends to it.
            @Override
            public void onFinish() {
                super.onFinish();
                if ("1".equals(page)) {
                    SchoolOfFinanceListPresenter.this.view.setData(homeBeanList);
                } else {
                    SchoolOfFinanceListPresenter.this.view.addData(homeBeanList);
                }

            }

            @Override
            public void onError(Response<NXResponse> response) {
                super.onError(response);
            }
        });
    }


}
