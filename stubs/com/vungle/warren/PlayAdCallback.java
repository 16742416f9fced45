// Stand-in for the Vungle (Liftoff) 6.x SDK: no ad ever fills.
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

/**
 * Every method has an empty default here, unlike Vungle's abstract callback methods.
 */
public interface PlayAdCallback {
    default void creativeId(String creativeId) {}
    default void onAdStart(String placementId) {}
    default void onAdEnd(String placementId) {}
    default void onAdEnd(String placementId, boolean completed, boolean isCTAClicked) {}
    default void onAdClick(String placementId) {}
    default void onAdRewarded(String placementId) {}
    default void onAdLeftApplication(String placementId) {}
    default void onError(String placementId, VungleException exception) {}
    default void onAdViewed(String placementId) {}
}
