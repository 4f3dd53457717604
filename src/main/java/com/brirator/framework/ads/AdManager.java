/*
 * Singleton that routes ad requests from AdNative to plugin ad agents and reports agent events
 * back to native code. Agent classes are looked up under the plugin package, and initAdSource
 * creates and initializes an agent the first time a source names it, storing it in the shared
 * agent list. Load, open, close and check requests are each posted to the UI thread and sent to
 * agents whose name matches the item's source agent (ignoring case), then to a method chosen by
 * the item's ad type. Agents hand their views to showAdView, which gives them to a callback
 * registered for the position or places banners in a per-activity overlay. Status, open result,
 * click and reward events go back through AdNative on the UI thread.
 */
package com.brirator.framework.ads;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.brirator.framework.LySdk;
import com.brirator.framework.LyThread;
import com.brirator.framework.base.BaseAgent;
import com.brirator.framework.base.BaseManager;

import java.util.HashMap;
import java.util.Iterator;

/**
 * 广告管理模块
 */
public class AdManager extends BaseManager {
    private final static String TAG = "AdManager";
    private static AdManager mInstance = null;

    /**
     * One callback per position name; registering the same name again replaces the earlier
     * callback.
     */
    HashMap<String, ShowAdCallback> mShowAdCallbackMap = new HashMap<>();
    /**
     * Full-screen overlay and bottom banner container for each activity, both created on the first
     * banner shown there and dropped in activityOnDestroy.
     */
    HashMap<Activity, RelativeLayout> mAdRelativeLayoutMap = new HashMap<>();
    HashMap<Activity, RelativeLayout> mBannerAdContainerMap = new HashMap<>();

    Runnable mOnResetGameFocusRunnable = null;

    /**
     * The instance is created and init runs on the first call; later calls return that same
     * object.
     */
    public static AdManager getInstance() {
        if (mInstance == null) {
            mInstance = new AdManager();
            mInstance.init();
        }
        return mInstance;
    }

    @Override
    public void init() {
        super.init();

        // Points the base manager at the plugin package and at the base class every ad agent must
        // extend.
        initSetPluginsPackagePath("com.brirator.plugins.ads", BaseAdAgent.class);
    }

    @Override
    public void applicationOnCreate(Application application) {
        super.applicationOnCreate(application);
        // Empties the agent list when the application is created; agents are added later by
        // initAdSource.
        mAgentList.clear();
    }

    /**
     * Returns the first agent that has finished init and whose name matches, ignoring case.
     * adAgent is reset to null after each miss, so running off the end of the list returns null.
     */
    public BaseAdAgent getAdAgent(String agentName) {
        BaseAdAgent adAgent = null;

        Iterator<BaseAgent> iter = mAgentList.iterator();
        while (iter.hasNext()) {
            adAgent = (BaseAdAgent) iter.next();
            if (adAgent.isInitFinish() && adAgent.getAdAgentName().equalsIgnoreCase(agentName)) {
                break;
            }
            adAgent = null;
        }
        return adAgent;
    }

