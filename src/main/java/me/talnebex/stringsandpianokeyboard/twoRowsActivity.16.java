package me.talnebex.stringsandpianokeyboard;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import java.util.ArrayList;
import ads.banner.NoteVolumes;

public class twoRowsActivity extends AppCompatActivity {

    private Button B5KeyButton;
    private Button C6KeyButton;
    int maxAdRequests;
    private Button C5sKeyButton;
    private Button E5fKeyButton;
    private Button F5sKeyButton;
    private Button G5sKeyButton;
    private Button B5fKeyButton;
    private Button C6KeyButtonTwo;
    private boolean playlistFlag;
    private Button D6KeyButton;
    private boolean loopFlag;
    private Button E6KeyButton;
    private Button F6KeyButton;
    private Button G6KeyButton;
    private boolean pendingNu;
    private Button A6KeyButton;
    private Button B6KeyButton;
    private Button C6sKeyButton;
    private Button E6fKeyButton;
    private Button F6sKeyButton;
    private int lastStreamId;
    private float rateValue;
    private Button G6sKeyButton;
    private TextView statusTextView;
    private Button B6fKeyButton;
    private Button C7KeyButton;
    private Button D7KeyButton;
    private Button E7KeyButton;
    private Button F7KeyButton;
    private Button G7KeyButton;
    private boolean noteHeldY;
    private Button A7KeyButton;
    private Button B7KeyButton;
    private Button C8KeyButton;
    private int instrumentMode;
    private Button C7sKeyButton;
    private SoundPool soundPool;
    private int selectionCount;
    private Button E7fKeyButton;
    private int currentSoundId;
    private SoundPool drumSoundPool;
    private Button F7sKeyButton;
    private String instrumentName;
    private ArrayList<String> noteNames;
    private int altSoundId;
    private int bankIndex;
    private Button G7sKeyButton;
    private int playMode;
    private int drumSoundIdF;
    private Button B7fKeyButton;
    private int octaveIndex;
    private Button octaveButton1;
    private Button octaveButton2;
    private boolean stateFlag;
    private Button C4KeyButton;
    private Button octaveButton3;
    private Button D4KeyButton;
    private int currentStreamId;
    private Button octaveButton4;
    private ArrayList<String> altPlaylist;
    private Button E4KeyButton;
    private int keyE1SoundIdAlt;
    private Button octaveButton5;
    private ArrayList<String> blackKeyTwoRowsButton;
    private Button F4KeyButton;
    private Button octaveButton6;
    private PopupMenu popupMenu;
    private Button G4KeyButton;
    private int savedStreamId;
    private Button octaveButton7;
    boolean hasRecordsFlag;
    private Button A4KeyButton;
    private int savedSoundId;
    private int soundEnabled;
    private int currentSongId;
    private Button B4KeyButton;
    String currentPlaylistItem;
    private int pressCount;
    private boolean pressFlag;
    private Button C4sKeyButton;
    private Button E4fKeyButton;
    private int loopCount;
    private Button F4sKeyButton;
    private int trackIndex;
    private Button G4sKeyButton;
    private int heldStreamId;
    private int songIndex;
    boolean soundsLoaded;
    private Button B4fKeyButton;
    private int heldSoundId;
    private int fontSizeSetting;
    private Button C5KeyButton;
    private Button auxButtonOne;
    private Button D5KeyButton;
    private Button auxButtonTwo;
    private Button E5KeyButton;
    private int ebStreamId;
    private Button auxButtonThree;
    private Button F5KeyButton;
    private Button G5KeyButton;
    private int previousActivityId;
    private Button A5KeyButton;
    private float volume = 1.0f;
    private float playbackRate = 1.0f;
    boolean hasRecords = false;
    private int layoutCode;
    private int layoutVariant;
    private int sideTabCode;
    private int rowCode;
    private int rowVariant;
    private int sampleSetCode;
    private int rateCode;
    private int labelCode;
    private int shareCount;
    private int dialogCount;
    boolean repeatOne;
    private boolean otherPlaylistOpen;
    private boolean drumLoopPlaylistOpen;
    private boolean carolsPlaylistOpen;

