/*
 * Measures and empties the app's internal and external cache folders by walking the file tree
 * recursively. The external calls act only while external storage is mounted.
 */
package com.nx.commonlibrary.Utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Size and clearing of the app's internal and external cache folders.
 */
public class CacheManager {

    public static long getInternalCacheSize(Context context) {
        return sizeOf(context.getCacheDir());
    }

    public static long getExternalCacheSize(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return sizeOf(context.getExternalCacheDir());
        }
        // Not mounted counts as an empty cache.
        return 0;
    }

    /**
     * Deletes everything under /data/data/<package>/cache.
     */
    public static void cleanInternalCache(Context context) {
        deleteChildren(context.getCacheDir());
    }

    /**
     * Deletes everything under the external cache folder, when external storage is mounted.
     */
    public static void cleanExternalCache(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteChildren(context.getExternalCacheDir());
        }
    }

    /**
     * Adds file lengths recursively: a folder with files of 10 and 20 bytes and a subfolder
     * holding 5 bytes gives 35.
     */
    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null on an I/O error, which is counted here as empty.
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * Empties dir but keeps dir itself.
     */
    private static void deleteChildren(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    // Contents go first, because File.delete fails on a folder that is not empty.
                    deleteChildren(child);
                }
                // The result is ignored, so a file that cannot be deleted simply stays.
                child.delete();
            }
        }
    }
}
