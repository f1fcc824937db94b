package com.selvizo.mvp.Utils;

import android.os.SystemClock;
import android.view.View;

/**
 * Guards against repeated taps on the views whose ids are given.
 */
public class ViewUtil {
    private static final long INTERVAL = 1000;
    private static long lastClickTime = Long.MIN_VALUE;

    /**
     * False when v is one of ids and another of them was tapped less than a second ago; true
     * otherwise (the tap may go ahead).
     */
    public static boolean isFastClick(View v, int... ids) {
        boolean guarded = false;
        for (int id : ids) {
            guarded |= v.getId() == id;
        }
        if (!guarded) {
            return true;
        }
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != Long.MIN_VALUE && now - lastClickTime < INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
