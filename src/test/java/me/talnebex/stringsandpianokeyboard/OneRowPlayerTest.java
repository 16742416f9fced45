/*
 * Drives the one-row keyboard's media transport under Robolectric: the web and media-store
 * playlists, play, pause, seek and skip, speed and pitch effects, the volume dialog, reverb, and
 * recording into the media store. Each test registers clip durations with FakeMedia before the
 * keyboard plays them, then opens mainActivity and acts through clicks and menu picks by title. It
 * checks results by reading private fields such as mediaPlayer and mediaRecorder and inspecting
 * their shadows. The keyboard field is shared with the @After hook, which presses stop on
 * whichever keyboard the test opened last.
 */
package me.talnebex.stringsandpianokeyboard;

import static me.talnebex.stringsandpianokeyboard.Keyboards.background;
import static me.talnebex.stringsandpianokeyboard.Keyboards.field;
import static me.talnebex.stringsandpianokeyboard.Keyboards.idle;
import static me.talnebex.stringsandpianokeyboard.Keyboards.open;
import static me.talnebex.stringsandpianokeyboard.Keyboards.pick;
import static me.talnebex.stringsandpianokeyboard.Keyboards.pool;
import static me.talnebex.stringsandpianokeyboard.Keyboards.reported;
import static me.talnebex.stringsandpianokeyboard.Keyboards.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.PlaybackParams;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The shadows wrap the sound pools that pool() reads and give the media player a params field
 * holding its last PlaybackParams, which the effects test reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StoppingSoundPool.class, FakeMedia.ParamsMediaPlayer.class})
public class OneRowPlayerTest {
    // Every test assigns this field, either directly or through playLoop or openToRecord, even
    // when it also keeps a local copy, so the @After hook always reaches the keyboard that is
    // playing.
    private mainActivity keyboard;

    // The title passed in is the one the Rhythm Loops menu shows, and the duration is in
    // milliseconds; for example, 65000 later shows as a total time of 1:05.
    private static void addLoop(String name, int millis) {
        FakeMedia.addMedia(Uri.parse("https://audio-server.example/audio/rhythm_samples/" + name + ".aac"), millis);
    }

    // Rows added to the fake store take ids 1, 2, … in insertion order, so stored(2) is the second
    // row added.
    private static Uri stored(int id) {
        return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
    }

    // Throws ClassCastException if the id names a view that is not a TextView.
    private static String text(mainActivity keyboard, int id) {
        return ((TextView) keyboard.findViewById(id)).getText().toString();
    }

    /** Opens the keyboard and plays the rhythm loop from the web playlist. */
    private mainActivity playLoop(String loop) throws Exception {
        // This assigns the field, not a local, so the @After hook stops this player.
        keyboard = open(mainActivity.class);
        keyboard.findViewById(R.id.button_webplaylist).performClick();
        pick("Rhythm Loops");
        pick(loop);
        // The player is started after this idle; callers then assert on it or change its effects.
        idle(100);
        return keyboard;
    }

    @After
    public void stopThePlayer() throws InterruptedException {
        // Pressing stop clears mediaPlayer to null and disables the seek bar, as the first test
        // checks, so no player carries over into the next test.
        Keyboards.stopPlaying(keyboard, R.id.button_stop);
    }

