package com.selvizo.mvp.Dialog.PassWordCallDialog;

import com.nx.commonlibrary.BaseView.IBaseView;

/**
 * Adds nothing to IBaseView; it is only the type that the PasswordCallDialog constructor takes.
 */
public interface PasswordCallDialogView extends IBaseView {

}
