/*
 * Loads assessment data for the screen and passes it to the view. getLoad posts the session token,
 * the requested standard type and a route name to the single server address, tagging the request
 * with the context. On success the response's data object goes to the view's setData, while finish
 * and error handling stay with the shared callback. onActivityDestroy cancels every request
 * carrying that tag.
 */
package com.selvizo.mvp.Activity.AssessmentPromotion;

import android.content.Context;
import android.util.Log;

import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.okhttp.model.Response;

import java.util.HashMap;
import java.util.Map;

public class AssessmentPromotionPresenter extends BasePresenter<IAssessmentPromotionView> {

    public AssessmentPromotionPresenter(Context context, IAssessmentPromotionView view) {
        super(context, view);
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {
        // Uses the same context tag that getLoad attaches, so requests still pending from this
        // screen are cancelled.
        NXHttpManager.getInstance().cancelTag(context);
    }

    public void getLoad(int type) {
        Map<String, String> params = new HashMap<>();
        params.put("token", Token.getToken());
        params.put("type", type + "");
        params.put("route", ConstantValue.assessment);
        Log.i("AssessmentPromotion", "onDHJinFuSuccess: " + ConstantValue.assessment);
        // The endpoint is chosen by the route parameter, not by the URL.
        NXHttpManager.post(ConstantValue.ServerURL).params(params)
                .tag(context).execute(new NTCommonCallBack<AssessmentPromotionBean>(view) {
            @Override
            protected void onDHJinFuSuccess(Response<AssessmentPromotionBean> response) {
                Log.i("AssessmentPromotion", "onDHJinFuSuccess: ");
                AssessmentPromotionBean item = response.body();
                AssessmentPromotionBean.DataBean listitem =item.getData();
                Log.i("AssessmentPromotion", "onDHJinFuSuccess: "+listitem.getUserName());
                view.setData(listitem);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(Response<AssessmentPromotionBean> response) {
                super.onError(response);
            }
        });
    }
}
