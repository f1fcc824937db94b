/*
 * View contract with two callbacks that each hand a LinkManBean to the screen.
 */
package com.selvizo.mvp.Activity.Mine.LinkManList;

import com.nx.commonlibrary.BaseView.IBaseView;

public interface LinkManListView extends IBaseView {
    void setData(LinkManBean client);

    void addData(LinkManBean client);
}
