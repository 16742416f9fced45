package me.talnebex.stringsandpianokeyboard;

import android.media.SoundPool;
import android.media.audiofx.PresetReverb;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowInsetsController;
import android.widget.Button;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.ironsource.mediationsdk.model.Placement;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.IUnityAdsShowListener;
import ads.banner.NoteVolumes;

public class mainActivity extends AppCompatActivity {
    private int gStream;
    boolean secondaryEnabled;
    private String adNetworkName;
    WindowInsetsController insetsController;
    String unityGameId;
    private Button cKeyButton;
    String unityInterstitialId;
    private Button dKeyButton;
    String unityRewardedId;
    private Button e1Key;
    private int adRetryCount;
    private SoundPool soundPool;
    private Button fKeyButton;
    private IUnityAdsShowListener unityInterstitialListener;
    private Button gKeyButton;
    boolean unityInterstitialLoaded;
    private Button aKeyButton;
    String unityBannerId;
    private boolean pendingStopFlag;
    private Button b1Key;
    String unityPlacementId;
    private int selectedSoundId;
    private Button c1SharpKey;
    boolean unityRewardedLoaded;
    private int drumSoundC;
    private Button d1SharpKey;
    private IUnityAdsShowListener unityRewardedListener;
    float keysTop;
    private int drumSoundCSharp;
    private Button f1SharpKey;
    float blackKeysBottom;
    private int drumSoundD;
    private Button g1SharpKey;
    boolean ironSourceInitialized;
    float whiteKeysBottom;
    private int drumSoundDSharp;
    private Button aSharpKeyButton;
    boolean ironSourceInterstitialReady;
    String noteLabelSystem;
    private int drumSoundE;
    private Button c2Key;
    boolean ironSourceRewardedReady;
    String octaveLabel;
    private int drumSoundF;
    private Button d2Key;
    Placement ironSourcePlacement;
    boolean showNoteLabels;
    private int drumSoundFSharp;
    private Button e2Key;
    boolean startAppInterstitialReady;
    private int drumSoundG;
    private Button f2Key;
    boolean startAppRewardedReady;
    private int drumSoundGSharp;
    private Button g2Key;
    boolean startAppInitialized;
    private int drumSoundA;
    private boolean soundsLoaded;
    private Button a2Key;
    StartAppAd startAppInterstitial;
    private PopupMenu popupMenu;
    private int drumSoundASharp;
    private boolean soundPoolReady;
    private Button b2Key;
    boolean appLovinInitialized;
    boolean menuOpen;
    private int drumSoundB;
    private Button c3Key;
    boolean appLovinInterstitialReady;
    private int defaultSoundId;
    private int fStreamId;
    private Button c2SharpKey;
    StartAppAd startAppRewarded;
    private int drumSoundCSharp2;
    private Button e2FlatKey;
    public MaxInterstitialAd interstitialAd;
    private int drumSoundD2;
    private Button f2SharpKey;
    private int interstitialRetryAttempt;
    private int drumSoundDSharp2;
    private Button g2SharpKey;
    boolean appLovinRewardedReady;
    private int drumSoundE2;
    private Button a2SharpKey;
    public MaxRewardedAd rewardedAd;
    private int drumSoundF2;
    private Button c3SharpKey;
    private int drumSoundFSharp2;
    private Button d3Key;
    private int drumSoundG2;
    private Button d3SharpKey;
    private float touchX;
    private int drumSoundGSharp2;
    private Button e3Key;
    private float touchY;
    private int drumSoundA2;
    private int lastLoadedStream;
    private Button f3Key;
    private int drumSoundASharp2;
    private Button f3SharpKey;
    private int drumSoundB2;
    private int baseSoundId;
    private int f2StreamId;
    private int instrumentIndex;
    private int octaveIndex;
    private String instrument;
    PresetReverb presetReverb;
    boolean reverbEnabled;
    boolean reverbSupported;
    String reverbPresetName;
    private boolean flatPressedFlag;
    private int currentMode2;
    private float playbackRate = 1.0f;
    private float volume = 1.0f;
    private int screenWidth;
    private int screenHeight;
    private final String logTag;
    private int cKeyState;
    private int dKeyState;
    private int eKeyState;
    private int fKeyState;
    private int gKeyState;
    private int aKeyState;
    private int bKeyState;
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
    private int cSharpKeyState;
    private int dSharpKeyState;
    private int fSharpKeyState;
    private int gSharpKeyState;
    private int aSharpKeyState;
    private int cSharp2KeyState;
    private int dSharp2KeyState;
    private int fSharp2KeyState;
    private int gSharp2KeyState;
    private int aSharp2KeyState;
    private int cSharp3KeyState;
    private int dSharp3KeyState;
    private int fSharp3KeyState;
    final int maxStreams;
    private boolean slideEnabled;
    private boolean sliding;
    boolean multiTouchEnabled;

