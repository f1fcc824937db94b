/*
 * Downloads a URL straight into a file on external storage in 8 KB chunks and reports the result
 * as a Boolean. A failed or partial download leaves no file behind.
 */
package com.selvizo.mvp.Utils;

import android.os.Environment;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an image into a folder on external storage. Blocking: call it off the main thread.
 */
public class SaveImageToSDcardUtil {

    /** Saves url as &lt;external storage&gt;/dir/name; true when the whole file was written. */
    public Boolean ToSDCard(String url, String dir, String name) {
        File folder = new File(Environment.getExternalStorageDirectory(), dir);
        // Returns false early when the folder is missing and cannot be created.
        if (!folder.exists() && !folder.mkdirs()) {
            return false;
        }
        File file = new File(folder, name);
        HttpURLConnection conn = null;
        InputStream in = null;
        OutputStream out = null;
        boolean done = false;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            // Any status other than 200 returns false before the file is opened, so no empty file
            // is made.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            in = conn.getInputStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Closing inside the try lets a failed final write reach the catch; the quiet closes
            // in finally then have nothing left to do.
            out.close();
            in.close();
            done = true;
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            closeQuietly(out);
            closeQuietly(in);
            if (conn != null) {
                conn.disconnect();
            }
            // out is set only once the file has been opened, so this deletes a partly written file
            // after any failure.
            if (out != null && !done) {
                file.delete();
            }
        }
    }

    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }
}
