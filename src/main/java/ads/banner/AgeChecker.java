/*
 * Reads the stored age through EncryptedPrefs and compares it with MIN_AGE once per call; nothing
 * is cached.
 */
package ads.banner;

import android.content.Context;

/**
 * Age gate for the ad networks: ads are allowed only when the stored user age is at least
 * MIN_AGE. Nothing in this version stores an age, so without one no ad SDK starts.
 */
public class AgeChecker {

    static final int MIN_AGE = 13;

    private final Context context;

    public AgeChecker(Context context) {
        this.context = context;
    }

    public boolean isAllowed() {
        // An unset key reads as 0, which fails the test; an age of exactly 13 passes because the
        // comparison is >=.
        return EncryptedPrefs.getInt(context, "encryptedUserAgeAll", 0) >= MIN_AGE;
    }
}
