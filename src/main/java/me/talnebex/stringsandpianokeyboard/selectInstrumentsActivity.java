/*
 * Lets the user pick a sound for one of two instrument slots and passes the choice back through
 * the application object. onCreate copies the slot number, both instrument names, both modes, the
 * previous-screen code and the coin count out of myApp, and loads the unlock flags from
 * EncryptedPrefs. Each select or play method writes a name and a mode into the active slot, pushes
 * them with saveInstrumentMode and saveSelectionToApp, then navigateAfterSelection starts the
 * vault or the screen the user came from and finishes this one. Nine sounds are gated by stored
 * flags: a locked pick with at least 15000 coins calls unlockInstrument, which stores the flag and
 * adds 200 coins; otherwise a dialog opens. Popup menus choose their layout from the same flags,
 * and an MREC ad comes from MAX, with a StartApp fallback when display fails.
 */
package me.talnebex.stringsandpianokeyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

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

import ads.banner.EncryptedPrefs;
import ads.banner.TopBannerFragment;

/**
 * The fields below hold this visit's working copy of the selection. myApp is the store that other
 * screens read, so each change must be pushed there before this screen navigates away and
 * finishes.
 */
public class selectInstrumentsActivity extends AppCompatActivity {

    /**
     * Built in loadMaxMrec and placed into mrecContainer only once its ad has loaded. onDestroy
     * destroys it and sets it back to null.
     */
    public MaxAdView maxMrecView;
    /**
     * Kept as a field for as long as the view uses it. onAdDisplayFailed is the only callback that
     * starts the StartApp fallback.
     */
    MaxAdViewAdListener maxMrecListener;
    /**
     * Created only by loadStartAppMrec. Its receive callback adds it to mrecContainer only while
     * both references are non-null.
     */
    Mrec startAppMrec;
    /**
     * Set only on API 30 and higher by hideSystemBars. On older devices it stays null and the
     * legacy visibility flags are used instead.
     */
    WindowInsetsController insetsController;
    /**
     * Read once when the activity object is built. Each open helper compares it with API 24 (N)
     * because isInMultiWindowMode is only available from that level.
     */
    private final int sdkVersion = Build.VERSION.SDK_INT;
    /**
     * Both come from the instrumentsdialog layout in onCreate. mrecContainer is emptied and
     * refilled by whichever ad network delivers an ad. The id of bannerContainer is the target of
     * the banner fragment transaction.
     */
    private RelativeLayout mrecContainer, bannerContainer;
    /**
     * previousScreen is a screen code read from myApp and matched in navigateToPreviousScreen.
     * coins starts from myApp in onCreate and is compared with 15000 by each gated select method;
     * awardCoins overwrites it with the stored total plus 200.
     */
    private int previousScreen, coins = 0;
    /**
     * activeSlot 1 means the first slot, and every branch here treats any other value as the
     * second slot. The two mode fields only ever receive 0 or 1 from this class.
     */
    private int activeSlot, firstInstrumentMode, secondInstrumentMode;
    /**
     * Refreshed from myApp on each navigateAfterSelection call. Only the value 1 changes the
     * route.
     */
    int nextDestination;
    /**
     * Each unlock flag is 0 for locked and 1 for unlocked and mirrors one EncryptedPrefs key. They
     * start at 0 and are filled by loadUnlockStates in onCreate, again each time a gated popup
     * opens, and after every successful unlockInstrument.
     */
    private int epianoFunkUnlocked = 0;
    private int epianoSparkleUnlocked = 0;
    private int midiGrandUnlocked = 0;
    private int jazzOrgan2Unlocked = 0;
    private int rockOrganUnlocked = 0;
    private int danceOrganUnlocked = 0;
    private int chorusGuitarUnlocked = 0;
    private int distortedGuitarUnlocked = 0;
    private int sunBellUnlocked = 0;

    /**
     * Sound keys for the two slots. These literals are exactly what myApp receives, so changing
     * one changes what the other screens look up.
     */
    private String firstInstrument, secondInstrument;
    /**
     * secondaryEnabled is read from myApp and written back unchanged. showAds decides in onCreate
     * whether loadMaxMrec runs. maxMrecLoaded records the result of the last MAX load or display
     * callback.
     */
    boolean secondaryEnabled, showAds, maxMrecLoaded;
    /**
     * Ungated sound with mode 0. Like every ungated picker here, it writes to the first slot when
     * activeSlot is 1 and to the second slot otherwise, and it leaves the other slot's fields
     * untouched.
     */
    public void selectEPianoPhase() {
        if (activeSlot == 1) {
            firstInstrument = "epianophase";
            firstInstrumentMode = 0;
        } else {
            secondInstrument = "epianophase";
            secondInstrumentMode = 0;
        }
        // The mode and the name must reach myApp before navigation. navigateAfterSelection starts
        // the next screen and finishes this one, and the next screen reads the selection from
        // myApp.
        saveInstrumentMode();
        saveSelectionToApp();
        navigateAfterSelection();
    }

    /**
     * Gated sound with mode 0 and unlock key epianosparkle. With the flag set to 1 it is selected
     * like any free sound. With the flag still locked it is either unlocked or the locked dialog
     * opens, and neither path selects or navigates.
     */
    public void selectEPianoSparkle() {
        // Only the exact value 1 counts as unlocked. Any other stored value, including the default
        // 0, falls to the locked branch.
        if (epianoSparkleUnlocked==1) {
            if (activeSlot == 1) {
                firstInstrument = "epianosparkle";
                firstInstrumentMode = 0;
            } else {
                secondInstrument = "epianosparkle";
                secondInstrumentMode = 0;
            }
            saveInstrumentMode();
            saveSelectionToApp();
            navigateAfterSelection();
            }else{
            // The balance is checked here but never reduced. With coins at 15000 the unlock runs
            // and awardCoins raises the stored total to 15200; with 14999 the dialog opens
            // instead. After an unlock the user stays on this screen and must tap the sound again
            // to select it.
            if (coins >= 15000) {
                unlockInstrument("epianosparkle");
            }else {
                showLockedDialog();
            }
        }
    }

    /**
     * Ungated, mode 0, reached from the ep_vintage item of the electric piano popup.
     */
    public void selectEPianoVintage() {
        if (activeSlot == 1) {
            firstInstrument = "epianovintage";
            firstInstrumentMode = 0;
        } else {
            secondInstrument = "epianovintage";
            secondInstrumentMode = 0;
        }
        saveInstrumentMode();
        saveSelectionToApp();
        navigateAfterSelection();
    }

    /**
     * Ungated, mode 0, reached from the grand_piano item of the piano popup. onBackPressed also
     * writes this key when the first slot is active.
     */
    public void selectGrandPiano() {
        if (activeSlot == 1) {
            firstInstrument = "grandpiano";
            firstInstrumentMode = 0;
        } else {
            secondInstrument = "grandpiano";
            secondInstrumentMode = 0;
        }
        saveInstrumentMode();
        saveSelectionToApp();
        navigateAfterSelection();
    }

    /**
     * Ungated, mode 0, reached from the hit_orchestra item of the orchestra popup.
     */
    public void selectHitOrchestra() {
        if (activeSlot == 1) {
            firstInstrument = "hitorchestra";
            firstInstrumentMode = 0;
        } else {
            secondInstrument = "hitorchestra";
            secondInstrumentMode = 0;
        }
        saveInstrumentMode();
        saveSelectionToApp();
        navigateAfterSelection();
    }

    /**
     * Ungated, mode 0, reached from the honkytonk_piano item of the piano popup.
     */
    public void selectHonkyTonkPiano() {
        if (activeSlot == 1) {
            firstInstrument = "honkytonkpiano";
            firstInstrumentMode = 0;
        } else {
            secondInstrument = "honkytonkpiano";
            secondInstrumentMode = 0;
        }
        saveInstrumentMode();
        saveSelectionToApp();
        navigateAfterSelection();
    }

    /**
     * Ungated organ with mode 1. The jazz_organ1 item of the organ popup routes here whichever
     * organ layout was inflated.
     */
    public void selectJazzOrgan1() {
        if (activeSlot == 1) {
            firstInstrument = "jazzorgan1";
            firstInstrumentMode = 1;
        } else {
            secondInstrument = "jazzorgan1";
            secondInstrumentMode = 1;
        }
        saveInstrumentMode();
        saveSelectionToApp();
        navigateAfterSelection();
    }

    /**
     * Gated organ, mode 1, backed by the encryptedJazzorgan2stat key. Its unlock also changes
     * which organ layout getOrganMenu inflates the next time it opens.
     */
    public void selectJazzOrgan2() {
        if (jazzOrgan2Unlocked==1) {
            if (activeSlot == 1) {
                firstInstrument = "jazzorgan2";
                firstInstrumentMode = 1;
            } else {
                secondInstrument = "jazzorgan2";
                secondInstrumentMode = 1;
            }
            saveInstrumentMode();
            saveSelectionToApp();
            navigateAfterSelection();
            }else{
            // The string passed must match a case label in unlockInstrument exactly; a name with
            // no matching case stores nothing and awards nothing.
            if (coins >= 15000) {
                unlockInstrument("jazzorgan2");
            }else {
                showLockedDialog();
            }
        }
    }

