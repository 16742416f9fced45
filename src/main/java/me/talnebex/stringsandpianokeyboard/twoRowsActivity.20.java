package me.talnebex.stringsandpianokeyboard;

import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import androidx.appcompat.app.AppCompatActivity;
import ads.banner.NoteVolumes;

public class twoRowsActivity extends AppCompatActivity {


    private SoundPool soundPool;
    private SoundPool drumSoundPool;
    private float volume = 1.0F;
    private float playbackRate = 1.0F;
    private int octave3Sound;
    private int currentSoundId;
    private int altSoundId;
    private int drumSoundId;
    private int drumSoundIdG;
    private int activeStreamId;
    private int drumSoundIdAlt;
    private int defaultSoundId2;
    private int soundEnabled;
    private int defaultSoundId3;
    private String instrumentName;
    private int playMode;
    private Button E6fKeyButton;
    private Button F7KeyButton;
    private int secondDrumStreamId;
    private Button D7KeyButton;
    private Button E4KeyButton;
    private Button C7sKeyButton;
    private Button G7sKeyButton;
    private int keyE1SoundIdAlt;
    private Button C5sKeyButton;
    private Button E7fKeyButton;
    private Button C6KeyButton;
    private int drumStreamHandle;
    private int drumStreamId;
    private Button A4KeyButton;
    private Button G6sKeyButton;
    private boolean firstReleasePending;
    private Button B6KeyButton;
    private Button F4sKeyButton;
    private Button E4fKeyButton;
    private Button E6KeyButton;
    private Button B5fKeyButton;
    private Button C4sKeyButton;
    private Button G4KeyButton;
    private Button G4sKeyButton;
    private Button G5KeyButton;
    private Button F5KeyButton;
    private Button A5KeyButton;
    private Button B6fKeyButton;
    private Button F7sKeyButton;
    private Button F6KeyButton;
    private Button F6sKeyButton;
    private Button F5sKeyButton;
    private Button C4KeyButton;
    private boolean modeFlag;
    private Button B5KeyButton;
    private Button E5KeyButton;
    private Button E5fKeyButton;
    private Button C7KeyButton;
    private Button C6sKeyButton;
    private Button G7KeyButton;
    private Button G6KeyButton;
    private Button B7KeyButton;
    private boolean secondReleasePending;
    private Button D5KeyButton;
    private Button D6KeyButton;
    private Button B4fKeyButton;
    private Button A6KeyButton;
    private Button A7KeyButton;
    private Button B4KeyButton;
    private Button C5KeyButton;
    private Button F4KeyButton;

    String deviceLanguage;
    private int releaseFirstKey;
    private int releaseSecondKey;
    private Button D4KeyButton;
    private Button B7fKeyButton;
    private Button E7KeyButton;
    private boolean keyFlag;
    private Button G5sKeyButton;
    float playbackSpeedFactor;
    private Button C8KeyButton;
    String currentDate;
    private Button C6KeyButtonTwo;

    public void restoreE5fKey() {

            if (playMode == 1 && soundEnabled == 1) {
                // In play mode 1 with sound on, releasing the key plays the drumSoundPool sample
                // at NoteVolumes.rateDown9 rate before the held stream is stopped; the order means
                // the release sound starts before the stop runs.
                drumSoundPool.play(drumSoundIdG, volume, volume, 0, 0, NoteVolumes.rateDown9);
                stopE5fKeySound();
            } else if (playMode == 0 && soundEnabled == 1) {
                // In play mode 0 the held stream is not stopped, only its volume reset to the
                // current volume, so the note keeps sounding.
                soundPool.setVolume(drumStreamId, volume, volume);
            } else if ((playMode == 1 || playMode == 0) && soundEnabled == 0) {
                stopE5fKeySound();
            }

        // The background is reset on every path, including a playMode outside 0 and 1.
        E6fKeyButton.setBackgroundResource(R.drawable.black_keys2rows_background);
    }

    public void scheduleFirstRelease() {

            // The flag is cleared once the release is posted, so repeated calls before it is set
            // again post only one delayed release.
            if (firstReleasePending) {

                    // Run the release shortly after, on the main thread
                    new Handler(Looper.getMainLooper()).postDelayed(this::runFirstRelease, 30L);
                    firstReleasePending = false;

            }
        }

    public void pressD6Key() {


            // equals is called on instrumentName, so it must be set before any key press or this
            // throws NullPointerException.
            if (instrumentName.equals("drums")) {
                currentSoundId =
                drumSoundId;
                // Drum samples play at their recorded pitch; other instruments reuse one sample
                // and shift pitch through the playback rate, which SoundPool limits to the range
                // 0.5 to 2.0.
                playbackRate = 1.0F;
            } else {
                currentSoundId = altSoundId;
                playbackRate = NoteVolumes.rateDown10;
            }

        // The returned stream id is kept in drumStreamHandle; SoundPool returns 0 when play fails,
        // so a later stop or setVolume on that id does nothing.
        drumStreamHandle = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        // pressD6Key lights D7KeyButton, which setKeyLabels2 labels with the D6 text.
        D7KeyButton.setBackgroundResource(R.drawable.dshort_key_pressed);
    }

    /**
     * Each button is labelled one octave below its field name, for example C4KeyButton shows the
     * C3 text; both C6KeyButton and C6KeyButtonTwo get the C5 label.
     */
    public void setKeyLabels2() {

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

    public void restoreE6Key() {

            if (playMode == 1 && soundEnabled == 1) {
                drumSoundPool.play(defaultSoundId2, volume, volume, 0, 0, NoteVolumes.rateDown8);
                stopE6KeySound();
            } else if (playMode == 0 && soundEnabled == 1) {
                // Mode 0 keeps secondDrumStreamId playing and only reapplies the volume instead of
                // stopping it.
                soundPool.setVolume(secondDrumStreamId, volume, volume);
            } else if ((playMode == 1 || playMode == 0) && soundEnabled == 0) {
                stopE6KeySound();
            }

        E7KeyButton.setBackgroundResource(R.drawable.ebshort_key_background);
    }

    public void scheduleSecondRelease() {

            if (secondReleasePending) {
                // Run the release shortly after, on the main thread
                new Handler(Looper.getMainLooper()).postDelayed(this::runSecondRelease, 30L);
                secondReleasePending = false;

            }

        }

    public void pressE3Key() {

            if (instrumentName.equals("drums")) {
                currentSoundId =
                        drumSoundIdAlt;
                playbackRate = 1.0F;
            } else {
                currentSoundId =
                        defaultSoundId3;
                playbackRate = NoteVolumes.rateDown8;
            }
            // The stream id is stored in keyE1SoundIdAlt, and the E4 button, labelled E3, shows
            // the pressed state.
            keyE1SoundIdAlt = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
            E4KeyButton.setBackgroundResource(R.drawable.ebshort_key_pressed);
        }

}
