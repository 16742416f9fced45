// Stand-in for the Unity Ads SDK: no ad ever fills.
package com.unity3d.ads;

/**
 * Empty defaults here, unlike Unity Ads' abstract methods.
 */
public interface IUnityAdsShowListener {
    default void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {}
    default void onUnityAdsShowStart(String placementId) {}
    default void onUnityAdsShowClick(String placementId) {}
    default void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {}
}
