/*
 * Callbacks TestSystemPresent uses to deliver exam info, submission results and answer data.
 */
package com.selvizo.mvp.Activity.ActivityTestSystem;

import com.nx.commonlibrary.BaseView.IBaseView;

public interface TestSystemView extends IBaseView {

    void setData(TestSystemBean.DataBean item);
    void setpapersData(PapersBean.DataBean item);
    void setanswerData(TestAnswerBean.DataBean item);
}
