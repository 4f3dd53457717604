/*
 * Checks the app start and the framework's native bridge under Robolectric: agent discovery,
 * lifecycle forwarding to agents and Engine, and splash removal. It also covers system properties,
 * toasts posted to the UI thread, the more-games and exit flows, the app info dialog, market
 * jumps, and the share entry that opens VideoActivity or WebViewActivity. Most assertions read
 * what Engine recorded, and each test starts from the state AppTestCase restores.
 */
package com.brirator.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import org.robolectric.RuntimeEnvironment;

import com.brirator.AppTestCase;
import com.brirator.engine.Engine;
import com.brirator.framework.analytics.AnalyticsManager;
import com.brirator.framework.crash.CrashManager;
import com.brirator.framework.share.ShareManager;
import com.brirator.framework.ui.VideoActivity;
import com.brirator.framework.ui.WebViewActivity;
import com.brirator.framework.utils.AppUtils;
import com.brirator.framework.utils.ClassTool;
import com.brirator.framework.utils.SysConfig;
import com.brirator.framework.utils.SysConfigNative;
import com.brirator.plugins.pay.TestPayAgent;
import com.garvirex.game.AppApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class AppStartTest extends AppTestCase {

    /**
     * Agents are found at app start, before any activity exists. Pausing and stopping the only
     * activity counts as going to the background, and restarting it as returning, so Engine sees
     * exactly these four calls in this order.
     */
    @Test
    public void appStartFindsTheAgentsAndReportsForegroundAndBackground() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppApplication);
        assertTrue(LyPlugin.mEnablePlugin);
        assertNotNull(ShareManager.getInstance().getAgentByName("WeChatShare"));
        assertNotNull(AnalyticsManager.getInstance().getAgentByName("UMengAnalytics"));
        assertNotNull(CrashManager.getInstance().getAgentByName("BuglyCrash"));

        ActivityController<LyStartActivity> controller = startActivity();
        controller.pause().stop();
        controller.restart().start().resume();
        assertEquals(Arrays.asList("activityOnCreate", "becameForeground", "becameBackground", "becameForeground"), Engine.calls);
    }

    /**
     * Covers both off-device branches of ClassTool: the app's own ad classes and Gson's jar.
     * JsonReader lives in the stream subpackage and must be left out, and an unknown package gives
     * an empty set rather than an error.
     */
    @Test
    public void agentScanListsThePackagesClassesInFoldersAndJars() {
        ClassLoader loader = LySdk.getInstance().getClassLoader();
        assertTrue(ClassTool.findPackageClass(loader, "com.brirator.plugins.ads").containsAll(
                Arrays.asList("com.brirator.plugins.ads.MiAdsAgent", "com.brirator.plugins.ads.MiSplashActivity")));
        Set<String> gson = ClassTool.findPackageClass(loader, "com.google.gson");
        assertTrue(gson.contains("com.google.gson.Gson"));
        assertFalse(gson.contains("com.google.gson.stream.JsonReader"));
        assertTrue(ClassTool.findPackageClass(loader, "com.example.absent").isEmpty());
    }

    /**
     * TestPayAgent has finished its init by the time setup returns. The controller then drives the
     * remaining callbacks, and the agent's list shows each one passed on in order. After destroy
     * the SDK no longer holds the activity.
     */
    @Test
    public void gameActivityHandsItsCallbacksToTheAgents() {
        ActivityController<LyStartActivity> controller = startActivity();
        TestPayAgent agent = TestPayAgent.get();
        assertTrue(agent.isInitFinish());

        controller.newIntent(new Intent()).saveInstanceState(new Bundle()).pause().stop().destroy();
        assertEquals(Arrays.asList("onCreate", "onStart", "onResume", "onNewIntent", "onSaveInstanceState",
                "onPause", "onStop", "onDestroy"), agent.lifecycle);
        assertNull(LySdk.getInstance().getActivity());
    }

    /**
     * The content view starts with one child, the splash, and removing it leaves none before
     * Engine is told.
     */
    @Test
    public void removeSplashScreenTakesTheSplashAwayAndTellsTheEngine() {
        Activity activity = startActivity().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());

        LySdkNative.removeSplashScreen();
        assertEquals(0, content.getChildCount());
        assertTrue(Engine.calls.contains("removeSplashScreenFinish"));
    }

    /**
     * Values come from the app's manifest and Robolectric's device. checkAppInstalled finds the
     * app itself but not an absent package.
     */
    @Test
    public void propertiesAreThoseOfThisAppAndDevice() {
        Application app = RuntimeEnvironment.getApplication();
        startActivity();
        assertEquals("com.garvirex.game", SysConfig.getPackageName());
        assertEquals("brirator", SysConfig.getAppName());
        assertEquals("1.0", SysConfig.getVersionName());
        assertEquals("1", SysConfig.getVersionCode());
        assertEquals(android.os.Build.MODEL, SysConfig.getModel());
        assertEquals(34, SysConfig.getTargetSdkVersion());
        assertEquals(app.getFilesDir().getAbsolutePath(), LySdkNative.getWritablePath());
        assertTrue(LySdkNative.checkAppInstalled("com.garvirex.game"));
        assertFalse(LySdkNative.checkAppInstalled("com.example.absent"));

        // With no active network, getNetState gives -1.
        shadowOf(app.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals(-1, SysConfigNative.getNetState());
    }

    /**
     * init is private, so it is called by reflection. Although mScreenOrientation is preset to
     * landscape, the result is portrait, taken from the game activity.
     */
    @Test
    public void screenOrientationIsTheGameActivitysOwn() throws Exception {
        AppUtils.mScreenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        Method init = AppUtils.class.getDeclaredMethod("init");
        init.setAccessible(true);
        init.invoke(null);
        assertTrue(AppUtils.isScreenPortrait());
    }

    /**
     * The app holds the permission, but the telephony service refuses phone-state reads.
     * initProperties must still return: the IMEI is empty, an IMSI entry is present, and the other
     * properties are filled.
     */
    @Test
    public void phoneIdsDeniedByTheSystemDoNotStopTheProperties() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);

        HashMap<String, String> properties = SysConfigNative.initProperties();
        assertEquals("", properties.get(SysConfig.SYSCONFIG_IMEI));
        assertTrue(properties.containsKey(SysConfig.SYSCONFIG_IMSI));
        assertEquals("brirator", properties.get(SysConfig.SYSCONFIG_APPNAME));
    }

    /**
     * Engine settings win over device values such as the package name. Absent keys give an empty
     * string, or the given default for getPropertyInt.
     */
    @Test
    public void engineSettingsComeBeforeDeviceProperties() {
        Engine.settings.put("appId", "10001");
        Engine.settings.put("packageName", "com.example.other");
        assertEquals("10001", SysConfig.getAppid());
        assertEquals("com.example.other", SysConfig.getPackageName());
        assertEquals("", SysConfig.getProperty("absent"));
        assertEquals(5, SysConfig.getPropertyInt("absent", 5));
    }

    /**
     * showToast from a worker thread only posts to the main looper, so no toast exists until idle
     * runs the posted task.
     */
    @Test
    public void toastFromAnotherThreadShowsOnTheUiThread() throws Exception {
        startActivity();
        Thread thread = new Thread(() -> LySdkNative.showToast("hello"));
        thread.start();
        thread.join();
        assertNull(ShadowToast.getLatestToast());
        idle();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    /**
     * isMoreGame turns true only once a runnable is set, and openMoreGame runs that runnable at
     * once.
     */
    @Test
    public void moreGamesRunsTheGameRunnable() {
        startActivity();
        assertFalse(LySdkNative.isMoreGame());
        AtomicBoolean ran = new AtomicBoolean();
        LySdk.getInstance().setOpenMoreGame(() -> ran.set(true));
        assertTrue(LySdkNative.isMoreGame());
        LySdkNative.openMoreGame();
        assertTrue(ran.get());
    }

    /**
     * With no exit runnable and no default-dialog setting, openExitGame reports a confirmed exit
     * to Engine straight away.
     */
    @Test
    public void exitGameWithoutDialogConfirmsDirectly() {
        startActivity();
        assertFalse(LySdkNative.isExitGame());
        LySdkNative.openExitGame();
        assertEquals(Arrays.asList("activityOnCreate", "becameForeground", "exitGame:true"), Engine.calls);
    }

    /**
     * A custom exit runnable replaces the answer to Engine: isExitGame turns true and
     * exitGame:true is never sent.
     */
    @Test
    public void exitGameRunsTheCustomRunnable() {
        startActivity();
        AtomicBoolean ran = new AtomicBoolean();
        LySdk.getInstance().setOpenExitGame(() -> ran.set(true));
        assertTrue(LySdkNative.isExitGame());
        LySdkNative.openExitGame();
        assertTrue(ran.get());
        assertFalse(Engine.calls.contains("exitGame:true"));
    }

    /**
     * useDefaultExitGame=1 makes openExitGame show an AlertDialog. The negative button answers
     * false and dismisses it, and the positive button answers true. idle runs any work a click
     * posts before the checks.
     */
    @Test
    public void exitGameDefaultDialogAnswersBothButtons() {
        Engine.settings.put("useDefaultExitGame", "1");
        startActivity();
        assertTrue(LySdkNative.isExitGame());

        LySdkNative.openExitGame();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(Engine.calls.contains("exitGame:false"));
        assertFalse(dialog.isShowing());

        LySdkNative.openExitGame();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(Engine.calls.contains("exitGame:true"));
    }

    @Test
    public void appInfoDialogListsTheSysConfigValues() {
        Engine.settings.put("channelId", "test-channel");
        startActivity();
        LySdkNative.showAppInfo();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String text = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // Each dialog line ends in a carriage return and a line feed, so each check includes them
        // to match one whole line.
        assertTrue(text, text.contains("ChannelId : test-channel\r\n"));
        assertTrue(text, text.contains("PackageName : com.garvirex.game\r\n"));
    }

    /**
     * The market jump is off until setJumpMarketDefault is called. After that, a phone with no
     * market app gives false and a toast. Once an activity is registered for the market URI, the
     * jump starts it with that URI. Two results for one jump produce only one jumpMarketReturn.
     */
    @Test
    public void jumpMarketOpensTheMarketOrToastsWithoutOne() {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = startActivity().get();
        assertFalse(LySdkNative.checkJumpMarket(1));
        assertFalse(LySdkNative.jumpMarket(1, ""));

        LySdk.getInstance().setJumpMarketDefault();
        assertTrue(LySdkNative.checkJumpMarket(1));
        // checkActivities(true) makes starting an intent that no activity matches fail, as it
        // would on a device.
        shadowOf(app).checkActivities(true);
        assertFalse(LySdkNative.jumpMarket(1, ""));
        assertEquals("您的手机没有安装Android应用市场", ShadowToast.getTextOfLatestToast());

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.garvirex.game"));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.market";
        info.activityInfo.name = "Market";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(market, info);
        shadowOf(app.getPackageManager()).addOrUpdateActivity(info.activityInfo);
        assertTrue(LySdkNative.jumpMarket(1, ""));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(market.getData(), started.getData());

        shadowOf(activity).receiveResult(started, Activity.RESULT_CANCELED, null);
        shadowOf(activity).receiveResult(started, Activity.RESULT_CANCELED, null);
        assertEquals(1, Collections.frequency(Engine.calls, "jumpMarketReturn"));
    }

    /**
     * Type 0 plays the video URL in VideoActivity, type 1 opens the page URL with its title in
     * WebViewActivity, and type 2 is refused.
     */
    @Test
    public void openWhSharePlaysTheVideoOrShowsThePage() {
        Activity activity = startActivity().get();
        assertTrue(LySdkNative.openWhShare(0, "title", "desc", "http://example.com/t.png", "http://example.com/v.mp4", ""));
        Intent videoIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(new ComponentName(activity, VideoActivity.class), videoIntent.getComponent());
        // Robolectric only records started intents, so the test builds the activity from that
        // intent itself.
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, videoIntent).setup().get();
        VideoView videoView = (VideoView) ((ViewGroup) video.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://example.com/v.mp4", shadowOf(videoView).getVideoURIString());
        assertTrue(videoView.isPlaying());

        assertTrue(LySdkNative.openWhShare(1, "the title", "desc", "", "", "http://example.com/page"));
        Intent pageIntent = shadowOf(activity).getNextStartedActivity();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, pageIntent).setup().get();
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("the title", page.getTitle().toString());
        assertEquals("http://example.com/page", shadowOf(webView).getLastLoadedUrl());

        assertFalse(LySdkNative.openWhShare(2, "", "", "", "", ""));
    }
}
