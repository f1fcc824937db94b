/*
 * Fills a service reply row. It loads the avatar and shows the banner only when a URL is set. For
 * xmlType "1" the content goes into a WebView with JavaScript and the bridge enabled; for any
 * other xmlType, null included, it goes into the text view.
 */
package com.selvizo.mvp.Activity.IntelligentCustomerService.ICSBConvert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.IntelligentCustomerService.ICSBean;
import com.selvizo.mvp.Utils.NXGlideUtils.NXGlide;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;
import com.nx.commonlibrary.Utils.StringUtil;

/**
 * A reply of the service, on the left: its avatar, an optional banner, and the content either as
 * text (xmlType "0") or as a page (xmlType "1") whose links call the activity's setDataToAndroid.
 */
public class LeftTextConvert extends BaseAdapterConvert {

    public LeftTextConvert(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_ics_left;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void convert(ViewHolder helper, ICSBean item) {
        NXGlide.loadHeadImg(item.getHeaderImg(), (ImageView) helper.getView(R.id.iv_ics_header));
        ImageView banner = helper.getView(R.id.iv_ics_banner);
        // Rows are reused, so visibility is set in both branches; otherwise a recycled row could
        // keep an earlier item's banner.
        if (StringUtil.isEmpty(item.getBannerImg())) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
            NXGlide.loadRectImg(item.getBannerImg(), banner);
        }
        WebView page = helper.getView(R.id.wv_ics_content);
        // Here too both views get their visibility set in each branch, so a reused row never shows
        // the page and the text together.
        if ("1".equals(item.getXmlType())) {
            helper.setVisibility(R.id.tv_ics_content, View.GONE);
            page.setVisibility(View.VISIBLE);
            page.getSettings().setJavaScriptEnabled(true);
            // The row's context object is exposed to the page's scripts under the name
            // ICSBUtils.JS_BRIDGE.
            page.addJavascriptInterface(mcontext, ICSBUtils.JS_BRIDGE);
            // The content is loaded as an HTML string with no base URL and no history URL.
            page.loadDataWithBaseURL(null, item.getContent(), "text/html", "utf-8", null);
        } else {
            page.setVisibility(View.GONE);
            helper.setVisibility(R.id.tv_ics_content, View.VISIBLE);
            helper.setText(R.id.tv_ics_content, item.getContent());
        }
    }
}
