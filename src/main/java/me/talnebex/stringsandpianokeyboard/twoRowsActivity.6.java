package me.talnebex.stringsandpianokeyboard;
import android.content.DialogInterface;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowInsetsCompat;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;
import com.vungle.warren.Vungle;
import java.util.ArrayList;
import ads.banner.NoteVolumes;

@SuppressWarnings({"unused", "ExtractMethodRecommender"})
public class twoRowsActivity extends AppCompatActivity {
    boolean adsDisabled;
    @SuppressWarnings("FieldCanBeLocal")
    WindowInsetsController insetsController;
    private boolean adsEnabled, noteHeldB, keyHeldE, flagI1, keyHeldF, pressedH, keyHeldI,
            ironSourceRewardReady, ironSourceShown, releasePending2, releasePending3, releasePending5;
    private int pianoSoundId;
    private Button A6KeyButton, B4KeyButton, B5fKeyButton, B7fKeyButton, C6KeyButtonTwo,
            D6KeyButton, E6KeyButton, F4KeyButton, F5KeyButton, F5sKeyButton, F6KeyButton, F6sKeyButton,
            F7KeyButton, F7KeyButtonTwo, F7sKeyButton, G4KeyButton, G4sKeyButton, G5KeyButton, G5sKeyButton,
            G6KeyButton, G6sKeyButton, G7sKeyButton, keyButtonR, keyButtonZ;
    private int currentTrackIndex, instrumentMode, playMode, altSoundId, soundEnabled,
            reverbIndex, playbackPosition, drumSoundIdF, drumSoundIdG, bankIndex,
            pianoSoundIdB, pianoSoundIdG, pianoSoundIdJ, defaultSoundId,
            defaultSoundId2, drumSoundId2, drumSoundId3, drumSoundId4, pianoSoundId2, keyCountB, dragStartIndex,
            activeStreamId, releaseStreamIdMain,
            currentStreamId, rewardAmount, streamIdB, streamIdV, streamIdW, streamIdZ,
            releaseFirstKey, releaseStreamId1, releaseStreamId2, releaseStreamId6, defaultSoundId3, releaseStreamId3,
            releaseStreamId4, releaseStreamId5, releaseStreamId7, releaseSecondKey, bankLevel;
    private float noteRate;
    private ArrayList<String> playlistItems, altPlaylist;
    private SoundPool soundPool, drumSoundPool;
    private IUnityAdsShowListener adsShowListener;
    private Button playlistButton;
    private int adCounterE, adCounterF, adCounterG, adCounterH, adCounterI, adCounterJ, adCounterK, adCounterL, adCounterM;
    boolean interstitialEnabled, rewardedAdLoaded, vungleUnavailable;
    Placement ironSourcePlacement;
    public MaxInterstitialAd maxInterstitialAd;
    public MaxRewardedAd maxRewardedAd;
    private int interstitialRetryCount, maxInterstitialRetries;
    private TextView interstitialStatusText;
    private MediaRecorder mediaRecorder;
    @SuppressWarnings("FieldCanBeLocal")
    StartAppAd startAppInterstitial;
    boolean startAppInterstitialReady;
    @SuppressWarnings("FieldCanBeLocal")
    StartAppAd startAppRewarded;
    boolean startAppRewardedReady;
    String adUnitId, currentTrackName;
    boolean maxDisplayFailed, ironSourceRewardedReady, hasNextSong, ironSourceRewardFailed;
    private final int sdkVersion = android.os.Build.VERSION.SDK_INT;
    private String instrumentName;
    private float volume = 1.0f, playbackRate = 1.0f;
    private int currentSoundId;
    public void showRewardsVaultDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.your_rewards_vault)
                .setMessage(getString(R.string.you_just_earned) + " " + rewardAmount + "!\n" +
                        getString(R.string.accumulate) + " " + getString(R.string.checking_in_daily)
                )
                .setCancelable(false)
                .setPositiveButton(R.string.close_txt, this::onCloseDialogClick);

        AlertDialog dialog = builder.create();
        // The dialog is shown only while the activity is not finishing; showing it on a finishing
        // activity can throw a window token error.
        if (!isFinishing()) {
            dialog.show();
        }
    }
    public void releaseKey1() {
        if (playMode == 1 && soundEnabled == 1) {
            // In playMode 1 with sound on, releasing the key plays a separate release sample from
            // drumSoundPool at the black-key rate, then runs the pending action; in playMode 0
            // only the held stream's volume is reset.
            this.drumSoundPool.play(this.defaultSoundId2, this.volume, this.volume, 0, 0, NoteVolumes.rateDown6);
            runPendingA();
        } else if (playMode == 0 && soundEnabled == 1) {
            this.soundPool.setVolume(this.streamIdW, this.volume, this.volume);
        } else if ((playMode == 1 || playMode == 0) && soundEnabled == 0) {
            runPendingA();
        }
        // The key background is reset in every branch, including an unknown playMode, so the key
        // never stays drawn as pressed.
        F7sKeyButton.setBackgroundResource(R.drawable.black_keys2rows_background);
    }
    public void scheduleRelease1() {
        if (keyHeldE) {
            // The 30 ms delay lets the stop run after the current touch event finishes; clearing
            // keyHeldE right away means a second call before the delay ends schedules nothing
            // more.
            new Handler(Looper.getMainLooper()).postDelayed(() -> stopStreamE(), 30);
            keyHeldE = false;
        }
    }
    public void addChristmasSongs() {
        // Entries are added to the list and never cleared here, so a second call adds them again.
        playlistItems.add("Jingle_Bells");
        playlistItems.add("Oh_Holy_Night");
        playlistItems.add("Silent_Night");
        playlistItems.add("Silver_Bells");
        playlistItems.add("Whispering_Hope");
        playlistItems.add("White_Christmas");
    }
    public void playKey1() {
        // instrumentName must be set before any key is played; drums always use rate 1 so the
        // samples keep their recorded pitch.
        if (instrumentName.equals("drums")) {
            playbackRate = 1f;
            currentSoundId = pianoSoundIdG;
        } else {
            playbackRate = NoteVolumes.rateDown6;
            currentSoundId = defaultSoundId3;
        }
        // SoundPool.play returns a stream ID, or 0 on failure; bankLevel keeps that ID so the key
        // can be adjusted or stopped later.
        bankLevel = this.soundPool.play(currentSoundId, this.volume, this.volume, 0, 0, playbackRate);
        keyButtonR.setBackgroundResource(R.drawable.black_key2rows_focused);
    }
    public void showVideoNotAvailableDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.notification)
                .setMessage(getString(R.string.video_not_available))
                .setCancelable(false)
                .setPositiveButton("", (dialogInterface, i) -> onDialogNoOp(dialogInterface, i))
                .setNegativeButton(getString(R.string.close), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        onVideoDismissed();
                    }
                });

        AlertDialog dialog = builder.create();
        // The isFinishing guard works the same way here: no window while the activity is closing.
        if (!isFinishing()) {
            dialog.show();
        }
    }
    public void releaseKey2() {
        if (playMode == 1 && soundEnabled == 1) {
            this.drumSoundPool.play(this.bankIndex, this.volume, this.volume, 0, 0, NoteVolumes.rateDown5);
            runPendingB();
        } else if (playMode == 0 && soundEnabled == 1) {
            this.soundPool.setVolume(this.keyCountB, this.volume, this.volume);
        } else if ((playMode == 1 || playMode == 0) && soundEnabled == 0) {
            runPendingB();
        }
        G4KeyButton.setBackgroundResource(R.drawable.gshort_key_background);
    }
    public void scheduleRelease2() {
        if (keyHeldF) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> stopStreamN(), 30);
            keyHeldF = false;
        }
    }
    public void playKey2() {
        if (instrumentName.equals("drums")) {
            playbackRate = 1f;
            currentSoundId = this.drumSoundId2;
        } else {
            playbackRate = NoteVolumes.rateDown7;
            currentSoundId = this.altSoundId;
        }
        // The stream ID is kept in releaseFirstKey, and this is the only place shown that assigns
        // it.
        releaseFirstKey = this.soundPool.play(currentSoundId, this.volume, this.volume, 0, 0, playbackRate);
        F5KeyButton.setBackgroundResource(R.drawable.fshort_key_pressed);
    }
    public void showRewardedAd() {
        // Networks are tried in a fixed order and only the first ready one is shown; the order
        // decides which network serves the reward.
        if (adsEnabled) {
            if (hasNextSong) {
                maxRewardedAd.showAd();
            } else if (vungleUnavailable || Vungle.canPlayAd("YOUR_VUNGLE_PLACEMENT_ID")) {
                showVungleAd();
            } else if (ironSourceRewardedReady || IronSource.isRewardedVideoAvailable()) {
                IronSource.showRewardedVideo("RewardedCommon");
            } else if (rewardedAdLoaded) {
                UnityAds.show(this, adUnitId, new UnityAdsShowOptions(), adsShowListener);
            } else if (startAppRewardedReady) {
                showStartAppRewardedVideo();
            } else if (instrumentMode == 1) {
                showVideoNotAvailableDialog();
            }
        }
        // The system bars are hidden after every call, even when ads are off or no ad was shown.
        hideSystemBars();
    }
    public void releaseKey3() {
        if (playMode == 1 && soundEnabled == 1) {
            this.drumSoundPool.play(this.bankIndex, this.volume, this.volume, 0, 0, NoteVolumes.rateDown4);
            runPendingC();
        } else if (playMode == 0 && soundEnabled == 1) {
            this.soundPool.setVolume(this.reverbIndex, this.volume, this.volume);
        } else if ((playMode == 1 || playMode == 0) && soundEnabled == 0) {
            runPendingC();
        }
        B7fKeyButton.setBackgroundResource(R.drawable.black_keys2rows_background);
    }
    public void scheduleRelease3() {
        if (releasePending2) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> stopStreamO(), 30);
            releasePending2 = false;
        }
    }
    public void addBackingTracks() {
        // Entries are added to the list and never cleared here, so a second call adds them again.
        altPlaylist.add("Ballad_01");
        altPlaylist.add("Ballad_02");
        altPlaylist.add("Ballad_03");
        altPlaylist.add("Dance_01");
        altPlaylist.add("Dance_02");
        altPlaylist.add("LatinPop");
        altPlaylist.add("PopRock_01");
        altPlaylist.add("PopRock_02");
        altPlaylist.add("PopRock_03");
        altPlaylist.add("PopRock_04");
        altPlaylist.add("RockMetal_01");
        altPlaylist.add("SlowBossa");
        altPlaylist.add("SwingJazz_01");
        altPlaylist.add("SwingJazz_02");
    }
    public void playKey3() {
        if (instrumentName.equals("drums")) {
            playbackRate = 1f;
            currentSoundId = this.pianoSoundIdJ;
        } else {
            playbackRate = NoteVolumes.rateDown6;
            currentSoundId = this.altSoundId;
        }
        releaseSecondKey = this.soundPool.play(currentSoundId, this.volume, this.volume, 0, 0, playbackRate);
        G5KeyButton.setBackgroundResource(R.drawable.black_key2rows_focused);
    }
    public void showStartAppInterstitial() {
        if (startAppInterstitialReady) {
            // Automatic StartApp interstitials are turned off before this one is shown by hand.
            StartAppAd.disableAutoInterstitial();
            startAppInterstitial.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(Ad ad) {
                    Log.d("STARTAPPAD", "StartApp Interstitial ad Hidden");
                    // Both a hidden ad and an ad that was never displayed lead to
                    // onInterstitialClosed, so the flow goes on either way.
                    onInterstitialClosed();
                }
                @Override
                public void adDisplayed(Ad ad) {
                    Log.d("STARTAPPAD", "StartApp Interstitial ad displayed");
                }
                @Override
                public void adClicked(Ad ad) {
                    Log.d("STARTAPPAD", "StartApp Interstitial ad clicked");
                }
                @Override
                public void adNotDisplayed(Ad ad) {
                    Log.d("STARTAPPAD", "StartApp Interstitial not displayed");
                    onInterstitialClosed();
                }
            });
        }
    }
    public void releaseKey4() {
        if (playMode == 1 && soundEnabled == 1) {
            this.drumSoundPool.play(this.drumSoundIdF, this.volume, this.volume, 0, 0, NoteVolumes.rateDown5);
            runPendingD();
        } else if (playMode == 0 && soundEnabled == 1) {
            this.soundPool.setVolume(this.streamIdZ, this.volume, this.volume);
        } else if ((playMode == 1 || playMode == 0) && soundEnabled == 0) {
            runPendingD();
        }
        G5sKeyButton.setBackgroundResource(R.drawable.gshort_key_background);
    }
    public void scheduleRelease4() {
        if (releasePending3) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> stopStreamP(), 30);
            releasePending3 = false;
        }
    }
    public void initIronSourceInterstitial() {
        // The listener is registered before init and load, so a ready or failed callback cannot be
        // missed.
        IronSource.setLevelPlayInterstitialListener(new LevelPlayInterstitialListener() {
            @Override
            public void onAdReady(AdInfo adInfo) {
                interstitialEnabled = true;
            }
            @Override
            public void onAdLoadFailed(IronSourceError ironSourceError) {
                interstitialEnabled = false;
            }
            @Override
            public void onAdOpened(AdInfo adInfo) {

            }
            @Override
            public void onAdShowSucceeded(AdInfo adInfo) {

            }
            @Override
            public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
                // A failed show clears the ready flag and the status, then hands over to the
                // fallback network.
                interstitialEnabled = false;
                resetInterstitialStatus();
                onAdFallback();
            }
            @Override
            public void onAdClicked(AdInfo adInfo) {

            }
            @Override
            public void onAdClosed(AdInfo adInfo) {
                onInterstitialClosed();
            }
        });
        // Init and load run only when no interstitial is ready yet; otherwise the ready ad is
        // kept.
        if (!IronSource.isInterstitialReady()) {
            IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.INTERSTITIAL);
            IronSource.loadInterstitial();
        } else {
            Log.d("IRONSOURCE", "onInterstitialAdReady");
        }
    }
    public void playKey4() {
        if (instrumentName.equals("drums")) {
            playbackRate = 1f;
            currentSoundId = this.pianoSoundIdB;
        } else {
            playbackRate = NoteVolumes.rateDown7;
            currentSoundId = this.pianoSoundId;
        }
        releaseStreamId4 = this.soundPool.play(currentSoundId, this.volume, this.volume, 0, 0, playbackRate);
        F6KeyButton.setBackgroundResource(R.drawable.fshort_key_pressed);
    }
    public void showStartAppRewardedVideo() {
        // The reward listener is set on every call, before the ready check, so it is in place
        // whenever showAd runs.
        startAppRewarded.setVideoListener(this::grantStartAppReward);
        if (startAppRewardedReady) {
            startAppRewarded.showAd();
        }
    }
    public void releaseKey5() {
        if (playMode == 1 && soundEnabled == 1) {
            this.drumSoundPool.play(this.drumSoundIdF, this.volume, this.volume, 0, 0, NoteVolumes.rateDown4);
            runPendingE();
        } else if (playMode == 0 && soundEnabled == 1) {
            this.soundPool.setVolume(this.playbackPosition, this.volume, this.volume);
        } else if ((playMode == 1 || playMode == 0) && soundEnabled == 0) {
            runPendingE();
        }
        G6sKeyButton.setBackgroundResource(R.drawable.black_keys2rows_background);
    }
    public void scheduleRelease5() {
        if (releasePending5) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> stopStreamQ(), 30);
            releasePending5 = false;
        }
    }
    public void initIronSourceRewardedVideo() {
        // Placement info is read for "RewardedCommon", the same placement name that showRewardedAd
        // shows.
        ironSourcePlacement = IronSource.getRewardedVideoPlacementInfo("RewardedCommon");
        IronSource.setLevelPlayRewardedVideoListener(new LevelPlayRewardedVideoListener() {
            @Override
            public void onAdAvailable(AdInfo adInfo) {
                ironSourceRewardedReady = true;
            }
            @Override
            public void onAdUnavailable() {
                ironSourceRewardedReady = false;
            }
            @Override
            public void onAdOpened(AdInfo adInfo) {

            }
            @Override
            public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
                ironSourceRewardFailed = true;
                initRewardedShowListener();
                loadRewardedAdHigh();
                showRewardedAd();
            }
            @Override
            public void onAdClicked(Placement placement, AdInfo adInfo) {

            }
            @Override
            public void onAdRewarded(Placement placement, AdInfo adInfo) {
            }
            @Override
            public void onAdClosed(AdInfo adInfo) {

            }
        });
        // Init and load run only when no rewarded video is available. When one is available, the
        // ready flag is set to false, so showRewardedAd uses it only through
        // isRewardedVideoAvailable.
        if (!IronSource.isRewardedVideoAvailable()) {
            IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.REWARDED_VIDEO);
            IronSource.loadRewardedVideo();
        } else {
            Log.d("IRONSOURCE", "onRewardedAdNotReady");
            ironSourceRewardedReady = false;
        }
    }
    public void playKey5() {
        if (instrumentName.equals("drums")) {
            playbackRate = 1f;
            currentSoundId = this.drumSoundId3;
        } else {
            playbackRate = NoteVolumes.rateDown6;
            currentSoundId = this.pianoSoundId;
        }
        releaseStreamId5 = this.soundPool.play(currentSoundId, this.volume, this.volume, 0, 0, playbackRate);
        F6sKeyButton.setBackgroundResource(R.drawable.black_key2rows_focused);
    }
    public void showSystemBars() {
        // API 30 and later use WindowInsetsController. getInsetsController can return null before
        // the window is attached, so the call is guarded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11 (API 30)+
            insetsController = getWindow().getInsetsController();
            if (insetsController != null) {
                insetsController.show(WindowInsets.Type.statusBars() |
                        WindowInsetsCompat.Type.systemBars());
            }
        } else {
            // Older Android versions
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
    public void releaseKey6() {
        if (playMode == 1 && soundEnabled == 1) {
            this.drumSoundPool.play(this.drumSoundIdG, this.volume, this.volume, 0, 0, NoteVolumes.rateDown5);
            runPendingF();
        } else if (playMode == 0 && soundEnabled == 1) {
            this.soundPool.setVolume(this.releaseStreamId3, this.volume, this.volume);
        } else if ((playMode == 1 || playMode == 0) && soundEnabled == 0) {
            runPendingF();
        }
        keyButtonZ.setBackgroundResource(R.drawable.gshort_key_background);
    }
    public void scheduleRelease6() {
        if (pressedH) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> stopStreamR(), 30);
            pressedH = false;
        }
    }
    public void initMaxInterstitial() {
        maxInterstitialAd = new MaxInterstitialAd("YOUR_MAX_AD_UNIT_ID", this);
        maxInterstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                // A successful load resets the retry counter, so later failures count up from
                // zero.
                interstitialRetryCount = 0;
                Log.d("ADNETWORK", "Interstitial Ad from " + maxAd.getNetworkName() + "loaded");
                adsDisabled = true;
            }
            @Override
            public void onAdDisplayed(MaxAd maxAd) {

            }
            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                maxDisplayFailed = true;
                Log.d("ADNETWORK", "Interstitial Ad from " + maxAd.getNetworkName() + "failed to load");
            }
            @Override
            public void onAdClicked(MaxAd maxAd) {

            }
            @Override
            public void onAdHidden(MaxAd maxAd) {
                onInterstitialClosed();
            }
            @Override
            public void onAdLoadFailed(String adUnitId, MaxError maxError) {
                // A failed load runs the failure handler and then moves to the fallback network.
                onInterstitialLoadFailed();
                onAdFallback();
            }
        });
        // Loading starts as soon as the listener is set; the result only comes back through these
        // callbacks.
        maxInterstitialAd.loadAd();
    }
    public void playKey6() {
        if (instrumentName.equals("drums")) {
            playbackRate = 1f;
            currentSoundId = this.drumSoundId4;
        } else {
            playbackRate = NoteVolumes.rateDown7;
            currentSoundId = this.pianoSoundId2;
        }
        streamIdV = this.soundPool.play(currentSoundId, this.volume, this.volume, 0, 0, playbackRate);
        F7KeyButton.setBackgroundResource(R.drawable.fshort_key_pressed);
    }
    public void showWatchVideoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.watch_video)
                .setMessage(getString(R.string.rewards_dialogue))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.yes), this::onConfirmDialogClick)
                .setNegativeButton(getString(R.string.maybe_later), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // "Maybe later" is treated like a closed interstitial, so the flow goes on
                        // without a reward.
                        onInterstitialClosed();
                    }
                });

        AlertDialog dialog = builder.create();
        // The isFinishing guard works the same way here.
        if (!isFinishing()) {
            dialog.show();
        }
    }
    public void releaseKey7() {
        if (playMode == 1 && soundEnabled == 1) {
            this.drumSoundPool.play(this.drumSoundIdG, this.volume, this.volume, 0, 0, NoteVolumes.rateDown4);
            runPendingG();
        } else if (playMode == 0 && soundEnabled == 1) {
            this.soundPool.setVolume(this.releaseStreamId7, this.volume, this.volume);
        } else if ((playMode == 1 || playMode == 0) && soundEnabled == 0) {
            runPendingG();
        }
        B4KeyButton.setBackgroundResource(R.drawable.black_keys2rows_background);
    }
    public void scheduleRelease7() {
        if (flagI1) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> stopStreamF(), 30);
            flagI1 = false;
        }
    }
}
