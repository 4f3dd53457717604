// Stand-in for Xiaomi's Mimo ad SDK (an ad service no registry serves): no ad server, placeholder ads only.
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.text.TextUtils;

public class MimoSdk {

    private static String sAppId = null;
    private static boolean sDebugOn = false;
    private static boolean sStageOn = false;

    public static void init(Context context, String appId, String appKey, String appToken) {
        sAppId = appId;
    }

    public static boolean isInited() {
        return !TextUtils.isEmpty(sAppId);
    }

    public static void setDebugOn() {
        sDebugOn = true;
    }

    public static boolean isDebugOn() {
        return sDebugOn;
    }

    public static void setStageOn() {
        sStageOn = true;
    }

    public static boolean isStageOn() {
        return sStageOn;
    }
}
