/*
 * Reads the item's msgId and type from the launching Intent and configures the web view. It then
 * asks the presenter for the page, which answers through loadUrl, onError or the two share
 * results. loadUrl decides whether the share button shows, keeps the share fields, starts loading
 * the page and posts an UpUnreadCountEvent for msgId. A share click opens a dialog. The chosen
 * target goes back to the presenter with msgId, and only canShareSuccess actually shares. Both the
 * title-bar back button and the hardware back key step back through the page history before
 * closing.
 */
package com.selvizo.mvp.Activity.VideoWebView;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Common.EduActivity;
import com.selvizo.mvp.Event.UpUnreadCountEvent;
import com.selvizo.mvp.UI.NtShareDialog;
import com.selvizo.mvp.Utils.UmShareManager;
import com.selvizo.mvp.Web.DetailsBean;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;

/**
 * A video item's page (headline "msgId" with type "0", training space item with type "1"), shown
 * in a web view. The share button appears unless the item says
 * isShare "0"; a chosen share is first checked with the server.
 */
public class VideoWebViewActivity extends EduActivity<VideoWebViewPresenter> implements IVideoWebViewView, NtShareDialog.OnShareCallBack {
    /**
     * Released in onDestroy, so it must not be used after the activity is destroyed.
     */
    private WebView mWebView;
    private TextView mTvTitle;
    private ImageView mIvImage;
    private LinearLayout mLLImage;
    private NtShareDialog shareDialog;
    /**
     * Read once from the Intent. msgId is reused for the share check and for the unread-count
     * event.
     */
    private String msgId;
    private String type;
    /**
     * Null until loadUrl runs. canShareSuccess builds its share from these four values.
     */
    private String shareUrl, img, title, brief;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        // A missing extra comes back as null and is passed on to the presenter as it is.
        msgId = getIntent().getStringExtra("msgId");
        type = getIntent().getStringExtra("type");
        mWebView = (WebView) findViewById(R.id.webview_mineabout);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        // Caching is off, so each visit fetches the page again.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads the link in this same view and returns true, so the new page joins this
                // view's history, which goBackOrFinish walks back through.
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void initHeadData() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mIvImage = (ImageView) findViewById(R.id.img_title);
        mLLImage = (LinearLayout) findViewById(R.id.ll_img_title);
        mTvTitle.setText("详情");
        // The share button stays hidden until loadUrl learns from the answer whether sharing is
        // allowed.
        mLLImage.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        mPresenter.getUrl(msgId, type);
    }

    @Override
    protected void initListener() {
        // Only back is wired here. The share button gets its listener in loadUrl, and only when
        // sharing is allowed.
        findViewById(R.id.ll_back).setOnClickListener(this);
    }

    @Override
    public void loadUrl(DetailsBean.DataBean data) {
        // Only the exact text "0" hides sharing. Any other value, null included, shows the share
        // button.
        if ("0".equals(data.getIsShare())) {
            mLLImage.setVisibility(View.GONE);
        } else {
            mIvImage.setBackgroundResource(R.drawable.btn_share);
            mLLImage.setOnClickListener(this);
            mLLImage.setVisibility(View.VISIBLE);
        }
        shareUrl = data.getShareUrl();
        img = data.getImg();
        title = data.getTitle();
        brief = data.getBrief();
        mWebView.loadUrl(data.getNewsUrl());
        // Posted each time page data arrives, after loading of the page has started.
        EventBus.getDefault().post(new UpUnreadCountEvent(msgId, true));
    }

    @Override
    public void onShareCallBack(NtShareDialog.ShareId info) {
        // The dialog is dropped before the server check, so the next click builds a fresh one.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
            shareDialog = null;
        }
        // The server's answer arrives in canShareSuccess or in deniedShareFailed.
        mPresenter.checkShare(msgId, info);
    }

    @Override
    public void canShareSuccess(NtShareDialog.ShareId shareId) {
        UmShareManager manager = new UmShareManager(this, img, shareUrl, title, brief);
        // A ShareId outside these four cases does nothing.
        switch (shareId) {
            case WEIXIN:
                manager.shareWeiXin();
                break;
            case WEIXIN_CIRCLE:
                manager.shareWeiXinCircle();
                break;
            case QQ:
                manager.shareQQ();
                break;
            case SINA:
                manager.shareSina();
                break;
        }
    }

    @Override
    public void deniedShareFailed() {
        // The listener is removed as well as the view hidden, so the button cannot reopen the
        // dialog.
        mLLImage.setOnClickListener(null);
        mLLImage.setVisibility(View.GONE);
    }

    @Override
    public void onError() {
        finish();
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                goBackOrFinish();
                break;
            case R.id.ll_img_title:
                // A new dialog is made on every click, with this activity as its share callback.
                shareDialog = new NtShareDialog(this, this, true, false, false);
                shareDialog.show();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sends the hardware back key down the same path as the title-bar back button and consumes
        // it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackOrFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Steps back through the web view's history first and closes the screen only when there is no
     * earlier page.
     */
    private void goBackOrFinish() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWebView.destroy();
    }
}
