package me.talnebex.stringsandpianokeyboard;

import android.media.SoundPool;
import android.media.audiofx.PresetReverb;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Button;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.ironsource.mediationsdk.model.Placement;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.IUnityAdsShowListener;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import java.io.File;
import java.util.ArrayList;

import ads.banner.NoteVolumes;

/**
 * Two-row keyboard screen covering C6 to C8, plus short keys played from a separate SoundPool.
 * Each key has a 0/1 state field that records whether it is sounding, so a slide plays a note only
 * once while the finger stays on that key.
 */
public class twoRowsActivity extends AppCompatActivity {
    private int soundAs5;
    private Button ebShortKeyButton;
    private int soundB5;
    String adUnitId;
    private int soundC6;
    String adPlacementId;
    PresetReverb reverb;
    private int soundCs6;
    private int ebShortKeyStream;
    boolean startAppInterstitialReady;
    boolean autoAdvance;
    private int soundD6;
    private IUnityAdsShowListener interstitialShowListener;
    boolean autoRepeat;
    private int soundDs6;
    String currentTrackName;
    private int soundE6;
    private Button C6KeyButtonTwo;
    private Button D6KeyButton;
    private Button E6KeyButton;
    Placement ironSourcePlacement;
    private Button F6KeyButton;
    StartAppAd startAppInterstitial;
    private int soundF6;
    private Button G6KeyButton;
    boolean startAppRewardedReady;
    private int soundFs6;
    private Button A6KeyButton;
    boolean adsEnabled;
    private int soundG6;
    private Button B6KeyButton;
    private int soundGs6;
    private Button C6sKeyButton;
    private int soundA6;
    private Button E6fKeyButton;
    boolean vungleInterstitialLoaded;
    private int soundAs6;
    private Button F6sKeyButton;
    private int soundB6;
    private Button G6sKeyButton;
    boolean vungleRewardedLoaded;
    private int soundC7;
    private boolean firstTaskPending;
    private Button B6fKeyButton;
    boolean rewardedAdReady;
    private int soundCs7;
    private boolean secondTaskPending;
    private Button C7KeyButton;
    public MaxInterstitialAd maxInterstitialAd;
    private int soundD7;
    private Button D7KeyButton;
    private int adCounter;
    private int volumePercent;
    private int soundDs7;
    private Button E7KeyButton;
    private int cs7KeyStream;
    private int rewardAmount;
    private int soundE7;
    private Button F7KeyButton;
    private int eb7KeyStream;
    private int soundF7;
    private Button G7KeyButton;
    private int fs7KeyStream;
    private int soundFs7;
    private Button A7KeyButton;
    private int gs7KeyStream;
    private int soundG7;
    private Button B7KeyButton;
    private File outputFile;
    private int soundGs7;
    private Button C8KeyButton;
    private long lastActionTime;
    private int soundA7;
    private Button C7sKeyButton;
    private SoundPool soundPool;
    private int soundAs7;
    private Button E7fKeyButton;
    private float touchX;
    float keysTopY;
    private int currentSoundId;
    private int soundB7;
    private SoundPool shortKeySoundPool;
    private Button F7sKeyButton;
    private String instrumentName;
    private float touchY;
    float blackKeysBottomY;
    private int soundC4;
    private int soundC8;
    private int blackShortKeySound;
    private Button G7sKeyButton;
    private int playMode;
    float keysBottomY;
    private int soundCs4;
    private int ebShortKeySound;
    private Button B7fKeyButton;
    private ArrayList<String> localPlaylist;
    private int soundD4;
    private int shortKeySound;
    private ArrayList<Integer> lengthsList;
    private int soundDs4;
    private int extraShortKeySound;
    private ArrayList<String> trackNames;
    boolean pendingPlaybackFlag;
    private int soundE4;
    private boolean musicPlaylistOpen;
    private ArrayList<String> artistNames;
    private int soundF4;
    private int soundFs4;
    private boolean thirdTaskPending;
    private int soundGs4;
    private PopupMenu popupMenu;
    private int soundG4;
    private int soundA4;
    private int soundEnabled;
    private int soundAs4;
    private ArrayList<String> playlistItems;
    String currentSongArtist;
    private int soundB4;
    private boolean adLoaded;
    String currentPlaylistItem;
    private int soundC5;
    private int blackShortKeyStream;
    private int selectedIndex;
    private int soundCs5;
    private int trackCount;
    private int soundD5;
    private int repeatCount;
    private int soundDs5;
    private Button blackShortKeyButton;
    private int soundE5;
    private Button shortKeyButton;
    private int soundF5;
    private Button extraShortKeyButton;
    String currentDate;
    private int soundFs5;
    String currentDay;
    private int soundG5;
    private int soundGs5;
    private int soundA5;
    private float volume = 1.0F;
    private float playbackRate = 1.0F;
    private int c6KeyState;
    private int d6KeyState;
    private int e6KeyState;
    private int f6KeyState;
    private int g6KeyState;
    private int a6KeyState;
    private int b6KeyState;
    private int c7KeyState;
    private int d7KeyState;
    private int e7KeyState;
    private int f7KeyState;
    private int g7KeyState;
    private int a7KeyState;
    private int b7KeyState;
    private int c8KeyState;
    private int extraBlackKeyState;
    private int cs6KeyState;
    private int eb6KeyState;
    private int fs6KeyState;
    private int gs6KeyState;
    private int bb6KeyState;
    private int cs7KeyState;
    private int eb7KeyState;
    private int fs7KeyState;
    private int gs7KeyState;
    private int bb7KeyState;
    private boolean resetArtistAfterLoad;
    private final String[] noteNames;
    final int requestCode;
    private boolean otherPlaylistOpen;
    private boolean playlistLoaded;
    float offsetX;
    float offsetY;

