/*
 * Hosts two banner slots, a left and a right RelativeLayout container, and fills each one by
 * walking a chain of ad networks until one of them loads. onCreateView reads the screen density,
 * picks the ad size, and starts the first network for each slot. Each network's failure callback
 * starts the next network, and each success callback empties the slot's container and adds its
 * view, but only while the fragment is still attached. The activity, the containers, the banner
 * views, the ad size and the load flags live in package-private fields, which the StartApp loader
 * and listener classes read when their callbacks run.
 */
package ads.banner;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;
import com.startapp.sdk.ads.banner.Banner;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;
import com.unity3d.services.core.misc.Utilities;

import me.talnebex.stringsandpianokeyboard.R;

public class TopBannerFragment extends Fragment {

    /**
     * Cached from getActivity() in onCreateView. The load paths and success callbacks check it for
     * null together with isAdded() before creating or attaching views.
     */
    Activity activity;

    /**
     * Created fresh by the create methods each time an init method runs, so a later attempt
     * replaces the earlier banner object.
     */
    IronSourceBannerLayout leftIronBanner, rightIronBanner;
    /**
     * Set true by an IronSource listener once its banner is attached, and false on a failed load.
     * rightIronLoaded also decides the left fallback after the top MAX banner fails and the right
     * fallback after StartApp fails.
     */
    boolean leftIronLoaded, rightIronLoaded;
    /**
     * Bound in onCreateView to the layout's two holders. Every success callback empties its
     * container before adding, so each slot shows one ad view at a time.
     */
    RelativeLayout leftContainer, rightContainer;

    /**
     * Top, med and low are tried in that order for the left container; bottom serves the right
     * container.
     */
    BannerView unityTopBanner, unityMedBanner, unityLowBanner, unityBottomBanner;
    BannerView.IListener unityTopListener, unityMedListener, unityLowListener, unityBottomListener;
    boolean unityBottomLoaded;
    /**
     * unityPlacement is reassigned by each left Unity loader just before it builds its view, so it
     * holds the placement tried last.
     */
    String unityPlacement, unityBottomPlacement;

    /**
     * Chosen in onCreateView from the screen density and read later by both StartApp loaders and
     * the bottom Unity banner, so it must be set before any of them runs.
     */
    int adWidth, adHeight;

    /**
     * Filled by the loader runnables. The StartApp listeners attach these fields, not the view
     * passed to their callbacks.
     */
    Banner startAppLeftBanner = null;
    Banner startAppRightBanner = null;

    /**
     * Kept in fields so onDestroy can destroy the views and so the success callbacks can find
     * them.
     */
    MaxAdView maxTopView, maxRightView;
    MaxAdViewAdListener maxTopListener, maxRightListener;

    /**
     * densityDpi from readScreenDensity. It selects both the ad size and the network order in
     * onCreateView.
     */
    private int screenDpi;
    /**
     * Layout size for the MAX views: MATCH_PARENT width and the banner_height dimension in pixels,
     * both set in onCreateView.
     */
    private int bannerWidth, bannerHeight;

    /**
     * Called from onDestroy. Each banner is removed only when both it and its container exist.
     */
    private void removeIronBanners(){
        if(leftIronBanner != null && leftContainer != null){
            leftContainer.removeView(leftIronBanner);
        }
        if(rightIronBanner != null && rightContainer != null){
            rightContainer.removeView(rightIronBanner);
        }
    }

