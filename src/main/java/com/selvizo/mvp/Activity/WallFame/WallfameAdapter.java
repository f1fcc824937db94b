/*
 * Binds ranking entries to rows of one item layout that holds two alternative blocks: a large top
 * card for the first entry and a compact row for the rest. The type set by the activity chooses
 * between person rows, with avatar, name and workplace, and workplace rows, which show the
 * workplace as the title and hide the extras. Every branch sets visibility both ways because rows
 * are reused.
 */
package com.selvizo.mvp.Activity.WallFame;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Utils.NXGlideUtils.NXGlide;
import com.nx.commonlibrary.BaseAdapter.CommonAdapter;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

import java.util.List;

public class WallfameAdapter extends CommonAdapter<WallFameBean.DataBean.RecomendListBean> {


    /**
     * 0 for the personal list and 1 for the workplace list; it must be set before new data arrives
     * so rows bind in the right mode.
     */
    private int type = 0;

    public WallfameAdapter(Context context, List<WallFameBean.DataBean.RecomendListBean> datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * setBackground, used below, needs API level 16.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void convert(int position, ViewHolder helper, WallFameBean.DataBean.RecomendListBean item) {

        // Only position 0 uses the top card, and its avatar is loaded in both modes.
        if (position == 0) {
            helper.setVisibility(R.id.rl_one,View.VISIBLE);
            helper.setVisibility(R.id.ll_second,View.GONE);
            ImageView headImageone  = (ImageView) helper.getView(R.id.iv_one_picture);
            NXGlide.loadHeadImg(item.getHonorHead(), headImageone);
            if (type == 0) {
                helper.setVisibility(R.id.tv_message,View.VISIBLE);
                helper.setText(R.id.tv_one_name, item.getHonorName());
                helper.setText(R.id.tv_message, "" + item.getHonorWorkPlace());
            } else {
                helper.setText(R.id.tv_one_name, item.getHonorWorkPlace());
                helper.setVisibility(R.id.tv_message,View.GONE);
            }
            helper.setText(R.id.tv_one_achievement, "" + item.getHonorMoney());
        } else {
            helper.setVisibility(R.id.rl_one,View.GONE);
            helper.setVisibility(R.id.ll_second,View.VISIBLE);
            if(type == 0){
                helper.setVisibility(R.id.iv_second_picture,View.VISIBLE);
                helper.setVisibility(R.id.tv_second_message,View.VISIBLE);
                ImageView headImagesecond  = (ImageView) helper.getView(R.id.iv_second_picture);
                NXGlide.loadHeadImg(item.getHonorHead(), headImagesecond);
                helper.setText(R.id.tv_second_name, item.getHonorName());
                helper.setText(R.id.tv_second_message, item.getHonorWorkPlace());
            }else{
                helper.setVisibility(R.id.iv_second_picture,View.GONE);
                helper.setVisibility(R.id.tv_second_message,View.GONE);
                helper.setText(R.id.tv_second_name, item.getHonorWorkPlace());
            }
            helper.setText(R.id.tv_second_achievement, ""+item.getHonorMoney());
            TextView tvlevel = (TextView) helper.getView(R.id.tv_second_level);
            // The shown rank is position + 1, so position 1 reads NO.2; the entry's level field is
            // not used.
            int level = position + 1;
            //设置排名
            helper.setText(R.id.tv_level, "NO." + level);
            // Positions 1 and 2 get a badge background on tv_second_level; later rows hide it,
            // which clears a badge left on a reused view.
            if (position ==1){
                helper.setVisibility(R.id.tv_second_level,View.VISIBLE);
                tvlevel.setBackground(context.getResources().getDrawable(R.drawable.icon_runner_up));
            }
            if (position ==2){
                helper.setVisibility(R.id.tv_second_level,View.VISIBLE);
                tvlevel.setBackground(context.getResources().getDrawable(R.drawable.icon_third));
            }
            if (position > 2){
                helper.setVisibility(R.id.tv_second_level,View.GONE);
            }
        }

    }
}
