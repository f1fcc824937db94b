/*
 * Runs the name search for the person query screen and delivers only the newest result. Each
 * queryPersons call posts the name, type and route. Requests are tagged with the presenter so that
 * onActivityDestroy can cancel them together.
 */
package com.selvizo.mvp.Activity.PersonQuery;

import android.content.Context;

import com.selvizo.mvp.Bean.PersonQueryBean;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.okhttp.model.HttpParams;
import com.nx.httplibrary.okhttp.model.Response;
import com.nx.httplibrary.okhttp.request.PostRequest;

public class PersonQueryMainPresenter extends BasePresenter<IPersonQueryView> {

    /**
     * Counts the searches sent; a response is delivered only while its captured number still
     * equals this count.
     */
    private int querySeq;

    public PersonQueryMainPresenter(Context context, IPersonQueryView view) {
        super(context, view);
    }

    @Override
    public void onActivityResume() {

    }


    @Override
    public void onActivityDestroy() {
        NXHttpManager.getInstance().cancelTag(this);
    }

    public void queryPersons(String personName, String type) {
        final int seq = ++querySeq;
        HttpParams params = Token.createRequest();
        params.put("personName", personName, new boolean[0]);
        params.put("personType", type, new boolean[0]);
        params.put("route", ConstantValue.QUERY_PERSON, new boolean[0]);

        PostRequest request = NXHttpManager.post(ConstantValue.ServerURL)
                .params(params)
                .tag(this);


        request.execute(new NTCommonCallBack<PersonQueryBean>(view) {

            @Override
            protected void onDHJinFuSuccess(Response<PersonQueryBean> response) {
                // Drops stale replies: typing "A" then "AB" sends searches 1 and 2. If search 1
                // returns last, its seq of 1 no longer equals querySeq 2, so it is ignored.
                if (seq != querySeq) {
                    return;
                }
                PersonQueryBean body = response.body();
                PersonQueryMainPresenter.this.view.setPersonList(body.getData().getList());
            }



            @Override
            public void onError(Response<PersonQueryBean> response) {
                super.onError(response);
            }
        });
    }

}
