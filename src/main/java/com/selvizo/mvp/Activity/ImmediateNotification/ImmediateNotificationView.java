/*
 * Callbacks the notification presenter uses to deliver pages: setData replaces the list, and
 * addData appends a following page.
 */
package com.selvizo.mvp.Activity.ImmediateNotification;

import com.nx.commonlibrary.BaseView.IBaseView;

import java.util.List;

public interface ImmediateNotificationView extends IBaseView {

    void setData(List<ImmediateNotificationBean.DataBean.MsgListBean> list);

    void addData(List<ImmediateNotificationBean.DataBean.MsgListBean> list);

}
