/*
 * Opens the system installer for an APK file, with a retry path through the permission and
 * "install unknown apps" settings flows. installProcess stores the Activity and file in static
 * fields. The hosting Activity must forward its result callbacks to the two callback methods,
 * which then call installProcess again with the same arguments. A denied permission leads to the
 * settings screen, and returning from that screen retries the install.
 */
package com.selvizo.mvp.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.nx.commonlibrary.Utils.LogUtil;

import java.io.File;

/**
 * 安装apk的工具类
 */

public class InstallerUtil {

    /**
     * These request codes arrive through the forwarding Activity's callbacks, so its other
     * requests must use different codes.
     */
    public final static int INSTALL_PACKAGES_REQUESTCODE = 1;
    public final static int GET_UNKNOWN_APP_SOURCES = 2;
    public static Activity mActivity;
    public static File apk;


    /**
     * The fields are written before the existence check, so even a rejected file becomes the
     * target of later retries.
     */
    public static void installProcess(Activity activity, File file) {
        mActivity = activity;
        apk = file;
        if (file == null || !file.exists()) {
            Toast.makeText(activity, "安装文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        Context context = activity;
        if (context == null) {
            Toast.makeText(activity, "上下文错误", Toast.LENGTH_SHORT).show();
            return;
        }
        // 通过Intent安装APK文件
        installApk(file);
    }

    /**
     * Reads mActivity, so installProcess must have run first.
     */
    public static void installApk(File file) {

        LogUtil.d("installapk file =" + file.getAbsolutePath());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT < 24) {
            intent.setDataAndType(Uri.fromFile(file),
                    "application/vnd.android.package-archive");
        } else {
            Uri uri = getUriFromFile(mActivity.getBaseContext(), file);
            intent.setDataAndType(uri,
                    "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivity.startActivity(intent);
    }

    /**
     * The authority is the package name plus ".fileProvider". It has to equal the provider
     * authority declared in the manifest, or getUriForFile throws.
     */
    public static Uri getUriFromFile(Context context, File file) {
        Uri ImageUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 将File转换成Uri,这里需要在AndroidManifest.xml中配置provider
            ImageUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        } else {
            ImageUri = Uri.fromFile(file);
        }
        LogUtil.d("imageUri = " + ImageUri.toString());
        return ImageUri;
    }

    /**
     * 处理安装未知应用回调
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.d("onActivityResult");
        switch (requestCode) {
            // resultCode is ignored, so any return from the settings screen triggers another
            // attempt.
            case GET_UNKNOWN_APP_SOURCES:
                installProcess(mActivity, apk);
                break;
            default:
                break;
        }
    }

    /**
     * 处理授权回调
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtil.d("onRequestPermissionsResult");
        switch (requestCode) {
            case INSTALL_PACKAGES_REQUESTCODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    installProcess(mActivity, apk);
                } else {
                    // 未授权时跳转到安装未知应用的设置页
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                    mActivity.startActivityForResult(intent, GET_UNKNOWN_APP_SOURCES);
                }
                break;
            default:
                break;
        }
    }
}