    public void handleKeyTouch() {
        // Finger sliding over the keyboard: play the key under the touch point
        // and release the neighbouring key it came from.
        keysTop = cKeyButton.getY();
        blackKeysBottom = cKeyButton.getY() + c1SharpKey.getHeight();
        whiteKeysBottom = cKeyButton.getY() + cKeyButton.getHeight();
        if (touchX > cKeyButton.getX() - cKeyButton.getWidth() * 0.25 && touchX < cKeyButton.getX() + cKeyButton.getWidth() * 0.25 && touchY > blackKeysBottom && touchY < whiteKeysBottom){
            if (cKeyState == 0) {
                playKeyC();

                cKeyState = 1;
                if (dKeyState == 1) {
                    releaseKeyD();
                    dKeyState = 0;

                }
            }
        } else if (touchX > c1SharpKey.getX() - c1SharpKey.getWidth() * 0.333333 && touchX < c1SharpKey.getX() + c1SharpKey.getWidth() * 0.333333 && touchY > keysTop && touchY < blackKeysBottom){
            if (cSharpKeyState == 0) {
                playKeyCSharp();
                cSharpKeyState = 1;
                if (dSharpKeyState == 1) {
                    releaseKeyDSharp();
                    dSharpKeyState = 0;
                }
            }
        } else if (touchX > dKeyButton.getX() - dKeyButton.getWidth() * 0.16666 && touchX < dKeyButton.getX() + dKeyButton.getWidth() * 0.16666 && touchY > blackKeysBottom && touchY < whiteKeysBottom){
            if (dKeyState == 0) {
                playKeyD();

                dKeyState = 1;
                if (cKeyState == 1 && dKeyState == 1) {
                    releaseKeyC();
                    cKeyState = 0;
                } else {
                    releaseKeyE();
                }
                eKeyState = 0;
            }
        } else if (touchX > d1SharpKey.getX() - d1SharpKey.getWidth() * 0.333333 && touchX < d1SharpKey.getX() + d1SharpKey.getWidth() * 0.333333 && touchY > keysTop && touchY < blackKeysBottom) {
            if (dSharpKeyState == 0) {
                playKeyDSharp();
                dSharpKeyState = 1;
                if (cSharpKeyState == 1) {
                    releaseKeyCSharp();
                    cSharpKeyState = 0;
                } else {
                    releaseKeyFSharp();
                }
                fSharpKeyState = 0;
            }
        } else if (touchX > e1Key.getX() - e1Key.getWidth() * 0.16666 && touchX < e1Key.getX() + e1Key.getWidth() * 0.16666 && touchY > blackKeysBottom && touchY < whiteKeysBottom) {
            if (eKeyState == 0) {
                playKeyE();
                eKeyState = 1;
                if (dKeyState == 1) {
                    releaseKeyD();
                    dKeyState = 0;
                } else {
                    releaseKeyF();
                }
                fKeyState = 0;
            }
        } else if (touchX > fKeyButton.getX() - fKeyButton.getWidth() * 0.16666 && touchX < fKeyButton.getX() + fKeyButton.getWidth() * 0.16666 && touchY > blackKeysBottom && touchY < whiteKeysBottom){
            if (fKeyState == 0) {
                playKeyF();

                fKeyState = 1;
                if (eKeyState == 1 && fKeyState == 1) {
                    releaseKeyE();
                    eKeyState = 0;
                } else {
                    releaseKeyG();
                }
                gKeyState = 0;
            }

        } else if (touchX > f1SharpKey.getX() - f1SharpKey.getWidth() * 0.333333 && touchX < f1SharpKey.getX() + f1SharpKey.getWidth() * 0.333333 && touchY > keysTop && touchY < blackKeysBottom) {
            if (fSharpKeyState == 0) {
                playKeyFSharp();
                fSharpKeyState = 1;
                if (dSharpKeyState == 1) {
                    releaseKeyDSharp();
                    dSharpKeyState = 0;
                } else {
                    releaseKeyGSharp();
                }
                gSharpKeyState = 0;

            }
        } else if (touchX > gKeyButton.getX() - gKeyButton.getWidth() * 0.16666 && touchX < gKeyButton.getX() + gKeyButton.getWidth() * 0.16666 && touchY > blackKeysBottom && touchY < whiteKeysBottom){
            if (gKeyState == 0) {
                playKeyG();

                gKeyState = 1;
                if (fKeyState == 1 && gKeyState == 1) {
                    releaseKeyF();
                    fKeyState = 0;
                } else {
                    releaseKeyA();
                }
                aKeyState = 0;
            }
        } else if (touchX > g1SharpKey.getX() - g1SharpKey.getWidth() * 0.333333 && touchX < g1SharpKey.getX() + g1SharpKey.getWidth() * 0.333333 && touchY > keysTop && touchY < blackKeysBottom){
            if (gSharpKeyState == 0) {
                playKeyGSharp();
                gSharpKeyState = 1;
                if (fSharpKeyState == 1) {
                    releaseKeyFSharp();
                    fSharpKeyState = 0;

                } else {
                    releaseKeyASharp();
                }
                aSharpKeyState = 0;
            }
        } else if (touchX > aKeyButton.getX() - aKeyButton.getWidth() * 0.16666 && touchX < aKeyButton.getX() + aKeyButton.getWidth() * 0.16666 && touchY > blackKeysBottom && touchY < whiteKeysBottom){
            if (aKeyState == 0) {
                playKeyA();

                aKeyState = 1;
                if (gKeyState == 1 && aKeyState == 1) {
                    releaseKeyG();
                    gKeyState = 0;
                } else {
                    releaseKeyB();
                }
                bKeyState = 0;
            }
        } else if (touchX > aSharpKeyButton.getX() - aSharpKeyButton.getWidth() * 0.333333 && touchX < aSharpKeyButton.getX() + aSharpKeyButton.getWidth() * 0.333333 && touchY > keysTop && touchY < blackKeysBottom){
            if (aSharpKeyState == 0) {
                playKeyASharp();
                aSharpKeyState = 1;
                if (gSharpKeyState == 1) {
                    releaseKeyGSharp();
                    gSharpKeyState = 0;
                } else {
                    releaseCSharp2Key();
                }
                cSharp2KeyState = 0;
            }
        } else if (touchX > b1Key.getX() - b1Key.getWidth() * 0.16666 && touchX < b1Key.getX() + b1Key.getWidth() * 0.16666 && touchY > blackKeysBottom && touchY < whiteKeysBottom){
            if (bKeyState == 0) {
                playKeyB();

                bKeyState = 1;
                if (aKeyState == 1 && bKeyState == 1) {
                    releaseKeyA();
                    aKeyState = 0;
                } else {
                    releaseC2Key();
                }
                c2KeyState = 0;
            }
        } else if (touchX > c2Key.getX() - c2Key.getWidth() * 0.16666 && touchX < c2Key.getX() + c2Key.getWidth() * 0.16666 && touchY > blackKeysBottom && touchY < whiteKeysBottom){
            if (c2KeyState == 0) {
                playC2Key();

                c2KeyState = 1;
                if (bKeyState == 1 && c2KeyState == 1) {
                    releaseKeyB();
                    bKeyState = 0;
                } else {
                    releaseD2Key();
                }
                d2KeyState = 0;
            }
        } else if (touchX > c2SharpKey.getX() - c2SharpKey.getWidth() * 0.333333 && touchX < c2SharpKey.getX() + c2SharpKey.getWidth() * 0.333333 && touchY > keysTop && touchY < blackKeysBottom) {
            if (cSharp2KeyState == 0) {
                playCSharp2Key();
                cSharp2KeyState = 1;
                if (aSharpKeyState == 1) {
                    releaseKeyASharp();
                    aSharpKeyState = 0;
                } else {
                    releaseDSharp2Key();
                }
                dSharp2KeyState = 0;
            }
        } else if (touchX > d2Key.getX() - d2Key.getWidth() * 0.16666 && touchX < d2Key.getX() + d2Key.getWidth() * 0.16666 && touchY > blackKeysBottom && touchY < whiteKeysBottom){
            if (d2KeyState == 0) {
                playD2Key();

                d2KeyState = 1;
                if (c2KeyState == 1 && d2KeyState == 1) {
                    releaseC2Key();
                    c2KeyState = 0;
                } else {
                    releaseE2Key();
                }
                e2KeyState = 0;
            }
        } else if (touchX > e2FlatKey.getX() - e2FlatKey.getWidth() * 0.333333 && touchX < e2FlatKey.getX() + e2FlatKey.getWidth() * 0.333333 && touchY > keysTop && touchY < blackKeysBottom) {
            if (dSharp2KeyState == 0) {
                playDSharp2Key();
                dSharp2KeyState = 1;
                if (cSharp2KeyState == 1) {
                    releaseCSharp2Key();
                    cSharp2KeyState = 0;
                } else {
                    releaseFSharp2Key();
                }
                fSharp2KeyState = 0;
            }
        } else if (touchX > e2Key.getX() - e2Key.getWidth() * 0.16666 && touchX < e2Key.getX() + e2Key.getWidth() * 0.16666 && touchY > blackKeysBottom && touchY < whiteKeysBottom){
            if (e2KeyState == 0) {
                playE2Key();

                e2KeyState = 1;
                if (d2KeyState == 1 && e2KeyState == 1) {
                    releaseD2Key();
                    d2KeyState = 0;
                } else {
                    releaseF2Key();
                }
                f2KeyState = 0;
            }
        } else if (touchX > f2Key.getX() - f2Key.getWidth() * 0.16666 && touchX < f2Key.getX() + f2Key.getWidth() * 0.16666 && touchY > blackKeysBottom && touchY < whiteKeysBottom){
            if (f2KeyState == 0) {
                playF2Key();

                f2KeyState = 1;
                if (e2KeyState == 1 && f2KeyState == 1) {
                    releaseE2Key();
                    e2KeyState = 0;
                } else {
                    releaseG2Key();
                }
                g2KeyState = 0;
            }
        } else if (touchX > f2SharpKey.getX() - f2SharpKey.getWidth() * 0.333333 && touchX < f2SharpKey.getX() + f2SharpKey.getWidth() * 0.333333 && touchY > keysTop && touchY < blackKeysBottom){
            if (fSharp2KeyState == 0) {
                playFSharp2Key();
                fSharp2KeyState = 1;
                if (dSharp2KeyState == 1) {
                    releaseDSharp2Key();
                    dSharp2KeyState = 0;
                } else {
                    releaseGSharp2Key();
                }
                gSharp2KeyState = 0;
            }
        } else if (touchX > g2Key.getX() - g2Key.getWidth() * 0.16666 && touchX < g2Key.getX() + g2Key.getWidth() * 0.16666 && touchY > blackKeysBottom && touchY < whiteKeysBottom){
            if (g2KeyState == 0) {
                playG2Key();

                g2KeyState = 1;
                if (f2KeyState == 1 && g2KeyState == 1) {
                    releaseF2Key();
                    f2KeyState = 0;
                } else {
                    releaseA2Key();
                }
                a2KeyState = 0;
            }
        } else if (touchX > g2SharpKey.getX() - g2SharpKey.getWidth() * 0.333333 && touchX < g2SharpKey.getX() + g2SharpKey.getWidth() * 0.333333 && touchY > keysTop && touchY < blackKeysBottom) {
            if (gSharp2KeyState == 0) {
                playGSharp2Key();
                gSharp2KeyState = 1;
                if (fSharp2KeyState == 1) {
                    releaseFSharp2Key();
                    fSharp2KeyState = 0;

                } else {
                    releaseASharp2Key();
                }
                aSharp2KeyState = 0;
            }
        } else if (touchX > a2Key.getX() - a2Key.getWidth() * 0.16666 && touchX < a2Key.getX() + a2Key.getWidth() * 0.16666 && touchY > blackKeysBottom && touchY < whiteKeysBottom){
            if (a2KeyState == 0) {
                playA2Key();
                a2KeyState = 1;
                if (g2KeyState == 1 && a2KeyState == 1) {
                    releaseG2Key();
                    g2KeyState = 0;
                } else {
                    releaseB2Key();
                }
                b2KeyState = 0;
            }
        } else if (touchX > a2SharpKey.getX() - a2SharpKey.getWidth() * 0.333333 && touchX < a2SharpKey.getX() + a2SharpKey.getWidth() * 0.333333 && touchY > keysTop && touchY < blackKeysBottom){
            if (aSharp2KeyState == 0) {
                playASharp2Key();
                aSharp2KeyState = 1;
                if (gSharp2KeyState == 1) {
                    releaseGSharp2Key();
                    gSharp2KeyState = 0;

                }
            }
        } else if (touchX > b2Key.getX() - b2Key.getWidth() * 0.16666 && touchX < b2Key.getX() + b2Key.getWidth() * 0.16666 && touchY > blackKeysBottom && touchY < whiteKeysBottom){
            if (b2KeyState == 0) {
                playB2Key();
                b2KeyState = 1;
                if (a2KeyState == 1) {
                    releaseA2Key();
                    a2KeyState = 0;
                } else {
                    releaseC3Key();
                }
                c3KeyState = 0;
            }
        } else if (touchX > c3Key.getX() - c3Key.getWidth() * 0.16666 && touchX < c3Key.getX() + c3Key.getWidth() * 0.16666 && touchY > blackKeysBottom && touchY < whiteKeysBottom){
            if (c3KeyState == 0) {
                playC3Key();

                c3KeyState = 1;
                if (b2KeyState == 1) {
                    releaseB2Key();
                    b2KeyState = 0;
                } else {
                    releaseD3Key();
                }
                d3KeyState = 0;
            }
        } else if (touchX > c3SharpKey.getX() - c3SharpKey.getWidth() * 0.333333 && touchX < c3SharpKey.getX() + c3SharpKey.getWidth() * 0.333333 && touchY > keysTop && touchY < blackKeysBottom){
            if (cSharp3KeyState == 0) {
                playCSharp3Key();
                cSharp3KeyState = 1;
                if (aSharp2KeyState == 1) {
                    releaseASharp2Key();
                    aSharp2KeyState = 0;
                } else {
                    releaseDSharp3Key();
                }
                dSharp3KeyState = 0;
            }
        } else if (touchX > d3Key.getX() - d3Key.getWidth() * 0.16666 && touchX < d3Key.getX() + d3Key.getWidth() * 0.16666 && touchY > blackKeysBottom && touchY < whiteKeysBottom){
            if (d3KeyState == 0) {
                playD3Key();
                d3KeyState = 1;
                if (c3KeyState == 1) {
                    releaseC3Key();
                    c3KeyState = 0;
                } else {
                    releaseE3Key();
                }
                e3KeyState = 0;
            }
        } else if (touchX > d3SharpKey.getX() - d3SharpKey.getWidth() * 0.333333 && touchX < d3SharpKey.getX() + d3SharpKey.getWidth() * 0.333333 && touchY > keysTop && touchY < blackKeysBottom){
            if (dSharp3KeyState == 0) {
                playDSharp3Key();
                dSharp3KeyState = 1;
                if (cSharp3KeyState == 1) {
                    releaseCSharp3Key();
                    cSharp3KeyState = 0;
                } else {
                    releaseFSharp3Key();
                }
                fSharp3KeyState = 0;
            }
        } else if (touchX > e3Key.getX() - e3Key.getWidth() * 0.16666 && touchX < e3Key.getX() + e3Key.getWidth() * 0.16666 && touchY > blackKeysBottom && touchY < whiteKeysBottom){
            if (e3KeyState == 0) {
                playE3Key();
                e3KeyState = 1;
                if (d3KeyState == 1) {
                    releaseD3Key();
                    d3KeyState = 0;
                } else {
                    releaseF3Key();
                }
                f3KeyState = 0;
            }
        } else if (touchX > f3Key.getX() - f3Key.getWidth() * 0.16666 && touchX < f3Key.getX() + f3Key.getWidth() * 0.16666 && touchY > blackKeysBottom && touchY < whiteKeysBottom){
            if (f3KeyState == 0) {
                playF3Key();
                f3KeyState = 1;
                if (e3KeyState == 1) {
                    releaseE3Key();
                    e3KeyState = 0;
                }
            }
        } else if (touchX > f3SharpKey.getX() - f3SharpKey.getWidth() * 0.333333 && touchX < f3SharpKey.getX() + f3SharpKey.getWidth() * 0.333333 && touchY > keysTop && touchY < blackKeysBottom){
            if (fSharp3KeyState == 0) {
                playFSharp3Key();
                fSharp3KeyState = 1;
                if (dSharp3KeyState == 1) {
                    releaseDSharp3Key();
                    dSharp3KeyState = 0;
                }
            }
        }
    }

