package me.talnebex.stringsandpianokeyboard;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.media.SoundPool;
import android.media.audiofx.PresetReverb;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import ads.banner.NoteVolumes;

public class mainActivity extends AppCompatActivity {
    private int drumHarmonyThree;
    private boolean keyAHeld;
    private int bank1Progress;
    private int drumHarmonyFour;
    private boolean keyBHeld;
    private int bank2Progress;
    private TextView drumToggleLabel;
    private int drumHarmonyFive;
    private int mediaProgress;
    private int adRetryCount;
    private int drumHarmonySix;
    private int keyState;
    private int drumSoundE;
    private int e6Stream;
    private boolean keyCHeld;
    private boolean ebLoopOn;
    private boolean ebLoopOnB;
    boolean secondaryEnabled;
    private boolean bank2Playing;
    private int playMode;
    private int recordReady;
    private TextView bank2TipLabel;
    private int drumF4Sharp;
    private int harmonyStreamOne;
    private int harmonyStreamTwo;
    private int mode;
    private SoundPool soundPool;
    private int b2SoundId;
    private int harmonyStreamFour;
    private Button fKeyButton;
    private SoundPool primaryPool;
    private int harmonyStreamFive;
    private Button gKeyButton;
    private boolean playing;
    private SoundPool harmonyPool;
    private int harmonyStreamSix;
    private Button aKeyButton;
    private SoundPool auxPool;
    private int harmonyStreamEleven;
    private Button b1Key;
    private int soundId;
    private Button blackKeyButton;
    private int playbackPosition;
    private Button instrumentName2;
    private int drumC5Sharp;
    private boolean harmonyKeyOneDown;
    private int drumF5Sharp;
    private Button g1SharpKey;
    private SeekBar bank2SeekBar;
    private int bank1SoundId;
    private boolean flatStopped;
    private int drumDSharp4;
    private Button aSharpKeyButton;
    private SeekBar bank1SeekBar;
    private boolean d2Pending;
    private int d2SoundId;
    private Button buttonE;
    private SeekBar keyThreeSeekBarTwo;
    private int bank2SoundId;
    private int harmonyStreamSeven;
    private boolean harmonyKeyFourDown;
    private int drumB2Flat;
    private Button b2Key;
    private SeekBar audioSeekBar;
    boolean isRecording;
    private int drumKeyOneSound;
    private int harmonyStreamEight;
    private boolean harmonyKeyFiveDown;
    private int bankCount;
    private Button buttonC;
    private int drumKeyTwoSound;
    private int c1PlayId;
    private boolean harmonyKeySixDown;
    private int drumG2;
    private Button buttonBlackB;
    private int drumKeyThreeSound;
    private int a2PlayId;
    private int drumCSharp4;
    private Button d2Key;
    private int drumKeyFourSound;
    private int b2PlayId;
    private int soundId2;
    private Button e2FlatKey;
    private TextView elapsedTimeLabel;
    private int drumKeyFiveSound;
    private int c2Stream;
    private int e2StreamId;
    private Button c2SharpKey;
    private TextView dialogFlag;
    private int drumKeySixSound;
    private int harmonyStreamFourteen;
    private int g2StreamId;
    private Button a2Key;
    private TextView dialogTextView;
    private int defaultSoundId;
    private int drumB3;
    private int a3SoundId;
    private Button e2Key;
    private int playlistIndex;
    private int pendingSoundId;
    private int soundId3;
    private Button b2FlatKey;
    private int progressPosition;
    private int bank2Index;
    private int drumF3;
    private Button g2Key;
    private int currentIndex;
    private int d2PlayId;
    private int drumA2;
    private Button f2Key;
    int adCooldownTicks;
    private int instrumentIndex;
    private int drumASharp3;
    private int firstReleaseDelay;
    private Button aSharpKeyButtonHigh;
    private File preparedFlag;
    private int keyFiveStreamId;
    private int a3PlayId;
    private Button cSharpKeyButtonHigh;
    private File fileHandle;
    boolean hasSecondaryMode;
    private int keySixStreamId;
    private long currentSongId2;
    private int mainStreamEight;
    private float touchX;
    private ArrayList<String> activePlaylist;
    private float touchY;
    private float keyOneVolume2;
    private ArrayList<String> songTitles;
    PlaybackParams playbackParams;
    private float keyTwoVolume;
    private ArrayList<Integer> songIds;
    private float keyThreeVolume;
    private boolean keyOneDown;
    private ArrayList<String> keyNameList;
    int newVolume;
    private float keyFourVolume;
    private boolean keyTwoDown;
    private ArrayList<Integer> playlistIndexList;
    private float keyFiveVolume;
    private int currentHarmonyId;
    private boolean c1Pending;
    private ArrayList<String> allSongs;
    private float keySixVolume;
    private int drumE3;
    private boolean keyFiveDown;
    private Button playButton;
    private ArrayList<String> drumLoopPlaylist;
    private int mainStreamSeven;
    private boolean keyFiveHeld;
    private String instrumentName3;
    private ArrayList<String> drumList;
    PresetReverb presetReverb;
    private boolean interstitialPending;
    private ArrayList<String> carolList;
    private int f2StreamId;
    private int playMode2;
    private ArrayList<String> currentPlaylist;
    private int b2StreamId;
    private int bank2State;
    public String selectedPath;
    private int c3StreamId;
    private int drumHarmonyOne;
    private int f3StreamId;
    private ArrayList<String> soundList;
    private int drumHarmonyTwo;
    private int currentMode = 1;
    private float volume = 1.0F;
    private float accompanimentVolume = 0.75F;
    private String nextSong = null;
    private int bank1Level = 0;
    private int bank2Level = 0;
    private int mediaLevel = 0;
    private final int sdkVersion = Build.VERSION.SDK_INT;
    private int activeStreams;
    private int activityCode;
    private int sequenceStep;
    private int sequenceLength;
    private int drumPattern;
    private int drumMode;
    private int reverbLevel;
    private int tempoValue;
    private boolean adLoaded;
    private final Handler handler;
    private boolean adRequested;
    boolean isTimerRunning;

