package com.nx.httplibrary;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.nx.httplibrary.okhttp.cache.ResponseCache;
import com.nx.httplibrary.okhttp.request.GetRequest;
import com.nx.httplibrary.okhttp.request.PostRequest;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Entry point of the http library: builds the requests, holds the one OkHttpClient, the main-thread
 * Handler that delivers callbacks, and the kept answers. The Application calls init() once.
 */
public class NXHttpManager {

    private static final long TIMEOUT_SECONDS = 30;

    private static volatile NXHttpManager instance;

    private final OkHttpClient okHttpClient;
    private final Handler delivery = new Handler(Looper.getMainLooper());
    private final ResponseCache cache;
    private final Application application;

    private NXHttpManager(Application application) {
        this.application = application;
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
        cache = new ResponseCache(application == null ? null : new File(application.getCacheDir(), "nxhttp_cache"));
    }

    /** Builds the client; answers kept for REQUEST_FAILED_READ_CACHE go to the app's cache dir. */
    public static void init(Application application) {
        synchronized (NXHttpManager.class) {
            instance = new NXHttpManager(application);
        }
    }

    /** The manager set up by init(), or one without a disk cache when init() was not called. */
    public static NXHttpManager getInstance() {
        if (instance == null) {
            synchronized (NXHttpManager.class) {
                if (instance == null) instance = new NXHttpManager(null);
            }
        }
        return instance;
    }

    /** The application given to init(), or null. */
    public Application getApplication() {
        return application;
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    /** Cancels every queued or running request tagged with tag; their callbacks are not called. */
    public void cancelTag(Object tag) {
        if (tag == null) return;
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public ResponseCache getCache() {
        return cache;
    }

    /** Runs r now when on the main thread, else posts it there. */
    public void runOnMainThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            delivery.post(r);
        }
    }
}
