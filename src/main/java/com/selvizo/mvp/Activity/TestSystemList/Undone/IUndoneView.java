/*
 * Callbacks for list refresh, append and failure, for a row tap that opens the start dialog, and
 * for the start-check result.
 */
package com.selvizo.mvp.Activity.TestSystemList.Undone;

import com.selvizo.mvp.Activity.TestSystemList.TestSystemListBean;
import com.nx.commonlibrary.BaseView.IBaseView;

public interface IUndoneView extends IBaseView {
    void getTestSystemListSuccess(TestSystemListBean body);

    void AddTestSystemListSuccess(TestSystemListBean body);

    void getTestSystemListFailed(boolean isRefresh);
    void showTestSystemDialog(String testid,String url,String startTime);
    void setData(BeginToTestBean.DataBean body);
}
