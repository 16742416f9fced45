package ads.banner;

import androidx.fragment.app.Fragment;

/**
 * Fragment that the keyboards put into fragment_metronome_container; it shows no view of its own.
 */
public class PlaybackController extends Fragment {
}
