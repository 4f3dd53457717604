/*
 * Fans out analytics calls from one shared manager to every agent held in the inherited
 * mAgentList. The single instance is built on the first getInstance call, which runs init so the
 * base class receives the plugin package name and BaseAnalyticsAgent as the agent type. Each
 * public method then walks the list, casts each entry to BaseAnalyticsAgent and forwards the same
 * arguments only to agents whose isInitFinish returns true. Nothing is returned or buffered, so a
 * call that reaches an agent before it has finished init is lost for that agent.
 */
package com.brirator.framework.analytics;

import com.brirator.framework.base.BaseAgent;
import com.brirator.framework.base.BaseManager;

import java.util.HashMap;
import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

/**
 * Holds no state of its own beyond the singleton; the agents come from the inherited list, and
 * calls reach them in that list's iteration order.
 */
public class AnalyticsManager extends BaseManager {

    /**
     * Null until the first getInstance call, and this class never resets it.
     */
    private static AnalyticsManager mInstance = null;

    /**
     * Creates the instance and runs init only on the call that finds the field null; every later
     * call returns that same object without running init again.
     */
    public static AnalyticsManager getInstance() {
        if (mInstance == null) {
            mInstance = new AnalyticsManager();
            // The field is assigned before init runs, so anything reaching getInstance during init
            // gets this same object back, with init not yet finished, rather than a second
            // instance.
            mInstance.init();
        }
        return mInstance;
    }

    @Override
    public void init() {
        super.init();

        // Every forwarding method below casts list entries to BaseAnalyticsAgent, so any agent the
        // base adds must be of this type or the cast throws ClassCastException.
        initSetPluginsPackagePath("com.brirator.plugins.analytics", BaseAnalyticsAgent.class);
    }

    /**
     * The flag is not stored here, so an agent that finishes init after this call keeps its own
     * debug setting until the method is called again.
     */
    public void setDebugMode(boolean isDebugMode) {
        for (Iterator<BaseAgent> iter = mAgentList.iterator(); iter.hasNext(); ) {
            BaseAnalyticsAgent analyticsAgent = (BaseAnalyticsAgent) iter.next();
            // Agents still initializing are skipped silently, the same guard every method below
            // uses.
            if (analyticsAgent.isInitFinish()) {
                analyticsAgent.setDebugMode(isDebugMode);
            }
        }
    }

    /**
     * Hands the same GL10 reference to each ready agent; the manager keeps no copy, so
     * late-initializing agents never receive it unless this is called again.
     */
    public void setOpenGLContext(GL10 gl) {
        for (Iterator<BaseAgent> iter = mAgentList.iterator(); iter.hasNext(); ) {
            BaseAnalyticsAgent analyticsAgent = (BaseAnalyticsAgent) iter.next();
            if (analyticsAgent.isInitFinish()) {
                analyticsAgent.setOpenGLContext(gl);
            }
        }
    }

    public void profileSignIn(String uid) {
        for (Iterator<BaseAgent> iter = mAgentList.iterator(); iter.hasNext(); ) {
            BaseAnalyticsAgent analyticsAgent = (BaseAnalyticsAgent) iter.next();
            if (analyticsAgent.isInitFinish()) {
                analyticsAgent.profileSignIn(uid);
            }
        }
    }

    /**
     * Same as the one-argument sign-in, with a provider string passed alongside the uid.
     */
    public void profileSignIn(String provider, String uid) {
        for (Iterator<BaseAgent> iter = mAgentList.iterator(); iter.hasNext(); ) {
            BaseAnalyticsAgent analyticsAgent = (BaseAnalyticsAgent) iter.next();
            if (analyticsAgent.isInitFinish()) {
                analyticsAgent.profileSignIn(provider, uid);
            }
        }
    }

    public void profileSignOff() {
        for (Iterator<BaseAgent> iter = mAgentList.iterator(); iter.hasNext(); ) {
            BaseAnalyticsAgent analyticsAgent = (BaseAnalyticsAgent) iter.next();
            if (analyticsAgent.isInitFinish()) {
                analyticsAgent.profileSignOff();
            }
        }
    }

    /**
     * The level is forwarded as given, with no range check, so zero or negative values reach the
     * agents unchanged.
     */
    public void setPlayerLevel(int level) {
        for (Iterator<BaseAgent> iter = mAgentList.iterator(); iter.hasNext(); ) {
            BaseAnalyticsAgent analyticsAgent = (BaseAnalyticsAgent) iter.next();
            if (analyticsAgent.isInitFinish()) {
                analyticsAgent.setPlayerLevel(level);
            }
        }
    }

    /**
     * Money, coin and payType pass straight through; nothing here checks for negative amounts or a
     * null payType.
     */
    public void pay(int money, double coin, String payType) {
        for (Iterator<BaseAgent> iter = mAgentList.iterator(); iter.hasNext(); ) {
            BaseAnalyticsAgent analyticsAgent = (BaseAnalyticsAgent) iter.next();
            if (analyticsAgent.isInitFinish()) {
                analyticsAgent.pay(money, coin, payType);
            }
        }
    }

