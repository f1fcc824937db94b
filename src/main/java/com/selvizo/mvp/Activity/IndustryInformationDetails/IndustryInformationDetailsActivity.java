/*
 * Shows one article or PDF selected by the "id", "type" and "contentType" extras. A contentType of
 * "4" shows a PDF header and downloads the file for display; any other value loads the article URL
 * into the embedded web view. VideoArticelDetailsPresenter fetches the details on startup and
 * reports back through setViewData, which fills the headers, the like count and the like and
 * follow state. Like and follow taps go through the presenter, whose success callbacks setLinkOK
 * and setAttentionOK flip the icons and labels. Back handling walks the web view's history before
 * closing, and leaving the base URL hides the mLlAll area.
 */
package com.selvizo.mvp.Activity.IndustryInformationDetails;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvizo.R;
import com.selvizo.mvp.Activity.VideoArticleDetails.VideoArticelDetailsBean;
import com.selvizo.mvp.Activity.VideoArticleDetails.VideoArticelDetailsPresenter;
import com.selvizo.mvp.Activity.VideoArticleDetails.VideoArticelDetailsView;
import com.selvizo.mvp.Common.EduActivity;
import com.selvizo.mvp.Utils.CommonUtils;
import com.lcodecore.tkrefreshlayout.mywebview.MyWebviewFramlayout;
import com.lcodecore.tkrefreshlayout.mywebview.SuperFileView;
import com.nx.commonlibrary.Utils.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class IndustryInformationDetailsActivity extends EduActivity implements VideoArticelDetailsView, MyWebviewFramlayout.WebViewClientView {
    private TextView mTvTitle;
    private LinearLayout llIndustryInfotmationDetailsLike;
    private LinearLayout llIndustryInfotmationDetailsAttention;
    private LayoutInflater inflater;
    private String id;
    private String type = "1";
    /**
     * Compared against "4" throughout: "4" means PDF mode, and anything else, null included, means
     * article mode.
     */
    private String contentType;
    private VideoArticelDetailsPresenter presenter;
    public static String url = null;
    private TextView mTvPdfTitle;
    private TextView mTvPdfTime;
    private TextView mTvPdfReadnum;
    private LinearLayout mLlPdfHead;
    private TextView mTvLike;
    private ImageView mIvGood;
    private TextView btn_attention;
    /**
     * Whether the current user has liked the item; set from the details and flipped by setLinkOK.
     */
    private boolean isLink = false;
    private boolean isAttention = false;
    /**
     * Target state of the last follow tap, recorded before the request so that setAttentionOK
     * applies what was asked for instead of re-deriving it from isAttention.
     */
    private boolean requestedAttention = false;
    /**
     * Like count parsed from the details; setLinkOK displays it plus or minus one without changing
     * it, e.g. 5 is shown as 6 after liking.
     */
    private int LikesNum = 0;
    private ImageView mIvAttention;
    private String attentionType;
    private VideoArticelDetailsBean videoArticelDetailsBean;
    private String title;
    private String readNum;
    private String authorTime;
    // 返回按钮
    private ImageView mBtnBack;
    /**
     * Page URL from the details; shouldOverrideUrlLoading compares each navigation against it.
     */
    private String baseurl;
    private LinearLayout mLlAll;
    private MyWebviewFramlayout mWebBrandIntroduciton;


    @Override
    public int getLayoutId() {
        return R.layout.web_industry_information_details;
    }

    @Override
    protected void initHeadData() {
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mBtnBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void initView() {
        inflater = LayoutInflater.from(this);
        // Expects the launching intent to carry extras; the id read here is passed to
        // presenter.launch at the end of this method.
        Bundle bundle = getIntent().getExtras();
        id = bundle.getString("id");
        type = bundle.getString("type");
        contentType = bundle.getString("contentType");
        mLlAll = (LinearLayout) findViewById(R.id.ll_all);
        llIndustryInfotmationDetailsLike = (LinearLayout) findViewById(R.id.ll_industry_infotmation_details_like);
        llIndustryInfotmationDetailsAttention = (LinearLayout) findViewById(R.id.ll_industry_infotmation_details_attention);
        llIndustryInfotmationDetailsLike.setOnClickListener(this);
        llIndustryInfotmationDetailsAttention.setOnClickListener(this);
        mTvLike = (TextView) findViewById(R.id.tv_like);
        mIvGood = (ImageView) findViewById(R.id.iv_good);
        mIvAttention = (ImageView) findViewById(R.id.iv_attention);
        btn_attention = (TextView) findViewById(R.id.btn_attention);
        // PDF布局头部
        mLlPdfHead = (LinearLayout) findViewById(R.id.ll_pdf_head);
        mTvPdfTitle = (TextView) findViewById(R.id.tv_pdf_title);
        mTvPdfTime = (TextView) findViewById(R.id.tv_pdf_time);
        mTvPdfReadnum = (TextView) findViewById(R.id.tv_pdf_readnum);
        // PDF mode shows the PDF header and hides mLlAll, and article mode does the opposite; both
        // set the toolbar title.
        if ("4".equals(contentType)) {
            mTvTitle = (TextView) findViewById(R.id.tv_title);
            // 标题文字
            mTvTitle.setText("PDF");
            mLlPdfHead.setVisibility(View.VISIBLE);
            mLlAll.setVisibility(View.GONE);
        } else {
            mTvTitle = (TextView) findViewById(R.id.tv_title);
            mTvTitle.setText("文章");
            mLlPdfHead.setVisibility(View.GONE);
            mLlAll.setVisibility(View.VISIBLE);

        }

        //初始化WebView
        mWebBrandIntroduciton = (MyWebviewFramlayout) findViewById(R.id.web_brand_introduciton);
        // The cache is cleared here and disabled below, so each load goes to the network instead
        // of using stored pages.
        mWebBrandIntroduciton.getmWebView().clearCache(true);
        // 禁用WebView缓存
        mWebBrandIntroduciton.getSettings().setAppCacheEnabled(false);
        mWebBrandIntroduciton.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        //设置接口回调
        mWebBrandIntroduciton.setmWebmViewClientView(this);

            // launch(id) starts loading the details that come back in setViewData.
            presenter=new VideoArticelDetailsPresenter(this,this);
            presenter.launch(id);


    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }


    @Override
    public void setViewData(final VideoArticelDetailsBean videoArticelDetailsBean) {
        this.videoArticelDetailsBean=videoArticelDetailsBean;
        attentionType = videoArticelDetailsBean.getAttentionType();
        title = videoArticelDetailsBean.getTitle();
        authorTime = videoArticelDetailsBean.getAuthorTime();
        readNum = videoArticelDetailsBean.getReadNum();
        mTvPdfTitle.setText(title);
        mTvPdfTime.setText(authorTime);
        mTvPdfReadnum.setText(readNum);
        // An empty like count leaves LikesNum at 0; a non-numeric one makes parseInt throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(videoArticelDetailsBean.getLikeNum())) {

            LikesNum = Integer.parseInt(videoArticelDetailsBean.getLikeNum());
        }
        baseurl = videoArticelDetailsBean.getUrl();
        // Article mode loads the page URL. PDF mode instead hands getFileUrl to
        // presenter.downLoadFromNet, and displayDoc renders a downloaded File.
        if (!StringUtil.isEmpty(baseurl) && !"4".equals(contentType)) {
            mWebBrandIntroduciton.loadUrl(baseurl);

        }

        if (!StringUtil.isEmpty(videoArticelDetailsBean.getFileUrl()) && "4".equals(contentType)) {
            presenter.downLoadFromNet(videoArticelDetailsBean.getFileUrl());
        }


        // Shows the like string exactly as received; LikesNum only feeds the plus-or-minus-one
        // display in setLinkOK.
        mTvLike.setText(videoArticelDetailsBean.getLikeNum());
        // The like and follow flags count as set only for "1"; any other value, null included,
        // counts as not set.
        if ("1".equals(videoArticelDetailsBean.getIsLiked())) {
            mIvGood.setBackgroundResource(R.drawable.icon_good_selected);
            mTvLike.setTextColor(getResources().getColor(R.color.help_text));
            isLink = true;
        } else {
            mIvGood.setBackgroundResource(R.drawable.icon_good_normal);
            mTvLike.setTextColor(getResources().getColor(R.color.help_text));
            isLink = false;
        }
        if ("1".equals(videoArticelDetailsBean.getIsFocus())) {
            mIvAttention.setBackgroundResource(R.drawable.icon_attention_selected);
            btn_attention.setText("已关注");
            isAttention = true;
        } else {
            mIvAttention.setBackgroundResource(R.drawable.icon_attention);
            btn_attention.setText("关注");
            isAttention = false;
        }
    }

    @Override
    public void setLinkOK() {
        // Toggles from the current flag: a liked item shows LikesNum - 1, and otherwise LikesNum +
        // 1, e.g. 5 becomes 6.
        if (isLink) {
            mIvGood.setBackgroundResource(R.drawable.icon_good_normal);
            mTvLike.setTextColor(getResources().getColor(R.color.help_text));
            mTvLike.setText("" + (LikesNum - 1));
            isLink = false;
        } else {
            mIvGood.setBackgroundResource(R.drawable.icon_good_selected);
            mTvLike.setTextColor(getResources().getColor(R.color.help_text));
            mTvLike.setText("" + (LikesNum + 1));
            isLink = true;
        }
    }

    /**
     * Sets the follow state and label that the last request asked for once the server accepts it.
     */
    @Override
    public void setAttentionOK() {
        // onClickEvent sets requestedAttention to true for a follow request and to false for an
        // unfollow request.
        if (!requestedAttention) {
            mIvAttention.setBackgroundResource(R.drawable.icon_attention);
            btn_attention.setText("关注");
            isAttention = false;
        } else {
            mIvAttention.setBackgroundResource(R.drawable.icon_attention_selected);
            btn_attention.setText("已关注");
            isAttention = true;
        }
    }

    // 展示PDF文件
    @Override
    public void displayDoc(File mFile) {
        // Renders the downloaded file in the frame's file view; if display fails, the failure
        // message is shown in a long toast.
        mWebBrandIntroduciton.loadPdfUrl(mFile, new SuperFileView.OnFileDisPlayListener() {
            @Override
            public void onDisplaySucess(SuperFileView mSuperFileView) {

            }

            @Override
            public void onDisPlayFail(int errorCode, String mFailMsg) {
                Toast.makeText(IndustryInformationDetailsActivity.this, mFailMsg, Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public void setCommitLookingSuccess() {
    }

    @Override
    public void setCommitLookingFail() {
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.ll_industry_infotmation_details_like:
                // A like request is sent only when the item is not yet liked; otherwise a toast
                // says it was already liked.
                if (!isLink)
                presenter.getLinkd(id);
                else
                             CommonUtils.showInstanceToast(this,"您已点赞");

                break;
            case R.id.ll_industry_infotmation_details_attention:
                // Recorded before the request so setAttentionOK knows the target state; the third
                // argument is "1" to follow and "0" to unfollow.
                requestedAttention = !isAttention;
                if (!isAttention) {
                    presenter.getAttention(id, attentionType, "1");
                } else {
                    presenter.getAttention(id, attentionType, "0");
                }
                break;
        }
    }

    /**
     * 判断手机是否安装某个应用
     */
    private boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<>();
        //从packageInfos中将包名字逐一取出，压入packageNames list中
        if (packageInfos != null) {
            // Collects every installed package name and then checks membership; a null package
            // list yields false.
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps the web view back one page when it has history, showing mLlAll again
        // once that history is used up, and otherwise closes the screen; the key is consumed in
        // both cases.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            //按下的如果是BACK
            if (  mWebBrandIntroduciton.getmWebView().canGoBack()) {
                mWebBrandIntroduciton.getmWebView().goBack();
                //返回上一页面
                if(!mWebBrandIntroduciton.getmWebView().canGoBack()){
                    mLlAll.setVisibility(View.VISIBLE);
                }
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void back(View view) {
        // Same steps as the back-key branch of onKeyDown, without consuming a key event.
        if (  mWebBrandIntroduciton.getmWebView().canGoBack()) {
            mWebBrandIntroduciton.getmWebView().goBack();
            //返回上一页面
            if(!mWebBrandIntroduciton.getmWebView().canGoBack()){
                mLlAll.setVisibility(View.VISIBLE);
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Tells the web frame to stop its PDF display as the activity is destroyed.
        mWebBrandIntroduciton.onStopDisplayPdf();

    }

    @Override
    public void shouldOverrideUrlLoading(String urls) {
        // Any navigation away from baseurl hides mLlAll; onKeyDown and back show it again when the
        // history runs out.
        if(!baseurl.equals(urls)){
            mLlAll.setVisibility(View.GONE);
        }
    }


}
