/*
 * Static ad entry point; openAd takes an ad position name and has an empty body.
 */
package com.brirator.framework;

public class LyAds {
    public static void openAd(String adPositionName) {
    }
 }
