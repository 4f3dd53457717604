// Stand-in for Xiaomi's Mimo ad SDK (an ad service no registry serves).
// With no ad server, a "loaded" ad is a blank placeholder view: a click on it is an ad click,
// a click on its close button closes it. Answers come on the main looper, later, as the SDK's do.
package com.miui.zeus.mimo.sdk.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

class PlaceholderAdWorker implements IAdWorker {

    private final Context mContext;
    private final ViewGroup mContainer;
    private final MimoAdListener mListener;
    private final AdType mAdType;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private FrameLayout mAdView = null;

    PlaceholderAdWorker(Context context, ViewGroup container, MimoAdListener listener, AdType adType) {
        mContext = context;
        mContainer = container;
        mListener = listener;
        mAdType = adType;
    }

    @Override
    public void load(String adId) {
        load(adId, false);
    }

    @Override
    public boolean isReady() {
        return mAdView != null;
    }

    @Override
    public void show() {
        if (mAdView == null) {
            mListener.onAdFailed("ad is not ready");
            return;
        }
        if (mAdView.getParent() == null) {
            mContainer.addView(mAdView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mListener.onAdPresent();
    }

    @Override
    public void loadAndShow(String adId) {
        load(adId, true);
    }

    @Override
    public void recycle() {
        if (mAdView != null && mAdView.getParent() != null) {
            ((ViewGroup) mAdView.getParent()).removeView(mAdView);
        }
        mAdView = null;
    }

    private void load(final String adId, final boolean showWhenLoaded) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!MimoSdk.isInited()) {
                    mListener.onAdFailed("MimoSdk is not inited");
                } else if (TextUtils.isEmpty(adId)) {
                    mListener.onAdFailed("empty ad id");
                } else {
                    if (MimoSdk.isDebugOn()) {
                        Log.d("MimoSdk", mAdType + " loaded: " + adId + (MimoSdk.isStageOn() ? " (stage)" : ""));
                    }
                    mAdView = createAdView();
                    mListener.onAdLoaded();
                    if (showWhenLoaded) {
                        show();
                    }
                }
            }
        });
    }

    private FrameLayout createAdView() {
        final FrameLayout adView = new FrameLayout(mContext);
        adView.setBackgroundColor(Color.LTGRAY);
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onAdClick();
            }
        });

        TextView closeView = new TextView(mContext);
        closeView.setText("×");
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recycle();
                mListener.onAdDismissed();
            }
        });
        adView.addView(closeView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return adView;
    }
}
