/*
 * Renders a voice message from another sender: base setup, the nickname, the fixed avatar
 * drawable, and a click handler from ChatUtils with its flag set to true. After layout it sizes
 * the voice bubble through ChatUtils.setViewWidth and shows the returned value followed by a
 * double quote mark.
 */
package com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.AdapterChatConvert;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.ChatUtils;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.MessageChatBean;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

public class LeftVoiceConvert extends BaseAdapterConvert {
    public LeftVoiceConvert(Context context) {
        super(context);
    }

    @Override
    public void convert(ViewHolder helper,MessageChatBean item) {
        super.convert(helper, item);
        helper.setText(R.id.tv_name,item.getFromNick());
        ChatUtils.getRecordOnclickListener(item, helper, true);
        final LinearLayout layout = (LinearLayout) helper.getView(R.id.ll_voice_content);
        final TextView tv_time = (TextView) helper.getView(R.id.play_time_left);
        ImageView headImage = (ImageView) helper.getView(R.id.iv_userface);
        headImage.setBackgroundDrawable(mcontext.getResources().getDrawable(R.drawable.custom_pic));
        // Posting defers the work until after layout, when getWidth returns the measured width
        // instead of 0.
        tv_time.post(new Runnable() {
            @Override
            public void run() {
                int timeWidth = tv_time.getWidth();
                tv_time.setText(ChatUtils.setViewWidth(layout, item, timeWidth, mcontext) + "\"");
            }
        });

    }


}
