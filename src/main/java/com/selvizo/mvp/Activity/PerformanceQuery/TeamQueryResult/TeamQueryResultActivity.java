/*
 * Shows one person's team performance summary and a paged detail list for the user and date passed
 * in the launching intent. initData requests the first page through TeamQueryResultPresenter.
 * Replies arrive in setDataList, which fills the header and replaces the rows, or in loadMoreData,
 * which appends rows. mBean holds the page number shared by the first load, pull-down refresh and
 * load-more, so every request reuses the same user and day. The screen registers with EventBus in
 * initView and unregisters in onDestroy, and a posted CloseAllEvent finishes it.
 */
package com.selvizo.mvp.Activity.PerformanceQuery.TeamQueryResult;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.MPChartTeam.MPChartTeamActivity;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.EduActivity;
import com.nx.commonlibrary.Utils.StringUtil;
import com.nx.viewlibrary.customlistview.OnRefreshListener;
import com.nx.viewlibrary.customlistview.RefreshListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeamQueryResultActivity extends EduActivity<TeamQueryResultPresenter>
        implements ITeamQueryResultView {
    private TextView mTvResultNameTeam;
    private TextView mTvLevelTeam;
    private TextView mTvWkpnameTeam;
    private TextView mTvNumTeam;
    private TextView mTvTimeTeam;
    private TextView mTvNumPersonTeam;
    private TextView mTvJobMoneyTeam;
    private TextView mTvStandardMoneyTeam;
    private String mUserId;
    private String mUserIdName;
    private String mStartDate;
    private String isTeam;
    private RefreshListView mLvQueryResultTeam;
    private TeamQueryResultAdapter mAdapter;
    private QueryBeanTeam mBean;
    private TextView mTvTitle;
    private ImageView mImgTitle;
    private LinearLayout mLlImgTitle;
    private TextView mTeamMingxi;
    private ImageView mTeamCheckchart;
    /**
     * Updated from each full load and forwarded to the chart screen; it stays '1' until the first
     * reply arrives.
     */
    private String mTag = "1";//tag为1代表团队业绩，其他代表直辖组业绩

    @Override
    public int getLayoutId() {
        // The extras are read here along with choosing the layout; initData and the click handler
        // then use them from these fields.
        Intent intent = getIntent();
        mUserId = intent.getStringExtra("userId");
        mUserIdName = intent.getStringExtra("userIdName");
        mStartDate = intent.getStringExtra("startDate");
        isTeam = intent.getStringExtra("isTeam");
        return R.layout.activity_team_result;
    }

    @Override
    public void initView() {
        // This registration pairs with the unregister in onDestroy; onFinishEvent needs it to
        // receive CloseAllEvent.
        EventBus.getDefault().register(this);
        mTvResultNameTeam = (TextView) findViewById(R.id.tv_result_name_team);
        mTvLevelTeam = (TextView) findViewById(R.id.tv_level_team);
        mTvWkpnameTeam = (TextView) findViewById(R.id.tv_wkpname_team);
        mTvNumTeam = (TextView) findViewById(R.id.tv_num);
        mTvNumPersonTeam = (TextView) findViewById(R.id.tv_num_person_team);
        mTvJobMoneyTeam = (TextView) findViewById(R.id.tv_job_money_team);
        mTvTimeTeam = (TextView) findViewById(R.id.tv_time_team);
        mTvStandardMoneyTeam = (TextView) findViewById(R.id.tv_standard_money_team);
        mLlImgTitle = (LinearLayout) findViewById(R.id.ll_img_title);
        mTeamMingxi = (TextView) findViewById(R.id.team_mingxi);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mImgTitle = (ImageView) findViewById(R.id.img_title);
        mTeamCheckchart = (ImageView) findViewById(R.id.team_checkchart);
        mLvQueryResultTeam = (RefreshListView) findViewById(R.id.lv_query_result_team);
    }

    @Override
    protected void initHeadData() {
        // Both listeners route their clicks into onClickEvent.
        mTeamCheckchart.setOnClickListener(this);
        mLlImgTitle.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Must run after initView, because it attaches the empty view to the list's parent.
        initEmptyView();
        // The adapter starts with null data until setDataList supplies rows.
        mAdapter = new TeamQueryResultAdapter(this, null, R.layout.item_team_query_result,
                mStartDate);
        mLvQueryResultTeam.setAdapter(mAdapter);
        mLvQueryResultTeam.setHeadAndFoot(false, false);
        mBean = new QueryBeanTeam();
        mBean.setuId(mUserId);
        mBean.setDay(mStartDate);
        // The first request is page '1'. The listeners below change only the page and reuse the
        // same user and day.
        mBean.setPage("1");
        mPresenter.getPersonQueryResultData(mBean, isTeam);
    }

    @Override
    protected void initListener() {
        mLvQueryResultTeam.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onScrollListener(AbsListView view, int firstVisibleItem, int
                    visibleItemCount, int totalItemCount) {

            }

            @Override
            public void onLoadMoring() {
                // The page is kept as a string, so it is parsed, incremented and stored back, e.g.
                // '2' becomes '3'.
                int page = Integer.parseInt(mBean.getPage());
                page++;
                mBean.setPage(String.valueOf(page));
                mPresenter.getPersonQueryResultData(mBean, isTeam);
            }

            @Override
            public void onPullDownRefresh() {
                // Refresh restarts paging at '1' before reloading.
                mBean.setPage("1");
                mPresenter.getPersonQueryResultData(mBean, isTeam);
            }

        });
    }

    /**
     * Runs on the main thread, so finish is called there whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(CloseAllEvent event) {
        finish();
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.ll_img_title:
                // The post reaches every registered subscriber, this screen included, so every
                // open result screen finishes.
                EventBus.getDefault().post(new CloseAllEvent(""));
                break;
            case R.id.team_checkchart:
                Log.i("body", "mUserId: " + mUserId);
                // The chart screen gets the same user and day, plus the tag from the last full
                // load.
                Intent intent = new Intent(this, MPChartTeamActivity.class);
                intent.putExtra("mUserId", mUserId);
                intent.putExtra("day", mStartDate);
                intent.putExtra("tag", mTag);
                this.startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void setDataList(QueryResultTeamBean bean) {
        QueryResultTeamBean.DataBean data = bean.getData();
        if (data != null) {
            // The tag chooses the wording: '1' gives the team labels and anything else gives the
            // direct-group labels.
            mTag = bean.getData().getTag();
            if ("1".equals(mTag)) {
                mTvTitle.setText("团队业绩");
                mTeamMingxi.setText("团队明细");
            } else {
                mTvTitle.setText("直辖组业绩");
                mTeamMingxi.setText("直辖组明细");
            }
            mTvResultNameTeam.setText(bean.getData().getUsername());
            mTvLevelTeam.setText(bean.getData().getLevel());
            mTvTimeTeam.setText(bean.getData().getDay());
            mTvWkpnameTeam.setText(bean.getData().getWkpName());
            // Unit text is appended to the count and the headcount, e.g. number '12' shows as
            // '12单' and teamNum '5' as '开单人力： 5人'.
            mTvNumTeam.setText(bean.getData().getNumber() + "单");
            mTvNumPersonTeam.setText("开单人力： " + bean.getData().getTeamNum() + "人");
            mTvJobMoneyTeam.setText(bean.getData().getGmyjTotal());
            mTvStandardMoneyTeam.setText(bean.getData().getBzyjTotal());
            List<QueryResultTeamBean.DataBean.ListBean> listBeen = data.getList();
            // Rows are replaced and the refresh indicator finished only when a list is present; a
            // null list leaves both as they were.
            if (listBeen != null) {
                mAdapter.setData(listBeen);
                mLvQueryResultTeam.onRefreshFinish();
            }
        }
    }

    @Override
    public void loadMoreData(QueryResultTeamBean body) {
        QueryResultTeamBean.DataBean data = body.getData();
        if (data != null) {
            List<QueryResultTeamBean.DataBean.ListBean> listBeen = data.getList();
            // A non-empty page is appended, and a page shorter than ConstantValue.pagesize is
            // taken as the last one. With a page size of 10, a page of 7 rows shows the no-more
            // footer and a page of 10 hides it.
            if (!StringUtil.isEmpty(listBeen)) {
                mAdapter.addData(listBeen);
                if (listBeen.size() < ConstantValue.pagesize) {
                    mLvQueryResultTeam.showNoMoreData();
                } else {
                    mLvQueryResultTeam.hideNoMoreData();
                }
            } else {
                // An empty or missing page also ends paging.
                mLvQueryResultTeam.showNoMoreData();
            }
        }
    }

    private void initEmptyView() {
        // The empty layout fills its parent, is inserted into the list's parent at index 1 and is
        // set as the list's empty view.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_performance, null);
        ViewGroup parentView = (ViewGroup) mLvQueryResultTeam.getParent();
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.MATCH_PARENT));
        parentView.addView(emptyView, 1);
        mLvQueryResultTeam.setEmptyView(emptyView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
