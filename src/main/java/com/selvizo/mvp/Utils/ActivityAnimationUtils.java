package com.selvizo.mvp.Utils;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens and closes screens with a fade.
 */
public class ActivityAnimationUtils {

    public static void startNewActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
        startnewActivity(activity);
    }

    /** The opening fade, for a screen the caller has just started. */
    public static void startnewActivity(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void finish(Activity activity) {
        activity.finish();
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
