/*
 * A screen that lists training videos as grouped grids with pull-to-refresh and load-more,
 * requesting pages through ManagementTrainingMainPresenter with a size of "5". initData runs on
 * every onResume, creates a new presenter and reloads page 1, so returning to the screen always
 * restarts from the first page. setData replaces the list held by the adapter, while addData
 * appends a later page to it. setLivePushBean opens the streaming screen with the bean's name,
 * push URL and id.
 */
package com.selvizo.mvp.Activity.ManagementTraining;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.PushStream.LivePushBean;
import com.selvizo.mvp.Activity.PushStream.LiveStreamingActivity;
import com.selvizo.mvp.Activity.SchoolOfFinanceList.SchoolOfFinanceListActivity;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.EduActivity;
import com.nx.commonlibrary.Utils.LogUtil;
import com.nx.commonlibrary.Utils.StringUtil;
import com.nx.viewlibrary.StickyHeadersListView.MyStickyHeadersListView;
import com.nx.viewlibrary.customlistview.OnRefreshListener;

import java.util.List;

public class ManagementTrainingMainActivity extends EduActivity implements ManagementTrainingMainView {

    private MyStickyHeadersListView listView;
    private TextView mTvTitle;
    private ManagementTrainingMainPresenter presenter;
    private ManagementTrainingMainAdapter adapter;
    private LayoutInflater mInflater;
    private List<MainManagementTrainingMainBean> datas;
    /**
     * Reset to 1 by pull-down and initData and incremented before each load-more request. It is
     * sent as a string.
     */
    private int page = 1;
    private ImageView mBtnBack;
    private String liveRight = "";


    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }


    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    /**
     * Opens SchoolOfFinanceListActivity with the given videoType in the bundle.
     */
    public void setIntent(String videoType) {
        Bundle bundle = new Bundle();
        bundle.putString("videoType", videoType);
        Token.IntentActivity(this, SchoolOfFinanceListActivity.class, bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_managementtraining;
    }

    @Override
    protected void initHeadData() {
        mTvTitle = findViewById(R.id.tv_title);
        String videoName = "直播";
        mTvTitle.setText(videoName);
        mBtnBack = findViewById(R.id.btn_back);
        mBtnBack.setVisibility(View.VISIBLE);
    }


    @Override
    public void initView() {
        // The inflater is fetched only once and then kept.
        if (mInflater == null) {
            mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        }
        listView = findViewById(R.id.list);

        listView.setOnRefreshListener(new OnRefreshListener() {


            @Override
            public void onPullDownRefresh() {
                // A pull-down reloads the first page, which the presenter's results replace
                // through setData.
                page = 1;
                presenter.getLoad(page + "", "5");
            }

            @Override
            public void onLoadMoring() {
                // The page number is incremented before the request, so the first load-more asks
                // for page 2.
                page++;
                presenter.getLoad(page + "", "5");
            }

            @Override
            public void onScrollListener(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        listView.setHeadAndFoot(true, true);
        adapter = new ManagementTrainingMainAdapter(this);
        listView.setAdapter(adapter);

    }

    @Override
    protected void initListener() {

    }

    private void onScrollDirectionChanged(boolean isScrollToUp) {
        LogUtil.d("hanshuai", "onScrollDirectionChanged isScrollToUp" + isScrollToUp);
    }

    @Override
    public void initData() {
        // The refresh callbacks in initView use whichever presenter was most recently created
        // here, and a new one replaces the old on each resume.
        presenter = new ManagementTrainingMainPresenter(this, this);
        page = 1;
        presenter.getLoad(page + "", "5");
    }

    @Override
    public void setData(List<MainManagementTrainingMainBean> mainHomeBeanList) {
        // Both branches do the same thing: datas becomes the given list, empty or not, the adapter
        // recomputes its sections, and the refresh indicator ends.
        if (!StringUtil.isEmpty(mainHomeBeanList)) {
            datas = mainHomeBeanList;
            adapter.setData(datas);
            listView.onRefreshFinish();
        } else {
            datas = mainHomeBeanList;
            adapter.setData(datas);
            listView.onRefreshFinish();
        }
    }

    @Override
    public void addData(List<MainManagementTrainingMainBean> mainHomeBeanList) {
        if (!StringUtil.isEmpty(mainHomeBeanList)) {
            // Appends into the same list object the adapter holds, so setData must have supplied a
            // non-null list first.
            datas.addAll(mainHomeBeanList);
            adapter.setData(datas);

            // A page with fewer items than ConstantValue.pagesize shows the no-more-data footer,
            // and a full page hides it.
            if (mainHomeBeanList.size() < ConstantValue.pagesize) {
                listView.showNoMoreData();
            } else {
                listView.hideNoMoreData();
            }
        } else {
            // An empty or missing page also counts as the end of the data.
            listView.showNoMoreData();
        }
    }

    @Override
    public void setLivePushBean(LivePushBean pushBean) {
        Bundle bundle = new Bundle();
        bundle.putString("liveName", pushBean.getLiveName());
        bundle.putString("livePushUrl", pushBean.getLivePushUrl());
        bundle.putString("liveId", pushBean.getLiveId());
        Token.IntentActivity(this, LiveStreamingActivity.class, bundle);
    }

    @Override
    public void setLiveRight(String liveRight) {
        this.liveRight = liveRight;
    }

    @Override

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Every key-up is reported as unhandled.
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen on key down, and false is still returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }
}
