package me.talnebex.stringsandpianokeyboard;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import ads.banner.NoteVolumes;

public class mainActivity extends AppCompatActivity {
    private float playbackRate = 1;
    private float volume = 1.0f;
    private float accompanimentVolume = .75f;
    private int noteState;
    private int c1PlayId;
    private int a2StreamId;
    private boolean releasePending;
    private ImageView octaveButton1;
    private ImageView octaveButton2;
    private ImageView octaveButton3;
    private ImageView octaveButton4;
    private ImageView octaveButton5;
    private ImageView octaveButton6;
    private ImageView octaveButton7;
    private File[] sampleFiles;
    private int currentMode2;
    private int alternateC4Long;
    private int alternateC4Short;
    private int alternateC5Long;
    private int alternateC5Short;
    private String instrumentName3;
    private int drumC4Sharp;
    private int drumD4;
    private int drumE4Flat;
    private int drumE4;
    private int drumF4;
    private int drumF4Sharp;
    private int drumG4;
    private int drumG4Sharp;
    private int drumA4;
    private int drumB4Flat;
    private int drumB4;
    private int drumC5Sharp;
    private int drumD5;
    private int drumE5Flat;
    private int drumE5;
    private int drumF5;
    private int drumF5Sharp;
    private int drumG5;
    private int drumG5Sharp;
    private int drumA5;
    private int drumB5Flat;
    private int drumB5;
    private SoundPool soundPool;
    private SoundPool primaryPool;
    private SoundPool auxPool;
    private int selectedSoundId;
    private int baseSoundId;
    private int drumSoundAltId;
    private int e1PadSoundId;
    private int auxSoundId;
    private int playMode;
    private int playMode2;
    private int bank2State;
    boolean secondaryEnabled;
    private Button aSharpKeyButtonHigh;
    private Button d2KeyButton;
    private boolean keyFlag;
    String noteName;
    private int lastStreamId;
    private int pendingStreamId;
    private int extraSoundId;
    private int selectedIndex;
    private int keyIndex;

