package me.talnebex.stringsandpianokeyboard;
import androidx.appcompat.app.AppCompatActivity;
import java.util.ArrayList;

/**
 * Holds the raw sample ids for the selected instrument. Each field is set only by the instruments
 * whose case assigns it, so a field keeps its earlier value, or 0 if it was never set, when an
 * instrument does not use it.
 */
public class mainActivity extends AppCompatActivity {

    // Selected instrument; its name decides which sample ids are loaded
    private String instrumentName;

    /**
     * When true, loadSamplesForInstrument starts the key play threads after the ids are assigned.
     */
    boolean secondaryEnabled = false;
    /**
     * In the drums case this field receives a raw sample id, not a time in milliseconds.
     */
    private int delayMillis;
    /**
     * In the drums case this field receives a raw sample id.
     */
    private int activeNoteId;
    /**
     * These four alternate ids are set only by chorusguitar, distortedguitar and overdrivenguitar.
     * Those cases do not touch keyThreeSlot or firstReleaseDelay.
     */
    private int alternateC4Long;
    private int alternateC4Short;
    private int alternateC5Long;
    private int alternateC5Short;
    /**
     * These drum ids are set only by the drums case, and each holds one percussion sample.
     */
    private int drumEFlat2;
    private int drumE2;
    private int drumA22;
    private int drumA32;
    private int drumASharp3;
    private int drumASharp4;
    private int drumB32;
    private int drumC4Sharp;
    private int drumC5Sharp;
    private int drumD2;
    private int drumD32;
    private int drumDSharp4;
    private int drumE32;
    private int drumF2;
    private int drumF3;
    private int drumF4Sharp;
    private int drumF5Sharp;
    private int drumG22;
    private int drumG3;
    private int drumG4Sharp;
    /**
     * Despite its name, this field always receives a raw sample id. For most instruments that is
     * the upper of the two samples; for drums it is drc3.
     */
    private int firstReleaseDelay;
    private int highNoteShort;
    /**
     * This field holds the lower sample for most instruments. For drums it holds drc2, and for
     * sitar it holds sitar_c4.
     */
    private int keyThreeSlot;
    /**
     * The short samples are set only by instruments that ship both long and short variants. Other
     * instruments leave this field, and highNoteShort, holding whatever an earlier selection
     * stored.
     */
    private int lowNoteShort;
    private int noteState;
    private ArrayList<String> soundList;

