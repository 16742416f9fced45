/*
 * Robolectric tests of the one-row keyboard. They check its fragments and ad containers, which
 * pitch each key plays from which sample, release and sustain behaviour, and the second sound
 * bank. Playbacks and stops are read from the StoppingSoundPool shadow behind the keyboard's
 * private soundPool and harmonyPool fields. Settings in myApp must be made before open(), because
 * the keyboard reads them when it is created.
 */
package me.talnebex.stringsandpianokeyboard;

import static me.talnebex.stringsandpianokeyboard.Keyboards.field;
import static me.talnebex.stringsandpianokeyboard.Keyboards.idle;
import static me.talnebex.stringsandpianokeyboard.Keyboards.open;
import static me.talnebex.stringsandpianokeyboard.Keyboards.pool;
import static me.talnebex.stringsandpianokeyboard.Keyboards.rate;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = StoppingSoundPool.class)
public class OneRowKeyboardTest {

    @Test
    public void opensWithLayoutBannerAndDefaultInstrument() throws Exception {
        mainActivity keyboard = open(mainActivity.class);
        // The banner fragment and the PlaybackController are both attached even though no age is
        // stored.
        assertNotNull(keyboard.getSupportFragmentManager().findFragmentById(R.id.layout_topbanner_container));
        assertNotNull(keyboard.getSupportFragmentManager().findFragmentById(R.id.fragment_metronome_container));
        // With no age stored, no ad view is added to the left banner.
        assertEquals(0, ((RelativeLayout) keyboard.findViewById(R.id.fragment_leftbanner)).getChildCount());
        touch(keyboard.findViewById(R.id.C_key), MotionEvent.ACTION_DOWN);
        // The default instrument is the grand piano; C plays the C4 sample at 0.5, one octave
        // down.
        assertEquals(0.5f, rate(pool(keyboard, "soundPool"), R.raw.gpiano_c4), 0.0001f);
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void bannerChainRunsPastUnityToItsLastNetworks() throws Exception {
        mainActivity keyboard = open(mainActivity.class);
        Object banners = keyboard.getSupportFragmentManager().findFragmentById(R.id.layout_topbanner_container);
        assertNotNull(field(banners, "startAppLeftBanner"));
        assertNotNull(field(banners, "rightIronBanner"));
        assertEquals(0, ((RelativeLayout) keyboard.findViewById(R.id.fragment_leftbanner)).getChildCount());
        assertEquals(0, ((RelativeLayout) keyboard.findViewById(R.id.fragment_rightbanner)).getChildCount());
    }

    @Test
    public void keysPlayAtTheirPitchAndStopOnRelease() throws Exception {
        mainActivity keyboard = open(mainActivity.class);
        StoppingSoundPool bank1 = pool(keyboard, "soundPool");
        View c = keyboard.findViewById(R.id.C_key);
        touch(c, MotionEvent.ACTION_DOWN);
        // A pressed key also shows the pressed state.
        assertTrue(c.isPressed());
        touch(keyboard.findViewById(R.id.Co_key), MotionEvent.ACTION_DOWN);
        touch(keyboard.findViewById(R.id.F2s_key), MotionEvent.ACTION_DOWN);
        // C and Co both use the C4 sample, at 0.5 and at 1.0. Co is an octave above C.
        List<ShadowSoundPool.Playback> low = bank1.getResourcePlaybacks(R.raw.gpiano_c4);
        assertEquals(0.5f, low.get(0).rate, 0.0001f);
        assertEquals(1.0f, low.get(1).rate, 0.0001f);
        // F2s uses the C5 sample at 1.4142, which is rateUp6: six semitones above C5.
        assertEquals(1.4142f, rate(bank1, R.raw.gpiano_c5), 0.0001f);

        touch(c, MotionEvent.ACTION_UP);
        // The 100 ms idle lets any delayed stop run before the count is checked.
        idle(100);
        assertFalse(c.isPressed());
        // Only C was released, so exactly one stream has stopped.
        assertEquals(1, bank1.stopped.size());

        // The sustain handler is called directly. After it, releasing D stops nothing, so the
        // stopped count stays at 1.
        keyboard.onSusButtonClicked(keyboard.findViewById(R.id.button_Sustain));
        View d = keyboard.findViewById(R.id.D_key);
        touch(d, MotionEvent.ACTION_DOWN);
        touch(d, MotionEvent.ACTION_UP);
        idle(100);
        assertEquals(1, bank1.stopped.size());
    }

    @Test
    public void secondBankSoundsWithTheFirst() throws Exception {
        ((myApp) RuntimeEnvironment.getApplication()).setSecondaryEnabled(true);
        mainActivity keyboard = open(mainActivity.class);
        touch(keyboard.findViewById(R.id.C_key), MotionEvent.ACTION_DOWN);
        assertEquals(0.5f, rate(pool(keyboard, "soundPool"), R.raw.gpiano_c4), 0.0001f);
        // Without a chosen second instrument, the harmony bank plays the softstrings sample at the
        // same half rate.
        assertEquals(0.5f, rate(pool(keyboard, "harmonyPool"), R.raw.softstrings_c4_l), 0.0001f);
    }

    @Test
    public void secondBankGuitarsLoadTheirOwnSamples() throws Exception {
        myApp app = (myApp) RuntimeEnvironment.getApplication();
        app.setSecondaryEnabled(true);
        // The name chorusguitar selects the gechorus samples.
        app.setSecondInstrumentName("chorusguitar");
        mainActivity keyboard = open(mainActivity.class);
        touch(keyboard.findViewById(R.id.C_key), MotionEvent.ACTION_DOWN);
        assertEquals(0.5f, rate(pool(keyboard, "harmonyPool"), R.raw.gechorus_c4_l), 0.0001f);
    }
}
