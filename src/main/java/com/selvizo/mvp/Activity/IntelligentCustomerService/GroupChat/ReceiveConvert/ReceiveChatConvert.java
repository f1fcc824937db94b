/*
 * Converts one received IMMessage into a chat bean and passes the result on through the given
 * ReceiveChatMessageOut.
 */
package com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.ReceiveConvert;

import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.ReceiveChatProcess.ReceiveChatMessageOut;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface ReceiveChatConvert {

    public void convert(IMMessage message, ReceiveChatMessageOut messageOut);
}
