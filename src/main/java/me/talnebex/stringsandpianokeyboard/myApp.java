/*
 * Keeps app-wide settings and counters on the Application object, read and written by other code
 * through plain getters and setters. At startup, onCreate hands off to runOnCreate. That method
 * updates two counters stored in EncryptedPrefs, measures device memory from /proc/meminfo, and
 * asks AgeChecker whether the user is allowed. Ad SDKs start only when that check passes. The
 * AppLovin-ready flag flips later, from the SDK's own callback, so it can still be false after
 * onCreate returns.
 */
package me.talnebex.stringsandpianokeyboard;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.facebook.ads.AdSettings;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ads.banner.AgeChecker;
import ads.banner.EncryptedPrefs;

public class myApp extends Application {

    /**
     * These three flags are public, so they can change without their setters; runOnCreate writes
     * ageAllowed both directly and through setAgeAllowed.
     */
    public boolean personalizedAds;
    public boolean adsEnabled;
    public boolean ageAllowed;
    /**
     * Launch counter persisted under the key sessionsCount; it stops growing once it reaches 4.
     */
    private int sessionsCount;
    /**
     * Rotating counter persisted under the key adCode; runOnCreate shows how it wraps.
     */
    private int adCode;
    private boolean returnToSelection;
    private boolean applovinInitialized;
    private String instrumentName;
    private String secondInstrumentName;
    /**
     * Total memory as set by readTotalRam: the kB figure from /proc/meminfo divided by one
     * million, so roughly gigabytes. It stays 0 until that method succeeds.
     */
    private double totalRam;

    private int previousScreen;
    private int coins;
    private int nextDestination;
    public int mediaType;
    private int secondInstrumentMode;
    private int firstInstrumentMode;
    private int activeSlot;
    private int retryCount;
    private int pendingAdCount;
    private int clickCount;
    private int allUnlocked;
    private boolean secondaryEnabled;

    public void setTotalRam(double totalRam) {
        this.totalRam = totalRam;
    }

    public void setActiveSlot(int activeSlot) {
        this.activeSlot = activeSlot;
    }

    public void setInstrumentName(String instrumentName) {
        this.instrumentName = instrumentName;
    }

    public void setSecondInstrumentName(String secondInstrumentName) {
        this.secondInstrumentName = secondInstrumentName;
    }

    public void setAgeAllowed(boolean ageAllowed) {
        this.ageAllowed = ageAllowed;
    }

    public void setReturnToSelection(boolean returnToSelection) {
        this.returnToSelection = returnToSelection;
    }

    public void setApplovinInitialized(boolean applovinInitialized) {
        this.applovinInitialized = applovinInitialized;
    }

    public void setPersonalizedAds(boolean personalizedAds) {
        this.personalizedAds = personalizedAds;
    }

    public void setAdsEnabled(boolean adsEnabled) {
        this.adsEnabled = adsEnabled;
    }

