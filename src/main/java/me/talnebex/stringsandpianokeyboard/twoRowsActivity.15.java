package me.talnebex.stringsandpianokeyboard;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity that keeps one raw resource id per playable sample slot; selectSamples fills these
 * slots from instrumentName, so the slots hold only ids, never loaded audio.
 */
public class twoRowsActivity extends AppCompatActivity{
    /**
     * The drum fields below are set only by the "drums" case; for every other instrument they keep
     * whatever value they held before, which is 0 on a fresh instance.
     */
    private int drumB4Sample;
    private int c6LongSample;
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
    private int c7LongSample;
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
    /**
     * The four short slots are assigned only by instruments that ship separate short samples;
     * sunbell, xylophone, the pianos, harp and the other long-only cases leave them untouched, so
     * after switching away from a short-capable instrument they still hold that instrument's short
     * ids.
     */
    private int c4ShortSample;
    private int c5ShortSample;
    private int c6ShortSample;
    private int c7ShortSample;
    /**
     * The four long slots are the one set every case assigns, so they are the only fields
     * guaranteed to match the current instrument after selectSamples returns.
     */
    private int c4LongSample;
    /**
     * Must be set before selectSamples runs: switching on a null String throws
     * NullPointerException, and a name not listed in any case matches nothing and leaves every
     * slot unchanged.
     */
    private String instrumentName;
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
    private int c5LongSample;
    private int drumC3SharpSample;
    private int drumD4Sample;
    private int drumE3FlatSample;
    private int drumE4Sample;
    private int drumF4Sample;
    private int drumF3SharpSample;
    private int drumG4Sample;
    private int drumG3SharpSample;
    private int drumA4Sample;
    private int drumB3FlatSample;
    /**
     * Not read or written by selectSamples.
     */
    private int instrumentChannel;
    
