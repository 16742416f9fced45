package me.talnebex.stringsandpianokeyboard;

import ads.banner.NoteVolumes;
import android.media.PlaybackParams;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.WindowInsetsController;
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.unity3d.ads.IUnityAdsShowListener;

import java.io.File;
import java.util.ArrayList;

public class twoRowsActivity extends AppCompatActivity {

    private Button B5KeyButton;
    boolean interstitialEnabled;
    private int lastMenuIndex;
    private Button C6KeyButton;
    int pendingSoundId;
    private Button C5sKeyButton;
    private Button E5fKeyButton;
    private Button F5sKeyButton;
    private int c6StreamId;
    private Button G5sKeyButton;
    private int cs6StreamId;
    private boolean secondDelayPending;
    private Button B5fKeyButton;
    private int d6StreamId;
    boolean interstitialShown;
    private boolean firstDelayPending;
    private int eb6StreamId;
    boolean interstitialReady;
    private int e6StreamId;
    boolean rewardedReady;
    private int f6StreamId;
    private int fs6StreamId;
    StartAppAd startAppInterstitial;
    private Button G6KeyButton;
    private int g6StreamId;
    boolean startAppInterstitialReady;
    private Button A6KeyButton;
    private int gs6StreamId;
    boolean startAppRewardedReady;
    private int drumSoundG6;
    private int a6StreamId;
    StartAppAd startAppRewarded;
    private int drumSoundGs6;
    private int bb6StreamId;
    boolean rewardedFailed;
    private int b6StreamId;
    boolean adsUnavailable;
    private int c7StreamId;
    boolean adsEnabled;
    private Button G6sKeyButton;
    private int cs7StreamId;
    boolean rewardedAdLoaded;
    private int pianoSoundId;
    private Button B6fKeyButton;
    private int d7StreamId;
    private TextView nowPlayingLabel;
    boolean rewardedShown;
    private Button C7KeyButton;
    private int eb7StreamId;
    private TextView interstitialStatusText;
    public MaxInterstitialAd maxInterstitialAd;
    private int e7StreamId;
    private int f7StreamId;
    private int fs7StreamId;
    private Button G7KeyButton;
    private int g7StreamId;
    int currentIndex;
    private Button A7KeyButton;
    private int gs7StreamId;
    private File musicFolder;
    private int drumSoundG7;
    private int a7StreamId;
    private int bb7StreamId;
    private float touchX;
    private int b7StreamId;
    private float touchY;
    private SoundPool soundPool;
    private int pianoSoundIdLow;
    private int c8StreamId;
    private ArrayList<String> lastPlaylist;
    float keyTopY;
    private int currentSoundId;
    private SoundPool releaseSoundPool;
    private String instrumentName;
    private ArrayList<String> activePlaylist;
    float blackKeyBottomY;
    private int pianoSoundIdHigh;
    private int releaseSample4;
    private int playMode;
    private ArrayList<Integer> durationsList;
    float keyBottomY;
    String lastSongName;
    private int releaseSample6;
    String lastTrackName;
    private int releaseSample7;
    private boolean playerInitialized;
    private Button C4KeyButton;
    private Button D4KeyButton;
    private ArrayList<String> altPlaylist;
    private Button E4KeyButton;
    private ArrayList<String> noteNames;
    private Button F4KeyButton;
    private ArrayList<String> songTitles;
    private Button G4KeyButton;
    public String adUnitIdAlt;
    boolean contentUriMode;
    private Button A4KeyButton;
    private int soundEnabled;
    private File[] recordFiles;
    private int currentSongIndex;
    private Button B4KeyButton;
    private Button C4sKeyButton;
    private Button E4fKeyButton;
    private int dragOutFlag;
    private int keyIndex;
    private Button F4sKeyButton;
    private int b4StreamId;
    private Button G4sKeyButton;
    boolean rhythmPlaylistOpen;
    private Button B4fKeyButton;
    private int queueLength;
    private Button C5KeyButton;
    WindowInsetsController insetsController;
    private Button D5KeyButton;
    private Button E5KeyButton;
    private Button F5KeyButton;
    String deviceLanguage;
    private Button G5KeyButton;
    private int lastSongIndex;
    PlaybackParams playbackParams;
    private Button A5KeyButton;
    private IUnityAdsShowListener adsShowListener;
    // Playback parameters
    private float volume = 1.0f;
    private float playbackRate = 1.0f;
    boolean webPlaylistActive = false;
    private final String adLogTag;

