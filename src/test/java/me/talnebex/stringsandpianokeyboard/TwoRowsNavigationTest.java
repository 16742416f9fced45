/*
 * Checks where the two-row keyboard's menus, back presses and rewarded-ad flow lead. Each test
 * opens the screen, drives clicks and dialog picks through the Keyboards helpers, and then reads
 * the next started intent from the activity's shadow. The user age stored in EncryptedPrefs before
 * opening decides whether a rewarded ad field is created at all. rewardListener reaches into that
 * ad to fire onAdHidden by hand, standing in for the end of a video.
 */
package me.talnebex.stringsandpianokeyboard;

import static me.talnebex.stringsandpianokeyboard.Keyboards.dialog;
import static me.talnebex.stringsandpianokeyboard.Keyboards.field;
import static me.talnebex.stringsandpianokeyboard.Keyboards.open;
import static me.talnebex.stringsandpianokeyboard.Keyboards.pick;
import static me.talnebex.stringsandpianokeyboard.Keyboards.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.applovin.mediation.MaxRewardedAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ads.banner.EncryptedPrefs;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = StoppingSoundPool.class)
public class TwoRowsNavigationTest {

    /**
     * Robolectric's application, cast to myApp so the tests can read the media type and coins that
     * it keeps.
     */
    private final myApp app = (myApp) RuntimeEnvironment.getApplication();

    @Test
    public void mainMenuOpensStorePagesSharesAndSwitchesToTheOneRowKeyboard() throws Exception {
        twoRowsActivity keyboard = open(twoRowsActivity.class);
        View menu = keyboard.findViewById(R.id.button_menu_2r);
        menu.performClick();
        pick("More Apps");
        pick("Strings and Piano Keyboard Pro");
        // Picking More Apps and then the Pro item starts an intent whose data string is that app's
        // store page.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.stringsandpianokeyboardpro",
                next(keyboard).getDataString());

