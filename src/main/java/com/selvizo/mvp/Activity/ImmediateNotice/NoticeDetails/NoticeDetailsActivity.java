/*
 * Shows one notice in a WebView and lets the user delete it or open its attachments. initView
 * reads msgId and type from the intent, initData asks NoticeDetailsPresent for the notice, and
 * setData loads the returned jump URL and posts an unread-count update. The loaded page may call
 * setDataToAndroid through the "attach" JavaScript bridge. That call is honoured only while the
 * current page's host matches the jump URL's host. The presenter's answer arrives in
 * setAttachList, which opens a single PDF directly or a list screen otherwise, and a delete posts
 * a list refresh and closes the screen.
 */
package com.selvizo.mvp.Activity.ImmediateNotice.NoticeDetails;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.selvizo.mvp.Utils.TasksActivityUtil;
import com.selvizo.mvp.Web.AttachBean;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NoticeDetailsActivity extends EduActivity<NoticeDetailsPresent> implements NoticeDetailsView {

    private WebView mWebView;
    private LinearLayout llImgTitle;
    private ImageView imgTitle;
    private String msgId;//公告id
    private  String type;
    /**
     * Host of the URL handed to setData, null until the notice data arrives, so the bridge refuses
     * calls before then. It is volatile because setDataToAndroid reads it on the WebView's
     * JavaScript bridge thread, not the UI thread.
     */
    private volatile String mJumpHost;
    /**
     * Host of the page most recently started in the WebView, set in onPageStarted and compared
     * against mJumpHost on each bridge call.
     */
    private volatile String mPageHost;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_about;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("公告详情");
        // Both extras are read once here; msgId is reused by initData, the delete click and the
        // unread-count event.
        msgId = getIntent().getStringExtra("msgId");
        type = getIntent().getStringExtra("type");

        mWebView = (WebView) findViewById(R.id.webview_mineabout);

        // Only type "0" shows the delete button in the title bar; any other value, including a
        // missing extra, leaves it hidden.
        if ("0".equals(type)) {
            imgTitle = (ImageView) findViewById(R.id.img_title);
            imgTitle.setBackground(getResources().getDrawable(R.drawable.btn_deleteannoun));
            llImgTitle = (LinearLayout) findViewById(R.id.ll_img_title);
            llImgTitle.setVisibility(View.VISIBLE);
            llImgTitle.setOnClickListener(this);
        }
        initWebOption();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent calls return the new intent instead of the one that started the
        // Activity.
        setIntent(intent);
    }


    @Override
    protected void initHeadData() {
        LinearLayout llback = (LinearLayout) findViewById(R.id.ll_back);
        llback.setOnClickListener(this);
    }


    @Override
    protected void initData() {
        mPresenter.geturl(msgId);
    }


    @Override
    protected void initListener() {
    }

    @Override
    public void onClickEvent(View v) {
        if(v.getId() == R.id.ll_img_title){
            mPresenter.delete(msgId);
        } else if (v.getId() == R.id.ll_back) {
            doSomethingOnBack();
        }
    }

    @Override
    public void setData(NoticeDetailsBean.DataBean data) {
        // The host is recorded before loadUrl, so it is already set when the first page starts and
        // that page can call the bridge.
        mJumpHost = hostOf(data.getJumpUrl());
        mWebView.loadUrl(data.getJumpUrl());
        // Marks this msgId as read for event listeners once the content URL is known.
        EventBus.getDefault().post(new UpUnreadCountEvent(msgId, true));
    }

    @Override
    public void deleteOk() {
        EventBus.getDefault().post(new NoticeListRefreshEvent(true));
        finish();
    }

    @Override
    public void setAttachList(List<AttachBean.DataBean.ConsultBean> attachList) {
        // Exactly one attachment opens directly in PdfActivity by its URL. Any other count,
        // including zero, goes to PdfListActivity with the whole list, which is cast to
        // Serializable to travel as an extra.
        if (1 == attachList.size()) {
            Intent attachIntent = new Intent(this, PdfActivity.class);
            attachIntent.putExtra("docPath", attachList.get(0).getAttachUrl());
            startActivity(attachIntent);
        } else {
            Intent attachIntent = new Intent(this, PdfListActivity.class);
            attachIntent.putExtra("datas", (Serializable) attachList);
            startActivity(attachIntent);
        }
    }

    @Override
    public void back(View view) {
        finish();
    }

    /**
     * WebView配方
     */
    private void initWebOption() {
        WebSettings setting = mWebView.getSettings();
        // The cache is cleared and LOAD_NO_CACHE is set so each opening fetches the notice page
        // fresh.
        mWebView.clearCache(true);
        setting.setBuiltInZoomControls(true);// 设置显示缩放按钮
        setting.setDisplayZoomControls(false);// 隐藏webview缩放按钮
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);// 关闭webview中缓存
        setting.supportMultipleWindows();// 多窗口
        setting.setNeedInitialFocus(true);// 当webview调用requestFocus时为webview设置节点
        setting.setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过JS打开新窗口
        setting.setDefaultTextEncodingName("utf-8");// 设置编码格式
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true); // 适配webview
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); // 适配webview
        setting.setLoadsImagesAutomatically(true); // 加载图片
        setting.setSaveFormData(true); // 设置webview保存表单数据
        setting.setGeolocationEnabled(true); // 启用地理定位
        setting.setRenderPriority(WebSettings.RenderPriority.HIGH);// 提高渲染的优先级
        setting.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        setting.setJavaScriptEnabled(true);// 设置js可编写
        setting.setAllowFileAccess(true);// 设置webview是否使用文件源访问
        mWebView.isFocusableInTouchMode();
        mWebView.setVerticalScrollBarEnabled(false);// 设置滚动条样式
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setInitialScale(100);// 设置webview的缩放率
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);// 设置滚动条的样式
        mWebView.setMapTrackballToArrowKeys(false);// 跟踪球非触摸模式下用以获取焦点
        // Exposes this activity to page scripts as the object "attach"; only methods marked
        // @JavascriptInterface, here setDataToAndroid, are callable from JavaScript.
        mWebView.addJavascriptInterface(this, "attach");
        setting.setBlockNetworkImage(false);
        setting.setSavePassword(false);// 禁止保存密码
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
            }

        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Runs for every navigation, including links reloaded through
                // shouldOverrideUrlLoading, so mPageHost follows whatever page is now showing.
                mPageHost = hostOf(url);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded inside this WebView rather than handed to another app;
                // returning true stops the default handling after loadUrl.
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // cancel aborts the load on any certificate error, so the page stays blank instead
                // of showing content.
                handler.cancel();// 证书无效时不加载

            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
    }
    @JavascriptInterface
    public void setDataToAndroid(String msgId, String msgType) {
        // Reads the volatile field once so the null check and the comparison use the same value.
        // If either host is null the call is dropped, since equalsIgnoreCase returns false for a
        // null argument. For example, jump host "A.host" with page host "a.host" passes, while a
        // page on any other host is ignored.
        String jumpHost = mJumpHost;
        if (jumpHost == null || !jumpHost.equalsIgnoreCase(mPageHost)) {
            return;
        }
        mPresenter.getAttachList(msgId, msgType);
    }

    /**
     * Returns null for a null URL; Uri.getHost also returns null when the parsed string has no
     * host part, such as a relative path.
     */
    private static String hostOf(String url) {
        if (url == null) {
            return null;
        }
        return Uri.parse(url).getHost();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same path as the title-bar back button, and returning false
        // afterwards skips the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doSomethingOnBack();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void doSomethingOnBack() {
        // When isRunningTask returns false, SplashActivity is started first; in both branches this
        // screen then finishes.
        if (TasksActivityUtil.isRunningTask(this)) {
            finish();
        } else {
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        }
    }
}
