/*
 * Shows the user's contacts in a pull-to-refresh list, with a search mode that filters them by
 * keyword. initData requests page 1. The search field, pull-down and load-more all go through
 * LinkManListPresent.getLoad, which answers page "1" with setData (replace) and other pages with
 * addData (append). SearchWord is reused so that paging keeps the current filter, and
 * linkManBeanEndNum holds the lastEndNum of the latest response, which load-more sends back.
 * Entering and leaving search mode only swaps which layouts are visible and clears the search
 * text.
 */
package com.selvizo.mvp.Activity.Mine.LinkManList;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.EduActivity;
import com.nx.commonlibrary.Utils.StringUtil;
import com.nx.viewlibrary.customlistview.OnRefreshListener;
import com.nx.viewlibrary.customlistview.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class LinkManListActivity extends EduActivity implements LinkManListView, TextWatcher {
    private LinearLayout mLlContactSearch;
    private EditText mEtContactSearch;
    private TextView mTvContactCancle;
    private LinearLayout mLlMainPage;
    private RefreshListView list;
    private LinearLayout mLlinkBg;
    private RelativeLayout mLlSearchPage;
    private TextView mTvTitle;
    private LinearLayout mInTittle;
    private LinkManListAdapter adapter;
    private List<LinkManListBean> datas = new ArrayList<>();
    private int linkPage = 1;
    private int linkSearchPage = 1;
    private LinkManListPresent present;
    /**
     * An empty string means no filter; pull-down and load-more send it as keyWord.
     */
    private String SearchWord = "";
    private String str;
    private String userPhone;
    /**
     * Overwritten by every setData and addData call, including empty or unsuccessful pages.
     */
    private String linkManBeanEndNum;


    @Override
    public void initData() {
        // Created after initView has registered its listeners; they reach present only later, when
        // they fire.
        present = new LinkManListPresent(this, this);
        // Page 1, no keyword and lastEndNum "0", the same values a pull-down sends.
        present.getLoad(linkPage + "", "", "0");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    protected void initHeadData() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText("联系人");

    }

    @Override
    public void initView() {
        userPhone = getIntent().getExtras().getString("userPhone");
        mLlMainPage = (LinearLayout) findViewById(R.id.ll_main_page);
        mLlContactSearch = (LinearLayout) findViewById(R.id.ll_contact_search);
        mLlContactSearch.setOnClickListener(this);
        mLlSearchPage = (RelativeLayout) findViewById(R.id.ll_search_page);
        list = (RefreshListView) findViewById(R.id.lv_contact);
        mEtContactSearch = (EditText) findViewById(R.id.et_contact_search);
        mEtContactSearch.addTextChangedListener(this);
        mInTittle = (LinearLayout) findViewById(R.id.in_tittle);
        mTvContactCancle = (TextView) findViewById(R.id.tv_contact_cancle);
        mTvContactCancle.setOnClickListener(this);
        mLlinkBg = (LinearLayout) findViewById(R.id.ll_link_bg);


        list.setHeadAndFoot(true, true);
        // Must follow the lookup of list, because the empty view is attached to the list's parent.
        initEmptyView();
        adapter = new LinkManListAdapter(this, datas, R.layout.item_contact_there);


        list.setAdapter(adapter);
        list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onPullDownRefresh() {
                linkPage = 1;
                // Pull-down restarts the cursor with "0" but keeps the current keyword.
                present.getLoad(linkPage + "", SearchWord, "0");

            }

            @Override
            public void onLoadMoring() {
                linkPage++;
                // Sends the cursor from the last response along with the page, e.g. page 2 with
                // the lastEndNum returned for page 1.
                present.getLoad(linkPage + "", SearchWord, linkManBeanEndNum);
            }

            @Override
            public void onScrollListener(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });


    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.ll_contact_search:
                // Search mode hides the main page and the title bar, and shows the search page and
                // its background.
                mLlMainPage.setVisibility(View.GONE);
                mInTittle.setVisibility(View.GONE);
                mLlSearchPage.setVisibility(View.VISIBLE);
                mLlinkBg.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_contact_cancle:
                mLlMainPage.setVisibility(View.VISIBLE);
                mInTittle.setVisibility(View.VISIBLE);
                mLlSearchPage.setVisibility(View.GONE);
                mLlinkBg.setVisibility(View.GONE);
                // Clearing the text fires afterTextChanged, which reloads page 1 with an empty
                // keyword, so the unfiltered list returns.
                mEtContactSearch.setText("");

                break;
        }
    }

    @Override
    public void setData(LinkManBean linkManBean) {
        // The cursor for the next load-more is taken from the page-1 response.
        linkManBeanEndNum = linkManBean.getLastEndNum();
        List<LinkManListBean> list = linkManBean.getList();
        if (!StringUtil.isEmpty(list)) {
            adapter.setData(list);
        } else {
            adapter.setData(list);
        }
        // Runs after either branch, ending the pull-down state.
        this.list.onRefreshFinish();
    }

    private void initEmptyView() {
        final View view = View.inflate(this, R.layout.empty_linkman, null);
        ImageView mIvLinkPage = (ImageView) view.findViewById(R.id.iv_link_page);
        TextView mTvLinkPage = (TextView) view.findViewById(R.id.tv_link_page);
        // Icon and text are chosen once, when initView calls this, from the main page's visibility
        // at that moment; switching to search mode later does not change them.
        if (mLlMainPage.getVisibility() == View.VISIBLE)
        {
         mIvLinkPage.setImageResource(R.drawable.icon_nocontact);
        }else {
            mIvLinkPage.setImageResource(R.drawable.icon_search_smal);

        }
        if (mLlMainPage.getVisibility() == View.VISIBLE)
        {
            mTvLinkPage.setText("暂无联系人哦");
        }else {
            mTvLinkPage.setText("没有该联系人哦");
        }

        // setEmptyView only toggles visibility, so the empty view has to be added to the list's
        // parent to appear.
        final ViewGroup parentView = (ViewGroup) list.getParent();
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parentView.addView(view);
        list.setEmptyView(view);
    }

    @Override
    public void addData(LinkManBean linkManBean) {
        linkManBeanEndNum = linkManBean.getLastEndNum();
        List<LinkManListBean> list = linkManBean.getList();
        if (!StringUtil.isEmpty(list)) {
            adapter.addData(list);
            // A page shorter than ConstantValue.pagesize is treated as the last; an empty page
            // also shows the no-more-data footer.
            if (list.size() < ConstantValue.pagesize) {
                this.list.showNoMoreData();
            } else {
                this.list.hideNoMoreData();
            }
        } else {
            this.list.showNoMoreData();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Each edit reloads. The keyword is kept for paging, and linkPage is reset so the next
        // load-more asks for page 2.
        SearchWord = editable + "";
        linkPage = 1;
        // Literal "1" makes the results replace the list, and "0" restarts the cursor.
        present.getLoad("1", editable + "", "0");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed: in search mode it only leaves search and clears the text, otherwise it
        // finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mLlSearchPage.getVisibility() == View.VISIBLE) {
                mLlMainPage.setVisibility(View.VISIBLE);
                mInTittle.setVisibility(View.VISIBLE);
                mLlSearchPage.setVisibility(View.GONE);
                mLlinkBg.setVisibility(View.GONE);
                mEtContactSearch.setText("");
            } else {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
