/*
 * Drives the record button: each click starts, pauses or resumes a MediaRecorder kept on the
 * shared mainActivityTabs object, whose recorder, isPlayingLoop, isPaused and introComplete fields
 * carry the state from one click to the next. Starting builds the output target (a MediaStore
 * entry above API 28, a plain path otherwise), configures and prepares the recorder, then starts
 * it. The recorder's info and error callbacks come back into this listener. A prepare failure or
 * an unknown recorder error installs a process-wide uncaught-exception handler that drops
 * finalizer watchdog timeouts.
 */
package me.talnebex.stringsandpianokeyboard;

import android.content.ContentValues;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Locale;

class RecordClickListener implements View.OnClickListener {
    final mainActivityTabs tabs;

    RecordClickListener(mainActivityTabs tabs) {
        this.tabs = tabs;
    }

    /**
     * Only the max-file-size-approaching event acts: it hands off to tabs.toggleRecording before
     * the 5,000,000-byte cap set in onClick is reached, and tells the user why. Every other event
     * is only logged.
     */
    private void onRecordInfo(MediaRecorder recorder, int what, int extra) {
        Log.i("IRONSOURCEAD", String.format(Locale.US, "onInfoListen what : %d | extra %d", what, extra));
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_APPROACHING) {
            tabs.toggleRecording();
            Toast.makeText(tabs, R.string.recording_filesize, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Any other error code is ignored. Each unknown error wraps whatever handler is the default at
     * that moment, so repeated errors stack filters around the same original handler.
     */
    private void onRecordError(MediaRecorder recorder, int what, int extra) {
        if (what == MediaRecorder.MEDIA_RECORDER_ERROR_UNKNOWN) {
            Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new WatchdogTimeoutFilter(this, defaultUncaughtExceptionHandler));
        }

    }

    /**
     * The watchdog stop, speed reset and playlist rewind run on every click, before the
     * introComplete gate, even when the click only ends in a not-ready toast.
     */
    @Override
    public void onClick(View view) {
        me.talnebex.stringsandpianokeyboard.FinalizerWatchdogStopper.stopFinalizerWatchdog();
        tabs.resetPlaybackSpeed();
        tabs.playlistIndex = 0;
        // Branch order: introComplete must be 1, or the click only shows a toast. If isPlayingLoop
        // is set the click pauses or stops. If no recorder exists it creates and starts one.
        // Otherwise a paused recorder is resumed.
        if (tabs.introComplete == 1) {
            if (!tabs.isPlayingLoop) {
                if (tabs.recorder == null) {
                    if (tabs.permissionGranted) {
                        ParcelFileDescriptor pdf = null;
                        // Above API 28, the file is created through MediaStore. RELATIVE_PATH is
                        // only honoured from API 29. The pdf descriptor is used below under the
                        // same condition.
                        if (tabs.sdkVersion > Build.VERSION_CODES.P) {
                            ContentValues values = new ContentValues(4);
                            values.put(MediaStore.Audio.Media.TITLE, tabs.currentTrackName);
                            values.put(MediaStore.Audio.Media.DISPLAY_NAME, tabs.currentTrackName);
                            // MediaStore keeps DATE_ADDED in seconds, so the millisecond clock is
                            // divided by 1000 and narrowed to int.
                            values.put(MediaStore.Audio.Media.DATE_ADDED, (int) (System.currentTimeMillis() / 1000));
                            values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/aac");
                            values.put(MediaStore.Audio.Media.RELATIVE_PATH, "Music/myRecords/");

                            // If insert returns null or the descriptor cannot be opened, pdf stays
                            // null and the click returns before a recorder is created, so
                            // tabs.recorder stays null and the next click tries again.
                            Uri uri = tabs.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
                            try {
                                if (uri != null)
                                    pdf = tabs.getContentResolver().openFileDescriptor(uri, "rw");
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                            if (pdf == null) {
                                Toast.makeText(tabs, "Recording Not Ready, Try Again Later", Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                        // MediaRecorder needs the audio source set before the output format, and
                        // the format before the encoder and output file. prepare must follow all
                        // of them and start must follow prepare.
                        tabs.recorder = new MediaRecorder();
                        tabs.recorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
                        tabs.recorder.setAudioChannels(2);
                        tabs.recorder.setAudioSamplingRate(44100);
                        tabs.recorder.setAudioEncodingBitRate(96000);
                        // API 26 and up write an MPEG-2 transport stream, while older versions use
                        // an MPEG-4 container; both carry the AAC audio chosen below.
                        if (tabs.sdkVersion >= Build.VERSION_CODES.O)
                            tabs.recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_2_TS);
                        else
                            tabs.recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                        tabs.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                        if (tabs.sdkVersion > Build.VERSION_CODES.P) {
                            // This relies on pdf having been opened above.
                            tabs.recorder.setOutputFile(pdf.getFileDescriptor());
                            Log.d("FILENAME", "File Descriptor: " + pdf.getFileDescriptor());
                        } else {
                            // Below API 29, currentTrackName is passed straight to setOutputFile
                            // as a path, so there it must name a writable file. Above API 28 it
                            // only sets the MediaStore title and display name.
                            tabs.recorder.setOutputFile(tabs.currentTrackName);
                        }
                        //MaxFileSize in bytes
                        tabs.recorder.setMaxFileSize(5000000);
                        // Listeners are attached before prepare and start, so events from the
                        // first moment of recording reach onRecordInfo and onRecordError.
                        tabs.recorder.setOnInfoListener((mediaRecorder, what, extra) -> this.onRecordInfo(mediaRecorder, what, extra));
                        tabs.recorder.setOnErrorListener((mediaRecorder, what, extra) -> this.onRecordError(mediaRecorder, what, extra));

                        // On failure, introComplete drops to 0, which skips start below. While it
                        // stays 0, every later click shows the not-ready toast. tabs.recorder
                        // keeps the unprepared recorder.
                        try {
                            tabs.recorder.prepare();
                        } catch (IOException e) {
                            tabs.introComplete = 0;
                            Log.e("AudioRecording", "prepare() failed");
                            Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                            Thread.setDefaultUncaughtExceptionHandler(new PrepareFailureHandler(this, defaultUncaughtExceptionHandler));
                        }
                        //start actual recording after preparing required objects
                        if (tabs.recorder != null && tabs.introComplete == 1) {
                            tabs.recorder.start();
                            tabs.isPlayingLoop = true;
                            tabs.recordButton.setBackgroundResource(R.drawable.ic_record_focused);
                            Toast.makeText(tabs, "Recording Started", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        tabs.requestAllPermissions();
                    }

                } else {
                    // A recorder that exists but is not paused is left untouched. Below API 24
                    // this branch also does nothing, since resume needs API 24.
                    if (tabs.isPaused) {
                        if (tabs.sdkVersion >= Build.VERSION_CODES.N) {
                            tabs.recorder.resume();
                            tabs.recordButton.setBackgroundResource(R.drawable.ic_record_focused);
                            tabs.isPaused = false;
                            tabs.isPlayingLoop = true;
                            Toast.makeText(tabs, "Recording Resumed", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            } else if (tabs.sdkVersion >= Build.VERSION_CODES.N) {
                tabs.recorder.pause();
                tabs.isPaused = true;
                tabs.isPlayingLoop = false;
                tabs.recordButton.setBackgroundResource(R.drawable.ic_pause);
                Toast.makeText(tabs, "Recording Paused", Toast.LENGTH_LONG).show();
            } else {
                // Without pause support the click hands off to tabs.toggleRecording and, when
                // autoplayNext is set, also calls stopPlayback.
                tabs.toggleRecording();
                if (tabs.autoplayNext) {
                    tabs.stopPlayback();
                }
                Toast.makeText(tabs, "Recording Pause Not Supported in your Device", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(tabs, "Recording Not Ready, Try Again Later", Toast.LENGTH_LONG).show();
        }
    }
}
