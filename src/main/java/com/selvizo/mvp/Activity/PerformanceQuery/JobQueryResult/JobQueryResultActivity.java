/*
 * Lists one workplace's performance for a date range in a pull-to-refresh list, with a total shown
 * beside it. The workplace and dates come in as intent extras and are copied into a shared
 * QueryBean, which QueryResultPresent's workplace query posts. Page one comes back through
 * setDataList, which also sets the row mode and the total. Later pages come back through
 * loadMoreData, which appends them. mLoadedPage counts the pages shown, so each load more asks for
 * the next one.
 */
package com.selvizo.mvp.Activity.PerformanceQuery.JobQueryResult;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.EduActivity;
import com.nx.commonlibrary.Utils.StringUtil;
import com.nx.viewlibrary.customlistview.OnRefreshListener;
import com.nx.viewlibrary.customlistview.RefreshListView;

import java.util.List;

public class JobQueryResultActivity extends EduActivity<QueryResultPresent> implements QueryResultView {

    private String mUserId;
    private RefreshListView mLvQueryResult;
    private JobQueryResultAdapter mAdapter;
    private QueryBean mBean;
    private String mWorkPlaceId;
    private String mWorkPlaceName;
    private String mStartDate;
    private String mEndDate;
    private String mUserIdName;
    private TextView mBtTotalJob;
    /**
     * Reset to 1 on page one and raised only when a later page brings rows.
     */
    private int mLoadedPage = 1;


    @Override
    public int getLayoutId() {
        Intent intent = getIntent();
        // Fills the fields read by initData for the query and by initHeadData for the title.
        mWorkPlaceId = intent.getStringExtra("workPlaceId");
        mWorkPlaceName = intent.getStringExtra("workPlaceName");
        mStartDate = intent.getStringExtra("startDate");
        mEndDate = intent.getStringExtra("endDate");
        return R.layout.activity_job_result;
    }

    @Override
    public void initView() {
        mLvQueryResult = (RefreshListView) findViewById(R.id.lv_query_result);
        mBtTotalJob = (TextView) findViewById(R.id.bt_total_job);
    }

    @Override
    protected void initHeadData() {
        setText(R.id.tv_title, mWorkPlaceName);
    }

    @Override
    protected void initData() {
        // Needs mLvQueryResult from initView, since the empty view goes into the list's parent.
        initEmptyView();
        mAdapter = new JobQueryResultAdapter(this, null, R.layout.item_job_query_result);
        mLvQueryResult.setAdapter(mAdapter);
        mLvQueryResult.setHeadAndFoot(true, true);
        mBean = new QueryBean();
        mBean.setWorkPlaceId(mWorkPlaceId);
        mBean.setStartDate(mStartDate);
        mBean.setEndDate(mEndDate);
        mBean.setPage("1");
        // The page "1" set just above routes the answer to setDataList.
        mPresenter.getJobQueryResultData(mBean);
    }

    @Override
    protected void initListener() {
        mLvQueryResult.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onPullDownRefresh() {
                // Page one again, so the answer replaces all rows and resets mLoadedPage.
                mBean.setPage("1");
                mPresenter.getJobQueryResultData(mBean);
            }

            @Override
            public void onLoadMoring() {
                // The page is decimal text, one past the last page whose rows arrived.
                int page = mLoadedPage + 1;
                mBean.setPage(String.valueOf(page));
                mPresenter.getJobQueryResultData(mBean);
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
    public void setDataList(QueryResultBean bean) {
        QueryResultBean.DataBean data = bean.getData();
        if (data != null) {
            List<QueryResultBean.DataBean.ListBean> listBeen = data.getList();
            if (listBeen != null) {
                // showType arrives only with page one, so appended pages are drawn in the same
                // mode.
                mAdapter.setData(listBeen, bean.getData().getShowType());
                mLoadedPage = 1;
                mLvQueryResult.onRefreshFinish();
                // The total is set only from page one; load more leaves it as it was.
                mBtTotalJob.setText("合计：" +bean.getData().getTotal());
            }
        }
    }

    @Override
    public void loadMoreData(QueryResultBean body) {
        QueryResultBean.DataBean data = body.getData();
        if (data != null) {
            List<QueryResultBean.DataBean.ListBean> listBeen = data.getList();
            if (!StringUtil.isEmpty(listBeen)) {
                mAdapter.addData(listBeen);
                mLoadedPage++;
                // For example, after page one a load more asks for page 2; a full page raises
                // mLoadedPage to 2 and keeps loading open, while a shorter one shows no more data.
                if (listBeen.size() < ConstantValue.pagesize) {
                    mLvQueryResult.showNoMoreData();
                } else {
                    mLvQueryResult.hideNoMoreData();
                }
            } else {
                // An empty list ends loading and keeps mLoadedPage unchanged.
                mLvQueryResult.showNoMoreData();
            }
        }
    }

    /**
     * Inflated with no parent, so it is given fill-parent params, inserted at index 1 of the
     * list's parent and set as the list's empty view.
     */
    private void initEmptyView() {
        View emptyView = getLayoutInflater().inflate(R.layout.empty_performance, null);
        ViewGroup parentView = (ViewGroup) mLvQueryResult.getParent();
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parentView.addView(emptyView, 1);
        mLvQueryResult.setEmptyView(emptyView);
    }

}
