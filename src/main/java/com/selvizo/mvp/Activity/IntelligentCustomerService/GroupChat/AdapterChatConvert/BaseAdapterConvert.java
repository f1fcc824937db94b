/*
 * Fills the parts of a chat row that every message kind shares, and is the parent that each
 * concrete converter calls first through super.convert. It switches between an invitation notice
 * and the normal chat body, then decides whether the time label shows.
 */
package com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.AdapterChatConvert;

import android.content.Context;
import android.view.View;

import com.selvizo.R;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.ChatUtils;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.MessageChatBean;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

/**
 * Kept public so subclasses can load resources and start activities from it.
 */
public class BaseAdapterConvert implements ChatAdapterConvert{
    public Context mcontext;

    public BaseAdapterConvert(Context context) {
        mcontext = context;
    }

    @Override
    public void convert(ViewHolder helper,MessageChatBean item) {
        // 通知样式：显示邀请提示，否则显示对话内容
        if(item.isIsshowType()){
            helper.setText(R.id.tv_msg,item.getFromNick()+"已经邀请您加入了群聊");
            helper.setVisibility(R.id.tv_msg, View.VISIBLE);
            helper.setVisibility(R.id.LL_char, View.GONE);
        }else{
             helper.setVisibility(R.id.LL_char, View.VISIBLE);
             helper.setVisibility(R.id.tv_msg, View.GONE);
        }

        // 禁言消息("14")不显示时间
        helper.setVisibility(R.id.tv_time, View.GONE);
        // The time is hidden first, and position is a String, so "14" is matched as text. Example:
        // position "3" with type "CUSTOM" shows the time even when isshowTime is false.
        if(!item.getPosition().equals("14")){
            if (item.getMsgTimestamp() != null) {
                // A null timestamp skips setting the text. Long.parseLong throws
                // NumberFormatException unless the value is a decimal long.
                helper.setText(R.id.tv_time, ChatUtils.ShowDataPM(Long.parseLong(item.getMsgTimestamp())));
            }
            if("CUSTOM".equals(item.getMsgType())){
                helper.setVisibility(R.id.tv_time, View.VISIBLE);
            }else{
                if (item.isIsshowTime()) {
                    helper.setVisibility(R.id.tv_time, View.VISIBLE);
                } else {
                    helper.setVisibility(R.id.tv_time, View.GONE);
                }
            }

        }

    }
}
