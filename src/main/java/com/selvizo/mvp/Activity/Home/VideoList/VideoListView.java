/*
 * Entry points for one page of videos: setData replaces the shown list with the first page, and
 * addData appends a later page.
 */
package com.selvizo.mvp.Activity.Home.VideoList;

import com.nx.commonlibrary.BaseView.IBaseView;

import java.util.List;

/**
 * 视频列表接口
 */

public interface VideoListView extends IBaseView {
    void setData(List<VideoListBean.DataBean.ListBean> videoListBeen);

    void addData(List<VideoListBean.DataBean.ListBean> videoListBeen);
}
