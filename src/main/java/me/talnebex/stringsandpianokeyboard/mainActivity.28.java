package me.talnebex.stringsandpianokeyboard;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.media.MediaPlayer;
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
import android.widget.ImageView;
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
import java.lang.reflect.Field;
import java.lang.reflect.Method;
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

public class mainActivity extends AppCompatActivity {
    private final        int    sdkVersion            = Build.VERSION.SDK_INT;
    private final int contentLayout;
    private final String[]         dirNames;
    private MediaRecorder       mediaRecorder;

    //AUDIO
    private boolean playing, recording, recordingPaused;
    private int recordReady;
    private MediaPlayer mediaPlayer;
    private int octaveIndex = 1;
    private float playbackRate = 1, volume = 1, accompanimentVolume = 0.75f, mediaVolumeLevel = 1;
    private float mediaVolume;
    private int playbackPosition;
    private boolean loopEnabled, metronomeOn, pendingLoopFlag;
    private String nextSong = null;

    private String instrumentName3, instrumentName4;

    //SEEKBAR
    private SeekBar audioSeekBar;

    //BUTTONS AND TOGGLE BUTTONS
    private ToggleButton pianoToggle, recordToggle;
    private Button skipNextButton, skipPrevButton,
            recordButton, playButton, stopButton, playlistButton,
            webPlaylistButton, reverbButton, menuButton, loopButton, sustainButton;
    private ImageView octaveButton1, octaveButton2, octaveButton3, octaveButton4, octaveButton5, octaveButton6, octaveButton7;

    //FILE SYSTEM AND AUDIO
    private String sdkFolderString;
    private File fileHandle;
    private ArrayList<String> activePlaylist, songTitles, keyNameList, soundList, songList, allSongs,
            drumLoopPlaylist, drumList;
    private File[] sampleFiles;
    private ArrayList<Integer> songIds, playlistIndexList;
    private int playlistIndex;
    private int instrumentIndex, instrumentSelection2, keyStreamId, statusCode, recordMaxSize;

    private int                    previousActivity;
    private int                    launchCount;
    int                            presetIndex;
    private int                    keyLabelStyle, activeStreams, playMode, playMode2;
    private int                    instrumentSelection,     instrumentStatus, instrumentQty;
    String                         language, reverbPresetName, drumPrefix, dateString;
    private Button                 e2Key, b2Key, a2Key, g2Key, f2Key, e2FlatKey, e2KeyButton, e2Key2, e1Key,
            f2KeyButton, cKeyButton, fSharpKey, b1Key, d2Key,
            aKeyButton, b2FlatKey, aSharpKeyButtonHigh, c1SharpKey, c2SharpKey,
            cSharpKeyButtonHigh, dKeyButton, d2KeyButton, gKeyButton,
            g1SharpKey, aSharpKeyButton,
            buttonC, buttonBlackB, blackKeyButton, blackKeysButton, blackKeysButton2, fKeyButton;
    private int                      songBpm, noteState;
    private int                      buttonStates, bank2State;
    private float                    keySixVolume, bank2Level, reverbLevel, soundPitch, leftVolume, rightVolume,
            playbackSpeed;
    private TextView                 totalTimeLabel, elapsedTimeLabel, dialogTextView, instrumentLabel,
            drumToggleLabel, preset01Label, preset02Label, preset03Label, preset04Label, preset05Label,
            preset06Label, bank2TipLabel;
    private boolean                  adClosedPending, permissionGranted, eighthNotePresent, keyTouchFlag,
            playbackStarted, sustainOn, swipePlayOn;
    boolean                          secondaryEnabled, adLoaded, interstitialReady, adPlayable, adsShown, isReverbOn;
    private int adLoadStepCounter, adLoadStep;
    private int                         activeVolumeId, lastSoundType, currentMode, currentMode2, activityCode;


