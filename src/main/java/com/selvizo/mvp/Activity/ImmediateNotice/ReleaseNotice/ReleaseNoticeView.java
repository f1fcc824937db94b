/*
 * Callback telling the publish screen that its notice was accepted.
 */
package com.selvizo.mvp.Activity.ImmediateNotice.ReleaseNotice;

import com.nx.commonlibrary.BaseView.IBaseView;

/**
 * Description:发布公告的V层
 */

public interface ReleaseNoticeView extends IBaseView {
    void ReleaseSuccesed();

}
