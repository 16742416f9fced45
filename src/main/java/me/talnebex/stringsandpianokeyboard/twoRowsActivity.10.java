package me.talnebex.stringsandpianokeyboard;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import java.io.File;
import java.util.ArrayList;

import ads.banner.EncryptedPrefs;
import ads.banner.NoteVolumes;

public class twoRowsActivity extends AppCompatActivity {
    private boolean pendingFlagI;
    private int reverbIndex;
    private float velocityMode = 1.0f, playbackRate = 1.0f;

    private Button B5KeyButton;
    private Button C6KeyButton;
    private Button C5sKeyButton;
    private Button E5fKeyButton;
    private Button F5sKeyButton;
    private Button G5sKeyButton;
    private Button B5fKeyButton;
    private Button A6KeyButton;
    private Button B6KeyButton;
    private Button B6fKeyButton;
    private Button keyButtonX;
    private Button A7KeyButton;
    private Button B7KeyButton;
    private Button keyButtonY;
    private Button keyButtonZ;
    private Button keyButtonW;
    private Button B7fKeyButton;
    private Button C4KeyButton;
    private Button D4KeyButton;
    private Button E4KeyButton;
    private Button F4KeyButton;
    private Button G4KeyButton;
    private Button A4KeyButton;
    private Button B4KeyButton;
    private Button C4sKeyButton;
    private Button E4fKeyButton;
    private Button keyButtonR;
    private Button G4sKeyButton;
    private Button B4fKeyButton;
    private Button extraButton;
    private Button C5KeyButton;
    private Button D5KeyButton;
    private Button E5KeyButton;
    private Button F5KeyButton;
    private Button G5KeyButton;
    private Button A5KeyButton;

    private int lastSoundIdA;
    private int streamIdAlpha;
    private int defaultSoundId;
    private int streamIdE6;
    private int streamIdC;
    private int cShortStreamId;
    private int releaseStreamIdMain;
    private int streamIdB6f;
    private int soundIdP;
    private int streamIdB6;
    private int pianoSoundId;
    private int rightIndex;
    private int streamIdY;
    private int streamIdOmicron;
    private int streamIdB7f;
    private int instrumentMode;
    private int drumSoundIdB;
    private int lastStreamId;
    private int soundIdC;
    private int streamIdK;
    private int currentSoundId;
    private int streamIdD;
    private int altSoundId;
    private int playMode;
    private int drumSoundIdF;
    private int drumSoundIdG;
    private int streamIdB;
    private int drumSoundIdH;
    private int blackKeyStreamIdB;
    private int dragStartIndex;
    private int currentStreamId;
    private int keyE1SoundIdAlt;
    private int streamIdL;
    private int bankLevel;
    private int soundIdF2;
    private int keyCountB;
    private int soundEnabled;
    private int soundIdM;
    private int soundIdG2;
    private int streamIdF;
    private int defaultSoundId3;
    private int streamIdM;
    private int dragOutFlag;
    private int streamIdG;
    private int rewardAmount;
    private int soundIdS3;
    private int soundIdT3;
    private int soundIdU;
    private int drumStreamIdAlt;
    private int ebStreamId;
    private int releaseFirstKey;
    private int releaseSecondKey;
    private int soundIdZ;
    private int streamIdZ;

    private boolean hasMediaVolumeBar;
    private boolean pendingFlagW;
    private boolean optionEnabled;
    private boolean pendingFlagZ;
    private boolean pressedFlag;
    private boolean pressedK;
    private boolean keyHeldW;
    private boolean keyHeldI;
    private boolean releaseFlag;

    private float startX;
    private float startY;
    private float touchX;
    private float touchY;

    private MediaPlayer mediaPlayer;
    private SeekBar audioSeekBar;
    private File musicFolder;
    private File recordingFile;
    private long lastTime;
    private ArrayList<String> fileNames;
    private SoundPool soundPool;
    private SoundPool drumSoundPool;
    private String instrumentName;

    private int slideIndexCount;
    private int keyIndexE;
    private int keyIndexF;
    private int keyIndexW;
    private int keyIndexX;
    private int keyIndexY;
    private int keyIndexZ;
    private int keyIndexA;
    private int keyIndexB;

