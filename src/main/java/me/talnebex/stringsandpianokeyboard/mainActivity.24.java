package me.talnebex.stringsandpianokeyboard;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.PlaybackParams;
import android.media.SoundPool;
import android.media.audiofx.PresetReverb;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import com.ironsource.mediationsdk.model.Placement;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import ads.banner.NoteVolumes;

public class mainActivity extends AppCompatActivity {

    // --- Instance Variables ---
    private int f8Stream;
    private int fs8Stream;
    private int c6HarmonyStream;
    private int cs6HarmonyStream;
    private int d6HarmonyStream;
    private int eb6HarmonyStream;
    private int e6HarmonyStream;
    private int f6HarmonyStream;
    private boolean d8StopPending;
    private MediaRecorder mediaRecorder;
    private int fs6HarmonyStream;
    private Button c6Key;
    private MediaPlayer mediaPlayer;
    String dateString;
    private int g6HarmonyStream;
    private Button d6Key;
    private int gs6HarmonyStream;
    private int uiState;
    private Button e6Key;
    private SoundPool soundPool;
    private int a6HarmonyStream;
    private Button f6Key;
    private int bb6HarmonyStream;
    private Button g6Key;
    private boolean playing;
    private SoundPool harmonyPool;
    private int b6HarmonyStream;
    private boolean harmonyCs6StopPending;
    private Button a6Key;
    private boolean recording;
    private int c7HarmonyStream;
    private Button b6Key;
    private boolean recordingPaused;
    private int currentSoundId;
    private int cs7HarmonyStream;
    private Button cs6Key;
    private int d7HarmonyStream;
    private Button eb6Key;
    private int playbackPosition;
    private int eb7HarmonyStream;
    private Button fs6Key;
    private int e7HarmonyStream;
    private Button gs6Key;
    private SeekBar audioSeekBar;
    private int f7HarmonyStream;
    private Button bb6Key;
    String timeString;
    private int fs7HarmonyStream;
    private Button c7Key;
    String recordingName;
    private int g7HarmonyStream;
    private boolean keyReleasePending;
    private Button d7Key;
    Placement adPlacement;
    boolean playbackPaused;
    private int gs7HarmonyStream;
    private boolean secondKeyReleasePending;
    private Button e7Key;
    boolean interstitialShown;
    private int c6Stream;
    private int a7HarmonyStream;
    private boolean thirdKeyReleasePending;
    private Button f7Key;
    boolean interstitialReady;
    private int cs6Stream;
    private int bb7HarmonyStream;
    private boolean fourthKeyReleasePending;
    private Button g7Key;
    boolean adPlayable;
    private int d6Stream;
    private int b7HarmonyStream;
    private Button a7Key;
    private int eb6Stream;
    private int c8HarmonyStream;
    private Button b7Key;
    private int e6Stream;
    private Button c8Key;
    private int f6Stream;
    private int d8HarmonyStream;
    private Button cs7Key;
    private int fs6Stream;
    private Button eb7Key;
    private int g6Stream;
    private Button fs7Key;
    private int drumEb7SoundId;
    private int gs6Stream;
    private Button gs7Key;
    private int drumE7SoundId;
    private int a6Stream;
    private Button bb7Key;
    private int drumF8SoundId;
    private int bb6Stream;
    private Button cs8Key;
    private File recordingsDir;
    private int drumFs8SoundId;
    private int b6Stream;
    private Button d8Key;
    private int c7Stream;
    private boolean d6StopPending;
    private Button eb8Key;
    private int cs7Stream;
    private int heldNoteState;
    private Button e8Key;
    private int d7Stream;
    private int secondHeldNoteState;
    private Button f8Key;
    PlaybackParams playbackParams;
    private int eb7Stream;
    private boolean harmonyD8StopPending;
    private int thirdHeldNoteState;
    private Button fs8Key;
    private int e7Stream;
    private int fourthHeldNoteState;
    private int baseSoundId;
    private int f7Stream;
    private Button reverbButton;
    private int fs7Stream;
    private Button recordButton;
    private int g7Stream;
    private Button playButton;
    private int gs7Stream;
    private String instrumentName;
    PresetReverb presetReverb;
    private int a7Stream;
    boolean reverbActive;
    private int bb7Stream;
    boolean isReverbOn;
    private int b7Stream;
    private Button loopButton;
    String reverbPresetName;
    private int c8Stream;
    private File[] sampleFiles;
    private int d8Stream;
    private float playbackRate = 1.0f;
    private float volume = 1.0f;
    private String recordingPath = null;
    private final int sdkVersion = Build.VERSION.SDK_INT;
    private int activeStreams;
    private int effectState;
    private boolean featureEnabled;
    private final String[] requiredPermissions;
    final int permissionRequestCode;
    float playbackSpeed;
    float pitchScale;
    private final Handler handler;

