/*
 * Strategy for one "more" action: an implementation gets the tapped item's holder and bean, a
 * capture path and a message processor.
 */
package com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.AddMore;

import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.ReceiveChatProcess.ReceiveChatMessageProcess;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

public interface AddMoreConvert {
    public void convert(final ViewHolder helper, final AddMoreBean item,String capturePath,ReceiveChatMessageProcess messageOut);
}
