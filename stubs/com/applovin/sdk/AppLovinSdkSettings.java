// Stand-in for the AppLovin MAX SDK: no ad ever fills.
package com.applovin.sdk;

import java.util.List;

public class AppLovinSdkSettings {
    public void setVerboseLogging(boolean verbose) {}

    public void setTestDeviceAdvertisingIds(List<String> ids) {}
}
