package me.talnebex.stringsandpianokeyboard;

import android.graphics.drawable.Drawable;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import ads.banner.NoteVolumes;

public class mainActivity extends AppCompatActivity {

    private int currentSoundId;

    private int playMode;
    private int playMode2;
    private int bank2State;
    private int bank2Index;
    private int activityCode;
    private int instrumentIndex;
    private float playbackRate = 1.00f;
    private float volume = 1.00f;
    private float accompanimentVolume = 0.75f;
    private Button a2Key, b1Key, d2Key;
    private Button e2KeyButton;
    private Button g1SharpKey;
    private Button aSharpKeyButton;
    private TextView drumToggleLabel;

    boolean secondaryEnabled;

    private String instrumentName3, instrumentName4;

    private SoundPool soundPool;
    private SoundPool primaryPool;
    private SoundPool auxPool;

    private int keyTwoSlotB;
    private int activeVolumeId, aKeyDrumSoundId;
    private int drumKeySixSound, baseSoundId, defaultSoundId;
    private int releaseSoundIdOne;
    private int drumSharpSoundId;
    private int harmonyStopDelay, harmonyStreamOneId, harmonyStreamTwoId;
    private int bKeyStreamId;
    private int mainStreamTwoId, mainStopDelay, mainStreamOneId;
    private int lastNoteState, nextNoteState;
    private int e1PadSoundId, auxSoundId;

    private boolean awaitingN4Flag;
    private boolean ebLoopOnB;
    private boolean hasSecondaryMode;
    private boolean harmonyTwoStopPending;
    private boolean leftPlaying;
    private boolean b2Pending;
    private boolean flatPlaying;
    private boolean pendingCallback;
    private boolean stereoSecondaryHeld;
    private boolean drumLoopOnB;
    private boolean hasPendingRelease;

    private int pendingSoundId;
    private int secondPlayId;

    private int alternateSoundId;


    public void setInstrumentIcon() {
        // Shows the icon of the selected instrument above drumToggleLabel.
        if (instrumentName4.equals("grandpiano") || instrumentName4.equals("midigrand") || instrumentName4.equals("warmpiano") || instrumentName4.equals("honkytonkpiano")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_gpiano, getTheme());
            drumToggleLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (instrumentName4.equals("brightpiano") || instrumentName4.equals("octavepiano")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_gpiano, getTheme());
            drumToggleLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (instrumentName4.equals("epiano") || instrumentName4.equals("epianophase") || instrumentName4.equals("epianogalaxy") || instrumentName4.equals("epianojazzchorus") || instrumentName4.equals("epianovintage")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_epiano, getTheme());
            drumToggleLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (instrumentName4.equals("strings") || instrumentName4.equals("allegrostrings") || instrumentName4.equals("tremolostrings") || instrumentName4.equals("synthstrings")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_strings, getTheme());
            drumToggleLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (instrumentName4.equals("violin") || instrumentName4.equals("violinsolo") || instrumentName4.equals("violinquartet")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_violin, getTheme());
            drumToggleLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (instrumentName4.equals("cello")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_cello, getTheme());
            drumToggleLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (instrumentName4.equals("pizzicato") || instrumentName4.equals("hitorchestra")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_strings, getTheme());
            drumToggleLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (instrumentName4.equals("orchestrahorn")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_horn, getTheme());
            drumToggleLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (instrumentName4.equals("orchestraoboe")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_oboe, getTheme());
            drumToggleLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (instrumentName4.equals("synthbrass") || instrumentName4.equals("synthsaw")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_strings, getTheme());
            drumToggleLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (instrumentName4.equals("choirahh") || instrumentName4.equals("choirooh")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_strings, getTheme());
            drumToggleLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (instrumentName4.equals("drums")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_drumset, getTheme());
            drumToggleLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (instrumentName4.equals("brass")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_horn, getTheme());
            drumToggleLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (instrumentName4.equals("trumpet")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_trumpet, getTheme());
            drumToggleLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (instrumentName4.equals("folkguitar")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_folkguitar, getTheme());
            drumToggleLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (instrumentName4.equals("nylonguitar")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_nylonguitar, getTheme());
            drumToggleLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (instrumentName4.equals("cleanguitar")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_clean_eguitar, getTheme());
            drumToggleLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (instrumentName4.equals("crunchguitar")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_crunch_eguitar, getTheme());
            drumToggleLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (instrumentName4.equals("tremologuitar")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_picktrem_aguitar, getTheme());
            drumToggleLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (instrumentName4.equals("tenorsax")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_tenorsax, getTheme());
            drumToggleLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (instrumentName4.equals("tenorsaxduet")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_tenorsax2, getTheme());
            drumToggleLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (instrumentName4.equals("flute")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_flute, getTheme());
            drumToggleLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (instrumentName4.equals("rockorgan") || instrumentName4.equals("rotaryorgan") || instrumentName4.equals("jazzorgan1") || instrumentName4.equals("jazzorgan2") || instrumentName4.equals("churchorgan") || instrumentName4.equals("danceorgan")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_organ, getTheme());
            drumToggleLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (instrumentName4.equals("accordion")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_accordion, getTheme());
            drumToggleLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (instrumentName4.equals("bandoneon")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_bandoneon, getTheme());
            drumToggleLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (instrumentName4.equals("electricbass")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_bassguitar, getTheme());
            drumToggleLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (instrumentName4.equals("arcbass")) {
            // arcbass reuses the cello icon.
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_cello, getTheme());
            drumToggleLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (instrumentName4.equals("harp")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_harp, getTheme());
            drumToggleLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (instrumentName4.equals("xylophone")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_xylophone, getTheme());
            drumToggleLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (instrumentName4.equals("vibraphone")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_vibraphone, getTheme());
            drumToggleLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (instrumentName4.equals("musicbox")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_musicbox, getTheme());
            drumToggleLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (instrumentName4.equals("steeldrums")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_steel_drum, getTheme());
            drumToggleLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (instrumentName4.equals("sitar")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sitar, getTheme());
            drumToggleLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (instrumentName4.equals("tubell") || instrumentName4.equals("sunbell")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_bell, getTheme());
            drumToggleLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
    }

