/*
 * Runs the rewards vault screen: it credits a once-per-day coin bonus, shows nine extra
 * instruments as locked or unlocked, and lets a tap unlock one when the coin total reaches 15000.
 * Coins and each instrument's 0/1 lock state live in EncryptedPrefs under fixed keys, and the lock
 * checks read them back from there before acting. onCreate builds the view, hides the rows of
 * instruments already unlocked, grants the daily coins, opens the rewards dialog and paints the
 * icons. On back press, the return code and slot held by the application object decide which
 * screen is started before this one finishes. When ads are allowed, an MREC is loaded through MAX
 * mediation, and a StartApp MREC is tried if the MAX ad fails to display.
 */
package me.talnebex.stringsandpianokeyboard;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.ironsource.mediationsdk.IronSource;
import com.safedk.android.utils.Logger;
import com.startapp.sdk.ads.banner.BannerListener;
import com.startapp.sdk.ads.banner.Mrec;

import java.util.Calendar;
import java.util.Locale;

import ads.banner.EncryptedPrefs;
import ads.banner.TopBannerFragment;

public class vaultActivity extends AppCompatActivity {

    /**
     * In-memory copy of the total stored under "encryptedCoins"; grantDailyCoins and addCoins
     * reload it from storage before changing it, and the tap handlers compare it against 15000.
     */
    private int coins = 0;

    /**
     * Each lock state mirrors a stored int: 0, which is also the default when nothing is stored,
     * means locked, and 1 means unlocked. Each is re-read from EncryptedPrefs before it is tested.
     */
    private int epianoFunkState=0;
    private int epianoSparkleState=0;

    private int midiGrandState=0;
    private int jazzOrgan2State=0;
    private int rockOrganState=0;
    private int danceOrganState=0;

    /**
     * Slot index read from the application object in onCreate and written back unchanged by
     * navigateToPreviousScreen.
     */
    private int activeSlot=0;
    private int chorusGuitarState=0;
    private int distortedGuitarState=0;
    private int sunBellState=0;
    /**
     * Copy of the application's age flag; it decides whether loadMaxMrec runs.
     */
    boolean adsEnabled;
    /**
     * Key of the instrument the last tap chose; the starting value matches no case in
     * unlockInstrument, so a call before any tap does nothing.
     */
    private String selectedInstrument = "grandpiano";
    private TextView totalRewardsText;
    /**
     * True when today's key was already set before grantDailyCoins ran, meaning no bonus was
     * granted this time; prepareRewardsDialog uses it to pick the message.
     */
    private boolean dailyRewardClaimed;
    /**
     * Title, message and positive-button text are shared between the method that prepares a dialog
     * and showRewardsDialog, so they must be set before it is called.
     */
    String dialogMessage;
    AlertDialog dialog;
    String dialogTitle;
    AlertDialog.Builder dialogBuilder;
    String positiveText;
    private ImageView funkEpianoIcon;
    private ImageView sparkleEpianoIcon;
    private ImageView midiGrandIcon;
    private ImageView jazzOrgan2Icon;
    private ImageView rockOrganIcon;
    private ImageView danceOrganIcon;

    private ImageView chorusEguitarIcon;
    private ImageView distortedEguitarIcon;
    private ImageView sunBellIcon;

    /**
     * Code of the screen to return to, read from the application object; navigateToPreviousScreen
     * maps it to an activity.
     */
    private int previousScreen;
    private RelativeLayout mrecContainer;
    public MaxAdView maxMrecView;
    MaxAdViewAdListener maxMrecListener;
    /**
     * Set when MAX loads an ad, and cleared when a load or a display fails.
     */
    boolean maxMrecLoaded;
    /**
     * Stays null until StartApp is tried after a MAX display failure.
     */
    Mrec startAppMrec;

    private int spareCounter=0;

    //DETERMINE THE SDK USED TO RUN THE DEVICE
    private final int sdkVersion = android.os.Build.VERSION.SDK_INT;
    /**
     * Device language code, kept only for logging.
     */
    private String language;

    /**
     * Shared positive-button handler; the dismiss is skipped once the activity is finishing.
     */
    private void dismissDialog(DialogInterface dialog, int which) {
        if (!isFinishing()) {
            dialog.dismiss();}
    }

