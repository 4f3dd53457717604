// Stand-in for Xiaomi's Mimo ad SDK (an ad service no registry serves): makes the ad workers.
package com.miui.zeus.mimo.sdk.ad;

import android.content.Context;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

public class AdWorkerFactory {

    public static IAdWorker getAdWorker(Context context, ViewGroup container, MimoAdListener listener, AdType adType) {
        return new PlaceholderAdWorker(context, container, listener, adType);
    }
}
