/*
 * Screen contract with one callback, which the presenter calls after the server accepts a
 * code-based password reset.
 */
package com.selvizo.mvp.Activity.UpdatePassWord;

import com.nx.commonlibrary.BaseView.IBaseView;

public interface UpdatePassMessageView extends IBaseView {

     void UpdatePassMessageSuccesed();

}
