/*
 * Presenter-to-activity callbacks: the submit result as a flag, and stored real-name details as a
 * bean.
 */
package com.selvizo.mvp.Activity.Mine.RealNameAuthentication;

import com.nx.commonlibrary.BaseView.IBaseView;

public interface RealNameAuthenticationView extends IBaseView {
    void getData(Boolean data);

    void getRealNameInformation(RealNameAuthenticationbean realNameAuthenticationbean);
}
