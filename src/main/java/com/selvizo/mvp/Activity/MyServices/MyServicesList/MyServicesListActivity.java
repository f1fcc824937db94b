/*
 * Shows a paged pull-to-refresh list of service entries for one item id. The id arrives in the
 * launching Bundle under "id", along with an optional "keyword". initHeadData reads those extras,
 * initData creates the presenter and requests page 1, and the refresh listener asks for page 1
 * again or for the next page. Replies come back through setData, which replaces rows, and addData,
 * which appends rows and controls the no-more footer. An empty-state view appears when the adapter
 * has no rows.
 */
package com.selvizo.mvp.Activity.MyServices.MyServicesList;

import android.os.Bundle;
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

import java.util.ArrayList;
import java.util.List;

public class MyServicesListActivity extends EduActivity implements MyServicesListView {

    private RefreshListView mLvMyserviceList;

    private MyServicesListAdapter adapter;
    private MyServicesListPresenter presenter;
    private List<MyServicesListBean> myServicesList = new ArrayList<>();
    /**
     * Next page to request. Pull-down resets it and load-more increments it.
     */
    private int page = 1;
    private String questionId;
    private String keyword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_myservicelist;
    }

    @Override
    protected void initHeadData() {
        Bundle b = this.getIntent().getExtras();
        // These values are stored for every later request, so the extras must be read before
        // initData sends the first one.
        questionId = b.getString("id");
        keyword = b.getString("keyword");
        ((TextView)findViewById(R.id.tv_title)).setText("我的服务");
    }



    @Override
    public void initView() {
        mLvMyserviceList = (RefreshListView) findViewById(R.id.lv_myservice_list);
        // These callbacks use presenter, which is only assigned in initData.
        mLvMyserviceList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onPullDownRefresh() {
                page = 1;
                presenter.getMyServicesListData(questionId, "" + page,keyword);
            }

            @Override
            public void onLoadMoring() {
                page ++;
                presenter.getMyServicesListData(questionId, "" + page,keyword);
            }

            @Override
            public void onScrollListener(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        mLvMyserviceList.setHeadAndFoot(true, true);
        adapter = new MyServicesListAdapter(this, myServicesList, R.layout.item_myquestion);
        mLvMyserviceList.setAdapter(adapter);
        initEmpty();
    }
    private void initEmpty() {
        View noNetView = getLayoutInflater().inflate(R.layout.activity_myattention_nolist, null);
        ((ViewGroup)mLvMyserviceList.getParent()).addView(noNetView, 1);
        mLvMyserviceList.setEmptyView(noNetView);
    }
    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        presenter = new MyServicesListPresenter(this,this);
        presenter.getMyServicesListData(questionId, "" + page,keyword);
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void setData(List<MyServicesListBean> myServicesList) {
        // An empty first page leaves the current rows in place, and the refresh indicator is ended
        // either way.
        if (!StringUtil.isEmpty(myServicesList))
            adapter.setData(myServicesList);
        mLvMyserviceList.onRefreshFinish();
    }

    @Override
    public void addData(List<MyServicesListBean> myServicesList) {
        if (!StringUtil.isEmpty(myServicesList)) {
            adapter.addData(myServicesList);
            // A reply with fewer rows than ConstantValue.pagesize marks the last page and shows no
            // more data. A full page keeps load-more available.
            if (myServicesList.size() < ConstantValue.pagesize)
                mLvMyserviceList.showNoMoreData();
            else
                mLvMyserviceList.hideNoMoreData();
        } else {
            mLvMyserviceList.showNoMoreData();
        }
    }
}
