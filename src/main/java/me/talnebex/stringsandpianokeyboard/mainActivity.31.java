package me.talnebex.stringsandpianokeyboard;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.media.audiofx.PresetReverb;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import com.ironsource.mediationsdk.IronSource;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.Vungle;
import java.util.ArrayList;
import ads.banner.NoteVolumes;

public class mainActivity extends AppCompatActivity {
    private int adRetryCount;
    private boolean adClosedPending;
    private boolean bank1Playing;
    boolean secondaryEnabled;
    private boolean bank2Playing;
    private int playMode;
    private ToggleButton recordToggle;
    private ToggleButton metroToggle;
    String drumPrefix;
    private MediaPlayer mediaPlayer;
    String language;
    private int mode;
    private int connectionCheck;
    private float bank2Level;
    private int connectionTimeout;
    private SoundPool primaryPool;
    private int connectionCall;
    private boolean playing;
    boolean hasRewardPending;
    private SoundPool auxPool;
    String adUnitId;
    private int playedNote;
    boolean adLoaded;
    private int bank1SoundId;
    private Button aSharpKeyButton;
    private SeekBar keyThreeSeekBarTwo;
    boolean isMuted;
    private SeekBar bank1SeekBar;
    private int bank2SoundId;
    private SeekBar bank2SeekBar;
    boolean isStartAppReady;
    private TextView elapsedTimeLabel;
    private PopupMenu activePopupMenu;
    boolean isPaused;
    private int bank1PendingDelay;
    String currentSongName;
    private int bankCount;
    private int loadStep;
    int rewardedItemsAmount;
    boolean webListPending;
    private int adLoadStep;
    private int activeVolumeId;
    boolean playbackFlag;
    private boolean pendingLoopFlag;
    private ArrayList<Integer> songIds;
    private ArrayList<String> tuneList;
    private ArrayList<Integer> playlistIndexList;
    private int pauseTimeout;
    private boolean timerEnabled;
    private boolean pendingIronSourceFlag;
    private ArrayList<String> drumLoopPlaylist;
    private boolean adLoadFlag;
    private int mediaIdle;
    private ArrayList<String> drumList;
    PresetReverb presetReverb;
    private boolean mediaPlaying;
    private int stateIdleCount;
    private ArrayList<String> carolList;
    private boolean refreshBannerFlag;
    private int playMode2;
    private boolean launchInterstitial;
    private int bank2State;
    String reverbPresetName;
    private boolean isRecording;
    private int currentMode = 1;
    private float volume = 1f;
    private float accompanimentVolume = 0.75f;
    private float mediaVolume = 1f;
    private int mediaProgress = 0;
    private int bank1Progress = 0;
    private int bank2Progress = 0;
    private final int sdkVersion = Build.VERSION.SDK_INT;
    boolean musicListUsed = false;
    private final Handler uiHandler;
    private int launchCount;
    private int pauseWaitTimer;
    private int waitFor;
    private int stateChangeCount;
    final int bannerHeight;
    private boolean adShowing;
    private boolean drumLoopFlag;
    private boolean carolsMenuFlag;
    float pitch;
    float pitchScale;

