/*
 * Stand-in for AndroidX ResourcesCompat's private ColorStateListCacheKey: resources and theme.
 */
package unnamed;

import android.content.res.Resources;

public final class ColorCacheKey {
    public final Resources resources;
    public final Resources.Theme theme;

    public ColorCacheKey(Resources resources, Resources.Theme theme) {
        this.resources = resources;
        this.theme = theme;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ColorCacheKey)) {
            return false;
        }
        ColorCacheKey other = (ColorCacheKey) o;
        return resources.equals(other.resources) && Preconditions2.areEqual(theme, other.theme);
    }

    @Override
    public int hashCode() {
        return resources.hashCode() * 31 + (theme == null ? 0 : theme.hashCode());
    }
}
