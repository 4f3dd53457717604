/*
 * Static bridge between native code and the ad manager. Native code passes string maps to these
 * methods, and loadAd registers each new item by its "id" in a shared map. openAd, closeAd and
 * checkAd look the item up by the request's "id" and forward it to AdManager, so loadAd must come
 * first for that id; requests for unknown ids are ignored. The native methods carry status, open
 * results, clicks, rewards and manual checks back by id.
 */
package com.brirator.framework.ads;

import android.app.Activity;

import com.brirator.framework.LySdk;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AdNative {

    /**
     * Registry of items by id. Entries are removed on close, either here or by
     * AdItemParam.setStatusClosed.
     */
    private static Map<Integer, AdItemParam> mAdItemParamMap = Collections.synchronizedMap(new HashMap<Integer, AdItemParam>());

    /**
     * A missing or non-numeric "id" is swallowed and yields null, so callers skip the request.
     */
    private static AdItemParam getAdItemParam(HashMap<String, String> mapParam) {
        AdItemParam adItemParam = null;
        try {
            adItemParam = mAdItemParamMap.get(Integer.parseInt(mapParam.get("id")));
        } catch (Throwable e) {
        }
        return adItemParam;
    }

    public static void removeAdItemParam(int id){
        // Locks the map object itself, which is the same lock the synchronized wrapper uses for
        // its own calls.
        synchronized (mAdItemParamMap){
            mAdItemParamMap.remove(id);
        }
    }

    public static void initAdSource(HashMap<String, String> mapParam) {
        AdSourceParam adSourceParam = new AdSourceParam(mapParam);
        AdManager.getInstance().initAdSource(adSourceParam);
    }

    public static void loadAd(HashMap<String, String> mapParam) {
        AdItemParam adItemParam = new AdItemParam(mapParam);
        // An item already stored under the same id is replaced.
        mAdItemParamMap.put(adItemParam.getId(), adItemParam);

        AdManager.getInstance().loadAd(adItemParam);
    }

    public static void openAd(HashMap<String, String> mapParam) {
        AdItemParam adItemParam = getAdItemParam(mapParam);
        if (adItemParam != null) {
            // Locking per item keeps the status check and the writes from interleaving with a
            // close or check of the same item.
            synchronized (adItemParam) {
                // Opens only from LoadSuccess (3) or LoadUnknow (2). The request's status and
                // position name are copied in with setValue, which sends no status report. For
                // example, item at 3 with request status 6 is stored as 6, so a later closeAd is
                // accepted.
                if (adItemParam.getStatus() == AdItemParam.AdItemStatus_LoadSuccess || adItemParam.getStatus() == AdItemParam.AdItemStatus_LoadUnknow) {
                    adItemParam.setValue("status", mapParam.get("status"));
                    adItemParam.setValue("adPositionName", mapParam.get("adPositionName"));

                    Activity activity = LySdk.getInstance().getActivity();
                    AdManager.getInstance().openAd(activity, adItemParam);
                }
            }
        }
    }

    public static void closeAd(HashMap<String, String> mapParam) {
        AdItemParam adItemParam = getAdItemParam(mapParam);
        if (adItemParam != null) {
            synchronized (adItemParam) {
                // Closes only from Opening (6) or Opened (7). The item leaves the registry before
                // the close is dispatched, so repeated close requests for the id are ignored.
                if (adItemParam.getStatus() == AdItemParam.AdItemStatus_Opening || adItemParam.getStatus() == AdItemParam.AdItemStatus_Opened) {
                    adItemParam.setValue("status", mapParam.get("status"));
                    mAdItemParamMap.remove(adItemParam.getId());
                    AdManager.getInstance().closeAd(adItemParam);
                }
            }
        }
    }

    public static void checkAd(HashMap<String, String> mapParam) {
        AdItemParam adItemParam = getAdItemParam(mapParam);
        if (adItemParam != null) {
            synchronized (adItemParam) {
                // Checks run whatever the item's status.
                AdManager.getInstance().checkAd(adItemParam);
            }
        }
    }

    public static native void nativeSetAdItemStatus(int id, int status);

    public static native void nativeOpenAdItemResult(int id, boolean isSuccess);

    public static native void nativeOnAdClicked(int id);

    public static native void nativeOnAdItemReward(int id);

    public static native void nativeSetAdItemManualCheckStatus(int id);
}
