package me.talnebex.stringsandpianokeyboard;

import ads.banner.AgeChecker;
import ads.banner.NoteVolumes;
import android.content.ContentUris;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;

import java.io.File;
import java.util.ArrayList;

public class mainActivity extends AppCompatActivity {

    private int adRetryCount;
    private boolean adClosedPending;
    private int drumSoundE;
    private int drumSoundF;
    private int drumStreamId;
    private int drumSoundG;
    boolean secondaryEnabled;
    private int playMode;
    private MediaPlayer mediaPlayer;
    private int drumSoundL;
    private int drumSoundM;
    private SoundPool soundPool;
    private int noteIndex;
    private SoundPool primaryPool;
    private boolean playing;
    private SoundPool harmonyPool;
    private SoundPool auxPool;
    private int harmonyStreamSeventh;
    private Button b1Key;
    private int soundToPlay;
    private int naturalStreamId;
    private boolean loopEnabled;
    private int noteStreamS1;
    private boolean releaseFlagOne;
    private int playbackPosition;
    private int auxStreamT1;
    private boolean releaseFlagTwo;
    private int keySoundU;
    private int leftHarmonyStream;
    private boolean releaseFlagThree;
    private SeekBar audioSeekBar;
    private int bank1SoundId;
    private boolean releaseFlagFour;
    private Button aSharpKeyButton;
    private SeekBar keyThreeSeekBarTwo;
    private int e1PadSoundId;
    private Button buttonE;
    private int bank2SoundId;
    private Button d2Key;
    boolean isPaused;
    private int auxSoundId;
    private Button e2Key;
    private Button f2Key;
    private int a1Stream;
    private boolean awaitingO4Flag;
    private int b1Stream;
    private boolean hasPendingQ4;
    private PopupMenu activePopupMenu;
    private boolean flatPlaying;
    boolean myRecordsListUsed;
    private boolean pendingCallbackD3;
    private int defaultSoundId;
    private int extraStreamOne;
    private int e2Stream;
    private boolean leftPlaying;
    private Button c2SharpKey;
    private int playlistIndex;
    private int drumSoundF0;
    private int extraStreamTwo;
    private Button e2FlatKey;
    private int progressPosition;
    private int drumSoundG0;
    private int extraStreamThree;
    private Button aSharpKeyButtonHigh;
    private int currentIndex;
    private int drumHStreamSource;
    boolean webListPending;
    private int drumISource;
    private int extraStreamFour;
    private int extraStreamFive;
    private File fileHandle;
    private File recordingsDir;
    boolean playlistFlag;
    private int noteSlotOne;
    private Button keyOneButton;
    private long currentSongId2;
    private int l1Pending;
    private int noteSlotTwo;
    private Button keyTwoButton;
    private float touchX;
    private int c4SharpStreamId;
    private boolean releaseFlagFive;
    private int noteSlotThree;
    private Button keyThreeButton;
    private ArrayList<String> activePlaylist;
    private float touchY;
    private int lastLoadedStream;
    private boolean releaseFlagSix;
    private int noteSlotFour;
    private Button keyFourButton;
    private ArrayList<String> songTitles;
    private int naturalStreamO1;
    private boolean settingFlag;
    private boolean releaseFlagSeven;
    private int noteSlotFive;
    private Button keyFiveButton;
    private ArrayList<Integer> songIds;
    private int flatStreamP1;
    private boolean releaseFlagEight;
    private int noteSlotSix;
    private ArrayList<String> keyNameList;
    private int baseSoundId;
    private ArrayList<Integer> playlistIndexList;
    private int currentHarmonyId;
    private int extraStreamSix;
    private Button playButton;
    private ArrayList<String> drumLoopPlaylist;
    private float reverbLevel;
    private String instrumentName3;
    private ArrayList<String> drumList;
    private float volumeU;
    private ArrayList<String> carolList;
    boolean updateControlsOnPlay;
    private float volume2;
    private boolean metronomeOn;
    private int playMode2;
    private float volumeW;
    private boolean firstReleasePending;
    private int bank2State;
    private Button trackButton;
    public String pathText;
    private float volumeX;
    private boolean flatPressedFlag;
    private boolean delayedActionPending;
    private Button playlistButton;
    private ArrayList<String> soundList;
    private int a2StreamId;
    private boolean leftPressedFlag;
    private Button webPlaylistButton;
    private int pressureMode = 1;
    private float masterVolume = 1.0f;
    private float noteVolume = 1.0f;
    private float harmonyVolume = 0.75f;
    private float mediaVolume = 1.0f;
    private String nextSong = null;
    private final int sdkVersion = Build.VERSION.SDK_INT;
    boolean musicListUsed = false;
    private int touchPhase;                 //set to 1 once the touch slides off the key
    private int noteSlotSeven;
    private int noteSlotEight;
    private final String[] requiredPermissions;
    private final Handler handler;                          //used for playback handling
    private boolean hasSecondaryMode;


