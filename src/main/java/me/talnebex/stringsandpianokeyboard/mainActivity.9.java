package me.talnebex.stringsandpianokeyboard;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

public class mainActivity extends AppCompatActivity {

    /**
     * These four slots hold raw resource ids for the two anchor octaves of the selected
     * instrument. Despite the C4/C5 names, most cases store their C3 and C4 recordings here. A
     * value of 0 means no call has assigned the slot yet.
     */
    private int alternateC4Long;
    /**
     * This slot is assigned only by instruments that ship a short (_s) sample variant.
     */
    private int alternateC4Short;
    private int alternateC5Long;
    private int alternateC5Short;

    /**
     * These three ids are assigned only by the drums case.
     */
    private int c3SoundId;
    private int d2SoundId;
    private int a2SoundId;

    /**
     * These per-key drum ids are assigned only when "drums" is selected. Otherwise they keep their
     * last value, or 0.
     */
    private int drumC2Sharp;
    private int drumD22;
    private int drumDSharp3;
    private int drumE2;
    private int drumF22;
    private int drumF2Sharp;
    private int drumG2;
    private int drumG2Sharp;
    private int drumA2;
    private int drumB2Flat;
    private int drumB2;
    private int drumC3Sharp;
    private int drumD3;
    private int drumE3;
    private int drumF3Sharp;
    private int drumG3Sharp;
    private int drumA3;
    private int drumB3Flat;
    private int drumB3;

    /**
     * Key into loadInstrumentSamples. It must be one of the exact lowercase names listed in that
     * switch, or nothing is assigned.
     */
    private String instrumentName3;

    private File[] sampleFiles;

    private int sampleLoadState;

