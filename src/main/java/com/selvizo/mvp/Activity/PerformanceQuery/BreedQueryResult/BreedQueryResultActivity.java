/*
 * Shows one user's breed performance for a single day: a header with the user's totals above a
 * pull-to-refresh list of team member rows. The user id and date arrive as intent extras and go
 * into a shared QueryBeanTeam, which the presenter posts with a page number. Page one comes back
 * through setDataList, which replaces the rows and the header. Later pages come back through
 * loadMoreData, which appends. mLoadedPage holds the last page whose rows arrived, so a refresh or
 * a load more rewrites the page in mBean before each request.
 */
package com.selvizo.mvp.Activity.PerformanceQuery.BreedQueryResult;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.PerformanceQuery.TeamQueryResult.QueryBeanTeam;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.EduActivity;
import com.nx.commonlibrary.Utils.StringUtil;
import com.nx.viewlibrary.customlistview.OnRefreshListener;
import com.nx.viewlibrary.customlistview.RefreshListView;

import java.util.List;

/**
 * 类描述：育成业绩
 */

public class BreedQueryResultActivity extends EduActivity<BreedQueryResultPresenter> implements IBreedQueryResultView {

    private String mStartDate;
    private String mUserId;
    private String mUserIdName;
    private RefreshListView mLvQueryResultTeam;
    private BreedQueryResultAdapter mAdapter;
    private QueryBeanTeam mBean;
    /**
     * Reset to 1 by setDataList and raised only when loadMoreData gets rows, so a failed or empty
     * load more asks for the same next page again.
     */
    private int mLoadedPage = 1;
    private TextView mTvResultNameTeam;
    private TextView mTvLevelTeam;
    private TextView mTvNumTeam;
    private TextView mTvNumPersonTeam;
    private TextView mTvJobMoneyTeam;
    private TextView mTvStandardMoneyTeam;
    private TextView mTvTimeTeam;

    @Override
    public int getLayoutId() {
        // Extras are read here to fill the fields initData uses; a missing extra stays null and
        // the presenter then leaves it out of the request.
        Intent intent = getIntent();
        mUserId = intent.getStringExtra("userId");
        mUserIdName = intent.getStringExtra("userIdName");
        mStartDate = intent.getStringExtra("startDate");
        return R.layout.activity_breed_result;
    }

    @Override
    public void initView() {
        mTvResultNameTeam = (TextView) findViewById(R.id.tv_result_name_team);
        mTvLevelTeam = (TextView) findViewById(R.id.tv_level_team);
        mTvNumTeam = (TextView) findViewById(R.id.tv_num);
        mTvNumPersonTeam = (TextView) findViewById(R.id.tv_num_person_team);
        mTvJobMoneyTeam = (TextView) findViewById(R.id.tv_job_money_team);
        mTvTimeTeam = (TextView) findViewById(R.id.tv_time_team);
        mTvStandardMoneyTeam = (TextView) findViewById(R.id.tv_standard_money_team);
        mLvQueryResultTeam = (RefreshListView) findViewById(R.id.lv_query_result_team);
    }

    @Override
    protected void initHeadData() {
        setText(R.id.tv_title, "育成业绩");
    }

    @Override
    protected void initData() {
        // Needs mLvQueryResultTeam from initView, because the empty view is added to the list's
        // parent.
        initEmptyView();
        // The adapter starts with no rows; the date is passed on so a tapped row opens its detail
        // for the same day.
        mAdapter = new BreedQueryResultAdapter(this, null, R.layout.item_breed_query_result, mStartDate);
        mLvQueryResultTeam.setAdapter(mAdapter);
        mLvQueryResultTeam.setHeadAndFoot(true, true);
        mBean = new QueryBeanTeam();
        mBean.setuId(mUserId);
        mBean.setDay(mStartDate);
        mBean.setPage("1");
        mPresenter.getPersonQueryResultData(mBean);
    }

    @Override
    protected void initListener() {
        mLvQueryResultTeam.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onPullDownRefresh() {
                // Back to page one, so the answer replaces all rows and resets mLoadedPage to 1.
                mBean.setPage("1");
                mPresenter.getPersonQueryResultData(mBean);
            }

            @Override
            public void onLoadMoring() {
                // The page is decimal text, one past the last page whose rows arrived.
                int page = mLoadedPage + 1;
                mBean.setPage(String.valueOf(page));
                mPresenter.getPersonQueryResultData(mBean);
            }

            @Override
            public void onScrollListener(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void setDataList(BreedResultTeamBean bean) {
        BreedResultTeamBean.DataBean data = bean.getData();
        // If data or its list is null, nothing changes: the rows, the header and the refresh state
        // stay as they were.
        if (data != null) {
            List<BreedResultTeamBean.DataBean.ListBean> listBeen = data.getList();
            if (listBeen != null) {
                // Replaces all rows, so a pull-down refresh drops pages loaded earlier.
                mAdapter.setData(listBeen);
                mLoadedPage = 1;
                mLvQueryResultTeam.onRefreshFinish();
                mTvResultNameTeam.setText(bean.getData().getUsername());
                mTvLevelTeam.setText(bean.getData().getLevel());
                mTvTimeTeam.setText(bean.getData().getDay());
                mTvNumTeam.setText(bean.getData().getNumber()+"单");
                mTvNumPersonTeam.setText("开单人力： " +bean.getData().getTeamNum()+"人");
                mTvJobMoneyTeam.setText(bean.getData().getGmyjTotal());
                mTvStandardMoneyTeam.setText(bean.getData().getBzyjTotal());
            }
        }
    }

    @Override
    public void loadMoreData(BreedResultTeamBean body) {
        BreedResultTeamBean.DataBean data = body.getData();
        if (data != null) {
            List<BreedResultTeamBean.DataBean.ListBean> listBeen = data.getList();
            if (!StringUtil.isEmpty(listBeen)) {
                mAdapter.addData(listBeen);
                mLoadedPage++;
                // A page shorter than ConstantValue.pagesize is the last one. For example, after
                // page one a load more asks for page 2; a full page raises mLoadedPage to 2 and
                // keeps loading open, while a short one shows no more data.
                if (listBeen.size() < ConstantValue.pagesize) {
                    mLvQueryResultTeam.showNoMoreData();
                } else {
                    mLvQueryResultTeam.hideNoMoreData();
                }
            } else {
                // An empty page ends loading without raising mLoadedPage.
                mLvQueryResultTeam.showNoMoreData();
            }
        }
    }

    /**
     * Inflated with no parent, so layout params are set by hand to fill the parent; it is inserted
     * at index 1 of the list's parent and set as the list's empty view.
     */
    private void initEmptyView() {
        View emptyView = getLayoutInflater().inflate(R.layout.empty_performance, null);
        ViewGroup parentView = (ViewGroup) mLvQueryResultTeam.getParent();
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parentView.addView(emptyView, 1);
        mLvQueryResultTeam.setEmptyView(emptyView);
    }

}
