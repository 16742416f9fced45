package me.talnebex.stringsandpianokeyboard;

import android.content.pm.PackageManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;
import android.widget.ToggleButton;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import com.ironsource.mediationsdk.IronSource;
import ads.banner.NoteVolumes;

public class twoRowsActivity extends AppCompatActivity {

    String currentSongArtist;

    private int whiteKeyStreamId;

    private float volume = 1.0f;
    private float playbackRate = 1.0f;

    private int velocityMode = 1;

    private SoundPool soundPool;
    private SoundPool drumSoundPool;

    private int blackKeyStreamId;

    private int altSoundId;

    private int pianoSoundId;
    private boolean useAltSounds;

    private int currentSoundId;

    private int defaultSoundId2;

    private int playMode;
    private int soundEnabled;

    private String instrumentName;

    private int activeStreamId;
    private int previousStreamId;
    private int lastStreamId;
    private int blackKeyDrumSoundId;
    private int lastKeyId;
    private int drumStreamHandle;
    private int activeVoices;
    private boolean permissionGranted;

    private Button C4sKeyButton;
    private Button E4fKeyButton;
    private Button D7KeyButton;
    private Button C7KeyButton;
    private Button C6sKeyButton;
    private Button B6KeyButton;
    private ToggleButton sustainButton;
    private ToggleButton swipeButton;
    private PopupMenu popupMenu;
    private int touchMode;

    private int pendingDelay;
    private boolean stopF2Pending;
    private boolean stopAlphaPending;
    private ToggleButton toggleLoop;
    private int dragOutFlag;
    boolean interstitialEnabled;
    private boolean adsEnabled;

    private boolean keyHeld;

    @Override
    protected void onDestroy() {
        // Streams are stopped and other resources freed before the pools are released. Nulling the
        // pools makes any later play call fail at once instead of using a released pool.
        stopPlayback();
        releaseResources();
        soundPool.release();
        drumSoundPool.release();
        soundPool = null;
        drumSoundPool = null;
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
        // The IronSource pause and resume calls are made only when interstitialEnabled is set, and
        // they stay paired through the same flag.
        if (interstitialEnabled) {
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
        if (interstitialEnabled) {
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
            soundEnabled = 1;
            sustainButton.setBackgroundResource(R.drawable.button_focused);
            Log.d("Sus", "sustainValue = 1");
        } else {
            sustainButton.setBackgroundResource(R.drawable.button_default);
            soundEnabled = 0;
            Log.d("Sus", "sustainValue = 0");
            // Turning sustain off resets the sound pools, so notes held under sustain do not keep
            // ringing.
            resetSoundPools();
        }
    }

    public void onSwipeButtonClicked(View view) {
        ToggleButton toggleButton = (ToggleButton) view;
        if (toggleButton.isChecked()) {
            touchMode = 1;
            swipeButton.setBackgroundResource(R.drawable.button_focused);
            Toast.makeText(this, R.string.swipeOn, Toast.LENGTH_SHORT).show();
        } else {
            swipeButton.setBackgroundResource(R.drawable.button_default);
            touchMode = 0;
        }
    }
    public void onTouchButtonClicked(View view) {
        ToggleButton toggleButton = (ToggleButton) view;
        if (toggleButton.isChecked()) {
            velocityMode = 1;
            toggleLoop.setBackgroundResource(R.drawable.button_focused);
            Toast.makeText(this, R.string.touchOn, Toast.LENGTH_SHORT).show();
            Log.d("Sus", "Touch Response = 1");
        } else {
            toggleLoop.setBackgroundResource(R.drawable.button_default);
            velocityMode = 0;
            Log.d("Sus", "Touch Response = 0");
        }
    }

    public void scheduleStopF2() {
        // Clearing the flag means each arming posts exactly one delayed stop, 30 ms later on the
        // main thread, even if this method is called repeatedly.
        if (stopF2Pending) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(this::stopStreamF2,30);
            stopF2Pending = false;
        }
    }

    public void playBlackKey() {

        // instrumentName must be set before any key is played, or equals throws.
        if (instrumentName.equals("drums")) {
            playbackRate = 1.0f;
            currentSoundId = blackKeyDrumSoundId;
        } else {
            // With the default ratios this plays the sample 11 semitones lower, at rate 0.5297,
            // just above an octave down.
            playbackRate = NoteVolumes.rateDown11;
            currentSoundId = pianoSoundId;
        }

        // The stream id is kept so this note can be stopped or changed later.
        blackKeyStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);

        C6sKeyButton.setBackgroundResource(R.drawable.black_key2rows_focused);
    }

    // Restores the default playback-rate ratios
    public void resetVolumes() {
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

    public void onKeyRelease() {
        // With playMode 1 and sustain on, a release plays a second sound at rateDown10 and then
        // stops the note. With playMode 0 and sustain on, the note keeps ringing and only its
        // volume is reset. With sustain off, the note stops. Any other playMode only resets the
        // key background.
        if (playMode == 1 && soundEnabled == 1) {

            drumSoundPool.play(defaultSoundId2, volume, volume, 0, 0, NoteVolumes.rateDown10);

            stopNote();
        } else if (playMode == 0 && soundEnabled == 1) {

            soundPool.setVolume(drumStreamHandle, volume, volume);

        } else if ((playMode == 1 || playMode == 0) && soundEnabled == 0) {
            stopNote();
        }

        D7KeyButton.setBackgroundResource(R.drawable.dshort_key_background);
    }

    public void scheduleStopAlpha() {
        // Same one-shot rule as scheduleStopF2: at most one delayed stop is posted per arming.
        if (stopAlphaPending) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(this::stopStreamAlpha,30);
            stopAlphaPending = false;
        }
    }

    public void playWhiteKey() {

        if (instrumentName.equals("drums")) {
            playbackRate = 1.0f;
            currentSoundId = altSoundId;
        } else {
            // Both branches play at the sample's own pitch. Only the sound id differs.
            playbackRate = 1.0f;
            currentSoundId = pianoSoundId;
        }

        whiteKeyStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);

        C7KeyButton.setBackgroundResource(R.drawable.cshort_key_pressed);
    }

}
