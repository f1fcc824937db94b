/*
 * View contract for the date page; it adds nothing to IBaseView.
 */
package com.selvizo.mvp.Activity.Schedule.DateTimeSetting.DateChoice;

import com.nx.commonlibrary.BaseView.IBaseView;

public interface IDateChoiceView extends IBaseView {
}