    public void playKeyAndResetBackground() {
        // Only when both playMode2 and playMode are 1 does releasing D sound e1PadSoundId on
        // primaryPool, pitched 10 semitones down.
        if (playMode2 == 1 && playMode == 1) {
            primaryPool.play(e1PadSoundId, volume, volume, 0, 0, NoteVolumes.rateDown10);
            releaseDPrimary();
            if (bank2State == 1 && secondaryEnabled == true) {
                // The auxiliary layer needs both bank2State == 1 and secondaryEnabled, and plays
                // at accompanimentVolume (0.75 by default) instead of volume.
                auxPool.play(auxSoundId, accompanimentVolume, accompanimentVolume, 0, 0, NoteVolumes.rateDown10);
                releaseDSecondary();
            }
        }
        else if ((playMode2 == 1 || playMode2 == 0 || bank2State == 1 || bank2State == 0) && playMode == 0) {
            releaseDPrimary();
            releaseDSecondary();
        }
        // The key background resets on every path, including when neither branch runs.
        d2Key.setBackgroundResource(R.drawable.d_key_newbkg);
    }

    // Stops the first harmony stream shortly after the key is released.
    public void scheduleHarmonyStreamOneStop() {
        // awaitingN4Flag is cleared even when harmonyStreamOneId is 0, so each flag set allows at
        // most one stop to be scheduled.
        if (awaitingN4Flag) {
            if (harmonyStreamOneId != 0) {
                // The 30 ms delay lets the note ring briefly after release. The stop runs on the
                // main looper, so it reads harmonyStreamOneId when it fires, not when it was
                // posted.
                new Handler(Looper.getMainLooper())
                        .postDelayed(this::stopHarmonyStreamOne, 30);
            }
            awaitingN4Flag = false;
        }
    }

    public void scheduleHarmonyStreamTwoStop() {
        // This follows the same one-shot pattern as scheduleHarmonyStreamOneStop: the pending flag
        // is cleared whether or not a stream id was recorded.
        if (harmonyTwoStopPending) {
            if (harmonyStreamTwoId != 0) {
                new Handler(Looper.getMainLooper())
                        .postDelayed(this::stopHarmonyStreamTwo, 30);
            }
            harmonyTwoStopPending = false;
        }
    }

    public void playKeyA() {
        // instrumentName3 must be non-null. Drums play their own sample at rate 1.0, while other
        // instruments use baseSoundId pitched 3 semitones down.
        if (instrumentName3.equals("drums")) {
            playbackRate = 1.00f;
            currentSoundId = aKeyDrumSoundId;
        }
        else {
            playbackRate = NoteVolumes.rateDown3;
            currentSoundId = baseSoundId;
        }
        // The stream id is kept in keyTwoSlotB so a later release can stop or adjust it.
        // SoundPool.play returns 0 when it fails.
        keyTwoSlotB = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        a2Key.setBackgroundResource(R.drawable.a_key_pressed);
    }

