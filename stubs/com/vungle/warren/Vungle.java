// Stand-in for the Vungle (Liftoff) 6.x SDK: no ad ever fills.
package com.vungle.warren;

import android.content.Context;

import com.vungle.warren.error.VungleException;

public class Vungle {
    private static boolean initialized;

    // Init needs no network here, so it reports success at once.
    public static void init(String appId, Context context, InitCallback callback) {
        initialized = true;
        if (callback != null) callback.onSuccess();
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean canPlayAd(String placementId) {
        return false;
    }

    /**
     * The failure arrives before loadAd returns, unlike Vungle, which reports load results
     * asynchronously.
     */
    public static void loadAd(String placementId, LoadAdCallback callback) {
        if (callback != null) callback.onError(placementId, new VungleException("No network"));
    }

    public static void playAd(String placementId, AdConfig config, PlayAdCallback callback) {}
}
