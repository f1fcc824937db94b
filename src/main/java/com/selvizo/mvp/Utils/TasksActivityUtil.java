/*
 * Reads the activity manager's task and process lists to answer questions about the app. It checks
 * whether another package's activity is on top, whether this package's task holds more than one
 * activity, and whether a given process name is alive. isRunningTask also copies details of the
 * matching task into static fields, and every method overwrites the shared ActivityManager field.
 */
package com.selvizo.mvp.Utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.util.Log;

import java.util.List;

public class TasksActivityUtil {

    /**
     * These statics hold the last match of the latest call. Each call of isRunningTask resets the
     * counts to 1 first, so when no task of this package is found the count is 1, which gives
     * false.
     */
    private static int numActivities = 1;
    private static int numRunning = 1;
    private static ActivityManager am;

    private static final boolean IS_LOG = false;


    /**
     * 是否在后台运行
     *
     * @param context
     * @return
     */
    public static boolean isApplicationBroughtToBackground(Context context) {
        am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the most recent task is requested; an empty list returns false, the same as when
        // this package is on top.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }


    public static boolean isRunningTask(Context context) {
        am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks1 = am.getRunningTasks(1);
        // Up to 100 tasks are scanned; tasks1 only feeds the log line.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(100);
        Log.i("tester_a", "正在运行的程序    am.getRunningTasks(100)" + tasks.size() + "am.getRunningTasks(1)" + tasks1.size());


        numActivities = 1;
        numRunning = 1;
        if (!tasks.isEmpty()) {
            for (ActivityManager.RunningTaskInfo ar : tasks) {
                ComponentName topActivity = ar.topActivity;
                if (topActivity.getPackageName().equals(context.getPackageName())) {
                    // topActivity stores the full class name, and getShortClassName stores the
                    // name relative to the package.
                    TasksActivityUtil.topActivity = topActivity.getClassName();
                    getShortClassName = topActivity.getShortClassName();
                    PackageName = topActivity.getPackageName();
                    numActivities = ar.numActivities;
                    numRunning = ar.numRunning;

                    Log.i("tester_a", "正在运行的程序    isRunningTask====" + getShortClassName + topActivity.toString() + PackageName + numRunning + numActivities);
                }
            }
        }
        // Example: a matching task with numActivities 3 returns true, while one with exactly 1
        // activity returns false, the same as finding no task. numRunning is recorded but does not
        // affect the result.
        if (numActivities == 1) {
            return false;
        } else {
            return true;
        }

    }

    private static String topActivity;
    private static String getShortClassName;
    private static String PackageName;
    private static int i;


    /**
     * 应用是否位于已回收
     *
     * @param context
     * @return
     */
    public static boolean isApplicationOut(Context context) {
        am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);


        // Returns true when no running process has exactly the fixed name compared below,
        // including when the list is empty.
        final List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
        for (final ActivityManager.RunningAppProcessInfo runningAppProcessInfo : infos) {
            if (runningAppProcessInfo.processName.equals("com.emba.quanwang")) {
                return false;
            }
        }

        return true;
    }


    /**
     * 判断应用是否正在运行
     *
     * @param mContext
     * @param packageName
     * @return
     */
    public static boolean isRunning(Context mContext, String packageName) {
        am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> lists = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo rapi : lists) {
            // The match is exact, so a secondary process such as "pkg:remote" does not count as
            // "pkg".
            if (rapi.processName.equals(packageName)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }
}
