// Stand-in for the Unity Ads SDK: no ad ever fills.
package com.unity3d.ads;

/**
 * Empty defaults here, unlike Unity Ads' abstract methods.
 */
public interface IUnityAdsLoadListener {
    default void onUnityAdsAdLoaded(String placementId) {}
    default void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {}
}
