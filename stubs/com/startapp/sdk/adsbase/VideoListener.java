// Stand-in for the Start.io (StartApp) SDK: no ad ever fills.
package com.startapp.sdk.adsbase;

public interface VideoListener {
    void onVideoCompleted();
}
