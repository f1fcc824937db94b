/*
 * Sends the three schedule requests for ScheduleFragment: load a day, change one item and delete
 * one item. Each request posts to ConstantValue.ServerURL with a route parameter that selects the
 * action. Every successful answer, whatever the action, goes to view.getInfoSuccess, so the
 * fragment redraws from the response. Requests are tagged with the presenter so that
 * onActivityDestroy can cancel them together.
 */
package com.selvizo.mvp.Activity.Schedule.fragment;

import android.content.Context;

import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.okhttp.model.HttpParams;
import com.nx.httplibrary.okhttp.model.Response;

public class SchedulePresenter extends BasePresenter<IScheduleView> {
    public SchedulePresenter(Context context, IScheduleView view) {
        super(context, view);
    }

    /**
     * 获取日历数据
     *
     * @param currentDay
     */
    public void getScheduleInfo(String currentDay) {
        // currentDay is the fragment's unpadded "year-month-day" string, e.g. "2020-3-5", sent
        // alongside the parameters that Token.createRequest builds.
        HttpParams params = Token.createRequest();
        params.put("currentDay", currentDay, new boolean[0]);
        params.put("route", ConstantValue.SCHEDULE, new boolean[0]);
        // tag(this) marks the call for cancelTag in onActivityDestroy.
        NXHttpManager.post(ConstantValue.ServerURL).params(params).tag(this)
                .execute(new NTCommonCallBack<ScheduleBean>(view) {
                    @Override
                    protected void onDHJinFuSuccess(Response<ScheduleBean> nxResponse) {
                        ScheduleBean bean = nxResponse.body();
                        view.getInfoSuccess(bean);
                    }

                    // Only delegates to the superclass; error handling is left to
                    // NTCommonCallBack.
                    @Override
                    public void onError(Response<ScheduleBean> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * 获获取日历列表点击数据
     *
     * @param scheduleId
     */
    public void changeScheduleList(String scheduleId) {
        // Same request shape, but with a scheduleId instead of a date; the response is treated as
        // a full day view.
        HttpParams params = Token.createRequest();
        params.put("scheduleId", scheduleId, new boolean[0]);
        params.put("route", ConstantValue.SCHEDULE_CLICKSCHEDULE, new boolean[0]);
        NXHttpManager.post(ConstantValue.ServerURL).params(params).tag(this)
                .execute(new NTCommonCallBack<ScheduleBean>(view) {
                    @Override
                    protected void onDHJinFuSuccess(Response<ScheduleBean> nxResponse) {
                        ScheduleBean bean = nxResponse.body();
                        view.getInfoSuccess(bean);
                    }

                    @Override
                    public void onError(Response<ScheduleBean> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * 删除日历列表数据
     *
     * @param scheduleId
     */
    public void delScheduleList(String scheduleId) {
        // The delete also answers with a ScheduleBean that is drawn directly, so no separate
        // reload follows it.
        HttpParams params = Token.createRequest();
        params.put("scheduleId", scheduleId, new boolean[0]);
        params.put("route", ConstantValue.SCHEDULE_DEL, new boolean[0]);
        NXHttpManager.post(ConstantValue.ServerURL).params(params).tag(this)
                .execute(new NTCommonCallBack<ScheduleBean>(view) {
                    @Override
                    protected void onDHJinFuSuccess(Response<ScheduleBean> nxResponse) {
                        ScheduleBean bean = nxResponse.body();
                        view.getInfoSuccess(bean);
                    }

                    @Override
                    public void onError(Response<ScheduleBean> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {
        // Cancels every pending request tagged with this presenter when the activity is destroyed.
        NXHttpManager.getInstance().cancelTag(this);
    }
}
