package me.talnebex.stringsandpianokeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = StoppingSoundPool.class)
public class TwoRowsKeyboardTest {

    private static twoRowsActivity open() throws InterruptedException {
        twoRowsActivity keyboard = Robolectric.buildActivity(twoRowsActivity.class).setup().get();
        // the samples load on worker threads
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idle();
        return keyboard;
    }

    private static StoppingSoundPool soundPool(twoRowsActivity keyboard) throws Exception {
        Field field = twoRowsActivity.class.getDeclaredField("soundPool");
        field.setAccessible(true);
        return Shadow.extract((SoundPool) field.get(keyboard));
    }

    private static void touch(View key, int action) {
        long now = SystemClock.uptimeMillis();
        key.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 5, 5, 0));
    }

    private static float rate(ShadowSoundPool pool, int resId) {
        List<ShadowSoundPool.Playback> played = pool.getResourcePlaybacks(resId);
        assertEquals(1, played.size());
        return played.get(0).rate;
    }

    @Test
    public void opensWithLayoutBannerAndDefaultInstrument() throws Exception {
        twoRowsActivity keyboard = open();
        assertNotNull(keyboard.getSupportFragmentManager().findFragmentById(R.id.layout_topbanner_container));
        assertNotNull(keyboard.getSupportFragmentManager().findFragmentById(R.id.fragment_metronome_container));
        assertEquals(0, ((RelativeLayout) keyboard.findViewById(R.id.fragment_rightbanner)).getChildCount());
        // octave view 3456: the first key of the lower row is C3, the c4 sample an octave down
        touch(keyboard.findViewById(R.id.C1_key_2r), MotionEvent.ACTION_DOWN);
        assertEquals(0.5f, rate(soundPool(keyboard), R.raw.gpiano_c4), 0.0001f);
    }

    @Test
    public void keysOfBothRowsPlayAtTheirPitchAndStopOnReleaseWithoutSustain() throws Exception {
        twoRowsActivity keyboard = open();
        StoppingSoundPool pool = soundPool(keyboard);
        View g4 = keyboard.findViewById(R.id.G2_key_2r);
        touch(g4, MotionEvent.ACTION_DOWN);
        assertTrue(g4.isPressed());
        touch(keyboard.findViewById(R.id.C5_key_2r), MotionEvent.ACTION_DOWN);
        assertEquals(0.7491f, rate(pool, R.raw.gpiano_c5), 0.0001f);
        assertEquals(1.0f, rate(pool, R.raw.gpiano_c7), 0.0001f);

        // sustain starts on: the note rings on
        touch(g4, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(g4.isPressed());
        assertTrue(pool.stopped.isEmpty());

        keyboard.findViewById(R.id.button_Sustain_2r).performClick();
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idle();
        pool = soundPool(keyboard);
        View b6f = keyboard.findViewById(R.id.B3f_key_2r);
        touch(b6f, MotionEvent.ACTION_DOWN);
        touch(b6f, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, pool.stopped.size());
    }
}