    /**
     * Gated piano, mode 0. Once its flag is 1, getPianoMenu inflates popup_piano instead of
     * popup_piano_locked.
     */
    public void selectMidiGrand() {
        if (midiGrandUnlocked==1) {
            if (activeSlot == 1) {
                firstInstrument = "midigrand";
                firstInstrumentMode = 0;
            } else {
                secondInstrument = "midigrand";
                secondInstrumentMode = 0;
            }
            saveInstrumentMode();
            saveSelectionToApp();
            navigateAfterSelection();
            }else{
            // Locked with at least 15000 coins: stores the midigrand flag and awards coins, but
            // does not select the sound.
            if (coins >= 15000) {
                unlockInstrument("midigrand");
            }else {
                showLockedDialog();
            }
        }
    }

    /**
     * Ungated, mode 0, reached from the octave1_piano item of the piano popup.
     */
    public void selectOctavePiano() {
        if (activeSlot == 1) {
            firstInstrument = "octavepiano";
            firstInstrumentMode = 0;
        } else {
            secondInstrument = "octavepiano";
            secondInstrumentMode = 0;
        }
        saveInstrumentMode();
        saveSelectionToApp();
        navigateAfterSelection();
    }

    /**
     * Ungated, mode 1, reached from the orchestra_horn item of the orchestra popup.
     */
    public void selectOrchestraHorn() {
        if (activeSlot == 1) {
            firstInstrument = "orchestrahorn";
            firstInstrumentMode = 1;
        } else {
            secondInstrument = "orchestrahorn";
            secondInstrumentMode = 1;
        }
        saveInstrumentMode();
        saveSelectionToApp();
        navigateAfterSelection();
    }

    /**
     * Ungated, mode 1, reached from the orchestra_oboe item of the orchestra popup.
     */
    public void selectOrchestraOboe() {
        if (activeSlot == 1) {
            firstInstrument = "orchestraoboe";
            firstInstrumentMode = 1;
        } else {
            secondInstrument = "orchestraoboe";
            secondInstrumentMode = 1;
        }
        saveInstrumentMode();
        saveSelectionToApp();
        navigateAfterSelection();
    }

    /**
     * Ungated, mode 1. The crunch guitar popup routes its overdriven_eguitar item here.
     */
    public void selectOverdrivenGuitar() {
        if (activeSlot == 1) {
            firstInstrument = "overdrivenguitar";
            firstInstrumentMode = 1;
        } else {
            secondInstrument = "overdrivenguitar";
            secondInstrumentMode = 1;
        }
        saveInstrumentMode();
        saveSelectionToApp();
        navigateAfterSelection();
    }

    /**
     * Gated organ, mode 1, backed by the encryptedRockorganstat key.
     */
    public void selectRockOrgan() {
        if (rockOrganUnlocked==1) {
            if (activeSlot == 1) {
                firstInstrument = "rockorgan";
                firstInstrumentMode = 1;
            } else {
                secondInstrument = "rockorgan";
                secondInstrumentMode = 1;
            }
            saveInstrumentMode();
            saveSelectionToApp();
            navigateAfterSelection();
            }else{
            // At 15000 coins or more this stores the rockorgan flag; below that the locked dialog
            // opens.
            if (coins >= 15000) {
                unlockInstrument("rockorgan");
            }else {
                showLockedDialog();
            }
        }
    }

    /**
     * Ungated organ, mode 1, reached from the rotary_organ item of the organ popup.
     */
    public void selectRotaryOrgan() {
        if (activeSlot == 1) {
            firstInstrument = "rotaryorgan";
            firstInstrumentMode = 1;
        } else {
            secondInstrument = "rotaryorgan";
            secondInstrumentMode = 1;
        }
        saveInstrumentMode();
        saveSelectionToApp();
        navigateAfterSelection();
    }

    /**
     * Ungated, mode 1, reached from the soft_strings item of the strings popup.
     */
    public void selectSoftStrings() {
        if (activeSlot == 1) {
            firstInstrument = "softstrings";
            firstInstrumentMode = 1;
        } else {
            secondInstrument = "softstrings";
            secondInstrumentMode = 1;
        }
        saveInstrumentMode();
        saveSelectionToApp();
        navigateAfterSelection();
    }

    /**
     * Ungated, mode 1, reached from the strings item of the strings popup. onBackPressed also
     * writes this key when the second slot is active.
     */
    public void selectStrings() {
        if (activeSlot == 1) {
            firstInstrument = "strings";
            firstInstrumentMode = 1;
        } else {
            secondInstrument = "strings";
            secondInstrumentMode = 1;
        }
        saveInstrumentMode();
        saveSelectionToApp();
        navigateAfterSelection();
    }

    /**
     * Gated bell, mode 0, backed by the encryptedSunbellstat key. getBellMenu shows popup_bell
     * only after this flag is 1.
     */
    public void selectSunBell() {
        if (sunBellUnlocked==1) {
            if (activeSlot == 1) {
                firstInstrument = "sunbell";
                firstInstrumentMode = 0;
            } else {
                secondInstrument = "sunbell";
                secondInstrumentMode = 0;
            }
            saveInstrumentMode();
            saveSelectionToApp();
            navigateAfterSelection();
        }else{
            // Same unlock-or-dialog split as every other gated sound, using the sunbell case of
            // unlockInstrument.
            if (coins >= 15000) {
                unlockInstrument("sunbell");
            }else {
                showLockedDialog();
            }
        }
    }

    /**
     * Ungated, mode 1, reached from the strings_synth item of the strings popup.
     */
    public void selectSynthStrings() {
        if (activeSlot == 1) {
            firstInstrument = "synthstrings";
            firstInstrumentMode = 1;
        } else {
            secondInstrument = "synthstrings";
            secondInstrumentMode = 1;
        }
        saveInstrumentMode();
        saveSelectionToApp();
        navigateAfterSelection();
    }

    /**
     * Ungated, mode 1, reached from the strings_tremolo item of the strings popup.
     */
    public void selectTremoloStrings() {
        if (activeSlot == 1) {
            firstInstrument = "tremolostrings";
            firstInstrumentMode = 1;
        } else {
            secondInstrument = "tremolostrings";
            secondInstrumentMode = 1;
        }
        saveInstrumentMode();
        saveSelectionToApp();
        navigateAfterSelection();
    }

    /**
     * Ungated bell, mode 0. The bell popup callback handles its id whichever bell layout was
     * inflated.
     */
    public void selectTubeBell() {
        if (activeSlot == 1) {
            firstInstrument = "tubebell";
            firstInstrumentMode = 0;
        } else {
            secondInstrument = "tubebell";
            secondInstrumentMode = 0;
        }
        saveInstrumentMode();
        saveSelectionToApp();
        navigateAfterSelection();
    }

    /**
     * Ungated, mode 1, reached from the violin item of the violin popup.
     */
    public void selectViolin() {
        if (activeSlot == 1) {
            firstInstrument = "violin";
            firstInstrumentMode = 1;
        } else {
            secondInstrument = "violin";
            secondInstrumentMode = 1;
        }
        saveInstrumentMode();
        saveSelectionToApp();
        navigateAfterSelection();
    }

    /**
     * Ungated, mode 1, reached from the violin_quartet item of the violin popup.
     */
    public void selectViolinQuartet() {
        if (activeSlot == 1) {
            firstInstrument = "violinquartet";
            firstInstrumentMode = 1;
        } else {
            secondInstrument = "violinquartet";
            secondInstrumentMode = 1;
        }
        saveInstrumentMode();
        saveSelectionToApp();
        navigateAfterSelection();
    }

    /**
     * Ungated, mode 1, reached from the violin_solo item of the violin popup.
     */
    public void selectViolinSolo() {
        if (activeSlot == 1) {
            firstInstrument = "violinsolo";
            firstInstrumentMode = 1;
        } else {
            secondInstrument = "violinsolo";
            secondInstrumentMode = 1;
        }
        saveInstrumentMode();
        saveSelectionToApp();
        navigateAfterSelection();
    }

