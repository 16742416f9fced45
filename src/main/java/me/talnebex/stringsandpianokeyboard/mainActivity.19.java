package me.talnebex.stringsandpianokeyboard;

import ads.banner.NoteVolumes;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

public class mainActivity extends AppCompatActivity {
    private SoundPool soundPool;
    private SoundPool primaryPool;

    private SoundPool auxPool = null;
    private int auxSoundId;
    private boolean auxStopped = false;

    boolean secondaryEnabled = false;

    private int alternateC4Long;
    private int alternateC4Short;
    private int alternateC5Long;
    private int alternateC5Short;

    private int d2SoundId;
    private int c3SoundId;
    private int e1PadSoundId;

    private int selectedSoundId;


    private float playbackRate = 1.0F;
    private float volume = 1.0F;
    private File[] sampleFiles;
    private int currentMode2;
    private int baseSoundId;

    private float accompanimentVolume = 0.75F;
    private final String lastTag;
    private int pendingSoundId;
    private String instrumentName3;


    private boolean pendingHarmonyStop = false;
    private int harmonyStreamSeventh = 0;
    float reverbLevelA;
    private int a2SoundId;
    private int drumC2Sharp;

    private int drumG2Sharp;
    private int drumA3;
    private int drumC3Sharp;
    private int drumG3Sharp;
    private int drumISource;
    private int drumE2;
    private int drumF22;
    private int drumF2Sharp;
    private int drumG2;
    private int drumA2;
    private int drumD22;
    private int drumDSharp3;
    private int drumB2Flat;
    private int drumB2;
    private int drumD3;
    private int drumE3;
    private int drumF3Sharp;

    private int drumB3Flat;

    private int drumB3;

    private ImageView octaveButton1;
    private ImageView octaveButton2;
    private ImageView octaveButton3;
    private ImageView octaveButton4;
    private ImageView octaveButton5;
    private ImageView octaveButton6;
    private ImageView octaveButton7;

    private int releaseSoundIdOne;

    private Button e2KeyButton;
    private Button g2Key;
    private Button e1Key;
    private Button c1SharpKey;
    private Button dKeyButton;
    private Button cKeyButton;
    private Button blackKeyButton;
    private int instrumentIndex;

    private int playMode2;

    private int activeVolumeId;

    private int currentMode;
    private int bank2Index;
    private int bank2State;
    private int playMode;

