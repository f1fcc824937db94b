/*
 * Callbacks the nickname presenter uses; getData signals an accepted change.
 */
package com.selvizo.mvp.Activity.Nickname;

import com.nx.commonlibrary.BaseView.IBaseView;

public interface NicknameView extends IBaseView{
    void getData();
}