    // Key press states of the lower row (1 while the finger is on the key)
    private int c4Held;
    private int d4Held;
    private int e4Held;
    private int f4Held;
    private int g4Held;
    private int a4Held;
    private int b4Held;
    private int c5Held;
    private int d5Held;
    private int e5Held;
    private int f5Held;
    private int g5Held;
    private int a5Held;
    private int b5Held;
    private int c6Held;
    private int cs4Held;
    private int eb4Held;
    private int fs4Held;
    private int gs4Held;
    private int bb4Held;
    private int cs5Held;
    private int eb5Held;
    private int fs5Held;
    private int gs5Held;
    private int bb5Held;
    private int cs6Held;
    private int eb6Held;
    private int fs6Held;
    private int gs6Held;
    private int bb6Held;
    boolean repeatOne;
    private boolean isLocked;
    private final Handler handler;

    /**
     * The drums instrument plays its own sample at rate 1. Other instruments repitch a shared
     * piano sample with the note's rate. The stream id is stored so the release or stop logic can
     * stop it later.
     */
    public void pressG6() { if (instrumentName.equals("drums")) { playbackRate = 1f; currentSoundId = drumSoundG6; } else { playbackRate = NoteVolumes.rateDown5; currentSoundId = pianoSoundId; } g6StreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);G6KeyButton.setBackgroundResource(R.drawable.gshort_key_pressed);}
    public void releaseA6() {
        // In playMode 1 with sound on, a separate release sample is played, pitched with the A
        // rate, before the note is stopped. In playMode 0 the stream keeps sounding, and only its
        // volume is re-set. With sound off the note is cut in either mode. The key background is
        // reset in every case, including playMode values other than 0 and 1.
        if (playMode == 1 && soundEnabled == 1) { releaseSoundPool.play(releaseSample6, volume, volume, 0, 0, NoteVolumes.rateDown3); stopA6Note(); } else if (playMode == 0 && soundEnabled == 1) { soundPool.setVolume(a6StreamId, volume, volume); } else if ((playMode == 1 || playMode == 0) && soundEnabled == 0) { stopA6Note(); }A6KeyButton.setBackgroundResource(R.drawable.ashort_key_background); }
    /**
     * Stops every stored upper-row stream id at once and clears dragOutFlag. Stopping an id whose
     * stream has already ended is harmless for SoundPool.
     */
    public void stopUpperRowStreams() {soundPool.stop(c6StreamId);soundPool.stop(cs6StreamId);soundPool.stop(d6StreamId);soundPool.stop(eb6StreamId);soundPool.stop(e6StreamId);soundPool.stop(fs6StreamId);soundPool.stop(f6StreamId);soundPool.stop(g6StreamId);soundPool.stop(gs6StreamId);soundPool.stop(a6StreamId);soundPool.stop(bb6StreamId);soundPool.stop(b6StreamId);soundPool.stop(cs7StreamId);soundPool.stop(c7StreamId);soundPool.stop(d7StreamId);soundPool.stop(e7StreamId);soundPool.stop(eb7StreamId);soundPool.stop(fs7StreamId);soundPool.stop(f7StreamId);soundPool.stop(gs7StreamId);soundPool.stop(g7StreamId);soundPool.stop(a7StreamId);soundPool.stop(bb7StreamId);soundPool.stop(b7StreamId);soundPool.stop(c8StreamId);dragOutFlag=0;}
    /**
     * The pending flag is cleared as soon as the task is posted, so repeated calls before the 30
     * ms delay post only one task. The flag has to be set again before another call will schedule
     * anything.
     */
    public void scheduleFirstDelayedTask() { if (firstDelayPending) { new Handler(Looper.getMainLooper()).postDelayed(() -> runFirstDelayedTask(), 30); firstDelayPending = false; } }
    /**
     * Loads a StartApp interstitial in automatic mode. startAppInterstitialReady only reflects the
     * last load result, and it stays false until the listener fires.
     */
    public void initStartAppAds() {
        Log.d("STARTAPPAD", "Start initStartAppAds");
        startAppInterstitial = new StartAppAd(this);
        startAppInterstitial.loadAd(StartAppAd.AdMode.AUTOMATIC, new AdEventListener() {
            @Override
            public void onFailedToReceiveAd(Ad ad) {
                Log.d("STARTAPPAD", "Failed to receive StartApp Interstitial video ad");
                startAppInterstitialReady = false;
            }
            @Override
            public void onReceiveAd(Ad ad) {
                Log.d("STARTAPPAD", "Succesfully received StartApp Interstitial video ad");
                startAppInterstitialReady = true;
            }
        });
    }
    /**
     * This is the same pattern as pressG6 but with the G-sharp rate, and it uses the black-key
     * pressed background.
     */
    public void pressGs6() { if (instrumentName.equals("drums")) { playbackRate = 1f; currentSoundId = drumSoundGs6; } else { playbackRate = NoteVolumes.rateDown4; currentSoundId = pianoSoundId; } gs6StreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);G6sKeyButton.setBackgroundResource(R.drawable.black_key2rows_focused);}
    /**
     * This is the same release rules as releaseA6, using the octave-7 release sample and stream.
     */
    public void releaseA7() {
        if (playMode == 1 && soundEnabled == 1) { releaseSoundPool.play(releaseSample7, volume, volume, 0, 0, NoteVolumes.rateDown3); stopA7Note(); } else if (playMode == 0 && soundEnabled == 1) { soundPool.setVolume(a7StreamId, volume, volume); } else if ((playMode == 1 || playMode == 0) && soundEnabled == 0) { stopA7Note(); }A7KeyButton.setBackgroundResource(R.drawable.ashort_key_background); }

    // Plays the key under the finger while it slides along the lower row
    // and releases the neighbouring key it came from.
    public void handleLowerRowSlide() {
        // Recomputed on every slide event from the C4 key and the C#4 key, so every key in the row
        // is assumed to share C4's top and height. Touches above keyTopY are not handled here.
        // keyTopY to blackKeyBottomY is the black-key band, and blackKeyBottomY to keyBottomY is
        // the white-key band below it.
        keyTopY = C4KeyButton.getY();
        blackKeyBottomY = C4KeyButton.getY() + C4sKeyButton.getHeight();
        keyBottomY = C4KeyButton.getY() + C4KeyButton.getHeight();

        // C4
        if (touchX > C4KeyButton.getX() - C4KeyButton.getWidth() * 0.25
                && touchX < C4KeyButton.getX() + C4KeyButton.getWidth() * 0.25
                && touchY > blackKeyBottomY && touchY < keyBottomY) {
            // The held flag makes a key fire once per entry. Repeated move events inside the same
            // strip return early without retriggering the note.
            if (c4Held == 0) {
                pressC4();
                c4Held = 1;
                // C4 has no lower neighbour in this row, so only D4 is released when arriving from
                // above.
                if (d4Held == 1) {
                    releaseD4();
                    d4Held = 0;
                }
            }
            return;
        }

        // C#4
        if (touchX > C4sKeyButton.getX() - C4sKeyButton.getWidth() * 0.3333
                && touchX < C4sKeyButton.getX() + C4sKeyButton.getWidth() * 0.3333
                && touchY > keyTopY && touchY < blackKeyBottomY) {
            if (cs4Held == 0) {
                pressCs4();
                cs4Held = 1;
                if (eb4Held == 1) {
                    releaseEb4();
                    eb4Held = 0;
                }
            }
            return;
        }

        // D4
        if (touchX > D4KeyButton.getX() - D4KeyButton.getWidth() * 0.1666
                && touchX < D4KeyButton.getX() + D4KeyButton.getWidth() * 0.1666
                && touchY > blackKeyBottomY && touchY < keyBottomY) {
            if (d4Held == 0) {
                pressD4();
                d4Held = 1;
                // The code assumes the finger came from one neighbour. If the lower one is not
                // held, the upper one is released unconditionally, even if it was never pressed.
                // Its held flag is cleared either way, but the lower neighbour's flag stays as it
                // was when the upper branch runs.
                if (c4Held == 1) {
                    releaseC4();
                    c4Held = 0;
                } else {
                    releaseE4();
                }
                e4Held = 0;
            }
            return;
        }

        // Eb4
        if (touchX > E4fKeyButton.getX() - E4fKeyButton.getWidth() * 0.3333
                && touchX < E4fKeyButton.getX() + E4fKeyButton.getWidth() * 0.3333
                && touchY > keyTopY && touchY < blackKeyBottomY) {
            if (eb4Held == 0) {
                pressEb4();
                eb4Held = 1;
                // Neighbours here are same-colour keys, C#4 and F#4, so a slide across black keys
                // skips Eb's white neighbours entirely.
                if (cs4Held == 1) {
                    releaseCs4();
                    cs4Held = 0;
                } else {
                    releaseFs4();
                }
                fs4Held = 0;
            }
            return;
        }

        // E4
        if (touchX > E4KeyButton.getX() - E4KeyButton.getWidth() * 0.1666
                && touchX < E4KeyButton.getX() + E4KeyButton.getWidth() * 0.1666
                && touchY > blackKeyBottomY && touchY < keyBottomY) {
            if (e4Held == 0) {
                pressE4();
                e4Held = 1;
                if (d4Held == 1) {
                    releaseD4();
                    d4Held = 0;
                } else {
                    releaseF4();
                }
                f4Held = 0;
            }
            return;
        }

        // F4
        if (touchX > F4KeyButton.getX() - F4KeyButton.getWidth() * 0.1666
                && touchX < F4KeyButton.getX() + F4KeyButton.getWidth() * 0.1666
                && touchY > blackKeyBottomY && touchY < keyBottomY) {
            if (f4Held == 0) {
                pressF4();
                f4Held = 1;
                if (e4Held == 1) {
                    releaseE4();
                    e4Held = 0;
                } else {
                    releaseG4();
                }
                g4Held = 0;
            }
            return;
        }

        // F#4
        if (touchX > F4sKeyButton.getX() - F4sKeyButton.getWidth() * 0.3333
                && touchX < F4sKeyButton.getX() + F4sKeyButton.getWidth() * 0.3333
                && touchY > keyTopY && touchY < blackKeyBottomY) {
            if (fs4Held == 0) {
                pressFs4();
                fs4Held = 1;
                if (eb4Held == 1) {
                    releaseEb4();
                    eb4Held = 0;
                } else {
                    releaseGs4();
                }
                gs4Held = 0;
            }
            return;
        }

        // G4
        if (touchX > G4KeyButton.getX() - G4KeyButton.getWidth() * 0.1666
                && touchX < G4KeyButton.getX() + G4KeyButton.getWidth() * 0.1666
                && touchY > blackKeyBottomY && touchY < keyBottomY) {
            if (g4Held == 0) {
                pressG4();
                g4Held = 1;
                if (f4Held == 1) {
                    releaseF4();
                    f4Held = 0;
                } else {
                    releaseA4();
                }
                a4Held = 0;
            }
            return;
        }

        // G#4
        if (touchX > G4sKeyButton.getX() - G4sKeyButton.getWidth() * 0.3333
                && touchX < G4sKeyButton.getX() + G4sKeyButton.getWidth() * 0.3333
                && touchY > keyTopY && touchY < blackKeyBottomY) {
            if (gs4Held == 0) {
                pressGs4();
                gs4Held = 1;
                if (fs4Held == 1) {
                    releaseFs4();
                    fs4Held = 0;
                } else {
                    releaseBb4();
                }
                bb4Held = 0;
            }
            return;
        }

        // A4
        if (touchX > A4KeyButton.getX() - A4KeyButton.getWidth() * 0.1666
                && touchX < A4KeyButton.getX() + A4KeyButton.getWidth() * 0.1666
                && touchY > blackKeyBottomY && touchY < keyBottomY) {
            if (a4Held == 0) {
                pressA4();
                a4Held = 1;
                if (g4Held == 1) {
                    releaseG4();
                    g4Held = 0;
                } else {
                    releaseB4();
                }
                b4Held = 0;
            }
            return;
        }

        // Bb4
        if (touchX > B4fKeyButton.getX() - B4fKeyButton.getWidth() * 0.3333
                && touchX < B4fKeyButton.getX() + B4fKeyButton.getWidth() * 0.3333
                && touchY > keyTopY && touchY < blackKeyBottomY) {
            if (bb4Held == 0) {
                pressBb4();
                bb4Held = 1;
                // The upper black neighbour of Bb4 is C#5, because the next black key up skips the
                // gap between B and C.
                if (gs4Held == 1) {
                    releaseGs4();
                    gs4Held = 0;
                } else {
                    releaseCs5();
                }
                cs5Held = 0;
            }
            return;
        }

        // B4
        if (touchX > B4KeyButton.getX() - B4KeyButton.getWidth() * 0.1666
                && touchX < B4KeyButton.getX() + B4KeyButton.getWidth() * 0.1666
                && touchY > blackKeyBottomY && touchY < keyBottomY) {
            if (b4Held == 0) {
                pressB4();
                b4Held = 1;
                if (a4Held == 1) {
                    releaseA4();
                    a4Held = 0;
                } else {
                    releaseC5();
                }
                c5Held = 0;
            }
            return;
        }

        // C5
        if (touchX > C5KeyButton.getX() - C5KeyButton.getWidth() * 0.1666
                && touchX < C5KeyButton.getX() + C5KeyButton.getWidth() * 0.1666
                && touchY > blackKeyBottomY && touchY < keyBottomY) {
            if (c5Held == 0) {
                pressC5();
                c5Held = 1;
                // B4 is the lower neighbour across the E-F/B-C gap that has no black key, so the
                // pairing still steps one white key at a time.
                if (b4Held == 1) {
                    releaseB4();
                    b4Held = 0;
                } else {
                    releaseD5();
                }
                d5Held = 0;
            }
            return;
        }

        // C#5
        if (touchX > C5sKeyButton.getX() - C5sKeyButton.getWidth() * 0.3333
                && touchX < C5sKeyButton.getX() + C5sKeyButton.getWidth() * 0.3333
                && touchY > keyTopY && touchY < blackKeyBottomY) {
            if (cs5Held == 0) {
                pressCs5();
                cs5Held = 1;
                // Bb4 is C#5's lower neighbour across the B-C gap.
                if (bb4Held == 1) {
                    releaseBb4();
                    bb4Held = 0;
                } else {
                    releaseEb5();
                }
                eb5Held = 0;
            }
            return;
        }

        // D5
        if (touchX > D5KeyButton.getX() - D5KeyButton.getWidth() * 0.1666
                && touchX < D5KeyButton.getX() + D5KeyButton.getWidth() * 0.1666
                && touchY > blackKeyBottomY && touchY < keyBottomY) {
            if (d5Held == 0) {
                pressD5();
                d5Held = 1;
                if (c5Held == 1) {
                    releaseC5();
                    c5Held = 0;
                } else {
                    releaseE5();
                }
                e5Held = 0;
            }
            return;
        }

        // Eb5
        if (touchX > E5fKeyButton.getX() - E5fKeyButton.getWidth() * 0.3333
                && touchX < E5fKeyButton.getX() + E5fKeyButton.getWidth() * 0.3333
                && touchY > keyTopY && touchY < blackKeyBottomY) {
            if (eb5Held == 0) {
                pressEb5();
                eb5Held = 1;
                if (cs5Held == 1) {
                    releaseCs5();
                    cs5Held = 0;
                } else {
                    releaseFs5();
                }
                fs5Held = 0;
            }
            return;
        }

        // E5
        if (touchX > E5KeyButton.getX() - E5KeyButton.getWidth() * 0.1666
                && touchX < E5KeyButton.getX() + E5KeyButton.getWidth() * 0.1666
                && touchY > blackKeyBottomY && touchY < keyBottomY) {
            if (e5Held == 0) {
                pressE5();
                e5Held = 1;
                if (d5Held == 1) {
                    releaseD5();
                    d5Held = 0;
                } else {
                    releaseF5();
                }
                f5Held = 0;
            }
            return;
        }

        // F5
        if (touchX > F5KeyButton.getX() - F5KeyButton.getWidth() * 0.1666
                && touchX < F5KeyButton.getX() + F5KeyButton.getWidth() * 0.1666
                && touchY > blackKeyBottomY && touchY < keyBottomY) {
            if (f5Held == 0) {
                pressF5();
                f5Held = 1;
                if (e5Held == 1) {
                    releaseE5();
                    e5Held = 0;
                } else {
                    releaseG5();
                }
                g5Held = 0;
            }
            return;
        }

        // F#5
        if (touchX > F5sKeyButton.getX() - F5sKeyButton.getWidth() * 0.3333
                && touchX < F5sKeyButton.getX() + F5sKeyButton.getWidth() * 0.3333
                && touchY > keyTopY && touchY < blackKeyBottomY) {
            if (fs5Held == 0) {
                pressFs5();
                fs5Held = 1;
                if (eb5Held == 1) {
                    releaseEb5();
                    eb5Held = 0;
                } else {
                    releaseGs5();
                }
                gs5Held = 0;
            }
            return;
        }

        // G5
        if (touchX > G5KeyButton.getX() - G5KeyButton.getWidth() * 0.1666
                && touchX < G5KeyButton.getX() + G5KeyButton.getWidth() * 0.1666
                && touchY > blackKeyBottomY && touchY < keyBottomY) {
            if (g5Held == 0) {
                pressG5();
                g5Held = 1;
                if (f5Held == 1) {
                    releaseF5();
                    f5Held = 0;
                } else {
                    releaseA5();
                }
                a5Held = 0;
            }
            return;
        }

        // G#5
        if (touchX > G5sKeyButton.getX() - G5sKeyButton.getWidth() * 0.3333
                && touchX < G5sKeyButton.getX() + G5sKeyButton.getWidth() * 0.3333
                && touchY > keyTopY && touchY < blackKeyBottomY) {
            if (gs5Held == 0) {
                pressGs5();
                gs5Held = 1;
                if (fs5Held == 1) {
                    releaseFs5();
                    fs5Held = 0;
                } else {
                    releaseBb5();
                }
                bb5Held = 0;
            }
            return;
        }

        // A5
        if (touchX > A5KeyButton.getX() - A5KeyButton.getWidth() * 0.1666
                && touchX < A5KeyButton.getX() + A5KeyButton.getWidth() * 0.1666
                && touchY > blackKeyBottomY && touchY < keyBottomY) {
            if (a5Held == 0) {
                pressA5();
                a5Held = 1;
                if (g5Held == 1) {
                    releaseG5();
                    g5Held = 0;
                } else {
                    releaseB5();
                }
                b5Held = 0;
            }
            return;
        }

        // Bb5
        if (touchX > B5fKeyButton.getX() - B5fKeyButton.getWidth() * 0.3333
                && touchX < B5fKeyButton.getX() + B5fKeyButton.getWidth() * 0.3333
                && touchY > keyTopY && touchY < blackKeyBottomY) {
            if (bb5Held == 0) {
                pressBb5();
                bb5Held = 1;
                // Bb5 is the last black key handled in this row, so there is no upper black
                // neighbour to release.
                if (gs5Held == 1) {
                    releaseGs5();
                    gs5Held = 0;
                }
            }
            return;
        }

        // B5
        if (touchX > B5KeyButton.getX() - B5KeyButton.getWidth() * 0.1666
                && touchX < B5KeyButton.getX() + B5KeyButton.getWidth() * 0.1666
                && touchY > blackKeyBottomY && touchY < keyBottomY) {
            if (b5Held == 0) {
                pressB5();
                b5Held = 1;
                if (a5Held == 1) {
                    releaseA5();
                    a5Held = 0;
                } else {
                    releaseC6();
                }
                c6Held = 0;
            }
            return;
        }

        // C6
        if (touchX > C6KeyButton.getX() - C6KeyButton.getWidth() * 0.25
                && touchX < C6KeyButton.getX() + C6KeyButton.getWidth() * 0.25
                && touchY > blackKeyBottomY && touchY < keyBottomY
                && c6Held == 0) {
            pressC6();
            c6Held = 1;
            releaseB5();
            b5Held = 0;
        }
    }

    /**
     * This works like scheduleFirstDelayedTask and has its own pending flag, so the two delays are
     * independent.
     */
    public void scheduleSecondDelayedTask() { if (secondDelayPending) { new Handler(Looper.getMainLooper()).postDelayed(() -> runSecondDelayedTask(), 30); secondDelayPending = false; } }
    /**
     * Loads a rewarded video. startAppRewardedReady changes only in the listener callbacks, which
     * arrive after this method returns.
     */
    public void initStartAppRewardedAd() {
        startAppRewarded = new StartAppAd(this);
        startAppRewarded.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
            @Override
            public void onFailedToReceiveAd(Ad ad) {
                Log.d("STARTAPPAD", "StartApp Rewarded Video failed to receive");
                startAppRewardedReady = false;
            }
            @Override
            public void onReceiveAd(Ad ad) {
                Log.d("STARTAPPAD", "StartApp Rewarded Video received");
                startAppRewardedReady = true;
            }
        });
    }
    /**
     * Non-drum octave-7 notes use the high piano sample rather than pianoSoundId. The same rate as
     * G6 is applied to it.
     */
    public void pressG7() { if (instrumentName.equals("drums")) { playbackRate = 1f; currentSoundId = drumSoundG7; } else { playbackRate = NoteVolumes.rateDown5; currentSoundId = pianoSoundIdHigh; } g7StreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);G7KeyButton.setBackgroundResource(R.drawable.gshort_key_pressed);}
    /**
     * B4 uses releaseSample4 with the B rate. In playMode 0 its stream is left playing at the
     * current volume.
     */
    public void releaseB4() {
        if (playMode == 1 && soundEnabled == 1) { releaseSoundPool.play(releaseSample4, volume, volume, 0, 0, NoteVolumes.rateDown1); stopB4Note(); } else if (playMode == 0 && soundEnabled == 1) { soundPool.setVolume(b4StreamId, volume, volume); } else if ((playMode == 1 || playMode == 0) && soundEnabled == 0) { stopB4Note(); }B4KeyButton.setBackgroundResource(R.drawable.ebshort_key_background); }
}
