package com.nx.httplibrary.okhttp.request.base;

import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.okhttp.cache.CacheMode;
import com.nx.httplibrary.okhttp.callback.Callback;
import com.nx.httplibrary.okhttp.exception.HttpException;
import com.nx.httplibrary.okhttp.model.HttpParams;
import com.nx.httplibrary.okhttp.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

/**
 * One request being set up: url, params, tag (for NXHttpManager.cancelTag), cache mode and cache
 * time. The setters return R, the concrete request, so calls chain. execute() runs it on OkHttp's
 * threads and reports to the callback on the main thread.
 */
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected final HttpParams params = new HttpParams();
    protected Object tag;
    protected CacheMode cacheMode = CacheMode.NO_CACHE;
    /** How long a kept answer may be served, in ms; -1 means no limit. */
    protected long cacheTime = -1;

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    /**
     * The chain's result takes the type its target asks for, so a chain begun with a plain
     * {@code NXHttpManager.post(url)} can still be kept as a {@code PostRequest<Bean>}.
     */
    private <X extends Request<?, ?>> X self() {
        return (X) this;
    }

    public <X extends Request<?, ?>> X params(HttpParams params) {
        this.params.put(params);
        return self();
    }

    public <X extends Request<?, ?>> X params(Map<String, String> params, boolean... isReplace) {
        this.params.put(params, isReplace);
        return self();
    }

    public <X extends Request<?, ?>> X params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return self();
    }

    public <X extends Request<?, ?>> X params(String key, int value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return self();
    }

    public <X extends Request<?, ?>> X tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public <X extends Request<?, ?>> X cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return self();
    }

    public <X extends Request<?, ?>> X cacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return self();
    }

    public String getUrl() {
        return url;
    }

    public HttpParams getParams() {
        return params;
    }

    /** The OkHttp request to send; callback receives upload progress where there is a body. */
    protected abstract okhttp3.Request generateRequest(Callback<T> callback);

    /** The key the answer is kept under: url and params. */
    private String cacheKey() {
        return url + "?" + params;
    }

    /**
     * Sends the request. On the main thread: onStart, then onSuccess (with the converted body) or
     * onError (IO error, non-2xx status or a body convertResponse refuses, the exception set on the
     * Response), then onFinish. With REQUEST_FAILED_READ_CACHE a failure is answered from the kept
     * copy when there is one. A request cancelled through its tag reports nothing more.
     * The callback's type argument decides the body's type: a request built without one (e.g.
     * {@code NXHttpManager.post(url)...}) takes a callback of any type.
     */
    @SuppressWarnings("unchecked")
    public void execute(Callback<?> anyCallback) {
        final Callback<T> callback = (Callback<T>) anyCallback;
        final NXHttpManager manager = NXHttpManager.getInstance();
        manager.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onStart(Request.this);
                final Call call;
                try {
                    call = manager.getOkHttpClient().newCall(generateRequest(callback));
                } catch (RuntimeException e) {
                    // e.g. a malformed url
                    deliverError(null, callback, e);
                    return;
                }
                call.enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (call.isCanceled()) return;
                        deliverError(call, callback, e);
                    }

                    @Override
                    public void onResponse(Call call, okhttp3.Response response) {
                        try {
                            if (!response.isSuccessful()) {
                                deliverError(call, callback, new HttpException(HttpException.ERRORTYPE.RESPONSE_CODE_ERROR,
                                        "HTTP " + response.code() + " " + response.message()));
                                return;
                            }
                            T body;
                            if (cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE) {
                                ResponseBody raw = response.body();
                                byte[] bytes = raw == null ? new byte[0] : raw.bytes();
                                MediaType type = raw == null ? null : raw.contentType();
                                body = callback.convertResponse(response.newBuilder()
                                        .body(ResponseBody.create(type, bytes)).build());
                                manager.getCache().put(cacheKey(), bytes);
                            } else {
                                body = callback.convertResponse(response);
                            }
                            deliverSuccess(call, callback, Response.success(body, false));
                        } catch (Throwable t) {
                            if (call.isCanceled()) return;
                            deliverError(call, callback, t);
                        } finally {
                            response.close();
                        }
                    }
                });
            }
        });
    }

    /** Falls back on the kept answer in REQUEST_FAILED_READ_CACHE mode, else reports the error. */
    private void deliverError(Call call, Callback<T> callback, Throwable error) {
        if (cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE) {
            byte[] kept = NXHttpManager.getInstance().getCache().get(cacheKey(), cacheTime);
            if (kept != null) {
                try {
                    okhttp3.Request request = call != null ? call.request() : new okhttp3.Request.Builder().url("http://localhost/").build();
                    okhttp3.Response cached = new okhttp3.Response.Builder()
                            .request(request)
                            .protocol(okhttp3.Protocol.HTTP_1_1)
                            .code(200)
                            .message("OK")
                            .body(ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), kept))
                            .build();
                    deliverSuccess(call, callback, Response.success(callback.convertResponse(cached), true));
                    return;
                } catch (Throwable ignored) {
                    // the kept copy no longer converts: report the original error
                }
            }
        }
        final Response<T> response = Response.error(error);
        deliver(call, callback, response, false);
    }

    private void deliverSuccess(Call call, Callback<T> callback, Response<T> response) {
        deliver(call, callback, response, true);
    }

    private void deliver(final Call call, final Callback<T> callback, final Response<T> response, final boolean success) {
        NXHttpManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (call != null && call.isCanceled()) return;
                try {
                    if (success) {
                        callback.onSuccess(response);
                    } else {
                        callback.onError(response);
                    }
                } finally {
                    callback.onFinish();
                }
            }
        });
    }
}
