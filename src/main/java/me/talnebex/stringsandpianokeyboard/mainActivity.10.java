package me.talnebex.stringsandpianokeyboard;

import ads.banner.NoteVolumes;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import androidx.appcompat.app.AppCompatActivity;

public class mainActivity extends AppCompatActivity {
    private boolean bank2Playing;
    private boolean firstPendingFlag;
    private int playMode;
    private int playMode2;
    private int secondPlayId;
    private boolean awaitingFirstStop;
    private int harmonyStreamEight;
    private int currentSoundId;
    private int bank2State;
    private int naturalStreamId;
    private int harmonyStreamFive;
    private int e1PadSoundId;
    private float volume = 1.0f;
    private int defaultSoundId;
    private int instrumentIndex;
    private float playbackRate = 1.0f;
    private Button buttonE;
    private SoundPool secondaryPool;
    private int secondaryStreamId;
    private int pendingSoundId;
    private Button blackKeysButton;
    boolean secondaryEnabled;
    private int drumKeyFiveSound;
    private String instrumentLabel;
    private boolean awaitingSecondStop;
    private String instrumentKind;
    private SoundPool primaryPool;
    private int firstPlayId;
    private Button aSharpKeyButton;
    private boolean secondPendingFlag;
    private int drumSoundId;

    public void applyPlaybackState() {
        if (this.playMode2 == 1 && this.playMode == 1) {
            this.primaryPool.play(this.e1PadSoundId, this.volume, this.volume, 0, 0, NoteVolumes.rateUp3);
            runPendingPrimary();
            // The secondary stream volume is only updated when bank2 is active and the secondary
            // pool is enabled, with playMode and playMode2 both 1.
            if (this.bank2State == 1 && this.secondaryEnabled) {
                this.secondaryPool.setVolume(this.naturalStreamId, this.volume, this.volume);
                runPendingSecondary();
            }
        } else if ((this.playMode2 == 1 || this.playMode2 == 0 || this.bank2State == 1 || this.bank2State == 0) && this.playMode == 0) {
            runPendingPrimary();
            runPendingSecondary();
        }
        this.blackKeysButton.setBackgroundResource(R.drawable.black_keys_background);
    }

    public void playBank2Sound() {
        if (this.awaitingFirstStop) {
            if (this.harmonyStreamFive != 0) {
                final mainActivity mainActivity = this;
                // Stop the stream shortly after, on the main thread
                new Handler(Looper.getMainLooper()).postDelayed(() -> mainActivity.stopHarmonyStreamThree(), 30L);
            }
            // The flag is cleared even when no stop was posted, so a later call does nothing until
            // the flag is set again.
            this.awaitingFirstStop = false;
        }
    }

    public void schedulePendingSecond() {
        // This mirrors playBank2Sound, but for harmonyStreamEight and stopHarmonyStreamFour.
        if (this.awaitingSecondStop) {
            if (this.harmonyStreamEight != 0) {
                final mainActivity mainActivity = this;
                new Handler(Looper.getMainLooper()).postDelayed(() -> mainActivity.stopHarmonyStreamFour(), 30L);
            }
            this.awaitingSecondStop = false;
        }
    }

    public void playSelectedSound() {
        // Drums play at the normal rate, 1.0. Every other instrument uses the shared secondary
        // rate.
        if (this.instrumentKind.equals("drums")) {
            this.playbackRate = 1.0f;
            this.currentSoundId = this.drumKeyFiveSound;
        } else {
            this.playbackRate = NoteVolumes.rateDown2;
            this.currentSoundId = this.defaultSoundId;
        }
        // The stream id is kept so that later volume changes can target this stream.
        this.secondaryStreamId = this.secondaryPool.play(this.currentSoundId, this.volume, this.volume, 0, 0, this.playbackRate);
        this.aSharpKeyButton.setBackgroundResource(R.drawable.black_key_focused);
    }
}
