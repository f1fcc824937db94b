/*
 * Renders a mute notice row: the base setup runs first, then tv_sutupmessage gets the fixed mute
 * text. The item's body is not used.
 */
package com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.AdapterChatConvert;

import android.content.Context;

import com.selvizo.R;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.MessageChatBean;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

public class ShutupMessageConvert extends BaseAdapterConvert {
    public ShutupMessageConvert(Context context) {
        super(context);
    }

    @Override
    public void convert(ViewHolder helper, MessageChatBean item) {
        super.convert(helper, item);
        helper.setText(R.id.tv_sutupmessage,"您已被禁言");
    }
}