    /**
     * Selects the default octave, highlights its buttons,
     * picks the samples for the current instrument and loads them.
     */
    public void resetInstrument() {
        // Defaults to 4, which is also the index for "strings": that case only breaks, so it keeps
        // this value.
        int instrumentIndex = 4;
        // Matches the two octave buttons (4 and 5) highlighted below; keep the mode and the
        // highlighted pair in step if either changes.
        currentMode2 = 4;
        // Each of the seven octave buttons is set explicitly, so whichever octave was highlighted
        // before is always cleared.
        octaveButton4.setBackgroundResource(R.drawable.octave_button_focused);
        octaveButton5.setBackgroundResource(R.drawable.octave_button_focused);
        octaveButton6.setBackgroundResource(R.drawable.octave_button_default);
        octaveButton7.setBackgroundResource(R.drawable.octave_button_default);
        octaveButton2.setBackgroundResource(R.drawable.octave_button_default);
        octaveButton3.setBackgroundResource(R.drawable.octave_button_default);
        octaveButton1.setBackgroundResource(R.drawable.octave_button_default);


        String uid = instrumentName3;

        // A switch on a String throws NullPointerException when the value is null, so
        // instrumentName3 must be set before this method runs. Names are matched exactly and are
        // case-sensitive.
        switch (uid) {
            // Each name maps to a fixed index used by the sample switch below. Adding an
            // instrument needs a case here and a matching case there, or it falls to -1.
            case "softstrings":
                instrumentIndex = 0;
                break;
            case "steeldrums":
                instrumentIndex = 1;
                break;
            case "pizzicato":
                instrumentIndex = 2;
                break;
            case "bandoneon":
                instrumentIndex = 3;
                break;
            case "strings":
                break;
            case "sunbell":
                instrumentIndex = 5;
                break;
            case "accordion":
                instrumentIndex = 6;
                break;
            case "orchestrahorn":
                instrumentIndex = 7;
                break;
            case "orchestraoboe":
                instrumentIndex = 8;
                break;
            case "warmpiano":
                instrumentIndex = 9;
                break;
            case "hitorchestra":
                instrumentIndex = 10;
                break;
            case "epianofunk":
                instrumentIndex = 11;
                break;
            case "octavepiano":
                instrumentIndex = 12;
                break;
            case "brightpiano":
                instrumentIndex = 13;
                break;
            case "xylophone":
                instrumentIndex = 14;
                break;
            case "epiano":
                instrumentIndex = 15;
                break;
            case "tenorsax":
                instrumentIndex = 16;
                break;
            case "synthstrings":
                instrumentIndex = 17;
                break;
            case "trumpet":
                instrumentIndex = 18;
                break;
            case "jazzorgan1":
                instrumentIndex = 19;
                break;
            case "jazzorgan2":
                instrumentIndex = 20;
                break;
            case "violin":
                instrumentIndex = 21;
                break;
            case "overdrivenguitar":
                instrumentIndex = 22;
                break;
            case "arcbass":
                instrumentIndex = 23;
                break;
            case "epianogalaxy":
                instrumentIndex = 24;
                break;
            case "honkytonkpiano":
                instrumentIndex = 25;
                break;
            case "epianojazzchorus":
                instrumentIndex = 26;
                break;
            case "electricbass":
                instrumentIndex = 27;
                break;
            case "tubebell":
                instrumentIndex = 28;
                break;
            case "cleanguitar":
                instrumentIndex = 29;
                break;
            case "epianovintage":
                instrumentIndex = 30;
                break;
            case "harp":
                instrumentIndex = 31;
                break;
            case "crunchguitar":
                instrumentIndex = 32;
                break;
            case "churchorgan":
                instrumentIndex = 33;
                break;
            case "tremologuitar":
                instrumentIndex = 34;
                break;
            case "brass":
                instrumentIndex = 35;
                break;
            case "cello":
                instrumentIndex = 36;
                break;
            case "drums":
                instrumentIndex = 37;
                break;
            case "flute":
                instrumentIndex = 38;
                break;
            case "sitar":
                instrumentIndex = 39;
                break;
            case "tremolostrings":
                instrumentIndex = 40;
                break;
            case "grandpiano":
                instrumentIndex = 41;
                break;
            case "allegrostrings":
                instrumentIndex = 42;
                break;
            case "midigrand":
                instrumentIndex = 43;
                break;
            case "synthbrass":
                instrumentIndex = 44;
                break;
            case "rotaryorgan":
                instrumentIndex = 45;
                break;
            case "tenorsaxduet":
                instrumentIndex = 46;
                break;
            case "musicbox":
                instrumentIndex = 47;
                break;
            case "distortedguitar":
                instrumentIndex = 48;
                break;
            case "rockorgan":
                instrumentIndex = 49;
                break;
            case "folkguitar":
                instrumentIndex = 50;
                break;
            case "epianophase":
                instrumentIndex = 51;
                break;
            case "violinquartet":
                instrumentIndex = 52;
                break;
            case "chorusguitar":
                instrumentIndex = 53;
                break;
            case "epianosparkle":
                instrumentIndex = 54;
                break;
            case "danceorgan":
                instrumentIndex = 55;
                break;
            case "vibraphone":
                instrumentIndex = 56;
                break;
            case "choirahh":
                instrumentIndex = 57;
                break;
            case "choirooh":
                instrumentIndex = 58;
                break;
            case "synthsaw":
                instrumentIndex = 59;
                break;
            case "nylonguitar":
                instrumentIndex = 60;
                break;
            case "violinsolo":
                instrumentIndex = 61;
                break;
            default:
                // An unknown name gives -1, which hits the empty default below. No sample fields
                // are reassigned, so loadSamples() gets whatever the previous instrument left in
                // them.
                instrumentIndex = -1;
                break;
        }
        // Only the fields an instrument has are written. Instruments with a single sample per
        // octave leave alternateC4Short and alternateC5Short untouched, so those keep the previous
        // instrument's resource ids.
        switch (instrumentIndex) {
            case 0:
                // The resource names step one octave above the field names: the C4 fields take the
                // c5 samples and the C5 fields take the c6 samples. The same holds for every
                // instrument except drums.
                alternateC4Long = R.raw.softstrings_c5_l;
                alternateC4Short = R.raw.softstrings_c5_s;
                alternateC5Long = R.raw.softstrings_c6_l;
                alternateC5Short = R.raw.softstrings_c6_s;
                break;
            case 1:
                // Only long samples are assigned here, so the short fields keep their earlier
                // values.
                alternateC4Long = R.raw.stldr_c5;
                alternateC5Long = R.raw.stldr_c6;
                break;
            case 2:
                alternateC4Long = R.raw.pzc5;
                alternateC5Long = R.raw.pzc6;
                break;
            case 3:
                alternateC4Long = R.raw.acc2_c5_l;
                alternateC4Short = R.raw.acc2_c5_s;
                alternateC5Long = R.raw.acc2_c6_l;
                alternateC5Short = R.raw.acc2_c6_s;
                break;
            case 4:
                alternateC4Long = R.raw.stc5_l;
                alternateC4Short = R.raw.stc5_s;
                alternateC5Long = R.raw.stc6_l;
                alternateC5Short = R.raw.stc6_s;
                break;
            case 5:
                alternateC4Long = R.raw.sunbell_c5;
                alternateC5Long = R.raw.sunbell_c6;
                break;
            case 6:
                alternateC4Long = R.raw.acc1_c5_l;
                alternateC4Short = R.raw.acc1_c5_s;
                alternateC5Long = R.raw.acc1_c6_l;
                alternateC5Short = R.raw.acc1_c6_s;
                break;
            case 7:
                alternateC4Long = R.raw.orchestrahorn_c5_l;
                alternateC4Short = R.raw.orchestrahorn_c5_s;
                alternateC5Long = R.raw.orchestrahorn_c6_l;
                alternateC5Short = R.raw.orchestrahorn_c6_s;
                break;
            case 8:
                alternateC4Long = R.raw.orchestraoboe_c5_l;
                alternateC4Short = R.raw.orchestraoboe_c5_s;
                alternateC5Long = R.raw.orchestraoboe_c6_l;
                alternateC5Short = R.raw.orchestraoboe_c6_s;
                break;
            case 9:
                alternateC4Long = R.raw.warmgrand_c5;
                alternateC5Long = R.raw.warmgrand_c6;
                break;
            case 10:
                alternateC4Long = R.raw.hc5;
                alternateC5Long = R.raw.hc6;
                break;
            case 11:
                alternateC4Long = R.raw.ep_funk_c5;
                alternateC5Long = R.raw.ep_funk_c6;
                break;
            case 12:
                alternateC4Long = R.raw.octpiano1_c5;
                alternateC5Long = R.raw.octpiano1_c6;
                break;
            case 13:
                alternateC4Long = R.raw.pabr_c5_l;
                alternateC5Long = R.raw.pabr_c6_l;
                break;
            case 14:
                alternateC4Long = R.raw.xylop_c5_l;
                alternateC5Long = R.raw.xylop_c6_l;
                break;
            case 15:
                alternateC4Long = R.raw.epiano_c5;
                alternateC5Long = R.raw.epiano_c6;
                break;
            case 16:
                alternateC4Long = R.raw.sxc5_l;
                alternateC4Short = R.raw.sxc5_s;
                alternateC5Long = R.raw.sxc6_l;
                alternateC5Short = R.raw.sxc6_s;
                break;
            case 17:
                alternateC4Long = R.raw.synthstring_c5_l;
                alternateC4Short = R.raw.synthstring_c5_s;
                alternateC5Long = R.raw.synthstring_c6_l;
                alternateC5Short = R.raw.synthstring_c6_s;
                break;
            case 18:
                alternateC4Long = R.raw.trc5_l;
                alternateC4Short = R.raw.trc5_s;
                alternateC5Long = R.raw.trc6_l;
                alternateC5Short = R.raw.trc6_s;
                break;
            case 19:
                alternateC4Long = R.raw.organ_jazz1_c5_l;
                alternateC4Short = R.raw.organ_jazz1_c5_s;
                alternateC5Long = R.raw.organ_jazz1_c6_l;
                alternateC5Short = R.raw.organ_jazz1_c6_s;
                break;
            case 20:
                alternateC4Long = R.raw.organ_jazz2_c5_l;
                alternateC4Short = R.raw.organ_jazz2_c5_s;
                alternateC5Long = R.raw.organ_jazz2_c6_l;
                alternateC5Short = R.raw.organ_jazz2_c6_s;
                break;
            case 21:
                alternateC4Long = R.raw.vc5_l;
                alternateC4Short = R.raw.vc5_s;
                alternateC5Long = R.raw.vc6_l;
                alternateC5Short = R.raw.vc6_s;
                break;
            case 22:
                alternateC4Long = R.raw.gelod_c5_l;
                alternateC4Short = R.raw.gelod_c5_s;
                alternateC5Long = R.raw.gelod_c6_l;
                alternateC5Short = R.raw.gelod_c6_s;
                break;
            case 23:
                alternateC4Long = R.raw.garb_c5_l;
                alternateC4Short = R.raw.garb_c5_s;
                alternateC5Long = R.raw.garb_c6_l;
                alternateC5Short = R.raw.garb_c6_s;
                break;
            case 24:
                alternateC4Long = R.raw.ep_galaxy_c5;
                alternateC5Long = R.raw.ep_galaxy_c6;
                break;
            case 25:
                alternateC4Long = R.raw.honkytonk_c5;
                alternateC5Long = R.raw.honkytonk_c6;
                break;
            case 26:
                alternateC4Long = R.raw.ep_jazzchorus_c5;
                alternateC5Long = R.raw.ep_jazzchorus_c6;
                break;
            case 27:
                alternateC4Long = R.raw.gelb_c5_l;
                alternateC4Short = R.raw.gelb_c5_s;
                alternateC5Long = R.raw.gelb_c6_l;
                alternateC5Short = R.raw.gelb_c6_s;
                break;
            case 28:
                alternateC4Long = R.raw.tubell_c5;
                alternateC5Long = R.raw.tubell_c6;
                break;
            case 29:
                alternateC4Long = R.raw.gecl1_c5_l;
                alternateC4Short = R.raw.gecl1_c5_s;
                alternateC5Long = R.raw.gecl1_c6_l;
                alternateC5Short = R.raw.gecl1_c6_s;
                break;
            case 30:
                alternateC4Long = R.raw.ep_vintage_c5;
                alternateC5Long = R.raw.ep_vintage_c6;
                break;
            case 31:
                alternateC4Long = R.raw.harp_c5_l;
                alternateC5Long = R.raw.harp_c6_l;
                break;
            case 32:
                alternateC4Long = R.raw.gecr1_c5_l;
                alternateC4Short = R.raw.gecr1_c5_s;
                alternateC5Long = R.raw.gecr1_c6_l;
                alternateC5Short = R.raw.gecr1_c6_s;
                break;
            case 33:
                alternateC4Long = R.raw.organ_church_c5_l;
                alternateC4Short = R.raw.organ_church_c5_s;
                alternateC5Long = R.raw.organ_church_c6_l;
                alternateC5Short = R.raw.organ_church_c6_s;
                break;
            case 34:
                alternateC4Long = R.raw.gatrm1_c5_l;
                alternateC4Short = R.raw.gatrm1_c5_s;
                alternateC5Long = R.raw.gatrm1_c6_l;
                alternateC5Short = R.raw.gatrm1_c6_s;
                break;
            case 35:
                alternateC4Long = R.raw.brc5_l;
                alternateC4Short = R.raw.brc5_s;
                alternateC5Long = R.raw.brc6_l;
                alternateC5Short = R.raw.brc6_s;
                break;
            case 36:
                alternateC4Long = R.raw.cc5_l;
                alternateC4Short = R.raw.cc5_s;
                alternateC5Long = R.raw.cc6_l;
                alternateC5Short = R.raw.cc6_s;
                break;
            case 37:
                // drums use one sample per key
                alternateC4Long = R.raw.drc4;
                drumC4Sharp = R.raw.drc4s;
                drumD4 = R.raw.drd4;
                drumE4Flat = R.raw.dre4f;
                drumE4 = R.raw.dre4;
                drumF4 = R.raw.drf4;
                drumF4Sharp = R.raw.drf4s;
                drumG4 = R.raw.drg4;
                drumG4Sharp = R.raw.drg4s;
                drumA4 = R.raw.dra4;
                drumB4Flat = R.raw.drb4f;
                drumB4 = R.raw.drb4;
                alternateC5Long = R.raw.drc5;
                drumC5Sharp = R.raw.drc5s;
                drumD5 = R.raw.drd5;
                drumE5Flat = R.raw.dre5f;
                drumE5 = R.raw.dre5;
                drumF5 = R.raw.drf5;
                drumF5Sharp = R.raw.drf5s;
                drumG5 = R.raw.drg5;
                drumG5Sharp = R.raw.drg5s;
                drumA5 = R.raw.dra5;
                drumB5Flat = R.raw.drb5f;
                drumB5 = R.raw.drb5;
                break;
            case 38:
                alternateC4Long = R.raw.flc5_l;
                alternateC4Short = R.raw.flc5_s;
                alternateC5Long = R.raw.flc6_l;
                alternateC5Short = R.raw.flc6_s;
                break;
            case 39:
                alternateC4Long = R.raw.sitar_c5;
                alternateC5Long = R.raw.sitar_c6;
                break;
            case 40:
                alternateC4Long = R.raw.stringstremolo_c5_l;
                alternateC4Short = R.raw.stringstremolo_c5_s;
                alternateC5Long = R.raw.stringstremolo_c6_l;
                alternateC5Short = R.raw.stringstremolo_c6_s;
                break;
            case 41:
                alternateC4Long = R.raw.gpiano_c5;
                alternateC5Long = R.raw.gpiano_c6;
                break;
            case 42:
                alternateC4Long = R.raw.strings_allegro_c5_l;
                alternateC4Short = R.raw.strings_allegro_c5_s;
                alternateC5Long = R.raw.strings_allegro_c6_l;
                alternateC5Short = R.raw.strings_allegro_c6_s;
                break;
            case 43:
                alternateC4Long = R.raw.midigrand_c5;
                alternateC5Long = R.raw.midigrand_c6;
                break;
            case 44:
                alternateC4Long = R.raw.sybr_c5_l;
                alternateC4Short = R.raw.sybr_c5_s;
                alternateC5Long = R.raw.sybr_c6_l;
                alternateC5Short = R.raw.sybr_c6_s;
                break;
            case 45:
                alternateC4Long = R.raw.orgr_c5_l;
                alternateC4Short = R.raw.orgr_c5_s;
                alternateC5Long = R.raw.orgr_c6_l;
                alternateC5Short = R.raw.orgr_c6_s;
                break;
            case 46:
                alternateC4Long = R.raw.sxt_c5_l;
                alternateC4Short = R.raw.sxt_c5_s;
                alternateC5Long = R.raw.sxt_c6_l;
                alternateC5Short = R.raw.sxt_c6_s;
                break;
            case 47:
                alternateC4Long = R.raw.musbox_c5;
                alternateC5Long = R.raw.musbox_c6;
                break;
            case 48:
                alternateC4Long = R.raw.geldist_c5_l;
                alternateC4Short = R.raw.geldist_c5_s;
                alternateC5Long = R.raw.geldist_c6_l;
                alternateC5Short = R.raw.geldist_c6_s;
                break;
            case 49:
                alternateC4Long = R.raw.organ_rock_c5_l;
                alternateC4Short = R.raw.organ_rock_c5_s;
                alternateC5Long = R.raw.organ_rock_c6_l;
                alternateC5Short = R.raw.organ_rock_c6_s;
                break;
            case 50:
                alternateC4Long = R.raw.gast1_c5_l;
                alternateC5Long = R.raw.gast1_c6_l;
                break;
            case 51:
                alternateC4Long = R.raw.ep_phase_c5;
                alternateC5Long = R.raw.ep_phase_c6;
                break;
            case 52:
                alternateC4Long = R.raw.violinquartet_c5_l;
                alternateC4Short = R.raw.violinquartet_c5_s;
                alternateC5Long = R.raw.violinquartet_c6_l;
                alternateC5Short = R.raw.violinquartet_c6_s;
                break;
            case 53:
                alternateC4Long = R.raw.gechorus_c5_l;
                alternateC4Short = R.raw.gechorus_c5_s;
                alternateC5Long = R.raw.gechorus_c6_l;
                alternateC5Short = R.raw.gechorus_c6_s;
                break;
            case 54:
                alternateC4Long = R.raw.ep_sparkle_c5;
                alternateC5Long = R.raw.ep_sparkle_c6;
                break;
            case 55:
                alternateC4Long = R.raw.organ_dance_c5_l;
                alternateC4Short = R.raw.organ_dance_c5_s;
                alternateC5Long = R.raw.organ_dance_c6_l;
                alternateC5Short = R.raw.organ_dance_c6_s;
                break;
            case 56:
                alternateC4Long = R.raw.vibrpn_c5_l;
                alternateC5Long = R.raw.vibrpn_c6_l;
                break;
            case 57:
                alternateC4Long = R.raw.vox1_c5_l;
                alternateC4Short = R.raw.vox1_c5_s;
                alternateC5Long = R.raw.vox1_c6_l;
                alternateC5Short = R.raw.vox1_c6_s;
                break;
            case 58:
                // Same resources as "choirahh": both choir names play the vox1 samples.
                alternateC4Long = R.raw.vox1_c5_l;
                alternateC4Short = R.raw.vox1_c5_s;
                alternateC5Long = R.raw.vox1_c6_l;
                alternateC5Short = R.raw.vox1_c6_s;
                break;
            case 59:
                alternateC4Long = R.raw.sysw_c5_l;
                alternateC4Short = R.raw.sysw_c5_s;
                alternateC5Long = R.raw.sysw_c6_l;
                alternateC5Short = R.raw.sysw_c6_s;
                break;
            case 60:
                alternateC4Long = R.raw.gan1_c5_l;
                alternateC5Long = R.raw.gan1_c6_l;
                break;
            case 61:
                alternateC4Long = R.raw.violinsolo_c5_l;
                alternateC4Short = R.raw.violinsolo_c5_s;
                alternateC5Long = R.raw.violinsolo_c6_l;
                alternateC5Short = R.raw.violinsolo_c6_s;
                break;
            // Covers -1 from an unknown name; nothing is changed here.
            default:
                break;
        }
        // Runs last, so it sees the resource ids chosen above and the octave just reset.
        loadSamples();
    }

