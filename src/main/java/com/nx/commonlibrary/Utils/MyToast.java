package com.nx.commonlibrary.Utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast helpers.
 */
public class MyToast {

    /**
     * Builds the toast like Toast.makeText; the caller shows it.
     */
    public static Toast DefaultmakeText(Context context, String text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    /**
     * Shows text as a short toast at once.
     */
    public static void toastMessage(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