    /**
     * Item form of pay: number and price are forwarded separately, so any total (for example 3
     * items at 2.5 giving 7.5) is left for each agent to work out.
     */
    public void pay(int money, String item, int number, double price, String payType) {
        for (Iterator<BaseAgent> iter = mAgentList.iterator(); iter.hasNext(); ) {
            BaseAnalyticsAgent analyticsAgent = (BaseAnalyticsAgent) iter.next();
            if (analyticsAgent.isInitFinish()) {
                analyticsAgent.pay(money, item, number, price, payType);
            }
        }
    }

    public void buy(String item, int number, double price) {
        for (Iterator<BaseAgent> iter = mAgentList.iterator(); iter.hasNext(); ) {
            BaseAnalyticsAgent analyticsAgent = (BaseAnalyticsAgent) iter.next();
            if (analyticsAgent.isInitFinish()) {
                analyticsAgent.buy(item, number, price);
            }
        }
    }

    /**
     * Takes the same arguments as buy but reaches each agent's use method instead.
     */
    public void use(String item, int number, double price) {
        for (Iterator<BaseAgent> iter = mAgentList.iterator(); iter.hasNext(); ) {
            BaseAnalyticsAgent analyticsAgent = (BaseAnalyticsAgent) iter.next();
            if (analyticsAgent.isInitFinish()) {
                analyticsAgent.use(item, number, price);
            }
        }
    }

    /**
     * The trigger int is forwarded unchanged; its meaning is left to each agent.
     */
    public void bonus(double coin, int trigger) {
        for (Iterator<BaseAgent> iter = mAgentList.iterator(); iter.hasNext(); ) {
            BaseAnalyticsAgent analyticsAgent = (BaseAnalyticsAgent) iter.next();
            if (analyticsAgent.isInitFinish()) {
                analyticsAgent.bonus(coin, trigger);
            }
        }
    }

    public void bonus(String item, int number, double price, int trigger) {
        for (Iterator<BaseAgent> iter = mAgentList.iterator(); iter.hasNext(); ) {
            BaseAnalyticsAgent analyticsAgent = (BaseAnalyticsAgent) iter.next();
            if (analyticsAgent.isInitFinish()) {
                analyticsAgent.bonus(item, number, price, trigger);
            }
        }
    }

    /**
     * Level identifiers are strings, not the int used by setPlayerLevel, and are passed unchecked.
     */
    public void startLevel(String level) {
        for (Iterator<BaseAgent> iter = mAgentList.iterator(); iter.hasNext(); ) {
            BaseAnalyticsAgent analyticsAgent = (BaseAnalyticsAgent) iter.next();
            if (analyticsAgent.isInitFinish()) {
                analyticsAgent.startLevel(level);
            }
        }
    }

    /**
     * Score is a string here, so agents receive it without any numeric parsing.
     */
    public void finishLevel(String level, String score) {
        for (Iterator<BaseAgent> iter = mAgentList.iterator(); iter.hasNext(); ) {
            BaseAnalyticsAgent analyticsAgent = (BaseAnalyticsAgent) iter.next();
            if (analyticsAgent.isInitFinish()) {
                analyticsAgent.finishLevel(level, score);
            }
        }
    }

    public void failLevel(String level, String score) {
        for (Iterator<BaseAgent> iter = mAgentList.iterator(); iter.hasNext(); ) {
            BaseAnalyticsAgent analyticsAgent = (BaseAnalyticsAgent) iter.next();
            if (analyticsAgent.isInitFinish()) {
                analyticsAgent.failLevel(level, score);
            }
        }
    }

    public void event(String eventId) {
        for (Iterator<BaseAgent> iter = mAgentList.iterator(); iter.hasNext(); ) {
            BaseAnalyticsAgent analyticsAgent = (BaseAnalyticsAgent) iter.next();
            if (analyticsAgent.isInitFinish()) {
                analyticsAgent.event(eventId);
            }
        }
    }

    public void event(String eventId, String label) {
        for (Iterator<BaseAgent> iter = mAgentList.iterator(); iter.hasNext(); ) {
            BaseAnalyticsAgent analyticsAgent = (BaseAnalyticsAgent) iter.next();
            if (analyticsAgent.isInitFinish()) {
                analyticsAgent.event(eventId, label);
            }
        }
    }

    /**
     * The same map reference goes to each ready agent in turn, so an agent that changes it changes
     * what later agents receive.
     */
    public void event(String eventId, HashMap<String, String> attributes) {
        for (Iterator<BaseAgent> iter = mAgentList.iterator(); iter.hasNext(); ) {
            BaseAnalyticsAgent analyticsAgent = (BaseAnalyticsAgent) iter.next();
            if (analyticsAgent.isInitFinish()) {
                analyticsAgent.event(eventId, attributes);
            }
        }
    }

    /**
     * Duration is the raw int given by the caller; this class applies no unit or conversion.
     */
    public void event(String eventId, HashMap<String, String> attributes, int duration) {
        for (Iterator<BaseAgent> iter = mAgentList.iterator(); iter.hasNext(); ) {
            BaseAnalyticsAgent analyticsAgent = (BaseAnalyticsAgent) iter.next();
            if (analyticsAgent.isInitFinish()) {
                analyticsAgent.event(eventId, attributes, duration);
            }
        }
    }

}
