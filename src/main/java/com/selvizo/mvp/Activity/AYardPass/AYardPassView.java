/*
 * Lets the presenter hand the loaded pass data back to its screen.
 */
package com.selvizo.mvp.Activity.AYardPass;

import com.nx.commonlibrary.BaseView.IBaseView;

public interface AYardPassView extends IBaseView {
    void setData(AYardPassBean.DataBean AYardPass);
}
