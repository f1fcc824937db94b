/*
 * Fetches one person's details by posting a token-based request with the person type, person id,
 * workplace id, route, page size and page number to the server. On success it flattens the
 * response into display rows: a personal heading, the personal fields, a divider, a workplace
 * heading and the workplace fields. It then passes those rows to the view together with the
 * fixed-row count 3. Each request is tagged with the presenter, so onActivityDestroy cancels any
 * call still pending.
 */
package com.selvizo.mvp.Activity.PersonQuery.PersonInfo;

import android.content.Context;

import com.selvizo.mvp.Bean.KeyValueBean;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.selvizo.mvp.Utils.BeanUtils;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.okhttp.model.HttpParams;
import com.nx.httplibrary.okhttp.model.Response;

import java.util.ArrayList;
import java.util.List;

public class PersonInfoPresenter extends BasePresenter<IPersonInfoView>{

    /**
     * Page counter sent with every request; a refresh resets it to 1 and each non-refresh call
     * increments it first.
     */
    public int page = 1;
    public PersonInfoPresenter(Context context, IPersonInfoView view) {
        super(context, view);
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {
        // Cancels requests tagged with this presenter so no success callback reaches a destroyed
        // view.
        NXHttpManager.getInstance().cancelTag(this);
    }

    /**
     * For example, the first call with refreshing true sends page 1, and two later false calls
     * send pages 2 and 3.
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
                .execute(new NTCommonCallBack<PersonInfosBean>(view){
                    @Override
                    protected void onDHJinFuSuccess(Response<PersonInfosBean> nxResponse) {
                        PersonInfosBean body = nxResponse.body();
                        List<KeyValueBean> successBeans = new ArrayList<>();
                        // Type 1 routes this row to the title delegate; its empty value is never
                        // displayed.
                        KeyValueBean titilePersonBean = new KeyValueBean("个人信息","",1);
                        successBeans.add(titilePersonBean);
                        successBeans.addAll(BeanUtils.convertListBean(body.getData().getPersonInfo(),0));
                        // Type 2 routes this row to the divider delegate.
                        KeyValueBean lineBean = new KeyValueBean("","",2);
                        successBeans.add(lineBean);
                        KeyValueBean titileWorkBean = new KeyValueBean("职场信息","",1);
                        successBeans.add(titileWorkBean);
                        successBeans.addAll(BeanUtils.convertListBean(body.getData().getPersonWork(),0));
                        // With 2 personal fields and 1 workplace field the list has 6 rows:
                        // heading, 2 fields, divider, heading, 1 field.
                        view.setPersonInfo(successBeans,3);
                    }
                });
    }
}
