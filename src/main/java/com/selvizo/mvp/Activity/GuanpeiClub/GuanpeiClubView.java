/*
 * Callbacks through which GuanpeiClubPresenter delivers page 1 as a replacement (setData) and
 * later pages as appends (addData).
 */
package com.selvizo.mvp.Activity.GuanpeiClub;

import com.nx.commonlibrary.BaseView.IBaseView;

import java.util.List;

public interface GuanpeiClubView extends IBaseView {

    void setData(List<GuanpeiClubBean.DataBean.ListBean> guanpeiClubBean);

    void addData(List<GuanpeiClubBean.DataBean.ListBean> guanpeiClubBean);
}
