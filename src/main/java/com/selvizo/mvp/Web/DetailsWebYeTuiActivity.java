/*
 * Shows a message detail page in a com.tencent.smtt web view, loading the jump URL the presenter
 * returns for the msgId and type intent extras. Every link loads in the same view, and each page
 * start sets mPageTrusted by comparing that page's host with the jump URL's host. Page scripts
 * call setDataToAndroid through the "attach" bridge. Only while that flag is true is the message
 * id kept and the attachment list requested, and setAttachList opens the result as one PDF or as a
 * list with share details. Back, from the key or the button, always leaves the screen.
 */
package com.selvizo.mvp.Web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Pdf.DHPdfActivity;
import com.selvizo.mvp.Activity.Pdf.PdfYeTuiActivity;
import com.selvizo.mvp.Activity.PdfList.PdfListYeTuiActivity;
import com.selvizo.mvp.Activity.Splash.SplashActivity;
import com.selvizo.mvp.Common.EduActivity;
import com.selvizo.mvp.Event.NoticeListRefreshEvent;
import com.selvizo.mvp.Event.UpUnreadCountEvent;
import com.selvizo.mvp.UI.NtShareDialog;
import com.selvizo.mvp.Utils.TasksActivityUtil;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DetailsWebYeTuiActivity extends EduActivity<DetailsPresent> implements DetailsView, NtShareDialog.OnShareCallBack {

    private WebView mWebView;
    private String url;
    private String msgId;
    private String type;
    private TextView mTvTitle;
    private ImageView mIvImage;
    private LinearLayout mLLImage;
    private NtShareDialog shareDialog;
    /**
     * Message id last accepted from page script, forwarded to the PDF screens in setAttachList; it
     * is null until a call is accepted.
     */
    private String myGetmsgId;
    /**
     * Written in onPageStarted and read in setDataToAndroid. It is volatile so the value written
     * on the UI thread is visible to the bridge call, which the web view may run on another
     * thread.
     */
    private volatile boolean mPageTrusted;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        msgId = getIntent().getStringExtra("msgId");
        type = getIntent().getStringExtra("type");
        mWebView = (WebView) this.findViewById(R.id.webview_mineabout);
        initWebOption();
    }

    @Override
    protected void initHeadData() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mIvImage = (ImageView) findViewById(R.id.img_title);
        mLLImage = (LinearLayout) findViewById(R.id.ll_img_title);
        mTvTitle.setText("详情");
    }

    /**
     * Asks the presenter for the detail data, using the msgId and type read in initView.
     */
    @Override
    protected void initData() {
        /**
         * 请求h5 url
         */
        mPresenter.getLoad(type, msgId);
    }

    @Override
    protected void initListener() {
        LinearLayout llback = (LinearLayout) findViewById(R.id.ll_back);
        llback.setOnClickListener(this);
    }

    /**
     * Stores the jump URL before loading it. isSameHost compares against this field, so before it
     * is set every page fails the host check.
     */
    @Override
    public void setData(DetailsBean.DataBean Data) {
        url = Data.getJumpUrl();
        mWebView.loadUrl(url);
        EventBus.getDefault().post(new UpUnreadCountEvent(msgId,true));
    }

    @Override
    public void deleteOk() {
        EventBus.getDefault().post(new NoticeListRefreshEvent(true));
        finish();
    }

    /**
     * One attachment opens PdfYeTuiActivity with its URL, share flag, image, name and myGetmsgId.
     * Zero or several go to PdfListYeTuiActivity with the whole list, which must be Serializable
     * at runtime for the cast to succeed.
     */
    @Override
    public void setAttachList(List<AttachBean.DataBean.ConsultBean> consult) {
        if (1 == consult.size()) {
            Intent intent = new Intent(this, PdfYeTuiActivity.class);
            intent.putExtra("docPath",consult.get(0).getAttachUrl());
            //是否可分享
            intent.putExtra("isShare",consult.get(0).getIsShare());
            intent.putExtra("img",consult.get(0).getImg());
            intent.putExtra("name",consult.get(0).getAttachName());
            intent.putExtra("msgId",myGetmsgId);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, PdfListYeTuiActivity.class);
            intent.putExtra("datas", (Serializable) consult);
            intent.putExtra("msgId",myGetmsgId);
            startActivity(intent);
        }
    }

    @Override
    public void onDataError() {
        EventBus.getDefault().post(new NoticeListRefreshEvent(true));
        finish();
    }

    @Override
    public void canShareSuccess(final NtShareDialog.ShareId info) {

    }

    @Override
    public void deniedShareFailed() {
        mLLImage.setOnClickListener(null);
        mLLImage.setVisibility(View.GONE);
    }

    @Override
    public void onShareCallBack(NtShareDialog.ShareId info) {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
            shareDialog = null;
        }
        /**
         * 验证是够能够分享成功
         */
        mPresenter.checkShare(msgId, info);
    }

    /**
     * Only the back button is handled here, and it leaves the screen even when the page has web
     * history.
     */
    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                doSomethingOnBack();
                break;

        }
    }


    /**
     * 初始化webview设置
     */

    private void initWebOption() {

        com.tencent.smtt.sdk.WebSettings webSettings = mWebView.getSettings();
        mWebView.clearCache(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.supportMultipleWindows();
        webSettings.setNeedInitialFocus(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setSaveFormData(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setDomStorageEnabled(true);

        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);

        mWebView.isFocusableInTouchMode();
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setInitialScale(100);
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebView.setMapTrackballToArrowKeys(false);

        mWebView.addJavascriptInterface(this, "attach");

        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View arg0, int arg1, KeyEvent arg2) {
                return false;
            }
        });

        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Any download is opened in DHPdfActivity by its URL, whatever its MIME type.
                Intent intent = new Intent(DetailsWebYeTuiActivity.this, DHPdfActivity.class);
                intent.putExtra("docPath", url);
                startActivity(intent);
            }
        });

        webSettings.setBlockNetworkImage(false);
        webSettings.setSavePassword(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Recomputed at every page start, before super, so a bridge call from a newly
                // started page is judged by that page's host and not the previous one's.
                mPageTrusted = isSameHost(url);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every URL, from any host, stays in this view; the onPageStarted that follows
                // then updates mPageTrusted for it.
                view.loadUrl(url);
                return true;

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            	// The back key leaves at once, without stepping back in the web history.
            	doSomethingOnBack();
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

    @JavascriptInterface
    public void setDataToAndroid(String msgId, String msgType) {
        // Calls made while the current page's host differs from url's host, or before url is
        // known, are dropped: myGetmsgId keeps its old value and no request is made.
        if (!mPageTrusted) {
            return;
        }
        // Stored before the request so setAttachList can forward the id that produced the list.
        myGetmsgId = msgId;
        mPresenter.getAttachList(msgId, msgType);
    }

    /**
     * Compares hosts ignoring letter case, so two URLs whose hosts differ only in case match. A
     * null argument, a URL with no host, or a different host returns false.
     */
    private boolean isSameHost(String pageUrl) {
        if (url == null || pageUrl == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(pageUrl).getHost());
    }

    private void doSomethingOnBack() {
        // When isRunningTask reports false, SplashActivity is started before finishing instead of
        // the screen simply closing.
        if (TasksActivityUtil.isRunningTask(this)) {
            finish();
        } else {
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        }
    }
}
