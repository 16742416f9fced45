package me.talnebex.stringsandpianokeyboard;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.media.audiofx.PresetReverb;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.ironsource.mediationsdk.IronSource;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;
import com.vungle.warren.Vungle;

import ads.banner.NoteVolumes;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class twoRowsActivity extends AppCompatActivity  {

    private Button G4sKeyButton;
    boolean adsInitialized;
    private int touchMode;
    private Button A4sKeyButton;
    private int c5sStreamId;
    String adUnitId;
    int dialogChoice;
    private int defaultSoundId;
    private Button C5sKeyButton;
    private int d5StreamId;
    String unityPlacementId;
    PresetReverb reverb;
    private boolean g5sStopPending;
    private Button E5fKeyButton;
    private int g4sStreamId;
    private MediaPlayer mediaPlayer;
    boolean unityAdLoaded;
    boolean reverbSelected;
    private Button F5sKeyButton;
    private int a4sStreamId;
    private IUnityAdsShowListener interstitialShowListener;
    boolean reverbEnabled;
    private int drumE6fSoundId;
    private Button G5sKeyButton;
    private int g5sStreamId;
    String reverbPresetName;
    private int drumE6SoundId;
    private int g6sStreamId;
    boolean ironSourceAdLoaded;
    private int e6fStreamId;
    private int e6StreamId;
    private Button E6KeyButton;
    private int f6StreamId;
    private Button F6KeyButton;
    private int f6sStreamId;
    StartAppAd startAppInterstitial;
    private int g6StreamId;
    private Button E6fKeyButton;
    private int g5StreamId;
    private Button F6sKeyButton;
    private Button G6KeyButton;
    private int pianoSoundId;
    private TextView interstitialStatusText;
    private int e7StreamId;
    public MaxInterstitialAd maxInterstitial;
    private int e7fStreamId;
    private int currentTrackIndex;
    private int drumE7fSoundId;
    private Button E7KeyButton;
    private int f7StreamId;
    boolean maxAdLoaded;
    private int drumE7SoundId;
    private Button F7KeyButton;
    boolean rewardedAdLoaded;
    int selectedGroupId;
    private Button G6sKeyButton;
    private File musicFolder;
    private boolean g4sStopPending;
    private Button D7KeyButton;
    private File lastMusicFolder;
    private Button C7sKeyButton;
    private long songId;
    private float touchRawX;
    private Button F7sKeyButton;
    private float touchY;
    private SoundPool soundPool;
    private int highPianoSoundId;
    private boolean enhancedVelocity;
    private Button E7fKeyButton;
    private ArrayList<String> activePlaylist;
    private float lastPressure;
    private int currentSoundId;
    private SoundPool drumSoundPool;
    private String instrumentName;
    private ArrayList<String> songTitles;
    private int altSoundId;
    private int playMode;
    private ArrayList<Integer> songIdList;
    private boolean a4sStopPending;
    private int lowReleaseSoundId;
    private ArrayList<String> recordingTitles;
    String recordingTime;
    private boolean c5sStopPending;
    private int midReleaseSoundId;
    private ArrayList<Integer> recordingIdList;
    String recordingStamp;
    private int defaultSoundId2;
    private ArrayList<String> fullPlaylist;
    private boolean d5StopPending;
    private ArrayList<String> rhythmTitles;
    private int drumF4SoundId;
    private Button F4KeyButton;
    private int f4StreamId;
    private ArrayList<String> lastPlaylist;
    private int d6StreamId;
    private int soundEnabled;
    private File[] recordFiles;
    private ArrayList<String> localPlaylist;
    private boolean interstitialEnabled;
    private int defaultSoundId3;
    private int dragOutFlag;
    private int currentIndex;
    private boolean e5fStopPending;
    private boolean f5sStopPending;
    boolean adShown;
    private int drumE5fSoundId;
    private float e5fRate;
    private int drumE5SoundId;
    private boolean e5fHeld;
    private float e5Rate;
    private int drumF5SoundId;
    private boolean e5Held;
    private Button D5KeyButton;
    private int e5fStreamId;
    private float f5Rate;
    private int drumF5sSoundId;
    private boolean f5Held;
    private Button E5KeyButton;
    private int e5StreamId;
    private int d7StreamId;
    private Button reverbButton;
    String currentDate;
    private float f5sRate;
    private boolean f5sHeld;
    private Button F5KeyButton;
    private int f5StreamId;
    private int c6StreamId;
    private Button loopButton;
    private Button G5KeyButton;
    private int f5sStreamId;
    private int c7StreamId;
    private Button skipNextButton;
    private int g7StreamId;
    private int f7sStreamId;
    private Button playlistButton;
    private float volume = 1.0f;
    private float playbackRate = 1.0f;
    private int velocityMode = 1;
    private String currentTrack = null;
    private final int sdkVersion = Build.VERSION.SDK_INT;
    private final String adPlacementId;
    private int adShowCount;
    private int keyPressCount;
    private int menuClickCount;
    private int recordCount;
    private int playCount;
    private int interstitialCount;
    private int bannerCount;
    private int dialogCount;
    private int loopCount;
    private int transposeOffset;
    private boolean ratingShown;

    /**
     * Touch handler for the F#5 key: plays on DOWN, tracks slide-out on MOVE when touchMode is 1,
     * and releases on UP or CANCEL.
     */
    private boolean onNoteTouch4(View view, MotionEvent event) {
        float pressure = event.getPressure();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Play the note at the correct pitch
            if (instrumentName.equals("drums")) {
                // Drum samples play at their recorded pitch; other instruments are repitched from
                // a shared sample by the rate in NoteVolumes.
                f5sRate = 1.0f;
                currentSoundId = drumF5sSoundId;
            } else {
                if (enhancedVelocity) {
                    f5sRate = NoteVolumes.rateDown6;
                    currentSoundId = defaultSoundId3;
                } else {
                    f5sRate = NoteVolumes.rateDown6;
                    currentSoundId = defaultSoundId;
                }

            }

            // Light touches scale the volume down
            if (velocityMode == 1 && pressure < 0.04f) {
                // Below 0.04 pressure the volume is pressure times 20, so 0.02 gives 0.4 and the
                // ceiling near 0.04 gives 0.8. Harder presses leave volume at whatever the last
                // note set, which may be a reduced value from an earlier light touch.
                volume = pressure * 20f;
            }

            f5sHeld = true;
            // The stream id is kept so the UP handler and finishF5sNote can address this exact
            // playing instance.
            f5sStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, f5sRate);
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE && touchMode == 1) {
            touchRawX = event.getRawX();
            touchY = event.getY();
            // Sliding off the key releases it once
            if (touchRawX > G5sKeyButton.getX() + G5sKeyButton.getWidth() * 0.1666 || touchRawX < E5fKeyButton.getX() - E5fKeyButton.getWidth() * 0.1666 ) {
                // dragOutFlag stays 1 after the first slide-out, so repeated MOVE events release
                // the key only once; handleSlideOut still runs on every such event.
                if (dragOutFlag == 0){
                    releaseKeyFsharp();
                }
                handleSlideOut();
                dragOutFlag = 1;

            }
        }

        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // A release sound from drumSoundPool plays only if the finger was still on the key;
            // after a slide-out the note was already finished by releaseKeyFsharp, so playing it
            // again here would double the release.
            if (playMode == 1 && soundEnabled == 1 && dragOutFlag == 0) {
                drumSoundPool.play(lowReleaseSoundId, volume, volume, 0, 0, f5sRate);
                finishF5sNote();
            } else if (playMode == 0 && soundEnabled == 1) {
                // In playMode 0 the stream is not stopped on lift, only re-set to the current
                // volume, so the note rings on to its natural end.
                soundPool.setVolume(f5sStreamId, volume, volume);
            } else if (soundEnabled == 0) {
                finishF5sNote();
            }
            f5sHeld = false;
            // Runs for UP and CANCEL alike, so a cancelled gesture clears held state the same way
            // a normal lift does.
            resetStateOne();
        }
        // Returning false leaves the event unconsumed, so the button's own touch handling still
        // runs after this listener.
        return false;
    }


    /**
     * Touch handler for F5 with the same play, slide-out and release flow as onNoteTouch4.
     */
    private boolean onNoteTouch3(View view, MotionEvent event) {
        float pressure = event.getPressure();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")){
                f5Rate = 1.0f;
                currentSoundId = drumF5SoundId;
            }else {
                if (enhancedVelocity){
                    f5Rate = NoteVolumes.rateDown7;
                    currentSoundId = defaultSoundId3;
                }else{
                    f5Rate = NoteVolumes.rateDown7;
                    currentSoundId = defaultSoundId;
                }
            }
            if (velocityMode == 1 && pressure < 0.04f) {
                volume = pressure * 20f;
            }
            f5Held = true;
            f5StreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, f5Rate);
        }// Move control
        if (event.getAction() == MotionEvent.ACTION_MOVE && touchMode == 1) {
            touchRawX = event.getRawX();
            touchY = event.getY();
            // Unlike F#5, the tolerance band here is one tenth of the neighbouring key's width.
            if (touchRawX > G5KeyButton.getX() + G5KeyButton.getWidth() * 0.1 || touchRawX < E5KeyButton.getX() - E5KeyButton.getWidth() * 0.1 ) {
                if (dragOutFlag == 0){
                    releaseKeyF();
                }
                handleSlideOut();
                dragOutFlag = 1;
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (playMode == 1 && soundEnabled == 1 && dragOutFlag == 0) {
                drumSoundPool.play(lowReleaseSoundId, volume, volume, 0, 0, f5Rate);
                finishF5Note();
            }else if (playMode == 0 && soundEnabled == 1){
                soundPool.setVolume(f5StreamId,volume,volume);
            }else if (soundEnabled == 0){
                finishF5Note();
            }
            f5Held = false;
            resetStateOne();
        }
        return false;
    }


    /**
     * Touch handler for E5 with the same play, slide-out and release flow as onNoteTouch4.
     */
    private boolean onNoteTouch2(View view, MotionEvent event) {
        float pressure = event.getPressure();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")) {
                e5Rate = 1.0f;
                currentSoundId = drumE5SoundId;
            } else {
                if (enhancedVelocity) {
                    e5Rate = NoteVolumes.rateDown8;
                    currentSoundId = defaultSoundId3;
                } else {
                    e5Rate = NoteVolumes.rateDown8;
                    currentSoundId = defaultSoundId;
                }
            }
            if (velocityMode == 1 && pressure < 0.04f) {
                volume = pressure * 20f;
            }
            e5Held = true;
            e5StreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, e5Rate);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE && touchMode == 1) {
            touchRawX = event.getRawX();
            touchY = event.getY();

            // The left test adds a tenth of D5's width rather than subtracting it, so this
            // boundary sits slightly inside D5 instead of beyond it.
            if (touchRawX > F5KeyButton.getX() + F5KeyButton.getWidth() * 0.1 || touchRawX < D5KeyButton.getX() + D5KeyButton.getWidth() * 0.1 ) {
                if (dragOutFlag == 0){
                    releaseKeyE();
                }
                handleSlideOut();
                dragOutFlag = 1;

            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (playMode == 1 && soundEnabled == 1 && dragOutFlag == 0) {
                drumSoundPool.play(lowReleaseSoundId, volume, volume, 0, 0, e5Rate);
                finishE5Note();
            } else if (playMode == 0 && soundEnabled == 1) {
                // A SoundPool stream id of 0 means play failed, so the volume update is skipped in
                // that case.
                if (e5StreamId != 0) {
                    soundPool.setVolume(e5StreamId, volume, volume);
                }
            } else if (soundEnabled == 0) {
                finishE5Note();
            }
            e5Held = false;
            resetStateOne();
        }
        return false;
    }


    /**
     * Touch handler for Eb5 with the same play, slide-out and release flow as onNoteTouch4.
     */
    private boolean onNoteTouch1(View view, MotionEvent event) {
        float pressure = event.getPressure();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Play the note at the correct pitch
            if (instrumentName.equals("drums")) {
                e5fRate = 1.0f;
                currentSoundId = drumE5fSoundId;
            } else {
                if (enhancedVelocity) {
                    e5fRate = NoteVolumes.rateDown9;
                    currentSoundId = defaultSoundId3;
                } else {
                    e5fRate = NoteVolumes.rateDown9;
                    currentSoundId = defaultSoundId;

                }
            }
            if (velocityMode == 1 && pressure < 0.04f) {
                volume = pressure * 20f;
            }
            e5fHeld = true;
            e5fStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, e5fRate);

        }
        if (event.getAction() == MotionEvent.ACTION_MOVE && touchMode == 1) {
            touchRawX = event.getRawX();
            touchY = event.getY();
            if (touchRawX > F5sKeyButton.getX() + F5sKeyButton.getWidth() * 0.1666 || touchRawX < C5sKeyButton.getX() - C5sKeyButton.getWidth() * 0.1666 ) {
                if (dragOutFlag == 0){
                    releaseKeyDflat();
                }
                handleSlideOut();
                dragOutFlag = 1;

            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (playMode == 1 && soundEnabled == 1 && dragOutFlag == 0) {
                drumSoundPool.play(lowReleaseSoundId, volume, volume, 0, 0, e5fRate);
                finishE5fNote();
            } else if (playMode == 0 && soundEnabled == 1) {
                soundPool.setVolume(e5fStreamId, volume, volume);
            } else if (soundEnabled == 0){
                finishE5fNote();
            }
            e5fHeld = false;
            resetStateOne();
        }
        return false;
    }

    /**
     * Programmatic press used without touch data, so no pressure scaling applies and the current
     * volume is used as is.
     */
    public void playKeyDflat(){
        if (instrumentName.equals("drums")) {
            playbackRate = 1.0f;
            currentSoundId = drumE5fSoundId;
        } else {
            playbackRate = NoteVolumes.rateDown9;
            currentSoundId = defaultSoundId;
        }
        e5fStreamId= soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        E5fKeyButton.setBackgroundResource(R.drawable.black_key2rows_focused);
    }

    public void  playKeyFsharp(){
        if (instrumentName.equals("drums")) {
            playbackRate = 1.0f;
            currentSoundId = drumE6fSoundId;
        } else {
            playbackRate = NoteVolumes.rateDown9;
            currentSoundId = pianoSoundId;
        }
        e6fStreamId= soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        E6fKeyButton.setBackgroundResource(R.drawable.black_key2rows_focused);
    }

    public void playKeyGflat(){
        if (instrumentName.equals("drums")) {
            playbackRate = 1.0f;
            currentSoundId = drumE7SoundId;
        } else {
            playbackRate = NoteVolumes.rateDown8;
            currentSoundId = altSoundId;
        }
        e7StreamId= soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        E7KeyButton.setBackgroundResource(R.drawable.ebshort_key_pressed);
    }

    public void playKeyAflat(){
        if (instrumentName.equals("drums")) {
            playbackRate = 1.0f;
            currentSoundId = drumE7fSoundId;
        } else {
            playbackRate = NoteVolumes.rateDown9;
            currentSoundId = altSoundId;
        }
        e7fStreamId= soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        E7fKeyButton.setBackgroundResource(R.drawable.black_key2rows_focused);
    }

    public void releaseKeyGflat(){
        // Release outcome depends on mode: playMode 1 with sound on plays a release sample then
        // finishes the note, playMode 0 lets it ring, and sound off finishes it silently.
        if (playMode == 1 && soundEnabled == 1) {
            drumSoundPool.play(midReleaseSoundId, volume, volume, 0, 0, NoteVolumes.rateDown7);
            finishF6Note();
        } else if (playMode == 0 && soundEnabled == 1) {
            soundPool.setVolume(f6StreamId, volume, volume);
        } else if ((playMode == 1 || playMode == 0) && soundEnabled == 0){
            finishF6Note();
        }
        F6KeyButton.setBackgroundResource(R.drawable.fshort_key_background);
    }

    public void releaseKeyBflat(){
        if (playMode == 1 && soundEnabled == 1) {
            drumSoundPool.play(midReleaseSoundId, volume, volume, 0, 0, NoteVolumes.rateDown6);
            finishF6sNote();
        } else if (playMode == 0 && soundEnabled == 1) {
            soundPool.setVolume(f6sStreamId, volume, volume);
        } else if ((playMode == 1 || playMode == 0) && soundEnabled == 0){
            finishF6sNote();
        }
        F6sKeyButton.setBackgroundResource(R.drawable.black_keys2rows_background);
    }

    public void releaseKeyCsharp(){
        if (playMode == 1 && soundEnabled == 1) {
            // The highest-row release uses defaultSoundId2 as the release sample, while the middle
            // row uses midReleaseSoundId and the lowest lowReleaseSoundId.
            drumSoundPool.play(defaultSoundId2, volume, volume, 0, 0, NoteVolumes.rateDown7);
            finishF7Note();
        } else if (playMode == 0 && soundEnabled == 1) {
            soundPool.setVolume(f7StreamId, volume, volume);
        } else if ((playMode == 1 || playMode == 0) && soundEnabled == 0){
            finishF7Note();
        }
        F7KeyButton.setBackgroundResource(R.drawable.fshort_key_background);
    }

    public void releaseKeyFsharp(){
        if (playMode == 1 && soundEnabled == 1) {
            drumSoundPool.play(lowReleaseSoundId, volume, volume, 0, 0, NoteVolumes.rateDown6);
            finishF5sNote();
        } else if (playMode == 0 && soundEnabled == 1) {
            soundPool.setVolume(f5sStreamId, volume, volume);
        } else if ((playMode == 1 || playMode == 0) && soundEnabled == 0){
            finishF5sNote();
        }
        F5sKeyButton.setBackgroundResource(R.drawable.black_keys2rows_background);
    }

    public void releaseKeyF(){
        if (playMode == 1 && soundEnabled == 1) {
            drumSoundPool.play(lowReleaseSoundId, volume, volume, 0, 0, NoteVolumes.rateDown7);
            finishF5Note();
        } else if (playMode == 0 && soundEnabled == 1) {
            soundPool.setVolume(f5StreamId, volume, volume);
        } else if ((playMode == 1 || playMode == 0) && soundEnabled == 0){
            finishF5Note();
        }
        F5KeyButton.setBackgroundResource(R.drawable.fshort_key_background);
    }

    public void playKeyEflat(){
        if (instrumentName.equals("drums")) {
            playbackRate = 1.0f;
            currentSoundId = drumE6SoundId;
        } else {
            playbackRate = NoteVolumes.rateDown8;
            currentSoundId = pianoSoundId;
        }
        e6StreamId= soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        E6KeyButton.setBackgroundResource(R.drawable.ebshort_key_pressed);
    }

    public void playKeyA(){
        if (instrumentName.equals("drums")) {
            playbackRate = 1.0f;
            currentSoundId = drumF4SoundId;
        } else {
            playbackRate = NoteVolumes.rateDown7;
            currentSoundId = defaultSoundId3;
        }
        f4StreamId= soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        F4KeyButton.setBackgroundResource(R.drawable.fshort_key_pressed);
    }

    /**
     * The pending flag is cleared as soon as the stop is posted, so repeated calls before the 30
     * ms delay elapses queue only one stop.
     */
    public void scheduleStopG4s(){
        int delay = 30;
        if (g4sStopPending){
            // A new main-looper Handler is made per call; the stop runs on the UI thread 30 ms
            // later, giving the note a short tail instead of a hard cut.
            new Handler(Looper.getMainLooper()).postDelayed(this::stopG4sStream, delay);
            g4sStopPending = false;
        }
    }

    public void scheduleStopA4s(){
        int delay = 30;
        if (a4sStopPending){
            new Handler(Looper.getMainLooper()).postDelayed(this::stopA4sStream, delay);
            a4sStopPending = false;
        }
    }

    public void scheduleStopC5s(){
        int delay = 30;
        if (c5sStopPending){
            new Handler(Looper.getMainLooper()).postDelayed(this::stopC5sStream, delay);
            c5sStopPending = false;
        }
    }

    public void scheduleStopE5f(){
        int delay = 30;
        if (e5fStopPending){
            new Handler(Looper.getMainLooper()).postDelayed(this::stopE5fStream, delay);
            e5fStopPending = false;
        }
    }

    public void  scheduleStopF5s(){
        int delay = 30;
        if (f5sStopPending){
            new Handler(Looper.getMainLooper()).postDelayed(this::stopF5sStream, delay);
            f5sStopPending = false;
        }
    }

    public void scheduleStopG5s(){
        int delay = 30;
        if (g5sStopPending){
            new Handler(Looper.getMainLooper()).postDelayed(this::stopG5sStream, delay);
            g5sStopPending = false;
        }
    }

    /**
     * Maps the stored preset name to a PresetReverb constant. A name that matches no case leaves
     * the reverb and the button state unchanged.
     */
    public void selectReverbPreset() {
        switch (reverbPresetName) {
            case "None":
                reverbPresetName = "None";
                reverb.setPreset(PresetReverb.PRESET_NONE);
                applyReverbSettings();
                break;
            case "Large Hall":
                reverb.setPreset(PresetReverb.PRESET_LARGEHALL);
                applyReverbSettings();
                break;
            case "Medium Hall":
                reverbPresetName = "Medium Hall";
                reverb.setPreset(PresetReverb.PRESET_MEDIUMHALL);
                applyReverbSettings();
                break;
            case "Large Room":
                reverbPresetName = "Large Room";
                reverb.setPreset(PresetReverb.PRESET_LARGEROOM);
                applyReverbSettings();
                break;
            case "Medium Room":
                reverbPresetName = "Medium Room";
                reverb.setPreset(PresetReverb.PRESET_MEDIUMROOM);
                applyReverbSettings();
                break;
            case "Small Room":
                reverbPresetName = "Small Room";
                reverb.setPreset(PresetReverb.PRESET_SMALLROOM);
                applyReverbSettings();
                break;
            case "Plate":
                reverbPresetName = "Plate";
                reverb.setPreset(PresetReverb.PRESET_PLATE);
                applyReverbSettings();
                break;
        }
    }

    public void applyReverbSettings() {
        Toast.makeText(this, "Set Reverb Started!", Toast.LENGTH_SHORT).show();
        // The reverb is an auxiliary effect, so it must be attached by id and given a non-zero
        // send level before mediaPlayer output passes through it.
        mediaPlayer.attachAuxEffect(reverb.getId());
        // Send level is 1.0 below API 28 and 0.9 from API 28 on.
        if (sdkVersion<28){
            mediaPlayer.setAuxEffectSendLevel(1.f);
        }else {
            mediaPlayer.setAuxEffectSendLevel(0.9f);
        }
        // "none" is matched without case here, while selectReverbPreset needs the exact "None" to
        // reach this point for that preset.
        if (reverbPresetName.equalsIgnoreCase("none")){
            reverbEnabled = false;
            reverb.setEnabled(false);
            reverbSelected = false;
            reverbButton.setBackgroundResource(R.drawable.ic_reverb);
        }else {
            reverbButton.setBackgroundResource(R.drawable.ic_reverb_focused);
            reverbEnabled = true;
            reverb.setEnabled(true);
        }
        Toast.makeText(this, "Reverb Effect is: "+reverbPresetName, Toast.LENGTH_SHORT).show();
        hideSystemBars();
    }
    /**
     * Builds the output name from currentDate plus the HHmmss time, e.g. a date part followed by
     * 143005 for 2:30:05 pm.
     */
    public void createRecordingFile() {
        SimpleDateFormat timeFormat = new SimpleDateFormat("HHmmss", Locale.getDefault());
        String currentTime = timeFormat.format(new Date());
        recordingTime = currentTime;
        recordingStamp = currentDate+recordingTime;
        Log.d("DATE","Today's date is:"+recordingStamp);

        // Up to API 28 the track is a full path inside musicFolder, and only when recordFiles is
        // set; otherwise currentTrack keeps its previous value. Later versions use a bare file
        // name.
        if (sdkVersion<=28){
            if (recordFiles != null){
                currentTrack = musicFolder+ "/Piano_"+recordingStamp+".aac";
            }
        }else {
            currentTrack = "Piano_"+recordingStamp+".aac";
        }
    }
    public void shareApp(){
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT,"https://play.google.com/store/apps/details?id=me.talnebex.stringsandpianokeyboard");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "This app is great!");
        Intent shareIntent = Intent.createChooser(sendIntent, "Share using");
        startActivitySafely(this, shareIntent);
    }

    /**
     * Ad networks are tried in a fixed order: AppLovin MAX, Vungle, then Unity or StartApp only
     * when IronSource has nothing ready, and IronSource last.
     */
    public void showInterstitial() {
        prepareInterstitial();
        if (interstitialEnabled) {
            if (maxAdLoaded) {
                maxInterstitial.showAd();
            } else if (Vungle.canPlayAd("YOUR_VUNGLE_PLACEMENT_ID")) {
                showVungleAd();
            } else if (!ironSourceAdLoaded && !IronSource.isInterstitialReady()) {
                if (unityAdLoaded) {
                    UnityAds.show(this, unityPlacementId, new UnityAdsShowOptions(), interstitialShowListener);
                } else if (startAppInterstitial != null) {
                    // Load is requested before the readiness check, so a StartApp ad that is not
                    // ready yet is simply not shown on this call.
                    loadStartAppAd();
                    if (startAppInterstitial.isReady()) {
                        showStartAppAd();
                    }
                } else {
                    continueWithoutAd();
                }
            } else {
                IronSource.showInterstitial("TwoRowsActivityInterstitial");
            }
        } else if (new Random().nextInt(3) == 1) {
            showHouseAd();
        } else {
            continueWithoutAd();
        }
    }

    private boolean onPlaylistItemSelected(MenuItem item) {
        releasePlayer();
        currentTrack = (String) item.getTitle();
        System.out.println("Selected File: " + currentTrack);
        activePlaylist = rhythmTitles;
        lastPlaylist = rhythmTitles;
        // If the title is not in rhythmTitles, indexOf gives -1 and playback starts with that
        // index.
        currentTrackIndex = rhythmTitles.indexOf(currentTrack);
        startPlaying();
        return false;
    }

    private boolean onTrackSelected(MenuItem item) {
        currentTrack = (String) item.getTitle();
        currentIndex = songTitles.indexOf(currentTrack);
        // Assumes the title is present in songTitles; if it is not, indexOf returns -1 and get
        // throws IndexOutOfBoundsException.
        songId = songIdList.get(currentIndex);

        System.out.println("Selected File: " + currentTrack);
        lastPlaylist = fullPlaylist;
        currentTrackIndex = songTitles.indexOf(currentTrack);
        activePlaylist = songTitles;
        Log.d("SONG", "SONG ID: " +songId);
        startPlaying();
        return false;
    }

    /**
     * Up to API 28 tracks come from localPlaylist and the file folder; later versions pick by
     * title from recordingTitles and take the matching id from recordingIdList at the same
     * position.
     */
    private boolean onTrackSelectedCompat(MenuItem item) {
        if (sdkVersion <= 28) {
            currentTrack = (String) item.getTitle();
            selectedGroupId = item.getGroupId();
            currentTrackIndex = localPlaylist.indexOf(currentTrack);
            activePlaylist = localPlaylist;
            lastMusicFolder = musicFolder;
        } else {
            currentTrack = (String) item.getTitle();
            currentIndex = recordingTitles.indexOf(currentTrack);
            songId = recordingIdList.get(currentIndex);
            System.out.println("Selected File: " + currentTrack);
            activePlaylist = recordingTitles;
            lastPlaylist = fullPlaylist;
            currentTrackIndex = activePlaylist.indexOf(currentTrack);
        }
        // This runs on both branches, so lastPlaylist is always fullPlaylist afterwards, even when
        // the local list was chosen.
        lastPlaylist = fullPlaylist;
        System.out.println("Selected File: " + currentTrack);
        Log.d("SONG", "SONG ID: " +songId);
        startPlaying();
        return false;
    }

    /**
     * Only dialogChoice decides the action; the dialog and the pressed button index are not read.
     */
    private void onDialogOptionChosen(DialogInterface dialog, int which) {
        if (dialogChoice == 1) {
            confirmPrimaryOption();
        } else {
            confirmSecondaryOption();
        }
    }

    private void stopD5Stream(){
        soundPool.stop(d5StreamId);
    }
    private void stopG5Stream(){
        soundPool.stop(g5StreamId);
    }
    private void stopG6Stream(){
        soundPool.stop(g6StreamId);
    }
}
