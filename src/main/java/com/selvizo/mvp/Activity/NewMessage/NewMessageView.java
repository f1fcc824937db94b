/*
 * Screen callbacks for the list presenter: replace the first page, append later pages, handle a
 * report.
 */
package com.selvizo.mvp.Activity.NewMessage;

import com.nx.commonlibrary.BaseView.IBaseView;

import java.util.List;

public interface NewMessageView extends IBaseView {
    void setData(List<NewMessageBean> newMessageList);

    void addData(List<NewMessageBean> newMessageList);

    void setReport(String bean);
}
