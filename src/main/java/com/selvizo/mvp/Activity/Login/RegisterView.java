/*
 * View contract through which ResetPasswordPresent reports a successful password reset.
 */
package com.selvizo.mvp.Activity.Login;

import com.nx.commonlibrary.BaseView.IBaseView;

public interface RegisterView extends IBaseView {
    void ResetPassWordOk();
}
