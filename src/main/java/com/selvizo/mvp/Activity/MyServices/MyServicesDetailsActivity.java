/*
 * Shows a service detail page in a WebView, loading the URL passed in the launching intent's "url"
 * extra. The WebViewClient loads each link the page follows inside this same WebView and reports
 * it as handled.
 */
package com.selvizo.mvp.Activity.MyServices;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Common.EduActivity;

public class MyServicesDetailsActivity extends EduActivity {
    private WebView mWvMyserviceDetail;
    private String detailUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_myservice_detail;
    }

    @Override
    protected void initHeadData() {

    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("我的服务");
        // getExtras() returns null when the intent carries no extras, so the caller must supply a
        // bundle holding "url".
        detailUrl = getIntent().getExtras().getString("url");
        mWvMyserviceDetail = (WebView) findViewById(R.id.wv_myservice_detail);
        mWvMyserviceDetail.loadUrl(detailUrl);
        mWvMyserviceDetail.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClickEvent(View v) {

    }
}
