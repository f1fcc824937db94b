/*
 * Callback the host context implements to receive item taps from AddMoreAdapter.
 */
package com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.AddMore;

import com.nx.commonlibrary.BaseAdapter.ViewHolder;

public interface AddMoreView {
    void setItemClick(int position, ViewHolder helper, AddMoreBean item);
}
