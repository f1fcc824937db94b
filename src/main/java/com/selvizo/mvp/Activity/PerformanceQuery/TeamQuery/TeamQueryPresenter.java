/*
 * Sends the team person search to the server and hands the matched list to the view. Each request
 * is tagged with this presenter, so onActivityDestroy can cancel any request still in flight
 * through cancelTag.
 */
package com.selvizo.mvp.Activity.PerformanceQuery.TeamQuery;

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

public class TeamQueryPresenter extends BasePresenter<ITeamQueryView>{

    public TeamQueryPresenter(Context context, ITeamQueryView view) {
        super(context, view);
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {
        NXHttpManager.getInstance().cancelTag(this);
    }

    public void  queryPersons(String name) {
        // Base params come from Token.createRequest, and isTeam is fixed at '1' for every call
        // from this presenter.
        HttpParams params = Token.createRequest();
        params.put("isTeam", "1", new boolean[0]);
        params.put("personName", name, new boolean[0]);
        params.put("route", ConstantValue.QUERY_PERSON, new boolean[0]);
        // Every request is posted to the single ServerURL, with the route parameter carried among
        // the params.
        PostRequest postRequest = NXHttpManager.post(ConstantValue.ServerURL).params
                (params);
        postRequest.tag(this).execute(new NTCommonCallBack<PersonQueryBean>(view) {
            @Override
            protected void onDHJinFuSuccess(Response<PersonQueryBean> nxResponse) {
                PersonQueryBean body = nxResponse.body();
                // The list goes straight to setPersonList, which handles both a null list and an
                // empty one.
                TeamQueryPresenter.this.view.setPersonList(body.getData().getList());
            }

            @Override
            public void onError(Response<PersonQueryBean> response) {
                super.onError(response);
            }
        });
    }
}
