/*
 * Base class for pluggable agents that BaseManager drives through Application and Activity
 * lifecycle events. Two flags track readiness: init sets mIsInited, and only onInitFinish sets
 * mIsInitFinish. The manager calls init once for agents not yet inited, then forwards activity
 * callbacks only to agents reporting isInitFinish. Every lifecycle hook is an empty no-op for
 * subclasses to override.
 */
package com.brirator.framework.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public abstract class BaseAgent {

    protected boolean mIsInited = false;
    protected boolean mIsInitFinish = false;

    public boolean isSupportMultipleProcess() {
        return false;
    }

    /**
     * The default marks the agent inited and returns true, but leaves mIsInitFinish false, so no
     * activity callbacks reach it until onInitFinish is called.
     */
    public boolean init(Activity activity) {
        mIsInited = true;
        return mIsInited;
    }

    public boolean isInited() {
        return mIsInited;
    }

    public boolean isInitFinish() {
        return mIsInitFinish;
    }

    /**
     * Sets both flags, so an agent that finishes without ever running init still counts as inited
     * and will not get init called later.
     */
    public void onInitFinish() {
        mIsInited = true;
        mIsInitFinish = true;
    }

    public void applicationAttachBaseContext(Application application, Context base) {
    }

    public void applicationOnCreate(Application application) {
    }

    public void onCreate(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onBackPressed(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onConfigurationChanged(Activity activity, Configuration config) {
    }

    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
    }

    public void onSaveInstanceState(Activity activity, Bundle bundle) {
    }

    /**
     * BaseManager.getAgentByName matches this value ignoring case and returns the first agent that
     * matches.
     */
    public abstract String getName();

}
