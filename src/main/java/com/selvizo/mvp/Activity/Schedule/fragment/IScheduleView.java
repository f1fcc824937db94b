/*
 * Receives the parsed schedule data once a schedule load succeeds.
 */
package com.selvizo.mvp.Activity.Schedule.fragment;

import com.nx.commonlibrary.BaseView.IBaseView;

public interface IScheduleView extends IBaseView{
    public void getInfoSuccess(ScheduleBean bean);
}
