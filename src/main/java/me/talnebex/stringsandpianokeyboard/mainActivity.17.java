package me.talnebex.stringsandpianokeyboard;
import androidx.appcompat.app.AppCompatActivity;
import java.util.ArrayList;

public class mainActivity extends AppCompatActivity {
    private ArrayList<String> soundList;

    private int instrumentSlot;

    // Sample slots for melodic instruments: C5 long, C5 short, C6 long, C6 short
    private int keyOneSlot, keyTwoSlot, keyThreeSlot, keyFourSlot;

    // Alternate sample slots used by the effect guitars: C5 long, C5 short, C6 long, C6 short
    private int altKeyOneSlot, altKeyTwoSlot, altKeyThreeSlot, altKeyFourSlot;

    // Slots for each drum sample
    private int drumC4Sharp, drumD2, drumE4Flat, drumE4, drumF2, drumF4Sharp, drumG22, drumG4Sharp, drumA22, drumASharp3, drumB4,
            drumC5Sharp, drumD32, drumDSharp4, drumE32, drumF3, drumF5Sharp, drumG3, drumG5Sharp, drumA32, drumASharp4, drumB32;

    /**
     * Matched case-sensitively and exactly against the case labels in selectSampleSet, so a name
     * must be spelled as written there (for example "epianofunk", not "EPianoFunk") or it falls
     * through to the default branch.
     */
    private String instrumentName;