    public void openModeActivity() {
        refreshKeyLayout();

        if (instrumentMode == 1) {
            // Every branch below finishes this activity after starting the target, so the mode
            // value chosen before this call decides where the user ends up; an unmatched mode
            // starts nothing and does not finish.
            if (sdkVersion >= Build.VERSION_CODES.N) {
                Intent selectIntent = new Intent(this, selectInstrumentsActivity.class);
                // In multi-window mode the target is started with FLAG_ACTIVITY_NEW_TASK, which
                // replaces any other flags on the intent.
                if (isInMultiWindowMode()) {
                    selectIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                safedkStartActivity(this, selectIntent);
            } else {
                safedkStartActivity(this, new Intent(this, selectInstrumentsActivity.class));
            }
            finish();
        } else if (instrumentMode == 4) {
            if (sdkVersion >= Build.VERSION_CODES.N) {
                Intent selectIntent = new Intent(this, mainActivity.class);
                if (isInMultiWindowMode()) {
                    selectIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                safedkStartActivity(this, selectIntent);
            } else {
                safedkStartActivity(this, new Intent(this, mainActivity.class));
            }
            finish();
        } else if (instrumentMode == 21 || instrumentMode == 22) {
            myApp aApp = ((myApp) getApplication());
            aApp.setMode(instrumentMode);
            if (sdkVersion >= Build.VERSION_CODES.N) {
                Intent selectIntent = new Intent(this, mainActivityTabs.class);
                if (isInMultiWindowMode()) {
                    selectIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                safedkStartActivity(this, selectIntent);
            } else {
                safedkStartActivity(this, new Intent(this, mainActivityTabs.class));
            }
            finish();
        } else if (instrumentMode == 6) {
            // Mode 6 restarts this same screen; below API 24 the current intent is reused rather
            // than a fresh one being built.
            if (sdkVersion >= Build.VERSION_CODES.N) {
                Intent selectIntent = new Intent(this, twoRowsActivity.class);
                if (isInMultiWindowMode()) {
                    selectIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                safedkStartActivity(this, selectIntent);
            } else {
                safedkStartActivity(this, getIntent());
            }
            finish();
        } else if (instrumentMode == 71) {
            if (sdkVersion >= Build.VERSION_CODES.N) {
                Intent selectIntent = new Intent(this, twoRowsActivityBottomTabs.class);
                if (isInMultiWindowMode()) {
                    selectIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                safedkStartActivity(this, selectIntent);
            } else {
                safedkStartActivity(this, new Intent(this, twoRowsActivityBottomTabs.class));
            }
            finish();
        } else if (instrumentMode == 72) {
            if (sdkVersion >= Build.VERSION_CODES.N) {
                Intent selectIntent = new Intent(this, twoRowsActivitySideTabs.class);
                if (isInMultiWindowMode()) {
                    selectIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                safedkStartActivity(this, selectIntent);
            } else {
                safedkStartActivity(this, new Intent(this, twoRowsActivitySideTabs.class));
            }
            finish();
        }
        // This runs for every mode, including one that matched no branch and started nothing.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    boolean rewardGranted, adEnabledFlag;
    boolean pendingAdFlag;

    public void showVungleInterstitial() {
        Vungle.playAd("DEFAULT-3673415", null, new PlayAdCallback() {

            @Override
            public void onAdStart(String id) {
                Log.d("VUNGLE", "Vungle interstitial ad Started");
            }

            @Override
            public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
                Log.d("VUNGLE", "Vungle interstitial ad ended");
                openModeActivity();
            }

            @Override
            public void onAdEnd(String id) {
                Log.d("VUNGLE", "Vungle interstitial ad ended");
            }

            @Override
            public void creativeId(String id) {

            }

            @Override
            public void onAdClick(String id) {

            }

            @Override
            public void onAdLeftApplication(String id) {

            }

            @Override
            public void onAdRewarded(String id) {

            }

            // On a playback error this sets the pending flag and falls back to the other
            // interstitial path and to drum mode, so openModeActivity is not called from here.
            @Override
            public void onError(String id, VungleException cause) {
                pendingAdFlag = true;
                initIronSourceInterstitial();
                applyDrumMode();

            }

            @Override
            public void onAdViewed(String id) {
                Log.d("VUNGLE", "Vungle interstitial ad viewed");
            }
        });
    }

    /**
     * Key-up for the B5 flat key. Mode 1 plays a second drum hit and schedules the release; mode 0
     * only resets the held stream's volume. With sound off, the release is still scheduled so key
     * state clears the same way.
     */
    public void releaseFirstSound() {
        if (playMode == 1 && soundEnabled == 1) {
            drumSoundPool.play(drumSoundIdF, velocityMode, velocityMode, 0, 0, NoteVolumes.rateDown2);
            scheduleFirstRelease();
        } else if (playMode == 0 && soundEnabled == 1) {
            soundPool.setVolume(streamIdE6, velocityMode, velocityMode);
        } else if ((playMode == 1 || playMode == 0) && soundEnabled == 0) {
            scheduleFirstRelease();
        }

        // The key background resets in every branch, even when playMode is neither 0 nor 1.
        B5fKeyButton.setBackgroundResource(R.drawable.black_keys2rows_background);

    }

    /**
     * Highlights are always cleared; the sound release runs only in mode 1.
     */
    public void releaseAllKeys() {
        clearKeyHighlights();
        if (playMode == 1) {
            releaseKeySounds();
        }
    }

    /**
     * Plays the A4 key. Drums use the drum sample at natural rate 1.0; other instruments use the
     * shared sample resampled to the A pitch ratio. The new stream id goes into streamIdF so
     * stopAllStreams can stop it.
     */
    public void playDrumOrInstrument() {
        if (instrumentName.equals("drums")) {


            playbackRate = 1.0f;
            currentSoundId = soundIdF2;


        } else {

            playbackRate = NoteVolumes.rateDown3;
            currentSoundId = defaultSoundId3;

        }

        // playbackRate and currentSoundId are fields, so each play call overwrites the values the
        // previous key left behind.
        streamIdF = soundPool.play(currentSoundId, velocityMode, velocityMode, 0, 0, playbackRate);


        A4KeyButton.setBackgroundResource(R.drawable.ashort_key_pressed);


    }

    boolean adShownFlag = false;

    public void showVungleRewardedAd() {
        Vungle.playAd("SPK_REWARDED-7734624", null, new PlayAdCallback() {

            @Override
            public void onAdStart(String id) {
                Log.d("VUNGLEREWARDED", "Vungle rewarded ad Started");
            }

            // The reward is granted only in the three-argument end callback, whether or not the ad
            // was completed. BadTokenException is caught because the reward dialog may try to show
            // after the window is gone.
            @Override
            public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
                try {
                    addRewardCoins();
                } catch (WindowManager.BadTokenException e) {
                    e.printStackTrace();
                }
                Log.d("VUNGLEREWARDED", "Vungle rewarded ad completed");

            }

            @Override
            public void onAdEnd(String id) {
                Log.d("VUNGLEREWARDED", "Vungle rewarded ad ended");
            }

            @Override
            public void creativeId(String id) {

            }

            @Override
            public void onAdClick(String id) {

            }

            @Override
            public void onAdLeftApplication(String id) {

            }

            @Override
            public void onAdRewarded(String id) {

            }

            // A failed rewarded ad only clears the flag; no coins are added.
            @Override
            public void onError(String id, VungleException cause) {
                rewardGranted = false;
            }

            @Override
            public void onAdViewed(String id) {
                Log.d("VUNGLEREWARDED", "Vungle rewarded ad viewed");

            }

        });
    }

    /**
     * Key-up for B6. Same three-way rule as releaseFirstSound, using the B pitch ratio and the B6
     * stream.
     */
    public void releaseSecondSound() {
        if (playMode == 1 && soundEnabled == 1) {
            drumSoundPool.play(drumSoundIdG, velocityMode, velocityMode, 0, 0, NoteVolumes.rateDown1);
            scheduleSecondRelease();
        } else if (playMode == 0 && soundEnabled == 1) {
            soundPool.setVolume(streamIdB6, velocityMode, velocityMode);
        } else if ((playMode == 1 || playMode == 0) && soundEnabled == 0) {
            scheduleSecondRelease();
        }

        B6KeyButton.setBackgroundResource(R.drawable.ebshort_key_background);
    }

    public void stopMediaPlayback() {
        if (mediaPlayer != null) {
            // The pause runs only while the media volume bar is active, so a player with no bar
            // keeps playing.
            if (hasMediaVolumeBar) {
                applyPlaybackParams();
                pauseMediaPlayer();
            }
        }
    }

    /**
     * The delayed release helpers below share one pattern. Each runs only once per press, since
     * its flag is cleared at once while the release itself fires about 30 ms later on the main
     * looper. A second call inside that window does nothing.
     */
    public void scheduleDelayedReleaseY() {
        if (pressedK) {
            new android.os.Handler(Looper.getMainLooper()).postDelayed(this::scheduleReleaseY, 30);
            pressedK = false;
        }
    }

    public void scheduleDelayedReleaseZ() {
        if (keyHeldW) {
            new android.os.Handler(Looper.getMainLooper()).postDelayed(this::scheduleReleaseZ, 30);
            keyHeldW = false;
        }
    }

    /**
     * Plays the A5 key with the same drum versus instrument sample choice as playDrumOrInstrument,
     * and keeps the stream in streamIdAlpha.
     */
    public void playSoundSlotB() {
        if (instrumentName.equals("drums")) {


            playbackRate = 1.0f;
            currentSoundId = soundIdZ;


        } else {

            playbackRate = NoteVolumes.rateDown3;
            currentSoundId = defaultSoundId;

        }

        streamIdAlpha = soundPool.play(currentSoundId, velocityMode, velocityMode, 0, 0, playbackRate);


        A5KeyButton.setBackgroundResource(R.drawable.ashort_key_pressed);

    }

    /**
     * Key-up for B6 flat. It uses the same drum sound as B6 but the B flat ratio, and adjusts the
     * B6 flat stream.
     */
    public void releaseThirdSound() {
        if (playMode == 1 && soundEnabled == 1) {
            drumSoundPool.play(drumSoundIdG, velocityMode, velocityMode, 0, 0, NoteVolumes.rateDown2);
            scheduleSoundStop();
        } else if (playMode == 0 && soundEnabled == 1) {
            soundPool.setVolume(streamIdB6f, velocityMode, velocityMode);
        } else if ((playMode == 1 || playMode == 0) && soundEnabled == 0) {
            scheduleSoundStop();
        }

        B6fKeyButton.setBackgroundResource(R.drawable.black_keys2rows_background);
    }


    public void setupSeekBar() {
        // The bar's range is rightIndex, so that value must be in the same units as
        // MediaPlayer.seekTo, which takes milliseconds.
        audioSeekBar.setMax(rightIndex);
        audioSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // seek the song to where the user moved the seek bar
                if (fromUser) {
                    mediaPlayer.seekTo(progress);
                    audioSeekBar.setProgress(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void scheduleDelayedStopStream1() {
        if (keyHeldI) {
            new android.os.Handler(Looper.getMainLooper()).postDelayed(this::stopStream1, 30);
            keyHeldI = false;
        }
    }

    /**
     * Plays the A6 key and keeps its stream in releaseStreamIdMain.
     */
    public void playSoundSlotC() {
        if (instrumentName.equals("drums")) {


            playbackRate = 1.0f;
            currentSoundId = soundIdP;


        } else {

            playbackRate = NoteVolumes.rateDown3;
            currentSoundId = pianoSoundId;

        }

        releaseStreamIdMain = soundPool.play(currentSoundId, velocityMode, velocityMode, 0, 0, playbackRate);


        A6KeyButton.setBackgroundResource(R.drawable.ashort_key_pressed);
    }

    /**
     * Key-up for B7 at the B ratio, reusing the drum sound from B7 flat.
     */
    public void releaseFourthSound() {
        if (playMode == 1 && soundEnabled == 1) {
            drumSoundPool.play(drumSoundIdH, velocityMode, velocityMode, 0, 0, NoteVolumes.rateDown1);
            scheduleDelayedRelease();
        } else if (playMode == 0 && soundEnabled == 1) {
            soundPool.setVolume(lastStreamId, velocityMode, velocityMode);
        } else if ((playMode == 1 || playMode == 0) && soundEnabled == 0) {
            scheduleDelayedRelease();
        }

        B7KeyButton.setBackgroundResource(R.drawable.ebshort_key_background);
    }

    public void scheduleDelayedStopStream2() {
        if (pendingFlagI) {
            new android.os.Handler(Looper.getMainLooper()).postDelayed(this::stopStream2, 30);
            pendingFlagI = false;
        }
    }

    /**
     * Plays the A7 key and keeps its stream in streamIdOmicron.
     */
    public void playSoundSlotD() {
        if (instrumentName.equals("drums")) {


            playbackRate = 1.0f;
            currentSoundId = drumSoundIdB;


        } else {

            playbackRate = NoteVolumes.rateDown3;
            currentSoundId = altSoundId;

        }

        streamIdOmicron = soundPool.play(currentSoundId, velocityMode, velocityMode, 0, 0, playbackRate);


        A7KeyButton.setBackgroundResource(R.drawable.ashort_key_pressed);
    }

    public void showNoNetworkDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog cannot be cancelled, so the user must pick one of the two buttons. The
        // negative button just dismisses it.
        builder.setTitle(R.string.no_network)
                .setMessage(getString(R.string.connectinternet))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.open_wifi_dialog), this::openWifiSettings)
                .setNegativeButton(getString(R.string.wifi_pulldown), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        onDismissClick();
                    }

                    private void onDismissClick() {
                    }
                });
        Dialog dialog = builder.create();
        // Showing a dialog on a finishing activity can throw a bad token error, so it is skipped
        // then.
        if (!isFinishing()) {
            dialog.show();
        }

    }

    /**
     * Key-up for B7 flat. When the sound is handled, this path resets the button states instead of
     * scheduling a delayed release.
     */
    public void releaseFifthSound() {
        if (playMode == 1 && soundEnabled == 1) {
            drumSoundPool.play(drumSoundIdH, velocityMode, velocityMode, 0, 0, NoteVolumes.rateDown2);
            resetButtonStates();
        } else if (playMode == 0 && soundEnabled == 1) {
            soundPool.setVolume(streamIdB7f, velocityMode, velocityMode);
        } else if ((playMode == 1 || playMode == 0) && soundEnabled == 0) {
            resetButtonStates();
        }

        B7fKeyButton.setBackgroundResource(R.drawable.black_keys2rows_background);
    }

    /**
     * Each call adds 200 to the stored coin count. For example, 150 stored becomes 350, which is
     * saved and then mirrored to the app object.
     */
    public void addRewardCoins() {

        rewardAmount = EncryptedPrefs.getInt(this, "encryptedCoins", 0);
        if (rewardAmount > 0) {
            // This second read discards its result, so it has no effect on rewardAmount.
            EncryptedPrefs.getInt(this, "encryptedCoins", rewardAmount);
        }
        rewardAmount += 200;
        // If the add wraps past Integer.MAX_VALUE, the count is clamped to 0 rather than stored as
        // a negative.
        if (rewardAmount < 0) {
            rewardAmount = 0;
        }
        EncryptedPrefs.putInt(this, "encryptedCoins", rewardAmount);
        myApp coinsApp = ((myApp) getApplication());
        coinsApp.setCoins(rewardAmount);

        if (!isFinishing()) {
            showRewardsVaultDialog();
        }

    }

    public void scheduleDelayedStopStream3() {
        if (pendingFlagW) {
            new android.os.Handler(Looper.getMainLooper()).postDelayed(this::stopStream3, 30);
            pendingFlagW = false;
        }
    }

    /**
     * Plays B4. Non-drum instruments reuse the shared sample at the B pitch ratio.
     */
    public void playSoundSlotE() {
        if (instrumentName.equals("drums")) {


            playbackRate = 1.0f;
            currentSoundId = soundIdG2;


        } else {

            playbackRate = NoteVolumes.rateDown1;
            currentSoundId = defaultSoundId3;

        }

        streamIdG = soundPool.play(currentSoundId, velocityMode, velocityMode, 0, 0, playbackRate);

        B4KeyButton.setBackgroundResource(R.drawable.ebshort_key_pressed);

    }

    /**
     * Puts every key from C4 to C6 back to its unpressed drawable. White keys use their
     * letter-shaped drawable, and black keys use the shared black background.
     */
    public void resetKeyBackgrounds() {
        C4KeyButton.setBackgroundResource(R.drawable.cshort_key_background);
        C4sKeyButton.setBackgroundResource(R.drawable.black_keys2rows_background);
        D4KeyButton.setBackgroundResource(R.drawable.dshort_key_background);
        E4fKeyButton.setBackgroundResource(R.drawable.black_keys2rows_background);
        E4KeyButton.setBackgroundResource(R.drawable.ebshort_key_background);
        keyButtonR.setBackgroundResource(R.drawable.black_keys2rows_background);
        F4KeyButton.setBackgroundResource(R.drawable.fshort_key_background);
        G4KeyButton.setBackgroundResource(R.drawable.gshort_key_background);
        G4sKeyButton.setBackgroundResource(R.drawable.black_keys2rows_background);
        A4KeyButton.setBackgroundResource(R.drawable.ashort_key_background);
        B4fKeyButton.setBackgroundResource(R.drawable.black_keys2rows_background);
        B4KeyButton.setBackgroundResource(R.drawable.ebshort_key_background);
        C5sKeyButton.setBackgroundResource(R.drawable.black_keys2rows_background);
        C5KeyButton.setBackgroundResource(R.drawable.cshort_key_background);
        D5KeyButton.setBackgroundResource(R.drawable.dshort_key_background);
        E5fKeyButton.setBackgroundResource(R.drawable.black_keys2rows_background);
        E5KeyButton.setBackgroundResource(R.drawable.ebshort_key_background);
        F5sKeyButton.setBackgroundResource(R.drawable.black_keys2rows_background);
        F5KeyButton.setBackgroundResource(R.drawable.fshort_key_background);
        G5sKeyButton.setBackgroundResource(R.drawable.black_keys2rows_background);
        G5KeyButton.setBackgroundResource(R.drawable.gshort_key_background);
        A5KeyButton.setBackgroundResource(R.drawable.ashort_key_background);
        B5fKeyButton.setBackgroundResource(R.drawable.black_keys2rows_background);
        B5KeyButton.setBackgroundResource(R.drawable.ebshort_key_background);
        C6KeyButton.setBackgroundResource(R.drawable.clast_background);
    }

    /**
     * SoundPool.stop on an id that is not playing does nothing, so stopping every stored id is
     * harmless even for keys that were never pressed. Some of the ids here are held in fields
     * whose names suggest sound ids or indexes, but they are passed to stop like stream ids.
     */
    public void stopAllStreams() {
        soundPool.stop(streamIdB);
        soundPool.stop(blackKeyStreamIdB);
        soundPool.stop(dragStartIndex);
        soundPool.stop(currentStreamId);
        soundPool.stop(keyE1SoundIdAlt);
        soundPool.stop(bankLevel);
        soundPool.stop(streamIdL);
        soundPool.stop(keyCountB);
        soundPool.stop(reverbIndex);
        soundPool.stop(streamIdF);
        soundPool.stop(streamIdM);
        soundPool.stop(streamIdG);
        soundPool.stop(soundIdT3);
        soundPool.stop(soundIdS3);
        soundPool.stop(soundIdU);
        soundPool.stop(drumStreamIdAlt);
        soundPool.stop(ebStreamId);

        soundPool.stop(releaseSecondKey);
        soundPool.stop(releaseFirstKey);
        soundPool.stop(lastSoundIdA);
        soundPool.stop(streamIdZ);
        soundPool.stop(streamIdAlpha);
        soundPool.stop(streamIdE6);
        soundPool.stop(streamIdC);
        soundPool.stop(cShortStreamId);
        // Clearing this flag marks that no drag-out is in progress after a full stop.
        dragOutFlag = 0;

    }

    public void scheduleDelayedStopStream4() {
        if (pendingFlagZ) {
            new android.os.Handler(Looper.getMainLooper()).postDelayed(this::stopStream4, 30);
            pendingFlagZ = false;
        }
    }

    /**
     * Plays B4 flat with the shared sample at the B flat ratio and shows the focused black-key
     * drawable.
     */
    public void playSoundSlotF() {
        if (instrumentName.equals("drums")) {


            playbackRate = 1.0f;
            currentSoundId = soundIdM;


        } else {

            playbackRate = NoteVolumes.rateDown2;
            currentSoundId = defaultSoundId3;

        }


        streamIdM = soundPool.play(currentSoundId, velocityMode, velocityMode, 0, 0, playbackRate);


        B4fKeyButton.setBackgroundResource(R.drawable.black_key2rows_focused);
    }


    int sampleIndex;
    public MaxRewardedAd maxRewardedAd;
    /**
     * The SDK level is read once per instance and used for the API 24 multi-window checks above.
     */
    private final int sdkVersion = Build.VERSION.SDK_INT;

}
