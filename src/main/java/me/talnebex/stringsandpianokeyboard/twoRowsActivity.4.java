package me.talnebex.stringsandpianokeyboard;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ToggleButton;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import com.vungle.warren.InitCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;
import java.util.ArrayList;
import ads.banner.NoteVolumes;

public class twoRowsActivity extends AppCompatActivity
{
    private int touchMode;
    private Button B5KeyButton;
    private int c4StreamId;
    private int upperSoundId;
    private Button C5sKeyButton;
    private Button E5fKeyButton;
    private int f4StreamId;
    private Button F5KeyButton;
    private Button G5KeyButton;
    private int d4StreamId;
    boolean vungleReady;
    private int currentTrackIndex;
    boolean adShown;
    private Button A5KeyButton;
    private int e4StreamId;
    private float touchX;
    private float touchY;
    private SoundPool soundPool;
    private int instrumentIndex;
    private boolean useAltSounds;
    private ArrayList<String> activePlaylist;
    private float lastVolume;
    float lastPressure;
    private int currentSoundId;
    private SoundPool drumSoundPool;
    private String instrumentName;
    float pendingRate;
    private int b5DrumSound;
    private int bankIndex;
    private Button F5sKeyButton;
    private int playMode;
    float targetRate;
    private float b5Rate;
    private int c4sDrumSound;
    private boolean b5Pressed;
    private int upperBankIndex;
    private Button G5sKeyButton;
    String selectedFolder;
    private float c4sRate;
    private boolean c4sPressed;
    private int b5StreamId;
    private int c4sStreamId;
    private Button C6KeyButton;
    private ArrayList<String> altPlaylist;
    private int f4sDrumSound;
    private ArrayList<String> mainPlaylist;
    private float f4sRate;
    private int g4DrumSound;
    private boolean f4sPressed;
    private Button F4KeyButton;
    private ArrayList<String> lastPlaylist;
    private float g4Rate;
    private int g4sDrumSound;
    private boolean g4Pressed;
    private Button G4KeyButton;
    private int f4sStreamId;
    private float g4sRate;
    private int a4DrumSound;
    private boolean g4sPressed;
    private Button A4KeyButton;
    private int g4StreamId;
    private int soundEnabled;
    private int nextTrackIndex;
    private float a4Rate;
    private int b4fDrumSound;
    private boolean a4Pressed;
    private Button B4KeyButton;
    private int g4sStreamId;
    private ToggleButton swipeButton;
    private float b4fRate;
    private int b4DrumSound;
    private boolean b4fPressed;
    private Button C4sKeyButton;
    private int a4StreamId;
    private int c5LongSample;
    private ToggleButton sustainButton;
    private float b4Rate;
    private int baseSoundId;
    private boolean b4Pressed;
    private Button E4fKeyButton;
    private int b4fStreamId;
    private int drumC3SharpSample;
    private ToggleButton toggleLoop;
    private int dragOutFlag;
    private float c5Rate;
    private int c5sDrumSound;
    private boolean c5Pressed;
    private Button F4sKeyButton;
    private int b4StreamId;
    private int drumF4Sample;
    private ImageButton instrumentIcon;
    private float c5sRate;
    private int d5DrumSound;
    private boolean c5sPressed;
    private Button G4sKeyButton;
    private int c5StreamId;
    private int drumE4Sample;
    private Button playlistButton;
    private float d5Rate;
    private boolean d5Pressed;
    private Button B4fKeyButton;
    private int c5sStreamId;
    private int drumD4Sample;
    private Button playButton;
    private Button C5KeyButton;
    private int d5StreamId;
    private int drumF3SharpSample;
    private Button stopButton;
    private boolean permissionRequested;
    private Button D5KeyButton;
    private int e5fStreamId;
    private int drumE3FlatSample;
    private Button settingsButton;
    private Button E5KeyButton;
    private int e5StreamId;
    private float volume = 1.0f;
    private float playbackRate = 1.0f;
    private int velocityMode = 1;
    private String currentTrack = null;
    private int currentSongId;
    private int drumStreamId;
    private int ebStreamId;
    private int lastStreamId;
    private final Handler handler;