    //Creates the Iron Left Banner
    public void  createLeftIronBanner(){
        // Called from initLeftIronSource after its attach check. The new banner replaces any
        // previous leftIronBanner.
        leftIronBanner = IronSource.createBanner(activity, ISBannerSize.SMART);
        // Params that fill the container completely. The listener captures them and reuses them on
        // every successful load.
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        leftIronBanner.setLevelPlayBannerListener(new LevelPlayBannerListener() {
            @Override
            public void onAdLoaded(AdInfo adInfo) {
                Log.d("IRONSOURCEAD", "Left Banner Ad Loaded");
                // The load can finish after the fragment is detached or its view is destroyed, so
                // the banner is attached, and the flag set, only while all four references are
                // still valid.
                if(activity != null && isAdded() && leftContainer != null && leftIronBanner != null){
                    leftContainer.removeAllViews();
                    leftContainer.addView(leftIronBanner, 0, p);
                    leftContainer.setVisibility(View.VISIBLE);
                    leftIronLoaded = true;
                }
            }

            @Override
            public void onAdLoadFailed(IronSourceError ironSourceError) {
                // The container clear is posted to the UI thread through the Unity utilities
                // helper, while the flag reset and fallback below run right away in this callback.
                Utilities.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(leftContainer != null){
                            leftContainer.removeAllViews();
                        }
                    }
                });
                Log.d("IRONSOURCEAD", "Left Banner Ad Load Failed");
                leftIronLoaded = false;
                // Next step of the left chain. The StartApp listener only logs its own failure, so
                // the left slot stops there.
                showLeftStartAppBanner();
            }

            @Override
            public void onAdClicked(AdInfo adInfo) {
            }

            @Override
            public void onAdScreenPresented(AdInfo adInfo) {
            }

            @Override
            public void onAdScreenDismissed(AdInfo adInfo) {
            }

