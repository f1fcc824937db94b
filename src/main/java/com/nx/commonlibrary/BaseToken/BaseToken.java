package com.nx.commonlibrary.BaseToken;

import android.content.Context;

/**
 * Holds the application context for the stored session values (Token). The Application calls
 * init once at start.
 */
public class BaseToken {
    private static Context context;

    public BaseToken() {
    }

    public static void init(Context ctx) {
        Context app = ctx.getApplicationContext();
        context = app != null ? app : ctx;
    }

    public static Context getContext() {
        return context;
    }
}
