package com.selvizo.mvp.Activity.Schedule.DateTimeSetting;

import com.nx.commonlibrary.BaseView.IBaseView;

/**
 * Declares no methods. It is only the view type for DateTimeSettingPresenter.
 */
public interface IDateTimeSettingView extends IBaseView {

}
