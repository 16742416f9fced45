package me.talnebex.stringsandpianokeyboard;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import androidx.appcompat.app.AppCompatActivity;
import com.vungle.warren.InitCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;
import java.util.ArrayList;
import ads.banner.NoteVolumes;

/**
 * Keyboard activity that plays notes through several SoundPools: soundPool for the main note,
 * layerPool for an optional layered sound, and releasePool and layerReleasePool for sounds played
 * when a key is lifted. It also runs a song playlist.
 */
public class mainActivity extends AppCompatActivity {

    private TextView instrumentLabel;
    private int keyTenStream;
    private TextView preset01Label;
    private int slideMode;
    private int edgeKeyStream;
    private TextView preset02Label;
    private int layerNoteSound;
    private TextView preset03Label;
    private ImageView firstImage;
    private TextView preset04Label;
    private int keyTwoLayerStream;
    private ImageView secondImage;
    private TextView preset05Label;
    boolean secondaryEnabled;
    private int keyNineLayerStream;
    private int playMode;
    private TextView preset06Label;
    private int keyThreeLayerStream;
    private ToggleButton firstToggle;
    private TextView infoLabel;
    private int keyFourLayerStream;
    private ToggleButton secondToggle;
    private MediaRecorder mediaRecorder;
    private int keyFiveLayerStream;
    private Button keyButton1;
    private MediaPlayer mediaPlayer;
    private float edgeKeyPitch;
    private int keySixLayerStream;
    private Button keyButton2;
    private Button keyButton3;
    private float playbackRate;
    private SoundPool soundPool;
    private int keySevenLayerStream;
    private boolean edgeKeyPlaying;
    private Button keyButton4;
    private SoundPool releasePool;
    private int edgeKeyDrumLayerSound;
    private int toneSoundOne;
    private Button keyButton5;
    private boolean playing;
    private SoundPool layerPool;
    private int toneSoundTwo;
    private Button keyButton6;
    private boolean playlistPaused;
    private SoundPool layerReleasePool;
    private boolean keyTwoLayerPlaying;
    private int toneSoundThree;
    private Button keyButton7;
    private boolean playlistStopped;
    private int selectedSound;
    private boolean keyNineLayerPlaying;
    private int toneSoundFour;
    private Button keyButton8;
    private boolean loopEnabled;
    private boolean keyThreeLayerPlaying;
    private int toneSoundFive;
    private Button keyButton9;
    private int playerPosition;
    private boolean keyFourLayerPlaying;
    private int toneSoundSix;
    private Button keyButton10;
    private int keyTwoDrumSound;
    private int altLayerSound;
    private int keyNineDrumSound;
    private int releaseSound;
    private int keyElevenLayerStream;
    private int keyThreeDrumSound;
    private int edgeKeyReleaseSound;
    private int keyTwelveLayerStream;
    private int keyFourDrumSound;
    private int layerReleaseSound;
    private int edgeKeyLayerReleaseSound;
    boolean vungleInitialised;
    private int keyFourteenLayerStream;
    private boolean layerPlayingOne;
    private int keyTwoStream;
    private boolean layerPlayingTwo;
    private int keyNineStream;
    boolean recordListUsed;
    private int keyThreeStream;
    private int noteSound;
    private int keyFourStream;
    private int playlistIndex;
    private int keyFiveStream;
    private int keySixStream;
    private int currentIndex;
    private int keyTenLayerStream;
    private int keySevenStream;
    private int edgeKeyLayerStream;
    private boolean layerPlayingThree;
    private float keyTwoPitch;
    private boolean layerPlayingFour;
    private float keyNinePitch;
    private int edgeKeyDrumSound;
    private int keyEightStream;
    private boolean layerPlayingFive;
    private long currentSongId;
    private float keyThreePitch;
    private boolean keyTwoPlaying;
    private boolean layerPlayingSix;
    private Button edgeKeyButton;
    private float touchX;
    private float keyFourPitch;
    private boolean keyNinePlaying;
    private ArrayList<String> activePlaylist;
    private float touchY;
    private boolean keyThreePlaying;
    private ArrayList<String> songTitles;
    private boolean keyFourPlaying;
    private ArrayList<Integer> songIds;
    private ArrayList<String> recordTitles;
    private int altNoteSound;
    private int keyElevenStream;
    private ArrayList<Integer> recordIds;
    private int currentHarmonyId;
    private int keyTwelveStream;
    private int keyThirteenStream;
    private boolean edgeKeyLayerPlaying;
    private int toneSoundSeven;
    private String instrumentName;
    private int keyTwoDrumLayerSound;
    private int keyFourteenStream;
    private int toneSoundEight;
    private int keyNineDrumLayerSound;
    private int toneSoundNine;
    private int releaseSoundEnabled;
    private int keyThreeDrumLayerSound;
    private int layerReleaseEnabled;
    private Button loopButton;
    private int keyFourDrumLayerSound;
    /**
     * 1 turns on pressure-sensitive volume in the key touch handlers; any other value keeps the
     * stored volumes.
     */
    private int currentMode = 1;
    /**
     * Main note volume passed to SoundPool.play. In pressure mode each key press overwrites it.
     */
    private float volume = 1.0F;
    /**
     * Volume of the layered sound. It stays separate from volume so the layer can sit below the
     * main note.
     */
    private float accompanimentVolume = 0.75F;
    private float playbackVolume = 1.0F;
    private String nextSong = null;
    boolean musicListUsed = false;
    /**
     * 0 while a finger stays on the key it pressed. Set to 1 once the finger slides past a
     * neighbour key's margin, so the slide starts only once per press and the release sound is
     * skipped on lift.
     */
    private int slideState;
    private int touchCount;
    private int presetIndex;
    private final Handler mainHandler;
    private boolean hasSecondaryMode;

