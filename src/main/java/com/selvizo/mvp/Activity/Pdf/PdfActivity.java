/*
 * Opens a document passed as a "docPath" extra in a SuperFileView, with a numeric progress bar for
 * downloads. Paths containing "http" go to PdfPresenter for download and come back through
 * displayDoc; other paths are opened as local files straight away. Progress reports drive the bar,
 * and once the file displays the status text is hidden. If display fails, the screen shows the
 * reason and closes.
 */
package com.selvizo.mvp.Activity.Pdf;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Common.EduActivity;
import com.selvizo.mvp.UI.NtShareDialog;
import com.selvizo.mvp.UI.numberprogressbar.NumberProgressBar;
import com.lcodecore.tkrefreshlayout.mywebview.SuperFileView;
import com.nx.httplibrary.okhttp.model.Progress;

import java.io.File;

public class PdfActivity extends EduActivity<PdfPresenter> implements PdfView, SuperFileView.OnFileDisPlayListener {
    private SuperFileView mSuperFileView;
    //下载进度显示
    private NumberProgressBar mNumberProgressBar;
    private ProgressBar mProgressHorizontalColor;
    private TextView mTvShowSynchronousData;
    private String docPath;
    private TextView mTvSplashUpDataInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf_yetui;
    }

    @Override
    public void initView() {
        mSuperFileView = (SuperFileView) findViewById(R.id.mSuperFileView);
        mNumberProgressBar = findViewById(R.id.numberProgressBar);
        mProgressHorizontalColor = findViewById(R.id.progress_horizontal_color);
        mTvShowSynchronousData = findViewById(R.id.tv_showsynchronousdata);
        mTvSplashUpDataInfo = findViewById(R.id.tv_splash_updateinfo);
    }

    @Override
    protected void initHeadData() {
        TextView tv_title = this.findViewById(R.id.tv_title);
        tv_title.setText("详情");
    }

    @Override
    protected void initData() {
        docPath = getIntent().getStringExtra("docPath");

        getFilePathAndShowFile(docPath);

    }

    private void getFilePathAndShowFile(String docPath) {
        // This is a substring test, so any path containing "http", including https, is downloaded,
        // and the rest are read as local files.
        if (docPath.contains("http")) {
            Log.d("BaseActivity", "getFilePathAndShowFile: " + docPath);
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
        // The bar stays visible while currentSize is below totalSize and is hidden once they meet,
        // so a finished download leaves no bar on screen.
        long totalSize = progress.totalSize;
        long currentSize = progress.currentSize;
        if (currentSize >= totalSize) {
            mNumberProgressBar.setVisibility(View.INVISIBLE);
        } else {
            mNumberProgressBar.setVisibility(View.VISIBLE);
        }
        // fraction is scaled to a whole percent and truncated; for example 0.456 becomes 45.
        int fraction = (int) (progress.fraction * 100);
        mNumberProgressBar.setProgress(fraction);
        mTvSplashUpDataInfo.setText("正在下载:");
    }

    @Override
    public boolean isActive() {
        boolean isActive;
        // isDestroyed exists only from API level 17, so older devices fall back to checking
        // isFinishing alone.
        if (Build.VERSION.SDK_INT >= 17) {
            isActive = !(isFinishing() || isDestroyed());
        } else {
            isActive = !isFinishing();
        }
        return isActive;
    }

    @Override
    public void canShareSuccess(NtShareDialog.ShareId shareId) {

    }

    @Override
    public void deniedShareFailed() {

    }

    @Override
    public void onDisplaySucess(SuperFileView mSuperFileView) {
        // The downloading label is removed once the file is shown.
        mTvSplashUpDataInfo.setVisibility(View.GONE);
        showToastMessage("打开成功");
    }

    @Override
    public void onDisPlayFail(int code, String content) {
        showToastMessage(content);
        finish();
    }
}
