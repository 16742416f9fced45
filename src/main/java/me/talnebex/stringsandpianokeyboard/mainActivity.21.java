package me.talnebex.stringsandpianokeyboard;

import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import androidx.appcompat.app.AppCompatActivity;
import ads.banner.NoteVolumes;

public class mainActivity extends AppCompatActivity {

    private int a1SoundId;
    private int leftPrimaryState;
    boolean secondaryEnabled;
    private int leftSecondaryState;
    private int playMode;
    private int rightPrimaryState;
    private int rightSecondaryState;
    private Button cKeyButton;
    private Button dKeyButton;
    private Button e1Key;
    private SoundPool soundPool;
    private Button fKeyButton;
    private SoundPool primaryPool;
    private Button gKeyButton;
    private Button aKeyButton;
    private SoundPool auxPool;
    private Button b1Key;
    private int selectedSoundId;
    private int secondStreamId;
    private Button c1SharpKey;
    private Button blackKeyButton;
    private Button instrumentName2;
    private boolean firstReleaseFlag;
    private Button g1SharpKey;
    boolean lowNoteActive;
    float keyLabelScale;
    private int bank1SoundId;
    private boolean secondReleaseFlag;
    private Button aSharpKeyButton;
    boolean highNoteActive;
    private int drumSoundIdW;
    private int e1PadSoundId;
    private Button buttonE;
    private int bank2SoundId;
    private Button d2Key;
    private int auxSoundId;
    private Button e2Key;
    private Button f2Key;
    private Button g2Key;
    private boolean secondReleasePending;
    private Button a2Key;
    private Button b2Key;
    private int d1Stream;
    private Button buttonC;
    private int defaultSoundId;
    private Button c2SharpKey;
    private int f1SoundId;
    private Button e2FlatKey;
    private int g1SoundId;
    private Button aSharpKeyButtonHigh;
    private int drumHStreamSource;
    private Button cSharpKeyButtonHigh;
    private int extraSoundId;
    private int extraStreamId;
    private Button b2FlatKey;
    private int firstReleaseState;
    private Button buttonBlackB;
    private int secondReleaseState;
    private Button d2KeyButton;
    private Button blackKeysButton;
    private int c4SharpStreamId;
    private Button e2KeyButton;
    private Button f2KeyButton;
    private Button blackKeysButton2;
    private int baseSoundId;
    private String instrumentName3;
    private int playMode2;
    private boolean firstReleasePending;
    private int bank2State;
    private float playbackRate = 1.0f;
    private float volume = 1.0f;
    private float accompanimentVolume = 0.75f;

  public void playLeftHandNotes() {
    if (playMode2 == 1 && playMode == 1) {
        // The primary pool plays once at equal left and right volume, priority 0, no loop (0), at
        // the shared NoteVolumes.rateDown4.
        primaryPool.play(e1PadSoundId , volume, volume, 0, 0, NoteVolumes.rateDown4 );
        runPendingPrimary();
        // The accompaniment only sounds when bank2State is 1 and secondaryEnabled is set, and only
        // inside the playMode2 == 1 and playMode == 1 branch; its pending release is scheduled
        // after it, not before.
        if (bank2State == 1 && secondaryEnabled) {
            auxPool.play(auxSoundId, accompanimentVolume, accompanimentVolume, 0, 0, NoteVolumes.rateDown4);
            schedulePendingSecond();
        }
      } else if ((playMode2 == 1 || playMode2 == 0 || bank2State == 1 || bank2State == 0) && playMode == 0) {
        runPendingPrimary();
        schedulePendingSecond();
      }cSharpKeyButtonHigh.setBackgroundResource(R.drawable.black_keys_background); }

    public void startLowNote(){
        // equals is called on instrumentName3, so it must be set before this runs or a
        // NullPointerException is thrown; drums always play at rate 1.0, other instruments at a
        // pitch-shifted rate.
        if (instrumentName3.equals("drums")) {
            playbackRate = 1.0f;
            selectedSoundId = drumHStreamSource;
        } else {
            playbackRate = NoteVolumes.rateUp3;
            selectedSoundId = baseSoundId;
        } a1SoundId = soundPool.play(selectedSoundId, volume, volume, 0, 0, playbackRate);
        blackKeysButton.setBackgroundResource(R.drawable.black_key_focused); }

