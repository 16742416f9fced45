// Stand-in for the Unity Ads SDK: no ad ever fills.
package com.unity3d.services.banners;

import android.app.Activity;
import android.widget.FrameLayout;

import com.unity3d.services.core.misc.Utilities;

public class BannerView extends FrameLayout {
    /**
     * Every method has an empty default here, unlike Unity Ads, whose listener methods are
     * abstract.
     */
    public interface IListener {
        default void onBannerLoaded(BannerView bannerView) {}
        default void onBannerClick(BannerView bannerView) {}
        default void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) {}
        default void onBannerLeftApplication(BannerView bannerView) {}
        default void onBannerShown(BannerView bannerView) {}
    }

    private final String placementId;
    private IListener listener;

    /**
     * The size is ignored, unlike Unity Ads, which sizes the banner from it.
     */
    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    public String getPlacementId() {
        return placementId;
    }

    /** Reports the failure later on the main looper (the view need not be attached), to the listener set by then. */
    public void load() {
        Utilities.runOnUiThread(() -> {
            if (listener != null) listener.onBannerFailedToLoad(this, new BannerErrorInfo("NO_FILL", "No network"));
        });
    }
}
