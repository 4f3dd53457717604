/*
 * Reads the screen orientation declared for one launch activity in the manifest and tells whether
 * the current process is the app's main process. init must run before the orientation getters for
 * them to reflect the manifest; until then, or if the lookup fails, mScreenOrientation keeps its
 * portrait default. The process check finds the current process's name by matching its pid in the
 * running-process list and compares that name with the package name.
 */
package com.brirator.framework.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.brirator.framework.LySdk;

import java.util.Iterator;
import java.util.List;

public class AppUtils {
    public static final String TAG = "AppUtils";

    /**
     * Any failure in the package lookup is swallowed, so the previous orientation value stays in
     * place.
     */
    protected static void init() {
        Context context = LySdk.getInstance().getApplicationContext();
        try {
            String packname = context.getPackageName();
            PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(packname, PackageManager.GET_ACTIVITIES);
            for (ActivityInfo info : pkgInfo.activities) {
                // Only an activity with this exact class name changes the orientation; if none
                // matches, nothing is written.
                if (info.name.equals("com.brirator.framework.LyStartActivity")) {
                    mScreenOrientation = info.screenOrientation;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Public and mutable, so any caller can overwrite the value read from the manifest.
     */
    public static int mScreenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public static int getScreenOrientation() {
        return mScreenOrientation;
    }

    public static boolean isScreenPortrait() {
        // Only the exact portrait constant counts as portrait, so sensor-portrait or unspecified
        // (-1) makes isScreenLandScape return true.
        return mScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    public static boolean isScreenLandScape() {
        return !isScreenPortrait();
    }

    public static boolean isMainProcess() {
        Context app = LySdk.getInstance().getApplication();
        String pkgName = app.getPackageName();
        Log.d(TAG, "packageName = " + pkgName);
        String processName = getProcessName(app);
        Log.d(TAG, "processName = " + processName);
        // A secondary process named like "pkg:remote" differs from the package name and gives
        // false, as does a null process name.
        return pkgName.equals(processName);
    }

    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        return getProcessName(context, pid);
    }

    /**
     * Returns null when the system gives no process list or when no entry has the given pid.
     */
    public static String getProcessName(Context context, int pid) {
        String processName = null;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        if (processInfos == null) {
            return processName;
        }
        Iterator<ActivityManager.RunningAppProcessInfo> i = processInfos.iterator();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = i.next();
            if (info.pid == pid) {
                processName = info.processName;
                break;
            }
        }

        return processName;
    }

}
