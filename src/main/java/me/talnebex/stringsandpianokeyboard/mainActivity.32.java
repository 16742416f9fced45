package me.talnebex.stringsandpianokeyboard;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import com.safedk.android.utils.Logger;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import ads.banner.NoteVolumes;

public class mainActivity extends AppCompatActivity {
    private boolean keyAHeld;
    private boolean keyBHeld;
    private boolean adShowing;
    boolean secondaryEnabled;
    private int playMode;
    private boolean firstNoteHeld;
    private int auxStream;
    private boolean firstReleasePending;
    private boolean leftPressedFlag;
    private Button cKeyButton;
    private boolean flatPressedFlag;
    private Button dKeyButton;
    private int mode;
    private boolean delayedActionPending;
    private Button fKeyButton;
    private int previousActivity;
    private boolean b2Pending;
    private Button gKeyButton;
    private IUnityAdsShowListener adShowListener;
    private SoundPool primaryPool;
    private boolean releasePendingB;
    private Button a2Key;
    boolean hasRewardPending;
    private boolean g2Pending;
    String instrumentName;
    private SoundPool auxPool;
    private boolean a2Held;
    private boolean g2Held;
    boolean adLoaded;
    private boolean keyB2Held;
    private IUnityAdsShowListener unityShowListener;
    private boolean auxStopped;
    private SeekBar audioSeekBar;
    private int bank1SoundId;
    private int streamIdStereoOne;
    private int e1PadSoundId;
    private int streamIdStereoTwo;
    private Button buttonE;
    private int bank2SoundId;
    private int auxSoundId;
    private Button g2Key;
    private Button e1Key;
    private TextView elapsedTimeLabel;
    StartAppAd startAppAd;
    private int padStream;
    private Button b2Key;
    private TextView dialogFlag;
    boolean isBannerShown;
    private Button buttonC;
    private int drumC2;
    String currentSongName;
    private int drumD2;
    private boolean stereoSecondaryHeld;
    private int progressPosition;
    private int drumDSharp3;
    private boolean stereoTwoHeld;
    private int drumE2;
    private int drumF2;
    private Button b2FlatKey;
    private Button buttonBlackB;
    private int alternateC4Short;
    private int lastSynthStream;
    private int keyBStream;
    private boolean metronomeOn;
    private int alternateC5Short;
    private boolean isReverbOn;
    private int drumF2Sharp;
    private String instrumentName3;
    private String instrumentName4;
    boolean hasRewardedMed;
    private float currentRate;
    private boolean isEqOn;
    private int lastStreamId;
    private int playMode2;
    private ArrayList<String> soundList;
    boolean hasRewardedLow;
    private boolean adClosedPending;
    private int pendingSoundId;
    private int bank2State;
    public String pathText;
    String reverbPresetName;
    private boolean secondaryStopped;
    private int bank1PendingDelay;
    private File[] sampleFiles;
    private boolean pendingFlag;
    private int bank1State;
    private ArrayList<String> currentPlaylist;
    private int bankCount;
    private boolean firstPendingFlag;
    private int alternateC4Long;
    private int counter = 1;
    private float playbackRate = 1.0f;
    private float volume = 1.0f;
    private float accompanimentVolume = 0.75f;
    private final int contentLayout;
    private final Handler uiHandler;
    private int launchCount;
    private int activityCode;
    private int playModePrevious;
    private int playMode2Previous;
    private int activeVolumeId;
    private int streamCount;
    private int loadedCount;
    private boolean isSoundReady;
    float pitchScale;

    /**
     * Sound plays only when both playMode and playMode2 are 1. When playMode is 0, the keys are
     * released but nothing is played. Any other combination leaves the sounds untouched and only
     * resets the key background below.
     */
    public void playKeyEb() {
        if (playMode2 == 1 && playMode == 1){
            primaryPool.play(e1PadSoundId, volume, volume, 0, 0, NoteVolumes.rateDown1);
            releaseB2Key();
            // The accompaniment pool plays only when bank2State is 1 and secondaryEnabled is set.
            // It uses the same rate as the primary note, so both layers stay at the same pitch.
            if (bank2State == 1 && secondaryEnabled) {
                auxPool.play(auxSoundId, accompanimentVolume, accompanimentVolume, 0, 0, NoteVolumes.rateDown1);
                releaseE2FlatKey();
            }
        } else if ((playMode2 == 1 || playMode2 == 0 || bank2State == 1 || bank2State == 0) && playMode == 0){
            releaseB2Key();
            releaseE2FlatKey();
        }
        // This runs on every path, including when neither branch matched, so the key always
        // returns to its idle look.
        b2Key.setBackgroundResource(R.drawable.eb_key_newbkg);
    }

