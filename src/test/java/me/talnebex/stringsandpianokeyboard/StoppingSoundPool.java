/*
 * Shadows SoundPool so that every stream id passed to stop is appended in call order, letting the
 * tests count released notes while Robolectric's own playback records stay in place.
 */
package me.talnebex.stringsandpianokeyboard;

import android.media.SoundPool;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.ArrayList;
import java.util.List;

/** Robolectric's SoundPool shadow, which also records the streams that are stopped. */
@Implements(SoundPool.class)
public class StoppingSoundPool extends ShadowSoundPool {
    public final List<Integer> stopped = new ArrayList<>();

    @Implementation
    protected void stop(int streamId) {
        stopped.add(streamId);
    }
}
