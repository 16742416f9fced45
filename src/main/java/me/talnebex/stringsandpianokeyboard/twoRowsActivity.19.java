package me.talnebex.stringsandpianokeyboard;
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity showing the keyboard as two rows. It keeps one raw-resource id per sample, switched by
 * instrument name and octave selection.
 */
public class twoRowsActivity extends AppCompatActivity {

    private Button octaveButton1;
    private Button octaveButton2;
    private Button octaveButton3;
    private Button octaveButton4;
    private Button octaveButton5;
    private Button octaveButton6;
    private Button octaveButton7;
    private String instrumentName;
    /**
     * Octave selection set by the selectInstrument methods. selectInstrument2 always stores 2
     * here.
     */
    private int octaveIndex;
    /**
     * Drum samples, one field per key. Only the "drums" case assigns them. Every other instrument
     * leaves them holding the last drum ids, or 0 if drums were never selected, since an
     * unassigned int field starts at 0.
     */
    private int drumA4Sample;
    /**
     * The long and short sample ids for the C of each octave. They stay 0 until an instrument case
     * assigns them.
     */
    private int c4LongSample;
    private int c5LongSample;
    private int c6LongSample;
    private int c7LongSample;
    /**
     * Short samples are set only by instruments that have them. Any case that assigns only the
     * long fields leaves these four as the previous instrument left them.
     */
    private int c4ShortSample;
    private int c5ShortSample;
    private int c6ShortSample;
    private int c7ShortSample;
    private int drumC2SharpSample;
    private int drumD3Sample;
    private int drumE2FlatSample;
    private int drumE3Sample;
    private int drumF3Sample;
    private int drumF2SharpSample;
    private int drumG3Sample;
    private int drumG2SharpSample;
    private int drumA3Sample;
    private int drumB2FlatSample;
    private int drumB3Sample;
    private int drumC3SharpSample;
    private int drumD4Sample;
    private int drumE3FlatSample;
    private int drumE4Sample;
    private int drumF4Sample;
    private int drumF3SharpSample;
    private int drumG4Sample;
    private int drumG3SharpSample;
    private int drumB3FlatSample;
    private int drumB4Sample;
    private int drumC4SharpSample;
    private int drumD5Sample;
    private int drumE4FlatSample;
    private int drumE5Sample;
    private int drumF5Sample;
    private int drumF4SharpSample;
    private int drumG5Sample;
    private int drumG4SharpSample;
    private int drumA5Sample;
    private int drumB4FlatSample;
    private int drumB5Sample;
    private int drumC5SharpSample;
    private int drumD6Sample;
    private int drumE5FlatSample;
    private int drumE6Sample;
    private int drumF6Sample;
    private int drumF5SharpSample;
    private int drumG6Sample;
    private int drumG5SharpSample;
    private int drumA6Sample;
    private int drumB5FlatSample;
    private int drumB6Sample;
    private TextView elapsedTimeLabel;
    private int dragEndIndex;

