package me.talnebex.stringsandpianokeyboard;

import android.media.MediaPlayer;
import android.media.SoundPool;
import android.media.audiofx.PresetReverb;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;
import androidx.appcompat.app.AppCompatActivity;
import com.unity3d.ads.IUnityAdsShowListener;

import java.io.File;
import ads.banner.NoteVolumes;

public class mainActivity extends AppCompatActivity {
    private Button buttonE;

    private ImageView blackKeysButton2;

    private MediaPlayer mediaPlayer;
    private SoundPool soundPool;
    private SoundPool primaryPool;

    private int lastStreamId;
    private int baseSoundId;
    private int e1PadSoundId;
    private int defaultSoundId;
    private int selectedSoundId;
    private int a2SoundId;
    private int c3SoundId;
    private int c2Stream;
    private int d6Stream;
    private int d2SoundId;

    private float playbackRate = 1f;
    private float volume = 1f;
    private int activeNoteId;
    private int f2PlayId;

    private final int sdkVersion = Build.VERSION.SDK_INT;

    private int instrumentIndex;
    private int instrumentSelection;
    private int currentMode2;

    private String instrumentName3;
    private boolean pendingFlag;
    private IUnityAdsShowListener adShowListener;

    private int alternateC4Short;
    private int alternateC5Short;

    private int alternateC5Long;
    private int alternateC4Long;

    private int drumC2Sharp;
    private int drumD3;
    private int drumE2;
    private int drumDSharp3;
    private int drumD22;
    private int drumF22;
    private int drumB2;
    private int drumA2;
    private int drumC3Sharp;
    private int drumF2Sharp;
    private int drumE3;
    private int drumF3Sharp;
    private int drumB2Flat;
    private int drumA3;
    private int drumB3;
    private int drumG2Sharp;
    private int drumB3Flat;
    private int drumG2;
    private int drumG3Sharp;

    private int playMode2;

    private boolean isSoundReady;
    boolean secondaryEnabled;

    PresetReverb presetReverb;
    private int playMode;
    private int bank2State;
    private boolean g2Pending2;
    private File[] sampleFiles;

    private ImageView octaveButton1;
    private ImageView octaveButton2;
    private ImageView octaveButton3;
    private ImageView octaveButton4;
    private ImageView octaveButton5;
    private ImageView octaveButton6;
    private ImageView octaveButton7;

