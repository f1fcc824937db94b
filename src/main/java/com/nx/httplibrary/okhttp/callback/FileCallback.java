package com.nx.httplibrary.okhttp.callback;

import android.os.SystemClock;

import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.okhttp.convert.FileConvert;
import com.nx.httplibrary.okhttp.model.Progress;

import java.io.File;

/**
 * Saves the answer as a file (see {@link FileConvert}) and hands the File to onSuccess, reporting
 * downloadProgress on the main thread while it is written.
 */
public abstract class FileCallback extends Callback<File> {

    /** Least time between two progress reports, in ms. */
    private static final long PROGRESS_INTERVAL = 100;

    private final FileConvert convert = new FileConvert();

    public FileCallback() {
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        return convert.convertResponse(response, new FileConvert.ProgressListener() {
            private long lastReport;

            @Override
            public void onProgress(long currentSize, long totalSize) {
                long now = SystemClock.elapsedRealtime();
                boolean done = totalSize > 0 && currentSize >= totalSize;
                if (!done && now - lastReport < PROGRESS_INTERVAL) return;
                lastReport = now;
                final Progress progress = new Progress(currentSize, totalSize);
                NXHttpManager.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        downloadProgress(progress);
                    }
                });
            }
        });
    }
}
