package me.talnebex.stringsandpianokeyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.SoundPool;
import android.media.audiofx.PresetReverb;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import ads.banner.NoteVolumes;
import com.safedk.android.utils.Logger;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

import java.io.File;
import java.util.ArrayList;

public class mainActivity extends AppCompatActivity {
    private int drumHarmonyThree;
    private int drumHarmonyFour;
    private int drumHarmonyFive;
    private boolean drumLoopOn;
    private int drumHarmonySix;
    private int pendingStream;
    private boolean ebLoopOn;
    private int firstNoteSoundId;
    private boolean keyFiveDown;
    private int drumHighCSharpId;
    private boolean interstitialPending;
    private int altSoundId;
    boolean secondaryEnabled;
    private int playMode;
    private int timerInterval;
    private int drumHighDSharpId;
    private int drumHighEId;
    private int keyboardMode;
    private int drumHighFId;
    private boolean isSoundReady;
    private SoundPool primaryPool;
    private int drumHighFSharpId;
    private SoundPool harmonyPool;
    private int drumHighGId;
    private SoundPool auxPool;
    private int drumHighGSharpId;
    private Button b1Key;
    String adUnitId;
    private int pendingSoundId;
    private int drumHighAId;
    private int keyThreeSlot;
    boolean adLoaded;
    private int drumHighASharpId;
    private int drumC4Sharp;
    float pitchValue;
    private int drumHighBId;
    private int drumD2;
    float speedValue;
    private int secondNoteSoundId;
    private int drumDSharp2;
    float gainValue;
    private int bank1SoundId;
    private int drumE2;
    String fxName;
    private int aKeySoundId;
    private int drumF2;
    String fxLabel;
    private int bank2SoundId;
    private int drumF4Sharp;
    private SeekBar bank2SeekBar;
    boolean isTimerRunning;
    private int auxSoundId;
    private int drumG22;
    private int drumG4Sharp;
    private int drumA22;
    private int drumASharp3;
    private Button a2Key;
    private PopupMenu activePopupMenu;
    private int activeNoteId;
    boolean isPaused;
    private int firstReleaseDelay;
    private int currentSongId;
    private int activeVolumeId;
    private int drumC5Sharp;
    String currentSongName;
    private int instrumentIndex;
    private int drumD32;
    private int instrumentSelection;
    private int drumDSharp4;
    private int drumE32;
    private int keyLabelStyle;
    private int layoutMode;
    private int drumF3;
    private int drumF5Sharp;
    private File fileHandle;
    private int drumG3;
    private int delayMillis;
    private int drumA32;
    private ArrayList<String> activePlaylist;
    private int drumASharp4;
    private ArrayList<String> songTitles;
    private int drumB32;
    private int bank1State;
    private int bank2Index;
    private ArrayList<String> keyNameList;
    private Button reverbButton;
    private int drumLowCId;
    private int bank1Progress;
    private boolean isRecording;
    private boolean timerRunning;
    private ArrayList<String> drumLoopPlaylist;
    private int drumLowCSharpId;
    private ArrayList<String> drumList;
    PresetReverb presetReverb;
    private int drumLowDId;
    private boolean pendingAdRequest;
    private String instrumentName;
    private ArrayList<String> carolList;
    boolean isReverbOn;
    private int drumLowDSharpId;
    private int keyPlayState;
    boolean isEqOn;
    private int drumLowEId;
    private int bank2State;
    private int drumLowFId;
    private int drumHarmonyOne;
    private ArrayList<String> soundList;
    private int drumHarmonyTwo;
    private int currentMode = 1;
    /**
     * The Playback Volume.
     */
    private float volume = 1.00f;
    /**
     * The Accompaniment volume.
     */
    private float accompanimentVolume = 0.75f;
    /**
     * The Media progress.
     */
    private int mediaProgress = 0;
    private int mediaIndex = 0;
    private int bankCount = 0;
    /**
     * The Sdk version.
     */
    private final int sdkVersion = Build.VERSION.SDK_INT;
    /**
     * The Music list used.
     */
    boolean musicListUsed = false;
    private int noteStateC;
    private int noteStateCSharp;
    private int noteStateD;
    private int noteStateDSharp;
    private int noteStateE;
    private int noteStateF;
    private int noteStateFSharp;
    private int noteStateG;
    private int noteStateGSharp;
    private int noteStateA;
    private int noteStateASharp;
    private int noteStateB;
    private int noteStateHighC;
    private int noteStateHighCSharp;
    private int noteStateHighD;
    private int noteStateHighDSharp;
    private int noteStateHighE;
    private int noteStateHighF;
    private boolean adShowing;
    private boolean drumLoopFlag;
    private boolean carolsMenuFlag;
    private boolean hasSecondaryMode;
    private boolean isMetronomeOn;
    boolean drumLoopActive;