    /**
     * Creates and initializes the IUnityAdsShowListener.
     */
    public void createUnityShowListener() {
        // Each call replaces any earlier listener, so only the listener from the most recent call
        // is used.
        unityShowListener = new IUnityAdsShowListener() {
            @Override
            public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                Log.d("UNIADS", "Unity Ads failed to show ad for " + placementId + " with error: [" + error + "] " + message);
                // Clearing adLoaded before switching to StartApp keeps later calls from treating
                // the failed Unity ad as ready.
                adLoaded = false;
                initStartAppAds();
                showAdPlacement();
            }

            @Override
            public void onUnityAdsShowStart(String placementId) {
                Log.d("UNIADS", "onUnityAdsShowStart: " + placementId);
            }

            @Override
            public void onUnityAdsShowClick(String placementId) {
                Log.d("UNIADS", "onUnityAdsShowClick: " + placementId);
            }

            @Override
            public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                Log.v("UNIADS", "onUnityAdsShowComplete: " + placementId);
                // Navigation happens for every completion state, including skipped ads, unlike the
                // rewarded listener.
                navigateByPreviousMode();
            }
        };
    }

    public void scheduleAuxStop() {
        // The held flag is cleared right away, even when no stream exists. A second call before
        // the 30 ms delay ends therefore posts no second stop.
        if (auxStopped) {
            // A stream id of 0 means no stream was started, so there is nothing to stop.
            if (auxStream != 0) {
                mainActivity activity = mainActivity.this;
                // The stop is posted to the main looper with a 30 ms delay instead of running at
                // once. This lets the note sound briefly before it is cut.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    activity.stopAuxStream();
                }, 30L);
            }
            auxStopped = false;
        }
    }

    public void loadSoundPoolFallback() {
        // Only positive resource ids are loaded, at priority 1. Otherwise the id is reset to the
        // default note, but that note is not loaded in this call. The matching sound id keeps its
        // old value until a later call loads it.
        if (alternateC4Short > 0) {
            bank1SoundId = primaryPool.load(this, alternateC4Short, 1);
        }else {
            alternateC4Short = R.raw.y_note;
        }
        if (alternateC5Short > 0) {
            e1PadSoundId = primaryPool.load(this, alternateC5Short, 1);
        }else {
            alternateC5Short = R.raw.y_note;
        }
    }

    public void selectMode22(){
        ((myApp) this.getApplication()).setMediaType(22);
        mode = 22;
        showAdPlacement();
    }

    /**
     * This follows the same play-or-release rules as playKeyEb, using the black A rate.
     */
    public void playKeyBlackA() {
        if (playMode2 == 1 && playMode == 1){
            primaryPool.play(e1PadSoundId, volume, volume, 0, 0, NoteVolumes.rateDown2);
            releaseF2Key();
            if (bank2State == 1 && secondaryEnabled) {
                auxPool.play(auxSoundId, accompanimentVolume, accompanimentVolume, 0, 0, NoteVolumes.rateDown2);
                releaseG2Key();
            }
        } else if ((playMode2 == 1 || playMode2 == 0 || bank2State == 1 || bank2State == 0) && playMode == 0){
            releaseF2Key();
            releaseG2Key();
        }
        b2FlatKey.setBackgroundResource(R.drawable.black_keys_background);
    }

    public void loadRewardedHigh() {
        Log.d("UNIADS", "Unity Rewarded Ad creation started");
        // instrumentName is overwritten with the placement id, and the load call below reads it.
        instrumentName = "Rewarded_Android_Unity_Direct_High";
        IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                Log.d("UNIADS", "Unity Rewarded Ad failed to load ad for " + placementId + " with error: [" + error + "] " + message);
                hasRewardPending = false;
                // fall back to the medium placement
                loadRewardedMed();
            }
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                Log.d("UNIADS", placementId + " Unity Rewarded Ad loaded");
                // hasRewardPending only says that some tier loaded. It does not record which one.
                hasRewardPending = true;
            }
        };
        UnityAds.load(instrumentName, loadListener);
    }

    public void scheduleKeyAStop() {
        if (keyAHeld) {
            if (lastSynthStream != 0) {
                mainActivity activity = mainActivity.this;
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    activity.stopKeyAStream();
                }, 30L);
            }
            keyAHeld = false;
        }
    }

    /**
     * Loads both samples into the primary pool; a missing id is replaced by the default note.
     */
    public void loadSoundPool() {
        if (alternateC4Short > 0) {
            bank1SoundId = primaryPool.load(this, alternateC4Short, 1);
        }else {
            alternateC4Short = R.raw.y_note;
        }
        if (alternateC5Short > 0) {
            e1PadSoundId = primaryPool.load(this, alternateC5Short, 1);
        }else {
            alternateC5Short = R.raw.y_note;
        }
    }

    public void selectMode72(){
        mode = 72;
        showAdPlacement();
    }

    public void playKeyC() {
        if (playMode2 == 1 && playMode == 1){
            primaryPool.play(e1PadSoundId, volume, volume, 0, 0, playbackRate);
            releaseC3Key();
            if (bank2State == 1 && secondaryEnabled) {
                auxPool.play(auxSoundId, accompanimentVolume, accompanimentVolume, 0, 0, playbackRate);
                postDeferredUpdate();
            }
        } else if ((playMode2 == 1 || playMode2 == 0 || bank2State == 1 || bank2State == 0) && playMode == 0){
            releaseC3Key();
            postDeferredUpdate();
        }
        buttonC.setBackgroundResource(R.drawable.c_key_newbkg);
    }

    public void loadRewardedLow() {
        Log.d("UNIADS", "Unity Rewarded Ad creation started");
        instrumentName = "Rewarded_Android_Unity_Direct_Low";
        IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                Log.d("UNIADS", "Unity Rewarded Ad failed to load ad for " + placementId + " with error: [" + error + "] " + message);
                // Low is the last tier, so a failure here ends the chain with no reward ad
                // available.
                hasRewardPending = false;
            }
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                Log.d("UNIADS", placementId + " Unity Rewarded Ad loaded");
                hasRewardPending = true;
            }
        };
        UnityAds.load(instrumentName, loadListener);
    }

    public void scheduleStereoStopOne() {
        if (stereoSecondaryHeld) {
            if (streamIdStereoOne != 0) {
                mainActivity activity = mainActivity.this;
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    activity.stopStereoStreamOne();
                }, 30L);
            }
            stereoSecondaryHeld = false;
        }
    }

    /**
     * Both restarts run on background threads so their delays never block the UI thread. The
     * second one starts only when playMode2 is 1.
     */
    public void startLoadThreads() {
        mainActivity activity = mainActivity.this;
        new Thread(() -> {
            activity.restartAfterDelayOne();
        }).start();
        if (playMode2 == 1) {
            new Thread(() -> {
                activity.restartAfterDelayTwo();
            }).start();
        }
    }

    public void selectMode6() {
        mode = 6;
        showAdPlacement();
    }

    public void playKeyBlackB() {
        if (playMode2 == 1 && playMode == 1){
            primaryPool.play(e1PadSoundId, volume, volume, 0, 0, NoteVolumes.rateUp1);
            releaseFirstNote();
            if (bank2State == 1 && secondaryEnabled) {
                auxPool.play(auxSoundId, accompanimentVolume, accompanimentVolume, 0, 0, NoteVolumes.rateUp1);
                releaseSecondNote();
            }
        } else if ((playMode2 == 1 || playMode2 == 0 || bank2State == 1 || bank2State == 0) && playMode == 0){
            releaseFirstNote();
            releaseSecondNote();
        }
        buttonBlackB.setBackgroundResource(R.drawable.black_keys_background);
    }

    public void loadRewardedMed() {
        Log.d("UNIADS", "Unity Rewarded Ad creation started");
        instrumentName = "Rewarded_Android_Unity_Direct_Med";
        IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                Log.d("UNIADS", "Unity Rewarded Ad failed to load ad for " + placementId + " with error: [" + error + "] " + message);
                hasRewardPending = false;
               loadRewardedLow();
            }
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                Log.d("UNIADS", placementId + " Unity Rewarded Ad loaded");
                hasRewardPending = true;
            }
        };
        UnityAds.load(instrumentName, loadListener);
    }

    public void scheduleKeyBStop() {
        if (keyBHeld) {
            if (keyBStream != 0) {
                mainActivity activity = mainActivity.this;
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    activity.stopKeyBStream();
                }, 30L);
            }
            keyBHeld = false;
        }
    }

    public void startKeyPlayThreads() {
        mainActivity activity = mainActivity.this;
        new Thread(() -> {
            activity.restartAfterDelayThree();
        }).start();
        // The second thread is tied to bank2State here, not playMode2 as in startLoadThreads.
        if (bank2State == 1) {
            new Thread(() -> {
                activity.restartAfterDelayFour();
            }).start();
        }
    }

    public void selectMode71(){
        mode = 71;
        showAdPlacement();
    }

    /**
     * Unlike the other keys, this one uses bank1SoundId and bank2SoundId instead of e1PadSoundId
     * and auxSoundId.
     */
    public void playKeyD() {
        if (playMode2 == 1 && playMode == 1){
            primaryPool.play(bank1SoundId, volume, volume, 0, 0, NoteVolumes.rateOctaveDown);
            scheduleRelease();
            if (bank2State == 1 && secondaryEnabled) {
                auxPool.play(bank2SoundId, accompanimentVolume, accompanimentVolume, 0, 0, NoteVolumes.rateOctaveDown);
                scheduleReleaseA();
            }
        } else if ((playMode2 == 1 || playMode2 == 0 || bank2State == 1 || bank2State == 0) && playMode == 0){
            scheduleRelease();
            scheduleReleaseA();
        }
        cKeyButton.setBackgroundResource(R.drawable.c_key_newbkg);
    }

    /**
     * This checks READ_EXTERNAL_STORAGE only. It does not request it, so a false result means the
     * caller must ask for it.
     */
    public boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public void createRewardedShowListener() {
        adShowListener = new IUnityAdsShowListener() {

            @Override
            public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                // On a show failure, the reward flag is cleared and a StartApp rewarded ad is
                // loaded and shown instead. The error is logged last.
                hasRewardPending = false;
                loadStartAppRewardedAd();
                showRewardedAd();
                Log.d("UNIADS", "Unity Rewarded  Ad failed to show ad for " + placementId + " with error: [" + error + "] " + message);
            }

            @Override
            public void onUnityAdsShowStart(String placementId) {
                Log.d("UNIADS", "onUnityAdsShowStart: " + placementId);
            }

            @Override
            public void onUnityAdsShowClick(String placementId) {
                Log.d("UNIADS", "onUnityAdsShowClick: " + placementId);
            }

            @Override
            public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                Log.v("UNIADS", "onUnityAdsShowComplete: " + placementId);
                // Skipped or otherwise incomplete views grant nothing.
                if(state.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED)) {
                    grantCoinsReward(); //reward only a fully watched ad
                }
            }
        };
    }

    public void scheduleStereoStopTwo() {
        if (stereoTwoHeld) {
            if (streamIdStereoTwo != 0) {
                mainActivity activity = mainActivity.this;
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    activity.stopStereoStreamTwo();
                }, 30L);
            }
            stereoTwoHeld = false;
        }
    }

    /**
     * Loads a StartApp ad and records whether one was received.
     */
    public void initStartAppAds() {
        Log.d("STARTAPPAD", "Start initStartAppAds");
        startAppAd = new StartAppAd(this);
        // AUTOMATIC lets StartApp pick the ad type. isBannerShown only records whether an ad was
        // received, not whether one was displayed.
        startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC, new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                Log.d("STARTAPPAD", "Succesfully received StartApp Interstitial video ad");
                isBannerShown = true;
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                Log.d("STARTAPPAD", "Failed to receive StartApp Interstitial video ad");
                isBannerShown = false;
            }

        });
    }

    public void saveAppStateAndOpenPrevious() {
        // Rhythm playback is stopped before the state is saved, so nothing keeps playing after
        // leaving.
        stopRhythmPlayback();
        mode = 1;
        // activityCode is set to 1 here and then passed to setMaxAdRequests, so the stored value
        // is always 1 from this path.
        activityCode = 1;

        ((myApp) this.getApplication()).setAdsLoaded(true);
        ((myApp) this.getApplication()).setAdvertisingId(instrumentName3);
        ((myApp) this.getApplication()).setAdLoadCount(playMode2);
        ((myApp) this.getApplication()).setMaxAdRequests(activityCode);
        ((myApp) this.getApplication()).setSessionToken(instrumentName4);
        ((myApp) this.getApplication()).setInterstitialCount(bank2State);
        ((myApp) this.getApplication()).setDeviceScore(1);

        // This reads back the device score that was just set, so previousActivity is 1 whenever
        // the getter returns the stored value.
        previousActivity = ((myApp) this.getApplication()).getDeviceScore();
        Log.d("PREVIOUSACTIVITY", "MainActivity previousActivity = " + previousActivity);

        // The reward choice dialog appears only when launchCount is 0.
        if (launchCount == 0){
            showRewardChoiceDialog();
        }
    }

    public void playKeyE() {
        // This follows the same play-or-release rules as playKeyC, but it schedules releases B and
        // C.
        if (playMode2 == 1 && playMode == 1){
            primaryPool.play(e1PadSoundId, volume, volume, 0, 0, playbackRate);
            scheduleReleaseB();
            if (bank2State == 1 && secondaryEnabled) {
                auxPool.play(auxSoundId, accompanimentVolume, accompanimentVolume, 0, 0, playbackRate);
                scheduleReleaseC();
            }
        } else if ((playMode2 == 1 || playMode2 == 0 || bank2State == 1 || bank2State == 0) && playMode == 0){
            scheduleReleaseB();
            scheduleReleaseC();
        }
        buttonE.setBackgroundResource(R.drawable.c_key_newbkg);
    }

    // Starts the activity unless the intent is null.
    public static void safedkStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored silently instead of raising an exception from startActivity.
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    class ProgressHandlerCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            // msg.what carries the current progress, so senders must put the position there and
            // not in arg1 or obj.
            int currentProgress = msg.what;

            // 1. Update the SeekBar
            audioSeekBar.setProgress(currentProgress);

            // 2. Update the Elapsed Time Label
            String elapsedTime = formatTime(currentProgress);
            elapsedTimeLabel.setText(elapsedTime);

            // 3. Update the second label from progressPosition
            String durationText = formatTime(progressPosition);
            dialogFlag.setText(durationText);
            return true; // Message handled
        }
    }

    public static class FinalizerWatchdogStopper {

        /**
         * Uses reflection to call stop() on
         * java.lang.Daemons$FinalizerWatchdogDaemon.INSTANCE.
         */
        public static void stopFinalizerWatchdog() {
            // Any failure, including a missing class, field or method on a given Android build, is
            // caught as a Throwable and only printed. The app keeps running without stopping the
            // watchdog.
            try {
                // 1. Get the Daemons$FinalizerWatchdogDaemon class (the internal class is hidden)
                Class<?> daemonsClass = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");

                // 2. Get the 'stop()' method declared in its superclass
                Method stopMethod = daemonsClass.getSuperclass().getDeclaredMethod("stop");
                // setAccessible is required because both the method and the field are non-public.
                stopMethod.setAccessible(true);

                // 3. Get the 'INSTANCE' static field
                Field instanceField = daemonsClass.getDeclaredField("INSTANCE");
                instanceField.setAccessible(true);

                // 4. Get the INSTANCE object (null for static fields)
                Object instance = instanceField.get(null);

                // 5. Call the 'stop()' method on the INSTANCE object.
                stopMethod.invoke(instance);

            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

}