    /**
     * Switches to octave mode 5. Buttons 5 and 6 are both highlighted and the rest are reset, then
     * the C6/C7 sample resources for the current instrument are chosen and reloaded.
     */
    public void selectOctave5(){
        // Set before any loading starts, so code that checks currentMode2 already sees octave 5.
        currentMode2 = 5;
        octaveButton5.setBackgroundResource(R.drawable.octave_button_focused);
        octaveButton6.setBackgroundResource(R.drawable.octave_button_focused);
        octaveButton7.setBackgroundResource(R.drawable.octave_button_default);
        octaveButton2.setBackgroundResource(R.drawable.octave_button_default);
        octaveButton3.setBackgroundResource(R.drawable.octave_button_default);
        octaveButton4.setBackgroundResource(R.drawable.octave_button_default);
        octaveButton1.setBackgroundResource(R.drawable.octave_button_default);

        // Pick the C6/C7 samples of the current instrument
        switch (instrumentName3) {


            case "brightpiano":
                        alternateC4Long = R.raw.pabr_c6_l;
                        alternateC5Long = R.raw.pabr_c7_l;
                        break;

                    case "midigrand":
                        alternateC4Long = R.raw.midigrand_c6;
                        alternateC5Long = R.raw.midigrand_c7;
                        break;

            case "octavepiano":
                alternateC4Long = R.raw.octpiano1_c6;
                alternateC5Long = R.raw.octpiano1_c7;
                break;
            case "grandpiano":
                alternateC4Long = R.raw.gpiano_c6;
                alternateC5Long = R.raw.gpiano_c7;
                break;

            case "orchestrahorn":
                alternateC4Long = R.raw.orchestrahorn_c6_l;
                alternateC5Long = R.raw.orchestrahorn_c7_l;
                // Only some instruments set the short variants. For the others, alternateC4Short
                // and alternateC5Short keep values from an earlier instrument.
                alternateC4Short = R.raw.orchestrahorn_c6_s;
                alternateC5Short = R.raw.orchestrahorn_c7_s;
                break;

            case "orchestraoboe":
                alternateC4Long = R.raw.orchestraoboe_c6_l;
                alternateC5Long = R.raw.orchestraoboe_c7_l;
                alternateC4Short = R.raw.orchestraoboe_c6_s;
                alternateC5Short = R.raw.orchestraoboe_c7_s;
                break;

            case "hitorchestra":
                alternateC4Long = R.raw.hc6;
                alternateC5Long = R.raw.hc7;
                break;

            case "jazzorgan1":
                alternateC4Long = R.raw.organ_jazz1_c6_l;
                alternateC4Short = R.raw.organ_jazz1_c6_s;
                alternateC5Long = R.raw.organ_jazz1_c7_l;
                alternateC5Short = R.raw.organ_jazz1_c7_s;
                break;
            case "warmpiano":
                alternateC4Long = R.raw.warmgrand_c6;
                alternateC5Long = R.raw.warmgrand_c7;
                break;
            case "jazzorgan2":
                alternateC4Long = R.raw.organ_jazz2_c6_l;
                alternateC4Short = R.raw.organ_jazz2_c6_s;
                alternateC5Long = R.raw.organ_jazz2_c7_l;
                alternateC5Short = R.raw.organ_jazz2_c7_s;
                break;
            case "rotaryorgan":
                alternateC4Long = R.raw.orgr_c6_l;
                alternateC4Short = R.raw.orgr_c6_s;
                alternateC5Long = R.raw.orgr_c7_l;
                alternateC5Short = R.raw.orgr_c7_s;
                break;

            case "dancekorgan":
                alternateC4Long = R.raw.organ_dance_c6_l;
                alternateC4Short = R.raw.organ_dance_c6_s;
                alternateC5Long = R.raw.organ_dance_c7_l;
                alternateC5Short = R.raw.organ_dance_c7_s;
                break;
            case "churchorgan":
                alternateC4Long = R.raw.organ_church_c6_l;
                alternateC4Short = R.raw.organ_church_c6_s;
                alternateC5Long = R.raw.organ_church_c7_l;
                alternateC5Short = R.raw.organ_church_c7_s;
                break;
            case "rockorgan":
                alternateC4Long = R.raw.organ_rock_c6_l;
                alternateC4Short = R.raw.organ_rock_c6_s;
                alternateC5Long = R.raw.organ_rock_c7_l;
                alternateC5Short = R.raw.organ_rock_c7_s;
                break;
            case "steeldrums":
                alternateC4Long = R.raw.stldr_c6;
                alternateC5Long = R.raw.stldr_c7;
                break;
            case "brass":
                alternateC4Long = R.raw.brc6_l;
                alternateC5Long = R.raw.brc7_l;
                alternateC4Short = R.raw.brc6_s;
                alternateC5Short = R.raw.brc7_s;
                break;
            case "trumpet":
                alternateC4Long = R.raw.trc6_l;
                alternateC5Long = R.raw.trc7_l;
                alternateC4Short = R.raw.trc6_s;
                alternateC5Short = R.raw.trc7_s;
                break;
            case "tenorsax":
                alternateC4Long = R.raw.sxc6_l;
                alternateC5Long = R.raw.sxc7_l;
                alternateC4Short = R.raw.sxc6_s;
                alternateC5Short = R.raw.sxc7_s;
                break;
            case "accordion":
                alternateC4Long = R.raw.acc1_c6_l;
                alternateC5Long = R.raw.acc1_c7_l;
                alternateC4Short = R.raw.acc1_c6_s;
                alternateC5Short = R.raw.acc1_c7_s;
                break;
            case "pizzicato":
                alternateC4Long = R.raw.pzc6;
                alternateC5Long = R.raw.pzc7;
                break;
            case "choirahh":
                alternateC4Long = R.raw.vox1_c6_l;
                alternateC5Long = R.raw.vox1_c7_l;
                alternateC4Short = R.raw.vox1_c6_s;
                alternateC5Short = R.raw.vox1_c7_s;
                break;
            // The "choirooh" case uses the same vox1 resources as "choirahh", so both names load
            // identical C6/C7 samples.
            case "choirooh":
                alternateC4Long = R.raw.vox1_c6_l;
                alternateC5Long = R.raw.vox1_c7_l;
                alternateC4Short = R.raw.vox1_c6_s;
                alternateC5Short = R.raw.vox1_c7_s;
                break;
            case "epiano":
                alternateC4Long = R.raw.epiano_c6;
                alternateC5Long = R.raw.epiano_c7;
                break;
            case "harp":
                alternateC4Long = R.raw.harp_c6_l;
                alternateC5Long = R.raw.harp_c7_l;
                break;
            case "cello":
                alternateC4Long = R.raw.cc6_l;
                alternateC5Long = R.raw.cc7_l;
                alternateC4Short = R.raw.cc6_s;
                alternateC5Short = R.raw.cc7_s;
                break;
            case "bandoneon":
                alternateC4Long = R.raw.acc2_c6_l;
                alternateC5Long = R.raw.acc2_c7_l;
                alternateC4Short = R.raw.acc2_c6_s;
                alternateC5Short = R.raw.acc2_c7_s;
                break;

            case "sitar":
                alternateC4Long = R.raw.sitar_c6;
                alternateC5Long = R.raw.sitar_c7;
                break;
            case "flute":
                alternateC4Long = R.raw.flc6_l;
                alternateC5Long = R.raw.flc7_l;
                alternateC4Short = R.raw.flc6_s;
                alternateC5Short = R.raw.flc7_s;
                break;
            case "musicbox":
                alternateC4Long = R.raw.musbox_c6;
                alternateC5Long = R.raw.musbox_c7;
                break;

            case "violin":
                alternateC4Long = R.raw.vc6_l;
                alternateC5Long = R.raw.vc7_l;
                alternateC4Short = R.raw.vc6_s;
                alternateC5Short = R.raw.vc7_s;
                break;
            case "tremolostrings":
                alternateC4Long = R.raw.stringstremolo_c6_l;
                alternateC5Long = R.raw.stringstremolo_c7_l;
                alternateC4Short = R.raw.stringstremolo_c6_s;
                alternateC5Short = R.raw.stringstremolo_c7_s;
                break;
            case "softstrings":
                alternateC4Long = R.raw.softstrings_c6_l;
                alternateC5Long = R.raw.softstrings_c7_l;
                alternateC4Short = R.raw.softstrings_c6_s;
                alternateC5Short = R.raw.softstrings_c7_s;
                break;
            case "strings":
                alternateC4Long = R.raw.stc6_l;
                alternateC5Long = R.raw.stc7_l;
                alternateC4Short = R.raw.stc6_s;
                alternateC5Short = R.raw.stc7_s;
                break;
            case "folkguitar":
                alternateC4Long = R.raw.gast1_c6_l;
                alternateC5Long = R.raw.gast1_c7_l;
                break;
            case "drums":
                // For drums the C6/C7 fields are reused: alternateC4Long holds the C5 hit and
                // alternateC5Long the C6 hit, and the other drum fields fill every semitone in
                // between, from C#5 up to B6.
                alternateC4Long = R.raw.drc5; // C5
                drumC2Sharp = R.raw.drc5s; // C#5
                drumD22 = R.raw.drd5; // D5
                drumDSharp3 = R.raw.dre5f; // D#5 / Eb5
                drumE2 = R.raw.dre5; // E5
                drumF22 = R.raw.drf5; // F5
                drumF2Sharp = R.raw.drf5s; // F#5
                drumG2 = R.raw.drg5; // G5
                drumG2Sharp = R.raw.drg5s; // G#5
                drumA2 = R.raw.dra5; // A5
                drumB2Flat = R.raw.drb5f; // A#5 / Bb5
                drumB2 = R.raw.drb5; // B5
                alternateC5Long = R.raw.drc6;
                drumC3Sharp = R.raw.drc6s; // C#6
                drumD3 = R.raw.drd6; // D6
                // d2SoundId, a2SoundId and c3SoundId are reused here as the D#6, F6 and G6 drum
                // slots, so other instruments leave them holding whatever was last assigned.
                d2SoundId = R.raw.dre6f; // D#6 / Eb6
                drumE3 = R.raw.dre6; // E6
                a2SoundId = R.raw.drf6; // F6
                drumF3Sharp = R.raw.drf6s; // F#6
                c3SoundId = R.raw.drg6; // G6
                drumG3Sharp = R.raw.drg6s; // G#6
                drumA3 = R.raw.dra6; // A6
                drumB3Flat = R.raw.drb6f; // A#6 / Bb6
                drumB3 = R.raw.drb6; // B6
                break;
            case "epianofunk":
                alternateC4Long = R.raw.ep_funk_c6;
                alternateC5Long = R.raw.ep_funk_c7;
                break;
            case "epianojazzchorus":
                alternateC4Long = R.raw.ep_jazzchorus_c6;
                alternateC5Long = R.raw.ep_jazzchorus_c7;
                break;
            case "epianovintage":
                alternateC4Long = R.raw.ep_vintage_c6;
                alternateC5Long = R.raw.ep_vintage_c7;
                break;

            case "tenorsaxduet":
                alternateC4Long = R.raw.sxt_c6_l;
                alternateC5Long = R.raw.sxt_c7_l;
                alternateC4Short = R.raw.sxt_c6_s;
                alternateC5Short = R.raw.sxt_c7_s;
                break;
            case "honkytonkpiano":
                alternateC4Long = R.raw.honkytonk_c6;
                alternateC5Long = R.raw.honkytonk_c7;
                break;
            case "tubebell":
                alternateC4Long = R.raw.tubell_c6;
                alternateC5Long = R.raw.tubell_c7;
                break;
            case "sunbell":
                alternateC4Long = R.raw.sunbell_c6;
                alternateC5Long = R.raw.sunbell_c7;
                break;
            case "xylophone":
                alternateC4Long = R.raw.xylop_c6_l;
                alternateC5Long = R.raw.xylop_c7_l;
                break;
            case "allegrostrings":
                alternateC4Long = R.raw.strings_allegro_c6_l;
                alternateC5Long = R.raw.strings_allegro_c7_l;
                alternateC4Short = R.raw.strings_allegro_c6_s;
                alternateC5Short = R.raw.strings_allegro_c7_s;
                break;
            case "electricbass":
                alternateC4Long = R.raw.gelb_c6_l;
                alternateC5Long = R.raw.gelb_c7_l;
                alternateC4Short = R.raw.gelb_c6_s;
                alternateC5Short = R.raw.gelb_c7_s;
                break;
            case "arcbass":

                alternateC4Long = R.raw.garb_c6_l;
                alternateC5Long = R.raw.garb_c7_l;
                alternateC4Short = R.raw.garb_c6_s;
                alternateC5Short = R.raw.garb_c7_s;
                break;

            case "violinquartet":
                alternateC4Long = R.raw.violinquartet_c6_l;
                alternateC5Long = R.raw.violinquartet_c7_l;
                alternateC4Short = R.raw.violinquartet_c6_s;
                alternateC5Short = R.raw.violinquartet_c7_s;
                break;
            case "violinsolo":
                alternateC4Long = R.raw.violinsolo_c6_l;
                alternateC5Long = R.raw.violinsolo_c7_l;
                alternateC4Short = R.raw.violinsolo_c6_s;
                alternateC5Short = R.raw.violinsolo_c7_s;
                break;

            case "cleanguitar":

                alternateC4Long = R.raw.gecl1_c6_l;
                alternateC5Long = R.raw.gecl1_c7_l;
                alternateC4Short = R.raw.gecl1_c6_s;
                alternateC5Short = R.raw.gecl1_c7_s;
                break;
            case "crunchguitar":
                alternateC4Long = R.raw.gecr1_c6_l;
                alternateC5Long = R.raw.gecr1_c7_l;
                alternateC4Short = R.raw.gecr1_c6_s;
                alternateC5Short = R.raw.gecr1_c7_s;
                break;
            case "distortedguitar":
                alternateC4Long = R.raw.geldist_c6_l;
                alternateC5Long = R.raw.geldist_c7_l;
                alternateC4Short = R.raw.geldist_c6_s;
                alternateC5Short = R.raw.geldist_c7_s;
                break;
            case "tremologuitar":
                alternateC4Long = R.raw.gatrm1_c6_l;
                alternateC5Long = R.raw.gatrm1_c7_l;
                alternateC4Short = R.raw.gatrm1_c6_s;
                alternateC5Short = R.raw.gatrm1_c7_s;
                break;
            case "chorusguitar":
                alternateC4Long = R.raw.gechorus_c6_l;
                alternateC5Long = R.raw.gechorus_c7_l;
                alternateC4Short = R.raw.gechorus_c6_s;
                alternateC5Short = R.raw.gechorus_c7_s;
                break;
            case "nylonguitar":
                alternateC4Long = R.raw.gan1_c6_l;
                alternateC5Long = R.raw.gan1_c7_l;
                break;
            case "overdrivenguitar":
                alternateC4Long = R.raw.gelod_c6_l;
                alternateC5Long = R.raw.gelod_c7_l;
                alternateC4Short = R.raw.gelod_c6_s;
                alternateC5Short = R.raw.gelod_c7_s;
                break;
            case "epianogalaxy":
                alternateC4Long = R.raw.ep_galaxy_c6;
                alternateC5Long = R.raw.ep_galaxy_c7;
                break;
            case "epianosparkle":
                alternateC4Long = R.raw.ep_sparkle_c6;
                alternateC5Long = R.raw.ep_sparkle_c7;
                break;
            case "epianophase":
                alternateC4Long = R.raw.ep_phase_c6;
                alternateC5Long = R.raw.ep_phase_c7;
                break;
            case "vibraphone":
                alternateC4Long = R.raw.vibrpn_c6_l;
                alternateC5Long = R.raw.vibrpn_c7_l;
                break;
            case "synthstrings":
                alternateC4Long = R.raw.synthstring_c6_l;
                alternateC5Long = R.raw.synthstring_c7_l;
                alternateC4Short = R.raw.synthstring_c6_s;
                alternateC5Short = R.raw.synthstring_c7_s;
                break;
            case "synthbrass":
                alternateC4Long = R.raw.sybr_c6_l;
                alternateC5Long = R.raw.sybr_c7_l;
                alternateC4Short = R.raw.sybr_c6_s;
                alternateC5Short = R.raw.sybr_c7_s;
                break;
            case "synthsaw":
                alternateC4Long = R.raw.sysw_c6_l;
                alternateC5Long = R.raw.sysw_c7_l;
                alternateC4Short = R.raw.sysw_c6_s;
                alternateC5Short = R.raw.sysw_c7_s;
                break;

        }

        // Runs after the switch so loading uses the resource ids that were just assigned. Moving
        // it above the switch would load the previous instrument's samples.
        startLoadThreads();
    }

