/*
 * Last step of receiving: a converter passes the chat view and its filled MessageChatBean to
 * OneToOneprocess.
 */
package com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.ReceiveChatProcess;

import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.GroupChatView;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.MessageChatBean;

public interface ReceiveChatMessageOut {
    /**
     * 点对点消息处理
     */
    void OneToOneprocess(GroupChatView view, MessageChatBean Localmessage);
}
