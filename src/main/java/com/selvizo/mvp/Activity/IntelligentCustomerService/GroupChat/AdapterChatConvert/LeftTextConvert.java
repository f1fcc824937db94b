/*
 * Renders a text message from another sender: base setup, then the body, the sender's nickname and
 * the fixed custom_pic drawable as the avatar background.
 */
package com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.AdapterChatConvert;

import android.content.Context;
import android.widget.ImageView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.MessageChatBean;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

public class LeftTextConvert extends BaseAdapterConvert {
    public LeftTextConvert(Context context) {
        super(context);
    }

    @Override
    public void convert(ViewHolder helper,MessageChatBean item) {
        super.convert(helper, item);
        helper.setText(R.id.tv_content, item.getBody());
        helper.setText(R.id.tv_name,item.getFromNick());
        ImageView headImage = (ImageView) helper.getView(R.id.iv_userface);
        // Unlike the right-side rows, the avatar is a bundled drawable rather than a loaded image.
        headImage.setBackgroundDrawable(mcontext.getResources().getDrawable(R.drawable.custom_pic));
    }
}
