/*
 * Shows one attachment, either from a local path or after PdfPresenter downloads it, and offers
 * sharing when the launching intent allows it. initData reads the extras and starts the display.
 * The share button opens a dialog, and the choice made there triggers a server check in the
 * presenter. The presenter then calls canShareSuccess, which shares through UmShareManager, or
 * deniedShareFailed, which removes the button. Display results arrive through the SuperFileView
 * listener methods.
 */
package com.selvizo.mvp.Activity.Pdf;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Common.EduActivity;
import com.selvizo.mvp.UI.NtShareDialog;
import com.selvizo.mvp.UI.NtShareYeTuiDialog;
import com.selvizo.mvp.UI.numberprogressbar.NumberProgressBar;
import com.selvizo.mvp.Utils.UmShareManager;
import com.lcodecore.tkrefreshlayout.mywebview.SuperFileView;
import com.nx.httplibrary.okhttp.model.Progress;

import java.io.File;

public class PdfYeTuiActivity extends EduActivity<PdfPresenter> implements PdfView, SuperFileView.OnFileDisPlayListener, NtShareDialog.OnShareCallBack {
    private SuperFileView mSuperFileView;
    private NumberProgressBar mNumberProgressBar;
    private TextView mTvShowSynchronousData;
    private TextView mTvSplashUpDataInfo;
    private String docPath, img, isShare, name, msgId;//  docPath:混合了文件名在内的全路径  isShare是否可以转发
    private ImageView mImgTitle;
    private LinearLayout mllImgTitle;
    private NtShareYeTuiDialog shareDialog;
    private ProgressBar mProgressHorizontalColor;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf_yetui;
    }

    @Override
    public void initView() {
        mSuperFileView = (SuperFileView) findViewById(R.id.mSuperFileView);
        mNumberProgressBar = (NumberProgressBar) findViewById(R.id.numberProgressBar);
        mProgressHorizontalColor = (ProgressBar) findViewById(R.id.progress_horizontal_color);
        mTvShowSynchronousData = (TextView) findViewById(R.id.tv_showsynchronousdata);
        mTvSplashUpDataInfo = (TextView) findViewById(R.id.tv_splash_updateinfo);
        mImgTitle = (ImageView) findViewById(R.id.img_title);
        mllImgTitle = (LinearLayout) findViewById(R.id.ll_img_title);
    }

    @Override
    protected void initHeadData() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("详情");
    }


    @Override
    protected void initData() {
        Intent intent = getIntent();
        docPath = intent.getStringExtra("docPath");
        img = intent.getStringExtra("img");
        isShare = intent.getStringExtra("isShare");
        name = intent.getStringExtra("name");
        msgId = intent.getStringExtra("msgId");
        getFilePathAndShowFile(docPath);
        // Only the exact string "0" hides the share button; a missing extra (null) or any other
        // value shows it.
        if ("0".equals(isShare)) {
            mImgTitle.setVisibility(View.GONE);
        } else {
            mImgTitle.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_share));
            // The icon and its container both route clicks to onClickEvent, so either one opens
            // the share dialog.
            mImgTitle.setOnClickListener(this);
            mllImgTitle.setOnClickListener(this);
            mImgTitle.setVisibility(View.VISIBLE);
        }
    }

    private void getFilePathAndShowFile(String docPath) {
        // A path containing "http" anywhere is downloaded first; any other path is opened directly
        // as a local file.
        if (docPath.contains("http")) {
            mPresenter.downLoadFromNet(docPath);
        } else {
            mSuperFileView.displayFile(new File(docPath), this);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.ll_img_title:
            case R.id.img_title:
                // A new dialog is built on each click, and the chosen target comes back through
                // onShareCallBack.
                shareDialog = new NtShareYeTuiDialog(this, this,true,false,false);
                shareDialog.show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSuperFileView != null) {
            mSuperFileView.onStopDisplay();
        }
    }

    @Override
    public void displayDoc(File target) {
        mSuperFileView.displayFile(target, this);
    }

    @Override
    public void showDownloadPreogress(Progress progress) {
        long totalSize = progress.totalSize;
        long currentSize = progress.currentSize;
        // Hides the bar once the received bytes reach the total, and shows it otherwise.
        if (currentSize >= totalSize) {
            mNumberProgressBar.setVisibility(View.INVISIBLE);
        } else {
            mNumberProgressBar.setVisibility(View.VISIBLE);
        }
        // Scales the fraction to a whole percent, so 0.537 becomes 53 after the int cast.
        mNumberProgressBar.setProgress((int) (progress.fraction * 100));
        mTvSplashUpDataInfo.setText("正在下载:");
    }

    @Override
    public boolean isActive() {
        // isDestroyed exists only from API 17, so older devices rely on isFinishing alone.
        if (Build.VERSION.SDK_INT >= 17) {
            return !(this.isFinishing() || isDestroyed());
        } else {
            return !this.isFinishing();
        }
    }

    @Override
    public void canShareSuccess(NtShareDialog.ShareId info) {
        // Uses the image, path and name from the launching intent; name fills two of the
        // arguments.
        UmShareManager umShareManager = new UmShareManager(this, img, docPath, name, name);
        // Values other than these four do nothing.
        switch (info) {
            case WEIXIN:
                umShareManager.shareWeiXin();
                break;
            case WEIXIN_CIRCLE:
                umShareManager.shareWeiXinCircle();
                break;
            case QQ:
                umShareManager.shareQQ();
                break;
            case SINA:
                umShareManager.shareSina();
                break;
        }
    }

    @Override
    public void deniedShareFailed() {
        // Runs when the server denies sharing; the share container is hidden and loses its click
        // handler.
        mllImgTitle.setOnClickListener(null);
        mllImgTitle.setOnClickListener(null);
        mllImgTitle.setVisibility(View.GONE);
    }

    @Override
    public void onDisplaySucess(SuperFileView superFileView) {
        // Hides the "downloading" label once the file is on screen.
        mTvSplashUpDataInfo.setVisibility(View.GONE);
        showToastMessage("打开成功");
    }

    @Override
    public void onDisPlayFail(int what, String msg) {
        showToastMessage(msg);
        // Closes the screen after telling the user why the file could not be shown.
        finish();
    }

    @Override
    public void onShareCallBack(NtShareDialog.ShareId info) {
        // Dismisses and drops the dialog before the check, so it is not left open while the
        // request runs.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
            shareDialog = null;
        }
        mPresenter.checkShare(msgId, info);
    }
}