    // Slide handling: black keys are hit in the upper band (keysTopY..blackKeysBottomY),
    // white keys in the lower band (blackKeysBottomY..keysBottomY), each within a fraction
    // of the key width around its x position.
    public void handleTouchSlide() {

        // The band limits are read from the C6 key on every call, so they follow the current
        // layout. The black band is measured from the top of the white key using the black key's
        // height.
        keysTopY = C6KeyButtonTwo.getY();
        blackKeysBottomY = (C6KeyButtonTwo.getY() + C6sKeyButton.getHeight());
        keysBottomY = (C6KeyButtonTwo.getY() + C6KeyButtonTwo.getHeight());
        // Hit windows span getX() minus to getX() plus a fraction of the key width. White keys
        // mostly use 0.1666, black keys 0.3333, and the end keys C6 and C8 use 0.25. For example,
        // with width 120 and x 300 the C6 window is 270 to 330. All comparisons are strict, so a
        // touch exactly on a bound or a band edge matches no key. The first matching branch wins.
        // The Y bands keep white and black checks apart, so only windows in the same band can
        // overlap.
        if ((touchX > (C6KeyButtonTwo.getX() - (C6KeyButtonTwo.getWidth())*0.25)) && (touchX < (C6KeyButtonTwo.getX() + (C6KeyButtonTwo.getWidth())*0.25)) && (touchY > blackKeysBottomY && touchY < keysBottomY)) {
            // The 0 check makes a slide that stays inside this window retrigger nothing. The state
            // only returns to 0 when a neighbouring key releases it.
            if (c6KeyState == 0) {
                playC6();
                c6KeyState = 1;

                // Arriving at C6 can only be from D6 during a slide, so only D6 is released here.
                if (d6KeyState == 1) {
                    releaseD6();
                    d6KeyState = 0;

                }
            }
        } else if ((touchX > (C6sKeyButton.getX() - (C6sKeyButton.getWidth())*0.3333)) && (touchX < (C6sKeyButton.getX() + (C6sKeyButton.getWidth())*0.3333)) && (touchY > keysTopY && touchY < blackKeysBottomY)) {
            if (cs6KeyState == 0) {
                playCs6();
                cs6KeyState = 1;

                if (eb6KeyState == 1) {
                    releaseEb6();
                    eb6KeyState = 0;
                }
            }
        } else if ((touchX > (D6KeyButton.getX() - (D6KeyButton.getWidth())*0.1666)) && (touchX < (D6KeyButton.getX() + (D6KeyButton.getWidth())*0.1666)) && (touchY > blackKeysBottomY && touchY < keysBottomY)) {
            // This step recurs for each middle key. If the left neighbour is held, it is released.
            // Otherwise the right neighbour's release runs without checking its state. In both
            // cases the right neighbour's state is then cleared, so it can sound again on the next
            // slide back.
            if (d6KeyState == 0) {
                playD6();
                d6KeyState = 1;

                if (c6KeyState == 1) {
                    releaseC6();
                    c6KeyState = 0;
                } else {
                    releaseE6();
                }
                e6KeyState = 0;
            }
        } else if ((touchX > (E6fKeyButton.getX() - (E6fKeyButton.getWidth())*0.3333)) && (touchX < (E6fKeyButton.getX() + (E6fKeyButton.getWidth())*0.3333)) && (touchY > keysTopY && touchY < blackKeysBottomY)) {
            if (eb6KeyState == 0) {
                playEb6();
                eb6KeyState = 1;

                // Black keys pair with the neighbouring black keys, Cs6 and Fs6, not with the
                // white keys beside them.
                if (cs6KeyState == 1) {
                    releaseCs6();
                    cs6KeyState = 0;

                } else {
                    releaseFs6();
                }
                fs6KeyState = 0;
            }
        } else if ((touchX > (E6KeyButton.getX() - (E6KeyButton.getWidth())*0.1666)) && (touchX < (E6KeyButton.getX() + (E6KeyButton.getWidth())*0.1666)) && (touchY > blackKeysBottomY && touchY < keysBottomY)) {
            if (e6KeyState == 0) {
                playE6();
                e6KeyState = 1;

                if (d6KeyState == 1) {
                    releaseD6();
                    d6KeyState = 0;

                } else {
                    releaseF6();
                }
                f6KeyState = 0;
            }
        } else if ((touchX > (F6KeyButton.getX() - (F6KeyButton.getWidth())*0.1666)) && (touchX < (F6KeyButton.getX() + (F6KeyButton.getWidth())*0.1666)) && (touchY > blackKeysBottomY && touchY < keysBottomY)) {
            if (f6KeyState == 0) {
                playF6();
                f6KeyState = 1;

                if (e6KeyState == 1) {
                    releaseE6();
                    e6KeyState = 0;

                } else {
                    releaseG6();
                }
                g6KeyState = 0;
            }
        } else if ((touchX > (F6sKeyButton.getX() - (F6sKeyButton.getWidth())*0.3333)) && (touchX < (F6sKeyButton.getX() + (F6sKeyButton.getWidth())*0.3333)) && (touchY > keysTopY && touchY < blackKeysBottomY)) {
            if (fs6KeyState == 0) {
                playFs6();
                fs6KeyState = 1;

                if (eb6KeyState == 1) {
                    releaseEb6();
                    eb6KeyState = 0;

                } else {
                    releaseGs6();
                }
                gs6KeyState = 0;
            }
        } else if ((touchX > (G6KeyButton.getX() - (G6KeyButton.getWidth())*0.1666)) && (touchX < (G6KeyButton.getX() + (G6KeyButton.getWidth())*0.1666)) && (touchY > blackKeysBottomY && touchY < keysBottomY)) {
            if (g6KeyState == 0) {
                playG6();
                g6KeyState = 1;

                if (f6KeyState == 1) {
                    releaseF6();
                    f6KeyState = 0;

                } else {
                    releaseA6();
                }
                a6KeyState = 0;
            }
        } else if ((touchX > (G6sKeyButton.getX() - (G6sKeyButton.getWidth())*0.3333)) && (touchX < (G6sKeyButton.getX() + (G6sKeyButton.getWidth())*0.3333)) && (touchY > keysTopY && touchY < blackKeysBottomY)) {
            if (gs6KeyState == 0) {
                playGs6();
                gs6KeyState = 1;

                if (fs6KeyState == 1) {
                    releaseFs6();
                    fs6KeyState = 0;

                } else {
                    releaseBb6();
                }
                bb6KeyState = 0;
            }
        } else if ((touchX > (A6KeyButton.getX() - (A6KeyButton.getWidth())*0.1666)) && (touchX < (A6KeyButton.getX() + (A6KeyButton.getWidth())*0.1666)) && (touchY > blackKeysBottomY && touchY < keysBottomY)) {
            if (a6KeyState == 0) {
                playA6();
                a6KeyState = 1;

                if (g6KeyState == 1) {
                    releaseG6();
                    g6KeyState = 0;

                } else {
                    releaseB6();
                }
                b6KeyState = 0;
            }
        } else if ((touchX > (B6fKeyButton.getX() - (B6fKeyButton.getWidth())*0.3333)) && (touchX < (B6fKeyButton.getX() + (B6fKeyButton.getWidth())*0.3333)) && (touchY > keysTopY && touchY < blackKeysBottomY)) {
            // Bb6 links across the octave to Cs7 as its right neighbour, so the two rows stay
            // continuous for slides.
            if (bb6KeyState == 0) {
                playBb6();
                bb6KeyState = 1;

                if (gs6KeyState == 1) {
                    releaseGs6();
                    gs6KeyState = 0;

                } else {
                    releaseCs7();
                }
                cs7KeyState = 0;
            }
        } else if ((touchX > (B6KeyButton.getX() - (B6KeyButton.getWidth())*0.1666)) && (touchX < (B6KeyButton.getX() + (B6KeyButton.getWidth())*0.1666)) && (touchY > blackKeysBottomY && touchY < keysBottomY)) {
            if (b6KeyState == 0) {
                playB6();
                b6KeyState = 1;

                if (a6KeyState == 1) {
                    releaseA6();
                    a6KeyState = 0;

                } else {
                    releaseC7();
                }
                c7KeyState = 0;
            }
        } else if ((touchX > (C7KeyButton.getX() - (C7KeyButton.getWidth())*0.1666)) && (touchX < (C7KeyButton.getX() + (C7KeyButton.getWidth())*0.1666)) && (touchY > blackKeysBottomY && touchY < keysBottomY)) {
            if (c7KeyState == 0) {
                playC7();
                c7KeyState = 1;

                if (b6KeyState == 1) {
                    releaseB6();
                    b6KeyState = 0;

                } else {
                    releaseD7();
                }
                d7KeyState = 0;
            }
        } else if ((touchX > (C7sKeyButton.getX() - (C7sKeyButton.getWidth())*0.3333)) && (touchX < (C7sKeyButton.getX() + (C7sKeyButton.getWidth())*0.3333)) && (touchY > keysTopY && touchY < blackKeysBottomY)) {
            if (cs7KeyState == 0) {
                playCs7();
                cs7KeyState = 1;

                if (bb6KeyState == 1) {
                    releaseBb6();
                    bb6KeyState = 0;

                } else {
                    releaseEb7();
                }
                eb7KeyState = 0;
            }
        }  else if ((touchX > (D7KeyButton.getX() - (D7KeyButton.getWidth())*0.1666)) && (touchX < (D7KeyButton.getX() + (D7KeyButton.getWidth())*0.1666)) && (touchY > blackKeysBottomY && touchY < keysBottomY)) {
            if (d7KeyState == 0) {
                playD7();
                d7KeyState = 1;

                if (c7KeyState == 1) {
                    releaseC7();
                    c7KeyState = 0;

                } else {
                    releaseE7();
                }
                e7KeyState = 0;
            }
        }  else if ((touchX > (E7fKeyButton.getX() - (E7fKeyButton.getWidth())*0.3333)) && (touchX < (E7fKeyButton.getX() + (E7fKeyButton.getWidth())*0.3333)) && (touchY > keysTopY && touchY < blackKeysBottomY)) {
            if (eb7KeyState == 0) {
                playEb7();
                eb7KeyState = 1;

                if (cs7KeyState == 1) {
                    releaseCs7();
                    cs7KeyState = 0;

                } else {
                    releaseFs7();
                }
                fs7KeyState = 0;
            }
        }  else if ((touchX > (E7KeyButton.getX() - (E7KeyButton.getWidth())*0.1666)) && (touchX < (E7KeyButton.getX() + (E7KeyButton.getWidth())*0.1666)) && (touchY > blackKeysBottomY && touchY < keysBottomY)) {
            if (e7KeyState == 0) {
                playE7();
                e7KeyState = 1;

                if (d7KeyState == 1) {
                    releaseD7();
                    d7KeyState = 0;

                } else {
                    releaseF7();
                }
                f7KeyState = 0;
            }
        }  else if ((touchX > (F7KeyButton.getX() - (F7KeyButton.getWidth())*0.1666)) && (touchX < (F7KeyButton.getX() + (F7KeyButton.getWidth())*0.1666)) && (touchY > blackKeysBottomY && touchY < keysBottomY)) {
            if (f7KeyState == 0) {
                playF7();
                f7KeyState = 1;

                if (e7KeyState == 1) {
                    releaseE7();
                    e7KeyState = 0;

                } else {
                    releaseG7();
                }
                g7KeyState = 0;
            }
        }  else if ((touchX > (F7sKeyButton.getX() - (F7sKeyButton.getWidth())*0.3333)) && (touchX < (F7sKeyButton.getX() + (F7sKeyButton.getWidth())*0.3333)) && (touchY > keysTopY && touchY < blackKeysBottomY)) {
            if (fs7KeyState == 0) {
                playFs7();
                fs7KeyState = 1;

                if (eb7KeyState == 1) {
                    releaseEb7();
                    eb7KeyState = 0;

                } else {
                    releaseGs7();
                }
                gs7KeyState = 0;
            }
        }  else if ((touchX > (G7KeyButton.getX() - (G7KeyButton.getWidth())*0.1666)) && (touchX < (G7KeyButton.getX() + (G7KeyButton.getWidth())*0.1666)) && (touchY > blackKeysBottomY && touchY < keysBottomY)) {
            if (g7KeyState == 0) {
                playG7();
                g7KeyState = 1;

                if (f7KeyState == 1) {
                    releaseF7();
                    f7KeyState = 0;

                } else {
                    releaseA7();
                }
                a7KeyState = 0;
            }
        }  else if ((touchX > (G7sKeyButton.getX() - (G7sKeyButton.getWidth())*0.3333)) && (touchX < (G7sKeyButton.getX() + (G7sKeyButton.getWidth())*0.3333)) && (touchY > keysTopY && touchY < blackKeysBottomY)) {
            if (gs7KeyState == 0) {
                playGs7();
                gs7KeyState = 1;

                if (fs7KeyState == 1) {
                    releaseFs7();
                    fs7KeyState = 0;

                } else {
                    releaseBb7();
                }
                bb7KeyState = 0;
            }
        }  else if ((touchX > (A7KeyButton.getX() - (A7KeyButton.getWidth())*0.1666)) && (touchX < (A7KeyButton.getX() + (A7KeyButton.getWidth())*0.1666)) && (touchY > blackKeysBottomY && touchY < keysBottomY)) {
            if (a7KeyState == 0) {
                playA7();
                a7KeyState = 1;

                if (g7KeyState == 1) {
                    releaseG7();
                    g7KeyState = 0;

                } else {
                    releaseB7();
                }
                b7KeyState = 0;
            }
        }  else if ((touchX > (B7fKeyButton.getX() - (B7fKeyButton.getWidth())*0.3333)) && (touchX < (B7fKeyButton.getX() + (B7fKeyButton.getWidth())*0.3333)) && (touchY > keysTopY && touchY < blackKeysBottomY)) {
            // Bb7 has no black key to its right, so only Gs7 is released here.
            if (bb7KeyState == 0) {
                playBb7();
                bb7KeyState = 1;

                if (gs7KeyState == 1) {
                    releaseGs7();
                    gs7KeyState = 0;

                }
            }
        }  else if ((touchX > (B7KeyButton.getX() - (B7KeyButton.getWidth())*0.1666)) && (touchX < (B7KeyButton.getX() + (B7KeyButton.getWidth())*0.1666)) && (touchY > blackKeysBottomY && touchY < keysBottomY)) {
            if (b7KeyState == 0) {
                playB7();
                b7KeyState = 1;

                if (a7KeyState == 1) {
                    releaseA7();
                    a7KeyState = 0;

                } else {
                    releaseC8();
                }
                c8KeyState = 0;
            }
        }  else if ((touchX > (C8KeyButton.getX() - (C8KeyButton.getWidth())*0.25)) && (touchX < (C8KeyButton.getX() + (C8KeyButton.getWidth())*0.25)) && (touchY > blackKeysBottomY && touchY < keysBottomY)) {
            // C8 is the last key, so B7 is always released here and its state cleared.
            if (c8KeyState == 0) {
                playC8();
                c8KeyState = 1;

                releaseB7();
                b7KeyState = 0;
            }

        }
    }

