/*
 * Builds the left StartApp banner. When run, it stores a new banner in the fragment, wires it to a
 * LeftStartAppListener, and loads it at the fragment's current adWidth by adHeight.
 */
package ads.banner;

import android.widget.RelativeLayout;

import com.startapp.sdk.ads.banner.Banner;

class LeftStartAppLoader implements Runnable {
    final TopBannerFragment fragment;
    final RelativeLayout.LayoutParams params;

    LeftStartAppLoader(TopBannerFragment topBannerFragment, RelativeLayout.LayoutParams layoutParams) {
        fragment = topBannerFragment;
        params = layoutParams;
    }

    @Override
    public void run() {
        fragment.startAppLeftBanner = new Banner(fragment.activity, new LeftStartAppListener(this));
        fragment.startAppLeftBanner.loadAd(fragment.adWidth, fragment.adHeight);
    }
}
