/*
 * Default sink for received messages: appends each converted MessageChatBean to the chat view, in
 * the order the converters call it.
 */
package com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.ReceiveChatProcess;

import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.GroupChatView;
import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.MessageChatBean;

public class ReceiveChatMessageProcess  implements ReceiveChatMessageOut {
    @Override
    public void OneToOneprocess(GroupChatView view, MessageChatBean Localmessage) {
        view.append(Localmessage);
    }
}