    /**
     * This is a one-shot gate. The task is posted once on the main thread with a 30 ms delay. The
     * flag is cleared right after posting, so further calls do nothing until something sets it
     * again.
     */
    public void scheduleFirstDeferredTask() {
        if (!firstTaskPending) return;
        twoRowsActivity activity = twoRowsActivity.this;
        // This uses postDelayed on a main-looper Handler, so the task runs on the UI thread even
        // when this method is called from another thread.
        new Handler(Looper.getMainLooper()).postDelayed((Runnable) activity::firstDeferredTask, 30);
        firstTaskPending = false;
    }

    /**
     * If Vungle is not initialized, nothing is requested and vungleInterstitialLoaded keeps its
     * previous value.
     */
    public void loadVungleInterstitial() {
        Log.d("VUNGLE", "Start to load Vungle interstitial ad");
        if (Vungle.isInitialized()) {
            Vungle.loadAd("YOUR_VUNGLE_INTERSTITIAL_PLACEMENT_ID", new LoadAdCallback() {
                @Override
                public void onAdLoad(String placementReferenceId) {
                    // These callbacks only set the flag. Showing the ad is decided wherever the
                    // flag is read.
                    vungleInterstitialLoaded = true;
                    Log.d("VUNGLE", "Vungle interstitial ad loaded");
                }

                @Override
                public void onError(String placementReferenceId, VungleException exception) {
                    vungleInterstitialLoaded = false;
                    Log.d("VUNGLE", "Vungle interstitial ad not loaded");
                }
            });
        }
    }

