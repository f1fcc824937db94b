/*
 * No-op base for the action converters; each subclass calls super.convert first, so anything added
 * here runs before every action.
 */
package com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.AddMore;

import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.ReceiveChatProcess.ReceiveChatMessageProcess;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

public class BaseAddMoreConvert implements AddMoreConvert{


    public void convert(final ViewHolder helper, final AddMoreBean item, String capturePath, ReceiveChatMessageProcess messageOut) {

    }
}
