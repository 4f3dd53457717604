/*
 * Static hooks that an Activity calls from its lifecycle callbacks, forwarding each event to every
 * manager in LyApplicationLoader.mManagerList in list order. The LySdk instance sees create and
 * activity-result events before the managers and destroy events after them, so it is set up first
 * and torn down last. The class also hands out request codes for starting activities and holds a
 * settable splash-removal action, plus a native callback for when removal finishes. All state is
 * static, so it is shared by every activity that uses these hooks.
 */
package com.brirator.framework;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.brirator.framework.base.BaseManager;

public class LyActivityLoader {

    /**
     * Next request code to hand out; starts at 1000 and only grows.
     */
    private static int mStartActivityRequestCode = 1000;

    /**
     * Returns the current value and then increments it, so the first call gives 1000, the next
     * 1001, and so on.
     */
    public static int getNewStartActivityRequestCode() {
        return mStartActivityRequestCode++;
    }

    public static void removeSplashScreen() {
        // If no action has been set, calling this does nothing.
        if (mRemoveSplashScreenAction != null) {
            mRemoveSplashScreenAction.run();
        }
    }

    /**
     * Replaces any earlier action; passing null makes removeSplashScreen a no-op.
     */
    public static void setRemoveSplashScreenAction(Runnable removeSplashAction) {
        mRemoveSplashScreenAction = removeSplashAction;
    }

    public static void onRemoveSplashScreenFinish() {
        // Reports to native code that splash removal has finished; call it once the action's work
        // is done.
        LySdkNative.nativeOnRemoveSplashScreenFinish();
    }

    private static Runnable mRemoveSplashScreenAction;

    public static void onCreate(Activity activity) {
        // The SDK handles creation before any manager, so managers can rely on its per-activity
        // setup.
        LySdk.getInstance().activityOnCreate(activity);
        for (BaseManager manager : LyApplicationLoader.mManagerList) {
            manager.activityOnCreate(activity);
        }
    }

    public static void onResume(Activity activity) {
        for (BaseManager manager : LyApplicationLoader.mManagerList) {
            manager.activityOnResume(activity);
        }
    }

    public static void onPause(Activity activity) {
        for (BaseManager manager : LyApplicationLoader.mManagerList) {
            manager.activityOnPause(activity);
        }
    }

    public static void onDestroy(Activity activity) {
        for (BaseManager manager : LyApplicationLoader.mManagerList) {
            manager.activityOnDestroy(activity);
        }
        // Runs after all managers so they can still use the SDK while tearing down.
        LySdk.getInstance().activityOnDestroy(activity);
    }

    public static void onStart(Activity activity) {
        for (BaseManager manager : LyApplicationLoader.mManagerList) {
            manager.activityOnStart(activity);
        }
    }

    public static void onRestart(Activity activity) {
        for (BaseManager manager : LyApplicationLoader.mManagerList) {
            manager.activityOnRestart(activity);
        }
    }

    public static void onStop(Activity activity) {
        for (BaseManager manager : LyApplicationLoader.mManagerList) {
            manager.activityOnStop(activity);
        }
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        for (BaseManager manager : LyApplicationLoader.mManagerList) {
            manager.activityOnNewIntent(activity, intent);
        }
    }

    public static void onBackPressed(Activity activity) {
        for (BaseManager manager : LyApplicationLoader.mManagerList) {
            manager.activityOnBackPressed(activity);
        }
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // The SDK sees the result first, then each manager gets the same request code, result code
        // and data.
        LySdk.getInstance().activityOnActivityResult(activity, requestCode, resultCode, data);
        for (BaseManager manager : LyApplicationLoader.mManagerList) {
            manager.activityOnActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
        for (BaseManager manager : LyApplicationLoader.mManagerList) {
            manager.activityOnConfigurationChanged(activity, newConfig);
        }
    }

    public static void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        for (BaseManager manager : LyApplicationLoader.mManagerList) {
            manager.activityOnRestoreInstanceState(activity, savedInstanceState);
        }
    }

    public static void onSaveInstanceState(Activity activity, Bundle outState) {
        for (BaseManager manager : LyApplicationLoader.mManagerList) {
            manager.activityOnSaveInstanceState(activity, outState);
        }
    }

    public static void onWindowFocusChanged(Activity activity, boolean hasFocus) {

    }
}
