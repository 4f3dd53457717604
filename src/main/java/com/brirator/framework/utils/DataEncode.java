/*
 * Static native string encode and decode; calls throw UnsatisfiedLinkError until the native
 * library is loaded.
 */
package com.brirator.framework.utils;

public class DataEncode {
    public native static String encode(String input);

    public native static String decode(String input);
}