    /**
     * Runs on the UI thread. Every agent already in the list is initialized if needed and given
     * the source, whatever its name. Only if none of them matches the source name are the class
     * names scanned for a matching BaseAdAgent subclass to create. For example, source "X" with
     * only agent "Y" listed: Y still receives loadAdSource, hasAgent stays false, and the class
     * scan runs.
     */
    protected void initAdSource(final AdSourceParam adSourceParam) {
        LyThread.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Activity activity = LySdk.getInstance().getActivity();
                String adSourceName = adSourceParam.getName();

                BaseAdAgent adAgent = null;
                boolean hasAgent = false;
                Iterator<BaseAgent> iter = mAgentList.iterator();
                while (iter.hasNext()) {
                    adAgent = (BaseAdAgent) iter.next();
                    if (!adAgent.isInitFinish()) {
                        adAgent.init(activity);
                    }
                    adAgent.loadAdSource(activity, adSourceParam);
                    // Once any listed agent matches, the flag stays true and the class scan is
                    // skipped.
                    hasAgent |= adAgent.getAdAgentName().equalsIgnoreCase(adSourceName);
                }

                ClassLoader classLoader = LySdk.getInstance().getClassLoader();
                Iterator<String> iterClassName = mAgentClassNameList.iterator();
                // The scan stops at the first class whose agent name matches, even when that
                // agent's init fails. A failed agent is not added, so a later initAdSource for the
                // same name scans the classes again.
                while (!hasAgent && iterClassName.hasNext()) {
                    String className = iterClassName.next();
                    Class clazz = null;
                    try {
                        clazz = classLoader.loadClass(className);
                        if (BaseAdAgent.class.isAssignableFrom(clazz)) {
                            // newInstance needs a public no-argument constructor. The instance is
                            // created only to read its name, and instances that do not match are
                            // dropped.
                            adAgent = (BaseAdAgent) clazz.newInstance();
                            if (adAgent.getAdAgentName().equalsIgnoreCase(adSourceName)) {
                                if (adAgent.init(activity)) {
                                    adAgent.loadAdSource(activity, adSourceParam);
                                    mAgentList.add(adAgent);
                                }
                                break;
                            }
                        }
                    } catch (Exception e) {
                        // A class that fails to load or instantiate is logged and skipped, and the
                        // scan moves on to the next name.
                        Log.e(TAG, "initAdSource, agent " + className + " failed", e);
                    }
                }
            }
        });
    }

    /**
     * Once a callback is set for a position, showAdView hands that position's views to it for
     * every ad type instead of using the banner overlay.
     */
    public void setAdViewOnShow(String positionName, ShowAdCallback showAdCallback) {
        mShowAdCallbackMap.put(positionName, showAdCallback);
    }

    /**
     * The lock covers only posting the task, not its run on the UI thread. The first agent whose
     * name matches either marks the item LoadFail if its init has not finished and keeps scanning,
     * or starts the load for the ad type and stops. If no agent matches, the status is left as it
     * is, and an unknown ad type starts nothing.
     */
    protected void loadAd(final AdItemParam adItemParam) {
        synchronized (this){
            LyThread.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Activity activity = LySdk.getInstance().getActivity();
                    String adSourceAgent = adItemParam.getAdSourceAgent();
                    String adType = adItemParam.getAdType();
                    Iterator<BaseAgent> iter = mAgentList.iterator();
                    while (iter.hasNext()) {
                        BaseAdAgent adAgent = (BaseAdAgent) iter.next();
                        if (!adAgent.isInitFinish() && adAgent.getAdAgentName().equalsIgnoreCase(adSourceAgent)) {
                            adItemParam.setStatusLoadFail();
                            continue;
                        }
                        if (adAgent.getAdAgentName().equalsIgnoreCase(adSourceAgent)) {
                            Log.d(TAG, "loadAd, id = " + adItemParam.getId() + ", adSourceAgent = " + adSourceAgent + ", adType = " + adType);
                            if (AdDef.AdType_Splash.equalsIgnoreCase(adType)) {
                                adAgent.loadSplash(activity, adItemParam);
                            } else if (AdDef.AdType_Banner.equalsIgnoreCase(adType)) {
                                adAgent.loadBanner(activity, adItemParam);
                            } else if (AdDef.AdType_Interstitial.equalsIgnoreCase(adType)) {
                                adAgent.loadInterstitial(activity, adItemParam);
                            } else if (AdDef.AdType_Video.equalsIgnoreCase(adType)) {
                                adAgent.loadVideo(activity, adItemParam);
                            }
                            break;
                        }
                    }
                }
            });
        }
    }

    /**
     * There is no break after a match, so every agent with the matching name gets the open call.
     * No init check is made, and an unknown ad type opens nothing.
     */
    protected void openAd(final Activity activity, final AdItemParam adItemParam) {
        synchronized (this){
            LyThread.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String adSourceAgent = adItemParam.getAdSourceAgent();
                    String adType = adItemParam.getAdType();
                    Iterator<BaseAgent> iter = mAgentList.iterator();
                    while (iter.hasNext()) {
                        BaseAdAgent adAgent = (BaseAdAgent) iter.next();
                        if (adAgent.getAdAgentName().equalsIgnoreCase(adSourceAgent)) {
                            Log.d(TAG, "openAd, id = " + adItemParam.getId() + ", adSourceAgent = " + adSourceAgent + ", adType = " + adType);
                            if (AdDef.AdType_Splash.equalsIgnoreCase(adType)) {
                                adAgent.openSplash(activity, adItemParam);
                            } else if (AdDef.AdType_Banner.equalsIgnoreCase(adType)) {
                                adAgent.openBanner(activity, adItemParam);
                            } else if (AdDef.AdType_Interstitial.equalsIgnoreCase(adType)) {
                                adAgent.openInterstitial(activity, adItemParam);
                            } else if (AdDef.AdType_Video.equalsIgnoreCase(adType)) {
                                adAgent.openVideo(activity, adItemParam);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Only banner and interstitial items have agent close calls, so closing a splash or video item
     * reaches no agent. The activity is the SDK's current one, which may differ from the activity
     * passed to openAd.
     */
    protected void closeAd(final AdItemParam adItemParam) {
        synchronized (this){
            LyThread.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Activity activity = LySdk.getInstance().getActivity();
                    String adSourceAgent = adItemParam.getAdSourceAgent();
                    String adType = adItemParam.getAdType();
                    Iterator<BaseAgent> iter = mAgentList.iterator();
                    while (iter.hasNext()) {
                        BaseAdAgent adAgent = (BaseAdAgent) iter.next();
                        if (adAgent.getAdAgentName().equalsIgnoreCase(adSourceAgent)) {
                            Log.d(TAG, "closeAd, id = " + adItemParam.getId() + ", adSourceAgent = " + adSourceAgent + ", adType = " + adType);
                            if (AdDef.AdType_Banner.equalsIgnoreCase(adType)) {
                                adAgent.closeBanner(activity, adItemParam);
                            } else if (AdDef.AdType_Interstitial.equalsIgnoreCase(adType)) {
                                adAgent.closeInterstitial(activity, adItemParam);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Forwards to every agent with the matching name, whatever the ad type.
     */
    protected void checkAd(final AdItemParam adItemParam) {
        synchronized (this){
            LyThread.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String adSourceAgent = adItemParam.getAdSourceAgent();
                    String adType = adItemParam.getAdType();
                    Iterator<BaseAgent> iter = mAgentList.iterator();
                    while (iter.hasNext()) {
                        BaseAdAgent adAgent = (BaseAdAgent) iter.next();
                        if (adAgent.getAdAgentName().equalsIgnoreCase(adSourceAgent)) {
                            Log.d(TAG, "checkAd, id = " + adItemParam.getId() + ", adSourceAgent = " + adSourceAgent + ", adType = " + adType);
                            adAgent.checkAd(adItemParam);
                        }
                    }
                }
            });
        }
    }

    /**
     * The view is detached from any old parent first, because Android throws IllegalStateException
     * when a view that already has a parent is added elsewhere.
     */
    protected void showAdView(BaseAdAgent adAgent, AdItemParam adItemParam, View adView) {
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }

        // A callback registered for the position takes the view for any type. Without one, only
        // banners are placed, and views of other types stay detached.
        ShowAdCallback showAdCallback = mShowAdCallbackMap.get(adItemParam.getAdPositionName());
        if(showAdCallback!=null){
            showAdCallback.onShow(adView);
        }else if (AdDef.AdType_Banner.equalsIgnoreCase(adItemParam.getAdType())) {
            Activity activity = LySdk.getInstance().getActivity();
            RelativeLayout bannerAdContainer = mBannerAdContainerMap.get(activity);
            // The first banner in an activity adds a full-screen RelativeLayout over its content,
            // with a wrap-content container pinned to the bottom centre inside it.
            if (bannerAdContainer == null) {
                RelativeLayout adRelativeLayout = new RelativeLayout(activity);
                activity.addContentView(adRelativeLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mAdRelativeLayoutMap.put(activity, adRelativeLayout);

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                bannerAdContainer = new RelativeLayout(activity);
                adRelativeLayout.addView(bannerAdContainer, layoutParams);
                mBannerAdContainerMap.put(activity, bannerAdContainer);
            }

            // Keeps the width and height the agent set while switching to RelativeLayout params
            // with bottom-centre rules. For example, 320x50 params become RelativeLayout params of
            // 320x50 at the bottom centre, and a view without params gets wrap-content.
            ViewGroup.LayoutParams oldlayoutParams = adView.getLayoutParams();
            RelativeLayout.LayoutParams newlayoutParams = null;
            if (oldlayoutParams != null) {
                newlayoutParams = new RelativeLayout.LayoutParams(oldlayoutParams.width, oldlayoutParams.height);
            } else {
                newlayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            }
            newlayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            newlayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            adView.setLayoutParams(newlayoutParams);
            bannerAdContainer.addView(adView);
        }
    }

    /**
     * Only detaches the view; the overlay and banner container stay in place for the next banner.
     */
    protected void removeAdView(BaseAdAgent adAgent, AdItemParam adItemParam, View adView) {
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }

    @Override
    public void activityOnDestroy(Activity activity) {
        super.activityOnDestroy(activity);

        // Drops the destroyed activity's overlay entries, so a new activity builds its own on its
        // first banner.
        mAdRelativeLayoutMap.remove(activity);
        mBannerAdContainerMap.remove(activity);
    }

    /**
     * Every agent is called. The result is true once any agent returns true, and agents after that
     * are still called but their results are ignored.
     */
    public boolean onBackPressed() {
        boolean ret = false;
        BaseAdAgent adAgent = null;
        Iterator<BaseAgent> iter = mAgentList.iterator();
        while (iter.hasNext()) {
            adAgent = (BaseAdAgent) iter.next();
            if (ret) {
                adAgent.onBackPressed();
            } else {
                ret = adAgent.onBackPressed();
            }
        }
        return ret;
    }


    /**
     * Posted to the UI thread with the status passed in, not one read again later.
     */
    protected void onAdStatusChanged(final AdItemParam adItemParam, final int status) {
        LyThread.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdNative.nativeSetAdItemStatus(adItemParam.getId(), status);
            }
        });
    }

    /**
     * Reports the open outcome for the item's id on the UI thread.
     */
    protected void openAdResult(final AdItemParam adItemParam, final boolean isSuccess) {
        LyThread.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdNative.nativeOpenAdItemResult(adItemParam.getId(), isSuccess);
            }
        });
    }

    /**
     * Reports a click for the item's id on the UI thread.
     */
    protected void onAdClicked(final AdItemParam adItemParam) {
        LyThread.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdNative.nativeOnAdClicked(adItemParam.getId());
            }
        });
    }

    /**
     * Reports a reward for the item's id on the UI thread.
     */
    protected void onAdReward(final AdItemParam adItemParam) {
        LyThread.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdNative.nativeOnAdItemReward(adItemParam.getId());
            }
        });
    }

    /**
     * Passing null clears the hook, and resetGameFocus then does nothing.
     */
    public void setOnResetGameFocus(Runnable runnable) {
        mOnResetGameFocusRunnable = runnable;
    }

    /**
     * Runs the stored hook on the UI thread, if one is set at the moment the task runs.
     */
    protected void resetGameFocus() {
        LyThread.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mOnResetGameFocusRunnable != null) {
                    mOnResetGameFocusRunnable.run();
                }
            }
        });
    }


    ////////////hook提供的事件///////////////
    public void onAgentInitFinish(BaseAdAgent adAgent) {
    }

    /**
     * Receives a view already detached from any parent; the receiver must attach it itself.
     */
    public interface ShowAdCallback{
        public void onShow(View adView);
    }
}