    /**
     * Plays on G key release only when both playMode2 and playMode are 1. The key background is
     * reset in every branch, even when no sound plays.
     */
    public void releaseGKey() {
        if (playMode2 == 1 && playMode == 1) {
            primaryPool.play(e1PadSoundId, volume, volume, 0, 0, NoteVolumes.rateDown5);
            updatePrimaryVoice();
            // The accompaniment layer sounds only when bank2State is 1 and secondaryEnabled is
            // true. Both conditions are needed, because auxPool starts out null.
            if (bank2State == 1 && secondaryEnabled) {
                auxPool.play(auxSoundId, accompanimentVolume, accompanimentVolume, 0, 0, NoteVolumes.rateDown5);
                updateAuxVoice();
            }
        }else if ((playMode2 == 1 || playMode2 == 0 || bank2State == 1 || bank2State == 0) && playMode == 0){
            updatePrimaryVoice();
            updateAuxVoice();
        }

        // Resetting the background outside both branches means the key never stays drawn as
        // pressed, whatever the modes are.
        g2Key.setBackgroundResource(R.drawable.g_key_newbkg);
    }
    /**
     * Has the public void (View) signature an XML onClick handler needs. Hides the same five keys
     * that ScrollRight shows again.
     */
    public void ScrollLeft(View view){
        cKeyButton.setVisibility(View.GONE);
        c1SharpKey.setVisibility(View.GONE);
        dKeyButton.setVisibility(View.GONE);
        blackKeyButton.setVisibility(View.GONE);
        e1Key.setVisibility(View.GONE);

    }
    /**
     * Reverses ScrollLeft by making the same five keys visible.
     */
    public void ScrollRight(View view){
        cKeyButton.setVisibility(View.VISIBLE);
        c1SharpKey.setVisibility(View.VISIBLE);
        dKeyButton.setVisibility(View.VISIBLE);
        blackKeyButton.setVisibility(View.VISIBLE);
        e1Key.setVisibility(View.VISIBLE);

    }