        ViewGroup bar = (ViewGroup) menu.getParent();
        // The share button is taken as the sibling just before the menu button in their bar, so
        // this step depends on the layout's child order.
        bar.getChildAt(bar.indexOfChild(menu) - 1).performClick();
        Intent chooser = next(keyboard);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent comes wrapped in a chooser, with the inner ACTION_SEND intent carried
        // in EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // without ads, one pick in three (new Random()) shows the no-network dialog and stays
        for (int i = 0; i < 30 && !keyboard.isFinishing(); i++) {
            // The loop ends as soon as the activity is finishing. The chance that all 30 picks
            // stay on the screen is (1/3)^30, about 5e-15.
            menu.performClick();
            pick("Keyboards");
            pick("One Row Keys");
        }
        // The store and share intents have already been consumed by next, and a pick that stays
        // starts nothing, so the next intent is the switch to mainActivity.
        assertEquals(mainActivity.class.getName(), next(keyboard).getComponent().getClassName());
    }

    @Test
    public void keyboardMenuMapsEachVariantOntoAKeyboard() throws Exception {
        String[] variants = {"Two Row Keys", "Two Row Keys (Variant)", "Two Row Keys (Side Tabs)",
                "One Row Keys (Variant)", "One Row Keys (Side Tabs)"};
        Class<?>[] targets = {twoRowsActivity.class, twoRowsActivity.class, twoRowsActivity.class,
                mainActivity.class, mainActivity.class};
        // The media type that the app holds after each switch: 0 for the three two-row variants,
        // and 21 and 22 for the one-row variant and side tabs.
        int[] mediaTypes = {0, 0, 0, 21, 22};
        for (int v = 0; v < variants.length; v++) {
            twoRowsActivity keyboard = open(twoRowsActivity.class);
            // Drains any intent started while the screen opened, so that the assertion below sees
            // only the switch.
            next(keyboard);
            for (int i = 0; i < 30 && !keyboard.isFinishing(); i++) {
                keyboard.findViewById(R.id.button_menu_2r).performClick();
                pick("Keyboards");
                pick(variants[v]);
            }
            assertEquals(targets[v].getName(), next(keyboard).getComponent().getClassName());
            // The media type is read from myApp, which outlives the finished screen.
            assertEquals(mediaTypes[v], app.getMediaType());
        }
    }

    @Test
    public void rewardsDialogOpensTheVaultWhoseBackReturnsToTheKeyboardWhoseBackOpensTheStartMenu() throws Exception {
        // With age 30 stored, the keyboard creates its rewarded ad. The test at age 12 shows that
        // no ad is created below thirteen.
        EncryptedPrefs.putInt(app, "encryptedUserAgeAll", 30);
        twoRowsActivity keyboard = open(twoRowsActivity.class);
        next(keyboard);
        // a reward closed while no instrument choice is pending (mode 1) leads to the vault
        rewardListener(keyboard).onAdHidden(null);
        // Confirming the dialog raised by the hidden reward starts the vault and finishes the
        // keyboard.
        press(DialogInterface.BUTTON_POSITIVE);
        Intent vault = next(keyboard);
        assertEquals(vaultActivity.class.getName(), vault.getComponent().getClassName());
        assertTrue(keyboard.isFinishing());

        // The vault is built from the very intent that the keyboard started, so any extras that
        // intent carries reach it.
        vaultActivity shown = Robolectric.buildActivity(vaultActivity.class, vault).setup().get();
        shown.onBackPressed();
        Intent back = shadowOf(shown).getNextStartedActivity();
        assertEquals(twoRowsActivity.class.getName(), back.getComponent().getClassName());

        // A fresh keyboard is opened because the first one has finished.
        twoRowsActivity again = open(twoRowsActivity.class);
        next(again);
        again.onBackPressed();
        assertEquals(startMenuActivity.class.getName(), next(again).getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void unavailableVideoLeadsOnAndOnlyTheFiredRewardGrantsCoins() throws Exception {
        // Age 13 is the lowest age shown here for which the rewarded ad exists, so the watch
        // prompt goes on to try a video.
        EncryptedPrefs.putInt(app, "encryptedUserAgeAll", 13);
        twoRowsActivity keyboard = open(twoRowsActivity.class);
        next(keyboard);
        keyboard.findViewById(R.id.button_InstrumentsMain_2r).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(keyboard.getString(R.string.video_not_available),
                ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        // No coins are granted yet: an unavailable video alone pays nothing.
        assertEquals(0, EncryptedPrefs.getInt(app, "encryptedCoins", 0));

        rewardListener(keyboard).onAdHidden(null);
        // Firing onAdHidden grants 200 coins, which are stored both in EncryptedPrefs and in
        // myApp.
        assertEquals(200, EncryptedPrefs.getInt(app, "encryptedCoins", 0));
        assertEquals(200, app.getCoins());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(selectInstrumentsActivity.class.getName(), next(keyboard).getComponent().getClassName());
    }

    @Test
    public void underThirteenNoRewardedAdIsLoadedOrAsked() throws Exception {
        EncryptedPrefs.putInt(app, "encryptedUserAgeAll", 12);
        twoRowsActivity keyboard = open(twoRowsActivity.class);
        assertNull(field(keyboard, "maxRewardedAd"));
        keyboard.findViewById(R.id.button_InstrumentsMain_2r).performClick();
        AlertDialog watch = dialog();
        press(DialogInterface.BUTTON_POSITIVE);
        // Below thirteen, the positive button leaves the same dialog showing, because no video
        // flow exists to start.
        assertSame(watch, dialog());
    }

    private static Intent next(twoRowsActivity keyboard) {
        // Pops the oldest activity started from the keyboard that has not been read yet. It
        // returns null when there is none, which is how Robolectric's shadow behaves.
        return shadowOf(keyboard).getNextStartedActivity();
    }

    /** The listener that the keyboard registered on its MAX rewarded ad. */
    private static MaxRewardedAdListener rewardListener(twoRowsActivity keyboard) throws Exception {
        // Reaches two private fields by name, so renaming either maxRewardedAd or listener breaks
        // these tests.
        return field(field(keyboard, "maxRewardedAd"), "listener");
    }
}
