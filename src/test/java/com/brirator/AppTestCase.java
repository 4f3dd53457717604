/*
 * Gives the Robolectric tests shared helpers: starting the launch activity, draining the main
 * looper, and reading or writing declared fields by reflection, including private statics. After
 * each test it restores the framework's and the third-party SDKs' static state.
 */
package com.brirator;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brirator.engine.Engine;
import com.brirator.framework.LyActivityLoader;
import com.brirator.framework.LyApplicationLoader;
import com.brirator.framework.LySdk;
import com.brirator.framework.LyStartActivity;
import com.brirator.framework.LyThread;
import com.brirator.framework.ads.AdManager;
import com.brirator.framework.ads.AdNative;
import com.brirator.framework.analytics.AnalyticsManager;
import com.brirator.framework.base.BaseManager;
import com.brirator.framework.crash.CrashManager;
import com.brirator.framework.market.MarketManager;
import com.brirator.framework.pay.PayManager;
import com.brirator.framework.share.ShareManager;
import com.brirator.plugins.ads.MiSplashActivity;
import com.brirator.third.wechat.WeChatApi;
import com.didi.virtualapk.PluginManager;
import com.miui.zeus.mimo.sdk.MimoSdk;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Robolectric starts the app (AppApplication from the manifest) before each test. The framework keeps its state
 * in statics, which a new process would start without: after each test they are set back, so that the next
 * test's app starts as a fresh process does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * setup drives the launch activity through create, start, resume and visible, so the SDK's
     * activity hooks fire as they do on a real launch.
     */
    protected ActivityController<LyStartActivity> startActivity() {
        return Robolectric.buildActivity(LyStartActivity.class).setup();
    }

    /**
     * Runs the tasks due now on the main looper; tests call it after code has posted work to the
     * UI thread.
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only fields declared on clazz itself are found, not inherited ones, so callers pass the
     * declaring class, for example BaseManager for mAgentList. Pass null as target for a static
     * field. Reflection failures become an AssertionError so the test fails.
     */
    @SuppressWarnings("unchecked")
    protected static <T> T getField(Object target, Class<?> clazz, String name) {
        try {
            Field field = clazz.getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static void setStatic(Class<?> clazz, String name, Object value) {
        setField(null, clazz, name, value);
    }

    /**
     * Same lookup rule as getField; setStatic reaches this with a null target.
     */
    protected static void setField(Object target, Class<?> clazz, String name, Object value) {
        try {
            Field field = clazz.getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void resetProcessState() {
        // Nulling each manager singleton first makes the getInstance calls below build new
        // managers instead of returning the ones the finished test filled.
        for (Class<?> manager : new Class<?>[]{AnalyticsManager.class, CrashManager.class, MarketManager.class,
                AdManager.class, PayManager.class, ShareManager.class}) {
            setStatic(manager, "mInstance", null);
        }
        // The loader's list is rebuilt from those new instances, so the loader and getInstance
        // refer to the same managers at the next app start.
        List<BaseManager> managers = new ArrayList<>();
        managers.add(AnalyticsManager.getInstance());
        managers.add(CrashManager.getInstance());
        managers.add(MarketManager.getInstance());
        managers.add(AdManager.getInstance());
        managers.add(PayManager.getInstance());
        managers.add(ShareManager.getInstance());
        setStatic(LyApplicationLoader.class, "mManagerList", managers);
        setStatic(LyApplicationLoader.class, "mRefCount", 0);
        setStatic(LySdk.class, "mInstance", null);
        setStatic(LySdk.class, "mActivity", null);
        setStatic(LyThread.class, "mHandler", null);
        setStatic(LyActivityLoader.class, "mRemoveSplashScreenAction", null);
        setStatic(WeChatApi.class, "mInstance", null);
        // Third-party SDK singletons and ids also live in statics that would otherwise carry over
        // into the next test.
        setStatic(PluginManager.class, "sInstance", null);
        setStatic(MimoSdk.class, "sAppId", null);
        setStatic(UMConfigure.class, "sAppKey", null);
        // Recorded analytics events and both ad item maps keyed by id are emptied, so ids reused
        // by the next test start unseen.
        UMGameAgent.getEvents().clear();
        ((Map<?, ?>) getField(null, AdNative.class, "mAdItemParamMap")).clear();
        ((Map<?, ?>) getField(null, MiSplashActivity.class, "mAdItemParamMap")).clear();
        Engine.reset();
    }
}
