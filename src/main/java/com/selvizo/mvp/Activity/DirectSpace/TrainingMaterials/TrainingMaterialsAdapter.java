/*
 * Builds training-material rows by hand for a list view and routes taps to a video or detail page.
 * Each getView inflates a new row and fills in title, organization, cover, publish time tagged as
 * video or article, an unread marker and label chips. It then attaches a click handler. setData
 * swaps in a new backing list, and addData appends to whichever list is current; both redraw.
 */
package com.selvizo.mvp.Activity.DirectSpace.TrainingMaterials;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.DirectSpace.DirectSpaceBean;
import com.selvizo.mvp.Activity.VideoWebView.VideoWebViewActivity;
import com.selvizo.mvp.UI.Flower.FlowerLayout;
import com.selvizo.mvp.Utils.NXGlideUtils.NXGlide;
import com.selvizo.mvp.Web.DetailsWebTrainActivity;
import com.nx.commonlibrary.Utils.DensityUtil;

import java.util.List;

public class TrainingMaterialsAdapter extends BaseAdapter {
    private Context context;
    private List<DirectSpaceBean.DataBean.ConsultBean> datas;
    /**
     * Holds the marker of the row getView built most recently.
     */
    TextView tv_newslist_image;

    public TrainingMaterialsAdapter(Context context, List<DirectSpaceBean.DataBean.ConsultBean> datas, int itemLayoutId) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null backing list counts as zero rows, so setData(null) shows an empty list.
        return datas==null? 0 :datas.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated on every call, so tags added to ll_tag below never pile up from
        // an earlier row.
        View itemView = View.inflate(context, R.layout.item_training_materials, null);
        TextView tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        tv_newslist_image = (TextView) itemView.findViewById(R.id.tv_newslist_image);
        tv_title.setText(datas.get(position).getNewsName());

        TextView tv_content = (TextView) itemView.findViewById(R.id.tv_content);
        tv_content.setText(datas.get(position).getOrganizationName());

        TextView tv_date = (TextView) itemView.findViewById(R.id.tv_date);

        ImageView iv_cover = (ImageView) itemView.findViewById(R.id.iv_cover);
        NXGlide.loadRectImg(datas.get(position).getThumbnail(), iv_cover);
        // Type "1" appends two spaces and 视频 (video) after the publish time; any other type
        // appends 文章 (article).
        if (datas.get(position).getType().equals("1")){
            tv_date.setText(datas.get(position).getPublishTime() + "  "+"视频");
        }else {
            tv_date.setText(datas.get(position).getPublishTime() + "  "+"文章");
        }
        // Only isRead "1" hides the marker; INVISIBLE keeps its space so the row layout does not
        // shift.
        if(datas.get(position).getIsRead().equals("1")){
            tv_newslist_image.setVisibility(View.INVISIBLE);
        }else{
            tv_newslist_image.setVisibility(View.VISIBLE);
        }
        LinearLayout mLlTag = (LinearLayout) itemView.findViewById(R.id.ll_tag);
        // Each label becomes a 10sp orange bordered TextView with 10dp side padding and 4dp top
        // and bottom padding, converted to pixels by dip2px. All labels sit in one FlowerLayout
        // that is added to ll_tag.
        if(datas.get(position).getLabels().size()>0){
            List<DirectSpaceBean.DataBean.ConsultBean.LabelsBean> list = datas.get(position).getLabels();
            FlowerLayout flowLayout = new FlowerLayout(context);

            for (int i=0;i<list.size();i++){
                String listBean = list.get(i).getName();
                TextView itemTextView = new TextView(context);
                itemTextView.setText(listBean);
                itemTextView.setTextSize(10);
                itemTextView.setTextColor(Color.parseColor("#F67500"));
                itemTextView.setGravity(Gravity.CENTER);
                itemTextView.setBackgroundResource(R.drawable.shape_directlyunderspace_textview_border);
                itemTextView.setPadding(DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 4),DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 4));
                flowLayout.addView(itemTextView);
            }
            mLlTag.addView(flowLayout);
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry is looked up again at tap time, so the flag lands in the current
                // backing list. The redraw then hides its marker.
                datas.get(position).setIsRead("1");
                TrainingMaterialsAdapter.this.notifyDataSetChanged();
                // Type "1" opens the video page with type "1"; other types open the detail page
                // with type "2". Both are keyed by news id.
                if(datas.get(position).getType().equals("1")){
                    Intent intent = new Intent(context, VideoWebViewActivity.class);
                    intent.putExtra("msgId",datas.get(position).getNewsId());
                    intent.putExtra("type","1");
                    context.startActivity(intent);
                }else{
                    Intent intent = new Intent(context, DetailsWebTrainActivity.class);
                    intent.putExtra("msgId",datas.get(position).getNewsId());
                    intent.putExtra("type","2");
                    context.startActivity(intent);
                }
            }
        });
        return itemView;
    }

    void setData(List<DirectSpaceBean.DataBean.ConsultBean> bean) {
        // From here on the adapter holds the caller's list, not the one given to the constructor,
        // and later addData calls append to it.
        this.datas=bean;
        notifyDataSetChanged();
    }

    void addData(List<DirectSpaceBean.DataBean.ConsultBean> bean) {
        // Expects a non-null list; the fragment calls this only after checking that the page is
        // not empty.
        datas.addAll(bean);
        notifyDataSetChanged();
    }
}
