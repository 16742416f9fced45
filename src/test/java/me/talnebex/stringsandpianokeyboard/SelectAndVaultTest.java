/*
 * Covers the instrument selection screen and the coin vault. A keyboard's instrument button shows
 * a video offer first and, once it is declined, starts the selection. A pick is stored in myApp
 * and sends the user back to the keyboard named by the previous-screen code. Locked instruments
 * are unlocked with coins kept in EncryptedPrefs under "encrypted…" keys, where a stat key set to
 * 1 marks an instrument as unlocked. Tests write state through app and EncryptedPrefs, build
 * activities with Robolectric, and follow each started intent through next().
 */
package me.talnebex.stringsandpianokeyboard;

import static me.talnebex.stringsandpianokeyboard.Keyboards.idle;
import static me.talnebex.stringsandpianokeyboard.Keyboards.open;
import static me.talnebex.stringsandpianokeyboard.Keyboards.pool;
import static me.talnebex.stringsandpianokeyboard.Keyboards.rate;
import static me.talnebex.stringsandpianokeyboard.Keyboards.settle;
import static me.talnebex.stringsandpianokeyboard.Keyboards.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import ads.banner.EncryptedPrefs;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = StoppingSoundPool.class)
public class SelectAndVaultTest {

    private final myApp app = (myApp) RuntimeEnvironment.getApplication();

