/*
 * Shows the brand introduction page in a WebView. initView creates a presenter and calls load, and
 * the presenter hands a page address back through getUrl. getUrl enables JavaScript, installs a
 * bridge object named "demo" and loads the page. The page can call clickOnAndroid on that bridge,
 * and the activity answers by running the page's wave() function in the same WebView.
 */
package com.selvizo.mvp.Activity.BrandIntroduction;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Common.EduActivity;
import com.nx.commonlibrary.Utils.StringUtil;

/**
 * 品牌介绍
 */

public class BrandIntroductionActivity extends EduActivity implements BrandIntroductionView{
    private ImageView mBtnBack;
    private TextView mTvTitle;
    private WebView mWebProductDitail;

    /**
     * The handler is created while the activity is constructed, so it is bound to the UI thread,
     * and WebView methods must run on that thread.
     */
    private Handler  mHandler=new Handler();
    private BrandIntroductionPresenter presenter;
    @Override
    public int getLayoutId() {
        return R.layout.web_product_details;
    }

    @Override
    protected void initHeadData() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText("品牌介绍");
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mBtnBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void initView() {
        mWebProductDitail = (WebView) findViewById(R.id.web_product_detial);

        presenter=new BrandIntroductionPresenter(this,this);
        presenter.load();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    @SuppressLint("JavascriptInterface")
    public void getUrl(String url) {
        // An empty or missing address leaves the WebView unloaded and without the bridge.
        if (StringUtil.isEmpty(url)){
            return;
        }

        mWebProductDitail.getSettings().setJavaScriptEnabled(true);

        //js调用android
        mWebProductDitail.addJavascriptInterface(new Object(){

            @JavascriptInterface
            public void clickOnAndroid() {
                // JavaScript bridge methods run on a background thread, so the script call is
                // posted to the handler instead of being made here.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebProductDitail.loadUrl("javascript:wave()");
                    }
                });
            }

        }, "demo");

        mWebProductDitail.loadUrl(url);
    }
}
