/*
 * Fetches one page of consult documents for a category, module type and keyword, and routes the
 * result to a GuanpeiClubView. Both the club list and the category detail screen use it. Requests
 * are tagged with the presenter so onActivityDestroy can cancel any that are still pending. On
 * success, each item is stamped with the reply's currentFeldType before it is delivered.
 */
package com.selvizo.mvp.Activity.GuanpeiClub;

import android.content.Context;

import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.okhttp.model.Response;

import java.util.HashMap;
import java.util.Map;

public class GuanpeiClubPresenter extends BasePresenter<GuanpeiClubView> {

    public GuanpeiClubPresenter(Context context, GuanpeiClubView view) {
        super(context, view);
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {
        // Cancels requests posted with this presenter as their tag in getLoadData.
        NXHttpManager.getInstance().cancelTag(this);
    }

    public void getLoadData(final String page, String categoryId, String moduleType, String keyWord){
        Map<String, String> params = new HashMap<>();
        params.put("token", Token.getToken());
        params.put("route", ConstantValue.ConsultUrl);
        params.put("categoryId",categoryId);
        params.put("moduleType",moduleType);
        params.put("keyWord",keyWord);
        params.put("page",page);
        params.put("pageSize",ConstantValue.pagesize+"");
        NXHttpManager.post(ConstantValue.ServerURL).tag(this).params(params).execute(new NTCommonCallBack<GuanpeiClubBean>(view) {
            @Override
            protected void onDHJinFuSuccess(Response<GuanpeiClubBean> nxResponse) {
                final GuanpeiClubBean guanpeiClubBean = nxResponse.body();
                // Copying the reply-level type onto each item lets GuanpeiClubReclassifyAdapter
                // pick a row layout per item through getItemViewType.
                for (GuanpeiClubBean.DataBean.ListBean listBean:guanpeiClubBean.getData().getList()) {
                    listBean.setType(guanpeiClubBean.getData().getCurrentFeldType());
                }
                // page arrives as text; only "1" replaces the view's rows, and any other value
                // appends.
                if("1".equals(page)){
                    ((GuanpeiClubView)GuanpeiClubPresenter.this.view).setData(guanpeiClubBean.getData().getList());
                }else{
                    ((GuanpeiClubView)GuanpeiClubPresenter.this.view).addData(guanpeiClubBean.getData().getList());
                }
            }
        });
    }
}
