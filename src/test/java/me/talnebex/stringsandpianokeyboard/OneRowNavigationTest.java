/*
 * Robolectric tests of the one-row keyboard's menus and exits. They cover store and share intents,
 * switching to the two-row keyboard, Back to the start menu, and the vault button's rewarded-video
 * dialog. Tests that need the ad path first store age 30 with openWithAds. Started activities are
 * read from the keyboard's shadow, and the dialogs are driven through Keyboards.press and
 * Keyboards.pick.
 */
package me.talnebex.stringsandpianokeyboard;

import static me.talnebex.stringsandpianokeyboard.Keyboards.dialog;
import static me.talnebex.stringsandpianokeyboard.Keyboards.open;
import static me.talnebex.stringsandpianokeyboard.Keyboards.pick;
import static me.talnebex.stringsandpianokeyboard.Keyboards.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import ads.banner.EncryptedPrefs;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = StoppingSoundPool.class)
public class OneRowNavigationTest {

    @Test
    public void mainMenuOpensStorePagesAndSharesTheApp() throws Exception {
        mainActivity keyboard = open(mainActivity.class);
        // Two picks in a row go from the menu to the More Apps submenu, then to an app entry whose
        // store page opens in an ACTION_VIEW intent.
        keyboard.findViewById(R.id.button_menu).performClick();
        pick("More Apps");
        pick("Drum Pads Lite");
        Intent store = shadowOf(keyboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.musicstudio.drumpadslitefree",
                store.getDataString());

        // Share starts a chooser that wraps an ACTION_SEND intent; the app's own store address is
        // carried as the subject.
        button(keyboard, "Share").performClick();
        Intent chooser = shadowOf(keyboard).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=me.talnebex.stringsandpianokeyboard",
                send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /** Without ads about one pick in three shows the no-network dialog instead of going on. */
    @Test
    public void keyboardMenuOpensTheTwoRowKeyboard() throws Exception {
        mainActivity keyboard = open(mainActivity.class);
        // Starts recorded while opening are cleared, so only a start caused by a pick is counted.
        shadowOf(keyboard).clearNextStartedActivities();
        Intent started = null;
        // With about one attempt in three showing the dialog, 40 failures in a row have odds of
        // about (1/3)^40.
        for (int i = 0; i < 40 && started == null; i++) {
            keyboard.findViewById(R.id.button_menu).performClick();
            pick("Keyboards");
            pick("Two Row Keys");
            started = shadowOf(keyboard).getNextStartedActivity();
            if (started == null) {
                assertEquals(keyboard.getString(R.string.connectinternet), message(dialog()));
                // The dialog is dismissed so that the next round's dialog() finds the new one.
                dialog().dismiss();
            }
        }
        assertEquals(twoRowsActivity.class.getName(), started.getComponent().getClassName());
        // The keyboard finishes after starting the two-row keyboard.
        assertTrue(keyboard.isFinishing());
    }

    @Test
    public void backReturnsToTheStartMenu() throws Exception {
        mainActivity keyboard = open(mainActivity.class);
        // Back starts the start menu and finishes the keyboard.
        keyboard.onBackPressed();
        assertEquals(startMenuActivity.class.getName(),
                shadowOf(keyboard).getNextStartedActivity().getComponent().getClassName());
        assertTrue(keyboard.isFinishing());
    }

    @Test
    public void vaultButtonSavesTheInstrumentsAndOpensTheVault() throws Exception {
        // With age 30 stored, myApp initializes ads at creation, so the Vault button asks about a
        // rewarded video first.
        mainActivity keyboard = openWithAds();
        button(keyboard, "Vault").performClick();
        assertEquals(keyboard.getString(R.string.rewards_dialogue), message(dialog()));
        // Declining the video still opens the vault.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(vaultActivity.class.getName(),
                shadowOf(keyboard).getNextStartedActivity().getComponent().getClassName());
        // The vault button saves grandpiano as the instrument and clears return-to-selection
        // before the vault starts.
        assertEquals("grandpiano", app().getInstrumentName());
        assertFalse(app().isReturnToSelection());
    }

    @Test
    public void noVideoToWatchSaysSoAndOpensTheVault() throws Exception {
        mainActivity keyboard = openWithAds();
        button(keyboard, "Vault").performClick();
        // Accepting when no video is ready shows video_not_available instead; its positive button
        // then opens the vault.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(keyboard.getString(R.string.video_not_available), message(dialog()));
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(vaultActivity.class.getName(),
                shadowOf(keyboard).getNextStartedActivity().getComponent().getClassName());
    }

    /** The keyboard's MAX rewarded listener grants the coins when the video closes (onAdHidden). */
    @Test
    public void watchedRewardedVideoGrantsCoins() throws Exception {
        // The store starts at 300 coins, and the reward adds 200 for a total of 500.
        EncryptedPrefs.putInt(app(), "encryptedCoins", 300);
        mainActivity keyboard = openWithAds();
        button(keyboard, "Vault").performClick();
        // The listener is called directly with a null ad, so the grant cannot depend on the ad
        // argument.
        rewardedListener(keyboard).onAdHidden(null);
        assertEquals(500, EncryptedPrefs.getInt(app(), "encryptedCoins", 0));
        // The grant updates both the stored value and myApp's in-memory coin count.
        assertEquals(500, app().getCoins());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(vaultActivity.class.getName(),
                shadowOf(keyboard).getNextStartedActivity().getComponent().getClassName());
    }

    private static mainActivity openWithAds() throws InterruptedException {
        // The age has to be stored before open(), because myApp and the keyboard check the gate
        // while starting up.
        EncryptedPrefs.putInt(app(), "encryptedUserAgeAll", 30);
        return open(mainActivity.class);
    }

    private static myApp app() {
        return (myApp) RuntimeEnvironment.getApplication();
    }

    private static View button(mainActivity keyboard, String text) {
        // The buttons are found among the menu button's siblings by their text, so this relies on
        // Share and Vault sharing its parent bar.
        ViewGroup bar = (ViewGroup) keyboard.findViewById(R.id.button_menu).getParent();
        for (int i = 0; i < bar.getChildCount(); i++) {
            View child = bar.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                return child;
            }
        }
        throw new AssertionError("no button " + text);
    }

    private static String message(AlertDialog dialog) {
        // android.R.id.message is the TextView that holds an AlertDialog's message.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static MaxRewardedAdListener rewardedListener(mainActivity keyboard) throws Exception {
        // Two reflective reads: first the keyboard's private rewardedAd, then the listener that
        // MaxRewardedAd keeps in its private field named listener.
        Field ad = mainActivity.class.getDeclaredField("rewardedAd");
        ad.setAccessible(true);
        Field listener = MaxRewardedAd.class.getDeclaredField("listener");
        listener.setAccessible(true);
        return (MaxRewardedAdListener) listener.get(ad.get(keyboard));
    }
}