    // Stops the runtime's finalizer watchdog thread through reflection.
    public static class FinalizerWatchdogStopper {
        /**
         * This looks up the runtime's internal FinalizerWatchdogDaemon class by name, gets its
         * INSTANCE singleton, and invokes the private stop() declared on its superclass. Any
         * failure, such as the class, field or method being absent, is caught as Throwable and
         * only printed, so the caller always continues.
         */
        public static void stopFinalizerWatchdog() {
            try {
                Class<?> daemons = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
                // stop() is looked up on the superclass because the watchdog daemon inherits it
                // rather than declaring it.
                Method method = daemons.getSuperclass().getDeclaredMethod("stop");
                method.setAccessible(true);
                Field field = daemons.getDeclaredField("INSTANCE");
                field.setAccessible(true);
                // INSTANCE is static, so field.get(null) reads it without an instance.
                method.invoke(field.get(null));
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Keep screen on
        View rootView = findViewById(android.R.id.content);
        rootView.setKeepScreenOn(true);

        hideSystemBars();

        // The application object is cast to myApp, so this activity only works under that
        // Application subclass.
        previousActivity = ((myApp) getApplication()).getDeviceScore();

        Log.d("PREVIOUSACTIVITY","PREVIOUSACTIVITY IS " + previousActivity);
        // This flag chooses between the two startup paths below. When it is false, the rating
        // prompt and no-ads mode run here, and the else branch may show the rating prompt again.
        adClosedPending = ((myApp) getApplication()).isAgeAllowed();

        if(!adClosedPending) {
            showRatingPrompt();
            applyNoAdsMode();
        }

        if (!permissionGranted)
            requestStoragePermission2();
        launchCount = ((myApp) getApplication()).getLoadCount();
        presetIndex = ((myApp) getApplication()).getClickCount();
        ((myApp) getApplication()).getTotalRam();

        if (adClosedPending) {
            createUnityShowListener();

            loadInterstitialAd2();
            // The second loader is tried only when the first did not set adLoaded.
            if (!adLoaded) {
                loadInterstitialAd();
            }

            if(!adsShown) {
                if(!Vungle.isInitialized()) {
                    initVungle();
                }
                loadVungleInterstitial();

                // Each later network is tried only when the previous one reports nothing playable
                // or ready. The last fallback is initStartAppAds().
                if (!adPlayable || !Vungle.canPlayAd("YOUR_PLACEMENT_ID")) {
                    initInterstitialAd();
                    if (!interstitialReady || !IronSource.isInterstitialReady()) {
                        initStartAppAds();
                    }
                }
            }

            loadRewardedAds();
        } else {
            Random random = new Random();
            // nextInt(3) returns 0, 1 or 2, so the prompt shows on about one launch in three.
            int number2 = random.nextInt(3);

            if(number2 == 1){
                showRatingPrompt();
            }
        }

        // Start a transaction to add the fragment into fragment_metronome_container
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        PlaybackController metronomeFragment = new PlaybackController();
        fragmentTransaction.replace(R.id.fragment_metronome_container, metronomeFragment);
        fragmentTransaction.commit();

        // This posts a second fragment transaction for the banner container. It is separate from
        // the metronome transaction committed just above.
        runOnUiThread(() -> getSupportFragmentManager().beginTransaction().replace(R.id.layout_topbanner_container, new TopBannerFragment()).commit());
        Log.d("1ROW","Main Activity Started");

        //music folder & file stamp
        language = Locale.getDefault().getLanguage();
        Log.d("Lang", "Device Language: =" + language);

        // dateString has the form yyyyMMdd, for example "20240315". substring(4, 6) then takes the
        // month, "03".
        dateString = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        drumPrefix = dateString.substring(4, 6);

        // Before Q the folder is an absolute path under external storage. From Q on it is only the
        // relative name "Music", so fileHandle is relative there.
        if (sdkVersion < Build.VERSION_CODES.Q)
            sdkFolderString = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_MUSIC;
        else
            sdkFolderString = String.valueOf(Environment.DIRECTORY_MUSIC);
        fileHandle = new File(sdkFolderString, "/myRecords");
        // listFiles() returns null when the directory does not exist or cannot be read. Code using
        // sampleFiles must allow for that.
        sampleFiles = fileHandle.listFiles();

        // All the playlist and sample lists start empty here, before any loader fills them.
        activePlaylist      = new ArrayList<>();
        songTitles          = new ArrayList<>();
        songIds             = new ArrayList<>();
        keyNameList       = new ArrayList<>();
        playlistIndexList     = new ArrayList<>();
        soundList           = new ArrayList<>();
        songList        = new ArrayList<>();
        allSongs     = new ArrayList<>();
        drumLoopPlaylist     = new ArrayList<>();
        drumList          = new ArrayList<>();

        // Playback starts at the first entry; the record click also resets this to 0.
        playlistIndex = 0;

        //BUTTON IDS
        e1Key                       = (Button) findViewById(R.id.E_key);
        blackKeyButton = (Button) findViewById(R.id.Ef_key);
        dKeyButton = (Button) findViewById(R.id.D_key);
        cKeyButton = (Button) findViewById(R.id.C_key);
        c1SharpKey = (Button) findViewById(R.id.Cs_key);
        fKeyButton = (Button) findViewById(R.id.F_key);
        fSharpKey = (Button) findViewById(R.id.Fs_key);
        gKeyButton = (Button) findViewById(R.id.G_key);
        g1SharpKey = (Button) findViewById(R.id.Gs_key);
        aKeyButton = (Button) findViewById(R.id.A_key);
        aSharpKeyButton             = (Button) findViewById(R.id.Bf_key);
        b1Key                       = (Button) findViewById(R.id.B_key);
        e2Key                = (Button) findViewById(R.id.Co_key);
        c2SharpKey  = (Button) findViewById(R.id.Cos_key);
        d2Key = (Button) findViewById(R.id.Do_key);
        e2Key2                      = (Button) findViewById(R.id.Eo_key);
        e2FlatKey = (Button) findViewById(R.id.Eof_key);
        f2Key                 = (Button) findViewById(R.id.Fo_key);
        aSharpKeyButtonHigh      = (Button) findViewById(R.id.Fos_key);
        g2Key                       = (Button) findViewById(R.id.Go_key);
        cSharpKeyButtonHigh  = (Button) findViewById(R.id.Gos_key);
        a2Key                = (Button) findViewById(R.id.Ao_key);
        b2FlatKey                    = (Button) findViewById(R.id.Bof_key);
        b2Key = (Button) findViewById(R.id.Bo_key);
        buttonC          = (Button) findViewById(R.id.C2_key);
        buttonBlackB = (Button) findViewById(R.id.C2s_key);
        d2KeyButton = (Button) findViewById(R.id.D2_key);
        blackKeysButton       = (Button) findViewById(R.id.E2f_key);
        e2KeyButton      = (Button) findViewById(R.id.E2_key);
        f2KeyButton         = (Button) findViewById(R.id.F2_key);
        blackKeysButton2  = (Button) findViewById(R.id.F2s_key);

        //BUTTONS CONTROLS AND TOGGLES
        octaveButton1          = (ImageView) findViewById(R.id.button_octave1);
        octaveButton2          = (ImageView) findViewById(R.id.button_octave2);
        octaveButton3          = (ImageView) findViewById(R.id.button_octave3);
        octaveButton4          = (ImageView) findViewById(R.id.button_octave4);
        octaveButton5          = (ImageView) findViewById(R.id.button_octave5);
        octaveButton6          = (ImageView) findViewById(R.id.button_octave6);
        octaveButton7          = (ImageView) findViewById(R.id.button_octave7);
        sustainButton          = (Button) findViewById(R.id.button_Sustain);

        pianoToggle          = (ToggleButton) findViewById(R.id.button_touch);
        recordToggle    = (ToggleButton) findViewById(R.id.button_swipePlayOn);
        // Touch button state starts at 1.
        buttonStates = 1;

        //INSTRUMENTS CONTROLS AND ICONS

        Button scrollLeftButton = (Button) findViewById(R.id.button_leftscroll);
        Button scrollRightButton = (Button) findViewById(R.id.button_rightscroll);

        instrumentLabel = findViewById(R.id.button_InstrumentsMain);
        // This click listener is later replaced on drumToggleLabel but not on instrumentLabel.
        instrumentLabel.setOnClickListener(v -> saveAppStateAndOpenPrevious());

        drumToggleLabel = findViewById(R.id.button_Instruments2_var);
        // This listener is overwritten by the setOnClickListener call further down, because a view
        // holds only one click listener.
        drumToggleLabel.setOnClickListener(v -> prepareStateForReturn());

        preset01Label = (TextView) findViewById(R.id.button_instrumentpreset01);
        preset02Label = (TextView) findViewById(R.id.button_instrumentpreset02);
        preset03Label = (TextView) findViewById(R.id.button_instrumentpreset03);
        preset04Label = (TextView) findViewById(R.id.button_instrumentpreset04);
        preset05Label = (TextView) findViewById(R.id.button_instrumentpreset05);
        preset06Label = (TextView) findViewById(R.id.button_instrumentpreset06);


        //AUDIO CONTROLS BUTTONS
        recordButton                = (Button) findViewById(R.id.button_record);
        playButton                  = (Button) findViewById(R.id.button_play);
        stopButton                  = (Button) findViewById(R.id.button_stop);
        skipPrevButton              = (Button) findViewById(R.id.button_skip_prev);
        skipNextButton              = (Button) findViewById(R.id.button_skip_next);
        loopButton                  = (Button) findViewById(R.id.button_loop);
        menuButton                  = (Button) findViewById(R.id.button_menu);

        //PLAYLISTS SETTINGS BUTTONS
        playlistButton              = (Button) findViewById(R.id.button_playlist);
        webPlaylistButton           = (Button) findViewById(R.id.button_webplaylist);
        webPlaylistButton.setOnClickListener(v -> setWebPlayList(v));
        Button settingsAudioButton  = (Button) findViewById(R.id.button_volume);

        elapsedTimeLabel = findViewById(R.id.elapsedTimeLabel);
        dialogTextView = findViewById(R.id.nowPlayingLabel);
        totalTimeLabel = findViewById(R.id.totalTimeLabel);
        audioSeekBar = findViewById(R.id.audio_seekBar);
        bank2TipLabel = findViewById(R.id.textView_bank2Tip);



        //INITIALIZE SOUNDPOOLS
        initPrimarySoundPools();
        initSecondarySoundPools();
        //SOUNDBANK 1
        instrumentName3 = ((myApp) getApplication()).getAdvertisingId();
        playMode2 = ((myApp) getApplication()).getAdLoadCount();
        //SOUNDBANK 2
        instrumentName4 = ((myApp) getApplication()).getSessionToken();
        bank2State = ((myApp) getApplication()).getInterstitialCount();
        // The sound name and its mode are defaulted together, so a stored name is never paired
        // with a default mode. Bank 1 falls back to "grandpiano" with mode 0.
        if (instrumentName3 == null) {
            instrumentName3 = "grandpiano";
            playMode2 = 0;
        }
        // Bank 2 falls back to "softstrings" with state 1.
        if (instrumentName4 == null) {
            instrumentName4 = "softstrings";
            bank2State = 1;
        }

        Log.d("SOUNDSWITCH","soundSwitch = "+instrumentName3);
        Log.d("SOUNDSSWITCH2","soundSwitch2 = "+instrumentName4);
        Log.d("SOUNDSUS","SoundSus = "+playMode2);
        Log.d("SOUNDSUS2","SoundSus2 = "+bank2State);
        secondaryEnabled = ((myApp) getApplication()).isAgeVerified();
        activityCode = ((myApp) getApplication()).getMaxAdRequests();
        // Bank 2 sample IDs are loaded only when the secondary bank is enabled.
        if (secondaryEnabled) {
            loadSampleIds();
            drumToggleLabel.setBackgroundResource(R.drawable.button_focused);
        }
        Log.d( " BANK2ISON","instrumentsBank2IsOn is: "+secondaryEnabled );
        // currentMode2 must be set before loadInstrumentSamples2() runs.
        currentMode2 =3;
        loadInstrumentSamples2();
        // Key labels and icons are set after both banks are resolved.
        setKeyLabels();
        updateInstrumentIcon();
        setInstrumentIcon();

        drumToggleLabel.setOnLongClickListener(v -> onEnableTouch(v));

        // This replaces the prepareStateForReturn listener set earlier. The long-click listener
        // stays separate.
        drumToggleLabel.setOnClickListener(v -> onToggleClicked(v));

        //REVERB EFFECT
        reverbPresetName = "none";
        reverbButton = (Button) findViewById(R.id.button_reverb);
        if (reverbButton != null) {
            reverbButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Reverb is offered only during playback; otherwise a toast is shown.
                    if (playing) {
                        setReverbMenu( v );
                        isReverbOn  = true;
                    }
                    else
                        Toast.makeText(mainActivity.this,R.string.this_feature,
                                Toast.LENGTH_LONG).show();
                }
            });
        }