    // Touch handler of the edge key: plays the note (and its layer), detects sliding off the key and handles release.
    private boolean onEdgeKeyTouch(View view, MotionEvent event)
    {
        float pressure = event.getPressure();

        if( event.getAction() == MotionEvent.ACTION_DOWN )
        {

            if(instrumentName.equals("drums"))
            {
                edgeKeyPitch = 1.0F;
                selectedSound = edgeKeyDrumSound;

                if(secondaryEnabled)
                {
                    currentHarmonyId = edgeKeyDrumLayerSound;
                }
            }
            else
            {
                if(hasSecondaryMode)
                {
                    selectedSound = noteSound;
                    edgeKeyReleaseSound = releaseSound;

                    if(secondaryEnabled)
                    {
                        currentHarmonyId = layerNoteSound;
                        edgeKeyLayerReleaseSound = layerReleaseSound;
                    }
                }
                else
                {
                    selectedSound = altNoteSound;

                    if(secondaryEnabled)
                    {
                        currentHarmonyId = altLayerSound;
                    }
                }

                // A rate of about √2 (1.4142) raises the sample by half an octave. Drum sounds
                // above keep rate 1.0, so they play unpitched.
                edgeKeyPitch = 1.4142F;
            }

            // check if playing using pressure sensitive touch...
            if (currentMode == 1 && pressure < 0.1F)
            {
                volume = 25.0F * pressure;
                accompanimentVolume = pressure * 15.0F;
            }

            // The stream ID is kept so this exact voice can be stopped later. Replaying the key
            // overwrites the ID, so only the latest voice stays reachable.
            edgeKeyStream = soundPool.play(selectedSound, volume, volume, 0, 0, edgeKeyPitch);
            edgeKeyPlaying = true;

            // The layer is started only when secondaryEnabled is set, and it uses the same rate so
            // it stays in tune with the main note.
            if(secondaryEnabled)
            {
                edgeKeyLayerStream = layerPool.play(currentHarmonyId, accompanimentVolume, accompanimentVolume, 0, 0, edgeKeyPitch);
                edgeKeyLayerPlaying = true;
            }
        }

        if( event.getAction() == MotionEvent.ACTION_MOVE && slideMode == 1 )
        {
            touchX = event.getRawX();
            touchY = event.getY();

            // The slide threshold is one sixth of the key width to the left of the edge key. For
            // example, a width of 120 px places the threshold 20 px left of its x.
            int widthEdge = edgeKeyButton.getWidth();
            double interval = widthEdge * 0.16666;
            double distEdge = edgeKeyButton.getX() - interval;

            // The edge key only checks the left side, because it has no right-hand neighbour here.
            if (touchX < distEdge) {
                // The slide is started only on the first crossing. Later moves only keep
                // slideState at 1 and call endSlide.
                if (slideState == 0) {
                    startSlideFromEdgeKey();
                }

                slideState = 1;
                endSlide();
            }
        }

        // Release Key
        if( event.getAction() == MotionEvent.ACTION_UP )
        {

            // In playMode 1 the release sample sounds only if the finger did not slide off. A
            // slide handles its own sound.
            if(playMode == 1 && slideState == 0)
            {
                // The release sample plays at the pressed key's rate and volume, so it matches the
                // note being let go.
                if (releaseSoundEnabled == 1) {
                    releasePool.play(edgeKeyReleaseSound, volume, volume, 0, 0, edgeKeyPitch);
                    releaseEdgeKey();
                }
                if (layerReleaseEnabled == 1 && secondaryEnabled) {
                    layerReleasePool.play(edgeKeyLayerReleaseSound, accompanimentVolume, accompanimentVolume, 0, 0, edgeKeyPitch);
                    releaseEdgeKeyLayer();
                }
            }
            else if(playMode == 0)
            {
                releaseEdgeKey();
                releaseEdgeKeyLayer();
            }

            resetPlaybackState();
        }

        // A cancelled gesture gets no release sound, but its voices are still stopped so no note
        // is left hanging.
        if( event.getAction() == MotionEvent.ACTION_CANCEL )
        {
            releaseEdgeKey();
            releaseEdgeKeyLayer();
        }

        // Returning false leaves the event to the Button's own touch handling as well.
        return false;
    }

