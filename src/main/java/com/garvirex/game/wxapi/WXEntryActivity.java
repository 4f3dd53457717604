package com.garvirex.game.wxapi;

import com.brirator.third.wechat.WXEventHandlerActivity;

//*******************************************************************************************************************
// 微信回调类（由 WeChatApi 的生命周期监听按类名处理）
//*******************************************************************************************************************
public class WXEntryActivity extends WXEventHandlerActivity {
}
