/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which needs the vendor's IM servers and
 * native code: start-up options (none are used by the stand-in).
 */
package com.netease.nimlib.sdk;

public class SDKOptions {
}
