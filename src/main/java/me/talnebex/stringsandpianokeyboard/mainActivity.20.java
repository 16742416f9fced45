package me.talnebex.stringsandpianokeyboard;
import androidx.appcompat.app.AppCompatActivity;
import java.util.ArrayList;

/**
 * Activity that selects raw sound resources for the chosen instrument and then starts key
 * playback. All note fields hold R.raw resource IDs; 0 means no resource was ever assigned to that
 * slot.
 */
public class mainActivity extends AppCompatActivity {

    private ArrayList<String> soundList;
    private String instrumentName4;
    private int keyThreeSlot;
    private int firstReleaseDelay;
    private int alternateC4Long;
    private int alternateC5Long;
    private int lowNoteShort;
    private int highNoteShort;
    private int alternateC4Short;
    private int alternateC5Short;
    private int drumC4Sharp;
    private int drumD2;
    private int delayU3Timer;
    private int delayV3Id;
    private int drumF2;
    private int drumF4Sharp;
    private int drumG22;
    private int drumG4Sharp;
    private int drumA22;
    private int drumASharp3;
    private int activeNoteId;
    private int drumC5Sharp;
    private int drumD32;
    private int drumDSharp4;
    private int drumE32;
    private int drumF3;
    private int drumF5Sharp;
    private int drumG3;
    private int delayMillis;
    private int drumA32;
    private int drumASharp4;
    private int drumB32;

    float pitchShift;

