/*
 * Binds workplace performance rows in one of two modes, picked by the showType from the last
 * page-one answer: 1 shows only a workplace name, while 2 shows a salesperson with position state
 * and entry time.
 */
package com.selvizo.mvp.Activity.PerformanceQuery.JobQueryResult;

import android.content.Context;
import android.view.View;

import com.selvizo.R;
import com.nx.commonlibrary.BaseAdapter.CommonAdapter;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

import java.util.List;

public class JobQueryResultAdapter extends CommonAdapter<QueryResultBean.DataBean.ListBean> {

    /**
     * Stays 0 until setData; only 1 and 2 change the name and the optional columns.
     */
    private int showType;

    public JobQueryResultAdapter(Context context, List datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);


    }

    @Override
    public void convert(int position, ViewHolder helper, QueryResultBean.DataBean.ListBean item) {
        // Both branches set visibility explicitly, since a recycled row may have been drawn in the
        // other mode.
        if(showType == 1){
            helper.setVisibility(R.id.tv_status_post, View.GONE);
            helper.setVisibility(R.id.tv_time_entry, View.GONE);
            helper.setText(R.id.tv_result_name, item.getWorkPlaceName());
        }else if(showType == 2){
            helper.setVisibility(R.id.tv_status_post, View.VISIBLE);
            helper.setVisibility(R.id.tv_time_entry, View.VISIBLE);
            helper.setText(R.id.tv_status_post, item.getPositionState());
            helper.setText(R.id.tv_time_entry, item.getEntryTime());
            helper.setText(R.id.tv_result_name, item.getSaleName());
        }
        // The two amounts are set whatever the showType.
        helper.setText(R.id.tv_job_money, item.getScale());
        helper.setText(R.id.tv_standard_money, item.getStandard());
    }

    /**
     * Replaces the rows with the caller's list and stores the mode that convert uses for them and
     * for rows appended later.
     */
    public void setData(List<QueryResultBean.DataBean.ListBean> datas, int showType) {
        this.datas = datas;
        notifyDataSetChanged();
        this.showType = showType;
    }

}
