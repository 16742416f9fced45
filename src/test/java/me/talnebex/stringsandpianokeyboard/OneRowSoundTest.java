/*
 * Checks how the one-row keyboard turns the settings stored in myApp, and its button presses, into
 * sounds. For each key touch it looks at which sample each sound pool plays and at what rate, and
 * it also covers key labels, octave highlights, instrument icons, touch pressure and swipe play.
 * Settings are written to the application before open(), and a keyboard is reopened to pick up
 * changed ones; settle() follows clicks that reload banks. rate() and pool() read what the
 * StoppingSoundPool shadow recorded for a sample.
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
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.List;

/** The one-row keyboard's octave views, instruments and play modes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StoppingSoundPool.class)
public class OneRowSoundTest {

    @Test
    public void octaveViewsLoadBothBanksRelabelAndLight() throws Exception {
        // The dance organ in mode 1 with the second bank enabled means a C touch plays on both
        // soundPool and harmonyPool.
        myApp app = (myApp) RuntimeEnvironment.getApplication();
        app.setInstrumentName("danceorgan");
        app.setFirstInstrumentMode(1);
        app.setSecondaryEnabled(true);
        mainActivity keyboard = open(mainActivity.class);
        View scrollLeft = keyboard.findViewById(R.id.button_leftscroll);
        ViewGroup views = (ViewGroup) scrollLeft.getParent();
        // The octave views are found by index among the scroll button's siblings, so child order
        // in that layout matters.
        views.getChildAt(1).performClick(); // 1-2
        settle();
        View c = keyboard.findViewById(R.id.C_key);
        touch(c, MotionEvent.ACTION_DOWN);
        // In view 1-2 the C key plays the c3 samples at rate 0.25 and reads C1.
        assertEquals(0.25f, rate(pool(keyboard, "soundPool"), R.raw.organ_dance_c3_l), 0.0001f);
        assertEquals(0.25f, rate(pool(keyboard, "harmonyPool"), R.raw.softstrings_c3_l), 0.0001f);
        assertEquals("C1", ((Button) c).getText().toString());
        assertEquals(R.drawable.octave_button_focused, background(keyboard.findViewById(R.id.button_octave2)));
        assertEquals(R.drawable.octave_button_default, background(keyboard.findViewById(R.id.button_octave3)));

        // Only view 1-2 halves the pitch table; the others restore it.
        views.getChildAt(6).performClick(); // 6-7
        settle();
        touch(c, MotionEvent.ACTION_DOWN);
        // In view 6-7 the same key plays the c7 sample at 0.5 and is labelled C6; octave7's button
        // is the one lit.
        assertEquals(0.5f, rate(pool(keyboard, "soundPool"), R.raw.organ_dance_c7_l), 0.0001f);
        assertEquals("C6", ((Button) c).getText().toString());
        assertEquals(R.drawable.octave_button_focused, background(keyboard.findViewById(R.id.button_octave7)));

        // Scrolling left hides the C key and scrolling right brings it back.
        scrollLeft.performClick();
        assertEquals(View.GONE, c.getVisibility());
        keyboard.findViewById(R.id.button_rightscroll).performClick();
        assertEquals(View.VISIBLE, c.getVisibility());
    }

    @Test
    public void instrumentsComeFromPresetsAndTheSelection() throws Exception {
        myApp app = (myApp) RuntimeEnvironment.getApplication();
        mainActivity keyboard = open(mainActivity.class);
        // The bank-2 tip shows while no second instrument has been chosen.
        assertEquals(View.VISIBLE, keyboard.findViewById(R.id.textView_bank2Tip).getVisibility());
        assertEquals(R.drawable.ic_strings, topIcon(keyboard.findViewById(R.id.button_Instruments2_var)));
        keyboard.findViewById(R.id.button_instrumentpreset01).performClick();
        settle();
        touch(keyboard.findViewById(R.id.C_key), MotionEvent.ACTION_DOWN);
        // Preset 01 loads the strings sample, which C plays at rate 0.5.
        assertEquals(0.5f, rate(pool(keyboard, "soundPool"), R.raw.stc4_l), 0.0001f);

        // A long press on the bank-2 button opens the selection once the offer is declined, and
        // marks slot 2 as active.
        keyboard.findViewById(R.id.button_Instruments2_var).performLongClick();
        assertEquals(selectInstrumentsActivity.class.getName(), later(keyboard).getComponent().getClassName());
        assertEquals(2, app.getActiveSlot());

        // What the selection stores for bank 2.
        app.setSecondInstrumentName("violin");
        app.setSecondInstrumentMode(1);
        keyboard = open(mainActivity.class);
        touch(keyboard.findViewById(R.id.C_key), MotionEvent.ACTION_DOWN);
        assertEquals(0.5f, rate(pool(keyboard, "soundPool"), R.raw.stc4_l), 0.0001f);
        assertEquals(0.5f, rate(pool(keyboard, "harmonyPool"), R.raw.vc4_l), 0.0001f);
        // The main button keeps the strings icon that preset 01 stored, while bank 2 shows the
        // violin; with a second instrument set, the tip is hidden.
        assertEquals(R.drawable.ic_strings, topIcon(keyboard.findViewById(R.id.button_InstrumentsMain)));
        assertEquals(R.drawable.ic_violin, topIcon(keyboard.findViewById(R.id.button_Instruments2_var)));
        assertEquals(View.GONE, keyboard.findViewById(R.id.textView_bank2Tip).getVisibility());

        keyboard.findViewById(R.id.button_InstrumentsMain).performClick();
        assertEquals(selectInstrumentsActivity.class.getName(), later(keyboard).getComponent().getClassName());
        // The main button's click marks slot 1 as active.
        assertEquals(1, app.getActiveSlot());
    }

    @Test
    public void touchPressureAndSwipe() throws Exception {
        mainActivity keyboard = open(mainActivity.class);
        StoppingSoundPool bank1 = pool(keyboard, "soundPool");
        View c = keyboard.findViewById(R.id.C_key);
        View d = keyboard.findViewById(R.id.D_key);
        View e = keyboard.findViewById(R.id.E_key);
        View touchButton = keyboard.findViewById(R.id.button_touch);
        // With pressure 0.02, touch mode off plays at volume 1.0 and touch mode on plays at 0.5.
        touchButton.performClick(); // off: a light touch plays at full volume
        press(c, MotionEvent.ACTION_DOWN, 5, 5, 0.02f);
        touchButton.performClick(); // on: a light touch plays softly
        press(d, MotionEvent.ACTION_DOWN, 5, 5, 0.02f);
        // D plays the gpiano_c4 sample, so both presses appear in that sample's playback list.
        List<ShadowSoundPool.Playback> played = bank1.getResourcePlaybacks(R.raw.gpiano_c4);
        assertEquals(1.0f, played.get(0).leftVolume, 0.0001f);
        assertEquals(0.5f, played.get(1).leftVolume, 0.0001f);

        bank1.clearPlayed();
        keyboard.findViewById(R.id.button_swipePlayOn).performClick();
        // At 80% of the key height only white keys lie under the finger, so moving along x crosses
        // from C to D to E.
        float y = c.getHeight() * 0.8f; // the white keys' lower part
        press(c, MotionEvent.ACTION_DOWN, 1, y, 1f);
        press(c, MotionEvent.ACTION_MOVE, d.getX() + 1, y, 1f);
        idle(100);
        // Entering D stops C's stream and lights D; moving on to E restores D's normal background.
        assertEquals(1, bank1.stopped.size()); // C, left
        assertEquals(R.drawable.d_key_pressed, background(d));
        press(c, MotionEvent.ACTION_MOVE, e.getX() + 1, y, 1f);
        assertEquals(R.drawable.d_key_newbkg, background(d));
        played = bank1.getResourcePlaybacks(R.raw.gpiano_c4);
        assertEquals(3, played.size());
        // Pitch steps are equal-tempered from C's rate of 0.5: two semitones up is 0.5·2^(2/12) ≈
        // 0.5612 for D, and four semitones is 0.5·2^(4/12) ≈ 0.6299 for E.
        assertEquals(0.5612f, played.get(1).rate, 0.0001f); // D
        assertEquals(0.6299f, played.get(2).rate, 0.0001f); // E
    }

    private static int topIcon(View label) {
        // Index 1 of getCompoundDrawables() is the top drawable.
        return shadowOf(((TextView) label).getCompoundDrawables()[1]).getCreatedFromResId();
    }

    /** Answers "maybe later" to the reward offer and returns the activity started then. */
    private static Intent later(mainActivity keyboard) {
        // Drains the intents already started, so the one returned is the one the negative button
        // starts.
        while (shadowOf(keyboard).getNextStartedActivity() != null) { }
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(100);
        return shadowOf(keyboard).getNextStartedActivity();
    }

    @Test
    public void aKeyboardOpenedAfterView1And2PlaysAtItsOwnPitch() throws Exception {
        // Calling setOctave1and2 on one keyboard does not carry over: keyboards opened afterwards
        // of either kind still play C at rate 0.5.
        open(mainActivity.class).setOctave1and2(null);
        mainActivity oneRow = open(mainActivity.class);
        touch(oneRow.findViewById(R.id.C_key), MotionEvent.ACTION_DOWN);
        assertEquals(0.5f, rate(pool(oneRow, "soundPool"), R.raw.gpiano_c4), 0.0001f);
        twoRowsActivity twoRows = open(twoRowsActivity.class);
        touch(twoRows.findViewById(R.id.C1_key_2r), MotionEvent.ACTION_DOWN);
        assertEquals(0.5f, rate(pool(twoRows, "soundPool"), R.raw.gpiano_c4), 0.0001f);
    }
}
