/*
 * Screen actions the splash presenter drives: show the update dialog, open login or main, install
 * an APK, show download progress.
 */
package com.selvizo.mvp.Activity.Splash;

import com.nx.commonlibrary.BaseView.IBaseView;
import com.nx.httplibrary.okhttp.model.Progress;

import java.io.File;

public interface SplashView extends IBaseView {
    void tipUpdataDiolag(AppVersion appVersionBean);
    void intentLoginActitity();
    void intentMainActivity();

    void installApk(File file);

    void showDownloadPreogress(Progress progress);
}
