/*
 * Shows companies fetched by WorkplaceSelectPresent as the first step of the workplace picker, and
 * opens SecondSelectActivity with a company's workplace list when a company that has workplaces is
 * tapped. The currently chosen workplace id, read from the launching Intent, is passed on so the
 * second screen can mark it. Whatever the second screen returns is handed back unchanged as this
 * screen's result, so callers receive workPlaceId and workPlaceName from here.
 */
package com.selvizo.mvp.Activity.WorkplaceSelect;

import android.content.Intent;
import android.view.View;

import com.selvizo.R;
import com.selvizo.mvp.Activity.WorkplaceSelect.SecondSelect.SecondSelectActivity;
import com.selvizo.mvp.Common.EduActivity;
import com.nx.viewlibrary.customlistview.RefreshListView;

import java.io.Serializable;
import java.util.List;

public class WorkplaceSelectActivity extends EduActivity<WorkplaceSelectPresent> implements WorkplaceSelectView {

    /**
     * Request code that ties the second screen's result back to onActivityResult.
     */
    public static int reqCode = 100;

    private RefreshListView mLvWorkPlace;
    private WorkplaceSelectAdapter mAdapter;
    private String mWorkPlaceId;

    @Override
    public int getLayoutId() {
        mWorkPlaceId = getIntent().getStringExtra("workPlaceId");
        return R.layout.activity_workplace_select;
    }

    @Override
    public void initView() {
        mLvWorkPlace = (RefreshListView) findViewById(R.id.lv_work_place);
    }

    @Override
    protected void initHeadData() {
        setText(R.id.tv_title, "请选择片区");
    }

    @Override
    protected void initData() {
        // Created with no data; rows appear only once setListData supplies companies.
        mAdapter = new WorkplaceSelectAdapter(this, null, R.layout.item_workplace_select);
        mLvWorkPlace.setAdapter(mAdapter);
        mLvWorkPlace.setHeadAndFoot(false, false);
        mAdapter.setItemJumpListener(new WorkplaceSelectAdapter.ItemJumpListener() {
            @Override
            public void itemJump(View v) {
                // WorkplaceSelectAdapter stores each clickable row's workplace list as its
                // iv_right tag.
                List<WorkplaceSelectBean.DataBean.CompanysBean.WorkPlacesBean> beanList = (List<WorkplaceSelectBean.DataBean.CompanysBean.WorkPlacesBean>) v.getTag(R.id.iv_right);
                Intent intent = new Intent(WorkplaceSelectActivity.this, SecondSelectActivity.class);
                intent.putExtra("beanList", (Serializable) beanList);
                intent.putExtra("workPlaceId", mWorkPlaceId);
                startActivityForResult(intent, reqCode);
            }
        });
        mPresenter.getListData();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void setListData(WorkplaceSelectBean workPlaceSelectBean) {
        WorkplaceSelectBean.DataBean data = workPlaceSelectBean.getData();
        if (data != null) {
            List<WorkplaceSelectBean.DataBean.CompanysBean> beanList = data.getCompanys();
            // A null data block or an empty company list leaves the adapter as it was.
            if (beanList != null && beanList.size() > 0) {
                mAdapter.setData(beanList);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-null Intent is forwarded; backing out of the second screen normally gives
        // null, which leaves this screen open.
        if (requestCode == reqCode && data != null) {

            setResult(RESULT_OK, data);
            finish();
        }
    }
}
