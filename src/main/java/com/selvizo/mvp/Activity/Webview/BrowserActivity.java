/*
 * Shows an assessment web page in a WebView and turns the answers the page submits into a native
 * result popup. Page script calls the bridge method setDataToAndroid with an answers string. The
 * presenter posts it and hands the parsed result to getData, and Shares builds a full-screen popup
 * from its image, text and type. The popup's confirm button resends the same answers through
 * getLoadOk, whose getDataOk callback closes the popup and then the screen. The other button
 * closes the popup and reloads the start page through handler1.
 */
package com.selvizo.mvp.Activity.Webview;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Common.ConstantValue;
import com.selvizo.mvp.Common.EduActivity;
import com.selvizo.mvp.Utils.NormalLoadPictrue;
import com.nx.commonlibrary.Utils.LogUtil;
import com.nx.commonlibrary.Utils.StringUtil;

@SuppressLint("NewApi")
public class BrowserActivity extends EduActivity implements BrowserView{
    private TextView mtvTitle;
    private WebView web;
    private LayoutInflater inflater;
    /**
     * Start page for the first load and for each retry, and the reference host for isBaseHost.
     * Links to any other host leave the WebView.
     */
    public static final String baseurl="http://assessment.example/index.php?r=evaluating/index";
    private View mainlayout;
    /**
     * Replaced by each initPopWindow call and null until the first result arrives. getDataOk and
     * both popup buttons rely on it having been built.
     */
    private PopupWindow citypopupWindow;
    private BrowserPresent present;
    /**
     * Every message it receives, whatever its content, reloads the start page. Only the popup's
     * second button sends one.
     */
    private Handler handler1;
    @Override
    public int getLayoutId() {
        return R.layout.activity_browser_main;
    }

    private ScrollView ScrollView;
    @Override
    protected void initHeadData() {
        // Keeps the keyboard hidden on entry and resizes the window when the keyboard opens,
        // rather than panning it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        inflater = LayoutInflater.from(this);

        Bundle bundle = this.getIntent().getExtras();
        bundle.getString("url");

    }



