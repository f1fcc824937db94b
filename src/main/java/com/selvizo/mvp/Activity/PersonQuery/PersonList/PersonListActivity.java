/*
 * Lists persons for a workplace and person type taken from the launching intent, loading them page
 * by page. The data step requests page 1 with an empty person id. The first delivery creates the
 * adapter and attaches the load-more, empty-view and click handlers; every later page is appended.
 * Scrolling to the end requests the next page, and tapping a row opens the detail screen, passing
 * the same workplace and type along with that row's person id.
 */
package com.selvizo.mvp.Activity.PersonQuery.PersonList;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selvizo.R;
import com.selvizo.mvp.Activity.PersonQuery.PersonInfo.PersonInfoActivity;
import com.selvizo.mvp.Common.EduActivity;
import com.selvizo.mvp.Common.NXCommonAdapter;

import java.util.List;

/**
 * descrip:人员列表
 */
public class PersonListActivity extends EduActivity<PersonListPresenter> implements IPersonListView, NXCommonAdapter.OnLoadMoreListener, NXCommonAdapter.OnItemClickListener{
    private RecyclerView mRlPersonList;
    private PersonListAdapter adapter;
    private String workPlaceId;
    private String personType;
    @Override
    public int getLayoutId() {
        return R.layout.activity_person_list;
    }

    @Override
    public void initView() {
        mRlPersonList = (RecyclerView) findViewById(R.id.rl_person_list);
        mRlPersonList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL,false));
    }

    @Override
    protected void initHeadData() {
        setText(R.id.tv_title,"人员查询");
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        workPlaceId = intent.getStringExtra("workPlaceId");
        personType = intent.getStringExtra("personType");
        // An empty person id is sent because this call lists many persons rather than one.
        mPresenter.queryPersonInfo(personType,"",workPlaceId,true);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void setPersonList(List<PersonListBean.DataBean.ListBean> list) {
        // Creating the adapter lazily on the first delivery makes that first page its backing list
        // and attaches listeners and footer views only once; each later page goes through
        // addDatas.
        if (adapter==null){
            adapter = new PersonListAdapter(this,list);
            adapter.setLoadMoreView(R.layout.default_loading,R.layout.default_no_more);
            adapter.setEmptyView(getEmptyView(mRlPersonList,R.drawable.icon_noperson,"暂无查询结果"));
            adapter.setOnLoadMoreListener(this);
            adapter.setOnItemClickListener(this);
            mRlPersonList.setAdapter(adapter);
        }else {
            adapter.addDatas(list);
        }
    }



    @Override
    public void onLoadMoreRequested() {
        // Passing false makes the presenter increment its page counter, so this fetches the next
        // page.
        mPresenter.queryPersonInfo(personType,"",workPlaceId,false);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The position indexes the adapter's accumulated list, which spans all pages loaded so
        // far.
        List<PersonListBean.DataBean.ListBean> datas = adapter.getDatas();
        PersonListBean.DataBean.ListBean listBean = datas.get(position);
        Intent intent = new Intent(this, PersonInfoActivity.class);
        // personId, personType and workPlaceId are put in the intent.
        intent.putExtra("personId",listBean.getPersonId());
        // These keys must match the ones read in the detail activity's data step.
        intent.putExtra("personType",personType);
        intent.putExtra("workPlaceId",workPlaceId);
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unconsumed.
        return false;
    }
}
