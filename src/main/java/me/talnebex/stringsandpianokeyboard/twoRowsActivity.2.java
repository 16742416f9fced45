package me.talnebex.stringsandpianokeyboard;

import ads.banner.NoteVolumes;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import androidx.appcompat.app.AppCompatActivity;
import java.util.ArrayList;

public class twoRowsActivity extends AppCompatActivity{
    boolean optionEnabled;
    boolean modeEnabled;
    boolean settingEnabled;
    private float keyVolumeBase;

    private boolean flagI1, secondaryFlag;
    private int drumSoundId10, drumSoundId11, drumSoundId12, drumSoundId13, drumSoundId15, drumSoundId16, drumSoundId18, drumSoundIdG, drumSoundIdAlt, drumStreamId, drumStreamId2, drumStreamIdAlt;
    private int streamIdW,streamIdX,streamIdY,streamIdOmicron, defaultSoundId, defaultSoundId2, defaultSoundId3, keyE1SoundIdAlt, drumSoundIdI, drumSoundR, drumStreamHandle, secondDrumStreamId, blackKeyStreamId, releaseFirstKey, releaseStreamIdMain, releaseStreamId3, releaseStreamId5, releaseStreamId6, releaseStreamId7, soundIdQ3, bankIndex, bankLevel, ebStreamId, pendingFlagL3;
    private float noteVolumeJ,noteVolumeK,noteVolumeL,noteVolumeM,noteVolumeN,noteVolumeO,noteVolumeP,noteVolumeQ,noteVolumeR, noteVolumeS;
    private int currentSoundId;
    private int soundEnabled;
    private int pendingSeekMs;
    private int currentStreamId,streamIdF6,streamIdG6;
    private float lastPressure,volume = 1.0f;
    private boolean pendingFlagK,keyHeldJ,keyHeldJ1,pendingFlagT,pendingFlagL,pendingFlagR,pendingStopFlag,pendingFlagM,secondReleasePending,releasePending2,flagS1,useAltSounds,completionListenerDisabled;
    private int slideIndex, dragOutFlag, currentIndex, playMode, velocityMode = 1, touchMode, slideEndIndex, dragStartIndex, lastMenuIndex;
    final int finalKeyIndex;
    private float touchY,lastVolume,lastTouchY;
    private String currentTrack = null;
    float pitchFactor;
    private int drumG6Sample,drumA6Sample,drumB6Sample,drumE6Sample,drumF5SharpSample,drumG5SharpSample,drumB5FlatSample,drumE5FlatSample,drumF6Sample,drumC5SharpSample,drumD6Sample,releaseIndex;
    private int altSoundId,pianoSoundId,defaultSoundId7,defaultSoundId8;

    boolean contentUriMode;

    private String instrumentName;
    private MediaPlayer mediaPlayer;
    private SoundPool soundPool;
    private SoundPool drumSoundPool;
    String currentSongArtist;

    private boolean hasMediaVolumeBar;

    private ArrayList<String> activePlaylist;
    private int currentTrackIndex;
    boolean hasRecords =false;
    private ArrayList<String> noteNames;
    private ArrayList<String> noteNamesF;
    private ArrayList<Integer> durationsList;
    private ArrayList<Integer> lengthsList;
    private long lastPositionMs;
    private Button firstRowKey1Button, firstRowKey2Button, firstRowKey3Button, firstRowKey4Button, D6KeyButton, firstRowKey6Button, C6KeyButtonTwo,
            secondRowKey1Button, secondRowKey2Button, secondRowKey3Button, secondRowKey4Button, secondRowKey5Button, secondRowKey6Button, secondRowKey7Button,
            D4KeyButton, F4KeyButton, C4KeyButton, F5KeyButton, G5KeyButton, E6fKeyButton, F6KeyButton, F6sKeyButton, G6KeyButton, G6sKeyButton;

    private final String[] noteNames8;

    private void stopStreamA() {
        soundPool.stop(drumStreamHandle);
    }