    /**
     * Only flag values 0 and 1 are handled; any other playMode or soundEnabled skips sound
     * handling, but the key background is still reset.
     */
    public void handleE1Key() {
        // In mode 1 the key fires a fresh one-shot on the drum pool at the E rate, then the held
        // E1 stream is stopped so the two do not overlap.
        if (playMode == 1 && soundEnabled == 1) {
            drumSoundPool.play(bankIndex, volume, volume, 0, 0, NoteVolumes.rateDown8);
            stopStreamE1();
        } else if (playMode == 0 && soundEnabled == 1) {
            // In mode 0 nothing new is started; only the volume of an existing entry is updated,
            // so a release never retriggers the note.
            soundPool.setVolume(keyE1SoundIdAlt, volume, volume);
        } else if ((playMode == 1 || playMode == 0) && soundEnabled == 0) {
            stopStreamE1();
        }
        // The background is reset on every path, including when no branch matched.
        E4KeyButton.setBackgroundResource(R.drawable.ebshort_key_background);
    }

    /**
     * The stop is deferred 30 ms on the main looper so the note's attack is not cut off on a very
     * short tap; the flag is cleared at once, so repeated calls before the delay elapses post only
     * one stop.
     */
    public void schedulePendingStopNu() {
        if (pendingNu) {
            Handler handler = new Handler(Looper.getMainLooper());
            // The posted task holds a reference to this activity until it runs, at most 30 ms
            // later.
            handler.postDelayed(this::stopStreamNu, 30);
            pendingNu = false;
        }
    }

    /**
     * Drums play at unity rate while any other instrument is pitch-shifted by the C-sharp factor,
     * so one sample serves several keys.
     */
    public void playSelectedSound() {
        if (instrumentName.equals("drums")) {
            playbackRate = 1.0f;
        } else {
            playbackRate = NoteVolumes.rateDown11;
        }
        // The alternate sample becomes the current one, and the returned stream id is kept so a
        // later call can stop or adjust this exact stream.
        currentSoundId = altSoundId;
        // SoundPool.play returns 0 when it cannot start a stream, and that 0 is then stored as
        // lastStreamId.
        lastStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        C7sKeyButton.setBackgroundResource(R.drawable.black_key2rows_focused);

    }

    /**
     * Octave one highlights buttons 1 to 4 and resets 5 to 7, so four buttons show as the selected
     * range rather than one.
     */
    public void selectOctaveOne() {
        octaveIndex = 1;
        octaveButton1.setBackgroundResource(R.drawable.octave_button_focused);
        octaveButton2.setBackgroundResource(R.drawable.octave_button_focused);
        octaveButton3.setBackgroundResource(R.drawable.octave_button_focused);
        octaveButton4.setBackgroundResource(R.drawable.octave_button_focused);
        octaveButton5.setBackgroundResource(R.drawable.octave_button_default);
        octaveButton6.setBackgroundResource(R.drawable.octave_button_default);
        octaveButton7.setBackgroundResource(R.drawable.octave_button_default);

        // Samples are chosen before the display is refreshed, so the refresh reflects the new
        // octaveIndex and sample set.
        selectSamples();
        refreshOctaveDisplay();
    }

    /**
     * This mirrors handleE1Key for the flat key: a fresh drum hit at the E-flat rate in mode 1,
     * only a volume update on currentStreamId in mode 0, and a stop when sound is disabled.
     */
    public void handleE1sharpKey() {
        if (playMode == 1 && soundEnabled == 1) {
            drumSoundPool.play(bankIndex, volume, volume, 0, 0, NoteVolumes.rateDown9);
            stopStreamE1flat();
        } else if (playMode == 0 && soundEnabled == 1) {
            soundPool.setVolume(currentStreamId, volume, volume);
        } else if ((playMode == 1 || playMode == 0) && soundEnabled == 0) {
            stopStreamE1flat();
        }
        E4fKeyButton.setBackgroundResource(R.drawable.black_keys2rows_background);

    }