    public void runPendingStopDelay() {
        if (pendingStopFlag) {
            // Only schedule if there was something playing
            if (gStream != 0) {
                // Let the sample sound briefly, then cut it
                new Handler(Looper.getMainLooper()).postDelayed(this::stopSecondaryOne, 30);
            }
            pendingStopFlag = false;
        }
    }

    public void playKeyF() {

        if (instrument.equals("drums")){
            selectedSoundId = drumSoundF;
            playbackRate = 1.0f;
        } else {
            selectedSoundId = defaultSoundId;
            playbackRate = NoteVolumes.rateDown7;
        }
        fStreamId = soundPool.play(
                selectedSoundId,  // sound ID
                volume,                                 // left volume (0.0f..1.0f)
                volume,                                 // right volume
                0,                                      // priority
                0,                                    // loop (-1 = infinite, 0 = once)
                playbackRate                            // playback rate
        );
        fKeyButton.setBackgroundResource(R.drawable.f_key_pressed);
    }

    public void setReverbPreset() {
        switch (reverbPresetName) {
            case "None":
                reverbPresetName = "None";
                presetReverb.setPreset(PresetReverb.PRESET_NONE);

                applyReverb();
                break;
            case "Large Hall":
                presetReverb.setPreset(PresetReverb.PRESET_LARGEHALL);
                applyReverb();
                break;
            case "Plate":
                reverbPresetName = "Plate";
                presetReverb.setPreset(PresetReverb.PRESET_PLATE);

                applyReverb();
                break;
            case "Large Room":
                reverbPresetName = "Large Room";
                presetReverb.setPreset(PresetReverb.PRESET_LARGEROOM);

                applyReverb();
                break;
            case "Medium Hall":
                reverbPresetName = "Medium Hall";
                presetReverb.setPreset(PresetReverb.PRESET_MEDIUMHALL);

                applyReverb();
                break;
            case "Medium Room":
                reverbPresetName = "Medium Room";
                presetReverb.setPreset(PresetReverb.PRESET_MEDIUMROOM);

                applyReverb();
                break;
            case "Small Room":
                reverbPresetName = "Small Room";
                presetReverb.setPreset(PresetReverb.PRESET_SMALLROOM);

                applyReverb();
                break;
        }
    }

