package me.talnebex.stringsandpianokeyboard;

import ads.banner.AgeChecker;
import ads.banner.NoteVolumes;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import java.util.ArrayList;

public class twoRowsActivity extends AppCompatActivity {
    private Button auxButton1;
    private int otherKeyStream7;
    private int touchMode;
    private MediaPlayer mediaPlayer;
    boolean auxFlag1;
    String auxText;
    private boolean hasMediaVolumeBar;
    private Button auxButton2;
    private int otherKeyStream2;
    private boolean adEnabledFlag;
    private int otherKeyStream3;
    private int otherKeyStream8;
    private int otherKeyStream9;
    private SeekBar mediaSeekBar;
    private int pianoSoundId;
    private boolean eKeyHeld;
    private float eKeyRate;
    private int eKeyStream;
    private float fKeyRate;
    private boolean fKeyHeld;
    private Button dKeyButton;
    private int currentTrackIndex;
    private float fSharpKeyRate;
    private boolean fSharpKeyHeld;
    private Button eKeyButton;
    private int fKeyStream;
    boolean auxFlag2;
    private float gKeyRate;
    private int eKeyDrum;
    private boolean gKeyHeld;
    private Button fKeyButton;
    private int fSharpKeyStream;
    private float gSharpKeyRate;
    private int fKeyDrum;
    private boolean gSharpKeyHeld;
    private Button gKeyButton;
    private int gKeyStream;
    private float aKeyRate;
    private int fSharpKeyDrum;
    private boolean aKeyHeld;
    private Button aKeyButton;
    private int gSharpKeyStream;
    private float bFlatKeyRate;
    private int gKeyDrum;
    private boolean bFlatKeyHeld;
    private Button bKeyButton;
    private int aKeyStream;
    private int auxInt1;
    boolean auxFlag3;
    private float bKeyRate;
    private int gSharpKeyDrum;
    private boolean bKeyHeld;
    private Button highCKeyButton;
    private int bFlatKeyStream;
    private int auxInt2;
    private long lastPositionMs;
    private float lastVolume;
    private float highCKeyRate;
    private int aKeyDrum;
    private boolean highCKeyHeld;
    private int bKeyStream;
    private int auxInt3;
    private float touchY;
    private SoundPool soundPool;
    private int bFlatKeyDrum;
    private boolean useAltSounds;
    private Button eFlatKeyButton;
    private int highCKeyStream;
    private int auxInt4;
    private ArrayList<String> activePlaylist;
    private float lastPressure;
    private int currentSoundId;
    private int bKeyDrum;
    private SoundPool drumSoundPool;
    private Button fSharpKeyButton;
    private int auxInt5;
    private String instrumentName;
    private ArrayList<String> noteNames;
    private float sendPlaybackMessage;
    private int altSoundId;
    private int bankIndex;
    private Button gSharpKeyButton;
    private int auxInt6;
    private int playMode;
    private ArrayList<Integer> durationsList;
    private Button bFlatKeyButton;
    private int auxInt7;
    private int auxInt8;
    private ArrayList<String> noteNamesF;
    private int auxInt9;
    private int auxInt10;
    private Button auxButton3;
    private ArrayList<Integer> lengthsList;
    private int defaultSoundId2;
    private int auxInt11;
    private Button auxButton4;
    private boolean auxFlag4;
    private int auxInt12;
    private Button auxButton5;
    private int lowerFKeyDrum;
    private int auxInt13;
    private Button auxButton6;
    private float lowerFKeyRate;
    private boolean lowerFKeyHeld;
    private Button lowerEKeyButton;
    private int auxInt14;
    private int auxInt15;
    private Button auxButton7;
    private int lowerFKeyStream;
    private int auxInt16;
    private Button auxButton8;
    private PopupMenu popupMenu;
    private Button lowerGKeyButton;
    private int auxInt17;
    private Button auxButton9;
    boolean contentUriMode;
    private int otherKeyStream4;
    private int auxInt18;
    private int soundEnabled;
    private int otherKeyStream5;
    private int auxInt19;
    private boolean adsEnabled;
    private int defaultSoundId3;
    private int dragOutFlag;
    private int currentIndex;
    private boolean auxFlag5;
    private Button auxButton10;
    private int otherKeyStream1;
    private Button loopButton;
    PlaybackParams playbackParams;
    private Button auxButton11;
    private int otherKeyStream6;
    private float velocityMode = 1.0f;
    private int chordVolume = 1;
    private String currentTrack = null;
    private int auxInt20 = 0;
    boolean hasRecords = false;
    private int auxInt21;
    private int auxInt22;
    private int auxInt23;
    private int auxInt24;
    private int auxInt25;
    private final String[] noteNames8;
    float playbackSpeedFactor;
    private final Handler handler;

