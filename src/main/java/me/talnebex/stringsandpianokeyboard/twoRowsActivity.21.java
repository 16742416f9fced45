package me.talnebex.stringsandpianokeyboard;
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;

public class twoRowsActivity extends AppCompatActivity {

    /**
     * Every field in this list holds a raw resource id except octaveIndex, which holds the
     * selected octave. An unassigned id field holds 0, which is not a valid resource id.
     */
    private int drumB5Sample, c6LongSample, drumC4SharpSample, drumD6Sample, drumE4FlatSample,
                drumE6Sample, drumF6Sample, drumF4SharpSample, drumG6Sample, drumG4SharpSample,
                drumA6Sample, drumB4FlatSample, drumB6Sample, c7LongSample, drumC5SharpSample,
                drumD7Sample, drumE5FlatSample, drumE7Sample, drumF7Sample, drumF5SharpSample,
                drumG7Sample, drumG5SharpSample, drumA7Sample, drumB5FlatSample, drumB7Sample,
                c4ShortSample, c5ShortSample, c6ShortSample, c7ShortSample, c4LongSample,
                drumC2SharpSample, drumD4Sample, drumE2FlatSample, drumE4Sample, drumF4Sample,
                drumF2SharpSample, drumG4Sample, drumG2SharpSample, drumA4Sample, drumB2FlatSample,
                drumB4Sample, c5LongSample, drumC3SharpSample, drumD5Sample, drumE3FlatSample,
                drumE5Sample, drumF5Sample, drumF3SharpSample, drumG5Sample, drumG3SharpSample,
                drumA5Sample, drumB3FlatSample, octaveIndex;

    private String instrumentName;

    private Button octaveButton1, octaveButton2, octaveButton3, octaveButton4, octaveButton5,
                   octaveButton6, octaveButton7;

    private TextView elapsedTimeLabel;

    /**
     * This field is not read or written in the code shown here.
     */
    private int dragEndIndex;

