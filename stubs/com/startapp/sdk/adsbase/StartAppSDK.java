// Stand-in for the Start.io (StartApp) SDK: no ad ever fills.
package com.startapp.sdk.adsbase;

public class StartAppSDK {
    public static void setTestAdsEnabled(boolean enabled) {}
}