    private boolean onTouchKeyOne(View view, MotionEvent touchEvent) {

        float touchPressure = touchEvent.getPressure();
        if (touchEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (instrumentName3.equals("drums")) {
                keyOneVolume2 = 1.0f;
                soundId = drumKeyOneSound;
                if (secondaryEnabled) {
                    currentHarmonyId = drumHarmonyOne;
                }
            } else {
                keyOneVolume2 = NoteVolumes.rateDown6;
                soundId = defaultSoundId;

                if (secondaryEnabled) {
                    currentHarmonyId = drumSoundE;
                }
            }

            // Light touches scale the volume with the pressure
            if (currentMode == 1 && touchPressure < 0.1f) {
                volume = touchPressure * 25;
                accompanimentVolume = touchPressure * 15;
            }

            // The returned stream id is kept in a field so the stop helpers can end this exact
            // note later. The last argument is the playback rate: drums always use 1.0, other
            // instruments use the key's rate from NoteVolumes.
            pendingSoundId = soundPool.play(soundId, volume, volume, 0, 0, keyOneVolume2);
            keyOneDown = true;

            // The harmony note is started only when secondaryEnabled is set, at the accompaniment
            // volume and the same rate as the main note, so both sound at the same pitch shift.
            if (secondaryEnabled) {
                harmonyStreamOne = harmonyPool.play(currentHarmonyId, accompanimentVolume, accompanimentVolume, 0, 0, keyOneVolume2);
                harmonyKeyOneDown = true;
            }
        }
        // Finger slid beyond the neighbouring keys
        if (touchEvent.getAction() == MotionEvent.ACTION_MOVE && adRetryCount == 1) {
            touchX = touchEvent.getRawX();
            touchY = touchEvent.getY();

            // The finger counts as slid off once it passes a neighbouring key by more than a sixth
            // of that key's width; with a 120 px key that margin is 20 px. Raw screen X is
            // compared with view X, so both must share the same origin.
            if (touchX > g1SharpKey.getX() + g1SharpKey.getWidth() * 0.16666 || touchX < blackKeyButton.getX() - blackKeyButton.getWidth() * 0.16666) {
                // activeStreams starts the slide: the key group is refreshed only on the first
                // qualifying move, and setting it to 1 keeps later moves from refreshing again.
                if (activeStreams == 0) { refreshFirstKeyGroup(); }
                activeStreams = 1;
                handleKeySlide();
            }
        }
        // On release the bank sounds play only when no slide happened (activeStreams still 0) and
        // playMode is 1. In playMode 0 the alternate slots are resumed without playing a bank
        // sound.
        if (touchEvent.getAction() == MotionEvent.ACTION_UP) {
            if (playMode == 1) {
                if (activeStreams == 0) {
                    if (playMode2 == 1) {
                        primaryPool.play(bank1SoundId, volume, volume, 0, 0, keyOneVolume2);
                        resumeKeyOneAltSlot();
                    }
                    // The second bank sound needs both bank2State 1 and secondaryEnabled, matching
                    // the condition under which a harmony note was started.
                    if (bank2State == 1 && secondaryEnabled) {
                        auxPool.play(bank2SoundId, accompanimentVolume, accompanimentVolume, 0, 0, keyOneVolume2);
                        resumeKeyTwoAltSlot();
                    }
                }
            } else if (playMode == 0) {
                resumeKeyOneAltSlot();
                resumeKeyTwoAltSlot();
            }
            // Resetting after every release makes the next touch begin with no slide recorded.
            resetPlaybackState();
        }
        // A cancelled gesture resumes the alternate slots like a release but plays no bank sound
        // and does not reset playback state.
        if (touchEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            resumeKeyOneAltSlot();
            resumeKeyTwoAltSlot();
        }
        // Returning false leaves the event unconsumed, so the button's own touch handling still
        // runs.
        return false;
    }

