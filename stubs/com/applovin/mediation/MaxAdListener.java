// Stand-in for the AppLovin MAX SDK: no ad ever fills.
package com.applovin.mediation;

public interface MaxAdListener {
    /**
     * These callbacks have empty default bodies here, unlike the SDK, where listeners must
     * implement them.
     */
    default void onAdLoaded(MaxAd ad) {}
    default void onAdDisplayed(MaxAd ad) {}
    default void onAdHidden(MaxAd ad) {}
    default void onAdClicked(MaxAd ad) {}
    default void onAdLoadFailed(String adUnitId, MaxError error) {}
    default void onAdDisplayFailed(MaxAd ad, MaxError error) {}
}
