package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public final class ContextUtils {
    private ContextUtils() {
    }

    /**
     * Applies the language chosen in the "language" preference (a language tag; empty, absent or
     * "system" keeps the system language, as DefaultApplication reads it) to the context's resources.
     */
    @SuppressWarnings("deprecation")
    public static void applyLocale(Context context) {
        String tag = new AppPreferences(context).prefs.getString("language", "");
        if (tag == null || tag.isEmpty() || tag.equalsIgnoreCase("system"))
            return;
        Locale locale = Locale.forLanguageTag(tag);
        Locale.setDefault(locale);
        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
    }
}
