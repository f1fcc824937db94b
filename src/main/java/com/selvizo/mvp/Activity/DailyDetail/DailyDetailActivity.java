/*
 * Shows one day's detail table. It reads day, managerId and workplaceId from the launching Intent
 * and asks the presenter to load the data. On success it fills the ScrollTabView header and rows;
 * on failure it shows the empty view. The success, failure and click handlers all use views looked
 * up in initView, so those lookups must happen before the presenter is called or the listener is
 * attached.
 */
package com.selvizo.mvp.Activity.DailyDetail;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Common.EduActivity;
import com.selvizo.mvp.Event.CloseDailyEvent;
import com.selvizo.mvp.UI.ScrollTabView.ScrollTabView;

import org.greenrobot.eventbus.EventBus;

public class DailyDetailActivity extends EduActivity<DailyDetailPresenter> implements IDailyDetailView {
    private TextView mTvTitle;
    private RelativeLayout mImgTitleSearch;
    private ScrollTabView mStvTabview;
    private String day, managerId, workplaceId;
    private LinearLayout empty_view;

    @Override
    public int getLayoutId() {
        return R.layout.activity_daily_detail;
    }

    @Override
    public void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mImgTitleSearch = (RelativeLayout) findViewById(R.id.img_title_search);
        mStvTabview = (ScrollTabView) findViewById(R.id.stv_tabview);
        empty_view= (LinearLayout) findViewById(R.id.empty_view);
    }

    @Override
    protected void initHeadData() {
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        day = intent.getStringExtra("day");
        managerId = intent.getStringExtra("managerId");
        workplaceId = intent.getStringExtra("workplaceId");
        // The presenter checks these extras first. A missing day, or a missing managerId together
        // with a missing workplaceId, ends in onDailyDetailFailed without any request being sent.
        mPresenter.getDailyDetailData(day, managerId, workplaceId);
    }

    @Override
    protected void initListener() {
        mImgTitleSearch.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.img_title_search:
                // Tells any EventBus subscribers that the daily screens should close, then
                // finishes this one.
                EventBus.getDefault().post(new CloseDailyEvent(true));
                finish();
                break;

        }
    }

    @Override
    public void onDailyDetailSuccess(DailyDetailInfo.DataBean data) {
        empty_view.setVisibility(View.GONE);
        mTvTitle.setText(data.getColumnTitle());
        mStvTabview.setHeadType(0);
        //添加列头部数据
        String[] columnText = data.getColumnText().toArray(new String[data.getColumnText().size()]);
        mStvTabview.setHeaderListData(
                data.getTipColumn(),
                null,
                data.getTipRow(),
                columnText,
                null);
        // One new adapter is built per successful load, so a repeat load replaces the previous
        // rows entirely.
        DailyDetailAdapter mDailyDetailAdapter = new DailyDetailAdapter(this, data.getRows(), R.layout.item_layout, columnText.length);
        mStvTabview.setAdapter(mDailyDetailAdapter);
    }

    @Override
    public void onDailyDetailFailed() {
        // Only the empty view is shown; any table content from an earlier success is left in place
        // underneath.
        empty_view.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
