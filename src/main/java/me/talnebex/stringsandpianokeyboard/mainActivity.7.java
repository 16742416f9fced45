package me.talnebex.stringsandpianokeyboard;

import android.graphics.drawable.Drawable;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import ads.banner.NoteVolumes;

/**
 * Activity that sounds notes through three SoundPool instances and shows an icon for the current
 * instrument above its label.
 */
public class mainActivity extends AppCompatActivity {

    private SoundPool soundPool;
    private SoundPool soundPool2;
    private SoundPool soundPool3;

    private int firstStreamId;
    private int selectedSoundId;

    private TextView instrumentLabel;

    private int instrumentIndex;
    /**
     * Playback rate for the first pool; 1f plays the sample at its recorded pitch.
     */
    private float playbackRate =1f;
    /**
     * Left and right volume for the main layers; SoundPool expects 0.0–1.0.
     */
    private float volume =1f;
    /**
     * Volume for the accompaniment layer on soundPool3; at 0.75 it plays quieter than the main
     * layer at full volume.
     */
    private float accompanimentVolume =0.75f;
    private float keyDownX;
    private int playMode;
    private int playMode2;
    private int bank2Index;
    /**
     * Package-private, unlike the other fields; the accompaniment plays only while this is true.
     */
    boolean secondaryEnabled;
    private boolean interstitialPending;
    private boolean drumLoopOn;
    private boolean ebLoopOn;
    private int launchCount;
    private int bank2State;
    private int pendingSoundId;
    private int bankCount;
    private int bank1SoundId;
    private int defaultSoundId;
    private int bank2SoundId;
    private String instrumentName3;
    private int lastSoundType;
    private Button aKeyButton;
    private Button dKeyButton;
    private Button extraKeyButton;

    private int drumKeyFourSound;
    private boolean primaryLayerActive;
    private boolean secondaryLayerActive;

    private int activeVolumeId;
    private int savedStreamId;
    private int savedSoundId;


    /**
     * Sets the icon above the instrument label from instrumentName3, then applies the focused
     * background. A null name throws a NullPointerException at the switch.
     */
    public void updateInstrumentIcon() {
        // Names with no case leave the previous icon in place, but the background at the end is
        // still applied.
        switch (instrumentName3) {
            case "orchestraoboe":
                Drawable drawableStart =
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.ic_oboe, getTheme());
                // Only the top slot gets a drawable; passing null for the other three clears any
                // left, right or bottom icon.
                instrumentLabel.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawableStart, null, null);
                break;
            // Falls through to "brass", so both names share the horn icon.
            case "orchestrahorn":

