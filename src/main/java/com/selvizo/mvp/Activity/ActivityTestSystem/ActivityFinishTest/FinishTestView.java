/*
 * Callback through which FinishTestPresent delivers loaded finish-test data.
 */
package com.selvizo.mvp.Activity.ActivityTestSystem.ActivityFinishTest;

import com.nx.commonlibrary.BaseView.IBaseView;

public interface FinishTestView extends IBaseView {

    void setData(FinishTestBean.DataBean item);

}