    public void scheduleFirstRelease() {
        if (firstReleasePending) {
            final mainActivity activity = this; // capture outer instance
            // A stream ID of 0 means no stream is recorded, so there is nothing to stop and no
            // callback is posted.
            if (c4SharpStreamId != 0) {
                // The stop is posted 30 ms later on the main looper, so it runs on the UI thread
                // after the current key event has finished rather than inline.
                new Handler(Looper.getMainLooper()).postDelayed(() -> activity.stopMainStreamTwelve(), 30);
            }
            // The flag is cleared even when nothing was posted, so each pending release is
            // consumed at most once per request.
            firstReleasePending = false;
        }
    }

    public void scheduleSecondRelease() {
        if (secondReleasePending) {
            final mainActivity activity = this; // capture outer instance
            if (secondStreamId != 0) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> activity.stopSecondStream(), 30);
            }
            secondReleasePending = false;
        }
    }

    /**
     * Labels the keys from C5 up to F7s, one string resource per button; the button order must
     * match the key order on the keyboard layout.
     */
    public void setKeyLabels3() {this.cKeyButton.setText(R.string.C5_key_txt);this.c1SharpKey.setText(R.string.C5s_key_txt);this.dKeyButton.setText(R.string.D5_key_txt);this.blackKeyButton.setText(R.string.E5f_key_txt);this.e1Key.setText(R.string.E5_key_txt);this.fKeyButton.setText(R.string.F5_key_txt);this.instrumentName2.setText(R.string.F5s_key_txt);this.gKeyButton.setText(R.string.G5_key_txt);this.g1SharpKey.setText(R.string.G5s_key_txt);this.aKeyButton.setText(R.string.A5_key_txt);this.aSharpKeyButton.setText(R.string.B5f_key_txt);this.b1Key.setText(R.string.B5_key_txt);
        this.buttonE.setText(R.string.C6_key_txt);this.c2SharpKey.setText(R.string.C6s_key_txt);this.d2Key.setText(R.string.D6_key_txt);this.e2FlatKey.setText(R.string.E6f_key_txt);this.e2Key.setText(R.string.E6_key_txt);this.f2Key.setText(R.string.F6_key_txt);this.aSharpKeyButtonHigh.setText(R.string.F6s_key_txt);this.g2Key.setText(R.string.G6_key_txt);this.cSharpKeyButtonHigh.setText(R.string.G6s_key_txt);this.a2Key.setText(R.string.A6_key_txt);this.b2FlatKey.setText(R.string.B6f_key_txt);this.b2Key.setText(R.string.B6_key_txt);
        this.buttonC.setText(R.string.C7_key_txt);this.buttonBlackB.setText(R.string.C7s_key_txt);this.d2KeyButton.setText(R.string.D7_key_txt);this.blackKeysButton.setText(R.string.E7f_key_txt);
        this.e2KeyButton.setText(R.string.E7_key_txt);this.f2KeyButton.setText(R.string.F7_key_txt);this.blackKeysButton2.setText(R.string.F7s_key_txt); }

    /**
     * Mirrors playLeftHandNotes with the bank1 and bank2 sounds and the D2/E2 releases, then
     * resets the G sharp key background in every mode.
     */
    public void playRightHandNotes() {
        if (playMode2 == 1 && playMode == 1) {
            primaryPool.play(bank1SoundId, volume, volume, 0, 0, NoteVolumes.rateDown4);
            releaseD2Key();
            if (bank2State == 1 && secondaryEnabled) {
                auxPool.play(bank2SoundId, accompanimentVolume, accompanimentVolume, 0, 0, NoteVolumes.rateDown4);
                releaseE2Key();
            }
        } else if ((playMode2 == 1 || playMode2 == 0 || bank2State == 1 || bank2State == 0) && playMode == 0) {
            releaseD2Key();
            releaseE2Key();
        }g1SharpKey.setBackgroundResource(R.drawable.black_keys_background); }



public void startHighNote() {
    if (instrumentName3.equals("drums")) {
        playbackRate = 1.0f;
        selectedSoundId = drumSoundIdW;
    } else {
        playbackRate = NoteVolumes.rateDown8;
        selectedSoundId = defaultSoundId;
    }
    // The stream ID is kept in d1Stream; a return of 0 from SoundPool means nothing started.
    d1Stream = soundPool.play(selectedSoundId, volume, volume, 0, 0, playbackRate);
    e1Key.setBackgroundResource(R.drawable.eb_key_pressed);
}
}
