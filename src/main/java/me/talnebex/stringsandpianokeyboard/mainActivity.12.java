package me.talnebex.stringsandpianokeyboard;
import android.content.ContentResolver;
import android.database.Cursor;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import java.util.ArrayList;

import ads.banner.EncryptedPrefs;
import ads.banner.NoteVolumes;

/**
 * Piano-style activity that plays notes through SoundPool, with one UI button per key and an
 * octave selector that swaps the samples in use and the key labels.
 */
public class mainActivity extends AppCompatActivity {

	private int d1StreamId;
	private ImageView octaveButton1;
	private ImageView octaveButton2;
	private int f3StreamId;
	private ImageView octaveButton3;
	private ImageView octaveButton4;
	private ImageView octaveButton5;
	private boolean b2FlatPending;
	private ImageView octaveButton6;
	private boolean b2Pending;
	private ImageView octaveButton7;
	boolean secondaryEnabled;
	private boolean c3Pending;
	private int playMode;
	private boolean c1Pending;
	private int d3SoundId;
	private TextView bank2TipLabel;
	WindowInsetsController insetsController;
	private boolean cSharp1Pending;
	private int eFlat3SoundId;
	String selectedSongTitle;
	private boolean d1Pending;
	private int e3SoundId;
	private Button cKeyButton;
	String selectedSongArtist;
	private boolean f1Pending;
	private int f3SoundId;
	private Button dKeyButton;
	String selectedRecordingTitle;
	private int e2StreamId;
	private boolean fSharp1Pending;
	private int fSharp3SoundId;
	private Button e1Key;
	private int selectedSongIndex;
	private SoundPool soundPool;
	private Button fKeyButton;
	private SoundPool primaryPool;
	private Button gKeyButton;
	private Button aKeyButton;
	private SoundPool auxPool;
	private Button b1Key;
	private int selectedSoundId;
	private int drumC1SoundId;
	private Button blackKeyButton;
	private Button f1SharpKey;
	private Button g1SharpKey;
	private int primaryLowSampleId;
	private Button aSharpKeyButton;
	private int primaryHighSampleId;
	private boolean e2Pending;
	private Button c2Key;
	private int auxLowSampleId;
	private int drumD3SoundId;
	private Button d2Key;
	private int auxHighSampleId;
	private int drumEFlat3SoundId;
	private Button e2Key;
	private int c1StreamId;
	private int drumE3SoundId;
	private Button f2Key;
	private int g2StreamId;
	private int drumF3SoundId;
	private Button g2Key;
	private int a2StreamId;
	private int drumFSharp3SoundId;
	private Button a2Key;
	private Button b2Key;
	boolean recordingsFound;
	private Button c3Key;
	private int currentSongId;
	private int cSoundId;
	private Button c2SharpKey;
	String currentSongName;
	private int drumCSharp3SoundId;
	private int c2StreamId;
	private int gSharp2StreamId;
	private Button e2FlatKey;
	String currentSongArtist;
	private int cSharp2StreamId;
	private Button f2SharpKey;
	private int d2StreamId;
	private Button g2SharpKey;
	private int f2StreamId;
	private int fSharp2StreamId;
	private boolean g1Pending;
	private Button b2FlatKey;
	private boolean gSharp1Pending;
	private Button c3SharpKey;
	private boolean g2Pending;
	private Button d3Key;
	private boolean a2Pending;
	private Button e3FlatKey;
	private boolean a1Pending;
	private Button e3Key;
	private boolean bFlat1Pending;
	private Button f3Key;
	private ArrayList<String> songTitles;
	private int drumBFlat2SoundId;
	private boolean b1Pending;
	private Button f3SharpKey;
	private ArrayList<Integer> songIds;
	private int drumB2SoundId;
	private boolean c2Pending;
	private ArrayList<String> recordingTitles;
	private int c3SoundId;
	private boolean cSharp2Pending;
	private ArrayList<Integer> recordingIds;
	private boolean d2Pending;
	private boolean f2Pending;
	private String currentInstrument;
	private int b2FlatStreamId;
	private int playMode2;
	private int b2StreamId;
	private int bank2State;
	private int c3StreamId;
	private int c3SharpStreamId;
	private int currentOctave;
	private int d3StreamId;
	private int bankTipShown;
	private boolean initialized = false;
	private float playbackRate = 1.0F;
	private float volume = 1.0F;
	private float accompanimentVolume = 0.75F;
	boolean musicListUsed = false;
	private int drumD1SoundId;
	private int drumEFlat1SoundId;
	private int drumE1SoundId;
	private int drumF1SoundId;
	private int drumFSharp1SoundId;
	private int drumG1SoundId;

