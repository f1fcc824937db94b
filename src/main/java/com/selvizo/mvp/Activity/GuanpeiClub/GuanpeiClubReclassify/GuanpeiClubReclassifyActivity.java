/*
 * Shows the documents of one club category as a paged, pull-to-refresh list whose rows can use
 * different layouts. The category id and name come from the launching intent. The id is sent as
 * categoryId on every GuanpeiClubPresenter request, and the name becomes the title. Page 1
 * replaces the rows and toggles an empty-state header, while later pages append rows and drive the
 * no-more-data footer.
 */
package com.selvizo.mvp.Activity.GuanpeiClub.GuanpeiClubReclassify;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.GuanpeiClub.GuanpeiClubBean;
import com.selvizo.mvp.Activity.GuanpeiClub.GuanpeiClubPresenter;
import com.selvizo.mvp.Activity.GuanpeiClub.GuanpeiClubView;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.EduActivity;
import com.nx.commonlibrary.Utils.StringUtil;
import com.nx.viewlibrary.customlistview.OnRefreshListener;
import com.nx.viewlibrary.customlistview.RefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 管培社分类的详情
 */
public class GuanpeiClubReclassifyActivity extends EduActivity<GuanpeiClubPresenter> implements GuanpeiClubView {

    private RefreshListView mLvGuanpeiclubReclassify;
    /**
     * Empty-state view shown as a list header while the first page has no rows.
     */
    private View emptyView;
    private int page = 1;
    private GuanpeiClubReclassifyAdapter adapter;
    private List<GuanpeiClubBean.DataBean.ListBean> datas = new ArrayList<>();
    private String consultTypeId;
    private String consultTypeName;
    private String moduleType = "2", keyWord = "";

    @Override
    public int getLayoutId() {
        // The extras are read while the layout is chosen; initHeadData and initData use these
        // fields, and an intent without extras throws here.
        Bundle bundle = getIntent().getExtras();
        consultTypeId = bundle.getString("consultTypeId");
        consultTypeName = bundle.getString("consultTypeName");
        return R.layout.activity_guanpeiclub_reclassify;
    }

    @Override
    public void initView() {
        mLvGuanpeiclubReclassify = (RefreshListView) findViewById(R.id.lv_guanpeiclub_reclassify);
        mLvGuanpeiclubReclassify.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onPullDownRefresh() {
                page = 1;
                mPresenter.getLoadData(page + "", consultTypeId, moduleType, keyWord);
            }

            @Override
            public void onLoadMoring() {
                // The page is raised before the request, so the number sent is the page being
                // asked for: after page 1, the first load-more sends "2".
                page++;
                mPresenter.getLoadData(page + "", consultTypeId, moduleType, keyWord);
            }

            @Override
            public void onScrollListener(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        mLvGuanpeiclubReclassify.setHeadAndFoot(true, true);

        adapter = new GuanpeiClubReclassifyAdapter(this);
        mLvGuanpeiclubReclassify.setAdapter(adapter);
        // Inflated without a parent so it can be added to and removed from the list's headers.
        emptyView = getLayoutInflater().inflate(R.layout.activity_myattention_nolist, null);
    }

    private void initEmpty(int layout) {
        View emptyView = getLayoutInflater().inflate(layout, null);
        ((ViewGroup) mLvGuanpeiclubReclassify.getParent()).addView(emptyView, 1);
        mLvGuanpeiclubReclassify.setEmptyView(emptyView);
    }

    @Override
    protected void initHeadData() {
        setText(R.id.tv_title, consultTypeName);
    }

    @Override
    protected void initData() {
        mPresenter.getLoadData(page + "", consultTypeId, moduleType, keyWord);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClickEvent(View view) {

    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void setData(List<GuanpeiClubBean.DataBean.ListBean> guanpeiClubBean) {
        if (!StringUtil.isEmpty(guanpeiClubBean)) {
            // A header count of 2 is taken to mean the list's own header plus the empty view, so
            // the empty view is removed. A count of 1 means the empty view is absent, so the empty
            // branch adds it.
            if(mLvGuanpeiclubReclassify.getHeaderViewsCount() == 2){
                mLvGuanpeiclubReclassify.removeHeaderView(emptyView);
            }
            adapter.setData(guanpeiClubBean);
        } else {
            if(mLvGuanpeiclubReclassify.getHeaderViewsCount() == 1){
                mLvGuanpeiclubReclassify.addHeaderView(emptyView);
            }
            // Replacing with the empty or null list clears the previous rows.
            adapter.setData(guanpeiClubBean);

        }
        // Ends the pull-down refresh in both cases.
        mLvGuanpeiclubReclassify.onRefreshFinish();
    }

    @Override
    public void addData(List<GuanpeiClubBean.DataBean.ListBean> guanpeiClubBean) {
        if (!StringUtil.isEmpty(guanpeiClubBean)) {
            adapter.addData(guanpeiClubBean);
            // Fewer rows than a full page means the category is exhausted.
            if (guanpeiClubBean.size() < ConstantValue.pagesize) {
                mLvGuanpeiclubReclassify.showNoMoreData();
            } else {
                mLvGuanpeiclubReclassify.hideNoMoreData();
            }
        } else {
            mLvGuanpeiclubReclassify.showNoMoreData();
        }
    }
}