    /**
     * Does nothing unless a stop is pending. When it is, the harmony stream is stopped 30 ms later
     * on the main thread, and only if harmonyStreamSeventh is non-zero.
     */
    public void flushPendingHarmonyStop(){

        if (pendingHarmonyStop) {
            if (harmonyStreamSeventh != 0) {
                // Captures the activity for the delayed lambda. The stop runs on the main looper
                // after 30 ms, not at once.
                final mainActivity activity = this;

                new Handler(Looper.getMainLooper()).postDelayed(() -> {

                    activity.stopHarmonyStreamEleven();
                }, 30); // 30ms grace
            }
            // Cleared even when harmonyStreamSeventh is 0, so a pending stop with no stream is
            // simply dropped. The flag is already false when the delayed stop fires.
            pendingHarmonyStop = false; // MUST run always to clear flag
        }
    }

    /**
     * Plays the Eb key on soundPool, not primaryPool. String.equals throws if instrumentName3 is
     * null, so it must be set before the key is pressed.
     */
    public void pressEbKey(){
            if (instrumentName3.equals("drums")) {
                // Drums play drumISource at rate 1.0. Every other instrument plays baseSoundId at
                // NoteVolumes.rateUp4, so the one base sample is shifted to this key's pitch.
                playbackRate = 1.0F;   // percussion plays at its own pitch
                selectedSoundId = drumISource;
            } else {
                playbackRate = NoteVolumes.rateUp4;
                selectedSoundId = baseSoundId;
            }

            // The stream id is stored in releaseSoundIdOne so the note can be reached later.
            // SoundPool.play returns 0 when it fails to start a stream, so the stored id can be 0.
            releaseSoundIdOne = soundPool.play(
                    selectedSoundId,
                    volume,
                    volume,
                    0,
                    0,
                    playbackRate
            );

            // Changed after play returns, so the pressed image shows whether or not the stream
            // started.
            e2KeyButton.setBackgroundResource(R.drawable.eb_key_pressed);

    }
}
