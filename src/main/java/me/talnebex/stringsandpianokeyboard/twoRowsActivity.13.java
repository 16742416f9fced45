package me.talnebex.stringsandpianokeyboard;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.ironsource.mediationsdk.IronSource;
import com.vungle.warren.Vungle;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeoutException;
import ads.banner.TopBannerFragment;
import ads.banner.PlaybackController;

/**
 * Activity for the two-row keyboard layout. onCreate binds four rows of key buttons, the octave,
 * playback and settings controls, and a single record button that pauses, resumes or starts a
 * MediaRecorder depending on the current state.
 */
public class twoRowsActivity extends AppCompatActivity {

    // KEYBOARD BUTTONS
    private Button C4KeyButton, C4sKeyButton, D4KeyButton, E4KeyButton, E4fKeyButton, F4KeyButton, F4sKeyButton,
            G4KeyButton, G4sKeyButton, A4KeyButton, B4fKeyButton, B4KeyButton;
    private Button C5KeyButton, C5sKeyButton, D5KeyButton, E5KeyButton, E5fKeyButton, F5KeyButton, F5sKeyButton,
            G5KeyButton, G5sKeyButton, A5KeyButton, B5fKeyButton, B5KeyButton;
    private Button C6KeyButton, C6KeyButtonTwo, C6sKeyButton, D6KeyButton, E6KeyButton, E6fKeyButton, F6KeyButton,
            F6sKeyButton, G6KeyButton, G6sKeyButton, A6KeyButton, B6fKeyButton, B6KeyButton;
    private Button C7KeyButton, C7sKeyButton, D7KeyButton, E7KeyButton, E7fKeyButton, F7KeyButton, F7sKeyButton,
            G7KeyButton, G7sKeyButton, A7KeyButton, B7fKeyButton, B7KeyButton, C8KeyButton;

    // OCTAVE SELECTION BUTTONS
    private Button octaveButton1, octaveButton2, octaveButton3, octaveButton4, octaveButton5, octaveButton6, octaveButton7;

    // PLAYBACK AND SETTINGS BUTTONS
    private Button stopButton, recordButton, previousButton, playButton, reverbButton, skipNextButton, loopButton;
    private Button menuButton;
    private Button playlistButton;
    private Button webPlaylistButton;
    private ToggleButton sustainButton;
    private ToggleButton touchButton;
    private ToggleButton swipeButton;
    private ImageButton instrumentIcon;
    private SeekBar audioSeekBar, volumeSeekBar;
    private TextView elapsedTimeLabel, totalTimeLabel, nowPlayingLabel;

    //RECORDER
    private MediaRecorder mediaRecorder;
    private File musicFolder;
    private File[] recordFiles;
    private String currentTrack = null;
    private boolean isRecording;
    private boolean isRecordingPaused;
    private int recordReady;

    private ArrayList<String> activePlaylist;
    private ArrayList<String> noteNames;
    private ArrayList<Integer> durationsList;
    private ArrayList<String> noteNameList;
    private ArrayList<Integer> lengthsList;
    private ArrayList<String> heldNoteNames;
    private ArrayList<String> playedNoteNames;
    private ArrayList<String> altPlaylist;
    private ArrayList<String> blackKeyTwoRowsButton;
    private ArrayList<String> localPlaylist;

    // SOUND SAMPLES
    private int noteSample1, noteSample2, noteSample3, noteSample4, noteSample5, noteSample6, noteSample7,
            noteSample8, noteSample9, noteSample10, noteSample11, noteSample12, noteSample13, noteSample14,
            noteSample15, noteSample16, noteSample17, noteSample18, noteSample19, noteSample20, noteSample21,
            noteSample22, noteSample23, noteSample24, noteSample25, noteSample26, noteSample27, noteSample28,
            noteSample29, noteSample30, noteSample31, noteSample32, noteSample33, noteSample34, noteSample35,
            noteSample36, noteSample37, noteSample38, noteSample39, noteSample40, noteSample41;

