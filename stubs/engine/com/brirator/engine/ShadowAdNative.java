// Stand-in for the game engine (libbrirator.so): receives AdNative's native calls (see Engine).
package com.brirator.engine;

import com.brirator.framework.ads.AdNative;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AdNative.class)
public class ShadowAdNative {

    @Implementation
    protected static void nativeSetAdItemStatus(int id, int status) {
        Engine.adStatus(id, status);
    }

    @Implementation
    protected static void nativeOpenAdItemResult(int id, boolean isSuccess) {
        Engine.adOpenResults.put(id, isSuccess);
    }

    @Implementation
    protected static void nativeOnAdClicked(int id) {
        Engine.adClicks.add(id);
    }

    @Implementation
    protected static void nativeOnAdItemReward(int id) {
        Engine.adRewards.add(id);
    }

    @Implementation
    protected static void nativeSetAdItemManualCheckStatus(int id) {
        Engine.adManualChecks.add(id);
    }
}