    /**
     * Play drum hit.
     */
    public void playDrumHit() {
        // Only a key-down state of 1 in play mode 1 sounds a sample. In play mode 0 the slots are
        // resumed but nothing plays. The rate scales the pitch: rateDown3 is about 2^(-3/12) ≈
        // 0.84 of the recorded speed, halved to 0.42 in octaves 1-2.
        if (keyPlayState == 1 && playMode == 1) {
            primaryPool.play(aKeySoundId,volume,volume,0,0,NoteVolumes.rateDown3);
            resumeKeyThreeSlot();

            // Play bank 2 sound
            if (bank2State == 1 && secondaryEnabled) {
                // The bank 2 layer sounds only when its state is 1 and the secondary layer is
                // enabled. It uses the accompaniment volume, 0.75 by default, not the key volume.
                auxPool.play(auxSoundId,accompanimentVolume,accompanimentVolume,0,0,NoteVolumes.rateDown3);
                resumeKeyFourSlot();
            }
        }
        else if (keyPlayState == 1 || keyPlayState == 0 || bank2State == 1 || bank2State == 0) {
            if (playMode == 0) {
                resumeKeyThreeSlot();
                resumeKeyFourSlot();
            }


        }
        // The key background is reset on every call, whichever branch ran, so the pressed look
        // always clears.
        a2Key.setBackgroundResource(R.drawable.a_key_background);
    }

    /**
     * Loads the Unity interstitial ad.
     */
        public void loadUnityInterstitial() {

            // This placement id must match an interstitial placement set up for the game on the
            // Unity Ads side, or the load fails.
            adUnitId = "Interstitial_Common_Unity_High";

            Log.d("UNIADS", "Unity Interstitial Ad creation started");

            IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
                @Override
                public void onUnityAdsAdLoaded(String placementId) {
                    Log.d("UNIADS", "Unity Interstitial" + placementId + "Ad loaded");
                    // Other code reads adLoaded to decide whether an interstitial can be shown. It
                    // becomes true only in this callback, which arrives some time after load()
                    // returns.
                    adLoaded = true;
                }

                @Override
                public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                    Log.d("UNIADS", "Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message);
                    adLoaded = false;
                    // A failed load falls through to the next placement, so each failure moves one
                    // step down a chain of loads rather than retrying this one.
                    loadUnityMedInterstitial();
                }
            };

