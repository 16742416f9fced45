/*
 * Tests how the two-row keyboard maps keys to samples. Octave views decide which samples load and
 * at what rates, and a stored instrument loads its long and short samples. The touch-response and
 * swipe toggles decide a key's volume and which keys a moving finger plays. Rates and volumes are
 * read from the shadowed pools' playback records and compared to four decimals.
 */
package me.talnebex.stringsandpianokeyboard;

import static me.talnebex.stringsandpianokeyboard.Keyboards.background;
import static me.talnebex.stringsandpianokeyboard.Keyboards.idle;
import static me.talnebex.stringsandpianokeyboard.Keyboards.open;
import static me.talnebex.stringsandpianokeyboard.Keyboards.pool;
import static me.talnebex.stringsandpianokeyboard.Keyboards.press;
import static me.talnebex.stringsandpianokeyboard.Keyboards.rate;
import static me.talnebex.stringsandpianokeyboard.Keyboards.settle;
import static me.talnebex.stringsandpianokeyboard.Keyboards.touch;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = StoppingSoundPool.class)
public class TwoRowsSoundTest {

    /**
     * Index b - 1 holds the id of octave button b, matching the 1-based loop below.
     */
    private static final int[] OCTAVE_BUTTONS = {R.id.button_octave1, R.id.button_octave2, R.id.button_octave3,
            R.id.button_octave4, R.id.button_octave5, R.id.button_octave6, R.id.button_octave7};

    @Test
    public void octaveViewsLoadRelabelAndLightTheirRange() throws Exception {
        twoRowsActivity keyboard = open(twoRowsActivity.class);
        // view button, first lit octave button, lowest key's label, its sample and rate, top key's
        // sample (at rate 1); 1234 plays the 2345 samples an octave down, 2345 after it at pitch
        Object[][] views = {
                {"1-4", 1, "C1", R.raw.gpiano_c3, 0.25f, R.raw.gpiano_c5},
                {"2-5", 2, "C2", R.raw.gpiano_c3, 0.5f, R.raw.gpiano_c6},
                {"3-6", 3, "C3", R.raw.gpiano_c4, 0.5f, R.raw.gpiano_c7},
                {"4-7", 4, "C4", R.raw.gpiano_c5, 0.5f, R.raw.gpiano_c8}};
        for (Object[] view : views) {
            ArrayList<View> found = new ArrayList<>();
            keyboard.getWindow().getDecorView().findViewsWithText(found, (String) view[0], View.FIND_VIEWS_WITH_TEXT);
            // The view button is found by its text, and the first match is clicked.
            found.get(0).performClick();
            settle();
            int first = (Integer) view[1];
            for (int b = 1; b <= 7; b++) {
                // Four buttons are lit, starting from the first; for view 3-6, that is buttons 3
                // to 6.
                boolean lit = b >= first && b < first + 4;
                assertEquals(lit ? R.drawable.octave_button_focused : R.drawable.octave_button_default,
                        background(keyboard.findViewById(OCTAVE_BUTTONS[b - 1])));
            }
            TextView lowest = keyboard.findViewById(R.id.C1_key_2r);
            assertEquals(view[2], lowest.getText().toString());
            StoppingSoundPool pool = pool(keyboard, "soundPool");
            // Clears earlier playbacks so that the rates checked below come only from this view's
            // two presses.
            pool.clearPlayed();
            touch(lowest, MotionEvent.ACTION_DOWN);
            touch(keyboard.findViewById(R.id.C5_key_2r), MotionEvent.ACTION_DOWN);
            // For example, view 1-4 plays C1 on the c3 sample at 0.25, two octaves down, while 2-5
            // plays C2 on the same sample at 0.5.
            assertEquals((Float) view[4], rate(pool, (Integer) view[3]), 0.0001f);
            assertEquals(1.0f, rate(pool, (Integer) view[5]), 0.0001f);
        }
    }

