/*
 * Sends the person-name search for BreedQueryFragment and returns the rows through
 * IBreedQueryView.setPersonList. Requests are tagged with the presenter so that onActivityDestroy
 * can cancel any still pending.
 */
package com.selvizo.mvp.Activity.PerformanceQuery.BreedQuery;

import android.content.Context;

import com.selvizo.mvp.Bean.PersonQueryBean;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.okhttp.model.HttpParams;
import com.nx.httplibrary.okhttp.model.Response;

public class BreedQueryPresenter extends BasePresenter<IBreedQueryView> {
    public BreedQueryPresenter(Context context, IBreedQueryView view) {
        super(context, view);
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {
        NXHttpManager.getInstance().cancelTag(this);
    }

    public void queryPersons(String name) {

        // Starts from the common request parameters built by Token.createRequest, then adds the
        // team flag "1", the typed name and the route that selects the person query on the shared
        // server URL.
        HttpParams params = Token.createRequest();
        params.put("isTeam","1");
        params.put("personName",name);
        params.put("route", ConstantValue.QUERY_PERSON);

        NXHttpManager.<PersonQueryBean>post(ConstantValue.ServerURL)
                .params(params).tag(this)
                .execute(new NTCommonCallBack<PersonQueryBean>(view) {

                    @Override
                    protected void onDHJinFuSuccess(Response<PersonQueryBean> nxResponse) {

                        PersonQueryBean body = nxResponse.body();
                        // Passes the data list straight to the view, which handles a null or empty
                        // list with a toast.
                        view.setPersonList(body.getData().getList());
                    }

                    @Override
                    public void onError(Response<PersonQueryBean> response) {
                        // Error handling is left entirely to NTCommonCallBack.
                        super.onError(response);

                    }
                });

    }
}
