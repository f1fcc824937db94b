/*
 * Callbacks the detail presenter uses: setData for page one, addData for later pages.
 */
package com.selvizo.mvp.Activity.Mine.LinkManDetail;

import com.nx.commonlibrary.BaseView.IBaseView;

public interface LinkManDetailView extends IBaseView {
    void setData(LinkManDetailBean bean);

    void addData(LinkManDetailBean bean);
}
