package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** The app's settings: the default shared preferences of the application. */
public final class AppPreferences {
    /** The mic_source value used until the user picks one (MicSource.DEFAULT's label). */
    public static final String defaultMicSource = "default";

    public final SharedPreferences prefs;

    public AppPreferences(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
