/*
 * Screen contract that adds one no-argument success callback to the base view.
 */
package com.selvizo.mvp.Activity.UpdatePassWord;

import com.nx.commonlibrary.BaseView.IBaseView;

public interface UpdateOldPassView extends IBaseView {

   void UpdateoldPassSuccesed();

}
