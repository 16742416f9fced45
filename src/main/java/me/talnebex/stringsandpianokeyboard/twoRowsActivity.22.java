package me.talnebex.stringsandpianokeyboard;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import ads.banner.NoteVolumes;
import com.safedk.android.utils.Logger;
import com.unity3d.ads.IUnityAdsShowListener;

public class twoRowsActivity extends AppCompatActivity {

    public void scheduleSoundStop() {
        if (pendingStopFlag) {
            // Stops the sound shortly afterwards, on the main thread.
            Handler stopHandler = new Handler(Looper.getMainLooper());
            // The 30 ms delay lets the just-started sound be heard briefly before
            // stopScheduledSound runs; posting to the main looper keeps the stop on the UI thread.
            stopHandler.postDelayed(this::stopScheduledSound, 30);

            // Clearing the flag after posting means repeated calls schedule only one stop until
            // the flag is set again.
            pendingStopFlag = false;
        }
    }

   public void playE4fSound() {

      // The drum kit plays its own sample at rate 1, so no pitch shift is applied; other
      // instruments reuse one sample and change its rate to reach E flat.
      if (instrumentName.equals("drums")) {
         playbackRate = 1f;
         currentSoundId = drumSoundId4;
      } else {
         playbackRate = NoteVolumes.rateDown9;
         currentSoundId = defaultSoundId3;
      }
    // SoundPool.play returns 0 if the sample is not loaded, and later setVolume or stop calls on
    // that id then have no effect.
    currentStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
    E4fKeyButton.setBackgroundResource(R.drawable.black_key2rows_focused);

   }

  public void setKeyLabels3()
    {

        C4KeyButton.setText(R.string.C4_key_txt);
        C4sKeyButton.setText(R.string.C4s_key_txt);

        D4KeyButton.setText(R.string.D4_key_txt);

        E4fKeyButton.setText(R.string.E4f_key_txt);
        E4KeyButton.setText(R.string.E4_key_txt);

        F4KeyButton.setText(R.string.F4_key_txt);
        F4sKeyButton.setText(R.string.F4s_key_txt);

        G4KeyButton.setText(R.string.G4_key_txt);
        G4sKeyButton.setText( R.string.G4s_key_txt);

        A4KeyButton.setText(R.string.A4_key_txt);
        B4fKeyButton.setText( R.string.B4f_key_txt);
        B4KeyButton.setText( R.string.B4_key_txt);

        C5KeyButton.setText(R.string.C5_key_txt);
        C5sKeyButton.setText( R.string.C5s_key_txt);

        D5KeyButton.setText(R.string.D5_key_txt);

        E5KeyButton.setText(R.string.E5_key_txt);
        E5fKeyButton.setText( R.string.E5f_key_txt);

        F5KeyButton.setText(R.string.F5_key_txt);
        F5sKeyButton.setText( R.string.F5s_key_txt);

        G5KeyButton.setText(R.string.G5_key_txt);
        G5sKeyButton.setText(R.string.G5s_key_txt);

        A5KeyButton.setText( R.string.A5_key_txt);
        B5fKeyButton.setText( R.string.B5f_key_txt);
        B5KeyButton.setText( R.string.B5_key_txt);

        C6KeyButton.setText(R.string.C6_key_txt);
        // C6 appears on two buttons, one at the end of each row, so both get the same label.
        C6KeyButtonTwo.setText(R.string.C6_key_txt);
        C6sKeyButton.setText(R.string.C6s_key_txt);

        D6KeyButton.setText(R.string.D6_key_txt);
        E6fKeyButton.setText( R.string.E6f_key_txt);

        E6KeyButton.setText(R.string.E6_key_txt);
        F6KeyButton.setText( R.string.F6_key_txt);
        F6sKeyButton.setText( R.string.F6s_key_txt);

        G6KeyButton.setText(R.string.G6_key_txt);
        G6sKeyButton.setText( R.string.G6s_key_txt);

        A6KeyButton.setText( R.string.A6_key_txt);
        B6fKeyButton.setText( R.string.B6f_key_txt);
        B6KeyButton.setText( R.string.B6_key_txt);

        C7KeyButton.setText(R.string.C7_key_txt);
        C7sKeyButton.setText( R.string.C7s_key_txt);
        D7KeyButton.setText(R.string.D7_key_txt);
        E7fKeyButton.setText( R.string.E7f_key_txt);

        E7KeyButton.setText(R.string.E7_key_txt);
        F7KeyButton.setText( R.string.F7_key_txt);
        F7sKeyButton.setText( R.string.F7s_key_txt);
        G7KeyButton.setText(R.string.G7_key_txt);
        G7sKeyButton.setText( R.string.G7s_key_txt);

        A7KeyButton.setText( R.string.A7_key_txt);
        B7fKeyButton.setText( R.string.B7f_key_txt);
        B7KeyButton.setText( R.string.B7_key_txt);

        C8KeyButton.setText( R.string.C8_key_txt);

    }

