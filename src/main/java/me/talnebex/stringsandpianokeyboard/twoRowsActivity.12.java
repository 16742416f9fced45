package me.talnebex.stringsandpianokeyboard;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.media.audiofx.PresetReverb;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import java.io.File;
import java.util.ArrayList;
import ads.banner.NoteVolumes;

public class twoRowsActivity extends AppCompatActivity {

    boolean rewardedAdLoaded;
    private Button topCKeyButton;
    String rewardedPlacementId;
    private int sampleIdHigh;
    private Button otherBlackKeyButton;
    PresetReverb reverb;
    private MediaPlayer mediaPlayer;
    boolean adLoaded;
    private int cKeyStreamId;
    private IUnityAdsShowListener interstitialShowListener;
    private int thirdDShortStreamId;
    private Button shortKeyTwoButton;
    private Button thirdDShortButton;
    private Button highCKeyButton;
    private Button highDKeyButton;
    private Button highEKeyButton;
    private Button highFKeyButton;
    private int secondBlackKeyStreamId;
    private int sampleIdTop;
    private TextView interstitialStatusText;
    private TextView rewardedStatusText;
    private boolean pendingStopFirst;
    private boolean pendingStopSecond;
    private Button lastCKeyButton;
    private int pendingAction;
    private Button secondBlackKeyButton;
    private SoundPool soundPool;
    private int sampleIdLowest;
    private int lastCKeyStreamId;
    private int currentSoundId;
    private SoundPool drumSoundPool;
    private String instrumentName;
    private ArrayList<String> musicTitles;
    private int sampleIdHighest;
    private int firstDShortReleaseSoundId;
    private int playMode;
    private ArrayList<Integer> musicIds;
    private int sampleIdLow;
    private boolean firstKeyHeld;
    private int secondDShortReleaseSoundId;
    private ArrayList<String> recordingTitles;
    private int thirdDShortReleaseSoundId;
    private ArrayList<Integer> recordingIds;
    private int blackReleaseSoundId;
    private int blackKeyStreamId;
    private boolean secondKeyHeld;
    private Button cKeyButton;
    private int firstDShortStreamId;
    private Button firstDShortButton;
    private Button dKeyButton;
    private int eKeyStreamId;
    private ArrayList<String> fileNames;
    private Button eKeyButton;
    private int fKeyStreamId;
    private int heldStreamId;
    private ArrayList<String> filePaths;
    private PopupMenu popupMenu;
    private Button fKeyButton;
    private int gKeyStreamId;
    private int secondHeldStreamId;
    public String songTitle;
    boolean hasRecordings;
    private Button gKeyButton;
    private int aKeyStreamId;
    private int soundEnabled;
    private File[] recordingFiles;
    private int currentSongId;
    private Button aKeyButton;
    private int bKeyStreamId;
    private ArrayList<String> fileTitles;
    String currentPlaylistItem;
    private Button blackKeyButton;
    String currentSongArtist;
    private int sampleIdMid;
    private ImageButton instrumentIcon;
    private boolean thirdKeyHeld;
    private Button bKeyButton;
    private int shortKeyStreamId;
    private boolean fourthKeyHeld;
    private Button shortKeyOneButton;
    private int secondDShortStreamId;
    WindowInsetsController insetsController;
    private float touchOffset;
    private boolean fifthKeyHeld;
    private Button secondDShortButton;
    private IUnityAdsShowListener rewardedShowListener;
    private float volume = 1.0F;
    private float playRate = 1.0F;
    private final int sdkVersion = Build.VERSION.SDK_INT;
    boolean hasMusic = false;
    private int firstOffset;
    private int secondOffset;
    private int thirdOffset;
    private int fourthOffset;
    private int fifthOffset;
    private int sixthOffset;
    final int baseOffset;

