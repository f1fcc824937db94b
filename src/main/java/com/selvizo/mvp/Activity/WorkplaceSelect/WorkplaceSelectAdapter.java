/*
 * Binds company rows for the first picker screen: each row shows the company name, plus an arrow
 * icon, a click listener and the workplace list stored as its iv_right tag only when the company
 * has workplaces. Taps go to the single ItemJumpListener.
 */
package com.selvizo.mvp.Activity.WorkplaceSelect;

import android.content.Context;
import android.view.View;

import com.selvizo.R;
import com.nx.commonlibrary.BaseAdapter.CommonAdapter;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

import java.util.List;

public class WorkplaceSelectAdapter extends CommonAdapter<WorkplaceSelectBean.DataBean.CompanysBean> implements View.OnClickListener {

    private ItemJumpListener itemJumpListener;

    public WorkplaceSelectAdapter(Context context, List datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
    }

    public interface ItemJumpListener {
        void itemJump(View view);
    }


    @Override
    public void convert(int position, ViewHolder helper, WorkplaceSelectBean.DataBean.CompanysBean item) {
        helper.setText(R.id.tv_workplace_name, item.getName());
        if (item.getWorkPlaces() != null && item.getWorkPlaces().size() > 0) {
            helper.setVisibility(R.id.iv_right, View.VISIBLE);
            helper.getConvertView().setOnClickListener(this);
            helper.getConvertView().setTag(R.id.iv_right, item.getWorkPlaces());
        } else {
            // Rows are recycled, so a row for a company without workplaces must drop the listener
            // and tag a previous binding may have left, or tapping it would open another company's
            // list.
            helper.setVisibility(R.id.iv_right, View.GONE);
            helper.getConvertView().setOnClickListener(null);
            helper.getConvertView().setClickable(false);
            helper.getConvertView().setTag(R.id.iv_right, null);
        }
    }

    @Override
    public void onClick(View v) {
        itemJumpListener.itemJump(v);
    }

    public void setItemJumpListener(ItemJumpListener itemJumpListener) {
        this.itemJumpListener = itemJumpListener;
    }

}
