// Stand-in for the AppLovin MAX SDK: no ad ever fills.
package com.applovin.mediation;

public class MaxAdFormat {
    /**
     * Only MREC exists here; the SDK also defines BANNER, INTERSTITIAL, REWARDED and others.
     */
    public static final MaxAdFormat MREC = new MaxAdFormat();

    private MaxAdFormat() {}
}
