/*
 * Fetches one contact's detail page and turns the response into a LinkManDetailBean for
 * LinkManDetailView. getLode posts the token, phone, page and page size on the detail route. It
 * maps each "consult" entry to a LinkManProductBean, fills the user fields and passes the bean to
 * setData for page "1" or to addData otherwise. Requests are tagged with the context so that
 * onActivityDestroy can cancel the ones still pending.
 */
package com.selvizo.mvp.Activity.Mine.LinkManDetail;

import android.content.Context;

import com.selvizo.mvp.Activity.Industry.IndustryFramentBean;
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

public class LinkManDetailPresenter extends BasePresenter {
    private LinkManDetailView view;
    public LinkManDetailPresenter(Context context, LinkManDetailView view){
        super(view);
        this.view=view;
    }

    /**
     * phone is the contact's userName. Only the exact string "1" counts as the first page, so "01"
     * would be appended instead of replacing.
     */
    public void getLode(String phone,final String page) {
        // A fresh list and bean for each call, so a refresh and a load-more in flight never share
        // rows.
        final List<LinkManProductBean>linkManProductBeanList=new ArrayList<>();
        final LinkManDetailBean linkManDetailBean=new LinkManDetailBean();

        Map<String, String> params = new HashMap<>();
        params.put("token", Token.getToken());
        params.put("phone",phone);
        params.put("page", page);
        params.put("pageSize", ConstantValue.pagesize+"");
        // The route value selects the detail endpoint on the shared ServerURL.
        params.put("route", ConstantValue.LinkManDetaiUrl);
        NXHttpManager.post(ConstantValue.ServerURL)
                .params(params)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(-1)
                .tag(context)
                .execute(new NTCommonCallBack<NXResponse>(view) {
                    private List<Map<String, String>> maps = new ArrayList<>();
                    private List<IndustryFramentBean> homeBeanList = new ArrayList<>();
                    @Override
                    public void onDHJinFuSuccess(Response<NXResponse> response) {
                        // The view gets a bean only on a successful response; otherwise it only
                        // sees the server's message, and its existing rows stay as they are.
                        if (response.isSuccessful())
                        {
                            // Product entries come from the "consult" key; each value passes
                            // through StringUtil.toString before it is stored.
                            maps=response.body().getListData("consult");
                            for (Map<String,String> map:maps)
                            {
                                LinkManProductBean linkManProductBean=new LinkManProductBean();
                                linkManProductBean.setProductId(StringUtil.toString(map.get("productId")));
                                linkManProductBean.setProductName(StringUtil.toString(map.get("productName")));
                                linkManProductBeanList.add(linkManProductBean);
                            }

                            linkManDetailBean.setLinkManProductBeanList(linkManProductBeanList);
                            linkManDetailBean.setUserNick(response.body().getString("userNick"));
                            linkManDetailBean.setUserName(response.body().getString("userName"));
                            linkManDetailBean.setUserImage(response.body().getString("userImage"));
                            linkManDetailBean.setRiskAssessment(response.body().getString("riskAssessment"));
                            // String comparison against the page passed in, which the activity
                            // builds from its int counter.
                            if ("1".equals(page)) {
                                view.setData(linkManDetailBean);
                            } else {
                                view.addData(linkManDetailBean);
                            }
                        }else {
                            view.showToastMessage(response.body().getResMsg());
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
        // Cancels requests tagged with the same context used in getLode.
        NXHttpManager.getInstance().cancelTag(context);
    }
}
