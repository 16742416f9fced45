/*
 * Static helpers shared by the keyboard tests. They cover opening a keyboard and waiting for its
 * sample loading, touching keys with synthetic MotionEvents, reading private fields and the
 * shadows of a keyboard's SoundPools, and working dialogs and popup menus. Most helpers end by
 * draining the paused main looper, because the code under test answers clicks and loads by posting
 * to it. The helpers assume one keyboard per test and the most recent dialog or window.
 */
package me.talnebex.stringsandpianokeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.SoundPool;
import android.media.audiofx.PresetReverb;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/** What the keyboard tests share: opening a keyboard, touching keys, reading its sound pools. */
final class Keyboards {

    static <T extends Activity> T open(Class<T> keyboard) throws InterruptedException {
        // setup() runs create, start, resume and visible in order before sample loading is
        // awaited.
        T activity = Robolectric.buildActivity(keyboard).setup().get();
        settle();
        return activity;
    }

    /** Lets the worker threads load the samples, then runs what they posted. */
    static void settle() throws InterruptedException {
        Thread.sleep(600);
        // idleFor also moves the looper clock forward 100 ms, so delayed posts that fall due
        // within that time run as well.
        idle(100);
    }

    static void idle(long millis) {
        // Under the paused looper this runs every task due up to now + millis and advances
        // SystemClock by that amount; 0 runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The text of a label once the player's position thread has reported it (up to 3 s). */
    static String reported(Activity keyboard, int label, String expected) throws InterruptedException {
        TextView view = keyboard.findViewById(label);
        // At most 60 rounds of 50 ms. When the text never matches, the last text is returned so
        // that the caller's assertEquals shows what was reported.
        for (int i = 0; i < 60 && !view.getText().toString().equals(expected); i++) {
            Thread.sleep(50);
            idle(1);
        }
        return view.getText().toString();
    }

    /** Stops what a test left playing, so that the player's poll thread ends with the test. */
    static void stopPlaying(Activity keyboard, int stopButton) throws InterruptedException {
        // The guard skips tests that failed before a keyboard existed.
        if (keyboard != null) {
            keyboard.findViewById(stopButton).performClick();
            // The real-time pause gives the poll thread time to see the stop before the looper is
            // drained.
            Thread.sleep(300);
            idle(0);
        }
    }

    /** A private field of the code under test. */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        // Only fields declared on the runtime class itself are found; a field from a superclass
        // throws NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        // The cast is unchecked, so a wrong T only fails where the caller assigns the result.
        return (T) field.get(owner);
    }

    static StoppingSoundPool pool(Activity keyboard, String field) throws Exception {
        // Shadow.extract returns whatever shadow is installed, so the cast to StoppingSoundPool
        // works only in test classes whose @Config lists that shadow.
        return Shadow.extract((SoundPool) field(keyboard, field));
    }

    static void touch(View key, int action) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same, and the touch lands at (5, 5), inside any key at
        // least that large.
        key.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 5, 5, 0));
    }

    /** A touch at a point of the key, with a pressure. */
    static void press(View key, int action, float x, float y, float pressure) {
        long now = SystemClock.uptimeMillis();
        // The pressure is passed on unchanged; size, both precisions and the device and edge
        // values are fixed at 1 or 0.
        key.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, pressure, 1f, 0, 1f, 1f, 0, 0));
    }

    /** The drawable resource a view shows as its background. */
    static int background(View view) {
        // getCreatedFromResId is the id the drawable was inflated from, which lets a test tell
        // ic_reverb from ic_reverb_focused.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** While a track plays: the reverb menu applies Large Hall, then "None" turns the effect off. */
    static void reverbTurnsOnAndOff(Activity keyboard, View reverbButton) throws Exception {
        reverbButton.performClick();
        pick("Large Hall");
        PresetReverb reverb = field(keyboard, "reverb");
        assertEquals(PresetReverb.PRESET_LARGEHALL, reverb.getPreset());
        assertTrue(reverb.getEnabled());
        assertEquals(R.drawable.ic_reverb_focused, background(reverbButton));

        reverbButton.performClick();
        pick("None");
        // The field is read again instead of reusing the earlier object, so the check holds
        // whether the keyboard keeps or replaces its PresetReverb.
        reverb = field(keyboard, "reverb");
        assertFalse(reverb.getEnabled());
        assertEquals(R.drawable.ic_reverb, background(reverbButton));
    }

    static AlertDialog dialog() {
        // This is the dialog shown last by any activity; the cast fails if it is not an androidx
        // AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Presses a button of the dialog last shown; the dialog handles it on the main looper. */
    static void press(int button) {
        dialog().getButton(button).performClick();
        // The 10 ms idle lets the dialog's click handler run and dismiss the dialog before the
        // caller checks the result.
        idle(10);
    }

    /** The rate of the one playback of a sample. */
    static float rate(ShadowSoundPool pool, int resId) {
        List<ShadowSoundPool.Playback> played = pool.getResourcePlaybacks(resId);
        // A second playback of the same sample fails here, which is why tests that play a sample
        // twice read the playback list directly.
        assertEquals(1, played.size());
        return played.get(0).rate;
    }

    /** Picks the item with this title in the popup menu shown last, as a tap on it would. */
    static void pick(String title) {
        ListView list = lastMenu();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Titles are CharSequences, so contentEquals compares text regardless of their type.
            if (title.contentEquals(((MenuItem) list.getAdapter().getItem(i)).getTitle())) {
                // A null view is enough, since the menu's item listener works from the position
                // and the id.
                list.performItemClick(null, i, list.getAdapter().getItemId(i));
                idle(10);
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /** The items of the popup menu shown last. */
    static ListView lastMenu() {
        // Draining first lets a popup that a click has just posted attach its window before the
        // windows are listed.
        idle(0);
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        // The last window added is taken to be the popup on top.
        return listIn(windows.get(windows.size() - 1));
    }

    private static ListView listIn(View view) {
        // The search goes depth first and returns the first ListView it meets, or null when the
        // window has none.
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = listIn(((ViewGroup) view).getChildAt(i));
                if (list != null) return list;
            }
        }
        return null;
    }
}
