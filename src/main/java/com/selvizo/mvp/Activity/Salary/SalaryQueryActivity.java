/*
 * Lists salary groups fetched with a verification code passed in the intent's code extra. Without
 * a code the screen finishes at once with a toast. Otherwise initData asks SalaryQueryPresenter
 * for the data, and pull-to-refresh repeats that request. The presenter answers through
 * setListData, which installs a fresh adapter, or through showEmptyListData, which adds a
 * placeholder once. Both stop the refresh indicator.
 */
package com.selvizo.mvp.Activity.Salary;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Common.EduActivity;
import com.nx.commonlibrary.Utils.MyToast;
import com.nx.viewlibrary.customlistview.OnRefreshListener;
import com.nx.viewlibrary.customlistview.RefreshListView;

import java.util.List;

/**
 * @Description: 薪资查询
 */
public class SalaryQueryActivity extends EduActivity<SalaryQueryPresenter> implements SalaryQueryView {

    private RefreshListView mLvQuerySalary;
    private String code;
    private View mEmptyView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_salary_query;
    }

    @Override
    public void initView() {
        mLvQuerySalary = (RefreshListView) findViewById(R.id.lv_query_salary);
        // Pull-down header enabled and load-more footer disabled, matching the empty onLoadMoring
        // handler.
        mLvQuerySalary.setHeadAndFoot(true, false);
        // The presenter gets this activity as both its context and its view.
        mPresenter = new SalaryQueryPresenter(this, this);
    }

    @Override
    protected void initHeadData() {
        ((TextView) findViewById(R.id.tv_title)).setText("薪资查询");
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        code = intent.getStringExtra("code");
        if (TextUtils.isEmpty(code)) {
            finish();
            MyToast.toastMessage(this, "验证返回码不能为空");
        } else {
            // 获取列表数据
            mPresenter.getData(code);
        }
    }

    @Override
    protected void initListener() {
        mLvQuerySalary.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onScrollListener(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }

            @Override
            public void onPullDownRefresh() {//下拉刷新
                if (TextUtils.isEmpty(code)) {
                    MyToast.toastMessage(SalaryQueryActivity.this, "验证返回码不能为空");
                } else {
                    //刷新数据
                    mPresenter.getData(code);
                }
            }

            @Override
            public void onLoadMoring() {//上拉加载更多

            }
        });

    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void showEmptyListData() {
        // The placeholder is added only for the first empty result; later calls just stop the
        // refresh indicator.
        if (mEmptyView != null) {
            mLvQuerySalary.onRefreshFinish();
            return;
        }
        View view = getLayoutInflater().inflate(R.layout.list_empty_data, null);
        ViewGroup parent = (ViewGroup) mLvQuerySalary.getParent();
        TextView tv = (TextView) view.findViewById(R.id.tv_content);
        tv.setText("该薪资不存在");
        //给布局增加布局参数，填充整个窗口
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        // Inserts the placeholder at position 1 among the parent's children, sized by the -1
        // MATCH_PARENT values above to fill the parent.
        parent.addView(view, 1);
        mLvQuerySalary.setEmptyView(view);
        mEmptyView = view;
        mLvQuerySalary.onRefreshFinish();
    }

    @Override
    public void setListData(List<SalaryQueryBean.DataBean.ListBean> listBeenList) {
        // A new adapter is installed on each load, so refreshed data fully replaces the previous
        // list.
        SalaryQueryAdapter salaryQueryAdapter = new SalaryQueryAdapter(this, listBeenList, R.layout.item_query_salary_list);
        mLvQuerySalary.setAdapter(salaryQueryAdapter);
        mLvQuerySalary.onRefreshFinish();//停止刷新
    }
}
