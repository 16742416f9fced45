/*
 * Public static mutable floats that any class in the process reads and writes directly, so a
 * change made by one keyboard is seen by every reader at once. Each value is 2 raised to the
 * semitone offset over 12, rounded to four places.
 */
package ads.banner;

/**
 * Shared playback-rate table for the keyboards: equal-tempered ratios 2^(n/12), named by their
 * semitone offset from the sample a key plays. The slots are mutable: setOctave1and2 halves them
 * for octaves 1-2, and initPitchTable (resetVolumes in twoRowsActivity) sets them back. They start
 * at the values initPitchTable assigns, so the table is usable before it first runs.
 */
public class NoteVolumes {

    public static float rateUnison = 1.0000f;
    /**
     * Exactly half the unison rate, an octave down; the one-row keyboard's C key plays its sample
     * at this rate.
     */
    public static float rateOctaveDown = 0.5000f;

    public static float rateDown1 = 0.9439f;
    public static float rateDown2 = 0.8909f;
    public static float rateDown3 = 0.8409f;
    public static float rateDown4 = 0.7937f;
    public static float rateDown5 = 0.7491f;
    /**
     * 2^(-6/12) = 1/sqrt(2) ≈ 0.7071, the exact reciprocal of rateUp6 below.
     */
    public static float rateDown6 = 0.7071f;
    public static float rateDown7 = 0.6674f;
    public static float rateDown8 = 0.6299f;
    public static float rateDown9 = 0.5946f;
    public static float rateDown10 = 0.5612f;
    public static float rateDown11 = 0.5297f;

    /**
     * 2^(1/12) ≈ 1.0594; the upward ratios stop at six semitones, so a key further above a sample
     * has to use a higher sample.
     */
    public static float rateUp1 = 1.0594f;
    public static float rateUp2 = 1.1224f;
    public static float rateUp3 = 1.1892f;
    public static float rateUp4 = 1.2599f;
    public static float rateUp5 = 1.3348f;
    public static float rateUp6 = 1.4142f;
}
