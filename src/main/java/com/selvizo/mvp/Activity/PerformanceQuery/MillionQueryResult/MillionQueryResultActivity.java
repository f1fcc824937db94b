/*
 * Shows a paged, pull-to-refresh list of performance results filtered by work place, user, date
 * range and money bracket, all taken from the launching intent. getLayoutId copies the extras into
 * fields, initData builds one QueryBean from them and asks the presenter for page 1, and the
 * refresh listener reuses that bean with a changed page number. Results come back through
 * setDataList, which replaces the rows and resets the page counter, or loadMoreData, which appends
 * rows and advances it; mLoadedPage is the state shared between the listener and those callbacks.
 */
package com.selvizo.mvp.Activity.PerformanceQuery.MillionQueryResult;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.PerformanceQuery.JobQueryResult.QueryBean;
import com.selvizo.mvp.Activity.PerformanceQuery.JobQueryResult.QueryResultBean;
import com.selvizo.mvp.Activity.PerformanceQuery.JobQueryResult.QueryResultPresent;
import com.selvizo.mvp.Activity.PerformanceQuery.JobQueryResult.QueryResultView;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.EduActivity;
import com.nx.commonlibrary.Utils.StringUtil;
import com.nx.viewlibrary.customlistview.OnRefreshListener;
import com.nx.viewlibrary.customlistview.RefreshListView;

import java.util.List;

public class MillionQueryResultActivity extends EduActivity<QueryResultPresent> implements QueryResultView {

    private RefreshListView mLvQueryResult;
    private MillionQueryResultAdapter mAdapter;
    private String mWorkPlaceId;
    private String mUserId;
    private String mStartDate;
    private String mEndDate;
    private QueryBean mBean;
    /**
     * Highest page whose rows are shown: 1 after a full load, plus one for each non-empty appended
     * page.
     */
    private int mLoadedPage = 1;
    private TextView mBtTotalJob;
    private String mWorkPlaceName;
    private String mUserIdName;
    private String mMoneyId;


    @Override
    public int getLayoutId() {
        // Extras are read while the layout id is requested, so initHeadData and initData depend on
        // getLayoutId having run first; a missing extra leaves its field null.
        Intent intent = getIntent();
        mWorkPlaceId = intent.getStringExtra("workPlaceId");
        mUserId = intent.getStringExtra("userId");
        mWorkPlaceName = intent.getStringExtra("workPlaceName");
        mUserIdName = intent.getStringExtra("userIdName");
        mStartDate = intent.getStringExtra("startDate");
        mEndDate = intent.getStringExtra("endDate");
        mMoneyId = intent.getStringExtra("moneyId");
        return R.layout.activity_job_result;
    }

    @Override
    public void initView() {
        mLvQueryResult = (RefreshListView) findViewById(R.id.lv_query_result);
        mBtTotalJob = (TextView) findViewById(R.id.bt_total_job);
    }

    @Override
    protected void initHeadData() {
        // Title prefers both names joined by a space, then the user name alone, then the work
        // place name, and falls back to a fixed heading when both are empty; e.g. only
        // workPlaceName "North" gives the title "North".
        if(!TextUtils.isEmpty(mWorkPlaceName)&&!TextUtils.isEmpty(mUserIdName)){
            setText(R.id.tv_title, mWorkPlaceName+" "+mUserIdName);
        }else if(!TextUtils.isEmpty(mUserIdName)){
            setText(R.id.tv_title, mUserIdName);
        }else if(!TextUtils.isEmpty(mWorkPlaceName)){
            setText(R.id.tv_title, mWorkPlaceName);
        }else{
            setText(R.id.tv_title, "百万以上（包含百万)");
        }


    }

    @Override
    protected void initData() {
        // Must follow initView, since the empty view is attached beside mLvQueryResult.
        initEmptyView();
        mAdapter = new MillionQueryResultAdapter(this, null, R.layout.item_job_query_result);
        mLvQueryResult.setAdapter(mAdapter);
        mLvQueryResult.setHeadAndFoot(true, true);

        // This one bean is kept and changed in place by the refresh listener, so every later
        // request carries the same filters with only the page differing.
        mBean = new QueryBean();
        mBean.setUserId(mUserId);
        mBean.setWorkPlaceId(mWorkPlaceId);
        mBean.setStartDate(mStartDate);
        mBean.setEndDate(mEndDate);
        mBean.setPage("1");
        mBean.setMoney(mMoneyId);

        mPresenter.getMillionQueryResultData(mBean);
    }

    @Override
    protected void initListener() {

        mLvQueryResult.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onPullDownRefresh() {
                // Pull-down restarts at page 1; setDataList then resets mLoadedPage to match.
                mBean.setPage("1");
                mPresenter.getMillionQueryResultData(mBean);
            }

            @Override
            public void onLoadMoring() {
                // One past the last page whose rows arrived.
                mBean.setPage((mLoadedPage + 1)+"");

                mPresenter.getMillionQueryResultData(mBean);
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
    public void setDataList(QueryResultBean body) {
        // A null data object or null list leaves the rows, the total and the refresh indicator as
        // they were.
        QueryResultBean.DataBean data = body.getData();
        if(data!=null){
            List<QueryResultBean.DataBean.ListBean> listBeen = data.getList();
            if(listBeen!=null){

                mAdapter.setData(listBeen,body.getData().getShowType());
                // Back to 1 so the next load-more asks for page 2.
                mLoadedPage = 1;
                mLvQueryResult.onRefreshFinish();
                mBtTotalJob.setText("合计："+body.getData().getTotal());
            }
        }
    }


    @Override
    public void loadMoreData(QueryResultBean body) {
        QueryResultBean.DataBean data = body.getData();
        if(data!=null){
            List<QueryResultBean.DataBean.ListBean> listBeen = data.getList();

            // An empty or missing page appends nothing and keeps mLoadedPage; a page shorter than
            // ConstantValue.pagesize is taken as the last one. E.g. after page 1, a full page 2
            // makes mLoadedPage 2 and hides the footer, and a short page 3 makes it 3 and shows
            // no-more.
            if (!StringUtil.isEmpty(listBeen)) {
                mAdapter.addData(listBeen);
                mLoadedPage++;
                if (listBeen.size() < ConstantValue.pagesize) {
                    mLvQueryResult.showNoMoreData();
                } else {
                    mLvQueryResult.hideNoMoreData();
                }
            } else {
                mLvQueryResult.showNoMoreData();
            }
        }
    }

    private void initEmptyView() {
        // Inflated without a parent, so layout params are set explicitly before it is inserted at
        // index 1 of the list's parent and registered as the list's empty view.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_performance, null);

        ViewGroup parentView = (ViewGroup) mLvQueryResult.getParent();
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        parentView.addView(emptyView, 1);
        mLvQueryResult.setEmptyView(emptyView);
    }
}
