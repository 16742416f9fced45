package me.talnebex.stringsandpianokeyboard;

import android.content.Intent;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import androidx.appcompat.app.AppCompatActivity;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;
import ads.banner.NoteVolumes;

/**
 * Activity for the piano keyboard screen. Each key's touch handler plays a main tone on soundPool
 * and, when secondaryEnabled is set, a softer mixing tone on harmonyPool. On release, a dual-key
 * mode can add a tail tone from primaryPool or auxPool.
 */
public class mainActivity extends AppCompatActivity {

    private Button keyOneViewRight;
    private Button b2Key;
    private Button aKeyButton;
    private Button blackKeyButton;
    private Button f2KeyButton;
    private Button playlistButton;
    private Button webPlaylistButton;
    private Button e2KeyButton;
    private Button d2KeyButton;
    private Button c2SharpKey;
    private Button b2FlatKey;
    private Button c1SharpKey;
    private Button dKeyButton;
    private Button blackKeysButton;

    private boolean keyOneDown;
    private boolean harmonyKeyOneDown;
    private boolean b2Pending2;
    private boolean harmonyKeyFourDown;
    private boolean g2Pending2;
    private boolean c3Pending2;
    private boolean e2Pending;
    private boolean keyBHeld;
    private boolean keyAHeld;
    private boolean ebLoopOn;
    private boolean flatStopped;
    private boolean a2Pending2;
    private boolean keyFiveDown;
    private boolean keyTwoDown;
    private boolean firstNoteHeld;
    private boolean drumLoopOn;
    private boolean drumLoopOnB;
    private boolean keyThreeHeld;
    private boolean harmonyKeyThreeDown;
    private boolean keyThreeLoopOn;
    private boolean keyThreeAltDown;

    private int bankTipShown;
    private int playMode;
    private int mode;
    private int drumB2Flat;
    private int drumC4Sharp;
    private int drumA2;
    private int drumB3;
    private int drumB3Flat;
    private int pendingSoundId;
    private int a2StreamId;
    private int f3StreamId;
    private int keyOneStreamId;
    private int baseSoundId;
    private int defaultSoundId;
    private int drumSoundE;

    private int iStream;
    private int drumSoundF0;
    private int drumSoundF;
    private int e2Stream;
    private int harmonyStreamFour;
    private int soundToPlay;
    private int currentHarmonyId;
    private int e1PadSoundId;
    private int keySoundU;
    private int drumSoundAltId;
    private int altSoundId;
    private int harmonyStreamTwo;
    private int auxSoundId;
    private int playMode2;
    private int bank1SoundId;
    private int drumG2;
    private int bank2SoundId;
    private int harmonyStreamOne;
    private int keyTwoSlotB;
    private int c1Stream;
    private int activeStreams;
    private int activityCode;
    private int keyThreeSlot;
    private int keyThreeAltSlot;
    private int harmonyStreamFourteen;
    private int keyFiveSlot;
    private int previousActivity;
    private int c2Stream;
    private int keyTwoHarmonyStreamId;
    private int drumG2Sharp;
    private int bank2Index;
    private int bank2State;
    private int activeVolumeId;
    private int instrumentIndex;
    private int launchCount;

    private float keyOneVolume;
    private float keyThreeVolume;
    private float keyTwoRate;
    private float keyThreeRate;
    private float touchX, touchY;
    private float pitchScale;
    float pitchScaleValue;

    private boolean adClosedPending;
    private boolean bank2Playing;
    private boolean hasSecondaryMode;
    private boolean e2AltPending;
    private boolean e3Pending;
    private boolean isSoundReady;

    private SoundPool soundPool;
    private SoundPool harmonyPool;
    private SoundPool primaryPool;
    private SoundPool auxPool;

    /**
     * Volume mode. 1 is the automatic mode, where a light touch lowers the volume of later key
     * presses.
     */
    private int currentMode = 1;

    /**
     * Main-tone volume passed to SoundPool.play. It is only ever lowered by the pressure rule in
     * the touch handlers and is never raised back in this class.
     */
    private float volume = 1;
    private float accompanimentVolume = 0.75f; // Note 2 will be 20-25% softer than the main note

