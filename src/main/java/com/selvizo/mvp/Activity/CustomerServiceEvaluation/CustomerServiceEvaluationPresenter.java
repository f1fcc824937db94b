/*
 * Submits a customer-service evaluation and tells the view to close when the server accepts it.
 * uploadData turns the screen's choices into form fields, posts them to the shared server address
 * and checks the reply code.
 */
package com.selvizo.mvp.Activity.CustomerServiceEvaluation;

import android.content.Context;

import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.okhttp.cache.CacheMode;
import com.nx.httplibrary.okhttp.model.Response;
import com.nx.httplibrary.okhttp.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

public class CustomerServiceEvaluationPresenter extends BasePresenter<ICustomerServiceEvaluationView> {
    public CustomerServiceEvaluationPresenter(Context context, ICustomerServiceEvaluationView view) {
        super(context, view);
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {

    }

    public void uploadData(boolean isChecked, int starMark, String tid) {
        Map<String, String> params = new HashMap<>();
        params.put("token", Token.getToken());
        // The flag is inverted when sent: solved (true) goes out as isHappy "0", and unsolved as
        // "1".
        if (isChecked) {
            params.put("isHappy", "0");
        } else {
            params.put("isHappy", "1");
        }
        // The mark is sent as a decimal string; for example, starMark 4 becomes "4".
        params.put("star", "" + starMark);
        params.put("tid", tid);
        params.put("route", ConstantValue.CUSTOMERSERVICE);
        // Unlike the brand page request, it never reads the cache; it is tagged with
        // context.
        PostRequest cookie = NXHttpManager.<CustomerServiceEvaluationBean>post(ConstantValue.ServerURL)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .cacheTime(-1)
                .tag(context);

        cookie.execute(new NTCommonCallBack<CustomerServiceEvaluationBean>(view) {
            @Override
            public void onDHJinFuSuccess(final Response<CustomerServiceEvaluationBean> response) {
                // Only the code "0000" counts as accepted and triggers shutDown; any other code
                // leaves the screen open and shows the server's message.
                if ("0000".equals(response.body().getResCode())) {
                    view.shutDown();
                }else {
                    view.showToastMessage(response.body().resMsg);
                }
            }

            @Override
            public void onError(Response<CustomerServiceEvaluationBean> response) {
                // This defers to NTCommonCallBack's error handling, and nothing extra happens
                // here.
                super.onError(response);
            }
        });
    }
}
