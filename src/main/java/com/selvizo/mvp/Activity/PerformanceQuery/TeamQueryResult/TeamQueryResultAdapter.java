/*
 * Binds each row of a team performance result list and sends taps to a drill-down page. The
 * constructor keeps one date that every row's tap passes on. convert fills the row and picks an
 * individual layout or a team layout from the item's isTeam code. setData swaps in a whole new
 * list and refreshes.
 */
package com.selvizo.mvp.Activity.PerformanceQuery.TeamQueryResult;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selvizo.R;
import com.selvizo.mvp.Activity.MPChart.MPChartActivity;
import com.nx.commonlibrary.BaseAdapter.CommonAdapter;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

import java.util.List;

public class TeamQueryResultAdapter extends CommonAdapter<QueryResultTeamBean.DataBean.ListBean> {
    private Context mContext;
    /**
     * Single day shown by this list; it is sent as both start and end date to the chart page, and
     * as startDate to the nested team page.
     */
    private String date;

    public TeamQueryResultAdapter(Context context, List datas, int itemLayoutId, String date) {
        super(context, datas, itemLayoutId);
        mContext = context;
        this.date = date;
    }

    @Override
    public void convert(int position, ViewHolder helper, final QueryResultTeamBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_result_name_team, item.getUsername());
        helper.setText(R.id.tv_level_team, item.getLevel());
        helper.setText(R.id.tv_status_post_team, item.getUserState());
        helper.setText(R.id.tv_wkpname_team, item.getWkpName());
        helper.setText(R.id.tv_num_team, item.getNumber() + "单");
        helper.setText(R.id.tv_job_money_team, item.getGmyj());
        helper.setText(R.id.tv_standard_money_team, item.getBzyj());

        // An isTeam value of "3" marks a row with no sub-team: the drill-in arrow is hidden, the
        // post status is shown and the headcount is blanked. Any other value shows the arrow and
        // the member's team headcount instead.
        if ("3".equals(item.getIsTeam())) {
            helper.setVisibility(R.id.iv_into, View.GONE);
            helper.setVisibility(R.id.tv_status_post_team, View.VISIBLE);
            helper.setText(R.id.tv_renli_team, "");//隐藏该处人力数
        } else {
            helper.setVisibility(R.id.iv_into, View.VISIBLE);
            helper.setVisibility(R.id.tv_status_post_team, View.GONE);
            helper.setText(R.id.tv_renli_team, item.getTeamNum() + "人力");
        }

        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isTeam is tested again at tap time, so the target always matches the layout
                // chosen above. A "3" row opens the chart for that one user over a one-day range.
                // Other rows open this same team result screen for the tapped member and pass
                // isTeam along.
                if ("3".equals(item.getIsTeam())) {
                    // 跳转图表页面
                    Intent intentResult = new Intent(mContext, MPChartActivity.class);
                    intentResult.putExtra("userId", item.getuId());
                    intentResult.putExtra("rangePosition", 3);
                    intentResult.putExtra("workPlaceId", "");
                    intentResult.putExtra("workPlaceName", "");
                    intentResult.putExtra("startDate", date);
                    intentResult.putExtra("endDate", date);
                    intentResult.putExtra("userIdName", item.getUsername());
                    mContext.startActivity(intentResult);
                } else {
                    //跳转团队页面
                    Intent intentResult = new Intent(mContext, TeamQueryResultActivity.class);
                    intentResult.putExtra("userId", item.getuId());
                    intentResult.putExtra("userIdName", item.getUsername());
                    intentResult.putExtra("startDate", date);
                    intentResult.putExtra("isTeam", item.getIsTeam());
                    mContext.startActivity(intentResult);
                }
            }
        });
    }

    @Override
    public void setData(List<QueryResultTeamBean.DataBean.ListBean> datas) {
        // Replaces the list reference rather than appending to it.
        this.datas = datas;
        notifyDataSetChanged();
    }
}
