package me.talnebex.stringsandpianokeyboard;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.PlaybackParams;
import android.media.SoundPool;
import android.media.audiofx.PresetReverb;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsetsController;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.ironsource.mediationsdk.model.Placement;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.IUnityAdsShowListener;

import java.io.File;
import java.util.ArrayList;
import ads.banner.NoteVolumes;

public class mainActivity extends AppCompatActivity {

    // Updates the playback seek bar and the time labels from the progress messages
    class ProgressHandlerCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message message) {
            // The progress value arrives in Message.what, an int, so the handler passes no payload
            // object.
            int progress = message.what;
            audioSeekBar.setProgress(progress);
            String elapsed = formatTime(progress);
            elapsedTimeLabel.setText(elapsed);
            // The second label shows the stored progressPosition field, not the message value. It
            // only changes when that field is updated elsewhere.
            String position = formatTime(progressPosition);
            dialogFlag.setText(position);
            // Returning true marks the message as handled, so the Handler does no further
            // processing of it.
            return true;
        }
    }

    private boolean initialized = false;
    private int selectedInstrument = 0;
    /**
     * In pressure mode 1, light touches set the note volume from the touch pressure.
     */
    private int pressureMode = 1;
    private float defaultVolume = 1.0F;
    private float noteVolume = 1.0F;
    /**
     * The harmony layer starts at three quarters of the note volume.
     */
    private float harmonyVolume = 0.75F;

    // Playback rates of the keys
    private float defaultRate;
    private float key1Rate;
    private float key2Rate;
    private float key3Rate;
    private float key4Rate;
    private float key5Rate;
    private float key6Rate;
    private float key7Rate;
    private float key8Rate;
    private float key9Rate;
    private float key10Rate;
    private float key11Rate;
    private float key12Rate;
    private float key13Rate;
    private float key14Rate;
    private float key15Rate;
    private float key16Rate;
    private float key17Rate;
    private float key18Rate;
    private float key19Rate;
    private float key20Rate;
    private float key21Rate;
    private float key22Rate;
    private float key23Rate;
    private float key24Rate;
    private float key25Rate;
    private float key26Rate;
    private float key27Rate;
    private float key28Rate;
    private float key29Rate;
    private float key30Rate;

    private int activeKey;
    private SoundPool soundPool;
    private SoundPool releasePool;
    private SoundPool harmonyPool;
    private SoundPool harmonyReleasePool;

    // Sample ids of the note sounds
    private int currentSoundId;
    private int previousSoundId;
    private int drumSound1;
    private int drumSound2;
    private int drumSound3;
    private int drumSound4;
    private int drumSound5;
    private int drumSound6;
    private int drumSound7;
    private int drumSound8;
    private int drumSound9;
    private int drumSound10;
    private int drumSound11;
    private int baseSampleId;
    private int drumSound12;
    private int drumSound13;
    private int drumSound14;
    private int drumSound15;
    private int drumSound16;
    private int toneSample1;
    private int toneSample2;
    private int toneSample3;
    private int toneSample4;
    private int toneSample5;
    private int toneSample6;
    private int altSampleId;

    // Sample ids of the harmony sounds
    private int currentHarmonySoundId;
    private int previousHarmonySoundId;
    private int drumHarmony1;
    private int drumHarmony2;
    private int drumHarmony3;
    private int drumHarmony4;
    private int drumHarmony5;
    private int drumHarmony6;
    private int drumHarmony7;
    private int drumHarmony8;
    private int drumHarmony9;
    private int drumHarmony10;
    private int drumHarmony11;
    private int baseHarmonySampleId;
    private int drumHarmony12;
    private int drumHarmony13;
    private int drumHarmony14;
    private int drumHarmony15;
    private int drumHarmony16;
    private int toneHarmonySample1;
    private int toneHarmonySample2;
    private int toneHarmonySample3;
    private int toneHarmonySample4;
    private int toneHarmonySample5;
    private int toneHarmonySample6;
    private int altHarmonySampleId;

    // Sample ids played when a key is let go
    private int baseReleaseSampleId;
    private int releaseSoundId;
    private int baseHarmonyReleaseSampleId;
    private int harmonyReleaseSoundId;
    private int altReleaseSampleId;

    // Stream ids of the notes currently sounding
    private int key1StreamId;
    private int key2StreamId;
    private int key3StreamId;
    private int key4StreamId;
    private int key5StreamId;
    private int key6StreamId;
    private int key7StreamId;
    private int key8StreamId;
    private int key9StreamId;
    private int key10StreamId;
    private int key11StreamId;
    private int key12StreamId;
    private int key13StreamId;
    private int key14StreamId;
    private int key15StreamId;
    private int key16StreamId;
    private int key17StreamId;
    private int key18StreamId;
    private int key19StreamId;
    private int key20StreamId;
    private int key21StreamId;
    private int key22StreamId;
    private int key23StreamId;
    private int key24StreamId;
    private int key25StreamId;
    private int key26StreamId;
    private int key27StreamId;
    private int key28StreamId;
    private int key29StreamId;
    private int key30StreamId;
    private int key31StreamId;

    // Stream ids of the harmony sounds currently sounding
    private int key1HarmonyStreamId;
    private int key2HarmonyStreamId;
    private int key3HarmonyStreamId;
    private int key4HarmonyStreamId;
    private int key5HarmonyStreamId;
    private int key6HarmonyStreamId;
    private int key7HarmonyStreamId;
    private int key8HarmonyStreamId;
    private int key9HarmonyStreamId;
    private int key10HarmonyStreamId;
    private int key11HarmonyStreamId;
    private int key12HarmonyStreamId;
    private int key13HarmonyStreamId;
    private int key14HarmonyStreamId;
    private int key15HarmonyStreamId;
    private int key16HarmonyStreamId;
    private int key17HarmonyStreamId;
    private int key18HarmonyStreamId;
    private int key19HarmonyStreamId;
    private int key20HarmonyStreamId;
    private int key21HarmonyStreamId;
    private int key22HarmonyStreamId;
    private int key23HarmonyStreamId;
    private int key24HarmonyStreamId;
    private int key25HarmonyStreamId;
    private int key26HarmonyStreamId;
    private int key27HarmonyStreamId;
    private int key28HarmonyStreamId;
    private int key29HarmonyStreamId;
    private int key30HarmonyStreamId;

    private boolean notePlaying;
    private boolean key1Playing;
    private boolean key2Playing;
    private boolean key3Playing;
    private boolean key4Playing;
    private boolean key5Playing;
    private boolean key6Playing;
    private boolean key7Playing;
    private boolean key8Playing;
    private boolean key9Playing;
    private boolean key10Playing;
    private boolean key11Playing;
    private boolean key12Playing;
    private boolean key13Playing;
    private boolean key14Playing;
    private boolean key15Playing;
    private boolean key16Playing;
    private boolean key17Playing;
    private boolean key18Playing;
    private boolean key19Playing;
    private boolean key20Playing;
    private boolean key21Playing;
    private boolean key22Playing;
    private boolean key23Playing;
    private boolean key24Playing;
    private boolean key25Playing;
    private boolean key26Playing;
    private boolean key27Playing;
    private boolean key28Playing;
    private boolean key29Playing;
    private boolean key30Playing;
    private boolean key31Playing;

    private boolean key1HarmonyPlaying;
    private boolean key2HarmonyPlaying;
    private boolean key3HarmonyPlaying;
    private boolean key4HarmonyPlaying;
    private boolean key5HarmonyPlaying;
    private boolean key6HarmonyPlaying;
    private boolean key7HarmonyPlaying;
    private boolean key8HarmonyPlaying;
    private boolean key9HarmonyPlaying;
    private boolean key10HarmonyPlaying;
    private boolean key11HarmonyPlaying;
    private boolean key12HarmonyPlaying;
    private boolean key13HarmonyPlaying;
    private boolean key14HarmonyPlaying;
    private boolean key15HarmonyPlaying;
    private boolean key16HarmonyPlaying;
    private boolean key17HarmonyPlaying;
    private boolean key18HarmonyPlaying;
    private boolean key19HarmonyPlaying;
    private boolean key20HarmonyPlaying;
    private boolean key21HarmonyPlaying;
    private boolean key22HarmonyPlaying;
    private boolean key23HarmonyPlaying;
    private boolean key24HarmonyPlaying;
    private boolean key25HarmonyPlaying;
    private boolean key26HarmonyPlaying;
    private boolean key27HarmonyPlaying;
    private boolean key28HarmonyPlaying;
    private boolean key29HarmonyPlaying;
    private boolean key30HarmonyPlaying;

    private int keyParam1;
    private int keyParam2;
    private int keyParam3;
    private int keyParam4;
    private int keyParam5;
    private int keyParam6;
    private int keyParam7;
    private int keyParam8;
    private int keyParam9;
    private int keyParam10;
    private int keyParam11;
    private int keyParam12;
    private int keyParam13;
    private int keyParam14;
    private int keyParam15;
    private int keyParam16;
    private int keyParam17;
    private int keyParam18;
    private int keyParam19;
    private int keyParam20;
    private int keyParam21;
    private int keyParam22;
    private int keyParam23;
    private int keyParam24;
    private int keyParam25;
    private int keyParam26;
    private int keyParam27;
    private int keyParam28;
    private int keyParam29;
    private int keyParam30;
    private int keyParam31;
    private int keyParam32;
    private int keyParam33;
    private int keyParam34;
    private int keyParam35;
    private int keyParam36;
    private int keyParam37;
    private int keyParam38;
    private int keyParam39;
    private int keyParam40;
    private int keyParam41;
    private int keyParam42;
    private int keyParam43;
    private int keyParam44;
    private int keyParam45;
    private int keyParam46;
    private int keyParam47;
    private int keyParam48;
    private int keyParam49;
    private int keyParam50;
    private int keyParam51;
    private int keyParam52;

    private String instrumentName;
    private String instrumentType;
    private int releaseSoundEnabled;
    private int harmonyReleaseEnabled;
    private boolean settingsChanged = false;
    private int modeSetting;
    private int styleSetting;

    private ImageView indicatorImage1;
    private ImageView indicatorImage2;
    private ImageView indicatorImage3;
    private ImageView indicatorImage4;
    private ImageView indicatorImage5;
    private ImageView indicatorImage6;
    private ImageView indicatorImage7;
    private int sustainMode;
    private ToggleButton sustainToggle;
    private ToggleButton harmonyToggle;

    private Button keyButton1;
    private Button keyButton2;
    private Button keyButton3;
    private Button keyButton4;
    private Button keyButton5;
    private Button keyButton6;
    private Button keyButton7;
    private Button keyButton8;
    private Button keyButton9;
    private Button keyButton10;
    private Button keyButton11;
    private Button keyButton12;
    private Button keyButton13;
    private Button keyButton14;
    private Button keyButton15;
    private Button keyButton16;
    private Button keyButton17;
    private Button keyButton18;
    private Button keyButton19;
    private Button keyButton20;
    private Button keyButton21;
    private Button keyButton22;
    private Button keyButton23;
    private Button keyButton24;
    private Button keyButton25;
    private Button keyButton26;
    private Button keyButton27;
    private Button keyButton28;
    private Button keyButton29;
    private Button keyButton30;
    private Button keyButton31;
    private Button keyButton32;
    private Button keyButton33;
    private Button keyButton34;
    private Button keyButton35;
    private Button keyButton36;
    private Button keyButton37;
    private Button keyButton38;
    private Button keyButton39;
    private Button keyButton40;
    private Button keyButton41;
    private Button keyButton42;

    private TextView noteLabel1;
    private TextView noteLabel2;
    private TextView noteLabel3;
    private TextView noteLabel4;
    private TextView noteLabel5;
    private TextView noteLabel6;
    private TextView noteLabel7;
    private TextView noteLabel8;
    private TextView noteLabel9;

    private MediaRecorder recorder;
    private MediaPlayer player;
    /**
     * A speed of 1.0 means normal playback speed for the recorded audio.
     */
    private float playerSpeed = 1.0F;
    private float playerPitch;
    private String recordingPath = null;
    private boolean recording;
    private boolean playingBack;
    private boolean paused;
    private boolean looping;
    private int seekStart;
    private int seekEnd;
    private SeekBar audioSeekBar;
    private SeekBar noteVolumeSeekBar;
    private SeekBar harmonyVolumeSeekBar;
    private SeekBar speedSeekBar;
    private int volumeLevel = 0;
    private int harmonyLevel = 0;
    private int speedLevel = 0;
    private TextView elapsedTimeLabel;
    private TextView dialogFlag;
    private TextView statusLabel;
    private int trackIndex;
    private int progressPosition;
    /**
     * Read once when the activity is constructed. Code that depends on the version can compare
     * against this field.
     */
    private final int sdkVersion = Build.VERSION.SDK_INT;
    int selectedIndex;
    private File recordingDir;
    private File recordingFile;
    private long recordingStart;
    boolean permissionAsked = false;
    private ArrayList<String> recordingNames;
    private ArrayList<String> recordingPaths;
    private ArrayList<Integer> recordingDurations;
    private ArrayList<String> songNames;
    private ArrayList<Integer> songIds;
    private ArrayList<String> songTitles;
    private ArrayList<String> songPaths;
    private ArrayList<String> songArtists;
    private ArrayList<String> songUrls;
    private ArrayList<String> songCategories;
    public String selectedFile;
    private File[] recordingFiles;
    private ArrayList<String> presetNames;
    private final int defaultSlot;
    private final Handler uiHandler;
    private int slideState;
    private int slideMode;
    private boolean rewardGranted;
    private int adCounter;
    private int adInterval;
    boolean harmonyEnabled;
    private String adProvider;
    WindowInsetsController insetsController;
    String interstitialUnitId;
    String rewardedUnitId;
    String bannerUnitId;
    private int adAttempts;
    private IUnityAdsShowListener unityShowListener;
    boolean interstitialLoaded;
    String rewardedPlacementName;
    String interstitialPlacementName;
    boolean rewardedLoaded;
    private IUnityAdsShowListener unityRewardedShowListener;
    private final String appKey;
    boolean unityInitialized;
    boolean ironSourceInitialized;
    boolean startAppInitialized;
    Placement rewardPlacement;
    boolean rewardedReady;
    boolean interstitialReady;
    boolean adShowing;
    StartAppAd startAppAd;
    boolean startAppLoaded;
    boolean startAppRewardedLoaded;
    StartAppAd startAppRewardedAd;
    public MaxInterstitialAd interstitialAd;
    private int maxRetryAttempt;
    boolean maxInterstitialLoaded;
    public MaxRewardedAd rewardedAd;
    boolean maxRewardedLoaded;
    int rewardedRetryAttempt;
    private float touchX;
    private float touchY;

    private int key1State;
    private int key2State;
    private int key3State;
    private int key4State;
    private int key5State;
    private int key6State;
    private int key7State;
    private int key8State;
    private int key9State;
    private int key10State;
    private int key11State;
    private int key12State;
    private int key13State;
    private int key14State;
    private int key15State;
    private int key16State;
    private int key17State;
    private int key18State;
    private int key19State;
    private int key20State;
    private int key21State;
    private int key22State;
    private int key23State;
    private int key24State;
    private int key25State;
    private int key26State;
    private int key27State;
    private int key28State;
    private int key29State;
    private int key30State;
    private int key31State;

    float slideStartX;
    float slideOffset;
    float slideRate;
    String savedPreset;
    String savedInstrument;
    boolean loadingPreset;
    private boolean presetLoaded;
    private final String[] audioPermissions;
    final int permissionRequestCode;
    private PopupMenu popupMenu;
    boolean menuOpen;
    private int menuSelection;
    String presetName;
    String presetFile;
    private int presetIndex;
    boolean presetChanged;
    private boolean reverbEnabled;
    private boolean echoEnabled;
    private boolean chorusEnabled;
    float leftGain;
    float rightGain;
    PlaybackParams playbackParams;
    private final Handler progressHandler;
    int reverbPreset;
    private boolean useBaseSample;
    private boolean drumMode;
    boolean harmonyMode;
    PresetReverb reverb;
    boolean reverbActive;
    boolean reverbSupported;
    String reverbName;

    public mainActivity() {
        defaultSlot = 0;
        // This handler is created without an explicit Looper, so it binds to the constructing
        // thread's looper.
        uiHandler = new Handler();
        slideState = 0;
        adCounter = 0;
        adInterval = 1;
        appKey = "YOUR_IRONSOURCE_APP_KEY";
        key1State = 0;
        key2State = 0;
        key3State = 0;
        key4State = 0;
        key5State = 0;
        key6State = 0;
        key7State = 0;
        key8State = 0;
        key9State = 0;
        key10State = 0;
        key11State = 0;
        key12State = 0;
        key13State = 0;
        key14State = 0;
        key15State = 0;
        key16State = 0;
        key17State = 0;
        key18State = 0;
        key19State = 0;
        key20State = 0;
        key21State = 0;
        key22State = 0;
        key23State = 0;
        key24State = 0;
        key25State = 0;
        key26State = 0;
        key27State = 0;
        key28State = 0;
        key29State = 0;
        key30State = 0;
        key31State = 0;
        presetLoaded = false;
        // RECORD_AUDIO is the permission needed before MediaRecorder can capture the microphone.
        audioPermissions = new String[]{"android.permission.RECORD_AUDIO"};
        // Request code 44 identifies this app's permission requests in the result callback. The
        // storage request below uses the same code, so the callback cannot tell the two apart by
        // code alone.
        permissionRequestCode = 44;
        reverbEnabled = false;
        echoEnabled = false;
        chorusEnabled = false;
        leftGain = 1.0F;
        rightGain = 1.0F;
        // This handler is built on the thread that creates the activity, so its callback updates
        // the views on that thread.
        progressHandler = new Handler(new ProgressHandlerCallback());
        useBaseSample = false;
        drumMode = false;
        harmonyMode = false;
    }

    private void requestStoragePermission() {
        // The request is asynchronous. The grant arrives later in the permission result callback,
        // not on return from this call.
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 44);
    }

    private void stopKey3Harmony() {
        // Stops only the latest harmony stream stored for this key. Older overlapping streams from
        // repeated presses keep playing.
        harmonyPool.stop(key3HarmonyStreamId);
    }

    private boolean onKey27Touch(View view, MotionEvent event) {
        float pressure = event.getPressure();
        // MotionEvent action 0 is ACTION_DOWN. A press first chooses the samples, then sets the
        // volume, then starts the streams, so the play calls always use this press's sample and
        // rate.
        if (event.getAction() == 0) {
            if (instrumentName.equals("drums")) {
                key27Rate = 1.0F;
                currentSoundId = drumSound14;
                if (harmonyEnabled) {
                    currentHarmonySoundId = drumHarmony14;
                }
            } else {
                // The release sample ids are only reassigned on the useBaseSample path. On the
                // other path, the release sound left over from the last press that set them is
                // what plays on key-up.
                if (useBaseSample) {
                    currentSoundId = baseSampleId;
                    releaseSoundId = baseReleaseSampleId;
                    if (harmonyEnabled) {
                        currentHarmonySoundId = baseHarmonySampleId;
                        harmonyReleaseSoundId = baseHarmonyReleaseSampleId;
                    }
                } else {
                    currentSoundId = altSampleId;
                    if (harmonyEnabled) {
                        currentHarmonySoundId = altHarmonySampleId;
                    }
                }
                // A playback rate of 1.1892 is about 2^(3/12), so the shared sample sounds three
                // equal-tempered semitones above its recorded pitch. With drums the rate stays at
                // 1.0 and the key picks its own drum sample instead.
                key27Rate = 1.1892F;
            }
            // Light touches set the volume from the touch pressure
            if (pressureMode == 1 && pressure < 0.1F) {
                // These are fields, not locals, so the volume from a light press carries over to
                // the release sounds and to later presses of other keys.
                noteVolume = 25.0F * pressure;
                harmonyVolume = pressure * 15.0F;
            }
            SoundPool pool = soundPool;
            int soundId = currentSoundId;
            float volume = noteVolume;
            // The stream id is kept so the release and stop helpers can end this exact stream. A
            // later press of the same key overwrites it, so only the newest stream can be stopped
            // from here.
            key27StreamId = pool.play(soundId, volume, volume, 0, 0, key27Rate);
            key27Playing = true;
            // The harmony layer plays at the same rate as the note, so both stay at the same
            // pitch. Its stream is only started, and its flag only set, when harmony is enabled at
            // press time.
            if (harmonyEnabled) {
                SoundPool harmony = harmonyPool;
                int harmonySoundId = currentHarmonySoundId;
                float layerVolume = harmonyVolume;
                key27HarmonyStreamId = harmony.play(harmonySoundId, layerVolume, layerVolume, 0, 0, key27Rate);
                key27HarmonyPlaying = true;
            }
        }
        // Moving the finger past the neighbouring keys starts a slide
        if (event.getAction() == 2 && slideMode == 1) {
            touchX = event.getRawX();
            touchY = event.getY();
            // A slide starts once the finger passes one sixth of a neighbour's width beyond it, on
            // either side. A small wobble across the border does not start a slide.
            if (touchX > keyButton31.getX() + keyButton31.getWidth() * 0.16666 || touchX < keyButton26.getX() - keyButton26.getWidth() * 0.16666) {
                // The slide setup runs only on the first qualifying move. Later moves just update
                // the slide, because slideState stays 1.
                if (slideState == 0) {
                    slideFromKey27();
                }
                slideState = 1;
                updateSlide();
            }
        }
        // Action 1 is ACTION_UP. In sustain mode 1, the release sound plays and the note is
        // released only if no slide happened. During a slide, the slide code owns the streams.
        if (event.getAction() == 1) {
            int mode = sustainMode;
            if (mode == 1 && slideState == 0) {
                // The release sample is played at the key's rate, so the key-up sound matches the
                // pitch of the note.
                if (releaseSoundEnabled == 1) {
                    SoundPool pool = releasePool;
                    int soundId = releaseSoundId;
                    float volume = noteVolume;
                    pool.play(soundId, volume, volume, 0, 0, key27Rate);
                    // The held note is released only together with the release sound. With release
                    // sounds off in sustain mode, the note keeps ringing after key-up.
                    releaseKey27Note();
                }
                // The harmony release needs both the setting and the harmony layer. Otherwise no
                // harmony stream was started for this press.
                if (harmonyReleaseEnabled == 1 && harmonyEnabled) {
                    SoundPool pool = harmonyReleasePool;
                    int soundId = harmonyReleaseSoundId;
                    float layerVolume = harmonyVolume;
                    pool.play(soundId, layerVolume, layerVolume, 0, 0, key27Rate);
                    releaseKey27Harmony();
                }
            } else if (mode == 0) {
                releaseKey27Note();
                releaseKey27Harmony();
            }
            // Every key-up reaches the shared release hook, whatever the sustain mode or slide
            // state.
            onKeyReleased();
        }
        // Action 3 is ACTION_CANCEL. The system took the gesture away, so both layers are released
        // with no release sound and without the key-up hook.
        if (event.getAction() == 3) {
            releaseKey27Note();
            releaseKey27Harmony();
        }
        // Returning false means the listener does not consume the event, so the button's own
        // handling still runs.
        return false;
    }

    private void stopKey16Note() {
        // Stops the last note stream started by key 16. Stopping a stream id that already ended
        // has no effect in SoundPool.
        soundPool.stop(key16StreamId);
    }

    private boolean onKey1Touch(View view, MotionEvent event) {
        float pressure = event.getPressure();
        if (event.getAction() == 0) {
            if (instrumentName.equals("drums")) {
                key1Rate = 1.0F;
                currentSoundId = drumSound1;
                if (harmonyEnabled) {
                    currentHarmonySoundId = drumHarmony1;
                }
            } else {
                // Outside drums, this key plays the base sample at the shared base ratio, with no
                // offset of its own.
                key1Rate = NoteVolumes.rateDown11;
                currentSoundId = baseSampleId;
                if (harmonyEnabled) {
                    currentHarmonySoundId = baseHarmonySampleId;
                }
            }
            // Light touches set the volume from the touch pressure
            if (pressureMode == 1 && pressure < 0.1F) {
                noteVolume = 25.0F * pressure;
                harmonyVolume = pressure * 15.0F;
            }
            SoundPool pool = soundPool;
            int soundId = currentSoundId;
            float volume = noteVolume;
            key1StreamId = pool.play(soundId, volume, volume, 0, 0, key1Rate);
            key1Playing = true;
            if (harmonyEnabled) {
                SoundPool harmony = harmonyPool;
                int harmonySoundId = currentHarmonySoundId;
                float layerVolume = harmonyVolume;
                key1HarmonyStreamId = harmony.play(harmonySoundId, layerVolume, layerVolume, 0, 0, key1Rate);
                key1HarmonyPlaying = true;
            }
        }
        // Moving the finger onto the next key starts a slide
        if (event.getAction() == 2 && slideMode == 1) {
            touchX = event.getRawX();
            touchY = event.getY();
            // Only movement to the right, onto the next key's left edge, starts a slide from this
            // key.
            if (touchX > keyButton9.getX()) {
                if (slideState == 0) {
                    slideFromKey1();
                }
                slideState = 1;
                updateSlide();
            }
        }
        if (event.getAction() == 1) {
            int mode = sustainMode;
            if (mode == 1 && slideState == 0) {
                if (releaseSoundEnabled == 1) {
                    SoundPool pool = releasePool;
                    // This key always releases with the base release sample, not with
                    // releaseSoundId as the keys that switch samples do.
                    int soundId = baseReleaseSampleId;
                    float volume = noteVolume;
                    pool.play(soundId, volume, volume, 0, 0, key1Rate);
                    releaseKey1Note();
                }
                if (harmonyReleaseEnabled == 1 && harmonyEnabled) {
                    SoundPool pool = harmonyReleasePool;
                    int soundId = baseHarmonyReleaseSampleId;
                    float layerVolume = harmonyVolume;
                    pool.play(soundId, layerVolume, layerVolume, 0, 0, key1Rate);
                    releaseKey1Harmony();
                }
            } else if (mode == 0) {
                releaseKey1Note();
                releaseKey1Harmony();
            }
            onKeyReleased();
        }
        if (event.getAction() == 3) {
            releaseKey1Note();
            releaseKey1Harmony();
        }
        return false;
    }

    private void stopKey16Harmony() {
        harmonyPool.stop(key16HarmonyStreamId);
    }

    private boolean onKey28Touch(View view, MotionEvent event) {
        float pressure = event.getPressure();
        if (event.getAction() == 0) {
            if (instrumentName.equals("drums")) {
                key28Rate = 1.0F;
                currentSoundId = drumSound15;
                if (harmonyEnabled) {
                    currentHarmonySoundId = drumHarmony15;
                }
            } else {
                if (useBaseSample) {
                    currentSoundId = baseSampleId;
                    releaseSoundId = baseReleaseSampleId;
                    if (harmonyEnabled) {
                        currentHarmonySoundId = baseHarmonySampleId;
                        harmonyReleaseSoundId = baseHarmonyReleaseSampleId;
                    }
                } else {
                    currentSoundId = altSampleId;
                    if (harmonyEnabled) {
                        currentHarmonySoundId = altHarmonySampleId;
                    }
                }
                // A rate of 1.2599 is about 2^(4/12): four semitones above the sample's pitch. For
                // example, a 220 Hz recording plays at about 277 Hz.
                key28Rate = 1.2599F;
            }
            // Light touches set the volume from the touch pressure
            if (pressureMode == 1 && pressure < 0.1F) {
                noteVolume = 25.0F * pressure;
                harmonyVolume = pressure * 15.0F;
            }
            SoundPool pool = soundPool;
            int soundId = currentSoundId;
            float volume = noteVolume;
            key28StreamId = pool.play(soundId, volume, volume, 0, 0, key28Rate);
            key28Playing = true;
            if (harmonyEnabled) {
                SoundPool harmony = harmonyPool;
                int harmonySoundId = currentHarmonySoundId;
                float layerVolume = harmonyVolume;
                key28HarmonyStreamId = harmony.play(harmonySoundId, layerVolume, layerVolume, 0, 0, key28Rate);
                key28HarmonyPlaying = true;
            }
        }
        // Moving the finger past the neighbouring keys starts a slide
        if (event.getAction() == 2 && slideMode == 1) {
            touchX = event.getRawX();
            touchY = event.getY();
            // Both sides use +1/8 of a neighbour's width. To the right, the finger must be past
            // the start of the key on that side. To the left, the finger only needs to be left of
            // a point slightly inside this key's neighbour.
            if (touchX > keyButton30.getX() + keyButton30.getWidth() * 0.125 || touchX < keyButton27.getX() + keyButton27.getWidth() * 0.125) {
                if (slideState == 0) {
                    slideFromKey28();
                }
                slideState = 1;
                updateSlide();
            }
        }
        if (event.getAction() == 1) {
            int mode = sustainMode;
            if (mode == 1 && slideState == 0) {
                if (releaseSoundEnabled == 1) {
                    SoundPool pool = releasePool;
                    int soundId = releaseSoundId;
                    float volume = noteVolume;
                    pool.play(soundId, volume, volume, 0, 0, key28Rate);
                    releaseKey28Note();
                }
                if (harmonyReleaseEnabled == 1 && harmonyEnabled) {
                    SoundPool pool = harmonyReleasePool;
                    int soundId = harmonyReleaseSoundId;
                    float layerVolume = harmonyVolume;
                    pool.play(soundId, layerVolume, layerVolume, 0, 0, key28Rate);
                    releaseKey28Harmony();
                }
            } else if (releaseSoundEnabled == 0 && mode == 1) {
                SoundPool pool = soundPool;
                int streamId = key28StreamId;
                float volume = noteVolume;
                pool.setVolume(streamId, volume, volume);
            } else if (mode == 0) {
                releaseKey28Note();
                releaseKey28Harmony();
            }
            onKeyReleased();
        }
        if (event.getAction() == 3) {
            releaseKey28Note();
            releaseKey28Harmony();
        }
        return false;
    }

    private void stopKey15Note() {
        soundPool.stop(key15StreamId);
    }

    private boolean onKey29Touch(View view, MotionEvent event) {
        float pressure = event.getPressure();
        if (event.getAction() == 0) {
            if (instrumentName.equals("drums")) {
                key29Rate = 1.0F;
                currentSoundId = drumSound16;
                if (harmonyEnabled) {
                    currentHarmonySoundId = drumHarmony16;
                }
            } else {
                if (useBaseSample) {
                    currentSoundId = baseSampleId;
                    releaseSoundId = baseReleaseSampleId;
                    if (harmonyEnabled) {
                        currentHarmonySoundId = baseHarmonySampleId;
                        harmonyReleaseSoundId = baseHarmonyReleaseSampleId;
                    }
                } else {
                    currentSoundId = altSampleId;
                    if (harmonyEnabled) {
                        currentHarmonySoundId = altHarmonySampleId;
                    }
                }
                // A rate of 1.3348 is about 2^(5/12): five semitones above the sample's pitch.
                key29Rate = 1.3348F;
            }
            // Light touches set the volume from the touch pressure
            if (pressureMode == 1 && pressure < 0.1F) {
                noteVolume = 25.0F * pressure;
                harmonyVolume = pressure * 15.0F;
            }
            SoundPool pool = soundPool;
            int soundId = currentSoundId;
            float volume = noteVolume;
            key29StreamId = pool.play(soundId, volume, volume, 0, 0, key29Rate);
            key29Playing = true;
            if (harmonyEnabled) {
                SoundPool harmony = harmonyPool;
                int harmonySoundId = currentHarmonySoundId;
                float layerVolume = harmonyVolume;
                key29HarmonyStreamId = harmony.play(harmonySoundId, layerVolume, layerVolume, 0, 0, key29Rate);
                key29HarmonyPlaying = true;
            }
        }
        // Moving the finger onto the previous key starts a slide
        if (event.getAction() == 2 && slideMode == 1) {
            touchX = event.getRawX();
            touchY = event.getY();
            // Only movement to the left, beyond one eighth of a width before that key, starts a
            // slide from this key.
            if (touchX < keyButton29.getX() - keyButton29.getWidth() * 0.125) {
                if (slideState == 0) {
                    slideFromKey29();
                }
                slideState = 1;
                updateSlide();
            }
        }
        if (event.getAction() == 1) {
            int mode = sustainMode;
            if (mode == 1 && slideState == 0) {
                if (releaseSoundEnabled == 1) {
                    SoundPool pool = releasePool;
                    int soundId = releaseSoundId;
                    float volume = noteVolume;
                    pool.play(soundId, volume, volume, 0, 0, key29Rate);
                    releaseKey29Note();
                }
                if (harmonyReleaseEnabled == 1 && harmonyEnabled) {
                    SoundPool pool = harmonyReleasePool;
                    int soundId = harmonyReleaseSoundId;
                    float layerVolume = harmonyVolume;
                    pool.play(soundId, layerVolume, layerVolume, 0, 0, key29Rate);
                    releaseKey29Harmony();
                }
            } else if (mode == 0) {
                releaseKey29Note();
                releaseKey29Harmony();
            }
            onKeyReleased();
        }
        if (event.getAction() == 3) {
            releaseKey29Note();
            releaseKey29Harmony();
        }
        return false;
    }

    private void stopKey15Harmony() {
        harmonyPool.stop(key15HarmonyStreamId);
    }
}