        // Each key view gets its own touch handler; names of the views and the handlers do not
        // line up one to one.
        cKeyButton.setOnTouchListener((v, event) -> onKeyTouchTwo(v, event));
        c1SharpKey.setOnTouchListener((v, event) -> onKeyTouch2(v, event));
        dKeyButton.setOnTouchListener((v, event) -> onDKeyTouch(v, event));
        blackKeyButton.setOnTouchListener((v, event) -> onEFlatKeyTouch(v, event));
        e1Key.setOnTouchListener((v, event) -> onEKeyTouch(v, event));
        fKeyButton.setOnTouchListener((v, event) -> onFKeyTouch(v, event));
        fSharpKey.setOnTouchListener((v, event) -> onTouchKeyOne(v, event));
        gKeyButton.setOnTouchListener((v, event) -> onTouchKeyTwo(v, event));
        g1SharpKey.setOnTouchListener((v, event) -> onTouchKeyThree(v, event));
        aKeyButton.setOnTouchListener((v, event) -> onTouchKeyFour(v, event));
        aSharpKeyButton.setOnTouchListener((v, event) -> onTouchKeyFive(v, event));
        b1Key.setOnTouchListener((v, event) -> onTouchKeySix(v, event));
        e2Key.setOnTouchListener((v, event) -> onKeyOneTouch(v, event));
        c2SharpKey.setOnTouchListener((v, event) -> onKeyTwoTouch(v, event));
        d2Key.setOnTouchListener((v, event) -> onKeyThreeTouch(v, event));
        e2FlatKey.setOnTouchListener((v, event) -> onKeyFourTouch(v, event));
        e2Key2.setOnTouchListener((v, event) -> onKeyFiveTouch(v, event));
        f2Key.setOnTouchListener((v, event) -> onKeyTouchOne(v, event));
        aSharpKeyButtonHigh.setOnTouchListener((v, event) -> onKeyTouchThree(v, event));
        g2Key.setOnTouchListener((v, event) -> onKeyTouchFour(v, event));
        cSharpKeyButtonHigh.setOnTouchListener((v, event) -> onKeyTouchFive(v, event));
        a2Key.setOnTouchListener((v, event) -> onKeyTouchSix(v, event));
        b2FlatKey.setOnTouchListener((v, event) -> onKeyTouchSeven(v, event));
        b2Key.setOnTouchListener((v, event) -> onKeyTouchEight(v, event));
        buttonC.setOnTouchListener((v, event) -> onKeyOneTouch2(v, event));
        buttonBlackB.setOnTouchListener((v, event) -> onKeyTwoTouch2(v, event));
        d2KeyButton.setOnTouchListener((v, event) -> onKeyThreeTouch2(v, event));
        blackKeysButton.setOnTouchListener((v, event) -> onKeyTouch1(v, event));
        e2KeyButton.setOnTouchListener((v, event) -> onKeyTouch3(v, event));
        f2KeyButton.setOnTouchListener((v, event) -> onKeyTouch4(v, event));
        blackKeysButton2.setOnTouchListener((v, event) -> onF2SharpKeyTouch(v, event));


/*
    RECORD MUSIC PLAYED
 */
        Timer timerRecord = new Timer();
        TimerTask myTimerTaskRec = new TimerTask() {
            @Override
            public void run() {
                // This runs on the Timer's background thread, not the UI thread. The flag is an
                // int read later by the click handler.
                recordReady = 1;
            }
        };
        long timeReady2 = 1000;
        // The Timer is scheduled once and never cancelled here. Its thread stays alive until the
        // task runs.
        timerRecord.schedule(myTimerTaskRec, timeReady2);
//      RECORD BUTTON
        recordButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // This runs on every record click before any state check, including pause and
                // resume clicks.
                FinalizerWatchdogStopper.stopFinalizerWatchdog();
                createRecordingName();
                playlistIndex = 0;

