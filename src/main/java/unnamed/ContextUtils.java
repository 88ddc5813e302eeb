package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public final class ContextUtils {
    private ContextUtils() {
    }

    /**
     * Applies the language chosen in the "language" preference (a language tag; empty or absent
     * keeps the system language) to the context's resources.
     */
    @SuppressWarnings("deprecation")
    public static void applyLocale(Context context) {
        String tag = new AppPreferences(context).prefs.getString("language", "");
        if (tag == null || tag.isEmpty())
            return;
        Locale locale = Locale.forLanguageTag(tag);
        Locale.setDefault(locale);
        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
    }
}
