// Stand-in for the Meta Audience Network SDK: only the test-device setting, which does nothing.
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceIdHash) {}
}
