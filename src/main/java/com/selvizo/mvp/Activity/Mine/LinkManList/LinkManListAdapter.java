/*
 * Binds each contact row to its avatar, its userName (the phone number the detail screen dials)
 * and its nickname, and opens the detail screen when the row is tapped.
 */
package com.selvizo.mvp.Activity.Mine.LinkManList;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Mine.LinkManDetail.LinkManDetailActivity;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.UI.UserHeadImage;
import com.selvizo.mvp.Utils.LoaderImage;
import com.nx.commonlibrary.BaseAdapter.CommonAdapter;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

import java.util.List;

public class LinkManListAdapter extends CommonAdapter<LinkManListBean> {
    private LoaderImage faceLoaderImage = null;


    public LinkManListAdapter(final Context context, List<LinkManListBean> datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
        // One loader is shared by all rows, with 180 by 180 sizing and the user-head options.
        faceLoaderImage = new LoaderImage(context, 180, 180, LoaderImage.userHeadImageOptions);
    }

    @Override
    public void convert(int position, ViewHolder helper, final LinkManListBean item) {
        UserHeadImage headImage = (UserHeadImage) helper.getView(R.id.img_contact_details_head);
        faceLoaderImage.load(headImage, item.getUserImage());
        headImage.UserHeadShow();
        helper.setText(R.id.tv_contact_details_phone, item.getUserName());
        helper.setText(R.id.tv_contact_details_name, item.getUserNick());
        // Set again on every bind because row views are reused; the listener captures this row's
        // item, so a recycled view opens the contact it now shows.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The key "userBean" must match the key LinkManDetailActivity reads the item back
                // under.
                bundle.putSerializable("userBean", item);
                Token.IntentActivity(context, LinkManDetailActivity.class, bundle);
            }
        });
    }
}
