/*
 * Shows the honor wall ranking in a pull-to-refresh list and lets the user switch between a
 * personal and a workplace list, and between standard and large performance. Two fields hold the
 * selection: type picks which presenter call is made (0 people, 1 workplace) and honorType picks
 * the performance kind, which is always sent as honorType + 1. Each tab or button click updates
 * its highlight, stores the choice and reloads. The presenter answers through setData, which hands
 * the current type to the adapter before the rows and then closes the refresh header.
 */
package com.selvizo.mvp.Activity.WallFame;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Common.EduActivity;
import com.nx.viewlibrary.customlistview.OnRefreshListener;
import com.nx.viewlibrary.customlistview.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class WallFameActivity extends EduActivity<WallFamePresent> implements WallFameView {
    private LinearLayout mLlIndividualRanking;
    private TextView mTvIndividualRanking;
    private View mViewIndividualRanking;
    private LinearLayout mLlWorkplaceRanking;
    private TextView mTvWorkplaceRanking;
    private View mViewWorkplaceRanking;
    private RefreshListView mLvWallfame;
    /**
     * Renders the list rows; it is created in initView around datas, so initView must run before
     * setData.
     */
    private WallfameAdapter adapter;
    //业绩类型(0:达标业绩 1:大额业绩)
    private int honorType = 0;
    private ArrayList<WallFameBean.DataBean.RecomendListBean> datas = new ArrayList<>();
    //榜单类型(0:个人榜 1:工作室榜)
    private int type = 0;
    private TextView mTvSizePerformance;
    private TextView mTvStandardPerformance;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallfame;
    }

    @Override
    public void initView() {
        mLlIndividualRanking = (LinearLayout) findViewById(R.id.ll_individual_ranking);
        mTvIndividualRanking = (TextView) findViewById(R.id.tv_individual_ranking);
        mViewIndividualRanking = (View) findViewById(R.id.view_individual_ranking);
        mLlWorkplaceRanking = (LinearLayout) findViewById(R.id.ll_workplace_ranking);
        mTvWorkplaceRanking = (TextView) findViewById(R.id.tv_workplace_ranking);
        mViewWorkplaceRanking = (View) findViewById(R.id.view_workplace_ranking);
        mTvSizePerformance = (TextView) findViewById(R.id.size_performance);
        mTvStandardPerformance = (TextView) findViewById(R.id.standard_performance);
        mLvWallfame = (RefreshListView) findViewById(R.id.lv_wallfame);
        // Pull-down reloads whichever list the current type and honorType select; loading more and
        // scroll events do nothing here.
        mLvWallfame.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onPullDownRefresh() {
                if(type == 1){
                    // The request value is one above the field, so honorType 0 sends 1 and
                    // honorType 1 sends 2.
                    mPresenter.getLoadCompany(honorType + 1);
                }else{
                    mPresenter.getLoadPeople(honorType + 1);
                }

            }

            @Override
            public void onLoadMoring() {

            }

            @Override
            public void onScrollListener(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        mLvWallfame.setHeadAndFoot(true, false);
        adapter = new WallfameAdapter(this, datas, R.layout.item_wallfame);
        mLvWallfame.setAdapter(adapter);

    }

    @Override
    protected void initHeadData() {
    }

    @Override
    protected void initData() {
        // The first load is the personal list with honorType 1, so the request carries 2.
        honorType = 1;
        mPresenter.getLoadPeople(honorType + 1);

    }


    @Override
    protected void initListener() {
        // The activity itself listens to both tabs and both performance buttons, and onClickEvent
        // tells their clicks apart by view id.
        mLlIndividualRanking.setOnClickListener(this);
        mLlWorkplaceRanking.setOnClickListener(this);
        mTvSizePerformance.setOnClickListener(this);
        mTvStandardPerformance.setOnClickListener(this);
    }

    /**
     * View.setBackground, used below, needs API level 16.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.ll_individual_ranking:
                // Switching tab keeps the current honorType, so the new list loads with the same
                // performance kind.
                type = 0;
                mTvIndividualRanking.setTextColor(getResources().getColor(R.color.text_222222));
                mViewIndividualRanking.setVisibility(View.VISIBLE);
                mTvWorkplaceRanking.setTextColor(getResources().getColor(R.color.color_bbb));
                mViewWorkplaceRanking.setVisibility(View.GONE);
                mPresenter.getLoadPeople(honorType + 1);
                break;
            case R.id.ll_workplace_ranking:
                type = 1;
                mTvWorkplaceRanking.setTextColor(getResources().getColor(R.color.text_222222));
                mViewWorkplaceRanking.setVisibility(View.VISIBLE);
                mTvIndividualRanking.setTextColor(getResources().getColor(R.color.color_bbb));
                mViewIndividualRanking.setVisibility(View.GONE);
                mPresenter.getLoadCompany(honorType + 1);

                break;
            case R.id.size_performance:
                //大额业绩
                mTvSizePerformance.setTextColor(getResources().getColor(R.color.color_FFEC132A));
                mTvSizePerformance.setBackground(getResources().getDrawable(R.drawable.btn_shape_red_big));
                mTvStandardPerformance.setTextColor(getResources().getColor(R.color.text_333333));
                mTvStandardPerformance.setBackground(getResources().getDrawable(R.drawable.btn_shape_wlihte_blak));
                // Both branches set honorType to 1 (request value 2); only the endpoint depends on
                // the tab held in type.
                if(type == 0){
                    honorType = 1;
                    mPresenter.getLoadPeople(honorType + 1);
                }else {
                    honorType = 1;
                    mPresenter.getLoadCompany(honorType + 1);
                }
                break;
            case R.id.standard_performance:
                //达标业绩
                mTvStandardPerformance.setTextColor(getResources().getColor(R.color.color_FFEC132A));
                mTvStandardPerformance.setBackground(getResources().getDrawable(R.drawable.btn_shape_red_big));
                mTvSizePerformance.setTextColor(getResources().getColor(R.color.text_333333));
                mTvSizePerformance.setBackground(getResources().getDrawable(R.drawable.btn_shape_wlihte_blak));
                // Same as the large performance case but with honorType 0, so the request value is
                // 1.
                if(type == 0){
                    honorType = 0;
                    mPresenter.getLoadPeople(honorType + 1);
                }else {
                    honorType = 0;
                    mPresenter.getLoadCompany(honorType + 1);
                }
                break;

        }
    }

    @Override
    public void setData(List<WallFameBean.DataBean.RecomendListBean> WallFameList) {
        // The type is set before the rows so the adapter lays them out for the tab selected when
        // the response arrives; onRefreshFinish then closes the pull header, also after loads
        // started by a click.
        adapter.setType(type);
        adapter.setData(WallFameList);
        mLvWallfame.onRefreshFinish();
    }
}
