package me.talnebex.stringsandpianokeyboard;

import android.content.ContentUris;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.media.audiofx.PresetReverb;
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

import java.io.File;
import java.util.ArrayList;

import ads.banner.NoteVolumes;

/**
 * Piano screen with two rows of keys. Each key's touch handler follows one pattern: play a
 * SoundPool stream on ACTION_DOWN, stop it when the finger slides past neighbouring keys, and on
 * ACTION_UP or ACTION_CANCEL either play a release sound or adjust the held stream, depending on
 * playMode and soundEnabled.
 */
public class twoRowsActivity extends AppCompatActivity {

    private Button B5KeyButton;
    private Button playlistButton;
    private int touchMode;
    private int b5DrumSoundId;
    private Button C6KeyButton;
    private Button webPlaylistButton;
    private float b5KeyRate;
    private int defaultSoundId;
    private boolean b5KeyHeld;
    PresetReverb reverb;
    private float c6KeyRate;
    private int c6sDrumSoundId;
    private boolean c6KeyHeld;
    private int b5StreamId;
    private MediaPlayer mediaPlayer;
    boolean autoAdvance;
    private float c6sKeyRate;
    private int d6DrumSoundId;
    private boolean c6sKeyHeld;
    private int cShortStreamId;
    private float d6KeyRate;
    private int e6fDrumSoundId;
    private boolean d6KeyHeld;
    private Button B5fKeyButton;
    private int c6sStreamId;
    private int b5DrumStreamId;
    private float e6fKeyRate;
    private int e6DrumSoundId;
    private boolean e6fKeyHeld;
    private Button G5sKeyButton;
    private int d6StreamId;
    private int c6DrumStreamId;
    private boolean hasMediaSeekBar;
    private float e6KeyRate;
    private boolean e6KeyHeld;
    private Button C6KeyButtonTwo;
    private int drumStreamId;
    private int c6SecondRowDrumStreamId;
    private float f6KeyRate;
    private boolean f6KeyHeld;
    private Button D6KeyButton;
    private int e6StreamId;
    private int c6sDrumStreamId;
    private Button E6KeyButton;
    private int f6StreamId;
    private int d6DrumStreamId;
    private boolean adEnabledFlag;
    private Button F6KeyButton;
    private int g6StreamId;
    private int e6fDrumStreamId;
    private int playbackPosition;
    private int f6DrumSoundId;
    private Button G6KeyButton;
    private int f6sStreamId;
    private int e6DrumStreamId;
    private Button A6KeyButton;
    private int a6StreamId;
    private int firstRowBlackKeyDrumStreamId;
    private SeekBar audioSeekBar;
    private int b6fStreamId;
    private int f6DrumStreamId;
    private Button C6sKeyButton;
    private Button E6fKeyButton;
    private Button F6sKeyButton;
    private int c7StreamId;
    private float releaseRate;
    private int c8StreamId;
    private int pianoSoundId;
    private Button B6fKeyButton;
    private Button C7KeyButton;
    private int mediaDuration;
    private File musicFolder;
    boolean pendingPlayback;
    private Button C8KeyButton;
    private long lastPositionMs;
    private float touchX;
    private float touchY;
    private SoundPool soundPool;
    private int previousSoundId;
    private boolean useAltSounds;
    private int c4StreamId;
    private ArrayList<String> activePlaylist;
    private float secondRowTouchX;
    private int currentSoundId;
    private SoundPool drumSoundPool;
    private String instrumentName;
    private float secondRowTouchY;
    private int previousStreamId;
    private int bankIndex;
    private int playMode;
    private boolean sustainEnabled;
    private int firstRowReleaseSoundId;
    private int secondRowReleaseSoundId;
    String currentPlaylistItem;
    private int firstRowBlackKeyDrumSoundId;
    boolean isPaused;
    private float firstRowBlackKeyRate;
    private boolean firstRowBlackKeyHeld;
    private Button C4KeyButton;
    private int c4sStreamId;
    private ArrayList<String> rhythmPlaylist;
    private int currentStreamId;
    private ArrayList<String> altPlaylist;
    private ArrayList<String> blackKeyTwoRowsButton;
    public String adUnitIdAlt;
    boolean contentUriMode;
    private int soundEnabled;
    private int a5StreamId;
    private ArrayList<String> localPlaylist;
    String lastSongName;
    private Button C4sKeyButton;
    private int alternateSoundId;
    private int dragOutFlag;
    private Button D4sKeyButton;
    boolean webPlaylistActive;
    private int d5StreamId;
    private Button D5KeyButton;
    private Button keyButtonOmega;
    private Button loopButton;
    private Button A5KeyButton;
    /**
     * Default is full volume. A light touch (see velocityMode) lowers it, and nothing shown raises
     * it back, so the lower level carries over to later notes.
     */
    private float volume = 1.0F;
    /**
     * When this is 1, a press with pressure under 0.04 plays at pressure * 20, so the volume stays
     * below 0.8. For example, a pressure of 0.02 gives a volume of 0.4.
     */
    private int velocityMode = 1;
    private float mediaVolume = 1.0F;
    private String currentTrack = null;
    /**
     * Read once at construction. It chooses between http and https sample links, with the split at
     * API 28.
     */
    private final int sdkVersion = Build.VERSION.SDK_INT;
    boolean hasRecords = false;
    private int playbackRepeatCount;
    private int remixTrackIndex;
    private int songIndex;
    private int lastSongIndex;
    private boolean secondaryPlaylistOpen;
    boolean rhythmPlaylistOpen;
    private boolean drumPlaylistOpen;
    private boolean carolPlaylistOpen;
    private final Handler handler;

