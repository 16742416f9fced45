package me.talnebex.stringsandpianokeyboard;

import ads.banner.AgeChecker;
import ads.banner.EncryptedPrefs;
import ads.banner.NoteVolumes;
import ads.banner.PlaybackController;
import ads.banner.TopBannerFragment;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.PlaybackParams;
import android.media.SoundPool;
import android.media.audiofx.PresetReverb;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;
import com.safedk.android.utils.Logger;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;
import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;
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
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Activity for the piano keyboard screen. Each key's touch handler plays a main tone on soundPool
 * and, when secondaryEnabled is set, a softer mixing tone on harmonyPool. On release, a dual-key
 * mode can add a tail tone from releasePool or harmonyReleasePool.
 * <p>
 * Each key plays a primary sound in soundPool and, when secondaryEnabled is set, a harmony sound
 * in harmonyPool, both at the same rate. Release sounds go to releasePool and harmonyReleasePool
 * so they do not share streams with held notes.
 * <p>
 * Activity that sounds notes through four SoundPool instances and shows an icon for the current
 * instrument above its label.
 * <p>
 * Activity that selects raw sound resources for the chosen instrument and then starts key
 * playback. All note fields hold R.raw resource IDs; 0 means no resource was ever assigned to that
 * slot.
 */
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
            // The second label shows the stored trackDuration field, not the message value. It
            // only changes when that field is updated elsewhere.
            String position = formatTime(trackDuration);
            totalTimeLabel.setText(position);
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
    private int velocityMode = 1;
    private float defaultVolume = 1.0F;
    private float volume = 1.0F;
    /**
     * The harmony layer starts at three quarters of the note volume.
     */
    private float accompanimentVolume = 0.75F;

    // Playback rates of the keys
    private float defaultRate;
    private float csKeyRate;
    private float dKeyRate;
    private float efKeyRate;
    private float eKeyRate;
    private float fKeyRate;
    private float fsKeyRate;
    private float gKeyRate;
    private float gsKeyRate;
    private float aKeyRate;
    private float bfKeyRate;
    private float bKeyRate;
    private float coKeyRate;
    private float cosKeyRate;
    private float doKeyRate;
    private float eofKeyRate;
    private float eoKeyRate;
    private float foKeyRate;
    private float fosKeyRate;
    private float goKeyRate;
    private float gosKeyRate;
    private float aoKeyRate;
    private float bofKeyRate;
    private float boKeyRate;
    private float c2KeyRate;
    private float c2sKeyRate;
    private float d2KeyRate;
    private float e2fKeyRate;
    private float e2KeyRate;
    private float f2KeyRate;
    private float f2sKeyRate;

    private int activeKey;
    private SoundPool soundPool;
    private SoundPool releasePool;
    private SoundPool harmonyPool;

    private SoundPool harmonyReleasePool = null;

    // Sample ids of the note sounds
    private int currentSoundId;
    private int previousSoundId;
    private int csKeyDrumSound;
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
    private int defaultSoundId;
    private int cosKeyDrumSound;
    private int doKeyDrumSound;
    private int eofKeyDrumSound;
    private int eoKeyDrumSound;
    private int foKeyDrumSound;
    private int toneSample1;
    private int toneSample2;
    private int toneSample3;
    private int toneSample4;
    private int toneSample5;
    private int toneSample6;
    private int baseSoundId;

    // Sample ids of the harmony sounds
    private int currentHarmonySoundId;
    private int previousHarmonySoundId;
    private int csKeyDrumHarmony;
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
    private int cosKeyDrumHarmony;
    private int doKeyDrumHarmony;
    private int eofKeyDrumHarmony;
    private int eoKeyDrumHarmony;
    private int foKeyDrumHarmony;
    private int toneHarmonySample1;
    private int toneHarmonySample2;
    private int toneHarmonySample3;
    private int toneHarmonySample4;
    private int toneHarmonySample5;
    private int toneHarmonySample6;
    private int altHarmonySampleId;

    // Sample ids played when a key is let go
    private int bank1SoundId;
    private int releaseSoundId;
    private int bank2SoundId;
    private int harmonyReleaseSoundId;
    private int altReleaseSampleId;

    // Stream ids of the notes currently sounding
    private int csKeyStreamId;
    private int dKeyStreamId;
    private int efKeyStreamId;
    private int eKeyStreamId;
    private int fKeyStreamId;
    private int fsKeyStreamId;
    private int gKeyStreamId;
    private int gsKeyStreamId;
    private int aKeyStreamId;
    private int bfKeyStreamId;
    private int bKeyStreamId;
    private int coKeyStreamId;
    private int cosKeyStreamId;
    private int doKeyStreamId;
    private int eofKeyStreamId;
    private int eoKeyStreamId;
    private int foKeyStreamId;
    private int fosKeyStreamId;
    private int goKeyStreamId;
    private int gosKeyStreamId;
    private int aoKeyStreamId;
    private int bofKeyStreamId;
    private int boKeyStreamId;
    private int c2KeyStreamId;
    private int c2sKeyStreamId;
    private int d2KeyStreamId;
    private int e2fKeyStreamId;
    private int e2KeyStreamId;
    private int f2KeyStreamId;
    private int f2sKeyStreamId;
    private int key31StreamId;

    // Stream ids of the harmony sounds currently sounding
    private int csKeyHarmonyStreamId;
    private int dKeyHarmonyStreamId;
    private int efKeyHarmonyStreamId;
    private int eKeyHarmonyStreamId;
    private int fKeyHarmonyStreamId;
    private int fsKeyHarmonyStreamId;
    private int gKeyHarmonyStreamId;
    private int gsKeyHarmonyStreamId;
    private int aKeyHarmonyStreamId;
    private int bfKeyHarmonyStreamId;
    private int bKeyHarmonyStreamId;
    private int coKeyHarmonyStreamId = 0;
    private int cosKeyHarmonyStreamId;
    private int doKeyHarmonyStreamId;
    private int eofKeyHarmonyStreamId;
    private int eoKeyHarmonyStreamId;
    private int foKeyHarmonyStreamId;
    private int fosKeyHarmonyStreamId;
    private int goKeyHarmonyStreamId;
    private int gosKeyHarmonyStreamId;
    private int aoKeyHarmonyStreamId;
    private int bofKeyHarmonyStreamId;
    private int boKeyHarmonyStreamId;
    private int c2KeyHarmonyStreamId;
    private int c2sKeyHarmonyStreamId;
    private int d2KeyHarmonyStreamId;
    private int e2fKeyHarmonyStreamId;
    private int e2KeyHarmonyStreamId;
    private int f2KeyHarmonyStreamId;
    private int f2sKeyHarmonyStreamId;

    private boolean notePlaying;
    private boolean csKeyPlaying;
    private boolean dKeyPlaying;
    private boolean efKeyPlaying;
    private boolean eKeyPlaying;
    private boolean fKeyPlaying;
    private boolean fsKeyPlaying;
    private boolean gKeyPlaying;
    private boolean gsKeyPlaying;
    private boolean aKeyPlaying;
    private boolean bfKeyPlaying;
    private boolean bKeyPlaying;
    private boolean coKeyPlaying;
    private boolean cosKeyPlaying;
    private boolean doKeyPlaying;
    private boolean eofKeyPlaying;
    private boolean eoKeyPlaying;
    private boolean foKeyPlaying;
    private boolean fosKeyPlaying;
    private boolean goKeyPlaying;
    private boolean gosKeyPlaying;
    private boolean aoKeyPlaying;
    private boolean bofKeyPlaying;
    private boolean boKeyPlaying;
    private boolean c2KeyPlaying;
    private boolean c2sKeyPlaying;
    private boolean d2KeyPlaying;
    private boolean e2fKeyPlaying;
    private boolean e2KeyPlaying;
    private boolean f2KeyPlaying;
    private boolean f2sKeyPlaying;
    private boolean key31Playing;

    private boolean csKeyHarmonyPlaying;
    private boolean dKeyHarmonyPlaying;
    private boolean efKeyHarmonyPlaying;
    private boolean eKeyHarmonyPlaying;
    private boolean fKeyHarmonyPlaying;
    private boolean fsKeyHarmonyPlaying;
    private boolean gKeyHarmonyPlaying;
    private boolean gsKeyHarmonyPlaying;
    private boolean aKeyHarmonyPlaying;
    private boolean bfKeyHarmonyPlaying;
    private boolean bKeyHarmonyPlaying;


    private boolean coKeyHarmonyPlaying = false;
    private boolean cosKeyHarmonyPlaying;
    private boolean doKeyHarmonyPlaying;
    private boolean eofKeyHarmonyPlaying;
    private boolean eoKeyHarmonyPlaying;
    private boolean foKeyHarmonyPlaying;
    private boolean fosKeyHarmonyPlaying;
    private boolean goKeyHarmonyPlaying;
    private boolean gosKeyHarmonyPlaying;
    private boolean aoKeyHarmonyPlaying;
    private boolean bofKeyHarmonyPlaying;
    private boolean boKeyHarmonyPlaying;
    private boolean c2KeyHarmonyPlaying;
    private boolean c2sKeyHarmonyPlaying;
    private boolean d2KeyHarmonyPlaying;
    private boolean e2fKeyHarmonyPlaying;
    private boolean e2KeyHarmonyPlaying;
    private boolean f2KeyHarmonyPlaying;
    private boolean f2sKeyHarmonyPlaying;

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

    private String firstInstrument;
    private String instrumentType;
    private int playMode2;
    private int bank2State;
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
    private int playMode;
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
    private Button efKey;
    private Button keyButton10;
    private Button keyButton11;
    private Button keyButton12;
    private Button coKey;
    private Button cosKey;
    private Button doKey;
    private Button eofKey;
    private Button eoKey;
    private Button foKey;
    private Button fosKey;
    private Button goKey;
    private Button gosKey;
    private Button aoKey;
    private Button bofKey;
    private Button boKey;
    private Button c2Key;
    private Button c2sKey;
    private Button d2Key;
    private Button e2fKey;
    private Button e2Key;
    private Button f2Key;
    private Button f2sKey;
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

    private MediaRecorder mediaRecorder;
    private MediaPlayer mediaPlayer;
    /**
     * A speed of 1.0 means normal playback speed for the recorded audio.
     */
    private float playerSpeed = 1.0F;
    private float playerPitch;
    private String nextSong = null;
    private boolean recording = false;
    private boolean playing;
    private boolean recordingPaused;
    private boolean loopEnabled;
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
    private TextView totalTimeLabel;
    private TextView statusLabel;
    private int trackIndex;
    private int trackDuration;
    /**
     * Read once when the activity is constructed. Code that depends on the version can compare
     * against this field.
     */
    private final int sdkVersion = Build.VERSION.SDK_INT;
    int selectedIndex;
    private File recordingDir;
    private File recordingsFolder;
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
    private File[] sampleFiles;
    private ArrayList<String> presetNames;
    private final int contentLayout;
    private final Handler uiHandler;
    private int slideActive;
    private int swipeMode;
    private boolean rewardGranted;
    private int adCounter;
    private int adInterval;

    /**
     * When true, loadSamplesForInstrument starts the key play threads after the ids are assigned.
     */
    boolean secondaryEnabled = false;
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
    boolean ironSourceInterstitialReady;
    boolean adShowing;
    StartAppAd startAppAd;
    boolean startAppLoaded;
    boolean startAppRewardedLoaded;
    StartAppAd startAppRewardedAd;
    public MaxInterstitialAd interstitialAd;
    private int adLoadCount;
    boolean maxInterstitialReady;
    public MaxRewardedAd rewardedAd;
    boolean maxRewardedReady;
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
    private int c2KeyGlideState;
    private int c2sKeyGlideState;
    private int d2KeyGlideState;
    private int e2fKeyGlideState;
    private int e2KeyGlideState;
    private int f2KeyGlideState;
    private int f2sKeyGlideState;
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
    private PopupMenu activePopupMenu;
    boolean menuOpen;
    private int menuSelection;
    String presetName;
    String presetFile;
    private int presetIndex;
    boolean presetChanged;
    private boolean reverbEnabled;
    private boolean echoEnabled;
    private boolean chorusEnabled;
    float playbackSpeed;
    float pitchScale;
    PlaybackParams playbackParams;
    private final Handler progressHandler;
    int reverbPreset;
    private boolean useBaseSample;
    private boolean drumMode;
    boolean harmonyMode;
    PresetReverb reverb;
    boolean isReverbOn;
    boolean reverbSupported;
    String reverbPresetName;

    public mainActivity() {
        contentLayout = 0;
        // This handler is created without an explicit Looper, so it binds to the constructing
        // thread's looper.
        uiHandler = new Handler();
        slideActive = 0;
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
        c2KeyGlideState = 0;
        c2sKeyGlideState = 0;
        d2KeyGlideState = 0;
        e2fKeyGlideState = 0;
        e2KeyGlideState = 0;
        f2KeyGlideState = 0;
        f2sKeyGlideState = 0;
        key31State = 0;
        presetLoaded = false;
        // RECORD_AUDIO is the permission needed before MediaRecorder can capture the microphone.
        audioPermissions = new String[]{Manifest.permission.RECORD_AUDIO};
        // Request code 44 identifies this app's permission requests in the result callback. The
        // storage request below uses the same code, so the callback cannot tell the two apart by
        // code alone.
        permissionRequestCode = 44;
        reverbEnabled = false;
        echoEnabled = false;
        chorusEnabled = false;
        playbackSpeed = 1.0F;
        pitchScale = 1.0F;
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
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, permissionRequestCode);
    }

    private void stopEfKeyHarmony() {
        // Stops only the latest harmony stream stored for this key. Older overlapping streams from
        // repeated presses keep playing.
        harmonyPool.stop(efKeyHarmonyStreamId);
    }

    private boolean onE2fKeyTouch(View view, MotionEvent event) {
        float pressure = event.getPressure();
        // MotionEvent action 0 is ACTION_DOWN. A press first chooses the samples, then sets the
        // volume, then starts the streams, so the play calls always use this press's sample and
        // rate.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (firstInstrument.equals("drums")) {
                e2fKeyRate = 1.0F;
                currentSoundId = eofKeyDrumSound;
                if (secondaryEnabled) {
                    currentHarmonySoundId = eofKeyDrumHarmony;
                }
            } else {
                // The release sample ids are only reassigned on the useBaseSample path. On the
                // other path, the release sound left over from the last press that set them is
                // what plays on key-up.
                if (useBaseSample) {
                    currentSoundId = defaultSoundId;
                    releaseSoundId = bank1SoundId;
                    if (secondaryEnabled) {
                        currentHarmonySoundId = baseHarmonySampleId;
                        harmonyReleaseSoundId = bank2SoundId;
                    }
                } else {
                    currentSoundId = baseSoundId;
                    if (secondaryEnabled) {
                        currentHarmonySoundId = altHarmonySampleId;
                    }
                }
                // A playback rate of 1.1892 is about 2^(3/12), so the shared sample sounds three
                // equal-tempered semitones above its recorded pitch. With drums the rate stays at
                // 1.0 and the key picks its own drum sample instead.
                e2fKeyRate = 1.1892F;
            }
            // Light touches set the volume from the touch pressure
            if (velocityMode == 1 && pressure < 0.1F) {
                // These are fields, not locals, so the volume from a light press carries over to
                // the release sounds and to later presses of other keys.
                volume = 25.0F * pressure;
                accompanimentVolume = pressure * 15.0F;
            }
            SoundPool pool = soundPool;
            int soundId = currentSoundId;
            float keyVolume = volume;
            // The stream id is kept so the release and stop helpers can end this exact stream. A
            // later press of the same key overwrites it, so only the newest stream can be stopped
            // from here.
            e2fKeyStreamId = pool.play(soundId, keyVolume, keyVolume, 0, 0, e2fKeyRate);
            e2fKeyPlaying = true;
            // The harmony layer plays at the same rate as the note, so both stay at the same
            // pitch. Its stream is only started, and its flag only set, when harmony is enabled at
            // press time.
            if (secondaryEnabled) {
                SoundPool harmony = harmonyPool;
                int harmonySoundId = currentHarmonySoundId;
                float layerVolume = accompanimentVolume;
                e2fKeyHarmonyStreamId = harmony.play(harmonySoundId, layerVolume, layerVolume, 0, 0, e2fKeyRate);
                e2fKeyHarmonyPlaying = true;
            }
        }
        // Moving the finger past the neighbouring keys starts a slide
        if (event.getAction() == MotionEvent.ACTION_MOVE && swipeMode == 1) {
            touchX = event.getRawX();
            touchY = event.getY();
            // A slide starts once the finger passes one sixth of a neighbour's width beyond it, on
            // either side. A small wobble across the border does not start a slide.
            if (touchX > f2sKey.getX() + f2sKey.getWidth() * 0.16666 || touchX < c2sKey.getX() - c2sKey.getWidth() * 0.16666) {
                // The slide setup runs only on the first qualifying move. Later moves just update
                // the slide, because slideActive stays 1.
                if (slideActive == 0) {
                    glideOffE2fKey();
                }
                slideActive = 1;
                handleKeyTouch();
            }
        }
        // Action 1 is ACTION_UP. In sustain mode 1, the release sound plays and the note is
        // released only if no slide happened. During a slide, the slide code owns the streams.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int mode = playMode;
            if (mode == 1 && slideActive == 0) {
                // The release sample is played at the key's rate, so the key-up sound matches the
                // pitch of the note.
                if (playMode2 == 1) {
                    SoundPool pool = releasePool;
                    int soundId = releaseSoundId;
                    float keyVolume = volume;
                    pool.play(soundId, keyVolume, keyVolume, 0, 0, e2fKeyRate);
                    // The held note is released only together with the release sound. With release
                    // sounds off in sustain mode, the note keeps ringing after key-up.
                    releaseE2fKeyNote();
                }
                // The harmony release needs both the setting and the harmony layer. Otherwise no
                // harmony stream was started for this press.
                if (bank2State == 1 && secondaryEnabled) {
                    SoundPool pool = harmonyReleasePool;
                    int soundId = harmonyReleaseSoundId;
                    float layerVolume = accompanimentVolume;
                    pool.play(soundId, layerVolume, layerVolume, 0, 0, e2fKeyRate);
                    releaseE2fKeyHarmony();
                }
            } else if (mode == 0) {
                releaseE2fKeyNote();
                releaseE2fKeyHarmony();
            }
            // Every key-up reaches the shared release hook, whatever the sustain mode or slide
            // state.
            resetPlaybackState();
        }
        // Action 3 is ACTION_CANCEL. The system took the gesture away, so both layers are released
        // with no release sound and without the key-up hook.
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            releaseE2fKeyNote();
            releaseE2fKeyHarmony();
        }
        // Returning false means the listener does not consume the event, so the button's own
        // handling still runs.
        return false;
    }

    private void stopEoKeyNote() {
        // Stops the last note stream started by key 16. Stopping a stream id that already ended
        // has no effect in SoundPool.
        soundPool.stop(eoKeyStreamId);
    }

    private boolean onCsKeyTouch(View view, MotionEvent event) {
        float pressure = event.getPressure();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (firstInstrument.equals("drums")) {
                csKeyRate = 1.0F;
                currentSoundId = csKeyDrumSound;
                if (secondaryEnabled) {
                    currentHarmonySoundId = csKeyDrumHarmony;
                }
            } else {
                // Outside drums, this key plays the base sample at the shared base ratio, with no
                // offset of its own.
                csKeyRate = NoteVolumes.rateDown11;
                currentSoundId = defaultSoundId;
                if (secondaryEnabled) {
                    currentHarmonySoundId = baseHarmonySampleId;
                }
            }
            // Light touches set the volume from the touch pressure
            if (velocityMode == 1 && pressure < 0.1F) {
                volume = 25.0F * pressure;
                accompanimentVolume = pressure * 15.0F;
            }
            SoundPool pool = soundPool;
            int soundId = currentSoundId;
            float keyVolume = volume;
            csKeyStreamId = pool.play(soundId, keyVolume, keyVolume, 0, 0, csKeyRate);
            csKeyPlaying = true;
            if (secondaryEnabled) {
                SoundPool harmony = harmonyPool;
                int harmonySoundId = currentHarmonySoundId;
                float layerVolume = accompanimentVolume;
                csKeyHarmonyStreamId = harmony.play(harmonySoundId, layerVolume, layerVolume, 0, 0, csKeyRate);
                csKeyHarmonyPlaying = true;
            }
        }
        // Moving the finger onto the next key starts a slide
        if (event.getAction() == MotionEvent.ACTION_MOVE && swipeMode == 1) {
            touchX = event.getRawX();
            touchY = event.getY();
            // Only movement to the right, onto the next key's left edge, starts a slide from this
            // key.
            if (touchX > efKey.getX()) {
                if (slideActive == 0) {
                    glideOffCsKey();
                }
                slideActive = 1;
                handleKeyTouch();
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int mode = playMode;
            if (mode == 1 && slideActive == 0) {
                if (playMode2 == 1) {
                    SoundPool pool = releasePool;
                    // This key always releases with the base release sample, not with
                    // releaseSoundId as the keys that switch samples do.
                    int soundId = bank1SoundId;
                    float keyVolume = volume;
                    pool.play(soundId, keyVolume, keyVolume, 0, 0, csKeyRate);
                    releaseCsKeyNote();
                }
                if (bank2State == 1 && secondaryEnabled) {
                    SoundPool pool = harmonyReleasePool;
                    int soundId = bank2SoundId;
                    float layerVolume = accompanimentVolume;
                    pool.play(soundId, layerVolume, layerVolume, 0, 0, csKeyRate);
                    releaseCsKeyHarmony();
                }
            } else if (mode == 0) {
                releaseCsKeyNote();
                releaseCsKeyHarmony();
            }
            resetPlaybackState();
        }
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            releaseCsKeyNote();
            releaseCsKeyHarmony();
        }
        return false;
    }

    private void stopEoKeyHarmony() {
        harmonyPool.stop(eoKeyHarmonyStreamId);
    }

    private boolean onE2KeyTouch(View view, MotionEvent event) {
        float pressure = event.getPressure();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (firstInstrument.equals("drums")) {
                e2KeyRate = 1.0F;
                currentSoundId = eoKeyDrumSound;
                if (secondaryEnabled) {
                    currentHarmonySoundId = eoKeyDrumHarmony;
                }
            } else {
                if (useBaseSample) {
                    currentSoundId = defaultSoundId;
                    releaseSoundId = bank1SoundId;
                    if (secondaryEnabled) {
                        currentHarmonySoundId = baseHarmonySampleId;
                        harmonyReleaseSoundId = bank2SoundId;
                    }
                } else {
                    currentSoundId = baseSoundId;
                    if (secondaryEnabled) {
                        currentHarmonySoundId = altHarmonySampleId;
                    }
                }
                // A rate of 1.2599 is about 2^(4/12): four semitones above the sample's pitch. For
                // example, a 220 Hz recording plays at about 277 Hz.
                e2KeyRate = 1.2599F;
            }
            // Light touches set the volume from the touch pressure
            if (velocityMode == 1 && pressure < 0.1F) {
                volume = 25.0F * pressure;
                accompanimentVolume = pressure * 15.0F;
            }
            SoundPool pool = soundPool;
            int soundId = currentSoundId;
            float keyVolume = volume;
            e2KeyStreamId = pool.play(soundId, keyVolume, keyVolume, 0, 0, e2KeyRate);
            e2KeyPlaying = true;
            if (secondaryEnabled) {
                SoundPool harmony = harmonyPool;
                int harmonySoundId = currentHarmonySoundId;
                float layerVolume = accompanimentVolume;
                e2KeyHarmonyStreamId = harmony.play(harmonySoundId, layerVolume, layerVolume, 0, 0, e2KeyRate);
                e2KeyHarmonyPlaying = true;
            }
        }
        // Moving the finger past the neighbouring keys starts a slide
        if (event.getAction() == MotionEvent.ACTION_MOVE && swipeMode == 1) {
            touchX = event.getRawX();
            touchY = event.getY();
            // Both sides use +1/8 of a neighbour's width. To the right, the finger must be past
            // the start of the key on that side. To the left, the finger only needs to be left of
            // a point slightly inside this key's neighbour.
            if (touchX > f2Key.getX() + f2Key.getWidth() * 0.125 || touchX < d2Key.getX() + d2Key.getWidth() * 0.125) {
                if (slideActive == 0) {
                    glideOffE2Key();
                }
                slideActive = 1;
                handleKeyTouch();
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int mode = playMode;
            if (mode == 1 && slideActive == 0) {
                if (playMode2 == 1) {
                    SoundPool pool = releasePool;
                    int soundId = releaseSoundId;
                    float keyVolume = volume;
                    pool.play(soundId, keyVolume, keyVolume, 0, 0, e2KeyRate);
                    releaseE2KeyNote();
                }
                if (bank2State == 1 && secondaryEnabled) {
                    SoundPool pool = harmonyReleasePool;
                    int soundId = harmonyReleaseSoundId;
                    float layerVolume = accompanimentVolume;
                    pool.play(soundId, layerVolume, layerVolume, 0, 0, e2KeyRate);
                    releaseE2KeyHarmony();
                }
            } else if (playMode2 == 0 && mode == 1) {
                SoundPool pool = soundPool;
                int streamId = e2KeyStreamId;
                float keyVolume = volume;
                pool.setVolume(streamId, keyVolume, keyVolume);
            } else if (mode == 0) {
                releaseE2KeyNote();
                releaseE2KeyHarmony();
            }
            resetPlaybackState();
        }
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            releaseE2KeyNote();
            releaseE2KeyHarmony();
        }
        return false;
    }

    private void stopEofKeyNote() {
        soundPool.stop(eofKeyStreamId);
    }

    private boolean onF2KeyTouch(View view, MotionEvent event) {
        float pressure = event.getPressure();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (firstInstrument.equals("drums")) {
                f2KeyRate = 1.0F;
                currentSoundId = foKeyDrumSound;
                if (secondaryEnabled) {
                    currentHarmonySoundId = foKeyDrumHarmony;
                }
            } else {
                if (useBaseSample) {
                    currentSoundId = defaultSoundId;
                    releaseSoundId = bank1SoundId;
                    if (secondaryEnabled) {
                        currentHarmonySoundId = baseHarmonySampleId;
                        harmonyReleaseSoundId = bank2SoundId;
                    }
                } else {
                    currentSoundId = baseSoundId;
                    if (secondaryEnabled) {
                        currentHarmonySoundId = altHarmonySampleId;
                    }
                }
                // A rate of 1.3348 is about 2^(5/12): five semitones above the sample's pitch.
                f2KeyRate = 1.3348F;
            }
            // Light touches set the volume from the touch pressure
            if (velocityMode == 1 && pressure < 0.1F) {
                volume = 25.0F * pressure;
                accompanimentVolume = pressure * 15.0F;
            }
            SoundPool pool = soundPool;
            int soundId = currentSoundId;
            float keyVolume = volume;
            f2KeyStreamId = pool.play(soundId, keyVolume, keyVolume, 0, 0, f2KeyRate);
            f2KeyPlaying = true;
            if (secondaryEnabled) {
                SoundPool harmony = harmonyPool;
                int harmonySoundId = currentHarmonySoundId;
                float layerVolume = accompanimentVolume;
                f2KeyHarmonyStreamId = harmony.play(harmonySoundId, layerVolume, layerVolume, 0, 0, f2KeyRate);
                f2KeyHarmonyPlaying = true;
            }
        }
        // Moving the finger onto the previous key starts a slide
        if (event.getAction() == MotionEvent.ACTION_MOVE && swipeMode == 1) {
            touchX = event.getRawX();
            touchY = event.getY();
            // Only movement to the left, beyond one eighth of a width before that key, starts a
            // slide from this key.
            if (touchX < e2Key.getX() - e2Key.getWidth() * 0.125) {
                if (slideActive == 0) {
                    glideOffF2Key();
                }
                slideActive = 1;
                handleKeyTouch();
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int mode = playMode;
            if (mode == 1 && slideActive == 0) {
                if (playMode2 == 1) {
                    SoundPool pool = releasePool;
                    int soundId = releaseSoundId;
                    float keyVolume = volume;
                    pool.play(soundId, keyVolume, keyVolume, 0, 0, f2KeyRate);
                    releaseF2KeyNote();
                }
                if (bank2State == 1 && secondaryEnabled) {
                    SoundPool pool = harmonyReleasePool;
                    int soundId = harmonyReleaseSoundId;
                    float layerVolume = accompanimentVolume;
                    pool.play(soundId, layerVolume, layerVolume, 0, 0, f2KeyRate);
                    releaseF2KeyHarmony();
                }
            } else if (mode == 0) {
                releaseF2KeyNote();
                releaseF2KeyHarmony();
            }
            resetPlaybackState();
        }
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            releaseF2KeyNote();
            releaseF2KeyHarmony();
        }
        return false;
    }

    private void stopEofKeyHarmony() {
        harmonyPool.stop(eofKeyHarmonyStreamId);
    }

    /**
     * Keyboard activity that plays notes through several SoundPools: soundPool for the main note,
     * harmonyPool for an optional layered sound, and releasePool and harmonyReleasePool for sounds played
     * when a key is lifted. It also runs a song playlist.
     */

    private TextView instrumentLabel;
    private TextView preset01Label;
    private TextView preset02Label;
    private TextView preset03Label;
    private ImageView firstImage;
    private TextView preset04Label;
    private ImageView secondImage;
    private TextView preset05Label;
    private TextView preset06Label;
    private ToggleButton firstToggle;
    private TextView infoLabel;
    private ToggleButton secondToggle;
    private Button cKey;
    private Button dKey;
    private Button eKey;
    /**
     * Playback rate for the first pool; 1f plays the sample at its recorded pitch.
     */
    private float playbackRate =1f;
    private Button fKey;
    private int fosKeyDrumHarmony;
    private int toneSoundOne;
    private Button gKey;
    private int toneSoundTwo;
    private Button aKey;
    private boolean playlistPaused;
    private int toneSoundThree;
    private Button bKey;
    private boolean playlistStopped;
    private int toneSoundFour;
    private Button csKey;
    private int toneSoundFive;
    private int playerPosition;
    private int toneSoundSix;
    private Button fsKey;
    private int dKeyDrumSound;
    private int efKeyDrumSound;
    private int eKeyDrumSound;
    private int fKeyDrumSound;
    boolean vungleInitialised;
    private boolean layerPlayingOne;
    private boolean layerPlayingTwo;
    boolean recordListUsed;
    private int playlistIndex;
    private int currentIndex;
    private boolean layerPlayingThree;
    private boolean layerPlayingFour;
    private int fosKeyDrumSound;
    private boolean layerPlayingFive;
    private long selectedSongId;
    private boolean layerPlayingSix;
    private ArrayList<String> activePlaylist;
    private ArrayList<String> recordingTitles;
    private ArrayList<Integer> recordingIds;
    private int toneSoundSeven;
    private int dKeyDrumHarmony;
    private int toneSoundEight;
    private int efKeyDrumHarmony;
    private int toneSoundNine;
    private int eKeyDrumHarmony;
    private Button loopButton;
    private int fKeyDrumHarmony;
    private float playbackVolume = 1.0F;
    boolean musicListUsed = false;
    private int touchCount;

    // Touch handler of the edge key: plays the note (and its layer), detects sliding off the key and handles release.
    private boolean onF2sKeyTouch(View view, MotionEvent event)
    {
        float pressure = event.getPressure();

        if( event.getAction() == MotionEvent.ACTION_DOWN )
        {

            if(firstInstrument.equals("drums"))
            {
                f2sKeyRate = 1.0F;
                currentSoundId = fosKeyDrumSound;

                if(secondaryEnabled)
                {
                    currentHarmonySoundId = fosKeyDrumHarmony;
                }
            }
            else
            {
                if(useBaseSample)
                {
                    currentSoundId = defaultSoundId;
                    releaseSoundId = bank1SoundId;

                    if(secondaryEnabled)
                    {
                        currentHarmonySoundId = baseHarmonySampleId;
                        harmonyReleaseSoundId = bank2SoundId;
                    }
                }
                else
                {
                    currentSoundId = baseSoundId;

                    if(secondaryEnabled)
                    {
                        currentHarmonySoundId = altHarmonySampleId;
                    }
                }

                // A rate of about √2 (1.4142) raises the sample by half an octave. Drum sounds
                // above keep rate 1.0, so they play unpitched.
                f2sKeyRate = 1.4142F;
            }

            // check if playing using pressure sensitive touch...
            if (velocityMode == 1 && pressure < 0.1F)
            {
                volume = 25.0F * pressure;
                accompanimentVolume = pressure * 15.0F;
            }

            // The stream ID is kept so this exact voice can be stopped later. Replaying the key
            // overwrites the ID, so only the latest voice stays reachable.
            f2sKeyStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, f2sKeyRate);
            f2sKeyPlaying = true;

            // The layer is started only when secondaryEnabled is set, and it uses the same rate so
            // it stays in tune with the main note.
            if(secondaryEnabled)
            {
                f2sKeyHarmonyStreamId = harmonyPool.play(currentHarmonySoundId, accompanimentVolume, accompanimentVolume, 0, 0, f2sKeyRate);
                f2sKeyHarmonyPlaying = true;
            }
        }

        if( event.getAction() == MotionEvent.ACTION_MOVE && swipeMode == 1 )
        {
            touchX = event.getRawX();
            touchY = event.getY();

            // The slide threshold is one sixth of the key width to the left of the edge key. For
            // example, a width of 120 px places the threshold 20 px left of its x.
            int widthEdge = f2sKey.getWidth();
            double interval = widthEdge * 0.16666;
            double distEdge = f2sKey.getX() - interval;

            // The edge key only checks the left side, because it has no right-hand neighbour here.
            if (touchX < distEdge) {
                // The slide is started only on the first crossing. Later moves only keep
                // slideActive at 1 and call handleKeyTouch.
                if (slideActive == 0) {
                    glideOffF2sKey();
                }

                slideActive = 1;
                handleKeyTouch();
            }
        }

        // Release Key
        if( event.getAction() == MotionEvent.ACTION_UP )
        {

            // In playMode 1 the release sample sounds only if the finger did not slide off. A
            // slide handles its own sound.
            if(playMode == 1 && slideActive == 0)
            {
                // The release sample plays at the pressed key's rate and volume, so it matches the
                // note being let go.
                if (playMode2 == 1) {
                    releasePool.play(releaseSoundId, volume, volume, 0, 0, f2sKeyRate);
                    releaseF2sKeyNote();
                }
                if (bank2State == 1 && secondaryEnabled) {
                    harmonyReleasePool.play(harmonyReleaseSoundId, accompanimentVolume, accompanimentVolume, 0, 0, f2sKeyRate);
                    releaseF2sKeyHarmony();
                }
            }
            else if(playMode == 0)
            {
                releaseF2sKeyNote();
                releaseF2sKeyHarmony();
            }

            resetPlaybackState();
        }

        // A cancelled gesture gets no release sound, but its voices are still stopped so no note
        // is left hanging.
        if( event.getAction() == MotionEvent.ACTION_CANCEL )
        {
            releaseF2sKeyNote();
            releaseF2sKeyHarmony();
        }

        // Returning false leaves the event to the Button's own touch handling as well.
        return false;
    }

    /**
     * Stopping by stream ID affects only that voice. The layer pool has its own stop helpers,
     * because each pool hands out its own stream IDs.
     */
    private void stopF2KeyNote()
    {
        soundPool.stop(f2KeyStreamId);
    }

    private void onPlayClick(View view)
    {
        int index = playlistIndex;
        // While the list holds nothing (none picked yet), the empty-playlist message is shown
        // instead.
        if (activePlaylist != null && activePlaylist.size() > 0)
        {
            nextSong = activePlaylist.get(index);
            startPlaying();
        }
        else
        {
            Toast.makeText(this, R.string.empty_playlist, Toast.LENGTH_LONG).show();
        }
    }

    private void stopF2KeyHarmony()
    {
        harmonyPool.stop(f2KeyHarmonyStreamId);
    }

    private void onPlaylistClick(View view)
    {
        setPlaylist(view);
    }

    private void stopF2sKeyNote()
    {
        soundPool.stop(f2sKeyStreamId);
    }

    private void onLoopClick(View view)
    {
        // Each click flips loop mode, and the button drawable changes to match so the state is
        // visible.
        if (loopEnabled)
        {
            loopEnabled = false;
            loopButton.setBackgroundResource(R.drawable.ic_loop);
        }
        else
        {
            loopEnabled = true;
            loopButton.setBackgroundResource(R.drawable.ic_loop_focused);
        }
    }

    private void stopF2sKeyHarmony()
    {
        harmonyPool.stop(f2sKeyHarmonyStreamId);
    }

    private void onStopClick(View view) {
        stopPlaybackAndRecording();
    }

    private void setupPlaylistButtons() {
        skipNextButton.setOnClickListener(v -> playNextSong());
    }

    private void onPreviousClick(View view)
    {
        // If a song is playing, stop it and go back to the previous one in the playlist
        if(playing)
        {
            stopPlayback();

            // if the playlist 'arraylist' is not empty...
            if(activePlaylist != null && activePlaylist.size()>0)
            {
                // Going back, the index steps down one entry; the first entry wraps to the last.
                if(playlistIndex > 0)
                {
                    playlistIndex--;
                }
                else
                {
                    playlistIndex = activePlaylist.size() - 1;
                }

                nextSong = activePlaylist.get(playlistIndex);

                // The song ID is found by title in whichever source list the playlist came from.
                // If neither flag is set, selectedSongId keeps its old value.
                if(musicListUsed)
                {
                    currentIndex = songTitles.indexOf(nextSong);
                    selectedSongId = songIds.get(currentIndex).intValue();
                }
                else if(recordListUsed)
                {
                    currentIndex = recordingTitles.indexOf(nextSong);
                    selectedSongId = recordingIds.get(currentIndex).intValue();
                }


                // Create a new Handler to delay the execution

                // Wait one second before playing the selected song
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startPlaying();
                    }
                }, 1000L);

            }
        }

    }

    private void stopFKeyNote()
    {
        soundPool.stop(fKeyStreamId);
    }

    private void onStringsSelect(View view)
    {
        firstInstrument = "strings";
        playMode2 = 1;

        // Modes are saved before the sounds are unloaded and the selection is cleared, so the new
        // instrument starts from a fresh sound set.
        saveInstrumentModes();
        unloadAllSounds();
        applyOctaveView();
        // Only the chosen preset gets the focused background, and every other label is reset. This
        // keeps exactly one label highlighted.
        preset01Label.setBackgroundResource(R.drawable.button_focused);
        preset02Label.setBackgroundResource(R.drawable.button_default);
        preset03Label.setBackgroundResource(R.drawable.button_default);
        preset04Label.setBackgroundResource(R.drawable.button_default);
        instrumentLabel.setBackgroundResource(R.drawable.button_default);
        preset05Label.setBackgroundResource(R.drawable.button_default);
        preset06Label.setBackgroundResource(R.drawable.button_default);

    }

    private void stopFKeyHarmony()
    {
        harmonyPool.stop(fKeyHarmonyStreamId);
    }

    /**
     * Same sequence as onStringsSelect, with preset02 highlighted.
     */
    private void onTenorSaxSelect(View view)
    {
        firstInstrument = "tenorsax";
        playMode2 = 1;
        saveInstrumentModes();
        unloadAllSounds();
        applyOctaveView();
        preset02Label.setBackgroundResource(R.drawable.button_focused);
        preset01Label.setBackgroundResource(R.drawable.button_default);
        preset03Label.setBackgroundResource(R.drawable.button_default);
        preset04Label.setBackgroundResource(R.drawable.button_default);
        instrumentLabel.setBackgroundResource(R.drawable.button_default);
        preset05Label.setBackgroundResource(R.drawable.button_default);
        preset06Label.setBackgroundResource(R.drawable.button_default);

    }

    private void stopFoKeyNote()
    {
        soundPool.stop(foKeyStreamId);
    }

    /**
     * Same sequence as onStringsSelect, with preset03 highlighted.
     */
    private void onTrumpetSelect(View view)
    {
        firstInstrument = "trumpet";
        playMode2 = 1;
        saveInstrumentModes();
        unloadAllSounds();
        applyOctaveView();
        preset03Label.setBackgroundResource(R.drawable.button_focused);
        preset02Label.setBackgroundResource(R.drawable.button_default);
        preset01Label.setBackgroundResource(R.drawable.button_default);
        preset04Label.setBackgroundResource(R.drawable.button_default);
        instrumentLabel.setBackgroundResource(R.drawable.button_default);
        preset05Label.setBackgroundResource(R.drawable.button_default);
        preset06Label.setBackgroundResource(R.drawable.button_default);

    }

    private void stopFoKeyHarmony()
    {
        harmonyPool.stop(foKeyHarmonyStreamId);
    }

    // Touch handler of the second key: plays the note (and its layer), detects sliding off the key and handles release.
    private boolean onDKeyTouch(View view, MotionEvent event)
    {
        float pressure = event.getPressure();

        if( event.getAction() == MotionEvent.ACTION_DOWN )
        {
            if(firstInstrument.equals("drums"))
            {
                dKeyRate = 1.0F;
                currentSoundId = dKeyDrumSound;

                if(secondaryEnabled)
                {
                    currentHarmonySoundId = dKeyDrumHarmony;
                }
            }
            else
            {
                // Non-drum instruments reuse one sample, defaultSoundId, and take their pitch from the
                // SoundPool playback rate. Each key gets its own ratio from NoteVolumes.
                dKeyRate = NoteVolumes.rateDown10;
                currentSoundId = defaultSoundId;

                if(secondaryEnabled)
                {
                    currentHarmonySoundId = baseHarmonySampleId;
                }
            }

            if (velocityMode == 1 && pressure < 0.1F)
            {
                volume = 25.0F * pressure;
                accompanimentVolume = pressure * 15.0F;
            }

            dKeyStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, dKeyRate);
            dKeyPlaying = true;

            if(secondaryEnabled)
            {
                dKeyHarmonyStreamId = harmonyPool.play(currentHarmonySoundId, accompanimentVolume, accompanimentVolume, 0, 0, dKeyRate);
                dKeyHarmonyPlaying = true;
            }

        }

        if( event.getAction() == MotionEvent.ACTION_MOVE && swipeMode == 1 )
        {
            touchX = event.getRawX();
            touchY = event.getY();

            // Sliding is detected against the neighbouring keys: past key three's x plus one
            // eighth of its width, or before key one's x minus one eighth. For example, a width of
            // 160 px gives a 20 px margin.
            int widthRight = eKey.getWidth();
            double interval = widthRight * 0.125;
            double distRight = eKey.getX() + interval;

            int widthLeft = cKey.getWidth();
            double interval2 = widthLeft * 0.125;
            double distLeft = cKey.getX() - interval2;

            if (touchX > distRight || touchX < distLeft)
            {
                if (slideActive == 0)
                {
                    glideOffDKey();
                }

                slideActive = 1;
                handleKeyTouch();
            }
        }

        if( event.getAction() == MotionEvent.ACTION_UP )
        {
            if(playMode == 1 && slideActive == 0)
            {
                // Release in playMode 1 mirrors the edge key: the sample plays only when the
                // finger did not slide off.
                if (playMode2 == 1)
                {
                    releasePool.play(bank1SoundId, volume, volume, 0, 0, dKeyRate);
                    releaseDKeyNote();
                }
                if (bank2State == 1)
                {
                    harmonyReleasePool.play(bank2SoundId, accompanimentVolume, accompanimentVolume, 0, 0, dKeyRate);
                    releaseDKeyHarmony();
                }
            }
            else if(playMode == 0)
            {
                releaseDKeyNote();
                releaseDKeyHarmony();
            }

            resetPlaybackState();

        }
        if( event.getAction() == MotionEvent.ACTION_CANCEL )
        {
            releaseDKeyNote();
            releaseDKeyHarmony();
        }

        return false;
    }

    private void stopFosKeyNote()
    {
        soundPool.stop(fosKeyStreamId);
    }

    /**
     * Same sequence as onStringsSelect, with preset04 highlighted.
     */
    private void onAccordionSelect(View view)
    {
        firstInstrument = "accordion";
        playMode2 = 1;
        saveInstrumentModes();
        unloadAllSounds();
        applyOctaveView();
        preset04Label.setBackgroundResource(R.drawable.button_focused);
        preset02Label.setBackgroundResource(R.drawable.button_default);
        preset03Label.setBackgroundResource(R.drawable.button_default);
        preset01Label.setBackgroundResource(R.drawable.button_default);
        instrumentLabel.setBackgroundResource(R.drawable.button_default);
        preset05Label.setBackgroundResource(R.drawable.button_default);
        preset06Label.setBackgroundResource(R.drawable.button_default);

    }

    private void initVungle()
    {
        Log.d("VUNGLE", "Initialize Vungle SDK...");
        // Initialisation is asynchronous. vungleInitialised stays at its previous value (false by
        // default) until one of the callbacks runs.
        Vungle.init("YOUR_VUNGLE_APP_ID", this, new InitCallback() {
            @Override
            public void onError(VungleException e)
            {
                Log.d("VUNGLE", "Vungle SDK is Not Initialized");
                mainActivity.this.vungleInitialised = false;
            }

            @Override
            public void onSuccess()
            {
                Log.d("VUNGLE", "Vungle SDK is Initialized");
                mainActivity.this.vungleInitialised = true;
            }

            @Override
            public void onAutoCacheAdAvailable(String placementId)
            {
            }
        });
    }

    private void stopFosKeyHarmony()
    {
        harmonyPool.stop(fosKeyHarmonyStreamId);
    }

    /**
     * Same sequence as onStringsSelect, with preset05 highlighted.
     */
    private void onSynthBrassSelect(View view)
    {
        firstInstrument = "synthbrass";
        playMode2 = 1;
        saveInstrumentModes();
        unloadAllSounds();
        applyOctaveView();
        preset05Label.setBackgroundResource(R.drawable.button_focused);
        preset02Label.setBackgroundResource(R.drawable.button_default);
        preset03Label.setBackgroundResource(R.drawable.button_default);
        preset01Label.setBackgroundResource(R.drawable.button_default);
        instrumentLabel.setBackgroundResource(R.drawable.button_default);
        preset04Label.setBackgroundResource(R.drawable.button_default);
        preset06Label.setBackgroundResource(R.drawable.button_default);

    }

    private void stopAKeyNote()
    {
        soundPool.stop(aKeyStreamId);
    }

    private void stopFsKeyNote()
    {
        soundPool.stop(fsKeyStreamId);
    }

    /**
     * Same sequence as onStringsSelect, with preset06 highlighted.
     */
    private void onRockOrganSelect(View view)
    {
        firstInstrument = "rockorgan";
        playMode2 = 1;
        saveInstrumentModes();
        unloadAllSounds();
        applyOctaveView();
        preset06Label.setBackgroundResource(R.drawable.button_focused);
        preset02Label.setBackgroundResource(R.drawable.button_default);
        preset03Label.setBackgroundResource(R.drawable.button_default);
        preset01Label.setBackgroundResource(R.drawable.button_default);
        instrumentLabel.setBackgroundResource(R.drawable.button_default);
        preset04Label.setBackgroundResource(R.drawable.button_default);
        preset05Label.setBackgroundResource(R.drawable.button_default);

    }

    private void stopAKeyHarmony()
    {
        harmonyPool.stop(aKeyHarmonyStreamId);
    }

    private void stopFsKeyHarmony()
    {
        harmonyPool.stop(fsKeyHarmonyStreamId);
    }

    // Touch handler of the ninth key: plays the note (and its layer), detects sliding off the key and handles release.
    private boolean onEfKeyTouch(View view, MotionEvent event)
    {
        float pressure = event.getPressure();

        if( event.getAction() == MotionEvent.ACTION_DOWN )
        {
            if(firstInstrument.equals("drums"))
            {
                efKeyRate = 1.0F;
                currentSoundId = efKeyDrumSound;

                if(secondaryEnabled)
                {
                    currentHarmonySoundId = efKeyDrumHarmony;
                }
            }
            else
            {
                // Key nine uses its own NoteVolumes rate, and drums fall back to rate 1.0.
                efKeyRate = NoteVolumes.rateDown9;
                currentSoundId = defaultSoundId;

                if(secondaryEnabled)
                {
                    currentHarmonySoundId = baseHarmonySampleId;
                }
            }

            if (velocityMode == 1 && pressure < 0.1F)
            {
                volume = 25.0F * pressure;
                accompanimentVolume = pressure * 15.0F;
            }

            efKeyStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, efKeyRate);
            efKeyPlaying = true;

            if(secondaryEnabled)
            {
                efKeyHarmonyStreamId = harmonyPool.play(currentHarmonySoundId, accompanimentVolume, accompanimentVolume, 0, 0, efKeyRate);
                efKeyHarmonyPlaying = true;
            }
        }

        if( event.getAction() == MotionEvent.ACTION_MOVE && swipeMode == 1 )
        {
            touchX = event.getRawX();
            touchY = event.getY();

            // Key nine's neighbours use a one-sixth margin instead of the one-eighth margin of
            // keys two to four. For example, a width of 120 px gives 20 px.
            int widthRight = fsKey.getWidth();
            double interval = widthRight * 0.16666;
            double distRight = fsKey.getX() + interval;

            int widthLeft = csKey.getWidth();
            double interval2 = widthLeft * 0.16666;
            double distLeft = csKey.getX() - interval2;

            if (touchX > distRight || touchX < distLeft)
            {
                if (slideActive == 0)
                {
                    glideOffEfKey();
                }

                slideActive = 1;
                handleKeyTouch();
            }
        }

        if( event.getAction() == MotionEvent.ACTION_UP )
        {
            if(playMode == 1 && slideActive == 0)
            {
                if (playMode2 == 1)
                {
                    releasePool.play(bank1SoundId, volume, volume, 0, 0, efKeyRate);
                    releaseEfKeyNote();
                }
                if (bank2State == 1 && secondaryEnabled)
                {
                    harmonyReleasePool.play(bank2SoundId, accompanimentVolume, accompanimentVolume, 0, 0, efKeyRate);
                    releaseEfKeyHarmony();
                }
            }
            else if(playMode == 0)
            {
                releaseEfKeyNote();
                releaseEfKeyHarmony();
            }

            resetPlaybackState();
        }

        if( event.getAction() == MotionEvent.ACTION_CANCEL )
        {
            releaseEfKeyNote();
            releaseEfKeyHarmony();
        }

        return false;
    }

    private void stopAoKeyNote()
    {
        soundPool.stop(aoKeyStreamId);
    }

    private void stopGKeyNote()
    {
        soundPool.stop(gKeyStreamId);
    }

    // Touch handler of the third key: plays the note (and its layer), detects sliding off the key and handles release.
    private boolean onEKeyTouch(View view, MotionEvent event)
    {
        float pressure = event.getPressure();

        if( event.getAction() == MotionEvent.ACTION_DOWN )
        {
            if(firstInstrument.equals("drums"))
            {
                eKeyRate = 1.0F;
                currentSoundId = eKeyDrumSound;

                if(secondaryEnabled)
                {
                    currentHarmonySoundId = eKeyDrumHarmony;
                }
            }
            else
            {
                // Same flow as key two, using rateDown8 and keyThree's own stream fields.
                eKeyRate = NoteVolumes.rateDown8;
                currentSoundId = defaultSoundId;

                if(secondaryEnabled)
                {
                    currentHarmonySoundId = baseHarmonySampleId;
                }
            }

            if (velocityMode == 1 && pressure < 0.1F)
            {
                volume = 25.0F * pressure;
                accompanimentVolume = pressure * 15.0F;
            }

            eKeyStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, eKeyRate);
            eKeyPlaying = true;

            if(secondaryEnabled)
            {
                eKeyHarmonyStreamId = harmonyPool.play(currentHarmonySoundId, accompanimentVolume, accompanimentVolume, 0, 0, eKeyRate);
                eKeyHarmonyPlaying = true;
            }
        }

        if( event.getAction() == MotionEvent.ACTION_MOVE && swipeMode == 1 )
        {
            touchX = event.getRawX();
            touchY = event.getY();

            // The neighbours of key three are keys four and two, each with a one-eighth margin.
            int widthRight = fKey.getWidth();
            double interval = widthRight * 0.125;
            double distRight = fKey.getX() + interval;

            int widthLeft = dKey.getWidth();
            double interval2 = widthLeft * 0.125;
            double distLeft = dKey.getX() - interval2;

            if (touchX > distRight || touchX < distLeft)
            {
                if (slideActive == 0)
                {
                    glideOffEKey();
                }

                slideActive = 1;
                handleKeyTouch();
            }
        }

        if( event.getAction() == MotionEvent.ACTION_UP )
        {
            if(playMode == 1 && slideActive == 0)
            {
                if (playMode2 == 1)
                {
                    releasePool.play(bank1SoundId, volume, volume, 0, 0, eKeyRate);
                    releaseEKeyNote();
                }
                if (bank2State == 1 && secondaryEnabled)
                {
                    harmonyReleasePool.play(bank2SoundId, accompanimentVolume, accompanimentVolume, 0, 0, eKeyRate);
                    releaseEKeyHarmony();
                }
            }
            else if(playMode == 0)
            {
                releaseEKeyNote();
                releaseEKeyHarmony();
            }

            resetPlaybackState();
        }

        if( event.getAction() == MotionEvent.ACTION_CANCEL )
        {
            releaseEKeyNote();
            releaseEKeyHarmony();
        }

        return false;
    }

    private void stopAoKeyHarmony()
    {
        harmonyPool.stop(aoKeyHarmonyStreamId);
    }

    private void stopGKeyHarmony()
    {
        harmonyPool.stop(gKeyHarmonyStreamId);
    }

    // Touch handler of the fourth key: plays the note (and its layer), detects sliding off the key and handles release.
    private boolean onFKeyTouch(View view, MotionEvent event)
    {
        float pressure = event.getPressure();

        if( event.getAction() == MotionEvent.ACTION_DOWN )
        {
            if(firstInstrument.equals("drums"))
            {
                fKeyRate = 1.0F;
                currentSoundId = fKeyDrumSound;

                if(secondaryEnabled)
                {
                    currentHarmonySoundId = fKeyDrumHarmony;
                }
            }
            else
            {
                // Same flow as key two, using rateDown7 and keyFour's own stream fields.
                fKeyRate = NoteVolumes.rateDown7;
                currentSoundId = defaultSoundId;

                if(secondaryEnabled)
                {
                    currentHarmonySoundId = baseHarmonySampleId;
                }
            }

            if (velocityMode == 1 && pressure < 0.1F)
            {
                volume = 25.0F * pressure;
                accompanimentVolume = pressure * 15.0F;
            }

            fKeyStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, fKeyRate);
            fKeyPlaying = true;

            if(secondaryEnabled)
            {
                fKeyHarmonyStreamId = harmonyPool.play(currentHarmonySoundId, accompanimentVolume, accompanimentVolume, 0, 0, fKeyRate);
                fKeyHarmonyPlaying = true;
            }
        }

        if( event.getAction() == MotionEvent.ACTION_MOVE && swipeMode == 1 )
        {
            touchX = event.getRawX();
            touchY = event.getY();

            // The neighbours of key four are keys five and three, each with a one-eighth margin.
            int widthRight = gKey.getWidth();
            double interval = widthRight * 0.125;
            double distRight = gKey.getX() + interval;

            int widthLeft = eKey.getWidth();
            double interval2 = widthLeft * 0.125;
            double distLeft = eKey.getX() - interval2;

            if (touchX > distRight || touchX < distLeft)
            {
                if (slideActive == 0)
                {
                    glideOffFKey();
                }

                slideActive = 1;
                handleKeyTouch();
            }
        }

        if( event.getAction() == MotionEvent.ACTION_UP )
        {
            if(playMode == 1 && slideActive == 0)
            {
                if (playMode2 == 1)
                {
                    releasePool.play(bank1SoundId, volume, volume, 0, 0, fKeyRate);
                    releaseFKeyNote();
                }
                if (bank2State == 1 && secondaryEnabled)
                {
                    harmonyReleasePool.play(bank2SoundId, accompanimentVolume, accompanimentVolume, 0, 0, fKeyRate);
                    releaseFKeyHarmony();
                }
            }
            else if(playMode == 0)
            {
                releaseFKeyNote();
                releaseFKeyHarmony();
            }

            resetPlaybackState();
        }

        if( event.getAction() == MotionEvent.ACTION_CANCEL )
        {
            releaseFKeyNote();
            releaseFKeyHarmony();
        }

        return false;
    }

    private void stopBKeyNote()
    {
        soundPool.stop(bKeyStreamId);
    }

    private void stopGoKeyNote()
    {
        soundPool.stop(goKeyStreamId);
    }
    private int gsKeyDrumHarmony;
    private boolean keyAHeld;
    private int bank1Progress = 0;
    private int aKeyDrumHarmony;
    private boolean keyBHeld;
    private int bank2Progress = 0;
    private TextView secondInstrumentLabel;
    private int bfKeyDrumHarmony;
    /**
     * The Media progress.
     */
    private int mediaProgress = 0;
    private int bKeyDrumHarmony;
    private int keyState;
    private int cKeyHarmonyStreamId;
    private boolean keyCHeld;
    private boolean ebLoopOn;
    private boolean ebLoopOnB;
    private boolean bank2Playing;
    private int recordReady;
    private TextView bank2TipLabel;
    private int drumF4Sharp;
    private int screenChoice;
    private int playbackPosition;
    private int drumC5Sharp;
    private int drumF5Sharp;
    private Button gsKey;
    private SeekBar bank2SeekBar;
    private int drumDSharp4;
    private Button bfKey;
    private SeekBar bank1SeekBar;
    private int d2SoundId;
    private SeekBar mediaSeekBar;
    private int drumB2Flat;
    boolean playbackPaused;
    private int fsKeyDrumSound;
    private int bankCount = 0;
    private int gKeyDrumSound;
    private int cKeyStreamId;
    private int drumG2;
    private int gsKeyDrumSound;
    private int drumCSharp4;
    private int aKeyDrumSound;
    private int soundId2;
    private int bfKeyDrumSound;
    private int e2StreamId;
    private Button c2SharpKey;
    private int bKeyDrumSound;
    private int g2StreamId;
    private TextView nowPlayingLabel;
    private int drumB3;
    private int a3SoundId;
    private int soundId3;
    private int drumF3;
    private int drumA2;
    private int drumASharp3;
    private int harmonyHighLongSample;
    private int a3PlayId;
    boolean hasSecondaryMode;
    int newVolume;
    private ArrayList<String> allSongs;
    private int drumE3;
    private Button playButton;
    private ArrayList<String> rhythmList;
    private ArrayList<String> drumList;
    private ArrayList<String> carolList;
    private ArrayList<String> currentPlaylist;
    private int fsKeyDrumHarmony;
    private ArrayList<String> recordingFileNames;
    private int gKeyDrumHarmony;
    private int bank1Level = 0;
    private int bank2SliderLevel = 0;
    private int mediaLevel = 0;
    private int activeSlot;
    private int sequenceStep;
    private int sequenceLength;
    private int drumPattern;
    private int reverbLevel;
    private int tempoValue;
    private boolean unityInterstitialLoaded;
    private boolean adRequested;
    boolean openingVault;

    private boolean onFsKeyTouch(View view, MotionEvent touchEvent) {

        float pressure = touchEvent.getPressure();
        if (touchEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (firstInstrument.equals("drums")) {
                fsKeyRate = 1.0f;
                currentSoundId = fsKeyDrumSound;
                if (secondaryEnabled) {
                    currentHarmonySoundId = fsKeyDrumHarmony;
                }
            } else {
                fsKeyRate = NoteVolumes.rateDown6;
                currentSoundId = defaultSoundId;

                if (secondaryEnabled) {
                    currentHarmonySoundId = baseHarmonySampleId;
                }
            }

            // Light touches scale the volume with the pressure
            if (velocityMode == 1 && pressure < 0.1f) {
                volume = pressure * 25;
                accompanimentVolume = pressure * 15;
            }

            // The returned stream id is kept in a field so the stop helpers can end this exact
            // note later. The last argument is the playback rate: drums always use 1.0, other
            // instruments use the key's rate from NoteVolumes.
            fsKeyStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, fsKeyRate);
            fsKeyPlaying = true;

            // The harmony note is started only when secondaryEnabled is set, at the accompaniment
            // volume and the same rate as the main note, so both sound at the same pitch shift.
            if (secondaryEnabled) {
                fsKeyHarmonyStreamId = harmonyPool.play(currentHarmonySoundId, accompanimentVolume, accompanimentVolume, 0, 0, fsKeyRate);
                fsKeyHarmonyPlaying = true;
            }
        }
        // Finger slid beyond the neighbouring keys
        if (touchEvent.getAction() == MotionEvent.ACTION_MOVE && swipeMode == 1) {
            touchX = touchEvent.getRawX();
            touchY = touchEvent.getY();

            // The finger counts as slid off once it passes a neighbouring key by more than a sixth
            // of that key's width; with a 120 px key that margin is 20 px. Raw screen X is
            // compared with view X, so both must share the same origin.
            if (touchX > gsKey.getX() + gsKey.getWidth() * 0.16666 || touchX < efKey.getX() - efKey.getWidth() * 0.16666) {
                // slideActive starts the slide: the key group is refreshed only on the first
                // qualifying move, and setting it to 1 keeps later moves from refreshing again.
                if (slideActive == 0) { glideOffFsKey(); }
                slideActive = 1;
                handleKeyTouch();
            }
        }
        // On release the bank sounds play only when no slide happened (slideActive still 0) and
        // playMode is 1. In playMode 0 the alternate slots are resumed without playing a bank
        // sound.
        if (touchEvent.getAction() == MotionEvent.ACTION_UP) {
            if (playMode == 1) {
                if (slideActive == 0) {
                    if (playMode2 == 1) {
                        releasePool.play(bank1SoundId, volume, volume, 0, 0, fsKeyRate);
                        releaseFsKeyNote();
                    }
                    // The second bank sound needs both bank2State 1 and secondaryEnabled, matching
                    // the condition under which a harmony note was started.
                    if (bank2State == 1 && secondaryEnabled) {
                        harmonyReleasePool.play(bank2SoundId, accompanimentVolume, accompanimentVolume, 0, 0, fsKeyRate);
                        releaseFsKeyHarmony();
                    }
                }
            } else if (playMode == 0) {
                releaseFsKeyNote();
                releaseFsKeyHarmony();
            }
            // Resetting after every release makes the next touch begin with no slide recorded.
            resetPlaybackState();
        }
        // A cancelled gesture resumes the alternate slots like a release but plays no bank sound
        // and does not reset playback state.
        if (touchEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            releaseFsKeyNote();
            releaseFsKeyHarmony();
        }
        // Returning false leaves the event unconsumed, so the button's own touch handling still
        // runs.
        return false;
    }

    private void stopBKeyHarmony() {
        harmonyPool.stop(bKeyHarmonyStreamId);
    }

    private void stopGoKeyHarmony() {
        harmonyPool.stop(goKeyHarmonyStreamId);
    }

    private boolean onGKeyTouch(View view, MotionEvent touchEvent) {

        float pressure = touchEvent.getPressure();

        if (touchEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (firstInstrument.equals("drums")) {
                gKeyRate = 1.0f;
                currentSoundId = gKeyDrumSound;

                if (secondaryEnabled) {
                    currentHarmonySoundId = gKeyDrumHarmony;
                }

            } else {
                gKeyRate = NoteVolumes.rateDown5;
                currentSoundId = defaultSoundId;

                if (secondaryEnabled) {
                    currentHarmonySoundId = baseHarmonySampleId;
                }
            }
            if (velocityMode == 1 && pressure < 0.1f) {
                volume = pressure * 25;
                accompanimentVolume = pressure * 15;
            }

            gKeyStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, gKeyRate);
            gKeyPlaying = true;

            if (secondaryEnabled) {
                gKeyHarmonyStreamId = harmonyPool.play(currentHarmonySoundId, accompanimentVolume, accompanimentVolume, 0, 0, gKeyRate);
                gKeyHarmonyPlaying = true;
            }
        }
        if (touchEvent.getAction() == MotionEvent.ACTION_MOVE && swipeMode == 1) {

            touchX = touchEvent.getRawX();
            touchY = touchEvent.getY();

            // This key uses a narrower margin of an eighth of the neighbour's width; with a 120 px
            // key that is 15 px.
            if (touchX > aKey.getX() + aKey.getWidth() * 0.125 || touchX < fKey.getX() - fKey.getWidth() * 0.125) {
                if (slideActive == 0) { glideOffGKey(); }
                slideActive = 1;
                handleKeyTouch();
            }
        }

        if (touchEvent.getAction() == MotionEvent.ACTION_UP) {
            if (playMode == 1) {
                if (slideActive == 0) {
                    if (playMode2 == 1) {
                        releasePool.play(bank1SoundId, volume, volume, 0, 0, gKeyRate);
                        releaseGKeyNote();
                    }
                    if (bank2State == 1 && secondaryEnabled) {
                        harmonyReleasePool.play(bank2SoundId, accompanimentVolume, accompanimentVolume, 0, 0, gKeyRate);
                        releaseGKeyHarmony();
                    }
                }
            } else if (playMode == 0) {
                releaseGKeyNote();
                releaseGKeyHarmony();
            }
            resetPlaybackState();
        }
        if (touchEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            releaseGKeyNote();
            releaseGKeyHarmony();
        }
        return false;
    }

    private void stopBfKeyNote() {
        soundPool.stop(bfKeyStreamId);
    }

    private void stopGosKeyNote() {
        soundPool.stop(gosKeyStreamId);
    }

    private void onTrackCompletion(MediaPlayer mediaPlayer) {
        // The playlist ends once the index reaches the last entry. An empty playlist gives size()
        // - 1 = -1, so it stops instead of advancing.
        if (playlistIndex >= activePlaylist.size() - 1) {
            Log.i("Completion Listener", " Completion Listener: End of Playlist");
            stopPlayback();
        } else {
            playNextSong();
        }
    }

    private void stopBfKeyHarmony() {
        harmonyPool.stop(bfKeyHarmonyStreamId);
    }

    private void stopGosKeyHarmony() {
        harmonyPool.stop(gosKeyHarmonyStreamId);
    }

    private void onOpenWifiSettings(DialogInterface dialogInterface, int i) {
        safedkStartActivity(this, new Intent("android.settings.WIFI_SETTINGS"));
    }

    private void stopBoKeyNote() {
        soundPool.stop(boKeyStreamId);
    }

    private void stopGsKeyNote() {
        soundPool.stop(gsKeyStreamId);
    }

    private boolean onCarolSelected(MenuItem menuItem) {
        this.nextSong = (String) menuItem.getTitle();
        System.out.println("Selected File: " + this.nextSong);
        this.activePlaylist = this.carolList;
        this.currentPlaylist = this.activePlaylist;
        // indexOf returns -1 when the title is not in carolList, and that -1 becomes the playlist
        // index.
        this.playlistIndex = this.activePlaylist.indexOf(this.nextSong);
        startPlaying();
        return false;
    }

    private void stopBoKeyHarmony() {
        harmonyPool.stop(boKeyHarmonyStreamId);
    }

    private void stopGsKeyHarmony() {
        harmonyPool.stop(gsKeyHarmonyStreamId);
    }

    private boolean onDrumFileSelected(MenuItem menuItem) {
        this.nextSong = (String) menuItem.getTitle();
        System.out.println("Selected File: " + this.nextSong);
        this.activePlaylist = this.drumList;
        this.currentPlaylist = this.activePlaylist;
        this.playlistIndex = this.activePlaylist.indexOf(this.nextSong);
        startPlaying();
        return false;
    }

    private void stopBofKeyNote() {
        soundPool.stop(bofKeyStreamId);
    }

    private void hideBank2Tip() {
        bank2TipLabel.setVisibility(View.GONE);
    }

    private boolean onSongSelected(MenuItem menuItem) {
        this.nextSong = (String) menuItem.getTitle();

        // The selected title must appear in songTitles, and songIds must be index-aligned with it;
        // a missing title gives -1, which get() rejects with an exception.
        this.currentIndex = this.songTitles.indexOf(this.nextSong);

        this.selectedSongId = this.songIds.get(currentIndex);

        System.out.println("Selected File: " + this.nextSong);
        // currentPlaylist and activePlaylist differ here: allSongs is kept as the current list
        // while the index is taken in songTitles.
        this.currentPlaylist = this.allSongs;
        this.playlistIndex = this.songTitles.indexOf(this.nextSong);
        this.activePlaylist = this.songTitles;
        Log.d("SONG", "SONG ID: " + this.selectedSongId);
        startPlaying();
        return false;
    }

    private void stopBofKeyHarmony() {
        harmonyPool.stop(bofKeyHarmonyStreamId);
    }

    /**
     * The 200 ms sleep blocks the calling thread after loading; an interrupt is only printed and
     * the method returns normally.
     */
    private void loadSoundPoolAndWait() {
        loadSoundPool();
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private boolean onRecordingSelected(MenuItem menuItem) {
        // Above SDK 28 selections resolve through recordingTitles and recordingIds, which must be
        // index-aligned. Older versions use recordingFileNames and take the menu item's group id instead.
        if (this.sdkVersion > Build.VERSION_CODES.P) {
            this.nextSong = (String) menuItem.getTitle();
            this.currentIndex = this.recordingTitles.indexOf(this.nextSong);
            this.selectedSongId = this.recordingIds.get(currentIndex);
            System.out.println("Selected File: " + this.nextSong);
            this.currentPlaylist = this.allSongs;
            this.activePlaylist = this.recordingTitles;
            this.playlistIndex = this.activePlaylist.indexOf(this.nextSong);
        } else {
            this.nextSong = (String) menuItem.getTitle();
            this.selectedIndex = menuItem.getGroupId();
            this.activePlaylist = this.recordingFileNames;
            this.playlistIndex = this.activePlaylist.indexOf(this.nextSong);
            this.recordingDir = recordingsFolder;
        }
        System.out.println("Selected File: " + this.nextSong);
        // Both branches end with allSongs as the current playlist, overriding nothing set in the
        // older-version branch.
        this.currentPlaylist = this.allSongs;
        Log.d("SONG", "SONG ID: " + this.selectedSongId);
        startPlaying();
        return false;
    }

    private void stopC2KeyNote() {
        soundPool.stop(c2KeyStreamId);
    }

    private void loadReleasePoolAndWait() {
        loadReleasePool();
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private boolean onLoopFileSelected(MenuItem menuItem) {
        // Playback is stopped before the new loop is chosen, so the old track does not keep
        // running while the playlist switches.
        stopPlayback();
        this.nextSong = (String) menuItem.getTitle();
        System.out.println("Selected File: " + this.nextSong);
        this.activePlaylist = this.rhythmList;
        this.currentPlaylist = this.activePlaylist;
        this.playlistIndex = this.activePlaylist.indexOf(this.nextSong);
        startPlaying();
        return false;
    }

    private void stopC2KeyHarmony() {
        harmonyPool.stop(c2KeyHarmonyStreamId);
    }

    private void loadHarmonyPoolAndWait() {
        loadHarmonyPool();
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void onDialogConfirm(DialogInterface dialogInterface, int i) {
        // With the timer running the dialog leads to the vault instead of instrument selection,
        // and the early return keeps both from opening.
        if (this.openingVault) {
            ((myApp) getApplication()).setPreviousScreen(1);
            openVaultActivity();
            return;
        }
        openInstrumentSelection();
    }

    private void stopC2sKeyNote() {
        soundPool.stop(c2sKeyStreamId);
    }

    private void loadHarmonyReleasePoolAndWait() {
        loadHarmonyReleasePool();
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void onDialogCancel(DialogInterface dialogInterface, int i) {
        openInstrumentSelection();
    }

    private void stopC2sKeyHarmony() {
        harmonyPool.stop(c2sKeyHarmonyStreamId);
    }

    private boolean onBank2LabelLongClick(View view) {
        secondaryEnabled = true;
        activeSlot = 2;
        prepareStateForReturn();
        return false;
    }

    /**
     * finish() and the transition override come after starting the vault, so the slide animation
     * applies to this switch.
     */
    private void onOpenVaultConfirm(DialogInterface dialogInterface, int i) {
        safedkStartActivity(this, new Intent(this, vaultActivity.class));
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    private void stopCKeyNote() {
        soundPool.stop(cKeyStreamId);
    }

    /**
     * The toggle flips secondaryEnabled and saves the mode before unloading or loading the second
     * bank, so the stored mode matches the new state.
     */
    private void onToggleClicked(View view) {
        if (secondaryEnabled) {
            secondInstrumentLabel.setBackgroundResource(R.drawable.button_default);
            secondaryEnabled = false;
            saveSecondaryEnabled();
            unloadSoundBanks();
        } else {
            secondInstrumentLabel.setBackgroundResource(R.drawable.button_focused);
            secondaryEnabled = true;
            // activeSlot is set to 2 only when enabling, as in onBank2LabelLongClick.
            activeSlot = 2;
            saveSecondaryEnabled();
            setHarmonySamples34();
        }
        // The instrument icon is refreshed after either branch so it reflects the new mode.
        setSecondInstrumentIcon();
    }

    // Called when a rewarded video has been watched to the end
    private void onRewardCompleted() {
        Log.d("STARTAPPAD", "StartApp Rewarded Video completed. Grant rewards");
        grantCoinsReward();
    }

    private void stopCKeyHarmony() {
        harmonyPool.stop(cKeyHarmonyStreamId);
    }

    /**
     * Same flow as the other keys; its stream ids go to gsKeyStreamId and gsKeyHarmonyStreamId, which
     * stopGsKeyNote and stopGsKeyHarmony stop.
     */
    private boolean onGsKeyTouch(View view, MotionEvent touchEvent) {
        float pressure = touchEvent.getPressure();
        if (touchEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (firstInstrument.equals("drums")) {
                gsKeyRate = 1.0f;
                currentSoundId = gsKeyDrumSound;
                if (secondaryEnabled) {
                    currentHarmonySoundId = gsKeyDrumHarmony;
                }
            } else {
                gsKeyRate = NoteVolumes.rateDown4;
                currentSoundId = defaultSoundId;
                if (secondaryEnabled) {
                    currentHarmonySoundId = baseHarmonySampleId;
                }
            }
            if (velocityMode == 1 && pressure < 0.1f) {
                volume = pressure * 25.0f;
                accompanimentVolume = pressure * 15.0f;
            }

            gsKeyStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, gsKeyRate);
            gsKeyPlaying = true;

            if (secondaryEnabled) {
                gsKeyHarmonyStreamId = harmonyPool.play(currentHarmonySoundId, accompanimentVolume, accompanimentVolume, 0, 0, gsKeyRate);
                gsKeyHarmonyPlaying = true;
            }
        }

        if (touchEvent.getAction() == MotionEvent.ACTION_MOVE && swipeMode == 1) {

            touchX = touchEvent.getRawX();
            touchY = touchEvent.getY();

            // Unlike the other keys, the left bound here adds the margin to the neighbour's X
            // rather than subtracting it.
            if (touchX > bfKey.getX() + bfKey.getWidth() * 0.16666 || touchX < fsKey.getX() + fsKey.getWidth() * 0.16666) {
                if (slideActive == 0) { glideOffGsKey(); }
                slideActive = 1;
                handleKeyTouch();
            }
        }

        if (touchEvent.getAction() == MotionEvent.ACTION_UP) {
            if (playMode == 1) {
            if (slideActive == 0) {
                if (playMode2 == 1) {
                    releasePool.play(bank1SoundId, volume, volume, 0, 0, gsKeyRate);
                    releaseGsKeyNote();
                }
                if (bank2State == 1 && secondaryEnabled) {
                    harmonyReleasePool.play(bank2SoundId, accompanimentVolume, accompanimentVolume, 0, 0, gsKeyRate);
                    releaseGsKeyHarmony();
                }
            }
            } else if (playMode == 0) {
                releaseGsKeyNote();
                releaseGsKeyHarmony();
            }
            resetPlaybackState();
        }
        if (touchEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            releaseGsKeyNote();
            releaseGsKeyHarmony();
        }
        return false;
    }

    private void onScreenChoiceConfirm(DialogInterface dialogInterface, int i) {
        Log.d("SCREENCHOICEREWARDED", "ScreenChoice =" + screenChoice);
        showRewardedAd();
    }

    private void stopCoKeyNote() {
        soundPool.stop(coKeyStreamId);
    }

    private boolean onAKeyTouch(View view, MotionEvent touchEvent) {
        float pressure = touchEvent.getPressure();
        if (touchEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (firstInstrument.equals("drums")) {
                aKeyRate = 1.0f;
                currentSoundId = aKeyDrumSound;
                if (secondaryEnabled) {
                    currentHarmonySoundId = aKeyDrumHarmony;
                }
            } else {
                aKeyRate = NoteVolumes.rateDown3;
                currentSoundId = defaultSoundId;
                if (secondaryEnabled) {
                    currentHarmonySoundId = baseHarmonySampleId;
                }
            }
            if (velocityMode == 1 && pressure < 0.1f) {
                volume = pressure * 25.0f;
                accompanimentVolume = pressure * 15.0f;
            }

            aKeyStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, aKeyRate);
            aKeyPlaying = true;
            if (secondaryEnabled) {
                aKeyHarmonyStreamId = harmonyPool.play(currentHarmonySoundId, accompanimentVolume, accompanimentVolume, 0, 0, aKeyRate);
                aKeyHarmonyPlaying = true;
            }
        }
        if (touchEvent.getAction() == MotionEvent.ACTION_MOVE && swipeMode == 1) {
            touchX = touchEvent.getRawX();
            touchY = touchEvent.getY();

            if (touchX > bKey.getX() + bKey.getWidth() * 0.125 || touchX < gKey.getX() - gKey.getWidth() * 0.125) {
                if (slideActive == 0) { glideOffAKey(); }
                slideActive = 1;
                handleKeyTouch();
            }
        }

        if (touchEvent.getAction() == MotionEvent.ACTION_UP) {
            if (playMode == 1) {
                if (slideActive == 0) {
                    if (playMode2 == 1) {
                        releasePool.play(bank1SoundId, volume, volume, 0, 0, aKeyRate);
                        releaseAKeyNote();
                    }
                    if (bank2State == 1 && secondaryEnabled) {
                        harmonyReleasePool.play(bank2SoundId, accompanimentVolume, accompanimentVolume, 0, 0, aKeyRate);
                        releaseAKeyHarmony();
                    }
                }
            } else if (playMode == 0) {
                releaseAKeyNote();
                releaseAKeyHarmony();
            }
            resetPlaybackState();
        }
        if (touchEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            releaseAKeyNote();
            releaseAKeyHarmony();
        }
        return false;
    }

    private static void onDialogDismiss(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    private void stopCoKeyHarmony() {
        harmonyPool.stop(coKeyHarmonyStreamId);
    }

    /**
     * Its main stream id is stored in bfKeyStreamId, the one stopBfKeyNote stops; the
     * harmony id goes to bfKeyHarmonyStreamId, stopped by stopBfKeyHarmony.
     */
    private boolean onBfKeyTouch(View view, MotionEvent touchEvent) {
        float pressure = touchEvent.getPressure();
        if (touchEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (firstInstrument.equals("drums")) {
                bfKeyRate = 1.0f;
                currentSoundId = bfKeyDrumSound;
                if (secondaryEnabled) {
                    currentHarmonySoundId = bfKeyDrumHarmony;
                }
            } else {
                bfKeyRate = NoteVolumes.rateDown2;
                currentSoundId = defaultSoundId;
                if (secondaryEnabled) {
                    currentHarmonySoundId = baseHarmonySampleId;
                }
            }
            if (velocityMode == 1 && pressure < 0.1f) {
                volume = pressure * 25.0f;
                accompanimentVolume = pressure * 15.0f;
            }

            bfKeyStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, bfKeyRate);
            bfKeyPlaying = true;

            if (secondaryEnabled) {
                bfKeyHarmonyStreamId = harmonyPool.play(currentHarmonySoundId, accompanimentVolume, accompanimentVolume, 0, 0, bfKeyRate);
                bfKeyHarmonyPlaying = true;
            }
        }
        if (touchEvent.getAction() == MotionEvent.ACTION_MOVE && swipeMode == 1) {
            touchX = touchEvent.getRawX();
            touchY = touchEvent.getY();

            if (touchX > cosKey.getX() + cosKey.getWidth() * 0.16666 || touchX < gsKey.getX() - gsKey.getWidth() * 0.16666) {
                if (slideActive == 0) { glideOffBfKey(); }
                slideActive = 1;
                handleKeyTouch();
            }
        }

        if (touchEvent.getAction() == MotionEvent.ACTION_UP) {
            if (playMode == 1) {
                if (slideActive == 0) {
                    if (playMode2 == 1) {
                        releasePool.play(bank1SoundId, volume, volume, 0, 0, bfKeyRate);
                        releaseBfKeyNote();
                    }
                    if (bank2State == 1 && secondaryEnabled) {
                        harmonyReleasePool.play(bank2SoundId, accompanimentVolume, accompanimentVolume, 0, 0, bfKeyRate);
                        releaseBfKeyHarmony();
                    }
                }
            } else if (playMode == 0) {
                releaseBfKeyNote();
                releaseBfKeyHarmony();
            }
            resetPlaybackState();
        }
        if (touchEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            releaseBfKeyNote();
            releaseBfKeyHarmony();
        }
        return false;
    }

    /**
     * start() is called first and the rest runs only if the player reports it is playing;
     * otherwise requestPlaybackCheck is the only action taken.
     */
    private void onMediaPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
        if (mediaPlayer.isPlaying()) {
            this.playing = true;
            this.playbackPaused = false;
            // Seeking to 0 after start makes the read position the track start, so position
            // updates begin only while it is below the duration.
            mediaPlayer.seekTo(0);
            this.playbackPosition = mediaPlayer.getCurrentPosition();

            this.trackDuration = mediaPlayer.getDuration();
            setupProgressSeekBar();
            if (playbackPosition < trackDuration) {
                startPositionUpdates();
            }
            playButton.setBackgroundResource(R.drawable.ic_play_focused);
            nowPlayingLabel.setText(nextSong);
            return;
        }
        requestPlaybackCheck();
    }

    private void stopCosKeyNote() {
        soundPool.stop(cosKeyStreamId);
    }

    /**
     * Its main stream id goes to bKeyStreamId and the harmony id to bKeyHarmonyStreamId, which
     * stopBKeyHarmony stops.
     */
    private boolean onBKeyTouch(View view, MotionEvent touchEvent) {
        float pressure = touchEvent.getPressure();
        if (touchEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (firstInstrument.equals("drums")) {
                bKeyRate = 1.0f;
                currentSoundId = bKeyDrumSound;
                if (secondaryEnabled) {
                    currentHarmonySoundId = bKeyDrumHarmony;
                }
            } else {
                bKeyRate = NoteVolumes.rateDown1;
                currentSoundId = defaultSoundId;
                if (secondaryEnabled) {
                    currentHarmonySoundId = baseHarmonySampleId;
                }
            }

            if (velocityMode == 1 && pressure < 0.1f) {
                volume = pressure * 25.0f;
                accompanimentVolume = pressure * 15.0f;
            }

            bKeyStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, bKeyRate);
            bKeyPlaying = true;

            if (secondaryEnabled) {
                bKeyHarmonyStreamId = harmonyPool.play(currentHarmonySoundId, accompanimentVolume, accompanimentVolume, 0, 0, bKeyRate);
                bKeyHarmonyPlaying = true;
            }
        }
        if (touchEvent.getAction() == MotionEvent.ACTION_MOVE && swipeMode == 1) {

            touchX = touchEvent.getRawX();
            touchY = touchEvent.getY();

            // An eighth of the neighbour's width is the slide margin for this key.
            if (touchX > coKey.getX() + coKey.getWidth() * 0.125 || touchX < aKey.getX() - aKey.getWidth() * 0.125) {
                if (slideActive == 0) { glideOffBKey(); }
                slideActive = 1;
                handleKeyTouch();
            }
        }

        if (touchEvent.getAction() == MotionEvent.ACTION_UP) {
            if (playMode == 1) {
                if (slideActive == 0) {
                    if (playMode2 == 1) {
                        releasePool.play(bank1SoundId, volume, volume, 0, 0, bKeyRate);
                        releaseBKeyNote();
                    }
                    if (bank2State == 1 && secondaryEnabled) {
                        harmonyReleasePool.play(bank2SoundId, accompanimentVolume, accompanimentVolume, 0, 0, bKeyRate);
                        releaseBKeyHarmony();
                    }
                }
            } else if (playMode == 0) {
                releaseBKeyNote();
                releaseBKeyHarmony();
            }
            resetPlaybackState();
        }

        if (touchEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            releaseBKeyNote();
            releaseBKeyHarmony();
        }

        return false;
    }
    private boolean adsEnabled;
    private int noteIndex;
    private boolean releaseFlagOne;
    private boolean releaseFlagTwo;
    private boolean releaseFlagThree;
    private boolean releaseFlagFour;
    private int extraStreamOne;
    private int extraStreamTwo;
    private int extraStreamThree;
    boolean webListPending;
    private int extraStreamFour;
    private int extraStreamFive;
    boolean playlistFlag;
    private int noteSlotOne;
    private Button keyOneButton;
    private int noteSlotTwo;
    private Button keyTwoButton;
    private boolean releaseFlagFive;
    private int noteSlotThree;
    private Button keyThreeButton;
    private boolean releaseFlagSix;
    private int noteSlotFour;
    private Button keyFourButton;
    private boolean settingFlag;
    private boolean releaseFlagSeven;
    private int noteSlotFive;
    private Button keyFiveButton;
    private boolean releaseFlagEight;
    private int noteSlotSix;
    private int extraStreamSix;
    private Button playlistButton;
    private Button webPlaylistButton;
    private float masterVolume = 1.0f;
    private float mediaVolumeLevel = 1.0f;
    private int noteSlotSeven;
    private int noteSlotEight;


    private boolean handleMediaInfo(MediaPlayer player, int what, int extra) {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                // Both checks compare lists by reference, so the toast only appears while the
                // active list is that exact drum loop or drum list object.
                if (activePlaylist == rhythmList || activePlaylist == drumList) {
                    Toast.makeText(mainActivity.this,
                            R.string.buffering_audio, Toast.LENGTH_LONG).show();
                }
            }

        // Returning true marks every info event as handled, including the ones that are ignored
        // here.
        return true;
    }

    private void playNextSong() {
        Log.d("LISTUSED", "MusiclistUsed = " + musicListUsed);
        Log.d("LISTUSED", "myRecordsListUsed = " + recordListUsed);


        System.out.println("Start of PlayNext Method");
        if (playing) {
            stopPlayback();
            // A playlist with zero or one entries does not advance. Playback has already been
            // stopped above, so it simply stays stopped.
            if (activePlaylist != null && activePlaylist.size() > 1) {

                // The index wraps to 0 when it is at the last entry or has gone negative. For
                // example, with 4 songs, index 3 becomes 0 and index -1 becomes 0.
                if (playlistIndex < activePlaylist.size()-1 && playlistIndex >= 0) {
                    playlistIndex += 1;
                } else {
                    playlistIndex = 0;
                }

                nextSong = activePlaylist.get(playlistIndex);

                if (musicListUsed) {
                    // The title is looked up by text. If the title is missing, indexOf returns -1
                    // and the get below throws IndexOutOfBoundsException. With duplicate titles
                    // the first match is used.
                    currentIndex = songTitles.indexOf(nextSong);
                    int songId = songIds.get(currentIndex);
                    selectedSongId = songId;


                } else if (recordListUsed) {

                    // Same lookup by name as above. A name not found in recordingTitles gives -1 and
                    // the get throws.
                    currentIndex = recordingTitles.indexOf(nextSong);
                    int songId = recordingIds.get(currentIndex);
                    selectedSongId = songId;

                }


                // Each of the handler, thread and listener lambdas is bound to this local alias of
                // the activity.
                // The refresh runs one second later on the handler of the calling thread. This
                // gives the stopped player time to settle before startPlaying reads playing and
                // mediaPlayer.
                new Handler().postDelayed(this::startPlaying, 1000);
            }

        }
    }

    private void startPositionUpdates() {
        // With no player and nothing playing, a single message with what = 0 is sent on the
        // handler and no poll thread is started.
        if (mediaPlayer == null && !playing) {
            Message message;

            message = new Message();
            message.what = 0;
            progressHandler.sendMessage(message);
            return;
        }

        // The poll loop blocks on Thread.sleep, so it runs off the UI thread.
        Thread update = new Thread(() -> pollPlaybackPosition());
        update.start();
    }

    private void stopCosKeyHarmony() {
        harmonyPool.stop(cosKeyHarmonyStreamId);
    }

    private boolean onCoKeyTouch(View view, MotionEvent motionEvent) {
        float pressure = motionEvent.getPressure();

        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {


            if (firstInstrument.equals("drums")) {

                currentSoundId = defaultSoundId;
                coKeyRate = 1.0f;

                if (secondaryEnabled) {

                    currentHarmonySoundId = baseHarmonySampleId;
                }
            } else {

                currentSoundId = defaultSoundId;

                if (useBaseSample) {
                    coKeyRate = 0.5f;
                } else {
                    coKeyRate = 1.0f;
                }

                if (secondaryEnabled) {
                    currentHarmonySoundId = baseHarmonySampleId;
                }
            }

            //volume of the note played is dependent on the force a key is pushed
            if (velocityMode == 1) {
                if (pressure < 0.1f) {
                    volume = pressure * 25;
                    accompanimentVolume = pressure * 15;
                }
            }
            // The rate argument is in the SoundPool range of 0.5 to 2.0, so 0.5 plays the sample
            // an octave lower and 1.0 plays it at its recorded pitch.
            coKeyStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, coKeyRate);      //stream played from the chosen Note
            coKeyPlaying = true;

            if (secondaryEnabled){
                coKeyHarmonyStreamId = harmonyPool.play(currentHarmonySoundId, accompanimentVolume, accompanimentVolume, 0, 0, coKeyRate);      //pluck secondary string note
                coKeyHarmonyPlaying = true;
            }

        }


        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE ) {

            // Slide detection only runs when swipeMode is 1. With any other value, sliding off
            // a key is ignored.
            if (swipeMode == 1 ) {

                touchX = motionEvent.getRawX();
                touchY = motionEvent.getY();


                // The touch counts as off the key once it passes an eighth of the neighbouring
                // key's width beyond that key's edge. Raw X is in screen coordinates, while getX
                // is relative to the parent view, so the two only line up when the parent starts
                // at the left of the screen.
                if (touchX > (doKey.getX() + doKey.getWidth() * 0.125)) {
                    //touch not in range

                    if (slideActive == 0) {
                        // The slide action runs once per touch. After it, slideActive stays 1, so
                        // repeated move events and the release branch below skip it.
                        glideOffCoKey();
                    }
                    slideActive = 1;
                    handleKeyTouch();
                }else if (touchX < (bKey.getX() - bKey.getWidth() * 0.125)) {
                    //touch not in range

                    if (slideActive == 0) {
                        glideOffCoKey();
                    }
                    slideActive = 1;
                    handleKeyTouch();
                }

            }
        }

        //on release by user, stop plucking note
        if (motionEvent.getAction() == MotionEvent.ACTION_UP ) {

            // The release samples only play when the finger is lifted on the key itself. After a
            // slide, slideActive is 1 and none of these branches run.
            if (playMode == 1 && slideActive == 0) {

                if (playMode2 == 1) {
                    releasePool.play(bank1SoundId, volume, volume, 0, 0, coKeyRate);
                    releaseCoKeyNote();
                }
                if (bank2State == 1) {

                    if (secondaryEnabled) {

                        harmonyReleasePool.play(bank2SoundId, accompanimentVolume, accompanimentVolume, 0, 0, coKeyRate);
                        releaseCoKeyHarmony();
                    }
                }

            } else if (playMode == 0) {

                releaseCoKeyNote();
                releaseCoKeyHarmony();


            }

            // This must run on every release so that slideActive and the pressed flags are cleared
            // for the next touch.
            resetPlaybackState();
        }

        //on cancel by the system, stop plucking note
        if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {


            releaseCoKeyNote();
            releaseCoKeyHarmony();


        }

        // Returning false leaves the event unconsumed, so the button's own touch handling still
        // runs.
        return false;
    }

    private void pollPlaybackPosition() {



        // Runs on a background thread started by startPositionUpdates. Only messages go through
        // the handler, and the loop ends as soon as the player is nulled or playing turns false.
        while (mediaPlayer != null && playing) {

            Message message = new Message();
            try {
                // Positions are only sampled while playbackPosition is more than 20 below
                // trackDuration; once it reaches that window, the handler is sent 0 instead of
                // the real position on every pass.
                if (playbackPosition < (trackDuration - 20)) {
                    playbackPosition = mediaPlayer.getCurrentPosition();


                    message.what = playbackPosition;
                } else {
                    message.what = 0;
                }
                progressHandler.sendMessage(message);
                // Polls about five times a second. An interrupt does not stop the loop; it only
                // sends 0 and logs, and the loop keeps going while the player exists and playing
                // is true.
                Thread.sleep(200);
            } catch (InterruptedException error) {
                message.what = 0;
                progressHandler.sendMessage(message);
                Log.e("Playing", "getCurrentPosition() failed");
            }
        }
    }

    private void stopCsKeyNote() {
        soundPool.stop(csKeyStreamId);
    }

    private boolean onCosKeyTouch(View view, MotionEvent motionEvent) {
        float pressure = motionEvent.getPressure();

        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {


            if (firstInstrument.equals("drums")) {

                currentSoundId = cosKeyDrumSound;
                cosKeyRate = 1.0f;
                if (secondaryEnabled) {

                    currentHarmonySoundId = cosKeyDrumHarmony;
                }

            } else if (useBaseSample) {
                currentSoundId = defaultSoundId;
                // With secondary mode on, every key reuses defaultSoundId and changes only the
                // playback rate to get its pitch. The rates here (about 0.53, 0.56, 0.59 and 0.63
                // on the following keys) rise in roughly equal ratios of about 1.06, close to one
                // semitone each.
                cosKeyRate = 0.5297f;
                releaseSoundId = bank1SoundId;
                if (secondaryEnabled) {

                    currentHarmonySoundId = baseHarmonySampleId;
                    harmonyReleaseSoundId = bank2SoundId;
                }
            } else {
                currentSoundId = baseSoundId;
                cosKeyRate = NoteVolumes.rateDown11;
                if (secondaryEnabled) {

                    currentHarmonySoundId = altHarmonySampleId;
                }
            }

            if (velocityMode == 1) {
                if (pressure < 0.1f) {
                    volume = 25 * pressure;
                    accompanimentVolume = 15 * pressure;
                }
            }

           cosKeyStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, cosKeyRate);      //stream played from the chosen Note
            cosKeyPlaying = true;

            if (secondaryEnabled){
                cosKeyHarmonyStreamId = harmonyPool.play(currentHarmonySoundId, accompanimentVolume, accompanimentVolume, 0, 0, cosKeyRate);      //pluck secondary string note
                cosKeyHarmonyPlaying = true;
            }

        }



        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE ) {

            if (swipeMode == 1 ) {

                touchX = motionEvent.getRawX();
                touchY = motionEvent.getY();


                // Black keys allow a slide margin of one sixth of the neighbour's width, where the
                // white keys use one eighth.
                if (touchX > (eofKey.getX() + eofKey.getWidth() * 0.16666)) {
                    //touch not in range

                    if (slideActive == 0) {
                        glideOffCosKey();
                    }
                    slideActive = 1;
                    handleKeyTouch();
                }else if (touchX < (bfKey.getX() - bfKey.getWidth() * 0.16666)) {
                    //touch not in range

                    if (slideActive == 0) {
                        glideOffCosKey();
                    }
                    slideActive = 1;
                    handleKeyTouch();
                }

            }
        }

        //on release by user, stop plucking note
        if (motionEvent.getAction() == MotionEvent.ACTION_UP ) {



            if (playMode == 1 && slideActive == 0) {
                if (playMode2 == 1) {

                    releasePool.play(releaseSoundId, volume, volume, 0, 0, cosKeyRate);
                    releaseCosKeyNote();

                }

                if (bank2State == 1 && secondaryEnabled) {
                    harmonyReleasePool.play(harmonyReleaseSoundId, accompanimentVolume, accompanimentVolume, 0, 0, cosKeyRate);
                    releaseCosKeyHarmony();


                }
            } else if (playMode == 0) {

                releaseCosKeyNote();
                releaseCosKeyHarmony();


            }else if (playMode2 == 0 && playMode ==1)
            {
                soundPool.setVolume(cosKeyStreamId, volume, volume);


            }

            resetPlaybackState();

        }
        //on cancel by the system, stop plucking note
        if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {

            releaseCosKeyNote();
            releaseCosKeyHarmony();
        }

        return false;
    }

    private void stopD2KeyNote() {
        soundPool.stop(d2KeyStreamId);
    }

    private boolean onDoKeyTouch(View view, MotionEvent motionEvent) {
        float pressure = motionEvent.getPressure();

        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

            if (firstInstrument.equals("drums")) {

                doKeyRate = 1.0f;
                currentSoundId = doKeyDrumSound;
                if (secondaryEnabled) {
                    currentHarmonySoundId = doKeyDrumHarmony;
                }

            } else if (useBaseSample) {
                currentSoundId = defaultSoundId;
                doKeyRate = 0.5612f;
                releaseSoundId = bank1SoundId;
                if (secondaryEnabled) {

                    currentHarmonySoundId = baseHarmonySampleId;
                    harmonyReleaseSoundId = bank2SoundId;
                }
            } else {
                currentSoundId = baseSoundId;
                doKeyRate = NoteVolumes.rateDown10;
                if (secondaryEnabled) {

                    currentHarmonySoundId = altHarmonySampleId;
                }
            }


            if (velocityMode == 1) {
                if (pressure < 0.1f) {
                    volume = 25 * pressure;
                    accompanimentVolume = 15 * pressure;

                }
            }
            doKeyStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, doKeyRate);      //stream played from the chosen Note
            doKeyPlaying = true;

            if (secondaryEnabled) {
                doKeyHarmonyStreamId = harmonyPool.play(currentHarmonySoundId, accompanimentVolume, accompanimentVolume, 0, 0, doKeyRate);      //pluck secondary string note
                doKeyHarmonyPlaying = true;
            }

        }

        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE ) {


            if (swipeMode == 1) {

                touchX = motionEvent.getRawX();
                touchY = motionEvent.getY();


                if (touchX > (eoKey.getX() + eoKey.getWidth() * 0.125 )) {
                    //touch not in range

                    if (slideActive == 0) {
                        glideOffDoKey();
                    }
                    slideActive = 1;
                    handleKeyTouch();
                }else if (touchX < (coKey.getX() - coKey.getWidth() * 0.125)) {
                    //touch not in range

                    if (slideActive == 0) {
                        glideOffDoKey();
                    }
                    slideActive = 1;
                    handleKeyTouch();
                }

            }
        }


        //on release by user, stop plucking note
        if (motionEvent.getAction() == MotionEvent.ACTION_UP ) {

            if (playMode == 1 && slideActive == 0) {

                if (playMode2 == 1) {
                    releasePool.play(releaseSoundId, volume, volume, 0, 0, doKeyRate);
                    releaseDoKeyNote();

                }
                if (bank2State == 1 && secondaryEnabled) {
                    harmonyReleasePool.play(harmonyReleaseSoundId, accompanimentVolume, accompanimentVolume, 0, 0, doKeyRate);
                    releaseDoKeyHarmony();

                }
            } else if (playMode == 0) {

                releaseDoKeyNote();
                releaseDoKeyHarmony();

            }

            resetPlaybackState();
        }

        //on cancel by the system, stop plucking note
        if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {

            releaseDoKeyNote();
            releaseDoKeyHarmony();
        }


        return false;


    }

    private void stopDKeyNote() {
        soundPool.stop(dKeyStreamId);
    }

    private boolean onEofKeyTouch(View view, MotionEvent motionEvent) {
        float pressure = motionEvent.getPressure();

        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

            if (firstInstrument.equals("drums")) {
                currentSoundId = eofKeyDrumSound;
                eofKeyRate = 1.0f;

                if (secondaryEnabled) {

                    currentHarmonySoundId = eofKeyDrumHarmony;
                }

            } else if (useBaseSample) {
                currentSoundId = defaultSoundId;
                eofKeyRate = 0.5946f;
                releaseSoundId = bank1SoundId;
                if (secondaryEnabled) {

                    currentHarmonySoundId = baseHarmonySampleId;
                    harmonyReleaseSoundId = bank2SoundId;
                }
            } else {
                currentSoundId = baseSoundId;
                eofKeyRate = NoteVolumes.rateDown9;
                if (secondaryEnabled) {

                    currentHarmonySoundId = altHarmonySampleId;
                }
            }

            if (velocityMode == 1) {
                if (pressure < 0.1f) {
                    volume = 25 * pressure;
                    accompanimentVolume = 15 * pressure;

                }
            }
            eofKeyStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, eofKeyRate);      //stream played from the chosen Note
            eofKeyPlaying = true;

            if (secondaryEnabled) {
                eofKeyHarmonyStreamId = harmonyPool.play(currentHarmonySoundId, accompanimentVolume, accompanimentVolume, 0, 0, eofKeyRate);      //pluck secondary string note
                eofKeyHarmonyPlaying = true;
            }

        }


        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE ) {


            if (swipeMode == 1) {

                touchX = motionEvent.getRawX();
                touchY = motionEvent.getY();


                if (touchX > (fosKey.getX() + fosKey.getWidth() * 0.16666)) {
                    //touch not in range

                    if (slideActive == 0) {
                        glideOffEofKey();
                    }
                    slideActive = 1;
                    handleKeyTouch();
                }else if (touchX < (cosKey.getX() - cosKey.getWidth() * 0.16666)) {
                    //touch not in range

                    if (slideActive == 0) {
                        glideOffEofKey();
                    }
                    slideActive = 1;
                    handleKeyTouch();
                }

            }
        }




        //on release by user, stop plucking note
        if (motionEvent.getAction() == MotionEvent.ACTION_UP ) {
            if (playMode == 1 && slideActive == 0) {
                if (playMode2 == 1) {
                    releasePool.play(releaseSoundId, volume, volume, 0, 0, eofKeyRate);
                    releaseEofKeyNote();

                }
                if (bank2State == 1 && secondaryEnabled) {
                    harmonyReleasePool.play(harmonyReleaseSoundId, accompanimentVolume, accompanimentVolume, 0, 0, eofKeyRate);
                    releaseEofKeyHarmony();

                }
            } else if (playMode == 0) {

               releaseEofKeyNote();
               releaseEofKeyHarmony();


            }

            resetPlaybackState();
        }

        //on cancel by the system, stop plucking note
        if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {

           releaseEofKeyNote();
           releaseEofKeyHarmony();
        }

        return false;
    }

    private boolean onEoKeyTouch(View view, MotionEvent motionEvent) {
        float pressure = motionEvent.getPressure();

        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

            if (firstInstrument.equals("drums")) {
                currentSoundId = eoKeyDrumSound;
                eoKeyRate = 1.0f;

                if (secondaryEnabled) {

                    currentHarmonySoundId = eoKeyDrumHarmony;
                }
            } else if (useBaseSample) {
                currentSoundId = defaultSoundId;
                eoKeyRate = 0.6299f;
                releaseSoundId = bank1SoundId;
                if (secondaryEnabled) {

                    currentHarmonySoundId = baseHarmonySampleId;
                    harmonyReleaseSoundId = bank2SoundId;
                }
            } else {
                currentSoundId = baseSoundId;
                eoKeyRate = NoteVolumes.rateDown8;
                if (secondaryEnabled) {

                    currentHarmonySoundId = altHarmonySampleId;
                }
            }

            if (velocityMode == 1) {
                if (pressure < 0.1f) {
                    volume = 25 * pressure;
                    accompanimentVolume = 15 * pressure;

                }
            }
            eoKeyStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, eoKeyRate);      //stream played from the chosen Note
            eoKeyPlaying = true;

            if (secondaryEnabled) {
                eoKeyHarmonyStreamId = harmonyPool.play(currentHarmonySoundId, accompanimentVolume, accompanimentVolume, 0, 0, eoKeyRate);      //pluck secondary string note
                eoKeyHarmonyPlaying = true;
            }

        }


        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE ) {


            if (swipeMode == 1) {

                touchX = motionEvent.getRawX();
                touchY = motionEvent.getY();


                if (touchX > (foKey.getX() + foKey.getWidth() * 0.125 )   ) {
                    //touch not in range

                    if (slideActive == 0) {
                        glideOffEoKey();
                    }
                    slideActive = 1;
                    handleKeyTouch();
                }else if (touchX < (doKey.getX() + doKey.getWidth() * 0.125)) {
                    //touch not in range

                    if (slideActive == 0) {
                        glideOffEoKey();
                    }
                    slideActive = 1;
                    handleKeyTouch();
                }

            }
        }


        //on release by user, stop plucking note
        if (motionEvent.getAction() == MotionEvent.ACTION_UP ) {


            if (playMode == 1 && slideActive == 0) {
                if (playMode2 == 1) {

                    releasePool.play(releaseSoundId, volume, volume, 0, 0, eoKeyRate);
                    releaseEoKeyNote();

                }
                if (bank2State == 1 && secondaryEnabled) {
                    harmonyReleasePool.play(harmonyReleaseSoundId, accompanimentVolume, accompanimentVolume, 0, 0, eoKeyRate);

                    releaseEoKeyHarmony();

                }
            } else if (playMode == 0) {

                releaseEoKeyNote();
                releaseEoKeyHarmony();

            }
            resetPlaybackState();

        }

        //on cancel by the system, stop plucking note
        if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {

            releaseEoKeyNote();
            releaseEoKeyHarmony();
        }

        return false;
    }

    private void attachCompletionListener() {

        // A looping player never completes, so the completion callback is attached only when
        // looping is off.
        if (!loopEnabled) {
            mediaPlayer.setOnCompletionListener(player -> onTrackCompletion(player));
        }

    }

    private void stopCsKeyHarmony() {
        harmonyPool.stop(csKeyHarmonyStreamId);
    }

    private void stopD2KeyHarmony() {
            harmonyPool.stop(d2KeyHarmonyStreamId);
    }

    private void requestRecordAudioPermission() {

        ActivityCompat.requestPermissions(
                mainActivity.this,
                audioPermissions,
                200
        );

    }

    private void checkAgeForAds() {

        AgeChecker ageChecker = new AgeChecker(this);
        // The result of the age check is stored both in adsEnabled and in the application
        // object; the application object is only updated when the age is allowed.
        if (ageChecker.isAllowed()) {

            adsEnabled = true;
            ((myApp) getApplication()).setAgeAllowed(true);
        } else {
            adsEnabled = false;
        }

    }

    private void startPlaying() {
        System.out.println("Start of StartPlaying Method");
        System.out.println("Next Song: " + nextSong);
        if (nextSong != null) {
            audioSeekBar.setEnabled(true);

            //before API 28 the samples are fetched over plain http
            if (activePlaylist == recordingFileNames) {
                selectedFile = recordingsFolder + "/" + nextSong;
            } else if (activePlaylist == rhythmList) {
                // Cleartext http is blocked by default from API 28, so older devices keep the http
                // path and newer ones use https.
                if (sdkVersion < Build.VERSION_CODES.P) {
                    selectedFile = "http://audio-server.example/soundsamples/rhythm_samples/" + nextSong + ".aac";
                } else {
                    selectedFile = "https://audio-server.example/audio/rhythm_samples/" + nextSong + ".aac";
                }
            } else if (activePlaylist == drumList) {
                if (sdkVersion < Build.VERSION_CODES.P) {
                    selectedFile = "http://audio-server.example/soundsamples/drum_samples/" + nextSong + ".aac";
                } else {
                    selectedFile = "https://audio-server.example/audio/drum_samples/" + nextSong + ".aac";
                }
            } else if (activePlaylist == carolList) {
                if (sdkVersion < Build.VERSION_CODES.P) {
                    selectedFile = "http://audio-server.example/soundsamples/carols/" + nextSong + ".aac";
                } else {
                    selectedFile = "https://audio-server.example/audio/carols/" + nextSong + ".aac";
                }
            }

            // While playing, this call only pauses and saves the position; it does not switch to
            // the next song.
            if (playing) {
                playing = false;
                mediaPlayer.pause();
                playbackPaused = true;
                playbackPosition = mediaPlayer.getCurrentPosition();
                playButton.setBackgroundResource(R.drawable.ic_pause_focused);
            } else {
                loopButton.setEnabled(false);
                // A null player means a fresh prepare is needed. An existing player is resumed
                // from the saved playbackPosition.
                MediaPlayer player = mediaPlayer;
                if (player == null) {
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setVolume(mediaVolumeLevel, mediaVolumeLevel);
                    if (loopEnabled) {
                        mediaPlayer.setLooping(true);
                    }
                    try {
                        // Lists other than the music and recordings lists are read from selectedFile.
                        // The music and recordings lists are loaded by MediaStore id.
                        if (!musicListUsed && !recordListUsed) {
                            mediaPlayer.setDataSource(this, Uri.parse(selectedFile));
                            if (webListPending) {
                                if (webPlaylistButton != null) {
                                    webPlaylistButton.setBackgroundResource(R.drawable.ic_webplaylist_focused);
                                }
                            }
                        } else {
                            Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, selectedSongId);
                            try {
                                mediaPlayer.setDataSource(this, uri);
                            } catch (Exception error) {
                                Log.e("MUSIC SERVICE", "Error setting data source", error);
                            }
                            if (playlistButton != null) {
                                playlistButton.setBackgroundResource(R.drawable.ic_playlist_focused);
                            }
                        }

                        mediaPlayer.setOnPreparedListener(preparedPlayer -> onMediaPrepared(preparedPlayer));
                        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                            //shows the server problem and drops the player
                            private void handleServerError(int extra) {
                                // An IO error and a timeout each show their own toast, and any
                                // other extra shows nothing. In every case the player is reset and
                                // dropped, so the next call builds a new one.
                                if (extra != MediaPlayer.MEDIA_ERROR_IO) {
                                    if (extra == MediaPlayer.MEDIA_ERROR_TIMED_OUT) {
                                        Toast.makeText(mainActivity.this,
                                                R.string.mserver_timedout, Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    Toast.makeText(mainActivity.this,
                                            R.string.mserver_error, Toast.LENGTH_LONG).show();
                                }
                                mainActivity.this.mediaPlayer.reset();
                                mainActivity.this.playing = false;
                                mainActivity.this.mediaPlayer = null;
                            }

                            @Override
                            public boolean onError(MediaPlayer errorPlayer, int what, int extra) {
                                // The player is only torn down for MEDIA_ERROR_UNKNOWN. A
                                // server-died error shows a toast but keeps the player.
                                if (what != MediaPlayer.MEDIA_ERROR_UNKNOWN) {
                                    if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
                                        Toast.makeText(mainActivity.this,
                                                R.string.service_unavailable, Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    Toast.makeText(mainActivity.this,
                                            R.string.service_unavailable, Toast.LENGTH_LONG).show();
                                    handleServerError(extra);
                                }
                                // Returning true tells MediaPlayer the error was handled, so the
                                // completion listener is not called afterwards.
                                return true;
                            }
                        });
                        mediaPlayer.setOnInfoListener((infoPlayer, what, extra) -> handleMediaInfo(infoPlayer, what, extra));
                        // Preparation is asynchronous. Playback only starts once onMediaPrepared
                        // runs, so playing is not yet true when this method returns.
                        mediaPlayer.prepareAsync();
                    } catch (Exception error) {
                        Log.e("Playing", "Media Player onPrepared failed");
                    }
                    if (!loopEnabled) {
                        attachCompletionListener();
                    }
                } else {
                    playing = true;
                    // The seek is issued before start, so a resume continues from the saved
                    // position and not from the beginning.
                    player.seekTo(playbackPosition);
                    mediaPlayer.start();
                    playbackPaused = false;
                    setupProgressSeekBar();
                    startPositionUpdates();
                    playButton.setBackgroundResource(R.drawable.ic_play_focused);
                }
            }
        } else {
            Toast.makeText(this, R.string.no_record_found, Toast.LENGTH_LONG).show();
        }
        if (isReverbOn) {
            initReverb();
            setReverbPreset();
        }
    }

    private Button keyButtonOne;
    private Button keyButtonTwo;
    private Button keyButtonThree;
    private Button keyButtonFour;
    private Button keyButtonFive;
    private Button keyButtonSix;
    private Button keyButtonSeven;
    private Button keyButtonEight;
    private String secondInstrumentName;
    private int cKeyDrumSound;
    private int goKeyDrumSound;
    private int gosKeyDrumSound;
    private int aoKeyDrumSound;
    private int bofKeyDrumSound;
    private int boKeyDrumSound;
    private int cKeyDrumHarmony;
    private int goKeyDrumHarmony;
    private int gosKeyDrumHarmony;
    private int aoKeyDrumHarmony;
    private int bofKeyDrumHarmony;
    private int boKeyDrumHarmony;
    private float cKeyRate;
    private boolean cKeyPlaying;
    private boolean cKeyHarmonyPlaying;

    private int storedIntOne;
    private int storedIntTwo;
    private int storedIntThree;
    private int storedIntFour;
    private int storedIntFive;
    private int storedIntSix;
    private int storedIntSeven;
    private int storedIntEight;
    private int storedIntNine;
    private int storedIntTen;
    private int storedIntEleven;
    private int storedIntTwelve;
    private int storedIntThirteen;
    private int storedIntFourteen;
    private int storedIntFifteen;
    private int storedIntSixteen;
    private int storedIntSeventeen;

    private boolean storedFlagOne;
    private boolean storedFlagTwo;
    private boolean storedFlagThree;
    private boolean storedFlagFour;
    private boolean storedFlagFive;
    private boolean storedFlagSix;
    private boolean storedFlagSeven;
    boolean storedFlagEight;
    boolean storedFlagNine;
    private boolean storedFlagTen = false;
    private boolean storedFlagEleven;

    /**
     * Touch handler for the fo key. DOWN picks a sample and rate by instrument and starts the
     * streams. MOVE may start a glide. UP plays an optional release sound and stops the notes.
     * CANCEL always stops both notes.
     */
    private boolean onFoKeyTouch(View view, MotionEvent event) {
        float pressure = event.getPressure();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (firstInstrument.equals("drums")) {
                // Drum samples are per key, so they play at their natural rate instead of being
                // pitched.
                foKeyRate = 1.0f;
                currentSoundId = foKeyDrumSound;

                if (secondaryEnabled) {
                    currentHarmonySoundId = foKeyDrumHarmony;
                }
            } else if (useBaseSample) {
                currentSoundId = defaultSoundId;
                // This is the rate relative to the shared sample, one twelfth-root-of-two step per
                // semitone: 2^(-7/12) ≈ 0.6674. The other keys follow the same scale: 0.7071,
                // 0.7491, 0.7937, 0.8409, 0.8909 and 0.9439 are 2^(-6/12) through 2^(-1/12).
                foKeyRate = 0.6674f;
                // The release sample is chosen here on DOWN so that UP replays it at this key's
                // rate.
                releaseSoundId = bank1SoundId;

                if (secondaryEnabled) {
                    currentHarmonySoundId = baseHarmonySampleId;
                    harmonyReleaseSoundId = bank2SoundId;
                }
            } else {
                foKeyRate = NoteVolumes.rateDown7;
                currentSoundId = baseSoundId;

                if (secondaryEnabled) {
                    currentHarmonySoundId = altHarmonySampleId;
                }
            }

            // Light touches scale the volume, for example pressure 0.04 gives volume 1.0 and
            // harmony 0.6. A pressure of 0.1 or more leaves the last volume in place, so a firm
            // press inherits the previous key's level.
            if (velocityMode == 1 && pressure < 0.1f) {
                volume = pressure * 25.0f;
                // Harmony uses a smaller factor, 15 against 25, so it stays at 60% of the main
                // note.
                accompanimentVolume = pressure * 15.0f;
            }

            // Play sound
            foKeyStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, foKeyRate);
            foKeyPlaying = true;
            // The harmony starts only when the flag is set. Its held flag is set only then, so UP
            // and CANCEL should only stop a harmony that exists.
            if (secondaryEnabled == true) {
                foKeyHarmonyStreamId = harmonyPool.play(currentHarmonySoundId, accompanimentVolume,
                        accompanimentVolume, 0, 0, foKeyRate);
                foKeyHarmonyPlaying = true;
            }
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Gliding is tracked only when swipeMode is 1. Otherwise MOVE events are ignored and
            // the note holds until UP.
            if (swipeMode == 1) {
                touchX = event.getRawX();
                touchY = event.getY();
                // Leaving the key's horizontal bounds starts a glide
                if (touchX > goKey.getX() + (goKey.getWidth() * 0.125)
                        || touchX < eoKey.getX() - (eoKey.getWidth() * 0.125)) {
                    // slideActive acts as a latch: the slide-off action runs once per touch, even
                    // though MOVE keeps firing while outside the bounds.
                    if (slideActive == 0) {
                        glideOffFoKey();
                    }
                    slideActive = 1;
                    handleKeyTouch();
                }
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // When a glide has begun, no release sound plays on UP, because the slide handled the
            // transition.
            if (playMode == 1 && slideActive == 0) {
                if (playMode2 == 1) {
                    // The release sample starts before the held note is stopped, so there is no
                    // silent gap between them.
                    releasePool.play(releaseSoundId, volume, volume, 0, 0, foKeyRate);
                    releaseFoKeyNote();
                }
                if (bank2State == 1 && secondaryEnabled) {
                    harmonyReleasePool.play(harmonyReleaseSoundId, accompanimentVolume, accompanimentVolume, 0, 0, foKeyRate);
                    releaseFoKeyHarmony();
                }
            } else if (playMode == 0) {
                releaseFoKeyNote();
                releaseFoKeyHarmony();
            }
            foKeyPlaying = false;
            // This runs after the note handling on every UP, so the glide latch and shared touch
            // state start fresh for the next press.
            resetPlaybackState();
        }
        // CANCEL, for example when a parent steals the gesture, stops the notes without any
        // release sound.
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            releaseFoKeyNote();
            releaseFoKeyHarmony();
        }
        // Returning false leaves the event unconsumed, so the Button's own touch handling still
        // runs and keeps delivering MOVE and UP.
        return false;
    }

    /**
     * Stops only the stream id held in dKeyHarmonyStreamId. If that id is 0 or already finished,
     * SoundPool does nothing.
     */
    private void stopDKeyHarmony() {
        harmonyPool.stop(dKeyHarmonyStreamId);
    }

    /**
     * Touch handler for the c key. Unlike the others, it has no separate useBaseSample branch:
     * any non-drum instrument uses defaultSoundId.
     */
    private boolean onCKeyTouch(View view, MotionEvent event) {

        float pressure = event.getPressure();
        Log.d("PRESSURE", "PRESSURE: " + pressure);

        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            // Here the volume is derived before the sample is chosen. The order does not matter,
            // since the two steps use separate fields.
            if (velocityMode == 1 && pressure < 0.1f) {
                volume = pressure * 25.0f;
                accompanimentVolume = pressure * 15.0f;

                Log.d("PRESSURE", "VOLUME: " + volume);
            }

            if (firstInstrument.equals("drums")) {
                cKeyRate = 1.0f;
                currentSoundId = cKeyDrumSound;
                if (secondaryEnabled == true) {
                    currentHarmonySoundId = cKeyDrumHarmony;
                }
            } else {
                cKeyRate = NoteVolumes.rateOctaveDown;
                currentSoundId = defaultSoundId;
                if (secondaryEnabled == true) {
                    currentHarmonySoundId = baseHarmonySampleId;
                }
            }
            // Play sound
            cKeyStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, cKeyRate);
            cKeyPlaying = true;
            if (secondaryEnabled == true) {
                cKeyHarmonyStreamId = harmonyPool.play(currentHarmonySoundId, accompanimentVolume,
                        accompanimentVolume, 0, 0, cKeyRate);
                cKeyHarmonyPlaying = true;
            }
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (swipeMode == 1) {
                touchX = event.getRawX();
                touchY = event.getY();

                // Only rightward movement past the next key's left edge starts a glide here. There
                // is no width margin and no left bound.
                if (touchX > dKey.getX()) {
                    if (slideActive == 0) {
                        glideOffCKey();
                    }
                    slideActive = 1;
                    handleKeyTouch();
                }
            }
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (playMode == 1 && slideActive == 0) {
                if (playMode2 == 1) {
                    // The release sample ids are read straight from the banks rather than through
                    // releaseSoundId, which the other keys fill in on DOWN.
                    releasePool.play(bank1SoundId, volume, volume, 0, 0, cKeyRate);
                    stopCKeyNote();
                }
                if (bank2State == 1 && secondaryEnabled) {
                    harmonyReleasePool.play(bank2SoundId, accompanimentVolume, accompanimentVolume, 0, 0, cKeyRate);
                    stopCKeyHarmony();
                }
            } else if (playMode == 0) {
                stopCKeyNote();
                stopCKeyHarmony();
            }
            resetPlaybackState();
        }
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            stopCKeyNote();
            stopCKeyHarmony();
        }
        return false;
    }

    /**
     * Formats milliseconds as m:ss, for example 65000 becomes "1:05" and 3600000 becomes "60:00".
     * Minutes never roll into hours, and sub-second remainders are truncated.
     */
    private String formatTime(int milliseconds) {
        int totalSeconds = milliseconds / 1000;
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        String timeStr = minutes + ":";
        // The seconds value is zero-padded to two digits, so 5 seconds shows as "05".
        if (seconds < 10) timeStr += "0";
        timeStr += seconds;
        return timeStr;
    }

    /**
     * Stops the primary stream held in doKeyStreamId, which is separate from the per-key stream
     * ids.
     */
    private void stopDoKeyNote() {
        soundPool.stop(doKeyStreamId);
    }

    /**
     * Touch handler for the fos key. It has the same flow as the fo key with a different rate and
     * different neighbour bounds.
     */
    private boolean onFosKeyTouch(View view, MotionEvent event) {

        float pressure = event.getPressure();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            if (firstInstrument.equals("drums")) {
                fosKeyRate = 1.0f;
                currentSoundId = fosKeyDrumSound;
                if (secondaryEnabled == true) {
                    currentHarmonySoundId = fosKeyDrumHarmony;
                }
            } else if (useBaseSample) {
                currentSoundId = defaultSoundId;
                fosKeyRate = 0.7071f;
                releaseSoundId = bank1SoundId;
                if (secondaryEnabled == true) {
                    currentHarmonySoundId = baseHarmonySampleId;
                    harmonyReleaseSoundId = bank2SoundId;
                }
            } else {
                currentSoundId = baseSoundId;
                fosKeyRate = NoteVolumes.rateDown6;
                if (secondaryEnabled == true) {
                    currentHarmonySoundId = altHarmonySampleId;
                }
            }

            if (velocityMode == 1 && pressure < 0.1f) {
                volume = pressure * 25.0f;
                accompanimentVolume = pressure * 15.0f;
            }

            fosKeyStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, fosKeyRate);
            fosKeyPlaying = true;
            if (secondaryEnabled == true) {
                fosKeyHarmonyStreamId = harmonyPool.play(currentHarmonySoundId, accompanimentVolume,
                        accompanimentVolume, 0, 0, fosKeyRate);
                fosKeyHarmonyPlaying = true;
            }

        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (swipeMode == 1) {
                touchX = event.getRawX();
                touchY = event.getY();
                // The neighbours here are narrower keys, so the margin is 1/6 of their width
                // instead of 1/8.
                if (touchX > gosKey.getX() + (gosKey.getWidth() * 0.16666)
                        || touchX < eofKey.getX() - (eofKey.getWidth() * 0.16666)) {
                    if (slideActive == 0) {
                        glideOffFosKey();
                    }
                    slideActive = 1;
                    handleKeyTouch();
                }
            }
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (playMode == 1 && slideActive == 0) {
                if (playMode2 == 1) {
                    releasePool.play(releaseSoundId, volume, volume, 0, 0, fosKeyRate);
                    releaseFosKeyNote();
                }
                if (bank2State == 1 && secondaryEnabled) {
                    harmonyReleasePool.play(harmonyReleaseSoundId, accompanimentVolume, accompanimentVolume, 0, 0, fosKeyRate);
                    releaseFosKeyHarmony();
                }
            } else if (playMode == 0) {
                releaseFosKeyNote();
                releaseFosKeyHarmony();
            }
            resetPlaybackState();
        }
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            releaseFosKeyNote();
            releaseFosKeyHarmony();
        }
        return false;
    }

    /**
     * Posts message 0 to the handler only when there is no player or it is not marked as playing,
     * so an active playback is never re-triggered from here.
     */
    private void requestPlaybackCheck() {
        if (mediaPlayer == null || !playing) {
            Message message = new Message();
            message.what = 0;
            progressHandler.sendMessage(message);
        }
    }

    private void stopDoKeyHarmony() {
        harmonyPool.stop(doKeyHarmonyStreamId);
    }

    /**
     * Touch handler for the go key. In the useBaseSample branch, currentSoundId keeps whatever value
     * the last key set.
     */
    private boolean onGoKeyTouch(View view, MotionEvent event) {

        float pressure = event.getPressure();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            if (firstInstrument.equals("drums")) {
                goKeyRate = 1.0f;
                currentSoundId = goKeyDrumSound;
                if (secondaryEnabled == true) {
                    currentHarmonySoundId = goKeyDrumHarmony;
                }
            } else if (useBaseSample) {
                // 2^(-5/12) ≈ 0.7491, one semitone above the fos key's 0.7071.
                goKeyRate = 0.7491f;
                releaseSoundId = bank1SoundId;
                if (secondaryEnabled == true) {
                    currentHarmonySoundId = baseHarmonySampleId;
                    harmonyReleaseSoundId = bank2SoundId;
                }
            } else {
                currentSoundId = baseSoundId;
                goKeyRate = NoteVolumes.rateDown5;
                if (secondaryEnabled == true) {
                    currentHarmonySoundId = altHarmonySampleId;
                }
            }

            if (velocityMode == 1 && pressure < 0.1f) {
                volume = pressure * 25.0f;
                accompanimentVolume = pressure * 15.0f;
            }

            goKeyStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, goKeyRate);
            goKeyPlaying = true;
            if (secondaryEnabled == true) {
                goKeyHarmonyStreamId = harmonyPool.play(currentHarmonySoundId, accompanimentVolume,
                        accompanimentVolume, 0, 0, goKeyRate);
                goKeyHarmonyPlaying = true;
            }
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (swipeMode == 1) {
                touchX = event.getRawX();
                touchY = event.getY();
                if (touchX > aoKey.getX() + (aoKey.getWidth() * 0.125)
                        || touchX < foKey.getX() - (foKey.getWidth() * 0.125)) {
                    if (slideActive == 0) {
                        glideOffGoKey();
                    }
                    slideActive = 1;
                    handleKeyTouch();
                }
            }
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (playMode == 1 && slideActive == 0) {
                if (playMode2 == 1) {
                    releasePool.play(releaseSoundId, volume, volume, 0, 0, goKeyRate);
                    releaseGoKeyNote();
                }
                if (bank2State == 1 && secondaryEnabled) {
                    harmonyReleasePool.play(harmonyReleaseSoundId, accompanimentVolume, accompanimentVolume, 0, 0, goKeyRate);
                    releaseGoKeyHarmony();
                }
            } else if (playMode == 0) {
                releaseGoKeyNote();
                releaseGoKeyHarmony();
            }
            resetPlaybackState();
        }
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            releaseGoKeyNote();
            releaseGoKeyHarmony();
        }
        return false;
    }

    private void stopE2KeyNote() {
        soundPool.stop(e2KeyStreamId);
    }

    /**
     * Touch handler for the gos key. In the useBaseSample branch, currentSoundId keeps the previous
     * value, as it does for the go key.
     */
    private boolean onGosKeyTouch(View view, MotionEvent event) {

        float pressure = event.getPressure();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            if (firstInstrument.equals("drums")) {
                gosKeyRate = 1.0f;
                currentSoundId = gosKeyDrumSound;
                if (secondaryEnabled == true) {
                    currentHarmonySoundId = gosKeyDrumHarmony;
                }
            } else if (useBaseSample) {
                gosKeyRate = 0.7937f;
                releaseSoundId = bank1SoundId;
                if (secondaryEnabled == true) {
                    currentHarmonySoundId = baseHarmonySampleId;
                    harmonyReleaseSoundId = bank2SoundId;
                }
            } else {
                currentSoundId = baseSoundId;
                gosKeyRate = NoteVolumes.rateDown4;
                if (secondaryEnabled == true) {
                    currentHarmonySoundId = altHarmonySampleId;
                }
            }

            if (velocityMode == 1 && pressure < 0.1f) {
                volume = pressure * 25.0f;
                accompanimentVolume = pressure * 15.0f;
            }

            gosKeyStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, gosKeyRate);
            gosKeyPlaying = true;
            if (secondaryEnabled == true) {
                gosKeyHarmonyStreamId = harmonyPool.play(currentHarmonySoundId, accompanimentVolume,
                        accompanimentVolume, 0, 0, gosKeyRate);
                gosKeyHarmonyPlaying = true;
            }
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (swipeMode == 1) {
                touchX = event.getRawX();
                touchY = event.getY();
                // Uses the narrow-neighbour 1/6 margin, like the fos key.
                if (touchX > bofKey.getX() + (bofKey.getWidth() * 0.16666)
                        || touchX < fosKey.getX() - (fosKey.getWidth() * 0.16666)) {
                    if (slideActive == 0) {
                        glideOffGosKey();
                    }
                    slideActive = 1;
                    handleKeyTouch();
                }
            }
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (playMode == 1 && slideActive == 0) {
                if (playMode2 == 1) {
                    releasePool.play(releaseSoundId, volume, volume, 0, 0, gosKeyRate);
                    releaseGosKeyNote();
                }
                if (bank2State == 1 && secondaryEnabled) {
                    harmonyReleasePool.play(harmonyReleaseSoundId, accompanimentVolume, accompanimentVolume, 0, 0, gosKeyRate);
                    releaseGosKeyHarmony();
                }
            } else if (playMode == 0) {
                releaseGosKeyNote();
                releaseGosKeyHarmony();
            }
            resetPlaybackState();
        }
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            releaseGosKeyNote();
            releaseGosKeyHarmony();
        }
        return false;
    }

    private void stopE2KeyHarmony() {
        harmonyPool.stop(e2KeyHarmonyStreamId);
    }

    /**
     * Touch handler for the ao key. The secondary-mode rate is 2^(-3/12) ≈ 0.8409.
     */
    private boolean onAoKeyTouch(View view, MotionEvent event) {

        float pressure = event.getPressure();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            if (firstInstrument.equals("drums")) {
                aoKeyRate = 1.0f;
                currentSoundId = aoKeyDrumSound;
                if (secondaryEnabled == true) {
                    currentHarmonySoundId = aoKeyDrumHarmony;
                }
            } else if (useBaseSample) {
                aoKeyRate = 0.8409f;
                releaseSoundId = bank1SoundId;
                if (secondaryEnabled == true) {
                    currentHarmonySoundId = baseHarmonySampleId;
                    harmonyReleaseSoundId = bank2SoundId;
                }
            } else {
                currentSoundId = baseSoundId;
                aoKeyRate = NoteVolumes.rateDown3;
                if (secondaryEnabled == true) {
                    currentHarmonySoundId = altHarmonySampleId;
                }
            }

            if (velocityMode == 1 && pressure < 0.1f) {
                volume = pressure * 25.0f;
                accompanimentVolume = pressure * 15.0f;
            }

            aoKeyStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, aoKeyRate);
            aoKeyPlaying = true;
            if (secondaryEnabled == true) {
                aoKeyHarmonyStreamId = harmonyPool.play(currentHarmonySoundId, accompanimentVolume,
                        accompanimentVolume, 0, 0, aoKeyRate);
                aoKeyHarmonyPlaying = true;
            }
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (swipeMode == 1) {
                touchX = event.getRawX();
                touchY = event.getY();
                // The bounds run from the goKey edge to boKey, each with a 1/8 margin.
                if (touchX > boKey.getX() + (boKey.getWidth() * 0.125)
                        || touchX < goKey.getX() - (goKey.getWidth() * 0.125)) {
                    if (slideActive == 0) {
                        glideOffAoKey();
                    }
                    slideActive = 1;
                    handleKeyTouch();
                }
            }
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (playMode == 1 && slideActive == 0) {
                if (playMode2 == 1) {
                    releasePool.play(releaseSoundId, volume, volume, 0, 0, aoKeyRate);
                    releaseAoKeyNote();
                }
                if (bank2State == 1 && secondaryEnabled) {
                    harmonyReleasePool.play(harmonyReleaseSoundId, accompanimentVolume, accompanimentVolume, 0, 0, aoKeyRate);
                    releaseAoKeyHarmony();
                }
            } else if (playMode == 0) {
                releaseAoKeyNote();
                releaseAoKeyHarmony();
            }
            resetPlaybackState();
        }

        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            releaseAoKeyNote();
            releaseAoKeyHarmony();
        }

        return false;
    }

    private void stopE2fKeyNote() {
        soundPool.stop(e2fKeyStreamId);
    }

    /**
     * Touch handler for the bof key. The secondary-mode rate is 2^(-2/12) ≈ 0.8909.
     */
    private boolean onBofKeyTouch(View view, MotionEvent event) {

        float pressure = event.getPressure();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            if (firstInstrument.equals("drums")) {
                bofKeyRate = 1.0f;
                currentSoundId = bofKeyDrumSound;
                if (secondaryEnabled == true) {
                    currentHarmonySoundId = bofKeyDrumHarmony;
                }
            } else if (useBaseSample) {
                bofKeyRate = 0.8909f;
                releaseSoundId = bank1SoundId;
                if (secondaryEnabled == true) {
                    currentHarmonySoundId = baseHarmonySampleId;
                    harmonyReleaseSoundId = bank2SoundId;
                }
            } else {
                currentSoundId = baseSoundId;
                bofKeyRate = NoteVolumes.rateDown2;
                if (secondaryEnabled == true) {
                    currentHarmonySoundId = altHarmonySampleId;
                }
            }

            if (velocityMode == 1 && pressure < 0.1f) {
                volume = pressure * 25.0f;
                accompanimentVolume = pressure * 15.0f;
            }

            bofKeyStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, bofKeyRate);
            bofKeyPlaying = true;
            if (secondaryEnabled == true) {
                bofKeyHarmonyStreamId = harmonyPool.play(currentHarmonySoundId, accompanimentVolume,
                        accompanimentVolume, 0, 0, bofKeyRate);
                bofKeyHarmonyPlaying = true;
            }

        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (swipeMode == 1) {
                touchX = event.getRawX();
                touchY = event.getY();
                // Only leftward movement past gosKey's left edge starts a glide here,
                // with no margin.
                if (touchX < gosKey.getX()) {
                    if (slideActive == 0) {
                        glideOffBofKey();
                    }
                    slideActive = 1;
                    handleKeyTouch();
                }
            }
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (playMode == 1 && slideActive == 0) {
                if (playMode2 == 1) {
                    releasePool.play(releaseSoundId, volume, volume, 0, 0, bofKeyRate);
                    releaseBofKeyNote();
                }
                if (bank2State == 1 && secondaryEnabled) {
                    harmonyReleasePool.play(harmonyReleaseSoundId, accompanimentVolume, accompanimentVolume, 0, 0, bofKeyRate);
                    releaseBofKeyHarmony();
                }
            } else if (playMode == 0) {
                releaseBofKeyNote();
                releaseBofKeyHarmony();
            }
            resetPlaybackState();
        }
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            releaseBofKeyNote();
            releaseBofKeyHarmony();
        }
        return false;
    }

    private void stopE2fKeyHarmony() {
        harmonyPool.stop(e2fKeyHarmonyStreamId);
    }

    /**
     * Touch handler for the bo key. It has the highest secondary-mode rate, 2^(-1/12) ≈ 0.9439,
     * just under the sample's own pitch.
     */
    private boolean onBoKeyTouch(View view, MotionEvent event) {

        float pressure = event.getPressure();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            if (firstInstrument.equals("drums")) {
                boKeyRate = 1.0f;
                currentSoundId = boKeyDrumSound;
                if (secondaryEnabled == true) {
                    currentHarmonySoundId = boKeyDrumHarmony;
                }
            } else if (useBaseSample) {
                boKeyRate = 0.9439f;
                releaseSoundId = bank1SoundId;
                if (secondaryEnabled == true) {
                    currentHarmonySoundId = baseHarmonySampleId;
                    harmonyReleaseSoundId = bank2SoundId;
                }
            } else {
                currentSoundId = baseSoundId;
                boKeyRate = NoteVolumes.rateDown1;
                if (secondaryEnabled == true) {
                    currentHarmonySoundId = altHarmonySampleId;
                }
            }

            if (velocityMode == 1 && pressure < 0.1f) {
                volume = pressure * 25.0f;
                accompanimentVolume = pressure * 15.0f;
            }

            boKeyStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, boKeyRate);
            boKeyPlaying = true;
            if (secondaryEnabled == true) {
                boKeyHarmonyStreamId = harmonyPool.play(currentHarmonySoundId, accompanimentVolume,
                        accompanimentVolume, 0, 0, boKeyRate);
                boKeyHarmonyPlaying = true;
            }
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (swipeMode == 1) {
                touchX = event.getRawX();
                touchY = event.getY();
                // The upper bound uses c2Key, so a glide off the top key is detected
                // past its right edge plus 1/8 of its width.
                if (touchX > c2Key.getX() + (c2Key.getWidth() * 0.125)
                        || touchX < aoKey.getX() - (aoKey.getWidth() * 0.125)) {
                    if (slideActive == 0) {
                        glideOffBoKey();
                    }
                    slideActive = 1;
                    handleKeyTouch();
                }
            }
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (playMode == 1 && slideActive == 0) {
                if (playMode2 == 1) {
                    releasePool.play(releaseSoundId, volume, volume, 0, 0, boKeyRate);
                    releaseBoKeyNote();
                }
                if (bank2State == 1 && secondaryEnabled) {
                    harmonyReleasePool.play(harmonyReleaseSoundId, accompanimentVolume, accompanimentVolume, 0, 0, boKeyRate);
                    releaseBoKeyHarmony();
                }
            } else if (playMode == 0) {
                releaseBoKeyNote();
                releaseBoKeyHarmony();
            }
            resetPlaybackState();
        }
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            releaseBoKeyNote();
            releaseBoKeyHarmony();
        }
        return false;
    }

    private void stopEKeyNote() {
        soundPool.stop(eKeyStreamId);
    }

    private Button keyOneViewRight;
    private Button b2Key;
    private Button aKeyButton;
    private Button blackKeyButton;
    private boolean harmonyKeyFourDown;
    private boolean g2Pending2;
    private boolean c3Pending2;
    private boolean firstNoteHeld;
    private boolean drumLoopOn;
    private boolean drumLoopOnB;

    private int bankTipShown;
    private int drumC4Sharp;
    private int drumB3Flat;
    private int harmonyStreamFour;
    private int harmonyStreamOne;
    private int harmonyStreamFourteen;
    private int previousActivity;
    private int drumG2Sharp;
    private int activeVolumeId;
    private int allUnlocked;
    private float keyThreeVolume;
    float pitchScaleValue;
    private boolean e2AltPending;
    private boolean e3Pending;
    private boolean isSoundReady;

    private int drum5;
    private int drum6;
    private int drum11;
    private String secondInstrument;
    boolean vungleRewardedLoaded;

    boolean vungleInterstitialLoaded;

    /**
     * Handles touch events on key #1: picks the tone, plays it with the pressure-based volume,
     * hands over to the left neighbour when sliding off and releases the notes on lift.
     */
    private boolean onC2KeyTouch(View v, MotionEvent motionEvent) {
        // Read before the action switch so the same value drives the volume rule on ACTION_DOWN.
        float pressure = motionEvent.getPressure();
        // Touch down event for pressing the key
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // The tone is chosen by a fixed order: the "drums" instrument first, then the
            // secondary mode, then the base sound. firstInstrument must be non-null here, or
            // equals throws.
            if (firstInstrument.equals("drums")) {
                // Drums always play at normal speed, so no pitch shift is applied to drum samples.
                c2KeyRate = 1.0f;
                currentSoundId = defaultSoundId;
                // Is there a mixing sound from user's customized instrument settings?
                if (secondaryEnabled) {
                    currentHarmonySoundId = baseHarmonySampleId;
                }
            } else if (useBaseSample) {
                currentSoundId = defaultSoundId;
                c2KeyRate = 1.0f;
                releaseSoundId = bank1SoundId;
                // Is there a mixing sound from user's customized instrument settings?
                if (secondaryEnabled) {
                    currentHarmonySoundId = baseHarmonySampleId;
                    harmonyReleaseSoundId = bank2SoundId;
                }
            } else {
                // Playback rate for this key comes from NoteVolumes. SoundPool accepts rates only
                // between 0.5 and 2.0.
                c2KeyRate = NoteVolumes.rateUnison;
                currentSoundId = baseSoundId;
                // Is there a mixing sound from user's customized instrument settings?
                if (secondaryEnabled) {
                    currentHarmonySoundId = altHarmonySampleId;
                }
            }
            // Volume control: in automatic mode a light touch gives a softer tone
            if (velocityMode == 1 && pressure < 0.1f) {
                // Only pressures below 0.1 change the volume. For example, pressure 0.02 gives 25
                // × 0.02 = 0.5 for the main tone and 15 × 0.02 = 0.3 for the mixing tone. Pressure
                // 0.04 gives 1.0 and 0.6. Values are not reset on later presses, so a light press
                // keeps affecting following keys.
                volume = 25 * pressure;
                accompanimentVolume = 15 * pressure;
            }
            // Play the tone
            c2KeyStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, c2KeyRate);
            // Marks the main note of this key as sounding, for the release helpers.
            c2KeyPlaying = true;
            if (secondaryEnabled) {
                // The mixing tone uses the same rate as the main tone, so both stay at the same
                // pitch.
                c2KeyHarmonyStreamId = harmonyPool.play(currentHarmonySoundId, accompanimentVolume, accompanimentVolume, 0, 0, c2KeyRate);
                c2KeyHarmonyPlaying = true;
            }
        }
        // Sliding off the key to the left hands the note over to the neighbouring key
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE && swipeMode == 1) {
            // Raw X is in screen coordinates, while getX() of a view is relative to its parent.
            // The comparison assumes the two line up.
            touchX = motionEvent.getRawX();
            touchY = motionEvent.getY();
            if (touchX < keyOneViewRight.getX()) {
                // The neighbour is triggered only on the first crossing. After that, slideActive
                // = 1 stops it from repeating on every move event.
                if (slideActive == 0) {
                    glideOffC2Key();
                }
                slideActive = 1;
                handleKeyTouch();
            }
        }
        // User lifted the finger off the key
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // After a slide (slideActive != 0) the release tail is skipped, because the note has
            // already been handed over.
            if (playMode == 1 && slideActive == 0) {
                if (playMode2 == 1) {
                    // In dual-key mode a release tone from releasePool is played before the held
                    // note is stopped.
                    releasePool.play(releaseSoundId, volume, volume, 0, 0, c2KeyRate);
                    releaseC2KeyNote();
                }
                if (bank2State == 1 && secondaryEnabled) {
                    harmonyReleasePool.play(harmonyReleaseSoundId, accompanimentVolume, accompanimentVolume, 0, 0, c2KeyRate);
                    releaseC2KeyHarmony();
                }
            } else if (playMode == 0) {
                releaseC2KeyNote();
                releaseC2KeyHarmony();
            }
            // reset all the keys
            resetPlaybackState();
        }
        // A cancelled gesture stops the notes without release tones and without resetting state.
        if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            releaseC2KeyNote();
            releaseC2KeyHarmony();
        }
        // Returning false does not consume the event, so the view's own handling still runs.
        return false;
    }

    /**
     * Stops whatever stream id is stored in eKeyHarmonyStreamId. SoundPool ignores ids that are not playing.
     */
    private void stopEKeyHarmony() {
        harmonyPool.stop(eKeyHarmonyStreamId);
    }

    /**
     * Handles touch events on key #2: picks the tone, plays it with the pressure-based volume,
     * hands over to a neighbour when sliding off and releases the notes on lift.
     */
    private boolean onC2sKeyTouch(View v, MotionEvent motionEvent) {
        // Capture touch gestures with Pressure Support touch events.
        float pressure = motionEvent.getPressure();
        // Touch down event for pressing the key
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (firstInstrument.equals("drums")) {
                c2sKeyRate = 1.0f;
                currentSoundId = cosKeyDrumSound;
                // Is there a mixing sound from user's customized instrument settings?
                if (secondaryEnabled) {
                    // Yes
                    currentHarmonySoundId = cosKeyDrumHarmony;
                }
            } else {
                if (useBaseSample) {
                    currentSoundId = defaultSoundId;
                    releaseSoundId = bank1SoundId;
                    // Is there a mixing sound from user's customized instrument settings?
                    if (secondaryEnabled) {
                        // Yes
                        currentHarmonySoundId = baseHarmonySampleId;
                        harmonyReleaseSoundId = bank2SoundId;
                    }
                } else {
                    currentSoundId = baseSoundId;
                    // Is there a mixing sound from user's customized instrument settings?
                    if (secondaryEnabled) {
                        // Yes
                        currentHarmonySoundId = altHarmonySampleId;
                    }
                }
                // Pitch one semitone up
                c2sKeyRate = 1.0594f;
            }
            // Volume/amplitude control: when in automatic mode (current = 1), a light touch gives a softer tone.
            if (velocityMode == 1 && pressure < 0.1f) {
                volume = 25 * pressure;  // Decreased volumed
                accompanimentVolume = 15 * pressure; // note2 reduced even more
            }
            // Play the tone
            c2sKeyStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, c2sKeyRate);
            c2sKeyPlaying = true;
            // Is there a mixing sound from user's customized instrument settings?
            if (secondaryEnabled) {
                // Yes
                c2sKeyHarmonyStreamId = harmonyPool.play(currentHarmonySoundId, accompanimentVolume, accompanimentVolume, 0, 0, c2sKeyRate);
                c2sKeyHarmonyPlaying = true;
            }
        }
        // Sliding off the key hands the note over to the neighbouring key
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE && swipeMode == 1) {
            // Grab the touch coordinates applied to the event
            touchX = motionEvent.getRawX();
            touchY = motionEvent.getY();
            // The hot zone reaches one sixth (0.16666) of a neighbouring key's width past its
            // edge. With a width of 120 px, that is 20 px.
            if (touchX > e2fKey.getX() + e2fKey.getWidth() * 0.16666 ||
                    touchX < bofKey.getX() - bofKey.getWidth() * 0.16666) {
                if (slideActive == 0) {
                    glideOffC2sKey();
                }
                slideActive = 1;
                handleKeyTouch();
            }
        }
        // User lifted the finger off the key
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (playMode == 1 && slideActive == 0) {
                if (playMode2 == 1) {
                    releasePool.play(releaseSoundId, volume, volume, 0, 0, c2sKeyRate);
                    releaseC2sKeyNote();
                }
                // Is a second instrument slot enabled/used by the user?
                if (bank2State == 1) {
                    // Yes
                    if (secondaryEnabled) {
                        // User has added mixing tones to their instrument slots
                        harmonyReleasePool.play(harmonyReleaseSoundId, accompanimentVolume, accompanimentVolume, 0, 0, c2sKeyRate);
                        releaseC2sKeyHarmony();
                    }
                }
            } else {
                if (playMode == 0) {
                    releaseC2sKeyNote();
                    releaseC2sKeyHarmony();
                }
            }
            // reset all the keys
            resetPlaybackState();
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            releaseC2sKeyNote();
            releaseC2sKeyHarmony();
        }
        return false;
    }

    private void stopEfKeyNote() {
        soundPool.stop(efKeyStreamId);
    }

    /**
     * Handles touch events on key #3: picks the tone, plays it with the pressure-based volume,
     * hands over to a neighbour when sliding off and releases the notes on lift.
     */
    private boolean onD2KeyTouch(View v, MotionEvent motionEvent) {
        // Capture touch gestures with Pressure Support touch events.
        float pressure = motionEvent.getPressure();
        // Touch down event for pressing the key
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (firstInstrument.equals("drums")) {
                d2KeyRate = 1.0f;
                currentSoundId = doKeyDrumSound;
                // Is there a mixing sound from user's customized instrument settings?
                if (secondaryEnabled) {
                    // Yes
                    currentHarmonySoundId = doKeyDrumHarmony;
                }
            } else {
                if (useBaseSample) {
                    currentSoundId = defaultSoundId;
                    releaseSoundId = bank1SoundId;
                    // Is there a mixing sound from user's customized instrument settings?
                    if (secondaryEnabled) {
                        // Yes
                        currentHarmonySoundId = baseHarmonySampleId;
                        harmonyReleaseSoundId = bank2SoundId;
                    }
                } else {
                    currentSoundId = baseSoundId;
                    // Is there a mixing sound from user's customized instrument settings?
                    if (secondaryEnabled) {
                        // Yes
                        currentHarmonySoundId = altHarmonySampleId;
                    }
                }
                // Pitch two semitones up
                d2KeyRate = 1.1224f;
            }
            // Volume/amplitude control: when in automatic mode (current = 1), a light touch gives a softer tone.
            if (velocityMode == 1 && pressure < 0.1f) {
                volume = 25 * pressure;  // Decreased volumed
                accompanimentVolume = 15 * pressure; // note2 reduced even more
            }
            // Play the tone
            d2KeyStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, d2KeyRate);
            d2KeyPlaying = true;
            // Is there a mixing sound from user's customized instrument settings?
            if (secondaryEnabled) {
                // Yes
                d2KeyHarmonyStreamId = harmonyPool.play(currentHarmonySoundId, accompanimentVolume, accompanimentVolume, 0, 0, d2KeyRate);
                d2KeyHarmonyPlaying = true;
            }
        }
        // Sliding off the key hands the note over to the neighbouring key
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE && swipeMode == 1) {
            // Grab the touch coordinates applied to the event
            touchX = motionEvent.getRawX();
            touchY = motionEvent.getY();
            // Adjusted the hot zone
            if (touchX > e2Key.getX() + e2Key.getWidth() * 0.125 ||
                    touchX < c2Key.getX() - c2Key.getWidth() * 0.125) {
                if (slideActive == 0) {
                    // Handing over from this key plays the D key's release tones, not the next
                    // key's attack.
                    glideOffD2Key();
                }
                slideActive = 1;
                handleKeyTouch();
            }
        }
        // User lifted the finger off of the key
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (playMode == 1 && slideActive == 0) {
                if (playMode2 == 1) {
                    releasePool.play(releaseSoundId, volume, volume, 0, 0, d2KeyRate);
                    releaseD2KeyNote();
                }
                // Is a second instrument slot enabled/used by the user?
                if (bank2State == 1) {
                    // Yes
                    if (secondaryEnabled) {
                        // User has added mixing tones to their instrument slots
                        harmonyReleasePool.play(harmonyReleaseSoundId, accompanimentVolume, accompanimentVolume, 0, 0, d2KeyRate);
                        releaseD2KeyHarmony();
                    }
                }
            } else {
                if (playMode == 0) {
                    releaseD2KeyNote();
                    releaseD2KeyHarmony();
                }
            }
            // reset all the keys
            resetPlaybackState();
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            releaseD2KeyNote();
            releaseD2KeyHarmony();
        }
        return false;
    }

    /**
     * Once the flag is set, schedules stopAKeyNote() 30 ms later if there is a stream to stop.
     */
    public void releaseAKeyNote() {
        // The flag is cleared whether or not a stop is scheduled, so each set of the flag triggers
        // at most one delayed stop.
        if (aKeyPlaying) {
            if (aKeyStreamId != 0) {
                // The 30 ms delay lets the release tone start before the held stream is stopped.
                // The stop runs on the main thread.
                new Handler(Looper.getMainLooper()).postDelayed(this::stopAKeyNote, 30L);
            }
            aKeyPlaying = false;
        }
    }

    /**
     * Once the flag is set, schedules stopFsKeyNote() 30 ms later if there is a stream to stop.
     */
    public void releaseFsKeyNote() {
        if (fsKeyPlaying) {
            if (fsKeyStreamId != 0) {
                new Handler(Looper.getMainLooper()).postDelayed(this::stopFsKeyNote, 30L);
            }
            fsKeyPlaying = false;
        }
    }

    /**
     * Loads a StartApp rewarded video and records whether it was received.
     */
    public void loadStartAppRewardedAd() {
        // A new StartAppAd replaces the previous one on each call.
        startAppRewardedAd = new StartAppAd(this);
        startAppRewardedAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                Log.d("STARTAPPAD", "StartApp Rewarded Video received");
                // startAppRewardedLoaded records only whether the rewarded video was received, and it is
                // set from the listener callback.
                startAppRewardedLoaded = true;
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                Log.d("STARTAPPAD", "StartApp Rewarded Video failed to receive");
                startAppRewardedLoaded = false;
            }
        });
    }

    /**
     * Stops playback and stores the current settings in the application object.
     */
    public void prepareStateForReturn() {
        // Playback is stopped before the settings are stored, so the state is not captured
        // mid-rhythm.
        stopPlaybackAndRecording();
        screenChoice = 1;
        activeSlot = 2;
        ((myApp) this.getApplication()).setReturnToSelection(true);
        ((myApp) this.getApplication()).setActiveSlot(activeSlot);
        ((myApp) this.getApplication()).setInstrumentName(firstInstrument);
        ((myApp) this.getApplication()).setFirstInstrumentMode(playMode2);
        ((myApp) this.getApplication()).setSecondInstrumentName(secondInstrument);
        ((myApp) this.getApplication()).setSecondInstrumentMode(bank2State);
        // Forces the secondary tones on before storing them, so the stored value is always true.
        secondaryEnabled = true;
        ((myApp) this.getApplication()).setSecondaryEnabled(secondaryEnabled);
        ((myApp) this.getApplication()).setPreviousScreen(1);
        // Reads back the value just set to 1, so previousActivity is 1 here.
        previousActivity = ((myApp) this.getApplication()).getPreviousScreen();
        Log.d("PREVIOUSACTIVITY", "MainActivity previousActivity = " + previousActivity);
        // The reward choice dialog appears only when allUnlocked is 0; otherwise the screen opens
        // straight away.
        if (allUnlocked == 0) {
            showRewardChoiceDialog();
        } else {
            openChosenScreen();
        }
    }

    /**
     * Plays the release tones of the black key and resets its background.
     */
    public void glideOffCosKey() {
        // Is a dual-key mode enabled?
        if (playMode2 == 1 && playMode == 1) {
            // Yes
            releasePool.play(releaseSoundId, volume, volume, 0, 0, NoteVolumes.rateDown11);
            // Runs the delayed stop command
            releaseCosKeyNote();
            // Is a second instrument slot enabled/used by the user?
            if (bank2State == 1) {
                // Yes
                if (secondaryEnabled) {
                    // User has added mixing tones to their instrument slots
                    harmonyReleasePool.play(harmonyReleaseSoundId, accompanimentVolume, accompanimentVolume, 0, 0, NoteVolumes.rateDown11);
                    // Runs the delayed stop command
                    releaseCosKeyHarmony();
                }
            }
        } else {
            if ((playMode2 == 1 || playMode2 == 0) || (bank2State == 1
                    || bank2State == 0)) {
                if (playMode == 0) {
                    // Runs the delayed stop command
                    releaseCosKeyNote();
                    releaseCosKeyHarmony();
                }
            }
        }
        // Resets the key background
        cosKey.setBackgroundResource(R.drawable.black_keys_background);
    }

    /**
     * Once the flag is set, schedules stopAKeyHarmony() 30 ms later if there is a stream to stop.
     */
    public void releaseAKeyHarmony() {
        if (aKeyHarmonyPlaying) {
            if (aKeyHarmonyStreamId != 0) {
                new Handler(Looper.getMainLooper()).postDelayed(this::stopAKeyHarmony, 30L);
            }
            aKeyHarmonyPlaying = false;
        }
    }

    /**
     * Once the flag is set, schedules stopFsKeyHarmony() 30 ms later if there is a stream to stop.
     */
    public void releaseFsKeyHarmony() {
        if (fsKeyHarmonyPlaying) {
            if (fsKeyHarmonyStreamId != 0) {
                new Handler(Looper.getMainLooper()).postDelayed(this::stopFsKeyHarmony, 30L);
            }
            fsKeyHarmonyPlaying = false;
        }
    }

    /**
     * Loads the Vungle interstitial ad if the SDK is initialized.
     */
    public void loadVungleInterstitial() {
        Log.d("VUNGLE", "Start to load Vungle interstitial ad");
        // Loading is skipped silently if the SDK is not initialized, and vungleInterstitialLoaded keeps its
        // previous value.
        if (Vungle.isInitialized()) {
            Vungle.loadAd("DEFAULT-3673415", new LoadAdCallback() {
                @Override
                public void onAdLoad(String placementId) {
                    // The flag is written from the load callback. Readers may see the old value
                    // until it arrives.
                    vungleInterstitialLoaded = true;
                    Log.d("VUNGLE", "Vungle interstitial ad loaded");
                }

                @Override
                public void onError(String placementId, VungleException throwable) {
                    vungleInterstitialLoaded = false;
                    Log.d("VUNGLE", "Vungle interstitial ad not loaded");
                }
            });
        }
    }

    /**
     * Stores the secondary-tone setting in the application object.
     */
    public void saveSecondaryEnabled() {
        ((myApp) this.getApplication()).setSecondaryEnabled(secondaryEnabled);
    }

    /**
     * Plays the release tones of the second black key and resets its background.
     */
    public void glideOffCsKey() {
        // Is a dual-key mode enabled?
        if (playMode2 == 1 && playMode == 1) {
            // Yes
            releasePool.play(bank1SoundId, volume, volume, 0, 0, NoteVolumes.rateDown11);
            // Runs the delayed stop command
            releaseCsKeyNote();
            // Is a second instrument slot enabled/used by the user?
            if (bank2State == 1) {
                // Yes
                if (secondaryEnabled) {
                    // User has added mixing tones to their instrument slots
                    harmonyReleasePool.play(bank2SoundId, accompanimentVolume, accompanimentVolume, 0, 0, NoteVolumes.rateDown11);
                    releaseCsKeyHarmony();
                }
            }
        } else {
            if ((playMode2 == 1 || playMode2 == 0) || (bank2State == 1
                    || bank2State == 0)) {
                if (playMode == 0) {
                    // Runs the delayed stop command
                    releaseCsKeyNote();
                    releaseCsKeyHarmony();
                }
            }
        }
        // Resets the key background
        csKey.setBackgroundResource(R.drawable.black_keys_background);
    }

    /**
     * Once the flag is set, schedules stopAoKeyNote() 30 ms later if there is a stream to stop.
     */
    public void releaseAoKeyNote() {
        if (aoKeyPlaying) {
            if (aoKeyStreamId != 0) {
                new Handler(Looper.getMainLooper()).postDelayed(this::stopAoKeyNote, 30L);
            }
            aoKeyPlaying = false;
        }
    }

    /**
     * Once the flag is set, schedules stopGKeyNote() 30 ms later if there is a stream to stop.
     */
    public void releaseGKeyNote() {
        if (gKeyPlaying) {
            if (gKeyStreamId != 0) {
                new Handler(Looper.getMainLooper()).postDelayed(this::stopGKeyNote, 30L);
            }
            gKeyPlaying = false;
        }
    }

    /**
     * Loads the Vungle rewarded ad if the SDK is initialized.
     */
    public void loadVungleRewarded() {
        Log.d("VUNGLE", "Start to load Vungle rewarded ad");
        if (Vungle.isInitialized()) {
            Vungle.loadAd("SPK_REWARDED-7734624", new LoadAdCallback() {
                @Override
                public void onAdLoad(String placementId) {
                    vungleRewardedLoaded = true;
                    Log.d("VUNGLEREWARDED", "Vungle rewarded  ad loaded");
                }

                @Override
                public void onError(String placementId, VungleException throwable) {
                    vungleRewardedLoaded = false;
                    Log.d("VUNGLEREWARDED", "Vungle rewarded  ad not loaded");
                }
            });
        }
    }

    /**
     * Stores the selected instrument modes in the application object.
     */
    public void saveInstrumentModes() {
        ((myApp) this.getApplication()).setFirstInstrumentMode(playMode2);
        ((myApp) this.getApplication()).setSecondInstrumentMode(bank2State);
    }

    /**
     * Plays the release tones of the D key and resets its background.
     */
    public void glideOffD2Key() {
        // Is a dual-key mode enabled?
        if (playMode2 == 1 && playMode == 1) {
            releasePool.play(releaseSoundId, volume, volume, 0, 0, NoteVolumes.rateUp2);
            releaseD2KeyNote();
            // Is a second instrument slot enabled/used by the user?
            if (bank2State == 1 && secondaryEnabled) {
                harmonyReleasePool.play(harmonyReleaseSoundId, accompanimentVolume, accompanimentVolume, 0, 0, NoteVolumes.rateUp2);
                releaseD2KeyHarmony();
            }
        } else {
            // Release without tones happens only in playMode 0.
            if ((playMode2 == 1 || playMode2 == 0 || bank2State == 1 || bank2State == 0) && playMode == 0) {
                releaseD2KeyNote();
                releaseD2KeyHarmony();
            }
        }
        // Resets the key background
        d2Key.setBackgroundResource(R.drawable.d_key_newbkg);
    }

    /**
     * Once the flag is set, schedules stopAoKeyHarmony() 30 ms later if there is a stream to stop.
     */
    public void releaseAoKeyHarmony() {
        if (aoKeyHarmonyPlaying) {
            if (aoKeyHarmonyStreamId != 0) {
                new Handler(Looper.getMainLooper()).postDelayed(this::stopAoKeyHarmony, 30L);
            }
            aoKeyHarmonyPlaying = false;
        }
    }

    /**
     * Once the flag is set, schedules stopGKeyHarmony() 30 ms later if there is a stream to stop.
     */
    public void releaseGKeyHarmony() {
        if (gKeyHarmonyPlaying) {
            if (gKeyHarmonyStreamId != 0) {
                new Handler(Looper.getMainLooper()).postDelayed(this::stopGKeyHarmony, 30L);
            }
            gKeyHarmonyPlaying = false;
        }
    }

    // Goes back to the activity selected by the current screenChoice.
    public void openChosenScreen() {
        // Playback is stopped before any activity switch, so no stream keeps sounding after
        // finish().
        stopPlaybackAndRecording();
        // screenChoice chooses the screen to return to: 1, 4, 3, 21/22, 6, 71 or 72. For any other value,
        // no activity is started and this one is not finished, but the transition is still
        // overridden.
        if (screenChoice == 1) {
            if (sdkVersion >= Build.VERSION_CODES.N) {
                // Build.VERSION.SDK_INT returns the API level;
                Intent myIntent = new Intent(this, selectInstrumentsActivity.class);
                // Check if the app is running in a multi-window environment
                if (isInMultiWindowMode()) {
                    // Launch it in a new task
                    myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                safedkStartActivity(this, myIntent);
            } else {
                safedkStartActivity(this, new Intent(this, selectInstrumentsActivity.class));
            }
            finish();

        } else if (screenChoice == 4) {
            if (sdkVersion >= Build.VERSION_CODES.N) {
                // Build.VERSION.SDK_INT returns the API level;
                Intent myIntent = new Intent(this, mainActivity.class);
                // Check if the app is running in a multi-window environment
                if (isInMultiWindowMode()) {
                    // For mode 4 the activity restarts itself. In multi-window mode it uses
                    // CLEAR_TOP instead of NEW_TASK.
                    myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                safedkStartActivity(this, myIntent);
            } else {
                // Below API 24 the activity relaunches with its own original intent.
                safedkStartActivity(this, getIntent());
            }
            finish();
        } else if (screenChoice == 3 || screenChoice == 21 || screenChoice == 22) {
            if (screenChoice == 3) {
                if (sdkVersion >= Build.VERSION_CODES.N) {
                    // Build.VERSION.SDK_INT returns the API level;
                    Intent myIntent = new Intent(this, vaultActivity.class);
                    // Check if the app is running in a multi-window environment
                    if (isInMultiWindowMode()) {
                        // Launch it in a new task
                        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    safedkStartActivity(this, myIntent);
                } else {
                    safedkStartActivity(this, new Intent(this, vaultActivity.class));
                }
                finish();
            } else {
                if (screenChoice == 21 || screenChoice == 22) {
                    ((myApp) this.getApplication()).setMediaType(screenChoice);
                    previousActivity = ((myApp) this.getApplication()).getPreviousScreen();
                    Log.d("PREVIOUSACTIVITY", "MainActivity previousActivity = " + previousActivity);
                    if (sdkVersion >= Build.VERSION_CODES.N) {
                        // Build.VERSION.SDK_INT returns the API level;
                        Intent myIntent = new Intent(this, mainActivity.class);
                        // Check if the app is running in a multi-window environment
                        if (isInMultiWindowMode()) {
                            // Launch it in a new task
                            myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        safedkStartActivity(this, myIntent);
                    } else {
                        safedkStartActivity(this, new Intent(this, mainActivity.class));
                    }
                    finish();
                }
            }
        } else if (screenChoice == 6) {
            if (sdkVersion >= Build.VERSION_CODES.N) {
                // Build.VERSION.SDK_INT returns the API level;
                Intent myIntent = new Intent(this, twoRowsActivity.class);
                // Check if the app is running in a multi-window environment
                if (isInMultiWindowMode()) {
                    // Launch it in a new task
                    myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                safedkStartActivity(this, myIntent);
            } else {
                safedkStartActivity(this, new Intent(this, twoRowsActivity.class));
            }
            finish();
        } else if (screenChoice == 71) {
            if (sdkVersion >= Build.VERSION_CODES.N) {
                // Build.VERSION.SDK_INT returns the API level;
                Intent myIntent = new Intent(this, twoRowsActivity.class);
                // Check if the app is running in a multi-window environment
                if (isInMultiWindowMode()) {
                    // Launch it in a new task
                    myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                safedkStartActivity(this, myIntent);
            } else {
                safedkStartActivity(this, new Intent(this, twoRowsActivity.class));
            }
            finish();

        } else if (screenChoice == 72) {
            if (sdkVersion >= Build.VERSION_CODES.N) {
                // Build.VERSION.SDK_INT returns the API level;
                Intent myIntent = new Intent(this, twoRowsActivity.class);
                // Check if the app is running in a multi-window environment
                if (isInMultiWindowMode()) {
                    // Launch it in a new task
                    myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                safedkStartActivity(this, myIntent);
            } else {
                safedkStartActivity(this, new Intent(this, twoRowsActivity.class));
            }
            finish();
        }
        // Override the default app transitions to slide the new Activity in.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    private int bank2Index;
    private int pendingSoundId;
    private int lastSoundType;
    private Button extraKeyButton;
    private boolean primaryLayerActive;
    private boolean secondaryLayerActive;
    private int savedStreamId;
    private int savedSoundId;


    /**
     * Sets the icon above the instrument label from firstInstrument, then applies the focused
     * background. A null name throws a NullPointerException at the switch.
     */
    public void setFirstInstrumentIcon() {
        // Names with no case leave the previous icon in place, but the background at the end is
        // still applied.
        switch (firstInstrument) {
            case "orchestraoboe":
                Drawable drawableStart =
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.ic_oboe, getTheme());
                // Only the top slot gets a drawable; passing null for the other three clears any
                // left, right or bottom icon.
                instrumentLabel.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawableStart, null, null);
                break;
            // Falls through to "brass", so both names share the horn icon.
            case "orchestrahorn":

            case "brass":
                Drawable drawableVert =
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.ic_horn, getTheme());
                instrumentLabel.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawableVert, null, null);
                break;

            case "electricbass":
                Drawable drawableRight =
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.ic_bassguitar, getTheme());
                instrumentLabel.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawableRight, null, null);
                break;
            case "tremologuitar":
                Drawable drawableLeft =
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.ic_picktrem_aguitar, getTheme());
                instrumentLabel.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawableLeft, null, null);
                break;
            // Falls through to "choirooh", so both choir names share one icon.
            case "choirahh":

            case "choirooh":
                Drawable drawableLeft10 =
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.ic_choir, getTheme());
                instrumentLabel.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawableLeft10, null, null);
                break;

            // These organ names all share one icon; adding another organ needs only a new case
            // label here.
            case "jazzorgan1":
            case "jazzorgan2":
            case "churchorgan":
            case "rotaryorgan":
            case "rockorgan":
            case "danceorgan":
                Drawable drawableLeft1 =
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.ic_organ, getTheme());
                instrumentLabel.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawableLeft1, null, null);
                break;
            case "cello":
            case "arcbass":
                Drawable drawableLeft2 =
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.ic_cello, getTheme());
                instrumentLabel.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawableLeft2, null, null);
                break;
            case "drums":
                Drawable drawableLeft3 =
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.ic_drumset, getTheme());
                instrumentLabel.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawableLeft3, null, null);
                break;
            case "steeldrums":
                Drawable drawableLeft4 =
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.ic_steel_drum, getTheme());
                instrumentLabel.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawableLeft4, null, null);
                break;
            case "accordion":
                Drawable drawableLeft5 =
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.ic_accordion, getTheme());
                instrumentLabel.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawableLeft5, null, null);
                break;
            case "bandoneon":
                Drawable drawableLeft6 =
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.ic_bandoneon, getTheme());
                instrumentLabel.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawableLeft6, null, null);
                break;

            case "xylophone":
                Drawable drawableLeft7 =
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.ic_xylophone, getTheme());
                instrumentLabel.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawableLeft7, null, null);
                break;
            case "tubebell":
            case "sunbell":
                Drawable drawableLeft8 =
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.ic_bell, getTheme());
                instrumentLabel.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawableLeft8, null, null);
                break;
            case "harp":
                Drawable drawableLeft9 =
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.ic_harp, getTheme());
                instrumentLabel.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawableLeft9, null, null);
                break;
            // "hitorchestra" and "synthstrings" share the strings icon with the acoustic string
            // names.
            case "pizzicato":
            case "strings":
            case "hitorchestra":
            case "synthstrings":
            case "softstrings":
            case "tremolostrings":
            case "allegrostrings":
                Drawable drawableLeft11 =
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.ic_strings, getTheme());
                instrumentLabel.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawableLeft11, null, null);
                break;
            case "grandpiano":
            case "brightpiano":
            case "octavepiano":
            case "midigrand":
            case "honkytonkpiano":
            case "warmpiano":
                Drawable drawableLeft12 =
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.ic_gpiano, getTheme());
                instrumentLabel.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawableLeft12, null, null);
                break;

            case "epiano":
            case "epianojazzchorus":
            case "epianophase":
            case "epianovintage":
            case "epianogalaxy":
                Drawable drawableLeft13 =
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.ic_epiano, getTheme());
                instrumentLabel.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawableLeft13, null, null);
                break;

            case "crunchguitar":
            case "distortedguitar":
            case "overdrivenguitar":
                Drawable drawableLeft14 =
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.ic_crunch_eguitar, getTheme());
                instrumentLabel.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawableLeft14, null, null);
                break;

            case "cleanguitar":
            case "chorusguitar":
                Drawable drawableLeft15 =
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.ic_clean_eguitar, getTheme());
                instrumentLabel.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawableLeft15, null, null);
                break;
            case "synthbrass":
            case "synthsaw":
                Drawable drawableLeft16 =
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.ic_synth, getTheme());
                instrumentLabel.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawableLeft16, null, null);
                break;
            case "vibraphone":
                Drawable drawableLeft17 =
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.ic_vibraphone, getTheme());
                instrumentLabel.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawableLeft17, null, null);
                break;
            case "nylonguitar":
                Drawable drawableLeft18 =
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.ic_nylonguitar, getTheme());
                instrumentLabel.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawableLeft18, null, null);
                break;
            case "folkguitar":
                Drawable drawableLeft19 =
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.ic_folkguitar, getTheme());
                instrumentLabel.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawableLeft19, null, null);
                break;
            case "musicbox":
                Drawable drawableLeft20 =
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.ic_musicbox, getTheme());
                instrumentLabel.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawableLeft20, null, null);
                break;
            case "tenorsaxduet":
                Drawable drawableLeft21 =
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.ic_tenorsax2, getTheme());
                instrumentLabel.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawableLeft21, null, null);
                break;
            case "sitar":
                Drawable drawableLeft22 =
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.ic_sitar, getTheme());
                instrumentLabel.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawableLeft22, null, null);
                break;
            case "flute":
                Drawable drawableLeft23 =
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.ic_flute, getTheme());
                instrumentLabel.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawableLeft23, null, null);
                break;
            case "trumpet":
                Drawable drawableLeft24 =
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.ic_trumpet, getTheme());
                instrumentLabel.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawableLeft24, null, null);
                break;
            case "tenorsax":
                Drawable drawableLeft25 =
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.ic_tenorsax, getTheme());
                instrumentLabel.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawableLeft25, null, null);
                break;
            case "violin":
            case "violinquartet":
            case "violinsolo":
                Drawable drawableLeft26 =
                        ResourcesCompat.getDrawable(getResources(),
                                R.drawable.ic_violin, getTheme());
                instrumentLabel.setCompoundDrawablesWithIntrinsicBounds(
                        null, drawableLeft26, null, null);
                break;
        }
        // Runs for every name, including ones with no matching case.
        instrumentLabel.setBackgroundResource(R.drawable.button_focused);
    }

    /**
     * Sounds the layered note according to playMode. Any playMode other than 0 or 1 skips both
     * branches and only changes the D key background.
     */
    public void glideOffDKey() {
        if (playMode == 1) {
            if (playMode2 == 1) {
                // dKeyRate is passed as the playback rate, so SoundPool clamps it to the same
                // 0.5–2.0 range as any rate.
                releasePool.play(bank1SoundId, volume, volume, 0, 0, dKeyRate);
                releaseDKeyNote();
            }
            // The accompaniment needs both bank2State == 1 and secondaryEnabled. It plays at
            // accompanimentVolume, 0.75 by default, so it sits below the main layer at full
            // volume.
            if (bank2State == 1 && secondaryEnabled) {
                harmonyReleasePool.play(bank2SoundId, accompanimentVolume, accompanimentVolume, 0, 0, dKeyRate);
                releaseDKeyHarmony();
            }
        } else if (playMode == 0) {
            releaseDKeyNote();
            releaseDKeyHarmony();
        }
        dKey.setBackgroundResource(R.drawable.d_key_newbkg);
    }

    // Runs the follow-up once, 30 ms later, if a stream was started
    public void releaseBKeyNote() {
        if (bKeyPlaying) {
            if (bKeyStreamId != 0) {
                // Posting to the main looper makes the callback run on the UI thread, even when
                // this is called from elsewhere.
                new Handler(Looper.getMainLooper()).postDelayed(() -> stopBKeyNote(), 30L);
            }
            // The flag is cleared even when no stream ID was set, so a 0 ID drops this follow-up
            // rather than retrying it later.
            bKeyPlaying = false;
        }
    }

    // Runs the follow-up once, 30 ms later, if a stream was started
    public void releaseGoKeyNote() {
        if (goKeyPlaying) {
            if (goKeyStreamId != 0) {
                // The callback runs on the UI thread after the 30 ms delay.
                new Handler(Looper.getMainLooper()).postDelayed(() -> stopGoKeyNote(), 30L);
            }
            // The flag is cleared even when goKeyStreamId is 0, so that case never schedules the
            // follow-up.
            goKeyPlaying = false;
        }
    }

    /**
     * Plays the selected sample on the first pool and shows the A key as pressed. The sample is
     * aKeyDrumSound for drums and defaultSoundId for everything else.
     */
    public void glideOnAKey() {
        // Drums always play at rate 1f so the kit sample is not transposed. This throws a
        // NullPointerException if firstInstrument is null.
        if (firstInstrument.equals("drums")) {
            playbackRate =1f;
            currentSoundId = aKeyDrumSound;
        } else {
            // Non-drum instruments follow the shared pitch rate, so one sample can sound at
            // different pitches. SoundPool clamps the rate to 0.5–2.0, so 0.5 plays an octave down
            // and 2.0 an octave up.
            playbackRate = NoteVolumes.rateDown3;
            currentSoundId = defaultSoundId;
        }
        // SoundPool.play returns the new stream ID, or 0 if the sound could not be started. The
        // result is kept in aKeyStreamId.
        aKeyStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        aKey.setBackgroundResource(R.drawable.a_key_pressed);
    }
    private int instrumentIndex;
    private int releaseSoundIdOne;
    private int drumSharpSoundId;

    private int harmonyStopDelay;

    private int mainStopDelay;
    private int lastNoteState, nextNoteState;
    private boolean leftPlaying;
    private boolean flatPlaying;
    private boolean pendingCallback;
    private boolean stereoSecondaryHeld;
    private boolean hasPendingRelease;
    private int secondPlayId;

    private int alternateSoundId;


    public void setSecondInstrumentIcon() {
        // Shows the icon of the selected instrument above secondInstrumentLabel.
        if (secondInstrument.equals("grandpiano") || secondInstrument.equals("midigrand") || secondInstrument.equals("warmpiano") || secondInstrument.equals("honkytonkpiano")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_gpiano, getTheme());
            secondInstrumentLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (secondInstrument.equals("brightpiano") || secondInstrument.equals("octavepiano")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_gpiano, getTheme());
            secondInstrumentLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (secondInstrument.equals("epiano") || secondInstrument.equals("epianophase") || secondInstrument.equals("epianogalaxy") || secondInstrument.equals("epianojazzchorus") || secondInstrument.equals("epianovintage")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_epiano, getTheme());
            secondInstrumentLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (secondInstrument.equals("strings") || secondInstrument.equals("allegrostrings") || secondInstrument.equals("tremolostrings") || secondInstrument.equals("synthstrings") || secondInstrument.equals("softstrings")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_strings, getTheme());
            secondInstrumentLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (secondInstrument.equals("violin") || secondInstrument.equals("violinsolo") || secondInstrument.equals("violinquartet")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_violin, getTheme());
            secondInstrumentLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (secondInstrument.equals("cello")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_cello, getTheme());
            secondInstrumentLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (secondInstrument.equals("pizzicato") || secondInstrument.equals("hitorchestra")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_strings, getTheme());
            secondInstrumentLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (secondInstrument.equals("orchestrahorn")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_horn, getTheme());
            secondInstrumentLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (secondInstrument.equals("orchestraoboe")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_oboe, getTheme());
            secondInstrumentLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (secondInstrument.equals("synthbrass") || secondInstrument.equals("synthsaw")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_strings, getTheme());
            secondInstrumentLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (secondInstrument.equals("choirahh") || secondInstrument.equals("choirooh")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_strings, getTheme());
            secondInstrumentLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (secondInstrument.equals("drums")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_drumset, getTheme());
            secondInstrumentLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (secondInstrument.equals("brass")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_horn, getTheme());
            secondInstrumentLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (secondInstrument.equals("trumpet")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_trumpet, getTheme());
            secondInstrumentLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (secondInstrument.equals("folkguitar")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_folkguitar, getTheme());
            secondInstrumentLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (secondInstrument.equals("nylonguitar")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_nylonguitar, getTheme());
            secondInstrumentLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (secondInstrument.equals("cleanguitar")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_clean_eguitar, getTheme());
            secondInstrumentLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (secondInstrument.equals("crunchguitar")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_crunch_eguitar, getTheme());
            secondInstrumentLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (secondInstrument.equals("tremologuitar")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_picktrem_aguitar, getTheme());
            secondInstrumentLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (secondInstrument.equals("tenorsax")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_tenorsax, getTheme());
            secondInstrumentLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (secondInstrument.equals("tenorsaxduet")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_tenorsax2, getTheme());
            secondInstrumentLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (secondInstrument.equals("flute")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_flute, getTheme());
            secondInstrumentLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (secondInstrument.equals("rockorgan") || secondInstrument.equals("rotaryorgan") || secondInstrument.equals("jazzorgan1") || secondInstrument.equals("jazzorgan2") || secondInstrument.equals("churchorgan") || secondInstrument.equals("danceorgan")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_organ, getTheme());
            secondInstrumentLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (secondInstrument.equals("accordion")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_accordion, getTheme());
            secondInstrumentLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (secondInstrument.equals("bandoneon")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_bandoneon, getTheme());
            secondInstrumentLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (secondInstrument.equals("electricbass")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_bassguitar, getTheme());
            secondInstrumentLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (secondInstrument.equals("arcbass")) {
            // arcbass reuses the cello icon.
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_cello, getTheme());
            secondInstrumentLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (secondInstrument.equals("harp")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_harp, getTheme());
            secondInstrumentLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (secondInstrument.equals("xylophone")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_xylophone, getTheme());
            secondInstrumentLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (secondInstrument.equals("vibraphone")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_vibraphone, getTheme());
            secondInstrumentLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (secondInstrument.equals("musicbox")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_musicbox, getTheme());
            secondInstrumentLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (secondInstrument.equals("steeldrums")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_steel_drum, getTheme());
            secondInstrumentLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (secondInstrument.equals("sitar")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_sitar, getTheme());
            secondInstrumentLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
        else if (secondInstrument.equals("tubebell") || secondInstrument.equals("sunbell")) {
            Drawable piano_icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_bell, getTheme());
            secondInstrumentLabel.setCompoundDrawablesWithIntrinsicBounds(null, piano_icon, null, null);
        }
    }

    public void glideOffDoKey() {
        // Only when both playMode2 and playMode are 1 does releasing D sound releaseSoundId on
        // releasePool, pitched 10 semitones down.
        if (playMode2 == 1 && playMode == 1) {
            releasePool.play(releaseSoundId, volume, volume, 0, 0, NoteVolumes.rateDown10);
            releaseDoKeyNote();
            if (bank2State == 1 && secondaryEnabled == true) {
                // The auxiliary layer needs both bank2State == 1 and secondaryEnabled, and plays
                // at accompanimentVolume (0.75 by default) instead of volume.
                harmonyReleasePool.play(harmonyReleaseSoundId, accompanimentVolume, accompanimentVolume, 0, 0, NoteVolumes.rateDown10);
                releaseDoKeyHarmony();
            }
        }
        else if ((playMode2 == 1 || playMode2 == 0 || bank2State == 1 || bank2State == 0) && playMode == 0) {
            releaseDoKeyNote();
            releaseDoKeyHarmony();
        }
        // The key background resets on every path, including when neither branch runs.
        doKey.setBackgroundResource(R.drawable.d_key_newbkg);
    }

    // Stops the first harmony stream shortly after the key is released.
    public void releaseBKeyHarmony() {
        // bKeyHarmonyPlaying is cleared even when bKeyHarmonyStreamId is 0, so each flag set allows at
        // most one stop to be scheduled.
        if (bKeyHarmonyPlaying) {
            if (bKeyHarmonyStreamId != 0) {
                // The 30 ms delay lets the note ring briefly after release. The stop runs on the
                // main looper, so it reads bKeyHarmonyStreamId when it fires, not when it was
                // posted.
                new Handler(Looper.getMainLooper())
                        .postDelayed(this::stopBKeyHarmony, 30);
            }
            bKeyHarmonyPlaying = false;
        }
    }

    public void releaseGoKeyHarmony() {
        // This follows the same one-shot pattern as releaseBKeyHarmony: the pending flag
        // is cleared whether or not a stream id was recorded.
        if (goKeyHarmonyPlaying) {
            if (goKeyHarmonyStreamId != 0) {
                new Handler(Looper.getMainLooper())
                        .postDelayed(this::stopGoKeyHarmony, 30);
            }
            goKeyHarmonyPlaying = false;
        }
    }

    public void glideOnAoKey() {
        // firstInstrument must be non-null. Drums play their own sample at rate 1.0, while other
        // instruments use baseSoundId pitched 3 semitones down.
        if (firstInstrument.equals("drums")) {
            playbackRate = 1.00f;
            currentSoundId = aoKeyDrumSound;
        }
        else {
            playbackRate = NoteVolumes.rateDown3;
            currentSoundId = baseSoundId;
        }
        // The stream id is kept in aoKeyStreamId so a later release can stop or adjust it.
        // SoundPool.play returns 0 when it fails.
        aoKeyStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        aoKey.setBackgroundResource(R.drawable.a_key_pressed);
    }

    // Equal-tempered playback rates, named by their semitone offset from the base sample.
    public void initPitchTable() {
        // Each rate is 2^(n/12) for n semitones: rateDown3 = 2^(-3/12) ≈ 0.8409, rateUp6 =
        // 2^(6/12) ≈ 1.4142. SoundPool accepts rates from 0.5 to 2.0, so rateOctaveDown at 0.5 is
        // the lowest pitch reachable from one sample.
        NoteVolumes.rateUnison = 1.0000f;
        NoteVolumes.rateOctaveDown = 0.5000f;
        NoteVolumes.rateDown8 = 0.6299f;
        NoteVolumes.rateDown7 = 0.6674f;
        NoteVolumes.rateDown5 = 0.7491f;
        NoteVolumes.rateDown3 = 0.8409f;
        NoteVolumes.rateDown1 = 0.9439f;
        // Down 10 semitones is 2^(-10/12) ≈ 0.5612; the entries are not in semitone order, so
        // check each value against its name rather than its neighbours.
        NoteVolumes.rateDown10 = 0.5612f;
        NoteVolumes.rateDown11 = 0.5297f;
        NoteVolumes.rateDown9 = 0.5946f;
        NoteVolumes.rateDown6 = 0.7071f;
        NoteVolumes.rateDown4 = 0.7937f;
        NoteVolumes.rateDown2 = 0.8909f;
        NoteVolumes.rateUp1 = 1.0594f;
        NoteVolumes.rateUp2 = 1.1224f;
        NoteVolumes.rateUp3 = 1.1892f;
        NoteVolumes.rateUp4 = 1.2599f;
        NoteVolumes.rateUp5 = 1.3348f;
        NoteVolumes.rateUp6 = 1.4142f;
        // Clears useBaseSample, so the table setup also puts this flag back to off.
        this.useBaseSample = false;
    }

    public void glideOffE2Key() {
        if (playMode2 == 1 && playMode == 1) {
            // Eb here is releasePool's releaseSoundId raised 4 semitones (rate ≈ 1.2599), the same
            // sample the D handler lowers by 10.
            releasePool.play(releaseSoundId, volume, volume, 0, 0, NoteVolumes.rateUp4);
            releaseE2KeyNote();
            if (bank2State == 1 && secondaryEnabled == true) {
                // This branch only sets the volume of the existing releaseSoundIdOne stream. It
                // starts nothing new, which differs from the D handler's harmonyReleasePool.play.
                soundPool.setVolume(releaseSoundIdOne, volume, volume);
                releaseE2KeyHarmony();
            }
        }
        else if ((playMode2 == 1 || playMode2 == 0 || bank2State == 1 || bank2State == 0) && playMode == 0) {
            releaseE2KeyNote();
            releaseE2KeyHarmony();
        }
        e2Key.setBackgroundResource(R.drawable.eb_key_newbkg);
    }

    public void releaseBfKeyNote() {
        // This method does not play anything. It schedules a 30 ms delayed stop of bfKeyStreamId
        // and consumes bfKeyPlaying.
        if (bfKeyPlaying) {
            if (bfKeyStreamId != 0) {
                new Handler(Looper.getMainLooper())
                        .postDelayed(this::stopBfKeyNote, 30);
            }
            bfKeyPlaying = false;
        }
    }

    public void releaseGosKeyNote() {
        // The gosKeyPlaying flag is consumed here even when gosKeyStreamId is 0, so no stop is ever
        // queued for that case.
        if (gosKeyPlaying) {
            if (gosKeyStreamId != 0) {
                new Handler(Looper.getMainLooper())
                        .postDelayed(this::stopGosKeyNote, 30);
            }
            gosKeyPlaying = false;
        }
    }

    public void glideOnBKey() {
        // Drums use bKeyDrumSound at natural speed. Other instruments bend defaultSoundId down 1
        // semitone (≈ 0.9439).
        if (firstInstrument.equals("drums")) {
            playbackRate = 1.00f;
            currentSoundId = bKeyDrumSound;
        }
        else {
            playbackRate = NoteVolumes.rateDown1;
            currentSoundId = defaultSoundId;
        }
        // bKeyStreamId stores the stream so it can be stopped later. A returned 0 means nothing is
        // playing.
        bKeyStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        bKey.setBackgroundResource(R.drawable.eb_key_pressed);
    }

    /**
     * These four slots hold raw resource ids for the two anchor octaves of the selected
     * instrument. Most cases store their C3 and C4 recordings here. A
     * value of 0 means no call has assigned the slot yet.
     */
    private int lowLongSample;
    /**
     * This slot is assigned only by instruments that ship a short (_s) sample variant.
     */
    private int lowShortSample;
    private int highLongSample;
    private int highShortSample;

    /**
     * These three ids are assigned only by the drums case.
     */
    private int goKeyDrumRes;
    private int eofKeyDrumRes;
    private int foKeyDrumRes;

    /**
     * These per-key drum ids are assigned only when "drums" is selected. Otherwise they keep their
     * last value, or 0.
     */
    private int csKeyDrumRes;
    private int dKeyDrumRes;
    private int efKeyDrumRes;
    private int eKeyDrumRes;
    private int fKeyDrumRes;
    private int fsKeyDrumRes;
    private int gKeyDrumRes;
    private int gsKeyDrumRes;
    private int aKeyDrumRes;
    private int bfKeyDrumRes;
    private int bKeyDrumRes;
    private int cosKeyDrumRes;
    private int doKeyDrumRes;
    private int eoKeyDrumRes;
    private int fosKeyDrumRes;
    private int gosKeyDrumRes;
    private int aoKeyDrumRes;
    private int bofKeyDrumRes;
    private int boKeyDrumRes;

    private int sampleLoadState;

    // Picks the raw sample resources of the selected instrument, then starts loading them.
    public void loadInstrumentSamples() {

        // A null firstInstrument makes this string switch throw NullPointerException before any
        // resource id is assigned, and loading is never started. Matching is exact and
        // case-sensitive, so a name like "GrandPiano" falls through to the default branch.
        switch (firstInstrument) {
            // Every case assigns at least lowLongSample and highLongSample, so those two are
            // always current after any recognised name.
            case "grandpiano" -> {
                lowLongSample = R.raw.gpiano_c3;
                highLongSample = R.raw.gpiano_c4;
            }
            case "epiano" -> {
                lowLongSample = R.raw.epiano_c3;
                highLongSample = R.raw.epiano_c4;

            }
            case "warmpiano" -> {
                lowLongSample = R.raw.warmgrand_c3;
                highLongSample = R.raw.warmgrand_c4;
            }
            case "honkytonkpiano" -> {
                lowLongSample = R.raw.honkytonk_c3;
                highLongSample = R.raw.honkytonk_c4;
            }
            case "midigrand" -> {
                lowLongSample = R.raw.midigrand_c3;
                highLongSample = R.raw.midigrand_c4;
            }
            case "brightpiano" -> {
                lowLongSample = R.raw.pabr_c3_l;
                highLongSample = R.raw.pabr_c4_l;
            }
            case "epianofunk" -> {
                lowLongSample = R.raw.ep_funk_c3;
                highLongSample = R.raw.ep_funk_c4;
            }
            case "epianosparkle" -> {
                lowLongSample = R.raw.ep_sparkle_c3;
                highLongSample = R.raw.ep_sparkle_c4;
            }
            case "epianojazzchorus" -> {
                lowLongSample = R.raw.ep_jazzchorus_c3;
                highLongSample = R.raw.ep_jazzchorus_c4;
            }
            case "epianogalaxy" -> {
                lowLongSample = R.raw.ep_galaxy_c3;
                highLongSample = R.raw.ep_galaxy_c4;
            }
            case "epianophase" -> {
                lowLongSample = R.raw.ep_phase_c3;
                highLongSample = R.raw.ep_phase_c4;
            }
            case "epianovintage" -> {
                lowLongSample = R.raw.ep_vintage_c3;
                highLongSample = R.raw.ep_vintage_c4;
            }
            // Organs, strings, brass, winds, most guitars, basses, synths and choirs set both a
            // long (_l) and a short (_s) sample per octave. Cases that set only the two long
            // fields leave lowShortSample and highShortSample holding whatever an earlier call
            // stored there.
            case "churchorgan" -> {
                lowLongSample = R.raw.organ_church_c3_l;
                lowShortSample = R.raw.organ_church_c3_s;
                highLongSample = R.raw.organ_church_c4_l;
                highShortSample = R.raw.organ_church_c4_s;
            }
            case "rockorgan" -> {
                lowLongSample = R.raw.organ_rock_c3_l;
                lowShortSample = R.raw.organ_rock_c3_s;
                highLongSample = R.raw.organ_rock_c4_l;
                highShortSample = R.raw.organ_rock_c4_s;
            }
            case "jazzorgan1" -> {
                lowLongSample = R.raw.organ_jazz1_c3_l;
                lowShortSample = R.raw.organ_jazz1_c3_s;
                highLongSample = R.raw.organ_jazz1_c4_l;
                highShortSample = R.raw.organ_jazz1_c4_s;
            }
            case "jazzorgan2" -> {
                lowLongSample = R.raw.organ_jazz2_c3_l;
                lowShortSample = R.raw.organ_jazz2_c3_s;
                highLongSample = R.raw.organ_jazz2_c4_l;
                highShortSample = R.raw.organ_jazz2_c4_s;
            }
            case "danceorgan" -> {
                lowLongSample = R.raw.organ_dance_c3_l;
                lowShortSample = R.raw.organ_dance_c3_s;
                highLongSample = R.raw.organ_dance_c4_l;
                highShortSample = R.raw.organ_dance_c4_s;
            }
            case "rotaryorgan" -> {
                lowLongSample = R.raw.orgr_c3_l;
                lowShortSample = R.raw.orgr_c3_s;
                highLongSample = R.raw.orgr_c4_l;
                highShortSample = R.raw.orgr_c4_s;
            }
            case "violin" -> {
                lowLongSample = R.raw.vc3_l;
                lowShortSample = R.raw.vc3_s;
                highLongSample = R.raw.vc4_l;
                highShortSample = R.raw.vc4_s;
            }
            case "violinsolo" -> {
                lowLongSample = R.raw.violinsolo_c3_l;
                lowShortSample = R.raw.violinsolo_c3_s;
                highLongSample = R.raw.violinsolo_c4_l;
                highShortSample = R.raw.violinsolo_c4_s;
            }
            case "steeldrums" -> {
                lowLongSample = R.raw.stldr_c3;
                highLongSample = R.raw.stldr_c4;
            }
            case "pizzicato" -> {
                lowLongSample = R.raw.pzc3;
                highLongSample = R.raw.pzc4;
            }
            case "vibraphone" -> {
                lowLongSample = R.raw.vibrpn_c3_l;
                highLongSample = R.raw.vibrpn_c4_l;
            }
            case "xylophone" -> {
                lowLongSample = R.raw.xylop_c3_l;
                highLongSample = R.raw.xylop_c4_l;
            }
            case "octavepiano" -> {
                lowLongSample = R.raw.octpiano1_c3;
                highLongSample = R.raw.octpiano1_c4;
            }
            // Sitar is the only case whose two long samples come from the C4 and C5 recordings
            // rather than C3 and C4. Its two slots therefore sound an octave higher than the other
            // instruments' slots.
            case "sitar" -> {
                lowLongSample = R.raw.sitar_c4;
                highLongSample = R.raw.sitar_c5;
            }
            case "tubebell" -> {
                lowLongSample = R.raw.tubell_c3;
                highLongSample = R.raw.tubell_c4;
            }
            case "sunbell" -> {
                lowLongSample = R.raw.sunbell_c3;
                highLongSample = R.raw.sunbell_c4;
            }
            case "musicbox" -> {
                lowLongSample = R.raw.musbox_c3;
                highLongSample = R.raw.musbox_c4;
            }
            case "harp" -> {
                lowLongSample = R.raw.harp_c3_l;
                highLongSample = R.raw.harp_c4_l;
            }
            case "violinquartet" -> {
                lowLongSample = R.raw.violinquartet_c3_l;
                lowShortSample = R.raw.violinquartet_c3_s;
                highLongSample = R.raw.violinquartet_c4_l;
                highShortSample = R.raw.violinquartet_c4_s;
            }
            case "cello" -> {
                lowLongSample = R.raw.cc3_l;
                lowShortSample = R.raw.cc3_s;
                highLongSample = R.raw.cc4_l;
                highShortSample = R.raw.cc4_s;
            }
            case "strings" -> {
                lowLongSample = R.raw.stc3_l;
                lowShortSample = R.raw.stc3_s;
                highLongSample = R.raw.stc4_l;
                highShortSample = R.raw.stc4_s;
            }
            case "softstrings" -> {
                lowLongSample = R.raw.softstrings_c3_l;
                lowShortSample = R.raw.softstrings_c3_s;
                highLongSample = R.raw.softstrings_c4_l;
                highShortSample = R.raw.softstrings_c4_s;
            }
            case "allegrostrings" -> {
                lowLongSample = R.raw.strings_allegro_c3_l;
                lowShortSample = R.raw.strings_allegro_c3_s;
                highLongSample = R.raw.strings_allegro_c4_l;
                highShortSample = R.raw.strings_allegro_c4_s;
            }
            case "tremolostrings" -> {
                lowLongSample = R.raw.stringstremolo_c3_l;
                lowShortSample = R.raw.stringstremolo_c3_s;
                highLongSample = R.raw.stringstremolo_c4_l;
                highShortSample = R.raw.stringstremolo_c4_s;
            }
            case "synthstrings" -> {
                lowLongSample = R.raw.synthstring_c3_l;
                lowShortSample = R.raw.synthstring_c3_s;
                highLongSample = R.raw.synthstring_c4_l;
                highShortSample = R.raw.synthstring_c4_s;
            }
            case "brass" -> {
                lowLongSample = R.raw.brc3_l;
                lowShortSample = R.raw.brc3_s;
                highLongSample = R.raw.brc4_l;
                highShortSample = R.raw.brc4_s;
            }
            case "synthbrass" -> {
                lowLongSample = R.raw.sybr_c3_l;
                lowShortSample = R.raw.sybr_c3_s;
                highLongSample = R.raw.sybr_c4_l;
                highShortSample = R.raw.sybr_c4_s;
            }
            case "orchestrahorn" -> {
                lowLongSample = R.raw.orchestrahorn_c3_l;
                lowShortSample = R.raw.orchestrahorn_c3_s;
                highLongSample = R.raw.orchestrahorn_c4_l;
                highShortSample = R.raw.orchestrahorn_c4_s;
            }
            case "orchestraoboe" -> {
                lowLongSample = R.raw.orchestraoboe_c3_l;
                lowShortSample = R.raw.orchestraoboe_c3_s;
                highLongSample = R.raw.orchestraoboe_c4_l;
                highShortSample = R.raw.orchestraoboe_c4_s;
            }
            case "trumpet" -> {
                lowLongSample = R.raw.trc3_l;
                lowShortSample = R.raw.trc3_s;
                highLongSample = R.raw.trc4_l;
                highShortSample = R.raw.trc4_s;
            }
            case "tenorsax" -> {
                lowLongSample = R.raw.sxc3_l;
                lowShortSample = R.raw.sxc3_s;
                highLongSample = R.raw.sxc4_l;
                highShortSample = R.raw.sxc4_s;
            }
            case "tenorsaxduet" -> {
                lowLongSample = R.raw.sxt_c3_l;
                lowShortSample = R.raw.sxt_c3_s;
                highLongSample = R.raw.sxt_c4_l;
                highShortSample = R.raw.sxt_c4_s;
            }
            case "flute" -> {
                lowLongSample = R.raw.flc3_l;
                lowShortSample = R.raw.flc3_s;
                highLongSample = R.raw.flc4_l;
                highShortSample = R.raw.flc4_s;
            }
            case "accordion" -> {
                lowLongSample = R.raw.acc1_c3_l;
                lowShortSample = R.raw.acc1_c3_s;
                highLongSample = R.raw.acc1_c4_l;
                highShortSample = R.raw.acc1_c4_s;
            }
            case "bandoneon" -> {
                lowLongSample = R.raw.acc2_c3_l;
                lowShortSample = R.raw.acc2_c3_s;
                highLongSample = R.raw.acc2_c4_l;
                highShortSample = R.raw.acc2_c4_s;
            }
            case "cleanguitar" -> {
                lowLongSample = R.raw.gecl1_c3_l;
                lowShortSample = R.raw.gecl1_c3_s;
                highLongSample = R.raw.gecl1_c4_l;
                highShortSample = R.raw.gecl1_c4_s;
            }
            case "chorusguitar" -> {
                lowLongSample = R.raw.gechorus_c3_l;
                lowShortSample = R.raw.gechorus_c3_s;
                highLongSample = R.raw.gechorus_c4_l;
                highShortSample = R.raw.gechorus_c4_s;
            }
            case "crunchguitar" -> {
                lowLongSample = R.raw.gecr1_c3_l;
                lowShortSample = R.raw.gecr1_c3_s;
                highLongSample = R.raw.gecr1_c4_l;
                highShortSample = R.raw.gecr1_c4_s;
            }
            case "distortedguitar" -> {
                lowLongSample = R.raw.geldist_c3_l;
                lowShortSample = R.raw.geldist_c3_s;
                highLongSample = R.raw.geldist_c4_l;
                highShortSample = R.raw.geldist_c4_s;
            }
            case "overdrivenguitar" -> {
                lowLongSample = R.raw.gelod_c3_l;
                lowShortSample = R.raw.gelod_c3_s;
                highLongSample = R.raw.gelod_c4_l;
                highShortSample = R.raw.gelod_c4_s;
            }
            // Folk and nylon guitar provide only long samples. Tremolo guitar, listed next,
            // provides long and short samples.
            case "folkguitar" -> {
                lowLongSample = R.raw.gast1_c3_l;
                highLongSample = R.raw.gast1_c4_l;
            }
            case "nylonguitar" -> {
                lowLongSample = R.raw.gan1_c3_l;
                highLongSample = R.raw.gan1_c4_l;
            }
            case "tremologuitar" -> {
                lowLongSample = R.raw.gatrm1_c3_l;
                lowShortSample = R.raw.gatrm1_c3_s;
                highLongSample = R.raw.gatrm1_c4_l;
                highShortSample = R.raw.gatrm1_c4_s;
            }
            case "arcbass" -> {
                lowLongSample = R.raw.garb_c3_l;
                lowShortSample = R.raw.garb_c3_s;
                highLongSample = R.raw.garb_c4_l;
                highShortSample = R.raw.garb_c4_s;
            }
            case "electricbass" -> {
                lowLongSample = R.raw.gelb_c3_l;
                lowShortSample = R.raw.gelb_c3_s;
                highLongSample = R.raw.gelb_c4_l;
                highShortSample = R.raw.gelb_c4_s;
            }
            case "synthsaw" -> {
                lowLongSample = R.raw.sysw_c3_l;
                lowShortSample = R.raw.sysw_c3_s;
                highLongSample = R.raw.sysw_c4_l;
                highShortSample = R.raw.sysw_c4_s;
            }
            // "choirooh" and "choirahh" load the same four vox1 resources, so switching between
            // them changes no sample.
            case "choirooh" -> {
                lowLongSample = R.raw.vox1_c3_l;
                lowShortSample = R.raw.vox1_c3_s;
                highLongSample = R.raw.vox1_c4_l;
                highShortSample = R.raw.vox1_c4_s;
            }
            case "choirahh" -> {
                lowLongSample = R.raw.vox1_c3_l;
                lowShortSample = R.raw.vox1_c3_s;
                highLongSample = R.raw.vox1_c4_l;
                highShortSample = R.raw.vox1_c4_s;
            }
            case "hitorchestra" -> {
                lowLongSample = R.raw.hc3;
                highLongSample = R.raw.hc4;
            }
            // Drums reuse the pitched-instrument slots. C2 goes into lowLongSample and C3 into
            // highLongSample, and every other key gets its own sample. Selecting drums does not
            // clear these fields, so they keep the drum ids after a later switch to another
            // instrument.
            case "drums" -> {
                lowLongSample = R.raw.drc2;
                csKeyDrumRes = R.raw.drc2s;
                dKeyDrumRes = R.raw.drd2;
                // efKeyDrumRes receives the E-flat 2 sample (dre2f), not an octave-3 sound. The
                // octave-3 E-flat goes to eofKeyDrumRes further down.
                efKeyDrumRes = R.raw.dre2f;
                eKeyDrumRes = R.raw.dre2;

                fKeyDrumRes = R.raw.drf2;
                fsKeyDrumRes = R.raw.drf2s;
                gKeyDrumRes = R.raw.drg2;
                gsKeyDrumRes = R.raw.drg2s;
                aKeyDrumRes = R.raw.dra2;
                bfKeyDrumRes = R.raw.drb2f;
                bKeyDrumRes = R.raw.drb2;

                highLongSample = R.raw.drc3;
                cosKeyDrumRes = R.raw.drc3s;
                doKeyDrumRes = R.raw.drd3;
                // The E-flat 3, F3 and G3 drum samples go into eofKeyDrumRes, foKeyDrumRes and goKeyDrumRes.
                // Those fields are written only here, so their names do not match the sample they
                // hold while drums are selected.
                eofKeyDrumRes = R.raw.dre3f;
                eoKeyDrumRes = R.raw.dre3;

                foKeyDrumRes = R.raw.drf3;
                fosKeyDrumRes = R.raw.drf3s;
                goKeyDrumRes = R.raw.drg3;
                gosKeyDrumRes = R.raw.drg3s;
                aoKeyDrumRes = R.raw.dra3;
                bofKeyDrumRes = R.raw.drb3f;
                boKeyDrumRes = R.raw.drb3;
            }
            // An unknown name assigns nothing. Every field keeps the value from the last
            // successful call, or 0 if none has run, and startLoadThreads still runs below.
            default -> {
            }
        }

    // This must come after the switch so the loader sees the ids chosen in this call. Moving it
    // above the switch would load the previous instrument's samples.
    startLoadThreads();
    }
    private boolean firstPendingFlag;
    private int naturalStreamId;
    private int firstPlayId;
    private boolean secondPendingFlag;
    private int drumSoundId;

    public void glideOffE2fKey() {
        if (this.playMode2 == 1 && this.playMode == 1) {
            this.releasePool.play(this.releaseSoundId, this.volume, this.volume, 0, 0, NoteVolumes.rateUp3);
            releaseE2fKeyNote();
            // The secondary stream volume is only updated when bank2 is active and the secondary
            // pool is enabled, with playMode and playMode2 both 1.
            if (this.bank2State == 1 && this.secondaryEnabled) {
                this.soundPool.setVolume(this.naturalStreamId, this.volume, this.volume);
                releaseE2fKeyHarmony();
            }
        } else if ((this.playMode2 == 1 || this.playMode2 == 0 || this.bank2State == 1 || this.bank2State == 0) && this.playMode == 0) {
            releaseE2fKeyNote();
            releaseE2fKeyHarmony();
        }
        this.e2fKey.setBackgroundResource(R.drawable.black_keys_background);
    }

    public void releaseBfKeyHarmony() {
        if (this.bfKeyHarmonyPlaying) {
            if (this.bfKeyHarmonyStreamId != 0) {
                // Stop the stream shortly after, on the main thread
                new Handler(Looper.getMainLooper()).postDelayed(() -> stopBfKeyHarmony(), 30L);
            }
            // The flag is cleared even when no stop was posted, so a later call does nothing until
            // the flag is set again.
            this.bfKeyHarmonyPlaying = false;
        }
    }

    public void releaseGosKeyHarmony() {
        // This mirrors releaseBfKeyHarmony, but for gosKeyHarmonyStreamId and stopGosKeyHarmony.
        if (this.gosKeyHarmonyPlaying) {
            if (this.gosKeyHarmonyStreamId != 0) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> stopGosKeyHarmony(), 30L);
            }
            this.gosKeyHarmonyPlaying = false;
        }
    }

    public void glideOnBfKey() {
        // Drums play at the normal rate, 1.0. Every other instrument uses the shared secondary
        // rate.
        if (this.firstInstrument.equals("drums")) {
            this.playbackRate = 1.0f;
            this.currentSoundId = this.bfKeyDrumSound;
        } else {
            this.playbackRate = NoteVolumes.rateDown2;
            this.currentSoundId = this.defaultSoundId;
        }
        // The stream id is kept so that later volume changes can target this stream.
        this.bfKeyStreamId = this.soundPool.play(this.currentSoundId, this.volume, this.volume, 0, 0, this.playbackRate);
        this.bfKey.setBackgroundResource(R.drawable.black_key_focused);
    }

    /**
     * Holds the raw sample ids for the selected instrument. Each field is set only by the instruments
     * whose case assigns it, so a field keeps its earlier value, or 0 if it was never set, when an
     * instrument does not use it.
     */
    /**
     * In the drums case this field receives a raw sample id, not a time in milliseconds.
     */
    private int gosKeyDrumHarmonyRes;
    /**
     * In the drums case this field receives a raw sample id.
     */
    private int bKeyDrumHarmonyRes;
    /**
     * These drum ids are set only by the drums case, and each holds one percussion sample.
     */
    private int efKeyDrumHarmonyRes;
    private int eKeyDrumHarmonyRes;
    private int aKeyDrumHarmonyRes;
    private int aoKeyDrumHarmonyRes;
    private int bfKeyDrumHarmonyRes;
    private int bofKeyDrumHarmonyRes;
    private int boKeyDrumHarmonyRes;
    private int csKeyDrumHarmonyRes;
    private int cosKeyDrumHarmonyRes;
    private int dKeyDrumHarmonyRes;
    private int doKeyDrumHarmonyRes;
    private int eofKeyDrumHarmonyRes;
    private int eoKeyDrumHarmonyRes;
    private int fKeyDrumHarmonyRes;
    private int foKeyDrumHarmonyRes;
    private int fsKeyDrumHarmonyRes;
    private int fosKeyDrumHarmonyRes;
    private int gKeyDrumHarmonyRes;
    private int goKeyDrumHarmonyRes;
    private int gsKeyDrumHarmonyRes;
    private int harmonyHighShortSample;
    /**
     * This field holds the lower sample for most instruments. For drums it holds drc2, and for
     * sitar it holds sitar_c4.
     */
    private int harmonyLowLongSample;
    /**
     * The short samples are set only by instruments that ship both long and short variants. Other
     * instruments leave this field, and harmonyHighShortSample, holding whatever an earlier selection
     * stored.
     */
    private int harmonyLowShortSample;
    private int noteState;

    // Loads the raw sample ids for the instrument that was selected by the user.
    public void loadSamplesForInstrument() {
        // The case strings must match the stored instrument names exactly. Matching is case
        // sensitive and has no default branch.
        switch (secondInstrument) {
            case "honkytonkpiano":
                harmonyLowLongSample = R.raw.honkytonk_c3;
                harmonyHighLongSample = R.raw.honkytonk_c4;
                break;
            case "grandpiano":
                harmonyLowLongSample = R.raw.gpiano_c3;
                harmonyHighLongSample = R.raw.gpiano_c4;
                break;
            // Bandoneon uses the acc2 sample set, while "accordion" below uses acc1.
            case "bandoneon":
                harmonyLowLongSample = R.raw.acc2_c3_l;
                harmonyLowShortSample = R.raw.acc2_c3_s;
                harmonyHighLongSample = R.raw.acc2_c4_l;
                harmonyHighShortSample = R.raw.acc2_c4_s;
                break;
            case "brightpiano":
                harmonyLowLongSample = R.raw.pabr_c3_l;
                harmonyHighLongSample = R.raw.pabr_c4_l;
                break;
            case "brass":
                harmonyLowLongSample = R.raw.brc3_l;
                harmonyLowShortSample = R.raw.brc3_s;
                harmonyHighLongSample = R.raw.brc4_l;
                harmonyHighShortSample = R.raw.brc4_s;
                break;
            case "arcbass":
                harmonyLowLongSample = R.raw.garb_c3_l;
                harmonyLowShortSample = R.raw.garb_c3_s;
                harmonyHighLongSample = R.raw.garb_c4_l;
                harmonyHighShortSample = R.raw.garb_c4_s;
                break;
            case "chorusguitar":
                harmonyLowLongSample = R.raw.gechorus_c3_l;
                harmonyLowShortSample = R.raw.gechorus_c3_s;
                harmonyHighLongSample = R.raw.gechorus_c4_l;
                harmonyHighShortSample = R.raw.gechorus_c4_s;
                break;
            case "churchorgan":
                harmonyLowLongSample = R.raw.organ_church_c3_l;
                harmonyLowShortSample = R.raw.organ_church_c3_s;
                harmonyHighLongSample = R.raw.organ_church_c4_l;
                harmonyHighShortSample = R.raw.organ_church_c4_s;
                break;
            case "choirooh":
                harmonyLowLongSample = R.raw.vox1_c3_l;
                harmonyLowShortSample = R.raw.vox1_c3_s;
                harmonyHighLongSample = R.raw.vox1_c4_l;
                harmonyHighShortSample = R.raw.vox1_c4_s;
                break;
            // Choirahh loads the same vox1 ids as choirooh, so the two selections sound identical.
            case "choirahh":
                harmonyLowLongSample = R.raw.vox1_c3_l;
                harmonyLowShortSample = R.raw.vox1_c3_s;
                harmonyHighLongSample = R.raw.vox1_c4_l;
                harmonyHighShortSample = R.raw.vox1_c4_s;
                break;
            case "cleanguitar":
                harmonyLowLongSample = R.raw.gecl1_c3_l;
                harmonyLowShortSample = R.raw.gecl1_c3_s;
                harmonyHighLongSample = R.raw.gecl1_c4_l;
                harmonyHighShortSample = R.raw.gecl1_c4_s;
                break;
            case "cello":
                harmonyLowLongSample = R.raw.cc3_l;
                harmonyLowShortSample = R.raw.cc3_s;
                harmonyHighLongSample = R.raw.cc4_l;
                harmonyHighShortSample = R.raw.cc4_s;
                break;
            case "crunchguitar":
                harmonyLowLongSample = R.raw.gecr1_c3_l;
                harmonyLowShortSample = R.raw.gecr1_c3_s;
                harmonyHighLongSample = R.raw.gecr1_c4_l;
                harmonyHighShortSample = R.raw.gecr1_c4_s;
                break;
            case "allegrostrings":
                harmonyLowLongSample = R.raw.strings_allegro_c3_l;
                harmonyLowShortSample = R.raw.strings_allegro_c3_s;
                harmonyHighLongSample = R.raw.strings_allegro_c4_l;
                harmonyHighShortSample = R.raw.strings_allegro_c4_s;
                break;
            case "distortedguitar":
                harmonyLowLongSample = R.raw.geldist_c3_l;
                harmonyLowShortSample = R.raw.geldist_c3_s;
                harmonyHighLongSample = R.raw.geldist_c4_l;
                harmonyHighShortSample = R.raw.geldist_c4_s;
                break;
            case "danceorgan":
                harmonyLowLongSample = R.raw.organ_dance_c3_l;
                harmonyLowShortSample = R.raw.organ_dance_c3_s;
                harmonyHighLongSample = R.raw.organ_dance_c4_l;
                harmonyHighShortSample = R.raw.organ_dance_c4_s;
                break;
            case "drums":
                // Drums map one sample per key across two octaves, c2 to b3. harmonyLowLongSample and
                // harmonyHighLongSample hold the two C samples, and bKeyDrumHarmonyRes and gosKeyDrumHarmonyRes hold
                // b2 and g3 sharp.
                harmonyLowLongSample = R.raw.drc2;
                csKeyDrumHarmonyRes = R.raw.drc2s;
                dKeyDrumHarmonyRes = R.raw.drd2;
                efKeyDrumHarmonyRes = R.raw.dre2f;
                eKeyDrumHarmonyRes = R.raw.dre2;
                fKeyDrumHarmonyRes = R.raw.drf2;
                fsKeyDrumHarmonyRes = R.raw.drf2s;
                gKeyDrumHarmonyRes = R.raw.drg2;
                gsKeyDrumHarmonyRes = R.raw.drg2s;
                aKeyDrumHarmonyRes = R.raw.dra2;
                bfKeyDrumHarmonyRes = R.raw.drb2f;
                bKeyDrumHarmonyRes = R.raw.drb2;
                harmonyHighLongSample = R.raw.drc3;
                cosKeyDrumHarmonyRes = R.raw.drc3s;
                doKeyDrumHarmonyRes = R.raw.drd3;
                eofKeyDrumHarmonyRes = R.raw.dre3f;
                eoKeyDrumHarmonyRes = R.raw.dre3;
                foKeyDrumHarmonyRes = R.raw.drf3;
                fosKeyDrumHarmonyRes = R.raw.drf3s;
                goKeyDrumHarmonyRes = R.raw.drg3;
                gosKeyDrumHarmonyRes = R.raw.drg3s;
                aoKeyDrumHarmonyRes = R.raw.dra3;
                bofKeyDrumHarmonyRes = R.raw.drb3f;
                boKeyDrumHarmonyRes = R.raw.drb3;
                break;
            case "accordion":
                harmonyLowLongSample = R.raw.acc1_c3_l;
                harmonyLowShortSample = R.raw.acc1_c3_s;
                harmonyHighLongSample = R.raw.acc1_c4_l;
                harmonyHighShortSample = R.raw.acc1_c4_s;
                break;
            case "epianofunk":
                harmonyLowLongSample = R.raw.ep_funk_c3;
                harmonyHighLongSample = R.raw.ep_funk_c4;
                break;
            case "electricbass":
                harmonyLowLongSample = R.raw.gelb_c3_l;
                harmonyLowShortSample = R.raw.gelb_c3_s;
                harmonyHighLongSample = R.raw.gelb_c4_l;
                harmonyHighShortSample = R.raw.gelb_c4_s;
                break;
            case "folkguitar":
                harmonyLowLongSample = R.raw.gast1_c3_l;
                harmonyHighLongSample = R.raw.gast1_c4_l;
                break;
            case "epiano":
                harmonyLowLongSample = R.raw.epiano_c3;
                harmonyHighLongSample = R.raw.epiano_c4;
                break;
            case "epianogalaxy":
                harmonyLowLongSample = R.raw.ep_galaxy_c3;
                harmonyHighLongSample = R.raw.ep_galaxy_c4;
                break;
            case "epianojazzchorus":
                harmonyLowLongSample = R.raw.ep_jazzchorus_c3;
                harmonyHighLongSample = R.raw.ep_jazzchorus_c4;
                break;
            case "epianophase":
                harmonyLowLongSample = R.raw.ep_phase_c3;
                harmonyHighLongSample = R.raw.ep_phase_c4;
                break;
            case "epianosparkle":
                harmonyLowLongSample = R.raw.ep_sparkle_c3;
                harmonyHighLongSample = R.raw.ep_sparkle_c4;
                break;
            case "epianovintage":
                harmonyLowLongSample = R.raw.ep_vintage_c3;
                harmonyHighLongSample = R.raw.ep_vintage_c4;
                break;
            case "flute":
                harmonyLowLongSample = R.raw.flc3_l;
                harmonyLowShortSample = R.raw.flc3_s;
                harmonyHighLongSample = R.raw.flc4_l;
                harmonyHighShortSample = R.raw.flc4_s;
                break;
            case "hitorchestra":
                harmonyLowLongSample = R.raw.hc3;
                harmonyHighLongSample = R.raw.hc4;
                break;
            case "harp":
                harmonyLowLongSample = R.raw.harp_c3_l;
                harmonyHighLongSample = R.raw.harp_c4_l;
                break;
            case "jazzorgan1":
                harmonyLowLongSample = R.raw.organ_jazz1_c3_l;
                harmonyLowShortSample = R.raw.organ_jazz1_c3_s;
                harmonyHighLongSample = R.raw.organ_jazz1_c4_l;
                harmonyHighShortSample = R.raw.organ_jazz1_c4_s;
                break;
            case "jazzorgan2":
                harmonyLowLongSample = R.raw.organ_jazz2_c3_l;
                harmonyLowShortSample = R.raw.organ_jazz2_c3_s;
                harmonyHighLongSample = R.raw.organ_jazz2_c4_l;
                harmonyHighShortSample = R.raw.organ_jazz2_c4_s;
                break;
            case "musicbox":
                harmonyLowLongSample = R.raw.musbox_c3;
                harmonyHighLongSample = R.raw.musbox_c4;
                break;
            case "midigrand":
                harmonyLowLongSample = R.raw.midigrand_c3;
                harmonyHighLongSample = R.raw.midigrand_c4;
                break;
            case "nylonguitar":
                harmonyLowLongSample = R.raw.gan1_c3_l;
                harmonyHighLongSample = R.raw.gan1_c4_l;
                break;
            case "octavepiano":
                harmonyLowLongSample = R.raw.octpiano1_c3;
                harmonyHighLongSample = R.raw.octpiano1_c4;
                break;
            case "overdrivenguitar":
                harmonyLowLongSample = R.raw.gelod_c3_l;
                harmonyLowShortSample = R.raw.gelod_c3_s;
                harmonyHighLongSample = R.raw.gelod_c4_l;
                harmonyHighShortSample = R.raw.gelod_c4_s;
                break;
            case "orchestrahorn":
                harmonyLowLongSample = R.raw.orchestrahorn_c3_l;
                harmonyLowShortSample = R.raw.orchestrahorn_c3_s;
                harmonyHighLongSample = R.raw.orchestrahorn_c4_l;
                harmonyHighShortSample = R.raw.orchestrahorn_c4_s;
                break;
            case "orchestraoboe":
                harmonyLowLongSample = R.raw.orchestraoboe_c3_l;
                harmonyLowShortSample = R.raw.orchestraoboe_c3_s;
                harmonyHighLongSample = R.raw.orchestraoboe_c4_l;
                harmonyHighShortSample = R.raw.orchestraoboe_c4_s;
                break;
            case "pizzicato":
                harmonyLowLongSample = R.raw.pzc3;
                harmonyHighLongSample = R.raw.pzc4;
                break;
            case "rotaryorgan":
                harmonyLowLongSample = R.raw.orgr_c3_l;
                harmonyLowShortSample = R.raw.orgr_c3_s;
                harmonyHighLongSample = R.raw.orgr_c4_l;
                harmonyHighShortSample = R.raw.orgr_c4_s;
                break;
            case "rockorgan":
                harmonyLowLongSample = R.raw.organ_rock_c3_l;
                harmonyLowShortSample = R.raw.organ_rock_c3_s;
                harmonyHighLongSample = R.raw.organ_rock_c4_l;
                harmonyHighShortSample = R.raw.organ_rock_c4_s;
                break;
            case "strings":
                harmonyLowLongSample = R.raw.stc3_l;
                harmonyLowShortSample = R.raw.stc3_s;
                harmonyHighLongSample = R.raw.stc4_l;
                harmonyHighShortSample = R.raw.stc4_s;
                break;
            case "synthbrass":
                harmonyLowLongSample = R.raw.sybr_c3_l;
                harmonyLowShortSample = R.raw.sybr_c3_s;
                harmonyHighLongSample = R.raw.sybr_c4_l;
                harmonyHighShortSample = R.raw.sybr_c4_s;
                break;
            case "steeldrums":
                harmonyLowLongSample = R.raw.stldr_c3;
                harmonyHighLongSample = R.raw.stldr_c4;
                break;
            case "softstrings":
                harmonyLowLongSample = R.raw.softstrings_c3_l;
                harmonyLowShortSample = R.raw.softstrings_c3_s;
                harmonyHighLongSample = R.raw.softstrings_c4_l;
                harmonyHighShortSample = R.raw.softstrings_c4_s;
                break;
            case "synthsaw":
                harmonyLowLongSample = R.raw.sysw_c3_l;
                harmonyLowShortSample = R.raw.sysw_c3_s;
                harmonyHighLongSample = R.raw.sysw_c4_l;
                harmonyHighShortSample = R.raw.sysw_c4_s;
                break;
            case "synthstrings":
                harmonyLowLongSample = R.raw.synthstring_c3_l;
                harmonyLowShortSample = R.raw.synthstring_c3_s;
                harmonyHighLongSample = R.raw.synthstring_c4_l;
                harmonyHighShortSample = R.raw.synthstring_c4_s;
                break;
            case "sitar":
                // Sitar stores its c4 and c5 samples in the slots that the other instruments use
                // for c3 and c4.
                harmonyLowLongSample = R.raw.sitar_c4;
                harmonyHighLongSample = R.raw.sitar_c5;
                break;
            case "sunbell":
                harmonyLowLongSample = R.raw.sunbell_c3;
                harmonyHighLongSample = R.raw.sunbell_c4;
                break;
            case "tubebell":
                harmonyLowLongSample = R.raw.tubell_c3;
                harmonyHighLongSample = R.raw.tubell_c4;
                break;
            case "trumpet":
                harmonyLowLongSample = R.raw.trc3_l;
                harmonyLowShortSample = R.raw.trc3_s;
                harmonyHighLongSample = R.raw.trc4_l;
                harmonyHighShortSample = R.raw.trc4_s;
                break;
            case "tenorsaxduet":
                harmonyLowLongSample = R.raw.sxt_c3_l;
                harmonyLowShortSample = R.raw.sxt_c3_s;
                harmonyHighLongSample = R.raw.sxt_c4_l;
                harmonyHighShortSample = R.raw.sxt_c4_s;
                break;
            case "tenorsax":
                harmonyLowLongSample = R.raw.sxc3_l;
                harmonyLowShortSample = R.raw.sxc3_s;
                harmonyHighLongSample = R.raw.sxc4_l;
                harmonyHighShortSample = R.raw.sxc4_s;
                break;
            case "tremologuitar":
                harmonyLowLongSample = R.raw.gatrm1_c3_l;
                harmonyLowShortSample = R.raw.gatrm1_c3_s;
                harmonyHighLongSample = R.raw.gatrm1_c4_l;
                harmonyHighShortSample = R.raw.gatrm1_c4_s;
                break;
            case "tremolostrings":
                harmonyLowLongSample = R.raw.stringstremolo_c3_l;
                harmonyLowShortSample = R.raw.stringstremolo_c3_s;
                harmonyHighLongSample = R.raw.stringstremolo_c4_l;
                harmonyHighShortSample = R.raw.stringstremolo_c4_s;
                break;
            case "violinquartet":
                harmonyLowLongSample = R.raw.violinquartet_c3_l;
                harmonyLowShortSample = R.raw.violinquartet_c3_s;
                harmonyHighLongSample = R.raw.violinquartet_c4_l;
                harmonyHighShortSample = R.raw.violinquartet_c4_s;
                break;
            case "vibraphone":
                harmonyLowLongSample = R.raw.vibrpn_c3_l;
                harmonyHighLongSample = R.raw.vibrpn_c4_l;
                break;
            case "violin":
                harmonyLowLongSample = R.raw.vc3_l;
                harmonyLowShortSample = R.raw.vc3_s;
                harmonyHighLongSample = R.raw.vc4_l;
                harmonyHighShortSample = R.raw.vc4_s;
                break;
            case "violinsolo":
                harmonyLowLongSample = R.raw.violinsolo_c3_l;
                harmonyLowShortSample = R.raw.violinsolo_c3_s;
                harmonyHighLongSample = R.raw.violinsolo_c4_l;
                harmonyHighShortSample = R.raw.violinsolo_c4_s;
                break;
            case "warmpiano":
                harmonyLowLongSample = R.raw.warmgrand_c3;
                harmonyHighLongSample = R.raw.warmgrand_c4;
                break;
            case "xylophone":
                harmonyLowLongSample = R.raw.xylop_c3_l;
                harmonyHighLongSample = R.raw.xylop_c4_l;
                break;
        }
        // The threads start only after the switch has assigned the ids, so they read the newly
        // loaded samples. Each call starts them again while the flag stays true.
        if (secondaryEnabled) {
            startHarmonyLoadThreads();
        }
    }

    /**
     * Piano-style activity that plays notes through SoundPool, with one UI button per key and an
     * octave selector that swaps the samples in use and the key labels.
     */

	private int d1StreamId;
	private ImageView octaveButton1;
	private ImageView octaveButton2;
	private ImageView octaveButton3;
	private ImageView octaveButton4;
	private ImageView octaveButton5;
	private ImageView octaveButton6;
	private ImageView octaveButton7;
	private boolean c1Pending;
	private int d3SoundId;
	private boolean cSharp1Pending;
	private int eFlat3SoundId;
	String selectedSongTitle;
	private boolean d1Pending;
	private int e3SoundId;
	String selectedSongArtist;
	private boolean f1Pending;
	private int f3SoundId;
	String selectedRecordingTitle;
	private boolean fSharp1Pending;
	private int fSharp3SoundId;
	private int selectedSongIndex;
	private int drumD3SoundId;
	private int drumEFlat3SoundId;
	private int drumE3SoundId;
	private int drumF3SoundId;
	private int drumFSharp3SoundId;
	private int currentSongId;
	String currentSongName;
	private int c2StreamId;
	private int gSharp2StreamId;
	String currentSongArtist;
	private int cSharp2StreamId;
	private int f2StreamId;
	private int fSharp2StreamId;
	private boolean g1Pending;
	private boolean gSharp1Pending;
	private boolean a1Pending;
	private boolean bFlat1Pending;
	private boolean b1Pending;
	private boolean c2Pending;
	private boolean cSharp2Pending;
	private boolean f2Pending;
	private int octaveView;
	private int d3StreamId;
	private int drumD1SoundId;
	private int drumEFlat1SoundId;
	private int drumE1SoundId;
	private int drumF1SoundId;
	private int drumFSharp1SoundId;
	private int drumG1SoundId;

	public void glideOffEKey() {

		// Only the combination playMode2 == 1 and playMode == 1 plays the primary sample directly
		// here. The pitch comes from playing the low sample at the E rate, not from a separate E
		// recording.
		if (playMode2 == 1 && playMode == 1) {
			releasePool.play(bank1SoundId, volume, volume, 0, 0, NoteVolumes.rateDown8);
			releaseEKeyNote();
			// The aux layer plays only when bank2 is on and the secondary instrument is enabled,
			// and it plays at the lower accompaniment volume.
			if (bank2State == 1 && secondaryEnabled) {
				harmonyReleasePool.play(bank2SoundId, accompanimentVolume, accompanimentVolume, 0, 0, NoteVolumes.rateDown8);
				releaseEKeyHarmony();
			}
		} else if ((playMode2 == 1 || playMode2 == 0 || bank2State == 1 || bank2State == 0) && playMode == 0) {
			releaseEKeyNote();
			releaseEKeyHarmony();
		}

		eKey.setBackgroundResource(R.drawable.eb_key_newbkg);
	}

	public void releaseBoKeyNote() {
		if (boKeyPlaying) {
			// A stream id of 0 means the play call failed or the key never sounded, so no stop is
			// scheduled.
			if (boKeyStreamId != 0) {
				// The stop is posted 30 ms later on the main looper, so a short tap still sounds
				// briefly. The pending flag clears right away, so a repeated release does not
				// schedule a second stop.
				new Handler(Looper.getMainLooper()).postDelayed(
						this::stopBoKeyNote, 30);
			}
			boKeyPlaying = false;
		}
	}

	public void releaseGsKeyNote() {
		if (gsKeyPlaying) {
			if (gsKeyStreamId != 0) {
				new Handler(Looper.getMainLooper()).postDelayed(
						this::stopGsKeyNote, 30);
			}
			gsKeyPlaying = false;
		}
	}

	public void glideOnBoKey() {
		// Drums use their own sample at rate 1. Other instruments reuse the C3 sample and shift
		// its pitch through the rate.
		if (firstInstrument.equals("drums")) {
			playbackRate = 1f;
			currentSoundId = boKeyDrumSound;
		} else {
			playbackRate = NoteVolumes.rateDown1;
			currentSoundId = baseSoundId;
		}
		// The stream id is kept so the matching release call can stop this exact stream.
		boKeyStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);

		boKey.setBackgroundResource(R.drawable.eb_key_pressed);
	}

	/**
	 * Octave buttons 1 and 2 both show as focused, so the selector highlights a pair of buttons
	 * for the range on screen.
	 */
	public void selectOctaves12() {
		octaveView = 1;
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

	public void glideOffEfKey() {

		if (playMode2 == 1 && playMode == 1) {
			releasePool.play(bank1SoundId, volume, volume, 0, 0, NoteVolumes.rateDown9);
			releaseEfKeyNote();
			if (bank2State == 1 && secondaryEnabled) {
				// This aux play uses the main volume, unlike the other aux plays, which use
				// accompanimentVolume.
				harmonyReleasePool.play(bank2SoundId, volume, volume, 0, 0, NoteVolumes.rateDown9);
				releaseEfKeyHarmony();
			}
		} else if ((playMode2 == 1 || playMode2 == 0 || bank2State == 1 || bank2State == 0) && playMode == 0) {
			releaseEfKeyNote();
			releaseEfKeyHarmony();
		}
		efKey.setBackgroundResource(R.drawable.black_keys_background);
	}

	public void releaseBoKeyHarmony() {
		if (boKeyHarmonyPlaying) {
			if (boKeyHarmonyStreamId != 0) {
				new Handler(Looper.getMainLooper()).postDelayed(
						this::stopBoKeyHarmony, 30);
			}
			boKeyHarmonyPlaying = false;
		}
	}

	public void releaseGsKeyHarmony() {
		if (gsKeyHarmonyPlaying) {
			if (gsKeyHarmonyStreamId != 0) {
				new Handler(Looper.getMainLooper()).postDelayed(
						this::stopGsKeyHarmony, 30);
			}
			gsKeyHarmonyPlaying = false;
		}
	}

	public void glideOnBofKey() {

		if (firstInstrument.equals("drums")) {
			playbackRate = 1f;
			currentSoundId = bofKeyDrumSound;
		} else {
			playbackRate = NoteVolumes.rateDown2;
			currentSoundId = baseSoundId;
		}
		bofKeyStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);

		bofKey.setBackgroundResource(R.drawable.black_key_focused);
	}

	/**
	 * Labels run from C1 up to F3#. The key fields keep their names while their text changes with
	 * the octave.
	 */
	public void setKeyLabels12() {
		cKey.setText(R.string.C1_key_txt);
		csKey.setText(R.string.C1s_key_txt);

		dKey.setText(R.string.D1_key_txt);
		efKey.setText(R.string.E1f_key_txt);

		eKey.setText(R.string.E1_key_txt);
		fKey.setText(R.string.F1_key_txt);

		fsKey.setText(R.string.F1s_key_txt);
		gKey.setText(R.string.G1_key_txt);

		gsKey.setText(R.string.G1s_key_txt);
		aKey.setText(R.string.A1_key_txt);

		bfKey.setText(R.string.B1f_key_txt);
		bKey.setText(R.string.B1_key_txt);

		// Higher keys

		coKey.setText(R.string.C2_key_txt);
		cosKey.setText(R.string.C2s_key_txt);

		doKey.setText(R.string.D2_key_txt);
		eofKey.setText(R.string.E2f_key_txt);

		eoKey.setText(R.string.E2_key_txt);
		foKey.setText(R.string.F2_key_txt);

		fosKey.setText(R.string.F2s_key_txt);
		goKey.setText(R.string.G2_key_txt);

		gosKey.setText(R.string.G2s_key_txt);
		aoKey.setText(R.string.A2_key_txt);

		bofKey.setText(R.string.B2f_key_txt);
		boKey.setText(R.string.B2_key_txt);

		c2Key.setText(R.string.C3_key_txt);
		c2sKey.setText(R.string.C3s_key_txt);

		d2Key.setText(R.string.D3_key_txt);
		e2fKey.setText(R.string.E3f_key_txt);

		e2Key.setText(R.string.E3_key_txt);
		f2Key.setText(R.string.F3_key_txt);

		f2sKey.setText(R.string.F3s_key_txt);
	}

	public void glideOffEoKey() {

		if (playMode2 == 1 && playMode == 1) {
			releasePool.play(releaseSoundId, volume, volume, 0, 0, NoteVolumes.rateDown8);
			releaseEoKeyNote();
			if (bank2State == 1 && secondaryEnabled) {
				harmonyReleasePool.play(harmonyReleaseSoundId, accompanimentVolume, accompanimentVolume, 0, 0, NoteVolumes.rateDown8);
				releaseEoKeyHarmony();
			}
		} else if ((playMode2 == 1 || playMode2 == 0 || bank2State == 1 || bank2State == 0) && playMode == 0) {
			releaseEoKeyNote();
			releaseEoKeyHarmony();
		}
		eoKey.setBackgroundResource(R.drawable.eb_key_newbkg);
	}

	public void releaseBofKeyNote() {
		if (bofKeyPlaying) {
			if (bofKeyStreamId != 0) {
				new Handler(Looper.getMainLooper()).postDelayed(
						this::stopBofKeyNote, 30);
			}
			bofKeyPlaying = false;
		}
	}

	public void loadSongs() {
		if (hasStoragePermission()) {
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
			if (sdkInt >= Build.VERSION_CODES.Q) {
				contentUri = MediaStore.Audio.Media.getContentUri("external_primary");
			} else {
				contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
			}
			if (contentUri != null) {
				Cursor cursor = contentResolver.query(contentUri, null, null, null, null);
				if (cursor != null) {
					if (cursor.moveToFirst()) {
						int idColumn = cursor.getColumnIndex(MediaStore.Audio.Media._ID);
						int titleColumn = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
						// Before API 30 the artist column is not read, so currentSongArtist keeps
						// whatever value it had earlier, which may be null, and the titles get
						// joined to that value.
						int artistColumn = sdkInt >= Build.VERSION_CODES.R ? cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST) : 0;
						do {
							currentSongId = cursor.getInt(idColumn);
							currentSongName = cursor.getString(titleColumn);
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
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
									recordListUsed = true;
								}
							} else {
								// A row with no title shows a toast once per row, so several such
								// rows in a row will queue one toast each.
								Toast.makeText(this, R.string.no_record_found, Toast.LENGTH_SHORT).show();
							}
							Log.d("SONG", "musicList SIZE: " + songTitles.size());
						} while (cursor.moveToNext());
					}
					cursor.close();
				} else {
					Toast.makeText(this, R.string.no_record_found, Toast.LENGTH_SHORT).show();
				}
			}
		} else {
			// Without the permission, nothing is queried and the lists keep their old contents.
			requestStoragePermission();
		}
	}

	public void glideOnC2Key() {
		if (firstInstrument.equals("drums")) {
			playbackRate = 1f;
			// The drums branch plays defaultSoundId here, not the C3 drum sample.
			currentSoundId = defaultSoundId;
		} else {
			// C3 is the base sample, so it plays at its natural rate of 1 and needs no pitch
			// shift.
			playbackRate = 1f;
			currentSoundId = baseSoundId;
		}
		c2KeyStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
		c2Key.setBackgroundResource(R.drawable.c_key_pressed);
	}

	/**
	 * The highlighted pair moves up by one, to buttons 2 and 3.
	 */
	public void selectOctaves23() {
		octaveView = 2;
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

	public void glideOffEofKey() {
		if (playMode2 == 1 && playMode == 1) {
			releasePool.play(releaseSoundId, volume, volume, 0, 0, NoteVolumes.rateDown9);
			releaseEofKeyNote();
			if (bank2State == 1 && secondaryEnabled) {
				harmonyReleasePool.play(harmonyReleaseSoundId, accompanimentVolume, accompanimentVolume, 0, 0, NoteVolumes.rateDown9);
				releaseEofKeyHarmony();
			}
		} else if ((playMode2 == 1 || playMode2 == 0 || bank2State == 1 || bank2State == 0) && playMode == 0) {
			releaseEofKeyNote();
			releaseEofKeyHarmony();
		}

		eofKey.setBackgroundResource(R.drawable.black_keys_background);
	}

	public void releaseBofKeyHarmony() {

		if (bofKeyHarmonyPlaying) {
			if (bofKeyHarmonyStreamId != 0) {
				new Handler(Looper.getMainLooper()).postDelayed(
						this::stopBofKeyHarmony, 30);
			}
			bofKeyHarmonyPlaying = false;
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
			bank2TipLabel.setVisibility(View.GONE);
		}
	}

	public void glideOnC2sKey() {
		if (firstInstrument.equals("drums")) {
			playbackRate = 1f;
			currentSoundId = cosKeyDrumSound;
		} else {
			playbackRate = NoteVolumes.rateUp1;
			currentSoundId = baseSoundId;
		}
		c2sKeyStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
		c2sKey.setBackgroundResource(R.drawable.black_key_focused);
	}

	/**
	 * This is the octave-two layout: every label is one octave higher than in
	 * setKeyLabels12, running from C2 up to F4#.
	 */
	public void setKeyLabels23() {
		cKey.setText(R.string.C2_key_txt);
		csKey.setText(R.string.C2s_key_txt);

		dKey.setText(R.string.D2_key_txt);
		efKey.setText(R.string.E2f_key_txt);

		eKey.setText(R.string.E2_key_txt);
		fKey.setText(R.string.F2_key_txt);

		fsKey.setText(R.string.F2s_key_txt);
		gKey.setText(R.string.G2_key_txt);

		gsKey.setText(R.string.G2s_key_txt);
		aKey.setText(R.string.A2_key_txt);

		bfKey.setText(R.string.B2f_key_txt);
		bKey.setText(R.string.B2_key_txt);

		// Higher keys

		coKey.setText(R.string.C3_key_txt);
		cosKey.setText(R.string.C3s_key_txt);

		doKey.setText(R.string.D3_key_txt);
		eofKey.setText(R.string.E3f_key_txt);

		eoKey.setText(R.string.E3_key_txt);
		foKey.setText(R.string.F3_key_txt);

		fosKey.setText(R.string.F3s_key_txt);
		goKey.setText(R.string.G3_key_txt);

		gosKey.setText(R.string.G3s_key_txt);
		aoKey.setText(R.string.A3_key_txt);

		bofKey.setText(R.string.B3f_key_txt);
		boKey.setText(R.string.B3_key_txt);

		c2Key.setText(R.string.C4_key_txt);
		c2sKey.setText(R.string.C4s_key_txt);

		d2Key.setText(R.string.D4_key_txt);
		e2fKey.setText(R.string.E4f_key_txt);

		e2Key.setText(R.string.E4_key_txt);
		f2Key.setText(R.string.F4_key_txt);

		f2sKey.setText(R.string.F4s_key_txt);
	}

	public void glideOffF2Key() {
		if (playMode2 == 1 && playMode == 1) {
			releasePool.play(releaseSoundId, volume, volume, 0, 0, NoteVolumes.rateUp5);
			releaseF2KeyNote();
			if (bank2State == 1 && secondaryEnabled) {
				// In this branch the aux path does not start a new sound; it changes the volume of
				// the stream whose id is held in f2KeyStreamId.
				soundPool.setVolume(f2KeyStreamId, volume, volume);
				releaseF2KeyHarmony();
			}
		} else if ((playMode2 == 1 || playMode2 == 0 || bank2State == 1 || bank2State == 0) && playMode == 0) {
			releaseF2KeyNote();
			releaseF2KeyHarmony();
		}
		f2Key.setBackgroundResource(R.drawable.f_key_newbkg);
	}

	public void releaseC2KeyNote() {
		if (c2KeyPlaying) {
			if (c2KeyStreamId != 0) {
				new Handler(Looper.getMainLooper()).postDelayed(
						this::stopC2KeyNote, 30);
			}
			c2KeyPlaying = false;
		}
	}

	public void hideSystemBars() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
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

	public void glideOnCKey() {
		if (firstInstrument.equals("drums")) {
			playbackRate = 1f;
			currentSoundId = cKeyDrumSound;
		} else {
			playbackRate = NoteVolumes.rateOctaveDown;
			// Octave one's low C uses defaultSoundId pitched through rateOctaveDown, not the C3 sample used
			// by the upper keys.
			currentSoundId = defaultSoundId;
		}
		cKeyStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
		cKey.setBackgroundResource(R.drawable.c_key_pressed);
	}
    private int activeNoteId;
    private int f2PlayId;
    private int instrumentSelection;
    private boolean pendingFlag;

    /**
     * Resets the octave strip to its default focus, then fills the per-instrument sample fields
     * from firstInstrument and starts loading. Instruments with one sample per octave only set the
     * Long fields, so the Short fields keep whatever an earlier instrument left in them.
     */
    public void selectOctaves34() {
        // Highlight the default octave buttons
        octaveView = 3;
        octaveButton3.setBackgroundResource(R.drawable.octave_button_focused);
        octaveButton4.setBackgroundResource(R.drawable.octave_button_focused);
        octaveButton5.setBackgroundResource(R.drawable.octave_button_default);
        octaveButton6.setBackgroundResource(R.drawable.octave_button_default);
        octaveButton7.setBackgroundResource(R.drawable.octave_button_default);
        octaveButton2.setBackgroundResource(R.drawable.octave_button_default);
        octaveButton1.setBackgroundResource(R.drawable.octave_button_default);

        // Pick the sample resources for the selected instrument
        switch (firstInstrument) {
            case "grandpiano": // Grand Piano

                this.lowLongSample = R.raw.gpiano_c4;
                this.highLongSample = R.raw.gpiano_c5;
                break;

            case "midigrand": // MIDI Grand Piano

                this.lowLongSample = R.raw.midigrand_c4;
                this.highLongSample = R.raw.midigrand_c5;
                break;

            case "cleanguitar": // Clean Electric Guitar

                this.lowLongSample = R.raw.gecl1_c4_l;
                this.lowShortSample = R.raw.gecl1_c4_s;
                this.highLongSample = R.raw.gecl1_c5_l;
                this.highShortSample = R.raw.gecl1_c5_s;
                break;

            case "overdrivenguitar": // Overdriven Electric Guitar

                this.lowLongSample = R.raw.gelod_c4_l;
                this.lowShortSample = R.raw.gelod_c4_s;
                this.highLongSample = R.raw.gelod_c5_l;
                this.highShortSample = R.raw.gelod_c5_s;
                break;

            case "distortedguitar": // Distorted Electric Guitar

                this.lowLongSample = R.raw.geldist_c4_l;
                this.lowShortSample = R.raw.geldist_c4_s;
                this.highLongSample = R.raw.geldist_c5_l;
                this.highShortSample = R.raw.geldist_c5_s;
                break;

            case "crunchguitar": // Crunch Electric Guitar

                this.lowLongSample = R.raw.gecr1_c4_l;
                this.lowShortSample = R.raw.gecr1_c4_s;
                this.highLongSample = R.raw.gecr1_c5_l;
                this.highShortSample = R.raw.gecr1_c5_s;
                break;

            case "tremologuitar": // Tremolo Electric Guitar

                this.lowLongSample = R.raw.gatrm1_c4_l;
                this.lowShortSample = R.raw.gatrm1_c4_s;
                this.highLongSample = R.raw.gatrm1_c5_l;
                this.highShortSample = R.raw.gatrm1_c5_s;
                break;

            case "chorusguitar": // Chorus Electric Guitar

                this.lowLongSample = R.raw.gechorus_c4_l;
                this.lowShortSample = R.raw.gechorus_c4_s;
                this.highLongSample = R.raw.gechorus_c5_l;
                this.highShortSample = R.raw.gechorus_c5_s;
                break;

            case "nylonguitar": // Nylon String Guitar

                this.lowLongSample = R.raw.gan1_c4_l;
                this.highLongSample = R.raw.gan1_c5_l;
                break;

            case "folkguitar": // Folk Guitar

                this.lowLongSample = R.raw.gast1_c4_l;
                this.highLongSample = R.raw.gast1_c5_l;
                break;

            case "steeldrums": // Steel Drums

                this.lowLongSample = R.raw.stldr_c4;
                this.highLongSample = R.raw.stldr_c5;
                break;

            case "xylophone": // Xylophone (Mallet Percussion)

                this.lowLongSample = R.raw.xylop_c4_l;
                this.highLongSample = R.raw.xylop_c5_l;
                break;

            case "epianovintage": // Vintage Electric Piano

                this.lowLongSample = R.raw.ep_vintage_c4;
                this.highLongSample = R.raw.ep_vintage_c5;
                break;
            case "epianofunk":
                this.lowLongSample = R.raw.ep_funk_c4;
                this.highLongSample = R.raw.ep_funk_c5;
                break;
            case "honkytonkpiano":
                this.lowLongSample = R.raw.honkytonk_c4;
                this.highLongSample = R.raw.honkytonk_c5;
                break;
            case "epianogalaxy":
                this.lowLongSample = R.raw.ep_galaxy_c4;
                this.highLongSample = R.raw.ep_galaxy_c5;
                break;
            case "epianojazzchorus":
                this.lowLongSample = R.raw.ep_jazzchorus_c4;
                this.highLongSample = R.raw.ep_jazzchorus_c5;
                break;
            case "epianosparkle":
                this.lowLongSample = R.raw.ep_sparkle_c4;
                this.highLongSample = R.raw.ep_sparkle_c5;
                break;
            case "epianophase":
                this.lowLongSample = R.raw.ep_phase_c4;
                this.highLongSample = R.raw.ep_phase_c5;
                break;
            case "vibraphone": // Vibraphone

                this.lowLongSample = R.raw.vibrpn_c4_l;
                this.highLongSample = R.raw.vibrpn_c5_l;
                break;

            case "harp": // Harp (Orchestral Harp)

                this.lowLongSample = R.raw.harp_c4_l;
                this.highLongSample = R.raw.harp_c5_l;
                break;

            case "cello": // Cello (Bowed String Instrument)

                this.lowLongSample = R.raw.cc4_l;
                this.lowShortSample = R.raw.cc4_s;
                this.highLongSample = R.raw.cc5_l;
                this.highShortSample = R.raw.cc5_s;
                break;

            case "arcbass":
                this.lowLongSample = R.raw.garb_c4_l;
                this.lowShortSample = R.raw.garb_c4_s;
                this.highLongSample = R.raw.garb_c5_l;
                this.highShortSample = R.raw.garb_c5_s;
                break;
            case "violin": // Violin (Bowed String Instrument)

                this.lowLongSample = R.raw.vc4_l;
                this.lowShortSample = R.raw.vc4_s;
                this.highLongSample = R.raw.vc5_l;
                this.highShortSample = R.raw.vc5_s;
                break;
            case "violinsolo":
                this.lowLongSample = R.raw.violinsolo_c4_l;
                this.lowShortSample = R.raw.violinsolo_c4_s;
                this.highLongSample = R.raw.violinsolo_c5_l;
                this.highShortSample = R.raw.violinsolo_c5_s;
                break;


            case "violinquartet":
                this.lowLongSample = R.raw.violinquartet_c4_l;
                this.lowShortSample = R.raw.violinquartet_c4_s;
                this.highLongSample = R.raw.violinquartet_c5_l;
                this.highShortSample = R.raw.violinquartet_c5_s;
                break;
            case "flute": // Flute (Woodwind Instrument)

                this.lowLongSample = R.raw.flc4_l;
                this.lowShortSample = R.raw.flc4_s;
                this.highLongSample = R.raw.flc5_l;
                this.highShortSample = R.raw.flc5_s;
                break;

            case "tubebell": // Tubular Bells

                this.lowLongSample = R.raw.tubell_c4;
                this.highLongSample = R.raw.tubell_c5;
                break;

            case "strings": // String Section

                this.lowLongSample = R.raw.stc4_l;
                this.lowShortSample = R.raw.stc4_s;
                this.highLongSample = R.raw.stc5_l;
                this.highShortSample = R.raw.stc5_s;
                break;

            // "choirahh" and "choirooh" load the same vox1 resources, so the two choices sound the
            // same here.
            case "choirahh": // Choir Aahh
                this.lowLongSample = R.raw.vox1_c4_l;
                this.lowShortSample = R.raw.vox1_c4_s;
                this.highLongSample = R.raw.vox1_c5_l;
                this.highShortSample = R.raw.vox1_c5_s;
                break;
            case "choirooh": // Choir Oohh
                this.lowLongSample = R.raw.vox1_c4_l;
                this.lowShortSample = R.raw.vox1_c4_s;
                this.highLongSample = R.raw.vox1_c5_l;
                this.highShortSample = R.raw.vox1_c5_s;
                break;

            case "allegrostrings": // Allegro Strings Ensemble
                this.lowLongSample = R.raw.strings_allegro_c4_l;
                this.lowShortSample = R.raw.strings_allegro_c4_s;
                this.highLongSample = R.raw.strings_allegro_c5_l;
                this.highShortSample = R.raw.strings_allegro_c5_s;
                break;

            case "trumpet": // Trumpet (Brass Instrument)

                this.lowLongSample = R.raw.trc4_l;
                this.lowShortSample = R.raw.trc4_s;
                this.highLongSample = R.raw.trc5_l;
                this.highShortSample = R.raw.trc5_s;
                break;

            case "tenorsax": // Tenor Saxophone (Woodwind Instrument)

                this.lowLongSample = R.raw.sxc4_l;
                this.lowShortSample = R.raw.sxc4_s;
                this.highLongSample = R.raw.sxc5_l;
                this.highShortSample = R.raw.sxc5_s;
                break;

            case "warmpiano": // Warm Piano

                this.lowLongSample = R.raw.warmgrand_c4;
                this.highLongSample = R.raw.warmgrand_c5;
                break;

            case "musicbox": // Music Box

                this.lowLongSample = R.raw.musbox_c4;
                this.highLongSample = R.raw.musbox_c5;
                break;

            case "accordion": // Accordion

                this.lowLongSample = R.raw.acc1_c4_l;
                this.lowShortSample = R.raw.acc1_c4_s;
                this.highLongSample = R.raw.acc1_c5_l;
                this.highShortSample = R.raw.acc1_c5_s;
                break;
            case "bandoneon": // Bandoneon
                this.lowLongSample = R.raw.acc2_c4_l;
                this.lowShortSample = R.raw.acc2_c4_s;
                this.highLongSample = R.raw.acc2_c5_l;
                this.highShortSample = R.raw.acc2_c5_s;
                break;
            case "pizzicato": // Pizzicato Strings
                this.lowLongSample = R.raw.pzc4;
                this.highLongSample = R.raw.pzc5;
                break;
            case "softstrings":
                this.lowLongSample = R.raw.softstrings_c4_l;
                this.lowShortSample = R.raw.softstrings_c4_s;
                this.highLongSample = R.raw.softstrings_c5_l;
                this.highShortSample = R.raw.softstrings_c5_s;
                break;
            case "synthstrings":
                this.lowLongSample = R.raw.synthstring_c4_l;
                this.lowShortSample = R.raw.synthstring_c4_s;
                this.highLongSample = R.raw.synthstring_c5_l;
                this.highShortSample = R.raw.synthstring_c5_s;
                break;
            case "rockorgan": // Rock Organ
                this.lowLongSample = R.raw.organ_rock_c4_l;
                this.lowShortSample = R.raw.organ_rock_c4_s;
                this.highLongSample = R.raw.organ_rock_c5_l;
                this.highShortSample = R.raw.organ_rock_c5_s;
                break;
            case "churchorgan": // Church Organ
                this.lowLongSample = R.raw.organ_church_c4_l;
                this.lowShortSample = R.raw.organ_church_c4_s;
                this.highLongSample = R.raw.organ_church_c5_l;
                this.highShortSample = R.raw.organ_church_c5_s;
                break;
            case "danceorgan": // Dance Organ
                this.lowLongSample = R.raw.organ_dance_c4_l;
                this.lowShortSample = R.raw.organ_dance_c4_s;
                this.highLongSample = R.raw.organ_dance_c5_l;
                this.highShortSample = R.raw.organ_dance_c5_s;
                break;
            case "jazzorgan1": // Jazz Organ 1
                this.lowLongSample = R.raw.organ_jazz1_c4_l;
                this.lowShortSample = R.raw.organ_jazz1_c4_s;
                this.highLongSample = R.raw.organ_jazz1_c5_l;
                this.highShortSample = R.raw.organ_jazz1_c5_s;
                break;
            case "jazzorgan2": // Jazz Organ 2
                this.lowLongSample = R.raw.organ_jazz2_c4_l;
                this.lowShortSample = R.raw.organ_jazz2_c4_s;
                this.highLongSample = R.raw.organ_jazz2_c5_l;
                this.highShortSample = R.raw.organ_jazz2_c5_s;
                break;
            case "rotaryorgan": // Rotary Organ
                this.lowLongSample = R.raw.orgr_c4_l;
                this.lowShortSample = R.raw.orgr_c4_s;
                this.highLongSample = R.raw.orgr_c5_l;
                this.highShortSample = R.raw.orgr_c5_s;
                break;
            case "tremolostrings": // Tremolo Strings
                this.lowLongSample = R.raw.stringstremolo_c4_l;
                this.lowShortSample = R.raw.stringstremolo_c4_s;
                this.highLongSample = R.raw.stringstremolo_c5_l;
                this.highShortSample = R.raw.stringstremolo_c5_s;
                break;
            case "electricbass": // Electric Bass
                this.lowLongSample = R.raw.gelb_c4_l;
                this.lowShortSample = R.raw.gelb_c4_s;
                this.highLongSample = R.raw.gelb_c5_l;
                this.highShortSample = R.raw.gelb_c5_s;
                break;
            case "tenorsaxduet": // Tenor Sax Duet
                this.lowLongSample = R.raw.sxt_c4_l;
                this.lowShortSample = R.raw.sxt_c4_s;
                this.highLongSample = R.raw.sxt_c5_l;
                this.highShortSample = R.raw.sxt_c5_s;
                break;

            case "brass": // Brass Section
                this.lowLongSample = R.raw.brc4_l;
                this.lowShortSample = R.raw.brc4_s;
                this.highLongSample = R.raw.brc5_l;
                this.highShortSample = R.raw.brc5_s;
                break;

            case "synthbrass": // Synth Brass
                this.lowLongSample = R.raw.sybr_c4_l;
                this.lowShortSample = R.raw.sybr_c4_s;
                this.highLongSample = R.raw.sybr_c5_l;
                this.highShortSample = R.raw.sybr_c5_s;
                break;

            case "synthsaw": // Synth Saw
                this.lowLongSample = R.raw.sysw_c4_l;
                this.lowShortSample = R.raw.sysw_c4_s;
                this.highLongSample = R.raw.sysw_c5_l;
                this.highShortSample = R.raw.sysw_c5_s;
                break;

            case "sitar": // Sitar
                this.lowLongSample = R.raw.sitar_c4;
                this.highLongSample = R.raw.sitar_c5;
                break;

            case "sunbell": // Sun Bell
                this.lowLongSample = R.raw.sunbell_c4;
                this.highLongSample = R.raw.sunbell_c5;
                break;

            case "hitorchestra": // Orchestra Hit
                this.lowLongSample = R.raw.hc4;
                this.highLongSample = R.raw.hc5;
                break;

            case "brightpiano": // Bright Piano
                this.lowLongSample = R.raw.pabr_c4_l;
                this.highLongSample = R.raw.pabr_c5_l;
                break;

            case "octavepiano": // Octave Piano
                this.lowLongSample = R.raw.octpiano1_c4;
                this.highLongSample = R.raw.octpiano1_c5;
                break;

            case "orchestraoboe": // Orchestra Oboe
                this.lowLongSample = R.raw.orchestraoboe_c4_l;
                this.lowShortSample = R.raw.orchestraoboe_c4_s;
                this.highLongSample = R.raw.orchestraoboe_c5_l;
                this.highShortSample = R.raw.orchestraoboe_c5_s;
                break;

            case "orchestrahorn": // Orchestra Horn
                this.lowLongSample = R.raw.orchestrahorn_c4_l;
                this.lowShortSample = R.raw.orchestrahorn_c4_s;
                this.highLongSample = R.raw.orchestrahorn_c5_l;
                this.highShortSample = R.raw.orchestrahorn_c5_s;
                break;

            case "epiano": // Electric Piano
                this.lowLongSample = R.raw.epiano_c4;
                this.highLongSample = R.raw.epiano_c5;
                break;

            // Drums give each key its own sample. The C slots reuse lowLongSample and
            // highLongSample, and three keys reuse eofKeyDrumRes, foKeyDrumRes and goKeyDrumRes, which
            // elsewhere hold SoundPool ids. Reading those fields as sound ids after drums are
            // chosen gets a raw resource id instead.
            case "drums": // Drums: one sample per key

                this.lowLongSample = R.raw.drc3;
                this.csKeyDrumRes = R.raw.drc3s;
                this.dKeyDrumRes = R.raw.drd3;
                this.efKeyDrumRes = R.raw.dre3f;
                this.eKeyDrumRes = R.raw.dre3;
                this.fKeyDrumRes = R.raw.drf3;
                this.fsKeyDrumRes = R.raw.drf3s;
                this.gKeyDrumRes = R.raw.drg3;
                this.gsKeyDrumRes = R.raw.drg3s;
                this.aKeyDrumRes = R.raw.dra3;
                this.bfKeyDrumRes = R.raw.drb3f;
                this.bKeyDrumRes = R.raw.drb3;
                this.highLongSample = R.raw.drc4;
                this.cosKeyDrumRes = R.raw.drc4s;
                this.doKeyDrumRes = R.raw.drd4;
                this.eofKeyDrumRes = R.raw.dre4f;
                this.eoKeyDrumRes = R.raw.dre4;
                this.foKeyDrumRes = R.raw.drf4;
                this.fosKeyDrumRes = R.raw.drf4s;
                this.goKeyDrumRes = R.raw.drg4;
                this.gosKeyDrumRes = R.raw.drg4s;
                this.aoKeyDrumRes = R.raw.dra4;
                this.bofKeyDrumRes = R.raw.drb4f;
                this.boKeyDrumRes = R.raw.drb4;
                break;

            default:
                break;
        }

        // Runs only after every field above is assigned, so the loaders see one consistent set of
        // resources for the chosen instrument.
        startLoadThreads();
    }

    private int selectedMode;


    private int pressedKeyId;



    /**
     * Handles a press of the black key tied to f2sKey. Sound plays only when playMode2
     * and playMode are both 1. When playMode is 0, the second branch's condition on playMode2 and
     * bank2State holds only if one of them is 0 or 1, and it runs the follow-up work without
     * starting a new sound.
     */
    public void glideOffF2sKey() {
        if (playMode2 == 1 && this.playMode == 1) {
            // Plays at rateUp6 from NoteVolumes, with priority 0 and loop 0, so it plays
            // once. The returned stream id is not kept, so this note cannot be stopped or adjusted
            // later.
            releasePool.play(releaseSoundId, volume, volume, 0, 0, NoteVolumes.rateUp6);

            releaseF2sKeyNote();

            // When bank 2 is active, f2sKeyStreamId gets its volume raised to the current level before
            // bank 1 is scheduled to resume. If f2sKeyStreamId is 0 or has already ended, SoundPool
            // ignores the call.
            if (this.bank2State == 1 && secondaryEnabled) {
                soundPool.setVolume(f2sKeyStreamId,volume, volume);
                releaseF2sKeyHarmony();
            }
        } else if ((playMode2 == 1 || playMode2 == 0 || bank2State == 1 || bank2State == 0) && this.playMode == 0) {
            releaseF2sKeyNote();
            releaseF2sKeyHarmony();
        }

        // Update UI
        f2sKey.setBackgroundResource(R.drawable.black_keys_background);
    }
    /**
     * Runs a one-time follow-up while c2KeyHarmonyPlaying is set. The flag is cleared even when c2KeyHarmonyStreamId is
     * 0 and nothing is posted, so a stream that starts later does not bring the follow-up back.
     */
    public void releaseC2KeyHarmony() {
        if (this.c2KeyHarmonyPlaying) {
            // Run the follow-up on the main thread after a short delay
            if (c2KeyHarmonyStreamId != 0) {
                // The lambda holds a reference to this activity until it runs, about 30 ms later,
                // which may be after the activity is destroyed.
                // Posting to the main Looper means stopC2KeyHarmony always runs on the UI
                // thread, even if this method is called from a loader thread. Each call makes a
                // new Handler, so there is nothing to cancel a pending post with.
                new Handler(Looper.getMainLooper()).postDelayed(() -> stopC2KeyHarmony(), 30);
            }
            this.c2KeyHarmonyPlaying = false;
        }
    }

    /**
     * From API 28 up, the reverb attaches to mediaPlayer's audio session, so mediaPlayer must not
     * be null by then or this throws. Below 28 it uses session 0, the global output mix, with
     * priority 0 rather than 1. Every call makes a new PresetReverb and drops the old one without
     * releasing it.
     */
    public void initReverb() {
        if (sdkVersion < Build.VERSION_CODES.P) {
            reverb = new PresetReverb(0,0);
        } else {
            reverb = new PresetReverb(1, mediaPlayer.getAudioSessionId());
        }
    }

    /**
     * Plays the sample for the key shown by coKey and records its stream id.
     */
    public void glideOnCoKey() {
        // --- 1. Resolve sound and playback rate based on instrument ---
        if (this.firstInstrument.equals("drums")) {
            // Rate 1.0 plays the drum sample at its recorded pitch, since each drum key has its
            // own sample and no transposing.
            playbackRate = 1f; // drums should use default playback
            currentSoundId = defaultSoundId;
        } else {
            // Melodic instruments share one sample per octave, and rateOctaveDown shifts its pitch
            // for this key. SoundPool clamps the rate to between 0.5 and 2.0, so a shift can be at
            // most one octave either way.
            playbackRate = NoteVolumes.rateOctaveDown; // for melodic instruments
            currentSoundId = baseSoundId;
        }

        // --- 2. Play sound ---
        coKeyStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);

        // --- 3. Update UI ---
        coKey.setBackgroundResource(R.drawable.c_key_background);
    }

    /**
     * Holds the raw sample resource ids for the selected instrument; setHarmonySamples34 fills them from
     * secondInstrument before startHarmonyLoadThreads runs.
     */
    private int auxiliaryValue;

    // picks the raw sample resources for the selected instrument
    public void setHarmonySamples34(){

        // Each case writes only its own slots and never clears the others. Switching from a
        // long/short instrument such as strings to a single-sample one such as harp therefore
        // leaves the old harmonyLowShortSample and harmonyHighShortSample ids in place. Likewise, switching to drums
        // leaves the previous instrument's short and alternate ids alive.
        switch (secondInstrument ){
            // Instruments with "_l" and "_s" resources fill four slots: c4 long, c4 short, c5 long
            // and c5 short.
            case "softstrings":
                harmonyLowLongSample = R.raw.softstrings_c4_l;
                harmonyLowShortSample = R.raw.softstrings_c4_s;
                harmonyHighLongSample = R.raw.softstrings_c5_l;
                harmonyHighShortSample = R.raw.softstrings_c5_s;
                break;
            case "steeldrums":
                // Single-sample instruments set just the c4 and c5 slots; the short-note slots
                // stay as before.
                harmonyLowLongSample = R.raw.stldr_c4;
                harmonyHighLongSample = R.raw.stldr_c5;
                break;
            case "pizzicato":
                harmonyLowLongSample = R.raw.pzc4;
                harmonyHighLongSample = R.raw.pzc5;
                break;
            case "bandoneon":
                harmonyLowLongSample = R.raw.acc2_c4_l;
                harmonyLowShortSample = R.raw.acc2_c4_s;
                harmonyHighLongSample = R.raw.acc2_c5_l;
                harmonyHighShortSample = R.raw.acc2_c5_s;
                break;
            case "strings":
                harmonyLowLongSample = R.raw.stc4_l;
                harmonyLowShortSample = R.raw.stc4_s;
                harmonyHighLongSample = R.raw.stc5_l;
                harmonyHighShortSample = R.raw.stc5_s;
                break;
            case "sunbell":
                harmonyLowLongSample = R.raw.sunbell_c4;
                harmonyHighLongSample = R.raw.sunbell_c5;
                break;
            case "accordion":
                harmonyLowLongSample = R.raw.acc1_c4_l;
                harmonyLowShortSample = R.raw.acc1_c4_s;
                harmonyHighLongSample = R.raw.acc1_c5_l;
                harmonyHighShortSample = R.raw.acc1_c5_s;
                break;
            case "orchestrahorn":
                harmonyLowLongSample = R.raw.orchestrahorn_c4_l;
                harmonyLowShortSample = R.raw.orchestrahorn_c4_s;
                harmonyHighLongSample = R.raw.orchestrahorn_c5_l;
                harmonyHighShortSample = R.raw.orchestrahorn_c5_s;
                break;
            case "orchestraoboe":
                harmonyLowLongSample = R.raw.orchestraoboe_c4_l;
                harmonyLowShortSample = R.raw.orchestraoboe_c4_s;
                harmonyHighLongSample = R.raw.orchestraoboe_c5_l;
                harmonyHighShortSample = R.raw.orchestraoboe_c5_s;
                break;
            case "warmpiano":
                harmonyLowLongSample = R.raw.warmgrand_c4;
                harmonyHighLongSample = R.raw.warmgrand_c5;
                break;
            case "hitorchestra":
                harmonyLowLongSample = R.raw.hc4;
                harmonyHighLongSample = R.raw.hc5;
                break;
            case "epianofunk":
                harmonyLowLongSample = R.raw.ep_funk_c4;
                harmonyHighLongSample = R.raw.ep_funk_c5;
                break;
            case "octavepiano":
                harmonyLowLongSample = R.raw.octpiano1_c4;
                harmonyHighLongSample = R.raw.octpiano1_c5;
                break;
            case "brightpiano":
                harmonyLowLongSample = R.raw.pabr_c4_l;
                harmonyHighLongSample = R.raw.pabr_c5_l;
                break;
            case "xylophone":
                harmonyLowLongSample = R.raw.xylop_c4_l;
                harmonyHighLongSample = R.raw.xylop_c5_l;
                break;
            case "epiano":
                harmonyLowLongSample = R.raw.epiano_c4;
                harmonyHighLongSample = R.raw.epiano_c5;
                break;
            case "tenorsax":
                harmonyLowLongSample = R.raw.sxc4_l;
                harmonyLowShortSample = R.raw.sxc4_s;
                harmonyHighLongSample = R.raw.sxc5_l;
                harmonyHighShortSample = R.raw.sxc5_s;
                break;
            case "synthstrings":
                harmonyLowLongSample = R.raw.synthstring_c4_l;
                harmonyLowShortSample = R.raw.synthstring_c4_s;
                harmonyHighLongSample = R.raw.synthstring_c5_l;
                harmonyHighShortSample = R.raw.synthstring_c5_s;
                break;
            case "trumpet":
                harmonyLowLongSample = R.raw.trc4_l;
                harmonyLowShortSample = R.raw.trc4_s;
                harmonyHighLongSample = R.raw.trc5_l;
                harmonyHighShortSample = R.raw.trc5_s;
                break;
            case "jazzorgan1":
                harmonyLowLongSample = R.raw.organ_jazz1_c4_l;
                harmonyLowShortSample = R.raw.organ_jazz1_c4_s;
                harmonyHighLongSample = R.raw.organ_jazz1_c5_l;
                harmonyHighShortSample = R.raw.organ_jazz1_c5_s;
                break;
            case "jazzorgan2":
                harmonyLowLongSample = R.raw.organ_jazz2_c4_l;
                harmonyLowShortSample = R.raw.organ_jazz2_c4_s;
                harmonyHighLongSample = R.raw.organ_jazz2_c5_l;
                harmonyHighShortSample = R.raw.organ_jazz2_c5_s;
                break;
            case "violin":
                harmonyLowLongSample = R.raw.vc4_l;
                harmonyLowShortSample = R.raw.vc4_s;
                harmonyHighLongSample = R.raw.vc5_l;
                harmonyHighShortSample = R.raw.vc5_s;
                break;
            case "overdrivenguitar":
                harmonyLowLongSample = R.raw.gelod_c4_l;
                harmonyLowShortSample = R.raw.gelod_c4_s;
                harmonyHighLongSample = R.raw.gelod_c5_l;
                harmonyHighShortSample = R.raw.gelod_c5_s;
                break;
            case "arcbass":
                harmonyLowLongSample = R.raw.garb_c4_l;
                harmonyLowShortSample = R.raw.garb_c4_s;
                harmonyHighLongSample = R.raw.garb_c5_l;
                harmonyHighShortSample = R.raw.garb_c5_s;
                break;
            case "epianogalaxy":
                harmonyLowLongSample = R.raw.ep_galaxy_c4;
                harmonyHighLongSample = R.raw.ep_galaxy_c5;
                break;
            case "honkytonkpiano":
                harmonyLowLongSample = R.raw.honkytonk_c4;
                harmonyHighLongSample = R.raw.honkytonk_c5;
                break;
            case "epianojazzchorus":
                harmonyLowLongSample = R.raw.ep_jazzchorus_c4;
                harmonyHighLongSample = R.raw.ep_jazzchorus_c5;
                break;
            case "electricbass":
                harmonyLowLongSample = R.raw.gelb_c4_l;
                harmonyLowShortSample = R.raw.gelb_c4_s;
                harmonyHighLongSample = R.raw.gelb_c5_l;
                harmonyHighShortSample = R.raw.gelb_c5_s;
                break;
            case "tubebell":
                harmonyLowLongSample = R.raw.tubell_c4;
                harmonyHighLongSample = R.raw.tubell_c5;
                break;
            case "cleanguitar":
                harmonyLowLongSample = R.raw.gecl1_c4_l;
                harmonyLowShortSample = R.raw.gecl1_c4_s;
                harmonyHighLongSample = R.raw.gecl1_c5_l;
                harmonyHighShortSample = R.raw.gecl1_c5_s;
                break;
            case "epianovintage":
                harmonyLowLongSample = R.raw.ep_vintage_c4;
                harmonyHighLongSample = R.raw.ep_vintage_c5;
                break;
            case "harp":
                harmonyLowLongSample = R.raw.harp_c4_l;
                harmonyHighLongSample = R.raw.harp_c5_l;
                break;
            case "crunchguitar":
                harmonyLowLongSample = R.raw.gecr1_c4_l;
                harmonyLowShortSample = R.raw.gecr1_c4_s;
                harmonyHighLongSample = R.raw.gecr1_c5_l;
                harmonyHighShortSample = R.raw.gecr1_c5_s;
                break;
            case "churchorgan":
                harmonyLowLongSample = R.raw.organ_church_c4_l;
                harmonyLowShortSample = R.raw.organ_church_c4_s;
                harmonyHighLongSample = R.raw.organ_church_c5_l;
                harmonyHighShortSample = R.raw.organ_church_c5_s;
                break;
            case "tremologuitar":
                harmonyLowLongSample = R.raw.gatrm1_c4_l;
                harmonyLowShortSample = R.raw.gatrm1_c4_s;
                harmonyHighLongSample = R.raw.gatrm1_c5_l;
                harmonyHighShortSample = R.raw.gatrm1_c5_s;
                break;
            case "brass":
                harmonyLowLongSample = R.raw.brc4_l;
                harmonyLowShortSample = R.raw.brc4_s;
                harmonyHighLongSample = R.raw.brc5_l;
                harmonyHighShortSample = R.raw.brc5_s;
                break;
            case "cello":
                harmonyLowLongSample = R.raw.cc4_l;
                harmonyLowShortSample = R.raw.cc4_s;
                harmonyHighLongSample = R.raw.cc5_l;
                harmonyHighShortSample = R.raw.cc5_s;
                break;
            case "drums":
                // Drums map each chromatic step across two octaves, drc3 through drb4, to its own
                // sample, so 24 slots are written here. harmonyLowLongSample and harmonyHighLongSample take
                // the c3 and c4 drum samples, keeping the two slots shared with the melodic
                // instruments.
                harmonyLowLongSample = R.raw.drc3;
                csKeyDrumHarmonyRes = R.raw.drc3s;
                dKeyDrumHarmonyRes = R.raw.drd3;
                efKeyDrumHarmonyRes = R.raw.dre3f;
                eKeyDrumHarmonyRes = R.raw.dre3;
                fKeyDrumHarmonyRes = R.raw.drf3;
                fsKeyDrumHarmonyRes = R.raw.drf3s;
                gKeyDrumHarmonyRes = R.raw.drg3;
                gsKeyDrumHarmonyRes = R.raw.drg3s;
                aKeyDrumHarmonyRes = R.raw.dra3;
                bfKeyDrumHarmonyRes = R.raw.drb3f;
                bKeyDrumHarmonyRes = R.raw.drb3;
                harmonyHighLongSample = R.raw.drc4;
                cosKeyDrumHarmonyRes = R.raw.drc4s;
                doKeyDrumHarmonyRes = R.raw.drd4;
                eofKeyDrumHarmonyRes = R.raw.dre4f;
                eoKeyDrumHarmonyRes = R.raw.dre4;
                foKeyDrumHarmonyRes = R.raw.drf4;
                fosKeyDrumHarmonyRes = R.raw.drf4s;
                goKeyDrumHarmonyRes = R.raw.drg4;
                gosKeyDrumHarmonyRes = R.raw.drg4s;
                aoKeyDrumHarmonyRes = R.raw.dra4;
                bofKeyDrumHarmonyRes = R.raw.drb4f;
                boKeyDrumHarmonyRes = R.raw.drb4;
                break;
            case "flute":
                harmonyLowLongSample = R.raw.flc4_l;
                harmonyLowShortSample = R.raw.flc4_s;
                harmonyHighLongSample = R.raw.flc5_l;
                harmonyHighShortSample = R.raw.flc5_s;
                break;
            case "sitar":
                harmonyLowLongSample = R.raw.sitar_c4;
                harmonyHighLongSample = R.raw.sitar_c5;
                break;
            case "tremolostrings":
                harmonyLowLongSample = R.raw.stringstremolo_c4_l;
                harmonyLowShortSample = R.raw.stringstremolo_c4_s;
                harmonyHighLongSample = R.raw.stringstremolo_c5_l;
                harmonyHighShortSample = R.raw.stringstremolo_c5_s;
                break;
            case "grandpiano":
                harmonyLowLongSample = R.raw.gpiano_c4;
                harmonyHighLongSample = R.raw.gpiano_c5;
                break;
            case "allegrostrings":
                harmonyLowLongSample = R.raw.strings_allegro_c4_l;
                harmonyLowShortSample = R.raw.strings_allegro_c4_s;
                harmonyHighLongSample = R.raw.strings_allegro_c5_l;
                harmonyHighShortSample = R.raw.strings_allegro_c5_s;
                break;
            case "midigrand":
                harmonyLowLongSample = R.raw.midigrand_c4;
                harmonyHighLongSample = R.raw.midigrand_c5;
                break;
            case "synthbrass":
                harmonyLowLongSample = R.raw.sybr_c4_l;
                harmonyLowShortSample = R.raw.sybr_c4_s;
                harmonyHighLongSample = R.raw.sybr_c5_l;
                harmonyHighShortSample = R.raw.sybr_c5_s;
                break;
            case "rotaryorgan":
                harmonyLowLongSample = R.raw.orgr_c4_l;
                harmonyLowShortSample = R.raw.orgr_c4_s;
                harmonyHighLongSample = R.raw.orgr_c5_l;
                harmonyHighShortSample = R.raw.orgr_c5_s;
                break;
            case "tenorsaxduet":
                harmonyLowLongSample = R.raw.sxt_c4_l;
                harmonyLowShortSample = R.raw.sxt_c4_s;
                harmonyHighLongSample = R.raw.sxt_c5_l;
                harmonyHighShortSample = R.raw.sxt_c5_s;
                break;
            case "musicbox":
                harmonyLowLongSample = R.raw.musbox_c4;
                harmonyHighLongSample = R.raw.musbox_c5;
                break;
            case "distortedguitar":
                harmonyLowLongSample = R.raw.geldist_c4_l;
                harmonyLowShortSample = R.raw.geldist_c4_s;
                harmonyHighLongSample = R.raw.geldist_c5_l;
                harmonyHighShortSample = R.raw.geldist_c5_s;
                break;
            case "rockorgan":
                harmonyLowLongSample = R.raw.organ_rock_c4_l;
                harmonyLowShortSample = R.raw.organ_rock_c4_s;
                harmonyHighLongSample = R.raw.organ_rock_c5_l;
                harmonyHighShortSample = R.raw.organ_rock_c5_s;
                break;
            case "folkguitar":
                harmonyLowLongSample = R.raw.gast1_c4_l;
                harmonyHighLongSample = R.raw.gast1_c5_l;
                break;
            case "epianophase":
                harmonyLowLongSample = R.raw.ep_phase_c4;
                harmonyHighLongSample = R.raw.ep_phase_c5;
                break;
            case "violinquartet":
                harmonyLowLongSample = R.raw.violinquartet_c4_l;
                harmonyLowShortSample = R.raw.violinquartet_c4_s;
                harmonyHighLongSample = R.raw.violinquartet_c5_l;
                harmonyHighShortSample = R.raw.violinquartet_c5_s;
                break;
            case "chorusguitar":
                harmonyLowLongSample = R.raw.gechorus_c4_l;
                harmonyLowShortSample = R.raw.gechorus_c4_s;
                harmonyHighLongSample = R.raw.gechorus_c5_l;
                harmonyHighShortSample = R.raw.gechorus_c5_s;
                break;
            case "epianosparkle":
                harmonyLowLongSample = R.raw.ep_sparkle_c4;
                harmonyHighLongSample = R.raw.ep_sparkle_c5;
                break;
            case "danceorgan":
                harmonyLowLongSample = R.raw.organ_dance_c4_l;
                harmonyLowShortSample = R.raw.organ_dance_c4_s;
                harmonyHighLongSample = R.raw.organ_dance_c5_l;
                harmonyHighShortSample = R.raw.organ_dance_c5_s;
                break;
            case "vibraphone":
                harmonyLowLongSample = R.raw.vibrpn_c4_l;
                harmonyHighLongSample = R.raw.vibrpn_c5_l;
                break;
            // Both choir cases load the same vox1 resources, so "choirahh" and "choirooh" sound
            // identical here.
            case "choirahh":
                harmonyLowLongSample = R.raw.vox1_c4_l;
                harmonyLowShortSample = R.raw.vox1_c4_s;
                harmonyHighLongSample = R.raw.vox1_c5_l;
                harmonyHighShortSample = R.raw.vox1_c5_s;
                break;
            case "choirooh":
                harmonyLowLongSample = R.raw.vox1_c4_l;
                harmonyLowShortSample = R.raw.vox1_c4_s;
                harmonyHighLongSample = R.raw.vox1_c5_l;
                harmonyHighShortSample = R.raw.vox1_c5_s;
                break;
            case "synthsaw":
                harmonyLowLongSample = R.raw.sysw_c4_l;
                harmonyLowShortSample = R.raw.sysw_c4_s;
                harmonyHighLongSample = R.raw.sysw_c5_l;
                harmonyHighShortSample = R.raw.sysw_c5_s;
                break;
            case "nylonguitar":
                harmonyLowLongSample = R.raw.gan1_c4_l;
                harmonyHighLongSample = R.raw.gan1_c5_l;
                break;
            case "violinsolo":
                harmonyLowLongSample = R.raw.violinsolo_c4_l;
                harmonyLowShortSample = R.raw.violinsolo_c4_s;
                harmonyHighLongSample = R.raw.violinsolo_c5_l;
                harmonyHighShortSample = R.raw.violinsolo_c5_s;
                break;
            // An unknown name changes no slot, so the previous instrument's ids stay in effect,
            // and startHarmonyLoadThreads still runs.
            default:
                break;
        }
        // This runs after the slots are set so it sees the new ids. It runs on every call,
        // including the default path.
        startHarmonyLoadThreads();
    }
    private boolean thirdStreamPending;
    boolean soundsLoaded;
    private boolean fourthStreamPending;
    String selectedSoundName;
    private int f4StreamId;
    private int f3SecondStreamId;
    private int f4SecondStreamId;
    private int f3ThirdStreamId;
    private int f4ThirdStreamId;
    private int activeStreamId;
    private int queuedSoundId;
    private int nextSoundId;
    private int keyLabelMode;

    /**
     * Only plays the layered F3 voices when the second pool is enabled and playMode is 1; playMode
     * 0 instead just stops the held F3 voices. Any other playMode value, or playMode 1 with the
     * second pool off, only resets the key background.
     */
    public void glideOffFKey() {
        int playMode2 = this.playMode2;
        if (playMode2 == 1 && playMode == 1) {
            SoundPool pool = releasePool;
            int soundId = bank1SoundId;
            float vol = volume;
            pool.play(soundId, vol, vol, 0, 0, NoteVolumes.rateDown7);
            // The first F3 voice is stopped only after the second-pool voice has been started, so
            // the two overlap instead of leaving a gap.
            stopFKeyNote();
            // The third layer needs both the enabled flag and secondaryEnabled; if the pool has not
            // finished loading, only two layers sound.
            if (this.bank2State == 1 && secondaryEnabled) {
                SoundPool pool1 = harmonyReleasePool;
                int soundId2 = bank2SoundId;
                float vol2 = volume;
                // This F3 third layer plays at the shared volume, while glideOffFoKey plays its
                // third layer at accompanimentVolume (0.75 by default).
                pool1.play(soundId2, vol2, vol2, 0, 0, NoteVolumes.rateDown7);
                stopFKeyHarmony();
            }
        } else {
            int bank2State;
            // playMode 0 is the only test that matters here: the pool tests before it are true
            // whenever playMode2 is 0 or 1, so the bank2State read runs only when
            // playMode2 holds some other value.
            if ((playMode2 == 1 || playMode2 == 0 || (bank2State = this.bank2State) == 1 || bank2State == 0) && playMode == 0) {
                stopFKeyNote();
                stopFKeyHarmony();
            }
        }
        fKey.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.f_key_newbkg);
    }

    /**
     * Stops the first pending stream 30 ms after release and clears the pending flag. A stream id
     * of 0 means nothing was started, so no stop is scheduled, but the flag is still cleared.
     */
    public void releaseC2sKeyNote() {
        if (c2sKeyPlaying) {
            if (c2sKeyStreamId != 0) {
                // stop the stream shortly after release
                new Handler(Looper.getMainLooper()).postDelayed(() -> stopC2sKeyNote(), 30L);
            }
            // The flag is cleared right away, before the delayed stop runs, so a second call
            // within the 30 ms schedules nothing more.
            c2sKeyPlaying = false;
        }
    }

    /**
     * Drums always play at rate 1.0, and their own sound id; other instruments use the shared
     * instrument rate. firstInstrument must be set before any key press, or equals throws.
     */
    public void glideOnCosKey() {
        if (firstInstrument.equals("drums")) {
            playbackRate = 1.0F;
            currentSoundId = cosKeyDrumSound;
        } else {
            playbackRate = NoteVolumes.rateDown11;
            currentSoundId = baseSoundId;
        }
        SoundPool pool = soundPool;
        int soundId = currentSoundId;
        float vol = volume;
        // The stream id is kept so the note can be stopped on release; a new press overwrites it.
        cosKeyStreamId = pool.play(soundId, vol, vol, 0, 0, playbackRate);
        cosKey.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.black_key_focused);
    }

    /**
     * Labels every key from C3 to F#5, 31 buttons; each must already be bound, or setText throws.
     */
    public void setKeyLabels34() {
        cKey.setText(me.talnebex.stringsandpianokeyboard.R.string.C3_key_txt);
        csKey.setText(me.talnebex.stringsandpianokeyboard.R.string.C3s_key_txt);
        dKey.setText(me.talnebex.stringsandpianokeyboard.R.string.D3_key_txt);
        efKey.setText(me.talnebex.stringsandpianokeyboard.R.string.E3f_key_txt);
        eKey.setText(me.talnebex.stringsandpianokeyboard.R.string.E3_key_txt);
        fKey.setText(me.talnebex.stringsandpianokeyboard.R.string.F3_key_txt);
        fsKey.setText(me.talnebex.stringsandpianokeyboard.R.string.F3s_key_txt);
        gKey.setText(me.talnebex.stringsandpianokeyboard.R.string.G3_key_txt);
        gsKey.setText(me.talnebex.stringsandpianokeyboard.R.string.G3s_key_txt);
        aKey.setText(me.talnebex.stringsandpianokeyboard.R.string.A3_key_txt);
        bfKey.setText(me.talnebex.stringsandpianokeyboard.R.string.B3f_key_txt);
        bKey.setText(me.talnebex.stringsandpianokeyboard.R.string.B3_key_txt);
        coKey.setText(me.talnebex.stringsandpianokeyboard.R.string.C4_key_txt);
        cosKey.setText(me.talnebex.stringsandpianokeyboard.R.string.C4s_key_txt);
        doKey.setText(me.talnebex.stringsandpianokeyboard.R.string.D4_key_txt);
        eofKey.setText(me.talnebex.stringsandpianokeyboard.R.string.E4f_key_txt);
        eoKey.setText(me.talnebex.stringsandpianokeyboard.R.string.E4_key_txt);
        foKey.setText(me.talnebex.stringsandpianokeyboard.R.string.F4_key_txt);
        fosKey.setText(me.talnebex.stringsandpianokeyboard.R.string.F4s_key_txt);
        goKey.setText(me.talnebex.stringsandpianokeyboard.R.string.G4_key_txt);
        gosKey.setText(me.talnebex.stringsandpianokeyboard.R.string.G4s_key_txt);
        aoKey.setText(me.talnebex.stringsandpianokeyboard.R.string.A4_key_txt);
        bofKey.setText(me.talnebex.stringsandpianokeyboard.R.string.B4f_key_txt);
        boKey.setText(me.talnebex.stringsandpianokeyboard.R.string.B4_key_txt);
        c2Key.setText(me.talnebex.stringsandpianokeyboard.R.string.C5_key_txt);
        c2sKey.setText(me.talnebex.stringsandpianokeyboard.R.string.C5s_key_txt);
        d2Key.setText(me.talnebex.stringsandpianokeyboard.R.string.D5_key_txt);
        e2fKey.setText(me.talnebex.stringsandpianokeyboard.R.string.E5f_key_txt);
        e2Key.setText(me.talnebex.stringsandpianokeyboard.R.string.E5_key_txt);
        f2Key.setText(me.talnebex.stringsandpianokeyboard.R.string.F5_key_txt);
        f2sKey.setText(me.talnebex.stringsandpianokeyboard.R.string.F5s_key_txt);
    }

    /**
     * Same release flow as glideOffFKey, on the F4 sound and stream ids.
     */
    public void glideOffFoKey() {
        int playMode2 = this.playMode2;
        if (playMode2 == 1 && playMode == 1) {
            SoundPool pool = releasePool;
            int soundId = releaseSoundId;
            float vol = volume;
            pool.play(soundId, vol, vol, 0, 0, NoteVolumes.rateDown7);
            releaseFoKeyNote();
            if (this.bank2State == 1 && secondaryEnabled) {
                SoundPool pool1 = harmonyReleasePool;
                int soundId2 = harmonyReleaseSoundId;
                // Third layer plays quieter than the others: at the defaults, 0.75 against 1.0.
                float vol2 = accompanimentVolume;
                pool1.play(soundId2, vol2, vol2, 0, 0, NoteVolumes.rateDown7);
                releaseFoKeyHarmony();
            }
        } else {
            int bank2State;
            if ((playMode2 == 1 || playMode2 == 0 || (bank2State = this.bank2State) == 1 || bank2State == 0) && playMode == 0) {
                releaseFoKeyNote();
                releaseFoKeyHarmony();
            }
        }
        foKey.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.f_key_newbkg);
    }

    /**
     * Same as releaseC2sKeyNote, for the second pending stream.
     */
    public void releaseC2sKeyHarmony() {
        if (c2sKeyHarmonyPlaying) {
            if (c2sKeyHarmonyStreamId != 0) {
                // stop the stream shortly after release
                new Handler(Looper.getMainLooper()).postDelayed(() -> stopC2sKeyHarmony(), 30L);
            }
            c2sKeyHarmonyPlaying = false;
        }
    }

    /**
     * Same press logic as glideOnCosKey, on the C#3 sound and stream ids.
     */
    public void glideOnCsKey() {
        if (firstInstrument.equals("drums")) {
            playbackRate = 1.0F;
            currentSoundId = csKeyDrumSound;
        } else {
            playbackRate = NoteVolumes.rateDown11;
            currentSoundId = defaultSoundId;
        }
        SoundPool pool = soundPool;
        int soundId = currentSoundId;
        float vol = volume;
        csKeyStreamId = pool.play(soundId, vol, vol, 0, 0, playbackRate);
        csKey.setBackgroundResource(me.talnebex.stringsandpianokeyboard.R.drawable.black_key_focused);
    }
    private boolean keyFlag;
    String noteName;
    private int lastStreamId;
    private int pendingStreamId;
    private int extraSoundId;
    private int keyIndex;

    /**
     * Selects the default octave, highlights its buttons,
     * picks the samples for the current instrument and loads them.
     */
    public void selectOctaves45() {
        // Defaults to 4, which is also the index for "strings": that case only breaks, so it keeps
        // this value.
        int instrumentIndex = 4;
        // Matches the two octave buttons (4 and 5) highlighted below; keep the mode and the
        // highlighted pair in step if either changes.
        octaveView = 4;
        // Each of the seven octave buttons is set explicitly, so whichever octave was highlighted
        // before is always cleared.
        octaveButton4.setBackgroundResource(R.drawable.octave_button_focused);
        octaveButton5.setBackgroundResource(R.drawable.octave_button_focused);
        octaveButton6.setBackgroundResource(R.drawable.octave_button_default);
        octaveButton7.setBackgroundResource(R.drawable.octave_button_default);
        octaveButton2.setBackgroundResource(R.drawable.octave_button_default);
        octaveButton3.setBackgroundResource(R.drawable.octave_button_default);
        octaveButton1.setBackgroundResource(R.drawable.octave_button_default);


        // A switch on a String throws NullPointerException when the value is null, so
        // firstInstrument must be set before this method runs. Names are matched exactly and are
        // case-sensitive.
        switch (firstInstrument) {
            // Each name maps to a fixed index used by the sample switch below. Adding an
            // instrument needs a case here and a matching case there, or it falls to -1.
            case "softstrings":
                instrumentIndex = 0;
                break;
            case "steeldrums":
                instrumentIndex = 1;
                break;
            case "pizzicato":
                instrumentIndex = 2;
                break;
            case "bandoneon":
                instrumentIndex = 3;
                break;
            case "strings":
                break;
            case "sunbell":
                instrumentIndex = 5;
                break;
            case "accordion":
                instrumentIndex = 6;
                break;
            case "orchestrahorn":
                instrumentIndex = 7;
                break;
            case "orchestraoboe":
                instrumentIndex = 8;
                break;
            case "warmpiano":
                instrumentIndex = 9;
                break;
            case "hitorchestra":
                instrumentIndex = 10;
                break;
            case "epianofunk":
                instrumentIndex = 11;
                break;
            case "octavepiano":
                instrumentIndex = 12;
                break;
            case "brightpiano":
                instrumentIndex = 13;
                break;
            case "xylophone":
                instrumentIndex = 14;
                break;
            case "epiano":
                instrumentIndex = 15;
                break;
            case "tenorsax":
                instrumentIndex = 16;
                break;
            case "synthstrings":
                instrumentIndex = 17;
                break;
            case "trumpet":
                instrumentIndex = 18;
                break;
            case "jazzorgan1":
                instrumentIndex = 19;
                break;
            case "jazzorgan2":
                instrumentIndex = 20;
                break;
            case "violin":
                instrumentIndex = 21;
                break;
            case "overdrivenguitar":
                instrumentIndex = 22;
                break;
            case "arcbass":
                instrumentIndex = 23;
                break;
            case "epianogalaxy":
                instrumentIndex = 24;
                break;
            case "honkytonkpiano":
                instrumentIndex = 25;
                break;
            case "epianojazzchorus":
                instrumentIndex = 26;
                break;
            case "electricbass":
                instrumentIndex = 27;
                break;
            case "tubebell":
                instrumentIndex = 28;
                break;
            case "cleanguitar":
                instrumentIndex = 29;
                break;
            case "epianovintage":
                instrumentIndex = 30;
                break;
            case "harp":
                instrumentIndex = 31;
                break;
            case "crunchguitar":
                instrumentIndex = 32;
                break;
            case "churchorgan":
                instrumentIndex = 33;
                break;
            case "tremologuitar":
                instrumentIndex = 34;
                break;
            case "brass":
                instrumentIndex = 35;
                break;
            case "cello":
                instrumentIndex = 36;
                break;
            case "drums":
                instrumentIndex = 37;
                break;
            case "flute":
                instrumentIndex = 38;
                break;
            case "sitar":
                instrumentIndex = 39;
                break;
            case "tremolostrings":
                instrumentIndex = 40;
                break;
            case "grandpiano":
                instrumentIndex = 41;
                break;
            case "allegrostrings":
                instrumentIndex = 42;
                break;
            case "midigrand":
                instrumentIndex = 43;
                break;
            case "synthbrass":
                instrumentIndex = 44;
                break;
            case "rotaryorgan":
                instrumentIndex = 45;
                break;
            case "tenorsaxduet":
                instrumentIndex = 46;
                break;
            case "musicbox":
                instrumentIndex = 47;
                break;
            case "distortedguitar":
                instrumentIndex = 48;
                break;
            case "rockorgan":
                instrumentIndex = 49;
                break;
            case "folkguitar":
                instrumentIndex = 50;
                break;
            case "epianophase":
                instrumentIndex = 51;
                break;
            case "violinquartet":
                instrumentIndex = 52;
                break;
            case "chorusguitar":
                instrumentIndex = 53;
                break;
            case "epianosparkle":
                instrumentIndex = 54;
                break;
            case "danceorgan":
                instrumentIndex = 55;
                break;
            case "vibraphone":
                instrumentIndex = 56;
                break;
            case "choirahh":
                instrumentIndex = 57;
                break;
            case "choirooh":
                instrumentIndex = 58;
                break;
            case "synthsaw":
                instrumentIndex = 59;
                break;
            case "nylonguitar":
                instrumentIndex = 60;
                break;
            case "violinsolo":
                instrumentIndex = 61;
                break;
            default:
                // An unknown name gives -1, which hits the empty default below. No sample fields
                // are reassigned, so startLoadThreads() gets whatever the previous instrument left in
                // them.
                instrumentIndex = -1;
                break;
        }
        // Only the fields an instrument has are written. Instruments with a single sample per
        // octave leave lowShortSample and highShortSample untouched, so those keep the previous
        // instrument's resource ids.
        switch (instrumentIndex) {
            case 0:
                // The resource names step one octave above the field names: the C4 fields take the
                // c5 samples and the C5 fields take the c6 samples. The same holds for every
                // instrument except drums.
                lowLongSample = R.raw.softstrings_c5_l;
                lowShortSample = R.raw.softstrings_c5_s;
                highLongSample = R.raw.softstrings_c6_l;
                highShortSample = R.raw.softstrings_c6_s;
                break;
            case 1:
                // Only long samples are assigned here, so the short fields keep their earlier
                // values.
                lowLongSample = R.raw.stldr_c5;
                highLongSample = R.raw.stldr_c6;
                break;
            case 2:
                lowLongSample = R.raw.pzc5;
                highLongSample = R.raw.pzc6;
                break;
            case 3:
                lowLongSample = R.raw.acc2_c5_l;
                lowShortSample = R.raw.acc2_c5_s;
                highLongSample = R.raw.acc2_c6_l;
                highShortSample = R.raw.acc2_c6_s;
                break;
            case 4:
                lowLongSample = R.raw.stc5_l;
                lowShortSample = R.raw.stc5_s;
                highLongSample = R.raw.stc6_l;
                highShortSample = R.raw.stc6_s;
                break;
            case 5:
                lowLongSample = R.raw.sunbell_c5;
                highLongSample = R.raw.sunbell_c6;
                break;
            case 6:
                lowLongSample = R.raw.acc1_c5_l;
                lowShortSample = R.raw.acc1_c5_s;
                highLongSample = R.raw.acc1_c6_l;
                highShortSample = R.raw.acc1_c6_s;
                break;
            case 7:
                lowLongSample = R.raw.orchestrahorn_c5_l;
                lowShortSample = R.raw.orchestrahorn_c5_s;
                highLongSample = R.raw.orchestrahorn_c6_l;
                highShortSample = R.raw.orchestrahorn_c6_s;
                break;
            case 8:
                lowLongSample = R.raw.orchestraoboe_c5_l;
                lowShortSample = R.raw.orchestraoboe_c5_s;
                highLongSample = R.raw.orchestraoboe_c6_l;
                highShortSample = R.raw.orchestraoboe_c6_s;
                break;
            case 9:
                lowLongSample = R.raw.warmgrand_c5;
                highLongSample = R.raw.warmgrand_c6;
                break;
            case 10:
                lowLongSample = R.raw.hc5;
                highLongSample = R.raw.hc6;
                break;
            case 11:
                lowLongSample = R.raw.ep_funk_c5;
                highLongSample = R.raw.ep_funk_c6;
                break;
            case 12:
                lowLongSample = R.raw.octpiano1_c5;
                highLongSample = R.raw.octpiano1_c6;
                break;
            case 13:
                lowLongSample = R.raw.pabr_c5_l;
                highLongSample = R.raw.pabr_c6_l;
                break;
            case 14:
                lowLongSample = R.raw.xylop_c5_l;
                highLongSample = R.raw.xylop_c6_l;
                break;
            case 15:
                lowLongSample = R.raw.epiano_c5;
                highLongSample = R.raw.epiano_c6;
                break;
            case 16:
                lowLongSample = R.raw.sxc5_l;
                lowShortSample = R.raw.sxc5_s;
                highLongSample = R.raw.sxc6_l;
                highShortSample = R.raw.sxc6_s;
                break;
            case 17:
                lowLongSample = R.raw.synthstring_c5_l;
                lowShortSample = R.raw.synthstring_c5_s;
                highLongSample = R.raw.synthstring_c6_l;
                highShortSample = R.raw.synthstring_c6_s;
                break;
            case 18:
                lowLongSample = R.raw.trc5_l;
                lowShortSample = R.raw.trc5_s;
                highLongSample = R.raw.trc6_l;
                highShortSample = R.raw.trc6_s;
                break;
            case 19:
                lowLongSample = R.raw.organ_jazz1_c5_l;
                lowShortSample = R.raw.organ_jazz1_c5_s;
                highLongSample = R.raw.organ_jazz1_c6_l;
                highShortSample = R.raw.organ_jazz1_c6_s;
                break;
            case 20:
                lowLongSample = R.raw.organ_jazz2_c5_l;
                lowShortSample = R.raw.organ_jazz2_c5_s;
                highLongSample = R.raw.organ_jazz2_c6_l;
                highShortSample = R.raw.organ_jazz2_c6_s;
                break;
            case 21:
                lowLongSample = R.raw.vc5_l;
                lowShortSample = R.raw.vc5_s;
                highLongSample = R.raw.vc6_l;
                highShortSample = R.raw.vc6_s;
                break;
            case 22:
                lowLongSample = R.raw.gelod_c5_l;
                lowShortSample = R.raw.gelod_c5_s;
                highLongSample = R.raw.gelod_c6_l;
                highShortSample = R.raw.gelod_c6_s;
                break;
            case 23:
                lowLongSample = R.raw.garb_c5_l;
                lowShortSample = R.raw.garb_c5_s;
                highLongSample = R.raw.garb_c6_l;
                highShortSample = R.raw.garb_c6_s;
                break;
            case 24:
                lowLongSample = R.raw.ep_galaxy_c5;
                highLongSample = R.raw.ep_galaxy_c6;
                break;
            case 25:
                lowLongSample = R.raw.honkytonk_c5;
                highLongSample = R.raw.honkytonk_c6;
                break;
            case 26:
                lowLongSample = R.raw.ep_jazzchorus_c5;
                highLongSample = R.raw.ep_jazzchorus_c6;
                break;
            case 27:
                lowLongSample = R.raw.gelb_c5_l;
                lowShortSample = R.raw.gelb_c5_s;
                highLongSample = R.raw.gelb_c6_l;
                highShortSample = R.raw.gelb_c6_s;
                break;
            case 28:
                lowLongSample = R.raw.tubell_c5;
                highLongSample = R.raw.tubell_c6;
                break;
            case 29:
                lowLongSample = R.raw.gecl1_c5_l;
                lowShortSample = R.raw.gecl1_c5_s;
                highLongSample = R.raw.gecl1_c6_l;
                highShortSample = R.raw.gecl1_c6_s;
                break;
            case 30:
                lowLongSample = R.raw.ep_vintage_c5;
                highLongSample = R.raw.ep_vintage_c6;
                break;
            case 31:
                lowLongSample = R.raw.harp_c5_l;
                highLongSample = R.raw.harp_c6_l;
                break;
            case 32:
                lowLongSample = R.raw.gecr1_c5_l;
                lowShortSample = R.raw.gecr1_c5_s;
                highLongSample = R.raw.gecr1_c6_l;
                highShortSample = R.raw.gecr1_c6_s;
                break;
            case 33:
                lowLongSample = R.raw.organ_church_c5_l;
                lowShortSample = R.raw.organ_church_c5_s;
                highLongSample = R.raw.organ_church_c6_l;
                highShortSample = R.raw.organ_church_c6_s;
                break;
            case 34:
                lowLongSample = R.raw.gatrm1_c5_l;
                lowShortSample = R.raw.gatrm1_c5_s;
                highLongSample = R.raw.gatrm1_c6_l;
                highShortSample = R.raw.gatrm1_c6_s;
                break;
            case 35:
                lowLongSample = R.raw.brc5_l;
                lowShortSample = R.raw.brc5_s;
                highLongSample = R.raw.brc6_l;
                highShortSample = R.raw.brc6_s;
                break;
            case 36:
                lowLongSample = R.raw.cc5_l;
                lowShortSample = R.raw.cc5_s;
                highLongSample = R.raw.cc6_l;
                highShortSample = R.raw.cc6_s;
                break;
            case 37:
                // drums use one sample per key
                lowLongSample = R.raw.drc4;
                csKeyDrumRes = R.raw.drc4s;
                dKeyDrumRes = R.raw.drd4;
                efKeyDrumRes = R.raw.dre4f;
                eKeyDrumRes = R.raw.dre4;
                fKeyDrumRes = R.raw.drf4;
                fsKeyDrumRes = R.raw.drf4s;
                gKeyDrumRes = R.raw.drg4;
                gsKeyDrumRes = R.raw.drg4s;
                aKeyDrumRes = R.raw.dra4;
                bfKeyDrumRes = R.raw.drb4f;
                bKeyDrumRes = R.raw.drb4;
                highLongSample = R.raw.drc5;
                cosKeyDrumRes = R.raw.drc5s;
                doKeyDrumRes = R.raw.drd5;
                eofKeyDrumRes = R.raw.dre5f;
                eoKeyDrumRes = R.raw.dre5;
                foKeyDrumRes = R.raw.drf5;
                fosKeyDrumRes = R.raw.drf5s;
                goKeyDrumRes = R.raw.drg5;
                gosKeyDrumRes = R.raw.drg5s;
                aoKeyDrumRes = R.raw.dra5;
                bofKeyDrumRes = R.raw.drb5f;
                boKeyDrumRes = R.raw.drb5;
                break;
            case 38:
                lowLongSample = R.raw.flc5_l;
                lowShortSample = R.raw.flc5_s;
                highLongSample = R.raw.flc6_l;
                highShortSample = R.raw.flc6_s;
                break;
            case 39:
                lowLongSample = R.raw.sitar_c5;
                highLongSample = R.raw.sitar_c6;
                break;
            case 40:
                lowLongSample = R.raw.stringstremolo_c5_l;
                lowShortSample = R.raw.stringstremolo_c5_s;
                highLongSample = R.raw.stringstremolo_c6_l;
                highShortSample = R.raw.stringstremolo_c6_s;
                break;
            case 41:
                lowLongSample = R.raw.gpiano_c5;
                highLongSample = R.raw.gpiano_c6;
                break;
            case 42:
                lowLongSample = R.raw.strings_allegro_c5_l;
                lowShortSample = R.raw.strings_allegro_c5_s;
                highLongSample = R.raw.strings_allegro_c6_l;
                highShortSample = R.raw.strings_allegro_c6_s;
                break;
            case 43:
                lowLongSample = R.raw.midigrand_c5;
                highLongSample = R.raw.midigrand_c6;
                break;
            case 44:
                lowLongSample = R.raw.sybr_c5_l;
                lowShortSample = R.raw.sybr_c5_s;
                highLongSample = R.raw.sybr_c6_l;
                highShortSample = R.raw.sybr_c6_s;
                break;
            case 45:
                lowLongSample = R.raw.orgr_c5_l;
                lowShortSample = R.raw.orgr_c5_s;
                highLongSample = R.raw.orgr_c6_l;
                highShortSample = R.raw.orgr_c6_s;
                break;
            case 46:
                lowLongSample = R.raw.sxt_c5_l;
                lowShortSample = R.raw.sxt_c5_s;
                highLongSample = R.raw.sxt_c6_l;
                highShortSample = R.raw.sxt_c6_s;
                break;
            case 47:
                lowLongSample = R.raw.musbox_c5;
                highLongSample = R.raw.musbox_c6;
                break;
            case 48:
                lowLongSample = R.raw.geldist_c5_l;
                lowShortSample = R.raw.geldist_c5_s;
                highLongSample = R.raw.geldist_c6_l;
                highShortSample = R.raw.geldist_c6_s;
                break;
            case 49:
                lowLongSample = R.raw.organ_rock_c5_l;
                lowShortSample = R.raw.organ_rock_c5_s;
                highLongSample = R.raw.organ_rock_c6_l;
                highShortSample = R.raw.organ_rock_c6_s;
                break;
            case 50:
                lowLongSample = R.raw.gast1_c5_l;
                highLongSample = R.raw.gast1_c6_l;
                break;
            case 51:
                lowLongSample = R.raw.ep_phase_c5;
                highLongSample = R.raw.ep_phase_c6;
                break;
            case 52:
                lowLongSample = R.raw.violinquartet_c5_l;
                lowShortSample = R.raw.violinquartet_c5_s;
                highLongSample = R.raw.violinquartet_c6_l;
                highShortSample = R.raw.violinquartet_c6_s;
                break;
            case 53:
                lowLongSample = R.raw.gechorus_c5_l;
                lowShortSample = R.raw.gechorus_c5_s;
                highLongSample = R.raw.gechorus_c6_l;
                highShortSample = R.raw.gechorus_c6_s;
                break;
            case 54:
                lowLongSample = R.raw.ep_sparkle_c5;
                highLongSample = R.raw.ep_sparkle_c6;
                break;
            case 55:
                lowLongSample = R.raw.organ_dance_c5_l;
                lowShortSample = R.raw.organ_dance_c5_s;
                highLongSample = R.raw.organ_dance_c6_l;
                highShortSample = R.raw.organ_dance_c6_s;
                break;
            case 56:
                lowLongSample = R.raw.vibrpn_c5_l;
                highLongSample = R.raw.vibrpn_c6_l;
                break;
            case 57:
                lowLongSample = R.raw.vox1_c5_l;
                lowShortSample = R.raw.vox1_c5_s;
                highLongSample = R.raw.vox1_c6_l;
                highShortSample = R.raw.vox1_c6_s;
                break;
            case 58:
                // Same resources as "choirahh": both choir names play the vox1 samples.
                lowLongSample = R.raw.vox1_c5_l;
                lowShortSample = R.raw.vox1_c5_s;
                highLongSample = R.raw.vox1_c6_l;
                highShortSample = R.raw.vox1_c6_s;
                break;
            case 59:
                lowLongSample = R.raw.sysw_c5_l;
                lowShortSample = R.raw.sysw_c5_s;
                highLongSample = R.raw.sysw_c6_l;
                highShortSample = R.raw.sysw_c6_s;
                break;
            case 60:
                lowLongSample = R.raw.gan1_c5_l;
                highLongSample = R.raw.gan1_c6_l;
                break;
            case 61:
                lowLongSample = R.raw.violinsolo_c5_l;
                lowShortSample = R.raw.violinsolo_c5_s;
                highLongSample = R.raw.violinsolo_c6_l;
                highShortSample = R.raw.violinsolo_c6_s;
                break;
            // Covers -1 from an unknown name; nothing is changed here.
            default:
                break;
        }
        // Runs last, so it sees the resource ids chosen above and the octave just reset.
        startLoadThreads();
    }

    /**
     * Only the combinations below produce sound or key handling; any other state changes nothing
     * except the button background.
     */
    public void glideOffFosKey() {
        // When both modes are 1, the pad sample is played before the key handlers run. It uses the
        // A-sharp rate, with priority 0 and loop 0, so it plays once.
        if (playMode2==1 && playMode ==1) {
            releasePool.play(releaseSoundId, volume, volume, 0, 0, NoteVolumes.rateDown6);
            releaseFosKeyNote();
            // The accompaniment layer needs both bank2State == 1 and secondaryEnabled. It plays at
            // the lower accompaniment volume (0.75 by default) and the same pitch as the main pad.
            if (bank2State==1 && secondaryEnabled) {
                harmonyReleasePool.play(harmonyReleaseSoundId, accompanimentVolume, accompanimentVolume, 0, 0, NoteVolumes.rateDown6);
                releaseFosKeyHarmony();
            }

        } else if (playMode2==1 || playMode2 ==0 || !(bank2State!=1 &&  bank2State!=0)) {
            // When playMode is 0, both handlers run with no SoundPool.play call in this method.
            if (playMode==0) {
                releaseFosKeyNote();
                releaseFosKeyHarmony();
            }
        }
        // Always resets the high A-sharp key to its unpressed look, whichever branch ran.
        fosKey.setBackgroundResource(R.drawable.black_keys_background);

    }

    /**
     * Acts at most once per set of cKeyPlaying; later calls return at once until something sets
     * the flag again.
     */
    public void releaseCKeyNote() {
        if (!cKeyPlaying) return;
        // A stored id of 0 means there is nothing to stop; SoundPool.play also returns 0 when it
        // fails to start a stream.
        if (cKeyStreamId != 0) {
            // Stops the stream 30 ms later on the main thread instead of at once. A new Handler is
            // made on each call, so earlier posts are not cancelled here.
            new Handler(Looper.getMainLooper()).postDelayed(this::stopCKeyNote, 30L);
        }
        // Cleared even when cKeyStreamId is 0 and nothing was posted, so the pending release is
        // dropped in that case.
        cKeyPlaying = false;
    }

    /**
     * Plays the D key of the second octave and shows it pressed.
     */
    public void glideOnD2Key() {
        // Throws NullPointerException if firstInstrument is null. The match is exact, like the
        // switch in selectOctaves45().
        if (!firstInstrument.equals("drums")) {
            // Pitched instruments shift a base sample to D with the shared rate. SoundPool accepts
            // rates from 0.5 to 2.0, about one octave down or up.
            playbackRate =NoteVolumes.rateUp2;
            currentSoundId = baseSoundId;
        } else {
            // Drums play their per-key sample at rate 1, unpitched, so doKeyDrumSound must already
            // hold the D sample.
            playbackRate = 1;
            currentSoundId = doKeyDrumSound;
        }
        // The stream id is kept so the note can be stopped later. It is 0 if the sound has not
        // finished loading or the play fails. Volume is the same on both channels, with priority 0
        // and no loop.
        d2KeyStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        d2Key.setBackgroundResource(R.drawable.d_key_pressed);
    }

    private int instrumentSlot;

    // Picks the raw sample resources for the selected instrument, then restarts playback.
    public void setHarmonySamples45() {
        // Switching on a String throws NullPointerException when secondInstrument is null, so it
        // must be set before this method is called. Each case writes only some of the slot fields,
        // and every field it skips keeps whatever the previously selected instrument stored there.
        switch (secondInstrument) {
            // Two-sample sets fill only the long C5 and C6 slots. harmonyLowShortSample and harmonyHighShortSample are
            // not touched here, so after a four-sample instrument they still hold that
            // instrument's short samples.
            case "octavepiano":
                harmonyLowLongSample = R.raw.octpiano1_c5;
                harmonyHighLongSample = R.raw.octpiano1_c6;
                break;
            // Four-sample sets fill all of harmonyLowLongSample to harmonyHighShortSample in the order given by the
            // field comment: C5 long, C5 short, C6 long, C6 short.
            case "rotaryorgan":
                harmonyLowLongSample = R.raw.orgr_c5_l;
                harmonyLowShortSample = R.raw.orgr_c5_s;
                harmonyHighLongSample = R.raw.orgr_c6_l;
                harmonyHighShortSample = R.raw.orgr_c6_s;
                break;
            case "synthstrings":
                harmonyLowLongSample = R.raw.synthstring_c5_l;
                harmonyLowShortSample = R.raw.synthstring_c5_s;
                harmonyHighLongSample = R.raw.synthstring_c6_l;
                harmonyHighShortSample = R.raw.synthstring_c6_s;
                break;
            case "synthbrass":
                harmonyLowLongSample = R.raw.sybr_c5_l;
                harmonyLowShortSample = R.raw.sybr_c5_s;
                harmonyHighLongSample = R.raw.sybr_c6_l;
                harmonyHighShortSample = R.raw.sybr_c6_s;
                break;
            case "danceorgan":
                harmonyLowLongSample = R.raw.organ_dance_c5_l;
                harmonyLowShortSample = R.raw.organ_dance_c5_s;
                harmonyHighLongSample = R.raw.organ_dance_c6_l;
                harmonyHighShortSample = R.raw.organ_dance_c6_s;
                break;
            case "rockorgan":
                harmonyLowLongSample = R.raw.organ_rock_c5_l;
                harmonyLowShortSample = R.raw.organ_rock_c5_s;
                harmonyHighLongSample = R.raw.organ_rock_c6_l;
                harmonyHighShortSample = R.raw.organ_rock_c6_s;
                break;
            case "jazzorgan1":
                harmonyLowLongSample = R.raw.organ_jazz1_c5_l;
                harmonyLowShortSample = R.raw.organ_jazz1_c5_s;
                harmonyHighLongSample = R.raw.organ_jazz1_c6_l;
                harmonyHighShortSample = R.raw.organ_jazz1_c6_s;
                break;
            case "jazzorgan2":
                harmonyLowLongSample = R.raw.organ_jazz2_c5_l;
                harmonyLowShortSample = R.raw.organ_jazz2_c5_s;
                harmonyHighLongSample = R.raw.organ_jazz2_c6_l;
                harmonyHighShortSample = R.raw.organ_jazz2_c6_s;
                break;
            case "tremolostrings":
                harmonyLowLongSample = R.raw.stringstremolo_c5_l;
                harmonyLowShortSample = R.raw.stringstremolo_c5_s;
                harmonyHighLongSample = R.raw.stringstremolo_c6_l;
                harmonyHighShortSample = R.raw.stringstremolo_c6_s;
                break;
            case "violinsolo":
                harmonyLowLongSample = R.raw.violinsolo_c5_l;
                harmonyLowShortSample = R.raw.violinsolo_c5_s;
                harmonyHighLongSample = R.raw.violinsolo_c6_l;
                harmonyHighShortSample = R.raw.violinsolo_c6_s;
                break;
            case "violinquartet":
                harmonyLowLongSample = R.raw.violinquartet_c5_l;
                harmonyLowShortSample = R.raw.violinquartet_c5_s;
                harmonyHighLongSample = R.raw.violinquartet_c6_l;
                harmonyHighShortSample = R.raw.violinquartet_c6_s;
                break;
            case "vibraphone":
                harmonyLowLongSample = R.raw.vibrpn_c5_l;
                harmonyHighLongSample = R.raw.vibrpn_c6_l;
                break;
            case "xylophone":
                harmonyLowLongSample = R.raw.xylop_c5_l;
                harmonyHighLongSample = R.raw.xylop_c6_l;
                break;
            case "musicbox":
                harmonyLowLongSample = R.raw.musbox_c5;
                harmonyHighLongSample = R.raw.musbox_c6;
                break;
            case "steeldrums":
                harmonyLowLongSample = R.raw.stldr_c5;
                harmonyHighLongSample = R.raw.stldr_c6;
                break;
            case "pizzicato":
                harmonyLowLongSample = R.raw.pzc5;
                harmonyHighLongSample = R.raw.pzc6;
                break;
            case "tubebell":
                harmonyLowLongSample = R.raw.tubell_c5;
                harmonyHighLongSample = R.raw.tubell_c6;
                break;
            case "harp":
                harmonyLowLongSample = R.raw.harp_c5_l;
                harmonyHighLongSample = R.raw.harp_c6_l;
                break;
            case "sunbell":
                harmonyLowLongSample = R.raw.sunbell_c5;
                harmonyHighLongSample = R.raw.sunbell_c6;
                break;
            case "flute":
                harmonyLowLongSample = R.raw.flc5_l;
                harmonyLowShortSample = R.raw.flc5_s;
                harmonyHighLongSample = R.raw.flc6_l;
                harmonyHighShortSample = R.raw.flc6_s;
                break;
            case "sitar":
                harmonyLowLongSample = R.raw.sitar_c5;
                harmonyHighLongSample = R.raw.sitar_c6;
                break;
            case "epiano":
                harmonyLowLongSample = R.raw.epiano_c5;
                harmonyHighLongSample = R.raw.epiano_c6;
                break;
            case "epianogalaxy":
                harmonyLowLongSample = R.raw.ep_galaxy_c5;
                harmonyHighLongSample = R.raw.ep_galaxy_c6;
                break;
            case "epianophase":
                harmonyLowLongSample = R.raw.ep_phase_c5;
                harmonyHighLongSample = R.raw.ep_phase_c6;
                break;
            case "epianosparkle":
                harmonyLowLongSample = R.raw.ep_sparkle_c5;
                harmonyHighLongSample = R.raw.ep_sparkle_c6;
                break;
            case "epianojazzchorus":
                harmonyLowLongSample = R.raw.ep_jazzchorus_c5;
                harmonyHighLongSample = R.raw.ep_jazzchorus_c6;
                break;
            case "epianovintage":
                harmonyLowLongSample = R.raw.ep_vintage_c5;
                harmonyHighLongSample = R.raw.ep_vintage_c6;
                break;
            case "epianofunk":
                harmonyLowLongSample = R.raw.ep_funk_c5;
                harmonyHighLongSample = R.raw.ep_funk_c6;
                break;
            case "honkytonkpiano":
                harmonyLowLongSample = R.raw.honkytonk_c5;
                harmonyHighLongSample = R.raw.honkytonk_c6;
                break;
            case "warmpiano":
                harmonyLowLongSample = R.raw.warmgrand_c5;
                harmonyHighLongSample = R.raw.warmgrand_c6;
                break;
            case "midigrand":
                harmonyLowLongSample = R.raw.midigrand_c5;
                harmonyHighLongSample = R.raw.midigrand_c6;
                break;
            case "grandpiano":
                harmonyLowLongSample = R.raw.gpiano_c5;
                harmonyHighLongSample = R.raw.gpiano_c6;
                harmonyLowLongSample = R.raw.gpiano_c5;
                harmonyHighLongSample = R.raw.gpiano_c6;
                break;
            case "brightpiano":
                harmonyLowLongSample = R.raw.pabr_c5_l;
                harmonyHighLongSample = R.raw.pabr_c6_l;
                break;
            case "nylonguitar":
                harmonyLowLongSample = R.raw.gan1_c5_l;
                harmonyHighLongSample = R.raw.gan1_c6_l;
                break;
            case "folkguitar":
                harmonyLowLongSample = R.raw.gast1_c5_l;
                harmonyHighLongSample = R.raw.gast1_c6_l;
                break;
            case "cleanguitar":
                harmonyLowLongSample = R.raw.gecl1_c5_l;
                harmonyLowShortSample = R.raw.gecl1_c5_s;
                harmonyHighLongSample = R.raw.gecl1_c6_l;
                harmonyHighShortSample = R.raw.gecl1_c6_s;
                break;
            case "crunchguitar":
                harmonyLowLongSample = R.raw.gecr1_c5_l;
                harmonyLowShortSample = R.raw.gecr1_c5_s;
                harmonyHighLongSample = R.raw.gecr1_c6_l;
                harmonyHighShortSample = R.raw.gecr1_c6_s;
                break;
            case "overdrivenguitar":
                harmonyLowLongSample = R.raw.gelod_c5_l;
                harmonyLowShortSample = R.raw.gelod_c5_s;
                harmonyHighLongSample = R.raw.gelod_c6_l;
                harmonyHighShortSample = R.raw.gelod_c6_s;
                break;
            case "distortedguitar":
                harmonyLowLongSample = R.raw.geldist_c5_l;
                harmonyLowShortSample = R.raw.geldist_c5_s;
                harmonyHighLongSample = R.raw.geldist_c6_l;
                harmonyHighShortSample = R.raw.geldist_c6_s;
                break;
            case "chorusguitar":
                harmonyLowLongSample = R.raw.gechorus_c5_l;
                harmonyLowShortSample = R.raw.gechorus_c5_s;
                harmonyHighLongSample = R.raw.gechorus_c6_l;
                harmonyHighShortSample = R.raw.gechorus_c6_s;
                break;
            case "tremologuitar":
                harmonyLowLongSample = R.raw.gatrm1_c5_l;
                harmonyLowShortSample = R.raw.gatrm1_c5_s;
                harmonyHighLongSample = R.raw.gatrm1_c6_l;
                harmonyHighShortSample = R.raw.gatrm1_c6_s;
                break;
            case "electricbass":
                harmonyLowLongSample = R.raw.gelb_c5_l;
                harmonyLowShortSample = R.raw.gelb_c5_s;
                harmonyHighLongSample = R.raw.gelb_c6_l;
                harmonyHighShortSample = R.raw.gelb_c6_s;
                break;
            case "arcbass":
                harmonyLowLongSample = R.raw.garb_c5_l;
                harmonyLowShortSample = R.raw.garb_c5_s;
                harmonyHighLongSample = R.raw.garb_c6_l;
                harmonyHighShortSample = R.raw.garb_c6_s;
                break;
            case "violin":
                harmonyLowLongSample = R.raw.vc5_l;
                harmonyLowShortSample = R.raw.vc5_s;
                harmonyHighLongSample = R.raw.vc6_l;
                harmonyHighShortSample = R.raw.vc6_s;
                break;
            case "cello":
                harmonyLowLongSample = R.raw.cc5_l;
                harmonyLowShortSample = R.raw.cc5_s;
                harmonyHighLongSample = R.raw.cc6_l;
                harmonyHighShortSample = R.raw.cc6_s;
                break;
            case "strings":
                harmonyLowLongSample = R.raw.stc5_l;
                harmonyLowShortSample = R.raw.stc5_s;
                harmonyHighLongSample = R.raw.stc6_l;
                harmonyHighShortSample = R.raw.stc6_s;
                break;
            case "allegrostrings":
                harmonyLowLongSample = R.raw.strings_allegro_c5_l;
                harmonyLowShortSample = R.raw.strings_allegro_c5_s;
                harmonyHighLongSample = R.raw.strings_allegro_c6_l;
                harmonyHighShortSample = R.raw.strings_allegro_c6_s;
                break;
            case "hitorchestra":
                harmonyLowLongSample = R.raw.hc5;
                harmonyHighLongSample = R.raw.hc6;
                break;
            case "orchestrahorn":
                harmonyLowLongSample = R.raw.orchestrahorn_c5_l;
                harmonyLowShortSample = R.raw.orchestrahorn_c5_s;
                harmonyHighLongSample = R.raw.orchestrahorn_c6_l;
                harmonyHighShortSample = R.raw.orchestrahorn_c6_s;
                break;
            case "orchestraoboe":
                harmonyLowLongSample = R.raw.orchestraoboe_c5_l;
                harmonyLowShortSample = R.raw.orchestraoboe_c5_s;
                harmonyHighLongSample = R.raw.orchestraoboe_c6_l;
                harmonyHighShortSample = R.raw.orchestraoboe_c6_s;
                break;
            case "trumpet":
                harmonyLowLongSample = R.raw.trc5_l;
                harmonyLowShortSample = R.raw.trc5_s;
                harmonyHighLongSample = R.raw.trc6_l;
                harmonyHighShortSample = R.raw.trc6_s;
                break;
            case "choirahh":
                harmonyLowLongSample = R.raw.vox1_c5_l;
                harmonyLowShortSample = R.raw.vox1_c5_s;
                harmonyHighLongSample = R.raw.vox1_c6_l;
                harmonyHighShortSample = R.raw.vox1_c6_s;
                break;
            case "brass":
                harmonyLowLongSample = R.raw.brc5_l;
                harmonyLowShortSample = R.raw.brc5_s;
                harmonyHighLongSample = R.raw.brc6_l;
                harmonyHighShortSample = R.raw.brc6_s;
                break;
            case "choirooh":
                harmonyLowLongSample = R.raw.vox1_c5_l;
                harmonyLowShortSample = R.raw.vox1_c5_s;
                harmonyHighLongSample = R.raw.vox1_c6_l;
                harmonyHighShortSample = R.raw.vox1_c6_s;
                break;
            case "tenorsax":
                harmonyLowLongSample = R.raw.sxc5_l;
                harmonyLowShortSample = R.raw.sxc5_s;
                harmonyHighLongSample = R.raw.sxc6_l;
                harmonyHighShortSample = R.raw.sxc6_s;
                break;
            case "tenorsaxduet":
                harmonyLowLongSample = R.raw.sxt_c5_l;
                harmonyLowShortSample = R.raw.sxt_c5_s;
                harmonyHighLongSample = R.raw.sxt_c6_l;
                harmonyHighShortSample = R.raw.sxt_c6_s;
                break;
            case "synthsaw":
                harmonyLowLongSample = R.raw.sysw_c5_l;
                harmonyLowShortSample = R.raw.sysw_c5_s;
                harmonyHighLongSample = R.raw.sysw_c6_l;
                harmonyHighShortSample = R.raw.sysw_c6_s;
                break;
            case "churchorgan":
                harmonyLowLongSample = R.raw.organ_church_c5_l;
                harmonyLowShortSample = R.raw.organ_church_c5_s;
                harmonyHighLongSample = R.raw.organ_church_c6_l;
                harmonyHighShortSample = R.raw.organ_church_c6_s;
                break;
            case "softstrings":
                harmonyLowLongSample = R.raw.softstrings_c5_l;
                harmonyLowShortSample = R.raw.softstrings_c5_s;
                harmonyHighLongSample = R.raw.softstrings_c6_l;
                harmonyHighShortSample = R.raw.softstrings_c6_s;
                break;
            case "bandoneon":
                harmonyLowLongSample = R.raw.acc2_c5_l;
                harmonyLowShortSample = R.raw.acc2_c5_s;
                harmonyHighLongSample = R.raw.acc2_c6_l;
                harmonyHighShortSample = R.raw.acc2_c6_s;
                break;
            case "accordion":
                harmonyLowLongSample = R.raw.acc1_c5_l;
                harmonyLowShortSample = R.raw.acc1_c5_s;
                harmonyHighLongSample = R.raw.acc1_c6_l;
                harmonyHighShortSample = R.raw.acc1_c6_s;
                break;
            //////// DRUMS
            case "drums":
                // The drum kit reuses harmonyLowLongSample for the C4 sample, and the same code path that
                // plays melodic samples uses it. The remaining notes up to B4 go into the
                // dedicated drum fields.
                harmonyLowLongSample = R.raw.drc4;
                // Field names and resource names differ in places (dKeyDrumHarmonyRes gets drd4, bfKeyDrumHarmonyRes
                // gets drb4f). Assignments are paired by their position in this list, so when
                // adding or moving a drum sample, keep the field and the resource on the same
                // line.
                csKeyDrumHarmonyRes = R.raw.drc4s;
                dKeyDrumHarmonyRes = R.raw.drd4;
                efKeyDrumHarmonyRes = R.raw.dre4f;
                eKeyDrumHarmonyRes = R.raw.dre4;
                fKeyDrumHarmonyRes = R.raw.drf4;
                fsKeyDrumHarmonyRes = R.raw.drf4s;
                gKeyDrumHarmonyRes = R.raw.drg4;
                gsKeyDrumHarmonyRes = R.raw.drg4s;
                aKeyDrumHarmonyRes = R.raw.dra4;
                bfKeyDrumHarmonyRes = R.raw.drb4f;
                bKeyDrumHarmonyRes = R.raw.drb4;
                // harmonyHighLongSample holds the C5 drum sample, so the octave boundary lines up with the
                // melodic sets, where harmonyHighLongSample is the upper C.
                harmonyHighLongSample = R.raw.drc5;
                // Drum fields are written only in this case. Switching to a melodic instrument
                // leaves them holding the kit's resource IDs.
                cosKeyDrumHarmonyRes = R.raw.drc5s;
                doKeyDrumHarmonyRes = R.raw.drd5;
                eofKeyDrumHarmonyRes = R.raw.dre5f;
                eoKeyDrumHarmonyRes = R.raw.dre5;
                foKeyDrumHarmonyRes = R.raw.drf5;
                fosKeyDrumHarmonyRes = R.raw.drf5s;
                goKeyDrumHarmonyRes = R.raw.drg5;
                gosKeyDrumHarmonyRes = R.raw.drg5s;
                aoKeyDrumHarmonyRes = R.raw.dra5;
                bofKeyDrumHarmonyRes = R.raw.drb5f;
                boKeyDrumHarmonyRes = R.raw.drb5;
                break;
            // An unrecognised name changes no slot. The call below still runs with whatever the
            // last matched instrument left in the fields, and if no instrument has matched yet,
            // the slots are still 0.
            default:
                break;
        }
        // This runs after the switch so that playback starts with the slot values just assigned.
        // Moving it above the switch would start playback with the previous instrument's samples.
        startHarmonyLoadThreads();
    }

    //-MAIN JAVA CODE-----------------------------------------------------------------------------------
	private boolean releasePendingA;
	private boolean releasePendingB;
	private int layoutMode;

	private int drumD4, drumE4;
	private int fSharpPrimaryStream,fSharpSecondaryStream,gPrimaryStream,gSecondaryStream;

	/**
	 * Plays the G-key note on the release pool only when both play modes are 1, and adds the
	 * accompaniment on the harmony release pool only when bank2State is 1 and the secondary voice is enabled.
	 * With playMode 0 it only runs the stop/resume steps, so no new stream starts.
	 */
	public void glideOffGKey() {
		if (playMode2 == 1 && playMode == 1) {
			releasePool.play(bank1SoundId, volume, volume, 0, 0, NoteVolumes.rateDown5);
			stopGKeyNote();
			if (bank2State == 1 && secondaryEnabled) {
				harmonyReleasePool.play(bank2SoundId, accompanimentVolume, accompanimentVolume, 0, 0, NoteVolumes.rateDown5);
				releaseGKeyHarmony();
			}
		} else if ((playMode2 == 1 || playMode2 == 0 || bank2State == 1 || bank2State == 0) && playMode == 0) {
			stopGKeyNote();
			releaseGKeyHarmony();
		}
		// The key background is reset whatever branch ran, including when no branch matched.
		gKey.setBackgroundResource(R.drawable.g_key_newbkg);
	}

	/**
	 * Same rules as glideOffGKey, but pitched with rateDown6 and using the key-one and
	 * key-two slots.
	 */
	public void glideOffFsKey() {
		if (playMode2 == 1 && playMode == 1) {
			releasePool.play(bank1SoundId, volume, volume, 0, 0, NoteVolumes.rateDown6);
			releaseFsKeyNote();
			if (bank2State == 1 && secondaryEnabled) {
				harmonyReleasePool.play(bank2SoundId, accompanimentVolume, accompanimentVolume, 0, 0, NoteVolumes.rateDown6);
				releaseFsKeyHarmony();
			}
		} else if ((playMode2 == 1 || playMode2 == 0 || bank2State == 1 || bank2State == 0) && playMode == 0) {
			releaseFsKeyNote();
			releaseFsKeyHarmony();
		}
		fsKey.setBackgroundResource(R.drawable.black_keys_background);
	}

	/**
	 * Labels run chromatically from C4 to F6 sharp. Several field names do not match the note they
	 * carry, so a label change must follow the string resource, not the field name.
	 */
	public void setKeyLabels45() {
		cKey.setText(R.string.C4_key_txt);
		csKey.setText(R.string.C4s_key_txt);
		dKey.setText(R.string.D4_key_txt);
		efKey.setText(R.string.E4f_key_txt);
		eKey.setText(R.string.E4_key_txt);
		fKey.setText(R.string.F4_key_txt);
		fsKey.setText(R.string.F4s_key_txt);
		gKey.setText(R.string.G4_key_txt);
		gsKey.setText(R.string.G4s_key_txt);
		aKey.setText(R.string.A4_key_txt);
		bfKey.setText(R.string.B4f_key_txt);
		bKey.setText(R.string.B4_key_txt);
		coKey.setText(R.string.C5_key_txt);
		cosKey.setText(R.string.C5s_key_txt);
		doKey.setText(R.string.D5_key_txt);
		eofKey.setText(R.string.E5f_key_txt);
		eoKey.setText(R.string.E5_key_txt);
		foKey.setText(R.string.F5_key_txt);
		fosKey.setText(R.string.F5s_key_txt);
		goKey.setText(R.string.G5_key_txt);
		gosKey.setText(R.string.G5s_key_txt);
		aoKey.setText(R.string.A5_key_txt);
		bofKey.setText(R.string.B5f_key_txt);
		boKey.setText(R.string.B5_key_txt);
		c2Key.setText(R.string.C6_key_txt);
		c2sKey.setText(R.string.C6s_key_txt);
		d2Key.setText(R.string.D6_key_txt);
		e2fKey.setText(R.string.E6f_key_txt);
		e2Key.setText(R.string.E6_key_txt);
		f2Key.setText(R.string.F6_key_txt);
		f2sKey.setText(R.string.F6s_key_txt);
	}

	/**
	 * Runs only once per hold. The flag is cleared even when no stream was recorded, so a second
	 * call does nothing.
	 */
	public void releaseCKeyHarmony() {
		if (cKeyHarmonyPlaying) {
			// stop the held stream shortly after the key is released
			if (cKeyHarmonyStreamId != 0) {
				// A 30 ms delay on the main looper lets the note sound briefly before its stream
				// is stopped.
				new Handler(Looper.getMainLooper()).postDelayed(() -> stopCKeyHarmony(), 30);
			}
			cKeyHarmonyPlaying = false;
		}
	}

	public void glideOnDoKey() {
		// Assumes firstInstrument is non-null. Drums play unshifted at rate 1.0, while other
		// instruments reuse one sample pitched by rateDown10.
		if (firstInstrument.equals("drums")) {
			playbackRate = 1.0f;
			currentSoundId = doKeyDrumSound;
		} else {
			playbackRate = NoteVolumes.rateDown10;
			currentSoundId = baseSoundId;
		}
		// Play using pitch shifting
		doKeyStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
		doKey.setBackgroundResource(R.drawable.d_key_pressed);
	}

	public void releaseCoKeyNote() {
		if (coKeyPlaying) {
			// stop the held stream shortly after the key is released
			if (coKeyStreamId != 0) {
				new Handler(Looper.getMainLooper()).postDelayed(() -> stopCoKeyNote(), 30);
			}
			coKeyPlaying = false;
		}
	}


	public void glideOnDKey() {
		if (firstInstrument.equals("drums")) {
			playbackRate = 1.0f;
			currentSoundId = dKeyDrumSound;
		} else {
			playbackRate = NoteVolumes.rateDown10;
			currentSoundId = defaultSoundId;
		}
		// Play using pitch shifting
		dKeyStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
		dKey.setBackgroundResource(R.drawable.d_key_pressed);
	}
    private boolean auxStopped = false;
    float reverbLevelA;

    /**
     * Switches to octave mode 5. Buttons 5 and 6 are both highlighted and the rest are reset, then
     * the C6/C7 sample resources for the current instrument are chosen and reloaded.
     */
    public void selectOctaves56(){
        // Set before any loading starts, so code that checks octaveView already sees octave 5.
        octaveView = 5;
        octaveButton5.setBackgroundResource(R.drawable.octave_button_focused);
        octaveButton6.setBackgroundResource(R.drawable.octave_button_focused);
        octaveButton7.setBackgroundResource(R.drawable.octave_button_default);
        octaveButton2.setBackgroundResource(R.drawable.octave_button_default);
        octaveButton3.setBackgroundResource(R.drawable.octave_button_default);
        octaveButton4.setBackgroundResource(R.drawable.octave_button_default);
        octaveButton1.setBackgroundResource(R.drawable.octave_button_default);

        // Pick the C6/C7 samples of the current instrument
        switch (firstInstrument) {


            case "brightpiano":
                        lowLongSample = R.raw.pabr_c6_l;
                        highLongSample = R.raw.pabr_c7_l;
                        break;

                    case "midigrand":
                        lowLongSample = R.raw.midigrand_c6;
                        highLongSample = R.raw.midigrand_c7;
                        break;

            case "octavepiano":
                lowLongSample = R.raw.octpiano1_c6;
                highLongSample = R.raw.octpiano1_c7;
                break;
            case "grandpiano":
                lowLongSample = R.raw.gpiano_c6;
                highLongSample = R.raw.gpiano_c7;
                break;

            case "orchestrahorn":
                lowLongSample = R.raw.orchestrahorn_c6_l;
                highLongSample = R.raw.orchestrahorn_c7_l;
                // Only some instruments set the short variants. For the others, lowShortSample
                // and highShortSample keep values from an earlier instrument.
                lowShortSample = R.raw.orchestrahorn_c6_s;
                highShortSample = R.raw.orchestrahorn_c7_s;
                break;

            case "orchestraoboe":
                lowLongSample = R.raw.orchestraoboe_c6_l;
                highLongSample = R.raw.orchestraoboe_c7_l;
                lowShortSample = R.raw.orchestraoboe_c6_s;
                highShortSample = R.raw.orchestraoboe_c7_s;
                break;

            case "hitorchestra":
                lowLongSample = R.raw.hc6;
                highLongSample = R.raw.hc7;
                break;

            case "jazzorgan1":
                lowLongSample = R.raw.organ_jazz1_c6_l;
                lowShortSample = R.raw.organ_jazz1_c6_s;
                highLongSample = R.raw.organ_jazz1_c7_l;
                highShortSample = R.raw.organ_jazz1_c7_s;
                break;
            case "warmpiano":
                lowLongSample = R.raw.warmgrand_c6;
                highLongSample = R.raw.warmgrand_c7;
                break;
            case "jazzorgan2":
                lowLongSample = R.raw.organ_jazz2_c6_l;
                lowShortSample = R.raw.organ_jazz2_c6_s;
                highLongSample = R.raw.organ_jazz2_c7_l;
                highShortSample = R.raw.organ_jazz2_c7_s;
                break;
            case "rotaryorgan":
                lowLongSample = R.raw.orgr_c6_l;
                lowShortSample = R.raw.orgr_c6_s;
                highLongSample = R.raw.orgr_c7_l;
                highShortSample = R.raw.orgr_c7_s;
                break;

            case "danceorgan":
                lowLongSample = R.raw.organ_dance_c6_l;
                lowShortSample = R.raw.organ_dance_c6_s;
                highLongSample = R.raw.organ_dance_c7_l;
                highShortSample = R.raw.organ_dance_c7_s;
                break;
            case "churchorgan":
                lowLongSample = R.raw.organ_church_c6_l;
                lowShortSample = R.raw.organ_church_c6_s;
                highLongSample = R.raw.organ_church_c7_l;
                highShortSample = R.raw.organ_church_c7_s;
                break;
            case "rockorgan":
                lowLongSample = R.raw.organ_rock_c6_l;
                lowShortSample = R.raw.organ_rock_c6_s;
                highLongSample = R.raw.organ_rock_c7_l;
                highShortSample = R.raw.organ_rock_c7_s;
                break;
            case "steeldrums":
                lowLongSample = R.raw.stldr_c6;
                highLongSample = R.raw.stldr_c7;
                break;
            case "brass":
                lowLongSample = R.raw.brc6_l;
                highLongSample = R.raw.brc7_l;
                lowShortSample = R.raw.brc6_s;
                highShortSample = R.raw.brc7_s;
                break;
            case "trumpet":
                lowLongSample = R.raw.trc6_l;
                highLongSample = R.raw.trc7_l;
                lowShortSample = R.raw.trc6_s;
                highShortSample = R.raw.trc7_s;
                break;
            case "tenorsax":
                lowLongSample = R.raw.sxc6_l;
                highLongSample = R.raw.sxc7_l;
                lowShortSample = R.raw.sxc6_s;
                highShortSample = R.raw.sxc7_s;
                break;
            case "accordion":
                lowLongSample = R.raw.acc1_c6_l;
                highLongSample = R.raw.acc1_c7_l;
                lowShortSample = R.raw.acc1_c6_s;
                highShortSample = R.raw.acc1_c7_s;
                break;
            case "pizzicato":
                lowLongSample = R.raw.pzc6;
                highLongSample = R.raw.pzc7;
                break;
            case "choirahh":
                lowLongSample = R.raw.vox1_c6_l;
                highLongSample = R.raw.vox1_c7_l;
                lowShortSample = R.raw.vox1_c6_s;
                highShortSample = R.raw.vox1_c7_s;
                break;
            // The "choirooh" case uses the same vox1 resources as "choirahh", so both names load
            // identical C6/C7 samples.
            case "choirooh":
                lowLongSample = R.raw.vox1_c6_l;
                highLongSample = R.raw.vox1_c7_l;
                lowShortSample = R.raw.vox1_c6_s;
                highShortSample = R.raw.vox1_c7_s;
                break;
            case "epiano":
                lowLongSample = R.raw.epiano_c6;
                highLongSample = R.raw.epiano_c7;
                break;
            case "harp":
                lowLongSample = R.raw.harp_c6_l;
                highLongSample = R.raw.harp_c7_l;
                break;
            case "cello":
                lowLongSample = R.raw.cc6_l;
                highLongSample = R.raw.cc7_l;
                lowShortSample = R.raw.cc6_s;
                highShortSample = R.raw.cc7_s;
                break;
            case "bandoneon":
                lowLongSample = R.raw.acc2_c6_l;
                highLongSample = R.raw.acc2_c7_l;
                lowShortSample = R.raw.acc2_c6_s;
                highShortSample = R.raw.acc2_c7_s;
                break;

            case "sitar":
                lowLongSample = R.raw.sitar_c6;
                highLongSample = R.raw.sitar_c7;
                break;
            case "flute":
                lowLongSample = R.raw.flc6_l;
                highLongSample = R.raw.flc7_l;
                lowShortSample = R.raw.flc6_s;
                highShortSample = R.raw.flc7_s;
                break;
            case "musicbox":
                lowLongSample = R.raw.musbox_c6;
                highLongSample = R.raw.musbox_c7;
                break;

            case "violin":
                lowLongSample = R.raw.vc6_l;
                highLongSample = R.raw.vc7_l;
                lowShortSample = R.raw.vc6_s;
                highShortSample = R.raw.vc7_s;
                break;
            case "tremolostrings":
                lowLongSample = R.raw.stringstremolo_c6_l;
                highLongSample = R.raw.stringstremolo_c7_l;
                lowShortSample = R.raw.stringstremolo_c6_s;
                highShortSample = R.raw.stringstremolo_c7_s;
                break;
            case "softstrings":
                lowLongSample = R.raw.softstrings_c6_l;
                highLongSample = R.raw.softstrings_c7_l;
                lowShortSample = R.raw.softstrings_c6_s;
                highShortSample = R.raw.softstrings_c7_s;
                break;
            case "strings":
                lowLongSample = R.raw.stc6_l;
                highLongSample = R.raw.stc7_l;
                lowShortSample = R.raw.stc6_s;
                highShortSample = R.raw.stc7_s;
                break;
            case "folkguitar":
                lowLongSample = R.raw.gast1_c6_l;
                highLongSample = R.raw.gast1_c7_l;
                break;
            case "drums":
                // For drums the C6/C7 fields are reused: lowLongSample holds the C5 hit and
                // highLongSample the C6 hit, and the other drum fields fill every semitone in
                // between, from C#5 up to B6.
                lowLongSample = R.raw.drc5; // C5
                csKeyDrumRes = R.raw.drc5s; // C#5
                dKeyDrumRes = R.raw.drd5; // D5
                efKeyDrumRes = R.raw.dre5f; // D#5 / Eb5
                eKeyDrumRes = R.raw.dre5; // E5
                fKeyDrumRes = R.raw.drf5; // F5
                fsKeyDrumRes = R.raw.drf5s; // F#5
                gKeyDrumRes = R.raw.drg5; // G5
                gsKeyDrumRes = R.raw.drg5s; // G#5
                aKeyDrumRes = R.raw.dra5; // A5
                bfKeyDrumRes = R.raw.drb5f; // A#5 / Bb5
                bKeyDrumRes = R.raw.drb5; // B5
                highLongSample = R.raw.drc6;
                cosKeyDrumRes = R.raw.drc6s; // C#6
                doKeyDrumRes = R.raw.drd6; // D6
                // eofKeyDrumRes, foKeyDrumRes and goKeyDrumRes are reused here as the D#6, F6 and G6 drum
                // slots, so other instruments leave them holding whatever was last assigned.
                eofKeyDrumRes = R.raw.dre6f; // D#6 / Eb6
                eoKeyDrumRes = R.raw.dre6; // E6
                foKeyDrumRes = R.raw.drf6; // F6
                fosKeyDrumRes = R.raw.drf6s; // F#6
                goKeyDrumRes = R.raw.drg6; // G6
                gosKeyDrumRes = R.raw.drg6s; // G#6
                aoKeyDrumRes = R.raw.dra6; // A6
                bofKeyDrumRes = R.raw.drb6f; // A#6 / Bb6
                boKeyDrumRes = R.raw.drb6; // B6
                break;
            case "epianofunk":
                lowLongSample = R.raw.ep_funk_c6;
                highLongSample = R.raw.ep_funk_c7;
                break;
            case "epianojazzchorus":
                lowLongSample = R.raw.ep_jazzchorus_c6;
                highLongSample = R.raw.ep_jazzchorus_c7;
                break;
            case "epianovintage":
                lowLongSample = R.raw.ep_vintage_c6;
                highLongSample = R.raw.ep_vintage_c7;
                break;

            case "tenorsaxduet":
                lowLongSample = R.raw.sxt_c6_l;
                highLongSample = R.raw.sxt_c7_l;
                lowShortSample = R.raw.sxt_c6_s;
                highShortSample = R.raw.sxt_c7_s;
                break;
            case "honkytonkpiano":
                lowLongSample = R.raw.honkytonk_c6;
                highLongSample = R.raw.honkytonk_c7;
                break;
            case "tubebell":
                lowLongSample = R.raw.tubell_c6;
                highLongSample = R.raw.tubell_c7;
                break;
            case "sunbell":
                lowLongSample = R.raw.sunbell_c6;
                highLongSample = R.raw.sunbell_c7;
                break;
            case "xylophone":
                lowLongSample = R.raw.xylop_c6_l;
                highLongSample = R.raw.xylop_c7_l;
                break;
            case "allegrostrings":
                lowLongSample = R.raw.strings_allegro_c6_l;
                highLongSample = R.raw.strings_allegro_c7_l;
                lowShortSample = R.raw.strings_allegro_c6_s;
                highShortSample = R.raw.strings_allegro_c7_s;
                break;
            case "electricbass":
                lowLongSample = R.raw.gelb_c6_l;
                highLongSample = R.raw.gelb_c7_l;
                lowShortSample = R.raw.gelb_c6_s;
                highShortSample = R.raw.gelb_c7_s;
                break;
            case "arcbass":

                lowLongSample = R.raw.garb_c6_l;
                highLongSample = R.raw.garb_c7_l;
                lowShortSample = R.raw.garb_c6_s;
                highShortSample = R.raw.garb_c7_s;
                break;

            case "violinquartet":
                lowLongSample = R.raw.violinquartet_c6_l;
                highLongSample = R.raw.violinquartet_c7_l;
                lowShortSample = R.raw.violinquartet_c6_s;
                highShortSample = R.raw.violinquartet_c7_s;
                break;
            case "violinsolo":
                lowLongSample = R.raw.violinsolo_c6_l;
                highLongSample = R.raw.violinsolo_c7_l;
                lowShortSample = R.raw.violinsolo_c6_s;
                highShortSample = R.raw.violinsolo_c7_s;
                break;

            case "cleanguitar":

                lowLongSample = R.raw.gecl1_c6_l;
                highLongSample = R.raw.gecl1_c7_l;
                lowShortSample = R.raw.gecl1_c6_s;
                highShortSample = R.raw.gecl1_c7_s;
                break;
            case "crunchguitar":
                lowLongSample = R.raw.gecr1_c6_l;
                highLongSample = R.raw.gecr1_c7_l;
                lowShortSample = R.raw.gecr1_c6_s;
                highShortSample = R.raw.gecr1_c7_s;
                break;
            case "distortedguitar":
                lowLongSample = R.raw.geldist_c6_l;
                highLongSample = R.raw.geldist_c7_l;
                lowShortSample = R.raw.geldist_c6_s;
                highShortSample = R.raw.geldist_c7_s;
                break;
            case "tremologuitar":
                lowLongSample = R.raw.gatrm1_c6_l;
                highLongSample = R.raw.gatrm1_c7_l;
                lowShortSample = R.raw.gatrm1_c6_s;
                highShortSample = R.raw.gatrm1_c7_s;
                break;
            case "chorusguitar":
                lowLongSample = R.raw.gechorus_c6_l;
                highLongSample = R.raw.gechorus_c7_l;
                lowShortSample = R.raw.gechorus_c6_s;
                highShortSample = R.raw.gechorus_c7_s;
                break;
            case "nylonguitar":
                lowLongSample = R.raw.gan1_c6_l;
                highLongSample = R.raw.gan1_c7_l;
                break;
            case "overdrivenguitar":
                lowLongSample = R.raw.gelod_c6_l;
                highLongSample = R.raw.gelod_c7_l;
                lowShortSample = R.raw.gelod_c6_s;
                highShortSample = R.raw.gelod_c7_s;
                break;
            case "epianogalaxy":
                lowLongSample = R.raw.ep_galaxy_c6;
                highLongSample = R.raw.ep_galaxy_c7;
                break;
            case "epianosparkle":
                lowLongSample = R.raw.ep_sparkle_c6;
                highLongSample = R.raw.ep_sparkle_c7;
                break;
            case "epianophase":
                lowLongSample = R.raw.ep_phase_c6;
                highLongSample = R.raw.ep_phase_c7;
                break;
            case "vibraphone":
                lowLongSample = R.raw.vibrpn_c6_l;
                highLongSample = R.raw.vibrpn_c7_l;
                break;
            case "synthstrings":
                lowLongSample = R.raw.synthstring_c6_l;
                highLongSample = R.raw.synthstring_c7_l;
                lowShortSample = R.raw.synthstring_c6_s;
                highShortSample = R.raw.synthstring_c7_s;
                break;
            case "synthbrass":
                lowLongSample = R.raw.sybr_c6_l;
                highLongSample = R.raw.sybr_c7_l;
                lowShortSample = R.raw.sybr_c6_s;
                highShortSample = R.raw.sybr_c7_s;
                break;
            case "synthsaw":
                lowLongSample = R.raw.sysw_c6_l;
                highLongSample = R.raw.sysw_c7_l;
                lowShortSample = R.raw.sysw_c6_s;
                highShortSample = R.raw.sysw_c7_s;
                break;

        }

        // Runs after the switch so loading uses the resource ids that were just assigned. Moving
        // it above the switch would load the previous instrument's samples.
        startLoadThreads();
    }

    /**
     * Plays on G key release only when both playMode2 and playMode are 1. The key background is
     * reset in every branch, even when no sound plays.
     */
    public void glideOffGoKey() {
        if (playMode2 == 1 && playMode == 1) {
            releasePool.play(releaseSoundId, volume, volume, 0, 0, NoteVolumes.rateDown5);
            releaseGoKeyNote();
            // The accompaniment layer sounds only when bank2State is 1 and secondaryEnabled is
            // true. Both conditions are needed, because harmonyReleasePool starts out null.
            if (bank2State == 1 && secondaryEnabled) {
                harmonyReleasePool.play(harmonyReleaseSoundId, accompanimentVolume, accompanimentVolume, 0, 0, NoteVolumes.rateDown5);
                releaseGoKeyHarmony();
            }
        }else if ((playMode2 == 1 || playMode2 == 0 || bank2State == 1 || bank2State == 0) && playMode == 0){
            releaseGoKeyNote();
            releaseGoKeyHarmony();
        }

        // Resetting the background outside both branches means the key never stays drawn as
        // pressed, whatever the modes are.
        goKey.setBackgroundResource(R.drawable.g_key_newbkg);
    }
    /**
     * Has the public void (View) signature an XML onClick handler needs. Hides the same five keys
     * that ScrollRight shows again.
     */
    public void ScrollLeft(View view){
        cKey.setVisibility(View.GONE);
        csKey.setVisibility(View.GONE);
        dKey.setVisibility(View.GONE);
        efKey.setVisibility(View.GONE);
        eKey.setVisibility(View.GONE);

    }
    /**
     * Reverses ScrollLeft by making the same five keys visible.
     */
    public void ScrollRight(View view){
        cKey.setVisibility(View.VISIBLE);
        csKey.setVisibility(View.VISIBLE);
        dKey.setVisibility(View.VISIBLE);
        efKey.setVisibility(View.VISIBLE);
        eKey.setVisibility(View.VISIBLE);

    }


    /**
     * Does nothing unless a stop is pending. When it is, the harmony stream is stopped 30 ms later
     * on the main thread, and only if coKeyHarmonyStreamId is non-zero.
     */
    public void releaseCoKeyHarmony(){

        if (coKeyHarmonyPlaying) {
            if (coKeyHarmonyStreamId != 0) {
                // Captures the activity for the delayed lambda. The stop runs on the main looper
                // after 30 ms, not at once.

                new Handler(Looper.getMainLooper()).postDelayed(() -> {

                    stopCoKeyHarmony();
                }, 30); // 30ms grace
            }
            // Cleared even when coKeyHarmonyStreamId is 0, so a pending stop with no stream is
            // simply dropped. The flag is already false when the delayed stop fires.
            coKeyHarmonyPlaying = false; // MUST run always to clear flag
        }
    }

    /**
     * Plays the Eb key on soundPool, not releasePool. String.equals throws if firstInstrument is
     * null, so it must be set before the key is pressed.
     */
    public void glideOnE2Key(){
            if (firstInstrument.equals("drums")) {
                // Drums play eoKeyDrumSound at rate 1.0. Every other instrument plays baseSoundId at
                // NoteVolumes.rateUp4, so the one base sample is shifted to this key's pitch.
                playbackRate = 1.0F;   // percussion plays at its own pitch
                currentSoundId = eoKeyDrumSound;
            } else {
                playbackRate = NoteVolumes.rateUp4;
                currentSoundId = baseSoundId;
            }

            // The stream id is stored in e2KeyStreamId so the note can be reached later.
            // SoundPool.play returns 0 when it fails to start a stream, so the stored id can be 0.
            e2KeyStreamId = soundPool.play(
                    currentSoundId,
                    volume,
                    volume,
                    0,
                    0,
                    playbackRate
            );

            // Changed after play returns, so the pressed image shows whether or not the stream
            // started.
            e2Key.setBackgroundResource(R.drawable.eb_key_pressed);

    }

    float pitchShift;

    /**
     * Assigns resource IDs only for the slots that the selected instrument uses, then starts the
     * key threads. Slots it does not set keep whatever value an earlier call left there, so
     * switching instruments can leave stale IDs in the unused slots.
     */
    public void setHarmonySamples56() {
        // Load the proper sound files, based on the secondInstrument chosen.
        switch (secondInstrument) {
            // Piano-style instruments set only the two long slots. harmonyLowShortSample and harmonyHighShortSample
            // are not reset here and keep any value from the previously loaded instrument.
            case ("grandpiano"):
                harmonyLowLongSample = R.raw.gpiano_c6;
                harmonyHighLongSample = R.raw.gpiano_c7;
                break;
            // Sustained instruments fill all four slots: a long and a short sample for each of the
            // two base notes. The _l files go into the long slots and the _s files into the short
            // ones.
            case ("cello"):
                harmonyLowLongSample = R.raw.cc6_l;
                harmonyLowShortSample = R.raw.cc6_s;
                harmonyHighLongSample = R.raw.cc7_l;
                harmonyHighShortSample = R.raw.cc7_s;
                break;
            case ("trumpet"):
                harmonyLowLongSample = R.raw.trc6_l;
                harmonyLowShortSample = R.raw.trc6_s;
                harmonyHighLongSample = R.raw.trc7_l;
                harmonyHighShortSample = R.raw.trc7_s;
                break;
            case ("flute"):
                harmonyLowLongSample = R.raw.flc6_l;
                harmonyLowShortSample = R.raw.flc6_s;
                harmonyHighLongSample = R.raw.flc7_l;
                harmonyHighShortSample = R.raw.flc7_s;
                break;
            case ("brass"):
                harmonyLowLongSample = R.raw.brc6_l;
                harmonyLowShortSample = R.raw.brc6_s;
                harmonyHighLongSample = R.raw.brc7_l;
                harmonyHighShortSample = R.raw.brc7_s;
                break;
            case ("tenorsaxduet"):
                harmonyLowLongSample = R.raw.sxt_c6_l;
                harmonyLowShortSample = R.raw.sxt_c6_s;
                harmonyHighLongSample = R.raw.sxt_c7_l;
                harmonyHighShortSample = R.raw.sxt_c7_s;
                break;
            case ("tenorsax"):
                harmonyLowLongSample = R.raw.sxc6_l;
                harmonyLowShortSample = R.raw.sxc6_s;
                harmonyHighLongSample = R.raw.sxc7_l;
                harmonyHighShortSample = R.raw.sxc7_s;
                break;
            case ("violin"):
                harmonyLowLongSample = R.raw.vc6_l;
                harmonyLowShortSample = R.raw.vc6_s;
                harmonyHighLongSample = R.raw.vc7_l;
                harmonyHighShortSample = R.raw.vc7_s;
                break;
            case ("violinsolo"):
                harmonyLowLongSample = R.raw.violinsolo_c6_l;
                harmonyLowShortSample = R.raw.violinsolo_c6_s;
                harmonyHighLongSample = R.raw.violinsolo_c7_l;
                harmonyHighShortSample = R.raw.violinsolo_c7_s;
                break;
            case ("violinquartet"):
                harmonyLowLongSample = R.raw.violinquartet_c6_l;
                harmonyLowShortSample = R.raw.violinquartet_c6_s;
                harmonyHighLongSample = R.raw.violinquartet_c7_l;
                harmonyHighShortSample = R.raw.violinquartet_c7_s;
                break;
            case ("strings"):
                harmonyLowLongSample = R.raw.stc6_l;
                harmonyLowShortSample = R.raw.stc6_s;
                harmonyHighLongSample = R.raw.stc7_l;
                harmonyHighShortSample = R.raw.stc7_s;
                break;
            case ("synthsaw"):
                harmonyLowLongSample = R.raw.sysw_c6_l;
                harmonyLowShortSample = R.raw.sysw_c6_s;
                harmonyHighLongSample = R.raw.sysw_c7_l;
                harmonyHighShortSample = R.raw.sysw_c7_s;
                break;
            case ("midigrand"):
                harmonyLowLongSample = R.raw.midigrand_c6;
                harmonyHighLongSample = R.raw.midigrand_c7;
                break;
            case ("synthbrass"):
                harmonyLowLongSample = R.raw.sybr_c6_l;
                harmonyLowShortSample = R.raw.sybr_c6_s;
                harmonyHighLongSample = R.raw.sybr_c7_l;
                harmonyHighShortSample = R.raw.sybr_c7_s;
                break;
            // choirahh and choirooh load exactly the same vox1 resources, so the two names
            // currently sound identical.
            case ("choirahh"):
                harmonyLowLongSample = R.raw.vox1_c6_l;
                harmonyLowShortSample = R.raw.vox1_c6_s;
                harmonyHighLongSample = R.raw.vox1_c7_l;
                harmonyHighShortSample = R.raw.vox1_c7_s;
                break;
            case ("choirooh"):
                harmonyLowLongSample = R.raw.vox1_c6_l;
                harmonyLowShortSample = R.raw.vox1_c6_s;
                harmonyHighLongSample = R.raw.vox1_c7_l;
                harmonyHighShortSample = R.raw.vox1_c7_s;
                break;
            case ("nylonguitar"):
                harmonyLowLongSample = R.raw.gan1_c6_l;
                harmonyHighLongSample = R.raw.gan1_c7_l;
                break;
            case ("harp"):
                harmonyLowLongSample = R.raw.harp_c6_l;
                harmonyHighLongSample = R.raw.harp_c7_l;
                break;
            case ("folkguitar"):
                harmonyLowLongSample = R.raw.gast1_c6_l;
                harmonyHighLongSample = R.raw.gast1_c7_l;
                break;
            case ("tremolostrings"):
                harmonyLowLongSample = R.raw.stringstremolo_c6_l;
                harmonyLowShortSample = R.raw.stringstremolo_c6_s;
                harmonyHighLongSample = R.raw.stringstremolo_c7_l;
                harmonyHighShortSample = R.raw.stringstremolo_c7_s;
                break;
            case ("allegrostrings"):
                harmonyLowLongSample = R.raw.strings_allegro_c6_l;
                harmonyLowShortSample = R.raw.strings_allegro_c6_s;
                harmonyHighLongSample = R.raw.strings_allegro_c7_l;
                harmonyHighShortSample = R.raw.strings_allegro_c7_s;
                break;
            case ("musicbox"):
                harmonyLowLongSample = R.raw.musbox_c6;
                harmonyHighLongSample = R.raw.musbox_c7;
                break;
            case ("orchestrahorn"):
                harmonyLowLongSample = R.raw.orchestrahorn_c6_l;
                harmonyLowShortSample = R.raw.orchestrahorn_c6_s;
                harmonyHighLongSample = R.raw.orchestrahorn_c7_l;
                harmonyHighShortSample = R.raw.orchestrahorn_c7_s;
                break;
            case ("orchestraoboe"):
                harmonyLowLongSample = R.raw.orchestraoboe_c6_l;
                harmonyLowShortSample = R.raw.orchestraoboe_c6_s;
                harmonyHighLongSample = R.raw.orchestraoboe_c7_l;
                harmonyHighShortSample = R.raw.orchestraoboe_c7_s;
                break;
            case ("bandoneon"):
                harmonyLowLongSample = R.raw.acc2_c6_l;
                harmonyLowShortSample = R.raw.acc2_c6_s;
                harmonyHighLongSample = R.raw.acc2_c7_l;
                harmonyHighShortSample = R.raw.acc2_c7_s;
                break;
            // Drums map one sample per semitone across two octaves, 24 fields in all, instead of
            // the two base notes. harmonyLowLongSample and harmonyHighLongSample double as the first note of
            // each octave. Several drum slots reuse fields whose names suggest timers or IDs, such
            // as efKeyDrumHarmonyRes, eKeyDrumHarmonyRes, bKeyDrumHarmonyRes and gosKeyDrumHarmonyRes. Any code that reads those
            // fields as durations will get resource IDs while drums are loaded.
            case ("drums"):
                harmonyLowLongSample = R.raw.drc5;
                csKeyDrumHarmonyRes = R.raw.drc5s;
                dKeyDrumHarmonyRes = R.raw.drd5;
                // The order here is chromatic, so the E-flat sample (dre5f) comes before E (dre5).
                // Keep that order when adding or renaming drum samples.
                efKeyDrumHarmonyRes = R.raw.dre5f;
                eKeyDrumHarmonyRes = R.raw.dre5;
                fKeyDrumHarmonyRes = R.raw.drf5;
                fsKeyDrumHarmonyRes = R.raw.drf5s;
                gKeyDrumHarmonyRes = R.raw.drg5;
                gsKeyDrumHarmonyRes = R.raw.drg5s;
                aKeyDrumHarmonyRes = R.raw.dra5;
                bfKeyDrumHarmonyRes = R.raw.drb5f;
                bKeyDrumHarmonyRes = R.raw.drb5;
                harmonyHighLongSample = R.raw.drc6;
                cosKeyDrumHarmonyRes = R.raw.drc6s;
                doKeyDrumHarmonyRes = R.raw.drd6;
                eofKeyDrumHarmonyRes = R.raw.dre6f;
                eoKeyDrumHarmonyRes = R.raw.dre6;
                foKeyDrumHarmonyRes = R.raw.drf6;
                fosKeyDrumHarmonyRes = R.raw.drf6s;
                goKeyDrumHarmonyRes = R.raw.drg6;
                gosKeyDrumHarmonyRes = R.raw.drg6s;
                aoKeyDrumHarmonyRes = R.raw.dra6;
                bofKeyDrumHarmonyRes = R.raw.drb6f;
                boKeyDrumHarmonyRes = R.raw.drb6;
                break;
            case ("epiano"):
                harmonyLowLongSample = R.raw.epiano_c6;
                harmonyHighLongSample = R.raw.epiano_c7;
                break;
            case ("epianovintage"):
                harmonyLowLongSample = R.raw.ep_vintage_c6;
                harmonyHighLongSample = R.raw.ep_vintage_c7;
                break;
            case ("epianojazzchorus"):
                harmonyLowLongSample = R.raw.ep_jazzchorus_c6;
                harmonyHighLongSample = R.raw.ep_jazzchorus_c7;
                break;
            case ("epianofunk"):
                harmonyLowLongSample = R.raw.ep_funk_c6;
                harmonyHighLongSample = R.raw.ep_funk_c7;
                break;
            case ("epianophase"):
                harmonyLowLongSample = R.raw.ep_phase_c6;
                harmonyHighLongSample = R.raw.ep_phase_c7;
                break;
            case ("epianogalaxy"):
                harmonyLowLongSample = R.raw.ep_galaxy_c6;
                harmonyHighLongSample = R.raw.ep_galaxy_c7;
                break;
            case ("epianosparkle"):
                harmonyLowLongSample = R.raw.ep_sparkle_c6;
                harmonyHighLongSample = R.raw.ep_sparkle_c7;
                break;
            case ("octavepiano"):
                harmonyLowLongSample = R.raw.octpiano1_c6;
                harmonyHighLongSample = R.raw.octpiano1_c7;
                break;
            case ("jazzorgan1"):
                harmonyLowLongSample = R.raw.organ_jazz1_c6_l;
                harmonyLowShortSample = R.raw.organ_jazz1_c6_s;
                harmonyHighLongSample = R.raw.organ_jazz1_c7_l;
                harmonyHighShortSample = R.raw.organ_jazz1_c7_s;
                break;
            case ("jazzorgan2"):
                harmonyLowLongSample = R.raw.organ_jazz2_c6_l;
                harmonyLowShortSample = R.raw.organ_jazz2_c6_s;
                harmonyHighLongSample = R.raw.organ_jazz2_c7_l;
                harmonyHighShortSample = R.raw.organ_jazz2_c7_s;
                break;
            case ("rotaryorgan"):
                harmonyLowLongSample = R.raw.orgr_c6_l;
                harmonyLowShortSample = R.raw.orgr_c6_s;
                harmonyHighLongSample = R.raw.orgr_c7_l;
                harmonyHighShortSample = R.raw.orgr_c7_s;
                break;
            case ("churchorgan"):
                harmonyLowLongSample = R.raw.organ_church_c6_l;
                harmonyLowShortSample = R.raw.organ_church_c6_s;
                harmonyHighLongSample = R.raw.organ_church_c7_l;
                harmonyHighShortSample = R.raw.organ_church_c7_s;
                break;
            case ("danceorgan"):
                harmonyLowLongSample = R.raw.organ_dance_c6_l;
                harmonyLowShortSample = R.raw.organ_dance_c6_s;
                harmonyHighLongSample = R.raw.organ_dance_c7_l;
                harmonyHighShortSample = R.raw.organ_dance_c7_s;
                break;
            case ("rockorgan"):
                harmonyLowLongSample = R.raw.organ_rock_c6_l;
                harmonyLowShortSample = R.raw.organ_rock_c6_s;
                harmonyHighLongSample = R.raw.organ_rock_c7_l;
                harmonyHighShortSample = R.raw.organ_rock_c7_s;
                break;
            case ("cleanguitar"):
                harmonyLowLongSample = R.raw.gecl1_c6_l;
                harmonyLowShortSample = R.raw.gecl1_c6_s;
                harmonyHighLongSample = R.raw.gecl1_c7_l;
                harmonyHighShortSample = R.raw.gecl1_c7_s;
                break;
            case ("crunchguitar"):
                harmonyLowLongSample = R.raw.gecr1_c6_l;
                harmonyLowShortSample = R.raw.gecr1_c6_s;
                harmonyHighLongSample = R.raw.gecr1_c7_l;
                harmonyHighShortSample = R.raw.gecr1_c7_s;
                break;
            case ("tremologuitar"):
                harmonyLowLongSample = R.raw.gatrm1_c6_l;
                harmonyLowShortSample = R.raw.gatrm1_c6_s;
                harmonyHighLongSample = R.raw.gatrm1_c7_l;
                harmonyHighShortSample = R.raw.gatrm1_c7_s;
                break;
            case ("overdrivenguitar"):
                harmonyLowLongSample = R.raw.gelod_c6_l;
                harmonyLowShortSample = R.raw.gelod_c6_s;
                harmonyHighLongSample = R.raw.gelod_c7_l;
                harmonyHighShortSample = R.raw.gelod_c7_s;
                break;
            case ("distortedguitar"):
                harmonyLowLongSample = R.raw.geldist_c6_l;
                harmonyLowShortSample = R.raw.geldist_c6_s;
                harmonyHighLongSample = R.raw.geldist_c7_l;
                harmonyHighShortSample = R.raw.geldist_c7_s;
                break;
            case ("chorusguitar"):
                harmonyLowLongSample = R.raw.gechorus_c6_l;
                harmonyLowShortSample = R.raw.gechorus_c6_s;
                harmonyHighLongSample = R.raw.gechorus_c7_l;
                harmonyHighShortSample = R.raw.gechorus_c7_s;
                break;
            case ("electricbass"):
                harmonyLowLongSample = R.raw.gelb_c6_l;
                harmonyLowShortSample = R.raw.gelb_c6_s;
                harmonyHighLongSample = R.raw.gelb_c7_l;
                harmonyHighShortSample = R.raw.gelb_c7_s;
                break;
            case ("arcbass"):
                harmonyLowLongSample = R.raw.garb_c6_l;
                harmonyLowShortSample = R.raw.garb_c6_s;
                harmonyHighLongSample = R.raw.garb_c7_l;
                harmonyHighShortSample = R.raw.garb_c7_s;
                break;
            case ("xylophone"):
                harmonyLowLongSample = R.raw.xylop_c6_l;
                harmonyHighLongSample = R.raw.xylop_c7_l;
                break;
            case ("sitar"):
                harmonyLowLongSample = R.raw.sitar_c6;
                harmonyHighLongSample = R.raw.sitar_c7;
                break;
            case ("vibraphone"):
                harmonyLowLongSample = R.raw.vibrpn_c6_l;
                harmonyHighLongSample = R.raw.vibrpn_c7_l;
                break;
            case ("hitorchestra"):
                harmonyLowLongSample = R.raw.hc6;
                harmonyHighLongSample = R.raw.hc7;
                break;
            case ("accordion"):
                harmonyLowLongSample = R.raw.acc1_c6_l;
                harmonyLowShortSample = R.raw.acc1_c6_s;
                harmonyHighLongSample = R.raw.acc1_c7_l;
                harmonyHighShortSample = R.raw.acc1_c7_s;
                break;
            case ("warmpiano"):
                harmonyLowLongSample = R.raw.warmgrand_c6;
                harmonyHighLongSample = R.raw.warmgrand_c7;
                break;
            case ("steeldrums"):
                harmonyLowLongSample = R.raw.stldr_c6;
                harmonyHighLongSample = R.raw.stldr_c7;
                break;
            case ("pizzicato"):
                harmonyLowLongSample = R.raw.pzc6;
                harmonyHighLongSample = R.raw.pzc7;
                break;
            case ("honkytonkpiano"):
                harmonyLowLongSample = R.raw.honkytonk_c6;
                harmonyHighLongSample = R.raw.honkytonk_c7;
                break;
            case ("sunbell"):
                harmonyLowLongSample = R.raw.sunbell_c6;
                harmonyHighLongSample = R.raw.sunbell_c7;
                break;
            case ("brightpiano"):
                harmonyLowLongSample = R.raw.pabr_c6_l;
                harmonyHighLongSample = R.raw.pabr_c7_l;
                break;
            case ("tubebell"):
                harmonyLowLongSample = R.raw.tubell_c6;
                harmonyHighLongSample = R.raw.tubell_c7;
                break;
            case ("softstrings"):
                harmonyLowLongSample = R.raw.softstrings_c6_l;
                harmonyLowShortSample = R.raw.softstrings_c6_s;
                harmonyHighLongSample = R.raw.softstrings_c7_l;
                harmonyHighShortSample = R.raw.softstrings_c7_s;
                break;
            case ("synthstrings"):
                harmonyLowLongSample = R.raw.synthstring_c6_l;
                harmonyLowShortSample = R.raw.synthstring_c6_s;
                harmonyHighLongSample = R.raw.synthstring_c7_l;
                harmonyHighShortSample = R.raw.synthstring_c7_s;
                break;

        }

        // Runs after the switch on every call, matched or not, so the threads see whichever slot
        // values are current at that moment.
        startHarmonyLoadThreads();

    }
    private int leftPrimaryState;
    private int leftSecondaryState;
    private int rightPrimaryState;
    private int rightSecondaryState;
    private boolean firstReleaseFlag;
    boolean lowNoteActive;
    float keyLabelScale;
    private boolean secondReleaseFlag;
    boolean highNoteActive;
    private int f1SoundId;
    private int g1SoundId;
    private int extraStreamId;
    private int firstReleaseState;
    private int secondReleaseState;

  public void glideOffGosKey() {
    if (playMode2 == 1 && playMode == 1) {
        // The release pool plays once at equal left and right volume, priority 0, no loop (0), at
        // the shared NoteVolumes.rateDown4.
        releasePool.play(releaseSoundId , volume, volume, 0, 0, NoteVolumes.rateDown4 );
        releaseGosKeyNote();
        // The accompaniment only sounds when bank2State is 1 and secondaryEnabled is set, and only
        // inside the playMode2 == 1 and playMode == 1 branch; its pending release is scheduled
        // after it, not before.
        if (bank2State == 1 && secondaryEnabled) {
            harmonyReleasePool.play(harmonyReleaseSoundId, accompanimentVolume, accompanimentVolume, 0, 0, NoteVolumes.rateDown4);
            releaseGosKeyHarmony();
        }
      } else if ((playMode2 == 1 || playMode2 == 0 || bank2State == 1 || bank2State == 0) && playMode == 0) {
        releaseGosKeyNote();
        releaseGosKeyHarmony();
      }gosKey.setBackgroundResource(R.drawable.black_keys_background); }

    public void glideOnE2fKey(){
        // equals is called on firstInstrument, so it must be set before this runs or a
        // NullPointerException is thrown; drums always play at rate 1.0, other instruments at a
        // pitch-shifted rate.
        if (firstInstrument.equals("drums")) {
            playbackRate = 1.0f;
            currentSoundId = eofKeyDrumSound;
        } else {
            playbackRate = NoteVolumes.rateUp3;
            currentSoundId = baseSoundId;
        } e2fKeyStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        e2fKey.setBackgroundResource(R.drawable.black_key_focused); }

    public void releaseCosKeyNote() {
        if (cosKeyPlaying) {
            // A stream ID of 0 means no stream is recorded, so there is nothing to stop and no
            // callback is posted.
            if (cosKeyStreamId != 0) {
                // The stop is posted 30 ms later on the main looper, so it runs on the UI thread
                // after the current key event has finished rather than inline.
                new Handler(Looper.getMainLooper()).postDelayed(() -> stopCosKeyNote(), 30);
            }
            // The flag is cleared even when nothing was posted, so each pending release is
            // consumed at most once per request.
            cosKeyPlaying = false;
        }
    }

    public void releaseCosKeyHarmony() {
        if (cosKeyHarmonyPlaying) {
            if (cosKeyHarmonyStreamId != 0) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> stopCosKeyHarmony(), 30);
            }
            cosKeyHarmonyPlaying = false;
        }
    }

    /**
     * Labels the keys from C5 up to F7s, one string resource per button; the button order must
     * match the key order on the keyboard layout.
     */
    public void setKeyLabels56() {this.cKey.setText(R.string.C5_key_txt);this.csKey.setText(R.string.C5s_key_txt);this.dKey.setText(R.string.D5_key_txt);this.efKey.setText(R.string.E5f_key_txt);this.eKey.setText(R.string.E5_key_txt);this.fKey.setText(R.string.F5_key_txt);this.fsKey.setText(R.string.F5s_key_txt);this.gKey.setText(R.string.G5_key_txt);this.gsKey.setText(R.string.G5s_key_txt);this.aKey.setText(R.string.A5_key_txt);this.bfKey.setText(R.string.B5f_key_txt);this.bKey.setText(R.string.B5_key_txt);
        this.coKey.setText(R.string.C6_key_txt);this.cosKey.setText(R.string.C6s_key_txt);this.doKey.setText(R.string.D6_key_txt);this.eofKey.setText(R.string.E6f_key_txt);this.eoKey.setText(R.string.E6_key_txt);this.foKey.setText(R.string.F6_key_txt);this.fosKey.setText(R.string.F6s_key_txt);this.goKey.setText(R.string.G6_key_txt);this.gosKey.setText(R.string.G6s_key_txt);this.aoKey.setText(R.string.A6_key_txt);this.bofKey.setText(R.string.B6f_key_txt);this.boKey.setText(R.string.B6_key_txt);
        this.c2Key.setText(R.string.C7_key_txt);this.c2sKey.setText(R.string.C7s_key_txt);this.d2Key.setText(R.string.D7_key_txt);this.e2fKey.setText(R.string.E7f_key_txt);
        this.e2Key.setText(R.string.E7_key_txt);this.f2Key.setText(R.string.F7_key_txt);this.f2sKey.setText(R.string.F7s_key_txt); }

    /**
     * Mirrors glideOffGosKey with the bank1 and bank2 sounds and the D2/E2 releases, then
     * resets the G sharp key background in every mode.
     */
    public void glideOffGsKey() {
        if (playMode2 == 1 && playMode == 1) {
            releasePool.play(bank1SoundId, volume, volume, 0, 0, NoteVolumes.rateDown4);
            releaseGsKeyNote();
            if (bank2State == 1 && secondaryEnabled) {
                harmonyReleasePool.play(bank2SoundId, accompanimentVolume, accompanimentVolume, 0, 0, NoteVolumes.rateDown4);
                releaseGsKeyHarmony();
            }
        } else if ((playMode2 == 1 || playMode2 == 0 || bank2State == 1 || bank2State == 0) && playMode == 0) {
            releaseGsKeyNote();
            releaseGsKeyHarmony();
        }gsKey.setBackgroundResource(R.drawable.black_keys_background); }



public void glideOnEKey() {
    if (firstInstrument.equals("drums")) {
        playbackRate = 1.0f;
        currentSoundId = eKeyDrumSound;
    } else {
        playbackRate = NoteVolumes.rateDown8;
        currentSoundId = defaultSoundId;
    }
    // The stream ID is kept in eKeyStreamId; a return of 0 from SoundPool means nothing started.
    eKeyStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
    eKey.setBackgroundResource(R.drawable.eb_key_pressed);
}
	String selectedName;
	private boolean optionEnabled;
	boolean isLooping;

	// Picks the sample resources for the current instrument, then loads them
	public void selectOctaves67() {
		// Selecting samples always switches to mode 6. The button highlights below mark octave
		// buttons 6 and 7 as focused and reset all the others.
		octaveView = 6;
		octaveButton5.setBackgroundResource(R.drawable.octave_button_default);
		octaveButton6.setBackgroundResource(R.drawable.octave_button_focused);
		octaveButton7.setBackgroundResource(R.drawable.octave_button_focused);
		octaveButton2.setBackgroundResource(R.drawable.octave_button_default);
		octaveButton3.setBackgroundResource(R.drawable.octave_button_default);
		octaveButton4.setBackgroundResource(R.drawable.octave_button_default);
		octaveButton1.setBackgroundResource(R.drawable.octave_button_default);
		// A switch on a String throws NullPointerException when firstInstrument is null, so an
		// instrument name must be set before this method is called.
		switch (firstInstrument) {
			case "bandoneon":
				lowLongSample = R.raw.acc2_c7_l;
				lowShortSample = R.raw.acc2_c7_s;
				highLongSample = R.raw.acc2_c8_l;
				highShortSample = R.raw.acc2_c8_s;
				break;
			case "xylophone":
				// Xylophone sets only the long samples. lowShortSample and highShortSample keep the values from
				// the previously selected instrument. The same holds for every case below that
				// assigns only lowLongSample and highLongSample.
				lowLongSample = R.raw.xylop_c7_l;
				highLongSample = R.raw.xylop_c8_l;
				break;
			case "trumpet":
				lowLongSample = R.raw.trc7_l;
				lowShortSample = R.raw.trc7_s;
				highLongSample = R.raw.trc8_l;
				highShortSample = R.raw.trc8_s;
				break;
			case "orchestrahorn":
				lowLongSample = R.raw.orchestrahorn_c7_l;
				lowShortSample = R.raw.orchestrahorn_c7_s;
				highLongSample = R.raw.orchestrahorn_c8_l;
				highShortSample = R.raw.orchestrahorn_c8_s;
				break;
			case "orchestraoboe":
				lowLongSample = R.raw.orchestraoboe_c7_l;
				lowShortSample = R.raw.orchestraoboe_c7_s;
				highLongSample = R.raw.orchestraoboe_c8_l;
				highShortSample = R.raw.orchestraoboe_c8_s;
				break;
			case "tenorsax":
				lowLongSample = R.raw.sxc7_l;
				lowShortSample = R.raw.sxc7_s;
				highLongSample = R.raw.sxc8_l;
				highShortSample = R.raw.sxc8_s;
				break;
			case "violin":
				lowLongSample = R.raw.vc7_l;
				lowShortSample = R.raw.vc7_s;
				highLongSample = R.raw.vc8_l;
				highShortSample = R.raw.vc8_s;
				break;
			case "drums":
				// drums use one sample per key
				lowLongSample = R.raw.drc6;
				csKeyDrumRes = R.raw.drc6s;
				dKeyDrumRes = R.raw.drd6;
				efKeyDrumRes = R.raw.dre6f;
				eKeyDrumRes = R.raw.dre6;
				fKeyDrumRes = R.raw.drf6;
				fsKeyDrumRes = R.raw.drf6s;
				gKeyDrumRes = R.raw.drg6;
				gsKeyDrumRes = R.raw.drg6s;
				aKeyDrumRes = R.raw.dra6;
				bfKeyDrumRes = R.raw.drb6f;
				bKeyDrumRes = R.raw.drb6;
				highLongSample = R.raw.drc7;
				cosKeyDrumRes = R.raw.drc7s;
				doKeyDrumRes = R.raw.drd7;
				eofKeyDrumRes = R.raw.dre7f;
				eoKeyDrumRes = R.raw.dre7;
				foKeyDrumRes = R.raw.drf7;
				fosKeyDrumRes = R.raw.drf7s;
				goKeyDrumRes = R.raw.drg7;
				gosKeyDrumRes = R.raw.drg7s;
				aoKeyDrumRes = R.raw.dra7;
				bofKeyDrumRes = R.raw.drb7f;
				boKeyDrumRes = R.raw.drb7;
				break;
			case "cello":
				lowLongSample = R.raw.cc7_l;
				lowShortSample = R.raw.cc7_s;
				highLongSample = R.raw.cc8_l;
				highShortSample = R.raw.cc8_s;
				break;
			case "brass":
				lowLongSample = R.raw.brc7_l;
				lowShortSample = R.raw.brc7_s;
				highLongSample = R.raw.brc8_l;
				highShortSample = R.raw.brc8_s;
				break;
			case "musicbox":
				lowLongSample = R.raw.musbox_c7;
				highLongSample = R.raw.musbox_c8;
				break;
			case "allegrostrings":
				lowLongSample = R.raw.strings_allegro_c7_l;
				lowShortSample = R.raw.strings_allegro_c7_s;
				highLongSample = R.raw.strings_allegro_c8_l;
				highShortSample = R.raw.strings_allegro_c8_s;
				break;
			case "choirahh":
				// shares the vox1 samples
				lowLongSample = R.raw.vox1_c7_l;
				lowShortSample = R.raw.vox1_c7_s;
				highLongSample = R.raw.vox1_c8_l;
				highShortSample = R.raw.vox1_c8_s;
				break;
			case "tremolostrings":
				lowLongSample = R.raw.stringstremolo_c7_l;
				lowShortSample = R.raw.stringstremolo_c7_s;
				highLongSample = R.raw.stringstremolo_c8_l;
				highShortSample = R.raw.stringstremolo_c8_s;
				break;
			case "jazzorgan2":
				lowLongSample = R.raw.organ_jazz2_c7_l;
				lowShortSample = R.raw.organ_jazz2_c7_s;
				highLongSample = R.raw.organ_jazz2_c8_l;
				highShortSample = R.raw.organ_jazz2_c8_s;
				break;
			case "jazzorgan1":
				lowLongSample = R.raw.organ_jazz1_c7_l;
				lowShortSample = R.raw.organ_jazz1_c7_s;
				highLongSample = R.raw.organ_jazz1_c8_l;
				highShortSample = R.raw.organ_jazz1_c8_s;
				break;
			case "choirooh":
				// shares the vox1 samples
				lowLongSample = R.raw.vox1_c7_l;
				lowShortSample = R.raw.vox1_c7_s;
				highLongSample = R.raw.vox1_c8_l;
				highShortSample = R.raw.vox1_c8_s;
				break;
			case "danceorgan":
				lowLongSample = R.raw.organ_dance_c7_l;
				lowShortSample = R.raw.organ_dance_c7_s;
				highLongSample = R.raw.organ_dance_c8_l;
				highShortSample = R.raw.organ_dance_c8_s;
				break;
			case "churchorgan":
				lowLongSample = R.raw.organ_church_c7_l;
				lowShortSample = R.raw.organ_church_c7_s;
				highLongSample = R.raw.organ_church_c8_l;
				highShortSample = R.raw.organ_church_c8_s;
				break;
			case "rockorgan":
				lowLongSample = R.raw.organ_rock_c7_l;
				lowShortSample = R.raw.organ_rock_c7_s;
				highLongSample = R.raw.organ_rock_c8_l;
				highShortSample = R.raw.organ_rock_c8_s;
				break;
			case "rotaryorgan":
				lowLongSample = R.raw.orgr_c7_l;
				lowShortSample = R.raw.orgr_c7_s;
				highLongSample = R.raw.orgr_c8_l;
				highShortSample = R.raw.orgr_c8_s;
				break;
			case "tubebell":
				lowLongSample = R.raw.tubell_c7;
				highLongSample = R.raw.tubell_c8;
				break;
			case "vibraphone":
				lowLongSample = R.raw.vibrpn_c7_l;
				highLongSample = R.raw.vibrpn_c8_l;
				break;
			case "flute":
				lowLongSample = R.raw.flc7_l;
				lowShortSample = R.raw.flc7_s;
				highLongSample = R.raw.flc8_l;
				highShortSample = R.raw.flc8_s;
				break;
			case "violinsolo":
				lowLongSample = R.raw.violinsolo_c7_l;
				lowShortSample = R.raw.violinsolo_c7_s;
				highLongSample = R.raw.violinsolo_c8_l;
				highShortSample = R.raw.violinsolo_c8_s;
				break;
			case "harp":
				lowLongSample = R.raw.harp_c7_l;
				highLongSample = R.raw.harp_c8_l;
				break;
			case "epiano":
				lowLongSample = R.raw.epiano_c7;
				highLongSample = R.raw.epiano_c8;
				break;
			case "nylonguitar":
				lowLongSample = R.raw.gan1_c7_l;
				highLongSample = R.raw.gan1_c8_l;
				break;
			case "violinquartet":
				lowLongSample = R.raw.violinquartet_c7_l;
				lowShortSample = R.raw.violinquartet_c7_s;
				highLongSample = R.raw.violinquartet_c8_l;
				highShortSample = R.raw.violinquartet_c8_s;
				break;
			case "folkguitar":
				lowLongSample = R.raw.gast1_c7_l;
				highLongSample = R.raw.gast1_c8_l;
				break;
			case "sitar":
				lowLongSample = R.raw.sitar_c7;
				highLongSample = R.raw.sitar_c8;
				break;
			case "honkytonkpiano":
				lowLongSample = R.raw.honkytonk_c7;
				highLongSample = R.raw.honkytonk_c8;
				break;
			case "strings":
				lowLongSample = R.raw.stc7_l;
				lowShortSample = R.raw.stc7_s;
				highLongSample = R.raw.stc8_l;
				highShortSample = R.raw.stc8_s;
				break;
			case "grandpiano":
				lowLongSample = R.raw.gpiano_c7;
				highLongSample = R.raw.gpiano_c8;
				break;
			case "midigrand":
				lowLongSample = R.raw.midigrand_c7;
				highLongSample = R.raw.midigrand_c8;
				break;
			case "steeldrums":
				lowLongSample = R.raw.stldr_c7;
				highLongSample = R.raw.stldr_c8;
				break;
			case "overdrivenguitar":
				lowLongSample = R.raw.gelod_c7_l;
				lowShortSample = R.raw.gelod_c7_s;
				highLongSample = R.raw.gelod_c8_l;
				highShortSample = R.raw.gelod_c8_s;
				break;
			case "cleanguitar":
				lowLongSample = R.raw.gecl1_c7_l;
				lowShortSample = R.raw.gecl1_c7_s;
				highLongSample = R.raw.gecl1_c8_l;
				highShortSample = R.raw.gecl1_c8_s;
				break;
			case "crunchguitar":
				lowLongSample = R.raw.gecr1_c7_l;
				lowShortSample = R.raw.gecr1_c7_s;
				highLongSample = R.raw.gecr1_c8_l;
				highShortSample = R.raw.gecr1_c8_s;
				break;
			case "tremologuitar":
				lowLongSample = R.raw.gatrm1_c7_l;
				lowShortSample = R.raw.gatrm1_c7_s;
				highLongSample = R.raw.gatrm1_c8_l;
				highShortSample = R.raw.gatrm1_c8_s;
				break;
			case "chorusguitar":
				lowLongSample = R.raw.gechorus_c7_l;
				lowShortSample = R.raw.gechorus_c7_s;
				highLongSample = R.raw.gechorus_c8_l;
				highShortSample = R.raw.gechorus_c8_s;
				break;
			case "distortedguitar":
				lowLongSample = R.raw.geldist_c7_l;
				lowShortSample = R.raw.geldist_c7_s;
				highLongSample = R.raw.geldist_c8_l;
				highShortSample = R.raw.geldist_c8_s;
				break;
			case "arcbass":
				lowLongSample = R.raw.garb_c7_l;
				lowShortSample = R.raw.garb_c7_s;
				highLongSample = R.raw.garb_c8_l;
				highShortSample = R.raw.garb_c8_s;
				break;
			case "electricbass":
				lowLongSample = R.raw.gelb_c7_l;
				lowShortSample = R.raw.gelb_c7_s;
				highLongSample = R.raw.gelb_c8_l;
				highShortSample = R.raw.gelb_c8_s;
				break;
			case "pizzicato":
				lowLongSample = R.raw.pzc7;
				highLongSample = R.raw.pzc8;
				break;
			case "softstrings":
				lowLongSample = R.raw.softstrings_c7_l;
				lowShortSample = R.raw.softstrings_c7_s;
				highLongSample = R.raw.softstrings_c8_l;
				highShortSample = R.raw.softstrings_c8_s;
				break;
			case "synthstrings":
				lowLongSample = R.raw.synthstring_c7_l;
				lowShortSample = R.raw.synthstring_c7_s;
				highLongSample = R.raw.synthstring_c8_l;
				highShortSample = R.raw.synthstring_c8_s;
				break;
			case "warmpiano":
				lowLongSample = R.raw.warmgrand_c7;
				highLongSample = R.raw.warmgrand_c8;
				break;
			case "brightpiano":
				lowLongSample = R.raw.pabr_c7_l;
				highLongSample = R.raw.pabr_c8_l;
				break;
			case "epianojazzchorus":
				lowLongSample = R.raw.ep_jazzchorus_c7;
				highLongSample = R.raw.ep_jazzchorus_c8;
				break;
			case "epianogalaxy":
				lowLongSample = R.raw.ep_galaxy_c7;
				highLongSample = R.raw.ep_galaxy_c8;
				break;
			case "epianosparkle":
				lowLongSample = R.raw.ep_sparkle_c7;
				highLongSample = R.raw.ep_sparkle_c8;
				break;
			case "epianofunk":
				lowLongSample = R.raw.ep_funk_c7;
				highLongSample = R.raw.ep_funk_c8;
				break;
			case "epianovintage":
				lowLongSample = R.raw.ep_vintage_c7;
				highLongSample = R.raw.ep_vintage_c8;
				break;
			case "epianophase":
				lowLongSample = R.raw.ep_phase_c7;
				highLongSample = R.raw.ep_phase_c8;
				break;
			case "synthbrass":
				lowLongSample = R.raw.sybr_c7_l;
				lowShortSample = R.raw.sybr_c7_s;
				highLongSample = R.raw.sybr_c8_l;
				highShortSample = R.raw.sybr_c8_s;
				break;
			case "synthsaw":
				lowLongSample = R.raw.sysw_c7_l;
				lowShortSample = R.raw.sysw_c7_s;
				highLongSample = R.raw.sysw_c8_l;
				highShortSample = R.raw.sysw_c8_s;
				break;
			case "octavepiano":
				lowLongSample = R.raw.octpiano1_c7;
				highLongSample = R.raw.octpiano1_c8;
				break;
			case "tenorsaxduet":
				lowLongSample = R.raw.sxt_c7_l;
				lowShortSample = R.raw.sxt_c7_s;
				highLongSample = R.raw.sxt_c8_l;
				highShortSample = R.raw.sxt_c8_s;
				break;
			case "accordion":
				lowLongSample = R.raw.acc1_c7_l;
				lowShortSample = R.raw.acc1_c7_s;
				highLongSample = R.raw.acc1_c8_l;
				highShortSample = R.raw.acc1_c8_s;
				break;
			case "hitorchestra":
				lowLongSample = R.raw.hc7;
				highLongSample = R.raw.hc8;
				break;
			case "sunbell":
				lowLongSample = R.raw.sunbell_c7;
				highLongSample = R.raw.sunbell_c8;
				break;
			default:
				// unknown instrument: samples stay as they were
				break;
		}
		// Loading starts only after the switch has assigned the resource ids, so the load threads
		// see the new instrument's samples. For an unknown name they reload whatever ids were
		// already set.
		startLoadThreads();
	}

	public void stopPlaybackAndRecording() {
		// Playback is stopped before recording (each also a paused one), each only if its flag is
		// set, so calling this while idle only resets the buttons.
		if (playing || playbackPaused) {
			stopPlayback();
		}
		if (recording || recordingPaused) {
			stopRecording();
		}
		if (recording && playing) {
			stopRecording();
			stopPlayback();
		}
		// The playlist buttons may not exist in the current layout, so each is checked for null
		// before its icon is reset.
		if (playlistButton != null) {
			playlistButton.setBackgroundResource(R.drawable.ic_playlist);
		}
		if (webPlaylistButton != null) {
			webPlaylistButton.setBackgroundResource(R.drawable.ic_webplaylist);
		}
	}

	public void releaseCsKeyNote() {
		// stops the active stream 30 ms later on the main thread
		if (csKeyPlaying) {
			// A stream id of 0 is what SoundPool.play returns when playback failed, so 0 here
			// means there is no stream to stop.
			if (csKeyStreamId != 0) {
				// The stop runs on the main looper 30 ms after this call, not immediately.
				// csKeyStreamId may change before then, and the posted stop acts on the state at that
				// later moment.
				new Handler(Looper.getMainLooper()).postDelayed(this::stopCsKeyNote, 30);
			}
			// The pending flag is cleared whether or not a stop was posted, so repeated calls post
			// at most one stop until csKeyPlaying is set again.
			csKeyPlaying = false;
		}
	}

	public void glideOnEfKey() {
		// plays the drum or note sample and highlights the black key
		if (firstInstrument.equals("drums")) {
			// Drums always play at the recorded pitch. Their rate is fixed at 1.0 instead of
			// following the shared playback rate.
			playbackRate = 1.0f;
			currentSoundId = efKeyDrumSound;
		} else {
			// Other instruments take their rate from the shared NoteVolumes value. SoundPool
			// clamps the rate to the range 0.5 to 2.0, so 2.0 plays one octave up and 0.5 one
			// octave down.
			playbackRate = NoteVolumes.rateDown9;
			currentSoundId = defaultSoundId;
		}
		// Priority 0 and loop 0 play the sample once with the lowest priority. The returned stream
		// id is kept in efKeyStreamId and is 0 if the sound was not loaded or could not play.
		efKeyStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
		efKey.setBackgroundResource(R.drawable.black_key_focused);
	}
    String fxNameB;


    // Load the sample ID's from resources
    public void setHarmonySamples67() {

        // A null secondInstrument makes this String switch throw a NullPointerException, so an
        // instrument must be selected before calling. A name matching no case assigns nothing, and
        // every ID keeps its value from the previous instrument.
        switch (secondInstrument) {
            case "grandpiano":
                harmonyLowLongSample = R.raw.gpiano_c7;
                harmonyHighLongSample = R.raw.gpiano_c8;
                break;
            case "midigrand":
                harmonyLowLongSample = R.raw.midigrand_c7;
                harmonyHighLongSample = R.raw.midigrand_c8;
                break;
            case "warmpiano":
                harmonyLowLongSample = R.raw.warmgrand_c7;
                harmonyHighLongSample = R.raw.warmgrand_c8;
                break;
            case "brightpiano":
                // Like several other instruments, this one uses its "_l" resources as the only
                // sample and sets no short counterpart.
                harmonyLowLongSample = R.raw.pabr_c7_l;
                harmonyHighLongSample = R.raw.pabr_c8_l;
                break;
            case "honkytonkpiano":
                harmonyLowLongSample = R.raw.honkytonk_c7;
                harmonyHighLongSample = R.raw.honkytonk_c8;
                break;
            case "epiano":
                harmonyLowLongSample = R.raw.epiano_c7;
                harmonyHighLongSample = R.raw.epiano_c8;
                break;
            case "epianofunk":
                harmonyLowLongSample = R.raw.ep_funk_c7;
                harmonyHighLongSample = R.raw.ep_funk_c8;
                break;
            case "epianovintage":
                harmonyLowLongSample = R.raw.ep_vintage_c7;
                harmonyHighLongSample = R.raw.ep_vintage_c8;
                break;
            case "epianogalaxy":
                harmonyLowLongSample = R.raw.ep_galaxy_c7;
                harmonyHighLongSample = R.raw.ep_galaxy_c8;
                break;
            case "epianosparkle":
                harmonyLowLongSample = R.raw.ep_sparkle_c7;
                harmonyHighLongSample = R.raw.ep_sparkle_c8;
                break;
            case "epianojazzchorus":
                harmonyLowLongSample = R.raw.ep_jazzchorus_c7;
                harmonyHighLongSample = R.raw.ep_jazzchorus_c8;
                break;
            case "epianophase":
                harmonyLowLongSample = R.raw.ep_phase_c7;
                harmonyHighLongSample = R.raw.ep_phase_c8;
                break;
            case "octavepiano":
                harmonyLowLongSample = R.raw.octpiano1_c7;
                harmonyHighLongSample = R.raw.octpiano1_c8;
                break;
            case "sunbell":
                harmonyLowLongSample = R.raw.sunbell_c7;
                harmonyHighLongSample = R.raw.sunbell_c8;
                break;
            case "xylophone":
                harmonyLowLongSample = R.raw.xylop_c7_l;
                harmonyHighLongSample = R.raw.xylop_c8_l;
                break;
            case "tubebell":
                harmonyLowLongSample = R.raw.tubell_c7;
                harmonyHighLongSample = R.raw.tubell_c8;
                break;
            case "musicbox":
                harmonyLowLongSample = R.raw.musbox_c7;
                harmonyHighLongSample = R.raw.musbox_c8;
                break;
            case "steeldrums":
                harmonyLowLongSample = R.raw.stldr_c7;
                harmonyHighLongSample = R.raw.stldr_c8;
                break;
            case "vibraphone":
                harmonyLowLongSample = R.raw.vibrpn_c7_l;
                harmonyHighLongSample = R.raw.vibrpn_c8_l;
                break;
            case "harp":
                harmonyLowLongSample = R.raw.harp_c7_l;
                harmonyHighLongSample = R.raw.harp_c8_l;
                break;
            case "sitar":
                harmonyLowLongSample = R.raw.sitar_c7;
                harmonyHighLongSample = R.raw.sitar_c8;
                break;

            // From here on, most instruments also set harmonyLowShortSample and harmonyHighShortSample next to the
            // long samples in harmonyLowLongSample and harmonyHighLongSample. Instruments that set only harmonyLowLongSample and harmonyHighLongSample
            // leave both short fields holding whatever the last instrument stored, since nothing
            // here clears them.
            case "flute":
                harmonyLowLongSample = R.raw.flc7_l;
                harmonyLowShortSample = R.raw.flc7_s;
                harmonyHighLongSample = R.raw.flc8_l;
                harmonyHighShortSample = R.raw.flc8_s;
                break;
            case "tenorsax":
                harmonyLowLongSample = R.raw.sxc7_l;
                harmonyLowShortSample = R.raw.sxc7_s;
                harmonyHighLongSample = R.raw.sxc8_l;
                harmonyHighShortSample = R.raw.sxc8_s;
                break;
            case "tenorsaxduet":
                harmonyLowLongSample = R.raw.sxt_c7_l;
                harmonyLowShortSample = R.raw.sxt_c7_s;
                harmonyHighLongSample = R.raw.sxt_c8_l;
                harmonyHighShortSample = R.raw.sxt_c8_s;
                break;
            case "trumpet":
                harmonyLowLongSample = R.raw.trc7_l;
                harmonyLowShortSample = R.raw.trc7_s;
                harmonyHighLongSample = R.raw.trc8_l;
                harmonyHighShortSample = R.raw.trc8_s;
                break;
            case "cello":
                harmonyLowLongSample = R.raw.cc7_l;
                harmonyLowShortSample = R.raw.cc7_s;
                harmonyHighLongSample = R.raw.cc8_l;
                harmonyHighShortSample = R.raw.cc8_s;
                break;
            case "violin":
                harmonyLowLongSample = R.raw.vc7_l;
                harmonyLowShortSample = R.raw.vc7_s;
                harmonyHighLongSample = R.raw.vc8_l;
                harmonyHighShortSample = R.raw.vc8_s;
                break;
            case "violinsolo":
                harmonyLowLongSample = R.raw.violinsolo_c7_l;
                harmonyLowShortSample = R.raw.violinsolo_c7_s;
                harmonyHighLongSample = R.raw.violinsolo_c8_l;
                harmonyHighShortSample = R.raw.violinsolo_c8_s;
                break;
            case "violinquartet":
                harmonyLowLongSample = R.raw.violinquartet_c7_l;
                harmonyLowShortSample = R.raw.violinquartet_c7_s;
                harmonyHighLongSample = R.raw.violinquartet_c8_l;
                harmonyHighShortSample = R.raw.violinquartet_c8_s;
                break;
            case "brass":
                harmonyLowLongSample = R.raw.brc7_l;
                harmonyLowShortSample = R.raw.brc7_s;
                harmonyHighLongSample = R.raw.brc8_l;
                harmonyHighShortSample = R.raw.brc8_s;
                break;
            case "jazzorgan1":
                harmonyLowLongSample = R.raw.organ_jazz1_c7_l;
                harmonyLowShortSample = R.raw.organ_jazz1_c7_s;
                harmonyHighLongSample = R.raw.organ_jazz1_c8_l;
                harmonyHighShortSample = R.raw.organ_jazz1_c8_s;
                break;
            case "jazzorgan2":
                harmonyLowLongSample = R.raw.organ_jazz2_c7_l;
                harmonyLowShortSample = R.raw.organ_jazz2_c7_s;
                harmonyHighLongSample = R.raw.organ_jazz2_c8_l;
                harmonyHighShortSample = R.raw.organ_jazz2_c8_s;
                break;
            case "churchorgan":
                harmonyLowLongSample = R.raw.organ_church_c7_l;
                harmonyLowShortSample = R.raw.organ_church_c7_s;
                harmonyHighLongSample = R.raw.organ_church_c8_l;
                harmonyHighShortSample = R.raw.organ_church_c8_s;
                break;
            case "rockorgan":
                harmonyLowLongSample = R.raw.organ_rock_c7_l;
                harmonyLowShortSample = R.raw.organ_rock_c7_s;
                harmonyHighLongSample = R.raw.organ_rock_c8_l;
                harmonyHighShortSample = R.raw.organ_rock_c8_s;
                break;
            case "danceorgan":
                harmonyLowLongSample = R.raw.organ_dance_c7_l;
                harmonyLowShortSample = R.raw.organ_dance_c7_s;
                harmonyHighLongSample = R.raw.organ_dance_c8_l;
                harmonyHighShortSample = R.raw.organ_dance_c8_s;
                break;
            case "rotaryorgan":
                harmonyLowLongSample = R.raw.orgr_c7_l;
                harmonyLowShortSample = R.raw.orgr_c7_s;
                harmonyHighLongSample = R.raw.orgr_c8_l;
                harmonyHighShortSample = R.raw.orgr_c8_s;
                break;
            case "cleanguitar":
                harmonyLowLongSample = R.raw.gecl1_c7_l;
                harmonyLowShortSample = R.raw.gecl1_c7_s;
                harmonyHighLongSample = R.raw.gecl1_c8_l;
                harmonyHighShortSample = R.raw.gecl1_c8_s;
                break;
            case "crunchguitar":
                harmonyLowLongSample = R.raw.gecr1_c7_l;
                harmonyLowShortSample = R.raw.gecr1_c7_s;
                harmonyHighLongSample = R.raw.gecr1_c8_l;
                harmonyHighShortSample = R.raw.gecr1_c8_s;
                break;
            // The tremolo guitar uses harmonyLowLongSample and harmonyHighLongSample like the other non-electric guitars,
            // unlike the three cases that follow.
            case "tremologuitar":

                harmonyLowLongSample = R.raw.gatrm1_c7_l;
                harmonyLowShortSample = R.raw.gatrm1_c7_s;
                harmonyHighLongSample = R.raw.gatrm1_c8_l;
                harmonyHighShortSample = R.raw.gatrm1_c8_s;
                break;
            case "chorusguitar":

                harmonyLowLongSample = R.raw.gechorus_c7_l;
                harmonyLowShortSample = R.raw.gechorus_c7_s;
                harmonyHighLongSample = R.raw.gechorus_c8_l;
                harmonyHighShortSample = R.raw.gechorus_c8_s;
                break;
            case "distortedguitar":

                harmonyLowLongSample = R.raw.geldist_c7_l;
                harmonyLowShortSample = R.raw.geldist_c7_s;
                harmonyHighLongSample = R.raw.geldist_c8_l;
                harmonyHighShortSample = R.raw.geldist_c8_s;
                break;
            case "overdrivenguitar":

                harmonyLowLongSample = R.raw.gelod_c7_l;
                harmonyLowShortSample = R.raw.gelod_c7_s;
                harmonyHighLongSample = R.raw.gelod_c8_l;
                harmonyHighShortSample = R.raw.gelod_c8_s;
                break;
            // Nylon and folk guitars load only long samples, so their short fields are left
            // unchanged.
            case "nylonguitar":

                harmonyLowLongSample = R.raw.gan1_c7_l;
                harmonyHighLongSample = R.raw.gan1_c8_l;
                break;
            case "electricbass":

                harmonyLowLongSample = R.raw.gelb_c7_l;
                harmonyLowShortSample = R.raw.gelb_c7_s;
                harmonyHighLongSample = R.raw.gelb_c8_l;
                harmonyHighShortSample = R.raw.gelb_c8_s;
                break;
            case "arcbass":

                harmonyLowLongSample = R.raw.garb_c7_l;
                harmonyLowShortSample = R.raw.garb_c7_s;
                harmonyHighLongSample = R.raw.garb_c8_l;
                harmonyHighShortSample = R.raw.garb_c8_s;
                break;
            case "folkguitar":

                harmonyLowLongSample = R.raw.gast1_c7_l;
                harmonyHighLongSample = R.raw.gast1_c8_l;
                break;
            // Pizzicato and hitorchestra load single samples per octave with no long/short split,
            // unlike the sustained string sets around them.
            case "strings":
                harmonyLowLongSample = R.raw.stc7_l;
                harmonyLowShortSample = R.raw.stc7_s;
                harmonyHighLongSample = R.raw.stc8_l;
                harmonyHighShortSample = R.raw.stc8_s;
                break;
            case "pizzicato":
                harmonyLowLongSample = R.raw.pzc7;
                harmonyHighLongSample = R.raw.pzc8;
                break;
            case "softstrings":
                harmonyLowLongSample = R.raw.softstrings_c7_l;
                harmonyLowShortSample = R.raw.softstrings_c7_s;
                harmonyHighLongSample = R.raw.softstrings_c8_l;
                harmonyHighShortSample = R.raw.softstrings_c8_s;
                break;
            case "tremolostrings":
                harmonyLowLongSample = R.raw.stringstremolo_c7_l;
                harmonyLowShortSample = R.raw.stringstremolo_c7_s;
                harmonyHighLongSample = R.raw.stringstremolo_c8_l;
                harmonyHighShortSample = R.raw.stringstremolo_c8_s;
                break;
            case "allegrostrings":
                harmonyLowLongSample = R.raw.strings_allegro_c7_l;
                harmonyLowShortSample = R.raw.strings_allegro_c7_s;
                harmonyHighLongSample = R.raw.strings_allegro_c8_l;
                harmonyHighShortSample = R.raw.strings_allegro_c8_s;
                break;

            // "choirahh" and "choirooh" assign exactly the same vox1 resources, so both selections
            // load identical samples.
            case "choirahh":
                harmonyLowLongSample = R.raw.vox1_c7_l;
                harmonyLowShortSample = R.raw.vox1_c7_s;
                harmonyHighLongSample = R.raw.vox1_c8_l;
                harmonyHighShortSample = R.raw.vox1_c8_s;
                break;
            case "choirooh":
                harmonyLowLongSample = R.raw.vox1_c7_l;
                harmonyLowShortSample = R.raw.vox1_c7_s;
                harmonyHighLongSample = R.raw.vox1_c8_l;
                harmonyHighShortSample = R.raw.vox1_c8_s;
                break;

            case "bandoneon":
                harmonyLowLongSample = R.raw.acc2_c7_l;
                harmonyLowShortSample = R.raw.acc2_c7_s;
                harmonyHighLongSample = R.raw.acc2_c8_l;
                harmonyHighShortSample = R.raw.acc2_c8_s;
                break;
            case "accordion":
                harmonyLowLongSample = R.raw.acc1_c7_l;
                harmonyLowShortSample = R.raw.acc1_c7_s;
                harmonyHighLongSample = R.raw.acc1_c8_l;
                harmonyHighShortSample = R.raw.acc1_c8_s;
                break;

            case "synthstrings":
                harmonyLowLongSample = R.raw.synthstring_c7_l;
                harmonyLowShortSample = R.raw.synthstring_c7_s;
                harmonyHighLongSample = R.raw.synthstring_c8_l;
                harmonyHighShortSample = R.raw.synthstring_c8_s;
                break;
            case "synthsaw":
                harmonyLowLongSample = R.raw.sysw_c7_l;
                harmonyLowShortSample = R.raw.sysw_c7_s;
                harmonyHighLongSample = R.raw.sysw_c8_l;
                harmonyHighShortSample = R.raw.sysw_c8_s;
                break;
            case "synthbrass":
                harmonyLowLongSample = R.raw.sybr_c7_l;
                harmonyLowShortSample = R.raw.sybr_c7_s;
                harmonyHighLongSample = R.raw.sybr_c8_l;
                harmonyHighShortSample = R.raw.sybr_c8_s;
                break;
            case "orchestrahorn":

                harmonyLowLongSample = R.raw.orchestrahorn_c7_l;
                harmonyLowShortSample = R.raw.orchestrahorn_c7_s;
                harmonyHighLongSample = R.raw.orchestrahorn_c8_l;
                harmonyHighShortSample = R.raw.orchestrahorn_c8_s;
                break;
            case "orchestraoboe":

                harmonyLowLongSample = R.raw.orchestraoboe_c7_l;
                harmonyLowShortSample = R.raw.orchestraoboe_c7_s;
                harmonyHighLongSample = R.raw.orchestraoboe_c8_l;
                harmonyHighShortSample = R.raw.orchestraoboe_c8_s;
                break;
            case "hitorchestra":
                harmonyLowLongSample = R.raw.hc7;
                harmonyHighLongSample = R.raw.hc8;
                break;
            // Drums are the only case that fills all 24 idplay fields, one sample per slot. Here
            // harmonyHighLongSample holds drc7, the thirteenth drum sample in the sequence, rather than a C8
            // pitch sample. The other 22 idplay fields are never written by any other case, so
            // after a switch away from drums they keep these drum IDs.
            case "drums":
                harmonyLowLongSample = R.raw.drc6;
                csKeyDrumHarmonyRes = R.raw.drc6s;
                dKeyDrumHarmonyRes = R.raw.drd6;
                efKeyDrumHarmonyRes = R.raw.dre6f;
                eKeyDrumHarmonyRes = R.raw.dre6;
                fKeyDrumHarmonyRes = R.raw.drf6;
                fsKeyDrumHarmonyRes = R.raw.drf6s;
                gKeyDrumHarmonyRes = R.raw.drg6;
                gsKeyDrumHarmonyRes = R.raw.drg6s;
                aKeyDrumHarmonyRes = R.raw.dra6;
                bfKeyDrumHarmonyRes = R.raw.drb6f;
                bKeyDrumHarmonyRes = R.raw.drb6;
                harmonyHighLongSample = R.raw.drc7;
                cosKeyDrumHarmonyRes = R.raw.drc7s;
                doKeyDrumHarmonyRes = R.raw.drd7;
                eofKeyDrumHarmonyRes = R.raw.dre7f;
                eoKeyDrumHarmonyRes = R.raw.dre7;
                foKeyDrumHarmonyRes = R.raw.drf7;
                fosKeyDrumHarmonyRes = R.raw.drf7s;
                goKeyDrumHarmonyRes = R.raw.drg7;
                gosKeyDrumHarmonyRes = R.raw.drg7s;
                aoKeyDrumHarmonyRes = R.raw.dra7;
                bofKeyDrumHarmonyRes = R.raw.drb7f;
                boKeyDrumHarmonyRes = R.raw.drb7;

                break;
        }

        // Prepare the media players with new instrument
        startHarmonyLoadThreads();
    }
    String dateString;
    private int uiState;
    String timeString;
    String recordingName;
    private boolean keyReleasePending;
    private boolean secondKeyReleasePending;
    boolean interstitialShown;
    private boolean thirdKeyReleasePending;
    private boolean fourthKeyReleasePending;
    private int heldNoteState;
    private int secondHeldNoteState;
    private int thirdHeldNoteState;
    private int fourthHeldNoteState;
    private Button reverbButton;
    private Button recordButton;
    private int effectState;
    private boolean featureEnabled;

    // --- UI Play ---
    public void stopPlayback() {

        // A paused player is restarted first so that it is in the playing state and the stop below
        // applies to it.
        if (playbackPaused) {
            playing = true;
            playbackPaused = false;
            mediaPlayer.start();
        }
        if (mediaPlayer != null && playing) {
            mediaPlayer.stop();
            playbackPosition = 0;
            playing = false;
            Message msg = new Message();
            msg.what = 0;
            progressHandler.sendMessage(msg);

            recordButton.setEnabled(true);
            audioSeekBar.setEnabled(false);
            loopButton.setEnabled(true);
            playButton.setEnabled(true);
            playButton.setBackgroundResource(R.drawable.ic_play);
        }
        // playbackPaused was cleared above, so this branch is always taken and the player is
        // reset, released and nulled; a later play must build a new MediaPlayer.
        if (!playbackPaused) {
            if (mediaPlayer != null) {
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
        // The reverb is attached to this player's session, so it is disabled and released along
        // with the player.
        disableReverb();

        if (reverb != null) {
            reverb.release();
            reverb = null;
        }
    }

    /**
     * Stops the C#6 harmony note 30 ms after release. A stream ID of 0 means SoundPool.play failed
     * or nothing was started, so no stop is posted for it.
     */
    public void releaseCsKeyHarmony() {
        if (csKeyHarmonyPlaying) {

            if (csKeyHarmonyStreamId != 0) {
                new Handler(Looper.getMainLooper()).postDelayed(this::stopCsKeyHarmony, 30);
            }
            csKeyHarmonyPlaying = false;
        }
    }

    /**
     * Plays into eoKeyStreamId and highlights eoKey although the method is named C#6. Drums play their
     * own sample at rate 1; other instruments play baseSoundId at the note's rate from
     * NoteVolumes.
     */
    public void glideOnEoKey() {
        if (firstInstrument.equals("drums")) {
            playbackRate = 1f;
            currentSoundId = eoKeyDrumSound;
        } else {
            playbackRate = NoteVolumes.rateDown8;
            currentSoundId = baseSoundId;
        }

        eoKeyStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);

        eoKey.setBackgroundResource(R.drawable.eb_key_pressed);
    }



    /**
     * Sets the note-name text on every key, from C6 to F#8.
     */
    public void setKeyLabels67() {

        cKey.setText(R.string.C6_key_txt);
        csKey.setText(R.string.C6s_key_txt);
        dKey.setText(R.string.D6_key_txt);
        efKey.setText(R.string.E6f_key_txt);
        eKey.setText(R.string.E6_key_txt);
        fKey.setText(R.string.F6_key_txt);
        fsKey.setText(R.string.F6s_key_txt);
        gKey.setText(R.string.G6_key_txt);

        gsKey.setText(R.string.G6s_key_txt);
        aKey.setText(R.string.A6_key_txt);
        bfKey.setText(R.string.B6f_key_txt);
        bKey.setText(R.string.B6_key_txt);
        coKey.setText(R.string.C7_key_txt);
        cosKey.setText(R.string.C7s_key_txt);
        doKey.setText(R.string.D7_key_txt);
        eofKey.setText(R.string.E7f_key_txt);
        eoKey.setText(R.string.E7_key_txt);
        foKey.setText(R.string.F7_key_txt);
        fosKey.setText(R.string.F7s_key_txt);
        goKey.setText(R.string.G7_key_txt);
        gosKey.setText(R.string.G7s_key_txt);
        aoKey.setText(R.string.A7_key_txt);
        bofKey.setText(R.string.B7f_key_txt);
        boKey.setText(R.string.B7_key_txt);
        c2Key.setText(R.string.C8_key_txt);
        c2sKey.setText(R.string.C8s_key_txt);
        d2Key.setText(R.string.D8_key_txt);
        e2fKey.setText(R.string.E8f_key_txt);
        e2Key.setText(R.string.E8_key_txt);
        f2Key.setText(R.string.F8_key_txt);
        f2sKey.setText(R.string.F8s_key_txt);
    }

    // --- UI Record ---
    public void stopRecording() {
        // MediaRecorder.resume exists only from API 24, so on older versions a paused recording is
        // not resumed before the stop.
        if (sdkVersion >= Build.VERSION_CODES.N) {
            if (recordingPaused) {
                recordButton.setBackgroundResource(R.drawable.ic_record_focused);
                recordingPaused = false;
                recording = true;
                mediaRecorder.resume();
            }
        }

        // stop() is called only while recording; after release the recorder is nulled so this
        // block cannot run twice on the same instance.
        if (mediaRecorder != null && recording) {
            mediaRecorder.stop();
            mediaRecorder.release();
            mediaRecorder = null;
            recording = false;
            Toast.makeText(this, "Recording Stopped", Toast.LENGTH_LONG).show();
            recordButton.setEnabled(true);
            audioSeekBar.setEnabled(false);
            loopButton.setEnabled(true);
            playButton.setEnabled(true);
            recordButton.setBackgroundResource(R.drawable.ic_record);
        }
    }


    public void releaseD2KeyNote() {
        if (d2KeyPlaying) {

            if (d2KeyStreamId != 0) {
                new Handler(Looper.getMainLooper()).postDelayed(this::stopD2KeyNote, 30);
            }
            d2KeyPlaying = false;
        }
    }

    /**
     * Drums play eofKeyDrumSound at rate 1; other instruments play baseSoundId at
     * NoteVolumes.rateDown9. The stream ID is kept so the note can be stopped later.
     */
    public void glideOnEofKey() {

        if (firstInstrument.equals("drums")) {
            playbackRate = 1f;
            currentSoundId = eofKeyDrumSound;
        } else {
            playbackRate = NoteVolumes.rateDown9;
            currentSoundId = baseSoundId;
        }

        eofKeyStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);

        eofKey.setBackgroundResource(R.drawable.black_key_focused);
    }


    /**
     * PlaybackParams needs API 23 and is applied only while a player is active; speed and pitch
     * come from playbackSpeed and pitchScale.
     */
    public void applyPlaybackParams() {
        if (sdkVersion >= Build.VERSION_CODES.M) {
            if (playing) {
                playbackParams = new PlaybackParams();
                playbackParams.setSpeed(playbackSpeed);
                playbackParams.setPitch(pitchScale);
                playbackParams.setAudioFallbackMode(0);
                if (mediaPlayer != null && playing) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
            }
        }
    }

    /**
     * Stops every lead stream in soundPool. Stopping an ID that is 0 or already finished has no
     * effect, so this can run at any time. f2sKeyStreamId, d2KeyStreamId and f2KeyStreamId are not stopped here.
     */
    public void stopNoteStreams() {
        soundPool.stop(cKeyStreamId);
        soundPool.stop(csKeyStreamId);
        soundPool.stop(dKeyStreamId);
        soundPool.stop(efKeyStreamId);
        soundPool.stop(eKeyStreamId);
        soundPool.stop(fsKeyStreamId);
        soundPool.stop(fKeyStreamId);
        soundPool.stop(gKeyStreamId);
        soundPool.stop(gsKeyStreamId);
        soundPool.stop(aKeyStreamId);
        soundPool.stop(bfKeyStreamId);
        soundPool.stop(bKeyStreamId);
        soundPool.stop(cosKeyStreamId);
        soundPool.stop(coKeyStreamId);
        soundPool.stop(doKeyStreamId);
        soundPool.stop(eofKeyStreamId);
        soundPool.stop(eoKeyStreamId);
        soundPool.stop(fosKeyStreamId);
        soundPool.stop(foKeyStreamId);
        soundPool.stop(gosKeyStreamId);
        soundPool.stop(goKeyStreamId);
        soundPool.stop(aoKeyStreamId);
        soundPool.stop(bofKeyStreamId);
        soundPool.stop(boKeyStreamId);
        soundPool.stop(c2KeyStreamId);
        slideActive = 0;
    }

    /**
     * Same delayed stop as the other schedulers, for the D8 harmony stream.
     */
    public void releaseD2KeyHarmony() {
        if (d2KeyHarmonyPlaying) {

            if (d2KeyHarmonyStreamId != 0) {
                new Handler(Looper.getMainLooper()).postDelayed(this::stopD2KeyHarmony, 30);
            }
            d2KeyHarmonyPlaying = false;
        }
    }

    /**
     * Plays into f2KeyStreamId and highlights f2Key; the rate and sample are chosen the same way as
     * for the other keys.
     */
    public void glideOnF2Key() {
        if (firstInstrument.equals("drums")) {
            playbackRate = 1f;
            currentSoundId = foKeyDrumSound;
        } else {
            playbackRate = NoteVolumes.rateUp5;
            currentSoundId = baseSoundId;
        }

        f2KeyStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);

        f2Key.setBackgroundResource(R.drawable.f_key_pressed);
    }

    // --- UI ---
    public void createRecordingName() {

        Date timeCreated = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("HHmmss", Locale.getDefault());
        timeString = dateFormat.format(timeCreated);
        recordingName = dateString + timeString;

        // Above Android P only the file name is kept; older versions use the full path
        if (sdkVersion > Build.VERSION_CODES.P) {
            nextSong = "Piano_" + recordingName + ".aac";
        } else {
            if (sampleFiles != null) {
                nextSong = recordingsFolder + "/Piano_" + recordingName + ".aac";
            }
        }
    }


    /**
     * Same as stopNoteStreams, for the harmonyPool streams; both methods reset slideActive to 0.
     */
    public void stopHarmonyStreams() {
        harmonyPool.stop(cKeyHarmonyStreamId);
        harmonyPool.stop(csKeyHarmonyStreamId);
        harmonyPool.stop(dKeyHarmonyStreamId);
        harmonyPool.stop(efKeyHarmonyStreamId);
        harmonyPool.stop(eKeyHarmonyStreamId);
        harmonyPool.stop(fsKeyHarmonyStreamId);
        harmonyPool.stop(fKeyHarmonyStreamId);
        harmonyPool.stop(gKeyHarmonyStreamId);
        harmonyPool.stop(gsKeyHarmonyStreamId);
        harmonyPool.stop(aKeyHarmonyStreamId);
        harmonyPool.stop(bfKeyHarmonyStreamId);
        harmonyPool.stop(bKeyHarmonyStreamId);
        harmonyPool.stop(cosKeyHarmonyStreamId);
        harmonyPool.stop(coKeyHarmonyStreamId);
        harmonyPool.stop(doKeyHarmonyStreamId);
        harmonyPool.stop(eofKeyHarmonyStreamId);
        harmonyPool.stop(eoKeyHarmonyStreamId);
        harmonyPool.stop(fosKeyHarmonyStreamId);
        harmonyPool.stop(foKeyHarmonyStreamId);
        harmonyPool.stop(gosKeyHarmonyStreamId);
        harmonyPool.stop(goKeyHarmonyStreamId);
        harmonyPool.stop(aoKeyHarmonyStreamId);
        harmonyPool.stop(bofKeyHarmonyStreamId);
        harmonyPool.stop(boKeyHarmonyStreamId);
        harmonyPool.stop(c2KeyHarmonyStreamId);
        slideActive = 0;
    }




    /**
     * Same delayed stop for the D6 stream; the 30 ms delay lets the note sound briefly before it
     * is cut.
     */
    public void releaseDKeyNote() {
        if (dKeyPlaying) {

            if (dKeyStreamId != 0) {
                new Handler(Looper.getMainLooper()).postDelayed(this::stopDKeyNote, 30);
            }
            dKeyPlaying = false;
        }
    }

    /**
     * Plays into f2sKeyStreamId and highlights f2sKey.
     */
    public void glideOnF2sKey() {
        if (firstInstrument.equals("drums")) {

            playbackRate = 1f;
            currentSoundId = fosKeyDrumSound;
        } else {

            playbackRate = NoteVolumes.rateUp6;
            currentSoundId = baseSoundId;
        }

        f2sKeyStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);


        f2sKey.setBackgroundResource(R.drawable.black_key_focused);

    }


    /**
     * Expects mediaPlayer and reverb to be non-null; both are released and nulled in
     * stopPlayback.
     */
    public void applyReverb() {

        Toast toast = Toast.makeText(this, "Set Reverb Started!", Toast.LENGTH_SHORT);
        toast.show();
        mediaPlayer.attachAuxEffect(reverb.getId());

        // Below API 28 the send level is 1.0; from 28 on it is lowered to 0.90.
        if (sdkVersion < Build.VERSION_CODES.P) {
            mediaPlayer.setAuxEffectSendLevel(1.0f);
        } else {
            mediaPlayer.setAuxEffectSendLevel(0.90f);
        }

        // The preset name "none" (the menu stores "None") turns the effect off while keeping it
        // attached. isReverbOn is cleared only here and is not set in the other branch.
        if (reverbPresetName.equalsIgnoreCase("none")) {
            reverbSupported = false;
            reverb.setEnabled(false);
            isReverbOn = false;
            reverbButton.setBackgroundResource(R.drawable.ic_reverb);
        } else {
            reverbButton.setBackgroundResource(R.drawable.ic_reverb_focused);
            reverbSupported = true;
            reverb.setEnabled(true);
        }
        toast = Toast.makeText(this, "Reverb Effect is: " + reverbPresetName, Toast.LENGTH_SHORT);
        toast.show();
        hideSystemBars();
    }
    private String adNetworkName;
    String unityGameId;
    String unityInterstitialPlacement;
    String unityRewardedPlacement;
    String unityBannerId;
    String unityPlacementId;
    boolean unityRewardedReady;
    float keysTop;
    float blackKeysBottom;
    float whiteKeysBottom;
    String noteLabelSystem;
    boolean ironSourceRewardedReady;
    String octaveLabel;
    boolean showNoteLabels;
    private boolean soundPoolReady;
    boolean appLovinInitialized;
    private int octaveIndex = 1;
    private int screenWidth;
    private int screenHeight;
    private int cKeyGlideState;
    private int dKeyGlideState;
    private int eKeyGlideState;
    private int fKeyGlideState;
    private int gKeyGlideState;
    private int aKeyGlideState;
    private int bKeyGlideState;
    private int coKeyGlideState;
    private int doKeyGlideState;
    private int eoKeyGlideState;
    private int foKeyGlideState;
    private int goKeyGlideState;
    private int aoKeyGlideState;
    private int boKeyGlideState;
    private int csKeyGlideState;
    private int efKeyGlideState;
    private int fsKeyGlideState;
    private int gsKeyGlideState;
    private int bfKeyGlideState;
    private int cosKeyGlideState;
    private int eofKeyGlideState;
    private int fosKeyGlideState;
    private int gosKeyGlideState;
    private int bofKeyGlideState;
    private boolean slideEnabled;
    private boolean sliding;
    boolean multiTouchEnabled;

    public void handleKeyTouch() {
        // Finger sliding over the keyboard: play the key under the touch point
        // and release the neighbouring key it came from.
        keysTop = cKey.getY();
        blackKeysBottom = cKey.getY() + csKey.getHeight();
        whiteKeysBottom = cKey.getY() + cKey.getHeight();
        if (touchX > cKey.getX() - cKey.getWidth() * 0.25 && touchX < cKey.getX() + cKey.getWidth() * 0.25 && touchY > blackKeysBottom && touchY < whiteKeysBottom){
            if (cKeyGlideState == 0) {
                glideOnCKey();

                cKeyGlideState = 1;
                if (dKeyGlideState == 1) {
                    glideOffDKey();
                    dKeyGlideState = 0;

                }
            }
        } else if (touchX > csKey.getX() - csKey.getWidth() * 0.333333 && touchX < csKey.getX() + csKey.getWidth() * 0.333333 && touchY > keysTop && touchY < blackKeysBottom){
            if (csKeyGlideState == 0) {
                glideOnCsKey();
                csKeyGlideState = 1;
                if (efKeyGlideState == 1) {
                    glideOffEfKey();
                    efKeyGlideState = 0;
                }
            }
        } else if (touchX > dKey.getX() - dKey.getWidth() * 0.16666 && touchX < dKey.getX() + dKey.getWidth() * 0.16666 && touchY > blackKeysBottom && touchY < whiteKeysBottom){
            if (dKeyGlideState == 0) {
                glideOnDKey();

                dKeyGlideState = 1;
                if (cKeyGlideState == 1 && dKeyGlideState == 1) {
                    glideOffCKey();
                    cKeyGlideState = 0;
                } else {
                    glideOffEKey();
                }
                eKeyGlideState = 0;
            }
        } else if (touchX > efKey.getX() - efKey.getWidth() * 0.333333 && touchX < efKey.getX() + efKey.getWidth() * 0.333333 && touchY > keysTop && touchY < blackKeysBottom) {
            if (efKeyGlideState == 0) {
                glideOnEfKey();
                efKeyGlideState = 1;
                if (csKeyGlideState == 1) {
                    glideOffCsKey();
                    csKeyGlideState = 0;
                } else {
                    glideOffFsKey();
                }
                fsKeyGlideState = 0;
            }
        } else if (touchX > eKey.getX() - eKey.getWidth() * 0.16666 && touchX < eKey.getX() + eKey.getWidth() * 0.16666 && touchY > blackKeysBottom && touchY < whiteKeysBottom) {
            if (eKeyGlideState == 0) {
                glideOnEKey();
                eKeyGlideState = 1;
                if (dKeyGlideState == 1) {
                    glideOffDKey();
                    dKeyGlideState = 0;
                } else {
                    glideOffFKey();
                }
                fKeyGlideState = 0;
            }
        } else if (touchX > fKey.getX() - fKey.getWidth() * 0.16666 && touchX < fKey.getX() + fKey.getWidth() * 0.16666 && touchY > blackKeysBottom && touchY < whiteKeysBottom){
            if (fKeyGlideState == 0) {
                glideOnFKey();

                fKeyGlideState = 1;
                if (eKeyGlideState == 1 && fKeyGlideState == 1) {
                    glideOffEKey();
                    eKeyGlideState = 0;
                } else {
                    glideOffGKey();
                }
                gKeyGlideState = 0;
            }

        } else if (touchX > fsKey.getX() - fsKey.getWidth() * 0.333333 && touchX < fsKey.getX() + fsKey.getWidth() * 0.333333 && touchY > keysTop && touchY < blackKeysBottom) {
            if (fsKeyGlideState == 0) {
                glideOnFsKey();
                fsKeyGlideState = 1;
                if (efKeyGlideState == 1) {
                    glideOffEfKey();
                    efKeyGlideState = 0;
                } else {
                    glideOffGsKey();
                }
                gsKeyGlideState = 0;

            }
        } else if (touchX > gKey.getX() - gKey.getWidth() * 0.16666 && touchX < gKey.getX() + gKey.getWidth() * 0.16666 && touchY > blackKeysBottom && touchY < whiteKeysBottom){
            if (gKeyGlideState == 0) {
                glideOnGKey();

                gKeyGlideState = 1;
                if (fKeyGlideState == 1 && gKeyGlideState == 1) {
                    glideOffFKey();
                    fKeyGlideState = 0;
                } else {
                    glideOffAKey();
                }
                aKeyGlideState = 0;
            }
        } else if (touchX > gsKey.getX() - gsKey.getWidth() * 0.333333 && touchX < gsKey.getX() + gsKey.getWidth() * 0.333333 && touchY > keysTop && touchY < blackKeysBottom){
            if (gsKeyGlideState == 0) {
                glideOnGsKey();
                gsKeyGlideState = 1;
                if (fsKeyGlideState == 1) {
                    glideOffFsKey();
                    fsKeyGlideState = 0;

                } else {
                    glideOffBfKey();
                }
                bfKeyGlideState = 0;
            }
        } else if (touchX > aKey.getX() - aKey.getWidth() * 0.16666 && touchX < aKey.getX() + aKey.getWidth() * 0.16666 && touchY > blackKeysBottom && touchY < whiteKeysBottom){
            if (aKeyGlideState == 0) {
                glideOnAKey();

                aKeyGlideState = 1;
                if (gKeyGlideState == 1 && aKeyGlideState == 1) {
                    glideOffGKey();
                    gKeyGlideState = 0;
                } else {
                    glideOffBKey();
                }
                bKeyGlideState = 0;
            }
        } else if (touchX > bfKey.getX() - bfKey.getWidth() * 0.333333 && touchX < bfKey.getX() + bfKey.getWidth() * 0.333333 && touchY > keysTop && touchY < blackKeysBottom){
            if (bfKeyGlideState == 0) {
                glideOnBfKey();
                bfKeyGlideState = 1;
                if (gsKeyGlideState == 1) {
                    glideOffGsKey();
                    gsKeyGlideState = 0;
                } else {
                    glideOffCosKey();
                }
                cosKeyGlideState = 0;
            }
        } else if (touchX > bKey.getX() - bKey.getWidth() * 0.16666 && touchX < bKey.getX() + bKey.getWidth() * 0.16666 && touchY > blackKeysBottom && touchY < whiteKeysBottom){
            if (bKeyGlideState == 0) {
                glideOnBKey();

                bKeyGlideState = 1;
                if (aKeyGlideState == 1 && bKeyGlideState == 1) {
                    glideOffAKey();
                    aKeyGlideState = 0;
                } else {
                    glideOffCoKey();
                }
                coKeyGlideState = 0;
            }
        } else if (touchX > coKey.getX() - coKey.getWidth() * 0.16666 && touchX < coKey.getX() + coKey.getWidth() * 0.16666 && touchY > blackKeysBottom && touchY < whiteKeysBottom){
            if (coKeyGlideState == 0) {
                glideOnCoKey();

                coKeyGlideState = 1;
                if (bKeyGlideState == 1 && coKeyGlideState == 1) {
                    glideOffBKey();
                    bKeyGlideState = 0;
                } else {
                    glideOffDoKey();
                }
                doKeyGlideState = 0;
            }
        } else if (touchX > cosKey.getX() - cosKey.getWidth() * 0.333333 && touchX < cosKey.getX() + cosKey.getWidth() * 0.333333 && touchY > keysTop && touchY < blackKeysBottom) {
            if (cosKeyGlideState == 0) {
                glideOnCosKey();
                cosKeyGlideState = 1;
                if (bfKeyGlideState == 1) {
                    glideOffBfKey();
                    bfKeyGlideState = 0;
                } else {
                    glideOffEofKey();
                }
                eofKeyGlideState = 0;
            }
        } else if (touchX > doKey.getX() - doKey.getWidth() * 0.16666 && touchX < doKey.getX() + doKey.getWidth() * 0.16666 && touchY > blackKeysBottom && touchY < whiteKeysBottom){
            if (doKeyGlideState == 0) {
                glideOnDoKey();

                doKeyGlideState = 1;
                if (coKeyGlideState == 1 && doKeyGlideState == 1) {
                    glideOffCoKey();
                    coKeyGlideState = 0;
                } else {
                    glideOffEoKey();
                }
                eoKeyGlideState = 0;
            }
        } else if (touchX > eofKey.getX() - eofKey.getWidth() * 0.333333 && touchX < eofKey.getX() + eofKey.getWidth() * 0.333333 && touchY > keysTop && touchY < blackKeysBottom) {
            if (eofKeyGlideState == 0) {
                glideOnEofKey();
                eofKeyGlideState = 1;
                if (cosKeyGlideState == 1) {
                    glideOffCosKey();
                    cosKeyGlideState = 0;
                } else {
                    glideOffFosKey();
                }
                fosKeyGlideState = 0;
            }
        } else if (touchX > eoKey.getX() - eoKey.getWidth() * 0.16666 && touchX < eoKey.getX() + eoKey.getWidth() * 0.16666 && touchY > blackKeysBottom && touchY < whiteKeysBottom){
            if (eoKeyGlideState == 0) {
                glideOnEoKey();

                eoKeyGlideState = 1;
                if (doKeyGlideState == 1 && eoKeyGlideState == 1) {
                    glideOffDoKey();
                    doKeyGlideState = 0;
                } else {
                    glideOffFoKey();
                }
                foKeyGlideState = 0;
            }
        } else if (touchX > foKey.getX() - foKey.getWidth() * 0.16666 && touchX < foKey.getX() + foKey.getWidth() * 0.16666 && touchY > blackKeysBottom && touchY < whiteKeysBottom){
            if (foKeyGlideState == 0) {
                glideOnFoKey();

                foKeyGlideState = 1;
                if (eoKeyGlideState == 1 && foKeyGlideState == 1) {
                    glideOffEoKey();
                    eoKeyGlideState = 0;
                } else {
                    glideOffGoKey();
                }
                goKeyGlideState = 0;
            }
        } else if (touchX > fosKey.getX() - fosKey.getWidth() * 0.333333 && touchX < fosKey.getX() + fosKey.getWidth() * 0.333333 && touchY > keysTop && touchY < blackKeysBottom){
            if (fosKeyGlideState == 0) {
                glideOnFosKey();
                fosKeyGlideState = 1;
                if (eofKeyGlideState == 1) {
                    glideOffEofKey();
                    eofKeyGlideState = 0;
                } else {
                    glideOffGosKey();
                }
                gosKeyGlideState = 0;
            }
        } else if (touchX > goKey.getX() - goKey.getWidth() * 0.16666 && touchX < goKey.getX() + goKey.getWidth() * 0.16666 && touchY > blackKeysBottom && touchY < whiteKeysBottom){
            if (goKeyGlideState == 0) {
                glideOnGoKey();

                goKeyGlideState = 1;
                if (foKeyGlideState == 1 && goKeyGlideState == 1) {
                    glideOffFoKey();
                    foKeyGlideState = 0;
                } else {
                    glideOffAoKey();
                }
                aoKeyGlideState = 0;
            }
        } else if (touchX > gosKey.getX() - gosKey.getWidth() * 0.333333 && touchX < gosKey.getX() + gosKey.getWidth() * 0.333333 && touchY > keysTop && touchY < blackKeysBottom) {
            if (gosKeyGlideState == 0) {
                glideOnGosKey();
                gosKeyGlideState = 1;
                if (fosKeyGlideState == 1) {
                    glideOffFosKey();
                    fosKeyGlideState = 0;

                } else {
                    glideOffBofKey();
                }
                bofKeyGlideState = 0;
            }
        } else if (touchX > aoKey.getX() - aoKey.getWidth() * 0.16666 && touchX < aoKey.getX() + aoKey.getWidth() * 0.16666 && touchY > blackKeysBottom && touchY < whiteKeysBottom){
            if (aoKeyGlideState == 0) {
                glideOnAoKey();
                aoKeyGlideState = 1;
                if (goKeyGlideState == 1 && aoKeyGlideState == 1) {
                    glideOffGoKey();
                    goKeyGlideState = 0;
                } else {
                    glideOffBoKey();
                }
                boKeyGlideState = 0;
            }
        } else if (touchX > bofKey.getX() - bofKey.getWidth() * 0.333333 && touchX < bofKey.getX() + bofKey.getWidth() * 0.333333 && touchY > keysTop && touchY < blackKeysBottom){
            if (bofKeyGlideState == 0) {
                glideOnBofKey();
                bofKeyGlideState = 1;
                if (gosKeyGlideState == 1) {
                    glideOffGosKey();
                    gosKeyGlideState = 0;

                }
            }
        } else if (touchX > boKey.getX() - boKey.getWidth() * 0.16666 && touchX < boKey.getX() + boKey.getWidth() * 0.16666 && touchY > blackKeysBottom && touchY < whiteKeysBottom){
            if (boKeyGlideState == 0) {
                glideOnBoKey();
                boKeyGlideState = 1;
                if (aoKeyGlideState == 1) {
                    glideOffAoKey();
                    aoKeyGlideState = 0;
                } else {
                    glideOffC2Key();
                }
                c2KeyGlideState = 0;
            }
        } else if (touchX > c2Key.getX() - c2Key.getWidth() * 0.16666 && touchX < c2Key.getX() + c2Key.getWidth() * 0.16666 && touchY > blackKeysBottom && touchY < whiteKeysBottom){
            if (c2KeyGlideState == 0) {
                glideOnC2Key();

                c2KeyGlideState = 1;
                if (boKeyGlideState == 1) {
                    glideOffBoKey();
                    boKeyGlideState = 0;
                } else {
                    glideOffD2Key();
                }
                d2KeyGlideState = 0;
            }
        } else if (touchX > c2sKey.getX() - c2sKey.getWidth() * 0.333333 && touchX < c2sKey.getX() + c2sKey.getWidth() * 0.333333 && touchY > keysTop && touchY < blackKeysBottom){
            if (c2sKeyGlideState == 0) {
                glideOnC2sKey();
                c2sKeyGlideState = 1;
                if (bofKeyGlideState == 1) {
                    glideOffBofKey();
                    bofKeyGlideState = 0;
                } else {
                    glideOffE2fKey();
                }
                e2fKeyGlideState = 0;
            }
        } else if (touchX > d2Key.getX() - d2Key.getWidth() * 0.16666 && touchX < d2Key.getX() + d2Key.getWidth() * 0.16666 && touchY > blackKeysBottom && touchY < whiteKeysBottom){
            if (d2KeyGlideState == 0) {
                glideOnD2Key();
                d2KeyGlideState = 1;
                if (c2KeyGlideState == 1) {
                    glideOffC2Key();
                    c2KeyGlideState = 0;
                } else {
                    glideOffE2Key();
                }
                e2KeyGlideState = 0;
            }
        } else if (touchX > e2fKey.getX() - e2fKey.getWidth() * 0.333333 && touchX < e2fKey.getX() + e2fKey.getWidth() * 0.333333 && touchY > keysTop && touchY < blackKeysBottom){
            if (e2fKeyGlideState == 0) {
                glideOnE2fKey();
                e2fKeyGlideState = 1;
                if (c2sKeyGlideState == 1) {
                    glideOffC2sKey();
                    c2sKeyGlideState = 0;
                } else {
                    glideOffF2sKey();
                }
                f2sKeyGlideState = 0;
            }
        } else if (touchX > e2Key.getX() - e2Key.getWidth() * 0.16666 && touchX < e2Key.getX() + e2Key.getWidth() * 0.16666 && touchY > blackKeysBottom && touchY < whiteKeysBottom){
            if (e2KeyGlideState == 0) {
                glideOnE2Key();
                e2KeyGlideState = 1;
                if (d2KeyGlideState == 1) {
                    glideOffD2Key();
                    d2KeyGlideState = 0;
                } else {
                    glideOffF2Key();
                }
                f2KeyGlideState = 0;
            }
        } else if (touchX > f2Key.getX() - f2Key.getWidth() * 0.16666 && touchX < f2Key.getX() + f2Key.getWidth() * 0.16666 && touchY > blackKeysBottom && touchY < whiteKeysBottom){
            if (f2KeyGlideState == 0) {
                glideOnF2Key();
                f2KeyGlideState = 1;
                if (e2KeyGlideState == 1) {
                    glideOffE2Key();
                    e2KeyGlideState = 0;
                }
            }
        } else if (touchX > f2sKey.getX() - f2sKey.getWidth() * 0.333333 && touchX < f2sKey.getX() + f2sKey.getWidth() * 0.333333 && touchY > keysTop && touchY < blackKeysBottom){
            if (f2sKeyGlideState == 0) {
                glideOnF2sKey();
                f2sKeyGlideState = 1;
                if (e2fKeyGlideState == 1) {
                    glideOffE2fKey();
                    e2fKeyGlideState = 0;
                }
            }
        }
    }

    public void releaseDKeyHarmony() {
        if (dKeyHarmonyPlaying) {
            // Only schedule if there was something playing
            if (dKeyHarmonyStreamId != 0) {
                // Let the sample sound briefly, then cut it
                new Handler(Looper.getMainLooper()).postDelayed(this::stopDKeyHarmony, 30);
            }
            dKeyHarmonyPlaying = false;
        }
    }

    public void glideOnFKey() {

        if (firstInstrument.equals("drums")){
            currentSoundId = fKeyDrumSound;
            playbackRate = 1.0f;
        } else {
            currentSoundId = defaultSoundId;
            playbackRate = NoteVolumes.rateDown7;
        }
        fKeyStreamId = soundPool.play(
                currentSoundId,  // sound ID
                volume,                                 // left volume (0.0f..1.0f)
                volume,                                 // right volume
                0,                                      // priority
                0,                                    // loop (-1 = infinite, 0 = once)
                playbackRate                            // playback rate
        );
        fKey.setBackgroundResource(R.drawable.f_key_pressed);
    }

    public void setReverbPreset() {
        switch (reverbPresetName) {
            case "None":
                reverbPresetName = "None";
                reverb.setPreset(PresetReverb.PRESET_NONE);

                applyReverb();
                break;
            case "Large Hall":
                reverb.setPreset(PresetReverb.PRESET_LARGEHALL);
                applyReverb();
                break;
            case "Plate":
                reverbPresetName = "Plate";
                reverb.setPreset(PresetReverb.PRESET_PLATE);

                applyReverb();
                break;
            case "Large Room":
                reverbPresetName = "Large Room";
                reverb.setPreset(PresetReverb.PRESET_LARGEROOM);

                applyReverb();
                break;
            case "Medium Hall":
                reverbPresetName = "Medium Hall";
                reverb.setPreset(PresetReverb.PRESET_MEDIUMHALL);

                applyReverb();
                break;
            case "Medium Room":
                reverbPresetName = "Medium Room";
                reverb.setPreset(PresetReverb.PRESET_MEDIUMROOM);

                applyReverb();
                break;
            case "Small Room":
                reverbPresetName = "Small Room";
                reverb.setPreset(PresetReverb.PRESET_SMALLROOM);

                applyReverb();
                break;
        }
    }

    public void unloadSoundPool() {
        if (firstInstrument.equals("drums")) {
            soundPool.unload(cKeyDrumSound);
            soundPool.unload(csKeyDrumSound);
            soundPool.unload(dKeyDrumSound);
            soundPool.unload(efKeyDrumSound);
            soundPool.unload(eKeyDrumSound);
            soundPool.unload(fKeyDrumSound);
            soundPool.unload(fsKeyDrumSound);
            soundPool.unload(gsKeyDrumSound);
            soundPool.unload(gKeyDrumSound);
            soundPool.unload(aKeyDrumSound);
            soundPool.unload(bfKeyDrumSound);
            soundPool.unload(bKeyDrumSound);
            soundPool.unload(defaultSoundId);
            soundPool.unload(cosKeyDrumSound);
            soundPool.unload(doKeyDrumSound);
            soundPool.unload(eofKeyDrumSound);
            soundPool.unload(eoKeyDrumSound);
            soundPool.unload(foKeyDrumSound);
            soundPool.unload(fosKeyDrumSound);
            soundPool.unload(goKeyDrumSound);
            soundPool.unload(gosKeyDrumSound);
            soundPool.unload(aoKeyDrumSound);
            soundPool.unload(bofKeyDrumSound);
            soundPool.unload(boKeyDrumSound);
        } else {
            soundPool.unload(defaultSoundId);
            soundPool.unload(baseSoundId);
        }
    }

    public void releaseDoKeyNote() {
        if (doKeyPlaying) {
            // Only schedule if there was something playing
            if (doKeyStreamId != 0) {
                // Let the sample sound briefly, then cut it
                new Handler(Looper.getMainLooper()).postDelayed(this::stopDoKeyNote, 30);
            }
            doKeyPlaying = false;
        }
    }

    public void glideOnFoKey() {


        if (firstInstrument.equals("drums")) {
            currentSoundId = foKeyDrumSound;
            playbackRate = 1.0f;
        } else {
            currentSoundId = baseSoundId;
            playbackRate = NoteVolumes.rateDown7;
        }

        foKeyStreamId = soundPool.play(
                currentSoundId,  // sound ID
                volume,                  // left volume (0.0f..1.0f)
                volume,                  // right volume
                0,                       // priority
                0,                         // loop (-1 = infinite, 0 = once)
                playbackRate                // playback rate
        );
        foKey.setBackgroundResource(R.drawable.f_key_pressed);
    }


    public void applyOctaveView() {
        if (octaveView == 1) {
            selectOctaves12();
            setKeyLabels12();
        } else if (octaveView == 2) {
            selectOctaves23();
            setKeyLabels23();
        } else if (octaveView == 3) {
            selectOctaves34();
            if (secondaryEnabled) {
                setHarmonySamples34();
            }
            setKeyLabels34();

        } else if (octaveView == 4) {
            selectOctaves45();
            if (secondaryEnabled) {
                setHarmonySamples45();
            }
            setKeyLabels45();
        } else if (octaveView == 5) {
            selectOctaves56();
            if (secondaryEnabled) {
                setHarmonySamples56();
            }
            setKeyLabels56();

        } else if (octaveView == 6) {
            selectOctaves67();
            if (secondaryEnabled) {
                setHarmonySamples67();
            }
            setKeyLabels67();

        }
    }

    private static final String INTERSTITIAL_PLACEMENT = "YOUR_VUNGLE_INTERSTITIAL_PLACEMENT_ID";
    private ImageView imageView1;
    private ImageView imageView2;
    private ImageView imageView3;
    private int songIndex;
    private TextView textView1;
    private boolean notePending1;
    private TextView textView2;
    private int trackCount;
    private int noteStreamId1;
    private int songPosition;
    String songName;
    private boolean notePending2;
    String songCategory;
    private boolean notePending3;
    private int adShowCount;
    private boolean notePending4;
    boolean soundEnabled;
    private int noteStreamId2;
    private boolean notePending5;
    private boolean notePending6;
    private boolean notePending7;
    int coins;
    private boolean notePending8;
    private boolean notePending9;
    private boolean notePending10;
    private ArrayList<String> songFiles;
    private ArrayList<Integer> songResIds;
    private String instrumentName2;
    private int soundSetIndex;
    private int noteStreamId3;
    private int soundSetCount;
    private int octave = 1;
    boolean rewardShown = false;
    private int bankMode;
    private int adRequestCount;
    private boolean sustainEnabled;
    private boolean metronomeEnabled;
    private boolean shuffleEnabled;
    float lastTouchX;
    float lastTouchY;

    public void unloadHarmonyPool() {
        // The drums set loads 24 harmony samples and every one is unloaded; other instruments hold
        // only sample 13 and the instrument sample.
        if (firstInstrument.equals("drums")) {
            harmonyPool.unload(cKeyDrumHarmony);
            harmonyPool.unload(csKeyDrumHarmony);
            harmonyPool.unload(dKeyDrumHarmony);
            harmonyPool.unload(efKeyDrumHarmony);
            harmonyPool.unload(eKeyDrumHarmony);
            harmonyPool.unload(fKeyDrumHarmony);
            harmonyPool.unload(fsKeyDrumHarmony);
            harmonyPool.unload(gsKeyDrumHarmony);
            harmonyPool.unload(gKeyDrumHarmony);
            harmonyPool.unload(aKeyDrumHarmony);
            harmonyPool.unload(bfKeyDrumHarmony);
            harmonyPool.unload(bKeyDrumHarmony);
            harmonyPool.unload(baseHarmonySampleId);
            harmonyPool.unload(cosKeyDrumHarmony);
            harmonyPool.unload(doKeyDrumHarmony);
            harmonyPool.unload(eofKeyDrumHarmony);
            harmonyPool.unload(eoKeyDrumHarmony);
            harmonyPool.unload(foKeyDrumHarmony);
            harmonyPool.unload(fosKeyDrumHarmony);
            harmonyPool.unload(goKeyDrumHarmony);
            harmonyPool.unload(gosKeyDrumHarmony);
            harmonyPool.unload(aoKeyDrumHarmony);
            harmonyPool.unload(bofKeyDrumHarmony);
            harmonyPool.unload(boKeyDrumHarmony);
        } else {
            harmonyPool.unload(baseHarmonySampleId);
            harmonyPool.unload(altHarmonySampleId);
        }
    }

    // Stops a released stream shortly after the key is let go
    public void releaseDoKeyHarmony() {
        if (doKeyHarmonyPlaying) {
            if (doKeyHarmonyStreamId != 0) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> stopDoKeyHarmony(), 30);
            }
            doKeyHarmonyPlaying = false;
        }
    }

    public void glideOnFosKey() {
        // Drum samples play at their natural rate of 1.0; melodic keys reuse one sample and change
        // the pitch through the playback rate from NoteVolumes.
        if (firstInstrument.equals("drums")) {
            playbackRate = 1.0f;
            currentSoundId = fosKeyDrumSound;
        } else {
            playbackRate = NoteVolumes.rateDown6;
            currentSoundId = baseSoundId;
        }
        // The stream id is kept so the key's sound can be stopped later; soundPool.play returns 0
        // when playback fails.
        fosKeyStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        fosKey.setBackgroundResource(R.drawable.black_key_focused);
    }

    public void shareApp() {
        String shareMessage = "https://play.google.com/store/apps/details?id=me.talnebex.stringsandpianokeyboard";
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareMessage);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "This app is great!");
        safedkStartActivity(this, Intent.createChooser(sendIntent, "Share using"));
    }

    public void unloadReleasePool() {
        releasePool.unload(bank1SoundId);
        releasePool.unload(releaseSoundId);
    }

    public void releaseE2KeyNote() {
        if (e2KeyPlaying) {
            if (e2KeyStreamId != 0) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> stopE2KeyNote(), 30);
            }
            e2KeyPlaying = false;
        }
    }

    public void glideOnFsKey() {
        if (firstInstrument.equals("drums")) {
            playbackRate = 1.0f;
            currentSoundId = fsKeyDrumSound;
        } else {
            playbackRate = NoteVolumes.rateDown6;
            currentSoundId = defaultSoundId;
        }
        fsKeyStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        fsKey.setBackgroundResource(R.drawable.black_key_focused);
    }

    public void showAdPlacement() {
        showSystemBars();
        // Interstitial networks are tried in a fixed priority: MAX, then Vungle, then Unity, then
        // ironSource, and StartApp last; the first ready one is shown.
        if (adsEnabled) {
            if (maxInterstitialReady) {
                interstitialAd.showAd();
            } else if (Vungle.canPlayAd(INTERSTITIAL_PLACEMENT)) {
                showVungleInterstitial();
            } else if (unityInterstitialLoaded) {
                UnityAds.show(this, unityInterstitialPlacement, new UnityAdsShowOptions(), unityShowListener);
            } else if (!ironSourceInterstitialReady && !IronSource.isInterstitialReady()) {
                if (startAppAd != null) {
                    initStartAppAds();
                    if (startAppAd.isReady()) {
                        showStartAppInterstitial();
                    }
                } else
                    openChosenScreen();
            } else {
                IronSource.showInterstitial("OneRowActivityInterstitial");
            }
        } else {
            // When ads are not initialised, about one call in three (nextInt(3) is 0, 1 or 2)
            // loads a Vungle ad instead of navigating.
            if (new Random().nextInt(3) == 1)
                showNoNetworkDialog();
            else
                openChosenScreen();
        }
    }

    public void unloadHarmonyReleasePool() {
        harmonyReleasePool.unload(bank2SoundId);
        harmonyReleasePool.unload(harmonyReleaseSoundId);
    }

    public void releaseE2KeyHarmony() {
        if (e2KeyHarmonyPlaying) {
            if (e2KeyHarmonyStreamId != 0) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> stopE2KeyHarmony(), 30);
            }
            e2KeyHarmonyPlaying = false;
        }
    }

    public void glideOnGKey() {
        if (firstInstrument.equals("drums")) {
            playbackRate = 1.0f;
            currentSoundId = gKeyDrumSound;
        } else {
            playbackRate = NoteVolumes.rateDown5;
            currentSoundId = defaultSoundId;
        }
        gKeyStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        gKey.setBackgroundResource(R.drawable.g_key_pressed);
    }

    public void showRewardDialog() {
        // Create the AlertDialog
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.your_rewards_vault);
        alertDialog.setMessage(getString(R.string.you_just_earned) + " " + coins + "!\n" + getString(R.string.accumulate) + " " + getString(R.string.checking_in_daily)).setCancelable(false).setPositiveButton(R.string.close_txt, (dialog, which) -> onDialogConfirm(dialog, which));

        // Show the AlertDialog
        Dialog alert = alertDialog.create();
        // The dialog is skipped when the activity is finishing, since showing it on a closing
        // window fails.
        if (!isFinishing()) {
            alert.show();
        }
    }

    public void unloadAllSounds() {
        unloadSoundPool();
        // Row pools are only unloaded when their state is 1, that is when they were loaded;
        // unloading an id that was never loaded is avoided.
        if (playMode2 == 1) unloadReleasePool();
        // Sound banks exist only in bank mode 2.
        if (bankMode == 2) unloadSoundBanks();
    }

    public void releaseE2fKeyNote() {
        if (e2fKeyPlaying) {
            if (e2fKeyStreamId != 0) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> stopE2fKeyNote(), 30);
            }
            e2fKeyPlaying = false;
        }
    }

    public void glideOnGoKey() {
        if (firstInstrument.equals("drums")) {
            playbackRate = 1.0f;
            currentSoundId = goKeyDrumSound;
        } else {
            playbackRate = NoteVolumes.rateDown5;
            currentSoundId = baseSoundId;
        }
        goKeyStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        goKey.setBackgroundResource(R.drawable.g_key_pressed);
    }

    public void showVideoUnavailableDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        // Setting Dialog Title
        alertDialog.setTitle(R.string.notification);

        // Setting Dialog Message
        alertDialog.setMessage(getString(R.string.video_not_available))
                .setCancelable(false).setPositiveButton(getString(R.string.close), (dialog, which) -> onDialogCancel(dialog, which));

        // Show the AlertDialog
        Dialog alert = alertDialog.create();
        if (!isFinishing()) {
            alert.show();
        }
    }

    public void unloadSoundBanks() {
        unloadHarmonyPool();
        if (bank2State == 1) unloadHarmonyReleasePool();
    }

    public void releaseE2fKeyHarmony() {
        if (e2fKeyHarmonyPlaying) {
            if (e2fKeyHarmonyStreamId != 0) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> stopE2fKeyHarmony(), 30);
            }
            e2fKeyHarmonyPlaying = false;
        }
    }

    public void glideOnGosKey() {
        if (firstInstrument.equals("drums")) {
            playbackRate = 1.0f;
            currentSoundId = gosKeyDrumSound;
        } else {
            playbackRate = NoteVolumes.rateDown4;
            currentSoundId = baseSoundId;
        }
        gosKeyStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        gosKey.setBackgroundResource(R.drawable.black_key_focused);
    }

    public void showVideoUnavailableVaultDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        // Setting Dialog Title
        alertDialog.setTitle(R.string.notification);

        // Setting Dialog Message
        alertDialog.setMessage(getString(R.string.video_not_available))
                .setCancelable(false).setPositiveButton(getString(R.string.close), (dialog, which) -> onOpenVaultConfirm(dialog, which));

        // Show the AlertDialog
        Dialog alert = alertDialog.create();
        if (!isFinishing()) {
            alert.show();
        }
    }

    public void applyPlaybackRate() {
        // Playback parameters are applied only to a song that is already playing; with no player
        // or a paused song the new rate is not applied here.
        if (mediaPlayer != null && playing) {
            applyPlaybackParams();
            startPositionUpdates();
        }
    }

    public void releaseEKeyNote() {
        if (eKeyPlaying) {
            if (eKeyStreamId != 0) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> stopEKeyNote(), 30);
            }
            eKeyPlaying = false;
        }
    }

    public void glideOnGsKey() {
        if (firstInstrument.equals("drums")) {
            playbackRate = 1.0f;
            currentSoundId = gsKeyDrumSound;
        } else {
            playbackRate = NoteVolumes.rateDown4;
            currentSoundId = defaultSoundId;
        }
        gsKeyStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        gsKey.setBackgroundResource(R.drawable.black_key_focused);
    }

    public void showRewardedAd() {
        if (adsEnabled) {
            // Rewarded networks are tried in the order MAX, Vungle, ironSource, Unity, StartApp;
            // Vungle and ironSource are used when either their cached flag or the live SDK check
            // says ready.
            if (maxRewardedReady) {
                rewardedAd.showAd();
            } else if (!vungleRewardedLoaded && !Vungle.canPlayAd("YOUR_VUNGLE_REWARDED_PLACEMENT_ID")) {
                if (!ironSourceRewardedReady && !IronSource.isRewardedVideoAvailable()) {
                    if (unityRewardedReady) {
                        UnityAds.show(this, unityRewardedPlacement, new UnityAdsShowOptions(), unityRewardedShowListener);
                    } else if (startAppRewardedLoaded) {
                        showStartAppVideo();
                    } else {
                        // With no rewarded ad available, screenChoice picks which dialog explains
                        // it: 1 closes normally, 3 goes on to the vault; any other value shows
                        // nothing.
                        if (screenChoice == 1)
                            showVideoUnavailableDialog();
                        else if (screenChoice == 3) showVideoUnavailableVaultDialog();
                    }
                } else {
                    IronSource.showRewardedVideo("RewardedCommon");
                }
            } else {
                showVungleRewarded(); // Show Vungle rewarded ad
            }
        }
        // System bars are hidden again even when ads are not ready and nothing was shown.
        hideSystemBars();
    }

    public void setupProgressSeekBar() {
        // The bar's range is the song length, so progress maps directly to a player position for
        // seekTo.
        audioSeekBar.setMax(trackDuration);
        audioSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; progress set by the position updater would otherwise seek
                // the player back to itself.
                if (fromUser) {
                    mediaPlayer.seekTo(progress);
                    audioSeekBar.setProgress(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
    }

    public void releaseEKeyHarmony() {
        if (eKeyHarmonyPlaying) {
            if (eKeyHarmonyStreamId != 0) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> stopEKeyHarmony(), 30);
            }
            eKeyHarmonyPlaying = false;
        }
    }

    public void showStartAppInterstitial() {
        if (startAppAd.isReady()) {
            // Auto interstitials are switched off before showing so StartApp does not display a
            // second ad of its own.
            StartAppAd.disableAutoInterstitial();
            startAppAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(Ad arg0) {
                    Log.d("STARTAPPAD", "StartApp Interstitial ad Hidden");
                    openChosenScreen();
                }

                @Override
                public void adDisplayed(Ad arg0) {
                    Log.d("STARTAPPAD","StartApp Interstitial ad displayed");
                }

                @Override
                public void adClicked(Ad arg0) {
                    Log.d("STARTAPPAD","StartApp Interstitial ad clicked");
                }

                @Override
                public void adNotDisplayed(Ad arg0) {
                    Log.d("STARTAPPAD", "StartApp Interstitial not displayed");
                    openChosenScreen();
                }
            });
        }
    }

    public void releaseEfKeyNote() {
        if (efKeyPlaying) {
            if (efKeyStreamId != 0) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> stopEfKeyNote(), 30);
            }
            efKeyPlaying = false;
        }
    }

    public void showVungleInterstitial() {
        Vungle.playAd(INTERSTITIAL_PLACEMENT, null, new PlayAdCallback() {
            @Override
            public void onAdStart(String placementId) {
                Log.d("VUNGLE", "Vungle interstitial ad Started");
            }

            @Override
            public void onAdEnd(String placementId) {
                Log.d("VUNGLE", "Vungle interstitial ad ended");
            }

            @Override
            public void onError(String placementId, VungleException exception) {
                vungleInterstitialLoaded = false;
                initInterstitialAd();
                showAdPlacement();
            }

            @Override
            public void onAdEnd(String placementId, boolean wasSuccessfulView, boolean wasCallToActionClicked) {
                Log.d("VUNGLE", "Vungle interstitial ad ended");
                // Only the four-argument onAdEnd moves the user on; the single-argument variant
                // just logs, so navigation happens once.
                openChosenScreen();
            }

            @Override
            public void creativeId(String creativeId) {

            }

            @Override
            public void onAdViewed(String id) {
                Log.d("VUNGLE", "Vungle interstitial ad viewed");
            }

            @Override
            public void onAdClick(String id) {

            }

            @Override
            public void onAdRewarded(String id) {

            }

            @Override
            public void onAdLeftApplication(String id) {

            }
        });
    }

    public void showStartAppVideo() {
        // The listener is set before the ready check so a completed video always routes to
        // onRewardCompleted.
        startAppRewardedAd.setVideoListener(() -> onRewardCompleted());
        if (startAppRewardedLoaded) {
            startAppRewardedAd.showAd();
        }
    }

    public void grantCoinsReward() {
        // A stored count of exactly zero is indistinguishable from "never written", so a zero
        // encrypted value always triggers the legacy lookup below.
        coins = EncryptedPrefs.getInt(this, "encryptedCoins", 0);

        // Fall back to the old unencrypted preferences when no encrypted value was found
        if (coins == 0) {
            SharedPreferences originalPrefs = getSharedPreferences("pref", MODE_PRIVATE);
            coins = originalPrefs.getInt("coins", 0);

            if (coins > 0) {
                // This call reads with the legacy count as its default and stores nothing; the
                // migrated value only reaches encrypted storage through the putInt after the +200
                // is added.
                EncryptedPrefs.getInt(this, "encryptedCoins", coins);
            }
        }

        // Increment the coin count
        coins += 200;

        // Ensure coins is not negative
        if (coins < 0) {
            coins = 0;
        }

        // Store the updated coin count in the encrypted SharedPreferences
        EncryptedPrefs.putInt(this, "encryptedCoins", coins);

        myApp application = (myApp) getApplication();
        application.setCoins(coins);

        if (!isFinishing()) {
            showRewardDialog();
        }
    }

    public void releaseEfKeyHarmony() {
        if (efKeyHarmonyPlaying) {
            if (efKeyHarmonyStreamId != 0) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> stopEfKeyHarmony(), 30);
            }
            efKeyHarmonyPlaying = false;
        }
    }

    public void addChristmasTracks() {
        carolList.clear();
        carolList.add("Jingle_Bells");
        carolList.add("Oh_Holy_Night");
        carolList.add("Silent_Night");
        carolList.add("Silver_Bells");
        carolList.add("Whispering_Hope");
        carolList.add("White_Christmas");
    }

    public void showVungleRewarded() {
        Vungle.playAd("YOUR_VUNGLE_REWARDED_PLACEMENT_ID", null, new PlayAdCallback() {
            @Override
            public void onAdStart(String s) {
                Log.d("VUNGLEREWARDED", "Vungle rewarded ad Started");
            }

            @Override
            public void onAdEnd(String s) {
                Log.d("VUNGLEREWARDED", "Vungle rewarded ad ended");
            }

            @Override
            public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
                // The reward dialog is shown from the ad callback, and if the activity window is
                // gone by then, showing it throws BadTokenException; catching it keeps the coins
                // already saved.
                try {
                    grantCoinsReward();
                } catch (WindowManager.BadTokenException e) {
                    e.printStackTrace();
                }
                Log.d("VUNGLEREWARDED", "Vungle rewarded ad completed");
            }

            @Override
            public void onError(String placementReferenceId, VungleException exception) {
                // A failed rewarded play clears the Vungle flag and re-runs showRewardedAd so the
                // next network in the chain is tried instead.
                vungleRewardedLoaded = false;
                initRewardedVideoAd();
                showRewardedAd();
            }

            @Override
            public void creativeId(String creativeId) {

            }

            @Override
            public void onAdViewed(String id) {
                Log.d("VUNGLEREWARDED", "Vungle rewarded ad viewed");
            }

            @Override
            public void onAdClick(String id) {

            }

            @Override
            public void onAdRewarded(String id) {

            }

            @Override
            public void onAdLeftApplication(String id) {

            }
        });
    }

    public void showSystemBars() {
        // API 30 and above use the insets controller; older versions clear the fullscreen window
        // flag instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {// Check if the API level is 30 or higher
            // For Android 11 (API level 30) and above
            insetsController = getWindow().getInsetsController();
            if (insetsController != null) {
                insetsController.show(WindowInsets.Type.statusBars() | WindowInsetsCompat.Type.systemBars());
            }
        } else {
            // For versions below Android 11
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void releaseEoKeyNote() {
        if (eoKeyPlaying) {
            if (eoKeyStreamId != 0) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> stopEoKeyNote(), 30);
            }
            eoKeyPlaying = false;
        }
    }

    public void addBackingTracks() {
        drumList.clear();
        drumList.add("Ballad_01");
        drumList.add("Ballad_02");
        drumList.add("Ballad_03");
        drumList.add("Dance_01");
        drumList.add("Dance_02");
        drumList.add("LatinPop");
        drumList.add("PopRock_01");
        drumList.add("PopRock_02");
        drumList.add("PopRock_03");
        drumList.add("PopRock_04");
        drumList.add("RockMetal_01");
        drumList.add("SlowBossa");
        drumList.add("SwingJazz_01");
        drumList.add("SwingJazz_02");
    }

    public void showRewardChoiceDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        // Setting Dialog Title
        alertDialog.setTitle(R.string.watch_video).setMessage(getString(R.string.rewards_dialogue)).setCancelable(false).setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {

            // when the dialogue yes button is clicked
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onScreenChoiceConfirm(dialog, which);
            }
        }).setNegativeButton(getString(R.string.maybe_later), new DialogInterface.OnClickListener() {
            private void onMaybeLater() {
                Log.d("SCREENCHOICEREWARDED", "ScreenChoice =" + screenChoice);
                openChosenScreen();
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                onMaybeLater();
            }
        });

        // Create the AlertDialog
        Dialog alert = alertDialog.create();
        if (!isFinishing()) {
            alert.show();
        }
    }

    public void releaseEoKeyHarmony() {
        if (eoKeyHarmonyPlaying) {
            if (eoKeyHarmonyStreamId != 0) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> stopEoKeyHarmony(), 30);
            }
            eoKeyHarmonyPlaying = false;
        }
    }
    private ImageView imageView;

    private boolean isMuted;

    boolean rewardedShowFailed;

    private int adLoadStep;

    private boolean firstReleasePending;

    private boolean leftPressedFlag;

    private int rhythmStep;

    private boolean rhythmMenuFlag;

    public void initInterstitialAd() {
        IronSource.setLevelPlayInterstitialListener(new LevelPlayInterstitialListener() {
            @Override
            public void onAdReady(AdInfo adInfo) {
                ironSourceInterstitialReady = true;
            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
                // Navigation after an interstitial happens on close, so the next screen appears
                // only once the ad is gone.
                openChosenScreen();
            }

            @Override
            public void onAdShowSucceeded(AdInfo adInfo) {
            }

            @Override
            public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
                ironSourceInterstitialReady = false;
                initStartAppAds();
                showAdPlacement();
            }

            @Override
            public void onAdLoadFailed(IronSourceError ironSourceError) {
                ironSourceInterstitialReady = false;
            }

            @Override
            public void onAdClicked(AdInfo adInfo) {
            }

            @Override
            public void onAdOpened(AdInfo adInfo) {
            }
        });

        // The listener is set before init and load so that a ready or failed callback arriving
        // during loading is not lost.
        if (!IronSource.isInterstitialReady()) {
            IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.INTERSTITIAL);
            IronSource.loadInterstitial();
        } else {
            Log.d("IRONSOURCE", "onInterstitialAdReady");
        }
    }

    /**
     * Switches to the selectInstrumentsActivity activity with a slide-in animation.
     */
    public void openInstrumentSelection() {
        // Multi-window mode can only be queried from API 24, so older versions start the activity
        // without the flag check.
        if (sdkVersion >= Build.VERSION_CODES.N) {
            Intent switchActivityIntent = new Intent(this, selectInstrumentsActivity.class);
            if (isInMultiWindowMode()) {
                // In multi-window mode the selection screen is started as a new task.
                switchActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            safedkStartActivity(this, switchActivityIntent);
            finish();
        } else {
            safedkStartActivity(this, new Intent(this, selectInstrumentsActivity.class));
            finish();
        }
        // The transition is applied after finish() so the slide animation replaces the default
        // exit animation.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    public void releaseEofKeyNote() {
        if (!eofKeyPlaying) return;

        // Only a nonzero eofKeyStreamId schedules the stop; with zero, the flag is still cleared
        // below so the action never runs twice.
        if (eofKeyStreamId != 0) {
            // Retarda 30 ms la llamada
            new Handler(Looper.getMainLooper()).postDelayed(this::stopEofKeyNote, 30);
        }

        // Cleared even when nothing was posted, so each pending action is consumed by at most one
        // call.
        eofKeyPlaying = false;
    }

    public void initRewardedVideoAd() {
        // The placement is read before the listener is set, so it reflects whatever placement info
        // exists at that moment.
        rewardPlacement = IronSource.getRewardedVideoPlacementInfo("RewardedCommon");
        IronSource.setLevelPlayRewardedVideoListener(new LevelPlayRewardedVideoListener() {
            @Override
            public void onAdAvailable(AdInfo adInfo) {
                ironSourceRewardedReady = true;
            }

            @Override
            public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
                rewardedShowFailed = true;
                createRewardedShowListener();
                loadRewardedHigh();
                showRewardedAd();
            }

            @Override
            public void onAdUnavailable() {
                ironSourceRewardedReady = false;
            }

            @Override
            public void onAdClicked(Placement clickedPlacement, AdInfo adInfo) {
            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
            }

            @Override
            public void onAdOpened(AdInfo adInfo) {
            }

            @Override
            public void onAdRewarded(Placement rewardedPlacement, AdInfo adInfo) {
            }
        });

        // Init and load run only when no rewarded video is already available; otherwise the flag
        // is forced to false while the log reports not ready.
        if (!IronSource.isRewardedVideoAvailable()) {
            IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.REWARDED_VIDEO);
            IronSource.loadRewardedVideo();
        } else {
            Log.d("IRONSOURCE", "onRewardedAdNotReady");
            ironSourceRewardedReady = false;
        }
    }

    public void showNoNetworkDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.no_network)
                .setMessage(getString(R.string.connectinternet))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.open_wifi_dialog), (dialog, id) -> onOpenWifiSettings(dialog, id))
                .setNegativeButton(getString(R.string.wifi_pulldown), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        onNegativeClick();
                    }

                    private void onNegativeClick() {

                    }
                });
        Dialog alert = builder.create();

        // Showing a dialog on a finishing activity can fail because its window is going away, so
        // it is only shown while the activity is alive.
        if (!isFinishing()) {
            alert.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Rhythm playback is stopped before leaving so it does not keep sounding after the menu
        // opens.
        stopPlaybackAndRecording();
        safedkStartActivity(this, new Intent(this, startMenuActivity.class));
        finish();
        // The super call comes after finish(), so it only completes the back handling for an
        // activity that is already ending.
        super.onBackPressed();
    }
    private float mediaVolume;

    private boolean metronomeOn, pendingLoopFlag;

    //BUTTONS AND TOGGLE BUTTONS
    private ToggleButton touchButton, swipeButton;

    private Button skipNextButton, skipPrevButton, stopButton, menuButton, sustainButton;

    //FILE SYSTEM AND AUDIO
    private String sdkFolderString;

    private int instrumentSelection2, keyStreamId, statusCode, recordMaxSize;

    private int keyLabelStyle;

    private int instrumentStatus, instrumentQty;

    String language, currentMonth;

    private int songBpm;

    private float keySixVolume, bank2Level, soundPitch, leftVolume, rightVolume;

    private boolean permissionGranted, eighthNotePresent, keyTouchFlag, playbackStarted, sustainOn, swipePlayOn;

    private int adLoadStepCounter;

    private int currentMode;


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
        previousActivity = ((myApp) getApplication()).getPreviousScreen();

        Log.d("PREVIOUSACTIVITY","PREVIOUSACTIVITY IS " + previousActivity);
        // This flag chooses between the two startup paths below. When it is false, the rating
        // prompt and no-ads mode run here, and the else branch may show the rating prompt again.
        adsEnabled = ((myApp) getApplication()).isAgeAllowed();

        if(!adsEnabled) {
            showNoNetworkDialog();
            checkAgeForAds();
        }

        if (!permissionGranted)
            requestRecordAudioPermission();
        allUnlocked = ((myApp) getApplication()).getAllUnlocked();
        presetIndex = ((myApp) getApplication()).getClickCount();
        ((myApp) getApplication()).getTotalRam();

        if (adsEnabled) {
            createUnityShowListener();

            loadUnityInterstitial();
            // The second loader is tried only when the first did not set unityInterstitialLoaded.
            if (!unityInterstitialLoaded) {
                loadInterstitialAd();
            }

            if(!maxInterstitialReady) {
                if(!Vungle.isInitialized()) {
                    initVungle();
                }
                loadVungleInterstitial();

                // Each later network is tried only when the previous one reports nothing playable
                // or ready. The last fallback is initStartAppAds().
                if (!vungleInterstitialLoaded || !Vungle.canPlayAd("YOUR_PLACEMENT_ID")) {
                    initInterstitialAd();
                    if (!ironSourceInterstitialReady || !IronSource.isInterstitialReady()) {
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
                showNoNetworkDialog();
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
        currentMonth = dateString.substring(4, 6);

        // Before Q the folder is an absolute path under external storage. From Q on it is only the
        // relative name "Music", so recordingsFolder is relative there.
        if (sdkVersion < Build.VERSION_CODES.Q)
            sdkFolderString = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_MUSIC;
        else
            sdkFolderString = String.valueOf(Environment.DIRECTORY_MUSIC);
        recordingsFolder = new File(sdkFolderString, "/myRecords");
        // listFiles() returns null when the directory does not exist or cannot be read. Code using
        // sampleFiles must allow for that.
        sampleFiles = recordingsFolder.listFiles();

        // All the playlist and sample lists start empty here, before any loader fills them.
        activePlaylist      = new ArrayList<>();
        songTitles          = new ArrayList<>();
        songIds             = new ArrayList<>();
        recordingTitles       = new ArrayList<>();
        recordingIds     = new ArrayList<>();
        recordingFileNames           = new ArrayList<>();
        carolList        = new ArrayList<>();
        allSongs     = new ArrayList<>();
        rhythmList     = new ArrayList<>();
        drumList          = new ArrayList<>();

        // Playback starts at the first entry; the record click also resets this to 0.
        playlistIndex = 0;

        //BUTTON IDS
        eKey                       = findViewById(R.id.E_key);
        efKey = findViewById(R.id.Ef_key);
        dKey = findViewById(R.id.D_key);
        cKey = findViewById(R.id.C_key);
        csKey = findViewById(R.id.Cs_key);
        fKey = findViewById(R.id.F_key);
        fsKey = findViewById(R.id.Fs_key);
        gKey = findViewById(R.id.G_key);
        gsKey = findViewById(R.id.Gs_key);
        aKey = findViewById(R.id.A_key);
        bfKey             = findViewById(R.id.Bf_key);
        bKey                       = findViewById(R.id.B_key);
        coKey                = findViewById(R.id.Co_key);
        cosKey  = findViewById(R.id.Cos_key);
        doKey = findViewById(R.id.Do_key);
        eoKey                      = findViewById(R.id.Eo_key);
        eofKey = findViewById(R.id.Eof_key);
        foKey                 = findViewById(R.id.Fo_key);
        fosKey      = findViewById(R.id.Fos_key);
        goKey                       = findViewById(R.id.Go_key);
        gosKey  = findViewById(R.id.Gos_key);
        aoKey                = findViewById(R.id.Ao_key);
        bofKey                    = findViewById(R.id.Bof_key);
        boKey = findViewById(R.id.Bo_key);
        c2Key          = findViewById(R.id.C2_key);
        c2sKey = findViewById(R.id.C2s_key);
        d2Key = findViewById(R.id.D2_key);
        e2fKey       = findViewById(R.id.E2f_key);
        e2Key      = findViewById(R.id.E2_key);
        f2Key         = findViewById(R.id.F2_key);
        f2sKey  = findViewById(R.id.F2s_key);

        //BUTTONS CONTROLS AND TOGGLES
        octaveButton1          = findViewById(R.id.button_octave1);
        octaveButton2          = findViewById(R.id.button_octave2);
        octaveButton3          = findViewById(R.id.button_octave3);
        octaveButton4          = findViewById(R.id.button_octave4);
        octaveButton5          = findViewById(R.id.button_octave5);
        octaveButton6          = findViewById(R.id.button_octave6);
        octaveButton7          = findViewById(R.id.button_octave7);
        sustainButton          = findViewById(R.id.button_Sustain);

        touchButton          = findViewById(R.id.button_touch);
        swipeButton    = findViewById(R.id.button_swipePlayOn);
        // Touch button state starts at 1.
        velocityMode = 1;

        //INSTRUMENTS CONTROLS AND ICONS

        Button scrollLeftButton = findViewById(R.id.button_leftscroll);
        Button scrollRightButton = findViewById(R.id.button_rightscroll);

        instrumentLabel = findViewById(R.id.button_InstrumentsMain);
        // This click listener is later replaced on secondInstrumentLabel but not on instrumentLabel.
        instrumentLabel.setOnClickListener(v -> saveAppStateAndOpenPrevious());

        secondInstrumentLabel = findViewById(R.id.button_Instruments2_var);
        // This listener is overwritten by the setOnClickListener call further down, because a view
        // holds only one click listener.
        secondInstrumentLabel.setOnClickListener(v -> prepareStateForReturn());

        preset01Label = findViewById(R.id.button_instrumentpreset01);
        preset02Label = findViewById(R.id.button_instrumentpreset02);
        preset03Label = findViewById(R.id.button_instrumentpreset03);
        preset04Label = findViewById(R.id.button_instrumentpreset04);
        preset05Label = findViewById(R.id.button_instrumentpreset05);
        preset06Label = findViewById(R.id.button_instrumentpreset06);


        //AUDIO CONTROLS BUTTONS
        recordButton                = findViewById(R.id.button_record);
        playButton                  = findViewById(R.id.button_play);
        stopButton                  = findViewById(R.id.button_stop);
        skipPrevButton              = findViewById(R.id.button_skip_prev);
        skipNextButton              = findViewById(R.id.button_skip_next);
        loopButton                  = findViewById(R.id.button_loop);
        menuButton                  = findViewById(R.id.button_menu);

        //PLAYLISTS SETTINGS BUTTONS
        playlistButton              = findViewById(R.id.button_playlist);
        webPlaylistButton           = findViewById(R.id.button_webplaylist);
        webPlaylistButton.setOnClickListener(v -> setWebPlayList(v));
        Button settingsAudioButton  = findViewById(R.id.button_volume);

        elapsedTimeLabel = findViewById(R.id.elapsedTimeLabel);
        nowPlayingLabel = findViewById(R.id.nowPlayingLabel);
        totalTimeLabel = findViewById(R.id.totalTimeLabel);
        audioSeekBar = findViewById(R.id.audio_seekBar);
        bank2TipLabel = findViewById(R.id.textView_bank2Tip);



        //INITIALIZE SOUNDPOOLS
        initPrimarySoundPools();
        initSecondarySoundPools();
        //SOUNDBANK 1
        firstInstrument = ((myApp) getApplication()).getInstrumentName();
        playMode2 = ((myApp) getApplication()).getFirstInstrumentMode();
        //SOUNDBANK 2
        secondInstrument = ((myApp) getApplication()).getSecondInstrumentName();
        bank2State = ((myApp) getApplication()).getSecondInstrumentMode();
        // The sound name and its mode are defaulted together, so a stored name is never paired
        // with a default mode. Bank 1 falls back to "grandpiano" with mode 0.
        if (firstInstrument == null) {
            firstInstrument = "grandpiano";
            playMode2 = 0;
        }
        // Bank 2 falls back to "softstrings" with state 1.
        if (secondInstrument == null) {
            secondInstrument = "softstrings";
            bank2State = 1;
        }

        Log.d("SOUNDSWITCH","soundSwitch = "+firstInstrument);
        Log.d("SOUNDSSWITCH2","soundSwitch2 = "+secondInstrument);
        Log.d("SOUNDSUS","SoundSus = "+playMode2);
        Log.d("SOUNDSUS2","SoundSus2 = "+bank2State);
        secondaryEnabled = ((myApp) getApplication()).isSecondaryEnabled();
        activeSlot = ((myApp) getApplication()).getActiveSlot();
        // Bank 2 sample IDs are loaded only when the secondary bank is enabled.
        if (secondaryEnabled) {
            setHarmonySamples34();
            secondInstrumentLabel.setBackgroundResource(R.drawable.button_focused);
        }
        Log.d( " BANK2ISON","instrumentsBank2IsOn is: "+secondaryEnabled );
        // octaveView must be set before selectOctaves34() runs.
        octaveView =3;
        selectOctaves34();
        // Key labels and icons are set after both banks are resolved.
        setKeyLabels34();
        initPitchTable();
        setFirstInstrumentIcon();
        setSecondInstrumentIcon();

        secondInstrumentLabel.setOnLongClickListener(v -> onBank2LabelLongClick(v));

        // This replaces the prepareStateForReturn listener set earlier. The long-click listener
        // stays separate.
        secondInstrumentLabel.setOnClickListener(v -> onToggleClicked(v));

        //REVERB EFFECT
        reverbPresetName = "none";
        reverbButton = findViewById(R.id.button_reverb);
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
        cKey.setOnTouchListener((v, event) -> onCKeyTouch(v, event));
        csKey.setOnTouchListener((v, event) -> onCsKeyTouch(v, event));
        dKey.setOnTouchListener((v, event) -> onDKeyTouch(v, event));
        efKey.setOnTouchListener((v, event) -> onEfKeyTouch(v, event));
        eKey.setOnTouchListener((v, event) -> onEKeyTouch(v, event));
        fKey.setOnTouchListener((v, event) -> onFKeyTouch(v, event));
        fsKey.setOnTouchListener((v, event) -> onFsKeyTouch(v, event));
        gKey.setOnTouchListener((v, event) -> onGKeyTouch(v, event));
        gsKey.setOnTouchListener((v, event) -> onGsKeyTouch(v, event));
        aKey.setOnTouchListener((v, event) -> onAKeyTouch(v, event));
        bfKey.setOnTouchListener((v, event) -> onBfKeyTouch(v, event));
        bKey.setOnTouchListener((v, event) -> onBKeyTouch(v, event));
        coKey.setOnTouchListener((v, event) -> onCoKeyTouch(v, event));
        cosKey.setOnTouchListener((v, event) -> onCosKeyTouch(v, event));
        doKey.setOnTouchListener((v, event) -> onDoKeyTouch(v, event));
        eofKey.setOnTouchListener((v, event) -> onEofKeyTouch(v, event));
        eoKey.setOnTouchListener((v, event) -> onEoKeyTouch(v, event));
        foKey.setOnTouchListener((v, event) -> onFoKeyTouch(v, event));
        fosKey.setOnTouchListener((v, event) -> onFosKeyTouch(v, event));
        goKey.setOnTouchListener((v, event) -> onGoKeyTouch(v, event));
        gosKey.setOnTouchListener((v, event) -> onGosKeyTouch(v, event));
        aoKey.setOnTouchListener((v, event) -> onAoKeyTouch(v, event));
        bofKey.setOnTouchListener((v, event) -> onBofKeyTouch(v, event));
        boKey.setOnTouchListener((v, event) -> onBoKeyTouch(v, event));
        c2Key.setOnTouchListener((v, event) -> onC2KeyTouch(v, event));
        c2sKey.setOnTouchListener((v, event) -> onC2sKeyTouch(v, event));
        d2Key.setOnTouchListener((v, event) -> onD2KeyTouch(v, event));
        e2fKey.setOnTouchListener((v, event) -> onE2fKeyTouch(v, event));
        e2Key.setOnTouchListener((v, event) -> onE2KeyTouch(v, event));
        f2Key.setOnTouchListener((v, event) -> onF2KeyTouch(v, event));
        f2sKey.setOnTouchListener((v, event) -> onF2sKeyTouch(v, event));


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
                                        // If there is no entry or opening the descriptor throws,
                                        // parcelFileDescriptor2 stays null and nothing is recorded.
                                        if (uri != null)
                                            parcelFileDescriptor2 = mainActivity.this.getContentResolver().openFileDescriptor(uri, "rw");
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    if (parcelFileDescriptor2 == null) {
                                        Toast.makeText( mainActivity.this,"Recording Not Ready, Try Again Later",Toast.LENGTH_LONG ).show();
                                        return;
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
                                requestRecordAudioPermission();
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
        playButton.setOnClickListener(v -> onPlayClick(v));

        //      STOP BUTTON
        stopButton.setOnClickListener(v -> onStopClick(v));

        //      LOOP BUTTON
        loopEnabled = true;
        loopButton.setBackgroundResource(R.drawable.ic_loop_focused);
        loopButton.setOnClickListener(v -> onLoopClick(v));

        //      SKIP BUTTONS
        skipPrevButton.setOnClickListener(v -> onPreviousClick(v));

        setupPlaylistButtons();

        //INSTRUMENT & PRESETS SELECTED
        // Instrument Banks Selection
        preset01Label.setOnClickListener(v -> onStringsSelect(v));

        preset02Label.setOnClickListener(v -> onTenorSaxSelect(v));

        preset03Label.setOnClickListener(v -> onTrumpetSelect(v));

        preset04Label.setOnClickListener(v -> onAccordionSelect(v));

        preset05Label.setOnClickListener(v -> onSynthBrassSelect(v));

        preset06Label.setOnClickListener(v -> onRockOrganSelect(v));
        // This runs last, after all preset labels exist.
        showBank2Tip();
    }
    private ImageView overlayTuning;
    private ImageView octaveImageLeft;
    private ImageView octaveImageRight;
    private int previousSelection;
    String requestID;
    private int keyOneSound;
    private int keyTwoSound;
    private int keyThreeSound;
    private boolean hasLongSamples;
    private boolean keyOneDown;
    private boolean hasLongSamples2;
    private boolean keyTwoDown;
    private boolean adPlayback;
    private boolean shareSound;

    /**
     * The samples are unloaded before each pool is released, and the fields are then set to null
     * so any later use fails fast. The two harmony pools exist only when secondaryEnabled is
     * set, so they are released only in that case.
     */
    @Override
    protected void onDestroy() {
        unloadAllSounds();
        soundPool.release();
        releasePool.release();
        soundPool = null;
        releasePool = null;
        if (secondaryEnabled) {
            unloadSoundBanks();
            harmonyPool.release();
            harmonyReleasePool.release();
            harmonyPool = null;
            harmonyReleasePool = null;
        }
        // Rhythm playback is stopped after the pools are gone, and super.onDestroy is called last.
        stopPlaybackAndRecording();
        if (openingVault) {
            ((myApp) this.getApplication()).setPreviousScreen(1);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (activePopupMenu != null) {
            activePopupMenu.dismiss();
        }
        activePopupMenu = null;
        if (ironSourceInterstitialReady) {
            IronSource.onPause(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 200:
                // An empty grantResults means the request was cancelled. For code 200,
                // permissionGranted then keeps its previous value, and the denied toast appears only
                // if that value is false.
                if (grantResults.length > 0) {
                    permissionGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                }
                if (!permissionGranted) {
                    Toast.makeText(mainActivity.this, R.string.permission_denied, Toast.LENGTH_LONG).show();
                }
                break;

            case 44:
                // For code 44, a cancelled request with empty results shows no toast at all.
                if (grantResults.length > 0) {
                    boolean granted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (granted) {
                        Toast.makeText(mainActivity.this, R.string.permission_granted, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mainActivity.this, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                    }
                }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ironSourceInterstitialReady) {
            IronSource.onResume(this);
        }
        hideSystemBars();
    }

    public void onShareButtonClicked(View view) {
            shareApp();

    }

    @Override
    protected void onStart() {
        hideSystemBars();
        super.onStart();
    }

    /**
     * playMode mirrors the sustain pedal: 1 when on and 0 when off. glideOffAKey reads it to
     * choose between replaying samples and only resuming the key slots.
     */
    public void onSusButtonClicked(View view) {
        if (sustainOn) {
            sustainOn = false;
            playMode = 0;
            sustainButton.setBackgroundResource(R.drawable.button_default);
            Log.d("Sus", "sustainValue = 0");
        } else {
                sustainOn = true;
                playMode = 1;
                sustainButton.setBackgroundResource(R.drawable.button_focused);
                Log.d("Sus", "sustainValue = 1");
            }

    }

    /**
     * swipeMode is the swipe switch: 1 means on and 0 means off.
     */
    public void onSwipeButtonClicked(View view) {
            if (((ToggleButton) view).isChecked()) {
                swipeMode = 1;
                swipeButton.setBackgroundResource(R.drawable.button_focused);
                Toast.makeText(this, R.string.swipeOn, Toast.LENGTH_SHORT).show();
            } else {
                swipeButton.setBackgroundResource(R.drawable.button_default);
                swipeMode = 0;
            }
    }

    /**
     * velocityMode is 1 while touch response is on and 0 when it is off.
     */
    public void onTouchButtonClicked(View view) {
            if (((ToggleButton) view).isChecked()) {
                velocityMode = 1;
                touchButton.setBackgroundResource(R.drawable.button_focused);
                Toast.makeText(this, R.string.touchOn, Toast.LENGTH_SHORT).show();
                Log.d("Sus", "Touch Response = 1");
            } else {
                touchButton.setBackgroundResource(R.drawable.button_default);
                velocityMode = 0;
                Log.d("Sus", "Touch Response = 0");
            }


    }

    /**
     * The application object gets the instrument names and bank states before the sounds are
     * unloaded, so the next screen can restore this setup. openingVault makes onDestroy reset the
     * launch mode to 1.
     */
    public void onVaultButtonClicked(View view) {
            openingVault = true;
            ((myApp) this.getApplication()).setReturnToSelection(false);
            stopPlaybackAndRecording();
            ((myApp) this.getApplication()).setInstrumentName(firstInstrument);
            ((myApp) this.getApplication()).setSecondInstrumentName(secondInstrument);
            ((myApp) this.getApplication()).setFirstInstrumentMode(playMode2);
            ((myApp) this.getApplication()).setSecondInstrumentMode(bank2State);
            // When adsEnabled is set, no ad is attempted. Both banks are unloaded before screenChoice
            // 3 is set and the dialog opens.
            if (adsEnabled) {
                unloadAllSounds();
                unloadSoundBanks();
                screenChoice = 3;
                showRewardChoiceDialog();
            } else {
                // nextInt(3) returns 0, 1 or 2, so about one click in three loads an ad first. The
                // other two clear both sound banks and go straight to the reward choice dialog.
                int randomLoader = new Random().nextInt(3);
                if (randomLoader == 1) {
                    showNoNetworkDialog();
                } else {
                    unloadAllSounds();
                    unloadSoundBanks();
                    screenChoice = 3;
                    showRewardChoiceDialog();

                }
            }
    }

    /**
     * Both bank-1 pools get 10 streams each. Once 10 sounds are playing in a pool, SoundPool
     * stops an older or lower-priority stream to start a new one. API 21 and above use
     * AudioAttributes, and older devices use the STREAM_MUSIC constructor.
     */
    public void initPrimarySoundPools() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            // Set the maximum number of streams
            int maxStreams = 10;
            soundPool = new SoundPool.Builder()
                    .setAudioAttributes(audioAttributes)
                    .setMaxStreams(maxStreams)
                    .build();
            releasePool = new SoundPool.Builder()
                    .setAudioAttributes(audioAttributes)
                    .setMaxStreams(maxStreams)
                    .build();
        } else {
            // Pre-Lollipop version
            soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
            releasePool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        }
    }

    /**
     * Stops the first pending stream 30 ms later on the main looper. The flag is cleared even when
     * no stream id was recorded, so a missed stop is dropped rather than retried.
     */
    public void releaseEofKeyHarmony() {
        if (eofKeyHarmonyPlaying) {
            if (eofKeyHarmonyStreamId != 0) {
                new Handler(Looper.getMainLooper()).postDelayed(this::stopEofKeyHarmony, 30);
            }
            eofKeyHarmonyPlaying = false; // Reset the flag
        }
    }

    public void loadInterstitialAd(){
        // Create the interstitial ad instance
        interstitialAd = new MaxInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID", this);

        interstitialAd.setListener(new MaxAdListener() {

            @Override
            public void onAdLoaded(final MaxAd ad) {
                adLoadCount = 0;
                Log.d("MAXAD", "Interstitial Ad from " + ad.getNetworkName() + "loaded");
                maxInterstitialReady = true;
            }

            @Override
    public void onAdDisplayed(final MaxAd ad) {
                Log.d("MAXAD", "Interstitial Ad from " + ad.getNetworkName() + " displayed");
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error)
            {
                Log.d("MAXAD", "Interstitial Ad failed to load");
                adLoadCount++;
                // Retry with an exponential backoff, at most twice
                if (adLoadCount < 3) {
                    long delayMillis;
                    int n = mainActivity.this.adLoadCount;
                    int loadStep = Math.min(8, n);
                    long delaySeconds = (long) Math.pow(2, loadStep);
                    delayMillis = TimeUnit.SECONDS.toMillis(delaySeconds);
                    // new Handler() binds to the looper of the thread running this callback, so
                    // the reload runs on that thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            interstitialAd.loadAd();
                        }
                    }, delayMillis);
                }
                // This runs on every failure, including the one that stops the retries, so
                // maxInterstitialReady always ends up matching whether an ad is already cached.
                if (!interstitialAd.isReady()) {
                    maxInterstitialReady = false;
                } else {
                    maxInterstitialReady = true;
                }
            }

            @Override
            public void onAdHidden(final MaxAd ad)
            {
                Log.d("MAXAD", "Interstitial Ad from " + ad.getNetworkName() + " hidden");
                openChosenScreen();
            }

            @Override
            public void onAdClicked(final MaxAd ad)
            {
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                maxInterstitialReady = false;
                Log.d("MAXAD", "Interstitial Ad from " + ad.getNetworkName() + "failed to show");
                loadVungleInterstitial();
                showAdPlacement();
            }
        });

        interstitialAd.loadAd();
    }

    public void resetKeyBackgrounds() {
        cKey.setBackgroundResource(R.drawable.c_key_newbkg);
        csKey.setBackgroundResource(R.drawable.black_keys_background);
        dKey.setBackgroundResource(R.drawable.d_key_newbkg);
        efKey.setBackgroundResource(R.drawable.black_keys_background);
        eKey.setBackgroundResource(R.drawable.eb_key_newbkg);
        fsKey.setBackgroundResource(R.drawable.black_keys_background);
        fKey.setBackgroundResource(R.drawable.f_key_newbkg);
        gKey.setBackgroundResource(R.drawable.g_key_newbkg);
        gsKey.setBackgroundResource(R.drawable.black_keys_background);
        aKey.setBackgroundResource(R.drawable.a_key_background);
        bfKey.setBackgroundResource(R.drawable.black_keys_background);
        bKey.setBackgroundResource(R.drawable.eb_key_newbkg);
        cosKey.setBackgroundResource(R.drawable.black_keys_background);
        coKey.setBackgroundResource(R.drawable.c_key_newbkg);
        doKey.setBackgroundResource(R.drawable.d_key_newbkg);
        eofKey.setBackgroundResource(R.drawable.black_keys_background);
        eoKey.setBackgroundResource(R.drawable.eb_key_newbkg);
        fosKey.setBackgroundResource(R.drawable.black_keys_background);
        foKey.setBackgroundResource(R.drawable.f_key_newbkg);
        gosKey.setBackgroundResource(R.drawable.black_keys_background);
        goKey.setBackgroundResource(R.drawable.g_key_newbkg);
        aoKey.setBackgroundResource(R.drawable.a_key_background);
        bofKey.setBackgroundResource(R.drawable.black_keys_background);
        boKey.setBackgroundResource(R.drawable.eb_key_newbkg);
        c2Key.setBackgroundResource(R.drawable.c_key_newbkg);
        c2sKey.setBackgroundResource(R.drawable.black_keys_background);
        d2Key.setBackgroundResource(R.drawable.d_key_newbkg);
        e2fKey.setBackgroundResource(R.drawable.black_keys_background);
        e2Key.setBackgroundResource(R.drawable.eb_key_newbkg);
        f2Key.setBackgroundResource(R.drawable.f_key_newbkg);
        f2sKey.setBackgroundResource(R.drawable.black_keys_background);
    }

    public void openVaultActivity() {
        // In multi-window mode the vault starts in a new task. This activity finishes on both
        // paths, and the slide animation is applied after finish.
        if (sdkVersion >= Build.VERSION_CODES.N) {
                Intent myIntent = new Intent(this, vaultActivity.class);
                if (isInMultiWindowMode()) {
                   myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                safedkStartActivity(this, myIntent);
                finish();
        } else {
            safedkStartActivity(this, new Intent(mainActivity.this, vaultActivity.class));
            finish();
        }
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);

    }

    /**
     * Same setup as the bank-1 pools, for the two harmony pools. The harmony pools
     * are only created when the second bank is enabled.
     */
    public void initSecondarySoundPools() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            // Set the maximum number of streams
            int maxStreams = 10;
            harmonyPool = new SoundPool.Builder()
                    .setAudioAttributes(audioAttributes)
                    .setMaxStreams(maxStreams)
                    .build();
            harmonyReleasePool = new SoundPool.Builder()
                    .setAudioAttributes(audioAttributes)
                    .setMaxStreams(maxStreams)
                    .build();
        } else {
            // Pre-Lollipop version
            harmonyPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
            harmonyReleasePool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        }
    }

    /**
     * Same 30 ms deferred stop as the first slot, for the second pending stream.
     */
    public void releaseF2KeyNote() {
        if (f2KeyPlaying) {
            if (f2KeyStreamId != 0) {
                new Handler(Looper.getMainLooper()).postDelayed(this::stopF2KeyNote, 30);
            }
            f2KeyPlaying = false; // Reset the flag
        }
    }

    public void loadRewardedAd() {

        Log.d("MAXAD", " Applovin Rewarded Ad Create");

        rewardedAd = MaxRewardedAd.getInstance( "YOUR_REWARDED_AD_UNIT_ID", this );

        rewardedAd.setListener( new MaxRewardedAdListener() {
            @Override
            public void onAdLoaded(final MaxAd maxAd) {
                Log.d("REWARDED-ADS", " Applovin Rewarded Ad Loaded");

                adLoadCount = 0;
                maxRewardedReady = true;

            }

            @Override
            public void onRewardedVideoStarted(final MaxAd maxAd) {
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error)
            {


                Log.d("REWARDED-ADS", " Applovin Rewarded Ad Loaded Failed");

                adLoadCount++;
                // Retry with an exponential backoff, at most twice
                if (adLoadCount < 3) {
                    long delayMillis;
                    int n = mainActivity.this.adLoadCount;
                    int loadStep = Math.min(8, n);
                    long delaySeconds = (long) Math.pow(2, loadStep);
                    delayMillis = TimeUnit.SECONDS.toMillis(delaySeconds);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rewardedAd.loadAd();
                        }
                    }, delayMillis);
                } else if (!rewardedAd.isReady()) {
                    // While a retry is still pending, maxRewardedReady keeps whatever value it had
                    // before.
                    maxRewardedReady = false;

                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                // Clear the flag before falling back, so the reward path does not treat this ad as
                // showable.
                maxRewardedReady = false;
                loadVungleRewarded();
                showRewardedAd();


            }


            @Override
            public void onAdHidden(MaxAd maxAd) {

                Log.d("MAXAD", " Applovin Rewarded Ad Hidden");
                // The coins are granted when the ad closes, not in onUserRewarded. A user who
                // closes the ad early still reaches this path.
                grantCoinsReward();

            }
            @Override
            public void onUserRewarded(final MaxAd maxAd, final MaxReward maxReward) {
                Log.d("MAXAD", " Reward granted");
            }

            @Override
            public void onRewardedVideoCompleted(final MaxAd maxAd) {
                Log.d("MAXAD", " Applovin Rewarded Ad Completed");
            }


            @Override
            public void onAdDisplayed(final MaxAd ad) {

                Log.d("REWARDED-ADS", " Applovin Rewarded Ad displayed");
            }

            @Override
            public void onAdClicked(final MaxAd ad) {

            }
        });
         // Start loading the ad
        rewardedAd.loadAd();

    }

    /**
     * Key backgrounds and the touch point are always reset. The per-key states are cleared, and
     * the drum and piano streams stopped, only when slideActive is 1.
     */
    public void resetPlaybackState(){
        resetKeyBackgrounds();
        touchX = 0;
        touchY = 0;
        if (slideActive == 1) {
            cKeyGlideState = 0;
            csKeyGlideState = 0;
            dKeyGlideState = 0;
            efKeyGlideState = 0;
            eKeyGlideState = 0;
            fKeyGlideState = 0;
            fsKeyGlideState = 0;
            gKeyGlideState = 0;
            gsKeyGlideState = 0;
            aKeyGlideState = 0;
            bfKeyGlideState = 0;
            bKeyGlideState = 0;
            coKeyGlideState = 0;
            cosKeyGlideState = 0;
            doKeyGlideState = 0;
            eofKeyGlideState = 0;
            eoKeyGlideState = 0;
            foKeyGlideState = 0;
            fosKeyGlideState = 0;
            goKeyGlideState = 0;
            gosKeyGlideState = 0;
            aoKeyGlideState = 0;
            bofKeyGlideState = 0;
            boKeyGlideState = 0;
            c2KeyGlideState = 0;
            c2sKeyGlideState = 0;
            d2KeyGlideState = 0;
            e2fKeyGlideState = 0;
            e2KeyGlideState = 0;
            f2KeyGlideState = 0;
            f2sKeyGlideState = 0;
            // The drum streams are stopped only if bank 1 is active, and the piano streams only if
            // bank 2 is active.
            if (playMode2 == 1) {
                stopNoteStreams();
            }
            if (bank2State == 1) {
                stopHarmonyStreams();
            }
        }
    }

    /**
     * With bank 1 active and sustain on, the bank 1 sample plays once (loop 0, priority 0) at the
     * shared NoteVolumes rate. The bank 2 sample is added only if the second pools exist. With
     * sustain off, the two key slots are only resumed.
     */
    public void glideOffAKey() {

        if (playMode2 == 1 && playMode == 1) {

            releasePool.play(bank1SoundId, volume, volume, 0, 0, NoteVolumes.rateDown3);
            releaseAKeyNote();

            // harmonyReleasePool is null unless secondaryEnabled is set, so that check must stay in this
            // condition.
            if (bank2State == 1 && secondaryEnabled) {
                harmonyReleasePool.play(bank2SoundId, accompanimentVolume, accompanimentVolume, 0, 0, NoteVolumes.rateDown3);
                releaseAKeyHarmony();
            }
        } else { if ((playMode2 != 1 && playMode2 != 0) && bank2State != 1 && bank2State != 0) {

        } else {
            if (playMode == 0){
                releaseAKeyNote();
                releaseAKeyHarmony();
            }
        }

        }
        // The A1 key background is reset on every path through this method.
        aKey.setBackgroundResource(R.drawable.a_key_background);
    }

    /**
     * Same 30 ms deferred stop as the first slot, for the third pending stream.
     */
    public void releaseF2KeyHarmony() {
        if (f2KeyHarmonyPlaying) {
            if (f2KeyHarmonyStreamId != 0) {
                new Handler(Looper.getMainLooper()).postDelayed(this::stopF2KeyHarmony, 30);
            }
            f2KeyHarmonyPlaying = false; // Reset the flag
        }
    }

    // Loads the sound samples into the SoundPool
    public void loadSoundPool() {

        // Soundlist 1
        if (firstInstrument.equals("drums")) {
            // Each drum sample is loaded at priority 1. The C2 slot reuses lowLongSample, and
            // defaultSoundId reuses highLongSample as its C3 sample.
            cKeyDrumSound = soundPool.load(this, lowLongSample,1);
            csKeyDrumSound = soundPool.load(this,  csKeyDrumRes, 1);
            dKeyDrumSound = soundPool.load(this, dKeyDrumRes, 1);
            efKeyDrumSound = soundPool.load(this,efKeyDrumRes, 1);
            eKeyDrumSound = soundPool.load(this, eKeyDrumRes, 1);
            fKeyDrumSound = soundPool.load(this, fKeyDrumRes, 1);

            fsKeyDrumSound = soundPool.load(this, fsKeyDrumRes,1);
            gKeyDrumSound = soundPool.load(this, gKeyDrumRes, 1);
            gsKeyDrumSound = soundPool.load(this, gsKeyDrumRes, 1);
            aKeyDrumSound = soundPool.load(this, aKeyDrumRes, 1);
            bfKeyDrumSound = soundPool.load(this, bfKeyDrumRes, 1);
            bKeyDrumSound = soundPool.load(this, bKeyDrumRes, 1);

            defaultSoundId = soundPool.load(this, highLongSample, 1);

            cosKeyDrumSound = soundPool.load(this,cosKeyDrumRes, 1);
            doKeyDrumSound = soundPool.load(this,doKeyDrumRes, 1);



            eofKeyDrumSound = soundPool.load(this,eofKeyDrumRes, 1);
            eoKeyDrumSound = soundPool.load(this,eoKeyDrumRes, 1);
            foKeyDrumSound = soundPool.load(this,foKeyDrumRes, 1);
            fosKeyDrumSound = soundPool.load(this,fosKeyDrumRes, 1);

            goKeyDrumSound = soundPool.load(this,goKeyDrumRes , 1);
            gosKeyDrumSound = soundPool.load(this,gosKeyDrumRes, 1);
            aoKeyDrumSound = soundPool.load(this,aoKeyDrumRes, 1);

            bofKeyDrumSound = soundPool.load(this,bofKeyDrumRes, 1);
            boKeyDrumSound = soundPool.load(this,boKeyDrumRes, 1);

        } else {
            // A resource id of 0 or less means no long sample is set. The field then falls back to
            // y_note for later use, but nothing is loaded into the pool in that case, so
            // defaultSoundId or baseSoundId keeps its previous value.
            if (lowLongSample > 0) {
                defaultSoundId = soundPool.load(this, lowLongSample, 1);
            } else { lowLongSample = R.raw.y_note;}
            if (highLongSample > 0) {
                baseSoundId = soundPool.load(this, highLongSample, 1);
            } else { highLongSample = R.raw.y_note;}
        }

    }
    private boolean keyFiveDown;
    private boolean interstitialPending;
    private int timerInterval;
    private int keyboardMode;
    float pitchValue;
    float speedValue;
    float gainValue;
    String fxName;
    String fxLabel;
    private int bank1State;
    private boolean isRecording;
    private boolean timerRunning;
    private boolean pendingAdRequest;
    private int mediaIndex = 0;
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
    private boolean drumLoopFlag;
    private boolean carolsMenuFlag;
    private boolean isMetronomeOn;
    boolean drumLoopActive;



    /**
     * Play drum hit.
     */
    public void glideOffAoKey() {
        // Only a key-down state of 1 in play mode 1 sounds a sample. In play mode 0 the slots are
        // resumed but nothing plays. The rate scales the pitch: rateDown3 is about 2^(-3/12) ≈
        // 0.84 of the recorded speed, halved to 0.42 in octaves 1-2.
        if (playMode2 == 1 && playMode == 1) {
            releasePool.play(releaseSoundId,volume,volume,0,0,NoteVolumes.rateDown3);
            releaseAoKeyNote();

            // Play bank 2 sound
            if (bank2State == 1 && secondaryEnabled) {
                // The bank 2 layer sounds only when its state is 1 and the secondary layer is
                // enabled. It uses the accompaniment volume, 0.75 by default, not the key volume.
                harmonyReleasePool.play(harmonyReleaseSoundId,accompanimentVolume,accompanimentVolume,0,0,NoteVolumes.rateDown3);
                releaseAoKeyHarmony();
            }
        }
        else if (playMode2 == 1 || playMode2 == 0 || bank2State == 1 || bank2State == 0) {
            if (playMode == 0) {
                releaseAoKeyNote();
                releaseAoKeyHarmony();
            }


        }
        // The key background is reset on every call, whichever branch ran, so the pressed look
        // always clears.
        aoKey.setBackgroundResource(R.drawable.a_key_background);
    }

    /**
     * Loads the Unity interstitial ad.
     */
        public void loadUnityInterstitial() {

            // This placement id must match an interstitial placement set up for the game on the
            // Unity Ads side, or the load fails.
            unityInterstitialPlacement = "Interstitial_Common_Unity_High";

            Log.d("UNIADS", "Unity Interstitial Ad creation started");

            IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
                @Override
                public void onUnityAdsAdLoaded(String placementId) {
                    Log.d("UNIADS", "Unity Interstitial" + placementId + "Ad loaded");
                    // Other code reads unityInterstitialLoaded to decide whether an interstitial can be shown. It
                    // becomes true only in this callback, which arrives some time after load()
                    // returns.
                    unityInterstitialLoaded = true;
                }

                @Override
                public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                    Log.d("UNIADS", "Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message);
                    unityInterstitialLoaded = false;
                    // A failed load falls through to the next placement, so each failure moves one
                    // step down a chain of loads rather than retrying this one.
                    loadUnityMedInterstitial();
                }
            };

            UnityAds.load(unityInterstitialPlacement, loadListener);
        }

    /**
     * Runs the pending recording request.
     */
    public void releaseF2sKeyNote() {
        // The request runs at most once per ready signal: f2sKeyPlaying is cleared even when no
        // stream is pending.
        if (f2sKeyPlaying) {

            if (f2sKeyStreamId != 0) {

                // Start the pending recording after a short delay
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    // The 30 ms post on the main looper lets the current touch handling finish
                    // before recording starts. The lambda runs on the UI thread even when this
                    // method is called from another thread.
                    stopF2sKeyNote();

                }, 30);

            }
            f2sKeyPlaying = false;
        }
    }

    /**
     * Load sounds.
     */
    public void loadHarmonyPool() {

    // The drum kit needs one sample per key, 24 in total, from the low C to the high B. Each
    // returned id is what play() takes later. SoundPool.load is asynchronous, so an id can be
    // played only after its load completes.
    if (secondInstrument.equals("drums")) {
        cKeyDrumHarmony = harmonyPool.load(this,harmonyLowLongSample, 1);
        csKeyDrumHarmony = harmonyPool.load(this,csKeyDrumHarmonyRes, 1);
        dKeyDrumHarmony = harmonyPool.load(this,dKeyDrumHarmonyRes, 1);
        efKeyDrumHarmony = harmonyPool.load(this,efKeyDrumHarmonyRes, 1);
        eKeyDrumHarmony = harmonyPool.load(this,eKeyDrumHarmonyRes, 1);
        fKeyDrumHarmony = harmonyPool.load(this,fKeyDrumHarmonyRes, 1);
        fsKeyDrumHarmony = harmonyPool.load(this,fsKeyDrumHarmonyRes, 1);
        gKeyDrumHarmony = harmonyPool.load(this,gKeyDrumHarmonyRes, 1);
        gsKeyDrumHarmony = harmonyPool.load(this,gsKeyDrumHarmonyRes, 1);
        aKeyDrumHarmony = harmonyPool.load(this,aKeyDrumHarmonyRes, 1);
        bfKeyDrumHarmony = harmonyPool.load(this,bfKeyDrumHarmonyRes, 1);
        // Several of these fields hold raw resource ids even though their names suggest delays or
        // notes. They are passed to load() as resources and must hold valid R.raw ids.
        bKeyDrumHarmony = harmonyPool.load(this,bKeyDrumHarmonyRes, 1);
        baseHarmonySampleId = harmonyPool.load(this,harmonyHighLongSample, 1);
        cosKeyDrumHarmony = harmonyPool.load(this,cosKeyDrumHarmonyRes, 1);
        doKeyDrumHarmony = harmonyPool.load(this,doKeyDrumHarmonyRes, 1);
        eofKeyDrumHarmony = harmonyPool.load(this,eofKeyDrumHarmonyRes, 1);
        eoKeyDrumHarmony = harmonyPool.load(this,eoKeyDrumHarmonyRes, 1);
        foKeyDrumHarmony = harmonyPool.load(this,foKeyDrumHarmonyRes, 1);
        fosKeyDrumHarmony = harmonyPool.load(this,fosKeyDrumHarmonyRes, 1);
        goKeyDrumHarmony = harmonyPool.load(this,goKeyDrumHarmonyRes, 1);
        gosKeyDrumHarmony = harmonyPool.load(this,gosKeyDrumHarmonyRes, 1);
        aoKeyDrumHarmony = harmonyPool.load(this,aoKeyDrumHarmonyRes, 1);
        bofKeyDrumHarmony = harmonyPool.load(this,bofKeyDrumHarmonyRes, 1);
        boKeyDrumHarmony = harmonyPool.load(this,boKeyDrumHarmonyRes, 1);

    }
    else {

        // Load the two base samples if they are set, else fall back to the default note resource.
        if (harmonyLowLongSample > 0) {
            baseHarmonySampleId = harmonyPool.load(this, harmonyLowLongSample, 1);
        }
        else {
            // When the slot is unset, only the resource id is filled in. No sample is loaded, so
            // baseHarmonySampleId keeps its previous value until the next load.
            harmonyLowLongSample = R.raw.y_note;
        }
        if (harmonyHighLongSample > 0) {
            altHarmonySampleId = harmonyPool.load(this, harmonyHighLongSample, 1);
        }
        else {
            // The second slot is handled the same way: altHarmonySampleId is not loaded when the
            // default is chosen.
            harmonyHighLongSample = R.raw.y_note;

        }
    }
    }


    /**
     * Disable reverb.
     */
    public void disableReverb() {

        /* Disable reverb */
        if (reverbSupported) {
            reverb.setEnabled(false);
            reverbButton.setBackgroundResource(R.drawable.ic_reverb);

            reverbSupported = false;
            // Both flags are cleared together so that the reverb toggle and the EQ state cannot
            // disagree after disabling.
            isReverbOn = false;

        } // End reverb disable
    }

    /**
     * Play eb hit.
     */
    public void glideOffBKey() {
        if (playMode2 == 1 && playMode == 1) {
            releasePool.play(bank1SoundId,volume,volume,0,0,NoteVolumes.rateDown1);
            releaseBKeyNote();

            // Play bank 2 sound
            if (bank2State == 1 && secondaryEnabled) {
                harmonyReleasePool.play(bank2SoundId,accompanimentVolume,accompanimentVolume,0,0,NoteVolumes.rateDown1);
                releaseBKeyHarmony();
            }
        }
        else if (playMode2 == 1 || playMode2 == 0 || bank2State == 1 || bank2State == 0) {
            if (playMode == 0) {
                releaseBKeyNote();
                releaseBKeyHarmony();
            }
        }
        bKey.setBackgroundResource(R.drawable.eb_key_newbkg);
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
        rhythmMenuFlag = false;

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
        activePopupMenu.setOnMenuItemClickListener(item -> onCarolSelected(item));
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
        rhythmMenuFlag = false;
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
        activePopupMenu.setOnMenuItemClickListener(item -> onDrumFileSelected(item));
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
                        openOneRowKeys();
                        return true;

                    case R.id.onerow_keysvar:
                        openOneRowKeysVar();
                        return true;

                    case R.id.tworow_keys:
                        openTwoRowKeys();
                        return true;

                    case R.id.tworow_keys_sidetabs:
                        openTwoRowKeysSideTabs();
                        return true;

                    case R.id.tworow_keysvar:
                        openTwoRowKeysVar();
                        return true;

                    case R.id.onerow_keys_sidetabs:
                        openOneRowKeysSideTabs();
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
                        // safedkStartActivity returns silently on a null intent. If no app can
                        // handle ACTION_VIEW, startActivity throws ActivityNotFoundException,
                        // which is not caught here.
                        Intent mybrowser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.messenger.com/t/SampleMusicStudio"));
                        safedkStartActivity(mainActivity.this, mybrowser);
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
            public static void safedkStartActivity(Activity activity, Intent intent) {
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
                        safedkStartActivity(mainActivity.this, mybrowser);
                        return true;
                    }
                    case R.id.stldr_free: {
                        Intent mybrowser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.musicstudio.steeldrums"));
                        safedkStartActivity(mainActivity.this, mybrowser);
                        return true;
                    }
                    case R.id.dpads_free: {
                        Intent mybrowser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.musicstudio.drumpadslitefree"));
                        safedkStartActivity(mainActivity.this, mybrowser);
                        return true;
                    }
                    case R.id.dpt_free: {
                        Intent mybrowser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.musicstudio.drumsandpercussions"));
                        safedkStartActivity(mainActivity.this, mybrowser);
                        return true;
                    }
                    case R.id.dpt_pro: {
                        Intent mybrowser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.musicstudio.drumsandpercussionspro"));
                        safedkStartActivity(mainActivity.this, mybrowser);
                        return true;
                    }

                    default:
                        return false;
                }
            }

            // This duplicates the helper in setMainMenu because each anonymous callback class
            // declares its own copy.
            public static void safedkStartActivity(Activity activity, Intent intent) {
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
            loadSongs();

        }

        musicListUsed = true;

        recordListUsed = false;
        rhythmMenuFlag = false;
        drumLoopFlag = false;
        carolsMenuFlag = false;

        // Rhythm playback is stopped before the song menu opens, so a chosen song never plays over
        // a running rhythm.
        stopPlaybackAndRecording();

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

        rhythmMenuFlag = false;
        drumLoopFlag = false;
        carolsMenuFlag = false;

        activePopupMenu = new PopupMenu(this, view);
        activePopupMenu.inflate(R.menu.popup_main);

        // Above API 28 the recordings come from loadSongs and recordingTitles. At API 28 and below
        // they are read straight from the files in recordingsFolder.
        if (sdkVersion > Build.VERSION_CODES.P) {
            loadSongs();
            // Cleared because loadSongs has just refilled the shared lists with recordings, so
            // the music menu must reload its own list.
            musicListUsed = false;

            if (recordingTitles != null && !recordingTitles.isEmpty()) {
                for (int index = 0; index <= recordingTitles.size()-1; index++) {
                currentSongName = recordingTitles.get(index);
                activePopupMenu.getMenu().add(currentSongId, 1, index, currentSongName);
                    Log.d("SONG", "Song Index: " + index);
                }
                // recordListUsed is set only when at least one recording was listed.
                recordListUsed = true;
            }
        }
        else {
            recordListUsed = false;

            // listFiles returns null when recordingsFolder is not a readable directory. In that case no
            // menu items and no toast are produced.
            File[] files = recordingsFolder.listFiles();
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
                        // recordingFileNames is never cleared here, so every opening appends the names
                        // again after the earlier entries.
                        recordingFileNames.add(item);
                    }
                } else {
                    Toast.makeText(this, R.string.no_record_found, Toast.LENGTH_SHORT).show();
                }
            }
        }
        activePopupMenu.setOnMenuItemClickListener(item -> onRecordingSelected(item));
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

        selectOctaves12();
        setKeyLabels12();
        // Only this lowest octave pair sets useBaseSample and writes these rates directly. The
        // other pairs call initPitchTable instead.
        useBaseSample = true;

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

        selectOctaves23();
        setKeyLabels23();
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

        selectOctaves34();
        // The secondary sample set is loaded only when the second layer is enabled. This saves
        // pool memory when it would never be played.
        if (secondaryEnabled) {
            setHarmonySamples34();
        }
        setKeyLabels34();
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


        selectOctaves45();
        if (secondaryEnabled) {
            setHarmonySamples45();
        }
        setKeyLabels45();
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


        selectOctaves56();
        if (secondaryEnabled) {
            setHarmonySamples56();
        }
        setKeyLabels56();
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


        selectOctaves67();
        if (secondaryEnabled) {
            setHarmonySamples67();
        }
        setKeyLabels67();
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
    private boolean bank1Playing;
    private ToggleButton metroToggle;
    private int connectionCheck;
    private int connectionTimeout;
    private int connectionCall;
    private int playedNote;
    private int loadStep;
    int rewardedItemsAmount;
    private ArrayList<String> tuneList;
    private int pauseTimeout;
    private boolean timerEnabled;
    private boolean adLoadFlag;
    private int mediaIdle;
    private boolean mediaPlaying;
    private int stateIdleCount;
    private boolean refreshBannerFlag;
    private boolean launchInterstitial;
    private int pauseWaitTimer;
    private int waitFor;
    private int stateChangeCount;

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
                    if (mainActivity.this.sdkVersion >= Build.VERSION_CODES.M) {
                        applyPlaybackRate();
                    }
                }
                if (item.getItemId() == R.id.high_pitch) {
                    mainActivity.this.pitchScale = 1.5f;
                    if (mainActivity.this.sdkVersion >= Build.VERSION_CODES.M) {
                        applyPlaybackRate();
                    }
                }
                if (item.getItemId() == R.id.normal_pitch) {
                    mainActivity.this.pitchScale = 1f;
                    if (mainActivity.this.sdkVersion >= Build.VERSION_CODES.M) {
                        applyPlaybackRate();
                    }
                }
                if (item.getItemId() == R.id.low_pitch) {
                    mainActivity.this.pitchScale = .5f;
                    if (mainActivity.this.sdkVersion >= Build.VERSION_CODES.M) {
                        applyPlaybackRate();
                    }
                }
                if (item.getItemId() == R.id.lower_pitch) {
                    mainActivity.this.pitchScale = .25f;
                    if (mainActivity.this.sdkVersion >= Build.VERSION_CODES.M) {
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
                    mainActivity.this.playbackSpeed = 2f;
                    applyPlaybackRate();
                }
                if (item.getItemId() == R.id.fast_playback) {
                    mainActivity.this.playbackSpeed = 1.5f;
                    applyPlaybackRate();
                }
                if (item.getItemId() == R.id.normal_playback) {
                    mainActivity.this.playbackSpeed = 1f;
                    applyPlaybackRate();
                }
                if (item.getItemId() == R.id.slow_playback) {
                    mainActivity.this.playbackSpeed = 0.75f;
                    applyPlaybackRate();
                }
                if (item.getItemId() == R.id.slower_playback) {
                    mainActivity.this.playbackSpeed = 0.5f;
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
        stopPlaybackAndRecording();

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
     * Calls initReverb before building the menu so reverb is set up before any item can call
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
                        reverb.setPreset(PresetReverb.PRESET_NONE);
                        applyReverb();
                        return true;
                    case R.id.large_hall:
                        reverbPresetName = "Large Hall";
                        reverb.setPreset(PresetReverb.PRESET_LARGEHALL);
                        applyReverb();
                        return true;
                    case R.id.medium_hall:
                        reverbPresetName = "Medium Hall";
                        reverb.setPreset(PresetReverb.PRESET_MEDIUMHALL);
                        applyReverb();
                        return true;
                    case R.id.large_room:
                        reverbPresetName = "Large Room";
                        reverb.setPreset(PresetReverb.PRESET_LARGEROOM);
                        applyReverb();
                        return true;
                    case R.id.medium_room:
                        reverbPresetName = "Medium Room";
                        reverb.setPreset(PresetReverb.PRESET_MEDIUMROOM);
                        applyReverb();
                        return true;
                    case R.id.small_room:
                        reverbPresetName = "Small Room";
                        reverb.setPreset(PresetReverb.PRESET_SMALLROOM);
                        applyReverb();
                        return true;
                    case R.id.plate:
                        reverbPresetName = "Plate";
                        reverb.setPreset(PresetReverb.PRESET_PLATE);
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
     * Builds the rhythm menu in code. rhythmMenuFlag acts as a "list already filled" guard, so
     * populateRhythmLoops runs only when another list was opened since, and it clears the list
     * before filling it.
     */
    public void setRhythmPlayList(View view) {

        // the rhythm list is filled again only after another list was opened
        if (!rhythmMenuFlag) {
            // rhythmList must be non-null here. The null check below does not cover this
            // call.
            populateRhythmLoops();
        }

        drumLoopFlag = false;
        rhythmMenuFlag = true;
        carolsMenuFlag = false;
        activePopupMenu = new PopupMenu(this, view);

        activePopupMenu.inflate(R.menu.popup_main);
        if (rhythmList != null) {
            for (int i = 0; i <= rhythmList.size() - 1; i++) {
                System.out.println("Index: " + i + " - Item: " + rhythmList.get(i));
                // Every loop item gets item id 1, so onLoopFileSelected cannot tell loops apart
                // by id. The order value i (0 to size-1) keeps the list order, and the title
                // carries the loop name.
                activePopupMenu.getMenu().add(0, 1, i, rhythmList.get(i));
            }
        }
        activePopupMenu.setOnMenuItemClickListener(this::onLoopFileSelected);
        activePopupMenu.show();
    }

    /**
     * currentMonth must hold a decimal integer, because Integer.parseInt throws
     * NumberFormatException otherwise. language must be non-null for the equals call.
     */
    @SuppressLint("RestrictedApi")
    public void setWebPlayList(View view) {

        int month = Integer.parseInt(currentMonth);
        webListPending = true;
        musicListUsed = false;
        recordListUsed = false;
        stopPlaybackAndRecording();

        // Ad loading starts only while adsEnabled is false. It runs before the menu is built,
        // so it happens even if the menu is dismissed.
        if (!adsEnabled) {

            showNoNetworkDialog();

            checkAgeForAds();
        }

        @SuppressLint("RestrictedApi") final MenuBuilder menuBuilder = new MenuBuilder(this);
        MenuInflater inflater = new MenuInflater(this);
        // The full web playlist menu is used when the parsed value is 11 or more and the language
        // is not "ar". Otherwise the shorter weblist menu is inflated.
        if (month >= 11 && !language.equals("ar")) {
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
        View promptView = View.inflate(this, R.layout.kb_volumedialog, findViewById(R.id.layout_seekbar));

        volumeBuilder.setTitle(R.string.volume_control);
        volumeBuilder.setView(promptView);

        mediaSeekBar = promptView.findViewById(R.id.media_seekBar);
        // The media slider is wired only while playing. Its listener calls mediaPlayer.setVolume,
        // so mediaPlayer must exist whenever playing is true.
        if (playing) {
            // A stored progress of 0 counts as "never set". The slider keeps its layout default
            // and the saved gain is not reapplied, so a volume of 0 is not restored on reopening.
            if (mediaProgress != 0) {
                mediaSeekBar.setProgress(mediaProgress);
                mediaVolumeLevel = (float) mediaProgress / 100;
                mediaPlayer.setVolume(mediaVolumeLevel, mediaVolumeLevel);
            }
            mediaSeekBar.setOnSeekBarChangeListener(
                    new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            mediaVolumeLevel = (float) progress / 100;
                            mediaPlayer.setVolume(mediaVolumeLevel, mediaVolumeLevel);
                            mediaProgress = mediaSeekBar.getProgress();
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
            // releasePool.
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
                        // accompanimentVolume is the one passed to harmonyReleasePool.play.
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

        volumeBuilder.setPositiveButton("OK", (dialog, which) -> onDialogDismiss(dialog, which));

        volumeBuilder.create();
        // Showing a dialog on an activity that is finishing can throw, so show is skipped in that
        // case.
        if (!isFinishing()) {
            volumeBuilder.show();
        }

    }

    // Unity low placement; tried after the medium one fails to load
    public void loadUnityLowInterstitial() {
        unityInterstitialPlacement = "Interstitial_Common_Unity_Low";

        Log.d("UNIADS", "Unity Interstitial Ad creation started");

        IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                Log.d("UNIADS", "Unity Interstitial" + placementId + "Ad loaded");
                unityInterstitialLoaded = true;
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId,
                                               UnityAds.UnityAdsLoadError error,
                                               String message) {
                Log.d("UNIADS", "Unity Ads failed to load ad for " + placementId +
                        " with error: [" + error + "] " + message);
                unityInterstitialLoaded = false;
                // This is the last Unity step. On failure it moves on to loadInterstitialAd and
                // then showAdPlacement, with no further Unity retry.
                loadInterstitialAd();
                showAdPlacement();
            }
        };

        createUnityShowListener();
        UnityAds.load(unityInterstitialPlacement, loadListener);
    }

    /**
     * Resumes bank 1 after 30 ms on the main looper, but only when f2sKeyHarmonyStreamId is non-zero. The
     * flag is cleared either way, so a zero id drops the pending resume for good.
     */
    public void releaseF2sKeyHarmony() {
        if (f2sKeyHarmonyPlaying) {
            if (f2sKeyHarmonyStreamId != 0) {
                new Handler(Looper.getMainLooper()).postDelayed(this::stopF2sKeyHarmony, 30);
            }
            f2sKeyHarmonyPlaying = false;
        }

    }

    // Tries the rewarded ad networks in turn until one has an ad available
    public void loadRewardedAds() {
        Log.d("REWARDED-ADS", "Loading rewarded ads....");
        if (adsEnabled && allUnlocked == 0) {

            loadRewardedAd();

            // Each network is tried only when the previous one reports no ad. Vungle is
            // initialised first if needed. IronSource is tried when StartApp is not ready or the
            // Vungle placement cannot play. The high rewarded load runs when ironSourceRewardedReady is false or
            // IronSource has no video.
            if (!maxRewardedReady) {
                if (!Vungle.isInitialized()) {
                    initVungle();
                }
                loadVungleRewarded();
                if (!vungleRewardedLoaded || !Vungle.canPlayAd("VUNGLE_REWARDED_PLACEMENT_ID")) {
                    initRewardedVideoAd();

                    if (!ironSourceRewardedReady || !IronSource.isRewardedVideoAvailable()) {
                        createRewardedShowListener();
                        loadRewardedHigh();
                        if (!unityRewardedReady) {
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
     * screenChoice must be set before showAdPlacement, which runs right after.
     */
    public void openOneRowKeys() {
        screenChoice = 4;
        showAdPlacement();
    }

    /**
     * Both pools play with no loop (0) and priority 0. The rate comes from
     * NoteVolumes.rateDown2.
     */
    public void glideOffBfKey() {
        // --- Play Primary Bank ---
        if (playMode2 == 1 && playMode == 1) {
            releasePool.play(
                    bank1SoundId,
                    volume, volume,
                    0, 0,
                    NoteVolumes.rateDown2
            );
            releaseBfKeyNote();

            // --- Play Secondary Bank (Bank2) ---
            if (bank2State == 1 && secondaryEnabled) {
                harmonyReleasePool.play(
                        bank2SoundId,
                        accompanimentVolume, accompanimentVolume,
                        0, 0,
                        NoteVolumes.rateDown2
                );
                releaseBfKeyHarmony();
            }
        } else if ((playMode2 == 1 || playMode2 == 0 || bank2State == 1 || bank2State == 0) && playMode == 0) {
            releaseBfKeyNote();
            releaseBfKeyHarmony();
        }

        // --- Visual Feedback ---
        bfKey.setBackgroundResource(R.drawable.black_keys_background);
    }

    // Unity medium placement; falls back to the low one on failure
    public void loadUnityMedInterstitial() {
        unityInterstitialPlacement = "Interstitial_Common_Unity_Med";

        Log.d("UNIADS", "Unity Interstitial Ad creation started");

        IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                Log.d("UNIADS", "Unity Interstitial" + placementId + "Ad loaded");
                unityInterstitialLoaded = true;
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId,
                                               UnityAds.UnityAdsLoadError error,
                                               String message) {
                Log.d("UNIADS", "Unity Ads failed to load ad for " + placementId +
                        " with error: [" + error + "] " + message);
                unityInterstitialLoaded = false;
                loadUnityLowInterstitial();
            }
        };

        createUnityShowListener();
        UnityAds.load(unityInterstitialPlacement, loadListener);
    }

    /**
     * Same pattern as releaseF2sKeyHarmony. It posts stopFKeyNote after 30 ms only when
     * fKeyStreamId is non-zero, and clears fKeyPlaying in every case.
     */
    public void releaseFKeyNote() {
        if (fKeyPlaying) {
            if (fKeyStreamId != 0) {
                new Handler(Looper.getMainLooper()).postDelayed(this::stopFKeyNote, 30);
            }
            fKeyPlaying = false;
        }
    }

    /**
     * Clears the list and appends 31 fixed loop names. The list order is the menu order.
     */
    public void populateRhythmLoops() {
        rhythmList.clear();
        rhythmList.add("RnB_Magic_Amaj9");
        rhythmList.add("Bossanova_Fmaj7");
        rhythmList.add("Calypso_01_Cmaj7");
        rhythmList.add("Calypso_02_Gmaj");
        rhythmList.add("Reggae_01_Gmaj");
        rhythmList.add("Reggae_02_Am");
        rhythmList.add("Rhumbaflamenco_Am");
        rhythmList.add("Rhumbaflamenco_Am9");
        rhythmList.add("Samba_01_Emaj");
        rhythmList.add("Samba_02_Am");
        rhythmList.add("Bachata-D-G-A");
        rhythmList.add("Cuban-C-Am7-Dm7-G");
        rhythmList.add("Cuban-Am-G-C-E");
        rhythmList.add("Bolero-Dm7-G-CM7-A7");
        rhythmList.add("Cha-Cha-Am-G-F-E-Dm-E");
        rhythmList.add("FastBossa-CM7-Am7-FM9-Em7-Dm7-G");
        rhythmList.add("Country-C-Am-Dm-G");
        rhythmList.add("Country-G_Em-C-D");
        rhythmList.add("Soul-CM7-Am-Dm-G");
        rhythmList.add("SlowBlues-E7-A7-B7");
        rhythmList.add("PopRock-Am-G-F-Dm-E");
        rhythmList.add("8BeatPop-FM7-Em7-Dm7-G-CM7-C7");
        rhythmList.add("Pop-G-B7-Em7-Am7-D");
        rhythmList.add("Pop-Am-G-F-Dm-G");
        rhythmList.add("8BeatPop-Am7-FM7-Dm7-G");
        rhythmList.add("PopShuffle-Am7-FM7-Dm7-G");
        rhythmList.add("PopBallad-CM7-Am7-FM7-Em7-Dm7");
        rhythmList.add("OrchestralBallad-C-Am-F-G-Dm7");
        rhythmList.add("Dance-Am7+9-F9-Dm9-G-E");
        rhythmList.add("CHartRnB-Am-F-Dm-G-E");
        rhythmList.add("TechnoParty-Dm7-Em7-FM7-G-Am-G-E");
    }

    /**
     * The application's media type is set to 21 along with screenChoice, before the ad placement is shown.
     */
    public void openOneRowKeysVar() {
        ((myApp) getApplication()).setMediaType(21);
        screenChoice = 21;
        showAdPlacement();
    }
    private boolean flatPressedFlag;
    private boolean delayedActionPending;
    private boolean b2Pending;
    private boolean g2Pending;
    private boolean a2Held;
    private boolean g2Held;
    private boolean keyB2Held;
    private int padStream;
    private int drumC2;
    private int drumD2;
    private int drumDSharp3;
    private int drumE2;
    private int drumF2;
    private int drumF2Sharp;
    boolean hasRewardedMed;
    private float currentRate;
    boolean hasRewardedLow;
    private boolean secondaryStopped;
    private int bank1PendingDelay;
    private int counter = 1;
    private int playModePrevious;
    private int playMode2Previous;
    private int streamCount;
    private int loadedCount;

    /**
     * Sound plays only when both playMode and playMode2 are 1. When playMode is 0, the keys are
     * released but nothing is played. Any other combination leaves the sounds untouched and only
     * resets the key background below.
     */
    public void glideOffBoKey() {
        if (playMode2 == 1 && playMode == 1){
            releasePool.play(releaseSoundId, volume, volume, 0, 0, NoteVolumes.rateDown1);
            releaseBoKeyNote();
            // The accompaniment pool plays only when bank2State is 1 and secondaryEnabled is set.
            // It uses the same rate as the primary note, so both layers stay at the same pitch.
            if (bank2State == 1 && secondaryEnabled) {
                harmonyReleasePool.play(harmonyReleaseSoundId, accompanimentVolume, accompanimentVolume, 0, 0, NoteVolumes.rateDown1);
                releaseBoKeyHarmony();
            }
        } else if ((playMode2 == 1 || playMode2 == 0 || bank2State == 1 || bank2State == 0) && playMode == 0){
            releaseBoKeyNote();
            releaseBoKeyHarmony();
        }
        // This runs on every path, including when neither branch matched, so the key always
        // returns to its idle look.
        boKey.setBackgroundResource(R.drawable.eb_key_newbkg);
    }

    /**
     * Creates and initializes the IUnityAdsShowListener.
     */
    public void createUnityShowListener() {
        // Each call replaces any earlier listener, so only the listener from the most recent call
        // is used.
        unityShowListener = new IUnityAdsShowListener() {
            @Override
            public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                Log.d("UNIADS", "Unity Ads failed to show ad for " + placementId + " with error: [" + error + "] " + message);
                // Clearing unityInterstitialLoaded before switching to StartApp keeps later calls from treating
                // the failed Unity ad as ready.
                unityInterstitialLoaded = false;
                initStartAppAds();
                showAdPlacement();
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
                // Navigation happens for every completion state, including skipped ads, unlike the
                // rewarded listener.
                openChosenScreen();
            }
        };
    }

    public void releaseFKeyHarmony() {
        // The held flag is cleared right away, even when no stream exists. A second call before
        // the 30 ms delay ends therefore posts no second stop.
        if (fKeyHarmonyPlaying) {
            // A stream id of 0 means no stream was started, so there is nothing to stop.
            if (fKeyHarmonyStreamId != 0) {
                // The stop is posted to the main looper with a 30 ms delay instead of running at
                // once. This lets the note sound briefly before it is cut.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    stopFKeyHarmony();
                }, 30L);
            }
            fKeyHarmonyPlaying = false;
        }
    }

    public void loadHarmonyReleasePool() {
        // Only positive resource ids are loaded, at priority 1. Otherwise the id is reset to the
        // default note, but that note is not loaded in this call. The matching sound id keeps its
        // old value until a later call loads it.
        if (harmonyLowShortSample > 0) {
            bank2SoundId = harmonyReleasePool.load(this, harmonyLowShortSample, 1);
        }else {
            harmonyLowShortSample = R.raw.y_note;
        }
        if (harmonyHighShortSample > 0) {
            harmonyReleaseSoundId = harmonyReleasePool.load(this, harmonyHighShortSample, 1);
        }else {
            harmonyHighShortSample = R.raw.y_note;
        }
    }

    public void openOneRowKeysSideTabs(){
        ((myApp) this.getApplication()).setMediaType(22);
        screenChoice = 22;
        showAdPlacement();
    }

    /**
     * This follows the same play-or-release rules as glideOffBoKey, using the black A rate.
     */
    public void glideOffBofKey() {
        if (playMode2 == 1 && playMode == 1){
            releasePool.play(releaseSoundId, volume, volume, 0, 0, NoteVolumes.rateDown2);
            releaseBofKeyNote();
            if (bank2State == 1 && secondaryEnabled) {
                harmonyReleasePool.play(harmonyReleaseSoundId, accompanimentVolume, accompanimentVolume, 0, 0, NoteVolumes.rateDown2);
                releaseBofKeyHarmony();
            }
        } else if ((playMode2 == 1 || playMode2 == 0 || bank2State == 1 || bank2State == 0) && playMode == 0){
            releaseBofKeyNote();
            releaseBofKeyHarmony();
        }
        bofKey.setBackgroundResource(R.drawable.black_keys_background);
    }

    public void loadRewardedHigh() {
        Log.d("UNIADS", "Unity Rewarded Ad creation started");
        // unityRewardedPlacement is overwritten with the placement id, and the load call below reads it.
        unityRewardedPlacement = "Rewarded_Android_Unity_Direct_High";
        IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                Log.d("UNIADS", "Unity Rewarded Ad failed to load ad for " + placementId + " with error: [" + error + "] " + message);
                unityRewardedReady = false;
                // fall back to the medium placement
                loadRewardedMed();
            }
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                Log.d("UNIADS", placementId + " Unity Rewarded Ad loaded");
                // unityRewardedReady only says that some tier loaded. It does not record which one.
                unityRewardedReady = true;
            }
        };
        UnityAds.load(unityRewardedPlacement, loadListener);
    }

    public void releaseFoKeyNote() {
        if (foKeyPlaying) {
            if (foKeyStreamId != 0) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    stopFoKeyNote();
                }, 30L);
            }
            foKeyPlaying = false;
        }
    }

    /**
     * Loads both samples into the release pool; a missing id is replaced by the default note.
     */
    public void loadReleasePool() {
        if (lowShortSample > 0) {
            bank1SoundId = releasePool.load(this, lowShortSample, 1);
        }else {
            lowShortSample = R.raw.y_note;
        }
        if (highShortSample > 0) {
            releaseSoundId = releasePool.load(this, highShortSample, 1);
        }else {
            highShortSample = R.raw.y_note;
        }
    }

    public void openTwoRowKeysSideTabs(){
        screenChoice = 72;
        showAdPlacement();
    }

    public void glideOffC2Key() {
        if (playMode2 == 1 && playMode == 1){
            releasePool.play(releaseSoundId, volume, volume, 0, 0, playbackRate);
            releaseC2KeyNote();
            if (bank2State == 1 && secondaryEnabled) {
                harmonyReleasePool.play(harmonyReleaseSoundId, accompanimentVolume, accompanimentVolume, 0, 0, playbackRate);
                releaseC2KeyHarmony();
            }
        } else if ((playMode2 == 1 || playMode2 == 0 || bank2State == 1 || bank2State == 0) && playMode == 0){
            releaseC2KeyNote();
            releaseC2KeyHarmony();
        }
        c2Key.setBackgroundResource(R.drawable.c_key_newbkg);
    }

    public void loadRewardedLow() {
        Log.d("UNIADS", "Unity Rewarded Ad creation started");
        unityRewardedPlacement = "Rewarded_Android_Unity_Direct_Low";
        IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                Log.d("UNIADS", "Unity Rewarded Ad failed to load ad for " + placementId + " with error: [" + error + "] " + message);
                // Low is the last tier, so a failure here ends the chain with no reward ad
                // available.
                unityRewardedReady = false;
            }
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                Log.d("UNIADS", placementId + " Unity Rewarded Ad loaded");
                unityRewardedReady = true;
            }
        };
        UnityAds.load(unityRewardedPlacement, loadListener);
    }

    public void releaseFoKeyHarmony() {
        if (foKeyHarmonyPlaying) {
            if (foKeyHarmonyStreamId != 0) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    stopFoKeyHarmony();
                }, 30L);
            }
            foKeyHarmonyPlaying = false;
        }
    }

    /**
     * Both restarts run on background threads so their delays never block the UI thread. The
     * second one starts only when playMode2 is 1.
     */
    public void startLoadThreads() {
        new Thread(() -> {
            loadSoundPoolAndWait();
        }).start();
        if (playMode2 == 1) {
            new Thread(() -> {
                loadReleasePoolAndWait();
            }).start();
        }
    }

    public void openTwoRowKeys() {
        screenChoice = 6;
        showAdPlacement();
    }

    public void glideOffC2sKey() {
        if (playMode2 == 1 && playMode == 1){
            releasePool.play(releaseSoundId, volume, volume, 0, 0, NoteVolumes.rateUp1);
            releaseC2sKeyNote();
            if (bank2State == 1 && secondaryEnabled) {
                harmonyReleasePool.play(harmonyReleaseSoundId, accompanimentVolume, accompanimentVolume, 0, 0, NoteVolumes.rateUp1);
                releaseC2sKeyHarmony();
            }
        } else if ((playMode2 == 1 || playMode2 == 0 || bank2State == 1 || bank2State == 0) && playMode == 0){
            releaseC2sKeyNote();
            releaseC2sKeyHarmony();
        }
        c2sKey.setBackgroundResource(R.drawable.black_keys_background);
    }

    public void loadRewardedMed() {
        Log.d("UNIADS", "Unity Rewarded Ad creation started");
        unityRewardedPlacement = "Rewarded_Android_Unity_Direct_Med";
        IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                Log.d("UNIADS", "Unity Rewarded Ad failed to load ad for " + placementId + " with error: [" + error + "] " + message);
                unityRewardedReady = false;
               loadRewardedLow();
            }
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                Log.d("UNIADS", placementId + " Unity Rewarded Ad loaded");
                unityRewardedReady = true;
            }
        };
        UnityAds.load(unityRewardedPlacement, loadListener);
    }

    public void releaseFosKeyNote() {
        if (fosKeyPlaying) {
            if (fosKeyStreamId != 0) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    stopFosKeyNote();
                }, 30L);
            }
            fosKeyPlaying = false;
        }
    }

    public void startHarmonyLoadThreads() {
        new Thread(() -> {
            loadHarmonyPoolAndWait();
        }).start();
        // The second thread is tied to bank2State here, not playMode2 as in startLoadThreads.
        if (bank2State == 1) {
            new Thread(() -> {
                loadHarmonyReleasePoolAndWait();
            }).start();
        }
    }

    public void openTwoRowKeysVar(){
        screenChoice = 71;
        showAdPlacement();
    }

    /**
     * Unlike the other keys, this one uses bank1SoundId and bank2SoundId instead of releaseSoundId
     * and harmonyReleaseSoundId.
     */
    public void glideOffCKey() {
        if (playMode2 == 1 && playMode == 1){
            releasePool.play(bank1SoundId, volume, volume, 0, 0, NoteVolumes.rateOctaveDown);
            releaseCKeyNote();
            if (bank2State == 1 && secondaryEnabled) {
                harmonyReleasePool.play(bank2SoundId, accompanimentVolume, accompanimentVolume, 0, 0, NoteVolumes.rateOctaveDown);
                releaseCKeyHarmony();
            }
        } else if ((playMode2 == 1 || playMode2 == 0 || bank2State == 1 || bank2State == 0) && playMode == 0){
            releaseCKeyNote();
            releaseCKeyHarmony();
        }
        cKey.setBackgroundResource(R.drawable.c_key_newbkg);
    }

    /**
     * This checks READ_EXTERNAL_STORAGE only. It does not request it, so a false result means the
     * caller must ask for it.
     */
    public boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public void createRewardedShowListener() {
        unityRewardedShowListener = new IUnityAdsShowListener() {

            @Override
            public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                // On a show failure, the reward flag is cleared and a StartApp rewarded ad is
                // loaded and shown instead. The error is logged last.
                unityRewardedReady = false;
                loadStartAppRewardedAd();
                showRewardedAd();
                Log.d("UNIADS", "Unity Rewarded  Ad failed to show ad for " + placementId + " with error: [" + error + "] " + message);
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
                // Skipped or otherwise incomplete views grant nothing.
                if(state.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED)) {
                    grantCoinsReward(); //reward only a fully watched ad
                }
            }
        };
    }

    public void releaseFosKeyHarmony() {
        if (fosKeyHarmonyPlaying) {
            if (fosKeyHarmonyStreamId != 0) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    stopFosKeyHarmony();
                }, 30L);
            }
            fosKeyHarmonyPlaying = false;
        }
    }

    /**
     * Loads a StartApp ad and records whether one was received.
     */
    public void initStartAppAds() {
        Log.d("STARTAPPAD", "Start initStartAppAds");
        startAppAd = new StartAppAd(this);
        // AUTOMATIC lets StartApp pick the ad type. startAppLoaded only records whether an ad was
        // received, not whether one was displayed.
        startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC, new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                Log.d("STARTAPPAD", "Succesfully received StartApp Interstitial video ad");
                startAppLoaded = true;
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                Log.d("STARTAPPAD", "Failed to receive StartApp Interstitial video ad");
                startAppLoaded = false;
            }

        });
    }

    public void saveAppStateAndOpenPrevious() {
        // Rhythm playback is stopped before the state is saved, so nothing keeps playing after
        // leaving.
        stopPlaybackAndRecording();
        screenChoice = 1;
        // activeSlot is set to 1 here and then passed to setActiveSlot, so the stored value
        // is always 1 from this path.
        activeSlot = 1;

        ((myApp) this.getApplication()).setReturnToSelection(true);
        ((myApp) this.getApplication()).setInstrumentName(firstInstrument);
        ((myApp) this.getApplication()).setFirstInstrumentMode(playMode2);
        ((myApp) this.getApplication()).setActiveSlot(activeSlot);
        ((myApp) this.getApplication()).setSecondInstrumentName(secondInstrument);
        ((myApp) this.getApplication()).setSecondInstrumentMode(bank2State);
        ((myApp) this.getApplication()).setPreviousScreen(1);

        // This reads back the previous screen that was just set, so previousActivity is 1 whenever
        // the getter returns the stored value.
        previousActivity = ((myApp) this.getApplication()).getPreviousScreen();
        Log.d("PREVIOUSACTIVITY", "MainActivity previousActivity = " + previousActivity);

        // The reward choice dialog appears only when allUnlocked is 0; otherwise the screen opens
        // straight away.
        if (allUnlocked == 0){
            showRewardChoiceDialog();
        } else {
            openChosenScreen();
        }
    }

    public void glideOffCoKey() {
        // This follows the same play-or-release rules as glideOffC2Key, but it schedules releases B and
        // C.
        if (playMode2 == 1 && playMode == 1){
            releasePool.play(releaseSoundId, volume, volume, 0, 0, playbackRate);
            releaseCoKeyNote();
            if (bank2State == 1 && secondaryEnabled) {
                harmonyReleasePool.play(harmonyReleaseSoundId, accompanimentVolume, accompanimentVolume, 0, 0, playbackRate);
                releaseCoKeyHarmony();
            }
        } else if ((playMode2 == 1 || playMode2 == 0 || bank2State == 1 || bank2State == 0) && playMode == 0){
            releaseCoKeyNote();
            releaseCoKeyHarmony();
        }
        coKey.setBackgroundResource(R.drawable.c_key_newbkg);
    }

    // Starts the activity unless the intent is null.
    public static void safedkStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored silently instead of raising an exception from startActivity.
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
