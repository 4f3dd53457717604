// Stand-in for the Android support library's ActivityCompat (android.support.*, not on Maven Central):
// hands on to the platform's own permission calls.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

public class ActivityCompat {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    /**
     * Always hands on to the platform, unlike the support library, which also handles versions
     * before Android 6.0.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
