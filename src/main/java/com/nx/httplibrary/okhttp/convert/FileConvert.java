package com.nx.httplibrary.okhttp.convert;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Writes an answer's body to a file in {@link #DM_TARGET_FOLDER} under external storage, named
 * after the last part of the url path (so ".../docs/a.pdf" is saved as "a.pdf").
 */
public class FileConvert {

    /** The default download folder, relative to external storage. */
    public static final String DM_TARGET_FOLDER = File.separator + "download" + File.separator;

    /** Told the bytes written so far and the total (-1 when unknown). */
    public interface ProgressListener {
        void onProgress(long currentSize, long totalSize);
    }

    public File convertResponse(okhttp3.Response response, ProgressListener listener) throws IOException {
        File dirFile = new File(Environment.getExternalStorageDirectory() + DM_TARGET_FOLDER);
        List<String> segments = response.request().url().pathSegments();
        String name = segments.isEmpty() ? "" : new File(segments.get(segments.size() - 1)).getName();
        if (TextUtils.isEmpty(name) || ".".equals(name) || "..".equals(name)) name = "download_" + System.currentTimeMillis();
        if (!dirFile.exists() && !dirFile.mkdirs() && !dirFile.isDirectory()) {
            throw new IOException("cannot create folder " + dirFile);
        }
        File file = new File(dirFile, name);
        ResponseBody body = response.body();
        if (body == null) throw new IOException("empty answer");
        long total = body.contentLength();
        InputStream in = body.byteStream();
        FileOutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            long current = 0;
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                current += len;
                if (listener != null) listener.onProgress(current, total);
            }
            out.flush();
        } catch (IOException e) {
            out.close();
            file.delete();
            throw e;
        } finally {
            out.close();
            in.close();
        }
        return file;
    }
}
