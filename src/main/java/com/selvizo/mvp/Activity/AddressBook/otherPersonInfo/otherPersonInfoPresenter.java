/*
 * Fetches one person's details by user id and hands the data part of the reply to the view. The
 * route and user id are added to the shared base request parameters and posted to the common
 * server URL.
 */
package com.selvizo.mvp.Activity.AddressBook.otherPersonInfo;

import android.content.Context;

import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.okhttp.model.HttpParams;
import com.nx.httplibrary.okhttp.model.Response;
import com.nx.httplibrary.okhttp.request.PostRequest;

public class otherPersonInfoPresenter extends BasePresenter<IotherPersonInfoView> {

    public otherPersonInfoPresenter(Context context, IotherPersonInfoView view) {
        super(context, view);
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {

    }

    /**
     * 获取个人详情信息
     * @param userId
     */
    public void getPersonInfo(String userId) {
        // Starts from the base parameters from Token.createRequest, then adds this request's user
        // id and route.
        HttpParams params = Token.createRequest();
        params.put("userId", userId);
        params.put("route", ConstantValue.PERSON_INFO);
        PostRequest<OtherPersonBean> p2pRequest = NXHttpManager.post(ConstantValue.ServerURL)
                .params(params)
                .tag(this);

        p2pRequest.execute(new NTCommonCallBack<OtherPersonBean>(view) {
            @Override
            protected void onDHJinFuSuccess(Response<OtherPersonBean> nxResponse) {
                // Only the data object is passed on; the rest of the reply body is not used here.
                OtherPersonBean body = nxResponse.body();
                OtherPersonBean.DataBean data = body.getData();
                view.getInfoSuccess(data);
            }
        });
    }
}