    public void setPreviousScreen(int previousScreen) {
        this.previousScreen = previousScreen;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void setFirstInstrumentMode(int firstInstrumentMode) {
        this.firstInstrumentMode = firstInstrumentMode;
    }

    public void setSecondInstrumentMode(int secondInstrumentMode) {
        this.secondInstrumentMode = secondInstrumentMode;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getPendingAdCount() {
        return pendingAdCount;
    }

    public int getClickCount() {
        return clickCount;
    }

    public int getAllUnlocked() {
        return allUnlocked;
    }

    public boolean isSecondaryEnabled() {
        return secondaryEnabled;
    }

    public double getTotalRam() {
        return totalRam;
    }

    public int getActiveSlot() {
        return activeSlot;
    }

    public String getInstrumentName() {
        return instrumentName;
    }

    public String getSecondInstrumentName() {
        return secondInstrumentName;
    }

    public boolean isAgeAllowed() {
        return ageAllowed;
    }

    public boolean isReturnToSelection() {
        return returnToSelection;
    }

    public boolean isApplovinInitialized() {
        return applovinInitialized;
    }

    public boolean isPersonalizedAds() {
        return personalizedAds;
    }

    public boolean isAdsEnabled() {
        return adsEnabled;
    }

    public int getPreviousScreen() {
        return previousScreen;
    }

    public int getCoins() {
        return coins;
    }

    public int getNextDestination() {
        return nextDestination;
    }

    public int getFirstInstrumentMode() {
        return firstInstrumentMode;
    }

    public int getSecondInstrumentMode() {
        return secondInstrumentMode;
    }

    public int getMediaType() {
        return mediaType;
    }

    /**
     * Reads only the first line of /proc/meminfo, which on Linux is the MemTotal line in kB, and
     * keeps the last run of digits on it. For example, "MemTotal: 3891256 kB" yields 3891256,
     * stored as 3.891256. An IOException is printed and leaves totalRam as it was.
     */
    public void readTotalRam() {
        try {
            RandomAccessFile reader = new RandomAccessFile("/proc/meminfo", "r");
            String load = reader.readLine();

            // Get the Number value from the string
            Pattern p = Pattern.compile("(\\d+)");
            Matcher m = p.matcher(load);
            String value = "";
            while (m.find()) {
                value = m.group(1);
            }
            reader.close();


            // The field briefly holds the raw kB count and is then overwritten with the scaled
            // value, so the log line prints the scaled figure.
            totalRam = Double.parseDouble(value);
            setTotalRam(totalRam / 1E06);
            Log.e("DEVICETOTALRAM", "TOTALRAM = " + totalRam);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Initialization completes asynchronously. applovinInitialized stays false until
     * onSdkInitialized runs, so callers must check isApplovinInitialized rather than assume the
     * SDK is ready when this method returns.
     */
    public void initAppLovin() {
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.getInstance(this).initializeSdk(new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                // AppLovin SDK is initialized
                setApplovinInitialized(true);
                applovinInitialized = isApplovinInitialized();
                Log.d("APPLOVINIT", "Applovin SDK initialization suceeded");
            }
        });
        AppLovinSdk.getInstance(this).getSettings().setVerboseLogging(true);
        AppLovinSdk.getInstance(this).getSettings().setTestDeviceAdvertisingIds(Collections.singletonList("TEST_DEVICE_ID_PLACEHOLDER"));

    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setAllUnlocked(int allUnlocked) {
        this.allUnlocked = allUnlocked;
    }

    public void setSecondaryEnabled(boolean secondaryEnabled) {
        this.secondaryEnabled = secondaryEnabled;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install needs the base context, so it must follow super.attachBaseContext. It
        // must also run before classes from secondary dex files are touched, which includes
        // everything done in onCreate.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lme/talnebex/stringsandpianokeyboard/myApp;->onCreate()V");
        // The DexBridge hook runs before any of the app's own startup work. runOnCreate calls
        // super.onCreate itself, so it must not also be called here.
        DexBridge.appClassOnCreateBefore(this);
        runOnCreate();
    }

    private void runOnCreate() {
        super.onCreate();
        // Example trace: 0 on first launch becomes 1; a stored 3 becomes 4 on the fourth launch.
        // From then on the value stays 4 and nothing more is written.
        sessionsCount = EncryptedPrefs.getInt(getApplicationContext(), "sessionsCount", 0);//init int value
        if (sessionsCount < 4) {// session count stops growing at 4
            sessionsCount = sessionsCount + 1;
            EncryptedPrefs.putInt(getApplicationContext(), "sessionsCount", sessionsCount);
        }
        Log.d("SESSIONS", "SessionsCOunt = " + sessionsCount);

        adCode = EncryptedPrefs.getInt(getApplicationContext(), "adCode", 0);//init int value
        // Stored values go 0, 1, 2, 3, 4, 5 and back to 0. When 5 is read, the store is reset to 0
        // but the in-memory adCode stays 5 for this session, so this session sees 5 and the next
        // one sees 1.
        if (adCode < 5) {// stored ad code cycles within 0 to 5 range
            adCode = adCode + 1;
            EncryptedPrefs.putInt(getApplicationContext(), "adCode", adCode);
        } else {
            EncryptedPrefs.putInt(getApplicationContext(), "adCode", 0);
        }
        //set test devices
        AdSettings.addTestDevice("TEST_DEVICE_ID_PLACEHOLDER");


        // Runs synchronously on every launch, before the age check and SDK start-up.
        readTotalRam();
        AgeChecker ageChecker = new AgeChecker(this);
        // Only the allowed branch calls setAgeAllowed; the denied branch writes false straight to
        // the field, which has the same effect.
        if (ageChecker.isAllowed()) {
            ageAllowed = true;
            setAgeAllowed(true);
        } else {
            ageAllowed = false;
        }


        // When the check fails, none of the SDK start-up below runs, so applovinInitialized stays
        // false for the whole session.
        if (ageAllowed) {// only initialize ad network sdk's if user is allowed
            initAppLovin();
            StartAppSDK.setTestAdsEnabled(false);
            Log.d("USERAGE", "user age in myApp = " + EncryptedPrefs.getInt(getApplicationContext(), "encryptedUserAgeAll", 0));
        }
    }
}
