/*
 * Sends a customer add or edit request for the customer information screen and reports the outcome
 * through getAdd or getAddFail. Both cases use the same route and are told apart by contactId,
 * which is empty for a new customer. Requests are tagged with the presenter so that
 * onActivityDestroy cancels any still in flight.
 */
package com.selvizo.mvp.Activity.Mine.MyClient.CustomerInformation;

import android.content.Context;

import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.deprecate.NXResponse;
import com.nx.httplibrary.okhttp.cache.CacheMode;
import com.nx.httplibrary.okhttp.model.Response;

import java.util.HashMap;
import java.util.Map;

public class CustomerInformationPresenter extends BasePresenter{
    private Context mcontext;
    private CustomerInformationView view;
    public CustomerInformationPresenter(Context context,CustomerInformationView view) {
        super(view);
        mcontext = context;
        this.view=view;
    }
    @Override
    public void onActivityResume() {

    }
    @Override
    public void onActivityDestroy() {
        NXHttpManager.getInstance().cancelTag(this);
    }
    /**
     * 编辑添加客户
     */
    public void getAddCustomer(String Id, String contactName, String certificateType,String certificateNum, String contactType) {
        // All values are sent as strings. The two type arguments are list indexes from the screen,
        // such as "1" for 身份证.
        Map<String, String> params = new HashMap<>();
        params.put("token", Token.getToken());
        params.put("contactId", Id);
        params.put("contactName", contactName);
        params.put("certificateType", certificateType);
        params.put("certificateNum", certificateNum);
        params.put("contactType", contactType);
        // The route selects the server operation behind the shared ServerURL.
        params.put("route", ConstantValue.PersonalContacter);
        NXHttpManager.post(ConstantValue.ServerURL)
                //传参数
                .params(params)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(-1)
                //标记请求的tag，取消的时候需要用到
                .tag(this)
                .execute(new NTCommonCallBack<NXResponse>(view) {
                    @Override
                    public void onDHJinFuSuccess(Response<NXResponse> response) {
                        NXResponse body = response.body();
                        String resCode = body.getResCode();
                        //添加/编辑成功
                        if (response.isSuccessful() && ("0000").equals(resCode)) {
                            view.getAdd();
                        } else {
                            view.getAddFail(body.getResMsg());
                        }
                    }
                    @Override
                    public void onError(Response<NXResponse> response) {
                        // The base callback handles the error first. The screen is told only when
                        // the body carries a message; otherwise it gets no callback.
                        super.onError(response);
                        if (response.body()!=null) {
                            if (response.body().getResMsg() != null) {
                                view.getAddFail(response.body().getResMsg());
                            }
                        }
                    }
                });
    }


}
