package me.talnebex.stringsandpianokeyboard;

import ads.banner.AgeChecker;
import ads.banner.EncryptedPrefs;
import ads.banner.NoteVolumes;
import ads.banner.PlaybackController;
import ads.banner.TopBannerFragment;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.PlaybackParams;
import android.media.SoundPool;
import android.media.audiofx.PresetReverb;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;
import com.safedk.android.utils.Logger;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;
import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Activity for the two-row keyboard layout. onCreate binds four rows of key buttons, the octave,
 * playback and settings controls, and a single record button that pauses, resumes or starts a
 * MediaRecorder depending on the current state.
 * <p>
 * Activity showing the keyboard as two rows. It keeps one raw-resource id per sample, switched by
 * instrument name and octave selection.
 * <p>
 * Activity that keeps one raw resource id per playable sample slot; selectSamples fills these
 * slots from instrumentName, so the slots hold only ids, never loaded audio.
 */
@SuppressWarnings({"unused", "ExtractMethodRecommender"})
public class twoRowsActivity extends AppCompatActivity {

    /**
     * Piano screen with two rows of keys. Each key's touch handler follows one pattern: play a
     * SoundPool stream on ACTION_DOWN, stop it when the finger slides past neighbouring keys, and on
     * ACTION_UP or ACTION_CANCEL either play a release sound or adjust the held stream, depending on
     * playMode and sustainValue.
     */

    private Button B5KeyButton;
    private Button playlistButton;
    private int swipeMode;
    private int B5DrumSound;
    private Button C6KeyButton;
    private Button webPlaylistButton;
    private float B5Rate;
    private int defaultSoundId;
    private boolean B5Playing;
    PresetReverb reverb;
    private float C6Rate;
    private int C6sDrumSound;
    private boolean C6Playing;
    private int B5StreamId;
    private MediaPlayer mediaPlayer;
    boolean reverbMenuOpen;
    private float C6sRate;
    private int D6DrumSound;
    private boolean C6sPlaying;
    private int C6StreamId;
    private float D6Rate;
    private int E6fDrumSound;
    private boolean D6Playing;
    private Button B5fKeyButton;
    private int C6sStreamId;
    private int b5DrumStreamId;
    private float E6fRate;
    private int E6DrumSound;
    private boolean E6fPlaying;
    private Button G5sKeyButton;
    private int D6StreamId;
    private int c6DrumStreamId;
    private boolean playing;
    private float E6Rate;
    private boolean E6Playing;
    private Button C6KeyButtonTwo;
    private int E6fStreamId;
    private int c6SecondRowDrumStreamId;
    private float F6Rate;
    private boolean F6Playing;
    private Button D6KeyButton;
    private int E6StreamId;
    private int c6sDrumStreamId;
    private Button E6KeyButton;
    private int F6StreamId;
    private int d6DrumStreamId;
    private boolean loopEnabled;
    private Button F6KeyButton;
    private int G6StreamId;
    private int e6fDrumStreamId;
    private int playbackPosition;
    private int F6DrumSound;
    private Button G6KeyButton;
    private int F6sStreamId;
    private int e6DrumStreamId;
    private Button A6KeyButton;
    private int A6StreamId;
    private int firstRowBlackKeyDrumStreamId;
    private SeekBar audioSeekBar;
    private int B6fStreamId;
    private int f6DrumStreamId;
    private Button C6sKeyButton;
    private Button E6fKeyButton;
    private Button F6sKeyButton;
    private int C7StreamId;
    private float releaseRate;
    private int C7sStreamId;
    private int pianoSoundId;
    private Button B6fKeyButton;
    private Button C7KeyButton;
    private int mediaDuration;
    private File recordingsFolder;
    boolean pendingPlayback;
    private Button C8KeyButton;
    private long selectedSongId;
    private float touchX;
    private float touchY;
    private SoundPool soundPool;
    private int previousSoundId;
    private boolean useAltSounds;
    private int C8StreamId;
    private ArrayList<String> activePlaylist;
    private float secondRowTouchX;
    private int currentSoundId;
    private SoundPool releasePool;
    private String instrumentName;
    private float secondRowTouchY;
    private int previousStreamId;
    private int c4ShortSoundId;
    private int playMode;
    private boolean sustainEnabled;
    private int c5ShortSoundId;
    private int c6ShortSoundId;
    String currentPlaylistItem;
    private int E4fDrumSound;
    boolean isPaused;
    private float E4fRate;
    private boolean E4fPlaying;
    private Button C4KeyButton;
    private int D4StreamId;
    private ArrayList<String> rhythmList;
    private int E4fStreamId;
    private ArrayList<String> drumList;
    private ArrayList<String> carolList;
    public String selectedFile;
    boolean contentUriMode;
    private int sustainValue;
    private int A5StreamId;
    private ArrayList<String> localPlaylist;
    String lastSongName;
    private Button C4sKeyButton;
    private int alternateSoundId;
    private int dragOutFlag;
    private Button F4sKeyButton;
    boolean webPlaylistActive = false;
    private int D5StreamId;
    private Button D5KeyButton;
    private Button playButton;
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
    private final Handler handler = new Handler(new ProgressHandler());

    /**
     * First-row B5 key. The listener returns false, so the event is not consumed and the key view
     * still gets its normal touch handling.
     */
    private boolean onB5Touch(View keyView, MotionEvent touchEvent) {
        float pressure = touchEvent.getPressure();

        if (touchEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // Drum mode plays the key's own drum sample at its natural pitch (rate 1.0). Other
            // instruments repitch a shared sample by a per-note rate.
            if (instrumentName.equals("drums")) {
                B5Rate = 1.0F;
                currentSoundId = B5DrumSound;
            } else {
                if (useAltSounds) {
                    currentSoundId = alternateSoundId;
                } else {
                    currentSoundId = defaultSoundId;
                }
                B5Rate = NoteVolumes.rateDown1;
            }
            // A very light touch plays the note more quietly.
            if (velocityMode == 1 && pressure < 0.04F) {
                volume = pressure * 20.0F;
            }
            B5Playing = true;
            B5StreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, B5Rate);
        }

        if (touchEvent.getAction() == MotionEvent.ACTION_MOVE) {
            // Sliding out is only detected when swipeMode is 1. Raw X is screen-based, so it can
            // be compared with neighbouring buttons' getX. This assumes those views share a parent
            // whose origin lines up with the screen's.
            if (swipeMode == 1) {
                touchX = touchEvent.getRawX();
                touchY = touchEvent.getY();
                // The margin is 10% of the neighbour's width beyond the C6 and A5 edges. A finger
                // can drift slightly onto the next key before the note counts as left.
                if (touchX > C6KeyButton.getX() + C6KeyButton.getWidth() * 0.1 || touchX < A5KeyButton.getX() - A5KeyButton.getWidth() * 0.1) {
                    // dragOutFlag makes the drag release happen once per gesture. Later MOVE
                    // events past the edge still call handleLowerRowSlide, but they do not release
                    // the key again.
                    if (dragOutFlag == 0) {
                        releaseB5();
                    }
                    handleLowerRowSlide();
                    dragOutFlag = 1;
                }
            }
        }

        if (touchEvent.getAction() == MotionEvent.ACTION_UP || touchEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            // The release sound is skipped once the finger has slid out (dragOutFlag != 0),
            // because the drag path already released the key. Any combination not listed here,
            // such as playMode 1 after a drag-out, only clears the held flag.
            if (playMode == 1 && sustainValue == 1 && dragOutFlag == 0) {
                releasePool.play(c5ShortSoundId, volume, volume, 0, 0, B5Rate);
                scheduleB5Stop();
            } else if (playMode == 0 && sustainValue == 1) {
                // In playMode 0 the held stream keeps sounding. Only its volume is set again,
                // using the current volume, so the note rings on after the finger lifts.
                soundPool.setVolume(B5StreamId, volume, volume);
            } else if (sustainValue == 0) {
                scheduleB5Stop();
            }
            B5Playing = false;
            // Clears first-row drag state so the next press starts without a slide-out in effect.
            resetLowerRowSlide();
        }
        return false;
    }

    /**
     * Shows a buffering toast only for the two remote sample playlists. Local or media-store
     * playback buffers silently. Returning true marks the info event as handled.
     */
    private boolean onMediaInfo(MediaPlayer player, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            if (activePlaylist == rhythmList || activePlaylist == drumList) {
                Toast.makeText(this, R.string.buffering_audio, Toast.LENGTH_LONG).show();
            }
        }
        return true;
    }

    private void stopC4Stream() {
        soundPool.stop(C4StreamId);
    }

    private void stopC4sStream() {
        soundPool.stop(C4sStreamId);
    }

    private void stopC5Stream() {
        soundPool.stop(C5StreamId);
    }

    private void stopC5sStream() {
        soundPool.stop(C5sStreamId);
    }

    private void stopC6Stream() {
        soundPool.stop(C6StreamId);
    }

    /**
     * This handler stores its stream in C6StreamId, which stopC6Stream stops. The
     * second-row C6 handler writes the same field and the same held flag, so the two C6 keys share
     * one stream slot.
     */
    private boolean onC6Touch(View keyView, MotionEvent touchEvent) {
        float pressure = touchEvent.getPressure();

        if (touchEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")) {
                C6Rate = 1.0F;
                currentSoundId = defaultSoundId;
            } else {
                if (useAltSounds) {
                    currentSoundId = alternateSoundId;
                } else {
                    currentSoundId = defaultSoundId;
                }
                C6Rate = 1.0F;
            }
            if (velocityMode == 1 && pressure < 0.04F) {
                volume = pressure * 20.0F;
            }
            C6Playing = true;
            C6StreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, C6Rate);
        }

        if (touchEvent.getAction() == MotionEvent.ACTION_MOVE) {
            if (swipeMode == 1) {
                touchX = touchEvent.getRawX();
                touchY = touchEvent.getY();
                // Only the left edge is checked. Leaving to the right of C6 does not release the
                // note.
                if (touchX < B5KeyButton.getX()) {
                    if (dragOutFlag == 0) {
                        releaseC6();
                    }
                    handleLowerRowSlide();
                    dragOutFlag = 1;
                }
            }
        }

        if (touchEvent.getAction() == MotionEvent.ACTION_UP || touchEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            if (playMode == 1 && sustainValue == 1 && dragOutFlag == 0) {
                releasePool.play(c5ShortSoundId, volume, volume, 0, 0, C6Rate);
                scheduleC6Stop();
            } else if (playMode == 0 && sustainValue == 1) {
                soundPool.setVolume(C6StreamId, volume, volume);
            } else if (sustainValue == 0) {
                scheduleC6Stop();
            }
            C6Playing = false;
            resetLowerRowSlide();
        }
        return false;
    }

    // Reports the playback position to the handler while the media player is playing.
    private void trackPlaybackPosition() {
        // Loops until playback stops or the player is cleared. It sleeps between reports, so it
        // must run off the UI thread.
        while (mediaPlayer != null && playing) {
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
        soundPool.stop(C6sStreamId);
    }

    /**
     * The second-row C6 tracks its slide with the second-row coordinates and resets second-row
     * state on release. It still plays the first-row release sound, and it shares C6's rate,
     * stream and held fields with the first-row key.
     */
    private boolean onC6TwoTouch(View keyView, MotionEvent touchEvent) {
        if (touchEvent.getAction() == MotionEvent.ACTION_DOWN) {
            float pressure = touchEvent.getPressure();

            if (instrumentName.equals("drums")) {
                C6Rate = 1.0F;
                currentSoundId = defaultSoundId;
            } else {
                if (useAltSounds) {
                    currentSoundId = alternateSoundId;
                } else {
                    currentSoundId = defaultSoundId;
                }
                C6Rate = 1.0F;
            }
            if (velocityMode == 1 && pressure < 0.04F) {
                volume = pressure * 20.0F;
            }
            C6Playing = true;
            C6StreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, C6Rate);
        }
        if (touchEvent.getAction() == MotionEvent.ACTION_MOVE) {
            if (swipeMode == 1) {
                secondRowTouchX = touchEvent.getRawX();
                secondRowTouchY = touchEvent.getY();
                // Only the right edge, toward D6, is checked. The next key itself is the limit,
                // with no margin added.
                if (secondRowTouchX > D6KeyButton.getX()) {
                    if (dragOutFlag == 0) {
                        releaseC6Two();
                    }
                    handleUpperRowSlide();
                    dragOutFlag = 1;
                }
            }
        }
        if (touchEvent.getAction() == MotionEvent.ACTION_UP || touchEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            if (playMode == 1 && sustainValue == 1 && dragOutFlag == 0) {
                releasePool.play(c5ShortSoundId, volume, volume, 0, 0, C6Rate);
                scheduleC6Stop();
            } else if (playMode == 0 && sustainValue == 1) {
                soundPool.setVolume(C6StreamId, volume, volume);
            } else if (sustainValue == 0) {
                scheduleC6Stop();
            }
            C6Playing = false;
            resetUpperRowSlide();
        }
        return false;
    }

    private void stopC7Stream() {
        soundPool.stop(C7StreamId);
    }

    private boolean onC6sTouch(View keyView, MotionEvent touchEvent) {
        float pressure = touchEvent.getPressure();

        if (touchEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")) {
                C6sRate = 1.0F;
                currentSoundId = C6sDrumSound;
            } else {
                if (useAltSounds) {
                    // For the C6# through F6 keys, the alt-sound setting picks defaultSoundId and
                    // the normal setting picks pianoSoundId. This is a different pair from the B5
                    // and C6 keys.
                    currentSoundId = defaultSoundId;
                } else {
                    currentSoundId = pianoSoundId;
                }
                C6sRate = NoteVolumes.rateDown11;
            }
            if (velocityMode == 1 && pressure < 0.04F) {
                volume = pressure * 20.0F;
            }
            C6sPlaying = true;
            C6sStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, C6sRate);
        }

        if (touchEvent.getAction() == MotionEvent.ACTION_MOVE) {
            if (swipeMode == 1) {
                secondRowTouchX = touchEvent.getRawX();
                secondRowTouchY = touchEvent.getY();
                // Slide-out is checked only toward E6-flat.
                if (secondRowTouchX > E6fKeyButton.getX()) {
                    if (dragOutFlag == 0) {
                        releaseC6s();
                    }
                    handleUpperRowSlide();
                    dragOutFlag = 1;
                }
            }
        }

        if (touchEvent.getAction() == MotionEvent.ACTION_UP || touchEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            if (playMode == 1 && sustainValue == 1 && dragOutFlag == 0) {
                releasePool.play(c6ShortSoundId, volume, volume, 0, 0, C6sRate);
                scheduleC6sStop();
            } else if (playMode == 0 && sustainValue == 1) {
                soundPool.setVolume(C6sStreamId, volume, volume);
            } else if (sustainValue == 0) {
                scheduleC6sStop();
            }
            C6sPlaying = false;
            resetUpperRowSlide();
        }
        return false;
    }

    private void stopC7sStream() {
        soundPool.stop(C7sStreamId);
    }

    private boolean onD6Touch(View keyView, MotionEvent touchEvent) {
        float pressure = touchEvent.getPressure();

        if (touchEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")) {
                D6Rate = 1.0F;
                currentSoundId = D6DrumSound;
            } else {
                if (useAltSounds) {
                    currentSoundId = defaultSoundId;
                } else {
                    currentSoundId = pianoSoundId;
                }
                D6Rate = NoteVolumes.rateDown10;
            }
            if (velocityMode == 1 && pressure < 0.04F) {
                volume = pressure * 20.0F;
            }
            D6Playing = true;
            D6StreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, D6Rate);
        }

        if (touchEvent.getAction() == MotionEvent.ACTION_MOVE) {
            if (swipeMode == 1) {
                secondRowTouchX = touchEvent.getRawX();
                secondRowTouchY = touchEvent.getY();
                // The D6 margin is 10% past E6 on the right and C6 (second row) on the left.
                if (secondRowTouchX > E6KeyButton.getX() + E6KeyButton.getWidth() * 0.1 || secondRowTouchX < C6KeyButtonTwo.getX() - C6KeyButtonTwo.getWidth() * 0.1) {
                    if (dragOutFlag == 0) {
                        releaseD6();
                    }
                    handleUpperRowSlide();
                    dragOutFlag = 1;
                }
            }
        }
        if (touchEvent.getAction() == MotionEvent.ACTION_UP || touchEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            if (playMode == 1 && sustainValue == 1 && dragOutFlag == 0) {
                releasePool.play(c6ShortSoundId, volume, volume, 0, 0, D6Rate);
                scheduleD6Stop();
            } else if (playMode == 0 && sustainValue == 1) {
                soundPool.setVolume(D6StreamId, volume, volume);
            } else if (sustainValue == 0) {
                scheduleD6Stop();
            }
            D6Playing = false;
            resetUpperRowSlide();
        }
        return false;
    }

    private void stopC8Stream() {
        soundPool.stop(C8StreamId);
    }

    private boolean onE6fTouch(View keyView, MotionEvent touchEvent) {
        float pressure = touchEvent.getPressure();

        if (touchEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")) {
                E6fRate = 1.0F;
                currentSoundId = E6fDrumSound;
            } else {
                if (useAltSounds) {
                    currentSoundId = defaultSoundId;
                } else {
                    currentSoundId = pianoSoundId;
                }
                E6fRate = NoteVolumes.rateDown9;
            }
            if (velocityMode == 1 && pressure < 0.04F) {
                volume = pressure * 20.0F;
            }
            E6fPlaying = true;
            // E6-flat stores its stream in E6fStreamId. The ACTION_UP volume update below reads
            // the same field.
            E6fStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, E6fRate);
        }

        if (touchEvent.getAction() == MotionEvent.ACTION_MOVE) {
            if (swipeMode == 1) {
                secondRowTouchX = touchEvent.getRawX();
                secondRowTouchY = touchEvent.getY();
                // This black key uses a wider margin, 1/6 of the neighbouring black key's width,
                // measured from F6# and C6#.
                if (secondRowTouchX > F6sKeyButton.getX() + F6sKeyButton.getWidth() * 0.1666 || secondRowTouchX < C6sKeyButton.getX() - C6sKeyButton.getWidth() * 0.1666) {
                    if (dragOutFlag == 0) {
                        releaseE6f();
                    }
                    handleUpperRowSlide();
                    dragOutFlag = 1;
                }
            }
        }

        if (touchEvent.getAction() == MotionEvent.ACTION_UP || touchEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            if (playMode == 1 && sustainValue == 1 && dragOutFlag == 0) {
                releasePool.play(c6ShortSoundId, volume, volume, 0, 0, E6fRate);
                scheduleE6fStop();
            } else if (playMode == 0 && sustainValue == 1) {
                soundPool.setVolume(E6fStreamId, volume, volume);
            } else if (sustainValue == 0) {
                scheduleE6fStop();
            }
            E6fPlaying = false;
            resetUpperRowSlide();
        }

        return false;
    }

    private void stopD4Stream() {
        soundPool.stop(D4StreamId);
    }

    private boolean onE6Touch(View keyView, MotionEvent touchEvent) {
        float pressure = touchEvent.getPressure();

        if (touchEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")) {
                E6Rate = 1.0F;
                currentSoundId = E6DrumSound;
            } else {
                if (useAltSounds) {
                    currentSoundId = defaultSoundId;
                } else {
                    currentSoundId = pianoSoundId;
                }
                E6Rate = NoteVolumes.rateDown8;
            }
            if (velocityMode == 1 && pressure < 0.04F) {
                volume = pressure * 20.0F;
            }
            E6Playing = true;
            E6StreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, E6Rate);
        }

        if (touchEvent.getAction() == MotionEvent.ACTION_MOVE) {
            if (swipeMode == 1) {
                secondRowTouchX = touchEvent.getRawX();
                secondRowTouchY = touchEvent.getY();
                if (secondRowTouchX > F6KeyButton.getX() + F6KeyButton.getWidth() * 0.1 || secondRowTouchX < D6KeyButton.getX() - D6KeyButton.getWidth() * 0.1) {
                    if (dragOutFlag == 0) {
                        releaseE6();
                    }
                    handleUpperRowSlide();
                    dragOutFlag = 1;
                }
            }
        }

        if (touchEvent.getAction() == MotionEvent.ACTION_UP || touchEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            if (playMode == 1 && sustainValue == 1 && dragOutFlag == 0) {
                releasePool.play(c6ShortSoundId, volume, volume, 0, 0, E6Rate);
                scheduleE6Stop();
            } else if (playMode == 0 && sustainValue == 1) {
                soundPool.setVolume(E6StreamId, volume, volume);
            } else if (sustainValue == 0) {
                scheduleE6Stop();
            }
            E6Playing = false;
            resetUpperRowSlide();
        }
        return false;
    }

    private void stopD5Stream() {
        soundPool.stop(D5StreamId);
    }

    /**
     * The first-row black key always uses alternateSoundId outside drum mode. With alt sounds on,
     * its rate is halved, which plays the sample an octave lower.
     */
    private boolean onE4fTouch(View keyView, MotionEvent touchEvent) {
        float pressure = touchEvent.getPressure();

        if (touchEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")) {
                E4fRate = 1.0F;
                currentSoundId = E4fDrumSound;
            } else {
                currentSoundId = alternateSoundId;
                if (useAltSounds) {
                    E4fRate = NoteVolumes.rateDown9 * 0.5F;
                } else {
                    E4fRate = NoteVolumes.rateDown9;
                }
            }
            if (velocityMode == 1 && pressure < 0.04F) {
                volume = pressure * 20.0F;
            }
            E4fPlaying = true;
            E4fStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, E4fRate);
        }

        if (touchEvent.getAction() == MotionEvent.ACTION_MOVE) {
            if (swipeMode == 1) {
                touchX = touchEvent.getRawX();
                touchY = touchEvent.getY();
                // The margin here is 1/6 of the D4# and C4# widths, the same as the second-row
                // black keys.
                if (touchX > F4sKeyButton.getX() + F4sKeyButton.getWidth() * 0.1666 || touchX < C4sKeyButton.getX() - C4sKeyButton.getWidth() * 0.1666) {
                    if (dragOutFlag == 0) {
                        releaseE4f();
                    }
                    handleLowerRowSlide();
                    dragOutFlag = 1;
                }
            }
        }

        if (touchEvent.getAction() == MotionEvent.ACTION_UP || touchEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            if (playMode == 1 && sustainValue == 1 && dragOutFlag == 0) {
                // This release plays c4ShortSoundId as the sound id, where the other keys use a release
                // sound id.
                releasePool.play(c4ShortSoundId, volume, volume, 0, 0, E4fRate);
                scheduleE4fStop();
            } else if (playMode == 0 && sustainValue == 1) {
                soundPool.setVolume(E4fStreamId, volume, volume);
            } else if (sustainValue == 0) {
                scheduleE4fStop();
            }
            // This key clears the touch coordinates on release and leaves E4fPlaying
            // set. The other keys clear their held flag.
            touchX = 0.0F;
            touchY = 0.0F;
            resetLowerRowSlide();
        }
        return false;
    }

    private void stopD6Stream() {
        soundPool.stop(D6StreamId);
    }

    private boolean onF6Touch(View keyView, MotionEvent touchEvent) {
        float pressure = touchEvent.getPressure();

        if (touchEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")) {
                F6Rate = 1.0F;
                currentSoundId = F6DrumSound;
            } else {
                if (useAltSounds) {
                    currentSoundId = defaultSoundId;
                } else {
                    currentSoundId = pianoSoundId;
                }
                F6Rate = NoteVolumes.rateDown7;
            }
            if (velocityMode == 1 && pressure < 0.04F) {
                volume = pressure * 20.0F;
            }
            F6Playing = true;
            F6StreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, F6Rate);
        }

        if (touchEvent.getAction() == MotionEvent.ACTION_MOVE) {
            if (swipeMode == 1) {
                secondRowTouchX = touchEvent.getRawX();
                secondRowTouchY = touchEvent.getY();
                // The F6 margin is 10% past G6 and E6.
                if (secondRowTouchX > G6KeyButton.getX() + G6KeyButton.getWidth() * 0.1 || secondRowTouchX < E6KeyButton.getX() - E6KeyButton.getWidth() * 0.1) {
                    if (dragOutFlag == 0) {
                        releaseF6();
                    }
                    handleUpperRowSlide();
                    dragOutFlag = 1;
                }
            }
        }

        if (touchEvent.getAction() == MotionEvent.ACTION_UP || touchEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            if (playMode == 1 && sustainValue == 1 && dragOutFlag == 0) {
                releasePool.play(c6ShortSoundId, volume, volume, 0, 0, F6Rate);
                scheduleF6Stop();
            } else if (playMode == 0 && sustainValue == 1) {
                soundPool.setVolume(F6StreamId, volume, volume);
            } else if (sustainValue == 0) {
                scheduleF6Stop();
            }
            F6Playing = false;
            resetUpperRowSlide();
        }
        return false;
    }

    /**
     * Plays, pauses or resumes the current track. With no track, it only shows a "no record"
     * toast. If playing is set, it pauses. If the player exists but is paused,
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
                selectedFile = recordingsFolder + "/" + currentTrack;
            } else if (activePlaylist == rhythmList) {
                if (sdkVersion < Build.VERSION_CODES.P) {
                    selectedFile = "http://samples.example/soundsamples/rhythm_samples/" + currentTrack + ".aac";
                } else {
                    selectedFile = "https://samples.example/audio/rhythm_samples/" + currentTrack + ".aac";
                }
            } else if (activePlaylist == drumList) {
                if (sdkVersion < Build.VERSION_CODES.P) {
                    selectedFile = "http://samples.example/soundsamples/drum_samples/" + currentTrack + ".aac";
                } else {
                    selectedFile = "https://samples.example/audio/drum_samples/" + currentTrack + ".aac";
                }
            } else if (activePlaylist == carolList) {
                if (sdkVersion < Build.VERSION_CODES.P) {
                    selectedFile = "http://samples.example/soundsamples/carols/" + currentTrack + ".aac";
                } else {
                    selectedFile = "https://samples.example/audio/carols/" + currentTrack + ".aac";
                }
            }
            // A call while playing toggles to pause.
            if (playing) {
                playing = false;
                mediaPlayer.pause();
                isPaused = true;
                // The pause position is saved so the resume branch can seek back to it.
                playbackPosition = mediaPlayer.getCurrentPosition();
                playButton.setBackgroundResource(R.drawable.ic_pause_focused);
            } else {
                // The loop toggle is disabled while a new player is prepared. Looping is fixed at
                // creation from loopEnabled.
                loopButton.setEnabled(false);
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setVolume(mediaVolume, mediaVolume);
                    if (loopEnabled) {
                        mediaPlayer.setLooping(true);
                    }
                    try {
                        // Playlist and web tracks use the path or URL built above. Media-store
                        // mode builds a content URI, using selectedSongId as the media row id.
                        if (!hasRecords && !contentUriMode) {
                            mediaPlayer.setDataSource(this, Uri.parse(selectedFile));
                            if (webPlaylistActive) {
                                if (webPlaylistButton != null) {
                                    webPlaylistButton.setBackgroundResource(R.drawable.ic_webplaylist_focused);
                                }
                            }
                        } else {
                            Uri android_music_uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, selectedSongId);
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
                                playing = false;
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
                    if (!loopEnabled) {
                        attachCompletionListener();
                    }
                } else {
                    playing = true;
                    // Resume seeks to the saved position first, then restarts the position
                    // reporter.
                    mediaPlayer.seekTo(playbackPosition);
                    mediaPlayer.start();
                    isPaused = false;
                    setupSeekBar();
                    startProgressUpdates();
                    playButton.setBackgroundResource(R.drawable.ic_play_focused);
                }
            }
        } else {
            Toast.makeText(this, R.string.no_record_found, Toast.LENGTH_LONG).show();
        }
        // Reverb and effects are applied after every call, whichever branch ran.
        if (reverbMenuOpen) {
            initReverb();
            selectReverbPreset();
        }
    }

    /**
     * Prepared listener set in startPlaying. Starts the track; if the player then reports playing,
     * marks it playing, points the seek bar at the track, starts the position updates and shows
     * the track name. Otherwise only the idle message is sent.
     */
    private void onPlayerPrepared(MediaPlayer player) {
        player.start();
        if (player.isPlaying()) {
            playing = true;
            isPaused = false;
            player.seekTo(0);
            playbackPosition = player.getCurrentPosition();
            mediaDuration = player.getDuration();
            setupSeekBar();
            if (playbackPosition < mediaDuration) {
                startProgressUpdates();
            }
            playButton.setBackgroundResource(R.drawable.ic_play_focused);
            nowPlayingLabel.setText(currentTrack);
            return;
        }
        sendIdleMessage();
    }
    boolean optionEnabled;
    boolean modeEnabled;
    boolean settingEnabled;
    private float E4Rate;

    private boolean flagI1, secondaryFlag;

    private int F6sDrumSound, G6DrumSound, G6sDrumSound, A6DrumSound, E4DrumSound, C7sDrumSound, D7DrumSound, B6fDrumSound, E5fStreamId, drumStreamId2, E7fStreamId;

    private int E5StreamId, F5StreamId, streamIdY, streamIdOmicron, c7ShortSoundId, E4StreamId, E7fDrumSound, B6DrumSound, D7StreamId, E7StreamId, F4sStreamId, G6sStreamId, bankLevel, F4StreamId;
    private float F6sRate,G6Rate,G6sRate,A6Rate,B6fRate,B6Rate,C7Rate,C7sRate,D7Rate, E7fRate;
    private int pendingSeekMs;

    private int B6StreamId;

    private boolean G6Playing, F6sPlaying, E4Playing, C7sPlaying, G6sPlaying, D7Playing, B6fPlaying, A6Playing, B6Playing, C7Playing, E7fPlaying;

    private int slideIndex, currentIndex, slideEndIndex, dragStartIndex, lastMenuIndex;
    float pitchFactor = 1f;
    private int drumResG7,drumResA7,drumResB7,drumResE7,drumResF7s,drumResG7s,drumResB7f,drumResE7f,drumResF7,drumResC7s,drumResD7,releaseIndex;

    private int altSoundId, defaultSoundId7, defaultSoundId8;
    String currentSongArtist;
    private int currentTrackIndex;
    private ArrayList<String> musicTitles;
    private ArrayList<String> recordingTitles;
    private ArrayList<Integer> musicIds;
    private ArrayList<Integer> recordingIds;

    private Button G6sKeyButton, C7sKeyButton, E7fKeyButton, F7sKeyButton, B6KeyButton, D7KeyButton, E7KeyButton, D4KeyButton, F4KeyButton, F5KeyButton, G5KeyButton;

    private final String[] audioPermissions = {Manifest.permission.RECORD_AUDIO};

    private void stopD7Stream() {
        soundPool.stop(D7StreamId);
    }

    private boolean onF6sTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")) {
                F6sRate = 1.0f;
                currentSoundId = F6sDrumSound;
            } else {
                // sample depends on useAltSounds
                if(useAltSounds){
                    currentSoundId = defaultSoundId;
                }else{
                    currentSoundId = pianoSoundId;
                }
                F6sRate = NoteVolumes.rateDown6;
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
            F6sPlaying = true;
            // The last argument of SoundPool.play is the playback rate, so the per-key rate
            // re-pitches one shared sample instead of needing a sample per key; drums always play
            // at rate 1.0, their natural pitch.
            F6sStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, F6sRate);
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE && swipeMode == 1) {
            secondRowTouchX = motionEvent.getRawX();
            secondRowTouchY = motionEvent.getY();
            //if finger slides past the neighbouring keys, fade the sound out
            if ((secondRowTouchX > G6sKeyButton.getX() + (G6sKeyButton.getWidth() * 0.1666)) || (secondRowTouchX < E6fKeyButton.getX() - (E6fKeyButton.getWidth() * 0.1666))) {
                //if calling function for the first time
                if (dragOutFlag == 0) {
                    releaseF6s();}
                handleUpperRowSlide();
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
            if(playMode == 1 && sustainValue ==1 && dragOutFlag ==0){
                releasePool.play(c6ShortSoundId, volume, volume, 0, 0, F6sRate);
                scheduleF6sStop();
            }else if (playMode == 0 && sustainValue == 1) {
                soundPool.setVolume(F6sStreamId, volume, volume);
            } else if (sustainValue == 0) {
                scheduleF6sStop();
            }
            F6sPlaying = false;
            resetUpperRowSlide();
        }
        // Returning false lets the Button run its own touch handling as well. Because a Button is
        // clickable it takes the gesture, so the MOVE and UP events keep arriving here.
        return false;
    }

    private void stopE4Stream() {
        soundPool.stop(E4StreamId);
    }

    private boolean onG6Touch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        float pressure;  // Variable to hold the touch pressure
        if (action == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")) {
                G6Rate = 1.0f;
                currentSoundId = G6DrumSound;
            } else {
                // sample depends on useAltSounds
                if(useAltSounds){
                    currentSoundId = defaultSoundId;
                }else{
                    currentSoundId = pianoSoundId;
                }
                G6Rate = NoteVolumes.rateDown5;
            }
            pressure = motionEvent.getPressure();
            if (velocityMode == 1) {
                if (pressure < 0.04f) {
                    volume = pressure*20;
                }
            }
            G6Playing = true;
            G6StreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, G6Rate);
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE && swipeMode == 1) {
            secondRowTouchX = motionEvent.getRawX();
            secondRowTouchY = motionEvent.getY();
            //if finger slides past the neighbouring keys, fade the sound out
            if ((secondRowTouchX > A6KeyButton.getX() + (A6KeyButton.getWidth() * 0.1)) || (secondRowTouchX < F6KeyButton.getX() - (F6KeyButton.getWidth() * 0.1))) {
                //if calling function for the first time
                if (dragOutFlag == 0) {
                    releaseG6();}
                handleUpperRowSlide();
                dragOutFlag = 1;
            }
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            if(playMode == 1 && sustainValue ==1 && dragOutFlag ==0){
                releasePool.play(c6ShortSoundId, volume, volume, 0, 0, G6Rate);
                scheduleG6Stop();
            }else if (playMode == 0 && sustainValue == 1) {
                soundPool.setVolume(G6StreamId, volume, volume);
            } else if (sustainValue == 0) {
                scheduleG6Stop();
            }
            G6Playing = false;
            resetUpperRowSlide();
        }
        return false;
    }

    private void stopE4fStream() {
        soundPool.stop(E4fStreamId);
    }

    private boolean onG6sTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")) {
                G6sRate = 1.0f;
                currentSoundId = G6sDrumSound;
            } else {
                // sample depends on useAltSounds
                if(useAltSounds){
                    currentSoundId = defaultSoundId;
                }else{
                    currentSoundId = pianoSoundId;
                }
                G6sRate = NoteVolumes.rateDown4;
            }
            float  pressure = motionEvent.getPressure();
            if (velocityMode == 1) {
                if (pressure < 0.04f) {
                    volume = pressure*20;
                }
            }
            G6sPlaying = true;
            G6sStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, G6sRate);
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE && swipeMode == 1) {
            secondRowTouchX = motionEvent.getRawX();
            secondRowTouchY = motionEvent.getY();
            //if finger slides past the neighbouring keys, fade the sound out
            if ((secondRowTouchX > B6fKeyButton.getX() + (B6fKeyButton.getWidth() * 0.1666)) || (secondRowTouchX < F6sKeyButton.getX() + (F6sKeyButton.getWidth() * 0.1666))) {
                //if calling function for the first time
                if (dragOutFlag == 0) {
                    releaseG6s();}
                handleUpperRowSlide();
                dragOutFlag = 1;
            }
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            if(playMode == 1 && sustainValue ==1 && dragOutFlag ==0){
                releasePool.play(c6ShortSoundId, volume, volume, 0, 0, G6sRate);
                scheduleG6sStop();
            }else if (playMode == 0 && sustainValue == 1) {
                soundPool.setVolume(G6sStreamId, volume, volume);
            } else if (sustainValue == 0) {
                scheduleG6sStop();
            }
            G6sPlaying = false;
            resetUpperRowSlide();
        }
        return false;
    }

    private void stopE5Stream() {
        soundPool.stop(E5StreamId);
    }

    private boolean onA6Touch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")) {
                A6Rate = 1.0f;
                currentSoundId = A6DrumSound;
            } else {
                // sample depends on useAltSounds
                if(useAltSounds){
                    currentSoundId = defaultSoundId;
                }else{
                    currentSoundId = pianoSoundId;
                }
                A6Rate = NoteVolumes.rateDown3;
            }
            float  pressure = motionEvent.getPressure();
            if (velocityMode == 1) {
                if (pressure < 0.04f) {
                    volume = pressure*20;
                }
            }
            A6Playing = true;
            A6StreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, A6Rate);
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE && swipeMode == 1) {
            secondRowTouchX = motionEvent.getRawX();
            secondRowTouchY = motionEvent.getY();
            //if finger slides past the neighbouring keys, fade the sound out
            if ((secondRowTouchX > B6KeyButton.getX() + (B6KeyButton.getWidth() * 0.1)) || (secondRowTouchX < G6KeyButton.getX() - (G6KeyButton.getWidth() * 0.1))) {
                //if calling function for the first time
                if (dragOutFlag == 0) {
                    releaseA6();
                }
                handleUpperRowSlide();
                dragOutFlag = 1;
            }
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            if(playMode == 1 && sustainValue ==1 && dragOutFlag ==0){
                releasePool.play(c6ShortSoundId, volume, volume, 0, 0, A6Rate);
                scheduleA6Stop();
            }else if (playMode == 0 && sustainValue == 1) {
                soundPool.setVolume(A6StreamId, volume, volume);
            } else if (sustainValue == 0) {
                scheduleA6Stop();
            }
            A6Playing = false;
            resetUpperRowSlide();
        }
        return false;
    }

    private void stopE5fStream() {
        soundPool.stop(E5fStreamId);
    }

    private boolean onB6fTouch(View view, MotionEvent motionEvent) {
        float pressure;
        int action = motionEvent.getAction();

        if (action == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")) {
                B6fRate = 1.0f;
                currentSoundId = B6fDrumSound;
            } else {
                // sample depends on useAltSounds
                if(useAltSounds){
                    currentSoundId = defaultSoundId;
                }else{
                    currentSoundId = pianoSoundId;
                }
                B6fRate = NoteVolumes.rateDown2;
            }
            pressure = motionEvent.getPressure();
            if (velocityMode == 1) {
                if (pressure < 0.04f) {
                    volume = pressure*20;
                }
            }
            B6fPlaying = true;
            B6fStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, B6fRate);
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE && swipeMode == 1) {
            secondRowTouchX = motionEvent.getRawX();
            secondRowTouchY = motionEvent.getY();
            //if finger slides past the neighbouring keys, fade the sound out
            if ((secondRowTouchX > C7sKeyButton.getX() + (C7sKeyButton.getWidth() * 0.1666)) || (secondRowTouchX < G6sKeyButton.getX() - (G6sKeyButton.getWidth() * 0.1666))) {
                //if calling function for the first time
                if (dragOutFlag == 0) {
                    releaseB6f();}
                handleUpperRowSlide();
                dragOutFlag = 1;
            }
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            if(playMode == 1 && sustainValue ==1 && dragOutFlag ==0){
                releasePool.play(c6ShortSoundId, volume, volume, 0, 0, B6fRate);
                scheduleB6fStop();
            }else if (playMode == 0 && sustainValue == 1) {
                soundPool.setVolume(B6fStreamId, volume, volume);
            } else if (sustainValue == 0) {
                scheduleB6fStop();
            }
            B6fPlaying = false;
            resetUpperRowSlide();
        }
        return false;
    }

    private void stopE6Stream() {
        soundPool.stop(E6StreamId);
    }

    private boolean onB6Touch(View view, MotionEvent motionEvent) {
        float pressure;
        int action = motionEvent.getAction();

        // Handle finger down: play sound
        if (action == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")) {
                B6Rate = 1.0f;
                currentSoundId = B6DrumSound;
            } else {
                // sample depends on useAltSounds
                if(useAltSounds){
                    currentSoundId = defaultSoundId;
                }else{
                    currentSoundId = pianoSoundId;
                }
                B6Rate = NoteVolumes.rateDown1;
            }
            pressure = motionEvent.getPressure();
            if (velocityMode == 1) {
                if (pressure < 0.04f) {
                    volume = pressure*20;
                }
            }
            B6Playing = true;
            B6StreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, B6Rate);
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE && swipeMode == 1) {
            secondRowTouchX = motionEvent.getRawX();
            secondRowTouchY = motionEvent.getY();
            //if finger slides past the neighbouring keys, fade the sound out
            if ((secondRowTouchX > C7KeyButton.getX() + (C7KeyButton.getWidth() * 0.1)) || (secondRowTouchX < A6KeyButton.getX() - (A6KeyButton.getWidth() * 0.1))) {
                //if calling function for the first time
                if (dragOutFlag == 0) {
                    releaseB6();
                }
                handleUpperRowSlide();
                dragOutFlag = 1;
            }
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            if(playMode == 1 && sustainValue ==1 && dragOutFlag ==0){
                releasePool.play(c6ShortSoundId, volume, volume, 0, 0, B6Rate);
                scheduleB6Stop();
            }else if (playMode == 0 && sustainValue == 1) {
                soundPool.setVolume(B6StreamId, volume, volume);
            } else if (sustainValue == 0) {
                scheduleB6Stop();
            }
            B6Playing = false;
            resetUpperRowSlide();
        }
        return false;
    }

    private void stopE6fStream() {
        soundPool.stop(E6fStreamId);
    }

    private boolean onC7Touch(View view, MotionEvent motionEvent) {
        float pressure;
        int action = motionEvent.getAction();

        // Handle finger down: play sound
        if (action == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")) {
                C7Rate = 1.0f;
                currentSoundId = pianoSoundId;
            } else {
                // sample depends on useAltSounds
                if(useAltSounds){
                    currentSoundId = defaultSoundId;
                }else{
                    currentSoundId = pianoSoundId;
                }
                C7Rate = 1.0f;
            }
            pressure = motionEvent.getPressure();
            if (velocityMode == 1) {
                if (pressure < 0.04f) {
                    volume = pressure*20;
                }
            }
            C7Playing = true;
            C7StreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, C7Rate);
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE && swipeMode == 1) {
            secondRowTouchX = motionEvent.getRawX();
            secondRowTouchY = motionEvent.getY();
            //if finger slides past the neighbouring keys, fade the sound out
            if ((secondRowTouchX > D7KeyButton.getX() + (D7KeyButton.getWidth() * 0.1)) || (secondRowTouchX < B6KeyButton.getX() - (B6KeyButton.getWidth() * 0.1))) {
                //if calling function for the first time
                if (dragOutFlag == 0) {
                    releaseC7();
                }
                handleUpperRowSlide();
                dragOutFlag = 1;
            }
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            if(playMode == 1 && sustainValue ==1 && dragOutFlag ==0){
                releasePool.play(c6ShortSoundId, volume, volume, 0, 0, C7Rate);
                scheduleC7Stop();
            }else if (playMode == 0 && sustainValue == 1) {
                soundPool.setVolume(C7StreamId, volume, volume);
            } else if (sustainValue == 0) {
                scheduleC7Stop();
            }
            C7Playing = false;
            resetUpperRowSlide();
        }
        return false;
    }

    private void stopE7Stream() {
        soundPool.stop(E7StreamId);
    }

    private boolean onC7sTouch(View view, MotionEvent motionEvent) {
        float pressure;
        int action = motionEvent.getAction();

        // Play sound on ACTION_DOWN
        if (action == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")) {
                C7sRate = 1.0f;
                currentSoundId = C7sDrumSound;
            } else {
                // sample depends on useAltSounds
                if(useAltSounds){
                    currentSoundId = pianoSoundId;
                }else{
                    currentSoundId = altSoundId;
                }
                C7sRate = NoteVolumes.rateDown11;
            }
            pressure = motionEvent.getPressure();
            if (velocityMode == 1) {
                if (pressure < 0.04f) {
                    volume = pressure*20;
                }
            }
            C7sPlaying = true;
            C7sStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, C7sRate);
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE && swipeMode == 1) {
            secondRowTouchX = motionEvent.getRawX();
            secondRowTouchY = motionEvent.getY();
            //if finger slides past the neighbouring keys, fade the sound out
            if ((secondRowTouchX > E7fKeyButton.getX() + (E7fKeyButton.getWidth() * 0.1666)) || (secondRowTouchX < B6fKeyButton.getX() - (B6fKeyButton.getWidth() * 0.1666))) {
                //if calling function for the first time
                if (dragOutFlag == 0) {
                    releaseC7s();
                }
                handleUpperRowSlide();
                dragOutFlag = 1;
            }
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            if (playMode == 1 && sustainValue == 1 && dragOutFlag == 0) {
                // Keys 10, 11 and 13 use a different release sample, c7ShortSoundId, from the
                // keys before them.
                releasePool.play(c7ShortSoundId, volume, volume, 0, 0, C7sRate);
                scheduleC7sStop();
            } else if (playMode == 0 && sustainValue == 1) {
                soundPool.setVolume(C7sStreamId, volume, volume);
            } else if (sustainValue == 0) {
                scheduleC7sStop();
            }
            C7sPlaying = false;
            resetUpperRowSlide();
        }
        return false;
    }

    private void stopE7fStream() {
        soundPool.stop(E7fStreamId);
    }

    private boolean onD7Touch(View view, MotionEvent motionEvent) {
        float pressure;
        int action = motionEvent.getAction();

        // Play sound on ACTION_DOWN
        if (action == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")) {
                D7Rate = 1.0f;
                currentSoundId = D7DrumSound;
            } else {
                // sample depends on useAltSounds
                if(useAltSounds){
                    currentSoundId = pianoSoundId;
                }else{
                    currentSoundId = altSoundId;
                }
                D7Rate = NoteVolumes.rateDown10;
            }
            pressure = motionEvent.getPressure();
            if (velocityMode == 1) {
                if (pressure < 0.04f) {
                    volume = pressure*20;
                }
            }
            D7Playing = true;
            // Key 11 stores its stream in D7StreamId, and that is the stream stopD7Stream
            // stops.
            D7StreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, D7Rate);
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE && swipeMode == 1) {
            secondRowTouchX = motionEvent.getRawX();
            secondRowTouchY = motionEvent.getY();
            //if finger slides past the neighbouring keys, fade the sound out
            if ((secondRowTouchX > E7KeyButton.getX() + (E7KeyButton.getWidth() * 0.1)) || (secondRowTouchX < C7KeyButton.getX() - (C7KeyButton.getWidth() * 0.1))) {
                //if calling function for the first time
                if (dragOutFlag == 0) {
                    releaseD7();}
                handleUpperRowSlide();
                dragOutFlag = 1;
            }
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            if (playMode == 1 && sustainValue == 1 && dragOutFlag == 0) {
                releasePool.play(c7ShortSoundId, volume, volume, 0, 0, D7Rate);
                scheduleD7Stop();
            } else if (playMode == 0 && sustainValue == 1) {
                soundPool.setVolume(D7StreamId, volume, volume);
            } else if (sustainValue == 0) {
                scheduleD7Stop();
            }
            D7Playing = false;
            resetUpperRowSlide();
        }
        return false;
    }

    private void stopF4Stream() {
        soundPool.stop(F4StreamId);
    }

    private boolean onE4Touch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")) {
                E4Rate = 1.0f;
                currentSoundId = E4DrumSound;
            } else {
                // This key always plays alternateSoundId whatever useAltSounds is set to; the
                // setting only halves its rate, so the alternate setting plays rateDown8 at half
                // speed, one octave lower.
                currentSoundId = alternateSoundId;
                if (useAltSounds) {
                    E4Rate = NoteVolumes.rateDown8 * 0.5f;
                } else {
                    E4Rate = NoteVolumes.rateDown8;
                }
            }
            float pressure = motionEvent.getPressure();
            if (velocityMode == 1) {
                if (pressure < 0.04f) {
                    volume = pressure * 20;
                }
            }
            E4Playing = true;
            E4StreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, E4Rate);
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE && swipeMode == 1) {
            // This key keeps its position in its own fields, touchX and touchY, rather than
            // the secondRowTouchX and secondRowTouchY fields the other keys share.
            touchX = motionEvent.getRawX();
            touchY = motionEvent.getY();
            if (// finger moves outside the key’s bounds (with 10% margin)
                    (touchX > F4KeyButton.getX() + (F4KeyButton.getWidth() * 0.1)) ||
                            (touchX < D4KeyButton.getX() - (D4KeyButton.getWidth() * 0.1))
            ) {
                if (dragOutFlag == 0) {
                    // first-time drag
                    releaseE4();
                }
                // This key uses the One variants of the fade and reset methods, while every other
                // key uses the Two variants.
                handleLowerRowSlide();
                dragOutFlag = 1;
            }
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            if (playMode == 1 && sustainValue == 1 && dragOutFlag == 0) {
                // The release sample for this key is the c4ShortSoundId sound loaded in the second
                // pool.
                releasePool.play(c4ShortSoundId, volume, volume, 0, 0, E4Rate);
                scheduleE4Stop();
            } else if (playMode == 0 && sustainValue == 1) {
                soundPool.setVolume(E4StreamId, volume, volume);
            } else if (sustainValue == 0) {
                scheduleE4Stop();
            }
            E4Playing = false;
            resetLowerRowSlide();
        }

        return false;
    }

    private void stopF4sStream() {
        soundPool.stop(F4sStreamId);
    }

    private boolean onE7fTouch(View view, MotionEvent motionEvent) {
        float pressure;
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")) {
                E7fRate = 1.0f;
                currentSoundId = E7fDrumSound;
            } else {
                // sample depends on useAltSounds
                if(useAltSounds){
                    currentSoundId = pianoSoundId;
                }else{
                    currentSoundId = altSoundId;
                }
                E7fRate = NoteVolumes.rateDown9;
            }
            pressure = motionEvent.getPressure();
            if (velocityMode == 1) {
                if (pressure < 0.04f) {
                    volume = pressure*20;
                }
            }
            E7fPlaying= true;
            E7fStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, E7fRate);
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE && swipeMode == 1) {
            secondRowTouchX = motionEvent.getRawX();
            secondRowTouchY = motionEvent.getY();
            //if finger slides past the neighbouring keys, fade the sound out
            if ((secondRowTouchX > F7sKeyButton.getX() + (F7sKeyButton.getWidth() * 0.1666)) || (secondRowTouchX < C7sKeyButton.getX() - (C7sKeyButton.getWidth() * 0.1666))) {
                //if calling function for the first time
                if (dragOutFlag == 0) {
                    releaseE7f();
                }
                handleUpperRowSlide();
                dragOutFlag = 1;
            }
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            if(playMode == 1 && sustainValue ==1 && dragOutFlag ==0){
                releasePool.play(c7ShortSoundId, volume, volume, 0, 0, E7fRate);
                scheduleE7fStop();
            }else if(playMode == 0 && sustainValue ==1) {
                soundPool.setVolume(E7fStreamId, volume, volume);
            }else if(sustainValue ==0){
                scheduleE7fStop();
            }
            E7fPlaying = false;
            resetUpperRowSlide();
        }
        return false;
    }

    private void attachCompletionListener() {
        // The listener is attached only while loopEnabled is false; when it is
        // true, the end of a track does not call onTrackCompleted.
        if (!loopEnabled) {
            mediaPlayer.setOnCompletionListener(this::onTrackCompleted);
        }
    }

    private void stopF5Stream() {
        soundPool.stop(F5StreamId);
    }

    /**
     * Advances to the next playlist entry and restarts playback one second later. It does nothing
     * unless a track is playing and the playlist holds at least two entries.
     */
    private void playNext() {
        System.out.println("Start of PlayNext Method");
        if (playing) {
            // The current playback is reset before the index moves, so the old track is no longer
            // playing by the time the delayed start runs.
            stopPlayback();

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
                    // The track must be present in musicTitles. indexOf returns -1 when it is
                    // missing, and get(-1) then throws IndexOutOfBoundsException.
                    currentIndex = musicTitles.indexOf(currentTrack);
                    // musicIds is read with an index taken from musicTitles, so the two lists
                    // must stay the same length and in the same order.
                    selectedSongId = musicIds.get(currentIndex);
                } else if (contentUriMode) {
                    currentIndex = recordingTitles.indexOf(currentTrack);
                    // recordingIds is read with an index taken from recordingTitles and needs the same
                    // parallel ordering. If neither hasRecords nor contentUriMode is set,
                    // selectedSongId keeps its old value.
                    selectedSongId = recordingIds.get(currentIndex);
                }
                // Delay startPlaying for 1 second
                new Handler().postDelayed(this::startPlaying, 1000);
            }
        }
    }
    private Button auxButton1;
    private int G5sStreamId;
    boolean auxFlag1;
    String auxText;
    private Button auxButton2;
    private SeekBar mediaSeekBar;
    private boolean E7Playing;
    private float E7Rate;
    private float F7Rate;
    private boolean F7Playing;
    private float F7sRate;
    private boolean F7sPlaying;
    private int F7StreamId;
    boolean auxFlag2;
    private float G7Rate;
    private int E7DrumSound;
    private boolean G7Playing;
    private Button F7KeyButton;
    private int F7sStreamId;
    private float G7sRate;
    private int F7DrumSound;
    private boolean G7sPlaying;
    private Button G7KeyButton;
    private int G7StreamId;
    private float A7Rate;
    private int F7sDrumSound;
    private boolean A7Playing;
    private Button A7KeyButton;
    private int G7sStreamId;
    private float B7fRate;
    private int G7DrumSound;
    private boolean B7fPlaying;
    private Button B7KeyButton;
    private int A7StreamId;
    private int auxInt1;
    boolean auxFlag3;
    private float B7Rate;
    private int G7sDrumSound;
    private boolean B7Playing;
    private int B7fStreamId;
    private int auxInt2;
    private float C8Rate;
    private int A7DrumSound;
    private boolean C8Playing;
    private int B7StreamId;
    private int auxInt3;
    private int B7fDrumSound;
    private int auxInt4;
    private int B7DrumSound;
    private int auxInt5;
    private Button G7sKeyButton;
    private int auxInt6;
    private Button B7fKeyButton;
    private int auxInt7;
    private int auxInt8;
    private int auxInt9;
    private int auxInt10;
    private Button auxButton3;
    private int auxInt11;
    private Button auxButton4;
    private boolean auxFlag4;
    private int auxInt12;
    private Button auxButton5;
    private int F4DrumSound;
    private int auxInt13;
    private Button auxButton6;
    private float F4Rate;
    private boolean F4Playing;
    private Button E4KeyButton;
    private int auxInt14;
    private int auxInt15;
    private Button auxButton7;
    private int auxInt16;
    private Button auxButton8;
    private PopupMenu popupMenu;
    private Button G4KeyButton;
    private int auxInt17;
    private Button auxButton9;
    private int G4StreamId;
    private int auxInt18;
    private int G4sStreamId;
    private int auxInt19;
    private boolean adsEnabled;
    private boolean auxFlag5;
    private Button auxButton10;
    private int F5sStreamId;
    PlaybackParams playbackParams;
    private Button auxButton11;
    private int G5StreamId;
    private int auxInt20 = 0;
    private int auxInt21;
    private int auxInt22;
    private int auxInt23;
    private int auxInt24;
    private int auxInt25;
    float playbackSpeedFactor = 1f;

    /**
     * Handles one upper-row key, and all the upper-row handlers share this pattern. Down starts a
     * stream and keeps its id. Move may hand the touch to a neighbouring key. Up or cancel ends
     * the note in the way the current mode asks for.
     */
    private boolean onE7Touch(View view, MotionEvent event) {
        float pressure = event.getPressure();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")) {
                E7Rate = 1.0f;
                currentSoundId = E7DrumSound;
            } else if (useAltSounds) {
                currentSoundId = pianoSoundId;
                E7Rate = NoteVolumes.rateDown8;
            } else {
                currentSoundId = altSoundId;
                E7Rate = NoteVolumes.rateDown8;
            }
            // Light touches scale the volume with the pressure
            if (velocityMode == 1 && pressure < 0.04f)
                volume = pressure * 20f;
            E7Playing = true;
            // The stream id is saved so that the release and stop paths can act on this exact
            // voice later.
            E7StreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, E7Rate);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Sliding is only followed when swipeMode is 1. In any other mode, move events leave
            // the note alone.
            if (swipeMode == 1) {
                secondRowTouchX = event.getRawX();
                secondRowTouchY = event.getY();
                // The finger counts as gone once it passes 10% of a button width beyond the
                // neighbouring keys. This margin keeps small wobbles from switching notes.
                if (secondRowTouchX > (F7KeyButton.getX() + F7KeyButton.getWidth() * 0.1) || secondRowTouchX < (D7KeyButton.getX() + D7KeyButton.getWidth() * 0.1)) {
                    // dragOutFlag makes sure the note is slid off only once per drag. Because it
                    // stays 1, the release branch below skips the release sound for a dragged
                    // note.
                    if (dragOutFlag == 0)
                        releaseE7();
                    handleUpperRowSlide();
                    dragOutFlag = 1;
                }
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Play the release sound and stop, keep ringing, or just stop
            if (playMode == 1 && sustainValue == 1) {
                if (dragOutFlag == 0) {
                    // The release sample is played at the key's rate so it matches the pitch of
                    // the note.
                    releasePool.play(c7ShortSoundId, volume, volume, 0, 0, E7Rate);
                    scheduleE7Stop();
                }
            } else if (playMode == 0 && sustainValue == 1) {
                soundPool.setVolume(E7StreamId, volume, volume);
            } else if (sustainValue == 0) {
                scheduleE7Stop();
            }
            // The held flag is cleared in every branch, even when a slide already handed the touch
            // over.
            E7Playing = false;
            resetUpperRowSlide();
        }
        // Returning false means this listener does not consume the event, so the button's own
        // touch handling still runs.
        return false;
    }

    private void requestRecordAudioPermission() {
        // The request code 200 has to match the code checked wherever the permission result is
        // handled.
        ActivityCompat.requestPermissions(this, audioPermissions, 200);
    }

    private void startProgressUpdates() {
        // A background thread tracks progress only while a player exists or a track is playing.
        // Otherwise a single idle message (what = 0) goes to the handler.
        if (mediaPlayer != null || playing) {
            new Thread(this::trackPlaybackPosition).start();
        } else {
            Message message = new Message();
            message.what = 0;
            handler.sendMessage(message);
        }
    }

    private void stopF5sStream() {
        soundPool.stop(F5sStreamId);
    }

    private boolean onF7Touch(View view, MotionEvent event) {
        float pressure = event.getPressure();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")) {
                F7Rate = 1.0f;
                currentSoundId = F7DrumSound;
            } else if (useAltSounds) {
                currentSoundId = pianoSoundId;
                F7Rate = NoteVolumes.rateDown7;
            } else {
                currentSoundId = altSoundId;
                F7Rate = NoteVolumes.rateDown7;
            }
            if (velocityMode == 1 && pressure < 0.04f)
                volume = pressure * 20f;
            F7Playing = true;
            F7StreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, F7Rate);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (swipeMode == 1) {
                secondRowTouchX = event.getRawX();
                secondRowTouchY = event.getY();
                // The left bound subtracts the margin here but adds it in the E handler, so the
                // two sides of a key are not symmetric.
                if (secondRowTouchX > (G7KeyButton.getX() + G7KeyButton.getWidth() * 0.1) || secondRowTouchX < (E7KeyButton.getX() - E7KeyButton.getWidth() * 0.1)) {
                    if (dragOutFlag == 0)
                        releaseF7();
                    handleUpperRowSlide();
                    dragOutFlag = 1;
                }
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (playMode == 1 && sustainValue == 1) {
                if (dragOutFlag == 0) {
                    releasePool.play(c7ShortSoundId, volume, volume, 0, 0, F7Rate);
                    scheduleF7Stop();
                }
            } else if (playMode == 0 && sustainValue == 1) {
                soundPool.setVolume(F7StreamId, volume, volume);
            } else if (sustainValue == 0) {
                scheduleF7Stop();
            }
            F7Playing = false;
            resetUpperRowSlide();
        }
        return false;
    }

    private void stopF6Stream() {
        soundPool.stop(F6StreamId);
    }

    private boolean onF7sTouch(View view, MotionEvent event) {
        float pressure = event.getPressure();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")) {
                F7sRate = 1.0f;
                currentSoundId = F7sDrumSound;
            } else if (useAltSounds) {
                currentSoundId = pianoSoundId;
                F7sRate = NoteVolumes.rateDown6;
            } else {
                currentSoundId = altSoundId;
                F7sRate = NoteVolumes.rateDown6;
            }
            if (velocityMode == 1 && pressure < 0.04f)
                volume = pressure * 20f;
            F7sPlaying = true;
            F7sStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, F7sRate);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (swipeMode == 1) {
                secondRowTouchX = event.getRawX();
                secondRowTouchY = event.getY();
                // Sharp keys use a wider margin of about one sixth of the button width, measured
                // against the neighbouring sharps.
                if (secondRowTouchX > (G7sKeyButton.getX() + G7sKeyButton.getWidth() * 0.1666) || secondRowTouchX < (E7fKeyButton.getX() - E7fKeyButton.getWidth() * 0.1666)) {
                    if (dragOutFlag == 0)
                        releaseF7s();
                    handleUpperRowSlide();
                    dragOutFlag = 1;
                }
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (playMode == 1 && sustainValue == 1) {
                if (dragOutFlag == 0) {
                    releasePool.play(c7ShortSoundId, volume, volume, 0, 0, F7sRate);
                    scheduleF7sStop();
                }
            } else if (playMode == 0 && sustainValue == 1) {
                soundPool.setVolume(F7sStreamId, volume, volume);
            } else if (sustainValue == 0) {
                scheduleF7sStop();
            }
            F7sPlaying = false;
            resetUpperRowSlide();
        }
        return false;
    }

    private void stopF6sStream() {
        soundPool.stop(F6sStreamId);
    }

    private boolean onG7Touch(View view, MotionEvent event) {
        float pressure = event.getPressure();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")) {
                G7Rate = 1.0f;
                currentSoundId = G7DrumSound;
            } else if (useAltSounds) {
                currentSoundId = pianoSoundId;
                G7Rate = NoteVolumes.rateDown5;
            } else {
                currentSoundId = altSoundId;
                G7Rate = NoteVolumes.rateDown5;
            }
            if (velocityMode == 1 && pressure < 0.04f)
                volume = pressure * 20f;
            G7Playing = true;
            G7StreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, G7Rate);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (swipeMode == 1) {
                secondRowTouchX = event.getRawX();
                secondRowTouchY = event.getY();
                if (secondRowTouchX > (A7KeyButton.getX() + A7KeyButton.getWidth() * 0.1) || secondRowTouchX < (F7KeyButton.getX() - F7KeyButton.getWidth() * 0.1)) {
                    if (dragOutFlag == 0)
                        releaseG7();
                    handleUpperRowSlide();
                    dragOutFlag = 1;
                }
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (playMode == 1 && sustainValue == 1) {
                if (dragOutFlag == 0) {
                    releasePool.play(c7ShortSoundId, volume, volume, 0, 0, G7Rate);
                    scheduleG7Stop();
                }
            } else if (playMode == 0 && sustainValue == 1) {
                soundPool.setVolume(G7StreamId, volume, volume);
            } else if (sustainValue == 0) {
                scheduleG7Stop();
            }
            G7Playing = false;
            resetUpperRowSlide();
        }
        return false;
    }

    private void stopF7Stream() {
        soundPool.stop(F7StreamId);
    }

    private boolean onG7sTouch(View view, MotionEvent event) {
        float pressure = event.getPressure();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")) {
                G7sRate = 1.0f;
                currentSoundId = G7sDrumSound;
            } else if (useAltSounds) {
                currentSoundId = pianoSoundId;
                G7sRate = NoteVolumes.rateDown4;
            } else {
                currentSoundId = altSoundId;
                G7sRate = NoteVolumes.rateDown4;
            }
            if (velocityMode == 1 && pressure < 0.04f)
                volume = pressure * 20f;
            G7sPlaying = true;
            G7sStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, G7sRate);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (swipeMode == 1) {
                secondRowTouchX = event.getRawX();
                secondRowTouchY = event.getY();
                if (secondRowTouchX > (B7fKeyButton.getX() + B7fKeyButton.getWidth() * 0.1666) || secondRowTouchX < (F7sKeyButton.getX() - F7sKeyButton.getWidth() * 0.1666)) {
                    if (dragOutFlag == 0)
                        releaseG7s();
                    handleUpperRowSlide();
                    dragOutFlag = 1;
                }
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (playMode == 1 && sustainValue == 1) {
                if (dragOutFlag == 0) {
                    releasePool.play(c7ShortSoundId, volume, volume, 0, 0, G7sRate);
                    scheduleG7sStop();
                }
            } else if (playMode == 0 && sustainValue == 1) {
                soundPool.setVolume(G7sStreamId, volume, volume);
            } else if (sustainValue == 0) {
                scheduleG7sStop();
            }
            G7sPlaying = false;
            resetUpperRowSlide();
        }
        return false;
    }

    private void sendIdleMessage() {
        // This is the complement of the start condition in startProgressUpdates. It posts the idle
        // message whenever there is no player or nothing is playing.
        if (mediaPlayer == null || !playing) {
            Message message = new Message();
            message.what = 0;
            handler.sendMessage(message);
        }
    }

    private void checkAgeForAds() {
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

    private void stopF7sStream() {
        soundPool.stop(F7sStreamId);
    }

    private boolean onA7Touch(View view, MotionEvent event) {
        float pressure = event.getPressure();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")) {
                A7Rate = 1.0f;
                currentSoundId = A7DrumSound;
            } else if (useAltSounds) {
                currentSoundId = pianoSoundId;
                A7Rate = NoteVolumes.rateDown3;
            } else {
                currentSoundId = altSoundId;
                A7Rate = NoteVolumes.rateDown3;
            }
            if (velocityMode == 1 && pressure < 0.04f)
                volume = pressure * 20f;
            A7Playing = true;
            A7StreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, A7Rate);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (swipeMode == 1) {
                secondRowTouchX = event.getRawX();
                secondRowTouchY = event.getY();
                if (secondRowTouchX > (B7KeyButton.getX() + B7KeyButton.getWidth() * 0.1) || secondRowTouchX < (G7KeyButton.getX() - G7KeyButton.getWidth() * 0.1)) {
                    if (dragOutFlag == 0)
                        releaseA7();
                    handleUpperRowSlide();
                    dragOutFlag = 1;
                }
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (playMode == 1 && sustainValue == 1) {
                if (dragOutFlag == 0) {
                    releasePool.play(c7ShortSoundId, volume, volume, 0, 0, A7Rate);
                    scheduleA7Stop();
                }
            } else if (playMode == 0 && sustainValue == 1) {
                soundPool.setVolume(A7StreamId, volume, volume);
            } else if (sustainValue == 0) {
                scheduleA7Stop();
            }
            A7Playing = false;
            resetUpperRowSlide();
        }
        return false;
    }

    private void stopG4Stream() {
        soundPool.stop(G4StreamId);
    }

    private boolean onB7fTouch(View view, MotionEvent event) {
        float pressure = event.getPressure();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")) {
                B7fRate = 1.0f;
                currentSoundId = B7fDrumSound;
            } else if (useAltSounds) {
                currentSoundId = pianoSoundId;
                B7fRate = NoteVolumes.rateDown2;
            } else {
                currentSoundId = altSoundId;
                B7fRate = NoteVolumes.rateDown2;
            }
            if (velocityMode == 1 && pressure < 0.04f)
                volume = pressure * 20f;
            B7fPlaying = true;
            B7fStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, B7fRate);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (swipeMode == 1) {
                secondRowTouchX = event.getRawX();
                secondRowTouchY = event.getY();
                // B flat only watches its left side. It slides off once the finger goes left of G
                // sharp's left edge, with no margin.
                if (secondRowTouchX < G7sKeyButton.getX()) {
                    if (dragOutFlag == 0)
                        releaseB7f();
                    handleUpperRowSlide();
                    dragOutFlag = 1;
                }
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (playMode == 1 && sustainValue == 1) {
                if (dragOutFlag == 0) {
                    releasePool.play(c7ShortSoundId, volume, volume, 0, 0, B7fRate);
                    scheduleB7fStop();
                }
            } else if (playMode == 0 && sustainValue == 1) {
                soundPool.setVolume(B7fStreamId, volume, volume);
            } else if (sustainValue == 0) {
                scheduleB7fStop();
            }
            B7fPlaying = false;
            resetUpperRowSlide();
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

    private void stopG4sStream() {
        soundPool.stop(G4sStreamId);
    }

    private boolean onB7Touch(View view, MotionEvent event) {
        float pressure = event.getPressure();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")) {
                B7Rate = 1.0f;
                currentSoundId = B7DrumSound;
            } else if (useAltSounds) {
                currentSoundId = pianoSoundId;
                B7Rate = NoteVolumes.rateDown1;
            } else {
                currentSoundId = altSoundId;
                B7Rate = NoteVolumes.rateDown1;
            }
            if (velocityMode == 1 && pressure < 0.04f)
                volume = pressure * 20f;
            B7Playing = true;
            B7StreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, B7Rate);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (swipeMode == 1) {
                secondRowTouchX = event.getRawX();
                secondRowTouchY = event.getY();
                if (secondRowTouchX > (C8KeyButton.getX() + C8KeyButton.getWidth() * 0.1) || secondRowTouchX < (A7KeyButton.getX() - A7KeyButton.getWidth() * 0.1)) {
                    if (dragOutFlag == 0)
                        releaseB7();
                    handleUpperRowSlide();
                    dragOutFlag = 1;
                }
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (playMode == 1 && sustainValue == 1) {
                if (dragOutFlag == 0) {
                    releasePool.play(c7ShortSoundId, volume, volume, 0, 0, B7Rate);
                    scheduleB7Stop();
                }
            } else if (playMode == 0 && sustainValue == 1) {
                soundPool.setVolume(B7StreamId, volume, volume);
            } else if (sustainValue == 0) {
                scheduleB7Stop();
            }
            B7Playing = false;
            resetUpperRowSlide();
        }
        return false;
    }

    private void stopG5Stream() {
        soundPool.stop(G5StreamId);
    }

    private boolean onC8Touch(View view, MotionEvent event) {
        float pressure = event.getPressure();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")) {
                C8Rate = 1.0f;
                // In drums mode this key plays altSoundId at rate 1.0, unlike the other keys,
                // which use a dedicated drum sample.
                currentSoundId = altSoundId;
            } else {
                if (useAltSounds) {
                    currentSoundId = pianoSoundId;
                    // With the alternate sounds, high C plays pianoSoundId unshifted at rate 1.0
                    // instead of NoteVolumes.rateUnison.
                    C8Rate = 1.0f;
                } else {
                    currentSoundId = altSoundId;
                    C8Rate = NoteVolumes.rateUnison;
                }
            }
            if (velocityMode == 1 && pressure < 0.04f)
                volume = pressure * 20f;
            C8Playing = true;
            C8StreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, C8Rate);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (swipeMode == 1) {
                secondRowTouchX = event.getRawX();
                secondRowTouchY = event.getY();
                // High C only checks its left side, against B's left edge.
                if (secondRowTouchX < B7KeyButton.getX()) {
                    if (dragOutFlag == 0)
                        releaseC8();
                    handleUpperRowSlide();
                    dragOutFlag = 1;
                }
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (playMode == 1 && sustainValue == 1) {
                if (dragOutFlag == 0) {
                    releasePool.play(c7ShortSoundId, volume, volume, 0, 0, C8Rate);
                    scheduleC8Stop();
                }
            } else if (playMode == 0 && sustainValue == 1) {
                soundPool.setVolume(C8StreamId, volume, volume);
            } else if (sustainValue == 0) {
                scheduleC8Stop();
            }
            C8Playing = false;
            resetUpperRowSlide();
        }
        return false;
    }

    private void stopG5sStream() {
        soundPool.stop(G5sStreamId);
    }

    /**
     * This lower-row key follows the upper-row pattern, but it uses its own position fields, its
     * own slide handler, and resetLowerRowSlide.
     */
    private boolean onF4Touch(View view, MotionEvent event) {
        float pressure = event.getPressure();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")) {
                F4Rate = 1.0f;
                currentSoundId = F4DrumSound;
            } else if (useAltSounds) {
                currentSoundId = alternateSoundId;
                // Halving the playback rate drops the pitch by one octave. For example, a
                // rateDown7 of 0.6674 becomes 0.3337.
                F4Rate = NoteVolumes.rateDown7 * 0.5f;
            } else {
                currentSoundId = alternateSoundId;
                F4Rate = NoteVolumes.rateDown7;
            }
            if (velocityMode == 1 && pressure < 0.04f)
                volume = pressure * 20f;
            F4Playing = true;
            F4StreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, F4Rate);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (swipeMode == 1) {
                touchX = event.getRawX();
                touchY = event.getY();
                if (touchX > (G4KeyButton.getX() + G4KeyButton.getWidth() * 0.1) || touchX < (E4KeyButton.getX() - E4KeyButton.getWidth() * 0.1)) {
                    if (dragOutFlag == 0)
                        releaseF4();
                    handleLowerRowSlide();
                    dragOutFlag = 1;
                }
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (playMode == 1 && sustainValue == 1) {
                if (dragOutFlag == 0) {
                    // The lower row plays its release sample using c4ShortSoundId as the sound id,
                    // rather than c7ShortSoundId.
                    releasePool.play(c4ShortSoundId, volume, volume, 0, 0, F4Rate);
                    scheduleF4Stop();
                }
            } else if (playMode == 0 && sustainValue == 1) {
                soundPool.setVolume(F4StreamId, volume, volume);
            } else if (sustainValue == 0) {
                scheduleF4Stop();
            }
            F4Playing = false;
            resetLowerRowSlide();
        }
        return false;
    }

    private void stopG6Stream() {
        soundPool.stop(G6StreamId);
    }

    private void playSelectedTrack(View view) {
        // While the list holds nothing (none picked yet), the empty-playlist message is shown
        // instead.
        if (activePlaylist != null && activePlaylist.size() > 0) {
            currentTrack = activePlaylist.get(currentTrackIndex);
            startPlaying();
        } else {
            Toast.makeText(this, R.string.empty_playlist, Toast.LENGTH_LONG).show();
        }
    }

    private void stopG6sStream() {
        soundPool.stop(G6sStreamId);
    }

    private void onSkipClick(View buttonView) {
        playNext();
    }

    private void stopG7Stream() {
        soundPool.stop(G7StreamId);
    }

    private void toggleLoop(View view) {
        // loopEnabled works here as the loop toggle, and the button icon is switched to match
        // its new state.
        if (loopEnabled) {
            loopEnabled = false;
            loopButton.setBackgroundResource(R.drawable.ic_loop);
        } else {
            loopEnabled = true;
            loopButton.setBackgroundResource(R.drawable.ic_loop_focused);
        }
    }

    private void stopG7sStream() {
        soundPool.stop(G7sStreamId);
    }

    private void onPreviousClick(View view) {
        if (playing) {
            stopPlayback();

            // A null or empty playlist leaves the track unchanged after stopPlayback has
            // already run.
            if (activePlaylist != null && activePlaylist.size() > 0) {
                // Move to previous track; the first track wraps to the last.
                if (currentTrackIndex > 0)
                    currentTrackIndex--;
                else
                    currentTrackIndex = activePlaylist.size() - 1;

                currentTrack = activePlaylist.get(currentTrackIndex);
                if (hasRecords) {
                    // The stored position is looked up by name in the list that matches the active
                    // source. An index of -1 from indexOf would make get throw.
                    currentIndex = musicTitles.indexOf(currentTrack);
                    selectedSongId = musicIds.get(currentIndex);
                } else if (contentUriMode) {
                    currentIndex = recordingTitles.indexOf(currentTrack);
                    selectedSongId = recordingIds.get(currentIndex);
                }
                // Playback restarts after a one-second delay, so the track change above has time
                // to settle first.
                new Handler().postDelayed(this::startPlaying, 1000);
            }
        }
    }

    private void prepareKeySounds() {
        loadKeySounds();

        try {
            // This sleeps on the calling thread for 200 ms between steps. On the UI thread it
            // would freeze input for that time.
            Thread.sleep(200);
        } catch (InterruptedException ie) {
            ie.printStackTrace();
        }
    }

    private void onStopClick(View view) {
        stopPlaybackAndRecording();
    }

    private void prepareShortSounds() {
        loadShortSounds();

        try {
            Thread.sleep(200);
        } catch (InterruptedException ie) {
            ie.printStackTrace();
        }
    }
    private Button C5sKeyButton;
    private Button E5fKeyButton;
    boolean vungleReady;
    boolean adShown;
    private int instrumentIndex;
    private float lastVolume;
    float lastPressure;
    float pendingRate;
    private Button F5sKeyButton;
    float targetRate;
    private int C4sDrumSound;
    String selectedFolder;
    private float C4sRate;
    private boolean C4sPlaying;
    private int C4sStreamId;
    private int F4sDrumSound;
    private float F4sRate;
    private int G4DrumSound;
    private boolean F4sPlaying;
    private ArrayList<String> lastPlaylist;
    private float G4Rate;
    private int G4sDrumSound;
    private boolean G4Playing;
    private float G4sRate;
    private int A4DrumSound;
    private boolean G4sPlaying;
    private Button A4KeyButton;
    private int nextTrackIndex;
    private float A4Rate;
    private int B4fDrumSound;
    private boolean A4Playing;
    private Button B4KeyButton;
    private ToggleButton swipeButton;
    private float B4fRate;
    private int B4DrumSound;
    private boolean B4fPlaying;
    private int A4StreamId;
    private int c5LongSample;
    private ToggleButton sustainButton;
    private float B4Rate;
    private boolean B4Playing;
    private Button E4fKeyButton;
    private int B4fStreamId;
    private int drumC3SharpSample;
    private ToggleButton touchButton;
    private float C5Rate;
    private int C5sDrumSound;
    private boolean C5Playing;
    private int B4StreamId;
    private int drumF4Sample;
    private ImageButton instrumentIcon;
    private float C5sRate;
    private int D5DrumSound;
    private boolean C5sPlaying;
    private Button G4sKeyButton;
    private int C5StreamId;
    private int drumE4Sample;
    private float D5Rate;
    private boolean D5Playing;
    private Button B4fKeyButton;
    private int C5sStreamId;
    private int drumD4Sample;
    private Button C5KeyButton;
    private int drumF3SharpSample;
    private Button stopButton;
    private boolean permissionRequested;
    private int drumE3FlatSample;
    private Button settingsButton;
    private Button E5KeyButton;
    private float playbackRate = 1.0f;
    private int currentSongId;
    private int drumStreamId;
    private int ebStreamId;
    private int lastStreamId;

    /**
     * Handles one key: press starts a SoundPool stream at this key's rate, a slide in swipe mode
     * hands off to the neighbour once, and release or cancel either plays the release sample or
     * leaves the stream sounding. Returning false leaves the event unconsumed by this listener.
     */
    private boolean onF4sTouch(View v, MotionEvent event)
    {
        float touchPressure
                = event.getPressure();
        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
            if(instrumentName.equals("drums"))
            {
                F4sRate = 1.0f;
                currentSoundId = F4sDrumSound;
            }
            else
            {
                currentSoundId = alternateSoundId;
                if (useAltSounds)
                { F4sRate = NoteVolumes.rateDown6 * 0.5f; }
                else
                { F4sRate = NoteVolumes.rateDown6; }
            }
            if(velocityMode == 1)
            {
                // Volume only changes for very light touches: below 0.04 the pressure is scaled by
                // 20, so 0.03 gives 0.6 and 0.01 gives 0.2. At or above 0.04 the previous volume
                // is kept, so one hard press leaves volume where the last light press set it.
                if (touchPressure < 0.04f)
                { volume = touchPressure * 20.00f; }
            }
            F4sPlaying = true;
            // The stream id is kept so release and the slide handlers can stop or adjust exactly
            // this note later.
            F4sStreamId = soundPool.play(currentSoundId, volume,
                    volume, 0, 0, F4sRate);
        }
        if(event.getAction() == MotionEvent.ACTION_MOVE)
        {
            // Swipe mode: the finger slid past one of the neighbouring keys
            if(swipeMode == 1)
            {
                touchX = event.getRawX();
                touchY = event.getY();
                // The neighbour bounds reach a sixth of a key width beyond each neighbour key, so
                // small wobbles inside the key do not count as a slide.
                if(touchX > G4sKeyButton.getX() + (G4sKeyButton.getWidth() * 0.1666)
                        || (touchX < E4fKeyButton.getX() - (E4fKeyButton.getWidth() * 0.1666)))
                {
                    // dragOutFlag makes the key's own hand-off run only on the first move past the
                    // bound; later moves in the same gesture only call handleLowerRowSlide.
                    if(dragOutFlag == 0)
                    {
                        releaseF4s();
                    }
                    handleLowerRowSlide();
                    dragOutFlag = 1;
                }
            }
        }
        if(event.getAction() == MotionEvent.ACTION_UP ||
                event.getAction() == MotionEvent.ACTION_CANCEL)
        {
            // The release sound is only played when the finger did not slide off the key
            if(playMode == 1 && sustainValue == 1 && dragOutFlag == 0)
            {
                // In playMode 1 the release sample from c4ShortSoundId plays at the key's rate so it
                // matches the note's pitch; it is skipped once the finger slid away, since the
                // neighbour now owns the sound.
                releasePool.play(c4ShortSoundId, volume, volume, 0, 0, F4sRate);
                scheduleF4sStop();
            }
            else if(playMode == 0 && sustainValue == 1)
            {
                // In playMode 0 the stream is not stopped on release; only its volume is reset, so
                // the note rings out.
                soundPool.setVolume(F4sStreamId, volume, volume);
            }
            else if(sustainValue == 0)
            {
                scheduleF4sStop();
            }
            F4sPlaying = false;
            // Runs on every release or cancel, whichever branch was taken.
            resetLowerRowSlide();
        }
        return false;
    }

    private void initVungleSdk()
    {
        Log.d("VUNGLE", "Initialize Vungle SDK...");
        // The app id here is a fixed string; vungleReady only reports whether the init callback
        // succeeded and stays false until then.
        Vungle.init("YOUR_VUNGLE_APP_ID", this,
                new InitCallback()
                {
                    @Override
                    public void onSuccess()
                    {
                        Log.d("VUNGLE",
                                "Vungle SDK is Initialized");
                        vungleReady = true;
                    }

                    @Override
                    public void onError(VungleException throwable)
                    {
                        Log.d("VUNGLE", "Vungle SDK is Not Initialized");
                        vungleReady = false;
                    }

                    // Auto-cache notices are ignored.
                    @Override
                    public void onAutoCacheAdAvailable(String
                                                               placementId)
                    {
                    }
                }
        );
    }



    private boolean onG4Touch(View v, MotionEvent event)
    {
        float pressure = event.getPressure();
        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
            if(instrumentName.equals("drums"))
            {
                G4Rate = 1.0f;
                currentSoundId = G4DrumSound;
            }
            else
            {
                currentSoundId = alternateSoundId;
                if (useAltSounds)
                { G4Rate = NoteVolumes.rateDown5 * 0.5f; }
                else { G4Rate = NoteVolumes.rateDown5; }
            }
            if(velocityMode == 1)
            {
                if (pressure < 0.04f)
                { volume = pressure * 20.00f; }
            }
            G4Playing = true;
            G4StreamId = soundPool.play(currentSoundId, volume,
                    volume, 0, 0, G4Rate);
        }
        if(event.getAction() == MotionEvent.ACTION_MOVE)
        {
            if(swipeMode == 1)
            {
                touchX = event.getRawX();
                touchY = event.getY();
                // White-key neighbours use a tenth of a key width as margin, black keys a sixth.
                if(touchX > A4KeyButton.getX() + (A4KeyButton.getWidth() * 0.1)
                        || (touchX < F4KeyButton.getX()
                        - (F4KeyButton.getWidth() * 0.1)))
                {
                    if(dragOutFlag == 0)
                    {
                        releaseG4();
                    }
                    handleLowerRowSlide();
                    dragOutFlag = 1;
                }
            }
        }
        if(event.getAction() == MotionEvent.ACTION_UP ||
                event.getAction() == MotionEvent.ACTION_CANCEL)
        {
            if(playMode == 1 && sustainValue == 1 && dragOutFlag == 0)
            {
                releasePool.play(c4ShortSoundId, volume, volume, 0, 0,
                        G4Rate);
                scheduleG4Stop();
            }
            else if(playMode == 0 && sustainValue == 1)
            {
                soundPool.setVolume(G4StreamId, volume, volume);
            }
            else if(sustainValue == 0)
            {
                scheduleG4Stop();
            }
            G4Playing = false;
            resetLowerRowSlide();
        }
        return false;
    }

    private void stopA4Stream()
    {
        soundPool.stop(A4StreamId);
    }

    private float C4Rate;

    /**
     * Lowest key of the row. Same flow as onC5Touch, with pressC4's sound (C4DrumSound, or
     * alternateSoundId at rateOctaveDown). Like the other edge keys (C4s, C6), the slide check
     * only looks one way: right, past D4's left edge.
     */
    private boolean onC4Touch(View v, MotionEvent event)
    {
        float pressure = event.getPressure();
        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
            if(instrumentName.equals("drums"))
            {
                C4Rate = 1.0f;
                currentSoundId = C4DrumSound;
            }
            else
            {
                currentSoundId = alternateSoundId;
                if (useAltSounds)
                { C4Rate = NoteVolumes.rateOctaveDown * 0.5f; }
                else { C4Rate = NoteVolumes.rateOctaveDown; }
            }
            if(velocityMode == 1)
            {
                if(pressure < 0.04f)
                {
                    volume = pressure * 20.00f;
                }
            }
            C4Playing = true;
            C4StreamId
                    = soundPool.play(currentSoundId, volume, volume,
                    0, 0, C4Rate);
        }
        if(event.getAction() == MotionEvent.ACTION_MOVE)
        {
            if(swipeMode == 1)
            {
                touchX = event.getRawX();
                touchY = event.getY();
                if(touchX > D4KeyButton.getX())
                {
                    if(dragOutFlag == 0)
                    {
                        releaseC4();
                    }
                    handleLowerRowSlide();
                    dragOutFlag = 1;
                }
            }
        }
        if(event.getAction() == MotionEvent.ACTION_UP ||
                event.getAction() == MotionEvent.ACTION_CANCEL)
        {
            if(playMode == 1 && sustainValue == 1 && dragOutFlag == 0)
            {
                releasePool.play(c4ShortSoundId, volume, volume, 0, 0,
                        C4Rate);
                scheduleC4Stop();
            }
            else if(playMode == 0 && sustainValue == 1)
            {
                soundPool.setVolume(C4StreamId, volume, volume);
            }
            else if(sustainValue == 0)
            {
                scheduleC4Stop();
            }
            C4Playing = false;
            resetLowerRowSlide();
        }
        return false;
    }

    private boolean onC4sTouch(View v, MotionEvent event)
    {
        float pressure = event.getPressure();
        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
            if(instrumentName.equals("drums"))
            {
                C4sRate = 1.0f;
                currentSoundId = C4sDrumSound;
            }
            else
            {
                currentSoundId = alternateSoundId;
                if (useAltSounds)
                { C4sRate = NoteVolumes.rateDown11 * 0.5f; }
                else { C4sRate = NoteVolumes.rateDown11; }
            }
            if(velocityMode == 1)
            {
                if (pressure < 0.04f)
                { volume = pressure * 20.00f; }
            }
            C4sStreamId
                    = soundPool.play(currentSoundId, volume, volume,
                    0, 0, C4sRate);
            C4sPlaying = true;
        }
        if(event.getAction() == MotionEvent.ACTION_MOVE)
        {
            if(swipeMode == 1)
            {
                touchX = event.getRawX();
                touchY = event.getY();
                // C4s only checks rightward, toward E4f; moving left of it never triggers a slide.
                if(touchX > E4fKeyButton.getX())
                {
                    if(dragOutFlag == 0)
                    {
                        releaseC4s();
                    }
                    handleLowerRowSlide();
                    dragOutFlag = 1;
                }
            }
        }
        if(event.getAction() == MotionEvent.ACTION_UP ||
                event.getAction() == MotionEvent.ACTION_CANCEL)
        {
            if(playMode == 1 && sustainValue == 1 && dragOutFlag == 0)
            {
                releasePool.play(c4ShortSoundId, volume, volume, 0, 0,
                        C4sRate);
                scheduleC4sStop();
            }
            else if(playMode == 0 && sustainValue == 1)
            {
                soundPool.setVolume(C4sStreamId, volume, volume);
            }
            else if(sustainValue == 0)
            {
                scheduleC4sStop();
            }
            C4sPlaying = false;
            resetLowerRowSlide();
        }
        return false;
    }

    private float D4Rate;

    /**
     * Same flow as onD5Touch, one octave down: pressD4's sound (D4DrumSound, or
     * alternateSoundId at rateDown10, halved with alt sounds like the other octave-4 keys) and
     * the octave-4 release sample (c4ShortSoundId).
     */
    private boolean onD4Touch(View v, MotionEvent event)
    {
        float pressure = event.getPressure();
        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
            if(instrumentName.equals("drums"))
            {
                D4Rate = 1.0f;
                currentSoundId = D4DrumSound;
            }
            else
            {
                currentSoundId = alternateSoundId;
                if (useAltSounds)
                { D4Rate = NoteVolumes.rateDown10 * 0.5f; }
                else { D4Rate = NoteVolumes.rateDown10; }
            }
            if(velocityMode == 1)
            {
                if (pressure < 0.04f)
                { volume = pressure * 20.00f; }
            }
            D4Playing = true;
            D4StreamId
                    = soundPool.play(currentSoundId, volume, volume,
                    0, 0, D4Rate);
        }
        if(event.getAction() == MotionEvent.ACTION_MOVE)
        {
            if(swipeMode == 1)
            {
                touchX = event.getRawX();
                touchY = event.getY();
                if(touchX > E4KeyButton.getX() + (E4KeyButton.getWidth() * 0.1)
                        || (touchX < C4KeyButton.getX()
                        - (C4KeyButton.getWidth() * 0.1)))
                {
                    if(dragOutFlag == 0)
                    {
                        releaseD4();
                    }
                    handleLowerRowSlide();
                    dragOutFlag = 1;
                }
            }
        }
        if(event.getAction() == MotionEvent.ACTION_UP ||
                event.getAction() == MotionEvent.ACTION_CANCEL)
        {
            if(playMode == 1 && sustainValue == 1 && dragOutFlag == 0)
            {
                releasePool.play(c4ShortSoundId, volume, volume, 0, 0,
                        D4Rate);
                scheduleD4Stop();
            }
            else if(playMode == 0 && sustainValue == 1)
            {
                soundPool.setVolume(D4StreamId, volume, volume);
            }
            else if(sustainValue == 0)
            {
                scheduleD4Stop();
            }
            D4Playing = false;
            resetLowerRowSlide();
        }
        return false;
    }

    private boolean onG4sTouch(View v, MotionEvent event)
    {
        float pressure = event.getPressure();
        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
            if(instrumentName.equals("drums"))
            {
                G4sRate = 1.0f;
                currentSoundId = G4sDrumSound;
            }
            else
            {
                currentSoundId = alternateSoundId;
                if (useAltSounds)
                { G4sRate = NoteVolumes.rateDown4 * 0.5f; }
                else { G4sRate = NoteVolumes.rateDown4; }
            }
            if(velocityMode == 1)
            {
                if (pressure < 0.04f)
                { volume = pressure * 20.00f; }
            }
            G4sPlaying = true;
            G4sStreamId = soundPool.play(currentSoundId, volume,
                    volume, 0, 0, G4sRate);
        }
        if(event.getAction() == MotionEvent.ACTION_MOVE)
        {
            if(swipeMode == 1)
            {
                touchX = event.getRawX();
                touchY = event.getY();
                // The left bound adds the margin to F4s instead of subtracting it, so the left
                // trigger lies inside F4s rather than beyond it, unlike the other keys.
                if(touchX > B4fKeyButton.getX() + (B4fKeyButton.getWidth() * 0.1666)
                        || (touchX < F4sKeyButton.getX()
                        + (F4sKeyButton.getWidth() * 0.1666)))
                {
                    if(dragOutFlag == 0)
                    {
                        releaseG4s();
                    }
                    handleLowerRowSlide();
                    dragOutFlag = 1;
                }
            }
        }
        if(event.getAction() == MotionEvent.ACTION_UP ||
                event.getAction() == MotionEvent.ACTION_CANCEL)
        {
            if(playMode == 1 && sustainValue == 1 && dragOutFlag == 0)
            {
                releasePool.play(c4ShortSoundId, volume, volume, 0, 0,
                        G4sRate);
                scheduleG4sStop();
            }
            else if(playMode == 0 && sustainValue == 1)
            {
                soundPool.setVolume(G4sStreamId, volume, volume);
            }
            else if(sustainValue == 0)
            {
                scheduleG4sStop();
            }
            G4sPlaying = false;
            resetLowerRowSlide();
        }
        return false;
    }

    private void stopA5Stream()
    {
        soundPool.stop(A5StreamId);
    }

    private boolean onB4fTouch(View v, MotionEvent event)
    {
        float pressure = event.getPressure();
        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
            if(instrumentName.equals("drums"))
            {
                B4fRate = 1.0f;
                currentSoundId = B4fDrumSound;
            }
            else
            {
                currentSoundId = alternateSoundId;
                if (useAltSounds)
                { B4fRate = NoteVolumes.rateDown2 * 0.5f; }
                else { B4fRate = NoteVolumes.rateDown2; }
            }
            if(velocityMode == 1)
            {
                if (pressure < 0.04f)
                { volume = pressure * 20.00f; }
            }
            B4fPlaying = true;
            B4fStreamId
                    = soundPool.play(currentSoundId, volume, volume, 0,
                    0, B4fRate);
        }
        if(event.getAction() == MotionEvent.ACTION_MOVE)
        {
            if(swipeMode == 1)
            {
                touchX = event.getRawX();
                touchY = event.getY();
                if(touchX > C5sKeyButton.getX()
                        + (C5sKeyButton.getWidth() * 0.1666)
                        || touchX < G4sKeyButton.getX()
                        - (G4sKeyButton.getWidth() * 0.1666))
                {
                    if(dragOutFlag == 0)
                    {
                        releaseB4f();
                    }
                    handleLowerRowSlide();
                    dragOutFlag = 1;
                }
            }
        }
        if(event.getAction() == MotionEvent.ACTION_UP ||
                event.getAction() == MotionEvent.ACTION_CANCEL)
        {
            if(playMode == 1 && sustainValue == 1 && dragOutFlag == 0)
            {
                releasePool.play(c4ShortSoundId, volume, volume, 0, 0,
                        B4fRate);
                scheduleB4fStop();
            }
            else if(playMode == 0 && sustainValue == 1)
            {
                soundPool.setVolume(B4fStreamId, volume, volume);
            }
            else if(sustainValue == 0)
            {
                scheduleB4fStop();
            }
            B4fPlaying = false;
            resetLowerRowSlide();
        }
        return false;
    }

    private boolean onA4Touch(View v, MotionEvent event)
    {
        float pressure = event.getPressure();
        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
            if(instrumentName.equals("drums"))
            {
                A4Rate = 1.0f;
                currentSoundId = A4DrumSound;
            }
            else
            {
                currentSoundId = alternateSoundId;
                if (useAltSounds)
                { A4Rate = NoteVolumes.rateDown3 * 0.5f; }
                else { A4Rate = NoteVolumes.rateDown3; }
            }
            if(velocityMode == 1)
            {
                if (pressure < 0.04f)
                { volume = pressure * 20.00f; }
            }
            A4Playing = true;
            A4StreamId
                    = soundPool.play(currentSoundId, volume, volume,
                    0, 0, A4Rate);
        }
        if(event.getAction() == MotionEvent.ACTION_MOVE)
        {
            if(swipeMode == 1)
            {
                touchX = event.getRawX();
                touchY = event.getY();
                if(touchX > B4KeyButton.getX() + (B4KeyButton.getWidth() * 0.1)
                        || (touchX < G4KeyButton.getX()
                        - (G4KeyButton.getWidth() * 0.1)))
                {
                    if(dragOutFlag == 0)
                    {
                        releaseA4();
                    }
                    handleLowerRowSlide();
                    dragOutFlag = 1;
                }
            }
        }
        if(event.getAction() == MotionEvent.ACTION_UP ||
                event.getAction() == MotionEvent.ACTION_CANCEL)
        {
            if(playMode == 1 && sustainValue == 1 && dragOutFlag == 0)
            {
                releasePool.play(c4ShortSoundId, volume, volume, 0, 0,
                        A4Rate);
                scheduleA4Stop();
            }
            else if(playMode == 0 && sustainValue == 1)
            {
                soundPool.setVolume(A4StreamId, volume, volume);
            }
            else if(sustainValue == 0)
            {
                scheduleA4Stop();
            }
            A4Playing = false;
            resetLowerRowSlide();
        }
        return false;
    }

    private void stopA6Stream()
    {
        soundPool.stop(A6StreamId);
    }

    private boolean onB4Touch(View v, MotionEvent event)
    {
        float pressure = event.getPressure();
        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
            if(instrumentName.equals("drums"))
            {
                B4Rate = 1.0f;
                currentSoundId = B4DrumSound;
            }
            else
            {
                currentSoundId = alternateSoundId;
                if (useAltSounds)
                { B4Rate = NoteVolumes.rateDown1 * 0.5f; }
                else { B4Rate = NoteVolumes.rateDown1; }
            }
            if(velocityMode == 1)
            {
                if (pressure < 0.04f)
                { volume = pressure * 20.00f; }
            }
            B4Playing = true;
            B4StreamId
                    = soundPool.play(currentSoundId, volume, volume, 0,
                    0, B4Rate);
        }
        if(event.getAction() == MotionEvent.ACTION_MOVE)
        {
            if(swipeMode == 1)
            {
                touchX = event.getRawX();
                touchY = event.getY();
                if(touchX > C5KeyButton.getX() + (C5KeyButton.getWidth() * 0.1)
                        || (touchX < A4KeyButton.getX()
                        - (A4KeyButton.getWidth() * 0.1)))
                {
                    if(dragOutFlag == 0)
                    {
                        releaseB4();
                    }
                    handleLowerRowSlide();
                    dragOutFlag = 1;
                }
            }
        }
        if(event.getAction() == MotionEvent.ACTION_UP ||
                event.getAction() == MotionEvent.ACTION_CANCEL)
        {
            if(playMode == 1 && sustainValue == 1 && dragOutFlag == 0)
            {
                releasePool.play(c4ShortSoundId, volume, volume, 0, 0,
                        B4Rate);
                // B4 release goes through scheduleB4Stop rather than a B4-specific release
                // method.
                scheduleB4Stop();
            }
            else if(playMode == 0 && sustainValue == 1)
            {
                soundPool.setVolume(B4StreamId, volume, volume);
            }
            else if(sustainValue == 0)
            {
                scheduleB4Stop();
            }
            B4Playing = false;
            resetLowerRowSlide();
        }
        return false;
    }

    /**
     * Advances to the next track when a track finishes, or ends the playlist when the last index
     * is reached. With one track, size - 1 is 0, so the first completion ends it.
     */
    private void onTrackCompleted(MediaPlayer mediaPlayer)
    {
        if(currentTrackIndex >= activePlaylist.size() - 1)
        {
            Log.i("Completion Listener", " Completion Listener: End of Playlist");
            stopPlayback();
        }
        else
        {
            playNext();
        }

    }

    private void stopA7Stream()
    {
        soundPool.stop(A7StreamId);
    }

    private boolean onC5Touch(View v, MotionEvent event)
    {
        float pressure = event.getPressure();
        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
            if(instrumentName.equals("drums"))
            {
                C5Rate = 1.0f;
                // C5 uses alternateSoundId even for drums, and its rates are literal 1.0 or 0.5 instead
                // of table values, so the base sample is taken to sound C5 at its natural rate.
                currentSoundId = alternateSoundId;
            }
            else
            {
                currentSoundId = alternateSoundId;
                if (useAltSounds)
                { C5Rate = 0.50f; }
                else {C5Rate = 1.00f; }
            }
            if(velocityMode == 1)
            {
                if(pressure < 0.04f)
                {
                    volume = pressure * 20.00f;
                }
            }
            C5Playing = true;
            C5StreamId
                    = soundPool.play(currentSoundId, volume, volume,
                    0, 0, C5Rate);
        }
        if(event.getAction() == MotionEvent.ACTION_MOVE)
        {
            if(swipeMode == 1)
            {
                touchX = event.getRawX();
                touchY = event.getY();
                if(touchX > D5KeyButton.getX() + (D5KeyButton.getWidth() * 0.1)
                        || (touchX < B4KeyButton.getX()
                        - (B4KeyButton.getWidth() * 0.1)))
                {
                    if(dragOutFlag == 0)
                    {
                        releaseC5();
                    }
                    handleLowerRowSlide();
                    dragOutFlag = 1;
                }
            }
        }
        if(event.getAction() == MotionEvent.ACTION_UP ||
                event.getAction() == MotionEvent.ACTION_CANCEL)
        {
            if(playMode == 1 && sustainValue == 1 && dragOutFlag == 0)
            {
                releasePool.play(c4ShortSoundId, volume, volume, 0, 0,
                        C5Rate);
                scheduleC5Stop();
            }
            else if(playMode == 0 && sustainValue == 1)
            {
                soundPool.setVolume(C5StreamId, volume, volume);
            }
            else if(sustainValue == 0)
            {
                scheduleC5Stop();
            }
            C5Playing = false;
            resetLowerRowSlide();
        }
        return false;
    }

    private void openWifiSettings(DialogInterface dialog, int which)
    {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        // Opens the system Wi-Fi settings screen; the dialog arguments are unused.
        safedkStartActivity(twoRowsActivity.this, intent);
    }

    private void stopB4Stream()
    {
        soundPool.stop(B4StreamId);
    }

    private boolean onC5sTouch(View v, MotionEvent event)
    {
        float pressure = event.getPressure();
        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
            if(instrumentName.equals("drums"))
            {
                C5sRate = 1.0f;
                currentSoundId = C5sDrumSound;
            }
            else
            {
                // For C5s and D5 the alternate set uses the base sample and the normal set uses
                // the upper sample, both at the fourth-octave table rate, so the octave comes from
                // the sample choice, not from halving the rate.
                if (useAltSounds)
                { currentSoundId = alternateSoundId; }
                else
                { currentSoundId = defaultSoundId; }
                C5sRate = NoteVolumes.rateDown11;
            }
            if(velocityMode == 1)
            {
                if (pressure < 0.04f)
                { volume = pressure * 20.00f; }
            }
            C5sPlaying = true;
            C5sStreamId
                    = soundPool.play(currentSoundId, volume, volume,
                    0, 0, C5sRate);
        }
        if(event.getAction() == MotionEvent.ACTION_MOVE)
        {
            if(swipeMode == 1)
            {
                touchX = event.getRawX();
                touchY = event.getY();
                if(touchX > E5fKeyButton.getX()
                        + (E5fKeyButton.getWidth() * 0.1666)
                        || touchX < B4fKeyButton.getX()
                        - (B4fKeyButton.getWidth() * 0.1666))
                {
                    if(dragOutFlag == 0)
                    {
                        releaseC5s();
                    }
                    handleLowerRowSlide();
                    dragOutFlag = 1;
                }
            }
        }
        if(event.getAction() == MotionEvent.ACTION_UP ||
                event.getAction() == MotionEvent.ACTION_CANCEL)
        {
            if(playMode == 1 && sustainValue == 1 && dragOutFlag == 0)
            {
                // Upper keys take their release sound from c5ShortSoundId instead of c4ShortSoundId.
                releasePool.play(c5ShortSoundId, volume, volume, 0, 0,
                        C5sRate);
                scheduleC5sStop();
            }
            else if(playMode == 0 && sustainValue == 1)
            {
                soundPool.setVolume(C5sStreamId, volume, volume);
            }
            else if(sustainValue == 0)
            {
                scheduleC5sStop();
            }
            C5sPlaying = false;
            resetLowerRowSlide();
        }
        return false;
    }

    private boolean onPlaylistItemSelected(MenuItem item)
    {
        // Both playlist selectors store the chosen list as active and last, so completion handling
        // walks the list the item came from.
        currentTrack = (String) item.getTitle();
        System.out.println("Selected File: " + currentTrack);
        activePlaylist = carolList;
        lastPlaylist = carolList;

        // indexOf returns -1 when the title is not in the list; the completion check then treats
        // the track as not last.
        currentTrackIndex = carolList.indexOf(currentTrack);
        startPlaying();
        return false;
    }

    private void requestStoragePermission()
    {
        // 44 is the request code a permission result callback would match on.
        ActivityCompat.requestPermissions(this, new String[]
                {Manifest.permission.READ_EXTERNAL_STORAGE}, 44);
    }

    private void stopB4fStream()
    {
        soundPool.stop(B4fStreamId);
    }

    private boolean onD5Touch(View v, MotionEvent event)
    {
        float pressure = event.getPressure();
        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
            if(instrumentName.equals("drums"))
            {
                D5Rate = 1.0f;
                currentSoundId = D5DrumSound;
            }
            else
            {
                if (useAltSounds)
                { currentSoundId = alternateSoundId; }
                else
                { currentSoundId = defaultSoundId; }
                D5Rate = NoteVolumes.rateDown10;
            }
            if(velocityMode == 1)
            {
                if (pressure < 0.04f)
                { volume = pressure * 20.00f; }
            }
            D5Playing = true;
            D5StreamId
                    = soundPool.play(currentSoundId, volume, volume,
                    0, 0, D5Rate);
        }
        if(event.getAction() == MotionEvent.ACTION_MOVE)
        {
            if(swipeMode == 1)
            {
                touchX = event.getRawX();
                touchY = event.getY();
                if(touchX > E5KeyButton.getX() + (E5KeyButton.getWidth() * 0.1)
                        || (touchX < C5KeyButton.getX()
                        - (C5KeyButton.getWidth() * 0.1)))
                {
                    if(dragOutFlag == 0)
                    {
                        releaseD5();
                    }
                    handleLowerRowSlide();
                    dragOutFlag = 1;
                }
            }
        }
        if(event.getAction() == MotionEvent.ACTION_UP ||
                event.getAction() == MotionEvent.ACTION_CANCEL)
        {
            if(playMode == 1 && sustainValue == 1 && dragOutFlag == 0)
            {
                releasePool.play(c5ShortSoundId, volume, volume, 0, 0,
                        D5Rate);
                scheduleD5Stop();
            }
            else if(playMode == 0 && sustainValue == 1)
            {
                soundPool.setVolume(D5StreamId, volume, volume);
            }
            else if(sustainValue == 0)
            {
                scheduleD5Stop();
            }
            D5Playing = false;
            resetLowerRowSlide();
        }
        return false;
    }

    private boolean onDrumLoopSelected(MenuItem item)
    {
        currentTrack = (String) item.getTitle();
        System.out.println("Selected File: " + currentTrack);
        activePlaylist = drumList;
        lastPlaylist = drumList;

        currentTrackIndex = drumList.indexOf(currentTrack);
        startPlaying();
        return false;
    }

    private void stopB5Stream()
    {
        soundPool.stop(B5StreamId);
    }
    boolean adsInitialized;
    private Button A4sKeyButton;
    private int c5sStreamId;
    String adUnitId;
    int screenChoice;
    private int B5fStreamId;
    String unityPlacementId;
    private int g4sStreamId;
    boolean unityInterstitialLoaded;
    private int a4sStreamId;
    private IUnityAdsShowListener interstitialShowListener;
    boolean reverbEnabled;
    private int g5sStreamId;
    String reverbPresetName;
    boolean ironSourceInterstitialReady;
    StartAppAd startAppInterstitial;
    private TextView interstitialStatusText;
    public MaxInterstitialAd maxInterstitial;
    boolean maxInterstitialReady;
    boolean unityRewardedLoaded;
    int selectedGroupId;
    private boolean C4Playing;
    private File lastMusicFolder;
    private int highPianoSoundId;
    String recordingTime;
    String recordingStamp;
    private ArrayList<String> heldNoteNames;
    private boolean d5StopPending;
    private File[] recordFiles;
    private int E5fDrumSound;
    private float E5fRate;
    private int E5DrumSound;
    private boolean E5fPlaying;
    private float E5Rate;
    private int F5DrumSound;
    private boolean E5Playing;
    private float F5Rate;
    private int F5sDrumSound;
    private boolean F5Playing;
    private Button reverbButton;
    String currentDate;
    private float F5sRate;
    private boolean F5sPlaying;
    private int c6StreamId;
    private Button skipNextButton;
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

    private float B5fRate;

    /**
     * Same flow as onB4fTouch, one octave up: pressB5f's drum sample and rate (rateDown2);
     * outside drums alternateSoundId with alt sounds, else defaultSoundId, as the other
     * octave-5 keys (onD5Touch) choose; release plays the octave-5 c5ShortSoundId.
     * Bb5 is the row's last black key, so, like the edge keys C4s and C6, the slide check only
     * looks one way: left, past G5s's left edge.
     */
    private boolean onB5fTouch(View v, MotionEvent event)
    {
        float pressure = event.getPressure();
        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
            if(instrumentName.equals("drums"))
            {
                B5fRate = 1.0f;
                currentSoundId = B5fDrumSound;
            }
            else
            {
                if (useAltSounds)
                { currentSoundId = alternateSoundId; }
                else
                { currentSoundId = defaultSoundId; }
                B5fRate = NoteVolumes.rateDown2;
            }
            if(velocityMode == 1)
            {
                if (pressure < 0.04f)
                { volume = pressure * 20.00f; }
            }
            B5fPlaying = true;
            B5fStreamId
                    = soundPool.play(currentSoundId, volume, volume, 0,
                    0, B5fRate);
        }
        if(event.getAction() == MotionEvent.ACTION_MOVE)
        {
            if(swipeMode == 1)
            {
                touchX = event.getRawX();
                touchY = event.getY();
                if(touchX < G5sKeyButton.getX())
                {
                    if(dragOutFlag == 0)
                    {
                        releaseB5f();
                    }
                    handleLowerRowSlide();
                    dragOutFlag = 1;
                }
            }
        }
        if(event.getAction() == MotionEvent.ACTION_UP ||
                event.getAction() == MotionEvent.ACTION_CANCEL)
        {
            if(playMode == 1 && sustainValue == 1 && dragOutFlag == 0)
            {
                releasePool.play(c5ShortSoundId, volume, volume, 0, 0,
                        B5fRate);
                scheduleB5fStop();
            }
            else if(playMode == 0 && sustainValue == 1)
            {
                soundPool.setVolume(B5fStreamId, volume, volume);
            }
            else if(sustainValue == 0)
            {
                scheduleB5fStop();
            }
            B5fPlaying = false;
            resetLowerRowSlide();
        }
        return false;
    }

    private float A5Rate;

    /**
     * Same flow as onA4Touch, one octave up: pressA5's drum sample and rate (rateDown3);
     * outside drums alternateSoundId with alt sounds, else defaultSoundId, as the other
     * octave-5 keys (onD5Touch) choose; release plays the octave-5 c5ShortSoundId.
     */
    private boolean onA5Touch(View v, MotionEvent event)
    {
        float pressure = event.getPressure();
        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
            if(instrumentName.equals("drums"))
            {
                A5Rate = 1.0f;
                currentSoundId = A5DrumSound;
            }
            else
            {
                if (useAltSounds)
                { currentSoundId = alternateSoundId; }
                else
                { currentSoundId = defaultSoundId; }
                A5Rate = NoteVolumes.rateDown3;
            }
            if(velocityMode == 1)
            {
                if (pressure < 0.04f)
                { volume = pressure * 20.00f; }
            }
            A5Playing = true;
            A5StreamId
                    = soundPool.play(currentSoundId, volume, volume, 0,
                    0, A5Rate);
        }
        if(event.getAction() == MotionEvent.ACTION_MOVE)
        {
            if(swipeMode == 1)
            {
                touchX = event.getRawX();
                touchY = event.getY();
                if(touchX > B5KeyButton.getX() + (B5KeyButton.getWidth() * 0.1)
                        || (touchX < G5KeyButton.getX()
                        - (G5KeyButton.getWidth() * 0.1)))
                {
                    if(dragOutFlag == 0)
                    {
                        releaseA5();
                    }
                    handleLowerRowSlide();
                    dragOutFlag = 1;
                }
            }
        }
        if(event.getAction() == MotionEvent.ACTION_UP ||
                event.getAction() == MotionEvent.ACTION_CANCEL)
        {
            if(playMode == 1 && sustainValue == 1 && dragOutFlag == 0)
            {
                releasePool.play(c5ShortSoundId, volume, volume, 0, 0,
                        A5Rate);
                scheduleA5Stop();
            }
            else if(playMode == 0 && sustainValue == 1)
            {
                soundPool.setVolume(A5StreamId, volume, volume);
            }
            else if(sustainValue == 0)
            {
                scheduleA5Stop();
            }
            A5Playing = false;
            resetLowerRowSlide();
        }
        return false;
    }

    private float G5sRate;

    /**
     * Same flow as onG4sTouch, one octave up: pressG5s's drum sample and rate (rateDown4);
     * outside drums alternateSoundId with alt sounds, else defaultSoundId, as the other
     * octave-5 keys (onD5Touch) choose; release plays the octave-5 c5ShortSoundId.
     */
    private boolean onG5sTouch(View v, MotionEvent event)
    {
        float pressure = event.getPressure();
        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
            if(instrumentName.equals("drums"))
            {
                G5sRate = 1.0f;
                currentSoundId = G5sDrumSound;
            }
            else
            {
                if (useAltSounds)
                { currentSoundId = alternateSoundId; }
                else
                { currentSoundId = defaultSoundId; }
                G5sRate = NoteVolumes.rateDown4;
            }
            if(velocityMode == 1)
            {
                if (pressure < 0.04f)
                { volume = pressure * 20.00f; }
            }
            G5sPlaying = true;
            G5sStreamId
                    = soundPool.play(currentSoundId, volume, volume, 0,
                    0, G5sRate);
        }
        if(event.getAction() == MotionEvent.ACTION_MOVE)
        {
            if(swipeMode == 1)
            {
                touchX = event.getRawX();
                touchY = event.getY();
                if(touchX > B5fKeyButton.getX() + (B5fKeyButton.getWidth() * 0.1666)
                        || (touchX < F5sKeyButton.getX()
                        - (F5sKeyButton.getWidth() * 0.1666)))
                {
                    if(dragOutFlag == 0)
                    {
                        releaseG5s();
                    }
                    handleLowerRowSlide();
                    dragOutFlag = 1;
                }
            }
        }
        if(event.getAction() == MotionEvent.ACTION_UP ||
                event.getAction() == MotionEvent.ACTION_CANCEL)
        {
            if(playMode == 1 && sustainValue == 1 && dragOutFlag == 0)
            {
                releasePool.play(c5ShortSoundId, volume, volume, 0, 0,
                        G5sRate);
                scheduleG5sStop();
            }
            else if(playMode == 0 && sustainValue == 1)
            {
                soundPool.setVolume(G5sStreamId, volume, volume);
            }
            else if(sustainValue == 0)
            {
                scheduleG5sStop();
            }
            G5sPlaying = false;
            resetLowerRowSlide();
        }
        return false;
    }

    private float G5Rate;

    /**
     * Same flow as onG4Touch, one octave up: pressG5's drum sample and rate (rateDown5);
     * outside drums alternateSoundId with alt sounds, else defaultSoundId, as the other
     * octave-5 keys (onD5Touch) choose; release plays the octave-5 c5ShortSoundId.
     */
    private boolean onG5Touch(View v, MotionEvent event)
    {
        float pressure = event.getPressure();
        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
            if(instrumentName.equals("drums"))
            {
                G5Rate = 1.0f;
                currentSoundId = G5DrumSound;
            }
            else
            {
                if (useAltSounds)
                { currentSoundId = alternateSoundId; }
                else
                { currentSoundId = defaultSoundId; }
                G5Rate = NoteVolumes.rateDown5;
            }
            if(velocityMode == 1)
            {
                if (pressure < 0.04f)
                { volume = pressure * 20.00f; }
            }
            G5Playing = true;
            G5StreamId
                    = soundPool.play(currentSoundId, volume, volume, 0,
                    0, G5Rate);
        }
        if(event.getAction() == MotionEvent.ACTION_MOVE)
        {
            if(swipeMode == 1)
            {
                touchX = event.getRawX();
                touchY = event.getY();
                if(touchX > A5KeyButton.getX() + (A5KeyButton.getWidth() * 0.1)
                        || (touchX < F5KeyButton.getX()
                        - (F5KeyButton.getWidth() * 0.1)))
                {
                    if(dragOutFlag == 0)
                    {
                        releaseG5();
                    }
                    handleLowerRowSlide();
                    dragOutFlag = 1;
                }
            }
        }
        if(event.getAction() == MotionEvent.ACTION_UP ||
                event.getAction() == MotionEvent.ACTION_CANCEL)
        {
            if(playMode == 1 && sustainValue == 1 && dragOutFlag == 0)
            {
                releasePool.play(c5ShortSoundId, volume, volume, 0, 0,
                        G5Rate);
                scheduleG5Stop();
            }
            else if(playMode == 0 && sustainValue == 1)
            {
                soundPool.setVolume(G5StreamId, volume, volume);
            }
            else if(sustainValue == 0)
            {
                scheduleG5Stop();
            }
            G5Playing = false;
            resetLowerRowSlide();
        }
        return false;
    }

    /**
     * Touch handler for the F#5 key: plays on DOWN, tracks slide-out on MOVE when swipeMode is 1,
     * and releases on UP or CANCEL.
     */
    private boolean onF5sTouch(View view, MotionEvent event) {
        float pressure = event.getPressure();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Play the note at the correct pitch
            if (instrumentName.equals("drums")) {
                // Drum samples play at their recorded pitch; other instruments are repitched from
                // a shared sample by the rate in NoteVolumes.
                F5sRate = 1.0f;
                currentSoundId = F5sDrumSound;
            } else {
                if (useAltSounds) {
                    F5sRate = NoteVolumes.rateDown6;
                    currentSoundId = alternateSoundId;
                } else {
                    F5sRate = NoteVolumes.rateDown6;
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

            F5sPlaying = true;
            // The stream id is kept so the UP handler and scheduleF5sStop can address this exact
            // playing instance.
            F5sStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, F5sRate);
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE && swipeMode == 1) {
            touchX = event.getRawX();
            touchY = event.getY();
            // Sliding off the key releases it once
            if (touchX > G5sKeyButton.getX() + G5sKeyButton.getWidth() * 0.1666 || touchX < E5fKeyButton.getX() - E5fKeyButton.getWidth() * 0.1666 ) {
                // dragOutFlag stays 1 after the first slide-out, so repeated MOVE events release
                // the key only once; handleLowerRowSlide still runs on every such event.
                if (dragOutFlag == 0){
                    releaseF5s();
                }
                handleLowerRowSlide();
                dragOutFlag = 1;

            }
        }

        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // A release sound from releasePool plays only if the finger was still on the key;
            // after a slide-out the note was already finished by releaseF5s, so playing it
            // again here would double the release.
            if (playMode == 1 && sustainValue == 1 && dragOutFlag == 0) {
                releasePool.play(c5ShortSoundId, volume, volume, 0, 0, F5sRate);
                scheduleF5sStop();
            } else if (playMode == 0 && sustainValue == 1) {
                // In playMode 0 the stream is not stopped on lift, only re-set to the current
                // volume, so the note rings on to its natural end.
                soundPool.setVolume(F5sStreamId, volume, volume);
            } else if (sustainValue == 0) {
                scheduleF5sStop();
            }
            F5sPlaying = false;
            // Runs for UP and CANCEL alike, so a cancelled gesture clears held state the same way
            // a normal lift does.
            resetLowerRowSlide();
        }
        // Returning false leaves the event unconsumed, so the button's own touch handling still
        // runs after this listener.
        return false;
    }


    /**
     * Touch handler for F5 with the same play, slide-out and release flow as onF5sTouch.
     */
    private boolean onF5Touch(View view, MotionEvent event) {
        float pressure = event.getPressure();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")){
                F5Rate = 1.0f;
                currentSoundId = F5DrumSound;
            }else {
                if (useAltSounds){
                    F5Rate = NoteVolumes.rateDown7;
                    currentSoundId = alternateSoundId;
                }else{
                    F5Rate = NoteVolumes.rateDown7;
                    currentSoundId = defaultSoundId;
                }
            }
            if (velocityMode == 1 && pressure < 0.04f) {
                volume = pressure * 20f;
            }
            F5Playing = true;
            F5StreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, F5Rate);
        }// Move control
        if (event.getAction() == MotionEvent.ACTION_MOVE && swipeMode == 1) {
            touchX = event.getRawX();
            touchY = event.getY();
            // Unlike F#5, the tolerance band here is one tenth of the neighbouring key's width.
            if (touchX > G5KeyButton.getX() + G5KeyButton.getWidth() * 0.1 || touchX < E5KeyButton.getX() - E5KeyButton.getWidth() * 0.1 ) {
                if (dragOutFlag == 0){
                    releaseF5();
                }
                handleLowerRowSlide();
                dragOutFlag = 1;
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (playMode == 1 && sustainValue == 1 && dragOutFlag == 0) {
                releasePool.play(c5ShortSoundId, volume, volume, 0, 0, F5Rate);
                scheduleF5Stop();
            }else if (playMode == 0 && sustainValue == 1){
                soundPool.setVolume(F5StreamId,volume,volume);
            }else if (sustainValue == 0){
                scheduleF5Stop();
            }
            F5Playing = false;
            resetLowerRowSlide();
        }
        return false;
    }


    /**
     * Touch handler for E5 with the same play, slide-out and release flow as onF5sTouch.
     */
    private boolean onE5Touch(View view, MotionEvent event) {
        float pressure = event.getPressure();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (instrumentName.equals("drums")) {
                E5Rate = 1.0f;
                currentSoundId = E5DrumSound;
            } else {
                if (useAltSounds) {
                    E5Rate = NoteVolumes.rateDown8;
                    currentSoundId = alternateSoundId;
                } else {
                    E5Rate = NoteVolumes.rateDown8;
                    currentSoundId = defaultSoundId;
                }
            }
            if (velocityMode == 1 && pressure < 0.04f) {
                volume = pressure * 20f;
            }
            E5Playing = true;
            E5StreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, E5Rate);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE && swipeMode == 1) {
            touchX = event.getRawX();
            touchY = event.getY();

            // The left test adds a tenth of D5's width rather than subtracting it, so this
            // boundary sits slightly inside D5 instead of beyond it.
            if (touchX > F5KeyButton.getX() + F5KeyButton.getWidth() * 0.1 || touchX < D5KeyButton.getX() + D5KeyButton.getWidth() * 0.1 ) {
                if (dragOutFlag == 0){
                    releaseE5();
                }
                handleLowerRowSlide();
                dragOutFlag = 1;

            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (playMode == 1 && sustainValue == 1 && dragOutFlag == 0) {
                releasePool.play(c5ShortSoundId, volume, volume, 0, 0, E5Rate);
                scheduleE5Stop();
            } else if (playMode == 0 && sustainValue == 1) {
                // A SoundPool stream id of 0 means play failed, so the volume update is skipped in
                // that case.
                if (E5StreamId != 0) {
                    soundPool.setVolume(E5StreamId, volume, volume);
                }
            } else if (sustainValue == 0) {
                scheduleE5Stop();
            }
            E5Playing = false;
            resetLowerRowSlide();
        }
        return false;
    }


    /**
     * Touch handler for Eb5 with the same play, slide-out and release flow as onF5sTouch.
     */
    private boolean onE5fTouch(View view, MotionEvent event) {
        float pressure = event.getPressure();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Play the note at the correct pitch
            if (instrumentName.equals("drums")) {
                E5fRate = 1.0f;
                currentSoundId = E5fDrumSound;
            } else {
                if (useAltSounds) {
                    E5fRate = NoteVolumes.rateDown9;
                    currentSoundId = alternateSoundId;
                } else {
                    E5fRate = NoteVolumes.rateDown9;
                    currentSoundId = defaultSoundId;

                }
            }
            if (velocityMode == 1 && pressure < 0.04f) {
                volume = pressure * 20f;
            }
            E5fPlaying = true;
            E5fStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, E5fRate);

        }
        if (event.getAction() == MotionEvent.ACTION_MOVE && swipeMode == 1) {
            touchX = event.getRawX();
            touchY = event.getY();
            if (touchX > F5sKeyButton.getX() + F5sKeyButton.getWidth() * 0.1666 || touchX < C5sKeyButton.getX() - C5sKeyButton.getWidth() * 0.1666 ) {
                if (dragOutFlag == 0){
                    releaseE5f();
                }
                handleLowerRowSlide();
                dragOutFlag = 1;

            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (playMode == 1 && sustainValue == 1 && dragOutFlag == 0) {
                releasePool.play(c5ShortSoundId, volume, volume, 0, 0, E5fRate);
                scheduleE5fStop();
            } else if (playMode == 0 && sustainValue == 1) {
                soundPool.setVolume(E5fStreamId, volume, volume);
            } else if (sustainValue == 0){
                scheduleE5fStop();
            }
            E5fPlaying = false;
            resetLowerRowSlide();
        }
        return false;
    }

    /**
     * Programmatic press used without touch data, so no pressure scaling applies and the current
     * volume is used as is.
     */
    public void pressE5f(){
        if (instrumentName.equals("drums")) {
            playbackRate = 1.0f;
            currentSoundId = E5fDrumSound;
        } else {
            playbackRate = NoteVolumes.rateDown9;
            currentSoundId = defaultSoundId;
        }
        E5fStreamId= soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        E5fKeyButton.setBackgroundResource(R.drawable.black_key2rows_focused);
    }

    public void  pressE6f(){
        if (instrumentName.equals("drums")) {
            playbackRate = 1.0f;
            currentSoundId = E6fDrumSound;
        } else {
            playbackRate = NoteVolumes.rateDown9;
            currentSoundId = pianoSoundId;
        }
        E6fStreamId= soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        E6fKeyButton.setBackgroundResource(R.drawable.black_key2rows_focused);
    }

    public void pressE7(){
        if (instrumentName.equals("drums")) {
            playbackRate = 1.0f;
            currentSoundId = E7DrumSound;
        } else {
            playbackRate = NoteVolumes.rateDown8;
            currentSoundId = altSoundId;
        }
        E7StreamId= soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        E7KeyButton.setBackgroundResource(R.drawable.ebshort_key_pressed);
    }

    public void pressE7f(){
        if (instrumentName.equals("drums")) {
            playbackRate = 1.0f;
            currentSoundId = E7fDrumSound;
        } else {
            playbackRate = NoteVolumes.rateDown9;
            currentSoundId = altSoundId;
        }
        E7fStreamId= soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        E7fKeyButton.setBackgroundResource(R.drawable.black_key2rows_focused);
    }

    public void releaseF6(){
        // Release outcome depends on mode: playMode 1 with sound on plays a release sample then
        // finishes the note, playMode 0 lets it ring, and sound off finishes it silently.
        if (playMode == 1 && sustainValue == 1) {
            releasePool.play(c6ShortSoundId, volume, volume, 0, 0, NoteVolumes.rateDown7);
            scheduleF6Stop();
        } else if (playMode == 0 && sustainValue == 1) {
            soundPool.setVolume(F6StreamId, volume, volume);
        } else if ((playMode == 1 || playMode == 0) && sustainValue == 0){
            scheduleF6Stop();
        }
        F6KeyButton.setBackgroundResource(R.drawable.fshort_key_background);
    }

    public void releaseF6s(){
        if (playMode == 1 && sustainValue == 1) {
            releasePool.play(c6ShortSoundId, volume, volume, 0, 0, NoteVolumes.rateDown6);
            scheduleF6sStop();
        } else if (playMode == 0 && sustainValue == 1) {
            soundPool.setVolume(F6sStreamId, volume, volume);
        } else if ((playMode == 1 || playMode == 0) && sustainValue == 0){
            scheduleF6sStop();
        }
        F6sKeyButton.setBackgroundResource(R.drawable.black_keys2rows_background);
    }

    public void releaseF7(){
        if (playMode == 1 && sustainValue == 1) {
            // The highest-row release uses c7ShortSoundId as the release sample, while the middle
            // row uses c6ShortSoundId and the lowest c5ShortSoundId.
            releasePool.play(c7ShortSoundId, volume, volume, 0, 0, NoteVolumes.rateDown7);
            scheduleF7Stop();
        } else if (playMode == 0 && sustainValue == 1) {
            soundPool.setVolume(F7StreamId, volume, volume);
        } else if ((playMode == 1 || playMode == 0) && sustainValue == 0){
            scheduleF7Stop();
        }
        F7KeyButton.setBackgroundResource(R.drawable.fshort_key_background);
    }

    public void releaseF5s(){
        if (playMode == 1 && sustainValue == 1) {
            releasePool.play(c5ShortSoundId, volume, volume, 0, 0, NoteVolumes.rateDown6);
            scheduleF5sStop();
        } else if (playMode == 0 && sustainValue == 1) {
            soundPool.setVolume(F5sStreamId, volume, volume);
        } else if ((playMode == 1 || playMode == 0) && sustainValue == 0){
            scheduleF5sStop();
        }
        F5sKeyButton.setBackgroundResource(R.drawable.black_keys2rows_background);
    }

    public void releaseF5(){
        if (playMode == 1 && sustainValue == 1) {
            releasePool.play(c5ShortSoundId, volume, volume, 0, 0, NoteVolumes.rateDown7);
            scheduleF5Stop();
        } else if (playMode == 0 && sustainValue == 1) {
            soundPool.setVolume(F5StreamId, volume, volume);
        } else if ((playMode == 1 || playMode == 0) && sustainValue == 0){
            scheduleF5Stop();
        }
        F5KeyButton.setBackgroundResource(R.drawable.fshort_key_background);
    }

    public void pressE6(){
        if (instrumentName.equals("drums")) {
            playbackRate = 1.0f;
            currentSoundId = E6DrumSound;
        } else {
            playbackRate = NoteVolumes.rateDown8;
            currentSoundId = pianoSoundId;
        }
        E6StreamId= soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        E6KeyButton.setBackgroundResource(R.drawable.ebshort_key_pressed);
    }

    public void pressF4(){
        if (instrumentName.equals("drums")) {
            playbackRate = 1.0f;
            currentSoundId = F4DrumSound;
        } else {
            playbackRate = NoteVolumes.rateDown7;
            currentSoundId = alternateSoundId;
        }
        F4StreamId= soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        F4KeyButton.setBackgroundResource(R.drawable.fshort_key_pressed);
    }

    /**
     * The pending flag is cleared as soon as the stop is posted, so repeated calls before the 30
     * ms delay elapses queue only one stop.
     */
    public void scheduleC4Stop(){
        if (C4Playing){
            // A new main-looper Handler is made per call; the stop runs on the UI thread 30 ms
            // later, giving the note a short tail instead of a hard cut.
            new Handler(Looper.getMainLooper()).postDelayed(this::stopC4Stream, 30);
            C4Playing = false;
        }
    }

    public void scheduleC4sStop(){
        if (C4sPlaying){
            new Handler(Looper.getMainLooper()).postDelayed(this::stopC4sStream, 30);
            C4sPlaying = false;
        }
    }

    public void scheduleC5Stop(){
        if (C5Playing){
            new Handler(Looper.getMainLooper()).postDelayed(this::stopC5Stream, 30);
            C5Playing = false;
        }
    }

    public void scheduleC5sStop(){
        if (C5sPlaying){
            new Handler(Looper.getMainLooper()).postDelayed(this::stopC5sStream, 30);
            C5sPlaying = false;
        }
    }

    public void  scheduleC6Stop(){
        if (C6Playing){
            new Handler(Looper.getMainLooper()).postDelayed(this::stopC6Stream, 30);
            C6Playing = false;
        }
    }

    public void scheduleB7fStop(){
        if (B7fPlaying){
            new Handler(Looper.getMainLooper()).postDelayed(this::stopB7fStream, 30);
            B7fPlaying = false;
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
        if (sdkVersion<Build.VERSION_CODES.P){
            mediaPlayer.setAuxEffectSendLevel(1.f);
        }else {
            mediaPlayer.setAuxEffectSendLevel(0.9f);
        }
        // "none" is matched without case here, while selectReverbPreset needs the exact "None" to
        // reach this point for that preset.
        if (reverbPresetName.equalsIgnoreCase("none")){
            reverbEnabled = false;
            reverb.setEnabled(false);
            reverbMenuOpen = false;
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

        // Up to API 28 the track is a full path inside recordingsFolder, and only when recordFiles is
        // set; otherwise currentTrack keeps its previous value. Later versions use a bare file
        // name.
        if (sdkVersion<=Build.VERSION_CODES.P){
            if (recordFiles != null){
                currentTrack = recordingsFolder+ "/Piano_"+recordingStamp+".aac";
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
        safedkStartActivity(this, shareIntent);
    }

    /**
     * Ad networks are tried in a fixed order: AppLovin MAX, Vungle, then Unity or StartApp only
     * when IronSource has nothing ready, and IronSource last.
     */
    public void showInterstitial() {
        showSystemBars();
        if (adsEnabled) {
            if (maxInterstitialReady) {
                maxInterstitial.showAd();
            } else if (Vungle.canPlayAd("YOUR_VUNGLE_PLACEMENT_ID")) {
                showVungleInterstitial();
            } else if (!ironSourceInterstitialReady && !IronSource.isInterstitialReady()) {
                if (unityInterstitialLoaded) {
                    UnityAds.show(this, unityPlacementId, new UnityAdsShowOptions(), interstitialShowListener);
                } else if (startAppInterstitial != null) {
                    // Load is requested before the readiness check, so a StartApp ad that is not
                    // ready yet is simply not shown on this call.
                    initStartAppAds();
                    if (startAppInterstitial.isReady()) {
                        showStartAppInterstitial();
                    }
                } else {
                    openChosenScreen();
                }
            } else {
                IronSource.showInterstitial("TwoRowsActivityInterstitial");
            }
        } else if (new Random().nextInt(3) == 1) {
            showNoNetworkDialog();
        } else {
            openChosenScreen();
        }
    }

    private boolean onRhythmItemClick(MenuItem item) {
        stopPlayback();
        currentTrack = (String) item.getTitle();
        System.out.println("Selected File: " + currentTrack);
        activePlaylist = rhythmList;
        lastPlaylist = rhythmList;
        // If the title is not in rhythmList, indexOf gives -1 and playback starts with that
        // index.
        currentTrackIndex = rhythmList.indexOf(currentTrack);
        startPlaying();
        return false;
    }

    private boolean onTrackSelected(MenuItem item) {
        currentTrack = (String) item.getTitle();
        currentIndex = musicTitles.indexOf(currentTrack);
        // Assumes the title is present in musicTitles; if it is not, indexOf returns -1 and get
        // throws IndexOutOfBoundsException.
        selectedSongId = musicIds.get(currentIndex);

        System.out.println("Selected File: " + currentTrack);
        lastPlaylist = heldNoteNames;
        currentTrackIndex = musicTitles.indexOf(currentTrack);
        activePlaylist = musicTitles;
        Log.d("SONG", "SONG ID: " +selectedSongId);
        startPlaying();
        return false;
    }

    /**
     * Up to API 28 tracks come from localPlaylist and the file folder; later versions pick by
     * title from recordingTitles and take the matching id from recordingIds at the same
     * position.
     */
    private boolean onTrackSelectedCompat(MenuItem item) {
        if (sdkVersion <= Build.VERSION_CODES.P) {
            currentTrack = (String) item.getTitle();
            selectedGroupId = item.getGroupId();
            currentTrackIndex = localPlaylist.indexOf(currentTrack);
            activePlaylist = localPlaylist;
            lastMusicFolder = recordingsFolder;
        } else {
            currentTrack = (String) item.getTitle();
            currentIndex = recordingTitles.indexOf(currentTrack);
            selectedSongId = recordingIds.get(currentIndex);
            System.out.println("Selected File: " + currentTrack);
            activePlaylist = recordingTitles;
            lastPlaylist = heldNoteNames;
            currentTrackIndex = activePlaylist.indexOf(currentTrack);
        }
        // This runs on both branches, so lastPlaylist is always heldNoteNames afterwards, even when
        // the local list was chosen.
        lastPlaylist = heldNoteNames;
        System.out.println("Selected File: " + currentTrack);
        Log.d("SONG", "SONG ID: " +selectedSongId);
        startPlaying();
        return false;
    }

    /**
     * Only screenChoice decides the action; the dialog and the pressed button index are not read.
     */
    private void onDialogOptionChosen(DialogInterface dialog, int which) {
        if (screenChoice == 1) {
            openSelectInstruments();
        } else {
            // The vault goes back by these two values: not to the selection, but to screen 3, this one.
            ((myApp) getApplication()).setReturnToSelection(false);
            ((myApp) getApplication()).setPreviousScreen(3);
            openVault();
        }
    }

    private void stopB5fStream(){
        soundPool.stop(B5fStreamId);
    }
    private void stopB6Stream(){
        soundPool.stop(B6StreamId);
    }
    private void stopB6fStream(){
        soundPool.stop(B6fStreamId);
    }
    private void stopB7fStream(){
        soundPool.stop(B7fStreamId);
    }
    private void stopB7Stream(){
        soundPool.stop(B7StreamId);
    }

    @SuppressWarnings("FieldCanBeLocal")
    WindowInsetsController insetsController;

    private boolean noteHeldB, keyHeldI, ironSourceRewardedReady, ironSourceShown, D4Playing;

    private Button keyButtonR, F7KeyButtonTwo;

    private int unusedSoundIdT6, activeStreamId, releaseStreamIdMain, currentStreamId, rewardAmount, streamIdB, releaseStreamId1, releaseStreamId2, releaseStreamId6;
    private float noteRate;
    private IUnityAdsShowListener adsShowListener;
    private int adCounterE, adCounterF, adCounterG, adCounterH, adCounterI, adCounterJ, adCounterK, adCounterL, adCounterM;

    boolean vungleRewardedLoaded;
    Placement ironSourcePlacement;
    public MaxRewardedAd maxRewardedAd;
    private int interstitialRetryCount, maxInterstitialRetries;
    private MediaRecorder mediaRecorder;
    boolean startAppInterstitialReady;
    @SuppressWarnings("FieldCanBeLocal")
    StartAppAd startAppRewarded;
    boolean startAppRewardedReady;

    String currentTrackName;

    boolean maxDisplayFailed, maxRewardedReady, ironSourceRewardFailed;
    public void showRewardsVaultDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.your_rewards_vault)
                .setMessage(getString(R.string.you_just_earned) + " " + rewardAmount + "!\n" +
                        getString(R.string.accumulate) + " " + getString(R.string.checking_in_daily)
                )
                .setCancelable(false)
                .setPositiveButton(R.string.close_txt, this::onDialogOptionChosen);

        AlertDialog dialog = builder.create();
        // The dialog is shown only while the activity is not finishing; showing it on a finishing
        // activity can throw a window token error.
        if (!isFinishing()) {
            dialog.show();
        }
    }
    public void releaseF7s() {
        if (playMode == 1 && sustainValue == 1) {
            // In playMode 1 with sound on, releasing the key plays a separate release sample from
            // releasePool at the black-key rate, then runs the pending action; in playMode 0
            // only the held stream's volume is reset.
            this.releasePool.play(this.c7ShortSoundId, this.volume, this.volume, 0, 0, NoteVolumes.rateDown6);
            scheduleF7sStop();
        } else if (playMode == 0 && sustainValue == 1) {
            this.soundPool.setVolume(this.F7sStreamId, this.volume, this.volume);
        } else if ((playMode == 1 || playMode == 0) && sustainValue == 0) {
            scheduleF7sStop();
        }
        // The key background is reset in every branch, including an unknown playMode, so the key
        // never stays drawn as pressed.
        F7sKeyButton.setBackgroundResource(R.drawable.black_keys2rows_background);
    }
    public void scheduleC6sStop() {
        if (C6sPlaying) {
            // The 30 ms delay lets the stop run after the current touch event finishes; clearing
            // C6sPlaying right away means a second call before the delay ends schedules nothing
            // more.
            new Handler(Looper.getMainLooper()).postDelayed(() -> stopC6sStream(), 30);
            C6sPlaying = false;
        }
    }
    public void addChristmasSongs() {
        // The list is cleared first, so a second call does not add the entries again.
        carolList.clear();
        carolList.add("Jingle_Bells");
        carolList.add("Oh_Holy_Night");
        carolList.add("Silent_Night");
        carolList.add("Silver_Bells");
        carolList.add("Whispering_Hope");
        carolList.add("White_Christmas");
    }
    public void pressF4s() {
        // instrumentName must be set before any key is played; drums always use rate 1 so the
        // samples keep their recorded pitch.
        if (instrumentName.equals("drums")) {
            playbackRate = 1f;
            currentSoundId = F4sDrumSound;
        } else {
            playbackRate = NoteVolumes.rateDown6;
            currentSoundId = alternateSoundId;
        }
        // SoundPool.play returns a stream ID, or 0 on failure; F4sStreamId keeps that ID so the key
        // can be adjusted or stopped later.
        F4sStreamId = this.soundPool.play(currentSoundId, this.volume, this.volume, 0, 0, playbackRate);
        F4sKeyButton.setBackgroundResource(R.drawable.black_key2rows_focused);
    }
    public void showVideoNotAvailableDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.notification)
                .setMessage(getString(R.string.video_not_available))
                .setCancelable(false)
                .setPositiveButton("", (dialogInterface, i) -> onDialogNoOp(dialogInterface, i))
                .setNegativeButton(getString(R.string.close), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        openSelectInstruments();
                    }
                });

        AlertDialog dialog = builder.create();
        // The isFinishing guard works the same way here: no window while the activity is closing.
        if (!isFinishing()) {
            dialog.show();
        }
    }
    public void releaseG4() {
        if (playMode == 1 && sustainValue == 1) {
            this.releasePool.play(this.c4ShortSoundId, this.volume, this.volume, 0, 0, NoteVolumes.rateDown5);
            scheduleG4Stop();
        } else if (playMode == 0 && sustainValue == 1) {
            this.soundPool.setVolume(this.G4StreamId, this.volume, this.volume);
        } else if ((playMode == 1 || playMode == 0) && sustainValue == 0) {
            scheduleG4Stop();
        }
        G4KeyButton.setBackgroundResource(R.drawable.gshort_key_background);
    }
    public void scheduleC7Stop() {
        if (C7Playing) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> stopC7Stream(), 30);
            C7Playing = false;
        }
    }
    public void pressF5() {
        if (instrumentName.equals("drums")) {
            playbackRate = 1f;
            currentSoundId = this.F5DrumSound;
        } else {
            playbackRate = NoteVolumes.rateDown7;
            currentSoundId = this.defaultSoundId;
        }
        // The stream ID is kept in F5StreamId, and this is the only place shown that assigns
        // it.
        F5StreamId = this.soundPool.play(currentSoundId, this.volume, this.volume, 0, 0, playbackRate);
        F5KeyButton.setBackgroundResource(R.drawable.fshort_key_pressed);
    }
    public void showRewardedAd() {
        // Networks are tried in a fixed order and only the first ready one is shown; the order
        // decides which network serves the reward.
        if (adsEnabled) {
            if (maxRewardedReady) {
                maxRewardedAd.showAd();
            } else if (vungleRewardedLoaded || Vungle.canPlayAd("YOUR_VUNGLE_PLACEMENT_ID")) {
                showVungleRewardedAd();
            } else if (ironSourceRewardedReady || IronSource.isRewardedVideoAvailable()) {
                IronSource.showRewardedVideo("RewardedCommon");
            } else if (unityRewardedLoaded) {
                UnityAds.show(this, adUnitId, new UnityAdsShowOptions(), adsShowListener);
            } else if (startAppRewardedReady) {
                showStartAppRewardedVideo();
            } else if (screenChoice == 1) {
                showVideoNotAvailableDialog();
            }
        }
        // The system bars are hidden after every call, even when ads are off or no ad was shown.
        hideSystemBars();
    }
    public void releaseG4s() {
        if (playMode == 1 && sustainValue == 1) {
            this.releasePool.play(this.c4ShortSoundId, this.volume, this.volume, 0, 0, NoteVolumes.rateDown4);
            scheduleG4sStop();
        } else if (playMode == 0 && sustainValue == 1) {
            this.soundPool.setVolume(this.G4sStreamId, this.volume, this.volume);
        } else if ((playMode == 1 || playMode == 0) && sustainValue == 0) {
            scheduleG4sStop();
        }
        G4sKeyButton.setBackgroundResource(R.drawable.black_keys2rows_background);
    }
    public void scheduleC7sStop() {
        if (C7sPlaying) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> stopC7sStream(), 30);
            C7sPlaying = false;
        }
    }
    public void addBackingTracks() {
        // The list is cleared first, so a second call does not add the entries again.
        drumList.clear();
        drumList.add("Ballad_01");
        drumList.add("Ballad_02");
        drumList.add("Ballad_03");
        drumList.add("Dance_01");
        drumList.add("Dance_02");
        drumList.add("LatinPop");
        drumList.add("PopRock_01");
        drumList.add("PopRock_02");
        drumList.add("PopRock_03");
        drumList.add("PopRock_04");
        drumList.add("RockMetal_01");
        drumList.add("SlowBossa");
        drumList.add("SwingJazz_01");
        drumList.add("SwingJazz_02");
    }
    public void pressF5s() {
        if (instrumentName.equals("drums")) {
            playbackRate = 1f;
            currentSoundId = this.F5sDrumSound;
        } else {
            playbackRate = NoteVolumes.rateDown6;
            currentSoundId = this.defaultSoundId;
        }
        F5sStreamId = this.soundPool.play(currentSoundId, this.volume, this.volume, 0, 0, playbackRate);
        F5sKeyButton.setBackgroundResource(R.drawable.black_key2rows_focused);
    }
    public void showStartAppInterstitial() {
        if (startAppInterstitialReady) {
            // Automatic StartApp interstitials are turned off before this one is shown by hand.
            StartAppAd.disableAutoInterstitial();
            startAppInterstitial.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(Ad ad) {
                    Log.d("STARTAPPAD", "StartApp Interstitial ad Hidden");
                    // Both a hidden ad and an ad that was never displayed lead to
                    // openChosenScreen, so the flow goes on either way.
                    openChosenScreen();
                }
                @Override
                public void adDisplayed(Ad ad) {
                    Log.d("STARTAPPAD", "StartApp Interstitial ad displayed");
                }
                @Override
                public void adClicked(Ad ad) {
                    Log.d("STARTAPPAD", "StartApp Interstitial ad clicked");
                }
                @Override
                public void adNotDisplayed(Ad ad) {
                    Log.d("STARTAPPAD", "StartApp Interstitial not displayed");
                    openChosenScreen();
                }
            });
        }
    }
    public void releaseG5() {
        if (playMode == 1 && sustainValue == 1) {
            this.releasePool.play(this.c5ShortSoundId, this.volume, this.volume, 0, 0, NoteVolumes.rateDown5);
            scheduleG5Stop();
        } else if (playMode == 0 && sustainValue == 1) {
            this.soundPool.setVolume(this.G5StreamId, this.volume, this.volume);
        } else if ((playMode == 1 || playMode == 0) && sustainValue == 0) {
            scheduleG5Stop();
        }
        G5KeyButton.setBackgroundResource(R.drawable.gshort_key_background);
    }
    public void scheduleC8Stop() {
        if (C8Playing) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> stopC8Stream(), 30);
            C8Playing = false;
        }
    }
    public void initIronSourceInterstitial() {
        // The listener is registered before init and load, so a ready or failed callback cannot be
        // missed.
        IronSource.setLevelPlayInterstitialListener(new LevelPlayInterstitialListener() {
            @Override
            public void onAdReady(AdInfo adInfo) {
                ironSourceInterstitialReady = true;
            }
            @Override
            public void onAdLoadFailed(IronSourceError ironSourceError) {
                ironSourceInterstitialReady = false;
            }
            @Override
            public void onAdOpened(AdInfo adInfo) {

            }
            @Override
            public void onAdShowSucceeded(AdInfo adInfo) {

            }
            @Override
            public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
                // A failed show clears the ready flag and the status, then hands over to the
                // fallback network.
                ironSourceInterstitialReady = false;
                initStartAppAds();
                showInterstitial();
            }
            @Override
            public void onAdClicked(AdInfo adInfo) {

            }
            @Override
            public void onAdClosed(AdInfo adInfo) {
                openChosenScreen();
            }
        });
        // Init and load run only when no interstitial is ready yet; otherwise the ready ad is
        // kept.
        if (!IronSource.isInterstitialReady()) {
            IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.INTERSTITIAL);
            IronSource.loadInterstitial();
        } else {
            Log.d("IRONSOURCE", "onInterstitialAdReady");
        }
    }
    public void pressF6() {
        if (instrumentName.equals("drums")) {
            playbackRate = 1f;
            currentSoundId = this.F6DrumSound;
        } else {
            playbackRate = NoteVolumes.rateDown7;
            currentSoundId = this.pianoSoundId;
        }
        F6StreamId = this.soundPool.play(currentSoundId, this.volume, this.volume, 0, 0, playbackRate);
        F6KeyButton.setBackgroundResource(R.drawable.fshort_key_pressed);
    }
    public void showStartAppRewardedVideo() {
        // The reward listener is set on every call, before the ready check, so it is in place
        // whenever showAd runs.
        startAppRewarded.setVideoListener(this::addRewardCoins);
        if (startAppRewardedReady) {
            startAppRewarded.showAd();
        }
    }
    public void releaseG5s() {
        if (playMode == 1 && sustainValue == 1) {
            this.releasePool.play(this.c5ShortSoundId, this.volume, this.volume, 0, 0, NoteVolumes.rateDown4);
            scheduleG5sStop();
        } else if (playMode == 0 && sustainValue == 1) {
            this.soundPool.setVolume(this.G5sStreamId, this.volume, this.volume);
        } else if ((playMode == 1 || playMode == 0) && sustainValue == 0) {
            scheduleG5sStop();
        }
        G5sKeyButton.setBackgroundResource(R.drawable.black_keys2rows_background);
    }
    public void scheduleD4Stop() {
        if (D4Playing) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> stopD4Stream(), 30);
            D4Playing = false;
        }
    }
    public void initIronSourceRewardedVideo() {
        // Placement info is read for "RewardedCommon", the same placement name that showRewardedAd
        // shows.
        ironSourcePlacement = IronSource.getRewardedVideoPlacementInfo("RewardedCommon");
        IronSource.setLevelPlayRewardedVideoListener(new LevelPlayRewardedVideoListener() {
            @Override
            public void onAdAvailable(AdInfo adInfo) {
                ironSourceRewardedReady = true;
            }
            @Override
            public void onAdUnavailable() {
                ironSourceRewardedReady = false;
            }
            @Override
            public void onAdOpened(AdInfo adInfo) {

            }
            @Override
            public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
                ironSourceRewardFailed = true;
                initRewardedShowListener();
                loadRewardedAdHigh();
                showRewardedAd();
            }
            @Override
            public void onAdClicked(Placement placement, AdInfo adInfo) {

            }
            @Override
            public void onAdRewarded(Placement placement, AdInfo adInfo) {
            }
            @Override
            public void onAdClosed(AdInfo adInfo) {

            }
        });
        // Init and load run only when no rewarded video is available. When one is available, the
        // ready flag is set to false, so showRewardedAd uses it only through
        // isRewardedVideoAvailable.
        if (!IronSource.isRewardedVideoAvailable()) {
            IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.REWARDED_VIDEO);
            IronSource.loadRewardedVideo();
        } else {
            Log.d("IRONSOURCE", "onRewardedAdNotReady");
            ironSourceRewardedReady = false;
        }
    }
    public void pressF6s() {
        if (instrumentName.equals("drums")) {
            playbackRate = 1f;
            currentSoundId = this.F6sDrumSound;
        } else {
            playbackRate = NoteVolumes.rateDown6;
            currentSoundId = this.pianoSoundId;
        }
        F6sStreamId = this.soundPool.play(currentSoundId, this.volume, this.volume, 0, 0, playbackRate);
        F6sKeyButton.setBackgroundResource(R.drawable.black_key2rows_focused);
    }
    public void showSystemBars() {
        // API 30 and later use WindowInsetsController. getInsetsController can return null before
        // the window is attached, so the call is guarded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11 (API 30)+
            insetsController = getWindow().getInsetsController();
            if (insetsController != null) {
                insetsController.show(WindowInsets.Type.statusBars() |
                        WindowInsetsCompat.Type.systemBars());
            }
        } else {
            // Older Android versions
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
    public void releaseG6() {
        if (playMode == 1 && sustainValue == 1) {
            this.releasePool.play(this.c6ShortSoundId, this.volume, this.volume, 0, 0, NoteVolumes.rateDown5);
            scheduleG6Stop();
        } else if (playMode == 0 && sustainValue == 1) {
            this.soundPool.setVolume(this.G6StreamId, this.volume, this.volume);
        } else if ((playMode == 1 || playMode == 0) && sustainValue == 0) {
            scheduleG6Stop();
        }
        G6KeyButton.setBackgroundResource(R.drawable.gshort_key_background);
    }
    public void scheduleD5Stop() {
        if (D5Playing) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> stopD5Stream(), 30);
            D5Playing = false;
        }
    }
    public void initMaxInterstitial() {
        maxInterstitial = new MaxInterstitialAd("YOUR_MAX_AD_UNIT_ID", this);
        maxInterstitial.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                // A successful load resets the retry counter, so later failures count up from
                // zero.
                interstitialRetryCount = 0;
                Log.d("ADNETWORK", "Interstitial Ad from " + maxAd.getNetworkName() + "loaded");
                maxInterstitialReady = true;
            }
            @Override
            public void onAdDisplayed(MaxAd maxAd) {

            }
            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                maxDisplayFailed = true;
                Log.d("ADNETWORK", "Interstitial Ad from " + maxAd.getNetworkName() + "failed to load");
            }
            @Override
            public void onAdClicked(MaxAd maxAd) {

            }
            @Override
            public void onAdHidden(MaxAd maxAd) {
                openChosenScreen();
            }
            @Override
            public void onAdLoadFailed(String adUnitId, MaxError maxError) {
                // A failed load only schedules the retries: the other networks are loaded by the
                // ad chain, and showing belongs to the user's request (showInterstitial).
                onInterstitialLoadFailed();
            }
        });
        // Loading starts as soon as the listener is set; the result only comes back through these
        // callbacks.
        maxInterstitial.loadAd();
    }
    /**
     * MAX interstitial load failure: retries the load after 2, then 4 seconds (two retries at
     * most), and sets maxInterstitialReady to whether an ad is cached, which showInterstitial reads.
     */
    private void onInterstitialLoadFailed() {
        Log.d("ADNETWORK", "Interstitial Ad failed to load");
        interstitialRetryCount++;
        if (interstitialRetryCount < 3) {
            long delaySeconds = (long) Math.pow(2, Math.min(8, interstitialRetryCount));
            long delayMillis = TimeUnit.SECONDS.toMillis(delaySeconds);
            new Handler(Looper.getMainLooper()).postDelayed(() -> maxInterstitial.loadAd(), delayMillis);
        }
        maxInterstitialReady = maxInterstitial.isReady();
    }
    public void pressF7() {
        if (instrumentName.equals("drums")) {
            playbackRate = 1f;
            currentSoundId = this.F7DrumSound;
        } else {
            playbackRate = NoteVolumes.rateDown7;
            currentSoundId = this.altSoundId;
        }
        F7StreamId = this.soundPool.play(currentSoundId, this.volume, this.volume, 0, 0, playbackRate);
        F7KeyButton.setBackgroundResource(R.drawable.fshort_key_pressed);
    }
    public void showWatchVideoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.watch_video)
                .setMessage(getString(R.string.rewards_dialogue))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.yes), this::onConfirmDialogClick)
                .setNegativeButton(getString(R.string.maybe_later), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // "Maybe later" is treated like a closed interstitial, so the flow goes on
                        // without a reward.
                        openChosenScreen();
                    }
                });

        AlertDialog dialog = builder.create();
        // The isFinishing guard works the same way here.
        if (!isFinishing()) {
            dialog.show();
        }
    }
    // Yes button of the watch-video dialog: shows a rewarded ad.
    private void onConfirmDialogClick(DialogInterface dialogInterface, int i) {
        Log.d("SCREENCHOICEREWARDED", "ScreenChoice =" + screenChoice);
        showRewardedAd();
    }
    public void releaseG6s() {
        if (playMode == 1 && sustainValue == 1) {
            this.releasePool.play(this.c6ShortSoundId, this.volume, this.volume, 0, 0, NoteVolumes.rateDown4);
            scheduleG6sStop();
        } else if (playMode == 0 && sustainValue == 1) {
            this.soundPool.setVolume(this.G6sStreamId, this.volume, this.volume);
        } else if ((playMode == 1 || playMode == 0) && sustainValue == 0) {
            scheduleG6sStop();
        }
        G6sKeyButton.setBackgroundResource(R.drawable.black_keys2rows_background);
    }
    public void scheduleD6Stop() {
        if (D6Playing) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> stopD6Stream(), 30);
            D6Playing = false;
        }
    }
    private int B5fDrumSound;
    private int drumResB5;
    private int c6LongSample;
    private int drumResC6s;
    private int drumResD6;
    private int drumResE6f;
    private int drumResE6;
    private int drumResF6;
    private int drumResF6s;
    private boolean isRecording;
    private int drumResG6;
    private boolean isRecordingPaused;
    private int drumResG6s;
    private int drumResA6;
    private int drumResB6f;
    private int drumResB6;
    private Button keyButtonNu;
    private int c7LongSample;
    private Button keyButtonXi;
    private SeekBar bankSeekBar;
    boolean vungleInterstitialLoaded;
    private Button keyButtonPsi;
    private Button keyButtonChi;
    boolean rewardedAdShown;
    private Button keyButtonRho;
    private TextView elapsedTimeLabel;
    private TextView nowPlayingLabel;
    private int rewardedRetryCount;
    private int mediaProgress = 0;
    private int c4ShortSample;
    boolean fallbackAdsShown;
    private int c5ShortSample;
    private int keyCount;
    private int c6ShortSample;
    private int c7ShortSample;
    private int c4LongSample;
    private int C4DrumSound;
    private int drumResC4s;
    private int drumResD4;
    private int D4DrumSound;
    private int drumResE4f;
    private int drumResE4;
    private Button keyButtonIota;
    private int drumResF4;
    private int drumResF4s;
    private int drumResG4;
    private Button keyButtonLambda;
    private int drumResG4s;
    private int drumResA4;
    private int drumResB4f;
    private Button keyButtonOmicron;
    private int drumResB4;
    private Button keyButtonPi;
    private boolean pendingRepaint;
    private Button keyButtonPhi;
    private int drumResC5s;
    private int drumResD5;
    private int drumResE5f;
    private int drumResE5;
    private Button recordButton;
    private int allUnlocked;
    private int drumResF5;
    private int drumResF5s;
    private int drumResG5;
    private int G5DrumSound;
    private int drumResG5s;
    private int G5sDrumSound;
    private int drumResA5;
    private int A5DrumSound;
    private int drumResB5f;
    private int elapsedTime = 0;
    private int totalTime = 0;
    private int currentStyle;
    private int tempo;
    private int transpose;
    private int octaveShift;
    private int reverbPreset;


    public void loadApplovinRewardedAd(){
        Log.d("REWARDED"," Applovin Rewarded Ad Create");
        // Rewarded ad units
        maxRewardedAd = MaxRewardedAd.getInstance( "YOUR_APPLOVIN_AD_UNIT_ID", this);
        MaxRewardedAdListener listener2= new MaxRewardedAdListener() {
            @Override
            public void onAdLoaded(final MaxAd maxAd)
            {
                Log.d("REWARDED"," Applovin Rewarded Ad Loaded");
                maxRewardedReady = true;

            }
            @Override
            public void onAdDisplayed(final MaxAd maxAd) {}
            @Override
            public void onAdLoadFailed(String ad_unit, MaxError error) {
                Log.d("REWARDED"," Applovin Rewarded Ad Loaded Failed");
                rewardedRetryCount++;
                // The third failure schedules no retry. The loaded flag is cleared only if the
                // existing instance holds no ready ad.
                if (rewardedRetryCount<3){
                    // Load the next ad with delay of 2^n seconds, where n is the number of failures to prevent
                    // immediate retries in case of a persisting error.
                    long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(8, rewardedRetryCount)));
                    // The delay is 2^n seconds for n failures, capped at 2^8. Since retries stop
                    // at three failures, only the 2 s (n=1) and 4 s (n=2) waits are ever
                    // scheduled.
                    new Handler().postDelayed( ()-> retryLoad(), delayMillis);
                }else if (!maxRewardedAd.isReady()){
                    maxRewardedReady=false;
                }
            }
            private void retryLoad(){
                maxRewardedAd.loadAd();
            }
            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                // A display failure sets this flag so a fallback ad can be shown instead of this
                // one.
                fallbackAdsShown = true;
            }
            @Override
            public void onAdClicked(final MaxAd maxAd) {}
            @Override
            public void onAdHidden(MaxAd ad) {
                Log.d("REWARDED"," Applovin Rewarded Ad Hidden");
                addRewardCoins();
            }

            @Override
            public void onRewardedVideoStarted(MaxAd maxAd) {}
            @Override
            public void onRewardedVideoCompleted(MaxAd maxAd) {
                Log.d("REWARDED"," Applovin Rewarded Ad Completed");
            }
            @Override
            public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
                Log.d("REWARDED"," Reward granted");
            }
        };

        maxRewardedAd.setListener(listener2);
        maxRewardedAd.loadAd();
    }

    public void pressF7s() {
        // Drums keep every key at its own sample with a rate of 1.0, so no pitch shift is applied.
        if (instrumentName.equals("drums")) {
            playbackRate = 1.0f;
            currentSoundId = F7sDrumSound;
        } else {
            // F#7 uses the sample held in altSoundId, which is the C7 sample pitched by rateDown6.
            playbackRate = NoteVolumes.rateDown6;
            currentSoundId = altSoundId;
        }
        // The stream ID is kept so the release handler can change or stop this exact voice.
        F7sStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        F7sKeyButton.setBackgroundResource(R.drawable.black_key2rows_focused);
    }

    public void openSelectInstruments()
    {
        // isInMultiWindowMode requires API 24 (N), so it is checked only behind this version
        // guard.
        if (sdkVersion >= Build.VERSION_CODES.N)
        {
            Intent select_instruments_activity = new Intent(this, selectInstrumentsActivity.class);
            if (isInMultiWindowMode())
            {
                // In multi-window mode, the new screen is started in its own task.
                select_instruments_activity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            safedkStartActivity(this, select_instruments_activity);
        }
        else
        {
            safedkStartActivity(this, new Intent(this, selectInstrumentsActivity.class));
        }
        // This activity is finished before the slide transition is set. The transition then
        // applies to the switch away from it.
        finish();
        //slide transition animation
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    public void releaseG7()
    {
        // Mode 1 plays a short tail from the short-sample pool, then cuts the held note. It needs
        // loadShortSounds to have run, which happens only when playMode is 1.
        if (playMode==1 && sustainValue ==1)
        {
            releasePool.play(c7ShortSoundId, volume, volume, 0, 0, NoteVolumes.rateDown5);
            scheduleG7Stop();
        }
        else if (playMode==0 && sustainValue ==1)
        {
            soundPool.setVolume(G7StreamId, volume, volume);
        }
        else if ((playMode==1 || playMode==0) && sustainValue ==0)
        {
            scheduleG7Stop();
        }
        // The key graphic is reset in every branch, including an unknown playMode.
        G7KeyButton.setBackgroundResource(R.drawable.gshort_key_background);
    }

    public void scheduleD7Stop() {
        // The flag makes each request post only once. It is cleared right after posting, so
        // repeated calls do nothing until it is set again. The callback runs on the main looper
        // after 30 ms.
        if (D7Playing){
            new Handler(Looper.getMainLooper()).postDelayed(this::stopD7Stream, 30);
            D7Playing = false;
        }
    }

    public void loadKeySounds() {
        if (instrumentName.equals("drums")) {
            // Drums: one sample per key
            C4DrumSound = soundPool.load(this, c4LongSample, 1);
            C4sDrumSound = soundPool.load(this, drumResC4s, 1);
            D4DrumSound = soundPool.load(this, drumResD4, 1);
            E4fDrumSound = soundPool.load(this, drumResE4f, 1);
            E4DrumSound = soundPool.load(this, drumResE4, 1);
            F4DrumSound = soundPool.load(this, drumResF4, 1);
            F4sDrumSound = soundPool.load(this, drumResF4s, 1);
            G4DrumSound = soundPool.load(this, drumResG4, 1);
            G4sDrumSound = soundPool.load(this, drumResG4s, 1);
            A4DrumSound = soundPool.load(this, drumResA4, 1);
            B4fDrumSound = soundPool.load(this, drumResB4f, 1);
            B4DrumSound = soundPool.load(this, drumResB4, 1);

            alternateSoundId = soundPool.load(this, c5LongSample, 1);
            C5sDrumSound = soundPool.load(this, drumResC5s, 1);
            D5DrumSound = soundPool.load(this, drumResD5, 1);
            E5fDrumSound = soundPool.load(this, drumResE5f, 1);
            E5DrumSound = soundPool.load(this, drumResE5, 1);
            F5DrumSound = soundPool.load(this, drumResF5, 1);
            F5sDrumSound = soundPool.load(this, drumResF5s, 1);
            G5DrumSound = soundPool.load(this, drumResG5, 1);
            G5sDrumSound = soundPool.load(this, drumResG5s, 1);
            A5DrumSound = soundPool.load(this, drumResA5, 1);
            B5fDrumSound = soundPool.load(this, drumResB5f, 1);
            B5DrumSound = soundPool.load(this, drumResB5, 1);

            defaultSoundId = soundPool.load(this, c6LongSample, 1);
            C6sDrumSound = soundPool.load(this, drumResC6s, 1);
            D6DrumSound = soundPool.load(this, drumResD6, 1);
            E6fDrumSound = soundPool.load(this, drumResE6f, 1);
            E6DrumSound = soundPool.load(this, drumResE6, 1);
            F6DrumSound = soundPool.load(this, drumResF6, 1);
            F6sDrumSound = soundPool.load(this, drumResF6s, 1);
            G6DrumSound = soundPool.load(this, drumResG6, 1);
            G6sDrumSound = soundPool.load(this, drumResG6s, 1);
            A6DrumSound = soundPool.load(this, drumResA6, 1);
            B6fDrumSound = soundPool.load(this, drumResB6f, 1);
            B6DrumSound = soundPool.load(this, drumResB6, 1);

            pianoSoundId = soundPool.load(this, c7LongSample, 1);
            C7sDrumSound = soundPool.load(this, drumResC7s, 1);
            D7DrumSound = soundPool.load(this, drumResD7, 1);
            E7fDrumSound = soundPool.load(this, drumResE7f, 1);
            E7DrumSound = soundPool.load(this, drumResE7, 1);
            F7DrumSound = soundPool.load(this, drumResF7, 1);
            F7sDrumSound = soundPool.load(this, drumResF7s, 1);
            G7DrumSound = soundPool.load(this, drumResG7, 1);
            G7sDrumSound = soundPool.load(this, drumResG7s, 1);
            A7DrumSound = soundPool.load(this, drumResA7, 1);
            B7fDrumSound = soundPool.load(this, drumResB7f, 1);
            B7DrumSound = soundPool.load(this, drumResB7, 1);

        } else {
            // Other instruments: one sample per octave, each loaded into the slot one octave up
            if (c4LongSample > 0) {
                alternateSoundId = soundPool.load(this, c4LongSample, 1);
            }else{
                c4ShortSample = R.raw.y_note;
            }
            if (c5LongSample > 0) {
                defaultSoundId = soundPool.load(this, c5LongSample, 1);
            }else{
                c5LongSample = R.raw.y_note;
            }
            if (c6LongSample > 0) {
                pianoSoundId = soundPool.load(this, c6LongSample, 1);
            }else{
                c6LongSample = R.raw.y_note;
            }
            if (c7LongSample > 0){
                altSoundId = soundPool.load(this, c7LongSample, 1);
            }else{
                c7LongSample = R.raw.y_note;
            }
        }

    }

    public void pressG4() {
        if (instrumentName.equals("drums")) {
            playbackRate = 1.0f;
            currentSoundId = G4DrumSound;
        } else {
            // Without drums, G4 has no sample of its own. It plays the octave sample in alternateSoundId,
            // pitched by rateDown5.
            playbackRate = NoteVolumes.rateDown5;
            currentSoundId = alternateSoundId;
        }
        G4StreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        G4KeyButton.setBackgroundResource(R.drawable.gshort_key_pressed);
    }

    public void releaseG7s()
    {
        if (playMode==1 && sustainValue ==1)
        {
            // The G#7 tail uses the C7 short sample pitched by rateDown4, the same octave sample
            // as G7 with a different rate.
            releasePool.play(c7ShortSoundId, volume, volume, 0, 0, NoteVolumes.rateDown4);
            scheduleG7sStop();
        }
        else if (playMode==0 && sustainValue ==1)
        {
            soundPool.setVolume(G7sStreamId, volume, volume);
        }
        else if ((playMode==1 || playMode==0) && sustainValue ==0)
        {
            scheduleG7sStop();
        }
        G7sKeyButton.setBackgroundResource(R.drawable.black_keys2rows_background);
    }

    /**
     * This follows the same one-shot rule: reset runs once per set flag, 30 ms later on the main
     * thread.
     */
    public void scheduleE4Stop() {
        if (E4Playing){
            new Handler(Looper.getMainLooper()).postDelayed(this::stopE4Stream, 30);
            E4Playing = false;
        }
    }

    /**
     * This is a waterfall: each network is tried only when every earlier one is not reported as
     * loaded or playable. The flags are checked right after each load is started, so they reflect
     * only callbacks that have already run. Nothing loads unless ads are enabled and
     * allUnlocked is 0.
     */
    public void loadRewardedAds() {
        Log.d("REWARDED-ADS", "Loading rewarded ads....");
        if (adsEnabled && allUnlocked==0){
            loadApplovinRewardedAd();// APPLOVIN
            if (!maxRewardedReady){
                // Vungle must be initialized before a load is requested, so it is initialized
                // once, only when needed.
                if (!Vungle.isInitialized()) {
                    initVungleSdk();
                }
                loadVungleRewarded();  // VUNGLE
                if (!vungleRewardedLoaded || !Vungle.canPlayAd("YOUR_VUNGLE_PLACEMENT_ID")) {
                    initIronSourceRewardedVideo();
                    // Both the listener flag and the SDK's own availability check must pass, or
                    // the next network is tried.
                    if (!ironSourceRewardedReady || !IronSource.isRewardedVideoAvailable()) {
                        initRewardedShowListener();
                        loadRewardedAdHigh();
                        // The fallback ad is the last resort, used only when the high-priority
                        // rewarded ad is not loaded.
                        if (!unityRewardedLoaded) {
                            initStartAppRewardedAd ();
                        }
                    }
                }
            }
        }
    }

    public void pressG4s() {
        if (instrumentName.equals("drums")) {
            playbackRate = 1.0f;
            currentSoundId = G4sDrumSound;
        } else {
            playbackRate = NoteVolumes.rateDown4;
            currentSoundId = alternateSoundId;
        }
        G4sStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        G4sKeyButton.setBackgroundResource(R.drawable.black_key2rows_focused);
    }

    public void openVault()
    {
        if (sdkVersion >= Build.VERSION_CODES.N)
        {
            Intent vault_activity = new Intent(this, vaultActivity.class);
            if (isInMultiWindowMode())
            {
                vault_activity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            safedkStartActivity(this, vault_activity);
            // The vault screen replaces this one on both version paths. It is finished rather than
            // left on the back stack.
            finish();
        }
        else
        {
            safedkStartActivity(this, new Intent(this, vaultActivity.class));
            finish();
        }
        //slide transition animation
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

    }

    public void stopPlaybackAndRecording() 
    {
        // A paused track is stopped too.
        if (playing || isPaused) {
            stopPlayback();
        }

        // Each stop method checks its own state and clears it (a paused recording is stopped
        // too). After these two calls both flags are false, so the combined check below does not
        // run again.
        if (isRecording || isRecordingPaused) {
            stopRecording();
        }

        if (isRecording && playing) {
            stopRecording();
            stopPlayback();
        }

        // The playlist buttons may not exist in this layout, so they are null-checked before their
        // icons are reset.
        if (playlistButton!=null) {
            playlistButton.setBackgroundResource(R.drawable.ic_playlist);
        }

        if (webPlaylistButton!=null) {
            webPlaylistButton.setBackgroundResource(R.drawable.ic_webplaylist);
        }
    }

    /**
     * This is the same one-shot, 30 ms main-thread deferral, used for refresh.
     */
    public void scheduleE4fStop() {
        if (E4fPlaying){
            new Handler(Looper.getMainLooper()).postDelayed(this::stopE4fStream, 30);
            E4fPlaying = false;
        }
    }

    public void addRhythmNames ()
    {
        rhythmList.clear();
        // Names are appended in this fixed order, so a name's index depends on its position here.
        // Inserting a name shifts every later index.
        rhythmList.add("RnB_Magic_Amaj9");
        rhythmList.add("Bossanova_Fmaj7");
        rhythmList.add("Calypso_01_Cmaj7");
        rhythmList.add("Calypso_02_Gmaj");
        rhythmList.add("Reggae_01_Gmaj");
        rhythmList.add("Reggae_02_Am");
        rhythmList.add("Rhumbaflamenco_Am");
        rhythmList.add("Rhumbaflamenco_Am9");
        rhythmList.add("Samba_01_Emaj");
        rhythmList.add("Samba_02_Am");

        rhythmList.add("Bachata-D-G-A");
        rhythmList.add("Cuban-C-Am7-Dm7-G");
        rhythmList.add("Cuban-Am-G-C-E");
        rhythmList.add("Bolero-Dm7-G-CM7-A7");
        rhythmList.add("Cha-Cha-Am-G-F-E-Dm-E");
        rhythmList.add("FastBossa-CM7-Am7-FM9-Em7-Dm7-G");

        rhythmList.add("Country-C-Am-Dm-G");
        rhythmList.add("Country-G_Em-C-D");
        rhythmList.add("Soul-CM7-Am-Dm-G");
        rhythmList.add("SlowBlues-E7-A7-B7");
        rhythmList.add("PopRock-Am-G-F-Dm-E");
        rhythmList.add("8BeatPop-FM7-Em7-Dm7-G-CM7-C7");
        rhythmList.add("Pop-G-B7-Em7-Am7-D");
        rhythmList.add("Pop-Am-G-F-Dm-G");
        rhythmList.add("Pop-Am-G-F-Dm-G");
        rhythmList.add("Pop-Am-G-F-Dm-G");
        rhythmList.add("8BeatPop-Am7-FM7-Dm7-G");
        rhythmList.add("PopShuffle-Am7-FM7-Dm7-G");
        rhythmList.add("PopBallad-CM7-Am7-FM7-Em7-Dm7");
        rhythmList.add("OrchestralBallad-C-Am-F-G-Dm7");
        rhythmList.add("Dance-Am7+9-F9-Dm9-G-E");
        rhythmList.add("CHartRnB-Am-F-Dm-G-E");
        rhythmList.add("TechnoParty-Dm7-Em7-FM7-G-Am-G-E");
    }

    public void pressG5() {
        if (instrumentName.equals("drums")) {
            playbackRate = 1.0f;
            currentSoundId = G5DrumSound;
        } else {
            playbackRate = NoteVolumes.rateDown5;
            currentSoundId = defaultSoundId;
        }
        G5StreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        G5KeyButton.setBackgroundResource(R.drawable.gshort_key_pressed);
    }

    public void releaseA4()
    {
        if (playMode==1 && sustainValue ==1)
        {
            // A4 takes its tail from the C4 short sample, A5 from the C5 one. The short sample is
            // chosen by octave, not by key.
            releasePool.play(c4ShortSoundId, volume, volume, 0, 0, NoteVolumes.rateDown3);
            scheduleA4Stop();
        }
        else if (playMode==0 && sustainValue ==1)
        {
            soundPool.setVolume(A4StreamId, volume, volume);
        }
        else if ((playMode==1 || playMode==0) && sustainValue ==0)
        {
            scheduleA4Stop();
        }
        A4KeyButton.setBackgroundResource(R.drawable.ashort_key_background);

    }

    public void stopPlayback()
    {
        // A paused player is started first so that it can be stopped
        if (isPaused)
        {
            playing = true;
            isPaused = false;
            mediaPlayer.start();
        }

        if (mediaPlayer != null && playing)
        {
            mediaPlayer.stop();
            playbackPosition=0;
            playing = false;
            // Message 0 is sent to the handler when playback stops.
            Message message = new Message();
            message.what = 0;
            handler.sendMessage(message);
            recordButton.setEnabled(true);
            audioSeekBar.setEnabled(false);
            loopButton.setEnabled(true);
            playButton.setEnabled(true);
            playButton.setBackgroundResource(R.drawable.ic_play);
        }

        // After the first block, isPaused is always false. So any existing player is reset and
        // released here, and the field is nulled so later calls skip it.
        if (!isPaused && mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // Reverb is disabled before it is released. The field is nulled so a repeat call does not
        // release it twice.
        disableReverb();
        if (reverb != null)
        {
            reverb.release();
            reverb = null;
        }
    }

    /**
     * This is the same one-shot, 30 ms main-thread deferral, used for redraw.
     */
    public void scheduleE5Stop() {
        if (E5Playing){
            new Handler(Looper.getMainLooper()).postDelayed(this::stopE5Stream, 30);
            E5Playing = false;
        }
    }

    public void loadShortSounds() {
        // A sample ID of 0 or less means the octave has no short sample. The placeholder ID is
        // stored instead and nothing is loaded, so the matching short sound keeps its previous
        // value.
        if (c4ShortSample > 0) {
            c4ShortSoundId = releasePool.load(this, c4ShortSample, 1);
        } else {
            c4ShortSample = R.raw.y_note;
        }
        if (c5ShortSample > 0) {
            c5ShortSoundId = releasePool.load(this, c5ShortSample, 1);
        } else {
            c5ShortSample = R.raw.y_note;
        }
        if (c6ShortSample > 0) {
            c6ShortSoundId = releasePool.load(this, c6ShortSample, 1);
        } else {
            c6ShortSample = R.raw.y_note;
        }
        if (c7ShortSample > 0) {
            c7ShortSoundId = releasePool.load(this, c7ShortSample, 1);
        } else {
            c7ShortSample = R.raw.y_note;
        }
    }

    public void pressG5s() {
        if (instrumentName.equals("drums")) {
            playbackRate = 1.0f;
            currentSoundId = G5sDrumSound;
        } else {
            playbackRate = NoteVolumes.rateDown4;
            currentSoundId = defaultSoundId;
        }
        G5sStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        G5sKeyButton.setBackgroundResource(R.drawable.black_key2rows_focused);
    }

    public void releaseA5()
    {
        if (playMode==1 && sustainValue ==1) {
            releasePool.play(c5ShortSoundId, volume, volume, 0, 0, NoteVolumes.rateDown3);
            scheduleA5Stop();
        }
        else if (playMode==0 && sustainValue ==1)
        {
            soundPool.setVolume(A5StreamId, volume, volume);
        }
        else if ((playMode==1 || playMode==0) && sustainValue ==0)
        {
            scheduleA5Stop();
        }
        A5KeyButton.setBackgroundResource(R.drawable.ashort_key_background);
    }

    public void stopRecording() 
    {
        // A paused recorder is resumed first so that it can be stopped
        if (sdkVersion >= Build.VERSION_CODES.N && isRecordingPaused) 
        {
            recordButton.setBackgroundResource(R.drawable.ic_record_focused);
            isRecordingPaused = false;
            isRecording = true;
            mediaRecorder.resume();
        }

        // The recorder is stopped and released once, then nulled. A second call finds it null and
        // changes nothing.
        if (mediaRecorder != null && isRecording)
        {
            mediaRecorder.stop();
            mediaRecorder.release();
            mediaRecorder = null;
            isRecording = false;
            // The toast and button reset happen only when a recording was actually stopped.
            Toast.makeText(this, "Recording Stopped", Toast.LENGTH_LONG).show();
            recordButton.setEnabled(true);
            audioSeekBar.setEnabled(false);
            loopButton.setEnabled(true);
            playButton.setEnabled(true);
            recordButton.setBackgroundResource(R.drawable.ic_record);
        }
    }

    /**
     * This is the same one-shot, 30 ms main-thread deferral, used for restore.
     */
    public void scheduleE5fStop() {
        if (E5fPlaying){
            new Handler(Looper.getMainLooper()).postDelayed(this::stopE5fStream, 30);
            E5fPlaying = false;
        }
    }

    public void loadSoundsInBackground()
    {
        // Sample loading runs off the UI thread so that many load calls do not block key input.
        new Thread(this::prepareKeySounds).start();

        // Short samples are needed only for the tails in mode 1, so they are prepared only then.
        if (playMode==1)
        {
            new Thread(this::prepareShortSounds).start();
        }
    }
    int pendingSoundId;
    boolean interstitialShown;
    boolean interstitialReady;
    boolean rewardedReady;
    boolean rewardedFailed;
    boolean adsUnavailable;
    boolean rewardedShown;
    private int pianoSoundIdLow;
    float keyTopY;
    float blackKeyBottomY;
    float keyBottomY;
    String lastTrackName;
    private boolean playerInitialized;
    private ArrayList<String> songTitles;
    private int currentSongIndex;
    private int keyIndex;
    private int queueLength;
    String deviceLanguage;

    // Key press states of the lower row (1 while the finger is on the key)
    private int glideOnC4;
    private int glideOnD4;
    private int glideOnE4;
    private int glideOnF4;
    private int glideOnG4;
    private int glideOnA4;
    private int glideOnB4;
    private int glideOnC5;
    private int glideOnD5;
    private int glideOnE5;
    private int glideOnF5;
    private int glideOnG5;
    private int glideOnA5;
    private int glideOnB5;
    private int glideOnC6;
    private int glideOnC4s;
    private int glideOnE4f;
    private int glideOnF4s;
    private int glideOnG4s;
    private int glideOnB4f;
    private int glideOnC5s;
    private int glideOnE5f;
    private int glideOnF5s;
    private int glideOnG5s;
    private int glideOnB5f;
    private int glideOnC6s;
    private int glideOnE6f;
    private int glideOnF6s;
    private int glideOnG6s;
    private int glideOnB6f;
    boolean repeatOne;
    private boolean isLocked;

    /**
     * The drums instrument plays its own sample at rate 1. Other instruments repitch a shared
     * piano sample with the note's rate. The stream id is stored so the release or stop logic can
     * stop it later.
     */
    public void pressG6() { if (instrumentName.equals("drums")) { playbackRate = 1f; currentSoundId = G6DrumSound; } else { playbackRate = NoteVolumes.rateDown5; currentSoundId = pianoSoundId; } G6StreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);G6KeyButton.setBackgroundResource(R.drawable.gshort_key_pressed);}
    public void releaseA6() {
        // In playMode 1 with sound on, a separate release sample is played, pitched with the A
        // rate, before the note is stopped. In playMode 0 the stream keeps sounding, and only its
        // volume is re-set. With sound off the note is cut in either mode. The key background is
        // reset in every case, including playMode values other than 0 and 1.
        if (playMode == 1 && sustainValue == 1) { releasePool.play(c6ShortSoundId, volume, volume, 0, 0, NoteVolumes.rateDown3); scheduleA6Stop(); } else if (playMode == 0 && sustainValue == 1) { soundPool.setVolume(A6StreamId, volume, volume); } else if ((playMode == 1 || playMode == 0) && sustainValue == 0) { scheduleA6Stop(); }A6KeyButton.setBackgroundResource(R.drawable.ashort_key_background); }
    /**
     * Stops every stored upper-row stream id at once and clears dragOutFlag. Stopping an id whose
     * stream has already ended is harmless for SoundPool.
     */
    public void stopUpperRowStreams() {soundPool.stop(C6StreamId);soundPool.stop(C6sStreamId);soundPool.stop(D6StreamId);soundPool.stop(E6fStreamId);soundPool.stop(E6StreamId);soundPool.stop(F6sStreamId);soundPool.stop(F6StreamId);soundPool.stop(G6StreamId);soundPool.stop(G6sStreamId);soundPool.stop(A6StreamId);soundPool.stop(B6fStreamId);soundPool.stop(B6StreamId);soundPool.stop(C7sStreamId);soundPool.stop(C7StreamId);soundPool.stop(D7StreamId);soundPool.stop(E7StreamId);soundPool.stop(E7fStreamId);soundPool.stop(F7sStreamId);soundPool.stop(F7StreamId);soundPool.stop(G7sStreamId);soundPool.stop(G7StreamId);soundPool.stop(A7StreamId);soundPool.stop(B7fStreamId);soundPool.stop(B7StreamId);soundPool.stop(C8StreamId);dragOutFlag=0;}
    /**
     * The pending flag is cleared as soon as the task is posted, so repeated calls before the 30
     * ms delay post only one task. The flag has to be set again before another call will schedule
     * anything.
     */
    public void scheduleE6Stop() { if (E6Playing) { new Handler(Looper.getMainLooper()).postDelayed(() -> stopE6Stream(), 30); E6Playing = false; } }
    /**
     * Loads a StartApp interstitial in automatic mode. startAppInterstitialReady only reflects the
     * last load result, and it stays false until the listener fires.
     */
    public void initStartAppAds() {
        Log.d("STARTAPPAD", "Start initStartAppAds");
        startAppInterstitial = new StartAppAd(this);
        startAppInterstitial.loadAd(StartAppAd.AdMode.AUTOMATIC, new AdEventListener() {
            @Override
            public void onFailedToReceiveAd(Ad ad) {
                Log.d("STARTAPPAD", "Failed to receive StartApp Interstitial video ad");
                startAppInterstitialReady = false;
            }
            @Override
            public void onReceiveAd(Ad ad) {
                Log.d("STARTAPPAD", "Succesfully received StartApp Interstitial video ad");
                startAppInterstitialReady = true;
            }
        });
    }
    /**
     * This is the same pattern as pressG6 but with the G-sharp rate, and it uses the black-key
     * pressed background.
     */
    public void pressG6s() { if (instrumentName.equals("drums")) { playbackRate = 1f; currentSoundId = G6sDrumSound; } else { playbackRate = NoteVolumes.rateDown4; currentSoundId = pianoSoundId; } G6sStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);G6sKeyButton.setBackgroundResource(R.drawable.black_key2rows_focused);}
    /**
     * This is the same release rules as releaseA6, using the octave-7 release sample and stream.
     */
    public void releaseA7() {
        if (playMode == 1 && sustainValue == 1) { releasePool.play(c7ShortSoundId, volume, volume, 0, 0, NoteVolumes.rateDown3); scheduleA7Stop(); } else if (playMode == 0 && sustainValue == 1) { soundPool.setVolume(A7StreamId, volume, volume); } else if ((playMode == 1 || playMode == 0) && sustainValue == 0) { scheduleA7Stop(); }A7KeyButton.setBackgroundResource(R.drawable.ashort_key_background); }

    // Plays the key under the finger while it slides along the lower row
    // and releases the neighbouring key it came from.
    public void handleLowerRowSlide() {
        // Recomputed on every slide event from the C4 key and the C#4 key, so every key in the row
        // is assumed to share C4's top and height. Touches above keyTopY are not handled here.
        // keyTopY to blackKeyBottomY is the black-key band, and blackKeyBottomY to keyBottomY is
        // the white-key band below it.
        keyTopY = C4KeyButton.getY();
        blackKeyBottomY = C4KeyButton.getY() + C4sKeyButton.getHeight();
        keyBottomY = C4KeyButton.getY() + C4KeyButton.getHeight();

        // C4
        if (touchX > C4KeyButton.getX() - C4KeyButton.getWidth() * 0.25
                && touchX < C4KeyButton.getX() + C4KeyButton.getWidth() * 0.25
                && touchY > blackKeyBottomY && touchY < keyBottomY) {
            // The held flag makes a key fire once per entry. Repeated move events inside the same
            // strip return early without retriggering the note.
            if (glideOnC4 == 0) {
                pressC4();
                glideOnC4 = 1;
                // C4 has no lower neighbour in this row, so only D4 is released when arriving from
                // above.
                if (glideOnD4 == 1) {
                    releaseD4();
                    glideOnD4 = 0;
                }
            }
            return;
        }

        // C#4
        if (touchX > C4sKeyButton.getX() - C4sKeyButton.getWidth() * 0.3333
                && touchX < C4sKeyButton.getX() + C4sKeyButton.getWidth() * 0.3333
                && touchY > keyTopY && touchY < blackKeyBottomY) {
            if (glideOnC4s == 0) {
                pressC4s();
                glideOnC4s = 1;
                if (glideOnE4f == 1) {
                    releaseE4f();
                    glideOnE4f = 0;
                }
            }
            return;
        }

        // D4
        if (touchX > D4KeyButton.getX() - D4KeyButton.getWidth() * 0.1666
                && touchX < D4KeyButton.getX() + D4KeyButton.getWidth() * 0.1666
                && touchY > blackKeyBottomY && touchY < keyBottomY) {
            if (glideOnD4 == 0) {
                pressD4();
                glideOnD4 = 1;
                // The code assumes the finger came from one neighbour. If the lower one is not
                // held, the upper one is released unconditionally, even if it was never pressed.
                // Its held flag is cleared either way, but the lower neighbour's flag stays as it
                // was when the upper branch runs.
                if (glideOnC4 == 1) {
                    releaseC4();
                    glideOnC4 = 0;
                } else {
                    releaseE4();
                }
                glideOnE4 = 0;
            }
            return;
        }

        // Eb4
        if (touchX > E4fKeyButton.getX() - E4fKeyButton.getWidth() * 0.3333
                && touchX < E4fKeyButton.getX() + E4fKeyButton.getWidth() * 0.3333
                && touchY > keyTopY && touchY < blackKeyBottomY) {
            if (glideOnE4f == 0) {
                pressE4f();
                glideOnE4f = 1;
                // Neighbours here are same-colour keys, C#4 and F#4, so a slide across black keys
                // skips Eb's white neighbours entirely.
                if (glideOnC4s == 1) {
                    releaseC4s();
                    glideOnC4s = 0;
                } else {
                    releaseF4s();
                }
                glideOnF4s = 0;
            }
            return;
        }

        // E4
        if (touchX > E4KeyButton.getX() - E4KeyButton.getWidth() * 0.1666
                && touchX < E4KeyButton.getX() + E4KeyButton.getWidth() * 0.1666
                && touchY > blackKeyBottomY && touchY < keyBottomY) {
            if (glideOnE4 == 0) {
                pressE4();
                glideOnE4 = 1;
                if (glideOnD4 == 1) {
                    releaseD4();
                    glideOnD4 = 0;
                } else {
                    releaseF4();
                }
                glideOnF4 = 0;
            }
            return;
        }

        // F4
        if (touchX > F4KeyButton.getX() - F4KeyButton.getWidth() * 0.1666
                && touchX < F4KeyButton.getX() + F4KeyButton.getWidth() * 0.1666
                && touchY > blackKeyBottomY && touchY < keyBottomY) {
            if (glideOnF4 == 0) {
                pressF4();
                glideOnF4 = 1;
                if (glideOnE4 == 1) {
                    releaseE4();
                    glideOnE4 = 0;
                } else {
                    releaseG4();
                }
                glideOnG4 = 0;
            }
            return;
        }

        // F#4
        if (touchX > F4sKeyButton.getX() - F4sKeyButton.getWidth() * 0.3333
                && touchX < F4sKeyButton.getX() + F4sKeyButton.getWidth() * 0.3333
                && touchY > keyTopY && touchY < blackKeyBottomY) {
            if (glideOnF4s == 0) {
                pressF4s();
                glideOnF4s = 1;
                if (glideOnE4f == 1) {
                    releaseE4f();
                    glideOnE4f = 0;
                } else {
                    releaseG4s();
                }
                glideOnG4s = 0;
            }
            return;
        }

        // G4
        if (touchX > G4KeyButton.getX() - G4KeyButton.getWidth() * 0.1666
                && touchX < G4KeyButton.getX() + G4KeyButton.getWidth() * 0.1666
                && touchY > blackKeyBottomY && touchY < keyBottomY) {
            if (glideOnG4 == 0) {
                pressG4();
                glideOnG4 = 1;
                if (glideOnF4 == 1) {
                    releaseF4();
                    glideOnF4 = 0;
                } else {
                    releaseA4();
                }
                glideOnA4 = 0;
            }
            return;
        }

        // G#4
        if (touchX > G4sKeyButton.getX() - G4sKeyButton.getWidth() * 0.3333
                && touchX < G4sKeyButton.getX() + G4sKeyButton.getWidth() * 0.3333
                && touchY > keyTopY && touchY < blackKeyBottomY) {
            if (glideOnG4s == 0) {
                pressG4s();
                glideOnG4s = 1;
                if (glideOnF4s == 1) {
                    releaseF4s();
                    glideOnF4s = 0;
                } else {
                    releaseB4f();
                }
                glideOnB4f = 0;
            }
            return;
        }

        // A4
        if (touchX > A4KeyButton.getX() - A4KeyButton.getWidth() * 0.1666
                && touchX < A4KeyButton.getX() + A4KeyButton.getWidth() * 0.1666
                && touchY > blackKeyBottomY && touchY < keyBottomY) {
            if (glideOnA4 == 0) {
                pressA4();
                glideOnA4 = 1;
                if (glideOnG4 == 1) {
                    releaseG4();
                    glideOnG4 = 0;
                } else {
                    releaseB4();
                }
                glideOnB4 = 0;
            }
            return;
        }

        // Bb4
        if (touchX > B4fKeyButton.getX() - B4fKeyButton.getWidth() * 0.3333
                && touchX < B4fKeyButton.getX() + B4fKeyButton.getWidth() * 0.3333
                && touchY > keyTopY && touchY < blackKeyBottomY) {
            if (glideOnB4f == 0) {
                pressB4f();
                glideOnB4f = 1;
                // The upper black neighbour of Bb4 is C#5, because the next black key up skips the
                // gap between B and C.
                if (glideOnG4s == 1) {
                    releaseG4s();
                    glideOnG4s = 0;
                } else {
                    releaseC5s();
                }
                glideOnC5s = 0;
            }
            return;
        }

        // B4
        if (touchX > B4KeyButton.getX() - B4KeyButton.getWidth() * 0.1666
                && touchX < B4KeyButton.getX() + B4KeyButton.getWidth() * 0.1666
                && touchY > blackKeyBottomY && touchY < keyBottomY) {
            if (glideOnB4 == 0) {
                pressB4();
                glideOnB4 = 1;
                if (glideOnA4 == 1) {
                    releaseA4();
                    glideOnA4 = 0;
                } else {
                    releaseC5();
                }
                glideOnC5 = 0;
            }
            return;
        }

        // C5
        if (touchX > C5KeyButton.getX() - C5KeyButton.getWidth() * 0.1666
                && touchX < C5KeyButton.getX() + C5KeyButton.getWidth() * 0.1666
                && touchY > blackKeyBottomY && touchY < keyBottomY) {
            if (glideOnC5 == 0) {
                pressC5();
                glideOnC5 = 1;
                // B4 is the lower neighbour across the E-F/B-C gap that has no black key, so the
                // pairing still steps one white key at a time.
                if (glideOnB4 == 1) {
                    releaseB4();
                    glideOnB4 = 0;
                } else {
                    releaseD5();
                }
                glideOnD5 = 0;
            }
            return;
        }

        // C#5
        if (touchX > C5sKeyButton.getX() - C5sKeyButton.getWidth() * 0.3333
                && touchX < C5sKeyButton.getX() + C5sKeyButton.getWidth() * 0.3333
                && touchY > keyTopY && touchY < blackKeyBottomY) {
            if (glideOnC5s == 0) {
                pressC5s();
                glideOnC5s = 1;
                // Bb4 is C#5's lower neighbour across the B-C gap.
                if (glideOnB4f == 1) {
                    releaseB4f();
                    glideOnB4f = 0;
                } else {
                    releaseE5f();
                }
                glideOnE5f = 0;
            }
            return;
        }

        // D5
        if (touchX > D5KeyButton.getX() - D5KeyButton.getWidth() * 0.1666
                && touchX < D5KeyButton.getX() + D5KeyButton.getWidth() * 0.1666
                && touchY > blackKeyBottomY && touchY < keyBottomY) {
            if (glideOnD5 == 0) {
                pressD5();
                glideOnD5 = 1;
                if (glideOnC5 == 1) {
                    releaseC5();
                    glideOnC5 = 0;
                } else {
                    releaseE5();
                }
                glideOnE5 = 0;
            }
            return;
        }

        // Eb5
        if (touchX > E5fKeyButton.getX() - E5fKeyButton.getWidth() * 0.3333
                && touchX < E5fKeyButton.getX() + E5fKeyButton.getWidth() * 0.3333
                && touchY > keyTopY && touchY < blackKeyBottomY) {
            if (glideOnE5f == 0) {
                pressE5f();
                glideOnE5f = 1;
                if (glideOnC5s == 1) {
                    releaseC5s();
                    glideOnC5s = 0;
                } else {
                    releaseF5s();
                }
                glideOnF5s = 0;
            }
            return;
        }

        // E5
        if (touchX > E5KeyButton.getX() - E5KeyButton.getWidth() * 0.1666
                && touchX < E5KeyButton.getX() + E5KeyButton.getWidth() * 0.1666
                && touchY > blackKeyBottomY && touchY < keyBottomY) {
            if (glideOnE5 == 0) {
                pressE5();
                glideOnE5 = 1;
                if (glideOnD5 == 1) {
                    releaseD5();
                    glideOnD5 = 0;
                } else {
                    releaseF5();
                }
                glideOnF5 = 0;
            }
            return;
        }

        // F5
        if (touchX > F5KeyButton.getX() - F5KeyButton.getWidth() * 0.1666
                && touchX < F5KeyButton.getX() + F5KeyButton.getWidth() * 0.1666
                && touchY > blackKeyBottomY && touchY < keyBottomY) {
            if (glideOnF5 == 0) {
                pressF5();
                glideOnF5 = 1;
                if (glideOnE5 == 1) {
                    releaseE5();
                    glideOnE5 = 0;
                } else {
                    releaseG5();
                }
                glideOnG5 = 0;
            }
            return;
        }

        // F#5
        if (touchX > F5sKeyButton.getX() - F5sKeyButton.getWidth() * 0.3333
                && touchX < F5sKeyButton.getX() + F5sKeyButton.getWidth() * 0.3333
                && touchY > keyTopY && touchY < blackKeyBottomY) {
            if (glideOnF5s == 0) {
                pressF5s();
                glideOnF5s = 1;
                if (glideOnE5f == 1) {
                    releaseE5f();
                    glideOnE5f = 0;
                } else {
                    releaseG5s();
                }
                glideOnG5s = 0;
            }
            return;
        }

        // G5
        if (touchX > G5KeyButton.getX() - G5KeyButton.getWidth() * 0.1666
                && touchX < G5KeyButton.getX() + G5KeyButton.getWidth() * 0.1666
                && touchY > blackKeyBottomY && touchY < keyBottomY) {
            if (glideOnG5 == 0) {
                pressG5();
                glideOnG5 = 1;
                if (glideOnF5 == 1) {
                    releaseF5();
                    glideOnF5 = 0;
                } else {
                    releaseA5();
                }
                glideOnA5 = 0;
            }
            return;
        }

        // G#5
        if (touchX > G5sKeyButton.getX() - G5sKeyButton.getWidth() * 0.3333
                && touchX < G5sKeyButton.getX() + G5sKeyButton.getWidth() * 0.3333
                && touchY > keyTopY && touchY < blackKeyBottomY) {
            if (glideOnG5s == 0) {
                pressG5s();
                glideOnG5s = 1;
                if (glideOnF5s == 1) {
                    releaseF5s();
                    glideOnF5s = 0;
                } else {
                    releaseB5f();
                }
                glideOnB5f = 0;
            }
            return;
        }

        // A5
        if (touchX > A5KeyButton.getX() - A5KeyButton.getWidth() * 0.1666
                && touchX < A5KeyButton.getX() + A5KeyButton.getWidth() * 0.1666
                && touchY > blackKeyBottomY && touchY < keyBottomY) {
            if (glideOnA5 == 0) {
                pressA5();
                glideOnA5 = 1;
                if (glideOnG5 == 1) {
                    releaseG5();
                    glideOnG5 = 0;
                } else {
                    releaseB5();
                }
                glideOnB5 = 0;
            }
            return;
        }

        // Bb5
        if (touchX > B5fKeyButton.getX() - B5fKeyButton.getWidth() * 0.3333
                && touchX < B5fKeyButton.getX() + B5fKeyButton.getWidth() * 0.3333
                && touchY > keyTopY && touchY < blackKeyBottomY) {
            if (glideOnB5f == 0) {
                pressB5f();
                glideOnB5f = 1;
                // Bb5 is the last black key handled in this row, so there is no upper black
                // neighbour to release.
                if (glideOnG5s == 1) {
                    releaseG5s();
                    glideOnG5s = 0;
                }
            }
            return;
        }

        // B5
        if (touchX > B5KeyButton.getX() - B5KeyButton.getWidth() * 0.1666
                && touchX < B5KeyButton.getX() + B5KeyButton.getWidth() * 0.1666
                && touchY > blackKeyBottomY && touchY < keyBottomY) {
            if (glideOnB5 == 0) {
                pressB5();
                glideOnB5 = 1;
                if (glideOnA5 == 1) {
                    releaseA5();
                    glideOnA5 = 0;
                } else {
                    releaseC6();
                }
                glideOnC6 = 0;
            }
            return;
        }

        // C6
        if (touchX > C6KeyButton.getX() - C6KeyButton.getWidth() * 0.25
                && touchX < C6KeyButton.getX() + C6KeyButton.getWidth() * 0.25
                && touchY > blackKeyBottomY && touchY < keyBottomY
                && glideOnC6 == 0) {
            pressC6();
            glideOnC6 = 1;
            releaseB5();
            glideOnB5 = 0;
        }
    }

    /**
     * This works like scheduleE6Stop and has its own pending flag, so the two delays are
     * independent.
     */
    public void scheduleE6fStop() { if (E6fPlaying) { new Handler(Looper.getMainLooper()).postDelayed(() -> stopE6fStream(), 30); E6fPlaying = false; } }
    /**
     * Loads a rewarded video. startAppRewardedReady changes only in the listener callbacks, which
     * arrive after this method returns.
     */
    public void initStartAppRewardedAd() {
        startAppRewarded = new StartAppAd(this);
        startAppRewarded.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
            @Override
            public void onFailedToReceiveAd(Ad ad) {
                Log.d("STARTAPPAD", "StartApp Rewarded Video failed to receive");
                startAppRewardedReady = false;
            }
            @Override
            public void onReceiveAd(Ad ad) {
                Log.d("STARTAPPAD", "StartApp Rewarded Video received");
                startAppRewardedReady = true;
            }
        });
    }
    /**
     * Non-drum octave-7 notes use the high piano sample rather than pianoSoundId. The same rate as
     * G6 is applied to it.
     */
    public void pressG7() { if (instrumentName.equals("drums")) { playbackRate = 1f; currentSoundId = G7DrumSound; } else { playbackRate = NoteVolumes.rateDown5; currentSoundId = altSoundId; } G7StreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);G7KeyButton.setBackgroundResource(R.drawable.gshort_key_pressed);}
    /**
     * B4 uses c4ShortSoundId with the B rate. In playMode 0 its stream is left playing at the
     * current volume.
     */
    public void releaseB4() {
        if (playMode == 1 && sustainValue == 1) { releasePool.play(c4ShortSoundId, volume, volume, 0, 0, NoteVolumes.rateDown1); scheduleB4Stop(); } else if (playMode == 0 && sustainValue == 1) { soundPool.setVolume(B4StreamId, volume, volume); } else if ((playMode == 1 || playMode == 0) && sustainValue == 0) { scheduleB4Stop(); }B4KeyButton.setBackgroundResource(R.drawable.ebshort_key_background); }

    /**
     * Two-row keyboard screen covering C6 to C8, plus short keys played from a separate SoundPool.
     * Each key has a 0/1 state field that records whether it is sounding, so a slide plays a note only
     * once while the finger stays on that key.
     */
    boolean autoAdvance;
    boolean autoRepeat;
    private int adCounter;
    private int volumePercent;
    private File outputFile;
    private long lastActionTime;
    float keysTopY;
    float blackKeysBottomY;
    float keysBottomY;
    private ArrayList<String> trackNames;
    boolean pendingPlaybackFlag;
    private boolean musicPlaylistOpen;
    private ArrayList<String> artistNames;
    private ArrayList<String> playlistItems;
    private int selectedIndex;
    private int trackCount;
    private int repeatCount;
    private Button shortKeyButton;
    private Button extraShortKeyButton;
    String currentMonth;
    private int glideOnC6Two;
    private int glideOnD6;
    private int glideOnE6;
    private int glideOnF6;
    private int glideOnG6;
    private int glideOnA6;
    private int glideOnB6;
    private int glideOnC7;
    private int glideOnD7;
    private int glideOnE7;
    private int glideOnF7;
    private int glideOnG7;
    private int glideOnA7;
    private int glideOnB7;
    private int glideOnC8;
    private int extraBlackKeyState;
    private int glideOnC7s;
    private int glideOnE7f;
    private int glideOnF7s;
    private int glideOnG7s;
    private int glideOnB7f;
    private boolean resetArtistAfterLoad;
    private boolean otherPlaylistOpen;
    private boolean playlistLoaded;
    float offsetX;
    float offsetY;

    // Slide handling: black keys are hit in the upper band (keysTopY..blackKeysBottomY),
    // white keys in the lower band (blackKeysBottomY..keysBottomY), each within a fraction
    // of the key width around its x position.
    public void handleUpperRowSlide() {

        // The band limits are read from the C6 key on every call, so they follow the current
        // layout. The black band is measured from the top of the white key using the black key's
        // height.
        keysTopY = C6KeyButtonTwo.getY();
        blackKeysBottomY = (C6KeyButtonTwo.getY() + C6sKeyButton.getHeight());
        keysBottomY = (C6KeyButtonTwo.getY() + C6KeyButtonTwo.getHeight());
        // Hit windows span getX() minus to getX() plus a fraction of the key width. White keys
        // mostly use 0.1666, black keys 0.3333, and the end keys C6 and C8 use 0.25. For example,
        // with width 120 and x 300 the C6 window is 270 to 330. All comparisons are strict, so a
        // touch exactly on a bound or a band edge matches no key. The first matching branch wins.
        // The Y bands keep white and black checks apart, so only windows in the same band can
        // overlap.
        if ((secondRowTouchX > (C6KeyButtonTwo.getX() - (C6KeyButtonTwo.getWidth())*0.25)) && (secondRowTouchX < (C6KeyButtonTwo.getX() + (C6KeyButtonTwo.getWidth())*0.25)) && (secondRowTouchY > blackKeysBottomY && secondRowTouchY < keysBottomY)) {
            // The 0 check makes a slide that stays inside this window retrigger nothing. The state
            // only returns to 0 when a neighbouring key releases it.
            if (glideOnC6Two == 0) {
                pressC6Two();
                glideOnC6Two = 1;

                // Arriving at C6 can only be from D6 during a slide, so only D6 is released here.
                if (glideOnD6 == 1) {
                    releaseD6();
                    glideOnD6 = 0;

                }
            }
        } else if ((secondRowTouchX > (C6sKeyButton.getX() - (C6sKeyButton.getWidth())*0.3333)) && (secondRowTouchX < (C6sKeyButton.getX() + (C6sKeyButton.getWidth())*0.3333)) && (secondRowTouchY > keysTopY && secondRowTouchY < blackKeysBottomY)) {
            if (glideOnC6s == 0) {
                pressC6s();
                glideOnC6s = 1;

                if (glideOnE6f == 1) {
                    releaseE6f();
                    glideOnE6f = 0;
                }
            }
        } else if ((secondRowTouchX > (D6KeyButton.getX() - (D6KeyButton.getWidth())*0.1666)) && (secondRowTouchX < (D6KeyButton.getX() + (D6KeyButton.getWidth())*0.1666)) && (secondRowTouchY > blackKeysBottomY && secondRowTouchY < keysBottomY)) {
            // This step recurs for each middle key. If the left neighbour is held, it is released.
            // Otherwise the right neighbour's release runs without checking its state. In both
            // cases the right neighbour's state is then cleared, so it can sound again on the next
            // slide back.
            if (glideOnD6 == 0) {
                pressD6();
                glideOnD6 = 1;

                if (glideOnC6Two == 1) {
                    releaseC6Two();
                    glideOnC6Two = 0;
                } else {
                    releaseE6();
                }
                glideOnE6 = 0;
            }
        } else if ((secondRowTouchX > (E6fKeyButton.getX() - (E6fKeyButton.getWidth())*0.3333)) && (secondRowTouchX < (E6fKeyButton.getX() + (E6fKeyButton.getWidth())*0.3333)) && (secondRowTouchY > keysTopY && secondRowTouchY < blackKeysBottomY)) {
            if (glideOnE6f == 0) {
                pressE6f();
                glideOnE6f = 1;

                // Black keys pair with the neighbouring black keys, Cs6 and Fs6, not with the
                // white keys beside them.
                if (glideOnC6s == 1) {
                    releaseC6s();
                    glideOnC6s = 0;

                } else {
                    releaseF6s();
                }
                glideOnF6s = 0;
            }
        } else if ((secondRowTouchX > (E6KeyButton.getX() - (E6KeyButton.getWidth())*0.1666)) && (secondRowTouchX < (E6KeyButton.getX() + (E6KeyButton.getWidth())*0.1666)) && (secondRowTouchY > blackKeysBottomY && secondRowTouchY < keysBottomY)) {
            if (glideOnE6 == 0) {
                pressE6();
                glideOnE6 = 1;

                if (glideOnD6 == 1) {
                    releaseD6();
                    glideOnD6 = 0;

                } else {
                    releaseF6();
                }
                glideOnF6 = 0;
            }
        } else if ((secondRowTouchX > (F6KeyButton.getX() - (F6KeyButton.getWidth())*0.1666)) && (secondRowTouchX < (F6KeyButton.getX() + (F6KeyButton.getWidth())*0.1666)) && (secondRowTouchY > blackKeysBottomY && secondRowTouchY < keysBottomY)) {
            if (glideOnF6 == 0) {
                pressF6();
                glideOnF6 = 1;

                if (glideOnE6 == 1) {
                    releaseE6();
                    glideOnE6 = 0;

                } else {
                    releaseG6();
                }
                glideOnG6 = 0;
            }
        } else if ((secondRowTouchX > (F6sKeyButton.getX() - (F6sKeyButton.getWidth())*0.3333)) && (secondRowTouchX < (F6sKeyButton.getX() + (F6sKeyButton.getWidth())*0.3333)) && (secondRowTouchY > keysTopY && secondRowTouchY < blackKeysBottomY)) {
            if (glideOnF6s == 0) {
                pressF6s();
                glideOnF6s = 1;

                if (glideOnE6f == 1) {
                    releaseE6f();
                    glideOnE6f = 0;

                } else {
                    releaseG6s();
                }
                glideOnG6s = 0;
            }
        } else if ((secondRowTouchX > (G6KeyButton.getX() - (G6KeyButton.getWidth())*0.1666)) && (secondRowTouchX < (G6KeyButton.getX() + (G6KeyButton.getWidth())*0.1666)) && (secondRowTouchY > blackKeysBottomY && secondRowTouchY < keysBottomY)) {
            if (glideOnG6 == 0) {
                pressG6();
                glideOnG6 = 1;

                if (glideOnF6 == 1) {
                    releaseF6();
                    glideOnF6 = 0;

                } else {
                    releaseA6();
                }
                glideOnA6 = 0;
            }
        } else if ((secondRowTouchX > (G6sKeyButton.getX() - (G6sKeyButton.getWidth())*0.3333)) && (secondRowTouchX < (G6sKeyButton.getX() + (G6sKeyButton.getWidth())*0.3333)) && (secondRowTouchY > keysTopY && secondRowTouchY < blackKeysBottomY)) {
            if (glideOnG6s == 0) {
                pressG6s();
                glideOnG6s = 1;

                if (glideOnF6s == 1) {
                    releaseF6s();
                    glideOnF6s = 0;

                } else {
                    releaseB6f();
                }
                glideOnB6f = 0;
            }
        } else if ((secondRowTouchX > (A6KeyButton.getX() - (A6KeyButton.getWidth())*0.1666)) && (secondRowTouchX < (A6KeyButton.getX() + (A6KeyButton.getWidth())*0.1666)) && (secondRowTouchY > blackKeysBottomY && secondRowTouchY < keysBottomY)) {
            if (glideOnA6 == 0) {
                pressA6();
                glideOnA6 = 1;

                if (glideOnG6 == 1) {
                    releaseG6();
                    glideOnG6 = 0;

                } else {
                    releaseB6();
                }
                glideOnB6 = 0;
            }
        } else if ((secondRowTouchX > (B6fKeyButton.getX() - (B6fKeyButton.getWidth())*0.3333)) && (secondRowTouchX < (B6fKeyButton.getX() + (B6fKeyButton.getWidth())*0.3333)) && (secondRowTouchY > keysTopY && secondRowTouchY < blackKeysBottomY)) {
            // Bb6 links across the octave to Cs7 as its right neighbour, so the two rows stay
            // continuous for slides.
            if (glideOnB6f == 0) {
                pressB6f();
                glideOnB6f = 1;

                if (glideOnG6s == 1) {
                    releaseG6s();
                    glideOnG6s = 0;

                } else {
                    releaseC7s();
                }
                glideOnC7s = 0;
            }
        } else if ((secondRowTouchX > (B6KeyButton.getX() - (B6KeyButton.getWidth())*0.1666)) && (secondRowTouchX < (B6KeyButton.getX() + (B6KeyButton.getWidth())*0.1666)) && (secondRowTouchY > blackKeysBottomY && secondRowTouchY < keysBottomY)) {
            if (glideOnB6 == 0) {
                pressB6();
                glideOnB6 = 1;

                if (glideOnA6 == 1) {
                    releaseA6();
                    glideOnA6 = 0;

                } else {
                    releaseC7();
                }
                glideOnC7 = 0;
            }
        } else if ((secondRowTouchX > (C7KeyButton.getX() - (C7KeyButton.getWidth())*0.1666)) && (secondRowTouchX < (C7KeyButton.getX() + (C7KeyButton.getWidth())*0.1666)) && (secondRowTouchY > blackKeysBottomY && secondRowTouchY < keysBottomY)) {
            if (glideOnC7 == 0) {
                pressC7();
                glideOnC7 = 1;

                if (glideOnB6 == 1) {
                    releaseB6();
                    glideOnB6 = 0;

                } else {
                    releaseD7();
                }
                glideOnD7 = 0;
            }
        } else if ((secondRowTouchX > (C7sKeyButton.getX() - (C7sKeyButton.getWidth())*0.3333)) && (secondRowTouchX < (C7sKeyButton.getX() + (C7sKeyButton.getWidth())*0.3333)) && (secondRowTouchY > keysTopY && secondRowTouchY < blackKeysBottomY)) {
            if (glideOnC7s == 0) {
                pressC7s();
                glideOnC7s = 1;

                if (glideOnB6f == 1) {
                    releaseB6f();
                    glideOnB6f = 0;

                } else {
                    releaseE7f();
                }
                glideOnE7f = 0;
            }
        }  else if ((secondRowTouchX > (D7KeyButton.getX() - (D7KeyButton.getWidth())*0.1666)) && (secondRowTouchX < (D7KeyButton.getX() + (D7KeyButton.getWidth())*0.1666)) && (secondRowTouchY > blackKeysBottomY && secondRowTouchY < keysBottomY)) {
            if (glideOnD7 == 0) {
                pressD7();
                glideOnD7 = 1;

                if (glideOnC7 == 1) {
                    releaseC7();
                    glideOnC7 = 0;

                } else {
                    releaseE7();
                }
                glideOnE7 = 0;
            }
        }  else if ((secondRowTouchX > (E7fKeyButton.getX() - (E7fKeyButton.getWidth())*0.3333)) && (secondRowTouchX < (E7fKeyButton.getX() + (E7fKeyButton.getWidth())*0.3333)) && (secondRowTouchY > keysTopY && secondRowTouchY < blackKeysBottomY)) {
            if (glideOnE7f == 0) {
                pressE7f();
                glideOnE7f = 1;

                if (glideOnC7s == 1) {
                    releaseC7s();
                    glideOnC7s = 0;

                } else {
                    releaseF7s();
                }
                glideOnF7s = 0;
            }
        }  else if ((secondRowTouchX > (E7KeyButton.getX() - (E7KeyButton.getWidth())*0.1666)) && (secondRowTouchX < (E7KeyButton.getX() + (E7KeyButton.getWidth())*0.1666)) && (secondRowTouchY > blackKeysBottomY && secondRowTouchY < keysBottomY)) {
            if (glideOnE7 == 0) {
                pressE7();
                glideOnE7 = 1;

                if (glideOnD7 == 1) {
                    releaseD7();
                    glideOnD7 = 0;

                } else {
                    releaseF7();
                }
                glideOnF7 = 0;
            }
        }  else if ((secondRowTouchX > (F7KeyButton.getX() - (F7KeyButton.getWidth())*0.1666)) && (secondRowTouchX < (F7KeyButton.getX() + (F7KeyButton.getWidth())*0.1666)) && (secondRowTouchY > blackKeysBottomY && secondRowTouchY < keysBottomY)) {
            if (glideOnF7 == 0) {
                pressF7();
                glideOnF7 = 1;

                if (glideOnE7 == 1) {
                    releaseE7();
                    glideOnE7 = 0;

                } else {
                    releaseG7();
                }
                glideOnG7 = 0;
            }
        }  else if ((secondRowTouchX > (F7sKeyButton.getX() - (F7sKeyButton.getWidth())*0.3333)) && (secondRowTouchX < (F7sKeyButton.getX() + (F7sKeyButton.getWidth())*0.3333)) && (secondRowTouchY > keysTopY && secondRowTouchY < blackKeysBottomY)) {
            if (glideOnF7s == 0) {
                pressF7s();
                glideOnF7s = 1;

                if (glideOnE7f == 1) {
                    releaseE7f();
                    glideOnE7f = 0;

                } else {
                    releaseG7s();
                }
                glideOnG7s = 0;
            }
        }  else if ((secondRowTouchX > (G7KeyButton.getX() - (G7KeyButton.getWidth())*0.1666)) && (secondRowTouchX < (G7KeyButton.getX() + (G7KeyButton.getWidth())*0.1666)) && (secondRowTouchY > blackKeysBottomY && secondRowTouchY < keysBottomY)) {
            if (glideOnG7 == 0) {
                pressG7();
                glideOnG7 = 1;

                if (glideOnF7 == 1) {
                    releaseF7();
                    glideOnF7 = 0;

                } else {
                    releaseA7();
                }
                glideOnA7 = 0;
            }
        }  else if ((secondRowTouchX > (G7sKeyButton.getX() - (G7sKeyButton.getWidth())*0.3333)) && (secondRowTouchX < (G7sKeyButton.getX() + (G7sKeyButton.getWidth())*0.3333)) && (secondRowTouchY > keysTopY && secondRowTouchY < blackKeysBottomY)) {
            if (glideOnG7s == 0) {
                pressG7s();
                glideOnG7s = 1;

                if (glideOnF7s == 1) {
                    releaseF7s();
                    glideOnF7s = 0;

                } else {
                    releaseB7f();
                }
                glideOnB7f = 0;
            }
        }  else if ((secondRowTouchX > (A7KeyButton.getX() - (A7KeyButton.getWidth())*0.1666)) && (secondRowTouchX < (A7KeyButton.getX() + (A7KeyButton.getWidth())*0.1666)) && (secondRowTouchY > blackKeysBottomY && secondRowTouchY < keysBottomY)) {
            if (glideOnA7 == 0) {
                pressA7();
                glideOnA7 = 1;

                if (glideOnG7 == 1) {
                    releaseG7();
                    glideOnG7 = 0;

                } else {
                    releaseB7();
                }
                glideOnB7 = 0;
            }
        }  else if ((secondRowTouchX > (B7fKeyButton.getX() - (B7fKeyButton.getWidth())*0.3333)) && (secondRowTouchX < (B7fKeyButton.getX() + (B7fKeyButton.getWidth())*0.3333)) && (secondRowTouchY > keysTopY && secondRowTouchY < blackKeysBottomY)) {
            // Bb7 has no black key to its right, so only Gs7 is released here.
            if (glideOnB7f == 0) {
                pressB7f();
                glideOnB7f = 1;

                if (glideOnG7s == 1) {
                    releaseG7s();
                    glideOnG7s = 0;

                }
            }
        }  else if ((secondRowTouchX > (B7KeyButton.getX() - (B7KeyButton.getWidth())*0.1666)) && (secondRowTouchX < (B7KeyButton.getX() + (B7KeyButton.getWidth())*0.1666)) && (secondRowTouchY > blackKeysBottomY && secondRowTouchY < keysBottomY)) {
            if (glideOnB7 == 0) {
                pressB7();
                glideOnB7 = 1;

                if (glideOnA7 == 1) {
                    releaseA7();
                    glideOnA7 = 0;

                } else {
                    releaseC8();
                }
                glideOnC8 = 0;
            }
        }  else if ((secondRowTouchX > (C8KeyButton.getX() - (C8KeyButton.getWidth())*0.25)) && (secondRowTouchX < (C8KeyButton.getX() + (C8KeyButton.getWidth())*0.25)) && (secondRowTouchY > blackKeysBottomY && secondRowTouchY < keysBottomY)) {
            // C8 is the last key, so B7 is always released here and its state cleared.
            if (glideOnC8 == 0) {
                pressC8();
                glideOnC8 = 1;

                releaseB7();
                glideOnB7 = 0;
            }

        }
    }

    /**
     * This is a one-shot gate. The task is posted once on the main thread with a 30 ms delay. The
     * flag is cleared right after posting, so further calls do nothing until something sets it
     * again.
     */
    public void scheduleE7Stop() {
        if (!E7Playing) return;
        // This uses postDelayed on a main-looper Handler, so the task runs on the UI thread even
        // when this method is called from another thread.
        new Handler(Looper.getMainLooper()).postDelayed(this::stopE7Stream, 30);
        E7Playing = false;
    }

    /**
     * If Vungle is not initialized, nothing is requested and vungleInterstitialLoaded keeps its
     * previous value.
     */
    public void loadVungleInterstitial() {
        Log.d("VUNGLE", "Start to load Vungle interstitial ad");
        if (Vungle.isInitialized()) {
            Vungle.loadAd("YOUR_VUNGLE_INTERSTITIAL_PLACEMENT_ID", new LoadAdCallback() {
                @Override
                public void onAdLoad(String placementReferenceId) {
                    // These callbacks only set the flag. Showing the ad is decided wherever the
                    // flag is read.
                    vungleInterstitialLoaded = true;
                    Log.d("VUNGLE", "Vungle interstitial ad loaded");
                }

                @Override
                public void onError(String placementReferenceId, VungleException exception) {
                    vungleInterstitialLoaded = false;
                    Log.d("VUNGLE", "Vungle interstitial ad not loaded");
                }
            });
        }
    }

    /**
     * Drums use the dedicated Gs7 sample at rate 1.0. Other instruments reuse the C8 sample at
     * rate NoteVolumes.rateDown4, so the pitch depends on that rate. SoundPool accepts rates from
     * 0.5 to 2.0.
     */
    public void pressG7s() {
        if (instrumentName.equals("drums")) {
            this.playbackRate = 1.0f;
            currentSoundId = G7sDrumSound;
        } else {
            this.playbackRate = NoteVolumes.rateDown4;
            currentSoundId = altSoundId;
        }

        // The stream id is kept in G7sStreamId, so a later release can act on this exact
        // playback.
        G7sStreamId = this.soundPool.play(currentSoundId, this.volume, this.volume, 0, 0, this.playbackRate);
        G7sKeyButton.setBackgroundResource(R.drawable.black_key2rows_focused);
    }

    /**
     * Release behaviour depends on playMode together with sustainValue. In mode 1 with sound on, a
     * release sample plays at rate NoteVolumes.rateDown2 and the key's stream is stopped. In mode 0
     * with sound on, the stream keeps ringing and only its volume is reset to the current level.
     * With sound off, the stream is stopped in either mode. For any other playMode or sustainValue
     * value, only the key background is reset.
     */
    public void releaseB4f() {
        if (playMode == 1 && sustainValue == 1) {
            // The release sample comes from releasePool, not soundPool, so it is independent
            // of the instrument samples.
            releasePool.play(c4ShortSoundId, this.volume, this.volume, 0, 0, NoteVolumes.rateDown2);
            scheduleB4fStop();
        } else if (playMode == 0 && sustainValue == 1) {
            soundPool.setVolume(B4fStreamId, this.volume, this.volume);
        } else if ((playMode == 1 || playMode == 0) && sustainValue == 0) {

            scheduleB4fStop();
        }
        B4fKeyButton.setBackgroundResource(R.drawable.black_keys2rows_background);
    }

    // Unloads both pools' samples: the key samples in soundPool, the short ones in releasePool.
    public void unloadAllSounds() {
        unloadInstrumentSounds();
        unloadShortKeySounds();
    }

    /**
     * Drums load one sample per note from C4 to B7, and all of them are unloaded here. Other
     * instruments only hold C5, C6, C7 and C8, which are pitched to the other notes. The last
     * three are unloaded for every instrument.
     */
    public void unloadInstrumentSounds() {
        if (instrumentName.equals("drums")) {
            this.soundPool.unload(C4DrumSound);
            this.soundPool.unload(C4sDrumSound);
            this.soundPool.unload(D4DrumSound);
            this.soundPool.unload(E4fDrumSound);
            this.soundPool.unload(E4DrumSound);
            this.soundPool.unload(F4DrumSound);
            this.soundPool.unload(F4sDrumSound);
            this.soundPool.unload(G4DrumSound);
            this.soundPool.unload(G4sDrumSound);
            this.soundPool.unload(A4DrumSound);
            this.soundPool.unload(B4fDrumSound);
            this.soundPool.unload(B4DrumSound);
            this.soundPool.unload(alternateSoundId);
            this.soundPool.unload(C5sDrumSound);
            this.soundPool.unload(D5DrumSound);
            this.soundPool.unload(E5fDrumSound);
            this.soundPool.unload(E5DrumSound);
            this.soundPool.unload(F5DrumSound);
            this.soundPool.unload(F5sDrumSound);
            this.soundPool.unload(G5DrumSound);
            this.soundPool.unload(G5sDrumSound);
            this.soundPool.unload(A5DrumSound);
            this.soundPool.unload(B5fDrumSound);
            this.soundPool.unload(B5DrumSound);
            this.soundPool.unload(defaultSoundId);
            this.soundPool.unload(C6sDrumSound);
            this.soundPool.unload(D6DrumSound);
            this.soundPool.unload(E6fDrumSound);
            this.soundPool.unload(E6DrumSound);
            this.soundPool.unload(F6DrumSound);
            this.soundPool.unload(F6sDrumSound);
            this.soundPool.unload(G6DrumSound);
            this.soundPool.unload(G6sDrumSound);
            this.soundPool.unload(A6DrumSound);
            this.soundPool.unload(B6fDrumSound);
            this.soundPool.unload(B6DrumSound);
            this.soundPool.unload(pianoSoundId);
            this.soundPool.unload(C7sDrumSound);
            this.soundPool.unload(D7DrumSound);
            this.soundPool.unload(E7fDrumSound);
            this.soundPool.unload(E7DrumSound);
            this.soundPool.unload(F7DrumSound);
            this.soundPool.unload(F7sDrumSound);
            this.soundPool.unload(G7DrumSound);
            this.soundPool.unload(G7sDrumSound);
            this.soundPool.unload(A7DrumSound);
            this.soundPool.unload(B7fDrumSound);
            this.soundPool.unload(B7DrumSound);
        } else {

            // This is the only per-instrument sample outside the shared C6, C7 and C8 set.
            this.soundPool.unload(alternateSoundId);
        }
        this.soundPool.unload(defaultSoundId);
        this.soundPool.unload(pianoSoundId);
        this.soundPool.unload(altSoundId);
    }

    /**
     * This gate works like the first deferred task: a single post 30 ms later on the main thread,
     * then the flag is cleared.
     */
    public void scheduleE7fStop() {
        if (!E7fPlaying) return;
        new Handler(Looper.getMainLooper()).postDelayed(this::stopE7fStream, 30);
        E7fPlaying = false;
    }

    /**
     * If Vungle is not initialized, no load is attempted and vungleRewardedLoaded is left
     * unchanged.
     */
    public void loadVungleRewarded() {
        Log.d("VUNGLE", "Start to load Vungle rewarded ad");
        if (Vungle.isInitialized()) {
            Vungle.loadAd("YOUR_VUNGLE_REWARDED_PLACEMENT_ID", new LoadAdCallback() {
                @Override
                public void onAdLoad(String s) {
                    vungleRewardedLoaded = true;
                    Log.d("VUNGLEREWARDED", "Vungle rewarded  ad loaded");
                }

                @Override
                public void onError(String s, VungleException exception) {
                    vungleRewardedLoaded = false;
                    Log.d("VUNGLEREWARDED", "Vungle rewarded  ad not loaded");
                }
            });
        }
    }

    /**
     * This follows the same mode and sound rules as the black short key, using B5StreamId
     * and release rate NoteVolumes.rateDown1.
     */
    public void releaseB5() {
        if (playMode == 1 && sustainValue == 1) {
            releasePool.play(c5ShortSoundId, this.volume, this.volume, 0, 0, NoteVolumes.rateDown1);
            scheduleB5Stop();
        } else if (playMode == 0 && sustainValue == 1) {
            soundPool.setVolume(B5StreamId, this.volume, this.volume);
        } else if ((playMode == 1 || playMode == 0) && sustainValue == 0) {
            scheduleB5Stop();
        }
        B5KeyButton.setBackgroundResource(R.drawable.ebshort_key_background);
    }

    /**
     * These four ids all belong to releasePool. Unloading them through soundPool would not
     * free them.
     */
    public void unloadShortKeySounds() {
        releasePool.unload(c4ShortSoundId);
        releasePool.unload(c5ShortSoundId);
        releasePool.unload(c6ShortSoundId);
        releasePool.unload(c7ShortSoundId);
    }

    /**
     * This gate works like the other deferred tasks: one post after 30 ms on the main looper, then
     * the flag is cleared.
     */
    public void scheduleF4Stop() {
        if (!F4Playing) return;
        new Handler(Looper.getMainLooper()).postDelayed(this::stopF4Stream, 30);
        F4Playing = false;
    }
    private Button keyButtonX;
    private Button keyButtonY;
    private Button keyButtonZ;
    private Button keyButtonW;
    private Button extraButton;
    private int soundIdC;
    private int streamIdK;
    private int streamIdD;
    private int C4StreamId;
    private boolean pressedFlag;
    private boolean releaseFlag;

    private float startX;
    private float startY;
    private File recordingFile;
    private long lastTime;
    private ArrayList<String> fileNames;

    private int slideIndexCount;
    private int keyIndexE;
    private int keyIndexF;
    private int keyIndexW;
    private int keyIndexX;
    private int keyIndexY;
    private int keyIndexZ;
    private int keyIndexA;
    private int keyIndexB;

    public void openChosenScreen() {
        stopPlaybackAndRecording();

        if (screenChoice == 1) {
            // Every branch below finishes this activity after starting the target, so the mode
            // value chosen before this call decides where the user ends up; an unmatched mode
            // starts nothing and does not finish.
            if (sdkVersion >= Build.VERSION_CODES.N) {
                Intent myIntent = new Intent(this, selectInstrumentsActivity.class);
                // In multi-window mode the target is started with FLAG_ACTIVITY_NEW_TASK, which
                // replaces any other flags on the intent.
                if (isInMultiWindowMode()) {
                    myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                safedkStartActivity(this, myIntent);
            } else {
                safedkStartActivity(this, new Intent(this, selectInstrumentsActivity.class));
            }
            finish();
        } else if (screenChoice == 4) {
            if (sdkVersion >= Build.VERSION_CODES.N) {
                Intent myIntent = new Intent(this, mainActivity.class);
                if (isInMultiWindowMode()) {
                    myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                safedkStartActivity(this, myIntent);
            } else {
                safedkStartActivity(this, new Intent(this, mainActivity.class));
            }
            finish();
        } else if (screenChoice == 21 || screenChoice == 22) {
            ((myApp) getApplication()).setMediaType(screenChoice);
            if (sdkVersion >= Build.VERSION_CODES.N) {
                Intent myIntent = new Intent(this, mainActivity.class);
                if (isInMultiWindowMode()) {
                    myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                safedkStartActivity(this, myIntent);
            } else {
                safedkStartActivity(this, new Intent(this, mainActivity.class));
            }
            finish();
        } else if (screenChoice == 6) {
            // Mode 6 restarts this same screen; below API 24 the current intent is reused rather
            // than a fresh one being built.
            if (sdkVersion >= Build.VERSION_CODES.N) {
                Intent myIntent = new Intent(this, twoRowsActivity.class);
                if (isInMultiWindowMode()) {
                    myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                safedkStartActivity(this, myIntent);
            } else {
                safedkStartActivity(this, getIntent());
            }
            finish();
        } else if (screenChoice == 71) {
            if (sdkVersion >= Build.VERSION_CODES.N) {
                Intent myIntent = new Intent(this, twoRowsActivity.class);
                if (isInMultiWindowMode()) {
                    myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                safedkStartActivity(this, myIntent);
            } else {
                safedkStartActivity(this, new Intent(this, twoRowsActivity.class));
            }
            finish();
        } else if (screenChoice == 72) {
            if (sdkVersion >= Build.VERSION_CODES.N) {
                Intent myIntent = new Intent(this, twoRowsActivity.class);
                if (isInMultiWindowMode()) {
                    myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                safedkStartActivity(this, myIntent);
            } else {
                safedkStartActivity(this, new Intent(this, twoRowsActivity.class));
            }
            finish();
        }
        // This runs for every mode, including one that matched no branch and started nothing.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    boolean adEnabledFlag;
    boolean pendingAdFlag;

    public void showVungleInterstitial() {
        Vungle.playAd("DEFAULT-3673415", null, new PlayAdCallback() {

            @Override
            public void onAdStart(String id) {
                Log.d("VUNGLE", "Vungle interstitial ad Started");
            }

            @Override
            public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
                Log.d("VUNGLE", "Vungle interstitial ad ended");
                openChosenScreen();
            }

            @Override
            public void onAdEnd(String id) {
                Log.d("VUNGLE", "Vungle interstitial ad ended");
            }

            @Override
            public void creativeId(String id) {

            }

            @Override
            public void onAdClick(String id) {

            }

            @Override
            public void onAdLeftApplication(String id) {

            }

            @Override
            public void onAdRewarded(String id) {

            }

            // On a playback error this sets the pending flag and falls back to the other
            // interstitial path and to drum mode, so openChosenScreen is not called from here.
            @Override
            public void onError(String id, VungleException cause) {
                pendingAdFlag = true;
                initIronSourceInterstitial();
                showInterstitial();

            }

            @Override
            public void onAdViewed(String id) {
                Log.d("VUNGLE", "Vungle interstitial ad viewed");
            }
        });
    }

    /**
     * Key-up for the B5 flat key. Mode 1 plays a second drum hit and schedules the release; mode 0
     * only resets the held stream's volume. With sound off, the release is still scheduled so key
     * state clears the same way.
     */
    public void releaseB5f() {
        if (playMode == 1 && sustainValue == 1) {
            releasePool.play(c5ShortSoundId, volume, volume, 0, 0, NoteVolumes.rateDown2);
            scheduleB5fStop();
        } else if (playMode == 0 && sustainValue == 1) {
            soundPool.setVolume(B5fStreamId, volume, volume);
        } else if ((playMode == 1 || playMode == 0) && sustainValue == 0) {
            scheduleB5fStop();
        }

        // The key background resets in every branch, even when playMode is neither 0 nor 1.
        B5fKeyButton.setBackgroundResource(R.drawable.black_keys2rows_background);

    }

    /**
     * Highlights are always cleared; the sound release runs only in mode 1.
     */
    public void releaseAllKeys() {
        resetKeyBackgrounds();
        if (playMode == 1) {
            stopUpperRowStreams();
        }
    }

    /**
     * Plays the A4 key. Drums use the drum sample at natural rate 1.0; other instruments use the
     * shared sample resampled to the A pitch ratio. The new stream id goes into A4StreamId so
     * stopAllStreams can stop it.
     */
    public void pressA4() {
        if (instrumentName.equals("drums")) {


            playbackRate = 1.0f;
            currentSoundId = A4DrumSound;


        } else {

            playbackRate = NoteVolumes.rateDown3;
            currentSoundId = alternateSoundId;

        }

        // playbackRate and currentSoundId are fields, so each play call overwrites the values the
        // previous key left behind.
        A4StreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);


        A4KeyButton.setBackgroundResource(R.drawable.ashort_key_pressed);


    }

    boolean adShownFlag = false;

    public void showVungleRewardedAd() {
        Vungle.playAd("SPK_REWARDED-7734624", null, new PlayAdCallback() {

            @Override
            public void onAdStart(String id) {
                Log.d("VUNGLEREWARDED", "Vungle rewarded ad Started");
            }

            // The reward is granted only in the three-argument end callback, whether or not the ad
            // was completed. BadTokenException is caught because the reward dialog may try to show
            // after the window is gone.
            @Override
            public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
                try {
                    addRewardCoins();
                } catch (WindowManager.BadTokenException e) {
                    e.printStackTrace();
                }
                Log.d("VUNGLEREWARDED", "Vungle rewarded ad completed");

            }

            @Override
            public void onAdEnd(String id) {
                Log.d("VUNGLEREWARDED", "Vungle rewarded ad ended");
            }

            @Override
            public void creativeId(String id) {

            }

            @Override
            public void onAdClick(String id) {

            }

            @Override
            public void onAdLeftApplication(String id) {

            }

            @Override
            public void onAdRewarded(String id) {

            }

            // A failed rewarded ad only clears the flag; no coins are added.
            @Override
            public void onError(String id, VungleException cause) {
                vungleRewardedLoaded = false;
            }

            @Override
            public void onAdViewed(String id) {
                Log.d("VUNGLEREWARDED", "Vungle rewarded ad viewed");

            }

        });
    }

    /**
     * Key-up for B6. Same three-way rule as releaseB5f, using the B pitch ratio and the B6
     * stream.
     */
    public void releaseB6() {
        if (playMode == 1 && sustainValue == 1) {
            releasePool.play(c6ShortSoundId, volume, volume, 0, 0, NoteVolumes.rateDown1);
            scheduleB6Stop();
        } else if (playMode == 0 && sustainValue == 1) {
            soundPool.setVolume(B6StreamId, volume, volume);
        } else if ((playMode == 1 || playMode == 0) && sustainValue == 0) {
            scheduleB6Stop();
        }

        B6KeyButton.setBackgroundResource(R.drawable.ebshort_key_background);
    }

    public void stopMediaPlayback() {
        if (mediaPlayer != null) {
            // The pause runs only while a track is playing.
            if (playing) {
                applyPlaybackParams();
                startProgressUpdates();
            }
        }
    }

    /**
     * The delayed release helpers below share one pattern. Each runs only once per press, since
     * its flag is cleared at once while the release itself fires about 30 ms later on the main
     * looper. A second call inside that window does nothing.
     */
    public void scheduleF4sStop() {
        if (F4sPlaying) {
            new android.os.Handler(Looper.getMainLooper()).postDelayed(this::stopF4sStream, 30);
            F4sPlaying = false;
        }
    }

    public void scheduleF5Stop() {
        if (F5Playing) {
            new android.os.Handler(Looper.getMainLooper()).postDelayed(this::stopF5Stream, 30);
            F5Playing = false;
        }
    }

    /**
     * Plays the A5 key with the same drum versus instrument sample choice as pressA4,
     * and keeps the stream in A5StreamId.
     */
    public void pressA5() {
        if (instrumentName.equals("drums")) {


            playbackRate = 1.0f;
            currentSoundId = A5DrumSound;


        } else {

            playbackRate = NoteVolumes.rateDown3;
            currentSoundId = defaultSoundId;

        }

        A5StreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);


        A5KeyButton.setBackgroundResource(R.drawable.ashort_key_pressed);

    }

    /**
     * Key-up for B6 flat. It uses the same drum sound as B6 but the B flat ratio, and adjusts the
     * B6 flat stream.
     */
    public void releaseB6f() {
        if (playMode == 1 && sustainValue == 1) {
            releasePool.play(c6ShortSoundId, volume, volume, 0, 0, NoteVolumes.rateDown2);
            scheduleB6fStop();
        } else if (playMode == 0 && sustainValue == 1) {
            soundPool.setVolume(B6fStreamId, volume, volume);
        } else if ((playMode == 1 || playMode == 0) && sustainValue == 0) {
            scheduleB6fStop();
        }

        B6fKeyButton.setBackgroundResource(R.drawable.black_keys2rows_background);
    }


    public void setupSeekBar() {
        // The bar's range is mediaDuration, so that value must be in the same units as
        // MediaPlayer.seekTo, which takes milliseconds.
        audioSeekBar.setMax(mediaDuration);
        audioSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // seek the song to where the user moved the seek bar
                if (fromUser) {
                    mediaPlayer.seekTo(progress);
                    audioSeekBar.setProgress(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void scheduleF5sStop() {
        if (F5sPlaying) {
            new android.os.Handler(Looper.getMainLooper()).postDelayed(this::stopF5sStream, 30);
            F5sPlaying = false;
        }
    }

    /**
     * Plays the A6 key and keeps its stream in A6StreamId.
     */
    public void pressA6() {
        if (instrumentName.equals("drums")) {


            playbackRate = 1.0f;
            currentSoundId = A6DrumSound;


        } else {

            playbackRate = NoteVolumes.rateDown3;
            currentSoundId = pianoSoundId;

        }

        A6StreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);


        A6KeyButton.setBackgroundResource(R.drawable.ashort_key_pressed);
    }

    /**
     * Key-up for B7 at the B ratio, reusing the drum sound from B7 flat.
     */
    public void releaseB7() {
        if (playMode == 1 && sustainValue == 1) {
            releasePool.play(c7ShortSoundId, volume, volume, 0, 0, NoteVolumes.rateDown1);
            scheduleB7Stop();
        } else if (playMode == 0 && sustainValue == 1) {
            soundPool.setVolume(B7StreamId, volume, volume);
        } else if ((playMode == 1 || playMode == 0) && sustainValue == 0) {
            scheduleB7Stop();
        }

        B7KeyButton.setBackgroundResource(R.drawable.ebshort_key_background);
    }

    public void scheduleF6Stop() {
        if (F6Playing) {
            new android.os.Handler(Looper.getMainLooper()).postDelayed(this::stopF6Stream, 30);
            F6Playing = false;
        }
    }

    /**
     * Plays the A7 key and keeps its stream in A7StreamId.
     */
    public void pressA7() {
        if (instrumentName.equals("drums")) {


            playbackRate = 1.0f;
            currentSoundId = A7DrumSound;


        } else {

            playbackRate = NoteVolumes.rateDown3;
            currentSoundId = altSoundId;

        }

        A7StreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);


        A7KeyButton.setBackgroundResource(R.drawable.ashort_key_pressed);
    }

    public void showNoNetworkDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog cannot be cancelled, so the user must pick one of the two buttons. The
        // negative button just dismisses it.
        builder.setTitle(R.string.no_network)
                .setMessage(getString(R.string.connectinternet))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.open_wifi_dialog), this::openWifiSettings)
                .setNegativeButton(getString(R.string.wifi_pulldown), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        onDismissClick();
                    }

                    private void onDismissClick() {
                    }
                });
        Dialog dialog = builder.create();
        // Showing a dialog on a finishing activity can throw a bad token error, so it is skipped
        // then.
        if (!isFinishing()) {
            dialog.show();
        }

    }

    /**
     * Key-up for B7 flat. When the sound is handled, this path resets the button states instead of
     * scheduling a delayed release.
     */
    public void releaseB7f() {
        if (playMode == 1 && sustainValue == 1) {
            releasePool.play(c7ShortSoundId, volume, volume, 0, 0, NoteVolumes.rateDown2);
            scheduleB7fStop();
        } else if (playMode == 0 && sustainValue == 1) {
            soundPool.setVolume(B7fStreamId, volume, volume);
        } else if ((playMode == 1 || playMode == 0) && sustainValue == 0) {
            scheduleB7fStop();
        }

        B7fKeyButton.setBackgroundResource(R.drawable.black_keys2rows_background);
    }

    /**
     * Each call adds 200 to the stored coin count. For example, 150 stored becomes 350, which is
     * saved and then mirrored to the app object.
     */
    public void addRewardCoins() {

        rewardAmount = EncryptedPrefs.getInt(this, "encryptedCoins", 0);
        if (rewardAmount > 0) {
            // This second read discards its result, so it has no effect on rewardAmount.
            EncryptedPrefs.getInt(this, "encryptedCoins", rewardAmount);
        }
        rewardAmount += 200;
        // If the add wraps past Integer.MAX_VALUE, the count is clamped to 0 rather than stored as
        // a negative.
        if (rewardAmount < 0) {
            rewardAmount = 0;
        }
        EncryptedPrefs.putInt(this, "encryptedCoins", rewardAmount);
        ((myApp) getApplication()).setCoins(rewardAmount);

        if (!isFinishing()) {
            showRewardsVaultDialog();
        }

    }

    public void scheduleF6sStop() {
        if (F6sPlaying) {
            new android.os.Handler(Looper.getMainLooper()).postDelayed(this::stopF6sStream, 30);
            F6sPlaying = false;
        }
    }

    /**
     * Plays B4. Non-drum instruments reuse the shared sample at the B pitch ratio.
     */
    public void pressB4() {
        if (instrumentName.equals("drums")) {


            playbackRate = 1.0f;
            currentSoundId = B4DrumSound;


        } else {

            playbackRate = NoteVolumes.rateDown1;
            currentSoundId = alternateSoundId;

        }

        B4StreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);

        B4KeyButton.setBackgroundResource(R.drawable.ebshort_key_pressed);

    }

    /**
     * Puts every key from C4 to C6 back to its unpressed drawable. White keys use their
     * letter-shaped drawable, and black keys use the shared black background.
     */
    public void resetLowerKeyBackgrounds() {
        C4KeyButton.setBackgroundResource(R.drawable.cshort_key_background);
        C4sKeyButton.setBackgroundResource(R.drawable.black_keys2rows_background);
        D4KeyButton.setBackgroundResource(R.drawable.dshort_key_background);
        E4fKeyButton.setBackgroundResource(R.drawable.black_keys2rows_background);
        E4KeyButton.setBackgroundResource(R.drawable.ebshort_key_background);
        F4sKeyButton.setBackgroundResource(R.drawable.black_keys2rows_background);
        F4KeyButton.setBackgroundResource(R.drawable.fshort_key_background);
        G4KeyButton.setBackgroundResource(R.drawable.gshort_key_background);
        G4sKeyButton.setBackgroundResource(R.drawable.black_keys2rows_background);
        A4KeyButton.setBackgroundResource(R.drawable.ashort_key_background);
        B4fKeyButton.setBackgroundResource(R.drawable.black_keys2rows_background);
        B4KeyButton.setBackgroundResource(R.drawable.ebshort_key_background);
        C5sKeyButton.setBackgroundResource(R.drawable.black_keys2rows_background);
        C5KeyButton.setBackgroundResource(R.drawable.cshort_key_background);
        D5KeyButton.setBackgroundResource(R.drawable.dshort_key_background);
        E5fKeyButton.setBackgroundResource(R.drawable.black_keys2rows_background);
        E5KeyButton.setBackgroundResource(R.drawable.ebshort_key_background);
        F5sKeyButton.setBackgroundResource(R.drawable.black_keys2rows_background);
        F5KeyButton.setBackgroundResource(R.drawable.fshort_key_background);
        G5sKeyButton.setBackgroundResource(R.drawable.black_keys2rows_background);
        G5KeyButton.setBackgroundResource(R.drawable.gshort_key_background);
        A5KeyButton.setBackgroundResource(R.drawable.ashort_key_background);
        B5fKeyButton.setBackgroundResource(R.drawable.black_keys2rows_background);
        B5KeyButton.setBackgroundResource(R.drawable.ebshort_key_background);
        C6KeyButton.setBackgroundResource(R.drawable.clast_background);
    }

    /**
     * SoundPool.stop on an id that is not playing does nothing, so stopping every stored id is
     * harmless even for keys that were never pressed. Some of the ids here are held in fields
     * whose names suggest sound ids or indexes, but they are passed to stop like stream ids.
     */
    public void stopAllStreams() {
        soundPool.stop(C4StreamId);
        soundPool.stop(C4sStreamId);
        soundPool.stop(D4StreamId);
        soundPool.stop(E4fStreamId);
        soundPool.stop(E4StreamId);
        soundPool.stop(F4sStreamId);
        soundPool.stop(F4StreamId);
        soundPool.stop(G4StreamId);
        soundPool.stop(G4sStreamId);
        soundPool.stop(A4StreamId);
        soundPool.stop(B4fStreamId);
        soundPool.stop(B4StreamId);
        soundPool.stop(C5sStreamId);
        soundPool.stop(C5StreamId);
        soundPool.stop(D5StreamId);
        soundPool.stop(E5StreamId);
        soundPool.stop(E5fStreamId);

        soundPool.stop(F5sStreamId);
        soundPool.stop(F5StreamId);
        soundPool.stop(G5sStreamId);
        soundPool.stop(G5StreamId);
        soundPool.stop(A5StreamId);
        soundPool.stop(B5fStreamId);
        soundPool.stop(B5StreamId);
        soundPool.stop(C6StreamId);
        // Clearing this flag marks that no drag-out is in progress after a full stop.
        dragOutFlag = 0;

    }

    // Stops the key streams of both rows: row 1 (C4-C6) and row 2 (C6-C8).
    public void stopAllSounds() {
        stopAllStreams();
        stopUpperRowStreams();
    }

    public void scheduleF7Stop() {
        if (F7Playing) {
            new android.os.Handler(Looper.getMainLooper()).postDelayed(this::stopF7Stream, 30);
            F7Playing = false;
        }
    }

    /**
     * Plays B4 flat with the shared sample at the B flat ratio and shows the focused black-key
     * drawable.
     */
    public void pressB4f() {
        if (instrumentName.equals("drums")) {


            playbackRate = 1.0f;
            currentSoundId = B4fDrumSound;


        } else {

            playbackRate = NoteVolumes.rateDown2;
            currentSoundId = alternateSoundId;

        }


        B4fStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);


        B4fKeyButton.setBackgroundResource(R.drawable.black_key2rows_focused);
    }


    int sampleIndex;
    private int savedMode;
    float savedPitch;
    float savedTempo;
    private int heldStreamFirst;
    float savedGain;
    private boolean stateFlagFirst;
    private int heldStreamSecond;
    private ArrayList<String> savedNoteNames;
    private int heldStreamThird;
    private int releaseSoundExtra;
    private int heldStreamFourth;
    private ArrayList<String> loadedNoteNames;
    boolean noteNamesVisible;
    private boolean stateFlagSecond;
    private int extraStreamFirst;
    private int heldStreamFifth;
    private int extraStreamSecond;
    private int heldStreamSixth;
    private int heldStreamSeventh;
    private boolean stateFlagThird;
    private boolean G5Playing;
    private boolean G5sPlaying;
    private boolean playbackActive;

    public void resetLowerRowSlide() {
        // Lower-row state is reset only when dragOutFlag is 1; any other value leaves everything
        // as is. Per-key values and both timing floats return to zero.
        if (dragOutFlag == 1) {
            glideOnC4 = 0;
            glideOnC4s = 0;
            glideOnD4 = 0;
            glideOnE4f = 0;
            glideOnE4 = 0;
            glideOnF4 = 0;
            glideOnF4s = 0;
            glideOnG4 = 0;
            glideOnG4s = 0;
            glideOnA4 = 0;
            glideOnB4f = 0;
            glideOnB4 = 0;
            glideOnC5 = 0;
            glideOnC5s = 0;
            glideOnD5 = 0;
            glideOnE5f = 0;
            glideOnE5 = 0;
            glideOnF5 = 0;
            glideOnF5s = 0;
            glideOnG5 = 0;
            glideOnG5s = 0;
            glideOnA5 = 0;
            glideOnB5f = 0;
            glideOnB5 = 0;
            glideOnC6 = 0;
            touchX = 0.0F;
            touchY = 0.0F;
            // Touch state is cleared only in playMode 1, but the backgrounds are reset in every
            // mode.
            if (playMode == 1) {
                stopAllStreams();
            }
            resetLowerKeyBackgrounds();
        }
    }

    public void releaseC4() {
        // Release behaviour depends on the two modes. With playMode 1 and sound on, a release
        // sample plays on the release pool before the key handler. With playMode 0 and sound on, the
        // held stream only has its volume set again and keeps sounding. With sound off, only the
        // handler runs. Any other playMode skips all three, but the key background is always
        // restored.
        if (playMode == 1 && sustainValue == 1) {
            releasePool.play(c4ShortSoundId, volume, volume, 0, 0, NoteVolumes.rateOctaveDown);
            scheduleC4Stop();
        } else if (playMode == 0 && sustainValue == 1) {
            soundPool.setVolume(C4StreamId, volume, volume);
        } else if ((playMode == 1 || playMode == 0) && sustainValue == 0) {
            scheduleC4Stop();
        }
        C4KeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.cshort_key_background);
    }

    // Runs the pending stop after a short delay
    public void scheduleF7sStop() {
        // The flag is cleared right after posting, so another call within the 30 ms window posts
        // no second stop. The stop always runs later on the main thread, never inside this call.
        if (F7sPlaying) {
            new Handler(Looper.getMainLooper()).postDelayed(this::stopF7sStream, 30);
            F7sPlaying = false;
        }
    }

    public void pressB5() {
        // instrumentName must be set before any key is played, since equals is called on it. Drums
        // use a dedicated sample per key at rate 1.0. Other instruments share one sample per
        // octave, pitched by a NoteVolumes rate. SoundPool accepts rates from 0.5 to 2.0.
        if (instrumentName.equals("drums")) {
            playbackRate = 1.0f;
            currentSoundId = B5DrumSound;
        } else {
            playbackRate = NoteVolumes.rateDown1;
            currentSoundId = defaultSoundId;
        }
        // The stream ID is kept so the release handler can change this stream's volume. SoundPool
        // returns 0 when play fails. playbackRate and currentSoundId are shared fields,
        // overwritten by every key press.
        B5StreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        B5KeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.ebshort_key_pressed);
    }

    public void releaseC4s() {
        // Same release rules as the C4 key, using the black-key release rate for the release
        // sample.
        if (playMode == 1 && sustainValue == 1) {
            releasePool.play(c4ShortSoundId, volume, volume, 0, 0, NoteVolumes.rateDown11);
            scheduleC4sStop();
        } else if (playMode == 0 && sustainValue == 1) {
            soundPool.setVolume(C4sStreamId, volume, volume);
        } else if ((playMode == 1 || playMode == 0) && sustainValue == 0) {
            scheduleC4sStop();
        }
        C4sKeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.black_keys2rows_background);
    }

    public void scheduleG4Stop() {
        // Same rule as the first slot: post one delayed stop on the main looper, then clear the
        // flag so repeated calls stay single.
        if (G4Playing) {
            new Handler(Looper.getMainLooper()).postDelayed(this::stopG4Stream, 30);
            G4Playing = false;
        }
    }

    public void pressB5f() {
        // Same pattern as pressB5, with the black-key rate on the octave-5 sample when not
        // drums.
        if (instrumentName.equals("drums")) {
            playbackRate = 1.0f;
            currentSoundId = B5fDrumSound;
        } else {
            playbackRate = NoteVolumes.rateDown2;
            currentSoundId = defaultSoundId;
        }
        B5fStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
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
            reverbMenuOpen = false;
        }
    }

    public void releaseC5() {
        // Same release rules as the C4 key, with the low release sample at rateUnison.
        if (playMode == 1 && sustainValue == 1) {
            releasePool.play(c4ShortSoundId, volume, volume, 0, 0, NoteVolumes.rateUnison);
            scheduleC5Stop();
        } else if (playMode == 0 && sustainValue == 1) {
            soundPool.setVolume(C5StreamId, volume, volume);
        } else if ((playMode == 1 || playMode == 0) && sustainValue == 0) {
            scheduleC5Stop();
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
            releasePool = new SoundPool.Builder().setAudioAttributes(attributes).setMaxStreams(10)
                    .build();
        } else {
            soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
            releasePool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        }
    }

    public void scheduleG4sStop() {
        // One delayed stop per raised flag; clearing it after posting keeps repeated calls from
        // queueing duplicates.
        if (G4sPlaying) {
            new Handler(Looper.getMainLooper()).postDelayed(this::stopG4sStream, 30);
            G4sPlaying = false;
        }
    }

    public void pressB6() {
        // Same pattern as pressB5, on the octave-6 sample.
        if (instrumentName.equals("drums")) {
            playbackRate = 1.0f;
            currentSoundId = B6DrumSound;
        } else {
            playbackRate = NoteVolumes.rateDown1;
            currentSoundId = pianoSoundId;
        }
        B6StreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        B6KeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.ebshort_key_pressed);
    }

    public void resetSoundPools() {
        // Order matters. Streams are stopped while the pools still exist, then both pools are
        // released and nulled. Sample IDs belong to the released pools, so loadSoundsInBackground must run
        // after initSoundPools or every stored sample ID points at nothing.
        stopAllSounds();
        soundPool.release();
        releasePool.release();
        soundPool = null;
        releasePool = null;
        initSoundPools();
        loadSoundsInBackground();
    }

    public void releaseC5s() {
        // Same release rules, but with the mid release sample at the black-key release rate.
        if (playMode == 1 && sustainValue == 1) {
            releasePool.play(c5ShortSoundId, volume, volume, 0, 0, NoteVolumes.rateDown11);
            scheduleC5sStop();
        } else if (playMode == 0 && sustainValue == 1) {
            soundPool.setVolume(C5sStreamId, volume, volume);
        } else if ((playMode == 1 || playMode == 0) && sustainValue == 0) {
            scheduleC5sStop();
        }
        C5sKeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.black_keys2rows_background);
    }

    public void scheduleG5Stop() {
        // One delayed stop per raised flag; the 30 ms delay matches the other slots.
        if (G5Playing) {
            new Handler(Looper.getMainLooper()).postDelayed(this::stopG5Stream, 30);
            G5Playing = false;
        }
    }

    public void pressB6f() {
        // Same pattern as pressB5, with the black-key rate on the octave-6 sample.
        if (instrumentName.equals("drums")) {
            playbackRate = 1.0f;
            currentSoundId = B6fDrumSound;
        } else {
            playbackRate = NoteVolumes.rateDown2;
            currentSoundId = pianoSoundId;
        }
        B6fStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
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
        E7fKeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.black_keys2rows_background);
        E7KeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.ebshort_key_background);
        F7sKeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.black_keys2rows_background);
        F7KeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.fshort_key_background);
        G7sKeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.black_keys2rows_background);
        G7KeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.gshort_key_background);
        A7KeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.ashort_key_background);
        B7fKeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.black_keys2rows_background);
        B7KeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.ebshort_key_background);
        C8KeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.clast_background);
    }

    public void releaseC6() {
        // Same release rules, with the mid release sample at a fixed rate of 1.0 and the last-key
        // background.
        if (playMode == 1 && sustainValue == 1) {
            releasePool.play(c5ShortSoundId, volume, volume, 0, 0, 1.0f);
            scheduleC6Stop();
        } else if (playMode == 0 && sustainValue == 1) {
            soundPool.setVolume(C6StreamId, volume, volume);
        } else if ((playMode == 1 || playMode == 0) && sustainValue == 0) {
            scheduleC6Stop();
        }
        C6KeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.clast_background);
    }

    // Load Interstitial High; falls back to Medium on failure
    public void loadUnityInterstitialHigh() {
        // The chain runs High, then Medium, then Low, then the backup ad. unityPlacementId is
        // overwritten at each step, so after a failure it holds the last placement tried. The
        // callback parameter shadows the field inside the listener.
        unityPlacementId = "Interstitial_Common_Unity_High";
        Log.d("UNIADS", "Unity Interstitial Ad creation started");
        IUnityAdsLoadListener loadListenerHi = new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String unityPlacementId) {
                Log.d("UNIADS", "Unity Interstitial" + unityPlacementId + "Ad loaded");
                // Success only sets unityInterstitialLoaded; nothing moves on to selection from here.
                unityInterstitialLoaded = true;
            }
            @Override public void onUnityAdsFailedToLoad(String unityPlacementId, UnityAds.UnityAdsLoadError error, String message) {
                Log.d("UNIADS", "Unity Ads failed to load ad for " + unityPlacementId + " with error: [" + error + "] " + message);
                unityInterstitialLoaded = false;
                // A failure goes down to the next tier, and unityInterstitialLoaded stays false until some tier
                // loads.
                loadUnityInterstitialMed();
            }
        };
        UnityAds.load(unityPlacementId, loadListenerHi);
    }

    public void scheduleG5sStop() {
        // One delayed stop per raised flag; clearing it after posting keeps repeated calls from
        // queueing duplicates.
        if (G5sPlaying) {
            new Handler(Looper.getMainLooper()).postDelayed(this::stopG5sStream, 30);
            G5sPlaying = false;
        }
    }

    public void pressB7() {
        // Same pattern as pressB5, on the octave-7 sample.
        if (instrumentName.equals("drums")) {
            playbackRate = 1.0f;
            currentSoundId = B7DrumSound;
        } else {
            playbackRate = NoteVolumes.rateDown1;
            currentSoundId = altSoundId;
        }
        B7StreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        B7KeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.ebshort_key_pressed);
    }

    public void resetUpperRowSlide() {
        // Upper-row counterpart of resetLowerRowSlide, with the same dragOutFlag and playMode rules.
        if (dragOutFlag == 1) {
            glideOnC6Two = 0;
            glideOnC6s = 0;
            glideOnD6 = 0;
            glideOnE6f = 0;
            glideOnE6 = 0;
            glideOnF6 = 0;
            glideOnF6s = 0;
            glideOnG6 = 0;
            glideOnG6s = 0;
            glideOnA6 = 0;
            glideOnB6f = 0;
            glideOnB6 = 0;
            glideOnC7 = 0;
            glideOnC7s = 0;
            glideOnD7 = 0;
            glideOnE7f = 0;
            glideOnE7 = 0;
            glideOnF7 = 0;
            glideOnF7s = 0;
            glideOnG7 = 0;
            glideOnG7s = 0;
            glideOnA7 = 0;
            glideOnB7f = 0;
            glideOnB7 = 0;
            glideOnC8 = 0;
            secondRowTouchX = 0.0F;
            secondRowTouchY = 0.0F;
            if (playMode == 1) {
                stopUpperRowStreams();
            }
            resetKeyBackgrounds();
        }
    }

    public void releaseC6Two() {
        // This upper-row C6 key adjusts the same C6StreamId stream as the lower-row C6 key, but
        // plays the high release sample and restores C6KeyButtonTwo.
        if (playMode == 1 && sustainValue == 1) {
            releasePool.play(c6ShortSoundId, volume, volume, 0, 0, NoteVolumes.rateOctaveDown);
            scheduleC6Stop();
        } else if (playMode == 0 && sustainValue == 1) {
            soundPool.setVolume(C6StreamId, volume, volume);
        } else if ((playMode == 1 || playMode == 0) && sustainValue == 0) {
            scheduleC6Stop();
        }
        C6KeyButtonTwo.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.cshort_key_background);
    }

    // Load Interstitial Low; on failure hands over to the backup ad and continues
    public void loadUnityInterstitialLow() {
        // Low is the last Unity tier, so its failure also calls showInterstitial. The flow then
        // continues even when no ad is available.
        unityPlacementId = "Interstitial_Common_Unity_Low";
        Log.d("UNIADS", "Unity Interstitial Ad creation started");
        IUnityAdsLoadListener loadListenerLow = new IUnityAdsLoadListener() {
            @Override public void onUnityAdsAdLoaded(String unityPlacementId) {
                Log.d("UNIADS", "Unity Interstitial" + unityPlacementId + "Ad loaded");
                unityInterstitialLoaded = true;
            }
            @Override public void onUnityAdsFailedToLoad(String unityPlacementId, UnityAds.UnityAdsLoadError error, String message) {
                Log.d("UNIADS", "Unity Ads failed to load ad for " + unityPlacementId + " with error: [" + error + "] " + message);
                unityInterstitialLoaded = false;
                initMaxInterstitial();
                showInterstitial();
            }
        };
        // The show listener is set up before load so it exists once the ad is loaded.
        initInterstitialShowListener();
        UnityAds.load(unityPlacementId, loadListenerLow);
    }

    public void scheduleG6Stop() {
        // One delayed stop per raised flag; the 30 ms delay matches the other slots.
        if (G6Playing) {
            new Handler(Looper.getMainLooper()).postDelayed(this::stopG6Stream, 30);
            G6Playing = false;
        }
    }

    public void pressB7f() {
        // Same pattern as pressB5, with the black-key rate on the octave-7 sample.
        if (instrumentName.equals("drums")) {
            playbackRate = 1.0f;
            currentSoundId = B7fDrumSound;
        } else {
            playbackRate = NoteVolumes.rateDown2;
            currentSoundId = altSoundId;
        }
        B7fStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        B7fKeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.black_key2rows_focused);
    }

    public void openOneRowKeys() {
        // The mode is stored before showInterstitial so the selection step sees the new value.
        screenChoice = 4;
        showInterstitial();
    }

    public void releaseC6s() {
        // Same release rules, with the high release sample at the black-key release rate.
        if (playMode == 1 && sustainValue == 1) {
            releasePool.play(c6ShortSoundId, volume, volume, 0, 0, NoteVolumes.rateDown11);
            scheduleC6sStop();
        } else if (playMode == 0 && sustainValue == 1) {
            soundPool.setVolume(C6sStreamId, volume, volume);
        } else if ((playMode == 1 || playMode == 0) && sustainValue == 0) {
            scheduleC6sStop();
        }
        C6sKeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.black_keys2rows_background);
    }

    // Load Interstitial Medium; falls back to Low on failure
    public void loadUnityInterstitialMed() {
        unityPlacementId = "Interstitial_Common_Unity_Med";
        Log.d("UNIADS", "Unity Interstitial Ad creation started");
        IUnityAdsLoadListener loadListenerMed = new IUnityAdsLoadListener() {
            @Override public void onUnityAdsAdLoaded(String unityPlacementId) {
                Log.d("UNIADS", "Unity Interstitial" + unityPlacementId + "Ad loaded");
                unityInterstitialLoaded = true;
            }
            @Override public void onUnityAdsFailedToLoad(String unityPlacementId, UnityAds.UnityAdsLoadError error, String message) {
                Log.d("UNIADS", "Unity Ads failed to load ad for " + unityPlacementId + " with error: [" + error + "] " + message);
                unityInterstitialLoaded = false;
                loadUnityInterstitialLow();
            }
        };
        // The show listener is set up before load, as in the Low tier.
        initInterstitialShowListener();
        UnityAds.load(unityPlacementId, loadListenerMed);
    }

    public void scheduleG6sStop() {
        // One delayed stop per raised flag; clearing it after posting keeps repeated calls from
        // queueing duplicates.
        if (G6sPlaying) {
            new Handler(Looper.getMainLooper()).postDelayed(this::stopG6sStream, 30);
            G6sPlaying = false;
        }
    }

    public void pressC4() {
        // Same pattern as pressB5, with rateOctaveDown on the octave-4 sample.
        if (instrumentName.equals("drums")) {
            playbackRate = 1.0f;
            currentSoundId = C4DrumSound;
        } else {
            playbackRate = NoteVolumes.rateOctaveDown;
            currentSoundId = alternateSoundId;
        }
        C4StreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        C4KeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.cshort_key_pressed);
    }

    public void openOneRowKeysVar() {
        // The mode is stored before showInterstitial so the selection step sees the new value.
        screenChoice = 21;
        showInterstitial();
    }

    public void releaseC7() {
        // Same release rules, with the high release sample at rateUnison.
        if (playMode == 1 && sustainValue == 1) {
            releasePool.play(c6ShortSoundId, volume, volume, 0, 0, NoteVolumes.rateUnison);
            scheduleC7Stop();
        } else if (playMode == 0 && sustainValue == 1) {
            soundPool.setVolume(C7StreamId, volume, volume);
        } else if ((playMode == 1 || playMode == 0) && sustainValue == 0) {
            scheduleC7Stop();
        }
        C7KeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.cshort_key_background);
    }
    private Button highCKeyButton;
    private Button highDKeyButton;
    private Button highEKeyButton;
    private Button highFKeyButton;
    private TextView rewardedStatusText;
    private int sampleIdLowest;
    private int sampleIdHighest;
    private boolean firstKeyHeld;
    private boolean secondKeyHeld;
    private Button cKeyButton;
    private Button dKeyButton;
    private int eKeyStreamId;
    private Button eKeyButton;
    private int fKeyStreamId;
    private int heldStreamId;
    private ArrayList<String> filePaths;
    private Button fKeyButton;
    private int gKeyStreamId;
    private int secondHeldStreamId;
    public String songTitle;
    private Button gKeyButton;
    private int aKeyStreamId;
    private Button aKeyButton;
    private int bKeyStreamId;
    private ArrayList<String> fileTitles;
    private boolean thirdKeyHeld;
    private Button bKeyButton;
    private boolean fourthKeyHeld;
    private float touchOffset;
    private boolean fifthKeyHeld;
    private int firstOffset;
    private int secondOffset;
    private int thirdOffset;
    private int fourthOffset;
    private int fifthOffset;
    private int sixthOffset;

    public void initInterstitialShowListener() {
        interstitialShowListener = new IUnityAdsShowListener() {

            @Override
            public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                Log.d("UNIADS", "Unity Ads failed to show ad for " + placementId + " with error: [" + error + "] " + message);
                // A failed show clears the loaded flag and still runs the pending action, so a
                // missing ad never blocks what the user asked for.
                unityInterstitialLoaded = false;
                initStartAppAds();
                showInterstitial();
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
                // A completed interstitial goes through openChosenScreen; only the failure
                // path calls showInterstitial directly here.
                openChosenScreen();
            }
        };
    }

    // Stops the first held note shortly after release.
    public void scheduleG7Stop() {
        // Only one stop is queued per release: the flag is cleared right after posting, so a
        // second call before the next press does nothing until the flag is set again.
        if (G7Playing) {

            // The stop runs 30 ms later on the main looper, letting the release sound start before
            // stopG7Stream cuts the held note; this method itself returns at once.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                stopG7Stream();
            }, 30);

            G7Playing = false;
        }
    }

    // Plays the D4 black key sound.
    public void pressC4s() { //D4
        // Drums use the unpitched sample at rate 1.0; every other instrument uses the mid sample
        // shifted by NoteVolumes.rateDown11 to reach this pitch.
        if (instrumentName.equals("drums")) {
            playbackRate = 1.0F;
            currentSoundId = C4DrumSound;
        } else {
            playbackRate = NoteVolumes.rateDown11;
            currentSoundId = alternateSoundId;
        }
        // The stream id is kept so a later release can change or stop this note; SoundPool returns
        // 0 if the play fails.
        C4sStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        C4sKeyButton.setBackgroundResource(R.drawable.black_key2rows_focused);
    }

    public void openOneRowKeysSideTabs() {
        // The number picks what showInterstitial does; it is stored before the call because
        // showInterstitial may run later from an ad callback.
        screenChoice = 22;
        showInterstitial();
    }

    /**
     * This release updates C7sStreamId and C7sKeyButton, not the stream and
     * button set by pressC4s, so the two must stay in step by hand.
     */
    public void releaseC7s() {
        // playMode and sustainValue are read as 0 or 1. Any other value skips the sound branches
        // but still resets the key image.
        if (playMode == 1 && sustainValue == 1) {
            // In mode 1 a separate release sample is played on releasePool before the scheduled
            // stop, so the key has an audible release.
            releasePool.play(c7ShortSoundId, volume, volume, 0, 0, NoteVolumes.rateDown11);
            scheduleC7sStop();
        } else if (playMode == 0 && sustainValue == 1) {
            // In mode 0 the note keeps ringing: only the stream volume is set again and no stop is
            // scheduled.
            soundPool.setVolume(C7sStreamId, volume, volume);
        } else if ((playMode == 1 || playMode == 0) && sustainValue == 0) {
            scheduleC7sStop();
        }
        // The key image is reset in every branch, so the key never stays drawn as pressed.
        C7sKeyButton.setBackgroundResource(R.drawable.black_keys2rows_background);
    }

    public void loadRewardedAdHigh() {
        Log.d("UNIADS", "Unity Rewarded Ad creation started");
        // adUnitId is overwritten on each step of the chain, so after a fallback it
        // names the placement that was tried last.
        adUnitId = "Rewarded_Android_Unity_Direct_High";
        // The load chain goes from High to Medium to Low: each failure listener starts the next
        // placement, and Low stops there.
        IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                Log.d("UNIADS", placementId + " Unity Rewarded Ad loaded");
                // unityRewardedLoaded only records that some placement in the chain loaded; which one
                // is held in adUnitId.
                unityRewardedLoaded = true;
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                Log.d("UNIADS", "Unity Rewarded Ad failed to load ad for " + placementId + " with error: [" + error + "] " + message);
                unityRewardedLoaded = false;
                // falls back to the medium placement
                loadRewardedAdMedium();
            }
        };
        UnityAds.load(adUnitId, loadListener);
    }

    // Stops the second held note shortly after release.
    public void scheduleG7sStop() {
        // Same one-shot rule as scheduleG7Stop, but tied to G7sPlaying and stopG7sStream,
        // so the two held notes can be stopped on their own.
        if (G7sPlaying) {

            // The 30 ms delay matches scheduleG7Stop so both held notes fade out with the same
            // timing.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                stopG7sStream();
            }, 30);

            G7sPlaying = false;
        }
    }

    // Plays the first short key sound.
    public void pressC5() {
        playbackRate = 1.0F;
        currentSoundId = alternateSoundId;
        // This key always plays the mid sample at rate 1.0, whatever the instrument, unlike the
        // other play methods.
        C5StreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, 1.0F);
        C5KeyButton.setBackgroundResource(R.drawable.cshort_key_pressed);
    }

    public void openTwoRowKeysSideTabs() {
        screenChoice = 72;
        showInterstitial();
    }

    /**
     * This release handles C8StreamId and C8KeyButton, while pressC5s writes
     * C5StreamId and C5sKeyButton.
     */
    public void releaseC8() {
        if (playMode == 1 && sustainValue == 1) {
            // Unlike the other releases, the release sample here is played at a fixed rate of 1.0
            // instead of a NoteVolumes rate.
            releasePool.play(c7ShortSoundId, volume, volume, 0, 0, 1.0F);
            scheduleC8Stop();
        } else if (playMode == 0 && sustainValue == 1) {
            soundPool.setVolume(C8StreamId, volume, volume);
        } else if ((playMode == 1 || playMode == 0) && sustainValue == 0) {
            scheduleC8Stop();
        }
        C8KeyButton.setBackgroundResource(R.drawable.clast_background);
    }

    public void loadRewardedAdLow() {
        Log.d("UNIADS", "Unity Rewarded Ad creation started");
        adUnitId = "Rewarded_Android_Unity_Direct_Low";
        IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                Log.d("UNIADS", placementId + " Unity Rewarded Ad loaded");
                unityRewardedLoaded = true;
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                Log.d("UNIADS", "Unity Rewarded Ad failed to load ad for " + placementId + " with error: [" + error + "] " + message);
                // Low is the end of the chain: a failure here leaves unityRewardedLoaded false and
                // does not retry.
                unityRewardedLoaded = false;
            }
        };
        UnityAds.load(adUnitId, loadListener);
    }

    // fetches the list of all songs and recordings
    public void loadSongList() {
        // Without permission nothing is cleared or queried; the lists keep their old content until
        // permission is granted and this runs again.
        if (hasStoragePermission()) {

            // The lists are cleared before the scan so a second call does not add duplicate
            // entries.
            if (!musicTitles.isEmpty()) musicTitles.clear();
            if (!musicIds.isEmpty()) musicIds.clear();
            if (!recordingTitles.isEmpty()) recordingTitles.clear();
            if (!recordingIds.isEmpty()) recordingIds.clear();

            ContentResolver musicResolver = getContentResolver();
            Uri musicUri;
            // From API 29 the primary external volume is named directly; older versions use the
            // legacy external URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                musicUri = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            } else {
                musicUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            }

            if (musicUri != null) {
                Cursor musicCursor = musicResolver.query(musicUri, null, null, null, null);

                if (musicCursor != null) {
                    // An empty cursor shows no toast and leaves hasRecords and contentUriMode as they
                    // were, since those flags are never reset here.
                    if (musicCursor.moveToFirst()) {
                        int titleColumn = musicCursor.getColumnIndex
                                (MediaStore.Audio.Media.TITLE);
                        int idColumn = musicCursor.getColumnIndex
                                (MediaStore.Audio.Media._ID);

                        // Below API 30 the artist column is never read, so currentSongArtist keeps
                        // its earlier value, which may be null, and that is added to the titles.
                        int artistColumn = 0;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            artistColumn = musicCursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
                        }


                        do {
                            // getColumnIndex returns -1 for a missing column; the values read here
                            // assume the provider always supplies _ID and TITLE.
                            currentSongId = musicCursor.getInt(idColumn);
                            currentPlaylistItem = musicCursor.getString(titleColumn);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                currentSongArtist = musicCursor.getString(artistColumn);
                            }

                            Log.d("SONG", "Song id: " + currentSongId);
                            Log.d("SONG", "Song Title: " + currentPlaylistItem + " - " + currentSongArtist);


                            if (currentPlaylistItem != null) {

                                // Titles with Rec_ or Piano_ count as recordings; Drums_, Steel_
                                // and DrumPads_ titles are left out of both lists; everything else
                                // is music.
                                if (currentPlaylistItem.contains("Rec_") ||
                                        currentPlaylistItem.contains("Piano_")) {
                                    recordingTitles.add(currentPlaylistItem);
                                    recordingIds.add(currentSongId);
                                    contentUriMode = true;
                                } else if (!currentPlaylistItem.contains("Drums_") &&
                                        !currentPlaylistItem.contains("Steel_") &&
                                        !currentPlaylistItem.contains("DrumPads_")) {
                                    // Music entries are shown as "title - artist", so musicTitles
                                    // and musicIds must grow together and keep matching indices.
                                    musicTitles.add(currentPlaylistItem + " - " + currentSongArtist);
                                    musicIds.add(currentSongId);
                                    hasRecords = true;
                                }
                            } else {
                                // A null title shows a toast for that row, so several such rows
                                // show several toasts in one scan.
                                Toast.makeText(this, R.string.no_record_found, Toast.LENGTH_SHORT).show();
                            }

                            Log.d("SONG", "musicList SIZE: " + musicTitles.size());
                        } while (musicCursor.moveToNext());
                    }

                } else {
                    Toast.makeText(this, R.string.no_record_found, Toast.LENGTH_SHORT).show();
                }

            }

        } else {
            requestStoragePermission();
        }
    }

    // Plays the other black key sound.
    public void pressC5s() {
        if (instrumentName.equals("drums")) {
            playbackRate = 1.0F;
            currentSoundId = alternateSoundId;
        } else {
            playbackRate = NoteVolumes.rateDown11;
            currentSoundId = defaultSoundId;
        }
        // This writes C5StreamId, the same field that pressC5 writes, so the later
        // press wins.
        C5StreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        C5sKeyButton.setBackgroundResource(R.drawable.black_key2rows_focused);
    }

    public void openTwoRowKeys() {
        screenChoice = 6;
        showInterstitial();
    }

    public void releaseD4() {
        if (playMode == 1 && sustainValue == 1) {
            releasePool.play(c4ShortSoundId, volume, volume, 0, 0, NoteVolumes.rateDown10);
            scheduleD4Stop();
        } else if (playMode == 0 && sustainValue == 1) {
            soundPool.setVolume(D4StreamId, volume, volume);
        } else if ((playMode == 1 || playMode == 0) && sustainValue == 0) {
            scheduleD4Stop();
        }
        D4KeyButton.setBackgroundResource(R.drawable.dshort_key_background);
    }

    public void loadRewardedAdMedium() {
        Log.d("UNIADS", "Unity Rewarded Ad creation started");
        adUnitId = "Rewarded_Android_Unity_Direct_Med";
        IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                Log.d("UNIADS", placementId + " Unity Rewarded Ad loaded");
                unityRewardedLoaded = true;
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                Log.d("UNIADS", "Unity Rewarded Ad failed to load ad for " + placementId + " with error: [" + error + "] " + message);
                unityRewardedLoaded = false;
                // falls back to the low placement
                loadRewardedAdLow();
            }
        };
        UnityAds.load(adUnitId, loadListener);
    }

    // Hides the system toolbar buttons for a full-screen experience.
    public void hideSystemBars() {
        // From API 30 the insets controller hides the bars and lets a swipe show them briefly.
        // Older versions use the deprecated immersive-sticky UI flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Drawing behind the system bars keeps the keyboard layout from jumping when the bars
            // are hidden or shown again.
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            insetsController = getWindow().getInsetsController();
            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.statusBars()
                        | WindowInsetsCompat.Type.navigationBars());
                insetsController.setSystemBarsBehavior(
                        WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        } else {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
    }

    // Plays the C key sound.
    public void pressC6() {
        if (instrumentName.equals("drums")) {
            playbackRate = 1.0F;
            currentSoundId = alternateSoundId;
        } else {
            playbackRate = 1.0F;
            currentSoundId = defaultSoundId;
        }
        C6StreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        C6KeyButton.setBackgroundResource(R.drawable.c_last_focused);
    }

    public void openTwoRowKeysVar() {
        screenChoice = 71;
        showInterstitial();
    }

    public void releaseD5() {
        if (playMode == 1 && sustainValue == 1) {
            releasePool.play(c5ShortSoundId, volume, volume, 0, 0, NoteVolumes.rateDown10);
            scheduleD5Stop();
        } else if (playMode == 0 && sustainValue == 1) {
            soundPool.setVolume(D5StreamId, volume, volume);
        } else if ((playMode == 1 || playMode == 0) && sustainValue == 0) {
            scheduleD5Stop();
        }
        D5KeyButton.setBackgroundResource(R.drawable.dshort_key_background);
    }

    public void initRewardedShowListener() {
        adsShowListener = new IUnityAdsShowListener() {

            @Override
            public void onUnityAdsShowClick(String placementId) {
                Log.d("UNIADS", "onUnityAdsShowClick: " + placementId);
            }

            @Override
            public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                Log.v("UNIADS", "onUnityAdsShowComplete: " + placementId);
                // The reward is granted only for COMPLETED; a skipped ad reaches this callback
                // without any reward.
                if (state.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED)) {
                    addRewardCoins();
                }
            }

            @Override
            public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                Log.d("UNIADS", "Unity Rewarded  Ad failed to show ad for " + placementId + " with error: [" + error + "] " + message);
                // On show failure the user moves on through showRewardedAd without a
                // reward, and the ad must load again before it can be shown.
                unityRewardedLoaded = false;
                initStartAppRewardedAd();
                showRewardedAd();
            }

            @Override
            public void onUnityAdsShowStart(String placementId) {
                Log.d("UNIADS", "onUnityAdsShowStart: " + placementId);
            }
        };
    }

    public void initReverb() {
        // Below API 28 the reverb is attached to the global output mix, session 0, at priority 0.
        // From API 28 it is attached to mediaPlayer's session, so mediaPlayer must already exist.
        if (sdkVersion < Build.VERSION_CODES.P) {
            reverb = new PresetReverb(0, 0);
        } else {
            reverb = new PresetReverb(1, mediaPlayer.getAudioSessionId());
        }
    }

    // Plays the second short key sound.
    public void pressC6Two() {
        if (instrumentName.equals("drums")) {
            playbackRate = 1.0F;
            currentSoundId = defaultSoundId;
        } else {
            playbackRate = NoteVolumes.rateOctaveDown;
            currentSoundId = pianoSoundId;
        }
        // This reuses C6StreamId, so pressing this key while pressC6's note is held replaces
        // that stream id and the earlier note can no longer be reached through it.
        C6StreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        C6KeyButtonTwo.setBackgroundResource(R.drawable.cshort_key_pressed);
    }

    // Shows the icon of the selected instrument.
    public void updateInstrumentIcon() {
        // Unknown names fall to default and leave the previous icon in place; a null
        // instrumentName throws in the switch.
        switch (instrumentName) {
            case "softstrings":
            case "strings":
            case "hitorchestra":
            case "synthstrings":
            case "tremolostrings":
            case "allegrostrings":
                instrumentIcon.setImageResource(R.drawable.ic_strings);
                break;
            case "steeldrums":
                instrumentIcon.setImageResource(R.drawable.ic_steel_drum);
                break;
            case "pizzicato":
            case "violin":
            case "violinquartet":
            case "violinsolo":
                instrumentIcon.setImageResource(R.drawable.ic_violin);
                break;
            case "bandoneon":
                instrumentIcon.setImageResource(R.drawable.ic_bandoneon);
                break;
            case "sunbell":
            case "tubebell":
                instrumentIcon.setImageResource(R.drawable.ic_bell);
                break;
            case "accordion":
                instrumentIcon.setImageResource(R.drawable.ic_accordion);
                break;
            case "orchestrahorn":
            case "brass":
                instrumentIcon.setImageResource(R.drawable.ic_horn);
                break;
            case "orchestraoboe":
                instrumentIcon.setImageResource(R.drawable.ic_oboe);
                break;
            case "warmpiano":
            case "octavepiano":
            case "brightpiano":
            case "honkytonkpiano":
            case "grandpiano":
            case "midigrand":
                instrumentIcon.setImageResource(R.drawable.ic_gpiano);
                break;
            case "xylophone":
                instrumentIcon.setImageResource(R.drawable.ic_xylophone);
                break;
            case "epiano":
            case "epianogalaxy":
            case "epianojazzchorus":
            case "epianovintage":
            case "epianophase":
                instrumentIcon.setImageResource(R.drawable.ic_epiano);
                break;
            case "tenorsax":
                instrumentIcon.setImageResource(R.drawable.ic_tenorsax);
                break;
            case "trumpet":
                instrumentIcon.setImageResource(R.drawable.ic_trumpet);
                break;
            case "jazzorgan1":
            case "jazzorgan2":
            case "churchorgan":
            case "rotaryorgan":
            case "rockorgan":
            case "danceorgan":
                instrumentIcon.setImageResource(R.drawable.ic_organ);
                break;
            case "overdrivenguitar":
            case "crunchguitar":
            case "distortedguitar":
                instrumentIcon.setImageResource(R.drawable.ic_crunch_eguitar);
                break;
            case "arcbass":
            case "cello":
                instrumentIcon.setImageResource(R.drawable.ic_cello);
                break;
            case "electricbass":
                instrumentIcon.setImageResource(R.drawable.ic_bassguitar);
                break;
            case "cleanguitar":
            case "chorusguitar":
                instrumentIcon.setImageResource(R.drawable.ic_clean_eguitar);
                break;
            case "harp":
                instrumentIcon.setImageResource(R.drawable.ic_harp);
                break;
            case "tremologuitar":
                instrumentIcon.setImageResource(R.drawable.ic_picktrem_aguitar);
                break;
            case "drums":
                instrumentIcon.setImageResource(R.drawable.ic_drumset);
                break;
            case "flute":
                instrumentIcon.setImageResource(R.drawable.ic_flute);
                break;
            case "sitar":
                instrumentIcon.setImageResource(R.drawable.ic_sitar);
                break;
            case "synthbrass":
            case "synthsaw":
                instrumentIcon.setImageResource(R.drawable.ic_synth);
                break;
            case "tenorsaxduet":
                instrumentIcon.setImageResource(R.drawable.ic_tenorsax2);
                break;
            case "musicbox":
                instrumentIcon.setImageResource(R.drawable.ic_musicbox);
                break;
            case "folkguitar":
                instrumentIcon.setImageResource(R.drawable.ic_folkguitar);
                break;
            case "vibraphone":
                instrumentIcon.setImageResource(R.drawable.ic_vibraphone);
                break;
            case "choirahh":
            case "choirooh":
                instrumentIcon.setImageResource(R.drawable.ic_choir);
                break;
            case "nylonguitar":
                instrumentIcon.setImageResource(R.drawable.ic_nylonguitar);
                break;
            default:
                break;
        }
    }

    public void releaseD6() {
        if (playMode == 1 && sustainValue == 1) {
            releasePool.play(c6ShortSoundId, volume, volume, 0, 0, NoteVolumes.rateDown10);
            scheduleD6Stop();
        } else if (playMode == 0 && sustainValue == 1) {
            soundPool.setVolume(D6StreamId, volume, volume);
        } else if ((playMode == 1 || playMode == 0) && sustainValue == 0) {
            scheduleD6Stop();
        }
        D6KeyButton.setBackgroundResource(R.drawable.dshort_key_background);
    }

    @Override
    public void onBackPressed() {
        // Audio is released before going to the menu so SoundPool and MediaPlayer do not go on
        // playing after this screen closes.
        stopPlaybackAndRecording();
        safedkStartActivity(this, new Intent(this, startMenuActivity.class));
        finish();
        super.onBackPressed();
    }

    // OCTAVE SELECTION BUTTONS
    private Button octaveButton1, octaveButton2, octaveButton3, octaveButton4, octaveButton5, octaveButton6, octaveButton7;

    private Button previousButton;
    private Button menuButton;

    private SeekBar volumeSeekBar;

    private TextView totalTimeLabel;
    private int recordReady;

    // SOUND SAMPLES
    private int noteSample1, noteSample2, noteSample3, noteSample4, noteSample5, noteSample6, noteSample7,
            noteSample8, noteSample9, noteSample10, noteSample11, noteSample12, noteSample13, noteSample14,
            noteSample15, noteSample16, noteSample17, noteSample18, noteSample19, noteSample20, noteSample21,
            noteSample22, noteSample23, noteSample24, noteSample25, noteSample26, noteSample27, noteSample28,
            noteSample29, noteSample30, noteSample31, noteSample32, noteSample33, noteSample34, noteSample35,
            noteSample36, noteSample37, noteSample38, noteSample39, noteSample40, noteSample41;

    private float touchStartY, reverbRoomSize, reverbLevel, leftVolume, rightVolume, pitchRate, swipeStartX;
    private int streamPriority = 1;

    private int streamId, startKeyIndex, endKeyIndex, keyboardMode, currentInstrument, pressedKeyCount;
    private boolean sustainOn, touchSensitive;
    private int octaveIndex;
    private int keyLabelMode, instrumentIconRes, selectedInstrument, keyColorMode, playerState;

    private boolean permissionGranted;

    private int colorSetting;
    private int previousActivityId;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.two_rows);

        // The value returned by getPreviousScreen is kept as previousActivityId and is only logged
        // here.
        previousActivityId = ((myApp) getApplication()).getPreviousScreen();
        Log.d("PREVIOUSACTIVITY", "PREVIOUSACTIVITY IS " + previousActivityId);

        // Screen Awake
        final View contentView = findViewById(android.R.id.content);
        // The screen stays on for as long as this layout is attached, so it does not dim while the
        // user is playing.
        contentView.setKeepScreenOn(true);

        // Fullscreen activity:
        hideSystemBars();

        // START AD
        adsEnabled = ((myApp)getApplication()).isAgeAllowed();
        // When isAgeAllowed returns false, the ad SDK branch further down is skipped entirely, and
        // only the promo and pro-status checks run.
        if (!adsEnabled) {
            showNoNetworkDialog();
            checkAgeForAds();
        }

        // On the first onCreate permissionGranted still holds its default of false, so
        // permission is always requested at this point.
        if (!permissionGranted) {
            requestRecordAudioPermission();
        }

        Log.d("TWOROWS", "Two Rows Activity Started");

        //GET DEVICE LANGUAGE
        Locale deviceLocale = Locale.getDefault();
        deviceLanguage = deviceLocale.getLanguage();
        Log.d("LANGUAGE", "Device Language: = " + deviceLanguage);

        //---------------------------------GET DATE
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        Date date = new Date();
        currentDate = dateFormat.format(date);
        // For the "yyyyMMdd" pattern, characters 4 to 5 are the month.
        // For example, "20240315" gives "03".
        currentMonth = currentDate.substring(4,6);

        // Retrieve Font Size & Color Values / OPTIONS
        allUnlocked = ((myApp)getApplication()).getAllUnlocked();
        colorSetting = ((myApp)getApplication()).getRetryCount();

        // The ad loaders are tried in a fixed order. The Unity interstitial goes first, and the
        // MAX interstitial is used only if the Unity one did not set unityInterstitialLoaded. After that Vungle
        // is tried, then IronSource, and the MAX fallback is loaded only when neither of those
        // reports an ad ready.
        if (adsEnabled) {

            initInterstitialShowListener();
            loadUnityInterstitialHigh();
            if (!unityInterstitialLoaded) {
                initMaxInterstitial();
            }

            if (!maxInterstitialReady) {
                // ========================================
                // INICIALIZAR VUNGLE SDK
                // ========================================
                if (!Vungle.isInitialized()){
                    initVungleSdk();
                }
                // Cargar interstitial de Vungle
                loadVungleInterstitial();

                // Checking canPlayAd straight after loadVungleInterstitial can report false while
                // the load is still in progress. In that case the IronSource branch runs as well.
                if (vungleInterstitialLoaded && Vungle.canPlayAd("YOUR_VUNGLE_PLACEMENT_ID")) {
                    //Do Nothing
                } else {
                    //---------------------------------- INITIALIZE IRONSOURCE & ADS & PRELOAD----------------------------------------
                    initIronSourceInterstitial();

                    if (ironSourceInterstitialReady && IronSource.isInterstitialReady()) {
                        //Do Nothing
                    } else {
                        initStartAppAds(); // FALLBACK ONLY IF VUNGLE AND IRONSOURCE ARE NOT READY
                    }
                }
            }
            loadRewardedAds();

        } else {
            Random rand = new Random();
            // nextInt(3) returns 0, 1 or 2, and only 1 shows the promo, which gives 1 chance in 3.
            // This is on top of the showNoNetworkDialog call above that already ran for this same case.
            int value = rand.nextInt(3);

            //1 IN 3 ODDS TO SHOW THE AD
            if (value == 1) {
                showNoNetworkDialog();
            }
        }

        // INSTANCIAR MEDIA CONTROLLER FRAGMENT

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_metronome_container, new PlaybackController());
        fragmentTransaction.commit();

        // INSTANCIAR TOP BANNER
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.layout_topbanner_container, new TopBannerFragment());
                fragmentTransaction.commit();
            }
        });

        // PRIVATE AUDIO DIRECTORY ADAPTIVE METHOD
        String recpath;
        // On Q and later, recpath is just the relative directory name, not an absolute path.
        // recordingsFolder then resolves against the process working directory, so listFiles can return
        // null there. On those versions the actual recordings go through MediaStore under
        // "Music/myRecords/".
        if (sdkVersion < Build.VERSION_CODES.Q) {
            // Android 9 or older
            recpath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_MUSIC;
        } else {
            // Android 10 or newer
            recpath = String.valueOf(Environment.DIRECTORY_MUSIC);
        }
        recordingsFolder = new File(recpath,"/myRecords");

        Log.d("RECPATH", "recpath Directory Read as: " + recordingsFolder);

        activePlaylist = new ArrayList<>();
        musicTitles = new ArrayList<>();
        musicIds = new ArrayList<>();
        recordingTitles = new ArrayList<>();
        recordingIds = new ArrayList<>();
        // listFiles returns null when the folder does not exist or cannot be read. Any code that
        // uses recordFiles has to allow for null.
        recordFiles = recordingsFolder.listFiles();
        localPlaylist = new ArrayList<>();

        heldNoteNames = new ArrayList<>();
        rhythmList = new ArrayList<>();

        drumList = new ArrayList<>();

        carolList = new ArrayList<>();

        swipeMode = 0;
        currentTrackIndex = 0;

        C4KeyButton = findViewById(R.id.C1_key_2r);
        C4sKeyButton = findViewById(R.id.C1s_key_2r);
        D4KeyButton = findViewById(R.id.D1_key_2r);
        E4KeyButton = findViewById(R.id.E1_key_2r);
        E4fKeyButton = findViewById(R.id.E1f_key_2r);
        F4KeyButton = findViewById(R.id.F1_key_2r);
        F4sKeyButton = findViewById(R.id.F1s_key_2r);
        G4KeyButton = findViewById(R.id.G1_key_2r);
        G4sKeyButton = findViewById(R.id.G1s_key_2r);
        A4KeyButton = findViewById(R.id.A1_key_2r);
        B4fKeyButton = findViewById(R.id.B1f_key_2r);
        B4KeyButton = findViewById(R.id.B1_key_2r);

        C5KeyButton = findViewById(R.id.C2_key_2r);
        C5sKeyButton = findViewById(R.id.C2s_key_2r);
        D5KeyButton = findViewById(R.id.D2_key_2r);
        E5KeyButton = findViewById(R.id.E2_key_2r);
        E5fKeyButton = findViewById(R.id.E2f_key_2r);
        F5KeyButton = findViewById(R.id.F2_key_2r);
        F5sKeyButton = findViewById(R.id.F2s_key_2r);
        G5KeyButton = findViewById(R.id.G2_key_2r);
        G5sKeyButton = findViewById(R.id.G2s_key_2r);
        A5KeyButton = findViewById(R.id.A2_key_2r);
        B5fKeyButton = findViewById(R.id.B2f_key_2r);
        B5KeyButton = findViewById(R.id.B2_key_2r);

        // The third row has two C buttons. C6KeyButton maps to the C3b id and C6KeyButtonTwo to
        // C3, and each one has its own touch handler.
        C6KeyButton = findViewById(R.id.C3b_key_2r);
        C6KeyButtonTwo = findViewById(R.id.C3_key_2r);
        C6sKeyButton = findViewById(R.id.C3s_key_2r);
        D6KeyButton = findViewById(R.id.D3_key_2r);
        E6KeyButton = findViewById(R.id.E3_key_2r);
        E6fKeyButton = findViewById(R.id.E3f_key_2r);
        F6KeyButton = findViewById(R.id.F3_key_2r);
        F6sKeyButton = findViewById(R.id.F3s_key_2r);
        G6KeyButton = findViewById(R.id.G3_key_2r);
        G6sKeyButton = findViewById(R.id.G3s_key_2r);
        A6KeyButton = findViewById(R.id.A3_key_2r);
        B6fKeyButton = findViewById(R.id.B3f_key_2r);
        B6KeyButton = findViewById(R.id.B3_key_2r);

        C7KeyButton = findViewById(R.id.C4_key_2r);
        C7sKeyButton = findViewById(R.id.C4s_key_2r);
        D7KeyButton = findViewById(R.id.D4_key_2r);
        E7KeyButton = findViewById(R.id.E4_key_2r);
        E7fKeyButton =  findViewById(R.id.E4f_key_2r);
        F7KeyButton = findViewById(R.id.F4_key_2r);
        F7sKeyButton = findViewById(R.id.F4s_key_2r);
        G7KeyButton = findViewById(R.id.G4_key_2r);
        G7sKeyButton = findViewById(R.id.G4s_key_2r);
        A7KeyButton = findViewById(R.id.A4_key_2r);
        B7fKeyButton =  findViewById(R.id.B4f_key_2r);
        B7KeyButton = findViewById(R.id.B4_key_2r);
        C8KeyButton = findViewById(R.id.C5_key_2r);

        // OCTAVE SELECTION BUTTONS
        octaveButton1 = findViewById(R.id.button_octave1);
        octaveButton2 = findViewById(R.id.button_octave2);
        octaveButton3 = findViewById(R.id.button_octave3);
        octaveButton4 = findViewById(R.id.button_octave4);
        octaveButton5 = findViewById(R.id.button_octave5);
        octaveButton6 = findViewById(R.id.button_octave6);
        octaveButton7 = findViewById(R.id.button_octave7);

        // SUSTAIN/RESONANCE BUTTON
        sustainButton =  findViewById(R.id.button_Sustain_2r);
        touchButton =  findViewById(R.id.button_touch_2r);
        swipeButton = findViewById(R.id.button_swipePlayOn_2r);
        sustainValue = 1;

        //PLAYBACK BUTTONS
        stopButton = findViewById(R.id.button_stop_2r);
        recordButton = findViewById(R.id.button_record_2r);
        previousButton = findViewById(R.id.button_skip_prev_2r);
        playButton = findViewById(R.id.button_play_2r);
        skipNextButton = findViewById(R.id.button_skip_next_2r);
        loopButton = findViewById(R.id.button_loop_2r);
        elapsedTimeLabel = findViewById(R.id.elapsedTimeLabel);
        nowPlayingLabel = findViewById(R.id.nowPlayingLabel);
        totalTimeLabel = findViewById(R.id.totalTimeLabel);

        // INSTRUMENT SELECTION AND SETTINGS BUTTONS
        instrumentIcon = findViewById(R.id.button_InstrumentsMain_2r);
        menuButton = findViewById(R.id.button_menu_2r);
        audioSeekBar = findViewById(R.id.audio_seekBar_2r);
        this.playlistButton = findViewById(R.id.button_playlist_2r);

        // ========================================================================
        // Web playlist button
        // ========================================================================
        this.webPlaylistButton = findViewById(R.id.button_webplaylist_2r);
        this.webPlaylistButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setWebPlayList(view);
            }
        });

        // octaveIndex starts at 2 before initSoundPools and selectOctaves3456 run, so those calls
        // see this default.
        this.octaveIndex = 2;

        //INITIALIZE SOUND POOLS
        initSoundPools();

        // RETRIEVE INSTRUMENT RADIO SELECTION FROM STORAGE
        this.instrumentName = ((myApp)getApplication()).getInstrumentName();
        this.playMode = ((myApp)getApplication()).getFirstInstrumentMode();
        // If no instrument has been stored, the keyboard falls back to grandpiano with playMode 0.
        // When an instrument is stored, playMode keeps whatever value getFirstInstrumentMode returned.
        if (this.instrumentName == null){
            this.instrumentName = "grandpiano";
            this.playMode = 0;
        }
        updateInstrumentIcon();

        selectOctaves3456();
        setKeyLabels3456();
        initPitchTable();
        resetKeyBackgrounds();

        // REVERB BUTTON CLICK
        this.reverbButton = findViewById(R.id.button_reverb_2r);
        if (this.reverbButton != null) {
            this.reverbButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reverb is only available when playing is set. Otherwise the user
                    // just gets a toast and reverbMenuOpen stays unchanged.
                    if (playing) {
                        setReverbMenu(view);
                        reverbMenuOpen = true;
                        reverbButton.setBackgroundResource(R.drawable.ic_reverb_focused);
                    } else {
                        Toast.makeText(twoRowsActivity.this, R.string.this_feature, Toast.LENGTH_LONG).show();
                    }
                }

            });
        }

        // KEY TOUCH HANDLERS
        C4KeyButton.setOnTouchListener((v, event) -> onC4Touch(v, event));
        C4sKeyButton.setOnTouchListener((v, event) -> onC4sTouch(v, event));
        D4KeyButton.setOnTouchListener((v, event) -> onD4Touch(v, event));
        E4fKeyButton.setOnTouchListener((v, event) -> onE4fTouch(v, event));
        E4KeyButton.setOnTouchListener((v, event) -> onE4Touch(v, event));
        F4KeyButton.setOnTouchListener((v, event) -> onF4Touch(v, event));
        F4sKeyButton.setOnTouchListener((v, event) -> onF4sTouch(v, event));
        G4KeyButton.setOnTouchListener((v, event) -> onG4Touch(v, event));
        G4sKeyButton.setOnTouchListener((v, event) -> onG4sTouch(v, event));
        A4KeyButton.setOnTouchListener((v, event) -> onA4Touch(v, event));
        B4fKeyButton.setOnTouchListener((v, event) -> onB4fTouch(v, event));
        B4KeyButton.setOnTouchListener((v, event) -> onB4Touch(v, event));

        //-----------------------------------------SECOND OCTAVE
        C5KeyButton.setOnTouchListener((v, event) -> onC5Touch(v, event));
        C5sKeyButton.setOnTouchListener((v, event) -> onC5sTouch(v, event));
        D5KeyButton.setOnTouchListener((v, event) -> onD5Touch(v, event));
        E5fKeyButton.setOnTouchListener((v, event) -> onE5fTouch(v, event));
        E5KeyButton.setOnTouchListener((v, event) -> onE5Touch(v, event));
        F5KeyButton.setOnTouchListener((v, event) -> onF5Touch(v, event));
        F5sKeyButton.setOnTouchListener((v, event) -> onF5sTouch(v, event));
        G5KeyButton.setOnTouchListener((v, event) -> onG5Touch(v, event));
        G5sKeyButton.setOnTouchListener((v, event) -> onG5sTouch(v, event));
        A5KeyButton.setOnTouchListener((v, event) -> onA5Touch(v, event));
        B5fKeyButton.setOnTouchListener((v, event) -> onB5fTouch(v, event));
        B5KeyButton.setOnTouchListener((v, event) -> onB5Touch(v, event));

        //-----------------------------------------THIRD OCTAVE

        C6KeyButton.setOnTouchListener((v, event) -> onC6Touch(v, event));
        C6KeyButtonTwo.setOnTouchListener((v, event) -> onC6TwoTouch(v, event));
        C6sKeyButton.setOnTouchListener((v, event) -> onC6sTouch(v, event));
        D6KeyButton.setOnTouchListener((v, event) -> onD6Touch(v, event));
        E6fKeyButton.setOnTouchListener((v, event) -> onE6fTouch(v, event));
        E6KeyButton.setOnTouchListener((v, event) -> onE6Touch(v, event));
        F6KeyButton.setOnTouchListener((v, event) -> onF6Touch(v, event));
        F6sKeyButton.setOnTouchListener((v, event) -> onF6sTouch(v, event));
        G6KeyButton.setOnTouchListener((v, event) -> onG6Touch(v, event));
        G6sKeyButton.setOnTouchListener((v, event) -> onG6sTouch(v, event));
        A6KeyButton.setOnTouchListener((v, event) -> onA6Touch(v, event));
        B6fKeyButton.setOnTouchListener((v, event) -> onB6fTouch(v, event));
        B6KeyButton.setOnTouchListener((v, event) -> onB6Touch(v, event));

        //-----------------------------------------FOURTH OCTAVE

        C7KeyButton.setOnTouchListener((v, event) -> onC7Touch(v, event));
        C7sKeyButton.setOnTouchListener((v, event) -> onC7sTouch(v, event));
        D7KeyButton.setOnTouchListener((v, event) -> onD7Touch(v, event));
        E7fKeyButton.setOnTouchListener((v, event) -> onE7fTouch(v, event));
        E7KeyButton.setOnTouchListener((v, event) -> onE7Touch(v, event));
        F7KeyButton.setOnTouchListener((v, event) -> onF7Touch(v, event));
        F7sKeyButton.setOnTouchListener((v, event) -> onF7sTouch(v, event));
        G7KeyButton.setOnTouchListener((v, event) -> onG7Touch(v, event));
        G7sKeyButton.setOnTouchListener((v, event) -> onG7sTouch(v, event));
        A7KeyButton.setOnTouchListener((v, event) -> onA7Touch(v, event));
        B7fKeyButton.setOnTouchListener((v, event) -> onB7fTouch(v, event));
        B7KeyButton.setOnTouchListener((v, event) -> onB7Touch(v, event));
        C8KeyButton.setOnTouchListener((v, event) -> onC8Touch(v, event));

        //1 second timer before recording is allowed
        Timer oneSecond = new Timer();
        TimerTask markRecordReady = new TimerTask() {
            @Override
            public void run() {
                recordReady = 1;
            }
        };

        oneSecond.schedule(markRecordReady, 1000);

        // -----------------------------------------RECORDER/PAUSE BUTTON-RESUME (1 BUTTON)-----------------------------

        recordButton.setOnClickListener(new View.OnClickListener() {
            // When the recorder reports that it is approaching the setMaxFileSize limit, recording
            // is stopped before the hard limit is reached and the user is shown a toast.
            private void onInfoEvent(MediaRecorder mr, int what, int extra) {
                Log.i("IRONSOURCE", String.format(Locale.US, "onInfoListen what : %d | extra %d", what, extra));
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_APPROACHING) {
                    stopRecording();
                    Toast.makeText(twoRowsActivity.this, R.string.recording_filesize, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onClick(View v) {
                mainActivity.FinalizerWatchdogStopper.stopFinalizerWatchdog();

                // The recording's name is made and the track index reset on every tap, even when
                // recording is not yet allowed.
                createRecordingFile();

                currentTrackIndex = 0;

                if (recordReady == 1) {

                    if (isRecording) {

                        // IF REC ALREADY STARTED - just make a pause
                        if (sdkVersion >= Build.VERSION_CODES.N) {
                            mediaRecorder.pause();
                            isRecordingPaused = true;
                            isRecording = false;
                            recordButton.setBackgroundResource(R.drawable.ic_pause);
                            Toast.makeText(twoRowsActivity.this, "Recording Paused", Toast.LENGTH_LONG).show();

                        } else {
                            //Pause not supported
                            stopRecording();
                            if (playing) {
                                stopPlayback();
                            }

                            // Show a Toast message
                            Toast.makeText(twoRowsActivity.this, "Recording Pause Not Supported in your Device", Toast.LENGTH_LONG).show();

                        }
                    } else if (mediaRecorder == null) {

                        // IF REC NOT STARTED START A NEW REC
                        if (permissionGranted) {
                            ParcelFileDescriptor parcelFileDescriptor = null;

                            // ADAPTIVE SDK CODE TO CREATE FILE INSTEAD OF PATH
                            if (sdkVersion > Build.VERSION_CODES.P) {

                                //USING MEDIASTORE
                                ContentValues values = new ContentValues(4);
                                // The title and display name come from currentTrack, which this
                                // method never sets. The value must be filled in by earlier code
                                // before the user taps record.
                                values.put(MediaStore.Audio.Media.TITLE, currentTrack);
                                values.put(MediaStore.Audio.Media.DISPLAY_NAME, currentTrack);
                                // DATE_ADDED is stored in seconds since the epoch, so the
                                // milliseconds are divided by 1000.
                                values.put(MediaStore.Audio.Media.DATE_ADDED, (int) (System.currentTimeMillis() / 1000));
                                values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/aac");
                                values.put(MediaStore.Audio.Media.RELATIVE_PATH, "Music/myRecords/");

                                Uri uri = getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);

                                try {
                                    if (uri != null)
                                        parcelFileDescriptor = getContentResolver().openFileDescriptor(uri, "rw");
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                                if (parcelFileDescriptor == null) {
                                    Toast.makeText(twoRowsActivity.this, "Recording Not Ready, Try Again Later", Toast.LENGTH_LONG).show();
                                    return;
                                }

                            }

                            // MediaRecorder requires its setters in a fixed order: audio source,
                            // then output format, then encoder, then output file, then prepare,
                            // then start. Moving any of these calls raises IllegalStateException.
                            mediaRecorder = new MediaRecorder();
                            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
                            // These settings give 2 channels at 44100 Hz with AAC at 96000 bit/s,
                            // which is about 12 kB per second. The 5000000-byte limit below
                            // therefore covers roughly 7 minutes.
                            mediaRecorder.setAudioChannels(2);
                            mediaRecorder.setAudioSamplingRate(44100);
                            mediaRecorder.setAudioEncodingBitRate(96000);
                            // MPEG_2_TS is only available from API 26 (O). Older devices write an
                            // MPEG_4 container instead.
                            if (sdkVersion >= Build.VERSION_CODES.O) {
                                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_2_TS);
                            } else {
                                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                            }

                            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

                            if (sdkVersion > Build.VERSION_CODES.P) {
                                mediaRecorder.setOutputFile(parcelFileDescriptor.getFileDescriptor());
                                Log.d("FILENAME", "File Descriptor: " + parcelFileDescriptor.getFileDescriptor());
                            } else {
                                // Before Q the output is a path taken from currentTrack, not from
                                // recordingsFolder.
                                mediaRecorder.setOutputFile(currentTrack);
                            }

                            //MAX 5Mb FILE
                            mediaRecorder.setMaxFileSize(5000000);

                            mediaRecorder.setOnInfoListener((mr, what, extra) -> onInfoEvent(mr, what, extra));

                            mediaRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
                                @Override
                                public void onError(MediaRecorder mr, int what, int extra) {
                                    // For MEDIA_RECORDER_ERROR_UNKNOWN, this handler replaces the
                                    // process-wide default uncaught handler so that
                                    // FinalizerWatchdogDaemon TimeoutExceptions are dropped. Every
                                    // other exception is passed on to the handler that was
                                    // installed before. Each such error wraps the previous handler
                                    // again.
                                    if (what == MediaRecorder.MEDIA_RECORDER_ERROR_UNKNOWN) {
                                        //Ignore FinalizerWatchdogDaemon timeouts
                                        Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                                        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                                            @Override
                                            public void uncaughtException(Thread t, Throwable e) {
                                                if (!(t.getName().equals("FinalizerWatchdogDaemon") && e instanceof TimeoutException)) {
                                                    defaultUncaughtExceptionHandler.uncaughtException(t, e);
                                                }
                                                //Else, do not rethrow the exception
                                            }
                                        });
                                    }
                                }
                            });

                            try {
                                mediaRecorder.prepare();
                            } catch (IOException e) {
                                // Setting recordReady to 0 blocks the start call below, and it
                                // also blocks every later tap, because nothing shown here sets it
                                // back to 1. The failed recorder stays assigned, so the branch
                                // that creates a new recorder does not run again.
                                recordReady = 0;
                                Log.e("AudioRecording", "prepare() failed");

                                //FinalizerWatchdogDaemon Error Catch

                                Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                                Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

                                    @Override
                                    public void uncaughtException(Thread t, Throwable e) {

                                        if (!(t.getName().equals("FinalizerWatchdogDaemon") && e instanceof TimeoutException))
                                            defaultUncaughtExceptionHandler.uncaughtException(t, e);
                                    }
                                });

                            }

                            // The recorder is started only when prepare succeeded, which is shown
                            // by recordReady still being 1.
                            if (mediaRecorder != null && (recordReady == 1)){
                                mediaRecorder.start();
                                isRecording = true;
                                recordButton.setBackgroundResource(R.drawable.ic_record_focused);
                                Toast.makeText(twoRowsActivity.this, "Recording Started", Toast.LENGTH_LONG).show();
                            }

                        } else {
                            requestRecordAudioPermission();
                        }

                    } else if (isRecordingPaused && sdkVersion >= Build.VERSION_CODES.N) {

                        // Resume a paused recording
                        mediaRecorder.resume();

                        recordButton.setBackgroundResource(R.drawable.ic_record_focused);
                        isRecordingPaused = false;
                        isRecording = true;

                        // Show a Toast message
                        Toast.makeText(twoRowsActivity.this, "Recording Resumed", Toast.LENGTH_LONG).show();
                    }

                } else {

                    Toast.makeText(twoRowsActivity.this, "Recording Not Ready, Try Again Later", Toast.LENGTH_LONG).show();

                }

            }

        });

        // -------------------------------------------------PLAY-BUTTON---------------------------------------------------

        playButton.setOnClickListener(view -> playSelectedTrack(view));

        //------------------------------------------------STOP AND RELEASE BUTTON----------------------------------------------------

        this.stopButton.setOnClickListener(view -> onStopClick(view));

        // ---------------------------------------LOOP ON/OFF BUTTON--------------------------------------------------------------

        loopEnabled = true; // Loop on
        // Loop playback starts enabled, and the button icon is set to match so the UI agrees with
        // loopEnabled.
        loopButton.setBackgroundResource(R.drawable.ic_loop_focused);

        loopButton.setOnClickListener(view -> toggleLoop(view));

        previousButton.setOnClickListener(view -> onPreviousClick(view));

        skipNextButton.setOnClickListener(view -> onSkipClick(view));

        setupSeekBar();
        // loadSongList runs last, once the seek bar and all the playback controls it might
        // update have been bound.
        loadSongList();
    }
    private int lastKeyId;
    private int activeVoices;

    private int pendingDelay;
    private boolean A5Playing;

    private boolean keyHeld;

    @Override
    protected void onDestroy() {
        // Streams are stopped and other resources freed before the pools are released. Nulling the
        // pools makes any later play call fail at once instead of using a released pool.
        stopPlayback();
        unloadAllSounds();
        soundPool.release();
        releasePool.release();
        soundPool = null;
        releasePool = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The menu is dismissed and dropped on pause, so a new one must be built after resume.
        if (popupMenu != null) {
            popupMenu.dismiss();
        }
        popupMenu = null;
        super.onPause();
        // The IronSource pause and resume calls are made only when ironSourceInterstitialReady is set, and
        // they stay paired through the same flag.
        if (ironSourceInterstitialReady) {
            IronSource.onPause(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 200) {
            // If grantResults is empty, permissionGranted keeps its earlier value, so a cancelled
            // request can still lead to finish().
            if (grantResults.length > 0) {
                permissionGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            }
            if (!permissionGranted) {
                finish();
                Toast.makeText(this, R.string.permission_denied, Toast.LENGTH_LONG).show();
            }
        }
        // Request 44 only shows a toast. The activity stays open either way.
        if (requestCode == 44 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, R.string.permission_granted, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, R.string.permission_denied, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ironSourceInterstitialReady) {
            IronSource.onResume(this);
        }
    }
    public void onShareButtonClicked(View view) {
        stopPlayback();
        shareApp();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public void onSusButtonClicked(View view) {
        ToggleButton toggleButton = (ToggleButton) view;
        if (toggleButton.isChecked()) {
            sustainValue = 1;
            sustainButton.setBackgroundResource(R.drawable.button_focused);
            Log.d("Sus", "sustainValue = 1");
        } else {
            sustainButton.setBackgroundResource(R.drawable.button_default);
            sustainValue = 0;
            Log.d("Sus", "sustainValue = 0");
            // Turning sustain off resets the sound pools, so notes held under sustain do not keep
            // ringing.
            resetSoundPools();
        }
    }

    public void onSwipeButtonClicked(View view) {
        ToggleButton toggleButton = (ToggleButton) view;
        if (toggleButton.isChecked()) {
            swipeMode = 1;
            swipeButton.setBackgroundResource(R.drawable.button_focused);
            Toast.makeText(this, R.string.swipeOn, Toast.LENGTH_SHORT).show();
        } else {
            swipeButton.setBackgroundResource(R.drawable.button_default);
            swipeMode = 0;
        }
    }
    public void onTouchButtonClicked(View view) {
        ToggleButton toggleButton = (ToggleButton) view;
        if (toggleButton.isChecked()) {
            velocityMode = 1;
            touchButton.setBackgroundResource(R.drawable.button_focused);
            Toast.makeText(this, R.string.touchOn, Toast.LENGTH_SHORT).show();
            Log.d("Sus", "Touch Response = 1");
        } else {
            touchButton.setBackgroundResource(R.drawable.button_default);
            velocityMode = 0;
            Log.d("Sus", "Touch Response = 0");
        }
    }

    public void scheduleA4Stop() {
        // Clearing the flag means each arming posts exactly one delayed stop, 30 ms later on the
        // main thread, even if this method is called repeatedly.
        if (A4Playing) {
            new Handler(Looper.getMainLooper()).postDelayed(this::stopA4Stream,30);
            A4Playing = false;
        }
    }

    public void pressC6s() {

        // instrumentName must be set before any key is played, or equals throws.
        if (instrumentName.equals("drums")) {
            playbackRate = 1.0f;
            currentSoundId = C6sDrumSound;
        } else {
            // With the default ratios this plays the sample 11 semitones lower, at rate 0.5297,
            // just above an octave down.
            playbackRate = NoteVolumes.rateDown11;
            currentSoundId = pianoSoundId;
        }

        // The stream id is kept so this note can be stopped or changed later.
        C6sStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);

        C6sKeyButton.setBackgroundResource(R.drawable.black_key2rows_focused);
    }

    // Restores the default playback-rate ratios
    public void initPitchTable() {
        NoteVolumes.rateUnison = 1f;
        NoteVolumes.rateOctaveDown = 0.5f;
        NoteVolumes.rateDown8 = 0.6299f;
        NoteVolumes.rateDown7 = 0.6674f;
        NoteVolumes.rateDown5 = 0.7491f;
        // Each rate is an equal-tempered ratio of 2^(-n/12) for n semitones below the sample,
        // rounded to four places. For example, down1 = 2^(-1/12) ≈ 0.9439, down6 = 2^(-1/2) ≈
        // 0.7071, and octaveDown (n = 12) = 0.5.
        NoteVolumes.rateDown3 = 0.8409f;
        NoteVolumes.rateDown1 = 0.9439f;
        NoteVolumes.rateDown10 = 0.5612f;
        NoteVolumes.rateDown11 = 0.5297f;
        NoteVolumes.rateDown9 = 0.5946f;
        NoteVolumes.rateDown6 = 0.7071f;
        NoteVolumes.rateDown4 = 0.7937f;
        NoteVolumes.rateDown2 = 0.8909f;
        // Callers that rely on these defaults must run this after anything else that changes the
        // shared NoteVolumes rates, since those fields are static and affect every reader.
        useAltSounds = false;
    }

    public void releaseD7() {
        // With playMode 1 and sustain on, a release plays a second sound at rateDown10 and then
        // stops the note. With playMode 0 and sustain on, the note keeps ringing and only its
        // volume is reset. With sustain off, the note stops. Any other playMode only resets the
        // key background.
        if (playMode == 1 && sustainValue == 1) {

            releasePool.play(c7ShortSoundId, volume, volume, 0, 0, NoteVolumes.rateDown10);

            scheduleD7Stop();
        } else if (playMode == 0 && sustainValue == 1) {

            soundPool.setVolume(D7StreamId, volume, volume);

        } else if ((playMode == 1 || playMode == 0) && sustainValue == 0) {
            scheduleD7Stop();
        }

        D7KeyButton.setBackgroundResource(R.drawable.dshort_key_background);
    }

    public void scheduleA5Stop() {
        // Same one-shot rule as scheduleA4Stop: at most one delayed stop is posted per arming.
        if (A5Playing) {
            new Handler(Looper.getMainLooper()).postDelayed(this::stopA5Stream,30);
            A5Playing = false;
        }
    }

    public void pressC7() {

        if (instrumentName.equals("drums")) {
            playbackRate = 1.0f;
            currentSoundId = altSoundId;
        } else {
            // Both branches play at the sample's own pitch. Only the sound id differs.
            playbackRate = 1.0f;
            currentSoundId = pianoSoundId;
        }

        C7StreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);

        C7KeyButton.setBackgroundResource(R.drawable.cshort_key_pressed);
    }

    /**
     * Not read or written by selectSamples.
     */
    private int instrumentChannel;
    
    /**
     * Maps instrumentName to resource ids by exact, case-sensitive string match. Each case
     * overwrites only the slots it names and never clears the others, so a caller that reads a
     * slot the current instrument does not set gets the value left from an earlier call, or 0 if
     * none set it.
     */
    public void selectSamples(){ // picks the raw sample resources for the selected instrument
        // A String switch compares with equals, so "Violin" or "violin " falls through every case
        // and the previous selection stays in force.
        switch (this.instrumentName){
            case "violin":
                // Field names are one octave above the resource names: the c4 slot takes a c3
                // file, c5 takes c4, and so on up to c7 taking c6. The same offset holds in every
                // case, so a new instrument should follow it to keep the slots lined up.
                c4LongSample = R.raw.vc3_l;
                c5LongSample = R.raw.vc4_l;
                c6LongSample = R.raw.vc5_l;
                c7LongSample = R.raw.vc6_l;
                c4ShortSample = R.raw.vc3_s;
                c5ShortSample = R.raw.vc4_s;
                c6ShortSample = R.raw.vc5_s;
                c7ShortSample = R.raw.vc6_s;
                break;
            case "cello":
                c4LongSample = R.raw.cc3_l;
                c5LongSample = R.raw.cc4_l;
                c6LongSample = R.raw.cc5_l;
                c7LongSample = R.raw.cc6_l;
                c4ShortSample = R.raw.cc3_s;
                c5ShortSample = R.raw.cc4_s;
                c6ShortSample = R.raw.cc5_s;
                c7ShortSample = R.raw.cc6_s;
                break;
            case "trumpet":
                c4LongSample = R.raw.trc3_l;
                c5LongSample = R.raw.trc4_l;
                c6LongSample = R.raw.trc5_l;
                c7LongSample = R.raw.trc6_l;
                c4ShortSample = R.raw.trc3_s;
                c5ShortSample = R.raw.trc4_s;
                c6ShortSample = R.raw.trc5_s;
                c7ShortSample = R.raw.trc6_s;
                break;
            case "sunbell":
                // Sunbell has no short variants, so the short slots are not assigned here.
                c4LongSample = R.raw.sunbell_c3;
                c5LongSample = R.raw.sunbell_c4;
                c6LongSample = R.raw.sunbell_c5;
                c7LongSample = R.raw.sunbell_c6;
                break;
            case "tenorsax":
                c4LongSample = R.raw.sxc3_l;
                c5LongSample = R.raw.sxc4_l;
                c6LongSample = R.raw.sxc5_l;
                c7LongSample = R.raw.sxc6_l;
                c4ShortSample = R.raw.sxc3_s;
                c5ShortSample = R.raw.sxc4_s;
                c6ShortSample = R.raw.sxc5_s;
                c7ShortSample = R.raw.sxc6_s;
                break;
            case "drums":
                // Drums fill the four long slots with the C of each octave (drc2 through drc5) and
                // the 44 drum fields with the other eleven pitches, giving 48 ids across four
                // octaves. The field names again sit one octave above the resource names, for
                // example drumResD4 takes drd2.
                c4LongSample = R.raw.drc2;
                // The short slots are not assigned for drums, so they keep ids from any earlier
                // instrument.
                drumResC4s = R.raw.drc2s;
                drumResD4 = R.raw.drd2;
                // The flat fields use the octave of the lower sharp fields: drumResE4f sits
                // with drumResC4s and drumResF4s, not with drumResE4, so the
                // naming is not uniform within an octave.
                drumResE4f = R.raw.dre2f;
                drumResE4 = R.raw.dre2;
                drumResF4 = R.raw.drf2;
                drumResF4s = R.raw.drf2s;
                drumResG4 = R.raw.drg2;
                drumResG4s = R.raw.drg2s;
                drumResA4 = R.raw.dra2;
                drumResB4f = R.raw.drb2f;
                drumResB4 = R.raw.drb2;
                c5LongSample = R.raw.drc3;
                drumResC5s = R.raw.drc3s;
                drumResD5 = R.raw.drd3;
                drumResE5f = R.raw.dre3f;
                drumResE5 = R.raw.dre3;
                drumResF5 = R.raw.drf3;
                drumResF5s = R.raw.drf3s;
                drumResG5 = R.raw.drg3;
                drumResG5s = R.raw.drg3s;
                drumResA5 = R.raw.dra3;
                drumResB5f = R.raw.drb3f;
                // drumResB5 closes the second drum octave even though it is declared first
                // among the fields; field order has no effect here.
                drumResB5 = R.raw.drb3;
                c6LongSample = R.raw.drc4;
                drumResC6s = R.raw.drc4s;
                drumResD6 = R.raw.drd4;
                drumResE6f = R.raw.dre4f;
                drumResE6 = R.raw.dre4;
                drumResF6 = R.raw.drf4;
                drumResF6s = R.raw.drf4s;
                drumResG6 = R.raw.drg4;
                drumResG6s = R.raw.drg4s;
                drumResA6 = R.raw.dra4;
                drumResB6f = R.raw.drb4f;
                drumResB6 = R.raw.drb4;
                c7LongSample = R.raw.drc5;
                drumResC7s = R.raw.drc5s;
                drumResD7 = R.raw.drd5;
                drumResE7f = R.raw.dre5f;
                drumResE7 = R.raw.dre5;
                drumResF7 = R.raw.drf5;
                drumResF7s = R.raw.drf5s;
                drumResG7 = R.raw.drg5;
                drumResG7s = R.raw.drg5s;
                drumResA7 = R.raw.dra5;
                drumResB7f = R.raw.drb5f;
                drumResB7 = R.raw.drb5;
                // The break keeps drums from falling into the xylophone case, which would
                // overwrite all four long slots with xylophone ids.
                break;
            case "xylophone":
                // Xylophone sets only long samples; the short slots stay as they were.
                c4LongSample = R.raw.xylop_c3_l;
                c5LongSample = R.raw.xylop_c4_l;
                c6LongSample = R.raw.xylop_c5_l;
                c7LongSample = R.raw.xylop_c6_l;
                break;
            case "synthstrings":
                c4LongSample = R.raw.synthstring_c3_l;
                c5LongSample = R.raw.synthstring_c4_l;
                c6LongSample = R.raw.synthstring_c5_l;
                c7LongSample = R.raw.synthstring_c6_l;
                c4ShortSample = R.raw.synthstring_c3_s;
                c5ShortSample = R.raw.synthstring_c4_s;
                c6ShortSample = R.raw.synthstring_c5_s;
                c7ShortSample = R.raw.synthstring_c6_s;
                break;
            case "tubebell":
                c4LongSample = R.raw.tubell_c3;
                c5LongSample = R.raw.tubell_c4;
                c6LongSample = R.raw.tubell_c5;
                c7LongSample = R.raw.tubell_c6;
                break;
            case "flute":
                c4LongSample = R.raw.flc3_l;
                c5LongSample = R.raw.flc4_l;
                c6LongSample = R.raw.flc5_l;
                c7LongSample = R.raw.flc6_l;
                c4ShortSample = R.raw.flc3_s;
                c5ShortSample = R.raw.flc4_s;
                c6ShortSample = R.raw.flc5_s;
                c7ShortSample = R.raw.flc6_s;
                break;
            case "strings":
                c4LongSample = R.raw.stc3_l;
                c5LongSample = R.raw.stc4_l;
                c6LongSample = R.raw.stc5_l;
                c7LongSample = R.raw.stc6_l;
                c4ShortSample = R.raw.stc3_s;
                c5ShortSample = R.raw.stc4_s;
                c6ShortSample = R.raw.stc5_s;
                c7ShortSample = R.raw.stc6_s;
                break;
            case "rotaryorgan":
                c4LongSample = R.raw.orgr_c3_l;
                c5LongSample = R.raw.orgr_c4_l;
                c6LongSample = R.raw.orgr_c5_l;
                c7LongSample = R.raw.orgr_c6_l;
                c4ShortSample = R.raw.orgr_c3_s;
                c5ShortSample = R.raw.orgr_c4_s;
                c6ShortSample = R.raw.orgr_c5_s;
                c7ShortSample = R.raw.orgr_c6_s;
                break;
            case "tremolostrings":
                c4LongSample = R.raw.stringstremolo_c3_l;
                c5LongSample = R.raw.stringstremolo_c4_l;
                c6LongSample = R.raw.stringstremolo_c5_l;
                c7LongSample = R.raw.stringstremolo_c6_l;
                c4ShortSample = R.raw.stringstremolo_c3_s;
                c5ShortSample = R.raw.stringstremolo_c4_s;
                c6ShortSample = R.raw.stringstremolo_c5_s;
                c7ShortSample = R.raw.stringstremolo_c6_s;
                break;
            case "allegrostrings":
                c4LongSample = R.raw.strings_allegro_c3_l;
                c5LongSample = R.raw.strings_allegro_c4_l;
                c6LongSample = R.raw.strings_allegro_c5_l;
                c7LongSample = R.raw.strings_allegro_c6_l;
                c4ShortSample = R.raw.strings_allegro_c3_s;
                c5ShortSample = R.raw.strings_allegro_c4_s;
                c6ShortSample = R.raw.strings_allegro_c5_s;
                c7ShortSample = R.raw.strings_allegro_c6_s;
                break;
            case "midigrand":
                // Midigrand and the other piano-style cases below assign only the long set.
                c4LongSample = R.raw.midigrand_c3;
                c5LongSample = R.raw.midigrand_c4;
                c6LongSample = R.raw.midigrand_c5;
                c7LongSample = R.raw.midigrand_c6;
                break;
            case "softstrings":
                c4LongSample = R.raw.softstrings_c3_l;
                c5LongSample = R.raw.softstrings_c4_l;
                c6LongSample = R.raw.softstrings_c5_l;
                c7LongSample = R.raw.softstrings_c6_l;
                c4ShortSample = R.raw.softstrings_c3_s;
                c5ShortSample = R.raw.softstrings_c4_s;
                c6ShortSample = R.raw.softstrings_c5_s;
                c7ShortSample = R.raw.softstrings_c6_s;
                break;
            // Tenor sax duet has its own sxt resources, separate from the sxc ones used by
            // "tenorsax".
            case "tenorsaxduet":
                c4LongSample = R.raw.sxt_c3_l;
                c5LongSample = R.raw.sxt_c4_l;
                c6LongSample = R.raw.sxt_c5_l;
                c7LongSample = R.raw.sxt_c6_l;
                c4ShortSample = R.raw.sxt_c3_s;
                c5ShortSample = R.raw.sxt_c4_s;
                c6ShortSample = R.raw.sxt_c5_s;
                c7ShortSample = R.raw.sxt_c6_s;
                break;
            case "hitorchestra":
                c4LongSample = R.raw.hc3;
                c5LongSample = R.raw.hc4;
                c6LongSample = R.raw.hc5;
                c7LongSample = R.raw.hc6;
                break;
            case "jazzorgan1":
                c4LongSample = R.raw.organ_jazz1_c3_l;
                c5LongSample = R.raw.organ_jazz1_c4_l;
                c6LongSample = R.raw.organ_jazz1_c5_l;
                c7LongSample = R.raw.organ_jazz1_c6_l;
                c4ShortSample = R.raw.organ_jazz1_c3_s;
                c5ShortSample = R.raw.organ_jazz1_c4_s;
                c6ShortSample = R.raw.organ_jazz1_c5_s;
                c7ShortSample = R.raw.organ_jazz1_c6_s;
                break;
            case "jazzorgan2":
                c4LongSample = R.raw.organ_jazz2_c3_l;
                c5LongSample = R.raw.organ_jazz2_c4_l;
                c6LongSample = R.raw.organ_jazz2_c5_l;
                c7LongSample = R.raw.organ_jazz2_c6_l;
                c4ShortSample = R.raw.organ_jazz2_c3_s;
                c5ShortSample = R.raw.organ_jazz2_c4_s;
                c6ShortSample = R.raw.organ_jazz2_c5_s;
                c7ShortSample = R.raw.organ_jazz2_c6_s;
                break;
            case "churchorgan":
                c4LongSample = R.raw.organ_church_c3_l;
                c5LongSample = R.raw.organ_church_c4_l;
                c6LongSample = R.raw.organ_church_c5_l;
                c7LongSample = R.raw.organ_church_c6_l;
                c4ShortSample = R.raw.organ_church_c3_s;
                c5ShortSample = R.raw.organ_church_c4_s;
                c6ShortSample = R.raw.organ_church_c5_s;
                c7ShortSample = R.raw.organ_church_c6_s;
                break;
            case "rockorgan":
                c4LongSample = R.raw.organ_rock_c3_l;
                c5LongSample = R.raw.organ_rock_c4_l;
                c6LongSample = R.raw.organ_rock_c5_l;
                c7LongSample = R.raw.organ_rock_c6_l;
                c4ShortSample = R.raw.organ_rock_c3_s;
                c5ShortSample = R.raw.organ_rock_c4_s;
                c6ShortSample = R.raw.organ_rock_c5_s;
                c7ShortSample = R.raw.organ_rock_c6_s;
                break;
            case "danceorgan":
                c4LongSample = R.raw.organ_dance_c3_l;
                c5LongSample = R.raw.organ_dance_c4_l;
                c6LongSample = R.raw.organ_dance_c5_l;
                c7LongSample = R.raw.organ_dance_c6_l;
                c4ShortSample = R.raw.organ_dance_c3_s;
                c5ShortSample = R.raw.organ_dance_c4_s;
                c6ShortSample = R.raw.organ_dance_c5_s;
                c7ShortSample = R.raw.organ_dance_c6_s;
                break;
            case "epianofunk":
                c4LongSample = R.raw.ep_funk_c3;
                c5LongSample = R.raw.ep_funk_c4;
                c6LongSample = R.raw.ep_funk_c5;
                c7LongSample = R.raw.ep_funk_c6;
                break;
            case "epianovintage":
                c4LongSample = R.raw.ep_vintage_c3;
                c5LongSample = R.raw.ep_vintage_c4;
                c6LongSample = R.raw.ep_vintage_c5;
                c7LongSample = R.raw.ep_vintage_c6;
                break;
            case "epianosparkle":
                c4LongSample = R.raw.ep_sparkle_c3;
                c5LongSample = R.raw.ep_sparkle_c4;
                c6LongSample = R.raw.ep_sparkle_c5;
                c7LongSample = R.raw.ep_sparkle_c6;
                break;
            case "epianophase":
                c4LongSample = R.raw.ep_phase_c3;
                c5LongSample = R.raw.ep_phase_c4;
                c6LongSample = R.raw.ep_phase_c5;
                c7LongSample = R.raw.ep_phase_c6;
                break;
            case "epianogalaxy":
                c4LongSample = R.raw.ep_galaxy_c3;
                c5LongSample = R.raw.ep_galaxy_c4;
                c6LongSample = R.raw.ep_galaxy_c5;
                c7LongSample = R.raw.ep_galaxy_c6;
                break;
            case "epianojazzchorus":
                c4LongSample = R.raw.ep_jazzchorus_c3;
                c5LongSample = R.raw.ep_jazzchorus_c4;
                c6LongSample = R.raw.ep_jazzchorus_c5;
                c7LongSample = R.raw.ep_jazzchorus_c6;
                break;
            case "octavepiano":
                c4LongSample = R.raw.octpiano1_c3;
                c5LongSample = R.raw.octpiano1_c4;
                c6LongSample = R.raw.octpiano1_c5;
                c7LongSample = R.raw.octpiano1_c6;
                break;
            case "epiano":
                c4LongSample = R.raw.epiano_c3;
                c5LongSample = R.raw.epiano_c4;
                c6LongSample = R.raw.epiano_c5;
                c7LongSample = R.raw.epiano_c6;
                break;
            case "warmpiano":
                c4LongSample = R.raw.warmgrand_c3;
                c5LongSample = R.raw.warmgrand_c4;
                c6LongSample = R.raw.warmgrand_c5;
                c7LongSample = R.raw.warmgrand_c6;
                break;
            case "grandpiano":
                c4LongSample = R.raw.gpiano_c3;
                c5LongSample = R.raw.gpiano_c4;
                c6LongSample = R.raw.gpiano_c5;
                c7LongSample = R.raw.gpiano_c6;
                break;
            case "honkytonkpiano":
                c4LongSample = R.raw.honkytonk_c3;
                c5LongSample = R.raw.honkytonk_c4;
                c6LongSample = R.raw.honkytonk_c5;
                c7LongSample = R.raw.honkytonk_c6;
                break;
            case "harp":
                c4LongSample = R.raw.harp_c3_l;
                c5LongSample = R.raw.harp_c4_l;
                c6LongSample = R.raw.harp_c5_l;
                c7LongSample = R.raw.harp_c6_l;
                break;
            case "brightpiano":
                c4LongSample = R.raw.pabr_c3_l;
                c5LongSample = R.raw.pabr_c4_l;
                c6LongSample = R.raw.pabr_c5_l;
                c7LongSample = R.raw.pabr_c6_l;
                break;
            case "violinquartet":
                c4LongSample = R.raw.violinquartet_c3_l;
                c5LongSample = R.raw.violinquartet_c4_l;
                c6LongSample = R.raw.violinquartet_c5_l;
                c7LongSample = R.raw.violinquartet_c6_l;
                c4ShortSample = R.raw.violinquartet_c3_s;
                c5ShortSample = R.raw.violinquartet_c4_s;
                c6ShortSample = R.raw.violinquartet_c5_s;
                c7ShortSample = R.raw.violinquartet_c6_s;
                break;
            case "violinsolo":
                c4LongSample = R.raw.violinsolo_c3_l;
                c5LongSample = R.raw.violinsolo_c4_l;
                c6LongSample = R.raw.violinsolo_c5_l;
                c7LongSample = R.raw.violinsolo_c6_l;
                c4ShortSample = R.raw.violinsolo_c3_s;
                c5ShortSample = R.raw.violinsolo_c4_s;
                c6ShortSample = R.raw.violinsolo_c5_s;
                c7ShortSample = R.raw.violinsolo_c6_s;
                break;
            // Pizzicato assigns only long samples, and the plain "strings" case does not share
            // them.
            case "pizzicato":
                c4LongSample = R.raw.pzc3;
                c5LongSample = R.raw.pzc4;
                c6LongSample = R.raw.pzc5;
                c7LongSample = R.raw.pzc6;
                break;
            case "synthbrass":
                c4LongSample = R.raw.sybr_c3_l;
                c5LongSample = R.raw.sybr_c4_l;
                c6LongSample = R.raw.sybr_c5_l;
                c7LongSample = R.raw.sybr_c6_l;
                c4ShortSample = R.raw.sybr_c3_s;
                c5ShortSample = R.raw.sybr_c4_s;
                c6ShortSample = R.raw.sybr_c5_s;
                c7ShortSample = R.raw.sybr_c6_s;
                break;
            case "vibraphone":
                c4LongSample = R.raw.vibrpn_c3_l;
                c5LongSample = R.raw.vibrpn_c4_l;
                c6LongSample = R.raw.vibrpn_c5_l;
                c7LongSample = R.raw.vibrpn_c6_l;
                break;
            case "sitar":
                c4LongSample = R.raw.sitar_c3;
                c5LongSample = R.raw.sitar_c4;
                c6LongSample = R.raw.sitar_c5;
                c7LongSample = R.raw.sitar_c6;
                break;
            case "choirahh":
                c4LongSample = R.raw.vox1_c3_l;
                c5LongSample = R.raw.vox1_c4_l;
                c6LongSample = R.raw.vox1_c5_l;
                c7LongSample = R.raw.vox1_c6_l;
                c4ShortSample = R.raw.vox1_c3_s;
                c5ShortSample = R.raw.vox1_c4_s;
                c6ShortSample = R.raw.vox1_c5_s;
                c7ShortSample = R.raw.vox1_c6_s;
                break;
            case "choirooh":
                c4LongSample = R.raw.vox2_c3_l;
                c5LongSample = R.raw.vox2_c4_l;
                c6LongSample = R.raw.vox2_c5_l;
                c7LongSample = R.raw.vox2_c6_l;
                c4ShortSample = R.raw.vox2_c3_s;
                c5ShortSample = R.raw.vox2_c4_s;
                c6ShortSample = R.raw.vox2_c5_s;
                c7ShortSample = R.raw.vox2_c6_s;
                break;
            case "overdrivenguitar":
                c4LongSample = R.raw.gelod_c3_l;
                c5LongSample = R.raw.gelod_c4_l;
                c6LongSample = R.raw.gelod_c5_l;
                c7LongSample = R.raw.gelod_c6_l;
                c4ShortSample = R.raw.gelod_c3_s;
                c5ShortSample = R.raw.gelod_c4_s;
                c6ShortSample = R.raw.gelod_c5_s;
                c7ShortSample = R.raw.gelod_c6_s;
                break;
            case "electricbass":
                c4LongSample = R.raw.gelb_c3_l;
                c5LongSample = R.raw.gelb_c4_l;
                c6LongSample = R.raw.gelb_c5_l;
                c7LongSample = R.raw.gelb_c6_l;
                c4ShortSample = R.raw.gelb_c3_s;
                c5ShortSample = R.raw.gelb_c4_s;
                c6ShortSample = R.raw.gelb_c5_s;
                c7ShortSample = R.raw.gelb_c6_s;
                break;
            case "distortedguitar":
                c4LongSample = R.raw.geldist_c3_l;
                c5LongSample = R.raw.geldist_c4_l;
                c6LongSample = R.raw.geldist_c5_l;
                c7LongSample = R.raw.geldist_c6_l;
                c4ShortSample = R.raw.geldist_c3_s;
                c5ShortSample = R.raw.geldist_c4_s;
                c6ShortSample = R.raw.geldist_c5_s;
                c7ShortSample = R.raw.geldist_c6_s;
                break;
            case "accordion":
                c4LongSample = R.raw.acc1_c3_l;
                c5LongSample = R.raw.acc1_c4_l;
                c6LongSample = R.raw.acc1_c5_l;
                c7LongSample = R.raw.acc1_c6_l;
                c4ShortSample = R.raw.acc1_c3_s;
                c5ShortSample = R.raw.acc1_c4_s;
                c6ShortSample = R.raw.acc1_c5_s;
                c7ShortSample = R.raw.acc1_c6_s;
                break;
            case "bandoneon":
                c4LongSample = R.raw.acc2_c3_l;
                c5LongSample = R.raw.acc2_c4_l;
                c6LongSample = R.raw.acc2_c5_l;
                c7LongSample = R.raw.acc2_c6_l;
                c4ShortSample = R.raw.acc2_c3_s;
                c5ShortSample = R.raw.acc2_c4_s;
                c6ShortSample = R.raw.acc2_c5_s;
                c7ShortSample = R.raw.acc2_c6_s;
                break;
            // Nylon guitar sets only long samples.
            case "nylonguitar":
                c4LongSample = R.raw.gan1_c3_l;
                    c5LongSample = R.raw.gan1_c4_l;
                    c6LongSample = R.raw.gan1_c5_l;
                    c7LongSample = R.raw.gan1_c6_l;
                break;
            case "tremologuitar":
                c4LongSample = R.raw.gatrm1_c3_l;
                c5LongSample = R.raw.gatrm1_c4_l;
                c6LongSample = R.raw.gatrm1_c5_l;
                c7LongSample = R.raw.gatrm1_c6_l;
                c4ShortSample = R.raw.gatrm1_c3_s;
                c5ShortSample = R.raw.gatrm1_c4_s;
                c6ShortSample = R.raw.gatrm1_c5_s;
                c7ShortSample = R.raw.gatrm1_c6_s;
                break;
            // Folk guitar sets only long samples.
            case "folkguitar":
                c4LongSample = R.raw.gast1_c3_l;
                c5LongSample = R.raw.gast1_c4_l;
                c6LongSample = R.raw.gast1_c5_l;
                c7LongSample = R.raw.gast1_c6_l;
                break;
            case "cleanguitar":
                c4LongSample = R.raw.gecl1_c3_l;
                c5LongSample = R.raw.gecl1_c4_l;
                c6LongSample = R.raw.gecl1_c5_l;
                c7LongSample = R.raw.gecl1_c6_l;
                c4ShortSample = R.raw.gecl1_c3_s;
                c5ShortSample = R.raw.gecl1_c4_s;
                c6ShortSample = R.raw.gecl1_c5_s;
                c7ShortSample = R.raw.gecl1_c6_s;
                break;
            case "crunchguitar":
                c4LongSample = R.raw.gecr1_c3_l;
                c5LongSample = R.raw.gecr1_c4_l;
                c6LongSample = R.raw.gecr1_c5_l;
                c7LongSample = R.raw.gecr1_c6_l;
                c4ShortSample = R.raw.gecr1_c3_s;
                c5ShortSample = R.raw.gecr1_c4_s;
                c6ShortSample = R.raw.gecr1_c5_s;
                c7ShortSample = R.raw.gecr1_c6_s;
                break;
            case "chorusguitar":
                c4LongSample = R.raw.gechorus_c3_l;
                c5LongSample = R.raw.gechorus_c4_l;
                c6LongSample = R.raw.gechorus_c5_l;
                c7LongSample = R.raw.gechorus_c6_l;
                c4ShortSample = R.raw.gechorus_c3_s;
                c5ShortSample = R.raw.gechorus_c4_s;
                c6ShortSample = R.raw.gechorus_c5_s;
                c7ShortSample = R.raw.gechorus_c6_s;
                break;
            case "synthsaw":
                c4LongSample = R.raw.sysw_c3_l;
                c5LongSample = R.raw.sysw_c4_l;
                c6LongSample = R.raw.sysw_c5_l;
                c7LongSample = R.raw.sysw_c6_l;
                c4ShortSample = R.raw.sysw_c3_s;
                c5ShortSample = R.raw.sysw_c4_s;
                c6ShortSample = R.raw.sysw_c5_s;
                c7ShortSample = R.raw.sysw_c6_s;
                break;
            case "arcbass":
                c4LongSample = R.raw.garb_c3_l;
                c5LongSample = R.raw.garb_c4_l;
                c6LongSample = R.raw.garb_c5_l;
                c7LongSample = R.raw.garb_c6_l;
                c4ShortSample = R.raw.garb_c3_s;
                c5ShortSample = R.raw.garb_c4_s;
                c6ShortSample = R.raw.garb_c5_s;
                c7ShortSample = R.raw.garb_c6_s;
                break;
            case "brass":
                c4LongSample = R.raw.brc3_l;
                c5LongSample = R.raw.brc4_l;
                c6LongSample = R.raw.brc5_l;
                c7LongSample = R.raw.brc6_l;
                c4ShortSample = R.raw.brc3_s;
                c5ShortSample = R.raw.brc4_s;
                c6ShortSample = R.raw.brc5_s;
                c7ShortSample = R.raw.brc6_s;
                break;
            case "orchestraoboe":
                c4LongSample = R.raw.orchestraoboe_c3_l;
                c5LongSample = R.raw.orchestraoboe_c4_l;
                c6LongSample = R.raw.orchestraoboe_c5_l;
                c7LongSample = R.raw.orchestraoboe_c6_l;
                c4ShortSample = R.raw.orchestraoboe_c3_s;
                c5ShortSample = R.raw.orchestraoboe_c4_s;
                c6ShortSample = R.raw.orchestraoboe_c5_s;
                c7ShortSample = R.raw.orchestraoboe_c6_s;
                break;
            case "orchestrahorn":
                c4LongSample = R.raw.orchestrahorn_c3_l;
                c5LongSample = R.raw.orchestrahorn_c4_l;
                c6LongSample = R.raw.orchestrahorn_c5_l;
                c7LongSample = R.raw.orchestrahorn_c6_l;
                c4ShortSample = R.raw.orchestrahorn_c3_s;
                c5ShortSample = R.raw.orchestrahorn_c4_s;
                c6ShortSample = R.raw.orchestrahorn_c5_s;
                c7ShortSample = R.raw.orchestrahorn_c6_s;
                break;
            // Steel drums use their own stldr ids and do not touch the drum fields set by "drums",
            // so those keep any earlier drum values.
            case "steeldrums":
                c4LongSample = R.raw.stldr_c3;
                c5LongSample = R.raw.stldr_c4;
                c6LongSample = R.raw.stldr_c5;
                c7LongSample = R.raw.stldr_c6;
                break;
            case "musicbox":
                c4LongSample = R.raw.musbox_c3;
                c5LongSample = R.raw.musbox_c4;
                c6LongSample = R.raw.musbox_c5;
                c7LongSample = R.raw.musbox_c6;
                break;

        }
    }
    int activeSlot;
    private boolean playlistFlag;
    private boolean loopFlag;
    private float rateValue;
    private TextView statusTextView;
    private int selectionCount;
    private boolean stateFlag;
    private int savedStreamId;
    private int savedSoundId;
    private int pressCount;
    private boolean pressFlag;
    private int trackIndex;
    boolean soundsLoaded;
    private int heldSoundId;
    private Button auxButtonOne;
    private Button auxButtonTwo;
    private Button auxButtonThree;
    private int layoutCode;
    private int layoutVariant;
    private int sideTabCode;
    private int rowCode;
    private int rowVariant;
    private int sampleSetCode;
    private int rateCode;
    private int labelCode;
    private int shareCount;

    /**
     * Only flag values 0 and 1 are handled; any other playMode or sustainValue skips sound
     * handling, but the key background is still reset.
     */
    public void releaseE4() {
        // In mode 1 the key fires a fresh one-shot on the release pool at the E rate, then the held
        // E1 stream is stopped so the two do not overlap.
        if (playMode == 1 && sustainValue == 1) {
            releasePool.play(c4ShortSoundId, volume, volume, 0, 0, NoteVolumes.rateDown8);
            scheduleE4Stop();
        } else if (playMode == 0 && sustainValue == 1) {
            // In mode 0 nothing new is started; only the volume of an existing entry is updated,
            // so a release never retriggers the note.
            soundPool.setVolume(E4StreamId, volume, volume);
        } else if ((playMode == 1 || playMode == 0) && sustainValue == 0) {
            scheduleE4Stop();
        }
        // The background is reset on every path, including when no branch matched.
        E4KeyButton.setBackgroundResource(R.drawable.ebshort_key_background);
    }

    /**
     * The stop is deferred 30 ms on the main looper so the note's attack is not cut off on a very
     * short tap; the flag is cleared at once, so repeated calls before the delay elapses post only
     * one stop.
     */
    public void scheduleA6Stop() {
        if (A6Playing) {
            // The posted task holds a reference to this activity until it runs, at most 30 ms
            // later.
            new Handler(Looper.getMainLooper()).postDelayed(this::stopA6Stream, 30);
            A6Playing = false;
        }
    }

    /**
     * Drums play at unity rate while any other instrument is pitch-shifted by the C-sharp factor,
     * so one sample serves several keys.
     */
    public void pressC7s() {
        if (instrumentName.equals("drums")) {
            playbackRate = 1.0f;
        } else {
            playbackRate = NoteVolumes.rateDown11;
        }
        // The alternate sample becomes the current one, and the returned stream id is kept so a
        // later call can stop or adjust this exact stream.
        currentSoundId = altSoundId;
        // SoundPool.play returns 0 when it cannot start a stream, and that 0 is then stored as
        // C8StreamId.
        C8StreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        C7sKeyButton.setBackgroundResource(R.drawable.black_key2rows_focused);

    }

    /**
     * Octave one highlights buttons 1 to 4 and resets 5 to 7, so four buttons show as the selected
     * range rather than one.
     */
    public void selectOctaves1234() {
        octaveIndex = 1;
        octaveButton1.setBackgroundResource(R.drawable.octave_button_focused);
        octaveButton2.setBackgroundResource(R.drawable.octave_button_focused);
        octaveButton3.setBackgroundResource(R.drawable.octave_button_focused);
        octaveButton4.setBackgroundResource(R.drawable.octave_button_focused);
        octaveButton5.setBackgroundResource(R.drawable.octave_button_default);
        octaveButton6.setBackgroundResource(R.drawable.octave_button_default);
        octaveButton7.setBackgroundResource(R.drawable.octave_button_default);

        // The samples are chosen before they are loaded.
        selectSamples();
        loadSoundsInBackground();
    }

    /**
     * This mirrors releaseE4 for the flat key: a fresh drum hit at the E-flat rate in mode 1,
     * only a volume update on E4fStreamId in mode 0, and a stop when sound is disabled.
     */
    public void releaseE4f() {
        if (playMode == 1 && sustainValue == 1) {
            releasePool.play(c4ShortSoundId, volume, volume, 0, 0, NoteVolumes.rateDown9);
            scheduleE4fStop();
        } else if (playMode == 0 && sustainValue == 1) {
            soundPool.setVolume(E4fStreamId, volume, volume);
        } else if ((playMode == 1 || playMode == 0) && sustainValue == 0) {
            scheduleE4fStop();
        }
        E4fKeyButton.setBackgroundResource(R.drawable.black_keys2rows_background);

    }

    /**
     * This uses the same deferred-stop pattern as scheduleA6Stop, guarded by A7Playing,
     * which is cleared before the delayed stop runs.
     */
    public void scheduleA7Stop() {
        if (A7Playing) {
            new Handler(Looper.getMainLooper()).postDelayed(this::stopA7Stream, 30);
            A7Playing = false;
        }
    }

    /**
     * The top C always plays at rate 1.0 whatever the instrument, unlike pressC7s, which
     * pitch-shifts for non-drum instruments.
     */
    public void pressC8() {
        playbackRate = 1.0f;
        currentSoundId = altSoundId;
        C8StreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        C8KeyButton.setBackgroundResource(R.drawable.c_last_pressed);
    }

    /**
     * The key fields are named one octave higher than their labels; for example, the C4 button
     * shows the C1 label and C8 shows C5. Both C6 buttons share the C3 label.
     */
    public void setKeyLabels1234() {
        C4KeyButton.setText(R.string.C1_key_txt);
        C4sKeyButton.setText(R.string.C1s_key_txt);
        D4KeyButton.setText(R.string.D1_key_txt);
        E4fKeyButton.setText(R.string.E1f_key_txt);
        E4KeyButton.setText(R.string.E1_key_txt);
        F4KeyButton.setText(R.string.F1_key_txt);
        F4sKeyButton.setText(R.string.F1s_key_txt);
        G4KeyButton.setText(R.string.G1_key_txt);
        G4sKeyButton.setText(R.string.G1s_key_txt);
        A4KeyButton.setText(R.string.A1_key_txt);
        B4fKeyButton.setText(R.string.B1f_key_txt);
        B4KeyButton.setText(R.string.B1_key_txt);
        C5KeyButton.setText(R.string.C2_key_txt);
        C5sKeyButton.setText(R.string.C2s_key_txt);
        D5KeyButton.setText(R.string.D2_key_txt);
        E5KeyButton.setText(R.string.E2_key_txt);
        E5fKeyButton.setText(R.string.E2f_key_txt);
        F5KeyButton.setText(R.string.F2_key_txt);
        F5sKeyButton.setText(R.string.F2s_key_txt);
        G5KeyButton.setText(R.string.G2_key_txt);
        G5sKeyButton.setText(R.string.G2s_key_txt);
        A5KeyButton.setText(R.string.A2_key_txt);
        B5fKeyButton.setText(R.string.B2f_key_txt);
        B5KeyButton.setText(R.string.B2_key_txt);
        C6KeyButton.setText(R.string.C3_key_txt);
        C6KeyButtonTwo.setText(R.string.C3_key_txt);
        C6sKeyButton.setText(R.string.C3s_key_txt);
        D6KeyButton.setText(R.string.D3_key_txt);
        E6fKeyButton.setText(R.string.E3f_key_txt);
        E6KeyButton.setText(R.string.E3_key_txt);
        F6KeyButton.setText(R.string.F3_key_txt);
        F6sKeyButton.setText(R.string.F3s_key_txt);
        G6KeyButton.setText(R.string.G3_key_txt);
        G6sKeyButton.setText(R.string.G3s_key_txt);
        A6KeyButton.setText(R.string.A3_key_txt);
        B6fKeyButton.setText(R.string.B3f_key_txt);
        B6KeyButton.setText(R.string.B3_key_txt);
        C7KeyButton.setText(R.string.C4_key_txt);
        C7sKeyButton.setText(R.string.C4s_key_txt);
        D7KeyButton.setText(R.string.D4_key_txt);
        E7fKeyButton.setText(R.string.E4f_key_txt);
        E7KeyButton.setText(R.string.E4_key_txt);
        F7KeyButton.setText(R.string.F4_key_txt);
        F7sKeyButton.setText(R.string.F4s_key_txt);
        G7KeyButton.setText(R.string.G4_key_txt);
        G7sKeyButton.setText(R.string.G4s_key_txt);
        A7KeyButton.setText(R.string.A4_key_txt);
        B7fKeyButton.setText(R.string.B4f_key_txt);
        B7KeyButton.setText(R.string.B4_key_txt);
        C8KeyButton.setText(R.string.C5_key_txt);

    }

    /**
     * This is the second-octave E. It uses c5ShortSoundId in mode 1 and the E5StreamId stream in
     * mode 0, and stops the E2 stream when sound is off.
     */
    public void releaseE5() {
        if (playMode == 1 && sustainValue == 1) {
            releasePool.play(c5ShortSoundId, volume, volume, 0, 0, NoteVolumes.rateDown8);
            scheduleE5Stop();
        } else if (playMode == 0 && sustainValue == 1) {
            soundPool.setVolume(E5StreamId, volume, volume);
        } else if ((playMode == 1 || playMode == 0) && sustainValue == 0) {
            scheduleE5Stop();
        }
        E5KeyButton.setBackgroundResource(R.drawable.ebshort_key_background);

    }

    /**
     * The instrument name and play mode are stored on the application object so that another
     * screen can read them back.
     */
    public void selectInstrument(View view) {
        stopPlaybackAndRecording();
        screenChoice = 1;

        activeSlot = 1;
        ((myApp) getApplication()).setReturnToSelection(true);
        ((myApp) getApplication()).setActiveSlot(activeSlot);
        ((myApp) getApplication()).setInstrumentName(instrumentName);
        ((myApp) getApplication()).setFirstInstrumentMode(playMode);
        // The id 3 identifies this screen; it is written first and then read straight back into
        // previousActivityId.
        final int currentActivityId = 3;
        ((myApp) getApplication()).setPreviousScreen(currentActivityId);
        previousActivityId = ((myApp) getApplication()).getPreviousScreen();

        Log.d("PREVIOUSACTIVITY", "MainActivity previousActivity = " + previousActivityId);

        // The dialog appears only when allUnlocked is 0; otherwise the selection opens straight
        // away.
        if (allUnlocked == 0) {
            ((myApp) getApplication()).setRetryCount(1);
            showWatchVideoDialog();
        } else {
            openChosenScreen();
        }
    }

    /**
     * The carol titles are added only when this playlist was not already the open one, so
     * reopening it does not append duplicates. Opening it also marks the other two playlists
     * closed, so switching back to them reloads their titles.
     */
    public void setCarolsPlaylist(View view) {
        if (!carolPlaylistOpen) {
            addChristmasSongs();
        }
        carolPlaylistOpen = true;
        drumPlaylistOpen = false;
        rhythmPlaylistOpen = false;
        // A fresh popup is built on every call, and the menu order follows the list index.
        popupMenu = new PopupMenu(this, view);
        popupMenu.inflate(R.menu.popup_main);
        if (carolList != null) {
            // A null list shows a toast instead, and an empty list shows a popup with no playlist
            // items.
            for (int i = 0; i <= carolList.size() - 1; i++) {
                System.out.println("Index: " + i + " - " + "Item: " + carolList.get(i));
                popupMenu.getMenu().add(0, 1, i, carolList.get(i));
            }
        } else {
            try {
                // The toast can throw BadTokenException if the window is already gone; it is
                // caught so the popup still gets built.
                Toast.makeText(this, R.string.empty_playlist, Toast.LENGTH_SHORT).show();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
        }
        popupMenu.setOnMenuItemClickListener(this::onPlaylistItemSelected);
        popupMenu.show();
    }

    /**
     * This follows the same open-flag pattern as setCarolsPlaylist, for the backing-track list
     * held in drumList.
     */
    public void setDrumLoopPlaylist(View view) {
        if (!drumPlaylistOpen) {
            addBackingTracks();
        }
        drumPlaylistOpen = true;
        rhythmPlaylistOpen = false;
        carolPlaylistOpen = false;
        popupMenu = new PopupMenu(this, view);
        popupMenu.inflate(R.menu.popup_main);
        if (drumList != null) {
            for (int i = 0; i <= drumList.size() - 1; i++) {
                System.out.println("Index: " + i + " - " + "Item: " + drumList.get(i));
                popupMenu.getMenu().add(0, 1, i, drumList.get(i));
            }
        } else {
            try {
                Toast.makeText(this, R.string.empty_playlist, Toast.LENGTH_SHORT).show();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
        }
        popupMenu.setOnMenuItemClickListener(this::onDrumLoopSelected);
        popupMenu.show();
    }

    /**
     * MenuBuilder and MenuPopupHelper are restricted AppCompat APIs; they are used here because
     * setForceShowIcon lets the popup show item icons.
     */
    @SuppressLint("RestrictedApi")
    public void setKBMenu(View view) {
        MenuBuilder menuBuilder = new MenuBuilder(this);
        MenuInflater menuInflater = new MenuInflater(this);
        menuInflater.inflate(R.menu.popup_kbmenu, menuBuilder);
        MenuPopupHelper menuPopupHelper = new MenuPopupHelper(
                this, menuBuilder, view);
        menuPopupHelper.setForceShowIcon(true);

        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public boolean onMenuItemSelected(@NonNull MenuBuilder menuBuilder, @NonNull MenuItem item) {
                // Each item switches to a different keyboard layout. Returning false for an
                // unknown id leaves the event unhandled.
                switch (item.getItemId()) {
                    case R.id.onerow_keys:
                        openOneRowKeys();
                        return true;
                    case R.id.onerow_keysvar:
                        openOneRowKeysVar();
                        return true;
                    case R.id.onerow_keys_sidetabs:
                        openOneRowKeysSideTabs();
                        return true;
                    case R.id.tworow_keys_sidetabs:
                        openTwoRowKeysSideTabs();
                        return true;
                    case R.id.tworow_keys:
                        openTwoRowKeys();
                        return true;
                    case R.id.tworow_keysvar:
                        openTwoRowKeysVar();
                        return true;
                    default:
                        return false;
                }

            }

            // This is required by the Callback interface and is intentionally empty.
            @Override
            public void onMenuModeChange(@NonNull MenuBuilder menuBuilder) {

            }
        });
        menuPopupHelper.show();
    }

    @SuppressLint("RestrictedApi")
    public void setMainMenu(View view) {
        stopPlaybackAndRecording();
        MenuBuilder menuBuilder = new MenuBuilder(this);
        MenuInflater menuInflater = new MenuInflater(this);
        menuInflater.inflate(R.menu.popup_menu, menuBuilder);
        MenuPopupHelper menuPopupHelper = new MenuPopupHelper(
                this, menuBuilder, view);
        menuPopupHelper.setForceShowIcon(true);

        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public boolean onMenuItemSelected(@NonNull MenuBuilder menuBuilder, @NonNull MenuItem item) {
                switch (item.getItemId()) {
                    // The keyboard layout submenu opens anchored to the same view as this menu.
                    case R.id.keyboard_menu:
                        setKBMenu(view);
                        return true;
                    case R.id.share:
                        shareApp();
                        return true;
                    case R.id.more_apps:
                        setMoreAppsMenu(view);
                        return true;
                    case R.id.follow:
                        // This opens the page through whatever app handles ACTION_VIEW for the
                        // link. startActivity throws ActivityNotFoundException if no app handles
                        // it.
                        Uri uri = Uri.parse("https://www.messenger.com/t/ExampleAppPage");
                        Intent myIntent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(myIntent);
                        return true;
                    default:
                        return false;
                }

            }

            @Override
            public void onMenuModeChange(@NonNull MenuBuilder menuBuilder) {

            }
        });
        menuPopupHelper.show();
    }

    @SuppressLint("RestrictedApi")
    public void setMoreAppsMenu(View view) {
        stopPlaybackAndRecording();
        MenuBuilder menuBuilder = new MenuBuilder(this);
        MenuInflater menuInflater = new MenuInflater(this);
        menuInflater.inflate(R.menu.popup_more_apps, menuBuilder);
        MenuPopupHelper menuPopupHelper = new MenuPopupHelper(
                this, menuBuilder, view);
        menuPopupHelper.setForceShowIcon(true);

        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public boolean onMenuItemSelected(@NonNull MenuBuilder menuBuilder, @NonNull MenuItem item) {
                switch (item.getItemId()) {
                    // Each entry opens a store listing with ACTION_VIEW, and the same no-handler
                    // exception applies.
                    case R.id.dpt_pro:
                        Uri source = Uri.parse("https://play.google.com/store/apps/details?id=com.example.drumsandpercussionspro");
                        // Make it into an Intent
                        Intent myIntent = new Intent(Intent.ACTION_VIEW, source);
                        startActivity(myIntent);
                        return true;
                    case R.id.dpt_free:
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.drumsandpercussions");
                        Intent myIntent2 = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(myIntent2);
                        return true;
                    case R.id.stldr_free:
                        Uri uri3 = Uri.parse("https://play.google.com/store/apps/details?id=com.example.steeldrums");
                        Intent myIntent3 = new Intent(Intent.ACTION_VIEW, uri3);
                        startActivity(myIntent3);
                        return true;
                    case R.id.dpads_free:
                        Uri uri4 = Uri.parse("https://play.google.com/store/apps/details?id=com.example.drumpadslitefree");
                        Intent myIntent4 = new Intent(Intent.ACTION_VIEW, uri4);
                        startActivity(myIntent4);
                        return true;
                    case R.id.spk_pro:
                        Uri uri2 = Uri.parse("https://play.google.com/store/apps/details?id=com.example.stringsandpianokeyboardpro");
                        Intent myIntent5 = new Intent(Intent.ACTION_VIEW, uri2);
                        startActivity(myIntent5);
                        return true;
                    default:
                        return false;
                }

            }

            @Override
            public void onMenuModeChange(@NonNull MenuBuilder menuBuilder) {

            }
        });
        menuPopupHelper.show();
    }

    /**
     * The song list reloads unless repeatOne is set. Opening this playlist marks the other three
     * closed, so each of them reloads its titles next time.
     */
    public void setMusicPlaylist(View view) {
        stopPlaybackAndRecording();
        if (!repeatOne) {
            loadSongList();
        }
        hasRecords = true;
        contentUriMode = false;
        rhythmPlaylistOpen = false;
        drumPlaylistOpen = false;
        carolPlaylistOpen = false;
        popupMenu = new PopupMenu(this, view);
        popupMenu.inflate(R.menu.popup_main);
        // Items are grouped under currentSongId, and currentPlaylistItem is left holding the last
        // title added.
        if (musicTitles != null && musicTitles.size() > 0) {
            for (int i = 0; i <= musicTitles.size() - 1; i++) {
                currentPlaylistItem = musicTitles.get(i);
                popupMenu.getMenu().add(currentSongId, 1, i, currentPlaylistItem);
            }
        }
        popupMenu.setOnMenuItemClickListener(this::onTrackSelected);
        popupMenu.show();
        // The system bars are hidden again after the popup is shown, because showing it can bring
        // them back.
        hideSystemBars();

    }
    private SeekBar bank1SeekBar;
    private float ratio;
    private float masterGain;
    private boolean audioReady;
    private int reverbIndex;
    private boolean keysLocked;
    private int bank1Progress = 0;
    private int octave1Sound;
    private int octave2Sound;
    private int octave3Sound;
    private int octave4Sound;
    private int octave1Sound2;
    private int octave2Sound2;
    private int octave3Sound2;
    private int octave4Sound2;
    private int octave1Key;
    private int octave2Key;
    private int octave1Key2;

    public void setMyRecordsPlaylist(View v) {                             // A playlist of the recordings and songs on the device
        // All playlist-open flags are cleared so the shared click handlers treat the next
        // selection as a record or song.
        hasRecords = false;
        rhythmPlaylistOpen = false;
        drumPlaylistOpen = false;
        carolPlaylistOpen = false;
        popupMenu = new PopupMenu(twoRowsActivity.this, v);
        popupMenu.inflate(R.menu.popup_main);
        // Above API 28 the list comes from loadSongList() and contentUriMode is set true; at 28
        // and below the music folder is read with java.io and contentUriMode is false. The click
        // handler relies on this flag to know which list the menu positions refer to.
        if (sdkVersion > Build.VERSION_CODES.P) {
            loadSongList();
            // hasRecords is cleared again after loadSongList(), so it is false whatever that call
            // set.
            hasRecords = false;
            if (recordingTitles != null && !recordingTitles.isEmpty()) {
                for (int w = 0; w <= recordingTitles.size() - 1; w++) {
                    currentPlaylistItem = recordingTitles.get(w);
                    // The group id is currentSongId and the item id is always 1, so items are told
                    // apart only by their order value w, which equals the index into recordingTitles.
                    popupMenu.getMenu().add(currentSongId, 1, w, currentPlaylistItem);
                    Log.d("SONG", "Song Index: " + w);
                }
                // contentUriMode stays at its old value when recordingTitles is null or empty, because
                // it is set only inside this branch.
                contentUriMode =true;
            }
        } else {
            // Using Java IO methods to access records and music
            contentUriMode =false;
            // listFiles() returns null if recordingsFolder is not a readable directory; that case shows
            // no toast and leaves the menu with only the inflated items.
            File[] files = recordingsFolder.listFiles();
            if (files != null) {
                if (files.length > 0) {
                    for (int w = 0; w <= files.length - 1; w++) {
                        // Files are listed in reverse of listFiles() order, so menu position w
                        // maps to files[length-1-w]; localPlaylist keeps that same reversed order,
                        // so a clicked position indexes it directly.
                        String item1 = files[files.length - 1 - w].getName();
                        System.out.println("Index: " + w + " - Item: " + item1);
                        popupMenu.getMenu().add(0, 1, w, item1);
                        // localPlaylist is appended to and never cleared here, so opening this
                        // menu again adds the same names a second time.
                        localPlaylist.add(item1);
                    }
                } else {
                    Toast.makeText(twoRowsActivity.this, R.string.no_record_found, Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Registering popup with OnMenuItemClickListener
        popupMenu.setOnMenuItemClickListener(this::onTrackSelectedCompat);
        popupMenu.show();
        // Showing the popup can bring back the system bars, so they are hidden again right after.
        hideSystemBars();
    }

    public void setOctave1234(View v) {
        // Every octave handler first unloads the samples, then lights its own range and loads its
        // samples, then relabels the keys, in that order.
        unloadAllSounds();
        selectOctaves1234();
        setKeyLabels1234();
        // Only this octave range sets useAltSounds; the other three ranges call
        // initPitchTable() instead and never set or clear the flag here.
        useAltSounds = true;
    }

    public void setOctave2345(View v) {
        unloadAllSounds();
        selectOctaves2345();
        setKeyLabels2345();
        initPitchTable();
    }

    public void setOctave3456(View v) {
        unloadAllSounds();
        selectOctaves3456();
        setKeyLabels3456();
        initPitchTable();
    }

    public void setOctave4567(View v) {
        unloadAllSounds();
        selectOctaves4567();
        setKeyLabels4567();
        initPitchTable();
    }

    @SuppressLint("RestrictedApi")
    public void setPlaybackFx(View anchor) {
        // Instantiate builder
        MenuBuilder menuBuilder = new MenuBuilder(this);
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.popup_playback_fx, menuBuilder);
        MenuPopupHelper popup = new MenuPopupHelper(this, menuBuilder, anchor);
        popup.setForceShowIcon(true);

        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public boolean onMenuItemSelected(@NonNull MenuBuilder menu, @NonNull MenuItem item) {
                if (item.getItemId() == R.id.playback_speed) {
                    setPlaybackSpeed(anchor);
                    return true;
                } else if (item.getItemId() == R.id.playback_pitch) {
                    setPlaybackPitch(anchor);
                    return true;
                }
                // Unknown items are still reported as handled, so the menu closes on any
                // selection.
                return true;
            }

            @Override
            public void onMenuModeChange(@NonNull MenuBuilder menu) {
            }
        });

        // The speed and pitch menu is shown only on API 23 and newer; older devices get a toast,
        // so the speed and pitch handlers are never reached there.
        if (sdkVersion >= Build.VERSION_CODES.M) {
            popup.show();
        } else
            Toast.makeText(twoRowsActivity.this, "Audio playback pitch and speed control features are only available on devices running on Android 6.0 and newer devices and not available on your device", Toast.LENGTH_LONG).show();
    }

    @SuppressLint("RestrictedApi")
    public void setPlaybackPitch(View v) {
        // Instantiate builder
        MenuBuilder menuBuilder = new MenuBuilder(this);
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.popup_play_pitch, menuBuilder);
        MenuPopupHelper popup = new MenuPopupHelper(this, menuBuilder, v);
        popup.setForceShowIcon(true);
        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public boolean onMenuItemSelected(@NonNull MenuBuilder menuBuilder, @NonNull MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.higher_pitch) {
                    // Pitch presets are multipliers: 2, 1.5, 1, 0.5 and 0.25, where 1 leaves the
                    // pitch unchanged and 0.5 halves it.
                    pitchFactor = 2f;
                    // Each pitch choice stores its factor first, then applies it only on API 23 or
                    // newer.
                    if ((sdkVersion >= Build.VERSION_CODES.M)) {
                        applyPlaybackParams();
                    }
                }
                if (menuItem.getItemId() == R.id.high_pitch) {
                    pitchFactor = 1.5f;
                    if ((sdkVersion >= Build.VERSION_CODES.M)) {
                        applyPlaybackParams();
                    }
                }
                if (menuItem.getItemId() == R.id.normal_pitch) {
                    pitchFactor = 1f;
                    if ((sdkVersion >= Build.VERSION_CODES.M)) {
                        applyPlaybackParams();
                    }
                }
                if (menuItem.getItemId() == R.id.low_pitch) {
                    pitchFactor = 0.5f;
                    if ((sdkVersion >= Build.VERSION_CODES.M)) {
                        applyPlaybackParams();
                    }
                }
                if (menuItem.getItemId() == R.id.lower_pitch) {
                    pitchFactor = 0.25f;
                    if ((sdkVersion >= Build.VERSION_CODES.M)) {
                        applyPlaybackParams();
                    }
                }
                return true;
            }

            @Override
            public void onMenuModeChange(@NonNull MenuBuilder menuBuilder) {
            }
        });
        popup.show();
    }

    @SuppressLint("RestrictedApi")
    public void setPlaybackSpeed(View view) {
        // Instantiate builder
        MenuBuilder menuBuilder = new MenuBuilder(this);
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.popup_play_speed, menuBuilder);
        MenuPopupHelper popup = new MenuPopupHelper(this, menuBuilder, view);
        popup.setForceShowIcon(true);
        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public boolean onMenuItemSelected(@NonNull MenuBuilder menuBuilder, @NonNull MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.faster_playback) {
                    // Speed presets are multipliers of normal speed: 2, 1.5, 1, 0.75 and 0.5. For
                    // example, 0.75 plays a 60-second track in 80 seconds.
                    playbackSpeedFactor = 2f;
                    // Unlike the pitch menu, speed choices call applyPlaybackParams() without
                    // their own API check; this relies on setPlaybackFx only opening this menu on
                    // API 23 and newer.
                    applyPlaybackParams();
                } else if (menuItem.getItemId() == R.id.fast_playback) {
                    playbackSpeedFactor = 1.5f;
                    applyPlaybackParams();
                } else if (menuItem.getItemId() == R.id.normal_playback) {
                    playbackSpeedFactor = 1f;
                    applyPlaybackParams();
                } else if (menuItem.getItemId() == R.id.slow_playback) {
                    playbackSpeedFactor = 0.75f;
                    applyPlaybackParams();
                } else if (menuItem.getItemId() == R.id.slower_playback) {
                    playbackSpeedFactor = 0.5f;
                    applyPlaybackParams();
                }
                return true;
            }

            @Override
            public void onMenuModeChange(@NonNull MenuBuilder menuBuilder) {
            }
        });
        popup.show();
    }

    @SuppressLint("RestrictedApi")
    public void setPlaylist(View anchor) {       // Menu for the device's music and the user's records
        // Playback state is prepared before the source menu opens, so both the music and records
        // branches start from the same state.
        stopPlaybackAndRecording();
        // Instantiate builder
        MenuBuilder menuBuilder = new MenuBuilder(this);
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.popup_playlist, menuBuilder);
        MenuPopupHelper popup = new MenuPopupHelper(this, menuBuilder, anchor);
        popup.setForceShowIcon(true);
        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public boolean onMenuItemSelected(@NonNull MenuBuilder menu, @NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.music_dir: {
                        setMusicPlaylist(anchor);
                        return true;
                    }
                    case R.id.my_records: {
                        setMyRecordsPlaylist(anchor);
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onMenuModeChange(@NonNull MenuBuilder menu) {
            }
        });
        popup.show();
    }

    @SuppressLint("RestrictedApi")
    public void setReverbMenu(View anchor) {
        // The reverb is set up each time the menu opens, before any preset can be applied.
        initReverb();
        // Instantiate builder
        MenuBuilder menuBuilder = new MenuBuilder(this);
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.popup_reverb, menuBuilder);
        MenuPopupHelper popup = new MenuPopupHelper(this, menuBuilder, anchor);
        popup.setForceShowIcon(true);

        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public boolean onMenuItemSelected(@NonNull MenuBuilder menu, @NonNull MenuItem item) {
                // Stores the chosen reverb preset and applies it
                switch (item.getItemId()) {
                    case R.id.large_hall: {
                        // The reverb preset name is stored in reverbPresetName, and selectReverbPreset()
                        // reads that field, so the field must be set before the call.
                        reverbPresetName = "Large Hall";
                        selectReverbPreset();
                        return true;
                    }
                    case R.id.large_room: {
                        reverbPresetName = "Large Room";
                        selectReverbPreset();
                        return true;
                    }
                    case R.id.medium_hall: {
                        reverbPresetName = "Medium Hall";
                        selectReverbPreset();
                        return true;
                    }
                    case R.id.medium_room: {
                        reverbPresetName = "Medium Room";
                        selectReverbPreset();
                        return true;
                    }
                    case R.id.none: {
                        reverbPresetName = "None";
                        selectReverbPreset();
                        return true;
                    }
                    case R.id.plate: {
                        reverbPresetName = "Plate";
                        selectReverbPreset();
                        return true;
                    }
                    case R.id.small_room: {
                        reverbPresetName = "Small Room";
                        selectReverbPreset();
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onMenuModeChange(@NonNull MenuBuilder menu) {
            }
        });
        popup.show();
    }

    public void setRhythmPlayList(View v) {
        // Loops are reloaded only when the rhythm list was not the last one opened; reopening it
        // reuses rhythmList.
        if (!rhythmPlaylistOpen) {
            addRhythmNames();
        }
        drumPlaylistOpen = false;
        rhythmPlaylistOpen = true;
        carolPlaylistOpen = false;
        popupMenu = new PopupMenu(twoRowsActivity.this, v);
        popupMenu.inflate(R.menu.popup_main);
        // Displaying rhythm album's playlist
        if (rhythmList != null) {
            for (int w = 0; w <= rhythmList.size() - 1; w++) {
                String item = rhythmList.get(w);
                System.out.println("Index: " + w + " - Item: " + item);
                // Every item gets id 1 and order w, so the click handler has to use the order
                // value as the index into rhythmList.
                popupMenu.getMenu().add(0, 1, w, rhythmList.get(w));
            }
        }
        // Registering popup with OnMenuItemClickListener
        popupMenu.setOnMenuItemClickListener(this::onRhythmItemClick);
        popupMenu.show();
    }

    @SuppressLint("RestrictedApi")
    public void setWebPlayList(final View anchor) {
        // currentMonth must hold an integer string, because parseInt throws NumberFormatException on
        // anything else, including null.
        int month = Integer.parseInt(currentMonth);
        webPlaylistActive = true;
        hasRecords = false;
        contentUriMode =false;
        stopPlaybackAndRecording();
        // The web player and pro status check run only when adsEnabled is false.
        if (!adsEnabled) {
            showNoNetworkDialog();
            checkAgeForAds();
        }
        // Instantiate builder
        MenuBuilder menuBuilder = new MenuBuilder(this);
        MenuInflater inflater = new MenuInflater(this);
        // The fuller web playlist menu is used only when the day value is 11 or more and the
        // device language is not "ar"; in every other case the shorter list is inflated.
        if (month >= 11 && !deviceLanguage.equals("ar")) {
            inflater.inflate(R.menu.popup_webplaylist, menuBuilder);
        } else inflater.inflate(R.menu.popup_weblist, menuBuilder);
        MenuPopupHelper popup = new MenuPopupHelper(this, menuBuilder, anchor);
        popup.setForceShowIcon(true);
        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public boolean onMenuItemSelected(@NonNull MenuBuilder menu, @NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.drum_loops: {
                        setDrumLoopPlaylist(anchor);
                        return true;
                    }
                    case R.id.rhythm_loops: {
                        setRhythmPlayList(anchor);
                        return true;
                    }
                    case R.id.other_loops: {
                        setCarolsPlaylist(anchor);
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onMenuModeChange(@NonNull MenuBuilder menu) {
            }
        });
        popup.show();
    }

    public void showVolumeDialog(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogV = View.inflate(this, R.layout.volumedialog, findViewById(R.id.layout_seekbar));
        builder.setTitle("Volume Control");
        builder.setView(dialogV);
        mediaSeekBar = dialogV.findViewById(R.id.media_seekBar);
        // The media bar is wired up only when playing is true, since its listener calls
        // into mediaPlayer.
        if ((playing)) {
            // Checking if current mediaProgress factor is the default 0;
            if (mediaProgress != 0) {
                mediaSeekBar.setProgress(mediaProgress);
                // Progress is mapped to a gain by dividing by 100; for example, progress 40 gives
                // a volume of 0.4 on both channels.
                mediaVolume = mediaProgress / 100f;
                mediaPlayer.setVolume(mediaVolume, mediaVolume);
            }
            mediaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    mediaVolume = progress / 100f;
                    mediaPlayer.setVolume(mediaVolume, mediaVolume);
                    mediaProgress = mediaSeekBar.getProgress();
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    hideSystemBars();
                }
            });
        }
        bank1SeekBar = dialogV.findViewById(R.id.bank1_seekBar);
        // Checking if current bank1Progress factor is the default 0;
        if (bank1Progress != 0) {
            bank1SeekBar.setProgress(bank1Progress);
            // volume is the key gain that later play() calls pass to SoundPool, so changing it
            // affects only notes started afterwards.
            volume = bank1Progress / 100f;
        }
        bank1SeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                volume = progress / 100f;
                bank1Progress = bank1SeekBar.getProgress();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                hideSystemBars();
            }
        });
        builder.setPositiveButton("OK", (dialog, which) -> onDialogNoOp(dialog, which));
        builder.create();
        // The dialog is not shown while the activity is finishing, to avoid attaching a window to
        // an activity that is closing.
        if (!isFinishing())
            builder.show();
    }

    public void scheduleB4Stop() {
        if (B4Playing) {
            // The stop is posted 30 ms later on the main thread, so the first stream sounds
            // briefly before it is cut. The flag is cleared at once, so further calls do nothing
            // until B4Playing is set again.
            new Handler(Looper.getMainLooper()).postDelayed(this::stopB4Stream, 30);
            B4Playing = false;
        }
    }

    public void pressD4() {
        // Drum samples play at the normal rate of 1; all other instruments use the shared
        // short-key rate from NoteVolumes.
        if (instrumentName.equals("drums")) {
            playbackRate = 1f;
            currentSoundId = D4DrumSound;
        } else {
            playbackRate = NoteVolumes.rateDown10;
            currentSoundId = alternateSoundId;
        }
        // The stream id is kept so this note can be stopped or changed later; calling play again
        // overwrites the earlier id.
        D4StreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        D4KeyButton.setBackgroundResource(R.drawable.dshort_key_pressed);
    }

    public void selectOctaves2345() {
        // octaveIndex 1 stands for the 2–5 range, which lights buttons 2 through 5.
        octaveIndex = 1;
        octaveButton1.setBackgroundResource(R.drawable.octave_button_default);
        octaveButton2.setBackgroundResource(R.drawable.octave_button_focused);
        octaveButton3.setBackgroundResource(R.drawable.octave_button_focused);
        octaveButton4.setBackgroundResource(R.drawable.octave_button_focused);
        octaveButton5.setBackgroundResource(R.drawable.octave_button_focused);
        octaveButton6.setBackgroundResource(R.drawable.octave_button_default);
        octaveButton7.setBackgroundResource(R.drawable.octave_button_default);
        selectSamples();
        loadSoundsInBackground();
    }

    public void releaseE5f() {
        // playMode 1 triggers a new sound from releasePool before releasing the key, while
        // playMode 0 only changes the gain of the stream that is already playing. When
        // sustainValue is 0, the key is just released, and any other combination changes only the
        // key background.
        if (playMode == 1 && sustainValue == 1) {
            releasePool.play(c5ShortSoundId, volume, volume, 0, 0, NoteVolumes.rateDown9);
            scheduleE5fStop();
        } else if (playMode == 0 && sustainValue == 1) {
            soundPool.setVolume(E5fStreamId, volume, volume);
        } else if ((playMode == 1 || playMode == 0) && sustainValue == 0) {
            scheduleE5fStop();
        }
        E5fKeyButton.setBackgroundResource(R.drawable.black_keys2rows_background);
    }

    public boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public void scheduleB4fStop() {
        if (B4fPlaying) {
            // This posts stopB4fStream; it works the same way as scheduleB4Stop, with a 30 ms delay
            // and a one-shot flag.
            new Handler(Looper.getMainLooper()).postDelayed(this::stopB4fStream, 30);
            B4fPlaying = false;
        }
    }

    public void pressD5() {
        if (instrumentName.equals("drums")) {
            playbackRate = 1f;
            currentSoundId = D5DrumSound;
        } else {
            playbackRate = NoteVolumes.rateDown10;
            currentSoundId = defaultSoundId;
        }
        // This keeps its own stream id, separate from D4StreamId, so both short keys can sound
        // and be stopped on their own.
        D5StreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        D5KeyButton.setBackgroundResource(R.drawable.dshort_key_pressed);
    }

	private boolean extraKeyHeld;

	public void setKeyLabels2345() {

		// Button field names run two octaves above their label resources, e.g. C4KeyButton shows
		// C2_key_txt.
		C4KeyButton.setText(R.string.C2_key_txt);
		C4sKeyButton.setText(R.string.C2s_key_txt);
		D4KeyButton.setText(R.string.D2_key_txt);
		E4fKeyButton.setText(R.string.E2f_key_txt);
		E4KeyButton.setText(R.string.E2_key_txt);
		F4KeyButton.setText(R.string.F2_key_txt);
		F4sKeyButton.setText(R.string.F2s_key_txt);
		G4KeyButton.setText(R.string.G2_key_txt);
		G4sKeyButton.setText(R.string.G2s_key_txt);
		A4KeyButton.setText(R.string.A2_key_txt);
		B4fKeyButton.setText(R.string.B2f_key_txt);
		B4KeyButton.setText(R.string.B2_key_txt);
		C5KeyButton.setText(R.string.C3_key_txt);
		C5sKeyButton.setText(R.string.C3s_key_txt);
		D5KeyButton.setText(R.string.D3_key_txt);
		E5KeyButton.setText(R.string.E3_key_txt);
		E5fKeyButton.setText(R.string.E3f_key_txt);
		F5KeyButton.setText(R.string.F3_key_txt);
		F5sKeyButton.setText(R.string.F3s_key_txt);
		G5KeyButton.setText(R.string.G3_key_txt);
		G5sKeyButton.setText(R.string.G3s_key_txt);
		A5KeyButton.setText(R.string.A3_key_txt);
		B5fKeyButton.setText(R.string.B3f_key_txt);
		B5KeyButton.setText(R.string.B3_key_txt);
		C6KeyButton.setText(R.string.C4_key_txt);
		// The second C6 button carries the same label as C6KeyButton.
		C6KeyButtonTwo.setText(R.string.C4_key_txt);
		C6sKeyButton.setText(R.string.C4s_key_txt);
		D6KeyButton.setText(R.string.D4_key_txt);
		E6fKeyButton.setText(R.string.E4f_key_txt);
		E6KeyButton.setText(R.string.E4_key_txt);
		F6KeyButton.setText(R.string.F4_key_txt);
		F6sKeyButton.setText(R.string.F4s_key_txt);
		G6KeyButton.setText(R.string.G4_key_txt);
		G6sKeyButton.setText(R.string.G4s_key_txt);
		A6KeyButton.setText(R.string.A4_key_txt);
		B6fKeyButton.setText(R.string.B4f_key_txt);
		B6KeyButton.setText(R.string.B4_key_txt);
		C7KeyButton.setText(R.string.C5_key_txt);
		C7sKeyButton.setText(R.string.C5s_key_txt);
		D7KeyButton.setText(R.string.D5_key_txt);
		E7fKeyButton.setText(R.string.E5f_key_txt);
		E7KeyButton.setText(R.string.E5_key_txt);
		F7KeyButton.setText(R.string.F5_key_txt);
		F7sKeyButton.setText(R.string.F5s_key_txt);
		G7KeyButton.setText((R.string.G5_key_txt));
		G7sKeyButton.setText(R.string.G5s_key_txt);
		A7KeyButton.setText(R.string.A5_key_txt);
		B7fKeyButton.setText(R.string.B5f_key_txt);
		B7KeyButton.setText(R.string.B5_key_txt);
		C8KeyButton.setText(R.string.C6_key_txt);

	}

	public void releaseE6() {
		// playMode and sustainValue are compared only against 0 and 1.
		if(playMode==1 && sustainValue==1) {
			// Priority 0 and loop 0 play the drum sample once, at the rate given by
			// NoteVolumes.rateDown8.
			releasePool.play(c6ShortSoundId, volume, volume, 0, 0, NoteVolumes.rateDown8);
			scheduleE6Stop();
		}else if(playMode==0 && sustainValue==1) {
			// Only changes the volume of a stream already playing; no new sound is started.
			soundPool.setVolume(E6StreamId, volume, volume);

		} else if((playMode==1 || playMode==0) && sustainValue==0) {
			scheduleE6Stop();
		}
		// Runs on every path, whatever playMode and sustainValue hold.
		E6KeyButton.setBackgroundResource(R.drawable.ebshort_key_background);
	}
	//Stops the held stream after a short delay, once per press
	public void scheduleB5Stop() {
		if (B5Playing) {
			// Posting to the main looper runs stopB5Stream on the UI thread 30 ms later, even
			// when called from another thread.
			new Handler(Looper.getMainLooper())
					.postDelayed(this::stopB5Stream, 30);
			// Clearing the latch here means only the first call per press schedules a stop; later
			// calls do nothing until B5Playing is set again.
			B5Playing = false; // reset latch
		}
	}

	//PlayShortD
	public void pressD6()

	{
		//Determine which sound & detune factor to use
		if(instrumentName.equals("drums")){ // If the drum kit is selected then:
			playbackRate = 1;
			currentSoundId=D6DrumSound;
		}else{ //any other instrument selected
			// SoundPool accepts playback rates from 0.5 to 2.0, so this factor must stay in that
			// range.
			playbackRate = NoteVolumes.rateDown10; //detune factor
			currentSoundId=pianoSoundId;
		}
		// SoundPool.play returns the new stream ID, or 0 if playback failed. It is kept so this
		// stream can be adjusted or stopped later.
		D6StreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);

		D6KeyButton.setBackgroundResource(R.drawable.dshort_key_pressed);
	}

    private int dragEndIndex;

    /**
     * Applies octave selection 2: it highlights octave buttons 3 to 6, loads the current
     * instrument's sample ids, and then calls loadSoundsInBackground. Before calling, instrumentName
     * must not be null, because a switch on a null String throws NullPointerException.
     */
    public void selectOctaves3456() {
        octaveIndex = 2;

        // Four consecutive buttons, 3 through 6, get the focused background. Buttons 1, 2 and 7
        // are reset to the default, so a highlight left by an earlier selection is cleared.
        octaveButton3.setBackgroundResource(R.drawable.octave_button_focused);
        octaveButton4.setBackgroundResource(R.drawable.octave_button_focused);
        octaveButton5.setBackgroundResource(R.drawable.octave_button_focused);
        octaveButton6.setBackgroundResource(R.drawable.octave_button_focused);
        octaveButton7.setBackgroundResource(R.drawable.octave_button_default);
        octaveButton2.setBackgroundResource(R.drawable.octave_button_default);
        octaveButton1.setBackgroundResource(R.drawable.octave_button_default);

        // pick the sample resources of the selected instrument; unknown names leave them unchanged
        switch(instrumentName){

            // Case labels are compared with String.equals, so the match is exact and
            // case-sensitive. "GrandPiano" matches no case and changes no sample.
            case "grandpiano":
                // This case sets only the long fields, so the c4 to c7 short fields keep the
                // previous instrument's ids.
                c4LongSample = R.raw.gpiano_c4;
                c5LongSample = R.raw.gpiano_c5;
                c6LongSample = R.raw.gpiano_c6;
                c7LongSample = R.raw.gpiano_c7;
                break;

            case "warmpiano":
                c4LongSample = R.raw.warmgrand_c4;
                c5LongSample = R.raw.warmgrand_c5;
                c6LongSample = R.raw.warmgrand_c6;
                c7LongSample = R.raw.warmgrand_c7;
                break;

            case "midigrand":
                c4LongSample = R.raw.midigrand_c4;
                c5LongSample = R.raw.midigrand_c5;
                c6LongSample = R.raw.midigrand_c6;
                c7LongSample = R.raw.midigrand_c7;
                break;

            case "brightpiano":
                c4LongSample = R.raw.pabr_c4_l;
                c5LongSample = R.raw.pabr_c5_l;
                c6LongSample = R.raw.pabr_c6_l;
                c7LongSample = R.raw.pabr_c7_l;
                break;

            case "honkytonkpiano":
                c4LongSample = R.raw.honkytonk_c4;
                c5LongSample = R.raw.honkytonk_c5;
                c6LongSample = R.raw.honkytonk_c6;
                c7LongSample = R.raw.honkytonk_c7;
                break;

            case "epiano":
                c4LongSample = R.raw.epiano_c4;
                c5LongSample = R.raw.epiano_c5;
                c6LongSample = R.raw.epiano_c6;
                c7LongSample = R.raw.epiano_c7;
                break;

            case "musicbox":
                c4LongSample = R.raw.musbox_c4;
                c5LongSample = R.raw.musbox_c5;
                c6LongSample = R.raw.musbox_c6;
                c7LongSample = R.raw.musbox_c7;
                break;

            case "epianogalaxy":
                c4LongSample = R.raw.ep_galaxy_c4;
                c5LongSample = R.raw.ep_galaxy_c5;
                c6LongSample = R.raw.ep_galaxy_c6;
                c7LongSample = R.raw.ep_galaxy_c7;
                break;

            case "epianosparkle":
                c4LongSample = R.raw.ep_sparkle_c4;
                c5LongSample = R.raw.ep_sparkle_c5;
                c6LongSample = R.raw.ep_sparkle_c6;
                c7LongSample = R.raw.ep_sparkle_c7;
                break;

            case "epianovintage":
                c4LongSample = R.raw.ep_vintage_c4;
                c5LongSample = R.raw.ep_vintage_c5;
                c6LongSample = R.raw.ep_vintage_c6;
                c7LongSample = R.raw.ep_vintage_c7;
                break;

            case "epianophase":
                c4LongSample = R.raw.ep_phase_c4;
                c5LongSample = R.raw.ep_phase_c5;
                c6LongSample = R.raw.ep_phase_c6;
                c7LongSample = R.raw.ep_phase_c7;
                break;

            case "epianojazzchorus":
                c4LongSample = R.raw.ep_jazzchorus_c4;
                c5LongSample = R.raw.ep_jazzchorus_c5;
                c6LongSample = R.raw.ep_jazzchorus_c6;
                c7LongSample = R.raw.ep_jazzchorus_c7;
                break;

            case "epianofunk":
                c4LongSample = R.raw.ep_funk_c4;
                c5LongSample = R.raw.ep_funk_c5;
                c6LongSample = R.raw.ep_funk_c6;
                c7LongSample = R.raw.ep_funk_c7;
                break;

            // Organs, synths, guitars, winds and strings set both the long and the short ids for
            // all four octaves.
            case "jazzorgan1":
                c4LongSample = R.raw.organ_jazz1_c4_l;
                c5LongSample = R.raw.organ_jazz1_c5_l;
                c6LongSample = R.raw.organ_jazz1_c6_l;
                c7LongSample = R.raw.organ_jazz1_c7_l;
                c4ShortSample = R.raw.organ_jazz1_c4_s;
                c5ShortSample = R.raw.organ_jazz1_c5_s;
                c6ShortSample = R.raw.organ_jazz1_c6_s;
                c7ShortSample = R.raw.organ_jazz1_c7_s;
                break;

            case "jazzorgan2":
                c4LongSample = R.raw.organ_jazz2_c4_l;
                c5LongSample = R.raw.organ_jazz2_c5_l;
                c6LongSample = R.raw.organ_jazz2_c6_l;
                c7LongSample = R.raw.organ_jazz2_c7_l;
                c4ShortSample = R.raw.organ_jazz2_c4_s;
                c5ShortSample = R.raw.organ_jazz2_c5_s;
                c6ShortSample = R.raw.organ_jazz2_c6_s;
                c7ShortSample = R.raw.organ_jazz2_c7_s;
                break;

            case "harp":
                c4LongSample = R.raw.harp_c4_l;
                c5LongSample = R.raw.harp_c5_l;
                c6LongSample = R.raw.harp_c6_l;
                c7LongSample = R.raw.harp_c7_l;
                break;

            case "octavepiano":
                c4LongSample = R.raw.octpiano1_c4;
                c5LongSample = R.raw.octpiano1_c5;
                c6LongSample = R.raw.octpiano1_c6;
                c7LongSample = R.raw.octpiano1_c7;
                break;

            case "xylophone":
                c4LongSample = R.raw.xylop_c4_l;
                c5LongSample = R.raw.xylop_c5_l;
                c6LongSample = R.raw.xylop_c6_l;
                c7LongSample = R.raw.xylop_c7_l;
                break;

            case "synthbrass":
                c4LongSample = R.raw.sybr_c4_l;
                c5LongSample = R.raw.sybr_c5_l;
                c6LongSample = R.raw.sybr_c6_l;
                c7LongSample = R.raw.sybr_c7_l;
                c4ShortSample = R.raw.sybr_c4_s;
                c5ShortSample = R.raw.sybr_c5_s;
                c6ShortSample = R.raw.sybr_c6_s;
                c7ShortSample = R.raw.sybr_c7_s;
                break;

            case "synthstrings":
                c4LongSample = R.raw.synthstring_c4_l;
                c5LongSample = R.raw.synthstring_c5_l;
                c6LongSample = R.raw.synthstring_c6_l;
                c7LongSample = R.raw.synthstring_c7_l;
                c4ShortSample = R.raw.synthstring_c4_s;
                c5ShortSample = R.raw.synthstring_c5_s;
                c6ShortSample = R.raw.synthstring_c6_s;
                c7ShortSample = R.raw.synthstring_c7_s;
                break;

            case "choirahh":
                c4LongSample = R.raw.vox1_c4_l;
                c5LongSample = R.raw.vox1_c5_l;
                c6LongSample = R.raw.vox1_c6_l;
                c7LongSample = R.raw.vox1_c7_l;
                c4ShortSample = R.raw.vox1_c4_s;
                c5ShortSample = R.raw.vox1_c5_s;
                c6ShortSample = R.raw.vox1_c6_s;
                c7ShortSample = R.raw.vox1_c7_s;
                break;

            case "choirooh":
                c4LongSample = R.raw.vox2_c4_l;
                c5LongSample = R.raw.vox2_c5_l;
                c6LongSample = R.raw.vox2_c6_l;
                c7LongSample = R.raw.vox2_c7_l;
                c4ShortSample = R.raw.vox2_c4_s;
                c5ShortSample = R.raw.vox2_c5_s;
                c6ShortSample = R.raw.vox2_c6_s;
                c7ShortSample = R.raw.vox2_c7_s;
                break;

            case "nylonguitar":
                c4LongSample = R.raw.gan1_c4_l;
                c5LongSample = R.raw.gan1_c5_l;
                c6LongSample = R.raw.gan1_c6_l;
                c7LongSample = R.raw.gan1_c7_l;
                break;

            case "cleanguitar":
                c4LongSample = R.raw.gecl1_c4_l;
                c5LongSample = R.raw.gecl1_c5_l;
                c6LongSample = R.raw.gecl1_c6_l;
                c7LongSample = R.raw.gecl1_c7_l;
                c4ShortSample = R.raw.gecl1_c4_s;
                c5ShortSample = R.raw.gecl1_c5_s;
                c6ShortSample = R.raw.gecl1_c6_s;
                c7ShortSample = R.raw.gecl1_c7_s;
                break;

            case "crunchguitar":
                c4LongSample = R.raw.gecr1_c4_l;
                c5LongSample = R.raw.gecr1_c5_l;
                c6LongSample = R.raw.gecr1_c6_l;
                c7LongSample = R.raw.gecr1_c7_l;
                c4ShortSample = R.raw.gecr1_c4_s;
                c5ShortSample = R.raw.gecr1_c5_s;
                c6ShortSample = R.raw.gecr1_c6_s;
                c7ShortSample = R.raw.gecr1_c7_s;
                break;

            case "overdrivenguitar":
                c4LongSample = R.raw.gelod_c4_l;
                c5LongSample = R.raw.gelod_c5_l;
                c6LongSample = R.raw.gelod_c6_l;
                c7LongSample = R.raw.gelod_c7_l;
                c4ShortSample = R.raw.gelod_c4_s;
                c5ShortSample = R.raw.gelod_c5_s;
                c6ShortSample = R.raw.gelod_c6_s;
                c7ShortSample = R.raw.gelod_c7_s;
                break;

            case "distortedguitar":
                c4LongSample = R.raw.geldist_c4_l;
                c5LongSample = R.raw.geldist_c5_l;
                c6LongSample = R.raw.geldist_c6_l;
                c7LongSample = R.raw.geldist_c7_l;
                c4ShortSample = R.raw.geldist_c4_s;
                c5ShortSample = R.raw.geldist_c5_s;
                c6ShortSample = R.raw.geldist_c6_s;
                c7ShortSample = R.raw.geldist_c7_s;
                break;

            case "chorusguitar":
                c4LongSample = R.raw.gechorus_c4_l;
                c5LongSample = R.raw.gechorus_c5_l;
                c6LongSample = R.raw.gechorus_c6_l;
                c7LongSample = R.raw.gechorus_c7_l;
                c4ShortSample = R.raw.gechorus_c4_s;
                c5ShortSample = R.raw.gechorus_c5_s;
                c6ShortSample = R.raw.gechorus_c6_s;
                c7ShortSample = R.raw.gechorus_c7_s;
                break;

            case "folkguitar":
                c4LongSample = R.raw.gast1_c4_l;
                c5LongSample = R.raw.gast1_c5_l;
                c6LongSample = R.raw.gast1_c6_l;
                c7LongSample = R.raw.gast1_c7_l;
                break;

            case "tremologuitar":
                c4LongSample = R.raw.gatrm1_c4_l;
                c5LongSample = R.raw.gatrm1_c5_l;
                c6LongSample = R.raw.gatrm1_c6_l;
                c7LongSample = R.raw.gatrm1_c7_l;
                c4ShortSample = R.raw.gatrm1_c4_s;
                c5ShortSample = R.raw.gatrm1_c5_s;
                c6ShortSample = R.raw.gatrm1_c6_s;
                c7ShortSample = R.raw.gatrm1_c7_s;
                break;

            case "electricbass":
                c4LongSample = R.raw.gelb_c4_l;
                c5LongSample = R.raw.gelb_c5_l;
                c6LongSample = R.raw.gelb_c6_l;
                c7LongSample = R.raw.gelb_c7_l;
                c4ShortSample = R.raw.gelb_c4_s;
                c5ShortSample = R.raw.gelb_c5_s;
                c6ShortSample = R.raw.gelb_c6_s;
                c7ShortSample = R.raw.gelb_c7_s;
                break;

            case "rockorgan":
                c4LongSample = R.raw.organ_rock_c4_l;
                c5LongSample = R.raw.organ_rock_c5_l;
                c6LongSample = R.raw.organ_rock_c6_l;
                c7LongSample = R.raw.organ_rock_c7_l;
                c4ShortSample = R.raw.organ_rock_c4_s;
                c5ShortSample = R.raw.organ_rock_c5_s;
                c6ShortSample = R.raw.organ_rock_c6_s;
                c7ShortSample = R.raw.organ_rock_c7_s;
                break;

            case "danceorgan":
                c4LongSample = R.raw.organ_dance_c4_l;
                c5LongSample = R.raw.organ_dance_c5_l;
                c6LongSample = R.raw.organ_dance_c6_l;
                c7LongSample = R.raw.organ_dance_c7_l;
                c4ShortSample = R.raw.organ_dance_c4_s;
                c5ShortSample = R.raw.organ_dance_c5_s;
                c6ShortSample = R.raw.organ_dance_c6_s;
                c7ShortSample = R.raw.organ_dance_c7_s;
                break;

            case "rotaryorgan":
                c4LongSample = R.raw.orgr_c4_l;
                c5LongSample = R.raw.orgr_c5_l;
                c6LongSample = R.raw.orgr_c6_l;
                c7LongSample = R.raw.orgr_c7_l;
                c4ShortSample = R.raw.orgr_c4_s;
                c5ShortSample = R.raw.orgr_c5_s;
                c6ShortSample = R.raw.orgr_c6_s;
                c7ShortSample = R.raw.orgr_c7_s;
                break;
            case "churchorgan":
                c4LongSample = R.raw.organ_church_c4_l;
                c5LongSample = R.raw.organ_church_c5_l;
                c6LongSample = R.raw.organ_church_c6_l;
                c7LongSample = R.raw.organ_church_c7_l;
                c4ShortSample = R.raw.organ_church_c4_s;
                c5ShortSample = R.raw.organ_church_c5_s;
                c6ShortSample = R.raw.organ_church_c6_s;
                c7ShortSample = R.raw.organ_church_c7_s;
                break;
            case "trumpet":
                c4LongSample = R.raw.trc4_l;
                c5LongSample = R.raw.trc5_l;
                c6LongSample = R.raw.trc6_l;
                c7LongSample = R.raw.trc7_l;
                c4ShortSample = R.raw.trc4_s;
                c5ShortSample = R.raw.trc5_s;
                c6ShortSample = R.raw.trc6_s;
                c7ShortSample = R.raw.trc7_s;
                break;

            case "tenorsax":
                c4LongSample = R.raw.sxc4_l;
                c5LongSample = R.raw.sxc5_l;
                c6LongSample = R.raw.sxc6_l;
                c7LongSample = R.raw.sxc7_l;
                c4ShortSample = R.raw.sxc4_s;
                c5ShortSample = R.raw.sxc5_s;
                c6ShortSample = R.raw.sxc6_s;
                c7ShortSample = R.raw.sxc7_s;
                break;

            case "tenorsaxduet":
                c4LongSample = R.raw.sxt_c4_l;
                c5LongSample = R.raw.sxt_c5_l;
                c6LongSample = R.raw.sxt_c6_l;
                c7LongSample = R.raw.sxt_c7_l;
                c4ShortSample = R.raw.sxt_c4_s;
                c5ShortSample = R.raw.sxt_c5_s;
                c6ShortSample = R.raw.sxt_c6_s;
                c7ShortSample = R.raw.sxt_c7_s;
                break;


            case "flute":
                c4LongSample = R.raw.flc4_l;
                c5LongSample = R.raw.flc5_l;
                c6LongSample = R.raw.flc6_l;
                c7LongSample = R.raw.flc7_l;
                c4ShortSample = R.raw.flc4_s;
                c5ShortSample = R.raw.flc5_s;
                c6ShortSample = R.raw.flc6_s;
                c7ShortSample = R.raw.flc7_s;
                break;


            case "vibraphone":
                c4LongSample = R.raw.vibrpn_c4_l;
                c5LongSample = R.raw.vibrpn_c5_l;
                c6LongSample = R.raw.vibrpn_c6_l;
                c7LongSample = R.raw.vibrpn_c7_l;
                break;


            case "bandoneon":
                c4LongSample = R.raw.acc2_c4_l;
                c5LongSample = R.raw.acc2_c5_l;
                c6LongSample = R.raw.acc2_c6_l;
                c7LongSample = R.raw.acc2_c7_l;
                c4ShortSample = R.raw.acc2_c4_s;
                c5ShortSample = R.raw.acc2_c5_s;
                c6ShortSample = R.raw.acc2_c6_s;
                c7ShortSample = R.raw.acc2_c7_s;
                break;

            case "accordion":
                c4LongSample = R.raw.acc1_c4_l;
                c5LongSample = R.raw.acc1_c5_l;
                c6LongSample = R.raw.acc1_c6_l;
                c7LongSample = R.raw.acc1_c7_l;
                c4ShortSample = R.raw.acc1_c4_s;
                c5ShortSample = R.raw.acc1_c5_s;
                c6ShortSample = R.raw.acc1_c6_s;
                c7ShortSample = R.raw.acc1_c7_s;
                break;


            case "tubebell" :
                c4LongSample = R.raw.tubell_c4;
                c5LongSample = R.raw.tubell_c5;
                c6LongSample = R.raw.tubell_c6;
                c7LongSample = R.raw.tubell_c7;
                break;

            case "brass":
                c4LongSample = R.raw.brc4_l;
                c5LongSample = R.raw.brc5_l;
                c6LongSample = R.raw.brc6_l;
                c7LongSample = R.raw.brc7_l;
                c4ShortSample = R.raw.brc4_s;
                c5ShortSample = R.raw.brc5_s;
                c6ShortSample = R.raw.brc6_s;
                c7ShortSample = R.raw.brc7_s;
                break;

            case "violin":
                c4LongSample = R.raw.vc4_l;
                c5LongSample = R.raw.vc5_l;
                c6LongSample = R.raw.vc6_l;
                c7LongSample = R.raw.vc7_l;
                c4ShortSample = R.raw.vc4_s;
                c5ShortSample = R.raw.vc5_s;
                c6ShortSample = R.raw.vc6_s;
                c7ShortSample = R.raw.vc7_s;
                break;


            case "violinquartet":
                c4LongSample = R.raw.violinquartet_c4_l;
                c5LongSample = R.raw.violinquartet_c5_l;
                c6LongSample = R.raw.violinquartet_c6_l;
                c7LongSample = R.raw.violinquartet_c7_l;
                c4ShortSample = R.raw.violinquartet_c4_s;
                c5ShortSample = R.raw.violinquartet_c5_s;
                c6ShortSample = R.raw.violinquartet_c6_s;
                c7ShortSample = R.raw.violinquartet_c7_s;
                break;


            case "violinsolo":
                c4LongSample = R.raw.violinsolo_c4_l;
                c5LongSample = R.raw.violinsolo_c5_l;
                c6LongSample = R.raw.violinsolo_c6_l;
                c7LongSample = R.raw.violinsolo_c7_l;
                c4ShortSample = R.raw.violinsolo_c4_s;
                c5ShortSample = R.raw.violinsolo_c5_s;
                c6ShortSample = R.raw.violinsolo_c6_s;
                c7ShortSample = R.raw.violinsolo_c7_s;
                break;

            case "cello":
                c4LongSample = R.raw.cc4_l;
                c5LongSample = R.raw.cc5_l;
                c6LongSample = R.raw.cc6_l;
                c7LongSample = R.raw.cc7_l;
                c4ShortSample = R.raw.cc4_s;
                c5ShortSample = R.raw.cc5_s;
                c6ShortSample = R.raw.cc6_s;
                c7ShortSample = R.raw.cc7_s;
                break;

            case "strings":
                c4LongSample = R.raw.stc4_l;
                c5LongSample = R.raw.stc5_l;
                c6LongSample = R.raw.stc6_l;
                c7LongSample = R.raw.stc7_l;
                c4ShortSample = R.raw.stc4_s;
                c5ShortSample = R.raw.stc5_s;
                c6ShortSample = R.raw.stc6_s;
                c7ShortSample = R.raw.stc7_s;
                break;

            case "allegrostrings":
                c4LongSample = R.raw.strings_allegro_c4_l;
                c5LongSample = R.raw.strings_allegro_c5_l;
                c6LongSample = R.raw.strings_allegro_c6_l;
                c7LongSample = R.raw.strings_allegro_c7_l;
                c4ShortSample = R.raw.strings_allegro_c4_s;
                c5ShortSample = R.raw.strings_allegro_c5_s;
                c6ShortSample = R.raw.strings_allegro_c6_s;
                c7ShortSample = R.raw.strings_allegro_c7_s;
                break;

            case "tremolostrings":
                c4LongSample = R.raw.stringstremolo_c4_l;
                c5LongSample = R.raw.stringstremolo_c5_l;
                c6LongSample = R.raw.stringstremolo_c6_l;
                c7LongSample = R.raw.stringstremolo_c7_l;
                c4ShortSample = R.raw.stringstremolo_c4_s;
                c5ShortSample = R.raw.stringstremolo_c5_s;
                c6ShortSample = R.raw.stringstremolo_c6_s;
                c7ShortSample = R.raw.stringstremolo_c7_s;
                break;

            case "softstrings":
                c4LongSample = R.raw.softstrings_c4_l;
                c5LongSample = R.raw.softstrings_c5_l;
                c6LongSample = R.raw.softstrings_c6_l;
                c7LongSample = R.raw.softstrings_c7_l;
                c4ShortSample = R.raw.softstrings_c4_s;
                c5ShortSample = R.raw.softstrings_c5_s;
                c6ShortSample = R.raw.softstrings_c6_s;
                c7ShortSample = R.raw.softstrings_c7_s;
                break;

            case "orchestrahorn":
                c4LongSample = R.raw.orchestrahorn_c4_l;
                c5LongSample = R.raw.orchestrahorn_c5_l;
                c6LongSample = R.raw.orchestrahorn_c6_l;
                c7LongSample = R.raw.orchestrahorn_c7_l;
                c4ShortSample = R.raw.orchestrahorn_c4_s;
                c5ShortSample = R.raw.orchestrahorn_c5_s;
                c6ShortSample = R.raw.orchestrahorn_c6_s;
                c7ShortSample = R.raw.orchestrahorn_c7_s;
                break;

            case "orchestraoboe":
                c4LongSample = R.raw.orchestraoboe_c4_l;
                c5LongSample = R.raw.orchestraoboe_c5_l;
                c6LongSample = R.raw.orchestraoboe_c6_l;
                c7LongSample = R.raw.orchestraoboe_c7_l;
                c4ShortSample = R.raw.orchestraoboe_c4_s;
                c5ShortSample = R.raw.orchestraoboe_c5_s;
                c6ShortSample = R.raw.orchestraoboe_c6_s;
                c7ShortSample = R.raw.orchestraoboe_c7_s;
                break;

            case "hitorchestra":
                c4LongSample = R.raw.hc4;
                c5LongSample = R.raw.hc5;
                c6LongSample = R.raw.hc6;
                c7LongSample = R.raw.hc7;
                break;

            case "arcbass":
                c4LongSample = R.raw.garb_c4_l;
                c5LongSample = R.raw.garb_c5_l;
                c6LongSample = R.raw.garb_c6_l;
                c7LongSample = R.raw.garb_c7_l;
                c4ShortSample = R.raw.garb_c4_s;
                c5ShortSample = R.raw.garb_c5_s;
                c6ShortSample = R.raw.garb_c6_s;
                c7ShortSample = R.raw.garb_c7_s;
                break;

            // drums use one sample per key instead of one per octave
            case "drums":
                // For drums, the C fields hold the C one octave lower. c4LongSample gets drc3, c5
                // gets drc4, c6 gets drc5 and c7 gets drc6, so C keys still read the same four
                // fields as for other instruments.
                c4LongSample = R.raw.drc3;
                // The sharp and flat drum keys use the octave below the natural notes around them.
                // In the C3 group, C#, Eb, F#, G# and Bb come from the 2-suffixed samples, while
                // D, E, F, G, A and B come from the 3-suffixed ones.
                drumResC4s = R.raw.drc2s;
                drumResD4 = R.raw.drd3;
                drumResE4f = R.raw.dre2f;
                drumResE4 = R.raw.dre3;
                drumResF4 = R.raw.drf3;
                drumResF4s = R.raw.drf2s;
                drumResG4 = R.raw.drg3;
                drumResG4s = R.raw.drg2s;
                drumResA4 = R.raw.dra3;
                drumResB4f = R.raw.drb2f;
                drumResB4 = R.raw.drb3;
                // The pattern repeats one octave up in each group that follows, up to the drc6
                // group ending at drb6.
                c5LongSample = R.raw.drc4;
                drumResC5s = R.raw.drc3s;
                drumResD5 = R.raw.drd4;
                drumResE5f = R.raw.dre3f;
                drumResE5 = R.raw.dre4;
                drumResF5 = R.raw.drf4;
                drumResF5s = R.raw.drf3s;
                drumResG5 = R.raw.drg4;
                drumResG5s = R.raw.drg3s;
                // drumResA5 sits in the C4 group here, matching its name. It is declared apart
                // from the other drum fields.
                drumResA5 = R.raw.dra4;
                drumResB5f = R.raw.drb3f;
                drumResB5 = R.raw.drb4;
                c6LongSample = R.raw.drc5;
                drumResC6s = R.raw.drc4s;
                drumResD6 = R.raw.drd5;
                drumResE6f = R.raw.dre4f;
                drumResE6 = R.raw.dre5;
                drumResF6 = R.raw.drf5;
                drumResF6s = R.raw.drf4s;
                drumResG6 = R.raw.drg5;
                drumResG6s = R.raw.drg4s;
                drumResA6 = R.raw.dra5;
                drumResB6f = R.raw.drb4f;
                drumResB6 = R.raw.drb5;
                c7LongSample = R.raw.drc6;
                drumResC7s = R.raw.drc5s;
                drumResD7 = R.raw.drd6;
                drumResE7f = R.raw.dre5f;
                drumResE7 = R.raw.dre6;
                drumResF7 = R.raw.drf6;
                drumResF7s = R.raw.drf5s;
                drumResG7 = R.raw.drg6;
                drumResG7s = R.raw.drg5s;
                drumResA7 = R.raw.dra6;
                drumResB7f = R.raw.drb5f;
                drumResB7 = R.raw.drb6;
                // The drums case never touches the short fields, so they keep whatever the
                // previous instrument set.
                break;

            case "steeldrums":
                // Instruments from here to the end of the switch set only the long fields, except
                // synthsaw, which sets both.
                c4LongSample = R.raw.stldr_c4;
                c5LongSample = R.raw.stldr_c5;
                c6LongSample = R.raw.stldr_c6;
                c7LongSample = R.raw.stldr_c7;
                break;

            case "pizzicato":
                c4LongSample = R.raw.pzc4;
                c5LongSample = R.raw.pzc5;
                c6LongSample = R.raw.pzc6;
                c7LongSample = R.raw.pzc7;
                break;

            case "sitar":
                c4LongSample = R.raw.sitar_c4;
                c5LongSample = R.raw.sitar_c5;
                c6LongSample = R.raw.sitar_c6;
                c7LongSample = R.raw.sitar_c7;
                break;

            case "sunbell":
                c4LongSample = R.raw.sunbell_c4;
                c5LongSample = R.raw.sunbell_c5;
                c6LongSample = R.raw.sunbell_c6;
                c7LongSample = R.raw.sunbell_c7;
                break;

            case "synthsaw":
                c4LongSample = R.raw.sysw_c4_l;
                c5LongSample = R.raw.sysw_c5_l;
                c6LongSample = R.raw.sysw_c6_l;
                c7LongSample = R.raw.sysw_c7_l;
                c4ShortSample = R.raw.sysw_c4_s;
                c5ShortSample = R.raw.sysw_c5_s;
                c6ShortSample = R.raw.sysw_c6_s;
                c7ShortSample = R.raw.sysw_c7_s;
                break;

        }//end of switch-case

        // Runs after the switch on every call, even when instrumentName matched no case and no
        // sample changed.
        loadSoundsInBackground();

    }//end of selectOctaves3456
    private boolean B5fPlaying;
    private boolean modeFlag;
    private int releaseFirstKey;
    private int releaseSecondKey;
    private boolean keyFlag;

    public void releaseE6f() {

            if (playMode == 1 && sustainValue == 1) {
                // In play mode 1 with sound on, releasing the key plays the releasePool sample
                // at NoteVolumes.rateDown9 rate before the held stream is stopped; the order means
                // the release sound starts before the stop runs.
                releasePool.play(c6ShortSoundId, volume, volume, 0, 0, NoteVolumes.rateDown9);
                scheduleE6fStop();
            } else if (playMode == 0 && sustainValue == 1) {
                // In play mode 0 the held stream is not stopped, only its volume reset to the
                // current volume, so the note keeps sounding.
                soundPool.setVolume(E6fStreamId, volume, volume);
            } else if ((playMode == 1 || playMode == 0) && sustainValue == 0) {
                scheduleE6fStop();
            }

        // The background is reset on every path, including a playMode outside 0 and 1.
        E6fKeyButton.setBackgroundResource(R.drawable.black_keys2rows_background);
    }

    public void scheduleB5fStop() {

            // The flag is cleared once the release is posted, so repeated calls before it is set
            // again post only one delayed release.
            if (B5fPlaying) {

                    // Run the release shortly after, on the main thread
                    new Handler(Looper.getMainLooper()).postDelayed(this::stopB5fStream, 30L);
                    B5fPlaying = false;

            }
        }

    public void pressD7() {


            // equals is called on instrumentName, so it must be set before any key press or this
            // throws NullPointerException.
            if (instrumentName.equals("drums")) {
                currentSoundId =
                D7DrumSound;
                // Drum samples play at their recorded pitch; other instruments reuse one sample
                // and shift pitch through the playback rate, which SoundPool limits to the range
                // 0.5 to 2.0.
                playbackRate = 1.0F;
            } else {
                currentSoundId = altSoundId;
                playbackRate = NoteVolumes.rateDown10;
            }

        // The returned stream id is kept in D7StreamId; SoundPool returns 0 when play fails,
        // so a later stop or setVolume on that id does nothing.
        D7StreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        // pressD7 lights D7KeyButton, which setKeyLabels3456 labels with the D6 text.
        D7KeyButton.setBackgroundResource(R.drawable.dshort_key_pressed);
    }

    /**
     * Each button is labelled one octave below its field name, for example C4KeyButton shows the
     * C3 text; both C6KeyButton and C6KeyButtonTwo get the C5 label.
     */
    public void setKeyLabels3456() {

        C4KeyButton.setText(R.string.C3_key_txt);
        C4sKeyButton.setText(R.string.C3s_key_txt);
        D4KeyButton.setText(R.string.D3_key_txt);
        E4fKeyButton.setText(R.string.E3f_key_txt);
        E4KeyButton.setText(R.string.E3_key_txt);
        F4KeyButton.setText(R.string.F3_key_txt);
        F4sKeyButton.setText(R.string.F3s_key_txt);
        G4KeyButton.setText(R.string.G3_key_txt);
        G4sKeyButton.setText(R.string.G3s_key_txt);
        A4KeyButton.setText(R.string.A3_key_txt);
        B4fKeyButton.setText(R.string.B3f_key_txt);
        B4KeyButton.setText(R.string.B3_key_txt);

        C5KeyButton.setText(R.string.C4_key_txt);
        C5sKeyButton.setText(R.string.C4s_key_txt);
        D5KeyButton.setText(R.string.D4_key_txt);
        E5KeyButton.setText(R.string.E4_key_txt);
        E5fKeyButton.setText(R.string.E4f_key_txt);
        F5KeyButton.setText(R.string.F4_key_txt);
        F5sKeyButton.setText(R.string.F4s_key_txt);
        G5KeyButton.setText(R.string.G4_key_txt);
        G5sKeyButton.setText(R.string.G4s_key_txt);
        A5KeyButton.setText(R.string.A4_key_txt);
        B5fKeyButton.setText(R.string.B4f_key_txt);
        B5KeyButton.setText(R.string.B4_key_txt);

        C6KeyButton.setText(R.string.C5_key_txt);

        C6KeyButtonTwo.setText(R.string.C5_key_txt);

        C6sKeyButton.setText(R.string.C5s_key_txt);
        D6KeyButton.setText(R.string.D5_key_txt);
        E6fKeyButton.setText(R.string.E5f_key_txt);
        E6KeyButton.setText(R.string.E5_key_txt);
        F6KeyButton.setText(R.string.F5_key_txt);
        F6sKeyButton.setText(R.string.F5s_key_txt);
        G6KeyButton.setText(R.string.G5_key_txt);
        G6sKeyButton.setText(R.string.G5s_key_txt);
        A6KeyButton.setText(R.string.A5_key_txt);
        B6fKeyButton.setText(R.string.B5f_key_txt);
        B6KeyButton.setText(R.string.B5_key_txt);

        C7KeyButton.setText(R.string.C6_key_txt);
        C7sKeyButton.setText(R.string.C6s_key_txt);

        D7KeyButton.setText(R.string.D6_key_txt);
        E7fKeyButton.setText(R.string.E6f_key_txt);
        E7KeyButton.setText(R.string.E6_key_txt);
        F7KeyButton.setText(R.string.F6_key_txt);
        F7sKeyButton.setText(R.string.F6s_key_txt);
        G7KeyButton.setText(R.string.G6_key_txt);
        G7sKeyButton.setText(R.string.G6s_key_txt);
        A7KeyButton.setText(R.string.A6_key_txt);
        B7fKeyButton.setText(R.string.B6f_key_txt);
        B7KeyButton.setText(R.string.B6_key_txt);

        C8KeyButton.setText(R.string.C7_key_txt);

    }

    public void releaseE7() {

            if (playMode == 1 && sustainValue == 1) {
                releasePool.play(c7ShortSoundId, volume, volume, 0, 0, NoteVolumes.rateDown8);
                scheduleE7Stop();
            } else if (playMode == 0 && sustainValue == 1) {
                // Mode 0 keeps E7StreamId playing and only reapplies the volume instead of
                // stopping it.
                soundPool.setVolume(E7StreamId, volume, volume);
            } else if ((playMode == 1 || playMode == 0) && sustainValue == 0) {
                scheduleE7Stop();
            }

        E7KeyButton.setBackgroundResource(R.drawable.ebshort_key_background);
    }

    public void scheduleB6Stop() {

            if (B6Playing) {
                // Run the release shortly after, on the main thread
                new Handler(Looper.getMainLooper()).postDelayed(this::stopB6Stream, 30L);
                B6Playing = false;

            }

        }

    public void pressE4() {

            if (instrumentName.equals("drums")) {
                currentSoundId =
                        E4DrumSound;
                playbackRate = 1.0F;
            } else {
                currentSoundId =
                        alternateSoundId;
                playbackRate = NoteVolumes.rateDown8;
            }
            // The stream id is stored in E4StreamId, and the E4 button, labelled E3, shows
            // the pressed state.
            E4StreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
            E4KeyButton.setBackgroundResource(R.drawable.ebshort_key_pressed);
        }

    /**
     * Sets the sample resource ids for the instrument named by instrumentName, resets the octave
     * selection to index 3, and then calls loadSoundsInBackground so the new ids take effect. The fields
     * only hold raw resource ids; nothing is played or decoded here.
     */
    public void selectOctaves4567() {
        // Octave index 3 is always the starting state after an instrument loads, whatever octave
        // was selected before.
        octaveIndex = 3;
        // Buttons 4 through 7 are shown focused and buttons 1 through 3 default. The highlight has
        // to match octaveIndex = 3 set above, so change both together.
        octaveButton4.setBackgroundResource(R.drawable.octave_button_focused);
        octaveButton5.setBackgroundResource(R.drawable.octave_button_focused);
        octaveButton6.setBackgroundResource(R.drawable.octave_button_focused);
        octaveButton7.setBackgroundResource(R.drawable.octave_button_focused);
        octaveButton2.setBackgroundResource(R.drawable.octave_button_default);
        octaveButton3.setBackgroundResource(R.drawable.octave_button_default);
        octaveButton1.setBackgroundResource(R.drawable.octave_button_default);
        // instrumentName must be non-null, because a switch on a null String throws
        // NullPointerException. A name that matches no case falls through silently and leaves all
        // sample ids unchanged.
        switch (instrumentName) {
            case "softstrings":
                // Each cNLongSample field receives the resource one number higher, so c4LongSample
                // gets the c5 file and c7LongSample gets the c8 file. Keep this offset when adding
                // an instrument.
                c4LongSample = R.raw.softstrings_c5_l;
                c5LongSample = R.raw.softstrings_c6_l;
                c6LongSample = R.raw.softstrings_c7_l;
                c7LongSample = R.raw.softstrings_c8_l;
                // Instruments that have both variants fill the four short fields in the same
                // octave order as the long ones, so the index matches between the two sets.
                c4ShortSample = R.raw.softstrings_c5_s;
                c5ShortSample = R.raw.softstrings_c6_s;
                c6ShortSample = R.raw.softstrings_c7_s;
                c7ShortSample = R.raw.softstrings_c8_s;
                break;
            case "tremolostrings":
                c4LongSample = R.raw.stringstremolo_c5_l;
                c5LongSample = R.raw.stringstremolo_c6_l;
                c6LongSample = R.raw.stringstremolo_c7_l;
                c7LongSample = R.raw.stringstremolo_c8_l;
                c4ShortSample = R.raw.stringstremolo_c5_s;
                c5ShortSample = R.raw.stringstremolo_c6_s;
                c6ShortSample = R.raw.stringstremolo_c7_s;
                c7ShortSample = R.raw.stringstremolo_c8_s;
                break;
            // Piano-like and percussive instruments such as this one assign only the long samples.
            // The c4ShortSample to c7ShortSample fields keep the ids from the last instrument that
            // set them, or 0 if none ever did.
            case "epiano":
                c4LongSample = R.raw.epiano_c5;
                c5LongSample = R.raw.epiano_c6;
                c6LongSample = R.raw.epiano_c7;
                c7LongSample = R.raw.epiano_c8;
                break;
            case "epianogalaxy":
                c4LongSample = R.raw.ep_galaxy_c5;
                c5LongSample = R.raw.ep_galaxy_c6;
                c6LongSample = R.raw.ep_galaxy_c7;
                c7LongSample = R.raw.ep_galaxy_c8;
                break;
            case "epianophase":
                c4LongSample = R.raw.ep_phase_c5;
                c5LongSample = R.raw.ep_phase_c6;
                c6LongSample = R.raw.ep_phase_c7;
                c7LongSample = R.raw.ep_phase_c8;
                break;
            case "epianosparkle":
                c4LongSample = R.raw.ep_sparkle_c5;
                c5LongSample = R.raw.ep_sparkle_c6;
                c6LongSample = R.raw.ep_sparkle_c7;
                c7LongSample = R.raw.ep_sparkle_c8;
                break;
            case "epianojazzchorus":
                c4LongSample = R.raw.ep_jazzchorus_c5;
                c5LongSample = R.raw.ep_jazzchorus_c6;
                c6LongSample = R.raw.ep_jazzchorus_c7;
                c7LongSample = R.raw.ep_jazzchorus_c8;
                break;
            case "epianovintage":
                c4LongSample = R.raw.ep_vintage_c5;
                c5LongSample = R.raw.ep_vintage_c6;
                c6LongSample = R.raw.ep_vintage_c7;
                c7LongSample = R.raw.ep_vintage_c8;
                break;
            case "epianofunk":
                c4LongSample = R.raw.ep_funk_c5;
                c5LongSample = R.raw.ep_funk_c6;
                c6LongSample = R.raw.ep_funk_c7;
                c7LongSample = R.raw.ep_funk_c8;
                break;
            case "electricbass":
                c4LongSample = R.raw.gelb_c5_l;
                c5LongSample = R.raw.gelb_c6_l;
                c6LongSample = R.raw.gelb_c7_l;
                c7LongSample = R.raw.gelb_c8_l;
                c4ShortSample = R.raw.gelb_c5_s;
                c5ShortSample = R.raw.gelb_c6_s;
                c6ShortSample = R.raw.gelb_c7_s;
                c7ShortSample = R.raw.gelb_c8_s;
                break;
            case "arcbass":
                c4LongSample = R.raw.garb_c5_l;
                c5LongSample = R.raw.garb_c6_l;
                c6LongSample = R.raw.garb_c7_l;
                c7LongSample = R.raw.garb_c8_l;
                c4ShortSample = R.raw.garb_c5_s;
                c5ShortSample = R.raw.garb_c6_s;
                c6ShortSample = R.raw.garb_c7_s;
                c7ShortSample = R.raw.garb_c8_s;
                break;
            case "trumpet":
                c4LongSample = R.raw.trc5_l;
                c5LongSample = R.raw.trc6_l;
                c6LongSample = R.raw.trc7_l;
                c7LongSample = R.raw.trc8_l;
                c4ShortSample = R.raw.trc5_s;
                c5ShortSample = R.raw.trc6_s;
                c6ShortSample = R.raw.trc7_s;
                c7ShortSample = R.raw.trc8_s;
                break;
            case "violin":
                c4LongSample = R.raw.vc5_l;
                c5LongSample = R.raw.vc6_l;
                c6LongSample = R.raw.vc7_l;
                c7LongSample = R.raw.vc8_l;
                c4ShortSample = R.raw.vc5_s;
                c5ShortSample = R.raw.vc6_s;
                c6ShortSample = R.raw.vc7_s;
                c7ShortSample = R.raw.vc8_s;
                break;
            case "violinsolo":
                c4LongSample = R.raw.violinsolo_c5_l;
                c5LongSample = R.raw.violinsolo_c6_l;
                c6LongSample = R.raw.violinsolo_c7_l;
                c7LongSample = R.raw.violinsolo_c8_l;
                c4ShortSample = R.raw.violinsolo_c5_s;
                c5ShortSample = R.raw.violinsolo_c6_s;
                c6ShortSample = R.raw.violinsolo_c7_s;
                c7ShortSample = R.raw.violinsolo_c8_s;
                break;
            case "violinquartet":
                c4LongSample = R.raw.violinquartet_c5_l;
                c5LongSample = R.raw.violinquartet_c6_l;
                c6LongSample = R.raw.violinquartet_c7_l;
                c7LongSample = R.raw.violinquartet_c8_l;
                c4ShortSample = R.raw.violinquartet_c5_s;
                c5ShortSample = R.raw.violinquartet_c6_s;
                c6ShortSample = R.raw.violinquartet_c7_s;
                c7ShortSample = R.raw.violinquartet_c8_s;
                break;
            case "cello":
                c4LongSample = R.raw.cc5_l;
                c5LongSample = R.raw.cc6_l;
                c6LongSample = R.raw.cc7_l;
                c7LongSample = R.raw.cc8_l;
                c4ShortSample = R.raw.cc5_s;
                c5ShortSample = R.raw.cc6_s;
                c6ShortSample = R.raw.cc7_s;
                c7ShortSample = R.raw.cc8_s;
                break;
            case "strings":
                c4LongSample = R.raw.stc5_l;
                c5LongSample = R.raw.stc6_l;
                c6LongSample = R.raw.stc7_l;
                c7LongSample = R.raw.stc8_l;
                c4ShortSample = R.raw.stc5_s;
                c5ShortSample = R.raw.stc6_s;
                c6ShortSample = R.raw.stc7_s;
                c7ShortSample = R.raw.stc8_s;
                break;
            case "allegrostrings":
                c4LongSample = R.raw.strings_allegro_c5_l;
                c5LongSample = R.raw.strings_allegro_c6_l;
                c6LongSample = R.raw.strings_allegro_c7_l;
                c7LongSample = R.raw.strings_allegro_c8_l;
                c4ShortSample = R.raw.strings_allegro_c5_s;
                c5ShortSample = R.raw.strings_allegro_c6_s;
                c6ShortSample = R.raw.strings_allegro_c7_s;
                c7ShortSample = R.raw.strings_allegro_c8_s;
                break;
            case "choirooh":
                c4LongSample = R.raw.vox2_c5_l;
                c5LongSample = R.raw.vox2_c6_l;
                c6LongSample = R.raw.vox2_c7_l;
                c7LongSample = R.raw.vox2_c8_l;
                c4ShortSample = R.raw.vox2_c5_s;
                c5ShortSample = R.raw.vox2_c6_s;
                c6ShortSample = R.raw.vox2_c7_s;
                c7ShortSample = R.raw.vox2_c8_s;
                break;
            case "choirahh":
                c4LongSample = R.raw.vox1_c5_l;
                c5LongSample = R.raw.vox1_c6_l;
                c6LongSample = R.raw.vox1_c7_l;
                c7LongSample = R.raw.vox1_c8_l;
                c4ShortSample = R.raw.vox1_c5_s;
                c5ShortSample = R.raw.vox1_c6_s;
                c6ShortSample = R.raw.vox1_c7_s;
                c7ShortSample = R.raw.vox1_c8_s;
                break;
            case "flute":
                c4LongSample = R.raw.flc5_l;
                c5LongSample = R.raw.flc6_l;
                c6LongSample = R.raw.flc7_l;
                c7LongSample = R.raw.flc8_l;
                c4ShortSample = R.raw.flc5_s;
                c5ShortSample = R.raw.flc6_s;
                c6ShortSample = R.raw.flc7_s;
                c7ShortSample = R.raw.flc8_s;
                break;
            case "bandoneon":
                c4LongSample = R.raw.acc2_c5_l;
                c5LongSample = R.raw.acc2_c6_l;
                c6LongSample = R.raw.acc2_c7_l;
                c7LongSample = R.raw.acc2_c8_l;
                c4ShortSample = R.raw.acc2_c5_s;
                c5ShortSample = R.raw.acc2_c6_s;
                c6ShortSample = R.raw.acc2_c7_s;
                c7ShortSample = R.raw.acc2_c8_s;
                break;
            case "accordion":
                c4LongSample = R.raw.acc1_c5_l;
                c5LongSample = R.raw.acc1_c6_l;
                c6LongSample = R.raw.acc1_c7_l;
                c7LongSample = R.raw.acc1_c8_l;
                c4ShortSample = R.raw.acc1_c5_s;
                c5ShortSample = R.raw.acc1_c6_s;
                c6ShortSample = R.raw.acc1_c7_s;
                c7ShortSample = R.raw.acc1_c8_s;
                break;
            case "octavepiano":
                c4LongSample = R.raw.octpiano1_c5;
                c5LongSample = R.raw.octpiano1_c6;
                c6LongSample = R.raw.octpiano1_c7;
                c7LongSample = R.raw.octpiano1_c8;
                break;
            case "nylonguitar":
                c4LongSample = R.raw.gan1_c5_l;
                c5LongSample = R.raw.gan1_c6_l;
                c6LongSample = R.raw.gan1_c7_l;
                c7LongSample = R.raw.gan1_c8_l;
                break;
            case "folkguitar":
                c4LongSample = R.raw.gast1_c5_l;
                c5LongSample = R.raw.gast1_c6_l;
                c6LongSample = R.raw.gast1_c7_l;
                c7LongSample = R.raw.gast1_c8_l;
                break;
            case "distortedguitar":
                c4LongSample = R.raw.geldist_c5_l;
                c5LongSample = R.raw.geldist_c6_l;
                c6LongSample = R.raw.geldist_c7_l;
                c7LongSample = R.raw.geldist_c8_l;
                c4ShortSample = R.raw.geldist_c5_s;
                c5ShortSample = R.raw.geldist_c6_s;
                c6ShortSample = R.raw.geldist_c7_s;
                c7ShortSample = R.raw.geldist_c8_s;
                break;
            case "tremologuitar":
                c4LongSample = R.raw.gatrm1_c5_l;
                c5LongSample = R.raw.gatrm1_c6_l;
                c6LongSample = R.raw.gatrm1_c7_l;
                c7LongSample = R.raw.gatrm1_c8_l;
                c4ShortSample = R.raw.gatrm1_c5_s;
                c5ShortSample = R.raw.gatrm1_c6_s;
                c6ShortSample = R.raw.gatrm1_c7_s;
                c7ShortSample = R.raw.gatrm1_c8_s;
                break;
            case "overdrivenguitar":
                c4LongSample = R.raw.gelod_c5_l;
                c5LongSample = R.raw.gelod_c6_l;
                c6LongSample = R.raw.gelod_c7_l;
                c7LongSample = R.raw.gelod_c8_l;
                c4ShortSample = R.raw.gelod_c5_s;
                c5ShortSample = R.raw.gelod_c6_s;
                c6ShortSample = R.raw.gelod_c7_s;
                c7ShortSample = R.raw.gelod_c8_s;
                break;
            case "cleanguitar":
                c4LongSample = R.raw.gecl1_c5_l;
                c5LongSample = R.raw.gecl1_c6_l;
                c6LongSample = R.raw.gecl1_c7_l;
                c7LongSample = R.raw.gecl1_c8_l;
                c4ShortSample = R.raw.gecl1_c5_s;
                c5ShortSample = R.raw.gecl1_c6_s;
                c6ShortSample = R.raw.gecl1_c7_s;
                c7ShortSample = R.raw.gecl1_c8_s;
                break;
            case "chorusguitar":
                c4LongSample = R.raw.gechorus_c5_l;
                c5LongSample = R.raw.gechorus_c6_l;
                c6LongSample = R.raw.gechorus_c7_l;
                c7LongSample = R.raw.gechorus_c8_l;
                c4ShortSample = R.raw.gechorus_c5_s;
                c5ShortSample = R.raw.gechorus_c6_s;
                c6ShortSample = R.raw.gechorus_c7_s;
                c7ShortSample = R.raw.gechorus_c8_s;
                break;
            case "crunchguitar":
                c4LongSample = R.raw.gecr1_c5_l;
                c5LongSample = R.raw.gecr1_c6_l;
                c6LongSample = R.raw.gecr1_c7_l;
                c7LongSample = R.raw.gecr1_c8_l;
                c4ShortSample = R.raw.gecr1_c5_s;
                c5ShortSample = R.raw.gecr1_c6_s;
                c6ShortSample = R.raw.gecr1_c7_s;
                c7ShortSample = R.raw.gecr1_c8_s;
                break;
            case "jazzorgan1":
                c4LongSample = R.raw.organ_jazz1_c5_l;
                c5LongSample = R.raw.organ_jazz1_c6_l;
                c6LongSample = R.raw.organ_jazz1_c7_l;
                c7LongSample = R.raw.organ_jazz1_c8_l;
                c4ShortSample = R.raw.organ_jazz1_c5_s;
                c5ShortSample = R.raw.organ_jazz1_c6_s;
                c6ShortSample = R.raw.organ_jazz1_c7_s;
                c7ShortSample = R.raw.organ_jazz1_c8_s;
                break;
            case "jazzorgan2":
                c4LongSample = R.raw.organ_jazz2_c5_l;
                c5LongSample = R.raw.organ_jazz2_c6_l;
                c6LongSample = R.raw.organ_jazz2_c7_l;
                c7LongSample = R.raw.organ_jazz2_c8_l;
                c4ShortSample = R.raw.organ_jazz2_c5_s;
                c5ShortSample = R.raw.organ_jazz2_c6_s;
                c6ShortSample = R.raw.organ_jazz2_c7_s;
                c7ShortSample = R.raw.organ_jazz2_c8_s;
                break;
            case "rockorgan":
                c4LongSample = R.raw.organ_rock_c5_l;
                c5LongSample = R.raw.organ_rock_c6_l;
                c6LongSample = R.raw.organ_rock_c7_l;
                c7LongSample = R.raw.organ_rock_c8_l;
                c4ShortSample = R.raw.organ_rock_c5_s;
                c5ShortSample = R.raw.organ_rock_c6_s;
                c6ShortSample = R.raw.organ_rock_c7_s;
                c7ShortSample = R.raw.organ_rock_c8_s;
                break;
            case "churchorgan":
                c4LongSample = R.raw.organ_church_c5_l;
                c5LongSample = R.raw.organ_church_c6_l;
                c6LongSample = R.raw.organ_church_c7_l;
                c7LongSample = R.raw.organ_church_c8_l;
                c4ShortSample = R.raw.organ_church_c5_s;
                c5ShortSample = R.raw.organ_church_c6_s;
                c6ShortSample = R.raw.organ_church_c7_s;
                c7ShortSample = R.raw.organ_church_c8_s;
                break;
            case "danceorgan":
                c4LongSample = R.raw.organ_dance_c5_l;
                c5LongSample = R.raw.organ_dance_c6_l;
                c6LongSample = R.raw.organ_dance_c7_l;
                c7LongSample = R.raw.organ_dance_c8_l;
                c4ShortSample = R.raw.organ_dance_c5_s;
                c5ShortSample = R.raw.organ_dance_c6_s;
                c6ShortSample = R.raw.organ_dance_c7_s;
                c7ShortSample = R.raw.organ_dance_c8_s;
                break;
            case "rotaryorgan":
                c4LongSample = R.raw.orgr_c5_l;
                c5LongSample = R.raw.orgr_c6_l;
                c6LongSample = R.raw.orgr_c7_l;
                c7LongSample = R.raw.orgr_c8_l;
                c4ShortSample = R.raw.orgr_c5_s;
                c5ShortSample = R.raw.orgr_c6_s;
                c6ShortSample = R.raw.orgr_c7_s;
                c7ShortSample = R.raw.orgr_c8_s;
                break;
            case "orchestraoboe":
                c4LongSample = R.raw.orchestraoboe_c5_l;
                c5LongSample = R.raw.orchestraoboe_c6_l;
                c6LongSample = R.raw.orchestraoboe_c7_l;
                c7LongSample = R.raw.orchestraoboe_c8_l;
                c4ShortSample = R.raw.orchestraoboe_c5_s;
                c5ShortSample = R.raw.orchestraoboe_c6_s;
                c6ShortSample = R.raw.orchestraoboe_c7_s;
                c7ShortSample = R.raw.orchestraoboe_c8_s;
                break;
            case "orchestrahorn":
                c4LongSample = R.raw.orchestrahorn_c5_l;
                c5LongSample = R.raw.orchestrahorn_c6_l;
                c6LongSample = R.raw.orchestrahorn_c7_l;
                c7LongSample = R.raw.orchestrahorn_c8_l;
                c4ShortSample = R.raw.orchestrahorn_c5_s;
                c5ShortSample = R.raw.orchestrahorn_c6_s;
                c6ShortSample = R.raw.orchestrahorn_c7_s;
                c7ShortSample = R.raw.orchestrahorn_c8_s;
                break;
            case "brightpiano":
                c4LongSample = R.raw.pabr_c5_l;
                c5LongSample = R.raw.pabr_c6_l;
                c6LongSample = R.raw.pabr_c7_l;
                c7LongSample = R.raw.pabr_c8_l;
                break;
            case "grandpiano":
                c4LongSample = R.raw.gpiano_c5;
                c5LongSample = R.raw.gpiano_c6;
                c6LongSample = R.raw.gpiano_c7;
                c7LongSample = R.raw.gpiano_c8;
                break;
            case "midigrand":
                c4LongSample = R.raw.midigrand_c5;
                c5LongSample = R.raw.midigrand_c6;
                c6LongSample = R.raw.midigrand_c7;
                c7LongSample = R.raw.midigrand_c8;
                break;
            case "warmpiano":
                c4LongSample = R.raw.warmgrand_c5;
                c5LongSample = R.raw.warmgrand_c6;
                c6LongSample = R.raw.warmgrand_c7;
                c7LongSample = R.raw.warmgrand_c8;
                break;
            case "honkytonkpiano":
                c4LongSample = R.raw.honkytonk_c5;
                c5LongSample = R.raw.honkytonk_c6;
                c6LongSample = R.raw.honkytonk_c7;
                c7LongSample = R.raw.honkytonk_c8;
                break;
            case "sitar":
                c4LongSample = R.raw.sitar_c5;
                c5LongSample = R.raw.sitar_c6;
                c6LongSample = R.raw.sitar_c7;
                c7LongSample = R.raw.sitar_c8;
                break;
            case "vibraphone":
                c4LongSample = R.raw.vibrpn_c5_l;
                c5LongSample = R.raw.vibrpn_c6_l;
                c6LongSample = R.raw.vibrpn_c7_l;
                c7LongSample = R.raw.vibrpn_c8_l;
                break;
            case "harp":
                c4LongSample = R.raw.harp_c5_l;
                c5LongSample = R.raw.harp_c6_l;
                c6LongSample = R.raw.harp_c7_l;
                c7LongSample = R.raw.harp_c8_l;
                break;
            case "xylophone":
                c4LongSample = R.raw.xylop_c5_l;
                c5LongSample = R.raw.xylop_c6_l;
                c6LongSample = R.raw.xylop_c7_l;
                c7LongSample = R.raw.xylop_c8_l;
                break;
            case "sunbell":
                c4LongSample = R.raw.sunbell_c5;
                c5LongSample = R.raw.sunbell_c6;
                c6LongSample = R.raw.sunbell_c7;
                c7LongSample = R.raw.sunbell_c8;
                break;
            case "tubebell":
                c4LongSample = R.raw.tubell_c5;
                c5LongSample = R.raw.tubell_c6;
                c6LongSample = R.raw.tubell_c7;
                c7LongSample = R.raw.tubell_c8;
                break;
            case "musicbox":
                c4LongSample = R.raw.musbox_c5;
                c5LongSample = R.raw.musbox_c6;
                c6LongSample = R.raw.musbox_c7;
                c7LongSample = R.raw.musbox_c8;
                break;
            case "tenorsax":
                c4LongSample = R.raw.sxc5_l;
                c5LongSample = R.raw.sxc6_l;
                c6LongSample = R.raw.sxc7_l;
                c7LongSample = R.raw.sxc8_l;
                c4ShortSample = R.raw.sxc5_s;
                c5ShortSample = R.raw.sxc6_s;
                c6ShortSample = R.raw.sxc7_s;
                c7ShortSample = R.raw.sxc8_s;
                break;
            case "tenorsaxduet":
                c4LongSample = R.raw.sxt_c5_l;
                c5LongSample = R.raw.sxt_c6_l;
                c6LongSample = R.raw.sxt_c7_l;
                c7LongSample = R.raw.sxt_c8_l;
                c4ShortSample = R.raw.sxt_c5_s;
                c5ShortSample = R.raw.sxt_c6_s;
                c6ShortSample = R.raw.sxt_c7_s;
                c7ShortSample = R.raw.sxt_c8_s;
                break;
            case "brass":
                c4LongSample = R.raw.brc5_l;
                c5LongSample = R.raw.brc6_l;
                c6LongSample = R.raw.brc7_l;
                c7LongSample = R.raw.brc8_l;
                c4ShortSample = R.raw.brc5_s;
                c5ShortSample = R.raw.brc6_s;
                c6ShortSample = R.raw.brc7_s;
                c7ShortSample = R.raw.brc8_s;
                break;
            case "synthstrings":
                c4LongSample = R.raw.synthstring_c5_l;
                c5LongSample = R.raw.synthstring_c6_l;
                c6LongSample = R.raw.synthstring_c7_l;
                c7LongSample = R.raw.synthstring_c8_l;
                c4ShortSample = R.raw.synthstring_c5_s;
                c5ShortSample = R.raw.synthstring_c6_s;
                c6ShortSample = R.raw.synthstring_c7_s;
                c7ShortSample = R.raw.synthstring_c8_s;
                break;
            case "synthbrass":
                c4LongSample = R.raw.sybr_c5_l;
                c5LongSample = R.raw.sybr_c6_l;
                c6LongSample = R.raw.sybr_c7_l;
                c7LongSample = R.raw.sybr_c8_l;
                c4ShortSample = R.raw.sybr_c5_s;
                c5ShortSample = R.raw.sybr_c6_s;
                c6ShortSample = R.raw.sybr_c7_s;
                c7ShortSample = R.raw.sybr_c8_s;
                break;
            case "synthsaw":
                c4LongSample = R.raw.sysw_c5_l;
                c5LongSample = R.raw.sysw_c6_l;
                c6LongSample = R.raw.sysw_c7_l;
                c7LongSample = R.raw.sysw_c8_l;
                c4ShortSample = R.raw.sysw_c5_s;
                c5ShortSample = R.raw.sysw_c6_s;
                c6ShortSample = R.raw.sysw_c7_s;
                c7ShortSample = R.raw.sysw_c8_s;
                break;
            case "hitorchestra":
                c4LongSample = R.raw.hc5;
                c5LongSample = R.raw.hc6;
                c6LongSample = R.raw.hc7;
                c7LongSample = R.raw.hc8;
                break;
            case "pizzicato":
                c4LongSample = R.raw.pzc5;
                c5LongSample = R.raw.pzc6;
                c6LongSample = R.raw.pzc7;
                c7LongSample = R.raw.pzc8;
                break;
            // Only this case assigns the per-key drum fields, and other instruments never clear
            // them, so after switching away from drums they still hold drum ids.
            case "drums":
                // drums use one sample per key instead of one per octave
                c4LongSample = R.raw.drc4;
                // The field names and the resources they receive do not follow the same numbering.
                // For example, drumResC4s receives drc4s and drumResE6f receives
                // dre6f. Match on the resource names, not on the field names, when adding or
                // moving a key.
                drumResC4s = R.raw.drc4s;
                drumResD4 = R.raw.drd4;
                drumResE4f = R.raw.dre4f;
                drumResE4 = R.raw.dre4;
                drumResF4 = R.raw.drf4;
                drumResF4s = R.raw.drf4s;
                drumResG4 = R.raw.drg4;
                drumResG4s = R.raw.drg4s;
                drumResA4 = R.raw.dra4;
                drumResB4f = R.raw.drb4f;
                drumResB4 = R.raw.drb4;
                c5LongSample = R.raw.drc5;
                drumResC5s = R.raw.drc5s;
                drumResD5 = R.raw.drd5;
                drumResE5f = R.raw.dre5f;
                drumResE5 = R.raw.dre5;
                drumResF5 = R.raw.drf5;
                drumResF5s = R.raw.drf5s;
                drumResG5 = R.raw.drg5;
                drumResG5s = R.raw.drg5s;
                drumResA5 = R.raw.dra5;
                drumResB5f = R.raw.drb5f;
                drumResB5 = R.raw.drb5;
                c6LongSample = R.raw.drc6;
                drumResC6s = R.raw.drc6s;
                drumResD6 = R.raw.drd6;
                drumResE6f = R.raw.dre6f;
                drumResE6 = R.raw.dre6;
                drumResF6 = R.raw.drf6;
                drumResF6s = R.raw.drf6s;
                drumResG6 = R.raw.drg6;
                drumResG6s = R.raw.drg6s;
                drumResA6 = R.raw.dra6;
                drumResB6f = R.raw.drb6f;
                drumResB6 = R.raw.drb6;
                c7LongSample = R.raw.drc7;
                drumResC7s = R.raw.drc7s;
                drumResD7 = R.raw.drd7;
                drumResE7f = R.raw.dre7f;
                drumResE7 = R.raw.dre7;
                drumResF7 = R.raw.drf7;
                drumResF7s = R.raw.drf7s;
                drumResG7 = R.raw.drg7;
                drumResG7s = R.raw.drg7s;
                drumResA7 = R.raw.dra7;
                drumResB7f = R.raw.drb7f;
                drumResB7 = R.raw.drb7;
                break;
            case "steeldrums":
                c4LongSample = R.raw.stldr_c5;
                c5LongSample = R.raw.stldr_c6;
                c6LongSample = R.raw.stldr_c7;
                c7LongSample = R.raw.stldr_c8;
                break;

        }
        // This call must stay after the switch: it reads the id fields assigned above, so moving
        // it earlier would reload the previous instrument's samples. It also runs when
        // instrumentName matched no case, in which case every id field keeps whatever value it had
        // before.
        loadSoundsInBackground();

    }

    public void scheduleB6fStop() {
        if (B6fPlaying) {
            // Stops the sound shortly afterwards, on the main thread.
            // The 30 ms delay lets the just-started sound be heard briefly before
            // stopB6fStream runs; posting to the main looper keeps the stop on the UI thread.
            new Handler(Looper.getMainLooper()).postDelayed(this::stopB6fStream, 30);

            // Clearing the flag after posting means repeated calls schedule only one stop until
            // the flag is set again.
            B6fPlaying = false;
        }
    }

   public void pressE4f() {

      // The drum kit plays its own sample at rate 1, so no pitch shift is applied; other
      // instruments reuse one sample and change its rate to reach E flat.
      if (instrumentName.equals("drums")) {
         playbackRate = 1f;
         currentSoundId = E4fDrumSound;
      } else {
         playbackRate = NoteVolumes.rateDown9;
         currentSoundId = alternateSoundId;
      }
    // SoundPool.play returns 0 if the sample is not loaded, and later setVolume or stop calls on
    // that id then have no effect.
    E4fStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
    E4fKeyButton.setBackgroundResource(R.drawable.black_key2rows_focused);

   }

  public void setKeyLabels4567()
    {

        C4KeyButton.setText(R.string.C4_key_txt);
        C4sKeyButton.setText(R.string.C4s_key_txt);

        D4KeyButton.setText(R.string.D4_key_txt);

        E4fKeyButton.setText(R.string.E4f_key_txt);
        E4KeyButton.setText(R.string.E4_key_txt);

        F4KeyButton.setText(R.string.F4_key_txt);
        F4sKeyButton.setText(R.string.F4s_key_txt);

        G4KeyButton.setText(R.string.G4_key_txt);
        G4sKeyButton.setText( R.string.G4s_key_txt);

        A4KeyButton.setText(R.string.A4_key_txt);
        B4fKeyButton.setText( R.string.B4f_key_txt);
        B4KeyButton.setText( R.string.B4_key_txt);

        C5KeyButton.setText(R.string.C5_key_txt);
        C5sKeyButton.setText( R.string.C5s_key_txt);

        D5KeyButton.setText(R.string.D5_key_txt);

        E5KeyButton.setText(R.string.E5_key_txt);
        E5fKeyButton.setText( R.string.E5f_key_txt);

        F5KeyButton.setText(R.string.F5_key_txt);
        F5sKeyButton.setText( R.string.F5s_key_txt);

        G5KeyButton.setText(R.string.G5_key_txt);
        G5sKeyButton.setText(R.string.G5s_key_txt);

        A5KeyButton.setText( R.string.A5_key_txt);
        B5fKeyButton.setText( R.string.B5f_key_txt);
        B5KeyButton.setText( R.string.B5_key_txt);

        C6KeyButton.setText(R.string.C6_key_txt);
        // C6 appears on two buttons, one at the end of each row, so both get the same label.
        C6KeyButtonTwo.setText(R.string.C6_key_txt);
        C6sKeyButton.setText(R.string.C6s_key_txt);

        D6KeyButton.setText(R.string.D6_key_txt);
        E6fKeyButton.setText( R.string.E6f_key_txt);

        E6KeyButton.setText(R.string.E6_key_txt);
        F6KeyButton.setText( R.string.F6_key_txt);
        F6sKeyButton.setText( R.string.F6s_key_txt);

        G6KeyButton.setText(R.string.G6_key_txt);
        G6sKeyButton.setText( R.string.G6s_key_txt);

        A6KeyButton.setText( R.string.A6_key_txt);
        B6fKeyButton.setText( R.string.B6f_key_txt);
        B6KeyButton.setText( R.string.B6_key_txt);

        C7KeyButton.setText(R.string.C7_key_txt);
        C7sKeyButton.setText( R.string.C7s_key_txt);
        D7KeyButton.setText(R.string.D7_key_txt);
        E7fKeyButton.setText( R.string.E7f_key_txt);

        E7KeyButton.setText(R.string.E7_key_txt);
        F7KeyButton.setText( R.string.F7_key_txt);
        F7sKeyButton.setText( R.string.F7s_key_txt);
        G7KeyButton.setText(R.string.G7_key_txt);
        G7sKeyButton.setText( R.string.G7s_key_txt);

        A7KeyButton.setText( R.string.A7_key_txt);
        B7fKeyButton.setText( R.string.B7f_key_txt);
        B7KeyButton.setText( R.string.B7_key_txt);

        C8KeyButton.setText( R.string.C8_key_txt);

    }

    public void releaseE7f() {

        // playMode 1 replays the note from releasePool and then stops the held stream; playMode
        // 0 only adjusts the volume of the already playing stream. Any other playMode value leaves
        // the sound untouched and only resets the key background.
        if ( (playMode == 1) && (sustainValue == 1) )
        {
            releasePool.play(c7ShortSoundId, volume, volume, 0, 0, NoteVolumes.rateDown9);

            scheduleE7fStop();

        } else if ( (playMode == 0) && (sustainValue == 1) ) {
            // The volume is applied to E7fStreamId in soundPool, not in releasePool; a stream
            // id of 0 from a failed play makes setVolume do nothing.
            soundPool.setVolume(E7fStreamId, volume, volume);

        } else if ( ((playMode == 1) || (playMode == 0)) && (sustainValue == 0) ) {

            scheduleE7fStop();
        }


        E7fKeyButton.setBackgroundResource(R.drawable.black_keys2rows_background);
    }

    public void pressE5()
    {

        if (instrumentName.equals("drums")) {
            playbackRate = 1f;
            currentSoundId = E5DrumSound;
        } else {
            playbackRate = NoteVolumes.rateDown8;
            currentSoundId = defaultSoundId;
        }
        // The stream id is stored separately in E5StreamId, so this note can be changed without
        // affecting E4fStreamId.
        E5StreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        E5KeyButton.setBackgroundResource(R.drawable.ebshort_key_pressed);

    }

    public void releaseF4() {

        if ( (playMode == 1) && (sustainValue == 1) )
        {
            // Plays sample c4ShortSoundId at the F rate; with playMode 0 the stream in F4StreamId is
            // kept alive instead of being restarted.
            releasePool.play(c4ShortSoundId, volume, volume, 0, 0, NoteVolumes.rateDown7);

            scheduleF4Stop();

        } else if ( (playMode == 0) && (sustainValue == 1) ) {
            soundPool.setVolume(F4StreamId, volume, volume);

        } else if ( ((playMode == 1) || (playMode == 0)) && (sustainValue == 0) ) {

            scheduleF4Stop();
        }


        F4KeyButton.setBackgroundResource(R.drawable.fshort_key_background);

    }

    public void scheduleB7Stop() {
        if (B7Playing) {
            // Stops the sound shortly afterwards, on the main thread.
            // Same pattern as scheduleB6fStop, guarded by B7Playing instead, so the two pending
            // stops are independent of each other.
            new Handler(Looper.getMainLooper()).postDelayed(this::stopB7Stream, 30);

            B7Playing = false;
        }
    }

    /**
     * Used as a dialog button listener that only dismisses the dialog.
     */
    private static void onDialogNoOp(DialogInterface dialog, int which) {
    }

    public void applyPlaybackParams()
    {

        // PlaybackParams and MediaPlayer.setPlaybackParams exist only from API 23 (M), so older
        // devices skip the whole block and keep normal speed and pitch.
        if (sdkVersion >= Build.VERSION_CODES.M)
        {
            if( playing == true )
            {

                playbackParams = new PlaybackParams();
                playbackParams.setSpeed(playbackSpeedFactor);
                playbackParams.setPitch(pitchFactor);

                // The default fallback mode lets the platform decide what happens when the
                // requested speed or pitch cannot be rendered.
                playbackParams.setAudioFallbackMode(PlaybackParams.AUDIO_FALLBACK_MODE_DEFAULT);

                // Re-checks the player because it may not exist yet; parameters built before it is
                // created are kept in playbackParams but not applied here.
                if (mediaPlayer != null && playing) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
            }
        }

    }

    public static void safedkStartActivity(Activity instance, Intent intent) {
        // The log line records the redirected startActivity call before the null check, so it is
        // written even when nothing is started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored instead of being passed to startActivity.
        if (intent == null) {
            return;
        }
        instance.startActivity(intent);
    }

    public void releaseF4s() {

        if ( (playMode == 1) && (sustainValue == 1) )
        {
            // Uses the same sample as releaseF4; only the rate differs, which shifts the pitch
            // to F sharp.
            releasePool.play(c4ShortSoundId, volume, volume, 0, 0, NoteVolumes.rateDown6);

            scheduleF4sStop();

        } else if ( (playMode == 0) && (sustainValue == 1) ) {
            soundPool.setVolume(F4sStreamId, volume, volume);

        } else if ( ((playMode == 1) || (playMode == 0)) && (sustainValue == 0) ) {

            scheduleF4sStop();
        }


        F4sKeyButton.setBackgroundResource(R.drawable.black_keys2rows_background);
    }

    /**
     * Runs on the handler's thread; msg.what carries the playback position, which is used both for
     * the seek bar and for the elapsed time text.
     */
    class ProgressHandler implements Handler.Callback { //Seekbar & TextViews.
        @Override
        public boolean handleMessage(Message msg) {

            int progress = msg.what;
            audioSeekBar.setProgress(progress);

            String interval1 = formatTime(progress);
            elapsedTimeLabel.setText(interval1);

            // The second label always shows mediaDuration, whatever progress the message carries.
            String interval2 = formatTime(mediaDuration);
            totalTimeLabel.setText(interval2);

            // Returning true marks the message as handled, so the Handler's own handleMessage is
            // not called.
            return true;
        }
    }
    private int instId;
    private boolean secondNoteHeld;
    private boolean thirdNoteHeld;
    private int playTime;
    private int drumSoundIdG;
    private int importedPlaylistId;

}
