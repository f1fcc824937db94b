/*
 * Requests pages of persons for a workplace by posting a token-based request to the server, using
 * the same route and parameters as the detail query. It keeps a page counter that a refresh resets
 * and a load-more increments. Each successful response hands its list straight to the view, which
 * either creates the adapter or appends the rows.
 */
package com.selvizo.mvp.Activity.PersonQuery.PersonList;

import android.content.Context;

import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.okhttp.model.HttpParams;
import com.nx.httplibrary.okhttp.model.Response;

/**
 * descrip:人员列表
 */
public class PersonListPresenter extends BasePresenter<IPersonListView>{
    /**
     * Current page number; it starts at 1 and is raised before each load-more request is built.
     */
    public int page = 1;
    public PersonListPresenter(Context context, IPersonListView view) {
        super(context, view);
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {

    }
    /**
     * A value of true for refreshing sends page 1, and each false call sends the previous page
     * plus one.
     */
    public void queryPersonInfo(String personType,String personId,String workPlaceId,boolean refreshing){
        if (refreshing){
            page = 1;
        }else {
            page++;
        }
        HttpParams params = Token.createRequest();
        params.put("personType",personType);
        params.put("personId",personId);
        params.put("workPlaceId",workPlaceId);
        params.put("route", ConstantValue.USER_INFO);
        params.put("pageSize",ConstantValue.pagesize);
        params.put("page",page);
        NXHttpManager.post(ConstantValue.ServerURL)
                .params(params)
                .tag(this)
                .execute(new NTCommonCallBack<PersonListBean>(view){
                    @Override
                    protected void onDHJinFuSuccess(Response<PersonListBean> nxResponse) {
                        PersonListBean body = nxResponse.body();
                        // The response list goes to the view unchanged; the first call creates the
                        // adapter from it and later calls append it.
                        view.setPersonList(body.getData().getList());
                    }
                });
    }
}