	public void playE1Key() {

		// Only the combination playMode2 == 1 and playMode == 1 plays the primary sample directly
		// here. The pitch comes from playing the low sample at the E rate, not from a separate E
		// recording.
		if (playMode2 == 1 && playMode == 1) {
			primaryPool.play(primaryLowSampleId, volume, volume, 0, 0, NoteVolumes.rateDown8);
			handlePrimaryE1();
			// The aux layer plays only when bank2 is on and the secondary instrument is enabled,
			// and it plays at the lower accompaniment volume.
			if (bank2State == 1 && secondaryEnabled) {
				auxPool.play(auxLowSampleId, accompanimentVolume, accompanimentVolume, 0, 0, NoteVolumes.rateDown8);
				handleAuxE1();
			}
		} else if ((playMode2 == 1 || playMode2 == 0 || bank2State == 1 || bank2State == 0) && playMode == 0) {
			handlePrimaryE1();
			handleAuxE1();
		}

		e1Key.setBackgroundResource(R.drawable.eb_key_newbkg);
	}

	public void releaseB2Key() {
		if (b2Pending) {
			// A stream id of 0 means the play call failed or the key never sounded, so no stop is
			// scheduled.
			if (b2StreamId != 0) {
				// The stop is posted 30 ms later on the main looper, so a short tap still sounds
				// briefly. The pending flag clears right away, so a repeated release does not
				// schedule a second stop.
				new Handler(Looper.getMainLooper()).postDelayed(
						this::stopB2Stream, 30);
			}
			b2Pending = false;
		}
	}

	public void releaseD2Key() {
		if (d2Pending) {
			if (d2StreamId != 0) {
				new Handler(Looper.getMainLooper()).postDelayed(
						this::stopD2Stream, 30);
			}
			d2Pending = false;
		}
	}

	public void playB2Key() {
		// Drums use their own sample at rate 1. Other instruments reuse the C3 sample and shift
		// its pitch through the rate.
		if (currentInstrument.equals("drums")) {
			playbackRate = 1f;
			selectedSoundId = drumB2SoundId;
		} else {
			playbackRate = NoteVolumes.rateDown1;
			selectedSoundId = c3SoundId;
		}
		// The stream id is kept so the matching release call can stop this exact stream.
		b2StreamId = soundPool.play(selectedSoundId, volume, volume, 0, 0, playbackRate);

		b2Key.setBackgroundResource(R.drawable.eb_key_pressed);
	}

	/**
	 * Octave buttons 1 and 2 both show as focused, so the selector highlights a pair of buttons
	 * for the range on screen.
	 */
	public void setOctaveOne() {
		currentOctave = 1;
		octaveButton1.setBackgroundResource(R.drawable.octave_button_focused);
		octaveButton2.setBackgroundResource(R.drawable.octave_button_focused);
		octaveButton3.setBackgroundResource(R.drawable.octave_button_default);
		octaveButton4.setBackgroundResource(R.drawable.octave_button_default);
		octaveButton5.setBackgroundResource(R.drawable.octave_button_default);
		octaveButton6.setBackgroundResource(R.drawable.octave_button_default);
		octaveButton7.setBackgroundResource(R.drawable.octave_button_default);

		// Samples are reloaded for the new octave. The secondary set reloads only when it is
		// enabled, so it can lag behind the octave until it is turned on.
		loadInstrumentSamples();

		if (secondaryEnabled) {
			loadSamplesForInstrument();
		}
	}

