/*
 * View contract for the test list screen; it adds nothing to IBaseView.
 */
package com.selvizo.mvp.Activity.TestSystemList;

import com.nx.commonlibrary.BaseView.IBaseView;

public interface ITestSystemListView extends IBaseView {


}
