/*
 * Shows the given app information in a dialog titled AppInfo, with one confirm button and no click
 * listener.
 */
package com.brirator.framework.ui;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * 应用信息对话框
 */
public class AppInfoDialog extends AlertDialog {

    public AppInfoDialog(Activity activity, String appInfo) {
        super(activity);
        setTitle("AppInfo");
        setMessage(appInfo);
        setButton(BUTTON_POSITIVE, "确定", (OnClickListener) null);
    }
}
