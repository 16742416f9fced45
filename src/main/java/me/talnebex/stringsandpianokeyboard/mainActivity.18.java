package me.talnebex.stringsandpianokeyboard;

import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import androidx.appcompat.app.AppCompatActivity;
import com.unity3d.ads.IUnityAdsShowListener;
import ads.banner.NoteVolumes;

//-MAIN JAVA CODE-----------------------------------------------------------------------------------
public class mainActivity extends AppCompatActivity {
	//INSTANCE VARIABLES!!!

	private Button cKeyButton;
	private Button c1SharpKey;
	private Button blackKeyButton;
	private Button e1Key;
	private Button fKeyButton;
	private Button instrumentName2;
	private Button g1SharpKey;
	private Button gKeyButton;
	private Button aKeyButton;
	private Button b1Key;
	private Button buttonE;
	private Button c2SharpKey;
	private Button d2Key;
	private Button e2FlatKey;
	private Button e2Key;
	private Button f2Key;
	private Button aSharpKeyButtonHigh;
	private Button g2Key;
	private Button cSharpKeyButtonHigh;
	private Button a2Key;
	private Button b2FlatKey;
	private Button b2Key;
	private Button buttonC;
	private Button buttonBlackB;
	private Button blackKeysButton;
	private Button e2KeyButton;
	private Button f2KeyButton;
	private Button blackKeysButton2;

	private SoundPool soundPool;
	private SoundPool primaryPool;
	private SoundPool auxPool;


	private boolean firstNoteHeld;
	private boolean secondaryHeldSix;
	private boolean releasePendingA;
	private boolean releasePendingB;
	boolean secondaryEnabled;
	private int playMode, playMode2, bank2State;
	private int baseSoundId, bank1SoundId, bank2SoundId, defaultSoundId;
	private int drumSoundId, drumSoundAltId,b1Stream,lastLoadedStream;

	private int e6Stream;
	private int layoutMode;
	private int bank2Index,instrumentIndex;
	private float playbackRate = 1.0f;
	private String instrumentName3;
	private int pendingSoundId;
	private float volume=1f;
	private float accompanimentVolume=0.75f;
	private int drumD4,drumDSharp4,drumE4;
	private int drumE32;
	private int fSharpPrimaryStream,fSharpSecondaryStream,gPrimaryStream,gSecondaryStream;
	private int currentSoundId;
	private IUnityAdsShowListener unityShowListener;
	boolean adLoaded;

	private Button aSharpKeyButton;
	private Button dKeyButton;
	private Button d2KeyButton;

	/**
	 * Plays the G-key note on the primary pool only when both play modes are 1, and adds the
	 * accompaniment on the aux pool only when bank2State is 1 and the secondary voice is enabled.
	 * With playMode 0 it only runs the stop/resume steps, so no new stream starts.
	 */
	public void refreshSecondKeyGroup() {
		if (playMode2 == 1 && playMode == 1) {
			primaryPool.play(bank1SoundId, volume, volume, 0, 0, NoteVolumes.rateDown5);
			stopPrimaryThree();
			if (bank2State == 1 && secondaryEnabled) {
				auxPool.play(bank2SoundId, accompanimentVolume, accompanimentVolume, 0, 0, NoteVolumes.rateDown5);
				resumeKeyFourAltSlot();
			}
		} else if ((playMode2 == 1 || playMode2 == 0 || bank2State == 1 || bank2State == 0) && playMode == 0) {
			stopPrimaryThree();
			resumeKeyFourAltSlot();
		}
		// The key background is reset whatever branch ran, including when no branch matched.
		gKeyButton.setBackgroundResource(R.drawable.g_key_newbkg);
	}

	/**
	 * Same rules as refreshSecondKeyGroup, but pitched with rateDown6 and using the key-one and
	 * key-two slots.
	 */
	public void refreshFirstKeyGroup() {
		if (playMode2 == 1 && playMode == 1) {
			primaryPool.play(bank1SoundId, volume, volume, 0, 0, NoteVolumes.rateDown6);
			resumeKeyOneAltSlot();
			if (bank2State == 1 && secondaryEnabled) {
				auxPool.play(bank2SoundId, accompanimentVolume, accompanimentVolume, 0, 0, NoteVolumes.rateDown6);
				resumeKeyTwoAltSlot();
			}
		} else if ((playMode2 == 1 || playMode2 == 0 || bank2State == 1 || bank2State == 0) && playMode == 0) {
			resumeKeyOneAltSlot();
			resumeKeyTwoAltSlot();
		}
		instrumentName2.setBackgroundResource(R.drawable.black_keys_background);
	}

