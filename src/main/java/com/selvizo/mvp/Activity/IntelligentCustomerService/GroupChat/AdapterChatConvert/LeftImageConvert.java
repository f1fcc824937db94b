/*
 * Renders an image message from another sender. After the shared base setup it shows the sender's
 * nickname, loads the attachment into the content view and sets a fixed drawable as the avatar
 * background. A tap on the image opens PicScanActivity with that attachment.
 */
package com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.AdapterChatConvert;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.MessageChatBean;
import com.selvizo.mvp.UI.PicScan.PicScanActivity;
import com.selvizo.mvp.Utils.ActivityAnimationUtils;
import com.selvizo.mvp.Utils.NXGlideUtils.NXGlide;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

import java.util.ArrayList;

public class LeftImageConvert extends BaseAdapterConvert {
    public LeftImageConvert(Context context) {
        super(context);
    }

    @Override
    public void convert(ViewHolder helper,MessageChatBean item) {
        // Base setup runs first, so the notice and time visibility are settled before the row
        // content is filled.
        super.convert(helper, item);
        helper.setText(R.id.tv_name,item.getFromNick());
        ImageView imageContent = (ImageView) helper.getView(R.id.iv_imageContent);
        NXGlide.loadRectImg(item.getAttach(), imageContent);
        ImageView headImage = (ImageView) helper.getView(R.id.iv_userface);
        headImage.setBackgroundDrawable(mcontext.getResources().getDrawable(R.drawable.custom_pic));
        // A new listener is set on every bind and replaces any earlier one, so a tap always uses
        // this item's attachment.
        helper.getView(R.id.iv_imageContent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, PicScanActivity.class);
                ArrayList<String> arr = new ArrayList<>();
                arr.add(item.getAttach());
                intent.putStringArrayListExtra("img_urls", arr);
                mcontext.startActivity(intent);
                // The cast requires mcontext to be an Activity; any other Context throws
                // ClassCastException here.
                ActivityAnimationUtils.startnewActivity((Activity) mcontext);
            }
        });
    }
}
