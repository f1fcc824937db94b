/*
 * Loads one page of news for a consult type and hands the parsed rows to an IndustryView. getLoad
 * posts the token, type, page, page size and route to the server, tagging the request with the
 * context. Each row map under "consult" becomes an IndustryFramentBean. When the request finishes,
 * page "1" goes to setData and any other page goes to addData. onActivityDestroy cancels requests
 * still running under that tag.
 */
package com.selvizo.mvp.Activity.Industry;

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

/**
 * 资讯
 */
public class IndustryPresenter extends BasePresenter {

    private Context context;
    private IndustryView view;
    private List<String> list;

    public IndustryPresenter(Context context, IndustryView view) {
        super(view);
        this.context = context;
        this.view = view;
    }

    /**
     * 获取加载
     */
    public void getLoad(final String page,final String type) {
        Map<String, String> params = new HashMap<>();
        params.put("token", Token.getToken());
        params.put("consultType", type);
        params.put("page", page);
        params.put("pagesize",ConstantValue.pagesize+"");
        params.put("route", ConstantValue.ConsultUrl);

        NXHttpManager.post(ConstantValue.ServerURL)
                .params(params)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(-1L)
                .tag(context)
                .execute(new NTCommonCallBack<NXResponse>(view) {

                    // Each getLoad call builds its own callback, so these lists start empty for
                    // every request and never mix pages.
                    private List<Map<String, String>> maps = new ArrayList<>();
                    private  List<IndustryFramentBean> homeBeanList = new ArrayList<IndustryFramentBean>();
                    @Override
                    public void onDHJinFuSuccess(Response<NXResponse> response) {
                        response.isFromCache();

                        if(response.isSuccessful()){
                            // Each map field is passed through StringUtil.toString before it is
                            // stored on the bean.
                            maps = response.body().getListData("consult");
                            for (Map<String, String> map : maps) {
                                IndustryFramentBean homeBean = new IndustryFramentBean();
                                homeBean.setNews_name(StringUtil.toString(map.get("news_name")));
                                homeBean.setHeader_img(StringUtil.toString(map.get("header_img")));
                                homeBean.setAuthor_name(StringUtil.toString(map.get("author_name")));
                                homeBean.setPublish_time(StringUtil.toString(map.get("publish_time")));
                                homeBean.setThumbnail(StringUtil.toString(map.get("thumbnail")));
                                homeBean.setIs_liked(StringUtil.toString(map.get("is_liked")));
                                homeBean.setLiked_num(StringUtil.toString(map.get("liked_num")));
                                homeBean.setNews_type(StringUtil.toString(map.get("news_type")));
                                homeBean.setNews_id(StringUtil.toString(map.get("news_id")));

                                homeBeanList.add(homeBean);
                            }

                        }

                    }

                    // Runs the delivery even when the success branch added no rows, so a failed or
                    // unsuccessful response passes an empty list to the view.
                    @Override
                    public void  onFinish() {
                        super.onFinish();
                        if("1".equals(page)){
                            IndustryPresenter.this.view.setData(homeBeanList);
                        }else{
                            IndustryPresenter.this.view.addData(homeBeanList);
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
        // Cancels every request sent with this context as its tag.
        NXHttpManager.getInstance().cancelTag(context);
    }

}