    private boolean onNoteTouch1(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")) {
                noteVolumeJ = 1.0f;
                currentSoundId = drumSoundId10;
            } else {
                // sample depends on useAltSounds
                if(useAltSounds){
                    currentSoundId = defaultSoundId;
                }else{
                    currentSoundId = pianoSoundId;
                }
                noteVolumeJ = NoteVolumes.rateDown6;
            }
            float  pressure = motionEvent.getPressure();
            // With velocity mode on, only a light press below 0.04 changes the volume: pressure
            // 0.03 gives 0.03 * 20 = 0.6, and the highest reachable value is just under 0.8. A
            // press of 0.04 or more leaves volume at whatever the last light press set, because
            // the field is shared by every key and is never reset here.
            if (velocityMode == 1) {
                if (pressure < 0.04f) {
                    // This writes the shared volume field, so it also changes the volume of every
                    // key pressed after this one and the volume used on release below.
                    volume = pressure*20;
                }
            }
            keyHeldJ = true;
            // The last argument of SoundPool.play is the playback rate, so the per-key rate
            // re-pitches one shared sample instead of needing a sample per key; drums always play
            // at rate 1.0, their natural pitch.
            releaseStreamId5 = soundPool.play(currentSoundId, volume, volume, 0, 0, noteVolumeJ);
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE && touchMode == 1) {
            lastPressure = motionEvent.getRawX();
            lastTouchY = motionEvent.getY();
            //if finger slides past the neighbouring keys, fade the sound out
            if ((lastPressure > firstRowKey3Button.getX() + (firstRowKey3Button.getWidth() * 0.1666)) || (lastPressure < firstRowKey1Button.getX() - (firstRowKey1Button.getWidth() * 0.1666))) {
                //if calling function for the first time
                if (dragOutFlag == 0) {
                    onSlideOut1();}
                slideFadeOutTwo();
                // Once set, this flag also stops the playMode 1 release sample from playing on
                // ACTION_UP, so a key the finger slid off does not get a release sound.
                dragOutFlag = 1;
            }
        }
        // CANCEL is handled like UP, so a gesture taken over by a parent view still ends the note
        // and clears the held state.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            // playMode 1 plays a release sample from the second pool at the same rate as the note
            // and then releases the note. playMode 0 only re-applies the volume, so the note keeps
            // ringing. Any other playMode with sound enabled does nothing here.
            if(playMode == 1 && soundEnabled ==1 && dragOutFlag ==0){
                drumSoundPool.play(drumSoundIdG, volume, volume, 0, 0, noteVolumeJ);
                releaseNote1();
            }else if (playMode == 0 && soundEnabled == 1) {
                soundPool.setVolume(releaseStreamId5, volume, volume);
            } else if (soundEnabled == 0) {
                releaseNote1();
            }
            keyHeldJ = false;
            resetStateTwo();
        }
        // Returning false lets the Button run its own touch handling as well. Because a Button is
        // clickable it takes the gesture, so the MOVE and UP events keep arriving here.
        return false;
    }

    private void stopStreamB() {
        soundPool.stop(keyE1SoundIdAlt);
    }

    private boolean onNoteTouch2(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        float pressure;  // Variable to hold the touch pressure
        if (action == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")) {
                noteVolumeK = 1.0f;
                currentSoundId = drumSoundId11;
            } else {
                // sample depends on useAltSounds
                if(useAltSounds){
                    currentSoundId = defaultSoundId;
                }else{
                    currentSoundId = pianoSoundId;
                }
                noteVolumeK = NoteVolumes.rateDown5;
            }
            pressure = motionEvent.getPressure();
            if (velocityMode == 1) {
                if (pressure < 0.04f) {
                    volume = pressure*20;
                }
            }
            pendingFlagK = true;
            releaseStreamId3 = soundPool.play(currentSoundId, volume, volume, 0, 0, noteVolumeK);
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE && touchMode == 1) {
            lastPressure = motionEvent.getRawX();
            lastTouchY = motionEvent.getY();
            //if finger slides past the neighbouring keys, fade the sound out
            if ((lastPressure > secondRowKey3Button.getX() + (secondRowKey3Button.getWidth() * 0.1)) || (lastPressure < secondRowKey1Button.getX() - (secondRowKey1Button.getWidth() * 0.1))) {
                //if calling function for the first time
                if (dragOutFlag == 0) {
                    onSlideOut2();}
                slideFadeOutTwo();
                dragOutFlag = 1;
            }
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            if(playMode == 1 && soundEnabled ==1 && dragOutFlag ==0){
                drumSoundPool.play(drumSoundIdG, volume, volume, 0, 0, noteVolumeK);
                releaseNote2();
            }else if (playMode == 0 && soundEnabled == 1) {
                soundPool.setVolume(releaseStreamId3, volume, volume);
            } else if (soundEnabled == 0) {
                releaseNote2();
            }
            pendingFlagK = false;
            resetStateTwo();
        }
        return false;
    }

    private void stopStreamC() {
        soundPool.stop(currentStreamId);
    }

    private boolean onNoteTouch3(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")) {
                noteVolumeL = 1.0f;
                currentSoundId = drumSoundId12;
            } else {
                // sample depends on useAltSounds
                if(useAltSounds){
                    currentSoundId = defaultSoundId;
                }else{
                    currentSoundId = pianoSoundId;
                }
                noteVolumeL = NoteVolumes.rateDown4;
            }
            float  pressure = motionEvent.getPressure();
            if (velocityMode == 1) {
                if (pressure < 0.04f) {
                    volume = pressure*20;
                }
            }
            pendingFlagL = true;
            releaseStreamId6 = soundPool.play(currentSoundId, volume, volume, 0, 0, noteVolumeL);
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE && touchMode == 1) {
            lastPressure = motionEvent.getRawX();
            lastTouchY = motionEvent.getY();
            //if finger slides past the neighbouring keys, fade the sound out
            if ((lastPressure > firstRowKey4Button.getX() + (firstRowKey4Button.getWidth() * 0.1666)) || (lastPressure < firstRowKey2Button.getX() + (firstRowKey2Button.getWidth() * 0.1666))) {
                //if calling function for the first time
                if (dragOutFlag == 0) {
                    onSlideOut3();}
                slideFadeOutTwo();
                dragOutFlag = 1;
            }
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            if(playMode == 1 && soundEnabled ==1 && dragOutFlag ==0){
                drumSoundPool.play(drumSoundIdG, volume, volume, 0, 0, noteVolumeL);
                runPendingG();
            }else if (playMode == 0 && soundEnabled == 1) {
                soundPool.setVolume(releaseStreamId6, volume, volume);
            } else if (soundEnabled == 0) {
                runPendingG();
            }
            pendingFlagL = false;
            resetStateTwo();
        }
        return false;
    }

    private void stopStreamD() {
        soundPool.stop(streamIdW);
    }

    private boolean onNoteTouch4(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")) {
                noteVolumeM = 1.0f;
                currentSoundId = drumSoundId13;
            } else {
                // sample depends on useAltSounds
                if(useAltSounds){
                    currentSoundId = defaultSoundId;
                }else{
                    currentSoundId = pianoSoundId;
                }
                noteVolumeM = NoteVolumes.rateDown3;
            }
            float  pressure = motionEvent.getPressure();
            if (velocityMode == 1) {
                if (pressure < 0.04f) {
                    volume = pressure*20;
                }
            }
            pendingFlagM = true;
            releaseStreamId7 = soundPool.play(currentSoundId, volume, volume, 0, 0, noteVolumeM);
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE && touchMode == 1) {
            lastPressure = motionEvent.getRawX();
            lastTouchY = motionEvent.getY();
            //if finger slides past the neighbouring keys, fade the sound out
            if ((lastPressure > secondRowKey4Button.getX() + (secondRowKey4Button.getWidth() * 0.1)) || (lastPressure < secondRowKey2Button.getX() - (secondRowKey2Button.getWidth() * 0.1))) {
                //if calling function for the first time
                if (dragOutFlag == 0) {
                    onSlideOut4();
                }
                slideFadeOutTwo();
                dragOutFlag = 1;
            }
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            if(playMode == 1 && soundEnabled ==1 && dragOutFlag ==0){
                drumSoundPool.play(drumSoundIdG, volume, volume, 0, 0, noteVolumeM);
                schedulePendingS3();
            }else if (playMode == 0 && soundEnabled == 1) {
                soundPool.setVolume(releaseStreamId7, volume, volume);
            } else if (soundEnabled == 0) {
                schedulePendingS3();
            }
            pendingFlagM = false;
            resetStateTwo();
        }
        return false;
    }

    private void stopStreamE() {
        soundPool.stop(drumStreamId);
    }

    private boolean onNoteTouch7(View view, MotionEvent motionEvent) {
        float pressure;
        int action = motionEvent.getAction();

        if (action == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")) {
                noteVolumeN = 1.0f;
                currentSoundId = drumSoundIdAlt;
            } else {
                // sample depends on useAltSounds
                if(useAltSounds){
                    currentSoundId = defaultSoundId;
                }else{
                    currentSoundId = pianoSoundId;
                }
                noteVolumeN = NoteVolumes.rateDown2;
            }
            pressure = motionEvent.getPressure();
            if (velocityMode == 1) {
                if (pressure < 0.04f) {
                    volume = pressure*20;
                }
            }
            pendingStopFlag = true;
            releaseStreamIdMain = soundPool.play(currentSoundId, volume, volume, 0, 0, noteVolumeN);
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE && touchMode == 1) {
            lastPressure = motionEvent.getRawX();
            lastTouchY = motionEvent.getY();
            //if finger slides past the neighbouring keys, fade the sound out
            if ((lastPressure > D6KeyButton.getX() + (D6KeyButton.getWidth() * 0.1666)) || (lastPressure < firstRowKey3Button.getX() - (firstRowKey3Button.getWidth() * 0.1666))) {
                //if calling function for the first time
                if (dragOutFlag == 0) {
                    onSlideOut7();}
                slideFadeOutTwo();
                dragOutFlag = 1;
            }
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            if(playMode == 1 && soundEnabled ==1 && dragOutFlag ==0){
                drumSoundPool.play(drumSoundIdG, volume, volume, 0, 0, noteVolumeN);
                releaseNote7();
            }else if (playMode == 0 && soundEnabled == 1) {
                soundPool.setVolume(releaseStreamIdMain, volume, volume);
            } else if (soundEnabled == 0) {
                releaseNote7();
            }
            pendingStopFlag = false;
            resetStateTwo();
        }
        return false;
    }

    private void stopStreamF() {
        soundPool.stop(blackKeyStreamId);
    }

    private boolean onNoteTouch8(View view, MotionEvent motionEvent) {
        float pressure;
        int action = motionEvent.getAction();

        // Handle finger down: play sound
        if (action == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")) {
                noteVolumeO = 1.0f;
                currentSoundId = drumSoundR;
            } else {
                // sample depends on useAltSounds
                if(useAltSounds){
                    currentSoundId = defaultSoundId;
                }else{
                    currentSoundId = pianoSoundId;
                }
                noteVolumeO = NoteVolumes.rateDown1;
            }
            pressure = motionEvent.getPressure();
            if (velocityMode == 1) {
                if (pressure < 0.04f) {
                    volume = pressure*20;
                }
            }
            secondReleasePending = true;
            streamIdG6 = soundPool.play(currentSoundId, volume, volume, 0, 0, noteVolumeO);
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE && touchMode == 1) {
            lastPressure = motionEvent.getRawX();
            lastTouchY = motionEvent.getY();
            //if finger slides past the neighbouring keys, fade the sound out
            if ((lastPressure > secondRowKey5Button.getX() + (secondRowKey5Button.getWidth() * 0.1)) || (lastPressure < secondRowKey3Button.getX() - (secondRowKey3Button.getWidth() * 0.1))) {
                //if calling function for the first time
                if (dragOutFlag == 0) {
                    onSlideOut8();
                }
                slideFadeOutTwo();
                dragOutFlag = 1;
            }
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            if(playMode == 1 && soundEnabled ==1 && dragOutFlag ==0){
                drumSoundPool.play(drumSoundIdG, volume, volume, 0, 0, noteVolumeO);
                releaseNote8();
            }else if (playMode == 0 && soundEnabled == 1) {
                soundPool.setVolume(streamIdG6, volume, volume);
            } else if (soundEnabled == 0) {
                releaseNote8();
            }
            secondReleasePending = false;
            resetStateTwo();
        }
        return false;
    }

    private void stopStreamG() {
        soundPool.stop(ebStreamId);
    }

    private boolean onNoteTouch9(View view, MotionEvent motionEvent) {
        float pressure;
        int action = motionEvent.getAction();

        // Handle finger down: play sound
        if (action == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")) {
                noteVolumeP = 1.0f;
                currentSoundId = pianoSoundId;
            } else {
                // sample depends on useAltSounds
                if(useAltSounds){
                    currentSoundId = defaultSoundId;
                }else{
                    currentSoundId = pianoSoundId;
                }
                noteVolumeP = 1.0f;
            }
            pressure = motionEvent.getPressure();
            if (velocityMode == 1) {
                if (pressure < 0.04f) {
                    volume = pressure*20;
                }
            }
            releasePending2 = true;
            streamIdF6 = soundPool.play(currentSoundId, volume, volume, 0, 0, noteVolumeP);
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE && touchMode == 1) {
            lastPressure = motionEvent.getRawX();
            lastTouchY = motionEvent.getY();
            //if finger slides past the neighbouring keys, fade the sound out
            if ((lastPressure > secondRowKey6Button.getX() + (secondRowKey6Button.getWidth() * 0.1)) || (lastPressure < secondRowKey4Button.getX() - (secondRowKey4Button.getWidth() * 0.1))) {
                //if calling function for the first time
                if (dragOutFlag == 0) {
                    onSlideOut9();
                }
                slideFadeOutTwo();
                dragOutFlag = 1;
            }
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            if(playMode == 1 && soundEnabled ==1 && dragOutFlag ==0){
                drumSoundPool.play(drumSoundIdG, volume, volume, 0, 0, noteVolumeP);
                releaseNote9();
            }else if (playMode == 0 && soundEnabled == 1) {
                soundPool.setVolume(streamIdF6, volume, volume);
            } else if (soundEnabled == 0) {
                releaseNote9();
            }
            releasePending2 = false;
            resetStateTwo();
        }
        return false;
    }

    private void stopStreamH() {
        soundPool.stop(secondDrumStreamId);
    }

    private boolean onNoteTouch10(View view, MotionEvent motionEvent) {
        float pressure;
        int action = motionEvent.getAction();

        // Play sound on ACTION_DOWN
        if (action == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")) {
                noteVolumeQ = 1.0f;
                currentSoundId = drumSoundId16;
            } else {
                // sample depends on useAltSounds
                if(useAltSounds){
                    currentSoundId = pianoSoundId;
                }else{
                    currentSoundId = altSoundId;
                }
                noteVolumeQ = NoteVolumes.rateDown11;
            }
            pressure = motionEvent.getPressure();
            if (velocityMode == 1) {
                if (pressure < 0.04f) {
                    volume = pressure*20;
                }
            }
            pendingFlagT = true;
            soundIdQ3 = soundPool.play(currentSoundId, volume, volume, 0, 0, noteVolumeQ);
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE && touchMode == 1) {
            lastPressure = motionEvent.getRawX();
            lastTouchY = motionEvent.getY();
            //if finger slides past the neighbouring keys, fade the sound out
            if ((lastPressure > firstRowKey6Button.getX() + (firstRowKey6Button.getWidth() * 0.1666)) || (lastPressure < firstRowKey4Button.getX() - (firstRowKey4Button.getWidth() * 0.1666))) {
                //if calling function for the first time
                if (dragOutFlag == 0) {
                    onSlideOut10();
                }
                slideFadeOutTwo();
                dragOutFlag = 1;
            }
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            if (playMode == 1 && soundEnabled == 1 && dragOutFlag == 0) {
                // Keys 10, 11 and 13 use a different release sample, defaultSoundId2, from the
                // keys before them.
                drumSoundPool.play(defaultSoundId2, volume, volume, 0, 0, noteVolumeQ);
                releaseNote10();
            } else if (playMode == 0 && soundEnabled == 1) {
                soundPool.setVolume(soundIdQ3, volume, volume);
            } else if (soundEnabled == 0) {
                releaseNote10();
            }
            pendingFlagT = false;
            resetStateTwo();
        }
        return false;
    }

    private void stopStreamI() {
        soundPool.stop(drumStreamIdAlt);
    }

    private boolean onNoteTouch11(View view, MotionEvent motionEvent) {
        float pressure;
        int action = motionEvent.getAction();

        // Play sound on ACTION_DOWN
        if (action == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")) {
                noteVolumeR = 1.0f;
                currentSoundId = drumSoundId18;
            } else {
                // sample depends on useAltSounds
                if(useAltSounds){
                    currentSoundId = pianoSoundId;
                }else{
                    currentSoundId = altSoundId;
                }
                noteVolumeR = NoteVolumes.rateDown10;
            }
            pressure = motionEvent.getPressure();
            if (velocityMode == 1) {
                if (pressure < 0.04f) {
                    volume = pressure*20;
                }
            }
            pendingFlagR = true;
            // Key 11 stores its stream in drumStreamHandle, and that is the stream stopStreamA
            // stops.
            drumStreamHandle = soundPool.play(currentSoundId, volume, volume, 0, 0, noteVolumeR);
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE && touchMode == 1) {
            lastPressure = motionEvent.getRawX();
            lastTouchY = motionEvent.getY();
            //if finger slides past the neighbouring keys, fade the sound out
            if ((lastPressure > secondRowKey7Button.getX() + (secondRowKey7Button.getWidth() * 0.1)) || (lastPressure < secondRowKey5Button.getX() - (secondRowKey5Button.getWidth() * 0.1))) {
                //if calling function for the first time
                if (dragOutFlag == 0) {
                    onSlideOut11();}
                slideFadeOutTwo();
                dragOutFlag = 1;
            }
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            if (playMode == 1 && soundEnabled == 1 && dragOutFlag == 0) {
                drumSoundPool.play(defaultSoundId2, volume, volume, 0, 0, noteVolumeR);
                releaseNote11();
            } else if (playMode == 0 && soundEnabled == 1) {
                soundPool.setVolume(drumStreamHandle, volume, volume);
            } else if (soundEnabled == 0) {
                releaseNote11();
            }
            pendingFlagR = false;
            resetStateTwo();
        }
        return false;
    }

    private void stopStreamK() {
        soundPool.stop(pendingFlagL3);
    }

    private boolean onNoteTouch12(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")) {
                keyVolumeBase = 1.0f;
                currentSoundId = drumSoundId15;
            } else {
                // This key always plays defaultSoundId3 whatever useAltSounds is set to; the
                // setting only halves its rate, so the alternate setting plays rateDown8 at half
                // speed, one octave lower.
                currentSoundId = defaultSoundId3;
                if (useAltSounds) {
                    keyVolumeBase = NoteVolumes.rateDown8 * 0.5f;
                } else {
                    keyVolumeBase = NoteVolumes.rateDown8;
                }
            }
            float pressure = motionEvent.getPressure();
            if (velocityMode == 1) {
                if (pressure < 0.04f) {
                    volume = pressure * 20;
                }
            }
            keyHeldJ1 = true;
            keyE1SoundIdAlt = soundPool.play(currentSoundId, volume, volume, 0, 0, keyVolumeBase);
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE && touchMode == 1) {
            // This key keeps its position in its own fields, lastVolume and touchY, rather than
            // the lastPressure and lastTouchY fields the other keys share.
            lastVolume = motionEvent.getRawX();
            touchY = motionEvent.getY();
            if (// finger moves outside the key’s bounds (with 10% margin)
                    (lastVolume > F4KeyButton.getX() + (F4KeyButton.getWidth() * 0.1)) ||
                            (lastVolume < D4KeyButton.getX() - (D4KeyButton.getWidth() * 0.1))
            ) {
                if (dragOutFlag == 0) {
                    // first-time drag
                    onSlideOut12();
                }
                // This key uses the One variants of the fade and reset methods, while every other
                // key uses the Two variants.
                slideFadeOutOne();
                dragOutFlag = 1;
            }
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            if (playMode == 1 && soundEnabled == 1 && dragOutFlag == 0) {
                // The release sample for this key is the bankIndex sound loaded in the second
                // pool.
                drumSoundPool.play(bankIndex, volume, volume, 0, 0, keyVolumeBase);
                releaseNote12();
            } else if (playMode == 0 && soundEnabled == 1) {
                soundPool.setVolume(keyE1SoundIdAlt, volume, volume);
            } else if (soundEnabled == 0) {
                releaseNote12();
            }
            keyHeldJ1 = false;
            resetStateOne();
        }

        return false;
    }

    private void stopStreamL() {
        soundPool.stop(releaseFirstKey);
    }

    private boolean onNoteTouch13(View view, MotionEvent motionEvent) {
        float pressure;
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")) {
                noteVolumeS = 1.0f;
                currentSoundId = drumSoundIdI;
            } else {
                // sample depends on useAltSounds
                if(useAltSounds){
                    currentSoundId = pianoSoundId;
                }else{
                    currentSoundId = altSoundId;
                }
                noteVolumeS = NoteVolumes.rateDown9;
            }
            pressure = motionEvent.getPressure();
            if (velocityMode == 1) {
                if (pressure < 0.04f) {
                    volume = pressure*20;
                }
            }
            flagS1= true;
            drumStreamIdAlt = soundPool.play(currentSoundId, volume, volume, 0, 0, noteVolumeS);
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE && touchMode == 1) {
            lastPressure = motionEvent.getRawX();
            lastTouchY = motionEvent.getY();
            //if finger slides past the neighbouring keys, fade the sound out
            if ((lastPressure > C6KeyButtonTwo.getX() + (C6KeyButtonTwo.getWidth() * 0.1666)) || (lastPressure < D6KeyButton.getX() - (D6KeyButton.getWidth() * 0.1666))) {
                //if calling function for the first time
                if (dragOutFlag == 0) {
                    onSlideOut13();
                }
                slideFadeOutTwo();
                dragOutFlag = 1;
            }
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            if(playMode == 1 && soundEnabled ==1 && dragOutFlag ==0){
                drumSoundPool.play(defaultSoundId2, volume, volume, 0, 0, noteVolumeS);
                releaseNote13();
            }else if(playMode == 0 && soundEnabled ==1) {
                soundPool.setVolume(drumStreamIdAlt, volume, volume);
            }else if(soundEnabled ==0){
                releaseNote13();
            }
            flagS1 = false;
            resetStateTwo();
        }
        return false;
    }

    private void attachCompletionListener() {
        // The listener is attached only while completionListenerDisabled is false; when it is
        // true, the end of a track does not call onPlaybackCompleted.
        if (!completionListenerDisabled) {
            mediaPlayer.setOnCompletionListener(this::onPlaybackCompleted);
        }
    }

    private void stopStreamM() {
        soundPool.stop(streamIdX);
    }

    /**
     * Advances to the next playlist entry and restarts playback one second later. It does nothing
     * unless the media volume bar is present and the playlist holds at least two entries.
     */
    private void playNext() {
        System.out.println("Start of PlayNext Method");
        if (hasMediaVolumeBar) {
            // The current playback is reset before the index moves, so the old track is no longer
            // playing by the time the delayed start runs.
            resetPlayback();

            if (activePlaylist != null && activePlaylist.size() > 1) {
                // The index wraps around: from the last entry, or from any index outside 0..size-1
                // such as -1, it goes back to 0. With 3 entries, index 2 becomes 0 and index 0
                // becomes 1.
                if (currentTrackIndex < activePlaylist.size() - 1 && currentTrackIndex >=0) {
                    currentTrackIndex++;
                } else {
                    currentTrackIndex = 0;
                }
                currentTrack = activePlaylist.get(currentTrackIndex);
                if (hasRecords) {
                    // The track must be present in noteNames. indexOf returns -1 when it is
                    // missing, and get(-1) then throws IndexOutOfBoundsException.
                    currentIndex = noteNames.indexOf(currentTrack);
                    // durationsList is read with an index taken from noteNames, so the two lists
                    // must stay the same length and in the same order.
                    lastPositionMs = durationsList.get(currentIndex);
                } else if (contentUriMode) {
                    currentIndex = noteNamesF.indexOf(currentTrack);
                    // lengthsList is read with an index taken from noteNamesF and needs the same
                    // parallel ordering. If neither hasRecords nor contentUriMode is set,
                    // lastPositionMs keeps its old value.
                    lastPositionMs = lengthsList.get(currentIndex);
                }
                // Delay startPlaying for 1 second
                new Handler().postDelayed(this::startPlaying, 1000);
            }
        }
    }
}
