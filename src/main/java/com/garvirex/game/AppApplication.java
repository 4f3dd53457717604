/*
 * Application entry point that forwards the base-context attach, create, low-memory, memory-trim
 * and configuration-change events to LyApplicationLoader, each time after the superclass call has
 * run.
 */
package com.garvirex.game;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.brirator.framework.LyApplicationLoader;

//*******************************************************************************************************************
// 应用启动类
//*******************************************************************************************************************
public class AppApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so the loader receives the base context before
        // its onCreate hook.
        LyApplicationLoader.attachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LyApplicationLoader.onCreate(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        LyApplicationLoader.onLowMemory(this);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        LyApplicationLoader.onTrimMemory(this, level);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LyApplicationLoader.onConfigurationChanged(this, newConfig);
    }
}
