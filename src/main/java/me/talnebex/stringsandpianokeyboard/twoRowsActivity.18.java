package me.talnebex.stringsandpianokeyboard;

import ads.banner.NoteVolumes;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import androidx.appcompat.app.AppCompatActivity;

public class twoRowsActivity extends AppCompatActivity {


	private int soundEnabled;
	private int playMode;

	private SoundPool soundPool;
	private SoundPool drumSoundPool;
	private int ebStreamId;
	private int dshortStreamIdI;
	private int releaseStreamId3;
	private float volume = 1.0f;
	private float playbackRate = 1.0f;

	String currentDay;
	private String instrumentName;
	private int currentSoundId;

	private int octave2Sound, soundIdE, pianoSoundId, drumSoundIdG;

	private boolean keyHeldC, extraKeyHeld;

	private int activeStreamId;

	private boolean otherPlaylistOpen;

	private Button C4KeyButton, C4sKeyButton, D4KeyButton, E4fKeyButton, E4KeyButton, F4KeyButton;
	private Button F4sKeyButton, G4KeyButton, G4sKeyButton;
	private Button A4KeyButton, B4fKeyButton, B4KeyButton, C5KeyButton, C5sKeyButton, D5KeyButton, E5fKeyButton;
	private Button E5KeyButton, F5KeyButton, F5sKeyButton, G5KeyButton, G5sKeyButton, A5KeyButton, B5fKeyButton;
	private Button B5KeyButton, C6KeyButton, C6sKeyButton, D6KeyButton, E6fKeyButton, E6KeyButton, F6KeyButton;
	private Button G6KeyButton, G6sKeyButton, A6KeyButton, B6fKeyButton, B6KeyButton, C7KeyButton, C7sKeyButton;
	private Button E7fKeyButton, E7KeyButton, F7KeyButton, F7sKeyButton, G7KeyButton, G7sKeyButton, A7KeyButton, B7fKeyButton;
	private Button B7KeyButton, C8KeyButton, C6KeyButtonTwo, D7KeyButton, F6sKeyButton;

	public void setKeyLabels() {

		// Button field names run two octaves above their label resources, e.g. C4KeyButton shows
		// C2_key_txt.
		C4KeyButton.setText(R.string.C2_key_txt);
		C4sKeyButton.setText(R.string.C2s_key_txt);
		D4KeyButton.setText(R.string.D2_key_txt);
		E4fKeyButton.setText(R.string.E2f_key_txt);
		E4KeyButton.setText(R.string.E2_key_txt);
		F4KeyButton.setText(R.string.F2_key_txt);
		F4sKeyButton.setText(R.string.F2s_key_txt);
		G4KeyButton.setText(R.string.G2_key_txt);
		G4sKeyButton.setText(R.string.G2s_key_txt);
		A4KeyButton.setText(R.string.A2_key_txt);
		B4fKeyButton.setText(R.string.B2f_key_txt);
		B4KeyButton.setText(R.string.B2_key_txt);
		C5KeyButton.setText(R.string.C3_key_txt);
		C5sKeyButton.setText(R.string.C3s_key_txt);
		D5KeyButton.setText(R.string.D3_key_txt);
		E5KeyButton.setText(R.string.E3_key_txt);
		E5fKeyButton.setText(R.string.E3f_key_txt);
		F5KeyButton.setText(R.string.F3_key_txt);
		F5sKeyButton.setText(R.string.F3s_key_txt);
		G5KeyButton.setText(R.string.G3_key_txt);
		G5sKeyButton.setText(R.string.G3s_key_txt);
		A5KeyButton.setText(R.string.A3_key_txt);
		B5fKeyButton.setText(R.string.B3f_key_txt);
		B5KeyButton.setText(R.string.B3_key_txt);
		C6KeyButton.setText(R.string.C4_key_txt);
		// The second C6 button carries the same label as C6KeyButton.
		C6KeyButtonTwo.setText(R.string.C4_key_txt);
		C6sKeyButton.setText(R.string.C4s_key_txt);
		D6KeyButton.setText(R.string.D4_key_txt);
		E6fKeyButton.setText(R.string.E4f_key_txt);
		E6KeyButton.setText(R.string.E4_key_txt);
		F6KeyButton.setText(R.string.F4_key_txt);
		F6sKeyButton.setText(R.string.F4s_key_txt);
		G6KeyButton.setText(R.string.G4_key_txt);
		G6sKeyButton.setText(R.string.G4s_key_txt);
		A6KeyButton.setText(R.string.A4_key_txt);
		B6fKeyButton.setText(R.string.B4f_key_txt);
		B6KeyButton.setText(R.string.B4_key_txt);
		C7KeyButton.setText(R.string.C5_key_txt);
		C7sKeyButton.setText(R.string.C5s_key_txt);
		D7KeyButton.setText(R.string.D5_key_txt);
		E7fKeyButton.setText(R.string.E5f_key_txt);
		E7KeyButton.setText(R.string.E5_key_txt);
		F7KeyButton.setText(R.string.F5_key_txt);
		F7sKeyButton.setText(R.string.F5s_key_txt);
		G7KeyButton.setText((R.string.G5_key_txt));
		G7sKeyButton.setText(R.string.G5s_key_txt);
		A7KeyButton.setText(R.string.A5_key_txt);
		B7fKeyButton.setText(R.string.B5f_key_txt);
		B7KeyButton.setText(R.string.B5_key_txt);
		C8KeyButton.setText(R.string.C6_key_txt);

	}

	public void updatePlayState() {
		// playMode and soundEnabled are compared only against 0 and 1.
		if(playMode==1 && soundEnabled==1) {
			// Priority 0 and loop 0 play the drum sample once, at the rate given by
			// NoteVolumes.rateDown8.
			drumSoundPool.play(drumSoundIdG, volume, volume, 0, 0, NoteVolumes.rateDown8);
			stopHeldSounds();
		}else if(playMode==0 && soundEnabled==1) {
			// Only changes the volume of a stream already playing; no new sound is started.
			soundPool.setVolume(releaseStreamId3, volume, volume);

		} else if((playMode==1 || playMode==0) && soundEnabled==0) {
			stopHeldSounds();
		}
		// Runs on every path, whatever playMode and soundEnabled hold.
		E6KeyButton.setBackgroundResource(R.drawable.ebshort_key_background);
	}
	//Stops the held stream after a short delay, once per press
	public void scheduleStopCharlie() {
		if (keyHeldC) {
			// Posting to the main looper runs stopStreamCharlie on the UI thread 30 ms later, even
			// when called from another thread.
			new Handler(Looper.getMainLooper())
					.postDelayed(this::stopStreamCharlie, 30);
			// Clearing the latch here means only the first call per press schedules a stop; later
			// calls do nothing until keyHeldC is set again.
			keyHeldC = false; // reset latch
		}
	}

	//PlayShortD
	public void playDrumSound()

	{
		//Determine which sound & detune factor to use
		if(instrumentName.equals("drums")){ // If the drum kit is selected then:
			playbackRate = 1;
			currentSoundId=soundIdE;
		}else{ //any other instrument selected
			// SoundPool accepts playback rates from 0.5 to 2.0, so this factor must stay in that
			// range.
			playbackRate = NoteVolumes.rateDown10; //detune factor
			currentSoundId=pianoSoundId;
		}
		// SoundPool.play returns the new stream ID, or 0 if playback failed. It is kept so this
		// stream can be adjusted or stopped later.
		dshortStreamIdI = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);

		D6KeyButton.setBackgroundResource(R.drawable.dshort_key_pressed);
	}
}
