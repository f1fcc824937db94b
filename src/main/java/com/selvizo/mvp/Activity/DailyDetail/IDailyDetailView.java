/*
 * Callbacks through which the presenter delivers loaded daily detail data or a failure to the
 * screen.
 */
package com.selvizo.mvp.Activity.DailyDetail;

import com.nx.commonlibrary.BaseView.IBaseView;

public interface IDailyDetailView extends IBaseView {
    void onDailyDetailSuccess(DailyDetailInfo.DataBean data);

    void onDailyDetailFailed();
}
