/*
 * Lets the presenter deliver a server reply and its row type to the chat screen.
 */
package com.selvizo.mvp.Activity.IntelligentCustomerService;

import com.nx.commonlibrary.BaseView.IBaseView;

public interface IntelligentCustomerServiceView extends IBaseView {
    void setData(final IntelligentCustomerServiceBean.DataBean dataBeanList, int RIGHTTEXT);

}
