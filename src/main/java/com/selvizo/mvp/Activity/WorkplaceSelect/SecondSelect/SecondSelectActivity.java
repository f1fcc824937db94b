/*
 * Lists the workplaces of one company, passed in by the first picker screen, and returns the
 * tapped one to it. getLayoutId reads the company's workplace list and the currently chosen
 * workplace id from the launching Intent. initData hands both to SecondSelectAdapter, and the
 * adapter's click callback produces the result. The chosen id and name travel back under the
 * extras workPlaceId and workPlaceName, and then the screen finishes.
 */
package com.selvizo.mvp.Activity.WorkplaceSelect.SecondSelect;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.WorkplaceSelect.WorkplaceSelectBean;
import com.selvizo.mvp.Common.EduActivity;
import com.nx.viewlibrary.customlistview.RefreshListView;

import java.util.List;

public class SecondSelectActivity extends EduActivity {

    private RefreshListView mLvWorkPlace;
    private SecondSelectAdapter mAdapter;
    private String mWorkPlaceId;
    private List<WorkplaceSelectBean.DataBean.CompanysBean> mBeanList;

    @Override
    public int getLayoutId() {
        // Besides choosing the layout, this caches the extras that initData later needs for the
        // adapter; the list arrives as a Serializable under beanList.
        mBeanList = (List<WorkplaceSelectBean.DataBean.CompanysBean>) getIntent().getSerializableExtra("beanList");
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
        mAdapter = new SecondSelectAdapter(this, mBeanList, R.layout.item_workplace_select, mWorkPlaceId);
        mLvWorkPlace.setAdapter(mAdapter);
        mLvWorkPlace.setHeadAndFoot(false, false);
        mAdapter.setItemSelectListener(new SecondSelectAdapter.ItemSelectListener() {
            @Override
            public void itemSelected(View view) {
                // The adapter stored the row's check icon and name view as tags on the row, and
                // the item on the name view, so everything is recovered from the clicked view
                // alone.
                ImageView imageView = (ImageView) view.getTag(R.id.iv_right);
                TextView textView = (TextView) view.getTag(R.id.tv_workplace_name);
                WorkplaceSelectBean.DataBean.CompanysBean.WorkPlacesBean item = (WorkplaceSelectBean.DataBean.CompanysBean.WorkPlacesBean) textView.getTag(R.id.tv_workplace_name);
                textView.setTextColor(getResources().getColor(R.color.main_color));
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.icon_selected_blue);
                mAdapter.notifyDataSetChanged();
                Intent intent = new Intent();
                intent.putExtra("workPlaceId", item.getId());
                intent.putExtra("workPlaceName", item.getName());
                // RESULT_OK with this Intent is what WorkplaceSelectActivity forwards as its own
                // result.
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClickEvent(View view) {

    }
}
