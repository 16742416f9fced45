package me.talnebex.stringsandpianokeyboard;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsetsController;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;
import ads.banner.NoteVolumes;

public class twoRowsActivity extends AppCompatActivity {
    private int defaultSoundId;
    private Button E5fKeyButton;
    private MediaPlayer mediaPlayer;
    String currentTrackName;
    private boolean hasMediaVolumeBar;
    private SeekBar mediaSeekBar;
    private SeekBar bank1SeekBar;
    private float ratio;
    private Button G6sKeyButton;
    private TextView elapsedTimeLabel;
    private File musicFolder;
    private float masterGain;
    private SoundPool soundPool;
    private int instrumentIndex;
    private boolean lowestOctaveSelected;
    private int currentSoundId;
    private SoundPool drumSoundPool;
    private String instrumentName;
    private int currentInstrument;
    private int playMode;
    private boolean audioReady;
    private int blackKeySoundId;
    private int octaveIndex;
    private ArrayList<String> songTitles;
    private int drumSoundId3;
    private Button octaveButton1;
    private Button octaveButton2;
    private boolean useAltSounds;
    private Button C4KeyButton;
    private int activeStreamId;
    private Button octaveButton3;
    private ArrayList<String> rhythmLoopNames;
    private Button D4KeyButton;
    private Button octaveButton4;
    private Button octaveButton5;
    private Button octaveButton6;
    private PopupMenu popupMenu;
    private int bankIndex;
    private Button octaveButton7;
    boolean contentUriMode;
    private int reverbIndex;
    private int soundEnabled;
    private int currentSongId;
    private int bankLevel;
    private ArrayList<String> localPlaylist;
    String currentPlaylistItem;
    private boolean pendingPlay;
    private boolean adsEnabled;
    private int defaultSoundId3;
    private boolean pendingPlayback;
    private int drumSoundIdAlt2;
    boolean webPlaylistActive;
    private Button B4fKeyButton;
    private int repeatCount;
    private boolean keysLocked;
    private Button C5KeyButton;
    private int shortKeyTwoStreamId;
    WindowInsetsController insetsController;
    private Button D5KeyButton;
    private int blackKeyStreamId;
    String currentDay;
    private Button skipNextButton;
    String deviceLanguage;
    private Button loopButton;
    private float volume = 1.0F;
    private float playbackRate = 1.0F;
    private float mediaVolume = 1.0F;
    private int mediaProgress = 0;
    private int bank1Progress = 0;
    private final int sdkVersion = Build.VERSION.SDK_INT;
    boolean hasRecords = false;
    private int octave1Sound;
    private int octave2Sound;
    private int octave3Sound;
    private int octave4Sound;
    private int octave1Sound2;
    private int octave2Sound2;
    private int octave3Sound2;
    private int octave4Sound2;
    private int octave1Key;
    private int octave2Key;
    private int octave1Key2;
    private boolean rhythmPlaylistOpen;
    private boolean otherPlaylistOpen;
    private boolean musicPlaylistOpen;
    float playbackSpeedFactor;
    float pitchFactor;

