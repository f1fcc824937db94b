/*
 * Callbacks the presenter uses: setData replaces the list with the first page, and addData appends
 * each later page.
 */
package com.selvizo.mvp.Activity.ImmediateNotice;

import com.nx.commonlibrary.BaseView.IBaseView;

import java.util.List;

public interface ImmediateNoticeView extends IBaseView {
    void setData(List<ImmediateNoticeBean.DataBean.MsgListBean> messageListsBean);
    void addData(List<ImmediateNoticeBean.DataBean.MsgListBean> messageListsBean);
}
