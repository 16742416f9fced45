package me.talnebex.stringsandpianokeyboard;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.media.audiofx.PresetReverb;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.ironsource.mediationsdk.IronSource;
import com.startapp.sdk.adsbase.StartAppAd;
import com.vungle.warren.Vungle;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import ads.banner.NoteVolumes;

public class twoRowsActivity extends AppCompatActivity {
    private int soundASharp5;
    private int streamGSharp5;
    private int sampleB5;
    private Button playlistButton;
    boolean rewardedAdLoaded;
    private int soundB5;
    private int streamA5;
    private int sampleC6;
    private Button webPlaylistButton;
    private int soundC6;
    private int sampleCSharp6;
    private MediaRecorder mediaRecorder;
    PresetReverb reverb;
    private int soundCSharp6;
    private int sampleD6;
    private MediaPlayer mediaPlayer;
    private int soundD6;
    private int sampleDSharp6;
    private int soundDSharp6;
    private Button gSharp5KeyButton;
    private int sampleE6;
    private int soundE6;
    private int sampleF6;
    private boolean isPlaying;
    private int sampleFSharp6;
    private boolean isRecording;
    boolean ironSourceRewardedReady;
    private int sampleG6;
    private boolean recordingPaused;
    private int sampleGSharp6;
    private int sampleA6;
    private int playbackPosition;
    private int soundF6;
    private int sampleASharp6;
    private int soundFSharp6;
    private int sampleB6;
    private SeekBar audioSeekBar;
    boolean ironSourceShown;
    private int soundG6;
    private Button keyButtonNu;
    private int sampleC7;
    private SeekBar mediaSeekBar;
    StartAppAd startAppRewarded;
    private int soundGSharp6;
    private Button keyButtonXi;
    private int streamASharp6;
    private int sampleCSharp7;
    private SeekBar bankSeekBar;
    boolean vungleEnabled;
    private int soundA6;
    private Button keyButtonPsi;
    private int streamB6;
    private int sampleD7;
    boolean startAppRewardedReady;
    private int soundASharp6;
    private Button keyButtonChi;
    private int streamC7;
    private int sampleDSharp7;
    boolean rewardedAdShown;
    private int soundB6;
    private boolean pendingUpdate;
    private Button keyButtonRho;
    private int streamCSharp7;
    private int sampleE7;
    private TextView elapsedTimeLabel;
    boolean vungleRewardedLoaded;
    private int soundC7;
    private int streamD7;
    private int sampleF7;
    private int soundCSharp7;
    private int sampleFSharp7;
    private TextView nowPlayingLabel;
    private int soundD7;
    private int sampleG7;
    private int rewardedRetryCount;
    private int soundDSharp7;
    private int sampleGSharp7;
    private int mediaProgress;
    private int soundE7;
    private int streamFSharp7;
    private int sampleA7;
    private int soundF7;
    private Button g7KeyButton;
    private int streamG7;
    private int sampleASharp7;
    public MaxRewardedAd maxRewardedAd;
    private int soundFSharp7;
    private int streamGSharp7;
    private int sampleB7;
    boolean applovinRewardedLoaded;
    private int soundG7;
    private int c4ShortSample;
    boolean fallbackAdsShown;
    private int soundGSharp7;
    private int c5ShortSample;
    private int keyCount;
    private int soundA7;
    private int c6ShortSample;
    private SoundPool soundPool;
    private int soundASharp7;
    private int c7ShortSample;
    private int currentSoundId;
    private int soundB7;
    private SoundPool shortSoundPool;
    private Button fSharp7KeyButton;
    private int sampleC4;
    private String instrumentName;
    private int soundC4;
    private int soundC8;
    private int c4ShortSound;
    private Button gSharp7KeyButton;
    private int sampleCSharp4;
    private int playMode;
    private int soundCSharp4;
    private int c5ShortSound;
    private int sampleD4;
    private int soundD4;
    private int c6ShortSound;
    private int sampleDSharp4;
    private int soundDSharp4;
    private int c7ShortSound;
    private int sampleE4;
    boolean playerPaused;
    private int soundE4;
    private boolean pendingRefresh;
    private Button keyButtonIota;
    private int sampleF4;
    private ArrayList<String> rhythmNames;
    private int soundF4;
    private boolean pendingReset;
    private int sampleFSharp4;
    private int soundFSharp4;
    private int streamE4;
    private int sampleG4;
    private int soundG4;
    private Button keyButtonLambda;
    private int streamF4;
    private int sampleGSharp4;
    private int soundGSharp4;
    private Button g4KeyButton;
    private int sampleA4;
    private int soundA4;
    private Button a4KeyButton;
    private int streamG4;
    private int sampleASharp4;
    private int soundEnabled;
    private int soundASharp4;
    private Button keyButtonOmicron;
    private int streamGSharp4;
    private int sampleB4;
    private int soundB4;
    private Button keyButtonPi;
    private int streamA4;
    private int sampleC5;
    private boolean adsEnabled;
    private int soundC5;
    private boolean pendingRepaint;
    private Button keyButtonPhi;
    private int sampleCSharp5;
    private int soundCSharp5;
    private int sampleD5;
    private int soundD5;
    private Button gSharp4KeyButton;
    private int sampleDSharp5;
    private int soundDSharp5;
    private int sampleE5;
    private Button recordButton;
    private int fontSizeSetting;
    private int soundE5;
    private boolean pendingRestore;
    private int sampleF5;
    private int soundF5;
    private boolean pendingRedraw;
    private int sampleFSharp5;
    private Button playButton;
    private int soundFSharp5;
    private int sampleG5;
    private int soundG5;
    private int sampleGSharp5;
    private int soundGSharp5;
    private Button g5KeyButton;
    private int sampleA5;
    private Button loopButton;
    private int soundA5;
    private Button a5KeyButton;
    private int streamG5;
    private int sampleASharp5;
    private float volume = 1.0F;
    private float playbackRate = 1.0F;
    private int elapsedTime = 0;
    private int totalTime = 0;
    private final int sdkVersion = Build.VERSION.SDK_INT;
    private int currentStyle;
    private int tempo;
    private int transpose;
    private int octaveShift;
    private int reverbPreset;
    private final Handler handler;