    // Equal-tempered playback rates, named by their semitone offset from the base sample.
    public void initPitchTable() {
        // Each rate is 2^(n/12) for n semitones: rateDown3 = 2^(-3/12) ≈ 0.8409, rateUp6 =
        // 2^(6/12) ≈ 1.4142. SoundPool accepts rates from 0.5 to 2.0, so rateOctaveDown at 0.5 is
        // the lowest pitch reachable from one sample.
        NoteVolumes.rateUnison = 1.0000f;
        NoteVolumes.rateOctaveDown = 0.5000f;
        NoteVolumes.rateDown8 = 0.6299f;
        NoteVolumes.rateDown7 = 0.6674f;
        NoteVolumes.rateDown5 = 0.7491f;
        NoteVolumes.rateDown3 = 0.8409f;
        NoteVolumes.rateDown1 = 0.9439f;
        // Down 10 semitones is 2^(-10/12) ≈ 0.5612; the entries are not in semitone order, so
        // check each value against its name rather than its neighbours.
        NoteVolumes.rateDown10 = 0.5612f;
        NoteVolumes.rateDown11 = 0.5297f;
        NoteVolumes.rateDown9 = 0.5946f;
        NoteVolumes.rateDown6 = 0.7071f;
        NoteVolumes.rateDown4 = 0.7937f;
        NoteVolumes.rateDown2 = 0.8909f;
        NoteVolumes.rateUp1 = 1.0594f;
        NoteVolumes.rateUp2 = 1.1224f;
        NoteVolumes.rateUp3 = 1.1892f;
        NoteVolumes.rateUp4 = 1.2599f;
        NoteVolumes.rateUp5 = 1.3348f;
        NoteVolumes.rateUp6 = 1.4142f;
        // Clears hasSecondaryMode, so the table setup also puts this flag back to off.
        this.hasSecondaryMode = false;
    }

    public void playKeyEbAndResetBackground() {
        if (playMode2 == 1 && playMode == 1) {
            // Eb here is primaryPool's e1PadSoundId raised 4 semitones (rate ≈ 1.2599), the same
            // sample the D handler lowers by 10.
            primaryPool.play(e1PadSoundId, volume, volume, 0, 0, NoteVolumes.rateUp4);
            releaseEbPrimary();
            if (bank2State == 1 && secondaryEnabled == true) {
                // This branch only sets the volume of the existing releaseSoundIdOne stream. It
                // starts nothing new, which differs from the D handler's auxPool.play.
                soundPool.setVolume(releaseSoundIdOne, volume, volume);
                releaseEbSecondary();
            }
        }
        else if ((playMode2 == 1 || playMode2 == 0 || bank2State == 1 || bank2State == 0) && playMode == 0) {
            releaseEbPrimary();
            releaseEbSecondary();
        }
        e2KeyButton.setBackgroundResource(R.drawable.eb_key_newbkg);
    }

    public void playBank1Sound() {
        // This method does not play anything. It schedules a 30 ms delayed stop of mainStreamOneId
        // and consumes b2Pending.
        if (b2Pending) {
            if (mainStreamOneId != 0) {
                new Handler(Looper.getMainLooper())
                        .postDelayed(this::stopMainStreamOne, 30);
            }
            b2Pending = false;
        }
    }

    public void scheduleMainStreamTwoStop() {
        // The drumLoopOnB flag is consumed here even when mainStreamTwoId is 0, so no stop is ever
        // queued for that case.
        if (drumLoopOnB) {
            if (mainStreamTwoId != 0) {
                new Handler(Looper.getMainLooper())
                        .postDelayed(this::stopMainStreamTwo, 30);
            }
            drumLoopOnB = false;
        }
    }

    public void playKeyB() {
        // Drums use drumKeySixSound at natural speed. Other instruments bend defaultSoundId down 1
        // semitone (≈ 0.9439).
        if (instrumentName3.equals("drums")) {
            playbackRate = 1.00f;
            currentSoundId = drumKeySixSound;
        }
        else {
            playbackRate = NoteVolumes.rateDown1;
            currentSoundId = defaultSoundId;
        }
        // bKeyStreamId stores the stream so it can be stopped later. A returned 0 means nothing is
        // playing.
        bKeyStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        b1Key.setBackgroundResource(R.drawable.eb_key_pressed);
    }

}
