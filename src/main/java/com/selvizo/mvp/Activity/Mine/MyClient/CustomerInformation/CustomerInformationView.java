/*
 * Callbacks for the customer save request: success, or failure with the server's message.
 */
package com.selvizo.mvp.Activity.Mine.MyClient.CustomerInformation;

import com.nx.commonlibrary.BaseView.IBaseView;

public interface CustomerInformationView extends IBaseView {


    void getAdd();
    void getAddFail(String resMsg);
}
