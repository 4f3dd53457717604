/*
 * Drives the ad bridge through AdNative with the MiAd agent: loading, opening, clicking and
 * closing banner, interstitial and splash ads. It also checks the status lists Engine records per
 * id, such as 3 after a good load and 4 after a failed one. Requests are string maps built by map.
 * The load and open helpers call idle so posted work finishes before the checks.
 */
package com.brirator.framework.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.brirator.AppTestCase;
import com.brirator.engine.Engine;
import com.brirator.framework.base.BaseManager;
import com.brirator.plugins.ads.MiAdsAgent;
import com.brirator.plugins.ads.MiSplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class AdsTest extends AppTestCase {

    /**
     * Arguments pair up as key, value, key, value; an odd count throws
     * ArrayIndexOutOfBoundsException when reading the value for the last key.
     */
    static HashMap<String, String> map(String... keyValues) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /**
     * Registers the MiAd source under the same source id that load sends, so loads find an inited
     * agent.
     */
    private Activity startWithAdSource() {
        Activity activity = startActivity().get();
        AdNative.initAdSource(map("adSourceAgent", "MiAd", "adSourceId", "2882303761517", "adSourceKey", "key"));
        return activity;
    }

    /**
     * Status 1 marks a load request. idle lets the load finish, so Engine holds the status before
     * the caller checks it.
     */
    private static void load(int id, String adType, String adId) {
        AdNative.loadAd(map("id", String.valueOf(id), "status", "1", "adSourceAgent", "MiAd", "adSourceId", "2882303761517",
                "adPlacementType", adType, "adPlacementId", adId));
        idle();
    }

    /**
     * Open requests carry status 6. The position name decides where the ad goes: bottom banners go
     * into the activity's container, and top goes to a callback set with setAdViewOnShow.
     */
    private static void open(int id, String positionName) {
        AdNative.openAd(map("id", String.valueOf(id), "status", "6", "adPositionName", positionName));
        idle();
    }

    /**
     * The last child is the most recently added view, which is where these tests find the shown
     * ad.
     */
    private static ViewGroup lastChild(ViewGroup parent) {
        return (ViewGroup) parent.getChildAt(parent.getChildCount() - 1);
    }

    /**
     * Initing the same source again, even with another id, still leaves a single agent in the
     * manager's list.
     */
    @Test
    public void initAdSourceFindsTheMiAdsAgent() {
        startWithAdSource();
        assertTrue(AdManager.getInstance().getAdAgent("MiAd") instanceof MiAdsAgent);
        assertNull(AdManager.getInstance().getAdAgent("Other"));

        AdNative.initAdSource(map("adSourceAgent", "MiAd", "adSourceId", "2882303761518", "adSourceKey", "key"));
        assertEquals(1, ((List<?>) getField(AdManager.getInstance(), BaseManager.class, "mAgentList")).size());
    }

    /**
     * An extra agent whose init returns false must not block MiAd's banner, so the load still
     * reports 3.
     */
    @Test
    public void anotherAgentStillInitingDoesNotFailTheLoad() {
        startActivity();
        AdManager.getInstance().addAgent(new MiAdsAgent() {
            @Override
            public String getAdAgentName() {
                return "Other";
            }

            @Override
            public boolean init(Activity activity) {
                return false;
            }
        });
        AdNative.initAdSource(map("adSourceAgent", "MiAd", "adSourceId", "2882303761517", "adSourceKey", "key"));
        load(1, "banner", "b1");
        assertEquals(Collections.singletonList(3), Engine.adStatuses.get(1));
    }

    /**
     * Bottom banners go into a RelativeLayout kept per activity in mBannerAdContainerMap, and
     * closeAd with status 8 empties it. The statuses 3, 7, 7, 9 follow the load, open, click and
     * close.
     */
    @Test
    public void bannerOpensAtTheBottomOfTheActivityAndCloses() {
        Activity activity = startWithAdSource();
        load(1, "banner", "b1");
        assertEquals(Collections.singletonList(3), Engine.adStatuses.get(1));

        open(1, "bottom");
        assertEquals(Boolean.TRUE, Engine.adOpenResults.get(1));
        RelativeLayout container = AdManager.getInstance().mBannerAdContainerMap.get(activity);
        ViewGroup bannerView = (ViewGroup) container.getChildAt(0);
        View ad = bannerView.getChildAt(0);
        ad.performClick();
        assertEquals(Collections.singletonList(1), Engine.adClicks);

        AdNative.closeAd(map("id", "1", "status", "8"));
        assertEquals(0, container.getChildCount());
        assertEquals(Arrays.asList(3, 7, 7, 9), Engine.adStatuses.get(1));
    }

    /**
     * With a callback registered for top, the banner view is handed to it and no container is made
     * for the activity.
     */
    @Test
    public void bannerGoesToTheCallbackOfItsPosition() {
        Activity activity = startWithAdSource();
        AtomicReference<View> shown = new AtomicReference<>();
        AdManager.getInstance().setAdViewOnShow("top", shown::set);
        load(1, "banner", "b1");
        open(1, "top");
        assertTrue(shown.get() != null);
        assertNull(AdManager.getInstance().mBannerAdContainerMap.get(activity));
    }

    /**
     * Both bottom banners share one container, and activityOnDestroy drops the activity's entry.
     */
    @Test
    public void bannersShareOneContainerUntilTheActivityEnds() {
        Activity activity = startWithAdSource();
        load(1, "banner", "b1");
        load(2, "banner", "b2");
        open(1, "bottom");
        open(2, "bottom");
        assertEquals(2, AdManager.getInstance().mBannerAdContainerMap.get(activity).getChildCount());

        AdManager.getInstance().activityOnDestroy(activity);
        assertTrue(AdManager.getInstance().mBannerAdContainerMap.isEmpty());
    }

    /**
     * The interstitial is added as the decor view's last child. Clicking it counts a click, and
     * clicking its first child closes it, removing exactly one view.
     */
    @Test
    public void interstitialLoadsOpensIsClickedAndDismissed() {
        Activity activity = startWithAdSource();
        load(2, "interstitial", "i1");
        assertEquals(Collections.singletonList(3), Engine.adStatuses.get(2));

        open(2, "middle");
        assertEquals(Boolean.TRUE, Engine.adOpenResults.get(2));
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup ad = lastChild(decor);
        ad.performClick();
        assertEquals(Collections.singletonList(2), Engine.adClicks);

        int children = decor.getChildCount();
        ad.getChildAt(0).performClick();
        assertEquals(children - 1, decor.getChildCount());
        assertEquals(Arrays.asList(3, 7, 7, 9), Engine.adStatuses.get(2));
    }

    /**
     * An empty ad id does not fail at once: nothing is recorded after the first idle. Only after
     * the main clock moves on 12 seconds do the retries end with 4.
     */
    @Test
    public void interstitialWithoutAdIdFailsAfterItsRetries() {
        startWithAdSource();
        load(2, "interstitial", "");
        assertNull(Engine.adStatuses.get(2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertEquals(Collections.singletonList(4), Engine.adStatuses.get(2));
    }

    /**
     * An empty source id fails the load at once with 4, with no idle needed.
     */
    @Test
    public void bannerOfAnAdSourceNotInitedFailsToLoad() {
        startWithAdSource();
        AdNative.loadAd(map("id", "5", "status", "1", "adSourceAgent", "MiAd", "adSourceId", "", "adPlacementType", "banner"));
        assertEquals(Collections.singletonList(4), Engine.adStatuses.get(5));
    }

    /**
     * openAd for a splash starts MiSplashActivity with the item id as its id extra. The ad is the
     * last child of the content's last child, and clicking the ad's first child finishes the
     * splash.
     */
    @Test
    public void splashShowsInItsActivityAndClosesIt() {
        Activity activity = startWithAdSource();
        load(3, "splash", "s1");
        assertEquals(Collections.singletonList(3), Engine.adStatuses.get(3));

        open(3, "start");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(3, intent.getIntExtra("id", -1));
        MiSplashActivity splash = Robolectric.buildActivity(MiSplashActivity.class, intent).setup().get();
        idle();
        assertEquals(Boolean.TRUE, Engine.adOpenResults.get(3));

        ViewGroup ad = lastChild(lastChild((ViewGroup) splash.findViewById(android.R.id.content)));
        ad.performClick();
        assertEquals(Collections.singletonList(3), Engine.adClicks);
        ad.getChildAt(0).performClick();
        assertTrue(splash.isFinishing());
        assertEquals(Arrays.asList(3, 7, 9), Engine.adStatuses.get(3));
    }

    /**
     * A splash loaded with no ad id still reports 3. On open, its activity answers the open as
     * failed and finishes, so 9 follows with no 7.
     */
    @Test
    public void splashThatFailsAnswersAFailedOpenAndCloses() {
        Activity activity = startWithAdSource();
        load(3, "splash", "");
        open(3, "start");
        MiSplashActivity splash = Robolectric.buildActivity(MiSplashActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        idle();
        assertEquals(Boolean.FALSE, Engine.adOpenResults.get(3));
        assertTrue(splash.isFinishing());
        assertEquals(Arrays.asList(3, 9), Engine.adStatuses.get(3));
    }

    /**
     * Without idle the interstitial load has not finished, so the open is ignored and no open
     * result is recorded. Closing a banner that was never opened leaves its statuses at 3. Opening
     * or checking an unknown id answers nothing.
     */
    @Test
    public void openAndCloseOnlyFollowTheStatusTheyNeed() {
        startWithAdSource();
        AdNative.loadAd(map("id", "2", "status", "1", "adSourceAgent", "MiAd", "adSourceId", "2882303761517",
                "adPlacementType", "interstitial", "adPlacementId", "i1"));
        open(2, "middle");
        assertTrue(Engine.adOpenResults.isEmpty());

        load(1, "banner", "b1");
        AdNative.closeAd(map("id", "1", "status", "8"));
        assertEquals(Collections.singletonList(3), Engine.adStatuses.get(1));

        open(9, "unknown");
        AdNative.checkAd(map("id", "9"));
        assertTrue(Engine.adOpenResults.isEmpty());
    }

    @Test
    public void setStatusAnswersOnlyTheStatusesItKnows() {
        startActivity();
        AdItemParam item = new AdItemParam(map("id", "4", "status", "1"));
        // Each status from 1 to 9 is set in turn; only 1, 3, 4, 7 and 9 reach Engine.
        for (int status = 1; status <= 9; status++) {
            item.setStatus(status);
        }
        assertEquals(Arrays.asList(1, 3, 4, 7, 9), Engine.adStatuses.get(4));
    }

    /**
     * The stored string "false" gives false; the default is used only when the key is absent.
     */
    @Test
    public void missingBooleanParamGivesItsDefault() {
        AdItemParam item = new AdItemParam(map("id", "8", "closed", "false"));
        assertTrue(item.getValueBoolean("absent", true));
        assertFalse(item.getValueBoolean("closed", true));
    }

    /**
     * The first answer wins, so a second openSuccess and a later openFail are dropped. A success
     * also records status 7, while a failure records no status.
     */
    @Test
    public void openResultIsAnsweredOnceOnly() {
        startActivity();
        AdItemParam item = new AdItemParam(map("id", "6", "status", "3"));
        item.openSuccess();
        item.openSuccess();
        item.openFail();
        assertEquals(Boolean.TRUE, Engine.adOpenResults.get(6));
        assertEquals(Collections.singletonList(7), Engine.adStatuses.get(6));

        AdItemParam failing = new AdItemParam(map("id", "7", "status", "3"));
        failing.openFail();
        assertEquals(Boolean.FALSE, Engine.adOpenResults.get(7));
        assertFalse(Engine.adStatuses.containsKey(7));
    }
}
