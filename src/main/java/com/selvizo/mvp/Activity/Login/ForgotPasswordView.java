/*
 * Callbacks the forgot-password presenter uses to report results to its screen.
 */
package com.selvizo.mvp.Activity.Login;

import com.nx.commonlibrary.BaseView.IBaseView;

public interface ForgotPasswordView extends IBaseView {

    void getInvitationCode(String confirmCode);

    void getInvitationCodeFail();

    void NextOK();

}
