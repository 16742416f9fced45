// Stand-in for the Vungle (Liftoff) 6.x SDK: no ad ever fills.
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

/**
 * Empty defaults here, unlike Vungle's abstract methods.
 */
public interface LoadAdCallback {
    default void onAdLoad(String placementId) {}
    default void onError(String placementId, VungleException exception) {}
}
