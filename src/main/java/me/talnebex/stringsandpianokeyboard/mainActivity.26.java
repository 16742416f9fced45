package me.talnebex.stringsandpianokeyboard;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowInsetsCompat;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.ironsource.mediationsdk.IronSource;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;
import java.util.ArrayList;
import java.util.Random;

import ads.banner.EncryptedPrefs;
import ads.banner.NoteVolumes;

public class mainActivity extends AppCompatActivity {

    private static final String INTERSTITIAL_PLACEMENT = "YOUR_VUNGLE_INTERSTITIAL_PLACEMENT_ID";

    private int harmonySample9;
    private int primaryThreeStreamId;
    private ImageView imageView1;
    private int harmonySample10;
    private int primaryTwoStreamId;
    private ImageView imageView2;
    private int harmonySample11;
    private ImageView imageView3;
    private int harmonySample12;
    private boolean adsReady;
    private int harmonySample13;
    private int harmonySample14;
    private int harmonySample15;
    private int secondaryFiveStreamId;
    private int secondaryStreamId;
    WindowInsetsController insetsController;
    private boolean primaryThreePending;
    private MediaPlayer mediaPlayer;
    private int harmonySample16;
    private boolean primaryTwoPending;
    private int screenChoice;
    private int harmonySample17;
    private int songIndex;
    private SoundPool soundPool;
    private int harmonySample18;
    private IUnityAdsShowListener unityRewardedListener;
    private SoundPool primaryPool;
    private int harmonySample19;
    private Button gKey1;
    private boolean songPlaying;
    boolean unityRewardedReady;
    private SoundPool harmonyPool;
    private int harmonySample20;
    String unityRewardedPlacement;
    private SoundPool auxPool;
    private int harmonySample21;
    String unityInterstitialPlacement;
    private int currentSoundId;
    private int harmonySample22;
    private boolean secondaryFivePending;
    boolean unityInterstitialReady;
    private int harmonySample23;
    private int secondaryTwoStreamId;
    private boolean secondaryStreamPending;
    private IUnityAdsShowListener unityInterstitialListener;
    private int harmonySample24;
    private Button fSharpKey1;
    private int harmonyInstrumentSample;
    private int secondarySixStreamId;
    private Button gSharpKey1;
    private SeekBar songSeekBar;
    boolean ironSourceInterstitialReady;
    private int primarySample1;
    boolean ironSourceRewardedReady;
    private int primarySample2;
    private int auxSample1;
    private int drumSoundFSharp1;
    private int auxSample2;
    private int drumSoundG1;
    boolean vungleInterstitialReady;
    private int drumSoundGSharp1;
    private Button gKey2;
    boolean vungleRewardedReady;
    StartAppAd startAppInterstitial;
    private int primaryFiveStreamId;
    private boolean secondaryTwoPending;
    private TextView textView1;
    private int primaryFourStreamId;
    private boolean notePending1;
    private TextView textView2;
    boolean startAppRewardedReady;
    private int trackCount;
    private int keySample1;
    private int noteStreamId1;
    private boolean secondarySixPending;
    private int songPosition;
    StartAppAd startAppRewarded;
    String songName;
    private int fSharpStream1;
    private int secondaryFourStreamId;
    private boolean notePending2;
    private int songDuration;
    public MaxInterstitialAd maxInterstitialAd;
    String songCategory;
    private int gStream1;
    private int secondaryThreeStreamId;
    private boolean notePending3;
    private Button fSharpKey2;
    private int adShowCount;
    private int trackIndex;
    private int gSharpStream1;
    private boolean notePending4;
    private Button gSharpKey2;
    boolean maxInterstitialLoaded;
    boolean soundEnabled;
    private int noteStreamId2;
    private boolean notePending5;
    public MaxRewardedAd maxRewardedAd;
    private boolean notePending6;
    boolean maxRewardedLoaded;
    private int drumSoundFSharp2;
    private boolean notePending7;
    int coins;
    private int drumSoundG2;
    private boolean notePending8;
    private int drumSoundGSharp2;
    private boolean primaryFivePending;
    private boolean notePending9;
    private ArrayList<String> songNames;
    private boolean primaryFourPending;
    private boolean notePending10;
    private ArrayList<String> songFiles;
    private ArrayList<Integer> songResIds;
    private int primarySixStreamId;
    private boolean secondaryFourPending;
    private int keySample2;
    private boolean secondaryThreePending;
    private int fSharpStream2;
    private int harmonySample1;
    private int gStream2;
    private int instrumentIndex;
    private int harmonySample2;
    private int gSharpStream2;
    private String instrumentName;
    private ArrayList<String> backingTracks;
    private int harmonySample3;
    private String instrumentName2;
    private ArrayList<String> christmasSongs;
    private int harmonySample4;
    private int primaryPoolState;
    private int harmonySample5;
    private int auxPoolState;
    private int harmonySample6;
    private int harmonySample7;
    private int soundSetIndex;
    private int harmonySample8;
    private int noteStreamId3;
    private boolean primarySixPending;
    private int soundSetCount;
    private int octave = 1;
    private float playbackRate = 1.0f;
    private float volume = 1.0f;
    private boolean recording = false;
    private final int sdkVersion = Build.VERSION.SDK_INT;
    boolean rewardShown = false;
    private final int layoutMode;
    private int bankMode;
    private int adRequestCount;
    private boolean looping;
    private boolean sustainEnabled;
    private boolean metronomeEnabled;
    private boolean shuffleEnabled;
    float lastTouchX;
    float lastTouchY;