    /**
     * Final field with no initializer, so the class only compiles if a constructor assigns it.
     */
    private final Handler handlerTP5;

    private int drum5;
    private int drum6;
    private int drum11;
    boolean secondaryEnabled;

    private String instrumentName3;
    private String instrumentName4;

    StartAppAd startAppAd2;
    boolean isStartAppReady;

    /**
     * Read once per instance. navigateByPreviousMode compares it with API 24 (N) before calling
     * isInMultiWindowMode, which exists only from that level.
     */
    private final int sdkVersion = Build.VERSION.SDK_INT;

    boolean adPlayable;
    String reverbPresetName;
    boolean isSplashShown;

    private int adRetryCount;

    /**
     * Handles touch events on key #1: picks the tone, plays it with the pressure-based volume,
     * hands over to the left neighbour when sliding off and releases the notes on lift.
     */
    private boolean onKeyOneTouch(View v, MotionEvent motionEvent) {
        // Read before the action switch so the same value drives the volume rule on ACTION_DOWN.
        float pressure = motionEvent.getPressure();
        // Touch down event for pressing the key
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // The tone is chosen by a fixed order: the "drums" instrument first, then the
            // secondary mode, then the base sound. instrumentName3 must be non-null here, or
            // equals throws.
            if (instrumentName3.equals("drums")) {
                // Drums always play at normal speed, so no pitch shift is applied to drum samples.
                keyOneVolume = 1.0f;
                soundToPlay = defaultSoundId;
                // Is there a mixing sound from user's customized instrument settings?
                if (secondaryEnabled) {
                    currentHarmonyId = drumSoundE;
                }
            } else if (hasSecondaryMode) {
                soundToPlay = defaultSoundId;
                keyOneVolume = 1.0f;
                e1PadSoundId = bank1SoundId;
                // Is there a mixing sound from user's customized instrument settings?
                if (secondaryEnabled) {
                    currentHarmonyId = drumSoundE;
                    auxSoundId = bank2SoundId;
                }
            } else {
                // Playback rate for this key comes from NoteVolumes. SoundPool accepts rates only
                // between 0.5 and 2.0.
                keyOneVolume = NoteVolumes.rateUnison;
                soundToPlay = baseSoundId;
                // Is there a mixing sound from user's customized instrument settings?
                if (secondaryEnabled) {
                    currentHarmonyId = keySoundU;
                }
            }
            // Volume control: in automatic mode a light touch gives a softer tone
            if (currentMode == 1 && pressure < 0.1f) {
                // Only pressures below 0.1 change the volume. For example, pressure 0.02 gives 25
                // × 0.02 = 0.5 for the main tone and 15 × 0.02 = 0.3 for the mixing tone. Pressure
                // 0.04 gives 1.0 and 0.6. Values are not reset on later presses, so a light press
                // keeps affecting following keys.
                volume = 25 * pressure;
                accompanimentVolume = 15 * pressure;
            }
            // Play the tone
            keyOneStreamId = soundPool.play(soundToPlay, volume, volume, 0, 0, keyOneVolume);
            // Marks the main note of this key as sounding, for the release helpers.
            keyAHeld = true;
            if (secondaryEnabled) {
                // The mixing tone uses the same rate as the main tone, so both stay at the same
                // pitch.
                c2Stream = harmonyPool.play(currentHarmonyId, accompanimentVolume, accompanimentVolume, 0, 0, keyOneVolume);
                harmonyKeyOneDown = true;
            }
        }
        // Sliding off the key to the left hands the note over to the neighbouring key
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE && adRetryCount == 1) {
            // Raw X is in screen coordinates, while getX() of a view is relative to its parent.
            // The comparison assumes the two line up.
            touchX = motionEvent.getRawX();
            touchY = motionEvent.getY();
            if (touchX < keyOneViewRight.getX()) {
                // The neighbour is triggered only on the first crossing. After that, activeStreams
                // = 1 stops it from repeating on every move event.
                if (activeStreams == 0) {
                    playLeftKey();
                }
                activeStreams = 1;
                playKeyNote1();
            }
        }
        // User lifted the finger off the key
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // After a slide (activeStreams != 0) the release tail is skipped, because the note has
            // already been handed over.
            if (playMode == 1 && activeStreams == 0) {
                if (playMode2 == 1) {
                    // In dual-key mode a release tone from primaryPool is played before the held
                    // note is stopped.
                    primaryPool.play(e1PadSoundId, volume, volume, 0, 0, keyOneVolume);
                    releaseKeyOneNote();
                }
                if (bank2State == 1 && secondaryEnabled) {
                    auxPool.play(auxSoundId, accompanimentVolume, accompanimentVolume, 0, 0, keyOneVolume);
                    releaseKeyOneHarmony();
                }
            } else if (playMode == 0) {
                releaseKeyOneNote();
                releaseKeyOneHarmony();
            }
            // reset all the keys
            resetPlaybackState();
        }
        // A cancelled gesture stops the notes without release tones and without resetting state.
        if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            releaseKeyOneNote();
            releaseKeyOneHarmony();
        }
        // Returning false does not consume the event, so the view's own handling still runs.
        return false;
    }

    /**
     * Stops whatever stream id is stored in iStream. SoundPool ignores ids that are not playing.
     */
    private void stopSecondaryStream() {
        harmonyPool.stop(iStream);
    }

    /**
     * Handles touch events on key #2: picks the tone, plays it with the pressure-based volume,
     * hands over to a neighbour when sliding off and releases the notes on lift.
     */
    private boolean onKeyTwoTouch(View v, MotionEvent motionEvent) {
        // Capture touch gestures with Pressure Support touch events.
        float pressure = motionEvent.getPressure();
        // Touch down event for pressing the key
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (instrumentName3.equals("drums")) {
                keyTwoRate = 1.0f;
                soundToPlay = drumSoundF0;
                // Is there a mixing sound from user's customized instrument settings?
                if (secondaryEnabled) {
                    // Yes
                    currentHarmonyId = drumSoundF;
                }
            } else {
                if (hasSecondaryMode) {
                    soundToPlay = defaultSoundId;
                    e1PadSoundId = bank1SoundId;
                    // Is there a mixing sound from user's customized instrument settings?
                    if (secondaryEnabled) {
                        // Yes
                        currentHarmonyId = drumSoundE;
                        auxSoundId = bank2SoundId;
                    }
                } else {
                    soundToPlay = baseSoundId;
                    // Is there a mixing sound from user's customized instrument settings?
                    if (secondaryEnabled) {
                        // Yes
                        currentHarmonyId = keySoundU;
                    }
                }
                // Pitch one semitone up
                keyTwoRate = 1.0594f;
            }
            // Volume/amplitude control: when in automatic mode (current = 1), a light touch gives a softer tone.
            if (currentMode == 1 && pressure < 0.1f) {
                volume = 25 * pressure;  // Decreased volumed
                accompanimentVolume = 15 * pressure; // note2 reduced even more
            }
            // Play the tone
            f3StreamId = soundPool.play(soundToPlay, volume, volume, 0, 0, keyTwoRate);
            b2Pending2 = true;
            // Is there a mixing sound from user's customized instrument settings?
            if (secondaryEnabled) {
                // Yes
                keyTwoHarmonyStreamId = harmonyPool.play(currentHarmonyId, accompanimentVolume, accompanimentVolume, 0, 0, keyTwoRate);
                a2Pending2 = true;
            }
        }
        // Sliding off the key hands the note over to the neighbouring key
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE && adRetryCount == 1) {
            // Grab the touch coordinates applied to the event
            touchX = motionEvent.getRawX();
            touchY = motionEvent.getY();
            // The hot zone reaches one sixth (0.16666) of a neighbouring key's width past its
            // edge. With a width of 120 px, that is 20 px.
            if (touchX > blackKeysButton.getX() + blackKeysButton.getWidth() * 0.16666 ||
                    touchX < b2FlatKey.getX() - b2FlatKey.getWidth() * 0.16666) {
                if (activeStreams == 0) {
                    playKeyC();
                }
                activeStreams = 1;
                playKeyNote1();
            }
        }
        // User lifted the finger off the key
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (playMode == 1 && activeStreams == 0) {
                if (playMode2 == 1) {
                    primaryPool.play(e1PadSoundId, volume, volume, 0, 0, keyTwoRate);
                    releaseFirstNote();
                }
                // Is a second instrument slot enabled/used by the user?
                if (bank2State == 1) {
                    // Yes
                    if (secondaryEnabled) {
                        // User has added mixing tones to their instrument slots
                        auxPool.play(auxSoundId, accompanimentVolume, accompanimentVolume, 0, 0, keyTwoRate);
                        releaseSecondNote();
                    }
                }
            } else {
                if (playMode == 0) {
                    releaseFirstNote();
                    releaseSecondNote();
                }
            }
            // reset all the keys
            resetPlaybackState();
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            releaseFirstNote();
            releaseSecondNote();
        }
        return false;
    }

    private void stopPrimaryStream() {
        soundPool.stop(c1Stream);
    }

    /**
     * Handles touch events on key #3: picks the tone, plays it with the pressure-based volume,
     * hands over to a neighbour when sliding off and releases the notes on lift.
     */
    private boolean onKeyFourTouch(View v, MotionEvent motionEvent) {
        // Capture touch gestures with Pressure Support touch events.
        float pressure = motionEvent.getPressure();
        // Touch down event for pressing the key
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (instrumentName3.equals("drums")) {
                keyThreeRate = 1.0f;
                soundToPlay = drumSoundAltId;
                // Is there a mixing sound from user's customized instrument settings?
                if (secondaryEnabled) {
                    // Yes
                    currentHarmonyId = altSoundId;
                }
            } else {
                if (hasSecondaryMode) {
                    soundToPlay = defaultSoundId;
                    e1PadSoundId = bank1SoundId;
                    // Is there a mixing sound from user's customized instrument settings?
                    if (secondaryEnabled) {
                        // Yes
                        currentHarmonyId = drumSoundE;
                        auxSoundId = bank2SoundId;
                    }
                } else {
                    soundToPlay = baseSoundId;
                    // Is there a mixing sound from user's customized instrument settings?
                    if (secondaryEnabled) {
                        // Yes
                        currentHarmonyId = keySoundU;
                    }
                }
                // Pitch two semitones up
                keyThreeRate = 1.1224f;
            }
            // Volume/amplitude control: when in automatic mode (current = 1), a light touch gives a softer tone.
            if (currentMode == 1 && pressure < 0.1f) {
                volume = 25 * pressure;  // Decreased volumed
                accompanimentVolume = 15 * pressure; // note2 reduced even more
            }
            // Play the tone
            a2StreamId = soundPool.play(soundToPlay, volume, volume, 0, 0, keyThreeRate);
            keyThreeHeld = true;
            // Is there a mixing sound from user's customized instrument settings?
            if (secondaryEnabled) {
                // Yes
                e2Stream = harmonyPool.play(currentHarmonyId, accompanimentVolume, accompanimentVolume, 0, 0, keyThreeRate);
                harmonyKeyThreeDown = true;
            }
        }
        // Sliding off the key hands the note over to the neighbouring key
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE && adRetryCount == 1) {
            // Grab the touch coordinates applied to the event
            touchX = motionEvent.getRawX();
            touchY = motionEvent.getY();
            // Adjusted the hot zone
            if (touchX > e2KeyButton.getX() + e2KeyButton.getWidth() * 0.125 ||
                    touchX < f2KeyButton.getX() - f2KeyButton.getWidth() * 0.125) {
                if (activeStreams == 0) {
                    // Handing over from this key plays the D key's release tones, not the next
                    // key's attack.
                    resetDKeyBackground();
                }
                activeStreams = 1;
                playKeyNote1();
            }
        }
        // User lifted the finger off of the key
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (playMode == 1 && activeStreams == 0) {
                if (playMode2 == 1) {
                    primaryPool.play(e1PadSoundId, volume, volume, 0, 0, keyThreeRate);
                    releaseKeyThreeNote();
                }
                // Is a second instrument slot enabled/used by the user?
                if (bank2State == 1) {
                    // Yes
                    if (secondaryEnabled) {
                        // User has added mixing tones to their instrument slots
                        auxPool.play(auxSoundId, accompanimentVolume, accompanimentVolume, 0, 0, keyThreeRate);
                        releaseKeyThreeHarmony();
                    }
                }
            } else {
                if (playMode == 0) {
                    releaseKeyThreeNote();
                    releaseKeyThreeHarmony();
                }
            }
            // reset all the keys
            resetPlaybackState();
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            releaseKeyThreeNote();
            releaseKeyThreeHarmony();
        }
        return false;
    }

    /**
     * Once the flag is set, schedules stopKeyOneSlot() 30 ms later if there is a stream to stop.
     */
    public void resumeKeyOneSlot() {
        // The flag is cleared whether or not a stop is scheduled, so each set of the flag triggers
        // at most one delayed stop.
        if (keyFiveDown) {
            if (instrumentIndex != 0) {
                // The 30 ms delay lets the release tone start before the held stream is stopped.
                // The stop runs on the main thread.
                new Handler(Looper.getMainLooper()).postDelayed(this::stopKeyOneSlot, 30L);
            }
            keyFiveDown = false;
        }
    }

    /**
     * Once the flag is set, schedules stopKeyOneAltSlot() 30 ms later if there is a stream to stop.
     */
    public void resumeKeyOneAltSlot() {
        if (keyOneDown) {
            if (pendingSoundId != 0) {
                new Handler(Looper.getMainLooper()).postDelayed(this::stopKeyOneAltSlot, 30L);
            }
            keyOneDown = false;
        }
    }

    /**
     * Loads a StartApp rewarded video and records whether it was received.
     */
    public void loadStartAppRewardedAd() {
        // A new StartAppAd replaces the previous one on each call.
        startAppAd2 = new StartAppAd(this);
        startAppAd2.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                Log.d("STARTAPPAD", "StartApp Rewarded Video received");
                // isSplashShown records only whether the rewarded video was received, and it is
                // set from the listener callback.
                isSplashShown = true;
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                Log.d("STARTAPPAD", "StartApp Rewarded Video failed to receive");
                isSplashShown = false;
            }
        });
    }

    /**
     * Stops playback and stores the current settings in the application object.
     */
    public void prepareStateForReturn() {
        // Playback is stopped before the settings are stored, so the state is not captured
        // mid-rhythm.
        stopRhythmPlayback();
        mode = 1;
        activityCode = 2;
        ((myApp) this.getApplication()).setAdsLoaded(true);
        ((myApp) this.getApplication()).setMaxAdRequests(activityCode);
        ((myApp) this.getApplication()).setAdvertisingId(instrumentName3);
        ((myApp) this.getApplication()).setAdLoadCount(playMode2);
        ((myApp) this.getApplication()).setSessionToken(instrumentName4);
        ((myApp) this.getApplication()).setInterstitialCount(bank2State);
        // Forces the secondary tones on before storing them, so the stored value is always true.
        secondaryEnabled = true;
        ((myApp) this.getApplication()).setAgeVerified(secondaryEnabled);
        ((myApp) this.getApplication()).setDeviceScore(1);
        // Reads back the value just set to 1, so previousActivity is 1 here.
        previousActivity = ((myApp) this.getApplication()).getDeviceScore();
        Log.d("PREVIOUSACTIVITY", "MainActivity previousActivity = " + previousActivity);
        // The reward choice dialog appears only when launchCount is 0.
        if (launchCount == 0) {
            showRewardChoiceDialog();
        }
    }

    /**
     * Plays the release tones of the black key and resets its background.
     */
    public void resetKeyTwoBackground() {
        // Is a dual-key mode enabled?
        if (playMode2 == 1 && playMode == 1) {
            // Yes
            primaryPool.play(e1PadSoundId, volume, volume, 0, 0, NoteVolumes.rateDown11);
            // Runs the delayed stop command
            scheduleFirstRelease();
            // Is a second instrument slot enabled/used by the user?
            if (bank2State == 1) {
                // Yes
                if (secondaryEnabled) {
                    // User has added mixing tones to their instrument slots
                    auxPool.play(auxSoundId, accompanimentVolume, accompanimentVolume, 0, 0, NoteVolumes.rateDown11);
                    // Runs the delayed stop command
                    scheduleSecondRelease();
                }
            }
        } else {
            if ((playMode2 == 1 || playMode2 == 0) || (bank2State == 1
                    || bank2State == 0)) {
                if (playMode == 0) {
                    // Runs the delayed stop command
                    scheduleFirstRelease();
                    scheduleSecondRelease();
                }
            }
        }
        // Resets the key background
        c2SharpKey.setBackgroundResource(R.drawable.black_keys_background);
    }

    /**
     * Once the flag is set, schedules stopKeyTwoSlot() 30 ms later if there is a stream to stop.
     */
    public void resumeKeyTwoSlot() {
        if (keyThreeLoopOn) {
            if (keyThreeSlot != 0) {
                new Handler(Looper.getMainLooper()).postDelayed(this::stopKeyTwoSlot, 30L);
            }
            keyThreeLoopOn = false;
        }
    }

    /**
     * Once the flag is set, schedules stopKeyTwoAltSlot() 30 ms later if there is a stream to stop.
     */
    public void resumeKeyTwoAltSlot() {
        if (keyThreeAltDown) {
            if (keyThreeAltSlot != 0) {
                new Handler(Looper.getMainLooper()).postDelayed(this::stopKeyTwoAltSlot, 30L);
            }
            keyThreeAltDown = false;
        }
    }

    /**
     * Loads the Vungle interstitial ad if the SDK is initialized.
     */
    public void loadVungleInterstitial() {
        Log.d("VUNGLE", "Start to load Vungle interstitial ad");
        // Loading is skipped silently if the SDK is not initialized, and adPlayable keeps its
        // previous value.
        if (Vungle.isInitialized()) {
            Vungle.loadAd("DEFAULT-3673415", new LoadAdCallback() {
                @Override
                public void onAdLoad(String placementId) {
                    // The flag is written from the load callback. Readers may see the old value
                    // until it arrives.
                    adPlayable = true;
                    Log.d("VUNGLE", "Vungle interstitial ad loaded");
                }

                @Override
                public void onError(String placementId, VungleException throwable) {
                    adPlayable = false;
                    Log.d("VUNGLE", "Vungle interstitial ad not loaded");
                }
            });
        }
    }

    /**
     * Stores the secondary-tone setting in the application object.
     */
    public void saveDrumMode() {
        ((myApp) this.getApplication()).setAgeVerified(secondaryEnabled);
    }

    /**
     * Plays the release tones of the second black key and resets its background.
     */
    public void resetKeyThreeBackground() {
        // Is a dual-key mode enabled?
        if (playMode2 == 1 && playMode == 1) {
            // Yes
            primaryPool.play(bank1SoundId, volume, volume, 0, 0, NoteVolumes.rateDown11);
            // Runs the delayed stop command
            deferredLoad();
            // Is a second instrument slot enabled/used by the user?
            if (bank2State == 1) {
                // Yes
                if (secondaryEnabled) {
                    // User has added mixing tones to their instrument slots
                    auxPool.play(bank2SoundId, accompanimentVolume, accompanimentVolume, 0, 0, NoteVolumes.rateDown11);
                    runBlackKeyReleaseDelayed();
                }
            }
        } else {
            if ((playMode2 == 1 || playMode2 == 0) || (bank2State == 1
                    || bank2State == 0)) {
                if (playMode == 0) {
                    // Runs the delayed stop command
                    deferredLoad();
                    runBlackKeyReleaseDelayed();
                }
            }
        }
        // Resets the key background
        c1SharpKey.setBackgroundResource(R.drawable.black_keys_background);
    }

    /**
     * Once the flag is set, schedules stopKeyThreeSlot() 30 ms later if there is a stream to stop.
     */
    public void resumeKeyThreeSlot() {
        if (ebLoopOn) {
            if (keyTwoSlotB != 0) {
                new Handler(Looper.getMainLooper()).postDelayed(this::stopKeyThreeSlot, 30L);
            }
            ebLoopOn = false;
        }
    }

    /**
     * Once the flag is set, schedules stopKeyThreeAltSlot() 30 ms later if there is a stream to stop.
     */
    public void resumeKeyThreeAltSlot() {
        if (keyTwoDown) {
            if (bank2Index != 0) {
                new Handler(Looper.getMainLooper()).postDelayed(this::stopKeyThreeAltSlot, 30L);
            }
            keyTwoDown = false;
        }
    }

    /**
     * Loads the Vungle rewarded ad if the SDK is initialized.
     */
    public void ensureVungleReady() {
        Log.d("VUNGLE", "Start to load Vungle rewarded ad");
        if (Vungle.isInitialized()) {
            Vungle.loadAd("SPK_REWARDED-7734624", new LoadAdCallback() {
                @Override
                public void onAdLoad(String placementId) {
                    // The Vungle rewarded result is stored in isStartAppReady, shared in name with
                    // the StartApp flag.
                    isStartAppReady = true;
                    Log.d("VUNGLEREWARDED", "Vungle rewarded  ad loaded");
                }

                @Override
                public void onError(String placementId, VungleException throwable) {
                    isStartAppReady = false;
                    Log.d("VUNGLEREWARDED", "Vungle rewarded  ad not loaded");
                }
            });
        }
    }

    /**
     * Stores the selected instrument modes in the application object.
     */
    public void saveInstrumentModes() {
        ((myApp) this.getApplication()).setAdLoadCount(playMode2);
        ((myApp) this.getApplication()).setInterstitialCount(bank2State);
    }

    /**
     * Plays the release tones of the D key and resets its background.
     */
    public void resetDKeyBackground() {
        // Is a dual-key mode enabled?
        if (playMode2 == 1 && playMode == 1) {
            primaryPool.play(e1PadSoundId, volume, volume, 0, 0, NoteVolumes.rateUp2);
            releaseKeyThreeNote();
            // Is a second instrument slot enabled/used by the user?
            if (bank2State == 1 && secondaryEnabled) {
                auxPool.play(auxSoundId, accompanimentVolume, accompanimentVolume, 0, 0, NoteVolumes.rateUp2);
                releaseKeyThreeHarmony();
            }
        } else {
            // Release without tones happens only in playMode 0.
            if ((playMode2 == 1 || playMode2 == 0 || bank2State == 1 || bank2State == 0) && playMode == 0) {
                releaseKeyThreeNote();
                releaseKeyThreeHarmony();
            }
        }
        // Resets the key background
        dKeyButton.setBackgroundResource(R.drawable.d_key_newbkg);
    }

    /**
     * Once the flag is set, schedules stopKeyFourSlot() 30 ms later if there is a stream to stop.
     */
    public void resumeKeyFourSlot() {
        if (e2Pending) {
            if (keyFiveSlot != 0) {
                new Handler(Looper.getMainLooper()).postDelayed(this::stopKeyFourSlot, 30L);
            }
            e2Pending = false;
        }
    }

    /**
     * Once the flag is set, schedules stopKeyFourAltSlot() 30 ms later if there is a stream to stop.
     */
    public void resumeKeyFourAltSlot() {
        if (flatStopped) {
            if (harmonyStreamTwo != 0) {
                new Handler(Looper.getMainLooper()).postDelayed(this::stopKeyFourAltSlot, 30L);
            }
            flatStopped = false;
        }
    }

    // Goes back to the activity selected by the current mode.
    public void navigateByPreviousMode() {
        // Playback is stopped before any activity switch, so no stream keeps sounding after
        // finish().
        stopRhythmPlayback();
        // mode chooses the screen to return to: 1, 4, 3, 21/22, 6, 71 or 72. For any other value,
        // no activity is started and this one is not finished, but the transition is still
        // overridden.
        if (mode == 1) {
            if (sdkVersion >= Build.VERSION_CODES.N) {
                // Build.VERSION.SDK_INT returns the API level;
                Intent myIntent = new Intent(this, selectInstrumentsActivity.class);
                // Check if the app is running in a multi-window environment
                if (isInMultiWindowMode()) {
                    // Launch it in a new task
                    myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                safedkStartActivity(this, myIntent);
            } else {
                safedkStartActivity(this, new Intent(this, selectInstrumentsActivity.class));
            }
            finish();

        } else if (mode == 4) {
            if (sdkVersion >= Build.VERSION_CODES.N) {
                // Build.VERSION.SDK_INT returns the API level;
                Intent myIntent = new Intent(this, mainActivity.class);
                // Check if the app is running in a multi-window environment
                if (isInMultiWindowMode()) {
                    // For mode 4 the activity restarts itself. In multi-window mode it uses
                    // CLEAR_TOP instead of NEW_TASK.
                    myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                safedkStartActivity(this, myIntent);
            } else {
                // Below API 24 the activity relaunches with its own original intent.
                safedkStartActivity(this, getIntent());
            }
            finish();
        } else if (mode == 3 || mode == 21 || mode == 22) {
            if (mode == 3) {
                if (sdkVersion >= Build.VERSION_CODES.N) {
                    // Build.VERSION.SDK_INT returns the API level;
                    Intent myIntent = new Intent(this, vaultActivity.class);
                    // Check if the app is running in a multi-window environment
                    if (isInMultiWindowMode()) {
                        // Launch it in a new task
                        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    safedkStartActivity(this, myIntent);
                } else {
                    safedkStartActivity(this, new Intent(this, vaultActivity.class));
                }
                finish();
            } else {
                if (mode == 21 || mode == 22) {
                    ((myApp) this.getApplication()).setReturnMode(mode);
                    previousActivity = ((myApp) this.getApplication()).getDeviceScore();
                    Log.d("PREVIOUSACTIVITY", "MainActivity previousActivity = " + previousActivity);
                    if (sdkVersion >= Build.VERSION_CODES.N) {
                        // Build.VERSION.SDK_INT returns the API level;
                        Intent myIntent = new Intent(this, mainActivityTabs.class);
                        // Check if the app is running in a multi-window environment
                        if (isInMultiWindowMode()) {
                            // Launch it in a new task
                            myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        safedkStartActivity(this, myIntent);
                    } else {
                        safedkStartActivity(this, new Intent(this, mainActivityTabs.class));
                    }
                    finish();
                }
            }
        } else if (mode == 6) {
            if (sdkVersion >= Build.VERSION_CODES.N) {
                // Build.VERSION.SDK_INT returns the API level;
                Intent myIntent = new Intent(this, twoRowsActivity.class);
                // Check if the app is running in a multi-window environment
                if (isInMultiWindowMode()) {
                    // Launch it in a new task
                    myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                safedkStartActivity(this, myIntent);
            } else {
                safedkStartActivity(this, new Intent(this, twoRowsActivity.class));
            }
            finish();
        } else if (mode == 71) {
            if (sdkVersion >= Build.VERSION_CODES.N) {
                // Build.VERSION.SDK_INT returns the API level;
                Intent myIntent = new Intent(this, twoRowsActivityBottomTabs.class);
                // Check if the app is running in a multi-window environment
                if (isInMultiWindowMode()) {
                    // Launch it in a new task
                    myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                safedkStartActivity(this, myIntent);
            } else {
                safedkStartActivity(this, new Intent(this, twoRowsActivityBottomTabs.class));
            }
            finish();

        } else if (mode == 72) {
            if (sdkVersion >= Build.VERSION_CODES.N) {
                // Build.VERSION.SDK_INT returns the API level;
                Intent myIntent = new Intent(this, twoRowsActivitySideTabs.class);
                // Check if the app is running in a multi-window environment
                if (isInMultiWindowMode()) {
                    // Launch it in a new task
                    myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                safedkStartActivity(this, myIntent);
            } else {
                safedkStartActivity(this, new Intent(this, twoRowsActivitySideTabs.class));
            }
            finish();
        }
        // Override the default app transitions to slide the new Activity in.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }
}
