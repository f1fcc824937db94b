/*
 * Shows a product's details page in a WebView and lets the user follow or unfollow the product.
 * initView reads the productId extra, sets up the WebView and creates the presenter, which
 * initData and onDestroy then use. The presenter's product reply arrives in loadWeb with the page
 * URL, the follow state and the attentionType that later follow requests send back. A tap on the
 * follow row asks the presenter for the opposite of the shown state, and attention() updates the
 * header only once the server confirms. Page script can open a video player through the
 * ProductDetails bridge, and links to other hosts are handed to outside apps.
 */
package com.selvizo.mvp.Activity.ProductDetails;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvizo.R;
import com.selvizo.mvp.Activity.MakeAppointmentComplete.MakeAppointmentCompleteActivity;
import com.selvizo.mvp.Activity.VitamioPlayer.IjkPlayerActivity;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.EduActivity;
import com.nx.commonlibrary.Utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailsActivity extends EduActivity implements ProductDetailsView{

	private LayoutInflater inflater;
	private WebView web;
	private View mainlayout;
	/**
	 * productId comes from the launching intent; ProviceId and CityId hold the last region
	 * returned to onActivityResult.
	 */
	private String productId,isType,ProviceId,CityId,isArea,AreaUrl;
	private ImageView mImgTitle;
	private TextView tv_finish;
	private LinearLayout mLlDetailsAttention;
	private Button mBtnProductAppointment;
	private ProductDetailsPresenter presenter;
	/**
	 * Comes from the product-detail reply and is sent back unchanged with each follow or unfollow
	 * request; it stays null until loadWeb runs.
	 */
	private String attentionType;
	
	private Handler mHandler = new Handler();
	/**
	 * isAttention mirrors the follow state shown in the header, while requestedAttention holds the
	 * state asked for by the last tap so attention() can apply it after the server confirms.
	 */
	private boolean isAttention = false;
	private boolean requestedAttention = false;
	/**
	 * Host of the product page URL, which shouldOverrideUrlLoading uses to keep same-site links
	 * inside the WebView; while it is null every link opens outside.
	 */
	private String webHost;

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Cancels the presenter's pending requests before the activity goes away, so no callback
		// reaches a destroyed view.
		presenter.onActivityDestroy();
		super.onDestroy();
	}

	@Override
	public int getLayoutId() {
		return R.layout.web_product_details;
	}

	@Override
	public void initView() {
		// The launch intent must carry extras holding productId; without any extras this line
		// throws.
		productId = getIntent().getExtras().getString("productId");
		web = (WebView) findViewById(R.id.web_product_detial);
		createWeb(web);
		// The presenter is created here, so initData and onDestroy depend on initView having run
		// first.
		presenter = new ProductDetailsPresenter(this, this);
	}

	@Override
	protected void initHeadData() {
		((TextView) findViewById(R.id.tv_title)).setText("产品详情");
		mLlDetailsAttention = (LinearLayout) findViewById(R.id.ll_details_attention);
		mImgTitle = (ImageView) findViewById(R.id.img_title);
		tv_finish = (TextView) findViewById(R.id.tv_finish);
		mImgTitle.setVisibility(View.VISIBLE);

	}
	
	@Override
	protected void initListener() {
		//关注
		mLlDetailsAttention.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		// 产品详情
		presenter.product(productId);
	}
	
	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		//关注
		case R.id.ll_details_attention:
			// The target state is recorded before the request; with isAttention false, the tap
			// sends status "1" and sets requestedAttention to true, so a confirmed reply shows the
			// followed icon.
			requestedAttention = !isAttention;
			if(!isAttention){
				presenter.attention(productId, attentionType, "1");
			}else{
				presenter.attention(productId, attentionType, "0");
			}
			break;
		}
	}

	@Override
	public void attention() {
		// Applies the state requested by the last tap instead of toggling, so the header matches
		// what the server just confirmed.
		if(!requestedAttention){
						mImgTitle.setBackgroundResource(R.drawable.icon_attention);
						tv_finish.setText("关注");
						isAttention = false;
		}else{
						mImgTitle.setBackgroundResource(R.drawable.icon_attention_selected);
						tv_finish.setText("已关注");
						isAttention = true;
		}	
	}

	@Override
	public void loadWeb(String redirect_url,String Shareurl,String ShareTtitle,
		String ShareContent,String ShareImg,String isType,String isArea,String AreaUrl,
		String isAppoint,String isFocus,String attentionType) {
		this.attentionType = attentionType;
		// An empty or null URL leaves the WebView blank and webHost unchanged.
		if (!StringUtil.isEmpty(redirect_url)) {
			webHost = Uri.parse(redirect_url).getHost();
			// Loading is queued on the WebView's message queue, so it runs on the UI thread.
			web.post(new Runnable() {

				@Override
				public void run() {
					web.loadUrl(redirect_url);
				}
			});
		}
		// Only the exact string "1" counts as followed; null or any other value shows the
		// unfollowed state.
		if("1".equals(isFocus)){
			tv_finish.setText("已关注");
			mImgTitle.setBackgroundResource(R.drawable.icon_attention_selected);
			isAttention = true;
		}else{
			tv_finish.setText("关注");
			mImgTitle.setBackgroundResource(R.drawable.icon_attention);
			isAttention = false;
		}

		this.isArea = isArea;
		this.AreaUrl = AreaUrl;

	}
	
	@Override
	public void reservation(Boolean flag) {
		// Success shows a toast and opens the completion screen; failure shows a toast only.
		if(flag){
			Toast.makeText(ProductDetailsActivity.this,"预约成功啦",Toast.LENGTH_SHORT).show();
			Token.IntentActivity(this, MakeAppointmentCompleteActivity.class, null);
		}else{
			Toast.makeText(ProductDetailsActivity.this,"预约失败啦",Toast.LENGTH_SHORT).show();
		}
	}
	
	
	/**
	 * Gathers the package names of all installed apps and reports whether packageName is among
	 * them; a null package list gives false.
	 */
	private boolean isAvilible(Context context, String packageName) {
		final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
		List<PackageInfo> pinfo = packageManager
				.getInstalledPackages(0);// 获取所有已安装程序的包信息
		List<String> pName = new ArrayList<String>();// 用于存储所有已安装程序的包名
		// 从pinfo中将包名字逐一取出，压入pName list中
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				pName.add(pn);
			}
		}
		return pName.contains(packageName);// 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
	}
	
	@Override
	public void personalscore(Boolean flag) {
		if(flag){
			Toast.makeText(ProductDetailsActivity.this,"分享返回积分成功啦",Toast.LENGTH_SHORT).show();
		}else{
			Toast.makeText(ProductDetailsActivity.this,"分享返回积分失败啦",Toast.LENGTH_SHORT).show();
		}
	}
    

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1 with result code 1 is handled, and a reservation is sent only when
		// neither id is "0"; for example, ProviceId "0" skips the request.
		if(requestCode == 1 && resultCode == 1){
			if(data != null){
				ProviceId = data.getStringExtra("ProviceId");
				CityId = data.getStringExtra("CityId");
				if(!ProviceId.equals("0")&&!CityId.equals("0")) {
					presenter.Reservation(productId,ProviceId,CityId);
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	/**
	 * Page script calls this as ProductDetails.setDataToAndroid(id, name); it runs on a WebView
	 * background thread and opens the player with contentId and newsName.
	 */
	@JavascriptInterface
    public void setDataToAndroid(String VideoId,String VideoName){

		Bundle bundle = new Bundle();
		bundle.putString("contentId",VideoId);
		bundle.putString("newsName",VideoName);
		Token.IntentActivity(this,IjkPlayerActivity.class,bundle);
    }
	
	
	/** 以下代码用于加载网页数据 */
	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	private void createWeb(WebView web) {
		// Configures settings, exposes this activity to page script and installs the download,
		// chrome and view clients; it runs from initView before any URL is loaded.
		android.webkit.WebSettings mWebSettings = web.getSettings();
		// 隐藏缩放控件
		mWebSettings.setDisplayZoomControls(false);
		// 设置出现缩放工具,使图片缩放出现手机上
		mWebSettings.setBuiltInZoomControls(true);
		mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//设置缓存模式
		mWebSettings.supportMultipleWindows();// 多窗口
		mWebSettings.setNeedInitialFocus(true); // 当webview调用requestFoucs时为webview设置节点
		mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 允许JavaScript自动打开窗口
		mWebSettings.setDefaultTextEncodingName("utf-8");// 设置字符编码
		mWebSettings.setUseWideViewPort(true);// 自适应屏幕
		mWebSettings.setLoadWithOverviewMode(true);// 自适应屏幕
		mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		mWebSettings.setLoadsImagesAutomatically(true);// 设置加载的时候所有图像都加载
		mWebSettings.setSaveFormData(true);// 保存表单数据
		mWebSettings.setGeolocationEnabled(true);// 启用地理定位
		mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);// 提高渲染的优先级
		mWebSettings.setDomStorageEnabled(true);
		mWebSettings.setJavaScriptEnabled(true);
		mWebSettings.setAllowFileAccess(true);
		// 设置Focus---------------------------------------------
		web.isFocusableInTouchMode();
		web.setVerticalScrollBarEnabled(false);// 隐藏滚动条
		web.setHorizontalScrollBarEnabled(false);// 隐藏滚动条
		// 设置初始缩放比例--------------------------------------------
		web.setInitialScale(100);
		// 设置无边框滚动
		web.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		web.setMapTrackballToArrowKeys(false);
		// Makes this activity's @JavascriptInterface methods callable from page script under the
		// name ProductDetails.
		web.addJavascriptInterface(this, "ProductDetails");
		// Downloads are not handled inside the WebView; the URL is passed to any app that can view
		// it.
		web.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype, long contentLength) {
				// 交给外部应用打开下载地址
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(
						Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});
		web.getSettings().setDomStorageEnabled(true);  //开启dom存储功能
		// 1024*1024*8 is 8,388,608 bytes, an 8 MB cap.
		web.getSettings().setAppCacheMaxSize(1024*1024*8);  //配置应用缓存的最大尺寸
		String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
		web.getSettings().setAppCachePath(appCachePath);  //设置应用缓存的路径
		web.getSettings().setAllowFileAccess(true);  //开启或禁用WebView访问文件数据
		web.getSettings().setAppCacheEnabled(true);  //应用缓存api是否开启
		web.getSettings().setDatabaseEnabled(true);  //开启数据库存储功能
		web.getSettings().setGeolocationEnabled(true);  //开启定位功能
		web.getSettings().setBlockNetworkImage(false);  //允许从网络上加载图片资源
		
		web.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
			}

		});
		// 设置客户端----------------------------------------
		web.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Uri uri = Uri.parse(url);
				// A link on the product page's own host, compared case-insensitively, loads inside
				// the WebView. Other hosts go to an outside app and are dropped if none can open
				// them. Returning true in both cases stops the WebView's default handling.
				if (webHost != null && webHost.equalsIgnoreCase(uri.getHost())) {
					view.loadUrl(url);
					return true;
				}
				// 其他站点交给外部应用打开
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, uri));
				} catch (ActivityNotFoundException e) {
				}
				return true;
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时停止加载
                handler.cancel();
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) {
				//此方法是当网页加载失败时回调。
                super.onReceivedError(view, errorCode, description, failingUrl);
			}
		});
	}

}
