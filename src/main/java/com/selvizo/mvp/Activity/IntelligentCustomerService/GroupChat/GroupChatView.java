/*
 * Callbacks the presenter uses to update the chat list: fillData replaces it for page 1, addData
 * adds later pages, and append adds one sent or local item.
 */
package com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat;

import com.nx.commonlibrary.BaseView.IBaseView;

import java.util.List;

public interface GroupChatView extends IBaseView {

    public void fillData(List<MessageChatBean> listData);

    public void addData(List<MessageChatBean> listData);

    public void append(MessageChatBean item);

    void onProgress(int progress, int max);

    void processed();

    void newappend(MessageChatBean messageChatBean);
}
