/*
 * Lets a row ask the screen to load another node.
 */
package com.selvizo.mvp.Activity.AddressBook;

import com.nx.commonlibrary.BaseView.IBaseView;

/**
 * 通讯录显示
 */

public interface IPublishFormView extends IBaseView{
 void requestAgain(String itemId, String itemType);
}