                // recordReady becomes 1 only when the one-shot timer fires about 1000 ms after
                // onCreate. Until then, clicks only show the "not ready" toast.
                if (recordReady == 1) {

                    if (recording) {

                        // MediaRecorder.pause() and resume() exist only from API 24 (N). Older
                        // devices stop the recording outright, and playback is stopped with it.
                        if (sdkVersion < Build.VERSION_CODES.N) {

                            stopRecording ();

                            if (playing) stopPlayback();

                            Toast.makeText(mainActivity.this,"Recording Pause Not Supported in your Device",
                                    Toast.LENGTH_LONG).show();

                        } else {

                            // Pausing keeps mediaRecorder non-null. The next click therefore goes
                            // to the resume branch instead of creating a new recorder.
                            mediaRecorder.pause();
                            recordingPaused = true;
                            recording       = false;
                            recordButton.setBackgroundResource( R.drawable.ic_pause);

                            Toast.makeText(mainActivity.this,"Recording Paused",Toast.LENGTH_LONG).show();
                        }

                    } else {
                        // A new recorder is built only when none exists. A non-null recorder that
                        // is neither recording nor paused falls through to the resume branch,
                        // which does nothing.
                        if (mediaRecorder == null) {
                            if (permissionGranted) {
                                //FILESTREAM RECORDING FOR MEDIA STORE COMPLIANCE
                                ParcelFileDescriptor parcelFileDescriptor2 = null;
                                // From API 29 (Q) the output goes through a MediaStore entry under
                                // Music/myRecords/ rather than a direct path. The same "> P" test
                                // must guard the later setOutputFile call, because
                                // parcelFileDescriptor2 stays null on older versions.
                                if (sdkVersion > Build.VERSION_CODES.P) {
                                    ContentValues values = new ContentValues(4);
                                    values.put(MediaStore.Audio.Media.TITLE, mainActivity.this.nextSong);
                                    values.put(MediaStore.Audio.Media.DISPLAY_NAME, mainActivity.this.nextSong);
                                    // DATE_ADDED is in seconds since the epoch. For example,
                                    // 1,700,000,000,000 ms becomes 1,700,000,000 s.
                                    values.put(MediaStore.Audio.Media.DATE_ADDED, (int) (System.currentTimeMillis() / 1000));
                                    values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/aac");
                                    values.put(MediaStore.Audio.Media.RELATIVE_PATH, "Music/myRecords/");
                                    Uri uri = mainActivity.this.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
                                    try {
                                        // If opening the descriptor throws, parcelFileDescriptor2
                                        // stays null and the later getFileDescriptor() call has
                                        // nothing to read.
                                        parcelFileDescriptor2 = mainActivity.this.getContentResolver().openFileDescriptor(uri, "rw");
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // MediaRecorder requires this order: audio source, then output
                                // format, then encoder and output file, then prepare(), then
                                // start(). Reordering these calls makes the recorder throw
                                // IllegalStateException.
                                mediaRecorder = new MediaRecorder();

                                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);

                                // Stereo at 44100 Hz and 96000 bit/s AAC gives about 12 KB per
                                // second. The 5,000,000-byte limit below is therefore roughly
                                // seven minutes.
                                mediaRecorder.setAudioChannels(2);
                                mediaRecorder.setAudioSamplingRate(44100);
                                mediaRecorder.setAudioEncodingBitRate(96000);

                                // Below API 26 (O) the container is MPEG-4; from O on it is MPEG-2
                                // TS. The encoder is AAC either way, matching the "audio/aac" MIME
                                // type given to MediaStore.
                                if (sdkVersion < Build.VERSION_CODES.O) {
                                    mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                                } else {
                                    mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_2_TS);
                                }
                                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

                                if (sdkVersion > Build.VERSION_CODES.P) {
                                    mediaRecorder.setOutputFile(parcelFileDescriptor2.getFileDescriptor());
                                    Log.d("FILENAME", "File Descriptor: " + parcelFileDescriptor2.getFileDescriptor());
                                } else {
                                    // Before Q, nextSong is used directly as the output path, so
                                    // createRecordingName() must have set it to a full file path
                                    // before this point.
                                    mediaRecorder.setOutputFile(mainActivity.this.nextSong);
                                }

                                // Only MAX_FILESIZE_APPROACHING is handled. It stops the recording
                                // before the hard limit is reached; other info codes are only
                                // logged.
                                mediaRecorder.setMaxFileSize(5000000);
                                mediaRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                                    @Override
                                    public void onInfo(MediaRecorder mr, int what, int extra) {
                                        Log.i("MEDIARECORDER", String.format(Locale.US, "onInfoListen what : %d | extra %d", what, extra));
                                        switch (what) {
                                            case MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_APPROACHING:
                                                stopRecording();
                                                Toast.makeText( mainActivity.this,R.string.recording_filesize,Toast.LENGTH_SHORT ).show();
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                });


                                // ignore finalizer watchdog timeouts after a recorder error
                                mediaRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
                                    @Override
                                    public void onError(MediaRecorder mr, int what, int extra) {

                                        // Only MEDIA_RECORDER_ERROR_UNKNOWN installs the filtering
                                        // handler; every other error code is only delivered here
                                        // and leaves the default handler untouched.
                                        if (what == MediaRecorder.MEDIA_RECORDER_ERROR_UNKNOWN) {
                                            final Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler =
                                                    Thread.getDefaultUncaughtExceptionHandler();

                                            // The replacement handler captures the previous
                                            // default, so each unknown error wraps one more layer.
                                            // Any exception except a TimeoutException on the
                                            // thread named "FinalizerWatchdogDaemon" is still
                                            // passed to the earlier handler.
                                            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                                                @Override
                                                public void uncaughtException(Thread thread, Throwable throwable) {
                                                    // The exception is dropped only when both hold: the
                                                    // thread name matches exactly and the throwable is a
                                                    // TimeoutException. Anything else reaches the
                                                    // earlier handler.
                                                    if (!thread.getName().equals("FinalizerWatchdogDaemon") ||
                                                            !(throwable instanceof TimeoutException)) {
                                                        defaultUncaughtExceptionHandler.uncaughtException(thread, throwable);
                                                    }
                                                }
                                            });
                                        }

                                    }
                                });





