/*
 * View callbacks for a first page and for further pages of rows.
 */
package com.selvizo.mvp.Activity.AddressBook;

import com.nx.commonlibrary.BaseView.IBaseView;

/**
 * 通讯录
 */

public interface IAddressBookView extends IBaseView{
 void getAddressSuccess(AddressBookBean bean);
 void AddAddressSuccess(AddressBookBean bean);
}