    /**
     * Resets the octave strip to its default focus, then fills the per-instrument sample fields
     * from instrumentName3 and starts loading. Instruments with one sample per octave only set the
     * Long fields, so the Short fields keep whatever an earlier instrument left in them.
     */
    public void loadInstrumentSamples2() {
        // Highlight the default octave buttons
        currentMode2 = 3;
        octaveButton3.setBackgroundResource(R.drawable.octave_button_focused);
        octaveButton4.setBackgroundResource(R.drawable.octave_button_focused);
        octaveButton5.setBackgroundResource(R.drawable.octave_button_default);
        octaveButton6.setBackgroundResource(R.drawable.octave_button_default);
        octaveButton7.setBackgroundResource(R.drawable.octave_button_default);
        octaveButton2.setBackgroundResource(R.drawable.octave_button_default);
        octaveButton1.setBackgroundResource(R.drawable.octave_button_default);

        // Pick the sample resources for the selected instrument
        switch (instrumentName3) {
            case "grandpiano": // Grand Piano

                this.alternateC4Long = R.raw.gpiano_c4;
                this.alternateC5Long = R.raw.gpiano_c5;
                break;

            case "midigrand": // MIDI Grand Piano

                this.alternateC4Long = R.raw.midigrand_c4;
                this.alternateC5Long = R.raw.midigrand_c5;
                break;

            case "cleanguitar": // Clean Electric Guitar

                this.alternateC4Long = R.raw.gecl1_c4_l;
                this.alternateC4Short = R.raw.gecl1_c4_s;
                this.alternateC5Long = R.raw.gecl1_c5_l;
                this.alternateC5Short = R.raw.gecl1_c5_s;
                break;

            case "overdrivenguitar": // Overdriven Electric Guitar

                this.alternateC4Long = R.raw.gelod_c4_l;
                this.alternateC4Short = R.raw.gelod_c4_s;
                this.alternateC5Long = R.raw.gelod_c5_l;
                this.alternateC5Short = R.raw.gelod_c5_s;
                break;

            case "distortedguitar": // Distorted Electric Guitar

                this.alternateC4Long = R.raw.geldist_c4_l;
                this.alternateC4Short = R.raw.geldist_c4_s;
                this.alternateC5Long = R.raw.geldist_c5_l;
                this.alternateC5Short = R.raw.geldist_c5_s;
                break;

            case "crunchguitar": // Crunch Electric Guitar

                this.alternateC4Long = R.raw.gecr1_c4_l;
                this.alternateC4Short = R.raw.gecr1_c4_s;
                this.alternateC5Long = R.raw.gecr1_c5_l;
                this.alternateC5Short = R.raw.gecr1_c5_s;
                break;

            case "tremologuitar": // Tremolo Electric Guitar

                this.alternateC4Long = R.raw.gatrm1_c4_l;
                this.alternateC4Short = R.raw.gatrm1_c4_s;
                this.alternateC5Long = R.raw.gatrm1_c5_l;
                this.alternateC5Short = R.raw.gatrm1_c5_s;
                break;

            case "chorusguitar": // Chorus Electric Guitar

                this.alternateC4Long = R.raw.gechorus_c4_l;
                this.alternateC4Short = R.raw.gechorus_c4_s;
                this.alternateC5Long = R.raw.gechorus_c5_l;
                this.alternateC5Short = R.raw.gechorus_c5_s;
                break;

            case "nylonguitar": // Nylon String Guitar

                this.alternateC4Long = R.raw.gan1_c4_l;
                this.alternateC5Long = R.raw.gan1_c5_l;
                break;

            case "folkguitar": // Folk Guitar

                this.alternateC4Long = R.raw.gast1_c4_l;
                this.alternateC5Long = R.raw.gast1_c5_l;
                break;

            case "steeldrums": // Steel Drums

                this.alternateC4Long = R.raw.stldr_c4;
                this.alternateC5Long = R.raw.stldr_c5;
                break;

            case "xylophone": // Xylophone (Mallet Percussion)

                this.alternateC4Long = R.raw.xylop_c4_l;
                this.alternateC5Long = R.raw.xylop_c5_l;
                break;

            case "epianovintage": // Vintage Electric Piano

                this.alternateC4Long = R.raw.ep_vintage_c4;
                this.alternateC5Long = R.raw.ep_vintage_c5;
                break;
            case "epianofunk":
                this.alternateC4Long = R.raw.ep_funk_c4;
                this.alternateC5Long = R.raw.ep_funk_c5;
                break;
            case "honkytonkpiano":
                this.alternateC4Long = R.raw.honkytonk_c4;
                this.alternateC5Long = R.raw.honkytonk_c5;
                break;
            case "epianogalaxy":
                this.alternateC4Long = R.raw.ep_galaxy_c4;
                this.alternateC5Long = R.raw.ep_galaxy_c5;
                break;
            case "epianojazzchorus":
                this.alternateC4Long = R.raw.ep_jazzchorus_c4;
                this.alternateC5Long = R.raw.ep_jazzchorus_c5;
                break;
            case "epianosparkle":
                this.alternateC4Long = R.raw.ep_sparkle_c4;
                this.alternateC5Long = R.raw.ep_sparkle_c5;
                break;
            case "epianophase":
                this.alternateC4Long = R.raw.ep_phase_c4;
                this.alternateC5Long = R.raw.ep_phase_c5;
                break;
            case "vibraphone": // Vibraphone

                this.alternateC4Long = R.raw.vibrpn_c4_l;
                this.alternateC5Long = R.raw.vibrpn_c5_l;
                break;

            case "harp": // Harp (Orchestral Harp)

                this.alternateC4Long = R.raw.harp_c4_l;
                this.alternateC5Long = R.raw.harp_c5_l;
                break;

            case "cello": // Cello (Bowed String Instrument)

                this.alternateC4Long = R.raw.cc4_l;
                this.alternateC4Short = R.raw.cc4_s;
                this.alternateC5Long = R.raw.cc5_l;
                this.alternateC5Short = R.raw.cc5_s;
                break;

            case "arcbass":
                this.alternateC4Long = R.raw.garb_c4_l;
                this.alternateC4Short = R.raw.garb_c4_s;
                this.alternateC5Long = R.raw.garb_c5_l;
                this.alternateC5Short = R.raw.garb_c5_s;
                break;
            case "violin": // Violin (Bowed String Instrument)

                this.alternateC4Long = R.raw.vc4_l;
                this.alternateC4Short = R.raw.vc4_s;
                this.alternateC5Long = R.raw.vc5_l;
                this.alternateC5Short = R.raw.vc5_s;
                break;
            case "violinsolo":
                this.alternateC4Long = R.raw.violinsolo_c4_l;
                this.alternateC4Short = R.raw.violinsolo_c4_s;
                this.alternateC5Long = R.raw.violinsolo_c5_l;
                this.alternateC5Short = R.raw.violinsolo_c5_s;
                break;


            case "violinquartet":
                this.alternateC4Long = R.raw.violinquartet_c4_l;
                this.alternateC4Short = R.raw.violinquartet_c4_s;
                this.alternateC5Long = R.raw.violinquartet_c5_l;
                this.alternateC5Short = R.raw.violinquartet_c5_s;
                break;
            case "flute": // Flute (Woodwind Instrument)

                this.alternateC4Long = R.raw.flc4_l;
                this.alternateC4Short = R.raw.flc4_s;
                this.alternateC5Long = R.raw.flc5_l;
                this.alternateC5Short = R.raw.flc5_s;
                break;

            case "tubebell": // Tubular Bells

                this.alternateC4Long = R.raw.tubell_c4;
                this.alternateC5Long = R.raw.tubell_c5;
                break;

            case "strings": // String Section

                this.alternateC4Long = R.raw.stc4_l;
                this.alternateC4Short = R.raw.stc4_s;
                this.alternateC5Long = R.raw.stc5_l;
                this.alternateC5Short = R.raw.stc5_s;
                break;

            // "choirahh" and "choirooh" load the same vox1 resources, so the two choices sound the
            // same here.
            case "choirahh": // Choir Aahh
                this.alternateC4Long = R.raw.vox1_c4_l;
                this.alternateC4Short = R.raw.vox1_c4_s;
                this.alternateC5Long = R.raw.vox1_c5_l;
                this.alternateC5Short = R.raw.vox1_c5_s;
                break;
            case "choirooh": // Choir Oohh
                this.alternateC4Long = R.raw.vox1_c4_l;
                this.alternateC4Short = R.raw.vox1_c4_s;
                this.alternateC5Long = R.raw.vox1_c5_l;
                this.alternateC5Short = R.raw.vox1_c5_s;
                break;

            case "allegrostrings": // Allegro Strings Ensemble
                this.alternateC4Long = R.raw.strings_allegro_c4_l;
                this.alternateC4Short = R.raw.strings_allegro_c4_s;
                this.alternateC5Long = R.raw.strings_allegro_c5_l;
                this.alternateC5Short = R.raw.strings_allegro_c5_s;
                break;

            case "trumpet": // Trumpet (Brass Instrument)

                this.alternateC4Long = R.raw.trc4_l;
                this.alternateC4Short = R.raw.trc4_s;
                this.alternateC5Long = R.raw.trc5_l;
                this.alternateC5Short = R.raw.trc5_s;
                break;

            case "tenorsax": // Tenor Saxophone (Woodwind Instrument)

                this.alternateC4Long = R.raw.sxc4_l;
                this.alternateC4Short = R.raw.sxc4_s;
                this.alternateC5Long = R.raw.sxc5_l;
                this.alternateC5Short = R.raw.sxc5_s;
                break;

            case "warmpiano": // Warm Piano

                this.alternateC4Long = R.raw.warmgrand_c4;
                this.alternateC5Long = R.raw.warmgrand_c5;
                break;

            case "musicbox": // Music Box

                this.alternateC4Long = R.raw.musbox_c4;
                this.alternateC5Long = R.raw.musbox_c5;
                break;

            case "accordion": // Accordion

                this.alternateC4Long = R.raw.acc1_c4_l;
                this.alternateC4Short = R.raw.acc1_c4_s;
                this.alternateC5Long = R.raw.acc1_c5_l;
                this.alternateC5Short = R.raw.acc1_c5_s;
                break;
            case "bandoneon": // Bandoneon
                this.alternateC4Long = R.raw.acc2_c4_l;
                this.alternateC4Short = R.raw.acc2_c4_s;
                this.alternateC5Long = R.raw.acc2_c5_l;
                this.alternateC5Short = R.raw.acc2_c5_s;
                break;
            case "pizzicato": // Pizzicato Strings
                this.alternateC4Long = R.raw.pzc4;
                this.alternateC5Long = R.raw.pzc5;
                break;
            case "softstrings":
                this.alternateC4Long = R.raw.softstrings_c4_l;
                this.alternateC4Short = R.raw.softstrings_c4_s;
                this.alternateC5Long = R.raw.softstrings_c5_l;
                this.alternateC5Short = R.raw.softstrings_c5_s;
                break;
            case "synthstrings":
                this.alternateC4Long = R.raw.synthstring_c4_l;
                this.alternateC4Short = R.raw.synthstring_c4_s;
                this.alternateC5Long = R.raw.synthstring_c5_l;
                this.alternateC5Short = R.raw.synthstring_c5_s;
                break;
            case "rockorgan": // Rock Organ
                this.alternateC4Long = R.raw.organ_rock_c4_l;
                this.alternateC4Short = R.raw.organ_rock_c4_s;
                this.alternateC5Long = R.raw.organ_rock_c5_l;
                this.alternateC5Short = R.raw.organ_rock_c5_s;
                break;
            case "churchorgan": // Church Organ
                this.alternateC4Long = R.raw.organ_church_c4_l;
                this.alternateC4Short = R.raw.organ_church_c4_s;
                this.alternateC5Long = R.raw.organ_church_c5_l;
                this.alternateC5Short = R.raw.organ_church_c5_s;
                break;
            case "danceorgan": // Dance Organ
                this.alternateC4Long = R.raw.organ_dance_c4_l;
                this.alternateC4Short = R.raw.organ_dance_c4_s;
                this.alternateC5Long = R.raw.organ_dance_c5_l;
                this.alternateC5Short = R.raw.organ_dance_c5_s;
                break;
            case "jazzorgan1": // Jazz Organ 1
                this.alternateC4Long = R.raw.organ_jazz1_c4_l;
                this.alternateC4Short = R.raw.organ_jazz1_c4_s;
                this.alternateC5Long = R.raw.organ_jazz1_c5_l;
                this.alternateC5Short = R.raw.organ_jazz1_c5_s;
                break;
            case "jazzorgan2": // Jazz Organ 2
                this.alternateC4Long = R.raw.organ_jazz2_c4_l;
                this.alternateC4Short = R.raw.organ_jazz2_c4_s;
                this.alternateC5Long = R.raw.organ_jazz2_c5_l;
                this.alternateC5Short = R.raw.organ_jazz2_c5_s;
                break;
            case "rotaryorgan": // Rotary Organ
                this.alternateC4Long = R.raw.orgr_c4_l;
                this.alternateC4Short = R.raw.orgr_c4_s;
                this.alternateC5Long = R.raw.orgr_c5_l;
                this.alternateC5Short = R.raw.orgr_c5_s;
                break;
            case "tremolostrings": // Tremolo Strings
                this.alternateC4Long = R.raw.stringstremolo_c4_l;
                this.alternateC4Short = R.raw.stringstremolo_c4_s;
                this.alternateC5Long = R.raw.stringstremolo_c5_l;
                this.alternateC5Short = R.raw.stringstremolo_c5_s;
                break;
            case "electricbass": // Electric Bass
                this.alternateC4Long = R.raw.gelb_c4_l;
                this.alternateC4Short = R.raw.gelb_c4_s;
                this.alternateC5Long = R.raw.gelb_c5_l;
                this.alternateC5Short = R.raw.gelb_c5_s;
                break;
            case "tenorsaxduet": // Tenor Sax Duet
                this.alternateC4Long = R.raw.sxt_c4_l;
                this.alternateC4Short = R.raw.sxt_c4_s;
                this.alternateC5Long = R.raw.sxt_c5_l;
                this.alternateC5Short = R.raw.sxt_c5_s;
                break;

            case "brass": // Brass Section
                this.alternateC4Long = R.raw.brc4_l;
                this.alternateC4Short = R.raw.brc4_s;
                this.alternateC5Long = R.raw.brc5_l;
                this.alternateC5Short = R.raw.brc5_s;
                break;

            case "synthbrass": // Synth Brass
                this.alternateC4Long = R.raw.sybr_c4_l;
                this.alternateC4Short = R.raw.sybr_c4_s;
                this.alternateC5Long = R.raw.sybr_c5_l;
                this.alternateC5Short = R.raw.sybr_c5_s;
                break;

            case "synthsaw": // Synth Saw
                this.alternateC4Long = R.raw.sysw_c4_l;
                this.alternateC4Short = R.raw.sysw_c4_s;
                this.alternateC5Long = R.raw.sysw_c5_l;
                this.alternateC5Short = R.raw.sysw_c5_s;
                break;

            case "sitar": // Sitar
                this.alternateC4Long = R.raw.sitar_c4;
                this.alternateC5Long = R.raw.sitar_c5;
                break;

            case "sunbell": // Sun Bell
                this.alternateC4Long = R.raw.sunbell_c4;
                this.alternateC5Long = R.raw.sunbell_c5;
                break;

            case "hitorchestra": // Orchestra Hit
                this.alternateC4Long = R.raw.hc4;
                this.alternateC5Long = R.raw.hc5;
                break;

            case "brightpiano": // Bright Piano
                this.alternateC4Long = R.raw.pabr_c4_l;
                this.alternateC5Long = R.raw.pabr_c5_l;
                break;

            case "octavepiano": // Octave Piano
                this.alternateC4Long = R.raw.octpiano1_c4;
                this.alternateC5Long = R.raw.octpiano1_c5;
                break;

            case "orchestraoboe": // Orchestra Oboe
                this.alternateC4Long = R.raw.orchestraoboe_c4_l;
                this.alternateC4Short = R.raw.orchestraoboe_c4_s;
                this.alternateC5Long = R.raw.orchestraoboe_c5_l;
                this.alternateC5Short = R.raw.orchestraoboe_c5_s;
                break;

            case "orchestrahorn": // Orchestra Horn
                this.alternateC4Long = R.raw.orchestrahorn_c4_l;
                this.alternateC4Short = R.raw.orchestrahorn_c4_s;
                this.alternateC5Long = R.raw.orchestrahorn_c5_l;
                this.alternateC5Short = R.raw.orchestrahorn_c5_s;
                break;

            case "epiano": // Electric Piano
                this.alternateC4Long = R.raw.epiano_c4;
                this.alternateC5Long = R.raw.epiano_c5;
                break;

            // Drums give each key its own sample. The C slots reuse alternateC4Long and
            // alternateC5Long, and three keys reuse d2SoundId, a2SoundId and c3SoundId, which
            // elsewhere hold SoundPool ids. Reading those fields as sound ids after drums are
            // chosen gets a raw resource id instead.
            case "drums": // Drums: one sample per key

                this.alternateC4Long = R.raw.drc3;
                this.drumC2Sharp = R.raw.drc3s;
                this.drumD22 = R.raw.drd3;
                this.drumDSharp3 = R.raw.dre3f;
                this.drumE2 = R.raw.dre3;
                this.drumF22 = R.raw.drf3;
                this.drumF2Sharp = R.raw.drf3s;
                this.drumG2 = R.raw.drg3;
                this.drumG2Sharp = R.raw.drg3s;
                this.drumA2 = R.raw.dra3;
                this.drumB2Flat = R.raw.drb3f;
                this.drumB2 = R.raw.drb3;
                this.alternateC5Long = R.raw.drc4;
                this.drumC3Sharp = R.raw.drc4s;
                this.drumD3 = R.raw.drd4;
                this.d2SoundId = R.raw.dre4f;
                this.drumE3 = R.raw.dre4;
                this.a2SoundId = R.raw.drf4;
                this.drumF3Sharp = R.raw.drf4s;
                this.c3SoundId = R.raw.drg4;
                this.drumG3Sharp = R.raw.drg4s;
                this.drumA3 = R.raw.dra4;
                this.drumB3Flat = R.raw.drb4f;
                this.drumB3 = R.raw.drb4;
                break;

            default:
                break;
        }

        // Runs only after every field above is assigned, so the loaders see one consistent set of
        // resources for the chosen instrument.
        startLoadThreads();
    }

