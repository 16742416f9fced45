package me.talnebex.stringsandpianokeyboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/** What the keyboard tests share: opening a keyboard, touching keys, reading its sound pools. */
final class Keyboards {

    static <T extends Activity> T open(Class<T> keyboard) throws InterruptedException {
        T activity = Robolectric.buildActivity(keyboard).setup().get();
        settle();
        return activity;
    }

    /** Lets the worker threads load the samples, then runs what they posted. */
    static void settle() throws InterruptedException {
        Thread.sleep(600);
        idle(100);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static StoppingSoundPool pool(Activity keyboard, String field) throws Exception {
        Field pool = keyboard.getClass().getDeclaredField(field);
        pool.setAccessible(true);
        return Shadow.extract((SoundPool) pool.get(keyboard));
    }

    static void touch(View key, int action) {
        long now = SystemClock.uptimeMillis();
        key.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 5, 5, 0));
    }

    /** The rate of the one playback of a sample. */
    static float rate(ShadowSoundPool pool, int resId) {
        List<ShadowSoundPool.Playback> played = pool.getResourcePlaybacks(resId);
        assertEquals(1, played.size());
        return played.get(0).rate;
    }

    /** Picks, by its title, an item of the popup menu shown last, as a tap on it would. */
    static void pick(Activity activity, String title) {
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        ListView list = find(windows.get(windows.size() - 1));
        for (int i = 0; i < list.getCount(); i++) {
            if (title.equals(((MenuItem) list.getItemAtPosition(i)).getTitle().toString())) {
                list.performItemClick(null, i, i);
                idle(10);
                return;
            }
        }
        throw new AssertionError("no item " + title);
    }

    private static ListView find(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