	public void playE1FlatKey() {

		if (playMode2 == 1 && playMode == 1) {
			primaryPool.play(primaryLowSampleId, volume, volume, 0, 0, NoteVolumes.rateDown9);
			handlePrimaryE1Flat();
			if (bank2State == 1 && secondaryEnabled) {
				// This aux play uses the main volume, unlike the other aux plays, which use
				// accompanimentVolume.
				auxPool.play(auxLowSampleId, volume, volume, 0, 0, NoteVolumes.rateDown9);
				handleAuxE1Flat();
			}
		} else if ((playMode2 == 1 || playMode2 == 0 || bank2State == 1 || bank2State == 0) && playMode == 0) {
			handlePrimaryE1Flat();
			handleAuxE1Flat();
		}
		blackKeyButton.setBackgroundResource(R.drawable.black_keys_background);
	}

	public void releaseA2Key() {
		if (a2Pending) {
			if (a2StreamId != 0) {
				new Handler(Looper.getMainLooper()).postDelayed(
						this::stopA2Stream, 30);
			}
			a2Pending = false;
		}
	}

	public void releaseE2Key() {
		if (e2Pending) {
			if (e2StreamId != 0) {
				new Handler(Looper.getMainLooper()).postDelayed(
						this::stopE2Stream, 30);
			}
			e2Pending = false;
		}
	}

	public void playB2FlatKey() {

		if (currentInstrument.equals("drums")) {
			playbackRate = 1f;
			selectedSoundId = drumBFlat2SoundId;
		} else {
			playbackRate = NoteVolumes.rateDown2;
			selectedSoundId = c3SoundId;
		}
		b2FlatStreamId = soundPool.play(selectedSoundId, volume, volume, 0, 0, playbackRate);

		b2FlatKey.setBackgroundResource(R.drawable.black_key_focused);
	}

	/**
	 * Labels run from C1 up to F3#. The key fields keep their names while their text changes with
	 * the octave.
	 */
	public void setKeyLabelsOctaveOne() {
		cKeyButton.setText(R.string.C1_key_txt);
		c1SharpKey.setText(R.string.C1s_key_txt);

		dKeyButton.setText(R.string.D1_key_txt);
		blackKeyButton.setText(R.string.E1f_key_txt);

		e1Key.setText(R.string.E1_key_txt);
		fKeyButton.setText(R.string.F1_key_txt);

		f1SharpKey.setText(R.string.F1s_key_txt);
		gKeyButton.setText(R.string.G1_key_txt);

		g1SharpKey.setText(R.string.G1s_key_txt);
		aKeyButton.setText(R.string.A1_key_txt);

		aSharpKeyButton.setText(R.string.B1f_key_txt);
		b1Key.setText(R.string.B1_key_txt);

		// Higher keys

		c2Key.setText(R.string.C2_key_txt);
		c2SharpKey.setText(R.string.C2s_key_txt);

		d2Key.setText(R.string.D2_key_txt);
		e2FlatKey.setText(R.string.E2f_key_txt);

		e2Key.setText(R.string.E2_key_txt);
		f2Key.setText(R.string.F2_key_txt);

		f2SharpKey.setText(R.string.F2s_key_txt);
		g2Key.setText(R.string.G2_key_txt);

		g2SharpKey.setText(R.string.G2s_key_txt);
		a2Key.setText(R.string.A2_key_txt);

		b2FlatKey.setText(R.string.B2f_key_txt);
		b2Key.setText(R.string.B2_key_txt);

		c3Key.setText(R.string.C3_key_txt);
		c3SharpKey.setText(R.string.C3s_key_txt);

		d3Key.setText(R.string.D3_key_txt);
		e3FlatKey.setText(R.string.E3f_key_txt);

		e3Key.setText(R.string.E3_key_txt);
		f3Key.setText(R.string.F3_key_txt);

		f3SharpKey.setText(R.string.F3s_key_txt);
	}

