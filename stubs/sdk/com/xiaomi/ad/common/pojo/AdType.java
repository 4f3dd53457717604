// Stand-in for Xiaomi's Mimo ad SDK (an ad service no registry serves): the ad types.
package com.xiaomi.ad.common.pojo;

public enum AdType {
    AD_SPLASH,
    AD_BANNER,
    AD_INTERSTITIAL
}
