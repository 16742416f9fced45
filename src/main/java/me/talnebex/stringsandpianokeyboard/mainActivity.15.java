package me.talnebex.stringsandpianokeyboard;

import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import androidx.appcompat.app.AppCompatActivity;
import ads.banner.NoteVolumes;

public class mainActivity extends AppCompatActivity {
    boolean thirdPoolLoaded;
    private int playMode;
    private boolean firstStreamPending;
    private Button c3KeyButton;
    private Button d3KeyButton;
    private Button e3KeyButton;
    private SoundPool instrumentPool;
    private Button f3KeyButton;
    private SoundPool secondPool;
    private boolean thirdStreamPending;
    private Button g3KeyButton;
    boolean soundsLoaded;
    private boolean fourthStreamPending;
    private Button a3KeyButton;
    String selectedSoundName;
    private SoundPool thirdPool;
    private Button b3KeyButton;
    private int currentSoundId;
    private Button c3SharpKeyButton;
    private Button e3FlatKeyButton;
    private int c3SharpDrumSoundId;
    private Button f3SharpKeyButton;
    private Button g3SharpKeyButton;
    private int f3SecondSoundId;
    private Button b3FlatKeyButton;
    private int f4SecondSoundId;
    private Button c4KeyButton;
    private int f3ThirdSoundId;
    private Button d4KeyButton;
    private int f4ThirdSoundId;
    private Button e4KeyButton;
    private Button f4KeyButton;
    private int c3SharpStreamId;
    private Button g4KeyButton;
    private Button a4KeyButton;
    private Button b4KeyButton;
    private int secondPendingStreamId;
    private int f3StreamId;
    private Button c5KeyButton;
    private int c3SharpSoundId;
    private int f4StreamId;
    private Button c4SharpKeyButton;
    private int c4SharpDrumSoundId;
    private int f3SecondStreamId;
    private int f4SecondStreamId;
    private Button e4FlatKeyButton;
    private int f3ThirdStreamId;
    private Button f4SharpKeyButton;
    private Button g4SharpKeyButton;
    private int f4ThirdStreamId;
    private int activeStreamId;
    private Button b4FlatKeyButton;
    private Button c5SharpKeyButton;
    private Button d5KeyButton;
    private Button e5FlatKeyButton;
    private int c4SharpStreamId;
    private Button e5KeyButton;
    private boolean secondStreamPending;
    private Button f5KeyButton;
    private Button f5SharpKeyButton;
    private int c4SharpSoundId;
    private String instrumentName;
    private int pendingSoundId;
    private int queuedSoundId;
    private int secondPoolEnabled;
    private int previousSoundId;
    private int thirdPoolEnabled;
    private int nextSoundId;
    private int firstPendingStreamId;
    private float playbackRate = 1.0F;
    private float volume = 1.0F;
    private float thirdPoolVolume = 0.75F;
    private int keyLabelMode;

