/*
 * Builds a NetEase IM team-session text message from a parameter map, and turns a text IMMessage
 * into a MessageChatBean attributed to the logged-in account. Its two static methods mirror the
 * audio and image presenters and share no state.
 */
package com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.SplitPresenter;

import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.ChatUtils;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.MessageChatBean;
import com.selvizo.mvp.Bean.Token;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;

public class SendTextPresenter {

    /**
     * IMMessage 云信发送数据封装类
     */
    public static IMMessage getIMMessage(Map<String ,String> parames){
        // The plain text comes from the "content" key and is addressed to the team named by
        // "sessionId".
        IMMessage message = MessageBuilder.createTextMessage(parames.get("sessionId"),SessionTypeEnum.Team,parames.get("content"));
        CustomMessageConfig config = new CustomMessageConfig();
        config.enablePush = true;
        message.setConfig(config);
        return message;
    }

    public static MessageChatBean getMessageChatBean(IMMessage message, String sessionId){
        MessageChatBean Localmessage = new MessageChatBean();
        Map<String,String> avatarandname = ChatUtils.getAccidToAvatarAndName(Token.getAccId());
        Localmessage.setUseravatar(avatarandname.get("useravatar"));
        Localmessage.setUsername(avatarandname.get("username"));
        Localmessage.setIsshowTime(ChatUtils.ShowData("" + message.getTime()));
        // Unlike the audio and image beans, the timestamp here is the message's own time, so the
        // header decision and the stored time agree. The sender account is also filled in only
        // here.
        Localmessage.setMsgTimestamp("" + message.getTime());
        Localmessage.setFromAccount(Token.getAccId());
        // The body is the message text itself, with position code "1" and no attachment set.
        Localmessage.setBody(message.getContent());
        Localmessage.setPosition("1");
        return Localmessage;
    }
}