    public void unloadPianoSounds() {
        // The drums set loads 24 harmony samples and every one is unloaded; other instruments hold
        // only sample 13 and the instrument sample.
        if (instrumentName.equals("drums")) {
            harmonyPool.unload(harmonySample1);
            harmonyPool.unload(harmonySample2);
            harmonyPool.unload(harmonySample3);
            harmonyPool.unload(harmonySample4);
            harmonyPool.unload(harmonySample5);
            harmonyPool.unload(harmonySample6);
            harmonyPool.unload(harmonySample7);
            harmonyPool.unload(harmonySample9);
            harmonyPool.unload(harmonySample8);
            harmonyPool.unload(harmonySample10);
            harmonyPool.unload(harmonySample11);
            harmonyPool.unload(harmonySample12);
            harmonyPool.unload(harmonySample13);
            harmonyPool.unload(harmonySample14);
            harmonyPool.unload(harmonySample15);
            harmonyPool.unload(harmonySample16);
            harmonyPool.unload(harmonySample17);
            harmonyPool.unload(harmonySample18);
            harmonyPool.unload(harmonySample19);
            harmonyPool.unload(harmonySample20);
            harmonyPool.unload(harmonySample21);
            harmonyPool.unload(harmonySample22);
            harmonyPool.unload(harmonySample23);
            harmonyPool.unload(harmonySample24);
        } else {
            harmonyPool.unload(harmonySample13);
            harmonyPool.unload(harmonyInstrumentSample);
        }
    }

