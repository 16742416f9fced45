package me.talnebex.stringsandpianokeyboard;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ToggleButton;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.ironsource.mediationsdk.IronSource;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import ads.banner.NoteVolumes;

public class mainActivity extends AppCompatActivity {

    private boolean keyAHeld;
    private int drumG2;
    private boolean keyBHeld;
    private int drumG2Sharp;
    private int secondPendingStreamId;
    private int drumA2;
    private int adRetryCount;
    private int drumB2Flat;
    private boolean adClosedPending;
    private int drumB2;
    private ImageView overlayTuning;
    private int alternateC5Long;
    private ImageView octaveImageLeft;
    private int drumC3Sharp;
    private ImageView octaveImageRight;
    boolean secondaryEnabled;
    private int drumD3;
    private int playMode;
    private int drumD3Sharp;
    private ToggleButton pianoToggle;
    private int drumE3;
    private ToggleButton recordToggle;
    private int drumF3;
    private Button c1Key;
    private int drumF3Sharp;
    private Button d1Key;
    private int mode;
    private boolean secondStopPending;
    private int drumG3;
    private Button e1Key;
    private SoundPool soundPool;
    private int drumG3Sharp;
    private Button f1Key;
    private SoundPool primaryPool;
    private int drumA3;
    private Button g1Key;
    private SoundPool harmonyPool;
    private int drumB3Flat;
    private Button a1Key;
    private SoundPool auxPool;
    private int drumB3;
    private Button b1Key;
    private Button c1SharpKey;
    private int drumSoundC2;
    private Button d1SharpKey;
    private int drumSoundC2Sharp;
    private int firstPendingStreamId;
    private Button f1SharpKey;
    private int drumSoundD2;
    private Button g1SharpKey;
    boolean interstitialReady;
    private int drumSoundD2Sharp;
    private int bank1SoundId;
    private Button a1SharpKey;
    private int drumSoundE2;
    private Button c2Key;
    private int drumSoundF2;
    private int bank2SoundId;
    private Button d2Key;
    private int drumSoundF2Sharp;
    private Button e2Key;
    private int drumSoundG2;
    private Button f2Key;
    private int drumSoundG2Sharp;
    private Button g2Key;
    private int drumSoundA2;
    private Button a2Key;
    private PopupMenu activePopupMenu;
    private int drumSoundB2Flat;
    private Button b2Key;
    private int drumSoundB2;
    private boolean firstStopPending;
    private Button c3Key;
    private int previousSelection;
    private int defaultSoundId;
    private Button c2SharpKey;
    String requestID;
    private int drumSoundC3Sharp;
    private int keyOneSound;
    private Button d2SharpKey;
    public MaxInterstitialAd interstitialAd;
    private int drumSoundD3;
    private int keyTwoSound;
    private Button f2SharpKey;
    private int adLoadCount;
    private int drumSoundD3Sharp;
    private int thirdPendingStreamId;
    private Button g2SharpKey;
    boolean adsShown;
    private int drumSoundE3;
    private int keyThreeSound;
    private int instrumentIndex;
    private Button a2SharpKey;
    public MaxRewardedAd rewardedAd;
    private int drumSoundF3;
    private Button c3SharpKey;
    boolean playbackFlag;
    private int drumSoundF3Sharp;
    private Button d3Key;
    private int drumSoundG3;
    private Button d3SharpKey;
    private float touchX;
    private int drumSoundG3Sharp;
    private Button e3Key;
    private float touchY;
    private int drumSoundA3;
    private Button f3Key;
    private int drumSoundB3Flat;
    private Button f3SharpKey;
    private int drumSoundB3;
    private boolean hasLongSamples;
    private boolean keyOneDown;
    private Button sustainButton;

    // Music chooser PlayList
    private ArrayList<String> allSongs;
    int presetIndex;
    private int baseSoundId;
    private boolean hasLongSamples2;
    private boolean keyTwoDown;
    private ArrayList<Integer> playlistIndexList;
    private boolean thirdStopPending;
    private ArrayList<String> keyNameList;
    private int alternateC4Long;
    private String instrumentName3;
    private int drumC2Sharp;
    private String instrumentName4;
    private int drumD2;
    private int playMode2;
    private int drumD2Sharp;
    private int bank2State;
    private int drumE2;
    private int drumF2;
    private int drumF2Sharp;
    private int currentMode = 1;
    private float volume = 1.0F;
    private float volume2 = 0.75F;
    private boolean sustainPedalOn = false;
    private final int sdkVersion = Build.VERSION.SDK_INT;
    private int activeStreams;

