/*
 * Stand-in for AndroidX ResourcesCompat's private ColorStateListCacheEntry: the list with the
 * configuration and theme it was inflated for.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;

public final class ColorCacheEntry {
    public final ColorStateList colorStateList;
    public final Configuration configuration;
    public final int themeHashCode;

    public ColorCacheEntry(ColorStateList colorStateList, Configuration configuration, Resources.Theme theme) {
        this.colorStateList = colorStateList;
        this.configuration = configuration;
        this.themeHashCode = theme == null ? 0 : theme.hashCode();
    }
}
