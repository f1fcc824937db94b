/*
 * Callbacks DonePresenter uses to hand over a refreshed list, an appended page, a failure flagged
 * as refresh or load-more, or a test's paper data.
 */
package com.selvizo.mvp.Activity.TestSystemList.Done;

import com.selvizo.mvp.Activity.ActivityTestSystem.PapersBean;
import com.selvizo.mvp.Activity.TestSystemList.TestSystemListBean;
import com.nx.commonlibrary.BaseView.IBaseView;

public interface IDoneView extends IBaseView {
    void getTestSystemListSuccess(TestSystemListBean body);
    void AddTestSystemListSuccess(TestSystemListBean body);
    void getTestSystemListFailed(boolean isRefresh);
    void setpapersData(PapersBean.DataBean papersData);
}