    public void handleE7fKey() {

        // playMode 1 replays the note from drumSoundPool and then stops the held stream; playMode
        // 0 only adjusts the volume of the already playing stream. Any other playMode value leaves
        // the sound untouched and only resets the key background.
        if ( (playMode == 1) && (soundEnabled == 1) )
        {
            drumSoundPool.play(defaultSoundId2, volume, volume, 0, 0, NoteVolumes.rateDown9);

            stopE7fNote();

        } else if ( (playMode == 0) && (soundEnabled == 1) ) {
            // The volume is applied to drumStreamId2 in soundPool, not in drumSoundPool; a stream
            // id of 0 from a failed play makes setVolume do nothing.
            soundPool.setVolume(drumStreamId2, volume, volume);

        } else if ( ((playMode == 1) || (playMode == 0)) && (soundEnabled == 0) ) {

            stopE7fNote();
        }


        E7fKeyButton.setBackgroundResource(R.drawable.black_keys2rows_background);
    }

    public void playE5Sound()
    {

        if (instrumentName.equals("drums")) {
            playbackRate = 1f;
            currentSoundId = drumSoundIdAlt3;
        } else {
            playbackRate = NoteVolumes.rateDown8;
            currentSoundId = defaultSoundId;
        }
        // The stream id is stored separately in ebStreamId, so this note can be changed without
        // affecting currentStreamId.
        ebStreamId = soundPool.play(currentSoundId, volume, volume, 0, 0, playbackRate);
        E5KeyButton.setBackgroundResource(R.drawable.ebshort_key_pressed);

    }

    public void handleF4Key() {

        if ( (playMode == 1) && (soundEnabled == 1) )
        {
            // Plays sample bankIndex at the F rate; with playMode 0 the stream in f4StreamId is
            // kept alive instead of being restarted.
            drumSoundPool.play(bankIndex, volume, volume, 0, 0, NoteVolumes.rateDown7);

            stopF4Note();

        } else if ( (playMode == 0) && (soundEnabled == 1) ) {
            soundPool.setVolume(f4StreamId, volume, volume);

        } else if ( ((playMode == 1) || (playMode == 0)) && (soundEnabled == 0) ) {

            stopF4Note();
        }


        F4KeyButton.setBackgroundResource(R.drawable.fshort_key_background);

    }

    public void scheduleSecondSoundStop() {
        if (noteHeldA) {
            // Stops the sound shortly afterwards, on the main thread.
            Handler stopHandler = new Handler(Looper.getMainLooper());
            // Same pattern as scheduleSoundStop, guarded by noteHeldA instead, so the two pending
            // stops are independent of each other.
            stopHandler.postDelayed(this::stopSecondScheduledSound, 30);

            noteHeldA = false;
        }
    }

    /**
     * Used as a dialog button listener that only dismisses the dialog.
     */
    private static void onDialogNoOp(DialogInterface dialog, int which) {
    }

    public void applyPlaybackParams()
    {

        // PlaybackParams and MediaPlayer.setPlaybackParams exist only from API 23 (M), so older
        // devices skip the whole block and keep normal speed and pitch.
        if (sdkVersion >= Build.VERSION_CODES.M)
        {
            if( hasMediaVolumeBar == true )
            {

                playbackParams = new PlaybackParams();
                playbackParams.setSpeed(playbackSpeedFactor);
                playbackParams.setPitch(pitchFactor);

                // The default fallback mode lets the platform decide what happens when the
                // requested speed or pitch cannot be rendered.
                playbackParams.setAudioFallbackMode(PlaybackParams.AUDIO_FALLBACK_MODE_DEFAULT);

                // Re-checks the player because it may not exist yet; parameters built before it is
                // created are kept in playbackParams but not applied here.
                if (mediaPlayer != null && hasMediaVolumeBar) {
                    mediaPlayer.setPlaybackParams(playbackParams);
                }
            }
        }

    }

    public static void safedkStartActivity(Activity instance, Intent intent) {
        // The log line records the redirected startActivity call before the null check, so it is
        // written even when nothing is started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored instead of being passed to startActivity.
        if (intent == null) {
            return;
        }
        instance.startActivity(intent);
    }