    /**
     * Stopping by stream ID affects only that voice. The layer pool has its own stop helpers,
     * because each pool hands out its own stream IDs.
     */
    private void stopKeyTenStream()
    {
        soundPool.stop(keyTenStream);
    }

    private void onPlayClick(View view)
    {
        int index = playlistIndex;
        // An index of 0 is treated as "nothing selected", and the empty-playlist message is shown
        // instead.
        if (index != 0)
        {
            nextSong = activePlaylist.get(index);
            playSelectedSong();
        }
        else
        {
            Toast.makeText(this, R.string.empty_playlist, Toast.LENGTH_LONG).show();
        }
    }

    private void stopKeyTenLayerStream()
    {
        layerPool.stop(keyTenLayerStream);
    }

    private void onPlaylistClick(View view)
    {
        openPlaylist();
    }

    private void stopEdgeKeyStream()
    {
        soundPool.stop(edgeKeyStream);
    }

    private void onLoopClick(View view)
    {
        // Each click flips loop mode, and the button drawable changes to match so the state is
        // visible.
        if (loopEnabled)
        {
            loopEnabled = false;
            loopButton.setBackgroundResource(R.drawable.ic_loop);
        }
        else
        {
            loopEnabled = true;
            loopButton.setBackgroundResource(R.drawable.ic_loop_focused);
        }
    }

    private void stopEdgeKeyLayerStream()
    {
        layerPool.stop(edgeKeyLayerStream);
    }

