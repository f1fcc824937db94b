/*
 * Loads the current user's profile with one POST request and hands it to a MineView as a
 * MineActivityBean. getLoad sends the stored token and the profile route to the common server URL,
 * asking the HTTP library to fall back to a cached response when the request fails. A successful
 * response is copied key by key into a new bean and passed to setData. Otherwise the server's
 * message is shown as a toast. Requests are tagged with the context so onActivityDestroy can
 * cancel any still in flight.
 */
package com.selvizo.mvp.Activity.Mine;

import android.content.Context;

import com.selvizo.mvp.Activity.Industry.IndustryFramentBean;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.deprecate.NXResponse;
import com.nx.httplibrary.okhttp.cache.CacheMode;
import com.nx.httplibrary.okhttp.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MinePresenter extends BasePresenter {
    private MineView view;
    private Context context;

    public MinePresenter(Context context, MineView view) {
        super(view);
        this.context = context;
        this.view = view;
    }


    //加载
    public void getLoad() {

        // The server picks the operation from the "route" parameter; the token identifies the
        // user.
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", Token.getToken());
        params.put("route", ConstantValue.MyHomeUrl);
        NXHttpManager
                .post(ConstantValue.ServerURL)
                .params(params)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(-1).tag(context)
                .execute(new NTCommonCallBack<NXResponse>(view) {

                    private List<Map<String, String>> maps = new ArrayList<Map<String, String>>();
                    private List<IndustryFramentBean> homeBeanList = new ArrayList<IndustryFramentBean>();

                    @Override
                    public void onDHJinFuSuccess(Response<NXResponse> response) {
                        // Each field is copied by its JSON key name into the bean as a string; the
                        // fragment reads values such as "0", "1" and "2" as flags.
                        if (response.isSuccessful()) {
                            MineActivityBean myCenterBeanReturn = new MineActivityBean();
                            myCenterBeanReturn.setUserNick(response.body().getString("userNick"));
                            myCenterBeanReturn.setUserHeader(response.body().getString("userHeader"));
                            myCenterBeanReturn.setUserName( response.body().getString("userName"));
                            myCenterBeanReturn.setIntegral(response.body().getString("integral"));
                            myCenterBeanReturn.setRealAuthentication( response.body().getString("realAuthentication"));
                            myCenterBeanReturn.setIdentity( response.body().getString("identity"));
                            myCenterBeanReturn.setSubscribeQuery(response.body().getString("subscribeQuery"));
                            myCenterBeanReturn.setSalaryQuery(response.body().getString("salaryQuery"));
                            myCenterBeanReturn.setSecrecyUrl( response.body().getString("secrecyUrl"));
                            myCenterBeanReturn.setIsShowYejiSelect( response.body().getString("isShowYejiSelect"));
                            myCenterBeanReturn.setIsShowYejiCheck( response.body().getString("isShowYejiCheck"));
                            myCenterBeanReturn.setExamNum(response.body().getString("examNum"));
                            MinePresenter.this.view.setData(myCenterBeanReturn);
                        } else {
                            // On an unsuccessful response the view only shows the server's
                            // message, so the screen keeps its previous data.
                            MinePresenter.this.view.showToastMessage(response.body().getResMsg());
                        }
                    }

                    @Override
                    public void onError(Response<NXResponse> response) {
                        super.onError(response);
                    }


                });
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {
        // Cancels every pending request tagged with this context, so no callback reaches the view
        // after it is destroyed.
        NXHttpManager.getInstance().cancelTag(context);
    }
}
