/*
 * Builds the shared part of a received chat message: a fresh MessageChatBean with sender avatar,
 * name, nick, account and timestamp. Subclasses call convert first, then read the bean through
 * getLocalmessage. They add the body, attachment and position, and hand the bean to messageOut;
 * this class never calls messageOut itself.
 */
package com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.ReceiveConvert;

import android.content.Context;

import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.ChatUtils;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.GroupChatView;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.MessageChatBean;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.ReceiveChatProcess.ReceiveChatMessageOut;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;

public class BaseReceiveChatConvert implements ReceiveChatConvert{

    public   GroupChatView view;
    public   Context mcontext;

    public MessageChatBean getLocalmessage() {
        return Localmessage;
    }

    /**
     * Replaced on every convert call, so a bean already handed on is not changed by a later
     * message.
     */
    private MessageChatBean Localmessage;

    public BaseReceiveChatConvert(Context context, GroupChatView view) {
        mcontext = context;
        this.view = view;
    }

    @Override
    public void convert(IMMessage message, ReceiveChatMessageOut messageOut) {
        Localmessage = new MessageChatBean();
        // Avatar and name come from a map looked up by sender account, under the keys useravatar
        // and username.
        Map<String,String> accidToAvatarAndName = ChatUtils.getAccidToAvatarAndName(message.getFromAccount());
        Localmessage.setUseravatar(accidToAvatarAndName.get("useravatar"));
        Localmessage.setUsername(accidToAvatarAndName.get("username"));
        Localmessage.setIsshowTime(ChatUtils.ShowData(message.getTime()+""));
        Localmessage.setMsgTimestamp(message.getTime()+"");
        Localmessage.setFromAccount(message.getFromAccount());
        Localmessage.setFromNick(message.getFromNick());
    }
}
