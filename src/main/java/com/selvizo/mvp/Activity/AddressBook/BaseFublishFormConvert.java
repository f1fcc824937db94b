/*
 * Shared base for the two row converters, fixing their row type to ListBean and their view to
 * IPublishFormView.
 */
package com.selvizo.mvp.Activity.AddressBook;

import android.content.Context;

import com.selvizo.mvp.Adapter.GroupAdapter.BaseGroupAdapterConvert;

/**
 * 通讯录的转化帮助
 */

public abstract class BaseFublishFormConvert extends BaseGroupAdapterConvert<AddressBookBean.DataBean.ListBean,IPublishFormView> {
    public AddressBookBean.DataBean.ListBean item;
    public BaseFublishFormConvert(Context context) {
        super(context);

    }

}