    /**
     * Only the combinations below produce sound or key handling; any other state changes nothing
     * except the button background.
     */
    public void updatePlayback() {
        // When both modes are 1, the pad sample is played before the key handlers run. It uses the
        // A-sharp rate, with priority 0 and loop 0, so it plays once.
        if (playMode2==1 && playMode ==1) {
            primaryPool.play(e1PadSoundId, volume, volume, 0, 0, NoteVolumes.rateDown6);
            handlePrimaryKey();
            // The accompaniment layer needs both bank2State == 1 and secondaryEnabled. It plays at
            // the lower accompaniment volume (0.75 by default) and the same pitch as the main pad.
            if (bank2State==1 && secondaryEnabled) {
                auxPool.play(auxSoundId, accompanimentVolume, accompanimentVolume, 0, 0, NoteVolumes.rateDown6);
                handleAuxKey();
            }

        } else if (playMode2==1 || playMode2 ==0 || !(bank2State!=1 &&  bank2State!=0)) {
            // When playMode is 0, both handlers run with no SoundPool.play call in this method.
            if (playMode==0) {
                handlePrimaryKey();
                handleAuxKey();
            }
        }
        // Always resets the high A-sharp key to its unpressed look, whichever branch ran.
        aSharpKeyButtonHigh.setBackgroundResource(R.drawable.black_keys_background);

    }

