/*
 * Presenter for the date page. It passes context and view to BasePresenter and does nothing on
 * resume or destroy.
 */
package com.selvizo.mvp.Activity.Schedule.DateTimeSetting.DateChoice;

import android.content.Context;

import com.nx.commonlibrary.BasePresenter.BasePresenter;

public class DateChoicePresenter extends BasePresenter<IDateChoiceView> {
    public DateChoicePresenter(Context context, IDateChoiceView iView) {
        super(context, iView);
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {

    }
}
