// Stand-in for the AppLovin MAX SDK: no ad ever fills.
package com.applovin.mediation;

public interface MaxAd {
    /**
     * Only getNetworkName is declared here; the SDK's MaxAd also has getAdUnitId and getFormat.
     */
    String getNetworkName();
}
