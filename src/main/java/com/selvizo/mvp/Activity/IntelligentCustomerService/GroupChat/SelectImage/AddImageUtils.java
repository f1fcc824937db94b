/*
 * Tracks and deletes temporary image files in the app's temp directory. Callers get fresh file
 * names from getTempImagePath and register paths with addTempPath. clearTempImage then runs on a
 * background AsyncTask and deletes every registered path plus every .psdtmp file in that
 * directory. Registration and the snapshot taken during clearing share the AddImageUtils.class
 * lock, so a path added while a clear is running is kept for the next run.
 */
package com.selvizo.mvp.Activity.IntelligentCustomerService.GroupChat.SelectImage;

import android.os.AsyncTask;

import com.selvizo.mvp.Utils.ABFileUtil;
import com.nx.commonlibrary.Utils.StringUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

public class AddImageUtils {
    /**
     * Paths registered for deletion, guarded by the class lock because addTempPath is static
     * synchronized.
     */
    private static List<String> tempPaths = new ArrayList<>();

    //清除临时目录
    public static void clearTempImage() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {

                // The list is copied and emptied under the lock, so deletion runs outside it and
                // concurrent addTempPath calls are not lost.
                List<String> pending;
                synchronized (AddImageUtils.class) {
                    pending = new ArrayList<>(tempPaths);
                    tempPaths.clear();
                }
                deleteTemp(pending);

                File path = new File(ABFileUtil.getAppTmpPath());
                if (!path.exists()) {
                    path.mkdirs();
                }
                // list() returns null if the directory is missing or unreadable, which is why the
                // result is null-checked below.
                String[] psdTemps = path.list(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String filename) {
                        if (filename.endsWith(".psdtmp")) {
                            return true;
                        }
                        return false;
                    }
                });
                if (psdTemps != null && psdTemps.length > 0) {
                    String tempPathDir = ABFileUtil.getAppTmpPath();
                    List<String> paths = new ArrayList<>();
                    for (String temp : psdTemps) {
                        paths.add(tempPathDir + "/" + temp);
                    }
                    deleteTemp(paths);
                }
                return null;
            }
        }.execute();
    }

    // 临时目录
    public static String getTempImagePath() {

        // The file name is the current time in milliseconds, as <tmp>/<millis>.jpg, so two calls
        // in the same millisecond yield the same path.
        String tempImagePath = ABFileUtil.getAppTmpPath() + "/" + System.currentTimeMillis() + ".jpg";

        return tempImagePath;
    }

    //添加 临时 文件路径到集合中,退出时候清除
    public static synchronized void addTempPath(String path) {
        if (tempPaths == null) {
            tempPaths = new ArrayList<>();
        }
        tempPaths.add(path);
    }

    /**
     * Deletion is best-effort: a false return from delete() and any exception are ignored.
     */
    private static void deleteTemp(List<String> paths) {
        if (paths != null) {
            for (String item : paths) {
                try {
                    File file = new File(item);
                    file.delete();
                } catch (Exception e) {

                }
            }
        }
    }

    public static void clearTempFile(String path) {
        if (!StringUtil.isEmpty(path)) {
            try {
                File file = new File(path);
                file.delete();
            } catch (Exception e) {

            }
        }
    }
}
