// Stand-in for the AppLovin MAX SDK: no ad ever fills.
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    default void onUserRewarded(MaxAd ad, MaxReward reward) {}
    default void onRewardedVideoStarted(MaxAd ad) {}
    default void onRewardedVideoCompleted(MaxAd ad) {}
}
