/*
 * Shows a paged news list for one tag, like IndustryFragment but without the carousel or extra
 * header. It reloads page 1 every time it resumes. The presenter is called with the page, tag,
 * module type and keyword, and its results come back through setData and addData. Both methods
 * update an IndustryFragmentAdapter and the refresh list's state.
 */
package com.selvizo.mvp.Activity.Industry;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.GuanpeiClub.GuanpeiClubBean;
import com.selvizo.mvp.Activity.GuanpeiClub.GuanpeiClubPresenter;
import com.selvizo.mvp.Activity.GuanpeiClub.GuanpeiClubView;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.EduFragment;
import com.nx.commonlibrary.Utils.StringUtil;
import com.nx.viewlibrary.customlistview.OnRefreshListener;
import com.nx.viewlibrary.customlistview.RefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Silences the lint check against fragments with non-default constructors.
 */
@SuppressLint("ValidFragment")
public class IndustryNotAllFragment extends EduFragment<GuanpeiClubPresenter> implements GuanpeiClubView {

    private List<GuanpeiClubBean.DataBean.ListBean> datas = new ArrayList<>();
    private IndustryFragmentAdapter adapter;
    private RefreshListView listView;
    private Activity activity;

    private String isTag;
    private Context context;
    /**
     * One-based page counter. It is set to 1 by initData, onResume and pull-down, and incremented
     * by load-more.
     */
    private int page = 1;
    private String moduleType = "1";
    private String keyWord ="";
    /**
     * Used when the system rebuilds the fragment; isTag then comes from the arguments in onAttach.
     */
    public IndustryNotAllFragment() {
    }

    /**
     * isTag is also kept in the argument bundle, and the context is taken again at attach, so a
     * fragment that the system recreates keeps both.
     */
    @SuppressLint("ValidFragment")
    public IndustryNotAllFragment(Context context, String isTag) {
        this.isTag = isTag;
        this.context = context;
        Bundle arguments = new Bundle();
        arguments.putString("isTag", isTag);
        setArguments(arguments);
    }

    @Override
    public void onAttach(Activity activity) {
        this.activity = activity;
        this.context = activity;
        // Needs the argument bundle set by the two-argument constructor.
        this.isTag = getArguments().getString("isTag");
        super.onAttach(activity);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void init(View mContentView) {
        initView( mContentView);
    }

    @Override
    protected void initHeadData(View rootView) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public Integer getContentLayout() {
        // Uses the same layout as IndustryFragment, so the list is found under the same id.
        return R.layout.fragment_industry;
    }

    private void initView(View rootView) {
        initListView(rootView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume resets paging and requests page 1, so any pages loaded through load-more are
        // asked for again from the beginning.
        initData();
    }

    @Override
    public void initData() {
        page=1;
        mPresenter.getLoadData(page+"",isTag, moduleType,keyWord);
    }

    private void initListView(View rootView) {
        listView = rootView.findViewById(R.id.list);// 列表控件
        listView.setHeadAndFoot(true, true);
        listView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onPullDownRefresh() {
                page = 1;
                // Resets paging to the first page before requesting it.
                mPresenter.getLoadData(page+"",isTag, moduleType,keyWord);

            }

            @Override
            public void onLoadMoring() {
                page++;
                // The page number is raised before the request, e.g. from 1 to 2.
                mPresenter.getLoadData(page+"",isTag, moduleType,keyWord);
            }

            @Override
            public void onScrollListener(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }

        });
        listView.setHeadAndFoot(true, true);
        //Adapter初始化
        adapter = new IndustryFragmentAdapter(context, datas, R.layout.item_list);
        listView.setAdapter(adapter);
    }

    /**
     * The list is given to the adapter in either branch, and then the refresh is finished.
     */
    @Override
    public void setData(List<GuanpeiClubBean.DataBean.ListBean> guanpeiClubBean) {
        if (!StringUtil.isEmpty(guanpeiClubBean)) {
            adapter.setData(guanpeiClubBean);
        }else{
            adapter.setData(guanpeiClubBean);
        }
        listView.onRefreshFinish();
    }

    /**
     * Appends a non-empty batch and shows "no more" when the batch is smaller than
     * ConstantValue.pagesize. For example, with a page size of 10, a batch of 9 shows it and a
     * batch of 10 hides it. A batch that StringUtil.isEmpty reports as empty only shows "no more".
     */
    @Override
    public void addData(List<GuanpeiClubBean.DataBean.ListBean> guanpeiClubBean) {
        if (!StringUtil.isEmpty(guanpeiClubBean)) {
            adapter.addData(guanpeiClubBean);
            if(guanpeiClubBean.size()<ConstantValue.pagesize){
                listView.showNoMoreData();
            }else{
                listView.hideNoMoreData();
            }
        } else {
            listView.showNoMoreData();
        }

    }
}