    public void setMyRecordsPlaylist(View v) {                             // A playlist of the recordings and songs on the device
        // All playlist-open flags are cleared so the shared click handlers treat the next
        // selection as a record or song.
        hasRecords = false;
        rhythmPlaylistOpen = false;
        otherPlaylistOpen = false;
        musicPlaylistOpen = false;
        popupMenu = new PopupMenu(twoRowsActivity.this, v);
        popupMenu.inflate(R.menu.popup_main);
        // Above API 28 the list comes from loadSongList() and contentUriMode is set true; at 28
        // and below the music folder is read with java.io and contentUriMode is false. The click
        // handler relies on this flag to know which list the menu positions refer to.
        if (sdkVersion > 28) {
            loadSongList();
            // hasRecords is cleared again after loadSongList(), so it is false whatever that call
            // set.
            hasRecords = false;
            if (songTitles != null && !songTitles.isEmpty()) {
                for (int w = 0; w <= songTitles.size() - 1; w++) {
                    currentPlaylistItem = songTitles.get(w);
                    // The group id is currentSongId and the item id is always 1, so items are told
                    // apart only by their order value w, which equals the index into songTitles.
                    popupMenu.getMenu().add(currentSongId, 1, w, currentPlaylistItem);
                    Log.d("SONG", "Song Index: " + w);
                }
                // contentUriMode stays at its old value when songTitles is null or empty, because
                // it is set only inside this branch.
                contentUriMode =true;
            }
        } else {
            // Using Java IO methods to access records and music
            contentUriMode =false;
            // listFiles() returns null if musicFolder is not a readable directory; that case shows
            // no toast and leaves the menu with only the inflated items.
            File[] files = musicFolder.listFiles();
            if (files != null) {
                if (files.length > 0) {
                    for (int w = 0; w <= files.length - 1; w++) {
                        // Files are listed in reverse of listFiles() order, so menu position w
                        // maps to files[length-1-w]; localPlaylist keeps that same reversed order,
                        // so a clicked position indexes it directly.
                        String item1 = files[files.length - 1 - w].getName();
                        System.out.println("Index: " + w + " - Item: " + item1);
                        popupMenu.getMenu().add(0, 1, w, item1);
                        // localPlaylist is appended to and never cleared here, so opening this
                        // menu again adds the same names a second time.
                        localPlaylist.add(item1);
                    }
                } else {
                    Toast.makeText(twoRowsActivity.this, R.string.no_record_found, Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Registering popup with OnMenuItemClickListener
        popupMenu.setOnMenuItemClickListener(this::onRecordItemClick);
        popupMenu.show();
        // Showing the popup can bring back the system bars, so they are hidden again right after.
        hideSystemBars();
    }

    public void setOctave1234(View v) {
        // Every octave handler first resets all octave buttons, then highlights its own range,
        // then relabels the keys, in that order.
        resetOctaveButtons();
        highlightOctave1234();
        setKeyLabels1234();
        // Only this octave range sets lowestOctaveSelected; the other three ranges call
        // resetVolumes() instead and never set or clear the flag here.
        lowestOctaveSelected = true;
    }

    public void setOctave2345(View v) {
        resetOctaveButtons();
        highlightOctave2345();
        setKeyLabels2345();
        resetVolumes();
    }

    public void setOctave3456(View v) {
        resetOctaveButtons();
        highlightOctave3456();
        setKeyLabels3456();
        resetVolumes();
    }

    public void setOctave4567(View v) {
        resetOctaveButtons();
        highlightOctave4567();
        setKeyLabels4567();
        resetVolumes();
    }

    @SuppressLint("RestrictedApi")
    public void setPlaybackFx(View anchor) {
        // Instantiate builder
        MenuBuilder menuBuilder = new MenuBuilder(this);
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.popup_playback_fx, menuBuilder);
        MenuPopupHelper popup = new MenuPopupHelper(this, menuBuilder, anchor);
        popup.setForceShowIcon(true);

        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public boolean onMenuItemSelected(@NonNull MenuBuilder menu, @NonNull MenuItem item) {
                if (item.getItemId() == R.id.playback_speed) {
                    setPlaybackSpeed(anchor);
                    return true;
                } else if (item.getItemId() == R.id.playback_pitch) {
                    setPlaybackPitch(anchor);
                    return true;
                }
                // Unknown items are still reported as handled, so the menu closes on any
                // selection.
                return true;
            }

            @Override
            public void onMenuModeChange(@NonNull MenuBuilder menu) {
            }
        });

        // The speed and pitch menu is shown only on API 23 and newer; older devices get a toast,
        // so the speed and pitch handlers are never reached there.
        if (sdkVersion >= 23) {
            popup.show();
        } else
            Toast.makeText(twoRowsActivity.this, "Audio playback pitch and speed control features are only available on devices running on Android 6.0 and newer devices and not available on your device", Toast.LENGTH_LONG).show();
    }

    @SuppressLint("RestrictedApi")
    public void setPlaybackPitch(View v) {
        // Instantiate builder
        MenuBuilder menuBuilder = new MenuBuilder(this);
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.popup_play_pitch, menuBuilder);
        MenuPopupHelper popup = new MenuPopupHelper(this, menuBuilder, v);
        popup.setForceShowIcon(true);
        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public boolean onMenuItemSelected(@NonNull MenuBuilder menuBuilder, @NonNull MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.higher_pitch) {
                    // Pitch presets are multipliers: 2, 1.5, 1, 0.5 and 0.25, where 1 leaves the
                    // pitch unchanged and 0.5 halves it.
                    pitchFactor = 2f;
                    // Each pitch choice stores its factor first, then applies it only on API 23 or
                    // newer.
                    if ((sdkVersion >= 23)) {
                        applyPlaybackParams();
                    }
                }
                if (menuItem.getItemId() == R.id.high_pitch) {
                    pitchFactor = 1.5f;
                    if ((sdkVersion >= 23)) {
                        applyPlaybackParams();
                    }
                }
                if (menuItem.getItemId() == R.id.normal_pitch) {
                    pitchFactor = 1f;
                    if ((sdkVersion >= 23)) {
                        applyPlaybackParams();
                    }
                }
                if (menuItem.getItemId() == R.id.low_pitch) {
                    pitchFactor = 0.5f;
                    if ((sdkVersion >= 23)) {
                        applyPlaybackParams();
                    }
                }
                if (menuItem.getItemId() == R.id.lower_pitch) {
                    pitchFactor = 0.25f;
                    if ((sdkVersion >= 23)) {
                        applyPlaybackParams();
                    }
                }
                return true;
            }

