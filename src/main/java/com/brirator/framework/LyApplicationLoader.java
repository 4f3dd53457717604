/*
 * Forwards the host Application's lifecycle calls to LyPlugin, the LySdk singleton and a fixed
 * list of manager singletons, and turns activity start/stop counts into foreground and background
 * events. attachBaseContext must run before onCreate, because it sets up the plugin state and
 * initialises each eligible manager. In any process other than the main one, only managers that
 * report multi-process support receive calls, and the shared list is emptied at the end of
 * onCreate. Activity tracking is registered only in the main process. Memory and configuration
 * events go to LyPlugin alone.
 */
package com.brirator.framework;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.brirator.framework.ads.AdManager;
import com.brirator.framework.analytics.AnalyticsManager;
import com.brirator.framework.base.BaseManager;
import com.brirator.framework.crash.CrashManager;
import com.brirator.framework.market.MarketManager;
import com.brirator.framework.pay.PayManager;
import com.brirator.framework.share.ShareManager;
import com.brirator.framework.utils.AppUtils;
import com.tencent.smtt.sdk.QbSdk;

import java.util.ArrayList;
import java.util.List;

/**
 * 引擎工程入口
 * 向各模块分发Application生命周期和前后台切换事件
 */

public class LyApplicationLoader  {

    /**
     * Count of activities that have started and not yet stopped. It is changed only by the
     * callbacks registered in onCreate, and the foreground and background events fire on the 0 to
     * 1 and 1 to 0 transitions.
     */
    protected static int mRefCount = 0;
    /**
     * Set to true when the last started activity stops, and back to false when the first one
     * starts again.
     */
    protected static boolean mIsBackground = false;
    /**
     * Every dispatch loop walks this list in this order, so analytics and crash handling get each
     * event before market, ads, pay and share.
     */
    protected static List<BaseManager> mManagerList = new ArrayList<BaseManager>() {
        {
            add(AnalyticsManager.getInstance());
            add(CrashManager.getInstance());
            add(MarketManager.getInstance());
            add(AdManager.getInstance());
            add(PayManager.getInstance());
            add(ShareManager.getInstance());
        }
    };

    public static void attachBaseContext(Application application, Context base) {
        // Plugin setup runs first so that LyPlugin's enabled flag and plugin manager exist before
        // LySdk and the managers start.
        LyPlugin.attachBaseContext(application, base);

        LySdk.getInstance().applicationAttachBaseContext(application, base);
        for (BaseManager manager : mManagerList) {
            // In the main process every manager passes this check. Elsewhere, only managers whose
            // isSupportMultipleProcess returns true pass. onCreate applies the same test, so a
            // manager skipped here is skipped there too.
            if (AppUtils.isMainProcess() || manager.isSupportMultipleProcess()) {
                // init always comes before applicationAttachBaseContext for each manager.
                manager.init(application);
                manager.applicationAttachBaseContext(application, base);
            }
        }
    }

    public static void onCreate(Application application) {

        // The callback only logs X5 initialisation results under the tag "x5", and no state
        // depends on it.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean b) {
                Log.d("x5", " onViewInitFinished is " + b);
            }

            @Override
            public void onCoreInitFinished() {
                Log.d("x5", "onCoreInitFinished");
            }
        };

        QbSdk.initX5Environment(application.getApplicationContext(), cb);

        LyPlugin.onCreate(application);

        LySdk.getInstance().applicationOnCreate(application);
        for(BaseManager manager : mManagerList) {
            if (AppUtils.isMainProcess() || manager.isSupportMultipleProcess()) {
                manager.applicationOnCreate(application);
            }
        }

        // After onCreate dispatch, a secondary process drops every manager from the shared static
        // list.
        if (!AppUtils.isMainProcess()) {
            mManagerList.clear();
        }

        if (AppUtils.isMainProcess()) {
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(Activity activity) {
                    // Only the first start from a count of zero counts as foreground, and managers
                    // are told before LySdk. When activity A opens B, B starts (count 2) before A
                    // stops (count 1), so no background or foreground event fires.
                    if (mRefCount == 0) {
                        mIsBackground = false;
                        for(BaseManager manager : mManagerList) {
                            manager.onBecameForeground();
                        }
                        LySdk.getInstance().onBecameForeground();
                    }
                    mRefCount++;
                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {
                    // The count is decremented before the check, so stopping the only started
                    // activity takes it from 1 to 0 and fires the background event.
                    mRefCount--;
                    if (mRefCount == 0) {
                        mIsBackground = true;
                        for(BaseManager manager : mManagerList) {
                            manager.onBecameBackground();
                        }
                        LySdk.getInstance().onBecameBackground();
                    }
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            });
        }
    }

    /**
     * Only LyPlugin sees this event; neither the managers nor LySdk are notified.
     */
    public static void onLowMemory(Application application) {
        LyPlugin.onLowMemory(application);
    }

    public static void onTrimMemory(Application application, int level) {
        LyPlugin.onTrimMemory(application, level);
    }

    public static void onConfigurationChanged(Application application, Configuration newConfig) {
        LyPlugin.onConfigurationChanged(application, newConfig);
    }
}
