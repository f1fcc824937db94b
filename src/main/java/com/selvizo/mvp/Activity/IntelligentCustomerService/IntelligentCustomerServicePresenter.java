/*
 * Posts the user's keyword and message type to the server, then passes the reply's data and the
 * caller's row type to the view's setData. Every request is tagged with the presenter, so
 * onActivityDestroy can cancel any still pending.
 */
package com.selvizo.mvp.Activity.IntelligentCustomerService;

import android.content.Context;

import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.okhttp.model.Response;

import java.util.HashMap;
import java.util.Map;

public class IntelligentCustomerServicePresenter extends BasePresenter<IntelligentCustomerServiceView> {

    private Context mcontext;
    private Boolean flag = false;

    public IntelligentCustomerServicePresenter(Context context,IntelligentCustomerServiceView view) {
        super(context,view);
        this.mcontext = context;
    }

    /**
     * 请求智能客服回复
     */
    public void getLoadData(String keyWord, String jumpType, final int RIGHTTEXT) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", Token.getToken());//用户标识符
        params.put("route", ConstantValue.TOOLCUSTOMSERVICE);//对应接口的路由地址
        params.put("keyWord", keyWord);//关键字
        params.put("msgType", jumpType);//消息类型

        // The route parameter picks the endpoint on the shared server URL.
        NXHttpManager.post(ConstantValue.ServerURL)
                .tag(this)
                .params(params)
                .execute(new NTCommonCallBack<IntelligentCustomerServiceBean>(view) {
                    @Override
                    protected void onDHJinFuSuccess(Response<IntelligentCustomerServiceBean> response) {
                        IntelligentCustomerServiceBean guanpeiClubBean = response.body();
                        // May be null; setData ignores a null bean.
                        IntelligentCustomerServiceBean.DataBean dataBeanList = guanpeiClubBean.getData();
                        ((IntelligentCustomerServiceView) IntelligentCustomerServicePresenter.this.view).setData(dataBeanList, RIGHTTEXT);
                    }
                });
    }

    @Override
    public void onActivityResume() {

    }

    /**
     * Cancelling by tag drops pending callbacks once the activity is destroyed.
     */
    @Override
    public void onActivityDestroy() {
        // requests are tagged with this presenter
        NXHttpManager.getInstance().cancelTag(this);
    }



}
