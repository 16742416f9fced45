// Stand-in for the Start.io (StartApp) SDK: no ad ever fills.
package com.startapp.sdk.adsbase.adlisteners;

import com.startapp.sdk.adsbase.Ad;

/**
 * Empty defaults here, unlike Start.io's abstract methods.
 */
public interface AdEventListener {
    default void onReceiveAd(Ad ad) {}
    default void onFailedToReceiveAd(Ad ad) {}
}
