package me.talnebex.stringsandpianokeyboard;
import androidx.appcompat.app.AppCompatActivity;
import java.util.ArrayList;

/**
 * Holds the raw sample resource ids for the selected instrument; loadSampleIds fills them from
 * instrumentName4 before startKeyPlayThreads runs.
 */
public class mainActivity extends AppCompatActivity {

    /**
     * Set only for the guitar cases that use the alternate slots (overdrivenguitar,
     * distortedguitar, chorusguitar), never for the others.
     */
    private int alternateC5Long;
    /**
     * Every instrument case except the three alternate-slot guitars writes this slot; for drums it
     * holds the drc3 sample rather than a c4 one.
     */
    private int keyThreeSlot;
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
    /**
     * Despite the name, this slot receives a raw resource id, the c5 sample for most instruments
     * and drc4 for drums.
     */
    private int firstReleaseDelay;
    private int drumC5Sharp;
    private int drumD32;
    private int drumDSharp4;
    private int drumE32;
    private int drumF3;
    private int drumF5Sharp;
    private int drumG3;
    /**
     * Despite the name, this slot holds the drg4s drum sample id; only the drums case writes it.
     */
    private int delayMillis;
    private int drumA32;
    private int drumASharp4;
    private int drumB32;
    private int alternateC4Short;
    /**
     * Written only by instruments that ship separate long and short c4 samples; single-sample
     * instruments leave whatever value it already had.
     */
    private int lowNoteShort;
    private int alternateC5Short;
    private int highNoteShort;
    private int alternateC4Long;
    /**
     * Selects the case in loadSampleIds; a null value makes the string switch throw
     * NullPointerException before any slot is written.
     */
    private String instrumentName4;
    private ArrayList<String> soundList;
    private int auxiliaryValue;