    /**
     * Ungated, mode 0. The warm_grand item of the piano popup routes here.
     */
    public void selectWarmPiano() {
        if (activeSlot == 1) {
            firstInstrument = "warmpiano";
            firstInstrumentMode = 0;
        } else {
            secondInstrument = "warmpiano";
            secondInstrumentMode = 0;
        }
        saveInstrumentMode();
        saveSelectionToApp();
        navigateAfterSelection();
    }
    /**
     * Every selection ends here. A next destination of exactly 1 sends the user to the vault screen;
     * any other value returns to the screen recorded as previousScreen.
     */
    public void navigateAfterSelection() {
        // Read from myApp at the moment of navigation rather than once in onCreate, so the value
        // myApp holds at that point decides the route.
        nextDestination = ((myApp) getApplication()).getNextDestination();
        // Example: a value of 1 opens the vault, while 0 or 2 falls through to the previous-screen
        // lookup.
        if (nextDestination==1 ){
            openVaultActivity();
        } else{
            navigateToPreviousScreen();
        }
    }
    /**
     * Slot 1 keeps its mode through setFirstInstrumentMode and any other slot through
     * setSecondInstrumentMode. Only the active slot's value is written, so the other slot keeps
     * whatever it held before.
     */
    public void saveInstrumentMode() {
        // Callers set the active slot's mode field first and then call this. Calling it before
        // that assignment would push the old mode to myApp.
        if (activeSlot == 1) {
            ((myApp) this.getApplication()).setFirstInstrumentMode(firstInstrumentMode);
        } else {
            ((myApp) this.getApplication()).setSecondInstrumentMode(secondInstrumentMode);
        }
    }
    /**
     * Reached only from a gated select method when coins are under 15000. Because
     * setCancelable(false) is set, back presses and outside taps leave the dialog open, and only a
     * button closes it.
     */
    public void showLockedDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String message = this.getString(R.string.itemislocked);
        builder.setTitle(R.string.your_rewards_vault)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(this.getString(R.string.close), selectInstrumentsActivity::onLockDialogClose)
                .setNegativeButton("", selectInstrumentsActivity::onLockDialogDismiss);
        AlertDialog dialog = builder.create();
        dialog.show();
        }
/**
 * The handler is empty because an AlertDialog already dismisses itself after any of its buttons is
 * pressed.
 */
private static void onLockDialogDismiss(DialogInterface dialog, int which) {
}

/**
 * The Close button needs no work beyond the dialog's own dismissal.
 */
