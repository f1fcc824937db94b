/*
 * Binds each workplace row for the second picker screen, highlighting the one whose id matches the
 * id given at construction, and routes row taps to a single ItemSelectListener. The adapter itself
 * is the click listener for every row, so onClick passes the tapped row view through unchanged,
 * and the listener reads what convert stored in its tags.
 */
package com.selvizo.mvp.Activity.WorkplaceSelect.SecondSelect;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.WorkplaceSelect.WorkplaceSelectBean;
import com.nx.commonlibrary.BaseAdapter.CommonAdapter;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

import java.util.List;

public class SecondSelectAdapter extends CommonAdapter<WorkplaceSelectBean.DataBean.CompanysBean.WorkPlacesBean> implements View.OnClickListener {

    private ItemSelectListener itemJumpListener;
    private String workPlaceId;

    public SecondSelectAdapter(Context context, List datas, int itemLayoutId, String workPlaceId) {
        super(context, datas, itemLayoutId);
        this.workPlaceId = workPlaceId;
    }

    public interface ItemSelectListener {
        void itemSelected(View view);
    }


    @Override
    public void convert(int position, ViewHolder helper, WorkplaceSelectBean.DataBean.CompanysBean.WorkPlacesBean item) {
        helper.setText(R.id.tv_workplace_name, item.getName());
        helper.getConvertView().setOnClickListener(this);
        ImageView mIvRight = (ImageView) helper.getView(R.id.iv_right);
        TextView mTvWorkPlaceName = (TextView) helper.getView(R.id.tv_workplace_name);

        // These tags are the only link from a clicked row to its data: the row holds the icon
        // under iv_right and the name view under tv_workplace_name, and the name view holds the
        // item.
        mTvWorkPlaceName.setTag(R.id.tv_workplace_name, item);
        helper.getConvertView().setTag(R.id.iv_right, mIvRight);
        helper.getConvertView().setTag(R.id.tv_workplace_name, mTvWorkPlaceName);
        // TextUtils.equals treats two nulls as equal; e.g. with workPlaceId "7" and item id "7"
        // the name gets the main colour and the blue check shows, any other id gives gray text
        // with the icon gone.
        if (TextUtils.equals(workPlaceId, item.getId())) {
            helper.setVisibility(R.id.iv_right, View.VISIBLE);
            mTvWorkPlaceName.setTextColor(context.getResources().getColor(R.color.main_color));
            helper.setImageResource(R.id.iv_right, R.drawable.icon_selected_blue);

        } else {
            mTvWorkPlaceName.setTextColor(context.getResources().getColor(R.color.gray_333));
            helper.setVisibility(R.id.iv_right, View.GONE);

        }
    }

    @Override
    public void onClick(View v) {
        itemJumpListener.itemSelected(v);
    }

    public void setItemSelectListener(ItemSelectListener itemJumpListener) {
        this.itemJumpListener = itemJumpListener;
    }

}
