/*
 * Shows the service list as a sticky-header list that pages through results. initData creates the
 * presenter and asks for page 1, pulling down resets to page 1, and scrolling to the end asks for
 * the next page while more pages are allowed. The presenter answers through setData for page 1 and
 * addData for later pages. Those calls feed the adapter and drive the list's refresh indicator and
 * its no-more-data footer.
 */
package com.selvizo.mvp.Activity.MyServices;

import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.EduActivity;
import com.nx.commonlibrary.Utils.StringUtil;
import com.nx.viewlibrary.StickyHeadersListView.MyStickyHeadersListView;
import com.nx.viewlibrary.customlistview.OnRefreshListener;

import java.util.ArrayList;

public class MyServicesActivity extends EduActivity implements MyServicesView {
    private MyServicesAdapter adapter;
    private MyStickyHeadersListView listView;
    private MyServicesPresenter presenter;
    private ArrayList<MyServicesHotBean> datas;
    /**
     * Page number sent with the next request; reset to 1 on pull-down and incremented before each
     * load-more request.
     */
    private int page = 1;
    /**
     * Cleared once a page returns fewer than ConstantValue.pagesize items, so later scroll-to-end
     * events send no request until a pull-down refresh sets it again.
     */
    boolean isCanLoadMoring = true;

    @Override
    public void onClickEvent(View v) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_myservices;
    }

    @Override
    protected void initHeadData() {
        ((TextView) findViewById(R.id.tv_title)).setText("我的服务");
    }

    @Override
    public void initView() {
        listView = ((MyStickyHeadersListView) findViewById(R.id.list));
        listView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onPullDownRefresh() {
                isCanLoadMoring = true;
                page = 1;
                presenter.getMyServicesData("" + page);
            }

            @Override
            public void onLoadMoring() {
                if (isCanLoadMoring) {
                    page++;
                    presenter.getMyServicesData("" + page);
                }
            }

            @Override
            public void onScrollListener(AbsListView view, int firstVisibleItem,
                                         int visibleItemCount, int totalItemCount) {

            }
        });
        listView.setHeadAndFoot(true, true);
        adapter = new MyServicesAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void initData() {
        presenter = new MyServicesPresenter(this, this);
        presenter.getMyServicesData("" + page);

    }

    @Override
    public void setData(ArrayList<MyServicesHotBean> myServices) {
        // An empty first page leaves the adapter's previous rows in place, but the refresh
        // indicator is still stopped below.
        if (!StringUtil.isEmpty(myServices)) {
            datas = myServices;
            adapter.setData(datas);
        }
        listView.onRefreshFinish();
    }

    @Override
    public void addData(ArrayList<MyServicesHotBean> myServices) {
        if (!StringUtil.isEmpty(myServices) && myServices.size() > 0) {
            datas = myServices;
            adapter.addData(datas);
            listView.hideNoMoreData();
            // A page shorter than ConstantValue.pagesize is taken as the last one: load-more is
            // switched off and the footer is shown.
            if (myServices.size() < ConstantValue.pagesize) {
                isCanLoadMoring = false;
                listView.showNoMoreData();
            }
        } else {
            // An empty page shows the footer but leaves isCanLoadMoring set, so the next scroll to
            // the end asks for the following page number again.
            listView.showNoMoreData();
        }
    }
}
