/*
 * Turns a recorded audio file into a NetEase IM team-session message, and turns an audio IMMessage
 * into a MessageChatBean for the local chat list. The two static methods share no state. A caller
 * builds the message from a parameter map with getIMMessage, then passes an IMMessage with an
 * audio attachment to getMessageChatBean. That method reads the message's time and attachment
 * along with the current account's avatar and name.
 */
package com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.SplitPresenter;

import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.ChatUtils;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.MessageChatBean;
import com.selvizo.mvp.Bean.Token;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.nx.commonlibrary.Utils.LogUtil;

import java.io.File;
import java.util.Map;

public class SendAudioPresenter {

    /**
     * IMMessage 云信发送数据封装类
     */
    public static IMMessage getIMMessage(Map<String ,String> parames){
        // The session type is Team. "seconds" must parse as an int and is scaled to milliseconds,
        // so "12" gives 12000. A missing or non-numeric value makes Integer.parseInt throw
        // NumberFormatException.
        IMMessage message = MessageBuilder.createAudioMessage(parames.get("sessionId"),SessionTypeEnum.Team,
                new File(parames.get("path")),Integer.parseInt(parames.get("seconds")) * 1000);
        CustomMessageConfig config = new CustomMessageConfig();
        // Push is enabled through a new CustomMessageConfig set on the message. The image and text
        // presenters repeat the same three steps.
        config.enablePush = true;
        message.setConfig(config);
        return message;
    }

    public static MessageChatBean getMessageChatBean(IMMessage message){
        MessageChatBean localmessage = new MessageChatBean();
        // The avatar and name come from the logged-in account, so the bean shows the current user
        // as the sender.
        Map<String,String> avatarandname = ChatUtils.getAccidToAvatarAndName(Token.getAccId());
        localmessage.setUseravatar(avatarandname.get("useravatar"));
        localmessage.setUsername(avatarandname.get("username"));
        // Whether to show a time header is decided from the message's own time. The stored
        // timestamp, by contrast, is the current clock and not message.getTime().
        localmessage.setIsshowTime(ChatUtils.ShowData("" + message.getTime()));
        localmessage.setMsgTimestamp("" + System.currentTimeMillis());
        // Integer division drops the fraction, so a duration of 12500 ms gives the body "[对讲]:12".
        localmessage.setBody("[对讲]:" + ((AudioAttachment)message.getAttachment()).getDuration() / 1000);
        // These calls only log FileAttachment fields under the "chatdebug" tag and do not change
        // the bean. The casts hold because AudioAttachment is a FileAttachment.
        LogUtil.i("chatdebug","getPath==========RIGHT_VOICE==========云信号" + ((FileAttachment)(message.getAttachment())).getPath());
        LogUtil.i("chatdebug","getDisplayName====================云信号" + ((FileAttachment)(message.getAttachment())).getDisplayName());
        LogUtil.i("chatdebug","getExtension====================云信号" + ((FileAttachment)(message.getAttachment())).getExtension());
        LogUtil.i("chatdebug","getFileName====================云信号" + ((FileAttachment)(message.getAttachment())).getFileName());

        LogUtil.i("chatdebug","getMd5====================云信号" + ((FileAttachment)(message.getAttachment())).getMd5());
        LogUtil.i("chatdebug","getPathForSave====================云信号" + ((FileAttachment)(message.getAttachment())).getPathForSave());
        LogUtil.i("chatdebug","getThumbPath====================云信号" + ((FileAttachment)(message.getAttachment())).getThumbPath());
        LogUtil.i("chatdebug","getThumbPathForSave====================云信号" + ((FileAttachment)(message.getAttachment())).getThumbPathForSave());
        LogUtil.i("chatdebug","getUrl====================云信号" + ((FileAttachment)(message.getAttachment())).getUrl());
        LogUtil.i("chatdebug","getSize====================云信号" + ((FileAttachment)(message.getAttachment())).getSize());
        // The attach field takes the attachment's URL rather than its local path. The position
        // code here is "5", while the image and text presenters use "3" and "1".
        localmessage.setAttach(((FileAttachment)(message.getAttachment())).getUrl());
        localmessage.setPosition("5");
        return localmessage;
    }
}
