/*
 * Handles custom messages by running only the shared sender and time fill-in. No body or position
 * is set and messageOut is not called, so nothing reaches the view from here.
 */
package com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.ReceiveConvert;

import android.content.Context;

import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.GroupChatView;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.MessageChatBean;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.ReceiveChatProcess.ReceiveChatMessageOut;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class ReceiveCustomChatConvert extends  BaseReceiveChatConvert{

    private MessageChatBean Localmessage;

    public ReceiveCustomChatConvert(Context context, GroupChatView view) {
        super(context, view);
    }

    @Override
    public void convert(IMMessage message, ReceiveChatMessageOut messageOut) {
        super.convert(message,messageOut);
        // Must come after super.convert, which creates the bean this reads.
        Localmessage = super.getLocalmessage();
    }
}
