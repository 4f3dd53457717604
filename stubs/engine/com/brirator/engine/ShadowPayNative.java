// Stand-in for the game engine (libbrirator.so): receives PayNative's native calls (see Engine).
package com.brirator.engine;

import com.brirator.framework.pay.PayNative;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Arrays;
import java.util.HashMap;

@Implements(PayNative.class)
public class ShadowPayNative {

    @Implementation
    protected static void nativeInsertFeeInfo(String paySideStr, String feeConfigStr) {
        Engine.feeInfo.put(paySideStr, feeConfigStr);
    }

    @Implementation
    protected static void nativeOnPayFinish(HashMap<String, String> reqMap, HashMap<String, String> retMap) {
        Engine.payResults.add(Arrays.asList(reqMap, retMap));
    }
}
