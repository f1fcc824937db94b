/*
 * Binds each news item to a row: author head image, author name, publish time, title, thumbnail
 * and like count. Tapping a row opens IndustryInformationDetailsActivity with the item's content
 * id and content type, and with nopdf set to "1".
 */
package com.selvizo.mvp.Activity.Industry;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.GuanpeiClub.GuanpeiClubBean;
import com.selvizo.mvp.Activity.IndustryInformationDetails.IndustryInformationDetailsActivity;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Utils.NXGlideUtils.NXGlide;
import com.nx.commonlibrary.BaseAdapter.CommonAdapter;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

import java.util.List;

public class IndustryFragmentAdapter extends CommonAdapter<GuanpeiClubBean.DataBean.ListBean> {
    private Context mcontext;

    public IndustryFragmentAdapter(Context context, List<GuanpeiClubBean.DataBean.ListBean> datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
        // Kept so the row click handler can start the detail activity.
        mcontext = context;
    }

    @Override
    public void convert(int position, ViewHolder helper, final GuanpeiClubBean.DataBean.ListBean item) {
        ImageView headImage = (ImageView) helper.getView(R.id.item_account_picture);//这里是用的头像图片
        NXGlide.loadHeadImg(item.getHeaderImg(),headImage);
        helper.setText(R.id.item_username, item.getAuthorName()); //用户名
        helper.setText(R.id.item_data, item.getPublishTime());
        helper.setText(R.id.tv_industrycontent, item.getNewsName());
        ImageView view = (ImageView) helper.getView(R.id.iv_industrimg);
        NXGlide.loadRectImg(item.getThumbnail(),view);

        helper.setText(R.id.item_thumb_up_for, item.getLikedNum());

        // The listener is set again on every bind because row views are reused. Each click
        // therefore uses the item bound most recently, which is captured through the final
        // parameter.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { //点击列表事件
                Bundle bundle = new Bundle();
                bundle.putString("id", item.getContentId());
                bundle.putString("nopdf","1");
                bundle.putString("contentType", item.getContentType());
                Token.IntentActivity(mcontext, IndustryInformationDetailsActivity.class, bundle);
            }
        });
    }
}
