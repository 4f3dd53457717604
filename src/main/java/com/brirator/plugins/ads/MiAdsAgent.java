/*
 * Connects the ad SDK to the BaseAdAgent lifecycle for splash, interstitial and banner ads. Every
 * load or open path first calls initSdk with the item's source id, which re-initializes the SDK
 * only when that id differs from the last one. Splash and banner loads do no network work: a
 * splash opens by starting MiSplashActivity, and a banner is fetched and shown together when
 * opened. Interstitial and banner workers are kept in maps keyed by AdItemParam id. Failed
 * requests are retried after a delay until a shared per-kind counter passes three.
 */
package com.brirator.plugins.ads;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brirator.framework.LySdk;
import com.brirator.framework.LyThread;
import com.brirator.framework.ads.AdItemParam;
import com.brirator.framework.ads.AdSourceParam;
import com.brirator.framework.ads.BaseAdAgent;
import com.brirator.framework.utils.SysConfig;
import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The fail counters and the current app id are instance fields, so every ad item handled by one
 * agent instance shares them.
 */
public class MiAdsAgent extends BaseAdAgent {
    public static final String AGENTNAME = "MiAd";
    public static final String TAG = "MiAdsAgent";
    /**
     * Identifies this permission request in the result delivered to the activity's
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSIONS_CODE = 102;

    @Override
    public String getAdAgentName() {
        return AGENTNAME;
    }

    /**
     * Runtime permissions apply only on API 23 and later when the app also targets 23 or above, so
     * only then are they requested. The request is asynchronous and its outcome is not awaited:
     * onInitFinish runs right away, and init always returns true.
     */
    @Override
    public boolean init(Activity activity) {
        if (Build.VERSION.SDK_INT >= 23 && SysConfig.getTargetSdkVersion() >= 23) {
            checkAndRequestPermission(activity);
        }
        onInitFinish();
        return true;
    }

    @Override
    protected void loadAdSource(Activity activity, AdSourceParam adSource) {
        initSdk(activity, adSource.getId());
    }

