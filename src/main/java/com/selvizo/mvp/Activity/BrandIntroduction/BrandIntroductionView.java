/*
 * Callback the presenter uses to deliver the brand page address.
 */
package com.selvizo.mvp.Activity.BrandIntroduction;

import com.nx.commonlibrary.BaseView.IBaseView;

public interface BrandIntroductionView extends IBaseView {
    void getUrl(String url);
}