    private void onPreviousClick(View view)
    {
        // If a song is playing, stop it and go back to the previous one in the playlist
        if(playing)
        {
            stopPlayback();

            // if the playlist 'arraylist' is not empty...
            if(activePlaylist != null && activePlaylist.size()>0)
            {
                // Going back, the index steps down only when it is strictly between the first and
                // last entry. Reaching 0 wraps to the last entry. With 5 entries: index 3 goes to
                // 2, index 1 goes to 0 and then wraps to 4, and index 4 stays at 4.
                if(playlistIndex < activePlaylist.size() - 1 && playlistIndex > 0)
                {
                    playlistIndex--;
                }

                if(playlistIndex == 0)
                {
                    playlistIndex = activePlaylist.size() - 1;
                }

                nextSong = activePlaylist.get(playlistIndex);

                // The song ID is found by title in whichever source list the playlist came from.
                // If neither flag is set, currentSongId keeps its old value.
                if(musicListUsed)
                {
                    currentIndex = songTitles.indexOf(nextSong);
                    currentSongId = songIds.get(currentIndex).intValue();
                }
                else if(recordListUsed)
                {
                    currentIndex = recordTitles.indexOf(nextSong);
                    currentSongId = recordIds.get(currentIndex).intValue();
                }

                mainActivity activity = this; // Reference the current activity for the Handler

                // Create a new Handler to delay the execution
                Handler handler = new Handler();

                // Wait one second before playing the selected song
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.playSelectedSong();
                    }
                }, 1000L);

            }
        }

    }

    private void stopKeyFourStream()
    {
        soundPool.stop(keyFourStream);
    }

    private void onStringsSelect(View view)
    {
        instrumentName = "strings";
        releaseSoundEnabled = 1;

        // Modes are saved before the sounds are unloaded and the selection is cleared, so the new
        // instrument starts from a fresh sound set.
        saveInstrumentModes();
        unloadAllSounds();
        clearSoundSelection();
        // Only the chosen preset gets the focused background, and every other label is reset. This
        // keeps exactly one label highlighted.
        preset01Label.setBackgroundResource(R.drawable.button_focused);
        preset02Label.setBackgroundResource(R.drawable.button_default);
        preset03Label.setBackgroundResource(R.drawable.button_default);
        preset04Label.setBackgroundResource(R.drawable.button_default);
        instrumentLabel.setBackgroundResource(R.drawable.button_default);
        preset05Label.setBackgroundResource(R.drawable.button_default);
        preset06Label.setBackgroundResource(R.drawable.button_default);

    }

    private void stopKeyFourLayerStream()
    {
        layerPool.stop(keyFourLayerStream);
    }

    /**
     * Same sequence as onStringsSelect, with preset02 highlighted.
     */
    private void onTenorSaxSelect(View view)
    {
        instrumentName = "tenorsax";
        releaseSoundEnabled = 1;
        saveInstrumentModes();
        unloadAllSounds();
        clearSoundSelection();
        preset02Label.setBackgroundResource(R.drawable.button_focused);
        preset01Label.setBackgroundResource(R.drawable.button_default);
        preset03Label.setBackgroundResource(R.drawable.button_default);
        preset04Label.setBackgroundResource(R.drawable.button_default);
        instrumentLabel.setBackgroundResource(R.drawable.button_default);
        preset05Label.setBackgroundResource(R.drawable.button_default);
        preset06Label.setBackgroundResource(R.drawable.button_default);

    }

    private void stopKeyElevenStream()
    {
        soundPool.stop(keyElevenStream);
    }

    /**
     * Same sequence as onStringsSelect, with preset03 highlighted.
     */
    private void onTrumpetSelect(View view)
    {
        instrumentName = "trumpet";
        releaseSoundEnabled = 1;
        saveInstrumentModes();
        unloadAllSounds();
        clearSoundSelection();
        preset03Label.setBackgroundResource(R.drawable.button_focused);
        preset02Label.setBackgroundResource(R.drawable.button_default);
        preset01Label.setBackgroundResource(R.drawable.button_default);
        preset04Label.setBackgroundResource(R.drawable.button_default);
        instrumentLabel.setBackgroundResource(R.drawable.button_default);
        preset05Label.setBackgroundResource(R.drawable.button_default);
        preset06Label.setBackgroundResource(R.drawable.button_default);

    }

    private void stopKeyElevenLayerStream()
    {
        layerPool.stop(keyElevenLayerStream);
    }

    // Touch handler of the second key: plays the note (and its layer), detects sliding off the key and handles release.
    private boolean onKeyTwoTouch(View view, MotionEvent event)
    {
        float pressure = event.getPressure();

        if( event.getAction() == MotionEvent.ACTION_DOWN )
        {
            if(instrumentName.equals("drums"))
            {
                keyTwoPitch = 1.0F;
                selectedSound = keyTwoDrumSound;

                if(secondaryEnabled)
                {
                    currentHarmonyId = keyTwoDrumLayerSound;
                }
            }
            else
            {
                // Non-drum instruments reuse one sample, noteSound, and take their pitch from the
                // SoundPool playback rate. Each key gets its own ratio from NoteVolumes.
                keyTwoPitch = NoteVolumes.rateDown10;
                selectedSound = noteSound;

                if(secondaryEnabled)
                {
                    currentHarmonyId = layerNoteSound;
                }
            }

            if (currentMode == 1 && pressure < 0.1F)
            {
                volume = 25.0F * pressure;
                accompanimentVolume = pressure * 15.0F;
            }

            keyTwoStream = soundPool.play(selectedSound, volume, volume, 0, 0, keyTwoPitch);
            keyTwoPlaying = true;

            if(secondaryEnabled)
            {
                keyTwoLayerStream = layerPool.play(currentHarmonyId, accompanimentVolume, accompanimentVolume, 0, 0, keyTwoPitch);
                keyTwoLayerPlaying = true;
            }

        }

        if( event.getAction() == MotionEvent.ACTION_MOVE && slideMode == 1 )
        {
            touchX = event.getRawX();
            touchY = event.getY();

            // Sliding is detected against the neighbouring keys: past key three's x plus one
            // eighth of its width, or before key one's x minus one eighth. For example, a width of
            // 160 px gives a 20 px margin.
            int widthRight = keyButton3.getWidth();
            double interval = widthRight * 0.125;
            double distRight = keyButton3.getX() + interval;

            int widthLeft = keyButton1.getWidth();
            double interval2 = widthLeft * 0.125;
            double distLeft = keyButton1.getX() - interval2;

            if (touchX > distRight || touchX < distLeft)
            {
                if (slideState == 0)
                {
                    startSlideFromKeyTwo();
                }

                slideState = 1;
                endSlide();
            }
        }

        if( event.getAction() == MotionEvent.ACTION_UP )
        {
            if(playMode == 1 && slideState == 0)
            {
                // Release in playMode 1 mirrors the edge key: the sample plays only when the
                // finger did not slide off.
                if (releaseSoundEnabled == 1)
                {
                    releasePool.play(releaseSound, volume, volume, 0, 0, keyTwoPitch);
                    releaseKeyTwo();
                }
                if (layerReleaseEnabled == 1)
                {
                    layerReleasePool.play(layerReleaseSound, accompanimentVolume, accompanimentVolume, 0, 0, keyTwoPitch);
                    releaseKeyTwoLayer();
                }
            }
            else if(playMode == 0)
            {
                releaseKeyTwo();
                releaseKeyTwoLayer();
            }

            resetPlaybackState();

        }
        if( event.getAction() == MotionEvent.ACTION_CANCEL )
        {
            releaseKeyTwo();
            releaseKeyTwoLayer();
        }

        return false;
    }

    private void stopKeyTwelveStream()
    {
        soundPool.stop(keyTwelveStream);
    }

    /**
     * Same sequence as onStringsSelect, with preset04 highlighted.
     */
    private void onAccordionSelect(View view)
    {
        instrumentName = "accordion";
        releaseSoundEnabled = 1;
        saveInstrumentModes();
        unloadAllSounds();
        clearSoundSelection();
        preset04Label.setBackgroundResource(R.drawable.button_focused);
        preset02Label.setBackgroundResource(R.drawable.button_default);
        preset03Label.setBackgroundResource(R.drawable.button_default);
        preset01Label.setBackgroundResource(R.drawable.button_default);
        instrumentLabel.setBackgroundResource(R.drawable.button_default);
        preset05Label.setBackgroundResource(R.drawable.button_default);
        preset06Label.setBackgroundResource(R.drawable.button_default);

    }

    private void initVungle()
    {
        Log.d("VUNGLE", "Initialize Vungle SDK...");
        // Initialisation is asynchronous. vungleInitialised stays at its previous value (false by
        // default) until one of the callbacks runs.
        Vungle.init("YOUR_VUNGLE_APP_ID", this, new InitCallback() {
            @Override
            public void onError(VungleException e)
            {
                Log.d("VUNGLE", "Vungle SDK is Not Initialized");
                mainActivity.this.vungleInitialised = false;
            }

            @Override
            public void onSuccess()
            {
                Log.d("VUNGLE", "Vungle SDK is Initialized");
                mainActivity.this.vungleInitialised = true;
            }

            @Override
            public void onAutoCacheAdAvailable(String placementId)
            {
            }
        });
    }

    private void stopKeyTwelveLayerStream()
    {
        layerPool.stop(keyTwelveLayerStream);
    }

    /**
     * Same sequence as onStringsSelect, with preset05 highlighted.
     */
    private void onSynthBrassSelect(View view)
    {
        instrumentName = "synthbrass";
        releaseSoundEnabled = 1;
        saveInstrumentModes();
        unloadAllSounds();
        clearSoundSelection();
        preset05Label.setBackgroundResource(R.drawable.button_focused);
        preset02Label.setBackgroundResource(R.drawable.button_default);
        preset03Label.setBackgroundResource(R.drawable.button_default);
        preset01Label.setBackgroundResource(R.drawable.button_default);
        instrumentLabel.setBackgroundResource(R.drawable.button_default);
        preset04Label.setBackgroundResource(R.drawable.button_default);
        preset06Label.setBackgroundResource(R.drawable.button_default);

    }

    private void stopKeySevenStream()
    {
        soundPool.stop(keySevenStream);
    }

    private void stopKeyFiveStream()
    {
        soundPool.stop(keyFiveStream);
    }

    /**
     * Same sequence as onStringsSelect, with preset06 highlighted.
     */
    private void onRockOrganSelect(View view)
    {
        instrumentName = "rockorgan";
        releaseSoundEnabled = 1;
        saveInstrumentModes();
        unloadAllSounds();
        clearSoundSelection();
        preset06Label.setBackgroundResource(R.drawable.button_focused);
        preset02Label.setBackgroundResource(R.drawable.button_default);
        preset03Label.setBackgroundResource(R.drawable.button_default);
        preset01Label.setBackgroundResource(R.drawable.button_default);
        instrumentLabel.setBackgroundResource(R.drawable.button_default);
        preset04Label.setBackgroundResource(R.drawable.button_default);
        preset05Label.setBackgroundResource(R.drawable.button_default);

    }

    private void stopKeySevenLayerStream()
    {
        layerPool.stop(keySevenLayerStream);
    }

    private void stopKeyFiveLayerStream()
    {
        layerPool.stop(keyFiveLayerStream);
    }

    // Touch handler of the ninth key: plays the note (and its layer), detects sliding off the key and handles release.
    private boolean onKeyNineTouch(View view, MotionEvent event)
    {
        float pressure = event.getPressure();

        if( event.getAction() == MotionEvent.ACTION_DOWN )
        {
            if(instrumentName.equals("drums"))
            {
                keyNinePitch = 1.0F;
                selectedSound = keyNineDrumSound;

                if(secondaryEnabled)
                {
                    currentHarmonyId = keyNineDrumLayerSound;
                }
            }
            else
            {
                // Key nine uses its own NoteVolumes rate, and drums fall back to rate 1.0.
                keyNinePitch = NoteVolumes.rateDown9;
                selectedSound = noteSound;

                if(secondaryEnabled)
                {
                    currentHarmonyId = layerNoteSound;
                }
            }

            if (currentMode == 1 && pressure < 0.1F)
            {
                volume = 25.0F * pressure;
                accompanimentVolume = pressure * 15.0F;
            }

            keyNineStream = soundPool.play(selectedSound, volume, volume, 0, 0, keyNinePitch);
            keyNinePlaying = true;

            if(secondaryEnabled)
            {
                keyNineLayerStream = layerPool.play(currentHarmonyId, accompanimentVolume, accompanimentVolume, 0, 0, keyNinePitch);
                keyNineLayerPlaying = true;
            }
        }

        if( event.getAction() == MotionEvent.ACTION_MOVE && slideMode == 1 )
        {
            touchX = event.getRawX();
            touchY = event.getY();

            // Key nine's neighbours use a one-sixth margin instead of the one-eighth margin of
            // keys two to four. For example, a width of 120 px gives 20 px.
            int widthRight = keyButton10.getWidth();
            double interval = widthRight * 0.16666;
            double distRight = keyButton10.getX() + interval;

            int widthLeft = keyButton8.getWidth();
            double interval2 = widthLeft * 0.16666;
            double distLeft = keyButton8.getX() - interval2;

            if (touchX > distRight || touchX < distLeft)
            {
                if (slideState == 0)
                {
                    startSlideFromKeyNine();
                }

                slideState = 1;
                endSlide();
            }
        }

        if( event.getAction() == MotionEvent.ACTION_UP )
        {
            if(playMode == 1 && slideState == 0)
            {
                if (releaseSoundEnabled == 1)
                {
                    releasePool.play(releaseSound, volume, volume, 0, 0, keyNinePitch);
                    releaseKeyNine();
                }
                if (layerReleaseEnabled == 1 && secondaryEnabled)
                {
                    layerReleasePool.play(layerReleaseSound, accompanimentVolume, accompanimentVolume, 0, 0, keyNinePitch);
                    releaseKeyNineLayer();
                }
            }
            else if(playMode == 0)
            {
                releaseKeyNine();
                releaseKeyNineLayer();
            }

            resetPlaybackState();
        }

        if( event.getAction() == MotionEvent.ACTION_CANCEL )
        {
            releaseKeyNine();
            releaseKeyNineLayer();
        }

        return false;
    }

    private void stopKeyFourteenStream()
    {
        soundPool.stop(keyFourteenStream);
    }

    private void stopKeySixStream()
    {
        soundPool.stop(keySixStream);
    }

    // Touch handler of the third key: plays the note (and its layer), detects sliding off the key and handles release.
    private boolean onKeyThreeTouch(View view, MotionEvent event)
    {
        float pressure = event.getPressure();

        if( event.getAction() == MotionEvent.ACTION_DOWN )
        {
            if(instrumentName.equals("drums"))
            {
                keyThreePitch = 1.0F;
                selectedSound = keyThreeDrumSound;

                if(secondaryEnabled)
                {
                    currentHarmonyId = keyThreeDrumLayerSound;
                }
            }
            else
            {
                // Same flow as key two, using rateDown8 and keyThree's own stream fields.
                keyThreePitch = NoteVolumes.rateDown8;
                selectedSound = noteSound;

                if(secondaryEnabled)
                {
                    currentHarmonyId = layerNoteSound;
                }
            }

            if (currentMode == 1 && pressure < 0.1F)
            {
                volume = 25.0F * pressure;
                accompanimentVolume = pressure * 15.0F;
            }

            keyThreeStream = soundPool.play(selectedSound, volume, volume, 0, 0, keyThreePitch);
            keyThreePlaying = true;

            if(secondaryEnabled)
            {
                keyThreeLayerStream = layerPool.play(currentHarmonyId, accompanimentVolume, accompanimentVolume, 0, 0, keyThreePitch);
                keyThreeLayerPlaying = true;
            }
        }

        if( event.getAction() == MotionEvent.ACTION_MOVE && slideMode == 1 )
        {
            touchX = event.getRawX();
            touchY = event.getY();

            // The neighbours of key three are keys four and two, each with a one-eighth margin.
            int widthRight = keyButton4.getWidth();
            double interval = widthRight * 0.125;
            double distRight = keyButton4.getX() + interval;

            int widthLeft = keyButton2.getWidth();
            double interval2 = widthLeft * 0.125;
            double distLeft = keyButton2.getX() - interval2;

            if (touchX > distRight || touchX < distLeft)
            {
                if (slideState == 0)
                {
                    startSlideFromKeyThree();
                }

                slideState = 1;
                endSlide();
            }
        }

        if( event.getAction() == MotionEvent.ACTION_UP )
        {
            if(playMode == 1 && slideState == 0)
            {
                if (releaseSoundEnabled == 1)
                {
                    releasePool.play(releaseSound, volume, volume, 0, 0, keyThreePitch);
                    releaseKeyThree();
                }
                if (layerReleaseEnabled == 1 && secondaryEnabled)
                {
                    layerReleasePool.play(layerReleaseSound, accompanimentVolume, accompanimentVolume, 0, 0, keyThreePitch);
                    releaseKeyThreeLayer();
                }
            }
            else if(playMode == 0)
            {
                releaseKeyThree();
                releaseKeyThreeLayer();
            }

            resetPlaybackState();
        }

        if( event.getAction() == MotionEvent.ACTION_CANCEL )
        {
            releaseKeyThree();
            releaseKeyThreeLayer();
        }

        return false;
    }

    private void stopKeyFourteenLayerStream()
    {
        layerPool.stop(keyFourteenLayerStream);
    }

    private void stopKeySixLayerStream()
    {
        layerPool.stop(keySixLayerStream);
    }

    // Touch handler of the fourth key: plays the note (and its layer), detects sliding off the key and handles release.
    private boolean onKeyFourTouch(View view, MotionEvent event)
    {
        float pressure = event.getPressure();

        if( event.getAction() == MotionEvent.ACTION_DOWN )
        {
            if(instrumentName.equals("drums"))
            {
                keyFourPitch = 1.0F;
                selectedSound = keyFourDrumSound;

                if(secondaryEnabled)
                {
                    currentHarmonyId = keyFourDrumLayerSound;
                }
            }
            else
            {
                // Same flow as key two, using rateDown7 and keyFour's own stream fields.
                keyFourPitch = NoteVolumes.rateDown7;
                selectedSound = noteSound;

                if(secondaryEnabled)
                {
                    currentHarmonyId = layerNoteSound;
                }
            }

            if (currentMode == 1 && pressure < 0.1F)
            {
                volume = 25.0F * pressure;
                accompanimentVolume = pressure * 15.0F;
            }

            keyFourStream = soundPool.play(selectedSound, volume, volume, 0, 0, keyFourPitch);
            keyFourPlaying = true;

            if(secondaryEnabled)
            {
                keyFourLayerStream = layerPool.play(currentHarmonyId, accompanimentVolume, accompanimentVolume, 0, 0, keyFourPitch);
                keyFourLayerPlaying = true;
            }
        }

        if( event.getAction() == MotionEvent.ACTION_MOVE && slideMode == 1 )
        {
            touchX = event.getRawX();
            touchY = event.getY();

            // The neighbours of key four are keys five and three, each with a one-eighth margin.
            int widthRight = keyButton5.getWidth();
            double interval = widthRight * 0.125;
            double distRight = keyButton5.getX() + interval;

            int widthLeft = keyButton3.getWidth();
            double interval2 = widthLeft * 0.125;
            double distLeft = keyButton3.getX() - interval2;

            if (touchX > distRight || touchX < distLeft)
            {
                if (slideState == 0)
                {
                    startSlideFromKeyFour();
                }

                slideState = 1;
                endSlide();
            }
        }

        if( event.getAction() == MotionEvent.ACTION_UP )
        {
            if(playMode == 1 && slideState == 0)
            {
                if (releaseSoundEnabled == 1)
                {
                    releasePool.play(releaseSound, volume, volume, 0, 0, keyFourPitch);
                    releaseKeyFour();
                }
                if (layerReleaseEnabled == 1 && secondaryEnabled)
                {
                    layerReleasePool.play(layerReleaseSound, accompanimentVolume, accompanimentVolume, 0, 0, keyFourPitch);
                    releaseKeyFourLayer();
                }
            }
            else if(playMode == 0)
            {
                releaseKeyFour();
                releaseKeyFourLayer();
            }

            resetPlaybackState();
        }

        if( event.getAction() == MotionEvent.ACTION_CANCEL )
        {
            releaseKeyFour();
            releaseKeyFourLayer();
        }

        return false;
    }

    private void stopKeyEightStream()
    {
        soundPool.stop(keyEightStream);
    }

    private void stopKeyThirteenStream()
    {
        soundPool.stop(keyThirteenStream);
    }

}
