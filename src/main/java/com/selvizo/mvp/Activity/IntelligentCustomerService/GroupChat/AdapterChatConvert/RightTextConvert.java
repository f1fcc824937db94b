/*
 * Renders a text message on the right side: base setup, the body in tv_content, and the avatar
 * loaded from Token.getHeader_img(). No nickname is shown.
 */
package com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.AdapterChatConvert;

import android.content.Context;
import android.widget.ImageView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.MessageChatBean;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Utils.NXGlideUtils.NXGlide;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

public class RightTextConvert extends BaseAdapterConvert {
    public RightTextConvert(Context context) {
        super(context);
    }

    @Override
    public void convert(ViewHolder helper,MessageChatBean item) {
        super.convert(helper, item);
        helper.setText(R.id.tv_content,item.getBody());
        ImageView headImage = (ImageView) helper.getView(R.id.iv_userface);
        // The image source does not depend on the item, so every right-side row shows the same
        // avatar.
        NXGlide.loadHeadImg(Token.getHeader_img(),headImage);
    }
}
