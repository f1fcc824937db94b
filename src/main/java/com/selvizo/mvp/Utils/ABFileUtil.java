package com.selvizo.mvp.Utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's temp folder on external storage, and saving a bitmap there as JPEG.
 */
public class ABFileUtil {

    /** The temp folder path (created when missing). */
    public static String getAppTmpPath() {
        File dir = new File(Environment.getExternalStorageDirectory(), "selvizo/tmp");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** Writes bitmap as a JPEG of the given quality to path; false when it cannot be written. */
    public static boolean saveBitmap2SDAbsolute(String path, Bitmap bitmap, int quality) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
