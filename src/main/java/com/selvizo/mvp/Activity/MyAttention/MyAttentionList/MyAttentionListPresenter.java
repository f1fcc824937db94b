/*
 * Requests one page of followed items for a category and passes the parsed rows to the view. Each
 * call sends the token, category, page, page size and a route name as POST parameters to the
 * single server URL, with a cache fallback mode set on the request. The callback turns the "list"
 * maps into beans in onDHJinFuSuccess. In onFinish it sends that list to setAttentionData when
 * page is "1", or to addAttentionData otherwise. A failed response shows the server message, and
 * the list it delivers stays empty.
 */
package com.selvizo.mvp.Activity.MyAttention.MyAttentionList;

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

public class MyAttentionListPresenter extends BasePresenter<MyAttentionListView> {
    public MyAttentionListPresenter(Context context, MyAttentionListView view) {
        super(context, view);
    }

    @Override
    public void onActivityResume() {

    }

    /**
     * Both arguments are strings. The page value decides, in onFinish, whether the view replaces
     * or extends its rows.
     */
    public void getAttention(String page, String attentionType) {
        Map<String, String> params = new HashMap<>();
        params.put("token", Token.getToken());
        params.put("attentionType", attentionType);
        params.put("page", page);
        // The same constant the activity compares against to decide whether a page was the last.
        params.put("pageSize", ConstantValue.pagesize+"");
        params.put("route", ConstantValue.AttentionListUrl);
        NXHttpManager.post(ConstantValue.ServerURL)
                .params(params)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(-1)
                .tag(context)
                .execute(new NTCommonCallBack<NXResponse>(view) {
                    // Each request gets its own callback object, so these lists start empty per
                    // call and results from overlapping requests do not mix.
                    private List<Map<String, String>> maps = new ArrayList<>();
                    private List<MyAttentionListBean> myAttentionList = new ArrayList<>();

                    @Override
                    public void onDHJinFuSuccess(Response<NXResponse> response) {
                        if (response.isSuccessful()) {
                            // Each field is passed through StringUtil.toString before being stored
                            // on the bean.
                            maps = response.body().getListData("list");
                            for (Map<String, String> map : maps) {
                                MyAttentionListBean myAttentionBean = new MyAttentionListBean();
                                myAttentionBean.setContentId(StringUtil.toString(map.get("contentId")));
                                myAttentionBean.setNewsName(StringUtil.toString(map.get("newsName")));
                                myAttentionBean.setThumbnail(StringUtil.toString(map.get("thumbnail")));
                                myAttentionBean.setContentType(StringUtil.toString(map.get("contentType")));
                                myAttentionBean.setPublishTime(StringUtil.toString(map.get("publishTime")));
                                myAttentionList.add(myAttentionBean);
                            }
                        } else {
                            view.showToastMessage(response.body().getResMsg());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // A string comparison. For example, "2" or "10" routes to
                        // addAttentionData, while only "1" replaces the list.
                        if ("1".equals(page)) {
                            view.setAttentionData(myAttentionList);
                        } else {
                            view.addAttentionData(myAttentionList);
                        }
                    }

                    @Override
                    public void onError(Response<NXResponse> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void onActivityDestroy() {

    }
}
