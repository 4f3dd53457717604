/*
 * Shows a Xiaomi splash ad for an ad item that a caller first registers in a static map and then
 * names by id in the launching intent. onCreate takes the item out, builds a container and ad
 * worker, and relays the SDK callbacks to the item. Dismissal and failure both mark the item
 * closed and finish the activity, and onDestroy recycles the worker.
 */
package com.brirator.plugins.ads;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import com.brirator.framework.ads.AdItemParam;
import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

import java.util.HashMap;

/**
 * 小米开屏广告页，由 MiAdsAgent.openSplash 以 extra "id" 启动
 */
public class MiSplashActivity extends Activity {
    private static final String TAG = "MiSplashActivity";
    /**
     * Shared by every launch and keyed by item id; each entry is used up by one onCreate.
     */
    private static HashMap<Integer, AdItemParam> mAdItemParamMap = new HashMap<Integer, AdItemParam>();

    private IAdWorker mAdWorker = null;

    /**
     * Must run before the activity starts with that id; a later item with an equal id replaces the
     * earlier one.
     */
    public static void putAdItemParam(AdItemParam adItemParam) {
        mAdItemParamMap.put(adItemParam.getId(), adItemParam);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Removing rather than reading means a second launch with the same id finds nothing and
        // finishes; a missing extra looks up -1.
        final AdItemParam adItemParam = mAdItemParamMap.remove(getIntent().getIntExtra("id", -1));
        if (adItemParam == null) {
            finish();
            return;
        }

        FrameLayout container = new FrameLayout(this);
        setContentView(container);

        mAdWorker = AdWorkerFactory.getAdWorker(this, container, new MimoAdListener() {
            @Override
            public void onAdPresent() {
                Log.e(TAG, "Splash onAdPresent");
                adItemParam.openSuccess();
            }

            @Override
            public void onAdClick() {
                Log.e(TAG, "Splash onAdClick");
                adItemParam.onClicked();
            }

            @Override
            public void onAdDismissed() {
                Log.e(TAG, "Splash onAdDismissed");
                adItemParam.setStatusClosed();
                finish();
            }

            @Override
            public void onAdFailed(String message) {
                Log.e(TAG, "Splash onAdFailed:" + message);
                adItemParam.openFail();
                adItemParam.setStatusClosed();
                finish();
            }

            @Override
            public void onAdLoaded() {
                Log.e(TAG, "Splash onAdLoaded");
            }
        }, AdType.AD_SPLASH);
        mAdWorker.loadAndShow(adItemParam.getAdId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mAdWorker stays null when onCreate finished early because no item was found.
        if (mAdWorker != null) {
            mAdWorker.recycle();
        }
    }
}
