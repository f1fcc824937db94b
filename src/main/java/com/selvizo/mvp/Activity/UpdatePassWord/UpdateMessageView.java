/*
 * Callbacks through which the code-request presenter tells the screen whether sending the
 * verification code worked.
 */
package com.selvizo.mvp.Activity.UpdatePassWord;

import com.nx.commonlibrary.BaseView.IBaseView;

public interface UpdateMessageView extends IBaseView {
    /**
     * 验证码已发送到手机
     */
    void getInvitationCode();

    /**
     * 验证码发送失败
     */
    void getInvitationCodeFail();
}
