/*
 * Shows a titled list of salary items that the launching Intent supplies. initHeadData reads the
 * title string and the serializable item list from the Intent, and puts the title in the header.
 * initData depends on those two fields. It either closes the screen or binds the list to the
 * ListView through SalaryQueryInfoAdapter.
 */
package com.selvizo.mvp.Activity.Salary.info;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Salary.SalaryQueryBean;
import com.selvizo.mvp.Common.EduActivity;

import java.util.List;

/**
 * 薪酬查询-信息展示界面
 */
public class SalaryQueryInfoActivity extends EduActivity {

    private String title;
    private List<SalaryQueryBean.DataBean.ListBean.MemberListBean> datas;

    private ListView mLvQuerySalaryInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_salary_query_info;
    }

    @Override
    public void initView() {
        mLvQuerySalaryInfo = (ListView) findViewById(R.id.lv_query_salary_info);
    }

    @Override
    protected void initHeadData() {
        //获取传递的数据
        Intent intent = getIntent();
        title = intent.getStringExtra("salary_title");
        // The generic cast is unchecked. A missing extra yields null, which initData treats the
        // same as an empty list.
        datas = (List<SalaryQueryBean.DataBean.ListBean.MemberListBean>) intent.getSerializableExtra("salary_data");

        setText(R.id.tv_title, title);

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

        // A null list, an empty list or an empty title all end the screen with a toast, so no
        // blank list is ever shown.
        if (datas == null || datas.size() == 0 || TextUtils.isEmpty(title)) {

            showToastMessage("信息不存在");
            finish();

        } else {

            SalaryQueryInfoAdapter salaryQueryInfoAdapter = new SalaryQueryInfoAdapter(this, datas, R.layout.item_query_salary_list);
            mLvQuerySalaryInfo.setAdapter(salaryQueryInfoAdapter);

        }

    }

    @Override
    public void onClickEvent(View view) {

    }
}
