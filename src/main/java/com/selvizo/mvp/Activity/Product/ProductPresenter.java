/*
 * Loads one page of products with a POST to ConstantValue.ServerURL carrying token, page, pagesize
 * and route. The request is tagged with the presenter so onActivityDestroy can cancel it. The
 * callback turns each map in the response's "list" into a ProductBean, and keeps "evaluate_url"
 * when "is_evaluate" is 0. In onFinish, page "1" goes to view.setData together with that URL, and
 * any other page goes to view.addData.
 */
package com.selvizo.mvp.Activity.Product;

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

public class ProductPresenter extends BasePresenter {

    private ProductView view;
    private Context context;

    public ProductPresenter(Context context, ProductView view) {
        super(view);
        this.view = view;
        this.context = context;
    }

    /**
     * The page is kept as text, and onFinish compares it with "1" exactly, so only that string
     * counts as a first page.
     */
    public void product(final String page){
        Map<String, String> params = new HashMap<>();
        params.put("token", Token.getToken()); //用户Token
        params.put("page", page);
        params.put("pagesize", ConstantValue.pagesize+"");
        params.put("route",ConstantValue.ProductUrl);
        PostRequest<NXResponse> tPostRequest = NXHttpManager
                .<NXResponse>post(ConstantValue.ServerURL)
                .params(params)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(-1)
                .tag(this);

        tPostRequest.execute(new NTCommonCallBack<NXResponse>(view) {
            // These fields belong to one request's callback and start empty, so onFinish passes an
            // empty list and a null URL when the success branch added nothing.
            private String browserurl;
            private List<Map<String, String>> maps=new ArrayList<>();
            private List<ProductBean>productListBeen=new ArrayList<>();
            @Override
            protected void onDHJinFuSuccess(Response<NXResponse> response) {
                if (response.isSuccessful()) {
                    String is_evaluate = response.body().getString("is_evaluate");
                    // is_evaluate must be a numeric string; a missing or non-numeric value makes
                    // parseInt throw before any rows are read.
                    if(Integer.parseInt(is_evaluate) == 0){
                        browserurl = response.body().getString("evaluate_url");
                    }
                    maps = response.body().getListData("list");
                    for (Map<String, String> map : maps) {
                        ProductBean productBean=new ProductBean();
                        productBean.setMininvest(StringUtil.toString(map.get("mininvest")));
                        productBean.setDeadline(StringUtil.toString(map.get("deadline")));
                        productBean.setIsmajor(StringUtil.toString(map.get("ismajor")));
                        productBean.setProduct_img(StringUtil.toString(map.get("product_img")));
                        productBean.setProduct_intro(StringUtil.toString(map.get("product_intro")));
                        productBean.setInterest(StringUtil.toString(map.get("interest")));
                        productBean.setProduct_title(StringUtil.toString(map.get("product_title")));
                        productBean.setProduct_id(StringUtil.toString(map.get("product_id")));
                        productBean.setRedirect_url(StringUtil.toString(map.get("redirect_url")));
                        productListBeen.add(productBean);
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The result is delivered from onFinish rather than on success, so the view always
                // receives a list and can stop its refresh or footer state.
                if("1".equals(page)){
                    view.setData(productListBeen, browserurl);
                }else{
                    view.addData(productListBeen);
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
        // Cancels every request tagged with this presenter, so no callback reaches a destroyed
        // view.
        NXHttpManager.getInstance().cancelTag(this);
    }
}
