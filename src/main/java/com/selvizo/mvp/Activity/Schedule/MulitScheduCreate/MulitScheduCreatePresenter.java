/*
 * Sends schedule create/edit and detail requests and reports each result to the view. Both request
 * methods build parameters from Token.createRequest(), add a "route" value that picks the server
 * action, and post to the single ConstantValue.ServerURL. Each request is tagged with this
 * presenter, so onActivityDestroy can cancel every request of this presenter still pending. On
 * success the parsed body goes to the view. On error the base callback's handling runs first, then
 * the view's failure method.
 */
package com.selvizo.mvp.Activity.Schedule.MulitScheduCreate;

import android.content.Context;

import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.okhttp.model.HttpParams;
import com.nx.httplibrary.okhttp.model.Response;
import com.nx.httplibrary.okhttp.request.PostRequest;

public class MulitScheduCreatePresenter extends BasePresenter<IMulitScheduCreateView> {


    public MulitScheduCreatePresenter(Context context, IMulitScheduCreateView view) {
        super(context, view);
    }

    @Override
    public void onActivityResume() {
    }

    @Override
    public void onActivityDestroy() {
        // Both request methods tag their request with this presenter, so cancelling by this tag
        // covers all of them.
        NXHttpManager.getInstance().cancelTag(this);//取消这个tag的请求
    }

    /**
     * 创建/编辑日程
     */
    public void createOrEditSchedu(String scheduleId, String scheduleTitle, String scheduleDate, String scheduleStartTime, String scheduleEndTime, String scheduleDetails,String scheduleImages) {
        HttpParams httpParams = Token.createRequest();
        // The route value selects the create/edit action on the shared endpoint; scheduleId is put
        // as passed, with no check here.
        httpParams.put("route", ConstantValue.CREATE_EDIT_SCHEDU);
        httpParams.put("scheduleId", scheduleId);
        httpParams.put("scheduleTitle", scheduleTitle);
        httpParams.put("scheduleDate", scheduleDate);
        httpParams.put("scheduleStartTime", scheduleStartTime);
        httpParams.put("scheduleEndTime", scheduleEndTime);
        httpParams.put("scheduleDetails", scheduleDetails);
        // scheduleImages is one string, so callers must pack every image reference into it before
        // calling.
        httpParams.put("scheduleImages", scheduleImages);
        NXHttpManager.post(ConstantValue.ServerURL).params(httpParams).tag(this).execute(new NTCommonCallBack<MulitScheduCreateBean>(view) {
            @Override
            protected void onDHJinFuSuccess(Response<MulitScheduCreateBean> nxResponse) {
                MulitScheduCreateBean bean = nxResponse.body();
                view.onMulitScheduCreateDataSuccess(bean);
            }

            @Override
            public void onError(Response<MulitScheduCreateBean> response) {
                // The base error handling runs before the view is told, so both happen on every
                // failure.
                super.onError(response);
                view.onMulitScheduCreateDataFailed();
            }
        });
    }


    /**
     * 获取日程详情
     */
    public void getScheduInfo(String scheduleId) {
        HttpParams httpParams = Token.createRequest();
        httpParams.put("scheduleId", scheduleId);
        // This uses the same endpoint as create/edit; only the route value and the parameters
        // differ.
        httpParams.put("route", ConstantValue.SCHEDU_DETAIL);
        NXHttpManager.post(ConstantValue.ServerURL).params(httpParams).tag(this).execute(new NTCommonCallBack<ScheduInfoBean>(view) {
            @Override
            protected void onDHJinFuSuccess(Response<ScheduInfoBean> nxResponse) {
                ScheduInfoBean bean = nxResponse.body();
                view.onScheduInfoSuccess(bean);
            }

            @Override
            public void onError(Response<ScheduInfoBean> response) {
                super.onError(response);
                view.onScheduInfoFailed();
            }
        });
    }


}