            UnityAds.load(adUnitId, loadListener);
        }

    /**
     * Runs the pending recording request.
     */
    public void runPendingRecording() {
        // The request runs at most once per ready signal: isSoundReady is cleared even when no
        // stream is pending.
        if (isSoundReady) {

            if (pendingStream != 0) {

                // Start the pending recording after a short delay
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    // The 30 ms post on the main looper lets the current touch handling finish
                    // before recording starts. The lambda runs on the UI thread even when this
                    // method is called from another thread.
                    startPendingRecording();

                }, 30);

            }
            isSoundReady = false;
        }
    }

    /**
     * Load sounds.
     */
    public void loadSounds() {

    // The drum kit needs one sample per key, 24 in total, from the low C to the high B. Each
    // returned id is what play() takes later. SoundPool.load is asynchronous, so an id can be
    // played only after its load completes.
    if (instrumentName.equals("drums")) {
        drumLowCId = harmonyPool.load(this,keyThreeSlot, 1);
        drumLowCSharpId = harmonyPool.load(this,drumC4Sharp, 1);
        drumLowDId = harmonyPool.load(this,drumD2, 1);
        drumLowDSharpId = harmonyPool.load(this,drumDSharp2, 1);
        drumLowEId = harmonyPool.load(this,drumE2, 1);
        drumLowFId = harmonyPool.load(this,drumF2, 1);
        drumHarmonyOne = harmonyPool.load(this,drumF4Sharp, 1);
        drumHarmonyTwo = harmonyPool.load(this,drumG22, 1);
        drumHarmonyThree = harmonyPool.load(this,drumG4Sharp, 1);
        drumHarmonyFour = harmonyPool.load(this,drumA22, 1);
        drumHarmonyFive = harmonyPool.load(this,drumASharp3, 1);
        // Several of these fields hold raw resource ids even though their names suggest delays or
        // notes. They are passed to load() as resources and must hold valid R.raw ids.
        drumHarmonySix = harmonyPool.load(this,activeNoteId, 1);
        firstNoteSoundId = harmonyPool.load(this,firstReleaseDelay, 1);
        drumHighCSharpId = harmonyPool.load(this,drumC5Sharp, 1);
        altSoundId = harmonyPool.load(this,drumD32, 1);
        drumHighDSharpId = harmonyPool.load(this,drumDSharp4, 1);
        drumHighEId = harmonyPool.load(this,drumE32, 1);
        drumHighFId = harmonyPool.load(this,drumF3, 1);
        drumHighFSharpId = harmonyPool.load(this,drumF5Sharp, 1);
        drumHighGId = harmonyPool.load(this,drumG3, 1);
        drumHighGSharpId = harmonyPool.load(this,delayMillis, 1);
        drumHighAId = harmonyPool.load(this,drumA32, 1);
        drumHighASharpId = harmonyPool.load(this,drumASharp4, 1);
        drumHighBId = harmonyPool.load(this,drumB32, 1);

    }
    else {

        // Load the two base samples if they are set, else fall back to the default note resource.
        if (keyThreeSlot > 0) {
            firstNoteSoundId = harmonyPool.load(this, keyThreeSlot, 1);
        }
        else {
            // When the slot is unset, only the resource id is filled in. No sample is loaded, so
            // firstNoteSoundId keeps its previous value until the next load.
            keyThreeSlot = R.raw.y_note;
        }
        if (firstReleaseDelay > 0) {
            secondNoteSoundId = harmonyPool.load(this, firstReleaseDelay, 1);
        }
        else {
            // The second slot is handled the same way: secondNoteSoundId is not loaded when the
            // default is chosen.
            firstReleaseDelay = R.raw.y_note;

        }
    }
    }


    /**
     * Disable reverb.
     */
    public void disableReverb() {

        /* Disable reverb */
        if (isEqOn) {
            presetReverb.setEnabled(false);
            reverbButton.setBackgroundResource(R.drawable.ic_reverb);

            isEqOn = false;
            // Both flags are cleared together so that the reverb toggle and the EQ state cannot
            // disagree after disabling.
            isReverbOn = false;

        } // End reverb disable
    }

    /**
     * Play eb hit.
     */
    public void playEbHit() {
        if (keyPlayState == 1 && playMode == 1) {
            primaryPool.play(bank1SoundId,volume,volume,0,0,NoteVolumes.rateDown1);
            scheduleEbKey();

            // Play bank 2 sound
            if (bank2State == 1 && secondaryEnabled) {
                auxPool.play(bank2SoundId,accompanimentVolume,accompanimentVolume,0,0,NoteVolumes.rateDown1);
                runPendingEbKey();
            }
        }
        else if (keyPlayState == 1 || keyPlayState == 0 || bank2State == 1 || bank2State == 0) {
            if (playMode == 0) {
                scheduleEbKey();
                runPendingEbKey();
            }
        }
        b1Key.setBackgroundResource(R.drawable.eb_key_newbkg);
    }

    /**
     * Sets carols playlist.
     *
     * @param view the view
     */
    public void setCarolsPlaylist(View view) {
        // The carol titles are added only when the carols menu was not the last one built. This
        // keeps repeated taps from appending the same titles again.
        if(!carolsMenuFlag) {
            addChristmasTracks();
        }

        // Only one of the carols, drum loop and ad menu flags stays set, which records which
        // playlist the shared popup currently shows.
        carolsMenuFlag = true;
        drumLoopFlag = false;
        adShowing = false;

        activePopupMenu = new PopupMenu(this, view);
        activePopupMenu.inflate(R.menu.popup_main);

        if (carolList != null) {
            for (int index = 0; index <= carolList.size()-1; index++) {
                System.out.println("Index: " + index + " - Item: " + carolList.get(index));
                int groupId = 0;
                // Every entry shares item id 1, so the click handler must tell entries apart by
                // title or order, not by id.
                int itemId = 1;
                // The order follows the list index, so the menu shows the titles in list order.
                int order = index;
                activePopupMenu.getMenu().add(groupId, itemId, order, carolList.get(index));
            }
        } else {
            // The toast can throw BadTokenException when the activity window is gone. It is caught
            // so that the popup still gets built.
            try {
                Toast.makeText(this, R.string.empty_playlist, Toast.LENGTH_SHORT).show();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
        }
        activePopupMenu.setOnMenuItemClickListener(item -> onUserFileSelected(item));
        activePopupMenu.show();
    }

    /**
     * Sets backing tracks playlist.
     *
     * @param view the view
     */
    public void setDrumLoopPlaylist(View view) {
        // Backing tracks are appended only when this menu was not the last one shown, which avoids
        // duplicating drumList entries.
        if(!drumLoopFlag) {
            addBackingTracks();
        }

        drumLoopFlag = true;
        adShowing = false;
        carolsMenuFlag = false;

        activePopupMenu = new PopupMenu(this, view);
        activePopupMenu.inflate(R.menu.popup_main);

        if (drumList != null) {
            for (int index = 0; index <= drumList.size()-1; index++) {
                System.out.println("Index: " + index + " - Item: " + drumList.get(index));
                int groupId = 0;
                int itemId = 1;
                int order = index;
                activePopupMenu.getMenu().add(groupId, itemId, order, drumList.get(index));

            }
        } else {
            try {
                Toast.makeText(this, R.string.empty_playlist, Toast.LENGTH_SHORT).show();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
        }
        activePopupMenu.setOnMenuItemClickListener(item -> onDrumLoopSelected(item));
        activePopupMenu.show();
    }

    /**
     * Sets kb menu.
     *
     * @param view the view
     */
    @SuppressLint("RestrictedApi")
    public void setKBMenu(View view) {

        MenuBuilder menuBuilder =new MenuBuilder(this);
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.popup_kbmenu, menuBuilder);
        @SuppressLint("RestrictedApi") MenuPopupHelper optionsMenu = new MenuPopupHelper(this, menuBuilder, view);
        // MenuPopupHelper is a restricted AppCompat API and hence the lint suppressions. It is
        // used here because forcing the icons to show is not offered by the public PopupMenu.
        optionsMenu.setForceShowIcon(true);
        // Set Item Click Listener
        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {

                // Ids not listed return false, which leaves the item unhandled by this callback.
                switch (item.getItemId()) {

                    case R.id.onerow_keys:
                        showOneRowKeys();
                        return true;

                    case R.id.onerow_keysvar:
                        showOneRowKeysVariant();
                        return true;

                    case R.id.tworow_keys:
                        showTwoRowKeys();
                        return true;

                    case R.id.tworow_keys_sidetabs:
                        showTwoRowKeysSideTabs();
                        return true;

                    case R.id.tworow_keysvar:
                        showTwoRowKeysVariant();
                        return true;

                    case R.id.onerow_keys_sidetabs:
                        showOneRowKeysSideTabs();
                        return true;

                    default:
                        return false;
                }
            }

            @Override
            public void onMenuModeChange(MenuBuilder menu) {
            }
        });
        // Display the menu
        optionsMenu.show();
    }

    /**
     * Sets main menu.
     */
    @SuppressLint("RestrictedApi")
    public void setMainMenu(View view) {
        MenuBuilder menuBuilder =new MenuBuilder(this);
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.popup_menu, menuBuilder);
        @SuppressLint("RestrictedApi") MenuPopupHelper optionsMenu = new MenuPopupHelper(this, menuBuilder, view);
        optionsMenu.setForceShowIcon(true);
        // Set Item Click Listener
        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.keyboard_menu:
                        setKBMenu(view);
                        return true;

                    case R.id.more_apps:
                        setMoreAppsMenu(view);
                        return true;

                    case R.id.follow:{
                        // startActivityLogged returns silently on a null intent. If no app can
                        // handle ACTION_VIEW, startActivity throws ActivityNotFoundException,
                        // which is not caught here.
                        Intent mybrowser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.messenger.com/t/SampleMusicStudio"));
                        startActivityLogged(mainActivity.this, mybrowser);
                        return true;
                    }

                    case R.id.share:
                        shareApp();
                        return true;

                    default:
                        return false;
                }
            }

            // A static method inside an anonymous class compiles only on Java 16 or later.
            public static void startActivityLogged(Activity activity, Intent intent) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
                if (intent == null) {
                    return;
                }
                activity.startActivity(intent);
            }

            @Override
            public void onMenuModeChange(MenuBuilder menu) {
            }
        });
        // Display the menu
        optionsMenu.show();
    }

    /**
     * Sets the more apps menu
     *
     * @param view the view
     */
    @SuppressLint("RestrictedApi")
    public void setMoreAppsMenu(View view) {

        MenuBuilder menuBuilder =new MenuBuilder(this);
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.popup_more_apps, menuBuilder);
        @SuppressLint("RestrictedApi") MenuPopupHelper optionsMenu = new MenuPopupHelper(this, menuBuilder, view);
        optionsMenu.setForceShowIcon(true);
        // Set Item Click Listener
        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {

                switch (item.getItemId()) {

                    case R.id.spk_pro: {
                        Intent mybrowser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.musicstudio.keyboardpro"));
                        startActivityLogged(mainActivity.this, mybrowser);
                        return true;
                    }
                    case R.id.stldr_free: {
                        Intent mybrowser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.musicstudio.steeldrums"));
                        startActivityLogged(mainActivity.this, mybrowser);
                        return true;
                    }
                    case R.id.dpads_free: {
                        Intent mybrowser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.musicstudio.drumpadslitefree"));
                        startActivityLogged(mainActivity.this, mybrowser);
                        return true;
                    }
                    case R.id.dpt_free: {
                        Intent mybrowser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.musicstudio.drumsandpercussions"));
                        startActivityLogged(mainActivity.this, mybrowser);
                        return true;
                    }
                    case R.id.dpt_pro: {
                        Intent mybrowser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.musicstudio.drumsandpercussionspro"));
                        startActivityLogged(mainActivity.this, mybrowser);
                        return true;
                    }

                    default:
                        return false;
                }
            }

            // This duplicates the helper in setMainMenu because each anonymous callback class
            // declares its own copy.
            public static void startActivityLogged(Activity activity, Intent intent) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
                if (intent == null) {
                    return;
                }
                activity.startActivity(intent);
            }

            @Override
            public void onMenuModeChange(MenuBuilder menu) {
            }
        });
        // Display the menu
        optionsMenu.show();
    }

    /**
     * Sets music playlist.
     *
     * @param view the view
     */
    public void setMusicPlaylist(View view) {

        // The song list is reloaded only while musicListUsed is false. setMyRecordsPlaylist clears
        // the flag on newer SDKs, which forces a reload here next time.
        if (!musicListUsed) {
            loadSongList();

        }

        musicListUsed = true;

        isPaused = false;
        adShowing = false;
        drumLoopFlag = false;
        carolsMenuFlag = false;

        // Rhythm playback is stopped before the song menu opens, so a chosen song never plays over
        // a running rhythm.
        stopRhythmPlayback();

        activePopupMenu = new PopupMenu(this, view);
        activePopupMenu.inflate(R.menu.popup_main);

        if (songTitles != null && !songTitles.isEmpty()) {
            for (int index = 0; index <= songTitles.size()-1; index++) {
                currentSongName = songTitles.get(index);
                // The group id is currentSongId, unlike the other playlists, which use group 0.
                // The click handler may rely on this group.
                activePopupMenu.getMenu().add(currentSongId, 1, index, currentSongName);
            }
        }
        activePopupMenu.setOnMenuItemClickListener(item -> onSongSelected(item));
        activePopupMenu.show();
        hideSystemBars();
    }

    /**
     * Sets my records playlist.
     *
     * @param view the view
     */
    public void setMyRecordsPlaylist(View view) {

        adShowing = false;
        drumLoopFlag = false;
        carolsMenuFlag = false;

        activePopupMenu = new PopupMenu(this, view);
        activePopupMenu.inflate(R.menu.popup_main);

        // Above API 28 the recordings come from loadSongList and keyNameList. At API 28 and below
        // they are read straight from the files in fileHandle.
        if (sdkVersion > 28) {
            loadSongList();
            // Cleared because loadSongList has just refilled the shared lists with recordings, so
            // the music menu must reload its own list.
            musicListUsed = false;

            if (keyNameList != null && !keyNameList.isEmpty()) {
                for (int index = 0; index <= keyNameList.size()-1; index++) {
                currentSongName = keyNameList.get(index);
                activePopupMenu.getMenu().add(currentSongId, 1, index, currentSongName);
                    Log.d("SONG", "Song Index: " + index);
                }
                // isPaused is set only when at least one recording was listed.
                isPaused = true;
            }
        }
        else {
            isPaused = false;

            // listFiles returns null when fileHandle is not a readable directory. In that case no
            // menu items and no toast are produced.
            File[] files = fileHandle.listFiles();
            String item;
            if (files !=null) {
                if (files.length>0) { // check if empty
                    for(int index = 0; index <= files.length-1; index++){
                        // The files are walked from last to first. With 3 files, index 0 shows
                        // files[2], index 1 shows files[1] and index 2 shows files[0].
                        item = files[files.length-1-index].getName();
                        System.out.println("Index: " + index + " - Item: " + item);
                        int groupId = 0;
                        int itemId = 1;
                        int order = index;
                        activePopupMenu.getMenu().add(groupId, itemId, order, item);
                        // soundList is never cleared here, so every opening appends the names
                        // again after the earlier entries.
                        soundList.add(item);
                    }
                } else {
                    Toast.makeText(this, R.string.no_record_found, Toast.LENGTH_SHORT).show();
                }
            }
        }
        activePopupMenu.setOnMenuItemClickListener(item -> onFileSelectedGeneric(item));
        activePopupMenu.show();
        hideSystemBars();
    }

    /**
     * Sets octave 1 and 2.
     *
     * @param view the view
     */
    public void setOctave1and2(View view) {
        // Both pools are emptied before switching octaves so that no sample id from the old octave
        // stays playable.
        unloadAllSounds();
        unloadSoundBanks();

        setOctaveOne();
        setKeyLabelsOctaveOne();
        // Only this lowest octave pair sets hasSecondaryMode and writes these rates directly. The
        // other pairs call initPitchTable instead.
        hasSecondaryMode = true;

        // Playback rates for the pitch-shifted keys of the lowest octaves.
        NoteVolumes.rateUnison =   0.5f;
        NoteVolumes.rateOctaveDown =   0.25f;
        NoteVolumes.rateDown8 =  (0.31495f);
        NoteVolumes.rateDown7 =  (0.3337f);
        NoteVolumes.rateDown5 =  (0.37455f);
        NoteVolumes.rateDown3 =  (0.42045f);
        NoteVolumes.rateDown1 =  (0.47195f);
        NoteVolumes.rateDown10 =  (0.2806f);
        NoteVolumes.rateDown11 =  (0.26485f);
        NoteVolumes.rateDown9 =  (0.2973f);
        NoteVolumes.rateDown6 =  (0.35355f);
        NoteVolumes.rateDown4 =  (0.39685f);
        NoteVolumes.rateDown2 =  (0.44545f);
        NoteVolumes.rateUp1 =  (0.5297f);
        NoteVolumes.rateUp2 =  (0.5612f);
        NoteVolumes.rateUp3 =  (0.5946f);
        NoteVolumes.rateUp4 =  (0.62995f);
        NoteVolumes.rateUp5 =  (0.6674f);
        NoteVolumes.rateUp6 =  (0.7071f);
    }

    /**
     * Sets octave 2 and 3.
     *
     * @param view the view
     */
    public void setOctave2and3(View view){

        unloadAllSounds();
        unloadSoundBanks();

        setOctaveTwo();
        setKeyLabelsOctaveTwo();
        // initPitchTable restores the rate table, which setOctave1and2 overwrote with its own
        // values.
        initPitchTable();
    }

    /**
     * Sets octave 3 and 4.
     *
     * @param view the view
     */
    public void setOctave3and4(View view){
        unloadAllSounds();
        unloadSoundBanks();

        setOctaveThree();
        // The secondary sample set is loaded only when the second layer is enabled. This saves
        // pool memory when it would never be played.
        if (secondaryEnabled) {
            loadSampleIds();
        }
        setKeyLabels();
        initPitchTable();
    }

    /**
     * Sets octave 4 and 5.
     *
     * @param view the view
     */
    public void setOctave4and5(View view){
        unloadAllSounds();
        unloadSoundBanks();


        resetInstrument();
        if (secondaryEnabled) {
            selectSampleSet();
        }
        setKeyLabelsOctaveFour();
        initPitchTable();
    }

    /**
     * Sets octave 5 and 6.
     *
     * @param view the view
     */
    public void setOctave5and6(View view){
        // The two highest octave pairs also turn the metronome flag on before reloading.
        isMetronomeOn = true;
        unloadAllSounds();
        unloadSoundBanks();


        setOctaveFive();
        if (secondaryEnabled) {
            loadSoundSamples();
        }
        setKeyLabelsOctaveFive();
        initPitchTable();
    }

    /**
     * Sets octave 6 and 7.
     *
     * @param view the view
     */
    public void setOctave6and7(View view){
        isMetronomeOn = true;

        unloadAllSounds();
        unloadSoundBanks();


        selectInstrumentSamples();
        if (secondaryEnabled) {
            loadSamples();
        }
        setKeyLabelsOctaveSix();
        initPitchTable();
    }

    /**
     * Sets playback fx.
     *
     * @param view the view
     */
    @SuppressLint("RestrictedApi")
    public void setPlaybackFx(View view) {
        MenuBuilder menuBuilder =new MenuBuilder(this);
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.popup_playback_fx, menuBuilder);
        @SuppressLint("RestrictedApi") MenuPopupHelper optionsMenu = new MenuPopupHelper(this, menuBuilder, view);
        optionsMenu.setForceShowIcon(true);
        // Set Item Click Listener
        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                if(item.getItemId() == R.id.playback_speed) {
                    setPlaybackSpeed(view);
                }
                else if(item.getItemId() == R.id.playback_pitch) {
                    setPlaybackPitch(view);

                }
                // Returning true for every item, including unknown ids, marks all clicks as
                // handled.
                return true;
            }

            @Override
            public void onMenuModeChange(MenuBuilder menu) {
            }
        });


        // Playback speed and pitch control need API 23 (Android 6.0). Older devices get a toast
        // instead of the menu.
        if (sdkVersion >= Build.VERSION_CODES.M) {
            // Display the menu
            optionsMenu.show();
        } else {
            Toast.makeText(this, "Audio playback pitch and speed control features are only available on devices running on Android 6.0 and newer devices and not available on your device", Toast.LENGTH_LONG).show();

        }
    }

}
