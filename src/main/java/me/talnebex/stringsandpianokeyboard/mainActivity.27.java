package me.talnebex.stringsandpianokeyboard;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;
import java.util.ArrayList;

public class mainActivity extends AppCompatActivity {
    private ImageView imageView;

    private boolean isMuted;

    private int instrumentIndex;

    boolean interstitialReady;

    boolean rewardedVideoAvailable;

    private SeekBar bank1SeekBar;

    boolean rewardedShowFailed;

    Placement placement;

    String currentSongName;

    private int adLoadStep;

    private ArrayList<String> songTitles;

    PlaybackParams playbackParams;

    private int naturalStreamO1;

    private boolean isLooping;

    private ArrayList<Integer> songIds;

    private boolean firstReleasePending;

    private boolean delayedActionPending;

    private boolean leftPressedFlag;

    private int currentMode = 1;

    private final int sdkVersion = Build.VERSION.SDK_INT;

    private final int contentLayout;

    private int rhythmStep;

    private boolean adShowing;

    public void initInterstitialAd() {
        IronSource.setLevelPlayInterstitialListener(new LevelPlayInterstitialListener() {
            @Override
            public void onAdReady(AdInfo adInfo) {
                interstitialReady = true;
            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
                // Navigation after an interstitial happens on close, so the next screen appears
                // only once the ad is gone.
                navigateByPreviousMode();
            }

            @Override
            public void onAdShowSucceeded(AdInfo adInfo) {
            }

            @Override
            public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
                interstitialReady = false;
                initStartAppAds();
                showAdPlacement();
            }

            @Override
            public void onAdLoadFailed(IronSourceError ironSourceError) {
                interstitialReady = false;
            }

            @Override
            public void onAdClicked(AdInfo adInfo) {
            }

            @Override
            public void onAdOpened(AdInfo adInfo) {
            }
        });

        // The listener is set before init and load so that a ready or failed callback arriving
        // during loading is not lost.
        if (!IronSource.isInterstitialReady()) {
            IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.INTERSTITIAL);
            IronSource.loadInterstitial();
        } else {
            Log.d("IRONSOURCE", "onInterstitialAdReady");
        }
    }

    /**
     * Switches to the selectInstrumentsActivity activity with a slide-in animation.
     */
    public void openInstrumentSelection() {
        // Multi-window mode can only be queried from API 24, so older versions start the activity
        // without the flag check.
        if (sdkVersion >= 24) {
            Intent switchActivityIntent = new Intent(this, selectInstrumentsActivity.class);
            if (isInMultiWindowMode()) {
                // In multi-window mode the selection screen is started as a new task.
                switchActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            safeStartActivity(this, switchActivityIntent);
            finish();
        } else {
            safeStartActivity(this, new Intent(this, selectInstrumentsActivity.class));
            finish();
        }
        // The transition is applied after finish() so the slide animation replaces the default
        // exit animation.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    public void runPendingAction() {
        if (!delayedActionPending) return;

        // Only a nonzero naturalStreamO1 schedules the stop; with zero, the flag is still cleared
        // below so the action never runs twice.
        if (naturalStreamO1 != 0) {
            // Retarda 30 ms la llamada
            new Handler(Looper.getMainLooper()).postDelayed(this::stopSoundPoolN2, 30);
        }

        // Cleared even when nothing was posted, so each pending action is consumed by at most one
        // call.
        delayedActionPending = false;
    }

    public void initRewardedVideoAd() {
        // The placement is read before the listener is set, so it reflects whatever placement info
        // exists at that moment.
        placement = IronSource.getRewardedVideoPlacementInfo("RewardedCommon");
        IronSource.setLevelPlayRewardedVideoListener(new LevelPlayRewardedVideoListener() {
            @Override
            public void onAdAvailable(AdInfo adInfo) {
                rewardedVideoAvailable = true;
            }

            @Override
            public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
                rewardedShowFailed = true;
                prepareRewardedFallback();
                showRewardedFallback();
                finishRewardedFallback();
            }

            @Override
            public void onAdUnavailable() {
                rewardedVideoAvailable = false;
            }

            @Override
            public void onAdClicked(Placement clickedPlacement, AdInfo adInfo) {
            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
            }

            @Override
            public void onAdOpened(AdInfo adInfo) {
            }

            @Override
            public void onAdRewarded(Placement rewardedPlacement, AdInfo adInfo) {
            }
        });

        // Init and load run only when no rewarded video is already available; otherwise the flag
        // is forced to false while the log reports not ready.
        if (!IronSource.isRewardedVideoAvailable()) {
            IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.REWARDED_VIDEO);
            IronSource.loadRewardedVideo();
        } else {
            Log.d("IRONSOURCE", "onRewardedAdNotReady");
            rewardedVideoAvailable = false;
        }
    }

    public void loadVungleAd() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.no_network)
                .setMessage(getString(R.string.connectinternet))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.open_wifi_dialog), (dialog, id) -> onOpenWifiSettings(dialog, id))
                .setNegativeButton(getString(R.string.wifi_pulldown), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        onNegativeClick();
                    }

                    private void onNegativeClick() {

                    }
                });
        Dialog alert = builder.create();

        // Showing a dialog on a finishing activity can fail because its window is going away, so
        // it is only shown while the activity is alive.
        if (!isFinishing()) {
            alert.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Rhythm playback is stopped before leaving so it does not keep sounding after the menu
        // opens.
        stopRhythmPlayback();
        safeStartActivity(this, new Intent(this, startMenuActivity.class));
        finish();
        // The super call comes after finish(), so it only completes the back handling for an
        // activity that is already ending.
        super.onBackPressed();
    }
}