    private void stopHarmonyStreamOne() {
        harmonyPool.stop(harmonyStreamSix);
    }

    private void stopHarmonyStreamTwo() {
        harmonyPool.stop(harmonyStreamSeven);
    }

    private boolean onTouchKeyTwo(View view, MotionEvent touchEvent) {

        float touchPressure = touchEvent.getPressure();

        if (touchEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (instrumentName3.equals("drums")) {
                keyTwoVolume = 1.0f;
                soundId = drumKeyTwoSound;

                if (secondaryEnabled) {
                    currentHarmonyId = drumHarmonyTwo;
                }

            } else {
                keyTwoVolume = NoteVolumes.rateDown5;
                soundId = defaultSoundId;

                if (secondaryEnabled) {
                    currentHarmonyId = drumSoundE;
                }
            }
            if (currentMode == 1 && touchPressure < 0.1f) {
                volume = touchPressure * 25;
                accompanimentVolume = touchPressure * 15;
            }

            bank2Index = soundPool.play(soundId, volume, volume, 0, 0, keyTwoVolume);
            keyTwoDown = true;

            if (secondaryEnabled) {
                harmonyStreamTwo = harmonyPool.play(currentHarmonyId, accompanimentVolume, accompanimentVolume, 0, 0, keyTwoVolume);
                flatStopped = true;
            }
        }
        if (touchEvent.getAction() == MotionEvent.ACTION_MOVE && adRetryCount == 1) {

            touchX = touchEvent.getRawX();
            touchY = touchEvent.getY();

            // This key uses a narrower margin of an eighth of the neighbour's width; with a 120 px
            // key that is 15 px.
            if (touchX > aKeyButton.getX() + aKeyButton.getWidth() * 0.125 || touchX < fKeyButton.getX() - fKeyButton.getWidth() * 0.125) {
                if (activeStreams == 0) { refreshSecondKeyGroup(); }
                activeStreams = 1;
                handleKeySlide();
            }
        }

        if (touchEvent.getAction() == MotionEvent.ACTION_UP) {
            if (playMode == 1) {
                if (activeStreams == 0) {
                    if (playMode2 == 1) {
                        primaryPool.play(bank1SoundId, volume, volume, 0, 0, keyTwoVolume);
                        resumeKeyThreeAltSlot();
                    }
                    if (bank2State == 1 && secondaryEnabled) {
                        auxPool.play(bank2SoundId, accompanimentVolume, accompanimentVolume, 0, 0, keyTwoVolume);
                        resumeKeyFourAltSlot();
                    }
                }
            } else if (playMode == 0) {
                resumeKeyThreeAltSlot();
                resumeKeyFourAltSlot();
            }
            resetPlaybackState();
        }
        if (touchEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            resumeKeyThreeAltSlot();
            resumeKeyFourAltSlot();
        }
        return false;
    }

