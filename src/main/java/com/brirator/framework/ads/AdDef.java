/*
 * Ad type strings that AdManager matches, ignoring case, to pick each agent call.
 */
package com.brirator.framework.ads;

public class AdDef {
    public static final String AdType_Splash = "splash";
    public static final String AdType_Banner = "banner";
    public static final String AdType_Interstitial = "interstitial";
    public static final String AdType_Video = "video";
}
