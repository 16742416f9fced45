/*
 * Checks the two-row keyboard as it opens and as keys are pressed. On opening, the top banner and
 * metronome fragments are attached and the right banner is left empty. Each key's sample plays at
 * the rate its pitch needs, and a released note keeps ringing until sustain is turned off. Rates
 * come from the playback records of the pool held in the soundPool field, and stops come from the
 * list that StoppingSoundPool keeps.
 */
package me.talnebex.stringsandpianokeyboard;

import static me.talnebex.stringsandpianokeyboard.Keyboards.idle;
import static me.talnebex.stringsandpianokeyboard.Keyboards.open;
import static me.talnebex.stringsandpianokeyboard.Keyboards.pool;
import static me.talnebex.stringsandpianokeyboard.Keyboards.rate;
import static me.talnebex.stringsandpianokeyboard.Keyboards.settle;
import static me.talnebex.stringsandpianokeyboard.Keyboards.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = StoppingSoundPool.class)
public class TwoRowsKeyboardTest {

    @Test
    public void opensWithLayoutBannerAndDefaultInstrument() throws Exception {
        twoRowsActivity keyboard = open(twoRowsActivity.class);
        assertNotNull(keyboard.getSupportFragmentManager().findFragmentById(R.id.layout_topbanner_container));
        assertNotNull(keyboard.getSupportFragmentManager().findFragmentById(R.id.fragment_metronome_container));
        assertEquals(0, ((RelativeLayout) keyboard.findViewById(R.id.fragment_rightbanner)).getChildCount());
        // octave view 3456: the first key of the lower row is C3, the c4 sample an octave down
        touch(keyboard.findViewById(R.id.C1_key_2r), MotionEvent.ACTION_DOWN);
        // Playing at half rate halves the sample's frequency, which moves the c4 sample down
        // exactly one octave.
        assertEquals(0.5f, rate(pool(keyboard, "soundPool"), R.raw.gpiano_c4), 0.0001f);
    }

    @Test
    public void keysOfBothRowsPlayAtTheirPitchAndStopOnReleaseWithoutSustain() throws Exception {
        twoRowsActivity keyboard = open(twoRowsActivity.class);
        StoppingSoundPool pool = pool(keyboard, "soundPool");
        View g4 = keyboard.findViewById(R.id.G2_key_2r);
        touch(g4, MotionEvent.ACTION_DOWN);
        assertTrue(g4.isPressed());
        touch(keyboard.findViewById(R.id.C5_key_2r), MotionEvent.ACTION_DOWN);
        // G4 is five semitones below the c5 sample, so 2^(-5/12) = 0.74915 is expected, which lies
        // within 0.0001 of 0.7491. The C5 key plays the c7 sample unshifted, at rate 1.
        assertEquals(0.7491f, rate(pool, R.raw.gpiano_c5), 0.0001f);
        assertEquals(1.0f, rate(pool, R.raw.gpiano_c7), 0.0001f);

        // sustain starts on: the note rings on
        touch(g4, MotionEvent.ACTION_UP);
        idle(100);
        assertFalse(g4.isPressed());
        assertTrue(pool.stopped.isEmpty());

        keyboard.findViewById(R.id.button_Sustain_2r).performClick();
        settle();
        // The pool is read again after the sustain toggle, so the stops below are counted on
        // whatever pool the field holds from then on.
        pool = pool(keyboard, "soundPool");
        View b6f = keyboard.findViewById(R.id.B3f_key_2r);
        touch(b6f, MotionEvent.ACTION_DOWN);
        touch(b6f, MotionEvent.ACTION_UP);
        idle(100);
        // The single recorded stop is the stream of the released B flat key.
        assertEquals(1, pool.stopped.size());
    }
}
