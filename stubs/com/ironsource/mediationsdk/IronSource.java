// Stand-in for the ironSource (LevelPlay) SDK: no ad ever fills.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;

public class IronSource {
    public enum AD_UNIT { INTERSTITIAL, REWARDED_VIDEO, BANNER }

    private static LevelPlayInterstitialListener interstitialListener;
    private static LevelPlayRewardedVideoListener rewardedVideoListener;

    static IronSourceError noNetwork() {
        return new IronSourceError(520, "No internet connection");
    }

    /**
     * Ignores all arguments, unlike ironSource, whose init starts the SDK for the given ad units.
     */
    public static void init(Context context, String appKey, AD_UNIT... adUnits) {}

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    /**
     * The banner listener hears the failure before this returns, where ironSource reports load
     * results asynchronously.
     */
    public static void loadBanner(IronSourceBannerLayout banner, String placementName) {
        if (banner != null && banner.listener != null) banner.listener.onAdLoadFailed(noNetwork());
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setLevelPlayRewardedVideoListener(LevelPlayRewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    public static void loadInterstitial() {
        if (interstitialListener != null) interstitialListener.onAdLoadFailed(noNetwork());
    }

    public static void showInterstitial(String placementName) {}

    public static boolean isRewardedVideoAvailable() {
        return false;
    }

    /**
     * onAdUnavailable fires before this returns, where ironSource reports availability
     * asynchronously.
     */
    public static void loadRewardedVideo() {
        if (rewardedVideoListener != null) rewardedVideoListener.onAdUnavailable();
    }

    public static void showRewardedVideo(String placementName) {}

    // No placement configuration is ever downloaded.
    public static Placement getRewardedVideoPlacementInfo(String placementName) {
        return null;
    }

    public static void onPause(Activity activity) {}

    public static void onResume(Activity activity) {}
}
