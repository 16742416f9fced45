/*
 * Handles left-slot StartApp banner callbacks. When an ad arrives, it replaces whatever the
 * fragment's left container holds with the stored banner, placed with the loader's params.
 * Failures, impressions and clicks are only logged or ignored.
 */
package ads.banner;

import android.util.Log;
import android.view.View;

import com.startapp.sdk.ads.banner.BannerListener;

class LeftStartAppListener implements BannerListener {
    final LeftStartAppLoader loader;

    LeftStartAppListener(LeftStartAppLoader leftStartAppLoader) {
        loader = leftStartAppLoader;
    }

    @Override
    public void onReceiveAd(View banner) {
        Log.d("STARTAPP", "StartApp Left Banner Ad Received");
        // Skips the swap if the fragment was detached, or its container or banner is gone, by the
        // time this callback fires.
        if (loader.fragment.activity != null && loader.fragment.isAdded() && loader.fragment.leftContainer != null && loader.fragment.startAppLeftBanner != null) {
            loader.fragment.leftContainer.removeAllViews();
            loader.fragment.leftContainer.addView(loader.fragment.startAppLeftBanner, loader.params);
            loader.fragment.leftContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailedToReceiveAd(View banner) {
        Log.d("STARTAPP", "StartApp Left Banner Ad Failed to Receive");
    }

    @Override
    public void onImpression(View banner) {
    }

    @Override
    public void onClick(View banner) {
    }
}
