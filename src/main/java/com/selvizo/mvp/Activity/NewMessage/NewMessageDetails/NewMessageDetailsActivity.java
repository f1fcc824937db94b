/*
 * Shows one message's detail page in a WebView. The message id arrives in the intent extras under
 * msgId, the presenter turns it into a page address, and getUrl loads that address with JavaScript
 * enabled and a bridge the page can call.
 */
package com.selvizo.mvp.Activity.NewMessage.NewMessageDetails;

import android.annotation.SuppressLint;
import android.os.Bundle;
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
 * 消息详情
 */

public class NewMessageDetailsActivity extends EduActivity implements NewMessageDetailsView {

    private TextView mTvTitle;
    private ImageView mBtnBack;
    /**
     * Created on the thread that builds the activity, so posts to it run there and not on the
     * WebView's bridge thread.
     */
    private Handler mHandler = new Handler();
    private WebView mWebProductDitail;
    private NewMessageDetailPresenter presenter;
    private String msgId;


    @Override
    public int getLayoutId() {
        return R.layout.activity_browser_main;
    }

    @Override
    protected void initHeadData() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText("消息详情");
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mBtnBack.setVisibility(View.VISIBLE);
        Bundle bundle = getIntent().getExtras();
        // initData depends on msgId already having been stored here, because it is passed straight
        // to the presenter.
        msgId = bundle.getString("msgId");
    }

    @Override
    public void initView() {
        mWebProductDitail = (WebView) findViewById(R.id.browser_web);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        presenter = new NewMessageDetailPresenter(this, this);
        // The answer comes back asynchronously through getUrl.
        presenter.load(msgId);
    }


        @Override
        public void onClickEvent(View view) {

        }




    @Override
    @SuppressLint("JavascriptInterface")
    public void getUrl(String msgdetail_url) {
        // An empty address loads nothing, which leaves the WebView blank.
        if(!StringUtil.isEmpty(msgdetail_url)){
            //设置支持JS
            mWebProductDitail.getSettings().setJavaScriptEnabled(true);
            //注册供页面调用的JS接口
            mWebProductDitail.addJavascriptInterface(new Object() {
                @JavascriptInterface
                public void clickOnAndroid() {
                    // Bridge methods are invoked off the UI thread, so the WebView call is posted
                    // to mHandler before it runs the page's wave() function.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mWebProductDitail.loadUrl("javascript:wave()");
                        }
                    });
                }
            }, "demo");
            mWebProductDitail.loadUrl(msgdetail_url);
        }
    }
}
