package me.talnebex.stringsandpianokeyboard;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import androidx.appcompat.app.AppCompatActivity;
import ads.banner.NoteVolumes;

/**
 * Screen with eight playable keys. Each key plays a primary sound in primaryPool and, when
 * secondaryEnabled is set, a harmony sound in harmonyPool, both at the same rate. Release sounds
 * go to releasePool and auxPool so they do not share streams with held notes.
 */
public class mainActivity extends AppCompatActivity {

    private SoundPool primaryPool;
    private SoundPool releasePool;
    private SoundPool harmonyPool;
    private SoundPool auxPool;

    private Button keyButtonOne;
    private Button keyButtonTwo;
    private Button keyButtonThree;
    private Button keyButtonFour;
    private Button keyButtonFive;
    private Button keyButtonSix;
    private Button keyButtonSeven;
    private Button keyButtonEight;

    private Button dKeyButton;
    private Button e2Key;
    private Button f2Key;
    private Button g2Key;
    private Button b2Key;
    private Button upperKeyButton;
    private Button highestKeyButton;
    private Button e2FlatKey;
    private Button aSharpKeyButtonHigh;
    private Button cSharpKeyButtonHigh;
    private Button b2FlatKey;

    private String instrumentName;
    private String secondInstrumentName;

    boolean secondaryEnabled;
    private boolean hasSecondaryMode;

    private int soundToPlay;
    private int currentHarmonyId;
    private int defaultSoundId;
    private int defaultHarmonySoundId;
    private int baseSoundId;
    private int harmonySoundId;
    private int bank1SoundId;
    private int bank2SoundId;
    private int releaseSoundId;
    private int harmonyReleaseSoundId;

    private int keyOneDrumSound;
    private int keyTwoDrumSound;
    private int keyThreeDrumSound;
    private int keyFourDrumSound;
    private int keyFiveDrumSound;
    private int keySixDrumSound;
    private int keySevenDrumSound;
    private int keyEightDrumSound;

    private int keyOneDrumHarmony;
    private int keyTwoDrumHarmony;
    private int keyThreeDrumHarmony;
    private int keyFourDrumHarmony;
    private int keyFiveDrumHarmony;
    private int keySixDrumHarmony;
    private int keySevenDrumHarmony;
    private int keyEightDrumHarmony;

    private float playRateSeven;
    private float playRateThree;
    private float playRateEight;
    private float playRateOne;
    private float playRateTwo;
    private float playRateFour;
    private float playRateFive;
    private float playRateSix;

    private int keyOneStream;
    private int keyTwoStream;
    private int keyThreeStream;
    private int keyFourStream;
    private int keyFiveStream;
    private int keySixStream;
    private int keySevenStream;
    private int keyEightStream;

    private int keyOneHarmonyStream;
    private int keyTwoHarmonyStream;
    private int keyThreeHarmonyStream;
    private int keyFourHarmonyStream;
    private int keyFiveHarmonyStream;
    private int keySixHarmonyStream;
    private int keySevenHarmonyStream;
    private int keyEightHarmonyStream;

    private boolean keyOneHeld;
    private boolean keyTwoHeld;
    private boolean keyThreeHeld;
    private boolean keyFourHeld;
    private boolean keyFiveHeld;
    private boolean keySixHeld;
    private boolean keySevenHeld;
    private boolean keyEightHeld;

    private boolean keyOneHarmonyHeld;
    private boolean keyTwoHarmonyHeld;
    private boolean keyThreeHarmonyHeld;
    private boolean keyFourHarmonyHeld;
    private boolean keyFiveHarmonyHeld;
    private boolean keySixHarmonyHeld;
    private boolean keySevenHarmonyHeld;
    private boolean keyEightHarmonyHeld;

    private int primaryStreamOne;
    private int primaryStreamTwo;
    private int primaryStreamThree;
    private int primaryStreamFour;
    private int secondaryStreamOne;
    private int secondaryStreamTwo;
    private int secondaryStreamThree;
    private int secondaryStreamFour;