    private int selectedMode;


    private int pressedKeyId;



    /**
     * Handles a press of the black key tied to blackKeysButton2. Sound plays only when playMode2
     * and playMode are both 1. When playMode is 0, the second branch's condition on playMode2 and
     * bank2State holds only if one of them is 0 or 1, and it runs the follow-up work without
     * starting a new sound.
     */
    public void playKeyboardSound() {
        if (playMode2 == 1 && this.playMode == 1) {
            // Plays at rateUp6 from NoteVolumes, with priority 0 and loop 0, so it plays
            // once. The returned stream id is not kept, so this note cannot be stopped or adjusted
            // later.
            primaryPool.play(e1PadSoundId, volume, volume, 0, 0, NoteVolumes.rateUp6);

            runPendingAction2();

            // When bank 2 is active, d6Stream gets its volume raised to the current level before
            // bank 1 is scheduled to resume. If d6Stream is 0 or has already ended, SoundPool
            // ignores the call.
            if (this.bank2State == 1 && secondaryEnabled) {
                soundPool.setVolume(d6Stream,volume, volume);
                scheduleBank1Resume();
            }
        } else if ((playMode2 == 1 || playMode2 == 0 || bank2State == 1 || bank2State == 0) && this.playMode == 0) {
            runPendingAction2();
            scheduleBank1Resume();
        }

        // Update UI
        blackKeysButton2.setBackgroundResource(R.drawable.black_keys_background);
    }
    /**
     * Runs a one-time follow-up while g2Pending2 is set. The flag is cleared even when c2Stream is
     * 0 and nothing is posted, so a stream that starts later does not bring the follow-up back.
     */
    public void postDeferredUpdate() {
        if (this.g2Pending2) {
            // Run the follow-up on the main thread after a short delay
            if (c2Stream != 0) {
                // The lambda holds a reference to this activity until it runs, about 30 ms later,
                // which may be after the activity is destroyed.
                mainActivity activity = this;
                // Posting to the main Looper means stopHarmonyStreamEight always runs on the UI
                // thread, even if this method is called from a loader thread. Each call makes a
                // new Handler, so there is nothing to cancel a pending post with.
                new Handler(Looper.getMainLooper()).postDelayed(() -> activity.stopHarmonyStreamEight(), 30);
            }
            this.g2Pending2 = false;
        }
    }

