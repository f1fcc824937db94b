/*
 * Result callbacks the gender-change presenter calls after the server replies.
 */
package com.selvizo.mvp.Activity.AccountDetail;

import com.nx.commonlibrary.BaseView.IBaseView;

public interface AccountDetailView extends IBaseView {
    void modifySuccess();
    void modifyFail();
}
