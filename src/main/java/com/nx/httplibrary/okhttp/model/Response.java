package com.nx.httplibrary.okhttp.model;

/**
 * The outcome of one request as the callbacks see it: the converted body, or the exception that
 * stopped it. isFromCache() tells an answer served from the stored copy.
 */
public class Response<T> {

    private T body;
    private Throwable exception;
    private boolean fromCache;

    public static <T> Response<T> success(T body, boolean fromCache) {
        Response<T> response = new Response<>();
        response.body = body;
        response.fromCache = fromCache;
        return response;
    }

    public static <T> Response<T> error(Throwable exception) {
        Response<T> response = new Response<>();
        response.exception = exception;
        return response;
    }

    public T body() {
        return body;
    }

    /** True while no exception is set. */
    public boolean isSuccessful() {
        return exception == null;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public Throwable getException() {
        return exception;
    }

    public void setException(Throwable exception) {
        this.exception = exception;
    }
}