            @Override
            public void onAdLeftApplication(AdInfo adInfo) {
            }
        });
    }

    //Create the Right IronSource Banner
    public void  createRightIronBanner(){
        // Mirror of the left banner, with its own params captured for the right container.
        rightIronBanner = IronSource.createBanner(activity, ISBannerSize.SMART);
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rightIronBanner.setLevelPlayBannerListener(new LevelPlayBannerListener() {
            @Override
            public void onAdLoaded(AdInfo adInfo) {
                Log.d("IRONSOURCEAD", "Right Banner Ad Loaded");
                // Same validity check as the left listener. rightIronLoaded becomes true only when
                // the banner is really attached.
                if(activity != null && isAdded() && rightContainer != null && rightIronBanner != null){
                    rightContainer.removeAllViews();
                    rightContainer.addView(rightIronBanner, 0, p);
                    rightContainer.setVisibility(View.VISIBLE);
                    rightIronLoaded = true;
                }
            }

            @Override
            public void onAdLoadFailed(IronSourceError ironSourceError) {
                Utilities.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                       if (rightContainer != null){
                           rightContainer.removeAllViews();
                       }
                    }
                });
                Log.d("IRONSOURCEAD", "Right Banner Load Failed");
                // Unlike the left listener, nothing further is tried here, because IronSource is
                // the last step of the right-slot chain.
                rightIronLoaded = false;
            }

            @Override
            public void onAdClicked(AdInfo adInfo) {
            }

            @Override
            public void onAdScreenPresented(AdInfo adInfo) {
            }

            @Override
            public void onAdScreenDismissed(AdInfo adInfo) {
            }

            @Override
            public void onAdLeftApplication(AdInfo adInfo) {
            }
        });
    }

    /**
     * initLeftIronSource must run first, because it creates leftIronBanner and sets its listener
     * before the load request names the LeftBanner placement.
     */
    private void loadLeftIronBanner(){
        initLeftIronSource();
        IronSource.loadBanner(leftIronBanner, "LeftBanner");
    }

    /**
     * Package-private so RightStartAppListener can call it as the last right-slot fallback. Init
     * again creates the banner before the load request for the RightBanner placement.
     */
    final void loadRightIronBanner(){
        initRightIronSource();
        IronSource.loadBanner(rightIronBanner, "RightBanner");
    }

    /**
     * Loads a MAX banner into the left container. It is called directly from onCreateView for the
     * 600+ and 320–359 dpi bands, and as the fallback once the low Unity placement fails.
     */
    public void loadTopMaxBanner(){
        maxTopListener = new MaxAdViewAdListener() {

            @Override
            public void onAdLoaded(final MaxAd ad)
            {
                // A late success after detachment, or after onDestroy has nulled maxTopView, skips
                // the attach.
                if(activity != null && isAdded() && leftContainer != null && maxTopView != null){
                    leftContainer.removeAllViews();
                    leftContainer.addView(maxTopView);
                    leftContainer.setVisibility(View.VISIBLE);
                }

                Log.d("APPLOVIN", "Applovin Max Banner loaded");
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error)
            {
                // Picks the next left network: an IronSource left banner, unless the right
                // IronSource banner already loaded, in which case a left StartApp banner. Example:
                // at 640 dpi no right chain ever runs, so rightIronLoaded is still false and
                // IronSource is tried.
                if(!rightIronLoaded){
                    loadLeftIronBanner();
                }
                else{
                    showLeftStartAppBanner();
                }

                Log.d("APPLOVIN", "Applovin Max Banner not loaded");
            }

            @Override public void onAdDisplayFailed(final MaxAd ad, final MaxError error) { }
            @Override public void onAdClicked(final MaxAd ad) { }
            @Override public void onAdDisplayed(final MaxAd ad) {}
            @Override public void onAdHidden(final MaxAd ad) {}
            @Override public void onAdExpanded(final MaxAd ad) {}
            @Override public void onAdCollapsed(final MaxAd ad) {}
        };
        // The listener is assigned before loadAd so the result has a target. Without an attached
        // fragment no view is created, and the left chain stops here.
        if (activity != null && isAdded()){
            maxTopView = new MaxAdView("YOUR_MAX_TOP_AD_UNIT_ID", activity);
            maxTopView.setListener(maxTopListener);

            // Stretch to the width of the screen
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(bannerWidth, bannerHeight);

            // bannerWidth and bannerHeight are assigned in onCreateView before any load starts.
            maxTopView.setLayoutParams(p);
            // Load the ad
            maxTopView.loadAd();
        }
    }

    /**
     * First step of the right-slot chain on 360–599 dpi screens. It mirrors the top MAX loader but
     * targets the right container.
     */
    public void loadRightMaxBanner(){
        maxRightListener = new MaxAdViewAdListener() {

            @Override
            public void onAdLoaded(final MaxAd ad)
            {
                if(activity != null && isAdded() && rightContainer != null && maxRightView != null){
                    rightContainer.removeAllViews();
                    rightContainer.addView(maxRightView);
                    rightContainer.setVisibility(View.VISIBLE);
                }

                Log.d("APPLOVIN", "Applovin Max Banner loaded");
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error)
            {
                // Next right-slot step: the bottom Unity banner, then StartApp, then IronSource.
                loadBottomUnityBanner();
                Log.d("APPLOVIN", "Applovin Max Banner not loaded");
            }

            @Override public void onAdDisplayFailed(final MaxAd ad, final MaxError error) { }
            @Override public void onAdClicked(final MaxAd ad) { }
            @Override public void onAdDisplayed(final MaxAd ad) {}
            @Override public void onAdHidden(final MaxAd ad) {}
            @Override public void onAdExpanded(final MaxAd ad) {}
            @Override public void onAdCollapsed(final MaxAd ad) {}
        };
        if (activity != null && isAdded()){
            maxRightView = new MaxAdView("YOUR_MAX_RIGHT_AD_UNIT_ID", activity);
            maxRightView.setListener(maxRightListener);

            // Stretch to the width of the screen
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(bannerWidth, bannerHeight);

            maxRightView.setLayoutParams(p);
            // Load the ad
            maxRightView.loadAd();
        }
    }

    /**
     * Centers the banner horizontally and pins it to the container's bottom, then posts a
     * LeftStartAppLoader, so the banner is created and loaded on the UI thread. Nothing is posted
     * while the fragment is detached.
     */
    public void showLeftStartAppBanner(){
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        if (activity != null && isAdded()) {

            Utilities.runOnUiThread(new LeftStartAppLoader(this, params));

        }
    }

    /**
     * Same placement for the right slot, reached when the bottom Unity banner fails.
     */
    public void showRightStartAppBanner(){
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        if (activity != null && isAdded()) {

            Utilities.runOnUiThread(new RightStartAppLoader(this, params));

        }
    }

    /**
     * First left-slot network on 360–599 dpi screens. Its failure path moves to the med placement,
     * then low, then the top MAX banner, so three Unity placements are tried before the slot
     * leaves Unity.
     */
    public void loadTopUnityBanner(){
        Log.d("UNIADS","Creating and loading Unity top Banner Ad High" );
        unityPlacement = "Banner_Android_Unity_High";
        unityTopListener = new BannerView.IListener() {
            @Override
            public void onBannerLoaded(BannerView bannerView) {
                // The view is attached from the field, not from the bannerView argument, so it
                // relies on unityTopBanner still being the view that loaded.
                if(activity != null && isAdded() && leftContainer != null && unityTopBanner != null) {
                    leftContainer.removeAllViews();
                    leftContainer.addView(unityTopBanner);
                    leftContainer.setVisibility(View.VISIBLE);
                }
                Log.d("UNIADS", "onBannerLoaded: " + bannerView.getPlacementId() + "isUnityleftBannerLoaded = true");
            }

            @Override
            public void onBannerClick(BannerView bannerView) {
                Log.d("UNIADS", "onBannerClick: " + bannerView.getPlacementId());
            }

            @Override
            public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) {
                Log.d("UNIADS", "Unity Ads failed to load banner for "
                        + bannerView.getPlacementId() + "isUnityleftBannerLoaded = false"
                        + " with error: [" + errorInfo.errorCode + "] "
                        + errorInfo.errorMessage);
                // Second Unity placement, with its own view and listener.
                loadMedUnityBanner();
            }

            @Override
            public void onBannerLeftApplication(BannerView bannerView) {
                Log.d("UNIADS", "onBannerLeftApplication: " + bannerView.getPlacementId());
            }

            @Override
            public void onBannerShown(BannerView bannerView) {

            }
        };

        //Banner View
        if (activity != null && isAdded()) {
            // The Unity size is fixed at 350 by 50 regardless of adWidth and adHeight, unlike the
            // bottom banner.
            unityTopBanner = new BannerView(activity, unityPlacement, new UnityBannerSize(350, 50));
            unityTopBanner.setListener(unityTopListener);
            unityTopBanner.load();
        }
    }

    /**
     * Third and last Unity placement for the left slot.
     */
    public void loadLowUnityBanner(){
        unityPlacement = "Banner_Android_Unity_Low";
        unityLowListener = new BannerView.IListener() {
            @Override
            public void onBannerLoaded(BannerView bannerView) {
                if(activity != null && isAdded() && leftContainer != null && unityLowBanner != null){
                    leftContainer.removeAllViews();
                    leftContainer.addView(unityLowBanner);
                    leftContainer.setVisibility(View.VISIBLE);
                }

                Log.d("UNIADS", "onBannerLoaded: " + bannerView.getPlacementId() + "isUnityleftBannerLoaded = true");

            }

            @Override
            public void onBannerClick(BannerView bannerView) {
                Log.d("UNIADS", "onBannerClick: " + bannerView.getPlacementId());
            }

            @Override
            public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) {
                Log.d("UNIADS", "Unity Ads failed to load banner for "
                        + bannerView.getPlacementId() + "isUnityleftBannerLoaded = false"
                        + " with error: [" + errorInfo.errorCode + "] "
                        + errorInfo.errorMessage);
                // Leaves Unity for the top MAX banner, whose failure goes on to IronSource or
                // StartApp.
                loadTopMaxBanner();
            }

            @Override
            public void onBannerLeftApplication(BannerView bannerView) {
                Log.d("UNIADS", "onBannerLeftApplication: " + bannerView.getPlacementId());
            }

            @Override
            public void onBannerShown(BannerView bannerView) {

            }
        };

        //Banner View
        if (activity != null && isAdded()) {
            unityLowBanner = new BannerView(activity, unityPlacement, new UnityBannerSize(350, 50));
            unityLowBanner.setListener(unityLowListener);
            unityLowBanner.load();
        }

    }

    /**
     * Reached from the top placement's failure, and passes a failure on to the low placement.
     */
    public void loadMedUnityBanner(){
        unityPlacement = "Banner_Android_Unity_Med";
        unityMedListener = new BannerView.IListener() {
            @Override
            public void onBannerLoaded(BannerView bannerView) {
                if(activity != null && isAdded() && leftContainer != null && unityMedBanner != null){
                    leftContainer.removeAllViews();
                    leftContainer.addView(unityMedBanner);
                    leftContainer.setVisibility(View.VISIBLE);
                }
                Log.d("UNIADS", "onBannerLoaded: " + bannerView.getPlacementId() + "isUnityleftBannerLoaded = true");
            }

            @Override
            public void onBannerClick(BannerView bannerView) {
                Log.d("UNIADS", "onBannerClick: " + bannerView.getPlacementId());
            }

            @Override
            public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) {
                Log.d("UNIADS", "Unity Ads failed to load banner for "
                        + bannerView.getPlacementId() + "isUnityleftBannerLoaded = false"
                        + " with error: [" + errorInfo.errorCode + "] "
                        + errorInfo.errorMessage);
                loadLowUnityBanner();
            }

            @Override
            public void onBannerLeftApplication(BannerView bannerView) {
                Log.d("UNIADS", "onBannerLeftApplication: " + bannerView.getPlacementId());
            }

            @Override
            public void onBannerShown(BannerView bannerView) {

            }
        };

        //Banner View
        if (activity != null && isAdded()){
            unityMedBanner = new BannerView(activity, unityPlacement, new UnityBannerSize(350, 50));
            unityMedBanner.setListener(unityMedListener);
            unityMedBanner.load();
        }
    }

    /**
     * Right-slot Unity banner sized from adWidth and adHeight, for example 320 by 50 in the
     * 360–399 dpi band. It is reached when the right MAX banner fails.
     */
    public void loadBottomUnityBanner(){
        Log.d("UNIADS", "Creating and loading Unity Bottom Banner Ad");
        unityBottomPlacement = "Banner_Android_Bottom_Unity_Low";

        if (activity != null && isAdded()){
            // While detached, nothing is built here, and unityBottomBanner keeps whatever an
            // earlier call left in it.
            unityBottomBanner = new BannerView(activity, unityBottomPlacement, new UnityBannerSize(adWidth, adHeight));
        }

        unityBottomListener = new BannerView.IListener() {
            @Override
            public void onBannerLoaded(BannerView bannerView) {
                Log.d("UNIADS", "onBannerLoaded: " + bannerView.getPlacementId() + "isUnityRightBannerLoaded = true" );
                // Set before the attach guard, so it records the load even if the fragment has
                // since been detached.
                unityBottomLoaded = true;
                if(activity != null && isAdded() && rightContainer != null && unityBottomBanner != null){
                    rightContainer.removeAllViews();
                    rightContainer.addView(unityBottomBanner);
                    rightContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onBannerClick(BannerView bannerView) {
                Log.d("UNIADS", "onBannerClick: " + bannerView.getPlacementId());
            }

            @Override
            public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) {
                Log.d("UNIADS", "Unity Ads failed to load banner for "
                        + bannerView.getPlacementId()
                        + " with error: [" + errorInfo.errorCode + "] "
                        + errorInfo.errorMessage);
                unityBottomLoaded = false;
                // Next right-slot step: StartApp, whose failure moves on to IronSource unless
                // IronSource already loaded.
                showRightStartAppBanner();
            }

            @Override
            public void onBannerLeftApplication(BannerView bannerView) {
                Log.d("UNIADS", "onBannerLeftApplication: " + bannerView.getPlacementId());
            }

            @Override
            public void onBannerShown(BannerView bannerView) {

            }
        };

        // The banner is only created while the fragment is attached
        if (unityBottomBanner != null) {
            unityBottomBanner.load();
            unityBottomBanner.setListener(unityBottomListener);
        }
    }

    /**
     * Inflates the layout, records the MAX size and both containers, caches the activity, then
     * picks the ad size and starting networks from the screen density. The containers and activity
     * must be set before any loader runs, because every guard and success callback reads them.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_topbanner, container, false);

        bannerWidth = RelativeLayout.LayoutParams.MATCH_PARENT;
        // Converts the banner_height dimension to whole pixels for the MAX layout params.
        bannerHeight = getResources().getDimensionPixelSize(R.dimen.banner_height);

        leftContainer = v.findViewById(R.id.fragment_leftbanner);
        rightContainer = v.findViewById(R.id.fragment_rightbanner);

        // readScreenDensity dereferences activity, so it must be assigned first.
        activity = getActivity();

        readScreenDensity();

        // The bands are checked from the top, so the first threshold met wins. For example, 480
        // dpi fails 600 and meets 400, giving 350 by 50, the Unity left chain and the MAX right
        // chain. Below 320 no band matches, no ad is requested, and adWidth and adHeight stay 0.
        if(screenDpi >= 600){

            //Try loading a Max banner
            adWidth = 728;
            adHeight = 90;
            // Only the left slot is requested in this band, so the right container gets no ad.
            loadTopMaxBanner();

        }else if (screenDpi >= 400){

            //Try loading Unity High Banner
            adWidth = 350;
            adHeight = 50;
            loadTopUnityBanner();
            // The right chain starts in the same pass, so both slots load in parallel.
            loadRightMaxBanner();

        }else if(screenDpi >= 360){

            adWidth = 320;
            adHeight = 50;
            loadTopUnityBanner();
            loadRightMaxBanner();

        }else if(screenDpi >= 320){

            adWidth = 350;
            adHeight = 50;
            // As in the top band, only the left slot is requested here.
            loadTopMaxBanner();
        }

        return v;
    }

    @Override
    public void onDestroy() {
        // Detaches the IronSource banners and destroys both MAX views. Nulling the MAX fields
        // makes any late success callback skip its attach.
        removeIronBanners();
        if(maxTopView != null){
            maxTopView.destroy();
            maxTopView = null;
        }
        if(maxRightView != null){
            maxRightView.destroy();
            maxRightView = null;
        }
        super.onDestroy();
    }

    /**
     * Reads the default display's densityDpi into screenDpi. activity must be non-null, which
     * onCreateView ensures by assigning it just before the call.
     */
    public void readScreenDensity(){
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        screenDpi = metrics.densityDpi;
        Log.d("SCREENDPI", "Screen Density DPI = " + screenDpi);
    }

    /**
     * Creates the left banner with its listener, then initializes IronSource for banners with
     * client-side callbacks enabled. loadLeftIronBanner calls this before each load, so init runs
     * on every attempt. Nothing happens while detached.
     */
    public void initLeftIronSource(){
        if(activity != null && isAdded()){
            createLeftIronBanner();
            SupersonicConfig.getConfigObj().setClientSideCallbacks(true);
            IronSource.init(getContext(), "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.BANNER);
        }
    }

    /**
     * Right-slot counterpart, run before each right IronSource load. It replaces rightIronBanner
     * on each call while attached.
     */
    public void initRightIronSource(){
        if(activity != null && isAdded()){
            createRightIronBanner();
            SupersonicConfig.getConfigObj().setClientSideCallbacks(true);
            IronSource.init(getContext(), "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.BANNER);
        }
    }
}
