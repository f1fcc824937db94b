/*
 * Binds each followed item to a row: its title, publish time, a label for its contentType code and
 * an optional thumbnail. It also sets a click handler that opens a screen chosen by the same code.
 * Code "1" opens the information details screen with "id". Codes "2" and "3" open the player with
 * "contentId" and "newsName". Code "4" reuses the details screen and also passes "contentType".
 * Any other code opens product details with "productId".
 */
package com.selvizo.mvp.Activity.MyAttention.MyAttentionList;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.IndustryInformationDetails.IndustryInformationDetailsActivity;
import com.selvizo.mvp.Activity.ProductDetails.ProductDetailsActivity;
import com.selvizo.mvp.Activity.VitamioPlayer.IjkPlayerActivity;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Utils.NXGlideUtils.NXGlide;
import com.nx.commonlibrary.BaseAdapter.CommonAdapter;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;
import com.nx.commonlibrary.Utils.StringUtil;

import java.util.List;

public class MyAttentionListAdapter extends CommonAdapter<MyAttentionListBean> {
    public MyAttentionListAdapter(Context context, List<MyAttentionListBean> datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
    }

    @Override
    public void convert(int position, ViewHolder helper, final MyAttentionListBean item) {

        helper.setText(R.id.tv_title, item.getNewsName());
        helper.setText(R.id.tv_time, item.getPublishTime());
        String type;
        // Comparing from the literal side means a null contentType falls through to the empty
        // label instead of throwing.
        if ("1".equals(item.getContentType()))
            type = "文章";
        else if ("2".equals(item.getContentType()))
            type = "视频";
        else if ("3".equals(item.getContentType()))
            type = "音频";
        else if ("4".equals(item.getContentType()))
            type = "PDF";
        else type = "";
        helper.setText(R.id.tv_type, type);
        ImageView pic = (ImageView) helper.getView(R.id.iv_picture);
        // Visibility is set in both branches, so a recycled row that showed a thumbnail hides it
        // for an item without one.
        if (!StringUtil.isEmpty(item.getThumbnail())) {
            pic.setVisibility(View.VISIBLE);
            NXGlide.loadRectImg(item.getThumbnail(), pic);
        } else {
            pic.setVisibility(View.GONE);
        }
        // A new listener replaces any earlier one on the recycled view. The final item it captures
        // makes a click open this row's item.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bundle keys differ per destination screen, so each branch must use the key
                // its target reads.
                if ("1".equals(item.getContentType())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", item.getContentId());
                    Token.IntentActivity(context, IndustryInformationDetailsActivity.class, bundle);
                } else if ("2".equals(item.getContentType())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("contentId", item.getContentId());
                    bundle.putString("newsName", item.getNewsName());
                    Token.IntentActivity(context, IjkPlayerActivity.class, bundle);
                } else if ("3".equals(item.getContentType())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("contentId", item.getContentId());
                    bundle.putString("newsName", item.getNewsName());
                    Token.IntentActivity(context, IjkPlayerActivity.class, bundle);
                } else if ("4".equals(item.getContentType())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", item.getContentId());
                    bundle.putString("contentType", item.getContentType());
                    Token.IntentActivity(context, IndustryInformationDetailsActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("productId", item.getContentId());
                    Token.IntentActivity(context, ProductDetailsActivity.class, bundle);
                }
            }
        });
    }
}