            @Override
            public void onMenuModeChange(@NonNull MenuBuilder menuBuilder) {
            }
        });
        popup.show();
    }

    @SuppressLint("RestrictedApi")
    public void setPlaybackSpeed(View view) {
        // Instantiate builder
        MenuBuilder menuBuilder = new MenuBuilder(this);
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.popup_play_speed, menuBuilder);
        MenuPopupHelper popup = new MenuPopupHelper(this, menuBuilder, view);
        popup.setForceShowIcon(true);
        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public boolean onMenuItemSelected(@NonNull MenuBuilder menuBuilder, @NonNull MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.faster_playback) {
                    // Speed presets are multipliers of normal speed: 2, 1.5, 1, 0.75 and 0.5. For
                    // example, 0.75 plays a 60-second track in 80 seconds.
                    playbackSpeedFactor = 2f;
                    // Unlike the pitch menu, speed choices call applyPlaybackParams() without
                    // their own API check; this relies on setPlaybackFx only opening this menu on
                    // API 23 and newer.
                    applyPlaybackParams();
                } else if (menuItem.getItemId() == R.id.fast_playback) {
                    playbackSpeedFactor = 1.5f;
                    applyPlaybackParams();
                } else if (menuItem.getItemId() == R.id.normal_playback) {
                    playbackSpeedFactor = 1f;
                    applyPlaybackParams();
                } else if (menuItem.getItemId() == R.id.slow_playback) {
                    playbackSpeedFactor = 0.75f;
                    applyPlaybackParams();
                } else if (menuItem.getItemId() == R.id.slower_playback) {
                    playbackSpeedFactor = 0.5f;
                    applyPlaybackParams();
                }
                return true;
            }

            @Override
            public void onMenuModeChange(@NonNull MenuBuilder menuBuilder) {
            }
        });
        popup.show();
    }

    @SuppressLint("RestrictedApi")
    public void setPlaylist(View anchor) {       // Menu for the device's music and the user's records
        // Playback state is prepared before the source menu opens, so both the music and records
        // branches start from the same state.
        prepareForPlaylist();
        // Instantiate builder
        MenuBuilder menuBuilder = new MenuBuilder(this);
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.popup_playlist, menuBuilder);
        MenuPopupHelper popup = new MenuPopupHelper(this, menuBuilder, anchor);
        popup.setForceShowIcon(true);
        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public boolean onMenuItemSelected(@NonNull MenuBuilder menu, @NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.music_dir: {
                        setMusicPlaylist(anchor);
                        return true;
                    }
                    case R.id.my_records: {
                        setMyRecordsPlaylist(anchor);
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onMenuModeChange(@NonNull MenuBuilder menu) {
            }
        });
        popup.show();
    }

    @SuppressLint("RestrictedApi")
    public void setReverbMenu(View anchor) {
        // The reverb is set up each time the menu opens, before any preset can be applied.
        initReverb();
        // Instantiate builder
        MenuBuilder menuBuilder = new MenuBuilder(this);
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.popup_reverb, menuBuilder);
        MenuPopupHelper popup = new MenuPopupHelper(this, menuBuilder, anchor);
        popup.setForceShowIcon(true);

        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public boolean onMenuItemSelected(@NonNull MenuBuilder menu, @NonNull MenuItem item) {
                // Stores the chosen reverb preset and applies it
                switch (item.getItemId()) {
                    case R.id.large_hall: {
                        // The reverb preset name is stored in currentTrackName, and applyReverb()
                        // reads that field, so the field must be set before the call.
                        currentTrackName = "Large Hall";
                        applyReverb();
                        return true;
                    }
                    case R.id.large_room: {
                        currentTrackName = "Large Room";
                        applyReverb();
                        return true;
                    }
                    case R.id.medium_hall: {
                        currentTrackName = "Medium Hall";
                        applyReverb();
                        return true;
                    }
                    case R.id.medium_room: {
                        currentTrackName = "Medium Room";
                        applyReverb();
                        return true;
                    }
                    case R.id.none: {
                        currentTrackName = "None";
                        applyReverb();
                        return true;
                    }
                    case R.id.plate: {
                        currentTrackName = "Plate";
                        applyReverb();
                        return true;
                    }
                    case R.id.small_room: {
                        currentTrackName = "Small Room";
                        applyReverb();
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onMenuModeChange(@NonNull MenuBuilder menu) {
            }
        });
        popup.show();
    }

    public void setRhythmPlayList(View v) {
        // Loops are reloaded only when the rhythm list was not the last one opened; reopening it
        // reuses rhythmLoopNames.
        if (!rhythmPlaylistOpen) {
            loadRhythmLoops();
        }
        otherPlaylistOpen = false;
        rhythmPlaylistOpen = true;
        musicPlaylistOpen = false;
        popupMenu = new PopupMenu(twoRowsActivity.this, v);
        popupMenu.inflate(R.menu.popup_main);
        // Displaying rhythm album's playlist
        if (rhythmLoopNames != null) {
            for (int w = 0; w <= rhythmLoopNames.size() - 1; w++) {
                String item = rhythmLoopNames.get(w);
                System.out.println("Index: " + w + " - Item: " + item);
                // Every item gets id 1 and order w, so the click handler has to use the order
                // value as the index into rhythmLoopNames.
                popupMenu.getMenu().add(0, 1, w, rhythmLoopNames.get(w));
            }
        }
        // Registering popup with OnMenuItemClickListener
        popupMenu.setOnMenuItemClickListener(this::onRhythmItemClick);
        popupMenu.show();
    }

    @SuppressLint("RestrictedApi")
    public void setWebPlayList(final View anchor) {
        // currentDay must hold an integer string, because parseInt throws NumberFormatException on
        // anything else, including null.
        int of = Integer.parseInt(currentDay);
        webPlaylistActive = true;
        hasRecords = false;
        contentUriMode =false;
        prepareForPlaylist();
        // The web player and pro status check run only when adsEnabled is false.
        if (!adsEnabled) {
            prepareWebPlayer();
            checkProStatus();
        }
        // Instantiate builder
        MenuBuilder menuBuilder = new MenuBuilder(this);
        MenuInflater inflater = new MenuInflater(this);
        // The fuller web playlist menu is used only when the day value is 11 or more and the
        // device language is not "ar"; in every other case the shorter list is inflated.
        if (of >= 11 && !deviceLanguage.equals("ar")) {
            inflater.inflate(R.menu.popup_webplaylist, menuBuilder);
        } else inflater.inflate(R.menu.popup_weblist, menuBuilder);
        MenuPopupHelper popup = new MenuPopupHelper(this, menuBuilder, anchor);
        popup.setForceShowIcon(true);
        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public boolean onMenuItemSelected(@NonNull MenuBuilder menu, @NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.drum_loops: {
                        setDrumLoopPlaylist(anchor);
                        return true;
                    }
                    case R.id.rhythm_loops: {
                        setRhythmPlayList(anchor);
                        return true;
                    }
                    case R.id.other_loops: {
                        setCarolsPlaylist(anchor);
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onMenuModeChange(@NonNull MenuBuilder menu) {
            }
        });
        popup.show();
    }

    public void showVolumeDialog(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogV = View.inflate(this, R.layout.volumedialog, (ViewGroup) findViewById(R.id.layout_seekbar));
        builder.setTitle("Volume Control");
        builder.setView(dialogV);
        mediaSeekBar = dialogV.findViewById(R.id.media_seekBar);
        // The media bar is wired up only when hasMediaVolumeBar is true, since its listener calls
        // into mediaPlayer.
        if ((hasMediaVolumeBar)) {
            // Checking if current mediaProgress factor is the default 0;
            if (mediaProgress != 0) {
                mediaSeekBar.setProgress(mediaProgress);
                // Progress is mapped to a gain by dividing by 100; for example, progress 40 gives
                // a volume of 0.4 on both channels.
                mediaVolume = mediaProgress / 100f;
                mediaPlayer.setVolume(mediaVolume, mediaVolume);
            }
            mediaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    mediaVolume = progress / 100f;
                    mediaPlayer.setVolume(mediaVolume, mediaVolume);
                    mediaProgress = mediaSeekBar.getProgress();
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    hideSystemBars();
                }
            });
        }
        bank1SeekBar = dialogV.findViewById(R.id.bank1_seekBar);
        // Checking if current bank1Progress factor is the default 0;
        if (bank1Progress != 0) {
            bank1SeekBar.setProgress(bank1Progress);
            // volume is the key gain that later play() calls pass to SoundPool, so changing it
            // affects only notes started afterwards.
            volume = bank1Progress / 100f;
        }
        bank1SeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                volume = progress / 100f;
                bank1Progress = bank1SeekBar.getProgress();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                hideSystemBars();
            }
        });
        builder.setPositiveButton("OK", (dialog, which) -> onDismissDialog(dialog, which));
        builder.create();
        // The dialog is not shown while the activity is finishing, to avoid attaching a window to
        // an activity that is closing.
        if (!isFinishing())
            builder.show();
    }

    public void runDeferredStop() {
        if (pendingPlayback) {
            // The stop is posted 30 ms later on the main thread, so the first stream sounds
            // briefly before it is cut. The flag is cleared at once, so further calls do nothing
            // until pendingPlayback is set again.
            new Handler(Looper.getMainLooper()).postDelayed(this::stopFirstStream, 30);
            pendingPlayback = false;
        }
    }

    public void playShortKeyOne() {
        // Drum samples play at the normal rate of 1; all other instruments use the shared
        // short-key rate from NoteVolumes.
        if (instrumentName.equals("drums")) {
            playbackRate = 1f;
            currentSoundId = drumSoundId3;
        } else {
            playbackRate = NoteVolumes.rateDown10;
            currentSoundId = defaultSoundId3;
        }
        // The stream id is kept so this note can be stopped or changed later; calling play again
        // overwrites the earlier id.
        activeStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        D4KeyButton.setBackgroundResource(R.drawable.dshort_key_pressed);
    }

    public void highlightOctave2345() {
        // octaveIndex 1 stands for the 2–5 range, which lights buttons 2 through 5.
        octaveIndex = 1;
        octaveButton1.setBackgroundResource(R.drawable.octave_button_default);
        octaveButton2.setBackgroundResource(R.drawable.octave_button_focused);
        octaveButton3.setBackgroundResource(R.drawable.octave_button_focused);
        octaveButton4.setBackgroundResource(R.drawable.octave_button_focused);
        octaveButton5.setBackgroundResource(R.drawable.octave_button_focused);
        octaveButton6.setBackgroundResource(R.drawable.octave_button_default);
        octaveButton7.setBackgroundResource(R.drawable.octave_button_default);
        updateOctaveLabels();
        // The progress loop is restarted whenever this range is selected.
        trackProgressLoop();
    }

    public void updateBlackKeysState() {
        // playMode 1 triggers a new sound from drumSoundPool before releasing the key, while
        // playMode 0 only changes the gain of the stream that is already playing. When
        // soundEnabled is 0, the key is just released, and any other combination changes only the
        // key background.
        if (playMode == 1 && soundEnabled == 1) {
            drumSoundPool.play(blackKeySoundId, volume, volume, 0, 0, NoteVolumes.rateDown9);
            releaseBlackKey();
        } else if (playMode == 0 && soundEnabled == 1) {
            soundPool.setVolume(blackKeyStreamId, volume, volume);
        } else if ((playMode == 1 || playMode == 0) && soundEnabled == 0) {
            releaseBlackKey();
        }
        E5fKeyButton.setBackgroundResource(R.drawable.black_keys2rows_background);
    }

    public boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public void runDeferredStart() {
        if (pendingPlay) {
            // This posts stopSecondStream despite the method's name; it works the same way as
            // runDeferredStop, with a 30 ms delay and a one-shot flag.
            new Handler(Looper.getMainLooper()).postDelayed(this::stopSecondStream, 30);
            pendingPlay = false;
        }
    }

    public void playShortKeyTwo() {
        if (instrumentName.equals("drums")) {
            playbackRate = 1f;
            currentSoundId = drumSoundIdAlt2;
        } else {
            playbackRate = NoteVolumes.rateDown10;
            currentSoundId = defaultSoundId;
        }
        // This keeps its own stream id, separate from activeStreamId, so both short keys can sound
        // and be stopped on their own.
        shortKeyTwoStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        D5KeyButton.setBackgroundResource(R.drawable.dshort_key_pressed);
    }
}
