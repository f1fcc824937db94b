/*
 * View contract for the time page; it adds nothing to IBaseView.
 */
package com.selvizo.mvp.Activity.Schedule.DateTimeSetting.TimeChoice;

import com.nx.commonlibrary.BaseView.IBaseView;

public interface ITimeChoiceView extends IBaseView {
}
