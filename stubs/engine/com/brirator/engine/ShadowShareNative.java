// Stand-in for the game engine (libbrirator.so): receives ShareNative's native calls (see Engine).
package com.brirator.engine;

import com.brirator.framework.share.ShareNative;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ShareNative.class)
public class ShadowShareNative {

    @Implementation
    protected static void nativeOnShareFinish(int retcode, String reason) {
        Engine.shareResults.add(retcode + ":" + reason);
    }
}