    /**
     * From API 28 up, the reverb attaches to mediaPlayer's audio session, so mediaPlayer must not
     * be null by then or this throws. Below 28 it uses session 0, the global output mix, with
     * priority 0 rather than 1. Every call makes a new PresetReverb and drops the old one without
     * releasing it.
     */
    public void initReverb() {
        if (sdkVersion < 28) {
            presetReverb = new PresetReverb(0,0);
        } else {
            presetReverb = new PresetReverb(1, mediaPlayer.getAudioSessionId());
        }
    }

    /**
     * Plays the sample for the key shown by buttonE and records its stream id.
     */
    public void playCurrentSound() {
        // --- 1. Resolve sound and playback rate based on instrument ---
        if (this.instrumentName3.equals("drums")) {
            // Rate 1.0 plays the drum sample at its recorded pitch, since each drum key has its
            // own sample and no transposing.
            playbackRate = 1f; // drums should use default playback
            selectedSoundId = defaultSoundId;
        } else {
            // Melodic instruments share one sample per octave, and rateOctaveDown shifts its pitch
            // for this key. SoundPool clamps the rate to between 0.5 and 2.0, so a shift can be at
            // most one octave either way.
            playbackRate = NoteVolumes.rateOctaveDown; // for melodic instruments
            selectedSoundId = baseSoundId;
        }

        // --- 2. Play sound ---
        lastStreamId = soundPool.play(selectedSoundId, volume, volume, 0, 0, playbackRate);

        // --- 3. Update UI ---
        buttonE.setBackgroundResource(R.drawable.c_key_background);
    }

}