    /**
     * Drums use the dedicated Gs7 sample at rate 1.0. Other instruments reuse the C8 sample at
     * rate NoteVolumes.rateDown4, so the pitch depends on that rate. SoundPool accepts rates from
     * 0.5 to 2.0.
     */
    public void playGs7() {
        if (instrumentName.equals("drums")) {
            this.playbackRate = (float) 1.0;
            currentSoundId = soundGs7;
        } else {
            this.playbackRate = NoteVolumes.rateDown4;
            currentSoundId = soundC8;
        }

        // The stream id is kept in gs7KeyStream, so a later release can act on this exact
        // playback.
        gs7KeyStream = this.soundPool.play(currentSoundId, this.volume, this.volume, 0, 0, this.playbackRate);
        G7sKeyButton.setBackgroundResource(R.drawable.black_key2rows_focused);
    }

    /**
     * Release behaviour depends on playMode together with soundEnabled. In mode 1 with sound on, a
     * release sample plays at rate NoteVolumes.rateDown2 and the key's stream is stopped. In mode 0
     * with sound on, the stream keeps ringing and only its volume is reset to the current level.
     * With sound off, the stream is stopped in either mode. For any other playMode or soundEnabled
     * value, only the key background is reset.
     */
    public void releaseBlackShortKey() {
        if (playMode == 1 && soundEnabled == 1) {
            // The release sample comes from shortKeySoundPool, not soundPool, so it is independent
            // of the instrument samples.
            shortKeySoundPool.play(blackShortKeySound, this.volume, this.volume, 0, 0, NoteVolumes.rateDown2);
            stopBlackShortKey();
        } else if (playMode == 0 && soundEnabled == 1) {
            soundPool.setVolume(blackShortKeyStream, this.volume, this.volume);
        } else if ((playMode == 1 || playMode == 0) && soundEnabled == 0) {

            stopBlackShortKey();
        }
        blackShortKeyButton.setBackgroundResource(R.drawable.black_keys2rows_background);
    }

