/*
 * Groups string constants in one place so other code can share exact literals: short field keys
 * for event data, three channel names beginning "mimosdk_", two download event names, a dotted
 * package-style name and a "SystemAd" label. Only the string values matter to any code that
 * matches on them; the constant names carry nothing at runtime.
 */
package com.xiaomi.ad.monitor;

public class AdEventKeys {
    /**
     * Changing one of these values changes the key written into or read from event data.
     */
    public static final String ACTION = "action";
    public static final String PACKAGE = "pkg";
    public static final String APP_ID = "appid";
    public static final String CONTEXT = "context";
    public static final String ERROR = "e";
    public static final String EXCEPTION = "exception";
    public static final String MESSAGE = "msg";
    public static final String FETCH_AD = "fetchAd";
    public static final String ACTIVE = "active";

    public static final String APP_VERSION_CODE = "avc";
    public static final String APP_VERSION_NAME = "avn";
    public static final String MIMO_VERSION_CODE = "mvc";
    public static final String MIMO_VERSION_NAME = "mvn";
    /**
     * This has the same value "msg" as MESSAGE, so the two constants address one entry.
     */
    public static final String MESSAGE_TEXT = "msg";
    public static final String TAG = "tag";
    public static final String EVENT_SUMMARY = "es";
    public static final String MIMO_ADV = "madv";
    public static final String SDK_VERSION = "sdkv";

    public static final String H5_SUCCESS_URLS = "h5SucUrls";
    public static final String H5_FAIL_URLS = "h5FailUrls";
    public static final String NETWORK = "n";

    public static final String SDK_UNION_PACKAGE = "sdk.union.mimo";

    /**
     * These are channel names, not field keys, and they share the "mimosdk_" prefix.
     */
    public static final String MONITOR_CHANNEL = "mimosdk_monitor";
    public static final String SAMPLING_CHANNEL = "mimosdk_samplinganalysis";
    public static final String AD_FEEDBACK_CHANNEL = "mimosdk_adfeedback";


    public static final String PROCESS_NAME = "pn";
    public static final String TIMESTAMP = "ts";

    /**
     * These event names are written in upper case.
     */
    public static final String DOWNLOAD_FAIL_EVENT = "DOWNLOAD_FAIL";
    public static final String DOWNLOAD_SUCCESS_EVENT = "DOWNLOAD_SUCCESS";

    public static final String EXCEPTION_CODE = "ex";
    public static final String EXTRA = "ext";
    public static final String VIDEO_RENDER_TYPE = "vrt";
    public static final String ACTION_CODE = "aco";
    public static final String REPORT_CONTEXT = "rco";
    public static final String MODULE = "module";

    public static final String SYSTEM_AD_NAME = "SystemAd";
    public static final String SYSTEM_AD = "sa";
    public static final String EXTERNAL_AD = "ea";
    public static final String SESSION_STATE = "ss";


    /**
     * This has the same value "es" as EVENT_SUMMARY, so the two constants address one entry.
     */
    public static final String EVENT_SET = "es";
    public static final String SAMPLING_MODE = "sm";
    public static final String EVENT_MODE = "em";

    public static final String VERSION = "version";
    public static final String TYPE = "t";
}