private static void onLockDialogClose(DialogInterface dialog, int which) {
}

    /**
     * Back writes a default sound into the active slot before leaving: grandpiano with mode 1 for
     * the first slot, or strings with mode 1 for the second. Whatever that slot held before is
     * replaced in myApp.
     */
    @Override
    public void onBackPressed() {
        if (activeSlot == 1) {
            firstInstrument = "grandpiano";
            firstInstrumentMode = 1;
        } else {
            secondInstrument = "strings";
            secondInstrumentMode = 1;
        }
        saveInstrumentMode();
        saveSelectionToApp();
        // When a destination was started, this activity is already finishing by this point. If
        // nothing was started, for example because previousScreen matches no code,
        // super.onBackPressed is what closes the screen.
        navigateAfterSelection();
        super.onBackPressed();
    }

    /**
     * Starts mainActivity and finishes this screen so it does not stay on the back stack.
     * navigateToPreviousScreen uses it for code 1.
     */
    public void openMainActivity() {
        if (sdkVersion >= Build.VERSION_CODES.N) {
            Intent myIntent = new Intent(selectInstrumentsActivity.this, mainActivity.class);
            // In split-screen mode the intent gets FLAG_ACTIVITY_NEW_TASK. setFlags replaces any
            // flags already on the intent, and this newly built intent has none.
            if (this.isInMultiWindowMode()) {
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            safedk_Activity_startActivity(this, myIntent);
            finish();
        } else {
            safedk_Activity_startActivity(this, new Intent(selectInstrumentsActivity.this, mainActivity.class));
            finish();
        }
        // Called after startActivity and finish so the slide animation applies to this transition.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    /**
     * Same target and the same flags as openMainActivity. navigateToPreviousScreen uses it for
     * codes 21 and 22.
     */
    public void openMainActivityTabs() {
        if (sdkVersion >= Build.VERSION_CODES.N) {
            Intent myIntent = new Intent(selectInstrumentsActivity.this, mainActivity.class);
            if (this.isInMultiWindowMode()) {
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            safedk_Activity_startActivity(this, myIntent);
            finish();
        } else {
            safedk_Activity_startActivity(this, new Intent(selectInstrumentsActivity.this, mainActivity.class));
            finish();
        }
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    /**
     * Starts twoRowsActivity for previous-screen code 3, with the same multi-window flag rule and
     * finish.
     */
    public void openTwoRowsActivity() {
        if (sdkVersion >= Build.VERSION_CODES.N) {
            Intent myIntent = new Intent(selectInstrumentsActivity.this, twoRowsActivity.class);
            if (this.isInMultiWindowMode()) {
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            safedk_Activity_startActivity(this, myIntent);
            finish();
        } else {
            safedk_Activity_startActivity(this, new Intent(selectInstrumentsActivity.this, twoRowsActivity.class));
            finish();
        }
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    /**
     * Builds the MAX MREC view, attaches the listener and starts loading. The view is only put on
     * screen when onAdLoaded fires.
     */
    public void loadMaxMrec() {
        maxMrecListener = new MaxAdViewAdListener() {
            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                // Only a display failure falls back to StartApp; a load failure just records the
                // result.
                Log.d("MAXMREC", "Instrument page MREC Ad from Max Mediation failed to show ");
                maxMrecLoaded = false;
                loadStartAppMrec();
            }@Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                Log.d("MAXMREC", "Instrument page MREC Ad from Max Mediation failed to loaded ");
                maxMrecLoaded = false;
            }
            @Override
            public void onAdLoaded(MaxAd ad) {
                Log.d("MAXMREC", "Instrument page MREC Ad from Max Mediation loaded ");
                maxMrecLoaded = true;
                // The null checks cover the case where onDestroy has already cleared maxMrecView
                // or the layout has no MREC container.
                if (mrecContainer != null && maxMrecView!=null) {
                    // Emptying the container first makes a new ad replace an earlier MAX or
                    // StartApp view instead of stacking beside it.
                    mrecContainer.removeAllViews();
                    mrecContainer.addView(maxMrecView);
                }
            }
            @Override
            public void onAdClicked(MaxAd ad) {}
            @Override
            public void onAdExpanded(MaxAd ad) {}
            @Override
            public void onAdCollapsed(MaxAd ad) {}
            @Override
            public void onAdHidden(MaxAd ad) {}
            @Override
            public void onAdDisplayed(MaxAd ad) {}
        };
        maxMrecView = new MaxAdView("YOUR_MAX_MREC_AD_UNIT_ID", MaxAdFormat.MREC, this);
        maxMrecView.setListener(maxMrecListener);
        // The 300 by 250 dp ad size is converted to pixels; at a density of 2.0 that is 600 by 500
        // px.
        int widthPx = AppLovinSdkUtils.dpToPx(this, 300);
        int heightPx = AppLovinSdkUtils.dpToPx(this, 250);
        maxMrecView.setLayoutParams(new RelativeLayout.LayoutParams(widthPx, heightPx));
        maxMrecView.loadAd();
    }
    /**
     * Starts twoRowsActivity for previous-screen code 41.
     */
    public void openTwoRowsBottomTabs() {
        if (sdkVersion >= Build.VERSION_CODES.N) {
            Intent myIntent = new Intent(selectInstrumentsActivity.this, twoRowsActivity.class);
            if (this.isInMultiWindowMode()) {
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            safedk_Activity_startActivity(this, myIntent);
            finish();
        } else {
            safedk_Activity_startActivity(this, new Intent(selectInstrumentsActivity.this, twoRowsActivity.class));
            finish();
        }
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }
    /**
     * Fallback MREC, requested at 300 by 250 and placed at the bottom centre of mrecContainer once
     * received.
     */
    public void loadStartAppMrec() {
        RelativeLayout.LayoutParams mrecParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mrecParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mrecParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The listener captures mrecParams, so the same centring and bottom-alignment rules apply
        // whenever the ad arrives.
        startAppMrec = new Mrec(this, new BannerListener() {
            @Override
            public void onFailedToReceiveAd(View view) {
                // A failure is only logged; no further fallback is tried, and the container keeps
                // whatever it already held.
                Log.d("STARTAPPAD", "StartApp Mrec Failed to Received" );
            }@Override
            public void onReceiveAd(View view) {
                if (mrecContainer != null && startAppMrec != null) {
                    mrecContainer.removeAllViews();
                    // Replacing the container contents removes a MAX view that failed to display.
                    mrecContainer.addView(startAppMrec, mrecParams);
                    Log.d("STARTAPPAD", "StartApp Mrec Received" );
                }
            }
            @Override
            public void onClick(View view) {}
            @Override
            public void onImpression(View view) {
                Log.d("STARTAPPAD", "StartApp Mrec Shown" );
            }
        });
        startAppMrec.loadAd(300,250);
    }
    /**
     * Starts twoRowsActivity for previous-screen code 42. The open helpers differ only in their
     * target class.
     */
    public void openTwoRowsSideTabs() {
        if (sdkVersion >= Build.VERSION_CODES.N) {
            Intent myIntent = new Intent(selectInstrumentsActivity.this, twoRowsActivity.class);
            if (this.isInMultiWindowMode()) {
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            safedk_Activity_startActivity(this, myIntent);
            finish();
        } else {
            safedk_Activity_startActivity(this, new Intent(selectInstrumentsActivity.this, twoRowsActivity.class));
            finish();
        }
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }
    /**
     * The unlock flags are reloaded before the layout is chosen, so a sound unlocked since the
     * last opening is shown. Clicks go to selectSunBell or selectTubeBell, and selectSunBell still
     * checks its flag, so a tap in the locked layout ends in an unlock or the locked dialog.
     */
    @SuppressLint("RestrictedApi")
    public void getBellMenu(View view) {
        MenuBuilder menuBuilder = new MenuBuilder(this);
        MenuInflater inflater = new MenuInflater(this);

        loadUnlockStates();
        if (sunBellUnlocked == 0) {
            // Locked menu
            inflater.inflate(R.menu.popup_bell_locked, menuBuilder);
        } else {
            // Unlocked menu
            inflater.inflate(R.menu.popup_bell, menuBuilder);
        }
        MenuPopupHelper menuPopup = new MenuPopupHelper(this, menuBuilder, view);
        menuPopup.setForceShowIcon(true);

        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                // Ids not handled here return false, so the menu framework treats the click as
                // unconsumed.
                int id = item.getItemId();

                if (id == R.id.sun_bell) {
                    selectSunBell();
                    return true;
                } else if (id == R.id.tube_bell) {
                    selectTubeBell();
                    return true;
                }
                return false;
            }

            @Override
            public void onMenuModeChange(@NonNull MenuBuilder menu) {
                // Not used
            }
        });
        menuPopup.show();
    }
    /**
     * Chooses the clean-guitar layout from the chorus flag. In this menu the overdriven_eguitar id
     * routes to selectChorusGuitar, the gated sound, while the crunch menu routes the same id to
     * selectOverdrivenGuitar.
     */
    @SuppressLint("RestrictedApi")
    public void getCleanEguitarMenu(View view) {
        MenuBuilder menuBuilder = new MenuBuilder(this);
        MenuInflater inflater = new MenuInflater(this);

        loadUnlockStates();
        if (chorusGuitarUnlocked == 0) {
            // Locked menu
            inflater.inflate(R.menu.popup_clean_eguitar_locked, menuBuilder);
        } else {
            // Unlocked menu
            inflater.inflate(R.menu.popup_clean_eguitar, menuBuilder);
        }
        MenuPopupHelper menuPopup = new MenuPopupHelper(this, menuBuilder, view);
        menuPopup.setForceShowIcon(true);

        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                int id = item.getItemId();

                if (id == R.id.clean_eguitar) {
                    selectCleanGuitar();
                    return true;
                } else if (id == R.id.overdriven_eguitar) {
                    selectChorusGuitar();
                    return true;
                }
                return false;
            }

            @Override
            public void onMenuModeChange(@NonNull MenuBuilder menu) {
                // Not used
            }
        });
        menuPopup.show();
    }
    /**
     * Chooses its layout from the distorted-guitar flag. Three ids route to the ungated crunch
     * sound, the ungated overdriven sound and the gated distorted sound.
     */
    @SuppressLint("RestrictedApi")
    public void getCrunchEguitarMenu(View view) {
        MenuBuilder menuBuilder = new MenuBuilder(this);
        MenuInflater inflater = new MenuInflater(this);

        loadUnlockStates();
        if (distortedGuitarUnlocked == 0) {
            // Locked menu
            inflater.inflate(R.menu.popup_crunch_eguitar_locked, menuBuilder);
        } else {
            // Unlocked menu
            inflater.inflate(R.menu.popup_crunch_eguitar, menuBuilder);
        }
        MenuPopupHelper menuPopup = new MenuPopupHelper(this, menuBuilder, view);
        menuPopup.setForceShowIcon(true);

        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                int id = item.getItemId();

                if (id == R.id.crunch_eguitar) {
                    selectCrunchGuitar();
                    return true;
                } else if (id == R.id.overdriven_eguitar) {
                    selectOverdrivenGuitar();
                    return true;
                } else if (id == R.id.distorted_eguitar) {
                    selectDistortedGuitar();
                    return true;
                }
                return false;
            }

            @Override
            public void onMenuModeChange(@NonNull MenuBuilder menu) {
                // Not used
            }
        });
        menuPopup.show();
    }
    /**
     * Two flags choose among four layouts. Example: funk 1 with sparkle 0 fails both the
     * all-locked and the all-unlocked tests and inflates popup_epiano_funk, while funk 0 with
     * sparkle 1 inflates popup_epiano_sparkle.
     */
    @SuppressLint("RestrictedApi")
    public void getEPianoMenu(View view){
        MenuBuilder menuBuilder = new MenuBuilder(this);
        MenuInflater inflater = new MenuInflater(this);
        MenuPopupHelper menuPopup = new MenuPopupHelper(this, menuBuilder, view);

        loadUnlockStates();
        if (epianoFunkUnlocked == 0 && epianoSparkleUnlocked==0) {
            // Locked menu
            inflater.inflate(R.menu.popup_epiano_locked, menuBuilder);
        } else if (epianoFunkUnlocked == 1 && epianoSparkleUnlocked==1) {
            // Unlocked epiano menu
            inflater.inflate(R.menu.popup_epiano, menuBuilder);
        } else{
            if (epianoFunkUnlocked == 1){
                inflater.inflate(R.menu.popup_epiano_funk, menuBuilder);
            }else{
                inflater.inflate(R.menu.popup_epiano_sparkle, menuBuilder);
            }
          }
        menuPopup.setForceShowIcon(true);
        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                // All seven electric piano ids are handled whichever layout was inflated. Only
                // ep_funk and ep_sparkle reach gated methods.
                switch (item.getItemId()) {
                    case R.id.epiano:
                        selectEPiano();
                        return true;
                    case R.id.ep_funk:
                        selectEPianoFunk();
                        return true;
                    case R.id.ep_galaxy:
                        selectEPianoGalaxy();
                        return true;
                    case R.id.ep_jazzchorus:
                        selectEPianoJazzChorus();
                        return true;
                    case R.id.ep_phase:
                        selectEPianoPhase();
                        return true;
                    case R.id.ep_sparkle:
                        // Apply the selected sound
                        selectEPianoSparkle();
                        return true;
                    case R.id.ep_vintage:
                        // Apply the selected sound
                        selectEPianoVintage();
                        return true;
                }
                return false;
            }

            @Override
            public void onMenuModeChange(@NonNull MenuBuilder menu) {
            }
        });
        menuPopup.show();
    }
    /**
     * No unlock check is needed here: one layout with three ungated sounds.
     */
    @SuppressLint("RestrictedApi")
    public void getOrchestraMenu(View view){
        MenuBuilder menuBuilder = new MenuBuilder(this);
        MenuInflater inflater = new MenuInflater(this);
        // Inflate the menu from resources
        inflater.inflate(R.menu.popup_orchestra, menuBuilder);
        MenuPopupHelper menuPopup = new MenuPopupHelper(this, menuBuilder, view);
        menuPopup.setForceShowIcon(true);
        // Set up the callback for menu item clicks
        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.hit_orchestra:
                        selectHitOrchestra();
                        return true;
                    case R.id.orchestra_horn:
                        selectOrchestraHorn();
                        return true;
                    case R.id.orchestra_oboe:
                        selectOrchestraOboe();
                        return true;
                }
                return false;
            }

            @Override
            public void onMenuModeChange(@NonNull MenuBuilder menu) {
                // Not used
            }
        });

        // Show the popup menu
        menuPopup.show();
    }
    /**
     * Three organ flags choose one of eight layouts, one for each combination of 0 and 1. Example:
     * jazz 1, rock 0 and dance 1 fail every earlier test and inflate popup_jazzdance_organ.
     */
    @SuppressLint("RestrictedApi")
    public void getOrganMenu(View view) {
        MenuBuilder menuBuilder = new MenuBuilder(this);
        MenuInflater inflater = new MenuInflater(this);
        MenuPopupHelper menuPopup = new MenuPopupHelper(this, menuBuilder, view);
        menuPopup.setForceShowIcon(true);

        loadUnlockStates();
        // Check if ALL organs are locked
        if (jazzOrgan2Unlocked == 0 && rockOrganUnlocked == 0 && danceOrganUnlocked == 0) {
            // All locked
            inflater.inflate(R.menu.popup_organ_locked, menuBuilder);
        } else {
            if (jazzOrgan2Unlocked == 1 && rockOrganUnlocked == 1 && danceOrganUnlocked == 1) {
                inflater.inflate(R.menu.popup_organ, menuBuilder);
            } else {
                if (jazzOrgan2Unlocked == 0 && rockOrganUnlocked == 0 && danceOrganUnlocked == 1) {
                    inflater.inflate(R.menu.popup_dance_organ, menuBuilder);
                } else {
                    if (jazzOrgan2Unlocked == 0 && rockOrganUnlocked == 1 && danceOrganUnlocked == 1) {
                        inflater.inflate(R.menu.popup_rockdance_organ, menuBuilder);
                    } else {
                        if (jazzOrgan2Unlocked == 1 && rockOrganUnlocked == 1 && danceOrganUnlocked == 0) {
                            inflater.inflate(R.menu.popup_jazzrockorgan, menuBuilder);
                        } else {
                            if (jazzOrgan2Unlocked == 1 && rockOrganUnlocked == 0 && danceOrganUnlocked == 0) {
                                inflater.inflate(R.menu.popup_jazz_organ2, menuBuilder);
                            } else if (jazzOrgan2Unlocked == 1 && rockOrganUnlocked == 0 && danceOrganUnlocked == 1) {
                                inflater.inflate(R.menu.popup_jazzdance_organ, menuBuilder);
                            } else if (jazzOrgan2Unlocked == 0 && rockOrganUnlocked == 1 && danceOrganUnlocked == 0) {
                                inflater.inflate(R.menu.popup_rock_organ, menuBuilder);
                            }
                        }
                    }
                }

            }
        }
        // The callback covers all six organ ids whichever layout was inflated. The three gated ids
        // still check their flags inside their select methods.
        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.church_organ:
                        selectChurchOrgan();
                        return true;
                    case R.id.jazz_organ1:
                        selectJazzOrgan1();
                        return true;
                    case R.id.rotary_organ:
                        selectRotaryOrgan();
                        return true;
                    case R.id.jazz_organ2:
                        selectJazzOrgan2();
                        return true;
                    case R.id.rock_organ:
                        selectRockOrgan();
                        return true;
                    case R.id.dance_organ:
                        selectDanceOrgan();
                        return true;
                }
                return false;
            }

            @Override
            public void onMenuModeChange(@NonNull MenuBuilder menu) {
            }
        });

        // Show the popup menu
        menuPopup.show();
    }
    /**
     * Reloads the flags and picks the piano layout from the midi grand flag alone. The other five
     * piano ids lead to ungated sounds.
     */
    @SuppressLint("RestrictedApi")
    public void getPianoMenu(View view) {
        MenuBuilder menuBuilder = new MenuBuilder(this);
        MenuInflater inflater = new MenuInflater(this);

        loadUnlockStates();
        if (midiGrandUnlocked == 0) {
            inflater.inflate(R.menu.popup_piano_locked, menuBuilder);
        } else {
            inflater.inflate(R.menu.popup_piano, menuBuilder);
        }
        MenuPopupHelper menuPopup = new MenuPopupHelper(this, menuBuilder, view);
        menuPopup.setForceShowIcon(true);

        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                int id = item.getItemId();

                if (id == R.id.grand_piano) {
                    selectGrandPiano();
                    return true;
                } else if (id == R.id.midi_grand) {
                    selectMidiGrand();
                    return true;
                } else if (id == R.id.bright_piano) {
                    selectBrightPiano();
                    return true;
                } else if (id == R.id.octave1_piano) {
                    selectOctavePiano();
                    return true;
                } else if (id == R.id.warm_grand) {
                    selectWarmPiano();
                    return true;
                } else if (id == R.id.honkytonk_piano) {
                    selectHonkyTonkPiano();
                    return true;
                }
                return false;
            }

            @Override
            public void onMenuModeChange(@NonNull MenuBuilder menu) {
                // Not used
            }
        });
        menuPopup.show();
    }
    /**
     * No unlock check is needed: the five string sounds are all ungated and use mode 1.
     */
    @SuppressLint("RestrictedApi")
    public void getStringsMenu(View view){
        MenuBuilder menuBuilder = new MenuBuilder(this);
        MenuInflater inflater = new MenuInflater(this);
        // Inflate the menu from resources
        inflater.inflate(R.menu.popup_strings, menuBuilder);
        MenuPopupHelper menuPopup = new MenuPopupHelper(this, menuBuilder, view);
        menuPopup.setForceShowIcon(true);
        // Set up the callback for menu item clicks
        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.strings:
                        selectStrings();
                        return true;
                    case R.id.soft_strings:
                        selectSoftStrings();
                        return true;
                    case R.id.strings_allegro:
                        selectAllegroStrings();
                        return true;
                    case R.id.strings_synth:
                        selectSynthStrings();
                        return true;
                    case R.id.strings_tremolo:
                        selectTremoloStrings();
                        return true;
                }
                return false;
            }

            @Override
            public void onMenuModeChange(@NonNull MenuBuilder menu) {
                // Not used
            }
        });

        // Show the popup menu
        menuPopup.show();
    }
    /**
     * No unlock check is needed: the three violin sounds are all ungated and use mode 1.
     */
    @SuppressLint("RestrictedApi")
    public void getViolinMenu(View view){
        MenuBuilder menuBuilder = new MenuBuilder(this);
        MenuInflater inflater = new MenuInflater(this);
        // Inflate the menu from resources
        inflater.inflate(R.menu.popup_violin, menuBuilder);
        MenuPopupHelper menuPopup = new MenuPopupHelper(this, menuBuilder, view);
        menuPopup.setForceShowIcon(true);
        // Set up the callback for menu item clicks
        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.violin:
                        selectViolin();
                        return true;
                    case R.id.violin_quartet:
                        selectViolinQuartet();
                        return true;
                    case R.id.violin_solo:
                        selectViolinSolo();
                        return true;
                }
                return false;
            }

            @Override
            public void onMenuModeChange(@NonNull MenuBuilder menu) {
                // Not used
            }
        });
        // Show the popup menu
        menuPopup.show();
    }
    /**
     * Writes the secondary-tones flag and the active slot, then the name of the active slot's instrument
     * only. Slot 1 goes to setInstrumentName and every other slot value to setSecondInstrumentName.
     */
    public void saveSelectionToApp() {
        ((myApp) this.getApplication()).setSecondaryEnabled(secondaryEnabled);
        ((myApp) this.getApplication()).setActiveSlot(activeSlot);
        if (activeSlot == 1) {
            ((myApp) this.getApplication()).setInstrumentName(firstInstrument);
        } else {
            ((myApp) this.getApplication()).setSecondInstrumentName(secondInstrument);
        }
    }

    /**
     * Records 5 as the previous screen before leaving. onCreate reads that same value back as
     * previousScreen.
     */
    public void openVaultActivity() {
        ((myApp) this.getApplication()).setPreviousScreen(5);
        // Same start-and-finish pattern as the other open helpers, with vaultActivity as the
        // target.
        if (sdkVersion >= Build.VERSION_CODES.N) {
            Intent myIntent = new Intent(selectInstrumentsActivity.this, vaultActivity.class);
            if (this.isInMultiWindowMode()) {
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            safedk_Activity_startActivity(this, myIntent);
            finish();
        } else {
            safedk_Activity_startActivity(this, new Intent(selectInstrumentsActivity.this, vaultActivity.class));
            finish();
        }
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    /**
     * Unlocks the sound that was clicked; the select methods call this from their locked branch.
     * Each case reads its stored flag again and writes 1 only while it is still 0, so a second
     * call for the same name changes nothing and awards no coins.
     */
    public void unlockInstrument(String instrument) {
        // A name with no matching case falls through the switch and changes nothing.
        switch (instrument) {
            case "sunbell":
                // --- SUNBELL ---
                sunBellUnlocked = EncryptedPrefs.getInt(this, "encryptedSunbellstat", 0);
                if (sunBellUnlocked == 0) {
                    EncryptedPrefs.putInt(this, "encryptedSunbellstat", 1);
                    Log.d("SUNBELL", "SUNBELL unlocked");
                    // awardCoins runs before loadUnlockStates. The reload then refreshes all nine
                    // flag fields, including the one just written.
                    awardCoins();
                    loadUnlockStates();
                }
                break;

            // Called from selectEPianoFunk. After the write, getEPianoMenu picks a layout that
            // includes the funk flag.
            case "epianofunk":
                // --- EPFUNK ---
                epianoFunkUnlocked = EncryptedPrefs.getInt(this, "encryptedEpfunkstat", 0);
                if (epianoFunkUnlocked == 0) {
                    EncryptedPrefs.putInt(this, "encryptedEpfunkstat", 1);
                    Log.d("EPFUNK", "EPFUNK unlocked");
                    awardCoins();
                    loadUnlockStates();
                }
                break;

            // Called from selectJazzOrgan2. The new flag moves getOrganMenu to a different layout.
            case "jazzorgan2":
                // --- JAZZORGAN2 ---
                jazzOrgan2Unlocked = EncryptedPrefs.getInt(this, "encryptedJazzorgan2stat", 0);
                if (jazzOrgan2Unlocked == 0) {
                    EncryptedPrefs.putInt(this, "encryptedJazzorgan2stat", 1);
                    Log.d("JAZZORGAN2", "JAZZORGAN2 unlocked");
                    awardCoins();
                    loadUnlockStates();
                }
                break;

            // Called from selectMidiGrand. Afterwards getPianoMenu inflates popup_piano.
            case "midigrand":
                // --- MIDIGRAND ---
                midiGrandUnlocked = EncryptedPrefs.getInt(this, "encryptedMidigrandstat", 0);
                if (midiGrandUnlocked == 0) {
                    EncryptedPrefs.putInt(this, "encryptedMidigrandstat", 1);
                    Log.d("MIDIGRAND", "MIDIGRAND unlocked");
                    awardCoins();
                    loadUnlockStates();
                }
                break;

            // Called from selectDistortedGuitar. Afterwards getCrunchEguitarMenu inflates its
            // unlocked layout.
            case "distortedguitar":
                // --- DISTORTEDGUITAR ---
                distortedGuitarUnlocked = EncryptedPrefs.getInt(this, "encryptedDistortedguitarstat", 0);
                if (distortedGuitarUnlocked == 0) {
                    EncryptedPrefs.putInt(this, "encryptedDistortedguitarstat", 1);
                    Log.d("DISTORTEDGUITAR", "DISTORTEDGUITAR unlocked");
                    awardCoins();
                    loadUnlockStates();
                }
                break;

            // Called from selectRockOrgan.
            case "rockorgan":
                // --- ROCKORGAN ---
                rockOrganUnlocked = EncryptedPrefs.getInt(this, "encryptedRockorganstat", 0);
                if (rockOrganUnlocked == 0) {
                    EncryptedPrefs.putInt(this, "encryptedRockorganstat", 1);
                    Log.d("ROCKORGAN", "ROCKORGAN unlocked");
                    awardCoins();
                    loadUnlockStates();
                }
                break;

            // Called from selectChorusGuitar. Afterwards getCleanEguitarMenu inflates its unlocked
            // layout.
            case "chorusguitar":
                // --- CHORUSGUITAR ---
                chorusGuitarUnlocked = EncryptedPrefs.getInt(this, "encryptedChorusguitarstat", 0);
                if (chorusGuitarUnlocked == 0) {
                    EncryptedPrefs.putInt(this, "encryptedChorusguitarstat", 1);
                    Log.d("CHORUSGUITAR", "CHORUSGUITAR unlocked");
                    awardCoins();
                    loadUnlockStates();
                }
                break;

            // Called from selectEPianoSparkle.
            case "epianosparkle":
                // --- EPSPARKLE ---
                epianoSparkleUnlocked = EncryptedPrefs.getInt(this, "encryptedEpsparklestat", 0);
                if (epianoSparkleUnlocked == 0) {
                    EncryptedPrefs.putInt(this, "encryptedEpsparklestat", 1);
                    Log.d("EPSPARKLE", "EPSPARKLE unlocked");
                    awardCoins();
                    loadUnlockStates();
                }
                break;

            // Called from selectDanceOrgan, and uses the encryptedDanceorganstat key.
            case "danceorgan":
                // --- DANCEORGAN ---
                danceOrganUnlocked = EncryptedPrefs.getInt(this, "encryptedDanceorganstat", 0);
                if (danceOrganUnlocked == 0) {
                    EncryptedPrefs.putInt(this, "encryptedDanceorganstat", 1);
                    Log.d("ROCKORGAN", "ROCKORGAN unlocked");
                    awardCoins();
                    loadUnlockStates();
                }
                break;
        }
    }
    /**
     * Adds 200 to the coin total stored in EncryptedPrefs, writes the sum back there and to myApp,
     * and leaves it in the coins field. Example: a stored 15000 becomes 15200.
     */
    public void awardCoins() {
         coins = EncryptedPrefs.getInt(this, "encryptedCoins", 0);
        if (coins==0){
            EncryptedPrefs.getInt(this, "encryptedCoins", coins);
        }
        // Add 200 coins per unlock
        coins += 200;
        // A negative sum is clamped to 0. A stored -500 gives -300 and is saved as 0, and a total
        // within 200 of Integer.MAX_VALUE wraps negative on the addition and is also saved as 0.
        if (coins < 0) {
            coins = 0;
        }
        // The same total goes to storage and to myApp so both hold the same coin count.
        EncryptedPrefs.putInt(this, "encryptedCoins", coins);
        ((myApp) this.getApplication()).setCoins(coins);
    }

    /**
     * Missing keys read as 0, so on a fresh install all nine gated sounds start locked.
     */
    public void loadUnlockStates() {
        epianoFunkUnlocked = EncryptedPrefs.getInt(this, "encryptedEpfunkstat", 0);
        epianoSparkleUnlocked = EncryptedPrefs.getInt(this, "encryptedEpsparklestat", 0);
        midiGrandUnlocked = EncryptedPrefs.getInt(this, "encryptedMidigrandstat", 0);
        jazzOrgan2Unlocked = EncryptedPrefs.getInt(this, "encryptedJazzorgan2stat", 0);
        rockOrganUnlocked = EncryptedPrefs.getInt(this, "encryptedRockorganstat", 0);
        danceOrganUnlocked = EncryptedPrefs.getInt(this, "encryptedDanceorganstat", 0);
        chorusGuitarUnlocked = EncryptedPrefs.getInt(this, "encryptedChorusguitarstat", 0);
        distortedGuitarUnlocked = EncryptedPrefs.getInt(this, "encryptedDistortedguitarstat", 0);
        sunBellUnlocked = EncryptedPrefs.getInt(this, "encryptedSunbellstat", 0);
    }
    /**
     * Hides the status and navigation bars. onCreate calls it right after the content view is set.
     */
    public void hideSystemBars() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Lets content draw behind the system bars, so hiding them does not leave empty space.
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            insetsController = getWindow().getInsetsController();
            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.statusBars() | WindowInsetsCompat.Type.navigationBars());
                // Hidden bars reappear briefly after an edge swipe and then hide again.
                insetsController.setSystemBarsBehavior(
                        WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        } else {
            // On devices below API 30, the immersive sticky flags give the same swipe-to-reveal
            // behaviour.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LOW_PROFILE
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * Maps previousScreen codes to screens: 1 main, 21 or 22 main tabs, 3 two rows, 41 bottom
     * tabs, 42 side tabs. Any other code, such as 0 or the 5 that openVaultActivity records,
     * starts nothing and leaves this activity open.
     */
    public void navigateToPreviousScreen() {
            if (previousScreen == 1) {openMainActivity();}
            else if (previousScreen == 21 || previousScreen == 22) {openMainActivityTabs();}
            else if (previousScreen == 3) {openTwoRowsActivity();}
            else if (previousScreen == 41) {openTwoRowsBottomTabs();
            }else if (previousScreen == 42) {openTwoRowsSideTabs();}
    }
    /**
     * The play methods take a View so the layout can bind them as click handlers, and they follow
     * the ungated pattern. Accordion uses mode 1.
     */
    public void playAccordion(View view) {
        if (activeSlot == 1) {
            firstInstrument = "accordion";
            firstInstrumentMode = 1;
        } else {
            secondInstrument = "accordion";
            secondInstrumentMode = 1;
        }
        saveInstrumentMode();
        saveSelectionToApp();
        navigateAfterSelection();
    }

    /**
     * Ungated, mode 1, stored under the key arcbass.
     */
    public void playArcBass(View view) {
        if (activeSlot == 1) {
            firstInstrument = "arcbass";
            firstInstrumentMode = 1;
        } else {
            secondInstrument =  "arcbass";
            secondInstrumentMode = 1;
        }
        saveInstrumentMode();
        saveSelectionToApp();
        navigateAfterSelection();
    }
    /**
     * Ungated, mode 1, stored under the key bandoneon.
     */
    public void playBandoneon(View view) {
        if (activeSlot == 1) {
            firstInstrument = "bandoneon";
            firstInstrumentMode = 1;
        } else {
            secondInstrument =  "bandoneon";
            secondInstrumentMode = 1;
        }
        saveInstrumentMode();
        saveSelectionToApp();
        navigateAfterSelection();
    }

    /**
     * Ungated, mode 1.
     */
    public void playBrass(View view) {
        if (activeSlot == 1) {
            firstInstrument = "brass";
            firstInstrumentMode = 1;
        } else {
            secondInstrument = "brass";
            secondInstrumentMode = 1;
        }
        saveInstrumentMode();
        saveSelectionToApp();
        navigateAfterSelection();
    }

    /**
     * Ungated, mode 1.
     */
    public void playCello(View view) {
        if (activeSlot == 1) {
            firstInstrument = "cello";
            firstInstrumentMode = 1;
        } else {
            secondInstrument = "cello";
            secondInstrumentMode = 1;
        }
        saveInstrumentMode();
        saveSelectionToApp();
        navigateAfterSelection();
    }

    /**
     * Stores the key choirahh with exactly this spelling; any screen that reads the name must
     * match it.
     */
    public void playChoirAah(View view) {
        if (activeSlot == 1) {
            firstInstrument =  "choirahh";
            firstInstrumentMode = 1;
        } else {
            secondInstrument =  "choirahh";
            secondInstrumentMode = 1;
        }
        saveInstrumentMode();
        saveSelectionToApp();
        navigateAfterSelection();
    }

    /**
     * Ungated, mode 1, stored under the key choirooh.
     */
    public void playChoirOoh(View view) {
        if (activeSlot == 1) {
            firstInstrument = "choirooh";
            firstInstrumentMode = 1;
        } else {
            secondInstrument = "choirooh";
            secondInstrumentMode = 1;
        }
        saveInstrumentMode();
        saveSelectionToApp();
        navigateAfterSelection();
    }

    /**
     * Ungated, mode 0.
     */
    public void playDrums(View view) {
        if (activeSlot == 1) {
            firstInstrument = "drums";
            firstInstrumentMode = 0;
        } else {
            secondInstrument = "drums";
            secondInstrumentMode = 0;
        }
        saveInstrumentMode();
        saveSelectionToApp();
        navigateAfterSelection();
    }

    /**
     * The key written is electricbass, not the shorter name used in the method.
     */
    public void playElBass(View view) {
        if (activeSlot == 1) {
            firstInstrument = "electricbass";
            firstInstrumentMode = 1;
        } else {
            secondInstrument = "electricbass";
            secondInstrumentMode = 1;
        }
        saveInstrumentMode();
        saveSelectionToApp();
        navigateAfterSelection();
    }

    /**
     * Ungated, mode 1.
     */
    public void playFlute(View view) {
        if (activeSlot == 1) {
            firstInstrument = "flute";
            firstInstrumentMode = 1;
        } else {
            secondInstrument = "flute";
            secondInstrumentMode = 1;
        }
        saveInstrumentMode();
        saveSelectionToApp();
        navigateAfterSelection();
    }

    /**
     * Ungated, mode 0.
     */
    public void playFolkGuitar(View view) {
        if (activeSlot == 1) {
            firstInstrument = "folkguitar";
            firstInstrumentMode = 0;
        } else {
            secondInstrument = "folkguitar";
            secondInstrumentMode = 0;
        }
        saveInstrumentMode();
        saveSelectionToApp();
        navigateAfterSelection();
    }

    /**
     * Ungated, mode 0.
     */
    public void playHarp(View view) {
        if (activeSlot == 1) {
            firstInstrument = "harp";
            firstInstrumentMode = 0;
        } else {
            secondInstrument = "harp";
            secondInstrumentMode = 0;
        }
        saveInstrumentMode();
        saveSelectionToApp();
        navigateAfterSelection();
    }
    /**
     * Ungated, mode 0, stored under the key musicbox.
     */
    public void playMusicBox(View view) {
        if (activeSlot == 1) {
            firstInstrument = "musicbox";
            firstInstrumentMode = 0;
        } else {
            secondInstrument = "musicbox";
            secondInstrumentMode = 0;
        }
        saveInstrumentMode();
        saveSelectionToApp();
        navigateAfterSelection();
    }
    /**
     * Ungated, mode 0, stored under the key nylonguitar.
     */
    public void playNylonGuitar(View view) {
        if (activeSlot == 1) {
            firstInstrument = "nylonguitar";
            firstInstrumentMode = 0;
        } else {
            secondInstrument = "nylonguitar";
            secondInstrumentMode = 0;
        }
        saveInstrumentMode();
        saveSelectionToApp();
        navigateAfterSelection();
    }

    /**
     * The key written is tremologuitar, and the mode is 1.
     */
    public void playPickTremAGuitar(View view) {
        if (activeSlot == 1) {
            firstInstrument = "tremologuitar";
            firstInstrumentMode = 1;
        } else {
            secondInstrument = "tremologuitar";
            secondInstrumentMode = 1;
        }
        saveInstrumentMode();
        saveSelectionToApp();
        navigateAfterSelection();
    }

    /**
     * Ungated, mode 0.
     */
    public void playPizzicato(View view) {
        if (activeSlot == 1) {
            firstInstrument = "pizzicato";
            firstInstrumentMode = 0;
        } else {
            secondInstrument = "pizzicato";
            secondInstrumentMode = 0;
        }
        saveInstrumentMode();
        saveSelectionToApp();
        navigateAfterSelection();
    }
    /**
     * Ungated, mode 0.
     */
    public void playSitar(View view) {
        if (activeSlot == 1) {
            firstInstrument =  "sitar";
            firstInstrumentMode = 0;
        } else {
            secondInstrument  = "sitar";
            secondInstrumentMode = 0;
        }
        saveInstrumentMode();
        saveSelectionToApp();
        navigateAfterSelection();
    }

    /**
     * The key written is steeldrums, in the plural, with mode 0.
     */
    public void playSteelDrum(View view) {
        if (activeSlot == 1) {
            firstInstrument = "steeldrums";
            firstInstrumentMode = 0;
        } else {
            secondInstrument = "steeldrums";
            secondInstrumentMode = 0;
        }
        saveInstrumentMode();
        saveSelectionToApp();
        navigateAfterSelection();
    }

    /**
     * Ungated, mode 1.
     */
    public void playSynthBrass(View view) {
        if (activeSlot == 1) {
            firstInstrument = "synthbrass";
            firstInstrumentMode = 1;
        } else {
            secondInstrument = "synthbrass";
            secondInstrumentMode = 1;
        }
        saveInstrumentMode();
        saveSelectionToApp();
        navigateAfterSelection();
    }

    /**
     * Ungated, mode 1.
     */
    public void playSynthSaw(View view) {
        if (activeSlot == 1) {
            firstInstrument = "synthsaw";
            firstInstrumentMode = 1;
        } else {
            secondInstrument = "synthsaw";
            secondInstrumentMode = 1;
        }
        saveInstrumentMode();
        saveSelectionToApp();
        navigateAfterSelection();
    }
    /**
     * The key written is tenorsax, with mode 1.
     */
    public void playTenorSax1(View view) {
        if (activeSlot == 1) {
            firstInstrument = "tenorsax";
            firstInstrumentMode = 1;
        } else {
            secondInstrument = "tenorsax";
            secondInstrumentMode = 1;
        }
        saveInstrumentMode();
        saveSelectionToApp();
        navigateAfterSelection();
    }
    /**
     * The key written is tenorsaxduet, with mode 1.
     */
    public void playTenorSax2(View view) {
        if (activeSlot == 1) {
            firstInstrument = "tenorsaxduet";
            firstInstrumentMode = 1;
        } else {
            secondInstrument = "tenorsaxduet";
            secondInstrumentMode = 1;
        }
        saveInstrumentMode();
        saveSelectionToApp();
        navigateAfterSelection();
    }
    /**
     * Ungated, mode 1.
     */
    public void playTrumpet(View view) {
        if (activeSlot == 1) {
            firstInstrument = "trumpet";
            firstInstrumentMode = 1;
        } else {
            secondInstrument =  "trumpet";
            secondInstrumentMode = 1;
        }
        saveInstrumentMode();
        saveSelectionToApp();
        navigateAfterSelection();
    }
    /**
     * Ungated, mode 0.
     */
    public void playVibraphone(View view) {
        if (activeSlot == 1) {
            firstInstrument = "vibraphone";
            firstInstrumentMode = 0;
        } else {
            secondInstrument =  "vibraphone";
            secondInstrumentMode = 0;
        }
        saveInstrumentMode();
        saveSelectionToApp();
        navigateAfterSelection();
    }
   /**
    * Ungated, mode 0.
    */
   public void playXylophone(View view) {
        if (activeSlot == 1) {
            firstInstrument = "xylophone";
            firstInstrumentMode = 0;
        } else {
            secondInstrument = "xylophone";
            secondInstrumentMode = 0;
        }
        saveInstrumentMode();
        saveSelectionToApp();
        navigateAfterSelection();
    }
    /**
     * Ungated, mode 1. The strings_allegro item of the strings popup routes here.
     */
    public void selectAllegroStrings() {
        if (activeSlot == 1) {
            firstInstrument = "allegrostrings";
            firstInstrumentMode = 1;
        } else {
            secondInstrument = "allegrostrings";
            secondInstrumentMode = 1;
        }
        saveInstrumentMode();
        saveSelectionToApp();
        navigateAfterSelection();
    }
    /**
     * Ungated, mode 0. The bright_piano item of the piano popup routes here.
     */
    public void selectBrightPiano() {
        if (activeSlot == 1) {
            firstInstrument = "brightpiano";
            firstInstrumentMode = 0;
        } else {
            secondInstrument = "brightpiano";
            secondInstrumentMode = 0;
        }
        saveInstrumentMode();
        saveSelectionToApp();
        navigateAfterSelection();
    }

    /**
     * Gated guitar, mode 1. It is reached from the overdriven_eguitar item of the clean-guitar
     * popup.
     */
    public void selectChorusGuitar() {
        if (chorusGuitarUnlocked==1) {
            if (activeSlot == 1) {
                firstInstrument = "chorusguitar";
                firstInstrumentMode = 1;
            } else {
                secondInstrument = "chorusguitar";
                secondInstrumentMode = 1;
            }
            saveInstrumentMode();
            saveSelectionToApp();
            navigateAfterSelection();
            }else{
            // Locked with at least 15000 coins: stores the chorusguitar flag and awards coins,
            // without selecting the sound.
            if (coins >= 15000) {
                unlockInstrument("chorusguitar");
            }else {
                showLockedDialog();
            }
        }
    }

    /**
     * Ungated organ, mode 1, reached from the church_organ item.
     */
    public void selectChurchOrgan() {
        if (activeSlot == 1) {
            firstInstrument = "churchorgan";
            firstInstrumentMode = 1;
        } else {
            secondInstrument = "churchorgan";
            secondInstrumentMode = 1;
        }
        saveInstrumentMode();
        saveSelectionToApp();
        navigateAfterSelection();
    }

    /**
     * Ungated, mode 1, reached from the clean_eguitar item.
     */
    public void selectCleanGuitar() {
        if (activeSlot == 1) {
            firstInstrument = "cleanguitar";
            firstInstrumentMode = 1;
        } else {
            secondInstrument = "cleanguitar";
            secondInstrumentMode = 1;
        }
        saveInstrumentMode();
        saveSelectionToApp();
        navigateAfterSelection();
    }

    /**
     * Ungated, mode 1, reached from the crunch_eguitar item.
     */
    public void selectCrunchGuitar() {
        if (activeSlot == 1) {
            firstInstrument = "crunchguitar";
            firstInstrumentMode = 1;
        } else {
            secondInstrument = "crunchguitar";
            secondInstrumentMode = 1;
        }
        saveInstrumentMode();
        saveSelectionToApp();
        navigateAfterSelection();
    }
    /**
     * Gated organ, mode 1, backed by the encryptedDanceorganstat key.
     */
    public void selectDanceOrgan() {
    if (danceOrganUnlocked==1) {
        if (activeSlot == 1) {
            firstInstrument = "danceorgan";
            firstInstrumentMode = 1;
        } else {
            secondInstrument = "danceorgan";
            secondInstrumentMode = 1;
        }
        saveInstrumentMode();
        saveSelectionToApp();
        navigateAfterSelection();
        }else{
        if (coins >= 15000) {
            unlockInstrument("danceorgan");
        }else {
            showLockedDialog();
        }
    }
    }
    /**
     * Gated guitar, mode 1, backed by the encryptedDistortedguitarstat key.
     */
    public void selectDistortedGuitar() {
        if (distortedGuitarUnlocked==1) {
            if (activeSlot == 1) {
                firstInstrument = "distortedguitar";
                firstInstrumentMode = 1;
            } else {
                secondInstrument = "distortedguitar";
                secondInstrumentMode = 1;
            }
            saveInstrumentMode();
            saveSelectionToApp();
            navigateAfterSelection();
        }else{
            if (coins >= 15000) {
                unlockInstrument("distortedguitar");
            }else {
                showLockedDialog();
            }
        }
    }
    public void selectEPiano() {
        // firstInstrument is set before the slot check, so with the second slot active this
        // object's first name also becomes epiano. saveSelectionToApp still writes only the second
        // name to myApp.
        firstInstrument = "epiano";
        if (activeSlot == 1) {
            firstInstrument = "epiano";
            firstInstrumentMode = 0;
        } else {
            secondInstrument = "epiano";
            secondInstrumentMode = 0;
        }
        saveInstrumentMode();
        saveSelectionToApp();
        navigateAfterSelection();
    }

    /**
     * Gated, mode 0, backed by the encryptedEpfunkstat key. It is reached from the ep_funk item.
     */
    public void selectEPianoFunk() {
        if (epianoFunkUnlocked==1) {
            if (activeSlot == 1) {
                firstInstrument = "epianofunk";
                firstInstrumentMode = 0;
            } else {
                secondInstrument = "epianofunk";
                secondInstrumentMode = 0;
            }
            saveInstrumentMode();
            saveSelectionToApp();
            navigateAfterSelection();
            }else{
            if (coins >= 15000) {
                unlockInstrument("epianofunk");
            }else {
                showLockedDialog();
            }
        }
    }

    /**
     * Ungated, mode 0, reached from the ep_galaxy item.
     */
    public void selectEPianoGalaxy() {
        if (activeSlot == 1) {
            firstInstrument = "epianogalaxy";
            firstInstrumentMode = 0;
        } else {
            secondInstrument = "epianogalaxy";
            secondInstrumentMode = 0;
        }
        saveInstrumentMode();
        saveSelectionToApp();
        navigateAfterSelection();
    }

    /**
     * Ungated, mode 0, reached from the ep_jazzchorus item.
     */
    public void selectEPianoJazzChorus() {
        if (activeSlot == 1) {
            firstInstrument = "epianojazzchorus";
            firstInstrumentMode = 0;
        } else {
            secondInstrument = "epianojazzchorus";
            secondInstrumentMode = 0;
        }
        saveInstrumentMode();
        saveSelectionToApp();
        navigateAfterSelection();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.instrumentsdialog);
        hideSystemBars();
        mrecContainer = findViewById(R.id.layout_mrec_instr);
        bannerContainer = findViewById(R.id.layout_bannerContainer);
        // onCreate already runs on the main thread, so this runnable runs at once and the banner
        // fragment replaces whatever layout_bannerContainer holds.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.layout_bannerContainer, new TopBannerFragment())
                        .commit();
            }
        });
        // The application getters used here share names with the setters that saveSelectionToApp
        // and saveInstrumentMode call. Each pair carries one value: slot, secondary-tones flag, the two
        // instrument names and the two modes.
        showAds = ((myApp) this.getApplication()).isAgeAllowed();
        activeSlot = ((myApp) this.getApplication()).getActiveSlot();
        secondaryEnabled = ((myApp) this.getApplication()).isSecondaryEnabled();
        firstInstrument = ((myApp) this.getApplication()).getInstrumentName();
        secondInstrument = ((myApp) this.getApplication()).getSecondInstrumentName();
        firstInstrumentMode = ((myApp) this.getApplication()).getFirstInstrumentMode();
        secondInstrumentMode = ((myApp) this.getApplication()).getSecondInstrumentMode();
        // Code of the screen that opened this one; navigateToPreviousScreen matches it when a
        // selection is made.
        previousScreen = ((myApp) this.getApplication()).getPreviousScreen();
        Log.d("PREVIOUSAACTIVITY", "Intrument Menu previousActivity = " + previousScreen);
        // Writes back the values just read, so myApp stores the same slot, flag, active name and
        // active mode again before any selection.
        saveSelectionToApp();
        saveInstrumentMode();
        // The coin count is taken from myApp here, while awardCoins later reads the EncryptedPrefs
        // copy.
        coins = ((myApp) this.getApplication()).getCoins();
        // The flags must be loaded before any tap, because the gated select methods test only the
        // fields and never reread storage.
        loadUnlockStates();
        // The MREC loads only when myApp's isAgeAllowed returned true; otherwise mrecContainer
        // keeps what the layout defines.
        if (showAds) {loadMaxMrec();}
    }

    @Override
    protected void onDestroy() {
        // Destroys the MAX view and clears the reference so late callbacks find null. The StartApp
        // MREC is left in the view hierarchy.
        if (maxMrecView != null) {
            maxMrecView.destroy();
            maxMrecView = null;
        }
            super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passes the pause on to the IronSource SDK together with the activity's own lifecycle.
        IronSource.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes the resume on to the IronSource SDK, matching the onPause call.
        IronSource.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    // Starts the activity after logging the call; a null intent is ignored
    public static void safedk_Activity_startActivity(Activity activity, Intent intent) {
        // Writes a fixed marker line to the log before each start, including when the intent turns
        // out to be null.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
