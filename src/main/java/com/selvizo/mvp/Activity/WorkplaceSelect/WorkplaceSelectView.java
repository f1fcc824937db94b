/*
 * Lets the presenter hand the fetched workplace data to the screen.
 */
package com.selvizo.mvp.Activity.WorkplaceSelect;

import com.nx.commonlibrary.BaseView.IBaseView;

public interface WorkplaceSelectView extends IBaseView {

    void setListData(WorkplaceSelectBean workPlaceSelectBean);
}