    /**
     * Acts at most once per set of releasePending; later calls return at once until something sets
     * the flag again.
     */
    public void scheduleRelease() {
        if (!releasePending) return;
        // A stored id of 0 means there is nothing to stop; SoundPool.play also returns 0 when it
        // fails to start a stream.
        if (c1PlayId != 0) {
            // Stops the stream 30 ms later on the main thread instead of at once. A new Handler is
            // made on each call, so earlier posts are not cancelled here.
            new Handler(Looper.getMainLooper()).postDelayed(this::stopMainStreamEight, 30L);
        }
        // Cleared even when c1PlayId is 0 and nothing was posted, so the pending release is
        // dropped in that case.
        releasePending = false;
    }

    /**
     * Plays the D key of the second octave and shows it pressed.
     */
    public void playNote2() {
        // Throws NullPointerException if instrumentName3 is null. The match is exact, like the
        // switch in resetInstrument().
        if (!instrumentName3.equals("drums")) {
            // Pitched instruments shift a base sample to D with the shared rate. SoundPool accepts
            // rates from 0.5 to 2.0, about one octave down or up.
            playbackRate =NoteVolumes.rateUp2;
            selectedSoundId = baseSoundId;
        } else {
            // Drums play their per-key sample at rate 1, unpitched, so drumSoundAltId must already
            // hold the D sample.
            playbackRate = 1;
            selectedSoundId = drumSoundAltId;
        }
        // The stream id is kept so the note can be stopped later. It is 0 if the sound has not
        // finished loading or the play fails. Volume is the same on both channels, with priority 0
        // and no loop.
        a2StreamId = soundPool.play(selectedSoundId, volume, volume, 0, 0, playbackRate);
        d2KeyButton.setBackgroundResource(R.drawable.d_key_pressed);
    }

}
