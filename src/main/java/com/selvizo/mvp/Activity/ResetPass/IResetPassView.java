/*
 * Contract the reset-password screen implements so its presenter can report a successful reset.
 */
package com.selvizo.mvp.Activity.ResetPass;

import com.nx.commonlibrary.BaseView.IBaseView;

/**
 * Desc: 重置密码页面接口类
 */
public interface IResetPassView extends IBaseView {
    void ResetPassSuccesed();
}