    public void initInterstitialShowListener() {
        interstitialShowListener = new IUnityAdsShowListener() {

            @Override
            public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                Log.d("UNIADS", "Unity Ads failed to show ad for " + placementId + " with error: [" + error + "] " + message);
                // A failed show clears the loaded flag and still runs the pending action, so a
                // missing ad never blocks what the user asked for.
                adLoaded = false;
                refreshInterstitialStatus();
                proceedWithAction();
            }

            @Override
            public void onUnityAdsShowStart(String placementId) {
                Log.d("UNIADS", "onUnityAdsShowStart: " + placementId);
            }

            @Override
            public void onUnityAdsShowClick(String placementId) {
                Log.d("UNIADS", "onUnityAdsShowClick: " + placementId);
            }

            @Override
            public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                Log.v("UNIADS", "onUnityAdsShowComplete: " + placementId);
                // A completed interstitial goes through onInterstitialCompleted; only the failure
                // path calls proceedWithAction directly here.
                onInterstitialCompleted();
            }
        };
    }

    // Stops the first held note shortly after release.
    public void scheduleFirstStop() {
        // Only one stop is queued per release: the flag is cleared right after posting, so a
        // second call before the next press does nothing until the flag is set again.
        if (pendingStopFirst) {

            // The stop runs 30 ms later on the main looper, letting the release sound start before
            // stopStream12 cuts the held note; this method itself returns at once.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                stopStream12();
            }, 30);

            pendingStopFirst = false;
        }
    }

    // Plays the D4 black key sound.
    public void playBlackKeyTwoRows() { //D4
        // Drums use the unpitched sample at rate 1.0; every other instrument uses the mid sample
        // shifted by NoteVolumes.rateDown11 to reach this pitch.
        if (instrumentName.equals("drums")) {
            playRate = 1.0F;
            currentSoundId = sampleIdLow;
        } else {
            playRate = NoteVolumes.rateDown11;
            currentSoundId = sampleIdMid;
        }
        // The stream id is kept so a later release can change or stop this note; SoundPool returns
        // 0 if the play fails.
        blackKeyStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playRate);
        blackKeyButton.setBackgroundResource(R.drawable.black_key2rows_focused);
    }

    public void requestAction22() {
        // The number picks what proceedWithAction does; it is stored before the call because
        // proceedWithAction may run later from an ad callback.
        pendingAction = 22;
        proceedWithAction();
    }

    /**
     * This release updates secondBlackKeyStreamId and secondBlackKeyButton, not the stream and
     * button set by playBlackKeyTwoRows, so the two must stay in step by hand.
     */
    public void releaseBlackKeyTwoRows() {
        // playMode and soundEnabled are read as 0 or 1. Any other value skips the sound branches
        // but still resets the key image.
        if (playMode == 1 && soundEnabled == 1) {
            // In mode 1 a separate release sample is played on drumSoundPool before the scheduled
            // stop, so the key has an audible release.
            drumSoundPool.play(blackReleaseSoundId, volume, volume, 0, 0, NoteVolumes.rateDown11);
            scheduleRelease3();
        } else if (playMode == 0 && soundEnabled == 1) {
            // In mode 0 the note keeps ringing: only the stream volume is set again and no stop is
            // scheduled.
            soundPool.setVolume(secondBlackKeyStreamId, volume, volume);
        } else if ((playMode == 1 || playMode == 0) && soundEnabled == 0) {
            scheduleRelease3();
        }
        // The key image is reset in every branch, so the key never stays drawn as pressed.
        secondBlackKeyButton.setBackgroundResource(R.drawable.black_keys2rows_background);
    }

    public void loadRewardedAdHigh() {
        Log.d("UNIADS", "Unity Rewarded Ad creation started");
        // rewardedPlacementId is overwritten on each step of the chain, so after a fallback it
        // names the placement that was tried last.
        rewardedPlacementId = "Rewarded_Android_Unity_Direct_High";
        // The load chain goes from High to Medium to Low: each failure listener starts the next
        // placement, and Low stops there.
        IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                Log.d("UNIADS", placementId + " Unity Rewarded Ad loaded");
                // rewardedAdLoaded only records that some placement in the chain loaded; which one
                // is held in rewardedPlacementId.
                rewardedAdLoaded = true;
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                Log.d("UNIADS", "Unity Rewarded Ad failed to load ad for " + placementId + " with error: [" + error + "] " + message);
                rewardedAdLoaded = false;
                // falls back to the medium placement
                loadRewardedAdMedium();
            }
        };
        UnityAds.load(rewardedPlacementId, loadListener);
    }

    // Stops the second held note shortly after release.
    public void scheduleSecondStop() {
        // Same one-shot rule as scheduleFirstStop, but tied to pendingStopSecond and stopStream13,
        // so the two held notes can be stopped on their own.
        if (pendingStopSecond) {

            // The 30 ms delay matches scheduleFirstStop so both held notes fade out with the same
            // timing.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                stopStream13();
            }, 30);

            pendingStopSecond = false;
        }
    }

    // Plays the first short key sound.
    public void playShortKeyOne() {
        playRate = 1.0F;
        currentSoundId = sampleIdMid;
        // This key always plays the mid sample at rate 1.0, whatever the instrument, unlike the
        // other play methods.
        shortKeyStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, 1.0F);
        shortKeyOneButton.setBackgroundResource(R.drawable.cshort_key_pressed);
    }

    public void requestAction72() {
        pendingAction = 72;
        proceedWithAction();
    }

    /**
     * This release handles lastCKeyStreamId and lastCKeyButton, while playBlackKeyOther writes
     * shortKeyStreamId and otherBlackKeyButton.
     */
    public void releaseBlackKeyOther() {
        if (playMode == 1 && soundEnabled == 1) {
            // Unlike the other releases, the release sample here is played at a fixed rate of 1.0
            // instead of a NoteVolumes rate.
            drumSoundPool.play(blackReleaseSoundId, volume, volume, 0, 0, 1.0F);
            scheduleRelease4();
        } else if (playMode == 0 && soundEnabled == 1) {
            soundPool.setVolume(lastCKeyStreamId, volume, volume);
        } else if ((playMode == 1 || playMode == 0) && soundEnabled == 0) {
            scheduleRelease4();
        }
        lastCKeyButton.setBackgroundResource(R.drawable.clast_background);
    }

    public void loadRewardedAdLow() {
        Log.d("UNIADS", "Unity Rewarded Ad creation started");
        rewardedPlacementId = "Rewarded_Android_Unity_Direct_Low";
        IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                Log.d("UNIADS", placementId + " Unity Rewarded Ad loaded");
                rewardedAdLoaded = true;
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                Log.d("UNIADS", "Unity Rewarded Ad failed to load ad for " + placementId + " with error: [" + error + "] " + message);
                // Low is the end of the chain: a failure here leaves rewardedAdLoaded false and
                // does not retry.
                rewardedAdLoaded = false;
            }
        };
        UnityAds.load(rewardedPlacementId, loadListener);
    }

    // fetches the list of all songs and recordings
    public void loadSongList() {
        // Without permission nothing is cleared or queried; the lists keep their old content until
        // permission is granted and this runs again.
        if (hasStoragePermission()) {

            // The lists are cleared before the scan so a second call does not add duplicate
            // entries.
            if (!musicTitles.isEmpty()) musicTitles.clear();
            if (!musicIds.isEmpty()) musicIds.clear();
            if (!recordingTitles.isEmpty()) recordingTitles.clear();
            if (!recordingIds.isEmpty()) recordingIds.clear();

            ContentResolver musicResolver = getContentResolver();
            Uri musicUri;
            // From API 29 the primary external volume is named directly; older versions use the
            // legacy external URI.
            if (Build.VERSION.SDK_INT >= 29) {
                musicUri = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            } else {
                musicUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            }

            if (musicUri != null) {
                Cursor musicCursor = musicResolver.query(musicUri, null, null, null, null);

                if (musicCursor != null) {
                    // An empty cursor shows no toast and leaves hasMusic and hasRecordings as they
                    // were, since those flags are never reset here.
                    if (musicCursor.moveToFirst()) {
                        int titleColumn = musicCursor.getColumnIndex
                                (MediaStore.Audio.Media.TITLE);
                        int idColumn = musicCursor.getColumnIndex
                                (MediaStore.Audio.Media._ID);

                        // Below API 30 the artist column is never read, so currentSongArtist keeps
                        // its earlier value, which may be null, and that is added to the titles.
                        int artistColumn = 0;
                        if (Build.VERSION.SDK_INT >= 30) {
                            artistColumn = musicCursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
                        }


                        do {
                            // getColumnIndex returns -1 for a missing column; the values read here
                            // assume the provider always supplies _ID and TITLE.
                            currentSongId = musicCursor.getInt(idColumn);
                            currentPlaylistItem = musicCursor.getString(titleColumn);
                            if (Build.VERSION.SDK_INT >= 30) {
                                currentSongArtist = musicCursor.getString(artistColumn);
                            }

                            Log.d("SONG", "Song id: " + currentSongId);
                            Log.d("SONG", "Song Title: " + currentPlaylistItem + " - " + currentSongArtist);


                            if (currentPlaylistItem != null) {

                                // Titles with Rec_ or Piano_ count as recordings; Drums_, Steel_
                                // and DrumPads_ titles are left out of both lists; everything else
                                // is music.
                                if (currentPlaylistItem.contains("Rec_") ||
                                        currentPlaylistItem.contains("Piano_")) {
                                    recordingTitles.add(currentPlaylistItem);
                                    recordingIds.add(currentSongId);
                                    hasRecordings = true;
                                } else if (!currentPlaylistItem.contains("Drums_") &&
                                        !currentPlaylistItem.contains("Steel_") &&
                                        !currentPlaylistItem.contains("DrumPads_")) {
                                    // Music entries are shown as "title - artist", so musicTitles
                                    // and musicIds must grow together and keep matching indices.
                                    musicTitles.add(currentPlaylistItem + " - " + currentSongArtist);
                                    musicIds.add(currentSongId);
                                    hasMusic = true;
                                }
                            } else {
                                // A null title shows a toast for that row, so several such rows
                                // show several toasts in one scan.
                                Toast.makeText(this, R.string.no_record_found, Toast.LENGTH_SHORT).show();
                            }

                            Log.d("SONG", "musicList SIZE: " + musicTitles.size());
                        } while (musicCursor.moveToNext());
                    }

                } else {
                    Toast.makeText(this, R.string.no_record_found, Toast.LENGTH_SHORT).show();
                }

            }

        } else {
            requestStoragePermission();
        }
    }

    // Plays the other black key sound.
    public void playBlackKeyOther() {
        if (instrumentName.equals("drums")) {
            playRate = 1.0F;
            currentSoundId = sampleIdMid;
        } else {
            playRate = NoteVolumes.rateDown11;
            currentSoundId = sampleIdHigh;
        }
        // This writes shortKeyStreamId, the same field that playShortKeyOne writes, so the later
        // press wins.
        shortKeyStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playRate);
        otherBlackKeyButton.setBackgroundResource(R.drawable.black_key2rows_focused);
    }

    public void requestAction6() {
        pendingAction = 6;
        proceedWithAction();
    }

    public void releaseShortKeyOne() {
        if (playMode == 1 && soundEnabled == 1) {
            drumSoundPool.play(firstDShortReleaseSoundId, volume, volume, 0, 0, NoteVolumes.rateDown10);
            scheduleRelease5();
        } else if (playMode == 0 && soundEnabled == 1) {
            soundPool.setVolume(firstDShortStreamId, volume, volume);
        } else if ((playMode == 1 || playMode == 0) && soundEnabled == 0) {
            scheduleRelease5();
        }
        firstDShortButton.setBackgroundResource(R.drawable.dshort_key_background);
    }

    public void loadRewardedAdMedium() {
        Log.d("UNIADS", "Unity Rewarded Ad creation started");
        rewardedPlacementId = "Rewarded_Android_Unity_Direct_Med";
        IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                Log.d("UNIADS", placementId + " Unity Rewarded Ad loaded");
                rewardedAdLoaded = true;
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                Log.d("UNIADS", "Unity Rewarded Ad failed to load ad for " + placementId + " with error: [" + error + "] " + message);
                rewardedAdLoaded = false;
                // falls back to the low placement
                loadRewardedAdLow();
            }
        };
        UnityAds.load(rewardedPlacementId, loadListener);
    }

    // Hides the system toolbar buttons for a full-screen experience.
    public void hideSystemBars() {
        // From API 30 the insets controller hides the bars and lets a swipe show them briefly.
        // Older versions use the deprecated immersive-sticky UI flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Drawing behind the system bars keeps the keyboard layout from jumping when the bars
            // are hidden or shown again.
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            insetsController = getWindow().getInsetsController();
            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.statusBars()
                        | WindowInsetsCompat.Type.navigationBars());
                insetsController.setSystemBarsBehavior(
                        WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        } else {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
    }

    // Plays the C key sound.
    public void playCKeyOne() {
        if (instrumentName.equals("drums")) {
            playRate = 1.0F;
            currentSoundId = sampleIdMid;
        } else {
            playRate = 1.0F;
            currentSoundId = sampleIdHigh;
        }
        cKeyStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playRate);
        topCKeyButton.setBackgroundResource(R.drawable.c_last_focused);
    }

    public void requestAction71() {
        pendingAction = 71;
        proceedWithAction();
    }

    public void releaseShortKeyTwo() {
        if (playMode == 1 && soundEnabled == 1) {
            drumSoundPool.play(secondDShortReleaseSoundId, volume, volume, 0, 0, NoteVolumes.rateDown10);
            scheduleRelease6();
        } else if (playMode == 0 && soundEnabled == 1) {
            soundPool.setVolume(secondDShortStreamId, volume, volume);
        } else if ((playMode == 1 || playMode == 0) && soundEnabled == 0) {
            scheduleRelease6();
        }
        secondDShortButton.setBackgroundResource(R.drawable.dshort_key_background);
    }

    public void initRewardedShowListener() {
        rewardedShowListener = new IUnityAdsShowListener() {

            @Override
            public void onUnityAdsShowClick(String placementId) {
                Log.d("UNIADS", "onUnityAdsShowClick: " + placementId);
            }

            @Override
            public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                Log.v("UNIADS", "onUnityAdsShowComplete: " + placementId);
                // The reward is granted only for COMPLETED; a skipped ad reaches this callback
                // without any reward.
                if (state.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED)) {
                    onRewardEarned();
                }
            }

            @Override
            public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                Log.d("UNIADS", "Unity Rewarded  Ad failed to show ad for " + placementId + " with error: [" + error + "] " + message);
                // On show failure the user moves on through proceedAfterRewardedAd without a
                // reward, and the ad must load again before it can be shown.
                rewardedAdLoaded = false;
                refreshRewardedStatus();
                proceedAfterRewardedAd();
            }

            @Override
            public void onUnityAdsShowStart(String placementId) {
                Log.d("UNIADS", "onUnityAdsShowStart: " + placementId);
            }
        };
    }

    public void initReverb() {
        // Below API 28 the reverb is attached to the global output mix, session 0, at priority 0.
        // From API 28 it is attached to mediaPlayer's session, so mediaPlayer must already exist.
        if (sdkVersion < 28) {
            reverb = new PresetReverb(0, 0);
        } else {
            reverb = new PresetReverb(1, mediaPlayer.getAudioSessionId());
        }
    }

    // Plays the second short key sound.
    public void playShortKeyTwo() {
        if (instrumentName.equals("drums")) {
            playRate = 1.0F;
            currentSoundId = sampleIdHigh;
        } else {
            playRate = NoteVolumes.rateOctaveDown;
            currentSoundId = sampleIdTop;
        }
        // This reuses cKeyStreamId, so pressing this key while playCKeyOne's note is held replaces
        // that stream id and the earlier note can no longer be reached through it.
        cKeyStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playRate);
        shortKeyTwoButton.setBackgroundResource(R.drawable.cshort_key_pressed);
    }

    // Shows the icon of the selected instrument.
    public void updateInstrumentIcon() {
        // Unknown names fall to default and leave the previous icon in place; a null
        // instrumentName throws in the switch.
        switch (instrumentName) {
            case "softstrings":
            case "strings":
            case "hitorchestra":
            case "synthstrings":
            case "tremolostrings":
            case "allegrostrings":
                instrumentIcon.setImageResource(R.drawable.ic_strings);
                break;
            case "steeldrums":
                instrumentIcon.setImageResource(R.drawable.ic_steel_drum);
                break;
            case "pizzicato":
            case "violin":
            case "violinquartet":
            case "violinsolo":
                instrumentIcon.setImageResource(R.drawable.ic_violin);
                break;
            case "bandoneon":
                instrumentIcon.setImageResource(R.drawable.ic_bandoneon);
                break;
            case "sunbell":
            case "tubell":
                instrumentIcon.setImageResource(R.drawable.ic_bell);
                break;
            case "accordion":
                instrumentIcon.setImageResource(R.drawable.ic_accordion);
                break;
            case "orchestrahorn":
            case "brass":
                instrumentIcon.setImageResource(R.drawable.ic_horn);
                break;
            case "orchestraoboe":
                instrumentIcon.setImageResource(R.drawable.ic_oboe);
                break;
            case "warmpiano":
            case "octavepiano":
            case "brightpiano":
            case "honkytonkpiano":
            case "grandpiano":
            case "midigrand":
                instrumentIcon.setImageResource(R.drawable.ic_gpiano);
                break;
            case "xylophone":
                instrumentIcon.setImageResource(R.drawable.ic_xylophone);
                break;
            case "epiano":
            case "epianogalaxy":
            case "epianojazzchorus":
            case "epianovintage":
            case "epianophase":
                instrumentIcon.setImageResource(R.drawable.ic_epiano);
                break;
            case "tenorsax":
                instrumentIcon.setImageResource(R.drawable.ic_tenorsax);
                break;
            case "trumpet":
                instrumentIcon.setImageResource(R.drawable.ic_trumpet);
                break;
            case "jazzorgan1":
            case "jazzorgan2":
            case "churchorgan":
            case "rotaryorgan":
            case "rockorgan":
            case "danceorgan":
                instrumentIcon.setImageResource(R.drawable.ic_organ);
                break;
            case "overdrivenguitar":
            case "crunchguitar":
            case "distortedguitar":
                instrumentIcon.setImageResource(R.drawable.ic_crunch_eguitar);
                break;
            case "arcbass":
            case "cello":
                instrumentIcon.setImageResource(R.drawable.ic_cello);
                break;
            case "electricbass":
                instrumentIcon.setImageResource(R.drawable.ic_bassguitar);
                break;
            case "cleanguitar":
            case "chorusguitar":
                instrumentIcon.setImageResource(R.drawable.ic_clean_eguitar);
                break;
            case "harp":
                instrumentIcon.setImageResource(R.drawable.ic_harp);
                break;
            case "tremologuitar":
                instrumentIcon.setImageResource(R.drawable.ic_picktrem_aguitar);
                break;
            case "drums":
                instrumentIcon.setImageResource(R.drawable.ic_drumset);
                break;
            case "flute":
                instrumentIcon.setImageResource(R.drawable.ic_flute);
                break;
            case "sitar":
                instrumentIcon.setImageResource(R.drawable.ic_sitar);
                break;
            case "synthbrass":
            case "synthsaw":
                instrumentIcon.setImageResource(R.drawable.ic_synth);
                break;
            case "tenorsaxduet":
                instrumentIcon.setImageResource(R.drawable.ic_tenorsax2);
                break;
            case "musicbox":
                instrumentIcon.setImageResource(R.drawable.ic_musicbox);
                break;
            case "folkguitar":
                instrumentIcon.setImageResource(R.drawable.ic_folkguitar);
                break;
            case "vibraphone":
                instrumentIcon.setImageResource(R.drawable.ic_vibraphone);
                break;
            case "choirahh":
            case "choirooh":
                instrumentIcon.setImageResource(R.drawable.ic_choir);
                break;
            case "nylonguitar":
                instrumentIcon.setImageResource(R.drawable.ic_nylonguitar);
                break;
            default:
                break;
        }
    }

    public void releaseShortKeyThree() {
        if (playMode == 1 && soundEnabled == 1) {
            drumSoundPool.play(thirdDShortReleaseSoundId, volume, volume, 0, 0, NoteVolumes.rateDown10);
            scheduleRelease7();
        } else if (playMode == 0 && soundEnabled == 1) {
            soundPool.setVolume(thirdDShortStreamId, volume, volume);
        } else if ((playMode == 1 || playMode == 0) && soundEnabled == 0) {
            scheduleRelease7();
        }
        thirdDShortButton.setBackgroundResource(R.drawable.dshort_key_background);
    }

    @Override
    public void onBackPressed() {
        // Audio is released before going to the menu so SoundPool and MediaPlayer do not go on
        // playing after this screen closes.
        releaseAudio();
        safedkStartActivity(this, new Intent(this, startMenuActivity.class));
        finish();
        super.onBackPressed();
    }
}
