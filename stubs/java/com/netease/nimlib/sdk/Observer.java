/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which needs the vendor's IM servers and
 * native code: receives events (e.g. new messages) from a service it is registered with.
 */
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
