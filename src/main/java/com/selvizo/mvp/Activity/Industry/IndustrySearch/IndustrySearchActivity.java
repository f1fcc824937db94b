/*
 * Provides a searchable, paged list: text typed into the search box is filtered, and each change
 * restarts a query at page 1 through the GuanpeiClubPresenter. Pull-down refresh and load-more
 * reread the box and call getLoadData with the current page. Results return through setData, which
 * replaces the adapter's list, or addData, which appends and decides whether to show the
 * no-more-data footer. The keyWord and page fields are shared by all of these paths. An empty view
 * sits beside the list and is swapped from a blank variant to the results-empty variant on the
 * first setData.
 */
package com.selvizo.mvp.Activity.Industry.IndustrySearch;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.selvizo.R;
import com.selvizo.mvp.Activity.GuanpeiClub.GuanpeiClubBean;
import com.selvizo.mvp.Activity.GuanpeiClub.GuanpeiClubPresenter;
import com.selvizo.mvp.Activity.GuanpeiClub.GuanpeiClubView;
import com.selvizo.mvp.Activity.Industry.IndustryFragmentAdapter;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.EduActivity;
import com.nx.commonlibrary.Utils.StringUtil;
import com.nx.viewlibrary.customlistview.OnRefreshListener;
import com.nx.viewlibrary.customlistview.RefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class IndustrySearchActivity extends EduActivity<GuanpeiClubPresenter> implements GuanpeiClubView {

    private RefreshListView mLvGuanpeiclub;
    private List<GuanpeiClubBean.DataBean.ListBean> datas = new ArrayList<>();
    private IndustryFragmentAdapter adapter;
    /**
     * Last page requested, sent as a string ("" + page); refresh and every text change reset it to
     * 1, and load-more increments it.
     */
    private int page = 1;
    /**
     * These three are fixed query parameters passed unchanged on every getLoadData call.
     */
    private String moduleType = "1";
    private String keyWord = "";
    private String isTag = "0";
    private LinearLayout mLlSearchBack;
    private LinearLayout mLlSearchText;
    private EditText mEtSearch;
    /**
     * True until the first setData, which uses it to swap the empty view exactly once.
     */
    Boolean falg=true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_industry_search;
    }

    @Override
    public void initView() {
        mLvGuanpeiclub = (RefreshListView) findViewById(R.id.rlv_industry_search);
        mLvGuanpeiclub.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onPullDownRefresh() {
                keyWord = mEtSearch.getText().toString();
                page = 1;
                mPresenter.getLoadData("" + page, isTag, moduleType, keyWord);
            }

            @Override
            public void onLoadMoring() {
                keyWord = mEtSearch.getText().toString();
                // Advances before the request so the presenter receives the next page number, e.g.
                // page 1 becomes 2.
                page++;
                mPresenter.getLoadData("" + page, isTag, moduleType, keyWord);
            }

            @Override
            public void onScrollListener(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        mLvGuanpeiclub.setHeadAndFoot(true, true);
        adapter = new IndustryFragmentAdapter(this, datas, R.layout.item_list);
        mLvGuanpeiclub.setAdapter(adapter);
    }

    /**
     * Inserts the inflated layout at index 2 of the list's parent and registers it as the list's
     * empty view; the else branch assumes at least three children, so that removeViewAt(2) drops
     * the previous empty view.
     */
    private void initSearchEmpty(int layout){
        View emptyView=getLayoutInflater().inflate(layout,null);
        ViewGroup parentView=(ViewGroup) mLvGuanpeiclub.getParent();
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

        // 空视图放在 index=2 的位置，已存在时先移除旧的
        if(parentView.getChildCount()==3){
            parentView.addView(emptyView,2);
        }else {
            parentView.removeViewAt(2);
            parentView.addView(emptyView,2);
        }

        mLvGuanpeiclub.setEmptyView(emptyView);//设置空视图
    }



    @Override
    protected void initHeadData() {
        mLlSearchBack = (LinearLayout) findViewById(R.id.ll_search_back);
        mLlSearchText = (LinearLayout) findViewById(R.id.ll_search_text);
        mEtSearch = (EditText) findViewById(R.id.et_search);
    }

    @Override
    protected void initData() {
        // Needs initHeadData and initView to have run first, because it reads mEtSearch and the
        // list's parent; the blank empty layout shows until the first results arrive.
        initSearchEmpty(R.layout.activity_industry_search_empty_white);
        keyWord = mEtSearch.getText().toString();
        mPresenter.getLoadData("" + page, isTag, moduleType, keyWord);
    }

    @Override
    protected void initListener() {
        mLlSearchBack.setOnClickListener(this);
        mLlSearchText.setOnClickListener(this);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // setText below re-enters this watcher, but filtering is idempotent, so the second
                // pass finds nothing to change and stops; the cursor is then moved to the end. The
                // rewrite also fires afterTextChanged, which sends a request.
                String editable = mEtSearch.getText().toString();
                String str = stringFilter(editable.toString());
                if (!editable.equals(str)) {
                    mEtSearch.setText(str);
                    //设置新的光标所在位置
                    mEtSearch.setSelection(str.length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every change fires a request for the box's text from page 1, including when the
                // box is cleared to empty.
                page = 1;
                if (!StringUtil.isEmpty(mEtSearch.getText().toString())) {
                    keyWord = mEtSearch.getText().toString();
                    mPresenter.getLoadData("" + page, isTag, moduleType, keyWord);
                } else {
                    keyWord = mEtSearch.getText().toString();
                    mPresenter.getLoadData("" + page, isTag, moduleType, keyWord);
                }
            }
        });
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.ll_search_text:
                finish();
                break;
        }
    }

    /**
     * Deletes every character outside ASCII letters, digits, the CJK range U+4E00 to U+9FA5 and
     * Unicode punctuation (\p{P}), e.g. "a b$1" becomes "ab1". The pattern is recompiled on each
     * call.
     */
    public static String stringFilter(String str) throws PatternSyntaxException {
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5\\p{P}]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }


    @Override
    public void setData(List<GuanpeiClubBean.DataBean.ListBean> guanpeiClubBean) {
        // Replaces the blank empty view installed in initData with the results-empty layout the
        // first time results arrive.
        if(falg){
            initSearchEmpty(R.layout.activity_industry_search_empty);
            falg=false;
        }
        Log.w("devlog", "setData: " + guanpeiClubBean.size());
        // Replaces the list and ends the refresh animation; the no-more-data footer is reset for
        // the fresh list.
        adapter.setData(guanpeiClubBean);
        mLvGuanpeiclub.hideNoMoreData();
        mLvGuanpeiclub.onRefreshFinish();
    }

    @Override
    public void addData(List<GuanpeiClubBean.DataBean.ListBean> guanpeiClubBean) {
        if (!StringUtil.isEmpty(guanpeiClubBean)) {
            adapter.addData(guanpeiClubBean);
            // A batch shorter than ConstantValue.pagesize is treated as the last page, e.g. 7
            // items against a page size of 10 shows the footer; if StringUtil.isEmpty reports the
            // batch empty, the footer is shown as well.
            if (guanpeiClubBean.size() < ConstantValue.pagesize) {
                mLvGuanpeiclub.showNoMoreData();
            } else {
                mLvGuanpeiclub.hideNoMoreData();
            }
        } else {
            mLvGuanpeiclub.showNoMoreData();
        }
    }
}
