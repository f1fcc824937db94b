/*
 * Binds each video list item into a row showing title, publish time, type label and thumbnail. A
 * tap on the row starts the player activity with the item's content id and title.
 */
package com.selvizo.mvp.Activity.Home.VideoList;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.VitamioPlayer.IjkPlayerActivity;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Utils.NXGlideUtils.NXGlide;
import com.nx.commonlibrary.BaseAdapter.CommonAdapter;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

import java.util.List;

/**
 * 视频列表Adapter
 */

public class VideoListAdapter extends CommonAdapter<VideoListBean.DataBean.ListBean>{
    public VideoListAdapter(Context context, List<VideoListBean.DataBean.ListBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }


    @Override
    public void convert(int position, ViewHolder helper, final VideoListBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_title, item.getNewsName());
        helper.setText(R.id.tv_time, item.getPublishTime());
        // Only content type "2" shows the type label.
        if ("2".equals(item.getContentType())){
            helper.setText(R.id.tv_type, "视频");
        } else {
            // The label is cleared explicitly because rows are recycled and may still hold the
            // text set for a type "2" item.
            helper.setText(R.id.tv_type, "");
        }
        ImageView headImage = (ImageView) helper.getView(R.id.iv_picture);
        NXGlide.loadRectImg(item.getThumbnail(), headImage);
        // The listener is reset on every bind and captures the final item, so a tap opens the item
        // last bound to this row. The player receives it under "contentId" and "newsName".
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("contentId", item.getContentId());
                bundle.putString("newsName", item.getNewsName());
                Token.IntentActivity(context, IjkPlayerActivity.class, bundle);
            }
        });
    }
}
