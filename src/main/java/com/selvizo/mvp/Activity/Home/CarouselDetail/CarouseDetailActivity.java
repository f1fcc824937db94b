/*
 * Shows a web page inside a WebView. The URL arrives as the "webUrl" extra of the starting intent,
 * and initView configures the view and loads it. initHeadData sets the title; the listener, data
 * and click hooks are left empty.
 */
package com.selvizo.mvp.Activity.Home.CarouselDetail;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Common.EduActivity;

public class CarouseDetailActivity extends EduActivity {


    private TextView mTvTitle;
    private ImageView mBtnBack;
    private WebView mWebCarouseDetail;
    private String webUrl;


    @Override
    public int getLayoutId() {
        return R.layout.activity_carouse_detail;
    }

    @Override
    protected void initHeadData() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText("活动详情");

    }

    @Override
    public void initView() {
        // getExtras() returns null when the intent carries no extras, so the caller must supply a
        // bundle holding "webUrl". The string read here goes unchanged to loadUrl below.
        webUrl = getIntent().getExtras().getString("webUrl");
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mBtnBack.setVisibility(View.VISIBLE);
        mWebCarouseDetail = (WebView) findViewById(R.id.web_carouse_detial);
        WebSettings webSettings =  mWebCarouseDetail.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mWebCarouseDetail.setWebViewClient(new WebViewClient());//设置WebViewClient
        mWebCarouseDetail.loadUrl(webUrl);//载入网页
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
