/*
 * Binds person result rows: the name column depends on showType, while scale, standard and product
 * type are always filled, tv_time_entry is always hidden and the status text is colored
 * yellow_8200.
 */
package com.selvizo.mvp.Activity.PerformanceQuery.PersonQueryResult;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.PerformanceQuery.JobQueryResult.QueryResultBean;
import com.nx.commonlibrary.BaseAdapter.CommonAdapter;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

import java.util.List;

public class PersonQueryResultAdapter extends CommonAdapter<QueryResultBean.DataBean.ListBean> {

    private int showType;

    public PersonQueryResultAdapter(Context context, List datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
    }

    @Override
    public void convert(int position, ViewHolder helper, QueryResultBean.DataBean.ListBean item) {
        // Type 3 shows the work place name, type 4 the product name; any other value leaves the
        // name column unset.
        if (showType == 3) {
            helper.setText(R.id.tv_result_name, item.getWorkPlaceName());
        } else if (showType == 4) {
            helper.setText(R.id.tv_result_name, item.getProductName());
        }
        helper.setText(R.id.tv_job_money, item.getScale());
        helper.setText(R.id.tv_standard_money, item.getStandard());
        helper.setText(R.id.tv_status_post, item.getProductType());

        helper.setVisibility(R.id.tv_time_entry,View.GONE);
        TextView mTVStatusPost = (TextView) helper.getView(R.id.tv_status_post);
        mTVStatusPost.setTextColor(context.getResources().getColor(R.color.yellow_8200));

    }

    /**
     * Replaces the rows and showType together; showType stays until the next call.
     */
    public void setData(List<QueryResultBean.DataBean.ListBean> datas, int showType) {
        this.datas = datas;
        notifyDataSetChanged();
        this.showType = showType;
    }
}
