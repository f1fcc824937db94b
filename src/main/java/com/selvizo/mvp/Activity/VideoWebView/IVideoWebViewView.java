/*
 * View callbacks a web-video screen implements so its presenter can deliver page details,
 * share-permission results and errors.
 */
package com.selvizo.mvp.Activity.VideoWebView;

import com.selvizo.mvp.UI.NtShareDialog;
import com.selvizo.mvp.Web.DetailsBean;
import com.nx.commonlibrary.BaseView.IBaseView;

public interface IVideoWebViewView extends IBaseView {
    void canShareSuccess(NtShareDialog.ShareId shareId);
    void deniedShareFailed();
    void onError();
    void loadUrl(DetailsBean.DataBean data);
}
