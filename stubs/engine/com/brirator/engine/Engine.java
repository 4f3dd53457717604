// Stand-in for the game engine (libbrirator.so, native C++), which can't run here.
// Its Robolectric shadows (Shadow*Native beside this file) take the place of the engine's side of the
// *Native classes: what the Java layer hands to the engine is kept here for the start example and the tests,
// and SysConfigNative.nativeGetProperty answers from the engine's own settings and from
// SysConfigNative.initProperties(), as the engine does.
package com.brirator.engine;

import com.brirator.framework.utils.SysConfigNative;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Engine {

    /** The engine's own settings (appId, projectId, channelId, debug, useDefaultExitGame, WX_appid, ...). */
    public static final Map<String, String> settings = new HashMap<>();
    /** The device and app properties, read once from SysConfigNative.initProperties(). */
    static HashMap<String, String> properties = null;

    /** Activity, foreground, background, splash and market calls, exit-game and mini-program answers, in order. */
    public static final List<String> calls = new ArrayList<>();
    /** Ad item statuses by id, in the order received. */
    public static final Map<Integer, List<Integer>> adStatuses = new LinkedHashMap<>();
    public static final Map<Integer, Boolean> adOpenResults = new LinkedHashMap<>();
    public static final List<Integer> adClicks = new ArrayList<>();
    public static final List<Integer> adRewards = new ArrayList<>();
    public static final List<Integer> adManualChecks = new ArrayList<>();
    /** Fee config by pay type. */
    public static final Map<String, String> feeInfo = new LinkedHashMap<>();
    /** Pay results: each a pair of maps, the request and the response. */
    public static final List<List<HashMap<String, String>>> payResults = new ArrayList<>();
    /** Share results as "code:reason". */
    public static final List<String> shareResults = new ArrayList<>();

    static String getProperty(String key) {
        if (settings.containsKey(key)) {
            return settings.get(key);
        }
        if (properties == null) {
            properties = SysConfigNative.initProperties();
        }
        String value = properties.get(key);
        return value == null ? "" : value;
    }

    static void adStatus(int id, int status) {
        if (!adStatuses.containsKey(id)) {
            adStatuses.put(id, new ArrayList<Integer>());
        }
        adStatuses.get(id).add(status);
    }

    /** The engine ends with its process: nothing is kept from one run to the next. */
    public static void reset() {
        settings.clear();
        properties = null;
        calls.clear();
        adStatuses.clear();
        adOpenResults.clear();
        adClicks.clear();
        adRewards.clear();
        adManualChecks.clear();
        feeInfo.clear();
        payResults.clear();
        shareResults.clear();
    }
}
