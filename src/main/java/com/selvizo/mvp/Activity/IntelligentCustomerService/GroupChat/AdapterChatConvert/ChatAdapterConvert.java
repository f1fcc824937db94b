/*
 * The contract for writing one MessageChatBean into a list row's ViewHolder, with one
 * implementation per message kind.
 */
package com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.AdapterChatConvert;

import com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.MessageChatBean;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;

public interface ChatAdapterConvert {
    void convert(ViewHolder helper, MessageChatBean item);
}
