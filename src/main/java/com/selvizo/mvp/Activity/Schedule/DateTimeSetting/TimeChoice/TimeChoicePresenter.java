/*
 * Presenter for the time page. It passes context and view to BasePresenter and does nothing on
 * resume or destroy.
 */
package com.selvizo.mvp.Activity.Schedule.DateTimeSetting.TimeChoice;

import android.content.Context;

import com.nx.commonlibrary.BasePresenter.BasePresenter;

public class TimeChoicePresenter extends BasePresenter<ITimeChoiceView> {
    public TimeChoicePresenter(Context context, ITimeChoiceView iView) {
        super(context, iView);
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {

    }
}
