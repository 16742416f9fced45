// Stand-in for the Start.io (StartApp) SDK: no ad ever fills.
package com.startapp.sdk.adsbase;

import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class StartAppAd extends Ad {
    public enum AdMode { AUTOMATIC, REWARDED_VIDEO }

    public StartAppAd(Context context) {}

    public static void disableAutoInterstitial() {}

    /**
     * The failure arrives before loadAd returns, unlike Start.io, which calls back after an
     * asynchronous load.
     */
    public void loadAd(AdMode mode, AdEventListener listener) {
        if (listener != null) listener.onFailedToReceiveAd(this);
    }

    public boolean isReady() {
        return false;
    }

    public void showAd() {}

    public void showAd(AdDisplayListener listener) {}

    // Never called back: no video ever plays.
    public void setVideoListener(VideoListener listener) {}
}
