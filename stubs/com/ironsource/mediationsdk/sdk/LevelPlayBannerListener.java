// Stand-in for the ironSource (LevelPlay) SDK: no ad ever fills.
package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;

/**
 * Every method has an empty default here, unlike the ironSource interface, whose methods are
 * abstract.
 */
public interface LevelPlayBannerListener {
    default void onAdLoaded(AdInfo adInfo) {}
    default void onAdLoadFailed(IronSourceError error) {}
    default void onAdClicked(AdInfo adInfo) {}
    default void onAdScreenPresented(AdInfo adInfo) {}
    default void onAdScreenDismissed(AdInfo adInfo) {}
    default void onAdLeftApplication(AdInfo adInfo) {}
}
