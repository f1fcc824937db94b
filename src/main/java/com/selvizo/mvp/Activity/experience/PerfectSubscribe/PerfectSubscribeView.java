/*
 * Callbacks through which the presenter reports a completed booking or too few remaining places.
 */
package com.selvizo.mvp.Activity.experience.PerfectSubscribe;

import com.nx.commonlibrary.BaseView.IBaseView;

public interface    PerfectSubscribeView extends IBaseView {
    void updateSucess(String successUrl);
    //剩余可预约人数不足，需要更新预约的可选最大基数
    void updateFailByRemainCount(String remainCount);
}
