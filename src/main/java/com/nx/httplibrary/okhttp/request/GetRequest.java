/*
 * Builds a GET from the url and params. Each value of each url param becomes its own query
 * parameter, so a key holding two values appears twice in the query. The callback is not used
 * here.
 */
package com.nx.httplibrary.okhttp.request;

import com.nx.httplibrary.okhttp.callback.Callback;
import com.nx.httplibrary.okhttp.request.base.Request;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * A GET: the params go into the url's query.
 */
public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest(Callback<T> callback) {
        HttpUrl parsed = HttpUrl.parse(url);
        // HttpUrl.parse gives null for a url it cannot read. Throwing lets Request.execute catch
        // the RuntimeException and report it through deliverError.
        if (parsed == null) throw new IllegalArgumentException("bad url: " + url);
        HttpUrl.Builder builder = parsed.newBuilder();
        for (Map.Entry<String, List<String>> entry : params.getUrlParams().entrySet()) {
            for (String value : entry.getValue()) {
                builder.addQueryParameter(entry.getKey(), value);
            }
        }
        return new okhttp3.Request.Builder().url(builder.build()).tag(tag).get().build();
    }
}
