// Stand-in for the Vungle (Liftoff) 6.x SDK: no ad ever fills.
package com.vungle.warren;

public class AdConfig {
}