    private int glideMode;
    private int glideStarted;
    private int releaseMode;
    private int primaryReleaseMode;
    private int harmonyReleaseMode;
    private float touchX;
    private float touchY;

    private MediaPlayer mediaPlayer;
    private boolean mediaPlaying;
    private final Handler handler;

    private int storedIntOne;
    private int storedIntTwo;
    private int storedIntThree;
    private int storedIntFour;
    private int storedIntFive;
    private int storedIntSix;
    private int storedIntSeven;
    private int storedIntEight;
    private int storedIntNine;
    private int storedIntTen;
    private int storedIntEleven;
    private int storedIntTwelve;
    private int storedIntThirteen;
    private int storedIntFourteen;
    private int storedIntFifteen;
    private int storedIntSixteen;
    private int storedIntSeventeen;

    private boolean storedFlagOne;
    private boolean storedFlagTwo;
    private boolean storedFlagThree;
    private boolean storedFlagFour;
    private boolean storedFlagFive;
    private boolean storedFlagSix;
    private boolean storedFlagSeven;
    boolean storedFlagEight;
    boolean storedFlagNine;
    private boolean storedFlagTen = false;
    private boolean storedFlagEleven;

    private int currentMode = 1;
    private float volume = 1.0f;
    private float accompanimentVolume = 0.75f;

    /**
     * Touch handler for key one. DOWN picks a sample and rate by instrument and starts the
     * streams. MOVE may start a glide. UP plays an optional release sound and stops the notes.
     * CANCEL always stops both notes.
     */
    private boolean onKeyTouchOne(View view, MotionEvent event) {
        float pressure = event.getPressure();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")) {
                // Drum samples are per key, so they play at their natural rate instead of being
                // pitched.
                playRateSeven = 1.0f;
                soundToPlay = keyOneDrumSound;

                if (secondaryEnabled) {
                    currentHarmonyId = keyOneDrumHarmony;
                }
            } else if (hasSecondaryMode) {
                soundToPlay = defaultSoundId;
                // This is the rate relative to the shared sample, one twelfth-root-of-two step per
                // semitone: 2^(-7/12) ≈ 0.6674. The other keys follow the same scale: 0.7071,
                // 0.7491, 0.7937, 0.8409, 0.8909 and 0.9439 are 2^(-6/12) through 2^(-1/12).
                playRateSeven = 0.6674f;
                // The release sample is chosen here on DOWN so that UP replays it at this key's
                // rate.
                releaseSoundId = bank1SoundId;

                if (secondaryEnabled) {
                    currentHarmonyId = defaultHarmonySoundId;
                    harmonyReleaseSoundId = bank2SoundId;
                }
            } else {
                playRateSeven = NoteVolumes.rateDown7;
                soundToPlay = baseSoundId;

                if (secondaryEnabled) {
                    currentHarmonyId = harmonySoundId;
                }
            }

            // Light touches scale the volume, for example pressure 0.04 gives volume 1.0 and
            // harmony 0.6. A pressure of 0.1 or more leaves the last volume in place, so a firm
            // press inherits the previous key's level.
            if (currentMode == 1 && pressure < 0.1f) {
                volume = pressure * 25.0f;
                // Harmony uses a smaller factor, 15 against 25, so it stays at 60% of the main
                // note.
                accompanimentVolume = pressure * 15.0f;
            }

