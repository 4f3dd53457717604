/*
 * Sends crashes and caught errors to Tencent Bugly for the framework's crash-agent layer. init
 * registers the app id from SysConfig, with debug mode following SysConfig.isDebug.
 * reportException picks between Bugly's script-error and caught-exception reporting by level.
 */
package com.brirator.plugins.crash;

import android.app.Activity;

import com.brirator.framework.LySdk;
import com.brirator.framework.crash.BaseCrashAgent;
import com.brirator.framework.utils.SysConfig;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;

//*******************************************************************************************************************
// Bugly 崩溃上报代理
//*******************************************************************************************************************
public class BuglyCrashAgent extends BaseCrashAgent {

    @Override
    public String getName() {
        return "BuglyCrash";
    }

    @Override
    public boolean init(Activity activity) {
        super.init(activity);

        CrashReport.initCrashReport(activity.getApplicationContext(), SysConfig.getProperty("BUGLY_appid"), SysConfig.isDebug());

        onInitFinish();
        return true;
    }

    @Override
    public void setUserSceneTag(int userSceneTag) {
        // Takes its context from LySdk, so callers need no activity.
        CrashReport.setUserSceneTag(LySdk.getInstance().getApplicationContext(), userSceneTag);
    }

    @Override
    public void reportException(int level, String category, String message, String stacktrace) {
        // Bugly 的 postException 只接受其脚本错误类型（4、5、6、8），其余级别作为捕获的异常上报
        if (level == 4 || level == 5 || level == 6 || level == 8) {
            CrashReport.postException(level, category, message, stacktrace, new HashMap<String, String>());
        } else {
            // Folds all three strings into one Throwable message; for example, category Net and
            // message timeout give "Net: timeout", a newline, then the stack text.
            CrashReport.postCatchedException(new Throwable(category + ": " + message + "\n" + stacktrace));
        }
    }
}