            case "brass":
                Drawable drawableVert =
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.ic_horn, getTheme());
                instrumentLabel.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawableVert, null, null);
                break;

            case "electricbass":
                Drawable drawableRight =
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.ic_bassguitar, getTheme());
                instrumentLabel.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawableRight, null, null);
                break;
            case "tremologuitar":
                Drawable drawableLeft =
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.ic_picktrem_aguitar, getTheme());
                instrumentLabel.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawableLeft, null, null);
                break;
            // Falls through to "choirooh", so both choir names share one icon.
            case "choirahh":

            case "choirooh":
                Drawable drawableLeft10 =
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.ic_choir, getTheme());
                instrumentLabel.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawableLeft10, null, null);
                break;

            // These organ names all share one icon; adding another organ needs only a new case
            // label here.
            case "jazzorgan1":
            case "jazzorgan2":
            case "churchorgan":
            case "rotaryorgan":
            case "rockorgan":
            case "danceorgan":
                Drawable drawableLeft1 =
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.ic_organ, getTheme());
                instrumentLabel.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawableLeft1, null, null);
                break;
            case "cello":
            case "arcbass":
                Drawable drawableLeft2 =
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.ic_cello, getTheme());
                instrumentLabel.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawableLeft2, null, null);
                break;
            case "drums":
                Drawable drawableLeft3 =
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.ic_drumset, getTheme());
                instrumentLabel.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawableLeft3, null, null);
                break;
            case "steeldrums":
                Drawable drawableLeft4 =
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.ic_steel_drum, getTheme());
                instrumentLabel.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawableLeft4, null, null);
                break;
            case "accordion":
                Drawable drawableLeft5 =
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.ic_accordion, getTheme());
                instrumentLabel.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawableLeft5, null, null);
                break;
            case "bandoneon":
                Drawable drawableLeft6 =
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.ic_bandoneon, getTheme());
                instrumentLabel.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawableLeft6, null, null);
                break;

            case "xylophone":
                Drawable drawableLeft7 =
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.ic_xylophone, getTheme());
                instrumentLabel.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawableLeft7, null, null);
                break;
            case "tubell":
            case "sunbell":
                Drawable drawableLeft8 =
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.ic_bell, getTheme());
                instrumentLabel.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawableLeft8, null, null);
                break;
            case "harp":
                Drawable drawableLeft9 =
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.ic_harp, getTheme());
                instrumentLabel.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawableLeft9, null, null);
                break;
            // "hitorchestra" and "synthstrings" share the strings icon with the acoustic string
            // names.
            case "pizzicato":
            case "strings":
            case "hitorchestra":
            case "synthstrings":
            case "softstrings":
            case "tremolostrings":
            case "allegrostrings":
                Drawable drawableLeft11 =
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.ic_strings, getTheme());
                instrumentLabel.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawableLeft11, null, null);
                break;
            case "grandpiano":
            case "brightpiano":
            case "octavepiano":
            case "midigrand":
            case "honkytonkpiano":
            case "warmpiano":
                Drawable drawableLeft12 =
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.ic_gpiano, getTheme());
                instrumentLabel.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawableLeft12, null, null);
                break;

            case "epiano":
            case "epianojazzchorus":
            case "epianophase":
            case "epianovintage":
            case "epianogalaxy":
                Drawable drawableLeft13 =
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.ic_epiano, getTheme());
                instrumentLabel.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawableLeft13, null, null);
                break;

            case "crunchguitar":
            case "distortedguitar":
            case "overdrivenguitar":
                Drawable drawableLeft14 =
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.ic_crunch_eguitar, getTheme());
                instrumentLabel.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawableLeft14, null, null);
                break;

            case "cleanguitar":
            case "chorusguitar":
                Drawable drawableLeft15 =
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.ic_clean_eguitar, getTheme());
                instrumentLabel.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawableLeft15, null, null);
                break;
            case "synthbrass":
            case "synthsaw":
                Drawable drawableLeft16 =
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.ic_synth, getTheme());
                instrumentLabel.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawableLeft16, null, null);
                break;
            case "vibraphone":
                Drawable drawableLeft17 =
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.ic_vibraphone, getTheme());
                instrumentLabel.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawableLeft17, null, null);
                break;
            case "nylonguitar":
                Drawable drawableLeft18 =
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.ic_nylonguitar, getTheme());
                instrumentLabel.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawableLeft18, null, null);
                break;
            case "folkguitar":
                Drawable drawableLeft19 =
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.ic_folkguitar, getTheme());
                instrumentLabel.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawableLeft19, null, null);
                break;
            case "musicbox":
                Drawable drawableLeft20 =
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.ic_musicbox, getTheme());
                instrumentLabel.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawableLeft20, null, null);
                break;
            case "tenorsaxduet":
                Drawable drawableLeft21 =
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.ic_tenorsax2, getTheme());
                instrumentLabel.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawableLeft21, null, null);
                break;
            case "sitar":
                Drawable drawableLeft22 =
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.ic_sitar, getTheme());
                instrumentLabel.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawableLeft22, null, null);
                break;
            case "flute":
                Drawable drawableLeft23 =
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.ic_flute, getTheme());
                instrumentLabel.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawableLeft23, null, null);
                break;
            case "trumpet":
                Drawable drawableLeft24 =
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.ic_trumpet, getTheme());
                instrumentLabel.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawableLeft24, null, null);
                break;
            case "tenorsax":
                Drawable drawableLeft25 =
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.ic_tenorsax, getTheme());
                instrumentLabel.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawableLeft25, null, null);
                break;
            case "violin":
            case "violinquartet":
            case "violinsolo":
                Drawable drawableLeft26 =
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.ic_violin, getTheme());
                instrumentLabel.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawableLeft26, null, null);
                break;
        }
        // Runs for every name, including ones with no matching case.
        instrumentLabel.setBackgroundResource(R.drawable.button_focused);
    }

    /**
     * Sounds the layered note according to playMode. Any playMode other than 0 or 1 skips both
     * branches and only changes the D key background.
     */
    public void playNoteSounds() {
        if (playMode == 1) {
            if (playMode2 == 1) {
                // keyDownX is passed as the playback rate, so SoundPool clamps it to the same
                // 0.5–2.0 range as any rate.
                soundPool2.play(bank1SoundId, volume, volume, 0, 0, keyDownX);
                updatePrimaryLayer();
            }
            // The accompaniment needs both bank2State == 1 and secondaryEnabled. It plays at
            // accompanimentVolume, 0.75 by default, so it sits below the main layer at full
            // volume.
            if (bank2State == 1 && secondaryEnabled) {
                soundPool3.play(bank2SoundId, accompanimentVolume, accompanimentVolume, 0, 0, keyDownX);
                updateSecondaryLayer();
            }
        } else if (playMode == 0) {
            updatePrimaryLayer();
            updateSecondaryLayer();
        }
        dKeyButton.setBackgroundResource(R.drawable.d_key_newbkg);
    }

    // Runs the follow-up once, 30 ms later, if a stream was started
    public void scheduleFirstStreamCallback() {
        if (interstitialPending) {
            if (firstStreamId != 0) {
                // Posting to the main looper makes the callback run on the UI thread, even when
                // this is called from elsewhere.
                new Handler(Looper.getMainLooper()).postDelayed(() -> onFirstStreamStarted(), 30L);
            }
            // The flag is cleared even when no stream ID was set, so a 0 ID drops this follow-up
            // rather than retrying it later.
            interstitialPending = false;
        }
    }

    // Runs the follow-up once, 30 ms later, if a stream was started
    public void scheduleSecondStreamCallback() {
        if (drumLoopOn) {
            if (bankCount != 0) {
                // The callback runs on the UI thread after the 30 ms delay.
                new Handler(Looper.getMainLooper()).postDelayed(() -> onSecondStreamStarted(), 30L);
            }
            // The flag is cleared even when bankCount is 0, so that case never schedules the
            // follow-up.
            drumLoopOn = false;
        }
    }

    /**
     * Plays the selected sample on the first pool and shows the A key as pressed. The sample is
     * drumKeyFourSound for drums and defaultSoundId for everything else.
     */
    public void playNote() {
        // Drums always play at rate 1f so the kit sample is not transposed. This throws a
        // NullPointerException if instrumentName3 is null.
        if (instrumentName3.equals("drums")) {
            playbackRate =1f;
            selectedSoundId = drumKeyFourSound;
        } else {
            // Non-drum instruments follow the shared pitch rate, so one sample can sound at
            // different pitches. SoundPool clamps the rate to 0.5–2.0, so 0.5 plays an octave down
            // and 2.0 an octave up.
            playbackRate = NoteVolumes.rateDown3;
            selectedSoundId = defaultSoundId;
        }
        // SoundPool.play returns the new stream ID, or 0 if the sound could not be started. The
        // result is kept in instrumentIndex.
        instrumentIndex = soundPool.play(selectedSoundId, volume, volume, 0, 0, playbackRate);
        aKeyButton.setBackgroundResource(R.drawable.a_key_pressed);
    }

}
