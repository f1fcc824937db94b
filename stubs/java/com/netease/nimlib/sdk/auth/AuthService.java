/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which needs the vendor's IM servers and
 * native code: logs an account in and out; messages built and sent afterwards come from that account.
 */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public interface AuthService {

    AbortableFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