    public void handleF4sKey() {

        if ( (playMode == 1) && (soundEnabled == 1) )
        {
            // Uses the same sample as handleF4Key; only the rate differs, which shifts the pitch
            // to F sharp.
            drumSoundPool.play(bankIndex, volume, volume, 0, 0, NoteVolumes.rateDown6);

            stopF4sNote();

        } else if ( (playMode == 0) && (soundEnabled == 1) ) {
            soundPool.setVolume(f4sStreamId, volume, volume);

        } else if ( ((playMode == 1) || (playMode == 0)) && (soundEnabled == 0) ) {

            stopF4sNote();
        }


        F4sKeyButton.setBackgroundResource(R.drawable.black_keys2rows_background);
    }

    /**
     * Runs on the handler's thread; msg.what carries the playback position, which is used both for
     * the seek bar and for the elapsed time text.
     */
    class ProgressHandler implements Handler.Callback { //Seekbar & TextViews.
        @Override
        public boolean handleMessage(Message msg) {

            int progress = msg.what;
            audioSeekBar.setProgress(progress);

            String interval1 = formatTime(progress);
            elapsedTimeLabel.setText(interval1);

            // The second label always shows rightIndex, whatever progress the message carries.
            String interval2 = formatTime(rightIndex);
            interstitialStatusText.setText(interval2);

            // Returning true marks the message as handled, so the Handler's own handleMessage is
            // not called.
            return true;
        }
    }

    private Button B5KeyButton;
    private int activeStreamId;
    private Button playlistButton;
    private Button C6KeyButton;
    private int defaultSoundId;
    private Button C5sKeyButton;
    private Button E5fKeyButton;
    private MediaPlayer mediaPlayer;
    private Button F5sKeyButton;
    private Button G5sKeyButton;
    private Button B5fKeyButton;
    private boolean hasMediaVolumeBar;
    private Button C6KeyButtonTwo;
    private Button D6KeyButton;
    private Button E6KeyButton;
    private Button F6KeyButton;
    private Button G6KeyButton;
    private Button A6KeyButton;
    private SeekBar audioSeekBar;
    private boolean pendingStopFlag;
    private Button B6KeyButton;
    private Button C6sKeyButton;
    private Button E6fKeyButton;
    private Button F6sKeyButton;
    private Button G6sKeyButton;
    private TextView elapsedTimeLabel;
    private Button B6fKeyButton;
    private TextView interstitialStatusText;
    private Button C7KeyButton;
    private Button D7KeyButton;
    private int drumStreamId2;
    private Button E7KeyButton;
    private int rightIndex;
    private Button F7KeyButton;
    private Button G7KeyButton;
    private Button A7KeyButton;
    private Button B7KeyButton;
    private boolean noteHeldA;
    private Button C8KeyButton;
    private Button C7sKeyButton;
    private SoundPool soundPool;
    private int instId;
    private Button E7fKeyButton;
    private int currentSoundId;
    private SoundPool drumSoundPool;
    private Button F7sKeyButton;
    private String instrumentName;
    private int bankIndex;
    private Button G7sKeyButton;
    private int playMode;
    private Button B7fKeyButton;
    private int octave4Sound;
    private int drumSoundId4;
    private int defaultSoundId2;
    private boolean secondNoteHeld;
    private Button C4KeyButton;
    private Button D4KeyButton;
    private int currentStreamId;
    private Button E4KeyButton;
    private Button F4KeyButton;
    private int f4StreamId;
    private Button G4KeyButton;
    private int f4sStreamId;
    private Button A4KeyButton;
    private int soundEnabled;
    private Button B4KeyButton;
    private Button C4sKeyButton;
    private int defaultSoundId3;
    private Button E4fKeyButton;
    private Button F4sKeyButton;
    private boolean thirdNoteHeld;
    private Button G4sKeyButton;
    private Button B4fKeyButton;
    private int drumSoundIdAlt3;
    private Button C5KeyButton;
    private Button D5KeyButton;
    private Button E5KeyButton;
    private int ebStreamId;
    private Button F5KeyButton;
    private Button G5KeyButton;
    private int playTime;
    PlaybackParams playbackParams;
    private Button A5KeyButton;
    private int drumSoundIdG;
    private IUnityAdsShowListener adsShowListener;
    /**
     * Shared left/right volume for every play and setVolume call; SoundPool expects values from
     * 0.0 to 1.0.
     */
    private float volume = 1.0f;
    private float playbackRate = 1.0f;
    /**
     * Read once when the activity is created; applyPlaybackParams compares it against API level M.
     */
    private final int sdkVersion = Build.VERSION.SDK_INT;
    private int importedPlaylistId;
    private int previousActivityId;
    float playbackSpeedFactor;
    float pitchFactor;
    private final Handler handler;

}
