/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize.ShareAction): no share platform can be
 * reached here, so share() records the share (platform, web page) in a log readable
 * through getShareLog() and reports it to the listener as started and done.
 */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShareAction {

    private static final List<ShareAction> SHARE_LOG = new ArrayList<>();

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /** Records the share and reports it as done. */
    public void share() {
        synchronized (SHARE_LOG) {
            SHARE_LOG.add(this);
        }
        if (listener != null) {
            listener.onStart(platform);
            listener.onResult(platform);
        }
    }

    public Activity getActivity() {
        return activity;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public UMWeb getWeb() {
        return web;
    }

    /** Every share made so far, oldest first. */
    public static List<ShareAction> getShareLog() {
        synchronized (SHARE_LOG) {
            return Collections.unmodifiableList(new ArrayList<>(SHARE_LOG));
        }
    }

    public static void clearShareLog() {
        synchronized (SHARE_LOG) {
            SHARE_LOG.clear();
        }
    }
}
