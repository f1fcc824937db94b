/*
 * Shows a paged, pull-to-refresh list of club documents. The activity keeps the current page
 * number and asks GuanpeiClubPresenter for that page. The presenter calls back setData for page 1
 * or addData for later pages. setData replaces the adapter's rows and ends the refresh, while
 * addData appends rows and decides whether the no-more-data footer shows.
 */
package com.selvizo.mvp.Activity.GuanpeiClub;

import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.EduActivity;
import com.nx.commonlibrary.Utils.StringUtil;
import com.nx.viewlibrary.customlistview.OnRefreshListener;
import com.nx.viewlibrary.customlistview.RefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 管培社
 */
public class GuanpeiClubActivity extends EduActivity<GuanpeiClubPresenter> implements GuanpeiClubView {

    private RefreshListView mLvGuanpeiclub;
    /**
     * Next page to request; pull-down resets it to 1, and each load-more raises it before the
     * request is sent.
     */
    private int page = 1;
    private GuanpeiClubAdapter adapter;
    private List<GuanpeiClubBean.DataBean.ListBean> datas = new ArrayList<>();
    /**
     * Fixed request filters; isTag is sent as the presenter's categoryId.
     */
    private String moduleType = "2",keyWord = "",isTag="0";

    @Override
    public int getLayoutId() {
        return R.layout.activity_guanpeiclub;
    }

    @Override
    public void initView() {
        mLvGuanpeiclub = (RefreshListView) findViewById(R.id.lv_guanpeiclub);
        mLvGuanpeiclub.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onPullDownRefresh() {
                page = 1;
                mPresenter.getLoadData(page+"",isTag,moduleType,keyWord);
            }

            @Override
            public void onLoadMoring() {
                page++;
                mPresenter.getLoadData(page+"",isTag,moduleType,keyWord);
            }

            @Override
            public void onScrollListener(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        mLvGuanpeiclub.setHeadAndFoot(true, true);

        adapter = new GuanpeiClubAdapter(this, datas, R.layout.item_list_guanpeiclub);
        mLvGuanpeiclub.setAdapter(adapter);
    }

    @Override
    protected void initHeadData() {
        ((TextView)findViewById(R.id.tv_title)).setText("管培社");
    }

    @Override
    protected void initData() {
        // Loads page 1 on start, so the first reply arrives through setData.
        mPresenter.getLoadData(page+"",isTag,moduleType,keyWord);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void setData(List<GuanpeiClubBean.DataBean.ListBean> guanpeiClubBean) {
        adapter.setData(guanpeiClubBean);
        mLvGuanpeiclub.onRefreshFinish();
    }

    @Override
    public void addData(List<GuanpeiClubBean.DataBean.ListBean> guanpeiClubBean) {
        if (!StringUtil.isEmpty(guanpeiClubBean)) {
            adapter.addData(guanpeiClubBean);
            // A short page marks the end: with a page size of 10, a reply of 7 rows shows the
            // no-more-data footer, while 10 rows hides it so load-more stays available.
            if (guanpeiClubBean.size() < ConstantValue.pagesize) {
                mLvGuanpeiclub.showNoMoreData();
            } else {
                mLvGuanpeiclub.hideNoMoreData();
            }
        } else {
            // An empty or null page also ends paging.
            mLvGuanpeiclub.showNoMoreData();
        }
    }
}
