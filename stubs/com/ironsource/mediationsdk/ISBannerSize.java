// Stand-in for the ironSource (LevelPlay) SDK: no ad ever fills.
package com.ironsource.mediationsdk;

public class ISBannerSize {
    public static final ISBannerSize SMART = new ISBannerSize();

    private ISBannerSize() {}
}