    public void loadApplovinRewardedAd(){
        Log.d("REWARDED"," Applovin Rewarded Ad Create");
        // Rewarded ad units
        maxRewardedAd = MaxRewardedAd.getInstance( "YOUR_APPLOVIN_AD_UNIT_ID", this);
        MaxRewardedAdListener listener2= new MaxRewardedAdListener() {
            @Override
            public void onAdLoaded(final MaxAd maxAd)
            {
                Log.d("REWARDED"," Applovin Rewarded Ad Loaded");
                applovinRewardedLoaded = true;

            }
            @Override
            public void onAdDisplayed(final MaxAd maxAd) {}
            @Override
            public void onAdLoadFailed(String ad_unit, MaxError error) {
                Log.d("REWARDED"," Applovin Rewarded Ad Loaded Failed");
                rewardedRetryCount++;
                // The third failure schedules no retry. The loaded flag is cleared only if the
                // existing instance holds no ready ad.
                if (rewardedRetryCount<3){
                    // Load the next ad with delay of 2^n seconds, where n is the number of failures to prevent
                    // immediate retries in case of a persisting error.
                    long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(8, rewardedRetryCount)));
                    // The delay is 2^n seconds for n failures, capped at 2^8. Since retries stop
                    // at three failures, only the 2 s (n=1) and 4 s (n=2) waits are ever
                    // scheduled.
                    new Handler().postDelayed( ()-> retryLoad(), delayMillis);
                }else if (!maxRewardedAd.isReady()){
                    applovinRewardedLoaded=false;
                }
            }
            private void retryLoad(){
                maxRewardedAd.loadAd();
            }
            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                // A display failure sets this flag so a fallback ad can be shown instead of this
                // one.
                fallbackAdsShown = true;
            }
            @Override
            public void onAdClicked(final MaxAd maxAd) {}
            @Override
            public void onAdHidden(MaxAd ad) {
                Log.d("REWARDED"," Applovin Rewarded Ad Hidden");
                handleRewardedAdHidden();
            }

            @Override
            public void onRewardedVideoStarted(MaxAd maxAd) {}
            @Override
            public void onRewardedVideoCompleted(MaxAd maxAd) {
                Log.d("REWARDED"," Applovin Rewarded Ad Completed");
            }
            @Override
            public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
                Log.d("REWARDED"," Reward granted");
            }
        };

        maxRewardedAd.setListener(listener2);
        maxRewardedAd.loadAd();
    }

    public void playFSharp7Key() {
        // Drums keep every key at its own sample with a rate of 1.0, so no pitch shift is applied.
        if (instrumentName.equals("drums")) {
            playbackRate = 1.0f;
            currentSoundId = soundFSharp7;
        } else {
            // F#7 uses the sample held in soundC8, which is the C7 sample pitched by rateDown6.
            playbackRate = NoteVolumes.rateDown6;
            currentSoundId = soundC8;
        }
        // The stream ID is kept so the release handler can change or stop this exact voice.
        streamFSharp7 = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        fSharp7KeyButton.setBackgroundResource(R.drawable.black_key2rows_focused);
    }

    public void openSelectInstruments()
    {
        // isInMultiWindowMode requires API 24 (N), so it is checked only behind this version
        // guard.
        if (sdkVersion >= Build.VERSION_CODES.N)
        {
            Intent select_instruments_activity = new Intent(this, selectInstrumentsActivity.class);
            if (isInMultiWindowMode())
            {
                // In multi-window mode, the new screen is started in its own task.
                select_instruments_activity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            launchActivity(this, select_instruments_activity);
        }
        else
        {
            launchActivity(this, new Intent(this, selectInstrumentsActivity.class));
        }
        // This activity is finished before the slide transition is set. The transition then
        // applies to the switch away from it.
        finish();
        //slide transition animation
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    public void releaseG7Key()
    {
        // Mode 1 plays a short tail from the short-sample pool, then cuts the held note. It needs
        // loadShortSounds to have run, which happens only when playMode is 1.
        if (playMode==1 && soundEnabled ==1)
        {
            shortSoundPool.play(c7ShortSound, volume, volume, 0, 0, NoteVolumes.rateDown5);
            stopG7Sound();
        }
        else if (playMode==0 && soundEnabled ==1)
        {
            soundPool.setVolume(streamG7, volume, volume);
        }
        else if ((playMode==1 || playMode==0) && soundEnabled ==0)
        {
            stopG7Sound();
        }
        // The key graphic is reset in every branch, including an unknown playMode.
        g7KeyButton.setBackgroundResource(R.drawable.gshort_key_background);
    }

    public void postDeferredUpdate() {
        // The flag makes each request post only once. It is cleared right after posting, so
        // repeated calls do nothing until it is set again. The callback runs on the main looper
        // after 30 ms.
        if (pendingUpdate){
            new Handler(Looper.getMainLooper()).postDelayed(this::deferredUpdate, 30);
            pendingUpdate = false;
        }
    }

    public void loadKeySounds() {
        if (instrumentName.equals("drums")) {
            // Drums: one sample per key
            soundC4 = soundPool.load(this, sampleC4, 1);
            soundCSharp4 = soundPool.load(this, sampleCSharp4, 1);
            soundD4 = soundPool.load(this, sampleD4, 1);
            soundDSharp4 = soundPool.load(this, sampleDSharp4, 1);
            soundE4 = soundPool.load(this, sampleE4, 1);
            soundF4 = soundPool.load(this, sampleF4, 1);
            soundFSharp4 = soundPool.load(this, sampleFSharp4, 1);
            soundG4 = soundPool.load(this, sampleG4, 1);
            soundGSharp4 = soundPool.load(this, sampleGSharp4, 1);
            soundA4 = soundPool.load(this, sampleA4, 1);
            soundASharp4 = soundPool.load(this, sampleASharp4, 1);
            soundB4 = soundPool.load(this, sampleB4, 1);

            soundC5 = soundPool.load(this, sampleC5, 1);
            soundCSharp5 = soundPool.load(this, sampleCSharp5, 1);
            soundD5 = soundPool.load(this, sampleD5, 1);
            soundDSharp5 = soundPool.load(this, sampleDSharp5, 1);
            soundE5 = soundPool.load(this, sampleE5, 1);
            soundF5 = soundPool.load(this, sampleF5, 1);
            soundFSharp5 = soundPool.load(this, sampleFSharp5, 1);
            soundG5 = soundPool.load(this, sampleG5, 1);
            soundGSharp5 = soundPool.load(this, sampleGSharp5, 1);
            soundA5 = soundPool.load(this, sampleA5, 1);
            soundASharp5 = soundPool.load(this, sampleASharp5, 1);
            soundB5 = soundPool.load(this, sampleB5, 1);

            soundC6 = soundPool.load(this, sampleC6, 1);
            soundCSharp6 = soundPool.load(this, sampleCSharp6, 1);
            soundD6 = soundPool.load(this, sampleD6, 1);
            soundDSharp6 = soundPool.load(this, sampleDSharp6, 1);
            soundE6 = soundPool.load(this, sampleE6, 1);
            soundF6 = soundPool.load(this, sampleF6, 1);
            soundFSharp6 = soundPool.load(this, sampleFSharp6, 1);
            soundG6 = soundPool.load(this, sampleG6, 1);
            soundGSharp6 = soundPool.load(this, sampleGSharp6, 1);
            soundA6 = soundPool.load(this, sampleA6, 1);
            soundASharp6 = soundPool.load(this, sampleASharp6, 1);
            soundB6 = soundPool.load(this, sampleB6, 1);

            soundC7 = soundPool.load(this, sampleC7, 1);
            soundCSharp7 = soundPool.load(this, sampleCSharp7, 1);
            soundD7 = soundPool.load(this, sampleD7, 1);
            soundDSharp7 = soundPool.load(this, sampleDSharp7, 1);
            soundE7 = soundPool.load(this, sampleE7, 1);
            soundF7 = soundPool.load(this, sampleF7, 1);
            soundFSharp7 = soundPool.load(this, sampleFSharp7, 1);
            soundG7 = soundPool.load(this, sampleG7, 1);
            soundGSharp7 = soundPool.load(this, sampleGSharp7, 1);
            soundA7 = soundPool.load(this, sampleA7, 1);
            soundASharp7 = soundPool.load(this, sampleASharp7, 1);
            soundB7 = soundPool.load(this, sampleB7, 1);

        } else {
            // Other instruments: one sample per octave, each loaded into the slot one octave up
            if (sampleC4 > 0) {
                soundC5 = soundPool.load(this, sampleC4, 1);
            }else{
                c4ShortSample = R.raw.y_note;
            }
            if (sampleC5 > 0) {
                soundC6 = soundPool.load(this, sampleC5, 1);
            }else{
                sampleC5 = R.raw.y_note;
            }
            if (sampleC6 > 0) {
                soundC7 = soundPool.load(this, sampleC6, 1);
            }else{
                sampleC6 = R.raw.y_note;
            }
            if (sampleC7 > 0){
                soundC8 = soundPool.load(this, sampleC7, 1);
            }else{
                sampleC7 = R.raw.y_note;
            }
        }

    }

    public void playG4Key() {
        if (instrumentName.equals("drums")) {
            playbackRate = 1.0f;
            currentSoundId = soundG4;
        } else {
            // Without drums, G4 has no sample of its own. It plays the octave sample in soundC5,
            // pitched by rateDown5.
            playbackRate = NoteVolumes.rateDown5;
            currentSoundId = soundC5;
        }
        streamG4 = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        g4KeyButton.setBackgroundResource(R.drawable.gshort_key_pressed);
    }

    public void releaseGSharp7Key()
    {
        if (playMode==1 && soundEnabled ==1)
        {
            // The G#7 tail uses the C7 short sample pitched by rateDown4, the same octave sample
            // as G7 with a different rate.
            shortSoundPool.play(c7ShortSound, volume, volume, 0, 0, NoteVolumes.rateDown4);
            stopGSharp7Sound();
        }
        else if (playMode==0 && soundEnabled ==1)
        {
            soundPool.setVolume(streamGSharp7, volume, volume);
        }
        else if ((playMode==1 || playMode==0) && soundEnabled ==0)
        {
            stopGSharp7Sound();
        }
        gSharp7KeyButton.setBackgroundResource(R.drawable.black_keys2rows_background);
    }

    /**
     * This follows the same one-shot rule: reset runs once per set flag, 30 ms later on the main
     * thread.
     */
    public void postDeferredReset() {
        if (pendingReset){
            new Handler(Looper.getMainLooper()).postDelayed(this::deferredReset, 30);
            pendingReset = false;
        }
    }

    /**
     * This is a waterfall: each network is tried only when every earlier one is not reported as
     * loaded or playable. The flags are checked right after each load is started, so they reflect
     * only callbacks that have already run. Nothing loads unless ads are enabled and
     * fontSizeSetting is 0.
     */
    public void loadRewardedAds() {
        Log.d("REWARDED-ADS", "Loading rewarded ads....");
        if (adsEnabled && fontSizeSetting==0){
            loadApplovinRewardedAd();// APPLOVIN
            if (!applovinRewardedLoaded){
                // Vungle must be initialized before a load is requested, so it is initialized
                // once, only when needed.
                if (!Vungle.isInitialized()) {
                    initVungleSdk();
                }
                loadVungleRewardedAd();  // VUNGLE
                if (!vungleRewardedLoaded || !Vungle.canPlayAd("YOUR_VUNGLE_PLACEMENT_ID")) {
                    initIronSourceRewardedVideo();
                    // Both the listener flag and the SDK's own availability check must pass, or
                    // the next network is tried.
                    if (!ironSourceRewardedReady || !IronSource.isRewardedVideoAvailable()) {
                        initRewardedShowListener();
                        loadRewardedAdHigh();
                        // The fallback ad is the last resort, used only when the high-priority
                        // rewarded ad is not loaded.
                        if (!rewardedAdLoaded) {
                            loadFallbackRewardedAd ();
                        }
                    }
                }
            }
        }
    }

    public void playGSharp4Key() {
        if (instrumentName.equals("drums")) {
            playbackRate = 1.0f;
            currentSoundId = soundGSharp4;
        } else {
            playbackRate = NoteVolumes.rateDown4;
            currentSoundId = soundC5;
        }
        streamGSharp4 = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        gSharp4KeyButton.setBackgroundResource(R.drawable.black_key2rows_focused);
    }

    public void openVault()
    {
        if (sdkVersion >= Build.VERSION_CODES.N)
        {
            Intent vault_activity = new Intent(this, vaultActivity.class);
            if (isInMultiWindowMode())
            {
                vault_activity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            launchActivity(this, vault_activity);
            // The vault screen replaces this one on both version paths. It is finished rather than
            // left on the back stack.
            finish();
        }
        else
        {
            launchActivity(this, new Intent(this, vaultActivity.class));
            finish();
        }
        //slide transition animation
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

    }

    public void stopPlaybackAndRecording() 
    {
        if (isPlaying) {
            stopPlayback();
        }

        // Each stop method checks its own state and clears it. After these two calls both flags
        // are false, so the combined check below does not run again.
        if (isRecording) {
            stopRecording();
        }

        if (isRecording && isPlaying) {
            stopRecording();
            stopPlayback();
        }

        // The playlist buttons may not exist in this layout, so they are null-checked before their
        // icons are reset.
        if (playlistButton!=null) {
            playlistButton.setBackgroundResource(R.drawable.ic_playlist);
        }

        if (webPlaylistButton!=null) {
            webPlaylistButton.setBackgroundResource(R.drawable.ic_webplaylist);
        }
    }

    /**
     * This is the same one-shot, 30 ms main-thread deferral, used for refresh.
     */
    public void postDeferredRefresh() {
        if (pendingRefresh){
            new Handler(Looper.getMainLooper()).postDelayed(this::deferredRefresh, 30);
            pendingRefresh = false;
        }
    }

    public void addRhythmNames ()
    {
        // Names are appended in this fixed order, so a name's index depends on its position here.
        // Inserting a name shifts every later index.
        rhythmNames.add("RnB_Magic_Amaj9");
        rhythmNames.add("Bossanova_Fmaj7");
        rhythmNames.add("Calypso_01_Cmaj7");
        rhythmNames.add("Calypso_02_Gmaj");
        rhythmNames.add("Reggae_01_Gmaj");
        rhythmNames.add("Reggae_02_Am");
        rhythmNames.add("Rhumbaflamenco_Am");
        rhythmNames.add("Rhumbaflamenco_Am9");
        rhythmNames.add("Samba_01_Emaj");
        rhythmNames.add("Samba_02_Am");

        rhythmNames.add("Bachata-D-G-A");
        rhythmNames.add("Cuban-C-Am7-Dm7-G");
        rhythmNames.add("Cuban-Am-G-C-E");
        rhythmNames.add("Bolero-Dm7-G-CM7-A7");
        rhythmNames.add("Cha-Cha-Am-G-F-E-Dm-E");
        rhythmNames.add("FastBossa-CM7-Am7-FM9-Em7-Dm7-G");

        rhythmNames.add("Country-C-Am-Dm-G");
        rhythmNames.add("Country-G_Em-C-D");
        rhythmNames.add("Soul-CM7-Am-Dm-G");
        rhythmNames.add("SlowBlues-E7-A7-B7");
        rhythmNames.add("PopRock-Am-G-F-Dm-E");
        rhythmNames.add("8BeatPop-FM7-Em7-Dm7-G-CM7-C7");
        rhythmNames.add("Pop-G-B7-Em7-Am7-D");
        rhythmNames.add("Pop-Am-G-F-Dm-G");
        rhythmNames.add("Pop-Am-G-F-Dm-G");
        rhythmNames.add("Pop-Am-G-F-Dm-G");
        rhythmNames.add("8BeatPop-Am7-FM7-Dm7-G");
        rhythmNames.add("PopShuffle-Am7-FM7-Dm7-G");
        rhythmNames.add("PopBallad-CM7-Am7-FM7-Em7-Dm7");
        rhythmNames.add("OrchestralBallad-C-Am-F-G-Dm7");
        rhythmNames.add("Dance-Am7+9-F9-Dm9-G-E");
        rhythmNames.add("CHartRnB-Am-F-Dm-G-E");
        rhythmNames.add("TechnoParty-Dm7-Em7-FM7-G-Am-G-E");
    }

    public void playG5Key() {
        if (instrumentName.equals("drums")) {
            playbackRate = 1.0f;
            currentSoundId = soundG5;
        } else {
            playbackRate = NoteVolumes.rateDown5;
            currentSoundId = soundC6;
        }
        streamG5 = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        g5KeyButton.setBackgroundResource(R.drawable.gshort_key_pressed);
    }

    public void releaseA4Key()
    {
        if (playMode==1 && soundEnabled ==1)
        {
            // A4 takes its tail from the C4 short sample, A5 from the C5 one. The short sample is
            // chosen by octave, not by key.
            shortSoundPool.play(c4ShortSound, volume, volume, 0, 0, NoteVolumes.rateDown3);
            stopA4Sound();
        }
        else if (playMode==0 && soundEnabled ==1)
        {
            soundPool.setVolume(streamA4, volume, volume);
        }
        else if ((playMode==1 || playMode==0) && soundEnabled ==0)
        {
            stopA4Sound();
        }
        a4KeyButton.setBackgroundResource(R.drawable.ashort_key_background);

    }

    public void stopPlayback()
    {
        // A paused player is started first so that it can be stopped
        if (playerPaused)
        {
            isPlaying = true;
            playerPaused = false;
            mediaPlayer.start();
        }

        if (mediaPlayer != null && isPlaying)
        {
            mediaPlayer.stop();
            playbackPosition=0;
            isPlaying = false;
            // Message 0 is sent to the handler when playback stops.
            Message message = new Message();
            message.what = 0;
            handler.sendMessage(message);
            recordButton.setEnabled(true);
            audioSeekBar.setEnabled(false);
            loopButton.setEnabled(true);
            playButton.setEnabled(true);
            playButton.setBackgroundResource(R.drawable.ic_play);
        }

        // After the first block, playerPaused is always false. So any existing player is reset and
        // released here, and the field is nulled so later calls skip it.
        if (!playerPaused && mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // Reverb is disabled before it is released. The field is nulled so a repeat call does not
        // release it twice.
        disableReverb();
        if (reverb != null)
        {
            reverb.release();
            reverb = null;
        }
    }

    /**
     * This is the same one-shot, 30 ms main-thread deferral, used for redraw.
     */
    public void postDeferredRedraw() {
        if (pendingRedraw){
            new Handler(Looper.getMainLooper()).postDelayed(this::deferredRedraw, 30);
            pendingRedraw = false;
        }
    }

    public void loadShortSounds() {
        // A sample ID of 0 or less means the octave has no short sample. The placeholder ID is
        // stored instead and nothing is loaded, so the matching short sound keeps its previous
        // value.
        if (c4ShortSample > 0) {
            c4ShortSound = shortSoundPool.load(this, c4ShortSample, 1);
        } else {
            c4ShortSample = R.raw.y_note;
        }
        if (c5ShortSample > 0) {
            c5ShortSound = shortSoundPool.load(this, c5ShortSample, 1);
        } else {
            c5ShortSample = R.raw.y_note;
        }
        if (c6ShortSample > 0) {
            c6ShortSound = shortSoundPool.load(this, c6ShortSample, 1);
        } else {
            c6ShortSample = R.raw.y_note;
        }
        if (c7ShortSample > 0) {
            c7ShortSound = shortSoundPool.load(this, c7ShortSample, 1);
        } else {
            c7ShortSample = R.raw.y_note;
        }
    }

    public void playGSharp5Key() {
        if (instrumentName.equals("drums")) {
            playbackRate = 1.0f;
            currentSoundId = soundGSharp5;
        } else {
            playbackRate = NoteVolumes.rateDown4;
            currentSoundId = soundC6;
        }
        streamGSharp5 = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        gSharp5KeyButton.setBackgroundResource(R.drawable.black_key2rows_focused);
    }

    public void releaseA5Key()
    {
        if (playMode==1 && soundEnabled ==1) {
            shortSoundPool.play(c5ShortSound, volume, volume, 0, 0, NoteVolumes.rateDown3);
            stopA5Sound();
        }
        else if (playMode==0 && soundEnabled ==1)
        {
            soundPool.setVolume(streamA5, volume, volume);
        }
        else if ((playMode==1 || playMode==0) && soundEnabled ==0)
        {
            stopA5Sound();
        }
        a5KeyButton.setBackgroundResource(R.drawable.ashort_key_background);
    }

    public void stopRecording() 
    {
        // A paused recorder is resumed first so that it can be stopped
        if (sdkVersion >= Build.VERSION_CODES.N && recordingPaused) 
        {
            recordButton.setBackgroundResource(R.drawable.ic_record_focused);
            recordingPaused = false;
            isRecording = true;
            mediaRecorder.resume();
        }

        // The recorder is stopped and released once, then nulled. A second call finds it null and
        // changes nothing.
        if (mediaRecorder != null && isRecording)
        {
            mediaRecorder.stop();
            mediaRecorder.release();
            mediaRecorder = null;
            isRecording = false;
            // The toast and button reset happen only when a recording was actually stopped.
            Toast.makeText(this, "Recording Stopped", Toast.LENGTH_LONG).show();
            recordButton.setEnabled(true);
            audioSeekBar.setEnabled(false);
            loopButton.setEnabled(true);
            playButton.setEnabled(true);
            recordButton.setBackgroundResource(R.drawable.ic_record);
        }
    }

    /**
     * This is the same one-shot, 30 ms main-thread deferral, used for restore.
     */
    public void postDeferredRestore() {
        if (pendingRestore){
            new Handler(Looper.getMainLooper()).postDelayed(this::deferredRestore, 30);
            pendingRestore = false;
        }
    }

    public void loadSoundsInBackground()
    {
        // Sample loading runs off the UI thread so that many load calls do not block key input.
        new Thread(this::prepareKeySounds).start();

        // Short samples are needed only for the tails in mode 1, so they are prepared only then.
        if (playMode==1)
        {
            new Thread(this::prepareShortSounds).start();
        }
    }

}
