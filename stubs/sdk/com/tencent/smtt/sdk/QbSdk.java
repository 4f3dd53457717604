// Stand-in for Tencent's X5 browser engine SDK (QbSdk), which no registry serves.
// No X5 core can be had here: initialisation always answers that the X5 view is not in use,
// so the app keeps the system WebView.
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    /**
     * Answers at once on the caller's thread, unlike Tencent's SDK, which answers later.
     */
    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }
}