    // picks the raw sample resources for the selected instrument
    public void loadSampleIds(){

        // Each case writes only its own slots and never clears the others. Switching from a
        // long/short instrument such as strings to a single-sample one such as harp therefore
        // leaves the old lowNoteShort and highNoteShort ids in place. Likewise, switching to drums
        // leaves the previous instrument's short and alternate ids alive.
        switch (instrumentName4 ){
            // Instruments with "_l" and "_s" resources fill four slots: c4 long, c4 short, c5 long
            // and c5 short.
            case "softstrings":
                keyThreeSlot = R.raw.softstrings_c4_l;
                lowNoteShort = R.raw.softstrings_c4_s;
                firstReleaseDelay = R.raw.softstrings_c5_l;
                highNoteShort = R.raw.softstrings_c5_s;
                break;
            case "steeldrums":
                // Single-sample instruments set just the c4 and c5 slots; the short-note slots
                // stay as before.
                keyThreeSlot = R.raw.stldr_c4;
                firstReleaseDelay = R.raw.stldr_c5;
                break;
            case "pizzicato":
                keyThreeSlot = R.raw.pzc4;
                firstReleaseDelay = R.raw.pzc5;
                break;
            case "bandoneon":
                keyThreeSlot = R.raw.acc2_c4_l;
                lowNoteShort = R.raw.acc2_c4_s;
                firstReleaseDelay = R.raw.acc2_c5_l;
                highNoteShort = R.raw.acc2_c5_s;
                break;
            case "strings":
                keyThreeSlot = R.raw.stc4_l;
                lowNoteShort = R.raw.stc4_s;
                firstReleaseDelay = R.raw.stc5_l;
                highNoteShort = R.raw.stc5_s;
                break;
            case "sunbell":
                keyThreeSlot = R.raw.sunbell_c4;
                firstReleaseDelay = R.raw.sunbell_c5;
                break;
            case "accordion":
                keyThreeSlot = R.raw.acc1_c4_l;
                lowNoteShort = R.raw.acc1_c4_s;
                firstReleaseDelay = R.raw.acc1_c5_l;
                highNoteShort = R.raw.acc1_c5_s;
                break;
            case "orchestrahorn":
                keyThreeSlot = R.raw.orchestrahorn_c4_l;
                lowNoteShort = R.raw.orchestrahorn_c4_s;
                firstReleaseDelay = R.raw.orchestrahorn_c5_l;
                highNoteShort = R.raw.orchestrahorn_c5_s;
                break;
            case "orchestraoboe":
                keyThreeSlot = R.raw.orchestraoboe_c4_l;
                lowNoteShort = R.raw.orchestraoboe_c4_s;
                firstReleaseDelay = R.raw.orchestraoboe_c5_l;
                highNoteShort = R.raw.orchestraoboe_c5_s;
                break;
            case "warmpiano":
                keyThreeSlot = R.raw.warmgrand_c4;
                firstReleaseDelay = R.raw.warmgrand_c5;
                break;
            case "hitorchestra":
                keyThreeSlot = R.raw.hc4;
                firstReleaseDelay = R.raw.hc5;
                break;
            case "epianofunk":
                keyThreeSlot = R.raw.ep_funk_c4;
                firstReleaseDelay = R.raw.ep_funk_c5;
                break;
            case "octavepiano":
                keyThreeSlot = R.raw.octpiano1_c4;
                firstReleaseDelay = R.raw.octpiano1_c5;
                break;
            case "brightpiano":
                keyThreeSlot = R.raw.pabr_c4_l;
                firstReleaseDelay = R.raw.pabr_c5_l;
                break;
            case "xylophone":
                keyThreeSlot = R.raw.xylop_c4_l;
                firstReleaseDelay = R.raw.xylop_c5_l;
                break;
            case "epiano":
                keyThreeSlot = R.raw.epiano_c4;
                firstReleaseDelay = R.raw.epiano_c5;
                break;
            case "tenorsax":
                keyThreeSlot = R.raw.sxc4_l;
                lowNoteShort = R.raw.sxc4_s;
                firstReleaseDelay = R.raw.sxc5_l;
                highNoteShort = R.raw.sxc5_s;
                break;
            case "synthstrings":
                keyThreeSlot = R.raw.synthstring_c4_l;
                lowNoteShort = R.raw.synthstring_c4_s;
                firstReleaseDelay = R.raw.synthstring_c5_l;
                highNoteShort = R.raw.synthstring_c5_s;
                break;
            case "trumpet":
                keyThreeSlot = R.raw.trc4_l;
                lowNoteShort = R.raw.trc4_s;
                firstReleaseDelay = R.raw.trc5_l;
                highNoteShort = R.raw.trc5_s;
                break;
            case "jazzorgan1":
                keyThreeSlot = R.raw.organ_jazz1_c4_l;
                lowNoteShort = R.raw.organ_jazz1_c4_s;
                firstReleaseDelay = R.raw.organ_jazz1_c5_l;
                highNoteShort = R.raw.organ_jazz1_c5_s;
                break;
            case "jazzorgan2":
                keyThreeSlot = R.raw.organ_jazz2_c4_l;
                lowNoteShort = R.raw.organ_jazz2_c4_s;
                firstReleaseDelay = R.raw.organ_jazz2_c5_l;
                highNoteShort = R.raw.organ_jazz2_c5_s;
                break;
            case "violin":
                keyThreeSlot = R.raw.vc4_l;
                lowNoteShort = R.raw.vc4_s;
                firstReleaseDelay = R.raw.vc5_l;
                highNoteShort = R.raw.vc5_s;
                break;
            case "overdrivenguitar":
                // These guitars fill only the alternate C4/C5 slots and leave keyThreeSlot and
                // firstReleaseDelay untouched. Any key that reads those two slots will play the
                // previous instrument's samples, or id 0 if none was loaded.
                alternateC4Long = R.raw.gelod_c4_l;
                alternateC4Short = R.raw.gelod_c4_s;
                alternateC5Long = R.raw.gelod_c5_l;
                alternateC5Short = R.raw.gelod_c5_s;
                break;
            case "arcbass":
                keyThreeSlot = R.raw.garb_c4_l;
                lowNoteShort = R.raw.garb_c4_s;
                firstReleaseDelay = R.raw.garb_c5_l;
                highNoteShort = R.raw.garb_c5_s;
                break;
            case "epianogalaxy":
                keyThreeSlot = R.raw.ep_galaxy_c4;
                firstReleaseDelay = R.raw.ep_galaxy_c5;
                break;
            case "honkytonkpiano":
                keyThreeSlot = R.raw.honkytonk_c4;
                firstReleaseDelay = R.raw.honkytonk_c5;
                break;
            case "epianojazzchorus":
                keyThreeSlot = R.raw.ep_jazzchorus_c4;
                firstReleaseDelay = R.raw.ep_jazzchorus_c5;
                break;
            case "electricbass":
                keyThreeSlot = R.raw.gelb_c4_l;
                lowNoteShort = R.raw.gelb_c4_s;
                firstReleaseDelay = R.raw.gelb_c5_l;
                highNoteShort = R.raw.gelb_c5_s;
                break;
            case "tubebell":
                keyThreeSlot = R.raw.tubell_c4;
                firstReleaseDelay = R.raw.tubell_c5;
                break;
            case "cleanguitar":
                keyThreeSlot = R.raw.gecl1_c4_l;
                lowNoteShort = R.raw.gecl1_c4_s;
                firstReleaseDelay = R.raw.gecl1_c5_l;
                highNoteShort = R.raw.gecl1_c5_s;
                break;
            case "epianovintage":
                keyThreeSlot = R.raw.ep_vintage_c4;
                firstReleaseDelay = R.raw.ep_vintage_c5;
                break;
            case "harp":
                keyThreeSlot = R.raw.harp_c4_l;
                firstReleaseDelay = R.raw.harp_c5_l;
                break;
            case "crunchguitar":
                keyThreeSlot = R.raw.gecr1_c4_l;
                lowNoteShort = R.raw.gecr1_c4_s;
                firstReleaseDelay = R.raw.gecr1_c5_l;
                highNoteShort = R.raw.gecr1_c5_s;
                break;
            case "churchorgan":
                keyThreeSlot = R.raw.organ_church_c4_l;
                lowNoteShort = R.raw.organ_church_c4_s;
                firstReleaseDelay = R.raw.organ_church_c5_l;
                highNoteShort = R.raw.organ_church_c5_s;
                break;
            case "tremologuitar":
                keyThreeSlot = R.raw.gatrm1_c4_l;
                lowNoteShort = R.raw.gatrm1_c4_s;
                firstReleaseDelay = R.raw.gatrm1_c5_l;
                highNoteShort = R.raw.gatrm1_c5_s;
                break;
            case "brass":
                keyThreeSlot = R.raw.brc4_l;
                lowNoteShort = R.raw.brc4_s;
                firstReleaseDelay = R.raw.brc5_l;
                highNoteShort = R.raw.brc5_s;
                break;
            case "cello":
                keyThreeSlot = R.raw.cc4_l;
                lowNoteShort = R.raw.cc4_s;
                firstReleaseDelay = R.raw.cc5_l;
                highNoteShort = R.raw.cc5_s;
                break;
            case "drums":
                // Drums map each chromatic step across two octaves, drc3 through drb4, to its own
                // sample, so 24 slots are written here. keyThreeSlot and firstReleaseDelay take
                // the c3 and c4 drum samples, keeping the two slots shared with the melodic
                // instruments.
                keyThreeSlot = R.raw.drc3;
                drumC4Sharp = R.raw.drc3s;
                drumD2 = R.raw.drd3;
                delayU3Timer = R.raw.dre3f;
                delayV3Id = R.raw.dre3;
                drumF2 = R.raw.drf3;
                drumF4Sharp = R.raw.drf3s;
                drumG22 = R.raw.drg3;
                drumG4Sharp = R.raw.drg3s;
                drumA22 = R.raw.dra3;
                drumASharp3 = R.raw.drb3f;
                activeNoteId = R.raw.drb3;
                firstReleaseDelay = R.raw.drc4;
                drumC5Sharp = R.raw.drc4s;
                drumD32 = R.raw.drd4;
                drumDSharp4 = R.raw.dre4f;
                drumE32 = R.raw.dre4;
                drumF3 = R.raw.drf4;
                drumF5Sharp = R.raw.drf4s;
                drumG3 = R.raw.drg4;
                delayMillis = R.raw.drg4s;
                drumA32 = R.raw.dra4;
                drumASharp4 = R.raw.drb4f;
                drumB32 = R.raw.drb4;
                break;
            case "flute":
                keyThreeSlot = R.raw.flc4_l;
                lowNoteShort = R.raw.flc4_s;
                firstReleaseDelay = R.raw.flc5_l;
                highNoteShort = R.raw.flc5_s;
                break;
            case "sitar":
                keyThreeSlot = R.raw.sitar_c4;
                firstReleaseDelay = R.raw.sitar_c5;
                break;
            case "tremolostrings":
                keyThreeSlot = R.raw.stringstremolo_c4_l;
                lowNoteShort = R.raw.stringstremolo_c4_s;
                firstReleaseDelay = R.raw.stringstremolo_c5_l;
                highNoteShort = R.raw.stringstremolo_c5_s;
                break;
            case "grandpiano":
                keyThreeSlot = R.raw.gpiano_c4;
                firstReleaseDelay = R.raw.gpiano_c5;
                break;
            case "allegrostrings":
                keyThreeSlot = R.raw.strings_allegro_c4_l;
                lowNoteShort = R.raw.strings_allegro_c4_s;
                firstReleaseDelay = R.raw.strings_allegro_c5_l;
                highNoteShort = R.raw.strings_allegro_c5_s;
                break;
            case "midigrand":
                keyThreeSlot = R.raw.midigrand_c4;
                firstReleaseDelay = R.raw.midigrand_c5;
                break;
            case "synthbrass":
                keyThreeSlot = R.raw.sybr_c4_l;
                lowNoteShort = R.raw.sybr_c4_s;
                firstReleaseDelay = R.raw.sybr_c5_l;
                highNoteShort = R.raw.sybr_c5_s;
                break;
            case "rotaryorgan":
                keyThreeSlot = R.raw.orgr_c4_l;
                lowNoteShort = R.raw.orgr_c4_s;
                firstReleaseDelay = R.raw.orgr_c5_l;
                highNoteShort = R.raw.orgr_c5_s;
                break;
            case "tenorsaxduet":
                keyThreeSlot = R.raw.sxt_c4_l;
                lowNoteShort = R.raw.sxt_c4_s;
                firstReleaseDelay = R.raw.sxt_c5_l;
                highNoteShort = R.raw.sxt_c5_s;
                break;
            case "musicbox":
                keyThreeSlot = R.raw.musbox_c4;
                firstReleaseDelay = R.raw.musbox_c5;
                break;
            case "distortedguitar":
                alternateC4Long = R.raw.geldist_c4_l;
                alternateC4Short = R.raw.geldist_c4_s;
                alternateC5Long = R.raw.geldist_c5_l;
                alternateC5Short = R.raw.geldist_c5_s;
                break;
            case "rockorgan":
                keyThreeSlot = R.raw.organ_rock_c4_l;
                lowNoteShort = R.raw.organ_rock_c4_s;
                firstReleaseDelay = R.raw.organ_rock_c5_l;
                highNoteShort = R.raw.organ_rock_c5_s;
                break;
            case "folkguitar":
                keyThreeSlot = R.raw.gast1_c4_l;
                firstReleaseDelay = R.raw.gast1_c5_l;
                break;
            case "epianophase":
                keyThreeSlot = R.raw.ep_phase_c4;
                firstReleaseDelay = R.raw.ep_phase_c5;
                break;
            case "violinquartet":
                keyThreeSlot = R.raw.violinquartet_c4_l;
                lowNoteShort = R.raw.violinquartet_c4_s;
                firstReleaseDelay = R.raw.violinquartet_c5_l;
                highNoteShort = R.raw.violinquartet_c5_s;
                break;
            case "chorusguitar":
                alternateC4Long = R.raw.gechorus_c4_l;
                alternateC4Short = R.raw.gechorus_c4_s;
                alternateC5Long = R.raw.gechorus_c5_l;
                alternateC5Short = R.raw.gechorus_c5_s;
                break;
            case "epianosparkle":
                keyThreeSlot = R.raw.ep_sparkle_c4;
                firstReleaseDelay = R.raw.ep_sparkle_c5;
                break;
            case "danceorgan":
                keyThreeSlot = R.raw.organ_dance_c4_l;
                lowNoteShort = R.raw.organ_dance_c4_s;
                firstReleaseDelay = R.raw.organ_dance_c5_l;
                highNoteShort = R.raw.organ_dance_c5_s;
                break;
            case "vibraphone":
                keyThreeSlot = R.raw.vibrpn_c4_l;
                firstReleaseDelay = R.raw.vibrpn_c5_l;
                break;
            // Both choir cases load the same vox1 resources, so "choirahh" and "choirooh" sound
            // identical here.
            case "choirahh":
                keyThreeSlot = R.raw.vox1_c4_l;
                lowNoteShort = R.raw.vox1_c4_s;
                firstReleaseDelay = R.raw.vox1_c5_l;
                highNoteShort = R.raw.vox1_c5_s;
                break;
            case "choirooh":
                keyThreeSlot = R.raw.vox1_c4_l;
                lowNoteShort = R.raw.vox1_c4_s;
                firstReleaseDelay = R.raw.vox1_c5_l;
                highNoteShort = R.raw.vox1_c5_s;
                break;
            case "synthsaw":
                keyThreeSlot = R.raw.sysw_c4_l;
                lowNoteShort = R.raw.sysw_c4_s;
                firstReleaseDelay = R.raw.sysw_c5_l;
                highNoteShort = R.raw.sysw_c5_s;
                break;
            case "nylonguitar":
                keyThreeSlot = R.raw.gan1_c4_l;
                firstReleaseDelay = R.raw.gan1_c5_l;
                break;
            case "violinsolo":
                keyThreeSlot = R.raw.violinsolo_c4_l;
                lowNoteShort = R.raw.violinsolo_c4_s;
                firstReleaseDelay = R.raw.violinsolo_c5_l;
                highNoteShort = R.raw.violinsolo_c5_s;
                break;
            // An unknown name changes no slot, so the previous instrument's ids stay in effect,
            // and startKeyPlayThreads still runs.
            default:
                break;
        }
        // This runs after the slots are set so it sees the new ids. It runs on every call,
        // including the default path.
        startKeyPlayThreads();
    }
}
