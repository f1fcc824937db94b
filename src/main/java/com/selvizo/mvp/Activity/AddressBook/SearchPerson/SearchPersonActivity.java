/*
 * Screen for searching people by keyword: each text change and each pull-down asks the presenter
 * for page 1, and each load-more asks for the next page. The presenter calls back setDataList for
 * page 1 replies and loadMoreData for later pages, and both end the list's refresh state. The page
 * field is shared by the text watcher and the refresh listener, so a new keyword always restarts
 * paging at 1. The screen also finishes itself when a MessageEvent arrives on the event bus.
 */
package com.selvizo.mvp.Activity.AddressBook.SearchPerson;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.selvizo.R;
import com.selvizo.mvp.Activity.AddressBook.otherPersonInfo.MessageEvent;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.EduActivity;
import com.nx.commonlibrary.Utils.StringUtil;
import com.nx.viewlibrary.customlistview.OnRefreshListener;
import com.nx.viewlibrary.customlistview.RefreshListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchPersonActivity extends EduActivity<SearchPersonPresenter> implements ISearchPersonView {

    private EditText mEdAddressbookSearch;
    private TextView mSearchCancel;
    private RefreshListView mLvSearch;
    private SearchPersonAdapter mAdapter;
    /**
     * Page last requested; 1 means a fresh search whose reply replaces the list, and higher values
     * append.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.search_person;
    }

    @Override
    public void initView() {
        mEdAddressbookSearch = (EditText) findViewById(R.id.ed_addressbook_search);
        mSearchCancel = (TextView) findViewById(R.id.search_cancel);
        mLvSearch = (RefreshListView) findViewById(R.id.lv_search);
    }

    @Override
    protected void initHeadData() {
    }

    @Override
    protected void initData() {
        // Registers for MessageEvent so that closing the person detail screen also closes this
        // one.
        EventBus.getDefault().register(this);
        // Starts with no rows; setDataList supplies the first list.
        mAdapter = new SearchPersonAdapter(this, null, R.layout.person_item);
        mLvSearch.setAdapter(mAdapter);
        mLvSearch.setHeadAndFoot(true, true);
    }

    /**
     * Runs on the main thread for any posted MessageEvent; the detail screen posts one from its
     * close button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        finish();
    }

    @Override
    protected void initListener() {
        mSearchCancel.setOnClickListener(this);

        mEdAddressbookSearch.addTextChangedListener(mWatcher);
        mLvSearch.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onPullDownRefresh() {
                // Pull-down restarts at page 1 with the current text, so the reply replaces the
                // list.
                page = 1;
                mPresenter.getQueryResultData(mEdAddressbookSearch.getText().toString(), page);
            }

            @Override
            public void onLoadMoring() {
                // Load-more asks for the next page; e.g. after pages 1 and 2 this requests page 3,
                // whose reply is appended.
                page += 1;
                mPresenter.getQueryResultData(mEdAddressbookSearch.getText().toString(), page);
            }

            @Override
            public void onScrollListener(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }


    @Override
    public void onClickEvent(View view) {
        finish();
    }

    /**
     * 设置数据源
     *
     * @param bean
     */
    @Override
    public void setDataList(SearchPersonBean bean) {
        // Reached only for page 1 replies. A null list leaves the previous rows in place, while an
        // empty list clears them.
        SearchPersonBean.DataBean data = bean.getData();
        if (data != null) {
            List<SearchPersonBean.DataBean.ListBean> listBeen = data.getList();
            if (listBeen != null) {
                mAdapter.setData(listBeen);
            }
            // The empty-result toast is skipped when the search box is empty.
            if (!"".equals(mEdAddressbookSearch.getText().toString()) && (listBeen == null || listBeen.size() == 0)) {
                Toast.makeText(this, "没有查询到您要查询的人", Toast.LENGTH_SHORT).show();
            }
        }
        // Ends the refresh indicator even when the reply has no data object.
        mLvSearch.onRefreshFinish();
    }

    @Override
    public void loadMoreData(SearchPersonBean body) {
        SearchPersonBean.DataBean data = body.getData();
        if (data != null) {
            List<SearchPersonBean.DataBean.ListBean> listBeen = data.getList();
            if (!StringUtil.isEmpty(listBeen)) {
                mAdapter.addData(listBeen);
                // A short page means the server has no more rows: e.g. with a page size of 20, a
                // 7-row reply shows the no-more footer and a full 20-row reply hides it.
                if (listBeen.size() < ConstantValue.pagesize) {
                    mLvSearch.showNoMoreData();
                } else {
                    mLvSearch.hideNoMoreData();
                }
            } else {
                mLvSearch.showNoMoreData();
            }
        }
        mLvSearch.onRefreshFinish();
    }

    TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Every keystroke starts a new page 1 search; the presenter drops replies to older
            // requests.
            page = 1;
            mPresenter.getQueryResultData(mEdAddressbookSearch.getText().toString(), page);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
