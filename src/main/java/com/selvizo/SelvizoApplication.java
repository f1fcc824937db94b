package com.selvizo;

import android.app.Application;

import com.nx.commonlibrary.BaseToken.BaseToken;
import com.nx.httplibrary.NXHttpManager;

import org.litepal.LitePal;

/**
 * Hands the application context to BaseToken (every Token getter reads it), and starts the local
 * database (LitePal) and the http manager.
 */
public class SelvizoApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        BaseToken.init(this);
        LitePal.initialize(this);
        NXHttpManager.init(this);
    }
}
