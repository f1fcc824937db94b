/*
 * Fills one list row per GrowHistoryBean. Title, content and time go into three text views, and
 * the content view is hidden when its text is empty. The point image gets one background for the
 * final entry and another for every earlier one.
 */
package com.selvizo.mvp.Activity.MyHomePage;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.selvizo.R;
import com.nx.commonlibrary.BaseAdapter.CommonAdapter;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

import java.util.List;

public class ImyHomePageAdapter extends CommonAdapter<ImyHomePageBean.DataBean.GrowHistoryBean> {

    private Context context;
    private int size;

    public ImyHomePageAdapter(Context context, List<ImyHomePageBean.DataBean.GrowHistoryBean> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
        // The length is read once here, so the last-entry check in convert uses the list size at
        // construction.
        size = datas.size();
    }

    @Override
    public void convert(int position, ViewHolder helper, ImyHomePageBean.DataBean.GrowHistoryBean item) {
        helper.setText(R.id.grow_type,item.getRemarkTitle());
        helper.setText(R.id.grow_station,item.getRemarkContent());
        helper.setText(R.id.grow_time,item.getRemarkTime());

        if (item.getRemarkContent().equals("")) {
            helper.setVisibility(R.id.grow_station,View.INVISIBLE);
        }else {
            helper.setVisibility(R.id.grow_station,View.VISIBLE);
        }
        ImageView ivGrowpoint = helper.getView(R.id.iv_grow_point);

        // the last entry gets the end-node marker
        if (size>0){

        // With three entries size is 3, so position 2 gets icon_node and positions 0 and 1 get
        // yuan.
        if (position == size-1) {
            ivGrowpoint.setBackgroundResource(R.mipmap.icon_node);

        }else {
            ivGrowpoint.setBackgroundResource(R.mipmap.yuan);
        }
        }


    }
}