            // Play sound
            keyOneStream = primaryPool.play(soundToPlay, volume, volume, 0, 0, playRateSeven);
            keyOneHeld = true;
            // The harmony starts only when the flag is set. Its held flag is set only then, so UP
            // and CANCEL should only stop a harmony that exists.
            if (secondaryEnabled == true) {
                keyOneHarmonyStream = harmonyPool.play(currentHarmonyId, accompanimentVolume,
                        accompanimentVolume, 0, 0, playRateSeven);
                keyOneHarmonyHeld = true;
            }
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Gliding is tracked only when glideMode is 1. Otherwise MOVE events are ignored and
            // the note holds until UP.
            if (glideMode == 1) {
                touchX = event.getRawX();
                touchY = event.getY();
                // Leaving the key's horizontal bounds starts a glide
                if (touchX > g2Key.getX() + (g2Key.getWidth() * 0.125)
                        || touchX < e2Key.getX() - (e2Key.getWidth() * 0.125)) {
                    // glideStarted acts as a latch: the slide-off action runs once per touch, even
                    // though MOVE keeps firing while outside the bounds.
                    if (glideStarted == 0) {
                        slideOffKeyOne();
                    }
                    glideStarted = 1;
                    markTouchMoved();
                }
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // When a glide has begun, no release sound plays on UP, because the slide handled the
            // transition.
            if (releaseMode == 1 && glideStarted == 0) {
                if (primaryReleaseMode == 1) {
                    // The release sample starts before the held note is stopped, so there is no
                    // silent gap between them.
                    releasePool.play(releaseSoundId, volume, volume, 0, 0, playRateSeven);
                    stopKeyOneNote();
                }
                if (harmonyReleaseMode == 1 && secondaryEnabled) {
                    auxPool.play(harmonyReleaseSoundId, accompanimentVolume, accompanimentVolume, 0, 0, playRateSeven);
                    stopKeyOneHarmony();
                }
            } else if (releaseMode == 0) {
                stopKeyOneNote();
                stopKeyOneHarmony();
            }
            keyOneHeld = false;
            // This runs after the note handling on every UP, so the glide latch and shared touch
            // state start fresh for the next press.
            resetPlaybackState();
        }
        // CANCEL, for example when a parent steals the gesture, stops the notes without any
        // release sound.
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            stopKeyOneNote();
            stopKeyOneHarmony();
        }
        // Returning false leaves the event unconsumed, so the Button's own touch handling still
        // runs and keeps delivering MOVE and UP.
        return false;
    }

    /**
     * Stops only the stream id held in secondaryStreamOne. If that id is 0 or already finished,
     * SoundPool does nothing.
     */
    private void stopSecondaryOne() {
        harmonyPool.stop(secondaryStreamOne);
    }

    /**
     * Touch handler for key two. Unlike the others, it has no separate hasSecondaryMode branch:
     * any non-drum instrument uses defaultSoundId.
     */
    private boolean onKeyTouchTwo(View view, MotionEvent event) {

        float pressure = event.getPressure();
        Log.d("PRESSURE", "PRESSURE: " + pressure);

        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            // Here the volume is derived before the sample is chosen. The order does not matter,
            // since the two steps use separate fields.
            if (currentMode == 1 && pressure < 0.1f) {
                volume = pressure * 25.0f;
                accompanimentVolume = pressure * 15.0f;

                Log.d("PRESSURE", "VOLUME: " + volume);
            }

            if (instrumentName.equals("drums")) {
                playRateThree = 1.0f;
                soundToPlay = keyTwoDrumSound;
                if (secondaryEnabled == true) {
                    currentHarmonyId = keyTwoDrumHarmony;
                }
            } else {
                playRateThree = NoteVolumes.rateOctaveDown;
                soundToPlay = defaultSoundId;
                if (secondaryEnabled == true) {
                    currentHarmonyId = defaultHarmonySoundId;
                }
            }
            // Play sound
            keyTwoStream = primaryPool.play(soundToPlay, volume, volume, 0, 0, playRateThree);
            keyTwoHeld = true;
            if (secondaryEnabled == true) {
                keyTwoHarmonyStream = harmonyPool.play(currentHarmonyId, accompanimentVolume,
                        accompanimentVolume, 0, 0, playRateThree);
                keyTwoHarmonyHeld = true;
            }
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (glideMode == 1) {
                touchX = event.getRawX();
                touchY = event.getY();

                // Only rightward movement past the next key's left edge starts a glide here. There
                // is no width margin and no left bound.
                if (touchX > dKeyButton.getX()) {
                    if (glideStarted == 0) {
                        slideOffKeyTwo();
                    }
                    glideStarted = 1;
                    markTouchMoved();
                }
            }
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (releaseMode == 1 && glideStarted == 0) {
                if (primaryReleaseMode == 1) {
                    // The release sample ids are read straight from the banks rather than through
                    // releaseSoundId, which the other keys fill in on DOWN.
                    releasePool.play(bank1SoundId, volume, volume, 0, 0, playRateThree);
                    stopKeyTwoNote();
                }
                if (harmonyReleaseMode == 1 && secondaryEnabled) {
                    auxPool.play(bank2SoundId, accompanimentVolume, accompanimentVolume, 0, 0, playRateThree);
                    stopKeyTwoHarmony();
                }
            } else if (releaseMode == 0) {
                stopKeyTwoNote();
                stopKeyTwoHarmony();
            }
            resetPlaybackState();
        }
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            stopKeyTwoNote();
            stopKeyTwoHarmony();
        }
        return false;
    }

    /**
     * Formats milliseconds as m:ss, for example 65000 becomes "1:05" and 3600000 becomes "60:00".
     * Minutes never roll into hours, and sub-second remainders are truncated.
     */
    private String formatTime(int milliseconds) {
        int totalSeconds = milliseconds / 1000;
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        String timeStr = minutes + ":";
        // The seconds value is zero-padded to two digits, so 5 seconds shows as "05".
        if (seconds < 10) timeStr += "0";
        timeStr += seconds;
        return timeStr;
    }

    /**
     * Stops the primary stream held in primaryStreamOne, which is separate from the per-key stream
     * ids.
     */
    private void stopPrimaryOne() {
        primaryPool.stop(primaryStreamOne);
    }

    /**
     * Touch handler for key three. It has the same flow as key one with a different rate and
     * different neighbour bounds.
     */
    private boolean onKeyTouchThree(View view, MotionEvent event) {

        float pressure = event.getPressure();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            if (instrumentName.equals("drums")) {
                playRateEight = 1.0f;
                soundToPlay = keyThreeDrumSound;
                if (secondaryEnabled == true) {
                    currentHarmonyId = keyThreeDrumHarmony;
                }
            } else if (hasSecondaryMode) {
                soundToPlay = defaultSoundId;
                playRateEight = 0.7071f;
                releaseSoundId = bank1SoundId;
                if (secondaryEnabled == true) {
                    currentHarmonyId = defaultHarmonySoundId;
                    harmonyReleaseSoundId = bank2SoundId;
                }
            } else {
                soundToPlay = baseSoundId;
                playRateEight = NoteVolumes.rateDown6;
                if (secondaryEnabled == true) {
                    currentHarmonyId = harmonySoundId;
                }
            }

            if (currentMode == 1 && pressure < 0.1f) {
                volume = pressure * 25.0f;
                accompanimentVolume = pressure * 15.0f;
            }

            keyThreeStream = primaryPool.play(soundToPlay, volume, volume, 0, 0, playRateEight);
            keyThreeHeld = true;
            if (secondaryEnabled == true) {
                keyThreeHarmonyStream = harmonyPool.play(currentHarmonyId, accompanimentVolume,
                        accompanimentVolume, 0, 0, playRateEight);
                keyThreeHarmonyHeld = true;
            }

        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (glideMode == 1) {
                touchX = event.getRawX();
                touchY = event.getY();
                // The neighbours here are narrower keys, so the margin is 1/6 of their width
                // instead of 1/8.
                if (touchX > cSharpKeyButtonHigh.getX() + (cSharpKeyButtonHigh.getWidth() * 0.16666)
                        || touchX < e2FlatKey.getX() - (e2FlatKey.getWidth() * 0.16666)) {
                    if (glideStarted == 0) {
                        slideOffKeyThree();
                    }
                    glideStarted = 1;
                    markTouchMoved();
                }
            }
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (releaseMode == 1 && glideStarted == 0) {
                if (primaryReleaseMode == 1) {
                    releasePool.play(releaseSoundId, volume, volume, 0, 0, playRateEight);
                    stopKeyThreeNote();
                }
                if (harmonyReleaseMode == 1 && secondaryEnabled) {
                    auxPool.play(harmonyReleaseSoundId, accompanimentVolume, accompanimentVolume, 0, 0, playRateEight);
                    stopKeyThreeHarmony();
                }
            } else if (releaseMode == 0) {
                stopKeyThreeNote();
                stopKeyThreeHarmony();
            }
            resetPlaybackState();
        }
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            stopKeyThreeNote();
            stopKeyThreeHarmony();
        }
        return false;
    }

    /**
     * Posts message 0 to the handler only when there is no player or it is not marked as playing,
     * so an active playback is never re-triggered from here.
     */
    private void requestPlaybackCheck() {
        if (mediaPlayer == null || !mediaPlaying) {
            Message message = new Message();
            message.what = 0;
            handler.sendMessage(message);
        }
    }

    private void stopSecondaryTwo() {
        harmonyPool.stop(secondaryStreamTwo);
    }

    /**
     * Touch handler for key four. In the hasSecondaryMode branch, soundToPlay keeps whatever value
     * the last key set.
     */
    private boolean onKeyTouchFour(View view, MotionEvent event) {

        float pressure = event.getPressure();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            if (instrumentName.equals("drums")) {
                playRateOne = 1.0f;
                soundToPlay = keyFourDrumSound;
                if (secondaryEnabled == true) {
                    currentHarmonyId = keyFourDrumHarmony;
                }
            } else if (hasSecondaryMode) {
                // 2^(-5/12) ≈ 0.7491, one semitone above key three's 0.7071.
                playRateOne = 0.7491f;
                releaseSoundId = bank1SoundId;
                if (secondaryEnabled == true) {
                    currentHarmonyId = defaultHarmonySoundId;
                    harmonyReleaseSoundId = bank2SoundId;
                }
            } else {
                soundToPlay = baseSoundId;
                playRateOne = NoteVolumes.rateDown5;
                if (secondaryEnabled == true) {
                    currentHarmonyId = harmonySoundId;
                }
            }

            if (currentMode == 1 && pressure < 0.1f) {
                volume = pressure * 25.0f;
                accompanimentVolume = pressure * 15.0f;
            }

            keyFourStream = primaryPool.play(soundToPlay, volume, volume, 0, 0, playRateOne);
            keyFourHeld = true;
            if (secondaryEnabled == true) {
                keyFourHarmonyStream = harmonyPool.play(currentHarmonyId, accompanimentVolume,
                        accompanimentVolume, 0, 0, playRateOne);
                keyFourHarmonyHeld = true;
            }
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (glideMode == 1) {
                touchX = event.getRawX();
                touchY = event.getY();
                if (touchX > b2Key.getX() + (b2Key.getWidth() * 0.125)
                        || touchX < f2Key.getX() - (f2Key.getWidth() * 0.125)) {
                    if (glideStarted == 0) {
                        slideOffKeyFour();
                    }
                    glideStarted = 1;
                    markTouchMoved();
                }
            }
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (releaseMode == 1 && glideStarted == 0) {
                if (primaryReleaseMode == 1) {
                    releasePool.play(releaseSoundId, volume, volume, 0, 0, playRateOne);
                    stopKeyFourNote();
                }
                if (harmonyReleaseMode == 1 && secondaryEnabled) {
                    auxPool.play(harmonyReleaseSoundId, accompanimentVolume, accompanimentVolume, 0, 0, playRateOne);
                    stopKeyFourHarmony();
                }
            } else if (releaseMode == 0) {
                stopKeyFourNote();
                stopKeyFourHarmony();
            }
            resetPlaybackState();
        }
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            stopKeyFourNote();
            stopKeyFourHarmony();
        }
        return false;
    }

    private void stopPrimaryTwo() {
        primaryPool.stop(primaryStreamTwo);
    }

    /**
     * Touch handler for key five. In the hasSecondaryMode branch, soundToPlay keeps the previous
     * value, as it does for key four.
     */
    private boolean onKeyTouchFive(View view, MotionEvent event) {

        float pressure = event.getPressure();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            if (instrumentName.equals("drums")) {
                playRateTwo = 1.0f;
                soundToPlay = keyFiveDrumSound;
                if (secondaryEnabled == true) {
                    currentHarmonyId = keyFiveDrumHarmony;
                }
            } else if (hasSecondaryMode) {
                playRateTwo = 0.7937f;
                releaseSoundId = bank1SoundId;
                if (secondaryEnabled == true) {
                    currentHarmonyId = defaultHarmonySoundId;
                    harmonyReleaseSoundId = bank2SoundId;
                }
            } else {
                soundToPlay = baseSoundId;
                playRateTwo = NoteVolumes.rateDown4;
                if (secondaryEnabled == true) {
                    currentHarmonyId = harmonySoundId;
                }
            }

            if (currentMode == 1 && pressure < 0.1f) {
                volume = pressure * 25.0f;
                accompanimentVolume = pressure * 15.0f;
            }

            keyFiveStream = primaryPool.play(soundToPlay, volume, volume, 0, 0, playRateTwo);
            keyFiveHeld = true;
            if (secondaryEnabled == true) {
                keyFiveHarmonyStream = harmonyPool.play(currentHarmonyId, accompanimentVolume,
                        accompanimentVolume, 0, 0, playRateTwo);
                keyFiveHarmonyHeld = true;
            }
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (glideMode == 1) {
                touchX = event.getRawX();
                touchY = event.getY();
                // Uses the narrow-neighbour 1/6 margin, like key three.
                if (touchX > aSharpKeyButtonHigh.getX() + (aSharpKeyButtonHigh.getWidth() * 0.16666)
                        || touchX < b2FlatKey.getX() - (b2FlatKey.getWidth() * 0.16666)) {
                    if (glideStarted == 0) {
                        slideOffKeyFive();
                    }
                    glideStarted = 1;
                    markTouchMoved();
                }
            }
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (releaseMode == 1 && glideStarted == 0) {
                if (primaryReleaseMode == 1) {
                    releasePool.play(releaseSoundId, volume, volume, 0, 0, playRateTwo);
                    stopKeyFiveNote();
                }
                if (harmonyReleaseMode == 1 && secondaryEnabled) {
                    auxPool.play(harmonyReleaseSoundId, accompanimentVolume, accompanimentVolume, 0, 0, playRateTwo);
                    stopKeyFiveHarmony();
                }
            } else if (releaseMode == 0) {
                stopKeyFiveNote();
                stopKeyFiveHarmony();
            }
            resetPlaybackState();
        }
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            stopKeyFiveNote();
            stopKeyFiveHarmony();
        }
        return false;
    }

    private void stopSecondaryThree() {
        harmonyPool.stop(secondaryStreamThree);
    }

    /**
     * Touch handler for key six. The secondary-mode rate is 2^(-3/12) ≈ 0.8409.
     */
    private boolean onKeyTouchSix(View view, MotionEvent event) {

        float pressure = event.getPressure();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            if (instrumentName.equals("drums")) {
                playRateFour = 1.0f;
                soundToPlay = keySixDrumSound;
                if (secondaryEnabled == true) {
                    currentHarmonyId = keySixDrumHarmony;
                }
            } else if (hasSecondaryMode) {
                playRateFour = 0.8409f;
                releaseSoundId = bank1SoundId;
                if (secondaryEnabled == true) {
                    currentHarmonyId = defaultHarmonySoundId;
                    harmonyReleaseSoundId = bank2SoundId;
                }
            } else {
                soundToPlay = baseSoundId;
                playRateFour = NoteVolumes.rateDown3;
                if (secondaryEnabled == true) {
                    currentHarmonyId = harmonySoundId;
                }
            }

            if (currentMode == 1 && pressure < 0.1f) {
                volume = pressure * 25.0f;
                accompanimentVolume = pressure * 15.0f;
            }

            keySixStream = primaryPool.play(soundToPlay, volume, volume, 0, 0, playRateFour);
            keySixHeld = true;
            if (secondaryEnabled == true) {
                keySixHarmonyStream = harmonyPool.play(currentHarmonyId, accompanimentVolume,
                        accompanimentVolume, 0, 0, playRateFour);
                keySixHarmonyHeld = true;
            }
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (glideMode == 1) {
                touchX = event.getRawX();
                touchY = event.getY();
                // The bounds run from the g2Key edge to upperKeyButton, each with a 1/8 margin.
                if (touchX > upperKeyButton.getX() + (upperKeyButton.getWidth() * 0.125)
                        || touchX < g2Key.getX() - (g2Key.getWidth() * 0.125)) {
                    if (glideStarted == 0) {
                        slideOffKeySix();
                    }
                    glideStarted = 1;
                    markTouchMoved();
                }
            }
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (releaseMode == 1 && glideStarted == 0) {
                if (primaryReleaseMode == 1) {
                    releasePool.play(releaseSoundId, volume, volume, 0, 0, playRateFour);
                    stopKeySixNote();
                }
                if (harmonyReleaseMode == 1 && secondaryEnabled) {
                    auxPool.play(harmonyReleaseSoundId, accompanimentVolume, accompanimentVolume, 0, 0, playRateFour);
                    stopKeySixHarmony();
                }
            } else if (releaseMode == 0) {
                stopKeySixNote();
                stopKeySixHarmony();
            }
            resetPlaybackState();
        }

        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            stopKeySixNote();
            stopKeySixHarmony();
        }

        return false;
    }

    private void stopPrimaryThree() {
        primaryPool.stop(primaryStreamThree);
    }

    /**
     * Touch handler for key seven. The secondary-mode rate is 2^(-2/12) ≈ 0.8909.
     */
    private boolean onKeyTouchSeven(View view, MotionEvent event) {

        float pressure = event.getPressure();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            if (instrumentName.equals("drums")) {
                playRateFive = 1.0f;
                soundToPlay = keySevenDrumSound;
                if (secondaryEnabled == true) {
                    currentHarmonyId = keySevenDrumHarmony;
                }
            } else if (hasSecondaryMode) {
                playRateFive = 0.8909f;
                releaseSoundId = bank1SoundId;
                if (secondaryEnabled == true) {
                    currentHarmonyId = defaultHarmonySoundId;
                    harmonyReleaseSoundId = bank2SoundId;
                }
            } else {
                soundToPlay = baseSoundId;
                playRateFive = NoteVolumes.rateDown2;
                if (secondaryEnabled == true) {
                    currentHarmonyId = harmonySoundId;
                }
            }

            if (currentMode == 1 && pressure < 0.1f) {
                volume = pressure * 25.0f;
                accompanimentVolume = pressure * 15.0f;
            }

            keySevenStream = primaryPool.play(soundToPlay, volume, volume, 0, 0, playRateFive);
            keySevenHeld = true;
            if (secondaryEnabled == true) {
                keySevenHarmonyStream = harmonyPool.play(currentHarmonyId, accompanimentVolume,
                        accompanimentVolume, 0, 0, playRateFive);
                keySevenHarmonyHeld = true;
            }

        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (glideMode == 1) {
                touchX = event.getRawX();
                touchY = event.getY();
                // Only leftward movement past cSharpKeyButtonHigh's left edge starts a glide here,
                // with no margin.
                if (touchX < cSharpKeyButtonHigh.getX()) {
                    if (glideStarted == 0) {
                        slideOffKeySeven();
                    }
                    glideStarted = 1;
                    markTouchMoved();
                }
            }
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (releaseMode == 1 && glideStarted == 0) {
                if (primaryReleaseMode == 1) {
                    releasePool.play(releaseSoundId, volume, volume, 0, 0, playRateFive);
                    stopKeySevenNote();
                }
                if (harmonyReleaseMode == 1 && secondaryEnabled) {
                    auxPool.play(harmonyReleaseSoundId, accompanimentVolume, accompanimentVolume, 0, 0, playRateFive);
                    stopKeySevenHarmony();
                }
            } else if (releaseMode == 0) {
                stopKeySevenNote();
                stopKeySevenHarmony();
            }
            resetPlaybackState();
        }
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            stopKeySevenNote();
            stopKeySevenHarmony();
        }
        return false;
    }

    private void stopSecondaryFour() {
        harmonyPool.stop(secondaryStreamFour);
    }

    /**
     * Touch handler for key eight. It has the highest secondary-mode rate, 2^(-1/12) ≈ 0.9439,
     * just under the sample's own pitch.
     */
    private boolean onKeyTouchEight(View view, MotionEvent event) {

        float pressure = event.getPressure();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            if (instrumentName.equals("drums")) {
                playRateSix = 1.0f;
                soundToPlay = keyEightDrumSound;
                if (secondaryEnabled == true) {
                    currentHarmonyId = keyEightDrumHarmony;
                }
            } else if (hasSecondaryMode) {
                playRateSix = 0.9439f;
                releaseSoundId = bank1SoundId;
                if (secondaryEnabled == true) {
                    currentHarmonyId = defaultHarmonySoundId;
                    harmonyReleaseSoundId = bank2SoundId;
                }
            } else {
                soundToPlay = baseSoundId;
                playRateSix = NoteVolumes.rateDown1;
                if (secondaryEnabled == true) {
                    currentHarmonyId = harmonySoundId;
                }
            }

            if (currentMode == 1 && pressure < 0.1f) {
                volume = pressure * 25.0f;
                accompanimentVolume = pressure * 15.0f;
            }

            keyEightStream = primaryPool.play(soundToPlay, volume, volume, 0, 0, playRateSix);
            keyEightHeld = true;
            if (secondaryEnabled == true) {
                keyEightHarmonyStream = harmonyPool.play(currentHarmonyId, accompanimentVolume,
                        accompanimentVolume, 0, 0, playRateSix);
                keyEightHarmonyHeld = true;
            }
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (glideMode == 1) {
                touchX = event.getRawX();
                touchY = event.getY();
                // The upper bound uses highestKeyButton, so a glide off the top key is detected
                // past its right edge plus 1/8 of its width.
                if (touchX > highestKeyButton.getX() + (highestKeyButton.getWidth() * 0.125)
                        || touchX < b2Key.getX() - (b2Key.getWidth() * 0.125)) {
                    if (glideStarted == 0) {
                        slideOffKeyEight();
                    }
                    glideStarted = 1;
                    markTouchMoved();
                }
            }
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (releaseMode == 1 && glideStarted == 0) {
                if (primaryReleaseMode == 1) {
                    releasePool.play(releaseSoundId, volume, volume, 0, 0, playRateSix);
                    stopKeyEightNote();
                }
                if (harmonyReleaseMode == 1 && secondaryEnabled) {
                    auxPool.play(harmonyReleaseSoundId, accompanimentVolume, accompanimentVolume, 0, 0, playRateSix);
                    stopKeyEightHarmony();
                }
            } else if (releaseMode == 0) {
                stopKeyEightNote();
                stopKeyEightHarmony();
            }
            resetPlaybackState();
        }
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            stopKeyEightNote();
            stopKeyEightHarmony();
        }
        return false;
    }

    private void stopPrimaryFour() {
        primaryPool.stop(primaryStreamFour);
    }

}
