/*
 * View callback that receives the fetched person's detail data for display.
 */
package com.selvizo.mvp.Activity.AddressBook.otherPersonInfo;

import com.nx.commonlibrary.BaseView.IBaseView;

public interface IotherPersonInfoView extends IBaseView{
    void getInfoSuccess(OtherPersonBean.DataBean bean);
}
