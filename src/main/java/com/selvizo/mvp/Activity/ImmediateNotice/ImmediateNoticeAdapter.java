/*
 * Binds each notice to a row showing its title, position name and time, plus an unread marker.
 * Tapping a row opens the notice detail web screen with the notice's msgId and the screen mode as
 * a string.
 */
package com.selvizo.mvp.Activity.ImmediateNotice;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selvizo.R;
import com.selvizo.mvp.Web.DetailsWebNoticeActivity;
import com.nx.commonlibrary.BaseAdapter.CommonAdapter;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

import java.util.List;

public class ImmediateNoticeAdapter extends CommonAdapter<ImmediateNoticeBean.DataBean.MsgListBean> {

    private Context context;

    /**
     * Screen mode fixed at construction; 4 suppresses the unread marker.
     */
    private int type;

    public ImmediateNoticeAdapter(Context context, List<ImmediateNoticeBean.DataBean.MsgListBean> datas, int itemLayoutId, int type) {
        super(context, datas, itemLayoutId);
        this.context = context;
        this.type=type;
    }

    @Override
    public void convert(int position, ViewHolder helper, final ImmediateNoticeBean.DataBean.MsgListBean item) {
        helper.setText(R.id.tv_newslist_title, item.getTitle());
        helper.setText(R.id.tv_newslist_department,item.getPositionName());
        helper.setText(R.id.tv_newslist_time, item.getTime());
        // In mode 4 the marker is always GONE, whatever the read flag. Otherwise isRead "1" makes
        // it GONE, which also removes its space, and any other value shows it.
        if(type==4){
            helper.setVisibility(R.id.tv_newslist_image, View.GONE);
        }else{
            if (item.getIsRead().equals("1")) {
                helper.setVisibility(R.id.tv_newslist_image, View.GONE);
            } else {
                helper.setVisibility(R.id.tv_newslist_image, View.VISIBLE);
            }
        }
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DetailsWebNoticeActivity.class);
                intent.putExtra("msgId", item.getMsgId());
                // The mode is forwarded as text, so 4 becomes "4" and the default 3 becomes "3".
                intent.putExtra("type", String.valueOf(type));
                context.startActivity(intent);
            }
        });
    }
}
