/*
 * Media test doubles used with Robolectric. ParamsMediaPlayer records the last PlaybackParams
 * given to a MediaPlayer. MediaStoreProvider holds audio rows in a list and serves them through
 * query and openFile. addMedia registers a duration for a Uri so that Robolectric's shadow player
 * can prepare that source.
 */
package me.talnebex.stringsandpianokeyboard;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The device's media for the player tests. */
final class FakeMedia {

    /** Robolectric's MediaPlayer shadow, which also keeps the playback params that are set. */
    @Implements(MediaPlayer.class)
    public static class ParamsMediaPlayer extends ShadowMediaPlayer {
        /**
         * Null until the first call; each later call replaces it.
         */
        PlaybackParams params;

        @Implementation
        protected void setPlaybackParams(PlaybackParams params) {
            // Marked @Implementation, so Robolectric routes MediaPlayer.setPlaybackParams here,
            // and the call is stored instead of handled by the stock shadow.
            this.params = params;
        }
    }

    /** The device's MediaStore: keeps the audio rows inserted, lists them and gives each a file. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * The row at index i has id i + 1, both in the Uri that insert returns and in the _ID
         * column that query reports.
         */
        final List<ContentValues> rows = new ArrayList<>();

        /**
         * Rows added here carry no RELATIVE_PATH, so that column reads null for them.
         */
        void add(String title, String artist) {
            ContentValues row = new ContentValues();
            row.put(MediaStore.Audio.Media.TITLE, title);
            row.put(MediaStore.Audio.Media.ARTIST, artist);
            rows.add(row);
        }

        /**
         * Returning true marks the provider as loaded. getType, delete and update are no-ops that
         * report nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }

        @Override public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            // The size taken after the add becomes the id, so the third insert returns id 3, which
            // matches query's i + 1.
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            // The column set is fixed: the projection, selection, arguments and sort order passed
            // in are all ignored, and every row is returned in insertion order.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.RELATIVE_PATH});
            for (int i = 0; i < rows.size(); i++) {
                ContentValues row = rows.get(i);
                cursor.addRow(new Object[] {i + 1, row.getAsString(MediaStore.Audio.Media.TITLE),
                        row.getAsString(MediaStore.Audio.Media.ARTIST), row.getAsString(MediaStore.Audio.Media.RELATIVE_PATH)});
            }
            return cursor;
        }

        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // The last path segment names a file in the app's cache directory, so a Uri ending in
            // 3 opens cacheDir/3. If that file does not exist, ParcelFileDescriptor.open throws
            // FileNotFoundException.
            File file = new File(getContext().getCacheDir(), uri.getLastPathSegment());
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }
    }

    /** Registers the media that the player finds at this address. */
    static void addMedia(Uri uri, int millis) {
        // The second argument is the preparation delay, 0 here, so prepare completes at once with
        // a duration of millis.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri),
                new ShadowMediaPlayer.MediaInfo(millis, 0));
    }
}
