package com.nx.httplibrary.okhttp.cache;

/**
 * How a request uses the stored answers.
 */
public enum CacheMode {
    /** Always asks the network; nothing is stored or read. */
    NO_CACHE,
    /**
     * Asks the network and keeps the last successful answer for the same url and params. When the
     * request fails, the kept answer (if not older than the request's cacheTime) is served instead,
     * with Response.isFromCache() true.
     */
    REQUEST_FAILED_READ_CACHE
}
