/*
 * Finds agent classes under a configured package, creates one instance of each, and forwards
 * Application and Activity lifecycle events to them. The call order matters:
 * initSetPluginsPackagePath sets the package and base type, applicationAttachBaseContext scans and
 * builds the agent list once, applicationOnCreate forwards and then drops every agent outside the
 * main process, and activityOnCreate runs the one-time init pass. After that, each activity
 * callback reaches only agents whose isInitFinish is true. mAgentClassNameList feeds mAgentList,
 * and boolean flags keep both the list building and the init pass to a single run.
 */
package com.brirator.framework.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.brirator.framework.LySdk;
import com.brirator.framework.utils.AppUtils;
import com.brirator.framework.utils.ClassTool;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class BaseManager {

    // 任一代理支持多进程即为true
    protected boolean mIsSupportMultipleProcess = false;
    /**
     * A null or empty path skips the package scan, leaving only names added through
     * addAgentClassName.
     */
    protected String mPluginsPackagePath;
    /**
     * getAgent dereferences this for every candidate class, so it must be set before the agent
     * list is built from a non-empty name list.
     */
    protected Class mBaseAgentClass;

    protected List<String> mAgentClassNameList = new ArrayList<>();
    protected List<BaseAgent> mAgentList = new ArrayList<>();
    /**
     * Set before the build starts, so the list is built at most once, even when the name list was
     * empty at that moment.
     */
    protected boolean mInitAgentList = false;
    protected boolean mIsInitedAgent = false;

    public void init() {
    }

    public void init(Context context) {
    }

    /**
     * Call before applicationAttachBaseContext, because both the scan and getAgent's type check
     * read these fields.
     */
    protected final void initSetPluginsPackagePath(String pluginsPackagePath, Class agentPluginClass) {
        mPluginsPackagePath = pluginsPackagePath;
        mBaseAgentClass = agentPluginClass;
    }

    public boolean isSupportMultipleProcess() {
        return mIsSupportMultipleProcess;
    }

    /**
     * A name is kept only if it contains "Agent" and has no "$" or "_". For example, a.b.PayAgent
     * is kept, while a.b.PayAgent$1, a.b.Pay_Agent and a.b.PayHelper are all dropped.
     */
    protected final void initClassNameList(Context context) {
        if (!TextUtils.isEmpty(mPluginsPackagePath)) {
            // Clearing here also discards any names added earlier through addAgentClassName. It
            // happens only when a path is configured.
            mAgentClassNameList.clear();
            ClassLoader classLoader = LySdk.getInstance().getClassLoader();
            Set<String> list = ClassTool.findPackageClass(classLoader, mPluginsPackagePath);
            for (String className : list) {
                if (className.contains("$") || className.contains("_")) {
                    continue;
                }

                //名称中必须包含Agent
                if (className.contains("Agent")) {
                    mAgentClassNameList.add(className);
                }
            }
        }
    }

    /**
     * Loads each collected name with the SDK class loader and keeps the instances that getAgent
     * returns. A failure to load or create one class is printed and skipped, so the remaining
     * classes still load. Afterwards, mIsSupportMultipleProcess is true if any agent returned
     * true.
     */
    protected void initAgentList() {
        if (!mInitAgentList) {
            mInitAgentList = true;
            if (mAgentClassNameList == null || mAgentClassNameList.size() == 0) {
                return;
            }

            ClassLoader classLoader = LySdk.getInstance().getClassLoader();
            for (String className : mAgentClassNameList) {
                try {
                    Class clazz = classLoader.loadClass(className);
                    BaseAgent agent = getAgent(clazz);
                    if (agent != null) {
                        addAgent(agent);

                        // 只要有一个支持多进程直接mIsSupportMultipleProcess=true
                        mIsSupportMultipleProcess |= agent.isSupportMultipleProcess();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Takes effect only before initAgentList has run, and only when no later package scan clears
     * the list.
     */
    public void addAgentClassName(String className) {
        mAgentClassNameList.add(className);
    }

    public void addAgent(BaseAgent agent) {
        mAgentList.add(agent);
    }

    /**
     * Returns null when clazz is not a subtype of mBaseAgentClass. Otherwise it first tries a
     * public getInstance with no arguments, invoked with no target object, so it works only as a
     * static method. If that lookup, call or cast throws, it falls back to the public no-argument
     * constructor, and returns null if that fails too.
     */
    public BaseAgent getAgent(Class clazz) {
        BaseAgent agent = null;
        if (mBaseAgentClass.isAssignableFrom(clazz)) {
            try {
                Method getInstanceMethod = clazz.getMethod("getInstance");
                agent = (BaseAgent) getInstanceMethod.invoke(null);
            } catch (Exception ex) {
                try {
                    agent = (BaseAgent) clazz.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ex.printStackTrace();
            }
        }
        return agent;
    }

    /**
     * Linear search under the manager's lock. It returns the first agent whose name matches
     * ignoring case, or null. With a null agentName and a non-empty list, the exception thrown
     * inside the try is printed and null is returned.
     */
    public BaseAgent getAgentByName(String agentName) {
        synchronized (this) {
            try {
                for (Iterator<BaseAgent> iter = mAgentList.iterator(); iter.hasNext(); ) {
                    BaseAgent agent = iter.next();
                    if (agentName.equalsIgnoreCase(agent.getName())) {
                        return agent;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    // 必须在Application 的 attachBaseContext 里调用
    public void applicationAttachBaseContext(Application application, Context base) {
        // Scanning must come before building the list, and the list must be built before the
        // callbacks can be forwarded to any agent.
        initClassNameList(application);
        initAgentList();
        for (BaseAgent agent : mAgentList) {
            agent.applicationAttachBaseContext(application, base);
        }
    }

    /**
     * Agents in every process receive this call before the list is cleared, so application-level
     * setup runs everywhere, but activity callbacks later reach agents only in the main process.
     */
    public void applicationOnCreate(Application application) {
        for (BaseAgent agent : mAgentList) {
            agent.applicationOnCreate(application);
        }

        // 非主进程，清空代理列表
        if (!AppUtils.isMainProcess()) {
            mAgentList.clear();
        }
    }

    /**
     * The init pass runs only on the first call, because the flag is set first. An agent whose
     * init does not finish synchronously misses this activity's onCreate and is never
     * re-initialised on later activities. This method has no try/catch, so an agent's exception
     * propagates to the caller.
     */
    public void activityOnCreate(Activity activity) {
        if (!mIsInitedAgent) {
            mIsInitedAgent = true;
            for (BaseAgent agent : mAgentList) {
                if (!agent.isInited()) {
                    agent.init(activity);
                }
            }
        }

        for (BaseAgent agent : mAgentList) {
            if (agent.isInitFinish()) {
                agent.onCreate(activity);
            }
        }
    }

    /**
     * Like the callbacks below it, this forwards only to agents that have finished init. Any
     * Throwable is swallowed without logging, and because the try wraps the whole loop, a throw
     * from one agent also skips every agent after it.
     */
    public void activityOnResume(Activity activity) {
        try {
            for (BaseAgent agent : mAgentList) {
                if (agent.isInitFinish()) {
                    agent.onResume(activity);
                }
            }
        } catch (Throwable t) {
        }
    }

    public void activityOnPause(Activity activity) {
        try {
            for (BaseAgent agent : mAgentList) {
                if (agent.isInitFinish()) {
                    agent.onPause(activity);
                }
            }
        } catch (Throwable t) {
        }
    }

    public void activityOnDestroy(Activity activity) {
        try {
            for (BaseAgent agent : mAgentList) {
                if (agent.isInitFinish()) {
                    agent.onDestroy(activity);
                }
            }
        } catch (Throwable t) {
        }
    }

    public void activityOnStart(Activity activity) {
        try {
            for (BaseAgent agent : mAgentList) {
                if (agent.isInitFinish()) {
                    agent.onStart(activity);
                }
            }
        } catch (Throwable t) {
        }
    }

    public void activityOnRestart(Activity activity) {
        try {
            for (BaseAgent agent : mAgentList) {
                if (agent.isInitFinish()) {
                    agent.onRestart(activity);
                }
            }
        } catch (Throwable t) {
        }
    }

    public void activityOnStop(Activity activity) {
        try {
            for (BaseAgent agent : mAgentList) {
                if (agent.isInitFinish()) {
                    agent.onStop(activity);
                }
            }
        } catch (Throwable t) {
        }
    }

    public void activityOnNewIntent(Activity activity, Intent intent) {
        try {
            for (BaseAgent agent : mAgentList) {
                if (agent.isInitFinish()) {
                    agent.onNewIntent(activity, intent);
                }
            }
        } catch (Throwable t) {
        }
    }

    public void activityOnBackPressed(Activity activity) {
        try {
            for (BaseAgent agent : mAgentList) {
                if (agent.isInitFinish()) {
                    agent.onBackPressed(activity);
                }
            }
        } catch (Throwable t) {
        }
    }

    /**
     * Each finished agent receives every result with the same codes, so each agent has to check
     * which requestCode values belong to it.
     */
    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        try {
            for (BaseAgent agent : mAgentList) {
                if (agent.isInitFinish()) {
                    agent.onActivityResult(activity, requestCode, resultCode, data);
                }
            }
        } catch (Throwable t) {
        }
    }

    public void activityOnConfigurationChanged(Activity activity, Configuration config) {
        try {
            for (BaseAgent agent : mAgentList) {
                if (agent.isInitFinish()) {
                    agent.onConfigurationChanged(activity, config);
                }
            }
        } catch (Throwable t) {
        }
    }

    public void activityOnRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        try {
            for (BaseAgent agent : mAgentList) {
                if (agent.isInitFinish()) {
                    agent.onRestoreInstanceState(activity, savedInstanceState);
                }
            }
        } catch (Throwable t) {
        }
    }

    public void activityOnSaveInstanceState(Activity activity, Bundle bundle) {
        try {
            for (BaseAgent agent : mAgentList) {
                if (agent.isInitFinish()) {
                    agent.onSaveInstanceState(activity, bundle);
                }
            }
        } catch (Throwable t) {
        }
    }

    /**
     * No-op by default, and unlike the activity callbacks these two are not forwarded to agents.
     */
    public void onBecameForeground() {
    }

    public void onBecameBackground() {
    }
}