    /**
     * Sets the sample resource ids for the instrument named by instrumentName, resets the octave
     * selection to index 3, and then calls reloadSamples so the new ids take effect. The fields
     * only hold raw resource ids; nothing is played or decoded here.
     */
    public void loadInstrumentSamples() {
        // Octave index 3 is always the starting state after an instrument loads, whatever octave
        // was selected before.
        octaveIndex = 3;
        // Buttons 4 through 7 are shown focused and buttons 1 through 3 default. The highlight has
        // to match octaveIndex = 3 set above, so change both together.
        octaveButton4.setBackgroundResource(R.drawable.octave_button_focused);
        octaveButton5.setBackgroundResource(R.drawable.octave_button_focused);
        octaveButton6.setBackgroundResource(R.drawable.octave_button_focused);
        octaveButton7.setBackgroundResource(R.drawable.octave_button_focused);
        octaveButton2.setBackgroundResource(R.drawable.octave_button_default);
        octaveButton3.setBackgroundResource(R.drawable.octave_button_default);
        octaveButton1.setBackgroundResource(R.drawable.octave_button_default);
        // instrumentName must be non-null, because a switch on a null String throws
        // NullPointerException. A name that matches no case falls through silently and leaves all
        // sample ids unchanged.
        switch (instrumentName) {
            case "softstrings":
                // Each cNLongSample field receives the resource one number higher, so c4LongSample
                // gets the c5 file and c7LongSample gets the c8 file. Keep this offset when adding
                // an instrument.
                c4LongSample = R.raw.softstrings_c5_l;
                c5LongSample = R.raw.softstrings_c6_l;
                c6LongSample = R.raw.softstrings_c7_l;
                c7LongSample = R.raw.softstrings_c8_l;
                // Instruments that have both variants fill the four short fields in the same
                // octave order as the long ones, so the index matches between the two sets.
                c4ShortSample = R.raw.softstrings_c5_s;
                c5ShortSample = R.raw.softstrings_c6_s;
                c6ShortSample = R.raw.softstrings_c7_s;
                c7ShortSample = R.raw.softstrings_c8_s;
                break;
            case "tremolostrings":
                c4LongSample = R.raw.stringstremolo_c5_l;
                c5LongSample = R.raw.stringstremolo_c6_l;
                c6LongSample = R.raw.stringstremolo_c7_l;
                c7LongSample = R.raw.stringstremolo_c8_l;
                c4ShortSample = R.raw.stringstremolo_c5_s;
                c5ShortSample = R.raw.stringstremolo_c6_s;
                c6ShortSample = R.raw.stringstremolo_c7_s;
                c7ShortSample = R.raw.stringstremolo_c8_s;
                break;
            // Piano-like and percussive instruments such as this one assign only the long samples.
            // The c4ShortSample to c7ShortSample fields keep the ids from the last instrument that
            // set them, or 0 if none ever did.
            case "epiano":
                c4LongSample = R.raw.epiano_c5;
                c5LongSample = R.raw.epiano_c6;
                c6LongSample = R.raw.epiano_c7;
                c7LongSample = R.raw.epiano_c8;
                break;
            case "epianogalaxy":
                c4LongSample = R.raw.ep_galaxy_c5;
                c5LongSample = R.raw.ep_galaxy_c6;
                c6LongSample = R.raw.ep_galaxy_c7;
                c7LongSample = R.raw.ep_galaxy_c8;
                break;
            case "epianophase":
                c4LongSample = R.raw.ep_phase_c5;
                c5LongSample = R.raw.ep_phase_c6;
                c6LongSample = R.raw.ep_phase_c7;
                c7LongSample = R.raw.ep_phase_c8;
                break;
            case "epianosparkle":
                c4LongSample = R.raw.ep_sparkle_c5;
                c5LongSample = R.raw.ep_sparkle_c6;
                c6LongSample = R.raw.ep_sparkle_c7;
                c7LongSample = R.raw.ep_sparkle_c8;
                break;
            case "epianojazzchorus":
                c4LongSample = R.raw.ep_jazzchorus_c5;
                c5LongSample = R.raw.ep_jazzchorus_c6;
                c6LongSample = R.raw.ep_jazzchorus_c7;
                c7LongSample = R.raw.ep_jazzchorus_c8;
                break;
            case "epianovintage":
                c4LongSample = R.raw.ep_vintage_c5;
                c5LongSample = R.raw.ep_vintage_c6;
                c6LongSample = R.raw.ep_vintage_c7;
                c7LongSample = R.raw.ep_vintage_c8;
                break;
            case "epianofunk":
                c4LongSample = R.raw.ep_funk_c5;
                c5LongSample = R.raw.ep_funk_c6;
                c6LongSample = R.raw.ep_funk_c7;
                c7LongSample = R.raw.ep_funk_c8;
                break;
            case "electricbass":
                c4LongSample = R.raw.gelb_c5_l;
                c5LongSample = R.raw.gelb_c6_l;
                c6LongSample = R.raw.gelb_c7_l;
                c7LongSample = R.raw.gelb_c8_l;
                c4ShortSample = R.raw.gelb_c5_s;
                c5ShortSample = R.raw.gelb_c6_s;
                c6ShortSample = R.raw.gelb_c7_s;
                c7ShortSample = R.raw.gelb_c8_s;
                break;
            case "arcbass":
                c4LongSample = R.raw.garb_c5_l;
                c5LongSample = R.raw.garb_c6_l;
                c6LongSample = R.raw.garb_c7_l;
                c7LongSample = R.raw.garb_c8_l;
                c4ShortSample = R.raw.garb_c5_s;
                c5ShortSample = R.raw.garb_c6_s;
                c6ShortSample = R.raw.garb_c7_s;
                c7ShortSample = R.raw.garb_c8_s;
                break;
            case "trumpet":
                c4LongSample = R.raw.trc5_l;
                c5LongSample = R.raw.trc6_l;
                c6LongSample = R.raw.trc7_l;
                c7LongSample = R.raw.trc8_l;
                c4ShortSample = R.raw.trc5_s;
                c5ShortSample = R.raw.trc6_s;
                c6ShortSample = R.raw.trc7_s;
                c7ShortSample = R.raw.trc8_s;
                break;
            case "violin":
                c4LongSample = R.raw.vc5_l;
                c5LongSample = R.raw.vc6_l;
                c6LongSample = R.raw.vc7_l;
                c7LongSample = R.raw.vc8_l;
                c4ShortSample = R.raw.vc5_s;
                c5ShortSample = R.raw.vc6_s;
                c6ShortSample = R.raw.vc7_s;
                c7ShortSample = R.raw.vc8_s;
                break;
            case "violinsolo":
                c4LongSample = R.raw.violinsolo_c5_l;
                c5LongSample = R.raw.violinsolo_c6_l;
                c6LongSample = R.raw.violinsolo_c7_l;
                c7LongSample = R.raw.violinsolo_c8_l;
                c4ShortSample = R.raw.violinsolo_c5_s;
                c5ShortSample = R.raw.violinsolo_c6_s;
                c6ShortSample = R.raw.violinsolo_c7_s;
                c7ShortSample = R.raw.violinsolo_c8_s;
                break;
            case "violinquartet":
                c4LongSample = R.raw.violinquartet_c5_l;
                c5LongSample = R.raw.violinquartet_c6_l;
                c6LongSample = R.raw.violinquartet_c7_l;
                c7LongSample = R.raw.violinquartet_c8_l;
                c4ShortSample = R.raw.violinquartet_c5_s;
                c5ShortSample = R.raw.violinquartet_c6_s;
                c6ShortSample = R.raw.violinquartet_c7_s;
                c7ShortSample = R.raw.violinquartet_c8_s;
                break;
            case "cello":
                c4LongSample = R.raw.cc5_l;
                c5LongSample = R.raw.cc6_l;
                c6LongSample = R.raw.cc7_l;
                c7LongSample = R.raw.cc8_l;
                c4ShortSample = R.raw.cc5_s;
                c5ShortSample = R.raw.cc6_s;
                c6ShortSample = R.raw.cc7_s;
                c7ShortSample = R.raw.cc8_s;
                break;
            case "strings":
                c4LongSample = R.raw.stc5_l;
                c5LongSample = R.raw.stc6_l;
                c6LongSample = R.raw.stc7_l;
                c7LongSample = R.raw.stc8_l;
                c4ShortSample = R.raw.stc5_s;
                c5ShortSample = R.raw.stc6_s;
                c6ShortSample = R.raw.stc7_s;
                c7ShortSample = R.raw.stc8_s;
                break;
            case "allegrostrings":
                c4LongSample = R.raw.strings_allegro_c5_l;
                c5LongSample = R.raw.strings_allegro_c6_l;
                c6LongSample = R.raw.strings_allegro_c7_l;
                c7LongSample = R.raw.strings_allegro_c8_l;
                c4ShortSample = R.raw.strings_allegro_c5_s;
                c5ShortSample = R.raw.strings_allegro_c6_s;
                c6ShortSample = R.raw.strings_allegro_c7_s;
                c7ShortSample = R.raw.strings_allegro_c8_s;
                break;
            case "choirooh":
                c4LongSample = R.raw.vox2_c5_l;
                c5LongSample = R.raw.vox2_c6_l;
                c6LongSample = R.raw.vox2_c7_l;
                c7LongSample = R.raw.vox2_c8_l;
                c4ShortSample = R.raw.vox2_c5_s;
                c5ShortSample = R.raw.vox2_c6_s;
                c6ShortSample = R.raw.vox2_c7_s;
                c7ShortSample = R.raw.vox2_c8_s;
                break;
            case "choirahh":
                c4LongSample = R.raw.vox1_c5_l;
                c5LongSample = R.raw.vox1_c6_l;
                c6LongSample = R.raw.vox1_c7_l;
                c7LongSample = R.raw.vox1_c8_l;
                c4ShortSample = R.raw.vox1_c5_s;
                c5ShortSample = R.raw.vox1_c6_s;
                c6ShortSample = R.raw.vox1_c7_s;
                c7ShortSample = R.raw.vox1_c8_s;
                break;
            case "flute":
                c4LongSample = R.raw.flc5_l;
                c5LongSample = R.raw.flc6_l;
                c6LongSample = R.raw.flc7_l;
                c7LongSample = R.raw.flc8_l;
                c4ShortSample = R.raw.flc5_s;
                c5ShortSample = R.raw.flc6_s;
                c6ShortSample = R.raw.flc7_s;
                c7ShortSample = R.raw.flc8_s;
                break;
            case "bandoneon":
                c4LongSample = R.raw.acc2_c5_l;
                c5LongSample = R.raw.acc2_c6_l;
                c6LongSample = R.raw.acc2_c7_l;
                c7LongSample = R.raw.acc2_c8_l;
                c4ShortSample = R.raw.acc2_c5_s;
                c5ShortSample = R.raw.acc2_c6_s;
                c6ShortSample = R.raw.acc2_c7_s;
                c7ShortSample = R.raw.acc2_c8_s;
                break;
            case "accordion":
                c4LongSample = R.raw.acc1_c5_l;
                c5LongSample = R.raw.acc1_c6_l;
                c6LongSample = R.raw.acc1_c7_l;
                c7LongSample = R.raw.acc1_c8_l;
                c4ShortSample = R.raw.acc1_c5_s;
                c5ShortSample = R.raw.acc1_c6_s;
                c6ShortSample = R.raw.acc1_c7_s;
                c7ShortSample = R.raw.acc1_c8_s;
                break;
            case "octavepiano":
                c4LongSample = R.raw.octpiano1_c5;
                c5LongSample = R.raw.octpiano1_c6;
                c6LongSample = R.raw.octpiano1_c7;
                c7LongSample = R.raw.octpiano1_c8;
                break;
            case "nylonguitar":
                c4LongSample = R.raw.gan1_c5_l;
                c5LongSample = R.raw.gan1_c6_l;
                c6LongSample = R.raw.gan1_c7_l;
                c7LongSample = R.raw.gan1_c8_l;
                break;
            case "folkguitar":
                c4LongSample = R.raw.gast1_c5_l;
                c5LongSample = R.raw.gast1_c6_l;
                c6LongSample = R.raw.gast1_c7_l;
                c7LongSample = R.raw.gast1_c8_l;
                break;
            case "distortedguitar":
                c4LongSample = R.raw.geldist_c5_l;
                c5LongSample = R.raw.geldist_c6_l;
                c6LongSample = R.raw.geldist_c7_l;
                c7LongSample = R.raw.geldist_c8_l;
                c4ShortSample = R.raw.geldist_c5_s;
                c5ShortSample = R.raw.geldist_c6_s;
                c6ShortSample = R.raw.geldist_c7_s;
                c7ShortSample = R.raw.geldist_c8_s;
                break;
            case "tremologuitar":
                c4LongSample = R.raw.gatrm1_c5_l;
                c5LongSample = R.raw.gatrm1_c6_l;
                c6LongSample = R.raw.gatrm1_c7_l;
                c7LongSample = R.raw.gatrm1_c8_l;
                c4ShortSample = R.raw.gatrm1_c5_s;
                c5ShortSample = R.raw.gatrm1_c6_s;
                c6ShortSample = R.raw.gatrm1_c7_s;
                c7ShortSample = R.raw.gatrm1_c8_s;
                break;
            case "overdrivenguitar":
                c4LongSample = R.raw.gelod_c5_l;
                c5LongSample = R.raw.gelod_c6_l;
                c6LongSample = R.raw.gelod_c7_l;
                c7LongSample = R.raw.gelod_c8_l;
                c4ShortSample = R.raw.gelod_c5_s;
                c5ShortSample = R.raw.gelod_c6_s;
                c6ShortSample = R.raw.gelod_c7_s;
                c7ShortSample = R.raw.gelod_c8_s;
                break;
            case "cleanguitar":
                c4LongSample = R.raw.gecl1_c5_l;
                c5LongSample = R.raw.gecl1_c6_l;
                c6LongSample = R.raw.gecl1_c7_l;
                c7LongSample = R.raw.gecl1_c8_l;
                c4ShortSample = R.raw.gecl1_c5_s;
                c5ShortSample = R.raw.gecl1_c6_s;
                c6ShortSample = R.raw.gecl1_c7_s;
                c7ShortSample = R.raw.gecl1_c8_s;
                break;
            case "chorusguitar":
                c4LongSample = R.raw.gechorus_c5_l;
                c5LongSample = R.raw.gechorus_c6_l;
                c6LongSample = R.raw.gechorus_c7_l;
                c7LongSample = R.raw.gechorus_c8_l;
                c4ShortSample = R.raw.gechorus_c5_s;
                c5ShortSample = R.raw.gechorus_c6_s;
                c6ShortSample = R.raw.gechorus_c7_s;
                c7ShortSample = R.raw.gechorus_c8_s;
                break;
            case "crunchguitar":
                c4LongSample = R.raw.gecr1_c5_l;
                c5LongSample = R.raw.gecr1_c6_l;
                c6LongSample = R.raw.gecr1_c7_l;
                c7LongSample = R.raw.gecr1_c8_l;
                c4ShortSample = R.raw.gecr1_c5_s;
                c5ShortSample = R.raw.gecr1_c6_s;
                c6ShortSample = R.raw.gecr1_c7_s;
                c7ShortSample = R.raw.gecr1_c8_s;
                break;
            case "jazzorgan1":
                c4LongSample = R.raw.organ_jazz1_c5_l;
                c5LongSample = R.raw.organ_jazz1_c6_l;
                c6LongSample = R.raw.organ_jazz1_c7_l;
                c7LongSample = R.raw.organ_jazz1_c8_l;
                c4ShortSample = R.raw.organ_jazz1_c5_s;
                c5ShortSample = R.raw.organ_jazz1_c6_s;
                c6ShortSample = R.raw.organ_jazz1_c7_s;
                c7ShortSample = R.raw.organ_jazz1_c8_s;
                break;
            case "jazzorgan2":
                c4LongSample = R.raw.organ_jazz2_c5_l;
                c5LongSample = R.raw.organ_jazz2_c6_l;
                c6LongSample = R.raw.organ_jazz2_c7_l;
                c7LongSample = R.raw.organ_jazz2_c8_l;
                c4ShortSample = R.raw.organ_jazz2_c5_s;
                c5ShortSample = R.raw.organ_jazz2_c6_s;
                c6ShortSample = R.raw.organ_jazz2_c7_s;
                c7ShortSample = R.raw.organ_jazz2_c8_s;
                break;
            case "rockorgan":
                c4LongSample = R.raw.organ_rock_c5_l;
                c5LongSample = R.raw.organ_rock_c6_l;
                c6LongSample = R.raw.organ_rock_c7_l;
                c7LongSample = R.raw.organ_rock_c8_l;
                c4ShortSample = R.raw.organ_rock_c5_s;
                c5ShortSample = R.raw.organ_rock_c6_s;
                c6ShortSample = R.raw.organ_rock_c7_s;
                c7ShortSample = R.raw.organ_rock_c8_s;
                break;
            case "churchorgan":
                c4LongSample = R.raw.organ_church_c5_l;
                c5LongSample = R.raw.organ_church_c6_l;
                c6LongSample = R.raw.organ_church_c7_l;
                c7LongSample = R.raw.organ_church_c8_l;
                c4ShortSample = R.raw.organ_church_c5_s;
                c5ShortSample = R.raw.organ_church_c6_s;
                c6ShortSample = R.raw.organ_church_c7_s;
                c7ShortSample = R.raw.organ_church_c8_s;
                break;
            case "danceorgan":
                c4LongSample = R.raw.organ_dance_c5_l;
                c5LongSample = R.raw.organ_dance_c6_l;
                c6LongSample = R.raw.organ_dance_c7_l;
                c7LongSample = R.raw.organ_dance_c8_l;
                c4ShortSample = R.raw.organ_dance_c5_s;
                c5ShortSample = R.raw.organ_dance_c6_s;
                c6ShortSample = R.raw.organ_dance_c7_s;
                c7ShortSample = R.raw.organ_dance_c8_s;
                break;
            case "rotaryorgan":
                c4LongSample = R.raw.orgr_c5_l;
                c5LongSample = R.raw.orgr_c6_l;
                c6LongSample = R.raw.orgr_c7_l;
                c7LongSample = R.raw.orgr_c8_l;
                c4ShortSample = R.raw.orgr_c5_s;
                c5ShortSample = R.raw.orgr_c6_s;
                c6ShortSample = R.raw.orgr_c7_s;
                c7ShortSample = R.raw.orgr_c8_s;
                break;
            case "orchestraoboe":
                c4LongSample = R.raw.orchestraoboe_c5_l;
                c5LongSample = R.raw.orchestraoboe_c6_l;
                c6LongSample = R.raw.orchestraoboe_c7_l;
                c7LongSample = R.raw.orchestraoboe_c8_l;
                c4ShortSample = R.raw.orchestraoboe_c5_s;
                c5ShortSample = R.raw.orchestraoboe_c6_s;
                c6ShortSample = R.raw.orchestraoboe_c7_s;
                c7ShortSample = R.raw.orchestraoboe_c8_s;
                break;
            case "orchestrahorn":
                c4LongSample = R.raw.orchestrahorn_c5_l;
                c5LongSample = R.raw.orchestrahorn_c6_l;
                c6LongSample = R.raw.orchestrahorn_c7_l;
                c7LongSample = R.raw.orchestrahorn_c8_l;
                c4ShortSample = R.raw.orchestrahorn_c5_s;
                c5ShortSample = R.raw.orchestrahorn_c6_s;
                c6ShortSample = R.raw.orchestrahorn_c7_s;
                c7ShortSample = R.raw.orchestrahorn_c8_s;
                break;
            case "brightpiano":
                c4LongSample = R.raw.pabr_c5_l;
                c5LongSample = R.raw.pabr_c6_l;
                c6LongSample = R.raw.pabr_c7_l;
                c7LongSample = R.raw.pabr_c8_l;
                break;
            case "grandpiano":
                c4LongSample = R.raw.gpiano_c5;
                c5LongSample = R.raw.gpiano_c6;
                c6LongSample = R.raw.gpiano_c7;
                c7LongSample = R.raw.gpiano_c8;
                break;
            case "midigrand":
                c4LongSample = R.raw.midigrand_c5;
                c5LongSample = R.raw.midigrand_c6;
                c6LongSample = R.raw.midigrand_c7;
                c7LongSample = R.raw.midigrand_c8;
                break;
            case "warmpiano":
                c4LongSample = R.raw.warmgrand_c5;
                c5LongSample = R.raw.warmgrand_c6;
                c6LongSample = R.raw.warmgrand_c7;
                c7LongSample = R.raw.warmgrand_c8;
                break;
            case "honkytonkpiano":
                c4LongSample = R.raw.honkytonk_c5;
                c5LongSample = R.raw.honkytonk_c6;
                c6LongSample = R.raw.honkytonk_c7;
                c7LongSample = R.raw.honkytonk_c8;
                break;
            case "sitar":
                c4LongSample = R.raw.sitar_c5;
                c5LongSample = R.raw.sitar_c6;
                c6LongSample = R.raw.sitar_c7;
                c7LongSample = R.raw.sitar_c8;
                break;
            case "vibraphone":
                c4LongSample = R.raw.vibrpn_c5_l;
                c5LongSample = R.raw.vibrpn_c6_l;
                c6LongSample = R.raw.vibrpn_c7_l;
                c7LongSample = R.raw.vibrpn_c8_l;
                break;
            case "harp":
                c4LongSample = R.raw.harp_c5_l;
                c5LongSample = R.raw.harp_c6_l;
                c6LongSample = R.raw.harp_c7_l;
                c7LongSample = R.raw.harp_c8_l;
                break;
            case "xylophone":
                c4LongSample = R.raw.xylop_c5_l;
                c5LongSample = R.raw.xylop_c6_l;
                c6LongSample = R.raw.xylop_c7_l;
                c7LongSample = R.raw.xylop_c8_l;
                break;
            case "sunbell":
                c4LongSample = R.raw.sunbell_c5;
                c5LongSample = R.raw.sunbell_c6;
                c6LongSample = R.raw.sunbell_c7;
                c7LongSample = R.raw.sunbell_c8;
                break;
            case "tubebell":
                c4LongSample = R.raw.tubell_c5;
                c5LongSample = R.raw.tubell_c6;
                c6LongSample = R.raw.tubell_c7;
                c7LongSample = R.raw.tubell_c8;
                break;
            case "musicbox":
                c4LongSample = R.raw.musbox_c5;
                c5LongSample = R.raw.musbox_c6;
                c6LongSample = R.raw.musbox_c7;
                c7LongSample = R.raw.musbox_c8;
                break;
            case "tenorsax":
                c4LongSample = R.raw.sxc5_l;
                c5LongSample = R.raw.sxc6_l;
                c6LongSample = R.raw.sxc7_l;
                c7LongSample = R.raw.sxc8_l;
                c4ShortSample = R.raw.sxc5_s;
                c5ShortSample = R.raw.sxc6_s;
                c6ShortSample = R.raw.sxc7_s;
                c7ShortSample = R.raw.sxc8_s;
                break;
            case "tenorsaxduet":
                c4LongSample = R.raw.sxt_c5_l;
                c5LongSample = R.raw.sxt_c6_l;
                c6LongSample = R.raw.sxt_c7_l;
                c7LongSample = R.raw.sxt_c8_l;
                c4ShortSample = R.raw.sxt_c5_s;
                c5ShortSample = R.raw.sxt_c6_s;
                c6ShortSample = R.raw.sxt_c7_s;
                c7ShortSample = R.raw.sxt_c8_s;
                break;
            case "brass":
                c4LongSample = R.raw.brc5_l;
                c5LongSample = R.raw.brc6_l;
                c6LongSample = R.raw.brc7_l;
                c7LongSample = R.raw.brc8_l;
                c4ShortSample = R.raw.brc5_s;
                c5ShortSample = R.raw.brc6_s;
                c6ShortSample = R.raw.brc7_s;
                c7ShortSample = R.raw.brc8_s;
                break;
            case "synthstrings":
                c4LongSample = R.raw.synthstring_c5_l;
                c5LongSample = R.raw.synthstring_c6_l;
                c6LongSample = R.raw.synthstring_c7_l;
                c7LongSample = R.raw.synthstring_c8_l;
                c4ShortSample = R.raw.synthstring_c5_s;
                c5ShortSample = R.raw.synthstring_c6_s;
                c6ShortSample = R.raw.synthstring_c7_s;
                c7ShortSample = R.raw.synthstring_c8_s;
                break;
            case "synthbrass":
                c4LongSample = R.raw.sybr_c5_l;
                c5LongSample = R.raw.sybr_c6_l;
                c6LongSample = R.raw.sybr_c7_l;
                c7LongSample = R.raw.sybr_c8_l;
                c4ShortSample = R.raw.sybr_c5_s;
                c5ShortSample = R.raw.sybr_c6_s;
                c6ShortSample = R.raw.sybr_c7_s;
                c7ShortSample = R.raw.sybr_c8_s;
                break;
            case "synthsaw":
                c4LongSample = R.raw.sysw_c5_l;
                c5LongSample = R.raw.sysw_c6_l;
                c6LongSample = R.raw.sysw_c7_l;
                c7LongSample = R.raw.sysw_c8_l;
                c4ShortSample = R.raw.sysw_c5_s;
                c5ShortSample = R.raw.sysw_c6_s;
                c6ShortSample = R.raw.sysw_c7_s;
                c7ShortSample = R.raw.sysw_c8_s;
                break;
            case "hitorchestra":
                c4LongSample = R.raw.hc5;
                c5LongSample = R.raw.hc6;
                c6LongSample = R.raw.hc7;
                c7LongSample = R.raw.hc8;
                break;
            case "pizzicato":
                c4LongSample = R.raw.pzc5;
                c5LongSample = R.raw.pzc6;
                c6LongSample = R.raw.pzc7;
                c7LongSample = R.raw.pzc8;
                break;
            // Only this case assigns the per-key drum fields, and other instruments never clear
            // them, so after switching away from drums they still hold drum ids.
            case "drums":
                // drums use one sample per key instead of one per octave
                c4LongSample = R.raw.drc4;
                // The field names and the resources they receive do not follow the same numbering.
                // For example, drumC2SharpSample receives drc4s and drumE4FlatSample receives
                // dre6f. Match on the resource names, not on the field names, when adding or
                // moving a key.
                drumC2SharpSample = R.raw.drc4s;
                drumD4Sample = R.raw.drd4;
                drumE2FlatSample = R.raw.dre4f;
                drumE4Sample = R.raw.dre4;
                drumF4Sample = R.raw.drf4;
                drumF2SharpSample = R.raw.drf4s;
                drumG4Sample = R.raw.drg4;
                drumG2SharpSample = R.raw.drg4s;
                drumA4Sample = R.raw.dra4;
                drumB2FlatSample = R.raw.drb4f;
                drumB4Sample = R.raw.drb4;
                c5LongSample = R.raw.drc5;
                drumC3SharpSample = R.raw.drc5s;
                drumD5Sample = R.raw.drd5;
                drumE3FlatSample = R.raw.dre5f;
                drumE5Sample = R.raw.dre5;
                drumF5Sample = R.raw.drf5;
                drumF3SharpSample = R.raw.drf5s;
                drumG5Sample = R.raw.drg5;
                drumG3SharpSample = R.raw.drg5s;
                drumA5Sample = R.raw.dra5;
                drumB3FlatSample = R.raw.drb5f;
                drumB5Sample = R.raw.drb5;
                c6LongSample = R.raw.drc6;
                drumC4SharpSample = R.raw.drc6s;
                drumD6Sample = R.raw.drd6;
                drumE4FlatSample = R.raw.dre6f;
                drumE6Sample = R.raw.dre6;
                drumF6Sample = R.raw.drf6;
                drumF4SharpSample = R.raw.drf6s;
                drumG6Sample = R.raw.drg6;
                drumG4SharpSample = R.raw.drg6s;
                drumA6Sample = R.raw.dra6;
                drumB4FlatSample = R.raw.drb6f;
                drumB6Sample = R.raw.drb6;
                c7LongSample = R.raw.drc7;
                drumC5SharpSample = R.raw.drc7s;
                drumD7Sample = R.raw.drd7;
                drumE5FlatSample = R.raw.dre7f;
                drumE7Sample = R.raw.dre7;
                drumF7Sample = R.raw.drf7;
                drumF5SharpSample = R.raw.drf7s;
                drumG7Sample = R.raw.drg7;
                drumG5SharpSample = R.raw.drg7s;
                drumA7Sample = R.raw.dra7;
                drumB5FlatSample = R.raw.drb7f;
                drumB7Sample = R.raw.drb7;
                break;
            case "steeldrums":
                c4LongSample = R.raw.stldr_c5;
                c5LongSample = R.raw.stldr_c6;
                c6LongSample = R.raw.stldr_c7;
                c7LongSample = R.raw.stldr_c8;
                break;

        }
        // This call must stay after the switch: it reads the id fields assigned above, so moving
        // it earlier would reload the previous instrument's samples. It also runs when
        // instrumentName matched no case, in which case every id field keeps whatever value it had
        // before.
        reloadSamples();

    }
}
