// Stand-in for the game engine (libbrirator.so): answers SysConfigNative.nativeGetProperty (see Engine).
package com.brirator.engine;

import com.brirator.framework.utils.SysConfigNative;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SysConfigNative.class)
public class ShadowSysConfigNative {

    @Implementation
    protected static String nativeGetProperty(String key) {
        return Engine.getProperty(key);
    }
}