    private void stopMainStreamOne() {
        soundPool.stop(keyFiveStreamId);
    }

    private void stopMainStreamTwo() {
        soundPool.stop(mainStreamSeven);
    }

    private void onTrackCompletion(MediaPlayer mediaPlayer) {
        // The playlist ends once the index reaches the last entry. An empty playlist gives size()
        // - 1 = -1, so it stops instead of advancing.
        if (playlistIndex >= activePlaylist.size() - 1) {
            Log.i("Completion Listener", " Completion Listener: End of Playlist");
            stopPlayback();
        } else {
            playNextSong();
        }
    }

    private void stopHarmonyStreamThree() {
        harmonyPool.stop(harmonyStreamFive);
    }

    private void stopHarmonyStreamFour() {
        harmonyPool.stop(harmonyStreamEight);
    }

    private void onOpenWifiSettings(DialogInterface dialogInterface, int i) {
        safedkStartActivity(this, new Intent("android.settings.WIFI_SETTINGS"));
    }

    private void stopMainStreamThree() {
        soundPool.stop(b2StreamId);
    }

    private void stopMainStreamFour() {
        soundPool.stop(d2PlayId);
    }

    private boolean onUserFileSelected(MenuItem menuItem) {
        this.nextSong = (String) menuItem.getTitle();
        System.out.println("Selected File: " + this.nextSong);
        this.activePlaylist = this.carolList;
        this.currentPlaylist = this.activePlaylist;
        // indexOf returns -1 when the title is not in carolList, and that -1 becomes the playlist
        // index.
        this.playlistIndex = this.activePlaylist.indexOf(this.nextSong);
        refreshPlaylist();
        return false;
    }

    private void stopHarmonyStreamFive() {
        harmonyPool.stop(b2PlayId);
    }

    private void stopHarmonyStreamSix() {
        harmonyPool.stop(b2SoundId);
    }

    private boolean onDrumFileSelected(MenuItem menuItem) {
        this.nextSong = (String) menuItem.getTitle();
        System.out.println("Selected File: " + this.nextSong);
        this.activePlaylist = this.drumList;
        this.currentPlaylist = this.activePlaylist;
        this.playlistIndex = this.activePlaylist.indexOf(this.nextSong);
        refreshPlaylist();
        return false;
    }

    private void stopMainStreamFive() {
        soundPool.stop(f2StreamId);
    }

    private void hideStatusLabel() {
        bank2TipLabel.setVisibility(View.GONE);
    }

    private boolean onSongSelected(MenuItem menuItem) {
        this.nextSong = (String) menuItem.getTitle();

        // The selected title must appear in songTitles, and songIds must be index-aligned with it;
        // a missing title gives -1, which get() rejects with an exception.
        this.currentIndex = this.songTitles.indexOf(this.nextSong);

        this.currentSongId2 = this.songIds.get(currentIndex);

        System.out.println("Selected File: " + this.nextSong);
        // currentPlaylist and activePlaylist differ here: allSongs is kept as the current list
        // while the index is taken in songTitles.
        this.currentPlaylist = this.allSongs;
        this.playlistIndex = this.songTitles.indexOf(this.nextSong);
        this.activePlaylist = this.songTitles;
        Log.d("SONG", "SONG ID: " + this.currentSongId2);
        refreshPlaylist();
        return false;
    }

    private void stopHarmonyStreamSeven() {
        harmonyPool.stop(a2PlayId);
    }

