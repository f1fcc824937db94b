package com.nx.httplibrary.okhttp.model;

/**
 * Progress of an upload or a download, handed to Callback.uploadProgress/downloadProgress on the
 * main thread. totalSize is -1 when the length is not known.
 */
public class Progress {

    public long currentSize;
    public long totalSize;
    /** currentSize / totalSize, from 0 to 1 (0 while totalSize is unknown). */
    public float fraction;

    public Progress(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
        this.fraction = totalSize > 0 ? Math.min(1f, currentSize * 1f / totalSize) : 0f;
    }
}
