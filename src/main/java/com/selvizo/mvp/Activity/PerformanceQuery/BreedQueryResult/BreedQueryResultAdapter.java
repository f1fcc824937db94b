/*
 * Binds each team member row of the breed result, and makes a tap open that member's own
 * performance query for the same day.
 */
package com.selvizo.mvp.Activity.PerformanceQuery.BreedQueryResult;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selvizo.R;
import com.selvizo.mvp.Activity.PerformanceQuery.TeamQueryResult.TeamQueryResultActivity;
import com.nx.commonlibrary.BaseAdapter.CommonAdapter;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

import java.util.List;

public class BreedQueryResultAdapter extends CommonAdapter<BreedResultTeamBean.DataBean.ListBean> {


    private Context mContext;
    /**
     * Query day from the activity; it is sent as both the start and end date of the detail query.
     */
    private String date;
    public BreedQueryResultAdapter(Context context, List datas, int itemLayoutId, String date) {
        super(context, datas, itemLayoutId);
        this.mContext = context;
        this.date = date;
    }

    @Override
    public void convert(int position, ViewHolder helper,BreedResultTeamBean.DataBean.ListBean item) {
        // Every field is set on each bind, because list rows are recycled views.
        helper.setText(R.id.tv_result_name_team, item.getUsername());
        helper.setText(R.id.tv_level_team,item.getLevel());
        helper.setText(R.id.tv_status_post_team, item.getUserState());
        helper.setText(R.id.tv_wkpname_team, item.getWkpName());
        helper.setText(R.id.tv_num_team, item.getNumber()+"单");
        helper.setText(R.id.tv_job_money_team, item.getGmyj());
        helper.setText(R.id.tv_standard_money_team, item.getBzyj());
        //点击跳转业绩详情
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentResult = new Intent(mContext, TeamQueryResultActivity.class);
                intentResult.putExtra("userId", item.getUId());
                intentResult.putExtra("workPlaceId", "");
                intentResult.putExtra("workPlaceName", "");
                intentResult.putExtra("startDate", date);
                intentResult.putExtra("endDate", date);
                intentResult.putExtra("userIdName", item.getUsername());
                intentResult.putExtra("isTeam", "1");
                mContext.startActivity(intentResult);
            }
        });


    }

    @Override
    public void setData(List<BreedResultTeamBean.DataBean.ListBean> datas) {
        // Keeps the caller's list object itself rather than a copy, then redraws the visible rows.
        this.datas = datas;
        notifyDataSetChanged();
    }

}
