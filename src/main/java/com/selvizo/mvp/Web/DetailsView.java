/*
 * Callbacks through which DetailsPresent hands loaded details, attachment lists, delete
 * confirmation and the share-check outcome to the screen.
 */
package com.selvizo.mvp.Web;

import com.selvizo.mvp.UI.NtShareDialog;
import com.nx.commonlibrary.BaseView.IBaseView;

import java.util.List;

public interface DetailsView extends IBaseView {
    void setData(DetailsBean.DataBean bean);
    void deleteOk();
    void setAttachList(List<AttachBean.DataBean.ConsultBean> consult);
    void onDataError();

    void canShareSuccess(NtShareDialog.ShareId info);
    void deniedShareFailed();
}
