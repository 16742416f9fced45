/*
 * Every getter and setter opens the same named preferences file, so all callers across the app
 * read and write one shared store, with the caller's default returned for keys never written.
 */
package ads.banner;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values (counters, coins, unlock states, daily flags) kept across launches in the app's
 * private preferences file.
 */
public class EncryptedPrefs {

    /**
     * The file is looked up on each call instead of held in a field, so any Context works and no
     * instance state is kept here.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("encryptedPrefs", Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        // apply() makes the new value visible to the next getInt at once and writes it to disk in
        // the background.
        prefs(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
