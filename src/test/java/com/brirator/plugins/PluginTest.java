/*
 * Tests LyPlugin, which loads a plugin file together with a JSON list of agents and adds each
 * agent class to the manager for its type, and which gives plugin contexts a package manager.
 * Manager state is read through getField on BaseManager's private lists. The plugin file is
 * written into a per-test temporary folder. A load with bad JSON is followed through
 * ShadowCrashReport and Bugly's log lines.
 */
package com.brirator.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import com.brirator.AppTestCase;
import com.brirator.engine.Engine;
import com.brirator.framework.HostPackageManager;
import com.brirator.framework.LyPlugin;
import com.brirator.framework.ads.AdManager;
import com.brirator.framework.base.BaseManager;
import com.brirator.framework.market.MarketManager;
import com.brirator.framework.pay.PayManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@Config(shadows = ShadowCrashReport.class)
public class PluginTest extends AppTestCase {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void clearReports() {
        ShadowCrashReport.posted.clear();
    }

    /**
     * Writes plugin.apk into this test's temporary folder, which JUnit deletes afterwards.
     * TemporaryFolder.newFile throws if the file already exists, so a test can call this only
     * once.
     */
    private File pluginApk() throws Exception {
        File apk = folder.newFile("plugin.apk");
        Files.write(apk.toPath(), new byte[]{'P', 'K', 3, 4});
        return apk;
    }

    private static List<String> agentClassNames(BaseManager manager) {
        return getField(manager, BaseManager.class, "mAgentClassNameList");
    }

    @Test
    public void loadedPluginAgentsJoinTheirManagers() throws Exception {
        startActivity();
        // Four entries: two of type ads, one pay, and one market whose class is a share agent. The
        // second ads entry names a class that does not exist.
        String json = "{\"pluginAgents\":["
                + "{\"type\":\"ads\",\"className\":\"com.brirator.plugins.ads.MiAdsAgent\",\"needApplication\":true},"
                + "{\"type\":\"pay\",\"className\":\"com.brirator.plugins.pay.TestPayAgent\",\"needApplication\":true},"
                + "{\"type\":\"market\",\"className\":\"com.brirator.plugins.share.WeChatShareAgent\"},"
                + "{\"type\":\"ads\",\"className\":\"com.example.AbsentAgent\"}]}";
        // The load still succeeds with one class missing; that agent is left out of its manager's
        // list.
        assertTrue(LyPlugin.loadPlugin(pluginApk().getPath(), json));

        assertNotNull(AdManager.getInstance().getAgentByName("MiAd"));
        assertTrue(agentClassNames(AdManager.getInstance()).contains("com.brirator.plugins.ads.MiAdsAgent"));
        assertFalse(agentClassNames(AdManager.getInstance()).contains("com.example.AbsentAgent"));
        // Pay agents are counted through the private mAgentList, because the list of class names
        // alone doesn't show how many agent objects exist.
        assertEquals(2, ((List<?>) getField(PayManager.getInstance(), BaseManager.class, "mAgentList")).size());
        // The market manager takes whatever class the JSON lists under market, whatever its
        // package.
        assertTrue(agentClassNames(MarketManager.getInstance()).contains("com.brirator.plugins.share.WeChatShareAgent"));
    }

    @Test
    public void pluginContextsGetTheHostsPackageManager() throws Exception {
        Context base = RuntimeEnvironment.getApplication().getBaseContext();
        // A wrapper directly around the base context gets the base context's own package manager
        // back.
        assertSame(base.getPackageManager(), LyPlugin.getPackageManager(new ContextWrapper(base), null));

        // One more layer of wrapping yields a HostPackageManager instead, which answers for the
        // host package: version 1.0 and label brirator.
        PackageManager host = LyPlugin.getPackageManager(new ContextWrapper(new ContextWrapper(base)), null);
        assertTrue(host instanceof HostPackageManager);
        assertEquals("1.0", host.getPackageInfo("com.garvirex.game", 0).versionName);
        assertEquals("brirator", host.getApplicationLabel(host.getApplicationInfo("com.garvirex.game", 0)).toString());
    }

    @Test
    public void missingPluginFileIsNotLoaded() {
        startActivity();
        // A missing file fails the load even with valid JSON.
        assertFalse(LyPlugin.loadPlugin(new File(folder.getRoot(), "absent.apk").getPath(), "{\"pluginAgents\":[]}"));
    }

    @Test
    public void badPluginJsonIsReportedAsACrash() throws Exception {
        Engine.settings.put("debug", "1");
        startActivity();
        ShadowLog.clear();
        // JSON without pluginAgents fails the load with a NullPointerException. LyPlugin catches
        // it, Bugly records it as a caught Java exception, and the call returns false.
        assertFalse(LyPlugin.loadPlugin(pluginApk().getPath(), "{\"agents\":[]}"));
        assertEquals("# CRASH TYPE: JAVA_CATCH", ShadowCrashReport.buglyAnswer());
        assertTrue(ShadowLog.getLogsForTag("CrashReport").stream()
                .anyMatch(item -> item.msg.startsWith("java.lang.Throwable: android: java.lang.NullPointerException")));
    }
}
