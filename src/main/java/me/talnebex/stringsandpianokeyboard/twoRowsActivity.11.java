package me.talnebex.stringsandpianokeyboard;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.media.audiofx.PresetReverb;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;
import java.util.ArrayList;
import ads.banner.NoteVolumes;

public class twoRowsActivity extends AppCompatActivity {
    private int drumSampleB5f;
    private Button B5KeyButton;
    private int drumSampleB5;
    private Button C6KeyButton;
    private int octave5Sample;
    private Button G5sKeyButton;
    private int streamB5f;
    String adPlacementId;
    PresetReverb reverb;
    private Button D5KeyButton;
    private int streamB5;
    boolean adLoaded;
    boolean reverbSelected;
    private Button E5KeyButton;
    private int streamC6;
    boolean reverbEnabled;
    private Button F5KeyButton;
    private int streamC6s;
    private Button B5fKeyButton;
    private Button C6KeyButtonTwo;
    private Button D6KeyButton;
    private Button E6KeyButton;
    private boolean pendingStopSixth;
    private Button F6KeyButton;
    private boolean pendingStopSeventh;
    private Button G6KeyButton;
    private int savedMode;
    private Button A6KeyButton;
    private Button B6KeyButton;
    private Button C6sKeyButton;
    private int streamB6f;
    private Button E6fKeyButton;
    private int streamB6;
    private int drumSampleB6f;
    private Button F6sKeyButton;
    private int streamC7;
    private int drumSampleB6;
    private Button G6sKeyButton;
    private TextView elapsedTimeLabel;
    private int octave6Sample;
    private Button B6fKeyButton;
    private Button C7KeyButton;
    private Button D7KeyButton;
    private boolean pendingStopFirst;
    private Button E7KeyButton;
    private Button F7KeyButton;
    private Button G7KeyButton;
    private Button A7KeyButton;
    private Button B7KeyButton;
    private Button B7fKeyButton;
    private int streamG7s;
    private float lowerElapsed;
    private int instrumentMode;
    private Button C7sKeyButton;
    private int streamB7;
    private float lowerLastTime;
    private SoundPool soundPool;
    private int drumSampleG7s;
    private Button C8KeyButton;
    private float upperElapsed;
    float savedPitch;
    private int currentSoundId;
    private int drumSampleB7;
    private SoundPool drumSoundPool;
    private Button E7fKeyButton;
    private String instrumentName;
    private ArrayList<String> noteNames;
    private float upperLastTime;
    float savedTempo;
    private int drumSampleC4;
    private int octave7Sample;
    private int releaseSoundLow;
    private Button F7sKeyButton;
    private int heldStreamFirst;
    private int playMode;
    private ArrayList<Integer> lengthsList;
    float savedGain;
    private boolean stateFlagFirst;
    private int releaseSoundMid;
    private Button G7sKeyButton;
    private int heldStreamSecond;
    private ArrayList<String> savedNoteNames;
    String lastTrackName;
    private int releaseSoundHigh;
    private int streamC4;
    private int heldStreamThird;
    private ArrayList<Integer> durationsList;
    String lastSongName;
    private int releaseSoundExtra;
    private int streamC4s;
    private int heldStreamFourth;
    private ArrayList<String> loadedNoteNames;
    boolean noteNamesVisible;
    private boolean stateFlagSecond;
    private Button C4KeyButton;
    private int extraStreamFirst;
    private int heldStreamFifth;
    private ArrayList<String> fileNames;
    private Button D4KeyButton;
    private int extraStreamSecond;
    private int heldStreamSixth;
    private ArrayList<String> altPlaylist;
    private Button E4KeyButton;
    private int heldStreamSeventh;
    private boolean pendingStopSecond;
    private boolean pendingStopThird;
    private int soundEnabled;
    private Button C4sKeyButton;
    private int octave4Sample;
    private int dragOutFlag;
    private boolean stateFlagThird;
    private Button C5sKeyButton;
    private int streamC5;
    private int streamG5s;
    private Button C5KeyButton;
    private Button reverbButton;
    private Button F4KeyButton;
    private boolean pendingStopFourth;
    private boolean pendingStopFifth;
    private float volume = 1.0F;
    private float playbackRate = 1.0F;
    // Per-key values of the lower row, in key order from C4 to C6
    private int lowerNoteC4;
    private int lowerNoteD4;
    private int lowerNoteE4;
    private int lowerNoteF4;
    private int lowerNoteG4;
    private int lowerNoteA4;
    private int lowerNoteB4;
    private int lowerNoteC5;
    private int lowerNoteD5;
    private int lowerNoteE5;
    private int lowerNoteF5;
    private int lowerNoteG5;
    private int lowerNoteA5;
    private int lowerNoteB5;
    private int lowerNoteC6;
    // Per-key values of the upper row, in key order from C6 to C8
    private int upperNoteC6;
    private int upperNoteD6;
    private int upperNoteE6;
    private int upperNoteF6;
    private int upperNoteG6;
    private int upperNoteA6;
    private int upperNoteB6;
    private int upperNoteC7;
    private int upperNoteD7;
    private int upperNoteE7;
    private int upperNoteF7;
    private int upperNoteG7;
    private int upperNoteA7;
    private int upperNoteB7;
    private int upperNoteC8;
    private int lowerNoteC4s;
    private int lowerNoteD4s;
    private int lowerNoteF4s;
    private int lowerNoteG4s;
    private int lowerNoteA4s;
    private int lowerNoteC5s;
    private int lowerNoteD5s;
    private int lowerNoteF5s;
    private int lowerNoteG5s;
    private int lowerNoteA5s;
    private int upperNoteC6s;
    private int upperNoteD6s;
    private int upperNoteF6s;
    private int upperNoteG6s;
    private int upperNoteA6s;
    private int upperNoteC7s;
    private int upperNoteD7s;
    private int upperNoteF7s;
    private int upperNoteG7s;
    private int upperNoteA7s;
    private boolean playbackActive;
    private final String[] noteLabels;

