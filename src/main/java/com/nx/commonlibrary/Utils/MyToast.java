package com.nx.commonlibrary.Utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast helpers.
 */
public class MyToast {

    /**
     * Shows the toast and returns it (callers that call show() again show the same toast).
     */
    public static Toast DefaultmakeText(Context context, String text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        toast.show();
        return toast;
    }

    /**
     * Shows text as a short toast at once.
     */
    public static void toastMessage(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
