// Stand-in for the AppLovin MAX SDK: no ad ever fills.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    private static final AppLovinSdk INSTANCE = new AppLovinSdk();
    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();

    public interface SdkInitializationListener {
        default void onSdkInitialized(AppLovinSdkConfiguration configuration) {}
    }

    public static AppLovinSdk getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * The provider is ignored here, unlike the AppLovin SDK, which records it.
     */
    public void setMediationProvider(String provider) {}

    // Init needs no network here, so it reports success at once.
    public void initializeSdk(SdkInitializationListener listener) {
        if (listener != null) listener.onSdkInitialized(new AppLovinSdkConfiguration());
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }
}
