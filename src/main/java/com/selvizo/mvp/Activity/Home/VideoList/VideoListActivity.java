/*
 * Shows a paged list of recommended videos with pull-to-refresh and load-more. The current page
 * number is held here and sent as a string to VideoListPresenter.getLoadData. The presenter
 * answers page "1" through setData, which replaces the list, and later pages through addData,
 * which appends to it. The same datas list backs the adapter from initView on.
 */
package com.selvizo.mvp.Activity.Home.VideoList;

import android.view.View;
import android.widget.AbsListView;

import com.selvizo.R;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.EduActivity;
import com.nx.commonlibrary.Utils.StringUtil;
import com.nx.viewlibrary.customlistview.OnRefreshListener;
import com.nx.viewlibrary.customlistview.RefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频列表
 */

public class VideoListActivity extends EduActivity<VideoListPresenter> implements VideoListView {
    private RefreshListView listView;

    private VideoListAdapter adapter;

    /**
     * Page numbers start at 1. Pull-down resets this to 1, and each load-more increments it before
     * the request. For example, two load-mores after the first load request page 3.
     */
    private int page = 1;
    private List<VideoListBean.DataBean.ListBean> datas = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_videolist;
    }

    @Override
    public void initView() {
        listView = (RefreshListView) findViewById(R.id.lv_videolist);
        listView.setHeadAndFoot(true, true);
        adapter = new VideoListAdapter(this, datas, R.layout.item_video);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initHeadData() {
        setText(R.id.tv_title, "推荐视频");
    }

    @Override
    protected void initData() {
        // The first request uses page 1, which the presenter routes to setData as a replace.
        mPresenter.getLoadData("" + page);
    }

    @Override
    protected void initListener() {
        listView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onPullDownRefresh() {
                // Resetting to 1 makes the presenter replace the list instead of appending.
                page = 1;
                mPresenter.getLoadData("" + page);
            }

            @Override
            public void onLoadMoring() {
                page++;
                mPresenter.getLoadData("" + page);
            }

            @Override
            public void onScrollListener(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }

        });
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void setData(List<VideoListBean.DataBean.ListBean> videoListBeen) {
        adapter.setData(videoListBeen);
        // Only the replace path ends the refresh indicator.
        listView.onRefreshFinish();
    }

    @Override
    public void addData(List<VideoListBean.DataBean.ListBean> videoListBeen) {
        if(!StringUtil.isEmpty(videoListBeen)){
            adapter.addData(videoListBeen);
            // A page shorter than ConstantValue.pagesize is taken as the last one. For example, 7
            // items with a page size of 10 shows the no-more-data footer. A full page hides it
            // again.
            if (videoListBeen.size() < ConstantValue.pagesize) {
                listView.showNoMoreData();
            } else {
                listView.hideNoMoreData();
            }
        }else{
            // An empty result also shows the no-more-data footer and adds nothing.
            listView.showNoMoreData();
        }
    }

}
