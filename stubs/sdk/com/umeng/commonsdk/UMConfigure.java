// Stand-in for UMeng's analytics SDK (not served by any registry): its set-up.
package com.umeng.commonsdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class UMConfigure {

    private static String sAppKey = null;
    private static String sChannel = null;
    private static boolean sLogEnabled = false;

    public static void init(Context context, String appKey, String channel) {
        sAppKey = appKey;
        sChannel = channel;
        log("init appKey=" + appKey + ", channel=" + channel);
    }

    public static boolean isInit() {
        return !TextUtils.isEmpty(sAppKey);
    }

    public static void setLogEnabled(boolean logEnabled) {
        sLogEnabled = logEnabled;
    }

    public static void log(String message) {
        if (sLogEnabled) {
            Log.d("UMeng", message);
        }
    }
}
