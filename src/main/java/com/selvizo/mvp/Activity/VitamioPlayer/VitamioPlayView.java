/*
 * Receives the video details that VitamioPlayPresenter builds from the server response.
 */
package com.selvizo.mvp.Activity.VitamioPlayer;

import com.nx.commonlibrary.BaseView.IBaseView;

public interface VitamioPlayView extends IBaseView {
    void getData(VitamioPlayBean vitamioPlayBean);

}