    public void resetStateOne() {
        // Lower-row state is reset only when dragOutFlag is 1; any other value leaves everything
        // as is. Per-key values and both timing floats return to zero.
        if (dragOutFlag == 1) {
            lowerNoteC4 = 0;
            lowerNoteC4s = 0;
            lowerNoteD4 = 0;
            lowerNoteD4s = 0;
            lowerNoteE4 = 0;
            lowerNoteF4 = 0;
            lowerNoteF4s = 0;
            lowerNoteG4 = 0;
            lowerNoteG4s = 0;
            lowerNoteA4 = 0;
            lowerNoteA4s = 0;
            lowerNoteB4 = 0;
            lowerNoteC5 = 0;
            lowerNoteC5s = 0;
            lowerNoteD5 = 0;
            lowerNoteD5s = 0;
            lowerNoteE5 = 0;
            lowerNoteF5 = 0;
            lowerNoteF5s = 0;
            lowerNoteG5 = 0;
            lowerNoteG5s = 0;
            lowerNoteA5 = 0;
            lowerNoteA5s = 0;
            lowerNoteB5 = 0;
            lowerNoteC6 = 0;
            lowerElapsed = 0.0F;
            lowerLastTime = 0.0F;
            // Touch state is cleared only in playMode 1, but the backgrounds are reset in every
            // mode.
            if (playMode == 1) {
                clearLowerTouchState();
            }
            resetLowerKeyBackgrounds();
        }
    }

