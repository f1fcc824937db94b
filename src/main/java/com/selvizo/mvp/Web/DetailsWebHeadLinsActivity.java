/*
 * Shows a news or space item in a web view, with an optional share button in the header. initView
 * reads the msgId and type extras and configures the web view, and initData asks the presenter for
 * the details. setData then loads the returned page and keeps the share fields. Tapping share
 * opens NtShareDialog. Its choice comes back to onShareCallBack, which asks the server through
 * checkShare and, if sharing is allowed, shares via UmShareManager. Page scripts reach
 * setDataToAndroid through the "attach" bridge, but only while the current page is on the content
 * host. The fetched attachments then open in the PDF screens.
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
import com.selvizo.mvp.Activity.Pdf.PdfActivity;
import com.selvizo.mvp.Activity.PdfList.PdfListActivity;
import com.selvizo.mvp.Activity.Splash.SplashActivity;
import com.selvizo.mvp.Common.EduActivity;
import com.selvizo.mvp.Event.NoticeListRefreshEvent;
import com.selvizo.mvp.Event.UpUnreadCountEvent;
import com.selvizo.mvp.UI.NtShareDialog;
import com.selvizo.mvp.Utils.TasksActivityUtil;
import com.selvizo.mvp.Utils.UmShareManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as its own DetailsView and as the share dialog's callback, so every result from
 * DetailsPresent and NtShareDialog lands back in this activity.
 */
