// Stand-in for the Start.io (StartApp) SDK: no ad ever fills.
package com.startapp.sdk.ads.banner;

import android.view.View;

/**
 * Empty defaults here, unlike Start.io's abstract methods.
 */
public interface BannerListener {
    default void onReceiveAd(View banner) {}
    default void onFailedToReceiveAd(View banner) {}
    default void onImpression(View banner) {}
    default void onClick(View banner) {}
}