    /**
     * First-row B5 key. The listener returns false, so the event is not consumed and the key view
     * still gets its normal touch handling.
     */
    private boolean onB5KeyTouch(View keyView, MotionEvent touchEvent) {
        float touchSize = touchEvent.getPressure();

        if (touchEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // Drum mode plays the key's own drum sample at its natural pitch (rate 1.0). Other
            // instruments repitch a shared sample by a per-note rate.
            if (instrumentName.equals("drums")) {
                b5KeyRate = 1.0F;
                currentSoundId = b5DrumSoundId;
            } else {
                if (useAltSounds) {
                    currentSoundId = alternateSoundId;
                } else {
                    currentSoundId = defaultSoundId;
                }
                b5KeyRate = NoteVolumes.rateDown1;
            }
            // A very light touch plays the note more quietly.
            if (velocityMode == 1 && touchSize < 0.04F) {
                volume = touchSize * 20.0F;
            }
            b5KeyHeld = true;
            b5StreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, b5KeyRate);
        }

        if (touchEvent.getAction() == MotionEvent.ACTION_MOVE) {
            // Sliding out is only detected when touchMode is 1. Raw X is screen-based, so it can
            // be compared with neighbouring buttons' getX. This assumes those views share a parent
            // whose origin lines up with the screen's.
            if (touchMode == 1) {
                touchX = touchEvent.getRawX();
                touchY = touchEvent.getY();
                // The margin is 10% of the neighbour's width beyond the C6 and A5 edges. A finger
                // can drift slightly onto the next key before the note counts as left.
                if (touchX > C6KeyButton.getX() + C6KeyButton.getWidth() * 0.1 || touchX < A5KeyButton.getX() - A5KeyButton.getWidth() * 0.1) {
                    // dragOutFlag makes the drag release happen once per gesture. Later MOVE
                    // events past the edge still call finishFirstRowDrag, but they do not release
                    // the key again.
                    if (dragOutFlag == 0) {
                        releaseB5KeyOnDrag();
                    }
                    finishFirstRowDrag();
                    dragOutFlag = 1;
                }
            }
        }