	public void playE2Key() {

		if (playMode2 == 1 && playMode == 1) {
			primaryPool.play(primaryHighSampleId, volume, volume, 0, 0, NoteVolumes.rateDown8);
			handlePrimaryE2();
			if (bank2State == 1 && secondaryEnabled) {
				auxPool.play(auxHighSampleId, accompanimentVolume, accompanimentVolume, 0, 0, NoteVolumes.rateDown8);
				handleAuxE2();
			}
		} else if ((playMode2 == 1 || playMode2 == 0 || bank2State == 1 || bank2State == 0) && playMode == 0) {
			handlePrimaryE2();
			handleAuxE2();
		}
		e2Key.setBackgroundResource(R.drawable.eb_key_newbkg);
	}

	public void releaseB2FlatKey() {
		if (b2FlatPending) {
			if (b2FlatStreamId != 0) {
				new Handler(Looper.getMainLooper()).postDelayed(
						this::stopB2FlatStream, 30);
			}
			b2FlatPending = false;
		}
	}

	public void loadSongs() {
		if (hasAudioPermission()) {
			// Clearing first lets repeated calls rebuild the lists without duplicate entries.
			// songTitles and songIds are filled in step, so an index into one stays valid in the
			// other. The same holds for recordingTitles and recordingIds.
			if (!songTitles.isEmpty()) {
				songTitles.clear();
			}
			if (!songIds.isEmpty()) {
				songIds.clear();
			}
			if (!recordingTitles.isEmpty()) {
				recordingTitles.clear();
			}
			if (!recordingIds.isEmpty()) {
				recordingIds.clear();
			}
			ContentResolver contentResolver = getContentResolver();
			int sdkInt = Build.VERSION.SDK_INT;
			Uri contentUri;
			// From API 29 the query targets only the primary external volume rather than the
			// combined external view.
			if (sdkInt >= 29) {
				contentUri = MediaStore.Audio.Media.getContentUri("external_primary");
			} else {
				contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
			}
			if (contentUri != null) {
				Cursor cursor = contentResolver.query(contentUri, null, null, null, null);
				if (cursor != null) {
					if (cursor.moveToFirst()) {
						int idColumn = cursor.getColumnIndex("_id");
						int titleColumn = cursor.getColumnIndex("title");
						// Before API 30 the artist column is not read, so currentSongArtist keeps
						// whatever value it had earlier, which may be null, and the titles get
						// joined to that value.
						int artistColumn = sdkInt >= 30 ? cursor.getColumnIndex("artist") : 0;
						do {
							currentSongId = cursor.getInt(idColumn);
							currentSongName = cursor.getString(titleColumn);
							if (Build.VERSION.SDK_INT >= 30) {
								currentSongArtist = cursor.getString(artistColumn);
							}
							Log.d("SONG", "Song id: " + currentSongId);
							Log.d("SONG", "Song Title: " + currentSongName + " - " + currentSongArtist);
							if (currentSongName != null) {
								// Files recorded by the app go to the recordings list, everything else is music
								if (!currentSongName.contains("Rec_") && !currentSongName.contains("Piano_")) {
									if (!currentSongName.contains("Drums_") && !currentSongName.contains("Steel_")
											&& !currentSongName.contains("DrumPads_")) {
										songTitles.add(currentSongName + " - " + currentSongArtist);
										songIds.add(Integer.valueOf(currentSongId));
										musicListUsed = true;
									}
								} else {
									recordingTitles.add(currentSongName);
									recordingIds.add(Integer.valueOf(currentSongId));
									recordingsFound = true;
								}
							} else {
								// A row with no title shows a toast once per row, so several such
								// rows in a row will queue one toast each.
								Toast.makeText(this, R.string.no_record_found, 0).show();
							}
							Log.d("SONG", "musicList SIZE: " + songTitles.size());
						} while (cursor.moveToNext());
					}
					cursor.close();
				} else {
					Toast.makeText(this, R.string.no_record_found, 0).show();
				}
			}
		} else {
			// Without the permission, nothing is queried and the lists keep their old contents.
			requestAudioPermission();
		}
	}

