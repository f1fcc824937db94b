/*
 * Loads one page of an address book node from the server and hands the reply to the view. The
 * request is built on Token.createRequest() parameters and posted to ConstantValue.ServerURL with
 * the MAILBOOK route. The reply is sent to one of two view methods, depending on whether the page
 * number was "1". Each request is tagged with this presenter, so destroying the activity cancels
 * any that are still open.
 */
package com.selvizo.mvp.Activity.AddressBook;

import android.content.Context;

import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.NTCommonCallBack;
import com.nx.commonlibrary.BasePresenter.BasePresenter;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.okhttp.model.HttpParams;
import com.nx.httplibrary.okhttp.model.Response;

/**
 * 通讯录
 */

public class AddressBookPresenter extends BasePresenter<IAddressBookView> {

    public AddressBookPresenter(Context context, IAddressBookView view) {
        super(context, view);
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {
        // Cancels every request still open under this presenter's tag, so no callback reaches a
        // destroyed view.
        NXHttpManager.getInstance().cancelTag(this);
    }
    /**
     * page is final because the callback reads it. The activity builds it with ""+page, so the
     * first page arrives as exactly "1".
     */
    public void getAddressBook(String itemId, String itemType, final String page){
        HttpParams params = Token.createRequest();
        params.put("itemId",itemId);
        params.put("itemType",itemType);
        params.put("page",page);
        params.put("pageSize",ConstantValue.pagesize);
        params.put("route",ConstantValue.MAILBOOK);
        NXHttpManager.post(ConstantValue.ServerURL)
                .params(params)
                .tag(this)
                .execute(new NTCommonCallBack<AddressBookBean>(view) {
                    @Override
                    protected void onDHJinFuSuccess(Response<AddressBookBean> nxResponse) {
                        AddressBookBean bean = nxResponse.body();
                        // Page "1" replaces the list; any other page string is treated as a
                        // further page and appended.
                        if("1".equals(page)) {
                            ((IAddressBookView) AddressBookPresenter.this.view).getAddressSuccess(bean);
                        }else{
                            ((IAddressBookView) AddressBookPresenter.this.view).AddAddressSuccess(bean);
                        }
                    }
                });
    }
}
