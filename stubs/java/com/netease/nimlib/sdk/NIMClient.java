/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which needs the vendor's IM servers and
 * native code: the entry point. getService hands out the in-memory services of StandInIM (no
 * init is required for them); init with a LoginInfo logs its account in, as the real SDK's
 * automatic login does.
 */
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {

    public static void init(Context context, LoginInfo info, SDKOptions options) {
        if (info != null) {
            StandInIM.login(info.getAccount());
        }
    }

    public static <T> T getService(Class<T> clazz) {
        return StandInIM.service(clazz);
    }
}
