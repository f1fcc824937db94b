/*
 * Shows the test list requested with type 1, with pull-to-refresh and paging. DonePresenter
 * fetches pages and calls back into this view: a refresh result replaces the adapter, a load-more
 * result is appended, and a failed refresh empties the list. A greenrobot EventBus event sets the
 * isRefreshed flag, which decides whether the next onResume reloads. Tapping a row asks the
 * presenter for that test's paper, and the reply opens FinishTestActivity.
 */
package com.selvizo.mvp.Activity.TestSystemList.Done;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.ActivityTestSystem.ActivityFinishTest.FinishTestActivity;
import com.selvizo.mvp.Activity.ActivityTestSystem.PapersBean;
import com.selvizo.mvp.Activity.TestSystemList.TestSystemListBean;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.EduFragment;
import com.selvizo.mvp.Event.TestListRefreshEvent;
import com.nx.viewlibrary.customlistview.OnRefreshListener;
import com.nx.viewlibrary.customlistview.RefreshListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoneFragment extends EduFragment<DonePresenter> implements IDoneView, AdapterView.OnItemClickListener {
    /**
     * Starts true so the first onResume loads page 1. After that, a reload on resume happens only
     * once a TestListRefreshEvent has set it true again.
     */
    boolean isRefreshed = true;
    private static final int DONE_TYPE = 1;
    private DoneAdapter doneAdapter;
    private RefreshListView refreshListView;

    /**
     * refreshListView is assigned only here, so init has to run before initListener or any
     * presenter callback uses it.
     */
    @Override
    protected void init(View rootView) {
        refreshListView = (RefreshListView) rootView.findViewById(R.id.list);
    }


    @Override
    protected void initHeadData(View rootView) {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the request, so later resumes don't refetch unless an event
        // re-arms it.
        if (isRefreshed) {
            isRefreshed = false;
            mPresenter.getTestSystemList(true, DONE_TYPE);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread and only stores the flag; the reload itself waits for the next
     * onResume. An event carrying false cancels a pending reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TestListRefreshEvent messageEvent) {
        isRefreshed = messageEvent.isRefresh;
    }

    @Override
    protected void initListener() {
        // EventBus rejects registering the same subscriber twice, so the check keeps a repeated
        // initListener call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        refreshListView.setOnItemClickListener(this);
        refreshListView.setHeadAndFoot(true, true);
        refreshListView.addEmptyView(-1, "暂无数据");
        refreshListView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onPullDownRefresh() {
                // true resets the presenter's page to 1; the false in onLoadMoring advances it by
                // one.
                mPresenter.getTestSystemList(true, DONE_TYPE);
            }

            @Override
            public void onLoadMoring() {
                mPresenter.getTestSystemList(false, DONE_TYPE);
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
    public Integer getContentLayout() {
        return R.layout.fragment_done;
    }

    @Override
    public void getTestSystemListSuccess(TestSystemListBean body) {
        // The presenter calls this only after checking getData and getConsult for null, so consult
        // is non-null here.
        List<TestSystemListBean.DataBean.ConsultBean> consult = body.getData().getConsult();
        // A new adapter replaces the old one on each refresh, so earlier pages are dropped rather
        // than merged.
        doneAdapter = new DoneAdapter(getActivity(), consult, R.layout.item_fragment_done);
        refreshListView.setAdapter(doneAdapter);
        refreshListView.onRefreshFinish();
        // A short page marks the end: if pagesize were 10, a page of 7 items shows the no-more
        // footer, while a page of 10 leaves load-more open.
        if (consult.size() < ConstantValue.pagesize) {
            refreshListView.showNoMoreData();
        } else {
            refreshListView.hideNoMoreData();
        }
    }

    @Override
    public void AddTestSystemListSuccess(TestSystemListBean body) {
        // getData is non-null, because the presenter sends a null data object to
        // getTestSystemListFailed instead. A null or empty page counts as the last one.
        if (body.getData().getConsult() != null && body.getData().getConsult().size() > 0) {
            // With no adapter from an earlier successful refresh, the new rows are not shown, but
            // the footer state is still set.
            if (doneAdapter != null) {
                doneAdapter.addData(body.getData().getConsult());
            }
            if (body.getData().getConsult().size() < ConstantValue.pagesize) {
                refreshListView.showNoMoreData();
            } else {
                refreshListView.hideNoMoreData();
            }
        } else {
            refreshListView.showNoMoreData();
        }
    }

    @Override
    public void getTestSystemListFailed(boolean isRefresh) {
        // A failed refresh empties the rows already shown; a failed load-more keeps them.
        if (isRefresh) {
            if (doneAdapter != null) {
                doneAdapter.clearData();
            }
        }
        refreshListView.onRefreshFinish();
    }

    @Override
    public void setpapersData(PapersBean.DataBean papersData) {
        Intent intent=new Intent(getActivity(), FinishTestActivity.class);
        intent.putExtra("type",papersData.getType());
        // Passing the bean as an extra requires PapersBean.DataBean to be Serializable or
        // Parcelable.
        intent.putExtra("item",papersData);
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The null check skips any row that has no data item behind it, so no paper request is
        // sent for it.
        TestSystemListBean.DataBean.ConsultBean item = (TestSystemListBean.DataBean.ConsultBean) parent.getItemAtPosition(position);
        if (item != null) {
            mPresenter.getPapers(item.getTestID(),item.getPaperID());
        }
    }
}
