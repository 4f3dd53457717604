/*
 * Static wrappers that let callers reach the analytics manager without holding a reference to it.
 * Each method fetches the singleton through getInstance, so the first call to any of them creates
 * and initializes the manager, then forwards its arguments unchanged to the matching
 * AnalyticsManager method. The four eventNum names map by argument list onto the four event
 * overloads.
 */
package com.brirator.framework.analytics;

import java.util.HashMap;

public class AnalyticsNative {

    /**
     * Like every method here, this one adds no checks and returns nothing, so a null uid reaches
     * the agents as is.
     */
    public static void profileSignIn(final String uid) {
        AnalyticsManager.getInstance().profileSignIn(uid);
    }

    public static void profileSignIn(final String provider, final String uid) {
        AnalyticsManager.getInstance().profileSignIn(provider, uid);
    }

    public static void profileSignOff() {
        AnalyticsManager.getInstance().profileSignOff();
    }

    public static void setPlayerLevel(final int level) {
        AnalyticsManager.getInstance().setPlayerLevel(level);
    }

    public static void pay(final int money, final double coin, final String payType) {
        AnalyticsManager.getInstance().pay(money, coin, payType);
    }

    public static void pay(final int money, final String item, final int number, final double price, final String payType) {
        AnalyticsManager.getInstance().pay(money, item, number, price, payType);
    }

    public static void buy(final String item, final int number, final double price) {
        AnalyticsManager.getInstance().buy(item, number, price);
    }

    public static void use(final String item, final int number, final double price) {
        AnalyticsManager.getInstance().use(item, number, price);
    }

    /**
     * The coin form of bonus; the item form below takes the same trigger int last.
     */
    public static void bonus(final double coin, final int trigger) {
        AnalyticsManager.getInstance().bonus(coin, trigger);
    }

    public static void bonus(final String item, final int number, final double price, final int trigger) {
        AnalyticsManager.getInstance().bonus(item, number, price, trigger);
    }

    public static void startLevel(final String level) {
        AnalyticsManager.getInstance().startLevel(level);
    }

    public static void finishLevel(final String level, final String score) {
        AnalyticsManager.getInstance().finishLevel(level, score);
    }

    public static void failLevel(final String level, final String score) {
        AnalyticsManager.getInstance().failLevel(level, score);
    }

    /**
     * Maps to the id-only event overload; the next three add a label, an attribute map, and a map
     * with an int duration.
     */
    public static void eventNum(final String eventId) {
        AnalyticsManager.getInstance().event(eventId);
    }

    public static void eventNumLabel(final String eventId, final String label) {
        AnalyticsManager.getInstance().event(eventId, label);
    }

    /**
     * The caller's map is passed by reference through the manager to each ready agent.
     */
    public static void eventNumAttributes(final String eventId, final HashMap<String, String> attributes) {
        AnalyticsManager.getInstance().event(eventId, attributes);
    }

    /**
     * Duration is forwarded as given; nothing here fixes its unit.
     */
    public static void eventNumAttributesDuration(final String eventId, final HashMap<String, String> attributes, final int duration) {
        AnalyticsManager.getInstance().event(eventId, attributes, duration);
    }

}
