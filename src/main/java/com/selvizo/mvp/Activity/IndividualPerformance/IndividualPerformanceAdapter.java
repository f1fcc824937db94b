/*
 * Renders each performance record as a row with its day, its work place and two figures; the tab
 * type decides whether the work place is shown. setData is the only way rows and type change: it
 * swaps the list and the type together and redraws.
 */
package com.selvizo.mvp.Activity.IndividualPerformance;

import android.content.Context;

import com.selvizo.R;
import com.nx.commonlibrary.BaseAdapter.CommonAdapter;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

import java.util.List;

/**
 * Describe: 个人业绩
 */
public class IndividualPerformanceAdapter extends CommonAdapter<IndividualPerformanceBean.DataBean.ListBean> {
    private Context mContext;
    private String type;

    public IndividualPerformanceAdapter(Context context, List datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
        mContext = context;
    }

    @Override
    public void convert(int position, ViewHolder helper, IndividualPerformanceBean.DataBean.ListBean item) {
        // The work place is shown only when type is "1"; the other fields are set for every type.
        if ("1".equals(type)) {
            helper.setText(R.id.tv_address, item.getWorkPlace());
        } else {
            helper.setText(R.id.tv_address, "");
        }
        helper.setText(R.id.tv_data, item.getDay());
        helper.setText(R.id.tv_size, item.getGmyj());
        helper.setText(R.id.tv_standard, item.getBzyj());
    }

    /**
     * Replaces the inherited datas reference rather than copying it, so later changes to the
     * caller's list appear on the next redraw. type is set before notifyDataSetChanged so that
     * rebinding rows reads the new value. Before the first call type is null, and convert leaves
     * the address blank.
     */
    public void setData(List<IndividualPerformanceBean.DataBean.ListBean> listBeen, String type) {
        this.type = type;
        this.datas = listBeen;
        notifyDataSetChanged();

    }
}
