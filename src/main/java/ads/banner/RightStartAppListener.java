/*
 * Handles right-slot StartApp banner callbacks. A received ad replaces the right container's
 * content with the stored banner. A failed load hands the slot to the fragment's right IronSource
 * banner, unless that banner has already loaded, which makes StartApp the step before the end of
 * the right-slot chain.
 */
package ads.banner;

import android.util.Log;
import android.view.View;

import com.startapp.sdk.ads.banner.BannerListener;

class RightStartAppListener implements BannerListener {
    final RightStartAppLoader loader;

    RightStartAppListener(RightStartAppLoader rightStartAppLoader) {
        loader = rightStartAppLoader;
    }

    @Override
    public void onReceiveAd(View banner) {
        Log.d("STARTAPP", "StartApp Right Banner Ad Received");
        if (loader.fragment.activity != null && loader.fragment.isAdded()) {
            // The guard is nested, so the "added" log below runs whenever the fragment is
            // attached, even if no view was actually added.
            if (loader.fragment.rightContainer != null && loader.fragment.startAppRightBanner != null) {
                loader.fragment.rightContainer.removeAllViews();
                loader.fragment.rightContainer.addView(loader.fragment.startAppRightBanner, loader.params);
                loader.fragment.rightContainer.setVisibility(View.VISIBLE);
            }

            Log.d("STARTAPP", "StartApp Right Banner Added to View");
        }
    }

    @Override
    public void onFailedToReceiveAd(View banner) {
        Log.d("STARTAPP", "StartApp Right Banner Ad Failed to Receive");
        // rightIronLoaded is set true only by the right IronSource listener after attaching its
        // banner, so this is false unless IronSource already filled the slot.
        if (!loader.fragment.rightIronLoaded) {
            loader.fragment.loadRightIronBanner();
        }
    }

    @Override
    public void onImpression(View banner) {
        Log.d("STARTAPP", "StartApp Right Banner Ad onImpression");
    }

    @Override
    public void onClick(View banner) {
    }
}
