/*
 * Binds each notification message to a row showing its title, position name and time, plus an
 * unread marker, and opens a detail web screen for that message when the row is tapped.
 */
package com.selvizo.mvp.Activity.ImmediateNotification;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selvizo.R;
import com.selvizo.mvp.Web.DetailsWebYeTuiActivity;
import com.nx.commonlibrary.BaseAdapter.CommonAdapter;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

import java.util.List;

public class ImmediateNotificationAdapter extends CommonAdapter<ImmediateNotificationBean.DataBean.MsgListBean> {
    private Context context;

    public ImmediateNotificationAdapter(Context context, List<ImmediateNotificationBean.DataBean.MsgListBean> datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
        this.context = context;
    }

    @Override
    public void convert(int position, ViewHolder helper, final ImmediateNotificationBean.DataBean.MsgListBean item) {

        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getPositionName());
        helper.setText(R.id.tv_date, item.getTime());
        // isRead "0" shows the marker; any other value hides it with INVISIBLE, which keeps its
        // space so row layouts stay aligned.
        if (item.getIsRead().equals("0")) {
            helper.setVisibility(R.id.tv_red, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.tv_red, View.INVISIBLE);
        }
        // The listener is set again on every bind because row views are reused; each binding
        // captures the current item, so a tap opens the message now shown in that row.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail screen receives the message id and the type "8" as string extras.
                Intent intent = new Intent(context, DetailsWebYeTuiActivity.class);
                intent.putExtra("msgId", item.getMsgId());
                intent.putExtra("type", String.valueOf(8));
                context.startActivity(intent);
            }
        });
    }
}