	public void playC3Key() {
		if (currentInstrument.equals("drums")) {
			playbackRate = 1f;
			// The drums branch plays cSoundId here, not the C3 drum sample.
			selectedSoundId = cSoundId;
		} else {
			// C3 is the base sample, so it plays at its natural rate of 1 and needs no pitch
			// shift.
			playbackRate = 1f;
			selectedSoundId = c3SoundId;
		}
		c3StreamId = soundPool.play(selectedSoundId, volume, volume, 0, 0, playbackRate);
		c3Key.setBackgroundResource(R.drawable.c_key_pressed);
	}

	/**
	 * The highlighted pair moves up by one, to buttons 2 and 3.
	 */
	public void setOctaveTwo() {
		currentOctave = 2;
		octaveButton1.setBackgroundResource(R.drawable.octave_button_default);
		octaveButton2.setBackgroundResource(R.drawable.octave_button_focused);
		octaveButton3.setBackgroundResource(R.drawable.octave_button_focused);
		octaveButton4.setBackgroundResource(R.drawable.octave_button_default);
		octaveButton5.setBackgroundResource(R.drawable.octave_button_default);
		octaveButton6.setBackgroundResource(R.drawable.octave_button_default);
		octaveButton7.setBackgroundResource(R.drawable.octave_button_default);

		loadInstrumentSamples();

		if (secondaryEnabled) {
			loadSamplesForInstrument();
		}
	}

	public void playE2FlatKey() {
		if (playMode2 == 1 && playMode == 1) {
			primaryPool.play(primaryHighSampleId, volume, volume, 0, 0, NoteVolumes.rateDown9);
			handlePrimaryE2Flat();
			if (bank2State == 1 && secondaryEnabled) {
				auxPool.play(auxHighSampleId, accompanimentVolume, accompanimentVolume, 0, 0, NoteVolumes.rateDown9);
				handleAuxE2Flat();
			}
		} else if ((playMode2 == 1 || playMode2 == 0 || bank2State == 1 || bank2State == 0) && playMode == 0) {
			handlePrimaryE2Flat();
			handleAuxE2Flat();
		}

		e2FlatKey.setBackgroundResource(R.drawable.black_keys_background);
	}

	public void releaseG2Key() {

		if (g2Pending) {
			if (g2StreamId != 0) {
				new Handler(Looper.getMainLooper()).postDelayed(
						this::stopG2Stream, 30);
			}
			g2Pending = false;
		}
	}

	public void showBank2Tip() {
		// The tip is shown only while the stored flag is 0. The flag is written as 1 straight
		// away, so the tip appears on the first run only, even if the activity closes before the
		// 14 second delay runs out.
		if ((bankTipShown = EncryptedPrefs.getInt(this, "encryptedBank2Tip", 0)) == 0) {
			// This Handler is built without a Looper, so it binds to the calling thread's looper
			// and must be created on a thread that has one, such as the main thread.
			new Handler().postDelayed(this::hideBank2Tip, 14000L);
			bankTipShown = 1;
			EncryptedPrefs.putInt(this, "encryptedBank2Tip", 1);
		} else {
			// The value 8 is View.GONE, so the label stops taking up layout space.
			bank2TipLabel.setVisibility(8);
		}
	}

	public void playC3SharpKey() {
		if (currentInstrument.equals("drums")) {
			playbackRate = 1f;
			selectedSoundId = drumCSharp3SoundId;
		} else {
			playbackRate = NoteVolumes.rateUp1;
			selectedSoundId = c3SoundId;
		}
		c3SharpStreamId = soundPool.play(selectedSoundId, volume, volume, 0, 0, playbackRate);
		c3SharpKey.setBackgroundResource(R.drawable.black_key_focused);
	}

