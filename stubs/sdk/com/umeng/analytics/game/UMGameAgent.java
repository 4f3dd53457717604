// Stand-in for UMeng's game analytics SDK (not served by any registry): with no analytics server,
// it keeps the events it is given once UMConfigure.init has run, in the order given.
package com.umeng.analytics.game;

import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

public class UMGameAgent {

    private static final List<String> sEvents = new ArrayList<>();

    /**
     * Not part of UMeng's SDK: gives the kept list itself, not a copy.
     */
    public static List<String> getEvents() {
        return sEvents;
    }

    private static void keep(String name, Object... args) {
        if (UMConfigure.isInit()) {
            String event = name + Arrays.toString(args);
            UMConfigure.log(event);
            sEvents.add(event);
        }
    }

    public static void setOpenGLContext(GL10 gl) {
        keep("setOpenGLContext");
    }

    public static void onProfileSignIn(String uid) {
        keep("onProfileSignIn", uid);
    }

    public static void onProfileSignIn(String provider, String uid) {
        keep("onProfileSignIn", provider, uid);
    }

    public static void onProfileSignOff() {
        keep("onProfileSignOff");
    }

    public static void setPlayerLevel(int level) {
        keep("setPlayerLevel", level);
    }

    public static void pay(double money, double coin, String source) {
        keep("pay", money, coin, source);
    }

    public static void pay(double money, String item, int number, double price, String source) {
        keep("pay", money, item, number, price, source);
    }

    public static void buy(String item, int number, double price) {
        keep("buy", item, number, price);
    }

    public static void use(String item, int number, double price) {
        keep("use", item, number, price);
    }

    public static void bonus(double coin, int trigger) {
        keep("bonus", coin, trigger);
    }

    public static void bonus(String item, int number, double price, int trigger) {
        keep("bonus", item, number, price, trigger);
    }

    public static void startLevel(String level) {
        keep("startLevel", level);
    }

    public static void finishLevel(String level, String score) {
        keep("finishLevel", level, score);
    }

    public static void failLevel(String level, String score) {
        keep("failLevel", level, score);
    }

    public static void onEvent(String eventId) {
        keep("onEvent", eventId);
    }

    public static void onEvent(String eventId, String label) {
        keep("onEvent", eventId, label);
    }

    public static void onEvent(String eventId, Map<String, String> attributes) {
        keep("onEvent", eventId, attributes);
    }

    public static void onEventValue(String eventId, Map<String, String> attributes, int duration) {
        keep("onEventValue", eventId, attributes, duration);
    }
}
