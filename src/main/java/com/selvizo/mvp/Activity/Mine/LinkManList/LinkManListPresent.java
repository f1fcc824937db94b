/*
 * Loads one page of contacts, optionally filtered by keyword, and hands it to LinkManListView.
 * getLoad posts the token, page, page size, keyword and lastEndNum on the customer-list route.
 * Each "consult" entry becomes a LinkManListBean, and the list goes with the response's lastEndNum
 * into a LinkManBean held by the callback. That bean is delivered in onFinish, not in the success
 * handler: page "1" goes to setData, any other page to addData. Pending requests are tagged with
 * the context and cancelled in onActivityDestroy.
 */
package com.selvizo.mvp.Activity.Mine.LinkManList;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LinkManListPresent extends BasePresenter {
    private LinkManListView view;
    private Context context;
    public LinkManListPresent(Context context, LinkManListView view){
        super(view);
        this.context=context;
        this.view=view;
    }

    /**
     * page must be a decimal string, with exactly "1" as the replace case. lastEndNum is "0" for a
     * fresh start, or the value returned by the previous response.
     */
    public void getLoad(final String page, String keyWord, String lastEndNum) {
        Map<String, String> params = new HashMap<>();
        params.put("token", Token.getToken());
        params.put("page", page);
        // The key here is "pagesize", all lower case, whereas the detail request sends "pageSize".
        params.put("pagesize", ConstantValue.pagesize+"");
        params.put("route", ConstantValue.CustomerListUrl);
        params.put("keyWord", keyWord);
        params.put("lastEndNum", lastEndNum);
        NXHttpManager.post(ConstantValue.ServerURL)
                .params(params)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(-1)
                .tag(context)
                .execute(new NTCommonCallBack<NXResponse>(view) {
                    private List<Map<String, String>> maps = new ArrayList<>();
                    private List<LinkManListBean> newMessageList = new ArrayList<>();
                    // One bean per request, because each getLoad builds a new callback; its list
                    // and lastEndNum stay null until a successful response fills them.
                    LinkManBean bean=new LinkManBean();
                    @Override
                    public void onDHJinFuSuccess(Response<NXResponse> response) {
                        if (response.isSuccessful())
                        {
                            maps=response.body().getListData("consult");
                            for (Map<String, String> map : maps)
                            {
                                LinkManListBean linkManListBean=new LinkManListBean();
                                linkManListBean.setUserNick(StringUtil.toString(map.get("userNick")));
                                linkManListBean.setUserName(StringUtil.toString(map.get("userName")));
                                linkManListBean.setUserImage(StringUtil.toString(map.get("userImage")));
                                linkManListBean.setUserId(StringUtil.toString(map.get("userId")));
                                linkManListBean.setIsRegister(StringUtil.toString(map.get("isRegister")));
                                newMessageList.add(linkManListBean);
                            }
                            // The activity stores this value and sends it back as lastEndNum on
                            // load-more.
                            bean.setLastEndNum(response.body().getString("lastEndNum"));
                            bean.setList(newMessageList);
                        }else {
                            // On this branch the bean stays unfilled, but onFinish still delivers
                            // it.
                            view.showToastMessage(response.body().getResMsg());
                        }
                    }
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if ("1".equals(page))
                        {
                            view.setData(bean);
                        }else {
                            view.addData(bean);
                        }
                    }

                    @Override
                    public void onError(Response<NXResponse> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {
        // Cancels requests tagged with the same context used in getLoad.
        NXHttpManager.getInstance().cancelTag(context);
    }
}