    // Picks the raw sample resources of the selected instrument, then starts loading them.
    public void loadInstrumentSamples() {

        // A null instrumentName3 makes this string switch throw NullPointerException before any
        // resource id is assigned, and loading is never started. Matching is exact and
        // case-sensitive, so a name like "GrandPiano" falls through to the default branch.
        switch (instrumentName3) {
            // Every case assigns at least alternateC4Long and alternateC5Long, so those two are
            // always current after any recognised name.
            case "grandpiano" -> {
                alternateC4Long = R.raw.gpiano_c3;
                alternateC5Long = R.raw.gpiano_c4;
            }
            case "epiano" -> {
                alternateC4Long = R.raw.epiano_c3;
                alternateC5Long = R.raw.epiano_c4;

            }
            case "warmpiano" -> {
                alternateC4Long = R.raw.warmgrand_c3;
                alternateC5Long = R.raw.warmgrand_c4;
            }
            case "honkytonkpiano" -> {
                alternateC4Long = R.raw.honkytonk_c3;
                alternateC5Long = R.raw.honkytonk_c4;
            }
            case "midigrand" -> {
                alternateC4Long = R.raw.midigrand_c3;
                alternateC5Long = R.raw.midigrand_c4;
            }
            case "brightpiano" -> {
                alternateC4Long = R.raw.pabr_c3_l;
                alternateC5Long = R.raw.pabr_c4_l;
            }
            case "epianofunk" -> {
                alternateC4Long = R.raw.ep_funk_c3;
                alternateC5Long = R.raw.ep_funk_c4;
            }
            case "epianosparkle" -> {
                alternateC4Long = R.raw.ep_sparkle_c3;
                alternateC5Long = R.raw.ep_sparkle_c4;
            }
            case "epianojazzchorus" -> {
                alternateC4Long = R.raw.ep_jazzchorus_c3;
                alternateC5Long = R.raw.ep_jazzchorus_c4;
            }
            case "epianogalaxy" -> {
                alternateC4Long = R.raw.ep_galaxy_c3;
                alternateC5Long = R.raw.ep_galaxy_c4;
            }
            case "epianophase" -> {
                alternateC4Long = R.raw.ep_phase_c3;
                alternateC5Long = R.raw.ep_phase_c4;
            }
            case "epianovintage" -> {
                alternateC4Long = R.raw.ep_vintage_c3;
                alternateC5Long = R.raw.ep_vintage_c4;
            }
            // Organs, strings, brass, winds, most guitars, basses, synths and choirs set both a
            // long (_l) and a short (_s) sample per octave. Cases that set only the two long
            // fields leave alternateC4Short and alternateC5Short holding whatever an earlier call
            // stored there.
            case "churchorgan" -> {
                alternateC4Long = R.raw.organ_church_c3_l;
                alternateC4Short = R.raw.organ_church_c3_s;
                alternateC5Long = R.raw.organ_church_c4_l;
                alternateC5Short = R.raw.organ_church_c4_s;
            }
            case "rockorgan" -> {
                alternateC4Long = R.raw.organ_rock_c3_l;
                alternateC4Short = R.raw.organ_rock_c3_s;
                alternateC5Long = R.raw.organ_rock_c4_l;
                alternateC5Short = R.raw.organ_rock_c4_s;
            }
            case "jazzorgan1" -> {
                alternateC4Long = R.raw.organ_jazz1_c3_l;
                alternateC4Short = R.raw.organ_jazz1_c3_s;
                alternateC5Long = R.raw.organ_jazz1_c4_l;
                alternateC5Short = R.raw.organ_jazz1_c4_s;
            }
            case "jazzorgan2" -> {
                alternateC4Long = R.raw.organ_jazz2_c3_l;
                alternateC4Short = R.raw.organ_jazz2_c3_s;
                alternateC5Long = R.raw.organ_jazz2_c4_l;
                alternateC5Short = R.raw.organ_jazz2_c4_s;
            }
            case "danceorgan" -> {
                alternateC4Long = R.raw.organ_dance_c3_l;
                alternateC4Short = R.raw.organ_dance_c3_s;
                alternateC5Long = R.raw.organ_dance_c4_l;
                alternateC5Short = R.raw.organ_dance_c4_s;
            }
            case "rotaryorgan" -> {
                alternateC4Long = R.raw.orgr_c3_l;
                alternateC4Short = R.raw.orgr_c3_s;
                alternateC5Long = R.raw.orgr_c4_l;
                alternateC5Short = R.raw.orgr_c4_s;
            }
            case "violin" -> {
                alternateC4Long = R.raw.vc3_l;
                alternateC4Short = R.raw.vc3_s;
                alternateC5Long = R.raw.vc4_l;
                alternateC5Short = R.raw.vc4_s;
            }
            case "violinsolo" -> {
                alternateC4Long = R.raw.violinsolo_c3_l;
                alternateC4Short = R.raw.violinsolo_c3_s;
                alternateC5Long = R.raw.violinsolo_c4_l;
                alternateC5Short = R.raw.violinsolo_c4_s;
            }
            case "steeldrums" -> {
                alternateC4Long = R.raw.stldr_c3;
                alternateC5Long = R.raw.stldr_c4;
            }
            case "pizzicato" -> {
                alternateC4Long = R.raw.pzc3;
                alternateC5Long = R.raw.pzc4;
            }
            case "vibraphone" -> {
                alternateC4Long = R.raw.vibrpn_c3_l;
                alternateC5Long = R.raw.vibrpn_c4_l;
            }
            case "xylophone" -> {
                alternateC4Long = R.raw.xylop_c3_l;
                alternateC5Long = R.raw.xylop_c4_l;
            }
            case "octavepiano" -> {
                alternateC4Long = R.raw.octpiano1_c3;
                alternateC5Long = R.raw.octpiano1_c4;
            }
            // Sitar is the only case whose two long samples come from the C4 and C5 recordings
            // rather than C3 and C4. Its two slots therefore sound an octave higher than the other
            // instruments' slots.
            case "sitar" -> {
                alternateC4Long = R.raw.sitar_c4;
                alternateC5Long = R.raw.sitar_c5;
            }
            case "tubebell" -> {
                alternateC4Long = R.raw.tubell_c3;
                alternateC5Long = R.raw.tubell_c4;
            }
            case "sunbell" -> {
                alternateC4Long = R.raw.sunbell_c3;
                alternateC5Long = R.raw.sunbell_c4;
            }
            case "musicbox" -> {
                alternateC4Long = R.raw.musbox_c3;
                alternateC5Long = R.raw.musbox_c4;
            }
            case "harp" -> {
                alternateC4Long = R.raw.harp_c3_l;
                alternateC5Long = R.raw.harp_c4_l;
            }
            case "violinquartet" -> {
                alternateC4Long = R.raw.violinquartet_c3_l;
                alternateC4Short = R.raw.violinquartet_c3_s;
                alternateC5Long = R.raw.violinquartet_c4_l;
                alternateC5Short = R.raw.violinquartet_c4_s;
            }
            case "cello" -> {
                alternateC4Long = R.raw.cc3_l;
                alternateC4Short = R.raw.cc3_s;
                alternateC5Long = R.raw.cc4_l;
                alternateC5Short = R.raw.cc4_s;
            }
            case "strings" -> {
                alternateC4Long = R.raw.stc3_l;
                alternateC4Short = R.raw.stc3_s;
                alternateC5Long = R.raw.stc4_l;
                alternateC5Short = R.raw.stc4_s;
            }
            case "softstrings" -> {
                alternateC4Long = R.raw.softstrings_c3_l;
                alternateC4Short = R.raw.softstrings_c3_s;
                alternateC5Long = R.raw.softstrings_c4_l;
                alternateC5Short = R.raw.softstrings_c4_s;
            }
            case "allegrostrings" -> {
                alternateC4Long = R.raw.strings_allegro_c3_l;
                alternateC4Short = R.raw.strings_allegro_c3_s;
                alternateC5Long = R.raw.strings_allegro_c4_l;
                alternateC5Short = R.raw.strings_allegro_c4_s;
            }
            case "tremolostrings" -> {
                alternateC4Long = R.raw.stringstremolo_c3_l;
                alternateC4Short = R.raw.stringstremolo_c3_s;
                alternateC5Long = R.raw.stringstremolo_c4_l;
                alternateC5Short = R.raw.stringstremolo_c4_s;
            }
            case "synthstrings" -> {
                alternateC4Long = R.raw.synthstring_c3_l;
                alternateC4Short = R.raw.synthstring_c3_s;
                alternateC5Long = R.raw.synthstring_c4_l;
                alternateC5Short = R.raw.synthstring_c4_s;
            }
            case "brass" -> {
                alternateC4Long = R.raw.brc3_l;
                alternateC4Short = R.raw.brc3_s;
                alternateC5Long = R.raw.brc4_l;
                alternateC5Short = R.raw.brc4_s;
            }
            case "synthbrass" -> {
                alternateC4Long = R.raw.sybr_c3_l;
                alternateC4Short = R.raw.sybr_c3_s;
                alternateC5Long = R.raw.sybr_c4_l;
                alternateC5Short = R.raw.sybr_c4_s;
            }
            case "orchestrahorn" -> {
                alternateC4Long = R.raw.orchestrahorn_c3_l;
                alternateC4Short = R.raw.orchestrahorn_c3_s;
                alternateC5Long = R.raw.orchestrahorn_c4_l;
                alternateC5Short = R.raw.orchestrahorn_c4_s;
            }
            case "orchestraoboe" -> {
                alternateC4Long = R.raw.orchestraoboe_c3_l;
                alternateC4Short = R.raw.orchestraoboe_c3_s;
                alternateC5Long = R.raw.orchestraoboe_c4_l;
                alternateC5Short = R.raw.orchestraoboe_c4_s;
            }
            case "trumpet" -> {
                alternateC4Long = R.raw.trc3_l;
                alternateC4Short = R.raw.trc3_s;
                alternateC5Long = R.raw.trc4_l;
                alternateC5Short = R.raw.trc4_s;
            }
            case "tenorsax" -> {
                alternateC4Long = R.raw.sxc3_l;
                alternateC4Short = R.raw.sxc3_s;
                alternateC5Long = R.raw.sxc4_l;
                alternateC5Short = R.raw.sxc4_s;
            }
            case "tenorsaxduet" -> {
                alternateC4Long = R.raw.sxt_c3_l;
                alternateC4Short = R.raw.sxt_c3_s;
                alternateC5Long = R.raw.sxt_c4_l;
                alternateC5Short = R.raw.sxt_c4_s;
            }
            case "flute" -> {
                alternateC4Long = R.raw.flc3_l;
                alternateC4Short = R.raw.flc3_s;
                alternateC5Long = R.raw.flc4_l;
                alternateC5Short = R.raw.flc4_s;
            }
            case "accordion" -> {
                alternateC4Long = R.raw.acc1_c3_l;
                alternateC4Short = R.raw.acc1_c3_s;
                alternateC5Long = R.raw.acc1_c4_l;
                alternateC5Short = R.raw.acc1_c4_s;
            }
            case "bandoneon" -> {
                alternateC4Long = R.raw.acc2_c3_l;
                alternateC4Short = R.raw.acc2_c3_s;
                alternateC5Long = R.raw.acc2_c4_l;
                alternateC5Short = R.raw.acc2_c4_s;
            }
            case "cleanguitar" -> {
                alternateC4Long = R.raw.gecl1_c3_l;
                alternateC4Short = R.raw.gecl1_c3_s;
                alternateC5Long = R.raw.gecl1_c4_l;
                alternateC5Short = R.raw.gecl1_c4_s;
            }
            case "chorusguitar" -> {
                alternateC4Long = R.raw.gechorus_c3_l;
                alternateC4Short = R.raw.gechorus_c3_s;
                alternateC5Long = R.raw.gechorus_c4_l;
                alternateC5Short = R.raw.gechorus_c4_s;
            }
            case "crunchguitar" -> {
                alternateC4Long = R.raw.gecr1_c3_l;
                alternateC4Short = R.raw.gecr1_c3_s;
                alternateC5Long = R.raw.gecr1_c4_l;
                alternateC5Short = R.raw.gecr1_c4_s;
            }
            case "distortedguitar" -> {
                alternateC4Long = R.raw.geldist_c3_l;
                alternateC4Short = R.raw.geldist_c3_s;
                alternateC5Long = R.raw.geldist_c4_l;
                alternateC5Short = R.raw.geldist_c4_s;
            }
            case "overdrivenguitar" -> {
                alternateC4Long = R.raw.gelod_c3_l;
                alternateC4Short = R.raw.gelod_c3_s;
                alternateC5Long = R.raw.gelod_c4_l;
                alternateC5Short = R.raw.gelod_c4_s;
            }
            // Folk and nylon guitar provide only long samples. Tremolo guitar, listed next,
            // provides long and short samples.
            case "folkguitar" -> {
                alternateC4Long = R.raw.gast1_c3_l;
                alternateC5Long = R.raw.gast1_c4_l;
            }
            case "nylonguitar" -> {
                alternateC4Long = R.raw.gan1_c3_l;
                alternateC5Long = R.raw.gan1_c4_l;
            }
            case "tremologuitar" -> {
                alternateC4Long = R.raw.gatrm1_c3_l;
                alternateC4Short = R.raw.gatrm1_c3_s;
                alternateC5Long = R.raw.gatrm1_c4_l;
                alternateC5Short = R.raw.gatrm1_c4_s;
            }
            case "arcbass" -> {
                alternateC4Long = R.raw.garb_c3_l;
                alternateC4Short = R.raw.garb_c3_s;
                alternateC5Long = R.raw.garb_c4_l;
                alternateC5Short = R.raw.garb_c4_s;
            }
            case "electricbass" -> {
                alternateC4Long = R.raw.gelb_c3_l;
                alternateC4Short = R.raw.gelb_c3_s;
                alternateC5Long = R.raw.gelb_c4_l;
                alternateC5Short = R.raw.gelb_c4_s;
            }
            case "synthsaw" -> {
                alternateC4Long = R.raw.sysw_c3_l;
                alternateC4Short = R.raw.sysw_c3_s;
                alternateC5Long = R.raw.sysw_c4_l;
                alternateC5Short = R.raw.sysw_c4_s;
            }
            // "choirooh" and "choirahh" load the same four vox1 resources, so switching between
            // them changes no sample.
            case "choirooh" -> {
                alternateC4Long = R.raw.vox1_c3_l;
                alternateC4Short = R.raw.vox1_c3_s;
                alternateC5Long = R.raw.vox1_c4_l;
                alternateC5Short = R.raw.vox1_c4_s;
            }
            case "choirahh" -> {
                alternateC4Long = R.raw.vox1_c3_l;
                alternateC4Short = R.raw.vox1_c3_s;
                alternateC5Long = R.raw.vox1_c4_l;
                alternateC5Short = R.raw.vox1_c4_s;
            }
            case "hitorchestra" -> {
                alternateC4Long = R.raw.hc3;
                alternateC5Long = R.raw.hc4;
            }
            // Drums reuse the pitched-instrument slots. C2 goes into alternateC4Long and C3 into
            // alternateC5Long, and every other key gets its own sample. Selecting drums does not
            // clear these fields, so they keep the drum ids after a later switch to another
            // instrument.
            case "drums" -> {
                alternateC4Long = R.raw.drc2;
                drumC2Sharp = R.raw.drc2s;
                drumD22 = R.raw.drd2;
                // drumDSharp3 receives the E-flat 2 sample (dre2f), not an octave-3 sound. The
                // octave-3 E-flat goes to d2SoundId further down.
                drumDSharp3 = R.raw.dre2f;
                drumE2 = R.raw.dre2;

                drumF22 = R.raw.drf2;
                drumF2Sharp = R.raw.drf2s;
                drumG2 = R.raw.drg2;
                drumG2Sharp = R.raw.drg2s;
                drumA2 = R.raw.dra2;
                drumB2Flat = R.raw.drb2f;
                drumB2 = R.raw.drb2;

                alternateC5Long = R.raw.drc3;
                drumC3Sharp = R.raw.drc3s;
                drumD3 = R.raw.drd3;
                // The E-flat 3, F3 and G3 drum samples go into d2SoundId, a2SoundId and c3SoundId.
                // Those fields are written only here, so their names do not match the sample they
                // hold while drums are selected.
                d2SoundId = R.raw.dre3f;
                drumE3 = R.raw.dre3;

                a2SoundId = R.raw.drf3;
                drumF3Sharp = R.raw.drf3s;
                c3SoundId = R.raw.drg3;
                drumG3Sharp = R.raw.drg3s;
                drumA3 = R.raw.dra3;
                drumB3Flat = R.raw.drb3f;
                drumB3 = R.raw.drb3;
            }
            // An unknown name assigns nothing. Every field keeps the value from the last
            // successful call, or 0 if none has run, and startLoadThreads still runs below.
            default -> {
            }
        }

    // This must come after the switch so the loader sees the ids chosen in this call. Moving it
    // above the switch would load the previous instrument's samples.
    startLoadThreads();
    }

}
