// Stand-in for a helper of Xiaomi's Mimo ad SDK (obfuscated name kept): reads the system properties.
package com.miui.zeus.utils.a;

import android.os.SystemProperties;

public class f {

    public static String get(String key) {
        return get(key, "");
    }

    public static String get(String key, String defaultValue) {
        return SystemProperties.get(key, defaultValue);
    }
}