    /**
     * Handles one key: press starts a SoundPool stream at this key's rate, a slide in swipe mode
     * hands off to the neighbour once, and release or cancel either plays the release sample or
     * leaves the stream sounding. Returning false leaves the event unconsumed by this listener.
     */
    private boolean onF4sKeyTouch(View v, MotionEvent event)
    {
        float touchPressure
                = event.getPressure();
        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
            if(instrumentName.equals("drums"))
            {
                f4sRate = 1.0f;
                currentSoundId = f4sDrumSound;
            }
            else
            {
                currentSoundId = baseSoundId;
                if (useAltSounds)
                { f4sRate = NoteVolumes.rateDown6 * 0.5f; }
                else
                { f4sRate = NoteVolumes.rateDown6; }
            }
            if(velocityMode == 1)
            {
                // Volume only changes for very light touches: below 0.04 the pressure is scaled by
                // 20, so 0.03 gives 0.6 and 0.01 gives 0.2. At or above 0.04 the previous volume
                // is kept, so one hard press leaves volume where the last light press set it.
                if (touchPressure < 0.04f)
                { volume = touchPressure * 20.00f; }
            }
            f4sPressed = true;
            // The stream id is kept so release and the slide handlers can stop or adjust exactly
            // this note later.
            f4sStreamId = soundPool.play(currentSoundId, volume,
                    volume, 0, 0, f4sRate);
        }
        if(event.getAction() == MotionEvent.ACTION_MOVE)
        {
            // Swipe mode: the finger slid past one of the neighbouring keys
            if(touchMode == 1)
            {
                touchX = event.getRawX();
                touchY = event.getY();
                // The neighbour bounds reach a sixth of a key width beyond each neighbour key, so
                // small wobbles inside the key do not count as a slide.
                if(touchX > G4sKeyButton.getX() + (G4sKeyButton.getWidth() * 0.1666)
                        || (touchX < E4fKeyButton.getX() - (E4fKeyButton.getWidth() * 0.1666)))
                {
                    // dragOutFlag makes the key's own hand-off run only on the first move past the
                    // bound; later moves in the same gesture only call handleKeySlide.
                    if(dragOutFlag == 0)
                    {
                        handleF4sKey();
                    }
                    handleKeySlide();
                    dragOutFlag = 1;
                }
            }
        }
        if(event.getAction() == MotionEvent.ACTION_UP ||
                event.getAction() == MotionEvent.ACTION_CANCEL)
        {
            // The release sound is only played when the finger did not slide off the key
            if(playMode == 1 && soundEnabled == 1 && dragOutFlag == 0)
            {
                // In playMode 1 the release sample from bankIndex plays at the key's rate so it
                // matches the note's pitch; it is skipped once the finger slid away, since the
                // neighbour now owns the sound.
                drumSoundPool.play(bankIndex, volume, volume, 0, 0, f4sRate);
                releaseF4sKey();
            }
            else if(playMode == 0 && soundEnabled == 1)
            {
                // In playMode 0 the stream is not stopped on release; only its volume is reset, so
                // the note rings out.
                soundPool.setVolume(f4sStreamId, volume, volume);
            }
            else if(soundEnabled == 0)
            {
                releaseF4sKey();
            }
            f4sPressed = false;
            // Runs on every release or cancel, whichever branch was taken.
            resetStateOne();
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



    /**
     * Same flow as the other keys, with two differences: the slide check only looks right, toward
     * C6, because B5 is the top key handled here, and release listens for ACTION_UP only, so a
     * cancelled gesture never plays the release sample or resets state through this handler.
     */
    private boolean onB5KeyTouch(View v, MotionEvent event)
    {
        float velocity = event.getPressure();
        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
            if(instrumentName.equals("drums"))
            {
                b5Rate = 1.0f;
                currentSoundId = b5DrumSound;
            }
            else
            {
                currentSoundId = baseSoundId;
                if (useAltSounds)
                { b5Rate = NoteVolumes.rateDown1 * 0.5f; }
                else { b5Rate = NoteVolumes.rateDown1; }
            }
            if(velocityMode == 1)
            {
                if (velocity < 0.04f)
                {
                    volume = velocity * 20.00f;
                }
            }
            // Here the stream starts before the pressed flag is set, the reverse of most other
            // keys.
            b5StreamId = soundPool.play(currentSoundId, volume,
                    volume, 0, 0, b5Rate);
            b5Pressed = true;
        }
        if(event.getAction() == MotionEvent.ACTION_MOVE)
        {
            if(touchMode == 1)
            {
                touchX = event.getRawX();
                touchY = event.getY();
                // No width margin: any move past C6's left edge counts as a slide.
                if(touchX > C6KeyButton.getX())
                {
                    if(dragOutFlag == 0)
                    {
                        handleB5Key();
                    }
                    handleKeySlide();
                    dragOutFlag = 1;
                }
            }
        }
        if(event.getAction() == MotionEvent.ACTION_UP)
        {
            if(playMode == 1 && soundEnabled == 1 && dragOutFlag == 0)
            {
                drumSoundPool.play(bankIndex, volume, volume, 0, 0, b5Rate);
                releaseB5Key();
            }
            else if(playMode == 0 && soundEnabled == 1)
            {
                soundPool.setVolume(b5StreamId, volume, volume);
            }
            else if(soundEnabled == 0)
            {
                releaseB5Key();
            }
            b5Pressed = false;
            resetStateOne();

        }
        return false;
    }

