/*
 * Callback the presenter fires after the new number is saved.
 */
package com.selvizo.mvp.Activity.ChangeTel;

import com.nx.commonlibrary.BaseView.IBaseView;

public interface IChangeTelView extends IBaseView {
    void changeSuccess();
}
