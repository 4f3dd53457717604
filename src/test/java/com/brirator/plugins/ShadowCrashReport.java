package com.brirator.plugins;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.tencent.bugly.crashreport.CrashReport;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Keeps the reports handed to Bugly's postException, and hands them on to Bugly. */
@Implements(CrashReport.class)
public class ShadowCrashReport {

    public static final List<String> posted = new ArrayList<>();

    @Implementation
    protected static void postException(int category, String errorType, String errorMsg, String stack, Map<String, String> extraInfo) {
        // Only these four fields are kept; extraInfo is passed on but not recorded.
        posted.add(category + "|" + errorType + "|" + errorMsg + "|" + stack);
        // Calls the real method, so Bugly still handles the report and logs its answer.
        reflector(CrashReportReflector.class).postException(category, errorType, errorMsg, stack, extraInfo);
    }

    /** Bugly's own answer to a report (it logs when the engine setting debug is 1): the crash type it took it as, or that it dropped it. */
    static String buglyAnswer() throws InterruptedException {
        // Polls up to 500 × 10 ms = 5 s and returns the first matching line, so callers clear the
        // log between reports. Gives null if nothing matches.
        for (int i = 0; i < 500; i++) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CrashReport")) {
                if (item.msg.startsWith("# CRASH TYPE:") || item.msg.contains("Unknown extra crash type")) {
                    return item.msg;
                }
            }
            Thread.sleep(10);
        }
        return null;
    }

    @ForType(CrashReport.class)
    interface CrashReportReflector {
        @Static
        @Direct
        void postException(int category, String errorType, String errorMsg, String stack, Map<String, String> extraInfo);
    }
}
