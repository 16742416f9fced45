// Stand-in for the ironSource (LevelPlay) SDK: no ad ever fills.
package com.ironsource.mediationsdk.model;

public class Placement {
}