    // --- UI Play ---
    public void stopPlayback() {

        // A paused player is restarted first so that it is in the playing state and the stop below
        // applies to it.
        if (playbackPaused) {
            playing = true;
            playbackPaused = false;
            mediaPlayer.start();
        }
        if (mediaPlayer != null && playing) {
            mediaPlayer.stop();
            playbackPosition = 0;
            playing = false;
            Message msg = new Message();
            msg.what = 0;
            handler.sendMessage(msg);

            recordButton.setEnabled(true);
            audioSeekBar.setEnabled(false);
            loopButton.setEnabled(true);
            playButton.setEnabled(true);
            playButton.setBackgroundResource(R.drawable.ic_play);
        }
        // playbackPaused was cleared above, so this branch is always taken and the player is
        // reset, released and nulled; a later play must build a new MediaPlayer.
        if (!playbackPaused) {
            if (mediaPlayer != null) {
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
        // The reverb is attached to this player's session, so it is disabled and released along
        // with the player.
        disableReverb();

        if (presetReverb != null) {
            presetReverb.release();
            presetReverb = null;
        }
    }

    /**
     * Stops the C#6 harmony note 30 ms after release. A stream ID of 0 means SoundPool.play failed
     * or nothing was started, so no stop is posted for it.
     */
    public void scheduleStopHarmonyCs6Note() {
        if (harmonyCs6StopPending) {

            if (cs6HarmonyStream != 0) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(this::stopHarmonyCs6Note, 30);
            }
            harmonyCs6StopPending = false;
        }
    }

    /**
     * Plays into e7Stream and highlights e7Key although the method is named C#6. Drums play their
     * own sample at rate 1; other instruments play baseSoundId at the note's rate from
     * NoteVolumes.
     */
    public void playCSharp6Sound() {
        if (instrumentName.equals("drums")) {
            playbackRate = 1f;
            currentSoundId = drumE7SoundId;
        } else {
            playbackRate = NoteVolumes.rateDown8;
            currentSoundId = baseSoundId;
        }

        e7Stream = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);

        e7Key.setBackgroundResource(R.drawable.eb_key_pressed);
    }



    /**
     * Sets the note-name text on every key, from C6 to F#8.
     */
    public void setKeyLabels4() {

        c6Key.setText(R.string.C6_key_txt);
        cs6Key.setText(R.string.C6s_key_txt);
        d6Key.setText(R.string.D6_key_txt);
        eb6Key.setText(R.string.E6f_key_txt);
        e6Key.setText(R.string.E6_key_txt);
        f6Key.setText(R.string.F6_key_txt);
        fs6Key.setText(R.string.F6s_key_txt);
        g6Key.setText(R.string.G6_key_txt);

        gs6Key.setText(R.string.G6s_key_txt);
        a6Key.setText(R.string.A6_key_txt);
        bb6Key.setText(R.string.B6f_key_txt);
        b6Key.setText(R.string.B6_key_txt);
        c7Key.setText(R.string.C7_key_txt);
        cs7Key.setText(R.string.C7s_key_txt);
        d7Key.setText(R.string.D7_key_txt);
        eb7Key.setText(R.string.E7f_key_txt);
        e7Key.setText(R.string.E7_key_txt);
        f7Key.setText(R.string.F7_key_txt);
        fs7Key.setText(R.string.F7s_key_txt);
        g7Key.setText(R.string.G7_key_txt);
        gs7Key.setText(R.string.G7s_key_txt);
        a7Key.setText(R.string.A7_key_txt);
        bb7Key.setText(R.string.B7f_key_txt);
        b7Key.setText(R.string.B7_key_txt);
        c8Key.setText(R.string.C8_key_txt);
        cs8Key.setText(R.string.C8s_key_txt);
        d8Key.setText(R.string.D8_key_txt);
        eb8Key.setText(R.string.E8f_key_txt);
        e8Key.setText(R.string.E8_key_txt);
        f8Key.setText(R.string.F8_key_txt);
        fs8Key.setText(R.string.F8s_key_txt);
    }

