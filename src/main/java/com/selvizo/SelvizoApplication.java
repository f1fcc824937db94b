package com.selvizo;

import android.app.Application;

import com.nx.commonlibrary.BaseToken.BaseToken;
import com.nx.httplibrary.NXHttpManager;
import com.selvizo.mvp.Utils.NXGlideUtils.NXGlide;

import org.litepal.LitePal;

/**
 * Hands the application context to BaseToken (every Token getter reads it), and starts the local
 * database (LitePal), the http manager and NXGlide's image loader.
 */
public class SelvizoApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        BaseToken.init(this);
        LitePal.initialize(this);
        NXHttpManager.init(this);
        NXGlide.initNXGlide(this);
    }
}
