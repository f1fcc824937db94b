/*
 * List adapter for the home footer's recommended videos: each cell gets a rounded thumbnail and a
 * title, and a tap opens the player for that item.
 */
package com.selvizo.mvp.Activity.Home;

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

public class FootVideoAdapter extends CommonAdapter<HomeListBean.DataBean.RecomendListBean> {

    public FootVideoAdapter(Context context, List<HomeListBean.DataBean.RecomendListBean> datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
    }

    @Override
    public void convert(int position, ViewHolder helper, final HomeListBean.DataBean.RecomendListBean item) {
        ImageView mIVHomeVideo = (ImageView) helper.getView(R.id.iv_home_video);
        NXGlide.loadRoundImg(item.getThumbnail(), mIVHomeVideo);
        helper.setText(R.id.tv_video_tittle, item.getNewsName());
        // A new listener replaces the old one on each bind, so a reused cell opens its current
        // video; the player gets contentId and newsName but no isVideo flag, as the audio rows do,
        // and context is the field inherited from CommonAdapter.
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