    /**
     * The 200 ms sleep blocks the calling thread after loading; an interrupt is only printed and
     * the method returns normally.
     */
    private void restartAfterDelayOne() {
        loadSoundSamples2();
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private boolean onFileSelectedGeneric(MenuItem menuItem) {
        // Above SDK 28 selections resolve through keyNameList and playlistIndexList, which must be
        // index-aligned. Older versions use soundList and take the menu item's group id instead.
        if (this.sdkVersion > 28) {
            this.nextSong = (String) menuItem.getTitle();
            this.currentIndex = this.keyNameList.indexOf(this.nextSong);
            this.currentSongId2 = this.playlistIndexList.get(currentIndex);
            System.out.println("Selected File: " + this.nextSong);
            this.currentPlaylist = this.allSongs;
            this.activePlaylist = this.keyNameList;
            this.playlistIndex = this.activePlaylist.indexOf(this.nextSong);
        } else {
            this.nextSong = (String) menuItem.getTitle();
            this.adCooldownTicks = menuItem.getGroupId();
            this.activePlaylist = this.soundList;
            this.playlistIndex = this.activePlaylist.indexOf(this.nextSong);
            this.preparedFlag = fileHandle;
        }
        System.out.println("Selected File: " + this.nextSong);
        // Both branches end with allSongs as the current playlist, overriding nothing set in the
        // older-version branch.
        this.currentPlaylist = this.allSongs;
        Log.d("SONG", "SONG ID: " + this.currentSongId2);
        refreshPlaylist();
        return false;
    }

    private void stopMainStreamSix() {
        soundPool.stop(c3StreamId);
    }

    private void restartAfterDelayTwo() {
        loadSoundPool();
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private boolean onLoopFileSelected(MenuItem menuItem) {
        // Playback is stopped before the new loop is chosen, so the old track does not keep
        // running while the playlist switches.
        stopPlayback();
        this.nextSong = (String) menuItem.getTitle();
        System.out.println("Selected File: " + this.nextSong);
        this.activePlaylist = this.drumLoopPlaylist;
        this.currentPlaylist = this.activePlaylist;
        this.playlistIndex = this.activePlaylist.indexOf(this.nextSong);
        refreshPlaylist();
        return false;
    }

    private void stopHarmonyStreamEight() {
        harmonyPool.stop(c2Stream);
    }

    private void restartAfterDelayThree() {
        loadSounds();
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void onDialogConfirm(DialogInterface dialogInterface, int i) {
        // With the timer running the dialog leads to the vault instead of instrument selection,
        // and the early return keeps both from opening.
        if (this.isTimerRunning) {
            ((myApp) getApplication()).setDeviceScore(1);
            openVaultActivity();
            return;
        }
        openInstrumentSelection();
    }

    private void stopMainStreamSeven() {
        soundPool.stop(f3StreamId);
    }

    private void restartAfterDelayFour() {
        loadSoundPoolFallback();
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void onDialogCancel(DialogInterface dialogInterface, int i) {
        openInstrumentSelection();
    }

    private void stopHarmonyStreamNine() {
        harmonyPool.stop(harmonyStreamFourteen);
    }

    private boolean onEnableTouch(View view) {
        secondaryEnabled = true;
        activityCode = 2;
        prepareStateForReturn();
        return false;
    }

    /**
     * finish() and the transition override come after starting the vault, so the slide animation
     * applies to this switch.
     */
    private void onOpenVaultConfirm(DialogInterface dialogInterface, int i) {
        safedkStartActivity(this, new Intent(this, vaultActivity.class));
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    private void stopMainStreamEight() {
        soundPool.stop(c1PlayId);
    }

    /**
     * The toggle flips secondaryEnabled and saves the mode before unloading or loading the second
     * bank, so the stored mode matches the new state.
     */
    private void onToggleClicked(View view) {
        if (secondaryEnabled) {
            drumToggleLabel.setBackgroundResource(R.drawable.button_default);
            secondaryEnabled = false;
            saveDrumMode();
            unloadSoundBanks();
        } else {
            drumToggleLabel.setBackgroundResource(R.drawable.button_focused);
            secondaryEnabled = true;
            // activityCode is set to 2 only when enabling, as in onEnableTouch.
            activityCode = 2;
            saveDrumMode();
            loadSampleIds();
        }
        // The instrument icon is refreshed after either branch so it reflects the new mode.
        setInstrumentIcon();
    }

    // Called when a rewarded video has been watched to the end
    private void onRewardCompleted() {
        Log.d("STARTAPPAD", "StartApp Rewarded Video completed. Grant rewards");
        grantCoinsReward();
    }

    private void stopHarmonyStreamTen() {
        harmonyPool.stop(e6Stream);
    }

    /**
     * Same flow as the other keys; its stream ids go to d2PlayId and b2SoundId, which
     * stopMainStreamFour and stopHarmonyStreamSix stop.
     */
    private boolean onTouchKeyThree(View view, MotionEvent touchEvent) {
        float touchPressure = touchEvent.getPressure();
        if (touchEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (instrumentName3.equals("drums")) {
                keyThreeVolume = 1.0f;
                soundId = drumKeyThreeSound;
                if (secondaryEnabled) {
                    currentHarmonyId = drumHarmonyThree;
                }
            } else {
                keyThreeVolume = NoteVolumes.rateDown4;
                soundId = defaultSoundId;
                if (secondaryEnabled) {
                    currentHarmonyId = drumSoundE;
                }
            }
            if (currentMode == 1 && touchPressure < 0.1f) {
                volume = touchPressure * 25.0f;
                accompanimentVolume = touchPressure * 15.0f;
            }

            d2PlayId = soundPool.play(soundId, volume, volume, 0, 0, keyThreeVolume);
            c1Pending = true;

            if (secondaryEnabled) {
                b2SoundId = harmonyPool.play(currentHarmonyId, accompanimentVolume, accompanimentVolume, 0, 0, keyThreeVolume);
                d2Pending = true;
            }
        }

        if (touchEvent.getAction() == MotionEvent.ACTION_MOVE && adRetryCount == 1) {

            touchX = touchEvent.getRawX();
            touchY = touchEvent.getY();

            // Unlike the other keys, the left bound here adds the margin to the neighbour's X
            // rather than subtracting it.
            if (touchX > aSharpKeyButton.getX() + aSharpKeyButton.getWidth() * 0.16666 || touchX < instrumentName2.getX() + instrumentName2.getWidth() * 0.16666) {
                if (activeStreams == 0) { playRightHandNotes(); }
                activeStreams = 1;
                handleKeySlide();
            }
        }

        if (touchEvent.getAction() == MotionEvent.ACTION_UP) {
            if (playMode == 1) {
            if (activeStreams == 0) {
                if (playMode2 == 1) {
                    primaryPool.play(bank1SoundId, volume, volume, 0, 0, keyThreeVolume);
                    releaseD2Key();
                }
                if (bank2State == 1 && secondaryEnabled) {
                    auxPool.play(bank2SoundId, accompanimentVolume, accompanimentVolume, 0, 0, keyThreeVolume);
                    releaseE2Key();
                }
            }
            } else if (playMode == 0) {
                releaseD2Key();
                releaseE2Key();
            }
            resetPlaybackState();
        }
        if (touchEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            releaseD2Key();
            releaseE2Key();
        }
        return false;
    }

    private void onScreenChoiceConfirm(DialogInterface dialogInterface, int i) {
        Log.d("SCREENCHOICEREWARDED", "ScreenChoice =" + mode);
        showRewardedAd();
    }

    private void stopMainStreamEleven() {
        soundPool.stop(mainStreamEight);
    }

    private boolean onTouchKeyFour(View view, MotionEvent touchEvent) {
        float touchPressure = touchEvent.getPressure();
        if (touchEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (instrumentName3.equals("drums")) {
                keyFourVolume = 1.0f;
                soundId = drumKeyFourSound;
                if (secondaryEnabled) {
                    currentHarmonyId = drumHarmonyFour;
                }
            } else {
                keyFourVolume = NoteVolumes.rateDown3;
                soundId = defaultSoundId;
                if (secondaryEnabled) {
                    currentHarmonyId = drumSoundE;
                }
            }
            if (currentMode == 1 && touchPressure < 0.1f) {
                volume = touchPressure * 25.0f;
                accompanimentVolume = touchPressure * 15.0f;
            }

            instrumentIndex = soundPool.play(soundId, volume, volume, 0, 0, keyFourVolume);
            keyFiveDown = true;
            if (secondaryEnabled) {
                harmonyStreamFour = harmonyPool.play(currentHarmonyId, accompanimentVolume, accompanimentVolume, 0, 0, keyFourVolume);
                harmonyKeyFourDown = true;
            }
        }
        if (touchEvent.getAction() == MotionEvent.ACTION_MOVE && adRetryCount == 1) {
            touchX = touchEvent.getRawX();
            touchY = touchEvent.getY();

            if (touchX > b1Key.getX() + b1Key.getWidth() * 0.125 || touchX < gKeyButton.getX() - gKeyButton.getWidth() * 0.125) {
                if (activeStreams == 0) { playSelectedSounds(); }
                activeStreams = 1;
                handleKeySlide();
            }
        }

        if (touchEvent.getAction() == MotionEvent.ACTION_UP) {
            if (playMode == 1) {
                if (activeStreams == 0) {
                    if (playMode2 == 1) {
                        primaryPool.play(bank1SoundId, volume, volume, 0, 0, keyFourVolume);
                        resumeKeyOneSlot();
                    }
                    if (bank2State == 1 && secondaryEnabled) {
                        auxPool.play(bank2SoundId, accompanimentVolume, accompanimentVolume, 0, 0, keyFourVolume);
                        resumeKeyTwoSlot();
                    }
                }
            } else if (playMode == 0) {
                resumeKeyOneSlot();
                resumeKeyTwoSlot();
            }
            resetPlaybackState();
        }
        if (touchEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            resumeKeyOneSlot();
            resumeKeyTwoSlot();
        }
        return false;
    }

    private static void onDialogDismiss(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    private void stopHarmonyStreamEleven() {
        harmonyPool.stop(harmonyStreamEleven);
    }

    /**
     * Its main stream id is stored in keyFiveStreamId, the one stopMainStreamOne stops; the
     * harmony id goes to harmonyStreamFive, stopped by stopHarmonyStreamThree.
     */
    private boolean onTouchKeyFive(View view, MotionEvent touchEvent) {
        float touchPressure = touchEvent.getPressure();
        if (touchEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (instrumentName3.equals("drums")) {
                keyFiveVolume = 1.0f;
                soundId = drumKeyFiveSound;
                if (secondaryEnabled) {
                    currentHarmonyId = drumHarmonyFive;
                }
            } else {
                keyFiveVolume = NoteVolumes.rateDown2;
                soundId = defaultSoundId;
                if (secondaryEnabled) {
                    currentHarmonyId = drumSoundE;
                }
            }
            if (currentMode == 1 && touchPressure < 0.1f) {
                volume = touchPressure * 25.0f;
                accompanimentVolume = touchPressure * 15.0f;
            }

            keyFiveStreamId = soundPool.play(soundId, volume, volume, 0, 0, keyFiveVolume);
            keyFiveHeld = true;

            if (secondaryEnabled) {
                harmonyStreamFive = harmonyPool.play(currentHarmonyId, accompanimentVolume, accompanimentVolume, 0, 0, keyFiveVolume);
                harmonyKeyFiveDown = true;
            }
        }
        if (touchEvent.getAction() == MotionEvent.ACTION_MOVE && adRetryCount == 1) {
            touchX = touchEvent.getRawX();
            touchY = touchEvent.getY();

            if (touchX > e2Key.getX() + e2Key.getWidth() * 0.16666 || touchX < g1SharpKey.getX() - g1SharpKey.getWidth() * 0.16666) {
                if (activeStreams == 0) { playActiveBanks(); }
                activeStreams = 1;
                handleKeySlide();
            }
        }

        if (touchEvent.getAction() == MotionEvent.ACTION_UP) {
            if (playMode == 1) {
                if (activeStreams == 0) {
                    if (playMode2 == 1) {
                        primaryPool.play(bank1SoundId, volume, volume, 0, 0, keyFiveVolume);
                        playBank1Sound();
                    }
                    if (bank2State == 1 && secondaryEnabled) {
                        auxPool.play(bank2SoundId, accompanimentVolume, accompanimentVolume, 0, 0, keyFiveVolume);
                        playBank2Sound();
                    }
                }
            } else if (playMode == 0) {
                playBank1Sound();
                playBank2Sound();
            }
            resetPlaybackState();
        }
        if (touchEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            playBank1Sound();
            playBank2Sound();
        }
        return false;
    }

    /**
     * start() is called first and the rest runs only if the player reports it is playing;
     * otherwise postPlayerMessage is the only action taken.
     */
    private void onMediaPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
        if (mediaPlayer.isPlaying()) {
            this.playing = true;
            this.isRecording = false;
            // Seeking to 0 after start makes the read position the track start, so position
            // updates begin only while it is below the duration.
            mediaPlayer.seekTo(0);
            this.playbackPosition = mediaPlayer.getCurrentPosition();

            this.progressPosition = mediaPlayer.getDuration();
            setupProgressSeekBar();
            if (playbackPosition < progressPosition) {
                startPositionUpdates();
            }
            playButton.setBackgroundResource(R.drawable.ic_play_focused);
            dialogTextView.setText(nextSong);
            return;
        }
        postPlayerMessage();
    }

    private void stopMainStreamTwelve() {
        soundPool.stop(c4SharpStreamId);
    }

    /**
     * Its main stream id goes to keySixStreamId and the harmony id to harmonyStreamSix, which
     * stopHarmonyStreamOne stops.
     */
    private boolean onTouchKeySix(View view, MotionEvent touchEvent) {
        float touchPressure = touchEvent.getPressure();
        if (touchEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (instrumentName3.equals("drums")) {
                keySixVolume = 1.0f;
                soundId = drumKeySixSound;
                if (secondaryEnabled) {
                    currentHarmonyId = drumHarmonySix;
                }
            } else {
                keySixVolume = NoteVolumes.rateDown1;
                soundId = defaultSoundId;
                if (secondaryEnabled) {
                    currentHarmonyId = drumSoundE;
                }
            }

            if (currentMode == 1 && touchPressure < 0.1f) {
                volume = touchPressure * 25.0f;
                accompanimentVolume = touchPressure * 15.0f;
            }

            keySixStreamId = soundPool.play(soundId, volume, volume, 0, 0, keySixVolume);
            interstitialPending = true;

            if (secondaryEnabled) {
                harmonyStreamSix = harmonyPool.play(currentHarmonyId, accompanimentVolume, accompanimentVolume, 0, 0, keySixVolume);
                harmonyKeySixDown = true;
            }
        }
        if (touchEvent.getAction() == MotionEvent.ACTION_MOVE && adRetryCount == 1) {

            touchX = touchEvent.getRawX();
            touchY = touchEvent.getY();

            // An eighth of the neighbour's width is the slide margin for this key.
            if (touchX > buttonE.getX() + buttonE.getWidth() * 0.125 || touchX < aKeyButton.getX() - aKeyButton.getWidth() * 0.125) {
                if (activeStreams == 0) { playEbHit(); }
                activeStreams = 1;
                handleKeySlide();
            }
        }

        if (touchEvent.getAction() == MotionEvent.ACTION_UP) {
            if (playMode == 1) {
                if (activeStreams == 0) {
                    if (playMode2 == 1) {
                        primaryPool.play(bank1SoundId, volume, volume, 0, 0, keySixVolume);
                        releaseKeySixSound();
                    }
                    if (bank2State == 1 && secondaryEnabled) {
                        auxPool.play(bank2SoundId, accompanimentVolume, accompanimentVolume, 0, 0, keySixVolume);
                        releaseKeySixHarmony();
                    }
                }
            } else if (playMode == 0) {
                releaseKeySixSound();
                releaseKeySixHarmony();
            }
            resetPlaybackState();
        }

        if (touchEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            releaseKeySixSound();
            releaseKeySixHarmony();
        }

        return false;
    }

}
