/*
 * Forwards analytics calls from the framework's base agent to the Umeng game SDK. init reads the
 * app key through SysConfig, passes it with the channel id to UMConfigure, and then reports
 * completion. Every other method hands its arguments straight to the matching UMGameAgent or
 * UMConfigure call, with no checks or conversion, so argument meaning and validation rest with
 * Umeng.
 */
package com.brirator.plugins.analytics;

import android.app.Activity;

import com.brirator.framework.analytics.BaseAnalyticsAgent;
import com.brirator.framework.utils.SysConfig;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

//*******************************************************************************************************************
// 友盟统计代理
//*******************************************************************************************************************
public class UMengAnalyticsAgent extends BaseAnalyticsAgent {

    @Override
    public String getName() {
        return "UMengAnalytics";
    }

    @Override
    public boolean init(Activity activity) {
        // The base init runs first, and onInitFinish is signalled only after Umeng is configured;
        // the method returns true in every case because nothing here detects a failure.
        super.init(activity);

        UMConfigure.init(activity.getApplicationContext(), SysConfig.getProperty("UMENG_appkey"), SysConfig.getChannelId());

        onInitFinish();
        return true;
    }

    @Override
    public void setDebugMode(boolean isDebugMode) {
        // Affects Umeng's log output only.
        UMConfigure.setLogEnabled(isDebugMode);
    }

    @Override
    public void setOpenGLContext(GL10 gl) {
        // Hands the renderer's GL10 object to Umeng unchanged.
        UMGameAgent.setOpenGLContext(gl);
    }

    @Override
    public void profileSignIn(String uid) {
        UMGameAgent.onProfileSignIn(uid);
    }

    @Override
    public void profileSignIn(String provider, String uid) {
        UMGameAgent.onProfileSignIn(provider, uid);
    }

    @Override
    public void profileSignOff() {
        UMGameAgent.onProfileSignOff();
    }

    @Override
    public void setPlayerLevel(int level) {
        UMGameAgent.setPlayerLevel(level);
    }

    /**
     * The two pay overloads map onto Umeng's two pay forms: currency only, or an item with a count
     * and a unit price.
     */
    @Override
    public void pay(int money, double coin, String payType) {
        UMGameAgent.pay(money, coin, payType);
    }

    @Override
    public void pay(int money, String item, int number, double price, String payType) {
        UMGameAgent.pay(money, item, number, price, payType);
    }

    @Override
    public void buy(String item, int number, double price) {
        UMGameAgent.buy(item, number, price);
    }

    @Override
    public void use(String item, int number, double price) {
        UMGameAgent.use(item, number, price);
    }

    @Override
    public void bonus(double coin, int trigger) {
        // bonus has the same two forms, each carrying a trigger code that is passed through
        // unchanged.
        UMGameAgent.bonus(coin, trigger);
    }

    @Override
    public void bonus(String item, int number, double price, int trigger) {
        UMGameAgent.bonus(item, number, price, trigger);
    }

    @Override
    public void startLevel(String level) {
        UMGameAgent.startLevel(level);
    }

    @Override
    public void finishLevel(String level, String score) {
        UMGameAgent.finishLevel(level, score);
    }

    @Override
    public void failLevel(String level, String score) {
        UMGameAgent.failLevel(level, score);
    }

    @Override
    public void event(String eventId) {
        UMGameAgent.onEvent(eventId);
    }

    @Override
    public void event(String eventId, String label) {
        UMGameAgent.onEvent(eventId, label);
    }

    /**
     * An attribute map without a duration goes to onEvent.
     */
    @Override
    public void event(String eventId, HashMap<String, String> attributes) {
        UMGameAgent.onEvent(eventId, attributes);
    }

    @Override
    public void event(String eventId, HashMap<String, String> attributes, int duration) {
        // With a duration, the call switches to onEventValue, which carries the int as the event's
        // value.
        UMGameAgent.onEventValue(eventId, attributes, duration);
    }
}