    // Picks the raw sample resources for the selected instrument, then restarts playback.
    public void selectSampleSet() {
        // Switching on a String throws NullPointerException when instrumentName is null, so it
        // must be set before this method is called. Each case writes only some of the slot fields,
        // and every field it skips keeps whatever the previously selected instrument stored there.
        switch (instrumentName) {
            // Two-sample sets fill only the long C5 and C6 slots. keyTwoSlot and keyFourSlot are
            // not touched here, so after a four-sample instrument they still hold that
            // instrument's short samples.
            case "octavepiano":
                keyOneSlot = R.raw.octpiano1_c5;
                keyThreeSlot = R.raw.octpiano1_c6;
                break;
            // Four-sample sets fill all of keyOneSlot to keyFourSlot in the order given by the
            // field comment: C5 long, C5 short, C6 long, C6 short.
            case "rotaryorgan":
                keyOneSlot = R.raw.orgr_c5_l;
                keyTwoSlot = R.raw.orgr_c5_s;
                keyThreeSlot = R.raw.orgr_c6_l;
                keyFourSlot = R.raw.orgr_c6_s;
                break;
            case "synthstrings":
                keyOneSlot = R.raw.synthstring_c5_l;
                keyTwoSlot = R.raw.synthstring_c5_s;
                keyThreeSlot = R.raw.synthstring_c6_l;
                keyFourSlot = R.raw.synthstring_c6_s;
                break;
            case "synthbrass":
                keyOneSlot = R.raw.sybr_c5_l;
                keyTwoSlot = R.raw.sybr_c5_s;
                keyThreeSlot = R.raw.sybr_c6_l;
                keyFourSlot = R.raw.sybr_c6_s;
                break;
            case "danceorgan":
                keyOneSlot = R.raw.organ_dance_c5_l;
                keyTwoSlot = R.raw.organ_dance_c5_s;
                keyThreeSlot = R.raw.organ_dance_c6_l;
                keyFourSlot = R.raw.organ_dance_c6_s;
                break;
            case "rockorgan":
                keyOneSlot = R.raw.organ_rock_c5_l;
                keyTwoSlot = R.raw.organ_rock_c5_s;
                keyThreeSlot = R.raw.organ_rock_c6_l;
                keyFourSlot = R.raw.organ_rock_c6_s;
                break;
            case "jazzorgan1":
                keyOneSlot = R.raw.organ_jazz1_c5_l;
                keyTwoSlot = R.raw.organ_jazz1_c5_s;
                keyThreeSlot = R.raw.organ_jazz1_c6_l;
                keyFourSlot = R.raw.organ_jazz1_c6_s;
                break;
            case "jazzorgan2":
                keyOneSlot = R.raw.organ_jazz2_c5_l;
                keyTwoSlot = R.raw.organ_jazz2_c5_s;
                keyThreeSlot = R.raw.organ_jazz2_c6_l;
                keyFourSlot = R.raw.organ_jazz2_c6_s;
                break;
            case "tremolostrings":
                keyOneSlot = R.raw.stringstremolo_c5_l;
                keyTwoSlot = R.raw.stringstremolo_c5_s;
                keyThreeSlot = R.raw.stringstremolo_c6_l;
                keyFourSlot = R.raw.stringstremolo_c6_s;
                break;
            case "violinsolo":
                keyOneSlot = R.raw.violinsolo_c5_l;
                keyTwoSlot = R.raw.violinsolo_c5_s;
                keyThreeSlot = R.raw.violinsolo_c6_l;
                keyFourSlot = R.raw.violinsolo_c6_s;
                break;
            case "violinquartet":
                keyOneSlot = R.raw.violinquartet_c5_l;
                keyTwoSlot = R.raw.violinquartet_c5_s;
                keyThreeSlot = R.raw.violinquartet_c6_l;
                keyFourSlot = R.raw.violinquartet_c6_s;
                break;
            case "vibraphone":
                keyOneSlot = R.raw.vibrpn_c5_l;
                keyThreeSlot = R.raw.vibrpn_c6_l;
                break;
            case "xylophone":
                keyOneSlot = R.raw.xylop_c5_l;
                keyThreeSlot = R.raw.xylop_c6_l;
                break;
            case "musicbox":
                keyOneSlot = R.raw.musbox_c5;
                keyThreeSlot = R.raw.musbox_c6;
                break;
            case "steeldrums":
                keyOneSlot = R.raw.stldr_c5;
                keyThreeSlot = R.raw.stldr_c6;
                break;
            case "pizzicato":
                keyOneSlot = R.raw.pzc5;
                keyThreeSlot = R.raw.pzc6;
                break;
            case "tubebell":
                keyOneSlot = R.raw.tubell_c5;
                keyThreeSlot = R.raw.tubell_c6;
                break;
            case "harp":
                keyOneSlot = R.raw.harp_c5_l;
                keyThreeSlot = R.raw.harp_c6_l;
                break;
            case "sunbell":
                keyOneSlot = R.raw.sunbell_c5;
                keyThreeSlot = R.raw.sunbell_c6;
                break;
            case "flute":
                keyOneSlot = R.raw.flc5_l;
                keyTwoSlot = R.raw.flc5_s;
                keyThreeSlot = R.raw.flc6_l;
                keyFourSlot = R.raw.flc6_s;
                break;
            case "sitar":
                keyOneSlot = R.raw.sitar_c5;
                keyThreeSlot = R.raw.sitar_c6;
                break;
            case "epiano":
                keyOneSlot = R.raw.epiano_c5;
                keyThreeSlot = R.raw.epiano_c6;
                break;
            case "epianogalaxy":
                keyOneSlot = R.raw.ep_galaxy_c5;
                keyThreeSlot = R.raw.ep_galaxy_c6;
                break;
            case "epianophase":
                keyOneSlot = R.raw.ep_phase_c5;
                keyThreeSlot = R.raw.ep_phase_c6;
                break;
            case "epianosparkle":
                keyOneSlot = R.raw.ep_sparkle_c5;
                keyThreeSlot = R.raw.ep_sparkle_c6;
                break;
            case "epianojazzchorus":
                keyOneSlot = R.raw.ep_jazzchorus_c5;
                keyThreeSlot = R.raw.ep_jazzchorus_c6;
                break;
            case "epianovintage":
                keyOneSlot = R.raw.ep_vintage_c5;
                keyThreeSlot = R.raw.ep_vintage_c6;
                break;
            case "epianofunk":
                keyOneSlot = R.raw.ep_funk_c5;
                keyThreeSlot = R.raw.ep_funk_c6;
                break;
            case "honkytonkpiano":
                keyOneSlot = R.raw.honkytonk_c5;
                keyThreeSlot = R.raw.honkytonk_c6;
                break;
            case "warmpiano":
                keyOneSlot = R.raw.warmgrand_c5;
                keyThreeSlot = R.raw.warmgrand_c6;
                break;
            case "midigrand":
                keyOneSlot = R.raw.midigrand_c5;
                keyThreeSlot = R.raw.midigrand_c6;
                break;
            case "grandpiano":
                keyOneSlot = R.raw.gpiano_c5;
                keyThreeSlot = R.raw.gpiano_c6;
                keyOneSlot = R.raw.gpiano_c5;
                keyThreeSlot = R.raw.gpiano_c6;
                break;
            case "brightpiano":
                keyOneSlot = R.raw.pabr_c5_l;
                keyThreeSlot = R.raw.pabr_c6_l;
                break;
            case "nylonguitar":
                keyOneSlot = R.raw.gan1_c5_l;
                keyThreeSlot = R.raw.gan1_c6_l;
                break;
            case "folkguitar":
                keyOneSlot = R.raw.gast1_c5_l;
                keyThreeSlot = R.raw.gast1_c6_l;
                break;
            case "cleanguitar":
                keyOneSlot = R.raw.gecl1_c5_l;
                keyTwoSlot = R.raw.gecl1_c5_s;
                keyThreeSlot = R.raw.gecl1_c6_l;
                keyFourSlot = R.raw.gecl1_c6_s;
                break;
            case "crunchguitar":
                keyOneSlot = R.raw.gecr1_c5_l;
                keyTwoSlot = R.raw.gecr1_c5_s;
                keyThreeSlot = R.raw.gecr1_c6_l;
                keyFourSlot = R.raw.gecr1_c6_s;
                break;
            case "overdrivenguitar":
                // The effect guitars write only the alt slots and leave keyOneSlot to keyFourSlot
                // as the previous instrument set them. Code reading the samples must choose
                // between the alt and main slots by instrument, because the main slots are not
                // cleared here.
                altKeyOneSlot = R.raw.gelod_c5_l;
                altKeyTwoSlot = R.raw.gelod_c5_s;
                altKeyThreeSlot = R.raw.gelod_c6_l;
                altKeyFourSlot = R.raw.gelod_c6_s;
                break;
            case "distortedguitar":
                altKeyOneSlot = R.raw.geldist_c5_l;
                altKeyTwoSlot = R.raw.geldist_c5_s;
                altKeyThreeSlot = R.raw.geldist_c6_l;
                altKeyFourSlot = R.raw.geldist_c6_s;
                break;
            case "chorusguitar":
                altKeyOneSlot = R.raw.gechorus_c5_l;
                altKeyTwoSlot = R.raw.gechorus_c5_s;
                altKeyThreeSlot = R.raw.gechorus_c6_l;
                altKeyFourSlot = R.raw.gechorus_c6_s;
                break;
            case "tremologuitar":
                keyOneSlot = R.raw.gatrm1_c5_l;
                keyTwoSlot = R.raw.gatrm1_c5_s;
                keyThreeSlot = R.raw.gatrm1_c6_l;
                keyFourSlot = R.raw.gatrm1_c6_s;
                break;
            case "electricbass":
                keyOneSlot = R.raw.gelb_c5_l;
                keyTwoSlot = R.raw.gelb_c5_s;
                keyThreeSlot = R.raw.gelb_c6_l;
                keyFourSlot = R.raw.gelb_c6_s;
                break;
            case "arcbass":
                keyOneSlot = R.raw.garb_c5_l;
                keyTwoSlot = R.raw.garb_c5_s;
                keyThreeSlot = R.raw.garb_c6_l;
                keyFourSlot = R.raw.garb_c6_s;
                break;
            case "violin":
                keyOneSlot = R.raw.vc5_l;
                keyTwoSlot = R.raw.vc5_s;
                keyThreeSlot = R.raw.vc6_l;
                keyFourSlot = R.raw.vc6_s;
                break;
            case "cello":
                keyOneSlot = R.raw.cc5_l;
                keyTwoSlot = R.raw.cc5_s;
                keyThreeSlot = R.raw.cc6_l;
                keyFourSlot = R.raw.cc6_s;
                break;
            case "strings":
                keyOneSlot = R.raw.stc5_l;
                keyTwoSlot = R.raw.stc5_s;
                keyThreeSlot = R.raw.stc6_l;
                keyFourSlot = R.raw.stc6_s;
                break;
            case "allegrostrings":
                keyOneSlot = R.raw.strings_allegro_c5_l;
                keyTwoSlot = R.raw.strings_allegro_c5_s;
                keyThreeSlot = R.raw.strings_allegro_c6_l;
                keyFourSlot = R.raw.strings_allegro_c6_s;
                break;
            case "hitorchestra":
                keyOneSlot = R.raw.hc5;
                keyThreeSlot = R.raw.hc6;
                break;
            case "orchestrahorn":
                keyOneSlot = R.raw.orchestrahorn_c5_l;
                keyTwoSlot = R.raw.orchestrahorn_c5_s;
                keyThreeSlot = R.raw.orchestrahorn_c6_l;
                keyFourSlot = R.raw.orchestrahorn_c6_s;
                break;
            case "orchestraoboe":
                keyOneSlot = R.raw.orchestraoboe_c5_l;
                keyTwoSlot = R.raw.orchestraoboe_c5_s;
                keyThreeSlot = R.raw.orchestraoboe_c6_l;
                keyFourSlot = R.raw.orchestraoboe_c6_s;
                break;
            case "trumpet":
                keyOneSlot = R.raw.trc5_l;
                keyTwoSlot = R.raw.trc5_s;
                keyThreeSlot = R.raw.trc6_l;
                keyFourSlot = R.raw.trc6_s;
                break;
            case "choirahh":
                keyOneSlot = R.raw.vox1_c5_l;
                keyTwoSlot = R.raw.vox1_c5_s;
                keyThreeSlot = R.raw.vox1_c6_l;
                keyFourSlot = R.raw.vox1_c6_s;
                break;
            case "brass":
                keyOneSlot = R.raw.brc5_l;
                keyTwoSlot = R.raw.brc5_s;
                keyThreeSlot = R.raw.brc6_l;
                keyFourSlot = R.raw.brc6_s;
                break;
            case "choirooh":
                keyOneSlot = R.raw.vox1_c5_l;
                keyTwoSlot = R.raw.vox1_c5_s;
                keyThreeSlot = R.raw.vox1_c6_l;
                keyFourSlot = R.raw.vox1_c6_s;
                break;
            case "tenorsax":
                keyOneSlot = R.raw.sxc5_l;
                keyTwoSlot = R.raw.sxc5_s;
                keyThreeSlot = R.raw.sxc6_l;
                keyFourSlot = R.raw.sxc6_s;
                break;
            case "tenorsaxduet":
                keyOneSlot = R.raw.sxt_c5_l;
                keyTwoSlot = R.raw.sxt_c5_s;
                keyThreeSlot = R.raw.sxt_c6_l;
                keyFourSlot = R.raw.sxt_c6_s;
                break;
            case "synthsaw":
                keyOneSlot = R.raw.sysw_c5_l;
                keyTwoSlot = R.raw.sysw_c5_s;
                keyThreeSlot = R.raw.sysw_c6_l;
                keyFourSlot = R.raw.sysw_c6_s;
                break;
            case "churchorgan":
                keyOneSlot = R.raw.organ_church_c5_l;
                keyTwoSlot = R.raw.organ_church_c5_s;
                keyThreeSlot = R.raw.organ_church_c6_l;
                keyFourSlot = R.raw.organ_church_c6_s;
                break;
            case "softstrings":
                keyOneSlot = R.raw.softstrings_c5_l;
                keyTwoSlot = R.raw.softstrings_c5_s;
                keyThreeSlot = R.raw.softstrings_c6_l;
                keyFourSlot = R.raw.softstrings_c6_s;
                break;
            case "bandoneon":
                keyOneSlot = R.raw.acc2_c5_l;
                keyTwoSlot = R.raw.acc2_c5_s;
                keyThreeSlot = R.raw.acc2_c6_l;
                keyFourSlot = R.raw.acc2_c6_s;
                break;
            case "accordion":
                keyOneSlot = R.raw.acc1_c5_l;
                keyTwoSlot = R.raw.acc1_c5_s;
                keyThreeSlot = R.raw.acc1_c6_l;
                keyFourSlot = R.raw.acc1_c6_s;
                break;
            //////// DRUMS
            case "drums":
                // The drum kit reuses keyOneSlot for the C4 sample, and the same code path that
                // plays melodic samples uses it. The remaining notes up to B4 go into the
                // dedicated drum fields.
                keyOneSlot = R.raw.drc4;
                // Field names and resource names differ in places (drumD2 gets drd4, drumASharp3
                // gets drb4f). Assignments are paired by their position in this list, so when
                // adding or moving a drum sample, keep the field and the resource on the same
                // line.
                drumC4Sharp = R.raw.drc4s;
                drumD2 = R.raw.drd4;
                drumE4Flat = R.raw.dre4f;
                drumE4 = R.raw.dre4;
                drumF2 = R.raw.drf4;
                drumF4Sharp = R.raw.drf4s;
                drumG22 = R.raw.drg4;
                drumG4Sharp = R.raw.drg4s;
                drumA22 = R.raw.dra4;
                drumASharp3 = R.raw.drb4f;
                drumB4 = R.raw.drb4;
                // keyThreeSlot holds the C5 drum sample, so the octave boundary lines up with the
                // melodic sets, where keyThreeSlot is the upper C.
                keyThreeSlot = R.raw.drc5;
                // Drum fields are written only in this case. Switching to a melodic instrument
                // leaves them holding the kit's resource IDs.
                drumC5Sharp = R.raw.drc5s;
                drumD32 = R.raw.drd5;
                drumDSharp4 = R.raw.dre5f;
                drumE32 = R.raw.dre5;
                drumF3 = R.raw.drf5;
                drumF5Sharp = R.raw.drf5s;
                drumG3 = R.raw.drg5;
                drumG5Sharp = R.raw.drg5s;
                drumA32 = R.raw.dra5;
                drumASharp4 = R.raw.drb5f;
                drumB32 = R.raw.drb5;
                break;
            // An unrecognised name changes no slot. The call below still runs with whatever the
            // last matched instrument left in the fields, and if no instrument has matched yet,
            // the slots are still 0.
            default:
                break;
        }
        // This runs after the switch so that playback starts with the slot values just assigned.
        // Moving it above the switch would start playback with the previous instrument's samples.
        startKeyPlayThreads();
    }
}
