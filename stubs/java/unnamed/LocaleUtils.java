package unnamed;

import android.os.LocaleList;

/** Stand-in for the AndroidX browser helper (not on the class path) that names the user's languages. */
public final class LocaleUtils {
    private LocaleUtils() {
    }

    public static String acceptLanguage() {
        return LocaleList.getAdjustedDefault().toLanguageTags();
    }
}
