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
	private int drumG2;
	private ImageView octaveButton1;
	private int drumG2Sharp;
	private ImageView octaveButton2;
	private int drumA2;
	private ImageView octaveButton3;
	private int drumB2Flat;
	private ImageView octaveButton4;
	private int drumB2;
	private ImageView octaveButton5;
	private int c5Long;
	private ImageView octaveButton6;
	private int drumC3Sharp;
	private ImageView octaveButton7;
	private int drumD3;
	private int d2SoundId;
	private int drumE3;
	private int a2SoundId;
	private int drumF3Sharp;
	private int c3SoundId;
	private SoundPool soundPool;
	private int drumG3Sharp;
	private int drumA3;
	private boolean playing;
	private int drumB3Flat;
	private boolean recording;
	private int drumB3;
	private int selectedSoundId;
	private Button blackKeyButton;
	private int drumSoundId2;
	String selectedName;
	private boolean optionEnabled;
	boolean isLooping;
	private int a1Stream;
	private int c1Stream;
	private int defaultSoundId;
	private boolean loadPending;
	private int noteIndex;
	private int c4Short;
	private int c5Short;
	private int c4Long;
	private String instrumentName3;
	private int drumC2Sharp;
	private int drumD22;
	private int drumDSharp3;
	private int drumE2;
	private File[] sampleFiles;
	private int drumF22;
	private int currentMode2;
	private Button playlistButton;
	private int drumF2Sharp;
	private Button webPlaylistButton;
	private float playbackRate = 1.0f;
	private float volume = 1.0f;

	// Picks the sample resources for the current instrument, then loads them
	public void selectInstrumentSamples() {
		// Selecting samples always switches to mode 6. The button highlights below mark octave
		// buttons 6 and 7 as focused and reset all the others.
		currentMode2 = 6;
		octaveButton5.setBackgroundResource(R.drawable.octave_button_default);
		octaveButton6.setBackgroundResource(R.drawable.octave_button_focused);
		octaveButton7.setBackgroundResource(R.drawable.octave_button_focused);
		octaveButton2.setBackgroundResource(R.drawable.octave_button_default);
		octaveButton3.setBackgroundResource(R.drawable.octave_button_default);
		octaveButton4.setBackgroundResource(R.drawable.octave_button_default);
		octaveButton1.setBackgroundResource(R.drawable.octave_button_default);
		// A switch on a String throws NullPointerException when instrumentName3 is null, so an
		// instrument name must be set before this method is called.
		switch (instrumentName3) {
			case "bandoneon":
				c4Long = R.raw.acc2_c7_l;
				c4Short = R.raw.acc2_c7_s;
				c5Long = R.raw.acc2_c8_l;
				c5Short = R.raw.acc2_c8_s;
				break;
			case "xylophone":
				// Xylophone sets only the long samples. c4Short and c5Short keep the values from
				// the previously selected instrument. The same holds for every case below that
				// assigns only c4Long and c5Long.
				c4Long = R.raw.xylop_c7_l;
				c5Long = R.raw.xylop_c8_l;
				break;
			case "trumpet":
				c4Long = R.raw.trc7_l;
				c4Short = R.raw.trc7_s;
				c5Long = R.raw.trc8_l;
				c5Short = R.raw.trc8_s;
				break;
			case "orchestrahorn":
				c4Long = R.raw.orchestrahorn_c7_l;
				c4Short = R.raw.orchestrahorn_c7_s;
				c5Long = R.raw.orchestrahorn_c8_l;
				c5Short = R.raw.orchestrahorn_c8_s;
				break;
			case "orchestraoboe":
				c4Long = R.raw.orchestraoboe_c7_l;
				c4Short = R.raw.orchestraoboe_c7_s;
				c5Long = R.raw.orchestraoboe_c8_l;
				c5Short = R.raw.orchestraoboe_c8_s;
				break;
			case "tenorsax":
				c4Long = R.raw.sxc7_l;
				c4Short = R.raw.sxc7_s;
				c5Long = R.raw.sxc8_l;
				c5Short = R.raw.sxc8_s;
				break;
			case "violin":
				c4Long = R.raw.vc7_l;
				c4Short = R.raw.vc7_s;
				c5Long = R.raw.vc8_l;
				c5Short = R.raw.vc8_s;
				break;
			case "drums":
				// drums use one sample per key
				c4Long = R.raw.drc6;
				drumC2Sharp = R.raw.drc6s;
				drumD22 = R.raw.drd6;
				drumDSharp3 = R.raw.dre6f;
				drumE2 = R.raw.dre6;
				drumF22 = R.raw.drf6;
				drumF2Sharp = R.raw.drf6s;
				drumG2 = R.raw.drg6;
				drumG2Sharp = R.raw.drg6s;
				drumA2 = R.raw.dra6;
				drumB2Flat = R.raw.drb6f;
				drumB2 = R.raw.drb6;
				c5Long = R.raw.drc7;
				drumC3Sharp = R.raw.drc7s;
				drumD3 = R.raw.drd7;
				d2SoundId = R.raw.dre7f;
				drumE3 = R.raw.dre7;
				a2SoundId = R.raw.drf7;
				drumF3Sharp = R.raw.drf7s;
				c3SoundId = R.raw.drg7;
				drumG3Sharp = R.raw.drg7s;
				drumA3 = R.raw.dra7;
				drumB3Flat = R.raw.drb7f;
				drumB3 = R.raw.drb7;
				break;
			case "cello":
				c4Long = R.raw.cc7_l;
				c4Short = R.raw.cc7_s;
				c5Long = R.raw.cc8_l;
				c5Short = R.raw.cc8_s;
				break;
			case "brass":
				c4Long = R.raw.brc7_l;
				c4Short = R.raw.brc7_s;
				c5Long = R.raw.brc8_l;
				c5Short = R.raw.brc8_s;
				break;
			case "musicbox":
				c4Long = R.raw.musbox_c7;
				c5Long = R.raw.musbox_c8;
				break;
			case "allegrostrings":
				c4Long = R.raw.strings_allegro_c7_l;
				c4Short = R.raw.strings_allegro_c7_s;
				c5Long = R.raw.strings_allegro_c8_l;
				c5Short = R.raw.strings_allegro_c8_s;
				break;
			case "choirahh":
				// shares the vox1 samples
				c4Long = R.raw.vox1_c7_l;
				c4Short = R.raw.vox1_c7_s;
				c5Long = R.raw.vox1_c8_l;
				c5Short = R.raw.vox1_c8_s;
				break;
			case "tremolostrings":
				c4Long = R.raw.stringstremolo_c7_l;
				c4Short = R.raw.stringstremolo_c7_s;
				c5Long = R.raw.stringstremolo_c8_l;
				c5Short = R.raw.stringstremolo_c8_s;
				break;
			case "jazzorgan2":
				c4Long = R.raw.organ_jazz2_c7_l;
				c4Short = R.raw.organ_jazz2_c7_s;
				c5Long = R.raw.organ_jazz2_c8_l;
				c5Short = R.raw.organ_jazz2_c8_s;
				break;
			case "jazzorgan1":
				c4Long = R.raw.organ_jazz1_c7_l;
				c4Short = R.raw.organ_jazz1_c7_s;
				c5Long = R.raw.organ_jazz1_c8_l;
				c5Short = R.raw.organ_jazz1_c8_s;
				break;
			case "choirooh":
				// shares the vox1 samples
				c4Long = R.raw.vox1_c7_l;
				c4Short = R.raw.vox1_c7_s;
				c5Long = R.raw.vox1_c8_l;
				c5Short = R.raw.vox1_c8_s;
				break;
			case "dancekorgan":
				c4Long = R.raw.organ_dance_c7_l;
				c4Short = R.raw.organ_dance_c7_s;
				c5Long = R.raw.organ_dance_c8_l;
				c5Short = R.raw.organ_dance_c8_s;
				break;
			case "churchorgan":
				c4Long = R.raw.organ_church_c7_l;
				c4Short = R.raw.organ_church_c7_s;
				c5Long = R.raw.organ_church_c8_l;
				c5Short = R.raw.organ_church_c8_s;
				break;
			case "rockorgan":
				c4Long = R.raw.organ_rock_c7_l;
				c4Short = R.raw.organ_rock_c7_s;
				c5Long = R.raw.organ_rock_c8_l;
				c5Short = R.raw.organ_rock_c8_s;
				break;
			case "rotaryorgan":
				c4Long = R.raw.orgr_c7_l;
				c4Short = R.raw.orgr_c7_s;
				c5Long = R.raw.orgr_c8_l;
				c5Short = R.raw.orgr_c8_s;
				break;
			case "tubebell":
				c4Long = R.raw.tubell_c7;
				c5Long = R.raw.tubell_c8;
				break;
			case "vibraphone":
				c4Long = R.raw.vibrpn_c7_l;
				c5Long = R.raw.vibrpn_c8_l;
				break;
			case "flute":
				c4Long = R.raw.flc7_l;
				c4Short = R.raw.flc7_s;
				c5Long = R.raw.flc8_l;
				c5Short = R.raw.flc8_s;
				break;
			case "violinsolo":
				c4Long = R.raw.violinsolo_c7_l;
				c4Short = R.raw.violinsolo_c7_s;
				c5Long = R.raw.violinsolo_c8_l;
				c5Short = R.raw.violinsolo_c8_s;
				break;
			case "harp":
				c4Long = R.raw.harp_c7_l;
				c5Long = R.raw.harp_c8_l;
				break;
			case "epiano":
				c4Long = R.raw.epiano_c7;
				c5Long = R.raw.epiano_c8;
				break;
			case "nylonguitar":
				c4Long = R.raw.gan1_c7_l;
				c5Long = R.raw.gan1_c8_l;
				break;
			case "violinquartet":
				c4Long = R.raw.violinquartet_c7_l;
				c4Short = R.raw.violinquartet_c7_s;
				c5Long = R.raw.violinquartet_c8_l;
				c5Short = R.raw.violinquartet_c8_s;
				break;
			case "folkguitar":
				c4Long = R.raw.gast1_c7_l;
				c5Long = R.raw.gast1_c8_l;
				break;
			case "sitar":
				c4Long = R.raw.sitar_c7;
				c5Long = R.raw.sitar_c8;
				break;
			case "honkytonkpiano":
				c4Long = R.raw.honkytonk_c7;
				c5Long = R.raw.honkytonk_c8;
				break;
			case "strings":
				c4Long = R.raw.stc7_l;
				c4Short = R.raw.stc7_s;
				c5Long = R.raw.stc8_l;
				c5Short = R.raw.stc8_s;
				break;
			case "grandpiano":
				c4Long = R.raw.gpiano_c7;
				c5Long = R.raw.gpiano_c8;
				break;
			case "midigrand":
				c4Long = R.raw.midigrand_c7;
				c5Long = R.raw.midigrand_c8;
				break;
			case "steeldrums":
				c4Long = R.raw.stldr_c7;
				c5Long = R.raw.stldr_c8;
				break;
			case "overdrivenguitar":
				c4Long = R.raw.gelod_c7_l;
				c4Short = R.raw.gelod_c7_s;
				c5Long = R.raw.gelod_c8_l;
				c5Short = R.raw.gelod_c8_s;
				break;
			case "cleanguitar":
				c4Long = R.raw.gecl1_c7_l;
				c4Short = R.raw.gecl1_c7_s;
				c5Long = R.raw.gecl1_c8_l;
				c5Short = R.raw.gecl1_c8_s;
				break;
			case "crunchguitar":
				c4Long = R.raw.gecr1_c7_l;
				c4Short = R.raw.gecr1_c7_s;
				c5Long = R.raw.gecr1_c8_l;
				c5Short = R.raw.gecr1_c8_s;
				break;
			case "tremologuitar":
				c4Long = R.raw.gatrm1_c7_l;
				c4Short = R.raw.gatrm1_c7_s;
				c5Long = R.raw.gatrm1_c8_l;
				c5Short = R.raw.gatrm1_c8_s;
				break;
			case "chorusguitar":
				c4Long = R.raw.gechorus_c7_l;
				c4Short = R.raw.gechorus_c7_s;
				c5Long = R.raw.gechorus_c8_l;
				c5Short = R.raw.gechorus_c8_s;
				break;
			case "distortedguitar":
				c4Long = R.raw.geldist_c7_l;
				c4Short = R.raw.geldist_c7_s;
				c5Long = R.raw.geldist_c8_l;
				c5Short = R.raw.geldist_c8_s;
				break;
			case "arcbass":
				c4Long = R.raw.garb_c7_l;
				c4Short = R.raw.garb_c7_s;
				c5Long = R.raw.garb_c8_l;
				c5Short = R.raw.garb_c8_s;
				break;
			case "electricbass":
				c4Long = R.raw.gelb_c7_l;
				c4Short = R.raw.gelb_c7_s;
				c5Long = R.raw.gelb_c8_l;
				c5Short = R.raw.gelb_c8_s;
				break;
			case "pizzicato":
				c4Long = R.raw.pzc7;
				c5Long = R.raw.pzc8;
				break;
			case "softstrings":
				c4Long = R.raw.softstrings_c7_l;
				c4Short = R.raw.softstrings_c7_s;
				c5Long = R.raw.softstrings_c8_l;
				c5Short = R.raw.softstrings_c8_s;
				break;
			case "synthstrings":
				c4Long = R.raw.synthstring_c7_l;
				c4Short = R.raw.synthstring_c7_s;
				c5Long = R.raw.synthstring_c8_l;
				c5Short = R.raw.synthstring_c8_s;
				break;
			case "warmpiano":
				c4Long = R.raw.warmgrand_c7;
				c5Long = R.raw.warmgrand_c8;
				break;
			case "brightpiano":
				c4Long = R.raw.pabr_c7_l;
				c5Long = R.raw.pabr_c8_l;
				break;
			case "epianojazzchorus":
				c4Long = R.raw.ep_jazzchorus_c7;
				c5Long = R.raw.ep_jazzchorus_c8;
				break;
			case "epianogalaxy":
				c4Long = R.raw.ep_galaxy_c7;
				c5Long = R.raw.ep_galaxy_c8;
				break;
			case "epianosparkle":
				c4Long = R.raw.ep_sparkle_c7;
				c5Long = R.raw.ep_sparkle_c8;
				break;
			case "epianofunk":
				c4Long = R.raw.ep_funk_c7;
				c5Long = R.raw.ep_funk_c8;
				break;
			case "epianovintage":
				c4Long = R.raw.ep_vintage_c7;
				c5Long = R.raw.ep_vintage_c8;
				break;
			case "epianophase":
				c4Long = R.raw.ep_phase_c7;
				c5Long = R.raw.ep_phase_c8;
				break;
			case "synthbrass":
				c4Long = R.raw.sybr_c7_l;
				c4Short = R.raw.sybr_c7_s;
				c5Long = R.raw.sybr_c8_l;
				c5Short = R.raw.sybr_c8_s;
				break;
			case "synthsaw":
				c4Long = R.raw.sysw_c7_l;
				c4Short = R.raw.sysw_c7_s;
				c5Long = R.raw.sysw_c8_l;
				c5Short = R.raw.sysw_c8_s;
				break;
			case "octavepiano":
				c4Long = R.raw.octpiano1_c7;
				c5Long = R.raw.octpiano1_c8;
				break;
			case "tenorsaxduet":
				c4Long = R.raw.sxt_c7_l;
				c4Short = R.raw.sxt_c7_s;
				c5Long = R.raw.sxt_c8_l;
				c5Short = R.raw.sxt_c8_s;
				break;
			case "accordion":
				c4Long = R.raw.acc1_c7_l;
				c4Short = R.raw.acc1_c7_s;
				c5Long = R.raw.acc1_c8_l;
				c5Short = R.raw.acc1_c8_s;
				break;
			case "hitorchestra":
				c4Long = R.raw.hc7;
				c5Long = R.raw.hc8;
				break;
			case "sunbell":
				c4Long = R.raw.sunbell_c7;
				c5Long = R.raw.sunbell_c8;
				break;
			default:
				// unknown instrument: samples stay as they were
				break;
		}
		// Loading starts only after the switch has assigned the resource ids, so the load threads
		// see the new instrument's samples. For an unknown name they reload whatever ids were
		// already set.
		startLoadThreads();
	}

	public void stopRhythmPlayback() {
		// Playback is stopped before recording, each only if its flag is set, so calling this
		// while idle only resets the buttons.
		if (playing) {
			stopPlayback();
		}
		if (recording) {
			stopRecording();
		}
		if (recording && playing) {
			stopRecording();
			stopPlayback();
		}
		// The playlist buttons may not exist in the current layout, so each is checked for null
		// before its icon is reset.
		if (playlistButton != null) {
			playlistButton.setBackgroundResource(R.drawable.ic_playlist);
		}
		if (webPlaylistButton != null) {
			webPlaylistButton.setBackgroundResource(R.drawable.ic_webplaylist);
		}
	}

	public void deferredLoad() {
		// stops the active stream 30 ms later on the main thread
		if (loadPending) {
			// A stream id of 0 is what SoundPool.play returns when playback failed, so 0 here
			// means there is no stream to stop.
			if (a1Stream != 0) {
				Handler handler = new Handler(Looper.getMainLooper());
				// The stop runs on the main looper 30 ms after this call, not immediately.
				// a1Stream may change before then, and the posted stop acts on the state at that
				// later moment.
				handler.postDelayed(this::stopNoteStreamN1, 30);
			}
			// The pending flag is cleared whether or not a stop was posted, so repeated calls post
			// at most one stop until loadPending is set again.
			loadPending = false;
		}
	}

	public void playDrumOrNote() {
		// plays the drum or note sample and highlights the black key
		if (instrumentName3.equals("drums")) {
			// Drums always play at the recorded pitch. Their rate is fixed at 1.0 instead of
			// following the shared playback rate.
			playbackRate = 1.0f;
			selectedSoundId = drumSoundId2;
		} else {
			// Other instruments take their rate from the shared NoteVolumes value. SoundPool
			// clamps the rate to the range 0.5 to 2.0, so 2.0 plays one octave up and 0.5 one
			// octave down.
			playbackRate = NoteVolumes.rateDown9;
			selectedSoundId = defaultSoundId;
		}
		// Priority 0 and loop 0 play the sample once with the lowest priority. The returned stream
		// id is kept in c1Stream and is 0 if the sound was not loaded or could not play.
		c1Stream = soundPool.play(selectedSoundId, volume, volume, 0, 0, playbackRate);
		blackKeyButton.setBackgroundResource(R.drawable.black_key_focused);
	}
}
