/*
 * Contract through which the presenter hands a loaded ranking list to the screen.
 */
package com.selvizo.mvp.Activity.WallFame;

import com.nx.commonlibrary.BaseView.IBaseView;

import java.util.List;

public interface WallFameView extends IBaseView{
    void setData(List<WallFameBean.DataBean.RecomendListBean> WallFameList);
}