    /**
     * Maps instrumentName to resource ids by exact, case-sensitive string match. Each case
     * overwrites only the slots it names and never clears the others, so a caller that reads a
     * slot the current instrument does not set gets the value left from an earlier call, or 0 if
     * none set it.
     */
    public void selectSamples(){ // picks the raw sample resources for the selected instrument
        // A String switch compares with equals, so "Violin" or "violin " falls through every case
        // and the previous selection stays in force.
        switch (this.instrumentName){
            case "violin":
                // Field names are one octave above the resource names: the c4 slot takes a c3
                // file, c5 takes c4, and so on up to c7 taking c6. The same offset holds in every
                // case, so a new instrument should follow it to keep the slots lined up.
                c4LongSample = R.raw.vc3_l;
                c5LongSample = R.raw.vc4_l;
                c6LongSample = R.raw.vc5_l;
                c7LongSample = R.raw.vc6_l;
                c4ShortSample = R.raw.vc3_s;
                c5ShortSample = R.raw.vc4_s;
                c6ShortSample = R.raw.vc5_s;
                c7ShortSample = R.raw.vc6_s;
                break;
            case "cello":
                c4LongSample = R.raw.cc3_l;
                c5LongSample = R.raw.cc4_l;
                c6LongSample = R.raw.cc5_l;
                c7LongSample = R.raw.cc6_l;
                c4ShortSample = R.raw.cc3_s;
                c5ShortSample = R.raw.cc4_s;
                c6ShortSample = R.raw.cc5_s;
                c7ShortSample = R.raw.cc6_s;
                break;
            case "trumpet":
                c4LongSample = R.raw.trc3_l;
                c5LongSample = R.raw.trc4_l;
                c6LongSample = R.raw.trc5_l;
                c7LongSample = R.raw.trc6_l;
                c4ShortSample = R.raw.trc3_s;
                c5ShortSample = R.raw.trc4_s;
                c6ShortSample = R.raw.trc5_s;
                c7ShortSample = R.raw.trc6_s;
                break;
            case "sunbell":
                // Sunbell has no short variants, so the short slots are not assigned here.
                c4LongSample = R.raw.sunbell_c3;
                c5LongSample = R.raw.sunbell_c4;
                c6LongSample = R.raw.sunbell_c5;
                c7LongSample = R.raw.sunbell_c6;
                break;
            case "tenorsax":
                c4LongSample = R.raw.sxc3_l;
                c5LongSample = R.raw.sxc4_l;
                c6LongSample = R.raw.sxc5_l;
                c7LongSample = R.raw.sxc6_l;
                c4ShortSample = R.raw.sxc3_s;
                c5ShortSample = R.raw.sxc4_s;
                c6ShortSample = R.raw.sxc5_s;
                c7ShortSample = R.raw.sxc6_s;
                break;
            case "drums":
                // Drums fill the four long slots with the C of each octave (drc2 through drc5) and
                // the 44 drum fields with the other eleven pitches, giving 48 ids across four
                // octaves. The field names again sit one octave above the resource names, for
                // example drumD3Sample takes drd2.
                c4LongSample = R.raw.drc2;
                // The short slots are not assigned for drums, so they keep ids from any earlier
                // instrument.
                drumC2SharpSample = R.raw.drc2s;
                drumD3Sample = R.raw.drd2;
                // The flat fields use the octave of the lower sharp fields: drumE2FlatSample sits
                // with drumC2SharpSample and drumF2SharpSample, not with drumE3Sample, so the
                // naming is not uniform within an octave.
                drumE2FlatSample = R.raw.dre2f;
                drumE3Sample = R.raw.dre2;
                drumF3Sample = R.raw.drf2;
                drumF2SharpSample = R.raw.drf2s;
                drumG3Sample = R.raw.drg2;
                drumG2SharpSample = R.raw.drg2s;
                drumA3Sample = R.raw.dra2;
                drumB2FlatSample = R.raw.drb2f;
                drumB3Sample = R.raw.drb2;
                c5LongSample = R.raw.drc3;
                drumC3SharpSample = R.raw.drc3s;
                drumD4Sample = R.raw.drd3;
                drumE3FlatSample = R.raw.dre3f;
                drumE4Sample = R.raw.dre3;
                drumF4Sample = R.raw.drf3;
                drumF3SharpSample = R.raw.drf3s;
                drumG4Sample = R.raw.drg3;
                drumG3SharpSample = R.raw.drg3s;
                drumA4Sample = R.raw.dra3;
                drumB3FlatSample = R.raw.drb3f;
                // drumB4Sample closes the second drum octave even though it is declared first
                // among the fields; field order has no effect here.
                drumB4Sample = R.raw.drb3;
                c6LongSample = R.raw.drc4;
                drumC4SharpSample = R.raw.drc4s;
                drumD5Sample = R.raw.drd4;
                drumE4FlatSample = R.raw.dre4f;
                drumE5Sample = R.raw.dre4;
                drumF5Sample = R.raw.drf4;
                drumF4SharpSample = R.raw.drf4s;
                drumG5Sample = R.raw.drg4;
                drumG4SharpSample = R.raw.drg4s;
                drumA5Sample = R.raw.dra4;
                drumB4FlatSample = R.raw.drb4f;
                drumB5Sample = R.raw.drb4;
                c7LongSample = R.raw.drc5;
                drumC5SharpSample = R.raw.drc5s;
                drumD6Sample = R.raw.drd5;
                drumE5FlatSample = R.raw.dre5f;
                drumE6Sample = R.raw.dre5;
                drumF6Sample = R.raw.drf5;
                drumF5SharpSample = R.raw.drf5s;
                drumG6Sample = R.raw.drg5;
                drumG5SharpSample = R.raw.drg5s;
                drumA6Sample = R.raw.dra5;
                drumB5FlatSample = R.raw.drb5f;
                drumB6Sample = R.raw.drb5;
                // The break keeps drums from falling into the xylophone case, which would
                // overwrite all four long slots with xylophone ids.
                break;
            case "xylophone":
                // Xylophone sets only long samples; the short slots stay as they were.
                c4LongSample = R.raw.xylop_c3_l;
                c5LongSample = R.raw.xylop_c4_l;
                c6LongSample = R.raw.xylop_c5_l;
                c7LongSample = R.raw.xylop_c6_l;
                break;
            case "synthstrings":
                c4LongSample = R.raw.synthstring_c3_l;
                c5LongSample = R.raw.synthstring_c4_l;
                c6LongSample = R.raw.synthstring_c5_l;
                c7LongSample = R.raw.synthstring_c6_l;
                c4ShortSample = R.raw.synthstring_c3_s;
                c5ShortSample = R.raw.synthstring_c4_s;
                c6ShortSample = R.raw.synthstring_c5_s;
                c7ShortSample = R.raw.synthstring_c6_s;
                break;
            case "tubebell":
                c4LongSample = R.raw.tubell_c3;
                c5LongSample = R.raw.tubell_c4;
                c6LongSample = R.raw.tubell_c5;
                c7LongSample = R.raw.tubell_c6;
                break;
            case "flute":
                c4LongSample = R.raw.flc3_l;
                c5LongSample = R.raw.flc4_l;
                c6LongSample = R.raw.flc5_l;
                c7LongSample = R.raw.flc6_l;
                c4ShortSample = R.raw.flc3_s;
                c5ShortSample = R.raw.flc4_s;
                c6ShortSample = R.raw.flc5_s;
                c7ShortSample = R.raw.flc6_s;
                break;
            case "strings":
                c4LongSample = R.raw.stc3_l;
                c5LongSample = R.raw.stc4_l;
                c6LongSample = R.raw.stc5_l;
                c7LongSample = R.raw.stc6_l;
                c4ShortSample = R.raw.stc3_s;
                c5ShortSample = R.raw.stc4_s;
                c6ShortSample = R.raw.stc5_s;
                c7ShortSample = R.raw.stc6_s;
                break;
            case "rotaryorgan":
                c4LongSample = R.raw.orgr_c3_l;
                c5LongSample = R.raw.orgr_c4_l;
                c6LongSample = R.raw.orgr_c5_l;
                c7LongSample = R.raw.orgr_c6_l;
                c4ShortSample = R.raw.orgr_c3_s;
                c5ShortSample = R.raw.orgr_c4_s;
                c6ShortSample = R.raw.orgr_c5_s;
                c7ShortSample = R.raw.orgr_c6_s;
                break;
            case "tremolostrings":
                c4LongSample = R.raw.stringstremolo_c3_l;
                c5LongSample = R.raw.stringstremolo_c4_l;
                c6LongSample = R.raw.stringstremolo_c5_l;
                c7LongSample = R.raw.stringstremolo_c6_l;
                c4ShortSample = R.raw.stringstremolo_c3_s;
                c5ShortSample = R.raw.stringstremolo_c4_s;
                c6ShortSample = R.raw.stringstremolo_c5_s;
                c7ShortSample = R.raw.stringstremolo_c6_s;
                break;
            case "allegrostrings":
                c4LongSample = R.raw.strings_allegro_c3_l;
                c5LongSample = R.raw.strings_allegro_c4_l;
                c6LongSample = R.raw.strings_allegro_c5_l;
                c7LongSample = R.raw.strings_allegro_c6_l;
                c4ShortSample = R.raw.strings_allegro_c3_s;
                c5ShortSample = R.raw.strings_allegro_c4_s;
                c6ShortSample = R.raw.strings_allegro_c5_s;
                c7ShortSample = R.raw.strings_allegro_c6_s;
                break;
            case "midigrand":
                // Midigrand and the other piano-style cases below assign only the long set.
                c4LongSample = R.raw.midigrand_c3;
                c5LongSample = R.raw.midigrand_c4;
                c6LongSample = R.raw.midigrand_c5;
                c7LongSample = R.raw.midigrand_c6;
                break;
            case "softstrings":
                c4LongSample = R.raw.softstrings_c3_l;
                c5LongSample = R.raw.softstrings_c4_l;
                c6LongSample = R.raw.softstrings_c5_l;
                c7LongSample = R.raw.softstrings_c6_l;
                c4ShortSample = R.raw.softstrings_c3_s;
                c5ShortSample = R.raw.softstrings_c4_s;
                c6ShortSample = R.raw.softstrings_c5_s;
                c7ShortSample = R.raw.softstrings_c6_s;
                break;
            // Tenor sax duet has its own sxt resources, separate from the sxc ones used by
            // "tenorsax".
            case "tenorsaxduet":
                c4LongSample = R.raw.sxt_c3_l;
                c5LongSample = R.raw.sxt_c4_l;
                c6LongSample = R.raw.sxt_c5_l;
                c7LongSample = R.raw.sxt_c6_l;
                c4ShortSample = R.raw.sxt_c3_s;
                c5ShortSample = R.raw.sxt_c4_s;
                c6ShortSample = R.raw.sxt_c5_s;
                c7ShortSample = R.raw.sxt_c6_s;
                break;
            case "hitorchestra":
                c4LongSample = R.raw.hc3;
                c5LongSample = R.raw.hc4;
                c6LongSample = R.raw.hc5;
                c7LongSample = R.raw.hc6;
                break;
            case "jazzorgan1":
                c4LongSample = R.raw.organ_jazz1_c3_l;
                c5LongSample = R.raw.organ_jazz1_c4_l;
                c6LongSample = R.raw.organ_jazz1_c5_l;
                c7LongSample = R.raw.organ_jazz1_c6_l;
                c4ShortSample = R.raw.organ_jazz1_c3_s;
                c5ShortSample = R.raw.organ_jazz1_c4_s;
                c6ShortSample = R.raw.organ_jazz1_c5_s;
                c7ShortSample = R.raw.organ_jazz1_c6_s;
                break;
            case "jazzorgan2":
                c4LongSample = R.raw.organ_jazz2_c3_l;
                c5LongSample = R.raw.organ_jazz2_c4_l;
                c6LongSample = R.raw.organ_jazz2_c5_l;
                c7LongSample = R.raw.organ_jazz2_c6_l;
                c4ShortSample = R.raw.organ_jazz2_c3_s;
                c5ShortSample = R.raw.organ_jazz2_c4_s;
                c6ShortSample = R.raw.organ_jazz2_c5_s;
                c7ShortSample = R.raw.organ_jazz2_c6_s;
                break;
            case "churchorgan":
                c4LongSample = R.raw.organ_church_c3_l;
                c5LongSample = R.raw.organ_church_c4_l;
                c6LongSample = R.raw.organ_church_c5_l;
                c7LongSample = R.raw.organ_church_c6_l;
                c4ShortSample = R.raw.organ_church_c3_s;
                c5ShortSample = R.raw.organ_church_c4_s;
                c6ShortSample = R.raw.organ_church_c5_s;
                c7ShortSample = R.raw.organ_church_c6_s;
                break;
            case "rockorgan":
                c4LongSample = R.raw.organ_rock_c3_l;
                c5LongSample = R.raw.organ_rock_c4_l;
                c6LongSample = R.raw.organ_rock_c5_l;
                c7LongSample = R.raw.organ_rock_c6_l;
                c4ShortSample = R.raw.organ_rock_c3_s;
                c5ShortSample = R.raw.organ_rock_c4_s;
                c6ShortSample = R.raw.organ_rock_c5_s;
                c7ShortSample = R.raw.organ_rock_c6_s;
                break;
            case "danceorgan":
                c4LongSample = R.raw.organ_dance_c3_l;
                c5LongSample = R.raw.organ_dance_c4_l;
                c6LongSample = R.raw.organ_dance_c5_l;
                c7LongSample = R.raw.organ_dance_c6_l;
                c4ShortSample = R.raw.organ_dance_c3_s;
                c5ShortSample = R.raw.organ_dance_c4_s;
                c6ShortSample = R.raw.organ_dance_c5_s;
                c7ShortSample = R.raw.organ_dance_c6_s;
                break;
            case "epianofunk":
                c4LongSample = R.raw.ep_funk_c3;
                c5LongSample = R.raw.ep_funk_c4;
                c6LongSample = R.raw.ep_funk_c5;
                c7LongSample = R.raw.ep_funk_c6;
                break;
            case "epianovintage":
                c4LongSample = R.raw.ep_vintage_c3;
                c5LongSample = R.raw.ep_vintage_c4;
                c6LongSample = R.raw.ep_vintage_c5;
                c7LongSample = R.raw.ep_vintage_c6;
                break;
            case "epianosparkle":
                c4LongSample = R.raw.ep_sparkle_c3;
                c5LongSample = R.raw.ep_sparkle_c4;
                c6LongSample = R.raw.ep_sparkle_c5;
                c7LongSample = R.raw.ep_sparkle_c6;
                break;
            case "epianophase":
                c4LongSample = R.raw.ep_phase_c3;
                c5LongSample = R.raw.ep_phase_c4;
                c6LongSample = R.raw.ep_phase_c5;
                c7LongSample = R.raw.ep_phase_c6;
                break;
            case "epianogalaxy":
                c4LongSample = R.raw.ep_galaxy_c3;
                c5LongSample = R.raw.ep_galaxy_c4;
                c6LongSample = R.raw.ep_galaxy_c5;
                c7LongSample = R.raw.ep_galaxy_c6;
                break;
            case "epianojazzchorus":
                c4LongSample = R.raw.ep_jazzchorus_c3;
                c5LongSample = R.raw.ep_jazzchorus_c4;
                c6LongSample = R.raw.ep_jazzchorus_c5;
                c7LongSample = R.raw.ep_jazzchorus_c6;
                break;
            case "octavepiano":
                c4LongSample = R.raw.octpiano1_c3;
                c5LongSample = R.raw.octpiano1_c4;
                c6LongSample = R.raw.octpiano1_c5;
                c7LongSample = R.raw.octpiano1_c6;
                break;
            case "epiano":
                c4LongSample = R.raw.epiano_c3;
                c5LongSample = R.raw.epiano_c4;
                c6LongSample = R.raw.epiano_c5;
                c7LongSample = R.raw.epiano_c6;
                break;
            case "warmpiano":
                c4LongSample = R.raw.warmgrand_c3;
                c5LongSample = R.raw.warmgrand_c4;
                c6LongSample = R.raw.warmgrand_c5;
                c7LongSample = R.raw.warmgrand_c6;
                break;
            case "grandpiano":
                c4LongSample = R.raw.gpiano_c3;
                c5LongSample = R.raw.gpiano_c4;
                c6LongSample = R.raw.gpiano_c5;
                c7LongSample = R.raw.gpiano_c6;
                break;
            case "honkytonkpiano":
                c4LongSample = R.raw.honkytonk_c3;
                c5LongSample = R.raw.honkytonk_c4;
                c6LongSample = R.raw.honkytonk_c5;
                c7LongSample = R.raw.honkytonk_c6;
                break;
            case "harp":
                c4LongSample = R.raw.harp_c3_l;
                c5LongSample = R.raw.harp_c4_l;
                c6LongSample = R.raw.harp_c5_l;
                c7LongSample = R.raw.harp_c6_l;
                break;
            case "brightpiano":
                c4LongSample = R.raw.pabr_c3_l;
                c5LongSample = R.raw.pabr_c4_l;
                c6LongSample = R.raw.pabr_c5_l;
                c7LongSample = R.raw.pabr_c6_l;
                break;
            case "violinquartet":
                c4LongSample = R.raw.violinquartet_c3_l;
                c5LongSample = R.raw.violinquartet_c4_l;
                c6LongSample = R.raw.violinquartet_c5_l;
                c7LongSample = R.raw.violinquartet_c6_l;
                c4ShortSample = R.raw.violinquartet_c3_s;
                c5ShortSample = R.raw.violinquartet_c4_s;
                c6ShortSample = R.raw.violinquartet_c5_s;
                c7ShortSample = R.raw.violinquartet_c6_s;
                break;
            case "violinsolo":
                c4LongSample = R.raw.violinsolo_c3_l;
                c5LongSample = R.raw.violinsolo_c4_l;
                c6LongSample = R.raw.violinsolo_c5_l;
                c7LongSample = R.raw.violinsolo_c6_l;
                c4ShortSample = R.raw.violinsolo_c3_s;
                c5ShortSample = R.raw.violinsolo_c4_s;
                c6ShortSample = R.raw.violinsolo_c5_s;
                c7ShortSample = R.raw.violinsolo_c6_s;
                break;
            // Pizzicato assigns only long samples, and the plain "strings" case does not share
            // them.
            case "pizzicato":
                c4LongSample = R.raw.pzc3;
                c5LongSample = R.raw.pzc4;
                c6LongSample = R.raw.pzc5;
                c7LongSample = R.raw.pzc6;
                break;
            case "synthbrass":
                c4LongSample = R.raw.sybr_c3_l;
                c5LongSample = R.raw.sybr_c4_l;
                c6LongSample = R.raw.sybr_c5_l;
                c7LongSample = R.raw.sybr_c6_l;
                c4ShortSample = R.raw.sybr_c3_s;
                c5ShortSample = R.raw.sybr_c4_s;
                c6ShortSample = R.raw.sybr_c5_s;
                c7ShortSample = R.raw.sybr_c6_s;
                break;
            case "vibraphone":
                c4LongSample = R.raw.vibrpn_c3_l;
                c5LongSample = R.raw.vibrpn_c4_l;
                c6LongSample = R.raw.vibrpn_c5_l;
                c7LongSample = R.raw.vibrpn_c6_l;
                break;
            case "sitar":
                c4LongSample = R.raw.sitar_c3;
                c5LongSample = R.raw.sitar_c4;
                c6LongSample = R.raw.sitar_c5;
                c7LongSample = R.raw.sitar_c6;
                break;
            case "choirahh":
                c4LongSample = R.raw.vox1_c3_l;
                c5LongSample = R.raw.vox1_c4_l;
                c6LongSample = R.raw.vox1_c5_l;
                c7LongSample = R.raw.vox1_c6_l;
                c4ShortSample = R.raw.vox1_c3_s;
                c5ShortSample = R.raw.vox1_c4_s;
                c6ShortSample = R.raw.vox1_c5_s;
                c7ShortSample = R.raw.vox1_c6_s;
                break;
            case "choirooh":
                c4LongSample = R.raw.vox2_c3_l;
                c5LongSample = R.raw.vox2_c4_l;
                c6LongSample = R.raw.vox2_c5_l;
                c7LongSample = R.raw.vox2_c6_l;
                c4ShortSample = R.raw.vox2_c3_s;
                c5ShortSample = R.raw.vox2_c4_s;
                c6ShortSample = R.raw.vox2_c5_s;
                c7ShortSample = R.raw.vox2_c6_s;
                break;
            case "overdrivenguitar":
                c4LongSample = R.raw.gelod_c3_l;
                c5LongSample = R.raw.gelod_c4_l;
                c6LongSample = R.raw.gelod_c5_l;
                c7LongSample = R.raw.gelod_c6_l;
                c4ShortSample = R.raw.gelod_c3_s;
                c5ShortSample = R.raw.gelod_c4_s;
                c6ShortSample = R.raw.gelod_c5_s;
                c7ShortSample = R.raw.gelod_c6_s;
                break;
            case "electricbass":
                c4LongSample = R.raw.gelb_c3_l;
                c5LongSample = R.raw.gelb_c4_l;
                c6LongSample = R.raw.gelb_c5_l;
                c7LongSample = R.raw.gelb_c6_l;
                c4ShortSample = R.raw.gelb_c3_s;
                c5ShortSample = R.raw.gelb_c4_s;
                c6ShortSample = R.raw.gelb_c5_s;
                c7ShortSample = R.raw.gelb_c6_s;
                break;
            case "distortedguitar":
                c4LongSample = R.raw.geldist_c3_l;
                c5LongSample = R.raw.geldist_c4_l;
                c6LongSample = R.raw.geldist_c5_l;
                c7LongSample = R.raw.geldist_c6_l;
                c4ShortSample = R.raw.geldist_c3_s;
                c5ShortSample = R.raw.geldist_c4_s;
                c6ShortSample = R.raw.geldist_c5_s;
                c7ShortSample = R.raw.geldist_c6_s;
                break;
            case "accordion":
                c4LongSample = R.raw.acc1_c3_l;
                c5LongSample = R.raw.acc1_c4_l;
                c6LongSample = R.raw.acc1_c5_l;
                c7LongSample = R.raw.acc1_c6_l;
                c4ShortSample = R.raw.acc1_c3_s;
                c5ShortSample = R.raw.acc1_c4_s;
                c6ShortSample = R.raw.acc1_c5_s;
                c7ShortSample = R.raw.acc1_c6_s;
                break;
            case "bandoneon":
                c4LongSample = R.raw.acc2_c3_l;
                c5LongSample = R.raw.acc2_c4_l;
                c6LongSample = R.raw.acc2_c5_l;
                c7LongSample = R.raw.acc2_c6_l;
                c4ShortSample = R.raw.acc2_c3_s;
                c5ShortSample = R.raw.acc2_c4_s;
                c6ShortSample = R.raw.acc2_c5_s;
                c7ShortSample = R.raw.acc2_c6_s;
                break;
            // Nylon guitar sets only long samples.
            case "nylonguitar":
                c4LongSample = R.raw.gan1_c3_l;
                    c5LongSample = R.raw.gan1_c4_l;
                    c6LongSample = R.raw.gan1_c5_l;
                    c7LongSample = R.raw.gan1_c6_l;
                break;
            case "tremologuitar":
                c4LongSample = R.raw.gatrm1_c3_l;
                c5LongSample = R.raw.gatrm1_c4_l;
                c6LongSample = R.raw.gatrm1_c5_l;
                c7LongSample = R.raw.gatrm1_c6_l;
                c4ShortSample = R.raw.gatrm1_c3_s;
                c5ShortSample = R.raw.gatrm1_c4_s;
                c6ShortSample = R.raw.gatrm1_c5_s;
                c7ShortSample = R.raw.gatrm1_c6_s;
                break;
            // Folk guitar sets only long samples.
            case "folkguitar":
                c4LongSample = R.raw.gast1_c3_l;
                c5LongSample = R.raw.gast1_c4_l;
                c6LongSample = R.raw.gast1_c5_l;
                c7LongSample = R.raw.gast1_c6_l;
                break;
            case "cleanguitar":
                c4LongSample = R.raw.gecl1_c3_l;
                c5LongSample = R.raw.gecl1_c4_l;
                c6LongSample = R.raw.gecl1_c5_l;
                c7LongSample = R.raw.gecl1_c6_l;
                c4ShortSample = R.raw.gecl1_c3_s;
                c5ShortSample = R.raw.gecl1_c4_s;
                c6ShortSample = R.raw.gecl1_c5_s;
                c7ShortSample = R.raw.gecl1_c6_s;
                break;
            case "crunchguitar":
                c4LongSample = R.raw.gecr1_c3_l;
                c5LongSample = R.raw.gecr1_c4_l;
                c6LongSample = R.raw.gecr1_c5_l;
                c7LongSample = R.raw.gecr1_c6_l;
                c4ShortSample = R.raw.gecr1_c3_s;
                c5ShortSample = R.raw.gecr1_c4_s;
                c6ShortSample = R.raw.gecr1_c5_s;
                c7ShortSample = R.raw.gecr1_c6_s;
                break;
            case "chorusguitar":
                c4LongSample = R.raw.gechorus_c3_l;
                c5LongSample = R.raw.gechorus_c4_l;
                c6LongSample = R.raw.gechorus_c5_l;
                c7LongSample = R.raw.gechorus_c6_l;
                c4ShortSample = R.raw.gechorus_c3_s;
                c5ShortSample = R.raw.gechorus_c4_s;
                c6ShortSample = R.raw.gechorus_c5_s;
                c7ShortSample = R.raw.gechorus_c6_s;
                break;
            case "synthsaw":
                c4LongSample = R.raw.sysw_c3_l;
                c5LongSample = R.raw.sysw_c4_l;
                c6LongSample = R.raw.sysw_c5_l;
                c7LongSample = R.raw.sysw_c6_l;
                c4ShortSample = R.raw.sysw_c3_s;
                c5ShortSample = R.raw.sysw_c4_s;
                c6ShortSample = R.raw.sysw_c5_s;
                c7ShortSample = R.raw.sysw_c6_s;
                break;
            case "arcbass":
                c4LongSample = R.raw.garb_c3_l;
                c5LongSample = R.raw.garb_c4_l;
                c6LongSample = R.raw.garb_c5_l;
                c7LongSample = R.raw.garb_c6_l;
                c4ShortSample = R.raw.garb_c3_s;
                c5ShortSample = R.raw.garb_c4_s;
                c6ShortSample = R.raw.garb_c5_s;
                c7ShortSample = R.raw.garb_c6_s;
                break;
            case "brass":
                c4LongSample = R.raw.brc3_l;
                c5LongSample = R.raw.brc4_l;
                c6LongSample = R.raw.brc5_l;
                c7LongSample = R.raw.brc6_l;
                c4ShortSample = R.raw.brc3_s;
                c5ShortSample = R.raw.brc4_s;
                c6ShortSample = R.raw.brc5_s;
                c7ShortSample = R.raw.brc6_s;
                break;
            case "orchestraoboe":
                c4LongSample = R.raw.orchestraoboe_c3_l;
                c5LongSample = R.raw.orchestraoboe_c4_l;
                c6LongSample = R.raw.orchestraoboe_c5_l;
                c7LongSample = R.raw.orchestraoboe_c6_l;
                c4ShortSample = R.raw.orchestraoboe_c3_s;
                c5ShortSample = R.raw.orchestraoboe_c4_s;
                c6ShortSample = R.raw.orchestraoboe_c5_s;
                c7ShortSample = R.raw.orchestraoboe_c6_s;
                break;
            case "orchestrahorn":
                c4LongSample = R.raw.orchestrahorn_c3_l;
                c5LongSample = R.raw.orchestrahorn_c4_l;
                c6LongSample = R.raw.orchestrahorn_c5_l;
                c7LongSample = R.raw.orchestrahorn_c6_l;
                c4ShortSample = R.raw.orchestrahorn_c3_s;
                c5ShortSample = R.raw.orchestrahorn_c4_s;
                c6ShortSample = R.raw.orchestrahorn_c5_s;
                c7ShortSample = R.raw.orchestrahorn_c6_s;
                break;
            // Steel drums use their own stldr ids and do not touch the drum fields set by "drums",
            // so those keep any earlier drum values.
            case "steeldrums":
                c4LongSample = R.raw.stldr_c3;
                c5LongSample = R.raw.stldr_c4;
                c6LongSample = R.raw.stldr_c5;
                c7LongSample = R.raw.stldr_c6;
                break;
            case "musicbox":
                c4LongSample = R.raw.musbox_c3;
                c5LongSample = R.raw.musbox_c4;
                c6LongSample = R.raw.musbox_c5;
                c7LongSample = R.raw.musbox_c6;
                break;

        }
    }
}
