/*
 * Turns a received image message into a chat bean with a fixed picture label as body, position "2"
 * and the attachment URL. It then hands the bean to messageOut.
 */
package com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.ReceiveConvert;

import android.content.Context;

import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.GroupChatView;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.MessageChatBean;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.ReceiveChatProcess.ReceiveChatMessageOut;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class ReceiveImageChatConvert extends  BaseReceiveChatConvert{

    private MessageChatBean Localmessage;

    public ReceiveImageChatConvert(Context context, GroupChatView view) {
        super(context, view);
    }

    @Override
    public void convert(IMMessage message, ReceiveChatMessageOut messageOut) {
        super.convert(message,messageOut);
        // Read after super.convert builds the new bean; read earlier, it would be null or the
        // previous message's bean.
        Localmessage = super.getLocalmessage();

        Localmessage.setBody("[图片]");
        Localmessage.setPosition("2");
        // Throws ClassCastException if the attachment is not a FileAttachment.
        Localmessage.setAttach(((FileAttachment) message.getAttachment()).getUrl());
        messageOut.OneToOneprocess(view, Localmessage);

    }
}
