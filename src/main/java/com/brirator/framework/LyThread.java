/*
 * Keeps one lazily created Handler bound to the main Looper and uses it to run Runnables on the UI
 * thread, running them directly when already there.
 */
package com.brirator.framework;

import android.os.Handler;
import android.os.Looper;

public class LyThread {

    private static Handler mHandler = null;

    public static void init() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
    }

    public static Handler getHandler() {
        init();
        return mHandler;
    }

    public static void runOnUiThread(Runnable runnable) {
        // Running inline keeps the task in order with the caller's own UI work; otherwise it is
        // queued on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            getHandler().post(runnable);
        }
    }
}