    @Test
    public void storedInstrumentLoadsWithItsIconAndTheButtonOpensTheSelection() throws Exception {
        myApp app = (myApp) RuntimeEnvironment.getApplication();
        app.setInstrumentName("violin");
        // Set before opening, so the keyboard loads the violin as it starts.
        app.setFirstInstrumentMode(1);
        twoRowsActivity keyboard = open(twoRowsActivity.class);
        ImageButton icon = keyboard.findViewById(R.id.button_InstrumentsMain_2r);
        assertEquals(R.drawable.ic_violin, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // mode 1: a key plays the long sample and, on release, the short one
        View c3 = keyboard.findViewById(R.id.C1_key_2r);
        touch(c3, MotionEvent.ACTION_DOWN);
        touch(c3, MotionEvent.ACTION_UP);
        assertEquals(0.5f, rate(pool(keyboard, "soundPool"), R.raw.vc4_l), 0.0001f);
        // The lowest key is C3 in the default view, so both c4 samples play at 0.5. The short
        // sample goes to the separate releasePool.
        assertEquals(0.5f, rate(pool(keyboard, "releasePool"), R.raw.vc4_s), 0.0001f);

        icon.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertEquals(selectInstrumentsActivity.class.getName(),
                shadowOf(keyboard).getNextStartedActivity().getComponent().getClassName());
        assertEquals("violin", app.getInstrumentName());
        assertEquals(1, app.getFirstInstrumentMode());
        // Opening the selection leaves the stored instrument and mode unchanged and records 3 as
        // the previous screen.
        assertEquals(3, app.getPreviousScreen());
    }

    @Test
    public void touchResponseAndSwipeFollowTheirToggles() throws Exception {
        twoRowsActivity keyboard = open(twoRowsActivity.class);
        StoppingSoundPool pool = pool(keyboard, "soundPool");
        // touch response starts on: its first click turns it off, and a light press plays full
        View touchToggle = keyboard.findViewById(R.id.button_touch_2r);
        touchToggle.performClick();
        press(keyboard.findViewById(R.id.G1_key_2r), MotionEvent.ACTION_DOWN, 5, 5, 0.02f);
        touchToggle.performClick();
        press(keyboard.findViewById(R.id.A1_key_2r), MotionEvent.ACTION_DOWN, 5, 5, 0.02f);
        // Both keys play the c4 sample, so the list holds the press with response off first and
        // the press with response on second.
        List<ShadowSoundPool.Playback> light = pool.getResourcePlaybacks(R.raw.gpiano_c4);
        assertEquals(1.0f, light.get(0).leftVolume, 0.0001f);
        // With touch response on, a pressure of 0.02 plays at volume 0.4.
        assertEquals(0.4f, light.get(1).leftVolume, 0.0001f);

        // swipe: a finger moving along a row plays each key that it enters and releases the last
        View swipe = keyboard.findViewById(R.id.button_swipePlayOn_2r);
        // Each row lists three adjacent keys and the sample they share: c4 for the lower row's C,
        // D and E, and c6 for the upper row's.
        int[][] rows = {{R.id.C1_key_2r, R.id.D1_key_2r, R.id.E1_key_2r, R.raw.gpiano_c4},
                {R.id.C3_key_2r, R.id.D3_key_2r, R.id.E3_key_2r, R.raw.gpiano_c6}};
        for (int[] row : rows) {
            View c = keyboard.findViewById(row[0]);
            View d = keyboard.findViewById(row[1]);
            View e = keyboard.findViewById(row[2]);
            float y = c.getHeight() - 5;
            press(c, MotionEvent.ACTION_DOWN, 5, y, 1f);
            int before = pool.getResourcePlaybacks(row[3]).size();
            press(c, MotionEvent.ACTION_MOVE, d.getX() + 1, y, 1f);
            // With swipe off, moving into D plays nothing new.
            assertEquals(before, pool.getResourcePlaybacks(row[3]).size());
            swipe.performClick();
            press(c, MotionEvent.ACTION_MOVE, d.getX() + 1, y, 1f);
            assertEquals(R.drawable.dshort_key_pressed, background(d));
            press(c, MotionEvent.ACTION_MOVE, e.getX() + 1, y, 1f);
            assertEquals(R.drawable.dshort_key_background, background(d));
            assertEquals(R.drawable.ebshort_key_pressed, background(e));
            press(c, MotionEvent.ACTION_UP, e.getX() + 1, y, 1f);
            List<ShadowSoundPool.Playback> played = pool.getResourcePlaybacks(row[3]);
            // The C press was counted before the swipe, so the swipe adds exactly two playbacks,
            // one for D and one for E.
            assertEquals(before + 2, played.size());
            assertEquals(0.5612f, played.get(before).rate, 0.0001f);
            // Both rows play the sample an octave down and then shift it: D is 0.5 × 2^(2/12) =
            // 0.5612 and E is 0.5 × 2^(4/12) = 0.6300.
            assertEquals(0.6299f, played.get(before + 1).rate, 0.0001f);
            // Swipe is a toggle, so it is turned off again before the next row.
            swipe.performClick();
        }
    }
}
