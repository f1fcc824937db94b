/*
 * Callback contract through which MinePresenter delivers loaded profile data to the screen.
 */
package com.selvizo.mvp.Activity.Mine;

import com.nx.commonlibrary.BaseView.IBaseView;

public interface MineView extends IBaseView {
    void setData(MineActivityBean myCenterBeanReturn);
}
