/*
 * Shows one category of followed content items as a list that loads page by page, with the
 * category id read from the launching intent. Pull-down refresh and every onResume set page to 1
 * and ask the presenter for that page. Load-more increments page first and then asks. The
 * presenter answers through setAttentionData for page 1, which replaces the rows, or through
 * addAttentionData for later pages, which appends them. The page counter and category id are
 * shared by all these paths, and each request uses whatever values they hold when it is sent.
 */
package com.selvizo.mvp.Activity.MyAttention.MyAttentionList;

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

public class MyAttentionListActivity extends EduActivity<MyAttentionListPresenter> implements MyAttentionListView {

    private RefreshListView mLvMyattentionList;
    private List<MyAttentionListBean> datas = new ArrayList<>();
    private MyAttentionListAdapter adapter;
    private String myAttentionListId;
    /**
     * One-based page number, sent as a string. The presenter treats "1" as a fresh load and any
     * other value as a further page.
     */
    private int page = 1;
    private View emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_myattention_list;
    }

    @Override
    public void initView() {
        mLvMyattentionList = (RefreshListView) findViewById(R.id.lv_myattention_list);
        mLvMyattentionList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onPullDownRefresh() {
                page = 1;
                mPresenter.getAttention(page + "", myAttentionListId);
            }

            @Override
            public void onLoadMoring() {
                // Incremented before the request, so the first load-more after a refresh asks for
                // page 2, and the reply goes to addAttentionData.
                page++;
                mPresenter.getAttention(page + "", myAttentionListId);
            }

            @Override
            public void onScrollListener(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        mLvMyattentionList.setHeadAndFoot(true, true);
        // The adapter starts with the empty datas list. Later rows arrive only through setData and
        // addData.
        adapter = new MyAttentionListAdapter(this, datas, R.layout.item_list_folder_two);
        mLvMyattentionList.setAdapter(adapter);
        // Inflated once and kept, because setAttentionData adds and removes this same instance as
        // a header. removeHeaderView only finds the exact view that was added.
        emptyView = getLayoutInflater().inflate(R.layout.activity_myattention_nolist, null);
    }

    private void initEmpty() {
        View emptyView = getLayoutInflater().inflate(R.layout.activity_myattention_nolist, null);
        ((ViewGroup) mLvMyattentionList.getParent()).addView(emptyView,1);
        mLvMyattentionList.setEmptyView(emptyView);
    }

    @Override
    protected void initHeadData() {
        // getExtras returns null when the intent carries no extras, so the launching intent must
        // supply a bundle.
        myAttentionListId = getIntent().getExtras().getString("myAttentionListId");
        TextView mTvTitle = (TextView) findViewById(R.id.tv_title);
        // Ids "1" to "4" each pick a fixed title. Any other id leaves the title from the layout.
        if ("1".equals(myAttentionListId)) {
            mTvTitle.setText("金融圈");
        } else if ("2".equals(myAttentionListId)) {
            mTvTitle.setText("管培社");
        } else if ("3".equals(myAttentionListId)) {
            mTvTitle.setText("金研院");
        } else if ("4".equals(myAttentionListId)) {
            mTvTitle.setText("产品信息");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void setAttentionData(List<MyAttentionListBean> myAttentionListBean) {
        if (!StringUtil.isEmpty(myAttentionListBean)) {
            // A header count of 2 is taken to mean the empty view is attached next to the list's
            // other header. It is removed once a non-empty first page arrives.
            if(mLvMyattentionList.getHeaderViewsCount()==2){
                mLvMyattentionList.removeHeaderView(emptyView);
            }
            adapter.setData(myAttentionListBean);
        } else {
            // Adding only when the count is 1 keeps repeated empty results from attaching the
            // empty view twice.
            if(mLvMyattentionList.getHeaderViewsCount()==1){
                mLvMyattentionList.addHeaderView(emptyView);
            }
            adapter.setData(myAttentionListBean);
        }
        // Ends the refresh state whether the first page had rows or not.
        mLvMyattentionList.onRefreshFinish();
    }

    @Override
    public void addAttentionData(List<MyAttentionListBean> myAttentionListBean) {
        if (!StringUtil.isEmpty(myAttentionListBean)) {
            adapter.addData(myAttentionListBean);
            // A short page marks the end. If pagesize were 10, a page of 7 shows no-more-data,
            // while a full page of 10 hides it so another load can be tried.
            if (myAttentionListBean.size() < ConstantValue.pagesize) {
                mLvMyattentionList.showNoMoreData();
            } else {
                mLvMyattentionList.hideNoMoreData();
            }
        } else {
            // An empty later page means nothing is left to load.
            mLvMyattentionList.showNoMoreData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show and again on every return, reloading from page 1 so the list is
        // replaced rather than appended to.
        page = 1;
        mPresenter.getAttention(page + "", myAttentionListId);
    }
}