        if (touchEvent.getAction() == MotionEvent.ACTION_UP || touchEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            // The release sound is skipped once the finger has slid out (dragOutFlag != 0),
            // because the drag path already released the key. Any combination not listed here,
            // such as playMode 1 after a drag-out, only clears the held flag.
            if (playMode == 1 && soundEnabled == 1 && dragOutFlag == 0) {
                drumSoundPool.play(firstRowReleaseSoundId, volume, volume, 0, 0, b5KeyRate);
                restoreB5Key();
            } else if (playMode == 0 && soundEnabled == 1) {
                // In playMode 0 the held stream keeps sounding. Only its volume is set again,
                // using the current volume, so the note rings on after the finger lifts.
                soundPool.setVolume(b5StreamId, volume, volume);
            } else if (soundEnabled == 0) {
                restoreB5Key();
            }
            b5KeyHeld = false;
            // Clears first-row drag state so the next press starts without a slide-out in effect.
            resetFirstRowKeys();
        }
        return false;
    }

    /**
     * Shows a buffering toast only for the two remote sample playlists. Local or media-store
     * playback buffers silently. Returning true marks the info event as handled.
     */
    private boolean onMediaInfo(MediaPlayer player, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            if (activePlaylist == rhythmPlaylist || activePlaylist == altPlaylist) {
                Toast.makeText(this, R.string.buffering_audio, Toast.LENGTH_LONG).show();
            }
        }
        return true;
    }

    private void stopCShortStream() {
        soundPool.stop(cShortStreamId);
    }

    /**
     * This handler stores its stream in cShortStreamId, which stopCShortStream stops. The
     * second-row C6 handler writes the same field and the same held flag, so the two C6 keys share
     * one stream slot.
     */
    private boolean onC6KeyTouch(View keyView, MotionEvent touchEvent) {
        float touchSize = touchEvent.getPressure();

        if (touchEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")) {
                c6KeyRate = 1.0F;
                currentSoundId = defaultSoundId;
            } else {
                if (useAltSounds) {
                    currentSoundId = alternateSoundId;
                } else {
                    currentSoundId = defaultSoundId;
                }
                c6KeyRate = 1.0F;
            }
            if (velocityMode == 1 && touchSize < 0.04F) {
                volume = touchSize * 20.0F;
            }
            c6KeyHeld = true;
            cShortStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, c6KeyRate);
        }

        if (touchEvent.getAction() == MotionEvent.ACTION_MOVE) {
            if (touchMode == 1) {
                touchX = touchEvent.getRawX();
                touchY = touchEvent.getY();
                // Only the left edge is checked. Leaving to the right of C6 does not release the
                // note.
                if (touchX < B5KeyButton.getX()) {
                    if (dragOutFlag == 0) {
                        releaseC6KeyOnDrag();
                    }
                    finishFirstRowDrag();
                    dragOutFlag = 1;
                }
            }
        }

        if (touchEvent.getAction() == MotionEvent.ACTION_UP || touchEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            if (playMode == 1 && soundEnabled == 1 && dragOutFlag == 0) {
                drumSoundPool.play(firstRowReleaseSoundId, volume, volume, 0, 0, c6KeyRate);
                restoreC6Key();
            } else if (playMode == 0 && soundEnabled == 1) {
                soundPool.setVolume(cShortStreamId, volume, volume);
            } else if (soundEnabled == 0) {
                restoreC6Key();
            }
            c6KeyHeld = false;
            resetFirstRowKeys();
        }
        return false;
    }

    // Reports the playback position to the handler while the media player is playing.
    private void trackPlaybackPosition() {
        // Loops until playback stops or the player is cleared. It sleeps between reports, so it
        // must run off the UI thread.
        while (mediaPlayer != null && hasMediaSeekBar) {
            Message message = new Message();
            try {
                // Near the end (within 20 ms of mediaDuration), the loop stops querying the player
                // and sends 0. After that, playbackPosition stays frozen at its last value, so
                // every later report is also 0.
                if (playbackPosition < mediaDuration - 20) {
                    // The position is stored in both the message and playbackPosition, which
                    // startPlaying uses to seek when resuming.
                    playbackPosition = message.what = mediaPlayer.getCurrentPosition();
                } else {
                    message.what = 0;
                }
                handler.sendMessage(message);
                Thread.sleep(200L);
            } catch (InterruptedException ex) {
                // An interrupted sleep reports position 0, but the loop goes on while its
                // condition still holds.
                message.what = 0;
                handler.sendMessage(message);
                Log.e("Playing", "getCurrentPosition() failed");
            }
        }
    }

    private void stopC6sStream() {
        soundPool.stop(c6sStreamId);
    }

    /**
     * The second-row C6 tracks its slide with the second-row coordinates and resets second-row
     * state on release. It still plays the first-row release sound, and it shares C6's rate,
     * stream and held fields with the first-row key.
     */
    private boolean onC6SecondRowKeyTouch(View keyView, MotionEvent touchEvent) {
        if (touchEvent.getAction() == MotionEvent.ACTION_DOWN) {
            float touchSize = touchEvent.getPressure();

            if (instrumentName.equals("drums")) {
                c6KeyRate = 1.0F;
                currentSoundId = defaultSoundId;
            } else {
                if (useAltSounds) {
                    currentSoundId = alternateSoundId;
                } else {
                    currentSoundId = defaultSoundId;
                }
                c6KeyRate = 1.0F;
            }
            if (velocityMode == 1 && touchSize < 0.04F) {
                volume = touchSize * 20.0F;
            }
            c6KeyHeld = true;
            cShortStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, c6KeyRate);
        }
        if (touchEvent.getAction() == MotionEvent.ACTION_MOVE) {
            if (touchMode == 1) {
                secondRowTouchX = touchEvent.getRawX();
                secondRowTouchY = touchEvent.getY();
                // Only the right edge, toward D6, is checked. The next key itself is the limit,
                // with no margin added.
                if (secondRowTouchX > D6KeyButton.getX()) {
                    if (dragOutFlag == 0) {
                        releaseC6SecondRowKeyOnDrag();
                    }
                    finishSecondRowDrag();
                    dragOutFlag = 1;
                }
            }
        }
        if (touchEvent.getAction() == MotionEvent.ACTION_UP || touchEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            if (playMode == 1 && soundEnabled == 1 && dragOutFlag == 0) {
                drumSoundPool.play(firstRowReleaseSoundId, volume, volume, 0, 0, c6KeyRate);
                restoreC6Key();
            } else if (playMode == 0 && soundEnabled == 1) {
                soundPool.setVolume(cShortStreamId, volume, volume);
            } else if (soundEnabled == 0) {
                restoreC6Key();
            }
            c6KeyHeld = false;
            resetSecondRowKeys();
        }
        return false;
    }

    private void stopC7Stream() {
        soundPool.stop(c7StreamId);
    }

    private boolean onC6sKeyTouch(View keyView, MotionEvent touchEvent) {
        float touchSize = touchEvent.getPressure();

        if (touchEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")) {
                c6sKeyRate = 1.0F;
                currentSoundId = c6sDrumSoundId;
            } else {
                if (useAltSounds) {
                    // For the C6# through F6 keys, the alt-sound setting picks defaultSoundId and
                    // the normal setting picks pianoSoundId. This is a different pair from the B5
                    // and C6 keys.
                    currentSoundId = defaultSoundId;
                } else {
                    currentSoundId = pianoSoundId;
                }
                c6sKeyRate = NoteVolumes.rateDown11;
            }
            if (velocityMode == 1 && touchSize < 0.04F) {
                volume = touchSize * 20.0F;
            }
            c6sKeyHeld = true;
            c6sStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, c6sKeyRate);
        }

        if (touchEvent.getAction() == MotionEvent.ACTION_MOVE) {
            if (touchMode == 1) {
                secondRowTouchX = touchEvent.getRawX();
                secondRowTouchY = touchEvent.getY();
                // Slide-out is checked only toward E6-flat.
                if (secondRowTouchX > E6fKeyButton.getX()) {
                    if (dragOutFlag == 0) {
                        releaseC6sKeyOnDrag();
                    }
                    finishSecondRowDrag();
                    dragOutFlag = 1;
                }
            }
        }

        if (touchEvent.getAction() == MotionEvent.ACTION_UP || touchEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            if (playMode == 1 && soundEnabled == 1 && dragOutFlag == 0) {
                drumSoundPool.play(secondRowReleaseSoundId, volume, volume, 0, 0, c6sKeyRate);
                restoreC6sKey();
            } else if (playMode == 0 && soundEnabled == 1) {
                soundPool.setVolume(c6sStreamId, volume, volume);
            } else if (soundEnabled == 0) {
                restoreC6sKey();
            }
            c6sKeyHeld = false;
            resetSecondRowKeys();
        }
        return false;
    }

    private void stopC8Stream() {
        soundPool.stop(c8StreamId);
    }

    private boolean onD6KeyTouch(View keyView, MotionEvent touchEvent) {
        float touchSize = touchEvent.getPressure();

        if (touchEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")) {
                d6KeyRate = 1.0F;
                currentSoundId = d6DrumSoundId;
            } else {
                if (useAltSounds) {
                    currentSoundId = defaultSoundId;
                } else {
                    currentSoundId = pianoSoundId;
                }
                d6KeyRate = NoteVolumes.rateDown10;
            }
            if (velocityMode == 1 && touchSize < 0.04F) {
                volume = touchSize * 20.0F;
            }
            d6KeyHeld = true;
            d6StreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, d6KeyRate);
        }

        if (touchEvent.getAction() == MotionEvent.ACTION_MOVE) {
            if (touchMode == 1) {
                secondRowTouchX = touchEvent.getRawX();
                secondRowTouchY = touchEvent.getY();
                // The D6 margin is 10% past E6 on the right and C6 (second row) on the left.
                if (secondRowTouchX > E6KeyButton.getX() + E6KeyButton.getWidth() * 0.1 || secondRowTouchX < C6KeyButtonTwo.getX() - C6KeyButtonTwo.getWidth() * 0.1) {
                    if (dragOutFlag == 0) {
                        releaseD6KeyOnDrag();
                    }
                    finishSecondRowDrag();
                    dragOutFlag = 1;
                }
            }
        }
        if (touchEvent.getAction() == MotionEvent.ACTION_UP || touchEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            if (playMode == 1 && soundEnabled == 1 && dragOutFlag == 0) {
                drumSoundPool.play(secondRowReleaseSoundId, volume, volume, 0, 0, d6KeyRate);
                restoreD6Key();
            } else if (playMode == 0 && soundEnabled == 1) {
                soundPool.setVolume(d6StreamId, volume, volume);
            } else if (soundEnabled == 0) {
                restoreD6Key();
            }
            d6KeyHeld = false;
            resetSecondRowKeys();
        }
        return false;
    }

    private void stopC4Stream() {
        soundPool.stop(c4StreamId);
    }

    private boolean onE6fKeyTouch(View keyView, MotionEvent touchEvent) {
        float touchSize = touchEvent.getPressure();

        if (touchEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")) {
                e6fKeyRate = 1.0F;
                currentSoundId = e6fDrumSoundId;
            } else {
                if (useAltSounds) {
                    currentSoundId = defaultSoundId;
                } else {
                    currentSoundId = pianoSoundId;
                }
                e6fKeyRate = NoteVolumes.rateDown9;
            }
            if (velocityMode == 1 && touchSize < 0.04F) {
                volume = touchSize * 20.0F;
            }
            e6fKeyHeld = true;
            // E6-flat stores its stream in drumStreamId. The ACTION_UP volume update below reads
            // the same field.
            drumStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, e6fKeyRate);
        }

        if (touchEvent.getAction() == MotionEvent.ACTION_MOVE) {
            if (touchMode == 1) {
                secondRowTouchX = touchEvent.getRawX();
                secondRowTouchY = touchEvent.getY();
                // This black key uses a wider margin, 1/6 of the neighbouring black key's width,
                // measured from F6# and C6#.
                if (secondRowTouchX > F6sKeyButton.getX() + F6sKeyButton.getWidth() * 0.1666 || secondRowTouchX < C6sKeyButton.getX() - C6sKeyButton.getWidth() * 0.1666) {
                    if (dragOutFlag == 0) {
                        releaseE6fKeyOnDrag();
                    }
                    finishSecondRowDrag();
                    dragOutFlag = 1;
                }
            }
        }

        if (touchEvent.getAction() == MotionEvent.ACTION_UP || touchEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            if (playMode == 1 && soundEnabled == 1 && dragOutFlag == 0) {
                drumSoundPool.play(secondRowReleaseSoundId, volume, volume, 0, 0, e6fKeyRate);
                restoreE6fKey();
            } else if (playMode == 0 && soundEnabled == 1) {
                soundPool.setVolume(drumStreamId, volume, volume);
            } else if (soundEnabled == 0) {
                restoreE6fKey();
            }
            e6fKeyHeld = false;
            resetSecondRowKeys();
        }

        return false;
    }

    private void stopC4sStream() {
        soundPool.stop(c4sStreamId);
    }

    private boolean onE6KeyTouch(View keyView, MotionEvent touchEvent) {
        float touchSize = touchEvent.getPressure();

        if (touchEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")) {
                e6KeyRate = 1.0F;
                currentSoundId = e6DrumSoundId;
            } else {
                if (useAltSounds) {
                    currentSoundId = defaultSoundId;
                } else {
                    currentSoundId = pianoSoundId;
                }
                e6KeyRate = NoteVolumes.rateDown8;
            }
            if (velocityMode == 1 && touchSize < 0.04F) {
                volume = touchSize * 20.0F;
            }
            e6KeyHeld = true;
            e6StreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, e6KeyRate);
        }

        if (touchEvent.getAction() == MotionEvent.ACTION_MOVE) {
            if (touchMode == 1) {
                secondRowTouchX = touchEvent.getRawX();
                secondRowTouchY = touchEvent.getY();
                if (secondRowTouchX > F6KeyButton.getX() + F6KeyButton.getWidth() * 0.1 || secondRowTouchX < D6KeyButton.getX() - D6KeyButton.getWidth() * 0.1) {
                    if (dragOutFlag == 0) {
                        releaseE6KeyOnDrag();
                    }
                    finishSecondRowDrag();
                    dragOutFlag = 1;
                }
            }
        }

        if (touchEvent.getAction() == MotionEvent.ACTION_UP || touchEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            if (playMode == 1 && soundEnabled == 1 && dragOutFlag == 0) {
                drumSoundPool.play(secondRowReleaseSoundId, volume, volume, 0, 0, e6KeyRate);
                restoreE6Key();
            } else if (playMode == 0 && soundEnabled == 1) {
                soundPool.setVolume(e6StreamId, volume, volume);
            } else if (soundEnabled == 0) {
                restoreE6Key();
            }
            e6KeyHeld = false;
            resetSecondRowKeys();
        }
        return false;
    }

    private void stopD5Stream() {
        soundPool.stop(d5StreamId);
    }

    /**
     * The first-row black key always uses alternateSoundId outside drum mode. With alt sounds on,
     * its rate is halved, which plays the sample an octave lower.
     */
    private boolean onFirstRowBlackKeyTouch(View keyView, MotionEvent touchEvent) {
        float touchSize = touchEvent.getPressure();

        if (touchEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")) {
                firstRowBlackKeyRate = 1.0F;
                currentSoundId = firstRowBlackKeyDrumSoundId;
            } else {
                currentSoundId = alternateSoundId;
                if (useAltSounds) {
                    firstRowBlackKeyRate = NoteVolumes.rateDown9 * 0.5F;
                } else {
                    firstRowBlackKeyRate = NoteVolumes.rateDown9;
                }
            }
            if (velocityMode == 1 && touchSize < 0.04F) {
                volume = touchSize * 20.0F;
            }
            firstRowBlackKeyHeld = true;
            currentStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, firstRowBlackKeyRate);
        }

        if (touchEvent.getAction() == MotionEvent.ACTION_MOVE) {
            if (touchMode == 1) {
                touchX = touchEvent.getRawX();
                touchY = touchEvent.getY();
                // The margin here is 1/6 of the D4# and C4# widths, the same as the second-row
                // black keys.
                if (touchX > D4sKeyButton.getX() + D4sKeyButton.getWidth() * 0.1666 || touchX < C4sKeyButton.getX() - C4sKeyButton.getWidth() * 0.1666) {
                    if (dragOutFlag == 0) {
                        releaseFirstRowBlackKeyOnDrag();
                    }
                    finishFirstRowDrag();
                    dragOutFlag = 1;
                }
            }
        }

        if (touchEvent.getAction() == MotionEvent.ACTION_UP || touchEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            if (playMode == 1 && soundEnabled == 1 && dragOutFlag == 0) {
                // This release plays bankIndex as the sound id, where the other keys use a release
                // sound id.
                drumSoundPool.play(bankIndex, volume, volume, 0, 0, firstRowBlackKeyRate);
                restoreFirstRowBlackKey();
            } else if (playMode == 0 && soundEnabled == 1) {
                soundPool.setVolume(currentStreamId, volume, volume);
            } else if (soundEnabled == 0) {
                restoreFirstRowBlackKey();
            }
            // This key clears the touch coordinates on release and leaves firstRowBlackKeyHeld
            // set. The other keys clear their held flag.
            touchX = 0.0F;
            touchY = 0.0F;
            resetFirstRowKeys();
        }
        return false;
    }

    private void stopD6Stream() {
        soundPool.stop(d6StreamId);
    }

    private boolean onF6KeyTouch(View keyView, MotionEvent touchEvent) {
        float touchSize = touchEvent.getPressure();

        if (touchEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")) {
                f6KeyRate = 1.0F;
                currentSoundId = f6DrumSoundId;
            } else {
                if (useAltSounds) {
                    currentSoundId = defaultSoundId;
                } else {
                    currentSoundId = pianoSoundId;
                }
                f6KeyRate = NoteVolumes.rateDown7;
            }
            if (velocityMode == 1 && touchSize < 0.04F) {
                volume = touchSize * 20.0F;
            }
            f6KeyHeld = true;
            f6StreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, f6KeyRate);
        }

        if (touchEvent.getAction() == MotionEvent.ACTION_MOVE) {
            if (touchMode == 1) {
                secondRowTouchX = touchEvent.getRawX();
                secondRowTouchY = touchEvent.getY();
                // The F6 margin is 10% past G6 and E6.
                if (secondRowTouchX > G6KeyButton.getX() + G6KeyButton.getWidth() * 0.1 || secondRowTouchX < E6KeyButton.getX() - E6KeyButton.getWidth() * 0.1) {
                    if (dragOutFlag == 0) {
                        releaseF6KeyOnDrag();
                    }
                    finishSecondRowDrag();
                    dragOutFlag = 1;
                }
            }
        }

        if (touchEvent.getAction() == MotionEvent.ACTION_UP || touchEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            if (playMode == 1 && soundEnabled == 1 && dragOutFlag == 0) {
                drumSoundPool.play(secondRowReleaseSoundId, volume, volume, 0, 0, f6KeyRate);
                restoreF6Key();
            } else if (playMode == 0 && soundEnabled == 1) {
                soundPool.setVolume(f6StreamId, volume, volume);
            } else if (soundEnabled == 0) {
                restoreF6Key();
            }
            f6KeyHeld = false;
            resetSecondRowKeys();
        }
        return false;
    }

    /**
     * Plays, pauses or resumes the current track. With no track, it only shows a "no record"
     * toast. If hasMediaSeekBar is set (playing), it pauses. If the player exists but is paused,
     * it resumes. If there is no player, it builds one and prepares it asynchronously.
     */
    private void startPlaying() {
        System.out.println("Start of StartPlaying Method");
        System.out.println("Next Song: " + currentTrack);

        if (currentTrack != null) {
            audioSeekBar.setEnabled(true);

            // The source is picked by which list object is active, compared by reference. A list
            // with equal contents in a different object matches no branch and leaves the previous
            // path in place.
            if (activePlaylist == localPlaylist) {
                adUnitIdAlt = musicFolder + "/" + currentTrack;
            } else if (activePlaylist == rhythmPlaylist) {
                if (sdkVersion < 28) {
                    adUnitIdAlt = "http://samples.example/soundsamples/rhythm_samples/" + currentTrack + ".aac";
                } else {
                    adUnitIdAlt = "https://samples.example/audio/rhythm_samples/" + currentTrack + ".aac";
                }
            } else if (activePlaylist == altPlaylist) {
                if (sdkVersion < 28) {
                    adUnitIdAlt = "http://samples.example/soundsamples/drum_samples/" + currentTrack + ".aac";
                } else {
                    adUnitIdAlt = "https://samples.example/audio/drum_samples/" + currentTrack + ".aac";
                }
            } else if (activePlaylist == blackKeyTwoRowsButton) {
                if (sdkVersion < 28) {
                    adUnitIdAlt = "http://samples.example/soundsamples/carols/" + currentTrack + ".aac";
                } else {
                    adUnitIdAlt = "https://samples.example/audio/carols/" + currentTrack + ".aac";
                }
            }
            // hasMediaSeekBar doubles as the "playing" flag, so a call while playing toggles to
            // pause.
            if (hasMediaSeekBar) {
                hasMediaSeekBar = false;
                mediaPlayer.pause();
                isPaused = true;
                // The pause position is saved so the resume branch can seek back to it.
                playbackPosition = mediaPlayer.getCurrentPosition();
                keyButtonOmega.setBackgroundResource(R.drawable.ic_pause_focused);
            } else {
                // The loop toggle is disabled while a new player is prepared. Looping is fixed at
                // creation from adEnabledFlag.
                loopButton.setEnabled(false);
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setVolume(mediaVolume, mediaVolume);
                    if (adEnabledFlag) {
                        mediaPlayer.setLooping(true);
                    }
                    try {
                        // Playlist and web tracks use the path or URL built above. Media-store
                        // mode builds a content URI, using lastPositionMs as the media row id.
                        if (!hasRecords && !contentUriMode) {
                            mediaPlayer.setDataSource(this, Uri.parse(adUnitIdAlt));
                            if (webPlaylistActive) {
                                if (webPlaylistButton != null) {
                                    webPlaylistButton.setBackgroundResource(R.drawable.ic_webplaylist_focused);
                                }
                            }
                        } else {
                            Uri android_music_uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, lastPositionMs);
                            try {
                                mediaPlayer.setDataSource(this, android_music_uri);
                            } catch (Exception ex) {
                                Log.e("MUSIC SERVICE", "Error setting data source", ex);
                            }
                            if (playlistButton != null) {
                                playlistButton.setBackgroundResource(R.drawable.ic_playlist_focused);
                            }
                        }
                        mediaPlayer.setOnPreparedListener(mp -> onPlayerPrepared(mp));
                        // MEDIA_ERROR_UNKNOWN goes on to inspect the extra code and resets the
                        // player. After that, the next startPlaying creates a fresh player.
                        // Server-died only shows a toast and keeps the player.
                        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                            private void handleErrorExtra(int extra) {
                                if (extra != MediaPlayer.MEDIA_ERROR_IO) {
                                    if (extra == MediaPlayer.MEDIA_ERROR_TIMED_OUT) {
                                        Toast.makeText(twoRowsActivity.this, R.string.mserver_timedout, Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    Toast.makeText(twoRowsActivity.this, R.string.mserver_error, Toast.LENGTH_LONG).show();
                                }
                                // The player is reset and cleared, so the position thread stops
                                // and the next call builds the player again.
                                mediaPlayer.reset();
                                hasMediaSeekBar = false;
                                mediaPlayer = null;
                            }

                            @Override
                            public boolean onError(MediaPlayer mp, int what, int extra) {
                                if (what != MediaPlayer.MEDIA_ERROR_UNKNOWN) {
                                    if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
                                        Toast.makeText(twoRowsActivity.this, R.string.service_unavailable, Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    Toast.makeText(twoRowsActivity.this, R.string.service_unavailable, Toast.LENGTH_LONG).show();
                                    handleErrorExtra(extra);
                                }
                                // Returning true marks the error as handled, so the completion
                                // listener is not called for this failure.
                                return true;
                            }
                        });
                        mediaPlayer.setOnInfoListener((mp, what, extra) -> onMediaInfo(mp, what, extra));
                        mediaPlayer.prepareAsync();
                    } catch (Exception ex) {
                        Log.e("Playing", "Media Player onPrepared failed");
                    }
                    // Playback controls appear only when looping is off.
                    if (!adEnabledFlag) {
                        showPlaybackControls();
                    }
                } else {
                    hasMediaSeekBar = true;
                    // Resume seeks to the saved position first, then restarts the position
                    // reporter.
                    mediaPlayer.seekTo(playbackPosition);
                    mediaPlayer.start();
                    isPaused = false;
                    updateMediaButtons();
                    startPlaybackAsync();
                    keyButtonOmega.setBackgroundResource(R.drawable.ic_play_focused);
                }
            }
        } else {
            Toast.makeText(this, R.string.no_record_found, Toast.LENGTH_LONG).show();
        }
        // Reverb and effects are applied after every call, whichever branch ran.
        if (autoAdvance) {
            initReverb();
            applyPlaybackEffects();
        }
    }

}