    /**
     * Builds the MAX MREC view, attaches its listener and starts loading. The view joins
     * mrecContainer only once an ad has loaded, so the container stays empty until then. Must run
     * after mrecContainer is assigned.
     */
    public void loadMaxMrec() {
        maxMrecListener = new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(final MaxAd ad) {
                // Adding the view here rather than at creation leaves the container empty when no
                // ad arrives.
                mrecContainer.addView(maxMrecView);
                maxMrecLoaded = true;
                Log.d("MAXMREC", "MREC Ad from Max Mediation loaded ");
            }


            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                // A failed load only clears the flag; the StartApp fallback is tried only when
                // display fails.
                maxMrecLoaded = false;
                Log.d("MAXMREC", "MREC Ad from Max Mediation failed to loaded ");
            }


            @Override
            public void onAdClicked(final MaxAd ad) {
            }

            @Override
            public void onAdDisplayed(final MaxAd ad) {}

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
                        // Unlike a load failure, a display failure switches to StartApp; the MAX
                        // view added on load is not removed here.
                        maxMrecLoaded = false;
                        // fall back to the StartApp MREC
                        loadStartAppMrec();
                        Log.d("MAXMREC", "MREC Ad from Max Mediation failed to show ");
                    }

            @Override
            public void onAdHidden(final MaxAd ad) {
            }

            @Override public void onAdExpanded(final MaxAd ad) {}

            @Override
            public void onAdCollapsed(final MaxAd ad) {}


        };


        maxMrecView = new MaxAdView( "YOUR_MAX_MREC_AD_UNIT_ID", MaxAdFormat.MREC, this);
        maxMrecView.setListener( maxMrecListener );

        // MREC width and height are 300 and 250 DP respectively
        int widthPx = AppLovinSdkUtils.dpToPx( this, 300 );
        int heightPx = AppLovinSdkUtils.dpToPx( this, 250 );

        // On a screen with a density factor of 2, the fixed 300 by 250 dp box is 600 by 500
        // pixels. RelativeLayout params are used because mrecContainer is a RelativeLayout.
        maxMrecView.setLayoutParams(new RelativeLayout.LayoutParams( widthPx, heightPx ));

        // Load the ad
        maxMrecView.loadAd();
    }

    /**
     * Fallback MREC, called from onAdDisplayFailed. Its view is added to the container only once
     * an ad is received, centred horizontally and pinned to the bottom.
     */
    public void loadStartAppMrec () {
        startAppMrec = new Mrec( this, new BannerListener() {
            @Override
            public void onClick(View view) {
            }

            @Override
            public void onFailedToReceiveAd(View view) {
                // No retry follows a StartApp failure, so the container stays without an ad.
                Log.d("STARTAPPAD","StartApp Mrec Failed to Received");
            }

            @Override
            public void onImpression(View view) {
                Log.d("STARTAPPAD","StartApp Mrec Shown");

            }

            @Override
            public void onReceiveAd(View view) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                mrecContainer.addView(startAppMrec, layoutParams );
                Log.d("STARTAPPAD","StartApp Mrec Received");
            }
        });

        // The requested size matches the MAX MREC, 300 by 250.
        startAppMrec.loadAd(300, 250);

    }

    /**
     * Unlocks the instrument named by selectedInstrument. It reads that instrument's stored state
     * and, only when it is 0, stores 1, adds 200 coins and repaints the icons. An instrument
     * already at 1, or a key that matches no case, leaves storage and coins untouched, so each
     * instrument awards its 200 coins once. Callers gate it on the 15000-coin threshold; no coins
     * are taken here.
     */
    public void unlockInstrument(){
        switch (selectedInstrument){
            case "epianofunk":
                // The state is read from storage, not from the field, so an unlock stored earlier
                // is respected.
                epianoFunkState = EncryptedPrefs.getInt(vaultActivity.this,"encryptedEpfunkstat",0);
                if (epianoFunkState == 0){
                    EncryptedPrefs.putInt(vaultActivity.this, "encryptedEpfunkstat", 1);
                    Log.d("EPFUNK", "EPFUNK unlocked");
                    addCoins();
                    refreshLockIcons();
                }
                break;
            case "epianosparkle":
                epianoSparkleState = EncryptedPrefs.getInt(vaultActivity.this,"encryptedEpsparklestat",0);
                if (epianoSparkleState == 0){
                    EncryptedPrefs.putInt(vaultActivity.this, "encryptedEpsparklestat", 1);
                    Log.d("EPSPARKLE", "EPSPARKLE unlocked");
                    addCoins();
                    refreshLockIcons();
                }
                break;
            case "midigrand":
                midiGrandState = EncryptedPrefs.getInt(vaultActivity.this,"encryptedMidigrandstat",0);
                if (midiGrandState == 0){
                    EncryptedPrefs.putInt(vaultActivity.this, "encryptedMidigrandstat", 1);
                    Log.d("MIDIGRAND", "MIDIGRAND unlocked");
                    addCoins();
                    refreshLockIcons();
                }
                break;
            case "jazzorgan2":
                jazzOrgan2State = EncryptedPrefs.getInt(vaultActivity.this,"encryptedJazzorgan2stat",0);
                if (jazzOrgan2State == 0){
                    EncryptedPrefs.putInt(vaultActivity.this, "encryptedJazzorgan2stat", 1);
                    Log.d("JAZZORGAN2", "JAZZORGAN2 unlocked");
                    addCoins();
                    refreshLockIcons();
                }
                break;
            case "rockorgan":
                rockOrganState = EncryptedPrefs.getInt(vaultActivity.this,"encryptedRockorganstat",0);
                if (rockOrganState == 0){
                    EncryptedPrefs.putInt(vaultActivity.this, "encryptedRockorganstat", 1);
                    Log.d("ROCKORGAN", "ROCKORGAN unlocked");
                    addCoins();
                    refreshLockIcons();
                }
                break;
            case "danceorgan":
                danceOrganState = EncryptedPrefs.getInt(vaultActivity.this,"encryptedDanceorganstat",0);
                if (danceOrganState == 0){
                    EncryptedPrefs.putInt(vaultActivity.this, "encryptedDanceorganstat", 1);
                    Log.d("ROCKORGAN", "ROCKORGAN unlocked");
                    addCoins();
                    refreshLockIcons();
                }
                break;
            case "chorusguitar":
                chorusGuitarState = EncryptedPrefs.getInt(vaultActivity.this,"encryptedChorusguitarstat",0);
                if (chorusGuitarState == 0){
                    EncryptedPrefs.putInt(vaultActivity.this, "encryptedChorusguitarstat", 1);
                    Log.d("CHORUSGUITAR", "CHORUSGUITAR unlocked");
                    addCoins();
                    refreshLockIcons();
                }
                break;
            case "distortedguitar":
                distortedGuitarState = EncryptedPrefs.getInt(vaultActivity.this,"encryptedDistortedguitarstat",0);
                if (distortedGuitarState == 0){
                    EncryptedPrefs.putInt(vaultActivity.this, "encryptedDistortedguitarstat", 1);
                    Log.d("DISTORTEDGUITAR", "DISTORTEDGUITAR unlocked");
                    addCoins();
                    refreshLockIcons();
                }
                break;
            case "sunbell":
                sunBellState = EncryptedPrefs.getInt(vaultActivity.this,"encryptedSunbellstat",0);
                if (sunBellState == 0){
                    EncryptedPrefs.putInt(vaultActivity.this, "encryptedSunbellstat", 1);
                    Log.d("SUNBELL", "SUNBELL unlocked");
                    addCoins();
                    refreshLockIcons();
                }
                break;
        }
    }

    /**
     * Reads all nine stored states and sets each icon to its locked or unlocked drawable. The icon
     * fields must already be assigned by onCreate; a call before those findViewById lines would
     * hit null fields. The three organs share one pair of drawables, and so do the two electric
     * pianos.
     */
    public void refreshLockIcons(){
        epianoFunkState = EncryptedPrefs.getInt(vaultActivity.this,"encryptedEpfunkstat",0);
        if (epianoFunkState == 0){funkEpianoIcon.setImageResource(R.drawable.ic_epianolocked);
        }
        else {funkEpianoIcon.setImageResource(R.drawable.ic_epiano);}

        epianoSparkleState = EncryptedPrefs.getInt(vaultActivity.this,"encryptedEpsparklestat",0);
        if (epianoSparkleState == 0){sparkleEpianoIcon.setImageResource(R.drawable.ic_epianolocked);
        }
        else {sparkleEpianoIcon.setImageResource(R.drawable.ic_epiano);}

        midiGrandState = EncryptedPrefs.getInt(vaultActivity.this,"encryptedMidigrandstat",0);
        if (midiGrandState == 0){
            midiGrandIcon.setImageResource(R.drawable.ic_gpianolocked);
        }
        else {midiGrandIcon.setImageResource(R.drawable.ic_gpiano);}

        jazzOrgan2State = EncryptedPrefs.getInt(vaultActivity.this,"encryptedJazzorgan2stat",0);
        if (jazzOrgan2State == 0){
            jazzOrgan2Icon.setImageResource(R.drawable.ic_organ_locked);
        }
        else {jazzOrgan2Icon.setImageResource(R.drawable.ic_organ);}

        rockOrganState = EncryptedPrefs.getInt(vaultActivity.this,"encryptedRockorganstat",0);
        if (rockOrganState == 0){
            rockOrganIcon.setImageResource(R.drawable.ic_organ_locked);
        }
        else {rockOrganIcon.setImageResource(R.drawable.ic_organ);}

        danceOrganState = EncryptedPrefs.getInt(vaultActivity.this,"encryptedDanceorganstat",0);
        if (danceOrganState == 0){
            danceOrganIcon.setImageResource(R.drawable.ic_organ_locked);
        }
        else {danceOrganIcon.setImageResource(R.drawable.ic_organ);}

        chorusGuitarState = EncryptedPrefs.getInt(vaultActivity.this,"encryptedChorusguitarstat",0);
        if (chorusGuitarState == 0){
            chorusEguitarIcon.setImageResource(R.drawable.ic_clean_eguitar_locked);
        }
        else {chorusEguitarIcon.setImageResource(R.drawable.ic_clean_eguitar);}

        distortedGuitarState = EncryptedPrefs.getInt(vaultActivity.this,"encryptedDistortedguitarstat",0);
        if (distortedGuitarState == 0){
            distortedEguitarIcon.setImageResource(R.drawable.ic_crunch_eguitar_locked);
        }
        else {distortedEguitarIcon.setImageResource(R.drawable.ic_crunch_eguitar);}

        sunBellState = EncryptedPrefs.getInt(vaultActivity.this,"encryptedSunbellstat",0);
        if (sunBellState == 0){
            sunBellIcon.setImageResource(R.drawable.ic_bell_locked);
        }
        else {sunBellIcon.setImageResource(R.drawable.ic_bell);}
    }

    /**
     * Hands the return code and the active slot back to the application object before leaving.
     * When the return to the selection is set, it always goes to the instrument selection screen,
     * whatever the code.
     */
    public void navigateToPreviousScreen(){

        ((myApp)this.getApplication()).setPreviousScreen(previousScreen);
        ((myApp)this.getApplication()).setActiveSlot(activeSlot);
        Log.d("PREVIOUSACTIVITY", "Previous Activity: " + previousScreen);
        // The application's return-to-selection flag takes priority over previousScreen.
        if (((myApp) this.getApplication()).isReturnToSelection()) {
            openSelectInstruments();
        }else {

            // Codes 1, 51 and 52 all open mainActivity, and 3, 41 and 42 all open twoRowsActivity.
            // Any other code starts no activity and does not finish this one here.
            if (previousScreen == 1) {
                startMainActivity();

            } else if ((previousScreen == 51) || (previousScreen == 52)) {
                //go back to main activity with tabs
                startMainActivityTabs();

            } else if (previousScreen == 3)  {
                //go back to twoRowsActivity
                startTwoRowsActivity();

            } else if (previousScreen == 41)  {
                //go back to twoRowsActivityBottomTabs
                startTwoRowsBottomTabs();

            }
            else if (previousScreen == 42)  {
                //go back to twoRowsActivitySideTabs
                startTwoRowsSideTabs();
            }
            else if (previousScreen == 0)  {
                //go back to startMenuActivity
                startMenuActivity();}
        }

    }

    /**
     * Re-reads previousScreen from the application object before navigating, so a code changed
     * since onCreate is used. It is the only caller of navigateToPreviousScreen in this class.
     */
    public void readPreviousScreen(){
        previousScreen = ((myApp)this.getApplication()).getPreviousScreen();

        navigateToPreviousScreen();
    }

    /**
     * Grants 100 coins once per calendar day, then shows the rewards dialog and updates the total
     * text. The day key joins year, month and day of month as decimal text with no separator, and
     * Calendar months start at 0. The flag is stored before the coins; if it was already true, the
     * stored total is only reloaded. Example: a first visit with nothing stored saves 100 and
     * shows the daily-bonus message, and a second visit that day adds nothing.
     */
    public void grantDailyCoins() {
        Calendar calendar = Calendar.getInstance();
        String currentDate = "" + calendar.get(Calendar.YEAR) + calendar.get(Calendar.MONTH) + calendar.get(Calendar.DAY_OF_MONTH);

        dailyRewardClaimed = EncryptedPrefs.getBoolean(this,currentDate,false);

        if (!dailyRewardClaimed) {
            EncryptedPrefs.putBoolean(this, currentDate,true);
            coins = EncryptedPrefs.getInt(this, "encryptedCoins", 0);
            coins += 100;
            EncryptedPrefs.putInt(this, "encryptedCoins", coins);
        } else {coins = EncryptedPrefs.getInt(this, "encryptedCoins", 0);}

        //show Rewards dialog
        prepareRewardsDialog();
        ((myApp)this.getApplication()).setCoins(coins);
        // totalRewardsText must already be assigned, which onCreate does before calling this
        // method.
        updateRewardsText();
    }

    /**
     * Builds and shows a non-cancelable dialog from dialogTitle, dialogMessage and positiveText;
     * both buttons only dismiss it. The window is sized as a fraction of the screen by density:
     * 320 dpi and up gets half the width and 62% of the height, 161 to 318 dpi gets 45% and 50%,
     * and anything else, including exactly 319, gets 40% and 45%. Example: 1080 by 1920 pixels at
     * 420 dpi gives 540 by 1190.
     */
    @SuppressWarnings("ConstantConditions")
    public void showRewardsDialog(){

        dialogBuilder = null;
        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder
                .setTitle(dialogTitle)
                .setMessage(dialogMessage)
                .setCancelable(false)
                .setPositiveButton(positiveText, (dialog, id) -> dismissDialog(dialog, id))
                .setNegativeButton(getString(R.string.close), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        if (!isFinishing()) {
                        dialog.dismiss();}
                    }
                });
        dialog = dialogBuilder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int screenDensity = getResources().getDisplayMetrics().densityDpi;
        Log.d("SCREENDENSITY","Screen Density is: " + screenDensity + " dpi");
        int dialogWidth,dialogHeight;
        if (screenDensity>=320){
            dialogWidth= (int)(getResources().getDisplayMetrics().widthPixels*0.5);
            dialogHeight= (int)(getResources().getDisplayMetrics().heightPixels*0.62);}
        else {if (screenDensity>160 && screenDensity<319){
            dialogWidth= (int)(getResources().getDisplayMetrics().widthPixels*0.45);
            dialogHeight= (int)(getResources().getDisplayMetrics().heightPixels*0.5);
        }
        else {
            dialogWidth= (int)(getResources().getDisplayMetrics().widthPixels*0.4);
            dialogHeight= (int)(getResources().getDisplayMetrics().heightPixels*0.45);}}

        dialog.getWindow().setLayout(dialogWidth,dialogHeight);
        // Places the dialog against the left edge, centred vertically.
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;

        // show is skipped while the activity is finishing, so no dialog window is attached to a
        // closing screen.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Reuses positiveText from the last prepareRewardsDialog call, which onCreate always makes
     * first through grantDailyCoins.
     */
    public void showLockedDialog(){
        dialogTitle = getString(R.string.new_items_to_unlock_txt);
        dialogMessage = getString(R.string.not_enough);

        showRewardsDialog();

    }

    /**
     * Picks the message from the coin total and the daily flag. At 15000 or more it shows the
     * total and the unlock hint with an OK button. Below that, a day already claimed gets the
     * total and the under-threshold text, and a fresh day gets the daily-bonus text with the
     * total. The two lower cases set an empty positive label. It ends by showing the dialog
     * itself.
     */
    public void prepareRewardsDialog(){
        dialogTitle = getString(R.string.your_rewards_vault);
        if (coins>=15000) {
            dialogMessage = getString(R.string.your_total_rewards) + " " + coins + "!\n" +
                    getString(R.string.you_may_unlock) + " " + getString(R.string.new_items_vault);
            positiveText = getString(R.string.ok);
        }
        else {if (dailyRewardClaimed){
            dialogMessage = getString(R.string.your_total_rewards) + " " + coins + "! "+
                    getString(R.string.you_need_1500);
            positiveText = "";
        }
        else {
        dialogMessage = getString(R.string.daily_rewards_points_txt) +
                "\n" + getString(R.string.your_total_rewards) + " " + coins + "!\n" +
                getString(R.string.accumulate) + " " +
                getString(R.string.checking_in_daily);
        positiveText = "";}}
        showRewardsDialog();

    }

    /**
     * Navigation runs first, so the next activity is started, this one finished and the slide
     * animation set before the default back handling.
     */
    @Override
    public void onBackPressed() {
        readPreviousScreen();
        super.onBackPressed();
    }

    /**
     * Each tap handler stores its instrument key, then unlocks if the in-memory total is at least
     * 15000 and shows the locked dialog otherwise; the nine handlers differ only in the key. For
     * example, 14999 coins shows the dialog and 15000 unlocks.
     */
    public void onClickChorusEguitar(View view) {
        selectedInstrument = "chorusguitar";
        if (coins>=15000){unlockInstrument();}
        else {showLockedDialog();}
    }

    public void onClickDanceOrgan(View view) {
        selectedInstrument = "danceorgan";
        if (coins>=15000){unlockInstrument();}
        else {showLockedDialog();}
    }

    public void onClickDistortedEguitar(View view) {
        selectedInstrument = "distortedguitar";
        if (coins>=15000){unlockInstrument();}
        else {showLockedDialog();}
    }

    public void onClickEPianoFunk(View view) {
        selectedInstrument = "epianofunk";
        if (coins>=15000){unlockInstrument();}
        else {showLockedDialog();}
    }

    public void onClickEPianoSparkle(View view) {
        selectedInstrument = "epianosparkle";
        if (coins>=15000){unlockInstrument();}
        else {showLockedDialog();}
    }

    public void onClickJazzOrgan2(View view) {
        selectedInstrument = "jazzorgan2";
        if (coins>=15000){unlockInstrument();}
        else {showLockedDialog();}
    }

    public void onClickMidiGrand(View view) {
        selectedInstrument = "midigrand";
        if (coins>=15000){unlockInstrument();}
        else {showLockedDialog();}
    }

    public void onClickRockOrgan(View view) {
        selectedInstrument = "rockorgan";
        if (coins>=15000){unlockInstrument();}
        else {showLockedDialog();}
    }

    public void onClickSunBell(View view) {
        selectedInstrument = "sunbell";
        if (coins>=15000){unlockInstrument();}
        else {showLockedDialog();}

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vault_activity);

        // Assigned before loadMaxMrec because the ad listeners add their views to it.
        mrecContainer = findViewById(R.id.layout_mrec_banner);
        // Called from onCreate on the UI thread, this runs at once and puts the top banner
        // fragment in its container.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.layout_bannerContainer, new TopBannerFragment()).commit();
            }
        });
        startAppMrec = null;

        // Ads load only when the application's age check allows them; otherwise neither MREC is
        // requested.
        adsEnabled = ((myApp) this.getApplication()).isAgeAllowed();
        if (adsEnabled) {loadMaxMrec();}
        language = Locale.getDefault().getLanguage();
        Log.d("Lang", "Device Language: ="+language);


        // Runs with the default selection, so it changes nothing; the stored states are read next.
        unlockInstrument();
        // These reads decide which rows are hidden below; they happen before any unlock on this
        // visit.
        epianoFunkState = EncryptedPrefs.getInt(vaultActivity.this,"encryptedEpfunkstat",0);
        epianoSparkleState = EncryptedPrefs.getInt(vaultActivity.this,"encryptedEpsparklestat",0);
        midiGrandState = EncryptedPrefs.getInt(vaultActivity.this,"encryptedMidigrandstat",0);
        jazzOrgan2State = EncryptedPrefs.getInt(vaultActivity.this,"encryptedJazzorgan2stat",0);
        rockOrganState = EncryptedPrefs.getInt(vaultActivity.this,"encryptedRockorganstat",0);
        danceOrganState = EncryptedPrefs.getInt(vaultActivity.this,"encryptedDanceorganstat",0);
        chorusGuitarState = EncryptedPrefs.getInt(vaultActivity.this,"encryptedChorusguitarstat",0);
        distortedGuitarState = EncryptedPrefs.getInt(vaultActivity.this,"encryptedDistortedguitarstat",0);
        sunBellState = EncryptedPrefs.getInt(vaultActivity.this,"encryptedSunbellstat",0);
        totalRewardsText =  findViewById(R.id.TextViewTotalRewardsTxt);

        funkEpianoIcon = findViewById(R.id.funkEpianoIcon);
        ConstraintLayout epianoFunkLayout = findViewById(R.id.row2_2_funkEpiano);
        // The whole row of an unlocked instrument is removed from the layout. A row unlocked later
        // on the same visit stays visible, and only its icon changes.
        if (epianoFunkState==1) {epianoFunkLayout.setVisibility(View.GONE);}

        sparkleEpianoIcon = findViewById(R.id.sparkleEpianoIcon);
        ConstraintLayout epianoSparkleLayout = findViewById(R.id.row2_3_sparkleEpiano);
        if (epianoSparkleState==1) {epianoSparkleLayout.setVisibility(View.GONE);}

        midiGrandIcon = findViewById(R.id.midiGrandPianoIcon);
        ConstraintLayout midiGrandLayout = findViewById(R.id.row2_4_midiGrand);
        if (midiGrandState==1) {midiGrandLayout.setVisibility(View.GONE);}

        jazzOrgan2Icon = findViewById(R.id.jazzOrgan2Icon);
        ConstraintLayout jazzOrgan2Layout = findViewById(R.id.row2_5_jazzOrgan2);
        if (jazzOrgan2State==1) {jazzOrgan2Layout.setVisibility(View.GONE);}

        rockOrganIcon = findViewById(R.id.rockOrganIcon);
        ConstraintLayout rockOrganLayout = findViewById(R.id.row2_6_rockOrgan);
        if (rockOrganState==1) {rockOrganLayout.setVisibility(View.GONE);}

        danceOrganIcon = findViewById(R.id.danceOrganIcon);
        ConstraintLayout danceOrganLayout = findViewById(R.id.row2_7_danceOrgan);
        if (danceOrganState==1) {danceOrganLayout.setVisibility(View.GONE);}

        chorusEguitarIcon = findViewById(R.id.chorusEguitarIcon);
        ConstraintLayout chorusEguitarLayout = findViewById(R.id.row2_8_choruseguitar);
        if (chorusGuitarState==1) {chorusEguitarLayout.setVisibility(View.GONE);}

        distortedEguitarIcon = findViewById(R.id.distortedEguitarIcon);
        ConstraintLayout distortedEguitarLayout = findViewById(R.id.row2_9_distortedeguitar);
        if (distortedGuitarState==1) {distortedEguitarLayout.setVisibility(View.GONE);}

        sunBellIcon = findViewById(R.id.sunBellIcon);
        ConstraintLayout sunBellLayout = findViewById(R.id.row2_10_sunBell);
        if (sunBellState==1) {sunBellLayout.setVisibility(View.GONE);}

        // When all nine instruments are unlocked, the application's all-unlocked flag is set to 1.
        if(epianoFunkState==1&&epianoSparkleState==1&&midiGrandState==1&&jazzOrgan2State==1&&
                rockOrganState==1&&danceOrganState==1&&chorusGuitarState==1&&distortedGuitarState==1&&
        sunBellState==1){
            ((myApp)this.getApplication()).setAllUnlocked(1);
        }

        // Runs after totalRewardsText is found, because it updates that text; it also sets the
        // coins field that the tap handlers check.
        grantDailyCoins();
        // Icons are painted only now, after every icon field has been assigned.
        refreshLockIcons();

        // The return code and the active slot are captured now so they can be written back
        // on exit.
        previousScreen = ((myApp)this.getApplication()).getPreviousScreen();
        activeSlot = ((myApp)this.getApplication()).getActiveSlot();
        Log.d("PREVIOUSACTIVITY", "PREVIOUSACTIVITY IS:"+ previousScreen);

    }

    /**
     * Destroys the MAX view so its ad resources are released; the StartApp view stays with the
     * layout.
     */
    @Override
    protected void onDestroy() {
        if ( maxMrecView != null )
        {
            maxMrecView.destroy();
            maxMrecView = null;
    }
        super.onDestroy();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // IronSource is told about pause and resume so its SDK follows this activity's lifecycle.
        IronSource.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * On API 24 and later, an activity in multi-window mode launches the target as a new task;
     * setFlags replaces any flags already on the intent. isInMultiWindowMode needs API 24, hence
     * the version check. This activity then finishes and the slide transition is applied, and the
     * start methods below follow the same pattern.
     */
    public void openSelectInstruments() {
        if (sdkVersion >= Build.VERSION_CODES.N) {
            Intent myIntent = new Intent(this, selectInstrumentsActivity.class);
            if (isInMultiWindowMode()) {
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            safeStartActivity(this, myIntent);
        }else
            safeStartActivity(this, new Intent(this, selectInstrumentsActivity.class));
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    public void startMainActivity() {

        if (sdkVersion >= Build.VERSION_CODES.N) {
            Intent myIntent = new Intent(this, mainActivity.class);
            if (isInMultiWindowMode()) {
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        safeStartActivity(this, myIntent);
        }else
            safeStartActivity(this, new Intent(this, mainActivity.class));
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }
    /**
     * Opens the same mainActivity as startMainActivity.
     */
    public void startMainActivityTabs() {

        if (sdkVersion >= Build.VERSION_CODES.N) {
            Intent myIntent = new Intent(this, mainActivity.class);
            if (isInMultiWindowMode()) {
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            safeStartActivity(this, myIntent);
        }else
            safeStartActivity(this, new Intent(this, mainActivity.class));
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    public void startMenuActivity() {

        if (sdkVersion >= Build.VERSION_CODES.N) {
            Intent myIntent = new Intent(this, startMenuActivity.class);
            if (isInMultiWindowMode()) {
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            safeStartActivity(this, myIntent);
        }else
            safeStartActivity(this, new Intent(this, startMenuActivity.class));
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    public void startTwoRowsActivity() {

        if (sdkVersion >= Build.VERSION_CODES.N) {
            Intent myIntent = new Intent(this, twoRowsActivity.class);
            if (isInMultiWindowMode()) {
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            safeStartActivity(this, myIntent);
        }else
            safeStartActivity(this, new Intent(this, twoRowsActivity.class));
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    /**
     * Opens the same twoRowsActivity as startTwoRowsActivity.
     */
    public void startTwoRowsBottomTabs() {

        if (sdkVersion >= Build.VERSION_CODES.N) {
            Intent myIntent = new Intent(this, twoRowsActivity.class);
            if (isInMultiWindowMode()) {
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            safeStartActivity(this, myIntent);
        }else
            safeStartActivity(this, new Intent(this, twoRowsActivity.class));
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    /**
     * Opens the same twoRowsActivity as startTwoRowsActivity.
     */
    public void startTwoRowsSideTabs() {

        if (sdkVersion >= Build.VERSION_CODES.N) {
            Intent myIntent = new Intent(this, twoRowsActivity.class);
            if (isInMultiWindowMode()) {
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            safeStartActivity(this, myIntent);
        }else
            safeStartActivity(this, new Intent(this, twoRowsActivity.class));
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    /**
     * Reloads the stored total, adds 200, stores it and passes it to the application object. If
     * the addition overflows past the int maximum, the result turns negative and is clamped to 0.
     * The field is updated too, so the tap handlers' 15000 check sees the new total.
     */
    public void addCoins(){

        coins = EncryptedPrefs.getInt(vaultActivity.this,"encryptedCoins",0);
        if (coins == 0){EncryptedPrefs.getInt(vaultActivity.this,"encryptedCoins",coins);}
        coins +=200;
        if (coins<0){coins=0;}
        EncryptedPrefs.putInt(vaultActivity.this, "encryptedCoins",coins);
        ((myApp)this.getApplication()).setCoins(coins);

    }

    /**
     * Shows the label text, a space and the current coins field, not the stored value.
     */
    public void updateRewardsText(){
        String tr = getString(R.string.total_rewards_txt) + " " + coins;
        this.totalRewardsText.setText(tr);
    }

    /**
     * Logs the call through the SafeDK logger, then starts the activity. A null intent starts
     * nothing, but the callers still finish this activity afterwards.
     */
    public static void safeStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }}
