package com.nx.httplibrary.okhttp.exception;

/**
 * A failed request: a non-2xx answer, or an answer the app's code refuses (RESPONSE_CUSTOM_ERROR,
 * carrying the server's message).
 */
public class HttpException extends Exception {

    public enum ERRORTYPE {
        /** The server answered, but its result code says the operation failed. */
        RESPONSE_CUSTOM_ERROR,
        /** The server answered with an HTTP status outside 2xx. */
        RESPONSE_CODE_ERROR
    }

    private final ERRORTYPE errorType;

    public HttpException(ERRORTYPE errorType, String msg) {
        super(msg);
        this.errorType = errorType;
    }

    public ERRORTYPE getErrorType() {
        return errorType;
    }
}