    /** Declines the video offer that a keyboard's instrument button shows and opens the selection. */
    private static selectInstrumentsActivity selectionAfterOffer(Activity keyboard) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        // The selection is built from the intent the keyboard started, so it receives the same
        // extras the keyboard sent.
        return Robolectric.buildActivity(selectInstrumentsActivity.class,
                next(keyboard, selectInstrumentsActivity.class)).setup().get();
    }

    private static Intent next(Activity from, Class<?> expected) {
        Intent started = shadowOf(from).getNextStartedActivity();
        while (started.getComponent() == null) { // a keyboard asks for its permissions first
            started = shadowOf(from).getNextStartedActivity();
        }
        // Comparing class names makes a wrong return target fail with both names shown.
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return started;
    }

    private static View withText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // The first view whose text matches is taken, so the text passed in must pick out the
        // intended button.
        return found.get(0);
    }

    /** Opens a family's popup menu from its button; the list shows the menu's items. */
    private static ListView menu(Activity selection, String family) {
        withText(selection, family).performClick();
        // The popup's content view is the list that holds the menu items.
        return (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static void pick(ListView menu, String title) {
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // Titles must match exactly, including the " (locked)" suffix, so "Sun Bell" can only
            // be picked after it is unlocked.
            if (title.equals(((MenuItem) menu.getAdapter().getItem(i)).getTitle().toString())) {
                menu.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(title + " is not in the menu");
    }

    private static String dialogMessage() {
        // idle(0) runs the pending posts that show the dialog before its message is read.
        idle(0);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static int iconOf(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The selection opened as a keyboard opens it for its first bank; coins as stored. */
    private selectInstrumentsActivity selectionFor(int screen, int coins) {
        // The previous-screen code decides which keyboard the selection returns to, and slot 1 is
        // the first bank.
        app.setPreviousScreen(screen);
        app.setActiveSlot(1);
        EncryptedPrefs.putInt(app, "encryptedCoins", coins);
        // Coins are written both to EncryptedPrefs and to app, so both sources start with the same
        // amount.
        app.setCoins(coins);
        return Robolectric.setupActivity(selectInstrumentsActivity.class);
    }

    @Test
    public void oneRowKeyboardPicksADirectInstrumentAndPlaysIt() throws Exception {
        mainActivity keyboard = open(mainActivity.class);
        keyboard.findViewById(R.id.button_InstrumentsMain).performClick();
        selectInstrumentsActivity select = selectionAfterOffer(keyboard);
        withText(select, "Cello").performClick();
        // Cello is a direct button. Picking it stores "cello" with mode 1 and returns to
        // mainActivity, where C plays cc4_l at 0.5.
        Intent back = next(select, mainActivity.class);
        assertEquals("cello", app.getInstrumentName());
        assertEquals(1, app.getFirstInstrumentMode());
        keyboard = Robolectric.buildActivity(mainActivity.class, back).setup().get();
        settle();
        touch(keyboard.findViewById(R.id.C_key), MotionEvent.ACTION_DOWN);
        assertEquals(0.5f, rate(pool(keyboard, "soundPool"), R.raw.cc4_l), 0.0001f);
    }

    @Test
    public void twoRowsKeyboardPicksAMenuInstrumentAndPlaysIt() throws Exception {
        twoRowsActivity keyboard = open(twoRowsActivity.class);
        keyboard.findViewById(R.id.button_InstrumentsMain_2r).performClick();
        selectInstrumentsActivity select = selectionAfterOffer(keyboard);
        // The family button's text includes the ▸ arrow.
        pick(menu(select, "Strings ▸"), "Soft Strings");
        Intent back = next(select, twoRowsActivity.class);
        assertEquals("softstrings", app.getInstrumentName());
        keyboard = Robolectric.buildActivity(twoRowsActivity.class, back).setup().get();
        settle();
        touch(keyboard.findViewById(R.id.C1_key_2r), MotionEvent.ACTION_DOWN);
        assertEquals(0.5f, rate(pool(keyboard, "soundPool"), R.raw.softstrings_c4_l), 0.0001f);
    }

    @Test
    public void backFromTheSecondBankStoresItsDefaultAndReturns() throws Exception {
        mainActivity keyboard = open(mainActivity.class);
        keyboard.findViewById(R.id.button_Instruments2_var).performLongClick();
        selectInstrumentsActivity select = selectionAfterOffer(keyboard);
        // Going back from a selection opened for bank 2 stores strings, mode 1, as the second
        // instrument and leaves the first bank on grandpiano.
        select.onBackPressed();
        next(select, mainActivity.class);
        assertEquals("strings", app.getSecondInstrumentName());
        assertEquals(1, app.getSecondInstrumentMode());
        assertEquals("grandpiano", app.getInstrumentName());
    }

    @Test
    public void screenCodesLeadBackToTheirKeyboard() {
        // Codes 1, 21 and 22 return to mainActivity, and codes 3, 41 and 42 return to
        // twoRowsActivity.
        int[] codes = {1, 21, 22, 3, 41, 42};
        Class<?>[] keyboards = {mainActivity.class, mainActivity.class, mainActivity.class,
                twoRowsActivity.class, twoRowsActivity.class, twoRowsActivity.class};
        for (int i = 0; i < codes.length; i++) {
            selectInstrumentsActivity select = selectionFor(codes[i], 0);
            withText(select, "Harp").performClick();
            next(select, keyboards[i]);
        }
    }

    @Test
    public void lockedInstrumentBelow15000CoinsShowsTheLockedDialogAndChangesNothing() {
        // 14999 is one coin below the unlock price. The locked dialog shows, no activity starts,
        // and neither the stat nor the coins change.
        selectInstrumentsActivity select = selectionFor(1, 14999);
        pick(menu(select, "Pianos ▸"), "MIDI Grand Piano (locked)");
        assertEquals(select.getString(R.string.itemislocked), dialogMessage());
        assertNull(shadowOf(select).getNextStartedActivity());
        assertEquals(0, EncryptedPrefs.getInt(app, "encryptedMidigrandstat", 0));
        assertEquals(14999, EncryptedPrefs.getInt(app, "encryptedCoins", 0));
    }

    @Test
    public void from15000CoinsALockedInstrumentUnlocksAndCanThenBePicked() {
        selectInstrumentsActivity select = selectionFor(1, 15000);
        pick(menu(select, "Bells ▸"), "Sun Bell (locked)");
        // Starting from 15000 coins, the unlock sets the stat to 1 and leaves 15200 coins in both
        // EncryptedPrefs and app. The unlock starts no activity; picking the now unlocked title
        // does.
        assertEquals(1, EncryptedPrefs.getInt(app, "encryptedSunbellstat", 0));
        assertEquals(15200, EncryptedPrefs.getInt(app, "encryptedCoins", 0));
        assertEquals(15200, app.getCoins());
        assertNull(shadowOf(select).getNextStartedActivity());
        pick(menu(select, "Bells ▸"), "Sun Bell");
        next(select, mainActivity.class);
        assertEquals("sunbell", app.getInstrumentName());
    }

    @Test
    public void familyMenusShowEachInstrumentUnlockedOnceItIs() {
        // Stat keys set before the selection opens drop "(locked)" from those titles, while Jazz
        // Organ 2, fourth in the Organs menu, keeps it.
        EncryptedPrefs.putInt(app, "encryptedChorusguitarstat", 1);
        EncryptedPrefs.putInt(app, "encryptedRockorganstat", 1);
        selectInstrumentsActivity select = selectionFor(1, 0);
        ListView organs = menu(select, "Organs ▸");
        assertEquals("Jazz Organ 2 (locked)", ((MenuItem) organs.getAdapter().getItem(3)).getTitle());
        pick(organs, "Rock Organ");
        assertEquals("rockorgan", app.getInstrumentName());
        // A fresh selection is opened because the Rock Organ pick has already left the first one.
        select = selectionFor(1, 0);
        pick(menu(select, "Clean E-Guitars ▸"), "Chorus E-Guitar");
        next(select, mainActivity.class);
        assertEquals("chorusguitar", app.getInstrumentName());
    }

    @Test
    public void vaultAddsTheDailyCoinsOnceShowsCoinsAndLocksAndGoesBack() {
        EncryptedPrefs.putInt(app, "encryptedSunbellstat", 1);
        startMenuActivity menu = Robolectric.setupActivity(startMenuActivity.class);
        menu.findViewById(R.id.button_vault).performClick();
        vaultActivity vault = Robolectric.buildActivity(vaultActivity.class, next(menu, vaultActivity.class)).setup().get();
        // The first vault visit adds 100 daily coins to 0 and says so in the first line of its
        // dialog.
        assertEquals(100, EncryptedPrefs.getInt(app, "encryptedCoins", 0));
        assertEquals(vault.getString(R.string.daily_rewards_points_txt), dialogMessage().split("\n")[0]);
        assertEquals("Total rewards: 100", ((TextView) vault.findViewById(R.id.TextViewTotalRewardsTxt)).getText().toString());
        // Sun Bell's stat shows its unlocked icon and hides its row; the locked funk e-piano keeps
        // its locked icon and visible row.
        assertEquals(R.drawable.ic_epianolocked, iconOf(vault, R.id.funkEpianoIcon));
        assertEquals(R.drawable.ic_bell, iconOf(vault, R.id.sunBellIcon));
        assertEquals(View.GONE, vault.findViewById(R.id.row2_10_sunBell).getVisibility());
        assertEquals(View.VISIBLE, vault.findViewById(R.id.row2_2_funkEpiano).getVisibility());

        vault = Robolectric.setupActivity(vaultActivity.class);
        // Opening the vault a second time adds no further daily coins.
        assertEquals(100, EncryptedPrefs.getInt(app, "encryptedCoins", 0));
        vault.onBackPressed();
        next(vault, startMenuActivity.class);
    }

    @Test
    public void onceTheVaultFindsAllUnlockedTheInstrumentButtonsOpenTheSelectionWithoutTheOffer() throws Exception {
        // These nine stat keys are the ones whose full set leads the vault to set allUnlocked to
        // 1.
        for (String state : new String[] {"Epfunk", "Epsparkle", "Midigrand", "Jazzorgan2", "Rockorgan",
                "Danceorgan", "Chorusguitar", "Distortedguitar", "Sunbell"}) {
            EncryptedPrefs.putInt(app, "encrypted" + state + "stat", 1);
        }
        Robolectric.setupActivity(vaultActivity.class);
        assertEquals(1, app.getAllUnlocked());
        mainActivity oneRow = open(mainActivity.class);
        oneRow.findViewById(R.id.button_InstrumentsMain).performClick();
        // With everything unlocked, both keyboards' instrument buttons start the selection without
        // the offer dialog.
        next(oneRow, selectInstrumentsActivity.class);
        twoRowsActivity twoRows = open(twoRowsActivity.class);
        twoRows.findViewById(R.id.button_InstrumentsMain_2r).performClick();
        next(twoRows, selectInstrumentsActivity.class);
    }

    @Test
    public void vaultRowUnlocksFrom15000CoinsOrSaysNotEnough() {
        vaultActivity vault = Robolectric.setupActivity(vaultActivity.class);
        vault.findViewById(R.id.row2_2_funkEpiano).performClick();
        // With too few coins, the row shows the not-enough dialog and the stat stays 0.
        assertEquals(vault.getString(R.string.not_enough), dialogMessage());
        assertEquals(0, EncryptedPrefs.getInt(app, "encryptedEpfunkstat", 0));

        // The vault is reopened after the coins are written, so the row's click sees 15000 coins.
        // The unlock again leaves 15200 and swaps in the unlocked icon.
        EncryptedPrefs.putInt(app, "encryptedCoins", 15000);
        vault = Robolectric.setupActivity(vaultActivity.class);
        vault.findViewById(R.id.row2_2_funkEpiano).performClick();
        assertEquals(1, EncryptedPrefs.getInt(app, "encryptedEpfunkstat", 0));
        assertEquals(15200, EncryptedPrefs.getInt(app, "encryptedCoins", 0));
        assertEquals(R.drawable.ic_epiano, iconOf(vault, R.id.funkEpianoIcon));
    }
}