    /**
     * Only plays the layered F3 voices when the second pool is enabled and playMode is 1; playMode
     * 0 instead just stops the held F3 voices. Any other playMode value, or playMode 1 with the
     * second pool off, only resets the key background.
     */
    public void releaseF3Key() {
        int secondPoolEnabled = this.secondPoolEnabled;
        if (secondPoolEnabled == 1 && playMode == 1) {
            SoundPool pool = secondPool;
            int soundId = f3SecondSoundId;
            float vol = volume;
            pool.play(soundId, vol, vol, 0, 0, NoteVolumes.rateDown7);
            // The first F3 voice is stopped only after the second-pool voice has been started, so
            // the two overlap instead of leaving a gap.
            stopF3Sound();
            // The third layer needs both the enabled flag and thirdPoolLoaded; if the pool has not
            // finished loading, only two layers sound.
            if (this.thirdPoolEnabled == 1 && thirdPoolLoaded) {
                SoundPool pool1 = thirdPool;
                int soundId2 = f3ThirdSoundId;
                float vol2 = volume;
                // This F3 third layer plays at the shared volume, while releaseF4Key plays its
                // third layer at thirdPoolVolume (0.75 by default).
                pool1.play(soundId2, vol2, vol2, 0, 0, NoteVolumes.rateDown7);
                stopF3SecondSound();
            }
        } else {
            int thirdPoolEnabled;
            // playMode 0 is the only test that matters here: the pool tests before it are true
            // whenever secondPoolEnabled is 0 or 1, so the thirdPoolEnabled read runs only when
            // secondPoolEnabled holds some other value.
            if ((secondPoolEnabled == 1 || secondPoolEnabled == 0 || (thirdPoolEnabled = this.thirdPoolEnabled) == 1 || thirdPoolEnabled == 0) && playMode == 0) {
                stopF3Sound();
                stopF3SecondSound();
            }
        }
        f3KeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.f_key_newbkg);
    }

    /**
     * Stops the first pending stream 30 ms after release and clears the pending flag. A stream id
     * of 0 means nothing was started, so no stop is scheduled, but the flag is still cleared.
     */
    public void releaseFirstPendingStream() {
        if (firstStreamPending) {
            if (firstPendingStreamId != 0) {
                mainActivity activity = this;
                // stop the stream shortly after release
                new Handler(Looper.getMainLooper()).postDelayed(() -> activity.stopFirstPendingStream(), 30L);
            }
            // The flag is cleared right away, before the delayed stop runs, so a second call
            // within the 30 ms schedules nothing more.
            firstStreamPending = false;
        }
    }

    /**
     * Drums always play at rate 1.0, and their own sound id; other instruments use the shared
     * instrument rate. instrumentName must be set before any key press, or equals throws.
     */
    public void pressC4SharpKey() {
        if (instrumentName.equals("drums")) {
            playbackRate = 1.0F;
            currentSoundId = c4SharpDrumSoundId;
        } else {
            playbackRate = NoteVolumes.rateDown11;
            currentSoundId = c4SharpSoundId;
        }
        SoundPool pool = instrumentPool;
        int soundId = currentSoundId;
        float vol = volume;
        // The stream id is kept so the note can be stopped on release; a new press overwrites it.
        c4SharpStreamId = pool.play(soundId, vol, vol, 0, 0, playbackRate);
        c4SharpKeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.black_key_focused);
    }

    /**
     * Labels every key from C3 to F#5, 31 buttons; each must already be bound, or setText throws.
     */
    public void showKeyLabels() {
        c3KeyButton.setText(me.talnebex.stringsandpianokeyboard.R.string.C3_key_txt);
        c3SharpKeyButton.setText(me.talnebex.stringsandpianokeyboard.R.string.C3s_key_txt);
        d3KeyButton.setText(me.talnebex.stringsandpianokeyboard.R.string.D3_key_txt);
        e3FlatKeyButton.setText(me.talnebex.stringsandpianokeyboard.R.string.E3f_key_txt);
        e3KeyButton.setText(me.talnebex.stringsandpianokeyboard.R.string.E3_key_txt);
        f3KeyButton.setText(me.talnebex.stringsandpianokeyboard.R.string.F3_key_txt);
        f3SharpKeyButton.setText(me.talnebex.stringsandpianokeyboard.R.string.F3s_key_txt);
        g3KeyButton.setText(me.talnebex.stringsandpianokeyboard.R.string.G3_key_txt);
        g3SharpKeyButton.setText(me.talnebex.stringsandpianokeyboard.R.string.G3s_key_txt);
        a3KeyButton.setText(me.talnebex.stringsandpianokeyboard.R.string.A3_key_txt);
        b3FlatKeyButton.setText(me.talnebex.stringsandpianokeyboard.R.string.B3f_key_txt);
        b3KeyButton.setText(me.talnebex.stringsandpianokeyboard.R.string.B3_key_txt);
        c4KeyButton.setText(me.talnebex.stringsandpianokeyboard.R.string.C4_key_txt);
        c4SharpKeyButton.setText(me.talnebex.stringsandpianokeyboard.R.string.C4s_key_txt);
        d4KeyButton.setText(me.talnebex.stringsandpianokeyboard.R.string.D4_key_txt);
        e4FlatKeyButton.setText(me.talnebex.stringsandpianokeyboard.R.string.E4f_key_txt);
        e4KeyButton.setText(me.talnebex.stringsandpianokeyboard.R.string.E4_key_txt);
        f4KeyButton.setText(me.talnebex.stringsandpianokeyboard.R.string.F4_key_txt);
        f4SharpKeyButton.setText(me.talnebex.stringsandpianokeyboard.R.string.F4s_key_txt);
        g4KeyButton.setText(me.talnebex.stringsandpianokeyboard.R.string.G4_key_txt);
        g4SharpKeyButton.setText(me.talnebex.stringsandpianokeyboard.R.string.G4s_key_txt);
        a4KeyButton.setText(me.talnebex.stringsandpianokeyboard.R.string.A4_key_txt);
        b4FlatKeyButton.setText(me.talnebex.stringsandpianokeyboard.R.string.B4f_key_txt);
        b4KeyButton.setText(me.talnebex.stringsandpianokeyboard.R.string.B4_key_txt);
        c5KeyButton.setText(me.talnebex.stringsandpianokeyboard.R.string.C5_key_txt);
        c5SharpKeyButton.setText(me.talnebex.stringsandpianokeyboard.R.string.C5s_key_txt);
        d5KeyButton.setText(me.talnebex.stringsandpianokeyboard.R.string.D5_key_txt);
        e5FlatKeyButton.setText(me.talnebex.stringsandpianokeyboard.R.string.E5f_key_txt);
        e5KeyButton.setText(me.talnebex.stringsandpianokeyboard.R.string.E5_key_txt);
        f5KeyButton.setText(me.talnebex.stringsandpianokeyboard.R.string.F5_key_txt);
        f5SharpKeyButton.setText(me.talnebex.stringsandpianokeyboard.R.string.F5s_key_txt);
    }

    /**
     * Same release flow as releaseF3Key, on the F4 sound and stream ids.
     */
    public void releaseF4Key() {
        int secondPoolEnabled = this.secondPoolEnabled;
        if (secondPoolEnabled == 1 && playMode == 1) {
            SoundPool pool = secondPool;
            int soundId = f4SecondSoundId;
            float vol = volume;
            pool.play(soundId, vol, vol, 0, 0, NoteVolumes.rateDown7);
            stopF4Sound();
            if (this.thirdPoolEnabled == 1 && thirdPoolLoaded) {
                SoundPool pool1 = thirdPool;
                int soundId2 = f4ThirdSoundId;
                // Third layer plays quieter than the others: at the defaults, 0.75 against 1.0.
                float vol2 = thirdPoolVolume;
                pool1.play(soundId2, vol2, vol2, 0, 0, NoteVolumes.rateDown7);
                stopF4SecondSound();
            }
        } else {
            int thirdPoolEnabled;
            if ((secondPoolEnabled == 1 || secondPoolEnabled == 0 || (thirdPoolEnabled = this.thirdPoolEnabled) == 1 || thirdPoolEnabled == 0) && playMode == 0) {
                stopF4Sound();
                stopF4SecondSound();
            }
        }
        f4KeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.f_key_newbkg);
    }

    /**
     * Same as releaseFirstPendingStream, for the second pending stream.
     */
    public void releaseSecondPendingStream() {
        if (secondStreamPending) {
            if (secondPendingStreamId != 0) {
                mainActivity activity = this;
                // stop the stream shortly after release
                new Handler(Looper.getMainLooper()).postDelayed(() -> activity.stopSecondPendingStream(), 30L);
            }
            secondStreamPending = false;
        }
    }

    /**
     * Same press logic as pressC4SharpKey, on the C#3 sound and stream ids.
     */
    public void pressC3SharpKey() {
        if (instrumentName.equals("drums")) {
            playbackRate = 1.0F;
            currentSoundId = c3SharpDrumSoundId;
        } else {
            playbackRate = NoteVolumes.rateDown11;
            currentSoundId = c3SharpSoundId;
        }
        SoundPool pool = instrumentPool;
        int soundId = currentSoundId;
        float vol = volume;
        c3SharpStreamId = pool.play(soundId, vol, vol, 0, 0, playbackRate);
        c3SharpKeyButton.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.black_key_focused);
    }
}
