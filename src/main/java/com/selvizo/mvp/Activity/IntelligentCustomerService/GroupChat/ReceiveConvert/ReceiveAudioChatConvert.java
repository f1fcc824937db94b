/*
 * Turns a received audio message into a chat bean. After the shared fields, the body becomes a
 * talk label with the duration divided by 1000, the attachment URL is stored and position is set
 * to "4". The bean then goes to messageOut. The attachment's fields are also logged under the
 * chatdebug tag.
 */
package com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.ReceiveConvert;

import android.content.Context;

import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.GroupChatView;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.MessageChatBean;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.ReceiveChatProcess.ReceiveChatMessageOut;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.nx.commonlibrary.Utils.LogUtil;

public class ReceiveAudioChatConvert extends  BaseReceiveChatConvert{

    /**
     * Shadows the base class's private field; it holds the bean fetched after super.convert, not a
     * separate one.
     */
    private MessageChatBean Localmessage;

    public ReceiveAudioChatConvert(Context context, GroupChatView view) {
        super(context, view);
    }

    @Override
    public void convert(IMMessage message, ReceiveChatMessageOut messageOut) {
        super.convert(message,messageOut);
        // Must follow super.convert, which creates the bean; read earlier, it would be null or the
        // previous message's bean.
        Localmessage = super.getLocalmessage();

        // Long division truncates, so a duration of 3500 gives "[对讲]:3". If the attachment is not
        // an AudioAttachment, this throws ClassCastException.
        Localmessage.setBody("[对讲]:" + ((AudioAttachment)message.getAttachment()).getDuration()/1000L);
        LogUtil.i("chatdebug", "getPath==========LEFT_VOICE==========云信号" + ((FileAttachment) message.getAttachment()).getPath());
        LogUtil.i("chatdebug", "getDisplayName====================云信号" + ((FileAttachment) message.getAttachment()).getDisplayName());
        LogUtil.i("chatdebug", "getExtension====================云信号" + ((FileAttachment) message.getAttachment()).getExtension());
        LogUtil.i("chatdebug", "getFileName====================云信号" + ((FileAttachment) message.getAttachment()).getFileName());

        LogUtil.i("chatdebug", "getMd5====================云信号" + ((FileAttachment) message.getAttachment()).getMd5());
        LogUtil.i("chatdebug", "getPathForSave====================云信号" + ((FileAttachment) message.getAttachment()).getPathForSave());
        LogUtil.i("chatdebug", "getThumbPath====================云信号" + ((FileAttachment) message.getAttachment()).getThumbPath());
        LogUtil.i("chatdebug", "getThumbPathForSave====================云信号" + ((FileAttachment) message.getAttachment()).getThumbPathForSave());
        LogUtil.i("chatdebug", "getUrl====================云信号" + ((FileAttachment) message.getAttachment()).getUrl());
        LogUtil.i("chatdebug", "getSize====================云信号" + ((FileAttachment) message.getAttachment()).getSize());
        // The remote URL, not a local path, becomes the attachment the view receives.
        Localmessage.setAttach(((FileAttachment) message.getAttachment()).getUrl());
        Localmessage.setPosition("4");
        messageOut.OneToOneprocess(view, Localmessage);
    }
}
