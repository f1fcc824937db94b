/*
 * Callbacks a product details view implements: loading the page along with its share values and
 * flags, attention, and two results reported as a Boolean, which may be null.
 */
package com.selvizo.mvp.Activity.ProductDetails;

import com.nx.commonlibrary.BaseView.IBaseView;

public interface ProductDetailsView extends IBaseView {
    void loadWeb(String redirect_url, String Shareurl, String ShareTtitle,
                 String ShareContent, String ShareImg, String isType, String isArea, String AreaUrl,
                 String isAppoint, String isFocus, String attentionType);

    void attention();

    void reservation(Boolean flag);

    void personalscore(Boolean flag);
}
