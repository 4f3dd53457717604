// Stand-in for VirtualAPK's PluginManager (didi), which no registry serves.
// Loading an APK's code and components into the running app can't be done on a JVM: this stand-in checks
// and keeps the plug-in files it is given, and resolves no component, since no loaded plug-in can hold one here.
package com.didi.virtualapk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PluginManager {

    private static PluginManager sInstance = null;

    private final Context mContext;
    private final List<File> mPlugins = new ArrayList<>();

    private PluginManager(Context context) {
        mContext = context;
    }

    public static PluginManager getInstance(Context base) {
        if (sInstance == null) {
            sInstance = new PluginManager(base);
        }
        return sInstance;
    }

    public void init() {
    }

    public Context getHostContext() {
        return mContext;
    }

    public void loadPlugin(File apk) throws Exception {
        if (apk == null || !apk.isFile()) {
            throw new IllegalArgumentException("plugin apk not found: " + apk);
        }
        try (FileInputStream in = new FileInputStream(apk)) {
            in.read();
        } catch (IOException e) {
            throw new IllegalStateException("plugin apk can't be read: " + apk, e);
        }
        mPlugins.add(apk);
    }

    public ResolveInfo resolveActivity(Intent intent, int flags) {
        return null;
    }

    public ResolveInfo resolveService(Intent intent, int flags) {
        return null;
    }

    public ProviderInfo resolveContentProvider(String name, int flags) {
        return null;
    }
}
