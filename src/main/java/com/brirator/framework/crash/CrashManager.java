/*
 * Keeps one lazily created CrashManager that loads crash plugins from the
 * com.brirator.plugins.crash package as BaseCrashAgent instances and forwards scene tags and
 * exception reports to them. Each forward goes only to agents whose isInitFinish() is true, so a
 * report sent before a plugin finishes starting is dropped for that plugin.
 */
package com.brirator.framework.crash;

import com.brirator.framework.LyThread;
import com.brirator.framework.base.BaseManager;

import java.util.Iterator;

/**
 * CrashManager
 */
public class CrashManager extends BaseManager {
    private static final String TAG = CrashManager.class.getSimpleName();

    private static CrashManager mInstance = null;

    public static CrashManager getInstance() {
        // The first call builds the instance and runs init(), so plugins are loaded on first use.
        if (mInstance == null) {
            mInstance = new CrashManager();
            mInstance.init();
        }
        return mInstance;
    }

    @Override
    public void init() {
        super.init();

        //加载插件。
        initSetPluginsPackagePath("com.brirator.plugins.crash", BaseCrashAgent.class);
    }


    public void setUserSceneTag(int userSceneTag) {
        for (Iterator i = mAgentList.iterator(); i.hasNext(); ) {
            BaseCrashAgent baseCrashAgent = (BaseCrashAgent) i.next();
            if (baseCrashAgent.isInitFinish()) {
                baseCrashAgent.setUserSceneTag(userSceneTag);
            }
        }
    }

    /**
     * 捕捉异常
     */
    public void reportException(int level, String category, String message, String stacktrace) {
        for (Iterator i = mAgentList.iterator(); i.hasNext(); ) {
            BaseCrashAgent baseCrashAgent = (BaseCrashAgent) i.next();
            if (baseCrashAgent.isInitFinish()) {
                baseCrashAgent.reportException(level, category, message, stacktrace);
            }
        }
    }

    /**
     * 捕捉异常，并在延迟后退出程序
     */
    public void reportException(int level, String category, String message, String stacktrace, boolean quitProgram) {
        // The report still reaches every ready agent first; with quitProgram true, the process
        // kill is posted to LyThread's handler and runs 3000 ms later.
        reportException(level, category, message, stacktrace);
        if (!quitProgram) {
            return;
        }

        //执行一个延迟退出程序的操作。
        LyThread.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                android.os.Process.killProcess(android.os.Process.myPid());//退出程序
            }
        }, 3000);
    }
}
