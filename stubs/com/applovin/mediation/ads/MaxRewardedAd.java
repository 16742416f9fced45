// Stand-in for the AppLovin MAX SDK: no ad ever fills.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxRewardedAdListener;

public class MaxRewardedAd {
    private final String adUnitId;
    private MaxRewardedAdListener listener;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    // A fresh object per call: nothing is cached between callers.
    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return new MaxRewardedAd(adUnitId);
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    /**
     * The failure arrives before loadAd returns, unlike the MAX SDK, which reports load results
     * asynchronously.
     */
    public void loadAd() {
        if (listener != null) listener.onAdLoadFailed(adUnitId, new MaxError(-1009, "No network"));
    }

    public boolean isReady() {
        return false;
    }

    public void showAd() {}
}
