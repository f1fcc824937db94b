/*
 * Binds each consult entry to a row of the training-materials item layout and turns a tap into
 * navigation. A row shows title, organization, publish time and cover, plus an unread marker that
 * is hidden once the entry is read. A tap marks the entry read in the adapter's list, redraws, and
 * opens a video or detail page chosen by the entry's type.
 */
package com.selvizo.mvp.Activity.DirectSpace.OnTheWay;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.DirectSpace.DirectSpaceBean;
import com.selvizo.mvp.Activity.VideoWebView.VideoWebViewActivity;
import com.selvizo.mvp.Utils.NXGlideUtils.NXGlide;
import com.selvizo.mvp.Web.DetailsWebTrainActivity;
import com.nx.commonlibrary.BaseAdapter.CommonAdapter;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

import java.util.List;

public class OnTheWayAdapter extends CommonAdapter<DirectSpaceBean.DataBean.ConsultBean>{

    public OnTheWayAdapter(Context context, List<DirectSpaceBean.DataBean.ConsultBean> datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
    }

    @Override
    public void convert(final int position, ViewHolder helper, final DirectSpaceBean.DataBean.ConsultBean item) {
        helper.setText(R.id.tv_title, item.getNewsName());
        helper.setText(R.id.tv_content, item.getOrganizationName());
        helper.setText(R.id.tv_date, item.getPublishTime());
        NXGlide.loadRectImg(item.getThumbnail(), (ImageView) helper.getView(R.id.iv_cover));
        // Only isRead "1" counts as read; INVISIBLE hides the marker but keeps its space, so the
        // row text does not shift.
        if(item.getIsRead().equals("1")){
            helper.setVisibility(R.id.tv_newslist_image, View.INVISIBLE);
        }else{
            helper.setVisibility(R.id.tv_newslist_image, View.VISIBLE);
        }
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is set on the list entry itself, so the redraw that follows and any
                // later rebind show the marker hidden.
                datas.get(position).setIsRead("1");
                OnTheWayAdapter.this.notifyDataSetChanged();
                // Type "1" goes to the video page with type "1"; any other value goes to the
                // detail page with type "2". Both are keyed by the news id.
                if(item.getType().equals("1")){
                    Intent intent = new Intent(context, VideoWebViewActivity.class);
                    intent.putExtra("msgId",item.getNewsId());
                    intent.putExtra("type","1");
                    context.startActivity(intent);
                }else{
                    Intent intent = new Intent(context, DetailsWebTrainActivity.class);
                    intent.putExtra("msgId",item.getNewsId());
                    intent.putExtra("type","2");
                    context.startActivity(intent);
                }
            }
        });
    }

}
