/*
 * Binds each news item to a list row showing its cover image, title, organization name, publish
 * time, a type label and an unread marker. Tapping a row opens a web detail screen chosen by the
 * item's type. The screen is passed the news id as "msgId" and the type extra "0".
 */
package com.selvizo.mvp.Activity.ImmediateHeadlines;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.VideoWebView.VideoWebViewActivity;
import com.selvizo.mvp.Utils.NXGlideUtils.NXGlide;
import com.selvizo.mvp.Web.DetailsWebHeadLinsActivity;
import com.nx.commonlibrary.BaseAdapter.CommonAdapter;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

import java.util.List;

public class ImmediateHeadlinesAdapter extends CommonAdapter<ImmediateHeadlinesBean.DataBean.ConsultBean> {

    private Context context;

    public ImmediateHeadlinesAdapter(Context context, List<ImmediateHeadlinesBean.DataBean.ConsultBean> datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
        this.context = context;
    }

    @Override
    public void convert(int position, ViewHolder helper, final ImmediateHeadlinesBean.DataBean.ConsultBean item) {

        // Cover image is loaded from the item's thumbnail into the row's image view through
        // NXGlide.loadRectImg.
        ImageView headImage = (ImageView) helper.getView(R.id.iv_cover);
        NXGlide.loadRectImg(item.getThumbnail(), headImage);

        helper.setText(R.id.tv_title, item.getNewsName());
        helper.setText(R.id.tv_content, item.getOrganizationName());
        helper.setText(R.id.tv_date, item.getPublishTime());
        // Type "1" gets one label and, on tap, the video web view. Any other value gets the other
        // label and the article detail view.
        if (item.getType().equals("1")) {
            helper.setText(R.id.tv_type, "视频");
        } else {
            helper.setText(R.id.tv_type, "文章");
        }
        // isRead "1" hides the marker with INVISIBLE, which keeps its space in the row; any other
        // value shows it.
        if (item.getIsRead().equals("1")){
            helper.setVisibility(R.id.tv_newslist_image, View.INVISIBLE);
        }else{
            helper.setVisibility(R.id.tv_newslist_image,View.VISIBLE);
        }
        // The listener is set again on every bind because row views are reused. The final item
        // captured here keeps each click tied to the row's current item.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item
                        .getType().equals("1")){
                    Intent intent = new Intent(context, VideoWebViewActivity.class);
                    intent.putExtra("msgId",item.getNewsId());
                    // Headline details always receive "0" as the type extra.
                    intent.putExtra("type", String.valueOf(0));
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, DetailsWebHeadLinsActivity.class);
                    intent.putExtra("msgId", item.getNewsId());
                    intent.putExtra("type", String.valueOf(0));
                    context.startActivity(intent);
                }
            }
        });
    }
}
