package com.selvizo.mvp.Utils;

import android.content.Context;
import android.widget.Toast;

import com.nx.commonlibrary.Utils.DensityUtil;

/**
 * Small helpers: dp to px, the password rule and a toast that replaces the one still showing.
 */
public class CommonUtils {
    private static Toast toast;

    public static int dp2px(Context context, int dp) {
        return DensityUtil.dip2px(context, dp);
    }

    /** True when the password is made of letters and digits only and has at least one of each. */
    public static boolean identify(Context context, String password) {
        return password != null && password.matches("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]+$");
    }

    public static void showInstanceToast(Context context, String text) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }
}