    // Pressed state of each key, from C1 up to F#3
    private int c1KeyState;
    private int d1KeyState;
    private int e1KeyState;
    private int f1KeyState;
    private int g1KeyState;
    private int a1KeyState;
    private int b1KeyState;
    private int c2KeyState;
    private int d2KeyState;
    private int e2KeyState;
    private int f2KeyState;
    private int g2KeyState;
    private int a2KeyState;
    private int b2KeyState;
    private int c3KeyState;
    private int d3KeyState;
    private int e3KeyState;
    private int f3KeyState;
    private int c1SharpKeyState;
    private int d1SharpKeyState;
    private int f1SharpKeyState;
    private int g1SharpKeyState;
    private int a1SharpKeyState;
    private int c2SharpKeyState;
    private int d2SharpKeyState;
    private int f2SharpKeyState;
    private int g2SharpKeyState;
    private int a2SharpKeyState;
    private int c3SharpKeyState;
    private int d3SharpKeyState;
    private int f3SharpKeyState;
    private boolean gotPermission;
    private boolean adPlayback;
    float pitchScale;
    private boolean shareSound;
    boolean isService;

    /**
     * The samples are unloaded before each pool is released, and the fields are then set to null
     * so any later use fails fast. The harmony and aux pools exist only when secondaryEnabled is
     * set, so they are released only in that case.
     */
    @Override
    protected void onDestroy() {
        unloadAllSounds();
        soundPool.release();
        primaryPool.release();
        soundPool = null;
        primaryPool = null;
        if (secondaryEnabled) {
            unloadSoundBanks();
            harmonyPool.release();
            auxPool.release();
            harmonyPool = null;
            auxPool = null;
        }
        // Rhythm playback is stopped after the pools are gone, and super.onDestroy is called last.
        stopRhythmPlayback();
        if (isService) {
            ((myApp) this.getApplication()).setLaunchMode(1);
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
        if (interstitialReady) {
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
                // gotPermission then keeps its previous value, and the denied toast appears only
                // if that value is false.
                if (grantResults.length > 0) {
                    gotPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                }
                if (!gotPermission) {
                    Toast.makeText(mainActivity.this, R.string.permission_denied, Toast.LENGTH_LONG).show();
                }
                break;

            case 44:
                // For code 44, a cancelled request with empty results shows no toast at all.
                if (grantResults.length > 0) {
                    boolean WriteOn = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (WriteOn) {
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
        if (interstitialReady) {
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
     * playMode mirrors the sustain pedal: 1 when on and 0 when off. playSelectedSounds reads it to
     * choose between replaying samples and only resuming the key slots.
     */
    public void onSusButtonClicked(View view) {
        if (sustainPedalOn) {
            sustainPedalOn = false;
            playMode = 0;
            sustainButton.setBackgroundResource(R.drawable.button_default);
            String sus = "sustainValue = " + 0;
            Log.d("Sus", sus);
        } else {
                sustainPedalOn = true;
                playMode = 1;
                sustainButton.setBackgroundResource(R.drawable.button_focused);
                String sus = "sustainValue = " + 1;
                Log.d("Sus", sus);
            }

    }

    /**
     * adRetryCount is used here as the swipe switch: 1 means on and 0 means off.
     */
    public void onSwipeButtonClicked(View view) {
            if (((ToggleButton) view).isChecked()) {
                adRetryCount = 1;
                recordToggle.setBackgroundResource(R.drawable.button_focused);
                Toast toast = Toast.makeText(this, R.string.swipeOn, Toast.LENGTH_SHORT);
                toast.show();
            } else {
                recordToggle.setBackgroundResource(R.drawable.button_default);
                adRetryCount = 0;
            }
    }

    /**
     * currentMode is 1 while touch response is on and 0 when it is off.
     */
    public void onTouchButtonClicked(View view) {
            if (((ToggleButton) view).isChecked()) {
                currentMode = 1;
                pianoToggle.setBackgroundResource(R.drawable.button_focused);
                Toast toast = Toast.makeText(this, R.string.touchOn, Toast.LENGTH_SHORT);
                toast.show();
                String sus = "Touch Response = " + 1;
                Log.d("Sus", sus);
            } else {
                pianoToggle.setBackgroundResource(R.drawable.button_default);
                currentMode = 0;
                String sus = "Touch Response = " + 0;
                Log.d("Sus", sus);
            }


    }

    /**
     * The application object gets the instrument names and bank states before the sounds are
     * unloaded, so the next screen can restore this setup. isService makes onDestroy reset the
     * launch mode to 1.
     */
    public void onVaultButtonClicked(View view) {
            isService = true;
            ((myApp) this.getApplication()).setMainActive(false);
            stopRhythmPlayback();
            ((myApp) this.getApplication()).setInstrumentName(instrumentName3);
            ((myApp) this.getApplication()).setSecondInstrumentName(instrumentName4);
            ((myApp) this.getApplication()).setFirstBankState(playMode2);
            ((myApp) this.getApplication()).setSecondBankState(bank2State);
            // When adClosedPending is set, no ad is attempted. Both banks are unloaded before mode
            // 3 is set and the dialog opens.
            if (adClosedPending) {
                unloadAllSounds();
                unloadSoundBanks();
                mode = 3;
                showRewardChoiceDialog();
            } else {
                // nextInt(3) returns 0, 1 or 2, so about one click in three loads an ad first. The
                // other two clear both sound banks and go straight to the reward choice dialog.
                int randomLoader = new Random().nextInt(3);
                if (randomLoader == 1) {
                    loadVungleAd();
                } else {
                    unloadAllSounds();
                    unloadSoundBanks();
                    mode = 3;
                    showRewardChoiceDialog();

                }
            }
    }

    /**
     * Both primary pools get 10 streams each. Once 10 sounds are playing in a pool, SoundPool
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
            primaryPool = new SoundPool.Builder()
                    .setAudioAttributes(audioAttributes)
                    .setMaxStreams(maxStreams)
                    .build();
        } else {
            // Pre-Lollipop version
            soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
            primaryPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        }
    }

    /**
     * Stops the first pending stream 30 ms later on the main looper. The flag is cleared even when
     * no stream id was recorded, so a missed stop is dropped rather than retried.
     */
    public void scheduleFirstPendingStop() {
        if (firstStopPending) {
            if (firstPendingStreamId != 0) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(this::stopFirstPendingStream, 30);
            }
            firstStopPending = false; // Reset the flag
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
                adsShown = true;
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
                // adsShown always ends up matching whether an ad is already cached.
                if (!interstitialAd.isReady()) {
                    adsShown = false;
                } else {
                    adsShown = true;
                }
            }

            @Override
            public void onAdHidden(final MaxAd ad)
            {
                Log.d("MAXAD", "Interstitial Ad from " + ad.getNetworkName() + " hidden");
                navigateByPreviousMode();
            }

            @Override
            public void onAdClicked(final MaxAd ad)
            {
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                adsShown = false;
                Log.d("MAXAD", "Interstitial Ad from " + ad.getNetworkName() + "failed to show");
                loadVungleInterstitial();
                showAdPlacement();
            }
        });

        interstitialAd.loadAd();
    }

    public void resetKeyBackgrounds() {
        c1Key.setBackgroundResource(R.drawable.c_key_newbkg);
        c1SharpKey.setBackgroundResource(R.drawable.black_keys_background);
        d1Key.setBackgroundResource(R.drawable.d_key_newbkg);
        d1SharpKey.setBackgroundResource(R.drawable.black_keys_background);
        e1Key.setBackgroundResource(R.drawable.eb_key_newbkg);
        f1SharpKey.setBackgroundResource(R.drawable.black_keys_background);
        f1Key.setBackgroundResource(R.drawable.f_key_newbkg);
        g1Key.setBackgroundResource(R.drawable.g_key_newbkg);
        g1SharpKey.setBackgroundResource(R.drawable.black_keys_background);
        a1Key.setBackgroundResource(R.drawable.a_key_background);
        a1SharpKey.setBackgroundResource(R.drawable.black_keys_background);
        b1Key.setBackgroundResource(R.drawable.eb_key_newbkg);
        c2SharpKey.setBackgroundResource(R.drawable.black_keys_background);
        c2Key.setBackgroundResource(R.drawable.c_key_newbkg);
        d2Key.setBackgroundResource(R.drawable.d_key_newbkg);
        d2SharpKey.setBackgroundResource(R.drawable.black_keys_background);
        e2Key.setBackgroundResource(R.drawable.eb_key_newbkg);
        f2SharpKey.setBackgroundResource(R.drawable.black_keys_background);
        f2Key.setBackgroundResource(R.drawable.f_key_newbkg);
        g2SharpKey.setBackgroundResource(R.drawable.black_keys_background);
        g2Key.setBackgroundResource(R.drawable.g_key_newbkg);
        a2Key.setBackgroundResource(R.drawable.a_key_background);
        a2SharpKey.setBackgroundResource(R.drawable.black_keys_background);
        b2Key.setBackgroundResource(R.drawable.eb_key_newbkg);
        c3Key.setBackgroundResource(R.drawable.c_key_newbkg);
        c3SharpKey.setBackgroundResource(R.drawable.black_keys_background);
        d3Key.setBackgroundResource(R.drawable.d_key_newbkg);
        d3SharpKey.setBackgroundResource(R.drawable.black_keys_background);
        e3Key.setBackgroundResource(R.drawable.eb_key_newbkg);
        f3Key.setBackgroundResource(R.drawable.f_key_newbkg);
        f3SharpKey.setBackgroundResource(R.drawable.black_keys_background);
    }

    public void openVaultActivity() {
        // In multi-window mode the vault starts in a new task. This activity finishes on both
        // paths, and the slide animation is applied after finish.
        if (sdkVersion >= Build.VERSION_CODES.N) {
                Intent syn = new Intent(this, vaultActivity.class);
                if (isInMultiWindowMode()) {
                   syn.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                startActivityTracked(this, syn);
                finish();
        } else {
            startActivityTracked(this, new Intent(mainActivity.this, vaultActivity.class));
            finish();
        }
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);

    }

    /**
     * Same setup as the primary pools, for the harmony and aux pools. The harmony and aux pools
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
            auxPool = new SoundPool.Builder()
                    .setAudioAttributes(audioAttributes)
                    .setMaxStreams(maxStreams)
                    .build();
        } else {
            // Pre-Lollipop version
            harmonyPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
            auxPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        }
    }

    /**
     * Same 30 ms deferred stop as the first slot, for the second pending stream.
     */
    public void scheduleSecondPendingStop() {
        if (secondStopPending) {
            if (secondPendingStreamId != 0) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(this::stopSecondPendingStream, 30);
            }
            secondStopPending = false; // Reset the flag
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
                playbackFlag = true;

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
                    // While a retry is still pending, playbackFlag keeps whatever value it had
                    // before.
                    playbackFlag = false;

                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                // Clear the flag before falling back, so the reward path does not treat this ad as
                // showable.
                playbackFlag = false;
                ensureVungleReady();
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
     * the drum and piano streams stopped, only when activeStreams is 1.
     */
    public void resetPlaybackState(){
        resetKeyBackgrounds();
        touchX = 0;
        touchY = 0;
        if (activeStreams == 1) {
            c1KeyState = 0;
            c1SharpKeyState = 0;
            d1KeyState = 0;
            d1SharpKeyState = 0;
            e1KeyState = 0;
            f1KeyState = 0;
            f1SharpKeyState = 0;
            g1KeyState = 0;
            g1SharpKeyState = 0;
            a1KeyState = 0;
            a1SharpKeyState = 0;
            b1KeyState = 0;
            c2KeyState = 0;
            c2SharpKeyState = 0;
            d2KeyState = 0;
            d2SharpKeyState = 0;
            e2KeyState = 0;
            f2KeyState = 0;
            f2SharpKeyState = 0;
            g2KeyState = 0;
            g2SharpKeyState = 0;
            a2KeyState = 0;
            a2SharpKeyState = 0;
            b2KeyState = 0;
            c3KeyState = 0;
            c3SharpKeyState = 0;
            d3KeyState = 0;
            d3SharpKeyState = 0;
            e3KeyState = 0;
            f3KeyState = 0;
            f3SharpKeyState = 0;
            // The drum streams are stopped only if bank 1 is active, and the piano streams only if
            // bank 2 is active.
            if (playMode2 == 1) {
                stopDrumStreams();
            }
            if (bank2State == 1) {
                stopPianoStreams();
            }
        }
    }

    /**
     * With bank 1 active and sustain on, the bank 1 sample plays once (loop 0, priority 0) at the
     * shared NoteVolumes rate. The bank 2 sample is added only if the second pools exist. With
     * sustain off, the two key slots are only resumed.
     */
    public void playSelectedSounds() {

        if (playMode2 == 1 && playMode == 1) {

            primaryPool.play(bank1SoundId, volume, volume, 0, 0, NoteVolumes.rateDown3);
            resumeKeyOneSlot();

            // auxPool is null unless secondaryEnabled is set, so that check must stay in this
            // condition.
            if (bank2State == 1 && secondaryEnabled) {
                auxPool.play(bank2SoundId, volume2, volume2, 0, 0, NoteVolumes.rateDown3);
                resumeKeyTwoSlot();
            }
        } else { if ((playMode2 != 1 && playMode2 != 0) && bank2State != 1 && bank2State != 0) {

        } else {
            if (playMode == 0){
                resumeKeyOneSlot();
                resumeKeyTwoSlot();
            }
        }

        }
        // The A1 key background is reset on every path through this method.
        a1Key.setBackgroundResource(R.drawable.a_key_background);
    }

    /**
     * Same 30 ms deferred stop as the first slot, for the third pending stream.
     */
    public void scheduleThirdPendingStop() {
        if (thirdStopPending) {
            if (thirdPendingStreamId != 0) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(this::stopThirdPendingStream, 30);
            }
            thirdStopPending = false; // Reset the flag
        }
    }

    // Loads the sound samples into the SoundPool
    public void loadSoundSamples2() {

        // Soundlist 1
        if (instrumentName3.equals("drums")) {
            // Each drum sample is loaded at priority 1. The C2 slot reuses alternateC4Long, and
            // defaultSoundId reuses alternateC5Long as its C3 sample.
            drumSoundC2 = soundPool.load(this, alternateC4Long,1);
            drumSoundC2Sharp = soundPool.load(this,  drumC2Sharp, 1);
            drumSoundD2 = soundPool.load(this, drumD2, 1);
            drumSoundD2Sharp = soundPool.load(this,drumD2Sharp, 1);
            drumSoundE2 = soundPool.load(this, drumE2, 1);
            drumSoundF2 = soundPool.load(this, drumF2, 1);

            drumSoundF2Sharp = soundPool.load(this, drumF2Sharp,1);
            drumSoundG2 = soundPool.load(this, drumG2, 1);
            drumSoundG2Sharp = soundPool.load(this, drumG2Sharp, 1);
            drumSoundA2 = soundPool.load(this, drumA2, 1);
            drumSoundB2Flat = soundPool.load(this, drumB2Flat, 1);
            drumSoundB2 = soundPool.load(this, drumB2, 1);

            defaultSoundId = soundPool.load(this, alternateC5Long, 1);

            drumSoundC3Sharp = soundPool.load(this,drumC3Sharp, 1);
            drumSoundD3 = soundPool.load(this,drumD3, 1);



            drumSoundD3Sharp = soundPool.load(this,drumD3Sharp, 1);
            drumSoundE3 = soundPool.load(this,drumE3, 1);
            drumSoundF3 = soundPool.load(this,drumF3, 1);
            drumSoundF3Sharp = soundPool.load(this,drumF3Sharp, 1);

            drumSoundG3 = soundPool.load(this,drumG3 , 1);
            drumSoundG3Sharp = soundPool.load(this,drumG3Sharp, 1);
            drumSoundA3 = soundPool.load(this,drumA3, 1);

            drumSoundB3Flat = soundPool.load(this,drumB3Flat, 1);
            drumSoundB3 = soundPool.load(this,drumB3, 1);

        } else {
            // A resource id of 0 or less means no long sample is set. The field then falls back to
            // y_note for later use, but nothing is loaded into the pool in that case, so
            // defaultSoundId or baseSoundId keeps its previous value.
            if (alternateC4Long > 0) {
                defaultSoundId = soundPool.load(this, alternateC4Long, 1);
            } else { alternateC4Long = R.raw.y_note;}
            if (alternateC5Long > 0) {
                baseSoundId = soundPool.load(this, alternateC5Long, 1);
            } else { alternateC5Long = R.raw.y_note;}
        }

    }


    }