    private boolean handleMediaInfo(MediaPlayer player, int what, int extra) {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                // Both checks compare lists by reference, so the toast only appears while the
                // active list is that exact drum loop or drum list object.
                if (activePlaylist == drumLoopPlaylist || activePlaylist == drumList) {
                    Toast.makeText(mainActivity.this,
                            R.string.buffering_audio, Toast.LENGTH_LONG).show();
                }
            }

        // Returning true marks every info event as handled, including the ones that are ignored
        // here.
        return true;
    }

    private void playNextSong() {
        Log.d("LISTUSED", "MusiclistUsed = " + musicListUsed);
        Log.d("LISTUSED", "myRecordsListUsed = " + myRecordsListUsed);


        System.out.println("Start of PlayNext Method");
        if (playing) {
            stopPlayback();
            // A playlist with zero or one entries does not advance. Playback has already been
            // stopped above, so it simply stays stopped.
            if (activePlaylist != null && activePlaylist.size() > 1) {

                // The index wraps to 0 when it is at the last entry or has gone negative. For
                // example, with 4 songs, index 3 becomes 0 and index -1 becomes 0.
                if (playlistIndex < activePlaylist.size()-1 && playlistIndex >= 0) {
                    playlistIndex += 1;
                } else {
                    playlistIndex = 0;
                }

                nextSong = activePlaylist.get(playlistIndex);

                if (musicListUsed) {
                    // The title is looked up by text. If the title is missing, indexOf returns -1
                    // and the get below throws IndexOutOfBoundsException. With duplicate titles
                    // the first match is used.
                    currentIndex = songTitles.indexOf(nextSong);
                    int songId = songIds.get(currentIndex);
                    currentSongId2 = songId;


                } else if (myRecordsListUsed) {

                    // Same lookup by name as above. A name not found in keyNameList gives -1 and
                    // the get throws.
                    currentIndex = keyNameList.indexOf(nextSong);
                    int songId = playlistIndexList.get(currentIndex);
                    currentSongId2 = songId;

                }


                // Each of the handler, thread and listener lambdas is bound to this local alias of
                // the activity.
                mainActivity main = this;
                // The refresh runs one second later on the handler of the calling thread. This
                // gives the stopped player time to settle before refreshPlaylist reads playing and
                // mediaPlayer.
                new Handler().postDelayed(main::refreshPlaylist, 1000);
            }

        }
    }

    private void startPositionUpdates() {
        // With no player and nothing playing, a single message with what = 0 is sent on the
        // handler and no poll thread is started.
        if (mediaPlayer == null && !playing) {
            Message message;

            message = new Message();
            message.what = 0;
            handler.sendMessage(message);
            return;
        }

        mainActivity main = this;
        // The poll loop blocks on Thread.sleep, so it runs off the UI thread.
        Thread update = new Thread(() -> main.pollPlaybackPosition());
        update.start();
    }

    private void stopNoteStreamP1() {
        harmonyPool.stop(naturalStreamId);
    }

    private boolean onKeyOneTouch(View view, MotionEvent motionEvent) {
        float pressureMultiplier = motionEvent.getPressure();

        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {


            if (instrumentName3.equals("drums")) {

                soundToPlay = defaultSoundId;
                reverbLevel = 1.0f;

                if (secondaryEnabled) {

                    currentHarmonyId = drumSoundE;
                }
            } else {

                soundToPlay = defaultSoundId;

                if (hasSecondaryMode) {
                    reverbLevel = 0.5f;
                } else {
                    reverbLevel = 1.0f;
                }

                if (secondaryEnabled) {
                    currentHarmonyId = drumSoundE;
                }
            }

            //volume of the note played is dependent on the force a key is pushed
            if (pressureMode == 1) {
                if (pressureMultiplier < 0.1f) {
                    noteVolume = pressureMultiplier * (float) 25;
                    harmonyVolume = pressureMultiplier * (float) 15;
                }
            }
            // The rate argument is in the SoundPool range of 0.5 to 2.0, so 0.5 plays the sample
            // an octave lower and 1.0 plays it at its recorded pitch.
            l1Pending = soundPool.play(soundToPlay, noteVolume, noteVolume, 0, 0, reverbLevel);      //stream played from the chosen Note
            metronomeOn = true;

            if (secondaryEnabled){
                harmonyStreamSeventh = harmonyPool.play(currentHarmonyId, harmonyVolume, harmonyVolume, 0, 0, reverbLevel);      //pluck secondary string note
                awaitingO4Flag = true;
            }

        }


        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE ) {

            // Slide detection only runs when adRetryCount is 1. With any other value, sliding off
            // a key is ignored.
            if (adRetryCount == 1 ) {

                touchX = motionEvent.getRawX();
                touchY = motionEvent.getY();


                // The touch counts as off the key once it passes an eighth of the neighbouring
                // key's width beyond that key's edge. Raw X is in screen coordinates, while getX
                // is relative to the parent view, so the two only line up when the parent starts
                // at the left of the screen.
                if (touchX > (d2Key.getX() + d2Key.getWidth() * 0.125)) {
                    //touch not in range

                    if (touchPhase == 0) {
                        // The slide action runs once per touch. After it, touchPhase stays 1, so
                        // repeated move events and the release branch below skip it.
                        playKeyE();
                    }
                    touchPhase = 1;
                    markTouchMoved();
                }else if (touchX < (b1Key.getX() - b1Key.getWidth() * 0.125)) {
                    //touch not in range

                    if (touchPhase == 0) {
                        playKeyE();
                    }
                    touchPhase = 1;
                    markTouchMoved();
                }

            }
        }

        //on release by user, stop plucking note
        if (motionEvent.getAction() == MotionEvent.ACTION_UP ) {

            // The release samples only play when the finger is lifted on the key itself. After a
            // slide, touchPhase is 1 and none of these branches run.
            if (playMode == 1 && touchPhase == 0) {

                if (playMode2 == 1) {
                    primaryPool.play(bank1SoundId, noteVolume, noteVolume, 0, 0, reverbLevel);
                    scheduleReleaseB();
                }
                if (bank2State == 1) {

                    if (secondaryEnabled) {

                        auxPool.play(bank2SoundId, harmonyVolume, harmonyVolume, 0, 0, reverbLevel);
                        stopAuxStream();
                    }
                }

            } else if (playMode == 0) {

                scheduleReleaseB();
                stopAuxStream();


            }

            // This must run on every release so that touchPhase and the pressed flags are cleared
            // for the next touch.
            resetPlaybackState();
        }

        //on cancel by the system, stop plucking note
        if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {


            scheduleReleaseB();
            stopAuxStream();


        }

        // Returning false leaves the event unconsumed, so the button's own touch handling still
        // runs.
        return false;
    }

    private void pollPlaybackPosition() {



        // Runs on a background thread started by startPositionUpdates. Only messages go through
        // the handler, and the loop ends as soon as the player is nulled or playing turns false.
        while (mediaPlayer != null && playing) {

            Message message = new Message();
            try {
                // Positions are only sampled while playbackPosition is more than 20 below
                // progressPosition; once it reaches that window, the handler is sent 0 instead of
                // the real position on every pass.
                if (playbackPosition < (progressPosition - 20)) {
                    playbackPosition = mediaPlayer.getCurrentPosition();


                    message.what = playbackPosition;
                } else {
                    message.what = 0;
                }
                handler.sendMessage(message);
                // Polls about five times a second. An interrupt does not stop the loop; it only
                // sends 0 and logs, and the loop keeps going while the player exists and playing
                // is true.
                Thread.sleep(200);
            } catch (InterruptedException error) {
                message.what = 0;
                handler.sendMessage(message);
                Log.e("Playing", "getCurrentPosition() failed");
            }
        }
    }

    private void stopNoteStreamN1() {
        soundPool.stop(a1Stream);
    }

    private boolean onKeyTwoTouch(View view, MotionEvent motionEvent) {
        float pressureMultiplier = motionEvent.getPressure();

        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {


            if (instrumentName3.equals("drums")) {

                soundToPlay = drumSoundF0;
                volumeU = 1.0f;
                if (secondaryEnabled) {

                    currentHarmonyId = drumSoundF;
                }

            } else if (hasSecondaryMode) {
                soundToPlay = defaultSoundId;
                // With secondary mode on, every key reuses defaultSoundId and changes only the
                // playback rate to get its pitch. The rates here (about 0.53, 0.56, 0.59 and 0.63
                // on the following keys) rise in roughly equal ratios of about 1.06, close to one
                // semitone each.
                volumeU = 0.5297f;
                e1PadSoundId = bank1SoundId;
                if (secondaryEnabled) {

                    currentHarmonyId = drumSoundE;
                    auxSoundId = bank2SoundId;
                }
            } else {
                soundToPlay = baseSoundId;
                volumeU = NoteVolumes.rateDown11;
                if (secondaryEnabled) {

                    currentHarmonyId = keySoundU;
                }
            }

            if (pressureMode == 1) {
                if (pressureMultiplier < 0.1f) {
                    noteVolume = (float) 25 * pressureMultiplier;
                    harmonyVolume = (float) 15 * pressureMultiplier;
                }
            }

           c4SharpStreamId = soundPool.play(soundToPlay, noteVolume, noteVolume, 0, 0, volumeU);      //stream played from the chosen Note
            firstReleasePending = true;

            if (secondaryEnabled){
                naturalStreamId = harmonyPool.play(currentHarmonyId, harmonyVolume, harmonyVolume, 0, 0, volumeU);      //pluck secondary string note
                hasPendingQ4 = true;
            }

        }



        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE ) {

            if (adRetryCount == 1 ) {

                touchX = motionEvent.getRawX();
                touchY = motionEvent.getY();


                // Black keys allow a slide margin of one sixth of the neighbour's width, where the
                // white keys use one eighth.
                if (touchX > (e2FlatKey.getX() + e2FlatKey.getWidth() * 0.16666)) {
                    //touch not in range

                    if (touchPhase == 0) {
                        resetKeyTwoBackground();
                    }
                    touchPhase = 1;
                    markTouchMoved();
                }else if (touchX < (aSharpKeyButton.getX() - aSharpKeyButton.getWidth() * 0.16666)) {
                    //touch not in range

                    if (touchPhase == 0) {
                        resetKeyTwoBackground();
                    }
                    touchPhase = 1;
                    markTouchMoved();
                }

            }
        }

        //on release by user, stop plucking note
        if (motionEvent.getAction() == MotionEvent.ACTION_UP ) {



            if (playMode == 1 && touchPhase == 0) {
                if (playMode2 == 1) {

                    primaryPool.play(e1PadSoundId, noteVolume, noteVolume, 0, 0, volumeU);
                    scheduleFirstRelease();

                }

                if (bank2State == 1 && secondaryEnabled) {
                    auxPool.play(auxSoundId, harmonyVolume, harmonyVolume, 0, 0, volumeU);
                    scheduleSecondRelease();


                }
            } else if (playMode == 0) {

                scheduleFirstRelease();
                scheduleSecondRelease();


            }else if (playMode2 == 0 && playMode ==1)
            {
                soundPool.setVolume(c4SharpStreamId, noteVolume, noteVolume);


            }

            resetPlaybackState();

        }
        //on cancel by the system, stop plucking note
        if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {

            scheduleFirstRelease();
            scheduleSecondRelease();
        }

        return false;
    }

    private void stopNoteStreamN2() {
        soundPool.stop(a2StreamId);
    }

    private boolean onKeyThreeTouch(View view, MotionEvent motionEvent) {
        float pressureMultiplier = motionEvent.getPressure();

        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

            if (instrumentName3.equals("drums")) {

                volume2 = 1.0f;
                soundToPlay = drumSoundG0;
                if (secondaryEnabled) {
                    currentHarmonyId = drumSoundG;
                }

            } else if (hasSecondaryMode) {
                soundToPlay = defaultSoundId;
                volume2 = 0.5612f;
                e1PadSoundId = bank1SoundId;
                if (secondaryEnabled) {

                    currentHarmonyId = drumSoundE;
                    auxSoundId = bank2SoundId;
                }
            } else {
                soundToPlay = baseSoundId;
                volume2 = NoteVolumes.rateDown10;
                if (secondaryEnabled) {

                    currentHarmonyId = keySoundU;
                }
            }


            if (pressureMode == 1) {
                if (pressureMultiplier < 0.1f) {
                    noteVolume = (float) 25 * pressureMultiplier;
                    harmonyVolume = (float) 15 * pressureMultiplier;

                }
            }
            lastLoadedStream = soundPool.play(soundToPlay, noteVolume, noteVolume, 0, 0, volume2);      //stream played from the chosen Note
            flatPressedFlag = true;

            if (secondaryEnabled) {
                noteStreamS1 = harmonyPool.play(currentHarmonyId, harmonyVolume, harmonyVolume, 0, 0, volume2);      //pluck secondary string note
                flatPlaying = true;
            }

        }

        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE ) {


            if (adRetryCount == 1) {

                touchX = motionEvent.getRawX();
                touchY = motionEvent.getY();


                if (touchX > (e2Key.getX() + e2Key.getWidth() * 0.125 )) {
                    //touch not in range

                    if (touchPhase == 0) {
                        playKeyAndResetBackground();
                    }
                    touchPhase = 1;
                    markTouchMoved();
                }else if (touchX < (buttonE.getX() - buttonE.getWidth() * 0.125)) {
                    //touch not in range

                    if (touchPhase == 0) {
                        playKeyAndResetBackground();
                    }
                    touchPhase = 1;
                    markTouchMoved();
                }

            }
        }


        //on release by user, stop plucking note
        if (motionEvent.getAction() == MotionEvent.ACTION_UP ) {

            if (playMode == 1 && touchPhase == 0) {

                if (playMode2 == 1) {
                    primaryPool.play(e1PadSoundId, noteVolume, noteVolume, 0, 0, volume2);
                    releaseFlatKey();

                }
                if (bank2State == 1 && secondaryEnabled) {
                    auxPool.play(auxSoundId, harmonyVolume, harmonyVolume, 0, 0, volume2);
                    runPendingS4();

                }
            } else if (playMode == 0) {

                releaseFlatKey();
                runPendingS4();

            }

            resetPlaybackState();
        }

        //on cancel by the system, stop plucking note
        if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {

            releaseFlatKey();
            runPendingS4();
        }


        return false;


    }

    private void stopNoteStreamN3() {
        soundPool.stop(b1Stream);
    }

    private boolean onKeyFourTouch(View view, MotionEvent motionEvent) {
        float pressureMultiplier = motionEvent.getPressure();

        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

            if (instrumentName3.equals("drums")) {
                soundToPlay = drumHStreamSource;
                volumeW = 1.0f;

                if (secondaryEnabled) {

                    currentHarmonyId = drumSoundL;
                }

            } else if (hasSecondaryMode) {
                soundToPlay = defaultSoundId;
                volumeW = 0.5946f;
                e1PadSoundId = bank1SoundId;
                if (secondaryEnabled) {

                    currentHarmonyId = drumSoundE;
                    auxSoundId = bank2SoundId;
                }
            } else {
                soundToPlay = baseSoundId;
                volumeW = NoteVolumes.rateDown9;
                if (secondaryEnabled) {

                    currentHarmonyId = keySoundU;
                }
            }

            if (pressureMode == 1) {
                if (pressureMultiplier < 0.1f) {
                    noteVolume = (float) 25 * pressureMultiplier;
                    harmonyVolume = (float) 15 * pressureMultiplier;

                }
            }
            naturalStreamO1 = soundPool.play(soundToPlay, noteVolume, noteVolume, 0, 0, volumeW);      //stream played from the chosen Note
            delayedActionPending = true;

            if (secondaryEnabled) {
                auxStreamT1 = harmonyPool.play(currentHarmonyId, harmonyVolume, harmonyVolume, 0, 0, volumeW);      //pluck secondary string note
                pendingCallbackD3 = true;
            }

        }


        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE ) {


            if (adRetryCount == 1) {

                touchX = motionEvent.getRawX();
                touchY = motionEvent.getY();


                if (touchX > (aSharpKeyButtonHigh.getX() + aSharpKeyButtonHigh.getWidth() * 0.16666)) {
                    //touch not in range

                    if (touchPhase == 0) {
                        playE2FlatKey();
                    }
                    touchPhase = 1;
                    markTouchMoved();
                }else if (touchX < (c2SharpKey.getX() - c2SharpKey.getWidth() * 0.16666)) {
                    //touch not in range

                    if (touchPhase == 0) {
                        playE2FlatKey();
                    }
                    touchPhase = 1;
                    markTouchMoved();
                }

            }
        }




        //on release by user, stop plucking note
        if (motionEvent.getAction() == MotionEvent.ACTION_UP ) {
            if (playMode == 1 && touchPhase == 0) {
                if (playMode2 == 1) {
                    primaryPool.play(e1PadSoundId, noteVolume, noteVolume, 0, 0, volumeW);
                    runPendingAction();

                }
                if (bank2State == 1 && secondaryEnabled) {
                    auxPool.play(auxSoundId, harmonyVolume, harmonyVolume, 0, 0, volumeW);
                    runPendingE4Callback();

                }
            } else if (playMode == 0) {

               runPendingAction();
               runPendingE4Callback();


            }

            resetPlaybackState();
        }

        //on cancel by the system, stop plucking note
        if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {

           runPendingAction();
           runPendingE4Callback();
        }

        return false;
    }

    private boolean onKeyFiveTouch(View view, MotionEvent motionEvent) {
        float pressureMultiplier = motionEvent.getPressure();

        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

            if (instrumentName3.equals("drums")) {
                soundToPlay = drumISource;
                volumeX = 1.0f;

                if (secondaryEnabled) {

                    currentHarmonyId = drumSoundM;
                }
            } else if (hasSecondaryMode) {
                soundToPlay = defaultSoundId;
                volumeX = 0.6299f;
                e1PadSoundId = bank1SoundId;
                if (secondaryEnabled) {

                    currentHarmonyId = drumSoundE;
                    auxSoundId = bank2SoundId;
                }
            } else {
                soundToPlay = baseSoundId;
                volumeX = NoteVolumes.rateDown8;
                if (secondaryEnabled) {

                    currentHarmonyId = keySoundU;
                }
            }

            if (pressureMode == 1) {
                if (pressureMultiplier < 0.1f) {
                    noteVolume = (float) 25 * pressureMultiplier;
                    harmonyVolume = (float) 15 * pressureMultiplier;

                }
            }
            flatStreamP1 = soundPool.play(soundToPlay, noteVolume, noteVolume, 0, 0, volumeX);      //stream played from the chosen Note
            leftPressedFlag = true;

            if (secondaryEnabled) {
                leftHarmonyStream = harmonyPool.play(currentHarmonyId, harmonyVolume, harmonyVolume, 0, 0, volumeX);      //pluck secondary string note
                leftPlaying = true;
            }

        }


        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE ) {


            if (adRetryCount == 1) {

                touchX = motionEvent.getRawX();
                touchY = motionEvent.getY();


                if (touchX > (f2Key.getX() + f2Key.getWidth() * 0.125 )   ) {
                    //touch not in range

                    if (touchPhase == 0) {
                        playE2Key();
                    }
                    touchPhase = 1;
                    markTouchMoved();
                }else if (touchX < (d2Key.getX() + d2Key.getWidth() * 0.125)) {
                    //touch not in range

                    if (touchPhase == 0) {
                        playE2Key();
                    }
                    touchPhase = 1;
                    markTouchMoved();
                }

            }
        }


        //on release by user, stop plucking note
        if (motionEvent.getAction() == MotionEvent.ACTION_UP ) {


            if (playMode == 1 && touchPhase == 0) {
                if (playMode2 == 1) {

                    primaryPool.play(e1PadSoundId, noteVolume, noteVolume, 0, 0, volumeX);
                    releaseLeftKey();

                }
                if (bank2State == 1 && secondaryEnabled) {
                    auxPool.play(auxSoundId, harmonyVolume, harmonyVolume, 0, 0, volumeX);

                    releaseLeftHarmony();

                }
            } else if (playMode == 0) {

                releaseLeftKey();
                releaseLeftHarmony();

            }
            resetPlaybackState();

        }

        //on cancel by the system, stop plucking note
        if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {

            releaseLeftKey();
            releaseLeftHarmony();
        }

        return false;
    }

    private void attachCompletionListener() {

        // A looping player never completes, so the completion callback is attached only when
        // looping is off.
        if (!loopEnabled) {
            mainActivity main = this;
            mediaPlayer.setOnCompletionListener(player -> main.onTrackCompletion(player));
        }

    }

    private void stopNoteStreamP2() {
        harmonyPool.stop(drumStreamId);
    }

    private void stopNoteStreamP3() {
            harmonyPool.stop(e2Stream);
    }

    private void requestStoragePermission2() {

        ActivityCompat.requestPermissions(
                mainActivity.this,
                requiredPermissions,
                200
        );

    }

    private void prepareRewardedAds() {

        AgeChecker ageChecker = new AgeChecker(this);
        // The result of the age check is stored both in adClosedPending and in the application
        // object; the application object is only updated when the age is allowed.
        if (ageChecker.isAgeAllowed()) {

            adClosedPending = true;
            ((myApp) getApplication()).setAgeAllowed(true);
        } else {
            adClosedPending = false;
        }

    }

    private void refreshPlaylist() {
        System.out.println("Start of StartPlaying Method");
        System.out.println("Next Song: " + nextSong);
        if (nextSong != null) {
            audioSeekBar.setEnabled(true);

            //before API 28 the samples are fetched over plain http
            if (activePlaylist == soundList) {
                pathText = recordingsDir + "/" + nextSong;
            } else if (activePlaylist == drumLoopPlaylist) {
                // Cleartext http is blocked by default from API 28, so older devices keep the http
                // path and newer ones use https.
                if (sdkVersion < 28) {
                    pathText = "http://audio-server.example/soundsamples/rhythm_samples/" + nextSong + ".aac";
                } else {
                    pathText = "https://audio-server.example/audio/rhythm_samples/" + nextSong + ".aac";
                }
            } else if (activePlaylist == drumList) {
                if (sdkVersion < 28) {
                    pathText = "http://audio-server.example/soundsamples/drum_samples/" + nextSong + ".aac";
                } else {
                    pathText = "https://audio-server.example/audio/drum_samples/" + nextSong + ".aac";
                }
            } else if (activePlaylist == carolList) {
                if (sdkVersion < 28) {
                    pathText = "http://audio-server.example/soundsamples/carols/" + nextSong + ".aac";
                } else {
                    pathText = "https://audio-server.example/audio/carols/" + nextSong + ".aac";
                }
            }

            // While playing, this call only pauses and saves the position; it does not switch to
            // the next song.
            if (playing) {
                playing = false;
                mediaPlayer.pause();
                isPaused = true;
                playbackPosition = mediaPlayer.getCurrentPosition();
                playButton.setBackgroundResource(R.drawable.ic_pause_focused);
            } else {
                trackButton.setEnabled(false);
                // A null player means a fresh prepare is needed. An existing player is resumed
                // from the saved playbackPosition.
                MediaPlayer player = mediaPlayer;
                if (player == null) {
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setVolume(mediaVolume, mediaVolume);
                    if (loopEnabled) {
                        mediaPlayer.setLooping(true);
                    }
                    try {
                        // Lists other than the music and recordings lists are read from pathText.
                        // The music and recordings lists are loaded by MediaStore id.
                        if (!musicListUsed && !myRecordsListUsed) {
                            mediaPlayer.setDataSource(this, Uri.parse(pathText));
                            if (webListPending) {
                                if (webPlaylistButton != null) {
                                    webPlaylistButton.setBackgroundResource(R.drawable.ic_webplaylist_focused);
                                }
                            }
                        } else {
                            Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, currentSongId2);
                            try {
                                mediaPlayer.setDataSource(this, uri);
                            } catch (Exception error) {
                                Log.e("MUSIC SERVICE", "Error setting data source", error);
                            }
                            if (playlistButton != null) {
                                playlistButton.setBackgroundResource(R.drawable.ic_playlist_focused);
                            }
                        }

                        mainActivity main = this;
                        mediaPlayer.setOnPreparedListener(preparedPlayer -> main.onPlayerPrepared(preparedPlayer));
                        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                            //shows the server problem and drops the player
                            private void handleServerError(int extra) {
                                // An IO error and a timeout each show their own toast, and any
                                // other extra shows nothing. In every case the player is reset and
                                // dropped, so the next call builds a new one.
                                if (extra != MediaPlayer.MEDIA_ERROR_IO) {
                                    if (extra == MediaPlayer.MEDIA_ERROR_TIMED_OUT) {
                                        Toast.makeText(mainActivity.this,
                                                R.string.mserver_timedout, Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    Toast.makeText(mainActivity.this,
                                            R.string.mserver_error, Toast.LENGTH_LONG).show();
                                }
                                mainActivity.this.mediaPlayer.reset();
                                mainActivity.this.playing = false;
                                mainActivity.this.mediaPlayer = null;
                            }

                            @Override
                            public boolean onError(MediaPlayer errorPlayer, int what, int extra) {
                                // The player is only torn down for MEDIA_ERROR_UNKNOWN. A
                                // server-died error shows a toast but keeps the player.
                                if (what != MediaPlayer.MEDIA_ERROR_UNKNOWN) {
                                    if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
                                        Toast.makeText(mainActivity.this,
                                                R.string.service_unavailable, Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    Toast.makeText(mainActivity.this,
                                            R.string.service_unavailable, Toast.LENGTH_LONG).show();
                                    handleServerError(extra);
                                }
                                // Returning true tells MediaPlayer the error was handled, so the
                                // completion listener is not called afterwards.
                                return true;
                            }
                        });
                        mediaPlayer.setOnInfoListener((infoPlayer, what, extra) -> main.handleMediaInfo(infoPlayer, what, extra));
                        // Preparation is asynchronous. Playback only starts once onPlayerPrepared
                        // runs, so playing is not yet true when this method returns.
                        mediaPlayer.prepareAsync();
                    } catch (Exception error) {
                        Log.e("Playing", "Media Player onPrepared failed");
                    }
                    if (!loopEnabled) {
                        attachCompletionListener();
                    }
                } else {
                    playing = true;
                    // The seek is issued before start, so a resume continues from the saved
                    // position and not from the beginning.
                    player.seekTo(playbackPosition);
                    mediaPlayer.start();
                    isPaused = false;
                    onPlaybackResumed();
                    startPositionUpdates();
                    playButton.setBackgroundResource(R.drawable.ic_play_focused);
                }
            }
        } else {
            Toast.makeText(this, R.string.no_record_found, Toast.LENGTH_LONG).show();
        }
        if (updateControlsOnPlay) {
            updatePlaybackViews();
            refreshPopupMenu();
        }
    }

}