    // Loads the raw sample ids for the instrument that was selected by the user.
    public void loadSamplesForInstrument() {
        // The case strings must match the stored instrument names exactly. Matching is case
        // sensitive and has no default branch.
        switch (instrumentName) {
            case "honkytonkpiano":
                keyThreeSlot = R.raw.honkytonk_c3;
                firstReleaseDelay = R.raw.honkytonk_c4;
                break;
            case "grandpiano":
                keyThreeSlot = R.raw.gpiano_c3;
                firstReleaseDelay = R.raw.gpiano_c4;
                break;
            // Bandoneon uses the acc2 sample set, while "accordion" below uses acc1.
            case "bandoneon":
                keyThreeSlot = R.raw.acc2_c3_l;
                lowNoteShort = R.raw.acc2_c3_s;
                firstReleaseDelay = R.raw.acc2_c4_l;
                highNoteShort = R.raw.acc2_c4_s;
                break;
            case "brightpiano":
                keyThreeSlot = R.raw.pabr_c3_l;
                firstReleaseDelay = R.raw.pabr_c4_l;
                break;
            case "brass":
                keyThreeSlot = R.raw.brc3_l;
                lowNoteShort = R.raw.brc3_s;
                firstReleaseDelay = R.raw.brc4_l;
                highNoteShort = R.raw.brc4_s;
                break;
            case "arcbass":
                keyThreeSlot = R.raw.garb_c3_l;
                lowNoteShort = R.raw.garb_c3_s;
                firstReleaseDelay = R.raw.garb_c4_l;
                highNoteShort = R.raw.garb_c4_s;
                break;
            case "chorusguitar":
                // The c3 and c4 samples go into the alternate fields here, not into keyThreeSlot
                // and firstReleaseDelay. Switching from another instrument therefore leaves that
                // instrument's ids in those two fields.
                alternateC4Long = R.raw.gechorus_c3_l;
                alternateC4Short = R.raw.gechorus_c3_s;
                alternateC5Long = R.raw.gechorus_c4_l;
                alternateC5Short = R.raw.gechorus_c4_s;
                break;
            case "churchorgan":
                keyThreeSlot = R.raw.organ_church_c3_l;
                lowNoteShort = R.raw.organ_church_c3_s;
                firstReleaseDelay = R.raw.organ_church_c4_l;
                highNoteShort = R.raw.organ_church_c4_s;
                break;
            case "choirooh":
                keyThreeSlot = R.raw.vox1_c3_l;
                lowNoteShort = R.raw.vox1_c3_s;
                firstReleaseDelay = R.raw.vox1_c4_l;
                highNoteShort = R.raw.vox1_c4_s;
                break;
            // Choirahh loads the same vox1 ids as choirooh, so the two selections sound identical.
            case "choirahh":
                keyThreeSlot = R.raw.vox1_c3_l;
                lowNoteShort = R.raw.vox1_c3_s;
                firstReleaseDelay = R.raw.vox1_c4_l;
                highNoteShort = R.raw.vox1_c4_s;
                break;
            case "cleanguitar":
                keyThreeSlot = R.raw.gecl1_c3_l;
                lowNoteShort = R.raw.gecl1_c3_s;
                firstReleaseDelay = R.raw.gecl1_c4_l;
                highNoteShort = R.raw.gecl1_c4_s;
                break;
            case "cello":
                keyThreeSlot = R.raw.cc3_l;
                lowNoteShort = R.raw.cc3_s;
                firstReleaseDelay = R.raw.cc4_l;
                highNoteShort = R.raw.cc4_s;
                break;
            case "crunchguitar":
                keyThreeSlot = R.raw.gecr1_c3_l;
                lowNoteShort = R.raw.gecr1_c3_s;
                firstReleaseDelay = R.raw.gecr1_c4_l;
                highNoteShort = R.raw.gecr1_c4_s;
                break;
            case "allegrostrings":
                keyThreeSlot = R.raw.strings_allegro_c3_l;
                lowNoteShort = R.raw.strings_allegro_c3_s;
                firstReleaseDelay = R.raw.strings_allegro_c4_l;
                highNoteShort = R.raw.strings_allegro_c4_s;
                break;
            case "distortedguitar":
                alternateC4Long = R.raw.geldist_c3_l;
                alternateC4Short = R.raw.geldist_c3_s;
                alternateC5Long = R.raw.geldist_c4_l;
                alternateC5Short = R.raw.geldist_c4_s;
                break;
            case "danceorgan":
                keyThreeSlot = R.raw.organ_dance_c3_l;
                lowNoteShort = R.raw.organ_dance_c3_s;
                firstReleaseDelay = R.raw.organ_dance_c4_l;
                highNoteShort = R.raw.organ_dance_c4_s;
                break;
            case "drums":
                // Drums map one sample per key across two octaves, c2 to b3. keyThreeSlot and
                // firstReleaseDelay hold the two C samples, and activeNoteId and delayMillis hold
                // b2 and g3 sharp.
                keyThreeSlot = R.raw.drc2;
                drumC4Sharp = R.raw.drc2s;
                drumD2 = R.raw.drd2;
                drumEFlat2 = R.raw.dre2f;
                drumE2 = R.raw.dre2;
                drumF2 = R.raw.drf2;
                drumF4Sharp = R.raw.drf2s;
                drumG22 = R.raw.drg2;
                drumG4Sharp = R.raw.drg2s;
                drumA22 = R.raw.dra2;
                drumASharp3 = R.raw.drb2f;
                activeNoteId = R.raw.drb2;
                firstReleaseDelay = R.raw.drc3;
                drumC5Sharp = R.raw.drc3s;
                drumD32 = R.raw.drd3;
                drumDSharp4 = R.raw.dre3f;
                drumE32 = R.raw.dre3;
                drumF3 = R.raw.drf3;
                drumF5Sharp = R.raw.drf3s;
                drumG3 = R.raw.drg3;
                delayMillis = R.raw.drg3s;
                drumA32 = R.raw.dra3;
                drumASharp4 = R.raw.drb3f;
                drumB32 = R.raw.drb3;
                break;
            case "accordion":
                keyThreeSlot = R.raw.acc1_c3_l;
                lowNoteShort = R.raw.acc1_c3_s;
                firstReleaseDelay = R.raw.acc1_c4_l;
                highNoteShort = R.raw.acc1_c4_s;
                break;
            case "epianofunk":
                keyThreeSlot = R.raw.ep_funk_c3;
                firstReleaseDelay = R.raw.ep_funk_c4;
                break;
            case "electricbass":
                keyThreeSlot = R.raw.gelb_c3_l;
                lowNoteShort = R.raw.gelb_c3_s;
                firstReleaseDelay = R.raw.gelb_c4_l;
                highNoteShort = R.raw.gelb_c4_s;
                break;
            case "folkguitar":
                keyThreeSlot = R.raw.gast1_c3_l;
                firstReleaseDelay = R.raw.gast1_c4_l;
                break;
            case "epiano":
                keyThreeSlot = R.raw.epiano_c3;
                firstReleaseDelay = R.raw.epiano_c4;
                break;
            case "epianogalaxy":
                keyThreeSlot = R.raw.ep_galaxy_c3;
                firstReleaseDelay = R.raw.ep_galaxy_c4;
                break;
            case "epianojazzchorus":
                keyThreeSlot = R.raw.ep_jazzchorus_c3;
                firstReleaseDelay = R.raw.ep_jazzchorus_c4;
                break;
            case "epianophase":
                keyThreeSlot = R.raw.ep_phase_c3;
                firstReleaseDelay = R.raw.ep_phase_c4;
                break;
            case "epianosparkle":
                keyThreeSlot = R.raw.ep_sparkle_c3;
                firstReleaseDelay = R.raw.ep_sparkle_c4;
                break;
            case "epianovintage":
                keyThreeSlot = R.raw.ep_vintage_c3;
                firstReleaseDelay = R.raw.ep_vintage_c4;
                break;
            case "flute":
                keyThreeSlot = R.raw.flc3_l;
                lowNoteShort = R.raw.flc3_s;
                firstReleaseDelay = R.raw.flc4_l;
                highNoteShort = R.raw.flc4_s;
                break;
            case "hitorchestra":
                keyThreeSlot = R.raw.hc3;
                firstReleaseDelay = R.raw.hc4;
                break;
            case "harp":
                keyThreeSlot = R.raw.harp_c3_l;
                firstReleaseDelay = R.raw.harp_c4_l;
                break;
            case "jazzorgan1":
                keyThreeSlot = R.raw.organ_jazz1_c3_l;
                lowNoteShort = R.raw.organ_jazz1_c3_s;
                firstReleaseDelay = R.raw.organ_jazz1_c4_l;
                highNoteShort = R.raw.organ_jazz1_c4_s;
                break;
            case "jazzorgan2":
                keyThreeSlot = R.raw.organ_jazz2_c3_l;
                lowNoteShort = R.raw.organ_jazz2_c3_s;
                firstReleaseDelay = R.raw.organ_jazz2_c4_l;
                highNoteShort = R.raw.organ_jazz2_c4_s;
                break;
            case "musicbox":
                keyThreeSlot = R.raw.musbox_c3;
                firstReleaseDelay = R.raw.musbox_c4;
                break;
            case "midigrand":
                keyThreeSlot = R.raw.midigrand_c3;
                firstReleaseDelay = R.raw.midigrand_c4;
                break;
            case "nylonguitar":
                keyThreeSlot = R.raw.gan1_c3_l;
                firstReleaseDelay = R.raw.gan1_c4_l;
                break;
            case "octavepiano":
                keyThreeSlot = R.raw.octpiano1_c3;
                firstReleaseDelay = R.raw.octpiano1_c4;
                break;
            case "overdrivenguitar":
                alternateC4Long = R.raw.gelod_c3_l;
                alternateC4Short = R.raw.gelod_c3_s;
                alternateC5Long = R.raw.gelod_c4_l;
                alternateC5Short = R.raw.gelod_c4_s;
                break;
            case "orchestrahorn":
                keyThreeSlot = R.raw.orchestrahorn_c3_l;
                lowNoteShort = R.raw.orchestrahorn_c3_s;
                firstReleaseDelay = R.raw.orchestrahorn_c4_l;
                highNoteShort = R.raw.orchestrahorn_c4_s;
                break;
            case "orchestraoboe":
                keyThreeSlot = R.raw.orchestraoboe_c3_l;
                lowNoteShort = R.raw.orchestraoboe_c3_s;
                firstReleaseDelay = R.raw.orchestraoboe_c4_l;
                highNoteShort = R.raw.orchestraoboe_c4_s;
                break;
            case "pizzicato":
                keyThreeSlot = R.raw.pzc3;
                firstReleaseDelay = R.raw.pzc4;
                break;
            case "rotaryorgan":
                keyThreeSlot = R.raw.orgr_c3_l;
                lowNoteShort = R.raw.orgr_c3_s;
                firstReleaseDelay = R.raw.orgr_c4_l;
                highNoteShort = R.raw.orgr_c4_s;
                break;
            case "rockorgan":
                keyThreeSlot = R.raw.organ_rock_c3_l;
                lowNoteShort = R.raw.organ_rock_c3_s;
                firstReleaseDelay = R.raw.organ_rock_c4_l;
                highNoteShort = R.raw.organ_rock_c4_s;
                break;
            case "strings":
                keyThreeSlot = R.raw.stc3_l;
                lowNoteShort = R.raw.stc3_s;
                firstReleaseDelay = R.raw.stc4_l;
                highNoteShort = R.raw.stc4_s;
                break;
            case "synthbrass":
                keyThreeSlot = R.raw.sybr_c3_l;
                lowNoteShort = R.raw.sybr_c3_s;
                firstReleaseDelay = R.raw.sybr_c4_l;
                highNoteShort = R.raw.sybr_c4_s;
                break;
            case "steeldrums":
                keyThreeSlot = R.raw.stldr_c3;
                firstReleaseDelay = R.raw.stldr_c4;
                break;
            case "softstrings":
                keyThreeSlot = R.raw.softstrings_c3_l;
                lowNoteShort = R.raw.softstrings_c3_s;
                firstReleaseDelay = R.raw.softstrings_c4_l;
                highNoteShort = R.raw.softstrings_c4_s;
                break;
            case "synthsaw":
                keyThreeSlot = R.raw.sysw_c3_l;
                lowNoteShort = R.raw.sysw_c3_s;
                firstReleaseDelay = R.raw.sysw_c4_l;
                highNoteShort = R.raw.sysw_c4_s;
                break;
            case "synthstrings":
                keyThreeSlot = R.raw.synthstring_c3_l;
                lowNoteShort = R.raw.synthstring_c3_s;
                firstReleaseDelay = R.raw.synthstring_c4_l;
                highNoteShort = R.raw.synthstring_c4_s;
                break;
            case "sitar":
                // Sitar stores its c4 and c5 samples in the slots that the other instruments use
                // for c3 and c4.
                keyThreeSlot = R.raw.sitar_c4;
                firstReleaseDelay = R.raw.sitar_c5;
                break;
            case "sunbell":
                keyThreeSlot = R.raw.sunbell_c3;
                firstReleaseDelay = R.raw.sunbell_c4;
                break;
            case "tubebell":
                keyThreeSlot = R.raw.tubell_c3;
                firstReleaseDelay = R.raw.tubell_c4;
                break;
            case "trumpet":
                keyThreeSlot = R.raw.trc3_l;
                lowNoteShort = R.raw.trc3_s;
                firstReleaseDelay = R.raw.trc4_l;
                highNoteShort = R.raw.trc4_s;
                break;
            case "tenorsaxduet":
                keyThreeSlot = R.raw.sxt_c3_l;
                lowNoteShort = R.raw.sxt_c3_s;
                firstReleaseDelay = R.raw.sxt_c4_l;
                highNoteShort = R.raw.sxt_c4_s;
                break;
            case "tenorsax":
                keyThreeSlot = R.raw.sxc3_l;
                lowNoteShort = R.raw.sxc3_s;
                firstReleaseDelay = R.raw.sxc4_l;
                highNoteShort = R.raw.sxc4_s;
                break;
            case "tremologuitar":
                keyThreeSlot = R.raw.gatrm1_c3_l;
                lowNoteShort = R.raw.gatrm1_c3_s;
                firstReleaseDelay = R.raw.gatrm1_c4_l;
                highNoteShort = R.raw.gatrm1_c4_s;
                break;
            case "tremolostrings":
                keyThreeSlot = R.raw.stringstremolo_c3_l;
                lowNoteShort = R.raw.stringstremolo_c3_s;
                firstReleaseDelay = R.raw.stringstremolo_c4_l;
                highNoteShort = R.raw.stringstremolo_c4_s;
                break;
            case "violinquartet":
                keyThreeSlot = R.raw.violinquartet_c3_l;
                lowNoteShort = R.raw.violinquartet_c3_s;
                firstReleaseDelay = R.raw.violinquartet_c4_l;
                highNoteShort = R.raw.violinquartet_c4_s;
                break;
            case "vibraphone":
                keyThreeSlot = R.raw.vibrpn_c3_l;
                firstReleaseDelay = R.raw.vibrpn_c4_l;
                break;
            case "violin":
                keyThreeSlot = R.raw.vc3_l;
                lowNoteShort = R.raw.vc3_s;
                firstReleaseDelay = R.raw.vc4_l;
                highNoteShort = R.raw.vc4_s;
                break;
            case "violinsolo":
                keyThreeSlot = R.raw.violinsolo_c3_l;
                lowNoteShort = R.raw.violinsolo_c3_s;
                firstReleaseDelay = R.raw.violinsolo_c4_l;
                highNoteShort = R.raw.violinsolo_c4_s;
                break;
            case "warmpiano":
                keyThreeSlot = R.raw.warmgrand_c3;
                firstReleaseDelay = R.raw.warmgrand_c4;
                break;
            case "xylophone":
                keyThreeSlot = R.raw.xylop_c3_l;
                firstReleaseDelay = R.raw.xylop_c4_l;
                break;
        }
        // The threads start only after the switch has assigned the ids, so they read the newly
        // loaded samples. Each call starts them again while the flag stays true.
        if (secondaryEnabled) {
            startKeyPlayThreads();
        }
    }

}
