/*
 * Tests the two-row keyboard's music player and recorder: backing tracks from the web playlists,
 * songs on the device, the transport buttons, speed, pitch, volume and reverb, and recording into
 * the media store. Before each pick, FakeMedia registers a track's URI with a length in
 * milliseconds, and the tests read the private mediaPlayer and mediaRecorder fields to check
 * state. Every test sets the keyboard field, which the @After method uses to press stop after the
 * test.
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
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.PlaybackParams;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = StoppingSoundPool.class)
public class TwoRowsPlayerTest {

    /**
     * Base folder of the drum loops. A track's URI is this folder, its name and ".aac".
     */
    private static final String DRUM_LOOPS = "https://samples.example/audio/drum_samples/";

    private twoRowsActivity keyboard;

    private MediaPlayer player() throws Exception {
        // Null once stop has released the player, as the stop assertions show.
        return field(keyboard, "mediaPlayer");
    }

    private String text(int id) {
        return ((TextView) keyboard.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        keyboard.findViewById(id).performClick();
    }

    /** Plays a backing track from the web playlist. */
    private void play(String loop) {
        // All four loops are registered on every call, because the skip buttons can reach any of
        // them. Stepping back from Ballad_01 wraps round to SwingJazz_02.
        for (String name : new String[] {"Ballad_01", "Ballad_02", "Ballad_03", "SwingJazz_02"}) {
            FakeMedia.addMedia(Uri.parse(DRUM_LOOPS + name + ".aac"), 125000);
        }
        click(R.id.button_webplaylist_2r);
        pick("Drum Loops");
        pick(loop);
        // Lets work already posted on the main looper run before the caller checks the player.
        idle(0);
    }

    @After
    public void stopThePlayer() throws InterruptedException {
        Keyboards.stopPlaying(keyboard, R.id.button_stop_2r);
    }

    @Test
    public void playsABackingTrackAndStepsThroughItsListWithTheTransport() throws Exception {
        keyboard = open(twoRowsActivity.class);
        click(R.id.button_play_2r);
        // With nothing picked yet, play only shows the empty-playlist toast.
        assertEquals(keyboard.getString(R.string.empty_playlist), ShadowToast.getTextOfLatestToast());
        play("Ballad_01");
        assertTrue(player().isPlaying());
        assertTrue(player().isLooping());
        assertEquals("Ballad_01", text(R.id.nowPlayingLabel));
        // The track was registered as 125000 ms, which is 2 minutes 5 seconds and is shown as
        // 2:05.
        assertEquals("2:05", reported(keyboard, R.id.totalTimeLabel, "2:05"));

        SeekBar bar = keyboard.findViewById(R.id.audio_seekBar_2r);
        // Fires the seek bar listener as a user drag (fromUser true) to 61000 ms, which the
        // elapsed label shows as 1:01.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 61000, true);
        assertEquals("1:01", reported(keyboard, R.id.elapsedTimeLabel, "1:01"));

        click(R.id.button_play_2r);
        assertFalse(player().isPlaying());
        click(R.id.button_play_2r);
        assertTrue(player().isPlaying());

        // Next moves one item forward in the Drum Loops list, and previous from the first item
        // wraps round to the last, with playback continuing throughout.
        click(R.id.button_skip_next_2r);
        idle(1000);
        assertEquals("Ballad_02", text(R.id.nowPlayingLabel));
        click(R.id.button_skip_prev_2r);
        idle(1000);
        assertEquals("Ballad_01", text(R.id.nowPlayingLabel));
        click(R.id.button_skip_prev_2r);
        idle(1000);
        assertEquals("SwingJazz_02", text(R.id.nowPlayingLabel));
        assertTrue(player().isPlaying());

        // Stop after a pause
        click(R.id.button_play_2r);
        click(R.id.button_stop_2r);
        idle(0);
        // Stop releases the player and clears the field, resets the elapsed time to 0:00 and puts
        // the play icon back.
        assertNull(player());
        assertEquals("0:00", text(R.id.elapsedTimeLabel));
        assertEquals(R.drawable.ic_play, background(keyboard.findViewById(R.id.button_play_2r)));
    }

    @Test
    public void withTheLoopOffATrackPlaysOnToTheNextUntilTheListEnds() throws Exception {
        keyboard = open(twoRowsActivity.class);
        // Each track lasts one second, so two seconds of idle time carry playback past the end of
        // the first track.
        FakeMedia.addMedia(Uri.parse(DRUM_LOOPS + "SwingJazz_01.aac"), 1000);
        FakeMedia.addMedia(Uri.parse(DRUM_LOOPS + "SwingJazz_02.aac"), 1000);
        // The loop starts on, and this click turns it off, as the isLooping check below confirms.
        click(R.id.button_loop_2r);
        click(R.id.button_webplaylist_2r);
        pick("Drum Loops");
        pick("SwingJazz_01");
        idle(0);
        assertFalse(player().isLooping());
        idle(2000);
        assertEquals("SwingJazz_02", text(R.id.nowPlayingLabel));
        assertTrue(player().isPlaying());
        idle(1000);
        // One more second passes the end of SwingJazz_02, the last registered track, so the list
        // ends and the player is released.
        assertNull(player());
    }

    @Test
    public void rhythmLoopsAndCarolsStreamFromTheirOwnFolders() throws Exception {
        keyboard = open(twoRowsActivity.class);
        FakeMedia.addMedia(Uri.parse("https://samples.example/audio/rhythm_samples/Samba_02_Am.aac"), 60000);
        FakeMedia.addMedia(Uri.parse("https://samples.example/audio/carols/Silent_Night.aac"), 60000);
        click(R.id.button_webplaylist_2r);
        pick("Rhythm Loops");
        // Counts the Rhythm Loops items so that the count can be compared after the carols play.
        int loops = Keyboards.lastMenu().getAdapter().getCount();
        pick("Samba_02_Am");
        idle(0);
        assertEquals("Samba_02_Am", text(R.id.nowPlayingLabel));
        assertTrue(player().isPlaying());

        click(R.id.button_stop_2r);
        // the web playlist's item in November and December
        keyboard.setCarolsPlaylist(keyboard.findViewById(R.id.button_webplaylist_2r));
        pick("Silent_Night");
        idle(0);
        assertEquals("Silent_Night", text(R.id.nowPlayingLabel));
        assertTrue(player().isPlaying());
        click(R.id.button_webplaylist_2r);
        pick("Rhythm Loops");
        // Playing a carol leaves the Rhythm Loops menu with the same number of items.
        assertEquals(loops, Keyboards.lastMenu().getAdapter().getCount());
    }

    @Test
    @Config(shadows = FakeMedia.ParamsMediaPlayer.class)
    public void speedAndPitchMenusSetThePlaybackOfTheTrack() throws Exception {
        keyboard = open(twoRowsActivity.class);
        play("Ballad_02");
        View fx = keyboard.findViewById(R.id.button_menu_2r);
        keyboard.setPlaybackFx(fx);
        pick("Playback Pitch");
        pick("High Pitch");
        PlaybackParams params = ((FakeMedia.ParamsMediaPlayer) Shadow.extract(player())).params;
        assertEquals(1f, params.getSpeed(), 0f);
        // High Pitch sets the pitch to 1.5 and leaves the speed at 1.
        assertEquals(1.5f, params.getPitch(), 0f);
        keyboard.setPlaybackFx(fx);
        pick("Playback Speed");
        pick("Slow");
        params = ((FakeMedia.ParamsMediaPlayer) Shadow.extract(player())).params;
        // Slow sets the speed to 0.75 and keeps the earlier pitch of 1.5, so each menu changes
        // only its own value.
        assertEquals(0.75f, params.getSpeed(), 0f);
        assertEquals(1.5f, params.getPitch(), 0f);
    }

    @Test
    public void volumeDialogSetsTheTrackAndTheKeysVolumes() throws Exception {
        keyboard = open(twoRowsActivity.class);
        play("Ballad_02");
        keyboard.showVolumeDialog(keyboard.findViewById(R.id.button_menu_2r));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((SeekBar) dialog.findViewById(R.id.media_seekBar)).setProgress(40);
        ((SeekBar) dialog.findViewById(R.id.bank1_seekBar)).setProgress(50);
        // A media bar progress of 40 gives a track volume of 0.4, which is progress / 100.
        assertEquals(0.4f, shadowOf(player()).getLeftVolume(), 0f);
        touch(keyboard.findViewById(R.id.C5_key_2r), MotionEvent.ACTION_DOWN);
        // A bank 1 progress of 50 gives the key a volume of 0.5 on its c7 sample.
        assertEquals(0.5f, pool(keyboard, "soundPool").getResourcePlaybacks(R.raw.gpiano_c7).get(0).leftVolume, 0f);
    }

    @Test
    public void reverbButtonAppliesAPresetToThePlayingTrackOrTurnsItOff() throws Exception {
        keyboard = open(twoRowsActivity.class);
        View reverbButton = keyboard.findViewById(R.id.button_reverb_2r);
        reverbButton.performClick();
        // With no track playing, the reverb button only shows a toast.
        assertEquals(keyboard.getString(R.string.this_feature), ShadowToast.getTextOfLatestToast());

        play("Ballad_02");
        Keyboards.reverbTurnsOnAndOff(keyboard, reverbButton);
    }

    /** Opens the keyboard on a device whose media store holds one song, with the permissions given. */
    private FakeMedia.MediaStoreProvider openWithMediaStore() throws Exception {
        // Registers the fake provider under the media authority and adds one song with its title
        // and artist.
        FakeMedia.MediaStoreProvider store = Robolectric.setupContentProvider(FakeMedia.MediaStoreProvider.class, "media");
        store.add("Song", "Artist");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        keyboard = open(twoRowsActivity.class);
        // Robolectric's grant does not call back, so the permission result is delivered by hand
        // with request code 200.
        keyboard.onRequestPermissionsResult(200, new String[] {Manifest.permission.RECORD_AUDIO},
                new int[] {PackageManager.PERMISSION_GRANTED});
        return store;
    }

    @Test
    public void musicPlaylistPlaysASongOfTheDevice() throws Exception {
        openWithMediaStore();
        // The song is registered under id 1 in the audio content URI; the recording saved in the
        // next test is registered under id 2.
        FakeMedia.addMedia(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 1), 60000);
        keyboard.setPlaylist(keyboard.findViewById(R.id.button_playlist_2r));
        pick("Music");
        // A Music item's text joins the song's title and its artist with " - ".
        pick("Song - Artist");
        idle(0);
        assertTrue(player().isPlaying());
        assertEquals("Song - Artist", text(R.id.nowPlayingLabel));
    }

    @Test
    public void recordButtonRecordsPausesResumesAndStopSavesItToMyRecords() throws Exception {
        FakeMedia.MediaStoreProvider store = openWithMediaStore();
        Thread.sleep(1000);
        View record = keyboard.findViewById(R.id.button_record_2r);
        // Record clicks cycle through start, pause and resume. While the recording is paused, the
        // button shows the pause icon.
        record.performClick();
        MediaRecorder recorder = field(keyboard, "mediaRecorder");
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, ((ShadowMediaRecorder) Shadow.extract(recorder)).getState());
        assertEquals("Recording Started", ShadowToast.getTextOfLatestToast());
        record.performClick();
        assertEquals("Recording Paused", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_pause, background(record));
        record.performClick();
        assertEquals("Recording Resumed", ShadowToast.getTextOfLatestToast());

        // This fourth click pauses again, and stop then releases the recorder, puts the record
        // icon back and saves the file.
        record.performClick();
        click(R.id.button_stop_2r);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, ((ShadowMediaRecorder) Shadow.extract(recorder)).getState());
        assertEquals(R.drawable.ic_record, background(record));
        // The values saved for the recording, stored under key 1 of the provider's rows.
        ContentValues saved = store.rows.get(1);
        assertEquals("Music/myRecords/", saved.getAsString(MediaStore.Audio.Media.RELATIVE_PATH));
        String title = saved.getAsString(MediaStore.Audio.Media.TITLE);
        // The title is "Piano_", then 14 digits, then ".aac", and the assertion message shows any
        // title that does not match.
        assertTrue(title, title.matches("Piano_\\d{14}\\.aac"));

        // Registers the saved recording's URI, id 2, so that it can be played from My Recordings.
        FakeMedia.addMedia(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 2), 60000);
        keyboard.setPlaylist(keyboard.findViewById(R.id.button_playlist_2r));
        pick("My Recordings");
        pick(title);
        idle(0);
        assertTrue(player().isPlaying());
        assertEquals(title, text(R.id.nowPlayingLabel));
    }

    @Test
    public void recordingStopsAtItsSizeCap() throws Exception {
        openWithMediaStore();
        Thread.sleep(1000);
        new File(keyboard.getCacheDir(), "2").mkdir(); // the file that the store gives the recording cannot be opened
        keyboard.findViewById(R.id.button_record_2r).performClick();
        // The first click fails with the not-ready toast and leaves no recorder behind; the second
        // click below gets one.
        assertEquals("Recording Not Ready, Try Again Later", ShadowToast.getTextOfLatestToast());
        assertNull(field(keyboard, "mediaRecorder"));
        keyboard.findViewById(R.id.button_record_2r).performClick();
        MediaRecorder recorder = field(keyboard, "mediaRecorder");
        ShadowMediaRecorder shadow = Shadow.extract(recorder);
        // The recorder is capped at 5000000 bytes.
        assertEquals(5000000, shadow.getMaxFileSize());
        // Fires the approaching-size info by hand. The keyboard answers by stopping and releasing
        // the recorder and showing the file size toast.
        shadow.getInfoListener().onInfo(recorder, MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_APPROACHING, 0);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadow.getState());
        assertEquals(keyboard.getString(R.string.recording_filesize), ShadowToast.getTextOfLatestToast());
    }
}