public class DetailsWebHeadLinsActivity extends EduActivity<DetailsPresent> implements DetailsView, NtShareDialog.OnShareCallBack {
    private WebView mWebView;
    /**
     * URL of the details page as returned by the server. Null until setData runs, which also keeps
     * the JavaScript bridge closed until then.
     */
    private String url;
    private TextView mTvTitle;
    private ImageView mIvImage;
    private LinearLayout mLLImage;
    private String msgId;
    private String type;
    /**
     * isShare flag from the details response. "0" hides the share button. Any other value,
     * including null, shows it.
     */
    private String mShare;
    /**
     * Kept so onShareCallBack can dismiss the dialog that produced the choice.
     */
    private NtShareDialog shareDialog;
    /**
     * Share payload captured in setData and read later by canShareSuccess. All four are null if
     * sharing starts before the details arrive.
     */
    private String ShareUrl;
    private String Img;
    private String Brief;
    private String Title;
    /**
     * URL of the page most recently started in the web view. It is written in onPageStarted and
     * read in setDataToAndroid, which the bridge can call off the UI thread; hence volatile.
     */
    private volatile String pageUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        msgId = getIntent().getStringExtra("msgId");
        // type is passed to getLoad without a default, so this screen needs a non-null "type"
        // extra.
        type = getIntent().getStringExtra("type");
        mWebView = (WebView) findViewById(R.id.webview_mineabout);
        initWebOption();
    }

    @Override
    protected void initHeadData() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mIvImage = (ImageView) findViewById(R.id.img_title);
        mLLImage = (LinearLayout) findViewById(R.id.ll_img_title);
                mTvTitle.setText("详情");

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
        // The share button follows the same rule again whenever the user goes back in the page
        // history, because deniedShareFailed may have hidden it meanwhile.
        mShare = Data.getIsShare();
        if ("0".equals(mShare)) {
            mLLImage.setVisibility(View.GONE);
        } else {
            mIvImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_share));
            mLLImage.setOnClickListener(this);
            mLLImage.setVisibility(View.VISIBLE);
        }
        // Stored before loading so that, once the page starts, the host check has both URLs to
        // compare.
        url = Data.getNewsUrl();
        ShareUrl = Data.getShareUrl();
        Img = Data.getImg();
        Brief = Data.getBrief();
        Title = Data.getTitle();
        mWebView.loadUrl(url);
        // Posted as soon as the details arrive, before the page itself has finished loading.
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
        // opens PdfListActivity with the whole list.
        if (1 == consult.size()) {
            Intent intent = new Intent(this, PdfActivity.class);
            intent.putExtra("docPath", consult.get(0).getAttachUrl());
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, PdfListActivity.class);
            // The cast needs the list from the response to be Serializable, or putExtra cannot
            // carry it.
            intent.putExtra("datas", (Serializable) consult);
            startActivity(intent);
        }
    }

    @Override
    public void onDataError() {
        EventBus.getDefault().post(new NoticeListRefreshEvent(true));
        finish();
    }

    @Override
    public void canShareSuccess(NtShareDialog.ShareId info) {
        // Built only after the server has approved sharing, from the fields saved in setData.
        UmShareManager manager = new UmShareManager(this, Img, ShareUrl, Title, Brief);
        // There is no default branch, so a ShareId value not listed here does nothing.
        switch (info) {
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
        // Hiding the button and dropping its listener stops further share attempts on this page
        // until a back navigation shows it again.
        mLLImage.setOnClickListener(null);
        mLLImage.setVisibility(View.GONE);
    }

    /**
     * 分享回调
     */
    @Override
    public void onShareCallBack(NtShareDialog.ShareId info) {
        //判断是否分享
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
            shareDialog = null;
        }
        // The dialog is closed before the server check. The result arrives later in
        // canShareSuccess or deniedShareFailed.
        mPresenter.checkShare(msgId, info);

    }


    @Override
    public void onClickEvent(View view) {
        switch ((view.getId())) {
            case R.id.ll_back:
                // Header back first steps back through the web history and re-applies the
                // share-button rule from mShare. Only when there is no history does it leave the
                // screen.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                    if ("0".equals(mShare)) {
                        mLLImage.setVisibility(View.GONE);
                    } else {
                        mIvImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_share));
                        mLLImage.setOnClickListener(this);
                        mLLImage.setVisibility(View.VISIBLE);
                    }
                }else {
                    doSomethingOnBack();
                }
                break;
            case R.id.ll_img_title:
                // Each tap creates a fresh dialog, and this activity is passed as its share
                // callback.
                shareDialog = new NtShareDialog(this, this, true, false, false);
                shareDialog.show();
                break;
        }
    }

    private void initWebOption() {
        WebSettings settings = mWebView.getSettings();
        // The cache is cleared and caching is turned off, so every load of the details page goes
        // to the network.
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
        // JavaScript is on, and the activity is exposed as "attach" just below. Its only
        // @JavascriptInterface method is setDataToAndroid, which is guarded by the host check.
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
                // Every download, whatever its MIME type, is handed to PdfActivity with the
                // download URL as docPath.
                Intent intent = new Intent(DetailsWebHeadLinsActivity.this, PdfActivity.class);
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
                // Records every page start, including in-view loads of pdf links. A navigation to
                // another host therefore turns off the bridge.
                pageUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The suffix match is case-sensitive and needs no dot, so ".../report.PDF" goes to
                // WebActivity. Returning true stops the WebView from loading the link
                // itself.
                if (url.endsWith("pdf")) {
                    // Loading here keeps the pdf in this view. The load passes through
                    // onPageStarted, which updates pageUrl.
                    view.loadUrl(url);
                } else {
                    // Any other link opens in a new WebActivity, so this details page and its
                    // pageUrl stay as they were.
                    Intent intent = new Intent(DetailsWebHeadLinsActivity.this, WebActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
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
        // Back is handled here and consumed. Other keys are passed on to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()){
                mWebView.goBack();
                // Same share-button rule as the header back button, so the hardware and header
                // back keys behave the same way.
                if ("0".equals(mShare)) {
                    mLLImage.setVisibility(View.GONE);
                } else {
                    mIvImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_share));
                    mLLImage.setOnClickListener(this);
                    mLLImage.setVisibility(View.VISIBLE);
                }
            }else {
                doSomethingOnBack();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called from page JavaScript to open the attachments of a message.
     */
    @JavascriptInterface
    public void setDataToAndroid(String msgId, String msgType) {
        // Drops the call unless the page now showing shares its host with the server-provided
        // details URL.
        if (!isPageFromContentHost()) {
            return;
        }
        mPresenter.getAttachList(msgId, msgType);
    }

    private boolean isPageFromContentHost() {
        // Each field is read once into a local, so a concurrent page start cannot change them
        // between the null check and the comparison.
        String contentUrl = url;
        String currentUrl = pageUrl;
        if (contentUrl == null || currentUrl == null) {
            return false;
        }
        // The host comparison ignores case. Content host "News.Host" and page host "news.host"
        // match, while any other page host fails. A URL that parses to a null host also fails,
        // including before setData when url is still null.
        String host = Uri.parse(contentUrl).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(currentUrl).getHost());
    }


    private void doSomethingOnBack() {
        // When TasksActivityUtil.isRunningTask reports false, SplashActivity is started before
        // finishing, so leaving this screen opens the splash screen instead of just closing.
        if (TasksActivityUtil.isRunningTask(this)) {
            finish();
        } else {
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        }
    }

}