    /**
     * Assigns resource IDs only for the slots that the selected instrument uses, then starts the
     * key threads. Slots it does not set keep whatever value an earlier call left there, so
     * switching instruments can leave stale IDs in the unused slots.
     */
    public void loadSoundSamples() {
        // Load the proper sound files, based on the instrumentName4 chosen.
        switch (instrumentName4) {
            // Piano-style instruments set only the two long slots. lowNoteShort and highNoteShort
            // are not reset here and keep any value from the previously loaded instrument.
            case ("grandpiano"):
                keyThreeSlot = R.raw.gpiano_c6;
                firstReleaseDelay = R.raw.gpiano_c7;
                break;
            // Sustained instruments fill all four slots: a long and a short sample for each of the
            // two base notes. The _l files go into the long slots and the _s files into the short
            // ones.
            case ("cello"):
                keyThreeSlot = R.raw.cc6_l;
                lowNoteShort = R.raw.cc6_s;
                firstReleaseDelay = R.raw.cc7_l;
                highNoteShort = R.raw.cc7_s;
                break;
            case ("trumpet"):
                keyThreeSlot = R.raw.trc6_l;
                lowNoteShort = R.raw.trc6_s;
                firstReleaseDelay = R.raw.trc7_l;
                highNoteShort = R.raw.trc7_s;
                break;
            case ("flute"):
                keyThreeSlot = R.raw.flc6_l;
                lowNoteShort = R.raw.flc6_s;
                firstReleaseDelay = R.raw.flc7_l;
                highNoteShort = R.raw.flc7_s;
                break;
            case ("brass"):
                keyThreeSlot = R.raw.brc6_l;
                lowNoteShort = R.raw.brc6_s;
                firstReleaseDelay = R.raw.brc7_l;
                highNoteShort = R.raw.brc7_s;
                break;
            case ("tenorsaxduet"):
                keyThreeSlot = R.raw.sxt_c6_l;
                lowNoteShort = R.raw.sxt_c6_s;
                firstReleaseDelay = R.raw.sxt_c7_l;
                highNoteShort = R.raw.sxt_c7_s;
                break;
            case ("tenorsax"):
                keyThreeSlot = R.raw.sxc6_l;
                lowNoteShort = R.raw.sxc6_s;
                firstReleaseDelay = R.raw.sxc7_l;
                highNoteShort = R.raw.sxc7_s;
                break;
            case ("violin"):
                keyThreeSlot = R.raw.vc6_l;
                lowNoteShort = R.raw.vc6_s;
                firstReleaseDelay = R.raw.vc7_l;
                highNoteShort = R.raw.vc7_s;
                break;
            case ("violinsolo"):
                keyThreeSlot = R.raw.violinsolo_c6_l;
                lowNoteShort = R.raw.violinsolo_c6_s;
                firstReleaseDelay = R.raw.violinsolo_c7_l;
                highNoteShort = R.raw.violinsolo_c7_s;
                break;
            case ("violinquartet"):
                keyThreeSlot = R.raw.violinquartet_c6_l;
                lowNoteShort = R.raw.violinquartet_c6_s;
                firstReleaseDelay = R.raw.violinquartet_c7_l;
                highNoteShort = R.raw.violinquartet_c7_s;
                break;
            case ("strings"):
                keyThreeSlot = R.raw.stc6_l;
                lowNoteShort = R.raw.stc6_s;
                firstReleaseDelay = R.raw.stc7_l;
                highNoteShort = R.raw.stc7_s;
                break;
            case ("synthsaw"):
                keyThreeSlot = R.raw.sysw_c6_l;
                lowNoteShort = R.raw.sysw_c6_s;
                firstReleaseDelay = R.raw.sysw_c7_l;
                highNoteShort = R.raw.sysw_c7_s;
                break;
            case ("midigrand"):
                keyThreeSlot = R.raw.midigrand_c6;
                firstReleaseDelay = R.raw.midigrand_c7;
                break;
            case ("synthbrass"):
                keyThreeSlot = R.raw.sybr_c6_l;
                lowNoteShort = R.raw.sybr_c6_s;
                firstReleaseDelay = R.raw.sybr_c7_l;
                highNoteShort = R.raw.sybr_c7_s;
                break;
            // choirahh and choirooh load exactly the same vox1 resources, so the two names
            // currently sound identical.
            case ("choirahh"):
                keyThreeSlot = R.raw.vox1_c6_l;
                lowNoteShort = R.raw.vox1_c6_s;
                firstReleaseDelay = R.raw.vox1_c7_l;
                highNoteShort = R.raw.vox1_c7_s;
                break;
            case ("choirooh"):
                keyThreeSlot = R.raw.vox1_c6_l;
                lowNoteShort = R.raw.vox1_c6_s;
                firstReleaseDelay = R.raw.vox1_c7_l;
                highNoteShort = R.raw.vox1_c7_s;
                break;
            case ("nylonguitar"):
                keyThreeSlot = R.raw.gan1_c6_l;
                firstReleaseDelay = R.raw.gan1_c7_l;
                break;
            case ("harp"):
                keyThreeSlot = R.raw.harp_c6_l;
                firstReleaseDelay = R.raw.harp_c7_l;
                break;
            case ("folkguitar"):
                keyThreeSlot = R.raw.gast1_c6_l;
                firstReleaseDelay = R.raw.gast1_c7_l;
                break;
            case ("tremolostrings"):
                keyThreeSlot = R.raw.stringstremolo_c6_l;
                lowNoteShort = R.raw.stringstremolo_c6_s;
                firstReleaseDelay = R.raw.stringstremolo_c7_l;
                highNoteShort = R.raw.stringstremolo_c7_s;
                break;
            case ("allegrostrings"):
                keyThreeSlot = R.raw.strings_allegro_c6_l;
                lowNoteShort = R.raw.strings_allegro_c6_s;
                firstReleaseDelay = R.raw.strings_allegro_c7_l;
                highNoteShort = R.raw.strings_allegro_c7_s;
                break;
            case ("musicbox"):
                keyThreeSlot = R.raw.musbox_c6;
                firstReleaseDelay = R.raw.musbox_c7;
                break;
            case ("orchestrahorn"):
                keyThreeSlot = R.raw.orchestrahorn_c6_l;
                lowNoteShort = R.raw.orchestrahorn_c6_s;
                firstReleaseDelay = R.raw.orchestrahorn_c7_l;
                highNoteShort = R.raw.orchestrahorn_c7_s;
                break;
            case ("orchestraoboe"):
                keyThreeSlot = R.raw.orchestraoboe_c6_l;
                lowNoteShort = R.raw.orchestraoboe_c6_s;
                firstReleaseDelay = R.raw.orchestraoboe_c7_l;
                highNoteShort = R.raw.orchestraoboe_c7_s;
                break;
            case ("bandoneon"):
                keyThreeSlot = R.raw.acc2_c6_l;
                lowNoteShort = R.raw.acc2_c6_s;
                firstReleaseDelay = R.raw.acc2_c7_l;
                highNoteShort = R.raw.acc2_c7_s;
                break;
            // Drums map one sample per semitone across two octaves, 24 fields in all, instead of
            // the two base notes. keyThreeSlot and firstReleaseDelay double as the first note of
            // each octave. Several drum slots reuse fields whose names suggest timers or IDs, such
            // as delayU3Timer, delayV3Id, activeNoteId and delayMillis. Any code that reads those
            // fields as durations will get resource IDs while drums are loaded.
            case ("drums"):
                keyThreeSlot = R.raw.drc5;
                drumC4Sharp = R.raw.drc5s;
                drumD2 = R.raw.drd5;
                // The order here is chromatic, so the E-flat sample (dre5f) comes before E (dre5).
                // Keep that order when adding or renaming drum samples.
                delayU3Timer = R.raw.dre5f;
                delayV3Id = R.raw.dre5;
                drumF2 = R.raw.drf5;
                drumF4Sharp = R.raw.drf5s;
                drumG22 = R.raw.drg5;
                drumG4Sharp = R.raw.drg5s;
                drumA22 = R.raw.dra5;
                drumASharp3 = R.raw.drb5f;
                activeNoteId = R.raw.drb5;
                firstReleaseDelay = R.raw.drc6;
                drumC5Sharp = R.raw.drc6s;
                drumD32 = R.raw.drd6;
                drumDSharp4 = R.raw.dre6f;
                drumE32 = R.raw.dre6;
                drumF3 = R.raw.drf6;
                drumF5Sharp = R.raw.drf6s;
                drumG3 = R.raw.drg6;
                delayMillis = R.raw.drg6s;
                drumA32 = R.raw.dra6;
                drumASharp4 = R.raw.drb6f;
                drumB32 = R.raw.drb6;
                break;
            case ("epiano"):
                keyThreeSlot = R.raw.epiano_c6;
                firstReleaseDelay = R.raw.epiano_c7;
                break;
            case ("epianovintage"):
                keyThreeSlot = R.raw.ep_vintage_c6;
                firstReleaseDelay = R.raw.ep_vintage_c7;
                break;
            case ("epianojazzchorus"):
                keyThreeSlot = R.raw.ep_jazzchorus_c6;
                firstReleaseDelay = R.raw.ep_jazzchorus_c7;
                break;
            case ("epianofunk"):
                keyThreeSlot = R.raw.ep_funk_c6;
                firstReleaseDelay = R.raw.ep_funk_c7;
                break;
            case ("epianophase"):
                keyThreeSlot = R.raw.ep_phase_c6;
                firstReleaseDelay = R.raw.ep_phase_c7;
                break;
            case ("epianogalaxy"):
                keyThreeSlot = R.raw.ep_galaxy_c6;
                firstReleaseDelay = R.raw.ep_galaxy_c7;
                break;
            case ("epianosparkle"):
                keyThreeSlot = R.raw.ep_sparkle_c6;
                firstReleaseDelay = R.raw.ep_sparkle_c7;
                break;
            case ("octavepiano"):
                keyThreeSlot = R.raw.octpiano1_c6;
                firstReleaseDelay = R.raw.octpiano1_c7;
                break;
            case ("jazzorgan1"):
                keyThreeSlot = R.raw.organ_jazz1_c6_l;
                lowNoteShort = R.raw.organ_jazz1_c6_s;
                firstReleaseDelay = R.raw.organ_jazz1_c7_l;
                highNoteShort = R.raw.organ_jazz1_c7_s;
                break;
            case ("jazzorgan2"):
                keyThreeSlot = R.raw.organ_jazz2_c6_l;
                lowNoteShort = R.raw.organ_jazz2_c6_s;
                firstReleaseDelay = R.raw.organ_jazz2_c7_l;
                highNoteShort = R.raw.organ_jazz2_c7_s;
                break;
            case ("rotaryorgan"):
                keyThreeSlot = R.raw.orgr_c6_l;
                lowNoteShort = R.raw.orgr_c6_s;
                firstReleaseDelay = R.raw.orgr_c7_l;
                highNoteShort = R.raw.orgr_c7_s;
                break;
            case ("churchorgan"):
                keyThreeSlot = R.raw.organ_church_c6_l;
                lowNoteShort = R.raw.organ_church_c6_s;
                firstReleaseDelay = R.raw.organ_church_c7_l;
                highNoteShort = R.raw.organ_church_c7_s;
                break;
            case ("dancekorgan"):
                keyThreeSlot = R.raw.organ_dance_c6_l;
                lowNoteShort = R.raw.organ_dance_c6_s;
                firstReleaseDelay = R.raw.organ_dance_c7_l;
                highNoteShort = R.raw.organ_dance_c7_s;
                break;
            case ("rockorgan"):
                keyThreeSlot = R.raw.organ_rock_c6_l;
                lowNoteShort = R.raw.organ_rock_c6_s;
                firstReleaseDelay = R.raw.organ_rock_c7_l;
                highNoteShort = R.raw.organ_rock_c7_s;
                break;
            case ("cleanguitar"):
                keyThreeSlot = R.raw.gecl1_c6_l;
                lowNoteShort = R.raw.gecl1_c6_s;
                firstReleaseDelay = R.raw.gecl1_c7_l;
                highNoteShort = R.raw.gecl1_c7_s;
                break;
            case ("crunchguitar"):
                keyThreeSlot = R.raw.gecr1_c6_l;
                lowNoteShort = R.raw.gecr1_c6_s;
                firstReleaseDelay = R.raw.gecr1_c7_l;
                highNoteShort = R.raw.gecr1_c7_s;
                break;
            case ("tremologuitar"):
                keyThreeSlot = R.raw.gatrm1_c6_l;
                lowNoteShort = R.raw.gatrm1_c6_s;
                firstReleaseDelay = R.raw.gatrm1_c7_l;
                highNoteShort = R.raw.gatrm1_c7_s;
                break;
            case ("overdrivenguitar"):
                // These guitars write only the alternate slots and never touch keyThreeSlot or
                // firstReleaseDelay. Playback of these instruments depends on code that reads the
                // alternate fields. The main slots keep values from the previously loaded
                // instrument.
                alternateC4Long = R.raw.gelod_c6_l;
                alternateC4Short = R.raw.gelod_c6_s;
                alternateC5Long = R.raw.gelod_c7_l;
                alternateC5Short = R.raw.gelod_c7_s;
                break;
            case ("distortedguitar"):
                alternateC4Long = R.raw.geldist_c6_l;
                alternateC4Short = R.raw.geldist_c6_s;
                alternateC5Long = R.raw.geldist_c7_l;
                alternateC5Short = R.raw.geldist_c7_s;
                break;
            case ("chorusguitar"):
                alternateC4Long = R.raw.gechorus_c6_l;
                alternateC4Short = R.raw.gechorus_c6_s;
                alternateC5Long = R.raw.gechorus_c7_l;
                alternateC5Short = R.raw.gechorus_c7_s;
                break;
            case ("electricbass"):
                keyThreeSlot = R.raw.gelb_c6_l;
                lowNoteShort = R.raw.gelb_c6_s;
                firstReleaseDelay = R.raw.gelb_c7_l;
                highNoteShort = R.raw.gelb_c7_s;
                break;
            case ("arcbass"):
                keyThreeSlot = R.raw.garb_c6_l;
                lowNoteShort = R.raw.garb_c6_s;
                firstReleaseDelay = R.raw.garb_c7_l;
                highNoteShort = R.raw.garb_c7_s;
                break;
            case ("xylophone"):
                keyThreeSlot = R.raw.xylop_c6_l;
                firstReleaseDelay = R.raw.xylop_c7_l;
                break;
            case ("sitar"):
                keyThreeSlot = R.raw.sitar_c6;
                firstReleaseDelay = R.raw.sitar_c7;
                break;
            case ("vibraphone"):
                keyThreeSlot = R.raw.vibrpn_c6_l;
                firstReleaseDelay = R.raw.vibrpn_c7_l;
                break;
            case ("hitorchestra"):
                keyThreeSlot = R.raw.hc6;
                firstReleaseDelay = R.raw.hc7;
                break;
            case ("accordion"):
                keyThreeSlot = R.raw.acc1_c6_l;
                lowNoteShort = R.raw.acc1_c6_s;
                firstReleaseDelay = R.raw.acc1_c7_l;
                highNoteShort = R.raw.acc1_c7_s;
                break;
            case ("warmpiano"):
                keyThreeSlot = R.raw.warmgrand_c6;
                firstReleaseDelay = R.raw.warmgrand_c7;
                break;
            case ("steeldrums"):
                keyThreeSlot = R.raw.stldr_c6;
                firstReleaseDelay = R.raw.stldr_c7;
                break;
            case ("pizzicato"):
                keyThreeSlot = R.raw.pzc6;
                firstReleaseDelay = R.raw.pzc7;
                break;
            case ("honkytonkpiano"):
                keyThreeSlot = R.raw.honkytonk_c6;
                firstReleaseDelay = R.raw.honkytonk_c7;
                break;
            case ("sunbell"):
                keyThreeSlot = R.raw.sunbell_c6;
                firstReleaseDelay = R.raw.sunbell_c7;
                break;
            case ("brightpiano"):
                keyThreeSlot = R.raw.pabr_c6_l;
                firstReleaseDelay = R.raw.pabr_c7_l;
                break;
            case ("tubebell"):
                keyThreeSlot = R.raw.tubell_c6;
                firstReleaseDelay = R.raw.tubell_c7;
                break;
            case ("softstrings"):
                keyThreeSlot = R.raw.softstrings_c6_l;
                lowNoteShort = R.raw.softstrings_c6_s;
                firstReleaseDelay = R.raw.softstrings_c7_l;
                highNoteShort = R.raw.softstrings_c7_s;
                break;
            case ("synthstrings"):
                keyThreeSlot = R.raw.synthstring_c6_l;
                lowNoteShort = R.raw.synthstring_c6_s;
                firstReleaseDelay = R.raw.synthstring_c7_l;
                highNoteShort = R.raw.synthstring_c7_s;
                break;

        }

        // Runs after the switch on every call, matched or not, so the threads see whichever slot
        // values are current at that moment.
        startKeyPlayThreads();

    }
}
