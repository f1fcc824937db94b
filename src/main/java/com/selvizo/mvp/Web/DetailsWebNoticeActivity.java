/*
 * Shows a notice or message in a web view, with an optional delete button in the header. initView
 * defaults a missing type to "3" and configures the web view. initHeadData shows the delete button
 * only for type "4". setData loads the jump URL from the details response. Deleting goes through
 * DetailsPresent.delete to deleteOk, which posts a list-refresh event and finishes the screen.
 * Page scripts can open attachments through the "attach" bridge while the current page stays on
 * the content host. The share callbacks have no effect here.
 */
package com.selvizo.mvp.Web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Pdf.PdfActivity;
import com.selvizo.mvp.Activity.PdfList.PdfListActivity;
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

public class DetailsWebNoticeActivity extends EduActivity<DetailsPresent> implements DetailsView {
    private WebView mWebView;
    /**
     * Jump URL from the details response. It is also the reference host for the bridge check and
     * is null until setData runs.
     */
    private String url;
    private TextView mTvTitle;
    private ImageView mIvImage;
    private LinearLayout mLLImage;
    private String msgId;
    private String type;
    /**
     * Set in onPageStarted and read in setDataToAndroid, which the bridge can call off the UI
     * thread; hence volatile.
     */
    private volatile String pageUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        msgId = getIntent().getStringExtra("msgId");
        type = getIntent().getStringExtra("type");
        // With no "type" extra, or an empty one, the screen behaves as type "3". getLoad then
        // takes its fallback branch and sends MessageContent with msgId.
        if (TextUtils.isEmpty(type)) {
            type = "3";
        }
        mWebView = (WebView) findViewById(R.id.webview_mineabout);
        initWebOption();
    }

    @Override
    protected void initHeadData() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mIvImage = (ImageView) findViewById(R.id.img_title);
        mLLImage = (LinearLayout) findViewById(R.id.ll_img_title);
        // "3" shows a read-only notice with the delete button hidden. "4" shows it and wires the
        // click. Any other type leaves the header as the layout defines it.
        if ("3".equals(type)) {
            mTvTitle.setText("公告详情");
            mIvImage.setBackgroundResource(R.drawable.btn_deleteannoun);
            mLLImage.setVisibility(View.GONE);
        } else if ("4".equals(type)) {
            mTvTitle.setText("公告详情");
            mIvImage.setBackgroundResource(R.drawable.btn_deleteannoun);
            mLLImage.setOnClickListener(this);
            mLLImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        mPresenter.getLoad(type, msgId);
    }

    @Override
    protected void initListener() {
        LinearLayout llback = (LinearLayout) findViewById(R.id.ll_back);
        llback.setOnClickListener(this);
    }

    @Override
    public void setData(DetailsBean.DataBean Data) {
        // Unlike the headlines screen, this uses getJumpUrl and ignores the share fields.
        url = Data.getJumpUrl();
        mWebView.loadUrl(url);
        EventBus.getDefault().post(new UpUnreadCountEvent(msgId, true));
    }

    @Override
    public void deleteOk() {
        EventBus.getDefault().post(new NoticeListRefreshEvent(true));
        finish();
    }

    @Override
    public void setAttachList(List<AttachBean.DataBean.ConsultBean> consult) {
        // Exactly one attachment opens directly in PdfActivity. Any other count, including zero,
        // opens PdfListActivity with the whole list, which must be Serializable for the extra.
        if (1 == consult.size()) {
            Intent intent = new Intent(this, PdfActivity.class);
            intent.putExtra("docPath", consult.get(0).getAttachUrl());
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, PdfListActivity.class);
            intent.putExtra("datas", (Serializable) consult);
            startActivity(intent);
        }
    }

    @Override
    public void onDataError() {
        // A failed load behaves like a deletion: the notice list is told to refresh, and this
        // screen closes.
        EventBus.getDefault().post(new NoticeListRefreshEvent(true));
        finish();
    }

    /**
     * This screen has no share button, so both share callbacks are left empty.
     */
    @Override
    public void canShareSuccess(NtShareDialog.ShareId info) {

    }

    @Override
    public void deniedShareFailed() {

    }


    @Override
    public void onClickEvent(View view) {
        switch ((view.getId())) {
            case R.id.ll_back:
                // Back steps through the in-page history first. It leaves the screen only when the
                // web view has nowhere to go back to.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    doSomethingOnBack();
                }
                break;
            case R.id.ll_img_title:
                // Checks the type again, so the delete request is sent only for type "4", the one
                // type whose button gets this listener.
                if ("4".equals(type)) {
                    mPresenter.delete(msgId);
                }

                break;
        }
    }

    private void initWebOption() {
        WebSettings settings = mWebView.getSettings();
        // The cache is cleared and caching is turned off, so each visit fetches the notice page
        // from the network.
        mWebView.clearCache(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false); // 隐藏缩放按钮
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不使用缓存，只从网络获取数据.
        settings.supportMultipleWindows(); //多窗口
        settings.setNeedInitialFocus(true); //当webview调用requestFocus时为webview设置节点
        settings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        settings.setDefaultTextEncodingName("utf-8");//设置编码格式
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); // 支持内容重新布局
        settings.setLoadsImagesAutomatically(true);
        settings.setSaveFormData(true); // 保存表单数据
        settings.setGeolocationEnabled(true); //启用地理定位
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setDomStorageEnabled(true);
        // JavaScript is enabled and this activity is exposed as "attach". setDataToAndroid, the
        // only @JavascriptInterface method, is the one entry point page scripts get.
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        mWebView.isFocusableInTouchMode();
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setInitialScale(100);
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebView.setMapTrackballToArrowKeys(false);
        mWebView.addJavascriptInterface(this, "attach");

        mWebView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent) {
                return false;
            }
        });

        mWebView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                // Every download, whatever its MIME type, opens in PdfActivity with the download
                // URL as docPath.
                Intent intent = new Intent(DetailsWebNoticeActivity.this, PdfActivity.class);
                intent.putExtra("docPath", url);
                startActivity(intent);
            }
        });

        settings.setBlockNetworkImage(false);
        settings.setSavePassword(false);

        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);


        //webview加载网页的进度
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {


            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Updated on each page start, including links followed inside this view. Leaving
                // the content host therefore closes the bridge.
                pageUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link, pdf or not, loads in this same view, and returning true keeps the
                // SDK from loading it a second time.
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
        // Back moves through the web history or leaves through doSomethingOnBack. Every other key
        // goes to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack())
                mWebView.goBack();
            else {
                doSomethingOnBack();
            }
            return false;
        } else
            return super.onKeyDown(keyCode, event);
    }

    /**
     * Called from page JavaScript to open the attachments of a message.
     */
    @JavascriptInterface
    public void setDataToAndroid(String msgId, String msgType) {
        // Ignores the call unless the current page's host matches the host of the details URL.
        if (!isPageFromContentHost()) {
            return;
        }
        mPresenter.getAttachList(msgId, msgType);
    }

    private boolean isPageFromContentHost() {
        // Each field is read once, so a page start running in parallel cannot change either value
        // mid-check.
        String contentUrl = url;
        String currentUrl = pageUrl;
        if (contentUrl == null || currentUrl == null) {
            return false;
        }
        // Hosts are compared ignoring case, and a null host on the details URL means no match. The
        // call is also rejected while url is still null, before setData has run.
        String host = Uri.parse(contentUrl).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(currentUrl).getHost());
    }

    private void doSomethingOnBack() {
        // If TasksActivityUtil.isRunningTask returns false, SplashActivity is launched before this
        // screen finishes, so closing it leads to the splash screen.
        if (TasksActivityUtil.isRunningTask(this)) {
            finish();
        } else {
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        }
    }

}
