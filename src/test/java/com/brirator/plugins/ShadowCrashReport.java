package com.brirator.plugins;

import com.tencent.bugly.crashreport.CrashReport;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Keeps the reports handed to Bugly, which sends them to its server (not reached from here). */
@Implements(CrashReport.class)
public class ShadowCrashReport {

    public static final List<String> posted = new ArrayList<>();

    @Implementation
    protected static void postException(int category, String errorType, String errorMsg, String stack, Map<String, String> extraInfo) {
        posted.add(category + "|" + errorType + "|" + errorMsg + "|" + stack);
    }
}
