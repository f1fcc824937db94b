/*
 * Shows a booking confirmation screen. It reads a URL from the intent extras and loads it into an
 * in-app WebView inside a hidden container. Each onResume posts a delayed message, and the handler
 * bound to the constructing thread's looper then makes the container visible and loads the page.
 * On API 21 and later the container slides in from the top. The views found in initView and the
 * URL stored by initData are shared state that the handler reads when the message fires. The
 * confirm button closes the screen.
 */
package com.selvizo.mvp.Activity.experience.suscribeSuccess;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.transition.Slide;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Common.EduActivity;

/**
 * 预订成功后展示的页面
 */
public class SubscribeSuccessActivity extends EduActivity {

    private Button btn_comfirm;
    private WebView mWeb;
    private TextView mTvTitle;
    private RelativeLayout mRlWeb;
    private RelativeLayout mTransitionsContainer;

    private String successUrl;

    @Override
    public int getLayoutId() {
        // The views looked up in initView (rl_web, btn_comfirm, transitions_container, tv_title,
        // my_web) must all exist in this layout.
        return R.layout.activity_confidentiality_agreement;
    }

    @Override
    public void initView() {
        mRlWeb = (RelativeLayout) findViewById(R.id.rl_web);
        btn_comfirm = (Button) findViewById(R.id.btn_comfirm);
        mTransitionsContainer = (RelativeLayout) findViewById(R.id.transitions_container);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mWeb = (WebView) findViewById(R.id.my_web);
        // The settings are applied here, before any page load; the first load happens later, from
        // the handler.
        initWebViewOption();
    }

    private void initWebViewOption() {
        WebSettings webSettings = mWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE fetches the page from the network on every load, so each resume shows
        // current content.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setNeedInitialFocus(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setUseWideViewPort(true); //将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // Loading the URL in the same view and returning true keeps link navigation inside this
        // WebView instead of handing it to another app.
        mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void initHeadData() {
        mTvTitle.setText("预订信息");
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The caller must put the URL under the key "successUrl". It is only stored here and is
        // not used until the delayed message is handled.
        successUrl = bundle.getString("successUrl");
    }

    @Override
    protected void initListener() {
        btn_comfirm.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btn_comfirm:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so returning to the screen queues another message, replays
        // the transition and reloads the page.
        mHandler.sendEmptyMessageDelayed(1, 200);
    }


    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The inner LOLLIPOP (API 21) check decides on its own. API 19 and 20 skip the
                    // animation and just show the container.
                    if (Build.VERSION.SDK_INT >= 19) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // beginDelayedTransition must come before the visibility change so
                            // that the Slide animates that change over 2000 ms.
                            TransitionManager.beginDelayedTransition(mTransitionsContainer,
                                    new Slide(Gravity.TOP).setDuration(2000));
                        }
                    }
                    mRlWeb.setVisibility(View.VISIBLE);
                    mWeb.loadUrl(successUrl);
                    break;
            }
            // Returning false lets Handler.handleMessage run as well, and the plain Handler's
            // version does nothing.
            return false;
        }
    });


}
