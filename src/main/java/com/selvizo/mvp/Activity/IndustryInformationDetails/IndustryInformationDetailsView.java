/*
 * Receives the loaded news detail and the confirmation that the like was recorded.
 */
package com.selvizo.mvp.Activity.IndustryInformationDetails;

import com.nx.commonlibrary.BaseView.IBaseView;

public interface IndustryInformationDetailsView extends IBaseView {
    void setViewData(IndustryInformationDetailsBean bean);

    void setLinkOK();
}
