/*
 * Collects device and app identity into a map keyed by SysConfig constants: IMEI and IMSI when
 * READ_PHONE_STATE is granted, the wlan0 MAC when INTERNET is granted, and always ANDROID_ID,
 * model, OS release and package name, plus app label and version when the package lookup succeeds.
 * For the IMSI it picks a subscription id by trying the default data, SMS, voice and general
 * subscription ids through reflection on SubscriptionManager. It then calls TelephonyManager's
 * per-subscription getSubscriberId, falling back to the no-argument form and then to the SIM
 * operator code. getNetState reports the active network type, or -1.
 */
package com.brirator.framework.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.brirator.framework.LySdk;

import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class SysConfigNative {

    /**
     * Calling this before its native library is loaded throws UnsatisfiedLinkError.
     */
    public native static String nativeGetProperty(String key);

    private static int checkSelfPermission(Context context, String permission) {
        if (permission == null) {
            throw new IllegalArgumentException("permission is null");
        }
        // Context.checkPermission with this process's pid and uid works on every API level, unlike
        // Context.checkSelfPermission, which needs API 23.
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }

    /**
     * 获取默认的subId
     */
    private static int getSubId() {
        // Stays -1 only if reflection fails before any call returns; otherwise the last fetched id
        // is returned even when it is not usable.
        int subId = -1;
        try {
            Class subscriptionManagerClass = Class.forName("android.telephony.SubscriptionManager");
            Method method = subscriptionManagerClass.getDeclaredMethod("getDefaultDataSubscriptionId");
            // These are static methods, so the receiver passed to invoke is ignored.
            subId = (int) method.invoke(subscriptionManagerClass);
            if (!isUsableSubIdValue(subId)) {
                method = subscriptionManagerClass.getDeclaredMethod("getDefaultSmsSubscriptionId");
                subId = (int) method.invoke(subscriptionManagerClass);
                if (!isUsableSubIdValue(subId)) {
                    method = subscriptionManagerClass.getDeclaredMethod("getDefaultVoiceSubscriptionId");
                    subId = (int) method.invoke(subscriptionManagerClass);
                    if (!isUsableSubIdValue(subId)) {
                        method = subscriptionManagerClass.getDeclaredMethod("getDefaultSubscriptionId");
                        subId = (int) method.invoke(subscriptionManagerClass);
                    }
                }
            }
        } catch (Throwable e) {
        }
        return subId;
    }

    /**
     * 反射判断是否可用的subId
     */
    private static boolean isUsableSubIdValue(int subId) {
        // A missing hidden method or any reflection error gives false, so getSubId moves on to the
        // next default id.
        boolean isUsable = false;
        try {
            Class subscriptionManagerClass = Class.forName("android.telephony.SubscriptionManager");
            Method method = subscriptionManagerClass.getDeclaredMethod("isUsableSubIdValue", int.class);
            isUsable = (boolean) method.invoke(subscriptionManagerClass, subId);
        } catch (Throwable e) {

        }
        return isUsable;
    }

    public static HashMap<String, String> initProperties() {
        Context context = LySdk.getInstance().getApplicationContext();
        HashMap<String, String> map = new HashMap<String, String>();
        //telephony
        if (checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // imei
            String deviceId = null;
            try {
                deviceId = tm.getDeviceId();
            } catch (SecurityException e) {
                // Android 10 起普通应用无权读取设备标识
            }
            // A null or blocked IMEI becomes an empty string, so the key is always present once
            // the permission is granted.
            if (deviceId == null) deviceId = "";
            map.put(SysConfig.SYSCONFIG_IMEI, deviceId);
            /***********imsi***************/
            //查找getSubscriberId方法
            Method method = null;
            String subscriberId = null;
            try {
                // The int signature is tried first, then long; if both are missing method stays
                // null and the invoke below throws into the fallback.
                method = tm.getClass().getDeclaredMethod("getSubscriberId", int.class);
            } catch (NoSuchMethodException e) {
                try {
                    method = tm.getClass().getDeclaredMethod("getSubscriberId", long.class);
                } catch (NoSuchMethodException e1) {
                }
            }
            //通过subId反射调用getSubscriberId方法，获取imsi
            try {
                int subId = getSubId();
                subscriberId = (String) method.invoke(tm, subId);
            } catch (Exception e) {
                try {
                    // The no-argument form reads the default subscription; a SecurityException
                    // leaves subscriberId null.
                    subscriberId = tm.getSubscriberId();
                } catch (SecurityException e1) {
                }
            }
            // A null or empty IMSI is replaced by the SIM operator code (MCC plus MNC), looked up
            // with the same signature and subscription fallbacks.
            if (TextUtils.isEmpty(subscriberId)) {
                //查找getSimOperator方法
                method = null;
                String simOperator = null;
                try {
                    method = tm.getClass().getDeclaredMethod("getSimOperator", int.class);
                } catch (NoSuchMethodException e) {
                    try {
                        method = tm.getClass().getDeclaredMethod("getSimOperator", long.class);
                    } catch (NoSuchMethodException e1) {
                    }
                }
                //通过subId反射调用getSimOperator方法，获取imsi替代值
                try {
                    int subId = getSubId();
                    simOperator = (String) method.invoke(tm, subId);
                } catch (Exception e) {
                    simOperator = tm.getSimOperator();
                }
                if (simOperator == null) simOperator = "";
                subscriberId = simOperator;
            }
            // Here subscriberId is either non-empty or the normalized operator string, so the
            // stored value is never null.
            map.put(SysConfig.SYSCONFIG_IMSI, subscriberId);
        }
        //wifi
        if (checkSelfPermission(context, Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED) {
            try {
                List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
                for (NetworkInterface nif : all) {
                    // Only the interface named wlan0 (any case) is used; other interfaces and ones
                    // without a hardware address are skipped.
                    if (!nif.getName().equalsIgnoreCase("wlan0")) continue;
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null) {
                        continue;
                    }
                    StringBuilder macBuilder = new StringBuilder();
                    for (byte b : macBytes) {
                        // Each byte becomes two lowercase hex digits with no separators, and
                        // negative bytes print as their unsigned value, so bytes -1 and 10 give
                        // "ff0a".
                        macBuilder.append(String.format("%02x", b));
                    }
                    String wifiMac = macBuilder.toString();
                    map.put(SysConfig.SYSCONFIG_WIFIMAC, wifiMac);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // ANDROID_ID needs no runtime permission, so this key is added in every case, with null
        // stored as an empty string.
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (deviceId == null) deviceId = "";
        map.put(SysConfig.SYSCONFIG_DEVICEID, deviceId);
        map.put(SysConfig.SYSCONFIG_MODEL, Build.MODEL);
        map.put(SysConfig.SYSCONFIG_OSVersion, Build.VERSION.RELEASE);

        String packageName = context.getPackageName();
        map.put(SysConfig.SYSCONFIG_PACKAGENAME, packageName);
        // If the package lookup throws, the app name and version keys are left out while the
        // earlier entries remain.
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo info = packageManager.getPackageInfo(packageName, 0);
            String appName = info.applicationInfo.loadLabel(packageManager).toString();
            String versionName = info.versionName;
            String versionCode = String.valueOf(info.versionCode);

            map.put(SysConfig.SYSCONFIG_APPNAME, appName);
            map.put(SysConfig.SYSCONFIG_VERSIONNAME, versionName);
            map.put(SysConfig.SYSCONFIG_VERSIONCODE, versionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return map;
    }

    public static int getNetState() {
        Context context = LySdk.getInstance().getApplicationContext();
        int retType = -1;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null) {
            // Returns a ConnectivityManager type such as TYPE_MOBILE (0) or TYPE_WIFI (1); -1
            // means no active network.
            retType = networkInfo.getType();
        }
        return retType;
    }
}
