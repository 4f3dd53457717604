package com.brirator.framework.crash;

import com.brirator.framework.base.BaseAgent;

/**
 * BaseCrashAgent
 */
public abstract class BaseCrashAgent extends BaseAgent {
    /**
     * 设置为开发版本
     */
    public void setIsDevelopmentDevice() {

    }

    /**
     * 设置app渠道.
     */
    public void setAppChannel(String channel) {

    }

    /**
     * 设置app版本
     */
    public void setAppVersion(String versionInfo) {

    }

    /**
     * 设置用户标识
     */
    public void setUserId(String userInfo) {

    }

    /**
     * 设置用户场景标签
     */
    public void setUserSceneTag(int userSceneTag) {

    }

    /**
     * 捕捉异常
     */
    public void reportException(int level, String category, String message, String stacktrace) {

    }
}