                                try {
                                    mediaRecorder.prepare();
                                } catch (IOException e) {
                                    // Clearing recordReady here keeps the start block below from
                                    // calling start() on a recorder that failed prepare(). The
                                    // recorder object is kept, so later clicks take the resume
                                    // branch instead of building a new one.
                                    recordReady = 0;

                                    Log.e("AudioRecording", "prepare() failed");

                                    // ignore finalizer watchdog timeouts from now on
                              final Thread.UncaughtExceptionHandler previousHandler =
                                        Thread.getDefaultUncaughtExceptionHandler();

                                    Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                                        @Override
                                        public void uncaughtException(Thread activeThread,
                                                                      Throwable throwable) {

                                            // This is the same filter as the error listener:
                                            // forward unless the thread is
                                            // "FinalizerWatchdogDaemon" and the throwable is a
                                            // TimeoutException. If either part fails, the previous
                                            // handler runs.
                                            if (!(activeThread.getName()
                                                    .equals(
                                                            "FinalizerWatchdogDaemon") &&
                                                    throwable
                                                            instanceof TimeoutException))

                                                previousHandler.uncaughtException(activeThread, throwable);

                                        }
                                    });
                                }

                                // Both checks are needed: recordReady is 0 after a prepare()
                                // failure, and start() is only valid after a successful prepare().
                                if (mediaRecorder != null && recordReady == 1) {

                                    // recording is set only after start() returns. If start()
                                    // throws, the flags stay false.
                                    mediaRecorder.start();
                                    recording = true;
                                    recordButton.setBackgroundResource( R.drawable.ic_record_focused);

                                    Toast.makeText(mainActivity.this,"Recording Started",Toast.LENGTH_LONG).show();
                                }
                            } else
                                requestStoragePermission2();
                        } else { // if mediaRecorder is populated and recordingPaused

                            if (recordingPaused) {
                                // The resume branch only acts on API 24+, the same versions where
                                // pause() was used.
                                if (sdkVersion >= Build.VERSION_CODES.N) {
                                    mediaRecorder.resume();
                                    recordButton.setBackgroundResource( R.drawable.ic_record_focused);
                                    recordingPaused = false;
                                    recording = true;

                                    Toast.makeText(mainActivity.this, "Recording Resumed", Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    }
                } else {

                    Toast.makeText( mainActivity.this,"Recording Not Ready, Try Again Later",Toast.LENGTH_LONG ).show();
                }
            }
        });

        //      PLAY BUTTON
        playButton.setOnClickListener(v -> onPlayClicked(v));

        //      STOP BUTTON
        stopButton.setOnClickListener(v -> onStopClicked(v));

        //      LOOP BUTTON
        loopEnabled = true;
        loopButton.setBackgroundResource(R.drawable.ic_loop_focused);
        loopButton.setOnClickListener(v -> onLoopClicked(v));

        //      SKIP BUTTONS
        skipPrevButton.setOnClickListener(v -> onSkipPrevClicked(v));

        setupPlaylistButtons();

        //INSTRUMENT & PRESETS SELECTED
        // Instrument Banks Selection
        preset01Label.setOnClickListener(v -> onPreset1Clicked(v));

        preset02Label.setOnClickListener(v -> onPreset2Clicked(v));

        preset03Label.setOnClickListener(v -> onPreset3Clicked(v));

        preset04Label.setOnClickListener(v -> onPreset4Clicked(v));

        preset05Label.setOnClickListener(v -> onPreset5Clicked(v));

        preset06Label.setOnClickListener(v -> onPreset6Clicked(v));
        // This runs last, after all preset labels exist.
        showBank2TipIfNeeded();
    }

}