    // Stops a released stream shortly after the key is let go
    public void stopPendingSecondaryTwo() {
        if (secondaryTwoPending) {
            if (secondaryTwoStreamId != 0) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> stopSecondaryTwo(), 30);
            }
            secondaryTwoPending = false;
        }
    }

    public void playFSharpKey2() {
        // Drum samples play at their natural rate of 1.0; melodic keys reuse one sample and change
        // the pitch through the playback rate from NoteVolumes.
        if (instrumentName.equals("drums")) {
            playbackRate = 1.0f;
            currentSoundId = drumSoundFSharp2;
        } else {
            playbackRate = NoteVolumes.rateDown6;
            currentSoundId = keySample2;
        }
        // The stream id is kept so the key's sound can be stopped later; soundPool.play returns 0
        // when playback fails.
        fSharpStream2 = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        fSharpKey2.setBackgroundResource(R.drawable.black_key_focused);
    }

    public void shareApp() {
        String shareMessage = "https://play.google.com/store/apps/details?id=me.talnebex.stringsandpianokeyboard";
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareMessage);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "This app is great!");
        startActivitySafely(this, Intent.createChooser(sendIntent, "Share using"));
    }

    public void unloadOneRowSounds() {
        primaryPool.unload(primarySample1);
        primaryPool.unload(primarySample2);
    }

    public void stopPendingPrimaryTwo() {
        if (primaryTwoPending) {
            if (primaryTwoStreamId != 0) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> stopPrimaryTwo(), 30);
            }
            primaryTwoPending = false;
        }
    }

    public void playFSharpKey1() {
        if (instrumentName.equals("drums")) {
            playbackRate = 1.0f;
            currentSoundId = drumSoundFSharp1;
        } else {
            playbackRate = NoteVolumes.rateDown6;
            currentSoundId = keySample1;
        }
        fSharpStream1 = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        fSharpKey1.setBackgroundResource(R.drawable.black_key_focused);
    }

    public void showAdPlacement() {
        showSystemBars();
        // Interstitial networks are tried in a fixed priority: MAX, then Vungle, then Unity, then
        // ironSource, and StartApp last; the first ready one is shown.
        if (adsReady) {
            if (maxInterstitialLoaded) {
                maxInterstitialAd.showAd();
            } else if (Vungle.canPlayAd(INTERSTITIAL_PLACEMENT)) {
                showVungleInterstitial();
            } else if (unityInterstitialReady) {
                UnityAds.show(this, unityInterstitialPlacement, new UnityAdsShowOptions(), unityInterstitialListener);
            } else if (!ironSourceInterstitialReady && !IronSource.isInterstitialReady()) {
                if (startAppInterstitial != null) {
                    initStartAppAds();
                    if (startAppInterstitial.isReady()) {
                        showStartAppInterstitial();
                    }
                } else
                    navigateByPreviousMode();
            } else {
                IronSource.showInterstitial("OneRowActivityInterstitial");
            }
        } else {
            // When ads are not initialised, about one call in three (nextInt(3) is 0, 1 or 2)
            // loads a Vungle ad instead of navigating.
            if (new Random().nextInt(3) == 1)
                loadVungleAd();
            else
                navigateByPreviousMode();
        }
    }

    public void unloadTwoRowSounds() {
        auxPool.unload(auxSample1);
        auxPool.unload(auxSample2);
    }

    public void stopPendingSecondaryThree() {
        if (secondaryThreePending) {
            if (secondaryThreeStreamId != 0) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> stopSecondaryThree(), 30);
            }
            secondaryThreePending = false;
        }
    }

    public void playGKey1() {
        if (instrumentName.equals("drums")) {
            playbackRate = 1.0f;
            currentSoundId = drumSoundG1;
        } else {
            playbackRate = NoteVolumes.rateDown5;
            currentSoundId = keySample1;
        }
        gStream1 = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        gKey1.setBackgroundResource(R.drawable.g_key_pressed);
    }

    public void showRewardDialog() {
        // Create the AlertDialog
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.your_rewards_vault);
        alertDialog.setMessage(getString(R.string.you_just_earned) + " " + coins + "!\n" + getString(R.string.accumulate) + " " + getString(R.string.checking_in_daily)).setCancelable(false).setPositiveButton(R.string.close_txt, (dialog, which) -> onDialogConfirm(dialog, which));

        // Show the AlertDialog
        Dialog alert = alertDialog.create();
        // The dialog is skipped when the activity is finishing, since showing it on a closing
        // window fails.
        if (!isFinishing()) {
            alert.show();
        }
    }

    public void unloadAllSounds() {
        unloadKeySounds();
        // Row pools are only unloaded when their state is 1, that is when they were loaded;
        // unloading an id that was never loaded is avoided.
        if (primaryPoolState == 1) unloadOneRowSounds();
        // Sound banks exist only in bank mode 2.
        if (bankMode == 2) unloadSoundBanks();
    }

    public void stopPendingPrimaryThree() {
        if (primaryThreePending) {
            if (primaryThreeStreamId != 0) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> stopPrimaryThree(), 30);
            }
            primaryThreePending = false;
        }
    }

    public void playGKey2() {
        if (instrumentName.equals("drums")) {
            playbackRate = 1.0f;
            currentSoundId = drumSoundG2;
        } else {
            playbackRate = NoteVolumes.rateDown5;
            currentSoundId = keySample2;
        }
        gStream2 = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        gKey2.setBackgroundResource(R.drawable.g_key_pressed);
    }

    public void showVideoUnavailableDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        // Setting Dialog Title
        alertDialog.setTitle(R.string.notification);

        // Setting Dialog Message
        alertDialog.setMessage(getString(R.string.video_not_available))
                .setCancelable(false).setPositiveButton(getString(R.string.close), (dialog, which) -> onDialogCancel(dialog, which));

        // Show the AlertDialog
        Dialog alert = alertDialog.create();
        if (!isFinishing()) {
            alert.show();
        }
    }

    public void unloadSoundBanks() {
        unloadPianoSounds();
        if (auxPoolState == 1) unloadTwoRowSounds();
    }

    public void stopPendingSecondaryFour() {
        if (secondaryFourPending) {
            if (secondaryFourStreamId != 0) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> stopSecondaryFour(), 30);
            }
            secondaryFourPending = false;
        }
    }

    public void playGSharpKey2() {
        if (instrumentName.equals("drums")) {
            playbackRate = 1.0f;
            currentSoundId = drumSoundGSharp2;
        } else {
            playbackRate = NoteVolumes.rateDown4;
            currentSoundId = keySample2;
        }
        gSharpStream2 = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        gSharpKey2.setBackgroundResource(R.drawable.black_key_focused);
    }

    public void showVideoUnavailableVaultDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        // Setting Dialog Title
        alertDialog.setTitle(R.string.notification);

        // Setting Dialog Message
        alertDialog.setMessage(getString(R.string.video_not_available))
                .setCancelable(false).setPositiveButton(getString(R.string.close), (dialog, which) -> onOpenVaultConfirm(dialog, which));

        // Show the AlertDialog
        Dialog alert = alertDialog.create();
        if (!isFinishing()) {
            alert.show();
        }
    }

    public void applyPlaybackRate() {
        // Playback parameters are applied only to a song that is already playing; with no player
        // or a paused song the new rate is not applied here.
        if (mediaPlayer != null && songPlaying) {
            applyPlaybackParams();
            startPositionUpdates();
        }
    }

    public void stopPendingPrimaryFour() {
        if (primaryFourPending) {
            if (primaryFourStreamId != 0) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> stopPrimaryFour(), 30);
            }
            primaryFourPending = false;
        }
    }

    public void playGSharpKey1() {
        if (instrumentName.equals("drums")) {
            playbackRate = 1.0f;
            currentSoundId = drumSoundGSharp1;
        } else {
            playbackRate = NoteVolumes.rateDown4;
            currentSoundId = keySample1;
        }
        gSharpStream1 = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        gSharpKey1.setBackgroundResource(R.drawable.black_key_focused);
    }

    public void showRewardedAd() {
        if (adsReady) {
            // Rewarded networks are tried in the order MAX, Vungle, ironSource, Unity, StartApp;
            // Vungle and ironSource are used when either their cached flag or the live SDK check
            // says ready.
            if (maxRewardedLoaded) {
                maxRewardedAd.showAd();
            } else if (!vungleRewardedReady && !Vungle.canPlayAd("YOUR_VUNGLE_REWARDED_PLACEMENT_ID")) {
                if (!ironSourceRewardedReady && !IronSource.isRewardedVideoAvailable()) {
                    if (unityRewardedReady) {
                        UnityAds.show(this, unityRewardedPlacement, new UnityAdsShowOptions(), unityRewardedListener);
                    } else if (startAppRewardedReady) {
                        showStartAppVideo();
                    } else {
                        // With no rewarded ad available, screenChoice picks which dialog explains
                        // it: 1 closes normally, 3 goes on to the vault; any other value shows
                        // nothing.
                        if (screenChoice == 1)
                            showVideoUnavailableDialog();
                        else if (screenChoice == 3) showVideoUnavailableVaultDialog();
                    }
                } else {
                    IronSource.showRewardedVideo("RewardedCommon");
                }
            } else {
                showVungleRewarded(); // Show Vungle rewarded ad
            }
        }
        // System bars are hidden again even when ads are not ready and nothing was shown.
        hideSystemBars();
    }

    public void setupProgressSeekBar() {
        // The bar's range is the song length, so progress maps directly to a player position for
        // seekTo.
        songSeekBar.setMax(songDuration);
        songSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; progress set by the position updater would otherwise seek
                // the player back to itself.
                if (fromUser) {
                    mediaPlayer.seekTo(progress);
                    songSeekBar.setProgress(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
    }

    public void stopPendingSecondaryStream() {
        if (secondaryStreamPending) {
            if (secondaryStreamId != 0) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> stopSecondaryStream(), 30);
            }
            secondaryStreamPending = false;
        }
    }

    public void showStartAppInterstitial() {
        if (startAppInterstitial.isReady()) {
            // Auto interstitials are switched off before showing so StartApp does not display a
            // second ad of its own.
            StartAppAd.disableAutoInterstitial();
            startAppInterstitial.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(Ad arg0) {
                    Log.d("STARTAPPAD", "StartApp Interstitial ad Hidden");
                    navigateByPreviousMode();
                }

                @Override
                public void adDisplayed(Ad arg0) {
                    Log.d("STARTAPPAD","StartApp Interstitial ad displayed");
                }

                @Override
                public void adClicked(Ad arg0) {
                    Log.d("STARTAPPAD","StartApp Interstitial ad clicked");
                }

                @Override
                public void adNotDisplayed(Ad arg0) {
                    Log.d("STARTAPPAD", "StartApp Interstitial not displayed");
                    navigateByPreviousMode();
                }
            });
        }
    }

    public void stopPendingPrimaryFive() {
        if (primaryFivePending) {
            if (primaryFiveStreamId != 0) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> stopPrimaryFive(), 30);
            }
            primaryFivePending = false;
        }
    }

    public void showVungleInterstitial() {
        Vungle.playAd(INTERSTITIAL_PLACEMENT, null, new PlayAdCallback() {
            @Override
            public void onAdStart(String placementId) {
                Log.d("VUNGLE", "Vungle interstitial ad Started");
            }

            @Override
            public void onAdEnd(String placementId) {
                Log.d("VUNGLE", "Vungle interstitial ad ended");
            }

            @Override
            public void onError(String placementId, VungleException exception) {
                vungleInterstitialReady = false;
                initInterstitialAd();
                showAdPlacement();
            }

            @Override
            public void onAdEnd(String placementId, boolean wasSuccessfulView, boolean wasCallToActionClicked) {
                Log.d("VUNGLE", "Vungle interstitial ad ended");
                // Only the four-argument onAdEnd moves the user on; the single-argument variant
                // just logs, so navigation happens once.
                navigateByPreviousMode();
            }

            @Override
            public void creativeId(String creativeId) {

            }

            @Override
            public void onAdViewed(String id) {
                Log.d("VUNGLE", "Vungle interstitial ad viewed");
            }

            @Override
            public void onAdClick(String id) {

            }

            @Override
            public void onAdRewarded(String id) {

            }

            @Override
            public void onAdLeftApplication(String id) {

            }
        });
    }

    public void showStartAppVideo() {
        // The listener is set before the ready check so a completed video always routes to
        // onRewardCompleted.
        startAppRewarded.setVideoListener(() -> onRewardCompleted());
        if (startAppRewardedReady) {
            startAppRewarded.showAd();
        }
    }

    public void grantCoinsReward() {
        // A stored count of exactly zero is indistinguishable from "never written", so a zero
        // encrypted value always triggers the legacy lookup below.
        coins = EncryptedPrefs.getInt(this, "encryptedCoins", 0);

        // Fall back to the old unencrypted preferences when no encrypted value was found
        if (coins == 0) {
            SharedPreferences originalPrefs = getSharedPreferences("pref", MODE_PRIVATE);
            coins = originalPrefs.getInt("coins", 0);

            if (coins > 0) {
                // This call reads with the legacy count as its default and stores nothing; the
                // migrated value only reaches encrypted storage through the putInt after the +200
                // is added.
                EncryptedPrefs.getInt(this, "encryptedCoins", coins);
            }
        }

        // Increment the coin count
        coins += 200;

        // Ensure coins is not negative
        if (coins < 0) {
            coins = 0;
        }

        // Store the updated coin count in the encrypted SharedPreferences
        EncryptedPrefs.putInt(this, "encryptedCoins", coins);

        myApp application = (myApp) getApplication();
        application.setBannerCount(coins);

        if (!isFinishing()) {
            showRewardDialog();
        }
    }

    public void stopPendingSecondaryFive() {
        if (secondaryFivePending) {
            if (secondaryFiveStreamId != 0) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> stopSecondaryFive(), 30);
            }
            secondaryFivePending = false;
        }
    }

    public void addChristmasTracks() {
        christmasSongs.add("Jingle_Bells");
        christmasSongs.add("Oh_Holy_Night");
        christmasSongs.add("Silent_Night");
        christmasSongs.add("Silver_Bells");
        christmasSongs.add("Whispering_Hope");
        christmasSongs.add("White_Christmas");
    }

    public void showVungleRewarded() {
        Vungle.playAd("YOUR_VUNGLE_REWARDED_PLACEMENT_ID", null, new PlayAdCallback() {
            @Override
            public void onAdStart(String s) {
                Log.d("VUNGLEREWARDED", "Vungle rewarded ad Started");
            }

            @Override
            public void onAdEnd(String s) {
                Log.d("VUNGLEREWARDED", "Vungle rewarded ad ended");
            }

            @Override
            public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
                // The reward dialog is shown from the ad callback, and if the activity window is
                // gone by then, showing it throws BadTokenException; catching it keeps the coins
                // already saved.
                try {
                    grantCoinsReward();
                } catch (WindowManager.BadTokenException e) {
                    e.printStackTrace();
                }
                Log.d("VUNGLEREWARDED", "Vungle rewarded ad completed");
            }

            @Override
            public void onError(String placementReferenceId, VungleException exception) {
                // A failed rewarded play clears the Vungle flag and re-runs showRewardedAd so the
                // next network in the chain is tried instead.
                vungleRewardedReady = false;
                initRewardedVideoAd();
                showRewardedAd();
            }

            @Override
            public void creativeId(String creativeId) {

            }

            @Override
            public void onAdViewed(String id) {
                Log.d("VUNGLEREWARDED", "Vungle rewarded ad viewed");
            }

            @Override
            public void onAdClick(String id) {

            }

            @Override
            public void onAdRewarded(String id) {

            }

            @Override
            public void onAdLeftApplication(String id) {

            }
        });
    }

    public void showSystemBars() {
        // API 30 and above use the insets controller; older versions clear the fullscreen window
        // flag instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {// Check if the API level is 30 or higher
            // For Android 11 (API level 30) and above
            insetsController = getWindow().getInsetsController();
            if (insetsController != null) {
                insetsController.show(WindowInsets.Type.statusBars() | WindowInsetsCompat.Type.systemBars());
            }
        } else {
            // For versions below Android 11
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void stopPendingPrimarySix() {
        if (primarySixPending) {
            if (primarySixStreamId != 0) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> stopPrimarySix(), 30);
            }
            primarySixPending = false;
        }
    }

    public void addBackingTracks() {
        backingTracks.add("Ballad_01");
        backingTracks.add("Ballad_02");
        backingTracks.add("Ballad_03");
        backingTracks.add("Dance_01");
        backingTracks.add("Dance_02");
        backingTracks.add("LatinPop");
        backingTracks.add("PopRock_01");
        backingTracks.add("PopRock_02");
        backingTracks.add("PopRock_03");
        backingTracks.add("PopRock_04");
        backingTracks.add("RockMetal_01");
        backingTracks.add("SlowBossa");
        backingTracks.add("SwingJazz_01");
        backingTracks.add("SwingJazz_02");
    }

    public void showRewardChoiceDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        // Setting Dialog Title
        alertDialog.setTitle(R.string.watch_video).setMessage(getString(R.string.rewards_dialogue)).setCancelable(false).setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {

            // when the dialogue yes button is clicked
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onScreenChoiceConfirm(dialog, which);
            }
        }).setNegativeButton(getString(R.string.maybe_later), new DialogInterface.OnClickListener() {
            private void onMaybeLater() {
                Log.d("SCREENCHOICEREWARDED", "ScreenChoice =" + screenChoice);
                navigateByPreviousMode();
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                onMaybeLater();
            }
        });

        // Create the AlertDialog
        Dialog alert = alertDialog.create();
        if (!isFinishing()) {
            alert.show();
        }
    }

    public void stopPendingSecondarySix() {
        if (secondarySixPending) {
            if (secondarySixStreamId != 0) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> stopSecondarySix(), 30);
            }
            secondarySixPending = false;
        }
    }

}
