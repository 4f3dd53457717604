/*
 * Computes static device flags once, at class load, from Build fields and system properties. The
 * class is only a holder, and its constructor always throws.
 */
package device.info;

import android.os.Build;
import android.os.SystemProperties;
import android.text.TextUtils;

public class DeviceBuildFlags extends Build {
    /**
     * matches() needs the whole string to fit, so "12.0.3" and "12.0.3-internal" match but
     * "V12.0.3" does not.
     */
    private static final String INTERNAL_VERSION_REGEX = "\\d+\\.\\d+\\.\\d+(-internal)?";

    public static final boolean IS_VERSIONED_INCREMENTAL = !TextUtils.isEmpty(VERSION.INCREMENTAL) && VERSION.INCREMENTAL.matches(INTERNAL_VERSION_REGEX);

    /**
     * True only for a "user" build type whose incremental does not fit the pattern. For example,
     * TYPE "user" with INCREMENTAL "12.0.3" gives false.
     */
    public static final boolean IS_RELEASE_USER_BUILD = "user".equals(TYPE) && !IS_VERSIONED_INCREMENTAL;

    /**
     * Both suffix checks read the same property with a default of "", so an unset property gives
     * false.
     */
    public static final boolean IS_ALPHA_DEVICE = SystemProperties.get("ro.product.mod_device", "").endsWith("_alpha")
            || SystemProperties.get("ro.product.mod_device", "").endsWith("_alpha_global");

    public static final boolean IS_CTA_REGION = "1".equals(SystemProperties.get("ro.miui.cta"));

    public static final boolean IS_GLOBAL_DEVICE = SystemProperties.get("ro.product.mod_device", "").contains("_global");

    public static final boolean IS_TABLET = detectTablet();

    protected DeviceBuildFlags() throws InstantiationException {
        /* cannot be instantiated */
        throw new InstantiationException("Cannot instantiate utility class");
    }

    private static boolean detectTablet() {
        // The single-argument get returns an empty string when the property is unset, so contains
        // yields false.
        return SystemProperties.get("ro.build.characteristics").contains("tablet");
    }
}
