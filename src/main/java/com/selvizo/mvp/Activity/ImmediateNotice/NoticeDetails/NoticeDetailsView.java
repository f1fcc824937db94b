/*
 * Callbacks NoticeDetailsPresent uses to push notice data, delete completion and attachment lists
 * to the screen.
 */
package com.selvizo.mvp.Activity.ImmediateNotice.NoticeDetails;

import com.nx.commonlibrary.BaseView.IBaseView;

import com.selvizo.mvp.Web.AttachBean;

import java.util.List;

public interface NoticeDetailsView extends IBaseView{
    void setData(NoticeDetailsBean.DataBean data);
    void deleteOk();
    void setAttachList(List<AttachBean.DataBean.ConsultBean> attachList);
}