    /**
     * Applies octave selection 2: it highlights octave buttons 3 to 6, loads the current
     * instrument's sample ids, and then calls updateElapsedTime. Before calling, instrumentName
     * must not be null, because a switch on a null String throws NullPointerException.
     */
    public void selectInstrument2() {
        octaveIndex = 2;

        // Four consecutive buttons, 3 through 6, get the focused background. Buttons 1, 2 and 7
        // are reset to the default, so a highlight left by an earlier selection is cleared.
        octaveButton3.setBackgroundResource(R.drawable.octave_button_focused);
        octaveButton4.setBackgroundResource(R.drawable.octave_button_focused);
        octaveButton5.setBackgroundResource(R.drawable.octave_button_focused);
        octaveButton6.setBackgroundResource(R.drawable.octave_button_focused);
        octaveButton7.setBackgroundResource(R.drawable.octave_button_default);
        octaveButton2.setBackgroundResource(R.drawable.octave_button_default);
        octaveButton1.setBackgroundResource(R.drawable.octave_button_default);

        // pick the sample resources of the selected instrument; unknown names leave them unchanged
        switch(instrumentName){

            // Case labels are compared with String.equals, so the match is exact and
            // case-sensitive. "GrandPiano" matches no case and changes no sample.
            case "grandpiano":
                // This case sets only the long fields, so the c4 to c7 short fields keep the
                // previous instrument's ids.
                c4LongSample = R.raw.gpiano_c4;
                c5LongSample = R.raw.gpiano_c5;
                c6LongSample = R.raw.gpiano_c6;
                c7LongSample = R.raw.gpiano_c7;
                break;

            case "warmpiano":
                c4LongSample = R.raw.warmgrand_c4;
                c5LongSample = R.raw.warmgrand_c5;
                c6LongSample = R.raw.warmgrand_c6;
                c7LongSample = R.raw.warmgrand_c7;
                break;

            case "midigrand":
                c4LongSample = R.raw.midigrand_c4;
                c5LongSample = R.raw.midigrand_c5;
                c6LongSample = R.raw.midigrand_c6;
                c7LongSample = R.raw.midigrand_c7;
                break;

            case "brightpiano":
                c4LongSample = R.raw.pabr_c4_l;
                c5LongSample = R.raw.pabr_c5_l;
                c6LongSample = R.raw.pabr_c6_l;
                c7LongSample = R.raw.pabr_c7_l;
                break;

            case "honkytonkpiano":
                c4LongSample = R.raw.honkytonk_c4;
                c5LongSample = R.raw.honkytonk_c5;
                c6LongSample = R.raw.honkytonk_c6;
                c7LongSample = R.raw.honkytonk_c7;
                break;

            case "epiano":
                c4LongSample = R.raw.epiano_c4;
                c5LongSample = R.raw.epiano_c5;
                c6LongSample = R.raw.epiano_c6;
                c7LongSample = R.raw.epiano_c7;
                break;

            case "musicbox":
                c4LongSample = R.raw.musbox_c4;
                c5LongSample = R.raw.musbox_c5;
                c6LongSample = R.raw.musbox_c6;
                c7LongSample = R.raw.musbox_c7;
                break;

            case "epianogalaxy":
                c4LongSample = R.raw.ep_galaxy_c4;
                c5LongSample = R.raw.ep_galaxy_c5;
                c6LongSample = R.raw.ep_galaxy_c6;
                c7LongSample = R.raw.ep_galaxy_c7;
                break;

            case "epianosparkle":
                c4LongSample = R.raw.ep_sparkle_c4;
                c5LongSample = R.raw.ep_sparkle_c5;
                c6LongSample = R.raw.ep_sparkle_c6;
                c7LongSample = R.raw.ep_sparkle_c7;
                break;

            case "epianovintage":
                c4LongSample = R.raw.ep_vintage_c4;
                c5LongSample = R.raw.ep_vintage_c5;
                c6LongSample = R.raw.ep_vintage_c6;
                c7LongSample = R.raw.ep_vintage_c7;
                break;

            case "epianophase":
                c4LongSample = R.raw.ep_phase_c4;
                c5LongSample = R.raw.ep_phase_c5;
                c6LongSample = R.raw.ep_phase_c6;
                c7LongSample = R.raw.ep_phase_c7;
                break;

            case "epianojazzchorus":
                c4LongSample = R.raw.ep_jazzchorus_c4;
                c5LongSample = R.raw.ep_jazzchorus_c5;
                c6LongSample = R.raw.ep_jazzchorus_c6;
                c7LongSample = R.raw.ep_jazzchorus_c7;
                break;

            case "epianofunk":
                c4LongSample = R.raw.ep_funk_c4;
                c5LongSample = R.raw.ep_funk_c5;
                c6LongSample = R.raw.ep_funk_c6;
                c7LongSample = R.raw.ep_funk_c7;
                break;

            // Organs, synths, guitars, winds and strings set both the long and the short ids for
            // all four octaves.
            case "jazzorgan1":
                c4LongSample = R.raw.organ_jazz1_c4_l;
                c5LongSample = R.raw.organ_jazz1_c5_l;
                c6LongSample = R.raw.organ_jazz1_c6_l;
                c7LongSample = R.raw.organ_jazz1_c7_l;
                c4ShortSample = R.raw.organ_jazz1_c4_s;
                c5ShortSample = R.raw.organ_jazz1_c5_s;
                c6ShortSample = R.raw.organ_jazz1_c6_s;
                c7ShortSample = R.raw.organ_jazz1_c7_s;
                break;

            case "jazzorgan2":
                c4LongSample = R.raw.organ_jazz2_c4_l;
                c5LongSample = R.raw.organ_jazz2_c5_l;
                c6LongSample = R.raw.organ_jazz2_c6_l;
                c7LongSample = R.raw.organ_jazz2_c7_l;
                c4ShortSample = R.raw.organ_jazz2_c4_s;
                c5ShortSample = R.raw.organ_jazz2_c5_s;
                c6ShortSample = R.raw.organ_jazz2_c6_s;
                c7ShortSample = R.raw.organ_jazz2_c7_s;
                break;

            case "harp":
                c4LongSample = R.raw.harp_c4_l;
                c5LongSample = R.raw.harp_c5_l;
                c6LongSample = R.raw.harp_c6_l;
                c7LongSample = R.raw.harp_c7_l;
                break;

            case "octavepiano":
                c4LongSample = R.raw.octpiano1_c4;
                c5LongSample = R.raw.octpiano1_c5;
                c6LongSample = R.raw.octpiano1_c6;
                c7LongSample = R.raw.octpiano1_c7;
                break;

            case "xylophone":
                c4LongSample = R.raw.xylop_c4_l;
                c5LongSample = R.raw.xylop_c5_l;
                c6LongSample = R.raw.xylop_c6_l;
                c7LongSample = R.raw.xylop_c7_l;
                break;

            case "synthbrass":
                c4LongSample = R.raw.sybr_c4_l;
                c5LongSample = R.raw.sybr_c5_l;
                c6LongSample = R.raw.sybr_c6_l;
                c7LongSample = R.raw.sybr_c7_l;
                c4ShortSample = R.raw.sybr_c4_s;
                c5ShortSample = R.raw.sybr_c5_s;
                c6ShortSample = R.raw.sybr_c5_s;
                c7ShortSample = R.raw.sybr_c7_s;
                break;

            case "synthstrings":
                c4LongSample = R.raw.synthstring_c4_l;
                c5LongSample = R.raw.synthstring_c5_l;
                c6LongSample = R.raw.synthstring_c6_l;
                c7LongSample = R.raw.synthstring_c7_l;
                c4ShortSample = R.raw.synthstring_c4_s;
                c5ShortSample = R.raw.synthstring_c5_s;
                c6ShortSample = R.raw.synthstring_c6_s;
                c7ShortSample = R.raw.synthstring_c7_s;
                break;

            case "choirahh":
                c4LongSample = R.raw.vox1_c4_l;
                c5LongSample = R.raw.vox1_c5_l;
                c6LongSample = R.raw.vox1_c6_l;
                c7LongSample = R.raw.vox1_c7_l;
                c4ShortSample = R.raw.vox1_c4_s;
                c5ShortSample = R.raw.vox1_c5_s;
                c6ShortSample = R.raw.vox1_c6_s;
                c7ShortSample = R.raw.vox1_c7_s;
                break;

            case "choirooh":
                c4LongSample = R.raw.vox2_c4_l;
                c5LongSample = R.raw.vox2_c5_l;
                c6LongSample = R.raw.vox2_c6_l;
                c7LongSample = R.raw.vox2_c7_l;
                c4ShortSample = R.raw.vox2_c4_s;
                c5ShortSample = R.raw.vox2_c5_s;
                c6ShortSample = R.raw.vox2_c6_s;
                c7ShortSample = R.raw.vox2_c7_s;
                break;

            case "nylonguitar":
                c4LongSample = R.raw.gan1_c4_l;
                c5LongSample = R.raw.gan1_c5_l;
                c6LongSample = R.raw.gan1_c6_l;
                c7LongSample = R.raw.gan1_c7_l;
                break;

            case "cleanguitar":
                c4LongSample = R.raw.gecl1_c4_l;
                c5LongSample = R.raw.gecl1_c5_l;
                c6LongSample = R.raw.gecl1_c6_l;
                c7LongSample = R.raw.gecl1_c7_l;
                c4ShortSample = R.raw.gecl1_c4_s;
                c5ShortSample = R.raw.gecl1_c5_s;
                c6ShortSample = R.raw.gecl1_c6_s;
                c7ShortSample = R.raw.gecl1_c7_s;
                break;

            case "crunchguitar":
                c4LongSample = R.raw.gecr1_c4_l;
                c5LongSample = R.raw.gecr1_c5_l;
                c6LongSample = R.raw.gecr1_c6_l;
                c7LongSample = R.raw.gecr1_c7_l;
                c4ShortSample = R.raw.gecr1_c4_s;
                c5ShortSample = R.raw.gecr1_c5_s;
                c6ShortSample = R.raw.gecr1_c6_s;
                c7ShortSample = R.raw.gecr1_c7_s;
                break;

            case "overdrivenguitar":
                c4LongSample = R.raw.gelod_c4_l;
                c5LongSample = R.raw.gelod_c5_l;
                c6LongSample = R.raw.gelod_c6_l;
                c7LongSample = R.raw.gelod_c7_l;
                c4ShortSample = R.raw.gelod_c4_s;
                c5ShortSample = R.raw.gelod_c5_s;
                c6ShortSample = R.raw.gelod_c6_s;
                c7ShortSample = R.raw.gelod_c7_s;
                break;

            case "distortedguitar":
                c4LongSample = R.raw.geldist_c4_l;
                c5LongSample = R.raw.geldist_c5_l;
                c6LongSample = R.raw.geldist_c6_l;
                c7LongSample = R.raw.geldist_c7_l;
                c4ShortSample = R.raw.geldist_c4_s;
                c5ShortSample = R.raw.geldist_c5_s;
                c6ShortSample = R.raw.geldist_c6_s;
                c7ShortSample = R.raw.geldist_c7_s;
                break;

            case "chorusguitar":
                c4LongSample = R.raw.gechorus_c4_l;
                c5LongSample = R.raw.gechorus_c5_l;
                c6LongSample = R.raw.gechorus_c6_l;
                c7LongSample = R.raw.gechorus_c7_l;
                c4ShortSample = R.raw.gechorus_c4_s;
                c5ShortSample = R.raw.gechorus_c5_s;
                c6ShortSample = R.raw.gechorus_c6_s;
                c7ShortSample = R.raw.gechorus_c7_s;
                break;

            case "folkguitar":
                c4LongSample = R.raw.gast1_c4_l;
                c5LongSample = R.raw.gast1_c5_l;
                c6LongSample = R.raw.gast1_c6_l;
                c7LongSample = R.raw.gast1_c7_l;
                break;

            case "tremologuitar":
                c4LongSample = R.raw.gatrm1_c4_l;
                c5LongSample = R.raw.gatrm1_c5_l;
                c6LongSample = R.raw.gatrm1_c6_l;
                c7LongSample = R.raw.gatrm1_c7_l;
                c4ShortSample = R.raw.gatrm1_c4_s;
                c5ShortSample = R.raw.gatrm1_c5_s;
                c6ShortSample = R.raw.gatrm1_c6_s;
                c7ShortSample = R.raw.gatrm1_c7_s;
                break;

            case "electricbass":
                c4LongSample = R.raw.gelb_c4_l;
                c5LongSample = R.raw.gelb_c5_l;
                c6LongSample = R.raw.gelb_c6_l;
                c7LongSample = R.raw.gelb_c7_l;
                c4ShortSample = R.raw.gelb_c4_s;
                c5ShortSample = R.raw.gelb_c5_s;
                c6ShortSample = R.raw.gelb_c6_s;
                c7ShortSample = R.raw.gelb_c7_s;
                break;

            case "rockorgan":
                c4LongSample = R.raw.organ_rock_c4_l;
                c5LongSample = R.raw.organ_rock_c5_l;
                c6LongSample = R.raw.organ_rock_c6_l;
                c7LongSample = R.raw.organ_rock_c7_l;
                c4ShortSample = R.raw.organ_rock_c4_s;
                c5ShortSample = R.raw.organ_rock_c5_s;
                c6ShortSample = R.raw.organ_rock_c6_s;
                c7ShortSample = R.raw.organ_rock_c7_s;
                break;

            case "danceorgan":
                c4LongSample = R.raw.organ_dance_c4_l;
                c5LongSample = R.raw.organ_dance_c5_l;
                c6LongSample = R.raw.organ_dance_c6_l;
                c7LongSample = R.raw.organ_dance_c7_l;
                c4ShortSample = R.raw.organ_dance_c4_s;
                c5ShortSample = R.raw.organ_dance_c5_s;
                c6ShortSample = R.raw.organ_dance_c6_s;
                c7ShortSample = R.raw.organ_dance_c7_s;
                break;

            case "rotaryorgan":
                c4LongSample = R.raw.orgr_c4_l;
                c5LongSample = R.raw.orgr_c5_l;
                c6LongSample = R.raw.orgr_c6_l;
                c7LongSample = R.raw.orgr_c7_l;
                c4ShortSample = R.raw.orgr_c4_s;
                c5ShortSample = R.raw.orgr_c5_s;
                c6ShortSample = R.raw.orgr_c6_s;
                c7ShortSample = R.raw.orgr_c7_s;
                break;
            case "churchorgan":
                c4LongSample = R.raw.organ_church_c4_l;
                c5LongSample = R.raw.organ_church_c5_l;
                c6LongSample = R.raw.organ_church_c6_l;
                c7LongSample = R.raw.organ_church_c7_l;
                c4ShortSample = R.raw.organ_church_c4_s;
                c5ShortSample = R.raw.organ_church_c5_s;
                c6ShortSample = R.raw.organ_church_c6_s;
                c7ShortSample = R.raw.organ_church_c7_s;
                break;
            case "trumpet":
                c4LongSample = R.raw.trc4_l;
                c5LongSample = R.raw.trc5_l;
                c6LongSample = R.raw.trc6_l;
                c7LongSample = R.raw.trc7_l;
                c4ShortSample = R.raw.trc4_s;
                c5ShortSample = R.raw.trc5_s;
                c6ShortSample = R.raw.trc6_s;
                c7ShortSample = R.raw.trc7_s;
                break;

            case "tenorsax":
                c4LongSample = R.raw.sxc4_l;
                c5LongSample = R.raw.sxc5_l;
                c6LongSample = R.raw.sxc6_l;
                c7LongSample = R.raw.sxc7_l;
                c4ShortSample = R.raw.sxc4_s;
                c5ShortSample = R.raw.sxc5_s;
                c6ShortSample = R.raw.sxc6_s;
                c7ShortSample = R.raw.sxc7_s;
                break;

            case "tenorsaxduet":
                c4LongSample = R.raw.sxt_c4_l;
                c5LongSample = R.raw.sxt_c5_l;
                c6LongSample = R.raw.sxt_c6_l;
                c7LongSample = R.raw.sxt_c7_l;
                c4ShortSample = R.raw.sxt_c4_s;
                c5ShortSample = R.raw.sxt_c5_s;
                c6ShortSample = R.raw.sxt_c6_s;
                c7ShortSample = R.raw.sxt_c7_s;
                break;


            case "flute":
                c4LongSample = R.raw.flc4_l;
                c5LongSample = R.raw.flc5_l;
                c6LongSample = R.raw.flc6_l;
                c7LongSample = R.raw.flc7_l;
                c4ShortSample = R.raw.flc4_s;
                c5ShortSample = R.raw.flc5_s;
                c6ShortSample = R.raw.flc6_s;
                c7ShortSample = R.raw.flc7_s;
                break;


            case "vibraphone":
                c4LongSample = R.raw.vibrpn_c4_l;
                c5LongSample = R.raw.vibrpn_c5_l;
                c6LongSample = R.raw.vibrpn_c6_l;
                c7LongSample = R.raw.vibrpn_c7_l;
                break;


            case "bandoneon":
                c4LongSample = R.raw.acc2_c4_l;
                c5LongSample = R.raw.acc2_c5_l;
                c6LongSample = R.raw.acc2_c6_l;
                c7LongSample = R.raw.acc2_c7_l;
                c4ShortSample = R.raw.acc2_c4_s;
                c5ShortSample = R.raw.acc2_c5_s;
                c6ShortSample = R.raw.acc2_c6_s;
                c7ShortSample = R.raw.acc2_c7_s;
                break;

            case "accordion":
                c4LongSample = R.raw.acc1_c4_l;
                c5LongSample = R.raw.acc1_c5_l;
                c6LongSample = R.raw.acc1_c6_l;
                c7LongSample = R.raw.acc1_c7_l;
                c4ShortSample = R.raw.acc1_c4_s;
                c5ShortSample = R.raw.acc1_c5_s;
                c6ShortSample = R.raw.acc1_c6_s;
                c7ShortSample = R.raw.acc1_c7_s;
                break;


            case "tubebell" :
                c4LongSample = R.raw.tubell_c4;
                c5LongSample = R.raw.tubell_c5;
                c6LongSample = R.raw.tubell_c6;
                c7LongSample = R.raw.tubell_c7;
                break;

            case "brass":
                c4LongSample = R.raw.brc4_l;
                c5LongSample = R.raw.brc5_l;
                c6LongSample = R.raw.brc6_l;
                c7LongSample = R.raw.brc7_l;
                c4ShortSample = R.raw.brc4_s;
                c5ShortSample = R.raw.brc5_s;
                c6ShortSample = R.raw.brc6_s;
                c7ShortSample = R.raw.brc7_s;
                break;

            case "violin":
                c4LongSample = R.raw.vc4_l;
                c5LongSample = R.raw.vc5_l;
                c6LongSample = R.raw.vc6_l;
                c7LongSample = R.raw.vc7_l;
                c4ShortSample = R.raw.vc4_s;
                c5ShortSample = R.raw.vc5_s;
                c6ShortSample = R.raw.vc6_s;
                c7ShortSample = R.raw.vc7_s;
                break;


            case "violinquartet":
                c4LongSample = R.raw.violinquartet_c4_l;
                c5LongSample = R.raw.violinquartet_c5_l;
                c6LongSample = R.raw.violinquartet_c6_l;
                c7LongSample = R.raw.violinquartet_c7_l;
                c4ShortSample = R.raw.violinquartet_c4_s;
                c5ShortSample = R.raw.violinquartet_c5_s;
                c6ShortSample = R.raw.violinquartet_c6_s;
                c7ShortSample = R.raw.violinquartet_c7_s;
                break;


            case "violinsolo":
                c4LongSample = R.raw.violinsolo_c4_l;
                c5LongSample = R.raw.violinsolo_c5_l;
                c6LongSample = R.raw.violinsolo_c6_l;
                c7LongSample = R.raw.violinsolo_c7_l;
                c4ShortSample = R.raw.violinsolo_c4_s;
                c5ShortSample = R.raw.violinsolo_c5_s;
                c6ShortSample = R.raw.violinsolo_c6_s;
                c7ShortSample = R.raw.violinsolo_c7_s;
                break;

            case "cello":
                c4LongSample = R.raw.cc4_l;
                c5LongSample = R.raw.cc5_l;
                c6LongSample = R.raw.cc6_l;
                c7LongSample = R.raw.cc7_l;
                c4ShortSample = R.raw.cc4_s;
                c5ShortSample = R.raw.cc5_s;
                c6ShortSample = R.raw.cc6_s;
                c7ShortSample = R.raw.cc7_s;
                break;

            case "strings":
                c4LongSample = R.raw.stc4_l;
                c5LongSample = R.raw.stc5_l;
                c6LongSample = R.raw.stc6_l;
                c7LongSample = R.raw.stc7_l;
                c4ShortSample = R.raw.stc4_s;
                c5ShortSample = R.raw.stc5_s;
                c6ShortSample = R.raw.stc6_s;
                c7ShortSample = R.raw.stc7_s;
                break;

            case "allegrostrings":
                c4LongSample = R.raw.strings_allegro_c4_l;
                c5LongSample = R.raw.strings_allegro_c5_l;
                c6LongSample = R.raw.strings_allegro_c6_l;
                c7LongSample = R.raw.strings_allegro_c7_l;
                c4ShortSample = R.raw.strings_allegro_c4_s;
                c5ShortSample = R.raw.strings_allegro_c5_s;
                c6ShortSample = R.raw.strings_allegro_c6_s;
                c7ShortSample = R.raw.strings_allegro_c7_s;
                break;

            case "tremolostrings":
                c4LongSample = R.raw.stringstremolo_c4_l;
                c5LongSample = R.raw.stringstremolo_c5_l;
                c6LongSample = R.raw.stringstremolo_c6_l;
                c7LongSample = R.raw.stringstremolo_c7_l;
                c4ShortSample = R.raw.stringstremolo_c4_s;
                c5ShortSample = R.raw.stringstremolo_c5_s;
                c6ShortSample = R.raw.stringstremolo_c6_s;
                c7ShortSample = R.raw.stringstremolo_c7_s;
                break;

            case "softstrings":
                c4LongSample = R.raw.softstrings_c4_l;
                c5LongSample = R.raw.softstrings_c5_l;
                c6LongSample = R.raw.softstrings_c6_l;
                c7LongSample = R.raw.softstrings_c7_l;
                c4ShortSample = R.raw.softstrings_c4_s;
                c5ShortSample = R.raw.softstrings_c5_s;
                c6ShortSample = R.raw.softstrings_c6_s;
                c7ShortSample = R.raw.softstrings_c7_s;
                break;

            case "orchestrahorn":
                c4LongSample = R.raw.orchestrahorn_c4_l;
                c5LongSample = R.raw.orchestrahorn_c5_l;
                c6LongSample = R.raw.orchestrahorn_c6_l;
                c7LongSample = R.raw.orchestrahorn_c7_l;
                c4ShortSample = R.raw.orchestrahorn_c4_s;
                c5ShortSample = R.raw.orchestrahorn_c5_s;
                c6ShortSample = R.raw.orchestrahorn_c6_s;
                c7ShortSample = R.raw.orchestrahorn_c7_s;
                break;

            case "orchestraoboe":
                c4LongSample = R.raw.orchestraoboe_c4_l;
                c5LongSample = R.raw.orchestraoboe_c5_l;
                c6LongSample = R.raw.orchestraoboe_c6_l;
                c7LongSample = R.raw.orchestraoboe_c7_l;
                c4ShortSample = R.raw.orchestraoboe_c4_s;
                c5ShortSample = R.raw.orchestraoboe_c5_s;
                c6ShortSample = R.raw.orchestraoboe_c6_s;
                c7ShortSample = R.raw.orchestraoboe_c7_s;
                break;

            case "hitorchestra":
                c4LongSample = R.raw.hc4;
                c5LongSample = R.raw.hc5;
                c6LongSample = R.raw.hc6;
                c7LongSample = R.raw.hc7;
                break;

            case "arcbass":
                c4LongSample = R.raw.garb_c4_l;
                c5LongSample = R.raw.garb_c5_l;
                c6LongSample = R.raw.garb_c6_l;
                c7LongSample = R.raw.garb_c7_l;
                c4ShortSample = R.raw.garb_c4_s;
                c5ShortSample = R.raw.garb_c5_s;
                c6ShortSample = R.raw.garb_c6_s;
                c7ShortSample = R.raw.garb_c7_s;
                break;

            // drums use one sample per key instead of one per octave
            case "drums":
                // For drums, the C fields hold the C one octave lower. c4LongSample gets drc3, c5
                // gets drc4, c6 gets drc5 and c7 gets drc6, so C keys still read the same four
                // fields as for other instruments.
                c4LongSample = R.raw.drc3;
                // The sharp and flat drum keys use the octave below the natural notes around them.
                // In the C3 group, C#, Eb, F#, G# and Bb come from the 2-suffixed samples, while
                // D, E, F, G, A and B come from the 3-suffixed ones.
                drumC2SharpSample = R.raw.drc2s;
                drumD3Sample = R.raw.drd3;
                drumE2FlatSample = R.raw.dre2f;
                drumE3Sample = R.raw.dre3;
                drumF3Sample = R.raw.drf3;
                drumF2SharpSample = R.raw.drf2s;
                drumG3Sample = R.raw.drg3;
                drumG2SharpSample = R.raw.drg2s;
                drumA3Sample = R.raw.dra3;
                drumB2FlatSample = R.raw.drb2f;
                drumB3Sample = R.raw.drb3;
                // The pattern repeats one octave up in each group that follows, up to the drc6
                // group ending at drb6.
                c5LongSample = R.raw.drc4;
                drumC3SharpSample = R.raw.drc3s;
                drumD4Sample = R.raw.drd4;
                drumE3FlatSample = R.raw.dre3f;
                drumE4Sample = R.raw.dre4;
                drumF4Sample = R.raw.drf4;
                drumF3SharpSample = R.raw.drf3s;
                drumG4Sample = R.raw.drg4;
                drumG3SharpSample = R.raw.drg3s;
                // drumA4Sample sits in the C4 group here, matching its name. It is declared apart
                // from the other drum fields.
                drumA4Sample = R.raw.dra4;
                drumB3FlatSample = R.raw.drb3f;
                drumB4Sample = R.raw.drb4;
                c6LongSample = R.raw.drc5;
                drumC4SharpSample = R.raw.drc4s;
                drumD5Sample = R.raw.drd5;
                drumE4FlatSample = R.raw.dre4f;
                drumE5Sample = R.raw.dre5;
                drumF5Sample = R.raw.drf5;
                drumF4SharpSample = R.raw.drf4s;
                drumG5Sample = R.raw.drg5;
                drumG4SharpSample = R.raw.drg4s;
                drumA5Sample = R.raw.dra5;
                drumB4FlatSample = R.raw.drb4f;
                drumB5Sample = R.raw.drb5;
                c7LongSample = R.raw.drc6;
                drumC5SharpSample = R.raw.drc5s;
                drumD6Sample = R.raw.drd6;
                drumE5FlatSample = R.raw.dre5f;
                drumE6Sample = R.raw.dre6;
                drumF6Sample = R.raw.drf6;
                drumF5SharpSample = R.raw.drf5s;
                drumG6Sample = R.raw.drg6;
                drumG5SharpSample = R.raw.drg5s;
                drumA6Sample = R.raw.dra6;
                drumB5FlatSample = R.raw.drb5f;
                drumB6Sample = R.raw.drb6;
                // The drums case never touches the short fields, so they keep whatever the
                // previous instrument set.
                break;

            case "steeldrums":
                // Instruments from here to the end of the switch set only the long fields, except
                // synthsaw, which sets both.
                c4LongSample = R.raw.stldr_c4;
                c5LongSample = R.raw.stldr_c5;
                c6LongSample = R.raw.stldr_c6;
                c7LongSample = R.raw.stldr_c7;
                break;

            case "pizzicato":
                c4LongSample = R.raw.pzc4;
                c5LongSample = R.raw.pzc5;
                c6LongSample = R.raw.pzc6;
                c7LongSample = R.raw.pzc7;
                break;

            case "sitar":
                c4LongSample = R.raw.sitar_c4;
                c5LongSample = R.raw.sitar_c5;
                c6LongSample = R.raw.sitar_c6;
                c7LongSample = R.raw.sitar_c7;
                break;

            case "sunbell":
                c4LongSample = R.raw.sunbell_c4;
                c5LongSample = R.raw.sunbell_c5;
                c6LongSample = R.raw.sunbell_c6;
                c7LongSample = R.raw.sunbell_c7;
                break;

            case "synthsaw":
                c4LongSample = R.raw.sysw_c4_l;
                c5LongSample = R.raw.sysw_c5_l;
                c6LongSample = R.raw.sysw_c6_l;
                c7LongSample = R.raw.sysw_c7_l;
                c4ShortSample = R.raw.sysw_c4_s;
                c5ShortSample = R.raw.sysw_c5_s;
                c6ShortSample = R.raw.sysw_c6_s;
                c7ShortSample = R.raw.sysw_c7_s;
                break;

        }//end of switch-case

        // Runs after the switch on every call, even when instrumentName matched no case and no
        // sample changed.
        updateElapsedTime();

    }//end of selectInstrument2

}
