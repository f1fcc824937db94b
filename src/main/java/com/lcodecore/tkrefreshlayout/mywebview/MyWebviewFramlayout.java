/*
 * Stacks a web view, a PDF viewer and a thin horizontal progress bar in one FrameLayout, and
 * switches between the web view and the viewer by visibility. loadUrl shows the web view and loads
 * only when NetworkUtil reports a connection; loadPdfUrl hides the web view and the bar and hands
 * the file to SuperFileView. The WebViewClient takes every link itself: it first reports the link
 * to the registered WebViewClientView, then loads http(s) links in place and sends any other
 * scheme to openOutside. The page-start, page-finish and percentage callbacks all drive the same
 * bar. onStopDisplayPdf releases the file the viewer holds open.
 */
package com.lcodecore.tkrefreshlayout.mywebview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;

/**
 * A web page (X5 WebView, which falls back to the system WebView when no X5 core is installed)
 * with a thin loading bar over its top, and a SuperFileView in the same place for local PDF files.
 * Links stay inside the view and are reported to the WebViewClientView; a link to anything other
 * than a web page is opened outside only after CustomURLDialog's warning is confirmed. With no
 * network CustomNoNetWorkDialog offers the system settings instead of loading.
 */
public class MyWebviewFramlayout extends FrameLayout {

    public interface WebViewClientView {
        void shouldOverrideUrlLoading(String url);
    }

    private final WebView mWebView;
    private final ProgressBar mProgressBar;
    private final SuperFileView mSuperFileView;
    /**
     * Set through setmWebmViewClientView and may stay null; link reports are then skipped.
     */
    private WebViewClientView mWebViewClientView;

    public MyWebviewFramlayout(Context context) {
        this(context, null);
    }

    public MyWebviewFramlayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyWebviewFramlayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Child order sets drawing order: the web view goes in first (bottom) and the progress bar
        // goes in last, so the bar draws over both content views.
        mWebView = new WebView(context);
        addView(mWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mSuperFileView = new SuperFileView(context);
        mSuperFileView.setVisibility(GONE);
        addView(mSuperFileView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The horizontal style gives a determinate bar that follows setProgress against a max of
        // 100; the 3 dp height becomes 6 px at density 2.0.
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        mProgressBar.setVisibility(GONE);
        addView(mProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (3 * getResources().getDisplayMetrics().density)));

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport with overview mode lays a page out at its own viewport width and zooms
        // it out to fit the view.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is reported, including non-web schemes that will then go through the
                // confirm dialog.
                if (mWebViewClientView != null) {
                    mWebViewClientView.shouldOverrideUrlLoading(url);
                }
                // Returning true stops the WebView from handling the link itself, so web links are
                // loaded into this same view and never leave the app.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                } else {
                    openOutside(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Resetting to 0 stops a new page from starting with the previous page's full bar.
                mProgressBar.setProgress(0);
                mProgressBar.setVisibility(VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mProgressBar.setVisibility(GONE);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mProgressBar.setProgress(newProgress);
                // Hides the bar at 100; onPageFinished also hides it, whichever comes first.
                mProgressBar.setVisibility(newProgress >= 100 ? GONE : VISIBLE);
            }
        });
    }

    /**
     * Asks first, then hands a non-web link (another app's scheme) to the system.
     */
    private void openOutside(final String url) {
        // A new dialog is built on each non-web link; nothing opens unless its confirm button is
        // pressed.
        final CustomURLDialog dialog = new CustomURLDialog(getContext());
        dialog.setConfirmListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // NEW_TASK lets the start succeed when the view's context is not an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show();
    }

    /**
     * Changing the clients on the returned view replaces the link handling and progress updates
     * set up in the constructor.
     */
    public WebView getmWebView() {
        return mWebView;
    }

    public WebSettings getSettings() {
        return mWebView.getSettings();
    }

    public void setmWebmViewClientView(WebViewClientView webViewClientView) {
        this.mWebViewClientView = webViewClientView;
    }

    public void loadUrl(String url) {
        // Switching back to the web view happens before the network check, so the no-network
        // dialog also leaves the web view showing.
        mSuperFileView.setVisibility(GONE);
        mWebView.setVisibility(VISIBLE);
        if (!NetworkUtil.isNetworkConnected(getContext())) {
            new CustomNoNetWorkDialog(getContext()).show();
            return;
        }
        mWebView.loadUrl(url);
    }

    /**
     * Shows the local file in place of the web page.
     */
    public void loadPdfUrl(File file, SuperFileView.OnFileDisPlayListener listener) {
        // The bar is hidden too, because a page load still in progress may have left it visible.
        mWebView.setVisibility(GONE);
        mProgressBar.setVisibility(GONE);
        mSuperFileView.setVisibility(VISIBLE);
        mSuperFileView.displayFile(file, listener);
    }

    public void onStopDisplayPdf() {
        mSuperFileView.onStopDisplay();
    }
}
