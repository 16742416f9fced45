/*
 * Robolectric tests of the app's start path. They check launch counting and the age gate on ad
 * start-up in myApp, the splash screen's logos, progress and hand-off to the start menu, the
 * splash's early exit when it is not the task root, and the three start-menu entries. Every test
 * reads application state from the same EncryptedPrefs file that the app code writes.
 */
package me.talnebex.stringsandpianokeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ProgressBar;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ads.banner.EncryptedPrefs;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationCountsLaunchesAndStartsAdsOnlyWhenAgeAllows() {
        // Robolectric has already run onCreate once when the application was created, so the first
        // readings below are for launch 1.
        myApp app = (myApp) RuntimeEnvironment.getApplication();
        List<Integer> sessions = new ArrayList<>();
        List<Integer> adCodes = new ArrayList<>();
        sessions.add(EncryptedPrefs.getInt(app, "sessionsCount", -1));
        adCodes.add(EncryptedPrefs.getInt(app, "adCode", -1));
        // Five more onCreate calls give six launches in total.
        for (int launch = 2; launch <= 6; launch++) {
            app.onCreate();
            sessions.add(EncryptedPrefs.getInt(app, "sessionsCount", -1));
            adCodes.add(EncryptedPrefs.getInt(app, "adCode", -1));
        }
        // The session count rises to 4 and then holds at 4.
        assertEquals(Arrays.asList(1, 2, 3, 4, 4, 4), sessions);
        // The ad code counts 1 to 5 and comes back to 0 on the sixth launch.
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 0), adCodes);
        // No age has been stored yet, so the gate reads 0 and the ad SDK is never started.
        assertFalse(app.isAgeAllowed());
        assertFalse(app.isApplovinInitialized());

        // Once age 30 is stored, the next onCreate passes the gate and initializes the ad SDK in
        // the same call.
        EncryptedPrefs.putInt(app, "encryptedUserAgeAll", 30);
        app.onCreate();
        assertTrue(app.isAgeAllowed());
        assertTrue(app.isApplovinInitialized());
    }

    @Test
    public void splashShowsLogosFillsProgressAndOpensStartMenu() throws InterruptedException {
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        assertNotNull(((ImageView) splash.findViewById(R.id.imageView_logo)).getDrawable());
        assertNotNull(((ImageView) splash.findViewById(R.id.imageView_logo2)).getDrawable());
        Intent started = null;
        // The splash advances in real time, so the loop sleeps and then drains the main looper. It
        // stops once a start was recorded and the splash is finishing, or after 100 × 50 ms = 5 s.
        for (int i = 0; i < 100 && (started == null || !splash.isFinishing()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            if (started == null) {
                started = shadowOf(splash).getNextStartedActivity();
            }
        }
        assertNotNull(started);
        assertEquals(startMenuActivity.class.getName(), started.getComponent().getClassName());
        // The bar stands at 90, not 100, at the moment the start menu is opened.
        assertEquals(90, ((ProgressBar) splash.findViewById(R.id.splash_screen_progress_bar)).getProgress());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashThatIsNotTaskRootOnlyFinishes() {
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class);
        // The flag is set before setup() so that onCreate already sees a splash that is not the
        // task root.
        shadowOf(controller.get()).setIsTaskRoot(false);
        SplashScreen splash = controller.setup().get();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void startMenuEntriesOpenTheKeyboardsAndTheVaultAndFinish() {
        // as after a keyboard's instrument button
        ((myApp) RuntimeEnvironment.getApplication()).setReturnToSelection(true);
        // The entry ids and the expected screens are paired by index.
        int[] entries = {R.id.button_oneRow, R.id.button_twoRows, R.id.button_vault};
        Class<?>[] opened = {mainActivity.class, twoRowsActivity.class, vaultActivity.class};
        Intent started = null;
        for (int i = 0; i < entries.length; i++) {
            // Each click finishes its menu, so every entry gets a fresh menu.
            startMenuActivity menu = Robolectric.setupActivity(startMenuActivity.class);
            menu.findViewById(entries[i]).performClick();
            started = shadowOf(menu).getNextStartedActivity();
            assertEquals(opened[i].getName(), started.getComponent().getClassName());
            assertTrue(menu.isFinishing());
        }
        // After the loop, started holds the vault intent. openVault set the previous screen to 0
        // and cleared the return-to-selection flag set above, so Back leads to the start menu.
        vaultActivity vault = Robolectric.buildActivity(vaultActivity.class, started).setup().get();
        vault.onBackPressed();
        assertEquals(startMenuActivity.class.getName(), shadowOf(vault).getNextStartedActivity().getComponent().getClassName());
    }
}
