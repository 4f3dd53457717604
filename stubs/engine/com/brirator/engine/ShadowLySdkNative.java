// Stand-in for the game engine (libbrirator.so): receives LySdkNative's native calls (see Engine).
package com.brirator.engine;

import com.brirator.framework.LySdkNative;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(LySdkNative.class)
public class ShadowLySdkNative {

    @Implementation
    protected static void nativeActivityOnCreate() {
        Engine.calls.add("activityOnCreate");
    }

    @Implementation
    protected static void nativeOnBecameForeground() {
        Engine.calls.add("becameForeground");
    }

    @Implementation
    protected static void nativeOnBecameBackground() {
        Engine.calls.add("becameBackground");
    }

    @Implementation
    protected static void nativeOnRemoveSplashScreenFinish() {
        Engine.calls.add("removeSplashScreenFinish");
    }

    @Implementation
    protected static void nativeOnExitGame(boolean confirmExitGame) {
        Engine.calls.add("exitGame:" + confirmExitGame);
    }

    @Implementation
    protected static void nativeOnJumpMarketReturn() {
        Engine.calls.add("jumpMarketReturn");
    }

    @Implementation
    protected static void nativeOnOpenMiniAppReturn(boolean success) {
        Engine.calls.add("openMiniAppReturn:" + success);
    }
}
