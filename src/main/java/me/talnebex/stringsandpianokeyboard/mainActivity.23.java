package me.talnebex.stringsandpianokeyboard;
import androidx.appcompat.app.AppCompatActivity;
import java.util.ArrayList;

public class mainActivity extends AppCompatActivity {

    /*  INITIALISE GLOBAL VARIABLES  */

    // Strings
    private String instrumentName4;                 // Refers to the selected instrument
    String fxNameB;

    // Arrays
    private ArrayList<String> soundList;

    // Electric guitar sample IDs (long and short samples, C7 and C8)
    private int electricGuitarLongC7;
    private int electricGuitarShortC7;
    private int electricGuitarLongC8;
    private int electricGuitarShortC8;

    // Short sample IDs for instruments with long and short samples
    private int shortSampleC7;
    private int shortSampleC8;

    // Sample IDs: idplay1 is the C7 sample, idplay13 the C8 sample; drums fill all 24
    private int idplay1;
    private int idplay2;
    private int idplay3;
    private int idplay4;
    private int idplay5;
    private int idplay6;
    private int idplay7;
    private int idplay8;
    private int idplay9;
    private int idplay10;
    private int idplay11;
    private int idplay12;
    private int idplay13;
    private int idplay14;
    private int idplay15;
    private int idplay16;
    private int idplay17;
    private int idplay18;
    private int idplay19;
    private int idplay20;
    private int idplay21;
    private int idplay22;
    private int idplay23;
    private int idplay24;