	/**
	 * Labels run chromatically from C4 to F6 sharp. Several field names do not match the note they
	 * carry, so a label change must follow the string resource, not the field name.
	 */
	public void setKeyLabels2() {
		cKeyButton.setText(R.string.C4_key_txt);
		c1SharpKey.setText(R.string.C4s_key_txt);
		dKeyButton.setText(R.string.D4_key_txt);
		blackKeyButton.setText(R.string.E4f_key_txt);
		e1Key.setText(R.string.E4_key_txt);
		fKeyButton.setText(R.string.F4_key_txt);
		instrumentName2.setText(R.string.F4s_key_txt);
		gKeyButton.setText(R.string.G4_key_txt);
		g1SharpKey.setText(R.string.G4s_key_txt);
		aKeyButton.setText(R.string.A4_key_txt);
		aSharpKeyButton.setText(R.string.B4f_key_txt);
		b1Key.setText(R.string.B4_key_txt);
		buttonE.setText(R.string.C5_key_txt);
		c2SharpKey.setText(R.string.C5s_key_txt);
		d2Key.setText(R.string.D5_key_txt);
		e2FlatKey.setText(R.string.E5f_key_txt);
		e2Key.setText(R.string.E5_key_txt);
		f2Key.setText(R.string.F5_key_txt);
		aSharpKeyButtonHigh.setText(R.string.F5s_key_txt);
		g2Key.setText(R.string.G5_key_txt);
		cSharpKeyButtonHigh.setText(R.string.G5s_key_txt);
		a2Key.setText(R.string.A5_key_txt);
		b2FlatKey.setText(R.string.B5f_key_txt);
		b2Key.setText(R.string.B5_key_txt);
		buttonC.setText(R.string.C6_key_txt);
		buttonBlackB.setText(R.string.C6s_key_txt);
		d2KeyButton.setText(R.string.D6_key_txt);
		blackKeysButton.setText(R.string.E6f_key_txt);
		e2KeyButton.setText(R.string.E6_key_txt);
		f2KeyButton.setText(R.string.F6_key_txt);
		blackKeysButton2.setText(R.string.F6s_key_txt);
	}

	/**
	 * Runs only once per hold. The flag is cleared even when no stream was recorded, so a second
	 * call does nothing.
	 */
	public void scheduleReleaseA() {
		if (firstNoteHeld) {
			// stop the held stream shortly after the key is released
			if (e6Stream != 0) {
				final mainActivity activity = this;
				// A 30 ms delay on the main looper lets the note sound briefly before its stream
				// is stopped.
				new Handler(Looper.getMainLooper()).postDelayed(() -> activity.stopHarmonyStreamTen(), 30);
			}
			firstNoteHeld = false;
		}
	}

	public void playD5Key() {
		// Assumes instrumentName3 is non-null. Drums play unshifted at rate 1.0, while other
		// instruments reuse one sample pitched by rateDown10.
		if (instrumentName3.equals("drums")) {
			playbackRate = 1.0f;
			currentSoundId = drumSoundAltId;
		} else {
			playbackRate = NoteVolumes.rateDown10;
			currentSoundId = baseSoundId;
		}
		// Play using pitch shifting
		lastLoadedStream = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
		d2Key.setBackgroundResource(R.drawable.d_key_pressed);
	}

	public void scheduleReleaseB() {
		if (secondaryHeldSix) {
			// stop the held stream shortly after the key is released
			if (drumE32 != 0) {
				final mainActivity activity = this;
				new Handler(Looper.getMainLooper()).postDelayed(() -> activity.stopMainStreamEleven(), 30);
			}
			secondaryHeldSix = false;
		}
	}


	public void playD4Key() {
		if (instrumentName3.equals("drums")) {
			playbackRate = 1.0f;
			currentSoundId = drumSoundId;
		} else {
			playbackRate = NoteVolumes.rateDown10;
			currentSoundId = defaultSoundId;
		}
		// Play using pitch shifting
		b1Stream = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
		dKeyButton.setBackgroundResource(R.drawable.d_key_pressed);
	}
}