    public void unloadSounds() {
        if (instrument.equals("drums")) {
            soundPool.unload(drumSoundC);
            soundPool.unload(drumSoundCSharp);
            soundPool.unload(drumSoundD);
            soundPool.unload(drumSoundDSharp);
            soundPool.unload(drumSoundE);
            soundPool.unload(drumSoundF);
            soundPool.unload(drumSoundFSharp);
            soundPool.unload(drumSoundGSharp);
            soundPool.unload(drumSoundG);
            soundPool.unload(drumSoundA);
            soundPool.unload(drumSoundASharp);
            soundPool.unload(drumSoundB);
            soundPool.unload(defaultSoundId);
            soundPool.unload(drumSoundCSharp2);
            soundPool.unload(drumSoundD2);
            soundPool.unload(drumSoundDSharp2);
            soundPool.unload(drumSoundE2);
            soundPool.unload(drumSoundF2);
            soundPool.unload(drumSoundFSharp2);
            soundPool.unload(drumSoundG2);
            soundPool.unload(drumSoundGSharp2);
            soundPool.unload(drumSoundA2);
            soundPool.unload(drumSoundASharp2);
            soundPool.unload(drumSoundB2);
        } else {
            soundPool.unload(defaultSoundId);
            soundPool.unload(baseSoundId);
        }
    }