	/**
	 * This is the octave-two layout: every label is one octave higher than in
	 * setKeyLabelsOctaveOne, running from C2 up to F4#.
	 */
	public void setKeyLabelsOctaveTwo() {
		cKeyButton.setText(R.string.C2_key_txt);
		c1SharpKey.setText(R.string.C2s_key_txt);

		dKeyButton.setText(R.string.D2_key_txt);
		blackKeyButton.setText(R.string.E2f_key_txt);

		e1Key.setText(R.string.E2_key_txt);
		fKeyButton.setText(R.string.F2_key_txt);

		f1SharpKey.setText(R.string.F2s_key_txt);
		gKeyButton.setText(R.string.G2_key_txt);

		g1SharpKey.setText(R.string.G2s_key_txt);
		aKeyButton.setText(R.string.A2_key_txt);

		aSharpKeyButton.setText(R.string.B2f_key_txt);
		b1Key.setText(R.string.B2_key_txt);

		// Higher keys

		c2Key.setText(R.string.C3_key_txt);
		c2SharpKey.setText(R.string.C3s_key_txt);

		d2Key.setText(R.string.D3_key_txt);
		e2FlatKey.setText(R.string.E3f_key_txt);

		e2Key.setText(R.string.E3_key_txt);
		f2Key.setText(R.string.F3_key_txt);

		f2SharpKey.setText(R.string.F3s_key_txt);
		g2Key.setText(R.string.G3_key_txt);

		g2SharpKey.setText(R.string.G3s_key_txt);
		a2Key.setText(R.string.A3_key_txt);

		b2FlatKey.setText(R.string.B3f_key_txt);
		b2Key.setText(R.string.B3_key_txt);

		c3Key.setText(R.string.C4_key_txt);
		c3SharpKey.setText(R.string.C4s_key_txt);

		d3Key.setText(R.string.D4_key_txt);
		e3FlatKey.setText(R.string.E4f_key_txt);

		e3Key.setText(R.string.E4_key_txt);
		f3Key.setText(R.string.F4_key_txt);

		f3SharpKey.setText(R.string.F4s_key_txt);
	}

	public void playF3Key() {
		if (playMode2 == 1 && playMode == 1) {
			primaryPool.play(primaryHighSampleId, volume, volume, 0, 0, NoteVolumes.rateUp5);
			handlePrimaryF3();
			if (bank2State == 1 && secondaryEnabled) {
				// In this branch the aux path does not start a new sound; it changes the volume of
				// the stream whose id is held in f3StreamId.
				soundPool.setVolume(f3StreamId, volume, volume);
				handleAuxF3();
			}
		} else if ((playMode2 == 1 || playMode2 == 0 || bank2State == 1 || bank2State == 0) && playMode == 0) {
			handlePrimaryF3();
			handleAuxF3();
		}
		f3Key.setBackgroundResource(R.drawable.f_key_newbkg);
	}

	public void releaseC3Key() {
		if (c3Pending) {
			if (c3StreamId != 0) {
				new Handler(Looper.getMainLooper()).postDelayed(
						this::stopC3Stream, 30);
			}
			c3Pending = false;
		}
	}

	public void hideSystemBars() {
		if (Build.VERSION.SDK_INT >= 30) {
			// The window draws behind the system bars, so the layout keeps its size when the bars
			// are hidden.
			WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
			WindowInsetsController insetsController = getWindow().getInsetsController();
			this.insetsController = insetsController;
			if (insetsController != null) {
				insetsController.hide(WindowInsets.Type.statusBars() | WindowInsetsCompat.Type.navigationBars());
				// Behavior 2 lets a swipe from the edge show the hidden bars for a moment, after
				// which they hide again by themselves.
				this.insetsController.setSystemBarsBehavior(2);
			}
		} else {
			// Older platforms hide the bars through legacy visibility flags on the decor view; the
			// insets controller used above exists only from API 30.
			getWindow().getDecorView().setSystemUiVisibility(5639);
		}
	}

	public void playC1Key() {
		if (currentInstrument.equals("drums")) {
			playbackRate = 1f;
			selectedSoundId = drumC1SoundId;
		} else {
			playbackRate = NoteVolumes.rateOctaveDown;
			// Octave one's low C uses cSoundId pitched through rateOctaveDown, not the C3 sample used
			// by the upper keys.
			selectedSoundId = cSoundId;
		}
		c1StreamId = soundPool.play(selectedSoundId, volume, volume, 0, 0, playbackRate);
		cKeyButton.setBackgroundResource(R.drawable.c_key_pressed);
	}
}
