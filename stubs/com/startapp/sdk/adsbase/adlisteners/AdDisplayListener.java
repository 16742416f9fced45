// Stand-in for the Start.io (StartApp) SDK: no ad ever fills.
package com.startapp.sdk.adsbase.adlisteners;

import com.startapp.sdk.adsbase.Ad;

/**
 * Empty defaults here, unlike Start.io's abstract methods.
 */
public interface AdDisplayListener {
    default void adHidden(Ad ad) {}
    default void adDisplayed(Ad ad) {}
    default void adClicked(Ad ad) {}
    default void adNotDisplayed(Ad ad) {}
}