    public void releaseC4Key() {
        // Release behaviour depends on the two modes. With playMode 1 and sound on, a release
        // sample plays on the drum pool before the key handler. With playMode 0 and sound on, the
        // held stream only has its volume set again and keeps sounding. With sound off, only the
        // handler runs. Any other playMode skips all three, but the key background is always
        // restored.
        if (playMode == 1 && soundEnabled == 1) {
            drumSoundPool.play(releaseSoundLow, volume, volume, 0, 0, NoteVolumes.rateOctaveDown);
            onC4KeyReleased();
        } else if (playMode == 0 && soundEnabled == 1) {
            soundPool.setVolume(streamC4, volume, volume);
        } else if ((playMode == 1 || playMode == 0) && soundEnabled == 0) {
            onC4KeyReleased();
        }
        C4KeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.cshort_key_background);
    }

    // Runs the pending stop after a short delay
    public void schedulePendingFirst() {
        // The flag is cleared right after posting, so another call within the 30 ms window posts
        // no second stop. The stop always runs later on the main thread, never inside this call.
        if (pendingStopFirst) {
            new Handler(Looper.getMainLooper()).postDelayed(this::stopPendingFirst, 30);
            pendingStopFirst = false;
        }
    }

    public void playB5Key() {
        // instrumentName must be set before any key is played, since equals is called on it. Drums
        // use a dedicated sample per key at rate 1.0. Other instruments share one sample per
        // octave, pitched by a NoteVolumes rate. SoundPool accepts rates from 0.5 to 2.0.
        if (instrumentName.equals("drums")) {
            playbackRate = 1.0f;
            currentSoundId = drumSampleB5;
        } else {
            playbackRate = NoteVolumes.rateDown1;
            currentSoundId = octave5Sample;
        }
        // The stream ID is kept so the release handler can change this stream's volume. SoundPool
        // returns 0 when play fails. playbackRate and currentSoundId are shared fields,
        // overwritten by every key press.
        streamB5 = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        B5KeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.ebshort_key_pressed);
    }

    public void releaseC4sKey() {
        // Same release rules as the C4 key, using the black-key release rate for the release
        // sample.
        if (playMode == 1 && soundEnabled == 1) {
            drumSoundPool.play(releaseSoundLow, volume, volume, 0, 0, NoteVolumes.rateDown11);
            onC4sKeyReleased();
        } else if (playMode == 0 && soundEnabled == 1) {
            soundPool.setVolume(streamC4s, volume, volume);
        } else if ((playMode == 1 || playMode == 0) && soundEnabled == 0) {
            onC4sKeyReleased();
        }
        C4sKeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.black_keys2rows_background);
    }

    public void schedulePendingSecond() {
        // Same rule as the first slot: post one delayed stop on the main looper, then clear the
        // flag so repeated calls stay single.
        if (pendingStopSecond) {
            new Handler(Looper.getMainLooper()).postDelayed(this::stopPendingSecond, 30);
            pendingStopSecond = false;
        }
    }

    public void playB5fKey() {
        // Same pattern as playB5Key, with the black-key rate on the octave-5 sample when not
        // drums.
        if (instrumentName.equals("drums")) {
            playbackRate = 1.0f;
            currentSoundId = drumSampleB5f;
        } else {
            playbackRate = NoteVolumes.rateDown2;
            currentSoundId = octave5Sample;
        }
        streamB5f = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        B5fKeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.black_key2rows_focused);
    }

    public void disableReverb() {
        // Guarded by reverbEnabled, so a second call does nothing and the reverb effect is touched
        // only while it is on. Both reverb flags are cleared together so the button icon and the
        // flags stay in step.
        if (reverbEnabled) {
            reverb.setEnabled(false);
            reverbButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.ic_reverb);
            reverbEnabled = false;
            reverbSelected = false;
        }
    }

    public void releaseC5Key() {
        // Same release rules as the C4 key, with the low release sample at rateUnison.
        if (playMode == 1 && soundEnabled == 1) {
            drumSoundPool.play(releaseSoundLow, volume, volume, 0, 0, NoteVolumes.rateUnison);
            onC5KeyReleased();
        } else if (playMode == 0 && soundEnabled == 1) {
            soundPool.setVolume(streamC5, volume, volume);
        } else if ((playMode == 1 || playMode == 0) && soundEnabled == 0) {
            onC5KeyReleased();
        }
        C5KeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.cshort_key_background);
    }

    public void initSoundPools() {
        // On API 21 and up the builder takes media-usage attributes. Older devices use the
        // constructor with STREAM_MUSIC and quality 0. Either way each pool allows at most 10
        // simultaneous streams, and the oldest or lowest-priority stream is dropped beyond that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
            soundPool = new SoundPool.Builder().setAudioAttributes(attributes).setMaxStreams(10)
                    .build();
            drumSoundPool = new SoundPool.Builder().setAudioAttributes(attributes).setMaxStreams(10)
                    .build();
        } else {
            soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
            drumSoundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        }
    }

    public void schedulePendingThird() {
        // One delayed stop per raised flag; clearing it after posting keeps repeated calls from
        // queueing duplicates.
        if (pendingStopThird) {
            new Handler(Looper.getMainLooper()).postDelayed(this::stopPendingThird, 30);
            pendingStopThird = false;
        }
    }

    public void playB6Key() {
        // Same pattern as playB5Key, on the octave-6 sample.
        if (instrumentName.equals("drums")) {
            playbackRate = 1.0f;
            currentSoundId = drumSampleB6;
        } else {
            playbackRate = NoteVolumes.rateDown1;
            currentSoundId = octave6Sample;
        }
        streamB6 = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        B6KeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.ebshort_key_pressed);
    }

    public void resetSoundPools() {
        // Order matters. Streams are stopped while the pools still exist, then both pools are
        // released and nulled. Sample IDs belong to the released pools, so loadSounds must run
        // after initSoundPools or every stored sample ID points at nothing.
        stopAllSounds();
        soundPool.release();
        drumSoundPool.release();
        soundPool = null;
        drumSoundPool = null;
        initSoundPools();
        loadSounds();
    }

    public void releaseG5sKey() {
        // Same release rules, but with the mid release sample at the black-key release rate.
        if (playMode == 1 && soundEnabled == 1) {
            drumSoundPool.play(releaseSoundMid, volume, volume, 0, 0, NoteVolumes.rateDown11);
            onG5sKeyReleased();
        } else if (playMode == 0 && soundEnabled == 1) {
            soundPool.setVolume(streamG5s, volume, volume);
        } else if ((playMode == 1 || playMode == 0) && soundEnabled == 0) {
            onG5sKeyReleased();
        }
        G5sKeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.black_keys2rows_background);
    }

    public void schedulePendingFourth() {
        // One delayed stop per raised flag; the 30 ms delay matches the other slots.
        if (pendingStopFourth) {
            new Handler(Looper.getMainLooper()).postDelayed(this::stopPendingFourth, 30);
            pendingStopFourth = false;
        }
    }

    public void playB6fKey() {
        // Same pattern as playB5Key, with the black-key rate on the octave-6 sample.
        if (instrumentName.equals("drums")) {
            playbackRate = 1.0f;
            currentSoundId = drumSampleB6f;
        } else {
            playbackRate = NoteVolumes.rateDown2;
            currentSoundId = octave6Sample;
        }
        streamB6f = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        B6fKeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.black_key2rows_focused);
    }

    /**
     * Restores the idle background of every upper-row key; the pressed-state drawables are set by
     * the play methods.
     */
    public void resetKeyBackgrounds() {
        C6KeyButtonTwo.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.cshort_key_background);
        C6sKeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.black_keys2rows_background);
        D6KeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.dshort_key_background);
        E6fKeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.black_keys2rows_background);
        E6KeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.ebshort_key_background);
        F6sKeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.black_keys2rows_background);
        F6KeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.fshort_key_background);
        G6KeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.gshort_key_background);
        G6sKeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.black_keys2rows_background);
        A6KeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.ashort_key_background);
        B6fKeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.black_keys2rows_background);
        B6KeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.ebshort_key_background);
        C7sKeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.black_keys2rows_background);
        C7KeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.cshort_key_background);
        D7KeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.dshort_key_background);
        C8KeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.black_keys2rows_background);
        E7KeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.ebshort_key_background);
        E7fKeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.black_keys2rows_background);
        F7KeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.fshort_key_background);
        F7sKeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.black_keys2rows_background);
        G7KeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.gshort_key_background);
        A7KeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.ashort_key_background);
        G7sKeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.black_keys2rows_background);
        B7KeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.ebshort_key_background);
        B7fKeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.clast_background);
    }

    public void releaseC6Key() {
        // Same release rules, with the mid release sample at a fixed rate of 1.0 and the last-key
        // background.
        if (playMode == 1 && soundEnabled == 1) {
            drumSoundPool.play(releaseSoundMid, volume, volume, 0, 0, 1.0f);
            onC6KeyReleased();
        } else if (playMode == 0 && soundEnabled == 1) {
            soundPool.setVolume(streamC6, volume, volume);
        } else if ((playMode == 1 || playMode == 0) && soundEnabled == 0) {
            onC6KeyReleased();
        }
        C6KeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.clast_background);
    }

    // Load Interstitial High; falls back to Medium on failure
    public void loadUnityInterstitialHigh() {
        // The chain runs High, then Medium, then Low, then the backup ad. adPlacementId is
        // overwritten at each step, so after a failure it holds the last placement tried. The
        // callback parameter shadows the field inside the listener.
        adPlacementId = "Interstitial_Common_Unity_High";
        Log.d("UNIADS", "Unity Interstitial Ad creation started");
        IUnityAdsLoadListener loadListenerHi = new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String adPlacementId) {
                Log.d("UNIADS", "Unity Interstitial" + adPlacementId + "Ad loaded");
                // Success only sets adLoaded; nothing moves on to selection from here.
                adLoaded = true;
            }
            @Override public void onUnityAdsFailedToLoad(String adPlacementId, UnityAds.UnityAdsLoadError error, String message) {
                Log.d("UNIADS", "Unity Ads failed to load ad for " + adPlacementId + " with error: [" + error + "] " + message);
                adLoaded = false;
                // A failure goes down to the next tier, and adLoaded stays false until some tier
                // loads.
                loadUnityInterstitialMed();
            }
        };
        UnityAds.load(adPlacementId, loadListenerHi);
    }

    public void schedulePendingFifth() {
        // One delayed stop per raised flag; clearing it after posting keeps repeated calls from
        // queueing duplicates.
        if (pendingStopFifth) {
            new Handler(Looper.getMainLooper()).postDelayed(this::stopPendingFifth, 30);
            pendingStopFifth = false;
        }
    }

    public void playB7Key() {
        // Same pattern as playB5Key, on the octave-7 sample.
        if (instrumentName.equals("drums")) {
            playbackRate = 1.0f;
            currentSoundId = drumSampleB7;
        } else {
            playbackRate = NoteVolumes.rateDown1;
            currentSoundId = octave7Sample;
        }
        streamB7 = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        B7KeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.ebshort_key_pressed);
    }

    public void resetStateTwo() {
        // Upper-row counterpart of resetStateOne, with the same dragOutFlag and playMode rules.
        if (dragOutFlag == 1) {
            upperNoteC6 = 0;
            upperNoteC6s = 0;
            upperNoteD6 = 0;
            upperNoteD6s = 0;
            upperNoteE6 = 0;
            upperNoteF6 = 0;
            upperNoteF6s = 0;
            upperNoteG6 = 0;
            upperNoteG6s = 0;
            upperNoteA6 = 0;
            upperNoteA6s = 0;
            upperNoteB6 = 0;
            upperNoteC7 = 0;
            upperNoteC7s = 0;
            upperNoteD7 = 0;
            upperNoteD7s = 0;
            upperNoteE7 = 0;
            upperNoteF7 = 0;
            upperNoteF7s = 0;
            upperNoteG7 = 0;
            upperNoteG7s = 0;
            upperNoteA7 = 0;
            upperNoteA7s = 0;
            upperNoteB7 = 0;
            upperNoteC8 = 0;
            upperElapsed = 0.0F;
            upperLastTime = 0.0F;
            if (playMode == 1) {
                clearUpperTouchState();
            }
            resetKeyBackgrounds();
        }
    }

    public void releaseUpperC6Key() {
        // This upper-row C6 key adjusts the same streamC6 stream as the lower-row C6 key, but
        // plays the high release sample and restores C6KeyButtonTwo.
        if (playMode == 1 && soundEnabled == 1) {
            drumSoundPool.play(releaseSoundHigh, volume, volume, 0, 0, NoteVolumes.rateOctaveDown);
            onUpperC6KeyReleased();
        } else if (playMode == 0 && soundEnabled == 1) {
            soundPool.setVolume(streamC6, volume, volume);
        } else if ((playMode == 1 || playMode == 0) && soundEnabled == 0) {
            onUpperC6KeyReleased();
        }
        C6KeyButtonTwo.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.cshort_key_background);
    }

    // Load Interstitial Low; on failure hands over to the backup ad and continues
    public void loadUnityInterstitialLow() {
        // Low is the last Unity tier, so its failure also calls proceedToSelection. The flow then
        // continues even when no ad is available.
        adPlacementId = "Interstitial_Common_Unity_Low";
        Log.d("UNIADS", "Unity Interstitial Ad creation started");
        IUnityAdsLoadListener loadListenerLow = new IUnityAdsLoadListener() {
            @Override public void onUnityAdsAdLoaded(String adPlacementId) {
                Log.d("UNIADS", "Unity Interstitial" + adPlacementId + "Ad loaded");
                adLoaded = true;
            }
            @Override public void onUnityAdsFailedToLoad(String adPlacementId, UnityAds.UnityAdsLoadError error, String message) {
                Log.d("UNIADS", "Unity Ads failed to load ad for " + adPlacementId + " with error: [" + error + "] " + message);
                adLoaded = false;
                loadBackupInterstitial();
                proceedToSelection();
            }
        };
        // The show listener is set up before load so it exists once the ad is loaded.
        initInterstitialShowListener();
        UnityAds.load(adPlacementId, loadListenerLow);
    }

    public void schedulePendingSixth() {
        // One delayed stop per raised flag; the 30 ms delay matches the other slots.
        if (pendingStopSixth) {
            new Handler(Looper.getMainLooper()).postDelayed(this::stopPendingSixth, 30);
            pendingStopSixth = false;
        }
    }

    public void playG7sKey() {
        // Same pattern as playB5Key, with the black-key rate on the octave-7 sample.
        if (instrumentName.equals("drums")) {
            playbackRate = 1.0f;
            currentSoundId = drumSampleG7s;
        } else {
            playbackRate = NoteVolumes.rateDown2;
            currentSoundId = octave7Sample;
        }
        streamG7s = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        G7sKeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.black_key2rows_focused);
    }

    public void setMode4() {
        // The mode is stored before proceedToSelection so the selection step sees the new value.
        instrumentMode = 4;
        proceedToSelection();
    }

    public void releaseC6sKey() {
        // Same release rules, with the high release sample at the black-key release rate.
        if (playMode == 1 && soundEnabled == 1) {
            drumSoundPool.play(releaseSoundHigh, volume, volume, 0, 0, NoteVolumes.rateDown11);
            onC6sKeyReleased();
        } else if (playMode == 0 && soundEnabled == 1) {
            soundPool.setVolume(streamC6s, volume, volume);
        } else if ((playMode == 1 || playMode == 0) && soundEnabled == 0) {
            onC6sKeyReleased();
        }
        C6sKeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.black_keys2rows_background);
    }

    // Load Interstitial Medium; falls back to Low on failure
    public void loadUnityInterstitialMed() {
        adPlacementId = "Interstitial_Common_Unity_Med";
        Log.d("UNIADS", "Unity Interstitial Ad creation started");
        IUnityAdsLoadListener loadListenerMed = new IUnityAdsLoadListener() {
            @Override public void onUnityAdsAdLoaded(String adPlacementId) {
                Log.d("UNIADS", "Unity Interstitial" + adPlacementId + "Ad loaded");
                adLoaded = true;
            }
            @Override public void onUnityAdsFailedToLoad(String adPlacementId, UnityAds.UnityAdsLoadError error, String message) {
                Log.d("UNIADS", "Unity Ads failed to load ad for " + adPlacementId + " with error: [" + error + "] " + message);
                adLoaded = false;
                loadUnityInterstitialLow();
            }
        };
        // The show listener is set up before load, as in the Low tier.
        initInterstitialShowListener();
        UnityAds.load(adPlacementId, loadListenerMed);
    }

    public void schedulePendingSeventh() {
        // One delayed stop per raised flag; clearing it after posting keeps repeated calls from
        // queueing duplicates.
        if (pendingStopSeventh) {
            new Handler(Looper.getMainLooper()).postDelayed(this::stopPendingSeventh, 30);
            pendingStopSeventh = false;
        }
    }

    public void playC4Key() {
        // Same pattern as playB5Key, with rateOctaveDown on the octave-4 sample.
        if (instrumentName.equals("drums")) {
            playbackRate = 1.0f;
            currentSoundId = drumSampleC4;
        } else {
            playbackRate = NoteVolumes.rateOctaveDown;
            currentSoundId = octave4Sample;
        }
        streamC4 = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        C4KeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.cshort_key_pressed);
    }

    public void setMode21() {
        // The mode is stored before proceedToSelection so the selection step sees the new value.
        instrumentMode = 21;
        proceedToSelection();
    }

    public void releaseC7Key() {
        // Same release rules, with the high release sample at rateUnison.
        if (playMode == 1 && soundEnabled == 1) {
            drumSoundPool.play(releaseSoundHigh, volume, volume, 0, 0, NoteVolumes.rateUnison);
            onC7KeyReleased();
        } else if (playMode == 0 && soundEnabled == 1) {
            soundPool.setVolume(streamC7, volume, volume);
        } else if ((playMode == 1 || playMode == 0) && soundEnabled == 0) {
            onC7KeyReleased();
        }
        C7KeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.cshort_key_background);
    }
}