    // --- UI Record ---
    public void stopRecording() {
        // MediaRecorder.resume exists only from API 24, so on older versions a paused recording is
        // not resumed before the stop.
        if (sdkVersion >= Build.VERSION_CODES.N) {
            if (recordingPaused) {
                recordButton.setBackgroundResource(R.drawable.ic_record_focused);
                recordingPaused = false;
                recording = true;
                mediaRecorder.resume();
            }
        }

        // stop() is called only while recording; after release the recorder is nulled so this
        // block cannot run twice on the same instance.
        if (mediaRecorder != null && recording) {
            mediaRecorder.stop();
            mediaRecorder.release();
            mediaRecorder = null;
            recording = false;
            Toast.makeText(this, "Recording Stopped", Toast.LENGTH_LONG).show();
            recordButton.setEnabled(true);
            audioSeekBar.setEnabled(false);
            loopButton.setEnabled(true);
            playButton.setEnabled(true);
            recordButton.setBackgroundResource(R.drawable.ic_record);
        }
    }


    public void scheduleStopD8Note() {
        if (d8StopPending) {

            if (d8Stream != 0) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(this::stopD8Note, 30);
            }
            d8StopPending = false;
        }
    }

    /**
     * Drums play drumEb7SoundId at rate 1; other instruments play baseSoundId at
     * NoteVolumes.rateDown9. The stream ID is kept so the note can be stopped later.
     */
    public void playE7fSound() {

        if (instrumentName.equals("drums")) {
            playbackRate = 1f;
            currentSoundId = drumEb7SoundId;
        } else {
            playbackRate = NoteVolumes.rateDown9;
            currentSoundId = baseSoundId;
        }

        eb7Stream = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);

        eb7Key.setBackgroundResource(R.drawable.black_key_focused);
    }


    /**
     * PlaybackParams needs API 23 and is applied only while a player is active; speed and pitch
     * come from playbackSpeed and pitchScale.
     */
    public void applyPlaybackParams() {
        if (sdkVersion >= Build.VERSION_CODES.M) {
            if (playing) {
                playbackParams = new PlaybackParams();
                playbackParams.setSpeed(playbackSpeed);
                playbackParams.setPitch(pitchScale);
                playbackParams.setAudioFallbackMode(0);
                if (mediaPlayer != null && playing) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
            }
        }
    }

    /**
     * Stops every lead stream in soundPool. Stopping an ID that is 0 or already finished has no
     * effect, so this can run at any time. fs8Stream, d8Stream and f8Stream are not stopped here.
     */
    public void stopDrumStreams() {
        soundPool.stop(c6Stream);
        soundPool.stop(cs6Stream);
        soundPool.stop(d6Stream);
        soundPool.stop(eb6Stream);
        soundPool.stop(e6Stream);
        soundPool.stop(fs6Stream);
        soundPool.stop(f6Stream);
        soundPool.stop(g6Stream);
        soundPool.stop(gs6Stream);
        soundPool.stop(a6Stream);
        soundPool.stop(bb6Stream);
        soundPool.stop(b6Stream);
        soundPool.stop(cs7Stream);
        soundPool.stop(c7Stream);
        soundPool.stop(d7Stream);
        soundPool.stop(eb7Stream);
        soundPool.stop(e7Stream);
        soundPool.stop(fs7Stream);
        soundPool.stop(f7Stream);
        soundPool.stop(gs7Stream);
        soundPool.stop(g7Stream);
        soundPool.stop(a7Stream);
        soundPool.stop(bb7Stream);
        soundPool.stop(b7Stream);
        soundPool.stop(c8Stream);
        activeStreams = 0;
    }

    /**
     * Same delayed stop as the other schedulers, for the D8 harmony stream.
     */
    public void scheduleStopHarmonyD8Note() {
        if (harmonyD8StopPending) {

            if (d8HarmonyStream != 0) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(this::stopHarmonyD8Note, 30);
            }
            harmonyD8StopPending = false;
        }
    }

    /**
     * Plays into f8Stream and highlights f8Key despite the F7 name; the rate and sample are chosen
     * the same way as for the other keys.
     */
    public void playF7Sound() {
        if (instrumentName.equals("drums")) {
            playbackRate = 1f;
            currentSoundId = drumF8SoundId;
        } else {
            playbackRate = NoteVolumes.rateUp5;
            currentSoundId = baseSoundId;
        }

        f8Stream = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);

        f8Key.setBackgroundResource(R.drawable.f_key_pressed);
    }

    // --- UI ---
    public void createRecordingName() {

        Date timeCreated = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("HHmmss", Locale.getDefault());
        timeString = dateFormat.format(timeCreated);
        recordingName = dateString + timeString;

        // Above Android P only the file name is kept; older versions use the full path
        if (sdkVersion > Build.VERSION_CODES.P) {
            recordingPath = "Piano_" + recordingName + ".aac";
        } else {
            if (sampleFiles != null) {
                recordingPath = recordingsDir + "/Piano_" + recordingName + ".aac";
            }
        }
    }


    /**
     * Same as stopDrumStreams, for the harmonyPool streams; both methods reset activeStreams to 0.
     */
    public void stopPianoStreams() {
        harmonyPool.stop(c6HarmonyStream);
        harmonyPool.stop(cs6HarmonyStream);
        harmonyPool.stop(d6HarmonyStream);
        harmonyPool.stop(eb6HarmonyStream);
        harmonyPool.stop(e6HarmonyStream);
        harmonyPool.stop(fs6HarmonyStream);
        harmonyPool.stop(f6HarmonyStream);
        harmonyPool.stop(g6HarmonyStream);
        harmonyPool.stop(gs6HarmonyStream);
        harmonyPool.stop(a6HarmonyStream);
        harmonyPool.stop(bb6HarmonyStream);
        harmonyPool.stop(b6HarmonyStream);
        harmonyPool.stop(cs7HarmonyStream);
        harmonyPool.stop(c7HarmonyStream);
        harmonyPool.stop(d7HarmonyStream);
        harmonyPool.stop(eb7HarmonyStream);
        harmonyPool.stop(e7HarmonyStream);
        harmonyPool.stop(fs7HarmonyStream);
        harmonyPool.stop(f7HarmonyStream);
        harmonyPool.stop(gs7HarmonyStream);
        harmonyPool.stop(g7HarmonyStream);
        harmonyPool.stop(a7HarmonyStream);
        harmonyPool.stop(bb7HarmonyStream);
        harmonyPool.stop(b7HarmonyStream);
        harmonyPool.stop(c8HarmonyStream);
        activeStreams = 0;
    }




    /**
     * Same delayed stop for the D6 stream; the 30 ms delay lets the note sound briefly before it
     * is cut.
     */
    public void scheduleStopD6Note() {
        if (d6StopPending) {

            if (d6Stream != 0) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(this::stopD6Note, 30);
            }
            d6StopPending = false;
        }
    }

    /**
     * Plays into fs8Stream and highlights fs8Key despite the D8 name.
     */
    public void playD8Sound() {
        if (instrumentName.equals("drums")) {

            playbackRate = 1f;
            currentSoundId = drumFs8SoundId;
        } else {

            playbackRate = NoteVolumes.rateUp6;
            currentSoundId = baseSoundId;
        }

        fs8Stream = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);


        fs8Key.setBackgroundResource(R.drawable.black_key_focused);

    }


    /**
     * Expects mediaPlayer and presetReverb to be non-null; both are released and nulled in
     * stopPlayback.
     */
    public void applyReverb() {

        Toast toast = Toast.makeText(this, "Set Reverb Started!", Toast.LENGTH_SHORT);
        toast.show();
        mediaPlayer.attachAuxEffect(presetReverb.getId());

        // Below API 28 the send level is 1.0; from 28 on it is lowered to 0.90.
        if (sdkVersion < 28) {
            mediaPlayer.setAuxEffectSendLevel(1.0f);
        } else {
            mediaPlayer.setAuxEffectSendLevel(0.90f);
        }

        // The preset name "none" turns the effect off while keeping it attached. reverbActive is
        // cleared only here and is not set in the other branch.
        if (reverbPresetName.equals("none")) {
            isReverbOn = false;
            presetReverb.setEnabled(false);
            reverbActive = false;
            reverbButton.setBackgroundResource(R.drawable.ic_reverb);
        } else {
            reverbButton.setBackgroundResource(R.drawable.ic_reverb_focused);
            isReverbOn = true;
            presetReverb.setEnabled(true);
        }
        toast = Toast.makeText(this, "Reverb Effect is: " + reverbPresetName, Toast.LENGTH_SHORT);
        toast.show();
        hideSystemBars();
    }
}