    // Load the sample ID's from resources
    public void loadSamples() {

        // A null instrumentName4 makes this String switch throw a NullPointerException, so an
        // instrument must be selected before calling. A name matching no case assigns nothing, and
        // every ID keeps its value from the previous instrument.
        switch (instrumentName4) {
            case "grandpiano":
                idplay1 = R.raw.gpiano_c7;
                idplay13 = R.raw.gpiano_c8;
                break;
            case "midigrand":
                idplay1 = R.raw.midigrand_c7;
                idplay13 = R.raw.midigrand_c8;
                break;
            case "warmpiano":
                idplay1 = R.raw.warmgrand_c7;
                idplay13 = R.raw.warmgrand_c8;
                break;
            case "brightpiano":
                // Like several other instruments, this one uses its "_l" resources as the only
                // sample and sets no short counterpart.
                idplay1 = R.raw.pabr_c7_l;
                idplay13 = R.raw.pabr_c8_l;
                break;
            case "honkytonkpiano":
                idplay1 = R.raw.honkytonk_c7;
                idplay13 = R.raw.honkytonk_c8;
                break;
            case "epiano":
                idplay1 = R.raw.epiano_c7;
                idplay13 = R.raw.epiano_c8;
                break;
            case "epianofunk":
                idplay1 = R.raw.ep_funk_c7;
                idplay13 = R.raw.ep_funk_c8;
                break;
            case "epianovintage":
                idplay1 = R.raw.ep_vintage_c7;
                idplay13 = R.raw.ep_vintage_c8;
                break;
            case "epianogalaxy":
                idplay1 = R.raw.ep_galaxy_c7;
                idplay13 = R.raw.ep_galaxy_c8;
                break;
            case "epianosparkle":
                idplay1 = R.raw.ep_sparkle_c7;
                idplay13 = R.raw.ep_sparkle_c8;
                break;
            case "epianojazzchorus":
                idplay1 = R.raw.ep_jazzchorus_c7;
                idplay13 = R.raw.ep_jazzchorus_c8;
                break;
            case "epianophase":
                idplay1 = R.raw.ep_phase_c7;
                idplay13 = R.raw.ep_phase_c8;
                break;
            case "octavepiano":
                idplay1 = R.raw.octpiano1_c7;
                idplay13 = R.raw.octpiano1_c8;
                break;
            case "sunbell":
                idplay1 = R.raw.sunbell_c7;
                idplay13 = R.raw.sunbell_c8;
                break;
            case "xylophone":
                idplay1 = R.raw.xylop_c7_l;
                idplay13 = R.raw.xylop_c8_l;
                break;
            case "tubebell":
                idplay1 = R.raw.tubell_c7;
                idplay13 = R.raw.tubell_c8;
                break;
            case "musicbox":
                idplay1 = R.raw.musbox_c7;
                idplay13 = R.raw.musbox_c8;
                break;
            case "steeldrums":
                idplay1 = R.raw.stldr_c7;
                idplay13 = R.raw.stldr_c8;
                break;
            case "vibraphone":
                idplay1 = R.raw.vibrpn_c7_l;
                idplay13 = R.raw.vibrpn_c8_l;
                break;
            case "harp":
                idplay1 = R.raw.harp_c7_l;
                idplay13 = R.raw.harp_c8_l;
                break;
            case "sitar":
                idplay1 = R.raw.sitar_c7;
                idplay13 = R.raw.sitar_c8;
                break;

            // From here on, most instruments also set shortSampleC7 and shortSampleC8 next to the
            // long samples in idplay1 and idplay13. Instruments that set only idplay1 and idplay13
            // leave both short fields holding whatever the last instrument stored, since nothing
            // here clears them.
            case "flute":
                idplay1 = R.raw.flc7_l;
                shortSampleC7 = R.raw.flc7_s;
                idplay13 = R.raw.flc8_l;
                shortSampleC8 = R.raw.flc8_s;
                break;
            case "tenorsax":
                idplay1 = R.raw.sxc7_l;
                shortSampleC7 = R.raw.sxc7_s;
                idplay13 = R.raw.sxc8_l;
                shortSampleC8 = R.raw.sxc8_s;
                break;
            case "tenorsaxduet":
                idplay1 = R.raw.sxt_c7_l;
                shortSampleC7 = R.raw.sxt_c7_s;
                idplay13 = R.raw.sxt_c8_l;
                shortSampleC8 = R.raw.sxt_c8_s;
                break;
            case "trumpet":
                idplay1 = R.raw.trc7_l;
                shortSampleC7 = R.raw.trc7_s;
                idplay13 = R.raw.trc8_l;
                shortSampleC8 = R.raw.trc8_s;
                break;
            case "cello":
                idplay1 = R.raw.cc7_l;
                shortSampleC7 = R.raw.cc7_s;
                idplay13 = R.raw.cc8_l;
                shortSampleC8 = R.raw.cc8_s;
                break;
            case "violin":
                idplay1 = R.raw.vc7_l;
                shortSampleC7 = R.raw.vc7_s;
                idplay13 = R.raw.vc8_l;
                shortSampleC8 = R.raw.vc8_s;
                break;
            case "violinsolo":
                idplay1 = R.raw.violinsolo_c7_l;
                shortSampleC7 = R.raw.violinsolo_c7_s;
                idplay13 = R.raw.violinsolo_c8_l;
                shortSampleC8 = R.raw.violinsolo_c8_s;
                break;
            case "violinquartet":
                idplay1 = R.raw.violinquartet_c7_l;
                shortSampleC7 = R.raw.violinquartet_c7_s;
                idplay13 = R.raw.violinquartet_c8_l;
                shortSampleC8 = R.raw.violinquartet_c8_s;
                break;
            case "brass":
                idplay1 = R.raw.brc7_l;
                shortSampleC7 = R.raw.brc7_s;
                idplay13 = R.raw.brc8_l;
                shortSampleC8 = R.raw.brc8_s;
                break;
            case "jazzorgan1":
                idplay1 = R.raw.organ_jazz1_c7_l;
                shortSampleC7 = R.raw.organ_jazz1_c7_s;
                idplay13 = R.raw.organ_jazz1_c8_l;
                shortSampleC8 = R.raw.organ_jazz1_c8_s;
                break;
            case "jazzorgan2":
                idplay1 = R.raw.organ_jazz2_c7_l;
                shortSampleC7 = R.raw.organ_jazz2_c7_s;
                idplay13 = R.raw.organ_jazz2_c8_l;
                shortSampleC8 = R.raw.organ_jazz2_c8_s;
                break;
            case "churchorgan":
                idplay1 = R.raw.organ_church_c7_l;
                shortSampleC7 = R.raw.organ_church_c7_s;
                idplay13 = R.raw.organ_church_c8_l;
                shortSampleC8 = R.raw.organ_church_c8_s;
                break;
            case "rockorgan":
                idplay1 = R.raw.organ_rock_c7_l;
                shortSampleC7 = R.raw.organ_rock_c7_s;
                idplay13 = R.raw.organ_rock_c8_l;
                shortSampleC8 = R.raw.organ_rock_c8_s;
                break;
            case "danceorgan":
                idplay1 = R.raw.organ_dance_c7_l;
                shortSampleC7 = R.raw.organ_dance_c7_s;
                idplay13 = R.raw.organ_dance_c8_l;
                shortSampleC8 = R.raw.organ_dance_c8_s;
                break;
            case "rotaryorgan":
                idplay1 = R.raw.orgr_c7_l;
                shortSampleC7 = R.raw.orgr_c7_s;
                idplay13 = R.raw.orgr_c8_l;
                shortSampleC8 = R.raw.orgr_c8_s;
                break;
            case "cleanguitar":
                idplay1 = R.raw.gecl1_c7_l;
                shortSampleC7 = R.raw.gecl1_c7_s;
                idplay13 = R.raw.gecl1_c8_l;
                shortSampleC8 = R.raw.gecl1_c8_s;
                break;
            case "crunchguitar":
                idplay1 = R.raw.gecr1_c7_l;
                shortSampleC7 = R.raw.gecr1_c7_s;
                idplay13 = R.raw.gecr1_c8_l;
                shortSampleC8 = R.raw.gecr1_c8_s;
                break;
            // The tremolo guitar uses idplay1 and idplay13 like the other non-electric guitars,
            // unlike the three cases that follow.
            case "tremologuitar":

                idplay1 = R.raw.gatrm1_c7_l;
                shortSampleC7 = R.raw.gatrm1_c7_s;
                idplay13 = R.raw.gatrm1_c8_l;
                shortSampleC8 = R.raw.gatrm1_c8_s;
                break;
            // The three electric guitars write only the electricGuitar fields and leave idplay1,
            // idplay13 and the short fields untouched. Whatever plays these instruments has to
            // read the electricGuitar fields, not idplay1 and idplay13.
            case "chorusguitar":

                electricGuitarLongC7 = R.raw.gechorus_c7_l;
                electricGuitarShortC7 = R.raw.gechorus_c7_s;
                electricGuitarLongC8 = R.raw.gechorus_c8_l;
                electricGuitarShortC8 = R.raw.gechorus_c8_s;
                break;
            case "distortedguitar":

                electricGuitarLongC7 = R.raw.geldist_c7_l;
                electricGuitarShortC7 = R.raw.geldist_c7_s;
                electricGuitarLongC8 = R.raw.geldist_c8_l;
                electricGuitarShortC8 = R.raw.geldist_c8_s;
                break;
            case "overdrivenguitar":

                electricGuitarLongC7 = R.raw.gelod_c7_l;
                electricGuitarShortC7 = R.raw.gelod_c7_s;
                electricGuitarLongC8 = R.raw.gelod_c8_l;
                electricGuitarShortC8 = R.raw.gelod_c8_s;
                break;
            // Nylon and folk guitars load only long samples, so their short fields are left
            // unchanged.
            case "nylonguitar":

                idplay1 = R.raw.gan1_c7_l;
                idplay13 = R.raw.gan1_c8_l;
                break;
            case "electricbass":

                idplay1 = R.raw.gelb_c7_l;
                shortSampleC7 = R.raw.gelb_c7_s;
                idplay13 = R.raw.gelb_c8_l;
                shortSampleC8 = R.raw.gelb_c8_s;
                break;
            case "arcbass":

                idplay1 = R.raw.garb_c7_l;
                shortSampleC7 = R.raw.garb_c7_s;
                idplay13 = R.raw.garb_c8_l;
                shortSampleC8 = R.raw.garb_c8_s;
                break;
            case "folkguitar":

                idplay1 = R.raw.gast1_c7_l;
                idplay13 = R.raw.gast1_c8_l;
                break;
            // Pizzicato and hitorchestra load single samples per octave with no long/short split,
            // unlike the sustained string sets around them.
            case "strings":
                idplay1 = R.raw.stc7_l;
                shortSampleC7 = R.raw.stc7_s;
                idplay13 = R.raw.stc8_l;
                shortSampleC8 = R.raw.stc8_s;
                break;
            case "pizzicato":
                idplay1 = R.raw.pzc7;
                idplay13 = R.raw.pzc8;
                break;
            case "softstrings":
                idplay1 = R.raw.softstrings_c7_l;
                shortSampleC7 = R.raw.softstrings_c7_s;
                idplay13 = R.raw.softstrings_c8_l;
                shortSampleC8 = R.raw.softstrings_c8_s;
                break;
            case "tremolostrings":
                idplay1 = R.raw.stringstremolo_c7_l;
                shortSampleC7 = R.raw.stringstremolo_c7_s;
                idplay13 = R.raw.stringstremolo_c8_l;
                shortSampleC8 = R.raw.stringstremolo_c8_s;
                break;
            case "allegrostrings":
                idplay1 = R.raw.strings_allegro_c7_l;
                shortSampleC7 = R.raw.strings_allegro_c7_s;
                idplay13 = R.raw.strings_allegro_c8_l;
                shortSampleC8 = R.raw.strings_allegro_c8_s;
                break;

            // "choirahh" and "choirooh" assign exactly the same vox1 resources, so both selections
            // load identical samples.
            case "choirahh":
                idplay1 = R.raw.vox1_c7_l;
                shortSampleC7 = R.raw.vox1_c7_s;
                idplay13 = R.raw.vox1_c8_l;
                shortSampleC8 = R.raw.vox1_c8_s;
                break;
            case "choirooh":
                idplay1 = R.raw.vox1_c7_l;
                shortSampleC7 = R.raw.vox1_c7_s;
                idplay13 = R.raw.vox1_c8_l;
                shortSampleC8 = R.raw.vox1_c8_s;
                break;

            case "bandoneon":
                idplay1 = R.raw.acc2_c7_l;
                shortSampleC7 = R.raw.acc2_c7_s;
                idplay13 = R.raw.acc2_c8_l;
                shortSampleC8 = R.raw.acc2_c8_s;
                break;
            case "accordion":
                idplay1 = R.raw.acc1_c7_l;
                shortSampleC7 = R.raw.acc1_c7_s;
                idplay13 = R.raw.acc1_c8_l;
                shortSampleC8 = R.raw.acc1_c8_s;
                break;

            case "synthstrings":
                idplay1 = R.raw.synthstring_c7_l;
                shortSampleC7 = R.raw.synthstring_c7_s;
                idplay13 = R.raw.synthstring_c8_l;
                shortSampleC8 = R.raw.synthstring_c8_s;
                break;
            case "synthsaw":
                idplay1 = R.raw.sysw_c7_l;
                shortSampleC7 = R.raw.sysw_c7_s;
                idplay13 = R.raw.sysw_c8_l;
                shortSampleC8 = R.raw.sysw_c8_s;
                break;
            case "synthbrass":
                idplay1 = R.raw.sybr_c7_l;
                shortSampleC7 = R.raw.sybr_c7_s;
                idplay13 = R.raw.sybr_c8_l;
                shortSampleC8 = R.raw.sybr_c8_s;
                break;
            case "orchestrahorn":

                idplay1 = R.raw.orchestrahorn_c7_l;
                shortSampleC7 = R.raw.orchestrahorn_c7_s;
                idplay13 = R.raw.orchestrahorn_c8_l;
                shortSampleC8 = R.raw.orchestrahorn_c8_s;
                break;
            case "orchestraoboe":

                idplay1 = R.raw.orchestraoboe_c7_l;
                shortSampleC7 = R.raw.orchestraoboe_c7_s;
                idplay13 = R.raw.orchestraoboe_c8_l;
                shortSampleC8 = R.raw.orchestraoboe_c8_s;
                break;
            case "hitorchestra":
                idplay1 = R.raw.hc7;
                idplay13 = R.raw.hc8;
                break;
            // Drums are the only case that fills all 24 idplay fields, one sample per slot. Here
            // idplay13 holds drc7, the thirteenth drum sample in the sequence, rather than a C8
            // pitch sample. The other 22 idplay fields are never written by any other case, so
            // after a switch away from drums they keep these drum IDs.
            case "drums":
                idplay1 = R.raw.drc6;
                idplay2 = R.raw.drc6s;
                idplay3 = R.raw.drd6;
                idplay4 = R.raw.dre6f;
                idplay5 = R.raw.dre6;
                idplay6 = R.raw.drf6;
                idplay7 = R.raw.drf6s;
                idplay8 = R.raw.drg6;
                idplay9 = R.raw.drg6s;
                idplay10 = R.raw.dra6;
                idplay11 = R.raw.drb6f;
                idplay12 = R.raw.drb6;
                idplay13 = R.raw.drc7;
                idplay14 = R.raw.drc7s;
                idplay15 = R.raw.drd7;
                idplay16 = R.raw.dre7f;
                idplay17 = R.raw.dre7;
                idplay18 = R.raw.drf7;
                idplay19 = R.raw.drf7s;
                idplay20 = R.raw.drg7;
                idplay21 = R.raw.drg7s;
                idplay22 = R.raw.dra7;
                idplay23 = R.raw.drb7f;
                idplay24 = R.raw.drb7;

                break;
        }

        // Prepare the media players with new instrument
        preparePlayers();
    }

}
