// Stand-in for Xiaomi's Mimo ad SDK (an ad service no registry serves): one ad's worker.
package com.miui.zeus.mimo.sdk.ad;

public interface IAdWorker {
    void load(String adId);

    boolean isReady();

    void show();

    void loadAndShow(String adId);

    void recycle();
}