    /**
     * Handles one upper-row key, and all the upper-row handlers share this pattern. Down starts a
     * stream and keeps its id. Move may hand the touch to a neighbouring key. Up or cancel ends
     * the note in the way the current mode asks for.
     */
    private boolean onEKeyTouch(View view, MotionEvent event) {
        float pressure = event.getPressure();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")) {
                eKeyRate = 1.0f;
                currentSoundId = eKeyDrum;
            } else if (useAltSounds) {
                currentSoundId = pianoSoundId;
                eKeyRate = NoteVolumes.rateDown8;
            } else {
                currentSoundId = altSoundId;
                eKeyRate = NoteVolumes.rateDown8;
            }
            // Light touches scale the volume with the pressure
            if (chordVolume == 1 && pressure < 0.04f)
                velocityMode = pressure * 20f;
            eKeyHeld = true;
            // The stream id is saved so that the release and stop paths can act on this exact
            // voice later.
            eKeyStream = soundPool.play(currentSoundId, velocityMode, velocityMode, 0, 0, eKeyRate);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Sliding is only followed when touchMode is 1. In any other mode, move events leave
            // the note alone.
            if (touchMode == 1) {
                lastPressure = event.getRawX();
                sendPlaybackMessage = event.getY();
                // The finger counts as gone once it passes 10% of a button width beyond the
                // neighbouring keys. This margin keeps small wobbles from switching notes.
                if (lastPressure > (fKeyButton.getX() + fKeyButton.getWidth() * 0.1) || lastPressure < (dKeyButton.getX() + dKeyButton.getWidth() * 0.1)) {
                    // dragOutFlag makes sure the note is slid off only once per drag. Because it
                    // stays 1, the release branch below skips the release sound for a dragged
                    // note.
                    if (dragOutFlag == 0)
                        slideOffEKey();
                    onUpperKeySlide();
                    dragOutFlag = 1;
                }
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Play the release sound and stop, keep ringing, or just stop
            if (playMode == 1 && soundEnabled == 1) {
                if (dragOutFlag == 0) {
                    // The release sample is played at the key's rate so it matches the pitch of
                    // the note.
                    drumSoundPool.play(defaultSoundId2, velocityMode, velocityMode, 0, 0, eKeyRate);
                    releaseEKey();
                }
            } else if (playMode == 0 && soundEnabled == 1) {
                soundPool.setVolume(eKeyStream, velocityMode, velocityMode);
            } else if (soundEnabled == 0) {
                releaseEKey();
            }
            // The held flag is cleared in every branch, even when a slide already handed the touch
            // over.
            eKeyHeld = false;
            afterUpperKeyUp();
        }
        // Returning false means this listener does not consume the event, so the button's own
        // touch handling still runs.
        return false;
    }

    private void requestStoragePermission() {
        // The request code 200 has to match the code checked wherever the permission result is
        // handled.
        ActivityCompat.requestPermissions(this, noteNames8, 200);
    }

    private void startProgressUpdates() {
        // A background thread tracks progress only while a player exists or the volume bar is in
        // use. Otherwise a single idle message (what = 0) goes to the handler.
        if (mediaPlayer != null || hasMediaVolumeBar) {
            new Thread(this::trackProgressLoop).start();
        } else {
            Message message = new Message();
            message.what = 0;
            handler.sendMessage(message);
        }
    }

    private void stopOtherKeyStream1() {
        soundPool.stop(otherKeyStream1);
    }

    private boolean onFKeyTouch(View view, MotionEvent event) {
        float pressure = event.getPressure();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")) {
                fKeyRate = 1.0f;
                currentSoundId = fKeyDrum;
            } else if (useAltSounds) {
                currentSoundId = pianoSoundId;
                fKeyRate = NoteVolumes.rateDown7;
            } else {
                currentSoundId = altSoundId;
                fKeyRate = NoteVolumes.rateDown7;
            }
            if (chordVolume == 1 && pressure < 0.04f)
                velocityMode = pressure * 20f;
            fKeyHeld = true;
            fKeyStream = soundPool.play(currentSoundId, velocityMode, velocityMode, 0, 0, fKeyRate);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (touchMode == 1) {
                lastPressure = event.getRawX();
                sendPlaybackMessage = event.getY();
                // The left bound subtracts the margin here but adds it in the E handler, so the
                // two sides of a key are not symmetric.
                if (lastPressure > (gKeyButton.getX() + gKeyButton.getWidth() * 0.1) || lastPressure < (eKeyButton.getX() - eKeyButton.getWidth() * 0.1)) {
                    if (dragOutFlag == 0)
                        slideOffFKey();
                    onUpperKeySlide();
                    dragOutFlag = 1;
                }
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (playMode == 1 && soundEnabled == 1) {
                if (dragOutFlag == 0) {
                    drumSoundPool.play(defaultSoundId2, velocityMode, velocityMode, 0, 0, fKeyRate);
                    releaseFKey();
                }
            } else if (playMode == 0 && soundEnabled == 1) {
                soundPool.setVolume(fKeyStream, velocityMode, velocityMode);
            } else if (soundEnabled == 0) {
                releaseFKey();
            }
            fKeyHeld = false;
            afterUpperKeyUp();
        }
        return false;
    }

    private void stopOtherKeyStream2() {
        soundPool.stop(otherKeyStream2);
    }

    private boolean onFSharpKeyTouch(View view, MotionEvent event) {
        float pressure = event.getPressure();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")) {
                fSharpKeyRate = 1.0f;
                currentSoundId = fSharpKeyDrum;
            } else if (useAltSounds) {
                currentSoundId = pianoSoundId;
                fSharpKeyRate = NoteVolumes.rateDown6;
            } else {
                currentSoundId = altSoundId;
                fSharpKeyRate = NoteVolumes.rateDown6;
            }
            if (chordVolume == 1 && pressure < 0.04f)
                velocityMode = pressure * 20f;
            fSharpKeyHeld = true;
            fSharpKeyStream = soundPool.play(currentSoundId, velocityMode, velocityMode, 0, 0, fSharpKeyRate);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (touchMode == 1) {
                lastPressure = event.getRawX();
                sendPlaybackMessage = event.getY();
                // Sharp keys use a wider margin of about one sixth of the button width, measured
                // against the neighbouring sharps.
                if (lastPressure > (gSharpKeyButton.getX() + gSharpKeyButton.getWidth() * 0.1666) || lastPressure < (eFlatKeyButton.getX() - eFlatKeyButton.getWidth() * 0.1666)) {
                    if (dragOutFlag == 0)
                        slideOffFSharpKey();
                    onUpperKeySlide();
                    dragOutFlag = 1;
                }
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (playMode == 1 && soundEnabled == 1) {
                if (dragOutFlag == 0) {
                    drumSoundPool.play(defaultSoundId2, velocityMode, velocityMode, 0, 0, fSharpKeyRate);
                    releaseFSharpKey();
                }
            } else if (playMode == 0 && soundEnabled == 1) {
                soundPool.setVolume(fSharpKeyStream, velocityMode, velocityMode);
            } else if (soundEnabled == 0) {
                releaseFSharpKey();
            }
            fSharpKeyHeld = false;
            afterUpperKeyUp();
        }
        return false;
    }

    private void stopOtherKeyStream3() {
        soundPool.stop(otherKeyStream3);
    }

    private boolean onGKeyTouch(View view, MotionEvent event) {
        float pressure = event.getPressure();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")) {
                gKeyRate = 1.0f;
                currentSoundId = gKeyDrum;
            } else if (useAltSounds) {
                currentSoundId = pianoSoundId;
                gKeyRate = NoteVolumes.rateDown5;
            } else {
                currentSoundId = altSoundId;
                gKeyRate = NoteVolumes.rateDown5;
            }
            if (chordVolume == 1 && pressure < 0.04f)
                velocityMode = pressure * 20f;
            gKeyHeld = true;
            gKeyStream = soundPool.play(currentSoundId, velocityMode, velocityMode, 0, 0, gKeyRate);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (touchMode == 1) {
                lastPressure = event.getRawX();
                sendPlaybackMessage = event.getY();
                if (lastPressure > (aKeyButton.getX() + aKeyButton.getWidth() * 0.1) || lastPressure < (fKeyButton.getX() - fKeyButton.getWidth() * 0.1)) {
                    if (dragOutFlag == 0)
                        slideOffGKey();
                    onUpperKeySlide();
                    dragOutFlag = 1;
                }
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (playMode == 1 && soundEnabled == 1) {
                if (dragOutFlag == 0) {
                    drumSoundPool.play(defaultSoundId2, velocityMode, velocityMode, 0, 0, gKeyRate);
                    releaseGKey();
                }
            } else if (playMode == 0 && soundEnabled == 1) {
                soundPool.setVolume(gKeyStream, velocityMode, velocityMode);
            } else if (soundEnabled == 0) {
                releaseGKey();
            }
            gKeyHeld = false;
            afterUpperKeyUp();
        }
        return false;
    }

    private void stopFKey() {
        soundPool.stop(fKeyStream);
    }

    private boolean onGSharpKeyTouch(View view, MotionEvent event) {
        float pressure = event.getPressure();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")) {
                gSharpKeyRate = 1.0f;
                currentSoundId = gSharpKeyDrum;
            } else if (useAltSounds) {
                currentSoundId = pianoSoundId;
                gSharpKeyRate = NoteVolumes.rateDown4;
            } else {
                currentSoundId = altSoundId;
                gSharpKeyRate = NoteVolumes.rateDown4;
            }
            if (chordVolume == 1 && pressure < 0.04f)
                velocityMode = pressure * 20f;
            gSharpKeyHeld = true;
            gSharpKeyStream = soundPool.play(currentSoundId, velocityMode, velocityMode, 0, 0, gSharpKeyRate);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (touchMode == 1) {
                lastPressure = event.getRawX();
                sendPlaybackMessage = event.getY();
                if (lastPressure > (bFlatKeyButton.getX() + bFlatKeyButton.getWidth() * 0.1666) || lastPressure < (fSharpKeyButton.getX() - fSharpKeyButton.getWidth() * 0.1666)) {
                    if (dragOutFlag == 0)
                        slideOffGSharpKey();
                    onUpperKeySlide();
                    dragOutFlag = 1;
                }
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (playMode == 1 && soundEnabled == 1) {
                if (dragOutFlag == 0) {
                    drumSoundPool.play(defaultSoundId2, velocityMode, velocityMode, 0, 0, gSharpKeyRate);
                    releaseGSharpKey();
                }
            } else if (playMode == 0 && soundEnabled == 1) {
                soundPool.setVolume(gSharpKeyStream, velocityMode, velocityMode);
            } else if (soundEnabled == 0) {
                releaseGSharpKey();
            }
            gSharpKeyHeld = false;
            afterUpperKeyUp();
        }
        return false;
    }

    private void sendIdleMessage() {
        // This is the complement of the start condition in startProgressUpdates. It posts the idle
        // message whenever there is no player or no volume bar.
        if (mediaPlayer == null || !hasMediaVolumeBar) {
            Message message = new Message();
            message.what = 0;
            handler.sendMessage(message);
        }
    }

    private void checkProStatus() {
        // Ads are enabled only when the age check passes, and the result is also recorded on the
        // application object.
        AgeChecker checker = new AgeChecker(this);

        if (checker.isAllowed()) {
            adsEnabled = true;
            ((myApp) getApplication()).setAgeAllowed(true);
        } else {
            adsEnabled = false;
        }
    }

    private void stopFSharpKey() {
        soundPool.stop(fSharpKeyStream);
    }

    private boolean onAKeyTouch(View view, MotionEvent event) {
        float pressure = event.getPressure();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")) {
                aKeyRate = 1.0f;
                currentSoundId = aKeyDrum;
            } else if (useAltSounds) {
                currentSoundId = pianoSoundId;
                aKeyRate = NoteVolumes.rateDown3;
            } else {
                currentSoundId = altSoundId;
                aKeyRate = NoteVolumes.rateDown3;
            }
            if (chordVolume == 1 && pressure < 0.04f)
                velocityMode = pressure * 20f;
            aKeyHeld = true;
            aKeyStream = soundPool.play(currentSoundId, velocityMode, velocityMode, 0, 0, aKeyRate);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (touchMode == 1) {
                lastPressure = event.getRawX();
                sendPlaybackMessage = event.getY();
                if (lastPressure > (bKeyButton.getX() + bKeyButton.getWidth() * 0.1) || lastPressure < (gKeyButton.getX() - gKeyButton.getWidth() * 0.1)) {
                    if (dragOutFlag == 0)
                        slideOffAKey();
                    onUpperKeySlide();
                    dragOutFlag = 1;
                }
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (playMode == 1 && soundEnabled == 1) {
                if (dragOutFlag == 0) {
                    drumSoundPool.play(defaultSoundId2, velocityMode, velocityMode, 0, 0, aKeyRate);
                    releaseAKey();
                }
            } else if (playMode == 0 && soundEnabled == 1) {
                soundPool.setVolume(aKeyStream, velocityMode, velocityMode);
            } else if (soundEnabled == 0) {
                releaseAKey();
            }
            aKeyHeld = false;
            afterUpperKeyUp();
        }
        return false;
    }

    private void stopOtherKeyStream4() {
        soundPool.stop(otherKeyStream4);
    }

    private boolean onBFlatKeyTouch(View view, MotionEvent event) {
        float pressure = event.getPressure();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")) {
                bFlatKeyRate = 1.0f;
                currentSoundId = bFlatKeyDrum;
            } else if (useAltSounds) {
                currentSoundId = pianoSoundId;
                bFlatKeyRate = NoteVolumes.rateDown2;
            } else {
                currentSoundId = altSoundId;
                bFlatKeyRate = NoteVolumes.rateDown2;
            }
            if (chordVolume == 1 && pressure < 0.04f)
                velocityMode = pressure * 20f;
            bFlatKeyHeld = true;
            bFlatKeyStream = soundPool.play(currentSoundId, velocityMode, velocityMode, 0, 0, bFlatKeyRate);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (touchMode == 1) {
                lastPressure = event.getRawX();
                sendPlaybackMessage = event.getY();
                // B flat only watches its left side. It slides off once the finger goes left of G
                // sharp's left edge, with no margin.
                if (lastPressure < gSharpKeyButton.getX()) {
                    if (dragOutFlag == 0)
                        slideOffBFlatKey();
                    onUpperKeySlide();
                    dragOutFlag = 1;
                }
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (playMode == 1 && soundEnabled == 1) {
                if (dragOutFlag == 0) {
                    drumSoundPool.play(defaultSoundId2, velocityMode, velocityMode, 0, 0, bFlatKeyRate);
                    releaseBFlatKey();
                }
            } else if (playMode == 0 && soundEnabled == 1) {
                soundPool.setVolume(bFlatKeyStream, velocityMode, velocityMode);
            } else if (soundEnabled == 0) {
                releaseBFlatKey();
            }
            bFlatKeyHeld = false;
            afterUpperKeyUp();
        }
        return false;
    }

    private String formatTime(int milliseconds) {

        // Integer division drops the milliseconds. For example, 125000 ms gives 2 minutes and 5
        // seconds.
        int minutes = (milliseconds / 1000) / 60;
        int seconds = (milliseconds / 1000) % 60;

        // Convert into strings (minutes:seconds)
        String time = minutes + ":";

        // The seconds are padded to two digits, so 125000 ms reads "2:05" and not "2:5".
        if (seconds < 10)
            time += "0";

        time += seconds;
        return time;
    }

    private void stopOtherKeyStream5() {
        soundPool.stop(otherKeyStream5);
    }

    private boolean onBKeyTouch(View view, MotionEvent event) {
        float pressure = event.getPressure();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")) {
                bKeyRate = 1.0f;
                currentSoundId = bKeyDrum;
            } else if (useAltSounds) {
                currentSoundId = pianoSoundId;
                bKeyRate = NoteVolumes.rateDown1;
            } else {
                currentSoundId = altSoundId;
                bKeyRate = NoteVolumes.rateDown1;
            }
            if (chordVolume == 1 && pressure < 0.04f)
                velocityMode = pressure * 20f;
            bKeyHeld = true;
            bKeyStream = soundPool.play(currentSoundId, velocityMode, velocityMode, 0, 0, bKeyRate);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (touchMode == 1) {
                lastPressure = event.getRawX();
                sendPlaybackMessage = event.getY();
                if (lastPressure > (highCKeyButton.getX() + highCKeyButton.getWidth() * 0.1) || lastPressure < (aKeyButton.getX() - aKeyButton.getWidth() * 0.1)) {
                    if (dragOutFlag == 0)
                        slideOffBKey();
                    onUpperKeySlide();
                    dragOutFlag = 1;
                }
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (playMode == 1 && soundEnabled == 1) {
                if (dragOutFlag == 0) {
                    drumSoundPool.play(defaultSoundId2, velocityMode, velocityMode, 0, 0, bKeyRate);
                    releaseBKey();
                }
            } else if (playMode == 0 && soundEnabled == 1) {
                soundPool.setVolume(bKeyStream, velocityMode, velocityMode);
            } else if (soundEnabled == 0) {
                releaseBKey();
            }
            bKeyHeld = false;
            afterUpperKeyUp();
        }
        return false;
    }

    private void stopOtherKeyStream6() {
        soundPool.stop(otherKeyStream6);
    }

    private boolean onHighCKeyTouch(View view, MotionEvent event) {
        float pressure = event.getPressure();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")) {
                highCKeyRate = 1.0f;
                // In drums mode this key plays altSoundId at rate 1.0, unlike the other keys,
                // which use a dedicated drum sample.
                currentSoundId = altSoundId;
            } else {
                if (useAltSounds) {
                    currentSoundId = pianoSoundId;
                    // With the alternate sounds, high C plays pianoSoundId unshifted at rate 1.0
                    // instead of NoteVolumes.rateUnison.
                    highCKeyRate = 1.0f;
                } else {
                    currentSoundId = altSoundId;
                    highCKeyRate = NoteVolumes.rateUnison;
                }
            }
            if (chordVolume == 1 && pressure < 0.04f)
                velocityMode = pressure * 20f;
            highCKeyHeld = true;
            highCKeyStream = soundPool.play(currentSoundId, velocityMode, velocityMode, 0, 0, highCKeyRate);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (touchMode == 1) {
                lastPressure = event.getRawX();
                sendPlaybackMessage = event.getY();
                // High C only checks its left side, against B's left edge.
                if (lastPressure < bKeyButton.getX()) {
                    if (dragOutFlag == 0)
                        slideOffHighCKey();
                    onUpperKeySlide();
                    dragOutFlag = 1;
                }
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (playMode == 1 && soundEnabled == 1) {
                if (dragOutFlag == 0) {
                    drumSoundPool.play(defaultSoundId2, velocityMode, velocityMode, 0, 0, highCKeyRate);
                    releaseHighCKey();
                }
            } else if (playMode == 0 && soundEnabled == 1) {
                soundPool.setVolume(highCKeyStream, velocityMode, velocityMode);
            } else if (soundEnabled == 0) {
                releaseHighCKey();
            }
            highCKeyHeld = false;
            afterUpperKeyUp();
        }
        return false;
    }

    private void stopOtherKeyStream7() {
        soundPool.stop(otherKeyStream7);
    }

    /**
     * This lower-row key follows the upper-row pattern, but it uses its own position fields, its
     * own slide handler, and afterLowerKeyUp.
     */
    private boolean onLowerFKeyTouch(View view, MotionEvent event) {
        float pressure = event.getPressure();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")) {
                lowerFKeyRate = 1.0f;
                currentSoundId = lowerFKeyDrum;
            } else if (useAltSounds) {
                currentSoundId = defaultSoundId3;
                // Halving the playback rate drops the pitch by one octave. For example, a
                // rateDown7 of 0.6674 becomes 0.3337.
                lowerFKeyRate = NoteVolumes.rateDown7 * 0.5f;
            } else {
                currentSoundId = defaultSoundId3;
                lowerFKeyRate = NoteVolumes.rateDown7;
            }
            if (chordVolume == 1 && pressure < 0.04f)
                velocityMode = pressure * 20f;
            lowerFKeyHeld = true;
            lowerFKeyStream = soundPool.play(currentSoundId, velocityMode, velocityMode, 0, 0, lowerFKeyRate);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (touchMode == 1) {
                lastVolume = event.getRawX();
                touchY = event.getY();
                if (lastVolume > (lowerGKeyButton.getX() + lowerGKeyButton.getWidth() * 0.1) || lastVolume < (lowerEKeyButton.getX() - lowerEKeyButton.getWidth() * 0.1)) {
                    if (dragOutFlag == 0)
                        slideOffLowerFKey();
                    onLowerKeySlide();
                    dragOutFlag = 1;
                }
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (playMode == 1 && soundEnabled == 1) {
                if (dragOutFlag == 0) {
                    // The lower row plays its release sample using bankIndex as the sound id,
                    // rather than defaultSoundId2.
                    drumSoundPool.play(bankIndex, velocityMode, velocityMode, 0, 0, lowerFKeyRate);
                    releaseLowerFKey();
                }
            } else if (playMode == 0 && soundEnabled == 1) {
                soundPool.setVolume(lowerFKeyStream, velocityMode, velocityMode);
            } else if (soundEnabled == 0) {
                releaseLowerFKey();
            }
            lowerFKeyHeld = false;
            afterLowerKeyUp();
        }
        return false;
    }

    private void stopOtherKeyStream8() {
        soundPool.stop(otherKeyStream8);
    }

    private void playSelectedTrack(View view) {
        // An index of 0 is treated as nothing selected and shows the empty-playlist message, so
        // entry 0 is never played from here.
        if (currentTrackIndex != 0) {
            currentTrack = activePlaylist.get(currentTrackIndex);
            startPlaying();
        } else {
            Toast.makeText(this, R.string.empty_playlist, Toast.LENGTH_LONG).show();
        }
    }

    private void stopOtherKeyStream9() {
        soundPool.stop(otherKeyStream9);
    }

    private void onSkipClick(View buttonView) {
        skipToNextTrack();
    }

    private void stopGKey() {
        soundPool.stop(gKeyStream);
    }

    private void toggleLoop(View view) {
        // adEnabledFlag works here as the loop toggle, and the button icon is switched to match
        // its new state.
        if (adEnabledFlag) {
            adEnabledFlag = false;
            loopButton.setBackgroundResource(R.drawable.ic_loop);
        } else {
            adEnabledFlag = true;
            loopButton.setBackgroundResource(R.drawable.ic_loop_focused);
        }
    }

    private void stopGSharpKey() {
        soundPool.stop(gSharpKeyStream);
    }

    private void onPreviousClick(View view) {
        if (hasMediaVolumeBar) {
            prepareTrackChange();

            // A null or empty playlist leaves the track unchanged after prepareTrackChange has
            // already run.
            if (activePlaylist != null && activePlaylist.size() > 0) {
                // Move to previous track
                if (currentTrackIndex < activePlaylist.size() - 1 && currentTrackIndex > 0)
                    currentTrackIndex--;

                // Index 0 wraps to the last track. For example, with 5 tracks index 1 steps to 0
                // and then wraps to 4.
                if (currentTrackIndex == 0)
                    currentTrackIndex = activePlaylist.size() - 1;

                currentTrack = activePlaylist.get(currentTrackIndex);
                if (hasRecords) {
                    // The stored position is looked up by name in the list that matches the active
                    // source. An index of -1 from indexOf would make get throw.
                    currentIndex = noteNames.indexOf(currentTrack);
                    lastPositionMs = durationsList.get(currentIndex);
                } else if (contentUriMode) {
                    currentIndex = noteNamesF.indexOf(currentTrack);
                    lastPositionMs = lengthsList.get(currentIndex);
                }
                // Playback restarts after a one-second delay, so the track change above has time
                // to settle first.
                new Handler().postDelayed(this::startPlaying, 1000);
            }
        }
    }

    private void stepBackwardAndWait() {
        stepBackward();

        try {
            // This sleeps on the calling thread for 200 ms between steps. On the UI thread it
            // would freeze input for that time.
            Thread.sleep(200);
        } catch (InterruptedException ie) {
            ie.printStackTrace();
        }
    }

    private void onStopClick(View view) {
        stopPlayback();
    }

    private void stepForwardAndWait() {
        stepForward();

        try {
            Thread.sleep(200);
        } catch (InterruptedException ie) {
            ie.printStackTrace();
        }
    }
}