    @Test
    public void webPlaylistPlaysThroughTheTransport() throws Exception {
        // Three loops of 65 s, 90 s and 30 s. The 65 s length matters later, because the 66000
        // idle must outlast it.
        addLoop("RnB_Magic_Amaj9", 65000);
        addLoop("Bossanova_Fmaj7", 90000);
        addLoop("TechnoParty-Dm7-Em7-FM7-G-Am-G-E", 30000);
        keyboard = open(mainActivity.class);
        View play = keyboard.findViewById(R.id.button_play);
        // With no playlist chosen yet, play only shows the empty-playlist toast.
        play.performClick();
        assertEquals(keyboard.getString(R.string.empty_playlist), ShadowToast.getTextOfLatestToast());
        View loop = keyboard.findViewById(R.id.button_loop);
        // After this click the button shows ic_loop and the player reports isLooping() false; the
        // end-of-loop step below depends on that state.
        loop.performClick();
        assertEquals(R.drawable.ic_loop, background(loop));
        View webPlaylist = keyboard.findViewById(R.id.button_webplaylist);
        // The playlist menu is opened three times, and the category picked last (Rhythm Loops) is
        // the one whose 31 titles are offered.
        webPlaylist.performClick();
        pick("Rhythm Loops");
        webPlaylist.performClick();
        pick("Drum Loops");
        webPlaylist.performClick();
        pick("Rhythm Loops");
        assertEquals(31, Keyboards.lastMenu().getAdapter().getCount());
        pick("RnB_Magic_Amaj9");
        idle(100);
        // field() reads a private member by its name, so renaming mediaPlayer in the activity
        // breaks these lookups.
        MediaPlayer player = field(keyboard, "mediaPlayer");
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        assertFalse(player.isLooping());
        assertEquals("RnB_Magic_Amaj9", text(keyboard, R.id.nowPlayingLabel));
        // The label is minutes and zero-padded seconds: 65000 ms is 65 s, which shows as 1:05.
        assertEquals("1:05", reported(keyboard, R.id.totalTimeLabel, "1:05"));

        // Play toggles the same player between paused and started rather than creating a new one.
        play.performClick();
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player).getState());
        play.performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());

        SeekBar seekBar = keyboard.findViewById(R.id.audio_seekBar);
        // The listener is called with fromUser true, as a drag would call it; 30000 ms shows as
        // 0:30.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 30000, true);
        assertEquals("0:30", reported(keyboard, R.id.elapsedTimeLabel, "0:30"));

        // Skips follow the playlist's order: Bossanova_Fmaj7 follows RnB_Magic_Amaj9 and
        // TechnoParty precedes it. Each skip needs the 1100 idle before the label changes.
        keyboard.findViewById(R.id.button_skip_next).performClick();
        idle(1100);
        assertEquals("Bossanova_Fmaj7", text(keyboard, R.id.nowPlayingLabel));
        keyboard.findViewById(R.id.button_skip_prev).performClick();
        idle(1100);
        assertEquals("RnB_Magic_Amaj9", text(keyboard, R.id.nowPlayingLabel));
        keyboard.findViewById(R.id.button_skip_prev).performClick();
        idle(1100);
        assertEquals("TechnoParty-Dm7-Em7-FM7-G-Am-G-E", text(keyboard, R.id.nowPlayingLabel));
        // This skip returns to RnB_Magic_Amaj9, the 65 s loop, so the idle below runs past its
        // end.
        keyboard.findViewById(R.id.button_skip_next).performClick();
        idle(1100);

        // with loop off, the end of a loop goes on to the next one
        idle(66000);
        assertEquals("Bossanova_Fmaj7", text(keyboard, R.id.nowPlayingLabel));

        // Stop after a pause
        play.performClick();
        keyboard.findViewById(R.id.button_stop).performClick();
        idle(100);
        assertNull(field(keyboard, "mediaPlayer"));
        assertFalse(seekBar.isEnabled());
        assertEquals(R.drawable.ic_play, background(play));
    }

    @Test
    public void playlistButtonPlaysMusicByItsMediaStoreId() throws Exception {
        // The provider is registered under the "media" authority. Its rows carry a title and an
        // artist, which the menu joins as "title - artist".
        FakeMedia.MediaStoreProvider store = Robolectric.setupContentProvider(FakeMedia.MediaStoreProvider.class, "media");
        store.add("Moonlight", "Me");
        store.add("Sunrise", "Me");
        FakeMedia.addMedia(stored(1), 5000);
        FakeMedia.addMedia(stored(2), 10000);
        // Reading the music list needs this permission granted before the keyboard opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        keyboard = open(mainActivity.class);
        keyboard.findViewById(R.id.button_playlist).performClick();
        pick("Music");
        // Sunrise is the second row, so its URI is stored(2) and its 10000 ms shows as 0:10.
        pick("Sunrise - Me");
        idle(100);
        assertEquals(stored(2), shadowOf((MediaPlayer) field(keyboard, "mediaPlayer")).getSourceUri());
        assertEquals("0:10", reported(keyboard, R.id.totalTimeLabel, "0:10"));
        // The next entry after Sunrise is Moonlight, row 1.
        keyboard.findViewById(R.id.button_skip_next).performClick();
        idle(1100);
        assertEquals(stored(1), shadowOf((MediaPlayer) field(keyboard, "mediaPlayer")).getSourceUri());
        assertEquals("Moonlight - Me", text(keyboard, R.id.nowPlayingLabel));
    }

    @Test
    public void playbackFxSetsSpeedAndPitch() throws Exception {
        addLoop("Bossanova_Fmaj7", 65000);
        mainActivity keyboard = playLoop("Bossanova_Fmaj7");
        View volume = keyboard.findViewById(R.id.button_volume);
        ViewGroup row = (ViewGroup) volume.getParent();
        // The effects button is located as the sibling right after the volume button, so this
        // depends on the order of views in that row.
        View fx = row.getChildAt(row.indexOfChild(volume) + 1);
        fx.performClick();
        pick("Playback Speed");
        pick("Fast");
        fx.performClick();
        pick("Playback Pitch");
        pick("Low Pitch");
        PlaybackParams params = ((FakeMedia.ParamsMediaPlayer) Shadow.extract(field(keyboard, "mediaPlayer"))).params;
        // Picking Fast gives speed 1.5 and picking Low Pitch gives pitch 0.5; both land in the
        // same PlaybackParams.
        assertEquals(1.5f, params.getSpeed(), 0f);
        assertEquals(0.5f, params.getPitch(), 0f);
    }

    @Test
    public void volumeDialogSetsTheVolumesOfItsSeekBars() throws Exception {
        ((myApp) RuntimeEnvironment.getApplication()).setSecondaryEnabled(true);
        addLoop("Bossanova_Fmaj7", 65000);
        mainActivity keyboard = playLoop("Bossanova_Fmaj7");
        keyboard.findViewById(R.id.button_volume).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        int[] bars = {R.id.bank1_seekBar, R.id.bank2_seekBar, R.id.media_seekBar};
        int[] levels = {50, 25, 40};
        for (int i = 0; i < bars.length; i++) {
            SeekBar bar = dialog.findViewById(bars[i]);
            bar.setProgress(levels[i]);
            // setProgress is followed by an explicit listener call with fromUser true, and the
            // dialog's volumes are taken from these calls.
            shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, levels[i], true);
        }
        // The positive button applies the volumes and closes the dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        assertFalse(dialog.isShowing());

        touch(keyboard.findViewById(R.id.C_key), MotionEvent.ACTION_DOWN);
        // A level out of 100 becomes a volume: 50 gives 0.5 on bank 1, 25 gives 0.25 on bank 2,
        // and 40 gives 0.4 on the media player.
        assertEquals(0.5f, pool(keyboard, "soundPool").getResourcePlaybacks(R.raw.gpiano_c4).get(0).leftVolume, 0f);
        assertEquals(0.25f, pool(keyboard, "harmonyPool").getResourcePlaybacks(R.raw.softstrings_c4_l).get(0).leftVolume, 0f);
        assertEquals(0.4f, shadowOf((MediaPlayer) field(keyboard, "mediaPlayer")).getLeftVolume(), 0f);
    }

    @Test
    public void reverbMenuAppliesAPresetOrTurnsItOff() throws Exception {
        addLoop("Bossanova_Fmaj7", 65000);
        keyboard = open(mainActivity.class);
        View reverbButton = keyboard.findViewById(R.id.button_reverb);
        reverbButton.performClick();
        // While nothing is playing, reverb only toasts.
        assertEquals(keyboard.getString(R.string.this_feature), ShadowToast.getTextOfLatestToast());

        keyboard.findViewById(R.id.button_webplaylist).performClick();
        pick("Rhythm Loops");
        pick("Bossanova_Fmaj7");
        idle(100);
        Keyboards.reverbTurnsOnAndOff(keyboard, reverbButton);
    }

    /** Opens the keyboard with the microphone and storage granted, once the record button is ready. */
    private mainActivity openToRecord() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
        keyboard = open(mainActivity.class);
        // Request code 200 with a result of 0, which is PackageManager.PERMISSION_GRANTED, reports
        // the microphone as granted.
        keyboard.onRequestPermissionsResult(200, new String[] {Manifest.permission.RECORD_AUDIO}, new int[] {0});
        // Real time, not looper time, passes here before the record button is pressed.
        Thread.sleep(1000);
        return keyboard;
    }

    @Test
    public void recordingPausesResumesAndIsSavedForMyRecords() throws Exception {
        FakeMedia.MediaStoreProvider store = Robolectric.setupContentProvider(FakeMedia.MediaStoreProvider.class, "media");
        mainActivity keyboard = openToRecord();
        View record = keyboard.findViewById(R.id.button_record);
        record.performClick();
        MediaRecorder recorder = field(keyboard, "mediaRecorder");
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder).getState());
        // Row 0 is the entry that starting a recording inserts into the store, filed under
        // Music/myRecords/.
        assertEquals("Music/myRecords/", store.rows.get(0).getAsString(MediaStore.Audio.Media.RELATIVE_PATH));
        // The record button cycles from recording to paused to resumed, and each step changes its
        // icon and shows a toast.
        record.performClick();
        assertEquals(R.drawable.ic_pause, background(record));
        assertEquals("Recording Paused", ShadowToast.getTextOfLatestToast());
        record.performClick();
        assertEquals(R.drawable.ic_record_focused, background(record));
        assertEquals("Recording Resumed", ShadowToast.getTextOfLatestToast());

        // This click pauses the recording, so the stop below releases a paused recorder and resets
        // the icon.
        record.performClick();
        keyboard.findViewById(R.id.button_stop).performClick();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
        assertEquals(R.drawable.ic_record, background(record));

        // Only the Piano_ prefix is fixed, so the title is read back from the row before the
        // recording is picked from the menu.
        String title = store.rows.get(0).getAsString(MediaStore.Audio.Media.TITLE);
        assertTrue(title.startsWith("Piano_"));
        // The recording was the store's first row, so it plays from stored(1).
        FakeMedia.addMedia(stored(1), 5000);
        keyboard.findViewById(R.id.button_playlist).performClick();
        pick("My Recordings");
        pick(title);
        idle(100);
        assertEquals(stored(1), shadowOf((MediaPlayer) field(keyboard, "mediaPlayer")).getSourceUri());
        assertEquals(title, text(keyboard, R.id.nowPlayingLabel));
    }

    @Test
    public void recordingStopsAtItsSizeCap() throws Exception {
        Robolectric.setupContentProvider(FakeMedia.MediaStoreProvider.class, "media");
        mainActivity keyboard = openToRecord();
        new File(keyboard.getCacheDir(), "1").mkdir(); // the file that the store gives the recording cannot be opened
        keyboard.findViewById(R.id.button_record).performClick();
        assertEquals("Recording Not Ready, Try Again Later", ShadowToast.getTextOfLatestToast());
        // The failed start leaves no recorder behind, and the next press creates one.
        assertNull(field(keyboard, "mediaRecorder"));
        keyboard.findViewById(R.id.button_record).performClick();
        MediaRecorder recorder = field(keyboard, "mediaRecorder");
        // The cap is 5,000,000 bytes. The approaching-cap info event alone is enough to release
        // the recorder and show the file-size toast.
        assertEquals(5000000, shadowOf(recorder).getMaxFileSize());
        shadowOf(recorder).getInfoListener().onInfo(recorder, MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_APPROACHING, 0);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
        assertEquals(keyboard.getString(R.string.recording_filesize), ShadowToast.getTextOfLatestToast());
    }
}