    @Override
    public void initView() {
        ScrollView=(ScrollView)findViewById(R.id.ScrollView);
        web = (WebView)findViewById(R.id.browser_web);
        createWeb();
        // The decor view is used only as the anchor for centring the popup.
        mainlayout = getWindow().getDecorView();
        mtvTitle = (TextView) findViewById(R.id.tv_title);
        mtvTitle.setText("风险承受能力评测");
        present =new BrowserPresent(this,this);
        // Created with no Looper argument, so it binds to the looper of the thread running
        // initView, and the reload runs on that thread.
        handler1 = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                web.loadUrl(baseurl);
            }
        };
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
    public void back(View v) {
        Intent intent = new Intent();
        intent.setAction(ConstantValue.Main_CHANGE);
        intent.putExtra("Tag","0");
        sendBroadcast(intent);
        super.back(v);
    }

    @Override
    public void getData(final BrowserBase browserBase, String PayAlipay) {
        Shares(browserBase.getImg_url(), browserBase.getContent(), browserBase.getType(),PayAlipay);
    }

    @Override
    public void getDataOk(BrowserBase browserBase) {
        citypopupWindow.dismiss();
        finish();
    }

    /**
     * Page script calls this as pingce.setDataToAndroid(answers). WebView runs bridge methods off
     * the UI thread, and the string goes to the presenter unchanged.
     */
    @JavascriptInterface
    public void setDataToAndroid(final String PayAlipay) {
        present.getLoad(PayAlipay);
    }

    /**
     * The popup must be built first, because initPopWindow replaces citypopupWindow and the
     * following calls act on that new instance.
     */
    public void Shares(String url, String content, String type, String PayAlipay) {
        initPopWindow(url, content, type,PayAlipay);
        citypopupWindow.setAnimationStyle(R.style.PopupAnimation);
        citypopupWindow.showAtLocation(mainlayout, Gravity.CENTER, 0, 0);
        citypopupWindow.update();
    }

    public void initPopWindow(String url, String content, String type, final String PayAlipay) {
        View view = inflater.inflate(R.layout.popup_tanchuang, null);
        TextView tv_tittle = (TextView) view.findViewById(R.id.tv_tittle);
        TextView tv_btn = (TextView) view.findViewById(R.id.tv_btn);
        TextView tv_btn_cong = (TextView) view.findViewById(R.id.tv_btn_cong);
        int mColor = tv_btn_cong.getCurrentTextColor();
        ImageView top_iv = (ImageView) view.findViewById(R.id.top_iv);
        NormalLoadPictrue normalLoadPictrue = new NormalLoadPictrue();
        normalLoadPictrue.getPicture(url, top_iv);
        // When content holds at least two '#' marks, the text between the first two is replaced by
        // type in orange, and the parts around it are set in dark grey. For example, "You are #X#
        // investor" with type "steady" splits into ["You are ", "X", " investor"] and renders as
        // grey "You are ", orange "steady", grey " investor". Text after a third '#' is dropped.
        // With one or no '#', the text is shown as is.
        if (!StringUtil.isEmpty(content)) {
            if (content.contains("#")) {
                // Limit -1 keeps trailing empty parts, so "a#b#" still yields three parts, the
                // last one empty.
                String[] split = content.split("#", -1);
                if (split.length > 2) {
                    content = "<font color=#333333>" + split[0] + "</font>" + "<font color=#ff9500>" + type + "</font>" + "<font color=#333333>" + split[2] + "</font>";
                }
            }
        }

        tv_tittle.setText(Html.fromHtml(content));
        tv_btn.setText("确定");
        tv_btn_cong.setVisibility(View.VISIBLE);
        int mmColor = tv_btn_cong.getCurrentTextColor();
        tv_btn_cong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the popup and restarts from the start page by sending handler1 a message.
                citypopupWindow.dismiss();
                handler1.sendEmptyMessage(0);
            }
        });
        tv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resends the same answers under the confirm route. The popup stays open until
                // getDataOk closes it.
                present.getLoadOk(PayAlipay);
            }
        });

        // The first key event of any kind only arms menuPressed. After that, each MENU event while
        // the popup shows dismisses it. Returning false lets the key be processed further.
        view.setOnKeyListener(new View.OnKeyListener() {
            private int menuPressed;

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_MENU && citypopupWindow.isShowing() && menuPressed == 1) {
                    citypopupWindow.dismiss();
                } else menuPressed = 1;
                return false;
            }
        });
        view.invalidate();
        // Full screen and focusable, so the popup rather than the page beneath it receives key
        // events such as the menu key handled above.
        citypopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        citypopupWindow.setFocusable(true);
        citypopupWindow.setBackgroundDrawable(new BitmapDrawable());
    }
    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    private void createWeb() {
        WebSettings webSettings = web.getSettings();
        webSettings.setDisplayZoomControls(false);
        webSettings.setBuiltInZoomControls(true);
        // Pages are always fetched from the network, even though an app cache is also configured
        // further down.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.supportMultipleWindows();
        webSettings.setNeedInitialFocus(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        // 设置自动充满整页
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setSaveFormData(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        web.isFocusableInTouchMode();
        web.setVerticalScrollBarEnabled(false);
        web.setHorizontalScrollBarEnabled(false);
        web.setInitialScale(100);
        web.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        web.setMapTrackballToArrowKeys(false);
        // Exposes this activity to page script as window.pingce. Only methods marked
        // @JavascriptInterface, here setDataToAndroid, can be called from the page.
        web.addJavascriptInterface(this, "pingce");
        web.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                return false;
            }
        });
        // Every download link is handed to an ACTION_VIEW intent instead of being fetched inside
        // the WebView.
        web.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        web.getSettings().setDomStorageEnabled(true);
        // 1024 * 1024 * 8 = 8,388,608 bytes, kept under the app's cache directory set just below.
        web.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setBlockNetworkImage(false);

        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });

        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isBaseHost(url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        LogUtil.i("webview", "no activity for " + url);
                    }
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // Cancelling makes any page with a certificate error fail to load.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                LogUtil.i("webview","-MyWebViewClient->onReceivedError()--" + "\n" +
                        " errorCode=" + errorCode + " " + "\n" +
                        "description=" + description + " " + "\n" +
                        "failingUrl=" + failingUrl);
            }
        });
        // Posted to the view's queue, so the first load runs after the rest of setup has finished
        // rather than in the middle of initView.
        web.post(new Runnable() {
            @Override
            public void run() {
                web.loadUrl(baseurl);
            }
        });
        web.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_DOWN has no break and falls into ACTION_UP, so both give the WebView
                // focus when it lacks it. Returning false leaves the touch itself to the WebView.
                switch (event.getAction()) {
                    // 当手指按下的时候
                    case MotionEvent.ACTION_DOWN:

                    case MotionEvent.ACTION_UP:
                        if (!v.hasFocus()) {
                            v.requestFocus();
                        }
                        break;
                }
                return false;

            }
        });
    }
    @Override
    public void onBackPressed() {
        // Back steps through the page history first and leaves the screen only when no earlier
        // page remains.
        if (web.canGoBack()) {
            backward();
        } else {
            super.onBackPressed();
        }
    }
    private void backward() {
        if (web.canGoBack()) {
            web.goBack();
        }
    }

    /**
     * Matches the host against the start page's host without regard to case. A null URL, or one
     * with no host such as a tel: link or a relative path, gives false and so is sent to an
     * external intent.
     */
    private static boolean isBaseHost(String url) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(baseurl).getHost());
    }

    private void forward() {
        if (web.canGoForward()) {
            web.goForward();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // When finishing, an empty FrameLayout replaces the content, so the WebView leaves the
        // window's view hierarchy before destruction.
        if (isFinishing()) {
            setContentView(new FrameLayout(this));
        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStop() {
        super.onStop();

    }
    @Override
    public void onDestroy() {
        // Dismisses a popup that is still showing, so its window does not outlive the activity.
        if (citypopupWindow != null) {
            citypopupWindow.dismiss();
        }
        super.onDestroy();
    }




}