    public void runFlatPressedDelay() {
        if (flatPressedFlag) {
            // Only schedule if there was something playing
            if (lastLoadedStream != 0) {
                // Let the sample sound briefly, then cut it
                new Handler(Looper.getMainLooper()).postDelayed(this::stopPrimaryOne, 30);
            }
            flatPressedFlag = false;
        }
    }

    public void playF2Key() {


        if (instrument.equals("drums")) {
            selectedSoundId = drumSoundF2;
            playbackRate = 1.0f;
        } else {
            selectedSoundId = baseSoundId;
            playbackRate = NoteVolumes.rateDown7;
        }

        f2StreamId = soundPool.play(
                selectedSoundId,  // sound ID
                volume,                  // left volume (0.0f..1.0f)
                volume,                  // right volume
                0,                       // priority
                0,                         // loop (-1 = infinite, 0 = once)
                playbackRate                // playback rate
        );
        f2Key.setBackgroundResource(R.drawable.f_key_pressed);
    }


    public void applyCurrentMode() {
        if (currentMode2 == 1) {
            setOctaveOne();
            setKeyLabelsOctaveOne();
        } else if (currentMode2 == 2) {
            setOctaveTwo();
            setKeyLabelsOctaveTwo();
        } else if (currentMode2 == 3) {
            loadInstrumentSamples2();
            if (secondaryEnabled) {
                loadSampleIds();
            }
            setKeyLabels();

        } else if (currentMode2 == 4) {
            resetInstrument();
            if (secondaryEnabled) {
                selectSampleSet();
            }
            setKeyLabels2();
        } else if (currentMode2 == 5) {
            prepareInstrument();
            if (secondaryEnabled) {
                loadSoundSamples();
            }
            setKeyLabels3();

        } else if (currentMode2 == 6) {
            selectInstrumentSamples();
            if (secondaryEnabled) {
                loadSamples();
            }
            setKeyLabels4();

        }
    }

}
