/*
 * Turns a received text message into a chat bean whose body is the message content, with position
 * "0". Once the shared fields are filled, it passes the bean to messageOut.
 */
package com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.ReceiveConvert;

import android.content.Context;

import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.GroupChatView;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.MessageChatBean;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.ReceiveChatProcess.ReceiveChatMessageOut;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class ReceiveTextChatConvert extends  BaseReceiveChatConvert{

    private MessageChatBean Localmessage;

    public ReceiveTextChatConvert(Context context, GroupChatView view) {
        super(context, view);
    }

    @Override
    public void convert(IMMessage message, ReceiveChatMessageOut messageOut) {
        super.convert(message,messageOut);
        // Valid only after super.convert, which creates a new bean on each call.
        Localmessage = super.getLocalmessage();
        Localmessage.setBody(message.getContent());
        Localmessage.setPosition("0");
        messageOut.OneToOneprocess(view, Localmessage);

    }
}
