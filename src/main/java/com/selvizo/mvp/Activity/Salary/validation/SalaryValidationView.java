/*
 * Callbacks through which the presenter reports the identity check: the server's code on success,
 * or a bare failure signal.
 */
package com.selvizo.mvp.Activity.Salary.validation;

import com.nx.commonlibrary.BaseView.IBaseView;

//薪酬查询-身份验证
public interface SalaryValidationView extends IBaseView {

    void getInvitationCode(String confirmCode);

    void getInvitationCodeFail();
}