    /**
     * This uses the same deferred-stop pattern as schedulePendingStopNu, guarded by noteHeldY,
     * which is cleared before the delayed stop runs.
     */
    public void schedulePendingStopOmicron() {
        if (noteHeldY) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(this::stopStreamOmicron, 30);
            noteHeldY = false;
        }
    }

    /**
     * The top C always plays at rate 1.0 whatever the instrument, unlike playSelectedSound, which
     * pitch-shifts for non-drum instruments.
     */
    public void playHighC() {
        playbackRate = 1.0f;
        currentSoundId = altSoundId;
        lastStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        C8KeyButton.setBackgroundResource(R.drawable.c_last_pressed);
    }

    /**
     * The key fields are named one octave higher than their labels; for example, the C4 button
     * shows the C1 label and C8 shows C5. Both C6 buttons share the C3 label.
     */
    public void setKeyLabels() {
        C4KeyButton.setText(R.string.C1_key_txt);
        C4sKeyButton.setText(R.string.C1s_key_txt);
        D4KeyButton.setText(R.string.D1_key_txt);
        E4fKeyButton.setText(R.string.E1f_key_txt);
        E4KeyButton.setText(R.string.E1_key_txt);
        F4KeyButton.setText(R.string.F1_key_txt);
        F4sKeyButton.setText(R.string.F1s_key_txt);
        G4KeyButton.setText(R.string.G1_key_txt);
        G4sKeyButton.setText(R.string.G1s_key_txt);
        A4KeyButton.setText(R.string.A1_key_txt);
        B4fKeyButton.setText(R.string.B1f_key_txt);
        B4KeyButton.setText(R.string.B1_key_txt);
        C5KeyButton.setText(R.string.C2_key_txt);
        C5sKeyButton.setText(R.string.C2s_key_txt);
        D5KeyButton.setText(R.string.D2_key_txt);
        E5KeyButton.setText(R.string.E2_key_txt);
        E5fKeyButton.setText(R.string.E2f_key_txt);
        F5KeyButton.setText(R.string.F2_key_txt);
        F5sKeyButton.setText(R.string.F2s_key_txt);
        G5KeyButton.setText(R.string.G2_key_txt);
        G5sKeyButton.setText(R.string.G2s_key_txt);
        A5KeyButton.setText(R.string.A2_key_txt);
        B5fKeyButton.setText(R.string.B2f_key_txt);
        B5KeyButton.setText(R.string.B2_key_txt);
        C6KeyButton.setText(R.string.C3_key_txt);
        C6KeyButtonTwo.setText(R.string.C3_key_txt);
        C6sKeyButton.setText(R.string.C3s_key_txt);
        D6KeyButton.setText(R.string.D3_key_txt);
        E6fKeyButton.setText(R.string.E3f_key_txt);
        E6KeyButton.setText(R.string.E3_key_txt);
        F6KeyButton.setText(R.string.F3_key_txt);
        F6sKeyButton.setText(R.string.F3s_key_txt);
        G6KeyButton.setText(R.string.G3_key_txt);
        G6sKeyButton.setText(R.string.G3s_key_txt);
        A6KeyButton.setText(R.string.A3_key_txt);
        B6fKeyButton.setText(R.string.B3f_key_txt);
        B6KeyButton.setText(R.string.B3_key_txt);
        C7KeyButton.setText(R.string.C4_key_txt);
        C7sKeyButton.setText(R.string.C4s_key_txt);
        D7KeyButton.setText(R.string.D4_key_txt);
        E7fKeyButton.setText(R.string.E4f_key_txt);
        E7KeyButton.setText(R.string.E4_key_txt);
        F7KeyButton.setText(R.string.F4_key_txt);
        F7sKeyButton.setText(R.string.F4s_key_txt);
        G7KeyButton.setText(R.string.G4_key_txt);
        G7sKeyButton.setText(R.string.G4s_key_txt);
        A7KeyButton.setText(R.string.A4_key_txt);
        B7fKeyButton.setText(R.string.B4f_key_txt);
        B7KeyButton.setText(R.string.B4_key_txt);
        C8KeyButton.setText(R.string.C5_key_txt);

    }

    /**
     * This is the second-octave E. It uses drumSoundIdF in mode 1 and the ebStreamId stream in
     * mode 0, and stops the E2 stream when sound is off.
     */
    public void handleE2Key() {
        if (playMode == 1 && soundEnabled == 1) {
            drumSoundPool.play(drumSoundIdF, volume, volume, 0, 0, NoteVolumes.rateDown8);
            stopStreamE2();
        } else if (playMode == 0 && soundEnabled == 1) {
            soundPool.setVolume(ebStreamId, volume, volume);
        } else if ((playMode == 1 || playMode == 0) && soundEnabled == 0) {
            stopStreamE2();
        }
        E5KeyButton.setBackgroundResource(R.drawable.ebshort_key_background);

    }

    /**
     * The instrument name and play mode are stored on the application object so that another
     * screen can read them back.
     */
    public void selectInstrument(View view) {
        prepareForSelection();
        instrumentMode = 1;

        maxAdRequests = 1;
        ((myApp) getApplication()).setAdsLoaded(true);
        ((myApp) getApplication()).setMaxAdRequests(maxAdRequests);
        ((myApp) getApplication()).setAdvertisingId(instrumentName);
        ((myApp) getApplication()).setAdLoadCount(playMode);
        // The id 3 identifies this screen; it is written first and then read straight back into
        // previousActivityId.
        final int currentActivityId = 3;
        ((myApp) getApplication()).setDeviceScore(currentActivityId);
        previousActivityId = ((myApp) getApplication()).getDeviceScore();

        Log.d("PREVIOUSACTIVITY", "MainActivity previousActivity = " + previousActivityId);

        // The dialog appears only when fontSizeSetting is 0.
        if (fontSizeSetting == 0) {
            ((myApp) getApplication()).setRetryCount(1);
            showWatchVideoDialog();
        }
    }

    /**
     * The carol titles are added only when this playlist was not already the open one, so
     * reopening it does not append duplicates. Opening it also marks the other two playlists
     * closed, so switching back to them reloads their titles.
     */
    public void setCarolsPlaylist(View view) {
        if (!carolsPlaylistOpen) {
            addChristmasSongs();
        }
        carolsPlaylistOpen = true;
        drumLoopPlaylistOpen = false;
        otherPlaylistOpen = false;
        // A fresh popup is built on every call, and the menu order follows the list index.
        popupMenu = new PopupMenu(this, view);
        popupMenu.inflate(R.menu.popup_main);
        if (blackKeyTwoRowsButton != null) {
            // A null list shows a toast instead, and an empty list shows a popup with no playlist
            // items.
            for (int i = 0; i <= blackKeyTwoRowsButton.size() - 1; i++) {
                System.out.println("Index: " + i + " - " + "Item: " + blackKeyTwoRowsButton.get(i));
                popupMenu.getMenu().add(0, 1, i, blackKeyTwoRowsButton.get(i));
            }
        } else {
            try {
                // The toast can throw BadTokenException if the window is already gone; it is
                // caught so the popup still gets built.
                Toast.makeText(this, R.string.empty_playlist, Toast.LENGTH_SHORT).show();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
        }
        popupMenu.setOnMenuItemClickListener(this::onPlaylistItemSelected);
        popupMenu.show();
    }

    /**
     * This follows the same open-flag pattern as setCarolsPlaylist, for the backing-track list
     * held in altPlaylist.
     */
    public void setDrumLoopPlaylist(View view) {
        if (!drumLoopPlaylistOpen) {
            addBackingTracks();
        }
        drumLoopPlaylistOpen = true;
        otherPlaylistOpen = false;
        carolsPlaylistOpen = false;
        popupMenu = new PopupMenu(this, view);
        popupMenu.inflate(R.menu.popup_main);
        if (altPlaylist != null) {
            for (int i = 0; i <= altPlaylist.size() - 1; i++) {
                System.out.println("Index: " + i + " - " + "Item: " + altPlaylist.get(i));
                popupMenu.getMenu().add(0, 1, i, altPlaylist.get(i));
            }
        } else {
            try {
                Toast.makeText(this, R.string.empty_playlist, Toast.LENGTH_SHORT).show();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
        }
        popupMenu.setOnMenuItemClickListener(this::onAltPlaylistItemSelected);
        popupMenu.show();
    }

    /**
     * MenuBuilder and MenuPopupHelper are restricted AppCompat APIs; they are used here because
     * setForceShowIcon lets the popup show item icons.
     */
    @SuppressLint("RestrictedApi")
    public void setKBMenu(View view) {
        MenuBuilder menuBuilder = new MenuBuilder(this);
        MenuInflater menuInflater = new MenuInflater(this);
        menuInflater.inflate(R.menu.popup_kbmenu, menuBuilder);
        MenuPopupHelper menuPopupHelper = new MenuPopupHelper(
                this, menuBuilder, view);
        menuPopupHelper.setForceShowIcon(true);

        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public boolean onMenuItemSelected(@NonNull MenuBuilder menuBuilder, @NonNull MenuItem item) {
                // Each item switches to a different keyboard layout. Returning false for an
                // unknown id leaves the event unhandled.
                switch (item.getItemId()) {
                    case R.id.onerow_keys:
                        setMode4();
                        return true;
                    case R.id.onerow_keysvar:
                        setMode21();
                        return true;
                    case R.id.onerow_keys_sidetabs:
                        selectPreset22();
                        return true;
                    case R.id.tworow_keys_sidetabs:
                        selectPreset72();
                        return true;
                    case R.id.tworow_keys:
                        selectPreset6();
                        return true;
                    case R.id.tworow_keysvar:
                        selectPreset71();
                        return true;
                    default:
                        return false;
                }

            }

            // This is required by the Callback interface and is intentionally empty.
            @Override
            public void onMenuModeChange(@NonNull MenuBuilder menuBuilder) {

            }
        });
        menuPopupHelper.show();
    }

    @SuppressLint("RestrictedApi")
    public void setMainMenu(View view) {
        prepareForSelection();
        MenuBuilder menuBuilder = new MenuBuilder(this);
        MenuInflater menuInflater = new MenuInflater(this);
        menuInflater.inflate(R.menu.popup_menu, menuBuilder);
        MenuPopupHelper menuPopupHelper = new MenuPopupHelper(
                this, menuBuilder, view);
        menuPopupHelper.setForceShowIcon(true);

        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public boolean onMenuItemSelected(@NonNull MenuBuilder menuBuilder, @NonNull MenuItem item) {
                switch (item.getItemId()) {
                    // The keyboard layout submenu opens anchored to the same view as this menu.
                    case R.id.keyboard_menu:
                        setKBMenu(view);
                        return true;
                    case R.id.share:
                        shareApp();
                        return true;
                    case R.id.more_apps:
                        setMoreAppsMenu(view);
                        return true;
                    case R.id.follow:
                        // This opens the page through whatever app handles ACTION_VIEW for the
                        // link. startActivity throws ActivityNotFoundException if no app handles
                        // it.
                        Uri uri = Uri.parse("https://www.messenger.com/t/ExampleAppPage");
                        Intent myIntent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(myIntent);
                        return true;
                    default:
                        return false;
                }

            }

            @Override
            public void onMenuModeChange(@NonNull MenuBuilder menuBuilder) {

            }
        });
        menuPopupHelper.show();
    }

    @SuppressLint("RestrictedApi")
    public void setMoreAppsMenu(View view) {
        prepareForSelection();
        MenuBuilder menuBuilder = new MenuBuilder(this);
        MenuInflater menuInflater = new MenuInflater(this);
        menuInflater.inflate(R.menu.popup_more_apps, menuBuilder);
        MenuPopupHelper menuPopupHelper = new MenuPopupHelper(
                this, menuBuilder, view);
        menuPopupHelper.setForceShowIcon(true);

        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public boolean onMenuItemSelected(@NonNull MenuBuilder menuBuilder, @NonNull MenuItem item) {
                switch (item.getItemId()) {
                    // Each entry opens a store listing with ACTION_VIEW, and the same no-handler
                    // exception applies.
                    case R.id.dpt_pro:
                        Uri source = Uri.parse("https://play.google.com/store/apps/details?id=com.example.drumsandpercussionspro");
                        // Make it into an Intent
                        Intent myIntent = new Intent(Intent.ACTION_VIEW, source);
                        startActivity(myIntent);
                        return true;
                    case R.id.dpt_free:
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.drumsandpercussions");
                        Intent myIntent2 = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(myIntent2);
                        return true;
                    case R.id.stldr_free:
                        Uri uri3 = Uri.parse("https://play.google.com/store/apps/details?id=com.example.steeldrums");
                        Intent myIntent3 = new Intent(Intent.ACTION_VIEW, uri3);
                        startActivity(myIntent3);
                        return true;
                    case R.id.dpads_free:
                        Uri uri4 = Uri.parse("https://play.google.com/store/apps/details?id=com.example.drumpadslitefree");
                        Intent myIntent4 = new Intent(Intent.ACTION_VIEW, uri4);
                        startActivity(myIntent4);
                        return true;
                    case R.id.spk_pro:
                        Uri uri2 = Uri.parse("https://play.google.com/store/apps/details?id=com.example.stringsandpianokeyboardpro");
                        Intent myIntent5 = new Intent(Intent.ACTION_VIEW, uri2);
                        startActivity(myIntent5);
                        return true;
                    default:
                        return false;
                }

            }

            @Override
            public void onMenuModeChange(@NonNull MenuBuilder menuBuilder) {

            }
        });
        menuPopupHelper.show();
    }

    /**
     * The song list reloads unless repeatOne is set. Opening this playlist marks the other three
     * closed, so each of them reloads its titles next time.
     */
    public void setMusicPlaylist(View view) {
        prepareForSelection();
        if (!repeatOne) {
            loadSongList();
        }
        hasRecords = true;
        hasRecordsFlag = false;
        otherPlaylistOpen = false;
        drumLoopPlaylistOpen = false;
        carolsPlaylistOpen = false;
        popupMenu = new PopupMenu(this, view);
        popupMenu.inflate(R.menu.popup_main);
        // Items are grouped under currentSongId, and currentPlaylistItem is left holding the last
        // title added.
        if (noteNames != null && noteNames.size() > 0) {
            for (int i = 0; i <= noteNames.size() - 1; i++) {
                currentPlaylistItem = noteNames.get(i);
                popupMenu.getMenu().add(currentSongId, 1, i, currentPlaylistItem);
            }
        }
        popupMenu.setOnMenuItemClickListener(this::onMusicPlaylistItemSelected);
        popupMenu.show();
        // The system bars are hidden again after the popup is shown, because showing it can bring
        // them back.
        hideSystemBars();

    }

}
