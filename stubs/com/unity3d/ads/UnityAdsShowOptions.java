// Stand-in for the Unity Ads SDK: no ad ever fills.
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
