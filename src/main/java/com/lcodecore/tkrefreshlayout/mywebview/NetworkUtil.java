/*
 * Network status helpers built on ConnectivityManager. A static method checks for a usable active
 * network, and an instance method names the current connection type.
 */
package com.lcodecore.tkrefreshlayout.mywebview;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
    public static boolean isNetworkConnected(Context ctx) {
        ConnectivityManager conManager = ((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE));

        NetworkInfo networkInfo = conManager.getActiveNetworkInfo();

        // Returns false when there is no active network. Otherwise it reports isAvailable rather
        // than whether a connection is established.
        return networkInfo != null ? networkInfo.isAvailable() : false;
    }

    public String getNetworkType(Context ctx) {
        String netType = "none";
        ConnectivityManager connManager = (ConnectivityManager) ctx.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo.State wifi = wifiInfo != null ? wifiInfo.getState() : null;// wifi
        // Wi-Fi is checked before mobile, and CONNECTING counts as connected. The result is "none"
        // when neither network is up or its NetworkInfo is missing.
        if (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING) {
            netType = "wifi";
        } else {
            NetworkInfo mobileInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo.State mobile = mobileInfo != null ? mobileInfo.getState() : null;
            // 手机网络
            if (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING) {
                netType = "mobile";
            }
        }
        return netType;

    }

}