    /**
     * Drums load one sample per note from C4 to B7, and all of them are unloaded here. Other
     * instruments only hold C5, C6, C7 and C8, which are pitched to the other notes. The last
     * three are unloaded for every instrument.
     */
    public void unloadInstrumentSounds() {
        if (instrumentName.equals("drums")) {
            this.soundPool.unload(soundC4);
            this.soundPool.unload(soundCs4);
            this.soundPool.unload(soundD4);
            this.soundPool.unload(soundDs4);
            this.soundPool.unload(soundE4);
            this.soundPool.unload(soundF4);
            this.soundPool.unload(soundFs4);
            this.soundPool.unload(soundG4);
            this.soundPool.unload(soundGs4);
            this.soundPool.unload(soundA4);
            this.soundPool.unload(soundAs4);
            this.soundPool.unload(soundB4);
            this.soundPool.unload(soundC5);
            this.soundPool.unload(soundCs5);
            this.soundPool.unload(soundD5);
            this.soundPool.unload(soundDs5);
            this.soundPool.unload(soundE5);
            this.soundPool.unload(soundF5);
            this.soundPool.unload(soundFs5);
            this.soundPool.unload(soundG5);
            this.soundPool.unload(soundGs5);
            this.soundPool.unload(soundA5);
            this.soundPool.unload(soundAs5);
            this.soundPool.unload(soundB5);
            this.soundPool.unload(soundC6);
            this.soundPool.unload(soundCs6);
            this.soundPool.unload(soundD6);
            this.soundPool.unload(soundDs6);
            this.soundPool.unload(soundE6);
            this.soundPool.unload(soundF6);
            this.soundPool.unload(soundFs6);
            this.soundPool.unload(soundG6);
            this.soundPool.unload(soundGs6);
            this.soundPool.unload(soundA6);
            this.soundPool.unload(soundAs6);
            this.soundPool.unload(soundB6);
            this.soundPool.unload(soundC7);
            this.soundPool.unload(soundCs7);
            this.soundPool.unload(soundD7);
            this.soundPool.unload(soundDs7);
            this.soundPool.unload(soundE7);
            this.soundPool.unload(soundF7);
            this.soundPool.unload(soundFs7);
            this.soundPool.unload(soundG7);
            this.soundPool.unload(soundGs7);
            this.soundPool.unload(soundA7);
            this.soundPool.unload(soundAs7);
            this.soundPool.unload(soundB7);
        } else {

            // This is the only per-instrument sample outside the shared C6, C7 and C8 set.
            this.soundPool.unload(soundC5);
        }
        this.soundPool.unload(soundC6);
        this.soundPool.unload(soundC7);
        this.soundPool.unload(soundC8);
    }

