/*
 * Shows a list of performance detail rows for one user, workplace and date range that arrive as
 * Intent extras. The Intent values are copied into fields, and the title is built from the date
 * type. A request then goes to MPChartDetailPresenter, which calls onMPChartDetailDataSuccess back
 * so the adapter can be refilled. An empty-state view stands in for the list while it has no rows.
 */
package com.selvizo.mvp.Activity.MPChart.MPChartDetail;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.selvizo.R;
import com.selvizo.mvp.Common.EduActivity;
import com.nx.viewlibrary.customlistview.RefreshListView;

import java.util.List;

public class MPChartDetailActivity extends EduActivity<MPChartDetailPresenter> implements IMPChartDetailView{

    /**
     * Request filters copied from the Intent in initHeadData; each may be null if the caller left
     * that extra out, and they are passed on unchanged.
     */
    private String uId;
    private String workPlaceId;
    private String dateStart;
    private String dateType;
    private String dateEnd;
    private RefreshListView mLvQueryResult;
    private MPChartDetailAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mp_chart_detail;
    }

    @Override
    public void initView() {
        mLvQueryResult = findViewById(R.id.lv_query_result);
        initEmptyView();
    }

    @Override
    protected void initHeadData() {
        Intent intent = getIntent();
        uId = intent.getStringExtra("uId");
        workPlaceId = intent.getStringExtra("workPlaceId");
        dateType = intent.getStringExtra("dateType");
        dateStart = intent.getStringExtra("dateStart");
        dateEnd = intent.getStringExtra("dateEnd");
        StringBuffer sb = new StringBuffer();

        // The title prefix follows dateType: "0" year, "1" quarter, "2" month, "3" day; for
        // example "2" gives "月明细", and any other value leaves just "明细".
        if ("0".equals(dateType)) {
            sb.append("年");
        } else if ("1".equals(dateType)) {
            sb.append("季度");
        } else if ("2".equals(dateType)) {
            sb.append("月");
        } else if ("3".equals(dateType)) {
            sb.append("日");
        }

        sb.append("明细");
        setText(R.id.tv_title, sb.toString());
    }

    @Override
    protected void initData() {
        // The adapter starts with no list, so the empty view shows until the first successful
        // response. This needs mLvQueryResult from initView and the fields read in initHeadData.
        mAdapter = new MPChartDetailAdapter(this, null, R.layout.item_mp_chart_detail);
        mLvQueryResult.setAdapter(mAdapter);
        // Pull-to-refresh header and load-more footer are both turned off, so this single request
        // is the only load.
        mLvQueryResult.setHeadAndFoot(false, false);
        mLvQueryResult.addFooterView(View.inflate(this, R.layout.foot_chart_detail, null));

        mPresenter.getChartDetailData(uId, workPlaceId, dateType, dateStart, dateEnd);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClickEvent(View view) {

    }

    private void initEmptyView() {
        View emptyView = getLayoutInflater().inflate(R.layout.empty_performance, null);
        ViewGroup parentView = (ViewGroup) mLvQueryResult.getParent();
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        // The empty view is inserted at index 1 of the list's parent and fills it, so setEmptyView
        // can swap the two.
        parentView.addView(emptyView,1);
        mLvQueryResult.setEmptyView(emptyView);
    }


    @Override
    public void onMPChartDetailDataSuccess(MPChartDetailBean.DataBean data) {
        // A null payload or a null list leaves any rows already shown in place instead of clearing
        // them.
        if (data != null) {
            List<MPChartDetailBean.DataBean.ListBean> datas = data.getList();
            if (datas != null) {
                mAdapter.setData(datas);
            }

        }
    }
}
