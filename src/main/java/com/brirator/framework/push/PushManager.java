/*
 * Lazily creates one push manager and, on first creation, runs init, which performs the base
 * manager setup and then registers the push plugin package with BasePushAgent as the agent type.
 */
package com.brirator.framework.push;

import com.brirator.framework.base.BaseManager;

public class PushManager extends BaseManager {

    /** 日志标签 */
    static private final String TAG = "PushManager";
    /** 单例 */
    static private PushManager mInstance = null;

    /** 获取单例 */
    static public PushManager getInstance() {
        // init runs once, right after construction and before the first caller receives the
        // instance.
        if (mInstance == null) {
            mInstance = new PushManager();
            mInstance.init();
        }
        return mInstance;
    }

    /**
     * 通用初始化函数
     */
    @Override
    public void init() {
        super.init();

        // The base setup has already run by this point; this passes the plugin package name and
        // BasePushAgent as the agent type to the base manager.
        initSetPluginsPackagePath("com.brirator.plugins.push", BasePushAgent.class);
    }
}
