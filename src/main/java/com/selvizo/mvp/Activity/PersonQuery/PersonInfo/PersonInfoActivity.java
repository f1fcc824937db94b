/*
 * Shows one person's details as a multi-type list of headings, key-value rows and a divider. The
 * view setup creates an empty backing list and adapter. The data step reads the person id,
 * workplace id and person type from the launching intent and asks the presenter for page 1. The
 * presenter later calls setPersonInfo with the built rows, which relies on the adapter already
 * existing when that callback arrives.
 */
package com.selvizo.mvp.Activity.PersonQuery.PersonInfo;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selvizo.R;
import com.selvizo.mvp.Bean.KeyValueBean;
import com.selvizo.mvp.Common.EduActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * descrip:人员详情
 */
public class PersonInfoActivity extends EduActivity<PersonInfoPresenter> implements IPersonInfoView{

    private RecyclerView mRlPersonList;
    private List<KeyValueBean> mDatas;
    private PersonInfoAdapter adapter;
    private String personId;
    private String workPlaceId;
    private String personType;
    @Override
    public int getLayoutId() {
        return R.layout.activity_person_info;
    }

    @Override
    public void initView() {
        mRlPersonList = (RecyclerView) findViewById(R.id.rl_person_info);
        mRlPersonList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL,false));
        mDatas = new ArrayList<>();
        adapter = new PersonInfoAdapter(this,mDatas);
        // Shown while the list holds no rows, which is also the state kept when setPersonInfo
        // skips a response.
        adapter.setEmptyView(getEmptyView(mRlPersonList,R.drawable.icon_noperson,"暂无查询结果"));
        mRlPersonList.setAdapter(adapter);
    }

    @Override
    protected void initHeadData() {
        setText(R.id.tv_title,"人员详情");
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        personId = intent.getStringExtra("personId");
        workPlaceId = intent.getStringExtra("workPlaceId");
        personType = intent.getStringExtra("personType");
        // Passing true resets the presenter's page counter to 1.
        mPresenter.queryPersonInfo(personType,personId,workPlaceId,true);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClickEvent(View view) {

    }



    @Override
    public void setPersonInfo(List<KeyValueBean> datas,int size) {
        // The presenter passes 3, the number of fixed heading and divider rows. Rows are appended
        // only if at least one field row exists: for example, 3 rows mean no fields, so nothing is
        // added and the empty view stays visible.
        if (datas.size()>size){
            adapter.addDatas(datas);
        }
    }
}
