/*
 * Abstract base for ad plugins: each subclass loads, opens and closes splash, banner, interstitial
 * and video ads for an activity, while the base routes its name, init completion, ad view
 * placement and game focus resets to the AdManager singleton. Calls go from a subclass through the
 * final helpers to AdManager, always passing this agent along.
 */
package com.brirator.framework.ads;

import android.app.Activity;
import android.view.View;

import com.brirator.framework.base.BaseAgent;

public abstract class BaseAdAgent extends BaseAgent {

    @Override
    public String getName() {
        return this.getAdAgentName();
    }

    /**
     * 获取广告插件名
     * @return
     */
    public abstract String getAdAgentName();

    /**
     * 加载广告源
     * @param activity
     * @param adSourceParam
     */
    protected abstract void loadAdSource(Activity activity, AdSourceParam adSourceParam);

    /**
     * 加载闪屏
     * @param activity
     * @param adItemParam
     */
    protected abstract void loadSplash(Activity activity, AdItemParam adItemParam);

    /**
     * 加载横幅
     * @param activity
     * @param adItemParam
     */
    protected abstract void loadBanner(Activity activity, AdItemParam adItemParam);

    /**
     * 加载插屏
     * @param activity
     * @param adItemParam
     */
    protected abstract void loadInterstitial(Activity activity, AdItemParam adItemParam);

    /**
     * 加载视频
     * @param activity
     * @param adItemParam
     */
    protected abstract void loadVideo(Activity activity, AdItemParam adItemParam);

    /**
     * 打开闪屏
     * @param activity
     * @param adItemParam
     */
    protected abstract void openSplash(Activity activity, AdItemParam adItemParam);

    /**
     * Open and close methods pair with the load methods per ad type and take the same item param.
     */
    protected abstract void openBanner(Activity activity, AdItemParam adItemParam);

    protected abstract void openInterstitial(Activity activity, AdItemParam adItemParam);

    protected abstract void openVideo(Activity activity, AdItemParam adItemParam);

    protected abstract void closeBanner(Activity activity, AdItemParam adItemParam);

    protected abstract void closeInterstitial(Activity activity, AdItemParam adItemParam);

    protected abstract void closeVideo(Activity activity, AdItemParam adItemParam);

    /**
     * 手动检测广告是否加载成功。为有些无法判断是否加载成功的广告采用的方式。
     * @param adItemParam
     */
    protected void checkAd(AdItemParam adItemParam){

    }

    /**
     * Returns false unless a subclass overrides it.
     */
    protected boolean onBackPressed(){ return false; }

    protected final void resetGameFocus(){
        AdManager.getInstance().resetGameFocus();
    }

    @Override
    public final void onInitFinish() {
        super.onInitFinish();
        AdManager.getInstance().onAgentInitFinish(this);
    }

    /**
     * Final; passes this agent with the item and view so AdManager knows which agent owns the view
     * it shows or removes.
     */
    protected final void showAdView(AdItemParam adItemParam, View adView) {
        AdManager.getInstance().showAdView(this, adItemParam, adView);
    }

    protected final void removeAdView(AdItemParam adItemParam, View adItemView) {
        AdManager.getInstance().removeAdView(this, adItemParam, adItemView);
    }

}
