/*
 * Screen callbacks the login presenter uses for code results, password reset and login.
 */
package com.selvizo.mvp.Activity.Login;

import com.nx.commonlibrary.BaseView.IBaseView;

public interface LoginView extends IBaseView {

    void getInvitationCode();

    void  intentResetPassActivity();

    void getInvitationCodeFail();

    void loginSucceed();
}