    /**
     * This gate works like the first deferred task: a single post 30 ms later on the main thread,
     * then the flag is cleared.
     */
    public void scheduleSecondDeferredTask() {
        if (!secondTaskPending) return;
        twoRowsActivity activity = twoRowsActivity.this;
        new Handler(Looper.getMainLooper()).postDelayed((Runnable) activity::secondDeferredTask, 30);
        secondTaskPending = false;
    }

    /**
     * If Vungle is not initialized, no load is attempted and vungleRewardedLoaded is left
     * unchanged.
     */
    public void loadVungleRewarded() {
        Log.d("VUNGLE", "Start to load Vungle rewarded ad");
        if (Vungle.isInitialized()) {
            Vungle.loadAd("YOUR_VUNGLE_REWARDED_PLACEMENT_ID", new LoadAdCallback() {
                @Override
                public void onAdLoad(String s) {
                    vungleRewardedLoaded = true;
                    Log.d("VUNGLEREWARDED", "Vungle rewarded  ad loaded");
                }

                @Override
                public void onError(String s, VungleException exception) {
                    vungleRewardedLoaded = false;
                    Log.d("VUNGLEREWARDED", "Vungle rewarded  ad not loaded");
                }
            });
        }
    }

    /**
     * This follows the same mode and sound rules as the black short key, using ebShortKeyStream
     * and release rate NoteVolumes.rateDown1.
     */
    public void releaseEbShortKey() {
        if (playMode == 1 && soundEnabled == 1) {
            shortKeySoundPool.play(ebShortKeySound, this.volume, this.volume, 0, 0, NoteVolumes.rateDown1);
            stopEbShortKey();
        } else if (playMode == 0 && soundEnabled == 1) {
            soundPool.setVolume(ebShortKeyStream, this.volume, this.volume);
        } else if ((playMode == 1 || playMode == 0) && soundEnabled == 0) {
            stopEbShortKey();
        }
        ebShortKeyButton.setBackgroundResource(R.drawable.ebshort_key_background);
    }

    /**
     * These four ids all belong to shortKeySoundPool. Unloading them through soundPool would not
     * free them.
     */
    public void unloadShortKeySounds() {
        shortKeySoundPool.unload(blackShortKeySound);
        shortKeySoundPool.unload(ebShortKeySound);
        shortKeySoundPool.unload(shortKeySound);
        shortKeySoundPool.unload(extraShortKeySound);
    }

    /**
     * This gate works like the other deferred tasks: one post after 30 ms on the main looper, then
     * the flag is cleared.
     */
    public void scheduleThirdDeferredTask() {
        if (!thirdTaskPending) return;
        twoRowsActivity activity = twoRowsActivity.this;
        new Handler(Looper.getMainLooper()).postDelayed((Runnable) activity::thirdDeferredTask, 30);
        thirdTaskPending = false;
    }

}