    /**
     * Opens the pitch popup. Each choice stores pitchScale whatever the API level, but applies it
     * at once only on API 23 and up. Below that the value is only kept.
     */
    public void setPlaybackPitch(View view) {
        @SuppressLint("RestrictedApi") MenuBuilder menu = new MenuBuilder(this);
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.popup_play_pitch, menu);
        @SuppressLint("RestrictedApi") MenuPopupHelper mpHelper = new MenuPopupHelper(this, menu, view);
        mpHelper.setForceShowIcon(true);
        menu.setCallback(new MenuBuilder.Callback() {

            @SuppressLint("NonConstantResourceId")
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                // The scales are 2, 1.5, 1, 0.5 and 0.25, where 1 means unchanged. The checks are
                // separate ifs, not else-ifs, so every id is tested, but an item matches only one.
                if (item.getItemId() == R.id.higher_pitch) {
                    mainActivity.this.pitchScale = 2f;
                    if (mainActivity.this.sdkVersion >= 23) {
                        applyPlaybackRate();
                    }
                }
                if (item.getItemId() == R.id.high_pitch) {
                    mainActivity.this.pitchScale = 1.5f;
                    if (mainActivity.this.sdkVersion >= 23) {
                        applyPlaybackRate();
                    }
                }
                if (item.getItemId() == R.id.normal_pitch) {
                    mainActivity.this.pitchScale = 1f;
                    if (mainActivity.this.sdkVersion >= 23) {
                        applyPlaybackRate();
                    }
                }
                if (item.getItemId() == R.id.low_pitch) {
                    mainActivity.this.pitchScale = .5f;
                    if (mainActivity.this.sdkVersion >= 23) {
                        applyPlaybackRate();
                    }
                }
                if (item.getItemId() == R.id.lower_pitch) {
                    mainActivity.this.pitchScale = .25f;
                    if (mainActivity.this.sdkVersion >= 23) {
                        applyPlaybackRate();
                    }
                }
                // Returns true for every item, including ids matched by no branch, so the menu
                // always counts the click as handled.
                return true;
            }

            @Override
            public void onMenuModeChange(MenuBuilder menu) {
            }
        });

        mpHelper.show();
    }

    /**
     * Opens the speed popup. The chosen value goes into pitch and is applied at once with no
     * API-level check, unlike setPlaybackPitch.
     */
    @SuppressLint("RestrictedApi")
    public void setPlaybackSpeed(View view) {
        @SuppressLint("RestrictedApi") MenuBuilder menu = new MenuBuilder(this);
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.popup_play_speed, menu);
        @SuppressLint("RestrictedApi") MenuPopupHelper mpHelper = new MenuPopupHelper(this, menu, view);
        mpHelper.setForceShowIcon(true);
        menu.setCallback(new MenuBuilder.Callback() {

            @SuppressLint("NonConstantResourceId")
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                // The speeds are 2, 1.5, 1, 0.75 and 0.5. There is no 0.25 step here, unlike the
                // pitch menu.
                if (item.getItemId() == R.id.faster_playback) {
                    mainActivity.this.pitch = 2f;
                    applyPlaybackRate();
                }
                if (item.getItemId() == R.id.fast_playback) {
                    mainActivity.this.pitch = 1.5f;
                    applyPlaybackRate();
                }
                if (item.getItemId() == R.id.normal_playback) {
                    mainActivity.this.pitch = 1f;
                    applyPlaybackRate();
                }
                if (item.getItemId() == R.id.slow_playback) {
                    mainActivity.this.pitch = 0.75f;
                    applyPlaybackRate();
                }
                if (item.getItemId() == R.id.slower_playback) {
                    mainActivity.this.pitch = 0.5f;
                    applyPlaybackRate();
                }
                return true;
            }

            @Override
            public void onMenuModeChange(MenuBuilder menu) {
            }
        });

        mpHelper.show();
    }

    /**
     * Stops rhythm playback before the playlist menu opens. It stops even if the user dismisses
     * the menu without choosing.
     */
    @SuppressLint("RestrictedApi")
    public void setPlaylist(View view) {

        //instantiate popup menu
        stopRhythmPlayback();

        @SuppressLint("RestrictedApi") final MenuBuilder menuBuilder = new MenuBuilder(this);
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.popup_playlist, menuBuilder);
        @SuppressLint("RestrictedApi") MenuPopupHelper optionsMenu = new MenuPopupHelper(this, menuBuilder, view);
        optionsMenu.setForceShowIcon(true);

        //set item click listener
        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.music_dir:
                        setMusicPlaylist(view);
                        return true;
                    case R.id.my_records:
                        setMyRecordsPlaylist(view);
                        return true;
                }
                // Unmatched ids return false so the menu treats the click as unhandled.
                return false;
            }

            @Override
            public void onMenuModeChange(MenuBuilder menu) {
            }
        });
        //display menu
        optionsMenu.show();
    }

    /**
     * Calls initReverb before building the menu so presetReverb is set up before any item can call
     * setPreset on it.
     */
    @SuppressLint("RestrictedApi")
    public void setReverbMenu(View view) {

        //instantiate popup menu
        initReverb();
        @SuppressLint("RestrictedApi") final MenuBuilder menuBuilder = new MenuBuilder(this);
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.popup_reverb, menuBuilder);
        @SuppressLint("RestrictedApi") MenuPopupHelper optionsMenu = new MenuPopupHelper(this, menuBuilder, view);
        optionsMenu.setForceShowIcon(true);

        //set item click listener
        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.none:
                        // The display name is stored next to each preset so the two stay in step.
                        // Every case sets the name, then the preset, then calls applyReverb.
                        reverbPresetName = "None";
                        presetReverb.setPreset(PresetReverb.PRESET_NONE);
                        applyReverb();
                        return true;
                    case R.id.large_hall:
                        reverbPresetName = "Large Hall";
                        presetReverb.setPreset(PresetReverb.PRESET_LARGEHALL);
                        applyReverb();
                        return true;
                    case R.id.medium_hall:
                        reverbPresetName = "Medium Hall";
                        presetReverb.setPreset(PresetReverb.PRESET_MEDIUMHALL);
                        applyReverb();
                        return true;
                    case R.id.large_room:
                        reverbPresetName = "Large Room";
                        presetReverb.setPreset(PresetReverb.PRESET_LARGEROOM);
                        applyReverb();
                        return true;
                    case R.id.medium_room:
                        reverbPresetName = "Medium Room";
                        presetReverb.setPreset(PresetReverb.PRESET_MEDIUMROOM);
                        applyReverb();
                        return true;
                    case R.id.small_room:
                        reverbPresetName = "Small Room";
                        presetReverb.setPreset(PresetReverb.PRESET_SMALLROOM);
                        applyReverb();
                        return true;
                    case R.id.plate:
                        reverbPresetName = "Plate";
                        presetReverb.setPreset(PresetReverb.PRESET_PLATE);
                        applyReverb();
                        return true;
                }
                return false;
            }

            @Override
            public void onMenuModeChange(MenuBuilder menu) {
            }
        });
        //display menu
        optionsMenu.show();
        // Runs right after show() returns, while the popup is still on screen, not after a choice
        // is made.
        hideSystemBars();
    }

    /**
     * Builds the rhythm menu in code. adShowing acts as a "list already filled" guard, so
     * populateRhythmLoops runs only on the first call. A later call would append a second copy of
     * every loop.
     */
    public void setRhythmPlayList(View view) {

        // the rhythm list is filled only the first time
        if (!adShowing) {
            // drumLoopPlaylist must be non-null here. The null check below does not cover this
            // call.
            populateRhythmLoops();
        }

        drumLoopFlag = false;
        adShowing = true;
        carolsMenuFlag = false;
        activePopupMenu = new PopupMenu(this, view);

        activePopupMenu.inflate(R.menu.popup_main);
        if (drumLoopPlaylist != null) {
            for (int i = 0; i <= drumLoopPlaylist.size() - 1; i++) {
                System.out.println("Index: " + i + " - Item: " + drumLoopPlaylist.get(i));
                // Every loop item gets item id 1, so onRhythmItemSelected cannot tell loops apart
                // by id. The order value i (0 to size-1) keeps the list order, and the title
                // carries the loop name.
                activePopupMenu.getMenu().add(0, 1, i, drumLoopPlaylist.get(i));
            }
        }
        activePopupMenu.setOnMenuItemClickListener(this::onRhythmItemSelected);
        activePopupMenu.show();
    }

    /**
     * drumPrefix must hold a decimal integer, because Integer.parseInt throws
     * NumberFormatException otherwise. language must be non-null for the equals call.
     */
    @SuppressLint("RestrictedApi")
    public void setWebPlayList(View view) {

        int sdkAPI = Integer.parseInt(drumPrefix);
        webListPending = true;
        musicListUsed = false;
        isPaused = false;
        stopRhythmPlayback();

        // Ad loading starts only while adClosedPending is false. It runs before the menu is built,
        // so it happens even if the menu is dismissed.
        if (!adClosedPending) {

            loadVungleAd();

            prepareRewardedAds();
        }

        @SuppressLint("RestrictedApi") final MenuBuilder menuBuilder = new MenuBuilder(this);
        MenuInflater inflater = new MenuInflater(this);
        // The full web playlist menu is used when the parsed value is 11 or more and the language
        // is not "ar". Otherwise the shorter weblist menu is inflated.
        if (sdkAPI >= 11 && !language.equals("ar")) {
            inflater.inflate(R.menu.popup_webplaylist, menuBuilder);
        } else {
            inflater.inflate(R.menu.popup_weblist, menuBuilder);
        }
        @SuppressLint("RestrictedApi") MenuPopupHelper optionsMenu = new MenuPopupHelper(this, menuBuilder, view);
        optionsMenu.setForceShowIcon(true);

        //set item click listener
        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                switch (item.getItemId()) {

                    case R.id.rhythm_loops:
                        setRhythmPlayList(view);
                        return true;
                    case R.id.drum_loops:
                        setDrumLoopPlaylist(view);
                        return true;
                    case R.id.other_loops:
                        setCarolsPlaylist(view);
                        return true;
                }
                return false;
            }

            @Override
            public void onMenuModeChange(MenuBuilder menu) {
            }
        });
        //display menu
        optionsMenu.show();
    }

    /**
     * Volume sliders map progress 0 to 100 onto a gain of 0 to 1. For example, progress 75 gives
     * 0.75.
     */
    public void showVolumeDialog(View view) {
        android.app.AlertDialog.Builder volumeBuilder = new android.app.AlertDialog.Builder(this);
        View promptView = View.inflate(this, R.layout.kb_volumedialog, (ViewGroup) findViewById(R.id.layout_seekbar));

        volumeBuilder.setTitle(R.string.volume_control);
        volumeBuilder.setView(promptView);

        keyThreeSeekBarTwo = promptView.findViewById(R.id.media_seekBar);
        // The media slider is wired only while playing. Its listener calls mediaPlayer.setVolume,
        // so mediaPlayer must exist whenever playing is true.
        if (playing) {
            // A stored progress of 0 counts as "never set". The slider keeps its layout default
            // and the saved gain is not reapplied, so a volume of 0 is not restored on reopening.
            if (mediaProgress != 0) {
                keyThreeSeekBarTwo.setProgress(mediaProgress);
                mediaVolume = (float) mediaProgress / 100;
                mediaPlayer.setVolume(mediaVolume, mediaVolume);
            }
            keyThreeSeekBarTwo.setOnSeekBarChangeListener(
                    new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            mediaVolume = (float) progress / 100;
                            mediaPlayer.setVolume(mediaVolume, mediaVolume);
                            mediaProgress = keyThreeSeekBarTwo.getProgress();
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            hideSystemBars();
                        }
                    }
            );
        }
        bank1SeekBar = promptView.findViewById(R.id.bank1_seekBar);
        if (bank1Progress != 0) {
            bank1SeekBar.setProgress(bank1Progress);
            // Only the field is updated here. volume is read when the next note plays through
            // primaryPool.
            volume = (float) bank1Progress / 100;
        }
        bank1SeekBar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        volume = (float) progress / 100;
                        bank1Progress = bank1SeekBar.getProgress();
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        mainActivity.this.hideSystemBars();
                    }
                }
        );

        bank2SeekBar = promptView.findViewById(R.id.bank2_seekBar);
        if (bank2Progress != 0) {
            bank2SeekBar.setProgress(bank2Progress);
            accompanimentVolume = (float) bank2Progress / 100;
        }
        bank2SeekBar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // bank2Level and accompanimentVolume always get the same value.
                        // accompanimentVolume is the one passed to auxPool.play.
                        bank2Level = (float) progress / 100;
                        accompanimentVolume = bank2Level;
                        bank2Progress = bank2SeekBar.getProgress();
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        mainActivity.this.hideSystemBars();
                    }
                }
        );

        volumeBuilder.setPositiveButton("OK", (dialog, which) -> dismissVolumeDialog(dialog, which));

        volumeBuilder.create();
        // Showing a dialog on an activity that is finishing can throw, so show is skipped in that
        // case.
        if (!isFinishing()) {
            volumeBuilder.show();
        }

    }

    // Unity low placement; tried after the medium one fails to load
    public void loadUnityLowInterstitial() {
        adUnitId = "Interstitial_Common_Unity_Low";

        Log.d("UNIADS", "Unity Interstitial Ad creation started");

        IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                Log.d("UNIADS", "Unity Interstitial" + placementId + "Ad loaded");
                adLoaded = true;
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId,
                                               UnityAds.UnityAdsLoadError error,
                                               String message) {
                Log.d("UNIADS", "Unity Ads failed to load ad for " + placementId +
                        " with error: [" + error + "] " + message);
                adLoaded = false;
                // This is the last Unity step. On failure it moves on to loadInterstitialAd and
                // then showAdPlacement, with no further Unity retry.
                loadInterstitialAd();
                showAdPlacement();
            }
        };

        createUnityShowListener();
        UnityAds.load(adUnitId, loadListener);
    }

    /**
     * Resumes bank 1 after 30 ms on the main looper, but only when activeVolumeId is non-zero. The
     * flag is cleared either way, so a zero id drops the pending resume for good.
     */
    public void scheduleBank1Resume() {
        if (pendingIronSourceFlag) {
            if (activeVolumeId != 0) {
                new Handler(Looper.getMainLooper()).postDelayed(this::resumeBank1, 30);
            }
            pendingIronSourceFlag = false;
        }

    }

    // Tries the rewarded ad networks in turn until one has an ad available
    public void loadRewardedAds() {
        Log.d("REWARDED-ADS", "Loading rewarded ads....");
        if (adClosedPending && launchCount == 0) {

            loadRewardedAd();

            // Each network is tried only when the previous one reports no ad. Vungle is
            // initialised first if needed. IronSource is tried when StartApp is not ready or the
            // Vungle placement cannot play. The high rewarded load runs when isMuted is false or
            // IronSource has no video.
            if (!playbackFlag) {
                if (!Vungle.isInitialized()) {
                    initVungle();
                }
                ensureVungleReady();
                if (!isStartAppReady || !Vungle.canPlayAd("VUNGLE_REWARDED_PLACEMENT_ID")) {
                    initRewardedVideoAd();

                    if (!isMuted || !IronSource.isRewardedVideoAvailable()) {
                        createRewardedShowListener();
                        loadRewardedHigh();
                        if (!hasRewardPending) {
                            loadStartAppRewardedAd();
                        }
                    }
                }
            }
        }
        // Runs on every call, even when the chain above already called it. A single call can
        // therefore load StartApp twice.
        loadStartAppRewardedAd();
    }

    /**
     * mode must be set before showAdPlacement, which runs right after.
     */
    public void setAdTypeFour() {
        mode = 4;
        showAdPlacement();
    }

    /**
     * Both pools play with no loop (0) and priority 0. The rate comes from
     * NoteVolumes.rateDown2.
     */
    public void playActiveBanks() {
        // --- Play Primary Bank ---
        if (playMode2 == 1 && playMode == 1) {
            primaryPool.play(
                    bank1SoundId,
                    volume, volume,
                    0, 0,
                    NoteVolumes.rateDown2
            );
            playBank1Sound();

            // --- Play Secondary Bank (Bank2) ---
            if (bank2State == 1 && secondaryEnabled) {
                auxPool.play(
                        bank2SoundId,
                        accompanimentVolume, accompanimentVolume,
                        0, 0,
                        NoteVolumes.rateDown2
                );
                playBank2Sound();
            }
        } else if ((playMode2 == 1 || playMode2 == 0 || bank2State == 1 || bank2State == 0) && playMode == 0) {
            playBank1Sound();
            playBank2Sound();
        }

        // --- Visual Feedback ---
        aSharpKeyButton.setBackgroundResource(R.drawable.black_keys_background);
    }

    // Unity medium placement; falls back to the low one on failure
    public void loadUnityMedInterstitial() {
        adUnitId = "Interstitial_Common_Unity_Med";

        Log.d("UNIADS", "Unity Interstitial Ad creation started");

        IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                Log.d("UNIADS", "Unity Interstitial" + placementId + "Ad loaded");
                adLoaded = true;
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId,
                                               UnityAds.UnityAdsLoadError error,
                                               String message) {
                Log.d("UNIADS", "Unity Ads failed to load ad for " + placementId +
                        " with error: [" + error + "] " + message);
                adLoaded = false;
                loadUnityLowInterstitial();
            }
        };

        createUnityShowListener();
        UnityAds.load(adUnitId, loadListener);
    }

    /**
     * Same pattern as scheduleBank1Resume. It posts resumeBank2 after 30 ms only when
     * bank1PendingDelay is non-zero, and clears pendingLoopFlag in every case.
     */
    public void scheduleBank2Resume() {
        if (pendingLoopFlag) {
            if (bank1PendingDelay != 0) {
                new Handler(Looper.getMainLooper()).postDelayed(this::resumeBank2, 30);
            }
            pendingLoopFlag = false;
        }
    }

    /**
     * Appends 31 fixed loop names and never clears the list first. A second call leaves every name
     * in the list twice. The list order is the menu order.
     */
    public void populateRhythmLoops() {
        drumLoopPlaylist.add("RnB_Magic_Amaj9");
        drumLoopPlaylist.add("Bossanova_Fmaj7");
        drumLoopPlaylist.add("Calypso_01_Cmaj7");
        drumLoopPlaylist.add("Calypso_02_Gmaj");
        drumLoopPlaylist.add("Reggae_01_Gmaj");
        drumLoopPlaylist.add("Reggae_02_Am");
        drumLoopPlaylist.add("Rhumbaflamenco_Am");
        drumLoopPlaylist.add("Rhumbaflamenco_Am9");
        drumLoopPlaylist.add("Samba_01_Emaj");
        drumLoopPlaylist.add("Samba_02_Am");
        drumLoopPlaylist.add("Bachata-D-G-A");
        drumLoopPlaylist.add("Cuban-C-Am7-Dm7-G");
        drumLoopPlaylist.add("Cuban-Am-G-C-E");
        drumLoopPlaylist.add("Bolero-Dm7-G-CM7-A7");
        drumLoopPlaylist.add("Cha-Cha-Am-G-F-E-Dm-E");
        drumLoopPlaylist.add("FastBossa-CM7-Am7-FM9-Em7-Dm7-G");
        drumLoopPlaylist.add("Country-C-Am-Dm-G");
        drumLoopPlaylist.add("Country-G_Em-C-D");
        drumLoopPlaylist.add("Soul-CM7-Am-Dm-G");
        drumLoopPlaylist.add("SlowBlues-E7-A7-B7");
        drumLoopPlaylist.add("PopRock-Am-G-F-Dm-E");
        drumLoopPlaylist.add("8BeatPop-FM7-Em7-Dm7-G-CM7-C7");
        drumLoopPlaylist.add("Pop-G-B7-Em7-Am7-D");
        drumLoopPlaylist.add("Pop-Am-G-F-Dm-G");
        drumLoopPlaylist.add("8BeatPop-Am7-FM7-Dm7-G");
        drumLoopPlaylist.add("PopShuffle-Am7-FM7-Dm7-G");
        drumLoopPlaylist.add("PopBallad-CM7-Am7-FM7-Em7-Dm7");
        drumLoopPlaylist.add("OrchestralBallad-C-Am-F-G-Dm7");
        drumLoopPlaylist.add("Dance-Am7+9-F9-Dm9-G-E");
        drumLoopPlaylist.add("CHartRnB-Am-F-Dm-G-E");
        drumLoopPlaylist.add("TechnoParty-Dm7-Em7-FM7-G-Am-G-E");
    }

    /**
     * The application's media type is set to 21 along with mode, before the ad placement is shown.
     */
    public void showAdTypeTwentyOne() {
        ((myApp) getApplication()).setMediaType(21);
        mode = 21;
        showAdPlacement();
    }

}
