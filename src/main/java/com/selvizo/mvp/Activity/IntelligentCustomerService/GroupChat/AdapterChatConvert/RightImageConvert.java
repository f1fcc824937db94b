/*
 * Renders an image message on the right side: base setup, the avatar loaded from
 * Token.getHeader_img(), the attachment loaded into the content view, and a tap that opens
 * PicScanActivity. Unlike the left row, no nickname is set.
 */
package com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.AdapterChatConvert;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.MessageChatBean;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.UI.PicScan.PicScanActivity;
import com.selvizo.mvp.Utils.ActivityAnimationUtils;
import com.selvizo.mvp.Utils.NXGlideUtils.NXGlide;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

import java.util.ArrayList;

public class RightImageConvert extends BaseAdapterConvert {
    public RightImageConvert(Context context) {
        super(context);
    }

    @Override
    public void convert(ViewHolder helper,MessageChatBean item) {
        super.convert(helper, item);
        ImageView headImage = (ImageView) helper.getView(R.id.iv_userface);
        // The avatar comes from the header image stored in Token, not from the message.
        NXGlide.loadHeadImg(Token.getHeader_img(),headImage);
        ImageView imageContent = (ImageView) helper.getView(R.id.iv_imageContent);
        NXGlide.loadRectImg(item.getAttach(),imageContent);
        helper.getView(R.id.iv_imageContent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, PicScanActivity.class);
                ArrayList<String> arr = new ArrayList<>();
                arr.add(item.getAttach());
                // The viewer gets a one-element list under the key img_urls that holds only this
                // attachment.
                intent.putStringArrayListExtra("img_urls", arr);
                mcontext.startActivity(intent);
                // Throws ClassCastException unless mcontext is an Activity.
                ActivityAnimationUtils.startnewActivity((Activity) mcontext);
            }
        });
    }
}
