/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which needs the vendor's IM servers and
 * native code: the pending result of a call; the callback set on it is told the outcome.
 */
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