    /**
     * Returns false only when appid is null or empty. The same non-empty id as last time returns
     * true without re-initializing, and a different non-empty id initializes the SDK and records
     * the id. Example: after an init with "A", a call with "A" does nothing and returns true,
     * while "B" re-initializes and returns true.
     */
    protected boolean initSdk(Activity activity, String appid) {
        boolean isInit = true;
        if (TextUtils.isEmpty(mCurrentInitedSdkAppid) || !mCurrentInitedSdkAppid.equals(appid)) {
            if (!TextUtils.isEmpty(appid) && !appid.equals(mCurrentInitedSdkAppid)) {
                if (SysConfig.isDebug()) {
                    MimoSdk.setDebugOn();
                    MimoSdk.setStageOn();
                }
                MimoSdk.init(LySdk.getInstance().getApplication(), appid, "fake_app_key", "fake_app_token");
                mCurrentInitedSdkAppid = appid;

            } else {
                isInit = false;
            }
        }
        return isInit;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission(@NonNull Activity activity) {
        List<String> list = checkPermission(activity);
        requestPermission(activity, list);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private List<String> checkPermission(@NonNull Activity activity) {
        List<String> needPermissionList = new ArrayList<String>();
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) !=
                PackageManager.PERMISSION_GRANTED) {
            needPermissionList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            needPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.INTERNET) !=
                PackageManager.PERMISSION_GRANTED) {
            needPermissionList.add(Manifest.permission.INTERNET);
        }
        return needPermissionList;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermission(@NonNull Activity activity, List<String> needPermissionList) {
        if (needPermissionList.size() > 0) {
            String[] permissions = new String[needPermissionList.size()];
            needPermissionList.toArray(permissions);
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_PERMISSIONS_CODE);
        }
    }

    /*************************************************************************************************************************************************
     ************************************   开屏广告
     *************************************************************************************************************************************************/
    @Override
    protected void loadSplash(final Activity activity, final AdItemParam adItemParam) {
        // A splash needs no preloading here. The item counts as loaded once the SDK is initialized
        // for its source, and it fails only when the source id is empty.
        final boolean isInit = initSdk(activity, adItemParam.getAdSourceId());

        if (!isInit) {
            adItemParam.setStatusLoadFail();
        } else {
            adItemParam.setStatusLoadSuccess();
        }
    }

    @Override
    protected void openSplash(Activity activity, AdItemParam adItemParam) {
        // The item object reaches MiSplashActivity through the static putAdItemParam; the intent
        // carries only the item's id, under "id".
        MiSplashActivity.putAdItemParam(adItemParam);
        Intent it = new Intent(activity, MiSplashActivity.class);
        it.putExtra("id", adItemParam.getId());
        activity.startActivity(it);
    }

    /*************************************************************************************************************************************************
     ************************************   插屏广告
     *************************************************************************************************************************************************/
    private HashMap<Integer, IAdWorker> mInterstitialAdMap = new HashMap<Integer, IAdWorker>();

    @Override
    protected void loadInterstitial(final Activity activity, final AdItemParam adItemParam) {
        // Interstitials do load here. A worker is attached to the window's decor view, starts
        // loading by ad id, and is stored under the item id for openInterstitial.
        final boolean isInit = initSdk(activity, adItemParam.getAdSourceId());

        if (!isInit) {
            adItemParam.setStatusLoadFail();
        } else {
            // The weak reference keeps the delayed retries below from holding the activity alive.
            // If the activity has been collected by the time a retry runs, the item fails instead.
            final WeakReference<Activity> weakActivity = new WeakReference<Activity>(activity);
            try {
                //第一步，构造Worker
                IAdWorker adWorker = AdWorkerFactory.getAdWorker(activity, (ViewGroup) activity.getWindow().getDecorView(), new MimoAdListener() {
                    @Override
                    public void onAdPresent() {
                        Log.e(TAG, "Interstitial onAdPresent");
                        // Opened status is set here, once the SDK reports the ad on screen;
                        // openInterstitial only calls show.
                        adItemParam.setStatusOpened();
                        adItemParam.openSuccess();
                    }

                    @Override
                    public void onAdClick() {
                        Log.e(TAG, "Interstitial onAdClick");
                        adItemParam.onClicked();
                    }

                    @Override
                    public void onAdDismissed() {
                        Log.e(TAG, "Interstitial onAdDismissed");
                        removeInterstitial(adItemParam);
                        adItemParam.setStatusClosed();
                    }

                    @Override
                    public void onAdFailed(String message) {
                        Log.e(TAG, "Interstitial onAdFailed:" + message);
                        // All interstitial items share this counter, and only onAdLoaded resets
                        // it. Failures 1 to 3 recycle the worker and reload after 3 seconds if the
                        // item is still loading. The 4th failure, or any failure after the item
                        // has left the loading state, marks the load failed.
                        mInterstitialFailCount++;
                        if (mInterstitialFailCount <= 3 && adItemParam.getStatus() == AdItemParam.AdItemStatus_Loading) {
                            removeInterstitial(adItemParam);
                            LyThread.getHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (weakActivity.get() == null) {
                                        adItemParam.setStatusLoadFail();
                                    } else {
                                        loadInterstitial(weakActivity.get(), adItemParam);
                                    }
                                }
                            }, 3 * 1000);
                        } else {
                            adItemParam.setStatusLoadFail();
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                        Log.e(TAG, "Interstitial onAdLoaded");
                        mInterstitialFailCount = 0;
                        adItemParam.setStatusLoadSuccess();
                    }
                }, AdType.AD_INTERSTITIAL);

                //第二步，开始加载广告
                adWorker.load(adItemParam.getAdId());

                // Stored only if load returned without throwing; a throw skips this line and goes
                // to the retry in the catch block.
                mInterstitialAdMap.put(adItemParam.getId(), adWorker);
            } catch (Throwable e) {
                e.printStackTrace();
                // The counter is pre-incremented, so the throw that brings it to 4 gives up and
                // counts 1 to 3 retry after 3 seconds. Unlike onAdFailed, this path does not check
                // the item's status.
                if (++mInterstitialFailCount > 3) {
                    adItemParam.setStatusLoadFail();
                    return;
                }

                LyThread.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (weakActivity.get() == null) {
                            adItemParam.setStatusLoadFail();
                        } else {
                            loadInterstitial(weakActivity.get(), adItemParam);
                        }
                    }
                }, 3 * 1000);
            }
        }
    }

    /**
     * Consecutive interstitial failures across all items. A successful load resets it to 0.
     */
    private int mInterstitialFailCount = 0;

    @Override
    protected void openInterstitial(Activity activity, AdItemParam adItemParam) {
        // Shows only a worker that exists and reports ready. A missing or unready worker, or an
        // exception from the check or from show, falls through to release the worker and report
        // openFail.
        IAdWorker adWorker = mInterstitialAdMap.get(adItemParam.getId());
        try {
            if (adWorker != null && adWorker.isReady()) {
                //第三步，展示广告
                adWorker.show();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        removeInterstitial(adItemParam);
        adItemParam.openFail();
    }

    /**
     * The worker is not touched here. removeInterstitial releases it on onAdDismissed, on a failed
     * open and before each retry.
     */
    @Override
    protected void closeInterstitial(Activity activity, AdItemParam adItemParam) {

    }

    // 释放广告资源
    private void removeInterstitial(AdItemParam adItemParam) {
        // Errors from recycle are only logged. The map entry is removed afterwards in every case,
        // so openInterstitial cannot pick that worker up again.
        try {
            IAdWorker adWorker = mInterstitialAdMap.get(adItemParam.getId());
            if (adWorker != null) {
                adWorker.recycle();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        mInterstitialAdMap.remove(adItemParam.getId());
    }

    /*************************************************************************************************************************************************
     ************************************   Banner广告
     *************************************************************************************************************************************************/
    public static int dpToPx(float dp) {
        // Uses the system display density, not an activity's resources. Example: 54 dp at density
        // 2.75 gives 148.5, which rounds to 149 px.
        float density = Resources.getSystem().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    private HashMap<Integer, View> mBannerAdViewMap = new HashMap<Integer, View>();       // 广告View对象
    private HashMap<Integer, IAdWorker> mBannerAdMap = new HashMap<Integer, IAdWorker>();// 广告对象

    @Override
    protected void loadBanner(Activity activity, final AdItemParam adItemParam) {
        // Like a splash, a banner is not fetched at load time; loadAndShow in openBanner fetches
        // and displays it together.
        final boolean isInit = initSdk(activity, adItemParam.getAdSourceId());

        if (!isInit) {
            adItemParam.setStatusLoadFail();
        } else {
            adItemParam.setStatusLoadSuccess();
        }
    }

    /**
     * App id the SDK was last initialized with; it stays null until initSdk first initializes the
     * SDK.
     */
    private String mCurrentInitedSdkAppid;
    /**
     * Consecutive banner failures across all items, reset to 0 in the banner's onAdLoaded.
     */
    private int mBannerFailCount = 0;

    @Override
    protected void openBanner(Activity activity, AdItemParam adItemParam) {
        // The container is 54 dp tall and wrap-content wide. It is added through showAdView and
        // tracked by item id so removeBanner can take it down.
        FrameLayout adView = new FrameLayout(activity);
        adView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, dpToPx(54)
        ));
        showAdView(adItemParam, adView);
        mBannerAdViewMap.put(adItemParam.getId(), adView);
        final WeakReference<Activity> weakActivity = new WeakReference<Activity>(activity);
        try {
            //第一步，构造Worker
            IAdWorker adWorker = AdWorkerFactory.getAdWorker(activity, adView, new MimoAdListener() {
                @Override
                public void onAdPresent() {
                    Log.e(TAG, "Banner onAdPresent");
                }

                @Override
                public void onAdClick() {
                    Log.e(TAG, "Banner onAdClick");
                    adItemParam.onClicked();
                }

                @Override
                public void onAdDismissed() {
                    Log.e(TAG, "Banner onAdDismissed");
                    removeBanner(adItemParam);
                    adItemParam.setStatusClosed();
                }

                @Override
                public void onAdFailed(String message) {
                    Log.e(TAG, "Banner onAdFailed" + message);
                    mBannerFailCount++;
                    // Up to three failures in a row, while the item is loading or opening, tear
                    // the banner down and call openBanner again after 1 second, with a new
                    // container and worker. Otherwise the item is marked load failed.
                    if (mBannerFailCount <= 3 && (adItemParam.getStatus() == AdItemParam.AdItemStatus_Loading || adItemParam.getStatus() == AdItemParam.AdItemStatus_Opening)) {
                        removeBanner(adItemParam);
                        LyThread.getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (weakActivity.get() == null) {
                                    adItemParam.setStatusLoadFail();
                                } else {
                                    openBanner(weakActivity.get(), adItemParam);
                                }
                            }
                        }, 1 * 1000);
                    } else {
                        adItemParam.setStatusLoadFail();
                    }

                }

                @Override
                public void onAdLoaded() {
                    Log.e(TAG, "Banner onAdLoaded");
                    mBannerFailCount = 0;
                }
            }, AdType.AD_BANNER);
            adWorker.loadAndShow(adItemParam.getAdId());  //展示banner广告

            mBannerAdMap.put(adItemParam.getId(), adWorker);
            // The item is marked opened as soon as loadAndShow returns, before the SDK reports
            // whether the ad loaded; a later failure arrives through onAdFailed.
            adItemParam.setStatusOpened();
            adItemParam.openSuccess();
        } catch (Exception e) {
            // An exception anywhere in setup removes whatever was already added, then reports
            // openFail and closed.
            e.printStackTrace();
            removeBanner(adItemParam);
            adItemParam.openFail();
            adItemParam.setStatusClosed();
        }
    }

    @Override
    protected void closeBanner(Activity activity, AdItemParam adItemParam) {
        removeBanner(adItemParam);
        adItemParam.setStatusClosed();
    }

    /**
     * Removes the view through removeAdView, recycles the worker with errors only logged, and
     * clears both map entries. For an item with no entries, only the map removals happen.
     */
    private void removeBanner(AdItemParam adItemParam) {
        View view = mBannerAdViewMap.get(adItemParam.getId());
        if (view != null) {
            removeAdView(adItemParam, view);
        }
        mBannerAdViewMap.remove(adItemParam.getId());

        IAdWorker adWorker = mBannerAdMap.get(adItemParam.getId());
        if (adWorker != null) {
            try {
                adWorker.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mBannerAdMap.remove(adItemParam.getId());
    }

    /*************************************************************************************************************************************************
     ************************************   视频广告 暂时不支持
     *************************************************************************************************************************************************/

    @Override
    protected void loadVideo(Activity activity, AdItemParam adItemParam) {

    }

    /**
     * The video methods leave the item unchanged, so this agent never reports a load or open
     * status for video.
     */
    @Override
    protected void openVideo(Activity activity, AdItemParam adItemParam) {

    }

    @Override
    protected void closeVideo(Activity activity, AdItemParam adItemParam) {

    }
}
