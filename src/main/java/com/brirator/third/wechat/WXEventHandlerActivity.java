package com.brirator.third.wechat;

import android.app.Activity;

/**
 * 微信事件处理类，回调由 WeChatApi 的生命周期监听按类名处理
 */
public class WXEventHandlerActivity extends Activity {
}
