/*
 * Callback through which the detail presenter delivers the page address.
 */
package com.selvizo.mvp.Activity.NewMessage.NewMessageDetails;

import com.nx.commonlibrary.BaseView.IBaseView;

public interface NewMessageDetailsView extends IBaseView {
    void getUrl(String msgdetail_url);
}
