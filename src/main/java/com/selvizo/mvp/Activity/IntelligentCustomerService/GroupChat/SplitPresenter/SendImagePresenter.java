/*
 * Builds a NetEase IM team-session image message from a file path, and turns an image IMMessage
 * into a MessageChatBean for the local chat list. It follows the same two static steps as the
 * audio and text presenters, with no shared state between them.
 */
package com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.SplitPresenter;

import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.ChatUtils;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.MessageChatBean;
import com.selvizo.mvp.Bean.Token;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.util.Map;

public class SendImagePresenter {

    /**
     * IMMessage 云信发送数据封装类
     */
    public static IMMessage getIMMessage(Map<String ,String> parames){
        // The file named by "path" is sent with "[图片]" as its display name, and the same
        // placeholder becomes the bean's body below.
        IMMessage message = MessageBuilder.createImageMessage(parames.get("sessionId"),SessionTypeEnum.Team,new File(parames.get("path")),"[图片]");
        CustomMessageConfig config = new CustomMessageConfig();
        config.enablePush = true;
        message.setConfig(config);
        return message;
    }

    public static MessageChatBean getMessageChatBean(IMMessage message){
        MessageChatBean localmessage = new MessageChatBean();
        Map<String,String> avatarandname = ChatUtils.getAccidToAvatarAndName(Token.getAccId());
        localmessage.setUseravatar(avatarandname.get("useravatar"));
        localmessage.setUsername(avatarandname.get("username"));
        // The show-time flag comes from the message's time, but the stored timestamp comes from
        // the current clock.
        localmessage.setIsshowTime(ChatUtils.ShowData("" + message.getTime()));
        localmessage.setMsgTimestamp("" + System.currentTimeMillis());
        localmessage.setBody("[图片]");
        // The position code is "3", where audio uses "5" and text uses "1". attach holds the URL
        // read from the FileAttachment.
        localmessage.setPosition("3");
        localmessage.setAttach( ((FileAttachment)message.getAttachment()).getUrl() );
        return localmessage;
    }
}
