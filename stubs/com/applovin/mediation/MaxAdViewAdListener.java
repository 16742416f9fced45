// Stand-in for the AppLovin MAX SDK: no ad ever fills.
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    /**
     * The bodies are empty defaults here; in the SDK, implementers must supply these.
     */
    default void onAdExpanded(MaxAd ad) {}
    default void onAdCollapsed(MaxAd ad) {}
}
