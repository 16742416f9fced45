/*
 * Right-slot twin of the left loader. Posted to the UI thread, it creates the right StartApp
 * banner with a RightStartAppListener and loads it at the fragment's adWidth by adHeight.
 */
package ads.banner;

import android.widget.RelativeLayout;

import com.startapp.sdk.ads.banner.Banner;

class RightStartAppLoader implements Runnable {
    final TopBannerFragment fragment;
    final RelativeLayout.LayoutParams params;

    RightStartAppLoader(TopBannerFragment topBannerFragment, RelativeLayout.LayoutParams layoutParams) {
        this.fragment = topBannerFragment;
        this.params = layoutParams;
    }

    @Override
    public void run() {
        fragment.startAppRightBanner = new Banner(fragment.activity, new RightStartAppListener(this));
        fragment.startAppRightBanner.loadAd(fragment.adWidth, fragment.adHeight);
    }
}
