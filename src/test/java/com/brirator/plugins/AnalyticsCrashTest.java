/*
 * Checks that the analytics and crash bridges hand engine calls to the UMeng game agent and to
 * Bugly's CrashReport, and only once those agents have finished init. ShadowCrashReport, installed
 * through Config, records each postException call as category|type|message|stack before passing it
 * on. Bugly's own handling is read back from its CrashReport log lines, which appear only when the
 * engine setting debug is 1.
 */
package com.brirator.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Process;

import com.brirator.AppTestCase;
import com.brirator.engine.Engine;
import com.brirator.framework.analytics.AnalyticsNative;
import com.brirator.framework.crash.CrashNative;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.game.UMGameAgent;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

@Config(shadows = ShadowCrashReport.class)
public class AnalyticsCrashTest extends AppTestCase {

    @After
    public void clearReports() {
        // posted is static and shared by every test in the JVM, so it is emptied after each test.
        ShadowCrashReport.posted.clear();
    }

    @Test
    public void analyticsCallsReachUMeng() {
        // The app key and channel let the UMeng agent init when the activity starts.
        Engine.settings.put("UMENG_appkey", "5a0b1c2d3e");
        Engine.settings.put("channelId", "test-channel");
        startActivity();
        AnalyticsNative.profileSignIn("uid-1");
        AnalyticsNative.setPlayerLevel(3);
        AnalyticsNative.pay(6, 60.0, "zfb");
        AnalyticsNative.finishLevel("level-1", "100");
        HashMap<String, String> attributes = new HashMap<>(Collections.singletonMap("from", "shop"));
        AnalyticsNative.eventNumAttributesDuration("buy", attributes, 5);
        // Each call appears as a UMeng method name with its arguments. For example, pay(6, 60.0,
        // "zfb") shows its 6 as 6.0, and the attributes-with-duration event becomes onEventValue
        // carrying the map and 5.
        assertEquals(Arrays.asList("onProfileSignIn[uid-1]", "setPlayerLevel[3]", "pay[6.0, 60.0, zfb]",
                "finishLevel[level-1, 100]", "onEventValue[buy, {from=shop}, 5]"), UMGameAgent.getEvents());
    }

    @Test
    public void managersSkipAgentsWhoseInitIsNotFinished() {
        Engine.settings.put("UMENG_appkey", "5a0b1c2d3e");
        // Both calls arrive before startActivity and are dropped, not queued: after start, only
        // the new event appears.
        AnalyticsNative.eventNum("early");
        CrashNative.reportException(1, "cat", "early", "");
        assertTrue(UMGameAgent.getEvents().isEmpty());
        assertTrue(ShadowCrashReport.posted.isEmpty());

        startActivity();
        AnalyticsNative.eventNumLabel("started", "label");
        assertEquals(Collections.singletonList("onEvent[started, label]"), UMGameAgent.getEvents());
    }

    @Test
    public void crashReportsReachBugly() throws Exception {
        // debug 1 makes Bugly log how it took each report, which buglyAnswer reads.
        Engine.settings.put("debug", "1");
        startActivity();
        CrashNative.setUserSceneTag(7);
        assertEquals(7, CrashReport.getUserSceneTagId(RuntimeEnvironment.getApplication()));
        // Category 6 with the trailing true is posted once, in the shadow's
        // category|type|message|stack form, and Bugly takes it as a Cocos crash.
        CrashNative.reportException(6, "lua", "attempt to call nil", "main.lua:12", true);
        assertEquals(Collections.singletonList("6|lua|attempt to call nil|main.lua:12"), ShadowCrashReport.posted);
        assertEquals("# CRASH TYPE: Cocos", ShadowCrashReport.buglyAnswer());

        // Clearing the log makes buglyAnswer find the next report's line rather than the earlier
        // Cocos one.
        ShadowLog.clear();
        // Category 2 is taken as JAVA_CATCH; posted keeps its single earlier entry, so this
        // four-argument call does not pass through the shadowed postException.
        CrashNative.reportException(2, "lua", "attempt to index nil", "main.lua:20");
        assertEquals("# CRASH TYPE: JAVA_CATCH", ShadowCrashReport.buglyAnswer());
        assertEquals(1, ShadowCrashReport.posted.size());
    }

    @Test
    public void crashReportQuitsTheProgramOnlyWhenAsked() {
        // With false, four seconds of main-looper time pass without a kill; with true, the same
        // four seconds end with the process killed.
        CrashNative.reportException(6, "lua", "attempt to call nil", "main.lua:12", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        CrashNative.reportException(6, "lua", "attempt to call nil", "main.lua:12", true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
