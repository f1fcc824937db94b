/*
 * Binds each result row according to the showType given with the list: the title column shows the
 * sale name, work place name or product name, and scale, standard and product type fill the other
 * columns. showType is one value for the whole adapter, set together with the rows in setData.
 */
package com.selvizo.mvp.Activity.PerformanceQuery.MillionQueryResult;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.PerformanceQuery.JobQueryResult.QueryResultBean;
import com.nx.commonlibrary.BaseAdapter.CommonAdapter;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

import java.util.List;

public class MillionQueryResultAdapter extends CommonAdapter<QueryResultBean.DataBean.ListBean> {

    private int showType;

    public MillionQueryResultAdapter(Context context, List datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
    }

    @Override
    public void convert(int position, ViewHolder helper, QueryResultBean.DataBean.ListBean item) {
        // Type 1 is the only branch that fills tv_time_entry, with the work place name; types 2 to
        // 4 hide it. Any other value sets no text at all.
        if (showType == 1) {
            helper.setText(R.id.tv_result_name, item.getSaleName());
            helper.setText(R.id.tv_time_entry, item.getWorkPlaceName());
            helper.setText(R.id.tv_job_money, item.getScale());
            helper.setText(R.id.tv_standard_money, item.getStandard());
            helper.setText(R.id.tv_status_post, item.getProductType());
        } else if (showType == 2) {
            helper.setText(R.id.tv_result_name, item.getSaleName());
            helper.setVisibility(R.id.tv_time_entry, View.GONE);
            helper.setText(R.id.tv_job_money, item.getScale());
            helper.setText(R.id.tv_standard_money, item.getStandard());
            helper.setText(R.id.tv_status_post, item.getProductType());
        } else if (showType == 3) {
            helper.setText(R.id.tv_result_name, item.getWorkPlaceName());
            helper.setVisibility(R.id.tv_time_entry, View.GONE);
            helper.setText(R.id.tv_job_money, item.getScale());
            helper.setText(R.id.tv_standard_money, item.getStandard());
            helper.setText(R.id.tv_status_post, item.getProductType());
        } else if (showType == 4) {
            helper.setText(R.id.tv_result_name, item.getProductName());
            helper.setVisibility(R.id.tv_time_entry, View.GONE);
            helper.setText(R.id.tv_job_money, item.getScale());
            helper.setText(R.id.tv_standard_money, item.getStandard());
            helper.setText(R.id.tv_status_post, item.getProductType());
        }
        // Applied on every call, whatever the showType.
        TextView mTVStatusPost = (TextView) helper.getView(R.id.tv_status_post);
        mTVStatusPost.setTextColor(context.getResources().getColor(R.color.main_color));

    }


    /**
     * Replaces the row list and the display type together; rows appended later via addData keep
     * the last showType.
     */
    public void setData(List<QueryResultBean.DataBean.ListBean> datas, int showType) {
        this.datas = datas;
        notifyDataSetChanged();
        this.showType = showType;
    }
}
