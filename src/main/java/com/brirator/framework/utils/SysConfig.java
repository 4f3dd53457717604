package com.brirator.framework.utils;

import com.brirator.framework.LySdk;

/**
 * Each key constant here is also the map key that SysConfigNative.initProperties writes, so the
 * two sets must stay in step.
 */
public class SysConfig {
    public static final String SYSCONFIG_DEVICEID = "deviceId";
    public static final String SYSCONFIG_PACKAGENAME = "packageName";
    public static final String SYSCONFIG_APPNAME = "appName";
    public static final String SYSCONFIG_VERSIONNAME = "versionName";
    public static final String SYSCONFIG_VERSIONCODE = "versionCode";
    public static final String SYSCONFIG_IMEI = "imei";
    public static final String SYSCONFIG_IMSI = "imsi";
    public static final String SYSCONFIG_WIFIMAC = "wifiMac";
    public static final String SYSCONFIG_MODEL = "model";
    public static final String SYSCONFIG_OSVersion = "osVersion";
    public static final String SYSCONFIG_KEY_APPID = "appId";
    public static final String SYSCONFIG_KEY_PROJECTId = "projectId";
    public static final String SYSCONFIG_KEY_CHANNELID = "channelId";

    public static String getProperty(String key) {
        return SysConfigNative.nativeGetProperty(key);
    }

    /**
     * Any failure falls back to defaultvalue, whether the value is null, not numeric or the native
     * lookup throws.
     */
    public static int getPropertyInt(String key, int defaultvalue) {
        int value = defaultvalue;
        try {
            value = Integer.parseInt(getProperty(key));
        } catch (Throwable ignored) {
        }
        return value;
    }

    /**
     * A null or empty value keeps the default. Boolean.parseBoolean is true only for "true" in any
     * case, so a value such as "1" gives false, not the default.
     */
    public static boolean getPropertyBoolean(String key, boolean defaultvalue) {
        boolean result = defaultvalue;
        try {
            String value = getProperty(key);
            if (value != null && !value.isEmpty()) {
                result = Boolean.parseBoolean(value);
            }
        } catch (Throwable ignored) {

        }
        return result;
    }

    /**
     * Only the exact integer 1 enables debug; a missing or non-numeric value counts as 0.
     */
    public static boolean isDebug() {
        int value = getPropertyInt("debug", 0);
        return value == 1;
    }

    public static boolean isDevelopmentDevice() {
        int value = getPropertyInt("developmentDevice", 0);
        return value == 1;
    }

    public static int getNetState() {
        return 0;
    }

    public static String getExtPath() {
        return "";
    }

    public static String getWritablePath() {
        return "";
    }

    public static String getDeviceId() {
        return SysConfigNative.nativeGetProperty(SYSCONFIG_DEVICEID);
    }

    public static String getWifiMac() {
        return SysConfigNative.nativeGetProperty(SYSCONFIG_WIFIMAC);
    }

    public static String getImei() {
        return SysConfigNative.nativeGetProperty(SYSCONFIG_IMEI);
    }

    public static String getImsi() {
        return SysConfigNative.nativeGetProperty(SYSCONFIG_IMSI);
    }

    public static String getMmid() {
        return "";
    }

    public static String getModel() {
        return SysConfigNative.nativeGetProperty(SYSCONFIG_MODEL);
    }

    public static String getOSVersion() {
        return SysConfigNative.nativeGetProperty(SYSCONFIG_OSVersion);
    }

    public static int getTargetSdkVersion() {
        return LySdk.getInstance().getApplication().getApplicationInfo().targetSdkVersion;
    }

    public static String getPackageName() {
        return SysConfigNative.nativeGetProperty(SYSCONFIG_PACKAGENAME);
    }

    public static String getAppName() {
        return SysConfigNative.nativeGetProperty(SYSCONFIG_APPNAME);
    }

    public static String getVersionName() {
        return SysConfigNative.nativeGetProperty(SYSCONFIG_VERSIONNAME);
    }

    public static String getVersionCode() {
        return SysConfigNative.nativeGetProperty(SYSCONFIG_VERSIONCODE);
    }

    public static String getAppid() {
        return SysConfigNative.nativeGetProperty(SYSCONFIG_KEY_APPID);
    }

    public static String getProjectId() {
        return SysConfigNative.nativeGetProperty(SYSCONFIG_KEY_PROJECTId);
    }

    public static String getChannelId() {
        return SysConfigNative.nativeGetProperty(SYSCONFIG_KEY_CHANNELID);
    }
}
