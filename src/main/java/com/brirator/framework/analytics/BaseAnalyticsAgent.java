/*
 * Declares the calls every analytics agent must implement, one for each forwarding method of
 * AnalyticsManager. The manager casts each of its agents to this type and invokes these methods
 * only after the inherited isInitFinish returns true.
 */
package com.brirator.framework.analytics;

import com.brirator.framework.base.BaseAgent;

import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

public abstract class BaseAnalyticsAgent extends BaseAgent {

    /**
     * debugMode
     */
    public abstract void setDebugMode(boolean isDebugMode);

    /**
     * Receives the same GL10 reference the manager was given; the manager calls this only for
     * agents whose init has finished.
     */
    public abstract void setOpenGLContext(GL10 gl);

    /**
     * profile
     */
    public abstract void profileSignIn(String uid);

    /**
     * Variant of sign-in that also receives a provider string.
     */
    public abstract void profileSignIn(String provider, String uid);

    public abstract void profileSignOff();

    public abstract void setPlayerLevel(int level);

    /**
     * 消耗
     */
    public abstract void pay(int money, double coin, String payType);

    /**
     * Item variant of pay; the manager forwards number and price without computing any total.
     */
    public abstract void pay(int money, String item, int number, double price, String payType);

    public abstract void buy(String item, int number, double price);

    public abstract void use(String item, int number, double price);

    public abstract void bonus(double coin, int trigger);

    /**
     * Item variant of bonus; trigger is the same raw int the coin form receives.
     */
    public abstract void bonus(String item, int number, double price, int trigger);

    /**
     * 关卡控制
     */
    public abstract void startLevel(String level);

    public abstract void finishLevel(String level, String score);

    public abstract void failLevel(String level, String score);

    /**
     * 自定义事件
     */
    public abstract void event(String eventId);

    public abstract void event(String eventId, String label);

    public abstract void event(String eventId, HashMap<String, String> attributes);

    /**
     * Duration arrives as the caller's raw int; each implementation decides its unit.
     */
    public abstract void event(String eventId, HashMap<String, String> attributes, int duration);

}
