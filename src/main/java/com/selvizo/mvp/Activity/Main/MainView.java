/*
 * Marker view contract for the main screen; it adds nothing to the base view interface.
 */
package com.selvizo.mvp.Activity.Main;

import com.nx.commonlibrary.BaseView.IBaseView;

public interface MainView extends IBaseView {

}
