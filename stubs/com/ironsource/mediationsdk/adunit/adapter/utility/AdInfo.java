// Stand-in for the ironSource (LevelPlay) SDK: no ad ever fills.
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {
}
