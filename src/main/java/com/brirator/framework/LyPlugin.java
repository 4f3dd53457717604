/*
 * Provides optional plugin-APK support. attachBaseContext checks whether the plugin library class
 * can be loaded; if so, it sets mEnablePlugin, creates and initialises the plugin manager, keeps
 * the base context and builds a HostPackageManager. Every other method relies on these static
 * fields. loadPlugin loads an APK and then registers the agent classes listed in a JSON
 * description with the ad, market or pay manager. getPackageManager, getResources and
 * getFrameworkResourceIdentifier answer package and resource lookups differently depending on
 * whether plugins are enabled.
 */
package com.brirator.framework;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.didi.virtualapk.PluginManager;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.brirator.framework.ads.AdManager;
import com.brirator.framework.base.BaseAgent;
import com.brirator.framework.base.BaseManager;
import com.brirator.framework.crash.CrashManager;
import com.brirator.framework.market.MarketManager;
import com.brirator.framework.pay.PayManager;

import java.io.File;
import java.util.Arrays;

public class LyPlugin {
    /**
     * Set only by attachBaseContext, when the plugin library class resolves. While it is false,
     * loadPlugin returns false and getResources returns null.
     */
    public static boolean mEnablePlugin = false;
    public static boolean mIsInstallAll = false;
    public static PluginManager mPluginManager = null;
    public static Context mBaseContext = null;
    /**
     * Returned by getPackageManager for any context wrapper whose base is not mBaseContext.
     */
    public static HostPackageManager mPackageManager = null;

    /**
     * Returns true once the APK has loaded and the JSON has been walked, even if some agent
     * classes are missing. It returns false when plugins are disabled, when there is no manager,
     * when the file is absent, or on any exception, which is also reported to CrashManager.
     * Expected shape: {"pluginAgents":[{"type":"ads","className":"...","needApplication":true}]}.
     */
    public static boolean loadPlugin(String apkPath, String jsonData) {
        if (!mEnablePlugin) {
            return false;
        }

        if (mPluginManager == null) {
            return false;
        }

        File plugin = new File(apkPath);
        if (!plugin.exists()) {
            return false;
        }

        try {
            mPluginManager.loadPlugin(plugin);

            // A null result, for example from a null jsonData, skips agent registration, and the
            // APK still counts as loaded.
            JsonObject data = new Gson().fromJson(jsonData, JsonObject.class);
            if (data != null) {
                // If "pluginAgents", "type" or "className" is missing, an exception is thrown
                // here. The outer catch then returns false, even though the APK is already loaded.
                JsonArray agentList = data.get("pluginAgents").getAsJsonArray();
                for(JsonElement agentInfo: agentList){
                    JsonObject agent = agentInfo.getAsJsonObject();
                    String type = agent.get("type").getAsString();
                    // Defaults to false when the key is absent.
                    boolean needApplication = false;
                    if (agent.get("needApplication") != null) {
                        needApplication = agent.get("needApplication").getAsBoolean();
                    }
                    String className = agent.get("className").getAsString();
                    try {
                        // The class is loaded through the host context's class loader. A
                        // ClassNotFoundException skips just this entry, silently.
                        Class<?> agentClass = mPluginManager.getHostContext().getClassLoader().loadClass(className);

                        BaseManager module = null;
                        // Only "ads", "market" and "pay" map to a manager. Any other type is
                        // ignored after its class has loaded.
                        if ("ads".equals(type)) {
                            module = AdManager.getInstance();
                        } else if ("market".equals(type)) {
                            module = MarketManager.getInstance();
                        } else if ("pay".equals(type)) {
                            module = PayManager.getInstance();
                        }

                        if (module != null) {
                            module.addAgentClassName(className);

                            // With needApplication, the manager builds an agent from the class and
                            // registers it. Otherwise only the class name is recorded.
                            if (needApplication) {
                                BaseAgent baseAgent = module.getAgent(agentClass);
                                if (baseAgent != null) {
                                    module.addAgent(baseAgent);
                                }
                            }
                        }
                    } catch (ClassNotFoundException e) {
                    }
                }
            }

            return true;
        } catch (Exception e) {
            CrashManager.getInstance().reportException(1, "android", e.toString(), Arrays.toString(e.getStackTrace()));
            e.printStackTrace();

            return false;
        }
    }

    public static void attachBaseContext(Application application, Context base) {
        try {
            // If this lookup fails, plugin support stays disabled and the manager, context and
            // package manager fields stay null.
            Class.forName("com.didi.virtualapk.PluginManager");
            mEnablePlugin = true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return;
        }

        mPluginManager = PluginManager.getInstance(base);
        mPluginManager.init();

        mBaseContext = base;

        mPackageManager = new HostPackageManager();
    }

    public static void onCreate(Application application) {
        if (!mEnablePlugin) {
            return;
        }
    }

    public static void onLowMemory(Application application) {
        if (!mEnablePlugin) {
            return;
        }
    }

    public static void onTrimMemory(Application application, int level) {
        if (!mEnablePlugin) {
            return;
        }
    }

    public static void onConfigurationChanged(Application application, Configuration newConfig) {
        if (!mEnablePlugin) {
            return;
        }
    }

    /**
     * Returns null when plugins are disabled, so callers must handle null.
     */
    public static Resources getResources() {
        if (!mEnablePlugin) {
            return null;
        }

        return LySdk.getInstance().getApplication().getResources();
    }

    /**
     * A wrapper whose base is the recorded base context gets that context's own package manager,
     * and every other wrapper gets the HostPackageManager. When plugins are disabled, both fields
     * are null, so any wrapper with a non-null base receives null.
     */
    public static PackageManager getPackageManager(ContextWrapper contextWrapper, PackageManager packageManager) {
        Context base = contextWrapper.getBaseContext();

        if (base == mBaseContext) {
            return mBaseContext.getPackageManager();
        } else {
            return mPackageManager;
        }
    }

    public static String getFrameworkPackage() {
        return R.class.getPackage().getName();
    }

    /**
     * Looks first in the application's own package. A result of 0 means not found, and only then,
     * with plugins enabled, does it retry under the framework R class's package name. For example,
     * name "app_name" with defType "string" falls back only if the host does not define it.
     */
    public static int getFrameworkResourceIdentifier(String name, String defType) {
        int result = LySdk.getInstance().getApplication().getResources().getIdentifier(name, defType, LySdk.getInstance().getApplication().getPackageName());
        if (result == 0 && mEnablePlugin) {
            result = getResources().getIdentifier(name, defType, getFrameworkPackage());
        }

        return result;
    }
}
