/*
 * Callbacks through which the presenter delivers first and confirmed assessment results.
 */
package com.selvizo.mvp.Activity.Webview;

import com.nx.commonlibrary.BaseView.IBaseView;

public interface BrowserView extends IBaseView{
    void getData(BrowserBase browserBase, String PayAlipay);
    void getDataOk(BrowserBase browserBase);
}
