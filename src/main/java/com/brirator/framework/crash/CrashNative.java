/*
 * Static entry points that forward scene tags and exception reports to the CrashManager singleton,
 * which is created and initialized on the first call.
 */
package com.brirator.framework.crash;

/**
 * CrashNative
 */
public class CrashNative {
    public static void setUserSceneTag(int userSceneTag) {
        CrashManager.getInstance().setUserSceneTag(userSceneTag);
    }

    public static void reportException(int level, String category, String message, String stacktrace) {
        CrashManager.getInstance().reportException(level, category, message, stacktrace);
    }

    /**
     * quitProgram true also ends the process 3000 ms after reporting.
     */
    public static void reportException(int level, String category, String message, String stacktrace, boolean quitProgram) {
        CrashManager.getInstance().reportException(level, category, message, stacktrace, quitProgram);
    }
}