    private boolean onG4KeyTouch(View v, MotionEvent event)
    {
        float noteAmplitude = event.getPressure();
        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
            if(instrumentName.equals("drums"))
            {
                g4Rate = 1.0f;
                currentSoundId = g4DrumSound;
            }
            else
            {
                currentSoundId = baseSoundId;
                if (useAltSounds)
                { g4Rate = NoteVolumes.rateDown5 * 0.5f; }
                else { g4Rate = NoteVolumes.rateDown5; }
            }
            if(velocityMode == 1)
            {
                if (noteAmplitude < 0.04f)
                { volume = noteAmplitude * 20.00f; }
            }
            g4Pressed = true;
            g4StreamId = soundPool.play(currentSoundId, volume,
                    volume, 0, 0, g4Rate);
        }
        if(event.getAction() == MotionEvent.ACTION_MOVE)
        {
            if(touchMode == 1)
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
                        handleG4Key();
                    }
                    handleKeySlide();
                    dragOutFlag = 1;
                }
            }
        }
        if(event.getAction() == MotionEvent.ACTION_UP ||
                event.getAction() == MotionEvent.ACTION_CANCEL)
        {
            if(playMode == 1 && soundEnabled == 1 && dragOutFlag == 0)
            {
                drumSoundPool.play(bankIndex, volume, volume, 0, 0,
                        g4Rate);
                releaseG4Key();
            }
            else if(playMode == 0 && soundEnabled == 1)
            {
                soundPool.setVolume(g4StreamId, volume, volume);
            }
            else if(soundEnabled == 0)
            {
                releaseG4Key();
            }
            g4Pressed = false;
            resetStateOne();
        }
        return false;
    }

    private void stopA4Stream()
    {
        soundPool.stop(a4StreamId);
    }

    private boolean onC4sKeyTouch(View v, MotionEvent event)
    {
        float noteVelocity = event.getPressure();
        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
            if(instrumentName.equals("drums"))
            {
                c4sRate = 1.0f;
                currentSoundId = c4sDrumSound;
            }
            else
            {
                currentSoundId = baseSoundId;
                if (useAltSounds)
                { c4sRate = NoteVolumes.rateDown11 * 0.5f; }
                else { c4sRate = NoteVolumes.rateDown11; }
            }
            if(velocityMode == 1)
            {
                if (noteVelocity < 0.04f)
                { volume = noteVelocity * 20.00f; }
            }
            c4sStreamId
                    = soundPool.play(currentSoundId, volume, volume,
                    0, 0, c4sRate);
            c4sPressed = true;
        }
        if(event.getAction() == MotionEvent.ACTION_MOVE)
        {
            if(touchMode == 1)
            {
                touchX = event.getRawX();
                touchY = event.getY();
                // C4s only checks rightward, toward E4f; moving left of it never triggers a slide.
                if(touchX > E4fKeyButton.getX())
                {
                    if(dragOutFlag == 0)
                    {
                        handleC4sKey();
                    }
                    handleKeySlide();
                    dragOutFlag = 1;
                }
            }
        }
        if(event.getAction() == MotionEvent.ACTION_UP ||
                event.getAction() == MotionEvent.ACTION_CANCEL)
        {
            if(playMode == 1 && soundEnabled == 1 && dragOutFlag == 0)
            {
                drumSoundPool.play(bankIndex, volume, volume, 0, 0,
                        c4sRate);
                releaseC4sKey();
            }
            else if(playMode == 0 && soundEnabled == 1)
            {
                soundPool.setVolume(c4sStreamId, volume, volume);
            }
            else if(soundEnabled == 0)
            {
                releaseC4sKey();
            }
            c4sPressed = false;
            resetStateOne();
        }
        return false;
    }

    private boolean onG4sKeyTouch(View v, MotionEvent event)
    {
        float sampled = event.getPressure();
        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
            if(instrumentName.equals("drums"))
            {
                g4sRate = 1.0f;
                currentSoundId = g4sDrumSound;
            }
            else
            {
                currentSoundId = baseSoundId;
                if (useAltSounds)
                { g4sRate = NoteVolumes.rateDown4 * 0.5f; }
                else { g4sRate = NoteVolumes.rateDown4; }
            }
            if(velocityMode == 1)
            {
                if (sampled < 0.04f)
                { volume = sampled * 20.00f; }
            }
            g4sPressed = true;
            g4sStreamId = soundPool.play(currentSoundId, volume,
                    volume, 0, 0, g4sRate);
        }
        if(event.getAction() == MotionEvent.ACTION_MOVE)
        {
            if(touchMode == 1)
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
                        handleG4sKey();
                    }
                    handleKeySlide();
                    dragOutFlag = 1;
                }
            }
        }
        if(event.getAction() == MotionEvent.ACTION_UP ||
                event.getAction() == MotionEvent.ACTION_CANCEL)
        {
            if(playMode == 1 && soundEnabled == 1 && dragOutFlag == 0)
            {
                drumSoundPool.play(bankIndex, volume, volume, 0, 0,
                        g4sRate);
                releaseG4sKey();
            }
            else if(playMode == 0 && soundEnabled == 1)
            {
                soundPool.setVolume(g4sStreamId, volume, volume);
            }
            else if(soundEnabled == 0)
            {
                releaseG4sKey();
            }
            g4sPressed = false;
            resetStateOne();
        }
        return false;
    }

    private void stopC4Stream()
    {
        soundPool.stop(c4StreamId);
    }

    private boolean onB4fKeyTouch(View v, MotionEvent event)
    {
        float velocitySensor = event.getPressure();
        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
            if(instrumentName.equals("drums"))
            {
                b4fRate = 1.0f;
                currentSoundId = b4fDrumSound;
            }
            else
            {
                currentSoundId = baseSoundId;
                if (useAltSounds)
                { b4fRate = NoteVolumes.rateDown2 * 0.5f; }
                else { b4fRate = NoteVolumes.rateDown2; }
            }
            if(velocityMode == 1)
            {
                if (velocitySensor < 0.04f)
                { volume = velocitySensor * 20.00f; }
            }
            b4fPressed = true;
            b4fStreamId
                    = soundPool.play(currentSoundId, volume, volume, 0,
                    0, b4fRate);
        }
        if(event.getAction() == MotionEvent.ACTION_MOVE)
        {
            if(touchMode == 1)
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
                        handleB4fKey();
                    }
                    handleKeySlide();
                    dragOutFlag = 1;
                }
            }
        }
        if(event.getAction() == MotionEvent.ACTION_UP ||
                event.getAction() == MotionEvent.ACTION_CANCEL)
        {
            if(playMode == 1 && soundEnabled == 1 && dragOutFlag == 0)
            {
                drumSoundPool.play(bankIndex, volume, volume, 0, 0,
                        b4fRate);
                releaseB4fKey();
            }
            else if(playMode == 0 && soundEnabled == 1)
            {
                soundPool.setVolume(b4fStreamId, volume, volume);
            }
            else if(soundEnabled == 0)
            {
                releaseB4fKey();
            }
            b4fPressed = false;
            resetStateOne();
        }
        return false;
    }

    private boolean onA4KeyTouch(View v, MotionEvent event)
    {
        float amplitude = event.getPressure();
        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
            if(instrumentName.equals("drums"))
            {
                a4Rate = 1.0f;
                currentSoundId = a4DrumSound;
            }
            else
            {
                currentSoundId = baseSoundId;
                if (useAltSounds)
                { a4Rate = NoteVolumes.rateDown3 * 0.5f; }
                else { a4Rate = NoteVolumes.rateDown3; }
            }
            if(velocityMode == 1)
            {
                if (amplitude < 0.04f)
                { volume = amplitude * 20.00f; }
            }
            a4Pressed = true;
            a4StreamId
                    = soundPool.play(currentSoundId, volume, volume,
                    0, 0, a4Rate);
        }
        if(event.getAction() == MotionEvent.ACTION_MOVE)
        {
            if(touchMode == 1)
            {
                touchX = event.getRawX();
                touchY = event.getY();
                if(touchX > B4KeyButton.getX() + (B4KeyButton.getWidth() * 0.1)
                        || (touchX < G4KeyButton.getX()
                        - (G4KeyButton.getWidth() * 0.1)))
                {
                    if(dragOutFlag == 0)
                    {
                        handleA4Key();
                    }
                    handleKeySlide();
                    dragOutFlag = 1;
                }
            }
        }
        if(event.getAction() == MotionEvent.ACTION_UP ||
                event.getAction() == MotionEvent.ACTION_CANCEL)
        {
            if(playMode == 1 && soundEnabled == 1 && dragOutFlag == 0)
            {
                drumSoundPool.play(bankIndex, volume, volume, 0, 0,
                        a4Rate);
                releaseA4Key();
            }
            else if(playMode == 0 && soundEnabled == 1)
            {
                soundPool.setVolume(a4StreamId, volume, volume);
            }
            else if(soundEnabled == 0)
            {
                releaseA4Key();
            }
            a4Pressed = false;
            resetStateOne();
        }
        return false;
    }

    private void stopD4Stream()
    {
        soundPool.stop(d4StreamId);
    }

    private boolean onB4KeyTouch(View v, MotionEvent event)
    {
        float noteAmplitude = event.getPressure();
        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
            if(instrumentName.equals("drums"))
            {
                b4Rate = 1.0f;
                currentSoundId = b4DrumSound;
            }
            else
            {
                currentSoundId = baseSoundId;
                if (useAltSounds)
                { b4Rate = NoteVolumes.rateDown1 * 0.5f; }
                else { b4Rate = NoteVolumes.rateDown1; }
            }
            if(velocityMode == 1)
            {
                if (noteAmplitude < 0.04f)
                { volume = noteAmplitude * 20.00f; }
            }
            b4Pressed = true;
            b4StreamId
                    = soundPool.play(currentSoundId, volume, volume, 0,
                    0, b4Rate);
        }
        if(event.getAction() == MotionEvent.ACTION_MOVE)
        {
            if(touchMode == 1)
            {
                touchX = event.getRawX();
                touchY = event.getY();
                if(touchX > C5KeyButton.getX() + (C5KeyButton.getWidth() * 0.1)
                        || (touchX < A4KeyButton.getX()
                        - (A4KeyButton.getWidth() * 0.1)))
                {
                    if(dragOutFlag == 0)
                    {
                        handleB4Key();
                    }
                    handleKeySlide();
                    dragOutFlag = 1;
                }
            }
        }
        if(event.getAction() == MotionEvent.ACTION_UP ||
                event.getAction() == MotionEvent.ACTION_CANCEL)
        {
            if(playMode == 1 && soundEnabled == 1 && dragOutFlag == 0)
            {
                drumSoundPool.play(bankIndex, volume, volume, 0, 0,
                        b4Rate);
                // B4 release goes through runDeferredStop rather than a B4-specific release
                // method.
                runDeferredStop();
            }
            else if(playMode == 0 && soundEnabled == 1)
            {
                soundPool.setVolume(b4StreamId, volume, volume);
            }
            else if(soundEnabled == 0)
            {
                runDeferredStop();
            }
            b4Pressed = false;
            resetStateOne();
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
            finishPlaylist();
        }
        else
        {
            playNextTrack();
        }

    }

    private void stopE4Stream()
    {
        soundPool.stop(e4StreamId);
    }

    private boolean onC5KeyTouch(View v, MotionEvent event)
    {
        float audioInput = event.getPressure();
        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
            if(instrumentName.equals("drums"))
            {
                c5Rate = 1.0f;
                // C5 uses baseSoundId even for drums, and its rates are literal 1.0 or 0.5 instead
                // of table values, so the base sample is taken to sound C5 at its natural rate.
                currentSoundId = baseSoundId;
            }
            else
            {
                currentSoundId = baseSoundId;
                if (useAltSounds)
                { c5Rate = 0.50f; }
                else {c5Rate = 1.00f; }
            }
            if(velocityMode == 1)
            {
                if(audioInput < 0.04f)
                {
                    volume = audioInput * 20.00f;
                }
            }
            c5Pressed = true;
            c5StreamId
                    = soundPool.play(currentSoundId, volume, volume,
                    0, 0, c5Rate);
        }
        if(event.getAction() == MotionEvent.ACTION_MOVE)
        {
            if(touchMode == 1)
            {
                touchX = event.getRawX();
                touchY = event.getY();
                if(touchX > D5KeyButton.getX() + (D5KeyButton.getWidth() * 0.1)
                        || (touchX < B4KeyButton.getX()
                        - (B4KeyButton.getWidth() * 0.1)))
                {
                    if(dragOutFlag == 0)
                    {
                        handleC5Key();
                    }
                    handleKeySlide();
                    dragOutFlag = 1;
                }
            }
        }
        if(event.getAction() == MotionEvent.ACTION_UP ||
                event.getAction() == MotionEvent.ACTION_CANCEL)
        {
            if(playMode == 1 && soundEnabled == 1 && dragOutFlag == 0)
            {
                drumSoundPool.play(bankIndex, volume, volume, 0, 0,
                        c5Rate);
                releaseC5Key();
            }
            else if(playMode == 0 && soundEnabled == 1)
            {
                soundPool.setVolume(c5StreamId, volume, volume);
            }
            else if(soundEnabled == 0)
            {
                releaseC5Key();
            }
            c5Pressed = false;
            resetStateOne();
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
        soundPool.stop(b4StreamId);
    }

    private boolean onC5sKeyTouch(View v, MotionEvent event)
    {
        float sampled = event.getPressure();
        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
            if(instrumentName.equals("drums"))
            {
                c5sRate = 1.0f;
                currentSoundId = c5sDrumSound;
            }
            else
            {
                // For C5s and D5 the alternate set uses the base sample and the normal set uses
                // the upper sample, both at the fourth-octave table rate, so the octave comes from
                // the sample choice, not from halving the rate.
                if (useAltSounds)
                { currentSoundId = baseSoundId; }
                else
                { currentSoundId = upperSoundId; }
                c5sRate = NoteVolumes.rateDown11;
            }
            if(velocityMode == 1)
            {
                if (sampled < 0.04f)
                { volume = sampled * 20.00f; }
            }
            c5sPressed = true;
            c5sStreamId
                    = soundPool.play(currentSoundId, volume, volume,
                    0, 0, c5sRate);
        }
        if(event.getAction() == MotionEvent.ACTION_MOVE)
        {
            if(touchMode == 1)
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
                        handleC5sKey();
                    }
                    handleKeySlide();
                    dragOutFlag = 1;
                }
            }
        }
        if(event.getAction() == MotionEvent.ACTION_UP ||
                event.getAction() == MotionEvent.ACTION_CANCEL)
        {
            if(playMode == 1 && soundEnabled == 1 && dragOutFlag == 0)
            {
                // Upper keys take their release sound from upperBankIndex instead of bankIndex.
                drumSoundPool.play(upperBankIndex, volume, volume, 0, 0,
                        c5sRate);
                releaseC5sKey();
            }
            else if(playMode == 0 && soundEnabled == 1)
            {
                soundPool.setVolume(c5sStreamId, volume, volume);
            }
            else if(soundEnabled == 0)
            {
                releaseC5sKey();
            }
            c5sPressed = false;
            resetStateOne();
        }
        return false;
    }

    private boolean onPlaylistItemSelected(MenuItem item)
    {
        // Both playlist selectors store the chosen list as active and last, so completion handling
        // walks the list the item came from.
        currentTrack = (String) item.getTitle();
        System.out.println("Selected File: " + currentTrack);
        activePlaylist = mainPlaylist;
        lastPlaylist = mainPlaylist;

        // indexOf returns -1 when the title is not in the list; the completion check then treats
        // the track as not last.
        currentTrackIndex = mainPlaylist.indexOf(currentTrack);
        startPlaying();
        return false;
    }

    private void requestStoragePermission2()
    {
        // 44 is the request code a permission result callback would match on.
        ActivityCompat.requestPermissions(this, new String[]
                {Manifest.permission.READ_EXTERNAL_STORAGE}, 44);
    }

    private void stopB4fStream()
    {
        soundPool.stop(b4fStreamId);
    }

    private boolean onD5KeyTouch(View v, MotionEvent event)
    {
        float sampled = event.getPressure();
        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
            if(instrumentName.equals("drums"))
            {
                d5Rate = 1.0f;
                currentSoundId = d5DrumSound;
            }
            else
            {
                if (useAltSounds)
                { currentSoundId = baseSoundId; }
                else
                { currentSoundId = upperSoundId; }
                d5Rate = NoteVolumes.rateDown10;
            }
            if(velocityMode == 1)
            {
                if (sampled < 0.04f)
                { volume = sampled * 20.00f; }
            }
            d5Pressed = true;
            d5StreamId
                    = soundPool.play(currentSoundId, volume, volume,
                    0, 0, d5Rate);
        }
        if(event.getAction() == MotionEvent.ACTION_MOVE)
        {
            if(touchMode == 1)
            {
                touchX = event.getRawX();
                touchY = event.getY();
                if(touchX > E5KeyButton.getX() + (E5KeyButton.getWidth() * 0.1)
                        || (touchX < C5KeyButton.getX()
                        - (C5KeyButton.getWidth() * 0.1)))
                {
                    if(dragOutFlag == 0)
                    {
                        handleD5Key();
                    }
                    handleKeySlide();
                    dragOutFlag = 1;
                }
            }
        }
        if(event.getAction() == MotionEvent.ACTION_UP ||
                event.getAction() == MotionEvent.ACTION_CANCEL)
        {
            if(playMode == 1 && soundEnabled == 1 && dragOutFlag == 0)
            {
                drumSoundPool.play(upperBankIndex, volume, volume, 0, 0,
                        d5Rate);
                releaseD5Key();
            }
            else if(playMode == 0 && soundEnabled == 1)
            {
                soundPool.setVolume(d5StreamId, volume, volume);
            }
            else if(soundEnabled == 0)
            {
                releaseD5Key();
            }
            d5Pressed = false;
            resetStateOne();
        }
        return false;
    }

    private boolean onAltPlaylistItemSelected(MenuItem item)
    {
        currentTrack = (String) item.getTitle();
        System.out.println("Selected File: " + currentTrack);
        activePlaylist = altPlaylist;
        lastPlaylist = altPlaylist;

        currentTrackIndex = altPlaylist.indexOf(currentTrack);
        startPlaying();
        return false;
    }

    private void stopF4Stream()
    {
        soundPool.stop(f4StreamId);
    }

}
