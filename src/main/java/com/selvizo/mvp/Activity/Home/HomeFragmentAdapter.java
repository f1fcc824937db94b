/*
 * Binds each recommended-content item of the home list into a row and opens a detail screen when
 * the row is tapped. The base CommonAdapter hands convert a position, a ViewHolder for the
 * recycled row, and the item. convert fills in author, publish time, title, thumbnail and like
 * count, then replaces the row's click listener.
 */
package com.selvizo.mvp.Activity.Home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.IndustryInformationDetails.IndustryInformationDetailsActivity;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Utils.NXGlideUtils.NXGlide;
import com.nx.commonlibrary.BaseAdapter.CommonAdapter;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

import java.util.List;

public class HomeFragmentAdapter extends CommonAdapter<HomeListBean.DataBean.RecomendListBean> {
    /**
     * Context kept from the constructor and used as the starting point of the detail-screen
     * intent.
     */
    private Context mcontext;

    public HomeFragmentAdapter(Context context, List<HomeListBean.DataBean.RecomendListBean> datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
        this.mcontext = context;
    }

    @Override
    public void convert(int position, ViewHolder helper, HomeListBean.DataBean.RecomendListBean item) {
        ImageView headImage = (ImageView) helper.getView(R.id.item_account_picture);
        NXGlide.loadHeadImg(item.getHeaderImg(), headImage);
        // The avatar is requested from the image loader, but the view is then hidden, so rows show
        // no head image.
        headImage.setVisibility(View.GONE);
        helper.setText(R.id.item_username, item.getAuthorName());
        helper.setText(R.id.item_data, item.getPublishTime());
        helper.setText(R.id.tv_industrycontent, item.getNewsName());
        ImageView view = (ImageView) helper.getView(R.id.iv_industrimg);
        NXGlide.loadRectImg(item.getThumbnail(), view);
        helper.setText(R.id.item_thumb_up_for, item.getLikedNum());
        // Rows are recycled, so the listener is set on every bind. The anonymous class captures
        // this call's item, so a tap opens the item last bound to the row.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The detail activity receives the content id under the key "id".
                bundle.putString("id", item.getContentId());
                Token.IntentActivity(mcontext, IndustryInformationDetailsActivity.class, bundle);
            }
        });
    }
}
