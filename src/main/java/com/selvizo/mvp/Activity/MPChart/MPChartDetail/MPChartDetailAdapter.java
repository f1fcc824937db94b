package com.selvizo.mvp.Activity.MPChart.MPChartDetail;

import android.content.Context;

import com.selvizo.R;
import com.nx.commonlibrary.BaseAdapter.CommonAdapter;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

import java.util.List;

/**
 * Binds each detail row to the four text fields of item_mp_chart_detail. The activity replaces the
 * whole list through setData once the response arrives.
 */
public class MPChartDetailAdapter extends CommonAdapter<MPChartDetailBean.DataBean.ListBean> {


    public MPChartDetailAdapter(Context context, List datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
    }

    @Override
    public void convert(int position, ViewHolder helper, MPChartDetailBean.DataBean.ListBean item) {
        // Range, workplace name and the two totals are shown as given, with no formatting.
        helper.setText(R.id.tv_result_name_team, item.getRange());
        helper.setText(R.id.tv_status_post_team, item.getWkpName());
        helper.setText(R.id.tv_job_money_team, item.getGmyjTotal());
        helper.setText(R.id.tv_standard_money_team, item.getBzyjTotal());

    }

    @Override
    public void setData(List<MPChartDetailBean.DataBean.ListBean> datas) {
        // The list reference is swapped rather than copied or appended, and notifyDataSetChanged
        // makes the list view re-run convert for the visible rows.
        this.datas = datas;
        notifyDataSetChanged();
    }
}
