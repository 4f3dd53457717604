// The start: plays the game engine's part (see Engine) under Robolectric, which starts the app as Android does:
// the Application from the manifest (AppApplication), then the launcher activity LyStartActivity.
// Run it with: mvn -q test -Dtest=StartExample
package com.brirator.engine;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import com.brirator.framework.LySdkNative;
import com.brirator.framework.LyStartActivity;
import com.brirator.framework.utils.SysConfig;
import com.brirator.framework.utils.SysConfigNative;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        Engine.settings.put("appId", "10001");
        Engine.settings.put("projectId", "20001");
        Engine.settings.put("channelId", "example");

        Robolectric.buildActivity(LyStartActivity.class).setup();

        LySdkNative.removeSplashScreen();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("App name: " + SysConfig.getAppName() + ", package: " + SysConfig.getPackageName()
                + ", version: " + SysConfig.getVersionName() + ", net state: " + SysConfigNative.getNetState());
        System.out.println("Writable path: " + LySdkNative.getWritablePath());

        LySdkNative.showAppInfo();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        System.out.println("App info dialog:\n" + ((TextView) dialog.findViewById(android.R.id.message)).getText());

        System.out.println("The engine received: " + Engine.calls);
    }
}
