/*
 * Launch screen that lets SplashPresenter decide the next step and carries out the update flow it
 * triggers. initView binds the views and then calls mPresenter.launch(), unless the screen was
 * only brought to the front, in which case it finishes. The presenter calls back through
 * SplashView and UpdatView to open login or main, show the update dialog, report progress or hand
 * over a downloaded APK. For an update, update asks the presenter to download to external storage,
 * and installApk then checks the file's package name and signatures before passing it to
 * InstallerUtil.
 */
package com.selvizo.mvp.Activity.Splash;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.selvizo.R;
import com.selvizo.mvp.Activity.Login.LoginActivity;
import com.selvizo.mvp.Activity.Main.MainActivity;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Common.EduActivity;
import com.selvizo.mvp.Dialog.UpdataDialog.UpdatView;
import com.selvizo.mvp.Dialog.UpdataDialog.UpdateDialog;
import com.selvizo.mvp.UI.numberprogressbar.NumberProgressBar;
import com.selvizo.mvp.Utils.InstallerUtil;
import com.selvizo.mvp.Utils.UmPushManager;
import com.nx.httplibrary.okhttp.model.Progress;

import java.io.File;
import java.util.Arrays;

public class SplashActivity extends EduActivity<SplashPresenter>
        implements SplashView, UpdatView {

    protected static final String TAG = "SplashActivity";

    /**
     * Set only in update from the dialog's progress bar and null until then, which is why
     * showDownloadPreogress checks it first.
     */
    private ProgressBar progressBar;
    private ProgressBar mProgressHorizontalColor;
    private NumberProgressBar mNumberProgressBar;
    private UpdateDialog dialog;
    private TextView mTvShowSynchronousData;
    private TextView mTvSplashUpDataInfo;

    public String getVersion() {
        String versionName;
        PackageManager pm = getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(),
                    0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "0";
            e.printStackTrace();
        }

        return versionName;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initHeadData() {
    }

    @Override
    public void initView() {
        // The brought-to-front flag means an existing task was surfaced rather than freshly
        // launched; returning here, before launch() runs, keeps the startup flow from running a
        // second time.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // 判断是否是从点击App图标进入,如果不是则销毁当前页面,避免重复刷新页面
            if (!Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                finish();
                return;
            }
        }
        mNumberProgressBar = (NumberProgressBar) findViewById(R.id.numberProgressBar);
        mProgressHorizontalColor = (ProgressBar) findViewById(R.id.progress_horizontal_color);
        mTvShowSynchronousData = (TextView) findViewById(R.id.tv_showsynchronousdata);
        mTvSplashUpDataInfo = (TextView) findViewById(R.id.tv_splash_updateinfo);
        // Comes after the view lookups because callbacks from the presenter, such as installApk,
        // write to mTvSplashUpDataInfo.
        mPresenter.launch();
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

    //跳到登录页面
    @Override
    public void intentLoginActitity() {
        Token.IntentActivity(this, LoginActivity.class, null);
        finish();
    }

    //安装app
    @Override
    public void installApk(File targetApk) {
        // The file is checked before installing; on a mismatch it is deleted, a toast is shown and
        // the user goes to login instead.
        mTvSplashUpDataInfo.setText("下载完毕");
        if (!hasSameSignature(targetApk)) {
            targetApk.delete();
            Toast.makeText(getApplicationContext(), "安装包校验失败，更新失败", Toast.LENGTH_SHORT)
                    .show();
            IntentActivity(LoginActivity.class);//跳转登录页
            return;
        }
        InstallerUtil.installProcess(this, targetApk);
    }

    /**
     * Returns true only when the APK is an existing regular file, its archive info parses with at
     * least one signature, its package name equals this app's, and its signature array equals the
     * installed one element by element in order. Any null along the way, or a
     * NameNotFoundException, gives false, so installApk never reaches InstallerUtil with such a
     * file.
     */
    private boolean hasSameSignature(File apk) {
        if (apk == null || !apk.isFile()) {
            return false;
        }
        PackageManager pm = getPackageManager();
        try {
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(),
                    PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(),
                    PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null) {
                return false;
            }
            return getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void showDownloadPreogress(Progress progress) {
        long totalSize = progress.totalSize;
        long currentSize = progress.currentSize;
        if (progressBar != null) {
            // Scales the fraction to a whole percentage; 0.375 becomes 37 because the int cast
            // truncates 37.5.
            progressBar.setProgress((int) (progress.fraction * 100));
        }
    }

    @Override
    public void intentMainActivity() {
        // Registers the push alias read from Token before leaving for the main screen.
        UmPushManager.getInstance(this).addAlias(Token.getAlias(), "ID");
        Token.IntentActivity(this, MainActivity.class, null);
        finish();
    }

    @Override
    public void tipUpdataDiolag(AppVersion appVersionBean) {
        showUpdateDialog(appVersionBean);
    }

    /**
     * 跳转到指定的Activity
     *
     * @param Activityclass Class
     */
    private void IntentActivity(Class Activityclass) {
        Intent intent = new Intent(this, Activityclass);
        startActivity(intent);
        finish();
    }


    //下载
    @Override
    public void update(String path, ProgressBar progressBar) {
        this.progressBar = progressBar;
        // Every download targets the same fixed file name at the external storage root; without
        // mounted storage the update is abandoned and the user goes to login.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            String apkPath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath()
                    + "/creditfinance.apk";//sd卡路径
            mPresenter.downLoadApk(path, apkPath);
        } else {
            Toast.makeText(getApplicationContext(), "sd卡不可用，更新失败", Toast.LENGTH_SHORT)
                    .show();
            IntentActivity(LoginActivity.class);//跳转登录页
        }
    }

    @Override
    public void unUpDate() {
    }

    private void showUpdateDialog(AppVersion appVersionBean) {
        dialog = new UpdateDialog(this, this, appVersionBean);
        // Touching outside the update prompt does not close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

}
