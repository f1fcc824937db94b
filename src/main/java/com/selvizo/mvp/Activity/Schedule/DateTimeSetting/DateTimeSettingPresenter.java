package com.selvizo.mvp.Activity.Schedule.DateTimeSetting;

import android.content.Context;

import com.nx.commonlibrary.BasePresenter.BasePresenter;

/**
 * Holds no logic, and both lifecycle hooks do nothing.
 */
public class DateTimeSettingPresenter extends BasePresenter<IDateTimeSettingView> {


    public DateTimeSettingPresenter(Context context, IDateTimeSettingView view) {
        super(context, view);
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {

    }
}