    private float touchStartY, reverbRoomSize, reverbLevel, leftVolume, rightVolume, pitchRate, swipeStartX;
    private float playbackRate = 1.0F;
    private int streamPriority = 1;
    private int streamId, startKeyIndex, endKeyIndex, velocityMode, keyboardMode, instrumentMode, currentInstrument,
            pressedKeyCount;
    private boolean sustainOn, touchSensitive;
    private int touchMode;
    private int currentTrackIndex;
    private int soundEnabled;
    private int octaveIndex;
    private String instrumentName;
    private int playMode;
    private boolean featuresUnlocked;
    private boolean loopEnabled;
    private int keyLabelMode, instrumentIconRes, selectedInstrument, keyColorMode, playerState;

    // ADS
    private boolean adsEnabled;
    boolean adLoaded;
    boolean interstitialEnabled;
    boolean vungleEnabled;
    boolean adsDisabled;
    boolean interstitialShown;
    boolean reverbMenuOpen;

    private boolean storagePermissionGranted;

    //UI OPTIONS
    private int colorSetting, fontSizeSetting;
    private int previousActivityId;

    String currentDay;
    String currentDate;
    String deviceLanguage;
    /**
     * Read once when the activity is created. Every API-level branch below compares against this
     * field, so the recording and storage paths always agree on which Android version they target.
     */
    private final int sdkVersion = android.os.Build.VERSION.SDK_INT;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.two_rows);

        // The value returned by getDeviceScore is kept as previousActivityId and is only logged
        // here.
        previousActivityId = ((myApp) getApplication()).getDeviceScore();
        Log.d("PREVIOUSACTIVITY", "PREVIOUSACTIVITY IS " + previousActivityId);

        // Screen Awake
        final View contentView = findViewById(android.R.id.content);
        // The screen stays on for as long as this layout is attached, so it does not dim while the
        // user is playing.
        contentView.setKeepScreenOn(true);

        // Fullscreen activity:
        hideSystemBars();

        // START AD
        adsEnabled = ((myApp)getApplication()).isAgeAllowed();
        // When isAgeAllowed returns false, the ad SDK branch further down is skipped entirely, and
        // only the promo and pro-status checks run.
        if (!adsEnabled) {
            showAppPromo();
            checkProStatus();
        }

        // On the first onCreate storagePermissionGranted still holds its default of false, so
        // permission is always requested at this point.
        if (!storagePermissionGranted) {
            requestStoragePermission();
        }

        Log.d("TWOROWS", "Two Rows Activity Started");

        //GET DEVICE LANGUAGE
        Locale deviceLocale = Locale.getDefault();
        deviceLanguage = deviceLocale.getLanguage();
        Log.d("LANGUAGE", "Device Language: = " + deviceLanguage);

        //---------------------------------GET DATE
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        Date date = new Date();
        currentDate = dateFormat.format(date);
        // For the "yyyyMMdd" pattern, characters 4 to 5 are the month, not the day of the month.
        // For example, "20240315" gives "03".
        currentDay = currentDate.substring(4,6);

        // Retrieve Font Size & Color Values / OPTIONS
        fontSizeSetting = ((myApp)getApplication()).getLoadCount();
        colorSetting = ((myApp)getApplication()).getRetryCount();

        // The ad loaders are tried in a fixed order. The Unity interstitial goes first, and the
        // MAX interstitial is used only if the Unity one did not set adLoaded. After that Vungle
        // is tried, then IronSource, and the MAX fallback is loaded only when neither of those
        // reports an ad ready.
        if (adsEnabled) {

            initMaxInterstitialFallback();
            loadUnityInterstitialHigh();
            if (!adLoaded) {
                initMaxInterstitial();
            }

            if (!adsDisabled) {
                // ========================================
                // INICIALIZAR VUNGLE SDK
                // ========================================
                if (!Vungle.isInitialized()){
                    initVungleSdk();
                }
                // Cargar interstitial de Vungle
                loadVungleInterstitial();

                // Checking canPlayAd straight after loadVungleInterstitial can report false while
                // the load is still in progress. In that case the IronSource branch runs as well.
                if (vungleEnabled && Vungle.canPlayAd("YOUR_VUNGLE_PLACEMENT_ID")) {
                    //Do Nothing
                } else {
                    //---------------------------------- INITIALIZE IRONSOURCE & ADS & PRELOAD----------------------------------------
                    initIronSourceInterstitial();

                    if (interstitialEnabled && IronSource.isInterstitialReady()) {
                        //Do Nothing
                    } else {
                        loadMaxInterstitialFallback(); // FALLBACK ONLY IF VUNGLE AND IRONSOURCE ARE NOT READY
                    }
                }
            }
            loadRewardedFallback();

        } else {
            Random rand = new Random();
            // nextInt(3) returns 0, 1 or 2, and only 1 shows the promo, which gives 1 chance in 3.
            // This is on top of the showAppPromo call above that already ran for this same case.
            int value = rand.nextInt(3);

            //1 IN 3 ODDS TO SHOW THE AD
            if (value == 1) {
                showAppPromo();
            }
        }

        // INSTANCIAR MEDIA CONTROLLER FRAGMENT

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_metronome_container, new PlaybackController());
        fragmentTransaction.commit();

        // INSTANCIAR TOP BANNER
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.layout_topbanner_container, new TopBannerFragment());
                fragmentTransaction.commit();
            }
        });

        // PRIVATE AUDIO DIRECTORY ADAPTIVE METHOD
        String recpath;
        // On Q and later, recpath is just the relative directory name, not an absolute path.
        // musicFolder then resolves against the process working directory, so listFiles can return
        // null there. On those versions the actual recordings go through MediaStore under
        // "Music/myRecords/".
        if (sdkVersion < Build.VERSION_CODES.Q) {
            // Android 9 or older
            recpath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_MUSIC;
        } else {
            // Android 10 or newer
            recpath = String.valueOf(Environment.DIRECTORY_MUSIC);
        }
        musicFolder = new File(recpath,"/myRecords");

        Log.d("RECPATH", "recpath Directory Read as: " + musicFolder);

        activePlaylist = new ArrayList<>();
        noteNames = new ArrayList<>();
        durationsList = new ArrayList<>();
        noteNameList = new ArrayList<>();
        lengthsList = new ArrayList<>();
        // listFiles returns null when the folder does not exist or cannot be read. Any code that
        // uses recordFiles has to allow for null.
        recordFiles = musicFolder.listFiles();
        localPlaylist = new ArrayList<>();

        heldNoteNames = new ArrayList<>();
        playedNoteNames = new ArrayList<>();

        altPlaylist = new ArrayList<>();

        blackKeyTwoRowsButton = new ArrayList<>();

        touchMode = 0;
        currentTrackIndex = 0;

        C4KeyButton = (Button)findViewById(R.id.C1_key_2r);
        C4sKeyButton = (Button)findViewById(R.id.C1s_key_2r);
        D4KeyButton = (Button)findViewById(R.id.D1_key_2r);
        E4KeyButton = (Button)findViewById(R.id.E1_key_2r);
        E4fKeyButton = ((Button)findViewById(R.id.E1f_key_2r));
        F4KeyButton = (Button)findViewById(R.id.F1_key_2r);
        F4sKeyButton = (Button)findViewById(R.id.F1s_key_2r);
        G4KeyButton = (Button)findViewById(R.id.G1_key_2r);
        G4sKeyButton = (Button)findViewById(R.id.G1s_key_2r);
        A4KeyButton = (Button)findViewById(R.id.A1_key_2r);
        B4fKeyButton = ((Button)findViewById(R.id.B1f_key_2r));
        B4KeyButton = (Button)findViewById(R.id.B1_key_2r);

        C5KeyButton = (Button)findViewById(R.id.C2_key_2r);
        C5sKeyButton = (Button)findViewById(R.id.C2s_key_2r);
        D5KeyButton = (Button)findViewById(R.id.D2_key_2r);
        E5KeyButton = (Button)findViewById(R.id.E2_key_2r);
        E5fKeyButton = ((Button)findViewById(R.id.E2f_key_2r));
        F5KeyButton = (Button)findViewById(R.id.F2_key_2r);
        F5sKeyButton = (Button)findViewById(R.id.F2s_key_2r);
        G5KeyButton = (Button)findViewById(R.id.G2_key_2r);
        G5sKeyButton = (Button)findViewById(R.id.G2s_key_2r);
        A5KeyButton = (Button)findViewById(R.id.A2_key_2r);
        B5fKeyButton = ((Button)findViewById(R.id.B2f_key_2r));
        B5KeyButton = (Button)findViewById(R.id.B2_key_2r);

        // The third row has two C buttons. C6KeyButton maps to the C3b id and C6KeyButtonTwo to
        // C3, and each one has its own touch handler.
        C6KeyButton = (Button)findViewById(R.id.C3b_key_2r);
        C6KeyButtonTwo = (Button)findViewById(R.id.C3_key_2r);
        C6sKeyButton = (Button)findViewById(R.id.C3s_key_2r);
        D6KeyButton = (Button)findViewById(R.id.D3_key_2r);
        E6KeyButton = (Button)findViewById(R.id.E3_key_2r);
        E6fKeyButton = ((Button)findViewById(R.id.E3f_key_2r));
        F6KeyButton = (Button)findViewById(R.id.F3_key_2r);
        F6sKeyButton = (Button)findViewById(R.id.F3s_key_2r);
        G6KeyButton = (Button)findViewById(R.id.G3_key_2r);
        G6sKeyButton = (Button)findViewById(R.id.G3s_key_2r);
        A6KeyButton = (Button)findViewById(R.id.A3_key_2r);
        B6fKeyButton = ((Button)findViewById(R.id.B3f_key_2r));
        B6KeyButton = (Button)findViewById(R.id.B3_key_2r);

        C7KeyButton = (Button)findViewById(R.id.C4_key_2r);
        C7sKeyButton = (Button)findViewById(R.id.C4s_key_2r);
        D7KeyButton = (Button)findViewById(R.id.D4_key_2r);
        E7KeyButton = (Button)findViewById(R.id.E4_key_2r);
        E7fKeyButton =  ((Button)findViewById(R.id.E4f_key_2r));
        F7KeyButton = (Button)findViewById(R.id.F4_key_2r);
        F7sKeyButton = (Button)findViewById(R.id.F4s_key_2r);
        G7KeyButton = (Button)findViewById(R.id.G4_key_2r);
        G7sKeyButton = (Button)findViewById(R.id.G4s_key_2r);
        A7KeyButton = (Button)findViewById(R.id.A4_key_2r);
        B7fKeyButton =  ((Button)findViewById(R.id.B4f_key_2r));
        B7KeyButton = (Button)findViewById(R.id.B4_key_2r);
        C8KeyButton = (Button)findViewById(R.id.C5_key_2r);

        // OCTAVE SELECTION BUTTONS
        octaveButton1 = (Button)findViewById(R.id.button_octave1);
        octaveButton2 = (Button)findViewById(R.id.button_octave2);
        octaveButton3 = (Button)findViewById(R.id.button_octave3);
        octaveButton4 = (Button)findViewById(R.id.button_octave4);
        octaveButton5 = (Button)findViewById(R.id.button_octave5);
        octaveButton6 = (Button)findViewById(R.id.button_octave6);
        octaveButton7 = (Button)findViewById(R.id.button_octave7);

        // SUSTAIN/RESONANCE BUTTON
        sustainButton =  (ToggleButton) findViewById(R.id.button_Sustain_2r);
        touchButton =  (ToggleButton) findViewById(R.id.button_touch_2r);
        swipeButton = (ToggleButton) findViewById(R.id.button_swipePlayOn_2r);
        soundEnabled = 1;

        //PLAYBACK BUTTONS
        stopButton = (Button)findViewById(R.id.button_stop_2r);
        recordButton = (Button)findViewById(R.id.button_record_2r);
        previousButton = (Button)findViewById(R.id.button_skip_prev_2r);
        playButton = (Button)findViewById(R.id.button_play_2r);
        skipNextButton = (Button)findViewById(R.id.button_skip_next_2r);
        loopButton = (Button)findViewById(R.id.button_loop_2r);
        elapsedTimeLabel = ((TextView)findViewById(R.id.elapsedTimeLabel));
        nowPlayingLabel = ((TextView)findViewById(R.id.nowPlayingLabel));
        totalTimeLabel = ((TextView)findViewById(R.id.totalTimeLabel));

        // INSTRUMENT SELECTION AND SETTINGS BUTTONS
        instrumentIcon = (ImageButton)findViewById(R.id.button_InstrumentsMain_2r);
        menuButton = (Button)findViewById(R.id.button_menu_2r);
        audioSeekBar = ((SeekBar)findViewById(R.id.audio_seekBar_2r));
        this.playlistButton = (Button)findViewById(R.id.button_playlist_2r);

        // ========================================================================
        // Web playlist button
        // ========================================================================
        this.webPlaylistButton = (Button)findViewById(R.id.button_webplaylist_2r);
        this.webPlaylistButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setWebPlayList(view);
            }
        });

        // octaveIndex starts at 2 before initSoundPools and selectInstrument2 run, so those calls
        // see this default.
        this.octaveIndex = 2;

        //INITIALIZE SOUND POOLS
        initSoundPools();

        // RETRIEVE INSTRUMENT RADIO SELECTION FROM STORAGE
        this.instrumentName = ((myApp)getApplication()).getAdvertisingId();
        this.playMode = ((myApp)getApplication()).getAdLoadCount();
        // If no instrument has been stored, the keyboard falls back to grandpiano with playMode 0.
        // When an instrument is stored, playMode keeps whatever value getAdLoadCount returned.
        if (this.instrumentName == null){
            this.instrumentName = "grandpiano";
            this.playMode = 0;
        }
        updateInstrumentIcon();

        selectInstrument2();
        setKeyLabels2();
        resetKeyBackgrounds();

        // REVERB BUTTON CLICK
        this.reverbButton = (Button)findViewById(R.id.button_reverb_2r);
        if (this.reverbButton != null) {
            this.reverbButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reverb is only available when featuresUnlocked is set. Otherwise the user
                    // just gets a toast and reverbMenuOpen stays unchanged.
                    if (featuresUnlocked) {
                        setReverbMenu(view);
                        reverbMenuOpen = true;
                        reverbButton.setBackgroundResource(R.drawable.ic_reverb_focused);
                    } else {
                        Toast.makeText(twoRowsActivity.this, R.string.this_feature, Toast.LENGTH_LONG).show();
                    }
                }

            });
        }

        // KEY TOUCH HANDLERS
        C4KeyButton.setOnTouchListener((v, event) -> onC4Touch(v, event));
        C4sKeyButton.setOnTouchListener((v, event) -> onC4sTouch(v, event));
        D4KeyButton.setOnTouchListener((v, event) -> onD4Touch(v, event));
        E4fKeyButton.setOnTouchListener((v, event) -> onE4fTouch(v, event));
        E4KeyButton.setOnTouchListener((v, event) -> onE4Touch(v, event));
        F4KeyButton.setOnTouchListener((v, event) -> onF4Touch(v, event));
        F4sKeyButton.setOnTouchListener((v, event) -> onF4sTouch(v, event));
        G4KeyButton.setOnTouchListener((v, event) -> onG4Touch(v, event));
        G4sKeyButton.setOnTouchListener((v, event) -> onG4sTouch(v, event));
        A4KeyButton.setOnTouchListener((v, event) -> onA4Touch(v, event));
        B4fKeyButton.setOnTouchListener((v, event) -> onB4fTouch(v, event));
        B4KeyButton.setOnTouchListener((v, event) -> onB4Touch(v, event));

        //-----------------------------------------SECOND OCTAVE
        C5KeyButton.setOnTouchListener((v, event) -> onC5Touch(v, event));
        C5sKeyButton.setOnTouchListener((v, event) -> onC5sTouch(v, event));
        D5KeyButton.setOnTouchListener((v, event) -> onD5Touch(v, event));
        E5fKeyButton.setOnTouchListener((v, event) -> onE5fTouch(v, event));
        E5KeyButton.setOnTouchListener((v, event) -> onE5Touch(v, event));
        F5KeyButton.setOnTouchListener((v, event) -> onF5Touch(v, event));
        F5sKeyButton.setOnTouchListener((v, event) -> onF5sTouch(v, event));
        G5KeyButton.setOnTouchListener((v, event) -> onG5Touch(v, event));
        G5sKeyButton.setOnTouchListener((v, event) -> onG5sTouch(v, event));
        A5KeyButton.setOnTouchListener((v, event) -> onA5Touch(v, event));
        B5fKeyButton.setOnTouchListener((v, event) -> onB5fTouch(v, event));
        B5KeyButton.setOnTouchListener((v, event) -> onB5Touch(v, event));

        //-----------------------------------------THIRD OCTAVE

        C6KeyButton.setOnTouchListener((v, event) -> onC6Touch(v, event));
        C6KeyButtonTwo.setOnTouchListener((v, event) -> onC6TwoTouch(v, event));
        C6sKeyButton.setOnTouchListener((v, event) -> onC6sTouch(v, event));
        D6KeyButton.setOnTouchListener((v, event) -> onD6Touch(v, event));
        E6fKeyButton.setOnTouchListener((v, event) -> onE6fTouch(v, event));
        E6KeyButton.setOnTouchListener((v, event) -> onE6Touch(v, event));
        F6KeyButton.setOnTouchListener((v, event) -> onF6Touch(v, event));
        F6sKeyButton.setOnTouchListener((v, event) -> onF6sTouch(v, event));
        G6KeyButton.setOnTouchListener((v, event) -> onG6Touch(v, event));
        G6sKeyButton.setOnTouchListener((v, event) -> onG6sTouch(v, event));
        A6KeyButton.setOnTouchListener((v, event) -> onA6Touch(v, event));
        B6fKeyButton.setOnTouchListener((v, event) -> onB6fTouch(v, event));
        B6KeyButton.setOnTouchListener((v, event) -> onB6Touch(v, event));

        //-----------------------------------------FOURTH OCTAVE

        C7KeyButton.setOnTouchListener((v, event) -> onC7Touch(v, event));
        C7sKeyButton.setOnTouchListener((v, event) -> onC7sTouch(v, event));
        D7KeyButton.setOnTouchListener((v, event) -> onD7Touch(v, event));
        E7fKeyButton.setOnTouchListener((v, event) -> onE7fTouch(v, event));
        E7KeyButton.setOnTouchListener((v, event) -> onE7Touch(v, event));
        F7KeyButton.setOnTouchListener((v, event) -> onF7Touch(v, event));
        F7sKeyButton.setOnTouchListener((v, event) -> onF7sTouch(v, event));
        G7KeyButton.setOnTouchListener((v, event) -> onG7Touch(v, event));
        G7sKeyButton.setOnTouchListener((v, event) -> onG7sTouch(v, event));
        A7KeyButton.setOnTouchListener((v, event) -> onA7Touch(v, event));
        B7fKeyButton.setOnTouchListener((v, event) -> onB7fTouch(v, event));
        B7KeyButton.setOnTouchListener((v, event) -> onB7Touch(v, event));
        C8KeyButton.setOnTouchListener((v, event) -> onC8Touch(v, event));

        //1 second timer before recording is allowed
        Timer oneSecond = new Timer();
        TimerTask markRecordReady = new TimerTask() {
            @Override
            public void run() {
                recordReady = 1;
            }
        };

        oneSecond.schedule(markRecordReady, 1000);

        // -----------------------------------------RECORDER/PAUSE BUTTON-RESUME (1 BUTTON)-----------------------------

        recordButton.setOnClickListener(new View.OnClickListener() {
            // When the recorder reports that it is approaching the setMaxFileSize limit, recording
            // is stopped before the hard limit is reached and the user is shown a toast.
            private void onInfoEvent(MediaRecorder mr, int what, int extra) {
                Log.i("IRONSOURCE", String.format(Locale.US, "onInfoListen what : %d | extra %d", what, extra));
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_APPROACHING) {
                    stopRecording();
                    Toast.makeText(twoRowsActivity.this, R.string.recording_filesize, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onClick(View v) {
                me.talnebex.stringsandpianokeyboard.FinalizerWatchdogStopper.stopFinalizerWatchdog();

                // Playback is stopped and the track index reset on every tap, even when recording
                // is not yet allowed.
                stopPlayer();

                currentTrackIndex = 0;

                if (recordReady == 1) {

                    if (isRecording) {

                        // IF REC ALREADY STARTED - just make a pause
                        if (sdkVersion >= Build.VERSION_CODES.N) {
                            mediaRecorder.pause();
                            isRecordingPaused = true;
                            isRecording = false;
                            recordButton.setBackgroundResource(R.drawable.ic_pause);
                            Toast.makeText(twoRowsActivity.this, "Recording Paused", Toast.LENGTH_LONG).show();

                        } else {
                            //Pause not supported
                            stopRecording();
                            if (featuresUnlocked) {
                                saveRecording();
                            }

                            // Show a Toast message
                            final Toast toast = Toast.makeText(twoRowsActivity.this, "Recording Pause Not Supported in your Device", Toast.LENGTH_LONG);
                            toast.show();

                        }
                    } else if (mediaRecorder == null) {

                        // IF REC NOT STARTED START A NEW REC
                        if (storagePermissionGranted) {
                            ParcelFileDescriptor parcelFileDescriptor = null;

                            // ADAPTIVE SDK CODE TO CREATE FILE INSTEAD OF PATH
                            if (sdkVersion > Build.VERSION_CODES.P) {

                                //USING MEDIASTORE
                                ContentValues values = new ContentValues(4);
                                // The title and display name come from currentTrack, which this
                                // method never sets. The value must be filled in by earlier code
                                // before the user taps record.
                                values.put(MediaStore.Audio.Media.TITLE, currentTrack);
                                values.put(MediaStore.Audio.Media.DISPLAY_NAME, currentTrack);
                                // DATE_ADDED is stored in seconds since the epoch, so the
                                // milliseconds are divided by 1000.
                                values.put(MediaStore.Audio.Media.DATE_ADDED, (int) (System.currentTimeMillis() / 1000));
                                values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/aac");
                                values.put(MediaStore.Audio.Media.RELATIVE_PATH, "Music/myRecords/");

                                Uri uri = getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);

                                try {
                                    parcelFileDescriptor = getContentResolver().openFileDescriptor(uri, "rw");
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }

                            }

                            // MediaRecorder requires its setters in a fixed order: audio source,
                            // then output format, then encoder, then output file, then prepare,
                            // then start. Moving any of these calls raises IllegalStateException.
                            mediaRecorder = new MediaRecorder();
                            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
                            // These settings give 2 channels at 44100 Hz with AAC at 96000 bit/s,
                            // which is about 12 kB per second. The 5000000-byte limit below
                            // therefore covers roughly 7 minutes.
                            mediaRecorder.setAudioChannels(2);
                            mediaRecorder.setAudioSamplingRate(44100);
                            mediaRecorder.setAudioEncodingBitRate(96000);
                            // MPEG_2_TS is only available from API 26 (O). Older devices write an
                            // MPEG_4 container instead.
                            if (sdkVersion >= Build.VERSION_CODES.O) {
                                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_2_TS);
                            } else {
                                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                            }

                            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

                            if (sdkVersion > Build.VERSION_CODES.P) {
                                mediaRecorder.setOutputFile(parcelFileDescriptor.getFileDescriptor());
                                Log.d("FILENAME", "File Descriptor: " + parcelFileDescriptor.getFileDescriptor());
                            } else {
                                // Before Q the output is a path taken from currentTrack, not from
                                // musicFolder.
                                mediaRecorder.setOutputFile(currentTrack);
                            }

                            //MAX 5Mb FILE
                            mediaRecorder.setMaxFileSize(5000000);

                            mediaRecorder.setOnInfoListener((mr, what, extra) -> onInfoEvent(mr, what, extra));

                            mediaRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
                                @Override
                                public void onError(MediaRecorder mr, int what, int extra) {
                                    // For MEDIA_RECORDER_ERROR_UNKNOWN, this handler replaces the
                                    // process-wide default uncaught handler so that
                                    // FinalizerWatchdogDaemon TimeoutExceptions are dropped. Every
                                    // other exception is passed on to the handler that was
                                    // installed before. Each such error wraps the previous handler
                                    // again.
                                    if (what == MediaRecorder.MEDIA_RECORDER_ERROR_UNKNOWN) {
                                        //Ignore FinalizerWatchdogDaemon timeouts
                                        Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                                        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                                            @Override
                                            public void uncaughtException(Thread t, Throwable e) {
                                                if (!(t.getName().equals("FinalizerWatchdogDaemon") && e instanceof TimeoutException)) {
                                                    defaultUncaughtExceptionHandler.uncaughtException(t, e);
                                                }
                                                //Else, do not rethrow the exception
                                            }
                                        });
                                    }
                                }
                            });

                            try {
                                mediaRecorder.prepare();
                            } catch (IOException e) {
                                // Setting recordReady to 0 blocks the start call below, and it
                                // also blocks every later tap, because nothing shown here sets it
                                // back to 1. The failed recorder stays assigned, so the branch
                                // that creates a new recorder does not run again.
                                recordReady = 0;
                                Log.e("AudioRecording", "prepare() failed");

                                //FinalizerWatchdogDaemon Error Catch

                                Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                                Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

                                    @Override
                                    public void uncaughtException(Thread t, Throwable e) {

                                        if (!(t.getName().equals("FinalizerWatchdogDaemon") && e instanceof TimeoutException))
                                            defaultUncaughtExceptionHandler.uncaughtException(t, e);
                                    }
                                });

                            }

                            // The recorder is started only when prepare succeeded, which is shown
                            // by recordReady still being 1.
                            if (mediaRecorder != null && (recordReady == 1)){
                                mediaRecorder.start();
                                isRecording = true;
                                recordButton.setBackgroundResource(R.drawable.ic_record_focused);
                                Toast.makeText(twoRowsActivity.this, "Recording Started", Toast.LENGTH_LONG).show();
                            }

                        } else {
                            requestStoragePermission();
                        }

                    } else if (isRecordingPaused && sdkVersion >= Build.VERSION_CODES.N) {

                        // Resume a paused recording
                        mediaRecorder.resume();

                        recordButton.setBackgroundResource(R.drawable.ic_record_focused);
                        isRecordingPaused = false;
                        isRecording = true;

                        // Show a Toast message
                        final Toast toast = Toast.makeText(twoRowsActivity.this, "Recording Resumed", Toast.LENGTH_LONG);
                        toast.show();
                    }

                } else {

                    Toast.makeText(twoRowsActivity.this, "Recording Not Ready, Try Again Later", Toast.LENGTH_LONG).show();

                }

            }

        });

        // -------------------------------------------------PLAY-BUTTON---------------------------------------------------

        playButton.setOnClickListener(view -> playSelectedTrack(view));

        //------------------------------------------------STOP AND RELEASE BUTTON----------------------------------------------------

        this.stopButton.setOnClickListener(view -> onStopClick(view));

        // ---------------------------------------LOOP ON/OFF BUTTON--------------------------------------------------------------

        loopEnabled = true; // Loop on
        // Loop playback starts enabled, and the button icon is set to match so the UI agrees with
        // loopEnabled.
        loopButton.setBackgroundResource(R.drawable.ic_loop_focused);

        loopButton.setOnClickListener(view -> toggleLoop(view));

        previousButton.setOnClickListener(view -> onPreviousClick(view));

        skipNextButton.setOnClickListener(view -> onSkipNextClick(view));

        setupAudioSeekBar();
        // loadRecordings runs last, once the seek bar and all the playback controls it might
        // update have been bound.
        loadRecordings();
    }

}
