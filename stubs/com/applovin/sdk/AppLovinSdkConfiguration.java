// Stand-in for the AppLovin MAX SDK: no ad ever fills.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
