/*
 * Builds a POST whose body is a url-encoded form made from every url param value. The form is
 * wrapped in ProgressRequestBody, which counts bytes as OkHttp writes them. It posts Progress
 * snapshots to the callback's uploadProgress on the main thread, spaced at least PROGRESS_INTERVAL
 * apart, except that the write reaching the total always reports.
 */
package com.nx.httplibrary.okhttp.request;

import android.os.SystemClock;

import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.okhttp.callback.Callback;
import com.nx.httplibrary.okhttp.model.Progress;
import com.nx.httplibrary.okhttp.request.base.Request;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * A POST with the params as a url-encoded form body; the callback's uploadProgress follows the
 * bytes written.
 */
public class PostRequest<T> extends Request<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest(Callback<T> callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, List<String>> entry : params.getUrlParams().entrySet()) {
            for (String value : entry.getValue()) {
                // Repeated keys are added once per value, in the order the list holds them.
                form.add(entry.getKey(), value);
            }
        }
        return new okhttp3.Request.Builder()
                .url(url)
                .tag(tag)
                .post(new ProgressRequestBody(form.build(), callback))
                .build();
    }

    /** Passes the body through, reporting the bytes written to the callback on the main thread. */
    private static class ProgressRequestBody extends RequestBody {
        /** Least time between two progress reports, in ms. */
        private static final long PROGRESS_INTERVAL = 100;

        private final RequestBody delegate;
        private final Callback<?> callback;

        ProgressRequestBody(RequestBody delegate, Callback<?> callback) {
            this.delegate = delegate;
            this.callback = callback;
        }

        /**
         * Type and length pass straight through, so the request carries the form's own headers.
         */
        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // The length is read once, before any byte is written. If it were -1, the check below
            // would never return early, so every write would report.
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;
                // lastReport starts at 0 and elapsedRealtime counts milliseconds since boot, so
                // the first write normally reports at once.
                private long lastReport;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    long now = SystemClock.elapsedRealtime();
                    // Example with total 1000: writes at 0, 40 and 90 ms report only at 0. The
                    // write that brings written to 1000 reports however soon it comes, so the
                    // callback ends on fraction 1.
                    if (written < total && now - lastReport < PROGRESS_INTERVAL) return;
                    lastReport = now;
                    // Built here on the writing thread, so the runnable carries the count of this
                    // moment rather than the still-changing field.
                    final Progress progress = new Progress(written, total);
                    NXHttpManager.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.uploadProgress(progress);
                        }
                    });
                }
            });
            delegate.writeTo(counting);
            // Okio.buffer keeps bytes in its own buffer. Flushing pushes the remainder through the
            // counting sink, so the last bytes and their final report are not left behind.
            counting.flush();
        }
    }
}
